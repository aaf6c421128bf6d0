/*
 * Provides introspection data for the triangle fuzzy set bean. It exposes the left, center and
 * right points as read-only bound properties, adds the superclass BeanInfo for inherited features,
 * and returns a hidden bean descriptor with shared icons. The bean Class is resolved once into a
 * static cache.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsSetTriangleBeanInfo extends SimpleBeanInfo {
	/**
	 * The first instance pays for Class.forName; every later instance copies the cached reference.
	 */
	Class              beanClass      = beanClassCache == null ? (beanClassCache = classForName("com.ibm.able.beans.fuzzy.FsSetTriangle")) : beanClassCache;
	static Class       beanClassCache = null;


	public BeanInfo[] getAdditionalBeanInfo() {
		Class superClass;

		// get superclass, then the superclass information
		superClass = beanClass.getSuperclass();
		try {
			// Yields a one-element array with the superclass info; returns null after printing the
			// trace if introspection fails.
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
		// Index 0 refers to LeftPoint in the three-entry array below.
		return 0;
	}  // getDefaultPropertyIndex


	public Image getIcon(int type) {
		Image i = null;
		// Color and mono share an image per size; other icon types return null.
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
			// Each getter is given with a null setter, so the three points are read-only. A
			// missing getter makes the method return null.
			PropertyDescriptor LeftPoint = new PropertyDescriptor("LeftPoint", beanClass, "getLeftPoint", null);
			LeftPoint.setBound(true);
			PropertyDescriptor CenterPoint = new PropertyDescriptor("CenterPoint", beanClass, "getCenterPoint", null);
			CenterPoint.setBound(true);
			PropertyDescriptor RightPoint = new PropertyDescriptor("RightPoint", beanClass, "getRightPoint", null);
			RightPoint.setBound(true);
			return new PropertyDescriptor[] { LeftPoint, CenterPoint, RightPoint };
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}  // getPropertyDescriptors


	static Class classForName(String className) {
		// Converts a checked ClassNotFoundException into an unchecked error, so a field
		// initializer can call this method.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}  // classForName

}  /* endclass  FsSetTriangleBeanInfo */
