package com.ibm.able;

import com.ibm.logging.Handler;
import com.ibm.logging.IFormatter;
import com.ibm.logging.ILogRecord;

import java.awt.Font;

import javax.swing.JTextArea;

/**
 * AbleJTextAreaHandler outputs log records to a JTextArea.
 * Each record is formatted with the formatter found for it
 * and appended to the text area.
 */
public class AbleJTextAreaHandler extends Handler {

 private static final String S = "(C) Copyright Example Corp. 1998.";
 private static final long serialVersionUID = -8838429509646523132L;

 /**
  * This field is not serialized; after deserialization it is null until init or setTextArea
  * assigns one.
  */
 private transient JTextArea textArea; // points to the device writing the output

/**
 * Default constructor.
 * A different JTextArea can be set for the Handler
 * with setTextArea(JTextArea).
 */
public AbleJTextAreaHandler() { 
  super();
}

public AbleJTextAreaHandler(String s) { 
  super(s);
}

public AbleJTextAreaHandler(String s, String s2) {
  super(s, s2);
}

/**
 * Initialize the handler and create a default text area
 * using a monospaced font.
 */
public void init() {
  super.init();
  // init always makes a new text area, replacing any set earlier.
  textArea = new JTextArea();
  textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
  textArea.setAutoscrolls(true);
} // end of init()

/**
 * Mark the device open.
 */
public void openDevice() {

  synchronized (deviceLock) {

  deviceOpen = true;

  } // synchronized (deviceLock)

} // end of openDevice()

/**
 * Mark the device closed.
 */
public void closeDevice() {

  synchronized (deviceLock) {

  deviceOpen = false;

  }
} // end of closeDevice()


/**
 * Write the record to the TextArea.
 * @param r the Log Record to format.
 */
protected void writeRecord(ILogRecord r) {

 // Holding deviceLock across the open and the write keeps closeDevice from interleaving with an
 // append.
 synchronized (deviceLock) {

  // A closed device is reopened on the next record, so closeDevice does not stop output.
  if (!deviceOpen) {
    openDevice();
  }

  if (deviceOpen) {

    IFormatter formatter = findFormatter(r);
    // Records with no formatter are dropped silently.
    if (formatter != null) {

      // The caret moves by the appended length from where it was. For example, a caret at the end
      // at 100 plus 40 characters gives 140, the new end.
      int originalLocation = textArea.getCaretPosition();

      String formattedOutput = formatter.format(r);
      textArea.append (formattedOutput);

      // move the caret past the appended text
      textArea.setCaretPosition(originalLocation + formattedOutput.length());

    } // if a formatter was found for the record.
  } // end if deviceOpen
 } // sync (deviceLock)

} // end of writeRecord().

/**
 * AbleJTextAreaHandler, which takes an explicit texArea parameter.
 */
public AbleJTextAreaHandler(String n, String f, JTextArea ta) {
  super(n, f);
  setTextArea(ta);
}

/**
 * Return owned (JTextArea) textArea.
 *
 * @return textArea.
 */
public JTextArea getTextArea() {
  return textArea;
}

/**
 * Set 'this' textArea to newTextArea.
 * No effect if newTextArea refers to (JTextArea) null.
 *
 * @param newTextArea the new textArea for this handler.
 */
public void setTextArea(JTextArea newTextArea){
  // A null argument leaves the current area in place, which may itself be null.
  if (newTextArea != null) {
    textArea = newTextArea;
  }
} // setTextArea()

} // *** end of AbleJTextAreaHandler.
