/*
 * Describes SimpleAbleBean to JavaBeans introspection with a descriptor that pairs it with its
 * customizer, icons chosen by kind, and its superclass's BeanInfo so inherited features still
 * appear. The methods share only the bean class and icon file-name fields.
 */
package com.ibm.able.examples.ablebean;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
*  <code>SimpleAbleBeanBeanInfo</code> provides <code>BeanInfo</code> data for the <code>SimpleAbleBean</code>.
*
* @see  com.ibm.able.examples.ablebean.SimpleAbleBean
* @see  com.ibm.able.examples.ablebean.SimpleAbleBeanCustomizer
*/

public class SimpleAbleBeanBeanInfo extends SimpleBeanInfo {

	static final long serialVersionUID = 1999100100000000001L;

	// bean customizer
	private static final Class customizerClass =
		SimpleAbleBeanCustomizer.class;

	// key class
	Class beanClass =
		SimpleAbleBean.class;

    String iconColor16x16Filename = "simplebean16.gif";
   	String iconColor32x32Filename = "simplebean32.gif";
    /**
     * Null names make getIcon return null for the monochrome kinds instead of trying to load a
     * file.
     */
    String iconMono16x16Filename  = null;
   	String iconMono32x32Filename  = null;

public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor descriptor;
	descriptor = new BeanDescriptor(beanClass, customizerClass);
	// These named values go into the descriptor's attribute table, where tools can read them back
	// with getValue.
	descriptor.setValue("hidden-state", Boolean.TRUE);
	descriptor.setValue("able-category", "Samples");
	descriptor.setValue("able-slot", "0");
	return descriptor;
}

/**
 * Maps each BeanInfo icon kind to its file name and loads it as a resource relative to this class;
 * unknown kinds return null.
 */
public java.awt.Image getIcon(int iconKind) {
	switch (iconKind) {
	case BeanInfo.ICON_COLOR_16x16:
		return iconColor16x16Filename != null
			? loadImage(iconColor16x16Filename) : null;
	case BeanInfo.ICON_COLOR_32x32:
		return iconColor32x32Filename != null ?
			loadImage(iconColor32x32Filename) : null;
	case BeanInfo.ICON_MONO_16x16:
		return iconMono16x16Filename != null
			? loadImage(iconMono16x16Filename) : null;
	case BeanInfo.ICON_MONO_32x32:
		return iconMono32x32Filename != null
			? loadImage(iconMono32x32Filename) : null;
	default:
		return null;
	}
}

// mechanism to allow for bean's superclass to have its own BeanInfo.
public BeanInfo[] getAdditionalBeanInfo() {

	Class superclass = beanClass.getSuperclass();

	try {
		BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
		return new BeanInfo[] { superBeanInfo };
	} catch (IntrospectionException e) {
		e.printStackTrace();
		// A null result means no additional BeanInfo, so introspection continues with this class's
		// own info alone.
		return null;
	}
}

/**
* Copyright- returns String.
*/

public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2000.";
}

}
