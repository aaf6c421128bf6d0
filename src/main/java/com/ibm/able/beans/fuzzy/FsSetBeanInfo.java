package com.ibm.able.beans.fuzzy;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * ABLE Bean information for com.ibm.able.beans.fuzzy.FsSet.
 * Provides the BeanDescriptor, icons and read-only property descriptors of the bean.
 */
public class FsSetBeanInfo extends SimpleBeanInfo {
	
    Class beanClass = null;
    
    /**
     * Creates a BeanInfo object for the FsSet.
     */
    public FsSetBeanInfo() {
        super();
        // The class is loaded once and shared by all instances through the static cache.
        beanClass = (cachedClass == null) ? (cachedClass = loadClass("com.ibm.able.beans.fuzzy.FsSet")) : cachedClass;
    }
    
    /**
     * Returns a customized BeanDescriptor with tagged values.
     * The tagged values are:
     *
     * hidden-state Valid values are{@link Boolean#TRUE} and 
     * {@link Boolean#FALSE} to indicate whether or not this bean should
     * be displayed or not.
     *
     * able-category The category of the component.
     *
     * able-slot A slot number as a String.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(beanClass);
        // Marked hidden, so tools honouring this tag do not list FsSet as a standalone bean.
        bd.setValue("hidden-state", Boolean.TRUE);
        bd.setValue("able-category", "");
        bd.setValue("able-slot", String.valueOf(2));
        return bd;
    }
    
    public int getDefaultPropertyIndex() {
        // Index 5 is TruthValues in the array returned by getPropertyDescriptors(); keep the two
        // in step.
        return 5;
    }
    
    static Class cachedClass;
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException x) {
            // A missing bean class is raised as an Error, not a checked exception.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
    
    public Image getIcon(int iconKind) {
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
            return loadImage("resources/fuzzy16.gif");
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
            return loadImage("resources/fuzzy32.gif");
        // Returns null for any other icon kind, meaning no icon.
        return null;
    }
    
    /**
     * Creates PropertyDescriptor objects for all properties 
     * that the bean should expose.
     *
     * @return Array of PropertyDescriptor objects, or null if introspection fails.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Passing null as the write method makes every property read-only.
            PropertyDescriptor setType = new PropertyDescriptor("SetType", beanClass, "getSetType", null);
            setType.setBound(true);
			
            PropertyDescriptor setName = new PropertyDescriptor("SetName", beanClass, "getSetName", null);
            setName.setBound(true);
			
            PropertyDescriptor alphaCut = new PropertyDescriptor("AlphaCut", beanClass, "getAlphaCut", null);
            alphaCut.setBound(true);
			
            PropertyDescriptor domainLo = new PropertyDescriptor("DomainLo", beanClass, "getDomainLo", null);
            domainLo.setBound(true);
			
            PropertyDescriptor domainHi = new PropertyDescriptor("DomainHi", beanClass, "getDomainHi", null);
            domainHi.setBound(true);
			
            PropertyDescriptor truthValues = new PropertyDescriptor("TruthValues", beanClass, "getTruthValues", null);
            truthValues.setBound(true);
            
            PropertyDescriptor setProperties = new PropertyDescriptor("SetProperties", beanClass, "getSetProperties", null);
            setProperties.setBound(true);
            
            PropertyDescriptor numericValue = new PropertyDescriptor("NumericValue", beanClass, "getNumericValue", null);
            numericValue.setBound(true);
            
            return new PropertyDescriptor[] { 
                setType, 
		setName,
		alphaCut,
		domainLo,
		domainHi,
		truthValues,
		setProperties,
		numericValue
            };
        } catch (IntrospectionException e) {
            e.printStackTrace();
            // A null result lets introspection fall back to its own property analysis.
            return null;
        }
    }
}
