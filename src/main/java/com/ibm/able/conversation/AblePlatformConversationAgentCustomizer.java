package com.ibm.able.conversation;

import com.ibm.able.platform.AblePlatformDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**	Name:
 *		AblePlatformConversationAgentCustomizer
 *
 *	Purpose:
 *		This class provides the customizer for the AblePlatform Conversation Agent bean.
 *
 *	Constructors:
 *		AblePlatformConversationAgentCustomizer() - default constructor just calls two-parameter constructor with a new frame and a default title
 *		AblePlatformConversationAgentCustomizer(JFrame owner, String title) - call super constructor on both parameters and add the setup tab
 *
 *	Fields:
 *		setupPanel - this is used to configure conversation agents.
 *
 *	Public Functions:
 *		setObject(Object object) - call super function and cast argument to an AblePlatformConversationAgent
 *		updateObject() - call super function and config agent
 *		main(String[] args) - test the customizer with a default agent
 **/
public class AblePlatformConversationAgentCustomizer extends AblePlatformDefaultAgentCustomizer
	//Public interface
{
	//Constructor
	public AblePlatformConversationAgentCustomizer()
	{
		// The default constructor supplies a new frame as owner and a fixed title.
		this(new JFrame(),"Platform Conversation Agent Customizer");
	}

	public AblePlatformConversationAgentCustomizer(JFrame owner,String title)
	{
		super(owner,title);

		setCustomizer(this);
		//here we will add the main conversation panel

		setupPanel = new AblePlatformStartConversationPanel(this);
		insertTab("Starting Conversations", setupPanel, 2);
	}
	
	//Public interface
	public void setObject(Object object)
	{
		// The base customizer takes the object first. The cast below throws ClassCastException for
		// anything other than an AblePlatformConversationAgent, and that exception is not caught
		// here.
		super.setObject(object);
		try
		{
			AblePlatformConversationAgent agent = (AblePlatformConversationAgent)object;
			setupPanel.getDataFromBean(agent);			
		}
		catch (RemoteException remoteException)
		{
			remoteException.printStackTrace();
			// Only a RemoteException from reading the agent is reported, in a dialog. The
			// customizer stays open.
			JOptionPane.showMessageDialog(this,remoteException.getMessage(),"AblePlatformConversationAgentCustomizer Error: setObject()",JOptionPane.ERROR_MESSAGE);
		}
	}
	public void updateObject() throws RemoteException
	{
		// The base settings are written before the conversation setup panel's data, and a
		// RemoteException from either propagates to the caller.
		super.updateObject();
		setupPanel.setDataOnBean();
	}

	private static String Copyright()
	{
		return "(C) Copyright Example Vendor 1999, 2005.";
	}
	public static void main(String[] args)
	{
		try
		{
			// The look and feel is set before any component is created, so the customizer picks it
			// up.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			AblePlatformConversationAgentCustomizer PlatformConversationAgentCustomizer = new AblePlatformConversationAgentCustomizer();

			AblePlatformConversationAgent agent = new AblePlatformConversationAgent("TestAgent");	

			PlatformConversationAgentCustomizer.setObject(agent);
			PlatformConversationAgentCustomizer.setVisible(true);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, ex.getMessage(),"AblePlatformConversationAgentCustomizer()",JOptionPane.ERROR_MESSAGE);
		}
	}

	//Private interface
	private AblePlatformStartConversationPanel setupPanel = null;
}
