/*
 * Dialog that asks for the inspector's refresh rate. The caller sets the current rate with
 * setData, shows the dialog, and reads getData only if userCancelled is false. Only the OK button
 * clears the cancel flag.
 */
package com.ibm.able.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Dialog asking how often the inspector refreshes: once every N events from the bean.
 */
public class AbleInspectorLoggingDialog extends JDialog {
	/**
	 * Starts at 1 with a step of 1; the editor limits typed values to the range 1 to
	 * Integer.MAX_VALUE.
	 */
	JSpinner mySteps = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
	// Closing the window without OK counts as cancel.
	boolean myCancelledFlag = true;

	public AbleInspectorLoggingDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		fields.add(new JLabel("Refresh the view every"));
		((JSpinner.DefaultEditor)mySteps.getEditor()).getTextField().setColumns(5);
		fields.add(mySteps);
		fields.add(new JLabel("events"));
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myCancelledFlag = false;
				dispose();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in the dialog acts as OK.
		getRootPane().setDefaultButton(ok);
		pack();
	}

	public void setData(int stepsPerRefresh) {
		// The model's setValue does not enforce its minimum, so the value is clamped here: a
		// stored rate of 0 or -3 is shown, and returned, as 1.
		mySteps.setValue(Integer.valueOf(Math.max(1, stepsPerRefresh)));
	}

	public int getData() {
		// The spinner holds a Number, so it is read through Number rather than cast to Integer.
		return ((Number)mySteps.getValue()).intValue();
	}

	public boolean userCancelled() {
		return myCancelledFlag;
	}
}
