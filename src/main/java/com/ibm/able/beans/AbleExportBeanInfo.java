/*
 * Describes the AbleExport bean to JavaBeans tools. It pairs the bean with AbleExportCustomizer,
 * tags it with Able-specific descriptor values, and exposes only the delimiter property.
 * Properties of the bean's superclass are added through its own introspected BeanInfo. The bean
 * and customizer classes are loaded by name once and cached in static fields.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A BeanInfo class for AbleExport.
 */
public class AbleExportBeanInfo extends SimpleBeanInfo {
	
	protected static final long serialVersionUID = 1999100100000000001L;

	/**
	 * Loads AbleExport on first use and stores it in exportClassCache, so later instances reuse
	 * the cached Class instead of reloading it.
	 */
	Class beanClass = AbleExportBeanInfo.exportClassCache == null ?
			AbleExportBeanInfo.exportClassCache =
				loadClass("com.ibm.able.beans.AbleExport")
			:
			AbleExportBeanInfo.exportClassCache;
			
    public String iconColor16x16Filename = "export16.gif";
    public String iconColor32x32Filename = "export32.gif";
    /**
     * The mono icon names are never set, so getIcon returns null for both mono sizes.
     */
    String iconMono16x16Filename;
    String iconMono32x32Filename;
    /**
     * Static fields initialize in declaration order, so customizerClassCache is still null here
     * and loadClass always runs once when the class is initialized.
     */
    private final static Class customizerClass = AbleExportBeanInfo.customizerClassCache == null
    											?
    		AbleExportBeanInfo.customizerClassCache =
	    		loadClass("com.ibm.able.beans.AbleExportCustomizer")
        :
			AbleExportBeanInfo.customizerClassCache;
			
	static Class exportClassCache;
		
	static Class customizerClassCache;

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
        // These named attributes are stored on the descriptor for Able tools to read: a
        // hidden-state flag, the "Data" category, and slot 3 passed as a string.
        bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "Data");
        bd.setValue("able-slot", String.valueOf(3));
        return bd;
    }


    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Exposes only "delimiter", through the named getter and setter. Returning null on
            // failure tells the Introspector to fall back to reflection for this class's
            // properties.
            PropertyDescriptor d1 = new PropertyDescriptor("delimiter", beanClass, "getDelimiter", "setDelimiter");
            d1.setDisplayName("delimiter");
            d1.setShortDescription("delimiter");
            return new PropertyDescriptor[] { d1 };
        } catch (IntrospectionException ie) {
            Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", ie.getLocalizedMessage());
            if (Able.TraceLog.isLogging()) {
                Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", ie);
            }
            return null;
        }

    }


    public Image getIcon(int iconType) {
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


    public BeanInfo[] getAdditionalBeanInfo() {
        // Adds the superclass's introspected BeanInfo, so that inherited properties appear next to
        // delimiter. On failure the warning is logged and null is returned.
        Class superclazz = beanClass.getSuperclass();
        try {
            BeanInfo explicitBeanInfo = Introspector.getBeanInfo(superclazz);
            return new BeanInfo[] { explicitBeanInfo };
        } catch (IntrospectionException ie) {
            Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", ie.getLocalizedMessage());
            if (Able.TraceLog.isLogging()) {
                Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ie);
            }
            return null;
        }
    }


    private static String Copyright() {
        return "(C) Copyright Example Corp 1999, 2005.";
    }
    
    /**
     * A missing class surfaces as NoClassDefFoundError, so the static or field initializer that
     * calls this fails instead of leaving a null class.
     */
    static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	} 
}
