package com.ibm.able.beans.filter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean Information for AbleFilter bean.
 * @see com.ibm.able.beans.filter.AbleFilter
 */

public class AbleFilterBeanInfo extends SimpleBeanInfo {

  static final long serialVersionUID = 1999100100000000001L;
  static final String Copyright = "(C) Copyright IBM Corporation, 1999. All rights reserved. ";
 /**
   * Query method to determine what additional bean information classes are available for this bean.
   * @return descriptors of additional bean information classes.
   */
  public BeanInfo[] getAdditionalBeanInfo()  {
    // The superclass's introspected info is offered as additional info, so inherited properties
    // and events appear alongside what this class declares.
    Class beanClass = this.beanClass.getSuperclass();
      try {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(beanClass);
      return new BeanInfo[]{ superBeanInfo };
      } catch (IntrospectionException ex)  { 
        ex.printStackTrace();
        // On introspection failure the stack trace is printed and null is returned, which means no
        // additional info rather than an error.
        return null;
      }
  }

  /**
   * Returns the bean BeanDescriptor (generic bean description).
   * @return bean descriptor
   */
  public BeanDescriptor getBeanDescriptor()  {
    // The customizer class is resolved once when this class is initialized; if it cannot be found,
    // that initialization fails with NoClassDefFoundError.
    BeanDescriptor bd = new BeanDescriptor( beanClass, customizerClass);
    // These named attributes are stored on the descriptor for tools that read them; "able-slot" is
    // stored as the string "1", not an int.
    bd.setValue("hidden-state", Boolean.TRUE);
    bd.setValue("able-category", "Data");
    bd.setValue("able-slot", String.valueOf(1));
    return bd;
  }

  /**
   * Returns PropertyDescriptor objects.
   * @return PropertyDescriptor objects.
   * @see java.beans.BeanInfo
   * @see java.beans.PropertyDescriptor
   */
  public PropertyDescriptor[] getPropertyDescriptors()  {
    // An empty array, not null, declares that this bean exposes no properties here, so
    // introspection does not fall back to reflection.
    return new PropertyDescriptor[] { };
  }

  /**
   * This method returns an image object that can be used to 
   * represent the bean in toolboxes, toolbars, etc.   Icon images
   * will typically be GIFs, but may in future include other formats.  
   * The images for icons that are provided for the component. May be
   * null, in which case there is no icon image.
   * 
   * @param iconType the type of icon required.
   * @see java.beans.BeanInfo
   */
  public Image getIcon(int iconType)  {
    // Only the two colour icons have file names; the mono types and any unknown type yield null,
    // meaning no icon.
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

  Class beanClass = AbleFilter.class;
  String iconColor16x16Filename = "filter16.gif"; 
  String iconColor32x32Filename = "filter32.gif"; 

  String iconMono16x16Filename  = null;
  String iconMono32x32Filename  = null;

  /**
   * This runs during class initialization, so it must follow nothing that needs customizerClass at
   * load time; it appears after the instance fields only by position.
   */
  private static final Class customizerClass = classForName("com.ibm.able.beans.filter.AbleTranslateEditorFrame");


    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e)  {
        // A missing class is turned into an Error so it can be thrown from a static initializer,
        // which cannot throw checked exceptions.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
