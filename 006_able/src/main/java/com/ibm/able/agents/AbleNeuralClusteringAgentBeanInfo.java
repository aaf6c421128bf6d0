package com.ibm.able.agents;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The BeanInfo class for the NN Clustering Agent Bean.
 */
public class AbleNeuralClusteringAgentBeanInfo extends SimpleBeanInfo {

  static final long serialVersionUID = 1999100100000000001L;

  /**
   * The resolved class is cached in a static field, so later BeanInfo instances skip the
   * Class.forName lookup.
   */
  Class beanClass = (agentClassCache == null)?
      (agentClassCache =
          classForName("com.ibm.able.agents.AbleNeuralClusteringAgent")):
        agentClassCache;
  String iconColor16x16Filename   = "resources/nncluster16.gif";
  String iconColor32x32Filename   = "resources/nncluster32.gif";
  String iconMono16x16Filename;
  String iconMono32x32Filename;
  /**
   * Because this is static, the customizer class is loaded when this BeanInfo class is
   * initialised; if it is missing, loading this class fails.
   */
  private static final Class customizerClass = (AbleNeuralClusteringAgentBeanInfo.customizerClassCache == null) ?
      (AbleNeuralClusteringAgentBeanInfo.customizerClassCache =
          classForName("com.ibm.able.agents.AbleNeuralClusteringAgentCustomizer")) :
        AbleNeuralClusteringAgentBeanInfo.customizerClassCache;

  static Class agentClassCache;
  static Class customizerClassCache;

  /**
   * Default constructor.  
   */
  public AbleNeuralClusteringAgentBeanInfo() {

  } // end constructor AbleNeuralClusteringAgentBeanInfo()

  /**
   * Returns the BeanDescriptor with respect to this bean class.
   */
  public BeanDescriptor getBeanDescriptor() {
    // default beaninfo value is agent class, customizer class
    BeanDescriptor bd = new BeanDescriptor(beanClass,customizerClass);
    // These keys are free-form descriptor attributes that the surrounding tools read; the slot is
    // stored as a String, not as a number.
    bd.setValue("hidden-state", Boolean.TRUE);
    bd.setValue("able-category", "Agents");
    bd.setValue("able-slot", String.valueOf(2));
    // This value indicates this agent wants to appear in a list of possible
    // agents to create off of the menu.
    bd.setValue("able-listInNewAgentMenu", Boolean.TRUE);
    return bd;
  } // end getBeanDescriptor()

  /**
   * Gets the PropertyDescriptors.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Only these two properties are exposed here; the rest come from the superclass BeanInfo
      // through getAdditionalBeanInfo(). The numPasses setter does nothing.
      PropertyDescriptor example_numPasses = new PropertyDescriptor("numPasses", beanClass, "getNumPasses", "setNumPasses" );
      PropertyDescriptor example_maxNumPasses = new PropertyDescriptor("maxNumPasses", beanClass, "getMaxNumPasses", "setMaxNumPasses" );

      PropertyDescriptor[] rv = {example_numPasses, example_maxNumPasses };
      return rv;
    } catch (IntrospectionException ex) {
      // should not happen
      ex.printStackTrace();
      // A null return makes introspection fall back to the default analysis of the class.
      return null;
    }

  } // end getPropertyDescriptors()

  /**
   * Returns the icon image of the requested kind, or null if there is none.
   * @return Image
   * @param iconKind int
   */
  public Image getIcon(int iconKind) {
    switch(iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return (iconColor16x16Filename != null)?
            loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
        return (iconColor32x32Filename != null)?
            loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16:
        // No monochrome icons are set, so these branches return null.
        return (iconMono16x16Filename != null)?
            loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
        return (iconMono32x32Filename != null)?
            loadImage(iconMono32x32Filename) : null;
    }
    return null;
  } // end getIcon()

  /**
   * This is called to return an array of additional BeanInfo objects.
   * This returns the BeanInfo of the agent's superclass, or null if it
   * cannot be introspected.
   * @return BeanInfo[]
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // agent class' super class
    Class superClass = beanClass.getSuperclass();
    try {
      // The superclass BeanInfo is added so the inherited agent properties are still listed
      // alongside the two above.
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
      BeanInfo result[] = {superBeanInfo};
      return result;
    } catch (IntrospectionException ex) {
      ex.printStackTrace();
      return null;
    }

  } // end getAdditionalBeanInfo()

  /**
   * A copyright statement.  
   * @return java.lang.String
   */
  public static String Copyright() {
    return "(C) Copyright Sample Vendor 1999, 2000.";
  }

  /**
   * Private function for internal class lookup
   */
  static Class classForName(String nm)  {
    try {
      return Class.forName(nm);
    } catch (ClassNotFoundException ex) {
      // The checked exception is turned into an Error so that the field initialisers above can
      // call this method.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
} // end class AbleNeuralClusteringAgentBeanInfo
