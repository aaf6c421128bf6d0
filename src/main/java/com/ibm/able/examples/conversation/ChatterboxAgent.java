package com.ibm.able.examples.conversation;

import com.ibm.able.AbleException;
import com.ibm.able.conversation.AblePlatformConversationAgent;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.agent.Locator;
import javax.agent.service.directory.AgentDescription;
import com.ibm.able.Able;

/**
 * The Chatterbox agent of ChatterboxDemo: ChatterboxAgent2 without the GUI. It starts up to
 * totalConversations "Chat3" conversations as Role1 with other "Chatterbox" agents it finds in
 * the directory, and answers as Role2; both roles use the self-answering AbleChat3Logic.
 */
public class ChatterboxAgent extends AblePlatformConversationAgent {
    /**
     * This is both the agent's registered type and the lookup value, so only agents of this type
     * become partners. ChatterboxAgent2 uses the same string, so either class can pick the other.
     */
    public static final String ABLE_AGENT_TYPE = "Chatterbox";

    /**
     * Cap on conversations this agent starts. Zero or negative means none are started.
     */
    int totalConversations = 1;
    int conversationCount = 0;
    boolean testMessageEnabled = false;
    boolean conversationEnabled = true;
    AbleChat3Logic chat3DecisionLogic = null;

    public ChatterboxAgent(String name) throws RemoteException, AbleException {
        super(name);
        setAgentType(ABLE_AGENT_TYPE);
        chat3DecisionLogic = new AbleChat3Logic(this);
    }

    public void setTotalConversations(int conversations) {
        totalConversations = conversations;
    }

    public void setTestMessageEnabled(boolean enabled) {
        testMessageEnabled = enabled;
    }

    public void setConversationEnabled(boolean enabled) {
        conversationEnabled = enabled;
    }

    /**
     * Initializes the platform agent (which loads the CP repository), then maps both Chat3 roles
     * to the decision logic.
     */
    public void init() throws AbleException {
        super.init();
        installTargetForCp("Chat3", "Role1", chat3DecisionLogic);
        installTargetForCp("Chat3", "Role2", chat3DecisionLogic);
    }

    /**
     * One cycle: run the conversations, then send a test message or start a conversation with a
     * partner if one is due. Without a partner the attempt is repeated next cycle.
     */
    public void process() throws AbleException {
        super.process();
        // While testMessageEnabled is on, no conversation is ever started. Test messages are
        // neither counted nor capped.
        boolean startConversation = !testMessageEnabled
                && conversationEnabled && (conversationCount < totalConversations);
        if (!testMessageEnabled && !startConversation)
            return;
        AgentDescription partner = selectConversationPartner();
        if (partner == null) {
            logMessage(Able.MSG_INFO, "process", "no partner found");
        }
        else if (testMessageEnabled) {
            // A partner without a locator of the preferred type gets no message, and nothing is
            // logged.
            Locator locator = getLocatorForType(partner, PREFERRED_LOCATOR_TYPE);
            if (locator != null)
                sendTransportMessage(locator, partner.getAgentName(), "Hello, partner!");
        }
        else {
            logMessage(Able.MSG_INFO, "process", "starting conversation");
            // The count goes up before startConversation, so a start that throws still uses up one
            // of totalConversations.
            conversationCount++;
            startConversation(partner, "Chat3", "Role1");
        }
    }

    /**
     * Returns a random other agent of type "Chatterbox", or null if there is none.
     */
    protected AgentDescription selectConversationPartner() {
        Vector cands = new Vector();
        try {
            AgentDescription[] found = lookUpAgent("com.ibm.able.platform.agent-type", ABLE_AGENT_TYPE);
            for (int i = 0; (found != null) && (i < found.length); i++) {
                // Skips this agent's own entry, which is registered under the same type.
                if (!myJasAgentName.equals(found[i].getAgentName()))
                    cands.add(found[i]);
            }
        }
        catch (Exception ex) {
            // A failed lookup is treated like finding nobody, and process() tries again next
            // cycle.
            logException("selectConversationPartner", ex);
        }
        if (cands.size() == 0)
            return null;
        // Math.random() is below 1, so the index stays in range. For example, 3 candidates and 0.7
        // give index 2.
        return (AgentDescription) cands.elementAt((int) (Math.random() * cands.size()));
    }
}
