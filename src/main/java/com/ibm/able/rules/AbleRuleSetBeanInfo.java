package com.ibm.able.rules;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

/**
 * BeanInfo object for AbleRuleSet.
 * This class describes a Java Bean.
 *
 * @see AbleRuleSet
 */
public class AbleRuleSetBeanInfo extends SimpleBeanInfo
{
   static final long serialVersionUID = 1999100100000000001l;

   /**
    * The customizer class is passed to the BeanDescriptor below.
    */
   private static final Class customizerClass = AbleRuleSetEditorLauncher.class;

   Class beanClass = AbleRuleSet.class;

 /**
  * The file name of the default 16x16 icon image for the bean
  */
   public String iconColor16x16Filename = "resources/rules16.gif";

 /**
  * The file name of the default 32x32 icon image for the bean
  */
   public String iconColor32x32Filename = "resources/rules32.gif";

 /**
  * The file name of the default monochrome 16x16 icon image for the bean
  */
   String iconMono16x16Filename = null;

 /**
  * The file name of the default monochrome 32x32 icon image for the bean
  */
   String iconMono32x32Filename = null;

  /**
  * Get the Bean Descriptor for this bean.
  * @return BeanDescriptor
  * The object's bean descriptor.
  */
   public java.beans.BeanDescriptor getBeanDescriptor()
   {
      Hashtable myInspectors = new Hashtable();
      // Maps display names to inspector class names, stored under "able-custom-inspectors" for
      // tools to read.
      myInspectors.put( "Fuzzy Set Inspector",
                                                      "com.ibm.able.rules.AbleGuiFuzzySetInspector");
      myInspectors.put( "Rule Variable View",
                                                    "com.ibm.able.rules.AbleVariableTextView");
      
      
      BeanDescriptor bd = new BeanDescriptor(this.beanClass, customizerClass);
      // Hidden state asks builder tools not to expose the bean's internal state.
      bd.setValue("hidden-state", Boolean.TRUE);
      bd.setValue("able-category", "Rules");
      // The slot ID is stored as a string, not an integer.
      bd.setValue("able-slot", String.valueOf(1)); //slot ID
      bd.setValue("able-custom-inspectors", myInspectors); // custom inspector Classnames
      return bd;
   }

 /**
  * Get an icon for this bean.
  */
  public java.awt.Image getIcon(int iconKind)
  {
    switch ( iconKind )
    {
    case BeanInfo.ICON_COLOR_16x16:
         // Images load through SimpleBeanInfo.loadImage, relative to this class. The monochrome
         // kinds have null names and so give null.
         return iconColor16x16Filename != null ? loadImage( iconColor16x16Filename ) : null;
    case BeanInfo.ICON_COLOR_32x32:
         return iconColor32x32Filename != null ? loadImage( iconColor32x32Filename ) : null;
    case BeanInfo.ICON_MONO_16x16:
         return iconMono16x16Filename != null ? loadImage( iconMono16x16Filename ) : null;
    case BeanInfo.ICON_MONO_32x32:
         return iconMono32x32Filename != null ? loadImage( iconMono32x32Filename ) : null;
    }

    return null;
  }

   /**
    * Method to introspect the additional BeanInfo
    * classes related to this bean
    */
   public BeanInfo[] getAdditionalBeanInfo()
   {
      // Describes the superclass, so its properties and events are merged into this bean's
      // description.
      Class superBean = this.beanClass.getSuperclass();
      java.beans.BeanInfo additionalBeanInfo[] = null;

      try
      {
         additionalBeanInfo = new BeanInfo[]{Introspector.getBeanInfo(superBean)} ;
      }
      catch ( IntrospectionException ex )
      {
         Able.MessageLog.text(Able.MSG_WARNING,
            this, "getAdditionalBeanInfo", ex.getLocalizedMessage());
         if (Able.TraceLog.isLogging())
            Able.TraceLog.exception(Able.TRC_LOW,
                           this, "getAdditionalBeanInfo", ex);
         // On introspection failure the error is logged and no additional BeanInfo is reported.
         return null;
      }
      return additionalBeanInfo;
   }

} //class
