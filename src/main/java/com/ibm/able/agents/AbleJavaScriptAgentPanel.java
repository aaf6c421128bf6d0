/*
 * Binds three script file names on an AbleJavaScriptAgent to text fields, copying them in through
 * getDataFromBean and back out, trimmed, through setDataOnBean. The agent is captured on the first
 * getDataFromBean call, and the handlers that touch it rely on that call having happened. The
 * Browse buttons fill a field from a file dialog and move the customizer's working directory to
 * the chosen location. Initialize Scripts commits the customizer's properties, re-runs the agent's
 * init with property changes ignored, then rebinds the customizer. The customizer calls
 * refreshPanel on each 'training' change, and refreshPanel reloads the fields from the agent.
 */
package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
*  Customizer panel for an Able JavaScript agent.
*/
public class AbleJavaScriptAgentPanel extends JPanel implements AbleCustomizerPanel
{

	/**
	 * Assigned only on the first getDataFromBean call; until then every handler that dereferences
	 * it fails.
	 */
	private AbleJavaScriptAgent myAgent = null;
	private AbleJavaScriptAgentCustomizer myCustomizer = null;

	private JTextField myInitScriptFileNameTextField = null;
	private JTextField myProcessScriptFileNameTextField = null;
	private JTextField myProcessTimerScriptFileNameTextField = null;
	private JButton myGenerateButton = null;		

	private JTextField myMinimumPercentCorrectTextField = null;
	private JTextField myClassErrorToleranceTextField = null;
	private JTextField myTrainToleranceTextField = null;
	private JTextField myMaximumPassesTextField = null;

	/**
	 * A single instance is shared by all three script fields.
	 */
	private TextListener myTextListener = null;

	// Prevent default constructor.
	private AbleJavaScriptAgentPanel()
	{
	}

	/**
	 * The fields must exist before the listener is registered, because refreshPanel reads them
	 * through getDataFromBean.
	 */
	public AbleJavaScriptAgentPanel(AbleJavaScriptAgentCustomizer customizer)
	{
		myCustomizer = customizer;

		// Set up panel layout.
		this.setLayout(null);
		// With a null layout, every child is placed by the absolute coordinates given in
		// initializePanel inside this 525 by 350 area.
		this.setBounds(5, 25, 525, 350);
		this.setPreferredSize(new Dimension(525, 350));

		initializePanel();
		addPropertyListeners();
	}
	
	// -------------------------------------------------------------------------
	// AbleCustomizerPanel implementation
	// -------------------------------------------------------------------------

	public void getDataFromBean(Object bean) throws RemoteException
	{
		// Later calls with a different bean still read from the first agent kept here.
		if (myAgent == null)
		{
			myAgent = (AbleJavaScriptAgent) bean;
		}

		String initScriptFileName = myAgent.getInitScriptFileName();
		// Calling setText only on a real difference avoids firing document events, and so
		// TextListener, when nothing changed.
		if (!myInitScriptFileNameTextField.getText().equals(initScriptFileName))
			myInitScriptFileNameTextField.setText(initScriptFileName);

		String processScriptFileName = myAgent.getProcessScriptFileName();
		if (!myProcessScriptFileNameTextField.getText().equals(processScriptFileName))
			myProcessScriptFileNameTextField.setText(processScriptFileName);

		String processTimerScriptFileName = myAgent.getProcessTimerScriptFileName();
		if (!myProcessTimerScriptFileNameTextField.getText().equals(processTimerScriptFileName))
			myProcessTimerScriptFileNameTextField.setText(processTimerScriptFileName);
		
		setButtonStates();
	}

	public void setDataOnBean() throws RemoteException
	{
		try
		{
			// Surrounding whitespace is dropped, so "  init.js " is stored as "init.js".
			myAgent.setInitScriptFileName(myInitScriptFileNameTextField.getText().trim());
			myAgent.setProcessScriptFileName(myProcessScriptFileNameTextField.getText().trim());
			myAgent.setProcessTimerScriptFileName(myProcessTimerScriptFileNameTextField.getText().trim());
		
		}
		catch (NumberFormatException nfe)
		{
			// Both failures are rethrown as RemoteException, the one checked type callers of this
			// method already handle, with the cause's text appended.
			throw new RemoteException("Non-numeric input provided on Script Agent panel.\n" + nfe.toString());
		}
		catch (NullPointerException npe)
		{
			throw new RemoteException("Blank input provided on Script Agent panel.\n" + npe.toString());
		}
	}
	
	// -------------------------------------------------------------------------
	// Private methods
	// -------------------------------------------------------------------------

	private void initializePanel()
	{
		// Starting at -25 and adding 35 before each row puts the rows at y = 10, 45 and 80, and
		// the Initialize Scripts button at 115.
		int y = -25;
		int yStep = 35;

		y += yStep;

		AblePanelHelper.addLabel(this, 20, y, 150, "Init Script:");
		myInitScriptFileNameTextField = AblePanelHelper.addTextField(this, 170, y, 220);
		myInitScriptFileNameTextField.setToolTipText("Script called on bean init()");
		// Created once here and attached to the next two fields as well.
		myTextListener = new TextListener();
		myInitScriptFileNameTextField.getDocument().addDocumentListener(myTextListener);
		// Each anonymous listener only forwards to a private handler in the control event handlers
		// section.
		AblePanelHelper.addButton(this, 400, y, 100, "Browse...", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BrowseInitScriptButton_actionPerformed(e);
			}
		},"Select a script file for init processing");

		y += yStep;

		AblePanelHelper.addLabel(this, 20, y, 150, "Process Script:");
		myProcessScriptFileNameTextField = AblePanelHelper.addTextField(this, 170, y, 220);
		myProcessScriptFileNameTextField.setToolTipText("Script called on bean process()");
		myProcessScriptFileNameTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this, 400, y, 100, "Browse...", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BrowseProcessScriptButton_actionPerformed(e);
			}
		},"Select a script file for process logic");

		y += yStep;

		AblePanelHelper.addLabel(this, 20, y, 150, "ProcessTimer Script:");
		myProcessTimerScriptFileNameTextField = AblePanelHelper.addTextField(this, 170, y, 220);
		myProcessTimerScriptFileNameTextField.setToolTipText("Script called on bean processTimerEvent()");
		myProcessTimerScriptFileNameTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this, 400, y, 100, "Browse...", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BrowseProcessTimerScriptButton_actionPerformed(e);
			}
		},"Select a script file for process timer logic");
		
		y += yStep;

		// This is the only button whose reference is kept in a field.
		myGenerateButton = AblePanelHelper.addButton(this, 190, y, 180, "Initialize Scripts", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				GenerateButton_actionPerformed(e);
			}
		},"Reload the scripts from external files");
	}

	/**
	 * refreshPanel is named here only by a string, so renaming that method without changing this
	 * string breaks the refresh.
	 */
	private void addPropertyListeners()
	{
		// Have the customizer add a listener to call a particular
		// method of this class when the customizer fires the
		// 'training' change event.
		myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
	}
	
	private void setButtonStates()
	{
	}
	
	// -------------------------------------------------------------------------
	// Control event handlers
	// -------------------------------------------------------------------------

	private void BrowseInitScriptButton_actionPerformed(ActionEvent e)
	{
		// The working directory moves only on a non-null result, so the next dialog opens where
		// the last file was chosen.
		String result = AblePanelHelper.setTextFieldFromFileDialog(myInitScriptFileNameTextField, "JavaScript File (*.js)", "js", myCustomizer.getWorkingDirectory());
		if (result != null)
		{
			myCustomizer.setWorkingDirectory(result);
		}
	}
	
	private void BrowseProcessScriptButton_actionPerformed(ActionEvent e)
	{
		String result = AblePanelHelper.setTextFieldFromFileDialog(myProcessScriptFileNameTextField, "Script File (*.js)", "js", myCustomizer.getWorkingDirectory());
		if (result != null)
		{
			myCustomizer.setWorkingDirectory(result);
		}
	}
	
	private void BrowseProcessTimerScriptButton_actionPerformed(ActionEvent e)
	{
		String result = AblePanelHelper.setTextFieldFromFileDialog(myProcessTimerScriptFileNameTextField, "Script File (*.js)", "js", myCustomizer.getWorkingDirectory());
		if (result != null)
		{
			myCustomizer.setWorkingDirectory(result);
		}
	}
	
	private void GenerateButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// The prompt appears only when the agent already holds beans. Any answer but Yes,
			// including closing the dialog, cancels.
			if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0)
			{
				// Need to confirm this regeneration if the agent already had beans
				if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, "This will erase existing scripts and regenerate them.\nInspector property changes and inspectors themselves will need to be recreated.\n\nAre you sure you want to do this?", "Reload Scripts", JOptionPane.YES_NO_OPTION))
				{
					return;
				}
			}
			// Pending edits on the customizer's panels are committed first, so init runs with the
			// script names currently shown.
			myCustomizer.updateProperties();
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			try
			{
				((AbleAgent)myAgent).init();
			}
			finally
			{
				// The finally block turns property changes back on even when init throws, so the
				// customizer does not stay deaf to changes.
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			// Rebinding the agent makes every panel re-read its state after init.
			myCustomizer.setObject(myAgent);
		}
		catch(RemoteException re)
		{
			// A RemoteException from updateProperties or init ends up here, after the ignore flag
			// has already been reset.
			JOptionPane.showMessageDialog(this, re.toString(), "AbleJavaScriptAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Follows the same commit, act, rebind order as GenerateButton_actionPerformed, but catches
	 * every Exception and asks for no confirmation.
	 */
	private void ResetButton_actionPerformed(ActionEvent e)
	{
		try
		{
			myCustomizer.updateProperties();
			((AbleAgent)myAgent).reset();
			myCustomizer.setObject(myAgent);
		}
		catch(Exception re)
		{
			JOptionPane.showMessageDialog(this, re.toString(), "AbleJavaScriptAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	// -------------------------------------------------------------------------
	// Property change handlers
	// -------------------------------------------------------------------------

	/**
	* Event handler called by the customizer to indicate that properties for 
	*  myAgent have changed.
	* Refreshes this panel with data from myAgent.
	*/
	public void refreshPanel(PropertyChangeEvent e)
	{
		try
		{
			// A RemoteException is reported as a warning and the fields keep their old text.
			this.getDataFromBean(myAgent);
		}
		catch (RemoteException re)
		{
			JOptionPane.showMessageDialog(myCustomizer, "Panel values for training changed, but were not updated.\n" + re.toString(), "AbleJavaScriptAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
		}
	}
	
	// -------------------------------------------------------------------------
	// Helper classes
	// -------------------------------------------------------------------------

	// Text changed listener that refreshes the button states
	//   when the values in the TextFields change
	class TextListener implements DocumentListener
	{
		/**
		 * All three document events route to setButtonStates, so any edit in any script field
		 * refreshes the button states.
		 */
		public void changedUpdate(DocumentEvent e)
				{
			setButtonStates();
				}
		public void insertUpdate(DocumentEvent e)
				{
			setButtonStates();
				}
		public void removeUpdate(DocumentEvent e)
				{
			setButtonStates();
				}
	}

	// -------------------------------------------------------------------------
	// Data
	// -------------------------------------------------------------------------

	private final static String helpFile = "agents/doc-files/AbleJavaScriptAgentHelp.html";

	public String getHelpFileName()
	{
		// The relative help page is appended to the shared help directory path from AbleHelp.
		return AbleHelp.helpFilesPath + helpFile;
	}
	
	public URL getHelpContext()
	{
		return Able.HomeUrl;
	}

	private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }
	
}
