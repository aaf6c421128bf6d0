package com.ibm.able.examples.conversation;

import com.ibm.able.AbleException;
import com.ibm.able.conversation.AblePlatformConversationAgent;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.service.directory.AgentDescription;
import com.ibm.able.Able;

/**
 * An agent that starts "Chat3" conversations as Role1 and can also answer as Role2, since both
 * roles map to the same GUI decision logic. Partners are found by agent type, so only other
 * "Chatterbox" agents are ever chosen.
 */
public class ChatterboxAgent2 extends AblePlatformConversationAgent {
    public static final String ABLE_AGENT_TYPE = "Chatterbox";
    /**
     * Upper bound on conversations this agent starts; once conversationCount reaches it, no more
     * are started. Zero or a negative value means none are ever started.
     */
    int totalConversations = 1;
    int conversationCount = 0;
    boolean testMessageEnabled = false;
    boolean conversationEnabled = true;

    /**
     * This is the only constructor for the ChatterboxAgent2...it must call the
     * super class constructor with the name of this agent.
     */
    public ChatterboxAgent2(String name) throws java.rmi.RemoteException,
            AbleException {

        // Must call super constructor with name of agent
        super(name);

        // set the agent type
        this.setAgentType(ABLE_AGENT_TYPE);

        // NOTE: We need to create any conversation policy handlers that we want
        // our agent to understand here. The policy roles are mapped to them
        // in the init method.
        chat3DecisionLogic = new AbleChat3GuiLogic(this);

    }

    /**
     * This method returns the current number of conversations to conduct.
     */
    public int getTotalConversations() {
        return totalConversations;
    }

    /**
     * This method sets the current number of conversations to conduct.
     */
    public void setTotalConversations(int conversations) {
        totalConversations = conversations;
        return;
    }

    /**
     * This method returns the current state of whether to initiate a conversation.
     */
    public boolean isConversationEnabled() {
        return conversationEnabled;
    }

    /**
     * This method returns the current state of whether to send a test message.
     */
    public boolean isTestMessageEnabled() {
        return testMessageEnabled;
    }

    /**
     * This method sets the current state of whether to initiate a conversation.
     */
    public void setConversationEnabled(boolean enabled) {
        conversationEnabled = enabled;
        return;
    }

    /**
     * This method sets the current state of whether to send a test message.
     */
    public void setTestMessageEnabled(boolean enabled) {
        testMessageEnabled = enabled;
        return;
    }

    //NOTE:this is the conversation logic for GUI Demo2
    AbleChat3GuiLogic chat3DecisionLogic = null;

    /**
     * This method is called to initialize the agent...the agent must call the
     * superclass initialization method and then map the roles of the
     * conversation policies it needs to its decision logic.
     */
    public void init() throws AbleException {

        // The superclass must finish its setup before the roles are installed, because the CP list
        // and installTargetForCp depend on the loaded policies.
        super.init();

        // NOTE: it is best to call the superclass initialization method
        // first followed by your own customizations to be sure that the
        // super class configuration is completed first...

        getLogger().text(Able.MSG_INFO, this, "init", "["
                + getName()
                + "] CPs loaded: "
                + listKnownCpNames());

        // Map the conversation policy roles to their decision logic...
        super.installTargetForCp("Chat3",
                "Role1",
                chat3DecisionLogic);

        // Role2 goes to the same logic object as Role1, so this agent can both start and answer
        // Chat3 conversations.
        super.installTargetForCp("Chat3",
                "Role2",
                chat3DecisionLogic);
    }

    /**
     * This is the 'process'/'continue' method for the agent...should be called in
     * an infinite loop on a separate thread but we're not making separate threads
     * here.
     */
    public void process() throws AbleException {
        //
        // NOTE: when overriding this method, call the super method before
        // doing any processing.
        //
        super.process();

        //need to determine what to do...
        boolean sendTestMessageFlag = decideToSendTestMessage();

        // A test message takes priority: when one is due, starting a conversation is not even
        // considered in this cycle.
        boolean startConversationFlag = false;

        if (!sendTestMessageFlag)
            startConversationFlag = decideToStartConversation();

        if (startConversationFlag)
            logMessage(Able.MSG_INFO,
                    "process",
                    "decided to start conversation");
        else if (sendTestMessageFlag)
            logMessage(Able.MSG_INFO,
                    "process",
                    "decided to send test message");

        AgentDescription partner = null;
        if (sendTestMessageFlag || startConversationFlag) {
            //need a partner if we decided to either send test message
            //or start a conversation...
            partner = selectConversationPartner();

            if (partner == null)
                logMessage(Able.MSG_INFO,
                        "process",
                        "no partner found");
        }

        // With no partner nothing is sent, and the conversation count is left alone, so the
        // attempt is retried on the next process() call.
        if (sendTestMessageFlag && (partner != null)) {
            logMessage(Able.MSG_INFO, "process", "sending test message");
            sendTestMessage(partner);
        }
        else
            if (startConversationFlag && (partner != null)) {
                logMessage(Able.MSG_INFO, "process", "starting conversation");

                //bump the conversation count
                conversationCount++;

                //and start a conversation
                startConversation(
                        partner,
                        "Chat3",
                        "Role1");
            }
    }// process()

    protected boolean decideToSendTestMessage() {
        //should be based on rules that decide whether to send a test message
        //or not...for now we'll just look at a flag...
        return testMessageEnabled;
    }// decideToSendTestMessage()

    /**
     * For example, with totalConversations 2 this returns conversationEnabled on the first two
     * starts and false from then on. Only starts that found a partner increment the count.
     */
    protected boolean decideToStartConversation() {
        //should be based on rules that decide whether to start a conversation
        //or not...

        //if we have not reached the total conversations quota yet then look
        //at the flag to see if we send one...
        if (conversationCount < totalConversations)
            return conversationEnabled;
        else
            return false;

    }// decideToStartConversation()

    /**
     * Returns a random agent of the same type other than this one, or null when the lookup fails
     * or finds no other agent.
     */
    protected AgentDescription selectConversationPartner() {
        AgentDescription[] descriptions = null;
        String key = "com.ibm.able.platform.agent-type";
        String val = ChatterboxAgent2.ABLE_AGENT_TYPE;

        //first determine who we can talk with...
        try {
            descriptions = lookUpAgent(key, val);
        }
        catch (Exception ex) {
            // A failed lookup is only logged; descriptions stays null and the method returns null.
            logException("selectConversationPartner", ex);
        }

        //then select one (crudely) if there is one or more...
        AgentDescription description = null;

        if ((descriptions != null) && (descriptions.length > 0)) {
            //do not select ourselves!
            Vector cands = new Vector();

            //add candidates, unless it's us.
            for (int i = 0; i < descriptions.length; i++) {
                // The agent's own entry is registered under the same type, so it has to be
                // excluded or it could pick itself.
                if (!myJasAgentName.equals(descriptions[i].getAgentName()))
                    cands.add(descriptions[i]);
            }// for

            //if there's more than one, randomly choose one of those found
            if (cands.size() > 0)
                description = (AgentDescription) cands.elementAt((int) (Math.random()
                * cands.size()));
        }// if

        return description;
    }// selectConversationPartner()

    protected void sendTestMessage(AgentDescription description) {
        // OK, need three things: the RMI locator, the AgentName reference, and the
        // text String
        //AgentName
        AgentName name = description.getAgentName();
        //TransportLocator for that AgentName
        Locator locator = getLocatorForType(description, "rmi");
        //TEST MESSAGE:
        String msg = "Hello, partner!";

        // If the partner has no "rmi" locator, the message is silently dropped.
        if (locator != null) {
            try {
                sendTransportMessage(locator, name, msg);
            }
            catch (Exception ex) {
                logException("sendTestMessage", ex);
            }
        }
    }// sendTestMessage()

    /**
     * A convenience method...lists all the CPs currently loaded as a String.
     */
    public String listKnownCpNames() {
        // get the conversation policy collection...
        java.util.Collection col = super.conversationManager.getConversationPolicyHandlerFactory().getPolicyNames();
        // Names are separated by single spaces with no trailing space; an empty collection gives
        // "".
        Iterator it = col.iterator();
        StringBuffer sb = new StringBuffer();
        String space = " ";
        while (it.hasNext()) {
            sb.append((String) it.next());
            if (it.hasNext())
                sb.append(space);
        }
        return sb.toString();
    }
}
