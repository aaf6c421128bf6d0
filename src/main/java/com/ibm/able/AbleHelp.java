package com.ibm.able;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * The help system support class.
 */
public class AbleHelp {

public static String helpFilesPath = "reference/com/ibm/able/";

/**
 * Display help in the launched browser given the
 * pathAndFileName of the helpfile <P>
 */
public static void displayHelp(Object source, String pathAndFileName) {
	URL url = null;

	try {
		url = new URL ("file", null, "///" + Able.ProductDirectory + helpFilesPath + pathAndFileName);
	}
	catch (MalformedURLException x) {
		JOptionPane.showMessageDialog(null, 
			x.toString(), 
			" Error: displayHelp() ",
			JOptionPane.ERROR_MESSAGE);
		return;
	}

	displayHelpURL(source, url);  

} // end of displayHelp()

/**
 * Display help in the launched browser given the
 * URL of the helpfile <P>
 */
public static void displayHelpURL(Object source, URL urlName) {

		// A null URL is ignored with no message.
		if (urlName != null) {
			try {
				openBrowser(urlName);
			}
			catch (AbleException x) {
				JOptionPane.showMessageDialog(null, 
					x.toString(), 
					" Error: displayHelp() ",
					JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
} // end of displayHelpURL()

// Open a web browser and direct it to the given URL.
public static void openBrowser(URL url) throws AbleException {

	// getting os name
	String osname = System.getProperty("os.name").toUpperCase();
	// convert url to string
	String urlStr = url.toExternalForm();

	try {
        //
        // For Microsoft Windows users, let the system open the URL.
        //
       if (osname.startsWith("WIN")) {
          // On Windows only the URL is passed to Able.run, leaving the choice of browser to the
          // system.
          Able.run(urlStr);
       }

       //
       // For OS/2 Netscape users, just launch netscape with the URL.
       //
       else if (osname.equals("OS/2")) {
          Able.run("netscape " + urlStr);
       }

       //
       // For AIX and Linux Netscape users, 
       // try to add the URL to an already running Netscape instance.
       //
       else if (osname.equals("AIX") || osname.equals("UNIX") || osname.equals("LINUX")) {

          try {
             // Only an exception from this call makes the code launch a new netscape.
             Able.run("netscape -remote openURL(" + urlStr + ")");
          } catch (Exception ex) {
             // maybe we didn't find a netscape to use, launch a new one 
             Able.run("netscape " + urlStr);
          }

       }
       else {  // unknown or unsupported OS
			Object arr[] = { osname };
			// Any other os.name, compared upper-cased, ends here with EX_HELP_NOT_SUPPORTED.
			throw new AbleException (AbleGui.NlsMsg("EX_HELP_NOT_SUPPORTED", arr));
			}
     }

	// Error couldn't start browser
   catch (AbleException x) {
		// The exception is rethrown as is, so the unsupported-OS message is not rewrapped as
		// EX_CANNOT_OPEN_BROWSER by the next catch.
		throw x;
	} catch (Exception x) {
		Object arr[] = { osname, x.getLocalizedMessage() };
		throw new AbleException (AbleGui.NlsMsg("EX_CANNOT_OPEN_BROWSER", arr ));
	}

} // openBrowser()

} // *** end of  AbleHelp.
