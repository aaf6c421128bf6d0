// Stand-in for the agent-services API (javax.agent / org.jagent): a payload that carries one message.
package org.jagent.acr;

import javax.agent.Payload;

import org.jagent.util.SimpleJasBean;

public class AcrPayload extends SimpleJasBean implements Payload {
	public void setMessage(AcrNode message) {
		set("jas.acr.node", message);
	}

	public AcrNode getMessage() {
		return (AcrNode) get("jas.acr.node");
	}
}
