// Stand-in for the agent-services API (javax.agent / org.jagent): builds service addresses.
package org.jagent.util;

public class URIUtility {
	public static String buildURI(String scheme, String host, int port, String path) {
		return scheme + "://" + host + ":" + port + "/" + path;
	}
}
