/*
 * Supplies JavaBeans metadata for AbleBackPropagation to builder tools: a bean descriptor carrying
 * the customizer class, a hidden-state flag, a category and slot, and two tables of inspector
 * class names; a list of property descriptors; icons; and the superclass's BeanInfo. Both Class
 * objects are looked up by name through classForName and kept in static caches, so later instances
 * reuse them instead of loading them again. Every getter builds new objects on each call.
 * Introspection failures are logged and reported as null rather than thrown, while a class that
 * cannot be found raises NoClassDefFoundError during initialization.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

/**
 *  Provide bean information for the public
 *  AbleBackPropagation interface.
 *  
 */
public class AbleBackPropagationBeanInfo extends SimpleBeanInfo {

  static final long serialVersionUID = 1999100100000000001L;

  // Define which object this it describes. 
  Class beanClass =
    (backPropagationClassCache == null) ? 
      (backPropagationClassCache =   classForName("com.ibm.able.beans.AbleBackPropagation")) :
      (backPropagationClassCache);
  /**
   * loadImage resolves these names as resources relative to this class, so the image files must be
   * packaged beside it.
   */
  String iconColor16x16Filename = "network16.gif";
  String iconColor32x32Filename = "network32.gif";
  /**
   * The monochrome names are left null, so getIcon returns null for ICON_MONO_16x16 and
   * ICON_MONO_32x32.
   */
  String iconMono16x16Filename;
  String iconMono32x32Filename;

  /**
   * These static caches are shared by every instance. The customizer cache is filled during static
   * initialization, and the bean class cache is filled when the first instance runs its field
   * initializer; both caches are declared before the initializers that read them.
   */
  static Class backPropagationClassCache;
  static Class backPropagationCustomizerClassCache;

  // Define the basic element's customizer class. 
  private final static Class customizerClass = 
    (backPropagationCustomizerClassCache == null) ? 
      (backPropagationCustomizerClassCache = 
        classForName("com.ibm.able.beans.AbleBackPropagationCustomizer")) :
      (backPropagationCustomizerClassCache);
  
  /**
   * Access the bean descriptor, which indicates the class of
   * the element and any associated customizer.
   * 
   * @return
   *   The bean descriptor for this bean.
   */
  public BeanDescriptor getBeanDescriptor() {
	  
	// Both tables use the same key, "Network graphic", to pair a view class with a panel class.
	// The values are class names held as strings, so neither class is loaded here.
	Hashtable neurnetstandaloneCustomInspectorsHash = new java.util.Hashtable();
	neurnetstandaloneCustomInspectorsHash.put("Network graphic", "com.ibm.able.beans.AbleNetworkGraphicView");

	Hashtable neurnetstandaloneCustomInspectorPanelsHash = new java.util.Hashtable();
	neurnetstandaloneCustomInspectorPanelsHash.put("Network graphic", "com.ibm.able.editor.AbleNetworkGraphicPanel");
	  
    // A new descriptor and new tables are built on each call, so a caller that changes the values
    // it gets back does not affect later callers.
    BeanDescriptor bean = new BeanDescriptor(beanClass, customizerClass);
    bean.setValue("hidden-state", Boolean.TRUE);
	
	bean.setValue("able-category", "Learning");
	// The slot is stored as the string "2" rather than as an Integer, so anything reading
	// "able-slot" must parse it.
	bean.setValue("able-slot", String.valueOf(2));
	
	// The tables are stored by reference, not copied; the key passed to getValue must match the
	// string exactly.
	bean.setValue("able-custom-inspectors", neurnetstandaloneCustomInspectorsHash);
	bean.setValue("able-custom-inspector-panels", neurnetstandaloneCustomInspectorPanelsHash);
    return bean;
  }

  /**
   * Access the bean's property descriptors. These indicate
   * the properties of the element that may be queried and
   * adjusted through the bean API.
   * 
   * @return
   *   The list of property descriptors for this bean.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Each PropertyDescriptor constructor looks up the named methods on beanClass by reflection.
    // If any one name fails to match, the IntrospectionException abandons the whole list, not just
    // that property.
    try {
      // A null write method name makes the property read-only; only learnRate, momentum, tolerance
      // and the four is/set boolean properties can be written.
      PropertyDescriptor activations = new PropertyDescriptor("activations", beanClass, "getActivations",
          null);
      // Tools see the property name string ("aveRMSError"), not the long variable name, so
      // renaming the variable changes nothing outside this method.
      PropertyDescriptor aveRMSErrorAveSetByLearn = new PropertyDescriptor("aveRMSError", beanClass,
          "getAveRMSError", null);
      PropertyDescriptor lastRMSErrorlastRMSErrorSetByLearn = new PropertyDescriptor("lastRMSError", beanClass,
          "getLastRMSError", null);
      PropertyDescriptor maxRMSErrorMaxSetByLearn = new PropertyDescriptor("maxRMSError", beanClass,
          "getMaxRMSError", null);
      PropertyDescriptor errorCurrentOutputErrorSetByPropagate = new PropertyDescriptor("error", beanClass,
          "getError", null);
      PropertyDescriptor learnRate = new PropertyDescriptor("learnRate", beanClass,
          "getLearnRate", "setLearnRate");
      PropertyDescriptor momentum = new PropertyDescriptor("momentum", beanClass,
          "getMomentum", "setMomentum");
      PropertyDescriptor netArchitecture = new PropertyDescriptor("netArchitecture", beanClass,
          "getNetArchitecture", null);
      PropertyDescriptor numHidden1 = new PropertyDescriptor("numHidden1", beanClass,
          "getNumHidden1", null);
      PropertyDescriptor numHidden2 = new PropertyDescriptor("numHidden2", beanClass,
          "getNumHidden2", null);
      PropertyDescriptor numHidden3 = new PropertyDescriptor("numHidden3", beanClass,
          "getNumHidden3", null);
      PropertyDescriptor numInputs = new PropertyDescriptor("numInputs", beanClass,
          "getNumInputs", null);
      PropertyDescriptor numOutputs = new PropertyDescriptor("numOutputs", beanClass,
          "getNumOutputs", null);
      PropertyDescriptor feedbackType = new PropertyDescriptor("feedbackType", beanClass,
          "getFeedbackType", null);
      PropertyDescriptor explicitErrorMode = new PropertyDescriptor("explicitErrorMode", beanClass,
          "isExplicitErrorMode", "setExplicitErrorMode");
      PropertyDescriptor adaptLearnRate = new PropertyDescriptor("adaptLearnRate", beanClass,
          "isAdaptLearnRate", "setAdaptLearnRate");
      PropertyDescriptor symmetricActFunction = new PropertyDescriptor("symmetricActFunction", beanClass,
          "isSymmetricActFunction", "setSymmetricActFunction");
	  PropertyDescriptor epochUpdate = new PropertyDescriptor("epochUpdate", beanClass,
		  "isEpochUpdate", "setEpochUpdate");
	  PropertyDescriptor numUnits = new PropertyDescriptor("numUnits", beanClass,
		  "getNumUnits", null);
      
      PropertyDescriptor numWeights1 = new PropertyDescriptor("numWeights1", beanClass,
        "getNumWeights1", null);
      PropertyDescriptor numWeights2 = new PropertyDescriptor("numWeights2", beanClass,
        "getNumWeights2", null);
      PropertyDescriptor numWeights3 = new PropertyDescriptor("numWeights3", beanClass,
        "getNumWeights3", null);
      PropertyDescriptor numWeights4 = new PropertyDescriptor("numWeights4", beanClass,
        "getNumWeights4", null);
	  
      	PropertyDescriptor netRecInx = new PropertyDescriptor("netRecInx", beanClass,
        	"getNetRecInx", null);
	  PropertyDescriptor netEpoch = new PropertyDescriptor("netEpoch", beanClass,
        "getNetEpoch", null);
		
 	  PropertyDescriptor teach = new PropertyDescriptor("teach", beanClass,
 		"getTeach", null);

 	  PropertyDescriptor threshold = new PropertyDescriptor("threshold", beanClass,
 		"getThreshold", null);
		
	  PropertyDescriptor tolerance = new PropertyDescriptor("tolerance", beanClass,
		"getTolerance", "setTolerance");
		
	  PropertyDescriptor weights1 = new PropertyDescriptor("weights1", beanClass,
			  "getWeights1", null);
			  
	  PropertyDescriptor weights2 = new PropertyDescriptor("weights2", beanClass,
			  "getWeights2", null);

	  PropertyDescriptor weights3 = new PropertyDescriptor("weights3", beanClass,
			  "getWeights3", null);

	  PropertyDescriptor weights4 = new PropertyDescriptor("weights4", beanClass,
			  "getWeights4", null);

 	  // The property is published as "wgtDeriv1" in lower camel case; the capitalized variable
 	  // name has no effect on it.
 	  PropertyDescriptor Wgtderiv1 = new PropertyDescriptor("wgtDeriv1", beanClass,
 			  "getWgtDeriv1", null);
 			  
 	  PropertyDescriptor Wgtderiv2 = new PropertyDescriptor("wgtDeriv2", beanClass,
 				"getWgtDeriv2", null);

 	  PropertyDescriptor Wgtderiv3 = new PropertyDescriptor("wgtDeriv3", beanClass,
 				"getWgtDeriv3", null);

 	  PropertyDescriptor Wgtderiv4 = new PropertyDescriptor("wgtDeriv4", beanClass,
 				"getWgtDeriv4", null);
	  
      PropertyDescriptor percentCorrect = new PropertyDescriptor("percentCorrect", beanClass,
          "getPercentCorrect", null);
      PropertyDescriptor percentIncorrect = new PropertyDescriptor("percentIncorrect", beanClass,
        "getPercentIncorrect", null);
      PropertyDescriptor percentUnknown = new PropertyDescriptor("percentUnknown", beanClass,
        "getPercentUnknown", null);
      PropertyDescriptor badPatRatio = new PropertyDescriptor("badPatRatio", beanClass,
        "getBadPatRatio", null);
      // The array order is not the same as the declaration order: netEpoch comes before
      // numWeights1, and netRecInx after numWeights4. Tools that list properties in array order
      // will show them in this order. All 40 descriptors must appear here, or the missing ones are
      // never published.
      return new PropertyDescriptor[] {
        activations,
        aveRMSErrorAveSetByLearn,
        lastRMSErrorlastRMSErrorSetByLearn,
        maxRMSErrorMaxSetByLearn,
        errorCurrentOutputErrorSetByPropagate,
        learnRate,
        momentum,
        netArchitecture,
        numHidden1,
        numHidden2,
        numHidden3,
        numInputs,
        numOutputs,
        feedbackType,
        explicitErrorMode,
        adaptLearnRate,
        symmetricActFunction,
		epochUpdate,
		numUnits,
		netEpoch,
        numWeights1,
        numWeights2,
        numWeights3,
        numWeights4,
		netRecInx,
		teach,
		threshold,
		tolerance,
		weights1,
		weights2,
		weights3,
		weights4,
		Wgtderiv1,
		Wgtderiv2,
		Wgtderiv3,
		Wgtderiv4,
        percentCorrect,
        percentIncorrect,
        percentUnknown,
        badPatRatio};
    } catch (IntrospectionException exception) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors",
        exception.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
          Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", exception);
      }
      // Under the BeanInfo contract, returning null makes the Introspector fall back to its own
      // reflective analysis of beanClass, so the property list a tool sees may change rather than
      // disappear.
      return null;
    }
    }

  /**
   * Return an icon that represents this type of bean in
   * the form and size indicated in the specification.
   *
   * @param iconKind
   *   The style and size of icon to return as an image,
   *   one of the java.beans.BeanInfo.ICON_* constants.
   *   
   * @return
   *   An icon representing this bean, or null if none
   *    such is available in the specified icon kind. 
   */
  public Image getIcon(int iconKind) {
    // Each request calls loadImage again; no image is cached between calls.
    switch (iconKind) {
      case ICON_COLOR_16x16 :
        return
          (iconColor16x16Filename != null) ?
            loadImage(iconColor16x16Filename) :
            null;

      case ICON_COLOR_32x32 :
        return
          (iconColor32x32Filename != null) ?
            loadImage(iconColor32x32Filename) :
            null;

      case ICON_MONO_16x16 :
        return
          (iconMono16x16Filename != null) ?
            loadImage(iconMono16x16Filename) :
            null;

      case ICON_MONO_32x32 :
        return
          (iconMono32x32Filename != null) ?
            loadImage(iconMono32x32Filename) :
            null;

      // Any value other than the four ICON_* constants, for example 99, returns null.
      default :
        return null;
    }
  }

  /**
   * Access additional beans that are associated with this
   * one. These will include:
   * * The beans representing the superclass of this class (if there is one)
   * * ...plus any additional beans returned by the superclass.
   * 
   * @return
   *   List of additional beans that are associated with this bean.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // Get the superclass of the basic element...
    Class AbleSuperClass = beanClass.getSuperclass();
    // ...and the bean that represents the superclass. 
    try {
      // The Introspector's result for the superclass already includes that class's ancestors, so
      // returning it here merges the whole inherited chain into this bean's metadata.
      BeanInfo superClassBeanInfo = Introspector.getBeanInfo(AbleSuperClass);
      return new BeanInfo[] {superClassBeanInfo};
    } catch (IntrospectionException exception) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo",
        exception.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
          Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", exception);
      }
      // Returning null here means no additional BeanInfo, so on failure inherited properties fall
      // back to the Introspector's default handling.
      return null;
    }
  }

    /**
     * The checked ClassNotFoundException is rethrown as NoClassDefFoundError because the callers
     * are field initializers, which cannot throw checked exceptions. The message is kept, but the
     * original exception is not attached as the cause.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

} // End of AbleBackPropagationBeanInfo class.
