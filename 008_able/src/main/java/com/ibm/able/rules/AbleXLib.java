/*
 * Prints a message to standard output only when its condition holds.
 */
package com.ibm.able.rules;

public class AbleXLib {
	private AbleXLib() {
	    // prevent instances
	}
	
	protected void ifSay(boolean condition, String message) {
		if (condition) {
			System.out.println(message);
		}
	}
}
