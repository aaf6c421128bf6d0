// Stand-in for the bean scripting framework: the engine of one scripting language.
package com.ibm.bsf;

public interface BSFEngine {
	/** Runs script; source names it in error messages, lineNo is its first line. */
	void exec(String source, int lineNo, int columnNo, Object script) throws BSFException;
}
