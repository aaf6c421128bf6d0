/*
 * Describes the naive Bayes classifier agent to JavaBeans introspection and to the agent palette.
 * It uses the same lazy, by-name lookup of the agent and customizer classes into static fields as
 * the other bean info classes. Its descriptor also asks for the agent to be listed in the
 * new-agent menu. It exposes four read-write properties that control training passes and target
 * accuracy, and it merges in the superclass's bean info.
 */
package com.ibm.able.beans.bayes;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AbleNaiveBayesClassifierAgentBeanInfo extends SimpleBeanInfo 
{
   static final long serialVersionUID = 1999100100000000001L;

   /**
    * The first instance loads the agent class and caches it statically. A missing class surfaces
    * as NoClassDefFoundError from the constructor.
    */
   Class beanClass = AbleNaiveBayesClassifierAgentBeanInfo.ableNaiveBayesClassifierAgentClass  == null ? AbleNaiveBayesClassifierAgentBeanInfo.ableNaiveBayesClassifierAgentClass = loadClass("com.ibm.able.beans.bayes.AbleNaiveBayesClassifierAgent") : AbleNaiveBayesClassifierAgentBeanInfo.ableNaiveBayesClassifierAgentClass;


   String iconColor16x16Filename = "resources/bayes16.gif";
   String iconColor32x32Filename = "resources/bayes32.gif";
   String iconMono16x16Filename;
   String iconMono32x32Filename;

   /**
    * Set during class initialization; the later static declaration has no initializer, so the
    * cached customizer class is kept.
    */
   private final static Class customizerClass = AbleNaiveBayesClassifierAgentBeanInfo.ableNaiveBayesClassifierAgentCustomizerClass  == null ? AbleNaiveBayesClassifierAgentBeanInfo.ableNaiveBayesClassifierAgentCustomizerClass = loadClass("com.ibm.able.beans.bayes.AbleNaiveBayesClassifierAgentCustomizer") : AbleNaiveBayesClassifierAgentBeanInfo.ableNaiveBayesClassifierAgentCustomizerClass;

   static Class ableNaiveBayesClassifierAgentClass;
   static Class ableNaiveBayesClassifierAgentCustomizerClass;

  
   public BeanDescriptor getBeanDescriptor()
   {
      BeanDescriptor bd = new BeanDescriptor ( beanClass,
					       customizerClass );
   
      bd.setValue( "hidden-state", Boolean.TRUE );

      // This is the category used in the Palette
      bd.setValue ( "able-category", "Agents" );

      // Specify the palette slot
      bd.setValue ( "able-slot", String.valueOf(2) );

      // List the agent in the new agent menu
      bd.setValue ( "able-listInNewAgentMenu", Boolean.TRUE );


      return bd;
   }
   
   public java.beans.PropertyDescriptor [] getPropertyDescriptors()
   {
      try{
        // Each property names both a getter and a setter, so a missing method on either side fails
        // the whole set.
        PropertyDescriptor numPasses = new PropertyDescriptor ( "numPasses", beanClass , "getNumPasses", "setNumPasses" );

        PropertyDescriptor maxNumPasses = new PropertyDescriptor ( "maxNumPasses", beanClass , "getMaxNumPasses", "setMaxNumPasses" );
        PropertyDescriptor desiredPercentCorrect = new PropertyDescriptor ( "desiredPercentCorrect", beanClass , "getDesiredPercentCorrect", "setDesiredPercentCorrect" );
        PropertyDescriptor desiredPercentIncorrect = new PropertyDescriptor ( "desiredPercentIncorrect", beanClass , "getDesiredPercentIncorrect", "setDesiredPercentIncorrect" );

        PropertyDescriptor [] pcd ={ numPasses, maxNumPasses , desiredPercentCorrect, desiredPercentIncorrect  };

        return pcd; 
      }catch(IntrospectionException ie){
	// After printing the stack trace, the method returns null, which lets the Introspector analyse
	// the agent by reflection instead.
	ie.printStackTrace();
      }
      return null;
   }

   public Image getIcon ( int type )
   {
      switch ( type )
      {
      case BeanInfo.ICON_COLOR_16x16:
	 return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
	 return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16:
	 return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
	 return (iconMono32x32Filename != null)  ? loadImage(iconMono32x32Filename) : null;
      }
      return null;
   }
   
   public BeanInfo[] getAdditionalBeanInfo() {
      Class superClass = beanClass.getSuperclass();
      try{
	 // If introspecting the superclass fails, null is returned and no inherited properties are
	 // added.
	 BeanInfo[] bif = {  Introspector.getBeanInfo(superClass) };
	 return bif;
      } catch (IntrospectionException ie) {
	 ie.printStackTrace();
      }
      return null;
  }

   private static String Copyright() {
           return "(C) Copyright Example Vendor 1999, 2005.";
   }

   // Looks up a class by name for the lazily initialized class fields above
   static Class loadClass(String pClassName) {
     try {
       return Class.forName(pClassName);
       }
     catch (ClassNotFoundException cnfe) {
       throw new NoClassDefFoundError(cnfe.getMessage());
       }
   }

}
