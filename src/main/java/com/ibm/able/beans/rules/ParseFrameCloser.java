package com.ibm.able.beans.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ParseFrameCloser disposes of the editor's parse frame when it is closed.
 */
class ParseFrameCloser extends WindowAdapter {
	private final AbleRuleSetEditor editor;

	ParseFrameCloser(AbleRuleSetEditor enclosing) {
		editor = enclosing;
	}

	/**
	 * The frame is disposed, then the editor's field is nulled so it no longer refers to the
	 * disposed frame.
	 */
	public void windowClosing(WindowEvent e)
	{
		editor.myParseFrame.dispose();
		editor.myParseFrame = null;
	}
}
