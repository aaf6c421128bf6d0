package com.ibm.able.platform.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleRemoteAgent;
import com.ibm.able.platform.Platform;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The agent communication channel. It forwards ACL messages and event
 * routes to the agents registered with the AMS.
 */
public class FipaAccAgentAppl
    extends FipaAgentDefaultAgent implements FipaAccAgent {
    /**
     * Serialized form identifier. Changing it makes earlier serialized agents incompatible.
     */
    final static long serialVersionUID = 1999020800000000001L;

    FipaAmsAgent myAms = null;

    public FipaAccAgentAppl()
        throws RemoteException {
        super("Able_FipaAccAgent", Able.NlsMsg(5000));
    }

    /**
     * Forwards an ACL message to its receivers. An AbleEvent carried as
     * content is forwarded as is; otherwise the message is wrapped in an
     * event naming the method for its message type.
     */
    public void forward(FipaAclMessage msg)
        throws RemoteException {

        Vector receivers = null;
        int t;
        Object msgPayload = null;
        String methodName = "";

        receivers = msg.getReceiver();
        t = msg.getMessageType();
        msgPayload = msg.getContent();
        // Content that is already an AbleEvent is passed through unchanged, so receivers get that
        // original event and not a new one named after the message type.
        if (msgPayload instanceof AbleEvent)
            forwardRoute(receivers, (AbleEvent)msgPayload);
        else {
            // The method name comes from the message type code, and the new event carries the
            // whole ACL message, not just its content.
            methodName = Fipa.MessageTypeMethod(t);
            forwardRoute(
                receivers,
                new AbleEvent(this, msg, methodName, true));
        }

        return;
    }

    /**
     * The string form of forward does nothing.
     */
    public void forward(java.lang.String msg)
        throws RemoteException {
    }

    /**
     * Initialize the agent by doing the following:
     *   Calling super()
     *   Disable data flow firing mechanism
     *   Disable timer-based event firing mechanism
     *   Enable inter-agent event routing
     *   Start the event routing thread
     *   Call rmiRebind to make the agent visible
     *   Call registerWithAms to register the agent with the AMS
     *   Call initDfCreate to register with the DF and created if necessary
     *
     * @throws AbleException Is thrown if the agent cannot be made available
     */
    public void init() throws AbleException {
        try {
            initAcc();
        } catch (RemoteException e) {
            // The core's init throws AbleException only
            throw (e instanceof AbleException) ? (AbleException) e : new AbleException(clsNm() + ".init(): " + e, e);
        }
    }

    private void initAcc() throws RemoteException {
        // Call superclass
        super.init();

        // We don't do any DataFlow
        this.setDataFlowEnabled(false);

        // We don't do any time-based events
        this.setTimerEventProcessingEnabled(false);

        // We do handle event routes
        this.setAbleEventProcessingEnabled(Able.ProcessingEnabled_PostingEnabled);

        // Start the event loop
        this.startEnabledEventProcessing();

        // Rebind the agent to the RMI registry and make it available remotely
        this.rmiRebind();

        debugTrace("init(): Agent made distributed.");

        // Register ourselves with the AMS
        myAmsAd.setAgentName(this.getAgentName());
        // The AMS description must be complete before registerWithAms runs below. The reference to
        // this object is what lets forwardRoute in other ACCs reach this one.
        myAmsAd.setAddress(this.getAgentAddr());
        myAmsAd.setApState(this.getState());
        myAmsAd.setOwnership("IBM-Corporation");
        myAmsAd.setSignature("Sig9F3Deg7gGzIl");
        myAmsAd.setClassName(clsNm());
        myAmsAd.setHostName(this.getAgentHost());
        myAmsAd.setReference(this);

        // Do actual AMS registration
        debugTrace("init(): Registering with AMS.");
        // myAms is set only here, and forwardRoute looks up every receiver through it, so routing
        // an event before init reaches this line finds no AMS to search.
        myAms = this.registerWithAms();

        // Handle our DF registration
        debugTrace("init(): Calling DF handler.");
        this.initDfCreate();

        return;
    }

    /**
     * Helper routine to ensure registration with the DF. It starts by pulling
     * the default DF location from the Able preferences. It then tries to
     * look up the DF at that location. If it's not found, it creates it at
     * that location and initializes it. Finally, it registers the ACC with the DF.
     *
     */
    private void initDfCreate()
        throws RemoteException {

        FipaDfAgent dfPointer = null;
        String dfLoc = Platform.Preferences.getDfLocation();
        String dfUrl = Able.AgentName("Able_FipaDfAgent", dfLoc);
        String dfTypeStr = "com.ibm.able.platform.agents.FipaDfAgentAppl";
        Object[] dfParameters = null;
        FipaServiceDescription svc = null;

        // See if the DF is already running on the configured host
        try {
            debugTrace("init(): Looking up DF.");
            dfPointer = (FipaDfAgent) Naming.lookup(dfUrl);
        } catch (MalformedURLException e) {
            debugTrace(
                "init(): DF URL <"
                    + dfUrl
                    + "> is invalid.");
            throw new AbleException(
                clsNm()
                    + ".initDfCreate(): "
                    + Able.NlsMsg(2005, new Object[]{dfUrl, dfLoc}),
                e);
        } catch (NotBoundException e) {
            debugTrace("init(): DF not bound. Creating DF.");

            // We gotta create one
            dfPointer =
                (FipaDfAgent) Platform.getObjectOn(dfLoc, dfTypeStr, null);

            // Don't forget to initialize the agent
            dfPointer.init();
        }

        // Prepare to register with the DF
        svc = new FipaServiceDescription();

        svc.setServiceName("fipa-acc");
        svc.setServiceType("fipa-acc");
        svc.setServiceOntology("fipa-agent-management");
        // This appends to myDfServices, so each call adds another service entry to the same
        // vector.
        this.myDfServices.addElement(svc);
        myDfAd.setAgentName(this.getAgentName());
        myDfAd.setAddress(this.getAgentAddr());
        myDfAd.setServices(this.myDfServices);
        myDfAd.setType("fipa-acc");
        myDfAd.setInteractionProtocols("fipa-request");
        myDfAd.setOntology("fipa-agent-management");
        myDfAd.setOwnership("IBM-Corporation");
        myDfAd.setDfState(Fipa.DfStateActiveId);
        myDfAd.setReference(this);

        // Register with DF
        debugTrace("init(): Registering ACC with DF.");
        // Registration uses whichever DF was found or created above. Both paths leave dfPointer
        // set before this call.
        dfPointer.register(this.myDfAd);

        debugTrace("init(): Registration complete.");
        return;
    }

    /**
     * Forwards an intra-VM inter-agent event route to one or more agents.
     * Messages are forwarded by calling recipients'
     * handleAbleEvent methods directly.
     */
    private void forwardRoute(Vector receivers, AbleEvent evt)
        throws RemoteException {

        Enumeration list = null;
        String rcpt = null;
        AbleRemoteAgent worker = null;
        FipaAmsAgentDescription ad = null;

        // Catch bogus events and receivers
        if (evt == null) {
            debugTrace("No event to forward -- nothing to do!");
            return;
        }
        // Receivers from forward(FipaAclMessage) are never null, because FipaAclMessage swaps a
        // null receiver list for an empty one. A direct caller must keep to the same rule.
        if (receivers.isEmpty()) {
            debugTrace("No receivers specified -- nothing to do!");
            return;
        }

        debugTrace("Forwarding event: ");
        debugTrace("\n<\n" + evt + "\n>\n");
        debugTrace("Recipients: ");
        debugTrace("\n<\n" + receivers + "\n>\n");

        // Iterate through our list of receivers. Fire event to each
        // one found. Note that we attempt to locate the receivers using
        // the AMS, so we don't directly hold a reference to
        // any other agents.
        debugTrace("Entering loop.");
        list = receivers.elements();
        while (list.hasMoreElements()) {
            // Each receiver must be a String agent name. Any other element type throws
            // ClassCastException and stops the loop.
            rcpt = (String) list.nextElement();

            // We have a name -- try to find it at the AMS
            ad = new FipaAmsAgentDescription();
            ad.setAgentName(rcpt);
            ad = myAms.searchAgent(ad);

            // We first check for a null value to make
            // sure we found something
            //
            // Then we make sure that the "reference" attribute
            // is correct. If it's NULL, we don't really have
            // a receiver because there isn't any way to forward
            if (ad != null) {
                worker = (AbleRemoteAgent) ad.getReference();
                if (worker != null) {
                    // Delivery is a direct call in this VM. An exception here stops the loop, so
                    // later receivers do not get the event.
                    worker.handleAbleEvent(evt);
                    debugTrace(
                        "Event sent to <"
                            + rcpt
                            + "> via 'handleAbleEvent'.");
                } else {
                    // Skipped receivers are only traced. The sender is not told that the event was
                    // not delivered.
                    debugTrace(
                        "Agent <"
                            + rcpt
                            + "> is registered with the AMS, but the AD doesn't have"
                            + " a reference to the actual object!");
                }

            } else {
                debugTrace(
                    "Agent <"
                        + rcpt
                        + "> is not registered with the AMS"
                        + " -- cannot forward event!");
            }
        }
        debugTrace("Loop done.");

        return;
    }

    /**
     * Creates the ACC and initializes it, which makes it available remotely.
     *
     */
    public static void main(String args[]) {

        FipaAccAgentAppl theACC = null;

        try {
            // Create the ACC
            theACC = new FipaAccAgentAppl();

            // Init() makes the agent available remotely
            theACC.init();

        } catch (Exception e) {
            // Any failure in construction or init is only printed, and main still returns
            // normally.
            System.out.println(
                "FipaAccAgentAppl.main(): Caught a nasty exception: " + e);
        }

        return;
    }

    /**
     * This produces a string representation of this object including all variables contained.
     *
     * This method enumerates all of the internal variables of this object.
     * Subclasses should override this method to add
     * themselves to the resulting string before return.
     *
     * @see com.ibm.able.platform.agents.FipaAgentDefaultAgent#toString()
     */
    @Override
    public String toString() {

        String indent = "";
        String nl = "\n";
        String myName = this.getClass().getName();
        String rc = "";
        int i;

        for (i = 0; i < Able.IndentLevel; i++)
            indent += " ";
        // Able.IndentLevel is shared static state. It is raised before super.toString so that
        // nested output indents deeper, and it must be lowered again below. An exception in
        // between leaves it raised.
        Able.IndentLevel += 2;

        rc = "";
        rc += super.toString() + nl;
        rc += indent + myName + "---------------------------" + nl;
        rc += indent + "  AMS             : \t" + myAms + nl;
        rc += indent + "--End " + myName + "---------------------------" + nl;

        Able.IndentLevel -= 2;

        return rc;
    }

    /**
     * The Able copyright method.
     *
     * @return java.lang.String A representation of the Able copyright string.
     */
    public static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2000.";
    }
}
