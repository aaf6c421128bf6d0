package com.ibm.able.beans.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ExceptionFrameCloser3 disposes of the editor's exception frame when it is closed
 * and saves its preferences.
 */
class ExceptionFrameCloser3 extends WindowAdapter {
	private final AbleRuleSetEditor editor;

	ExceptionFrameCloser3(AbleRuleSetEditor enclosing) {
		editor = enclosing;
	}

	/**
	 * Order is dispose, save preferences, then clear the field, so the save runs while
	 * myExcpnFrame is still set.
	 */
	public void windowClosing(WindowEvent e)
	{
		editor.myExcpnFrame.dispose();
		editor.saveExceptionFramePreferences();
		editor.myExcpnFrame = null;
	}
}
