package com.ibm.able.platform;

import com.ibm.ui.framework.UserTaskManager;

import java.io.Serializable;

/**
 * Provide a mechanism for remote DataBean objects to pass UTM to the server
 */
public interface AbleRemotePanelDataBean extends Serializable {
	/**
	 * Implementations are serialized to the server, so the UserTaskManager passed in travels with
	 * the bean only if the implementation keeps it in a serializable field.
	 */
	public void setUTM(UserTaskManager utm);
}
