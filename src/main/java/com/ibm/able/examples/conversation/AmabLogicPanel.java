/*
 * Shows one label and text field per negotiation property, each row at a fixed position, and adds
 * a Browse button to file properties that fills the field from a file dialog and stores the chosen
 * directory in the customizer. getDataFromBean reads every property through its getter by
 * reflection and remembers the bean. setDataOnBean writes the fields back through the setters to
 * that remembered bean, so it needs getDataFromBean to have run first. Non-file fields must hold
 * whole numbers, and a bad one raises an AbleException that names its label.
 */
package com.ibm.able.examples.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleException;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.rmi.RemoteException;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The tab that edits the negotiation parameters shared by the buyer and the seller logic: the
 * numbers of negotiations and rounds, the strategy and utility types and their parameter files.
 */
abstract class AmabLogicPanel extends JPanel implements AbleCustomizerPanel {

	/** Bean properties, in the order of the fields; those ending in "File" are file names. */
	private static final String[] PROPERTIES = { "numOfNegotiations", "numOfRounds", "strategyType", "strategyParamsFile",
			"utilityType", "utilityParamsType", "utilityParamsFile" };
	/**
	 * Parallel to PROPERTIES: index i of each array describes the same row, so both must keep the
	 * same length and order.
	 */
	private static final String[] LABELS = { "Negotiations:", "Rounds:", "Strategy type:",
			"Strategy parameters:", "Utility type:", "Utility parameter type:", "Utility parameters:" };

	private final AbleObjectCustomizer myCustomizer;
	private final JTextField[] myFields = new JTextField[PROPERTIES.length];
	private Object myBean = null;

	AmabLogicPanel(AbleObjectCustomizer customizer) {
		myCustomizer = customizer;
		setLayout(null);
		for (int i = 0; i < PROPERTIES.length; i++) {
			// Rows start at 20 and are 35 pixels apart, e.g. strategyParamsFile (i = 3) sits at y
			// = 125.
			int y = 20 + 35 * i;
			AblePanelHelper.addLabel(this, 20, y, 170, LABELS[i]);
			final JTextField field = myFields[i] = AblePanelHelper.addTextField(this, 190, y, PROPERTIES[i].endsWith("File") ? 200 : 80);
			if (PROPERTIES[i].endsWith("File"))
				AblePanelHelper.addButton(this, 400, y, 100, "Browse...", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						String dir = AblePanelHelper.setTextFieldFromFileDialog(field, "(*.properties)", new String[] { "properties" },
								myCustomizer.getWorkingDirectory());
						// A null result leaves the customizer's working directory as it was.
						if (dir != null)
							myCustomizer.setWorkingDirectory(dir);
					}
				}, "Select the parameter file");
		}
	}

	public void getDataFromBean(Object bean) throws RemoteException {
		myBean = bean;
		try {
			for (int i = 0; i < PROPERTIES.length; i++)
				myFields[i].setText(String.valueOf(new PropertyDescriptor(PROPERTIES[i], bean.getClass()).getReadMethod().invoke(bean)));
		} catch (Exception ex) {
			throw new AbleException(ex.toString());
		}
	}

	public void setDataOnBean() throws RemoteException {
		for (int i = 0; i < PROPERTIES.length; i++) {
			String text = myFields[i].getText().trim();
			try {
				// Values are trimmed, so " 5 " becomes 5, while "5.0" throws
				// NumberFormatException.
				Object value = PROPERTIES[i].endsWith("File") ? (Object) text : (Object) Integer.valueOf(text);
				// Properties are set in order, so when a later field fails, the earlier ones are
				// already written to the bean.
				new PropertyDescriptor(PROPERTIES[i], myBean.getClass()).getWriteMethod().invoke(myBean, new Object[] { value });
			} catch (NumberFormatException ex) {
				throw new AbleException(LABELS[i] + " needs a whole number, not \"" + text + "\"");
			} catch (Exception ex) {
				throw new AbleException(ex.toString());
			}
		}
	}

	public String getHelpFileName() {
		return AbleHelp.helpFilesPath + "examples/conversation/doc-files/AmabLogicHelp.html";
	}

	public URL getHelpContext() {
		return Able.HomeUrl;
	}
}
