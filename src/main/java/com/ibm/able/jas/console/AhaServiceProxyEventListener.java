/*
 * Callback that receives service-proxy event codes along with the platform event.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformServiceEvent;

public interface AhaServiceProxyEventListener
{
	public void handleAhaServiceProxyEvent(int[] events, AblePlatformServiceEvent ao);
}
