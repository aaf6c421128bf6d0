package com.ibm.able.platform;

import java.io.Serializable;
import java.security.PublicKey;

import javax.agent.JasSerializer;

/**
 * Names an agent, together with the authority, Kerberos principal and level assigned to it. Every
 * field except prevVan is final. prevVan links to the VAN one hop nearer the initiator, and that
 * chain ends at a VAN whose previous VAN is null.
 */
public class VerifiableAgentNameImpl implements VerifiableAgentName, Serializable {

   static final String COPYRIGHT = " Licensed Materials - Property of Samplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Samplesoft Inc.";

   private final String name;

   private final PublicKey publicKey;

   private final String kerbPrincipal;

   private final String authority;
   
   private VerifiableAgentName prevVan;
   
   private final String level;
   
   /**
    * Fixed so that serialized forms stay readable; changing it makes Java serialization reject
    * streams written with the old value.
    */
   static final long serialVersionUID = 2003052100000000001L;
      

   /**
    * Creates an instance of this class.
    * 
    * @param theName the simple name that uniquely identifies this VAN for a given authority.
    * @param thePublicKey the PublicKey to be associated with this VAN.
    * @param theAuthority one of the AGENT_NAMING_xxxx authority URIs listed in com.ibm.able.platform.VerifiableAgentNamingConstants.
    * @param theKerbPrincipal the fully qualified kerberos user principal name to be associated with this VAN.
    * @param theLevel one of the VAN_LEVEL_xxxx values from com.ibm.able.platform.VerifiableAgentNamingConstants indicating
    *        the level of verification assigned to this VAN.
    * @param thePrevVan the VAN nearer the initiating points of this VAN used to record VAN transitivity.
    * 
    */
   public VerifiableAgentNameImpl(String theName, PublicKey thePublicKey, String theAuthority, String theKerbPrincipal, String theLevel, VerifiableAgentName thePrevVan) {
      
      name = theName;
      publicKey = thePublicKey;
      authority = theAuthority;
      kerbPrincipal = theKerbPrincipal;
      level = theLevel;
      // The previous VAN is copied rather than referenced, and the copy recurses along the whole
      // chain, so the chain must be acyclic.
      prevVan = (thePrevVan == null ? null : new VerifiableAgentNameImpl(thePrevVan));
      
      return;
   }

   /**
    * Creates an instance of this class by copying an existing AgentName.
    * This is a deep copy.
    * 
    * @param theVan  the VAN to be copied into the new AgentName.
    */
   public VerifiableAgentNameImpl(VerifiableAgentName theVan) {
   
      name = theVan.getName();
      publicKey = theVan.getPublicKey();
      authority = theVan.getAuthority();
      kerbPrincipal = theVan.getKerbPrincipal();
      level = theVan.getLevel();
      // Same recursive copy as the other constructor. A chain of n hops produces n new instances.
      // A cycle in the chain would recurse without end.
      prevVan = (theVan.getPreviousVan() == null ? null : new VerifiableAgentNameImpl(theVan.getPreviousVan()));
   }

   
   /**
    * Gets the name of this AgentName.
    * 
    * @return The name of this AgentName as a String.
    * 
    */
   public String getName() {
      return name;
   }

   /**
    * Get the authority URI of this VerifiableAgentName.
    * 
    * @see com.ibm.able.platform.VerifiableAgentName#getAuthority()
    */
   public String getAuthority() {
      return authority;
   }

   /**
    * Get the public key associated with this VAN.
    * 
    * @see com.ibm.able.platform.VerifiableAgentName#getPublicKey()
    */
   public PublicKey getPublicKey() {
      return publicKey;
   }

   /**
    * Get the fully qualified Kerberos principal associated with this VAN.
    * 
    * @see com.ibm.able.platform.VerifiableAgentName#getKerbPrincipal()
    */
   public String getKerbPrincipal() {
      return kerbPrincipal;
   }


   /**
    * Gets the previous hop of VAN that provides transitivity fact of this VAN.
    * 
    * @see com.ibm.able.platform.VerifiableAgentNameImpl#setPreviousVan(com.ibm.able.platform.VerifiableAgentName)
    *
    */
   public VerifiableAgentName getPreviousVan() {
      return prevVan;
   }


   /**
    * Sets the previous hop VAN.
    *
    */
   public void setPreviousVan(VerifiableAgentName thePrevVan) {
      // Unlike both constructors, this stores the given reference without copying it. Later
      // changes to that object show through this VAN.
      prevVan = thePrevVan;
   }
   
   /**
    * Get the level of confidence in this VAN as assigned by the generating authority.
    * 
    * @see com.ibm.able.platform.VerifiableAgentName#getLevel()
    */
   public String getLevel() {
      return level;
   }
   

   /**
    * Provides convenience function for matching an sender to an original message initiator.
    * 
    * @return the VAN of the initial message sender of this conversation.
    */
   public VerifiableAgentName getVanOfInitiator() {
      // Follows prevVan to the end of the chain. With no previous VAN this returns the instance
      // itself. The loop only ends if the chain is acyclic.
      VerifiableAgentName VAN = this;
      while (VAN.getPreviousVan() != null) {
         VAN = VAN.getPreviousVan();
      }
      return VAN;
   }
   
   /**
    * Accepts a JasSerializer visitor to serialize this VAN.
    * 
    * @param serializer A JasSerializer as an AgentName visitor.
    * 
    */
   public void acceptSerializer(JasSerializer serializer){
      serializer.serialize(this);
   }

   public String debugString()
   {
      StringBuffer buf = new StringBuffer("");
      
      buf.append(AblePlatform.NlsMsg("VAN_VAN") + "\n");
      buf.append("\t" + AblePlatform.NlsMsg("VAN_Name",new Object[]{name}) + "\n");
      buf.append("\t" + AblePlatform.NlsMsg("VAN_KerberosPrincipal",new Object[]{kerbPrincipal}) + "\n");
      buf.append("\t" + AblePlatform.NlsMsg("VAN_Authority",new Object[]{authority}) + "\n");
      buf.append("\t" + AblePlatform.NlsMsg("VAN_PublicKey",new Object[]{publicKey}) + "\n");
      buf.append("\t" + AblePlatform.NlsMsg("VAN_Level",new Object[]{level}) + "\n");
      buf.append("\t" + AblePlatform.NlsMsg("VAN_PreviousVAN",new Object[]{prevVan}) + "\n");
      
      return buf.toString();
   }
   
   /**
    * Get copyright information.
    * 
    * @return copyright string.
    */
   public static String Copyright()
   {
      return "(C) Copyright Samplesoft Inc. 1999, 2003.";
   }

   
   /**
    * name, authority, kerbPrincipal and level must be non-null here, or this throws
    * NullPointerException.
    */
   public boolean equals(Object o) {
      
      if (o == this) {
         return true;
      }
      if ( !(o instanceof VerifiableAgentName)) {
         return false;
      }
      
      VerifiableAgentName van = (VerifiableAgentName) o;

      // The public key is not compared. Level matches ignoring case, and previous VANs are
      // compared recursively hop by hop.
      return
         name.equals(van.getName()) &&
         authority.equals(van.getAuthority()) &&
         kerbPrincipal.equals(van.getKerbPrincipal()) &&
         (prevVan == null ? (van.getPreviousVan() == null) : prevVan.equals(van.getPreviousVan())) &&
         level.equalsIgnoreCase(van.getLevel());
      
   }
   
   
   public int hashCode() {
      // Uses only the name, which agrees with equals because equal VANs always share a name. VANs
      // differing only in authority or chain collide.
      return name.hashCode();      
   }

   public String toString() {
      // Shows only the name, so two unequal VANs can print the same.
      return "VAN: " + name;
   }
   
}
