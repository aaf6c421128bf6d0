/*
 * Describes FsSetWork to JavaBeans introspection as a hidden bean with one read-only property,
 * Empty, read through isEmpty. The beanClass field resolves FsSetWork through class$ and caches it
 * in fsSetWorkClass. Every descriptor method below builds on that Class.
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
  * Bean info for FsSetWork.  The bean is hidden (invisible).<p>
  *
  */

public class FsSetWorkBeanInfo extends SimpleBeanInfo {

   // Bean descriptor/event/method/property info

   Class beanClass = fsSetWorkClass == null ? fsSetWorkClass = class$("com.ibm.able.beans.fuzzy.FsSetWork") : fsSetWorkClass;
   
   /**
    * Returns the superclass's BeanInfo so its features are merged with these. On
    * IntrospectionException it prints the trace and returns null, which introspection treats as no
    * additional info.
    */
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

   /**
    * Colour and mono requests of the same size share one image, and other icon kinds get null.
    */
   public Image getIcon(int iconType) 
   {
      if((iconType == BeanInfo.ICON_COLOR_16x16) || (iconType == BeanInfo.ICON_MONO_16x16))
        return loadImage("resources/fuzzy16.gif");
      else if((iconType == BeanInfo.ICON_COLOR_32x32) || (iconType == BeanInfo.ICON_MONO_32x32))
        return loadImage("resources/fuzzy32.gif");
      else    
        return null;
   }


   public PropertyDescriptor[] getPropertyDescriptors() 
   {
      try
      {         
         // A null write method makes Empty read-only. The constructor throws
         // IntrospectionException if FsSetWork has no isEmpty reader, and the catch then returns
         // null.
         PropertyDescriptor pdEmpty = new PropertyDescriptor("Empty", beanClass, "isEmpty", null);
         pdEmpty.setBound(true);
         PropertyDescriptor result[] = {pdEmpty};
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

   /**
    * Shared across instances: the first instance's beanClass initializer fills it, and later
    * instances reuse it without another Class.forName.
    */
   static Class fsSetWorkClass = null;

};
