package com.ibm.able.editor;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * AbleViewObjectWindowListener,
 * this class is used to track when the various customizers are
 * closed so that their entry in the ablestudio window list can be removed.
 */
class AbleViewObjectWindowListener extends WindowAdapter {

	private final AbleViewObject owner;

	AbleViewObjectWindowListener(AbleViewObject owner) {
		this.owner = owner;
	}
	/**
	 * The order is: close the customizer, drop its window-list entry, then clear the flag, so the
	 * list and the flag stay in step.
	 */
	public void windowClosing(WindowEvent e) {
		owner.closeCustomizer();
		//Now remove the window that was removed from the list
		owner.myAbleEditorFrame.removeFromWindowList(owner.myCustomizer);
		owner.isInFrameWindowList = false;
	}
	public void windowDeactivated(WindowEvent e) {
		// May have been closed via the windowclose on title bar, if so, remove
		// from Window List
		if (owner.myCustomizer != null) {
			// myCustomizer must be a Window, or this cast throws.
			Window _chkWindow = (Window) owner.myCustomizer;
			// Only a customizer that is no longer visible is removed. Deactivating a visible one
			// leaves the list unchanged.
			if (!_chkWindow.isVisible()) {
				owner.myAbleEditorFrame.removeFromWindowList(owner.myCustomizer);
				owner.isInFrameWindowList = false;
			}
		}
	}
}
