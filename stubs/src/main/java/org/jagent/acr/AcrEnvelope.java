// Stand-in for the agent-services API (javax.agent / org.jagent): an envelope naming sender and receiver locators.
package org.jagent.acr;

import javax.agent.Envelope;
import javax.agent.Locator;

import org.jagent.util.SimpleJasBean;

public class AcrEnvelope extends SimpleJasBean implements Envelope {
	private Locator sender;
	private Locator receiver;

	public void setSender(Locator sender) {
		this.sender = sender;
	}

	public void setReceiver(Locator receiver) {
		this.receiver = receiver;
	}

	public void addProperty(String key, AcrString value) {
		set(key, value);
	}
}
