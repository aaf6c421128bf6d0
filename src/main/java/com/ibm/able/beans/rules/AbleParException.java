package com.ibm.able.beans.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

/**
 * The AbleParException Class extends the AbleException Class by adding parsing
 *  related information.
 * <P>
 *  AbleException objects contain pretty-printable output and are the preferred
 *   means of reporting errors and unexpected occurrences from within ABLE.
 * 
 * @see com.ibm.able.AbleException
 */
public class AbleParException extends AbleException {
static public String Copyright() {return "(C) Copyright IBM Corporation 1999, 2000.";}
//----------------------------------------------------------------------------

public int line = 0;
/**
 * These parse-position fields keep their defaults (0 and ""); no constructor here sets them.
 */
public int column = 0;
public String errToken = "";
public String expToken = "";

private String myErrorLocation = "";
private String myErrorMessage = "";
private String myAdditionalText = "";


/**
 * Constructor for short exceptions (ErrorLocation + ErrorMessage).
 * @param ErrorLoc Where the error was encountered.
 * @param ErrorString Error description.
 */
public AbleParException(String ErrorLoc, String ErrorString)  {
   // A blank additional text makes getFullText leave out the "Additionally" part.
   this(ErrorLoc, ErrorString, "");
   }
/**
 * The full exception constructor, including additional error information.
 * @param ErrorLoc Where the error was encountered.
 * @param ErrorString Error description.
 * @param AdditionalStr Additional error information (use blank to note empty).
 */
public AbleParException(String ErrorLoc, String ErrorString, String AdditionalStr) {
   // The base message puts the location on one line and the error text on the next, indented two
   // spaces.
   super(ErrorLoc+"\n  "+ErrorString);
   myErrorLocation = ErrorLoc;
   myErrorMessage = ErrorString;
   myAdditionalText = AdditionalStr;
   }

/**
 * Constructor for shorter exceptions (just an ErrorMessage).
 * @param ErrorString Error description.
 */
public AbleParException(String ErrorString) {
   // In this form the location, message and additional text stay "". getFullText then shows an
   // empty Location.
   super(ErrorString);
   }

/**
 * Empty constructor for adapting foreign exceptions.
 */
public  AbleParException() {}

/**
 * Retrieve the Error Location from this Exception.
 */
public String getErrorLocation() {return myErrorLocation;}

/**
 * Retrieve the Error Message from this Exception.
 */
public String getErrorMessage() {return myErrorMessage;}

/**
 * Retrieve the Additional Text from this Exception.
 */
public String getAdditionalText() {return myAdditionalText;}

/**
 * Retrieve the complete text from this Exception.
 */
public String getFullText()
   {
   String tmp = "";
   tmp += "Location: "+myErrorLocation+". ";
   tmp += "Error: "+myErrorMessage+"  ";
   // Additional text that is empty or only whitespace is left out.
   if (myAdditionalText.trim().length() != 0)
      tmp += "Additionally: "+myAdditionalText;
   return tmp;
   }

/**
 *  Pretty Print: return the values stored in this object.
 */
public String toString() {
   String indent = "";
   String tmp = "";
   for (int i=0; i < Able.IndentLevel; i++) indent += " ";
   // The shared Able.IndentLevel is raised by 2 while this object is printed, so nested output is
   // indented further. It is lowered again before returning.
   Able.IndentLevel += 2;
   tmp += super.toString()+"\n";
   tmp += indent+"AbleParException-------------------------------"+"\n";
   tmp += indent+"  ErrorLocation  : "+"\t"+myErrorLocation+"\n";
   tmp += indent+"  ErrorMessage   : "+"\t"+myErrorMessage+"\n";
   tmp += indent+"  AdditionalText : "+"\t"+myAdditionalText+"\n";
   tmp += indent+"--End AbleParException-------------------------"+"\n";
   Able.IndentLevel -= 2;
   return tmp;
   }


}
