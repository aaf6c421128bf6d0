// Stand-in for the bean scripting framework's utilities: reading script text.
package com.ibm.bsf.util;

import java.io.IOException;
import java.io.Reader;

public class IOUtils {
	/** All characters up to the end of the reader, which is left open. */
	public static String getStringFromReader(Reader reader) throws IOException {
		StringBuffer text = new StringBuffer();
		char[] buf = new char[4096];
		int n;
		while ((n = reader.read(buf)) >= 0) {
			text.append(buf, 0, n);
		}
		return text.toString();
	}
}
