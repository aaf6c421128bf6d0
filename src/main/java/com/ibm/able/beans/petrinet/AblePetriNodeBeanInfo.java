/*
 * Describes a Petri net node bean to the JavaBeans Introspector: its class with no customizer,
 * readable and writable input and output arc properties, color icons and the superclass's bean
 * info to merge in. The node class is looked up by name through a static cache, and introspection
 * failures are logged and reported as null.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AblePetriNodeBeanInfo extends SimpleBeanInfo
{
	/**
	 * The static cache is declared at the end of the class but, being static, is set up before any
	 * instance field initializer runs, so this check is valid; the first instance resolves the
	 * class and later ones reuse it.
	 */
	Class beanClass = (petriNodeClassCache == null ? (petriNodeClassCache = classForName("com.ibm.able.beans.petrinet.AblePetriNode")) : petriNodeClassCache);

	String iconColor16x16Filename = "transitionv16.gif";
	String iconColor32x32Filename = "transitionv32.gif";
	String iconMono16x16Filename = null;
	String iconMono32x32Filename = null;

	public BeanDescriptor getBeanDescriptor()
	{
		// A null customizer class means getCustomizerClass reports none for this bean, and the
		// empty category string is stored rather than left unset.
		BeanDescriptor result = new BeanDescriptor(beanClass, null);
		result.setValue ("hidden-state", Boolean.TRUE);
		result.setValue("able-category", "");
		result.setValue("able-slot", String.valueOf(2));
		return result;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// Unlike the net's descriptors, these name setters too, so both properties are
			// writable; a missing getter or setter makes the constructor throw
			// IntrospectionException.
			PropertyDescriptor _inputs = new PropertyDescriptor("inputs", beanClass, "getInputArcs", "setInputArcs");
			PropertyDescriptor _outputs = new PropertyDescriptor("outputs", beanClass, "getOutputArcs", "setOutputArcs");
			PropertyDescriptor result[] = {_inputs, _outputs};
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

	private static String Copyright()
	{
		return "(C) Copyright Example Corporation 1999, 2005.";
	}

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static Class petriNodeClassCache;
}
