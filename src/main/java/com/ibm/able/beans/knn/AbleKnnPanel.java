package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Customizer Panel for the k-NN Bean.
 *
 */
public class AbleKnnPanel extends JPanel implements AbleCustomizerPanel {
	/**
	 *  the static list of modes for this knn interpreter
	 */
	private static Vector<String> Modes = new Vector<String>();
	static {
		// populate the static array
		Modes.addElement("Train");
		Modes.addElement("Test");
		Modes.addElement("Run");
		// could add a 4th mode (Query) that simply responds to queries
		// of the kind "Tell me about x", where x is an instance of an
		// example for classification, and get back the table of records
		// with their distances 
	} // static

	/**
	 * Stays null until getDataFromBean runs; reset and setDataOnBean depend on it having been set.
	 */
	private AbleKnn myBeanObject = null; // points to the bean on whose behalf we are operating
	/**
	 * The mode field is never read; the combo box index holds the selected mode.
	 */
	private int mode = 0;
	private JTextField myKparTextField = null;
	private JTextField myNumAttrTextField = null;
	private JTextField myNumClassesTextField = null;
	private JTextField myNumRecordsTextField = null;
	private JComboBox myModeComboBox = null;

	private AbleKnnCustomizer myCustomizer = null;

	/**
	 *  constructor given container and knn
	 *  @param container AbleKnnCustomizer
	 */
	public AbleKnnPanel(AbleKnnCustomizer container) {
		super();
		myCustomizer = container;
		setLayout(null);
		setBounds(5, 25, 525, 350);
		setPreferredSize(new Dimension(525, 350));
		initializePanel();
		addPropertyListeners();
	} // constructor

	/**
	 * Only k and the mode are editable; the attribute, class and record counts are shown for
	 * reference only.
	 */
	public void getDataFromBean(Object object) throws RemoteException {
		myBeanObject = (AbleKnn) object;
		myKparTextField.setText(String.valueOf(myBeanObject.getK()));
		myNumAttrTextField.setText(String.valueOf(myBeanObject.getNumAttributes()));
		myNumClassesTextField.setText(String.valueOf(myBeanObject.getNumClasses()));
		myNumRecordsTextField.setText(String.valueOf(myBeanObject.getNumRecords()));
		int knnMode = myBeanObject.getKnnMode();
		// An out-of-range mode from the bean falls back to index 0 ("Train") so that
		// setSelectedIndex does not throw.
		if (knnMode > (Modes.size() - 1) || knnMode < 0)
			knnMode = 0;
		myModeComboBox.setSelectedIndex(knnMode);
	} // getDataFromBean

	/**
	 * Sets the k parameter text field from the bean's current value.
	 * The property name is "K".
	 * @param ev K property changes
	 */
	public void setKparTextField(PropertyChangeEvent ev) {
		// Called by name through reflection from the "K" listener registered in
		// addPropertyListeners; renaming it breaks that link.
		myKparTextField.setText(myBeanObject.getK() + "");
	} // setKparTextField

	public void setDataOnBean() throws RemoteException {
		try {
			// The mode is written before k is parsed, so a bad k still leaves the new mode applied
			// on the bean.
			myBeanObject.setKnnMode(myModeComboBox.getSelectedIndex());
			// Parsing " 3" or "3.0" throws NumberFormatException, which is rethrown as
			// RemoteException so callers handle a single exception type.
			myBeanObject.setK(new Integer(myKparTextField.getText()));
		} catch (NumberFormatException exc) {
			throw new RemoteException("Non-numeric input provided on k-NN panel.\n" + exc.toString());
		} catch (NullPointerException exc) {
			throw new RemoteException("Blank input provided on k-NN panel.\n" + exc.toString());
		} // try
	} // setDataOnBean

	/**
	 * Initiliaze the knn panel with labels and user-selectable values
	 */
	private void initializePanel() {

		// Coordinates to be used throughout this GUI construction
		int x = 20;
		// y starts at -25 so that adding the first row step of 30 puts the header labels at y=5.
		int y = -25;
		int r = 30; // row width
		int col = 60;
		int w = 100; // text width
		int tx = 120;

		// echo column labels
		y += r;

		AblePanelHelper.addLabel(this, tx, y, w, "k param");
		// tx += w advances the column before the call: headers land at 120, 220, 320 and 420.
		AblePanelHelper.addLabel(this, tx += w, y, w, "Inputs");
		AblePanelHelper.addLabel(this, tx += w, y, w, "Outputs");
		AblePanelHelper.addLabel(this, tx += w, y, w, "NumRecords");

		// type parms
		tx = x;
		y += 20;
		AblePanelHelper.addLabel(this, x, y, w, "Parameters:");
		// The first field goes to x+100 = 120 to line up under the "k param" header; the fields
		// are 10 narrower than the columns to leave gaps.
		myKparTextField = AblePanelHelper.addTextField(this, tx += 100, y, w - 10);
		myKparTextField.setToolTipText("Number of neighbours considered when classifying a new instance");
		myNumAttrTextField = AblePanelHelper.addTextField(this, tx += w, y, w - 10);
		myNumAttrTextField.setToolTipText("Number of attributes");
		// The count fields are disabled because setDataOnBean never reads them back.
		myNumAttrTextField.setEnabled(false);
		myNumClassesTextField = AblePanelHelper.addTextField(this, tx += w, y, w - 10);
		myNumClassesTextField.setToolTipText("Number of classes");
		myNumClassesTextField.setEnabled(false);
		myNumRecordsTextField = AblePanelHelper.addTextField(this, tx += w, y, w - 10);
		myNumRecordsTextField.setToolTipText("Number of records");
		myNumRecordsTextField.setEnabled(false);

		// combo for modes
		// mode
		x = 20;
		tx = 120;
		// The mode row sits two rows below the parameters: 45 + 60 = 105.
		y += r + r;
		AblePanelHelper.addLabel(this, x, y, w, "Mode:");
		myModeComboBox = AblePanelHelper.addComboBox(this, tx, y, w);
		// The combo box index matches Modes: 0 is Train, 1 is Test and 2 is Run, and that index is
		// sent to setKnnMode.
		myModeComboBox.setModel(new DefaultComboBoxModel<String>(Modes));
		myModeComboBox.setToolTipText("Lazy learning: Store data, calculate error, or calculate only results");
		// reset button
		x = x + 280;
		AblePanelHelper.addButton(this, x, y, w, "Reset Bean", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ResetButton_actionPerformed(e);
			}
		}, "Reset the algorithm statistics (e.g., number correct examples, error)");
	} // initializePanel

	/**
	 *  strong typing around the reset button
	 *  @param e ActionEvent not used
	 */
	void ResetButton_actionPerformed(ActionEvent e) {
		try {
			if (JOptionPane.showConfirmDialog(this,
					"This will reset the statistics of the bean and start over the test or run phase " +
							" \n Are you sure you want to do this?", "Reset", JOptionPane.YES_NO_OPTION)
					== JOptionPane.YES_OPTION) {
				// Nothing changes unless the user confirms; a null bean would throw
				// NullPointerException here, not RemoteException.
				myBeanObject.reset();
			}
		} catch (RemoteException exc) {
			JOptionPane.showMessageDialog(this, exc.toString(), "AbleKnnBeanPanel Error: ResetButton()",
					JOptionPane.ERROR_MESSAGE);
		} // try
	} // ResetButton_actionPerformed

	/**
	 * Adds the listener for the K property change
	 */
	private void addPropertyListeners() {
		// The string "setKparTextField" must match the handler's method name exactly.
		myCustomizer.addPropertyChangeMethod("K", this, "setKparTextField");
	} // addPropertyListeners

	/**
	 * Implementation of the getHelpFileName() abstract method in AbleCustomizerPanel.
	 * @return String containing the documentation file name (and path).
	 */
	@Override
	public String getHelpFileName() {
		return (AbleHelp.helpFilesPath+"beans/knn/doc-files/AbleKnnHelp.html");
	}

	/**
	 * Implementation of the getHelpContext() abstract method in AbleCustomizerPanel.
	 * @return URL to the specific help topic or null
	 */
	@Override
	public URL getHelpContext() {
		// This returns the general home URL, not a topic specific to k-NN.
		return Able.HomeUrl;
	}

	private static String Copyright() {
	   	return "(C) Copyright Sample Labs 1999, 2005.";
	}
	// -- end Copyright

} // class AbleKnnPanel
// -- end AbleKnnPanel
