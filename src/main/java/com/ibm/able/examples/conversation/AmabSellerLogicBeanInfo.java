/*
 * Bean metadata for the seller logic class. It builds a descriptor that pairs the bean with its
 * customizer and adds Able-specific attributes. It also supplies colour icons and includes the
 * superclass's BeanInfo so inherited properties appear too. Both classes are resolved once, when
 * this class is initialised, through static cache fields.
 */
package com.ibm.able.examples.conversation;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

public class AmabSellerLogicBeanInfo extends SimpleBeanInfo
{
	/**
	 * Resolved in static initialisation; a missing class raises NoClassDefFoundError when this
	 * BeanInfo class is first loaded.
	 */
	private static final Class beanClass =
		(AmabSellerLogicBeanInfo.bilateralClassCache == null ? AmabSellerLogicBeanInfo.bilateralClassCache =
		classForName("com.ibm.able.examples.conversation.AmabSellerLogic") : AmabSellerLogicBeanInfo.bilateralClassCache);
	private static final Class customizerClass =
		(AmabSellerLogicBeanInfo.bilateralCustomizerClassCache == null ? AmabSellerLogicBeanInfo.bilateralCustomizerClassCache =
		classForName("com.ibm.able.examples.conversation.AmabSellerLogicCustomizer") : AmabSellerLogicBeanInfo.bilateralCustomizerClassCache);
	private final static String iconColor16x16Filename = "amabseller16.gif";
	private final static String iconColor32x32Filename = "amabseller32.gif";
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
		
		bd.setValue("hidden-state", Boolean.TRUE);
		bd.setValue("able-category", "Conversation");
		// The slot number is stored as the string "4", not as an Integer.
		bd.setValue("able-slot", String.valueOf(4));
		
		return bd;
	}
	/**
	 * Only the two colour sizes load an image, by file name relative to this class; monochrome and
	 * any other kinds return null.
	 */
	public Image getIcon(int iconKind)
	{
		switch (iconKind) {
			case ICON_COLOR_16x16:
				return loadImage(iconColor16x16Filename);
			case ICON_COLOR_32x32:
				return loadImage(iconColor32x32Filename);
			case ICON_MONO_16x16:
				return null;
			case ICON_MONO_32x32:
				return null;
			default:
				return null;
		}
	}
	/**
	 * Introspects the bean's superclass; if that fails the error is logged and null is returned,
	 * so only this class's own info is used.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		Class superClass = beanClass.getSuperclass();

		try
		{
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
			BeanInfo result[] = { superBeanInfo };
			return result;
		}
		catch (IntrospectionException e)
		{
            Able.MessageLog.text( Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage() );
            if ( Able.TraceLog.isLogging() )
                Able.TraceLog.exception( Able.TRC_LOW, this, "getAdditionalBeanInfo", e );
        	
			return null;
		}
	}
	public static String Copyright()
	{
		return Able.Copyright();
	}
	// Looks up a class by name, caching is done by the callers
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	/**
	 * Filled by the static initialisers above and reused by any later lookup.
	 */
	static Class bilateralClassCache;
	static Class bilateralCustomizerClassCache;
}
