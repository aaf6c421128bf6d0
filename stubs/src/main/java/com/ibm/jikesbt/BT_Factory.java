// Stand-in for the jikesbt bytecode library: decides which classes belong to the program being built.
package com.ibm.jikesbt;

import java.io.Serializable;

public class BT_Factory implements Serializable {
	static final long serialVersionUID = 1L;

	/** Whether detail about reading classes is printed; this stand-in prints none. */
	public static boolean wantDetailForJbtUser = true;

	private final boolean projectByDefault;

	public BT_Factory(boolean projectByDefault) {
		this.projectByDefault = projectByDefault;
	}

	public boolean isProjectClass(String className, Object loadedFrom) {
		return projectByDefault;
	}
}
