/*
 * Describes the AbleDBExport bean to JavaBeans introspection. It pairs the bean with
 * AbleDBExportCustomizer and exposes only the driver and protocolURL properties. It declares an
 * Able event set and a property-change event set, and supplies color icons by file name. It also
 * merges in the superclass's bean information so inherited features still appear.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * The BeanInfo class for the AbleDBExport bean.
 */
public class AbleDBExportBeanInfo extends SimpleBeanInfo
{
	static final long serialVersionUID = 1999100100000000001L;

	Class beanClass = AbleDBExport.class;
	public String iconColor16x16Filename = "expdb16.gif";
	public String iconColor32x32Filename = "expdb32.gif";
	String iconMono16x16Filename;
	String iconMono32x32Filename;

	private final static Class customizerClass = AbleDBExportCustomizer.class;

	public BeanDescriptor getBeanDescriptor()
	{
		// Custom attributes are attached to the descriptor; able-slot is stored as the string "4",
		// not as an int.
		BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
		bd.setValue("hidden-state", Boolean.TRUE);
		bd.setValue("able-category", "Data");
		bd.setValue("able-slot", String.valueOf(4));
		return bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		PropertyDescriptor pd1, pd2;
		// result stays null if either descriptor fails; a null return lets the Introspector fall
		// back to automatic property analysis.
		PropertyDescriptor result[] = null;
		try
		{
			pd1 = new PropertyDescriptor("driver", beanClass, "getDriver", "setDriver");
			pd1.setDisplayName("driver");
			pd1.setShortDescription("JDBC driver class");

			pd2 = new PropertyDescriptor("protocolURL", beanClass, "getProtocolURL", "setProtocolURL");
			pd2.setDisplayName("protocolURL");
			pd2.setShortDescription("URL containing protocol:subprotocol:datasource");

			result = new PropertyDescriptor[] {pd1, pd2};
		}
		catch (IntrospectionException exception)
		{
			Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", exception.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", exception);
		}
		return result;
	}

	public EventSetDescriptor[] getEventSetDescriptors()
	{
		try
		{
			EventSetDescriptor ed1, ed2;

			// Event methods are looked up reflectively on the bean class; any missing class or
			// method becomes an Error, which ends introspection.
			Method tmp = beanClass.getMethod("handleAbleEvent", new Class[] {Class.forName("com.ibm.able.AbleEvent")});

			Class cl[] = new Class[] {Class.forName("com.ibm.able.AbleEventListener")};
			Method listener = beanClass.getMethod("addAbleEventListener", cl);
			Method listener_rm = beanClass.getMethod("removeAbleEventListener", cl);

			ed1 = new EventSetDescriptor("Able Events", cl[0], new Method[] {tmp}, listener, listener_rm);

			ed2 = new EventSetDescriptor(beanClass, "propertyChange", PropertyChangeListener.class, "propertyChange");
			ed1.setDisplayName("button push");
			ed2.setDisplayName("bound property change");
			return new EventSetDescriptor[] {ed1, ed2};
		}
		catch (Exception e)
		{
			throw new Error(e.getLocalizedMessage());
		}
	}

	/**
	 * Only the color icons have file names; the mono fields are never assigned, so mono requests
	 * return null, as do unknown icon types.
	 */
	public Image getIcon(int iconType)
	{
		switch (iconType)
		{
		case BeanInfo.ICON_COLOR_16x16:
			return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
		case BeanInfo.ICON_COLOR_32x32:
			return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
		case BeanInfo.ICON_MONO_16x16:
			return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
		case BeanInfo.ICON_MONO_32x32:
			return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
		}
		return null;
	}

	public BeanInfo[] getAdditionalBeanInfo()
	{
		// Adding the superclass's BeanInfo makes inherited properties and events visible alongside
		// those declared here; on failure it logs a warning and returns null.
		Class beanSuper = beanClass.getSuperclass();
		try
		{
			BeanInfo bi = Introspector.getBeanInfo(beanSuper);
			BeanInfo result[] = {bi};
			return result;
		}
		catch (IntrospectionException exception)
		{
			Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", exception.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", exception);
		}
		return null;
	}

	private static String Copyright()
	{
		return "(C) Copyright Sample Corporation 1999, 2005.";
	}
}
