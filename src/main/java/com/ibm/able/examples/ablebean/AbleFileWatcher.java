package com.ibm.able.examples.ablebean;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;

import java.awt.Dialog;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * AbleFileWatcher watches a file.  If specified conditions occur, then
 * a command can be EXEC'ed, a dialog window can be displayed, or
 * events can be fired.
 * 
 * @ibm-bean-category	 Samples
 */

public class AbleFileWatcher extends AbleObject {
  protected static final long serialVersionUID = 2001100500100300000L;

  /**
   * Condition: file modified.
   */
  public static final int FILE_MODIFIED = 0;

  /**
   * Condition: file deleted.
   */
  public static final int FILE_DELETED = FILE_MODIFIED + 1;

  /**
   * Condition: file size exceeds a threshold.
   */
  public static final int FILE_THRESHOLD = FILE_DELETED + 1;


  /**
   * Action: Do nothing.
   */
  public static final int ACTION_NONE = 0;

  /**
   * Action: Display a dialog box.
   */
  public static final int ACTION_ALERT = ACTION_NONE + 1;

  /**
   * Action: EXEC a command.
   */
  public static final int ACTION_EXECUTE = ACTION_ALERT + 1;

  /**
   * Action: Fire an event.
   */
  public static final int ACTION_EVENT = ACTION_EXECUTE + 1;


  /**
   * Action for when condition occurs.
   */
  private int action = ACTION_EVENT;

  /**
   * Command to EXEC if condition occurs.
   */
  private String command = "";

  /**
   * Condition that fires the watcher action.
   */
  private int condition = FILE_MODIFIED;

  /**
   * Dialog window to display.
   */
  private Dialog dialog = null;

  /**
   * The file to watch.
   */
  private File watchFile = null;

  /**
   * The file name to watch.
   */
  private String watchFileName = null;

  /**
   * The last modify time.
   */
  private long lastModified = 0;

  /**
   * The FILE_THRESHOLD size threshold.
   */
  private long threshold = Long.MAX_VALUE;


public AbleFileWatcher() throws AbleException
{
  this("FileWatcher");
}



public AbleFileWatcher(String name) throws AbleException
{
  super(name);
  // reset() runs in every constructor, so the effective defaults are ACTION_ALERT, FILE_THRESHOLD
  // and a threshold of Long.MAX_VALUE, not the field initializers. With those defaults nothing
  // fires until the threshold is lowered.
  reset();
  init();
}



public AbleFileWatcher(String name, String watchFileName) throws AbleException
{
  super(name);
  // The file is set before reset() so reset() takes its baseline modify time from this file. No
  // property change is fired during construction. fileName must be non-null, or the File
  // constructor throws.
  setWatchFileName(watchFileName, false);
  reset();
  init();
}



/**
 * @ibm-bean-property default="ACTION_ALERT"
 */

public void setAction(int action) throws AbleException
{
  firePropertyChange("fileWatcherAction",
                     new Integer(this.action), new Integer(action));
  this.action = action;
}


public int getAction() { return action; }



/**
 * @ibm-bean-property default=""
 */

public void setCommand(String command) throws AbleException
{
  firePropertyChange("fileWatcherCommand", this.command, command);
  this.command = command;
}


public String getCommand() { return command; }



/**
 * @ibm-bean-property default="FILE_THRESHOLD"
 */

public void setCondition(int condition) throws AbleException
{
  firePropertyChange("fileWatcherCondition",
                     new Integer(this.condition), new Integer(condition));
  this.condition = condition;
}


public int getCondition() { return condition; }



/**
 * @ibm-no-bean-property
 */

public void setDialog(Dialog dialogWindow) throws AbleException
{
  firePropertyChange("fileWatcherDialog", this.dialog, dialogWindow);
  this.dialog = dialogWindow;
}


public Dialog getDialog() { return dialog; }



/**
 * @ibm-bean-property
 */

public void setWatchFileName(String fileName) throws AbleException
{
  setWatchFileName(fileName, true);
}



private void setWatchFileName(String fileName, boolean firePropertyChange)
   throws AbleException
{
  String oldFileName = watchFileName;
  watchFileName = fileName;
  watchFile = new File(fileName);
  // The current stamp becomes the baseline, so FILE_MODIFIED does not fire just because the file
  // already exists. A missing file reads as 0, so creating it later counts as a change.
  lastModified = watchFile.lastModified();

  // Listeners are notified only after the new file and baseline are in place.
  if (firePropertyChange)
    firePropertyChange("fileWatcherFileName", oldFileName, fileName);
}


public String getWatchFileName() { return watchFileName; }



/**
 * @ibm-bean-property
 */

public long getFileSize()
{
  // A missing file also reports 0, the same as no file set.
  return (watchFile == null)
         ? 0
         : watchFile.length();
}



/**
 * @ibm-bean-property
 */

public void setThreshold(long threshold) throws AbleException
{
  firePropertyChange("fileWatcherThreshold",
                     new Long(this.threshold), new Long(threshold));
  this.threshold = threshold;
}


public long getThreshold() { return threshold; }



public void reset() throws AbleException 
{
  action = ACTION_ALERT;
  command = "";
  condition = FILE_THRESHOLD;

  // The watched file is kept, but the baseline is re-read, so changes made before the reset are
  // not reported.
  if (watchFile == null)
    lastModified = 0;
  else
    lastModified = watchFile.lastModified();

  threshold = Long.MAX_VALUE;

  // This is timer-driven: processTimerEvent() runs on each wake-up, spaced by the sleep time set
  // here. ABLE event processing and data flow stay off.
  setTimerEventProcessingEnabled(true);
  setSleepTime(5000L);
  setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
  setDataFlowEnabled(false);
}



/**
 * Process method to be executed every wake-up, prior to any
 * event triggered processing.
 */

public void process() throws AbleException
{
  // The action repeats on every wake-up while the condition holds. FILE_DELETED and FILE_THRESHOLD
  // therefore fire each cycle, while FILE_MODIFIED fires once per change.
  if (checkCondition())
    performAction();
}



/**
 * Process method to be executed every wake-up, prior to any
 * event triggered processing.
 */

public void processTimerEvent() throws AbleException
{
  process();
}



/**
 * Check to see if the condition currently exists.
 *
 * @return true if the condition is true, false otherwise.
 */

public boolean checkCondition()
{
  boolean returnValue = false;

  // With no file set, no condition can be true.
  if (watchFile == null)
    return returnValue;

  switch (condition)
  {
    case FILE_MODIFIED:
      // changed() also moves the baseline, so each modification is reported once. Deletion counts
      // too, because the stamp drops to 0.
      returnValue = changed();
      break;

    case FILE_DELETED:
      returnValue = !exists();
      break;

    case FILE_THRESHOLD:
      // This is strictly greater. With threshold 100, a 100-byte file does not fire but a 101-byte
      // file does.
      returnValue = (watchFile.length() > threshold);
      break;

    // An unknown condition value never fires.
    default:
      returnValue = false;
      break;
  }

  return returnValue;
}



/**
 * Performs the configured action once the watched condition occurs.
 */

private void performAction() throws AbleException 
{
  switch (action)
  {
    case ACTION_NONE:
      break;

    case ACTION_ALERT:
    {
      System.out.println(name+": Alert fired "+Able.LS);

      // With no dialog supplied, a modal option dialog blocks this thread until answered.
      if (dialog == null)
      {
        Object[] options = { "Continue", "Quit" };

        int n = JOptionPane.showOptionDialog(null,
           "Continue watching '" + watchFileName + "'?",
           "Continue?",
           JOptionPane.YES_NO_OPTION,
           JOptionPane.QUESTION_MESSAGE,
           null,               // no custom icon
           options,            // the titles of buttons
           options[1]);        // default button title
   
        // Index 1 is "Quit". Closing the window returns -1, so watching continues.
        if (n == 1) // Quit
          quitEnabledEventProcessing();
      }
      else
        dialog.setVisible(true);
      break;
    }

    case ACTION_EXECUTE:
      System.out.println(name+": Executing command "+Able.LS);
      try {
        // An empty command is skipped. Exec failures are logged and swallowed so the watcher keeps
        // running.
        if (command.length() > 0)
          Able.run(command);
      } catch (Exception ex) {
        System.out.println("Error: EXEC failed, " + ex.toString());
        ex.printStackTrace();
      }
      break;

    case ACTION_EVENT:
      notifyAbleEventListeners(new AbleEvent(this, "watcher"));
      System.out.println(name+": Event sent "+Able.LS);
      break;

    // An unknown action prints this on every trigger and does nothing else.
    default:
      System.out.println("Invalid action specified.");
      break;
  }
}


// Beaning methods:
public String getDisplayString()
{
  String displayString = new String();
  displayString = name + " fileName='" + watchFileName + "' cond='" +
                  condition + "'";
  return displayString;
}



/**
 * Check if the watch file changed since the last check.
 *
 * @return true if the file changed since last check, false otherwise.
 */

public boolean changed()
{
  if (watchFile == null)
    return false;

  // The previous stamp is compared with the fresh one, and the fresh one is stored. Calling this
  // outside checkCondition() consumes a pending change.
  long checkTime = lastModified;
  lastModified = watchFile.lastModified();
  return (lastModified != checkTime);
}



/**
 * Checks to see if the watch file currently exists.
 *
 * @return true if the watch file exists, false otherwise.
 */

public boolean exists()
{
  return (watchFile == null)
          ? false
          : watchFile.exists();
}



/**
 * Checks if the watch file is a directory.
 *
 * @return true if the watch file is a directory, false otherwise.
 */

public boolean isDirectory()
{
  return (watchFile == null)
          ? false
          : watchFile.isDirectory();
}



/**
 * Returns the last modify time of the watch file.
 *
 * @return the last modify time of the watch file.
 */

public long lastModified()
{
  return (watchFile == null)
          ? 0
          : watchFile.lastModified();
}



/**
 * Returns the length of the watch file.
 *
 * @return the length of the watch file.
 */

public long length()
{
  return (watchFile == null)
          ?0 
          : watchFile.length();
}



private static String Copyright() {
  return "(C) Copyright Example Corporation 1999, 2005.";
}

} // End AbleFileWatcher
