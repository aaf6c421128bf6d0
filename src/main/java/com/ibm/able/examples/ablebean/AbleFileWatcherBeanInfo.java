package com.ibm.able.examples.ablebean;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * AbleFileWatcherBeanInfo contains the tool-dependent information for
 * AbleFileWatcher BeanInfo, Bean properties, and events data.
 * 
 * @ibm-bean-category	 Samples
 */

public class AbleFileWatcherBeanInfo extends SimpleBeanInfo {
  protected static final long serialVersionUID = 2001100500100300000L;

  /**
   * The class is resolved once and cached in a static field. A missing class surfaces as
   * NoClassDefFoundError while this BeanInfo class is loaded, not as a checked exception.
   */
  private static final Class customizerClass = (AbleFileWatcherBeanInfo.customizerClassRef == null) ? (AbleFileWatcherBeanInfo.customizerClassRef = loadClass("com.ibm.able.examples.ablebean.AbleFileWatcherCustomizer"))
      : AbleFileWatcherBeanInfo.customizerClassRef;

  /**
   * This is an instance field, but it reuses the static cache shared by all instances.
   */
  Class  beanClass = (beanClassRef == null) ? (beanClassRef = loadClass("com.ibm.able.examples.ablebean.AbleFileWatcher"))
      : beanClassRef;

  String iconColor16x16Filename = "AbleFileWatcher16.gif";

  String iconColor32x32Filename = "AbleFileWatcher32.gif";

  String iconMono16x16Filename = null;

  String iconMono32x32Filename = null;

  static Class customizerClassRef;

  static Class beanClassRef;

  /**
   * This method returns information about the entire bean.  Associated
   * information is automatically cascaded to the property descriptors
   * and event descriptors.
   * 
   * @return a BeanDescriptor for the bean or null if nothing is to be provided.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    // Passing the customizer class lets builder tools open AbleFileWatcherCustomizer for this
    // bean.
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);
    
    // Mark the bean as hidden:
    
    beanDescriptor.setValue("hidden-state", Boolean.TRUE);
    
    // Associate this JavaBean with a category:
    
    beanDescriptor.setValue("able-category", "Samples");
    
    // Assign the bean to a slot:
    
    beanDescriptor.setValue("able-slot", String.valueOf(2));
    
    
    return beanDescriptor;
  }



  /**
   * This method returns information about each of the properties
   * that are exposed by this JavaBean.
   * 
   * @return an array containing PropertyDescriptors or null if nothing is to be provided.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      PropertyDescriptor pdAction = new PropertyDescriptor("action", beanClass, "getAction", "setAction");
      PropertyDescriptor pdCommand = new PropertyDescriptor("command", beanClass, "getCommand", "setCommand");
      PropertyDescriptor pdCondition = new PropertyDescriptor("condition", beanClass, "getCondition", "setCondition");
      PropertyDescriptor pdWatchFileName = new PropertyDescriptor("watchFileName", beanClass, "getWatchFileName", "setWatchFileName");
      // A null setter makes fileSize read-only.
      PropertyDescriptor pdFileSize = new PropertyDescriptor("fileSize", beanClass, "getFileSize", null);
      PropertyDescriptor pdThreshold = new PropertyDescriptor("threshold", beanClass, "getThreshold", "setThreshold");
      PropertyDescriptor rv[] = { pdAction, pdCommand, pdCondition, pdWatchFileName, pdFileSize, pdThreshold };
      return rv;
    }
    catch (IntrospectionException ex)
    {
      // Failures are logged and null is returned, which tells the Introspector to fall back to
      // reflection for this bean's properties.
      Able.MessageLog.text(Able.MSG_WARNING,
                           this,
                           "getPropertyDescriptors",
                           ex.getLocalizedMessage());

      // The stack trace goes to the trace log only when tracing is on.
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", ex);
    }

    return null;
  }



  /**
   * This method returns an icon for the bean.
   * 
   * @return an icon for the bean or null if nothing is to be provided.
   */
  public Image getIcon(int iconKind)
  {
    // The mono file names are null, so mono kinds and unknown kinds yield null. Image names
    // resolve relative to this class's package.
    switch (iconKind)
    {
      case BeanInfo.ICON_COLOR_16x16:
        return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;

      case BeanInfo.ICON_COLOR_32x32:
        return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;

      case BeanInfo.ICON_MONO_16x16:
        return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;

      case BeanInfo.ICON_MONO_32x32:
        return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
    }

    return null;
  }



  /**
   * This method returns BeanInfo objects from parent classes.
   * 
   * @return an array of BeanInfo objects to be used as parents of this BeanInfo, or null if nothing is to be provided.
   */
  public BeanInfo[] getAdditionalBeanInfo()
  {
    // The superclass BeanInfo is added so properties inherited from AbleObject appear alongside
    // those listed here.
    Class superClass = beanClass.getSuperclass();

    try
    {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
      BeanInfo retval[] = { superBeanInfo };
      return retval;
    }
    catch (IntrospectionException ex)
    {
      Able.MessageLog.text(Able.MSG_WARNING,
                           this,
                           "getAdditionalBeanInfo",
                           ex.getLocalizedMessage());

      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ex);
    }

    return null;
  }



  private static String Copyright() {
    return "(C) Copyright Example Corporation 1999, 2005.";
  }

   /**
    * The checked ClassNotFoundException is rethrown as an Error so it can be used in field
    * initializers.
    */
   static Class loadClass(String name) 
   {
    try {
        return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
  }
} // End AbleFileWatcherBeanInfo class
