/*
 * Runs an agent's logic as JavaScript through the Bean Scripting Framework instead of the parent's
 * rule sets. init reads up to three script files into strings and registers the agent and its
 * beans with a shared BSFManager so scripts can reach them by name. It then runs the init script
 * once. process and processTimerEvent each run their stored script on every call. The manager is
 * transient, so readObject builds a new one and registers the beans again after deserialization.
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
import com.ibm.able.Able;
import com.ibm.able.AbleState;

/**
 * An agent that is implemented in a scripting language.  This implementation
 * uses the IBM Bean Scripting Framework (BSF) to allow the scripted agent
 * logic to be implemented in an end-user friendly manner.
 */
public class AbleJavaScriptAgent
extends AbleScriptAgent
{
	/**
	 * Default name of this agent, looked up from the resource bundle.
	 */
	public static final String	defaultName = AbleX.NlsMsg("DFLT_NAME_JavaScriptAgent");

	static final protected long	serialVersionUID = 2001100500100300001L;
	static  final private String JavaScriptLanguage = "javascript";
	
	/**
	 * Each bean registered here is visible to scripts under its own name; addBean, removeBean,
	 * init and readObject all keep this registry in step with the bean list.
	 */
	protected transient BSFManager mgr = new BSFManager();
	protected transient BSFEngine rhinoEngine = null; 

	/**
	 * These hold script source text, not rule sets; a null value means that script is never
	 * executed.
	 */
	protected String initScript = null;
	protected String processScript = null;
	protected String processTimerScript = null;

	/** 
	 * Creates a JavaScriptAgent object.
	 */
	public AbleJavaScriptAgent()
	throws AbleException
	{
		super(AbleJavaScriptAgent.defaultName);
	}

	public void init()
	throws AbleException
	{
		try {				
			// All execution goes through mgr.exec with the language name rather than through this
			// engine reference.
			rhinoEngine = mgr.loadScriptingEngine(JavaScriptLanguage);
			
			// Scripts refer to this agent as "agent"; every bean already in the list is then
			// registered under its getName().
			mgr.registerBean("agent", this);
			Vector beans = getBeans();
			for(int i = 0; i < beans.size(); i++) {
				AbleBean bean = (AbleBean) beans.get(i);
				mgr.registerBean(bean.getName(), bean);
			}

	    	// A null or empty name skips the file. The name is not trimmed, so a blank name such
	    	// as " " is still opened as a file.
	    	if ((initScriptFileName != null) && initScriptFileName.length() > 0){
	    		initScript = IOUtils.getStringFromReader(new FileReader(initScriptFileName));
		        // The language is taken from the file extension; a mismatch is only traced, and
		        // the text is still run as JavaScript later.
		        String lang = BSFManager.getLangFromFilename(initScriptFileName);
		        
		    	if (!JavaScriptLanguage.equals(lang) && trace.isLogging()) {
					trace.text(Able.TRC_LOW, this, "init()", "Init scripting language is " + 
							lang + " rather than " + JavaScriptLanguage + ".");
			        
		    	}    			        
	        }
	    	if ((processScriptFileName != null) && processScriptFileName.length() > 0){
	    		processScript = IOUtils.getStringFromReader(new FileReader(processScriptFileName));
		        String lang = BSFManager.getLangFromFilename(processScriptFileName);
		        
		    	if (!JavaScriptLanguage.equals(lang) && trace.isLogging()) {
					trace.text(Able.TRC_LOW, this, "init()", "Process scripting language is " + 
							lang + " rather than " + JavaScriptLanguage + ".");
			        
		    	}    			        
	        }
	    	if ((processTimerScriptFileName != null) && processTimerScriptFileName.length() > 0){
	    		processTimerScript = IOUtils.getStringFromReader(new FileReader(processTimerScriptFileName));
		        String lang = BSFManager.getLangFromFilename(processTimerScriptFileName);
		        
		    	if (!JavaScriptLanguage.equals(lang) && trace.isLogging()) {
					trace.text(Able.TRC_LOW, this, "init()", "ProcessTimer scripting language is " + 
							lang + " rather than " + JavaScriptLanguage + ".");
			        
		    	}    			        
	        }

			// Only the init script runs during init; -1 for line and column tells BSF that no
			// position is known.
			if (initScript != null)
			    {
				mgr.exec(JavaScriptLanguage, initScriptFileName, -1, -1, initScript);
			    }
		}
		catch (AbleException e) {
			// AbleException is rethrown unchanged so it is not caught by the wrapping handlers
			// below.
			throw e;
		}
		catch (BSFException e) {
			logger.text(Able.MSG_ERROR, this, "init()", e.getLocalizedMessage());
			if (trace.isLogging()) {
				trace.exception(Able.TRC_LOW, this, "init()", e);
			}
			// BSF and I/O failures are logged and wrapped. Throwing here skips the state change
			// below, so a failed init never marks the agent ready.
			throw new AbleException(e.getLocalizedMessage(), e);
		} catch (IOException e) {
			logger.text(Able.MSG_ERROR, this, "init()", e.getLocalizedMessage());
			if (trace.isLogging()) {
				trace.exception(Able.TRC_LOW, this, "init()", e);
			}
			throw new AbleException(e.getLocalizedMessage(), e);
		}

        // Without any event processing the agent is only marked ready.
        if (!isAbleEventProcessingEnabled() && !isTimerEventProcessingEnabled()) {
    		// The processing state is set directly, and listeners receive both the old and the new
    		// value.
    		int oldPrState = state.getState();
    		state.setState(AbleState.Initiated);
    		chgSupport.firePropertyChange(
    				"processingState",
    				new Integer(oldPrState),
    				new Integer(AbleState.Initiated)
    		);
        } else {
        	startEnabledEventProcessing();
        }

	}

	public void process()
	throws AbleException
	{
		try {
			// With no process script this is a no-op; no buffers are passed and no data change is
			// signalled.
			if (processScript != null) {
				mgr.exec(JavaScriptLanguage, processScriptFileName, -1, -1, processScript);
			}
		}
		catch (BSFException e) {
			logger.text(Able.MSG_ERROR, this, "process()", e.getLocalizedMessage());
			if (trace.isLogging()) {
				trace.exception(Able.TRC_LOW, this, "process()", e);
			}
			throw new AbleException(e.getLocalizedMessage(), e);
		}
	}

	public void processTimerEvent()
	throws AbleException
	{
		try {
			if (processTimerScript != null) {
				mgr.exec(JavaScriptLanguage, processTimerScriptFileName, -1, -1, processTimerScript);
			}
		}
		catch (BSFException e) {
			logger.text(Able.MSG_ERROR, this, "processTimerEvent()", e.getLocalizedMessage());
			if (trace.isLogging()) {
				trace.exception(Able.TRC_LOW, this, "processTimerEvent()", e);
			}
			throw new AbleException(e.getLocalizedMessage(), e);
		}
	}

    // bean management methods
    // Beans are also registered with the scripting manager under their names.
    public void addBean(AbleBean bean)
    throws AbleException
    {
        // A null bean is ignored; otherwise the scripting name is registered before the bean joins
        // the superclass list.
        if(bean != null) {
	        mgr.registerBean(bean.getName(), bean);
	        super.addBean(bean);
        }
    }

    public void removeBean(AbleBean bean)
    throws AbleException
    {
        if(bean != null) {
	        mgr.unregisterBean(bean.getName());
	        super.removeBean(bean);
        }
    }

	private void readObject(ObjectInputStream in)
	throws ClassNotFoundException, IOException
	{
		in.defaultReadObject();

		// mgr is transient and therefore null after deserialization, so a new manager replaces it
		// before any bean is registered.
		this.mgr = new BSFManager();
		
		try {
			this.rhinoEngine = this.mgr.loadScriptingEngine(JavaScriptLanguage);
			
			Vector beans = getBeans();
			for(int i = 0; i < beans.size(); i++) {
				AbleBean bean = (AbleBean) beans.get(i);
				this.mgr.registerBean(bean.getName(), bean);
			}
		}
		catch (BSFException e) {
			// The failure is logged but not rethrown, so deserialization still completes, though
			// the engine or bean registrations may be missing.
			logger.text(Able.MSG_ERROR, this, "readObject()", e.getLocalizedMessage());
			if (trace.isLogging()) {
				trace.exception(Able.TRC_LOW, this, "readObject()", e);
			}
		}

	}

	private static String Copyright()
	{
		return "(C) Copyright Sample Vendor 1999, 2005.";
	}

}
