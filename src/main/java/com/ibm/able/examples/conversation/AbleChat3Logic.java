package com.ibm.able.examples.conversation;

import com.ibm.able.AbleBean;
import com.ibm.able.conversation.AbleOwned;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationException;
import com.ibm.conversation.DecisionDataHandle;
import com.ibm.able.Able;

/**
 * Decision logic for the "Chat3" conversation policy that answers by itself: one public method
 * per callback of the policy, each taking (Conversation, DecisionDataHandle). Role1 gets start
 * and replyReceived, Role2 gets helloReceived and done. A decision is answered by naming the
 * transition to take and its one text argument.
 */
public class AbleChat3Logic extends AbleOwned {

    public AbleChat3Logic(AbleBean agent) {
        super(agent);
    }

    /** Role1 opens the chat. */
    public void start(Conversation conv, DecisionDataHandle dd) {
        answer(conv, dd, "sayHello", "Hello, partner!");
    }

    /** Role2 got the greeting and replies. */
    public void helloReceived(Conversation conv, DecisionDataHandle dd) {
        // getArg(0) is the text heard with the greeting.
        answer(conv, dd, "sayReply", "Hello! You said: " + dd.getArg(0));
    }

    /** Role1 got the reply and ends the chat. */
    public void replyReceived(Conversation conv, DecisionDataHandle dd) {
        answer(conv, dd, "sayGoodbye", "Goodbye.");
    }

    /** Role2 got the goodbye; the policy ends here. */
    public void done(Conversation conv, DecisionDataHandle dd) {
        logMessage(Able.MSG_INFO, "done", "conversation " + conv.getConversationId() + " heard: " + dd.getArg(0));
    }

    /**
     * Takes the named transition with one text argument.
     */
    protected void answer(Conversation conv, DecisionDataHandle dd, String transition, String text) {
        // Logged under the incoming decision name, before the handle is renamed below.
        logMessage(Able.MSG_INFO, dd.getName(), "conversation " + conv.getConversationId() + " says: " + text);
        // The same handle is reused: it is renamed to the transition and its arguments are
        // replaced by the one text.
        dd.setName(transition);
        dd.setArgs(new Object[] { text });
        try {
            conv.processDecision(dd);
        }
        catch (ConversationException ex) {
            // A refused decision is only logged, now under the transition name; the caller gets no
            // exception.
            logException(dd.getName(), ex);
        }
    }
}
