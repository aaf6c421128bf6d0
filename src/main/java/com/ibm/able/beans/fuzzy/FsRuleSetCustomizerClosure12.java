/*
 * Handles the closing of the frame in the customizer's myParseFrame field. The frame is disposed
 * to free its window resources, then the field is set to null.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FsRuleSetCustomizerClosure12 extends WindowAdapter {
	
	private final FsRuleSetCustomizer customizer;

	FsRuleSetCustomizerClosure12(FsRuleSetCustomizer customizer) {
		this.customizer = customizer;
	}

	public void windowClosing(WindowEvent e) {
		customizer.myParseFrame.dispose();             // Close out frame.
		customizer.myParseFrame = null;                // Ensure resources collected.
	}
}
