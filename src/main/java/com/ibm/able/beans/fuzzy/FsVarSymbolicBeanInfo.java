/*
 * Describes the symbolic fuzzy variable to JavaBeans introspection. The bean class is resolved
 * once into a static cache and reused by every method here. The properties are the current symbol,
 * its allowed symbol list, boolean and numeric views of the symbol, and a read-only initial value.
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
 * Bean info for fuzzy symbolic variable.
 */
public class FsVarSymbolicBeanInfo extends SimpleBeanInfo {
    Class beanClass = null;

    /**
     * Only the first instance performs the class lookup; the rest copy the cached class.
     */
    public FsVarSymbolicBeanInfo() {
        if (cachedClass == null)
            cachedClass = beanClass = classForName("com.ibm.able.beans.fuzzy.FsVarSymbolic");
        else
            beanClass = cachedClass;
    }
    
    static Class cachedClass = null;

    /**
     * On IntrospectionException this prints the trace and returns null, so no superclass info is
     * added.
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

    /**
     * Sets hidden-state and the two custom attributes to the same values the numeric variable's
     * bean info uses.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor lBeanDescriptor = new BeanDescriptor(beanClass);
        lBeanDescriptor.setValue("hidden-state", Boolean.TRUE); 
        lBeanDescriptor.setValue("able-category", ""); 
        lBeanDescriptor.setValue("able-slot", String.valueOf(2)); 
		return lBeanDescriptor;
	} 

    /**
     * Index 0 is SymbolicValue, the first descriptor in the returned array.
     */
    public int getDefaultPropertyIndex(){
        return 0;
    }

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
        	// The setter throws FsException for any symbol that is not a key of the symbol list.
        	PropertyDescriptor symbolicValue = new PropertyDescriptor("SymbolicValue", beanClass, "getSymbolicValue", "setSymbolicValue"); 
        	symbolicValue.setBound(true);
        	PropertyDescriptor initialValue = new PropertyDescriptor("InitialValue", beanClass, "getInitialValue", null);
			initialValue.setBound(true);
			PropertyDescriptor symbolList = new PropertyDescriptor("SymbolList", beanClass, "getSymbolList", "setSymbolList");
			symbolList.setBound(true);
			// These getters throw FsException unless the symbol is True or False, ignoring case,
			// or parses as a double, so an editor reading them can fail for ordinary symbols.
			PropertyDescriptor boolValue = new PropertyDescriptor("BooleanValue", beanClass, "getBooleanValue", "setBooleanValue");
			boolValue.setBound(true);
			PropertyDescriptor numericValue = new PropertyDescriptor("NumericValue", beanClass, "getNumericValue", "setNumericValue");
			numericValue.setBound(true);
        	
			return new PropertyDescriptor[] {symbolicValue, initialValue, symbolList, boolValue, numericValue};
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, which keeps the constructor free
	 * of checked exceptions.
	 */
	static Class classForName(String className) throws NoClassDefFoundError {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
