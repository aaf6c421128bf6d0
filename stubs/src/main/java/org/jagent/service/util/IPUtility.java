// Stand-in for the agent-services API (javax.agent / org.jagent): this host's name and free ports.
package org.jagent.service.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;

public class IPUtility {
	public static String getLocalHost() throws UnknownHostException {
		return InetAddress.getLocalHost().getHostName();
	}

	public static int getOpenPort() throws IOException {
		ServerSocket socket = new ServerSocket(0);
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}
}
