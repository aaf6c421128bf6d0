package com.ibm.able.beans.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * InferFrameCloser disposes of the editor's infer frame when it is closed.
 */
class InferFrameCloser extends WindowAdapter {
	private final AbleRuleSetEditor editor;

	InferFrameCloser(AbleRuleSetEditor enclosing) {
		editor = enclosing;
	}

	/**
	 * The frame is disposed, then the editor's field is nulled so it no longer refers to the
	 * disposed frame.
	 */
	public void windowClosing(WindowEvent e)
	{
		editor.myInferFrame.dispose();
		editor.myInferFrame = null;
	}
}
