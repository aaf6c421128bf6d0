/*
 * Describes the FsLit literal class to JavaBeans introspection through a descriptor with named
 * attributes, icons chosen by size, and one read-only bound property. The described class is
 * resolved by name once and cached in a static field that all instances share.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

  /**
   * Provides additional bean information for the FsLit bean
   * @see java.beans.SimpleBeanInfo
  */
  public class FsLitBeanInfo extends SimpleBeanInfo {
    /**
     * This runs at construction: the first instance loads the class and stores it in fsLitClass,
     * and later instances reuse it. A class that cannot be found surfaces as NoClassDefFoundError
     * from loadClass.
     */
    Class        beanClass        =   (fsLitClass==null) ? (fsLitClass = loadClass("com.ibm.able.beans.fuzzy.FsLit")) : fsLitClass;

    static Class fsLitClass;
      
    public BeanDescriptor getBeanDescriptor() {
       BeanDescriptor beanDescription = new BeanDescriptor(beanClass);
       beanDescription.setValue("hidden-state", Boolean.TRUE );
       beanDescription.setValue("able-category", ""   );
       beanDescription.setValue("able-slot"    ,  String.valueOf(2) );
       return beanDescription;
     }

    /**
     * Index 0 selects the first entry built by getPropertyDescriptors, which here is "Type".
     */
    public int getDefaultPropertyIndex(){
        int PropertyIndex=0;
        return PropertyIndex;
     }

    public Image getIcon(int iconKind) {
        // Color and mono requests of the same size share one image, and loadImage resolves the
        // path relative to this class's package.
        if (iconKind == BeanInfo.ICON_COLOR_16x16  || iconKind==BeanInfo.ICON_MONO_16x16) {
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

           // The value is read through getTypeAsString rather than a getType method, and the write
           // method is null, so the property is read-only.
           PropertyDescriptor Type                 = new PropertyDescriptor("Type"                  ,  beanClass,"getTypeAsString",null);
           Type.setBound(true);
           props                                   =new PropertyDescriptor[] {Type};

          }
        catch (IntrospectionException e) {
           // On failure the method returns null, which tells the introspector to fall back to
           // reflection.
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
