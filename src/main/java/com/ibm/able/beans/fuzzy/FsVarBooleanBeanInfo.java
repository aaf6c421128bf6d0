/*
 * Exposes FsVarBoolean to introspection as a hidden bean whose value can be read and written as a
 * boolean, a number or a symbol, plus its read-only initial value. getAdditionalBeanInfo asks the
 * Introspector about the superclass FsVar, which by the naming convention finds FsVarBeanInfo.
 * That way Name, Type and Id join these four properties. The Class is resolved once through class$
 * and cached in fsVarBooleanClass.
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
 * Bean info class for fuzzy boolean variable.
 */
public class FsVarBooleanBeanInfo extends SimpleBeanInfo {

   // Bean descriptor//event//method/property info 
   
   Class beanClass = fsVarBooleanClass == null ? fsVarBooleanClass = class$("com.ibm.able.beans.fuzzy.FsVarBoolean") : fsVarBooleanClass;

   public BeanInfo[] getAdditionalBeanInfo() 
   {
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
         // Returning null drops the inherited Name, Type and Id but leaves this class's own
         // descriptors in place.
         return null;
      }
   }

   public BeanDescriptor getBeanDescriptor() {
      BeanDescriptor bd = new BeanDescriptor(beanClass);
      bd.setValue("hidden-state", Boolean.TRUE);
      bd.setValue("able-category", "");
      bd.setValue("able-slot", String.valueOf( BeanInfo.ICON_COLOR_32x32 ) );
      return bd;
   }
   
   
   /**
    * Index 0 selects BooleanValue, the first entry in the descriptor array.
    */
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
         // FsVarBoolean's setter reports changes under "BooleanValue " followed by the variable's
         // name, not under the plain property name.
         PropertyDescriptor pdBooleanValue = new PropertyDescriptor("BooleanValue", beanClass, "getBooleanValue", "setBooleanValue");
         pdBooleanValue.setBound(true);
         PropertyDescriptor pdInitialValue = new PropertyDescriptor("InitialValue", beanClass, "getInitialValue", null);
         pdInitialValue.setBound(true);
         // Reading gives 1.0 for true and 0.0 for false. Writing maps 0 to false and any other
         // number to true, so writing 2.5 reads back as 1.0.
         PropertyDescriptor pdNumericValue = new PropertyDescriptor("NumericValue", beanClass, "getNumericValue", "setNumericValue");
         pdNumericValue.setBound(true);
         // Writing accepts "True" or "False" in any letter case and throws FsException otherwise.
         // Reading always yields exactly "True" or "False".
         PropertyDescriptor pdSymbolicValue = new PropertyDescriptor("SymbolicValue", beanClass, "getSymbolicValue", "setSymbolicValue");
         pdSymbolicValue.setBound(true);
         
         PropertyDescriptor result[] = {pdBooleanValue, pdInitialValue, pdNumericValue, pdSymbolicValue};
         
         return result;
      } 
      catch (IntrospectionException e) 
      {
         e.printStackTrace();
         return null;
      }
   }

   static Class class$(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }

   static Class fsVarBooleanClass = null;


}
