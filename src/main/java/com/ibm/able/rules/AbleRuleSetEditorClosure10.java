/*
 * Window-close listener that hands closing of the editor's inference frame to the editor's
 * cleanupInferFrame method.
 */
package com.ibm.able.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AbleRuleSetEditorClosure10 extends WindowAdapter {

	private final AbleRuleSetEditor editor;
	
	AbleRuleSetEditorClosure10(AbleRuleSetEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
        editor.cleanupInferFrame();
	}

}
