package com.ibm.able.autotune;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * TestAutotuneAdaptorBeanInfo - class for informing the BeanBox about 
 * exposed properties/IDs, icon image, an ABLE Customizer for this 
 * domain-specific Able base Agent bean (i.e., TestAutotuneAdaptorCustomizer).
 * Also exposes the super class (i.e., parent Able base class) 
 * properties/IDs to the BeanBox as well.
 *
 */
public class TestAutotuneAdaptorBeanInfo extends SimpleBeanInfo {

	static final long serialVersionUID = 1999100100000000001L;
	// Lazily loaded class references
	static Class adaptorClassCache;
	static Class customizerClassCache;
	/**
	 * The class is loaded the first time an instance is created and cached in the static field for
	 * later instances.
	 */
	Class beanClass = ((adaptorClassCache != null) ? adaptorClassCache
                                      : (adaptorClassCache = loadClass("com.ibm.able.autotune.TestAutotuneAdaptor")));
	String iconColor16x16Filename = "resources/blocks16.gif";
	String iconColor32x32Filename = "resources/blocks32.gif";
	/**
	 * Left null, so getIcon returns null for monochrome icon requests.
	 */
	String iconMono16x16Filename;
	String iconMono32x32Filename;
	/**
	 * Static initializer: the customizer class loads once with this BeanInfo class, and a missing
	 * class fails with NoClassDefFoundError.
	 */
	private static final Class customizerClass = ((customizerClassCache != null) ? customizerClassCache
                                                         : (customizerClassCache = loadClass("com.ibm.able.autotune.TestAutotuneAdaptorCustomizer")));
	
  // Set exposed bean class and provide an ABLE Customizer.  
  // The Customizer is see by the BeanBox when customizing this bean in the BeanBox.
	public BeanDescriptor getBeanDescriptor() {
    // Provide for the Customizer class in the BeanDescriptor
		BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

    // ABLE specific extensions for the BeanDescriptor
		bd.setValue("hidden-state", Boolean.TRUE);  // Hide Agent in JavaBeans ToolBox / BeanBuilder
		bd.setValue("able-category", "Autotune");  // place Agent in Autotune Agents category
		bd.setValue("able-slot", "2");  // place Agent in slot 2 of the category
		bd.setValue("able-listInNewAgentMenu", Boolean.FALSE);  // keep out of the New Agent menu

		return bd;
	}

  // Expose the bean class' properties and provide property editors for them.
	public PropertyDescriptor[] getPropertyDescriptors() {
		// If introspection fails, such as when the getter or setter is missing, the trace is
		// printed and null is returned, so introspection falls back to its own analysis.
		try {
      // Provide for the fileName property in the TestAutotuneAdaptor class to 
      // be see by the BeanBox.
      PropertyDescriptor pd1 = new PropertyDescriptor("fileName", beanClass, "getFileName", "setFileName");

			PropertyDescriptor rv[] = { pd1 };
			return rv;
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// Set beanbox icon based on specified icon type.
	public java.awt.Image getIcon(int iconType) {
		switch (iconType) {
			case BeanInfo.ICON_COLOR_16x16:
				return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
			case BeanInfo.ICON_COLOR_32x32:
				return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
			case BeanInfo.ICON_MONO_16x16:
				return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
			case BeanInfo.ICON_MONO_32x32:
				return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
			default:
				return null;
		}

	}

  // Expose the bean class' parent (i.e., the ABLE Agent base class) 
  // properties/IDs to the BeanBox as well.
  // Think of it as exposing the entire class hierarchy to the BeanBox.
	public BeanInfo[] getAdditionalBeanInfo() {
		// The superclass BeanInfo is returned so the inherited properties appear next to fileName.
		Class superClass = beanClass.getSuperclass();
		try {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);

			BeanInfo rbi[] = { superBeanInfo };
			return rbi;
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	////////Helper methods
	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}

	/**
	 * Like Class.forName, but throws a NoClassDefFoundError instead of
	 * a ClassNotFoundException.
	 *
	 */
	static Class loadClass(String className) {
		try {
			return (Class.forName(className));
		}
		catch (ClassNotFoundException ex) {
			// An unchecked Error is thrown so the field initializers above need no checked
			// exception handling.
			Error er = new NoClassDefFoundError(ex.getMessage());
			throw er;
		}
 	}
}
