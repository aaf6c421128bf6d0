/*
 * Describes the fuzzy two-way load balance controller bean to JavaBeans introspection. It names
 * the bean class and its customizer, tags the descriptor with tool attributes, lists seven
 * properties, supplies the wrench icons and adds the superclass's bean info. Both classes are
 * looked up by name once and cached in the static fields at the bottom. Each method builds fresh
 * objects from those cached classes.
 */
package com.ibm.able.autotune;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Fuzzy2WayLoadBalanceControllerBeanInfo extends SimpleBeanInfo {

    static final long serialVersionUID = 1999100100000000001L ;
    static final String Copyright = "(C) Copyright Example Systems, 1999. All rights reserved. ";


    /**
     * Set per instance but cached in the static field, so only the first lookup calls
     * Class.forName. A missing class surfaces as NoClassDefFoundError from loadClass.
     */
    Class beanClass = ( fuzzy2WayLoadBalanceControllerClass != null) ? fuzzy2WayLoadBalanceControllerClass : (fuzzy2WayLoadBalanceControllerClass = loadClass ("com.ibm.able.autotune.Fuzzy2WayLoadBalanceController"));
    String iconColor16x16Filename =  "resources/wrench16.gif";
    String iconColor32x32Filename = "resources/wrench32.gif";
    String iconMono16x16Filename;
    String iconMono32x32Filename;
    /**
     * Static initializers run in textual order, so this runs before the declaration of the field
     * it fills. That declaration has no initializer, so the value stored here is kept.
     */
    private final static Class customizerClass = (Fuzzy2WayLoadBalanceControllerBeanInfo.fuzzy2WayLoadBalanceControllerCustomizerClass != null ) ? Fuzzy2WayLoadBalanceControllerBeanInfo.fuzzy2WayLoadBalanceControllerCustomizerClass : ( Fuzzy2WayLoadBalanceControllerBeanInfo.fuzzy2WayLoadBalanceControllerCustomizerClass = loadClass("com.ibm.able.autotune.Fuzzy2WayLoadBalanceControllerCustomizer"));


    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = new BeanDescriptor(beanClass, customizerClass);

        // Plain string keys read back by builder tools, so a misspelt key is not caught at compile
        // time.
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
            // A null write method makes the first four properties read-only, while the three
            // metric properties are read-write. A getter or setter missing from the bean class
            // throws IntrospectionException.
            PropertyDescriptor _lastError =new PropertyDescriptor("lastError", beanClass, "getLastError", null );
            PropertyDescriptor _error =new PropertyDescriptor("error", beanClass, "getError", null );
            PropertyDescriptor _changeInError =new PropertyDescriptor("changeInError", beanClass, "getChangeInError", null );
            PropertyDescriptor _force =new PropertyDescriptor("force", beanClass, "getForce", null );
            PropertyDescriptor _serviceLevelMetricA =new PropertyDescriptor("serviceLevelMetricA", beanClass, "getServiceLevelMetricA", "setServiceLevelMetricA" );
            PropertyDescriptor _serviceLevelMetricB =new PropertyDescriptor("serviceLevelMetricB", beanClass, "getServiceLevelMetricB", "setServiceLevelMetricB" );
            PropertyDescriptor _loadBalanceTuningControlMetric =new PropertyDescriptor("loadBalanceTuningControlMetric", beanClass, "getLoadBalanceTuningControlMetric", "setLoadBalanceTuningControlMetric" );
            return new PropertyDescriptor[] { _lastError, _error, _changeInError, _force, _serviceLevelMetricA, _serviceLevelMetricB, _loadBalanceTuningControlMetric };
        }
        catch(IntrospectionException ex)
        {
            ex.printStackTrace();
            // Null lets the Introspector fall back to analysing the bean class by itself.
            return null;
        }
    }

    public Image getIcon(int iconType)
    {
        switch (iconType) {
        case BeanInfo.ICON_COLOR_16x16:
            // Only the colour icons have file names, so mono requests return null. loadImage
            // resolves the name as a resource relative to this class.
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
        // The superclass's bean info lets the Introspector merge inherited properties with those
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
     * Turns the checked ClassNotFoundException into an unchecked error so it can be used in field
     * initializers.
     */
    static Class loadClass (String className) { try { return Class.forName (className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }   }
    static Class fuzzy2WayLoadBalanceControllerClass;
    static Class fuzzy2WayLoadBalanceControllerCustomizerClass;
}
