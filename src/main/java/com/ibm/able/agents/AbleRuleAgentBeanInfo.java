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
 * BeanInfo for the AbleRuleAgent bean.
 * 
 */
public class AbleRuleAgentBeanInfo extends SimpleBeanInfo
{

/**
 * Version identification in case Beans in future versions override or change the serialization.
 */
protected static final long serialVersionUID = 2001100500100300000L;

//
// Cached Class objects
//
static Class customizerClassCache;
static Class beanClassCache;

//
// Constants
//

private final static Class customizerClass = 
   (customizerClassCache == null)?
   (customizerClassCache = loadClass("com.ibm.able.agents.AbleRuleAgentCustomizer")):
   customizerClassCache;

/**
 * Unlike customizerClass this is an instance field, but it still reuses the shared cache, so the
 * class is loaded at most once while the cache stays set.
 */
Class beanClass = (beanClassCache == null)?
  (beanClassCache = loadClass("com.ibm.able.agents.AbleRuleAgent")):
  beanClassCache;
   
/**
 * Paths are resolved by SimpleBeanInfo.loadImage relative to this class; set one to null to report
 * no icon of that kind.
 */
public String iconColor16x16Filename =    "resources/ruleAgnt16.gif";
public String iconColor32x32Filename =    "resources/ruleAgnt32.gif";
String iconMono16x16Filename = null;
String iconMono32x32Filename = null;


/**
 * Constructor.
 */
public AbleRuleAgentBeanInfo()
{

}


/**
 * Get the bean's descriptor.
 */
public BeanDescriptor getBeanDescriptor()
{
  BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
  
  // Descriptor values are read by name elsewhere in the framework, so keys and value types must
  // stay as written.
  bd.setValue("hidden-state", Boolean.TRUE);
  
  bd.setValue("able-category","Rules");
  // Slot is stored as a String, not an Integer.
  bd.setValue("able-slot",String.valueOf(2));
  bd.setValue("able-listInNewAgentMenu",Boolean.TRUE);
  return bd;
} // getBeanDescriptor


/**
 * Load an image resource.
 * @param kind The kind of icon to be loaded. See the BeanInfo interface for the constant names.
 */
public Image getIcon(int kind)
{
   switch(kind)
   {
   case ICON_COLOR_16x16:
      return (iconColor16x16Filename != null)?loadImage(iconColor16x16Filename):null;
   case ICON_COLOR_32x32:
      return (iconColor32x32Filename != null)?loadImage(iconColor32x32Filename):null;
   case ICON_MONO_16x16:
      return (iconMono16x16Filename != null)?loadImage(iconMono16x16Filename):null;
   case ICON_MONO_32x32:
      return (iconMono32x32Filename != null)?loadImage(iconMono32x32Filename):null;
   }

   // Unknown icon kinds return null, as BeanInfo permits.
   return null;
} // getIcon


/**
 * Provide the BeanInfo for the super class methods, properties, etc.
 * 
 * @return  The array of BeanInfos for each of the superclasses
 */
public BeanInfo[] getAdditionalBeanInfo()
{
  // Get the superclass class.
  Class superClass = beanClass.getSuperclass();
  BeanInfo bi = null; 
  
  try {
    
    // The superclass is given to the Introspector, which pulls in its properties so this class
    // lists only the two added ones.
    bi = Introspector.getBeanInfo(superClass);
    return new BeanInfo[] { bi };
  
  } catch(IntrospectionException exc) {     
    Able.MessageLog.text(Able.MSG_WARNING,this,"getAdditionalBeanInfo",exc.getLocalizedMessage());
    if (Able.TraceLog.isLogging())
      Able.TraceLog.exception(Able.TRC_LOW,this,"getAdditionalBeanInfo",exc);
      
    // A null return means no extra BeanInfo; the Introspector then falls back to its default
    // handling.
    return null;
  }

} // getAdditionalBeanInfo


/**
 * Return property descriptors which expose properties not in super classes.
 * 
 * @return  The array of properties for the this object, excluding those in superclasses
 */
public PropertyDescriptor[] getPropertyDescriptors()
{
  try {
    
    PropertyDescriptor behaviorRuleSetFileName = new PropertyDescriptor("behaviorRuleSetFileName", beanClass,
                                                                        "getBehaviorRuleSetFileName",
                                                                        "setBehaviorRuleSetFileName");
    // Bound means the agent is expected to fire a property change when this value is set.
    behaviorRuleSetFileName.setBound(true);
    PropertyDescriptor behaviorRuleSet = new PropertyDescriptor("behaviorRuleSet", beanClass,
                                                                        "getBehaviorRuleSet",
                                                                        "setBehaviorRuleSet");
    behaviorRuleSet.setBound(true);
    
    PropertyDescriptor result[] = { behaviorRuleSetFileName, behaviorRuleSet};
    return result;
    
  } catch(IntrospectionException exc) {
    Able.MessageLog.text(Able.MSG_WARNING,this,"getPropertyDescriptors",exc.getLocalizedMessage());
    if (Able.TraceLog.isLogging())
      Able.TraceLog.exception(Able.TRC_LOW,this,"getPropertyDescriptors",exc);
    
    // Returning null makes the Introspector derive properties by reflection rather than fail.
    return null;
  }

} // getPropertyDescriptors


/**
 * @return a <code>String</code> containing the copyright message.
 */
private static final String Copyright()
{
  return "(C) Copyright Example Corp. 1999, 2005.";
} // Copyright

/**
 * Attempt to load the specified class name. If the class cannot be loaded, then
 * a <code>NoClassDefFoundError</code> will be thrown.
 */
static Class loadClass(String className)
{
  try {
    return Class.forName(className);
  }
  catch (ClassNotFoundException e) {
    // Rethrown as an Error so the static and field initializers need no checked-exception
    // handling; a missing class stops class initialization.
    throw new NoClassDefFoundError(e.getMessage());
  }
} // loadClass


} // AbleRuleAgentBeanInfo
