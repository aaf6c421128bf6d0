package com.ibm.able.autotune;

public class Autotune
{
  /**
   * Private constructor: this class only holds constants and is never instantiated.
   */
  private Autotune()
  {
  }

  public static final String Copyright = "(C) Copyright Example Vendor 1999, 2003.";
}
