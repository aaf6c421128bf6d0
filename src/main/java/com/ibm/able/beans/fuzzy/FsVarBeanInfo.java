/*
 * Exposes FsVar to introspection as a hidden bean with three read-only properties, Name, Type and
 * Id, read through getName, getTypeAsString and getId. The Class comes from class$ and is cached
 * in the static fsVarClass, so later instances skip the lookup.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info class for fuzzy variables.
 */
public class FsVarBeanInfo extends SimpleBeanInfo {

   // Bean descriptor//event//method/property info 
   
   Class beanClass = fsVarClass == null ? fsVarClass = class$("com.ibm.able.beans.fuzzy.FsVar") : fsVarClass;

   public BeanDescriptor getBeanDescriptor() {
      BeanDescriptor bd = new BeanDescriptor(beanClass);
      bd.setValue("hidden-state", Boolean.TRUE);
      bd.setValue("able-category", "");
      bd.setValue("able-slot", String.valueOf( ICON_COLOR_32x32 ) );
      return bd;
   }
   
   
   /**
    * Index 0 selects Name, the first entry returned by getPropertyDescriptors.
    */
   public int getDefaultPropertyIndex() 
   {
      return 0;
   }
   
   /**
    * loadImage resolves the GIF path relative to this class's location. Icon kinds other than the
    * 16 and 32 pixel ones get null.
    */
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
         PropertyDescriptor pdName = new PropertyDescriptor("Name", beanClass, "getName", null);
         pdName.setBound(true);
         // Type is read as text through getTypeAsString rather than as the int from getType.
         PropertyDescriptor pdType = new PropertyDescriptor("Type", beanClass, "getTypeAsString", null);
         pdType.setBound(true);
         PropertyDescriptor pdId = new PropertyDescriptor("Id", beanClass, "getId", null);
         pdId.setBound(true);

         PropertyDescriptor result[] = { pdName, pdType, pdId };
         
         return result;
      } 
      catch (IntrospectionException e) 
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so it can be
    * thrown from the beanClass field initializer.
    */
   static Class class$(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }

   static Class fsVarClass = null;


}
