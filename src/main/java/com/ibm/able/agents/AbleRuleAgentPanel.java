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
 *
 * AbleRuleAgentPanel is the Panel for a Rule Agent bean.
 * <P>
 */
public class AbleRuleAgentPanel extends JPanel implements AbleCustomizerPanel  {

	private AbleRuleAgent myAgent = null;
	private AbleRuleAgentCustomizer myCustomizer = null;

	// First tab elements
	private JTextField myBehaviorRuleSetFileNameTextField = null;

	private JButton myGenerateButton = null;

	private JTextField myMinimumPercentCorrectTextField = null;
	private JTextField myClassErrorToleranceTextField = null;
	private JTextField myTrainToleranceTextField = null;
	private JTextField myMaximumPassesTextField = null;
	private TextListener myTextListener = null;

	/** Default constructor. Private to prevent initialization with null customizer. */
	private AbleRuleAgentPanel() {
		super();
	}

	/** Regular constructor.  Handles creation of graphical user interface.   */
	public AbleRuleAgentPanel(AbleRuleAgentCustomizer currentCustomizer) {
		super();
		myCustomizer = currentCustomizer;
		// With a null layout, components sit at the absolute coordinates set in initializePanel,
		// so the fixed preferred size is what the tab is sized from.
		setLayout(null);
		setBounds(5,25,525,350); // Set panel size
		setPreferredSize(new Dimension(525, 350));
		initializePanel();
		addPropertyListeners();
	}

	/** Retrieve data from beans. */
	public void getDataFromBean(Object customizerObject) throws RemoteException {
		// Only the first agent is kept; later calls refresh from that same agent whatever object
		// is passed.
		if (null == myAgent)
			myAgent = (AbleRuleAgent) customizerObject;

		String fileName = myAgent.getBehaviorRuleSetFileName();
		// setText fires remove and insert document events, so it is skipped when the text already
		// matches.
		if (!myBehaviorRuleSetFileNameTextField.getText().equals(fileName))
			myBehaviorRuleSetFileNameTextField.setText(fileName);

		setButtonStates();
	}  // end of getDataFromBean()


	/** Set the agent values from the panel (on updating the customizer). */
	public void setDataOnBean() throws RemoteException {
		try {
      // Trimmed before storing, so " a.arl " becomes "a.arl"; both caught exceptions reach the
      // caller as RemoteException.
      myAgent.setBehaviorRuleSetFileName((myBehaviorRuleSetFileNameTextField.getText()).trim());
		}
		catch (NumberFormatException nfe) {
			throw new RemoteException("Non-numeric input provided on Rule Agent panel.\n"+nfe.toString()); 
		}
		catch (NullPointerException npe) {
			throw new RemoteException("Blank input provided on Rule Agent panel.\n"+npe.toString()); 
		}
	}

	/** Creates and initializes the panel. */
	private void initializePanel() {
	  //** First tab elements.
		int LabelX = 20;
		int LabelWidth = 150;
		int ColumnX = 170;
		int TextWidth = 220;
		// HeadingY is 10; the Generate button row below is at 10 + 35 = 45.
		int HeadingY = -25 + 35;
		int RowY = 35;
		// Init rule set line.
		AblePanelHelper.addLabel(this, LabelX, HeadingY, LabelWidth, "Init Rule Set:");
		myBehaviorRuleSetFileNameTextField = AblePanelHelper.addTextField(this, ColumnX, HeadingY, TextWidth);
    myBehaviorRuleSetFileNameTextField.setToolTipText("Ruleset used to process agent behavior.");
		myTextListener = new TextListener();
		myBehaviorRuleSetFileNameTextField.getDocument().addDocumentListener(myTextListener);
		// Browse sits at x = 170 + 220 + 10 = 400 and ends at 500, inside the 525-wide panel.
		AblePanelHelper.addButton(this, ColumnX + TextWidth + 10, HeadingY, 100, "Browse...",
				new ActionListener() { public void actionPerformed(ActionEvent e) { BrowseBehaviorRuleSetButton_actionPerformed(e); } },
				"Select a rule set file for agent behavior");
		myGenerateButton = AblePanelHelper.addButton(this, 190, HeadingY + RowY, 180, "Generate Bean",
				new ActionListener() { public void actionPerformed(ActionEvent e) { GenerateButton_actionPerformed(e); } },
        "Create the ruleset bean from an external file");
	}

	/** Set and enable property changing listeners. */
	private void addPropertyListeners() {
		// The handler is given as a string, so refreshPanel must keep this name and its
		// PropertyChangeEvent parameter.
		myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
	}

	/** Updates the enabled state of the buttons; currently no button depends on other components. */
	private void setButtonStates() {
	}

  //********* First panel
	private void BrowseBehaviorRuleSetButton_actionPerformed(ActionEvent e) {
		String file = AblePanelHelper.setTextFieldFromFileDialog(
				myBehaviorRuleSetFileNameTextField, "RuleSet File (*.arl)", "arl", myCustomizer.getWorkingDirectory());
		// The working directory changes only when the dialog returned a file.
		if (file != null) {
			myCustomizer.setWorkingDirectory(file);
		}
	}

	private void GenerateButton_actionPerformed(ActionEvent e) {
		try {
			boolean stopNow = false;
			// Confirmation is asked only when the agent already holds beans.
			if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0) {
				int result = JOptionPane.showConfirmDialog(this,
						"This will erase the existing ruleset bean and regenerate it.\n"+
						"Inspector property changes and inspectors themselves will need to be recreated.\n\n"+
						"Are you sure you want to do this?", "Regenerate Beans", JOptionPane.YES_NO_OPTION);
				// Any answer but Yes stops, including closing the dialog (-1).
				if (result != JOptionPane.YES_OPTION) stopNow = true;
			}
			if (!stopNow) {
				// Panel values are pushed to the agent first so init uses the file name now in the
				// text field.
				myCustomizer.updateProperties();  // Set the agent information.
				// Property changes fired during init are ignored, so refreshPanel does not run
				// against a half-initialized agent.
				myCustomizer.setIgnoreAnyPropertyChanges(true);
				AbleAgent IHAgent = (AbleAgent)myAgent;
				try {
					IHAgent.init();  // (Re)initialize the agent.
				} finally {
					myCustomizer.setIgnoreAnyPropertyChanges(false);
				}
				// Reloads every panel from the regenerated agent once changes are listened to
				// again.
				myCustomizer.setObject(myAgent);
      }
		}
		catch (RemoteException re) {
			JOptionPane.showMessageDialog(this, re.toString(), "AbleRuleAgentPanel Error: GenerateButton()", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void ResetButton_actionPerformed(ActionEvent e) {
		try {
			myCustomizer.updateProperties();  // Set the agent information.
			AbleAgent IHAgent = (AbleAgent)myAgent;
			IHAgent.reset();
			myCustomizer.setObject(myAgent);
		}
		catch (RemoteException re) {
			JOptionPane.showMessageDialog(this, re.toString(), "AbleRuleAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Runs on "training" property changes; a RemoteException is shown as a warning and the panel
	 * keeps its old values.
	 */
	public void refreshPanel(PropertyChangeEvent evt) {
		try { getDataFromBean(myAgent); }
		catch (RemoteException re) {
			JOptionPane.showMessageDialog(myCustomizer,
					"Panel values for training changed, but were not updated.\n"+re.toString(),
					"AbleRuleAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
		}
	}


	/** Input listener class. */
	class TextListener implements DocumentListener {

		/** Required by the DocumentListener interface. */
		public void changedUpdate(DocumentEvent e) {
			setButtonStates();
		}

		/** Required by the DocumentListener interface. */
		public void insertUpdate(DocumentEvent e) {
			setButtonStates();
		}

		/** Required by the DocumentListener interface. */
		public void removeUpdate(DocumentEvent e) {
			setButtonStates();
		}
	}

	/** Return the name of the HTML documentation file for this panel. */
	public String getHelpFileName() {
		return AbleHelp.helpFilesPath+"agents/doc-files/AbleRuleAgentHelp.html";
	}

	/** Return the context URL. */
	public URL getHelpContext() { return  Able.HomeUrl;  }	

	/** Get the copyright statement. */
	private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }
}
