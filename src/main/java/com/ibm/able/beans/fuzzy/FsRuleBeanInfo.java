/*
 * Describes FsRule to JavaBeans introspection. It resolves the FsRule class once and keeps it in a
 * static field that every instance shares. From that class it builds a bean descriptor with custom
 * attribute values, 16- and 32-pixel icons, and seven bound property descriptors that map onto
 * FsRule's getters.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsRuleBeanInfo extends SimpleBeanInfo {

	/**
	 * The static cache is filled by the first instance, so later instances reuse the same Class
	 * object without calling loadClass again.
	 */
	Class beanClass = beanClass = (fsRuleClass == null) ? (fsRuleClass = loadClass("com.ibm.able.beans.fuzzy.FsRule")) : fsRuleClass;

	static java.lang.Class fsRuleClass;
	
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
		beanDescriptor.setValue("hidden-state", Boolean.TRUE);
		beanDescriptor.setValue("able-category", "");
		beanDescriptor.setValue("able-slot", String.valueOf(2));
		return beanDescriptor;
	}
	public int getDefaultPropertyIndex() {
		// Index 0 selects the first descriptor in the array that getPropertyDescriptors builds,
		// the Id property.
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
				// Any other icon kind gets null, which tells the builder tool that no icon is
				// available.
				return null;
				} 
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] thePropertyDescriptors;
		
		try {
			PropertyDescriptor p;
			
			// A null write-method name makes each of these properties read-only. setBound(true)
			// marks it as one that reports changes through property change events.
			p = new PropertyDescriptor("Id", beanClass, "getId", null);
			p.setBound(true);
			PropertyDescriptor p2 = new PropertyDescriptor("Label", beanClass, "getLabel", null);
			p2.setBound(true);
			PropertyDescriptor p3 = new PropertyDescriptor("RdReferences", beanClass, "getRdReferences", null);
			p3.setBound(true);
			PropertyDescriptor p4 = new PropertyDescriptor("WrReferences", beanClass, "getWrReferences", null);
			p4.setBound(true);
			PropertyDescriptor p5 = new PropertyDescriptor("FiredFlag", beanClass, "isFired", null);
			p5.setBound(true);
			PropertyDescriptor p6 = new PropertyDescriptor("Antecedents", beanClass, "getAntecedents", null);
			p6.setBound(true);
			PropertyDescriptor p7 = new PropertyDescriptor("Consequent", beanClass, "getConsequent", null);
			p7.setBound(true);
			
			thePropertyDescriptors = new PropertyDescriptor[] { p, p2, p3, p4, p5, p6, p7 };

			return thePropertyDescriptors;
			} catch (IntrospectionException e) {
				// Per the BeanInfo contract, a null result makes the Introspector fall back to
				// reflection on FsRule.
				e.printStackTrace();
				return null;
				}
	}

	/**
	 * A ClassNotFoundException is turned into an unchecked NoClassDefFoundError, so the method can
	 * be called from a field initializer.
	 */
	static java.lang.Class loadClass(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch(java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
	}
}
