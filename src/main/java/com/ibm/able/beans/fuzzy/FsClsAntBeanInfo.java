/*
 * Describes FsClsAnt to the Introspector with the same descriptor attributes and icons as FsCls,
 * and adds its superclass's bean info; it declares no properties of its own.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

public class FsClsAntBeanInfo extends SimpleBeanInfo {
	Class beanClass = FsClsAnt.class;

	/*
	 * Brings in the bean info of the super-class.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		Class superClass = beanClass.getSuperclass();
		BeanInfo superBeanInfo = null;
		try {
			superBeanInfo = Introspector.getBeanInfo(superClass);
		} catch (IntrospectionException e) {
			e.printStackTrace();
			// A failed superclass lookup prints the trace and returns null, which drops the
			// superclass info.
			return null; // fatal error
		}
		BeanInfo[] beanInfos = new BeanInfo[] { superBeanInfo };
		return beanInfos;
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bDesc = new BeanDescriptor(beanClass);

		bDesc.setValue("hidden-state", Boolean.TRUE);

		bDesc.setValue("able-category", "");
		bDesc.setValue("able-slot", String.valueOf(2));

		return bDesc;
	}

	/**
	 * Requests other than the 16 and 32 pixel mono or color kinds get null.
	 */
	public Image getIcon(int iconKind) {
		if (iconKind == ICON_MONO_16x16 || iconKind == ICON_COLOR_16x16) {
			return loadImage("resources/fuzzy16.gif");
		}
		if (iconKind == ICON_MONO_32x32 || iconKind == ICON_COLOR_32x32) {
			return loadImage("resources/fuzzy32.gif");
		}
		return null;
	}
}
