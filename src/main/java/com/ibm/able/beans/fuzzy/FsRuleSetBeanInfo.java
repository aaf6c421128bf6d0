/*
 * Describes FsRuleSet to JavaBeans introspection. It adds the superclass's bean info, a customizer
 * class, a table of named custom inspectors, icons and fourteen bound property descriptors. The
 * bean class and the customizer class are both resolved through loadClass and cached in static
 * fields. The customizer class is looked up while this class is being initialized, so if that
 * class is missing, loading FsRuleSetBeanInfo itself fails. Six properties name a setter and are
 * writable: AlphaCut, the correlation, defuzzify and inference methods, RuntimeSensors and
 * RuntimeEffectors. The rest are read-only.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

public class FsRuleSetBeanInfo extends SimpleBeanInfo {

	/**
	 * The first instance fills the static cache, and later instances reuse that Class object.
	 */
	Class beanClass = beanClass = (fsRuleSetClass == null) ? (fsRuleSetClass = loadClass("com.ibm.able.beans.fuzzy.FsRuleSet")) : fsRuleSetClass;

	static java.lang.Class fsRuleSetClass;

	/**
	 * This field is static and final, so its initializer runs once, at class initialization,
	 * before any descriptor is built.
	 */
	private final static java.lang.Class customizerClass = (FsRuleSetBeanInfo.fsRuleSetEditorClass == null) ? (FsRuleSetBeanInfo.fsRuleSetEditorClass = loadClass("com.ibm.able.beans.fuzzy.FsRuleSetEditor")) : FsRuleSetBeanInfo.fsRuleSetEditorClass;

	static java.lang.Class fsRuleSetEditorClass;

	public BeanInfo[] getAdditionalBeanInfo() {
		// The superclass's BeanInfo is returned as additional info, so its features are merged
		// with the ones described here.
		Class superClass = beanClass.getSuperclass();
		BeanInfo aSuperClass;
		try {
			aSuperClass = Introspector.getBeanInfo(superClass);
			BeanInfo[] theSubBeans = new BeanInfo[] { aSuperClass };
			return theSubBeans;
		} catch (IntrospectionException e) {
			e.printStackTrace();
			// If introspecting the superclass fails, null is returned and no additional bean info
			// is merged.
			return null;
			}
	}
	public BeanDescriptor getBeanDescriptor() {
		// This table maps a display name to an inspector class name. It is attached to the
		// descriptor under the able-custom-inspectors attribute.
		Hashtable inspectorHash = new Hashtable();
		inspectorHash.put("Fuzzy Set Inspector", "com.ibm.able.beans.fuzzy.FsGuiSetInspector");
		// The two-argument constructor registers customizerClass as the bean's customizer.
		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);
		beanDescriptor.setValue("hidden-state", Boolean.TRUE);
		beanDescriptor.setValue("able-category", "Rules");
		beanDescriptor.setValue("able-slot", String.valueOf(2));
		beanDescriptor.setValue("able-custom-inspectors", inspectorHash);
		return beanDescriptor;
	}
	public int getDefaultPropertyIndex() {
		// Index 0 refers to RuleSetName, the first entry of the descriptor array.
		return 0;	
	}
	public Image getIcon(int iconKind) {
		switch (iconKind) {
			case BeanInfo.ICON_COLOR_16x16:
			case BeanInfo.ICON_MONO_16x16:
				return loadImage("resources/fuzzy16.gif");
			case BeanInfo.ICON_COLOR_32x32:
			case BeanInfo.ICON_MONO_32x32:
				return loadImage("resources/fuzzy32.gif");
			default:
				return null;
				} 
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] thePropertyDescriptors;
		
		try {
			PropertyDescriptor p;
			
			// A null setter name leaves RuleSetName read-only. Descriptors that also name a setter
			// can be edited by a tool.
			p = new PropertyDescriptor("RuleSetName", beanClass, "getRuleSetName", null);
			p.setBound(true);
			PropertyDescriptor p2 = new PropertyDescriptor("AlphaCut", beanClass, "getAlphaCut", "setAlphaCut");
			p2.setBound(true);
			PropertyDescriptor p3 = new PropertyDescriptor("CorrelationMethod", beanClass, "getCorrelationMethod", "setCorrelationMethod");
			p3.setBound(true);
			PropertyDescriptor p4 = new PropertyDescriptor("DefuzzifyMethod", beanClass, "getDefuzzifyMethod", "setDefuzzifyMethod");
			p4.setBound(true);
			PropertyDescriptor p5 = new PropertyDescriptor("InferenceMethod", beanClass, "getInferenceMethod", "setInferenceMethod");
			p5.setBound(true);
			PropertyDescriptor p6 = new PropertyDescriptor("Variables", beanClass, "getVariables", null);
			p6.setBound(true);
			PropertyDescriptor p7 = new PropertyDescriptor("Rules", beanClass, "getRules", null);
			p7.setBound(true);
			PropertyDescriptor p8 = new PropertyDescriptor("InitialFactBase", beanClass, "getInitialFactBase", null);
			p8.setBound(true);
			PropertyDescriptor p9 = new PropertyDescriptor("BaseTracer", beanClass, "getBaseTraceObject", null);
			p9.setBound(true);
			PropertyDescriptor p10 = new PropertyDescriptor("InferenceTracer", beanClass, "getInfrTraceObject", null);
			p10.setBound(true);
			PropertyDescriptor p12 = new PropertyDescriptor("DefinedSensors", beanClass, "getDefinedSensors", null);
			p12.setBound(true);
			PropertyDescriptor p13 = new PropertyDescriptor("DefinedEffectors", beanClass, "getDefinedEffectors", null);
			p13.setBound(true);
			PropertyDescriptor p14 = new PropertyDescriptor("RuntimeSensors", beanClass, "getSensors", "setSensors");
			p14.setBound(true);
			PropertyDescriptor p15 = new PropertyDescriptor("RuntimeEffectors", beanClass, "getEffectors", "setEffectors");
			p15.setBound(true);
			
			// The order of this array sets each property's index, so the default index of 0 stays
			// valid only while RuleSetName is first.
			thePropertyDescriptors = new PropertyDescriptor[] { p, p2, p3, p4, p5, p6, p7, p8, p9, p10,
																											p12, p13, p14, p15 };

			return thePropertyDescriptors;
			} catch (IntrospectionException e) {
				// A null result makes the Introspector fall back to reflection on FsRuleSet.
				e.printStackTrace();
				return null;
				}
	}

	/**
	 * A missing class is turned into NoClassDefFoundError, an unchecked error, so static and
	 * instance field initializers can call this method.
	 */
	static java.lang.Class loadClass(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch(java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
	}
}
