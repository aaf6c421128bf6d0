/*
 * Describes the AbleNaiveBayes bean to JavaBeans introspection. It pairs the bean class with
 * AbleNaiveBayesCustomizer, tags the descriptor with named attributes, and lists the bean's
 * properties. It also supplies icons by size and style, and chains in the superclass's BeanInfo.
 * The Introspector calls these methods independently; the only shared state is the per-instance
 * bean class and icon file names. Each failing introspection step logs a warning, traces the
 * exception when tracing is on, and returns null, which the BeanInfo contract treats as having no
 * explicit information.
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

public class AbleNaiveBayesBeanInfo extends SimpleBeanInfo{  
	static final long serialVersionUID = 1999100100000000001L;
    /**
     * Every descriptor and the superclass lookup are built from this class, so changing it
     * retargets the whole BeanInfo.
     */
    Class			beanClass 			= AbleNaiveBayes.class;
    /**
     * loadImage resolves these paths as resources relative to this class; a null name makes
     * getIcon return null for that icon kind.
     */
    String			iconColor16x16Filename 	= "resources/bayesb16.gif";
    String			iconColor32x32Filename 	= "resources/bayesb32.gif";
    String			iconMono16x16Filename	= null;
    String			iconMono32x32Filename	= null;
	
    /**
     * Passed to the BeanDescriptor so tools open AbleNaiveBayesCustomizer when editing this bean.
     */
    private static final Class customizerClass = AbleNaiveBayesCustomizer.class;
	
    public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(beanClass,customizerClass);
		// Attributes are stored as name/value pairs on the descriptor for tools to read; note
		// able-slot is stored as the String "2", not an Integer.
		bd.setValue("hidden-state", Boolean.TRUE);	
	       bd.setValue("able-category", "Learning");		
	       bd.setValue("able-slot",String.valueOf(2));	
		return bd;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// A null write-method name makes a property read-only, so naiveBayesMode is the only
			// settable property here. Each getter name must exist on AbleNaiveBayes, or the
			// constructor throws IntrospectionException and the whole array is lost to the catch
			// below.
			PropertyDescriptor pd1 = new PropertyDescriptor("numRecords", beanClass, "getNumRecords", null);  // numRecords
			PropertyDescriptor pd2 = new PropertyDescriptor("numAttributes", beanClass, "getNumAttributes", null);  // numAttributes
			PropertyDescriptor pd3 = new PropertyDescriptor("numClasses", beanClass, "getNumClasses", null);  // numClasses
			PropertyDescriptor pd4 = new PropertyDescriptor("naiveBayesMode", beanClass, "getNaiveBayesMode", "setNaiveBayesMode");  // naiveBayes mode
			PropertyDescriptor pd5 = new PropertyDescriptor("currentTrainExample", beanClass, "getCurrentTrainExample", null);  // current train example
			PropertyDescriptor pd6 = new PropertyDescriptor("currentTestExample", beanClass, "getCurrentTestExample", null);  // current test example
			PropertyDescriptor pd7 = new PropertyDescriptor("currentLearnedClass", beanClass, "getCurrentLearnedClass", null);  // current  learned trainClass
			PropertyDescriptor pd8 = new PropertyDescriptor("currentActualClass", beanClass, "getCurrentActualClass", null);  // current actual trainClass
			PropertyDescriptor pd9 = new PropertyDescriptor("numCorrectTestExamples", beanClass, "getNumCorrectTestExamples", null);  // num correct test examples
			PropertyDescriptor pd10 = new PropertyDescriptor("numTestExamples", beanClass, "getNumTestExamples", null);  // num test examples
			PropertyDescriptor pd11 = new PropertyDescriptor("error", beanClass, "getError", null);  // error
			PropertyDescriptor pd12 = new PropertyDescriptor("accuracy", beanClass, "getAccuracy", null);  // accuracy
			PropertyDescriptor pd14 = new PropertyDescriptor("inNum", beanClass, "getInNum", null);  // inNum
			PropertyDescriptor pd15 = new PropertyDescriptor("outNum", beanClass, "getOutNum", null);  // outNum
			
			// Order in this array is the order introspection reports the properties in.
			PropertyDescriptor rv[] = {pd1, pd2, pd3, pd4,pd5,pd6, pd7, pd8, pd9, pd10, pd11, pd12, pd14, pd15};
			return rv;
		} catch (IntrospectionException e) {
		    Able.MessageLog.text(Able.MSG_WARNING,this,"getPropertyDescriptors",e.getLocalizedMessage());
	        if (Able.TraceLog.isLogging()) {
		      Able.TraceLog.exception(Able.TRC_LOW,this,"getPropertyDescriptors",e);
	        }
			// Returning null makes the Introspector fall back to reflection for this bean's
			// properties instead of using the list above.
			return null;
		}
    }
    
    public Image getIcon(int iconType) {
		// Any iconType other than the four BeanInfo constants falls through to the final null;
		// with both mono names null, only the color sizes yield an image.
		switch (iconType) {
		case BeanInfo.ICON_COLOR_16x16:
			return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
		case BeanInfo.ICON_COLOR_32x32:
			return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
		case BeanInfo.ICON_MONO_16x16:
			return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
		case BeanInfo.ICON_MONO_32x32:
			return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
		}
		return null;
    }
    
    public BeanInfo[] getAdditionalBeanInfo() {
		// The superclass's BeanInfo is returned so the Introspector merges inherited features with
		// those declared here.
		Class superClass = beanClass.getSuperclass();
		try {
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
			BeanInfo ret[] = { superBeanInfo };
			return ret;
		} catch (IntrospectionException e) {
		  Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",e.getLocalizedMessage());
	      if (Able.TraceLog.isLogging()) {
		    Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",e);
	      }
		    return null;
		}
    }
	
} // class AbleNaiveBayesBeanInfo
