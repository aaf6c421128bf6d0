/*
 * On window close, disposes the editor's exception frame, saves its preferences and clears the
 * field so the frame is no longer referenced.
 */
package com.ibm.able.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AbleRuleSetEditorClosure2 extends WindowAdapter {

	private final AbleRuleSetEditor editor;
	
	AbleRuleSetEditorClosure2(AbleRuleSetEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
        editor.myExcpnFrame.dispose();
        editor.saveExceptionFramePreferences();
        editor.myExcpnFrame = null;
	}

}
