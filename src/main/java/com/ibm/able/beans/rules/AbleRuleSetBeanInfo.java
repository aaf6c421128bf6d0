package com.ibm.able.beans.rules;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/** 
 * AbleRuleSetBeanInfo provides programmatic design-time information
 * for the AbleRuleSet bean
 */
public class AbleRuleSetBeanInfo extends SimpleBeanInfo
{
	static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright = "(C) Copyright Example Corp, 1999. All rights reserved. ";
		
	// Data members used for the bean descriptor and icons
	Class beanClass = 
		ableRuleSetClass != null ? ableRuleSetClass
				 : (ableRuleSetClass = loadClass("com.ibm.able.beans.rules.AbleRuleSet"));
	
	/**
	 * The mono filenames are null, so getIcon returns null for both mono kinds.
	 */
	String 		iconColor16x16Filename 	= "fuzzy16.gif";
	String 		iconColor32x32Filename 	= "rules32.gif";
	String 		iconMono16x16Filename  	= null;
	String 		iconMono32x32Filename  	= null;
	/**
	 * Static initializers run in textual order, so editorLauncherClass is still null here and the
	 * class is loaded exactly once. The lines declaring the static fields have no initializer and
	 * do not reset it.
	 */
	private static final Class customizerClass =
		AbleRuleSetBeanInfo.editorLauncherClass != null	? AbleRuleSetBeanInfo.editorLauncherClass
		: (AbleRuleSetBeanInfo.editorLauncherClass = loadClass("com.ibm.able.beans.rules.AbleRuleSetEditorLauncher"));
	static Class ableRuleSetClass;
	static Class editorLauncherClass;

	/** 
	 * Returns a bean descriptor for the AbleRuleSet class
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
		bd.setValue("hidden-state", Boolean.TRUE);
		bd.setValue("able-category", "Rules");
		bd.setValue("able-slot", "2");
		return bd;
	}
	
	/** 
	 * Returns icons for the AbleRuleSet class
	 * @param iconKind int flag which indicates the kind of icon
	 */
	public Image getIcon(int iconKind) {
		switch(iconKind) {
		case ICON_COLOR_16x16:
		return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
		case ICON_COLOR_32x32:
		return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
		case ICON_MONO_16x16:
		return iconMono16x16Filename  != null ? loadImage(iconMono16x16Filename) : null;
		case ICON_MONO_32x32:
		return iconMono32x32Filename  != null ? loadImage(iconMono32x32Filename) : null;			
		}
		return null;
	}

	/** 
	 * Returns additional BeanInfo for the superclass of the AbleRuleSet class
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		// The superclass BeanInfo is added so that inherited features are described too. On
		// IntrospectionException the trace is printed and null is returned, meaning no additional
		// info.
		Class superClass = beanClass.getSuperclass();
		
		try {
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
			return new BeanInfo[] { superBeanInfo };
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/** Loads the named class, reporting a missing class as NoClassDefFoundError.
	 * @param name String
	 * @return the class object
	 */
	static Class loadClass(String name) {
		// The checked ClassNotFoundException becomes an unchecked error so that this can run
		// inside field initializers, which cannot throw checked exceptions.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
