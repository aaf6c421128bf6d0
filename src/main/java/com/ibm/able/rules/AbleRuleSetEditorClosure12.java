/*
 * On window close, disposes the editor's output frame, saves its preferences and clears the
 * editor's field so no disposed frame stays referenced.
 */
package com.ibm.able.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AbleRuleSetEditorClosure12 extends WindowAdapter {

	private final AbleRuleSetEditor editor;
	
	AbleRuleSetEditorClosure12(AbleRuleSetEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
        editor.myOutputFrame.dispose();
        editor.saveOutputFramePreferences();
        editor.myOutputFrame = null;
	}

}
