// Stand-in for the agent-services API (javax.agent / org.jagent): a locator holding an rmi://host:port/name address.
package org.jagent.service.util;

import javax.agent.Locator;

import org.jagent.util.SimpleJasBean;
import org.jagent.util.URIUtility;

public class RMILocator extends SimpleJasBean implements Locator {
	private String type = "rmi";
	private String address;

	public RMILocator(String host, int port, String name) {
		address = URIUtility.buildURI("rmi", host, port, name);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
