/*
 * Handles the closing of the customizer's set-viewer window. The frame in mySetViewerFrame is
 * disposed, then both that field and mySetViewerPanel are set to null.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FsRuleSetCustomizerClosure16 extends WindowAdapter {
	
	private final FsRuleSetCustomizer customizer;

	FsRuleSetCustomizerClosure16(FsRuleSetCustomizer customizer) {
		this.customizer = customizer;
	}

	public void windowClosing(WindowEvent e) {
		customizer.mySetViewerFrame.dispose();         // Close out frame.
		customizer.mySetViewerFrame = null;            // Ensure resources collected.
		customizer.mySetViewerPanel = null;            // Ensure resources collected.
	}
}
