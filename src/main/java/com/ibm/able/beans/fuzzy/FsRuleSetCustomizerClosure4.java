/*
 * Handles the closing of the frame in the customizer's myExcpnFrame field. The frame is disposed,
 * the exception-frame preferences are saved, and then the field is set to null.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FsRuleSetCustomizerClosure4 extends WindowAdapter {
	
	private final FsRuleSetCustomizer customizer;

	FsRuleSetCustomizerClosure4(FsRuleSetCustomizer customizer) {
		this.customizer = customizer;
	}

	public void windowClosing(WindowEvent e) {
		customizer.myExcpnFrame.dispose();             // Close out frame.
		customizer.saveExceptionFramePreferences();    // Save preferences values.
		// The clear comes after the save, so the field still holds the frame while preferences are
		// saved.
		customizer.myExcpnFrame = null;                // Ensure resources collected.
	}
}
