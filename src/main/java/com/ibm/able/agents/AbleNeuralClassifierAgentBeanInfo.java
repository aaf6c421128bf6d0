/*
 * Describes AbleNeuralClassifierAgent to JavaBeans introspection. The bean descriptor pairs the
 * agent class with its customizer and sets Able attributes that keep it out of the new-agent menu.
 * Four property descriptors are named explicitly, two color icons are offered, and the
 * superclass's BeanInfo is returned as additional info so that inherited properties are merged in.
 * Both Class objects are resolved by name through classForName and cached in static fields, and a
 * missing class surfaces as NoClassDefFoundError.
 */
package com.ibm.able.agents;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A BeanInfo object providing more detailed information about the
 * AbleNeuralClassifierAgent.
 */

public class AbleNeuralClassifierAgentBeanInfo extends SimpleBeanInfo
{

	public AbleNeuralClassifierAgentBeanInfo()
	{
		super();
	}

	/**
	 * The first instance resolves and caches the class, and later instances reuse the cached value
	 * instead of looking it up again.
	 */
	Class beanClass = cachedNeuralClassifierAgentClass == null ? (cachedNeuralClassifierAgentClass = 
            classForName("com.ibm.able.agents.AbleNeuralClassifierAgent")) : cachedNeuralClassifierAgentClass;
    /**
     * The mono icon names are left null, so getIcon returns null for the two mono types.
     */
    public String iconColor16x16Filename = "resources/nnclass16.gif";
    public String iconColor32x32Filename = "resources/nnclass32.gif";
    String        iconMono16x16Filename;
    String        iconMono32x32Filename;

	/**
	* Bean descriptor.
	*/
	public BeanDescriptor getBeanDescriptor()
	{
		// customizerClass is a static final resolved when the class is initialized, so it is
		// already set before any instance exists.
		BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
		bd.setValue("hidden-state", Boolean.TRUE);
		bd.setValue("able-category", "Agents");
		// The slot is stored as the string "2", not as an Integer.
		bd.setValue("able-slot", String.valueOf(2));
		bd.setValue("able-listInNewAgentMenu", Boolean.FALSE);  // Makes this not show up in the menu
		return bd;
	}

	/*	Customizer class */
	private static final Class customizerClass = AbleNeuralClassifierAgentBeanInfo.cachedNeuralClassifierAgentCustomizerClass == null ?
																(AbleNeuralClassifierAgentBeanInfo.cachedNeuralClassifierAgentCustomizerClass = 
            													classForName("com.ibm.able.agents.AbleNeuralClassifierAgentCustomizer")) :
																AbleNeuralClassifierAgentBeanInfo.cachedNeuralClassifierAgentCustomizerClass;

	/**
	* Gets the bean's <code>PropertyDescriptor</code>s.
	* @return An array of PropertyDescriptors describing the editable
	* properties supported by this bean, or null if introspection fails.
	*/
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// Each descriptor needs the named getter and setter on beanClass; a single missing one
			// throws, and the whole array is lost.
			PropertyDescriptor NumPasses = new PropertyDescriptor("numPasses", beanClass, "getNumPasses", "setNumPasses");
			PropertyDescriptor MaxNumPasses = new PropertyDescriptor("maxNumPasses", beanClass, "getMaxNumPasses", "setMaxNumPasses");
			PropertyDescriptor DesiredPercentCorrect = new PropertyDescriptor("desiredPercentCorrect", beanClass, "getDesiredPercentCorrect", "setDesiredPercentCorrect");
			PropertyDescriptor DesiredPercentIncorrect = new PropertyDescriptor("desiredPercentIncorrect", beanClass, "getDesiredPercentIncorrect", "setDesiredPercentIncorrect");


			return new PropertyDescriptor[] { NumPasses, MaxNumPasses, DesiredPercentCorrect, DesiredPercentIncorrect };
		}
		catch (IntrospectionException ex)
		{
			Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", ex.getLocalizedMessage());
			if(Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", ex);
		}
		// Per the BeanInfo contract, returning null here makes the Introspector fall back to
		// automatic analysis of the class.
		return null;
	}

	/*
	* Get the BeanInfo icons
	*/
	public Image getIcon(int iconType)
	{
		// Any icon type other than the four BeanInfo constants falls through to null.
		switch (iconType)
		{
			case BeanInfo.ICON_COLOR_16x16:
				return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
			case BeanInfo.ICON_COLOR_32x32:
				return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
			case BeanInfo.ICON_MONO_16x16:
				return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
			case BeanInfo.ICON_MONO_32x32:
				return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
		}
		return null;
	}

	public BeanInfo[] getAdditionalBeanInfo()
	{
		Class superclass = beanClass.getSuperclass();
		try
		{
			// The superclass's BeanInfo lets the Introspector merge in its properties, so only the
			// four properties above are declared in this class.
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
			return new BeanInfo[] { superBeanInfo };
		}
		catch (IntrospectionException ex)
		{
			Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", ex.getLocalizedMessage());
			if(Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ex);
		}
		return null;
	}

	// -------------------------------------------------------------------------
	// Data
	// -------------------------------------------------------------------------
	
	private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }
	
	static final long serialVersionUID = 1999100100000000001L;
	
	 /**
	  * Null until first use, then filled by the ternary initializers above.
	  */
	 static Class cachedNeuralClassifierAgentClass;
	 static Class cachedNeuralClassifierAgentCustomizerClass;
			
	 /**
	  * Turning the checked ClassNotFoundException into NoClassDefFoundError lets this method be
	  * called from field initializers, which cannot throw checked exceptions.
	  */
	 static Class classForName(String name)
	 {
	 	try
	 	{
	 		return Class.forName(name);
	 	}
	 	catch (ClassNotFoundException x)
	 	{
	 		throw new NoClassDefFoundError(x.getMessage());
	 	}
	 }
}
