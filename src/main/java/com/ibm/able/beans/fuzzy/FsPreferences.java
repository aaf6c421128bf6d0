/*
 * Keeps the rule editor's display settings (working directory, and the colours, fonts, window
 * positions and sizes of several panels) and saves them in a properties file. Each setting lives
 * in its own field, starts from a built-in default, and is turned to and from comma-separated text
 * by a small set of private converters. The constructor picks the file path and calls
 * readPropertiesFile, which parses each known key through a String setter; when the file can't be
 * loaded, the current values are written out as a new file. writePropertiesFile always copies the
 * fields into myProperties before saving, so the file follows the fields and not what was last
 * loaded.
 */
package com.ibm.able.beans.fuzzy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Class FsPreferences keeps track of the fuzzy rule editor preferences
 * and stores them in a properties file.
 */

class FsPreferences
{
    /**
     * Full path of the preferences file, fixed once by the constructor; empty only until then, and
     * every read or write goes to this path.
     */
    private String myPropertiesFile = "";
    /**
     * Properties mirror of the file. It is null only before the first read, and each
     * readPropertiesFile call replaces it. Keys loaded from the file that no setter knows stay in
     * it and are saved back, because writing only overwrites the known keys.
     */
    Properties myProperties = null;

	/**
	 * Defaults to the user.home system property as read when the instance is built. The string is
	 * stored as given, with no check that the directory exists.
	 */
	private String myWorkingDirectory = System.getProperty("user.home");
	public String getWorkingDirectory() {
		return myWorkingDirectory;
	}
	/**
	 * The cvt methods give the text stored in the file under the matching key; for the working
	 * directory no conversion is needed, so it returns the field itself.
	 */
	public String cvtWorkingDirectory() {
            return myWorkingDirectory;
	}
	/**
	 * Like every setter here it stores the reference without a null check; a null value is only
	 * noticed later, when writing converts or stores it and throws inside writePropertiesFile's
	 * catch.
	 */
	public void setWorkingDirectory(String input) {
            myWorkingDirectory = input;
	}

	/**
	 * Each setting below follows one pattern: a private field with its default, a getter for the
	 * object, a cvt method for the file text, a setter taking the object, and a setter taking file
	 * text that parses it and throws on malformed text.
	 */
	private Color myRuleEditorPanelBackground = Color.white;
	public Color getRuleEditorPanelBackground() {
		return myRuleEditorPanelBackground;
	}
	public String cvtRuleEditorPanelBackground() {
            return colorToString(myRuleEditorPanelBackground);
	}
	public void setRuleEditorPanelBackground(Color input) {
            myRuleEditorPanelBackground = input;
	}
	/**
	 * Parses "r,g,b" through colorFromString, so "0,0,255" gives pure blue and "0,0" throws
	 * because a third token is missing.
	 */
	public void setRuleEditorPanelBackground(String input) {
            myRuleEditorPanelBackground = colorFromString(input);
	}

	private Color myRuleEditorPanelForeground = Color.black;
	public Color getRuleEditorPanelForeground() {
		return myRuleEditorPanelForeground;
	}
	public String cvtRuleEditorPanelForeground() {
            return colorToString(myRuleEditorPanelForeground);
	}
	public void setRuleEditorPanelForeground(Color input) {
            myRuleEditorPanelForeground = input;
	}
	public void setRuleEditorPanelForeground(String input) {
            myRuleEditorPanelForeground = colorFromString(input);
	}

	/**
	 * Saved through fontToString as "monospaced,Plain,12" for this default.
	 */
	private Font myRuleEditorPanelFont = new Font("monospaced", Font.PLAIN, 12);
	public Font getRuleEditorPanelFont() {
		return myRuleEditorPanelFont;
	}
	public String cvtRuleEditorPanelFont() {
            return fontToString(myRuleEditorPanelFont);
	}
	public void setRuleEditorPanelFont(Font input) {
            myRuleEditorPanelFont = input;
	}
	public void setRuleEditorPanelFont(String input) {
            myRuleEditorPanelFont = fontFromString(input);
	}

	/**
	 * The getter returns the stored Point itself, so a caller that changes its x or y changes the
	 * preference without any setter being called.
	 */
	private Point myRuleEditorPanelLocation = new Point(35,30);
	public Point getRuleEditorPanelLocation() {
		return myRuleEditorPanelLocation;
	}
	public String cvtRuleEditorPanelLocation() {
            return pointToString(myRuleEditorPanelLocation);
	}
	public void setRuleEditorPanelLocation(Point input) {
            myRuleEditorPanelLocation = input;
	}
	/**
	 * Parses "x,y" through pointFromString; no range is applied, so off-screen or negative
	 * positions are kept as given.
	 */
	public void setRuleEditorPanelLocation(String input) {
            myRuleEditorPanelLocation = pointFromString(input);
	}

	/**
	 * Size values read from text go through dimFromString, which raises any side under 50 to 100.
	 */
	private Dimension myRuleEditorPanelSize = new Dimension(600,750);
	public Dimension getRuleEditorPanelSize() {
		return myRuleEditorPanelSize;
	}
	public String cvtRuleEditorPanelSize() {
            return dimToString(myRuleEditorPanelSize);
	}
	public void setRuleEditorPanelSize(Dimension input) {
            myRuleEditorPanelSize = input;
	}
	/**
	 * For example "600,40" becomes a 600 by 100 size, while "600,750" is kept unchanged.
	 */
	public void setRuleEditorPanelSize(String input) {
            myRuleEditorPanelSize = dimFromString(input);
	}

	private Color myRuleEditorTitleBackground = Color.white;
	public Color getRuleEditorTitleBackground() {
		return myRuleEditorTitleBackground;
	}
	public String cvtRuleEditorTitleBackground() {
            return colorToString(myRuleEditorTitleBackground);
	}
	public void setRuleEditorTitleBackground(Color input) {
            myRuleEditorTitleBackground = input;
	}
	public void setRuleEditorTitleBackground(String input) {
            myRuleEditorTitleBackground = colorFromString(input);
	}

	/**
	 * The title foreground defaults to blue, while the panel foregrounds below default to black.
	 */
	private Color myRuleEditorTitleForeground = Color.blue;
	public Color getRuleEditorTitleForeground() {
		return myRuleEditorTitleForeground;
	}
	public String cvtRuleEditorTitleForeground() {
            return colorToString(myRuleEditorTitleForeground);
	}
	public void setRuleEditorTitleForeground(Color input) {
            myRuleEditorTitleForeground = input;
	}
	public void setRuleEditorTitleForeground(String input) {
            myRuleEditorTitleForeground = colorFromString(input);
	}

	private Font myRuleEditorTitleFont = new Font("Dialog", Font.BOLD, 12);
	public Font getRuleEditorTitleFont() {
		return myRuleEditorTitleFont;
	}
	public String cvtRuleEditorTitleFont() {
            return fontToString(myRuleEditorTitleFont);
	}
	public void setRuleEditorTitleFont(Font input) {
            myRuleEditorTitleFont = input;
	}
	public void setRuleEditorTitleFont(String input) {
            myRuleEditorTitleFont = fontFromString(input);
	}

	private Color myRuleEditorExceptionPanelBackground = Color.white;
	public Color getRuleEditorExceptionPanelBackground() {
		return myRuleEditorExceptionPanelBackground;
	}
	public String cvtRuleEditorExceptionPanelBackground() {
            return colorToString(myRuleEditorExceptionPanelBackground);
	}
	public void setRuleEditorExceptionPanelBackground(Color input) {
            myRuleEditorExceptionPanelBackground = input;
	}
	public void setRuleEditorExceptionPanelBackground(String input) {
            myRuleEditorExceptionPanelBackground = colorFromString(input);
	}

	private Color myRuleEditorExceptionPanelForeground = Color.black;
	public Color getRuleEditorExceptionPanelForeground() {
		return myRuleEditorExceptionPanelForeground;
	}
	public String cvtRuleEditorExceptionPanelForeground() {
            return colorToString(myRuleEditorExceptionPanelForeground);
	}
	public void setRuleEditorExceptionPanelForeground(Color input) {
            myRuleEditorExceptionPanelForeground = input;
	}
	public void setRuleEditorExceptionPanelForeground(String input) {
            myRuleEditorExceptionPanelForeground = colorFromString(input);
	}

	/**
	 * Default is the same monospaced 12 point plain font used by the main panel.
	 */
	private Font myRuleEditorExceptionPanelFont = new Font("monospaced", Font.PLAIN, 12);
	public Font getRuleEditorExceptionPanelFont() {
		return myRuleEditorExceptionPanelFont;
	}
	public String cvtRuleEditorExceptionPanelFont() {
            return fontToString(myRuleEditorExceptionPanelFont);
	}
	public void setRuleEditorExceptionPanelFont(Font input) {
            myRuleEditorExceptionPanelFont = input;
	}
	public void setRuleEditorExceptionPanelFont(String input) {
            myRuleEditorExceptionPanelFont = fontFromString(input);
	}

	/**
	 * This default location and the size below are also the defaults of the set viewer and XML
	 * panels, so those windows open at the same place until moved.
	 */
	private Point myRuleEditorExceptionPanelLocation = new Point(70,75);
	public Point getRuleEditorExceptionPanelLocation() {
		return myRuleEditorExceptionPanelLocation;
	}
	public String cvtRuleEditorExceptionPanelLocation() {
            return pointToString(myRuleEditorExceptionPanelLocation);
	}
	public void setRuleEditorExceptionPanelLocation(Point input) {
            myRuleEditorExceptionPanelLocation = input;
	}
	public void setRuleEditorExceptionPanelLocation(String input) {
            myRuleEditorExceptionPanelLocation = pointFromString(input);
	}

	private Dimension myRuleEditorExceptionPanelSize = new Dimension(550,180);
	public Dimension getRuleEditorExceptionPanelSize() {
		return myRuleEditorExceptionPanelSize;
	}
	public String cvtRuleEditorExceptionPanelSize() {
            return dimToString(myRuleEditorExceptionPanelSize);
	}
	public void setRuleEditorExceptionPanelSize(Dimension input) {
            myRuleEditorExceptionPanelSize = input;
	}
	public void setRuleEditorExceptionPanelSize(String input) {
            myRuleEditorExceptionPanelSize = dimFromString(input);
	}

	/**
	 * The help panel stores colours, location and size but has no font setting, so no help-panel
	 * font key is read or written.
	 */
	private Color myRuleEditorHelpPanelBackground = Color.white;
	public Color getRuleEditorHelpPanelBackground() {
		return myRuleEditorHelpPanelBackground;
	}
	public String cvtRuleEditorHelpPanelBackground() {
            return colorToString(myRuleEditorHelpPanelBackground);
	}
	public void setRuleEditorHelpPanelBackground(Color input) {
            myRuleEditorHelpPanelBackground = input;
	}
	public void setRuleEditorHelpPanelBackground(String input) {
            myRuleEditorHelpPanelBackground = colorFromString(input);
	}

	private Color myRuleEditorHelpPanelForeground = Color.black;
	public Color getRuleEditorHelpPanelForeground() {
		return myRuleEditorHelpPanelForeground;
	}
	public String cvtRuleEditorHelpPanelForeground() {
            return colorToString(myRuleEditorHelpPanelForeground);
	}
	public void setRuleEditorHelpPanelForeground(Color input) {
            myRuleEditorHelpPanelForeground = input;
	}
	public void setRuleEditorHelpPanelForeground(String input) {
            myRuleEditorHelpPanelForeground = colorFromString(input);
	}


	/**
	 * Help panel defaults to 50,50 with the 470 by 450 size below.
	 */
	private Point myRuleEditorHelpPanelLocation = new Point(50,50);
	public Point getRuleEditorHelpPanelLocation() {
		return myRuleEditorHelpPanelLocation;
	}
	public String cvtRuleEditorHelpPanelLocation() {
            return pointToString(myRuleEditorHelpPanelLocation);
	}
	public void setRuleEditorHelpPanelLocation(Point input) {
            myRuleEditorHelpPanelLocation = input;
	}
	public void setRuleEditorHelpPanelLocation(String input) {
            myRuleEditorHelpPanelLocation = pointFromString(input);
	}

	private Dimension myRuleEditorHelpPanelSize = new Dimension(470,450);
	public Dimension getRuleEditorHelpPanelSize() {
		return myRuleEditorHelpPanelSize;
	}
	public String cvtRuleEditorHelpPanelSize() {
            return dimToString(myRuleEditorHelpPanelSize);
	}
	public void setRuleEditorHelpPanelSize(Dimension input) {
            myRuleEditorHelpPanelSize = input;
	}
	public void setRuleEditorHelpPanelSize(String input) {
            myRuleEditorHelpPanelSize = dimFromString(input);
	}

	private Color myRuleEditorOutputPanelBackground = Color.white;
	public Color getRuleEditorOutputPanelBackground() {
		return myRuleEditorOutputPanelBackground;
	}
	public String cvtRuleEditorOutputPanelBackground() {
            return colorToString(myRuleEditorOutputPanelBackground);
	}
	public void setRuleEditorOutputPanelBackground(Color input) {
            myRuleEditorOutputPanelBackground = input;
	}
	public void setRuleEditorOutputPanelBackground(String input) {
            myRuleEditorOutputPanelBackground = colorFromString(input);
	}

	private Color myRuleEditorOutputPanelForeground = Color.black;
	public Color getRuleEditorOutputPanelForeground() {
		return myRuleEditorOutputPanelForeground;
	}
	public String cvtRuleEditorOutputPanelForeground() {
            return colorToString(myRuleEditorOutputPanelForeground);
	}
	public void setRuleEditorOutputPanelForeground(Color input) {
            myRuleEditorOutputPanelForeground = input;
	}
	public void setRuleEditorOutputPanelForeground(String input) {
            myRuleEditorOutputPanelForeground = colorFromString(input);
	}

	private Font myRuleEditorOutputPanelFont = new Font("monospaced", Font.PLAIN, 12);
	public Font getRuleEditorOutputPanelFont() {
		return myRuleEditorOutputPanelFont;
	}
	public String cvtRuleEditorOutputPanelFont() {
            return fontToString(myRuleEditorOutputPanelFont);
	}
	public void setRuleEditorOutputPanelFont(Font input) {
            myRuleEditorOutputPanelFont = input;
	}
	public void setRuleEditorOutputPanelFont(String input) {
            myRuleEditorOutputPanelFont = fontFromString(input);
	}

	/**
	 * The output panel opens lower on screen than the others by default, at 90,275.
	 */
	private Point myRuleEditorOutputPanelLocation = new Point(90,275);
	public Point getRuleEditorOutputPanelLocation() {
		return myRuleEditorOutputPanelLocation;
	}
	public String cvtRuleEditorOutputPanelLocation() {
            return pointToString(myRuleEditorOutputPanelLocation);
	}
	public void setRuleEditorOutputPanelLocation(Point input) {
            myRuleEditorOutputPanelLocation = input;
	}
	public void setRuleEditorOutputPanelLocation(String input) {
            myRuleEditorOutputPanelLocation = pointFromString(input);
	}

	private Dimension myRuleEditorOutputPanelSize = new Dimension(530,280);
	public Dimension getRuleEditorOutputPanelSize() {
		return myRuleEditorOutputPanelSize;
	}
	public String cvtRuleEditorOutputPanelSize() {
            return dimToString(myRuleEditorOutputPanelSize);
	}
	public void setRuleEditorOutputPanelSize(Dimension input) {
            myRuleEditorOutputPanelSize = input;
	}
	public void setRuleEditorOutputPanelSize(String input) {
            myRuleEditorOutputPanelSize = dimFromString(input);
	}

	/**
	 * The set viewer panel keeps only a location and a size; it has no colour or font settings.
	 */
	private Point myRuleEditorSetViewerPanelLocation = new Point(70,75);
	public Point getRuleEditorSetViewerPanelLocation() {
		return myRuleEditorSetViewerPanelLocation;
	}
	public String cvtRuleEditorSetViewerPanelLocation() {
            return pointToString(myRuleEditorSetViewerPanelLocation);
	}
	public void setRuleEditorSetViewerPanelLocation(Point input) {
            myRuleEditorSetViewerPanelLocation = input;
	}
	public void setRuleEditorSetViewerPanelLocation(String input) {
            myRuleEditorSetViewerPanelLocation = pointFromString(input);
	}

	private Dimension myRuleEditorSetViewerPanelSize = new Dimension(550,180);
	public Dimension getRuleEditorSetViewerPanelSize() {
		return myRuleEditorSetViewerPanelSize;
	}
	public String cvtRuleEditorSetViewerPanelSize() {
            return dimToString(myRuleEditorSetViewerPanelSize);
	}
	public void setRuleEditorSetViewerPanelSize(Dimension input) {
            myRuleEditorSetViewerPanelSize = input;
	}
	public void setRuleEditorSetViewerPanelSize(String input) {
            myRuleEditorSetViewerPanelSize = dimFromString(input);
	}

	/**
	 * The XML panel has the full set of colour, font, location and size settings, each stored
	 * under its own key.
	 */
	private Color myRuleEditorXmlPanelBackground = Color.white;
	public Color getRuleEditorXmlPanelBackground() {
		return myRuleEditorXmlPanelBackground;
	}
	public String cvtRuleEditorXmlPanelBackground() {
            return colorToString(myRuleEditorXmlPanelBackground);
	}
	public void setRuleEditorXmlPanelBackground(Color input) {
            myRuleEditorXmlPanelBackground = input;
	}
	public void setRuleEditorXmlPanelBackground(String input) {
            myRuleEditorXmlPanelBackground = colorFromString(input);
	}

	private Color myRuleEditorXmlPanelForeground = Color.black;
	public Color getRuleEditorXmlPanelForeground() {
		return myRuleEditorXmlPanelForeground;
	}
	public String cvtRuleEditorXmlPanelForeground() {
            return colorToString(myRuleEditorXmlPanelForeground);
	}
	public void setRuleEditorXmlPanelForeground(Color input) {
            myRuleEditorXmlPanelForeground = input;
	}
	public void setRuleEditorXmlPanelForeground(String input) {
            myRuleEditorXmlPanelForeground = colorFromString(input);
	}

	private Font myRuleEditorXmlPanelFont = new Font("monospaced", Font.PLAIN, 12);
	public Font getRuleEditorXmlPanelFont() {
		return myRuleEditorXmlPanelFont;
	}
	public String cvtRuleEditorXmlPanelFont() {
            return fontToString(myRuleEditorXmlPanelFont);
	}
	public void setRuleEditorXmlPanelFont(Font input) {
            myRuleEditorXmlPanelFont = input;
	}
	public void setRuleEditorXmlPanelFont(String input) {
            myRuleEditorXmlPanelFont = fontFromString(input);
	}

	private Point myRuleEditorXmlPanelLocation = new Point(70,75);
	public Point getRuleEditorXmlPanelLocation() {
		return myRuleEditorXmlPanelLocation;
	}
	public String cvtRuleEditorXmlPanelLocation() {
            return pointToString(myRuleEditorXmlPanelLocation);
	}
	public void setRuleEditorXmlPanelLocation(Point input) {
            myRuleEditorXmlPanelLocation = input;
	}
	public void setRuleEditorXmlPanelLocation(String input) {
            myRuleEditorXmlPanelLocation = pointFromString(input);
	}

	private Dimension myRuleEditorXmlPanelSize = new Dimension(550,180);
	public Dimension getRuleEditorXmlPanelSize() {
		return myRuleEditorXmlPanelSize;
	}
	public String cvtRuleEditorXmlPanelSize() {
            return dimToString(myRuleEditorXmlPanelSize);
	}
	public void setRuleEditorXmlPanelSize(Dimension input) {
            myRuleEditorXmlPanelSize = input;
	}
	public void setRuleEditorXmlPanelSize(String input) {
            myRuleEditorXmlPanelSize = dimFromString(input);
	}

    /**
     * Constructor of the Preferences class. It determines the preferences
     * file name (from "able.prefdir" or the user's home directory)
     * and reads the preferences from it.
	 */
    FsPreferences() {
        // The empty default means an unset able.prefdir takes the home-directory branch below.
        String prefDir = System.getProperty("able.prefdir", "");
        String home = System.getProperty("user.home");
        // The trimmed value is only used for this test; a non-blank value is used untrimmed in the
        // path, and a value of only spaces counts as unset.
        if (prefDir.trim().length() == 0) {
            // With user.home "/home/u" and "/" as File.separator the path becomes
            // "/home/u/fuzzy.preferences".
            myPropertiesFile = home + File.separator + "fuzzy.preferences";
        } else {
            myPropertiesFile = prefDir + File.separator + "fuzzy.preferences";
        }
        // Fields already hold their initializer defaults here, so any key missing from the file
        // keeps its default after the read.
        readPropertiesFile();
    }

    /**
     * Read the preferences values from the preferences file into myProperties
     * and the preference variables; if that fails, write a file with the defaults.
     */
    void readPropertiesFile() {
        // A fresh Properties object is created on every call, dropping entries from any earlier
        // read.
        myProperties = new Properties();
        try {
            // Only failures opening or parsing the file reach the catch below, for example when
            // the file does not exist yet on first run.
            myProperties.load(new BufferedInputStream(new FileInputStream(myPropertiesFile)));
            // This call catches its own exceptions, so a malformed value does not reach the catch
            // below and does not cause the file to be rewritten.
            movePropertiesToPreferenceVariables(myProperties);
        } catch (Exception e) {
            debugTrace("Warning -- could not load preferences from <" + myPropertiesFile + "> "+ 
                "\n because of exception: " + e + 
                "\nCreating preference file with defaults.");
            // Writes the values the fields hold now: the defaults on first run, or whatever
            // earlier setters stored if this method is called again later.
            movePreferenceVariablesToProperties(myProperties);
            writePropertiesFile();
        }
    }

    /**
     * Write the preferences value from myProperties to the file.
     */
    void writePropertiesFile() {
        // Lets a write work even before any read has created the Properties object.
        if (null == myProperties) {
            myProperties = new Properties();
        }
        try {
            // Copying the fields in first means the saved file reflects the current settings
            // rather than the values last loaded.
            movePreferenceVariablesToProperties(myProperties);
            // The first argument becomes the comment line at the top of the file. Any failure to
            // open or write the file is only reported below; the fields and myProperties keep
            // their values.
            myProperties.save(new FileOutputStream(myPropertiesFile), "IBM ABLE Preferences File for Fuzzy");
        } catch (Exception ex) {
            ex.printStackTrace();
            debugTrace("Error -- could not save preferences to <"+myPropertiesFile+"> "+ 
                "\n because of exception: "+ex);
        }
    }

    /**
     * Copies the listed settings from another instance into this one and then saves them. The
     * objects are taken by reference, so both instances share the same Color, Font, Point and
     * Dimension objects afterwards.
     */
    void updatePreferenceVariablesAndWritePropertiesFile(FsPreferences prefs) {
		setWorkingDirectory(prefs.getWorkingDirectory());
		setRuleEditorPanelBackground(prefs.getRuleEditorPanelBackground());
		setRuleEditorPanelForeground(prefs.getRuleEditorPanelForeground());
		setRuleEditorPanelFont(prefs.getRuleEditorPanelFont());
		setRuleEditorPanelLocation(prefs.getRuleEditorPanelLocation());
		setRuleEditorPanelSize(prefs.getRuleEditorPanelSize());
		setRuleEditorTitleBackground(prefs.getRuleEditorTitleBackground());
		setRuleEditorTitleForeground(prefs.getRuleEditorTitleForeground());
		setRuleEditorTitleFont(prefs.getRuleEditorTitleFont());
		setRuleEditorExceptionPanelBackground(prefs.getRuleEditorExceptionPanelBackground());
		setRuleEditorExceptionPanelForeground(prefs.getRuleEditorExceptionPanelForeground());
		setRuleEditorExceptionPanelFont(prefs.getRuleEditorExceptionPanelFont());
		setRuleEditorExceptionPanelLocation(prefs.getRuleEditorExceptionPanelLocation());
		setRuleEditorExceptionPanelSize(prefs.getRuleEditorExceptionPanelSize());
		setRuleEditorHelpPanelBackground(prefs.getRuleEditorHelpPanelBackground());
		setRuleEditorHelpPanelForeground(prefs.getRuleEditorHelpPanelForeground());
		setRuleEditorHelpPanelLocation(prefs.getRuleEditorHelpPanelLocation());
		setRuleEditorHelpPanelSize(prefs.getRuleEditorHelpPanelSize());
		setRuleEditorOutputPanelBackground(prefs.getRuleEditorOutputPanelBackground());
		setRuleEditorOutputPanelForeground(prefs.getRuleEditorOutputPanelForeground());
		setRuleEditorOutputPanelFont(prefs.getRuleEditorOutputPanelFont());
		setRuleEditorOutputPanelLocation(prefs.getRuleEditorOutputPanelLocation());
		setRuleEditorOutputPanelSize(prefs.getRuleEditorOutputPanelSize());
		setRuleEditorSetViewerPanelLocation(prefs.getRuleEditorSetViewerPanelLocation());
		setRuleEditorSetViewerPanelSize(prefs.getRuleEditorSetViewerPanelSize());
		setRuleEditorXmlPanelLocation(prefs.getRuleEditorXmlPanelLocation());
		setRuleEditorXmlPanelSize(prefs.getRuleEditorXmlPanelSize());

		// The save runs after the copy so the file holds the newly set values; failures are
		// reported by writePropertiesFile and not passed to the caller.
		writePropertiesFile();
    }

    /**
     * Copy preferences from a Properties object to the corresponding built-in variables.
     */ 
    private void movePropertiesToPreferenceVariables(Properties props) {
        String value;
        try {
	    // Each key is read and applied only when present, so keys absent from the file leave the
	    // matching field at its current value.
	    value = props.getProperty("WorkingDirectory");
            if (value != null) { setWorkingDirectory(value); }
	    value = props.getProperty("RuleEditorPanelBackground");
            if (value != null) { setRuleEditorPanelBackground(value); }
	    value = props.getProperty("RuleEditorPanelForeground");
            if (value != null) { setRuleEditorPanelForeground(value); }
	    value = props.getProperty("RuleEditorPanelFont");
            // A font value must have a name, a style word and a size, for example
            // "Dialog,Bold,12", or the parse throws.
            if (value != null) { setRuleEditorPanelFont(value); }
	    value = props.getProperty("RuleEditorPanelLocation");
            if (value != null) { setRuleEditorPanelLocation(value); }
	    value = props.getProperty("RuleEditorPanelSize");
            if (value != null) { setRuleEditorPanelSize(value); }
	    value = props.getProperty("RuleEditorTitleBackground");
            if (value != null) { setRuleEditorTitleBackground(value); }
	    value = props.getProperty("RuleEditorTitleForeground");
            if (value != null) { setRuleEditorTitleForeground(value); }
	    value = props.getProperty("RuleEditorTitleFont");
            if (value != null) { setRuleEditorTitleFont(value); }
	    value = props.getProperty("RuleEditorExceptionPanelBackground");
            if (value != null) { setRuleEditorExceptionPanelBackground(value); }
	    value = props.getProperty("RuleEditorExceptionPanelForeground");
            if (value != null) { setRuleEditorExceptionPanelForeground(value); }
	    value = props.getProperty("RuleEditorExceptionPanelFont");
            if (value != null) { setRuleEditorExceptionPanelFont(value); }
	    value = props.getProperty("RuleEditorExceptionPanelLocation");
            if (value != null) { setRuleEditorExceptionPanelLocation(value); }
	    value = props.getProperty("RuleEditorExceptionPanelSize");
            if (value != null) { setRuleEditorExceptionPanelSize(value); }
	    value = props.getProperty("RuleEditorHelpPanelBackground");
            if (value != null) { setRuleEditorHelpPanelBackground(value); }
	    value = props.getProperty("RuleEditorHelpPanelForeground");
            if (value != null) { setRuleEditorHelpPanelForeground(value); }
	    value = props.getProperty("RuleEditorHelpPanelLocation");
            if (value != null) { setRuleEditorHelpPanelLocation(value); }
	    value = props.getProperty("RuleEditorHelpPanelSize");
            if (value != null) { setRuleEditorHelpPanelSize(value); }
	    value = props.getProperty("RuleEditorOutputPanelBackground");
            if (value != null) { setRuleEditorOutputPanelBackground(value); }
	    value = props.getProperty("RuleEditorOutputPanelForeground");
            if (value != null) { setRuleEditorOutputPanelForeground(value); }
	    value = props.getProperty("RuleEditorOutputPanelFont");
            if (value != null) { setRuleEditorOutputPanelFont(value); }
	    value = props.getProperty("RuleEditorOutputPanelLocation");
            if (value != null) { setRuleEditorOutputPanelLocation(value); }
	    value = props.getProperty("RuleEditorOutputPanelSize");
            if (value != null) { setRuleEditorOutputPanelSize(value); }
	    value = props.getProperty("RuleEditorSetViewerPanelLocation");
            if (value != null) { setRuleEditorSetViewerPanelLocation(value); }
	    value = props.getProperty("RuleEditorSetViewerPanelSize");
            if (value != null) { setRuleEditorSetViewerPanelSize(value); }
	    value = props.getProperty("RuleEditorXmlPanelLocation");
            if (value != null) { setRuleEditorXmlPanelLocation(value); }
	    value = props.getProperty("RuleEditorXmlPanelSize");
            if (value != null) { setRuleEditorXmlPanelSize(value); }
		} catch(Exception e) {
                    e.printStackTrace();
                    debugTrace("Cannot load preferences. Exception is " + e);
            }
    }

    /**
	 * Copy preferences from the preference variables to a Properties object.
	 */
    private void movePreferenceVariablesToProperties(Properties props) {
			// Key names here must match those read in movePropertiesToPreferenceVariables;
			// renaming a key on one side only would make that setting reset to its default on the
			// next start.
			props.put("WorkingDirectory", cvtWorkingDirectory());
			props.put("RuleEditorPanelBackground", cvtRuleEditorPanelBackground());
			props.put("RuleEditorPanelForeground", cvtRuleEditorPanelForeground());
			props.put("RuleEditorPanelFont", cvtRuleEditorPanelFont());
			props.put("RuleEditorPanelLocation", cvtRuleEditorPanelLocation());
			props.put("RuleEditorPanelSize", cvtRuleEditorPanelSize());
			props.put("RuleEditorTitleBackground", cvtRuleEditorTitleBackground());
			props.put("RuleEditorTitleForeground", cvtRuleEditorTitleForeground());
			props.put("RuleEditorTitleFont", cvtRuleEditorTitleFont());
			props.put("RuleEditorExceptionPanelBackground", cvtRuleEditorExceptionPanelBackground());
			props.put("RuleEditorExceptionPanelForeground", cvtRuleEditorExceptionPanelForeground());
			props.put("RuleEditorExceptionPanelFont", cvtRuleEditorExceptionPanelFont());
			props.put("RuleEditorExceptionPanelLocation", cvtRuleEditorExceptionPanelLocation());
			props.put("RuleEditorExceptionPanelSize", cvtRuleEditorExceptionPanelSize());
			props.put("RuleEditorHelpPanelBackground", cvtRuleEditorHelpPanelBackground());
			props.put("RuleEditorHelpPanelForeground", cvtRuleEditorHelpPanelForeground());
			props.put("RuleEditorHelpPanelLocation", cvtRuleEditorHelpPanelLocation());
			props.put("RuleEditorHelpPanelSize", cvtRuleEditorHelpPanelSize());
			props.put("RuleEditorOutputPanelBackground", cvtRuleEditorOutputPanelBackground());
			props.put("RuleEditorOutputPanelForeground", cvtRuleEditorOutputPanelForeground());
			props.put("RuleEditorOutputPanelFont", cvtRuleEditorOutputPanelFont());
			props.put("RuleEditorOutputPanelLocation", cvtRuleEditorOutputPanelLocation());
			props.put("RuleEditorOutputPanelSize", cvtRuleEditorOutputPanelSize());
			props.put("RuleEditorSetViewerPanelLocation", cvtRuleEditorSetViewerPanelLocation());
			props.put("RuleEditorSetViewerPanelSize", cvtRuleEditorSetViewerPanelSize());
			props.put("RuleEditorXmlPanelLocation", cvtRuleEditorXmlPanelLocation());
			props.put("RuleEditorXmlPanelSize", cvtRuleEditorXmlPanelSize());
    }

	/**
	 * Writes the red, green and blue components as decimals and drops alpha, so Color.white
	 * becomes "255,255,255".
	 */
	private String colorToString(Color someColor) {
            return String.valueOf(someColor.getRed()) + "," +
			  String.valueOf(someColor.getGreen()) + "," +
			  String.valueOf(someColor.getBlue());
	}

	private Color colorFromString(String someColor) {
        // Needs at least three comma-separated tokens or nextToken throws NoSuchElementException;
        // tokens after the third are ignored, and runs of commas count as one separator.
        StringTokenizer t = new StringTokenizer(someColor,",");
        String token1 = t.nextToken();
        String token2 = t.nextToken();
        String token3 = t.nextToken();
        // Tokens are not trimmed, so "255, 0, 0" throws NumberFormatException on " 0".
        int intR = Integer.parseInt(token1);
        int intG = Integer.parseInt(token2);
        int intB = Integer.parseInt(token3);
        // Each component outside 0 to 255 is replaced by 100 on its own, so "300,-1,20" gives the
        // colour 100,100,20.
        if (intR < 0 || intR > 255) { intR = 100; }
        if (intG < 0 || intG > 255) { intG = 100; }
        if (intB < 0 || intB > 255) { intB = 100; }
        return new Color(intR,intG,intB);
	}

	/**
	 * Writes width then height, for example "600,750" for the main panel default.
	 */
	private String dimToString(Dimension someDimension) {
		return String.valueOf(someDimension.width) + "," +
			  String.valueOf(someDimension.height);
	}

	private Dimension dimFromString(String someDimension) {
        // Needs at least two tokens; any further tokens are ignored.
        StringTokenizer t = new StringTokenizer(someDimension,",");
        String token1 = t.nextToken();
        String token2 = t.nextToken();
        int intWidth = Integer.parseInt(token1);
        int intHeight = Integer.parseInt(token2);
        // The limit is 50 but the replacement is 100, so "49,49" becomes 100 by 100 while "50,50"
        // is kept.
        if (intWidth < 50) { intWidth = 100; }
        if (intHeight < 50) { intHeight = 100; }
        return new Dimension(intWidth,intHeight);
    }

	private String fontToString(Font someFont) {
            // Font style values combine PLAIN (0), BOLD (1) and ITALIC (2), so BOLD + ITALIC is 3;
            // the four checks cover those four values and anything else stays "Plain".
            int style = someFont.getStyle();
            String styleS = "Plain";
            if (style == Font.PLAIN) { styleS = "Plain"; }
            if (style == Font.BOLD) { styleS = "Bold"; }
            if (style == (Font.BOLD + Font.ITALIC)) { styleS = "BoldItalic"; }
            if (style == (Font.ITALIC)) { styleS = "Italic"; }
		// The name comes from getName, so a font name containing a comma would split into extra
		// tokens and not read back as the same font.
		return String.valueOf(someFont.getName()) + "," +
			  styleS + "," +
			  String.valueOf(someFont.getSize());
	}

	private Font fontFromString(String someFont) {
        // Needs three tokens: name, style word and size; a missing one throws
        // NoSuchElementException.
        StringTokenizer t = new StringTokenizer(someFont,",");
        String token1 = t.nextToken();
        String token2 = t.nextToken();
        String token3 = t.nextToken();
        String fontName = token1;
        int fontStyle = Font.PLAIN;
		// Style words are matched without regard to case, so "bold" gives BOLD; a word not listed
		// leaves the style PLAIN.
		if (token2.equalsIgnoreCase("Plain")) { fontStyle = Font.PLAIN; }
		if (token2.equalsIgnoreCase("Bold")) { fontStyle = Font.BOLD; }
		if (token2.equalsIgnoreCase("BoldItalic")) { fontStyle = Font.BOLD + Font.ITALIC; }
		if (token2.equalsIgnoreCase("Italic")) { fontStyle = Font.ITALIC; }
		// The size is parsed as an integer, so a fractional size such as "12.5" throws
		// NumberFormatException.
		int fontSize = Integer.parseInt(token3);
        return new Font(fontName, fontStyle, fontSize);
	}

	private String pointToString(Point somePoint) {
		return String.valueOf(somePoint.x) + "," +
			  String.valueOf(somePoint.y);
	}

	/**
	 * Needs two tokens, x then y; unlike dimFromString there is no lower limit, so "-20,-5" is
	 * kept as given.
	 */
	private Point pointFromString(String someDimension) {
        StringTokenizer t = new StringTokenizer(someDimension,",");
        String token1 = t.nextToken();
        String token2 = t.nextToken();
        int intX = Integer.parseInt(token1);
        int intY = Integer.parseInt(token2);
        return new Point(intX,intY);
    }

    /**
     * Puts out a debug message.
     */
    protected void debugTrace(String x) {
        // Prints to standard output with a "++" prefix and the runtime class name, so a subclass
        // shows its own name. Any exception is swallowed so that tracing never interrupts the
        // caller.
        try {
            System.out.println("++" + getClass().getName() + ": " + x);
        } catch (Exception e) {
        }
    }	

    /**
     * Static, so it returns the fixed notice string without needing an instance.
     */
    public static String Copyright() {
        return  "(C) Copyright Sam Placeholder, 1998. All rights reserved. ";
    }

}
