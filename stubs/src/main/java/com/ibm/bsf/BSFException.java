// Stand-in for the bean scripting framework: a failed script or an unknown scripting language.
package com.ibm.bsf;

public class BSFException extends Exception {
	static final long serialVersionUID = 1L;

	public BSFException(String message, Throwable cause) {
		super(message, cause);
	}
}
