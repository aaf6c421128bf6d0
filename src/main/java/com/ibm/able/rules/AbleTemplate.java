package com.ibm.able.rules;

import com.ibm.able.data.AbleDataException;

import java.rmi.RemoteException;

/** 
 * AbleTemplate defines an object that instantiates object(s), such as an AbleRuleSet
 * or an AbleRule, from a template string and a list of template variables
 * that can be edited before generation.
 * <p>
 * Implementations include AbleRuleSetTemplate and AbleRuleTemplate.
 */
public interface AbleTemplate
{
  /**
   * Interface constants are implicitly public static final, so this value does not set the
   * serialVersionUID of implementing classes.
   */
  final static long serialVersionUID = 2002083100000000001L;
  
  /**
   * Get all the Variable objects from the
   * AbleTemplate for graphical editing and input.
   */
  public Object[] getTemplateVars() throws AbleDataException;
  
  /**
   * Get the Name String for the template from the underlying object.
   */
  public String getName() throws RemoteException;
  
  /**
   * Get the Comment String for the template from the underlying object.
   */
  public String getComment() throws RemoteException;
  
  /**
   * Get the ArlString for the template from the underlying object.
   */
  public String getArlString() throws AbleDataException;
}
