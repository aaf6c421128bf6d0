/*
 * Runs JavaScript through a BSF manager as the agent's init, process and timer scripts, in place
 * of the parent script agent's rule sets. init loads the engine, registers the agent as "agent"
 * and each child bean under its own name, reads each named script file whole into a string and
 * runs the init script at once. process and processTimerEvent later re-run the stored strings.
 * addBean and removeBean keep the manager's registrations in step with the bean list, and
 * readObject rebuilds the transient manager after deserialization. On a newly built agent the
 * script strings stay null until init, so the process methods do nothing before it.
 */
package com.ibm.able.agents;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleException;
import com.ibm.able.AbleX;
import com.ibm.bsf.BSFEngine;
import com.ibm.bsf.BSFException;
import com.ibm.bsf.BSFManager;
import com.ibm.bsf.util.IOUtils;

import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

public class AbleJavaScriptAgent extends AbleScriptAgent
{
    public static String Copyright() { return "(C) Copyright Example Corporation 1999, 2003."; }

    /**
     * Resolved once at class load through the message bundle: "JavaScriptAgent" with the bundled
     * table, or the "ABLE: Unknown message number" text if the lookup fails.
     */
    public static final String defaultName =
            AbleX.NlsMsg("DFLT_NAME_JavaScriptAgent");

    protected static final long serialVersionUID = 2001100500100300001L;

    private static final String JavaScriptLanguage = "javascript";

    /**
     * Transient, so deserialization leaves it null; readObject builds a fresh manager and
     * re-registers the beans before any script can run.
     */
    protected transient BSFManager mgr = new BSFManager();
    protected transient BSFEngine rhinoEngine = null;
    //
    // to be able to feed AbleAgent info to a JavaScript script, use this:
    // <SCRIPT LANGUAGE="JavaScript" for="agent" event="load">
    //    document.write(
    //         "something about this Script")
    protected String initScript = null;
    // ex.   document.write("Scripting named " +
    //     agent.getName() +
    //     " is loading in this JavaScript.")
    //

    protected String processScript = null;
    /**
     * initScript, processScript and this field hold the full source text read in init; null means
     * no file was named, and the matching call then does nothing.
     */
    protected String processTimerScript = null;

    /**
     * Passes the default name up; the parent constructor then applies its defaults, which turn
     * timer event processing off.
     */
    public AbleJavaScriptAgent()
        throws AbleException
    {
        super (defaultName);
    }

    /**
     * Beans are registered before any script runs, so the init script can refer to "agent" and to
     * each bean by name. A BSFException or IOException is logged and rethrown wrapped in
     * AbleException, while an AbleException passes through unchanged.
     */
    public void init() throws AbleException
    {
        try {
            rhinoEngine = mgr.loadScriptingEngine(JavaScriptLanguage);
            mgr.registerBean("agent",this);

            Vector beans = getBeans();
            for (int i=0; i< beans.size(); i++) {
                AbleBean bn = (AbleBean)beans.get(i);
                mgr.registerBean(bn.getName(),bn);
            }

            // A null or empty name skips loading. The language derived from the file name is used
            // only for the trace message, and the text is always executed as JavaScript.
            if (initScriptFileName != null && initScriptFileName.length() > 0)
            {
                initScript =
                        IOUtils.getStringFromReader(
                        new FileReader(initScriptFileName));
                String langFromFilename =
                        mgr.getLangFromFilename(initScriptFileName);
                if (!JavaScriptLanguage.equals(langFromFilename) &&
                    trace.isLogging()) {
                    trace.text(262144L, this, "init()",
                               "Init scripting language is " +
                               langFromFilename + " rather than " +
                               JavaScriptLanguage + ".");
                }
            }
            if (processScriptFileName != null && processScriptFileName.length() > 0) {
                processScript =
                        IOUtils.getStringFromReader(
                        new FileReader(processScriptFileName));
                String langFromFilename =
                        mgr.getLangFromFilename(processScriptFileName);
                if (!JavaScriptLanguage.equals(langFromFilename) &&
                    trace.isLogging()) {
                    trace.text(262144L, this, "init()",
                               "Process scripting language is " +
                               langFromFilename + " rather than " +
                               JavaScriptLanguage + ".");
                }
            }

            if (processTimerScriptFileName != null &&
                    processTimerScriptFileName.length() > 0)
            {
                processTimerScript =
                        IOUtils.getStringFromReader(
                                new FileReader(
                                        processTimerScriptFileName));
                String langFromFilename =
                        mgr.getLangFromFilename(processTimerScriptFileName);
                if (!JavaScriptLanguage.equals(langFromFilename) &&
                    trace.isLogging()) {
                    trace.text(262144L, this, "init()",
                               "ProcessTimer scripting language is " +
                               langFromFilename + " rather than " +
                               JavaScriptLanguage + ".");
                }
            }
            // This runs only after all three files are read, so an unreadable process or timer
            // file fails init before the init script has any effect.
            if (initScript != null)
                mgr.exec(JavaScriptLanguage,
                         initScriptFileName,
                         -1,
                         -1,
                         initScript);
        }
        catch (AbleException e) {
            throw e;
        }
        catch (BSFException e) {
            logger.text (4L, this,"init()", e.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception (262144L, this,"init()", e);
            }
            throw new com.ibm.able.AbleException(
                    e.getLocalizedMessage(), e);
        }
        catch (IOException ie) {
            logger.text (4L, this,"init()", ie.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception (262144L, this,"init()", ie);
            }
            throw new com.ibm.able.AbleException(
                    ie.getLocalizedMessage(), ie);
        }
        // With neither event nor timer processing enabled, the agent only records a new processing
        // state and tells listeners the old and new values; otherwise the enabled event processing
        // is started.
        if (!isAbleEventProcessingEnabled() && !isTimerEventProcessingEnabled()) {
            int prevstate = state.getState();
            state.setState(1022);
            chgSupport.firePropertyChange("processingState",
                                          new Integer(prevstate),
                                          new Integer(1022));
        }
        else {
            startEnabledEventProcessing();
        }
    }

    /**
     * Re-executes the stored source on every call, without the input and output buffer handling
     * done by the parent's process. A BSFException is logged and rethrown as AbleException.
     */
    public void process() throws AbleException
    {
        try {
            if (processScript != null) {
                mgr.exec(JavaScriptLanguage,
                         processScriptFileName,
                         -1,
                         -1,
                         processScript);
            }
        }
        catch (BSFException e) {
            logger.text (4L, this,"process()", e.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception (262144L, this,"process()", e);
            }
            throw new com.ibm.able.AbleException(
                    e.getLocalizedMessage(), e);
        }
    }

    /**
     * Follows the same pattern as process, using the timer script; nothing runs when no timer file
     * was named.
     */
    public void processTimerEvent() throws AbleException
    {
        try {
            if (processTimerScript != null) {
                mgr.exec(JavaScriptLanguage,
                         processTimerScriptFileName,
                         -1,
                         -1,
                         processTimerScript);
            }
        }
        catch (BSFException e) {
            logger.text (4L, this,"processTimerEvent()",
                         e.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception (262144L, this,"processTimerEvent()", e);
            }
            throw new com.ibm.able.AbleException(
                    e.getLocalizedMessage(), e);
        }
    }

     /**
      * Registers the bean with the script manager under its name before adding it to the agent, so
      * scripts can reach it right away; null is ignored.
      */
     public void addBean(AbleBean b) throws AbleException
    {
         if (b != null) {
            mgr.registerBean(b.getName(),b);
            super.addBean(b);
         }
    }

    /**
     * Register removal of AbleBeans as objects with JavaScript.
     *
     * @param b bean to be removed.
     **/
    public void removeBean(AbleBean b) throws AbleException
    {
        // Unregistering goes by name, so it drops whatever the manager holds under that name; null
        // is ignored.
        if (b != null) {
            mgr.unregisterBean(b.getName());
            super.removeBean(b);
        }
    }

    /**
     * The default read restores the script texts and file names, and then the manager is rebuilt
     * and the beans re-registered. A BSFException is only logged, so deserialization still
     * completes.
     */
    private void readObject(ObjectInputStream s)
            throws ClassNotFoundException, IOException
    {
        s.defaultReadObject();
        mgr = new BSFManager();
        try {
            rhinoEngine = mgr.loadScriptingEngine(JavaScriptLanguage);
            Vector beans = getBeans();
            for (int i=0; i< beans.size(); i++) {
                AbleBean bn = (AbleBean)beans.get(i);
                mgr.registerBean(bn.getName(),bn);
            }
        }
        catch (BSFException e) {
            logger.text (4L, this,"readObject()", e.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception (262144L, this,"readObject()", e);
            }
        }
    }
}
