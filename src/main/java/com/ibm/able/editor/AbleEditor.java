package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;

import javax.swing.UIManager;

/**
 * Able Application Editor. 
 */


public class AbleEditor {
  /** The editor's preferences, read from ablegui.preferences. */
  public static final AbleGuiPreferences Preferences = new AbleGuiPreferences();
  /** Palette category of the Petri net beans. */
  public static final String CAT_PETRI = "Petri";
  static AbleLogger Trace = null;
  private boolean packFrame = false;
  private AbleEditorFrame myFrame = null;

  //**************************************************************
  // Constructor
  //**************************************************************
  public AbleEditor() {
    // packFrame is false, so validate() keeps the frame at its own preset size instead of packing
    // it down to preferred component sizes.
    myFrame = new AbleEditorFrame();
    if (packFrame) {
      myFrame.pack();
    }
    else {
      myFrame.validate();
    }
    myFrame.setVisible(true);
  }//-------------- AbleEditor() --------------

  //**************************************************************
  // main method - standalone execution
  //**************************************************************
  public static void main( String[] args) {
    // The logger is set before the try so that the catch block can report a failure to set the
    // look and feel.
    Trace = Able.TraceLog;

    try {
      if (Trace != null && Trace.isLogging()) Trace.entry(64L, "AbleEditor", "main");
      String osName = System.getProperty("os.name");
      String osNameHighCase = osName.toUpperCase();
      // A look-and-feel failure is only logged; the editor still opens with the default look and
      // feel.
      UIManager.setLookAndFeel(Preferences.getAbleLookAndFeelClassName());
    }
    catch (Exception e) {
      if (Trace != null && Trace.isLogging()) {
        Trace.exception(128L, "AbleEditor", "main", e);
        Trace.stackTrace(128L, "AbleEditor", "main");
      }
    }
    // Construction already shows the frame, so no reference needs to be kept.
    AbleEditor ableEditor = new AbleEditor();
  }//---------------------------- main(String[]) ----------------------------------
  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2000.";
  }
}//---------------- class AbleEditor --------------------------------------------------
