/*
 * Describes BasicNeuralAutotuneController to JavaBeans builder tools. The bean descriptor pairs
 * the controller with BasicNeuralAutotuneControllerCustomizer and carries hidden-state, category,
 * slot and new-agent-menu values. The bean declares no properties of its own, icons are color
 * only, and the superclass's bean info is passed on as additional info. Fields are set at
 * construction and never changed, so each method can be called alone and in any order.
 */
package com.ibm.able.autotune;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BasicNeuralAutotuneControllerBeanInfo extends SimpleBeanInfo
	{
	private static final Class customizerClass = BasicNeuralAutotuneControllerCustomizer.class;

	static final long serialVersionUID = 1999100100000000001L;

	Class beanClass = BasicNeuralAutotuneController.class;
	String iconColor16x16Filename 	= "resources/wrench16.gif";
	String iconColor32x32Filename 	= "resources/wrench32.gif";
	String iconMono16x16Filename 	= null;
	String iconMono32x32Filename 	= null;
		
	/** 
	* the copyright notice
	*/
    private static String Copyright() { return( "(C) Copyright Sample Vendor 1999, 2003." ); }
   	
	/**
	 * Gets the bean's BeanDescriptor.
	 * @return BeanDescriptor describing the bean.
	 */
	public BeanDescriptor getBeanDescriptor ()
		{
		final BeanDescriptor beanDescriptor = new BeanDescriptor( beanClass, customizerClass );
		beanDescriptor.setValue( "hidden-state", Boolean.TRUE );
		beanDescriptor.setValue( "able-category", "Autotune");
		beanDescriptor.setValue( "able-slot", "2" );
		
		// not listed in the new agent menu
		beanDescriptor.setValue( "able-listInNewAgentMenu", Boolean.FALSE );			
		return beanDescriptor;
		}

	/**
	 * Gets the bean's PropertyDescriptors.
	 * @return An array of PropertyDescriptors describing the editable properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
		{		
		// An empty array rather than null tells the Introspector that the bean declares no
		// properties and that it should skip automatic analysis of this class; inherited
		// properties still arrive through getAdditionalBeanInfo.
		return new PropertyDescriptor [0];
		}
		
	public java.awt.Image getIcon(int iconKind)
		{
		Image result;
		result = null;
		String filename;
		// The mono names are null, so both mono kinds return null, as does any unknown kind;
		// loadImage resolves a name relative to this class's package.
		switch (iconKind) 
			{
			case BeanInfo.ICON_COLOR_16x16 : 
				filename = iconColor16x16Filename;
				if (filename != null) {
					result = loadImage(iconColor16x16Filename);
				}
				break;
			case BeanInfo.ICON_COLOR_32x32 : 
				filename = iconColor32x32Filename;
				if (filename != null) {
					result = loadImage(iconColor32x32Filename);
				}
				break;
			case BeanInfo.ICON_MONO_16x16 : 
				filename = iconMono16x16Filename;
				if (filename != null) {
					result = loadImage(iconMono16x16Filename);
				}
				break;
			case BeanInfo.ICON_MONO_32x32 : 
				filename = iconMono32x32Filename;
				if (filename != null) {
					result = loadImage(iconMono32x32Filename);
				}
				break;
			}
		return result;
		}

	public BeanInfo[] getAdditionalBeanInfo()
		{
        Class superClass = beanClass.getSuperclass();
		try
			{
			// Introspecting the superclass lets its descriptors merge with this class's. If that
			// fails, the null return means there is no additional info.
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
			BeanInfo[] moreBeanInfo = new BeanInfo[1];
			moreBeanInfo[0] = superBeanInfo;
			return moreBeanInfo;
			}
		catch (IntrospectionException ex)
			{
			ex.printStackTrace();
			return null;
			}
		}
	
	}	 // end class BasicNeuralAutotuneControllerBeanInfo
