package com.ibm.able;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A convenience implementation of FileFilter that
 * filters out all files except for directories and
 * those sharing extensions.
 */
class AbleFileFilter extends FileFilter {

String[] myFilterExtensions = null;
String myDescription = null;
int myCount = 0;

AbleFileFilter(String extension) {
	// The argument is the extension to match, and the description shows it as a pattern.
	this("*." + extension, extension);
} 

AbleFileFilter(String description, String extension) {
	super();
	myFilterExtensions = new String[1];
	// Extensions are stored lower-case to match getSuffix, so matching ignores case: "Data.XML"
	// passes an "xml" filter.
	myFilterExtensions[0] = new String(extension.toLowerCase());
	myDescription = description;
	myCount = myFilterExtensions.length;
}

// may not be able to handle nulls
AbleFileFilter(String description, String [] extensions) {
	super();
	myDescription = description;
	myFilterExtensions = new String [extensions.length];
	for (int i = 0; i < extensions.length; i++)
		myFilterExtensions[i] = new String( extensions[i].toLowerCase());
	myCount = myFilterExtensions.length;
}

/** Applies the filter for selecting only certain types of files.
 */
public boolean accept(File f) {
	// Directories always pass, so the chooser can still navigate into them.
	boolean result = f.isDirectory();

	if (!result) {
		String extension = getSuffix(f);
		if (extension != null) {
			for (int i = 0; i < myCount; i++) {
				result = extension.equals(myFilterExtensions[i]);
				if (result == true) return result;
			}
			result = false;
		}
	}
	return result;
}

/** Returns the descrioption of the filter.
 */
public String getDescription() {
	return myDescription;
}

/** Gets the extension of a file.
 */
private String getSuffix(File f) {
	String path = f.getPath();
	String ext = null;

	int i = path.lastIndexOf('.');
	 
	// There is no suffix when the dot is first or last: ".x" and "a." give null and are rejected,
	// while "report.TXT" gives "txt".
	if (i > 0 &&  i < path.length() - 1)
		ext = path.substring(i + 1).toLowerCase();
	return ext;
}

} // *** end of AbleFileFilter.
