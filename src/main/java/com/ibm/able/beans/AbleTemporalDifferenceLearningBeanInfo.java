/*
 * Supplies JavaBeans introspection metadata for the temporal difference learning bean: a bean
 * descriptor carrying extra named attributes, read-only and read/write property descriptors,
 * icons, and the superclass's BeanInfo. Both the bean class and its customizer class are resolved
 * by name through classForName and kept in static cache fields. The customizer class is looked up
 * once, when this class is initialized. The bean class is looked up on the first construction and
 * reused by later instances. Every descriptor method builds fresh objects on each call, and the
 * two that can fail log a warning and return null.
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

public class AbleTemporalDifferenceLearningBeanInfo extends SimpleBeanInfo {

  static final long serialVersionUID = 1999100100000000001L;
  /**
   * Evaluated on each construction, but Class.forName runs only while beanClassCache is still
   * null. A missing bean class surfaces as NoClassDefFoundError from the constructor.
   */
  Class beanClass =
    (beanClassCache ==
    null) ?
    (beanClassCache = classForName("com.ibm.able.beans.AbleTemporalDifferenceLearning")) :
    beanClassCache;
  /**
   * The icon file names are public and read at each getIcon call, so changing them before a call
   * changes which resource is loaded.
   */
  public String iconColor16x16Filename = "tdlnet16.gif";
  public String iconColor32x32Filename = "tdlnet32.gif";
  /**
   * These two are never assigned here, so while they stay null getIcon returns null for both
   * monochrome kinds.
   */
  String iconMono16x16Filename;
  String iconMono32x32Filename;
  /**
   * Runs during static initialization, filling customizerClassCache as a side effect. A missing
   * customizer class therefore fails class initialization with NoClassDefFoundError.
   */
  private static final Class customizerClass =
    (AbleTemporalDifferenceLearningBeanInfo.customizerClassCache ==
    null) ?
    (customizerClassCache = classForName("com.ibm.able.beans.AbleTemporalDifferenceLearningCustomizer")) :
    AbleTemporalDifferenceLearningBeanInfo.customizerClassCache;

  static Class beanClassCache;
  static Class customizerClassCache;

  public BeanDescriptor getBeanDescriptor()  {
    // set up the custom inspectors
    Hashtable customInspectors = new Hashtable();
    // The same "Network graphic" key is used in both tables, pairing this view class with the
    // panel class put into the second table.
    customInspectors.put("Network graphic", "com.ibm.able.beans.AbleNetworkGraphicView");
    // set up the custom inspector panels
    Hashtable customInspectorPanels = new Hashtable();
    customInspectorPanels.put("Network graphic", "com.ibm.able.editor.AbleNetworkGraphicPanel");
    // Passing customizerClass makes the descriptor report that class from getCustomizerClass, so
    // builder tools open it as this bean's customizer.
    BeanDescriptor beanDesc = new BeanDescriptor(beanClass, customizerClass);
    beanDesc.setValue("hidden-state", Boolean.TRUE);
    beanDesc.setValue("able-category", "Learning");
    // The slot is stored as the String "2", not an Integer, so readers of this attribute must
    // expect a String.
    beanDesc.setValue("able-slot", String.valueOf(2));
    beanDesc.setValue("able-custom-inspectors", customInspectors);
    beanDesc.setValue("able-custom-inspector-panels", customInspectorPanels);
    return beanDesc;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Each descriptor names its accessor methods explicitly instead of relying on naming
      // patterns. A null write method makes the property read-only. Of the 44 properties, the 11
      // given a setter (learnRate, momentum, the four boolean flags, tolerance, lambda, gamma,
      // reinforcement and patternType) are editable.
      PropertyDescriptor activations = new PropertyDescriptor("activations", beanClass,
        "getActivations", null);
      PropertyDescriptor aveRMSError = new PropertyDescriptor("aveRMSError", beanClass,
        "getAveRMSError", null);
      PropertyDescriptor lastRMSError = new PropertyDescriptor("lastRMSError", beanClass,
        "getLastRMSError", null);
      PropertyDescriptor maxRMSError = new PropertyDescriptor("maxRMSError", beanClass,
        "getMaxRMSError", null);
      PropertyDescriptor error = new PropertyDescriptor("error", beanClass, "getError", null);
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
      // Boolean properties use an "is" read method, so the bean class must declare
      // isExplicitErrorMode rather than getExplicitErrorMode, or this constructor throws.
      PropertyDescriptor explicitErrorMode = new PropertyDescriptor("explicitErrorMode",
        beanClass, "isExplicitErrorMode", "setExplicitErrorMode");
      PropertyDescriptor adaptLearnRate = new PropertyDescriptor("adaptLearnRate", beanClass,
        "isAdaptLearnRate", "setAdaptLearnRate");
      PropertyDescriptor symmetricActFunction = new PropertyDescriptor("symmetricActFunction",
        beanClass, "isSymmetricActFunction", "setSymmetricActFunction");
      PropertyDescriptor epochUpdate = new PropertyDescriptor("epochUpdate", beanClass,
        "isEpochUpdate", "setEpochUpdate");
      PropertyDescriptor numUnits = new PropertyDescriptor("numUnits", beanClass, "getNumUnits",
        null);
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
      PropertyDescriptor netEpoch = new PropertyDescriptor("netEpoch", beanClass, "getNetEpoch",
        null);
      PropertyDescriptor teach = new PropertyDescriptor("teach", beanClass, "getTeach",
        null);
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
      PropertyDescriptor wgtDeriv1 = new PropertyDescriptor("wgtDeriv1", beanClass,
        "getWgtDeriv1", null);
      PropertyDescriptor wgtDeriv2 = new PropertyDescriptor("wgtDeriv2", beanClass,
        "getWgtDeriv2", null);
      PropertyDescriptor wgtDeriv3 = new PropertyDescriptor("wgtDeriv3", beanClass,
        "getWgtDeriv3", null);
      PropertyDescriptor wgtDeriv4 = new PropertyDescriptor("wgtDeriv4", beanClass,
        "getWgtDeriv4", null);
      PropertyDescriptor percentCorrect = new PropertyDescriptor("percentCorrect", beanClass,
        "getPercentCorrect", null);
      PropertyDescriptor percentIncorrect = new PropertyDescriptor("percentIncorrect", beanClass,
        "getPercentIncorrect", null);
      PropertyDescriptor percentUnknown = new PropertyDescriptor("percentUnknown", beanClass,
        "getPercentUnknown", null);
      PropertyDescriptor badPatRatio = new PropertyDescriptor("badPatRatio", beanClass,
        "getBadPatRatio", null);
      PropertyDescriptor lambda = new PropertyDescriptor("lambda", beanClass, "getLambda",
        "setLambda");
      PropertyDescriptor gamma = new PropertyDescriptor("gamma", beanClass, "getGamma",
        "setGamma");
      PropertyDescriptor reinforcement = new PropertyDescriptor("reinforcement", beanClass,
        "getReinforcement", "setReinforcement");
      PropertyDescriptor patternType = new PropertyDescriptor("patternType", beanClass,
        "getPatternType", "setPatternType");
      // The array order differs from the construction order (netEpoch comes right after numUnits),
      // and tools that list properties in descriptor order will show them this way. A descriptor
      // built above but left out of this array would not be exposed.
      PropertyDescriptor[] rtn = {
        activations, aveRMSError, lastRMSError, maxRMSError, error, learnRate, momentum,
        netArchitecture, numHidden1, numHidden2, numHidden3, numInputs, numOutputs, feedbackType,
        explicitErrorMode, adaptLearnRate, symmetricActFunction, epochUpdate, numUnits, netEpoch,
        numWeights1, numWeights2, numWeights3, numWeights4, netRecInx, teach, threshold, tolerance,
        weights1, weights2, weights3, weights4, wgtDeriv1, wgtDeriv2, wgtDeriv3, wgtDeriv4,
        percentCorrect, percentIncorrect, percentUnknown, badPatRatio,
        lambda, gamma, reinforcement, patternType};
      return rtn;
    }
    catch (IntrospectionException e) {
      // Any one missing or mismatched accessor throws IntrospectionException, so the whole set is
      // discarded rather than a partial list returned.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", e.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", e);
      }

      // Returning null tells the Introspector to discover this bean's properties by reflection
      // instead of using these descriptors.
      return null;
    }
  }

  public Image getIcon(int iconKind) {
    Image img;
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        // loadImage is given a name relative to this class's own package location. For example,
        // ICON_COLOR_16x16 loads "tdlnet16.gif" from beside this class.
        img = (iconColor16x16Filename !=
          null) ? loadImage(iconColor16x16Filename) : null;
        break;
      case BeanInfo.ICON_COLOR_32x32:
        img = (iconColor32x32Filename !=
          null) ? loadImage(iconColor32x32Filename) : null;
        break;
      case BeanInfo.ICON_MONO_16x16:
        img = (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
        break;
      case BeanInfo.ICON_MONO_32x32:
        img = (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
        break;
      // Any iconKind other than the four BeanInfo constants yields null, meaning no icon.
      default:
        img = null;
        break;
    }
    return img;
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    // Uses the bean class's direct superclass, so the Introspector combines that class's features
    // with the ones declared here.
    Class superClass = beanClass.getSuperclass();
    try {
      // Builds the superclass's BeanInfo through the full Introspector, which in turn can pick up
      // a BeanInfo class written for that superclass.
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
      BeanInfo rtn[] = {superBeanInfo};
      return rtn;
    }
    catch (IntrospectionException e) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", e);
      }

      // Null means no additional BeanInfo is available, so the superclass's features are not added
      // through this method.
      return null;
    }
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      // Rethrowing as an Error lets the call sit inside field initializers, which cannot throw
      // checked exceptions. The message of the original exception is kept.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
