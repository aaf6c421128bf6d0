/*
 * Supplies the JavaBeans metadata that builder tools read for the neural prediction agent: a bean
 * descriptor pairing the agent with its customizer and tagging it with able-specific attributes,
 * three property descriptors, icon images and the superclass's bean info. Both classes are
 * resolved through classForName, so a missing agent or customizer class fails fast with
 * NoClassDefFoundError rather than later during introspection.
 */
package com.ibm.able.agents;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AbleNeuralPredictionAgentBeanInfo extends SimpleBeanInfo {

    static final long serialVersionUID = 1999100100000000001L;

    // cached classes of the bean and its customizer
    static Class agentClassCache;
    /**
     * Filled by the first lookup of each class, so later instances reuse the loaded Class instead
     * of calling classForName again.
     */
    static Class customizerClassCache;

    /*
     * Accessible through getBeanDescriptor() call:
     */
    Class beanClass = agentClassCache != null ? agentClassCache : (agentClassCache = classForName("com.ibm.able.agents.AbleNeuralPredictionAgent"));

    /*
     * Accessible through getIcon() call:
     */
    String iconColor16x16Filename = "resources/nnpredict16.gif";
    String iconColor32x32Filename = "resources/nnpredict32.gif";
    String iconMono16x16Filename = null;
    String iconMono32x32Filename = null;

    /**
     * Static final, so it is resolved once during class initialization; if the customizer class is
     * absent, initializing this BeanInfo fails with NoClassDefFoundError.
     */
    private final static Class customizerClass = customizerClassCache != null ? customizerClassCache : (customizerClassCache = classForName("com.ibm.able.agents.AbleNeuralPredictionAgentCustomizer"));

    public AbleNeuralPredictionAgentBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        // Naming the customizer class here is what lets tools open the customizer dialog for this
        // bean.
        BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
        bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "Agents");
        // The slot number is stored as the string "2", not as an Integer, so readers of this
        // attribute must parse it.
        bd.setValue("able-slot", String.valueOf(2));
        bd.setValue("able-listInNewAgentMenu", Boolean.TRUE);
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // These constants fix each descriptor's position in the returned array.
        final int PROPERTY_numPasses = 0;
        final int PROPERTY_aveRMSError = 1;
        final int PROPERTY_maxNumPasses = 2;
        PropertyDescriptor rv[] = {
            null, // PROPERTY_numPasses
            null, // PROPERTY_aveRMSError
            null, // PROPERTY_maxNumPasses
        };

        // If any one descriptor fails, the method returns null instead of a partial array, and the
        // Introspector then falls back to its own reflection over the bean class.
        try {
           // numPasses
           PropertyDescriptor prop = new PropertyDescriptor("numPasses",
                                                            beanClass,
                                                            "getNumPasses",
                                                            "setNumPasses");
           // The agent's setNumPasses ignores its argument, so although this property has a
           // setter, edits to it never change the pass count.
           rv[PROPERTY_numPasses] = prop;

           // aveRMSError
           prop = new PropertyDescriptor("aveRMSError",
                                         beanClass,
                                         "getAvgRMSError",
                                         null);
           // The property name differs from the getter's name, so the read method is named
           // explicitly, and the null write method makes the property read-only.
           rv[PROPERTY_aveRMSError] = prop;

           // maxNumPasses
           prop = new PropertyDescriptor("maxNumPasses",
                                         beanClass,
                                         "getMaxNumPasses",
                                         "setMaxNumPasses");
           rv[PROPERTY_maxNumPasses] = prop;

        } catch (IntrospectionException e) {
            e.printStackTrace();
            return null;
        }
        return rv;
    }

    public Image getIcon(int iconType) {
        switch (iconType) {
        case BeanInfo.ICON_COLOR_16x16:
            return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
        case BeanInfo.ICON_COLOR_32x32:
            return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
        case BeanInfo.ICON_MONO_16x16:
            // The mono file names are null, so the mono icon requests return null.
            return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
        case BeanInfo.ICON_MONO_32x32:
            return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
        default:
            return null;
        }
    }

    /*
     * Use this method to provide BeanInfo for superclasses.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        // Only the direct superclass's bean info is returned; the Introspector merges it with the
        // properties declared here.
        BeanInfo beanInfo[] = new BeanInfo[1];
        Class cls = beanClass.getSuperclass();
        try {
            BeanInfo bi = Introspector.getBeanInfo(cls);
            beanInfo[0] = bi;
        } catch (IntrospectionException e) {
            e.printStackTrace();
            return null;
        }
        return beanInfo;
    }


    /*
     * This is a simple method to cause the class to be loaded now rather than later,
     * so that any ClassNotFoundException's are caught early and in a consistent manner.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Convert checked ClassNotFoundException to an unchecked error and throw:
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static String Copyright()
    {
        return "(C) Copyright Example Corporation 1999, 2000.";
    }

}
