/*
 * Contract for a source of service-proxy events. Listeners register through selection criteria,
 * are removed directly, and are notified with event codes and a description-proxy event.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformServiceEvent;

import java.util.Vector;

public interface AhaServiceProxyEventGenerator
{
	public void addAhaServiceProxyEventListener(AhaListenerSelectCriteria nl);

	public void removeAhaServiceProxyEventListener(AhaServiceProxyEventListener nl);

	public void notifyAhaServiceProxyEventListeners(AblePlatformServiceEvent ao, int[] events, AhaDescProxyEvent aNE);

        /**
          * Detach all listeners
          *
          */
        public void detachListeners();

        public Vector getAllListeners();
	
}
