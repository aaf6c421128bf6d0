/*
 * Supplies JavaBeans introspection data for AbleRadialBasisFunctionNet, so a builder tool reads a
 * prepared description through the BeanInfo methods instead of analysing the class alone.
 * getBeanDescriptor links the bean to its customizer and attaches extra named attributes,
 * including two tables that pair an inspector label with a view class and a panel class.
 * getPropertyDescriptors lists the exposed properties, and getAdditionalBeanInfo adds the
 * superclass's bean info. Both methods log an IntrospectionException and return null instead of
 * throwing it.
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
 * The AbleRadialBasisFunctionNetBeanInfo class provides bean information about
 * the AbleRadialBasisFunctionNet class.
 */

public class AbleRadialBasisFunctionNetBeanInfo extends SimpleBeanInfo {
  protected static final long serialVersionUID = 1999100100000000001L;

  /**
   * Every descriptor and the superclass lookup are built against this class, so the getter and
   * setter names below must exist on it.
   */
  Class beanClass = AbleRadialBasisFunctionNet.class;
  /**
   * Each file name is handed to loadImage, which resolves it as a resource relative to this class;
   * a null name makes getIcon return null for that icon type.
   */
  public String iconColor16x16Filename  = "rbfnet16.gif";
  public String iconColor32x32Filename  = "rbfnet32.gif";
  /**
   * These stay null, so the monochrome cases in getIcon always return null.
   */
  String iconMono16x16Filename;
  String iconMono32x32Filename;

  /**
   * Passed into the BeanDescriptor so a tool that edits the bean opens this customizer class.
   */
  private static final Class customizerClass = AbleRadialBasisFunctionNetCustomizer.class;

  public BeanDescriptor getBeanDescriptor() {

    // Both tables use the same "Network graphic" key, so an inspector view and its panel can be
    // matched by label; the values are fully qualified class names held as strings, not Class
    // objects.
    Hashtable customInspectorClasses = new Hashtable();
    customInspectorClasses.put("Network graphic", "com.ibm.able.beans.AbleNetworkGraphicView");
    Hashtable customInspectorPanelClasses = new Hashtable();
    customInspectorPanelClasses.put("Network graphic", "com.ibm.able.editor.AbleNetworkGraphicPanel");

    BeanDescriptor beanDescriptor = new BeanDescriptor( beanClass, customizerClass);
    beanDescriptor.setValue("hidden-state", Boolean.TRUE);
    // The "able-" keys are values specific to this framework; the slot number is stored as the
    // String "2", not as an Integer.
    beanDescriptor.setValue("able-category", "Learning");
    beanDescriptor.setValue("able-slot", String.valueOf(2));
    beanDescriptor.setValue("able-custom-inspectors", customInspectorClasses);
    beanDescriptor.setValue("able-custom-inspector-panels", customInspectorPanelClasses);
    return beanDescriptor;
  } // getBeanDescriptor()

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // A null write-method name makes the property read-only. If a named getter or setter is
      // missing or has the wrong signature, the constructor throws IntrospectionException and the
      // whole method falls through to the catch.
      PropertyDescriptor activations            = new PropertyDescriptor("activations", beanClass, "getActivations", null);
      PropertyDescriptor aveRMSError            = new PropertyDescriptor("aveRMSError", beanClass, "getAveRMSError", null);
      PropertyDescriptor lastRMSError           = new PropertyDescriptor("lastRMSError", beanClass, "getLastRMSError", null);
      PropertyDescriptor maxRMSError            = new PropertyDescriptor("maxRMSError", beanClass, "getMaxRMSError", null);
      PropertyDescriptor error                  = new PropertyDescriptor("error", beanClass, "getError", null);
      PropertyDescriptor learnRate              = new PropertyDescriptor("learnRate", beanClass, "getLearnRate", "setLearnRate");
      PropertyDescriptor momentum               = new PropertyDescriptor("momentum", beanClass, "getMomentum", "setMomentum");
      PropertyDescriptor netArchitecture        = new PropertyDescriptor("netArchitecture", beanClass, "getNetArchitecture", null);
      PropertyDescriptor numHidden              = new PropertyDescriptor("numHidden", beanClass, "getNumHidden", null);
      PropertyDescriptor numInputs              = new PropertyDescriptor("numInputs", beanClass, "getNumInputs", null);
      PropertyDescriptor numOutputs             = new PropertyDescriptor("numOutputs", beanClass, "getNumOutputs", null);
      PropertyDescriptor feedbackType           = new PropertyDescriptor("feedbackType", beanClass, "getFeedbackType", null);
      // Boolean properties name an "is" getter. Giving the method name explicitly means the
      // descriptor uses exactly that method rather than relying on the default naming.
      PropertyDescriptor explicitErrorMode      = new PropertyDescriptor("explicitErrorMode", beanClass, "isExplicitErrorMode", "setExplicitErrorMode");
      PropertyDescriptor adaptLearnRate         = new PropertyDescriptor("adaptLearnRate", beanClass, "isAdaptLearnRate", "setAdaptLearnRate");
      PropertyDescriptor symmetricActFunction   = new PropertyDescriptor("symmetricActFunction", beanClass, "isSymmetricActFunction", "setSymmetricActFunction");
      PropertyDescriptor epochUpdate            = new PropertyDescriptor("epochUpdate", beanClass, "isEpochUpdate", "setEpochUpdate");

      PropertyDescriptor numUnits               = new PropertyDescriptor("numUnits", beanClass, "getNumUnits", null);
      PropertyDescriptor numWeights             = new PropertyDescriptor("numWeights", beanClass, "getNumWeights", null);
      PropertyDescriptor netRecInx              = new PropertyDescriptor("netRecInx", beanClass, "getNetRecInx", null);
      PropertyDescriptor netEpoch               = new PropertyDescriptor("netEpoch", beanClass, "getNetEpoch", null);
      PropertyDescriptor teach                  = new PropertyDescriptor("teach", beanClass, "getTeach", null);
      PropertyDescriptor threshold              = new PropertyDescriptor("threshold", beanClass, "getThreshold", null);
      PropertyDescriptor tolerance              = new PropertyDescriptor("tolerance", beanClass, "getTolerance", "setTolerance");
      PropertyDescriptor weights                = new PropertyDescriptor("weights", beanClass, "getWeights", null);
      PropertyDescriptor centers                = new PropertyDescriptor("centers", beanClass, "getCenters", null);
      PropertyDescriptor wgtDeriv               = new PropertyDescriptor("wgtDeriv", beanClass, "getWgtDeriv", null);
      PropertyDescriptor percentCorrect         = new PropertyDescriptor("percentCorrect", beanClass, "getPercentCorrect", null);
      PropertyDescriptor percentIncorrect       = new PropertyDescriptor("percentIncorrect", beanClass, "getPercentIncorrect", null);
      PropertyDescriptor percentUnknown         = new PropertyDescriptor("percentUnknown", beanClass, "getPercentUnknown", null);
      PropertyDescriptor badPatRatio            = new PropertyDescriptor("badPatRatio", beanClass, "getBadPatRatio", null);
      PropertyDescriptor basisFunction          = new PropertyDescriptor("basisFunction", beanClass, "getBasisFunction", "setBasisFunction");
      PropertyDescriptor allWidths              = new PropertyDescriptor("allWidths", beanClass, "getAllWidths", null);
      PropertyDescriptor normalized             = new PropertyDescriptor("normalized", beanClass, "isNormalized", "setNormalized");
      PropertyDescriptor autoCenter             = new PropertyDescriptor("autoCenter", beanClass, "getAutoCenter", "setAutoCenter");
      PropertyDescriptor winner                 = new PropertyDescriptor("winner", beanClass, "getWinner", null);
      PropertyDescriptor winnerAct              = new PropertyDescriptor("winnerAct", beanClass, "getWinnerAct", null);
      PropertyDescriptor trainingKMapNet        = new PropertyDescriptor("trainingKMapNet", beanClass, "getTrainingKMapNet", null);

      // Tools see the properties in this array order, which differs slightly from the declaration
      // order above; for example, netEpoch comes before numWeights.
      PropertyDescriptor[] pd = {
        activations,
        aveRMSError,
        lastRMSError,
        maxRMSError, 
        error,    
        learnRate,
        momentum,        
        netArchitecture,
        
        numHidden,                 
        numInputs,                       
        numOutputs, 
        feedbackType,
        explicitErrorMode,
        adaptLearnRate,
        symmetricActFunction,
        epochUpdate,
        
        numUnits,                    
        netEpoch, 
        numWeights,            
        netRecInx,                 
        teach,                     
        threshold,                         
        tolerance,                         
        weights,                         
        centers,                         
        wgtDeriv,                         
        percentCorrect,                         
        percentIncorrect,                         
        percentUnknown,
        badPatRatio,
        basisFunction,
        allWidths,
        normalized,
        autoCenter,
        winner,
        winnerAct,
        trainingKMapNet
      };
      return pd;
    }
    catch (IntrospectionException x) {
      // Returning null here follows the BeanInfo contract. The Introspector then derives the
      // properties by automatic analysis, so no property is lost even when one descriptor fails.
      // The stack trace is written only when trace logging is active.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", x.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", x);
      return null;
    }
  } // getPropertyDescriptors()
  
  /**
   * Gets the bean's icon for the given icon type.
   */
  public Image getIcon(int iconType) {
    // The four cases are the icon type constants inherited from BeanInfo; any other value yields
    // null.
    switch (iconType) {
      case ICON_COLOR_16x16:
        return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
      case ICON_COLOR_32x32:
        return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
      case ICON_MONO_16x16:
        return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
      case ICON_MONO_32x32:
        return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
      default:
        return null;
    }
  } // getIcon()

  /**
   * Introspector.getBeanInfo on the superclass lets its properties and features appear together
   * with the ones declared here without listing them again.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // The empty array is replaced by a one-element array before the lookup, so the method returns
    // either a single entry or null. It never returns the empty array.
    BeanInfo[] beanInfo = new BeanInfo[0];
    // The qualified this refers to the same instance as a plain this, because this class is not
    // nested.
    Class superClass = AbleRadialBasisFunctionNetBeanInfo.this.beanClass.getSuperclass();
    try {
      beanInfo = new BeanInfo[1];
      beanInfo[0] = Introspector.getBeanInfo(superClass);
    }
    catch (IntrospectionException x) {
      // On failure the warning is logged and null is returned, which means no additional bean info
      // rather than an empty set.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", x.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", x);
      return null;
    }
    return beanInfo;
  } // getAdditionalBeanInfo()
  
  private static String Copyright() {
    return( "(C) Copyright IBM Corporation 1999, 2005." );
  } // Copyright()
} // AbleRadialBasisFunctionNetBeanInfo
