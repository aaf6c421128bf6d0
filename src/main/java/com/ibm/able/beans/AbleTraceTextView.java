/*
 * Shows the trace output of an AbleBean in a white panel whose centre is a scrolling text area.
 * The constructor registers the panel as an event listener on the bean, starts the bean's trace
 * logging and takes the text area from a trace handler attached to the bean. Each later bean event
 * advances a step counter that repaints the panel once the counter reaches the steps-per-refresh
 * threshold.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleLogger;
import com.ibm.able.AblePanelHelper;

import java.awt.AWTEvent;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AbleTraceTextView
	extends JPanel
	implements AbleEventListener, PropertyChangeListener, Serializable {

	static final long serialVersionUID = 2001100100000000001L;

	//Construct the panel
	public AbleTraceTextView(Object bean2view) {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// The cast throws ClassCastException for any argument that is not an AbleBean. That
			// exception, and any other thrown in this block, is only written to the trace log, so
			// the panel can end up without its text area.
			myBean = (AbleBean) bean2view; // the TextView only works with AbleBeans
			myBean.addAbleEventListener(this); // listen for events
			myTraceLog = Able.startBeanTraceLogging(myBean);
			// myTextArea is still null when it is passed here, so the text area used afterwards is
			// whichever one the handler returns.
			myTextArea = AblePanelHelper.addTraceJTextAreaHandler(myBean, Able.TRC_MEDIUM, myTextArea)
				.getTextArea();

			setLayout(new java.awt.BorderLayout());
			setBackground(Color.white);
			add(myTextScrollPane, java.awt.BorderLayout.CENTER);
			myTextScrollPane.getViewport().add(myTextArea, null);
			myTextArea.setText("No data to display...");
			refreshView();
		}
		catch (Exception e) {
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "AbleTraceTextView()", e);
			}
		}
	}

	/**
	 * from java.beans.PropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent e) {
	}

	/**
	 * from AbleEventListener
	 */
	public void handleAbleEvent(AbleEvent e) {
		// refresh bean view
		++myCurrentStepCount;
		// With myStepsPerRefresh at its default of 1, every event repaints. At 3, the third event
		// resets the count to 0 and repaints, unless myRefreshAllowed is false.
		if (myCurrentStepCount >= myStepsPerRefresh) {
			myCurrentStepCount = 0;
			if (myRefreshAllowed) {
				refreshView();
			}
		}
	}

	protected void refreshView() {
		this.invalidate();
		this.repaint();
	}

	public void init() {
	}

	AbleBean myBean;
	AbleLogger myTraceLog;

	JScrollPane myTextScrollPane = new JScrollPane();
	JTextArea myTextArea = null;
	boolean myRefreshAllowed = true;
	int myCurrentStepCount = 0;
	int myStepsPerRefresh = 1;

	private static String Copyright() {
		return "(C) Copyright Example Vendor 1999, 2005.";
	}
}
