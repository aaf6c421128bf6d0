/*
 * Describes the script agent bean to JavaBeans introspection: the bean and customizer classes are
 * looked up by name, then a descriptor, icons, the superclass's bean info and six bound properties
 * are built from them. A missing class becomes a NoClassDefFoundError when this class or an
 * instance is initialized, while introspection failures in the later methods are logged as
 * warnings and answered with null.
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
 *
 * AbleScriptAgentBeanInfo is the bean info class for an AbleScriptAgent bean.
 * <P>
 */
public class AbleScriptAgentBeanInfo
extends SimpleBeanInfo {

	protected static final long serialVersionUID = 2001100500100300000L;

  /** Cached classes, loaded lazily by name. */
  static Class cachedCustomizerClass;
  static Class cachedBeanClass;

  /**
   * Static initializers run in textual order, so the cache field is still null here and the lookup
   * always runs once, at class initialization.
   */
  private static final Class customizerClass =  (cachedCustomizerClass == null) ? (cachedCustomizerClass = loadClass("com.ibm.able.agents.AbleScriptAgentCustomizer")) : cachedCustomizerClass;
  /**
   * Evaluated for each new instance; only the first lookup calls Class.forName, and later
   * instances reuse the cached class.
   */
  Class beanClass = (cachedBeanClass == null) ? (cachedBeanClass = loadClass("com.ibm.able.agents.AbleScriptAgent")) : cachedBeanClass;

  /** Color 16x16 icon file name */
  public String iconColor16x16Filename 	= "resources/scripta16.gif";
  /** Color 32x32 icon file name */
  public String iconColor32x32Filename 	= "resources/scripta32.gif";
  /** Mono 16x16 icon file name */
  String iconMono16x16Filename 	= null;
  /** Mono 32x32 icon file name */
  String iconMono32x32Filename 	= null;

  /** Constructor */
	public AbleScriptAgentBeanInfo() {
		super();
	} // constructor

  /** Returns a bean descriptor. */
  public BeanDescriptor getBeanDescriptor() {
    // Pairing the bean class with the customizer class lets a builder open
    // AbleScriptAgentCustomizer for this bean.
    BeanDescriptor desc = new BeanDescriptor(beanClass, customizerClass);
    // Descriptor values are free-form name and value pairs; the slot is stored as the string "2",
    // not as an integer.
    desc.setValue("hidden-state", Boolean.TRUE);
    desc.setValue("able-category", "Agents");
    desc.setValue("able-slot", String.valueOf(2));
    desc.setValue("able-listInNewAgentMenu", Boolean.TRUE);
    return desc;
  } // getBeanDescriptor()

  /** Returns all the icons. */
  public java.awt.Image getIcon(int iconType) {
    // Both mono file names are null, so mono requests return null, as does any unknown icon type.
    switch (iconType) {
    case BeanInfo.ICON_COLOR_16x16:
      return (iconColor16x16Filename != null ?
          loadImage ( iconColor16x16Filename ) : null);
    case BeanInfo.ICON_COLOR_32x32 :
      return (iconColor32x32Filename != null ?
          loadImage ( iconColor32x32Filename ) : null);
    case BeanInfo.ICON_MONO_16x16  :
      return (iconMono16x16Filename != null ?
          loadImage ( iconMono16x16Filename ) : null);
    case BeanInfo.ICON_MONO_32x32  :
      return (iconMono32x32Filename != null ?
          loadImage ( iconMono32x32Filename ) : null);
    default :
      return null;
    }
  } // getIcon(int iconType)

  /** Returns all the additional BeanInfo objects. */
  public BeanInfo[] getAdditionalBeanInfo() {
    // Passing the superclass's bean info on lets inherited properties join the six listed below.
    Class superClass = beanClass.getSuperclass();

    try {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
      return new BeanInfo[] { superBeanInfo };
    } catch (IntrospectionException e) {
     Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage());  // error message level
      if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", e);  // bean info trace level
      return null;
    }
  } // getAdditionalBeanInfo()

  /** Returns all the property descriptors. */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The three file name properties have a getter and a setter; being bound, they announce
      // changes to property change listeners.
      PropertyDescriptor pd1 = new PropertyDescriptor("initScriptFileName", beanClass, "getInitScriptFileName", "setInitScriptFileName");
      pd1.setBound(true);
      PropertyDescriptor pd2 = new PropertyDescriptor("processScriptFileName", beanClass, "getProcessScriptFileName", "setProcessScriptFileName");
      pd2.setBound(true);
      PropertyDescriptor pd3 = new PropertyDescriptor("processTimerScriptFileName", beanClass, "getProcessTimerScriptFileName", "setProcessTimerScriptFileName");
      pd3.setBound(true);
      // A null setter name makes the three script properties read-only.
      PropertyDescriptor pd4 = new PropertyDescriptor("initScript", beanClass, "getInitScript", null);
      pd4.setBound(true);
      PropertyDescriptor pd5 = new PropertyDescriptor("processScript", beanClass, "getProcessScript", null);
      pd5.setBound(true);
      PropertyDescriptor pd6 = new PropertyDescriptor("processTimerScript", beanClass, "getProcessTimerScript", null);
      pd6.setBound(true);
      PropertyDescriptor rv[] = {pd1, pd2, pd3, pd4, pd5, pd6};
      return rv;
    }
    catch (IntrospectionException e) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", e.getLocalizedMessage());  // error message level
      if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", e);  // bean info trace level
      // A null result from getPropertyDescriptors tells the Introspector to find properties by
      // reflection instead.
      return null;
    }
  } // getPropertyDescriptors()

  /** Get the copyright statement. */
	private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }

	/**
	 * Wrapping the checked exception in an Error lets the field initializers above call this
	 * method without handling ClassNotFoundException.
	 */
	static Class loadClass (String name) {
    try {
      return (Class.forName(name));
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
} // class
