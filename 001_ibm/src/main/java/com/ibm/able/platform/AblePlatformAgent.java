package com.ibm.able.platform;

import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleRemoteAgent;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.agent.AgentName;

public interface AblePlatformAgent
extends AbleRemoteAgent {
  //+------------------------------------------------------------------
  //| Initialize the agent without any configuration data and without
  //| connecting to any SAS.
  //+------------------------------------------------------------------
  void preInit() throws java.rmi.RemoteException;
  //+------------------------------------------------------------------
  //| Initialize the agent without any configuration data and without
  //| connecting to any SAS, but using the specified requestors's port.
  //+------------------------------------------------------------------
  void preInit(String requestorsPort )
      throws java.rmi.RemoteException;



  //+------------------------------------------------------------------
  //| Initialize the agent and let the agent determine the information
  //| for it's initialization.  This method is only for agents that
  //| use local data to initialize themselves.
  //+------------------------------------------------------------------
  void initializeAgent(com.ibm.able.platform.AbleSecureKey localKey)
      throws java.rmi.RemoteException, javax.agent.service.naming.NamingException;

  //+------------------------------------------------------------------
  //| Initialize the agent from the specified configuration data.
  //+------------------------------------------------------------------
  void initializeAgent(Object configuration, AbleSecureKey localKey)
      throws java.rmi.RemoteException, javax.agent.service.naming.NamingException;

  //+------------------------------------------------------------------
  //| Quit the agent and release all resources that might be allocated
  //| so the Java VM can be terminated.
  //+------------------------------------------------------------------
  void quitAgent(com.ibm.able.platform.AbleSecureKey localKey)
      throws java.rmi.RemoteException,
      javax.agent.service.naming.NamingException;

  //+------------------------------------------------------------------
  //| Suspend the agent while continuing to support introspective dialogs,
  //| if desired.
  //+------------------------------------------------------------------
  void suspendAgent(com.ibm.able.platform.AbleSecureKey localKey)
      throws java.rmi.RemoteException,
      javax.agent.service.naming.NamingException;

  //+------------------------------------------------------------------
  //| Resume the agent, restoring full operation.
  //+------------------------------------------------------------------
  void resumeAgent(com.ibm.able.platform.AbleSecureKey localKey)
      throws java.rmi.RemoteException,
      javax.agent.service.naming.NamingException;

  //+------------------------------------------------------------------
  //| Reset the agent, to restore the agent to the default state it was
  //| in immediately after starting the agent, except for any persistent
  //| user-specified settings.
  //+------------------------------------------------------------------
  void resetAgent(com.ibm.able.platform.AbleSecureKey localKey)
      throws java.rmi.RemoteException,
      javax.agent.service.naming.NamingException;



  //+------------------------------------------------------------------
  //| Get the agent description data for the agent.
  //+------------------------------------------------------------------
  javax.agent.service.directory.AgentDescription getAgentDescription()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the agent autonomy level for the agent.
  //+------------------------------------------------------------------
  int getAgentAutonomyLevel()
      throws java.rmi.RemoteException;
  //+------------------------------------------------------------------
  //| Set the agent autonomy level for the agent.
  //+------------------------------------------------------------------
  void setAgentAutonomyLevel(int level, com.ibm.able.platform.AbleSecureKey localKey)
      throws java.rmi.RemoteException, javax.agent.service.naming.NamingException;

  //+------------------------------------------------------------------
  //| Get the last update date for this agent.
  //+------------------------------------------------------------------
  Date getAgentLastUpdate()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the current status for the agent.
  //+------------------------------------------------------------------
  String getAgentStatus()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the agent summary for the agent.
  //+------------------------------------------------------------------
  AbleMessageContainer getAgentSummary()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the agent type for the agent.
  //+------------------------------------------------------------------
  String getAgentType()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the agent vendor for the agent.
  //+------------------------------------------------------------------
  String getAgentVendor()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the agent version for the agent.
  //+------------------------------------------------------------------
  String getAgentVersion()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get an indication of whether the agent should register with the SAS.
  //+------------------------------------------------------------------
  boolean isAgentToAutoRegister()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get an indication of whether the agent should make itself locatable
  //| using RMI.
  //+------------------------------------------------------------------
  boolean isAgentToBindToRmi()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get an indication of whether this agent allows other agents to move it.
  //+------------------------------------------------------------------
  boolean isAgentMovable()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the Jagent attributes for the agent.
  //+------------------------------------------------------------------
  Hashtable getJasAgentAttributes()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the Jagent name for the agent.
  //+------------------------------------------------------------------
  String getJasAgentName()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the platform agent name for the agent.
  //+------------------------------------------------------------------
  AgentName getPlatformAgentName()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the intelligent agent's user-specified text version of the agent's
  //| state.
  //+------------------------------------------------------------------
  String getComment()
      throws java.rmi.RemoteException;




  //+------------------------------------------------------------------
  //| Get the specified capability interface for the agent.
  //+------------------------------------------------------------------
  AbleAgentCapability getCapability(Object capabilityId)
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the capabilities supported by the agent.
  //+------------------------------------------------------------------
  Map getCapabilities()
      throws java.rmi.RemoteException;


  //+------------------------------------------------------------------
  //| Set the capability autonomy level for the specified capability.
  //+------------------------------------------------------------------
  void setCapabilityAutonomyLevel(Object capabilityId, int level,
      com.ibm.able.platform.AbleSecureKey localKey)
      throws AbleException, java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Set the capability autonomy levels for all capabilities supported
  //| by the agent.
  //+------------------------------------------------------------------
  void setCapabilityAutonomyLevels(Map capabilityLevels,
      com.ibm.able.platform.AbleSecureKey localKey)
      throws AbleException, java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the capability autonomy levels for all capabilities supported
  //| by the agent.
  //+------------------------------------------------------------------
  Map getCapabilityAutonomyLevels()
      throws java.rmi.RemoteException;


  //+------------------------------------------------------------------
  //| Get the summary description for the specified autonomy level.
  //+------------------------------------------------------------------
  AbleMessageContainer getCapabilitySummaryByAgentAutonomyLevel(int autonomyLevel)
      throws AbleException, java.rmi.RemoteException;


  //+------------------------------------------------------------------
  //| Get the summary description for the specified capability autonomy
  //| collection, including for customized capability autonomy levels.
  //+------------------------------------------------------------------
  AbleMessageContainer getCapabilitySummaryByCapabilityAutonomyLevels(Map autonomyLevels)
      throws AbleException, java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the list of supported capability autonomy presets. These presets
  //| are maps where each key is the capability name and each value is the
  //| autonomy level. The appropriate preset map that should be used if
  //| someone sets the Agent autonomy level to the supported values.
  //+------------------------------------------------------------------
  Map[] getCapabilityPresets()
      throws java.rmi.RemoteException;

  //+------------------------------------------------------------------
  //| Get the order in which data for the capabilities is displayed.
  //+------------------------------------------------------------------
  Vector getCapabilityOrder()
      throws java.rmi.RemoteException;



  //+------------------------------------------------------------------
  //| Method used to pass into the agent's plan manager the information
  //| to remove a question from one of the outbound queues.
  //+------------------------------------------------------------------
  void handleAnsweredRequest(AbleAgentSituationReport removeNotice,
      com.ibm.able.platform.AbleSecureKey localKey)
      throws AbleException, java.rmi.RemoteException;


  //+------------------------------------------------------------------
  //| Systems management functions used to retrieve, set, or work with
  //| data that is only used within, or made available to, the Jagent
  //| infrastructure.
  //+------------------------------------------------------------------

  //+------------------------------------------------------------------
  //| Get a DataBean with information about the agent, used as the about
  //| box for this agent.
  //+------------------------------------------------------------------
  Serializable getAboutDataBean()
      throws AbleException, java.rmi.RemoteException;
  //+------------------------------------------------------------------
  //| Set the customizer DataBean with new data. This is used by the
  //| agent's customizer to set the custom autonomy setting.
  //+------------------------------------------------------------------
  void setCustomizerDataBean(Serializable dataBean, com.ibm.able.platform.AbleSecureKey localKey)
      throws com.ibm.able.AbleException, java.rmi.RemoteException;
  //+------------------------------------------------------------------
  //| Get the DataBean shared between the agent and its customizer.
  //+------------------------------------------------------------------
  Serializable getCustomizerDataBean()
      throws AbleException, java.rmi.RemoteException;
  //+------------------------------------------------------------------
  //| Get a description of the properties held by the customizer data
  //| bean. For each property, the response gives either the name or
  //| the name:type.
  //+------------------------------------------------------------------
  String[] getCustomizerInfo()
      throws AbleException, java.rmi.RemoteException;
}
