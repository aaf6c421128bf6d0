/*
 * Describes the abstract FsCls clause to the Introspector: a descriptor with three named
 * attributes, two icon sizes, and four bound read-only properties, with Lhs as the default.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsClsBeanInfo extends SimpleBeanInfo {
	Class beanClass = FsCls.class;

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
		// Index 0 selects p1, the Lhs property, in the array returned by getPropertyDescriptors.
		return 0;
	}

	public Image getIcon(int iconKind) {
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
			PropertyDescriptor p1 = new PropertyDescriptor("Lhs", beanClass, "getLhs", null);
			p1.setBound(true);
			// Op is read through getOpAsString, so tools see the operator text from FsOp.Operator
			// rather than its int code.
			PropertyDescriptor p2 = new PropertyDescriptor("Op", beanClass, "getOpAsString", null);
			p2.setBound(true);
			PropertyDescriptor p3 = new PropertyDescriptor("Rhs", beanClass, "getRhs", null);
			p3.setBound(true);
			PropertyDescriptor p4 = new PropertyDescriptor("Weight", beanClass, "getWeight", null);
			p4.setBound(true);

			pDescs = new PropertyDescriptor[] { p1, p2, p3, p4 };
		} catch (IntrospectionException e) {
			// If a getter is not found, the trace is printed and null is returned, which makes the
			// Introspector fall back to its own analysis.
			e.printStackTrace();
		}
		return pDescs;
	}
}
