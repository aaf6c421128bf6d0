/*
 * Describes the radial basis function network bean to JavaBeans introspection and builder tools.
 * It gives the bean and customizer classes, a descriptor with tool-specific named values, an
 * explicit list of properties, color icons, and the superclass's BeanInfo for merging. Both
 * classes are loaded by name through loadClass and cached in static fields. An error while
 * building property descriptors or the superclass BeanInfo is printed, and the method returns
 * null.
 */
package com.ibm.able.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

public class AbleRadialBasisFunctionNetBeanInfo extends SimpleBeanInfo {
  static final long serialVersionUID = 1999100100000000001L;

  /**
   * Caches shared by every instance, so Class.forName runs at most once per class even when many
   * BeanInfo objects are created.
   */
  static Class beanClassCache;
  static Class customizerClassCache;

  /**
   * This instance initializer fills the static cache on first use and reuses it afterwards. A
   * missing bean class surfaces as NoClassDefFoundError from the constructor, not as a checked
   * exception.
   */
  Class beanClass = (beanClassCache == null) ? (beanClassCache = loadClass("com.ibm.able.beans.AbleRadialBasisFunctionNet")) : beanClassCache;
  String iconColor16x16Filename = "rbfnet16.gif";
  String iconColor32x32Filename = "rbfnet32.gif";
  String iconMono16x16Filename = null;
  String iconMono32x32Filename = null;

  /**
   * This is static and final, so it resolves once during class initialization. If the customizer
   * class cannot be found, the BeanInfo class itself fails to initialize.
   */
  private static final Class customizerClass = (customizerClassCache == null) ? (customizerClassCache = loadClass("com.ibm.able.beans.AbleRadialBasisFunctionNetCustomizer")) : customizerClassCache;

  /**
   * The map's key is the display name of an extra view, and its value is the fully qualified class
   * name of that view. The map is attached to the descriptor whole, under one named value.
   */
  public BeanDescriptor getBeanDescriptor() {
    /*
     *  create the property defining and mapping a view
     */
    Hashtable ht = new Hashtable();
    ht.put("Network graphic", "com.ibm.able.beans.AbleNetworkGraphicView");

    /*
     *  create the descriptor
     */
    BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
    // These named values only store data on the descriptor. Note that the slot number is stored as
    // the string "2", not as an Integer.
    bd.setValue("hidden-state", Boolean.TRUE);
    bd.setValue("able-category", "Learning");
    bd.setValue("able-slot", String.valueOf(2));
    bd.setValue("able-custom-inspectors", ht);
    return bd;
  }

  /**
   * Passing null as the write method name makes a property read-only. Only the properties given
   * both a getter and a setter name here can be edited by tools. Each constructor checks that the
   * named methods exist on beanClass, so one missing or renamed method makes the whole method
   * print the error and return null. Introspector then falls back to reflection for this class.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor activations = new PropertyDescriptor("activations", beanClass, "getActivations", null);
      PropertyDescriptor aveRMSError = new PropertyDescriptor("aveRMSError", beanClass, "getAveRMSError", null);
      PropertyDescriptor lastRMSError = new PropertyDescriptor("lastRMSError", beanClass, "getLastRMSError", null);
      PropertyDescriptor maxRMSError = new PropertyDescriptor("maxRMSError", beanClass, "getMaxRMSError", null);
      PropertyDescriptor error = new PropertyDescriptor("error", beanClass, "getError", null);
      PropertyDescriptor learnRate = new PropertyDescriptor("learnRate", beanClass, "getLearnRate", "setLearnRate");
      PropertyDescriptor momentum = new PropertyDescriptor("momentum", beanClass, "getMomentum", "setMomentum");
      PropertyDescriptor netArchitecture = new PropertyDescriptor("netArchitecture", beanClass, "getNetArchitecture", null);
      PropertyDescriptor numHidden = new PropertyDescriptor("numHidden", beanClass, "getNumHidden", null);
      PropertyDescriptor numInputs = new PropertyDescriptor("numInputs", beanClass, "getNumInputs", null);
      PropertyDescriptor numOutputs = new PropertyDescriptor("numOutputs", beanClass, "getNumOutputs", null);
      PropertyDescriptor feedbackType = new PropertyDescriptor("feedbackType", beanClass, "getFeedbackType", null);
      PropertyDescriptor explicitErrorMode = new PropertyDescriptor("explicitErrorMode", beanClass, "isExplicitErrorMode", "setExplicitErrorMode");
      PropertyDescriptor adaptLearnRate = new PropertyDescriptor("adaptLearnRate", beanClass, "isAdaptLearnRate", "setAdaptLearnRate");
      PropertyDescriptor symmetricActFunction = new PropertyDescriptor("symmetricActFunction", beanClass, "isSymmetricActFunction", "setSymmetricActFunction");
      PropertyDescriptor epochUpdate = new PropertyDescriptor("epochUpdate", beanClass, "isEpochUpdate", "setEpochUpdate");
      PropertyDescriptor numUnits = new PropertyDescriptor("numUnits", beanClass, "getNumUnits", null);
      PropertyDescriptor numWeights = new PropertyDescriptor("numWeights", beanClass, "getNumWeights", null);
      PropertyDescriptor netRecInx = new PropertyDescriptor("netRecInx", beanClass, "getNetRecInx", null);
      PropertyDescriptor netEpoch = new PropertyDescriptor("netEpoch", beanClass, "getNetEpoch", null);
      PropertyDescriptor teach = new PropertyDescriptor("teach", beanClass, "getTeach", null);
      PropertyDescriptor threshold = new PropertyDescriptor("threshold", beanClass, "getThreshold", null);
      PropertyDescriptor tolerance = new PropertyDescriptor("tolerance", beanClass, "getTolerance", "setTolerance");
      PropertyDescriptor weights = new PropertyDescriptor("weights", beanClass, "getWeights", null);
      PropertyDescriptor perturbances = new PropertyDescriptor("centers", beanClass, "getCenters", null);
      PropertyDescriptor wgtDeriv = new PropertyDescriptor("wgtDeriv", beanClass, "getWgtDeriv", null);
      PropertyDescriptor percentCorrect = new PropertyDescriptor("percentCorrect", beanClass, "getPercentCorrect", null);
      PropertyDescriptor percentIncorrect = new PropertyDescriptor("percentIncorrect", beanClass, "getPercentIncorrect", null);
      PropertyDescriptor percentUnknown = new PropertyDescriptor("percentUnknown", beanClass, "getPercentUnknown", null);
      PropertyDescriptor badPatRatio = new PropertyDescriptor("badPatRatio", beanClass, "getBadPatRatio", null);
      PropertyDescriptor basisFunction = new PropertyDescriptor("basisFunction", beanClass, "getBasisFunction", "setBasisFunction");
      PropertyDescriptor allWidths = new PropertyDescriptor("allWidths", beanClass, "getAllWidths", null);
      PropertyDescriptor normalized = new PropertyDescriptor("normalized", beanClass, "isNormalized", "setNormalized");
      PropertyDescriptor autoCenter = new PropertyDescriptor("autoCenter", beanClass, "getAutoCenter", "setAutoCenter");
      PropertyDescriptor winner = new PropertyDescriptor("winner", beanClass, "getWinner", null);
      PropertyDescriptor winnerAct = new PropertyDescriptor("winnerAct", beanClass, "getWinnerAct", null);
      PropertyDescriptor trainingKMapNet = new PropertyDescriptor("trainingKMapNet", beanClass, "getTrainingKMapNet", null);

      // The descriptor variables go into the array in this listed order, not in the order they
      // were declared above.
      PropertyDescriptor[] pds = new PropertyDescriptor[] {activations, aveRMSError, lastRMSError, maxRMSError, error, learnRate, momentum, netArchitecture, numHidden, numInputs,
          numOutputs, feedbackType, explicitErrorMode, adaptLearnRate, symmetricActFunction, epochUpdate, numUnits, netEpoch, numWeights, netRecInx, teach, threshold, tolerance, weights,
          perturbances, wgtDeriv, percentCorrect, percentIncorrect, percentUnknown, badPatRatio, basisFunction, allWidths, normalized, autoCenter, winner, winnerAct, trainingKMapNet};

      return pds;
    }
    catch (IntrospectionException ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * SimpleBeanInfo.loadImage resolves each file name as a resource next to this class. The
   * monochrome names are null, so both mono sizes and any unknown icon type return null.
   */
  public Image getIcon(int iconType) {
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
        return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
        return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16:
        return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
        return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
      default:
        return null;
    }
  }

  /**
   * The superclass's BeanInfo is returned as additional information, so inherited properties and
   * events are merged in. Introspector gives the descriptors in this class precedence over the
   * additional ones. An IntrospectionException is printed, and null is returned.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    Class superClass = beanClass.getSuperclass();
    try {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
      BeanInfo[] bi = new BeanInfo[] {superBeanInfo};
      return bi;
    }
    catch (IntrospectionException ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an Error, so it can be used in field
   * initializers, which cannot throw checked exceptions.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
