package com.ibm.able.examples.conversation;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 * Specify <em>and</em> expose
 * <code>ABLE</code> bean-specific metadata for the
 * <code>AmabBuyerLogic</code> bean.
 */
public class AmabBuyerLogicBeanInfo extends SimpleBeanInfo {

  static Class amabBuyerLogicClassCache;
  static Class amabBuyerLogicCustomizerClassCache;

  /**
   * Both classes are resolved once at class initialization; a missing class surfaces as
   * NoClassDefFoundError.
   */
  private static final Class beanClass = (amabBuyerLogicClassCache == null ? amabBuyerLogicClassCache = classForName("com.ibm.able.examples.conversation.AmabBuyerLogic") : amabBuyerLogicClassCache);
  private static final Class customizerClass = (amabBuyerLogicCustomizerClassCache == null ? amabBuyerLogicCustomizerClassCache = classForName("com.ibm.able.examples.conversation.AmabBuyerLogicCustomizer") : amabBuyerLogicCustomizerClassCache);

  // file names are relative to the bean's class file's package
  private final static String iconColor16x16Filename = "amabbuyer16.gif"; 
  private final static String iconColor32x32Filename = "amabbuyer32.gif";
  
  // Mark this bean as hidden in the tool palette.
  public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor d = new BeanDescriptor(beanClass,customizerClass);
	d.setValue("hidden-state",Boolean.TRUE);		
	
	// Coordinate the placement of this bean in the ABLE Tool Palette.

	// Place this bean in the Conversation category. 	
    d.setValue("able-category", "Conversation");
	
    // Place this bean in slot 3.
    d.setValue("able-slot", String.valueOf(3));

    
    return d;
     }

  public Image getIcon(int iconType) {
    switch (iconType) {
          case BeanInfo.ICON_COLOR_16x16:
        // Only color icons are provided for this bean.
        return loadImage(iconColor16x16Filename);
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage(iconColor32x32Filename);
      
     case BeanInfo.ICON_MONO_16x16:
        // No monochrome icons.
    	return null;
      
  	  // Falls through to default, so the 32x32 monochrome type and any unknown type return null.
  	  case BeanInfo.ICON_MONO_32x32:
  	  
  	  default:
      return null;
    }
  }

	// Expose parent class' information.
	public BeanInfo[] getAdditionalBeanInfo() {
 
	// expose parent class' entries, too
	   
	Class beanSuperclass = AmabBuyerLogicBeanInfo.beanClass.getSuperclass();
	try {
		// Introspects the superclass so its properties appear alongside this bean's; on failure
		// the error is logged and null is returned.
		BeanInfo biParent = Introspector.getBeanInfo(beanSuperclass);
		return new BeanInfo[] {biParent};
	} catch (IntrospectionException e) {
		Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",e.getLocalizedMessage());
		if (Able.TraceLog.isLogging())
			Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",e);
		return null; 
	}
  }

			/**
			 * Returns the copyright information for this code.
			 */
			public static String Copyright()
			{
				return Able.Copyright();
			}
  
  /**
   * Wraps ClassNotFoundException in an unchecked error so it can be called from static
   * initializers.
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
  
  
}
