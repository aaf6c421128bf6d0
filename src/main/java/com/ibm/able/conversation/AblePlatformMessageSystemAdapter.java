package com.ibm.able.conversation;

import com.ibm.able.AbleBean;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationMetaData;
import com.ibm.conversation.MessageHandle;
import com.ibm.conversation.MessageSystemAdapter;
import com.ibm.conversation.base.BasicMessageHandle;
import com.ibm.conversation.jas.JasConversationMetaData;

import javax.agent.AgentName;
import javax.agent.Envelope;
import javax.agent.Locator;
import javax.agent.Payload;
import javax.agent.TransportMessage;
import javax.agent.service.transport.MessageTransportService;
import javax.agent.service.transport.NotLocatableException;
import javax.agent.service.transport.TransportFailure;

import org.jagent.acr.AcrEnvelope;
import org.jagent.acr.AcrPayload;
import com.ibm.able.Able;

/**
 * Concrete implementation of MessageSystemAdapter based on platform services.
 */
public class AblePlatformMessageSystemAdapter
extends AbleOwned
implements MessageSystemAdapter{

    /**
     * initEnvelope puts our own conversation ID under the sender key and the partner's under the
     * recipient key. parseConversationId reads the recipient key, so an inbound message is matched
     * by the ID the sender holds for us.
     */
    public static final String SENDER_CONVERSATION_ID = "senderConversationID";
    public static final String RECIPIENT_CONVERSATION_ID = "recipientConversationID";    

    /**
     * The MessageTransportService used to send messages.
     */
    private MessageTransportService transportService = null;

    /**
     * Construct an <code>AblePlatformMessageSystemAdapter</code>.
     */
    public AblePlatformMessageSystemAdapter() {
    }

    /**
     * Construct an <code>AblePlatformMessageSystemAdapter</code>.
     *
     * @param owner the owning platform bean
     */
    public AblePlatformMessageSystemAdapter(AbleBean owner) {
        super(owner);
    }

    /**
     * Construct an <code>AblePlatformMessageSystemAdapter</code>.
     *
     * @param owner the owning platform bean
     * @param platform the message transport service
     */
    public AblePlatformMessageSystemAdapter(AbleBean owner, MessageTransportService platform) {
        super(owner);
        transportService = platform;
    }

    /**
     * Get the <code>MessageTransportService</code>
     * @return the <code>MessageTransportService</code> used at run time.
     */
    public MessageTransportService getTransportService() {
        return transportService;
    }

    /**
     * Set the <code>MessageTransportService</code>
     * @param platformService the <code>MessageTransportService</code> used at run time.
     */
    public void setTransportService(MessageTransportService platformService) {
        transportService = platformService;
    }

    /**
     * Parse the conversation identifier out of the transport message.
     *
     * @param msg the <code>TransportMessage</code>
     * @return the platform specific conversation identifier
     */
    public static String parseConversationId(TransportMessage msg) {
      // Null when the envelope lacks the key, which happens when the sender had no conversation ID
      // for us. A message with no envelope throws NullPointerException.
      return (String) msg.getEnvelope().get(RECIPIENT_CONVERSATION_ID);
    }

    /**
     * Produce a wrapped message from a transport message.
     *
     * @param msg the <code>TransportMessage</code>
     * @return the wrapped message
     */
    public static MessageHandle makeMessageHandle(TransportMessage msg) {
        // Wrap the payload of the transport message in a BasicMessageHandle.
        MessageHandle mh =  new BasicMessageHandle();
        mh.setMessage((msg.getPayload()));
        return mh;
    }

    /**
     * Create a message that can be sent using the adapter.
     *
     * @return the <code>MessageHandle</code>
     */     
    public MessageHandle createMessage() {
        // Handles made here carry an AcrPayload. createTransportMessage later accepts a message
        // object only if it is a Payload.
        AcrPayload ap = new AcrPayload();
        return new BasicMessageHandle(ap);
    }

    /**
     * Send a message using the message transport service.
     *
     * @param c the <br>Conversation</br>
     * @param msgToSend the <br>MessageHandle</br> 
     */
    public void sendMessage(Conversation c, MessageHandle msgToSend) {
        sendMessage(c.getMetaData(), msgToSend);
    }

    /**
     * Send a message using the message transport service.
     *
     * @param msgToSend the <br>MessageHandle</br> 
     * @param md the <br>ConversationMetaData</br> used to determine where the message goes.
     */
    private void sendMessage(ConversationMetaData md, MessageHandle msgToSend) {

        // transportService must be set through the constructor or setter before sending; it is
        // used without a null check.
        TransportMessage tm = createTransportMessage(md, msgToSend);

        // Delivery failures are logged and not rethrown, so the caller sees no error.
        try {
          transportService.sendMessage(tm);
        } catch (NotLocatableException le) {
            logException("sendMessage", le);
            // Logs the receiver locator to show which destination could not be located.
            logMessage(Able.MSG_ERROR, "sendMessage", "recipient locator = " + tm.getReceiver());
        } catch (TransportFailure f) {
            logException("sendMessage", f);
        }
    }
    
    /** 
     * Construct a transport message from the meta data.
     *
     * @param md the <code>ConversationMetaData</code>
     * @param mh the <code>MessageHandle</code>
     * @return the <code>TransportMessage</code> to send.
     */
    protected TransportMessage createTransportMessage(ConversationMetaData md,
                                                      MessageHandle mh) {
        // Both type checks throw before the transport service is touched.
        if (! (md instanceof JasConversationMetaData)) {
            throw new IllegalArgumentException("Expected JasConversationMetaData for meta-data");
        }
        Object o = mh.getMessage();
        if (! (o instanceof Payload)) {
            throw new IllegalArgumentException("Expected Payload for message object");
        }
        TransportMessage msg = transportService.createTransportMessage();
        msg.setPayload((Payload)o);

        // Get the envelope or create a new one.
        Envelope env = msg.getEnvelope();
        // Any envelope that is not an AcrEnvelope is replaced, because initEnvelope needs that
        // type. A replaced envelope loses the entries it held.
        if ((env == null) || ! (env instanceof AcrEnvelope)) {
            env = new AcrEnvelope();
            msg.setEnvelope(env);
        }

        // Initialize the envelope based on information from the meta data.
        initEnvelope((JasConversationMetaData)md, (AcrEnvelope)env);

        return msg;
    }

    /**
     * Initialize the <code>Envelope</code> based on values of meta data.
     *
     * @param md the <code>JasConversationMetaData</code>
     * @param env the <code>Envelope</code>
     */
    protected void initEnvelope(JasConversationMetaData md, AcrEnvelope env) {

        AgentName selfAgentName = md.getSelfAgentName();
        Locator selfLocator = md.getSelfLocator();
        String selfConversationId = md.getSelfConversationId();
        Locator partnerLocator = md.getPartnerLocator();
        String partnerConversationId = md.getPartnerConversationId();

        // Direction always runs from self to partner. partnerLocator is null until the partner's
        // locator has been recorded in the meta data.
        Locator sender = selfLocator;
        Locator receiver = partnerLocator;
        String senderId = selfConversationId;
        String receiverId = partnerConversationId;

        env.setSender(sender);
        env.setReceiver(receiver);
        env.set("com.ibm.able.platform.able-envelope-displayName", selfAgentName);
        // A null ID leaves its key unset rather than stored as null. parseConversationId on the
        // receiving side then returns null.
        if (senderId != null) {
            env.set(SENDER_CONVERSATION_ID, senderId);
        }
        if (receiverId != null) {
            env.set(RECIPIENT_CONVERSATION_ID, receiverId);
        }
    }

}
