/*
 * Describes the AbleBackPropagation bean to builder tools, which introspect it through four hooks.
 * getBeanDescriptor links the bean to its customizer and adds the Able builder keys.
 * getPropertyDescriptors lists the properties shown, most of them read-only. getIcon picks an icon
 * image, and getAdditionalBeanInfo adds everything introspection finds on the bean's superclass.
 * No call changes shared state: each returns freshly built objects, so the tool may call them in
 * any order and as often as it likes.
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
 * The class AbleBackPropagationBeanInfo describes the AbleBackPropagationBean
 * for tools. It provides API-level descriptions an exposes the explicit
 * BeanInfo rather than forcing the developer to go with the default behavior of
 * running a design patterns analysis on the bean's class.
 */
public class AbleBackPropagationBeanInfo extends SimpleBeanInfo
{
   // Bean's class to be introspected.
   Class beanClass = AbleBackPropagation.class;
   /**
    * Passed to the BeanDescriptor so that builder tools open AbleBackPropagationCustomizer, rather
    * than a generic property sheet, when the user edits this bean.
    */
   private static final Class customizerClass = AbleBackPropagationCustomizer.class;

   /**
    * Resource names that SimpleBeanInfo.loadImage resolves relative to this class, so the images
    * must sit in the same package; a missing resource gives a null image.
    */
   String iconColor16x16Filename = "network16.gif";
   String iconColor32x32Filename = "network32.gif";
   /**
    * The two mono names are never assigned, so getIcon returns null for both mono icon kinds.
    */
   String iconMono16x16Filename;
   String iconMono32x32Filename;

   static final long		serialVersionUID = 1999100100000000001L;

/**
 * BeanDescriptor writes bean properties values into BeanDescriptor
 */
public BeanDescriptor getBeanDescriptor()
{
   // Maps each inspector's display label to the fully qualified class name of its view; it is
   // stored as a descriptor value under the "able-custom-inspectors" key.
   Hashtable customInspectors = new Hashtable();

   customInspectors.put ("Network graphic",
                         "com.ibm.able.beans.AbleNetworkGraphicView");

   BeanDescriptor beanDescriptor;

   // Using the two-argument constructor is what registers customizerClass; the one-argument form
   // would leave the tool with no customizer.
   beanDescriptor = new BeanDescriptor (beanClass, customizerClass);

   // Hiding properties on property sheet and table views is done
   // dynamically, so need to set the hidden state of this class
   // so it won't appear on either view.
   beanDescriptor.setValue ("hidden-state", Boolean.TRUE);

   // Let the Hyperbuilder know the category under which these
   // beans will reside in the Beanbox.
   beanDescriptor.setValue ("able-category", "Learning");

   // Let the Hyperbuilder know which slot within the category
   // folder the bean icon should be placed in the "Learning" tab.
   beanDescriptor.setValue ("able-slot", String.valueOf(2));

   // Let the Hyperbuilder know what configuration information
   // properties should be edited for this particular Neural
   // Network class.
   beanDescriptor.setValue ("able-custom-inspectors", customInspectors);

   // A new descriptor is built on every call, so changes a caller makes to it are not seen by
   // later calls.
   return (beanDescriptor);
}

/**
 * Here is where you would build property descriptors for all
 * of the properties of a bean. Again,if you don't specify descriptors,
 * then lower-level BeanInfo or default behavior is used.
 */
public PropertyDescriptor[] getPropertyDescriptors()
{
   // Each PropertyDescriptor constructor looks up the named methods on beanClass and throws
   // IntrospectionException if one is missing, so a single renamed getter or setter loses the
   // whole array.
   try
   {
      // Graphical inspector will show this and property sheet one
      // will pop up a dialog with a List of the contents.
      PropertyDescriptor activations =
         new PropertyDescriptor ("activations", beanClass,
                                 "getActivations", null);
      // A null write-method name makes the property read-only. Only learnRate, momentum,
      // explicitErrorMode, adaptLearnRate, symmetricActFunction, epochUpdate and tolerance are
      // given setters.
      PropertyDescriptor aveRMSError =
         new PropertyDescriptor ("aveRMSError", beanClass,
                                 "getAveRMSError", null);
      PropertyDescriptor lastRMSError =
         new PropertyDescriptor ("lastRMSError", beanClass,
                                 "getLastRMSError", null);
      PropertyDescriptor maxRMSError =
         new PropertyDescriptor ("maxRMSError", beanClass,
                                 "getMaxRMSError", null);
      PropertyDescriptor error =
         new PropertyDescriptor ("error", beanClass,
                                 "getError", null);
      PropertyDescriptor learnRate =
         new PropertyDescriptor ("learnRate", beanClass,
                                 "getLearnRate", "setLearnRate");
      PropertyDescriptor momentum =
         new PropertyDescriptor ("momentum", beanClass,
                                 "getMomentum", "setMomentum");
      PropertyDescriptor netArchitecture =
         new PropertyDescriptor ("netArchitecture", beanClass,
                                 "getNetArchitecture", null);
      PropertyDescriptor numHidden1 =
         new PropertyDescriptor ("numHidden1", beanClass,
                                 "getNumHidden1", null);
      PropertyDescriptor numHidden2 =
         new PropertyDescriptor ("numHidden2", beanClass,
                                 "getNumHidden2", null);
      PropertyDescriptor numHidden3 =
         new PropertyDescriptor ("numHidden3", beanClass,
                                 "getNumHidden3", null);

      PropertyDescriptor numInputs =
         new PropertyDescriptor ("numInputs", beanClass,
                                 "getNumInputs", null);

      PropertyDescriptor numOutputs =
         new PropertyDescriptor ("numOutputs", beanClass,
                                 "getNumOutputs", null);

      PropertyDescriptor feedbackType =
         new PropertyDescriptor ("feedbackType", beanClass,
                                 "getFeedbackType", null);
      // Boolean properties name their "is..." reader explicitly, because the constructor does not
      // infer accessor names when the method names are given.
      PropertyDescriptor explicitErrorMode =
         new PropertyDescriptor ("explicitErrorMode", beanClass,
                                 "isExplicitErrorMode", "setExplicitErrorMode");
      PropertyDescriptor adaptLearnRate =
         new PropertyDescriptor ("adaptLearnRate", beanClass,
                                 "isAdaptLearnRate", "setAdaptLearnRate");
      PropertyDescriptor symmetricActFunction =
         new PropertyDescriptor ("symmetricActFunction", beanClass,
                                 "isSymmetricActFunction", "setSymmetricActFunction");
      PropertyDescriptor epochUpdate =
         new PropertyDescriptor ("epochUpdate", beanClass,
                                 "isEpochUpdate", "setEpochUpdate");

      PropertyDescriptor numUnits =
         new PropertyDescriptor ("numUnits", beanClass,
                                 "getNumUnits", null);

      PropertyDescriptor netEpoch =
         new PropertyDescriptor ("netEpoch", beanClass,
                                 "getNetEpoch", null);

      PropertyDescriptor numWeights1 =
         new PropertyDescriptor ("numWeights1", beanClass,
                                 "getNumWeights1", null);

      PropertyDescriptor numWeights2 =
         new PropertyDescriptor ("numWeights2", beanClass,
                                 "getNumWeights2", null);

      PropertyDescriptor numWeights3 =
         new PropertyDescriptor ("numWeights3", beanClass,
                                 "getNumWeights3", null);

      PropertyDescriptor numWeights4 =
         new PropertyDescriptor ("numWeights4", beanClass,
                                 "getNumWeights4", null);

      PropertyDescriptor netRecInx =
         new PropertyDescriptor ("netRecInx", beanClass,
                                 "getNetRecInx", null);

      PropertyDescriptor teach =
         new PropertyDescriptor ("teach", beanClass,
                                 "getTeach", null);

      PropertyDescriptor threshold =
         new PropertyDescriptor ("threshold", beanClass,
                                 "getThreshold", null);

      PropertyDescriptor tolerance =
         new PropertyDescriptor ("tolerance", beanClass,
                                 "getTolerance", "setTolerance");

      PropertyDescriptor weights1 =
         new PropertyDescriptor ("weights1", beanClass,
                                 "getWeights1", null);

      PropertyDescriptor weights2 =
         new PropertyDescriptor ("weights2", beanClass,
                                 "getWeights2", null);

      PropertyDescriptor weights3 =
         new PropertyDescriptor ("weights3", beanClass,
                                 "getWeights3", null);

      PropertyDescriptor weights4 =
         new PropertyDescriptor ("weights4", beanClass,
                                 "getWeights4", null);

      PropertyDescriptor wgtDeriv1 =
         new PropertyDescriptor ("wgtDeriv1", beanClass,
                                 "getWgtDeriv1", null);

      PropertyDescriptor wgtDeriv2 =
         new PropertyDescriptor ("wgtDeriv2", beanClass,
                                 "getWgtDeriv2", null);

      PropertyDescriptor wgtDeriv3 =
         new PropertyDescriptor ("wgtDeriv3", beanClass,
                                 "getWgtDeriv3", null);

      PropertyDescriptor wgtDeriv4 =
         new PropertyDescriptor ("wgtDeriv4", beanClass,
                                 "getWgtDeriv4", null);

      PropertyDescriptor percentCorrect =
         new PropertyDescriptor ("percentCorrect", beanClass,
                                 "getPercentCorrect", null);
      PropertyDescriptor percentIncorrect =
         new PropertyDescriptor ("percentIncorrect", beanClass,
                                 "getPercentIncorrect", null);
      PropertyDescriptor percentUnknown =
         new PropertyDescriptor ("percentUnknown", beanClass,
                                 "getPercentUnknown", null);
      PropertyDescriptor badPatRatio =
         new PropertyDescriptor ("badPatRatio", beanClass,
                                 "getBadPatRatio", null);

      // Holds 40 descriptors. Tools usually list properties in this order, so keep it the same
      // when adding entries. The trailing comma is legal in a Java array initializer.
      PropertyDescriptor array[] =
      {
         activations,
         aveRMSError,
         lastRMSError,
         maxRMSError,
         error,
         learnRate,
         momentum,
         netArchitecture,
         numHidden1,
         numHidden2,
         numHidden3,
         numInputs,
         numOutputs,
         feedbackType,
         explicitErrorMode,
         adaptLearnRate,
         symmetricActFunction,
         epochUpdate,
         numUnits,
         netEpoch,
         numWeights1,
         numWeights2,
         numWeights3,
         numWeights4,
         netRecInx,
         teach,
         threshold,
         tolerance,
         weights1,
         weights2,
         weights3,
         weights4,
         wgtDeriv1,
         wgtDeriv2,
         wgtDeriv3,
         wgtDeriv4,
         percentCorrect,
         percentIncorrect,
         percentUnknown,
         badPatRatio,
      };

		// The array contains only descriptors for properties declared here; superclass properties
		// reach the tool through getAdditionalBeanInfo.
		return (array);
	}
	catch (IntrospectionException exception)
	{
		exception.printStackTrace();
		// Under the BeanInfo contract, returning null makes the Introspector fall back to its own
		// analysis of the bean's methods.
		return (null);
	}
}

/**
 * AbleBackPropagationBean icons are changed when it is dropped on the design surface
 */
public Image getIcon(int iconKind) {

   // Maps the requested icon kind to a file name. For example, ICON_COLOR_32x32 loads
   // "network32.gif", while ICON_MONO_16x16 finds a null name and returns null. Any unknown kind
   // also returns null, meaning no icon.
   switch (iconKind) {
   case BeanInfo.ICON_COLOR_16x16:
      return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
   case BeanInfo.ICON_COLOR_32x32:
      return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
   case BeanInfo.ICON_MONO_16x16:
      return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
   case BeanInfo.ICON_MONO_32x32:
      return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
   default:
     return null;
   }
}

/**
 * getAdditionalBeanInfo() return inherited properties
 */
public BeanInfo[] getAdditionalBeanInfo()
{
   // get the bean's superclass
   Class beanSuperClass = beanClass.getSuperclass();

   try
   {
      // Introspector.getBeanInfo gathers every property, event and method of the superclass,
      // including those from its ancestors. The Introspector then merges them with this BeanInfo,
      // and entries declared here take precedence.
      BeanInfo devalBInfo = Introspector.getBeanInfo(beanSuperClass);
      // The array has exactly one element, because only the immediate superclass's BeanInfo is
      // supplied.
      BeanInfo rc[] = new BeanInfo[1];
      rc[0] = devalBInfo;
      return (rc);
   }
   catch (IntrospectionException exception)
   {
      exception.printStackTrace();
      // Returning null means no additional BeanInfo, so the tool shows only what this class
      // declares.
      return (null);
   }
}
}
