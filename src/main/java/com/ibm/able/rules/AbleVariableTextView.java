package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleEventListenerManager;
import com.ibm.able.AblePropertyChangeManager;
import com.ibm.able.data.AbleBuiltInVariable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleVariable;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A simple text based view of the variables in a rule set.
 *
 */
public class AbleVariableTextView extends JPanel implements AbleEventListener,
		PropertyChangeListener, Serializable {

	/** Serialization ID */
	static final long serialVersionUID = 2001100100000000001L;

	/** Scroll pane for text area */
	JScrollPane myTextScrollPane = new JScrollPane();
	/** Text area that shows the variables */
	JTextArea myTextArea = new JTextArea();

	/** The object being viewed */
	AbleBean myBean;

	/** Whether refreshing the view is allowed */
	boolean myRefreshAllowed = true;
	/** The current step count */
	int myCurrentStepCount = 0;
	/**
	 * Determines how often the view is refreshed, in handled events.
	 */
	int myStepsPerRefresh = 1;

	/** The variables in the rule set */
	Hashtable myVariables;

	/**
	 * AbleVariableTextView Constructor
	 * 
	 * @param tableOwnerArg
	 *            The <code>AbleBean</code> whose variables are being
	 *            displayed.
	 */
	public AbleVariableTextView(Object tableOwnerArg) {
		super();
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// A bean that is not also an AbleEventListenerManager and AblePropertyChangeManager
			// throws ClassCastException here; it is only logged and printed, leaving a partly
			// built view.
			myBean = (AbleBean) tableOwnerArg;
			((AbleEventListenerManager) myBean).addAbleEventListener(this);

			// For any other bean myVariables stays null, so refreshView returns at once and the
			// placeholder text stays.
			if (myBean instanceof AbleRuleSet) {
				myVariables = ((AbleRuleSet) myBean).getVariables();
			}

			((AblePropertyChangeManager) myBean)
					.addPropertyChangeListener(this);

			this.setLayout(new BorderLayout());
			this.setBackground(Color.white);
			this.add(myTextScrollPane, BorderLayout.CENTER);
			myTextScrollPane.getViewport().add(myTextArea, null);
			myTextArea.setText("No data to display...");
			refreshView();
		} catch (Exception e) {
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog
						.text(
								Able.TRC_LOW,
								this,
								"AbleTraceTextView()",
								"Error: "
										+ e.toString());
			}
			e.printStackTrace();
		}
	}

	/** Initializes the view; does nothing. */
	public void init() {
	}

	/**
	 * Listens for property change events from the bean and refreshes the
	 * view.
	 * 
	 * @param evt
	 *            The generated event
	 * @see #refreshView
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		refreshView();
	}

	/**
	 * Listens for AbleEvents from the Able object. As the rule set runs, this
	 * method is invoked to display the progress of the run.
	 * 
	 * @param event
	 *            The generated event
	 */
	public void handleAbleEvent(AbleEvent event) {
		myCurrentStepCount++;
		// With myStepsPerRefresh at 1 every event refreshes; at 5, only every fifth event does,
		// and the counter then starts again from zero.
		if (myCurrentStepCount >= myStepsPerRefresh) {
			myCurrentStepCount = 0;
			// The counter is reset even when refreshing is not allowed, so events skipped that way
			// are not made up later.
			if (myRefreshAllowed) {
				refreshView();
			}
		}
	}

	/**
	 * This method refreshes the view with the variables in the rule set and
	 * their values. If the variable is a builtin variable it is skipped.
	 */
	protected void refreshView() {
		// Beans that are not rule sets have no variables to show
		if (myVariables == null) {
			return;
		}
		// The area is cleared first because each variable below is appended.
		myTextArea.setText("");
		Enumeration e = myVariables.keys();
		AbleVariable var = null;
		Object key = null;
		Object value = null;
		String valueString = null;
		while (e.hasMoreElements()) {
			key = e.nextElement();
			// Each entry is cast to AbleVariable without a check, so every value in the rule set's
			// table must be one; a null entry fails at the getName call below.
			var = (AbleVariable) myVariables.get(key);
			// Built-in variables and the one named "wm" are always left out of the listing.
			if (var instanceof AbleBuiltInVariable
					|| var.getName().equals("wm")) {
				continue;
			}
			try {
				value = ((AbleLhs) var).getGenericValue();
				if (value == null) {
					valueString = "null";
				} else {
					valueString = value.toString();
				}
				myTextArea.append(var.getName() + " "
						+ var.getDataTypeName() + " = " + valueString
						+ Able.LS);
			} catch (AbleDataException ae) {
				continue;
			}
		}

		this.invalidate();
		this.repaint();
	}

	/**
	 * Copyright method.
	 * 
	 * @return The copyright information for the Java classes
	 */
	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
}
