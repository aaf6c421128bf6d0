package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 * FsClsCnsBeanInfo is the BeanInfo for FsClsCns.
 */

public class FsClsCnsBeanInfo extends SimpleBeanInfo
{
    /**
     * The class is resolved once and cached in the static field; a missing class surfaces as
     * NoClassDefFoundError when the first instance is created.
     */
    Class beanClass = (fsClsCnsClass == null ? (fsClsCnsClass = classForName("com.ibm.able.beans.fuzzy.FsClsCns")) : fsClsCnsClass);
    static Class fsClsCnsClass;
  /** 
   * The additional beans which contribute to this component.
   */
  public BeanInfo[] getAdditionalBeanInfo()
  {
    // The superclass's BeanInfo is merged in, so its properties and events show up as part of this
    // bean.
    Class superclass = beanClass.getSuperclass();
    try
    {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
      return new BeanInfo[] { superBeanInfo };
    }
    catch (IntrospectionException ex)
    {
      ex.printStackTrace();
      // If introspection fails, only the trace is printed and no additional BeanInfo is reported.
      return null;
    }
  }

  /**
   * Returns the bean descriptor, marked hidden and placed in its Able slot.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
    // The hidden-state flag keeps the bean out of normal builder palettes.
    beanDescriptor.setValue("hidden-state", Boolean.TRUE);
    beanDescriptor.setValue("able-category", "");
    beanDescriptor.setValue("able-slot", String.valueOf(2));
    return beanDescriptor;
  }

  /**
   * This method returns an image object that can be used to
   * represent the bean in toolboxes, toolbars, etc.   
   */
  public Image getIcon(int iconKind)
  {
    if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
        iconKind == BeanInfo.ICON_MONO_16x16)
      return loadImage("resources/fuzzy16.gif");
    if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
        iconKind == BeanInfo.ICON_MONO_32x32)
      return loadImage("resources/fuzzy32.gif");
    // Icon kinds other than the four 16x16 and 32x32 kinds get no image.
    return null;
  }

  /**
   * Static method to return class for a classname
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // This converts the checked lookup failure into an Error, so it can be thrown from a field
      // initializer.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
