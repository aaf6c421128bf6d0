package com.ibm.able.platform;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
Bean Information Class for <code>AblePlatformDefaultAgent</code>.
**/

public class AblePlatformDefaultAgentBeanInfo extends java.beans.SimpleBeanInfo {
    protected static final long serialVersionUID = 2001100500100300000L;

    /**
    Typed reference to the class for the bean associated with this bean information. 
   **/
   Class beanClass = ((beanClassCache==null)?(beanClassCache = loadClass("com.ibm.able.platform.AblePlatformDefaultAgent")):beanClassCache);

    /**
    Filename of color 16x16 icon for associated bean.
   **/
    String iconColor16x16Filename = "resources/nnugreen16.gif"; 

    /**
    Filename of color 32x32 icon for associated bean.
   **/
    String iconColor32x32Filename = "resources/nnugreen32.gif"; 

    /**
    Filename of monochrome 16x16 icon for associated bean.
   **/
    String iconMono16x16Filename = null; 

    /**
    Filename of monochrome 32x32 icon for associated bean.
   **/
    String iconMono32x32Filename = null; 

    /**
     * This field must stay above customizerClass. Static initializers run in textual order, so a
     * later "= null" would wipe out the class that customizerClass has just cached here.
     */
    static Class customizerClassCache = null;

    /**
    Typed reference to the class for the bean customizer associated with this bean information. 
   **/
    private static final Class customizerClass
      = ((customizerClassCache==null)?(customizerClassCache = loadClass("com.ibm.able.platform.AblePlatformDefaultAgentCustomizer")):customizerClassCache);

   /**
    * This field is only read by the instance initializer of beanClass, which runs after all static
    * initialization. Its position does not matter: the first instance loads the bean class and
    * later instances reuse it.
    */
   static Class beanClassCache = null;

    /**
    Returns a BeanDescriptor providing overall information about the target class, 
    including its customizer bean.
 
    @return BeanDescriptor with customizer.
   **/
    public BeanDescriptor getBeanDescriptor() { 

       // Both classes come from loadClass, so a missing bean or customizer class surfaces as a
       // NoClassDefFoundError when this bean info is first used.
       BeanDescriptor aBeanDescriptor = new BeanDescriptor(beanClass, customizerClass);

       aBeanDescriptor.setValue("hidden-state", Boolean.TRUE);

       aBeanDescriptor.setValue("able-category", "Platform");

       // The slot number is stored as the String "2", not as an Integer, so readers of "able-slot"
       // must parse it.
       aBeanDescriptor.setValue("able-slot", String.valueOf(2));

       aBeanDescriptor.setValue("able-listInNewAgentMenu", Boolean.TRUE);

       return aBeanDescriptor;
       }


    /**
    Returns an icon suitable for presenting the target Bean to the user.<P>


    @param iconType  Type of icon to use.
    @return Icon to use from
            <UL>
            <LI>iconColor16x16Filename
            <LI>iconColor32x32Filename
            <LI>iconMono16x16Filename
            <LI>iconMono32x32Filename
            </UL>
   **/
    public Image getIcon(int iconType) {

       // Unknown icon types and types whose filename is null (both monochrome sizes here) return
       // null, meaning no icon.
       switch (iconType) {

          case BeanInfo.ICON_COLOR_16x16:

          // SimpleBeanInfo.loadImage resolves the name as a resource relative to this class, so
          // the gif files must be packaged under resources/ next to it.
          return ((iconColor16x16Filename!=null)?loadImage(iconColor16x16Filename):null);

          case BeanInfo.ICON_COLOR_32x32:

          return ((iconColor32x32Filename!=null)?loadImage(iconColor32x32Filename):null);

          case BeanInfo.ICON_MONO_16x16:

          return ((iconMono16x16Filename!=null)?loadImage(iconMono16x16Filename):null);

          case BeanInfo.ICON_MONO_32x32:

          return ((iconMono32x32Filename!=null)?loadImage(iconMono32x32Filename):null);

         default:
            return null;
        }
       }


    /**
    Returns the bean information of the bean's superclass.
   **/
    public BeanInfo[] getAdditionalBeanInfo() {

       // The superclass's bean info is added so its properties still show, because
       // getPropertyDescriptors below contributes none of its own.
       BeanInfo tempBeanInfo[] = null;

       try {
          tempBeanInfo = new BeanInfo[1];

          // If introspection fails, the error is logged and null is returned, so no inherited bean
          // info is supplied.
          Class tempClass = (Class)beanClass.getSuperclass();
          tempBeanInfo[0] = Introspector.getBeanInfo(tempClass);

         return tempBeanInfo;

         } catch (IntrospectionException e) {

          Able.MessageLog.text(Able.MSG_WARNING,
                               this,
                               "getAdditionalBeanInfo",
                               e.getLocalizedMessage());
          if(Able.TraceLog.isLogging()) {
             Able.TraceLog.exception( Able.TRC_LOW,
                                      this,
                                      "getAdditionalBeanInfo",
                                      e);
             }
       }

       return null;

       }


    /**
    Gets the PropertyDescriptor for all the properties.<P>


    @return Empty PropertyDescriptor array.
   **/
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {

       // An empty array, unlike null, stops the Introspector from reflecting over this class. Only
       // the superclass properties from getAdditionalBeanInfo are exposed.
       PropertyDescriptor[] result = {};

       return result;
       }

    private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }

    static Class loadClass( String name ) {
        try {
            return Class.forName( name );
        } catch ( ClassNotFoundException e ) {
            // A checked exception cannot escape a field initializer, so the failure is rethrown as
            // an Error.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
