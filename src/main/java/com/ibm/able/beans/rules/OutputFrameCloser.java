package com.ibm.able.beans.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * OutputFrameCloser disposes of the editor's output frame when it is closed
 * and saves its preferences.
 */
class OutputFrameCloser extends WindowAdapter {
	private final AbleRuleSetEditor editor;

	OutputFrameCloser(AbleRuleSetEditor enclosing) {
		editor = enclosing;
	}

	/**
	 * Order is dispose, save preferences, then clear the field, so the save runs while
	 * myOutputFrame is still set.
	 */
	public void windowClosing(WindowEvent e)
	{
		editor.myOutputFrame.dispose();
		editor.saveOutputFramePreferences();
		editor.myOutputFrame = null;
	}
}
