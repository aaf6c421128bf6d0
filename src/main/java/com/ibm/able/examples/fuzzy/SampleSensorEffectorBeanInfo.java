/*
 * Describes SampleSensorEffector to bean introspection: getBeanDescriptor ties it to
 * SampleSensorEffectorCustomizer and adds Able attributes, getIcon supplies color icons loaded by
 * file name, and getAdditionalBeanInfo adds the superclass's BeanInfo so inherited features are
 * described too.
 */
package com.ibm.able.examples.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for SampleSensorEffector.
 */

public class SampleSensorEffectorBeanInfo extends SimpleBeanInfo {
  static final long serialVersionUID = 1999100100000000001L;

  Class beanClass = SampleSensorEffector.class;
  String iconColor16x16Filename    = "seneff16.gif";
  String iconColor32x32Filename    = "seneff32.gif";
  String iconMono16x16Filename     = null;
  String iconMono32x32Filename     = null;

  private final static Class customizerClass = 
  	com.ibm.able.examples.fuzzy.SampleSensorEffectorCustomizer.class;
	
public BeanDescriptor getBeanDescriptor() {
  BeanDescriptor bd;
  // The two-argument constructor records customizerClass, so builder tools open
  // SampleSensorEffectorCustomizer for this bean.
  bd=new BeanDescriptor (beanClass,customizerClass);
  // Mark the bean as hidden.
  //
  bd.setValue("hidden-state", Boolean.TRUE);
  // Place the bean in the 'Samples' category.
  //
  bd.setValue("able-category", "Samples");
  // Slot 2.
  //
  bd.setValue("able-slot", "2");
  return bd;
}

public Image getIcon(int iconType) {
  Image image = null;
  // Only the two color types have file names; the mono names are null and any other iconType
  // matches no case, so both yield null. loadImage resolves names relative to this class.
  switch (iconType) {
     case BeanInfo.ICON_COLOR_16x16:
	     image = (iconColor16x16Filename != null) ? loadImage(
        iconColor16x16Filename)
        : null;
        break;

     case BeanInfo.ICON_COLOR_32x32:
	     image = (iconColor32x32Filename != null) ? loadImage(
        iconColor32x32Filename) : null;
        break;

     case BeanInfo.ICON_MONO_16x16:
        image = (iconMono16x16Filename != null) ? loadImage(
        iconMono16x16Filename)
        : null;
	     break;

     case BeanInfo.ICON_MONO_32x32:
        image = (iconMono32x32Filename != null) ? loadImage(
        iconMono32x32Filename)
        : null;
	     break;
  }
  return image;
}

public BeanInfo[] getAdditionalBeanInfo() {
	// On IntrospectionException the stack trace is printed and null is returned, meaning no
	// additional BeanInfo.
	Class superClz = beanClass.getSuperclass();
	try {
		BeanInfo superBI = Introspector.getBeanInfo(superClz);
		return new BeanInfo[] { superBI };
	} catch (IntrospectionException ex) {
		ex.printStackTrace();
		return null;
	}
}


  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2000.";
  }


}
