// Stand-in for the agent-services API (javax.agent / org.jagent): visits a bean.
package javax.agent;

public interface JasBeanVisitor {
	void visit(JasBean bean);
}
