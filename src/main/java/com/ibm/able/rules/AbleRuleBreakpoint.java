package com.ibm.able.rules;

import java.io.Serializable;

/**
 * A breakpoint set on a rule. At debug level 1 the inference engines stop before firing a rule
 * whose breakpoint is enabled.
 *
 * @see AbleRule#setBreakpoint(AbleRuleBreakpoint)
 */
public class AbleRuleBreakpoint implements Serializable {

	/**
	 * Serialized breakpoints are read back only while this value stays the same.
	 */
	static final long serialVersionUID = 2005010100000000001L;

	/**
	 * A new breakpoint starts enabled. Disabling it keeps it attached to its rule.
	 */
	protected boolean myEnabled = true;

	/**
	 * Creates an enabled breakpoint.
	 */
	public AbleRuleBreakpoint() {
	}

	/**
	 * Enables or disables this breakpoint without removing it from its rule.
	 */
	public void setEnabled(boolean enabled) {
		myEnabled = enabled;
	}

	/**
	 * Returns true when the engines should stop at this breakpoint.
	 */
	public boolean isEnabled() {
		return myEnabled;
	}
}
