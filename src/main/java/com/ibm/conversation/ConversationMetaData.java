package com.ibm.conversation;

/**
 * Describes one conversation from both sides. The connection status rises with the number of
 * started partners: CLOSED 0 for none or closed, HALF_OPEN 1 for one, OPEN 2 for both.
 * setConnectionStatus expects one of these three values. Self values are seen from this side and
 * partner values from the remote side, and this holds for both ids and endpoint URIs. They are
 * independent fields, each with its own setter.
 */
public interface ConversationMetaData {

  /**
   * Constant that represents the closed connection status.
   * Indicates that the conversation has not been started
   * or that it has been closed.
   * @see ConversationMetaData#getConnectionStatus
   * @see ConversationMetaData#setConnectionStatus
   */
  public static final int CLOSED = 0;

  /**
   * Constant that represents the half open connection status.
   * Indicates that the conversation has been started by only one of the partners.
   * @see ConversationMetaData#getConnectionStatus
   * @see ConversationMetaData#setConnectionStatus
   */
  public static final int HALF_OPEN = 1;
  
  /**
   * Constant that represents the open connection status.
   * Indicates that the conversation has been started by both partners.
   * @see ConversationMetaData#getConnectionStatus
   * @see ConversationMetaData#setConnectionStatus
   */
  public static final int OPEN = 2;

  /**
   * Get the connection status of the underlying conversation.
   * A conversation connection can be in one of the following states:
   * not started; one of the partners has started the conversation; both partners have started 
   * the conversation.
   * @see #setConnectionStatus
   * @see #CLOSED
   * @see #HALF_OPEN
   * @see #OPEN
   */
  public int getConnectionStatus();

  /**
   * Set the status of the underlying conversation.
   * Can be CLOSED, HALF_OPEN or OPEN.
   * @param status new conversation status
   * @see #getConnectionStatus
   * @see #CLOSED
   * @see #HALF_OPEN
   * @see #OPEN
   */
  public void setConnectionStatus(int status);
  
  /**
   * Get this conversation's self conversation id.
   * @see ConversationMetaData#setSelfConversationId
   * @return self conversation id
   */
  public String getSelfConversationId();

  /**
   * Set this conversation's self conversation id.
   * @param selfConversationId conversation id to be used from the perspective of the probed conversation side
   * @see ConversationMetaData#getSelfConversationId
   */
  public void setSelfConversationId(String selfConversationId);
  
  /**
   * Get this conversation's partner conversation id.
   * @see ConversationMetaData#setPartnerConversationId
   * @return partner conversation id
   */
  public String getPartnerConversationId();

  /**
   * Set this conversation's partner conversation id.
   * @param partnerConversationId conversation id to be used from the perspective of the remote conversation partner
   * @see ConversationMetaData#getPartnerConversationId
   */
  public void setPartnerConversationId(String partnerConversationId);
  
  /**
   * Get this conversation's self endpoint uri.
   * @see ConversationMetaData#setSelfEndpointUri
   * @return self endpoint uri
   */
  public String getSelfEndpointUri();

  /**
   * Set this conversation's self endpoint uri.
   * @param selfEndpointUri endpoint uri associated with this conversation
   * @see ConversationMetaData#getSelfEndpointUri
   */
  public void setSelfEndpointUri(String selfEndpointUri);
  
  /**
   * Get this conversation's partner endpoint uri.
   * @see ConversationMetaData#setPartnerEndpointUri(String)
   * @return partner endpoint uri
   */
  public String getPartnerEndpointUri();

  /**
   * Set this conversation's partner endpoint uri.
   * @param partnerEndpointUri endpoint uri from the perspective of the conversation partner
   * @see ConversationMetaData#getPartnerEndpointUri
   */
  public void setPartnerEndpointUri(String partnerEndpointUri);
  
}
