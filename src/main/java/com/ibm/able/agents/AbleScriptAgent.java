package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleX;
import com.ibm.able.rules.AbleRuleSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A basic scripted user agent.
 * A scripted agent uses ARL rule sets to specify the
 * agent logic. Scripted agents can also be customized using subclasses.
 */
public class AbleScriptAgent extends AbleDefaultAgent {
    /**
     * Default name of this agent, looked up from the resource bundle.
     */
    public static final String defaultName = AbleX.NlsMsg("DFLT_NAME_ScriptAgent");

    /**
     * Part of the serialized form; changing it stops older saved agents from loading.
     */
    static final protected long serialVersionUID = 2001100500100300000L;

    /**
     * Each rule set is also added as a child bean. init removes it before creating a new one, so
     * repeated init calls do not pile up beans.
     */
    protected AbleRuleSet initScript = null;
    protected AbleRuleSet processScript = null;
    protected AbleRuleSet processTimerScript = null;

    protected String initScriptFileName = null;
    protected String processScriptFileName = null;
    protected String processTimerScriptFileName = null;

    /**
     * This constructors allows for the default name.
     *
     * @exception AbleException
     *                If an ABLE error occurs
     */
    public AbleScriptAgent()
    throws AbleException {
        this(AbleScriptAgent.defaultName);
    }

    /**
     * This constructor allows for a subclasser to specify its own default name.
     *
     * @exception AbleException
     *                If an ABLE error occurs
     */
    public AbleScriptAgent(String defaultName)
    throws AbleException {
        super(defaultName);

        this.setDefaults();
    }

    /**
     * Sets the name of the init script file. This is the script that is executed
     * when the agent is initialized.
     */
    public void setInitScriptFileName(String fileName) {
        initScriptFileName = fileName;
    }

    /**
     * Returns the name of the init script file. This is the script that is executed
     * when the agent is initialized.
     */
    public String getInitScriptFileName() {
        return initScriptFileName;
    }

    /**
     * Sets the name of the process script file. This is the script that is
     * executed when the agent needs to process something.
     */
    public void setProcessScriptFileName(String fileName) {
        processScriptFileName = fileName;
    }

    /**
     * Returns the name of the process script file. This is the script that is
     * executed when the agent needs to process something.
     */
    public String getProcessScriptFileName() {
        return processScriptFileName;
    }

    /**
     * Sets the name of the process timer event script file. This is the script that is
     * executed when the agent's timer fires.
     */
    public void setProcessTimerScriptFileName(String fileName) {
        processTimerScriptFileName = fileName;
    }

    /**
     * Returns the name of the process timer event script file. This is the
     * script that is executed when the agent's timer fires.
     */
    public String getProcessTimerScriptFileName() {
        return processTimerScriptFileName;
    }

    /**
     * Returns the rule set that is the init script. This is the script that
     * is executed when the agent is initialized.
     */
    public Object getInitScript() {
        return initScript;
    }

    /**
     * Returns the rule set that is the process script. This is the script
     * that is executed when the agent needs to process something.
     */
    public Object getProcessScript() {
        return processScript;
    }

    /**
     * Returns the rule set that is the process timer event script. This is
     * the script that is executed when the agent's timer is triggered.
     */
    public Object getProcessTimerScript() {
        return processTimerScript;
    }

    /**
     * Initializes this agent.
     *
     * <p>
     * Parses the rule sets from their ARL files, initializes the agent and
     * then runs the init script.
     *
     * @exception AbleException If an ABLE error occurs
     */
    public void init()
    throws AbleException {
	// Old rule sets are removed first so that a file name that was cleared since the last init
	// leaves no stale script behind.
	try {
            // Cleanup old resources:
	    if (initScript != null) { this.removeBean(initScript); }
	    initScript = null;
	    if (processScript != null) { this.removeBean(processScript); }
	    processScript = null;
	    if (processTimerScript != null) { this.removeBean(processTimerScript); }
	    processTimerScript = null;

            // Initialize each of the three if defined:
	    if ((initScriptFileName != null) &&
		(initScriptFileName.trim().length() > 0)) {
                // Added as a bean before parsing so the rule set is already part of the agent when
                // it initializes.
                initScript = new AbleRuleSet();
		this.addBean(initScript);
                initScript.parseFromARL(initScriptFileName);
		initScript.init();
            }

	    if ((processScriptFileName != null) &&
		(processScriptFileName.trim().length() > 0)) {
                // When two roles name the same file, one rule set is shared rather than parsed
                // twice. Comparison is exact string equality, so different spellings of the same
                // path give two separate copies.
                if (processScriptFileName.equals(initScriptFileName)) {
                    processScript = initScript;
                }
                else {
                    processScript = new AbleRuleSet();
		    this.addBean(processScript);
                    processScript.parseFromARL(processScriptFileName);
		    processScript.init();
                }
		// The agent takes its buffers from the process rule set. Only this script defines them, so
		// without one the previous buffers stay in place.
		this.inputBuffer = processScript.getInputBuffer();
		this.outputBuffer = processScript.getOutputBuffer();
            }

	    if ((processTimerScriptFileName != null) &&
		(processTimerScriptFileName.trim().length() > 0)) {
                if (processTimerScriptFileName.equals(initScriptFileName)) {
                    processTimerScript = initScript;
                }
                else if (processTimerScriptFileName.equals(processScriptFileName)) {
                    processTimerScript = processScript;
                }
                else {
                    processTimerScript = new AbleRuleSet();
		    this.addBean(processTimerScript);
                    processTimerScript.parseFromARL(processTimerScriptFileName);
		    processTimerScript.init();
                }
            }
        }
        catch (AbleException e) {
            throw e;
        }

        // Data flow is enabled before super.init so the parent starts with buffer passing on. The
        // init script runs only after the parent has finished initializing.
        this.setDataFlowEnabled(true);
	super.init();

        // Now that we are initialized, run the init script
        // for the first time.
        if (initScript != null) {
            initScript.process();
        }
    }

    /**
     * Resets this agent and its scripts.
     */
    public void reset()
    throws AbleException {
        // Resets sleep time, event flags and data flow to the values the constructor set.
        setDefaults();

        // Reset any scripts that are there.
        try {
            if (initScript != null) {
                initScript.reset();
            }
        }
        catch (AbleException e) {
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, "reset", e);
            }
            logger.text(Able.MSG_WARNING, this, "reset", e.getLocalizedMessage());
        }
        try {
            if (processScript != null) {
                // A shared rule set is reset only once. Each reset has its own try block, so a
                // failure is logged and the remaining scripts are still reset.
                if (initScript != processScript) {
                    processScript.reset();
                }
            }
        }
        catch (AbleException e) {
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, "reset", e);
            }
            logger.text(Able.MSG_WARNING, this, "reset", e.getLocalizedMessage());
        }
        try {
            if (processTimerScript != null) {
                if ((processTimerScript != processScript) &&
                    (processTimerScript != initScript)) {
                    processTimerScript.reset();
                }
            }
        }
        catch (AbleException e) {
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, "reset", e);
            }
            logger.text(Able.MSG_WARNING, this, "reset", e.getLocalizedMessage());
        }
    }

    /**
     * Set the defaulted properties to their initial values.
     */
    protected void setDefaults()
    throws AbleException {
        // 1000 is the sleep time; timer and Able event processing are off, so a fresh agent reacts
        // to neither until they are enabled.
        this.setSleepTime(1000);
        this.setTimerEventProcessingEnabled(false);
        this.setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);  // none
        this.setDataFlowEnabled(true);
    }

    /**
     * Runs the <code>processScript</code>. When data flow is enabled, the
     * agent's input buffer is passed to the script before processing and the
     * script's output buffer becomes the agent's output buffer afterwards.
     */
    public void process()
    throws AbleException {
        if (trace.isLogging()) {
            trace.entry(Able.TRC_MEDIUM, this, "process");
        }

        // Pulls connected buffers in before the script reads inputBuffer.
        this.processBufferConnections();

        if (processScript != null) {
	    if (dataFlowEnabled) {
		processScript.setInputBuffer(inputBuffer);
	    }

	    processScript.process();

	    if (dataFlowEnabled) {
		outputBuffer = processScript.getOutputBuffer();
	    }

            // Listeners are notified only when a process script exists and ran.
            this.dataChanged(this);
        }
    }

    /**
     * Clock tick to drive agent's internal clock.  Invoked by internal timer.
     */
    public void processTimerEvent()
    throws AbleException {
        if (trace.isLogging()) {
            trace.entry(Able.TRC_MEDIUM, this, "processTimerEvent");
        }

        if (processTimerScript != null) {
            processTimerScript.process();
            this.dataChanged(this);
        }
    }

    private void writeObject(ObjectOutputStream out)
    throws IOException
    {
        // Paths are changed to a portable form only while writing, then changed back so the live
        // object keeps local paths. If writing throws, the fields keep the serializable form.
        initScriptFileName = Able.getSerializablePath(initScriptFileName);
        processScriptFileName = Able.getSerializablePath(processScriptFileName);
        processTimerScriptFileName = Able.getSerializablePath(
					 processTimerScriptFileName
				     );

        out.defaultWriteObject();

        initScriptFileName = Able.getLocalPath(initScriptFileName);
        processScriptFileName = Able.getLocalPath(processScriptFileName);
        processTimerScriptFileName = Able.getLocalPath(processTimerScriptFileName);
    }

    private void readObject(ObjectInputStream in)
        throws ClassNotFoundException, IOException {
        in.defaultReadObject();

        // Turns the stored portable paths back into local ones. The rule sets themselves are
        // rebuilt only by the next init.
        initScriptFileName = Able.getLocalPath(initScriptFileName);
        processScriptFileName = Able.getLocalPath(processScriptFileName);
        processTimerScriptFileName = Able.getLocalPath(processTimerScriptFileName);
    }

    private static String Copyright() {
        return "(C) Copyright Sample Vendor 1999, 2005.";
    }
}
