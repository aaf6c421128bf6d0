package com.ibm.able;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Utilities for displaying HTML Help files for ABLE classes.
 */
public class AbleHelp {
/**
 * The trailing slash matters: without it, resolving against Able.HomeUrl would replace the last
 * path segment instead of appending to it.
 */
public static String helpFilesPath = "docs/com/ibm/able/" ; 

	/**
	* Displays an HTML file inside the user's default web browser.  
	* The file must be relative to <code>helpFilesPath</code> under
	* <code>Able.HomeUrl</code>.
	* 
	* @param 		obj			The calling object.
	* @param 		fName			The html file to display.
	* 
	*/
	public static void displayHelp (Object obj, String fName) {
		
		URL helpDocument ;
		try {
			// Resolved relative to Able.HomeUrl. A base of "file:/x/" and "a.html" gives
			// "file:/x/docs/com/ibm/able/a.html".
			helpDocument = new  URL (Able.HomeUrl, helpFilesPath + fName );
		}
		catch (MalformedURLException e) {
			JOptionPane.showMessageDialog (null, e.toString(), " Error: displayHelp() " ,
				JOptionPane.ERROR_MESSAGE);
			return;
		}
		displayHelpURL (obj, helpDocument);
	}

	/**
	* Displays the HTML file at the given URL inside of the user's default 
	* web browser.  This URL may be any URL, local or remote, on the
	* network.
	* 
	* @param 		obj			The calling object ( null is ok)
	* @param 		helpDocument	URL to an html document to be displayed.
	* 
	*/
	public static void displayHelpURL(Object obj , URL helpDocument)
	{
		if (helpDocument != null) {
			openBrowser(helpDocument);
		}
	}

	/**
	* Runs the command line built by joining the given strings with spaces.
	* 
	* @param 		cmdList	the parts of the command line.
	* @param 		status  true = wait for the command to finish and return its error output.
	* @return		the trimmed error output, an error message, or an empty string.
	* 
	*/
	protected static String executeCommand (String  [] cmdList, boolean status ) {
		String  ret ="";
		Process  p = null;
		Runtime r=Runtime.getRuntime ();
		byte  [] buffer = new   byte  [1024];
		String  cmd=""; 

		// This simply creates a command line in the format 
		// required by the exec method
		int i ;
		for ( i = 0; i < cmdList.length; i++ ) {
			// Runtime.exec(String) splits the line on whitespace, so an argument containing spaces
			// becomes several arguments. The leading space is ignored.
			cmd = cmd + " " + cmdList [i];
		}
 
		try   {   
			p=r.exec (cmd);  
		}  
		catch   (IOException err)   {   
			ret = new String ("Can not Execute "  + cmd) ;
			return   (ret);   
		}   
  
		int exitValue = -100;
		if ( status ) {
			try   {   
				// Only when status is true does this wait and read error output. Otherwise the
				// result is empty unless exec itself fails.
				exitValue = p.waitFor();
			}   
			catch   (InterruptedException err)   {   
				ret = new String ("The Execution Interrupted") ;
				return   (ret); 
		}   
	    InputStream is= p.getErrorStream ();
	    try   {   
			// At most 1024 bytes are read in one call. The unused buffer bytes decode to NUL
			// characters, which trim removes because they fall at or below U+0020.
			is.read (buffer);  
			ret = new String (buffer);
		}
		catch   (IOException err)   {  }   
  
		}
		// Callers treat any non-empty result as failure.
		return   (ret.trim());   
  
 } 

	/**
	* Displays the HTML file at the given URL inside of the user's default 
	* web browser.  This URL may be any URL, local or remote, on the
	* network.
	* 
	* @param 		urlToDisplay		URL to the html file to display.
	* 
	*/
	public static   void  openBrowser   (URL urlToDisplay )
	{  
		// Matching is on the uppercased os.name; Windows versions other than 95 and 98 take the cmd
		// branch, and any other unmatched value reaches the final branch.
		String OS = System.getProperty("os.name").toUpperCase();
		String args = urlToDisplay.toExternalForm();  
		String  netscapeString="netscape"; 
		String netscapeRemString="-remote"; 
		String netscapeRemArg ="openURL(" + args + ")";
		String  ret = "";  
  
		if (  (OS.equals("AIX") ) || (OS.equals("UNIX")) || (OS.equals("LINUX")))  {  
				// First asks an already running browser to open the URL and waits for the answer.
				// Any error output is taken to mean none was reachable, and a new browser is then
				// started without waiting.
				ret = executeCommand(new String [] {netscapeString, netscapeRemString, netscapeRemArg}, true);
				if (ret.length () > 0) {  // Either browser not open or an error
				    ret = executeCommand (new String [] {netscapeString, args}, false);
	                if (ret.length () > 0) {  
					   System.out.println ("Cannot start Netscape browser...."); 
					}
			 }  
		}  
		else if (OS.equals("WINDOWS 95") || OS.equals("WINDOWS 98"))  {  
		   // The whole line is one string that exec splits on spaces, so the URL must contain
		   // none. The escaping encodes them.
		   ret = executeCommand (new String [] {"command.com /c start " + escapeForCommandLine (args, false)}, false); 
		   if ( ret.length () > 0 )  
			   System.out.println ("Cannot start the default Win 95 browser....");   
		}  
		else if (OS.startsWith("WINDOWS"))  {   
		   // cmd gets caret escaping for its special characters; the command.com line above does
		   // not.
		   ret = executeCommand (new String [] {"cmd /C start " + escapeForCommandLine (args, true)}, false);
		   if ( ret.length () > 0 )  
			   System.out.println ("Cannot start the default Win NT browser....");  
		}  
		else if (OS.equals("OS/2"))  {   
	 	// Call netscape, which must be in PATH 
			ret = executeCommand (new String [] {netscapeString, args}, false);
	  	if ( ret.length () > 0 )  
			 System.out.println ("Cannot start the Netscape browser");  
		 
		}  
		else {
			System.out.println ("HELP is not supported for " + OS);  
		}
		
	}  

	/**
	* Prepares a URL string for use on a command interpreter line.
	* Characters that may not appear unencoded in a URL are percent-encoded;
	* the remaining interpreter control characters are escaped with a caret
	* when <code>carets</code> is true.
	*/
	private static String escapeForCommandLine (String url, boolean carets) {
		StringBuffer sb = new StringBuffer ();
		for (int i = 0; i < url.length (); i++) {
			char c = url.charAt (i);
			// Examples: a space becomes "%20", and a tab becomes "%09" because toHexString gives
			// "9", padded to two digits.
			if (c <= ' ' || c == 127 || "\"<>|^`{}\\".indexOf (c) >= 0) {
				String h = Integer.toHexString (c).toUpperCase ();
				sb.append ('%');
				if (h.length () < 2)
					sb.append ('0');
				sb.append (h);
			}
			else if (carets && "&()%!".indexOf (c) >= 0) {
				// For example, "a&b" becomes "a^&b" so cmd does not read & as a command separator.
				// An existing "%20" becomes "^%20".
				sb.append ('^').append (c);
			}
			else {
				sb.append (c);
			}
		}
		return sb.toString ();
	}

}
