package com.ibm.able.agents;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The AbleNeuralPredictionAgentBeanInfo class provides overrides of methods in SimpleBeanInfo.
 */
public class AbleNeuralPredictionAgentBeanInfo extends java.beans.SimpleBeanInfo
{
  /**
   * The beanClass initializer reads and sets the shared static cache, so every instance after the
   * first reuses it.
   */
  static final long serialVersionUID = 1999100100000000001L;
  /**
   * The bean class that is being described.
   */
  Class beanClass = (cachedAgentClass == null)
    ? cachedAgentClass = classForName("com.ibm.able.agents.AbleNeuralPredictionAgent")
    : cachedAgentClass;

  /** The icon used by the bean (color 16x16). */
  public String iconColor16x16Filename = "resources/nnpredict16.gif";

  /** The icon used by the bean (color 32x32). */
  public String iconColor32x32Filename = "resources/nnpredict32.gif";

  /** The icon used by the bean (mono 16x16). */
  String iconMono16x16Filename;

  /** The icon used by the bean (mono 32x32). */
  String iconMono32x32Filename;

  /** The class of the Customizer used by the bean. */
  private static final Class customizerClass = (AbleNeuralPredictionAgentBeanInfo.cachedCustomizerClass == null)
    ? AbleNeuralPredictionAgentBeanInfo.cachedCustomizerClass = classForName("com.ibm.able.agents.AbleNeuralPredictionAgentCustomizer")
    : AbleNeuralPredictionAgentBeanInfo.cachedCustomizerClass;

  /**
   * These caches are filled lazily by the field initializers above.
   */
  static Class cachedAgentClass;
  static Class cachedCustomizerClass;

  /**
   * Provides additional information regarding the behavior of a bean.
   * @return the BeanDescriptor that pertains to the current bean.
   */
  public BeanDescriptor getBeanDescriptor ()
  {
    // Pairing the customizer class with the bean lets bean tools open the customizer for this
    // agent.
    BeanDescriptor returnBeanDescriptor = new BeanDescriptor(beanClass, customizerClass);
    // Define some additional properties for the private properties screen
    returnBeanDescriptor.setValue("hidden-state", Boolean.TRUE);
    returnBeanDescriptor.setValue("able-category", "Agents");
    // The slot is stored as a string, not an Integer.
    returnBeanDescriptor.setValue("able-slot", String.valueOf(2));
    // FALSE keeps this agent out of the new-agent menu.
    returnBeanDescriptor.setValue("able-listInNewAgentMenu", Boolean.FALSE);
    return returnBeanDescriptor;
  } // getBeanDescriptor()

  /**
   * Outlines what properties exist in a bean.
   * @return an array of PropertyDescriptors that describe all "interesting" properties that exist for this bean.
   * Any properties not described here will take on defaults.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      PropertyDescriptor rtn[] = null;
      PropertyDescriptor property_numPasses = new PropertyDescriptor("numPasses", beanClass, "getNumPasses", "setNumPasses");
      // The property name is aveRMSError while the getter is getAvgRMSError; there is no setter,
      // so it is read-only.
      PropertyDescriptor property_aveRMSError = new PropertyDescriptor("aveRMSError", beanClass, "getAvgRMSError", null);
      PropertyDescriptor property_maxNumPasses = new PropertyDescriptor("maxNumPasses", beanClass, "getMaxNumPasses", "setMaxNumPasses");
      rtn = new PropertyDescriptor[] {property_numPasses, property_aveRMSError, property_maxNumPasses};
      return rtn;
    }
    catch (IntrospectionException exc)
    {
      // On an introspection failure, a message is logged, tracing records the exception, and null
      // is returned.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", exc.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", exc);
      return null;
    }
  } // getPropertyDescriptors()

  /**
   * Specifies an icon for this bean.
   * @param iconType The type of icon requested.
   * @return the appropriate icon.
   */
  public java.awt.Image getIcon (int iconType)
  {
    java.awt.Image img = null;
    switch (iconType)
    {
      // The mono filenames are never assigned here, so mono requests return null.
      case BeanInfo.ICON_COLOR_16x16 : img = this.iconColor16x16Filename != null
        ? loadImage(this.iconColor16x16Filename) : null;
        break;
      case BeanInfo.ICON_COLOR_32x32 : img = this.iconColor32x32Filename != null
        ? loadImage(this.iconColor32x32Filename) : null;
        break;
      case BeanInfo.ICON_MONO_16x16 : img = this.iconMono16x16Filename != null
        ? loadImage(this.iconMono16x16Filename) : null;
        break;
      case BeanInfo.ICON_MONO_32x32 : img = this.iconMono32x32Filename != null
        ? loadImage(this.iconMono32x32Filename) : null;
        break;
    } // switch
    return img;
  } // getIcon()

  /**
   * Gets the BeanInfo of the superclass of this bean class.
   * @return an array of all superclass' BeanInfo.
   */
  public BeanInfo[] getAdditionalBeanInfo ()
  {
    // Superclass BeanInfo is merged so inherited properties also appear.
    Class superClass = beanClass.getSuperclass();
    try
    {
      BeanInfo additionalBeanInfo = Introspector.getBeanInfo(superClass);
      BeanInfo rtn[] = new BeanInfo[] {additionalBeanInfo};
      return rtn;
    }
    catch (IntrospectionException exc)
    {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", exc.getLocalizedMessage());
      if (Able.TraceLog.isLogging())
        Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", exc);
      return null;
    }
  } // getAdditionalBeanInfo()

  private static String Copyright () {return "(C) Copyright IBM Corporation 1999, 2005.";}

  // Finds the class for the given name, failing with NoClassDefFoundError if it is missing.
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class becomes an Error, so a failure during static or field initialization is
      // not a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  } // classForName()

} // AbleNeuralPredictionAgentBeanInfo class
