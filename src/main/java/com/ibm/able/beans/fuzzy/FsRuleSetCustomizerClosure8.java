/*
 * Handles the closing of the frame in the customizer's myBaseFrame field. The frame is disposed to
 * free its window resources, then the field is set to null.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FsRuleSetCustomizerClosure8 extends WindowAdapter {
	
	private final FsRuleSetCustomizer customizer;

	FsRuleSetCustomizerClosure8(FsRuleSetCustomizer customizer) {
		this.customizer = customizer;
	}

	public void windowClosing(WindowEvent e) {
		customizer.myBaseFrame.dispose();              // Close out frame.
		customizer.myBaseFrame = null;                 // Ensure resources collected.
	}
}
