/*
 * A customizer dialog for AutotuneAgent that builds on the default agent customizer by inserting
 * four panels as tabs at positions 1 to 4: Remote, Autotune, Metrics and Targets. setObject first
 * lets the base class load the bean, then has each panel read from it; updateObject writes the
 * base data first, then each panel's data. main shows the dialog standalone on a new AutotuneAgent
 * with the system look and feel.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleDefaultAgentCustomizer;
import com.ibm.able.AbleObject;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class AutotuneAgentCustomizer extends AbleDefaultAgentCustomizer
	{
	private AutotuneAgentPanel myPanel = null;
	private AutotuneRemotePanel myRemotePanel = null;
	private AutotuneAgentMetricPanel myMetricPanel = null;
	private AutotuneAgentTargetPanel myTargetPanel = null;

	public AutotuneAgentCustomizer(JFrame parent, String title, boolean modal)
		{
		super(parent, title, modal);

		// Registered before the panels are built, since each panel receives this customizer in its
		// constructor.
		super.setCustomizer(this);
		myRemotePanel = new AutotuneRemotePanel(this);
		insertTab("Remote", myRemotePanel, 1);
		
		myPanel = new AutotuneAgentPanel(this);
		insertTab("Autotune", myPanel, 2);

		myMetricPanel = new AutotuneAgentMetricPanel(this);
		insertTab("Metrics", myMetricPanel, 3);

		myTargetPanel = new AutotuneAgentTargetPanel(this);
		insertTab("Targets", myTargetPanel, 4);
		}

	public AutotuneAgentCustomizer()
		{
		// Uses a new frame as the parent, an empty title, and non-modal display.
		this(new JFrame(), "", false);
		}

	public static void main(String args[])
		{
		try
			{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			AutotuneAgentCustomizer customizerFrame = new AutotuneAgentCustomizer();
			customizerFrame.setObject(new AutotuneAgent());
			customizerFrame.setVisible(true);
			}
		catch (Exception ex)
			{
			JOptionPane
				.showMessageDialog(null, ex.toString(), "AutotuneAgentCustomizerCustomizer()", JOptionPane.ERROR_MESSAGE);
			}
		}

	public void setObject(Object bean)
		{
		super.setObject(bean);
		// Set the retrieved data
		try
			{
			AbleObject ableObject = (AbleObject)bean;
			// Panels load in tab order; a RemoteException from one skips the panels after it and
			// is shown in an error dialog.
			myPanel.getDataFromBean(ableObject);
			myRemotePanel.getDataFromBean(ableObject);
			myMetricPanel.getDataFromBean(ableObject);
			myTargetPanel.getDataFromBean(ableObject);
			}
		catch (java.rmi.RemoteException e)
			{
			JOptionPane.showMessageDialog(
				this,
				e.toString(),
				"AutotuneAgentCustomizerCustomizer Error: setObject()",
				JOptionPane.ERROR_MESSAGE);
			}
		}

	public void updateObject() throws java.rmi.RemoteException
		{
		super.updateObject();
		// A RemoteException from any panel propagates at once, and the panels after it are not
		// written.
		myPanel.setDataOnBean();
		myRemotePanel.setDataOnBean();
		myMetricPanel.setDataOnBean();
		myTargetPanel.setDataOnBean();
		}

	private static String Copyright()
		{
		return "(C) Copyright Sample Vendor 1999, 2003.";
		}
	}
