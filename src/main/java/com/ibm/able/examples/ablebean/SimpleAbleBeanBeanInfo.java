package com.ibm.able.examples.ablebean;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 * Specify <em>and</em> expose <code>ABLE</code> bean-specific metadata for the
 * <code>SimpleAbleBean</code> bean.
 */
public class SimpleAbleBeanBeanInfo extends SimpleBeanInfo {
    /**
     * Lazily filled class caches; each is set the first time its class is resolved and reused
     * afterwards.
     */
    static Class simpleAbleBeanCustomizerClassCache;
	static Class simpleAbleBeanClassCache;

  /**
   * Resolved once when this class is initialized, so a missing customizer class surfaces as
   * NoClassDefFoundError during class loading.
   */
  private static final Class customizerClass = (simpleAbleBeanCustomizerClassCache == null ? simpleAbleBeanCustomizerClassCache = classForName("com.ibm.able.examples.ablebean.SimpleAbleBeanCustomizer") : simpleAbleBeanCustomizerClassCache);
  /**
   * Unlike customizerClass this is an instance field, evaluated per BeanInfo instance; the static
   * cache makes later instances reuse the first lookup.
   */
  Class beanClass = (simpleAbleBeanClassCache == null ? simpleAbleBeanClassCache = classForName("com.ibm.able.examples.ablebean.SimpleAbleBean") : simpleAbleBeanClassCache);

  // file names are relative to the bean's class file's package
  String iconColor16x16Filename = "simplebean16.gif"; 
  String iconColor32x32Filename = "simplebean32.gif";
  /**
   * Null names make getIcon return null for both monochrome icon types.
   */
  String iconMono16x16Filename = null;
  String iconMono32x32Filename = null;
  
  // Mark this bean as hidden in the tool palette.
  public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor d = new BeanDescriptor(beanClass,customizerClass);
	d.setValue("hidden-state",Boolean.TRUE);		
	
	// Coordinate the placement of this bean in the ABLE Tool Palette.

	// Place this sample in Samples category. 	
    d.setValue("able-category", "Samples");
	
    // Place this sample in the first slot.
    d.setValue("able-slot", String.valueOf(0));
    
    return d;
  }
  
  	/**
  	 * Turns the checked ClassNotFoundException into an unchecked error so the method can be called
  	 * from field initializers.
  	 */
  	static Class classForName(String className)
  	{ 
 
  	    try 
  	    { 
  	        return Class.forName(className); 
  	    } 
  	    catch (ClassNotFoundException e) 
  	    { 
  	        throw new NoClassDefFoundError(e.getMessage()); 
  	    } 
  	}
  
  public Image getIcon(int iconType) {
    switch (iconType) {
          case BeanInfo.ICON_COLOR_16x16:
          return (iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null);
      
          case BeanInfo.ICON_COLOR_32x32:
          return (iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null);
      
      case BeanInfo.ICON_MONO_16x16:
          return (iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null);

      case BeanInfo.ICON_MONO_32x32:
      return (iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null);
    }
    // Any other icon type, including unknown values, yields null.
    return null;
  }


	// Expose parent class' information.
	public BeanInfo[] getAdditionalBeanInfo() {
 
	// expose parent class' entries, too
	   
	Class beanSuperclass = beanClass.getSuperclass();
	try {
		BeanInfo biParent = Introspector.getBeanInfo(beanSuperclass);
		return new BeanInfo[] {biParent};
	} catch (IntrospectionException e) {
		Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",e.getLocalizedMessage());
		if (Able.TraceLog.isLogging())
			Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",e);
		// On introspection failure the error is logged and null is returned, so no parent
		// properties are exposed.
		return null; 
	}
  }

   protected static final long serialVersionUID = 2001100500100300000L; 
 /** 
      * Returns the copyright information for this code. 
      */ 
     public static String Copyright() { 
       return "(C) Copyright Example Vendor 1999, 2003."; 
     } 
  
}
