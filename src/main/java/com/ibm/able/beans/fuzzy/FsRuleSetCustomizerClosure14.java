/*
 * Handles the closing of the frame in the customizer's myOutputFrame field. The frame is disposed,
 * the customizer saves its output-frame preferences, and then the field is cleared.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FsRuleSetCustomizerClosure14 extends WindowAdapter {
	
	private final FsRuleSetCustomizer customizer;

	FsRuleSetCustomizerClosure14(FsRuleSetCustomizer customizer) {
		this.customizer = customizer;
	}

	public void windowClosing(WindowEvent e) {
		customizer.myOutputFrame.dispose();            // Close out frame.
		customizer.saveOutputFramePreferences();       // Save preferences values.
		// The field is cleared only after the preferences are saved, so it still holds the frame
		// during that save.
		customizer.myOutputFrame = null;               // Ensure resources collected.
	}
}
