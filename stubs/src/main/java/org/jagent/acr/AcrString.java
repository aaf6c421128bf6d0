// Stand-in for the agent-services API (javax.agent / org.jagent): a message node that carries a string.
package org.jagent.acr;

public class AcrString extends AcrNode {
	public AcrString(String string) {
		set("jas.acr.string", string);
	}

	public String getString() {
		return (String) get("jas.acr.string");
	}
}
