package com.ibm.able.agents;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo object for the AbleGeneticSearchAgent class.
 * 
 */
public class AbleGeneticSearchAgentBeanInfo
    extends SimpleBeanInfo
{
  static final long serialVersionUID = 1999100100000000001L;

  /**
   * Class ref cache.
   */
  static Class agentClassCache;
  static Class customizerClassCache;

  // Bean descriptor information
  /**
   * The bean's class.
   */
  Class beanClass =
      (agentClassCache == null) ? (agentClassCache = classForName("com.ibm.able.agents.AbleGeneticSearchAgent")) : agentClassCache;

  /**
   * The bean's color 16x16 icon file name.  If this field is null, then getIcon() returns null.
   */
  String iconColor16x16Filename = "resources/genetic16.gif";

  /**
   * The bean's color 32x32 icon file name.  If this field is null, then getIcon() returns null.
   */
  String iconColor32x32Filename = "resources/genetic32.gif";

  /**
   * The bean's mono 16x16 icon file name.  If this field is null, then getIcon() returns null.
   */
  String iconMono16x16Filename;

  /**
   * The bean's mono 32x32 icon file name.  If this field is null, then getIcon() returns null.
   */
  String iconMono32x32Filename;

  /**
   * The customizer for this bean.
   */
  private static final Class customizerClass =
      (customizerClassCache == null) ? (customizerClassCache = classForName("com.ibm.able.agents.AbleGeneticSearchAgentCustomizer"))
          : customizerClassCache;

  /**
   * AbleGeneticSearchAgentBeanInfo constructor comment.
   */
  public AbleGeneticSearchAgentBeanInfo()
  {
    super();
  }

  /**
   * Gets the BeanDescriptor for this bean.
   * 
   * @return BeanDescriptor object
   */
  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

    // Mark the bean as having state not exposed through its properties
    bd.setValue("hidden-state", Boolean.TRUE);

    bd.setValue("able-category", "Agents");
    bd.setValue("able-slot", String.valueOf(2));
    bd.setValue("able-listInNewAgentMenu", Boolean.TRUE);

    return bd;
  }

  /**
   * Gets the PropertyDescriptor array for this bean.
   * 
   * @return PropertyDescriptor[] array
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // A null setter makes the property read-only in builders; only rates, population size and
      // threshold are editable.
      PropertyDescriptor pd1 = new PropertyDescriptor("numPasses", beanClass, "getNumPasses", null);
      PropertyDescriptor pd2 = new PropertyDescriptor("avgFitness", beanClass, "getAvgFitness", null);
      PropertyDescriptor pd3 = new PropertyDescriptor("minFitness", beanClass, "getMinFitness", null);
      PropertyDescriptor pd4 = new PropertyDescriptor("maxFitness", beanClass, "getMaxFitness", null);
      PropertyDescriptor pd5 = new PropertyDescriptor("crossoverRate", beanClass, "getCrossoverRate", "setCrossoverRate");
      PropertyDescriptor pd6 = new PropertyDescriptor("mutationRate", beanClass, "getMutationRate", "setMutationRate");
      PropertyDescriptor pd7 = new PropertyDescriptor("populationSize", beanClass, "getPopulationSize", "setPopulationSize");

      PropertyDescriptor pd8 = new PropertyDescriptor("vocabulary", beanClass, "getVocabulary", null);
      PropertyDescriptor pd9 = new PropertyDescriptor("chromosomeLength", beanClass, "getChromosomeLength", null);
      PropertyDescriptor pd10 = new PropertyDescriptor("population", beanClass, "getPopulation", null);
      PropertyDescriptor pd11 = new PropertyDescriptor("fitnessThreshold", beanClass, "getFitnessThreshold", "setFitnessThreshold");

      return new PropertyDescriptor[] { pd1, pd2, pd3, pd4, pd5, pd6, pd7, pd8, pd9, pd10, pd11 };
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();

      // Returning null tells the Introspector to fall back to reflection for the properties.
      return null;
    }
  }

  /**
   * Returns icon image.
   * 
   * @param iconType int
   * @return Image object
   */
  public Image getIcon(int iconType)
  {
    switch (iconType)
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
   * Gets the additional BeanInfo objects for this bean.
   * 
   * @return BeanInfo[] array
   */
  public BeanInfo[] getAdditionalBeanInfo()
  {
    // Add the parent bean info objects
    //
    Class superClass = beanClass.getSuperclass();

    try
    {
      // Adds the superclass's descriptors so the inherited agent properties also appear.
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);

      return new BeanInfo[] { superBeanInfo };
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();

      return null;
    }
  }

  /**
   * Returns copyright string.
   * 
   * @return String containing the copyright statement
   */
  public static String Copyright()
  {
    return "(C) Copyright Sample Co. 1999, 2000.";
  }

  /**
   * Support the class.forName() method along with throwing a NoClassDefFoundError.
   * 
   * @param className The name of the class.
   * @return The class.
   * @throws NoClassDefFoundError if the class could not be found.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException exception)
    {
      // Converted to an Error so the check can run in field initializers, which cannot throw
      // checked exceptions.
      throw new java.lang.NoClassDefFoundError(exception.getMessage());
    }
  }
}
