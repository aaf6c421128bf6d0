// Stand-in for the agent-services API (javax.agent / org.jagent): a message node that carries any object.
package org.jagent.acr;

public class AcrObject extends AcrNode {
	public AcrObject(Object object) {
		set("jas.acr.object", object);
	}

	public Object getObject() {
		return get("jas.acr.object");
	}
}
