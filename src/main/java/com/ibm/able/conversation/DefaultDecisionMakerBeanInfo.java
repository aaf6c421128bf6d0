/*
 * Supplies JavaBeans introspection metadata for the DefaultDecisionMaker class. It gives a bean
 * descriptor tied to a customizer class and tagged with three named values, and a color icon for
 * either color size. It also returns the superclass's BeanInfo as additional info, so inherited
 * features still appear. Both classes are resolved once, during static initialization, through
 * loadClass.
 */
package com.ibm.able.conversation;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

public class DefaultDecisionMakerBeanInfo extends SimpleBeanInfo
{
    static Class cachedDecisionMakerClass;
    static Class cachedCustomizerClass;

    /**
     * The cache field is checked first and assigned as a side effect, so the package-visible cache
     * and this final field end up holding the same Class object.
     */
    private final static Class 
	beanClass = (cachedDecisionMakerClass == null)
	? (cachedDecisionMakerClass =
	loadClass("com.ibm.able.conversation.DefaultDecisionMaker"))
	: cachedDecisionMakerClass;
 
    private final static Class 
	customizerClass = (cachedCustomizerClass == null)
	? (cachedCustomizerClass =
	  loadClass("com.ibm.able.AbleObjectCustomizer"))
	: cachedCustomizerClass;

    private static final String iconColor16x16Filename = "resources/default.gif";
    private static final String iconColor32x32Filename = "resources/default.gif";
    
    public BeanDescriptor getBeanDescriptor()
    {
	BeanDescriptor bd = new BeanDescriptor(beanClass,customizerClass);
	// These named attributes are stored on the descriptor for tools that read it; the slot value
	// is kept as the string "2", not as an Integer.
	bd.setValue("hidden-state", Boolean.TRUE);
	bd.setValue("able-category", "Conversation");
	bd.setValue("able-slot", String.valueOf(2));
	return bd;
    }

    public Image getIcon(int iconType)
    {
	// Both color sizes load the same image file; the mono sizes and any unknown type return null,
	// meaning no icon.
	switch (iconType)
	{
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

    public BeanInfo[] getAdditionalBeanInfo()
    {
	Class superClass = beanClass.getSuperclass();
	try
	{
	    BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
	    return new BeanInfo[] { 
		superBeanInfo
	    };
	}
	catch (IntrospectionException e)
	{
	    Able.MessageLog.text(Able.MSG_WARNING,
				 this,
				 "getAdditionalBeanInfo",
				 e.getLocalizedMessage());
	    if (Able.TraceLog.isLogging())
		Able.TraceLog.exception(Able.TRC_LOW,
					this,
					"getAdditionalBeanInfo",
					e);
	    // After logging a warning, and tracing the exception only when trace logging is on, null
	    // reports no additional BeanInfo.
	    return null;
	}	
    }

    public static String Copyright() { return Able.Copyright(); }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so this
     * method can be called from static field initializers.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
