package com.ibm.able.platform.agents;

import com.ibm.able.Able;

import java.io.Serializable;

/*==================================================================================*/



public class FipaApDescription 
       implements Serializable {

  /**
   * The identifier is kept fixed so serialized descriptions stay readable across builds of this
   * class.
   */
  static final long serialVersionUID = 1999020800000000001L;
   
   //------------------------------------------------------------------------------
   // Constructors    
   //------------------------------------------------------------------------------
   
   /** Constructor. */

   public FipaApDescription () {
   } // ctor()



   
   /** 
    * Constructor. 
    * @param p_platformName the platform name.
    */

   public FipaApDescription (String p_platformName) {
      // The name passes through the setter, so any rule later added there applies here too; a null
      // name is stored as given and is left out of toString.
      setPlatformName(p_platformName);
   } // ctor()




   //------------------------------------------------------------------------------
   // Object variables   
   //------------------------------------------------------------------------------


   private String myPlatformName = "";
      
   /**
    * Empty strings mean "not set": toString omits any string field that is null or only
    * whitespace.
    */
   private String myIiopUrl = "";
   
   private boolean myDynamicRegistration = true;
   
   private boolean myMobility = false;
   
   private String myOwnership = "";
   
   private String myCertificationAuthority = "";
   
   /**
    * The default must be one of the codes setFipaManCompliance accepts (2051, 2052 or 2053), or
    * toString could format a value the setter would reject.
    */
   private int myFipaManCompliance = Fipa.SpFipa98P1V1Id;
   


   
   //------------------------------------------------------------------------------
   // Accessors   
   //------------------------------------------------------------------------------


      /**
       * Returns the platform name of this AP.
       * 
       * @return the platform name.
       */
   
   public String getPlatformName () { 
      return myPlatformName; 
   } // getPlatformName()


      /**
       * Sets the platform name of this AP.
       * 
       * @param p_platformName
       */
   
   public void setPlatformName (String p_platformName) { 
      myPlatformName = p_platformName; 
   } // setPlatformName()



      /**
       * Returns the iiop-url of this AP.
       * 
       * @return the iiop-url.
       */

   public String getIiopUrl () { 
      return myIiopUrl; 
   } // getIiopUrl()


      /**
       * Sets the iiop-url of this AP.
       * 
       * @param p_iiopUrl
       */

   public void setIiopUrl (String p_iiopUrl) { 
      myIiopUrl = p_iiopUrl; 
   } // setIiopUrl()



      /**
       * Returns whether this AP offers dynamic registration or not.
       * 
       * @return true if AP offers dynamic registration, false otherwise.
       */

   public boolean getDynamicRegistration () { 
      return myDynamicRegistration; 
   } // getDynamicRegistration()


      /**
       * Sets whether this AP offers dynamic registration or not.
       * 
       * @param p_dynamicRegistration
       */

   public void setDynamicRegistration (boolean p_dynamicRegistration) { 
      myDynamicRegistration = p_dynamicRegistration; 
   } // setDynamicRegistration()



      /**
       * Returns whether this AP offers mobility or not.
       * 
       * @return true if AP offers mobility, false otherwise.
       */

   public boolean getMobility () { 
      return myMobility; 
   } // getMobility()


      /**
       * Sets whether this AP offers mobility or not.
       * 
       * @param p_mobility
       */

   public void setMobility (boolean p_mobility) { 
      myMobility = p_mobility; 
   } // setMobility()



      /**
       * Returns the ownership of this AP.
       * 
       * @return the ownership.
       */

   public String getOwnership () { 
      return myOwnership; 
   } // getOwnership()


      /**
       * Sets the ownership of this AP.
       * 
       * @param p_ownership
       */

   public void setOwnership (String p_ownership) { 
      myOwnership = p_ownership; 
   } // setOwnership()



      /**
       * Returns the certification authority of this AP.
       * 
       * @return the certification authority.
       */

   public String getCertificationAuthority () { 
      return myCertificationAuthority; 
   } // getCertificationAuthority()


      /**
       * Sets the certification authority of this AP.
       * 
       * @param p_certificationAuthority
       */

   public void setCertificationAuthority (String p_certificationAuthority) { 
      myCertificationAuthority = p_certificationAuthority; 
   } // setCertificationAuthority()



      /**
       * Returns the FIPA MAN compliance of this AP.
       * 
       * @return the FIPA MAN compliance.
       */

   public int getFipaManCompliance () { 
      return myFipaManCompliance; 
   } // getFipaManCompliance()


      /**
       * Sets the FIPA MAN compliance of this AP.
       * 
       * @param p_fipaManCompliance
       */

   public void setFipaManCompliance (int p_fipaManCompliance) 
      throws IllegalArgumentException {
      // Only 2051, 2052 and 2053 are accepted; any other value throws and leaves the current
      // compliance unchanged.
      switch (p_fipaManCompliance) {
      case Fipa.SpFipa97P1V1Id :
      case Fipa.SpFipa97P1V2Id :
      case Fipa.SpFipa98P1V1Id :
         myFipaManCompliance = p_fipaManCompliance;
         break;
      default :
         // The message comes from message number 1003 with the rejected value as its single
         // argument.
         throw new IllegalArgumentException (Able.NlsMsg(1003, new Object[] {new Integer (p_fipaManCompliance)}));
      } // switch
   } // setFipaManCompliance()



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
                                                   "(:ap-profile ";

      // A blank or null field is dropped entirely, so the profile lists only attributes that carry
      // a value.
      if (myPlatformName != null
      && myPlatformName.trim().length() != 0) {
         thisText += "(:platform-name "
                  +  myPlatformName
                  + ") ";
      } // if

      if (myIiopUrl != null
      && myIiopUrl.trim().length() != 0) {
         thisText += "(:iiop-url "
                  +  myIiopUrl
                  + ") ";
      } // if

      // The booleans are always written, as "True" or "False", because they have no unset state.
      thisText += "(:dynamic-registration "
               +  (myDynamicRegistration ? "True" : "False")
               + ") ";

      thisText += "(:mobility "
               +  (myMobility ? "True" : "False")
               + ") ";

      if (myOwnership != null
      && myOwnership.trim().length() != 0) {
         thisText += "(:ownership "
                  +  myOwnership
                  + ") ";
      } // if

      if (myCertificationAuthority != null
      && myCertificationAuthority.trim().length() != 0) {
         thisText += "(:certification-authority "
                  +  myCertificationAuthority
                  + ") ";
      } // if

      // The compliance code is turned into its specification text by Fipa.Specification rather
      // than printed as a number.
      thisText += "(:fipa-man-compliance "
               +  Fipa.Specification(myFipaManCompliance)
               + ") ";

      // This closes the "(:ap-profile " opened above; each entry ends with a trailing space, so
      // the text ends in ") ) ".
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



} // class FipaApDescription
