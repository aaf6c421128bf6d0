/*
 * Handles the closing of the frame in the customizer's myInferFrame field. The frame is disposed
 * to free its window resources, then the field is set to null.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FsRuleSetCustomizerClosure10 extends WindowAdapter {
	
	private final FsRuleSetCustomizer customizer;

	FsRuleSetCustomizerClosure10(FsRuleSetCustomizer customizer) {
		this.customizer = customizer;
	}

	public void windowClosing(WindowEvent e) {
		customizer.myInferFrame.dispose();             // Close out frame.
		customizer.myInferFrame = null;                // Ensure resources collected.
	}
}
