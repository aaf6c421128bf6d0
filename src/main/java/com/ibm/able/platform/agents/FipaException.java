/*
 * An exception that carries an integer error code on top of AbleException, and whose toString
 * appends an indented block showing that code after the superclass text. The no-argument
 * constructor leaves the code at 0, and the other constructor stores the caller's code. toString
 * shares the static Able.IndentLevel with other debug printers: it raises the level by two while
 * building its text and lowers it again before returning.
 */
package com.ibm.able.platform.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;

/*==================================================================================*/



public class FipaException extends AbleException 
                           implements Serializable {

   //------------------------------------------------------------------------------
   // Constructors    
   //------------------------------------------------------------------------------
   
   /** FipaException Constructor. */

   public FipaException (int p_errorCode) {
      super();
      // Field initializers run after super() and before this line, so this assignment replaces the
      // initial 0 with the caller's code.
      myErrorCode = p_errorCode;
   } // FipaException()

   /** FipaException Constructor. */

   public FipaException () {
      super();
      myErrorCode = 0;
   } // FipaException()


   //------------------------------------------------------------------------------
   // Object variables   
   //------------------------------------------------------------------------------


   protected int                             myErrorCode = 0;

   



   //------------------------------------------------------------------------------
   // Accessors
   //------------------------------------------------------------------------------
   

      /**
       * toString.
       * @return Returns this objects string representation
       */
   
   public String toString () {

      // common declarations
   
      String                                 thisIndent = "";
      String                                 prefixVar = "";
      String                                 cName = this.getClass().getName();
   
      // construct string of correct indentation
   
      for (int i=0; i<Able.IndentLevel; i++) thisIndent = thisIndent+" ";
                // The indent is taken before the increment, so this block's lines use the current
                // level while any nested toString that reads the level indents further; for
                // example, level 4 gives four spaces here and leaves the level at 6.
                Able.IndentLevel += 2;
   
      String thisText = prefixVar;
      
      // super class print.
      thisText = thisText + super.toString()+"\n";
      thisText = thisText + thisIndent + cName + "---------------------------"+"\n";
        

      thisText = thisText + thisIndent + "  ErrorCode: \t" + myErrorCode + "\n";

      thisText = thisText + thisIndent + "--End " + cName + "---------------------------"+"\n";
      // Restoring the level keeps output printed after this block at its original indentation.
      Able.IndentLevel -= 2;
      return thisText;
      
   } // toString()   




   //------------------------------------------------------------------------------
   // static members
   //------------------------------------------------------------------------------

   public static String Copyright () {
      return ("(C) Copyright Acme Works 1999, 2000.");
   } // Copyright()





} // class FipaException
