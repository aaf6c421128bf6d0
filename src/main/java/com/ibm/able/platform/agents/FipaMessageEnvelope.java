package com.ibm.able.platform.agents;

import com.ibm.able.Able;

import java.io.Serializable;

/*==================================================================================*/



public class FipaMessageEnvelope 
             implements Serializable {

  static final long serialVersionUID = 1999020800000000001L;




   //--------------------------------------------------------------------------
   // Object variables
   //--------------------------------------------------------------------------

   private String                            myDestination = "";

   private String                            mySenderDetails = "";

   private String                            myDelegateAgent = "";

   private String                            myReply = "";




   //--------------------------------------------------------------------------
   // Constructors
   //--------------------------------------------------------------------------


   /** Constructor. */

   public FipaMessageEnvelope () {
   } // ctor()



   /**
    * Constructor. (another)
    * @param p_destination the destination
    * @param p_senderDetails the sender details
    */

   public FipaMessageEnvelope (String p_destination, String p_senderDetails) {
      // Only the destination and sender details are set; the delegate agent and reply stay empty
      // and are left out of toString.
      setDestination(p_destination);
      setSenderDetails(p_senderDetails);
   } // ctor()



   /**
    * Constructor. (another)
    * @param p_destination the destination
    * @param p_senderDetails the sender details
    * @param p_delegateAgent the delegate's agent name
    * @param p_reply the reply string
    */

   public FipaMessageEnvelope (String p_destination, String p_senderDetails, String p_delegateAgent, String p_reply) {
      setDestination(p_destination);
      setSenderDetails(p_senderDetails);
      setDelegateAgent(p_delegateAgent);
      setReply(p_reply);
   } // ctor()




   //--------------------------------------------------------------------------
   // Accessors
   //--------------------------------------------------------------------------


      /**
       * Returns the message envelope's destination.
       * 
       * @return the destination.
       */
   
   public String getDestination () { 
      return myDestination; 
   } // getDestination()


         /**
           * Sets the message envelope's destination.
              * 
          * @param p_destination
          */
   
   public void setDestination (String p_destination) { 
      myDestination = p_destination; 
   } // setDestination()



         /**
           * Returns the message envelope's sender's details.
          * 
          * @return the sender's details.
          */

   public String getSenderDetails () { 
      return mySenderDetails; 
   } // getSenderDetails()


         /**
               * Sets the message envelope's sender's details.
              * 
          * @param p_senderDetails
          */

   public void setSenderDetails (String p_senderDetails) { 
      mySenderDetails = p_senderDetails; 
   } // setSenderDetails()



      /**
       * Returns the message envelope's delegate agent. 
       * 
       * @return the delegate agent.
       */

   public String getDelegateAgent () { 
      return myDelegateAgent; 
   } // getDelegateAgent()


      /**
       * Sets the message envelope's delegate agent. 
       * 
       * @param p_delegateAgent
       */

   public void setDelegateAgent (String p_delegateAgent) { 
      myDelegateAgent = p_delegateAgent; 
   } // setDelegateAgent()



         /**
           * Returns the message envelope's reply. 
              * 
          * @return the reply.
          */

   public String getReply () { 
      return myReply; 
   } // getReply()


         /**
               * Sets the message envelope's reply. 
              * 
          * @param p_reply
          */

   public void setReply (String p_reply) { 
      myReply = p_reply; 
   } // setReply()



   //--------------------------------------------------------------------------
   // Helpers
   //--------------------------------------------------------------------------


      /**
       * Get a string representation containing this message envelope's members.
       * @return the string representation.
       */
   
   public String toString () {

         // common declarations

      String                                 text = "";

         // construct the text to be returned

      String                                 thisText = text + 
                                                          ":envelope ( ";

      // Null or blank fields are left out; each field that is present is written as a label
      // followed by its value in parentheses.
      if (myDestination != null
      && myDestination.trim().length() != 0) {
         thisText += ":destination ("
                  +  myDestination
                  +  ") ";
      } // if

      if (mySenderDetails != null
      && mySenderDetails.trim().length() != 0) {
         thisText += ":sender-details ("
                  +  mySenderDetails
                  +  ") ";
      } // if

      if (myDelegateAgent != null
      && myDelegateAgent.trim().length() != 0) {
         thisText += ":delegate-agent ("
                  +  myDelegateAgent
                  +  ") ";
      } // if

      if (myReply != null
      && myReply.trim().length() != 0) {
         thisText += ":reply ("
                  +  myReply
                  +  ") ";
      } // if

      // return it

      return (thisText + " ) ");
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

      thisText = thisText + thisIndent + "  Destination   : \t" + myDestination + "\n";
      thisText = thisText + thisIndent + "  SenderDetails : \t" + mySenderDetails + "\n";
      thisText = thisText + thisIndent + "  DelegateAgent : \t" + myDelegateAgent + "\n";
      thisText = thisText + thisIndent + "  Reply         : \t" + myReply + "\n";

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



} // class FipaMessageEnvelope
