/*
 * Describes the FsSetPi bean to the JavaBeans Introspector instead of relying on plain reflection.
 * It supplies two read-only bound properties, the superclass's BeanInfo merged in, a hidden
 * descriptor with extra named attributes, and 16- and 32-pixel icons. The bean class is resolved
 * by name once and cached in a static field that every instance reads.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsSetPiBeanInfo  extends SimpleBeanInfo   {

    /**
     * Looked up on first construction and reused afterwards; a missing class surfaces as
     * NoClassDefFoundError from loadClass rather than as a checked exception.
     */
    Class beanClass = (FsSetPiBeanInfo.fsSetPiClass == null) ?
		      (FsSetPiBeanInfo.fsSetPiClass = loadClass("com.ibm.able.beans.fuzzy.FsSetPi")) : 
		      FsSetPiBeanInfo.fsSetPiClass;

    public BeanInfo[] getAdditionalBeanInfo() {
	Class superClass = beanClass.getSuperclass();
	try {
	    // Returning the superclass's BeanInfo lets the Introspector combine inherited properties
	    // with the two declared here; on failure, null means no additional info.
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
	    PropertyDescriptor p2;
	    // A null write method makes the property read-only; if the getter is absent, the
	    // constructor throws and this method returns null, so the Introspector falls back to its
	    // own analysis.
	    p1 = new PropertyDescriptor ( "CenterPoint", beanClass, "getCenterPoint", null );
	    p1.setBound ( true );
	    p2 = new PropertyDescriptor ( "Width", beanClass, "getWidth", null );
	    p2.setBound ( true );
	    PropertyDescriptor[] pds = {p1, p2};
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

    static Class fsSetPiClass;   // FsSetPi.class
}
