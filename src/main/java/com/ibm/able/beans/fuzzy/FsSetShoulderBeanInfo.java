/*
 * Supplies JavaBeans metadata for FsSetShoulder. It declares read-only bound LeftPoint, RightPoint
 * and SetDirection properties and merges in the superclass's BeanInfo. It also provides a hidden
 * descriptor with extra named attributes and 16- and 32-pixel icons. The class is resolved by name
 * for the first instance and cached in a static field.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsSetShoulderBeanInfo  extends SimpleBeanInfo   {

    /**
     * Class.forName failures become NoClassDefFoundError in loadClass, so construction fails
     * rather than yielding an instance with a null beanClass.
     */
    Class beanClass = (FsSetShoulderBeanInfo.fsSetShoulderClass == null) ?
        (FsSetShoulderBeanInfo.fsSetShoulderClass = loadClass("com.ibm.able.beans.fuzzy.FsSetShoulder")) :
        FsSetShoulderBeanInfo.fsSetShoulderClass;

    public BeanInfo[] getAdditionalBeanInfo() {
	Class superClass = beanClass.getSuperclass();
	try {
	    BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
	    BeanInfo result[] = {
		superBeanInfo
	    };
	    return result;
	} catch (IntrospectionException ex) {
	    ex.printStackTrace();
	    return null;
	}
    }

    public BeanDescriptor getBeanDescriptor()	{
	BeanDescriptor bd = new BeanDescriptor ( beanClass );
	bd.setValue ( "hidden-state", Boolean.TRUE ); 
	bd.setValue ( "able-category", "" );
	bd.setValue ( "able-slot", String.valueOf ( 2 ) );
	return bd;
    }

    public int getDefaultPropertyIndex()	{
	return 0;
    }

    public Image getIcon(int iconKind) {
	if (iconKind == BeanInfo.ICON_COLOR_16x16 ||  iconKind == BeanInfo.ICON_MONO_16x16)
	    return loadImage("resources/fuzzy16.gif");
	if (iconKind == BeanInfo.ICON_COLOR_32x32 ||  iconKind == BeanInfo.ICON_MONO_32x32)
	    return loadImage("resources/fuzzy32.gif");
	return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

	try {
            PropertyDescriptor p1;
            PropertyDescriptor p2, p3;
            // Each descriptor names its getter explicitly and has no setter, so the property is
            // read-only; a missing getter throws, and the method then returns null, leaving the
            // Introspector to its own analysis.
            p1 = new PropertyDescriptor("LeftPoint", beanClass, "getLeftPoint", null);
            p1.setBound(true);

            p2 = new PropertyDescriptor("RightPoint", beanClass, "getRightPoint", null);
            p2.setBound(true);

            // SetDirection is exposed as a String because getSetDirection converts the stored int
            // through Fs.SetDirection.
            p3 = new PropertyDescriptor("SetDirection", beanClass, "getSetDirection", null);
            p3.setBound(true);

            PropertyDescriptor[] pds = {p1, p2, p3};
            return pds;
        }  catch (IntrospectionException ex)  {
            ex.printStackTrace();
            return null;
        }


    }

    // Utility method to load classes
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    static Class fsSetShoulderClass;   // FsSetShoulder.class
}
