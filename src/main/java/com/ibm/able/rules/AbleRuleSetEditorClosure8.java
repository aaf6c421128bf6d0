/*
 * Window-close listener that hands closing of the editor's base frame to the editor's
 * cleanupBaseFrame method.
 */
package com.ibm.able.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AbleRuleSetEditorClosure8 extends WindowAdapter {

	private final AbleRuleSetEditor editor;
	
	AbleRuleSetEditorClosure8(AbleRuleSetEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
        editor.cleanupBaseFrame();
	}

}
