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
 * Creates BeanDescripors for the BeanBox. 
 * Displays hidden states, category, etc. of the ABLE Nearest Neighbor bean.
 * Creates PropertyDescriptors for Nearest Neighbor properties.
 * 
 */
public class AbleKnnBeanInfo extends SimpleBeanInfo {
  static final long serialVersionUID = 1999100100000000001L;
  
  /**
   * The bean class is resolved once per JVM and shared through the static cache; a missing class
   * surfaces as NoClassDefFoundError when the first instance is built, not as a checked exception.
   */
  Class beanClass = (beanClassCache == null) ? (beanClassCache = classForName ("com.ibm.able.beans.knn.AbleKnn")) : beanClassCache;
  
  
  // ----- Icons for the ABLE Nearest Neighbor -----//
  
  // 16x16 color icon for the BeanBox
  String iconColor16x16Filename = "resources/knnb16.gif";

  // 32x32 color icon for the BeanBox
  String iconColor32x32Filename = "resources/knnb32.gif";

  String iconMono16x16Filename;

  String iconMono32x32Filename;
  
 

  /**
   * Links the ABLE customizer to bean info
   */
  private final static Class customizerClass = (AbleKnnBeanInfo.customizerClassCache == null) ? (AbleKnnBeanInfo.customizerClassCache = classForName ("com.ibm.able.beans.knn.AbleKnnCustomizer")) : AbleKnnBeanInfo.customizerClassCache;
  
  /**
   * Creates a bean descriptor for the BeanBox. Specifies the customizer to be
   * that for the ABLE Nearest Neighbor module
   * 
   * @return BeanDescriptor address of descriptors for the ABLE Nearest
   *         Neighbor module
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

    // hidden-state marks the bean descriptor as hidden; the able-* keys are extra attributes read
    // by ABLE tooling, not by the java.beans introspector.
    bd.setValue("hidden-state", Boolean.TRUE);
    bd.setValue("able-category", "Learning");
	// The slot is stored as a String, not an Integer, so readers must parse it.
	bd.setValue("able-slot", String.valueOf(2));

    return bd;
  }
  
  /**
   * Creates the Property descriptors
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
		// Only k and knnMode are writable; every other property passes a null setter and is
		// read-only in property sheets.
		PropertyDescriptor k = new PropertyDescriptor("k", beanClass,
				"getK", "setK");
      			
      PropertyDescriptor numRecords      = new PropertyDescriptor("numRecords", beanClass, "getNumRecords", null);
      PropertyDescriptor numAttributes   = new PropertyDescriptor("numAttributes", beanClass, "getNumAttributes", null);
      PropertyDescriptor numClasses      = new PropertyDescriptor("numClasses", beanClass, "getNumClasses", null);
	  PropertyDescriptor knnMode= new PropertyDescriptor ("knnMode", beanClass, "getKnnMode", "setKnnMode");
      PropertyDescriptor currentTrainExample = new PropertyDescriptor("currentTrainExample", beanClass, "getCurrentTrainExample", null);
      PropertyDescriptor currentTestExample  = new PropertyDescriptor("currentTestExample", beanClass, "getCurrentTestExample", null);
      PropertyDescriptor currentLearnedClass = new PropertyDescriptor("currentLearnedClass", beanClass, "getCurrentLearnedClass", null);
      PropertyDescriptor currentActualClass  = new PropertyDescriptor("currentActualClass", beanClass, "getCurrentActualClass", null);
	  PropertyDescriptor numCorrectTestExamples = new PropertyDescriptor("numCorrectTestExamples", beanClass, "getNumCorrectTestExamples", null);
      PropertyDescriptor numTestExamples        = new PropertyDescriptor("numTestExamples", beanClass, "getNumTestExamples", null);
      PropertyDescriptor error = new PropertyDescriptor("error", beanClass, "getError", null);
      PropertyDescriptor accuracy = new PropertyDescriptor("accuracy", beanClass, "getAccuracy", null);
      PropertyDescriptor inNum= new PropertyDescriptor ("inNum", beanClass, "getInNum", null);
      PropertyDescriptor outNum= new PropertyDescriptor ("outNum", beanClass, "getOutNum", null);

      // Array order is the order tools list the properties in; keep it in step with the
      // descriptors above when adding one.
      return new PropertyDescriptor[] {
		 k,
	  	 numRecords,
	  	 numAttributes,
		 numClasses,
		 knnMode,
		 currentTrainExample,
		 currentTestExample,
		 currentLearnedClass,
		 currentActualClass,
		 numCorrectTestExamples,
		 numTestExamples,
		 error,
		 accuracy,
		 inNum,
	  	 outNum,
	  };

    } catch (IntrospectionException e) {
      // Any missing getter or setter on the bean fails the whole array, so a single renamed
      // accessor hides every property.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", e.getLocalizedMessage());
	  if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", e);
	  }

      // Returning null makes the introspector fall back to reflection for properties instead of
      // using this list.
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
      case BeanInfo.ICON_COLOR_16x16:
        // Mono icon fields are never assigned, so the mono cases always yield null here.
        return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
        return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16:
        return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
        return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
      default:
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
    // Only the direct superclass is added; its own BeanInfo pulls in the levels above it.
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

      // On failure the superclass properties are simply not merged in.
      return null;
    }
  } // end getAdditionalBeanInfo


  // Cached class references for the bean and its customizer
  static Class beanClassCache;

  static Class customizerClassCache;
  
  /**
   * Converts the checked lookup failure into an Error so it can be used in field initialisers.
   */
  private static Class classForName (String aClassName) { 
    try { 
      return Class.forName (aClassName); 
    } catch (ClassNotFoundException __e) { 
      throw new NoClassDefFoundError (__e.getMessage()); 
    }
  }
  
}
