package com.ibm.able;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Used to store ABLE-specific messages and properties for the GUI.
 *
 * This class is implemented as a wrapper,
 * where the implementation really is in 'AbleMessageBundleGui'.
 */
public class AbleGui {

private static String lclC = "com.ibm.able.AbleGui";


/**
 * Not instantiable; all members are static.
 */
private AbleGui() {
}



/**
 * A work variable for immediate new values for 'NlsMsgs'.
 */
private static ListResourceBundle wrkNlsMsgs;

static ListResourceBundle NlsMsgs;

/**
 * Initialize the message bundle.
 */
static {
	String fullPath = null;

		String language = new String(Locale.getDefault().getLanguage());
		String country = new String(Locale.getDefault().getCountry());

		// Japanese only class is extracted via reduced string 
		if (language.equals("ja")) {
			language = "Ja";
			fullPath = language + "_" + country;
		} else {
			fullPath = language + "_" + country;
		}

	try {
		// getBundle uses the default locale. Whatever bundle it finds must be an
		// AbleMessageBundleGui, or the cast throws ClassCastException during class initialization.
		wrkNlsMsgs = (AbleMessageBundleGui) ResourceBundle.getBundle("com.ibm.able.AbleMessageBundleGui");
	} catch (MissingResourceException e) {
		Able.TraceLog.exception(Able.TRC_LOW, lclC, "STATIC", e);
		Able.MessageLog.exception(Able.MSG_ERROR, lclC, "STATIC", e);
	}
	// When the bundle is missing, NlsMsgs stays null; NlsMsg then catches the resulting exception
	// and returns its fallback text.
	NlsMsgs = wrkNlsMsgs;
} // static initializer for AbleGui.

/**
 * Return a message (from the message bundle)
 * for the given key.
 * @param key the key identifying the message to return.
 */
public static String NlsMsg(String key) {
	String message = null;
	try {
		// Any failure, whether a missing key or a null bundle, gives "ABLE: Unknown message number
		// <key>." instead of an exception.
		message = NlsMsgs.getString(key);
	} catch (Exception e) {
		message = new String("ABLE: Unknown message number <" + key + ">.");
	}
	return message;
}

/**
 * Return a message (from the message bundle) for
 * the given key and perform the substitutions for
 * the insertion points with the values indicated
 * in the array.
 *
 * @param key the message key.
 * @param values an array of objects to insert in the message.
 * @see #NlsMsg(String key)
 * @see MessageFormat#format(java.lang.String, java.lang.Object[])
 */
public static String NlsMsg(String key, Object[] values) {
	String message = null;
	try {
		// Formatting errors fall into the same catch, so a bad pattern or bad values also read as
		// an unknown message number.
		message = MessageFormat.format(NlsMsgs.getString(key), values);
	} catch (Exception e) {
		message = new String("ABLE: Unknown message number <" + key + ">.");
	}
	return message;
}

} // *** end of AbleGui.
