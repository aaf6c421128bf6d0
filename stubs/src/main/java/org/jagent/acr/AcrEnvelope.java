// Stand-in for the agent-services API (javax.agent / org.jagent): an envelope naming sender and receiver locators.
package org.jagent.acr;

import javax.agent.Envelope;
import javax.agent.Locator;

import org.jagent.util.SimpleJasBean;

public class AcrEnvelope extends SimpleJasBean implements Envelope {
	public static final String SENDER = "jas.acr.envelope.sender";
	public static final String RECEIVER = "jas.acr.envelope.receiver";

	public void setSender(Locator sender) {
		set(SENDER, sender);
	}

	public void setReceiver(Locator receiver) {
		set(RECEIVER, receiver);
	}

	public void addProperty(String key, AcrString value) {
		set(key, value);
	}
}
