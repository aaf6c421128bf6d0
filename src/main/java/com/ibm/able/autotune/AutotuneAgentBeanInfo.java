/*
 * Describes AutotuneAgent to the java.beans introspector. It names AutotuneAgentCustomizer as the
 * bean's customizer, attaches attribute values read by Able tools, and declares five properties,
 * each with an explicit getter and setter. It also supplies color icons and adds the superclass's
 * BeanInfo so that inherited properties are included. The two classes are loaded by name through
 * loadClass and kept in static fields, and a missing class surfaces as NoClassDefFoundError.
 */
package com.ibm.able.autotune;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AutotuneAgentBeanInfo extends SimpleBeanInfo
	{
	final static long serialVersionUID = 1999100100000000001L;

	static Class autotuneAgentClass;
	static Class autotuneAgentCustomizerClass;

	/**
	 * The first instance stores the loaded class in the static cache, and later instances reuse
	 * it.
	 */
	Class beanClass = (autotuneAgentClass == null) ? autotuneAgentClass = loadClass("com.ibm.able.autotune.AutotuneAgent") : autotuneAgentClass;
	String iconColor16x16Filename = "resources/autotu16.gif";
	String iconColor32x32Filename = "resources/autotu32.gif";
	String iconMono16x16Filename = null;
	String iconMono32x32Filename = null;
	/**
	 * Resolved once, when this class is initialized; if the class is missing, the
	 * NoClassDefFoundError from loadClass is raised then.
	 */
	private static final Class customizerClass = (autotuneAgentCustomizerClass == null)
		? autotuneAgentCustomizerClass =
			loadClass("com.ibm.able.autotune.AutotuneAgentCustomizer")
		: autotuneAgentCustomizerClass;

	public BeanDescriptor getBeanDescriptor()
		{
		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, customizerClass);
		// These name/value pairs are stored on the descriptor for tools that query them by key.
		beanDescriptor.setValue("hidden-state", Boolean.TRUE);
		beanDescriptor.setValue("able-category", "Autotune");
		beanDescriptor.setValue("able-slot", "2");
		beanDescriptor.setValue("able-listInNewAgentMenu", Boolean.TRUE);
		return beanDescriptor;
		}

	public PropertyDescriptor[] getPropertyDescriptors()
		{
		try
			{
			// Each constructor checks that the named getter and setter exist on beanClass; if any
			// is missing, the catch below returns null, which java.beans treats as a request to
			// fall back to reflection.
			PropertyDescriptor p1 =
				new PropertyDescriptor("logData", beanClass, "getLogData", "setLogData");
			PropertyDescriptor p2 =
				new PropertyDescriptor("logDataFileName", beanClass, "getLogDataFileName", "setLogDataFileName");
			PropertyDescriptor p3 =
				new PropertyDescriptor("controllerRate", beanClass, "getControllerRate", "setControllerRate");
			// A boolean property, so its getter uses the "is" prefix.
			PropertyDescriptor p4 =
				new PropertyDescriptor("synchronousAdaptorMode", beanClass, "isSynchronousAdaptorMode", "setSynchronousAdaptorMode");
			PropertyDescriptor p5 =
				new PropertyDescriptor("dataRepositoryPath", beanClass, "getDataRepositoryPath", "setDataRepositoryPath");
			return
				new PropertyDescriptor[] {
					p1,
					p2,
					p3,
					p4,
					p5
					};
			}
		catch (IntrospectionException ex)
			{
			ex.printStackTrace();
			return null;
			}
		}

	/**
	* Returns an image object that can then be painted on the screen.
	* @param iconKind  The kind of icon requested. One of ICON_COLOR_16x16, ICON_COLOR_32x32, ICON_MONO_16x16 or ICON_MONO_32x32.
	* @return  An image object representing the requested icon.
	*/
	public Image getIcon(int iconKind)
		{
		// The mono file names are null, so mono kinds return null, and an unknown kind falls
		// through to the final null.
		switch (iconKind)
			{
			case ICON_COLOR_16x16 :
				if (iconColor16x16Filename != null)
					return loadImage(iconColor16x16Filename);
				else
					return null;
			case ICON_COLOR_32x32 :
				if (iconColor32x32Filename != null)
					return loadImage(iconColor32x32Filename);
				else
					return null;
			case ICON_MONO_16x16 :
				if (iconMono16x16Filename != null)
					return loadImage(iconMono16x16Filename);
				else
					return null;
			case ICON_MONO_32x32 :
				if (iconMono32x32Filename != null)
					return loadImage(iconMono32x32Filename);
				else
					return null;
		}
		return null;
		}

	public BeanInfo[] getAdditionalBeanInfo()
		{
		// Returning the superclass's BeanInfo makes the introspector merge inherited properties
		// with the five declared here.
		Class additionalBeanClass = beanClass.getSuperclass();
		try
			{
			BeanInfo additionalBeanInfo = Introspector.getBeanInfo(additionalBeanClass);
			return new BeanInfo[] { additionalBeanInfo };
			}
		catch (IntrospectionException ex)
			{
			ex.printStackTrace();
			return null;
			}
		}

	private static String Copyright()
		{
		return "(C) Copyright Sample Vendor 1999, 2003.";
		}

	// A class load method for beans so that "ClassNotFound" exceptions can be converted to error class exceptions.
	static Class loadClass(String className)
		{
		try
			{
			return Class.forName(className);
			}
		catch (ClassNotFoundException e)
			{
			// Converts the checked exception into an Error, so the field initializers that call
			// this need no try block.
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
