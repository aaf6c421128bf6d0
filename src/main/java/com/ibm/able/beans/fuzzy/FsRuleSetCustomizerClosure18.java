/*
 * Handles the closing of the frame in the customizer's myXmlFrame field. The frame is disposed,
 * the customizer saves its XML-frame preferences, and then the field is cleared.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FsRuleSetCustomizerClosure18 extends WindowAdapter {
	
	private final FsRuleSetCustomizer customizer;

	FsRuleSetCustomizerClosure18(FsRuleSetCustomizer customizer) {
		this.customizer = customizer;
	}

	public void windowClosing(WindowEvent e) {
		customizer.myXmlFrame.dispose();               // Close out frame.
		customizer.saveXmlFramePreferences();          // Save the preferences values.
		// The field is cleared after the preferences are saved, so it still holds the frame during
		// that save.
		customizer.myXmlFrame = null;                  // Ensure resources collected.
  }
}
