/*
 * Describes FsLitNumeric to bean introspection with descriptor attributes, size-based icons, and
 * three read-only bound properties: the number itself, its boolean reading and its string form.
 * getAdditionalBeanInfo merges in the introspected info of the superclass FsLit. The class is
 * looked up by name once and kept in a static field shared by every instance.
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
   * Provides additional bean information for the FsLitNumeric bean
   * @see java.beans.SimpleBeanInfo
  */
  public class FsLitNumericBeanInfo extends SimpleBeanInfo {
    /**
     * On the first construction fsLitNumericClass is null, so loadClass fills it; later instances
     * reuse the cached value.
     */
    Class        beanClass        =   (fsLitNumericClass==null) ? (fsLitNumericClass = loadClass("com.ibm.able.beans.fuzzy.FsLitNumeric")) : fsLitNumericClass;

    static Class fsLitNumericClass;
    
   public BeanInfo[] getAdditionalBeanInfo() {
       BeanInfo[] beanInfo;
       // The superclass is read from the loaded class, so the merged info tracks what FsLitNumeric
       // extends.
       Class parent=beanClass.getSuperclass();
       try {
          beanInfo=new BeanInfo[]{Introspector.getBeanInfo(parent)};
         } catch (IntrospectionException intro_x) {
            intro_x.printStackTrace();
            // Null here means no additional info; the introspection error is only printed.
            beanInfo=null;
         }
      return beanInfo;
      }

    public BeanDescriptor getBeanDescriptor() {
       BeanDescriptor beanDescription = new BeanDescriptor(beanClass);
       beanDescription.setValue("hidden-state", Boolean.TRUE );
       beanDescription.setValue("able-category", ""   );
       beanDescription.setValue("able-slot"    ,  String.valueOf(2) );
       return beanDescription;
     }

    public int getDefaultPropertyIndex(){
        // 0 selects NumericValue, which this array lists before BooleanValue and SymbolicValue,
        // unlike the Boolean variant.
        int PropertyIndex=0;
        return PropertyIndex;
     }

    public Image getIcon(int iconKind) {
        if (iconKind == BeanInfo.ICON_COLOR_16x16  || iconKind==BeanInfo.ICON_MONO_16x16) {
           // Both color and mono 16x16 requests get the same file; unlisted kinds fall through to
           // null.
           return loadImage("resources/fuzzy16.gif");
           }
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind==BeanInfo.ICON_MONO_32x32) {
           return loadImage("resources/fuzzy32.gif");
           }
        return null;        // there are only two standard icon sizes
      }

     public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] props = null;
        try {

           // The write method is null, so the property is read-only; getNumericValue returns the
           // stored double unchanged.
           PropertyDescriptor NumericValue         = new PropertyDescriptor("NumericValue"                  ,  beanClass,"getNumericValue",null);
           NumericValue.setBound(true);
           PropertyDescriptor BooleanValue         = new PropertyDescriptor("BooleanValue"                  ,  beanClass,"getBooleanValue",null);
           BooleanValue.setBound(true);
           PropertyDescriptor SymbolicValue        = new PropertyDescriptor("SymbolicValue"                  ,  beanClass,"getSymbolicValue",null);
           SymbolicValue.setBound(true);
          
           props                                   =new PropertyDescriptor[] {NumericValue, BooleanValue, SymbolicValue };

          }
        catch (IntrospectionException e) {
           // A single failed descriptor leaves props null, discarding the others that were already
           // built.
           e.printStackTrace();
          }
       return props;
      }


      static Class loadClass(String className) {
         try {
               return Class.forName(className);
            }
        catch (java.lang.ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
              }
      }
 }
