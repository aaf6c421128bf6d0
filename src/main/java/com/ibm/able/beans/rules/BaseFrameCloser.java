package com.ibm.able.beans.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * BaseFrameCloser disposes of the editor's base frame when it is closed.
 */
class BaseFrameCloser extends WindowAdapter {
	private final AbleRuleSetEditor editor;

	BaseFrameCloser(AbleRuleSetEditor enclosing) {
		editor = enclosing;
	}

	/**
	 * The frame is disposed, then the editor's field is nulled so it no longer refers to the
	 * disposed frame.
	 */
	public void windowClosing(WindowEvent e)
	{
		editor.myBaseFrame.dispose();
		editor.myBaseFrame = null;
	}
}
