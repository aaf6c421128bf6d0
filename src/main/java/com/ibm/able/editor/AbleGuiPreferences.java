/*
 * Keeps the editor and panel preferences in fields that start with built-in defaults: colours,
 * fonts, window positions and sizes, divider positions, flags, database name lists and paths. It
 * saves them as a java.util.Properties text file. The constructor picks the file path and loads
 * the file straight away; if loading fails, it writes the defaults out to create the file. Most
 * preferences have a typed getter and setter, plus a String setter and a cvt method that convert
 * through the private helpers at the end of the class. Loading goes from each key to its String
 * setter, and saving goes from each cvt method to its key. Setters change memory only; nothing
 * reaches disk until writePropertiesFile or updatePreferenceVariablesAndWritePropertiesFile runs.
 */
package com.ibm.able.editor;

import com.ibm.able.Able;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.UIManager;

/*
 *  This class handles the Able GUI preferences such as:
 *  the classpath for the Able jar files and
 *  the locations and options for GUI panels
 *
 */

 public class AbleGuiPreferences {

	static final long serialVersionUID = 2001083100000000001L;

   /**
    * Full path of the preferences file, set by the constructor before the first read; every later
    * read and write uses this same path.
    */
   private String myPropertiesFile = "";
   /**
    * Created by readPropertiesFile and reused by writePropertiesFile, so keys in the file that
    * this class does not know are kept and written back unchanged, while known keys are
    * overwritten from the fields.
    */
   Properties myProperties = null;

   /**
    * Stored and returned exactly as given, with no path conversion, unlike the plug-in directory
    * below.
    */
   private String myAbleJarFiles = "";
   public final String getAbleJarFiles() {
		   return myAbleJarFiles;
   }
   /**
    * Returns the raw string so that every stored key can be produced by a cvt method in
    * movePreferenceVariablesToProperties.
    */
   private final String cvtAbleJarFiles() {
		   return myAbleJarFiles;
   }
   public final void setAbleJarFiles(String v) {
      myAbleJarFiles = v;
   }

   /**
    * Default built from Able.ProductDirectory when the instance is created; with '/' as the
    * separator it ends in "lib/plugin".
    */
   private String myPlugInJarDirectory = Able.ProductDirectory + "lib" + File.separator + "plugin";
   public final String getPlugInJarDirectory() {
      // Does not return the field as stored but passes it through Able.getLocalPathX, so a caller
      // copying this value into another instance, as
      // updatePreferenceVariablesAndWritePropertiesFile does, copies the converted form.
      return Able.getLocalPathX(myPlugInJarDirectory);
   }
   /**
    * The text written to the file comes from Able.getSerializablePath; if that throws IOException,
    * the exception is traced when a trace log is active and the unconverted field is written
    * instead, so saving this key does not fail.
    */
   private final String cvtPlugInJarDirectory() {
		 try {
       return Able.getSerializablePath(myPlugInJarDirectory);
		 } catch (IOException e) {
			if (Able.TraceLog != null && Able.TraceLog.isLogging ()) {
				 Able.TraceLog.exception(Able.TRC_LOW, this, "cvtPlugInJarDirectory", e);
       }
		 }
		 return myPlugInJarDirectory;
	 }
   public final void setPlugInJarDirectory(String v) {
      myPlugInJarDirectory = v;
   }

   /**
    * Held as a TreeSet so names come out sorted and duplicates collapse; the file stores them as
    * one whitespace-separated string.
    */
   private TreeSet myDatabaseDrivers = new TreeSet();
   /**
    * Returns the live set, so adding or removing through it changes this preference directly
    * without a setter call.
    */
   public final TreeSet getDatabaseDrivers() {
      return myDatabaseDrivers;
   }
   private final String cvtDatabaseDrivers() {
      return treeSetToString(myDatabaseDrivers);
   }
   /**
    * Copies the elements into a new TreeSet, so later changes to the caller's collection do not
    * reach this object; the elements must be mutually comparable or the TreeSet constructor throws
    * ClassCastException.
    */
   public final void setDatabaseDrivers(Collection aDatabaseDrivers) {
      myDatabaseDrivers  = new TreeSet(aDatabaseDrivers);
   }
   /**
    * Private overload used only when loading: the stored string is split on whitespace, so "b a b"
    * becomes the set {a, b}.
    */
   private final void setDatabaseDrivers(String aDatabaseDrivers) {
      myDatabaseDrivers  = treeSetFromString(aDatabaseDrivers);
   }

   /**
    * Protocol names, with the same sorting, duplicate and sharing rules as the drivers set.
    */
   private TreeSet myDatabaseProtocols = new TreeSet();
   public final TreeSet getDatabaseProtocols() {
      return myDatabaseProtocols;
   }
   private final String cvtDatabaseProtocols() {
      return treeSetToString(myDatabaseProtocols);
   }
   public final void setDatabaseProtocols(Collection aDatabaseProtocols) {
      myDatabaseProtocols  = new TreeSet(aDatabaseProtocols);
   }
   private final void setDatabaseProtocols(String aDatabaseProtocols) {
      myDatabaseProtocols  = treeSetFromString(aDatabaseProtocols);
   }

   /**
    * Subprotocol names, stored sorted and de-duplicated under the DatabaseSubprotocols key.
    */
   private TreeSet myDatabaseSubprotocols = new TreeSet();
   public final TreeSet getDatabaseSubprotocols() {
      return myDatabaseSubprotocols;
   }
   private final String cvtDatabaseSubprotocols() {
      return treeSetToString(myDatabaseSubprotocols);
   }
   public final void setDatabaseSubprotocols(Collection aDatabaseSubprotocols) {
      myDatabaseSubprotocols  = new TreeSet(aDatabaseSubprotocols);
   }
   private final void setDatabaseSubprotocols(String aDatabaseSubprotocols) {
      myDatabaseSubprotocols  = treeSetFromString(aDatabaseSubprotocols);
   }

   /**
    * Database names, handled like the other three sets, each of which has its own key.
    */
   private TreeSet myDatabaseDatabases = new TreeSet();
   public final TreeSet getDatabaseDatabases() {
      return myDatabaseDatabases;
   }
   private final String cvtDatabaseDatabases() {
      return treeSetToString(myDatabaseDatabases);
   }
   public final void setDatabaseDatabases(Collection aDatabaseDatabases) {
      myDatabaseDatabases  = new TreeSet(aDatabaseDatabases);
   }
   private final void setDatabaseDatabases(String aDatabaseDatabases) {
      myDatabaseDatabases  = treeSetFromString(aDatabaseDatabases);
   }

   /**
    * Only the red, green and blue components survive a save and reload, because colorToString
    * drops alpha.
    */
   private Color myEditorPanelBackground = Color.white;
   public Color getEditorPanelBackground() {
      return myEditorPanelBackground;
   }
   /**
    * Produces the "r,g,b" text kept under the EditorPanelBackground key; white gives
    * "255,255,255".
    */
   public String cvtEditorPanelBackground() {
      return colorToString(myEditorPanelBackground);
   }
   public void setEditorPanelBackground(Color aEditorPanelBackground) {
      myEditorPanelBackground  = aEditorPanelBackground;
   }
   /**
    * Parses "r,g,b"; a component outside 0..255 is replaced by 100, and malformed text throws,
    * which the loader catches.
    */
   public void setEditorPanelBackground(String aEditorPanelBackground) {
      myEditorPanelBackground  = colorFromString(aEditorPanelBackground);
   }

   /**
    * Black by default, saved as "0,0,0".
    */
   private Color myEditorPanelForeground = Color.black;
   public Color getEditorPanelForeground() {
      return myEditorPanelForeground;
   }
   public String cvtEditorPanelForeground() {
      return colorToString(myEditorPanelForeground);
   }
   public void setEditorPanelForeground(Color aEditorPanelForeground) {
      myEditorPanelForeground  = aEditorPanelForeground;
   }
   public void setEditorPanelForeground(String aEditorPanelForeground) {
      myEditorPanelForeground  = colorFromString(aEditorPanelForeground);
   }

   /**
    * Default font, saved by fontToString as "monospaced,Plain,12".
    */
   private Font myEditorPanelFont = new Font("monospaced", Font.PLAIN, 12);
   public Font getEditorPanelFont() {
      return myEditorPanelFont;
   }
   public String cvtEditorPanelFont() {
      return fontToString(myEditorPanelFont);
   }
   public void setEditorPanelFont(Font aEditorPanelFont) {
      myEditorPanelFont  = aEditorPanelFont;
   }
   /**
    * Throws if the text has fewer than three comma-separated parts or a non-numeric size; an
    * unknown style word silently becomes plain.
    */
   public void setEditorPanelFont(String aEditorPanelFont) {
      myEditorPanelFont  = fontFromString(aEditorPanelFont);
   }

   /**
    * Screen position in pixels; pointFromString applies no range check, so a saved negative or
    * off-screen position is restored as it is.
    */
   private Point myEditorPanelLocation = new Point(35, 30);
   public Point getEditorPanelLocation() {
      return myEditorPanelLocation;
   }
   public String cvtEditorPanelLocation() {
      return pointToString(myEditorPanelLocation);
   }
   /**
    * Keeps the caller's Point object itself, so later changes the caller makes to that object also
    * change this preference.
    */
   public void setEditorPanelLocation(Point aEditorPanelLocation) {
      myEditorPanelLocation  = aEditorPanelLocation;
   }
   public void setEditorPanelLocation(String aEditorPanelLocation) {
      myEditorPanelLocation  = pointFromString(aEditorPanelLocation);
   }

   /**
    * Default width and height; on reload, a value below 50 in either direction is replaced by 100.
    */
   private Dimension myEditorPanelSize = new Dimension(600, 500);
   public Dimension getEditorPanelSize() {
      return myEditorPanelSize;
   }
   public String cvtEditorPanelSize() {
      return dimToString(myEditorPanelSize);
   }
   /**
    * Keeps the given Dimension object rather than a copy, as with the Point setters.
    */
   public void setEditorPanelSize(Dimension aEditorPanelSize) {
      myEditorPanelSize = aEditorPanelSize;
   }
   public void setEditorPanelSize(String aEditorPanelSize) {
      myEditorPanelSize = dimFromString(aEditorPanelSize);
   }

   /**
    * Boxed so it can be parsed from and written as text; the int setter and getter unbox and rebox
    * it.
    */
   private Integer myEditorPanelDividerLocation = new Integer(200);
   public int getEditorPanelDividerLocation() {
      return myEditorPanelDividerLocation.intValue();
   }
   public String cvtEditorPanelDividerLocation() {
      return myEditorPanelDividerLocation.toString();
   }
   public void setEditorPanelDividerLocation(int location) {
      myEditorPanelDividerLocation = new Integer(location);
   }
   public void setEditorPanelDividerLocation(String location) {
      // new Integer(String) throws NumberFormatException for empty, blank or non-numeric text,
      // including " 200" with a leading space, because it does not trim.
      myEditorPanelDividerLocation = new Integer(location);
   }

   /**
    * A plain integer with no range check here; its meaning is left to the code that reads it.
    */
   private Integer myConnectionsView = new Integer(0);
   public int getConnectionsView() {
      return myConnectionsView.intValue();
   }
   public String cvtConnectionsView() {
      return myConnectionsView.toString();
   }
   public void setConnectionsView(int view) {
      myConnectionsView = new Integer(view);
   }
   public void setConnectionsView(String view) {
      myConnectionsView = new Integer(view);
   }

   private boolean myEditorExitPrompt = true;
   public boolean getEditorExitPrompt() {
      return myEditorExitPrompt;
   }
   /**
    * Booleans are written as "1" or "0" rather than "true" or "false".
    */
   public String cvtEditorExitPrompt() {
		return(myEditorExitPrompt?"1":"0");
   }
   public void setEditorExitPrompt(boolean flag) {
      myEditorExitPrompt = flag;
   }
   public void setEditorExitPrompt(String flag) {
      // Only "1", after trimming surrounding whitespace, gives true; any other text, including
      // "true", gives false. A null argument throws NullPointerException, but the loader never
      // passes null.
      myEditorExitPrompt = flag.trim().equals("1");
   }

   /**
    * Off by default; saved and parsed with the same "1"/"0" rule as the exit prompt.
    */
   private boolean myPlugInJarOn = false;
   public boolean getPlugInJarOn() {
      return (myPlugInJarOn);
   }
   public String cvtPlugInJarOn() {
		return (myPlugInJarOn?"1":"0");
   }
   public void setPlugInJarOn(boolean flag) {
      myPlugInJarOn = flag;
   }
   public void setPlugInJarOn(String flag) {
      myPlugInJarOn = flag.trim().equals("1");
   }

   /**
    * Space-separated labels kept and written as plain text; this class neither converts nor parses
    * them.
    */
   private String myEditorBeanPaletteLabels = "Data Learning Rules Agents Samples";
   public String getEditorBeanPaletteLabels() {
      return myEditorBeanPaletteLabels;
   }
   public void setEditorBeanPaletteLabels(String labels) {
      myEditorBeanPaletteLabels = labels;
   }

   /**
    * The os.name value in upper case, read once per instance; it must stay above the next field
    * because instance initializers run in textual order and the next line uses it.
    */
   private String osType = System.getProperty("os.name").toUpperCase();
   /**
    * Only an os.name of exactly "AIX" or "UNIX" selects the cross-platform look and feel; any
    * other name, such as "LINUX", gets the system look and feel class. A value loaded from the
    * file replaces this default.
    */
   private String myAbleLookAndFeelClassName = (osType.equals("AIX") || osType.equals("UNIX")) ? UIManager.getCrossPlatformLookAndFeelClassName() : UIManager.getSystemLookAndFeelClassName();
   public String getAbleLookAndFeelClassName() {
      return myAbleLookAndFeelClassName;
   }
   public void setAbleLookAndFeelClassName(String lookandfeelclassname) {
         myAbleLookAndFeelClassName = lookandfeelclassname;
   }

   /**
    * Empty by default, and saved under the TextEditor key as given.
    */
   private String myTextEditor = "";
   public String getTextEditor() {
      return myTextEditor;
   }
   public void setTextEditor(String scriptText) {
         myTextEditor = scriptText;
   }

   /**
    * The rule editor colours, fonts and geometry below use the same string formats as the editor
    * panel fields, each under a key equal to its field name without the "my" prefix.
    */
   private Color myRuleEditorPanelBackground = Color.white;
   public Color getRuleEditorPanelBackground() {
      return myRuleEditorPanelBackground;
   }
   public String cvtRuleEditorPanelBackground() {
      return colorToString(myRuleEditorPanelBackground);
   }
   public void setRuleEditorPanelBackground(Color aRuleEditorPanelBackground) {
      myRuleEditorPanelBackground  = aRuleEditorPanelBackground;
   }
   public void setRuleEditorPanelBackground(String aRuleEditorPanelBackground) {
      myRuleEditorPanelBackground  = colorFromString(aRuleEditorPanelBackground);
   }

   private Color myRuleEditorPanelForeground = Color.black;
   public Color getRuleEditorPanelForeground() {
      return myRuleEditorPanelForeground;
   }
   public String cvtRuleEditorPanelForeground() {
      return colorToString(myRuleEditorPanelForeground);
   }
   public void setRuleEditorPanelForeground(Color aRuleEditorPanelForeground) {
      myRuleEditorPanelForeground  = aRuleEditorPanelForeground;
   }
   public void setRuleEditorPanelForeground(String aRuleEditorPanelForeground) {
      myRuleEditorPanelForeground  = colorFromString(aRuleEditorPanelForeground);
   }

   /**
    * Rule editor text font; the default is saved as "monospaced,Plain,12".
    */
   private Font myRuleEditorPanelFont = new Font("monospaced", Font.PLAIN, 12);
   public Font getRuleEditorPanelFont() {
      return myRuleEditorPanelFont;
   }
   public String cvtRuleEditorPanelFont() {
      return fontToString(myRuleEditorPanelFont);
   }
   public void setRuleEditorPanelFont(Font aRuleEditorPanelFont) {
      myRuleEditorPanelFont  = aRuleEditorPanelFont;
   }
   public void setRuleEditorPanelFont(String aRuleEditorPanelFont) {
      myRuleEditorPanelFont  = fontFromString(aRuleEditorPanelFont);
   }

   private Point myRuleEditorPanelLocation = new Point(35, 30);
   public Point getRuleEditorPanelLocation() {
      return myRuleEditorPanelLocation;
   }
   public String cvtRuleEditorPanelLocation() {
      return pointToString(myRuleEditorPanelLocation);
   }
   public void setRuleEditorPanelLocation(Point aRuleEditorPanelLocation) {
      myRuleEditorPanelLocation  = aRuleEditorPanelLocation;
   }
   public void setRuleEditorPanelLocation(String aRuleEditorPanelLocation) {
      myRuleEditorPanelLocation  = pointFromString(aRuleEditorPanelLocation);
   }

   /**
    * A taller default than the editor panel: 600 wide by 750 high.
    */
   private Dimension myRuleEditorPanelSize = new Dimension(600, 750);
   public Dimension getRuleEditorPanelSize() {
      return myRuleEditorPanelSize;
   }
   public String cvtRuleEditorPanelSize() {
      return dimToString(myRuleEditorPanelSize);
   }
   public void setRuleEditorPanelSize(Dimension aRuleEditorPanelSize) {
      myRuleEditorPanelSize = aRuleEditorPanelSize;
   }
   public void setRuleEditorPanelSize(String aRuleEditorPanelSize) {
      myRuleEditorPanelSize = dimFromString(aRuleEditorPanelSize);
   }

   /**
    * Title colours default to a white background with blue text, stored as "255,255,255" and
    * "0,0,255".
    */
   private Color myRuleEditorTitleBackground = Color.white;
   public Color getRuleEditorTitleBackground() {
      return myRuleEditorTitleBackground;
   }
   public String cvtRuleEditorTitleBackground() {
      return colorToString(myRuleEditorTitleBackground);
   }
   public void setRuleEditorTitleBackground(Color aRuleEditorTitleBackground) {
      myRuleEditorTitleBackground  = aRuleEditorTitleBackground;
   }
   public void setRuleEditorTitleBackground(String aRuleEditorTitleBackground) {
      myRuleEditorTitleBackground  = colorFromString(aRuleEditorTitleBackground);
   }

   private Color myRuleEditorTitleForeground = Color.blue;
   public Color getRuleEditorTitleForeground() {
      return myRuleEditorTitleForeground;
   }
   public String cvtRuleEditorTitleForeground() {
      return colorToString(myRuleEditorTitleForeground);
   }
   public void setRuleEditorTitleForeground(Color aRuleEditorTitleForeground) {
      myRuleEditorTitleForeground  = aRuleEditorTitleForeground;
   }
   public void setRuleEditorTitleForeground(String aRuleEditorTitleForeground) {
      myRuleEditorTitleForeground  = colorFromString(aRuleEditorTitleForeground);
   }

   /**
    * Defaults to a bold title font, which fontToString writes as "Dialog,Bold,12".
    */
   private Font myRuleEditorTitleFont = new Font("Dialog", Font.BOLD, 12);
   public Font getRuleEditorTitleFont() {
      return myRuleEditorTitleFont;
   }
   public String cvtRuleEditorTitleFont() {
      return fontToString(myRuleEditorTitleFont);
   }
   public void setRuleEditorTitleFont(Font aRuleEditorTitleFont) {
      myRuleEditorTitleFont  = aRuleEditorTitleFont;
   }
   public void setRuleEditorTitleFont(String aRuleEditorTitleFont) {
      myRuleEditorTitleFont  = fontFromString(aRuleEditorTitleFont);
   }

   private Color myRuleEditorExceptionPanelBackground = Color.white;
   public Color getRuleEditorExceptionPanelBackground() {
      return myRuleEditorExceptionPanelBackground;
   }
   public String cvtRuleEditorExceptionPanelBackground() {
      return colorToString(myRuleEditorExceptionPanelBackground);
   }
   public void setRuleEditorExceptionPanelBackground(Color aRuleEditorExceptionPanelBackground) {
      myRuleEditorExceptionPanelBackground  = aRuleEditorExceptionPanelBackground;
   }
   public void setRuleEditorExceptionPanelBackground(String aRuleEditorExceptionPanelBackground) {
      myRuleEditorExceptionPanelBackground  = colorFromString(aRuleEditorExceptionPanelBackground);
   }

   private Color myRuleEditorExceptionPanelForeground = Color.black;
   public Color getRuleEditorExceptionPanelForeground() {
      return myRuleEditorExceptionPanelForeground;
   }
   public String cvtRuleEditorExceptionPanelForeground() {
      return colorToString(myRuleEditorExceptionPanelForeground);
   }
   public void setRuleEditorExceptionPanelForeground(Color aRuleEditorExceptionPanelForeground) {
      myRuleEditorExceptionPanelForeground  = aRuleEditorExceptionPanelForeground;
   }
   public void setRuleEditorExceptionPanelForeground(String aRuleEditorExceptionPanelForeground) {
      myRuleEditorExceptionPanelForeground  = colorFromString(aRuleEditorExceptionPanelForeground);
   }

   private Font myRuleEditorExceptionPanelFont = new Font("monospaced", Font.PLAIN, 12);
   public Font getRuleEditorExceptionPanelFont() {
      return myRuleEditorExceptionPanelFont;
   }
   public String cvtRuleEditorExceptionPanelFont() {
      return fontToString(myRuleEditorExceptionPanelFont);
   }
   public void setRuleEditorExceptionPanelFont(Font aRuleEditorExceptionPanelFont) {
      myRuleEditorExceptionPanelFont  = aRuleEditorExceptionPanelFont;
   }
   public void setRuleEditorExceptionPanelFont(String aRuleEditorExceptionPanelFont) {
      myRuleEditorExceptionPanelFont  = fontFromString(aRuleEditorExceptionPanelFont);
   }

   /**
    * These methods are named EditorExceptionPanel, but their values are stored under the keys
    * RuleEditorExceptionPanelLocation and RuleEditorExceptionPanelSize; the loader and the saver
    * both use those key names, so both must change together.
    */
   private Point myEditorExceptionPanelLocation = new Point(70, 75);
   public Point getEditorExceptionPanelLocation() {
      return myEditorExceptionPanelLocation;
   }
   public String cvtEditorExceptionPanelLocation() {
      return pointToString(myEditorExceptionPanelLocation);
   }
   public void setEditorExceptionPanelLocation(Point aEditorExceptionPanelLocation) {
      myEditorExceptionPanelLocation  = aEditorExceptionPanelLocation;
   }
   public void setEditorExceptionPanelLocation(String aEditorExceptionPanelLocation) {
      myEditorExceptionPanelLocation  = pointFromString(aEditorExceptionPanelLocation);
   }

   private Dimension myEditorExceptionPanelSize = new Dimension(550, 180);
   public Dimension getEditorExceptionPanelSize() {
      return myEditorExceptionPanelSize;
   }
   public String cvtEditorExceptionPanelSize() {
      return dimToString(myEditorExceptionPanelSize);
   }
   public void setEditorExceptionPanelSize(Dimension aEditorExceptionPanelSize) {
      myEditorExceptionPanelSize = aEditorExceptionPanelSize;
   }
   public void setEditorExceptionPanelSize(String aEditorExceptionPanelSize) {
      myEditorExceptionPanelSize = dimFromString(aEditorExceptionPanelSize);
   }

   /**
    * The help panel has colours, a location and a size, but no font preference.
    */
   private Color myRuleEditorHelpPanelBackground = Color.white;
   public Color getRuleEditorHelpPanelBackground() {
      return myRuleEditorHelpPanelBackground;
   }
   public String cvtRuleEditorHelpPanelBackground() {
      return colorToString(myRuleEditorHelpPanelBackground);
   }
   public void setRuleEditorHelpPanelBackground(Color aRuleEditorHelpPanelBackground) {
      myRuleEditorHelpPanelBackground  = aRuleEditorHelpPanelBackground;
   }
   public void setRuleEditorHelpPanelBackground(String aRuleEditorHelpPanelBackground) {
      myRuleEditorHelpPanelBackground  = colorFromString(aRuleEditorHelpPanelBackground);
   }

   private Color myRuleEditorHelpPanelForeground = Color.black;
   public Color getRuleEditorHelpPanelForeground() {
      return myRuleEditorHelpPanelForeground;
   }
   public String cvtRuleEditorHelpPanelForeground() {
      return colorToString(myRuleEditorHelpPanelForeground);
   }
   public void setRuleEditorHelpPanelForeground(Color aRuleEditorHelpPanelForeground) {
      myRuleEditorHelpPanelForeground  = aRuleEditorHelpPanelForeground;
   }
   public void setRuleEditorHelpPanelForeground(String aRuleEditorHelpPanelForeground) {
      myRuleEditorHelpPanelForeground  = colorFromString(aRuleEditorHelpPanelForeground);
   }


   private Point myRuleEditorHelpPanelLocation = new Point(50, 50);
   public Point getRuleEditorHelpPanelLocation() {
      return myRuleEditorHelpPanelLocation;
   }
   public String cvtRuleEditorHelpPanelLocation() {
      return pointToString(myRuleEditorHelpPanelLocation);
   }
   public void setRuleEditorHelpPanelLocation(Point aRuleEditorHelpPanelLocation) {
      myRuleEditorHelpPanelLocation  = aRuleEditorHelpPanelLocation;
   }
   public void setRuleEditorHelpPanelLocation(String aRuleEditorHelpPanelLocation) {
      myRuleEditorHelpPanelLocation  = pointFromString(aRuleEditorHelpPanelLocation);
   }

   /**
    * Default help panel size of 470 by 450, which is above the 50-pixel floor applied on reload.
    */
   private Dimension myRuleEditorHelpPanelSize = new Dimension(470, 450);
   public Dimension getRuleEditorHelpPanelSize() {
      return myRuleEditorHelpPanelSize;
   }
   public String cvtRuleEditorHelpPanelSize() {
      return dimToString(myRuleEditorHelpPanelSize);
   }
   public void setRuleEditorHelpPanelSize(Dimension aRuleEditorHelpPanelSize) {
      myRuleEditorHelpPanelSize = aRuleEditorHelpPanelSize;
   }
   public void setRuleEditorHelpPanelSize(String aRuleEditorHelpPanelSize) {
      myRuleEditorHelpPanelSize = dimFromString(aRuleEditorHelpPanelSize);
   }

   private Color myRuleEditorOutputPanelBackground = Color.white;
   public Color getRuleEditorOutputPanelBackground() {
      return myRuleEditorOutputPanelBackground;
   }
   public String cvtRuleEditorOutputPanelBackground() {
      return colorToString(myRuleEditorOutputPanelBackground);
   }
   public void setRuleEditorOutputPanelBackground(Color aRuleEditorOutputPanelBackground) {
      myRuleEditorOutputPanelBackground  = aRuleEditorOutputPanelBackground;
   }
   public void setRuleEditorOutputPanelBackground(String aRuleEditorOutputPanelBackground) {
      myRuleEditorOutputPanelBackground  = colorFromString(aRuleEditorOutputPanelBackground);
   }

   private Color myRuleEditorOutputPanelForeground = Color.black;
   public Color getRuleEditorOutputPanelForeground() {
      return myRuleEditorOutputPanelForeground;
   }
   public String cvtRuleEditorOutputPanelForeground() {
      return colorToString(myRuleEditorOutputPanelForeground);
   }
   public void setRuleEditorOutputPanelForeground(Color aRuleEditorOutputPanelForeground) {
      myRuleEditorOutputPanelForeground  = aRuleEditorOutputPanelForeground;
   }
   public void setRuleEditorOutputPanelForeground(String aRuleEditorOutputPanelForeground) {
      myRuleEditorOutputPanelForeground  = colorFromString(aRuleEditorOutputPanelForeground);
   }

   private Font myRuleEditorOutputPanelFont = new Font("monospaced", Font.PLAIN, 12);
   public Font getRuleEditorOutputPanelFont() {
      return myRuleEditorOutputPanelFont;
   }
   public String cvtRuleEditorOutputPanelFont() {
      return fontToString(myRuleEditorOutputPanelFont);
   }
   public void setRuleEditorOutputPanelFont(Font aRuleEditorOutputPanelFont) {
      myRuleEditorOutputPanelFont  = aRuleEditorOutputPanelFont;
   }
   public void setRuleEditorOutputPanelFont(String aRuleEditorOutputPanelFont) {
      myRuleEditorOutputPanelFont  = fontFromString(aRuleEditorOutputPanelFont);
   }

   /**
    * Default output panel position; like every Point here, it is restored without clamping.
    */
   private Point myRuleEditorOutputPanelLocation = new Point(90, 275);
   public Point getRuleEditorOutputPanelLocation() {
      return myRuleEditorOutputPanelLocation;
   }
   public String cvtRuleEditorOutputPanelLocation() {
      return pointToString(myRuleEditorOutputPanelLocation);
   }
   public void setRuleEditorOutputPanelLocation(Point aRuleEditorOutputPanelLocation) {
      myRuleEditorOutputPanelLocation  = aRuleEditorOutputPanelLocation;
   }
   public void setRuleEditorOutputPanelLocation(String aRuleEditorOutputPanelLocation) {
      myRuleEditorOutputPanelLocation  = pointFromString(aRuleEditorOutputPanelLocation);
   }

   private Dimension myRuleEditorOutputPanelSize = new Dimension(530, 280);
   public Dimension getRuleEditorOutputPanelSize() {
      return myRuleEditorOutputPanelSize;
   }
   public String cvtRuleEditorOutputPanelSize() {
      return dimToString(myRuleEditorOutputPanelSize);
   }
   public void setRuleEditorOutputPanelSize(Dimension aRuleEditorOutputPanelSize) {
      myRuleEditorOutputPanelSize = aRuleEditorOutputPanelSize;
   }
   public void setRuleEditorOutputPanelSize(String aRuleEditorOutputPanelSize) {
      myRuleEditorOutputPanelSize = dimFromString(aRuleEditorOutputPanelSize);
   }

   /**
    * The set viewer panel has only location and size preferences, with no colours or font.
    */
   private Point myRuleEditorSetViewerPanelLocation = new Point(70, 75);
   public Point getRuleEditorSetViewerPanelLocation() {
      return myRuleEditorSetViewerPanelLocation;
   }
   public String cvtRuleEditorSetViewerPanelLocation() {
      return pointToString(myRuleEditorSetViewerPanelLocation);
   }
   public void setRuleEditorSetViewerPanelLocation(Point aRuleEditorSetViewerPanelLocation) {
      myRuleEditorSetViewerPanelLocation  = aRuleEditorSetViewerPanelLocation;
   }
   public void setRuleEditorSetViewerPanelLocation(String aRuleEditorSetViewerPanelLocation) {
      myRuleEditorSetViewerPanelLocation  = pointFromString(aRuleEditorSetViewerPanelLocation);
   }

   private Dimension myRuleEditorSetViewerPanelSize = new Dimension(550, 180);
   public Dimension getRuleEditorSetViewerPanelSize() {
      return myRuleEditorSetViewerPanelSize;
   }
   public String cvtRuleEditorSetViewerPanelSize() {
      return dimToString(myRuleEditorSetViewerPanelSize);
   }
   public void setRuleEditorSetViewerPanelSize(Dimension aRuleEditorSetViewerPanelSize) {
      myRuleEditorSetViewerPanelSize = aRuleEditorSetViewerPanelSize;
   }
   public void setRuleEditorSetViewerPanelSize(String aRuleEditorSetViewerPanelSize) {
      myRuleEditorSetViewerPanelSize = dimFromString(aRuleEditorSetViewerPanelSize);
   }

  private Color myRuleEditorXmlPanelBackground = Color.white;
   public Color getRuleEditorXmlPanelBackground() {
      return myRuleEditorXmlPanelBackground;
   }
   public String cvtRuleEditorXmlPanelBackground() {
      return colorToString(myRuleEditorXmlPanelBackground);
   }
   public void setRuleEditorXmlPanelBackground(Color aRuleEditorXmlPanelBackground) {
      myRuleEditorXmlPanelBackground  = aRuleEditorXmlPanelBackground;
   }
   public void setRuleEditorXmlPanelBackground(String aRuleEditorXmlPanelBackground) {
      myRuleEditorXmlPanelBackground  = colorFromString(aRuleEditorXmlPanelBackground);
   }

   private Color myRuleEditorXmlPanelForeground = Color.black;
   public Color getRuleEditorXmlPanelForeground() {
      return myRuleEditorXmlPanelForeground;
   }
   public String cvtRuleEditorXmlPanelForeground() {
      return colorToString(myRuleEditorXmlPanelForeground);
   }
   public void setRuleEditorXmlPanelForeground(Color aRuleEditorXmlPanelForeground) {
      myRuleEditorXmlPanelForeground  = aRuleEditorXmlPanelForeground;
   }
   public void setRuleEditorXmlPanelForeground(String aRuleEditorXmlPanelForeground) {
      myRuleEditorXmlPanelForeground  = colorFromString(aRuleEditorXmlPanelForeground);
   }

   private Font myRuleEditorXmlPanelFont = new Font("monospaced", Font.PLAIN, 12);
   public Font getRuleEditorXmlPanelFont() {
      return myRuleEditorXmlPanelFont;
   }
   public String cvtRuleEditorXmlPanelFont() {
      return fontToString(myRuleEditorXmlPanelFont);
   }
   public void setRuleEditorXmlPanelFont(Font aRuleEditorXmlPanelFont) {
      myRuleEditorXmlPanelFont  = aRuleEditorXmlPanelFont;
   }
   public void setRuleEditorXmlPanelFont(String aRuleEditorXmlPanelFont) {
      myRuleEditorXmlPanelFont  = fontFromString(aRuleEditorXmlPanelFont);
   }

   private Point myRuleEditorXmlPanelLocation = new Point(70, 75);
   public Point getRuleEditorXmlPanelLocation() {
      return myRuleEditorXmlPanelLocation;
   }
   public String cvtRuleEditorXmlPanelLocation() {
      return pointToString(myRuleEditorXmlPanelLocation);
   }
   public void setRuleEditorXmlPanelLocation(Point aRuleEditorXmlPanelLocation) {
      myRuleEditorXmlPanelLocation  = aRuleEditorXmlPanelLocation;
   }
   public void setRuleEditorXmlPanelLocation(String aRuleEditorXmlPanelLocation) {
      myRuleEditorXmlPanelLocation  = pointFromString(aRuleEditorXmlPanelLocation);
   }

   /**
    * The XML panel size defaults to 550 by 180, the same as the set viewer and exception panels.
    */
   private Dimension myRuleEditorXmlPanelSize = new Dimension(550, 180);
   public Dimension getRuleEditorXmlPanelSize() {
      return myRuleEditorXmlPanelSize;
   }
   public String cvtRuleEditorXmlPanelSize() {
      return dimToString(myRuleEditorXmlPanelSize);
   }
   public void setRuleEditorXmlPanelSize(Dimension aRuleEditorXmlPanelSize) {
      myRuleEditorXmlPanelSize = aRuleEditorXmlPanelSize;
   }
   public void setRuleEditorXmlPanelSize(String aRuleEditorXmlPanelSize) {
      myRuleEditorXmlPanelSize = dimFromString(aRuleEditorXmlPanelSize);
   }

   private Point myRuleDebuggerPanelLocation = new Point(35, 30);
   public Point getRuleDebuggerPanelLocation() {
      return myRuleDebuggerPanelLocation;
   }
   public String cvtRuleDebuggerPanelLocation() {
      return pointToString(myRuleDebuggerPanelLocation);
   }
   public void setRuleDebuggerPanelLocation(Point aRuleDebuggerPanelLocation) {
      myRuleDebuggerPanelLocation  = aRuleDebuggerPanelLocation;
   }
   public void setRuleDebuggerPanelLocation(String aRuleDebuggerPanelLocation) {
      myRuleDebuggerPanelLocation  = pointFromString(aRuleDebuggerPanelLocation);
   }

   /**
    * Debugger panel default size of 410 by 360.
    */
   private Dimension myRuleDebuggerPanelSize = new Dimension(410, 360);
   public Dimension getRuleDebuggerPanelSize() {
      return myRuleDebuggerPanelSize;
   }
   public String cvtRuleDebuggerPanelSize() {
      return dimToString(myRuleDebuggerPanelSize);
   }
   public void setRuleDebuggerPanelSize(Dimension aRuleDebuggerPanelSize) {
      myRuleDebuggerPanelSize = aRuleDebuggerPanelSize;
   }
   public void setRuleDebuggerPanelSize(String aRuleDebuggerPanelSize) {
      myRuleDebuggerPanelSize = dimFromString(aRuleDebuggerPanelSize);
   }

   /**
    * Divider position for the debugger panel, with the same parsing rules as the editor divider.
    */
   private Integer myRuleDebuggerPanelDividerLocation = new Integer(200);
   public int getRuleDebuggerPanelDividerLocation() {
      return myRuleDebuggerPanelDividerLocation.intValue();
   }
   public String cvtRuleDebuggerPanelDividerLocation() {
      return myRuleDebuggerPanelDividerLocation.toString();
   }
   public void setRuleDebuggerPanelDividerLocation(int location) {
      myRuleDebuggerPanelDividerLocation = new Integer(location);
   }
   public void setRuleDebuggerPanelDividerLocation(String location) {
      myRuleDebuggerPanelDividerLocation = new Integer(location);
   }

   /**
    * On by default and saved as "1", read back with the same trimming rule as the other flags.
    */
   private boolean myRuleDebuggerPanelHorizontal = true;
   public boolean getRuleDebuggerPanelHorizontal() {
      return myRuleDebuggerPanelHorizontal;
   }
   public String cvtRuleDebuggerPanelHorizontal() {
		return(myRuleDebuggerPanelHorizontal?"1":"0");
   }
   public void setRuleDebuggerPanelHorizontal(boolean flag) {
      myRuleDebuggerPanelHorizontal = flag;
   }
   public void setRuleDebuggerPanelHorizontal(String flag) {
      myRuleDebuggerPanelHorizontal = flag.trim().equals("1");
   }

   /**
    * The inspector panel defaults to position 150,150 and a size of 300 by 200.
    */
   private Point myInspectorPanelLocation = new Point(150, 150);
   public Point getInspectorPanelLocation() {
      return myInspectorPanelLocation;
   }
   public String cvtInspectorPanelLocation() {
      return pointToString(myInspectorPanelLocation);
   }
   public void setInspectorPanelLocation(Point aInspectorPanelLocation) {
      myInspectorPanelLocation  = aInspectorPanelLocation;
   }
   public void setInspectorPanelLocation(String aInspectorPanelLocation) {
      myInspectorPanelLocation  = pointFromString(aInspectorPanelLocation);
   }

   private Dimension myInspectorPanelSize = new Dimension(300, 200);
   public Dimension getInspectorPanelSize() {
      return myInspectorPanelSize;
   }
   public String cvtInspectorPanelSize() {
      return dimToString(myInspectorPanelSize);
   }
   public void setInspectorPanelSize(Dimension aInspectorPanelSize) {
      myInspectorPanelSize = aInspectorPanelSize;
   }
   public void setInspectorPanelSize(String aInspectorPanelSize) {
      myInspectorPanelSize = dimFromString(aInspectorPanelSize);
   }

   // ----- Constructor
   public AbleGuiPreferences() {
      // A non-blank able.prefdir chooses the directory of the file; otherwise the user's home
      // directory is used. A prefdir of "/opt/prefs" gives "/opt/prefs" plus the separator plus
      // "ablegui.preferences".
      String prefdir = System.getProperty("able.prefdir","");
      String userhome = System.getProperty("user.home");
      // A prefdir of only spaces counts as unset because of the trim; a non-blank value is used
      // untrimmed.
      if (prefdir.trim().length() == 0) {
         myPropertiesFile = userhome + File.separator + "ablegui.preferences";
      } else {
         myPropertiesFile = prefdir + File.separator + "ablegui.preferences";
      }
      // Reads the file and, if that fails, writes a new one, so creating an instance can create a
      // file on disk.
      readPropertiesFile();
   }

   public void readPropertiesFile() {
      // A new Properties is made on every read, discarding whatever a previous read loaded.
      myProperties = new Properties();
      try {
				// Any exception from opening or parsing the file goes to the catch below.
				// movePropertiesToPreferenceVariables catches its own conversion failures, so a
				// badly formatted value does not cause the file to be rewritten here.
				myProperties.load(new BufferedInputStream(new FileInputStream(myPropertiesFile)));
				movePropertiesToPreferenceVariables(myProperties);
      } catch (Exception exc) {
         // Property file did not exist or cannot be accessed
         // So define the properties and write it out
         movePreferenceVariablesToProperties(myProperties);
         // Writes the current field values, which are still the defaults on first construction, so
         // the next start finds a complete file.
         writePropertiesFile();
      }
  }

   public void writePropertiesFile() {
      // Guards against the package-visible field having been set to null, so store always has an
      // object to write.
      if (myProperties == null) {
         myProperties = new Properties();
      }
      // Every known key is refreshed from the fields before storing, so the file reflects the
      // current values; a failure to open or write the file is ignored and not reported.
      try {
         // Move the preference variables to the properties to be saved in the file
         movePreferenceVariablesToProperties(myProperties);
         // Write the properties out to the file with a heading
         myProperties.store(new FileOutputStream(myPropertiesFile), "IBM Agent Building and Learning Environment Preferences File" );
      } catch (Exception exc2) {
         // Cannot write the properties file
      }
   }

   /**
    * Copies every preference through the other instance's getters and this instance's typed
    * setters, then saves. The database sets are copied into new TreeSets, but Color, Font, Point
    * and Dimension objects are shared by reference, so later changes to a shared Point or
    * Dimension affect both instances.
    */
   public void updatePreferenceVariablesAndWritePropertiesFile(AbleGuiPreferences preferences) {
      // Now update the preference variables with those from the given preferences
      setAbleJarFiles(preferences.getAbleJarFiles());
      // Goes through getPlugInJarDirectory, so this instance receives the localised path rather
      // than the other instance's raw field.
      setPlugInJarDirectory(preferences.getPlugInJarDirectory());
      setDatabaseDrivers(preferences.getDatabaseDrivers());
      setDatabaseProtocols(preferences.getDatabaseProtocols());
      setDatabaseSubprotocols(preferences.getDatabaseSubprotocols());
      setDatabaseDatabases(preferences.getDatabaseDatabases());
      setEditorPanelBackground(preferences.getEditorPanelBackground());
      setEditorPanelForeground(preferences.getEditorPanelForeground());
      setEditorPanelFont(preferences.getEditorPanelFont());
      setEditorPanelLocation(preferences.getEditorPanelLocation());
      setEditorPanelSize(preferences.getEditorPanelSize());
      setEditorPanelDividerLocation(preferences.getEditorPanelDividerLocation());
      setConnectionsView(preferences.getConnectionsView());
      // Boolean and int preferences are passed as primitives, so these calls use the typed
      // overloads and cannot fail on parsing.
      setEditorExitPrompt(preferences.getEditorExitPrompt());
			setPlugInJarOn(preferences.getPlugInJarOn());
			setEditorBeanPaletteLabels(preferences.getEditorBeanPaletteLabels());
      setAbleLookAndFeelClassName(preferences.getAbleLookAndFeelClassName());
      setTextEditor(preferences.getTextEditor());
      setRuleEditorPanelBackground(preferences.getRuleEditorPanelBackground());
      setRuleEditorPanelForeground(preferences.getRuleEditorPanelForeground());
      setRuleEditorPanelFont(preferences.getRuleEditorPanelFont());
      setRuleEditorPanelLocation(preferences.getRuleEditorPanelLocation());
      setRuleEditorPanelSize(preferences.getRuleEditorPanelSize());
      setRuleEditorTitleBackground(preferences.getRuleEditorTitleBackground());
      setRuleEditorTitleForeground(preferences.getRuleEditorTitleForeground());
      setRuleEditorTitleFont(preferences.getRuleEditorTitleFont());
      setRuleEditorExceptionPanelBackground(preferences.getRuleEditorExceptionPanelBackground());
      setRuleEditorExceptionPanelForeground(preferences.getRuleEditorExceptionPanelForeground());
      setRuleEditorExceptionPanelFont(preferences.getRuleEditorExceptionPanelFont());
      setEditorExceptionPanelLocation(preferences.getEditorExceptionPanelLocation());
      setEditorExceptionPanelSize(preferences.getEditorExceptionPanelSize());
      setRuleEditorHelpPanelBackground(preferences.getRuleEditorHelpPanelBackground());
      setRuleEditorHelpPanelForeground(preferences.getRuleEditorHelpPanelForeground());
      setRuleEditorHelpPanelLocation(preferences.getRuleEditorHelpPanelLocation());
      setRuleEditorHelpPanelSize(preferences.getRuleEditorHelpPanelSize());
      setRuleEditorOutputPanelBackground(preferences.getRuleEditorOutputPanelBackground());
      setRuleEditorOutputPanelForeground(preferences.getRuleEditorOutputPanelForeground());
      setRuleEditorOutputPanelFont(preferences.getRuleEditorOutputPanelFont());
      setRuleEditorOutputPanelLocation(preferences.getRuleEditorOutputPanelLocation());
      setRuleEditorOutputPanelSize(preferences.getRuleEditorOutputPanelSize());
      setRuleEditorSetViewerPanelLocation(preferences.getRuleEditorSetViewerPanelLocation());
      setRuleEditorSetViewerPanelSize(preferences.getRuleEditorSetViewerPanelSize());
      setRuleEditorXmlPanelBackground(preferences.getRuleEditorXmlPanelBackground());
      setRuleEditorXmlPanelForeground(preferences.getRuleEditorXmlPanelForeground());
      setRuleEditorXmlPanelFont(preferences.getRuleEditorXmlPanelFont());
      setRuleEditorXmlPanelLocation(preferences.getRuleEditorXmlPanelLocation());
      setRuleEditorXmlPanelSize(preferences.getRuleEditorXmlPanelSize());
      setRuleDebuggerPanelLocation(preferences.getRuleDebuggerPanelLocation());
      setRuleDebuggerPanelSize(preferences.getRuleDebuggerPanelSize());
      setRuleDebuggerPanelDividerLocation(preferences.getRuleDebuggerPanelDividerLocation());
      setRuleDebuggerPanelHorizontal(preferences.getRuleDebuggerPanelHorizontal());
      setInspectorPanelLocation(preferences.getInspectorPanelLocation());
      // The write comes only after this last copy, so the saved file holds every copied value.
      setInspectorPanelSize(preferences.getInspectorPanelSize());
      // Now write out the preference variables to the properties file
      writePropertiesFile();
   }

   // move the properties to the preference variables
   private void movePropertiesToPreferenceVariables(Properties properties) {
        // Every key is optional: a missing key gives null and leaves the field at its current
        // value, usually the default.
        String propvalue = "";
        // The whole sequence shares one try block, so the first value that fails to convert ends
        // the loading: keys before it keep their loaded values and keys after it keep their
        // defaults. A bad EditorPanelSize, for example, leaves EditorPanelDividerLocation and
        // every later key unloaded.
        try {
					propvalue = properties.getProperty("AbleJarFiles");
					if (propvalue != null) {
						setAbleJarFiles(propvalue);
					}
					propvalue = properties.getProperty("PlugInJarDirectory");
					if (propvalue != null) {
						setPlugInJarDirectory(propvalue);
					}
					propvalue = properties.getProperty("DatabaseDrivers");
					if (propvalue != null) {
						// Uses the private String overload, which splits on whitespace into a new
						// sorted set.
						setDatabaseDrivers(propvalue);
					}
					propvalue = properties.getProperty("DatabaseProtocols");
					if (propvalue != null) {
						setDatabaseProtocols(propvalue);
					}
					propvalue = properties.getProperty("DatabaseSubprotocols");
					if (propvalue != null) {
						setDatabaseSubprotocols(propvalue);
					}
					propvalue = properties.getProperty("DatabaseDatabases");
					if (propvalue != null) {
						setDatabaseDatabases(propvalue);
					}
					propvalue = properties.getProperty("EditorPanelBackground");
					if (propvalue != null) {
						setEditorPanelBackground(propvalue);
					}
					propvalue = properties.getProperty("EditorPanelForeground");
					if (propvalue != null) {
						setEditorPanelForeground(propvalue);
					}
					propvalue = properties.getProperty("EditorPanelFont");
					if (propvalue != null) {
						setEditorPanelFont(propvalue);
					}
					propvalue = properties.getProperty("EditorPanelLocation");
					if (propvalue != null) {
						setEditorPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("EditorPanelSize");
					if (propvalue != null) {
						setEditorPanelSize(propvalue);
					}
					propvalue = properties.getProperty("EditorPanelDividerLocation");
					if (propvalue != null) {
						setEditorPanelDividerLocation(propvalue);
					}
					propvalue = properties.getProperty("ConnectionsView");
					if (propvalue != null) {
						setConnectionsView(propvalue);
					}
					propvalue = properties.getProperty("EditorExitPrompt");
					if (propvalue != null) {
						setEditorExitPrompt(propvalue);
					}
					propvalue = properties.getProperty("PlugInJarOn");
					if (propvalue != null) {
						setPlugInJarOn(propvalue);
					}
					propvalue = properties.getProperty("EditorBeanPaletteLabels");
					if (propvalue != null) {
						setEditorBeanPaletteLabels(propvalue);
					}
					propvalue = properties.getProperty("AbleLookAndFeelClassName");
					if (propvalue != null) {
						setAbleLookAndFeelClassName(propvalue);
					}
					propvalue = properties.getProperty("TextEditor");
					if (propvalue != null) {
						setTextEditor(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorPanelBackground");
					if (propvalue != null) {
						setRuleEditorPanelBackground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorPanelForeground");
					if (propvalue != null) {
						setRuleEditorPanelForeground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorPanelFont");
					if (propvalue != null) {
						setRuleEditorPanelFont(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorPanelLocation");
					if (propvalue != null) {
						setRuleEditorPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorPanelSize");
					if (propvalue != null) {
						setRuleEditorPanelSize(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorTitleBackground");
					if (propvalue != null) {
						setRuleEditorTitleBackground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorTitleForeground");
					if (propvalue != null) {
						setRuleEditorTitleForeground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorTitleFont");
					if (propvalue != null) {
						setRuleEditorTitleFont(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorExceptionPanelBackground");
					if (propvalue != null) {
						setRuleEditorExceptionPanelBackground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorExceptionPanelForeground");
					if (propvalue != null) {
						setRuleEditorExceptionPanelForeground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorExceptionPanelFont");
					if (propvalue != null) {
						setRuleEditorExceptionPanelFont(propvalue);
					}
					// The file key says RuleEditor, but the value goes to the EditorExceptionPanel
					// setter; the saver uses the same key.
					propvalue = properties.getProperty("RuleEditorExceptionPanelLocation");
					if (propvalue != null) {
						setEditorExceptionPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorExceptionPanelSize");
					if (propvalue != null) {
						setEditorExceptionPanelSize(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorHelpPanelBackground");
					if (propvalue != null) {
						setRuleEditorHelpPanelBackground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorHelpPanelForeground");
					if (propvalue != null) {
						setRuleEditorHelpPanelForeground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorHelpPanelLocation");
					if (propvalue != null) {
						setRuleEditorHelpPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorHelpPanelSize");
					if (propvalue != null) {
						setRuleEditorHelpPanelSize(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorOutputPanelBackground");
					if (propvalue != null) {
						setRuleEditorOutputPanelBackground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorOutputPanelForeground");
					if (propvalue != null) {
						setRuleEditorOutputPanelForeground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorOutputPanelFont");
					if (propvalue != null) {
						setRuleEditorOutputPanelFont(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorOutputPanelLocation");
					if (propvalue != null) {
						setRuleEditorOutputPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorOutputPanelSize");
					if (propvalue != null) {
						setRuleEditorOutputPanelSize(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorSetViewerPanelLocation");
					if (propvalue != null) {
						setRuleEditorSetViewerPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorSetViewerPanelSize");
					if (propvalue != null) {
						setRuleEditorSetViewerPanelSize(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorXmlPanelBackground");
					if (propvalue != null) {
						setRuleEditorXmlPanelBackground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorXmlPanelForeground");
					if (propvalue != null) {
						setRuleEditorXmlPanelForeground(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorXmlPanelFont");
					if (propvalue != null) {
						setRuleEditorXmlPanelFont(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorXmlPanelLocation");
					if (propvalue != null) {
						setRuleEditorXmlPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleEditorXmlPanelSize");
					if (propvalue != null) {
						setRuleEditorXmlPanelSize(propvalue);
					}
					propvalue = properties.getProperty("RuleDebuggerPanelLocation");
					if (propvalue != null) {
						setRuleDebuggerPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleDebuggerPanelSize");
					if (propvalue != null) {
						setRuleDebuggerPanelSize(propvalue);
					}
					propvalue = properties.getProperty("RuleDebuggerPanelDividerLocation");
					if (propvalue != null) {
						setRuleDebuggerPanelDividerLocation(propvalue);
					}
					propvalue = properties.getProperty("RuleDebuggerPanelHorizontal");
					if (propvalue != null) {
						setRuleDebuggerPanelHorizontal(propvalue);
					}
					propvalue = properties.getProperty("InspectorPanelLocation");
					if (propvalue != null) {
						setInspectorPanelLocation(propvalue);
					}
					propvalue = properties.getProperty("InspectorPanelSize");
					if (propvalue != null) {
						setInspectorPanelSize(propvalue);
					}
        } catch (Exception exc) {         // A stored value could not be converted
            // Reports the failure through the trace log when one is logging, and also prints the
            // stack trace to standard error; the instance stays usable with a mix of loaded and
            // default values.
            debugTrace("Cannot load GUI preferences. Exception is " + exc.getMessage());
            exc.printStackTrace();
        }
    }

   // move the preference variables to the properties
   private void movePreferenceVariablesToProperties(Properties properties) {
        // Move the preference variables into the properties
        properties.put("AbleJarFiles",cvtAbleJarFiles());
        // Written in the form produced by cvtPlugInJarDirectory, not the localised form that the
        // getter returns.
        properties.put("PlugInJarDirectory",cvtPlugInJarDirectory());
        properties.put("DatabaseDrivers",cvtDatabaseDrivers());
        properties.put("DatabaseProtocols",cvtDatabaseProtocols());
        properties.put("DatabaseSubprotocols",cvtDatabaseSubprotocols());
        properties.put("DatabaseDatabases",cvtDatabaseDatabases());
        properties.put("EditorPanelBackground",cvtEditorPanelBackground());
        properties.put("EditorPanelForeground",cvtEditorPanelForeground());
        properties.put("EditorPanelFont",cvtEditorPanelFont());
        properties.put("EditorPanelLocation",cvtEditorPanelLocation());
        properties.put("EditorPanelSize",cvtEditorPanelSize());
        properties.put("EditorPanelDividerLocation",cvtEditorPanelDividerLocation());
        properties.put("ConnectionsView",cvtConnectionsView());
        properties.put("EditorExitPrompt",cvtEditorExitPrompt());
				properties.put("PlugInJarOn",cvtPlugInJarOn());
				// These three strings are written as they are; Properties, being a Hashtable,
				// rejects a null value with NullPointerException.
				properties.put("EditorBeanPaletteLabels",getEditorBeanPaletteLabels());
        properties.put("AbleLookAndFeelClassName",getAbleLookAndFeelClassName());
        properties.put("TextEditor",getTextEditor());
        properties.put("RuleEditorPanelBackground",cvtRuleEditorPanelBackground());
        properties.put("RuleEditorPanelForeground",cvtRuleEditorPanelForeground());
        properties.put("RuleEditorPanelFont",cvtRuleEditorPanelFont());
        properties.put("RuleEditorPanelLocation",cvtRuleEditorPanelLocation());
        properties.put("RuleEditorPanelSize",cvtRuleEditorPanelSize());
        properties.put("RuleEditorTitleBackground",cvtRuleEditorTitleBackground());
        properties.put("RuleEditorTitleForeground",cvtRuleEditorTitleForeground());
        properties.put("RuleEditorTitleFont",cvtRuleEditorTitleFont());
        properties.put("RuleEditorExceptionPanelBackground",cvtRuleEditorExceptionPanelBackground());
        properties.put("RuleEditorExceptionPanelForeground",cvtRuleEditorExceptionPanelForeground());
        properties.put("RuleEditorExceptionPanelFont",cvtRuleEditorExceptionPanelFont());
        properties.put("RuleEditorExceptionPanelLocation",cvtEditorExceptionPanelLocation());
        properties.put("RuleEditorExceptionPanelSize",cvtEditorExceptionPanelSize());
        properties.put("RuleEditorHelpPanelBackground",cvtRuleEditorHelpPanelBackground());
        properties.put("RuleEditorHelpPanelForeground",cvtRuleEditorHelpPanelForeground());
        properties.put("RuleEditorHelpPanelLocation",cvtRuleEditorHelpPanelLocation());
        properties.put("RuleEditorHelpPanelSize",cvtRuleEditorHelpPanelSize());
        properties.put("RuleEditorOutputPanelBackground",cvtRuleEditorOutputPanelBackground());
        properties.put("RuleEditorOutputPanelForeground",cvtRuleEditorOutputPanelForeground());
        properties.put("RuleEditorOutputPanelFont",cvtRuleEditorOutputPanelFont());
        properties.put("RuleEditorOutputPanelLocation",cvtRuleEditorOutputPanelLocation());
        properties.put("RuleEditorOutputPanelSize",cvtRuleEditorOutputPanelSize());
        properties.put("RuleEditorSetViewerPanelLocation",cvtRuleEditorSetViewerPanelLocation());
        properties.put("RuleEditorSetViewerPanelSize",cvtRuleEditorSetViewerPanelSize());
        properties.put("RuleEditorXmlPanelBackground",cvtRuleEditorXmlPanelBackground());
        properties.put("RuleEditorXmlPanelForeground",cvtRuleEditorXmlPanelForeground());
        properties.put("RuleEditorXmlPanelFont",cvtRuleEditorXmlPanelFont());
        properties.put("RuleEditorXmlPanelLocation",cvtRuleEditorXmlPanelLocation());
        properties.put("RuleEditorXmlPanelSize",cvtRuleEditorXmlPanelSize());
        properties.put("RuleDebuggerPanelLocation",cvtRuleDebuggerPanelLocation());
        properties.put("RuleDebuggerPanelSize",cvtRuleDebuggerPanelSize());
        properties.put("RuleDebuggerPanelDividerLocation",cvtRuleDebuggerPanelDividerLocation());
        properties.put("RuleDebuggerPanelHorizontal",cvtRuleDebuggerPanelHorizontal());
        properties.put("InspectorPanelLocation",cvtInspectorPanelLocation());
        // Every key written here has a matching read in movePropertiesToPreferenceVariables, so a
        // new preference needs entries in both places and in the copy method.
        properties.put("InspectorPanelSize",cvtInspectorPanelSize());
    }

    // Routine to convert a string of tokens into a TreeSet
    private TreeSet treeSetFromString(String aTokenString) {
        // Always returns a new set; an empty or all-whitespace string gives an empty set.
        TreeSet retval = new TreeSet();
        // The default delimiters are space, tab, newline, carriage return and form feed, so a name
        // containing whitespace would come back as several names.
        StringTokenizer tok = new StringTokenizer(aTokenString);
        while (tok.hasMoreTokens()) {
            retval.add(tok.nextToken());
        }
        return retval;
    }

    // Routine to convert a TreeSet into a string
    private String treeSetToString(TreeSet aTreeSet) {
        StringBuffer buff = new StringBuffer("");
        Iterator iter = aTreeSet.iterator();
        while (iter.hasNext()) {
            // Each element is prefixed with a space and the final trim removes the leading one, so
            // {a, b} becomes "a b" and an empty set becomes "".
            buff.append(" " + iter.next());
        }
        return buff.toString().trim();
    }

    // Routine to convert a Color to a String
    private String colorToString(Color aColor) {
        // Writes decimal components separated by commas with no spaces, so (0,0,255) gives
        // "0,0,255"; alpha is not included.
        return String.valueOf( aColor.getRed() + "," + aColor.getGreen() + "," + aColor.getBlue() );
    }

    // Routine to convert a String to a Color
    private Color colorFromString(String anRGBString) {
        // Only commas split the text, so spaces stay inside tokens and make Integer.parseInt fail:
        // "255, 0, 0" is rejected while "255,0,0" is accepted.
        StringTokenizer tok = new StringTokenizer(anRGBString,",");
        // Fewer than three tokens throws NoSuchElementException; tokens after the third are
        // ignored.
        String redtoken = tok.nextToken();
        String greentoken = tok.nextToken();
        String bluetoken = tok.nextToken();
        int red = Integer.parseInt(redtoken);
        int green = Integer.parseInt(greentoken);
        int blue = Integer.parseInt(bluetoken);
        // Each component is checked on its own: "300,0,-5" gives red 100, green 0 and blue 100,
        // instead of an exception from the Color constructor.
        if ((red<0) || (red>255)) {
            red = 100;
        }
        if ((green<0) || (green>255)) {
            green = 100;
        }
        if ((blue<0) || (blue>255)) {
            blue = 100;
        }
        return (new Color(red, green, blue) );
    }

    // Routine to convert a Dimension to a String
    private String dimToString(Dimension aDimension) {
        // Written as "width,height"; the default editor size gives "600,500".
        return String.valueOf( aDimension.width + "," + aDimension.height );
    }

    // Routine to convert a String to a Dimension
    private Dimension dimFromString(String aDimString) {
        // Follows the same tokenizing rules as colorFromString: the first two comma-separated
        // parts must be integers with no spaces, and extra tokens are ignored.
        StringTokenizer tok = new StringTokenizer(aDimString,",");
        String widthtoken = tok.nextToken();
        String heighttoken = tok.nextToken();
        int width = Integer.parseInt(widthtoken);
        int height = Integer.parseInt(heighttoken);
        // Sizes below 50 pixels are raised to 100, not to 50: "40,600" restores as 100 by 600,
        // while "50,50" is kept. There is no upper limit.
        if (width<50) {
            width = 100;
        }
        if (height<50) {
            height = 100;
        }
        return( new Dimension(width, height) );
    }

    // Routine to convert a Font to a String
    private String fontToString(Font aFont) {
        // Starts as "Plain", so a style value not matched below is written as plain.
        String stylestring = "Plain";
        int style = aFont.getStyle();
        if (style == Font.PLAIN) {
            stylestring = "Plain";
        }
        if (style == Font.BOLD) {
            stylestring = "Bold";
        }
        // Font.BOLD + Font.ITALIC is 3, the same value as the bitwise combination, so a bold
        // italic font matches this test.
        if (style == Font.BOLD + Font.ITALIC) {
            stylestring = "BoldItalic";
        }
        if (style == Font.ITALIC) {
            stylestring = "Italic";
        }
        // Produces "name,style,size", such as "Dialog,Bold,12"; the name comes from getName, and a
        // name containing a comma would not parse back.
        return String.valueOf( aFont.getName() + "," + stylestring + "," + aFont.getSize() );
    }

    // Routine to convert a String to a Font
    private Font fontFromString(String aFontString) {
        StringTokenizer tok = new StringTokenizer(aFontString,",");
        String nametoken = tok.nextToken();
        String styletoken = tok.nextToken();
        String sizetoken = tok.nextToken();
        // The size is parsed before the style is matched, so a bad size throws whatever the style
        // text is.
        int size = Integer.parseInt(sizetoken);
        int style = Font.PLAIN;
        // Matching ignores case, so "bold" and "BOLD" both give Font.BOLD; the words are distinct,
        // so at most one of these tests matches.
        if (styletoken.equalsIgnoreCase("Plain")) {
            style = Font.PLAIN;
        }
        if (styletoken.equalsIgnoreCase("Bold")) {
            style = Font.BOLD;
        }
        if (styletoken.equalsIgnoreCase("BoldItalic")) {
            style = Font.BOLD + Font.ITALIC;
        }
        if (styletoken.equalsIgnoreCase("Italic")) {
            style = Font.ITALIC;
        }

        // The Font constructor accepts any family name, so an unknown name is not rejected here.
        return( new Font(nametoken, style, size) );
    }

    // Routine to convert a Point to a String
    private String pointToString(Point aPoint) {
        // Written as "x,y" with no spaces, such as "35,30".
        return String.valueOf( aPoint.x + "," + aPoint.y );
    }

    // Routine to convert a String to a Point
    private Point pointFromString(String aPointString) {
        StringTokenizer tok = new StringTokenizer(aPointString,",");
        String xtoken = tok.nextToken();
        String ytoken = tok.nextToken();
        // Negative or very large coordinates are accepted; only non-numeric text or a missing
        // second value throws.
        int x = Integer.parseInt(xtoken);
        int y = Integer.parseInt(ytoken);
        return( new Point(x, y) );
    }

    // Routine to send trace messages to the logging trace
    protected void debugTrace(String aMessage) {
        // Any exception from tracing is swallowed, including NullPointerException when
        // Able.TraceLog is null, so trace output never interrupts the caller.
        try {
            if (Able.TraceLog.isLogging ()) {
                // Logged at Able.TRC_LOW with an empty method name.
                Able.TraceLog.text(Able.TRC_LOW, this, "", aMessage);
            }
        } catch (Exception ex) {
            // Trace is off
        }
    }

  /*
   * Returns the copyright notice
   */
	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}

}
