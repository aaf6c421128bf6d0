package com.ibm.able.editor;

import java.beans.BeanInfo;

/**
 * AbleDoOnBean
 * Description: Interface for functionality to perform on each bean.  The methods allow for
 * reporting of status and errors.  These methods may be implemented to provide notification through
 * a Swing interface, print to a console, perform logging, or do nothing at all.
 *
 */
public interface AbleDoOnBean {

  /**
   * action(AbleJarInfo, BeanInfo, String)
   * this method is here to perform an action on the Bean
   *  - this method takes in the used AbleJarInfo. BeanInfo, and BeanName to complete its action.
   *
   * @param xAbleJI   AbleJarInfo which is being accessed.
   * @param xBI       Possible BeanInfo found for that bean.
   * @param xBeanName Name of the bean.
   */
  void action(AbleJarInfo xAbleJI, BeanInfo xBI, String xBeanName);

  /**
   * Reports an error.
   *
   * @param xMessage  Error Message
   */
  void error(String xMessage);

  /**
   * Reports an error together with its exception.
   *
   * @param xMessage  Error Message
   * @param e         Exception to be displayed
   */
  void error(String xMessage, Exception e);

}
