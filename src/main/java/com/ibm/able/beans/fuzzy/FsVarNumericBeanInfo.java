/*
 * Describes the numeric fuzzy variable to JavaBeans introspection. The constructor resolves the
 * bean class once and shares it through a static cache. The other methods build the descriptor,
 * icons, superclass link and property list from that class. The properties are the numeric value,
 * its boolean and symbolic views, and a read-only initial value.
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
 * Bean info for fuzzy numeric variables.
 */
public class FsVarNumericBeanInfo extends SimpleBeanInfo {
    Class beanClass = null;

    /**
     * The first instance loads the class by name and stores it in the static cache, so later
     * instances reuse it without another lookup.
     */
    public FsVarNumericBeanInfo() {
        if (cachedClass == null)
            cachedClass = beanClass = classForName("com.ibm.able.beans.fuzzy.FsVarNumeric");
        else
            beanClass = cachedClass;
    }

    static Class cachedClass = null;

    /**
     * Hands introspection the superclass bean info so that its properties are merged in; if
     * introspection fails, the trace is printed and null is returned instead.
     */
    public BeanInfo [] getAdditionalBeanInfo() {
        Class superClass = beanClass.getSuperclass();
        try {
            BeanInfo superInfo = Introspector.getBeanInfo(superClass);
            return new BeanInfo[] { superInfo };
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor lBeanDescriptor = new BeanDescriptor(beanClass);
        lBeanDescriptor.setValue("hidden-state", Boolean.TRUE); 
        lBeanDescriptor.setValue("able-category", ""); 
        lBeanDescriptor.setValue("able-slot", String.valueOf(2)); 
		return lBeanDescriptor;
	} 

    /**
     * Index 0 selects NumericValue, the first entry in the array built by getPropertyDescriptors,
     * so reordering that array changes the default.
     */
    public int getDefaultPropertyIndex(){
        return 0;
    }

    /**
     * Color and mono requests of the same size share one image; any other icon kind yields null.
     */
    public Image getIcon(int iconKind) {
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 ) {
            return loadImage("resources/fuzzy16.gif");
        }
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32 ) {
            return loadImage("resources/fuzzy32.gif");
        }
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
    	try {
        	PropertyDescriptor numericValue = new PropertyDescriptor("NumericValue", beanClass, "getNumericValue", "setNumericValue"); 
        	numericValue.setBound(true);
        	// A null write method makes InitialValue read-only.
        	PropertyDescriptor initialValue = new PropertyDescriptor("InitialValue", beanClass, "getInitialValue", null);
			initialValue.setBound(true);
			PropertyDescriptor boolValue = new PropertyDescriptor("BooleanValue", beanClass, "getBooleanValue", "setBooleanValue");
			boolValue.setBound(true);
			PropertyDescriptor symbolicValue = new PropertyDescriptor("SymbolicValue", beanClass, "getSymbolicValue", "setSymbolicValue");
			symbolicValue.setBound(true);
			
			return new PropertyDescriptor[] {numericValue, initialValue, boolValue, symbolicValue};
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
	/**
	 * Rethrows a missing class as the unchecked NoClassDefFoundError, so the constructor needs no
	 * throws clause.
	 */
	static Class classForName(String className) throws NoClassDefFoundError {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
