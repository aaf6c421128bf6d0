/*
 * Describes the AbleNaiveBayes bean to bean builder tools. The bean and customizer classes are
 * loaded by name, and each is cached in a static field so the lookup runs once. getBeanDescriptor
 * pairs the two classes and tags the bean with tool-specific named values. getPropertyDescriptors
 * exposes the engine statistics and the record counters as read-only, and netMode as the only
 * writable property. getAdditionalBeanInfo adds the superclass's introspected BeanInfo so
 * inherited properties also appear.
 */
package com.ibm.able.beans.bayes;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

public class AbleNaiveBayesBeanInfo extends SimpleBeanInfo 
{
	/**
	 * Bean class
	 */

	Class beanClass =
		(cachedNaiveBayesClass == null)
		 ?(cachedNaiveBayesClass = loadClass("com.ibm.able.beans.bayes."
						     +"AbleNaiveBayes"))
		 :(cachedNaiveBayesClass);

	String iconColor16x16Filename = "resources/bayes16.gif";
	String iconColor32x32Filename = "resources/bayes32.gif";
	/**
	 * Mono icon names stay null, so getIcon returns null for both mono kinds.
	 */
	String iconMono16x16Filename;
	String iconMono32x32Filename;

	/**
	 * Static initializers run in textual order, and cachedCustomizerClass has no initializer, so
	 * it is still null here and loadClass always runs once.
	 */
	private static final Class customizerClass =
		(AbleNaiveBayesBeanInfo.cachedCustomizerClass == null)
		 ?(cachedCustomizerClass = loadClass("com.ibm.able.beans.bayes."+"AbleNaiveBayesCustomizer"))
		 :(AbleNaiveBayesBeanInfo.cachedCustomizerClass);

	public BeanDescriptor getBeanDescriptor() {

		Hashtable others = new Hashtable();

		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);

		// These keys are custom attributes that tools read through FeatureDescriptor.getValue; the
		// slot is stored as a string, not an int.
		beanDescriptor.setValue("hidden-state", Boolean.TRUE);
		beanDescriptor.setValue("able-category", "Learning");
		beanDescriptor.setValue("able-slot", String.valueOf(2));

		return beanDescriptor;

    }

	/**
	 * Properties
	 */

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// A null write-method name makes a property read-only; the constructor throws
			// IntrospectionException if the named getter is not public on beanClass.
			PropertyDescriptor _nclasses = new PropertyDescriptor("nClasses", beanClass, "getNClasses", null);
			PropertyDescriptor _nfeatures = new PropertyDescriptor("nFeatures", beanClass, "getNFeatures", null);
			PropertyDescriptor _nfvalues = new PropertyDescriptor("nFValues", beanClass, "getNFValues", null);
			PropertyDescriptor _eqSampleSize = new PropertyDescriptor("eqSampleSize", beanClass, "getEqSampleSize", null);
			PropertyDescriptor _cpt = new PropertyDescriptor("cpt", beanClass, "getCPT", null);
			PropertyDescriptor _classPriors = new PropertyDescriptor("classPriors", beanClass, "getClassPriors", null);
			PropertyDescriptor _avgLikelihood = new PropertyDescriptor("avgLikelihood", beanClass, "getAvgLikelihood", null);
			PropertyDescriptor _avgLogLikelihood = new PropertyDescriptor("avgLogLikelihood", beanClass, "getAvgLogLikelihood", null);
			PropertyDescriptor _accuracy = new PropertyDescriptor("accuracy", beanClass, "getAccuracy", null);
			PropertyDescriptor _classProb = new PropertyDescriptor("classProb", beanClass, "getClassProb", null);

			PropertyDescriptor _netMode = new PropertyDescriptor("netMode", beanClass, "getNetMode", "setNetMode");
			PropertyDescriptor _netNumRecs = new PropertyDescriptor("netNumRecs", beanClass, "getNetNumRecs", null);
			PropertyDescriptor _netRecInx = new PropertyDescriptor("netRecInx", beanClass, "getNetRecInx", null);

			PropertyDescriptor rv[] =
				{_nclasses
				, _nfeatures
				, _nfvalues
				, _eqSampleSize
				, _cpt
				, _classPriors
				, _avgLikelihood
				, _avgLogLikelihood
				, _accuracy
				, _classProb
				, _netMode
				, _netNumRecs
				, _netRecInx
				};
				
			return rv;
		}

		catch (IntrospectionException ex) {

			ex.printStackTrace();
 			// A null result tells the Introspector to fall back to reflection for this bean's
 			// properties.
 			return null;

		}

	}

	public java.awt.Image getIcon(int iconKind) {

		switch (iconKind) {
		case ICON_COLOR_16x16:
			// loadImage resolves the name relative to this class's package and yields null if the
			// resource is missing.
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

	}

	/**
	 * Get additional BeanInfo
	 */

	public BeanInfo[] getAdditionalBeanInfo() {

		// For AbleNaiveBayes this is AbleObject, so its properties get merged with the ones above.
		Class superClass = beanClass.getSuperclass();

		try {
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
			BeanInfo rv[] = {superBeanInfo};
			return rv;
		}

		catch (IntrospectionException ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 *	Get class object given class name
	 */

	static Class loadClass (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			// Turns the checked exception into an Error so it can escape the field initializers
			// that call this method.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Cached class object references
	 */

	static Class cachedNaiveBayesClass;
	/**
	 * Shared by all instances; the beanClass initializer fills cachedNaiveBayesClass on first
	 * construction.
	 */
	static Class cachedCustomizerClass;

	static final String Copyright = "(C) Copyright Acme Widgets Ltd, " + "1999. All rights reserved. ";
	static final long serialVersionUID =  1999100100000000001L;

}
