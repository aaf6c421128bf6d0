// Stand-in for the agent-services API (javax.agent / org.jagent): an agent communication language message.
package org.jagent.acr;

import java.util.Vector;

public class AclMessage extends AcrNode {
	private String performative;
	private AcrAgentName sender;
	private final Vector receivers = new Vector();

	public void setPerformative(String performative) {
		this.performative = performative;
	}

	public void setSender(AcrAgentName sender) {
		this.sender = sender;
	}

	public void addReceiver(AcrAgentName receiver) {
		receivers.addElement(receiver);
	}

	public void setContent(AcrNode content) {
		set("org.fipa.acl.content", content);
	}

	public void setContent(String content) {
		setContent(new AcrString(content));
	}

	public AcrNode getContent() {
		return (AcrNode) get("org.fipa.acl.content");
	}
}
