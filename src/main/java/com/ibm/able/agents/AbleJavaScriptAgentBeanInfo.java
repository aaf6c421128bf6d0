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
 * The java beans interface for the AbleJavaScriptAgent.
 *
 */

public class AbleJavaScriptAgentBeanInfo extends SimpleBeanInfo
{
    protected static final long serialVersionUID = 2001100500100300000L;
    /**
     * Resolved once per class through the static cache. A missing class raises
     * NoClassDefFoundError, so class initialization fails instead of yielding null.
     */
    private static final Class customizerClass = (AbleJavaScriptAgentBeanInfo.customizerClassCache != null) ? AbleJavaScriptAgentBeanInfo.customizerClassCache : (AbleJavaScriptAgentBeanInfo.customizerClassCache = loadClass ("com.ibm.able.agents.AbleJavaScriptAgentCustomizer"));
    /**
     * The per-instance field shares the static cache, so the bean class is loaded only once.
     */
    Class beanClass = (beanClassCache != null) ? beanClassCache : (beanClassCache = loadClass ("com.ibm.able.agents.AbleJavaScriptAgent"));

    /**
     * Image paths are resolved by loadImage relative to this class's package.
     */
    public String iconColor16x16Filename = "resources/scriptj16.gif";
    public String iconColor32x32Filename = "resources/scriptj32.gif";

    /**
     * Null mono names make getIcon return null for the mono kinds.
     */
    String iconMono16x16Filename             = null;
    String iconMono32x32Filename             = null;
   
    /**
    * Returns a BeanDescriptor providing overall information about the 
    * bean.
    * This is a mandatory method that returns a fixed set of descriptive information.
    * 
    */
    public BeanDescriptor getBeanDescriptor() {
       	BeanDescriptor bd = new BeanDescriptor (beanClass, customizerClass);                  
        bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "Agents");
        // The slot number is stored as the string "2", not as an Integer.
        bd.setValue("able-slot", String.valueOf(2));
        bd.setValue("able-listInNewAgentMenu", Boolean.TRUE);
      return bd;
    }

    /**
    * Returns an image for the icon passed in.
    * The "kind" is defined by the following ints:
    *      BeanInfo.ICON_COLOR_16x16  = 1
    *      BeanInfo.ICON_COLOR_32x32  = 2
    *      BeanInfo.ICON_MONO_16x16   = 3
    *      BeanInfo.ICON_MONO_32x32   = 4
    * <p>This is a mandatory method that returns two icons used to represent the
    * bean in a Java beans aware development enviroment.
    * 
    * @param whichIcon The kind of icon requested
    * @return The icon of the given kind
    */
    public Image getIcon(int whichIcon) {
		switch (whichIcon) {
			case BeanInfo.ICON_COLOR_16x16:
				return (iconColor16x16Filename != null) ? loadImage (iconColor16x16Filename) : null;
			case BeanInfo.ICON_COLOR_32x32:
				return (iconColor32x32Filename != null) ? loadImage (iconColor32x32Filename) : null;
			case BeanInfo.ICON_MONO_16x16:
				return (iconMono16x16Filename != null) ? loadImage (iconMono16x16Filename) : null;
			case BeanInfo.ICON_MONO_32x32:
				return (iconMono32x32Filename != null) ? loadImage (iconMono32x32Filename) : null;
			default: 
				return null;
		}
   }

    /**
     * This method is intended to provide BeanInfo for the super class.
     * 
     * @return Array of BeanInfo objects for all recursive supers
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        // Adds the superclass's BeanInfo so inherited features still appear. On failure this logs
        // the error and returns null, meaning no additional info.
        Class beanSuper = beanClass.getSuperclass();
        try {
            BeanInfo bi = Introspector.getBeanInfo(beanSuper);
            BeanInfo retVal[] = {bi};
            return retVal;
        } catch (IntrospectionException e) {
            Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage());
        if (Able.TraceLog.isLogging())
            Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", e);
        }
        return null;
    }

    /**
     * This method provides descriptions for the set of parameters
     * accessible from the Java Bean's methods.  No properties are
     * exposed here.
     * 
     * @return an empty array
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // An empty, non-null array declares that this class exposes no properties of its own;
        // inherited ones come from getAdditionalBeanInfo.
        PropertyDescriptor[] pda = {};
        return pda;
    }

    private static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An Error is used because the static field initializers that call this cannot throw
            // checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The caches must keep no initializer: an explicit "= null" here would run after the fields
     * above and erase the cached classes.
     */
    static Class customizerClassCache;
    static Class beanClassCache;
    private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }
}
