/*
 * Customizer tab that lists the rule set generated from a Petri net, one text line per list entry,
 * and saves it to an .arl file. getDataFromBean reads the bean's rule set and fills the list and
 * file-name field; the Save as button opens a save dialog and writes the rule set to the chosen
 * path. The list model and file field are built by the constructor, which must run before
 * getDataFromBean uses them. Nothing is written back to the bean.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.editor.AbleGridBagConstraints;
import com.ibm.able.rules.AbleRuleSet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/** AblePetriNetRuleSetPanel
 */
class AblePetriNetRuleSetPanel extends JPanel implements AbleCustomizerPanel
{
	private AblePetriNet myAbleObject = null;
	private AbleObjectCustomizer myCustomizer = null;

	private JList myDataInputList = null;
	private DefaultListModel myDataInputListModel = null;
	private Hashtable myDataInputHash = new Hashtable();
	/**
	 * Holds the target path; the save dialog writes its choice here and the save handler reads it
	 * back.
	 */
	private JTextField myRuleSetFileNameTextField = new JTextField();

	private AblePetriNetRuleSetPanel()
	{
	}

	public AblePetriNetRuleSetPanel(AbleObjectCustomizer inputCustomizer)
	{
		myCustomizer = inputCustomizer;
		setLayout(null);
		setBounds(5,25,525,350);
		setPreferredSize(new Dimension(525,350));
		initializePanel();
	}

	public void getDataFromBean(AbleObject ableObject)
		throws RemoteException
	{
		// Only the first object is kept; later calls re-read its rule set.
		if (myAbleObject == null)
		{
			myAbleObject = (AblePetriNet)ableObject;
		}
		AbleRuleSet ruleSet = myAbleObject.getRuleSet();
		if (ruleSet != null)
		{
			// StringTokenizer treats each character of the delimiter string as a separator and
			// drops empty tokens, so blank lines in the rule set text produce no list entries.
			StringTokenizer tokens = new StringTokenizer(ruleSet.arlString(), Able.LS);
			while (tokens.hasMoreTokens())
			{
				myDataInputListModel.addElement(tokens.nextToken());
			}
			myRuleSetFileNameTextField.setText(ruleSet.getSrcFileName());
		}
		else
		{
			myDataInputListModel.removeAllElements();
			// With no rule set, the list is emptied and the field proposes ruleset.arl in the
			// working directory, for example a working directory of /work gives /work/ruleset.arl
			// on Unix.
			myRuleSetFileNameTextField.setText(myCustomizer.getWorkingDirectory() + File.separator + "ruleset.arl");
		}
	}

	public void setDataOnBean()
		throws RemoteException
	{
		// ruleset data is kept local
		// don't need to update the bean when panel is finished
	}

	private void initializePanel()
	{
		int row = 0;
		setLayout(new GridBagLayout ());
		add(getRuleSetPanel(),
			new AbleGridBagConstraints(
				0, row++, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(10, 10, 5, 10), 0, 0));
	}
	private Component getRuleSetPanel()
	{
		JPanel result = new JPanel();
		result.setBorder(new TitledBorder("Resulting ruleset"));
		result.setLayout(new GridBagLayout());
		int row = 0;

		// The model is created here, during construction, because getDataFromBean adds to it
		// directly.
		myDataInputListModel = new DefaultListModel();
		JPanel myDataInputPanel = new JPanel();
		myDataInputList = AblePanelHelper.addList(myDataInputPanel, null, ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		myDataInputList.setModel(myDataInputListModel);
		result.add(myDataInputPanel,
			new AbleGridBagConstraints(
					0, row++, 2, 1, 0.5, 0.5,
					GridBagConstraints.WEST,
					GridBagConstraints.BOTH,
					new Insets(0, 10, 10, 10), 0, 0));


		JButton saveAsButton = new JButton("Save as...");
		saveAsButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				saveAsButton_actionPerformed(ae);
			}
		});
		saveAsButton.setToolTipText("Save the ruleset generated from the PetriNet to file");
		result.add(saveAsButton,
			new AbleGridBagConstraints(
					0, row, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					new Insets(5, 10, 10, 10), 0, 0));

		// Shares the row with the button in column 1; its horizontal weight of 0.5 lets it take
		// the spare width while the button keeps its own size.
		result.add(myRuleSetFileNameTextField,
			new AbleGridBagConstraints(
				1, row++, 1, 1, 0.5, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 10, 10), 0, 0));
		return result;
	}
	private void saveAsButton_actionPerformed(ActionEvent ae)
	{
		String fileName = myRuleSetFileNameTextField.getText().trim();
		AbleRuleSet ruleSet = myAbleObject.getRuleSet();
		// Without a rule set the button does nothing, not even opening the dialog.
		if (ruleSet != null)
		{
			// A blank field seeds the dialog with the working directory instead of an empty path.
			AblePanelHelper.setTextFieldFromFileSaveDialog(
				myRuleSetFileNameTextField,
				"Able ruleset (*.arl)",
				new String[]{"arl"},
				fileName.length() == 0 ? myCustomizer.getWorkingDirectory() : fileName);
			try
			{
				// The field is read again because the dialog may have replaced the path captured
				// before it opened.
				ruleSet.saveAsArl(myRuleSetFileNameTextField.getText().trim());
			}
			catch (java.io.IOException ioe)
			{
				JOptionPane.showMessageDialog(
					this,
					ioe.toString(), "AblePetriNetRuleSetPanel Error: SaveAs()", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void add(DefaultListModel model, Hashtable hash, String element, Object value)
	{
		if (!hash.containsKey(element))
		{
			hash.put(element, value);
			model.addElement(element);
		}
	}

	public String getHelpFileName()
	{
		return AbleHelp.helpFilesPath + "beans/petrinet/doc-files/AblePetriNetRuleSetHelp.html";
	}
	public URL getHelpContext()
	{
		return Able.HomeUrl;
	}

	private static String Copyright()
	{
		return "(C) Copyright Example Corporation 1999, 2005.";
	}
}
