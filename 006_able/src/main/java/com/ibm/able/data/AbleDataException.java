/*
 * Carries a data error as separate location, message and extra-text parts, plus public line,
 * column and token fields that start at 0 or empty and are set directly. The parts feed
 * getFullText and a multi-line toString.
 */
package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

public class AbleDataException extends AbleException {
  public int line        = 0;
  public int column      = 0;
  public String errToken = "";
  public String expToken = "";

  private String myErrorLocation = "";
  private String myErrorMessage = "";
  private String myAdditionalText = "";
  
  public AbleDataException(String errorLocation, String errorMessage, String additionalText) {
    // The base message puts the location on its own line, with the message on the next line
    // indented by two spaces.
    super(errorLocation + "\n" + "  " + errorMessage);
    myErrorLocation = errorLocation;
    myErrorMessage = errorMessage;
    myAdditionalText = additionalText;    
  }
  
  public AbleDataException(String errorLocation, String errorMessage) {
    this(errorLocation, errorMessage, "");    
  }
  
  /**
   * This constructor and the no-argument one leave all three parts empty, so getFullText then
   * shows blank labels.
   */
  public AbleDataException(String message) {
    super(message);
  }

  public AbleDataException() {}

  public String getErrorLocation() {
    return myErrorLocation;
  }

  public String getErrorMessage() {
    return myErrorMessage;
  }

  public String getAdditionalText() {
    return myAdditionalText;
  }

  public String getFullText() {
    String myFullText = "";

    myFullText += "Severity: " + severity + ". ";
    myFullText += "Location: " + myErrorLocation + ". ";
    myFullText += "Error: " + myErrorMessage + "  ";

    // The extra text is appended only when it holds more than whitespace.
    if (myAdditionalText.trim().length() != 0)
    {
      myFullText += "Additionally: " + myAdditionalText;
    }

    return myFullText;
  }

  public String toString() {
    String str = "";
    String indent = "";

    for (int i = 0; i < Able.IndentLevel; i++)
    {
      indent += " ";
    }

    // The shared level rises by two while the base text is built, so any nested output indents
    // deeper; the matching decrease must stay paired with it, or later output keeps the extra
    // indentation.
    Able.IndentLevel += 2;

    str += super.toString() + "\n";
    str += indent +  "AblDataException--------------------------" + "\n";
    str += indent +  "  ErrorLocation  : \t" + myErrorLocation + "\n";
    str += indent +  "  ErrorMessage   : \t" + myErrorMessage  + "\n";
    str += indent +  "  AdditionalText : \t" + myAdditionalText + "\n";
    str += indent +  "--End AbleDataException-------------------" + "\n";

    Able.IndentLevel -= 2;

    return str;
  }
  
  public static String Copyright() {
    return "(C) Copyright Acme Software 1999, 2000.";
  }    
}
