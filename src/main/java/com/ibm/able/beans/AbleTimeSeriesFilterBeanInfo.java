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
 * The bean information associated with AbleTimeSeriesFilter.
 */
public class AbleTimeSeriesFilterBeanInfo extends SimpleBeanInfo
{

  // Class (Class) - The bean class.
  Class beanClass = com.ibm.able.beans.AbleTimeSeriesFilter.class;

  // String - The 16x16, color icon file name.
  public String iconColor16x16Filename = "timsf16.gif";

  // String - The 32x32, color icon file name.
  public String iconColor32x32Filename = "timsf32.gif";

  // String - The 16x16, mono icon file name.
  String iconMono16x16Filename;

  // String - The 32x32, mono icon file name.
  String iconMono32x32Filename;

  // Class - The customizer class.
  private static final Class customizerClass =
    com.ibm.able.beans.AbleTimeSeriesFilterCustomizer.class;

  /**
   * Returns a BeanDescriptor providing overall information about the bean,
   * including its Customizer bean.
   *
   * @return a BeanDescriptor providing overall information about the bean
   */
  public BeanDescriptor getBeanDescriptor()
  {
    // Pairing the bean class with its customizer class lets builder tools open
    // AbleTimeSeriesFilterCustomizer to edit this bean.
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);
    // Custom attribute keys read by the Able tooling; the slot value is stored as the string "0",
    // not an Integer.
    beanDescriptor.setValue("hidden-state", Boolean.TRUE);
    beanDescriptor.setValue("able-category", "Data");
    beanDescriptor.setValue("able-slot", String.valueOf(0));
    return beanDescriptor;
  }

  /**
   * Returns an array of PropertyDescriptors describing an array of the properties supported by the
   * bean. The array should be null if you do not want to expose any properties of your bean.
   *
   * @return an array of PropertyDescriptors describing the properties that this bean can process
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    PropertyDescriptor[] pd;
    try
    {
      PropertyDescriptor windowSize = new PropertyDescriptor("windowSize", beanClass, "getWindowSize", "setWindowSize");
      PropertyDescriptor horizon = new PropertyDescriptor("horizon", beanClass, "getHorizon", "setHorizon");
      PropertyDescriptor numInUnits = new PropertyDescriptor("numInUnits", beanClass, "getNumInUnits", "setNumInUnits");
      PropertyDescriptor numOutUnits = new PropertyDescriptor("numOutUnits", beanClass, "getNumOutUnits", "setNumOutUnits");
      // Read-only property: passing null as the write method name means no setter is looked up.
      PropertyDescriptor isLoaded = new PropertyDescriptor("loaded", beanClass, "isLoaded", null);
      pd = new PropertyDescriptor[] { windowSize, horizon, numInUnits, numOutUnits, isLoaded };
    }
    catch (IntrospectionException e)
    {
      // Unexpected exception, post it.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", e.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
      {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", e);
      }
      // On failure null is returned, which under the BeanInfo contract makes the Introspector fall
      // back to its own reflection for properties.
      pd = null;
    }
    return pd;
  }

  /**
   * Returns an image object that can be used to represent the bean in toolboxes, toolbars, etc.
   *
   * @param iconKind an integer constant indicating the type of icon a builder tool is requesting
   * @return an image object that can be used to represent the bean
   */
  public Image getIcon(int iconKind)
  {
    switch (iconKind)
    {
    case ICON_COLOR_16x16:
      // Mono file names are never assigned here, so the mono cases return null unless a caller
      // sets those fields.
      return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
    case ICON_COLOR_32x32:
      return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
    case ICON_MONO_16x16:
      return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
    case ICON_MONO_32x32:
      return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
    }
    return null;
  }

  /**
   * Returns an array of BeanInfo classes explicitly associated with this bean.
   *
   * @return an array of BeanInfo classes associated with this bean
   */
  public BeanInfo[] getAdditionalBeanInfo()
  {
    BeanInfo[] bi;
    // Provide the BeanInfo for the superclass of the bean.
    Class superclass = beanClass.getSuperclass();
    try
    {

      BeanInfo superInfo = Introspector.getBeanInfo(superclass);
      bi = new BeanInfo[]{ superInfo };
    }
    catch (IntrospectionException e)
    {
      // Unexpected exception, post it.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
      {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", e);
      }
      bi = null;
    }
    return bi;
  }

  protected static final long serialVersionUID = 2001100500100300000L;

  private static String Copyright()
  {
    return "(C) Copyright Sample Vendor 1999, 2005.";
  }

}
