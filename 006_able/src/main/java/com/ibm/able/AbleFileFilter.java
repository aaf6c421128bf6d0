/*
 * Filters a file chooser's list to show directories and any file whose suffix after the last dot
 * matches one of the stored extensions, ignoring case; the description is the label the chooser
 * shows.
 */
package com.ibm.able;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Allows selection of files by extension in the JFileChooser.
 * The constructor accepts either a single extension String
 * or an array of extension Strings.
 */
class AbleFileFilter extends FileFilter 
{
	Vector myFilters = new Vector ();
	String myDescription = null;
///////////////////////////////////////////////////////////////////////////////

	AbleFileFilter (String description) {
		this (description, "*");
	}

///////////////////////////////////////////////////////////////////////////////

	AbleFileFilter (String description, String extensionString) {
		
		myFilters.addElement (extensionString.toLowerCase());
		myDescription = description;
	}

///////////////////////////////////////////////////////////////////////////////

	AbleFileFilter (String description, String[] extensionStrings) {
		
		myDescription = description;
		// Every entry is lowercased, so the array and each entry must be non-null, or a
		// NullPointerException is thrown.
		for (int i = 0; i < extensionStrings.length; i++) {
			myFilters.addElement (extensionStrings[i].toLowerCase());
		}
	}

///////////////////////////////////////////////////////////////////////////////

	public boolean accept (File f) {

	      boolean result = false;
	      if (f.isDirectory ())
	         result = true;

	      if (!result) {
			  String extension = getSuffix (f);
			  if (extension != null) {
				   // Both sides are lowercase, so "Report.TXT" gives "txt" and matches a filter
				   // built from "TXT".
				   result = myFilters.contains (extension.toLowerCase ());
			  }
			  else
				   result = false;
 		  }
	      return result;
		}

///////////////////////////////////////////////////////////////////////////////

	public String getDescription () {
		return myDescription;
	}

	private String getSuffix (File f) {
		
		String s = f.getPath(), suffix = null;

		int i = s.lastIndexOf ('.');

		// A leading dot (".profile") or a trailing dot gives null, which accept rejects. The whole
		// path is searched, so "a.b/readme" gives the suffix "b/readme".
		if (i > 0 && i < s.length() - 1) {
   			suffix = s.substring (i + 1).toLowerCase ();
		}
		
		return suffix;
	}
}
