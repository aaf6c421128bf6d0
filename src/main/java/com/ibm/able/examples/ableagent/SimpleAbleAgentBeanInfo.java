package com.ibm.able.examples.ableagent;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 * <code>SimpleAbleAgentBeanInfo</code> provides feedback about the
 * properties, events, and methods of the SimpleAbleAgent .
 * 
 * @see AbleBeanInfo
 */
public class SimpleAbleAgentBeanInfo extends SimpleBeanInfo
{
    private static String Copyright() { return "(C) Copyright Acme Labs 1999, 2005."; }
    
    /** Reference to the customizer class associated with this bean. */
    private final static Class customizerClass = SimpleAbleAgentBeanInfo.simpleCustomizerClassCache == null
						? (SimpleAbleAgentBeanInfo.simpleCustomizerClassCache = classForName("com.ibm.able.examples.ableagent.SimpleAbleAgentCustomizer"))//$NON-NLS-1$
						: SimpleAbleAgentBeanInfo.simpleCustomizerClassCache;
    
    /** use serialVersionUID for interoperability. */
    protected static final long serialVersionUID=2001100500100300000L;

    /** Reference to bean class associated with this bean info. */
    Class beanClass =   agentClassCache == null
					? (agentClassCache = classForName("com.ibm.able.examples.ableagent.SimpleAbleAgent"))//$NON-NLS-1$
					: agentClassCache;

    /** Filename for a larger 32x32 color icon. */
    String iconColor32x32Filename = "simpleagent32.gif"; //$NON-NLS-1$
    /** Filename for a smaller 16x16 color icon. */
    String iconColor16x16Filename = "simpleagent16.gif"; //$NON-NLS-1$
    /** Filename for a larger 32x32 monochrome icon. */
    String iconMono32x32Filename  = null;
    /** Filename for a smaller 16x16 monochrome icon. */
    String iconMono16x16Filename = null;

    /**
     * Contructs the <code>SimpleAbleAgentBeanInfo</code> in the standard manner.
     */
    public SimpleAbleAgentBeanInfo() 
    {
    }

    /**
     * Defines the <code>BeanDescription</code> pertaining to the bean
     * associated with this <code>SimpleAbleAgentBeanInfo</code>.
     * 
     * @return the <code>BeanDescriptor</code>.
     * @see java.beans.BeanDescriptor
     */
    @Override
	public BeanDescriptor getBeanDescriptor ()
    {
        // Passing the customizer class here is what lets bean tools open SimpleAbleAgentCustomizer
        // for this agent.
        BeanDescriptor d = new BeanDescriptor (beanClass, customizerClass);
        d.setValue("hidden-state", Boolean.TRUE);
        d.setValue("able-category", "Samples");
        // The slot is stored as a String, not an Integer, so readers of this value must expect
        // text.
        d.setValue("able-slot", String.valueOf(2));
        d.setValue("able-listInNewAgentMenu", Boolean.TRUE);
        return d;
    }

    /**
     * Returns an icon associated with the bean associated with this <code>SimpleAbleAgentBeanInfo</code>.
     *
     * @return the <code>Image</code> icon.
     * @param iconKind either <code>ICON_COLOR_16x16</code>, <code>ICON_COLOR_32x32</code>,
     *        <code>ICON_MONO_16x16</code>, <code>ICON_MONO_32x32</code>.
     * @see java.beans.BeanInfo
     */
    @Override
	public Image getIcon(int iconKind)
    {
        switch (iconKind) {
            case ICON_COLOR_16x16:
                // A null filename yields no icon instead of an attempt to load a missing resource.
                return iconColor16x16Filename != null ? loadImage (iconColor16x16Filename) : null;
            case ICON_COLOR_32x32:
                return iconColor32x32Filename != null ? loadImage (iconColor32x32Filename) : null;
            case ICON_MONO_16x16:
                return iconMono16x16Filename != null ? loadImage (iconMono16x16Filename) : null;
            case ICON_MONO_32x32:
                return iconMono32x32Filename != null ? loadImage (iconMono32x32Filename) : null;
            // Icon kinds outside the four BeanInfo constants have no image.
            default: return null;
        }
    }

    /**
     * A hook to attach beanInfo classes associated with the superclasses of
     * this <code>SimpleAbleAgent</code>.
     *
     * @return <code>null</code> if an exception is thrown. 
     * @see java.beans.BeanInfo
     */
    @Override
	public BeanInfo[] getAdditionalBeanInfo ()
    {
        Class beanSuperClass = beanClass.getSuperclass();
        try
        {
            // Delegating to the superclass BeanInfo exposes inherited agent properties without
            // listing them here.
            BeanInfo superBeanInfo = Introspector.getBeanInfo(beanSuperClass);
            BeanInfo[] result = {superBeanInfo};
            return result;
        }
        catch (IntrospectionException ex)
        {
            Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo",ex.getLocalizedMessage());
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ex);
            // Returning null after logging tells introspection there is no additional info, rather
            // than letting the exception escape.
            return null;
        }
    }    


	 static Class agentClassCache;
	 static Class simpleCustomizerClassCache;

	 /* package */ static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so it fails static or field initialization
			// instead of leaving a null reference.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
