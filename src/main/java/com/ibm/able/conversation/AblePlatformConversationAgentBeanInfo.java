package com.ibm.able.conversation;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

/**	Name:
 *		AblePlatformConversationAgentBeanInfo
 *
 *	Purpose:
 *		This class defines bean information for AblePlatformConversationAgent.
 *		It uses the SimpleBeanInfo class and overrides the getBeanDescriptor,
 *		getIcon and getAdditionalBeanInfo functions.
 *
 *	Fields:
 *		beanClass - the locally serviced class
 *		customizerClass - the customizer to use for this class
 *		iconColor16x16Filename - the name of the 16x16 color icon
 *		iconColor32x32Filename - the name of the 32x32 color icon
 *
 *	Public Functions:
 *		getBeanDescriptor() - returns the bean descriptor for this class
 *		getIcon(...) - returns the icons for the bean
 *		getAdditionalBeanInfo() - returns the bean info of the bean's superclass
 *
 *	Other Functions:
 *		loadClass(String name) - loads the given class name
 **/
public class AblePlatformConversationAgentBeanInfo extends SimpleBeanInfo
	//Public interface
{
	/**
	 * Both classes are loaded once, when this class is initialized, and kept in the cache fields.
	 * A missing class makes loadClass throw NoClassDefFoundError, which fails initialization of
	 * this bean info.
	 */
	private static final Class beanClass = (AblePlatformConversationAgentBeanInfo.agentClassCache==null ? (AblePlatformConversationAgentBeanInfo.agentClassCache = loadClass("com.ibm.able.conversation.AblePlatformConversationAgent")) : AblePlatformConversationAgentBeanInfo.agentClassCache);
	private static final Class customizerClass = (AblePlatformConversationAgentBeanInfo.customizerClassCache==null ? (AblePlatformConversationAgentBeanInfo.customizerClassCache = loadClass("com.ibm.able.conversation.AblePlatformConversationAgentCustomizer")) : AblePlatformConversationAgentBeanInfo.customizerClassCache);
	private static final String iconColor16x16Filename = "resources/conversation.gif";
	/**
	 * The same image serves both color icon sizes.
	 */
	private static final String iconColor32x32Filename = "resources/conversation.gif";

	static Class agentClassCache;
	static Class customizerClassCache;
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor desc = new BeanDescriptor(beanClass,customizerClass);

		desc.setValue("hidden-state",Boolean.TRUE);
		desc.setValue("able-category","Conversation");
		// The slot value is stored as the String "1", not as an Integer.
		desc.setValue("able-slot",String.valueOf(1));
		desc.setValue("able-listInNewAgentMenu",Boolean.TRUE);

		Hashtable customInspectorsHashtable = new Hashtable();
		// Each custom inspector is named by its class name as a string, so that class is not
		// loaded here.
		customInspectorsHashtable.put("Conversation Graphic","com.ibm.able.conversation.AbleConversationGraphicView");
		desc.setValue("able-custom-inspectors",customInspectorsHashtable);

		return desc;
	}
	public Image getIcon(int iconType)
	{
		switch (iconType)
		{
			case BeanInfo.ICON_COLOR_16x16:
				return loadImage(iconColor16x16Filename);

			case BeanInfo.ICON_COLOR_32x32:
				return loadImage(iconColor32x32Filename);

			// There are no monochrome icons, and any other icon type also gets null.
			case BeanInfo.ICON_MONO_16x16:
				return null;

			case BeanInfo.ICON_MONO_32x32:
				return null;
		}
		return null;
	}
	public BeanInfo[] getAdditionalBeanInfo() 
	{
		Class superClass = beanClass.getSuperclass();
		try
		{
			// Returning the superclass's bean info lets the agent's inherited properties be
			// introspected too. If that fails, null means no additional info.
			BeanInfo info = Introspector.getBeanInfo(superClass);
			BeanInfo[] beans = { info };

			return beans;
		}
		catch (IntrospectionException ie) 
		{
			Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo", ie.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",ie);

			return null;
		}
	}
	private static String Copyright()
	{
		return "(C) Copyright Example Vendor 1999, 2005.";
	}
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			// A missing class is rethrown as an Error, because a static initializer cannot throw
			// the checked exception.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
