/*
 * Lets callers register, remove and list listeners for platform service events, and each of these
 * operations can fail with AbleException.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleException;

import java.util.Vector;

public interface AblePlatformServiceEventGenerator {

	public void addAblePlatformServiceEventListener (AblePlatformServiceEventListener listener) throws AbleException;
	public void removeAblePlatformServiceEventListener (AblePlatformServiceEventListener listener) throws AbleException;

	public Vector getAblePlatformServiceEventListeners() throws AbleException;

}
