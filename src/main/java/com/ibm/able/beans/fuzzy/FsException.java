/*
 * Exception for the fuzzy package that keeps location, message and additional text in separate
 * fields, joins the first two into its base message, and renders all three as one summary line or
 * an indented debug block.
 */
package com.ibm.able.beans.fuzzy;

import com.ibm.able.AbleException;

/**
 * Exception carrying an error location, message and additional text.
 */
public class FsException extends AbleException {
  public int line = 0, column = 0;
  public String errToken  = "", // invalid token found
                 expToken = ""; // token expected but not found

  private String myErrorLocation = "",
                 myErrorMessage = "",
                 myAdditionalText = "";

  public FsException(String anErrorLocation, String anErrorMessage, String anAdditionalText) {
    // The base message is the location, a newline and two-space indent, then the message; the
    // additional text is kept only in its field.
    super(anErrorLocation + "\n  " + anErrorMessage);
    myErrorLocation = anErrorLocation; 
    myErrorMessage  = anErrorMessage; 
    myAdditionalText = anAdditionalText; 
  }

  public FsException(String anErrorLocation, String anErrorMessage) {
    this(anErrorLocation,anErrorMessage,"");
  }

  /**
   * Only the base message is set, so the three text fields stay empty.
   */
  public FsException(String s) {
    super(s);
  }

  public FsException() {}

  public String getErrorLocation() { return myErrorLocation; }
  public String getErrorMessage()  { return myErrorMessage; }
  public String getAdditionalText(){ return myAdditionalText; }
  public String getFullText()  { 
    String answer = "";
    answer += "Location: " + myErrorLocation + ". ";
    answer += "Error: "    + myErrorMessage   + "  ";
    // Whitespace-only additional text is omitted, since for example "  " trims to length zero.
    if (myAdditionalText.trim().length() != 0)
      answer += "Additionally: " + myAdditionalText;
    return answer;
  }


  /** Debug dump, indented by Fs.IndentLevel. */
  public String toString() {
    String indent = "";
    String ans    = "";

    for (int i=0; i < Fs.IndentLevel; i++)
      indent += " ";

    // Fs.IndentLevel is shared static state, raised by two here and lowered by two below.
    Fs.IndentLevel+=2;

    ans += super.toString()  + "\n";

    ans += indent + "FsException-------------------------------" + "\n";
    ans += indent + "  ErrorLocation  : \t" + myErrorLocation + "\n";
    ans += indent + "  ErrorMessage   : \t" + myErrorMessage + "\n";
    ans += indent + "  AdditionalText : \t" + myAdditionalText + "\n";
    ans += indent + "--End FsException-------------------------" + "\n";

    Fs.IndentLevel-=2;

    return ans;

  }

  public static String Copyright() {
    return "(C) Copyright Example Author, 1998. All rights reserved. ";
  }


}
