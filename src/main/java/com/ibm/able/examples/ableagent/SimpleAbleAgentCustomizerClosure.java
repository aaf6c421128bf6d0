package com.ibm.able.examples.ableagent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the Reset button's action to the simple agent panel.
 */
class SimpleAbleAgentCustomizerClosure implements ActionListener {

	private final SimpleAbleAgentCustomizer.SimpleAbleAgentPanel panel;

	SimpleAbleAgentCustomizerClosure(SimpleAbleAgentCustomizer.SimpleAbleAgentPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// Every Reset press goes to the panel given at construction, with the event passed through
		// unchanged.
		panel.ResetButton_actionPerformed(e);
	}
}
