/*
 * A Swing customizer panel that edits the three rule-set file names of an AbleScriptAgent.
 * getDataFromBean caches the agent on its first call and copies its init, process and
 * process-timer names into text fields, and setDataOnBean writes the trimmed field text back. The
 * Browse buttons fill a field from a file dialog and store the chosen path as the shared
 * customizer's working directory. The Generate button pushes the customizer's properties, reruns
 * the agent's init() with property-change notices suppressed, then reloads the customizer. When
 * the "training" property changes, the customizer calls refreshPanel, which reloads the fields;
 * getDataFromBean must have run before the other paths use the agent.
 */
package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AbleScriptAgentPanel extends JPanel implements AbleCustomizerPanel
	{
	/**
	 * Set only by the first getDataFromBean call; later calls with a different bean keep this
	 * agent.
	 */
	private AbleScriptAgent myAgent = null;
	private AbleScriptAgentCustomizer myCustomizer = null;

	private JTextField myInitScriptFileNameTextField = null;
	private JTextField myProcessScriptFileNameTextField = null;
	private JTextField myProcessTimerScriptFileNameTextField = null;

	private JButton myGenerateButton = null;
	private JTextField myMinimumPercentCorrectTextField = null;
	private JTextField myClassErrorToleranceTextField = null;
	private JTextField myTrainToleranceTextField = null;
	private JTextField myMaximumPassesTextField = null;
	/**
	 * A single instance is attached to all three field documents, so an edit in any field calls
	 * setButtonStates.
	 */
	private TextListener myTextListener = null;

	/**
	 * Blocks construction without a customizer, which addPropertyListeners and the Browse handlers
	 * need.
	 */
	private AbleScriptAgentPanel()
		{
		}

	public AbleScriptAgentPanel(AbleScriptAgentCustomizer customizer)
		{
		myCustomizer = customizer;
		// With no layout manager, AblePanelHelper places each component at absolute coordinates
		// inside these 525 by 350 bounds.
		setLayout(null);
		setBounds(5, 25, 525, 350);
		setPreferredSize(new java.awt.Dimension(525, 350));
		// The fields must exist before the refresh hook is registered, because refreshPanel writes
		// into them.
		initializePanel();
		addPropertyListeners();
		}

	public void getDataFromBean(Object bean) throws java.rmi.RemoteException
		{
		// The bean must be an AbleScriptAgent, or the cast throws ClassCastException.
		if (myAgent == null)
			myAgent = (AbleScriptAgent)bean;

		String value = myAgent.getInitScriptFileName();
		// setText runs only when the text differs, so an unchanged value fires no document events.
		if (!myInitScriptFileNameTextField.getText().equals(value))
			myInitScriptFileNameTextField.setText(value);

		value = myAgent.getProcessScriptFileName();
		if (!myProcessScriptFileNameTextField.getText().equals(value))
			myProcessScriptFileNameTextField.setText(value);

		value = myAgent.getProcessTimerScriptFileName();
		if (!myProcessTimerScriptFileNameTextField.getText().equals(value))
			myProcessTimerScriptFileNameTextField.setText(value);

		setButtonStates();
		}

	public void setDataOnBean() throws java.rmi.RemoteException
		{
		try
			{
			// Each name is trimmed, so "  init.arl " is stored as "init.arl".
			myAgent.setInitScriptFileName(myInitScriptFileNameTextField.getText().trim());
			myAgent.setProcessScriptFileName(myProcessScriptFileNameTextField.getText().trim());
			myAgent.setProcessTimerScriptFileName(myProcessTimerScriptFileNameTextField.getText().trim());
			}
		catch (NumberFormatException n)
			{
			// Exceptions from the setters are rethrown as RemoteException, the one type that
			// callers of setDataOnBean declare.
			throw new java.rmi.RemoteException("Non-numeric input provided on Script Agent panel.\n" + n.toString());
			}
		catch (NullPointerException n)
			{
			// Any NullPointerException, including one from an agent not yet cached by
			// getDataFromBean, is reported with this message.
			throw new java.rmi.RemoteException("Blank input provided on Script Agent panel.\n" + n.toString());
			}
		}

	private void initializePanel()
		{
		int bufferX = 20;
		int bufferY = -25;
		int textLabelW = 150;
		int textFieldW = 220;
		int buttonW = 100;
		int lineSpacing = 35;
		// The first row's y is -25 + 35 = 10, and each later row adds 35, giving rows at 45 and 80
		// and the Generate button at 115.
		int nextLineY = bufferY + lineSpacing;

		AblePanelHelper.addLabel(this, bufferX, nextLineY, textLabelW, "Init Rule Set:");
		myInitScriptFileNameTextField = AblePanelHelper.addTextField(this, bufferX + textLabelW, nextLineY, textFieldW);
		myInitScriptFileNameTextField.setToolTipText("Ruleset called on bean init()");
		myTextListener = new TextListener();
		myInitScriptFileNameTextField.getDocument().addDocumentListener(myTextListener);
		// Browse buttons start at x = 20 + 150 + 220 + 10 = 400 and are 100 wide, so they end at
		// 500, inside the 525-wide panel.
		AblePanelHelper.addButton(this,
			bufferX + textLabelW + textFieldW + 10,
			nextLineY,
			buttonW,
			"Browse...",
			new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					BrowseInitScriptButton_actionPerformed(e);
					}
				},
			"Select a rule set file for init processing");
		nextLineY += lineSpacing;

		AblePanelHelper.addLabel(this, bufferX, nextLineY, textLabelW, "Process Rule Set:");
		myProcessScriptFileNameTextField = AblePanelHelper.addTextField(this, bufferX + textLabelW, nextLineY, textFieldW);
		myProcessScriptFileNameTextField.setToolTipText("Ruleset called on bean process()");
		myProcessScriptFileNameTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this,
			bufferX + textLabelW + textFieldW + 10,
			nextLineY,
			buttonW,
			"Browse...",
			new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					BrowseProcessScriptButton_actionPerformed(e);
					}
				},
			"Select a ruleset file for process logic");
		nextLineY += lineSpacing;

		AblePanelHelper.addLabel(this, bufferX, nextLineY, textLabelW, "ProcessTimer Rule Set:");
		myProcessTimerScriptFileNameTextField = AblePanelHelper.addTextField(this, bufferX + textLabelW, nextLineY, textFieldW);
		myProcessTimerScriptFileNameTextField.setToolTipText("RuleSet called on bean processTimerEvent()");
		myProcessTimerScriptFileNameTextField.getDocument().addDocumentListener(myTextListener);
		AblePanelHelper.addButton(this,
			bufferX + textLabelW + textFieldW + 10,
			nextLineY,
			buttonW,
			"Browse...",
			new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					BrowseProcessTimerScriptButton_actionPerformed(e);
					}
				},
			"Select a ruleset file for process timer logic");
		nextLineY += lineSpacing;

		// The button starts at x = 20 + 150 + 20 = 190 and is 180 wide; the reference is kept for
		// setButtonStates.
		myGenerateButton = AblePanelHelper.addButton(this,
			bufferX + textLabelW + 20,
			nextLineY,
			buttonW + 80,
			"Generate Beans",
			new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					GenerateButton_actionPerformed(e);
					}
				},
			"Create ruleset beans from external files");
		}

	/**
	 * The callback is passed by name as a string, so a rename of refreshPanel is not checked by
	 * the compiler.
	 */
	private void addPropertyListeners()
		{
		// Watch for property updates that would cause a refreshPanel() notification
		myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
		}

	// Hook for enabling or disabling buttons; currently does nothing.
	private void setButtonStates()
		{
		}

	private void BrowseInitScriptButton_actionPerformed(ActionEvent e)
		{
		// The helper gets the customizer's current working directory as its starting point; a null
		// result leaves that directory unchanged.
		String fileName =
			AblePanelHelper.setTextFieldFromFileDialog(
				myInitScriptFileNameTextField,
				"RuleSet File (*.arl)",
				"arl",
				myCustomizer.getWorkingDirectory());
		if (fileName != null)
			myCustomizer.setWorkingDirectory(fileName);
		}

	private void BrowseProcessScriptButton_actionPerformed(ActionEvent e)
		{
		String fileName =
			AblePanelHelper.setTextFieldFromFileDialog(
				myProcessScriptFileNameTextField,
				"RuleSet File (*.arl)",
				"arl",
				myCustomizer.getWorkingDirectory());
		if (fileName != null)
			myCustomizer.setWorkingDirectory(fileName);
		}

	private void BrowseProcessTimerScriptButton_actionPerformed(ActionEvent e)
		{
		String fileName =
			AblePanelHelper.setTextFieldFromFileDialog(
				myProcessTimerScriptFileNameTextField,
				"RuleSet File (*.arl)",
				"arl",
				myCustomizer.getWorkingDirectory());
		if (fileName != null)
			myCustomizer.setWorkingDirectory(fileName);
		}

	private void GenerateButton_actionPerformed(ActionEvent e)
		{
		try
			{
			// Confirmation is asked only when the agent already holds at least one bean; any
			// answer but Yes returns before anything changes.
			if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0)
				if (JOptionPane.YES_OPTION
					!= JOptionPane.showConfirmDialog(
						this,
						"This will erase existing beans and regenerate them.\n"
							+ "Inspector property changes and inspectors themselves will need to be recreated.\n\n"
							+ "Are you sure you want to do this?",
						"Regenerate Beans",
						JOptionPane.YES_NO_OPTION))
					return;

			// Edited values are pushed to the agent first, so init() rebuilds from the current
			// field text.
			myCustomizer.updateProperties();
			// Property change notices raised while init() rebuilds the beans are ignored; they are
			// turned back on even if init() throws.
			myCustomizer.setIgnoreAnyPropertyChanges(true);

			try
				{
				((AbleAgent)myAgent).init();
				}
			finally
				{
				myCustomizer.setIgnoreAnyPropertyChanges(false);
				}
			// Reloading through setObject refreshes every panel from the rebuilt agent.
			myCustomizer.setObject(myAgent);
			}
		catch (Exception ex)
			{
			// Any failure, from the confirmation onward, is shown in a dialog; the ignore flag has
			// already been cleared by the finally block.
			JOptionPane.showMessageDialog(this, ex.toString(), "AbleScriptAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
			}
		}

	private void ResetButton_actionPerformed(ActionEvent e)
		{
		try
			{
			myCustomizer.updateProperties();
			((AbleAgent)myAgent).reset();
			myCustomizer.setObject(myAgent);
			}
		catch (Exception ex)
			{
			JOptionPane.showMessageDialog(this, ex.toString(), "AbleScriptAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
			}
		}

	//*******************************************************************************************
	// Called when the "training" property changes; reloads the text fields from the agent.
	//*******************************************************************************************
	public void refreshPanel(PropertyChangeEvent evt)
		{
		try
			{
			// Uses the cached agent; a RemoteException becomes a warning on the customizer instead
			// of reaching the property-change sender.
			getDataFromBean(myAgent);
			}
		catch (java.rmi.RemoteException e)
			{
			JOptionPane.showMessageDialog(
				myCustomizer,
				"Panel values for training changed, but were not updated.\n" + e.toString(),
				"AbleScriptAgentPanel Warning: refreshPanel()",
				JOptionPane.WARNING_MESSAGE);
			}
		}
	public String getHelpFileName()
		{
		// The page path is relative to the shared help-files root.
		return AbleHelp.helpFilesPath + "agents/doc-files/AbleScriptAgentHelp.html";
		}
	public URL getHelpContext()
		{
		return Able.HomeUrl;
		}

	/**
	 * Sends every insert, remove and attribute change in a watched field to setButtonStates.
	 */
	class TextListener implements DocumentListener
		{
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
	private static String Copyright()
		{
		return "(C) Copyright Sample Vendor 1999, 2005.";
		}
	}
