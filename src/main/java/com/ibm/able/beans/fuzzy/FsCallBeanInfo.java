/*
 * Describes FsCall to the JavaBeans Introspector. Its superclass's bean info is merged in, and the
 * bean descriptor carries three named attributes. Icons come from two GIF resources, and four
 * read-only properties map onto FsCall's getters, with Callee as the default property.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsCallBeanInfo extends SimpleBeanInfo {
	Class beanClass = FsCall.class;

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
			// If introspection fails, the stack trace is printed and null is returned, so no
			// superclass info is added.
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

	/*
	 * Identified as the default property
	 */
	public int getDefaultPropertyIndex() {
		// Index 1 points into the array built by getPropertyDescriptors, so the default is p2, the
		// Callee property.
		return 1;
	}

	public Image getIcon(int iconKind) {
		// Mono and color requests of the same size share one image, and any other icon kind gets
		// null.
		if (iconKind == ICON_MONO_16x16 || iconKind == ICON_COLOR_16x16) {
			return loadImage("resources/fuzzy16.gif");
		}
		if (iconKind == ICON_MONO_32x32 || iconKind == ICON_COLOR_32x32) {
			return loadImage("resources/fuzzy32.gif");
		}
		return null;
	}

	/*
	 * Read-only properties, each explicitly marked as bound.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] pDescs = null;

		try {
			// Passing null as the write method makes each property read-only. A missing getter
			// throws, which leaves pDescs null so the Introspector analyses the class itself.
			PropertyDescriptor p1 = new PropertyDescriptor("SensorFlag", beanClass, "isSensor", null);
			p1.setBound(true);
			PropertyDescriptor p2 = new PropertyDescriptor("Callee", beanClass, "getCallee", null);
			p2.setBound(true);
			PropertyDescriptor p3 = new PropertyDescriptor("Args", beanClass, "getArgs", null);
			p3.setBound(true);
			PropertyDescriptor p4 = new PropertyDescriptor("RawValue", beanClass, "getRawValue", null);
			p4.setBound(true);

			pDescs = new PropertyDescriptor[] { p1, p2, p3, p4 };
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}
		return pDescs;
	}
}
