package com.ibm.able.conversation;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose names end in "." and the given extension, for example "xml" accepts
 * "Chat3.xml". Used by {@link AbleConversationPolicyHandlerFactory} to list its repository.
 */
class FilterByExtension implements FileFilter {
	private String suffix = null;

	FilterByExtension(String extension) {
		suffix = "." + extension;
	}

	public boolean accept(File file) {
		// The match is case-sensitive, so "Chat3.XML" is rejected; directories whose names end in
		// the suffix also pass.
		return file.getName().endsWith(suffix);
	}
}
