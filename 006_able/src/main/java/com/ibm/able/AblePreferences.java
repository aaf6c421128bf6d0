/*
 * Holds a fixed set of editor, window and environment settings in typed fields, loads them from a
 * key=value preferences file when constructed, and writes them back on request. Reading runs file
 * → Properties → movePropertiesToPreferenceVariables → String setters, which parse text into
 * Color, Font, Point, Dimension or Integer values. Writing runs fields → cvt methods or getters →
 * movePreferenceVariablesToProperties → Properties → file. Field initializers run before the
 * constructor body, so every field already holds its default when the file is read, and any key
 * missing from the file keeps that default. The read list, the write list and the copy list in
 * updatePreferenceVariablesAndWritePropertiesFile name the same 39 settings in the same order, so
 * a new persisted setting has to be added to all three.
 */
package com.ibm.able;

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

import javax.swing.UIManager;

/**
 * Each persisted setting is kept in up to four members: a typed field with its default, a getter,
 * a String setter that parses stored text (next to a typed setter), and a cvt method that formats
 * the field as text for the file.
 */
public class AblePreferences {
	static final long serialVersionUID = 1999100100000000001L;
	/**
	 * Full path of the preferences file; the constructor sets it before the first read, and every
	 * later read and write uses it.
	 */
	private String myPropertiesFile = "";
	/**
	 * Null until readPropertiesFile runs. After a load it still holds any keys from the file that
	 * this class does not know, and writePropertiesFile reuses this same instance, so those keys
	 * are saved again next to the known ones. A second call to readPropertiesFile replaces it with
	 * a fresh instance.
	 */
	Properties myProperties = null;

/**
  * Set up preferences
  */
public AblePreferences() {
	// default the properties file to Directory = user home dir or able.prefdir (if defined)
	// and the file name, able.preferences
	String prefDir = System.getProperty("able.prefdir", "");
	String home = System.getProperty("user.home");
	// Only blank or unset able.prefdir falls back to the home directory. For example, with
	// user.home "/home/u" and able.prefdir unset the path is "/home/u/able.preferences"; with
	// able.prefdir "/opt/prefs" it is "/opt/prefs/able.preferences". The trim is used only for the
	// test, so a prefDir with surrounding spaces goes into the path with those spaces.
	if (prefDir.trim().length() == 0) {
		myPropertiesFile = home + File.separator + "able.preferences";
	} else {
		myPropertiesFile = prefDir + File.separator + "able.preferences";
	}

	// read the properties file.
	// 	If one not found, create it.
	readPropertiesFile();
}

/**
  * Read the preferences file -- 
  * if one not found, it is created.
  */
public void readPropertiesFile() {
	// A new Properties on each read, so keys from an earlier load on this instance are dropped
	// before the file is parsed again.
	myProperties = new Properties();
	try {
		// A missing or unreadable file, or a load error, jumps to the catch block below with the
		// fields still at their current values.
		myProperties.load(new BufferedInputStream(new FileInputStream(myPropertiesFile)));
		// The keys found are applied through the String setters. Parse errors in those setters are
		// caught inside movePropertiesToPreferenceVariables, so a malformed value never reaches
		// the catch below and never causes the file to be regenerated.
		movePropertiesToPreferenceVariables(myProperties);
	} catch(Exception e) {
		// This path fills the empty Properties from the fields, which still hold their defaults,
		// and writes them, so the first run creates the file. If the directory cannot be written,
		// writePropertiesFile only logs the failure and the object keeps working with its
		// defaults.
		debugTrace("Warning -- could not load preferences from <"+myPropertiesFile+"> "+
					"\n because of exception: "+e+"\nCreating preference file with defaults.");

		// set the defaults (because no file)
		movePreferenceVariablesToProperties(myProperties);

		// Write properties file
		writePropertiesFile();
	}
}

/**
  * Write the preferences file.
  */
public void writePropertiesFile() {
	// Allows a write even when no read has happened on this instance, in which case only the known
	// keys are saved.
	if (myProperties == null)
		myProperties = new Properties();
	try {
		// Write properties file
		movePreferenceVariablesToProperties(myProperties);
		// All known keys are refreshed from the fields just before saving, so the file records the
		// current in-memory values rather than what was loaded. The fields are turned into text
		// before the stream is opened, so an exception while converting leaves the existing file
		// as it was.
		myProperties.save(new FileOutputStream(myPropertiesFile),"Examplesoft ABLE Preferences File");
	} catch(Exception e) {
		// Failures are printed and logged but not rethrown, so callers get no sign that the file
		// was not written.
		e.printStackTrace();
		debugTrace("Error -- could not save preferences to <"+myPropertiesFile+"> "+
					"\n because of exception: "+e);
	}
}

/**
  * Update the preferences file based on new input
  */
public void updatePreferenceVariablesAndWritePropertiesFile(AblePreferences prefs) {
	// Each setting is copied through its typed getter and typed setter, so no text parsing or
	// range clamping happens. The stored Color, Font, Point and Dimension objects are shared by
	// reference, so after the copy both instances point to the same Point and Dimension objects,
	// and a change made to one of those through a getter shows in both.
	setWorkingDirectory(prefs.getWorkingDirectory());
	setAbleJarFiles(prefs.getAbleJarFiles());
	setPlugInJarDirectory(prefs.getPlugInJarDirectory());
	setEditorPanelBackground(prefs.getEditorPanelBackground());
	setEditorPanelForeground(prefs.getEditorPanelForeground());
	setEditorPanelFont(prefs.getEditorPanelFont());
	setEditorPanelLocation(prefs.getEditorPanelLocation());
	setEditorPanelSize(prefs.getEditorPanelSize());
	// The getter unboxes the stored Integer to int and the int setter boxes it again, so a null
	// divider location in prefs would throw here.
	setEditorPanelDividerLocation(prefs.getEditorPanelDividerLocation());
	setEditorBeanPaletteLabels(prefs.getEditorBeanPaletteLabels());
	setAbleLookAndFeelClassName(prefs.getAbleLookAndFeelClassName());
	setTextEditor(prefs.getTextEditor());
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
	setRuleEditorXmlPanelLocation(prefs.getRuleEditorXmlPanelLocation());
	setRuleEditorXmlPanelSize(prefs.getRuleEditorXmlPanelSize());
	setCommPort(prefs.getCommPort());
    setInspectorPanelLocation(prefs.getInspectorPanelLocation());
    setInspectorPanelSize(prefs.getInspectorPanelSize());

	// The write comes after every copy, so the file receives the merged state in one save,
	// including unknown keys kept from this instance's own load.
	writePropertiesFile();
}

/***
 * Move the properties found to the preference variables 
 * -- if one is not found, substitute the default.
 */
private void movePropertiesToPreferenceVariables(Properties prop) {
	// Each key is applied only when present; a missing key leaves that field at its default or at
	// its last value.
	String str = "";
	// One try covers every key, so the first value that fails to parse stops all keys after it.
	// For example, an EditorPanelFont of "Courier,Bold" has two tokens, fontFromString throws at
	// the third nextToken, the six settings before it have already been set, and
	// EditorPanelLocation through InspectorPanelSize keep their defaults. The bad value stays in
	// the file until the next write replaces it.
	try {
		// Plain string settings are stored as read, with no check, so an empty value in the file
		// replaces the default with an empty string.
		if ((str = prop.getProperty("WorkingDirectory")) != null)				setWorkingDirectory(str);
		if ((str = prop.getProperty("AbleJarFiles")) != null)					setAbleJarFiles(str);
		if ((str = prop.getProperty("PlugInJarDirectory")) != null)				setPlugInJarDirectory(str);
		// Because str is typed String, these calls pick the String overloads, which parse and
		// range-check; the typed overloads are not used on this path.
		if ((str = prop.getProperty("EditorPanelBackground")) != null)			setEditorPanelBackground(str);
		if ((str = prop.getProperty("EditorPanelForeground")) != null)			setEditorPanelForeground(str);
		if ((str = prop.getProperty("EditorPanelFont")) != null)				setEditorPanelFont(str);
		if ((str = prop.getProperty("EditorPanelLocation")) != null)			setEditorPanelLocation(str);
		if ((str = prop.getProperty("EditorPanelSize")) != null)				setEditorPanelSize(str);
		// Parsed as a decimal integer; a value such as "200px" throws NumberFormatException and
		// stops the rest of the load as described above.
		if ((str = prop.getProperty("EditorPanelDividerLocation")) != null)		setEditorPanelDividerLocation(str);
		if ((str = prop.getProperty("EditorBeanPaletteLabels")) != null)		setEditorBeanPaletteLabels(str);
		if ((str = prop.getProperty("AbleLookAndFeelClassName")) != null)		setAbleLookAndFeelClassName(str);
		if ((str = prop.getProperty("TextEditor")) != null)						setTextEditor(str);
		if ((str = prop.getProperty("RuleEditorPanelBackground")) != null)		setRuleEditorPanelBackground(str);
		if ((str = prop.getProperty("RuleEditorPanelForeground")) != null)		setRuleEditorPanelForeground(str);
		if ((str = prop.getProperty("RuleEditorPanelFont")) != null)			setRuleEditorPanelFont(str);
		if ((str = prop.getProperty("RuleEditorPanelLocation")) != null)		setRuleEditorPanelLocation(str);
		if ((str = prop.getProperty("RuleEditorPanelSize")) != null)            setRuleEditorPanelSize(str);
		if ((str = prop.getProperty("RuleEditorTitleBackground")) != null)			setRuleEditorTitleBackground(str);
		if ((str = prop.getProperty("RuleEditorTitleForeground")) != null)			setRuleEditorTitleForeground(str);
		if ((str = prop.getProperty("RuleEditorTitleFont")) != null)				setRuleEditorTitleFont(str);
		if ((str = prop.getProperty("RuleEditorExceptionPanelBackground")) != null)		setRuleEditorExceptionPanelBackground(str);
		if ((str = prop.getProperty("RuleEditorExceptionPanelForeground")) != null)		setRuleEditorExceptionPanelForeground(str);
		if ((str = prop.getProperty("RuleEditorExceptionPanelFont")) != null)			setRuleEditorExceptionPanelFont(str);
		if ((str = prop.getProperty("RuleEditorExceptionPanelLocation")) != null)		setRuleEditorExceptionPanelLocation(str);
		if ((str = prop.getProperty("RuleEditorExceptionPanelSize")) != null)			setRuleEditorExceptionPanelSize(str);
		if ((str = prop.getProperty("RuleEditorHelpPanelBackground")) != null)			setRuleEditorHelpPanelBackground(str);
		if ((str = prop.getProperty("RuleEditorHelpPanelForeground")) != null)			setRuleEditorHelpPanelForeground(str);
		if ((str = prop.getProperty("RuleEditorHelpPanelLocation")) != null)			setRuleEditorHelpPanelLocation(str);
		if ((str = prop.getProperty("RuleEditorHelpPanelSize")) != null)				setRuleEditorHelpPanelSize(str);
		if ((str = prop.getProperty("RuleEditorOutputPanelBackground")) != null)		setRuleEditorOutputPanelBackground(str);
		if ((str = prop.getProperty("RuleEditorOutputPanelForeground")) != null)		setRuleEditorOutputPanelForeground(str);
		if ((str = prop.getProperty("RuleEditorOutputPanelFont")) != null)				setRuleEditorOutputPanelFont(str);
		if ((str = prop.getProperty("RuleEditorOutputPanelLocation")) != null)			setRuleEditorOutputPanelLocation(str);
		if ((str = prop.getProperty("RuleEditorOutputPanelSize")) != null)				setRuleEditorOutputPanelSize(str);
		if ((str = prop.getProperty("RuleEditorXmlPanelLocation")) != null)				setRuleEditorXmlPanelLocation(str);
		if ((str = prop.getProperty("RuleEditorXmlPanelSize")) != null)					setRuleEditorXmlPanelSize(str);
		if ((str = prop.getProperty("CommPort")) != null)									setCommPort(str);
		if ((str = prop.getProperty("InspectorPanelLocation")) != null)						setInspectorPanelLocation(str);
		if ((str = prop.getProperty("InspectorPanelSize")) != null)							setInspectorPanelSize(str);

	} catch (Exception e) {
		e.printStackTrace();
		// Reached only for parse failures; values applied before the failing key stay in place and
		// nothing is written back here.
		debugTrace("Cannot load preferences. Exception is "+e);
	}
}

/***
 * Move the preference variables to the properties (from default or last entry)
 */
private void movePreferenceVariablesToProperties(Properties prop) {
	// Properties is a Hashtable, so put throws NullPointerException for a null value. For example,
	// after setTextEditor(null) or setEditorPanelBackground((Color) null) this method throws, and
	// writePropertiesFile catches it before opening the file.
	prop.put("WorkingDirectory",				cvtWorkingDirectory());
	prop.put("AbleJarFiles",					cvtAbleJarFiles());
	prop.put("PlugInJarDirectory",				cvtPlugInJarDirectory());
	prop.put("EditorPanelBackground",			cvtEditorPanelBackground());
	prop.put("EditorPanelForeground",			cvtEditorPanelForeground());
	prop.put("EditorPanelFont",					cvtEditorPanelFont());
	prop.put("EditorPanelLocation",				cvtEditorPanelLocation());
	prop.put("EditorPanelSize",					cvtEditorPanelSize());
	prop.put("EditorPanelDividerLocation",		cvtEditorPanelDividerLocation());
	// These three settings have no cvt method, so their getters supply the text written to the
	// file.
	prop.put("EditorBeanPaletteLabels",			getEditorBeanPaletteLabels());
	prop.put("AbleLookAndFeelClassName",		getAbleLookAndFeelClassName());
	prop.put("TextEditor",						getTextEditor());
	prop.put("RuleEditorPanelBackground",		cvtRuleEditorPanelBackground());
	prop.put("RuleEditorPanelForeground",		cvtRuleEditorPanelForeground());
	prop.put("RuleEditorPanelFont",				cvtRuleEditorPanelFont());
	prop.put("RuleEditorPanelLocation",			cvtRuleEditorPanelLocation());
	prop.put("RuleEditorPanelSize",		        cvtRuleEditorPanelSize());
	prop.put("RuleEditorTitleBackground",					cvtRuleEditorTitleBackground());
	prop.put("RuleEditorTitleForeground",					cvtRuleEditorTitleForeground());
	prop.put("RuleEditorTitleFont",							cvtRuleEditorTitleFont());
	prop.put("RuleEditorExceptionPanelBackground",					cvtRuleEditorExceptionPanelBackground());
	prop.put("RuleEditorExceptionPanelForeground",					cvtRuleEditorExceptionPanelForeground());
	prop.put("RuleEditorExceptionPanelFont",						cvtRuleEditorExceptionPanelFont());
	prop.put("RuleEditorExceptionPanelLocation",					cvtRuleEditorExceptionPanelLocation());
	prop.put("RuleEditorExceptionPanelSize",						cvtRuleEditorExceptionPanelSize());
	prop.put("RuleEditorHelpPanelBackground",				cvtRuleEditorHelpPanelBackground());
	prop.put("RuleEditorHelpPanelForeground",				cvtRuleEditorHelpPanelForeground());
	prop.put("RuleEditorHelpPanelLocation",				cvtRuleEditorHelpPanelLocation());
	prop.put("RuleEditorHelpPanelSize",					cvtRuleEditorHelpPanelSize());
	prop.put("RuleEditorOutputPanelBackground",				cvtRuleEditorOutputPanelBackground());
	prop.put("RuleEditorOutputPanelForeground",			cvtRuleEditorOutputPanelForeground());
	prop.put("RuleEditorOutputPanelFont",			cvtRuleEditorOutputPanelFont());
	prop.put("RuleEditorOutputPanelLocation",			cvtRuleEditorOutputPanelLocation());
	prop.put("RuleEditorOutputPanelSize",				cvtRuleEditorOutputPanelSize());
	prop.put("RuleEditorXmlPanelLocation",					cvtRuleEditorXmlPanelLocation());
	prop.put("RuleEditorXmlPanelSize",						cvtRuleEditorXmlPanelSize());
	prop.put("CommPort",									cvtCommPort());
	prop.put("InspectorPanelLocation",						cvtInspectorPanelLocation());
	prop.put("InspectorPanelSize",							cvtInspectorPanelSize());
}

/***
 * Tool to convert color to string 
 */
private String colorToString(Color c) {
	// Writes "red,green,blue" in decimal and drops alpha, so Color.blue becomes "0,0,255" and a
	// translucent color comes back opaque after a reload.
	StringBuffer sb = new StringBuffer();
	sb.append(c.getRed()).append(",");
	sb.append(c.getGreen()).append(",");
	sb.append(c.getBlue());
	return sb.toString();
}

/***
 * Tool to convert string into color
 */
private Color colorFromString(String s) {
	// Tokens are split on commas only, so spaces stay inside tokens and Integer.parseInt rejects
	// them: "255, 0, 0" throws NumberFormatException. Fewer than three tokens throws
	// NoSuchElementException, and tokens after the third are ignored.
	StringTokenizer st = new StringTokenizer(s,",");
	String tokRed = st.nextToken();
	String tokGreen = st.nextToken();
	String tokBlue = st.nextToken();
	int r = Integer.parseInt(tokRed);
	int g = Integer.parseInt(tokGreen);
	int b = Integer.parseInt(tokBlue);
	// Each component out of 0..255 is replaced by 100 on its own, so "300,0,-5" becomes
	// (100,0,100). Only range errors are corrected this way; text that does not parse throws
	// instead.
	if (r < 0 || r > 255) r = 100;
	if (g < 0 || g > 255) g = 100;
	if (b < 0 || b > 255) b = 100;
	return new Color (r,g,b);
}

/***
 * Tool to convert dimension to string
 */
private String dimToString(Dimension dim) {
	// Writes "width,height", so the default editor size becomes "500,550".
	StringBuffer sb = new StringBuffer();
	sb.append(dim.width).append(",");
	sb.append(dim.height);
	return sb.toString();
}

/***
 * Tool to convert string into dimension
 */
private Dimension dimFromString(String s) {
	// Two comma-separated integers are required; a missing height throws NoSuchElementException
	// and non-numeric text throws NumberFormatException.
	StringTokenizer st = new StringTokenizer(s,",");
	String tokDimWidth = st.nextToken();
	String tokDimHeight = st.nextToken();
	int dw = Integer.parseInt(tokDimWidth);
	int dh = Integer.parseInt(tokDimHeight);
	// A width or height below 50 is replaced by 100, each checked on its own: "30,600" gives
	// 100x600 and "50,49" gives 50x100. There is no upper bound, so "5000,5000" is kept as it is.
	if (dw < 50) dw = 100;
	if (dh < 50) dh = 100;
	return new Dimension (dw,dh);
}

/***
 * Tool to convert font to string
 */
private String fontToString(Font fn) {
	String fontStyle = "Plain";
	// Compares the style value against the four combinations. PLAIN, BOLD, ITALIC and BOLD+ITALIC
	// are distinct ints, so at most one branch matches and the order of the checks does not
	// matter.
	int style = fn.getStyle();
	if (style == Font.PLAIN) fontStyle = "Plain";
	if (style == Font.BOLD) fontStyle = "Bold";
	if (style == Font.BOLD+Font.ITALIC) fontStyle = "BoldItalic";
	if (style == Font.ITALIC) fontStyle = "Italic";

	StringBuffer sb = new StringBuffer();
	// Produces "name,Style,size", so the default editor font is written as "monospaced,Plain,12".
	// The round trip holds only for font names without commas, since fontFromString takes
	// everything up to the first comma as the name.
	sb.append(fn.getName()).append(",");
	sb.append(fontStyle).append(",");
	sb.append(fn.getSize());
	return sb.toString();
}

/***
 * Tool to convert string into font
 */
private Font fontFromString(String s) {
	// Exactly the first three comma-separated tokens are used; fewer throw NoSuchElementException
	// and further tokens are ignored.
	StringTokenizer st = new StringTokenizer(s,",");
	String fontName = st.nextToken();
	String strStyle = st.nextToken();
	String fontSize = st.nextToken();

	int fontStyle = Font.PLAIN;
	// Matching ignores case, so "bold" and "BOLD" both give Font.BOLD. A word that matches none of
	// the four, such as "Oblique", leaves the style PLAIN without an error.
	if (strStyle.equalsIgnoreCase("Plain"))  fontStyle = Font.PLAIN;
	if (strStyle.equalsIgnoreCase("Bold"))  fontStyle = Font.BOLD;
	if (strStyle.equalsIgnoreCase("BoldItalic"))  fontStyle = Font.BOLD+Font.ITALIC;
	if (strStyle.equalsIgnoreCase("Italic"))  fontStyle = Font.ITALIC;

	// The size must be a plain decimal integer; "12.5" or " 12" throws NumberFormatException.
	// Unlike colors and dimensions, no range check is applied to the size.
	int fs = Integer.parseInt(fontSize);
	return new Font (fontName,fontStyle,fs);
}

/***
 * Tool to convert point to string
 */
private String pointToString(Point point) {
	// Writes "x,y", so the default editor location becomes "35,30".
	StringBuffer sb = new StringBuffer();
	sb.append(point.x).append(",");
	sb.append(point.y);
	return sb.toString();
}

/***
 * Tool to convert string into point
 */
private Point pointFromString(String s) {
	// Needs two comma-separated integers. Coordinates are not clamped, so a negative or very large
	// position such as "-10,20" is kept as it is.
	StringTokenizer st = new StringTokenizer(s,",");
	String pX = st.nextToken();
	String pY = st.nextToken();
	int px = Integer.parseInt(pX);
	int py = Integer.parseInt(pY);
	return new Point (px,py);
}

/***
 * Debug trace -- avoid throwing an exception while tracing.
 */
protected void debugTrace(String msg) {
	// Each message is prefixed with "++" and the runtime class name, so a subclass shows its own
	// name, and a message that contains line breaks prints as several lines.
	try {
		System.out.println("++"+this.getClass().getName()+": "+msg);
	} catch (Exception t) {
		// ignore.
	}
}

/**
 * Copyright notice string
 */
public static String Copyright() {
	// Static, so it can be read without building an instance, and building an instance reads or
	// creates the preferences file.
	return "(C) Copyright Examplesoft 1999, 2000.";
}

/** ==== The backing store for the elements of the preference file /

 * ---------------------------  Directory Name
 */
 private String myWorkingDirectory = System.getProperty("user.home");
 /**
  * Defaults to the user's home directory when the file has no WorkingDirectory key.
  */
 public String getWorkingDirectory() {
	return myWorkingDirectory;
 }
 /**
  * Returns the field as it is; it exists so the write list can call a cvt method for this setting
  * as well.
  */
 public String cvtWorkingDirectory() {
 	return myWorkingDirectory;
 }
 public void setWorkingDirectory(String value) {
	myWorkingDirectory = value;
 }

/* ---------------------------  Able Jar files */
 private String myAbleJarFiles = "";
 public String getAbleJarFiles() {
	return myAbleJarFiles;
 }
 public String cvtAbleJarFiles() {
 	return myAbleJarFiles;
 }
 /**
  * No check is made on the value; an empty or null string is stored, and a null later makes
  * writePropertiesFile fail before the file is opened.
  */
 public void setAbleJarFiles(String value) {
	myAbleJarFiles = value;
 }

 /* ---------------------------  PlugIn Jar Directory */
 private String myPlugInJarDirectory = "";
 public String getPlugInJarDirectory() {
	return myPlugInJarDirectory;
 }
 public String cvtPlugInJarDirectory() {
 	return myPlugInJarDirectory;
 }
 public void setPlugInJarDirectory(String value) {
	myPlugInJarDirectory = value;
 }


/* ---------------------------  Editor Panel Background (Color) */
 private Color myEditorPanelBackground = Color.white;
 /**
  * The Color setting pattern: the typed setter stores the given object, the String setter parses
  * "r,g,b" through colorFromString, and cvt formats it back. The default white is written as
  * "255,255,255".
  */
 public Color getEditorPanelBackground() {
	return myEditorPanelBackground;
 }
 public String cvtEditorPanelBackground() {
 	return colorToString(myEditorPanelBackground);
 }
 public void setEditorPanelBackground(Color value) {
	myEditorPanelBackground = value;
 }
 /**
  * A malformed string throws out of this setter and leaves the old color in place.
  */
 public void setEditorPanelBackground(String sValue) {
 	myEditorPanelBackground = colorFromString(sValue);
 }


/* ---------------------------  Editor Panel Foreground (Color) */
 private Color myEditorPanelForeground = Color.black;
 public Color getEditorPanelForeground() {
	return myEditorPanelForeground;
 }
 public String cvtEditorPanelForeground() {
 	return colorToString(myEditorPanelForeground);
 }
 public void setEditorPanelForeground(Color value) {
	myEditorPanelForeground = value;
 }
 public void setEditorPanelForeground(String sValue) {
 	myEditorPanelForeground = colorFromString(sValue);
 }



/* ---------------------------  Editor Panel Font (Font) */
 private Font myEditorPanelFont = new Font("monospaced",Font.PLAIN,12);
 /**
  * A size of 12 is written and read back as "monospaced,Plain,12".
  */
 public Font getEditorPanelFont() {
	return myEditorPanelFont;
 }
 public String cvtEditorPanelFont() {
 	return fontToString(myEditorPanelFont);
 }
 public void setEditorPanelFont(Font value) {
	myEditorPanelFont = value;
 }
 public void setEditorPanelFont(String sValue) {
 	myEditorPanelFont = fontFromString(sValue);
 }


/* ---------------------------  Editor Panel Location */
 private Point myEditorPanelLocation = new Point(35,30);
 /**
  * The Point pattern: the getter returns the stored object, so a caller that changes its x or y
  * changes the stored preference without any setter call.
  */
 public Point getEditorPanelLocation() {
	return myEditorPanelLocation;
 }
 public String cvtEditorPanelLocation() {
 	return pointToString(myEditorPanelLocation);
 }
 public void setEditorPanelLocation(Point value) {
	myEditorPanelLocation = value;
 }
 public void setEditorPanelLocation(String sValue) {
 	myEditorPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  Editor Panel Size */
 private Dimension myEditorPanelSize = new Dimension(500,550);
 public Dimension getEditorPanelSize() {
	return myEditorPanelSize;
 }
 public String cvtEditorPanelSize() {
 	return dimToString(myEditorPanelSize);
 }
 public void setEditorPanelSize(Dimension value) {
	myEditorPanelSize = value;
 }
 /**
  * Passes through dimFromString, so a stored size below 50 on either side comes back as 100 on
  * that side.
  */
 public void setEditorPanelSize(String sValue) {
 	myEditorPanelSize = dimFromString(sValue);
 }



/* ---------------------------  Editor Panel Divider Location */
 private Integer myEditorPanelDividerLocation = new Integer(200);
 /**
  * Stored as an Integer and unboxed on return, so a null stored through the typed path cannot
  * happen, but the getter would throw if the field were ever null.
  */
 public int getEditorPanelDividerLocation() {
	return myEditorPanelDividerLocation;
 }
 public String cvtEditorPanelDividerLocation() {
 	return myEditorPanelDividerLocation.toString();
 }
 /**
  * No range check is applied, so zero or negative divider positions are stored as given.
  */
 public void setEditorPanelDividerLocation(int value) {
	myEditorPanelDividerLocation = new Integer(value);
 }
 public void setEditorPanelDividerLocation(String sValue) {
	// Parses a decimal string, with an optional sign; "abc" or " 200" throws
	// NumberFormatException.
	myEditorPanelDividerLocation = new Integer(sValue);
 }

/* ---------------------------  EditorHelpPanelBackground (Color) */
 private Color myEditorHelpPanelBackground = Color.white;
 /**
  * The four EditorHelpPanel settings do not appear in the read, write or copy lists, so they live
  * only in memory, start at their defaults on each construction, and are never saved to the file.
  */
 public Color getEditorHelpPanelBackground() {
	return myEditorHelpPanelBackground;
 }
 public String cvtEditorHelpPanelBackground() {
 	return colorToString(myEditorHelpPanelBackground);
 }
 public void setEditorHelpPanelBackground(Color value) {
	myEditorHelpPanelBackground = value;
 }
 public void setEditorHelpPanelBackground(String sValue) {
 	myEditorHelpPanelBackground = colorFromString(sValue);
 }


/* ---------------------------  EditorHelpPanelForeground (Color) */
 private Color myEditorHelpPanelForeground = Color.black;
 public Color getEditorHelpPanelForeground() {
	return myEditorHelpPanelForeground;
 }
 public String cvtEditorHelpPanelForeground() {
 	return colorToString(myEditorHelpPanelForeground);
 }
 public void setEditorHelpPanelForeground(Color value) {
	myEditorHelpPanelForeground = value;
 }
 public void setEditorHelpPanelForeground(String sValue) {
 	myEditorHelpPanelForeground = colorFromString(sValue);
 }



/* ---------------------------  EditorHelpPanelLocation */
 private Point myEditorHelpPanelLocation = new Point(50,50);
 public Point getEditorHelpPanelLocation() {
	return myEditorHelpPanelLocation;
 }
 public String cvtEditorHelpPanelLocation() {
 	return pointToString(myEditorHelpPanelLocation);
 }
 public void setEditorHelpPanelLocation(Point value) {
	myEditorHelpPanelLocation = value;
 }
 public void setEditorHelpPanelLocation(String sValue) {
 	myEditorHelpPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  EditorHelpPanelSize */
 private Dimension myEditorHelpPanelSize = new Dimension(470,450);
 public Dimension getEditorHelpPanelSize() {
	return myEditorHelpPanelSize;
 }
 public String cvtEditorHelpPanelSize() {
 	return dimToString(myEditorHelpPanelSize);
 }
 public void setEditorHelpPanelSize(Dimension value) {
	myEditorHelpPanelSize = value;
 }
 public void setEditorHelpPanelSize(String sValue) {
 	myEditorHelpPanelSize = dimFromString(sValue);
 }



/* ---------------------------  Editor Bean Palette Labels */
 private String myEditorBeanPaletteLabels = "Data Learning Rules Agents Samples";
 /**
  * Kept as one space-separated string, stored and saved as it is, with no parsing here.
  */
 public String getEditorBeanPaletteLabels() {
	return myEditorBeanPaletteLabels;
 }
 public void setEditorBeanPaletteLabels(String value) {
	myEditorBeanPaletteLabels = value;
 }

 /* ---------------------------  Able Look and Feel Class Name */
 private String osType = System.getProperty("os.name").toUpperCase();
 /**
  * osType must stay declared above this field: initializers run in source order, so moving it
  * below would make osType still null here and throw on construction. The match is exact on the
  * upper-cased os.name, so only "AIX" and "UNIX" get the cross-platform look and feel and any
  * other name, such as "LINUX", gets the system one.
  */
 private String myAbleLookAndFeelClassName = (((osType.equals("AIX")) || (osType.equals("UNIX"))) ?
 	UIManager.getCrossPlatformLookAndFeelClassName() : UIManager.getSystemLookAndFeelClassName());
 public String getAbleLookAndFeelClassName() {
	return myAbleLookAndFeelClassName;
 }
 /**
  * A value read from the file replaces the computed default as it is, without checking that such a
  * class exists.
  */
 public void setAbleLookAndFeelClassName(String value) {
	 myAbleLookAndFeelClassName = value;
 }


 /* ---------------------------  TextEditor */
 private String myTextEditor = "";
 /**
  * Defaults to an empty string, which is what gets written to the file until a value is set.
  */
 public String getTextEditor() {
	return myTextEditor;
 }
 public void setTextEditor(String value) {
	myTextEditor = value;
 }

/* ---------------------------  RuleEditorPanelBackground (Color) */
 private Color myRuleEditorPanelBackground = Color.white;
 /**
  * Same Color pattern as the editor panel; this value is saved under RuleEditorPanelBackground.
  */
 public Color getRuleEditorPanelBackground() {
	return myRuleEditorPanelBackground;
 }
 public String cvtRuleEditorPanelBackground() {
 	return colorToString(myRuleEditorPanelBackground);
 }
 public void setRuleEditorPanelBackground(Color value) {
	myRuleEditorPanelBackground = value;
 }
 public void setRuleEditorPanelBackground(String sValue) {
 	myRuleEditorPanelBackground = colorFromString(sValue);
 }


/* ---------------------------  RuleEditorPanelForeground (Color) */
 private Color myRuleEditorPanelForeground = Color.black;
 public Color getRuleEditorPanelForeground() {
	return myRuleEditorPanelForeground;
 }
 public String cvtRuleEditorPanelForeground() {
 	return colorToString(myRuleEditorPanelForeground);
 }
 public void setRuleEditorPanelForeground(Color value) {
	myRuleEditorPanelForeground = value;
 }
 public void setRuleEditorPanelForeground(String sValue) {
 	myRuleEditorPanelForeground = colorFromString(sValue);
 }



/* ---------------------------  RuleEditorPanelFont (Font) */
 private Font myRuleEditorPanelFont = new Font("monospaced",Font.PLAIN,12);
 /**
  * Written as "monospaced,Plain,12" by default.
  */
 public Font getRuleEditorPanelFont() {
	return myRuleEditorPanelFont;
 }
 public String cvtRuleEditorPanelFont() {
 	return fontToString(myRuleEditorPanelFont);
 }
 public void setRuleEditorPanelFont(Font value) {
	myRuleEditorPanelFont = value;
 }
 public void setRuleEditorPanelFont(String sValue) {
 	myRuleEditorPanelFont = fontFromString(sValue);
 }


/* ---------------------------  RuleEditorPanelLocation */
 private Point myRuleEditorPanelLocation = new Point(35,30);
 public Point getRuleEditorPanelLocation() {
	return myRuleEditorPanelLocation;
 }
 public String cvtRuleEditorPanelLocation() {
 	return pointToString(myRuleEditorPanelLocation);
 }
 public void setRuleEditorPanelLocation(Point value) {
	myRuleEditorPanelLocation = value;
 }
 public void setRuleEditorPanelLocation(String sValue) {
 	myRuleEditorPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  RuleEditorPanelSize */
 private Dimension myRuleEditorPanelSize = new Dimension(600,750);
 /**
  * The default 600x750 is well above the 50 limit, so dimFromString keeps it when it is read back.
  */
 public Dimension getRuleEditorPanelSize() {
	return myRuleEditorPanelSize;
 }
 public String cvtRuleEditorPanelSize() {
 	return dimToString(myRuleEditorPanelSize);
 }
 public void setRuleEditorPanelSize(Dimension value) {
	myRuleEditorPanelSize = value;
 }
 public void setRuleEditorPanelSize(String sValue) {
 	myRuleEditorPanelSize = dimFromString(sValue);
 }



/* ---------------------------  Rule Editor Title Background (Color) */
 private Color myRuleEditorTitleBackground = Color.white;
 public Color getRuleEditorTitleBackground() {
	return myRuleEditorTitleBackground;
 }
 public String cvtRuleEditorTitleBackground() {
 	return colorToString(myRuleEditorTitleBackground);
 }
 public void setRuleEditorTitleBackground(Color value) {
	myRuleEditorTitleBackground = value;
 }
 public void setRuleEditorTitleBackground(String sValue) {
 	myRuleEditorTitleBackground = colorFromString(sValue);
 }


/* ---------------------------  Rule Editor Title Foreground (Color) */
 private Color myRuleEditorTitleForeground = Color.blue;
 /**
  * The default blue is written as "0,0,255".
  */
 public Color getRuleEditorTitleForeground() {
	return myRuleEditorTitleForeground;
 }
 public String cvtRuleEditorTitleForeground() {
 	return colorToString(myRuleEditorTitleForeground);
 }
 public void setRuleEditorTitleForeground(Color value) {
	myRuleEditorTitleForeground = value;
 }
 public void setRuleEditorTitleForeground(String sValue) {
 	myRuleEditorTitleForeground = colorFromString(sValue);
 }



/* ---------------------------  Rule Editor Title Font (Font) */
 private Font myRuleEditorTitleFont = new Font("Dialog",Font.BOLD,12);
 /**
  * The default bold Dialog font is written as "Dialog,Bold,12".
  */
 public Font getRuleEditorTitleFont() {
	return myRuleEditorTitleFont;
 }
 public String cvtRuleEditorTitleFont() {
 	return fontToString(myRuleEditorTitleFont);
 }
 public void setRuleEditorTitleFont(Font value) {
	myRuleEditorTitleFont = value;
 }
 public void setRuleEditorTitleFont(String sValue) {
 	myRuleEditorTitleFont = fontFromString(sValue);
 }


/* ---------------------------  Rule Editor ExceptionPanelBackground (Color) */
 private Color myRuleEditorExceptionPanelBackground = Color.white;
 /**
  * The five RuleEditorExceptionPanel settings, including the font, are all part of the read, write
  * and copy lists.
  */
 public Color getRuleEditorExceptionPanelBackground() {
	return myRuleEditorExceptionPanelBackground;
 }
 public String cvtRuleEditorExceptionPanelBackground() {
 	return colorToString(myRuleEditorExceptionPanelBackground);
 }
 public void setRuleEditorExceptionPanelBackground(Color value) {
	myRuleEditorExceptionPanelBackground = value;
 }
 public void setRuleEditorExceptionPanelBackground(String sValue) {
 	myRuleEditorExceptionPanelBackground = colorFromString(sValue);
 }


/* ---------------------------  Rule Editor ExceptionPanelForeground (Color) */
 private Color myRuleEditorExceptionPanelForeground = Color.black;
 public Color getRuleEditorExceptionPanelForeground() {
	return myRuleEditorExceptionPanelForeground;
 }
 public String cvtRuleEditorExceptionPanelForeground() {
 	return colorToString(myRuleEditorExceptionPanelForeground);
 }
 public void setRuleEditorExceptionPanelForeground(Color value) {
	myRuleEditorExceptionPanelForeground = value;
 }
 public void setRuleEditorExceptionPanelForeground(String sValue) {
 	myRuleEditorExceptionPanelForeground = colorFromString(sValue);
 }



/* ---------------------------  Rule Editor ExceptionPanelFont (Font) */
 private Font myRuleEditorExceptionPanelFont = new Font("monospaced",Font.PLAIN,12);
 public Font getRuleEditorExceptionPanelFont() {
	return myRuleEditorExceptionPanelFont;
 }
 public String cvtRuleEditorExceptionPanelFont() {
 	return fontToString(myRuleEditorExceptionPanelFont);
 }
 public void setRuleEditorExceptionPanelFont(Font value) {
	myRuleEditorExceptionPanelFont = value;
 }
 public void setRuleEditorExceptionPanelFont(String sValue) {
 	myRuleEditorExceptionPanelFont = fontFromString(sValue);
 }


/* ---------------------------  Rule Editor ExceptionPanelLocation */
 private Point myRuleEditorExceptionPanelLocation = new Point(70,75);
 public Point getRuleEditorExceptionPanelLocation() {
	return myRuleEditorExceptionPanelLocation;
 }
 public String cvtRuleEditorExceptionPanelLocation() {
 	return pointToString(myRuleEditorExceptionPanelLocation);
 }
 public void setRuleEditorExceptionPanelLocation(Point value) {
	myRuleEditorExceptionPanelLocation = value;
 }
 public void setRuleEditorExceptionPanelLocation(String sValue) {
 	myRuleEditorExceptionPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  Rule Editor ExceptionPanelSize */
 private Dimension myRuleEditorExceptionPanelSize = new Dimension(550,180);
 /**
  * The default is saved as "550,180"; a stored height such as 40 would come back as 100.
  */
 public Dimension getRuleEditorExceptionPanelSize() {
	return myRuleEditorExceptionPanelSize;
 }
 public String cvtRuleEditorExceptionPanelSize() {
 	return dimToString(myRuleEditorExceptionPanelSize);
 }
 public void setRuleEditorExceptionPanelSize(Dimension value) {
	myRuleEditorExceptionPanelSize = value;
 }
 public void setRuleEditorExceptionPanelSize(String sValue) {
 	myRuleEditorExceptionPanelSize = dimFromString(sValue);
 }



/* ---------------------------  Rule Editor  HelpPanelBackground (Color) */
 private Color myRuleEditorHelpPanelBackground = Color.white;
 /**
  * Of the RuleEditorHelpPanel settings only background, foreground, location and size are
  * persisted; this group has no font field.
  */
 public Color getRuleEditorHelpPanelBackground() {
	return myRuleEditorHelpPanelBackground;
 }
 public String cvtRuleEditorHelpPanelBackground() {
 	return colorToString(myRuleEditorHelpPanelBackground);
 }
 public void setRuleEditorHelpPanelBackground(Color value) {
	myRuleEditorHelpPanelBackground = value;
 }
 public void setRuleEditorHelpPanelBackground(String sValue) {
 	myRuleEditorHelpPanelBackground = colorFromString(sValue);
 }


/* ---------------------------  Rule Editor  HelpPanelForeground (Color) */
 private Color myRuleEditorHelpPanelForeground = Color.black;
 /**
  * The default black is written as "0,0,0".
  */
 public Color getRuleEditorHelpPanelForeground() {
	return myRuleEditorHelpPanelForeground;
 }
 public String cvtRuleEditorHelpPanelForeground() {
 	return colorToString(myRuleEditorHelpPanelForeground);
 }
 public void setRuleEditorHelpPanelForeground(Color value) {
	myRuleEditorHelpPanelForeground = value;
 }
 public void setRuleEditorHelpPanelForeground(String sValue) {
 	myRuleEditorHelpPanelForeground = colorFromString(sValue);
 }



/* ---------------------------  RuleEditor  HelpPanelLocation */
 private Point myRuleEditorHelpPanelLocation = new Point(50,50);
 /**
  * A stored location is taken as it is, even when it lies off screen.
  */
 public Point getRuleEditorHelpPanelLocation() {
	return myRuleEditorHelpPanelLocation;
 }
 public String cvtRuleEditorHelpPanelLocation() {
 	return pointToString(myRuleEditorHelpPanelLocation);
 }
 public void setRuleEditorHelpPanelLocation(Point value) {
	myRuleEditorHelpPanelLocation = value;
 }
 public void setRuleEditorHelpPanelLocation(String sValue) {
 	myRuleEditorHelpPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  RuleEditor HelpPanelSize */
 private Dimension myRuleEditorHelpPanelSize = new Dimension(470,450);
 public Dimension getRuleEditorHelpPanelSize() {
	return myRuleEditorHelpPanelSize;
 }
 public String cvtRuleEditorHelpPanelSize() {
 	return dimToString(myRuleEditorHelpPanelSize);
 }
 public void setRuleEditorHelpPanelSize(Dimension value) {
	myRuleEditorHelpPanelSize = value;
 }
 public void setRuleEditorHelpPanelSize(String sValue) {
 	myRuleEditorHelpPanelSize = dimFromString(sValue);
 }


/* ---------------------------  RuleEditor OutputPanelBackground (Color) */
 private Color myRuleEditorOutputPanelBackground = Color.white;
 /**
  * All five RuleEditorOutputPanel settings are persisted and copied.
  */
 public Color getRuleEditorOutputPanelBackground() {
	return myRuleEditorOutputPanelBackground;
 }
 public String cvtRuleEditorOutputPanelBackground() {
 	return colorToString(myRuleEditorOutputPanelBackground);
 }
 public void setRuleEditorOutputPanelBackground(Color value) {
	myRuleEditorOutputPanelBackground = value;
 }
 public void setRuleEditorOutputPanelBackground(String sValue) {
 	myRuleEditorOutputPanelBackground = colorFromString(sValue);
 }


/* ---------------------------  RuleEditor OutputPanelForeground (Color) */
 private Color myRuleEditorOutputPanelForeground = Color.black;
 public Color getRuleEditorOutputPanelForeground() {
	return myRuleEditorOutputPanelForeground;
 }
 public String cvtRuleEditorOutputPanelForeground() {
 	return colorToString(myRuleEditorOutputPanelForeground);
 }
 public void setRuleEditorOutputPanelForeground(Color value) {
	myRuleEditorOutputPanelForeground = value;
 }
 public void setRuleEditorOutputPanelForeground(String sValue) {
 	myRuleEditorOutputPanelForeground = colorFromString(sValue);
 }



/* ---------------------------  RuleEditor OutputPanelFont (Font) */
 private Font myRuleEditorOutputPanelFont = new Font("monospaced",Font.PLAIN,12);
 public Font getRuleEditorOutputPanelFont() {
	return myRuleEditorOutputPanelFont;
 }
 public String cvtRuleEditorOutputPanelFont() {
 	return fontToString(myRuleEditorOutputPanelFont);
 }
 public void setRuleEditorOutputPanelFont(Font value) {
	myRuleEditorOutputPanelFont = value;
 }
 public void setRuleEditorOutputPanelFont(String sValue) {
 	myRuleEditorOutputPanelFont = fontFromString(sValue);
 }


/* ---------------------------  RuleEditor OutputPanelLocation */
 private Point myRuleEditorOutputPanelLocation = new Point(90,275);
 /**
  * The default location is written as "90,275".
  */
 public Point getRuleEditorOutputPanelLocation() {
	return myRuleEditorOutputPanelLocation;
 }
 public String cvtRuleEditorOutputPanelLocation() {
 	return pointToString(myRuleEditorOutputPanelLocation);
 }
 public void setRuleEditorOutputPanelLocation(Point value) {
	myRuleEditorOutputPanelLocation = value;
 }
 public void setRuleEditorOutputPanelLocation(String sValue) {
 	myRuleEditorOutputPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  RuleEditor OutputPanelSize */
 private Dimension myRuleEditorOutputPanelSize = new Dimension(530,280);
 public Dimension getRuleEditorOutputPanelSize() {
	return myRuleEditorOutputPanelSize;
 }
 public String cvtRuleEditorOutputPanelSize() {
 	return dimToString(myRuleEditorOutputPanelSize);
 }
 public void setRuleEditorOutputPanelSize(Dimension value) {
	myRuleEditorOutputPanelSize = value;
 }
 public void setRuleEditorOutputPanelSize(String sValue) {
 	myRuleEditorOutputPanelSize = dimFromString(sValue);
 }


 /* ---------------------------  Rule Editor XMLPanelBackground (Color) */
 private Color myRuleEditorXmlPanelBackground = Color.white;
 /**
  * The RuleEditorXmlPanel background, foreground and font are in none of the three lists, so they
  * are held only in memory and reset to their defaults on each construction.
  */
 public Color getRuleEditorXmlPanelBackground() {
	return myRuleEditorXmlPanelBackground;
 }
 public String cvtRuleEditorXmlPanelBackground() {
 	return colorToString(myRuleEditorXmlPanelBackground);
 }
 public void setRuleEditorXmlPanelBackground(Color value) {
	myRuleEditorXmlPanelBackground = value;
 }
 public void setRuleEditorXmlPanelBackground(String sValue) {
 	myRuleEditorXmlPanelBackground = colorFromString(sValue);
 }


/* ---------------------------  RuleEditor XmlPanelForeground (Color) */
 private Color myRuleEditorXmlPanelForeground = Color.black;
 public Color getRuleEditorXmlPanelForeground() {
	return myRuleEditorXmlPanelForeground;
 }
 public String cvtRuleEditorXmlPanelForeground() {
 	return colorToString(myRuleEditorXmlPanelForeground);
 }
 public void setRuleEditorXmlPanelForeground(Color value) {
	myRuleEditorXmlPanelForeground = value;
 }
 public void setRuleEditorXmlPanelForeground(String sValue) {
 	myRuleEditorXmlPanelForeground = colorFromString(sValue);
 }



/* ---------------------------  Rule Editor XmlPanelFont (Font) */
 private Font myRuleEditorXmlPanelFont = new Font("monospaced",Font.PLAIN,12);
 /**
  * Not persisted; the value set here lasts only as long as this instance.
  */
 public Font getRuleEditorXmlPanelFont() {
	return myRuleEditorXmlPanelFont;
 }
 public String cvtRuleEditorXmlPanelFont() {
 	return fontToString(myRuleEditorXmlPanelFont);
 }
 public void setRuleEditorXmlPanelFont(Font value) {
	myRuleEditorXmlPanelFont = value;
 }
 public void setRuleEditorXmlPanelFont(String sValue) {
 	myRuleEditorXmlPanelFont = fontFromString(sValue);
 }


/* ---------------------------  Rule Editor XmlPanelLocation */
 private Point myRuleEditorXmlPanelLocation = new Point(70,75);
 /**
  * Unlike the colors and font above, the XML panel location and size are read, written and copied.
  */
 public Point getRuleEditorXmlPanelLocation() {
	return myRuleEditorXmlPanelLocation;
 }
 public String cvtRuleEditorXmlPanelLocation() {
 	return pointToString(myRuleEditorXmlPanelLocation);
 }
 public void setRuleEditorXmlPanelLocation(Point value) {
	myRuleEditorXmlPanelLocation = value;
 }
 public void setRuleEditorXmlPanelLocation(String sValue) {
 	myRuleEditorXmlPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  Rule Editor XmlPanelSize */
 private Dimension myRuleEditorXmlPanelSize = new Dimension(550,180);
 /**
  * The default 550x180 is written as "550,180".
  */
 public Dimension getRuleEditorXmlPanelSize() {
	return myRuleEditorXmlPanelSize;
 }
 public String cvtRuleEditorXmlPanelSize() {
 	return dimToString(myRuleEditorXmlPanelSize);
 }
 public void setRuleEditorXmlPanelSize(Dimension value) {
	myRuleEditorXmlPanelSize = value;
 }
 public void setRuleEditorXmlPanelSize(String sValue) {
 	myRuleEditorXmlPanelSize = dimFromString(sValue);
 }


 /* ---------------------------  Comm Port */
 private String myCommPort = "";
 /**
  * Plain string, saved and read back as it is; the empty default is what is written until a value
  * is set.
  */
 public String getCommPort() {
	return myCommPort;
 }
 public String cvtCommPort() {
 	return myCommPort;
 }
 public void setCommPort(String value) {
	myCommPort = value;
 }

/* ---------------------------  InspectorPanelLocation */
 private Point myInspectorPanelLocation = new Point(150,150);
 /**
  * The default is written as "150,150"; stored coordinates are not clamped.
  */
 public Point getInspectorPanelLocation() {
	return myInspectorPanelLocation;
 }
 public String cvtInspectorPanelLocation() {
 	return pointToString(myInspectorPanelLocation);
 }
 public void setInspectorPanelLocation(Point value) {
	myInspectorPanelLocation = value;
 }
 public void setInspectorPanelLocation(String sValue) {
 	myInspectorPanelLocation = pointFromString(sValue);
 }

/* ---------------------------  InspectorPanelSize */
 private Dimension myInspectorPanelSize = new Dimension(300,200);
 /**
  * The default is written as "300,200"; a stored "40,200" comes back as 100x200 because
  * dimFromString raises a side below 50 to 100.
  */
 public Dimension getInspectorPanelSize() {
	return myInspectorPanelSize;
 }
 public String cvtInspectorPanelSize() {
 	return dimToString(myInspectorPanelSize);
 }
 public void setInspectorPanelSize(Dimension value) {
	myInspectorPanelSize = value;
 }
 /**
  * Last entry of the read list, so a parse failure anywhere above leaves this field at its
  * default.
  */
 public void setInspectorPanelSize(String sValue) {
 	myInspectorPanelSize = dimFromString(sValue);
 }

}
