package com.ibm.able.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes AbleExport to bean tools: its customizer, its icons and its one editable property.
 */
public class AbleExportBeanInfo extends SimpleBeanInfo 
{	
    static final long serialVersionUID = 1999100100000000001L;
    Class beanClass = AbleExport.class;
    String iconColor16x16Filename = "export16.gif"; 
    String iconColor32x32Filename = "export32.gif";
    String iconMono16x16Filename = null;
    String iconMono32x32Filename = null;
    private static final Class customizerClass = AbleExportCustomizer.class;
	
    /**
     * Gets the bean's BeanDescriptor.
     * 
     * @return BeanDescriptor describing the editable
     * properties of this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    public BeanDescriptor getBeanDescriptor() 
    {
        BeanDescriptor beanDescr = new BeanDescriptor(beanClass, customizerClass);

        // These named values are extra keys on the descriptor for the host tool to read. They are
        // not standard bean attributes.
        beanDescr.setValue ("hidden-state",Boolean.valueOf(true));
        beanDescr.setValue ("able-category","Data");
        beanDescr.setValue ("able-slot",String.valueOf(3));
        return beanDescr;
    }

    /**
     * Gets the bean's PropertyDescriptors.
     * 
     * @return An array of PropertyDescriptors describing the editable
     * properties supported by this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    public PropertyDescriptor[] getPropertyDescriptors() 
    {
	// Describes the delimiters property.
	try 
	{
	    // Only delimiters is listed. The file name is edited through the customizer panel.
	    PropertyDescriptor delimiter = new PropertyDescriptor 
					    ("delimiters", beanClass, 
					     "getDelimiters", "setDelimiters");
	    delimiter.setDisplayName ("delimiters");
	    delimiter.setShortDescription ("delimiters");
	    PropertyDescriptor rv[] = {  delimiter, };
    
	    return (rv);
	}
	catch (IntrospectionException ex) 
	{
	    ex.printStackTrace ();

	    // Returning null tells the Introspector to fall back to automatic analysis.
	    return null;
	}
    }

    /**
     * Gets an image object that can be used to represent the bean in toolboxes, etc.
     * @param iconType the desired type of icon, defined in java.beans.BeanInfo.
     * @return an image object corresponding to the requested icon type or null.
     */
    public Image getIcon (int iconType) 
    {
        switch (iconType) 
	{
	case BeanInfo.ICON_COLOR_16x16:
	    // A null file name means no icon of that type. loadImage looks the name up relative to
	    // this class.
	    return iconColor16x16Filename != null ? loadImage (iconColor16x16Filename) : null;
	case BeanInfo.ICON_COLOR_32x32:
	    return iconColor32x32Filename != null ? loadImage (iconColor32x32Filename) : null;
	case BeanInfo.ICON_MONO_16x16:
	    return iconMono16x16Filename != null ? loadImage (iconMono16x16Filename) : null;
	case BeanInfo.ICON_MONO_32x32:
	    return iconMono32x32Filename != null ? loadImage (iconMono32x32Filename) : null;
        }

	return null;
    }

    /**
     * Gets an array of BeanInfo objects describing other beans 
     * that this bean incorporates in some sense.
     * @return array of BeanInfo objects for other beans, which may be null
     * or of zero length if this bean has no relevant explicit dependencies.
     */
    public BeanInfo[] getAdditionalBeanInfo() 
    {
	// The superclass's BeanInfo is added so its properties and events also appear.
	Class cls = beanClass.getSuperclass ();

	try 
	{
	    BeanInfo bi = Introspector.getBeanInfo (cls);
	    BeanInfo rv[] = { bi, };

	    return rv;
	}
	catch (IntrospectionException ex) 
	{
	    ex.printStackTrace ();

	    return null;
	}
    }
}
