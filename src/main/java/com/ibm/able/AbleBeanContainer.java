package com.ibm.able;

import java.io.Serializable;
import java.util.Vector;

/**
 * A container bean that allows access to a collection of AbleBeans. A parent for Ables Beans.
 */
public interface AbleBeanContainer extends Serializable
{

  /**
   * A bean can be removed by reference or by name, and containsBean has the same two forms.
   * getBean returns null when no bean has the given name. getName is declared with the same
   * signature as in AbleBean, so an AbleAgent, which extends both, satisfies both with one method.
   */
  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * add a bean to this container
   * @param newBean the bean added to this container
   */
  public void addBean(AbleBean newBean) throws AbleException;

  /**
   * remove a bean from this container
   * @param oldBean the bean to be removed from this container
   */
  public void removeBean(AbleBean oldBean) throws AbleException;

  /**
   * remove a bean from this container
   * @param beanName the name of the bean to be removed from this container
   */
  public void removeBean(String beanName) throws AbleException;

  /**
   * remove all beans from this container
   */
  public void removeAllBeans() throws AbleException;

  /**
   * determine if this container has the specified bean
   * @param bean the bean that is being checked for existance in this container
   * @return true if the bean exists
   */
  public boolean containsBean(AbleBean bean);

  /**
   * determine if this container has a specific bean, given the bean's name
   * @param beanName the name of the bean that is being checked for existance in this container
   * @return true if the bean exists
   */
  public boolean containsBean(String beanName);

  /**
   * retrive the specified bean
   * @param beanName the name of the bean to be retrieved
   * @return the found bean or null
   */
  public AbleBean getBean(String beanName);

  /**
   * get the vector of beans held by this container
   * @return the beans held by this container
   */
  public Vector getBeans();

  /**
   * get the name for this container
   * @return the name for this container
   */
  public String getName();

}
