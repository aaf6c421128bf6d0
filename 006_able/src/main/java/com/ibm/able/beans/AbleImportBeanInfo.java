package com.ibm.able.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * AbleImportBeanInfo is used in connection with the BeanInfo API interface and with customizers that are used within the ABLE toolkit.
 * It extends {@link java.beans.SimpleBeanInfo} but is somewhat modified for use by the ABLE development tool and ABL Editor. 
 * @see com.ibm.able.beans.AbleImport
 */
public class AbleImportBeanInfo extends SimpleBeanInfo {
    static final long serialVersionUID = 1999100100000000001L;
    // constants for copyright message
    static final String  Copyright = "(C) Copyright IBM Corporation, 1999. All rights reserved. ";

    /**
     * Instance initializer that reads and caches the static ableImportClass. A missing class
     * surfaces as NoClassDefFoundError from loadClass, because an initializer cannot throw the
     * checked ClassNotFoundException.
     */
    Class beanClass               = (ableImportClass == null) ? (ableImportClass = loadClass ("com.ibm.able.beans.AbleImport")) :  ableImportClass;
    String iconColor16x16Filename = "import16.gif";
    String iconColor32x32Filename = "import32.gif";
    /**
     * Left null, so getIcon returns null for both mono sizes.
     */
    String iconMono16x16Filename;
    String iconMono32x32Filename;
// References to other relevant classes
    private final static Class customizerClass = (AbleImportBeanInfo.ableImportCustomizerClass == null) ? (AbleImportBeanInfo.ableImportCustomizerClass = loadClass("com.ibm.able.beans.AbleImportCustomizer")) : AbleImportBeanInfo.ableImportCustomizerClass;
// Dynamic class references
    static Class ableImportClass;
    /**
     * Must stay without an initializer. customizerClass above assigns this during class
     * initialization, and an explicit "= null" here would run afterwards and clear the cached
     * value.
     */
    static Class ableImportCustomizerClass;
    static Class ableEventListenerClass;
    static Class propertyChangeListenerClass;


  /**
   * Gets the beans <code>BeanDescriptor</code>.
   * 
   * @return  BeanDescriptor describing the editable properties of this bean. * May return null if the information should be obtained by automatic analysis.
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor result = new BeanDescriptor  ( beanClass , customizerClass);
// Hide from ABLE Editor or not
    Boolean hidden = Boolean.TRUE;
    result.setValue("hidden-state", hidden);
// Customizer category
    String category = "Data";
    result.setValue("able-category", category);
// Customizer slot
    String slot = String.valueOf(0);
    // The slot is stored as the String "0", not an Integer. Readers of these attributes must
    // expect these value types.
    result.setValue("able-slot", slot);
    return result;
  }
// -----------------------------------------------------------------------------------
  /**
   * Gets the beans <code>PropertyDescriptor</code>s.
   *
   * @return An array of PropertyDescriptors describing the editable
   * * properties supported by this bean.  May return null if the
   * * information should be obtained by automatic analysis.
   * * <p>
   * * If a property is indexed, then its entry in the result array will belong
   * * to the IndexedPropertyDescriptor subclass of PropertyDescriptor.  A client
   * * of getPropertyDescriptors can use "instanceof" to check if a given
   * * PropertyDescriptor is an IndexedPropertyDescriptor.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Each constructor checks that the named accessors exist on beanClass. If one fails, the
      // whole method returns null, and per the BeanInfo contract the introspector then falls back
      // to automatic analysis.
      PropertyDescriptor pd0 = new PropertyDescriptor("delimiters", beanClass,
        "getDelimiters",
        "setDelimiters");
      pd0.setDisplayName("delimiters");
      pd0.setShortDescription("delimiters");
      // The write method is null, so eofFlag is read-only.
      PropertyDescriptor pd1 = new PropertyDescriptor("eofFlag", beanClass,
        "isEofFlag",
        null);
      pd1.setDisplayName("eofFlag");
      pd1.setShortDescription("eofFlag");
      // bufferSize and randomizeData get no display name or description, so tools show the
      // property name itself.
      PropertyDescriptor pd2 = new PropertyDescriptor("bufferSize", beanClass,
        "getBufferSize",
        "setBufferSize");
      PropertyDescriptor pd3 = new PropertyDescriptor("randomizeData", beanClass,
        "isRandomizeData",
        "setRandomizeData");
      PropertyDescriptor rv[] = {pd0, pd1, pd2, pd3};
      return rv;
    } catch (IntrospectionException exception) {
      exception.printStackTrace();
      return null;
    }
  }
// -----------------------------------------------------------------------------------
  /**
   * Gets the beans <code>EventSetDescriptor</code>s.
   * 
   * @return  An array of EventSetDescriptors describing the kinds of * events fired by this bean.  May return null if the information
   * * should be obtained by automatic analysis.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    try {
        // The listener method must exist on the listener type. The add and remove methods are
        // looked up from the listener type name, such as addPropertyChangeListener.
        EventSetDescriptor esd0 = new EventSetDescriptor  (beanClass,   "handleAbleEvent",
              (ableEventListenerClass == null) ? (ableEventListenerClass = loadClass("com.ibm.able.AbleEventListener")) : ableEventListenerClass, "handleAbleEvent");
        
        EventSetDescriptor esd1 = new EventSetDescriptor  (beanClass,   "propertyChange",
              (propertyChangeListenerClass == null) ? (propertyChangeListenerClass = loadClass("java.beans.PropertyChangeListener")) : propertyChangeListenerClass, "propertyChange");
        esd0.setDisplayName("button push");
        esd1.setDisplayName("bound property change");
        EventSetDescriptor result[] = {esd0, esd1};
        return result;
    } catch (IntrospectionException exception) {
    	// Unlike the property descriptors, a failure here is thrown as an Error rather than
    	// answered with null.
    	throw new Error(exception.toString());
    }
  }
// -----------------------------------------------------------------------------------
  /**
   * Gets the beans images.
   * 
   * @param iconType  Identifies which of the various icon sizes is required
   */
  public Image getIcon (int iconType) {
    Image result = null;
    
    // Unknown icon types fall through with no default and return null.
    switch (iconType) {
      case ICON_COLOR_16x16:  result = iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;  break;

      case ICON_COLOR_32x32:  result = iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;  break;

      case ICON_MONO_16x16:   result = iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;  break;

      case ICON_MONO_32x32:   result = iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;  break;
    }
    return result;
  }
//---------------------------------------------------------------------------------

  public BeanInfo[] getAdditionalBeanInfo () {
    BeanInfo[] result = null;

    Class parentClass = beanClass.getSuperclass();
    try {
      result = new BeanInfo[]
      {Introspector.getBeanInfo(parentClass)};
    }
    catch (IntrospectionException exception) {
      exception.printStackTrace();
    }
    return result;

  }
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so that field initializers
	 * can call this.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			/* Change the exception to a Linkage exception */
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
