package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remote container bean that allows access to a collection of AbleBeans through an RMI 
 */
public interface AbleBeanRemoteContainer extends Remote
{

  /**
   * This mirrors AbleBeanContainer for RMI: it extends java.rmi.Remote, and every method declares
   * RemoteException instead of AbleException, as remote methods must. It has no getName. getBean
   * returns null when no bean has the given name, and getBeans returns a raw Vector, so element
   * types are not checked at compile time.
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
  public void addBean(AbleBean newBean) throws RemoteException;

  /**
   * remove a bean from this container
   * @param oldBean the bean to be removed from this container
   */
  public void removeBean(AbleBean oldBean) throws RemoteException;

  /**
   * remove a bean from this container
   * @param beanName the name of the bean to be removed from this container
   */
  public void removeBean(String beanName) throws RemoteException;

  /**
   * remove all beans from this container
   */
  public void removeAllBeans() throws RemoteException;

  /**
   * determine if this container has the specified bean
   * @param bean the bean that is being checked for existance in this container
   * @return true if the bean exists
   */
  public boolean containsBean(AbleBean bean) throws RemoteException;

  /**
   * determine if this container has a specific bean, given the bean's name
   * @param beanName the name of the bean that is being checked for existance in this container
   * @return true if the bean exists
   */
  public boolean containsBean(String beanName) throws RemoteException;

  /**
   * retrive the specified bean
   * @param beanName the name of the bean to be retrieved
   * @return the found bean or null
   */
  public AbleBean getBean(String beanName) throws RemoteException;

  /**
   * get the vector of beans held by this container
   * @return the beans held by this container
   */
  public Vector getBeans() throws RemoteException;

}
