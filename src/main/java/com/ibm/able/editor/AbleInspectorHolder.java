package com.ibm.able.editor;

/**
 * Implemented by whatever owns an inspector (its window or a wrapper),
 * so the inspector can have its owner closed.
 */
public interface AbleInspectorHolder {
	/**
	 * Lets the inspector close whatever holds it, a window or a wrapper, through one call.
	 */
	public void dispose();
}
