package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.agent.service.naming.NamingException;

public class AbleEServerDefaultAgent extends AblePlatformDefaultAgent
implements AbleEServerAgent, java.io.Serializable
 {
    /**
     * Fixed so that serialized agents stay compatible while the class keeps this value.
     */
    static final long serialVersionUID = 2003052100000000001L;
	/** Defines the agent capabilities.
	 * Map keys are the Capability IDs and values are the AbleEServerCapability's.
	 */
	protected HashMap capabilities = new HashMap();

	/** Defines the order of importance for this agent.
	 * Values are the IDs of all of this agent's AbleEServerCapability's.
	 */
	protected Vector capabilityOrder = new Vector();
	
	/** A map of capability settings for high agent autonomy.
	 * Map keys are the Capability IDs and values are Integers representing
	 * the Capability settings. 
	 */
	protected HashMap highCapabilitySettings = new HashMap();

	/** A map of capability settings for medium agent autonomy.
	 * Map keys are the Capability IDs and values are Integers representing
	 * the Capability settings. 
	 */
	protected HashMap mediumCapabilitySettings = new HashMap();

	/** A map of capability settings for low agent autonomy.
	 * Map keys are the Capability IDs and values are Integers representing
	 * the Capability settings. 
	 */
	protected HashMap lowCapabilitySettings = new HashMap();

	/** A map of capability settings for custom agent autonomy. It is filled from the
	 * current capability settings when it does not match the capabilities.
	 * Map keys are the Capability IDs and values are Integers representing
	 * the Capability settings. 
	 */
	protected HashMap customCapabilitySettings = new HashMap();
	
	/**
	 * A reference to the AgentLoggingService
	 */
	protected AgentLoggingService myEServerLoggingService;


	/**
	 * Constructor used to construct an instance of an AbleEServerDefaultAgent.
	 * @see java.lang.Object#Object()
	 */
	public AbleEServerDefaultAgent() throws AbleException, RemoteException {
		super();
	}
	
	
	/**
	 * Constructor used to construct an instance of an AbleEServerDefaultAgent.
	 * @param theName A String representing the name of the object instance.
	 * @see java.lang.Object#Object()
	 * @see com.ibm.able.AbleIdentifiable
	 */
	public AbleEServerDefaultAgent(String theName) throws AbleException, RemoteException
	 {
		super(theName);
	}



	/**
	 * Constructor used to construct an instance of an AbleEServerDefaultAgent.
	 * @param theName A String representing the name of the object instance.
	 * @param theComment A String representing the comment of the object instance or null if no comment is required.
	 * @see java.lang.Object#Object()
	 * @see com.ibm.able.AbleIdentifiable
	 */
	public AbleEServerDefaultAgent(String theName, String theComment) throws AbleException, RemoteException
	 {
		super(theName, theComment);
	}


  
	/**
	 * The key is verified and the change authorized before any capability changes. Values are
	 * Integer settings keyed by capability ID, and unknown IDs are ignored. The autonomy level is
	 * then recomputed.
	 */
	public void setCapabilitySettings(Map theCapabilities, AbleSecureKey key) throws AbleException
	 {
		final String lclM = "setCapabilities";
		verifyKey(key, lclM);
		authorizeCapabilityChangeRequest(key);
		
		//Update Capabilities and reset autonomy level
		updateCapabilitiesWithMap(theCapabilities, true);
	}
  
	/**
	 * Wraps the single setting in a one-entry map so it follows the same update path.
	 */
	public void setCapabilitySetting(Object capabilityIdentifier, int autonomyLevel, AbleSecureKey key) throws AbleException
	 {
		final String lclM = "setCapability";
		verifyKey(key, lclM);
		authorizeCapabilityChangeRequest(key);
		
		//Update Capabilities and reset autonomy level
		HashMap updateOneAutonomyLevel  = new HashMap();
		updateOneAutonomyLevel.put(capabilityIdentifier, new Integer(autonomyLevel));
		updateCapabilitiesWithMap(updateOneAutonomyLevel, true);
	}

    /**
     * Returns the live map. Changes made by the caller bypass the autonomy level calculation.
     */
    public HashMap getCapabilities() throws AbleException
    {
        return capabilities;
    }

	/**
	 * Returns the live preset map, not a copy. Levels outside 0..3 give null.
	 */
	public HashMap getCapabilitySettings() throws AbleException
     {
		switch (getAgentAutonomyLevel()) {
			case AblePlatform.CustomAutonomy: // custom
				return customCapabilitySettings;
			case AblePlatform.HighAutonomy: // high
				return highCapabilitySettings;
			case AblePlatform.MediumAutonomy: // medium
				return mediumCapabilitySettings;
			case AblePlatform.LowAutonomy: // low
				return lowCapabilitySettings;
			default:
				return null;
		}
	}

	public AbleEServerCapability getCapability(Object capabilityIdentifier) throws AbleException
        {
            return (AbleEServerCapability)capabilities.get(capabilityIdentifier);
	}	
	
	/**
	 * Array order is high, medium, low, custom. This is not the level numbering, where custom is
	 * 0.
	 */
	public HashMap[] getCapabilityPresets() throws AbleException
    {
        return new HashMap[] {highCapabilitySettings, mediumCapabilitySettings, lowCapabilitySettings, customCapabilitySettings};
    }

    /**
     * See AbleEServerAgent interface for a description of this method.
     */
    public AbleMessageContainer getCapabilitySettingsSummary(int autonomyLevel) throws AbleException
    {
        switch (autonomyLevel) {
            case AblePlatform.CustomAutonomy: // custom
                return makeCapabilitySettingsSummary(customCapabilitySettings);
            case AblePlatform.HighAutonomy: // high
                return makeCapabilitySettingsSummary(highCapabilitySettings);
            case AblePlatform.MediumAutonomy: // medium
                return makeCapabilitySettingsSummary(mediumCapabilitySettings);
            case AblePlatform.LowAutonomy: // low
                return makeCapabilitySettingsSummary(lowCapabilitySettings);
            default:
                return null;
        }
    }
    
    /**
     * See AbleEServerAgent interface for a description of this method.
     */
    public AbleMessageContainer getCapabilitySettingsSummary(Map capabilitySettings) throws AbleException
    {
        // A null map means the current level's preset. For a level outside 0..3 that preset is
        // null too.
        if (capabilitySettings == null) capabilitySettings = getCapabilitySettings();
        return makeCapabilitySettingsSummary(capabilitySettings);
    }

	/**
	 * Returns the live Vector, not a copy.
	 */
	public Vector getCapabilityOrder() throws AbleException
    {
        return capabilityOrder;
    }

	/**
	 * Public entry point: checks the key, then applies the level's preset.
	 */
	public void setAgentAutonomyLevel(int agentAutonomyLevel, AbleSecureKey key)
		throws AbleException, NamingException {
			final String lclM = "setAutonomyLevel(int, AbleSecureKey)";
			verifyKey(key, lclM);
			authorizeCapabilityChangeRequest(key);
			setAgentAutonomyLevel(agentAutonomyLevel);
	}

	public int getAutonomyLevel() throws AbleException {
		return getAgentAutonomyLevel();
	} 

    /**
     * The answerRequest method sends an answer to a situation. 
     * <p>
     * The answer to the situation is contained the AbleAgentSituationReport.  It computes the response
     * in a new thread and then returns immediately.
     * @param agentReport the situation report contains the situation, the
     * response, and other data.
     * @see AbleAgentSituationReport
     */
    public final void answerRequest(AbleAgentSituationReport agentReport, AbleSecureKey key) throws AbleException
    {
        final String lclM = "answerRequest";

		//verify that the answer is o.k.
		validateRequest(agentReport);

        //authenticate and authorize the caller
        authenticateAndAuthorizeCaller(agentReport, key);
        
        //Answer request in another thread
        AbleEServerAgentAnswerThread_ answerThread = new AbleEServerAgentAnswerThread_(this, agentReport, this, key);
        answerThread.start();
    }

	public byte[] getCustomizerResource(String resourceName) throws AbleException {
		final String lclM = "getCustomizerResource";
		String fileName = null;
		byte[] bytecodes = null;
		ClassLoader loader = getClass().getClassLoader();
		// Turns a dotted name into a resource path and keeps the last segment as the extension.
		// For example, "a.b.Panel.class" becomes "a/b/Panel.class". A
		// name without a '.' throws StringIndexOutOfBoundsException here, before the try.
		String suffix = resourceName.substring(resourceName.lastIndexOf('.'), resourceName.length());
		fileName = resourceName.substring(0, resourceName.lastIndexOf('.'));
		fileName = fileName.replace('.', '/');
		fileName += suffix;
		Able.MessageLog.text(Able.MSG_INFO, this, lclM, (AblePlatform.NlsMsg("AESDA_LoadingCustomizerResource", new Object[] { fileName })));
		java.io.InputStream in = loader.getResourceAsStream(fileName);
		// A missing resource returns null rather than throwing.
		if (in == null) {
			return null;
		}
		java.io.DataInputStream din = new java.io.DataInputStream(in);
		try {
			// The buffer is sized from available() and filled with readFully.
			int length = din.available();
			bytecodes = new byte[length];
			din.readFully(bytecodes);
			return bytecodes;
		} catch (java.io.IOException ioe) {
			//catch on IOException
			AbleMessageContainer error =
				new AbleMessageContainer(
					"AESDA_UnableToLoadCustomizerResource",
					new Object[] { fileName },
					"com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
			if (Able.TraceLog.isLogging())
				logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			logException(lclM, ioe);
			throw new AbleException(error, lclMsg, ioe);
		} catch (NullPointerException npe) {
			//catch on NullPointerException
			AbleMessageContainer error =
				new AbleMessageContainer(
					"AESDA_UnableToLoadCustomizerResource",
					new Object[] { fileName },
					"com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
			if (Able.TraceLog.isLogging())
				logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			logException(lclM, npe);
			throw new AbleException(error, lclMsg, npe);
		}
	}
	
	/**
	 * Passes the customizer data bean to _setCustomizerDataBean.
	 */
	public final void setCustomizerDataBean(Object dataBean, AbleSecureKey key) throws AbleException{
		final String lclM = "setCustomizerDataBean";
		_setCustomizerDataBean(dataBean, key);
		
	} 
	
	/**
	 * Returns the customizer data bean from _getCustomizerDataBean in serialized form.
	 */
	public final byte[] getCustomizerDataBean() throws AbleException{
		
		final String lclM = "getCustomizerDataBean";
		Object dataBean = _getCustomizerDataBean();
		byte[] serDataBean = null;
		try {
			//fails if the data bean is not Serializable
			Serializable serializable = (Serializable) dataBean;
	    } catch (Exception e) {
            final String lclMsg = AblePlatform.NlsMsg("AESDA_DataBeanNotSerialized");
            Able.MessageLog.text(Able.MSG_ERROR, this, lclM,  lclMsg);
            logException(lclMsg, e);
            throw new ClassCastException(lclMsg);
        }
				
		try {
			java.io.ByteArrayOutputStream  byteOut = new java.io.ByteArrayOutputStream ();
			java.io.ObjectOutput objOut = new java.io.ObjectOutputStream(byteOut);
			objOut.writeObject(dataBean);
			serDataBean = byteOut.toByteArray();
			
		} catch (java.io.IOException ioe) {
			AbleMessageContainer error =
				new AbleMessageContainer(
					"AESDA_ErrorSerializingDataBeanOnHostSide",
					null,
					"com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
			if (Able.TraceLog.isLogging())
				logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			logException(lclM, ioe);
			throw new AbleException(error, lclMsg, ioe);
		}
		return serDataBean;
	}
	
	/**
	 * Returns the about data bean from _getAboutDataBean in serialized form.
	 */
	public final byte[] getAboutDataBean() throws AbleException{
		final String lclM = "getAboutDataBean";
		Object dataBean = _getAboutDataBean();
		byte[] serDataBean = null;
		try {
			//fails if the data bean is not Serializable
			Serializable serializable = (Serializable) dataBean;
	    } catch (Exception e) {
            final String lclMsg = AblePlatform.NlsMsg("AESDA_DataBeanNotSerialized");
            Able.MessageLog.text(Able.MSG_ERROR, this, lclM,  lclMsg);
            logException(lclMsg, e);
            throw new ClassCastException(lclMsg);
        }
				
		try {
			java.io.ByteArrayOutputStream  byteOut = new java.io.ByteArrayOutputStream ();
			java.io.ObjectOutput objOut = new java.io.ObjectOutputStream(byteOut);
			objOut.writeObject(dataBean);
			serDataBean = byteOut.toByteArray();
			
		} catch (java.io.IOException ioe) {
			AbleMessageContainer error =
				new AbleMessageContainer(
					"AESDA_ErrorSerializingDataBeanOnHostSide",
					null,
					"com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
			if (Able.TraceLog.isLogging())
				logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			logException(lclM, ioe);
			throw new AbleException(error, lclMsg, ioe);
		}
		return serDataBean;
	}

	/**
	 * Returns the customizer info from _getCustomizerInfo.
	 */
	public final String[] getCustomizerInfo() throws AbleException{
		return _getCustomizerInfo();
	}

	/**
	 * Initialize the agent.
	 *
	 * Make sure subclass capabilities are verified.
	 */
	protected void _init() throws AbleException
	 {
		super._init();
		lclInit(null);
	}
  
    protected void _init(Object capabilities) throws AbleException
     {
        super._init(capabilities);
        lclInit(capabilities);
    }  

    /**
     * Removes this agent's logs before the superclass shuts down. Naming and logging failures are
     * only logged, so shutdown still completes.
     */
    protected void _quitAll()
     {
		final String lclM = "_quitAll()";
		try
         {
			if (myEServerLoggingService != null) {
				AbleSecureKey removeKey = null;
				// A key is generated only in secure mode. Otherwise the service receives null.
				if (Able.Preferences.isSecure()) {
					removeKey = mySecSppt.generateKey();
					}
				myEServerLoggingService.removeAgentLogs(myJasAgentName, removeKey);
				}
		} catch (NamingException ne) {
			logException(lclM, ne);
		} catch (AgentLoggingException ale){
			logException(lclM, ale);
		}
		super._quitAll();
	}  
    
    protected void setAgentAutonomyLevel(int theAgentAutonomyLevel) throws AbleException
    {
		final String lclM = "setAgentAutonomyLevel(int theAgentAutonomyLevel)";
    	
    	//no-op if no change
		if (getAgentAutonomyLevel() == theAgentAutonomyLevel) return;

        // The level is stored before the preset is applied. The preset is applied with resetNeeded
        // false so it is not recomputed. Otherwise a custom preset that equals a standard preset
        // would be reclassified as that level.
        super.setAgentAutonomyLevel(theAgentAutonomyLevel);
        
		switch (theAgentAutonomyLevel) {
			case AblePlatform.CustomAutonomy: // custom
				updateCapabilitiesWithMap(customCapabilitySettings, false);
				break;
			case AblePlatform.HighAutonomy: // high
				updateCapabilitiesWithMap(highCapabilitySettings, false);
				break;
			case AblePlatform.MediumAutonomy: // medium
				updateCapabilitiesWithMap(mediumCapabilitySettings, false);
				break;
			case AblePlatform.LowAutonomy: // low
				updateCapabilitiesWithMap(lowCapabilitySettings, false);
				break;
			// Levels outside 0..3 are stored by the superclass but change no capability.
			default:
				break;
		}
		// Stores the new level in the agent description and updates the agent directory with it.
		if (myJasAgentDescription != null) {
			((javax.agent.JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-autonomy-level", new java.lang.Integer(theAgentAutonomyLevel));
			//Update description with AgentDirectory
			updateDescriptionWithAgentDirectoryService(); 
		}
	}

	/**
	 * Checks the rules the level calculation depends on. The maps must not be null. Each preset
	 * holds every capability ID with an Integer value, and extra keys are allowed. The order lists
	 * only known IDs with no duplicates, and it may omit some. The custom preset is rebuilt, and
	 * then the level is derived.
	 */
	protected void verifyCapabilities() throws AbleException
     {
		final String lclM = "verifyCapabilities";
		if (capabilities == null ||
		highCapabilitySettings == null ||
		mediumCapabilitySettings == null ||
		lowCapabilitySettings == null ||
		capabilityOrder == null) {
			AbleMessageContainer error = new AbleMessageContainer("AESDA_VerifyCapabilitiesFailed", null, "com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
			if (Able.TraceLog.isLogging()) logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			throw new AbleException(error, lclMsg); 
		}		
		
		//check Capability Preset Hashmap keys match keys for the CapabilitySettings HashMap
		presetKeysMatchCapabilityKeys(highCapabilitySettings, "highCapabilitySettings");
		presetKeysMatchCapabilityKeys(mediumCapabilitySettings, "mediumCapabilitySettings");
		presetKeysMatchCapabilityKeys(lowCapabilitySettings, "lowCapabilitySettings");
        
		//check Capability order settings
		Vector foundOrderCaps = new Vector();
	    for (int i=0; i < capabilityOrder.size(); i++) {
			Object capIdentifier = capabilityOrder.get(i);
			if (!capabilities.containsKey(capIdentifier)) {
				AbleMessageContainer error =
					new AbleMessageContainer(
						"AESDA_VerifyCapabilitiesOrderSetWrong",
						new Object[] { capIdentifier },
						"com.ibm.able.platform.AblePlatformMessageBundle");
				final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
				if (Able.TraceLog.isLogging())
					logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
					throw new AbleException(error, lclMsg);
			} else if ( foundOrderCaps.contains(capIdentifier)) {
				final String lclMsg = "Agent Capability order settings contain a duplicate capability: " + capIdentifier + ".";
				AbleMessageContainer error = new AbleMessageContainer(lclMsg);
				if (Able.TraceLog.isLogging())
					logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
				throw new AbleException(error, lclMsg);									
			} else {
				foundOrderCaps.add(capIdentifier);
			}	
    	}
    	
		//Assert: capabilities != null
		if (customCapabilitySettings.size() != capabilities.size()) { //initialize customCapabilitySettings
		resaveCustomCapabilities();
			}
   		//Calculate autonomy level in case it is correct
		resetAutonomyLevel();
	}
  
    /**
     * Empty by default, so every caller is accepted unless a subclass overrides this.
     */
    protected void authenticateAndAuthorizeCaller(AbleAgentSituationReport answeredAbleAgentSituationReport, AbleSecureKey key) throws AbleException
    {        
    }

    /**
     * Empty by default, so every report is accepted.
     */
    protected void validateRequest(AbleAgentSituationReport answeredAbleAgentSituationReport) throws AbleException
    {
    }

	/**
	 * Runs on the answer thread. It does nothing by default.
	 */
	protected void _answerRequest(AbleAgentSituationReport answeredAbleAgentSituationReport, AbleSecureKey key)
    {
    } 
  
	/**
	 * Empty by default, so every change request with a verified key is allowed.
	 */
	protected void authorizeCapabilityChangeRequest(AbleSecureKey key) throws AbleException
     {
	}
	
	
	/**
	 * Sets the customizer data bean; does nothing by default.
	 */
	protected void _setCustomizerDataBean(Object dataBean, AbleSecureKey key) throws AbleException{

	} 
	
	/**
	 * Returns the customizer data bean; null by default.
	 */
	protected Object _getCustomizerDataBean() throws AbleException{
		return null;
	}
	
	/**
	 * Returns the about data bean; null by default.
	 */
	protected Object _getAboutDataBean() throws AbleException{
		return null;	
	}
	/**
	 * Returns the customizer info; null by default.
	 */
	protected String[] _getCustomizerInfo(){
		return null;	
	}
    
	//Called by _init() and _init(Object)
	protected void lclInit(Object theCapabilities) throws AbleException {
		final String lclM = "lclInit()";

		myEServerLoggingService =
			(AgentLoggingService) myJasServiceRoot.getService("agent-logging-service");
		if (myEServerLoggingService == null) {
			AbleMessageContainer error =
				new AbleMessageContainer(
					"UnableToObtainService",
					new Object[] { "AgentLoggingService" },
					"com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
			if (Able.TraceLog.isLogging())
				logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			throw new AbleException(error, lclMsg);
		}
		
		//initialize Capabilities if arguments are given
		if (theCapabilities != null) {	
			if (theCapabilities instanceof Map[] && ((Map[]) theCapabilities).length == 4) {
				try {
					//Put capability arguments into Agent
					capabilities.clear();
					capabilities.putAll(((Map[]) theCapabilities)[0]);
					highCapabilitySettings.clear();
					highCapabilitySettings.putAll(((Map[]) theCapabilities)[1]);
					mediumCapabilitySettings.clear();
					mediumCapabilitySettings.putAll(((Map[]) theCapabilities)[2]);
					lowCapabilitySettings.clear();
					lowCapabilitySettings.putAll(((Map[]) theCapabilities)[3]);
					// The custom preset is cleared so verifyCapabilities() rebuilds it from the
					// new capability levels.
					customCapabilitySettings.clear();
					//refilled by verifyCapabilities()
				} catch (Exception e) {
					if (Able.TraceLog.isLogging())
						logger.text(Able.MSG_ERROR, this, lclM, "Error setting capabilites as init args: "+ e);
				}
			} else {
				final String lclMsg =
					"AbleEServerDefaultAgent init agrs are of wrong type.  A java.util.Map[4] is expected.";
				AbleMessageContainer error = new AbleMessageContainer(lclMsg);
				if (Able.TraceLog.isLogging())
					logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
				throw new AbleException(error, lclMsg);
			}
		}
									  
		verifyCapabilities();
	}  

    //Methods used to manage logging of AbleAgentSituationReports
    protected void logAbleAgentSituationReport(AbleAgentSituationReport theAbleAgentSituationReport) throws AbleException {
		final String lclM = "logAbleAgentSituationReport";
		if (myEServerLoggingService == null) {
			AbleMessageContainer error = new AbleMessageContainer("AESDA_UnableToLog", null, "com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
				if (Able.TraceLog.isLogging())
                logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
                throw new AbleException(error, lclMsg);
		} else {
				try {
					AbleSecureKey logKey = null;
					// A fresh key is generated for each call, and only in secure mode.
					if (Able.Preferences.isSecure()){
						logKey = mySecSppt.generateKey();
					}
					myEServerLoggingService.logAgentSituationReport(theAbleAgentSituationReport, logKey);
				} catch (Exception e) {
					AbleMessageContainer error = new AbleMessageContainer("AESDA_ErrorWhileLogging", null, "com.ibm.able.platform.AblePlatformMessageBundle");
					final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
					if (Able.TraceLog.isLogging())
						logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
					Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
					logException(lclM, e);
					throw new AbleException(error, lclMsg, e);
				}
		}
	}

    /**
     * Same rules as logAbleAgentSituationReport.
     */
    protected void updateAbleAgentSituationReport(AbleAgentSituationReport oldAbleAgentSituationReport, 
        AbleAgentSituationReport newAbleAgentSituationReprot) throws AbleException
    {
		final String lclM = "updateAbleAgentSituationReport";
		if (myEServerLoggingService == null) {
			AbleMessageContainer error = new AbleMessageContainer("AESDA_UnableToUpdate", null, "com.ibm.able.platform.AblePlatformMessageBundle");
			final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
			if (Able.TraceLog.isLogging())
                logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
            throw new AbleException(error, lclMsg);
		} else {
            try {
                AbleSecureKey updateKey = null;
                if (Able.Preferences.isSecure()){
                    updateKey = mySecSppt.generateKey();
				}
                myEServerLoggingService.updateAgentSituationReport(oldAbleAgentSituationReport, newAbleAgentSituationReprot, updateKey);
            } catch (Exception e) {
                AbleMessageContainer error = new AbleMessageContainer("AESDA_ErrorWhileUpdating", null, "com.ibm.able.platform.AblePlatformMessageBundle");
		        final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
		        if (Able.TraceLog.isLogging())
		            logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
				Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
		        logException(lclM, e);
		        throw new AbleException(error, lclMsg, e);
            }
        }
    }

	/**
	 * Same rules as logAbleAgentSituationReport.
	 */
	protected void removeAbleAgentSituationReports(Vector AbleAgentSituationReportsToRemove) throws AbleException
     {
        final String lclM = "removeAbleAgentSituationReports";
        if (myEServerLoggingService == null) {
            AbleMessageContainer error = new AbleMessageContainer("AESDA_UnableToRemove", null, "com.ibm.able.platform.AblePlatformMessageBundle");
            final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
            if (Able.TraceLog.isLogging())
                logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
                throw new AbleException(error, lclMsg);
        } else {
            try {
                AbleSecureKey removeKey = null;
                if (Able.Preferences.isSecure()){
					removeKey = mySecSppt.generateKey();
				}
                myEServerLoggingService.removeAgentSituationReports(AbleAgentSituationReportsToRemove, removeKey);
            } catch (Exception e) {
                AbleMessageContainer error = new AbleMessageContainer("AESDA_ErrorWhileRemoving", null, "com.ibm.able.platform.AblePlatformMessageBundle");
		        final String lclMsg = AblePlatform.NlsMsg(error.getMessageID());
		        Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
		        logException(lclM, e);
		        throw new AbleException(error, lclMsg, e);
            }
        }
    }

    //create and log a History
    //NOTE: description is used for the description of the AbleEServerSituation,
    //action and summary are passed to the AbleAgentSituationReport
    protected void logHistory(AbleMessageContainer description, AbleMessageContainer action, AbleMessageContainer summary) throws AbleException {
        
        // The situation is built from the description alone. The report is stamped with the
        // current time, host and autonomy level.
        AbleAgentSituationReport historyAsr =
			new AbleAgentSituationReport(
				new AbleEServerSituation(null, description, AbleEServerSituation.LOW_SEVERITY, null, null),
				action,
				summary,
				myJasAgentName,
				getAgentName(),
				System.currentTimeMillis(),
				getAgentHost(),
				new java.lang.Integer(getAgentAutonomyLevel()));
		logAbleAgentSituationReport(historyAsr);
	}

    /**
	 * This method creates a reference to a AbleAgentSituationReport.  This is used to create AbleAgentSituationReports
	 * since it adds agent information into the AbleAgentSituationReport.
	 */
	protected AbleAgentSituationReport createAbleAgentSituationReport(
		Serializable theIdentifier,
		AbleEServerCapability theCapability,
		AbleEServerSituation theSituation,
		AbleMessageContainer theSuggestedResponse,
		AbleMessageContainer theResponseTaken,
		AbleMessageContainer theResultsSummary,
		boolean theState)
	    throws AbleException {

		// Adds this agent's name, host, current time and current autonomy level to the report.
		return new AbleAgentSituationReport(
			theIdentifier,
			theCapability,
			theSituation,
			theSuggestedResponse,
			theResponseTaken,
			theResultsSummary,
			theState,
			myJasAgentName,
			getName(),
			System.currentTimeMillis(),
			getAgentHost(),
			new java.lang.Integer(getAgentAutonomyLevel()));
	}
	
    /**
     * Counts capabilities by setting: 1 automate, 2 never, 3 ask. Other values are counted
     * nowhere. Subtext order is automate, ask, never. For example, {A:1, B:3, C:3} gives (1, 2,
     * 0). Every capability needs an Integer setting, or this throws. Keys in the map that are not
     * capabilities are ignored.
     */
    protected AbleMessageContainer makeCapabilitySettingsSummary(Map capabilitySettings) throws AbleException
    {
		final String lclM = "makeCapabilitySettingsSummary";
        int automateCounter = 0;
        int askCounter = 0;
        int neverCounter = 0;
        Object capKey = null;
        Iterator it = capabilities.keySet().iterator();  
        
        while (it.hasNext()) {
        	capKey = it.next();
        	Object theSetting = capabilitySettings.get(capKey);
			if (theSetting == null || !(theSetting instanceof Integer)) { 
				AbleMessageContainer error = new AbleMessageContainer("AESDA_UnableToCreateSummaryString", new Object[]{capKey}, "com.ibm.able.platform.AblePlatformMessageBundle");
				final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
				if (Able.TraceLog.isLogging()) logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
				throw new AbleException(error, lclMsg); 
        	}
            switch (((Integer)capabilitySettings.get(capKey)).intValue())
            {
                case AbleEServerCapability.YES_CAPABILITY: // automate
                    automateCounter++;
                    break;
                case AbleEServerCapability.NO_CAPABILITY: // never
                    neverCounter++;
                    break;
                case AbleEServerCapability.ASK_CAPABILITY: // ask
                    askCounter++;
                    break;
            }            
        }
        Object[] subText = {new Integer(automateCounter), new Integer(askCounter), new Integer(neverCounter)};
        return new AbleMessageContainer("AESDA_CapabilitiesSummaryString", subText, "com.ibm.able.platform.AblePlatformMessageBundle");
    }    


	/**
	 * Rebuilds the custom preset from each capability's current level.
	 */
	private void resaveCustomCapabilities() {
		customCapabilitySettings.clear();
		Iterator it = capabilities.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			AbleEServerCapability cap = (AbleEServerCapability) capabilities.get(key);
			customCapabilitySettings.put(key, new java.lang.Integer(cap.getAutonomyLevel()));
		}
	}
		
	/**
	 * This method verifies that HashMaps used to intialize Capabilities are correct.  This will check they have the same keys
	 * as the capabilities map 
	 */
	private void presetKeysMatchCapabilityKeys(HashMap thePreset, String presetName) throws AbleException
	{
		final String lclM = "presetKeysMatchCapabilityKeys";
		Iterator it = capabilities.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			if (!thePreset.containsKey(key)) {
				AbleMessageContainer error = new AbleMessageContainer("AESDA_PresetMustHaveSameKeysAsCapabilities", new Object[]{key, presetName}, "com.ibm.able.platform.AblePlatformMessageBundle");
				final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
				if (Able.TraceLog.isLogging()) logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
				throw new AbleException(error, lclMsg); 
			} else {
				if (!(thePreset.get(key) instanceof Integer)) {
					AbleMessageContainer error = new AbleMessageContainer("AESDA_PresetSettingMustBeAnInteger", new Object[]{key, presetName, thePreset.get(key).getClass()}, "com.ibm.able.platform.AblePlatformMessageBundle");
					final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
					if (Able.TraceLog.isLogging()) logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
					throw new AbleException(error, lclMsg); 
				}
			}
		}	
	}


	/**
	 * Sets each listed capability to the new setting. IDs that are not capabilities are skipped.
	 * Values must be Integers, or this throws a ClassCastException part way through and leaves the
	 * earlier keys already changed.
	 */
	private void updateCapabilitiesWithMap(Map theCapabilities, boolean resetNeeded) throws AbleException
     {
		Iterator it = theCapabilities.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			if (capabilities.containsKey(key)) {
			    //Get the capability, update it, and put it back in the map
				AbleEServerCapability theCap = (AbleEServerCapability)capabilities.get(key);
				int newAutonomyValue = ((Integer)theCapabilities.get(key)).intValue();
                theCap.setAutonomyLevel(newAutonomyValue);
                capabilities.put(key, theCap);
			}
		}
		if (resetNeeded) {
			resetAutonomyLevel();
			// Snapshots the settings into the custom preset only when the change left the agent
			// custom. A change that lands on a preset keeps the last custom settings, so choosing
			// custom again restores them.
			if (getAgentAutonomyLevel() == AblePlatform.CustomAutonomy) { // custom
				resaveCustomCapabilities();
			}
		}
	}


	/**
	 * Derives the autonomy level from the current capability settings. Each capability's level is
	 * compared with the high, medium and low presets, and a preset counts only if it matches every
	 * capability. For example, with capabilities A=1 and B=3, a high preset {A:1, B:1} fails, a
	 * medium preset {A:1, B:3} matches and a low preset {A:2, B:3} fails, so the level becomes 2.
	 * If no preset matches, the level is 0 (custom). Every capability key must be in all three
	 * presets as an Integer, or this throws. verifyCapabilities() checks that.
	 */
	private void resetAutonomyLevel() throws AbleException
     {
		//Calculate autonomy level
		boolean highAutonomy   = true;
		boolean mediumAutonomy = true;
		boolean lowAutonomy    = true;
		Iterator it = capabilities.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			int capSetting = ((AbleEServerCapability) capabilities.get(key)).getAutonomyLevel();
			if (highAutonomy && (((Integer) highCapabilitySettings.get(key)).intValue() != capSetting)) {
				highAutonomy = false;
			}
			if (mediumAutonomy && (((Integer) mediumCapabilitySettings.get(key)).intValue() != capSetting)) {
				mediumAutonomy = false;
			}
			if (lowAutonomy && (((Integer) lowCapabilitySettings.get(key)).intValue() != capSetting)) {
				lowAutonomy = false;
			}
		}
	
		//set autonomy level: 0 custom, 1 high, 2 medium, 3 low
		final int currentLevel = getAgentAutonomyLevel();
		if (!(highAutonomy || mediumAutonomy || lowAutonomy)) {
			super.setAgentAutonomyLevel(AblePlatform.CustomAutonomy);
			if (myJasAgentDescription != null && currentLevel != getAgentAutonomyLevel() ) {
				((javax.agent.JasBean) myJasAgentDescription).set("com.ibm.able.platform.agent-autonomy-level", new java.lang.Integer(getAgentAutonomyLevel()));
				//Update description with AgentDirectory
				updateDescriptionWithAgentDirectoryService(); 
				}
		} else if ((currentLevel == AblePlatform.HighAutonomy && highAutonomy)
				   || (currentLevel == AblePlatform.MediumAutonomy && mediumAutonomy)
				   || (currentLevel == AblePlatform.LowAutonomy && lowAutonomy)) {
			return;
		} else if (highAutonomy) {
			super.setAgentAutonomyLevel(AblePlatform.HighAutonomy);
		} else if (mediumAutonomy) {	
			super.setAgentAutonomyLevel(AblePlatform.MediumAutonomy);
		} else if (lowAutonomy) {
			super.setAgentAutonomyLevel(AblePlatform.LowAutonomy);
		}
		if ((highAutonomy || mediumAutonomy || lowAutonomy)
			&& myJasAgentDescription != null && currentLevel != getAgentAutonomyLevel()) {
			((javax.agent.JasBean) myJasAgentDescription).set("com.ibm.able.platform.agent-autonomy-level", new java.lang.Integer(getAgentAutonomyLevel()));
			//Update description with AgentDirectory
			updateDescriptionWithAgentDirectoryService();
		}
	}
    
    /**
     * Keys are checked only in secure mode. Otherwise any key, including null, is accepted.
     */
    private void verifyKey(AbleSecureKey key, String lclM) throws AbleException{
			
		  if(Able.Preferences.isSecure()){
		    	try{
		    		//will throw a NamingException if key is not verified.
		    		mySecSppt.verifyKey(key);
		    	}catch (NamingException ne){
					AbleMessageContainer error =
						new AbleMessageContainer(
							"SecOn_UnableToVerifyKey",
						new Object[] { key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()},
							"com.ibm.able.platform.AblePlatformMessageBundle");
					final String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
					Able.MessageLog.text(Able.MSG_ERROR, this, lclM, lclMsg);			
			    	logException(lclM, ne);
			    	throw new AbleException(error, lclMsg, ne);
		    	}
	  		}     

    }
 
	//=========================================================================
	//Inner class that implements answerRequest thread
	//=========================================================================
	private static class AbleEServerAgentAnswerThread_ extends Thread
    {
		final private AbleAgentSituationReport answeredAbleAgentSituationReport;
		final private AbleEServerDefaultAgent agent;
		final private AbleSecureKey key;
        final private AbleEServerDefaultAgent enclosingAgent;

		public AbleEServerAgentAnswerThread_(AbleEServerDefaultAgent enclosingAgent, AbleAgentSituationReport theAnsweredAbleAgentSituationReport, AbleEServerDefaultAgent theAgent, AbleSecureKey theKey)
         {
            this.enclosingAgent = enclosingAgent;
			this.answeredAbleAgentSituationReport = theAnsweredAbleAgentSituationReport;
			this.agent = theAgent;
			this.key = theKey;
		}

		public void run()
         {
			agent._answerRequest(answeredAbleAgentSituationReport, key);
		}
	}
}
