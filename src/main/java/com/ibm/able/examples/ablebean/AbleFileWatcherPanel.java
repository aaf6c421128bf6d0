package com.ibm.able.examples.ablebean;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
*  <code>AbleFileWatcherPanel</code> is an <code>AbleCustomizerPanel</code> 
*  for an <code>AbleFileWatcher</code>.
*
* @see  com.ibm.able.examples.ablebean.AbleFileWatcherCustomizer
*/
public class AbleFileWatcherPanel extends JPanel implements AbleCustomizerPanel {

	private AbleFileWatcher myFileWatcher = null;		// the bean being used
	private AbleFileWatcherCustomizer myCustomizer = null;
	private String myFileName = null; 		// name of file to watch
	private JTextField myFileNameTextField = null;

	// "watch condition"
	private JRadioButton myConditionModifiedRadioButton = null;
	private JRadioButton myConditionDeletedRadioButton = null;
	private JRadioButton myConditionThresholdRadioButton = null;
	private JTextField myThresholdTextField = null;
	private JLabel myFileSizeLabel = null;

	// Action on the watch condition being met
	private JRadioButton myActionNoneRadioButton = null;
	private JRadioButton myActionAlertRadioButton = null;
	private JRadioButton myActionExecuteRadioButton = null;
	private JTextField myCommandTextField = null;
	private JRadioButton myActionNotifyRadioButton = null;

	private JButton myInitializeButton = null;
	private TextListener myTextListener = null;

/**
* initializes new object
*/

private AbleFileWatcherPanel() {
	// no constructor is allowed--use other one
}

/**
 * The widgets are built before the property listener is registered. The bean is not known until
 * getDataFromBean is first called, so no other method that uses myFileWatcher can run before that.
 */
public AbleFileWatcherPanel(AbleFileWatcherCustomizer customizer) {
	// basic initialization
	myCustomizer = customizer;
	initializePanel();

	addPropertyListeners();
}

/**
* Fetches the current property values from the bean.
*/

public void getDataFromBean(Object bean) throws RemoteException {
	// Only the first bean passed in is kept. Later calls re-read that same bean and ignore the
	// argument, which is how refreshPanel can pass myFileWatcher back in.
	if (myFileWatcher == null) {
		myFileWatcher = (AbleFileWatcher) bean;
	}
	
	myFileNameTextField.setText(myFileWatcher.getWatchFileName());
	// Condition codes are 0 = modified, 1 = deleted, 2 = size threshold, and they must match the
	// values written in setDataOnBean. Any other code leaves the current radio selection as it
	// was.
	switch (myFileWatcher.getCondition()) {
	case AbleFileWatcher.FILE_MODIFIED:		// modified
		myConditionModifiedRadioButton.setSelected(true);
		break;
	case AbleFileWatcher.FILE_DELETED:		// deleted
		myConditionDeletedRadioButton.setSelected(true);
		break;
	case AbleFileWatcher.FILE_THRESHOLD:		// size threshold
		myConditionThresholdRadioButton.setSelected(true);
		break;
	}
	myThresholdTextField.setText(String.valueOf(myFileWatcher.getThreshold()));
	myFileSizeLabel.setText("current length: " + myFileWatcher.length());

	// Action codes are 0 = none, 1 = alert, 2 = execute, 3 = notify, matching setDataOnBean. The
	// on-screen order (notify, alert, execute, none) differs from the code order.
	switch (myFileWatcher.getAction()) {
	case AbleFileWatcher.ACTION_NONE:		// none
		myActionNoneRadioButton.setSelected(true);
		break;
	case AbleFileWatcher.ACTION_ALERT:		// alert
		myActionAlertRadioButton.setSelected(true);
		break;
	case AbleFileWatcher.ACTION_EXECUTE:		// execute
		myActionExecuteRadioButton.setSelected(true);
		break;
	case AbleFileWatcher.ACTION_EVENT:		// notify
		myActionNotifyRadioButton.setSelected(true);
		break;
	}
	myCommandTextField.setText(myFileWatcher.getCommand());

	// The file name field was just filled, so the Initialize button is re-evaluated against it.
	setButtonStates();
}

/**
* Sets properties the customizer has changed on the object.
*/

public void setDataOnBean() throws RemoteException {

	// Setters run in order, so fields set before a parse failure stay set on the bean. The
	// threshold text is trimmed and must parse as a long, e.g. " 2048 " gives 2048 while "2k" or
	// "" throw. Both failures are rethrown as RemoteException, the only checked type this method
	// declares.
	try {
		myFileWatcher.setWatchFileName(myFileNameTextField.getText().trim());
		// With no condition button selected the bean's condition is left unchanged, whereas the
		// action below falls back to 0 (none).
		if (myConditionModifiedRadioButton.isSelected()) {
			myFileWatcher.setCondition(AbleFileWatcher.FILE_MODIFIED);
		} else if (myConditionDeletedRadioButton.isSelected()) {
			myFileWatcher.setCondition(AbleFileWatcher.FILE_DELETED);
		} else if (myConditionThresholdRadioButton.isSelected()) {
			myFileWatcher.setCondition(AbleFileWatcher.FILE_THRESHOLD);
		}
		myFileWatcher.setThreshold(Long.parseLong(myThresholdTextField.getText().trim()));
		if (myActionAlertRadioButton.isSelected()) {
			myFileWatcher.setAction(AbleFileWatcher.ACTION_ALERT);
		} else if (myActionExecuteRadioButton.isSelected()) {
			myFileWatcher.setAction(AbleFileWatcher.ACTION_EXECUTE);
		} else if (myActionNotifyRadioButton.isSelected()) {
			myFileWatcher.setAction(AbleFileWatcher.ACTION_EVENT);
		} else {
			myFileWatcher.setAction(AbleFileWatcher.ACTION_NONE);
		}
		myFileWatcher.setCommand(myCommandTextField.getText().trim());
	} catch (NumberFormatException e) {
		throw new RemoteException(
			"Non-numeric input provided on File Watcher panel.\n" +
			e.toString());
	} catch (NullPointerException e) {
		throw new RemoteException(
			"Blank input provided on File Watcher panel.\n" +
			e.toString());
	}
}

/**
* Initialize the panel for initial use.
* This method is referenced in the constructor
*/

private void initializePanel() {
	// Row 0 uses all four columns: the label at 0, the file name field across 1-2, and Browse at
	// 3. The two titled sub-panels span the same four columns.
	final int nCols = 4;  // number of columns in first main panel

	setLayout(new GridBagLayout());

	// --------------------------------------------------------
	// row 0: file name, browse button
	int nRow = 0;
	
	add(
		new JLabel("File Name:"),
		new AbleGridBagConstraints(
			0,		// x
			nRow,	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,		// anchor
			GridBagConstraints.NONE,		// fill
			new Insets(10, 10, 10, 0),		// insets: t, l, b, r
			0,										// ipadx
			0)										// ipady
		);

	myFileNameTextField = new JTextField();
	myFileNameTextField.setToolTipText("Path and name of file to watch");
	add(
		myFileNameTextField,
		new AbleGridBagConstraints(
			1,		// x
			nRow, 	// y
			2,		// w
			1,		// h
			0.5,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.HORIZONTAL,				// fill
			new Insets(10, 10, 10, 10),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);
	JButton browseFileButton = new JButton("Browse...");
	browseFileButton.setToolTipText("Select a file or directory to watch");
	browseFileButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			BrowseFileButton_actionPerformed(evt);
		}
	});
	add(
		browseFileButton,
		new AbleGridBagConstraints(
			3,		// x
			nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(10, 10, 10, 10),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);
	nRow++;

	// note: only need a single listener for all of the fields
	myTextListener = new TextListener();
	// Only the file name field is listened to, because its text alone decides whether Initialize
	// is enabled.
	myFileNameTextField.getDocument().addDocumentListener(myTextListener);
	
	// --------------------------------------------------------
	// row 2: initialize (row 1 is left empty)
	myInitializeButton = new JButton("Initialize");
	myInitializeButton.setToolTipText("Initialize the bean");
	myInitializeButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			InitializeButton_actionPerformed(evt);
		}
	});
	// The second increment skips row 1, so Initialize lands on row 2.
	nRow++;
	add(
		myInitializeButton,
		new AbleGridBagConstraints(
			1,		// x
			nRow,	// y
			2,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.CENTER,		// anchor
			GridBagConstraints.NONE,		// fill
			new Insets(0, 50, 10, 50),		// insets: t, l, b, r
			100,											// ipadx
			0)												// ipady
		);
	// The watch panel starts at row 3 and is 4 rows high (rows 3-6).
	nRow++;

	// --------------------------------------------------------
	// Watch condition
	add(
		getWatchPanel(),
		new AbleGridBagConstraints(
			0,		// x
			nRow, 	// y
			nCols, 	// w
			4,		// h
			0.5,	// wtx
			0.5,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.BOTH,				// fill
			new Insets(10, 5, 10, 5),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);
	// This keeps nRow in step with the height of 4 given above, so the action panel starts at row
	// 7. Changing one height without the other makes the panels overlap.
	nRow += 4;   // 4 row panel above

	// --------------------------------------------------------
	// Response to watch condition
	add(
		getActionPanel(),
		new AbleGridBagConstraints(
			0,		// x
			nRow, 	// y
			nCols, 	// w
			4,		// h
			0.5,	// wtx
			0.5,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.BOTH,				// fill
			new Insets(10, 5, 10, 5),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);

}

private JPanel getWatchPanel() {
	JPanel panel = new JPanel();
	panel.setLayout(new GridBagLayout());
	panel.setBorder(new TitledBorder("Watch condition"));
	ButtonGroup group = new ButtonGroup();
	// Each ++nRow in a y argument yields rows 0, 1, 2. The threshold field and the size label
	// reuse nRow without incrementing, so they share row 2 with the threshold button.
	int nRow = -1;  // will be incremented immediately to 0

	// --------------------------------------------------------
	// row 0- modified
	myConditionModifiedRadioButton = new JRadioButton("Modified");
	panel.add(
		myConditionModifiedRadioButton,
		new AbleGridBagConstraints(
			0,		// x
			++nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			50,												// ipadx
			0)												// ipady
		);
	group.add(myConditionModifiedRadioButton);

	// --------------------------------------------------------
	// row 1- deleted
	myConditionDeletedRadioButton = new JRadioButton("Deleted");
	panel.add(
		myConditionDeletedRadioButton,
		new AbleGridBagConstraints(
			0,		// x
			++nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			50,												// ipadx
			0)												// ipady
		);
	group.add(myConditionDeletedRadioButton);

	// --------------------------------------------------------
	// row 2- size threshold
	myConditionThresholdRadioButton = new JRadioButton("Size threshold");
	panel.add(
		myConditionThresholdRadioButton,
		new AbleGridBagConstraints(
			0,		// x
			++nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			50,												// ipadx
			0)												// ipady
		);
	group.add(myConditionThresholdRadioButton);

	myThresholdTextField = new JTextField();
	panel.add(
		myThresholdTextField,
		new AbleGridBagConstraints(
			1,		// x
			nRow, 	// y
			1,		// w
			1,		// h
			0.5,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.HORIZONTAL,				// fill
			new Insets(0, 0, 0, 5),		// insets: t, l, b, r
			70,												// ipadx
			0)												// ipady
		);
	// Any change to the threshold button's state reruns setButtonStates.
	myConditionThresholdRadioButton.addChangeListener(new ChangeListener() {
		public void stateChanged(ChangeEvent evt) {
			setButtonStates();
		}
	});

	myFileSizeLabel = new JLabel();
	panel.add(
		myFileSizeLabel,
		new AbleGridBagConstraints(
			2,		// x
			nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			70,												// ipadx
			0)												// ipady
		);

	return panel;
}

private JPanel getActionPanel() {
	JPanel panel = new JPanel();
	panel.setLayout(new GridBagLayout());
	panel.setBorder(new TitledBorder("Action"));
	ButtonGroup group = new ButtonGroup();
	// The rows come out as 0 notify, 1 alert, 2 execute, 3 none. The command field shares row 2
	// with the execute button.
	int nRow = -1;  // will be incremented immediately to 0

	// --------------------------------------------------------
	// row 0- notify listeners
	myActionNotifyRadioButton = new JRadioButton("Notify listeners");
	panel.add(
		myActionNotifyRadioButton,
		new AbleGridBagConstraints(
			0,		// x
			++nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);
	group.add(myActionNotifyRadioButton);

	// --------------------------------------------------------
	// row 1- alert (dialog)
	myActionAlertRadioButton = new JRadioButton("Show alert dialog");
	panel.add(
		myActionAlertRadioButton,
		new AbleGridBagConstraints(
			0,		// x
			++nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);
	group.add(myActionAlertRadioButton);

	// --------------------------------------------------------
	// row 2- execute command
	myActionExecuteRadioButton = new JRadioButton("Execute command");
	panel.add(
		myActionExecuteRadioButton,
		new AbleGridBagConstraints(
			0,		// x
			++nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);
	group.add(myActionExecuteRadioButton);
	
	myCommandTextField = new JTextField();
	panel.add(
		myCommandTextField,
		new AbleGridBagConstraints(
			1,		// x
			nRow, 	// y
			2,		// w
			1,		// h
			0.5,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.HORIZONTAL,				// fill
			new Insets(0, 0, 0, 5),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);

	// --------------------------------------------------------
	// row 3- none
	myActionNoneRadioButton = new JRadioButton("None");
	panel.add(
		myActionNoneRadioButton,
		new AbleGridBagConstraints(
			0,		// x
			++nRow, 	// y
			1,		// w
			1,		// h
			0.0,	// wtx
			0.0,	// wty
			GridBagConstraints.WEST,					// anchor
			GridBagConstraints.NONE,					// fill
			new Insets(0, 10, 0, 5),		// insets: t, l, b, r
			0,												// ipadx
			0)												// ipady
		);
	group.add(myActionNoneRadioButton);

	return panel;
}

/**
* All property change listeners are initialized here
* This method is referenced in the constructor
*/

private void addPropertyListeners() {
	// refresh the panel when ableEventProcessingEnabled changes
	myCustomizer.addPropertyChangeMethod(
		"ableEventProcessingEnabled",
		this, "refreshPanel");
}

/**
* Enable or disable buttons based on state of input fields
*/

private void setButtonStates() {
	// A name made only of spaces counts as empty, e.g. "   " disables Initialize.
	boolean state = myFileNameTextField.getText().trim().length() > 0;
	myInitializeButton.setEnabled(state);
}

/**
 * Set the input file from the File Select Dialog
 */

private void BrowseFileButton_actionPerformed(ActionEvent evt) {
	// A non-null result is stored as the customizer's working directory and is passed back as the
	// last argument on the next browse. Null leaves the working directory unchanged.
	String prevFile = AblePanelHelper.setTextFieldFromFileDialog(
		myFileNameTextField,				// text component
		null,									// title
		(String) null,							// mode
		myCustomizer.getWorkingDirectory()
		);
	if (prevFile != null) {
		myCustomizer.setWorkingDirectory(prevFile);
	}
}
/**
 * Initializes the bean.
 */

private void InitializeButton_actionPerformed(ActionEvent evt) {
	// Panel values are pushed first so that init sees them. Property changes are ignored only for
	// the duration of init, then the bean is handed to the customizer again.
	try {
		myCustomizer.updateProperties();
		myCustomizer.setIgnoreAnyPropertyChanges(true);
		try {
			myFileWatcher.init();
		} finally {
			myCustomizer.setIgnoreAnyPropertyChanges(false);
		}
		myCustomizer.setObject(myFileWatcher);
	} catch (RemoteException e) {
		JOptionPane.showMessageDialog(
			this,
			e.toString(),
			"AbleFileWatcherPanel Error: InitializeButton()",
			JOptionPane.ERROR_MESSAGE);
	}
}
/**
 * Restores the bean to its default state.
 */

private void ResetButton_actionPerformed(ActionEvent evt) {
	// Unlike Initialize, property changes are not suppressed while reset runs.
	try {
		myCustomizer.updateProperties();
		myFileWatcher.reset();
		myCustomizer.setObject(myFileWatcher);
	} catch (RemoteException e) {
		JOptionPane.showMessageDialog(
			this,
			e.toString(),
			"AbleFileWatcherPanel Error: ResetButton()",
			JOptionPane.ERROR_MESSAGE);
	}
}

/**
 * refreshPanel--update panel when bean has changed
 * Called when ableEventProcessingEnabled property of the bean changes
 * 
 */

public void refreshPanel(PropertyChangeEvent event) {
	// The customizer finds this method by the name "refreshPanel" given in addPropertyListeners,
	// so its name and signature must stay in step with that string.
	try {
		getDataFromBean(myFileWatcher);
	} catch (RemoteException e) {
		JOptionPane.showMessageDialog(
			myCustomizer,
			"Panel values for training changed, but were not updated.\n" + e.toString(),
			"AbleFileWatcherPanel Warning: refreshPanel()",
			JOptionPane.WARNING_MESSAGE);
	}
}
/**
* getHelpFileName
*
* @return path of AbleFileWatcherHelp.html
*/
public String getHelpFileName() {
	// The path is relative to AbleHelp.helpFilesPath.
	return AbleHelp.helpFilesPath + "examples/ablebean/doc-files/AbleFileWatcherHelp.html";
}
/**
 * Get URL of Java AbleBeans Help Files.
 * Needed to satisfy AbleCustomizer contract.
 * 
 * @see com.ibm.able.AbleCustomizerPanel
 */
public URL getHelpContext() {
	return Able.HomeUrl;
}
/**
 * TextListener class.
 *
 */

class TextListener implements DocumentListener {
	/**
	 * All three document events have the same effect: the Initialize button is re-evaluated from
	 * the current file name.
	 */
	public void changedUpdate(DocumentEvent dummy) {
		// respond to change in text field contents
		setButtonStates();
	}
	public void insertUpdate(DocumentEvent dummy) {
		// respond to change in text field contents
		setButtonStates();
	}
	public void removeUpdate(DocumentEvent dummy) {
		// respond to change in text field contents
		setButtonStates();
	}
}

/**
* Copyright- returns String.
*/

public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2000.";
}

}
