package com.ibm.able.agents;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class used by the AbleTool to expose properties 
 * to the properties GUI
 */

public class AbleDefaultAgentBeanInfo extends SimpleBeanInfo  {

     static final long serialVersionUID = 1999100100000000001L;
	
	/**
	 * Resolved once when the class loads. If the customizer class is absent, loadClass throws
	 * NoClassDefFoundError and this BeanInfo class fails to load.
	 */
	private static final Class customizerClass = 
		(AbleDefaultAgentBeanInfo.customizerClassCache == null) ? 
			 (AbleDefaultAgentBeanInfo.customizerClassCache = loadClass("com.ibm.able.agents.AbleDefaultAgentCustomizer")) : 
			 (AbleDefaultAgentBeanInfo.customizerClassCache);
	/**
	 * The cache is static, so the class lookup runs only for the first instance.
	 */
	Class beanClass = (beanClassCache == null) ? 
			 (beanClassCache = loadClass("com.ibm.able.agents.AbleDefaultAgent")) : 
			 (beanClassCache);
	
	String iconColor16x16Filename = "resources/nnu16.gif";
	String iconColor32x32Filename = "resources/nnu32.gif";
	String iconMono16x16Filename  = null;
	String iconMono32x32Filename  = null;
	
	
	static Class customizerClassCache;
	static Class beanClassCache;

    /**
     *  Return a BeanDescriptor providing overall information about the bean.
     * <p>
     * @return A BeanDescriptor object describing the overall bean.
     */
    public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);
	// hidden-state marks that the bean holds state not exposed as properties, so it has to be
	// persisted by serialization. The other values are named attributes stored on the same
	// descriptor.
	beanDescriptor.setValue("hidden-state", Boolean.TRUE);
	beanDescriptor.setValue("able-category", "Agents");
	beanDescriptor.setValue("able-slot", "3"); 
	beanDescriptor.setValue("able-listInNewAgentMenu", Boolean.FALSE);
	return beanDescriptor;
    }


    /**
     * This method returns an image object that can be used to
     * represent the bean in toolboxes, tool bars, etc.   Icon images
     * will typically be GIFs, but may in future include other formats.
     * <p>
     * Beans aren't required to provide icons and may return null from
     * this method.
     * <p>
     * There are four possible flavors of icons (16x16 color,
     * 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
     * support a single icon we recommend supporting 16x16 color.
     * <p>
     * We recommend that icons have a "transparent" background
     * so they can be rendered onto an existing background.
     * <p>
     * @param iconType  The kind of icon requested.  This should be
     *    one of the constant values ICON_COLOR_16x16, ICON_COLOR_32x32,
     *    ICON_MONO_16x16, or ICON_MONO_32x32.
     * @return An image object representing the requested icon.  May
     *    return null if no suitable icon is available.
     */
    public  Image getIcon(int iconType) {
	switch (iconType) {
	case BeanInfo.ICON_COLOR_16x16:
	    // A null file name means no icon of that kind, so the two mono kinds always return null.
	    return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
	case BeanInfo.ICON_COLOR_32x32: 
	    return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
	case BeanInfo.ICON_MONO_16x16:
	    return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
	case BeanInfo.ICON_MONO_32x32: 
	    return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
	default:
	    return null;
	}
    }

    public BeanInfo [] getAdditionalBeanInfo() {  
	// Adds the superclass's BeanInfo so that inherited properties also appear. On introspection
	// failure null is returned, meaning no additional info.
	Class superClass = beanClass.getSuperclass();  
	try {    
		BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);    
		BeanInfo[] rval = new BeanInfo[1];    
		rval[0] = (BeanInfo) superBeanInfo;    
		return rval;  
	}catch (IntrospectionException e) {    
		e.printStackTrace();    
		return null;  
	}
   }
   
   public PropertyDescriptor[] getPropertyDescriptors() {
	PropertyDescriptor agentName = null;
	PropertyDescriptor agentHost = null;
	PropertyDescriptor agentAddr= null;
	PropertyDescriptor activeDataSource= null;
	PropertyDescriptor processList= null;
        PropertyDescriptor numEpochs= null;
	PropertyDescriptor beans = null;
	PropertyDescriptor sensors = null;
	PropertyDescriptor effectors = null;

	// Setup the bean properties descriptors
		
	try {
		// Every property is read-only (null setter) and bound, so editors refresh on property
		// change events. If any descriptor fails, null is returned and the Introspector falls back
		// to reflection.
		agentName = new PropertyDescriptor("agentName", beanClass, "getAgentName", null);
		agentName.setBound(true);
		agentHost = new PropertyDescriptor("agentHost", beanClass, "getAgentHost", null);
		agentHost.setBound(true);
		
		agentAddr = new PropertyDescriptor("agentAddr", beanClass, "getAgentAddr", null);
		agentAddr.setBound(true);

		// The beans property is a bound property.
		beans = new PropertyDescriptor("beans", beanClass, "getBeans", null);
		beans.setBound(true);

		activeDataSource = new PropertyDescriptor("activeDataSource", beanClass, "isActiveDataSource", null);
		activeDataSource.setBound(true);
		
                processList = new PropertyDescriptor("processList", beanClass, "getProcessList", null);
		processList.setBound(true);
  
                numEpochs = new PropertyDescriptor("numEpochs", beanClass, "getNumEpochs", null);
		numEpochs.setBound(true);
   
                sensors = new PropertyDescriptor("sensors", beanClass, "getSensors", null);
		sensors.setBound(true);
		
		effectors = new PropertyDescriptor("effectors", beanClass, "getEffectors", null);
		effectors.setBound(true);
		
		
	} catch (IntrospectionException ex) {
		ex.printStackTrace();
		return null;
	}
	PropertyDescriptor rvalue[] = {agentName, agentHost, agentAddr, beans
		, activeDataSource, processList, numEpochs, sensors, effectors};
	return rvalue;
	
    }
    
    /**
     * Returns the copyright notice for this class.
     */
    static public String Copyright() {
	return "(C) Copyright Acme Software 1999, 2000.";
    }
    
    /** Load a class by name.
     *    @param name A class name
     *    @return A Class object.
     *    @exception java.lang.NoClassDefFoundError Thrown if the class
     *                                              cannot be found.
     */
    static Class loadClass(String name) {
        try {
            // Rethrown as an Error so that it can be used in field initializers without a throws
            // clause.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
