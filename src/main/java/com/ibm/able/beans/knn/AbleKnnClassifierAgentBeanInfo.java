package com.ibm.able.beans.knn;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * ABLE
 * Creates the BeanDescripor for the BeanBox. Displays hidden states, category
 * of the ABLE Knn Classifier Agent bean.
 * Creates PropertyDescriptors for Knn Classifier Agent properties.
 * 
 */
public class AbleKnnClassifierAgentBeanInfo extends SimpleBeanInfo {
  static final long serialVersionUID = 1999100100000000001L;

  /**
   * Resolved once into the shared static cache; later instances reuse the same Class.
   */
  Class beanClass = (agentClassCache == null) ? (agentClassCache = classForName ("com.ibm.able.beans.knn.AbleKnnClassifierAgent")) : agentClassCache;


  // ----- Icons for the ABLE Knn Classifier Agent -----//

  // 16x16 color icon for the BeanBox
  String iconColor16x16Filename = "resources/knna16.gif";

  // 32x32 color icon for the BeanBox
  String iconColor32x32Filename = "resources/knna32.gif";

  String iconMono16x16Filename;

  String iconMono32x32Filename;


  /**
   * Links the ABLE customizer to bean info
   */
  private final static Class customizerClass = (AbleKnnClassifierAgentBeanInfo.customizerClassCache == null) ? (AbleKnnClassifierAgentBeanInfo.customizerClassCache = classForName ("com.ibm.able.beans.knn.AbleKnnClassifierAgentCustomizer")) : AbleKnnClassifierAgentBeanInfo.customizerClassCache;

  /**
   * Creates a bean descriptor for the BeanBox. Specifies the customizer to be
   * that for the ABLE Knn Classifier agent
   * 
   * @return BeanDescriptor address of descriptors for the ABLE Knn Classifier
   *         agent
   */
  public BeanDescriptor getBeanDescriptor() {
    // Pairs the agent with its customizer so builders open the tabbed k-NN dialog.
    BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

    bd.setValue("hidden-state", Boolean.TRUE);
    bd.setValue("able-category", "Agents");
	bd.setValue("able-slot", String.valueOf(2));
	// Keeps this agent out of the new-agent menu while still grouping it under Agents.
	bd.setValue("able-listInNewAgentMenu", Boolean.FALSE);

    return bd;
  }

  /**
   * Creates the Property descriptors
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
	 // All three properties are read-write; the panel edits the same three values directly.
	 PropertyDescriptor trainDataFileName = new PropertyDescriptor("trainDataFileName", beanClass, 
												"getTrainDataFileName", "setTrainDataFileName");
       PropertyDescriptor testDataFileName = new PropertyDescriptor("testDataFileName", beanClass, 
												"getTestDataFileName", "setTestDataFileName");
       PropertyDescriptor k = new PropertyDescriptor("k", beanClass, 
												"getK", "setK");
       return new PropertyDescriptor[] {
	  trainDataFileName,
	  testDataFileName,
	  k,
	  };

    } catch (IntrospectionException e) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", e.getLocalizedMessage());
	  if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", e);
	  }

      // A null result lets the introspector fall back to reflection over the agent's accessors.
      return null;
    }
  } // end getPropertyDescriptors

  /**
   * Function in BeanInfo Interface implemented here
   * 
   * @param iconType integer indicating 16x16 or 32x32 black and white and color
   *          icon types
   * @return Image of descriptor icon, or null for an unknown icon type
   */
  public Image getIcon(int iconType) {
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16 :
        return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32 :
        return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16 :
        return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32 :
        return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
      default :
        return null;
    }
  } // end getIcon

  /**
   * Returns additional BeanInfo information in an array: the BeanInfo of the
   * bean's superclass. Hence, the superclass information need not be
   * specified in this class.
   * 
   * @return array of BeanInfo for the BeanBox
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // The superclass descriptors are merged so inherited agent properties need not be repeated
    // here.
    Class superclass = beanClass.getSuperclass();
    Class[] superArray = new Class[] { superclass };

    try {
      BeanInfo[] superBeanInfoArray = new BeanInfo[superArray.length];

      for (int i = 0; i < superArray.length; i++)
        superBeanInfoArray[i] = Introspector.getBeanInfo(superArray[i]);

      return superBeanInfoArray;
    } catch (IntrospectionException e) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage());
	  if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", e);
	  }

      return null;
    }
  } // end getAdditionalBeanInfo

  private static String Copyright() { return "(C) Copyright Example Corp 1999, 2005."; }

  // Cached class references for the agent and its customizer
  static Class agentClassCache;
  static Class customizerClassCache;
  
  private static Class classForName (String aClassName) { 
    try { 
      return Class.forName (aClassName); 
    } catch (ClassNotFoundException __e) { 
      throw new NoClassDefFoundError (__e.getMessage()); 
    }
  }
}
