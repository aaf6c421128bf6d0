package com.ibm.able.platform.agents;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/*==================================================================================*/



public class FipaLetter 
             implements Serializable {

  static final long serialVersionUID = 1999020800000000001L;

   //--------------------------------------------------------------------------
   // Constructors    
   //--------------------------------------------------------------------------


   /** Constructor. */

   public FipaLetter () {
   } // ctor()



   /**
    * Constructor. (another)
    * @param p_envelope the message envelope.
    * @param p_content the message content.
    */

   public FipaLetter (FipaMessageEnvelope p_envelope, Vector p_content) {
      // Both values go through the setters, so the content is copied; a null content throws a
      // NullPointerException.
      setMessageEnvelope(p_envelope);
      setMessageContent(p_content);
   } // ctor()




   //-------------------------------------------------------------------------
   // Object variables
   //-------------------------------------------------------------------------


   private FipaMessageEnvelope                   myMessageEnvelope = null;

   /**
    * The content is never null, since the setter clones its argument and would throw on null.
    */
   private Vector                                myMessageContent = new Vector();





   //-------------------------------------------------------------------------
   // Accessors
   //-------------------------------------------------------------------------


      /**
       * Returns the message envelope part of this letter.
       * 
       * @return the message envelope.
       */
   
   public FipaMessageEnvelope getMessageEnvelope () { 
      return myMessageEnvelope; 
   } // getMessageEnvelope()


      /**
       * Sets the message envelope part of this letter.
       * 
       * @param p_messageEnvelope
       */
   
   public void setMessageEnvelope (FipaMessageEnvelope p_messageEnvelope) { 
      myMessageEnvelope = p_messageEnvelope; 
   } // setMessageEnvelope()



      /**
       * Returns a copy of the message content part of this letter.
       * 
       * @return the message content.
       */
   
   public Vector getMessageContent () { 
      // The clone is shallow: the list is new but its elements are shared.
      return (Vector)myMessageContent.clone();
   } // getMessageContent()


         /**
           * Sets the message content part of this letter.
       * 
       * @param p_messageContent
       */

   public void setMessageContent (Vector p_messageContent) { 
      // The letter keeps its own copy, so later changes to the caller's list are not seen.
      myMessageContent = (Vector)p_messageContent.clone(); 
   } // setMessageContent()



   //--------------------------------------------------------------------------
   // Helpers. 
   //--------------------------------------------------------------------------

      /**
       * Get a string representation containing this letter's members.
       * @return the string representation.
       */

   public String toString () {

      // common declarations

      String                              text = "";



      // construct the text to be returned

      String                              thisText = text + "(" + "letter ";
   
      // A missing envelope is left out instead of being printed as "null".
      if (myMessageEnvelope != null) {
         thisText += myMessageEnvelope
                  +  " ";
      } // if

      // The ":message" label is written only when there is content; each element is written using
      // its own toString.
      if (myMessageContent.isEmpty() == false) {
         thisText += ":message ";
         Enumeration thisEnum = myMessageContent.elements();
         while (thisEnum.hasMoreElements()) {
            thisText += thisEnum.nextElement()
                     +  " ";
         } // while
      } // if

      // return it

      return (thisText + ") ");
   } // toString()


   /**
    * Returns a debug representation of this object.
    * @return the debug string.
    */

   public String debugString () {

      // common declarations

      String                                 thisIndent = "";
      String                                 prefixVar = "";
      String                                 cName = this.getClass().getName();

      // construct string of correct indentation

      for (int i=0; i<Able.IndentLevel; i++) thisIndent = thisIndent+" ";
                // The shared Able.IndentLevel is raised here and lowered before returning; both
                // must stay paired.
                Able.IndentLevel += 2;

      String thisText = prefixVar;

      // super class print.
      thisText = thisText + super.toString()+"\n";
      thisText = thisText + thisIndent + cName + "---------------------------"+"\n";

      thisText = thisText + thisIndent + "  MessageEnvelope: \t" + myMessageEnvelope + "\n";
      thisText = thisText + thisIndent + "  MessageContent : \t" + myMessageContent + "\n";

      thisText = thisText + thisIndent + "--End " + cName + "---------------------------"+"\n";
      Able.IndentLevel -= 2;
      return thisText;

   } // debugString()


   //--------------------------------------------------------------------------
   // static members
   //--------------------------------------------------------------------------


   public static String Copyright () {
      return ("(C) Copyright Acme Works 1999, 2000.");
   } // Copyright()



} // class FipaLetter
