package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleX;
import com.ibm.able.rules.AbleRuleSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AbleScriptAgent extends AbleDefaultAgent
{
    public static String Copyright() { return "(C) Copyright Example Corporation 1999, 2003."; }

    public static final String defaultName =
            AbleX.NlsMsg("DFLT_NAME_ScriptAgent");

    protected static final long serialVersionUID = 2001100500100300000L;

    /**
     * Shadowed in the JavaScript subclass by String fields of the same names; these rule-set
     * fields are used only by this class's own methods.
     */
    protected AbleRuleSet initScript = null;
    protected AbleRuleSet processScript = null;
    protected AbleRuleSet processTimerScript = null;

    /*
     * @serial Filename containing script executed at init time.
     */
    protected String initScriptFileName = null;

    /*
     * @serial Filename containing script executed during process events.
     */
    protected String processScriptFileName = null;

    /*
     * @serial Filename containing script executed during Timer events.
     */
    protected String processTimerScriptFileName = null;

    public AbleScriptAgent()
            throws AbleException
    {
        this (defaultName);
    }

    public AbleScriptAgent(String _nm)
            throws AbleException
    {
        super (_nm);
        setDefaults();
    }

    /** Set the name of the initialization script file.
     * @param fn String containing the filename.
     */
    public void setInitScriptFileName (String fn)
    {
        initScriptFileName = fn;
    }

    /** Query the name of the initialization script file.
     * @return String containing scripts file name.
     */
    public String getInitScriptFileName ()
    {
        return initScriptFileName;
    }

    /** Sets the name of the process cycle script file.
     * @param fn String containing the filename.
     */
    public void setProcessScriptFileName (String fn)
    {
        processScriptFileName = fn;
    }

    /** Query the name of the process cycle script file.
     * @return String containing scripts file name.
     */
    public String getProcessScriptFileName ()
    {
        return (processScriptFileName);
    }

    /** Sets the name of the process timer script file.
     * @param fn String containing the filename.
     */
    public void setProcessTimerScriptFileName (String fn)
    {
        processTimerScriptFileName = fn;
    }

    /** Query the name of the process timer script file.
     * @return String containing scripts file name.
     */
    public String getProcessTimerScriptFileName ()
    {
        return (processTimerScriptFileName);
    }

    public Object getInitScript() { return (Object)initScript;}
    public Object getProcessScript() { return (Object)processScript;}
    public Object getProcessTimerScript() { return (Object)processTimerScript; }

    public void init () throws AbleException
    {
        try {
            // Rule sets from an earlier init are removed first so repeated init calls do not leave
            // stale beans behind.
            if (initScript != null) removeBean(initScript);
            initScript = null;

            if (processScript != null) removeBean(processScript);
            processScript = null;
            if (processTimerScript != null) removeBean(processTimerScript);
            processTimerScript = null;
            if (initScriptFileName != null &&
                initScriptFileName.trim().length() > 0)
            {
                initScript = new AbleRuleSet();
                addBean(initScript);
                initScript.parseFromARL(initScriptFileName);
                initScript.init();
            }
            if (processScriptFileName != null &&
                processScriptFileName.trim().length() > 0)
            {
                // Same filename as the init script means the init rule set is reused rather than
                // parsed twice; the comparison is an exact string match, so different spellings of
                // one path parse twice.
                if (processScriptFileName.equals(initScriptFileName))
                {
                    processScript = initScript;
                }
                else
                {
                    processScript = new AbleRuleSet();
                    addBean(processScript);
                    processScript.parseFromARL(processScriptFileName);
                    processScript.init();
                }
                // The agent's buffers are the process script's own buffers, so data flows straight
                // through it.
                inputBuffer = processScript.getInputBuffer();
                outputBuffer = processScript.getOutputBuffer();
            }
            if (processTimerScriptFileName != null &&
                processTimerScriptFileName.trim().length() > 0)
            {
                // Init is checked before process, so when all three names match the timer script
                // is the init rule set.
                if (processTimerScriptFileName.equals(initScriptFileName))
                {
                    processTimerScript = initScript;
                }
                else if (processTimerScriptFileName.equals(processScriptFileName))
                {
                    processTimerScript = processScript;
                }
                else
                {
                    processTimerScript = new AbleRuleSet();
                    addBean(processTimerScript);
                    processTimerScript.parseFromARL(processTimerScriptFileName);
                    processTimerScript.init();
                }
            }
        }
        catch (AbleException e)
        {
            throw e;
        }
        // The superclass init runs after the scripts are parsed, and the init script is processed
        // last so it sees a fully initialised agent.
        setDataFlowEnabled (true);
        super.init ();
        if (initScript != null) initScript.process();
    }

    public void reset () throws AbleException
    {
        setDefaults();
        try
        {
            if (initScript != null) initScript.reset();
        }
        catch (AbleException e)
        {
            if (trace.isLogging())
                trace.exception (262144L, this, "reset", e);
            logger.text (2L, this, "reset", e.getLocalizedMessage());
        }
        try
        {
            // Shared rule sets are compared by identity so each one is reset only once; each reset
            // failure is logged and the others still run.
            if (processScript != null && initScript != processScript)
                processScript.reset();
        }
        catch (AbleException e)
        {
            if (trace.isLogging())
                trace.exception (262144L, this, "reset", e);
            logger.text (2L, this, "reset", e.getLocalizedMessage());
        }
        try
        {
            if (processTimerScript != null &&
                    processTimerScript != processScript &&
                    processTimerScript != initScript)
                processTimerScript.reset();
        }
        catch (AbleException e)
        {
            if (trace.isLogging())
                trace.exception (262144L, this, "reset", e);
            logger.text (2L, this, "reset", e.getLocalizedMessage());
        }
    }

    protected void setDefaults() throws AbleException
    {
        // Sleep time of 1000, timer and event processing off, data flow on; used both at
        // construction and on reset.
        setSleepTime(1000);
        setTimerEventProcessingEnabled(false);
        setAbleEventProcessingEnabled(0);
        setDataFlowEnabled (true);
    }

    /**
     * Runs the process script, passing the input buffer in and taking
     * its output buffer back when data flow is enabled.
     **/
    public void process() throws AbleException
    {
        if (trace.isLogging())
            trace.entry(524288L, this, "process");
        // Buffer connections are processed before the script reads its input buffer.
        processBufferConnections();
        if (processScript != null)
        {
            if (dataFlowEnabled)
            {
                // Input and output buffers are exchanged only while data flow is enabled;
                // otherwise the script runs on its own buffers.
                processScript.setInputBuffer(inputBuffer);
            }
            processScript.process();
            if (dataFlowEnabled)
            {
                outputBuffer = processScript.getOutputBuffer();
            }
            dataChanged (this);
        }
    }

    /**
     * Runs the process timer script on a timer event.
     **/
    public void processTimerEvent() throws AbleException
    {
        if (trace.isLogging())
            trace.entry(524288L, this, "processTimerEvent");
        if (processTimerScript != null)
        {
            processTimerScript.process();
            dataChanged (this);
        }
    }
    /** The Serialization method for ScriptAgents.
     * Strips off path name for persistence.
     * @param stream ObjectOutputStream.
     */

    private void writeObject (ObjectOutputStream stream)
            throws IOException
    {
        // Paths are made portable only for the write and converted back to local form straight
        // after, so the live object keeps usable paths.
        initScriptFileName = Able.getSerializablePath(initScriptFileName);
        processScriptFileName = Able.getSerializablePath(processScriptFileName);
        processTimerScriptFileName = Able.getSerializablePath(processTimerScriptFileName);
        stream.defaultWriteObject();
        initScriptFileName = Able.getLocalPath(initScriptFileName);
        processScriptFileName = Able.getLocalPath(processScriptFileName);
        processTimerScriptFileName = Able.getLocalPath(processTimerScriptFileName);
    }

    /** The De-Serialization method for ScriptAgents.
     * Restores path name for directory environment.
     * @param stream ObjectInputStream.
     */

    private void readObject (ObjectInputStream stream)
            throws ClassNotFoundException, IOException
    {
        stream.defaultReadObject();
        // Stored portable paths are turned back into local ones before the files are read again by
        // init.
        initScriptFileName = Able.getLocalPath(initScriptFileName);
        processScriptFileName = Able.getLocalPath(processScriptFileName);
        processTimerScriptFileName = Able.getLocalPath(processTimerScriptFileName);
    }
}
