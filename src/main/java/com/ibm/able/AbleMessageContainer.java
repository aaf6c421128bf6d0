package com.ibm.able;

import java.io.Serializable;

/**
 * Container for either a complete message or a message ID with its
 * substitution values and resource bundle.
 */

public class AbleMessageContainer implements Serializable {
  /**
   * NLS copyright
   */
  static final String COPYRIGHT =
  " Licensed Materials - Property of Example Vendor, 5722-SS1"
  + " (C) COPYRIGHT 1999, 2003"
  + " All Rights Reserved."
  + " US Government Users restricted Rights"
  + " - Use, Duplication or Disclosure restricted"
  + " by GSA ADP Schedule Contract with Example Vendor.";


   /**
    * A container holds either a message ID with a bundle and optional substitution values, or a
    * complete message; the constructors leave the unused fields null.
    */
   private final String messageID;
   private final Object[] subText;
   private final String resourceBundle;
   private final String message;

  /**
   * @param theMessageID           - Message ID of message in resource bundle
   * @param theResourceBundle  - Resource bundle that contains theMessageID
   */
   public AbleMessageContainer(
     String theMessageID,
     String theResourceBundle)
     {
     this(theMessageID, null, theResourceBundle);
     }


   /**
    * @param theMessageID        - Message ID of message in a resource bundle
    * @param theSubText - Substitution values for text of message ID
    * @param theResourceBundle  - Resource bundle that contains theMessageID
    */
   public AbleMessageContainer(
		  String theMessageID,
		  Object[] theSubText,
		  String theResourceBundle)
		  {
		  messageID = theMessageID;
		  subText = theSubText;
		  resourceBundle = theResourceBundle;
		  message = null;
    }

   /**
    * @param theMessage - Complete message
    */
   public AbleMessageContainer(String theMessage)
   {
     messageID = null;
     subText = null;
     resourceBundle = null;
     message = theMessage;
   }

   /**
    * Copy constructor.
    * @param theAbleMessageContainer The existing AbleMessageContainer 
    *         to copy from
    */
   public AbleMessageContainer(AbleMessageContainer theAbleMessageContainer)
     throws AbleException {
     // The fields are final, so a copy shares the source's subText array reference rather than
     // cloning it.
     messageID = theAbleMessageContainer.getMessageID();
     message = theAbleMessageContainer.getMessage();
     subText = theAbleMessageContainer.getSubText();
     resourceBundle = theAbleMessageContainer.getResourceBundle();
   }
   
  /**
   * Returns the locale independent message identifier.
   * @return String, e.g. <code>"AGL_ERR_INVALID_ARG"</code>.
   */
  public String getMessageID()
    {
    return messageID;
    }

   /**
    * Returns the substitution values.
    * @return Object[]
    */
   public Object[] getSubText()
   {
     return subText;
   }

   /**
    * Returns the resource bundle name.
    * @return String
    */
   public String getResourceBundle()
   {
     return resourceBundle;
   }

   /**
    * Returns the message string.
    * @return String, e.g. <code>"Invalid argument"</code>.
    */
   public String getMessage()
   {
     return message;
   }

   /**
    * Returns the the class copyright.
    */
   public static String Copyright()
     {
     return "(C) Copyright Example Vendor 1999, 2003.";
   }

   /**
    * @return String
    */
   public String debugString() {
      StringBuffer ret = new StringBuffer("");
      ret.append("Message ID = " + messageID + "\n");
      ret.append("Message = "    + message   + "\n");
      ret.append("Resource Bundle = " + resourceBundle + "\n");
      if(subText != null){
        for(int i = 0; i < subText.length; i++){
          ret.append("SubText " + i +" = " + subText[i] + "\n");
        }
      }
      return  ret.toString();
   }

   /**
    * 
    * @param o java.lang.Object
    */
    public boolean equals(Object o)
    {
     AbleMessageContainer other = null;
     if (o instanceof AbleMessageContainer)
     other = (AbleMessageContainer) o;
     else
      return false;
    
    // The strings are compared ignoring case, while subText elements are compared with equals, so
    // case matters only inside substitution values.
    if (
// Check strings in container for equality
      (messageID == null ? other.getMessageID() == null :
      messageID.equalsIgnoreCase(other.getMessageID()))
      &&
      (message == null ? other.getMessage() == null :
      message.equalsIgnoreCase(other.getMessage()))
      &&
      (resourceBundle == null ? other.getResourceBundle() == null :
      resourceBundle.equalsIgnoreCase(other.getResourceBundle()))
      &&
      (subText == null ? other.getSubText() == null : other.getSubText() != null)) {
      
        if (subText != null) {

          // Both arrays are non-null here, because the check above requires that both are null or
          // both are present.
          if (!(subText.length == other.getSubText().length))
            return false;

          for(int i = 0; i < subText.length; i++) {
            if (subText[i] == null ? other.getSubText()[i] != null :
            !subText[i].equals(other.getSubText()[i]))
              return false;
          }
          
          // Container are equal
          return true;
        }
     
    // Container are equal
     return true;
    }

    return false;
  }
    
   /**
    * 
    * @return int
    */
   public int hashCode()
    {
      // The sum wraps silently on int overflow. The strings are hashed upper-cased, because
      // equals ignores their case.
      int sum = 0;
      
      if (messageID != null)
       sum += messageID.toUpperCase(java.util.Locale.ROOT).hashCode();
      
      if (message != null)
       sum += message.toUpperCase(java.util.Locale.ROOT).hashCode();
      
      if (resourceBundle != null)
       sum += resourceBundle.toUpperCase(java.util.Locale.ROOT).hashCode();
      
      if (subText != null) {
        for(int i = 0; i < subText.length; i++) {
          if (subText[i] != null)
            sum += subText[i].hashCode();
        }
      }
      
      return sum;
   }

    /**
     * @return String
     */
    public String toString()
    {
       // A complete message wins; otherwise the message ID is shown, which is null if both are
       // null.
       return message == null ? messageID : message;
    }
 }
