// Stand-in for the agent-services API (javax.agent / org.jagent): a node of an agent communication message.
package org.jagent.acr;

import org.jagent.util.SimpleJasBean;

public abstract class AcrNode extends SimpleJasBean {
}
