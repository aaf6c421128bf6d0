/*
 * Describes the neural classifier agent to JavaBeans introspection. The agent and customizer
 * classes are looked up by name when this class is loaded or created. getBeanDescriptor pairs the
 * agent with its customizer and adds tool attributes. getPropertyDescriptors exposes four pass and
 * percent properties. getAdditionalBeanInfo adds the superclass's BeanInfo, so the inherited
 * properties are listed as well. getIcon serves the colour icons as resources.
 */
package com.ibm.able.agents;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The BeanInfo class for AbleNeuralClassifierAgent.
 */
//=====================================================================
public class AbleNeuralClassifierAgentBeanInfo extends SimpleBeanInfo {
	
	/** The serial version UID of this class. */
    static final long serialVersionUID = 1999100100000000001L;

	//---------------------
	// class fields
	//---------------------
	Class beanClass = (agentClassRef == null ? agentClassRef = classForName("com.ibm.able.agents.AbleNeuralClassifierAgent") : agentClassRef);
	/**
	 * loadImage resolves these paths as resources relative to this class's package.
	 */
	String iconColor16x16Filename = "resources/nnclass16.gif";
	String iconColor32x32Filename = "resources/nnclass32.gif";
	/**
	 * These are left null, so getIcon returns null for both mono icon types.
	 */
	String iconMono16x16Filename;
	String iconMono32x32Filename;
	
	//---------------------
	// private class fields
	//---------------------
	private static final Class customizerClass 
		= (AbleNeuralClassifierAgentBeanInfo.customizerClassRef == null ? AbleNeuralClassifierAgentBeanInfo.customizerClassRef = classForName("com.ibm.able.agents.AbleNeuralClassifierAgentCustomizer") : AbleNeuralClassifierAgentBeanInfo.customizerClassRef);
    
	//---------------------
	// static class fields
	//---------------------
	static Class agentClassRef, customizerClassRef;

	//---------------------------------------------
	public BeanDescriptor getBeanDescriptor() 
	//---------------------------------------------
	{
		// Passing the customizer class here lets builder tools open
		// AbleNeuralClassifierAgentCustomizer to edit the agent. The setValue entries are named
		// attributes that tools can query with getValue.
		BeanDescriptor descr = new BeanDescriptor(beanClass, customizerClass);
		descr.setValue("hidden-state", Boolean.TRUE);
		descr.setValue("able-category", "Agents");
		descr.setValue("able-slot", String.valueOf(2));
		descr.setValue("able-listInNewAgentMenu", Boolean.TRUE);
		return descr;
	}
	//---------------------------------------------
	public PropertyDescriptor[] getPropertyDescriptors() 
	//---------------------------------------------
	{
		try {
			// The setter named here ignores its argument, so edits to numPasses through this
			// descriptor leave the agent's value unchanged.
			PropertyDescriptor numPasses = new PropertyDescriptor("numPasses", beanClass, "getNumPasses", "setNumPasses");
			PropertyDescriptor maxNumPasses = new PropertyDescriptor("maxNumPasses", beanClass, "getMaxNumPasses", "setMaxNumPasses");
			PropertyDescriptor desiredPercentCorrect = new PropertyDescriptor("desiredPercentCorrect", beanClass, "getDesiredPercentCorrect", "setDesiredPercentCorrect");
			PropertyDescriptor desiredPercentIncorrect = new PropertyDescriptor("desiredPercentIncorrect", beanClass, "getDesiredPercentIncorrect", "setDesiredPercentIncorrect");
			// Only these four properties are declared here. Inherited ones come in through
			// getAdditionalBeanInfo.
			PropertyDescriptor[] rv = new PropertyDescriptor[] { numPasses, maxNumPasses, desiredPercentCorrect, desiredPercentIncorrect };
			return rv;
		} catch (IntrospectionException e) {
			// Returning null tells the Introspector to find the properties by reflection instead.
			e.printStackTrace();
			return null;
		}
	}
	//---------------------------------------------
	public java.awt.Image getIcon(int iconType) 
	//---------------------------------------------
	{
		Image rv = null;
		// Any icon type that is not one of the four BeanInfo constants falls through and returns
		// null.
		switch (iconType) {
		case java.beans.BeanInfo.ICON_COLOR_16x16 :
			rv = iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
			break;
		case java.beans.BeanInfo.ICON_COLOR_32x32 :
			rv = iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
			break;
		case java.beans.BeanInfo.ICON_MONO_16x16 :
			rv = iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
			break;
		case java.beans.BeanInfo.ICON_MONO_32x32 :
			rv = iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
			break;
		}
		return rv;
	}
	//---------------------------------------------
	public java.beans.BeanInfo[] getAdditionalBeanInfo() 
	//---------------------------------------------
	{
		BeanInfo[] rval = null;
		// For this agent, the superclass is AbleDefaultAgent.
		java.lang.Class superClass = beanClass.getSuperclass();
		try {
			// The Introspector merges this result into the agent's BeanInfo, so the superclass
			// properties appear next to the four declared above.
			java.beans.BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
			if(superBeanInfo != null) {
				rval = new BeanInfo[] { superBeanInfo };
			}
		} catch (IntrospectionException e) {
			// If introspection fails, rval stays null and no inherited BeanInfo is supplied.
			e.printStackTrace();
		}
		return rval;
	}
	//---------------------------------------------
	public AbleNeuralClassifierAgentBeanInfo() 
	//---------------------------------------------
	{
		super();
	}
	//-----------------------------------------------
	public static String Copyright() {
		return new String("(C) Copyright IBM Corporation 1999, 2000."); }
	//---------------------------------------------
	static Class classForName(String className)
	//---------------------------------------------
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			// The checked exception is rethrown as an Error so that field and static initializers
			// can call this method without a try block.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

}
