package com.ibm.able;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Default agent that is exported for remote invocation through RMI.
 */
public class AbleRemoteDefaultAgent extends AbleDefaultAgent implements AbleRemoteAgent, Serializable
{
	static final String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";
		
	/**AbleRemoteDefaultAgent may be serialized.
	 * @see Serializable*/
	static final long serialVersionUID = 1999100100000000001L;
	
	/**defaultName*/
	public static final String defaultName = Able.NlsMsg("DFLT_NAME_DefaultAgent");
	
	/**agent Address*/
	protected String agentAddr = "";
	
	/**agent Host Name*/
	protected String agentHost = "";
	
	/**agent name*/
	protected String agentName = "";

	/**my remote stub*/
	protected Remote myRemoteStub = null;

   /**
	* Creates an agent and exports it for remote invocation.<br>
	* 
	* @throws RemoteException
	*/
	public AbleRemoteDefaultAgent() throws RemoteException
	{
		super();
		
		// Runs after super() so the inherited state exists before the agent can receive remote
		// calls. If export fails, the constructor throws and no agent is returned.
		ctorHelper();
	}
	
	/**
	 * Creates a named agent and exports it for remote invocation.<br>
	 * 
	 * @param theName	Name of this agent.
	 * @throws RemoteException
	 */
	public AbleRemoteDefaultAgent(String theName) throws RemoteException
	{
		super(theName);
		
		ctorHelper();
	}
	/**
	 * Creates a named agent with a comment and exports it for remote invocation.<br>
	 * 
	 * @param theName	Name of this agent.
	 * @param theComment	Comment associated with this agent.
	 * @throws RemoteException
	 */
	public AbleRemoteDefaultAgent(String theName,String theComment) throws RemoteException
	{
		super(theName, theComment);
		
		ctorHelper();
	}
	
	/**
	 * Method to export stub for remote invocation.
	 * 
	 * @throws RemoteException
	 */
	private void ctorHelper() throws RemoteException
	{
	  // Port 0 lets the system choose a free port. The same factory serves client and server
	  // sockets; with no factory, RMI's default sockets are used. The stub is kept in
	  // myRemoteStub.
	  if(Able.GetSocketFactory() != null)
		  myRemoteStub = UnicastRemoteObject.exportObject(this, 0, Able.GetSocketFactory(), Able.GetSocketFactory());
	  else
		  myRemoteStub = UnicastRemoteObject.exportObject(this, 0);
	}

	/**
	 * Exports a restored agent for remote invocation again.
	 */
	private void readObject(java.io.ObjectInputStream theObjectInputStream) throws ClassNotFoundException, java.io.IOException
	{
		theObjectInputStream.defaultReadObject();
		ctorHelper();
	}

	/**
	 * This method initializes system resources used by this bean.
	 * This is called directly after the creation of a bean and before calling process() of the bean. <br>
	 */
	public void init() throws AbleException
	{
		// Set host name and agent name.
		this.agentHost = determineHostName();
		// Depends on agentHost, so it must follow determineHostName. If the host lookup throws, no
		// fields change and super.init is not called.
		this.agentName = Able.AgentName(this.name, this.agentHost);
		this.agentAddr = Able.AgentAddr(this.agentHost);
		
		// Mark this bean as changed.
		this.changed = true;
		super.init();
	}
	/**
	 * This method initializes system resources used by this bean.
	 * This is called directly after the creation of a bean and before calling process() of the bean. <br>
	 * 
	 * @param theArg
	 */
	public void init(Object theArg) throws AbleException
	{
		// Set host name and agent name.
		this.agentHost = determineHostName();
		this.agentName = Able.AgentName(this.name, this.agentHost);
		this.agentAddr = Able.AgentAddr(this.agentHost);
		
		// Mark this bean as changed.
		this.changed = true;
		super.init(theArg);
	}
	/**
	 * Gets the agent network address.
	 */
	public String getAgentAddr() throws AbleException
	{
		return this.agentAddr;
	}
	/**
	 * Gets the agent host name.
	 */
	public String getAgentHost() throws AbleException
	{
		return this.agentHost;
	}
	/**
	 * Gets the agent name.
	 */
	public String getAgentName() throws AbleException
	{
		return this.agentName;
	}

	/**
	 * This instance shall register with Naming. <br>
	 */
	public void rmiRebind() throws AbleException
	{
		String lclM = "rmiRebind";
		try
		{
			// Rebind replaces any binding already held under agentName. agentName is set by init,
			// so call init first. A malformed name gives MalformedURLException.
			Naming.rebind(this.agentName,this);
		}
		catch(MalformedURLException theMalformedURLException)
		{
			String lclMsg = Able.NlsMsg("EX_NAMING_REBIND", new Object[] {this.agentName, this.agentHost});
			this.logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			throw new AbleException(lclMsg, theMalformedURLException);
		}
		catch(RemoteException theRemoteException)
		{
			String lclMsg = Able.NlsMsg("EX_NAMING_REBIND", new Object[] {this.agentName, this.agentHost});
			this.logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
			throw new AbleException(lclMsg, theRemoteException);
		}

	}//end rmiRebind
	
	/**
	 * This agent shall unregister with Naming. <br>
	 */
	public void rmiUnbind() throws AbleException
	{
		String lclM = "rmiUnbind";
		try
		{
			// A name with no binding gives NotBoundException, which is logged at level 2 and
			// rethrown as AbleException.
			Naming.unbind(this.agentName);
		}
		catch(MalformedURLException theMalformedURLException)
		{
			String lclMsg = theMalformedURLException.getLocalizedMessage();
			this.trace.text(Able.MSG_ERROR, this, lclM, lclMsg );
			throw new AbleException(lclMsg, theMalformedURLException);
		}
		catch (NotBoundException theNotBoundException)
		{
			String lclMsg = theNotBoundException.getLocalizedMessage();
			this.logger.text(Able.MSG_WARNING, this,lclM, lclMsg);
			throw new AbleException(lclMsg, theNotBoundException);
		}
		catch(RemoteException theRemoteException)
		{
			String lclMsg = theRemoteException.getLocalizedMessage();
			this.logger.text(Able.MSG_WARNING, this,lclM, lclMsg);
			throw new AbleException(lclMsg, theRemoteException);
		}
	} //end rmiUnbind

	/**
	 * Returns the name of the local host.
	 */
	private String determineHostName() throws AbleException
	{
		String lclM = "determineHostName";
		String lclHostName = "";
		InetAddress lclInetAddress = null;
		
		try
		{
			lclInetAddress = InetAddress.getLocalHost();
		}
		catch (UnknownHostException theUnknownException)
		{
			String lclMsg = Able.NlsMsg("EX_CANT_GET_LOCALHOSTNAME");
			this.logger.text(Able.MSG_ERROR, this,
			lclM, lclMsg);
			// Rethrow as AbleException.
			throw new AbleException(lclMsg, theUnknownException);
		}
		
		// When the local address has no resolvable name, getHostName returns the address in text
		// form.
		lclHostName = lclInetAddress.getHostName();
			
		return lclHostName;
	}//end determineHostName
	/**
	 * Returns the copyright string for AbleRemoteDefaultAgent.
	 */
	private static String Copyright()
	{
		return "(C) Copyright Sample Vendor 1999, 2003.";
	}
	
}//end AbleRemoteDefaultAgent class
