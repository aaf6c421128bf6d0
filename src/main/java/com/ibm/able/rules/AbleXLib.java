package com.ibm.able.rules;

import com.ibm.able.data.AbleDataException;

public class AbleXLib {
  /**
   * Private constructor: code outside this class cannot create instances.
   */
  private AbleXLib(){
  }
  
  /**
   * If the argument is true, nothing is done. Otherwise we throw an AbleDataException.
   */
  public static void assert_(boolean b) throws AbleDataException {
    if (!b){
		throw new AbleDataException("False assertion");
    }
  }

  /**
   * If the argument is true, nothing is done. Otherwise we throw an AbleDataException
   * carrying the given object's text.
   */
  public static void assert__2(boolean b,Object obj) throws AbleDataException {
    if (!b){
		// When b is false, obj must be non-null, since its text becomes the message.
		throw new AbleDataException(obj.toString());
    }
  }
  
  /**
   * Prints the message when the flag is set.
   */
  protected void ifSay(boolean flag,String str){
    if (flag){
      System.out.println(str);
    }
  }
}
