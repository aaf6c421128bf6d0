/*
 * Swing panel that edits a neural two-way load balance controller agent: its model and controller
 * data set file names, two service level metrics and one tuning control metric. The constructor
 * lays out the widgets on a GridBagLayout. getDataFromBean copies agent values into the widgets
 * and setDataOnBean copies them back. Combo box indices are mapped to metric objects through
 * vectors kept from the last getDataFromBean, so setDataOnBean relies on that call having run
 * first. The Initialize button pushes the edits, calls init on the agent and reloads the panel,
 * and both Browse buttons read and update the customizer's working directory.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Neural2WayLoadBalanceControllerPanel - Panel for viewing/editing 
 * all the settable properties of a Neural2WayLoadBalanceController.
 *
 */
public class Neural2WayLoadBalanceControllerPanel extends JPanel implements AbleCustomizerPanel {

	/**
	 * Lets addNotify pad the size with the insets only once, however often the panel is re-added
	 * to a container.
	 */
	private boolean myFrameSizeAdjusted = false;
	/**
	 * Bound on the first getDataFromBean call; setDataOnBean and the Initialize button use it and
	 * rely on that call having happened.
	 */
	private Neural2WayLoadBalanceController myAgent = null; // Agent being customized
	private Neural2WayLoadBalanceControllerCustomizer myCustomizer = null;
	private JTextField myModelDataSetTextField = null;
	private JTextField myControllerDataSetTextField = null;
	private JComboBox myServiceLevelAComboBox = null;
	private JComboBox myServiceLevelBComboBox = null;
	private JComboBox myTuningControlComboBox = null;
	/**
	 * Kept so a combo box's selected index can be turned back into the metric object at the same
	 * position in the vector.
	 */
	private Vector myServiceLevelVector = null;
	private Vector myTuningControlVector = null;
	
	// Hidden default constructor
	private Neural2WayLoadBalanceControllerPanel() {
	}
	
  // Panel used to create beanbox properties/IDS custom editor.
	public Neural2WayLoadBalanceControllerPanel(Neural2WayLoadBalanceControllerCustomizer customizer) {
	    myCustomizer = customizer;
		setLayout(new GridBagLayout());
		initializePanel();
		addPropertyListeners();
	}
	
  // Initialize fields from Neural2WayLoadBalanceController.
  // The agent is taken from the argument only on the first call.
	public void getDataFromBean(Object dataBean) {
	    String str = null;
	    String str2 = null;
	    
		// Later calls ignore the argument and refresh from the agent bound first; the Initialize
		// handler passes that same agent anyway.
		if (myAgent == null) {
			// Initialize the Agent.
			myAgent = (Neural2WayLoadBalanceController)dataBean;
		}

		// Default file names are resolved against the working directory
		str = myAgent.getModelDataSetFileName();
		// Only the exact default name gets the working directory prefixed; with working directory
		// /work the field shows /work/mq1model.dfn, while any other value, including a full path,
		// is shown as is.
		if (!"mq1model.dfn".equals(str)) {
			str2 = str;
		} else {
			str2 = myCustomizer.getWorkingDirectory() + File.separator + str;
		}
	    myModelDataSetTextField.setText(str2);
	    
	    str = myAgent.getControllerDataSetFileName();
		if (!"mq1controller.dfn".equals(str)) {
			str2 = str;
		} else {
			str2 = myCustomizer.getWorkingDirectory() + File.separator + str;
		}
	    myControllerDataSetTextField.setText(str2);
	    
	    myServiceLevelVector = myAgent.getSelectedMetrics().getServiceLevelMetrics();
	    // Each combo box gets its own model and its own name vector so A and B keep independent
	    // selections; a new DefaultComboBoxModel starts on its first name, which stays selected
	    // unless the agent supplies a metric below.
	    myServiceLevelAComboBox.setModel(new DefaultComboBoxModel(getMetricNames(myServiceLevelVector)));
	    myServiceLevelBComboBox.setModel(new DefaultComboBoxModel(getMetricNames(myServiceLevelVector)));
	    myTuningControlVector = myAgent.getSelectedMetrics().getTuningControlMetrics();
	    myTuningControlComboBox.setModel(new DefaultComboBoxModel(getMetricNames(myTuningControlVector)));
	    
	    AutotuneServiceLevelMetric a_metric = myAgent.getServiceLevelMetricA();
	    // With no metric on the agent the default first-name selection is kept; a name missing
	    // from the list leaves the selection unchanged.
	    if (a_metric != null) {
			myServiceLevelAComboBox.setSelectedItem(a_metric.getName());
	    }
	    AutotuneServiceLevelMetric b_metric = myAgent.getServiceLevelMetricB();
	    if (b_metric != null) {
			myServiceLevelBComboBox.setSelectedItem(b_metric.getName());
	    }
	    AutotuneTuningControlMetric tc_metric = myAgent.getLoadBalanceTuningControlMetric();
	    if (tc_metric != null) {
			myTuningControlComboBox.setSelectedItem(tc_metric.getName());
	    }
	}

  // Push field data from panel onto given Neural2WayLoadBalanceController.
	public void setDataOnBean() {
		// Text is trimmed before storing, so a default name that getDataFromBean expanded is
		// written back as the full resolved path.
		myAgent.setModelDataSetFileName(myModelDataSetTextField.getText().trim());
		myAgent.setControllerDataSetFileName(myControllerDataSetTextField.getText().trim());
	    // An empty list gives a selected index of -1, which elementAt would reject, so the metric
	    // setters are skipped when there are no choices; otherwise index 1 in a list [x, y, z]
	    // picks vector element 1, y.
	    if (myServiceLevelVector.size() > 0) {
			myAgent.setServiceLevelMetricA((AutotuneServiceLevelMetric)myServiceLevelVector.elementAt(myServiceLevelAComboBox.getSelectedIndex()));
			myAgent.setServiceLevelMetricB((AutotuneServiceLevelMetric)myServiceLevelVector.elementAt(myServiceLevelBComboBox.getSelectedIndex()));
	    }
	    if (myTuningControlVector.size() > 0) {
			myAgent.setLoadBalanceTuningControlMetric((AutotuneTuningControlMetric)myTuningControlVector.elementAt(myTuningControlComboBox.getSelectedIndex()));
	    }
	}

	/**
	 * Builds names in the same order as the metric vector, which keeps combo index i and vector
	 * element i the same metric.
	 */
	private Vector getMetricNames(Vector metrics) {
		Vector names = new Vector();
		AutotuneMetric m;
		for (int i=0; i<metrics.size(); i++) {
            m = (AutotuneMetric) metrics.elementAt(i);
		    names.addElement(m.getName());
		}
		return names;
	}
		
  /**
    * Overridden addNotify method - Ensures padding is added around
    * container to support the AWT layout manager.
    */
	public void addNotify() {
		// The size is read before super.addNotify and then grown by the insets; a 400x300 panel
		// with 5-pixel insets on every side becomes 410x310.
		Dimension d = getSize();
		super.addNotify();

		// Only adjust the frame size the first time addNotify() is called.
		// Check for this with a member variable flag.
		if (myFrameSizeAdjusted == true)
			return;
	    	   
		myFrameSizeAdjusted = true;

		// Adjust the frame size.
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	}

	/**
	 * Five-column grid: rows 0 and 1 hold a label, a text field spanning columns 1 to 3 and a
	 * Browse button in column 4; rows 2 to 5 hold the service level and tuning control labels and
	 * combo boxes; row 6 holds the Initialize button. currentRow is incremented between rows.
	 */
	private void initializePanel() {
		// Layout variables
		int currentRow = 0;

		add(
			new JLabel("Model Data Set:"),
			new AbleGridBagConstraints(
				0,
				currentRow,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 10, 0),
				0,
				0));
		myModelDataSetTextField = new JTextField();
		myModelDataSetTextField.setToolTipText("File containing model data");
		add(
			myModelDataSetTextField,
			new AbleGridBagConstraints(
				1,
				currentRow,
				3,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10),
				0, 0));

		JButton button = new JButton("Browse...");
		button.setToolTipText("Select the model data file");
		button.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				BrowseModelFileButton_actionPerformed(e);
			}
		});
		add(
			button,
			new AbleGridBagConstraints(
				4,
				currentRow,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 10, 10),
				0, 0));

	    ++currentRow;

		add(
			new JLabel("Controller Data Set:"),
			new AbleGridBagConstraints(
				0,
				currentRow,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 10, 0),
				0,
				0));
		myControllerDataSetTextField = new JTextField();
		myControllerDataSetTextField.setToolTipText("File containing controller data");
		add(
			myControllerDataSetTextField,
			new AbleGridBagConstraints(
				1,
				currentRow,
				3,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10),
				0, 0));

		button = new JButton("Browse...");
		button.setToolTipText("Select the controller data file");
		button.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				BrowseControllerFileButton_actionPerformed(e);
			}
		});
		add(
			button,
			new AbleGridBagConstraints(
				4,
				currentRow,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 10, 10),
				0, 0));

	    ++currentRow;
	    
	    // Labels have no bottom inset and the combo boxes below have no top inset, so each label
	    // sits directly above its box.
	    add(
	        new JLabel("System1 Service Level"),
	        new AbleGridBagConstraints(
	            0,
				currentRow,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0),
				0, 0));

	    add(
	        new JLabel("System2 Service Level"),
	        new AbleGridBagConstraints(
	            2,
				currentRow,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0),
				0, 0));

	    ++currentRow;

	    myServiceLevelAComboBox = new JComboBox();
	    add(myServiceLevelAComboBox,
		    new AbleGridBagConstraints(
		        0,
				currentRow,
				2,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 10, 10),
				0, 0));

		myServiceLevelBComboBox = new JComboBox();
		add(myServiceLevelBComboBox,
			new AbleGridBagConstraints(
			    2,
				currentRow,
				2,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 10, 10),
				0, 0));
		
	    ++currentRow;
	    
	    add(
	        new JLabel("Tuning Control"),
	        new AbleGridBagConstraints(
	            0,
				currentRow,
				2,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0),
				0, 0));

	    ++currentRow;

	    myTuningControlComboBox = new JComboBox();
	    add(myTuningControlComboBox,
		    new AbleGridBagConstraints(
		        0,
				currentRow,
				2,
				1,
				0.5,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 10, 10),
				0, 0));

	    ++currentRow;
	    
        JButton initializeRuleSetButton = new JButton("Initialize");
		initializeRuleSetButton.setToolTipText("Initialize the neural controller and set the metrics");
		initializeRuleSetButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				InitializeRuleSetButton_actionPerformed(e);
			}
		});

		// The internal horizontal padding of 80 widens the button beyond its text.
		add(
			initializeRuleSetButton,
			new AbleGridBagConstraints(
				1,
				currentRow,
				3,
				1,
				0.5,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10),
				80,
				0));

	}

  private void addPropertyListeners() {
    // Event handling for Property changes - not needed here.
  }

	private void BrowseModelFileButton_actionPerformed(java.awt.event.ActionEvent e) {
		// A non-null result becomes the customizer's working directory, which both Browse dialogs
		// start from and getDataFromBean uses to resolve default file names.
		String newPath = AblePanelHelper.setTextFieldFromFileDialog(myModelDataSetTextField, "Model DataSet File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
		if (newPath != null) {
			myCustomizer.setWorkingDirectory(newPath);
		}
	}

	private void BrowseControllerFileButton_actionPerformed(java.awt.event.ActionEvent e) {
		String newPath = AblePanelHelper.setTextFieldFromFileDialog(myControllerDataSetTextField, "Model DataSet File (*.dfn)", "dfn", myCustomizer.getWorkingDirectory());
		if (newPath != null) {
			myCustomizer.setWorkingDirectory(newPath);
		}
	}

	private void InitializeRuleSetButton_actionPerformed(java.awt.event.ActionEvent e) {
		try {
			// The wait cursor is restored in the finally block, so it is reset on success and
			// after an error dialog alike.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Edits are pushed first so init works with the chosen files and metrics, and the
			// panel is reloaded after so it shows whatever init changed; any exception in these
			// steps is shown in a message dialog.
			setDataOnBean();
			myAgent.init();
			getDataFromBean(myAgent);
		} catch(Exception ex) {
			JOptionPane.showMessageDialog(
				this,
				ex.toString(),
				"NeuralControllerPanel Error: InitializeRuleSet()",
				JOptionPane.ERROR_MESSAGE);
		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	/**
	 * Path is relative to the help root defined by AbleHelp.helpFilesPath.
	 */
	public String getHelpFileName() {
		return AbleHelp.helpFilesPath + "autotune/doc-files/Neural2WayLoadBalanceControllerHelp.html";
	}    

	public URL getHelpContext() {
		URL url = null;
		try {
			// If the URL constructor throws MalformedURLException it is swallowed and null is
			// returned.
			url = new URL("\\...\\autotune");
		} catch (java.net.MalformedURLException urlE) {
			
		}
		return url;
	}    

	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
}
