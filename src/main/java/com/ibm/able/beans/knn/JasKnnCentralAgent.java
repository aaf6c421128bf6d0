package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleField;
import com.ibm.able.platform.AblePlatformDefaultAgent;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.directory.AgentDescription;

import org.jagent.acr.AclMessage;
import org.jagent.acr.AcrObject;
import org.jagent.acr.AcrPayload;
import com.ibm.able.AbleState;

/**
 * <p>
 * JAS-ified Master k-NN agent
 *
 */
public class JasKnnCentralAgent extends AblePlatformDefaultAgent {

    /* --------------------------------- BEGIN CENTRAL K-NN VARIABLES --------------------------------- */

    private String testDataFileName;  // name of file containing test data
    private AbleImport imp2;          // input data object
    private AbleFilter filt1;         // input data filters object
    private AbleFilter filt2;         // output data filters object
    private AbleKnnCentral knnCentral;  // k-NN classifier central bean
    private double[] currentTestExample = null;
    private int k = 1;                   // k value for k-NN classifier

    /**
     * Set by init() from the import and used as the loop count in runBaseKnn.
     */
    private long numRecords = 0;       // total number of examples
    private int numAttributes = 0;     // total number of attributes
    private int numClasses = 0;        // total number of classes
    private int bufferSize = 0;        // the maximum number of records to be read

    /**
     * Cleared by init() and replaced by the content of messages reaching someOtherRcvMsgMethod1.
     */
    private Vector model1 = null;      // first sub-model.
    private Vector model2 = null;      // second sub-model.

    /* --------------------------------- END CENTRAL K-NN VARIABLES --------------------------------- */

    /* --------------------------------- BEGIN JAVA AGENT STUDIO (JAS) ACCOMMODATIONS --------------------------------- */
    // Local (JAS) K-NN agents
    private JasKnnDistributedAgent lclJasKnnAgent1a = null;     // 'JasKnnDistributedAgent' type, 'a' for actual
    private JasKnnDistributedAgent lclJasKnnAgent2a = null;     // 'JasKnnDistributedAgent' type, 'a' for actual

    // Agent Names of the local (JAS) k-NN Agents
    private AgentName lclAgentName1 = null;
    private AgentName lclAgentName2 = null;

    // The Able JAS IF varieties of the local (JAS) k-NN Agents
    private JasKnnDistributedAgentIF lclJasKnnAgent1b = null;   // IF: Interface
    private JasKnnDistributedAgentIF lclJasKnnAgent2b = null;   // iF: interface

    // Local Locators for local JAS agents
    private Locator lclAbleMasterLocator1 = null;   // for the JAS master agent (this agent)
    private Locator lclAbleMasterLocator2 = null;

    private Locator lclAbleDistrLocator1 = null;    // for the local JAS slave agent #1
    private Locator lclAbleDistrLocator2 = null;    // for the local JAS slave agent #2
    /* --------------------------------- END JAVA AGENT STUDIO (JAS) ACCOMMODATIONS --------------------------------- */

    public JasKnnCentralAgent() throws RemoteException, AbleException {
        // Intializing nothing right now, we'll wait to populate data-dependent
        // attributes of this JAS object until we receive params via setX() calls.
    }

    public JasKnnDistributedAgent getAgent1() {
        return lclJasKnnAgent1a;
    }

    public JasKnnDistributedAgent getAgent2() {
        return lclJasKnnAgent2a;
    }

    public AbleImport getKnnImp2() {
        return imp2;
    }

    public AbleFilter getKnnFil1() {
        return filt1;
    }

    public AbleFilter getKnnFil2() {
        return filt2;
    }

    public Vector getKnnModel1() {
        return model1;
    }

    public Vector getKnnModel2() {
        return model2;
    }

    public JasKnnDistributedAgent getLclJasKnnAgent1a() {
        return lclJasKnnAgent1a;
    }

    public JasKnnDistributedAgent getLclJasKnnAgent2a() {
        return lclJasKnnAgent2a;
    }

    public Locator getLclAbleMasterLocator1() {
        return lclAbleMasterLocator1;
    }

    public Locator getLclAbleMasterLocator2() {
        return lclAbleMasterLocator2;
    }

    public Locator getLclAbleDistrLocator1() {
        return lclAbleDistrLocator1;
    }

    public Locator getLclAbleDistrLocator2() {
        return lclAbleDistrLocator2;
    }

    public AgentName getLclAgentName1() {
        return lclAgentName1;
    }

    public AgentName getLclAgentName2() {
        return lclAgentName2;
    }

    /**
     * Initializes this agent, by creating internal beans and connecting them.
     *
     * @exception AbleException error initializing.
     */
    public void init()
            throws AbleException {

        // Checking for reasonableness of init parameters
        if (testDataFileName == null || testDataFileName.equals("")) {
            // Data filename not specified
            if (trace.isLogging()) {
                trace.text(Able.TRC_MEDIUM, this, "init()", "k-NN Central Classifier Agent " +
                        getName() + " not initialized due to lack of testDataFileName.");
            }
            // Returns before any bean is built, so imp2, filt1, filt2 and knnCentral keep their
            // earlier values, null on a fresh agent, and super.init() is not called.
            return;
        }

        if (trace.isLogging()) {
            trace.text(Able.TRC_MEDIUM, this, "init()", "Configuring k-NN Central Classifier Agent " + getName());
        }

        // Resetting the sub-models
        if (model1 == null) {
            // Clearing rather than replacing keeps a Vector already handed out by getKnnModel1 in
            // step with the reset.
            model1 = new Vector();
        } else {
            model1.removeAllElements(); // dump old vector elements
        }
        if (model2 == null) {
            model2 = new Vector();
        } else {
            model2.removeAllElements(); // dump old vector elements
        }

        // Removing previously used and existing agent beans before re-instantiating
        AbleDefaultAgent.removeBeans(this, new AbleBean[]{
                    imp2,
                    filt1,
                    filt2,
                    knnCentral
                });

        // Instantiating beans.
        imp2 = new AbleImport();    // make a new one
        // The previous beans were removed just above, so calling init() again does not leave two
        // imports on the agent.
        addBean(imp2);
        imp2.setBufferSize(bufferSize);
        // Reading the test data
        imp2.setDataFileName(testDataFileName);
        // Must come before generateTranslateTemplates, calcNumClasses and getNumRecords, which
        // read the import's fields and records.
        imp2.init();

        filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
        filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
        addBean(filt1);
        addBean(filt2);
        // Creating central classifier bean
        knnCentral = new AbleKnnCentral();
        addBean(knnCentral);

        // Generate Filter templates based on the defined Tranformers and Beans
        knnCentral.generateTranslateTemplates(filt1, filt2, imp2.getFieldList());

        // Initializing k-NN agent beans with arguments set earlier
        numAttributes = filt1.getNumInUnits();
        int numAttributesPlusOne = numAttributes + 1;   // the class is the last element
        // Taken from the first output field's map; a map with 3 entries gives 3 classes.
        numClasses = calcNumClasses();
        numRecords = imp2.getNumRecords();

        // k and the model sizes are passed before knnCentral.init(), so changing k later needs
        // another init().
        knnCentral.setK(k);
        knnCentral.setModelParameters(numRecords, numAttributesPlusOne, numClasses);
        knnCentral.init();

        // Wiring Beans
        new AbleBufferConnection(imp2, filt1);
        // The chain is import, input filter, classifier, output filter; the connection objects are
        // not kept, only the effect of constructing them.
        new AbleBufferConnection(filt1, knnCentral);
        new AbleBufferConnection(knnCentral, filt2);

        // The agent's own buffers are the filters' buffers, so data given to the agent in run mode
        // enters at filt1 and skips the import.
        setInputBuffer(filt1.getInputBuffer());
        setOutputBuffer(filt2.getOutputBuffer());

        // Set the "out-of-the-box" dataFlowEnabled states for individual Beans
        // Note that the knnCentral's flow state, later, can be modified in setMode().
        imp2.setDataFlowEnabled(true);
        filt1.setDataFlowEnabled(true);
        filt2.setDataFlowEnabled(true);
        knnCentral.setDataFlowEnabled(true);
        // Set the "out-of-the-box" dataFlowEnabled state for agent
        // Note that, later, it can be modified in setMode().
        setDataFlowEnabled(false); // Should be false by default

        // Set the "out-of-the-box" mode state for agent's k-NN classifier
        setMode(knnCentral.getKnnMode());

        // Runs last, after every bean is wired and the mode is set.
        super.init();
    }

    /**
     * Basic test of agent for use from console
     */
    public static void main(String[] args) {
        Able.setTraceConsoleHandlerLevel(Able.TRC_MEDIUM);
        Able.setMessageConsoleHandlerLevel(Able.MSG_ERROR);

        try {
            String nameAsString = "";
            int protMin = 5;
            int protMax = 5;
            if (args.length >= 1) {
                nameAsString = args[0];
                if (nameAsString != null) {
                    nameAsString = nameAsString.trim();
                    if (nameAsString.length() != 0) {
                        int x = Integer.parseInt(nameAsString);
                    }
                }
            }
            if (args.length >= 2) {
                nameAsString = args[1];
                if (nameAsString != null) {
                    nameAsString = nameAsString.trim();
                    if (nameAsString.length() != 0) {
                        int y = Integer.parseInt(nameAsString);
                    }
                }
            }
            // The file name and k are set before runBaseKnn because its init() call reads them.
            JasKnnCentralAgent jasKnnAgent = new JasKnnCentralAgent();

            jasKnnAgent.setTestDataFileName(System.getProperty("knn.test", "C:/ableWS/able/com/ibm/able/beans/knn/data/AnimalTest2.dfn"));
            jasKnnAgent.setK(1);

            jasKnnAgent.setDataFlowEnabled(true);

            // init() inside runBaseKnn turns agent data flow off, and runBaseKnn turns it on again
            // afterwards.
            jasKnnAgent.runBaseKnn();

            // Printed after runBaseKnn has processed the test records.
            System.out.println(jasKnnAgent.knnCentral.getError());
            // The agents leave the directory, so a later run against the same node does not find them.
            jasKnnAgent.getAgent1().quitAll();
            jasKnnAgent.getAgent2().quitAll();
            jasKnnAgent.quitAll();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("++test.KnnJas.main(): Caught exception: " + e);
        }

    }

    private void runBaseKnn() throws AbleException {
        // Registering callbacks
        java.lang.Class agentClass = this.getClass();
        Method cBack1 = null;
        Method cBack1b = null;
        Method cBack2 = null;
        Method cBack3 = null;

        try {
            // Callbacks are found by name and must stay public with a single TransportMessage
            // parameter; renaming any of them makes runBaseKnn fail at run time with an
            // AbleException.
            cBack1 = agentClass.getMethod("someOtherRcvMsgMethod1", TransportMessage.class);
            cBack1b = agentClass.getMethod("someOtherRcvMsgMethod2", TransportMessage.class);

            cBack2 = agentClass.getMethod("rcvMsgForFooBar", TransportMessage.class);
            cBack3 = agentClass.getMethod("rcvMsgForBarBaz", TransportMessage.class);
        } catch ( NoSuchMethodException e1 ) {
            logger.text(Able.MSG_ERROR, this, "runBaseKnn", e1.getLocalizedMessage());
            trace.exception(Able.TRC_LOW, this, "runBaseKnn", e1);
            throw new AbleException("ABLE JAS agent caught NoSuchMethodException.", e1);
        }

        // Creating the callback functions
        AbleUserDefinedFunction cbUDF1 = new AbleUserDefinedFunction( "receiveMessage", this, cBack1 );
        AbleUserDefinedFunction cbUDF1b = new AbleUserDefinedFunction( "receiveMessage", this, cBack1b );
        AbleUserDefinedFunction cbUDF2 = new AbleUserDefinedFunction( "receiveMessage", this, cBack2 );
        AbleUserDefinedFunction cbUDF3 = new AbleUserDefinedFunction( "receiveMessage", this, cBack3 );

        // more-or-less ABLE-style init, then JAS-style inits
        this.setName("Master");
        this.setComment("Hee, hee: I control slaves <A> and <B> !");
        this.setAgentType("Just a Knn agent");
        this.addJasAgentAttribute("Knn-user-attr1", "attr 1 value");
        this.addJasAgentAttribute("Knn-user-attr2", "attr two value");

        // Adding the central agent's inboxes (here, just the "default")
        addAgentInbox(new Object[]{"defaultProtocol", cbUDF1});
        addAgentInbox(new Object[]{"defaultProtocol", cbUDF1b});

        // init() reads testDataFileName and k, so they must be set before runBaseKnn; without a
        // file name init() returns early and filt1 and filt2 stay null.
        this.init();

        this.setDataFlowEnabled(true);

        // Now we start creating the distributed-processing agents!

        System.out.println("We created the central (master) agent, now we start creating the distributed agents (slaves)");

        try {
            debugTrace("Constructing fooFram agent.");
            lclJasKnnAgent1a = new JasKnnDistributedAgent();
            // AbleAgent-ish stuff
            lclJasKnnAgent1a.setName("fooFram");
            lclJasKnnAgent1a.setComment("I'm slave <A> to the master.");
            lclJasKnnAgent1a.setAgentType("Just a Knn agent named fooFram");
            lclJasKnnAgent1a.addJasAgentAttribute("foo-Knn-user-attr1", "FOO: attr 1 value");
            lclJasKnnAgent1a.addJasAgentAttribute("foo-Knn-user-attr2", "FOO: attr two value");
            lclJasKnnAgent1a.addAgentInbox(new Object[]{"defaultProtocol", cbUDF2});

            lclJasKnnAgent1a.setTrainDataFileName(System.getProperty("knn.train", "C:/ableWS/able/com/ibm/able/beans/knn/data/Animal.dfn"));
            lclJasKnnAgent1a.setK(1);

            // Passing previously-created filters to newly-created JasKnn{Distr}Agents
            if (filt1 != null) {
                // The filters are null when init() returned early; nothing is passed to the slave
                // then.
                lclJasKnnAgent1a.setFilt1(filt1);
            }
            if (filt2 != null) {
                lclJasKnnAgent1a.setFilt2(filt2);
            }

            // All beans are set, so now we set up ABLE-level stuff
            lclJasKnnAgent1a.init();
            lclJasKnnAgent1a.setDataFlowEnabled(true);

            debugTrace("Constructing barBaz agent.");
            lclJasKnnAgent2a = new JasKnnDistributedAgent();
            // AbleAgent-ish stuff
            lclJasKnnAgent2a.setName("barBaz");
            lclJasKnnAgent2a.setComment("I'm another slave, slave <B>.");
            lclJasKnnAgent2a.setAgentType("Just a Knn agent named barBaz");
            lclJasKnnAgent2a.addJasAgentAttribute("bar-Knn-user-attr1", "BAR: attr 1 value");
            lclJasKnnAgent2a.addJasAgentAttribute("bar-Knn-user-attr2", "BAR: attr two value");
            lclJasKnnAgent2a.addAgentInbox(new Object[]{"defaultProtocol", cbUDF3});

            lclJasKnnAgent2a.setTrainDataFileName(System.getProperty("knn.train", "C:/ableWS/able/com/ibm/able/beans/knn/data/Animal.dfn"));
            lclJasKnnAgent2a.setK(1);

            // Passing previously-created filters to newly-created JasKnn{Distr}Agents
            if (filt1 != null) {
                lclJasKnnAgent2a.setFilt1(filt1);
            }
            if (filt2 != null) {
                lclJasKnnAgent2a.setFilt2(filt2);
            }

            lclJasKnnAgent2a.init();

            lclJasKnnAgent2a.setDataFlowEnabled(true);

            // Looking up location info for the master and the distributed agents
            Object anInet1 = null;
            Object anInet2 = null;
            // The display names looked up here must match the names given to setName above.
            AgentDescription[] aDscrp = this.lookUpAgent("javax.agent.agent-display-name", "Master");

            if ((aDscrp == null) || (aDscrp.length == 0)) {
                debugTrace("Didn't find AgentDescriptions for <Master> agent.");
                // An early return leaves the locators and agent names null, and no test record is
                // processed.
                return;
            }

            Locator[] lSet = aDscrp[0].getLocators();

            if ((lSet == null) || (lSet.length == 0)) {
                debugTrace("Didn't find Locators for <Master> agent.");
                return;
            }
            if (lSet.length < 2) {
                debugTrace("Didn't find at least TWO Locators for <Master> agent.");
                return;
            }

            for (int i = 0; i < lSet.length; i++) {

                Locator lclInnerLoc = lSet[i];
                debugTrace("Locator " + i + " type is <" + lclInnerLoc.getType() + ">.");
                System.out.println("type " + lclInnerLoc.getType());
            }

            // processDistrAgent1 sends through locator 0 and processDistrAgent2 through locator 1.
            lclAbleMasterLocator1 = lSet[0];
            lclAbleMasterLocator2 = lSet[1];

            anInet1 = null;
            anInet2 = null;
            aDscrp = this.lookUpAgent("javax.agent.agent-display-name", "fooFram");

            if ((aDscrp == null) || (aDscrp.length == 0)) {
                debugTrace("Didn't find AgentDescriptions for <fooFram> agent.");
                return;
            }

            // Kept so results can be addressed to this slave by name.
            lclAgentName1 = aDscrp[0].getAgentName();

            lSet = aDscrp[0].getLocators();

            if ((lSet == null) || (lSet.length == 0)) {
                debugTrace("Didn't find Locators for <fooFram> agent.");
                return;
            }
            if (lSet.length < 2) {
                debugTrace("Didn't find at least TWO Locators for <fooFram> agent.");
                return;
            }

            for (int i = 0; i < lSet.length; i++) {

                Locator lclInnerLoc = lSet[i];
                debugTrace("Locator " + i + " type is <" + lclInnerLoc.getType() + ">.");
                System.out.println("type " + lclInnerLoc.getType());
            }


            // Only the first locator of each slave is kept.
            lclAbleDistrLocator1 = lSet[0];

            anInet1 = null;
            anInet2 = null;
            aDscrp = this.lookUpAgent("javax.agent.agent-display-name", "barBaz");

            if ((aDscrp == null) || (aDscrp.length == 0)) {
                debugTrace("Didn't find AgentDescriptions for <barBaz> agent.");
                return;
            }

            lclAgentName2 = aDscrp[0].getAgentName();

            lSet = aDscrp[0].getLocators();

            if ((lSet == null) || (lSet.length == 0)) {
                debugTrace("Didn't find Locators for <barBaz> agent.");
                return;
            }
            if (lSet.length < 2) {
                debugTrace("Didn't find at least TWO Locators for <barBaz> agent.");
                return;
            }

            for (int i = 0; i < lSet.length; i++) {

                Locator lclInnerLoc = lSet[i];
                debugTrace("Locator " + i + " type is <" + lclInnerLoc.getType() + ">.");
                System.out.println("type " + lclInnerLoc.getType());
            }


            lclAbleDistrLocator2 = lSet[0];

            Locator lct = lSet[0];

            // Runs once per test record, using the count init() read from the import unless
            // setNumRec changed it afterwards.
            for (long l = 0; l < this.getNumRec(); l++) {
                process();  // process one test record
            }

        } catch (Exception e) {
            // Any failure while building slaves or looking up agents is printed and swallowed, so
            // runBaseKnn still returns normally.
            debugTrace("Caught exception " + e);
            e.printStackTrace();
        }
    }

    /**
     * Takes effect at the next init(), where it is passed to knnCentral.
     */
    public void setK(int newVal) {
        this.k = newVal;
    }

    public int getK() {
        return this.k;
    }

    public long getNumRec() {
        return this.numRecords;
    }

    /**
     * The next init() overwrites this with the import's record count.
     */
    public void setNumRec(long newVal) {
        this.numRecords = newVal;
    }

    /**
     * Sets the fully-qualified path name of the test (aka classification) data file used by the k-NN classifier.
     *
     * @param fileName path of the data file.
     */
    public void setTestDataFileName(String fileName) throws AbleException {

        // Without an import the name is only stored; setting it does not re-read data, and the new
        // file is used from the next init().
        if (imp2 != null) {
            // Make sure the existing file name matches what the user is setting
            String currName = imp2.getDataFileName();
            if (currName == null) {
                // A null name never clears an unset import name, but it does replace one already
                // set.
                if (fileName != null) {
                    imp2.setDataFileName(fileName);
                }
            } else {
                if (!currName.equals(fileName)) {
                    imp2.setDataFileName(fileName);
                }
            }
        }
        this.testDataFileName = fileName;
    }

    /**
     * @return fully-qualified name of test file (aka classification file)
     */
    public String getTestDataFileName() {
        return testDataFileName;
    }

    /**
     * Calculates the number of classes for the given set of exemplars. It finds the number of unique output classes through the mapping
     * table of the output.
     *
     * @return number of output classes.
     */
    private int calcNumClasses() throws AbleException {
        // Grab the first output
        if (imp2 == null) {
            // Zero classes when no import exists or it has no output field; only the first output
            // field is counted.
            return 0;
        }
        Vector outList = imp2.getFieldList("output");
        if (outList.size() == 0) {
            return 0;
        }
        AbleField out = (AbleField) outList.elementAt(0);

        int classes = out.getMap().size();
        return classes;
    }

    /**
     * Sets the mode of the k-NN classifier.
     * <ul>
     * <li>1 (test): model testing mode in which data is input to agent NOT from user, but from an input data file.
     * Data flow from the agent wrapper is disabled.</li>
     * <li>2 (run): data input and output from the agent is driven by the user and not from/to a data file. Data flow from
     * import is disabled and data flow into the agent is enabled.</li>
     * </ul>
     * Nothing is changed while the agent is in state 1026 or 1020.
     *
     * @param newMode the mode to be set
     */
    public void setMode(int newMode)
            throws AbleException {

        int state = getState();
        // A mode change requested in either state is dropped, not queued.
        if ((state == AbleState.Uninitiated) || (state == AbleState.Unknown)) {
            // do not attempt to set new k-NN mode while doing processing
            // of new input or callbacks
            return;
        }

        // Requires init() to have built imp2 and knnCentral; a mode other than 1 or 2 changes
        // nothing.
        if (newMode == 1) {
            // Attach import to agent if not already done
            if (imp2.getState() != AbleState.Uninitiated) {
                imp2.setDataFlowEnabled(true);
                setDataFlowEnabled(false);
            }
            knnCentral.setKnnMode(AbleKnnCentral.TEST);
            if (trace.isLogging()) {
                trace.text(Able.TRC_MEDIUM, this, "setMode()", "k-NN classifier agent using TEST mode");
            }
        } else if (newMode == 2) {
            // Detach import from agent
            imp2.setDataFlowEnabled(false);
            setDataFlowEnabled(true);
            knnCentral.setKnnMode(AbleKnnCentral.RUN);
            if (trace.isLogging()) {
                trace.text(Able.TRC_MEDIUM, this, "setMode()", "k-NN classifier agent using RUN mode");
            }
        }
    }

    /*
     * Default message entry point; only traces the message.
    */
    public void receiveMessage( TransportMessage aMessage ) {

        if (trace.isLogging()) {
            trace.entry(Able.TRC_LOW, this, "receiveMessage");
        }
        debugTrace("Oh my.  Seems I've received a message in RECEIVE MESSAGE: \n" + aMessage);
        if (trace.isLogging()) {
            trace.exit(Able.TRC_LOW, this, "receiveMessage");
        }
    }

    /*
    * Runs the received test example through the first distributed agent and sends the result to the master.
    */
    public Object processDistrAgent1( Object aMessage ) {

        Vector rtn = null;
        // The casts run outside the try block, so a message that is not a TransportMessage
        // wrapping an AcrPayload, AclMessage and AcrObject throws ClassCastException to the
        // caller; only lookup and send failures below are caught, and then null is returned.
        TransportMessage fauxMsg = (TransportMessage)aMessage;
        Object foafPayload = fauxMsg.getPayload();
        Object agentMsg = ((AcrPayload)foafPayload).getMessage();
        Object actionObject = ((AclMessage)agentMsg).getContent();
        Object responseObject = ((AcrObject)actionObject).getObject();
        try {
            // The carried object must be a double[] test example; the neighbour Vector from the
            // first slave's bean is sent to the master's first locator.
            rtn = lclJasKnnAgent1a.getDistributedKnnBean().getKNN((double[])responseObject);
            // Let's get the result to the master agent
            lclJasKnnAgent1a.sendTo(lclAbleMasterLocator1, myJasAgentName, rtn);
        } catch( Exception e ) {
            System.out.println("!!- " + getClass().getName() + ": " + "debugTrace(): Caught exception: " + e);
        }
        return rtn;
    }

    /*
    * Runs the received test example through the second distributed agent and sends the result to the master.
    */
    public Object processDistrAgent2( Object aMessage ) {

        Vector rtn = null;
        // Same unwrapping as processDistrAgent1, with the casts likewise outside the try; the
        // example is run through the second slave's bean.
        TransportMessage fauxMsg = (TransportMessage)aMessage;
        Object foafPayload = fauxMsg.getPayload();
        Object agentMsg = ((AcrPayload)foafPayload).getMessage();
        Object actionObject = ((AclMessage)agentMsg).getContent();
        Object responseObject = ((AcrObject)actionObject).getObject();
        try {
            rtn = lclJasKnnAgent2a.getDistributedKnnBean().getKNN((double[])responseObject);
            // Let's get the result to the master agent
            lclJasKnnAgent2a.sendTo(lclAbleMasterLocator2, myJasAgentName, rtn);
        } catch( Exception e ) {
            System.out.println("!!- " + getClass().getName() + ": " + "debugTrace(): Caught exception: " + e);
        }
        return rtn;
    }

    /**
     * Sends a transport message to the given agent.
     */
    public void sendTo( Locator ablateLoc, AgentName ablateName, Object ablateMessageObj ) throws AbleException {

        debugTrace(getName() + ": Yowza! Instructed to send a transpo' message.  Yassuh! Right away, Suh!");
        // A thin wrapper around sendTransportMessage that adds a debug line.
        sendTransportMessage(ablateLoc, ablateName, ablateMessageObj);
    }

    public void someOtherRcvMsgMethod1( TransportMessage aMessage ) {

        if (trace.isLogging()) {
            trace.entry(Able.TRC_LOW, this, "someOtherRcvMsgMethod");
        }
        debugTrace("Oh my.  Seems I've received a message at SOME OTHER ENTRY POINT (as expected): \n" + aMessage);
        // Replaces the Vector that init() cleared with whatever object arrived, so references
        // taken earlier from getKnnModel1 no longer follow model1; a non-Vector payload throws
        // ClassCastException here.
        model1 = (Vector)processCentralAgent(aMessage);
        if (trace.isLogging()) {
            trace.exit(Able.TRC_LOW, this, "someOtherRcvMsgMethod");
        }
    }

    public void someOtherRcvMsgMethod2( TransportMessage aMessage ) {

        if (trace.isLogging()) {
            trace.entry(Able.TRC_LOW, this, "someOtherRcvMsgMethod");
        }
        debugTrace("Oh my.  Seems I've received a message at SOME OTHER ENTRY POINT (as expected): \n" + aMessage);
        // Same as someOtherRcvMsgMethod1, but the result lands in model2.
        model2 = (Vector)processCentralAgent(aMessage);
        if (trace.isLogging()) {
            trace.exit(Able.TRC_LOW, this, "someOtherRcvMsgMethod");
        }
    }

    /*
    * Extracts the object carried in the content of the given transport message.
    */
    public Object processCentralAgent( Object aMessage ) {

        // Unwraps TransportMessage, then AcrPayload, then AclMessage content, then AcrObject, with
        // no null checks; a message of any other shape throws ClassCastException.
        TransportMessage fauxMsg = (TransportMessage)aMessage;
        Object foafPayload = fauxMsg.getPayload();
        Object agentMsg = ((AcrPayload)foafPayload).getMessage();
        Object actionObject = ((AclMessage)agentMsg).getContent();
        Object responseObject = ((AcrObject)actionObject).getObject();
        return responseObject;
    }

    public void rcvMsgForFooBar( TransportMessage aMessage ) {

        if (trace.isLogging()) {
            trace.entry(Able.TRC_LOW, this, "rcvMsgForFooBar");
        }
        debugTrace("Crikey! JasKnn intercepted msg bound for FooBar: \n" + aMessage);
        // The returned Vector is dropped; processDistrAgent1 has already sent it on.
        processDistrAgent1( aMessage );
        if (trace.isLogging()) {
            trace.exit(Able.TRC_LOW, this, "rcvMsgForFooBar");
        }
    }

    public void rcvMsgForBarBaz( TransportMessage aMessage ) {

        if (trace.isLogging()) {
            trace.entry(Able.TRC_LOW, this, "rcvMsgForBarBaz");
        }
        debugTrace("Crikey! JasKnn intercepted msg bound for BarBaz: \n" + aMessage);
        processDistrAgent2( aMessage );
        if (trace.isLogging()) {
            trace.exit(Able.TRC_LOW, this, "rcvMsgForBarBaz");
        }
    }

    /**
     * Prints to standard output whatever the trace settings are.
     */
    protected void debugTrace(String error) {
        try {
            System.out.println("!!- " + getClass().getName() + ": " + error);
        } catch (Exception e) {
            System.out.println("!!- " + getClass().getName() + ": " + "debugTrace(): Caught exception: " + e);
        }
    }
}
