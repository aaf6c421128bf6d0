/*
 * On window close, disposes the editor's set viewer frame, saves its preferences, then clears both
 * the frame field and its panel field on the editor.
 */
package com.ibm.able.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AbleRuleSetEditorClosure14 extends WindowAdapter {

	private final AbleRuleSetEditor editor;
	
	AbleRuleSetEditorClosure14(AbleRuleSetEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
        editor.mySetViewerFrame.dispose();
        editor.saveSetViewerFramePreferences();
        editor.mySetViewerFrame = null;
        editor.mySetViewerPanel = null;
	}

}
