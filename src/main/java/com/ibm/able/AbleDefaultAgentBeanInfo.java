package com.ibm.able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for the AbleDefaultAgent.
 */
public class AbleDefaultAgentBeanInfo extends SimpleBeanInfo {

private static String Copyright() {
	return "(C) Copyright Example Corporation 1999, 2005.";
}

static final long serialVersionUID = 1999100100000000001L;

/**
 * Cached Class for AbleDefaultAgent, resolved on first use.
 */
static Class agentClassCache;

/**
 * Cached Class for AbleDefaultAgentCustomizer, resolved on first use.
 */
static Class customizerClassCache;

/**
 * Static initializers run in order and the cache is still null here, so the customizer class is
 * always resolved when this class is initialized. If it cannot be found, class initialization
 * fails with NoClassDefFoundError.
 */
private static final Class customizerClass = customizerClassCache == null ?
		(customizerClassCache = classForName("com.ibm.able.AbleDefaultAgentCustomizer")) :
		customizerClassCache;

/**
 * This is resolved per instance but through the static cache, so only the first instance calls
 * Class.forName and later ones reuse the cached Class.
 */
Class beanClass =  agentClassCache == null ?
		(agentClassCache = classForName("com.ibm.able.AbleDefaultAgent")) :
		agentClassCache;

/**
 * The default iconColor16x16 file name.
 * If null is returned by getIcon(), the visual builders
 * will use the default icon.
 */
public String iconColor16x16Filename = "dfltAgnt16.gif";

/**
 * The default iconColor32x32 file name.
 * If null is returned by getIcon(), the visual builders
 * will use the default icon.
 */
public String iconColor32x32Filename = "dfltAgnt32.gif";

/**
 * The default iconMono16x16 file name.
 * For the time being, always returns nulls.
 */
String iconMono16x16Filename = null;

/**
 * The default iconMono32x32 file name.
 * For the time being, always returns nulls.
 */
String iconMono32x32Filename = null;

/**
 * A bean descriptor for the AbleDefaultAgent.
 */
public BeanDescriptor getBeanDescriptor()  {
	// A new descriptor is built on each call. Naming the customizer class lets visual builders
	// open AbleDefaultAgentCustomizer for this bean.
	BeanDescriptor ableAgentBeanDescriptor = new BeanDescriptor (beanClass, customizerClass);

	ableAgentBeanDescriptor.setValue ("hidden-state",
		Boolean.TRUE);

	ableAgentBeanDescriptor.setValue ("able-category",
		"Agents");
	// The slot is stored as the String "2", not an Integer, so readers of "able-slot" must parse
	// it.
	ableAgentBeanDescriptor.setValue("able-slot",
		String.valueOf(2));
	ableAgentBeanDescriptor.setValue("able-listInNewAgentMenu",
		Boolean.FALSE);


	return ableAgentBeanDescriptor;
}

/**
 * The method used by the visual builders to ask about icons.
 * We return the defaults.
 * Note: the AbleBeanInfo method overrides are NON-STATIC!
 */
public Image getIcon(int iconKind) {
	// The mono file names are null, so both mono kinds return null and builders use their default
	// icon. Unknown kinds also give null.
	switch (iconKind) {
		case BeanInfo.ICON_COLOR_16x16:
			return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
		case BeanInfo.ICON_COLOR_32x32 :
			return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
		case BeanInfo.ICON_MONO_16x16 :
			return iconMono16x16Filename != null ?  loadImage(iconMono16x16Filename) : null;
		case BeanInfo.ICON_MONO_32x32 :
			return iconMono32x32Filename != null ?  loadImage(iconMono32x32Filename) : null;
	}
	return null;
}

/**
 * This method gets an array of BeanInfo that provides info on the superclass.
 */
public BeanInfo[] getAdditionalBeanInfo() {
	// get the superclass of the bean class  
	Class superclass = beanClass.getSuperclass();
  
	// get the beanInfo for the superclass of the bean class
	try {
		// If introspecting the superclass fails, the error is logged and null is returned, so no
		// additional BeanInfo is given.
		BeanInfo superclassBeanInfo = Introspector.getBeanInfo(superclass);
    
		// now return an array of one - the beanInfo for the superclass
		return new BeanInfo[] { superclassBeanInfo};

	} catch (IntrospectionException ex) {
		Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", ex.getLocalizedMessage());
		if (Able.TraceLog.isLogging())
			Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ex);
	}
	return null;
}

/**
 * A PropertyDescriptors for the AbleDefaultAgent.
 * Note: the AbleBeanInfo method overrides are NON-STATIC!
 */
public PropertyDescriptor[] getPropertyDescriptors () {
	try {
		// All five properties are read-only (null write method) and bound. One missing getter
		// raises IntrospectionException, which drops the whole array and returns null.
		PropertyDescriptor pd = new PropertyDescriptor("beans",
			beanClass, "getBeans", null);
		pd.setBound(true);

		PropertyDescriptor adspd = new PropertyDescriptor("activeDataSource",
			beanClass, "isActiveDataSource", null);
		adspd.setBound(true);

		PropertyDescriptor plpd = new PropertyDescriptor("processList",
			beanClass, "getProcessList", null);
		plpd.setBound(true);

		PropertyDescriptor neppd = new PropertyDescriptor("numEpochs",
			beanClass, "getNumEpochs", null);
		neppd.setBound(true);

		PropertyDescriptor udfpd = new PropertyDescriptor("userDefinedFunctons",
			beanClass, "getUserDefinedFunctions", null);
		udfpd.setBound(true);

		return new PropertyDescriptor[] { pd, adspd, plpd, neppd, udfpd };
	} catch (IntrospectionException ex) {
		Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", ex.getLocalizedMessage());
		if (Able.TraceLog.isLogging())
			Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", ex);
	}
	return null;
}

/*
 * Helper for the (Class) constants.
 * Translate a (String) classname
 * into its (Class) counterpart.
 */
static Class classForName(String className) {
	try {
		// The checked ClassNotFoundException is turned into an Error so this can be called from
		// field initializers, which cannot throw checked exceptions.
		return Class.forName(className);
	}
	catch (ClassNotFoundException x) {
		throw new NoClassDefFoundError(x.getMessage());
	}
}

} // *** end of AbleDefaultAgentBeanInfo.
