package com.ibm.able.conversation;

import com.ibm.able.AbleBean;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationException;
import com.ibm.conversation.ConversationManager;
import com.ibm.conversation.ConversationMetaData;
import com.ibm.conversation.DecisionDataHandle;
import com.ibm.conversation.base.BasicDecisionDataHandle;
import com.ibm.conversation.jas.JasConversationMetaData;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.agent.AgentName;
import javax.agent.Locator;
import com.ibm.able.Able;

public class AblePlatformConversationSetupLogic extends AbleOwned {
    
    /**
     * Pairs a root policy name with the role this agent plays in it. rootPolicies holds one of
     * these per conversation ID.
     */
    private class PolicyInfo {
        public String policyName = null;
        public String selfRole = null;
        public PolicyInfo (String policyName, String selfRole) {
            this.policyName = policyName;
            this.selfRole = selfRole;
        }
    }
    
    /**
     * <code>Hashtable</code> mapping conversation IDs to root policy roles.
     */
  Hashtable rootPolicies = null;
  ConversationManager conversationManager = null;
    /**
     * The constructor.
     */
    public AblePlatformConversationSetupLogic() {
        // Every constructor creates the map, so lookups never see a null table.
        // conversationManager can stay null until it is set; until then policies count as
        // unsupported and no partner role is found.
        rootPolicies = new Hashtable();
    }

    /**
     * Construct an <code>AblePlatformConversationSetupLogic</code>.
     *
     * @param owner the owning platform bean
     */
    public AblePlatformConversationSetupLogic(AbleBean owner) {
        super(owner);
        rootPolicies = new Hashtable();
    }

    /**
     * Construct an <code>AblePlatformConversationSetupLogic</code>.
     *
     * @param owner the owning platform bean
     * @param conversationManager the conversation manager
     */
    public AblePlatformConversationSetupLogic(AbleBean owner, ConversationManager conversationManager) {
        super(owner);
        rootPolicies = new Hashtable();
        this.conversationManager = conversationManager;
    }

	public ConversationManager getConversationManager() {
		return conversationManager;
	}

	public void setConversationManager(ConversationManager conversationManager) {
		this.conversationManager = conversationManager;
	}

	/**
	 * Platform specific method to return the role of the partner agent.
	 * @param conversationId  the conversation identifier
	 * @return the role the partner agent is playing in this conversation
	 */
	 public String getRootPartnerRole(String conversationId) {
		// The partner role is worked out here rather than stored: it is the first role of the
		// policy that differs from selfRole. With roles {"Caller", "Responder"} and selfRole
		// "Caller", the result is "Responder". The result is null when there is no entry, no
		// manager, or no other role. With more than two roles, the answer depends on the
		// collection's iteration order.
		PolicyInfo pi = (PolicyInfo) rootPolicies.get(conversationId);
		if (pi != null) {
			if (pi.selfRole != null && conversationManager != null) {
			Collection cc = conversationManager.getConversationPolicyHandlerFactory().getRoles(pi.policyName);
			for (Iterator it = cc.iterator(); it.hasNext();) {
				String role = (String)it.next();
				if (! pi.selfRole.equals(role)) {
					return role;
				}
			}
			}
		}
	    return null;
	}

  /**
   * Platform specific method to get the role played by this agent in the root
   * policy of a conversation.
   * @param conversationId  the conversation identifier
   * @return the role played by this agent in the root policy of the conversation
   */
     public String getRootSelfRole(String conversationId) {
		PolicyInfo pi = (PolicyInfo) rootPolicies.get(conversationId);
		if (pi != null) {
	    		return pi.selfRole;
		}
	 return null;
	}

	/**
	 * Get the name of the conversation policy implmented by the single module
	 *  implementing an enclosing custom conversation. Return null if enclosed by half modules.
	 * @param conversationId  the conversation identifier
	 * @return the root policy name
	 */
       public String getRootPolicyName(String conversationId) {
		PolicyInfo pi = (PolicyInfo) rootPolicies.get(conversationId);
		if (pi != null) {
        	return pi.policyName;
		}
        return null;
    }
   
	/**
	 * Set the root policy for the conversation identified by conversationId.
	 * @param conversationId the conversationId
	 * @param policyName the policy name
	 * @param selfRole the role being played by this agent in the policy
	 */
      public void setRootPolicy(String conversationId, String policyName, String selfRole) {
          // The pair is checked before it is stored, so an unsupported pair never enters the map.
          // Storing again under the same ID replaces the earlier entry. Hashtable throws
          // NullPointerException for a null conversationId.
          if (! isPolicySupported(policyName, selfRole)) {
              throw new IllegalArgumentException("Policy \"" + 
                  policyName + "\" role \"" + selfRole + "\" not supported.");
              }
              PolicyInfo pi = new PolicyInfo(policyName, selfRole);
              rootPolicies.put(conversationId, pi);
          }

    /**
     * Platform specific method for checking whether a policy and role are 
     * supported by the conversation system. A conversation gets started by
     * requesting to start a conversation for a specific policy role. The agent
     * on the other side will either accept or refuse the conversation.
     * @param policyName the name of the policy
     * @param role The role of this agent in the policy
     * @return true if the policy and role are supported
     */
    public boolean isPolicySupported(String policyName, String role) {
        // Without a manager this always returns false, so setRootPolicy throws and start refuses.
        if (conversationManager == null)
            return false;
        else
        return conversationManager.getConversationPolicyHandlerFactory().isPolicySupported(policyName,role);
    }

    /**
     * Test whether a policy specified in a partner context and role reverses 
     * our notion of the root policy or matches our root policy.
     *
     * @param conversationId the conversation identifier
     * @param policyName the name of the partner policy
     * @param partnerRole the role the partner is citing in the policy
     * @return true iff the conversation is using that policy in reverse
     */
    public boolean isValidPartnerPolicy(String conversationId,
                                        String policyName,
                                        String partnerRole) {
        // True only when the partner cites our root policy by name and claims the role we derive
        // for it, the one other than ours. A missing entry or null arguments give false.
        String pp = getRootPolicyName(conversationId);
        String pr = getRootPartnerRole(conversationId);
        if ((pp != null) && pp.equals(policyName) && (pr != null) && pr.equals(partnerRole))
            return true;
        else
            return false;
    }

    /**
     * Starts the conversation.
     *
     * @param conv   the <code>Conversation</code>
     * @param initDD the <code>DecisionDataHandle</code>
     */
    public void start(Conversation conv, DecisionDataHandle initDD) {
        // setRootPolicy must already have run for conv.getConversationId(); otherwise start throws
        // before any decision is sent.
        ConversationMetaData md = conv.getMetaData();
        AgentName selfAgentName;
        Locator selfLocator;
        String selfConversationId,rootPolicy,selfRole,partnerRole;
        if (! (md instanceof JasConversationMetaData)) {
            String m = "Expected JAS meta-data in conversation.";
            logMessage(Able.MSG_ERROR, "start", m);
            throw new IllegalArgumentException(m);
        }
        JasConversationMetaData mdj = (JasConversationMetaData)md;
        selfConversationId = mdj.getSelfConversationId();
        selfAgentName = mdj.getSelfAgentName();
        selfLocator = mdj.getSelfLocator();
	String convId = conv.getConversationId();
	rootPolicy = this.getRootPolicyName(convId);
	selfRole = this.getRootSelfRole(convId);
	partnerRole = this.getRootPartnerRole(convId);
	if (rootPolicy == null) {
	    String m = "No root policy for convId \"" + convId + "\"";
            logMessage (Able.MSG_ERROR, "start", m);
	    throw new IllegalArgumentException(m);
	}
	if (selfRole == null) {
	    String m = "No root policy requestor role for convId \"" + 
		convId + "\"";
            logMessage (Able.MSG_ERROR, "start", m);
	    throw new IllegalArgumentException(m);
	}
	// The manager can be replaced through setConversationManager after the entry was stored, so
	// support is checked again here.
	if (! isPolicySupported(rootPolicy, selfRole)) {
	    String m = "Policy \"" + rootPolicy + "\" role \"" + 
		selfRole + "\" not supported.";
            logMessage (Able.MSG_ERROR, "start", m);
	    throw new IllegalArgumentException(m);
	}
	
        String decisionName = "requestConversation";
        // Slot order is what conversationRequested reads: 0 conversation ID, 1 agent name, 2
        // locator, 3 policy, 4 requestor role, 5 acceptor role. partnerRole may be null when the
        // policy has no role other than ours.
        Object[] decisionArgs = new Object[6];
        decisionArgs[0] = selfConversationId;
        decisionArgs[1] = selfAgentName;
        decisionArgs[2] = selfLocator;
	decisionArgs[3] = rootPolicy;
	decisionArgs[4] = selfRole;
	decisionArgs[5] = partnerRole;

        DecisionDataHandle ddh = new BasicDecisionDataHandle();
        ddh.setName (decisionName);
        ddh.setArgs(decisionArgs);
        logMessage (Able.MSG_INFO, "start", "Opening conversation. rootPolicy=" + rootPolicy + " selfRole=" + selfRole + " partnerRole=" + partnerRole);

        // A ConversationException is only logged; start still returns normally.
        try {
            conv.processDecision(ddh);
        } catch (ConversationException ce) {
            logException("start", ce);
        }
    }
    
    /**
     * Handles inbound require conversation messages in a conversation profile
     *
     * @param conv the <code>Conversation<code> 
     * @param requireConvDD the <code>DecisionDataHandle</code>
     */
    public void conversationRequested(Conversation conv, DecisionDataHandle requireConvDD) {
 	logMessage (Able.MSG_INFO, "conversationRequested", "");
        String proposedPartnerConvId;
        String proposedRootPolicyName, proposedRequestorRole, proposedAcceptorRole;
        AgentName partnerAgentName;
        Locator partnerLocator;
        Object[] args;

        proposedPartnerConvId = null;
        partnerAgentName = null;
        partnerLocator = null;
        proposedRootPolicyName = null;
        proposedRequestorRole = null;
        proposedAcceptorRole = null;
        
        // Extract information from the requireConvDD.
        args = requireConvDD.getArgs();
        try {
            proposedPartnerConvId = (String)args[0];
            partnerAgentName = (AgentName)args[1];
            partnerLocator = (Locator)args[2];
            proposedRootPolicyName = (String) args[3];
            proposedRequestorRole = (String) args[4];
            proposedAcceptorRole = (String) args[5];
        } catch (Exception e) {
            logException("conversationRequested", e);
        }

        // Make some of the details obtained above available to the conversation state     
        ConversationMetaData md = conv.getMetaData();
        if (! (md instanceof JasConversationMetaData)) {
            String m = "Expected JAS meta-data in conversation.";
            logMessage(Able.MSG_ERROR, "conversationRequested", m);
            throw new IllegalArgumentException(m);
        }
        JasConversationMetaData mdj = (JasConversationMetaData)md;
        // Partner details are recorded before the decision, so an envelope built from this meta
        // data is addressed back to the requester.
        mdj.setPartnerConversationId(proposedPartnerConvId);
        mdj.setPartnerAgentName(partnerAgentName);
        mdj.setPartnerLocator(partnerLocator);

        String decisionName = null;
	String refusalReason = null;
        boolean accepted = true;

        // And then we need to decide if we want to converse with this partner
        // and then fire the result.
	if (! isPolicySupported(proposedRootPolicyName, proposedAcceptorRole)) {
	    accepted = false;
	    refusalReason = "Policy not supported";
	} else {
      accepted = decideAcceptance(partnerAgentName,
                                    partnerLocator,
                                    proposedRootPolicyName,
                                    proposedAcceptorRole);
	  if (! accepted) 
	      refusalReason="Chose not to converse";
        }
        if (accepted) {
            String selfConvId = mdj.getSelfConversationId();
            AgentName selfAgentName = mdj.getSelfAgentName();
            Locator selfLocator = mdj.getSelfLocator();
            // Run acceptConversation().
            decisionName = "acceptConversation";
            // The reply keeps the request's slot layout, with our own ID, name and locator in
            // slots 0 to 2. callerConversationAccepted reads it at the same positions.
            args = new Object[] {selfConvId, // Proposed conversation id.
                                 selfAgentName, // Our agent name
                                 selfLocator, // Our locator
                                 // Proposed root policy name
                                 proposedRootPolicyName,
                                 proposedRequestorRole,
                                 proposedAcceptorRole
                                };
        } else {
            // Run refuse().
            decisionName = "refuse";
            // A refusal carries only the reason string.
            args = new Object[]{refusalReason};
        }
        DecisionDataHandle ddh = new BasicDecisionDataHandle();
        ddh.setName(decisionName);
        ddh.setArgs(args);
        try {
           conv.processDecision(ddh);
        } catch (ConversationException ce) {
            logException ("conversationRequested", ce);
        }
          // The entry is stored with this agent as acceptor after the decision, whether it was
          // accepted or refused. When the refusal was for an unsupported policy, setRootPolicy
          // throws IllegalArgumentException here, after the refusal was already processed.
          setRootPolicy( conv.getConversationId(), proposedRootPolicyName, proposedAcceptorRole );
    }
    
    /**
     * Method running upon receipt of a conversation acceptance by *this* 
     * conversation.
     *
     * @param conv the <code>Conversation<code> 
     * @param acceptDD  the <code>DecisionDataHandle</code>
     */
    public void conversationAccepted (Conversation conv, DecisionDataHandle acceptDD) {
	logMessage (Able.MSG_INFO, "conversationAccepted", "start");
	// Dispatch is by the active role. Roles other than "Caller" and "Responder" are ignored, and a
	// null role throws NullPointerException.
	String conversationRole = conv.getActivePolicyRole();
	logMessage (Able.MSG_INFO, "conversationAccepted", 
	    "selfRole=" + conversationRole);
	if (conversationRole.equals("Caller")) {
	    callerConversationAccepted(conv, acceptDD);
	} else if (conversationRole.equals("Responder")) {
	    responderConversationAccepted(conv, acceptDD);
	}
    }

    /**
     * Method running upon receipt of a conversation acceptance by *this* 
     * conversation.
     *
     * @param conv the <code>Conversation<code> 
     * @param acceptDD  the <code>DecisionDataHandle</code>
     */
    protected void callerConversationAccepted (Conversation conv, 
	DecisionDataHandle acceptDD) {

	Object[] args;
        String partnerConvId;
        AgentName partnerAgentName;
        Locator partnerLocator;
        String proposedRootPolicy;
        String proposedAcceptorRole;
        
        partnerConvId = null;
        partnerAgentName = null;
        partnerLocator = null;
        proposedRootPolicy = null;
        proposedAcceptorRole = null;
        
        // Pull out details.
        args = acceptDD.getArgs();
        // Reads the acceptance built by conversationRequested. Slot 4, the requestor role, is
        // skipped; slot 5 is the role the partner took.
        try {
            partnerConvId = (String)args[0];
            partnerAgentName = (AgentName)args[1];
            partnerLocator = (Locator)args[2];
            proposedRootPolicy = (String)args[3];
            proposedAcceptorRole = (String)args[5];
        } catch (Exception e) {
            logException("conversationAccepted", e);
        }
        
        ConversationMetaData md = conv.getMetaData();
        if (! (md instanceof JasConversationMetaData)) {
            String m = "Expected JAS meta-data in conversation.";
            logMessage(Able.MSG_ERROR, "conversationRequested", m);
            throw new IllegalArgumentException(m);
        }
        JasConversationMetaData mdj = (JasConversationMetaData)md;
        mdj.setPartnerConversationId(partnerConvId);
        mdj.setPartnerAgentName(partnerAgentName);
        mdj.setPartnerLocator(partnerLocator);

        // The root policy is set and the conversation started only when the partner's policy and
        // role mirror the stored entry. On a mismatch it is only logged, and the conversation is
        // not started.
        if (!isValidPartnerPolicy(conv.getConversationId(), proposedRootPolicy, proposedAcceptorRole)) {
            logMessage(Able.MSG_INFO, "conversationRequested", "Partner policy doesn't match! proposedRootPolicy=" +
                proposedRootPolicy + " proposedAcceptorRole=" + proposedAcceptorRole);
            } else {
	    conv.setRootPolicy(getRootPolicyName(conv.getConversationId()), 
		getRootSelfRole(conv.getConversationId()));
            conv.start();
        }
	}

    /**
     * Method running upon receipt of a conversation acceptance by *this* 
     * conversation.
     *
     * @param conv the <code>Conversation<code> 
     * @param acceptDD  the <code>DecisionDataHandle</code>
     */
    protected void responderConversationAccepted (Conversation conv, 
	DecisionDataHandle acceptDD) {

	
	// Nothing in acceptDD is checked on this side. The entry stored by conversationRequested
	// supplies the policy and role.
	conv.setRootPolicy(getRootPolicyName(conv.getConversationId()), 
	    getRootSelfRole(conv.getConversationId()));
        conv.start();
    }

    /**
     * Method called upon completion of the conversation.
     * @param conv the <code>Conversation<code> 
     * @param finiDD  the <code>DecisionDataHandle</code>
     */
    public void conversationOver(Conversation conv, DecisionDataHandle finiDD) {
 	logMessage (Able.MSG_INFO, "conversationOver", "");
    }

    /**
     * Return a decision on accepting or rejecting the partner.
     *
     * @param partnerAgentName
     * @param partnerLocator
     */
    public boolean decideAcceptance(AgentName partnerAgentName, Locator partnerLocator,
                                 String policyName, String policyRole) {
      // Always accept for now.
        return true;
    }
                                 
}
