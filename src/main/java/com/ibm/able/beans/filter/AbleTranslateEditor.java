package com.ibm.able.beans.filter;

import com.ibm.able.AbleException;

import javax.swing.UIManager;

/**
 * Opens a translate filter editor frame and exposes the filter edited there.
 */
public class AbleTranslateEditor {
	boolean packFrame = false;
	AbleTranslateEditorFrame frame = null;
	AbleFilter filter = null;

	/**
	 Creates the translate filter editor with a new filter holding a translate template
 	*/
	public AbleTranslateEditor() throws AbleException {
		super();
		filter = new AbleFilter();
		filter.addTemplateRec(new AbleTranslateTemplate());
		frame = new AbleTranslateEditorFrame(filter);

		if (packFrame) {
			frame.pack();
		} else {
			frame.validate();
		}
		frame.setVisible(true);
	}
	/**
	 Creates the translate filter editor for the given filter
	 */
		public AbleTranslateEditor(AbleFilter filter) throws AbleException {
			super();
			// this.filter gets a fresh empty filter, while the frame is built on the argument, so
			// getFilter reflects the argument's edits.
			this.filter = new AbleFilter();
			frame = new AbleTranslateEditorFrame(filter);

			if (packFrame) {
				frame.pack();
			} else {
				frame.validate();
			}
			frame.setVisible(true);

	}
	/**
	 * Main method
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e) {}


		try {
			new AbleTranslateEditor();
		} catch(AbleException e) {}
	}

	/**
	 * @return the filter edited in the frame
	 */
	public AbleFilter getFilter() {
		// Read from the frame, not the filter field.
		return frame.getFilter();
	}

	private static String Copyright(){
			return "(C) Copyright Acme Labs 1999, 2005.";
		}
	}
