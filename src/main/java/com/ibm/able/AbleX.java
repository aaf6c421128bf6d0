/*
 * Loads the message bundle once, when the class initializes, and serves strings by key, returning
 * a fixed fallback text whenever a lookup fails.
 */
package com.ibm.able;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AbleX
{
    private AbleX() {};
    private static String lclC = "com.ibm.able.AbleX";

    private static ListResourceBundle wrkNlsMsgs;

    static {
        // needs to be language_CountryResourceName
        //
        String msgBndlLang =
            Locale.getDefault().getLanguage().equals("ja")
            ? "Ja_" + Locale.getDefault().getCountry()
            : Locale.getDefault().getLanguage() + "_" +
              Locale.getDefault().getCountry();
        try {
            wrkNlsMsgs = (AbleMessageBundleX)
                    ResourceBundle.getBundle(
                    "com.ibm.able.AbleMessageBundleX");
        }
        catch (MissingResourceException e) {
            Able.TraceLog.exception(Able.TRC_LOW,
                    lclC, "STATIC", e);
            Able.MessageLog.exception(Able.MSG_ERROR,
                    lclC, "STATIC", e);
        }
        // Assigned even when the lookup failed, which leaves it null; every NlsMsg call then lands
        // in its catch and returns the fallback.
        NlsMsgs = wrkNlsMsgs;

    }

    /**
     * Declared after the static block but without an initializer, so the value set there is not
     * overwritten.
     */
    static ListResourceBundle NlsMsgs;

    public static String NlsMsg(String key)
    {
        try {
            return NlsMsgs.getString(key);
        }
        catch (Exception e) {
            return new String("ABLE: Unknown message number <" +
                    key + ">.");
        }
    }

    /**
     * Formats the looked-up pattern with the given arguments, e.g. pattern "{0} loaded" with {"a"}
     * gives "a loaded"; an unknown key gives "ABLE: Unknown message number <key>.".
     */
    public static String NlsMsg(String key, Object params[])
    {
        try {
            String mf = NlsMsgs.getString(key);
            return MessageFormat.format(mf, params);
        }
        catch (Exception e) {
            return new String("ABLE: Unknown message number <" +
                    key + ">.");
        }
    }
}
