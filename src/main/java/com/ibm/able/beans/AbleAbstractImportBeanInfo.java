package com.ibm.able.beans;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 *  Provide bean information for the public
 *  AbleAbstractImport interface.
 *  
 */
public class AbleAbstractImportBeanInfo extends SimpleBeanInfo {

  /**
   * Declared but never read here; a BeanInfo is not written by serialization, so this value has no
   * effect on introspection.
   */
  static final long serialVersionUID = 1999100100000000001L;

  // Define which object this it describes. 
  Class beanClass = 
    (abstractImportClassCache == null) ? 
      (abstractImportClassCache = 
        classForName("com.ibm.able.beans.AbleAbstractImport")) :
      (abstractImportClassCache);  
  /**
   * Resolved by loadImage relative to this class, so the image must sit in the same package on the
   * classpath.
   */
  String iconColor16x16Filename = "import16.gif";
  String iconColor32x32Filename = "import32.gif";
  /**
   * Left null, so monochrome requests return null instead of trying to load a file.
   */
  String iconMono16x16Filename;
  String iconMono32x32Filename;

  /**
   * Shared across instances so the class is resolved once per class loader; the instance field
   * initializer above fills it on first construction.
   */
  static Class abstractImportClassCache;
  /**
   * Filled while the class is initialized, before any instance exists, so the customizer class
   * resolves as soon as this BeanInfo is loaded.
   */
  static Class importCustomizerClassCache;

  // Define the basic element's customizer class. 
  private final static Class customizerClass = 
    (importCustomizerClassCache == null) ? 
      (importCustomizerClassCache = 
        classForName("com.ibm.able.beans.AbleImportCustomizer")) :
      (importCustomizerClassCache);

  /**
   * Access the bean descriptor, which indicates the class of
   * the element and any associated customizer.
   * 
   * @return
   *   The bean descriptor for this bean.
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bean = new BeanDescriptor(beanClass, customizerClass);
    // A hidden-state value of true tells bean persistence and builders not to treat this bean's
    // internal state as editable design-time state.
    bean.setValue("hidden-state", Boolean.TRUE);
	
	bean.setValue("able-category", "Data");
	// The slot is stored as a String, not an Integer, so readers must parse it; 0 here against 2
	// for back propagation.
	bean.setValue("able-slot", String.valueOf(0));
	
    return bean;
  }

  /**
   * Access the bean's property descriptors. These indicate
   * the properties of the element that may be queried and
   * adjusted through the bean API.
   * 
   * @return
   *   The list of property descriptors for this bean.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Any one bad getter or setter name throws and drops every descriptor, because all are built
    // inside one try block.
    try {
      PropertyDescriptor bufferSize = 
        new PropertyDescriptor("bufferSize", beanClass,
        	"getBufferSize",
        	"setBufferSize");
      // Passing null as the write method makes the property read-only to builders.
      PropertyDescriptor currentRecordIndex =
          new PropertyDescriptor("currentRecordIndex", beanClass,
              "getCurrentRecordIndex", null);
      PropertyDescriptor eofCurrentFileCycle = 
        new PropertyDescriptor("eof", beanClass,
          "eof", null);
      	// The property name "eof" and getter "eof" break the getX convention, so the read method
      	// is named explicitly and the labels are set by hand.
      	eofCurrentFileCycle.setDisplayName("eof");
      	eofCurrentFileCycle.setShortDescription("eof");    
      PropertyDescriptor numEpochs = 
          new PropertyDescriptor("numEpochs", beanClass,
            "getNumEpochs", null);
      PropertyDescriptor numRecords = 
        new PropertyDescriptor("numRecords", beanClass,
          "getNumRecords", null);
      PropertyDescriptor randomizeData = 
        new PropertyDescriptor("randomizeData", beanClass,
          "isRandomizeData", "setRandomizeData");
      PropertyDescriptor recordsRead = 
        new PropertyDescriptor("recordsRead", beanClass,
          "getRecordsRead", null);
      PropertyDescriptor stepsPerCycle = 
        new PropertyDescriptor("stepsPerCycle", beanClass,
          "getStepsPerCycle", null);
      return new PropertyDescriptor[] {
        bufferSize,
        currentRecordIndex,
        eofCurrentFileCycle,
        numEpochs,
        numRecords,
        randomizeData,
        recordsRead,
        stepsPerCycle};
    } catch (IntrospectionException exception) {
      // Returning null after logging makes the Introspector fall back to reflection over the class
      // for its properties.
      Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors",
        exception.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
          Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", exception);
      }
      return null;
    }
  }

  /**
   * Return an icon that represents this type of bean in
   * the form and size indicated in the specification.
   *
   * @param iconKind
   *   The style and size of icon to return as an image,
   *   one of the java.beans.BeanInfo.ICON_* constants.
   *   
   * @return
   *   An icon representing this bean, or null if none
   *    such is available in the specified icon kind. 
   */
  public Image getIcon(int iconKind) {
    // Any value other than the four ICON_* constants gives null, the same as having no file for
    // that kind.
    switch (iconKind) {
      case ICON_COLOR_16x16 :
        return
          (iconColor16x16Filename != null) ?
            loadImage(iconColor16x16Filename) :
            null;

      case ICON_COLOR_32x32 :
        return
          (iconColor32x32Filename != null) ?
            loadImage(iconColor32x32Filename) :
            null;

      case ICON_MONO_16x16 :
        return
          (iconMono16x16Filename != null) ?
            loadImage(iconMono16x16Filename) :
            null;

      case ICON_MONO_32x32 :
        return
          (iconMono32x32Filename != null) ?
            loadImage(iconMono32x32Filename) :
            null;

      default :
        return null;
    }
  }

  /**
   * Access additional beans that are associated with this
   * one. These will include:
   * * The beans representing the superclass of this class (if there is one)
   * * ...plus any additional beans returned by the superclass.
   * 
   * @return
   *   List of additional beans that are associated with this bean.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // Get the superclass of the basic element...
    Class AbleSuperClass = beanClass.getSuperclass();
    // ...and the bean that represents the superclass. 
    try {
      // If beanClass has no superclass, getSuperclass returns null; the superclass info merges
      // inherited properties with this bean's.
      BeanInfo superClassBeanInfo = Introspector.getBeanInfo(AbleSuperClass);
      return new BeanInfo[] {superClassBeanInfo};
    } catch (IntrospectionException exception) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo",
        exception.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
          Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", exception);
      }
      // A null result means no inherited bean info is merged, and the failure is still logged.
      return null;
    }
  }

  /**
   * A standard Able copyright.
   * 
   * @return
   *   An Able copyright message.
   */
  private static String Copyright() {
    return "(C) Copyright Sample Systems 1999, 2005.";
  }

    /**
     * Turns a missing class into an Error, so an absent class fails static or field initialization
     * of this BeanInfo.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    

} // End of AbleAbstractImportBeanInfo class.
