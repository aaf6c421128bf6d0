package com.ibm.able.beans.bayes;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class provides required BeanInfo support to 
 * 'AbleNaiveBayesClassifierAgent'.
 *
 */
public class AbleNaiveBayesClassifierAgentBeanInfo extends SimpleBeanInfo {

  /**
   * Serialization ID.
   */
  static final long serialVersionUID = 1999100100000000001L;

  /**
   *  This field contains the Class for the bean described by this BeanInfo
   *  class.
   */
  Class beanClass =
    (agentClassCache == null) ?
      (agentClassCache = loadClass("com.ibm.able.beans.bayes.AbleNaiveBayesClassifierAgent")) :
      agentClassCache;

  /**
   * The following are values to use for icons.
   */  

  String iconColor16x16Filename = "resources/bayes16.gif";
  /**
   * Mono icon names are left null, so getIcon returns null for both mono icon types.
   */
  String iconColor32x32Filename = "resources/bayes32.gif"; 
  String iconMono16x16Filename; 
  String iconMono32x32Filename; 

  /**
   * This class holds the Customizer for this bean.
   */
  private static final Class customizerClass =
    (AbleNaiveBayesClassifierAgentBeanInfo.customizerClassCache == null) ?
      (customizerClassCache = loadClass("com.ibm.able.beans.bayes.AbleNaiveBayesClassifierAgentCustomizer")) :
      AbleNaiveBayesClassifierAgentBeanInfo.customizerClassCache;

  /**
   * Variables to reduce the need for initialization.
   */
  static Class agentClassCache;
  /**
   * This is declared after customizerClass, and static fields initialize in text order. It is
   * therefore still null when that initializer runs, so loadClass runs once per class
   * initialization and its result is stored here. The instance field beanClass loads on the first
   * instance and reuses agentClassCache after that.
   */
  static Class customizerClassCache;

  /**
   * The BeanDescriptor property is used to provide is either the Class
   * which provides the specific GUI capabilities for the bean and the
   * treatment of the bean as hidden to an IDE. In this case, they are 
   * both provided with this read-only property.
   * 
   *<pre>{@code
   *    <Property Name="beanDescriptor" Type="getter" />
   *}</pre>
   */
  public BeanDescriptor getBeanDescriptor() {
    // Passing the customizer class lets tools open AbleNaiveBayesClassifierAgentCustomizer for
    // this bean. The able-slot value is stored as the String "2", not as an Integer.
    BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
    bd.setValue("hidden-state", Boolean.TRUE);
    bd.setValue("able-category", "Agents");
    bd.setValue("able-slot", String.valueOf(2));
    bd.setValue("able-listInNewAgentMenu", Boolean.TRUE);
    return bd;
  }

  /**
   * Indicates which properties have special treatment for
   * this bean.
   * 
   *<pre>{@code
   *    <Property Name="propertyDescriptor" Type="getter" />
   *}</pre>
   *
   * @return PropertyDescriptor[]    Array of property descriptors which
   *                                 describe the properties of this
   *                                 bean for use by a IDE.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor[] rv = null;
    PropertyDescriptor numPasses = null;
    PropertyDescriptor maxNumPasses = null;
    PropertyDescriptor desiredPercentCorrect = null;
    PropertyDescriptor desiredPercentIncorrect = null;

    try {
      // Each name must match a public getter and setter on the bean class. If any one is missing,
      // the IntrospectionException skips the array and null is returned, which the Introspector
      // takes as a request for automatic analysis.
      numPasses = new PropertyDescriptor("numPasses",   beanClass, "getNumPasses",   "setNumPasses");
      maxNumPasses = new PropertyDescriptor("maxNumPasses",   beanClass, "getMaxNumPasses",   "setMaxNumPasses");
      desiredPercentCorrect = new PropertyDescriptor("desiredPercentCorrect", beanClass, "getDesiredPercentCorrect", "setDesiredPercentCorrect");
      desiredPercentIncorrect = new PropertyDescriptor("desiredPercentIncorrect", beanClass, "getDesiredPercentIncorrect", "setDesiredPercentIncorrect");
  
      rv = new PropertyDescriptor []{ numPasses, maxNumPasses, desiredPercentCorrect, desiredPercentIncorrect };
    } catch (IntrospectionException e) {
      e.printStackTrace();
    }
    return rv;
  }

  /**
   * Returns null for any icon type whose filename is null and for unknown types. loadImage
   * resolves names relative to this class's package.
   */
  public java.awt.Image getIcon(int iconType) {
    switch(iconType) {
      case BeanInfo.ICON_MONO_16x16:
        return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
        return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
      case BeanInfo.ICON_COLOR_16x16:
        return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
        return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
      default: return null;
    }
  }

  /**
   * Method to get the bean information of this bean's parent class.
   *
   * @return {@code BeanInfo[]}  An array containing their bean information.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo rv[] = null;
    BeanInfo parentBeanInfo = null;
    Class parentClass = beanClass.getSuperclass();

    // Get associated BeanInfo for the superclass
    try {
      // A failure here returns null, meaning no additional BeanInfo, never a partial array.
      parentBeanInfo = Introspector.getBeanInfo(parentClass);
      rv = new BeanInfo []{parentBeanInfo};
    } catch (IntrospectionException e) {
       e.printStackTrace();
    }

    return rv;
  }

  /**
   * Method to return the copyright string.
   */
  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2000.";
  }

  /**
   * Equivalent to Class.forName(name), but catches exceptions.
   * Useful for BeanInfo for support classes which must be loaded up front.
   * Please note that we don't throw ClassNotFoundException.
   *
   * @param String Full class name of class we want to lookup.
   *
   * @return Class object
   */
  static Class loadClass(String name) {
    try {
      // Wraps the checked exception in an Error so this can be called from field initializers,
      // which cannot throw checked exceptions. A missing class makes class initialization or
      // instance construction fail.
      return Class.forName(name);
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }
}
