package com.ibm.able.editor;

import javax.swing.JPanel;

/**
 * A tab of the inspector options dialog for the settings of a custom view. The class is named
 * in the bean's BeanInfo among the custom inspector panels and needs a public no-argument
 * constructor. The tab's title is the panel's name.
 */
public abstract class AbleInspectorPanel extends JPanel {
	/**
	 * Gives the panel the custom view whose settings it shows.
	 */
	public abstract void setPanel(JPanel customView);

	/**
	 * Applies the settings shown to the custom view; called when the dialog is closed with OK.
	 */
	public abstract void apply();
}
