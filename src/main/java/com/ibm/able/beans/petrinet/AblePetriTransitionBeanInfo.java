/*
 * Describes the Petri transition bean to JavaBeans tools in the same pattern as the place
 * descriptor. Cached class lookups feed a BeanDescriptor that carries category and slot
 * attributes. It also supplies three property descriptors, color icons from image files, and the
 * superclass's introspected info. Unlike the place, two properties, firing probability and mean
 * delay, are writable through named setters.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.editor.AbleEditor;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AblePetriTransitionBeanInfo extends java.beans.SimpleBeanInfo
{
  /**
   * Runs during class initialization, before the static cache below is set, so the name lookup
   * happens here and seeds the cache.
   */
  private static final Class customizerClass = AblePetriTransitionBeanInfo.cachedCustomizerClass == null ? (AblePetriTransitionBeanInfo.cachedCustomizerClass = classForName("com.ibm.able.beans.petrinet.AblePetriTransitionCustomizer")) : AblePetriTransitionBeanInfo.cachedCustomizerClass;
  /**
   * The first instance resolves the transition bean class; later instances reuse the static cache.
   */
  Class beanClass = cachedBeanClass == null ? (cachedBeanClass = classForName("com.ibm.able.beans.petrinet.AblePetriTransition")) : cachedBeanClass;
  String iconColor16x16Filename = "transitionv16.gif";
  String iconColor32x32Filename = "transitionv32.gif";
  String iconMono16x16Filename = null;
  String iconMono32x32Filename = null;

  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor b = new BeanDescriptor(beanClass, customizerClass);
    b.setValue("hidden-state", Boolean.TRUE);
    b.setValue("able-category", AbleEditor.CAT_PETRI);
    // The slot is the string "2", the same value the place descriptor uses.
    b.setValue("able-slot", String.valueOf(2));
    return b;
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // The null setter name makes expressions read-only, while the other two descriptors name
      // both accessors so tools can edit them. If any named accessor is missing from the bean
      // class, IntrospectionException is raised and no descriptors are returned.
      PropertyDescriptor expressions = new PropertyDescriptor
      ("expressions", beanClass, "getExpression", null);
      PropertyDescriptor firingProbability = new PropertyDescriptor
      ("firingProbability", beanClass, "getFiringProbability", "setFiringProbability");
      PropertyDescriptor meanDelay = new PropertyDescriptor
      ("meanDelay", beanClass, "getMeanDelay", "setMeanDelay");

      PropertyDescriptor[] rv =
      {
        expressions,
        firingProbability,
        meanDelay
      };
      return rv;
    }
    catch (IntrospectionException e)
    {
      Able.MessageLog.text(Able.MSG_WARNING,this,"getPropertyDescriptors",e.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception (Able.TRC_LOW,this,"getPropertyDescriptors",e);
    }
    // Null tells the Introspector to discover properties by automatic analysis instead.
    return null;
  }

  public java.awt.Image getIcon(int iconType)
  {
    // Mono kinds have null filenames and unknown kinds fall through, so both yield null.
    switch (iconType)
    {
      case BeanInfo.ICON_COLOR_16x16:
        return
          iconColor16x16Filename != null ?
          loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
        return
          iconColor32x32Filename != null ?
          loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16:
        return
          iconMono16x16Filename != null ?
          loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
        return
          iconMono32x32Filename != null ?
          loadImage(iconMono32x32Filename) : null;
    }
    return null;
  }

  public BeanInfo[] getAdditionalBeanInfo()
  {
    // Wraps the superclass's BeanInfo in a one-element array so inherited features are merged; on
    // failure it logs and returns null.
    Class superclass = beanClass.getSuperclass();
    try
    {
      BeanInfo bi = Introspector.getBeanInfo(superclass);
      BeanInfo[] rv = { bi };
      return rv;
    }
    catch (IntrospectionException e)
    {
      Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",e.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception (Able.TRC_LOW,this,"getAdditionalBeanInfo",e);
    }
    return null;
  }

  static Class cachedCustomizerClass;
  static Class cachedBeanClass;
  
  /** create a class for a string; a missing class becomes a NoClassDefFoundError */
  static Class classForName(String cls) {
    try {
      return Class.forName(cls);
    } catch (ClassNotFoundException e) {
      // Rethrown as an Error so field initializers can call this without declaring a checked
      // exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
