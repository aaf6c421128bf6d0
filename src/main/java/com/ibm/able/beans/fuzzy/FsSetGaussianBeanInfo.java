package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsSetGaussianBeanInfo extends SimpleBeanInfo {
    // Bean class described by this BeanInfo
    Class beanClass = cachedBeanClass == null ? (cachedBeanClass = loadClass("com.ibm.able.beans.fuzzy.FsSetGaussian")) : cachedBeanClass;
    static Class cachedBeanClass;

    /**
     * Get the additional BeanInfos for this bean.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        // Get super class Bean Info so the properties are not generated again
        Class superclass = beanClass.getSuperclass();

        try {
            // The superclass BeanInfo supplies the inherited properties, so they are not listed
            // again here.
            BeanInfo BeanInfo1 = Introspector.getBeanInfo(superclass);
            return new BeanInfo[] { BeanInfo1 };
        }
        catch (IntrospectionException e) {
            // should never happen
            e.printStackTrace();
        }

        // Null after an introspection failure means no additional BeanInfo is supplied.
        return null;
    }

    /**
     * Get the bean's descriptor. A BeanDescriptor provides overall information about the
    bean, such as its display name, its customizer, etc.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
        beanDescriptor.setValue("hidden-state", java.lang.Boolean.TRUE);
        beanDescriptor.setValue("able-category", "");
        // The slot is stored as the string "2", not as a number.
        beanDescriptor.setValue("able-slot", String.valueOf(2));
        return beanDescriptor;
    }

    /**
     * Returns the index of the property (in the array of PropertyDescriptors
     * returned by getPropertyDescriptors)
     * that will be the bean's default property. A bean's "default" event/property
     * is the one that will typically be selected by the user for customization
     * if no other property/event is preferred for customization.
     */
    public int getDefaultPropertyIndex() {
        // Index 0 is CenterPoint, the first array entry below. Reordering that array changes the
        // default.
        return 0;
    }

    /**
     * This method returns an image object that can be used to
     * represent the bean in toolboxes, toolbars, etc.
     */
    public Image getIcon(int iconKind) {
        if (iconKind == BeanInfo.ICON_MONO_16x16 || iconKind == BeanInfo.ICON_COLOR_16x16) {
            // Mono and color share one image, loaded relative to this class. Any other kind gets
            // null.
            return loadImage("resources/fuzzy16.gif");
        }
        if (iconKind == BeanInfo.ICON_MONO_32x32 || iconKind == BeanInfo.ICON_COLOR_32x32) {
            return loadImage("resources/fuzzy32.gif");
        }
        return null;
    }

    /**
     * Get the bean's property set.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // A null write method makes each property read-only. A missing getter on FsSetGaussian
            // raises IntrospectionException.
            PropertyDescriptor CenterPoint = new PropertyDescriptor("CenterPoint", beanClass, "getCenterPoint", null);
            CenterPoint.setBound(true);
            PropertyDescriptor Width = new PropertyDescriptor("Width", beanClass, "getWidth", null);
            Width.setBound(true);

            PropertyDescriptor[] rv = { CenterPoint, Width };
            return rv;
        }
        catch (IntrospectionException e) {
            e.printStackTrace();
        }

        // Null tells the Introspector to fall back to automatic analysis.
        return null;
    }

    static Class loadClass(String className) {
        try {
           return Class.forName(className);
         }
         catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
         }
    }
}
