/*
 * Supplies JavaBeans metadata for FsSetSegments. It declares three read-only bound properties for
 * the point count and the initial point and truth arrays, and adds the superclass's BeanInfo for
 * inherited properties. It also provides a hidden descriptor with extra named attributes and the
 * shared fuzzy icons. The described class is looked up by name once and cached statically.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FsSetSegmentsBeanInfo  extends SimpleBeanInfo   {

    Class beanClass = (FsSetSegmentsBeanInfo.fsSetSegmentsClass == null) ?
        (FsSetSegmentsBeanInfo.fsSetSegmentsClass = loadClass("com.ibm.able.beans.fuzzy.FsSetSegments")) :
        FsSetSegmentsBeanInfo.fsSetSegmentsClass;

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
	// The attributes are plain key/value pairs; able-slot is stored as the String "2", so readers
	// must parse it rather than cast it to a number.
	bd.setValue ( "hidden-state", Boolean.TRUE ); 
	bd.setValue ( "able-category", "" );
	bd.setValue ( "able-slot", String.valueOf ( 2 ) );
	return bd;
    }

    public int getDefaultPropertyIndex()	{
	// Index 0 selects NumberOfValues, the first entry of the array built below.
	return 0;
    }

    public Image getIcon(int iconKind) {
	// Image paths are resolved relative to this class; any other icon kind yields null.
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

            p1 = new PropertyDescriptor( "NumberOfValues", beanClass, "getNumberOfValues", null );
            p1.setBound(true);

            // InitialPoints and InitialTVs are array-typed; their getters return full
            // Fs.MaxValues-length arrays, of which only the first NumberOfValues entries are set.
            p2 = new PropertyDescriptor( "InitialPoints" , beanClass, "getInitialPoints" , null );
            p2.setBound(true);

            p3 = new PropertyDescriptor( "InitialTVs"	 , beanClass, "getInitialTVs"   , null );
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

    static Class fsSetSegmentsClass;   // FsSetSegments.class
}
