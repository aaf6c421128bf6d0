/*
 * Describes the decision-tree classifier agent bean to JavaBeans tools in the same way as the
 * decision-tree BeanInfo. The bean and customizer classes are looked up by name once and cached
 * statically, and four read/write properties are published. Colour icons are loaded from
 * resources, and the superclass's BeanInfo is added. Introspection errors are logged and turned
 * into null results.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for AbleDecisionTreeClassifierAgent.
 */
public class AbleDecisionTreeClassifierAgentBeanInfo extends SimpleBeanInfo {

    static final long serialVersionUID = 1999100100000000001L;


    /**
     * Each instance evaluates this, but only the first one to find the cache empty calls
     * loadClass.
     */
    Class beanClass = AbleDecisionTreeClassifierAgentBeanInfo.classifierAgentClassCache == null ? (AbleDecisionTreeClassifierAgentBeanInfo.classifierAgentClassCache =
		        AbleDecisionTreeClassifierAgentBeanInfo.loadClass("com.ibm.able.beans.knn.AbleDecisionTreeClassifierAgent"))
							    : AbleDecisionTreeClassifierAgentBeanInfo.classifierAgentClassCache;

    String iconColor16x16Filename = "resources/decisiontreea16.gif";
    String iconColor32x32Filename = "resources/decisiontreea32.gif";
    String iconMono16x16Filename;
    String iconMono32x32Filename;

    /**
     * This is set during class initialization, so a missing customizer class makes the
     * NoClassDefFoundError from loadClass escape there.
     */
    private static final Class customizerClass = AbleDecisionTreeClassifierAgentBeanInfo.classifierAgentCustomizerClassCache == null ? (AbleDecisionTreeClassifierAgentBeanInfo.classifierAgentCustomizerClassCache =
		        AbleDecisionTreeClassifierAgentBeanInfo.loadClass("com.ibm.able.beans.knn.AbleDecisionTreeClassifierAgentCustomizer"))
												      : AbleDecisionTreeClassifierAgentBeanInfo.classifierAgentCustomizerClassCache;

    static Class classifierAgentClassCache;

    static Class classifierAgentCustomizerClassCache;


    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

        // Unlike the decision-tree bean descriptor, this one sets the "able-listInNewAgentMenu"
        // key to false and places the bean in the "Agents" category.
        bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "Agents");
        bd.setValue("able-slot", String.valueOf(2));
        bd.setValue("able-listInNewAgentMenu", Boolean.FALSE);

        return bd;
    }


    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor trainDataFileName;

            // Every property here names both accessors, so all four are read/write; a method
            // missing from beanClass raises IntrospectionException, and the whole list is dropped.
            trainDataFileName = new PropertyDescriptor("trainDataFileName",
                    beanClass, "getTrainDataFileName", "setTrainDataFileName");

            PropertyDescriptor testDataFileName;

            testDataFileName = new PropertyDescriptor("testDataFileName",
                    beanClass, "getTestDataFileName", "setTestDataFileName");

            PropertyDescriptor usePureMetric;

            usePureMetric = new PropertyDescriptor("metric", beanClass, "getMetric",
                    "setMetric");

            PropertyDescriptor discretization;

            discretization = new PropertyDescriptor("discretization",
                    beanClass, "getDiscretization", "setDiscretization");

            // Tools list the properties in this order: the two file names first, then metric and
            // discretization.
            PropertyDescriptor[] pd = new PropertyDescriptor[] {
		        trainDataFileName, 
		        testDataFileName, 
		        usePureMetric, 
		        discretization 
            };

            return pd;
	}
	catch (IntrospectionException e) {
            Able.MessageLog.text(Able.MSG_WARNING, this,
                    "getPropertyDescriptors", e.getLocalizedMessage());

            if (Able.TraceLog.isLogging()) {
                Able.TraceLog.exception(Able.TRC_LOW, this,
                        "getPropertyDescriptors", e);
            }

            // A null result lets the Introspector analyse beanClass automatically.
            return null;
	}
    }


    /**
     * Only the two colour kinds have file names; the monochrome kinds and any unknown kind return
     * null.
     */
    public Image getIcon(int iconKind) {
        switch (iconKind) {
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


    public BeanInfo[] getAdditionalBeanInfo() {
        // The direct superclass is introspected so that its features are merged with these four
        // properties.
        Class superClass = beanClass.getSuperclass();

        try {
            BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);

            return new BeanInfo[] {
			    superBeanInfo
            };
	}
	catch (IntrospectionException e) {
            Able.MessageLog.text(Able.MSG_WARNING, this,
                    "getAdditionalBeanInfo", e.getLocalizedMessage());

            if (Able.TraceLog.isLogging()) {
                Able.TraceLog.exception(Able.TRC_LOW, this,
                        "getAdditionalBeanInfo", e);
            }

            return null;
	}
    }

    private static String Copyright(){ return "(C) Copyright Sample Software Ltd. 1999, 2005."; }

    /**
     * Wraps ClassNotFoundException in an unchecked error so this method can be called from the
     * static and instance field initializers above.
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
