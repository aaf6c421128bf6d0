/*
 * Holds the connection status and the conversation id and endpoint URI of both the local side and
 * the partner. Each getter returns what its setter last stored, which is null until set; the
 * status starts as CLOSED.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.ConversationMetaData;

public class BasicConversationMetaData
    implements ConversationMetaData
{
    // private data
    //
    private int connectionStatus           = CLOSED;
    private String selfConvId              = null;
    private String selfEndpointUri        = null;
    private String partnerConvId          = null;
    private String partnerEndpointUri    = null;
    
    // ConversationMetaData methods - GET
    //
    public int getConnectionStatus()
    {
        return connectionStatus;
    }
    
    public String getSelfConversationId()
    {
        return selfConvId;
    }
    
    public String getSelfEndpointUri()
    {
        return selfEndpointUri;
    }
    
    public String getPartnerConversationId()
    {
        return partnerConvId;
    }
    
    public String getPartnerEndpointUri()
    {
        return partnerEndpointUri;
    }
    
    // ConversationMetaData methods - SET
    //
    public void setConnectionStatus(int status)
    {
        // only the status codes 0, 1 and 2 are accepted
        if (status == CLOSED || 
            status == HALF_OPEN || 
            status == OPEN)
        {
            // Any other value is ignored and the previous status stays, and the void return gives
            // the caller no sign of which happened.
            this.connectionStatus = status;
        }
    }
    
    public void setSelfConversationId(String conversationId)
    {
        // Stored as given with no check, so passing null clears the value.
        this.selfConvId = conversationId;
    }
    
    public void setSelfEndpointUri(String endpointId)
    {
        this.selfEndpointUri = endpointId;
    }
    
    public void setPartnerConversationId(String conversationId)
    {
        this.partnerConvId = conversationId;
    }
    
    public void setPartnerEndpointUri(String endpointId)
    {
        this.partnerEndpointUri = endpointId;
    }

}
