/*
 * Describes the Petri place bean to JavaBeans tools. The bean and customizer classes are looked up
 * by name once and kept in static caches. getBeanDescriptor pairs the two classes with three named
 * attributes, and getPropertyDescriptors exposes five read-only properties. getIcon maps icon
 * kinds to image files, and getAdditionalBeanInfo adds the superclass's introspected info. Both
 * descriptor methods log and return null when introspection fails, which under the BeanInfo
 * contract lets the Introspector fall back to automatic analysis.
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

public class AblePetriPlaceBeanInfo extends java.beans.SimpleBeanInfo
{
  /**
   * Evaluated once during class initialization, while the static cache declared below is still
   * null, so the lookup runs here and also seeds that cache. A missing class surfaces as
   * NoClassDefFoundError from classForName.
   */
  private static final Class customizerClass = AblePetriPlaceBeanInfo.cachedCustomizerClass == null ? (AblePetriPlaceBeanInfo.cachedCustomizerClass = classForName("com.ibm.able.beans.petrinet.AblePetriPlaceCustomizer")) : AblePetriPlaceBeanInfo.cachedCustomizerClass;
  /**
   * Per-instance field, but after the first instance resolves the bean class, later instances
   * reuse the static cache.
   */
  Class beanClass = cachedBeanClass == null ? (cachedBeanClass = classForName("com.ibm.able.beans.petrinet.AblePetriPlace")) : cachedBeanClass;
  String iconColor16x16Filename = "place0t16.gif";
  String iconColor32x32Filename = "place0t32.gif";
  /**
   * No monochrome images are supplied, so getIcon returns null for both mono kinds.
   */
  String iconMono16x16Filename = null;
  String iconMono32x32Filename = null;

  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor b = new BeanDescriptor(beanClass, customizerClass);
    b.setValue("hidden-state", Boolean.TRUE);
    b.setValue("able-category", AbleEditor.CAT_PETRI);
    // The slot attribute is stored as the string "2", not as a number.
    b.setValue("able-slot", String.valueOf(2));
    return b;
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // Each descriptor passes a null setter name, so all five properties are read-only. A getter
      // that cannot be found on the bean class throws IntrospectionException, and then no part of
      // the array is returned.
      PropertyDescriptor initializationExpressions = new PropertyDescriptor
      ("initializationExpressions", beanClass, "getInitializationExpression", null);
      PropertyDescriptor colorSets = new PropertyDescriptor
      ("colorSets", beanClass, "getColorSets", null);
      PropertyDescriptor currentMarking = new PropertyDescriptor
      ("currentMarking", beanClass, "getCurrentMarking", null);
      PropertyDescriptor tokens = new PropertyDescriptor
      ("tokens", beanClass, "getTokens", null);
      PropertyDescriptor numTokens = new PropertyDescriptor
      ("numTokens", beanClass, "getNumTokens", null);

      PropertyDescriptor[] rv =
      {
        initializationExpressions,
        colorSets,
        currentMarking,
        tokens,
        numTokens
      };
      return rv;
    }
    catch (IntrospectionException e)
    {
      Able.MessageLog.text(Able.MSG_WARNING,this,"getPropertyDescriptors",e.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception (Able.TRC_LOW,this,"getPropertyDescriptors",e);
    }
    // Reached only after a logged introspection failure.
    return null;
  }

  public java.awt.Image getIcon(int iconType)
  {
    // Any iconType other than the four BeanInfo constants falls through to null.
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
    // Wraps the superclass's BeanInfo in a one-element array so the Introspector merges inherited
    // features; on failure it logs and returns null instead.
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
      // Rethrowing as an Error lets field initializers call this without handling a checked
      // exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
