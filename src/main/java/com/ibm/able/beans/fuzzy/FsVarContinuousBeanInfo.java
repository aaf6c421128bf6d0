/*
 * Exposes FsVarContinuous to introspection as a hidden bean with seven bound properties. Its fuzzy
 * and crisp values are writable, while the discourse bounds, fuzzy sets, boolean value and
 * symbolic value can only be read. The superclass's BeanInfo is merged in through
 * getAdditionalBeanInfo. The Class is resolved through class$ and cached in the static
 * fsVarContinuousClass before any descriptor is built.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Beaninfo class for continuous variable class.  Bound
 * properties include BooleanValue and SymbolicValue<br>
 *
 */
public class FsVarContinuousBeanInfo extends SimpleBeanInfo{

   // Bean descriptor//event//method/property info 
   
   Class beanClass = fsVarContinuousClass == null ? fsVarContinuousClass = class$("com.ibm.able.beans.fuzzy.FsVarContinuous") : fsVarContinuousClass;

   public BeanInfo[] getAdditionalBeanInfo() 
   {
      // The Introspector looks up the superclass's own BeanInfo class by name, falling back to
      // reflection, so inherited properties appear alongside these seven.
      Class superclass = beanClass.getSuperclass();
      try 
      {
         BeanInfo bi = Introspector.getBeanInfo(superclass);
         BeanInfo[] retValue = { bi };
         return retValue;
      }
      catch (IntrospectionException e)
      {
         e.printStackTrace();
         return null;
      }
   }

  public BeanDescriptor getBeanDescriptor()
   {
      BeanDescriptor bd = new BeanDescriptor(beanClass);
      bd.setValue("hidden-state", Boolean.TRUE);
      bd.setValue("able-category", "");
      bd.setValue("able-slot", String.valueOf( BeanInfo.ICON_COLOR_32x32 ) );
      return bd;
   }
   
   
   public int getDefaultPropertyIndex() 
   {
      return 0;
   }
   
   public Image getIcon(int iconType) 
   {
      if((iconType == ICON_COLOR_16x16) || (iconType == ICON_MONO_16x16))
         return loadImage("resources/fuzzy16.gif");
      else if((iconType == ICON_COLOR_32x32) || (iconType == ICON_MONO_32x32))
         return loadImage("resources/fuzzy32.gif");
      else    
         return null;
   }
 
   public PropertyDescriptor[] getPropertyDescriptors() 
   {
      try 
      {
         // If a named method is missing or the reader and writer types disagree, this constructor
         // throws IntrospectionException. The method then returns null, losing every property, not
         // just this one.
         PropertyDescriptor pdFuzzyValue = new PropertyDescriptor("FuzzyValue", beanClass, "getFuzzyValue", "setFuzzyValue"); 
         pdFuzzyValue.setBound(true);
         // CrispValue is the name tools show for the numeric value, while calls go to
         // getNumericValue and setNumericValue.
         PropertyDescriptor pdCrispValue = new PropertyDescriptor("CrispValue", beanClass, "getNumericValue", "setNumericValue");
         pdCrispValue.setBound(true);
         PropertyDescriptor pdDiscourseLo = new PropertyDescriptor("DiscourseLo", beanClass, "getDiscourseLo", null);
         pdDiscourseLo.setBound(true);
         PropertyDescriptor pdDiscourseHi = new PropertyDescriptor("DiscourseHi", beanClass, "getDiscourseHi", null);
         pdDiscourseHi.setBound(true);
         PropertyDescriptor pdFuzzySets = new PropertyDescriptor("FuzzySets", beanClass, "getFuzzySets", null);
         pdFuzzySets.setBound(true);
         // BooleanValue and SymbolicValue get no writer here, unlike in FsVarBooleanBeanInfo,
         // where both can be set.
         PropertyDescriptor pdBooleanValue = new PropertyDescriptor("BooleanValue", beanClass, "getBooleanValue", null);
         pdBooleanValue.setBound(true);
         PropertyDescriptor pdSymbolicValue = new PropertyDescriptor("SymbolicValue", beanClass, "getSymbolicValue", null);
         pdSymbolicValue.setBound(true);
         // Order matters: getDefaultPropertyIndex returns 0, which picks FuzzyValue at the head of
         // this array.
         PropertyDescriptor result[] = {pdFuzzyValue, pdCrispValue, pdDiscourseLo, pdDiscourseHi, 
                                        pdFuzzySets, pdBooleanValue, pdSymbolicValue };
         
         return result;
         
      } 
      catch (IntrospectionException e) 
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Loads the named class with Class.forName and turns a missing class into NoClassDefFoundError.
    * Being unchecked, that error can escape the beanClass field initializer.
    */
   static Class class$(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }

   static Class fsVarContinuousClass = null;


}
