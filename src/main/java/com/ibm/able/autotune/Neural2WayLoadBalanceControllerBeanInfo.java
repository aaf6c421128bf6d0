/*
 * Describes the neural two-way load balance controller bean to JavaBeans introspection. It has the
 * same shape as the fuzzy controller's bean info plus a read-only modelControlError property,
 * eight properties in all. The bean and customizer classes are looked up by name once and cached
 * in the static fields at the end. The descriptor, property list, icons and superclass info are
 * built from them on each call.
 */
package com.ibm.able.autotune;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Neural2WayLoadBalanceControllerBeanInfo extends SimpleBeanInfo {

    static final long serialVersionUID = 1999100100000000001L ;


    /**
     * Set per instance but cached in the static field, so only the first lookup calls
     * Class.forName. A missing class becomes NoClassDefFoundError.
     */
    Class beanClass = ( neural2WayLoadBalanceControllerClass != null) ? neural2WayLoadBalanceControllerClass : (neural2WayLoadBalanceControllerClass = loadClass ("com.ibm.able.autotune.Neural2WayLoadBalanceController"));
    String iconColor16x16Filename =  "resources/wrench16.gif";
    String iconColor32x32Filename = "resources/wrench32.gif";
    String iconMono16x16Filename;
    String iconMono32x32Filename;
    /**
     * Runs during static initialization, before the textual declaration of the field it fills.
     * That declaration has no initializer, so the stored class is kept.
     */
    private final static Class customizerClass = (Neural2WayLoadBalanceControllerBeanInfo.neural2WayLoadBalanceControllerCustomizerClass != null ) ? Neural2WayLoadBalanceControllerBeanInfo.neural2WayLoadBalanceControllerCustomizerClass : ( Neural2WayLoadBalanceControllerBeanInfo.neural2WayLoadBalanceControllerCustomizerClass = loadClass("com.ibm.able.autotune.Neural2WayLoadBalanceControllerCustomizer"));


    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

        // Named string attributes that builder tools can read back from the descriptor.
        bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "Autotune");
        bd.setValue("able-slot", "2");
        bd.setValue("able-listInNewAgentMenu", Boolean.FALSE);

        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Five properties are read-only: the four shared error and force values plus
            // modelControlError. The three metric properties are read-write. A missing accessor on
            // the bean class throws IntrospectionException.
            PropertyDescriptor _lastError =new PropertyDescriptor("lastError", beanClass, "getLastError", null );
            PropertyDescriptor _error =new PropertyDescriptor("error", beanClass, "getError", null );
            PropertyDescriptor _changeInError =new PropertyDescriptor("changeInError", beanClass, "getChangeInError", null );
            PropertyDescriptor _force =new PropertyDescriptor("force", beanClass, "getForce", null );
			PropertyDescriptor _modelControlError =new PropertyDescriptor("modelControlError", beanClass, "getModelControlError", null);
            PropertyDescriptor _serviceLevelMetricA =new PropertyDescriptor("serviceLevelMetricA", beanClass, "getServiceLevelMetricA", "setServiceLevelMetricA" );
            PropertyDescriptor _serviceLevelMetricB =new PropertyDescriptor("serviceLevelMetricB", beanClass, "getServiceLevelMetricB", "setServiceLevelMetricB" );
            PropertyDescriptor _loadBalanceTuningControlMetric =new PropertyDescriptor("loadBalanceTuningControlMetric", beanClass, "getLoadBalanceTuningControlMetric", "setLoadBalanceTuningControlMetric" );
			
            return new PropertyDescriptor[] { _lastError, _error, _changeInError, _force,_modelControlError, _serviceLevelMetricA, _serviceLevelMetricB, _loadBalanceTuningControlMetric };
        }
        catch(IntrospectionException ex)
        {
            ex.printStackTrace();
            // Null lets the Introspector analyse the bean class by itself instead.
            return null;
        }
    }
	
    public Image getIcon(int iconType)
    {
        switch (iconType) {
        case BeanInfo.ICON_COLOR_16x16:
            // Only the colour icons have file names, so mono requests return null. loadImage
            // resolves each name as a resource relative to this class.
            return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
        case BeanInfo.ICON_COLOR_32x32:
            return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
        case BeanInfo.ICON_MONO_16x16:
            return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
        case BeanInfo.ICON_MONO_32x32:
            return iconMono32x32Filename != null? loadImage(iconMono32x32Filename) : null;
        default:
            return null;
        }
    }

      public BeanInfo[]   getAdditionalBeanInfo(){
        // Adding the superclass's bean info lets inherited properties be merged with the eight
        // listed here. Null on failure means no extra info.
        Class superCls = beanClass.getSuperclass();
        try {
          BeanInfo superBi = Introspector.getBeanInfo(superCls);
          return new BeanInfo[] { superBi };
        } catch(IntrospectionException ex) {
          ex.printStackTrace();
          return null;
        }
    }

    private static String Copyright() {
        return "(C) Copyright Example Systems 1999, 2003.";
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked error so field initializers can
     * call it.
     */
    static Class loadClass (String className) { try { return Class.forName (className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }   }
    static Class neural2WayLoadBalanceControllerClass;
    static Class neural2WayLoadBalanceControllerCustomizerClass;
}
