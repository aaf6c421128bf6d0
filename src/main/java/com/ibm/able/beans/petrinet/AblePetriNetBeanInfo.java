/*
 * Describes the Petri net bean to the JavaBeans Introspector: its bean class and customizer, three
 * read-only properties, color icons and the superclass's bean info to merge in. The bean and
 * customizer classes are looked up by name once and kept in static caches, and a missing class
 * surfaces as NoClassDefFoundError. Introspection failures are logged as warnings, with a trace
 * entry when tracing is on, and reported to the introspector as null.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.editor.AbleEditor;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** AblePetriNetBeanInfo
 */
public class AblePetriNetBeanInfo extends SimpleBeanInfo
{
	static Class customizerClassCache;
	static Class petriNetClassCache;

	/**
	 * Static initializers run in textual order, so the cache above is still null here and is
	 * filled by this lookup when the class is initialized.
	 */
	private static final Class customizerClass = (customizerClassCache == null ? (customizerClassCache = classForName("com.ibm.able.beans.petrinet.AblePetriNetCustomizer")) : customizerClassCache);
	Class beanClass = (petriNetClassCache == null ? (petriNetClassCache = classForName("com.ibm.able.beans.petrinet.AblePetriNet")) : petriNetClassCache);

	String iconColor16x16Filename = "place3t16.gif";
	String iconColor32x32Filename = "place3t32.gif";
	String iconMono16x16Filename = null;
	String iconMono32x32Filename = null;

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor result = new BeanDescriptor(beanClass, customizerClass);
		result.setValue ("hidden-state", Boolean.TRUE);
		result.setValue("able-category", AbleEditor.CAT_PETRI);
		result.setValue("able-slot", String.valueOf(2));
		return result;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// Passing null as the write method makes each property read-only; the constructor
			// throws IntrospectionException if the named getter is missing from the bean class.
			PropertyDescriptor _places = new PropertyDescriptor("places", beanClass, "getPlaces", null);
			PropertyDescriptor _transitions = new PropertyDescriptor("transitions", beanClass, "getTransitions", null);
			PropertyDescriptor _arcs = new PropertyDescriptor("arcs", beanClass, "getArcs", null);
			PropertyDescriptor result[] = {_places, _transitions, _arcs};
			return result;
		} catch (IntrospectionException ex)
		{
			Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", ex.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
			{
				Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", ex);
			}
			return null;
		}
	}

	public Image getIcon(int iconKind)
	{
		// loadImage resolves the file name relative to this class; the mono names are null, so
		// those kinds and any unknown kind yield null.
		switch (iconKind)
		{
			case ICON_COLOR_16x16:
				return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
			case ICON_COLOR_32x32:
				return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
			case ICON_MONO_16x16:
				return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
			case ICON_MONO_32x32:
				return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
			default:
				return null;
		}
	}

	public BeanInfo[] getAdditionalBeanInfo()
	{
		// Merging the superclass's bean info lets inherited properties and events appear alongside
		// the three declared here.
		Class superClass = beanClass.getSuperclass();
		try
		{
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
			BeanInfo result[] = {superBeanInfo};
			return result;
		} catch (IntrospectionException ex)
		{
			Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", ex.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
			{
				Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ex);
			}
			return null;
		}
	}

	/** classForName
	 * @param  name java.lang.String
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			// Converting to an Error lets the lookup run inside field initializers, which cannot
			// throw checked exceptions.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
