package com.ibm.able.beans.filter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes clicks on the threshold dialog's row list to the dialog, which loads the picked row.
 */
class AbleThresholdDialogClosure7 extends MouseAdapter {

	private final AbleThresholdDialog dialog;

	AbleThresholdDialogClosure7(AbleThresholdDialog dialog) {
		this.dialog = dialog;
	}

	public void mouseClicked(MouseEvent e) {
		dialog.TableList_mouseClicked(e);
	}
}
