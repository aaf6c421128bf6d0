/*
 * Describes the AbleNaiveBayesClassifierAgent bean to JavaBeans introspection. It ties the bean to
 * its customizer, tags the descriptor with Able attributes, and exposes two read-write file-name
 * properties. It also supplies color icons and chains the superclass's BeanInfo for inherited
 * features. Failures log a warning, trace the exception when tracing is on, and return null so
 * introspection falls back to its default analysis.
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

public class AbleNaiveBayesClassifierAgentBeanInfo extends SimpleBeanInfo{  
	static final long serialVersionUID = 1999100100000000001L;
    Class			beanClass 			= AbleNaiveBayesClassifierAgent.class;
    String			iconColor16x16Filename 	= "resources/bayesa16.gif";
    String			iconColor32x32Filename 	= "resources/bayesa32.gif";
    String			iconMono16x16Filename	= null;
    String			iconMono32x32Filename	= null;
	
    private static final Class customizerClass = AbleNaiveBayesClassifierAgentCustomizer.class;
	
    public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(beanClass,customizerClass);
		bd.setValue("hidden-state", Boolean.TRUE);
       bd.setValue("able-category", "Agents");
       bd.setValue("able-slot",String.valueOf(2));
       // Unlike the String-valued able-slot, this attribute holds a Boolean, so readers must
       // expect Boolean.FALSE here.
       bd.setValue("able-listInNewAgentMenu", Boolean.FALSE);
		return bd;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Both properties name a getter and a setter, so both are read-write; a missing method
			// on the agent class makes the constructor throw and the catch below return null.
			PropertyDescriptor train = new PropertyDescriptor("trainDataFileName", beanClass, "getTrainDataFileName", "setTrainDataFileName");
			PropertyDescriptor test = new PropertyDescriptor("testDataFileName", beanClass, "getTestDataFileName", "setTestDataFileName");
			PropertyDescriptor rv[] = {train, test};
			return rv;
		} catch (IntrospectionException e) {
			Able.MessageLog.text(Able.MSG_WARNING,this,"getPropertyDescriptors",e.getLocalizedMessage());
	        if (Able.TraceLog.isLogging()) {
		      Able.TraceLog.exception(Able.TRC_LOW,this,"getPropertyDescriptors",e);
	        }
			return null;
        }
    }
    
    /**
     * Only the two color sizes have file names, so mono requests and unknown types return null.
     */
    public Image getIcon(int iconType) {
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
		// Introspector.getBeanInfo on the superclass supplies the inherited properties and events,
		// which are merged with the two declared above.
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

    private static String Copyright() {
    	return "(C) Copyright Sample Labs 1999, 2005.";
    }
    // -- end Copyright

} // class AbleNaiveBayesClassifierAgentBeanInfo
// -- end AbleNaiveBayesClassifierAgentBeanInfo
