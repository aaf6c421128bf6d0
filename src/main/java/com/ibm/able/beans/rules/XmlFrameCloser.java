package com.ibm.able.beans.rules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * XmlFrameCloser disposes of the editor's XML output frame when it is closed
 * and saves its preferences.
 */
class XmlFrameCloser extends WindowAdapter {
	private final AbleRuleSetEditor editor;

	XmlFrameCloser(AbleRuleSetEditor enclosing) {
		editor = enclosing;
	}

	/**
	 * Order is dispose, save preferences, then clear the field, so the save runs while myXmlFrame
	 * is still set.
	 */
	public void windowClosing(WindowEvent e)
	{
		editor.myXmlFrame.dispose();
		editor.saveXmlFramePreferences();
		editor.myXmlFrame = null;
	}
}
