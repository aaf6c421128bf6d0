/*
 * Describes the sample sensor/effector bean to JavaBeans introspection. It names the bean and
 * customizer classes, tags the descriptor with category and slot keys, serves color icons and adds
 * the superclass's bean info. Both classes are loaded by name through classForName and kept in
 * static caches, so later BeanInfo instances reuse the loaded class objects.
 */
package com.ibm.able.examples.rules;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for the SampleSensorEffector bean in the <i>Rules</i> package.
 */
public class SampleSensorEffectorBeanInfo extends SimpleBeanInfo {

    static final long serialVersionUID = 2001100500100300000L;

    /**
     * Each instance checks the static cache first, so only the first instance pays for the
     * Class.forName lookup. A missing bean class surfaces as NoClassDefFoundError while this
     * BeanInfo is being constructed.
     */
    Class beanClass = sensorEffectorClassCache == null
	? (sensorEffectorClassCache = classForName("com.ibm.able.examples.rules.SampleSensorEffector"))
	: sensorEffectorClassCache;

    String iconColor16x16Filename = "seneff16.gif";
    String iconColor32x32Filename = "seneff32.gif";
    String iconMono16x16Filename;
    String iconMono32x32Filename;

    /**
     * Runs once, during class initialization, so a missing customizer class makes loading this
     * BeanInfo fail rather than any single call.
     */
    private static final
	Class customizerClass = SampleSensorEffectorBeanInfo.customizerClassCache == null
	? (SampleSensorEffectorBeanInfo.customizerClassCache = classForName("com.ibm.able.examples.rules.SampleSensorEffectorCustomizer"))
	: SampleSensorEffectorBeanInfo.customizerClassCache;

    public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
	bd.setValue("hidden-state", Boolean.TRUE);
	// ABLE-specific keys
	bd.setValue("able-category", "Samples");
	// The slot number is stored as the String "1", not as an Integer, so readers of this key get
	// text.
	bd.setValue("able-slot", String.valueOf(1));
	return bd;
    }

    public Image getIcon(int iconType) {
	switch (iconType) {
	  case BeanInfo.ICON_COLOR_16x16:
            // The mono filenames are never assigned and stay null, so mono requests return null,
            // and so do unknown icon types.
            return iconColor16x16Filename != null
		? loadImage(iconColor16x16Filename) : null;
	  case BeanInfo.ICON_COLOR_32x32:
            return iconColor32x32Filename != null
		? loadImage(iconColor32x32Filename) : null;
	  case BeanInfo.ICON_MONO_16x16:
            return iconMono16x16Filename != null
		? loadImage(iconMono16x16Filename) : null;
	  case BeanInfo.ICON_MONO_32x32:
            return iconMono32x32Filename != null
		? loadImage(iconMono32x32Filename) : null;
	}
	return null;
    }

    public BeanInfo[] getAdditionalBeanInfo() {
	// Introspects the superclass so that the properties and methods it defines appear alongside
	// this bean's own descriptor.
	Class superclass = beanClass.getSuperclass();
	BeanInfo superInfo;
	
	try {
	  superInfo = Introspector.getBeanInfo(superclass);
	  BeanInfo list[] = { superInfo };
	  return list;
	} catch (IntrospectionException ex) {
	  Able.MessageLog.text(Able.MSG_WARNING,
			       this, "getAdditionalBeanInfo", ex.getLocalizedMessage());
	  if (Able.TraceLog.isLogging()) {
	    Able.TraceLog.exception(Able.TRC_LOW,
					 this, "getAdditionalBeanInfo", ex);
	  }
	  // Null tells Introspector there is no additional info, so the bean is still described, just
	  // without its inherited features.
	  return null; // give up
	}
    }

    //----------------------------------------------------------------
    //	INTERNAL UTILITIES
    //----------------------------------------------------------------
    private static String Copyright() {
	return "(C) Copyright Sample Works 1999, 2005.";
    }

    static Class sensorEffectorClassCache;
    static Class customizerClassCache;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so this method can be
     * called from field initializers.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
}
