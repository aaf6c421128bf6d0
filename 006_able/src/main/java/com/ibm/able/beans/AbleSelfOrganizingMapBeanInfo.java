/*
 * Describes the self-organizing map bean to JavaBeans introspection: which class it is, which
 * customizer edits it, which icons represent it and which properties builder tools may read or
 * write. The Introspector calls getBeanDescriptor, getPropertyDescriptors, getIcon and
 * getAdditionalBeanInfo. A null result from the descriptor or additional-info methods tells it to
 * fall back on its own reflection. Property descriptors name getter and setter methods by string,
 * so renaming a bean method breaks them at introspection time rather than at compile time.
 */
package com.ibm.able.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

/**
 * Bean information class for the AbleSelfOrganizingMap Object. Contains mini-icons, bean descriptor
 * information and property descriptors.
 *
 */
public class AbleSelfOrganizingMapBeanInfo extends SimpleBeanInfo {
  static final long serialVersionUID  = 1999100100000000001L;
  static final String Copyright = "(C) Copyright Sample Works, 1999. All rights reserved. ";

  /**
   * All descriptors below are built against this class, so every getter and setter name used must
   * exist on it with matching types.
   */
  Class     beanClass              = AbleSelfOrganizingMap.class;

  /**
   * These are loaded by loadImage as resources relative to this class. The mono variants are null,
   * so getIcon answers mono requests with null.
   */
  String    iconColor16x16Filename = "kmap16.gif";
  String    iconColor32x32Filename = "kmap32.gif";
  String    iconMono16x16Filename  = null;
  String    iconMono32x32Filename  = null;

  /**
   * Passed to the BeanDescriptor so that tools open this class, rather than a generic property
   * sheet, to edit the bean.
   */
  private static final Class     customizerClass        =
    AbleSelfOrganizingMapCustomizer.class;

  /**
   * This method returns a BeanDescriptor object.
   *
   * @return beanDescriptor object associated with the underlying bean class.
   */
  public BeanDescriptor getBeanDescriptor(){
    // Maps a display name to the fully qualified class name of an extra inspector. Only the name
    // string is stored, so that class is not loaded here.
    Hashtable customInspectors = new Hashtable();
    customInspectors.put("Network graphic","com.ibm.able.beans.AbleNetworkGraphicView");

    BeanDescriptor beanDescriptor
      = new BeanDescriptor(beanClass, customizerClass );
    // These keys are free-form attribute names stored on the descriptor, and only code that looks
    // them up by the same strings reacts to them. The slot is stored as a string, not an int.
    beanDescriptor.setValue("hidden-state",Boolean.TRUE);
    beanDescriptor.setValue("able-category","Learning");
    beanDescriptor.setValue("able-slot",String.valueOf(2));
    beanDescriptor.setValue("able-custom-inspectors",customInspectors);
    return beanDescriptor;
  }

  /**
   * This method returns an array of PropertyDescriptor objects.
   *
   * @return array of PropertyDescriptor objects
   */
  public PropertyDescriptor[] getPropertyDescriptors(){
    // Each constructor checks that the named getter, and the setter when one is given, exists on
    // beanClass. Any mismatch throws IntrospectionException and abandons the whole array.
    try{
      // A null write method makes the property read-only. That holds for every entry here except
      // learnRate, conscience and maxNumEpochs.
      PropertyDescriptor property1  = new PropertyDescriptor("activations",
							     beanClass,
							     "getActivations",
							     null);
      PropertyDescriptor property2  = new PropertyDescriptor("winner",
							     beanClass,
							     "getWinner",
							     null);
      PropertyDescriptor property3  = new PropertyDescriptor("winner2",
							     beanClass,
							     "getWinner2",
							     null);
      PropertyDescriptor property4  = new PropertyDescriptor("confidence",
							     beanClass,
							     "getConfidence",
							     null);
      PropertyDescriptor property5  = new PropertyDescriptor("bias",
							     beanClass,
							     "getBias",
							     null);
      PropertyDescriptor property6  = new PropertyDescriptor("learnRate",
							     beanClass,
							     "getLearnRate",
							     "setLearnRate");
      PropertyDescriptor property7  = new PropertyDescriptor("conscience",
							     beanClass,
							     "getConscience",
							     "setConscience");
      PropertyDescriptor property8  = new PropertyDescriptor("netArchitecture",
                                                             beanClass,
                                                             "getNetArchitecture",
                                                             null);
      PropertyDescriptor property9  = new PropertyDescriptor("numRows",
                                                             beanClass,
                                                             "getNumRows",
                                                             null);
      PropertyDescriptor property10  = new PropertyDescriptor("numInputs",
                                                             beanClass,
                                                             "getNumInputs",
                                                             null);
      PropertyDescriptor property11  = new PropertyDescriptor("numOutputs",
                                                             beanClass,
                                                             "getNumOutputs",
                                                             null);
      PropertyDescriptor property12  = new PropertyDescriptor("numCols",
                                                             beanClass,
                                                             "getNumCols",
                                                             null);
      PropertyDescriptor property13  = new PropertyDescriptor("numWeights",
                                                              beanClass,
                                                              "getNumWeights",
                                                              null);
      PropertyDescriptor property14  = new PropertyDescriptor("recordIndex",
                                                              beanClass,
                                                              "getRecordIndex",
                                                              null);
      PropertyDescriptor property15  = new PropertyDescriptor("numPasses",
                                                              beanClass,
                                                              "getNumPasses",
                                                              null);
      PropertyDescriptor property16  = new PropertyDescriptor("maxNumEpochs",
                                                              beanClass,
                                                              "getMaxNumEpochs",
                                                              "setMaxNumEpochs");
      PropertyDescriptor property17  = new PropertyDescriptor("winRate",
							      beanClass,
							      "getWinRate",
							      null);
      PropertyDescriptor property18  = new PropertyDescriptor("distance",
							      beanClass,
							      "getDistance",
							      null);
      PropertyDescriptor property19  = new PropertyDescriptor("weights",
                                                              beanClass,
                                                              "getWeights",
                                                              null);

      // The order here sets the order of the returned array, and it does not follow the variable
      // numbering: numPasses and maxNumEpochs come before numWeights and recordIndex.
      PropertyDescriptor[] properties = {property1, property2, property3, property4, property5,
					 property6, property7, property8, property9, property10,
					 property11, property12, property15, property16,
					 property13, property14, property17, property18, property19};
      return properties;
    }

    catch (IntrospectionException exception) {
      // After the trace is printed, falling through to null tells the Introspector to derive the
      // properties by reflection instead.
      exception.printStackTrace();
    }

    return null;
  }

  /**
   * getIcon()
   *
   * This method returns an Image object that can be used to represent the bean in a toolbar.
   *
   * @param iconType the integer code representing an icon type
   *
   */
  public Image getIcon(int iconType) {
     // Unknown icon types fall through the empty default to the null return.
     switch (iconType) {
        case BeanInfo.ICON_COLOR_16x16:
           return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
        case BeanInfo.ICON_COLOR_32x32:
           return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
        case BeanInfo.ICON_MONO_16x16:
           return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
        case BeanInfo.ICON_MONO_32x32:
           return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
        default:
     }
     return null;
  }

  /**
   * This method returns an array of BeanInfo objects.
   *
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // Introspecting the superclass lets its properties, events and methods join this bean's, with
    // the descriptors above taking precedence for the same names.
    Class superClass = beanClass.getSuperclass();
    try{
      BeanInfo beanInfo = Introspector.getBeanInfo(superClass);
      BeanInfo[] beanInfos = { beanInfo };
      return beanInfos;
    }
    catch (IntrospectionException exception) {
      // On failure, null means no additional info, so only this class's own descriptors apply.
      exception.printStackTrace();
    }
     return null;
  }
}
