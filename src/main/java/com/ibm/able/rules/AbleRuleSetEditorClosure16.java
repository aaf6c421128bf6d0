/*
 * On window close, disposes the editor's XML frame, saves that frame's preferences and sets the
 * editor's field to null.
 */
package com.ibm.able.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AbleRuleSetEditorClosure16 extends WindowAdapter {

	private final AbleRuleSetEditor editor;
	
	AbleRuleSetEditorClosure16(AbleRuleSetEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
        editor.myXmlFrame.dispose();
        editor.saveXmlFramePreferences();
        editor.myXmlFrame = null;
	}

}
