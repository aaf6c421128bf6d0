/*
 * Describes a decision-tree bean to JavaBeans tools: its bean and customizer classes, its editor
 * attributes, the properties it exposes, its icons, and the superclass information to merge in.
 * Both classes are found by name through loadClass and kept in static caches, so later instances
 * reuse the first lookup. Introspection failures in getPropertyDescriptors and
 * getAdditionalBeanInfo are logged as warnings and traced when tracing is on. Those methods then
 * return null rather than throw.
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
 * BeanInfo for AbleDecisionTree.
 */
public class AbleDecisionTreeBeanInfo extends SimpleBeanInfo {

    static final long serialVersionUID = 1999100100000000001L;

    /**
     * This runs for every new instance, but only an instance that finds the cache empty calls
     * loadClass; the others read the static field.
     */
    Class beanClass = AbleDecisionTreeBeanInfo.decisionTreeClassCache == null ? (AbleDecisionTreeBeanInfo.decisionTreeClassCache =
            AbleDecisionTreeBeanInfo.loadClass("com.ibm.able.beans.knn.AbleDecisionTree"))
            : AbleDecisionTreeBeanInfo.decisionTreeClassCache;

    /**
     * loadImage resolves these names relative to this BeanInfo's class, so the images must sit in
     * a resources folder beside it.
     */
    String iconColor16x16Filename = "resources/decisiontreeb16.gif";
    String iconColor32x32Filename = "resources/decisiontreeb32.gif";
    /**
     * The monochrome names stay null, so getIcon returns null for both monochrome kinds.
     */
    String iconMono16x16Filename;
    String iconMono32x32Filename;

    /**
     * This runs once, during class initialization; if the customizer class cannot be found, the
     * NoClassDefFoundError from loadClass escapes and this class cannot be initialized.
     */
    private static final Class customizerClass =
            AbleDecisionTreeBeanInfo.decisionTreeCustomizerClassCache == null ? (AbleDecisionTreeBeanInfo.decisionTreeCustomizerClassCache =
                    AbleDecisionTreeBeanInfo.loadClass("com.ibm.able.beans.knn.AbleDecisionTreeCustomizer"))
                    : AbleDecisionTreeBeanInfo.decisionTreeCustomizerClassCache;

    static Class decisionTreeClassCache;

    static Class decisionTreeCustomizerClassCache;


    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

        // Tools read these named attributes from the descriptor as key/value pairs; the slot is
        // stored as the string "2", not as an Integer.
        bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "Learning");
        bd.setValue("able-slot", String.valueOf(2));

        return bd;
    }


    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor usePureMetric;
            PropertyDescriptor discretization;

            // Each constructor checks that the named getter, and the setter when one is given,
            // exist on beanClass; a missing method raises IntrospectionException, which jumps to
            // the catch so no descriptors are returned.
            usePureMetric = new PropertyDescriptor("metric", beanClass, "getMetric",
                    "setMetric");

            discretization =
                    new PropertyDescriptor("discretization", beanClass, "getDiscretization", "setDiscretization");

            PropertyDescriptor numRecords;

            // A null write method makes this property read-only; the same holds for every
            // descriptor below except decisionTreeMode.
            numRecords = new PropertyDescriptor("numRecords", beanClass,
                    "getNumRecords", null);

            PropertyDescriptor numAttributes;

            numAttributes = new PropertyDescriptor("numAttributes", beanClass,
                    "getNumAttributes", null);

            PropertyDescriptor numClasses;

            numClasses = new PropertyDescriptor("numClasses", beanClass,
                    "getNumClasses", null);

            PropertyDescriptor decisionTreeMode;

            decisionTreeMode = new PropertyDescriptor("decisionTreeMode", beanClass,
		        "getDecisionTreeMode", "setDecisionTreeMode");

            PropertyDescriptor currentTrainExample;

            currentTrainExample = new PropertyDescriptor("currentTrainExample",
		        beanClass, "getCurrentTrainExample", null);

            PropertyDescriptor currentTestExample;

            currentTestExample = new PropertyDescriptor("currentTestExample", beanClass,
		        "getCurrentTestExample", null);

            PropertyDescriptor currentLearnedClass;

            currentLearnedClass = new PropertyDescriptor("currentLearnedClass", beanClass,
		        "getCurrentLearnedClass", null);

            PropertyDescriptor currentActualClass;

            currentActualClass = new PropertyDescriptor("currentActualClass", beanClass,
		        "getCurrentActualClass", null);

            PropertyDescriptor numCorrectTestExamples;

            numCorrectTestExamples = new PropertyDescriptor("numCorrectTestExamples", beanClass,
		        "getNumCorrectTestExamples", null);

            PropertyDescriptor numTestExamples;

            numTestExamples = new PropertyDescriptor("numTestExamples", beanClass,
		        "getNumTestExamples", null);

            PropertyDescriptor currentTrainRecord;

            currentTrainRecord = new PropertyDescriptor("currentTrainRecord", beanClass,
		        "getCurrentTrainRecord", null);

            PropertyDescriptor error;

            error = new PropertyDescriptor("error", beanClass,
                    "getError", null);

            PropertyDescriptor accuracy;

            accuracy = new PropertyDescriptor("accuracy", beanClass,
                    "getAccuracy", null);

            PropertyDescriptor inNum;

            inNum = new PropertyDescriptor("inNum", beanClass,
                    "getInNum", null);

            PropertyDescriptor outNum;

            outNum = new PropertyDescriptor("outNum", beanClass,
                    "getOutNum", null);

            // Tools see the properties in the order of this array, not the order they were built
            // in: for example, currentTrainRecord comes before numCorrectTestExamples here;
            // seventeen entries in all.
            PropertyDescriptor[] pd =
                    new PropertyDescriptor[] {
                            usePureMetric,
			    discretization,
                            numRecords,
                            numAttributes,
                            numClasses,
			    decisionTreeMode,
			    currentTrainExample,
			    currentTestExample,
			    currentLearnedClass,
			    currentActualClass,
                            currentTrainRecord,
			    numCorrectTestExamples,
			    numTestExamples,
                            error,
                            accuracy,
                            inNum,
                            outNum};

            return pd;
        } catch (IntrospectionException e) {
            Able.MessageLog.text(Able.MSG_WARNING, this,
                    "getPropertyDescriptors", e.getLocalizedMessage());

            if (Able.TraceLog.isLogging()) {
                Able.TraceLog.exception(Able.TRC_LOW, this,
                        "getPropertyDescriptors", e);
            }

            // A null result tells the Introspector to analyse beanClass automatically instead of
            // using an explicit property list.
            return null;
        }
    }


    /**
     * Returns null for any kind whose file name is null and for any value other than the four
     * BeanInfo icon constants; for example, ICON_COLOR_32x32 loads decisiontreeb32.gif.
     */
    public Image getIcon(int iconKind) {
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16:

                return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename)
                        : null;

            case BeanInfo.ICON_COLOR_32x32:

                return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename)
                        : null;

            case BeanInfo.ICON_MONO_16x16:

                return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename)
                        : null;

            case BeanInfo.ICON_MONO_32x32:

                return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename)
                        : null;
        }

        return null;
    }


    public BeanInfo[] getAdditionalBeanInfo() {
        // Introspecting the direct superclass lets its features be merged with the properties
        // listed here.
        Class superClass = beanClass.getSuperclass();

        try {
            BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);

            return new BeanInfo[] { superBeanInfo };
        } catch (IntrospectionException e) {
            Able.MessageLog.text(Able.MSG_WARNING, this,
                    "getAdditionalBeanInfo", e.getLocalizedMessage());

            if (Able.TraceLog.isLogging()) {
                Able.TraceLog.exception(Able.TRC_LOW, this,
                        "getAdditionalBeanInfo", e);
            }

            // A null result means there is no additional BeanInfo, so only the descriptors from
            // this class apply.
            return null;
        }
    }


    /**
     * Turns the checked ClassNotFoundException into an unchecked error so this method can be
     * called from field initializers.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
