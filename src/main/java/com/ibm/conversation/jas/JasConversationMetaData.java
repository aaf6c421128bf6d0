/*
 * Holds both ends of one conversation as a plain serializable record: this side's and the
 * partner's conversation ID, agent name and locator, plus a connection status. Endpoint URIs are
 * not stored on their own; they are read from and written to the address of the matching Locator.
 * Because of that, a locator must be set before its URI can be set or read back.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.ConversationMetaData;

import java.io.Serializable;

import javax.agent.AgentName;
import javax.agent.Locator;

public class JasConversationMetaData implements ConversationMetaData, Serializable {
   
   static final String COPYRIGHT = " Licensed Materials - Property of Samplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Samplesoft Inc.";
   
   /**
    * Starts as CLOSED; setConnectionStatus only ever replaces it with one of the three status
    * constants from ConversationMetaData.
    */
   private int connectionStatus = CLOSED;
   
   private String selfConvId = null;
   
   private AgentName selfAgentName = null;
   
   private Locator selfLocator = null;
   
   private String partnerConvId = null;
   
   private AgentName partnerAgentName = null;
   
   private Locator partnerLocator = null;
   
   
   public int getConnectionStatus() {
      return connectionStatus;
   }


   /**
    * Sets the connection status; values other than 0, 1 and 2 are ignored.
    */
   public void setConnectionStatus(int newStatus) {
      if ((newStatus == CLOSED) || (newStatus == HALF_OPEN) || (newStatus == OPEN)) {
         connectionStatus = newStatus;
      }
   }
   
   
   public String getSelfConversationId() {
      return selfConvId;
   }
   
   
   public void setSelfConversationId(String id) {
      selfConvId = id;
   }
   
   
   public String getSelfEndpointUri() {
      // The URI lives in the locator's address, so this returns null until setSelfLocator has been
      // called.
      return (selfLocator == null) ? null : selfLocator.getAddress();
   }
   
   
   public void setSelfEndpointUri(String newUri) {
      // With no locator yet, the new URI is dropped without error. Otherwise the address is
      // written into the Locator object that setSelfLocator stored by reference, so the caller
      // that passed it in sees the change too.
      if (selfLocator != null) {
         selfLocator.setAddress(newUri);
      }
   }
   
   
   public AgentName getSelfAgentName() {
      return selfAgentName;
   }
   
   
   public void setSelfAgentName(AgentName name) {
      selfAgentName = name;
   }
   
   
   public Locator getSelfLocator() {
      return selfLocator;
   }


   public void setSelfLocator(Locator loc) {
      selfLocator = loc;
   }


	public String getPartnerConversationId() {
      return partnerConvId;
   }


	public void setPartnerConversationId(String id) {
      partnerConvId = id;
   }


	public String getPartnerEndpointUri() {
      // Same rule as the self side: null until setPartnerLocator has been called.
      return (partnerLocator == null) ? null : partnerLocator.getAddress();
   }


	public void setPartnerEndpointUri(String newUri) {
      // Dropped without error when no partner locator is set; otherwise it changes the stored
      // Locator object itself.
      if (partnerLocator != null) {
         partnerLocator.setAddress(newUri);
      }
   }


	public AgentName getPartnerAgentName() {
      return partnerAgentName;
   }


	public void setPartnerAgentName(AgentName name) {
      partnerAgentName = name;
   }


	public Locator getPartnerLocator() {
      return partnerLocator;
   }


	public void setPartnerLocator(Locator loc) {
      partnerLocator = loc;
   }

}
