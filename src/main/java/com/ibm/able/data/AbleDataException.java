/*
 * Signals errors in the data package as a subclass of AbleException. The three constructors pass
 * no message, a message, or a message with its cause straight to the superclass.
 */
package com.ibm.able.data;

import com.ibm.able.AbleException;

public class AbleDataException extends AbleException

{
  static final String COPYRIGHT = " Licensed Materials - Property of Acme Widgets, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

  public AbleDataException(String m)
  {
    super(m);
  }

  public AbleDataException()
  {
    super();
  }

  public AbleDataException(String s, Throwable t) {
    super(s, t);
  }

  public static String Copyright()
  { return ("(C) Copyright Acme Widgets 1999, 2003."); }
}
