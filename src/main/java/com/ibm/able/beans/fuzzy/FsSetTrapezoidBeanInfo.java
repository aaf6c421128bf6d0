/*
 * Supplies JavaBeans metadata for the trapezoid fuzzy set. It lists the four getters that return
 * the left, left-core, right-core and right points as read-only bound properties, merges inherited
 * features through the superclass BeanInfo, and marks the bean hidden. The bean Class is looked up
 * by name on first use and then shared through a static cache.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsSetTrapezoidBeanInfo extends SimpleBeanInfo {
	/**
	 * The ternary both fills and reads beanClassCache, so Class.forName runs only while the cache
	 * is still null.
	 */
	Class              beanClass      = beanClassCache == null ? (beanClassCache = classForName("com.ibm.able.beans.fuzzy.FsSetTrapezoid")) : beanClassCache;
	static Class       beanClassCache = null;


	public BeanInfo[] getAdditionalBeanInfo() {
		Class superClass;

		// get superclass, then the superclass information
		superClass = beanClass.getSuperclass();
		try {
			// Inherited properties come from introspecting FsSet's BeanInfo; an
			// IntrospectionException gives a printed trace and a null result instead of an array.
			BeanInfo bi = Introspector.getBeanInfo(superClass);
			return new BeanInfo[] { bi };
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}  // getAdditionalBeanInfo


	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(beanClass);
		// The feature attributes are stored under string keys; able-slot holds the text "2" rather
		// than a number.
		bd.setValue("hidden-state", Boolean.TRUE);
		bd.setValue("able-category", "");
		bd.setValue("able-slot", String.valueOf(2));
		return bd;
	}  // getBeanDescriptor


	public int getDefaultPropertyIndex() {
		// Returns 0, which points at LeftPoint, the first descriptor in the returned array.
		return 0;
	}  // getDefaultPropertyIndex


	public Image getIcon(int type) {
		Image i = null;
		// Both 16x16 types map to fuzzy16.gif and both 32x32 types to fuzzy32.gif; unknown types
		// return null.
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
			// The array keeps the point order left, left core, right core, right. No setter is
			// named, so tools can read but not edit these values.
			PropertyDescriptor LeftPoint = new PropertyDescriptor("LeftPoint", beanClass, "getLeftPoint", null);
			LeftPoint.setBound(true);
			PropertyDescriptor LeftCorePoint = new PropertyDescriptor("LeftCorePoint", beanClass, "getLeftCorePoint", null);
			LeftCorePoint.setBound(true);
			PropertyDescriptor RightCorePoint = new PropertyDescriptor("RightCorePoint", beanClass, "getRightCorePoint", null);
			RightCorePoint.setBound(true);
			PropertyDescriptor RightPoint = new PropertyDescriptor("RightPoint", beanClass, "getRightPoint", null);
			RightPoint.setBound(true);
			return new PropertyDescriptor[] { LeftPoint, LeftCorePoint, RightCorePoint, RightPoint };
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

}  /* endclass  FsSetTrapezoidBeanInfo */
