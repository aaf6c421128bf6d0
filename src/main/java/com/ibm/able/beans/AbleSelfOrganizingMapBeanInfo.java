package com.ibm.able.beans;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

/**
 * Bean information class for the
 * <code>AbleSelfOrganizingMap</code>.
 * The default bean information such as properties, methods and events
 * is overridden to expose only selected information.
 * 
 * 
 * @see AbleSelfOrganizingMap
 * @see AbleSelfOrganizingMapCustomizer
 */
public class AbleSelfOrganizingMapBeanInfo extends SimpleBeanInfo {

	/** Serialization version identifier. */
	protected static final long serialVersionUID = 1999100100000000001L;

	/** Handle to the class represented by this metadata. */
	Class beanClass; // bean class represented by this bean info class
	{
		// This instance initializer loads the bean class once into the static cache; later
		// instances reuse the cached Class.
		beanClass =
			(beanClassCache == null
				? (beanClassCache =
					classForName("com.ibm.able.beans.AbleSelfOrganizingMap"))
				: beanClassCache);
	}

	/** Location of 16 x 16 color icon for toolbox/toolbar. */
	public String iconColor16x16Filename = "kmap16.gif";

	/** Location of 32 x 32 color icon for toolbox/toolbar. */
	public String iconColor32x32Filename = "kmap32.gif";

	/** Location of 16 x 16 mono icon for toolbox/toolbar. */
	String iconMono16x16Filename;

	/** Location of 32 x 32 mono icon for toolbox/toolbar. */
	String iconMono32x32Filename;

	/** Handle to the class which customizes this bean. */
	private static final Class customizerClass =
		(AbleSelfOrganizingMapBeanInfo.customizerClassCache == null
			? (AbleSelfOrganizingMapBeanInfo.customizerClassCache =
				classForName("com.ibm.able.beans.AbleSelfOrganizingMapCustomizer"))
			: AbleSelfOrganizingMapBeanInfo.customizerClassCache);

	/** Static for holding bean class handle. */
	static Class beanClassCache;

	/** Static for holding customizer class handle. */
	static Class customizerClassCache;

	/**
	 * Returns descriptive information about this bean.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Display names map to view class names held as strings, not Class objects.
		Hashtable customInspectors = new Hashtable();
		customInspectors.put(
			"Network graphic",
			"com.ibm.able.beans.AbleNetworkGraphicView");
		customInspectors.put(
			"Cluster diagram",
			"com.ibm.able.beans.AbleClusterDiagramView");

		Hashtable customInspectorPanels = new Hashtable();
		// These keys match customInspectors, so each view is paired with its editor panel by name.
		customInspectorPanels.put(
			"Network graphic",
			"com.ibm.able.editor.AbleNetworkGraphicPanel");
		customInspectorPanels.put(
			"Cluster diagram",
			"com.ibm.able.editor.AbleClusterDiagramPanel");

		BeanDescriptor beanDescriptor =
			new BeanDescriptor(beanClass, customizerClass);
		beanDescriptor.setValue("hidden-state", Boolean.TRUE);
		// The able- keys are custom attributes for Able tooling; the slot is stored as the string
		// "2".
		beanDescriptor.setValue("able-category", "Learning");
		beanDescriptor.setValue("able-slot", String.valueOf(2));
		beanDescriptor.setValue("able-custom-inspectors", customInspectors);
		beanDescriptor.setValue("able-custom-inspector-panels", customInspectorPanels);
		return beanDescriptor;
	}

	/**
	 * Returns descriptions of this bean's properties. Excludes all
	 * inappropriate properties and properties requiring custom
	 * property editors.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// A null write method makes a property read-only; only learnRate, conscience and
			// maxNumEpochs are writable. Each constructor throws IntrospectionException if the
			// named getter is not on the bean class.
			PropertyDescriptor activations =
				new PropertyDescriptor("activations", beanClass, "getActivations", null);
			PropertyDescriptor winner =
				new PropertyDescriptor("winner", beanClass, "getWinner", null);
			PropertyDescriptor winner2 =
				new PropertyDescriptor("winner2", beanClass, "getWinner2", null);
			PropertyDescriptor confidence =
				new PropertyDescriptor("confidence", beanClass, "getConfidence", null);
			PropertyDescriptor bias =
				new PropertyDescriptor("bias", beanClass, "getBias", null);
			PropertyDescriptor learnRate =
				new PropertyDescriptor(
					"learnRate",
					beanClass,
					"getLearnRate",
					"setLearnRate");
			PropertyDescriptor conscience =
				new PropertyDescriptor(
					"conscience",
					beanClass,
					"getConscience",
					"setConscience");
			PropertyDescriptor netArchitecture =
				new PropertyDescriptor("netArchitecture", beanClass, "getNetArchitecture", null);
			PropertyDescriptor numRows =
				new PropertyDescriptor("numRows", beanClass, "getNumRows", null);
			PropertyDescriptor numInputs =
				new PropertyDescriptor("numInputs", beanClass, "getNumInputs", null);
			PropertyDescriptor numOutputs =
				new PropertyDescriptor("numOutputs", beanClass, "getNumOutputs", null);
			PropertyDescriptor numCols =
				new PropertyDescriptor("numCols", beanClass, "getNumCols", null);
			PropertyDescriptor numWeights =
				new PropertyDescriptor("numWeights", beanClass, "getNumWeights", null);
			PropertyDescriptor recordIndex =
				new PropertyDescriptor("recordIndex", beanClass, "getRecordIndex", null);
			PropertyDescriptor numPasses =
				new PropertyDescriptor("numPasses", beanClass, "getNumPasses", null);
			PropertyDescriptor maxNumEpochs =
				new PropertyDescriptor(
					"maxNumEpochs",
					beanClass,
					"getMaxNumEpochs",
					"setMaxNumEpochs");
			PropertyDescriptor prototypeInput =
				new PropertyDescriptor("prototypeInput", beanClass, "getPrototypeInput", null);
			PropertyDescriptor prototypeInput2 =
				new PropertyDescriptor("prototypeInput2", beanClass, "getPrototypeInput2", null);
			PropertyDescriptor winRate =
				new PropertyDescriptor("winRate", beanClass, "getWinRate", null);
			PropertyDescriptor distance =
				new PropertyDescriptor("distance", beanClass, "getDistance", null);
			PropertyDescriptor weights =
				new PropertyDescriptor("weights", beanClass, "getWeights", null);

			PropertyDescriptor[] propertyDescriptors = null;
			// This array order, not the construction order above, is the order returned to
			// callers; numWeights and recordIndex are placed differently.
			propertyDescriptors =
				new PropertyDescriptor[] {
					activations,
					winner,
					winner2,
					confidence,
					bias,
					learnRate,
					conscience,
					netArchitecture,
					numRows,
					numInputs,
					numOutputs,
					numCols,
					numPasses,
					maxNumEpochs,
					numWeights,
					prototypeInput,
					prototypeInput2,
					recordIndex,
					winRate,
					distance,
					weights };
			return propertyDescriptors;
		} catch (IntrospectionException e) {
			// Returning null tells the Introspector to discover the properties by reflection
			// instead.
			Able.MessageLog.text(Able.MSG_WARNING, this, "getPropertyDescriptors", e.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "getPropertyDescriptors", e);
			}
			return null;
		}
	}

	/**
	 * Returns the design-time icon for this bean.
	 */
	public Image getIcon(int iconType) {
		// The mono filename fields start null, so mono requests return null unless they are
		// assigned. loadImage resolves names relative to this class.
		switch (iconType) {
			case BeanInfo.ICON_COLOR_16x16 :
				return iconColor16x16Filename != null
					? loadImage(iconColor16x16Filename)
					: null;
			case BeanInfo.ICON_COLOR_32x32 :
				return iconColor32x32Filename != null
					? loadImage(iconColor32x32Filename)
					: null;
			case BeanInfo.ICON_MONO_16x16 :
				return iconMono16x16Filename != null
					? loadImage(iconMono16x16Filename)
					: null;
			case BeanInfo.ICON_MONO_32x32 :
				return iconMono32x32Filename != null
					? loadImage(iconMono32x32Filename)
					: null;

		}

		return null;
	}

	/**
	 * Gets additional BeanInfo for the superclass.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		// The Introspector merges the superclass BeanInfo, so inherited features are still
		// exposed.
		Class superBeanClass = beanClass.getSuperclass();
		try {
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superBeanClass);
			BeanInfo[] beanInfo = new BeanInfo[] { superBeanInfo };
			return beanInfo;
		} catch (IntrospectionException e) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", e.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", e);
			}
			return null;

		}
	}

	/**
	 * Provides copyright string for this bean metadata class.
	 */
	private static String Copyright() {
		return "(C) Copyright Example Systems 1999, 2005.";
	}

	/**
	 * Attempts a class load, throwing an appropriate exception on error.
	 * @param className Fully qualified class name to be loaded
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			// This is an unchecked error, so classForName can be used in field initializers
			// without a try block.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
