/*
 * Describes the neural clustering agent to JavaBeans introspection: a bean descriptor naming the
 * agent and its customizer with Able category and slot hints, two pass-count properties, color
 * icons loaded from classpath resources, and the superclass's bean info as additional info so
 * inherited properties also appear. The agent and customizer classes are each resolved once
 * through loadClass and cached in static fields.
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
 * A bean info class for an AbleNeuralClusteringAgent.
 */
public class AbleNeuralClusteringAgentBeanInfo extends SimpleBeanInfo {

	static final long serialVersionUID = 1999100100000000001L;

	/**
	 * The first instance loads the agent class and stores it in the static cache, and later
	 * instances reuse it; a missing class surfaces as NoClassDefFoundError.
	 */
	Class beanClass = (cachedAgentClass == null ? (cachedAgentClass = loadClass("com.ibm.able.agents.AbleNeuralClusteringAgent")) : cachedAgentClass);

	// The gif files have to be in the classpath under the given resources path
	public  String iconColor16x16Filename = "resources/nncluster16.gif";
	public  String iconColor32x32Filename = "resources/nncluster32.gif";

    /**
     * These are left null here, so getIcon returns null for both mono icon types.
     */
    String iconMono16x16Filename;
    String iconMono32x32Filename;
    
  private static final Class customizerClass = (AbleNeuralClusteringAgentBeanInfo.cachedCustomizerClass == null ? (AbleNeuralClusteringAgentBeanInfo.cachedCustomizerClass = loadClass("com.ibm.able.agents.AbleNeuralClusteringAgentCustomizer")) : AbleNeuralClusteringAgentBeanInfo.cachedCustomizerClass);

	/*	Class cachefields for loadClass optimization
	 */
	static Class cachedAgentClass;
	static Class cachedCustomizerClass;

  /**
   * beanClass is the index to the class and customizerClass is the customizer
   * for this agent.
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
    bd.setValue("hidden-state", Boolean.TRUE);
    // These Able-specific keys carry the agent's category and menu slot, and keep it out of the
    // new-agent menu.
    bd.setValue("able-category", "Agents");
    bd.setValue("able-slot", String.valueOf(2));
    bd.setValue("able-listInNewAgentMenu", Boolean.FALSE);
    return bd;
  }

  /**
   * Get the descriptor for properties of this agent.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {

		// --------------------------------
		// Property - numPasses
		// --------------------------------
      PropertyDescriptor p_numPasses = new PropertyDescriptor(
      "numPasses" ,
      beanClass,
      "getNumPasses" ,
      "setNumPasses");


		// --------------------------------
		// Property - maxNumPasses
		// --------------------------------
      PropertyDescriptor p_maxNumPasses = new PropertyDescriptor(
      "maxNumPasses" ,
      beanClass,
      "getMaxNumPasses" ,
      "setMaxNumPasses");


      // Only these two properties are declared here; inherited ones are added through the
      // superclass bean info from getAdditionalBeanInfo.
      PropertyDescriptor result[] = { p_numPasses, p_maxNumPasses };
      return result;

    }
    catch (IntrospectionException e) {
		Able.MessageLog.text(Able.MSG_WARNING,this,"getPropertyDescriptors",e.getLocalizedMessage());
        if (Able.TraceLog.isLogging())
		Able.TraceLog.exception(Able.TRC_LOW,this,"getPropertyDescriptors",e);
      // A null result makes the Introspector fall back to reflection-based property analysis.
      return null;
    }
  }

  /**
   * Get the icon of the given type for this bean.
   */
  public java.awt.Image getIcon(int iconType) {
    switch(iconType) {
      case BeanInfo.ICON_COLOR_16x16 :
        // loadImage resolves the name relative to this class, so the gif must sit in a resources
        // folder under this package on the classpath.
        return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32 :
        return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16 :
        return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32 :
        return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
        default : return null;
    } 
  }

  /**
   * Add the superclass bean info to the bean info of this agent.
   */
  public BeanInfo[] getAdditionalBeanInfo() { 
    Class superClass = beanClass.getSuperclass();
    try {
      // Introspecting the superclass lets its properties appear alongside the two declared here.
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
      BeanInfo result[] = { superBeanInfo };
      return result;
    }
    catch (IntrospectionException e) {
		Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",e.getLocalizedMessage());
        if (Able.TraceLog.isLogging())
		Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",e);
      // A null result means no extra bean info, so only this class's descriptors apply.
      return null;
    }
  }

	private static String Copyright() {
		return "(C) Copyright Example Corporation 1999, 2005.";
	}
  
	/**
	 * The checked ClassNotFoundException is rethrown as an Error so this method can run inside
	 * field initializers, which cannot throw checked exceptions.
	 */
	static Class loadClass(String className) {
	  try {
		return Class.forName(className);
	  }
	  catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	  }
	}

}
