package com.ibm.able.conversation;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

/**
 * Bean information for AbleConversationManager.
 */
public class AbleConversationManagerBeanInfo extends SimpleBeanInfo {

  // The bean's class.
  private final static Class beanClass = classForName("com.ibm.able.conversation.AbleConversationManager");
  // The bean's customizer class.
  private final static Class customizerClass = classForName("com.ibm.able.conversation.AbleConversationManagerCustomizer");
  // 16x16 icon for this bean (color).
  final static private String iconColor16x16Filename = "resources/conversation.gif";

  // 32x32 icon for this bean (color).
  final static private String iconColor32x32Filename = "resources/conversation.gif";
public AbleConversationManagerBeanInfo() {
  super();
}
  /**
* Gets the bean's <code>BeanDescriptor</code>s.
*
* @return BeanDescriptor describing the editable
* properties of this bean.  May return null if the
* information should be obtained by automatic analysis.
*/
public BeanDescriptor getBeanDescriptor() {
  // Both classes are resolved when this BeanInfo class initializes. A missing class surfaces as
  // NoClassDefFoundError there rather than as a null.
  BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);
  bd.setValue("hidden-state", Boolean.TRUE);
  bd.setValue("able-category", "Conversation");
	bd.setValue("able-slot", String.valueOf(1));
	bd.setValue("able-listInNewAgentMenu", Boolean.TRUE);
  Hashtable inspectors = new Hashtable();
    // The key is the inspector's display label and the value is the class name of the view to
    // create.
    inspectors.put("Conversation Graphic", "com.ibm.able.conversation.AbleConversationGraphicView");
  bd.setValue("able-custom-inspectors", inspectors);
  return bd;
}
  /**
* This methods returns an image object that can be used to
* represent the bean in toolboxes, toolbars, etc. Icon images
* will typically be GIFs, but may in future include other formats.
* <p>
* Beans aren't required to provide icons and may return null from
* this method.
* <p>
* There are four possible flavors of icons (16x16 color,
* 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
* support a single icon we recommend supporting 16x16 color.
* <p>
* We recommend that icons have a "transparent" background
* so they can be rendered onto an existing background.
*
* @param  iconKind  The kind of icon requested.  This should be
*    one of the constant values ICON_COLOR_16x16, ICON_COLOR_32x32,
*    ICON_MONO_16x16, or ICON_MONO_32x32.
* @return  An image object representing the requested icon.  May
*    return null if no suitable icon is available.
*/
public Image getIcon(int iconKind) {
  // Both color sizes share one image file, and loadImage resolves it relative to this class. Mono
  // and unknown kinds return null.
  switch (iconKind) {
    case ICON_COLOR_16x16:
      return loadImage(iconColor16x16Filename);
    case ICON_COLOR_32x32:
      return loadImage(iconColor32x32Filename);
    case ICON_MONO_16x16:
	    return null;
    case ICON_MONO_32x32:
      return null;
  }
  return null;
}

  /**
* Gets the bean's <code>BeanInfo</code> for the super type.
*
* @return BeanInfo describing the superclass's editable
* properties.  May return null if the superclass is excluded.
*/
public BeanInfo[] getAdditionalBeanInfo() {
  @SuppressWarnings("rawtypes")
final
  Class superclass = beanClass.getSuperclass();
  try {
    // Introspection of the superclass lets its properties appear with this bean's own properties.
    BeanInfo bi = Introspector.getBeanInfo(superclass);
    return new BeanInfo[]{bi};
  } catch (IntrospectionException e) {
    Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage());
    // The trace call is made only when trace logging is on. The method then returns null, meaning
    // no additional info.
    if(Able.TraceLog.isLogging())
	    Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", e);
  }
  return null;
}

private static String Copyright()
  {
    return "(C) Copyright Example Co. 1999, 2005.";
  }

  /**
   * loads a Class for the specified name
   * @param name the name of the class
   * @return the Class
   */

  static Class classForName (String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      // The checked ClassNotFoundException is turned into an Error so it can be thrown from a
      // static initializer.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
