package com.ibm.able.platform;

import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Agents supporting the E Server interface must implement this interface.
 * Note that implementing classes may be local or remote (RMI).
 */
public interface AbleEServerAgent extends AblePlatformAgent
{

   /**
    * These methods set and get parameters for the capabilities of the agent.
    */
   public void                   setCapabilitySettings(Map                          theCapabilitySettings,
                                                       AbleSecureKey              theKey)
                                    throws                                          AbleException,
                                                                                    RemoteException;

   /**
    * Methods that change capabilities take an AbleSecureKey and may throw AbleException. The plain
    * getters take no key.
    */
   public void                   setCapabilitySetting(Object                      theCapability,
                                                      int                         theAutonomyLevel,
                                                      AbleSecureKey              theKey)
                                    throws                                          AbleException,
                                                                                    RemoteException;

   /**
    * Every method declares RemoteException because an implementation may be remote. Remote callers
    * receive serialized copies of returned maps and vectors, so changing them does not change the
    * agent.
    */
   public HashMap                getCapabilities()
                                    throws                                          RemoteException;

   public HashMap                getCapabilitySettings()
                                    throws                                          RemoteException;

   /**
    * Looks up a single capability by the same identifier object used in the capability maps.
    */
   public AbleEServerCapability  getCapability(Object                    theCapability)
                                    throws                                          RemoteException;

   public HashMap[]              getCapabilityPresets()
                                    throws                                          RemoteException;

   /**
    * Summarizes the settings that correspond to one autonomy level.
    */
   public AbleMessageContainer      getCapabilitySettingsSummary(int theAutonomyLevel)
                                    throws                                          AbleException,
                                                                                    RemoteException;

   /**
    * Summarizes an explicit settings map, of the same kind passed to setCapabilitySettings.
    */
   public AbleMessageContainer      getCapabilitySettingsSummary(Map theCapabilitySettings)
                                    throws                                          AbleException,
                                                                                    RemoteException;

   /**
    * Returned as a Vector so that callers keep a defined order, which the HashMap results do not
    * give.
    */
   public Vector                 getCapabilityOrder()
                                    throws                                          RemoteException;


   /**
    * Get the autonomy level of the agent.
    */

   public int                    getAutonomyLevel()
                                    throws                                          RemoteException;


   /**
    * Process the situation report and return the answer. Note that the ASR may
    *    have it's appropriateAnswerIndex set to null. In this case, the interface
    *    must check it's database of capabilities for the capability identified by
    *    the capability id in the ASR. Using the autonomy level, the interface
    *    will need to compute the answer as defined in the Situation and
    *    assign it to the appropriateAnswerId.  In any case, the appropriateAnswer
    *    field of the ASR should be set to what the interface decided is the best
    *    answer.
    */

   public void                   answerRequest(AbleAgentSituationReport theSituationReport,
                                               AbleSecureKey              theKey)
                                    throws                                          AbleException,
                                                                                    RemoteException;




   /**
    * Customizer GUI support...
    */
    
    
   /**
    * Get a resource, like a gif file, from the Agent Jar. Used to support
    *    customizer user interface's graphics requirements. The Platform
    *    and remote callers will always use this function - never call
    *    "this.getClass().getResource(resourcename)"  itself.
    * Note that remote client calls of this routine always return a copy
    *    of the resource.
    */
    
   public byte[]                    getCustomizerResource(String theResourceName)
                                          throws       AbleException,
                                                       RemoteException;
                                                      
   

   /**
    * Set the Customizer DataBean. Calling a remote setter requires a secure 
    *    key be obtained from the Platform. Once the secure key has
    *    been obtained then call this method with the secure key and the new Bean. 
    */

   public void                      setCustomizerDataBean(Object           theCustomizerDataBean,
                                                          AbleSecureKey theSecureKey)
                                          throws       AbleException,
                                                       RemoteException;

                                                      

   /**
    * Get the Customizer DataBean. The Platform and remote callers will
    *    always use this function - never call this method directly. 
    */
    
   public byte[]                    getCustomizerDataBean()
                                          throws       AbleException,
                                                       RemoteException;
                                                    

                                                      
   /**
    * Get the About DataBean. The Platform and remote callers will
    *    always use this function - never call this method directly. 
    */
    
   public byte[]                    getAboutDataBean()
                                          throws       AbleException,
                                                       RemoteException;
                                                      

                                                      
   /**
    * Get the Customizer and About GUI info and parameters:
    * <PRE>
    *
    *    [0] = the class prefix (foo);
    *
    *    [1] = the jar file name Agent.jar(foo);
    *
    *    [2] = the jar file's URL, sans the jar file name foo;
    *
    *    [3] = the E Server image file.
    *
    *   Items [0] and [3] are used/expected to conform to the following structure:
    *
    *     /somewhere/in/your/jar/foo.NAMEImage.gif
    *
    *   ... where /somewhere/in/your/jar is often ".".
    * 
    * From these, the Platform or calling pool will construct:
    *   * NAMECustomizerDataBean (from the agent's package and the prefix foo)
    *   * NAMECustomizerUI (from the agent's package and the prefix foo)
    *   * The jar file name and URL (or file path).
    *   * The resource name to be fetched from the jar file.
    * </PRE>
    * The Platform and remote callers will always use this function - never
    *    call this method directly. 
    */
    
   public String[]                  getCustomizerInfo()
                                          throws       AbleException,
                                                       RemoteException;

}    // end interface AbleEServerAgent
