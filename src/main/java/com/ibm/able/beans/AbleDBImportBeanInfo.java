/*
 * Describes the database import bean to bean tools. It exposes two editable properties and an
 * event set for the library's own events plus bound property changes. It also supplies a bean
 * descriptor naming the import customizer, two colour icons, and the superclass's BeanInfo as
 * additional information. Classes are loaded by name through loadClass and cached in static
 * fields, which later uses reuse.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class AbleDBImportBeanInfo extends SimpleBeanInfo {
	static final long serialVersionUID = 1999100100000000001L;

	/**
	 * Resolves the bean class on first use and caches it in the static ableDBImportClass, which
	 * later instances reuse.
	 */
	Class beanClass = ableDBImportClass == null ? ableDBImportClass = loadClass("com.ibm.able.beans.AbleDBImport") : ableDBImportClass;

	// Property descriptors
	/**
	* @return a <code>PropertyDescriptor</code> array for the properties of the bean
	*/
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Only these two properties are listed. On IntrospectionException a warning is logged and
		// null is returned, which under the BeanInfo contract tells the Introspector to fall back
		// to automatic analysis.
		try {
			PropertyDescriptor driver = new PropertyDescriptor("driver", beanClass, "getDriver", "setDriver");
			driver.setDisplayName("driver");
			driver.setShortDescription("JDBC driver class");
			// The write method makes protocolURL editable.
			PropertyDescriptor protocolURL = new PropertyDescriptor("protocolURL", beanClass, "getProtocolURL", "setProtocolURL");
			protocolURL.setDisplayName("protocolURL");
			protocolURL.setShortDescription("URL containing protocol:subprotocol:datasource");

			return new PropertyDescriptor[] { driver, protocolURL };
		} catch (IntrospectionException ie) {
			String sMsg = ie.getLocalizedMessage();
			Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", sMsg);

			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", ie);
			}

			return null;
		}
	}
	 
	// Event set descriptors
	/**
	* @return an <code>EventSetDescriptor</code> array for the events of the bean
	*/
	public EventSetDescriptor[] getEventSetDescriptors() {
		// Methods and listener classes are looked up reflectively; any failure surfaces as an
		// Error carrying the exception's message.
		try {
			// Grab-bag of methods
			Method ableEventMethod = beanClass.getMethod("handleAbleEvent", new Class[] { Class.forName("com.ibm.able.AbleEvent") });
			Method addABLEListenerMethod = beanClass.getMethod("addAbleEventListener", new Class[] { Class.forName("com.ibm.able.AbleEventListener")});
			Method removeABLEListenerMethod = beanClass.getMethod("removeAbleEventListener", new Class[] { Class.forName("com.ibm.able.AbleEventListener") });
			EventSetDescriptor evtABLE = new EventSetDescriptor(	"Able Events", Class.forName("com.ibm.able.AbleEventListener"), new Method[] { ableEventMethod }, addABLEListenerMethod, removeABLEListenerMethod);
			Class propertyChangeListener = propertyChangeListenerClass == null ? propertyChangeListenerClass = loadClass("java.beans.PropertyChangeListener") : propertyChangeListenerClass;
			// This constructor form derives the addPropertyChangeListener and
			// removePropertyChangeListener method names from the event set name.
			EventSetDescriptor evtPropertyChange = new EventSetDescriptor(beanClass,"propertyChange",propertyChangeListener,"propertyChange");
			evtABLE.setDisplayName("button push");
			evtPropertyChange.setDisplayName("bound property change");

			return new EventSetDescriptor[] { evtABLE, evtPropertyChange };
		} catch (Exception e) {
			throw new Error(e.getLocalizedMessage());
		}
	}
	
	// Method descriptors (none)
	// Bean descriptor
	private static final Class customizerClass =		  AbleDBImportBeanInfo.customizerClassCache == null				?  AbleDBImportBeanInfo.customizerClassCache = loadClass("com.ibm.able.beans.AbleDBImportCustomizer")				:  AbleDBImportBeanInfo.customizerClassCache;				
	/**
	 * This cache is still null while customizerClass is being initialized, so loadClass runs
	 * during class initialization.
	 */
	static Class customizerClassCache;
	
	/**
	* @return a <code>BeanDescriptor</code> for the bean
	*/
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);
		// Named attributes stored on the descriptor for tools that read them.
		beanDescriptor.setValue("hidden-state", Boolean.TRUE);
		beanDescriptor.setValue("able-category", "Data");
		beanDescriptor.setValue("able-slot", String.valueOf(0));

		return beanDescriptor;
	}

	public String iconColor16x16Filename = "impdb16.gif";
	public String iconColor32x32Filename = "impdb32.gif";
	String iconMono16x16Filename;
	String iconMono32x32Filename;

	/**
	 * Returns null for the monochrome types while their filenames are unset, and for any unknown
	 * type; loadImage resolves names as resources relative to this class.
	 */
	public Image getIcon(int iconType) {
		switch (iconType) {
			case ICON_COLOR_16x16 :
				return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
			case ICON_COLOR_32x32 :
				return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
			case ICON_MONO_16x16 :
				return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
			case ICON_MONO_32x32 :
				return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
			default :
				return null;
		}
	}
	
	//Load additional Property, Event and Methods
	public BeanInfo[] getAdditionalBeanInfo() {
		// The superclass's BeanInfo is returned so the Introspector merges its properties, events
		// and methods with those declared here; on failure a warning is logged and null is
		// returned.
		Class superClass = beanClass.getSuperclass();
		try {
			BeanInfo superInfo = Introspector.getBeanInfo(superClass);
			return new BeanInfo[] { superInfo };
		} catch (IntrospectionException ie) {
			String sMsg = ie.getLocalizedMessage();
			Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", sMsg);

			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ie);
			}

			return null;
		}
	}
	
	static Class ableDBImportClass;
	private static String Copyright() {
		return "(C) Copyright Sample Software Group 1999, 2005.";
	}
	
 	static Class propertyChangeListenerClass;
		
/**
 * Converts a missing class into NoClassDefFoundError so this can be called from field
 * initializers, which cannot throw checked exceptions.
 */
static Class loadClass( String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException ex) {
		throw  new NoClassDefFoundError (ex.getMessage());
	}
}
}
