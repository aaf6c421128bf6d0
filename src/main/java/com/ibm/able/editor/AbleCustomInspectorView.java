package com.ibm.able.editor;

/**
 * A view of a bean shown by the inspector in place of its text and charts. The class is named
 * in the bean's BeanInfo among the custom inspectors; it must be a JPanel with a public
 * constructor taking the bean (Object).
 */
public interface AbleCustomInspectorView {
	/**
	 * Returns the view's settings, saved as the custom view data of the inspector's context.
	 */
	public Object getContext();

	/**
	 * Restores the view's settings from a saved inspector context.
	 */
	public void setContext(AbleInspectorContext context);
}
