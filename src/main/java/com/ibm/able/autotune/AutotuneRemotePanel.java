package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleEventListener;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.AccessException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implementation class for the autotune remote configuration panel.
 */

public class AutotuneRemotePanel extends JPanel implements AbleCustomizerPanel {

	private AutotuneAgentIf myAgent = null;
	private AutotuneAgentCustomizer myCustomizer = null;

	/** This is the host where the agent is registered.        */
	private String myHostName = null;
	/** This is the port where the agent is registered.        */
	private String myPort = null;
	/** these are the agents that are found for the lookup */
	private TreeSet myAgentNames = null;
	/** this is the remote registry used for the lookup */
	private Registry myRegistry = null;

	private boolean myCancelledFlag = true;

	// GUI Components follow
	private JTextField myHostNameTextField = null;
	private JTextField myPortTextField = null;
	private JComboBox myAgentNamesComboBox = null;

	/**
	 * Creates a new autotune panel.
	 */
	private AutotuneRemotePanel() {
		myCustomizer = null;
	}

	/**
	 * Creates a new autotune remote connection panel for the specified customizer.
	 *
	 * @param customizer The JPanel customizer.
	 */
	public AutotuneRemotePanel(AutotuneAgentCustomizer customizer) {
		myCustomizer = customizer;
		setLayout(new GridBagLayout());
		initializePanel();
	}

	/**
	 * Initialize this panel with data from the specified JavaBean.
	 *
	 * @param object The JavaBean object.
	 */
	public void getDataFromBean(Object object) {
		// Only the first bean is kept. The fields are reset on every call.
		if (myAgent == null) {
			myAgent = (AutotuneAgentIf)object;
		}
		myHostNameTextField.setText("");
		// Preferences hold the port with a leading colon, e.g. ":5000". It is shown as "5000", and
		// setDataOnBean adds the colon back.
		String port = Able.Preferences.getCommPort();
		if (port.startsWith(":")) {
			port = port.substring(1);
		}
		myPortTextField.setText(port);
		// The list starts empty. The List button fills it from the registry.
		Vector names = new Vector();
		myAgentNamesComboBox.setModel(new DefaultComboBoxModel(names));
		if (names.size() > 0) {
			myAgentNamesComboBox.setSelectedItem(names.elementAt(0));
		}
	}

	/**
	 * Copy the current host and port out of this panel into the preferences.
	 * @throws java.rmi.RemoteException If the agent cannot be set.
	 */
	public void setDataOnBean() throws RemoteException {
		// Only the preferences are written, not the agent. The trimmed host and port are kept for
		// applyButton_actionPerformed; for example, " :5000 " is saved as ":5000".
		myHostName = myHostNameTextField.getText().trim();
		myPort = myPortTextField.getText().trim();
		if (myPort.startsWith(":")) {
			myPort = myPort.substring(1);
		}
		Able.Preferences.setCommPort(
			new StringBuffer().append(":").append(myPort).toString());
	}

	/**
	 * Join the specified bean to the agent collection for this panel.
	 *
	 * @param object The AbleBean object to add.
	 */
	private void importRemoteAgent(AbleBean object) {
		// Failures are reported in a dialog and not passed on. The agent is registered before our
		// agent is added as its listener.
		try {
			// register the remote agent with our agent
			myAgent.setRemoteAgent((AutotuneAgentIf) object);
			// add our agent as listener on the remote bean
			object.addAbleEventListener((AbleEventListener) myAgent);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(
				this,
				ex.toString(),
				"Editor Error: createInstance_actionPerformed() ",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Builds the GUI for this panel.
	 */
	private void initializePanel() {
		// local variable
		int row = -1;
		JLabel label = null;
		JButton button = null;

		JPanel panel = this;
		panel.setLayout(new GridBagLayout());

		// first row of components
		row++;
		label = new JLabel("Host:");
		panel.add(
			label,
			new AbleGridBagConstraints(
				0,
				row,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 0, 10),
				0,
				0));
		myHostNameTextField = new JTextField();
		myHostNameTextField.setToolTipText("Host where agent is registered");
		panel.add(
			myHostNameTextField,
			new AbleGridBagConstraints(
				1,
				row,
				1,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 10),
				0,
				0));

		// second row of components
		row++;
		label = new JLabel("Port:");
		panel.add(
			label,
			new AbleGridBagConstraints(
				0,
				row,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 0, 10),
				0,
				0));
		myPortTextField = new JTextField();
		myPortTextField.setToolTipText("Port where agent is registered");
		panel.add(
			myPortTextField,
			new AbleGridBagConstraints(
				1,
				row,
				1,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 10),
				0,
				0));

		// third row of components
		row++;
		label = new JLabel("Registered agents:");
		panel.add(
			label,
			new AbleGridBagConstraints(
				0,
				row,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 0, 10),
				0,
				0));
		myAgentNamesComboBox = new JComboBox();
		myAgentNamesComboBox.setToolTipText(
			"Preferred look and feel name");
		panel.add(
			myAgentNamesComboBox,
			new AbleGridBagConstraints(
				1,
				row,
				1,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10),
				0,
				0));
		button = new JButton("List");
		button.setSize(90, 24);
		button.setToolTipText("Find the registered agents");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BrowseButton_actionPerformed(e);
			}
		});
		// Grid column 5 places the List button after the combo box. The empty columns between them
		// take no width.
		panel.add(
			button,
			new AbleGridBagConstraints(
				5,
				row,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(5, 0, 0, 10),
				0,
				0));

		// last row of components
		row++;
		button = new JButton("Apply");
		button.setSize(180, 24);
		button.setToolTipText("Import remote agents");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyButton_actionPerformed(e);
			}
		});
		panel.add(
			button,
			new AbleGridBagConstraints(
				1,
				row,
				1,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 30, 0, 30),
				0,
				0));
	} // ..initializePanel()

	/**
	 * Builds the list of registered agents.
	 *
	 * @param event Is a required parameter for all action event callbacks.
	 */
	private void BrowseButton_actionPerformed(ActionEvent event) {
		// Reads the fields directly, so listing works before Apply is pressed.
		myHostName = myHostNameTextField.getText().trim();
		myPort = myPortTextField.getText().trim();
		if (myPort.startsWith(":")) {
			myPort = myPort.substring(1);
		}

		// A blank or non-numeric port makes new Integer throw NumberFormatException. That
		// exception is shown in the same error dialog as registry failures.
		try {
			// find the registry on the given host and port
			Registry registry =
				LocateRegistry.getRegistry(
					myHostName,
					new Integer(myPort).intValue());
			String[] array = (String[]) registry.list();
			// A TreeSet sorts the names and drops duplicates. The combo box model is replaced only
			// after a successful list, so a failure leaves the previous names in place.
			myAgentNames = new TreeSet();
			for (int loop = 0; loop < array.length; loop++) {
				myAgentNames.add(array[loop]);
			}
			myAgentNamesComboBox.setModel(
				new DefaultComboBoxModel(myAgentNames.toArray()));
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(
				this,
				ex.getLocalizedMessage(),
				"Editor Error: AbleImportRemoteAgentDialog()",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Imports the selected agent.
	 *
	 * @param event Is a required parameter for all action event callbacks.
	 */
	private void applyButton_actionPerformed(ActionEvent event) {
		try {
			// Runs first so myHostName and myPort match the fields. The port is saved to the
			// preferences even if no agent is found afterwards.
			setDataOnBean();
			// A combo box yields at most one selected object. If there is none, nothing is
			// imported.
			Object[] names = myAgentNamesComboBox.getSelectedObjects();
			for (int loop = 0; loop < names.length; loop++) {
				// look for object
				AbleBean agent = null;
				Registry remoteRegistry =
					LocateRegistry.getRegistry(
						myHostName,
						new Integer(myPort).intValue());
				// Lookup failures for one name are skipped silently. A failure to locate the
				// registry reaches the outer catch.
				try {
					// look for agent
					agent = (AbleBean) remoteRegistry.lookup(names[loop].toString());
					// bring it to local node in which agent is running (whose customizer is run)
					importRemoteAgent(agent);
				} catch (AccessException e2) {
					// just skip it
				} catch (RemoteException | NotBoundException e1) {
					// just skip it
				}
			} // ..for
		} catch (RemoteException e3) {
			JOptionPane.showMessageDialog(
				this,
				e3.getLocalizedMessage(),
				"Editor Error: AbleImportRemoteAgentDialog()",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	public String getHelpFileName() {
		// A relative path, unlike the targets panel, which prefixes AbleHelp.helpFilesPath.
		return "doc-files/AutotuneRemoteHelp.html";
	}

	public URL getHelpContext() {
		return Able.HomeUrl;
	}

	/**
	 * Returns the copyright notice.
	 * @return String - the copyright notice.
	 */
	private static String Copyright() {
		return "(C) Copyright Example Vendor 1999, 2005.";
	}
}
