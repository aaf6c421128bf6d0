/*
 * Holds the identifying data for both ends of a conversation: a conversation id, an agent name and
 * a locator for the local side, the same three for the partner, and an integer connection status.
 * Endpoint URIs are not stored on their own but are read from and written through the matching
 * locator, so they only work once a locator has been set. Whether an instance actually serializes
 * depends on the AgentName and Locator objects it holds.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.ConversationMetaData;

import java.io.Serializable;

import javax.agent.AgentName;
import javax.agent.Locator;

public class JasConversationMetaData implements ConversationMetaData, Serializable {

    /**
     * Starts at 0, and setConnectionStatus only ever admits 0, 1 or 2.
     */
    private int connectionStatus = 0;

    private  String selfConvId = null;
    private AgentName selfAgentName = null;
    private Locator selfLocator = null;

    private  String partnerConvId = null;
    private AgentName partnerAgentName = null;
    private Locator partnerLocator = null;

    public int getConnectionStatus() { return connectionStatus; }


    /**
     * Any other value is ignored without error and the previous status stays; for example,
     * setConnectionStatus(5) after setConnectionStatus(2) leaves 2.
     */
    public void   setConnectionStatus(int status) {
	if (   (status == 0)
	       ||
	       (status == 1)
	       ||
	       (status == 2)
	       ) {
	    connectionStatus = status;
	}
    }

    /**
     * Self data.
     */
    public  String getSelfConversationId() { return selfConvId; }

    public void    setSelfConversationId(String convId) {
	selfConvId = convId;
    }

   /**
    * Derived from selfLocator rather than stored, so this is null while no locator is set.
    */
   public  String getSelfEndpointUri() {
        return selfLocator == null ? null : selfLocator.getAddress();
    }

    /**
     * The value goes to the locator's setAddress; with no locator set the call does nothing, so
     * setSelfLocator must come first.
     */
    public void    setSelfEndpointUri(String eprUri) {
	if (selfLocator != null) { selfLocator.setAddress(eprUri); }
    }

    public AgentName getSelfAgentName() { return selfAgentName; }
    
    public void    setSelfAgentName(AgentName agentName) { 
	selfAgentName = agentName; 
    }

    public Locator   getSelfLocator() { return selfLocator; }
    
    public void      setSelfLocator(Locator locator) { 
	selfLocator = locator; 
    }

    /**
     * Partner data.
     */
    public  String getPartnerConversationId() { return partnerConvId; }

    public void    setPartnerConversationId(String convId) {
	partnerConvId = convId;
    }

   /**
    * Derived from partnerLocator in the same way as the self URI, and null without one.
    */
   public  String getPartnerEndpointUri() {
        return partnerLocator == null ? null : partnerLocator.getAddress();
    }

    /**
     * Does nothing until setPartnerLocator has supplied a locator.
     */
    public void    setPartnerEndpointUri(String eprUri) {
	if (partnerLocator != null) { partnerLocator.setAddress(eprUri); }
    }

    public AgentName getPartnerAgentName() { return partnerAgentName; }
    
    public void    setPartnerAgentName(AgentName agentName) { 
	partnerAgentName = agentName; 
    }

    public Locator   getPartnerLocator() { return partnerLocator; }
    
    public void      setPartnerLocator(Locator locator) { 
	partnerLocator = locator; 
    }

}
