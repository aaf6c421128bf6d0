package com.ibm.able.editor;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

/**
 * A bean jar read by AbleJarLoader: its file name and the class loader its beans come from.
 */
public class AbleJarInfo {
  /**
   * The loader its bean classes came from; later lookups for this jar's beans go through it.
   */
  final String jarFileName;
  final ClassLoader classLoader;

  AbleJarInfo(String jarFileName, ClassLoader classLoader) {
    this.jarFileName = jarFileName;
    this.classLoader = classLoader;
  }

  /**
   * Returns the BeanInfo of a bean class (its own XBeanInfo class if there is one),
   * or null if the class can't be introspected.
   */
  public static BeanInfo getBeanInfo(Class beanClass) {
    try {
      // Returning null instead of throwing lets AbleJarLoader skip the bean and go on with the
      // jar.
      return Introspector.getBeanInfo(beanClass);
    }
    catch (IntrospectionException e) {
      return null;
    }
  }
}
