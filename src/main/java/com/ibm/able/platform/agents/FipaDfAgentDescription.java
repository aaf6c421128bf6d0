package com.ibm.able.platform.agents;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/*==================================================================================*/



public class FipaDfAgentDescription 
       implements Serializable {

  static final long serialVersionUID = 1999020800000000001L;
   //------------------------------------------------------------------------------
   // Constructors    
   //------------------------------------------------------------------------------
   
   /** Constructor. */

   public FipaDfAgentDescription () {
   } // ctor()



   
   /** 
    * Constructor. 
    * @param p_agentName the agent name.
    * @param p_address the agent address.
    */

   public FipaDfAgentDescription (String p_agentName, String p_address) {
      // Both values pass through their setters; null is stored as given and left out of toString.
      setAgentName(p_agentName);
      setAddress(p_address);
   } // ctor()




   //------------------------------------------------------------------------------
   // Object variables   
   //------------------------------------------------------------------------------

   private String                            myAgentName = "";

   private String                            myAddress = "";

   /**
    * The services list is only ever a private copy: the getter and the setter both clone it, so
    * callers cannot change it in place.
    */
   private Vector                            myServices = new Vector();

   private String                            myType = "";

   private String                            myInteractionProtocols = "";

   private String                            myOntology = "";

   /**
    * A new description defaults to the language "fipa-sl0" unless setLanguage is called.
    */
   private String                            myLanguage =  "fipa-sl0";

   private String                            myOwnership = "";

   /**
    * The default must be one of the codes setDfState accepts (1040 to 1043).
    */
   private int                               myDfState = Fipa.DfStateUnknownId;

   /**
    * The reference is not copied; it may be a live agent object, as in FipaDfAgentAppl.init, and
    * it is not part of toString.
    */
   private Object                            myReference = null;



   //------------------------------------------------------------------------------
   // Accessors   
   //------------------------------------------------------------------------------


      /**
       * Returns the agent name of the agent to which this service description belongs.
       * 
       * @return the agent name.
       */
   
   public String getAgentName () { 
      return myAgentName; 
   } // getAgentName()


      /**
       * Sets the agent name of the agent to which this service description belongs.
       * 
       * @param p_agentName
       */
   
   public void setAgentName (String p_agentName) { 
      myAgentName = p_agentName; 
   } // setAgentName()



      /**
       * Returns the address of the agent to which this service description belongs.
       * 
       * @return the address.
       */

   public String getAddress () { 
      return myAddress; 
   } // getAddress()


      /**
       * Sets the address of the agent to which this service description belongs.
       * 
       * @param p_address
       */

   public void setAddress (String p_address) { 
      myAddress = p_address; 
   } // setAddress()



      /**
       * Returns a copy of the services of the agent to which this service description belongs.
       * 
       * @return the services.
       */

   public Vector getServices () { 
      // The clone is shallow: the list is new but the service objects inside are shared.
      return ((Vector)myServices.clone()); 
   } // getServices()


      /**
       * Sets the services of the agent to which this service description belongs.
       * A null value clears the services.
       * 
       * @param p_services
       */

   public void setServices (Vector p_services) { 
      // Null is replaced by an empty list, so myServices is never null and isEmpty is always safe
      // to call.
      if (p_services == null)
         myServices = new Vector();
      else
         myServices = (Vector)p_services.clone(); 
   } // setServices()



      /**
       * Returns the type of the agent to which this service description belongs.
       * 
       * @return the type.
       */

   public String getType () { 
      return myType; 
   } // getType()


      /**
       * Sets the type of the agent to which this service description belongs.
       * 
       * @param p_type
       */

   public void setType (String p_type) { 
      myType = p_type; 
   } // setType()



      /**
       * Returns the interaction protocols of the agent to which this service description belongs.
       * 
       * @return the interaction protocols.
       */

   public String getInteractionProtocols () { 
      return myInteractionProtocols; 
   } // getInteractionProtocols()


      /**
       * Sets the interaction protocols of the agent to which this service description belongs.
       * 
       * @param p_interactionProtocols
       */

   public void setInteractionProtocols (String p_interactionProtocols) { 
      myInteractionProtocols = p_interactionProtocols; 
   } // setInteractionProtocols()



      /**
       * Returns the ontology of the agent to which this service description belongs.
       * 
       * @return the ontology.
       */

   public String getOntology () { 
      return myOntology; 
   } // getOntology()


      /**
       * Sets the ontology of the agent to which this service description belongs.
       * 
       * @param p_ontology
       */

   public void setOntology (String p_ontology) { 
      myOntology = p_ontology; 
   } // setOntology()



      /**
       * Returns the language of the agent to which this service description belongs.
       * 
       * @return the language.
       */

   public String getLanguage () { 
      return myLanguage; 
   } // getLanguage()


      /**
       * Sets the language of the agent to which this service description belongs.
       * 
       * @param p_language
       */

   public void setLanguage (String p_language) { 
      myLanguage = p_language; 
   } // setLanguage()



      /**
       * Returns the ownership of the agent to which this service description belongs.
       * 
       * @return the ownership.
       */

   public String getOwnership () { 
      return myOwnership; 
   } // getOwnership()


      /**
       * Sets the ownership of the agent to which this service description belongs.
       * 
       * @param p_ownership
       */

   public void setOwnership (String p_ownership) { 
      myOwnership = p_ownership; 
   } // setOwnership()



      /**
       * Returns the DF state of the agent to which this service description belongs.
       * 
       * @return the DF state.
       */

   public int getDfState () { 
      return myDfState; 
   } // getDfState()


      /**
       * Sets the DF state of the agent to which this service description belongs.
       * 
       * @param p_dfState
       */

   public void setDfState (int p_dfState)
      throws IllegalArgumentException {
      // Only 1040 to 1043 are accepted; any other value throws and leaves the state unchanged.
      switch (p_dfState) {
      case Fipa.DfStateUnknownId :
      case Fipa.DfStateActiveId :
      case Fipa.DfStateRetiredId :
      case Fipa.DfStateSuspendedId :
         myDfState = p_dfState;
         break;
      default :
         // The message comes from message number 1002 with the rejected value as its argument.
         throw new IllegalArgumentException (Able.NlsMsg(1002, new Object[] {new Integer (p_dfState)}));
      } // switch
   } // setDfState()



      /**
       * Returns the reference to the instance of the agent to which this service 
       * description belongs.
       * 
       * @return the reference.
       */

   public Object getReference () { 
      return myReference; 
   } // getReference()


      /**
       * Sets the reference to the instance of the agent to which this service 
       * description belongs.
       * 
       * @param p_reference
       */

   public void setReference (Object p_reference) { 
      myReference = p_reference; 
   } // setReference()



   //------------------------------------------------------------------------------
   // Helpers
   //------------------------------------------------------------------------------


      /**
       * Get a string representation containing this object's members.
       * @return the string representation.
       */
   
   public String toString () {

         // common declarations

      String                                 text = "";

         // construct the text to be returned

      String                                 thisText = text + 
                                                   "(:df-agent-description ";

      if (myAgentName != null
      && myAgentName.trim().length() != 0) {
         thisText += "(:agent-name "
                  + myAgentName
                  + ") ";
      } // if

      if (myAddress != null
      && myAddress.trim().length() != 0) {
         thisText += "(:address "
                  + myAddress
                  + ") ";
      } // if

      // Each service is written using its own toString, separated by spaces; an empty list leaves
      // the services entry out.
      if (myServices.isEmpty() == false) {
         thisText += "(:services ";
         Enumeration                         thisEnum = myServices.elements();
         while (thisEnum.hasMoreElements()) {
            thisText += thisEnum.nextElement()
                     +  " ";
         } // while
         thisText += ") ";
      } // if

      if (myType != null
      && myType.trim().length() != 0) {
         thisText += "(:type "
                  +  myType
                  + ") ";
      } // if

      if (myInteractionProtocols != null
      && myInteractionProtocols.trim().length() != 0) {
         thisText += "(:interaction-protocols "
                  +  myInteractionProtocols
                  + ") ";
      } // if

      if (myOntology != null
      && myOntology.trim().length() != 0) {
         thisText += "(:ontology "
                  +  myOntology
                  + ") ";
      } // if

      if (myLanguage != null
      && myLanguage.trim().length() != 0) {
         thisText += "(:language "
                  +  myLanguage
                  + ") ";
      } // if

      if (myOwnership != null
      && myOwnership.trim().length() != 0) {
         thisText += "(:ownership "
                  +  myOwnership
                  + ") ";
      } // if

      // The state is always written, as the text that Fipa.DfState gives for the code.
      thisText += "(:df-state "
               +  Fipa.DfState(myDfState)
               +  ") ";

      thisText += ") ";

         // return it

      return (thisText);
   } // toString()





   //------------------------------------------------------------------------------
   // static members
   //------------------------------------------------------------------------------


   public static String Copyright () {
      return ("(C) Copyright Acme Works 1999, 2000.");
   } // Copyright()



} // class FipaDfAgentDescription
