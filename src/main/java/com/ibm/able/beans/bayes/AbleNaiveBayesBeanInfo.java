/*
 * Describes the naive Bayes bean to JavaBeans introspection and builder tools. The bean and
 * customizer classes are looked up by name once and cached in static fields. getBeanDescriptor
 * pairs them with palette settings, and getPropertyDescriptors exposes thirteen properties, of
 * which only netMode is writable. getIcon supplies the colour icons, and getAdditionalBeanInfo
 * adds the introspected description of the bean's superclass so that inherited properties appear
 * as well.
 */
package com.ibm.able.beans.bayes;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AbleNaiveBayesBeanInfo extends SimpleBeanInfo 
{
   
   protected static final long serialVersionUID = 1999100100000000001L;

   /**
    * The static cache is filled by the first instance and reused by later ones. loadClass turns a
    * missing class into NoClassDefFoundError, which then escapes the constructor.
    */
   Class beanClass = AbleNaiveBayesBeanInfo.ableNaiveBayesClass  == null ? AbleNaiveBayesBeanInfo.ableNaiveBayesClass = loadClass("com.ibm.able.beans.bayes.AbleNaiveBayes") : AbleNaiveBayesBeanInfo.ableNaiveBayesClass;

   String iconColor16x16Filename = "resources/bayes16.gif";
   String iconColor32x32Filename = "resources/bayes32.gif";
   /**
    * Both monochrome names stay null, so getIcon returns null for the two mono sizes.
    */
   String iconMono16x16Filename;
   String iconMono32x32Filename;

   /**
    * This initializer runs during class initialization, before the two static declarations below.
    * Those declarations carry no initializer, so the customizer class stored here is not reset.
    */
   private final static Class customizerClass = AbleNaiveBayesBeanInfo.ableNaiveBayesCustomizerClass  == null ? AbleNaiveBayesBeanInfo.ableNaiveBayesCustomizerClass = loadClass("com.ibm.able.beans.bayes.AbleNaiveBayesCustomizer") : AbleNaiveBayesBeanInfo.ableNaiveBayesCustomizerClass;

   static Class ableNaiveBayesClass;
   static Class ableNaiveBayesCustomizerClass;
  
  public AbleNaiveBayesBeanInfo () {
  }
    
   public BeanDescriptor getBeanDescriptor()
   {
      BeanDescriptor bd =  new BeanDescriptor ( beanClass , customizerClass );
   
      // The palette slot is stored as the String "2", not as an Integer, so any tool reading it
      // must parse it.
      bd.setValue("hidden-state", Boolean.TRUE);

      // This is the category used in the Palette
      bd.setValue("able-category", "Learning");

      // Specify the palette slot
      bd.setValue("able-slot", String.valueOf(2));
      return bd;
   }
   
   public java.beans.PropertyDescriptor [] getPropertyDescriptors()
   {
      // pcd stays null if any descriptor fails, for example when a named getter is missing from
      // the bean class. A null result makes the Introspector fall back to analysing the bean by
      // reflection.
      PropertyDescriptor[] pcd = null;
      try{
        // A null setter name makes the property read-only; netMode is the only one given a setter.
        PropertyDescriptor nClasses = new PropertyDescriptor ( "nClasses", beanClass , "getNClasses", null );
        PropertyDescriptor nFeatures = new PropertyDescriptor ( "nFeatures", beanClass , "getNFeatures", null );
        PropertyDescriptor nFValues = new PropertyDescriptor ( "nFValues", beanClass , "getNFValues", null );
        PropertyDescriptor eqSampleSize = new PropertyDescriptor ( "eqSampleSize", beanClass , "getEqSampleSize", null );
        PropertyDescriptor cpt = new PropertyDescriptor ( "cpt", beanClass , "getCPT", null );
        PropertyDescriptor classPriors = new PropertyDescriptor ( "classPriors", beanClass , "getClassPriors", null );
        PropertyDescriptor avgLikelihood = new PropertyDescriptor ( "avgLikelihood", beanClass , "getAvgLikelihood", null );
        PropertyDescriptor avgLogLikelihood = new PropertyDescriptor ( "avgLogLikelihood", beanClass , "getAvgLogLikelihood", null );
        PropertyDescriptor accuracy = new PropertyDescriptor ( "accuracy", beanClass , "getAccuracy", null );
        PropertyDescriptor classProb = new PropertyDescriptor ( "classProb", beanClass , "getClassProb", null );
        PropertyDescriptor netMode = new PropertyDescriptor ( "netMode", beanClass , "getNetMode", "setNetMode" );
        PropertyDescriptor netNumRecs = new PropertyDescriptor ( "netNumRecs", beanClass , "getNetNumRecs", null );
        PropertyDescriptor netRecInx = new PropertyDescriptor ( "netRecInx", beanClass , "getNetRecInx", null );

        pcd = new PropertyDescriptor [] { nClasses,nFeatures,nFValues,eqSampleSize,
					  cpt,classPriors,avgLikelihood,avgLogLikelihood,
					  accuracy,classProb, netMode, netNumRecs, netRecInx };

      }catch(IntrospectionException ie){
	Able.MessageLog.text ( Able.MSG_WARNING , this, "getPropertyDescriptors", ie.getLocalizedMessage() );
   	if (Able.TraceLog.isLogging()) {
       		Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", ie);
   	}
	
      }
      return pcd;
   }

   public Image getIcon ( int type )
   {
      switch ( type )
      {
      case BeanInfo.ICON_COLOR_16x16:
	 // loadImage resolves the name as a resource relative to this class, so the file must sit in a
	 // resources folder beside this class in its package.
	 return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
	 return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16:
	 return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
	 return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
      }
      return null;
   }
   
   public BeanInfo[] getAdditionalBeanInfo() {
      Class superClass = beanClass.getSuperclass();
      try{
	 // The superclass description comes back as a one-element array. On failure the method returns
	 // null, and no inherited information is merged.
	 BeanInfo superBeanInfo = Introspector.getBeanInfo(superClass);
	 BeanInfo[] bif = new BeanInfo[1];
	 bif[0] = superBeanInfo;
	 return bif;
      } catch (IntrospectionException ie) {
	Able.MessageLog.text ( Able.MSG_WARNING, this, "getAdditionalBeanInfo", ie.getLocalizedMessage() );
   	if (Able.TraceLog.isLogging()) {
       		Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ie);
   	}
	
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
      // An Error is thrown here, not a checked exception, so the lookup can run inside field
      // initializers, which cannot declare checked exceptions.
      throw new NoClassDefFoundError(cnfe.getMessage());
      }
}

}
