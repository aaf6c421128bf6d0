package com.ibm.able.platform.agents;

import com.ibm.able.AbleRemoteAgent;

import java.rmi.RemoteException;

/**
 * This interface declares the methods that all FIPA-compliant agents must
 * implement. This includes FIPA-compliant out-of-the-box services.
 */
public interface FipaAgent extends AbleRemoteAgent {
    // -----------------------------------------------------------------------
    //               FIPA GENERIC LIFE-CYCLE METHODS
    // -----------------------------------------------------------------------

    /**
      * This creates and invokes this agent.
      *
      * This method will result in a transition to the 'active' state
      * and then start the actual execution of this object.
      */
    void invokeAgent() throws RemoteException;

    /**
      * This destroys and terminates the execution of this agent.
      *
      * This method will result in a transition to the
      * 'destroyed' state. Several actions will occur upon destruction.
      * First, the agents state and parameters should be saved to the
      * local disk. Second, the proper steps should be taken to
      * release all of the agent's resources.
      *
      * After destruction, the object can no longer be used or
      * expected to be in a consistent state.
      */
    void destroyAgent() throws RemoteException;

    /**
      * This quits and exits from this agent.
      *
      * This method will result in a transition to the 'quit'
      * state. Several actions will occur upon destruction. First,
      * the agents state and parameters should be saved to the local
      * disk. Second, the proper steps should be taken to release
      * all of the agent's resources.
      *
      * After the quit() method has been called, no other methods
      * should be called on this agent.
      */
    void quitAgent() throws RemoteException;

    /**
      * This suspends this agent, bringing down it's execution partially
      * and temporarily. This method will result in a transition to
      * the 'suspended' state.
      */
    void suspendAgent() throws RemoteException;

    /**
      * This resumes the agent's execution and continue. This method
      * will transition from the 'suspended' state to the
      * 'active' state, unless the agent was in a stronger
      * suspended state, such as 'idle'.
      */
    void resumeAgent() throws RemoteException;

    /**
      * This puts the agent in a completely passive 'idle' state.
      * In this state, the agent is completely and almost totally suspended.
      *
      * The transition to the 'idle' state depends upon the
      * current state of the agent. The transition must be handled
      * as follows:
      *
      * If the current state is 'active', the agent execution
      * must be partially and temporarily brought down,
      * and the agent state moved to the 'idle' state.
      *
      * If the current state is 'suspended', then no action is
      * required except for setting the current state, in
      * order to further suspend execution.
      */
    void waitAgent() throws RemoteException;

    /**
      * This moves an agent from the temporary suspended state
      * to the active state, even though the agent might be in
      * a stronger suspended state such as the 'idle' state.
      */
    void wakeUpAgent() throws RemoteException;

    /**
      * This should move an agent from one place to another, both at
      * execution time and with a new, alias name for the agent to use
      * from now on.
      */
    void moveAgent() throws RemoteException;

    /**
      * This method actually executes an arbitrary task and
      * encapsulates it completely from an agent.
      */
    void executeAgent() throws RemoteException;

    // -----------------------------------------------------------------------
    //                     FULLY COMPLIANT FIPA AGENT
    // -----------------------------------------------------------------------

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgAcceptProposal(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgAgree(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgCancel(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgCfp(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgConfirm(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgDisconfirm(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgFailure(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgInform(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgInformIf(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgInformRef(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgNotUnderstood(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgPropose(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgQueryIf(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgQueryRef(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgRefuse(FipaAclMessage message) throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgRejectProposal(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgRequest(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgRequestWhen(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgRequestWhenever(FipaAclMessage message)
        throws RemoteException;

    /**
     * This processes and handles FIPA ACL messages of the given type.
     *
     * @param message com.ibm.able.platform.agents.FipaAclMessage The Fipa message to process.
     */
    void msgSubscribe(FipaAclMessage message)
        throws RemoteException;
}
