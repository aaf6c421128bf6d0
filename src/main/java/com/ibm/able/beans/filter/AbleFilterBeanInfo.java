package com.ibm.able.beans.filter;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Design-time description of AbleFilter: it names the customizer, publishes no properties of its
 * own, and adds the superclass's BeanInfo.
 */
public class AbleFilterBeanInfo extends SimpleBeanInfo {

  static final long serialVersionUID = 1999100100000000001L;

  // This is the bean class that is required by most of the methods
  // defined through BeanInfo.
  Class beanClass = AbleFilter.class;

  public String iconColor16x16Filename = "filter16.gif";
  public String iconColor32x32Filename = "filter32.gif";
  String iconMono16x16Filename;
  String iconMono32x32Filename;

  private static final Class customizerClass = AbleTranslateEditorFrame.class;

  // ---------------------------------------------------------------------------------------------------
  //
  // This generates a beanDescriptor that names the bean class and its
  // customizer class.
  //
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass,
                                                       customizerClass);
    // These attributes are stored as named values on the descriptor; the slot goes in as the
    // String "1", not an Integer, so readers must parse it.
    beanDescriptor.setValue("hidden-state", Boolean.TRUE);
    beanDescriptor.setValue("able-category", "Data");
    beanDescriptor.setValue("able-slot", String.valueOf(1));
    return beanDescriptor;
  }

  // --------------------------------------------------------------------------------------------------
  //
  // No properties are exposed at design-time.
  //
  public PropertyDescriptor[] getPropertyDescriptors() {
    // An empty array hides every property; returning null instead would let the Introspector fall
    // back to reflection and expose them all.
    return new PropertyDescriptor[0];
  }

  // ---------------------------------------------------------------------------------------------------
  //
  // This method identifies one or more icons that are used to represent the bean.
  //
  public java.awt.Image getIcon(int iconKind) {
    // Only the colour icons have file names here, so mono requests yield null unless those fields
    // are set. loadImage resolves names relative to this class.
    switch (iconKind) {
      case ICON_COLOR_16x16:
        return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;

      case ICON_COLOR_32x32:
        return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;

      case ICON_MONO_16x16:
        return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;

      case ICON_MONO_32x32:
        return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;

      default:
        return null;
    }
  }

  /**
   * Returns a list of additional BeanInfo objects for this bean. In this case, we provide the BeanInfo objects for the
   * superclass.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // Null is returned if introspecting the superclass fails; the error is logged, not thrown.
    Class superClass = beanClass.getSuperclass();
    BeanInfo additionalBeanInfo[] = null;
    try {
      BeanInfo mySuperBeanInfo = Introspector.getBeanInfo(superClass);
      additionalBeanInfo = new BeanInfo[1];
      additionalBeanInfo[0] = mySuperBeanInfo;
    } catch (IntrospectionException ex) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", ex.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ex);
      }
    }
    return additionalBeanInfo;
  }

  private static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2005.";
  }

}
