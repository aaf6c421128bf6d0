/*
 * Describes the sigmoid fuzzy set bean to JavaBeans introspection. It resolves the bean class once
 * into a static cache and exposes four read-only bound properties. It chains to the superclass's
 * BeanInfo for inherited features and supplies a hidden descriptor and shared 16- and 32-pixel
 * icons.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsSetSigmoidBeanInfo extends SimpleBeanInfo {
	/**
	 * Only the first instance loads the class by name; later instances reuse the cached Class. A
	 * missing class surfaces as NoClassDefFoundError thrown from classForName.
	 */
	Class              beanClass      = beanClassCache == null ? (beanClassCache = classForName("com.ibm.able.beans.fuzzy.FsSetSigmoid")) : beanClassCache;
	static Class       beanClassCache = null;


	public BeanInfo[] getAdditionalBeanInfo() {
		Class superClass;

		// get superclass, then the superclass information
		superClass = beanClass.getSuperclass();
		try {
			// Returning the superclass BeanInfo lets the Introspector merge inherited features
			// with the properties declared below. On failure this prints the trace and returns
			// null.
			BeanInfo bi = Introspector.getBeanInfo(superClass);
			return new BeanInfo[] { bi };
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}  // getAdditionalBeanInfo


	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(beanClass);
		bd.setValue("hidden-state", Boolean.TRUE);
		bd.setValue("able-category", "");
		bd.setValue("able-slot", String.valueOf(2));
		return bd;
	}  // getBeanDescriptor


	public int getDefaultPropertyIndex() {
		// Index 0 selects LeftPoint, the first entry of the array built in getPropertyDescriptors.
		return 0;
	}  // getDefaultPropertyIndex


	public Image getIcon(int type) {
		Image i = null;
		// Color and mono requests of the same size share one image, loaded relative to this class;
		// any other type yields null.
		switch (type) {
			case BeanInfo.ICON_COLOR_16x16:  // fall through
			case BeanInfo.ICON_MONO_16x16:
					i = loadImage("resources/fuzzy16.gif");
					break;
			case BeanInfo.ICON_COLOR_32x32:  // fall through
			case BeanInfo.ICON_MONO_32x32:
					i = loadImage("resources/fuzzy32.gif");
					break;
			default:
					break;
		}
		return i;
	}  // getIcon


	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Passing null as the write method makes each property read-only. If a named getter is
			// absent, the constructor throws IntrospectionException and the whole method returns
			// null.
			PropertyDescriptor LeftPoint = new PropertyDescriptor("LeftPoint", beanClass, "getLeftPoint", null);
			LeftPoint.setBound(true);
			PropertyDescriptor RightPoint = new PropertyDescriptor("RightPoint", beanClass, "getRightPoint", null);
			RightPoint.setBound(true);
			PropertyDescriptor FlexPoint = new PropertyDescriptor("FlexPoint", beanClass, "getFlexPoint", null);
			FlexPoint.setBound(true);
			PropertyDescriptor SetDirection = new PropertyDescriptor("SetDirection", beanClass, "getSetDirection", null);
			SetDirection.setBound(true);
			return new PropertyDescriptor[] { LeftPoint, RightPoint, FlexPoint, SetDirection };
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}  // getPropertyDescriptors


	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}  // classForName

}  /* endclass  FsSetSigmoidBeanInfo */
