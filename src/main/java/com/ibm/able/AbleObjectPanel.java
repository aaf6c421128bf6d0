/*
 * Builds the general-properties tab of an AbleObject customizer and moves values between its Swing
 * widgets and the bean. The constructor builds every widget first and then registers the
 * per-property setters with the customizer, so that a property change on the bean refreshes just
 * its own field. getDataFromBean stores the bean reference and fills every field, including the
 * trace-logging controls. setDataOnBean validates the fields and writes them back. The Init,
 * Reset, Suspend, Resume and Quit buttons call lifecycle methods on the bean while the customizer
 * ignores property changes, then pass the bean back to the customizer. getDataFromBean has to run
 * before any of these, because it is the only place the bean reference is set.
 */
package com.ibm.able;

import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

///////////////////////////////////////////////////////////////////////////////////////////////////
// The AbleObjectPanel provides the UI for the general properties panel.
// The "myAbleObject" attribute refers to the Able object being customized.
// The "myCustomizer" attribute refers to the customizer containing this panel.
class AbleObjectPanel extends JPanel implements AbleCustomizerPanel
{
	// Attributes
	private AbleObject				myAbleObject		= null;
	private AbleObjectCustomizer	myCustomizer		= null;	// Save reference to customizer containing panel for
															// working directory and ability to hook property change
															// methods
	private JTextField				myNameTextField		= null;
	private JTextArea				myCommentTextArea	= null;
	private JTextField				myFileNameTextField	= null;
	private JLabel					myStateLabel		= null;
	private JCheckBox				myDataFlowEnabledCheckBox = null;
	private JCheckBox				myTimerEventsEnabledCheckBox = null;
	private JSpinner				mySleepTimeSpinner		= null;
	private JCheckBox				myPostingEnabledCheckBox = null;
	private JCheckBox				myProcessingEnabledCheckBox = null;
	/**
	 * The two static vectors are parallel: the labels at position i fill both level combo boxes,
	 * and the Long at the same position is the trace level. Loading and saving convert between a
	 * level and a combo index only through this shared position.
	 */
	private static Vector			myTraceLogLevelLabelsVector = AbleTraceLogger.TraceLogLevelLabelsVector;
	private static Vector			myTraceLogLevelValuesVector = AbleTraceLogger.TraceLogLevelValuesVector;
	private JComboBox				myTraceLogConsoleLevelComboBox = null;
	private JComboBox				myTraceLogFileLevelComboBox = null;
	private JTextField				myTraceLogFileNameTextField = null;
	private JCheckBox				myTraceLogConsoleCheckBox = null;
	private JCheckBox				myTraceLogFileCheckBox = null;

	// Constructors
	private AbleObjectPanel()
	{
		// Protect against being called without a customizer reference
	}

	// This is the public constructor
	public AbleObjectPanel(AbleObjectCustomizer ableObjectCustomizer)
	{
		myCustomizer = ableObjectCustomizer;
		// The null layout is replaced by a GridBagLayout in initializePanel, so only the bounds
		// and preferred size set here last.
		this.setLayout(null);
		this.setBounds(5, 25, 525, 350);
		this.setPreferredSize(new Dimension(525, 350));
		// Widgets are built before the listeners are registered, because the registered setters
		// write straight into these widgets.
		initializePanel();
		addPropertyListeners();
	}

	// Methods
	public void getDataFromBean(AbleObject abObject) throws java.rmi.RemoteException
	{
		// Save bean reference, if necessary
		if (myAbleObject == null)
		{
			// Only the first bean passed in is kept. Later calls with a different object still
			// reload the fields from the first one.
			myAbleObject = abObject;
		}
		
		// Initialize panel fields
		setNameTextField(null);
		// Each setter ignores its event argument and reads from the bean, so passing null reuses
		// the property-change handlers for the initial load.
		setCommentTextArea(null);
		setStateTextField(null);
		setFileNameTextField(null);
		setDataFlowEnabledCheckBox(null);
		setTimerEventProcessingEnabledCheckBox(null);
		setSleepTimeTextField(null);
		setAbleEventProcessingCheckBoxes(null);
		
		// Load the current BeanLogger settings if the bean has already used valid logging
		AbleLogger logger = myAbleObject.getTraceLogger();
		// level starts at 0, so when there is no bean logger or no console handler the combo moves
		// to whichever index holds 0. If no index holds 0, indexOf returns -1 and the combo keeps
		// its current selection.
		int levelIndex = 0;
		long level = 0;
		
		// console trace level
		boolean enabled = false;
		if (logger.isBeanLogger())
		{
			enabled = AbleTraceLogger.hasConsoleHandler(logger);
			if (enabled)
			{
				level = logger.getConsoleLogLevel();
			}
		}
		myTraceLogConsoleCheckBox.setSelected(enabled);
		// The level is boxed as a Long because Vector.indexOf matches with equals, and the values
		// vector holds Long entries (see the cast in setDataOnBean).
		levelIndex = myTraceLogLevelValuesVector.indexOf(new Long(level));
		if (levelIndex >= 0)
		{
			myTraceLogConsoleLevelComboBox.setSelectedIndex(levelIndex);
		}
		
		// file trace level
		enabled = false;
		// level is reset so the file combo does not pick up the console level when the bean has no
		// file handler.
		level = 0;
		if (logger.isBeanLogger())
		{
			enabled = AbleTraceLogger.hasFileHandler(logger);
			if (enabled)
			{
				level = logger.getFileLogLevel();
				String fileName = logger.getFileLogFileName();
				if (fileName != null)
				{
					// The trace file name field is overwritten only when the logger reports a
					// name; otherwise it keeps its earlier text.
					myTraceLogFileNameTextField.setText(fileName);
				}
			}
		}
		myTraceLogFileCheckBox.setSelected(enabled);
		levelIndex = myTraceLogLevelValuesVector.indexOf(new Long(level));
		if (levelIndex >= 0)
		{
			myTraceLogFileLevelComboBox.setSelectedIndex(levelIndex);
		}
	}

	/**
	 * Bean setters run in field order, so if a later check throws, the earlier values (name,
	 * comment, flags) have already been applied to the bean.
	 */
	public void setDataOnBean() throws java.rmi.RemoteException
	{
		// Make sure that the name field is not blank.
		try
		{
			String name = myNameTextField.getText().trim();	
			// The name is trimmed before the empty check, so a name of only spaces is rejected
			// before anything is written.
			if (name.length() == 0)
			{
				throw new java.rmi.RemoteException("Blank name provided on General panel.");
			}
			myAbleObject.setName(name);
			myAbleObject.setComment(myCommentTextArea.getText().trim());
			// The serialized file name is written untrimmed, unlike the name and the comment.
			myAbleObject.setFileName(myFileNameTextField.getText());
			myAbleObject.setDataFlowEnabled(myDataFlowEnabledCheckBox.isSelected());
			myAbleObject.setTimerEventProcessingEnabled(myTimerEventsEnabledCheckBox.isSelected());
			// Which boxed type the spinner returns depends on the last value set or stepped to.
			// Both Long and Integer are handled so either one reaches setSleepTime.
			Object sleepValue = mySleepTimeSpinner.getValue();
			if (sleepValue instanceof Long)
			{
				// Long is what the model holds after the loader or the step buttons set it; the
				// Integer branch covers a spinner whose value is still Integer.
				myAbleObject.setSleepTime(((Long) sleepValue).longValue());
			}
			else
			if (sleepValue instanceof Integer)
			{
				myAbleObject.setSleepTime(((Integer) sleepValue).intValue());
			}
			boolean postingEnabled = myPostingEnabledCheckBox.isSelected();
			boolean processingEnabled = myProcessingEnabledCheckBox.isSelected();
			// 3 = post and process, 1 = post only, 2 = process only, 0 = neither
			int value = 3;
			// When both boxes are checked, all three branches are skipped and the value stays 3.
			if (!processingEnabled && postingEnabled)
			{
				value = 1;
			}
			else if (processingEnabled && !postingEnabled)
			{
				value = 2;
			}
			else if (!processingEnabled && !postingEnabled)
			{
				value = 0;
			}
			myAbleObject.setAbleEventProcessingEnabled(value);
			if (myTraceLogFileCheckBox.isSelected() && myTraceLogFileNameTextField.getText().trim().length() == 0)
			{
				throw new java.rmi.RemoteException("Blank trace filename provided on General panel.");
			}
		}
		catch (NumberFormatException ex)
		{
			// Number-format and null-pointer failures from the reads and setters above are
			// rethrown as RemoteException, so the caller handles a single exception type with a
			// message naming this panel.
			throw new java.rmi.RemoteException("Non-numeric input provided on General panel.\n" + ex.toString());
		}
		catch (NullPointerException ex)
		{
			throw new java.rmi.RemoteException("Blank input provided on General panel.\n" + ex.toString());
		}
		
		if (myTraceLogFileCheckBox.isSelected() && myTraceLogFileNameTextField.getText().trim().length() == 0)
		{
			throw new java.rmi.RemoteException("Blank trace filename provided on General panel.");
		}
		
		// Save trace handler settings if necessary
		AbleLogger logger = myAbleObject.getTraceLogger();
		// Three cases. If the bean has its own logger and both boxes are clear, logging stops. If
		// at least one box is checked, logging starts if needed and each handler is configured. If
		// neither box is checked and there is no bean logger, nothing changes.
		if (logger.isBeanLogger() && !myTraceLogConsoleCheckBox.isSelected() && !myTraceLogFileCheckBox.isSelected())
		{
			Able.stopBeanTraceLogging(myAbleObject);
		}
		else if (myTraceLogConsoleCheckBox.isSelected() || myTraceLogFileCheckBox.isSelected())
		{
			if (!logger.isBeanLogger())
			{
				Able.startBeanTraceLogging(myAbleObject);
				// The logger is read again after logging starts, so the console level comparison
				// below uses the logger that is now in place.
				logger = myAbleObject.getTraceLogger();
			}
			boolean enabled = myTraceLogConsoleCheckBox.isSelected();
			// The selected combo index is looked up in the values vector to get the Long level.
			// For example, index 2 yields the level stored at position 2.
			long level = ((Long) myTraceLogLevelValuesVector.elementAt(myTraceLogConsoleLevelComboBox.getSelectedIndex())).longValue();
			if (enabled)
			{
				// The console handler is added again only when the chosen level differs from the
				// logger's current one. The file handler below is added whenever its box is
				// checked.
				if (level != logger.getConsoleLogLevel())
				{
					Able.addTraceConsoleHandler(myAbleObject, level);
				}
			}
			else
			{
				Able.removeTraceConsoleHandler(myAbleObject);
			}
			enabled = myTraceLogFileCheckBox.isSelected();
			level = ((Long) myTraceLogLevelValuesVector.elementAt(myTraceLogFileLevelComboBox.getSelectedIndex())).longValue();
			String name = myTraceLogFileNameTextField.getText().trim();
			if (enabled)
			{
				if (name.length() != 0)
				{
					Able.addTraceFileHandler(myAbleObject, level, name);
				}
				else
				{
					throw new java.rmi.RemoteException("Blank trace log filename provided on General panel.");
				}
			}
			else
			{
				Able.removeTraceFileHandler(myAbleObject);
			}
		}
	}

	/**
	 * The four sections stack in column 0. Only the name section has a vertical weight of 1.0, so
	 * it takes any extra height.
	 */
	private void initializePanel()
	{
		int row = 0;
		this.setLayout(new GridBagLayout());
		this.add(getNamePanel(), new AbleGridBagConstraints(0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 5, 10), 0, 0));
		this.add(getProcessingOptionsPanel(), new AbleGridBagConstraints(0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), 0, 0));
		this.add(getProcessingActionsPanel(), new AbleGridBagConstraints(0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), 0, 0));
		this.add(getLoggingOptionsPanel(), new AbleGridBagConstraints(0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));
	}

	/**
	 * Row 0 holds the file checkbox, its level combo, the file name field (the only part with
	 * horizontal weight) and a Browse button. Row 1 holds the console checkbox and its level
	 * combo.
	 */
	private Component getLoggingOptionsPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Bean tracing values"));
		panel.setLayout(new GridBagLayout());
		int row = 0;

		myTraceLogFileCheckBox = new JCheckBox("File");
		panel.add(myTraceLogFileCheckBox, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 0, 0));
		// Both combos are built from the same labels vector, so their indexes line up with the
		// values vector.
		myTraceLogFileLevelComboBox = new JComboBox(myTraceLogLevelLabelsVector);
		myTraceLogFileLevelComboBox.setToolTipText("Trace log file level");
		panel.add(myTraceLogFileLevelComboBox, new AbleGridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 0, 0));
		myTraceLogFileNameTextField = new JTextField();
		panel.add(myTraceLogFileNameTextField, new AbleGridBagConstraints(2, row, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 2, 0), 0, 0));
		JButton browse2Button = new JButton("Browse...");
		browse2Button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BrowseButton2_actionPerformed(e);
			}
		});
		browse2Button.setToolTipText("Select a file to store trace output");
		panel.add(browse2Button, new AbleGridBagConstraints(3, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 10), 0, 0));

		myTraceLogConsoleCheckBox = new JCheckBox("Console");
		panel.add(myTraceLogConsoleCheckBox, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 0, 0));
		myTraceLogConsoleLevelComboBox = new JComboBox(myTraceLogLevelLabelsVector);
		myTraceLogConsoleLevelComboBox.setToolTipText("Trace log console level");
		panel.add(myTraceLogConsoleLevelComboBox, new AbleGridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 0, 0));

		return panel;
	}

	/**
	 * The state label sits above Init, Reset, Suspend, Resume and Quit, stacked one per row. Init
	 * has its own handler; the other four share one listener that dispatches on the action
	 * command. That command defaults to the button text, so changing a label changes the dispatch.
	 */
	private Component getProcessingActionsPanel()
	{
		JPanel panel = new JPanel();
		int row = 0;

		// The label shows the Unknown state until setStateTextField runs.
		myStateLabel = new JLabel("State: " + AbleState.State(AbleState.Unknown));
		panel.add(myStateLabel, new AbleGridBagConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		JButton initButton = new JButton("Init");
		initButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				initButton_actionPerformed(e);
			}
		});
		initButton.setToolTipText("Call the init() method");
		panel.add(initButton, new AbleGridBagConstraints(0, row++, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		ActionListener actionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				button_actionPerformed(e);
			}
		};
		JButton resetButton = new JButton("Reset");
		resetButton.addActionListener(actionListener);
		resetButton.setToolTipText("Call the reset() method");
		panel.add(resetButton, new AbleGridBagConstraints(0, row++, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		JButton suspendButton = new JButton("Suspend");
		suspendButton.addActionListener(actionListener);
		suspendButton.setToolTipText("Call the suspendAll() method");
		panel.add(suspendButton, new AbleGridBagConstraints(0, row++, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		JButton resumeButton = new JButton("Resume");
		resumeButton.addActionListener(actionListener);
		resumeButton.setToolTipText("Call the resumeAll() method");
		panel.add(resumeButton, new AbleGridBagConstraints(0, row++, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		JButton quitButton = new JButton("Quit...");
		quitButton.addActionListener(actionListener);
		quitButton.setToolTipText("Call the quitAll() method");
		panel.add(quitButton, new AbleGridBagConstraints(0, row++, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));

		return panel;
	}

	private Component getProcessingOptionsPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Bean processing settings"));
		panel.setLayout(new GridBagLayout());
		int row = 0;

		myDataFlowEnabledCheckBox = new JCheckBox("Data flow");
		panel.add(myDataFlowEnabledCheckBox, new AbleGridBagConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0));
		myTimerEventsEnabledCheckBox = new JCheckBox("Timer events");
		panel.add(myTimerEventsEnabledCheckBox, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0));
		// The step, value and minimum are all set as Long so the model holds Long values. For
		// example, one step up from 0 gives 500.
		SpinnerNumberModel timeSpinnerModel = new SpinnerNumberModel();
		timeSpinnerModel.setStepSize(new Long(500));
		timeSpinnerModel.setValue(new Long(0));
		timeSpinnerModel.setMinimum(new Long(0));
		mySleepTimeSpinner = new JSpinner(timeSpinnerModel);
		panel.add(mySleepTimeSpinner, new AbleGridBagConstraints(1, row, 1, 1, 0.2, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 10), 0, 0));
		panel.add(new JLabel("interval, milliseconds"), new AbleGridBagConstraints(2, row++, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

		myPostingEnabledCheckBox = new JCheckBox("Asynchronous event posting");
		panel.add(myPostingEnabledCheckBox, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0));
		myProcessingEnabledCheckBox = new JCheckBox("Asynchronous event processing");
		// The processing checkbox spans columns 1 and 2, under the spinner and its unit label.
		panel.add(myProcessingEnabledCheckBox, new AbleGridBagConstraints(1, row, 2, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

		return panel;
	}

	/**
	 * Row 0 holds the name, rows 1 and 2 hold the comment area, and row 3 holds the serialized
	 * file name with its Browse button.
	 */
	private Component getNamePanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		int rowNum = 0;

		myNameTextField = new JTextField();
		panel.add(new JLabel("Name:"), new AbleGridBagConstraints(0, rowNum, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		panel.add(myNameTextField, new AbleGridBagConstraints(1, rowNum, 2, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 0), 0, 0));
		rowNum++;
		JPanel holderPanel = new JPanel();
		// The helper puts the text area inside holderPanel; the holder, not the text area, is what
		// gets laid out here.
		myCommentTextArea = AblePanelHelper.addTextArea(holderPanel, -1, 2, null);
		panel.add(new JLabel("Comment:"), new AbleGridBagConstraints(0, rowNum, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		panel.add(holderPanel, new AbleGridBagConstraints(1, rowNum, 2, 2, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 0), 0, 0));
		// The row index advances by two because the comment holder spans two grid rows.
		rowNum += 2;
		myFileNameTextField = new JTextField();
		panel.add(new JLabel("Serialized file name:"), new AbleGridBagConstraints(0, rowNum, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		panel.add(myFileNameTextField, new AbleGridBagConstraints(1, rowNum, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 0), 0, 0));
		JButton browseButton = new JButton("Browse...");
		browseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BrowseButton_actionPerformed(e);
			}
		});
		browseButton.setToolTipText("Select a file for saving the agent");
		panel.add(browseButton, new AbleGridBagConstraints(2, rowNum, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 0), 0, 0));

		return panel;
	}

	public void setNameTextField(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		myNameTextField.setText(myAbleObject.getName().trim());
	}

	public void setCommentTextArea(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		myCommentTextArea.setText(myAbleObject.getComment().trim());
	}

	/**
	 * The name field is editable only while an AbleDefaultAgent is Uninitiated or Unknown. For
	 * other AbleObject types the field's enabled state is never touched here.
	 */
	public void setStateTextField(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		int abState = myAbleObject.getState();
		if (myAbleObject instanceof AbleDefaultAgent)
		{
			myNameTextField.setEnabled(abState == AbleState.Uninitiated || abState == AbleState.Unknown);
		}
		myStateLabel.setText("State: " + AbleState.State(abState));
	}

	public void setFileNameTextField(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		myFileNameTextField.setText(myAbleObject.getFileName());
	}

	public void setDataFlowEnabledCheckBox(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		myDataFlowEnabledCheckBox.setSelected(myAbleObject.isDataFlowEnabled());
	}

	public void setTimerEventProcessingEnabledCheckBox(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		myTimerEventsEnabledCheckBox.setSelected(myAbleObject.isTimerEventProcessingEnabled());
	}

	public void setSleepTimeTextField(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		// The sleep time is boxed as a Long so the spinner value keeps the model's Long type.
		mySleepTimeSpinner.setValue(new Long(myAbleObject.getSleepTime()));
	}

	public void setAbleEventProcessingCheckBoxes(PropertyChangeEvent event) throws java.rmi.RemoteException
	{
		// Posting and processing are read as two separate flags here; setDataOnBean combines them
		// back into a single value from 0 to 3.
		myPostingEnabledCheckBox.setSelected(myAbleObject.isAbleEventPostingEnabled());
		myProcessingEnabledCheckBox.setSelected(myAbleObject.isAbleEventProcessingEnabled());
	}

	/**
	 * Each setter is registered by its name as a string, so the strings must match the public
	 * setters above. The file name and trace settings have no entry here and are refreshed only by
	 * getDataFromBean.
	 */
	private void addPropertyListeners()
	{
		myCustomizer.addPropertyChangeMethod("processingState",
				this, "setStateTextField");
		myCustomizer.addPropertyChangeMethod("name",
				this, "setNameTextField");
		myCustomizer.addPropertyChangeMethod("comment",
				this, "setCommentTextArea");
		myCustomizer.addPropertyChangeMethod("dataFlowEnabled",
				this, "setDataFlowEnabledCheckBox");
		myCustomizer.addPropertyChangeMethod("timerEventProcessingEnabled",
				this, "setTimerEventProcessingEnabledCheckBox");
		myCustomizer.addPropertyChangeMethod("sleepTime",
				this, "setSleepTimeTextField");
		myCustomizer.addPropertyChangeMethod("ableEventProcessingEnabled",
				this, "setAbleEventProcessingCheckBoxes");
	}

	private void BrowseButton_actionPerformed(ActionEvent event)
	{
		String[] Extensions =
		{
			"ser", "xlt"
		};
		// When the helper returns a directory, it becomes the customizer's working directory, so
		// the next file dialog opens there.
		String Directory =
			AblePanelHelper.setTextFieldFromFileDialog(myFileNameTextField,
				"Serialized files (*.ser, *.xlt)", Extensions, myCustomizer.getWorkingDirectory());
		if (Directory != null)
		{
			myCustomizer.setWorkingDirectory(Directory);
		}
	}

	private void BrowseButton2_actionPerformed(ActionEvent event)
	{
		String[] Extensions =
		{
			"log"
		};
		// This shares the working directory with the serialized-file Browse button, so choosing a
		// log file also changes where that dialog opens.
		String Directory =
			AblePanelHelper.setTextFieldFromFileDialog(myTraceLogFileNameTextField,
				"Log files (*.log)", Extensions, myCustomizer.getWorkingDirectory());
		if (Directory != null)
		{
			myCustomizer.setWorkingDirectory(Directory);
		}
	}

	private void initButton_actionPerformed(ActionEvent event)
	{
		try
		{
			// The sequence is: ignore property changes, note the event flags, update the bean,
			// quit event processing if it was turned off, init, then pass the bean back to the
			// customizer.
			myCustomizer.setIgnoreAnyPropertyChanges(true);

			// See if any event processing currently is enabled
			boolean enabledWasSome = myAbleObject.isAbleEventProcessingEnabled() || myAbleObject.isTimerEventProcessingEnabled();

			myCustomizer.updateObject();

			// If the event processing is now disabled, then quit the event processing thread
			if (enabledWasSome && !myAbleObject.isAbleEventProcessingEnabled() && !myAbleObject.isTimerEventProcessingEnabled())
			{
				myAbleObject.quitEnabledEventProcessing();
			}
			myAbleObject.init();
			myCustomizer.setObject(myAbleObject);
		}
		catch (Exception ex)
		{
			// Any failure is reported in a warning dialog and does not propagate to the event
			// dispatch code.
			JOptionPane.showMessageDialog(this,
				"An error occurred while initializing the object\n" + ex.toString(),
					"AbleObjectPanel Error: InitButton()", JOptionPane.WARNING_MESSAGE);
		}
		finally
		{
			// Property changes are turned back on even when init failed.
			try
			{
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void button_actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();

		try
		{
			myCustomizer.setIgnoreAnyPropertyChanges(true);
			// Matching ignores case. The quit command includes the ellipsis to match the button
			// text. A command that matches nothing still reaches setObject.
			if ("reset".equalsIgnoreCase(cmd))
			{
				myAbleObject.reset();
			}
			else if ("suspend".equalsIgnoreCase(cmd))
			{
				myAbleObject.suspendAll();
			}
			else if ("resume".equalsIgnoreCase(cmd))
			{
				myAbleObject.resumeAll();
			}
			else if ("quit...".equalsIgnoreCase(cmd))
			{
				int choice = JOptionPane.showConfirmDialog(this, "Are you sure?  Some beans may implement quit as destroy.", "Confirm quit", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				// Only Yes calls quitAll; No or closing the dialog leaves the bean unchanged.
				if (choice == JOptionPane.YES_OPTION)
				{
					myAbleObject.quitAll();
				}
			}
			myCustomizer.setObject(myAbleObject);
		}
		catch (Exception ex)
		{
			JOptionPane.showMessageDialog(this,
				"An error occurred while handling the " + cmd + " button\n" + ex.toString(),
					"AbleObjectPanel Error", JOptionPane.WARNING_MESSAGE);
		}
		finally
		{
			try
			{
				myCustomizer.setIgnoreAnyPropertyChanges(false);
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}

	public String getHelpFileName()
	{
		// The help page path is built relative to AbleHelp.helpFilesPath.
		return AbleHelp.helpFilesPath + "doc-files/AbleObjectHelp.html";
	}

	public URL getHelpContext()
	{
		return com.ibm.able.Able.HomeUrl;
	}

	private static String Copyright()
	{
		return "(C) Copyright Example Corporation 1999, 2005.";
	}
}
