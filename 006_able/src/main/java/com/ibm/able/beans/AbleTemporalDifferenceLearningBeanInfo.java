/*
 * Describes AbleTemporalDifferenceLearning to JavaBeans introspection. It supplies a bean
 * descriptor that names the customizer class and holds Able-specific attributes, an explicit list
 * of properties, the color icons, and the superclass's BeanInfo so that inherited properties are
 * merged in. Both classes are resolved by name through loadClass when the BeanInfo initializes,
 * and a missing class surfaces as NoClassDefFoundError at that point. A property passed a null
 * setter name is exposed as read-only.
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

/**
 *  This representing Bean Info supplementary information.  We use this
 *  to expose internal properties and specify which ones should be exposed
 *  in an OAV customization.
 */
public class AbleTemporalDifferenceLearningBeanInfo extends SimpleBeanInfo
{
	/**
	 * Version ID for serialization.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	/**
	 * beanClass is loaded for each instance, while customizerClass is loaded once when the class
	 * initializes. The property descriptors and getAdditionalBeanInfo both depend on beanClass.
	 */
	Class beanClass = loadClass("com.ibm.able.beans.AbleTemporalDifferenceLearning");
	String iconColor16x16Filename = "tdlnet16.gif";
	String iconColor32x32Filename = "tdlnet32.gif";
	/**
	 * The mono icon names are never assigned, so getIcon returns null for the two mono kinds.
	 */
	String iconMono16x16Filename;
	String iconMono32x32Filename;
	private static final Class customizerClass = loadClass("com.ibm.able.beans.AbleTemporalDifferenceLearningCustomizer");

	/**
	 *  describe the bean according to this bean info
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		// Maps a display name to the class name of a custom inspector and is stored below under
		// the able-custom-inspectors key.
		Hashtable map = new Hashtable();
            	map.put("Network graphic", "com.ibm.able.beans.AbleNetworkGraphicView");
		BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
		bd.setValue("hidden-state", Boolean.TRUE);
		bd.setValue("able-category", "Learning");
		// The slot number is stored as the string "2", not as an Integer.
		bd.setValue("able-slot", String.valueOf(2));
		bd.setValue("able-custom-inspectors", map);
		return bd;
	}

	/**
	 *  What properties should go in the main inspector
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
    			// A null write-method name makes the property read-only, so activations can only
    			// be read, while learnRate has both a getter and a setter. If any named method is
    			// missing from beanClass, the constructor throws IntrospectionException and the
    			// whole list is lost.
    			PropertyDescriptor _activations = new PropertyDescriptor("activations", beanClass, "getActivations", null);
			PropertyDescriptor _aveRMSError = new PropertyDescriptor("aveRMSError", beanClass, "getAveRMSError", null);
			PropertyDescriptor _lastRMSError = new PropertyDescriptor("lastRMSError", beanClass, "getLastRMSError", null);
			PropertyDescriptor _maxRMSError = new PropertyDescriptor("maxRMSError", beanClass, "getMaxRMSError", null);
			PropertyDescriptor _error = new PropertyDescriptor("error", beanClass, "getError", null);
			PropertyDescriptor _learnRate = new PropertyDescriptor("learnRate", beanClass, "getLearnRate", "setLearnRate");
			PropertyDescriptor _momentum = new PropertyDescriptor("momentum", beanClass, "getMomentum", "setMomentum");
			PropertyDescriptor _netArchitecture = new PropertyDescriptor("netArchitecture", beanClass, "getNetArchitecture", null);
			PropertyDescriptor _numHidden1 = new PropertyDescriptor("numHidden1", beanClass, "getNumHidden1", null);
			PropertyDescriptor _numHidden2 = new PropertyDescriptor("numHidden2", beanClass, "getNumHidden2", null);
			PropertyDescriptor _numHidden3 = new PropertyDescriptor("numHidden3", beanClass, "getNumHidden3", null);
			PropertyDescriptor _numInputs = new PropertyDescriptor("numInputs", beanClass, "getNumInputs", null);
			PropertyDescriptor _numOutputs = new PropertyDescriptor("numOutputs", beanClass, "getNumOutputs", null);
			PropertyDescriptor _feedbackType = new PropertyDescriptor("feedbackType", beanClass, "getFeedbackType", null);
			// Boolean properties name their is-prefixed getters explicitly, for example
			// isExplicitErrorMode.
			PropertyDescriptor _explicitErrorMode = new PropertyDescriptor("explicitErrorMode", beanClass, "isExplicitErrorMode", "setExplicitErrorMode");
			PropertyDescriptor _adaptLearnRate = new PropertyDescriptor("adaptLearnRate", beanClass, "isAdaptLearnRate", "setAdaptLearnRate");
			PropertyDescriptor _symmetricActFunction = new PropertyDescriptor("symmetricActFunction", beanClass, "isSymmetricActFunction", "setSymmetricActFunction");
			PropertyDescriptor _epochUpdate = new PropertyDescriptor("epochUpdate", beanClass, "isEpochUpdate", "setEpochUpdate");
			PropertyDescriptor _numUnits = new PropertyDescriptor("numUnits", beanClass, "getNumUnits", null);
			PropertyDescriptor _numWeights1 = new PropertyDescriptor("numWeights1", beanClass, "getNumWeights1", null);
			PropertyDescriptor _numWeights2 = new PropertyDescriptor("numWeights2", beanClass, "getNumWeights2", null);
			PropertyDescriptor _numWeights3 = new PropertyDescriptor("numWeights3", beanClass, "getNumWeights3", null);
			PropertyDescriptor _numWeights4 = new PropertyDescriptor("numWeights4", beanClass, "getNumWeights4", null);
			PropertyDescriptor _netRecInx = new PropertyDescriptor("netRecInx", beanClass, "getNetRecInx", null);
			PropertyDescriptor _netEpoch = new PropertyDescriptor("netEpoch", beanClass, "getNetEpoch", null);
			PropertyDescriptor _teach = new PropertyDescriptor("teach", beanClass, "getTeach", null);
			PropertyDescriptor _threshold = new PropertyDescriptor("threshold", beanClass, "getThreshold", null);
			PropertyDescriptor _tolerance = new PropertyDescriptor("tolerance", beanClass, "getTolerance", "setTolerance");
			PropertyDescriptor _weights1 = new PropertyDescriptor("weights1", beanClass, "getWeights1", null);
			PropertyDescriptor _weights2 = new PropertyDescriptor("weights2", beanClass, "getWeights2", null);
			PropertyDescriptor _weights3 = new PropertyDescriptor("weights3", beanClass, "getWeights3", null);
			PropertyDescriptor _weights4 = new PropertyDescriptor("weights4", beanClass, "getWeights4", null);
			PropertyDescriptor _wgtDeriv1 = new PropertyDescriptor("wgtDeriv1", beanClass, "getWgtDeriv1", null);
			PropertyDescriptor _wgtDeriv2 = new PropertyDescriptor("wgtDeriv2", beanClass, "getWgtDeriv2", null);
			PropertyDescriptor _wgtDeriv3 = new PropertyDescriptor("wgtDeriv3", beanClass, "getWgtDeriv3", null);
			PropertyDescriptor _wgtDeriv4 = new PropertyDescriptor("wgtDeriv4", beanClass, "getWgtDeriv4", null);
			PropertyDescriptor _percentCorrect = new PropertyDescriptor("percentCorrect", beanClass, "getPercentCorrect", null);
			PropertyDescriptor _percentIncorrect = new PropertyDescriptor("percentIncorrect", beanClass, "getPercentIncorrect", null);
			PropertyDescriptor _percentUnknown = new PropertyDescriptor("percentUnknown", beanClass, "getPercentUnknown", null);
			PropertyDescriptor _badPatRatio = new PropertyDescriptor("badPatRatio", beanClass, "getBadPatRatio", null);
			PropertyDescriptor _lambda = new PropertyDescriptor("lambda", beanClass, "getLambda", "setLambda");
			PropertyDescriptor _gamma = new PropertyDescriptor("gamma", beanClass, "getGamma", "setGamma");
			PropertyDescriptor _reinforcement = new PropertyDescriptor("reinforcement", beanClass, "getReinforcement", "setReinforcement");
			PropertyDescriptor _patternType = new PropertyDescriptor("patternType", beanClass, "getPatternType", "setPatternType");

			// Every descriptor built above appears exactly once in this array.
			PropertyDescriptor result[] =
				{
					_activations, _aveRMSError, _lastRMSError, _maxRMSError, _error, _learnRate, _momentum, _netArchitecture, _numHidden1,
					_numHidden2, _numHidden3, _numInputs, _numOutputs, _feedbackType, _explicitErrorMode, _adaptLearnRate, _symmetricActFunction,
					_epochUpdate, _numUnits, _netEpoch, _numWeights1, _numWeights2, _numWeights3, _numWeights4, _netRecInx, _teach, _threshold, _tolerance,
					_weights1, _weights2, _weights3, _weights4, _wgtDeriv1, _wgtDeriv2, _wgtDeriv3, _wgtDeriv4, _percentCorrect, _percentIncorrect,
					_percentUnknown, _badPatRatio, _lambda, _gamma, _reinforcement, _patternType
				};

			return result;
		}
		catch (IntrospectionException ex)
		{
			ex.printStackTrace();
			// Returning null from getPropertyDescriptors tells the Introspector to fall back to
			// plain reflection, so one bad descriptor replaces this curated list with the
			// automatic one.
			return null;
		}
	}

	/**
	 *  Get the icon for this bean
	 */
	public java.awt.Image getIcon(int iconKind)
	{
		// Each icon kind maps to a file name that loadImage resolves as a resource relative to
		// this class. A kind with no file name, or an unknown kind, yields null.
		switch (iconKind)
		{
			case BeanInfo.ICON_COLOR_16x16 :
				return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
			case BeanInfo.ICON_COLOR_32x32 :
				return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
			case BeanInfo.ICON_MONO_16x16 :
				return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
			case BeanInfo.ICON_MONO_32x32 :
				return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
		}
		return null;
	}

	/**
	 *  Find the base class information about the bean
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		// Wrapping the superclass's BeanInfo as additional info lets inherited properties appear
		// alongside the ones listed here. On IntrospectionException, null is returned and no
		// additional info is supplied.
		Class superclass = beanClass.getSuperclass();
		try
		{
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
			BeanInfo result[] = new BeanInfo[1];
			result[0] = superBeanInfo;
			return result;
		}
		catch (IntrospectionException ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 *  Load a class by name
	 */
	static Class loadClass(String className)
	{
		try
		{
			// Converting the checked ClassNotFoundException into an Error lets this method be used
			// in field initializers, which cannot throw checked exceptions.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
