/*
 * Supplies the English message text for the platform as a ListResourceBundle, keyed by short
 * string identifiers. The message groups are agent lifecycle, delegate and transport errors,
 * security checks, persistence, logging, naming, jobs, factory setup and platform support. A
 * caller gets a bundle through the standard ResourceBundle lookup, then asks it for a key and gets
 * the matching pattern back. The {n} markers inside the patterns are positional argument slots in
 * java.text.MessageFormat syntax, which the caller fills in. The only shared state is the static
 * table and the LS value it reads once, when the class is initialized.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleMessageBundle;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle can find this bundle by its fully qualified class name, because it
 * extends ListResourceBundle and has the implicit public no-argument constructor.
 * ListResourceBundle calls getContents once, on the first lookup, and copies the pairs into a map.
 * Later changes to the table are therefore not seen by that bundle instance. An unknown key makes
 * getString throw MissingResourceException rather than return null. If a key appeared twice, the
 * later row would replace the earlier one in that map, so each key must stay unique when rows are
 * added.
 */
public class AblePlatformMessageBundle extends ListResourceBundle {

    /**
     * The base class reads each row as {key, value}. It throws a NullPointerException on the first
     * lookup if any row has a null key or value. So every row added below needs exactly two
     * non-null strings.
     */
    protected Object[][] getContents() {
        // Returns the shared static table itself, not a copy. Every bundle instance therefore
        // reads the same rows, and any code in this package that writes into the array changes
        // what those instances see.
        return myMessages;
    }
    /**
     * Reads AbleMessageBundle.LS once, when this class is initialized. Its only use here is to
     * split the SecOn_DefaultAgentHasNoPrincipal text across lines. The field must stay declared
     * above myMessages because static initializers run in textual order. If it moved below, the
     * concatenation would run while LS is still null and would insert the text "null". The field
     * is not final, but the message string is built only once, so assigning LS later has no effect
     * on the stored text.
     */
    public static String LS = AbleMessageBundle.LS;
    
    /**
     * Each inner array is a {key, message pattern} pair. The prefix of the key groups related
     * messages, for example ALS_ for agent lifecycle, SecOn_ for security, PPS_ and PPSO_ for
     * persistence, and VANS_ for naming. The comment lines mark where each group starts. The
     * array's runtime type is String[][] even though it is declared as Object[][]. Because of
     * array covariance, storing a non-String element into it throws ArrayStoreException. Argument
     * indexes such as {0} and {1} must match the order in which callers pass arguments. For
     * example, ALS_AgentCreated expects the class, host, port and unique name, in that order, as
     * {0} to {3}.
     */
    static final Object[][] myMessages = new String[][]
        {
            // Agent Lifecycle Service
            { "ALS_AgentCreated", "Created agent of class <{0}> on host <{1}>, port <{2}>.  Unique agent name is <{3}>." },
            { "ALS_AgentInited", "Initialized agent <{0}>." },
            { "ALS_AgentPersisted", "Newly created agent of class <{0}> on host <{1}>, port <{2}> to persistent store.  Unique agent name is <{3}>." },
            { "ALS_AgentPoolQuiesced", "Quiesced agent pool <{0}>." },
            { "ALS_AgentQuit", "Quit agent <{0}>." },
            { "ALS_AgentReinited", "Reinitialized agent <{0}>." },
            { "ALS_AgentRemoved", "Removed agent <{0}> from the list of created agents." },
            { "ALS_AgentRemovedFromPersistentStore", "Removed agent <{0}> from persistent store." },
            { "ALS_AgentReset", "Reset agent <{0}>." },
            { "ALS_AgentResumed", "Resumed agent <{0}>." },
            { "ALS_AgentSuspended", "Suspended agent <{0}>." },
            { "ALS_AgentRecreated", "Agent <{0}> recreated." },
            { "ALS_RestartAgentRecreatedReinited", "Agent <{0}> recreated and reinititialized from information in the persistence database. " },
            { "ALS_RestartAgentRestored", "Agent <{0}> still alive; restored entry from persistence database to master list." },
            { "CallerTrustLevelTooLowToRunMethod", "Caller <{0}> with trust level <{1}> is attempting to run method <{2}>.  "
                    + "A trust level of <{3}> or better is required.  Attempt not allowed." },
            { "Could_not_create_service", "Could not create service <{0}: {1}>." },
            { "Could_not_locate_able_support", "Could not locate AblePlatformSupport: <{0}: {1}>." },
            { "Could_not_locate_service", "Could not locate service <{0}: {1}>." },
            { "Creating_service", "Creating service <{0}: {1}>." },
            { "Do_not_have_access_to_a_KeyPairGenerator", "A KeyPairGenerator is required, but one could not be obtained." },
            { "Ex_ALS_AgentClassDescriptionNotFound", "The specified AgentClassDescription was not found in the list of permitted "
                    + "agents." },
            { "Ex_ALS_AgentCreatedNotAgent", "The object <{0}> created on <{1} : {2}> is not an AblePlatformAgent." },
            { "Ex_ALS_AgentDescriptionHasNoLocators", "The AgentDescription for agent <{0}> has no Locators.  "
                    + "The AgentDescription must contain Locators." },
            { "Ex_ALS_AgentDescriptionHasNoUsefulLocators", "The AgentDescription for agent <{0}> has no useful Locators." },
            { "Ex_ALS_AgentJvmNotFound", "The specified agent pool <{0}> for the agent was not found in the agent's list of eligible "
                    + "agent pools." },
            { "Ex_ALS_AgentNotCreated", "Failed to create agent <{0}> on <{1} : {2}> due to exception <{3}>." },
            { "Ex_ALS_AgentNotRecreated", "Failed to recreate agent <{0}> in agent pool <{1}> due to exception <{2}>." },
            { "Ex_ALS_AgentOperationErrors", "One or more errors occurred whilst performing the action <{0}>." },
            { "Ex_ALS_AgentPrincipalNotFound", "The specified principal <{0}> for agent <{1}> was not found in the agent's list of "
                    + "eligible principals." },
            { "Ex_ALS_CannotCreateAgent", "Agent Lifecycle Service failed to create agent." },
            { "Ex_ALS_CannotCreateAndInitAgent", "Agent Lifecycle Service failed to create and initialize agent." },
            { "Ex_ALS_CannotGetPermittedAgents", "Agent Lifecycle Service failed to get list of permitted agents." },
            { "Ex_ALS_CannotInitAgent", "Agent Lifecycle Service failed to initialize agent." },
            { "Ex_ALS_CannotQuiesceAgentPool", "Agent Lifecycle Service failed to quiesce agent pool <{0}>." },
            { "Ex_ALS_CannotRecoverAgentPool", "Agent Lifecycle Service failed to recover agent pool <{0}>." },
            { "Ex_ALS_CannotQuitAgent", "Agent Lifecycle Service failed to quit agent." },
            { "Ex_ALS_CannotQuitAgents", "Agent Lifecycle Service failed to quit one or more agents." },
            { "Ex_ALS_CannotReinitAgent", "Agent Lifecycle Service failed to reinitialize agent." },
            { "Ex_ALS_CannotRemove_NoSourceName", "Cannot remove agent from list because unable to obtain the source agent name." },
            { "Ex_ALS_CannotRemove_NoTargetName", "Cannot remove agent from list because unable to obtain the target agent name for "
                    + "comparison." },
            { "Ex_ALS_CannotResetAgent", "Agent Lifecycle Service failed to reset agent." },
            { "Ex_ALS_CannotResetAgents", "Agent Lifecycle Service failed to reset one or more agents." },
            { "Ex_ALS_CannotResumeAgent", "Agent Lifecycle Service failed to resume agent." },
            { "Ex_ALS_CannotResumeAgents", "Agent Lifecycle Service failed to resume one or more agents." },
            { "Ex_ALS_CannotSuspendAgent", "Agent Lifecycle Service failed to suspend agent." },
            { "Ex_ALS_CannotSuspendAgents", "Agent Lifecycle Service failed to suspend one or more agents." },
            { "Ex_ALS_NoAgentDescription", "The required parameter <AgentDescription> is null.  A value must be supplied." },
            // Platform Delegate
            { "Ex_APDA_CannotAddSelfAsMessageListener", "Agent failed to add itself as a MessageListener to the MessageReceiver." },
            { "Ex_APDA_CannotBindReceiverToLocator", "Agent failed to bind the receiver to the locator." },
            { "Ex_APDA_CannotDeregisterFromADS", "Agent failed to deregister from the Agent Directory Service." },
            { "Ex_APDA_CannotRegisterWithADS", "Agent failed to register with the Agent Directory Service." },
            { "Ex_APDA_CannotSendMsgNoLocator", "Agent failed to send a Transport Message because there is no Locator." },
            { "Ex_APDA_CannotSendMsgNoTransportService", "Agent failed to send a Transport Message because there is no Transport "
                    + "Service." },
            { "Ex_APDA_CannotSendMsgTransportError", "Agent failed to send a Transport Message because of a transport error." },
            { "Ex_APDA_CannotSetReceiveMethod", "Agent failed to set the <receiveMessage> entry point because the method does not "
                    + "exist." },
            { "Ex_APDA_CannotUpdateDescriptionWithADS", "Agent failed to update its description with the Agent Directory Service." },
            { "Ex_APDA_ErrorSearchingADS", "Agent encountered an error while searching the Agent Directory Service." },
            { "Ex_APDA_ExceptionGettingGUID", "Agent failed to obtain a globally unique name from the Agent Naming Service, but one "
                    + "is required." },
            { "Ex_APDA_NoAbleLocator", "Agent failed to obtain an ABLE Locator from the Message Transport Service, but one is "
                    + "required." },
            { "Ex_APDA_NoMessageReceiver", "Agent failed to obtain a Message Receiver from the Message Transport Service, but one "
                    + "is required." },
            { "Ex_APDA_NoMessageTransportService", "Agent failed to obtain access to the Message Transport Service, but access is "
                    + "required." },
            { "Ex_APDA_NoRmiLocator", "Agent failed to obtain a RMI Locator from the Message Transport Service, but one is required." },
            { "Ex_CannotAddServiceEventListener", "Failed to add the specified service event listener." },
            { "Ex_CannotObtainServiceEventListeners", "Failed to obtain list of registered service event listeners." },
            { "Ex_CannotRemoveServiceEventListener", "Failed to remove the specified service event listener." },
            { "Ex_ClassConstructorNotFound", "Matching constructor for remote class <{0}> not found." },
            { "Ex_ClassIllegalAccess", "Illegal access on remote class <{0}>." },
            { "Ex_ClassInvocationTarget", "Error running constructor on remote class <{0}>." },
            { "Ex_ClassNotFound", "Remote class <{0}> not found in current CLASSPATH." },
            { "Ex_ClassNotInstantiated", "Remote class <{0}> could not be instantiated." },
            // Invalid message errors
            { "InvalidMsg_AclContentHasNoObjectContent", "The received message is invalid because the ACL content does not contain "
                    + "the expect Object content." },
            { "InvalidMsg_AclContentHasNoStringContent", "The received message is invalid because the ACL content does not contain "
                    + "the expect String content." },
            { "InvalidMsg_AclMsgHasNoContent", "The received message is invalid because the ACL message has no content." },
            { "InvalidMsg_AcrNodeHasNoContent", "The received message is invalid because the JAS ACR node has no content." },
            { "InvalidMsg_AcrNodeHasNoFipaAclContent", "The received message is invalid because the JAS ACR node does not contain "
                    + "the expected <org.fipa.acl.content> node." },
            { "InvalidMsg_NoPayload", "The received message is invalid because it has no payload." },
            { "InvalidMsg_PayloadHasNoAclMsg", "The received message is invalid because the payload has no ACL message." },
            { "InvalidMsg_PayloadHasNoAcrNode", "The received message is invalid because the payload does not contain the expected "
                    + "<jas.acr.node> node." },
            { "InvalidMsg_UnsupportedContentType", "The received message contains an unsupported type of content. "
                    + "Content returned as found." },
            { "Locating_service", "Locating service <{0}: {1}>." },

            { "No_services_configured", "No services are configured.  The platform can not operate." },

            // Platform preference setup messages
            { "PlatSetup_CredsOnlySetTo", "The Java system property <javax.security.auth.useSubjectCredsOnly> is now set to: <false>." },
            { "PlatSetup_JvmHostInfoResetIgnored", "An attempt to reset the agent pool host information has been ignored." },
            { "PlatSetup_JvmHostInfoSetIgnored", "An attempt to set the agent pool host information to that of an unconfigured agent "
                    + "pool has been ignored." },
            { "PlatSetup_JvmHostInfoSetTo", "The agent pool host information is now set to: <{0}>." },

            // Platform support messages relating to activation++
            { "PlatSupport_ActivationFailed", "This ABLE distributed platform agent pool on port <{0}> could not be initialized." },
            { "PlatSupport_ActivationOk", "This agent pool on port <{0}> is now ready to participate in the ABLE distributed platform." },

            // Platform support messages relating to service launch
            { "PlatSupport_CannotCreatePlatformSupport", "Failed to create the ABLE distributed platform infrastructure." },
            { "PlatSupport_CannotCreateRmiRegistry", "Failed to create the RMI registry for port <{0}>.  Assuming the registry is "
                    + "already running." },
            { "PlatSupport_CannotLocateRmiRegistry", "Failed to locate the RMI registry for port <{0}>." },
            { "PlatSupport_CannotObtainIPAddress", "Failed to obtain the IP address of this host." },
            { "PlatSupport_CannotUnbind", "AblePlatformSupport object failed to unbind from the RMI registry." },
            { "PlatSupport_HostNotConfigured", "This host and port is not configured to participate in the ABLE distributed platform." },
            { "PlatSupport_InvalidPortNumber", "The value <{0}> specified for the port number is not a valid number." },
            { "PlatSupport_NoPortSpecified", "A port number must be specified as the first and only argument." },
            { "PlatSupport_PlatformSupportBindFailed", "The ABLE distributed platform infrastructure failed to bind to the RMI registry." },
            { "PlatSupport_PlatformSupportBound", "The ABLE distributed platform infrastructure is now bound to the RMI registry as <{0}>." },
            { "PlatSupport_UnboundFromRmi", "The AblePlatformSupport object <{0}> is now unbound from the RMI registry." },

            // Preference file input error messages
            { "Pref_PropertyEmpty", "The platform preference named <{0}> has no value.  A value should be specified." },
            { "Pref_PropertyNotANumber", "The value <{0}> specified for the preference named <{1}> is not a valid number.  "
                    + "Specify a valid number." },
            // Security messages
            { "SecOn_CallerNotAuthenticated", "Platform security is on and the authentication of the caller has failed." },
            { "SecOn_CtorExpirationIDIsInvalid", "The AbleSecureKey constructor cannot be called with an invalid expiration ID." },
            { "SecOn_DefaultAgentHasNoPrincipal", "AblePlatformDefaultAgent has no principal. " + LS
                    + "When security is on, the agent must have a principal in order to obtain a VerifiableAgentName. " + LS
                    + "Before running init(), set the member <myPrincipal>." },
            { "SecOn_ErrorCreatingSignature", "Platform security is on: error creating Signature." },
            { "SecOn_ErrorSigning", "Platform security is on: unable to sign an object inside the AbleSecureKey." },
            { "SecOn_ErrorUnsigningVAN", "Platform security is on: unable to unsign the VerifiableAgentName." },
            { "SecOn_ExpirationIDInvalid", "The AbleSecureKey with a VerifiableAgentName of <{0}> could not be verified because the "
                    + "expiration ID is invalid." },
            { "SecOn_HostHasNoPrincipal", "Platform security is on: the agent pool <{0}> must have a principal defined in the "
                    + "preferences file." },
            { "SecOn_NoPrincipalForAns", "The ABLE distributed platform is configured with security on, but no principal is specified "
                    + "for the Agent Naming Service." },
            { "SecOn_NoPrincipalForHost", "The ABLE distributed platform is configured with security on, but no principal is specified "
                    + "for the agent pool <{0}>." },
            { "SecOn_PlatformMustBeSecure", "Method <{0}> requires the platform to be running with security turned on." },
            { "SecOn_SecureKeyMustNotBeNull", "The ABLE distributed platform is configured with security on. The required parameter "
                    + "<AbleSecureKey> must not be null." },
            { "SecOn_SecureKeyNotGenerated", "Secure key not generated." },
            { "SecOn_SignedVANDoesNotMatchVisibleVAN", "Platform security is on: the signed VerifiableAgentName <{0}> in the "
                    + "AbleSecureKey does not match the visible VerifiableAgentName <{1}>." },
            { "SecOn_UnableToVerifyVAN", "Platform security is on: unable to verify the signed VerifiableAgentName in the "
                    + "AbleSecureKey with a VerifiableAgentName of <{0}>." },
            { "SecOn_UnableToVerifyExpirationID", "Platform security is on: unable to verify the signed expirationID in the "
                    + "AbleSecureKey with a VerifiableAgentName of <{0}>." },
            { "SecOn_UnableToVerifyKey", "Platform security is on: unable to verify an AbleSecureKey with a VerifiableAgentName of "
                    + "<{0}> and an expiration ID of <{1}>." },
            { "SecOn_UseNotPermitted", "The ABLE distributed platform is configured with security on. The use of this method is not "
                    + "permitted." },
            { "SecOn_VanMustNotBeNull", "The AbleSecureKey constructor cannot be called with a null VerifiableAgentName." },

            { "Service_located_on", "Service located on <{0}:{1}>." },
            { "SpecifiedServiceNotLocated", "Specified service <{0}> on port <{1}> could not be located." },
            { "SuccessfullyReceivedVAN", "Successfully received VerifiableAgentName for principal <{0}>." },

            // Trust level utility messages
            { "TrustLvl_Compare_AliasNotDefined", "Failed to compare trust levels because the trust level named <{0}> is not defined in "
                    + "the platform preference file." },
            { "TrustLvl_Compare_Failed", "Failed to compare trust levels because of logged error.  Returning <false>." },
            { "TrustLvl_Compare_InvalidOperator", "Failed to compare trust levels because the specified operation <{0}> is invalid." },

            { "UnableToObtainService", "Unable to obtain <{0}> from platform service root." },
            { "UnableToObtainVan", "Unable to obtain a Verifiable Agent Name." },

            { "UnableToSetAutonomyLevel", "Error setting the Agent Autonomy Level.  <{0}> is an invalid level.  "
                    + "Use a level defined in the AblePlatform class." },
            
            { "UnableToDeregisterInPreinit", "Error deregistering Agent Description for an agent being recreated from persistence: <{0}>" },
            
            { "AutonomyLevel_Custom", "Custom"},
            { "AutonomyLevel_High", "High"},
            { "AutonomyLevel_Medium", "Medium"},
            { "AutonomyLevel_Low", "Low"},
            { "AutonomyLevel_Unrecognised", "Unrecognised Autonomy Level <{0}>."},
            
            { "Tr_LoadAndInstantiateEnter", "loadAndInstantiateClass() entered for remote class <{0}>." },
            { "Tr_LoadAndInstantiateExitError", "loadAndInstantiateClass() exited with exception <{0}> for remote class <{1}>." },
            { "Tr_LoadAndInstantiateExitNormal", "loadAndInstantiateClass() exited normally for remote class <{0}>." },



            { "NULL", "null" },
            { "EX_NAMING_REBIND", "RMI Naming.rebind() error while trying to rebind <{0}> on host <{1}>." },
            { "EX_NAMING_UNBIND", "RMI Naming.unbind() error while trying to unbind <{0}> on host <{1}>." },
            { "EX_NAMING_LOOKUP", "RMI Naming.lookup() error while trying to lookup <{0}> on host <{1}>." },
            { "EX_ACLMSGTYPE", "Unknown FIPA ACL message type ID <{0}>." },
            
            { "AESDA_LoadingCustomizerResource", "Loading Customizer Resource file <{0}>" },
            { "AESDA_UnableToLoadCustomizerResource", "Unable to load Customizer Resource file <{0}>" },
            { "AESDA_VerifyCapabilitiesFailed", "Agent Capability settings were not intialized correctly" },
            { "AESDA_VerifyCapabilitiesOrderSetWrong", "Agent Capability order settings contain an invalid capability name: {0}." },
            { "AESDA_ErrorWhileLogging", "Error logging an Agent Situation Report" },
            { "AESDA_ErrorWhileUpdating", "Error updating an Agent Situation Report" },
            { "AESDA_ErrorWhileRemoving", "Error removing an Agent Situation Report" },
            { "AESDA_UnableToCreateSummaryString", "Unable to create summary string because of invalid capability request <{0}>" },
            { "AESDA_RequestHasBeenLogged", "Agent <{0}> has logged a request" },
            { "AESDA_WillBeWaitingForResponse", "Agent <{0}> will be waiting for a response." },
            { "AESDA_UnableToLog", "Reference to Logging Service will not exist until agent is initialized.  Could not log an Agent Situation Report." },
            { "AESDA_UnableToUpdate", "Reference to Logging Service will not exist until agent is initialized.  Could not update an Agent Situation Report." },
            { "AESDA_UnableToRemove", "Reference to Logging Service will not exist until agent is initialized.  Could not remove any Agent Situation Reports." },
            { "AESDA_RequestDescription", "Request: Capability = <{0}> Situation = <{1}>." },
            { "AESDA_AgentCannotRespondToUnknownASR", "Agent <{0}> unable to respond to unrecognized answered situation <{1}>." },
            { "AESDA_AgentTookActionBasedOffResponse", "Agent<{0}> will be taking response <{1}>: <{2}>." },
            { "AESDA_SuggestedResponseInvalid", "The suggested response <{0}> is invalid" },
            { "AESDA_AnswerRequestNotAuthorized", "Caller <{0}> with trust level <{1}> is not authorized to answer request from agent <{2}>.  "
                            + "A trust level of <{3}> or better is required." },
            { "AESDA_CapChangeRequestNotAuthorized", "Caller <{0}> with trust level <{1}> is not authorized to change the capabilities of agent <{2}>.  "
                            + "A trust level of <{3}> or better is required." },
            { "AESDA_ResponseNotTaken", "Response <{0}> not taken." },
            { "AESDA_ResponseTaken", "Response <{0}> will be taken." },
            { "AESDA_PresetMustHaveSameKeysAsCapabilities", "All preset capabilities must contain the same keys as the capabilities. The key: <{0}> is missing in the <{1}> preset." },
            { "AESDA_PresetSettingMustBeAnInteger", "All preset settings must be an Integer. The key: <{0}> in the <{1}> preset is an instance of <{2}>" },
            { "AESDA_CapabilityChangeRequestNotTaken", "Capabilities will not be changed." },
            { "AESDA_CapabilityChangeRequestTaken", "Capabilities will be changed." },
            { "AESDA_RequestorWhenSecurityIsOff", "Someone" },
            { "AESDA_RequestorTryingToAnswerRequest", "<{0}> is trying to answer a request in agent <{1}>." },
            { "AESDA_AgentActingOnOwn", "Agent <{0}> is taking the <{1}> action" },
            { "AESDA_ErrorProcessingAnswer", "Agent <{0}> unable to process an answered request." },
            { "AESDA_ErrorSerializingDataBeanOnHostSide", "DataBean not serialized on host side." },
            { "AESDA_DataBeanNotSerialized", "Customizer DataBean not serialized." },
            { "AESDA_ErrorProcessingCapabilityChange", "Agent <{0}> unable to process capability change request." },
            { "AESDA_ProcessingFailure", "Processing of response failed." },
            { "AESDA_CapabilitiesSummaryString", "Automate {0} capabilities, Ask first for {1} capabilities, never run {2} capabilities." },
            { "AESDA_SeverityHigh", "High" },
            { "AESDA_SeverityLow", "Low" },
            { "AESDA_SeverityMedium", "Medium" },
            { "AESDA_SetCustomizerDataBean", "Agent {0} has been customized." },
            { "AESDA_CycleTimeChanged", "The cycle time was successfully changed from {0} to {1}." },
            // AbleAgentSituationTimeAgent constants
            { "AESTA_TimeMonitor", "Time Monitor" },
            { "AESTA_DuplicateRequestMonitor", "Duplicate Request Monitor" },
            { "AESTA_MinuteChanged", "The minute just changed" },
            { "AESTA_HourChanged", "The hour just changed" },
            { "AESTA_HourDuplicateFound", "A duplicate hour change request was found" },
            { "AESTA_MinuteDuplicateFound", "A duplicate minute change request was found" },
            { "AESTA_LogMinuteWithoutTellingTime", "Log this minute event without telling the time." },
            { "AESTA_LogMinuteWithTellingTimeAsLong", "Log this minute event by displaying the time as a long." },
            { "AESTA_LogMinuteWithTellingTimeInMMDDYY", "Log this minute event by displaying the time in MM/DD/YY format." },
            { "AESTA_LogHourWithoutTellingTime", "Log this hour event without telling the time." },
            { "AESTA_LogHourWithTellingTimeAsLong", "Log this hour event by displaying the time as a long." },
            { "AESTA_LogHourWithTellingTimeInMMDDYY", "Log this hour event by displaying the time in MM/DD/YY format." },
            { "AESTA_DoNothing", "Do nothing." },
            { "AESTA_CreateDuplicate", "Create a duplicate request." },
            { "AESTA_DoNotCreateDuplicate", "Do not create a duplicate request." },
            { "AESTA_SummaryString", "Logged (minute/hour) changes: ({0}/{1}) no time, ({2}/{3}) as long, ({4}/{5}) formatted." },
            { "AESTA_RequestNotValidated", "Request <{0}> is no longer a valid request" },
            
            { "ABS_ErrorTerminatingService","Error terminating Service."},
            
            { "PPS_UnexpectedTypeFromPersistence", "Unexpected type retreived from persistence.  Expected type(s): <{0}>" },
            { "PPS_RequestNotAuthorized", "{0} request is not authorized to table <{1}> in database <{2}>." },
            { "PPS_ErrorCreatingTable", "Error creating table <{0}> in database <{1}>." },
            { "PPS_SuccessfullyCreatedTable", "Successfully created table <{0}> in database <{1}>." },
            
            { "PPS_PROXY_ErrorCreatingConnection", "Error creating persistence table connection" },
            { "PPS_PROXY_ErrorSelecting", "Error selecting from persistence" },
            { "PPS_PROXY_ErrorInserting", "Error inserting into persistence" },
            { "PPS_PROXY_ErrorUpdating", "Error updating in persistence" },
            { "PPS_PROXY_ErrorDeleting", "Error deleting from persistence" },
            { "PPS_PROXY_ErrorClosing", "Error closing persistence table connection" },
            
            { "PPS_TableConnectionNotFound", "A connection to table {0} in database {1} does not exist." },
            { "PPS_ErrorDeserializingFromBlob", "Unable to deserialize byte[] from a Blob in table {0} of database {1} on the select statement {2} with a where clause of {3}." },
            { "PPS_PersistedDataIsWrongType", "The data selected from table {0} of database {1} on the select statement {2} with a where clause of {3} is neither a Blob, byte[] or a Serializable." },
            
            { "PPSO_UnableToConnectToPPS", "A connection could not be made to the PlatformPersistenceService at this time.  Persistence will be cached locally until a successful connection is made." },
            { "PPSO_Inserting", "Inserting <{0}> into table <{1}> of database <{2}>." },
            { "PPSO_Updating", "Updating <{0}> in table <{1}> of database <{2}> where <{3}>." },
            { "PPSO_Deleting", "Deleting from table <{0}> of database <{1}> where <{2}>." },
            { "PPSO_ErrorPersisting", "Unable to complete persistence request.  This will be attempted again in <{0}> ms." },
            { "PPSO_ErrorClosingConnection", "Error closing connection to the PlatformPersistenceService." },
            { "PPSO_CallerMustMatchLocalPersistenceSupport", "Error loading in persistence, the calling persistence support must match local persistence support" },
            
            { "PPSO_SuccessfullyLoadedFromPersistence", "Successfully loaded <{0}> from persistence." },
            { "PPSO_UnableToSerialize","Unable to Serialize Object of type {0}" },
            { "PPSO_UnableToDeserialize","Unable to Deserialize Object of type {0}" },
            
            // AbleLog constants
            { "LOG_ErrorLoggingSameLogTwice", "The same log can not be logged twice" },
            { "LOG_ErrorAbsentLog", "{0} failed, existing log was not found" },
            
            { "LOG_ErrorUpdatingHistoryLog", "History logs may not be updated" },
            { "LOG_ErrorUpdatingToExistingLog", "A log may not be updated to match an existing log" },
            { "LOG_RequestNotAuthorized", "{0} request is not authorized since the caller is not the one who originally logged this log" },
            
            { "LOG_LoggedAgentSituationReport", "An AbleAgentSituationReport has been logged" },
            { "LOG_UpdatedAgentSituationReport", "An AbleAgentSituationReport has been updated" },
            
            { "LOG_RemovedAgentSituationReport", "An AbleAgentSituationReport has been removed" },
            { "LOG_UnableToLocateAgent", "Unable to locate agent, could not answer its request" },
            { "LOG_NoMatchingDesc", "A matching agent description was not found for this AbleAgentSituationReport" },
            
            // SSH constants
            { "SSH_CouldNotObtainLocalHostAddress", "Could not obtain local host's address" },
            { "SSH_ErrorCreatingJobInstance", "Unable to create Job instance <{0}>" },
            { "SSH_NoLocalHostInfoFoundInPref", "No information was found for the local host <{0}> in the preferences file" },
            { "SSH_NoHostInfoFoundInPref", "No host information was found in the preferences file." },
            { "SSH_NoJobServiceConfigured", "A Job Service must be configured to run in this platform." },
            { "SSH_NoVerifiableNamingServiceConfigured", "A Verifiable Naming Service must be configured to run in this platform." },
            { "SSH_InvalidServiceType", "<{0}> is not a valid service type to check for." },
            { "SSH_ErrorLookingUpService", "Could not locate service at location: <{0}>." },
            { "SSH_ErrorJobServiceIsNull", "Job Service must not be null when updating Job Objects." },
            { "SSH_JobBeingLoaded", "Job is being loaded: <{0}>." },
            { "SSH_ServiceIsRunning", "Service at location <{0}> is running" },
            { "SSH_ServiceIsNotRunning", "Service at location <{0}> is not running" },
            { "SSH_ErrorUpdatingJob", "Error updating Job Object." },
            { "SSH_ErrorGettingJobInfo", "Error getting Job Object information from Job Service." },
            { "SSH_LocalPrincipalNotFoundInPref", "Unable to locate the local principal for alias <{0}> in the preferences file." },
            { "SSH_ReceivedValidVAN", "Received a VAN for host <{0}> at IP address <{1}>, with a principal of <{2}>." },
            { "SSH_ErrorReleasingVAN", "Error releasing VerifiableAgentName." },
            { "SSH_NullVANReceivedFromANS", "Bad VerifiableAgentName was received" },
            { "SSH_ErrorCreatingVAN", "Error creating a new VAN." },
            // JOB constants
            { "JOB_ErrorRegisteringInvalidJobObject", "Error registering an invalid Job Object" },
            { "JOB_ErrorRegisteringExistingJobObject",
                            "Error registering Job Object, another Job has already been registered with the same key: <{0}>" },
            { "JOB_SuccessfullyRegisteredJobObject", "Job Object successfully registered: " },
            { "JOB_InvalidKeyUsedToDeregisterJob", "Key used to deregister Job Object must not be null" },
            { "JOB_InvalidKeyUsedToGetJobInfo", "Key used to get Job Object information must not be null" },
            { "JOB_ErrorDeregisteringAbsentJobObject", "Error deregistering Job Object, one is not currently registered with a key of <{0}>" },
            
            // VANS constants
            { "VANS_UnableToVerifyVan", "Method <{0}> unable to complete, VAN could not be verified." },
            { "VANS_ErrorCreatingContextCredentials", "Error creating context credentials" },
            { "VANS_ErrorCleaningUpContexts", "Error disposing expired context" },
            { "VANS_ErrorEstablishingSecureContext", "Error establishing secure context" },
            { "VANS_SuccessfullyAcceptedSecureContext", "Successfully accepted secure context for conversation ID <{0}> and principal <{1}>." },
            { "VANS_ConversationIdNotFound", "A match for the conversation ID <{0}> was not found in the Verifiable Naming Service" },
            { "VANS_ErrorWrappingReturnMessage", "Error wrapping return message" },
            { "VANS_RequestingPrincMustMatchNewVanPrinc",
                            "Since the principal of the new VerifiableAgentName <{0}> does not match the principal being used to make the request <{1}>, "
                                            + "the principal making the request must belong to an agent pool." },
            { "VANS_CloseRequestNotAuthorized", "A conversation can only be closed by a VAN that was created by the conversation." },
            { "VANS_CloseRequestComplete",
                            "Conversation with ID: <{0}> and Principal: <{1}> was successfully closed by VAN <{2}>." },
            { "VANS_ReleaseRequestComplete",
                "Verifiable Agent Name with Principal: <{0}> and Name: <{1}> was successfully released."},
            { "VANS_PrincipalMismatchInCreateVAN",
                "Error creating VAN with name <{0}> and principal <{1}>.  An existing VAN with the same name has a different principal of <{2}>."},
            { "VANS_ErrorLookingUpPrincipalLevel", "Unable to lookup the level for principal <{0}> in the preferences file." },
            { "VANS_CreateVANSuccessful", "Successfully created a VerifiableAgentName:  Name = <{0}>, Principal = <{1}>, Level = <{2}>." },
            { "VANS_OriginalVanNotFound", "Unable to verify VAN {0} since original VAN was not found." },
            { "VANS_NotVerifiedMismatchParts", "All parts of a VAN must match for it to verify" },
            { "VANS_ExistingExpirationIDNotFound", "Expiration ID {0} is not a recognized by the VerifiableNamingService" },
            { "VANS_WrongVANUsingExpirationID", "VAN {0} is not allowed to use use Expiration ID {1}." },
            { "VANS_BadVanInGetExpirationID", "Unable to create an expiration ID for invalid VAN: {0}." },
            
            // VANS Proxy constants
            { "VANS_PROXY_ErrorCreatingVAN", "Error creating VerifiableAgentName" },
            { "VANS_PROXY_ErrorReleasingVAN", "Error releasing VerifiableAgentName" },
            { "VANS_PROXY_ErrorVerifyingVAN", "Error verifying VerifiableAgentName" },
            { "VANS_PROXY_ErrorGettingExpirationID", "Error getting expiraiton ID to match VerifiableAgentName <{0}>." },
            { "VANS_PROXY_ErrorClosingConversation", "Error closing the conversation of principal <{0}>." },
            { "VANS_PROXY_VANToVerifyIsNull", "A VAN that is to be verified must not be null" },
            { "VANS_PROXY_ExpirationIDToVerifyIsNull", "An expiration ID that is to be verified must not be null" },
            { "VANS_PROXY_InvalidPrincipalInConstructor",
                            "RMIVerifiableNamingProxy constructor cannot be invoked with an invalid principal." },
            { "VANS_PROXY_AttemptingToSecureContext",
                            "Attempting to secure context with a conversation ID of <{0}>.  With a null out-token? <{1}>." },
            { "VANS_PROXY_ContextNotEstablished", "The context for convId {0} is not currently established." },
            { "VANS_PROXY_InvalidPrincipalInCreateVAN", "A valid principal must be supplied when creating a VerifiableAgentName." },
            { "VANS_PROXY_InvalidPublicKeyInCreateVAN", "A Public Key must be supplied when creating a VerifiableAgentName." },
            { "VANS_PROXY_CreatingNewContext", "A new context will be created for principal <{0}>." },
            { "VANS_PROXY_ExistingContextWillBeUsed", "An existing context will be used for principal <{0}>." },
            
            // AbleVerifiableAgentDirectoryServiceRmiProxy constants
            { "VADS_PROXY_ErrorRegisteringAgentDesc", "Error registering AgentDescription" },
            { "VADS_PROXY_ErrorDeregisteringAgentDesc", "Error deregistering AgentDescription" },
            { "VADS_PROXY_ErrorModifyingAgentDesc", "Error modifying AgentDescription" },
            { "VADS_PROXY_ErrorSearchingForAgentDesc", "Error searching for AgentDescriptions" },
            
            // AbleAgentLoggingServiceRmiProxy constants
            { "LOG_PROXY_ErrorLoggingLog", "Error logging an AbleAgentSituationReport" },
            { "LOG_PROXY_ErrorUpdatingLog", "Error updating an AbleAgentSituationReport" },
            { "LOG_PROXY_ErrorRemovingLog", "Error removing an AbleAgentSituationReport" },
            { "LOG_PROXY_ErrorGettingAllLogs", "Error getting all AbleAgentSituationReports" },
            { "LOG_PROXY_ErrorGettingAllProblems", "Error getting all problem AbleAgentSituationReports" },
            { "LOG_PROXY_ErrorGettingAgentHistory", "Error getting an agent's history AbleAgentSituationReports" },
            { "LOG_PROXY_ErrorGettingAgentProblems", "Error getting an agent's problem AbleAgentSituationReports" },
            { "LOG_PROXY_ErrorSearchingForLogs", "Error searching for AbleAgentSituationReports" },
			{ "LOG_PROXY_ErrorAnsweringLog", "Error answering an AbleAgentSituationReport" },
            { "LOG_PROXY_ErrorRemovingAgentLogs", "Error removing an agent's AbleAgentSituationReports" },
            
            // AbleVerifiableAgentDirectoryService constants
            { "VADS_registeredAgentDescription", "An AgentDescription has been registered" },
            { "VADS_deregisteredAgentDescription", "An AgentDescription has been deregistered" },
            { "VADS_modifiedAgentDescription", "An AgentDescription has been modified" },
            { "VADS_legacyDeregisterOnNonLegacy", "The non-Secure deregister method cannot deregister verifiable AgentDescriptions" },
            { "VADS_legacyModifyOnNonLegacy", "The non-Secure modify method cannot modify verifiable AgentDescriptions" },
            { "VADS_MustBeSameVANAsInVerAgentDesc", "{0} request is not authorized since Only the VerifiableAgentName inside a verifiable AgentDescription "
                            + "is allowed to alter it." },
            
            // Enterprise Job Service constants
            { "EJOB_PROXY_ErrorGettingJobInfo", "Error Getting Job Info" },
            { "EJOB_PROXY_ErrorUpdatingJobInfo", "Error Updating Job Info" },
            
            // RMI Delegates constants
            { "PROXY_ErrorRefreshingDelegate", "Error attempting to refresh delegate" },
            { "PROXY_DelegateInConstructorIsNull", "<{0}> constructor cannot be invoked with a null delegate." },
            { "PROXY_ErrorAddingServiceEventListener", "Error adding service event listener." },
            { "PROXY_ErrorRemovingServiceEventListener", "Error removing service event listener." },
            { "PROXY_ErrorGettingServiceEventListener", "Error getting all service event listeners." },
            
            // AbleVerifiableAgentName constants
            { "VAN_VAN", "Verifiable Agent Name" },
            { "VAN_Name", "Name = <{0}>" },
            { "VAN_KerberosPrincipal", "Kerberos Principal = <{0}>" },
            { "VAN_Authority", "Authority = <{0}>" },
            { "VAN_PublicKey", "Public Key = <{0}>" },
            { "VAN_Level", "Level = <{0}>" },
            { "VAN_PreviousVAN", "Previous Verifiable Agent Name = <{0}>" },
            
            // Job Object constants
            { "JOB_OBJECT_JobKey", "Job Key = <{0}>" },
            { "JOB_OBJECT_Name", "Name = <{0}>" },
            { "JOB_OBJECT_User", "User = <{0}>" },
            { "JOB_OBJECT_Number", "Number = <{0}>" },
            { "JOB_OBJECT_InvalidTypeWhenLoadingJobInfo", "Error loading Job Object from class <{0}> when <{1}> is expected." },
            
            // Able Agent Situation Report constants
            { "ASR_CapabilityIdentifier", "Capabiltiy Identifier = <{0}>" },
            { "ASR_CapabilityName", "Capabiltiy Name = <{0}>" },
            { "ASR_Capability", "Capabiltiy = <{0}>" },
            { "ASR_SituationIdentifier", "Situation Identifier = <{0}>" },
            { "ASR_SituationName", "Situation Name = <{0}>" },
            { "ASR_Situation", "Situation = <{0}>" },
            { "ASR_SuggestedResponse", "Suggested Response = <{0}>" },
            { "ASR_ResponseTaken", "Response Taken = <{0}>" },
            { "ASR_ResultsSummary", "Results Summary = <{0}>" },
            { "ASR_AgentAddressLocator", "Agent Address Locator = <{0}>" },
            { "ASR_AgentReferenceLocator", "Agent Reference Locator = <{0}>" },
            { "ASR_ProblemState", "Problem State = <{0}>" },
            { "ASR_AgentName", "Agent Name = <{0}>" },
            { "ASR_AgentDescription", "Agent Description = <{0}>" },
            { "ASR_TimeCreated", "Time Created = <{0}>" },
            { "ASR_SystemName", "System Name = <{0}>" },
            { "ASR_SituationType", "Situation Type = <{0}>" },
            { "ASR_SeverityLevel", "Severity Level = <{0}>" },
            { "ASR_Response", "Response = <{0}>" },
            { "ASR_YesResponse", "Yes Response = <{0}>" },
            { "ASR_NoResponse", "No Response = <{0}>" },
            { "ASR_Permission", "Permission" },
            { "ASR_Failure", "Failure" },
            { "ASR_Information", "Information" },
            { "ASR_YES", "Yes" },
            { "ASR_NO", "No" },
            { "ASR_ASK", "Ask" },
            { "ASR_CapabilitySetting", "The capability <{0}> is set to <{1}>." },
            { "ASR_WillBeTakingResponse", "Will be attempting to take the response <{0}>" },
            
            // ABLE Factory constants
            { "FACT_CouldNotObtainLocalHostAddress", "Could not obtain local host's address" },
            { "FACT_CouldNotObtainLocalHostName", "Could not obtain local host's name" },
            { "FACT_CouldNotObtainRegistry", "Could not obtain or create registry at port <{0}>." },
            { "FACT_UnableToCreateService", "Unable to create <{0}> ." },
            { "FACT_ErrorLookingUpLocalService", "Error looking up local <{0}>" },
            { "FACT_ErrorLookingUpRemoteService", "Error looking up remote <{0}>" },
            { "FACT_CouldNotAccessRMIRegistry", "Could not access remote RMI Registry on <{0}:{1}>." },
            { "FACT_ServiceNotBoundToRegistry", "<{0}> on <{1}: {2}> is not bound to registry." },
            { "FACT_ANSPrincipalNotFoundInPreferences", "Cannot set up AgentNamingService, ANS principal not found in preferences file." },
            
            // Platform Support Service
            { "PSS_AgentPoolPrefsRefreshed", "Refreshed preferences in agent pool <{0}>."},
            { "PSS_AgentPoolQuiesced", "Quiesced agent pool <{0}>."},
            { "PSS_AgentPoolRecovered", "Recovered agent pool <{0}>."},
            { "PSS_AgentPoolTerminated", "Terminated agent pool <{0}>."},
            { "PSS_ErrorTerminatingPlatformSupportImpl", "Error terminating platform.  Agent pool on system <{0}>, port <{1}> produced exception."},
            { "PSS_Ex_FailedToGetAgentPool", "Failed to find definition of agent pool <{0}>."},
            { "PSS_Ex_FailedToQuiesceAgentPool", "Failed to quiesce agent pool <{0}> due to exception."},
            { "PSS_Ex_FailedToRefreshAgentPoolPrefs", "Failed to refresh preferences in agent pool <{0}>."},
            { "PSS_Ex_FailedToRefreshAgentPoolPrefsFromFile", "Failed to refresh preferences in agent pool <{0}> from specified file <{1}>."},
            { "PSS_Ex_FailedToRefreshAgentPoolPrefsFromPrefs", "Failed to refresh preferences in agent pool <{0}> from specified preferences."},
            { "PSS_Ex_FailedToTerminateAgentPool", "Failed to terminate agent pool <{0}> due to exception."},
            { "PSS_Ex_Prxy_CannotQuiesceAgentPool", "Platform Support Service proxy failed to quiesce agent pool <{0}>."},
            { "PSS_Ex_Prxy_CannotRecoverAgentPool", "Platform Support Service proxy failed to recover agent pool <{0}>."},
            { "PSS_Ex_Prxy_CannotRefreshAgentPoolPrefs", "Platform Support Service proxy failed to refresh preferences in agent pool <{0}>."},
            { "PSS_Ex_Prxy_CannotRefreshAgentPoolPrefsFromFile", "Platform Support Service proxy failed to refresh preferences in agent pool <{0}> from specified file <{1}>."},
            { "PSS_Ex_Prxy_CannotRefreshAgentPoolPrefsFromPrefs", "Platform Support Service proxy failed to refresh preferences in agent pool <{0}> from specified preferences."},
            { "PSS_Ex_Prxy_CannotRefreshPlatformPrefs", "Platform Support Service proxy failed to refresh preferences in all agent pools."},
            { "PSS_Ex_Prxy_CannotRefreshPlatformPrefsFromFile", "Platform Support Service proxy failed to refresh preferences in all agent pools from specified file <{0}>."},
            { "PSS_Ex_Prxy_CannotRefreshPlatformPrefsFromPrefs", "Platform Support Service proxy failed to refresh preferences in all agent pools from specified preferences."},
            { "PSS_Ex_Prxy_CannotTerminateAgentPool", "Platform Support Service proxy failed to terminate agent pool <{0}>."},
            { "PSS_Ex_Prxy_CannotTerminatePlatform", "Platform Support Service proxy failed to terminate platform."},
            { "PSS_PlatformPrefsRefreshed", "Refreshed preferences in all agent pools."},
            { "PSS_PlatformTerminated", "Terminated platform."},
            { "Ex_Prxy_CannotTerminateService","Service proxy for <{0}> could not terminate the service."},
            { "Ex_Prxy_CannotGetStateOfService","Service proxy for <{0}> could not get the state of the service."},
        };

}
