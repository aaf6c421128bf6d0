package com.ibm.able.conversation;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 *  The <code>AutoConversationSetupBeanInfo</code> class is responsible for assigning 
 *  icons and a customizer to the bean developer environment.
 *  @undocumented
 */
public class AutoConversationSetupBeanInfo extends SimpleBeanInfo
{
	/**
	 * These are resolved when the class initializes. A missing class surfaces from loadClass as
	 * NoClassDefFoundError, not as a checked exception.
	 */
	static private final Class beanClass = loadClass("com.ibm.able.conversation.AutoConversationSetup");

	static private final Class customizerClass = loadClass("com.ibm.able.conversation.AutoConversationSetupCustomizer");

	static private final String iconColor16x16Filename = "resources/setup.gif";	
	static private final String iconColor32x32Filename = "resources/setup.gif";

	static private Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Return the builder descriptors for this agent.
	 *
	 * @return the builder descriptors for this agent.
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(beanClass,customizerClass);
		bd.setValue("hidden-state",Boolean.TRUE);
		bd.setValue("able-category","Conversation");
		// The slot number is stored as the String "1", not as an Integer.
		bd.setValue("able-slot",String.valueOf(1));
		bd.setValue("able-listInNewAgentMenu",Boolean.FALSE);
		return bd;	
	}

	/**
	 * Go get the builder icons for this agent.
	 *
	 * @return the builder icons for this agent.
	 */
	public Image getIcon(int iconKind) {
	  switch (iconKind) {
		// Both color sizes load the same image file. Monochrome and unknown kinds return null,
		// meaning no icon.
		case BeanInfo.ICON_COLOR_16x16:
			return loadImage(iconColor16x16Filename);
		case BeanInfo.ICON_COLOR_32x32:
			return loadImage(iconColor32x32Filename);
		case BeanInfo.ICON_MONO_16x16:
			return null;
		case BeanInfo.ICON_MONO_32x32:
			return null;
		default:
			return null;
	  }
	}

	// Return the superclass's bean info along with this one.
	public BeanInfo[] getAdditionalBeanInfo() {
		// Stays null when introspecting the superclass fails; that failure is only logged.
		BeanInfo[] result=null;
		Class superClass=beanClass.getSuperclass();
		try {
			BeanInfo bi=Introspector.getBeanInfo(superClass);
			result=new BeanInfo[1];
			result[0]=bi;
		}
		catch(IntrospectionException ie) {
			Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",ie.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",ie);
		}
        return result;
    }


	/**
	 *
	 * @return the Copyright string.
	 * @undocumented
	 */
	public static String Copyright() { return Able.Copyright(); }
}
