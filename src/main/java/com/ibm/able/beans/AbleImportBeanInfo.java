package com.ibm.able.beans;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class AbleImportBeanInfo extends SimpleBeanInfo
{
	/**
	 * Fixed serial version so serialized forms stay compatible across builds of this class.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	Class beanClass = com.ibm.able.beans.AbleImport.class;
    public String iconColor16x16Filename = "import16.gif";
    public String iconColor32x32Filename = "import32.gif";
	String iconMono16x16Filename;
	String iconMono32x32Filename;

    private static final Class customizerClass = com.ibm.able.beans.AbleImportCustomizer.class;

    public AbleImportBeanInfo()
	{
		super();
	}

    /**
	 * This method describes the main properties of the Bean:
	 */
    public BeanDescriptor getBeanDescriptor()
	{
	    // Pairing the bean with AbleImportCustomizer lets builder tools open that customizer for
	    // this bean.
	    BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
		// These named values are read by the tooling; able-slot is stored as the string "0", not a
		// number.
		bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "Data");
        bd.setValue("able-slot", String.valueOf(0));
        return bd;
    }


    /**
    * Describe the delimiter property that we wish to make available to external tools.
    */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
		// Only the delimiter property is published here; other properties come from the superclass
		// through getAdditionalBeanInfo.
		try
		{
			PropertyDescriptor p_Delimiter = new PropertyDescriptor("delimiter", beanClass, "getDelimiter", "setDelimiter");
            p_Delimiter.setDisplayName("delimiter");
            p_Delimiter.setShortDescription("delimiter");

			PropertyDescriptor properties[] = { p_Delimiter };
			return properties;
		}
		catch (IntrospectionException exc)
		{
			Able.MessageLog.text(Able.MSG_WARNING,this,"getPropertyDescriptors",exc.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW,this,"getPropertyDescriptors",exc);
			// Returning null tells the Introspector to fall back to its own reflection-based
			// property analysis.
			return null;
		}
    }

    /**
     * List all the events broadcast by this class that we wish to make available to 
     * external tools.
     */
    public EventSetDescriptor[] getEventSetDescriptors()
    {
    	try
    	{
     		// The listener types are loaded by name, so a missing class surfaces as an Error from
     		// the catch below.
     		Class listenerTypes[] = {
 				java.lang.Class.forName("com.ibm.able.AbleEvent")                   		// this event gets "called"
 			};
     		Method listenerMethods[] = {
 				beanClass.getMethod("handleAbleEvent", listenerTypes) 
    		};
     		Class listenerTypes2[] = {
 				java.lang.Class.forName("com.ibm.able.AbleEventListener")
 			};
     		Method addListenerMethod = beanClass.getMethod("addAbleEventListener", listenerTypes2); 
     		Method removeListenerMethod = beanClass.getMethod("removeAbleEventListener", listenerTypes2); 
         	// The AbleEvent set uses AbleEventListener as its listener type with handleAbleEvent
         	// as the single listener method.
         	EventSetDescriptor esd = new EventSetDescriptor("Able Events",
    			listenerTypes2[0],
    			listenerMethods,
     			addListenerMethod,
     			removeListenerMethod);
     
    		// This constructor finds addPropertyChangeListener and removePropertyChangeListener on
    		// the bean class by naming convention.
    		EventSetDescriptor esd2 = new EventSetDescriptor (
    			beanClass,
    			"propertyChange",
    			java.beans.PropertyChangeListener.class,	// Listener class
    			"propertyChange");                 			// Listener method name
    
    		esd.setDisplayName("button push");
    		esd2.setDisplayName("bound property change");
    
    		return new EventSetDescriptor[] { esd, esd2 };
    	}
    	catch (Exception exc)
    	{
    		// Any reflection failure is fatal here, unlike the other descriptor methods which log
    		// and return null.
    		throw new Error(exc.getLocalizedMessage());
    	}
    }

	//-----------------------------------------------------------------------

	/** <p>Return an Image object that can be used to represent the bean
     * in toolboxes, toolbars, etc.   Icon images will typically be GIFs,
     * but may in future include other formats.
     * <p>Beans aren't required to provide icons and may return null from
     * this method.
     * <p>There are four possible flavors of icons (16x16 color,
     * 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
     * support a single icon we recommend supporting 16x16 color.
     * <p>We recommend that icons have a "transparent" background
     * so they can be rendered onto an existing background.
     *
     * @param iconKind  The kind of icon requested.	 This should be
     *    one of the constant values ICON_COLOR_16x16, ICON_COLOR_32x32, 
     *    ICON_MONO_16x16, ICON_MONO_32x32.
     */
    public java.awt.Image getIcon(int iconKind)
	{
		java.awt.Image returnImage = null;
		// Mono icon names are never set, so the mono kinds and any unknown kind return null.
		switch(iconKind)
		{
		case ICON_COLOR_16x16:
			if (iconColor16x16Filename != null) returnImage = loadImage(iconColor16x16Filename);
			break;
		case ICON_COLOR_32x32:
	    	if (iconColor32x32Filename != null) returnImage = loadImage(iconColor32x32Filename);
			break;
		case ICON_MONO_16x16:
	    	if (iconMono16x16Filename != null) returnImage = loadImage(iconMono16x16Filename);
			break;
		case ICON_MONO_32x32:
			if (iconMono32x32Filename != null) returnImage = loadImage(iconMono32x32Filename);
			break;
		}
		return returnImage;
    }

	//--------------------------------------------------------------------
	/** This method allows a superclass BeanInfo to be used to return a 
	 * list of properties, methods, and events for this bean.
	 * The AbleImportBeanInfo returns the BeanInfo objects of its superclass.
	 *
	 * @return BeanInfo objects representing any superclass BeanInfo
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		BeanInfo superBeanInfo = null;
		// Superclass BeanInfo is added so its properties and events appear alongside the ones
		// declared here.
		Class superClass = beanClass.getSuperclass();
		try {
			superBeanInfo = Introspector.getBeanInfo(superClass);
			BeanInfo retval[] = new BeanInfo[1];
			retval[0] = superBeanInfo;
			return retval;
		} catch (IntrospectionException exc)
		{
			Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",exc.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",exc);
			// Null means no additional BeanInfo is supplied.
			return null;
		}
	}

	private static String Copyright() { return "(C) Copyright Example Vendor 1999, 2005."; }
}
