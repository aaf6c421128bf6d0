package com.ibm.able;

import com.ibm.able.editor.AbleGridBagConstraints;
import com.ibm.logging.AnyMaskFilter;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * This class provides methods that are useful to display controls for information
 * about ABLE components. These controls can be used to display information
 * about the state and operation of a component. These controls can also be
 * used to display (and change when alterable) the component's properties.
 * @ibm-api
 */
public class AblePanelHelper {
  /**
   * One border taken from a fresh JTextField is shared by every scroll pane built here, so lists
   * and text areas get the same outline as text fields.
   */
  private static Border myBorder = new JTextField().getBorder();
  /**
   * Only static helpers; no instances are created.
   */
  private AblePanelHelper() {
    super();
  }
  /**
   * Adds a button to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the button with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the button with respect
   * to the top edge of the panel.
   * @param width the width, in pixels, of the button.
   * @param text the text to display on the button.
   * @param listener the button's listener.
   * @param toolTip the button's tool tip text.
   * @return a button.
   * @ibm-api
   */
  public static JButton addButton(JPanel panel, int x, int y, int width, String text, ActionListener listener, String toolTip) {
    JButton button = addButton(panel, text, listener, toolTip);
    // Height is fixed at 24 pixels, and only the width is chosen by the caller.
    button.setBounds(new Rectangle(x, y, width, 24));
    return button;
  }
  /**
   * Adds a button to the specified panel.
   * @param panel the panel.
   * @param text the text to display on the button.
   * @param listener the button's listener.
   * @param toolTip the button's tool tip text.
   * @return a button.
   * @ibm-api
   */
  public static JButton addButton(JPanel panel, String text, ActionListener listener, String toolTip) {
    JButton button = new JButton(text);
    button.addActionListener(listener);
    button.setToolTipText(toolTip);
    panel.add(button);
    return button;
  }
  /**
   * Adds a check box to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the check box with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the check box with respect
   * to the top edge of the panel.
   * @param text the text to display on the check box.
   * @return a check box.
   * @ibm-api
   */
  public static JCheckBox addCheckBox(JPanel panel, int x, int y, String text) {
    // Uses a default width of 130 pixels.
    return addCheckBox(panel, x, y, 130, text);
  }
  /**
   * Adds a check box to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the check box with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the check box with respect
   * to the top edge of the panel.
   * @param width the width, in pixels, of the check box.
   * @param text the text to display on the check box.
   * @return a check box.
   * @ibm-api
   */
  public static JCheckBox addCheckBox(JPanel panel, int x, int y, int width, String text) {
    // Check boxes and labels are 20 pixels high, while buttons, combo boxes and fields are 24.
    int height = 20;
    JCheckBox box = new JCheckBox(text);
    box.setBounds(new Rectangle(x, y, width, height));
    panel.add(box);
    return box;
  }
  /**
   * Adds a combo box to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the combo box with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the combo box with respect
   * to the top edge of the panel.
   * @param width the width, in pixels, of the combo box.
   * @return a combo box.
   * @ibm-api
   */
  public static JComboBox addComboBox(JPanel panel, int x, int y, int width) {
    JComboBox box = new JComboBox();
    box.setBounds(new Rectangle(x, y, width, 24));
    panel.add(box);
    return box;
  }
  /**
   * Adds a combo box to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the combo box with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the combo box with respect
   * to the top edge of the panel.
   * @param width the width, in pixels, of the combo box.
   * @param items the combo box's items.
   * @return a combo box.
   * @ibm-api
   */
  public static JComboBox addComboBox(JPanel panel, int x, int y, int width, Vector items) {
    JComboBox box = new JComboBox(items);
    box.setBounds(new Rectangle(x, y, width, 24));
    panel.add(box);
    return box;
  }
  /**
   * Adds a label to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the label with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the label with respect
   * to the top edge of the panel.
   * @param width the width, in pixels, of the label.
   * @param text the text to display on the label.
   * @return a label.
   * @ibm-api
   */
  public static JLabel addLabel(JPanel panel, int x, int y, int width, String text) {
    int height = 20;
    JLabel label = new JLabel(text);
    label.setBounds(new Rectangle(x, y, width, height));
    panel.add(label);
    return label;
  }
  /**
   * Adds a list control to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the list control with
   * respect to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the list control with
   * respect to the top edge of the panel.
   * @param width the width, in pixels, of the list control.
   * @param height the height, in pixels, of the list control.
   * @param selectionMode the list control's selection mode. It can be one of
   * the following:
   * <ul> <li>{@link javax.swing.ListSelectionModel#SINGLE_SELECTION}
   * <li>{@link javax.swing.ListSelectionModel#SINGLE_INTERVAL_SELECTION}
   * <li>{@link javax.swing.ListSelectionModel#MULTIPLE_INTERVAL_SELECTION}
   * </ul>
   * @return a list control.
   * @ibm-api
   */
  public static JList addList(JPanel panel, int x, int y, int width, int height, int selectionMode) {
    // The list sits inside a scroll pane that receives the bounds. The list itself is returned, so
    // the pane is reached as the parent of its viewport.
    JScrollPane pane = new JScrollPane();
    pane.setBounds(new Rectangle(x, y, width, height));
    pane.setAutoscrolls(true);
    pane.setBorder(myBorder);
    JList list = new JList();
    // These bounds are relative to the viewport, not the panel.
    list.setBounds(new Rectangle(0, 0, width, height));
    list.setSelectionMode(selectionMode);
    pane.getViewport().add(list);
    panel.add(pane);
    return list;
  }
  /**
   * Adds a list control to the specified place in the specified panel.
   * @param panel the panel.
   * @param constraints the list control's grid-bag constraints.
   * @param selectionMode the list control's selection mode. It can be one of
   * the following:
   * <ul> <li>{@link javax.swing.ListSelectionModel#SINGLE_SELECTION}
   * <li>{@link javax.swing.ListSelectionModel#SINGLE_INTERVAL_SELECTION}
   * <li>{@link javax.swing.ListSelectionModel#MULTIPLE_INTERVAL_SELECTION}
   * </ul>
   * @return a list control.
   * @ibm-api
   */
  public static JList addList(JPanel panel, GridBagConstraints constraints, int selectionMode) {
    JScrollPane pane = new JScrollPane();
    pane.setAutoscrolls(true);
    pane.setBorder(myBorder);
    JList list = new JList();
    list.setSelectionMode(selectionMode);
    pane.getViewport().add(list);
    // With null constraints, the panel's layout is replaced by a GridBagLayout, and the pane fills
    // one cell with weight 1.0 in both directions. Any layout the panel had before is discarded.
    if (constraints == null) {
      panel.setLayout(new GridBagLayout());
      panel.add(pane, new AbleGridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    } else {
      panel.add(pane, constraints);
    }
    return list;
  }
  /**
   * Adds a text area to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the text area with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the text area with respect
   * to the top edge of the panel.
   * @param width the width, in pixels, of the text area.
   * @param height the height, in pixels, of the text area.
   * @param rows the number of rows or -1 to not set the row count.
   * @param columns the number of columns or -1 to not set the column count.
   * @return a text area.
   * @ibm-api
   */
  public static JTextArea addTextArea(JPanel panel, int x, int y, int width, int height, int rows, int columns) {
    JScrollPane pane = new JScrollPane();
    pane.setBounds(new Rectangle(x, y, width, height));
    pane.setAutoscrolls(true);
    pane.setBorder(myBorder);
    JTextArea area = new JTextArea();
    area.setBounds(new Rectangle(0, 0, width, height));
    area.setEditable(true);
    // -1 leaves the area's row count unchanged; any other value, including 0, is applied.
    if (rows != -1) {
      area.setRows(rows);
    }
    if (columns != -1) {
      area.setColumns(columns);
    }
    // Lines wrap at word boundaries, so text fits the width instead of scrolling horizontally.
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    pane.getViewport().add(area);
    panel.add(pane);
    return area;
  }
  /**
   * Adds a text area to the specified place in the specified panel.
   * @param panel the panel.
   * @param rows the number of rows or -1 to not set the row count.
   * @param columns the number of columns or -1 to not set the column count.
   * @param constraints the text area's grid-bag constraints.
   * @return a text area.
   * @ibm-api
   */
  public static JTextArea addTextArea(JPanel panel, int rows, int columns, GridBagConstraints constraints) {
    JScrollPane pane = new JScrollPane();
    pane.setAutoscrolls(true);
    pane.setBorder(myBorder);
    JTextArea area = new JTextArea();
    area.setEditable(true);
    if (rows != -1) {
      area.setRows(rows);
    }
    if (columns != -1) {
      area.setColumns(columns);
    }
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    pane.getViewport().add(area);
    panel.add(pane);
    if (constraints == null) {
      panel.setLayout(new GridBagLayout());
      panel.add(pane, new AbleGridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    } else {
      panel.add(pane, constraints);
    }
    return area;
  }
  /**
   * Adds a text field to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the text field with respect
   * to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the text field with respect
   * to the top edge of the panel.
   * @param columns the width, in columns, of the text field.
   * @return a text field.
   * @ibm-api
   */
  public static JTextField addTextField(JPanel panel, int x, int y, int columns) {
    // Fixed height of 24 pixels, matching buttons and combo boxes.
    int height = 24;
    JTextField field = new JTextField(columns);
    field.setBounds(new Rectangle(x, y, columns, height));
    panel.add(field);
    return field;
  }
  /**
   * Creates a text area inside a scroll pane.
   * @param rows the number of rows or -1 to not set the row count.
   * @param columns the number of columns or -1 to not set the column count.
   * @return a text area.
   * @ibm-api
   */
  public static JTextArea addTextArea(int rows, int columns) {
    // The scroll pane is not added to any panel. Callers reach it from the returned area as the
    // parent of its viewport.
    JScrollPane pane = new JScrollPane();
    pane.setAutoscrolls(true);
    pane.setBorder(myBorder);
    JTextArea area = new JTextArea();
    area.setEditable(true);
    if (rows != -1) {
      area.setRows(rows);
    }
    if (columns != -1) {
      area.setColumns(columns);
    }
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    pane.getViewport().add(area);
    return area;
  }
  /**
   * Adds a password field to the specified place in the specified panel.
   * @param panel the panel.
   * @param x the x coordinate location, in pixels, of the password field with
   * respect to the left edge of the panel.
   * @param y the y coordinate location, in pixels, of the password field with
   * respect to the top edge of the panel.
   * @param columns the width, in columns, of the password field.
   * @return a password field.
   * @ibm-api
   */
  public static JPasswordField addPasswordField(JPanel panel, int x, int y, int columns) {
    int height = 24;
    JPasswordField field = new JPasswordField(columns);
    field.setBounds(new Rectangle(x, y, columns, height));
    panel.add(field);
    return field;
  }
  /**
   * Shows a {@link FileDialog} with the specified label and initial file, and
   * sets the text field to the fully-qualified name of the selected file.
   * @param field the text field to set to the selected file.
   * @param label the file dialog label.
   * @param directory the initial file name passed to the file dialog.
   * @see #getFileDialog(Window, String, String, String, String, int)
   * @see #setTextFieldFromFileSaveDialog(JTextField, String, String[], String)
   */
  public static void setFileDialog(JTextField field, String label, String directory) {
    // FileDialog needs a Frame owner, so this walks up from the field's top-level ancestor to the
    // first Frame.
    Component parent = field.getTopLevelAncestor();
    while (parent != null) {
      if (parent instanceof Frame)
        break;
      parent = parent.getParent();
    }
    FileDialog fd = new FileDialog((Frame)parent, label, FileDialog.LOAD);
    Point location = parent.getLocation();
    // The dialog opens 20 pixels right of and below the owner's top-left corner. For example, an
    // owner at (100, 50) places the dialog at (120, 70).
    fd.setLocation(location.x + 20, location.y + 20);
    fd.setFile(directory);
    fd.setVisible(true);
    // getFile returns null when the dialog is cancelled. The joined name is built either way but
    // is written to the field only when a file was chosen.
    String s1 = fd.getFile();
    String s2 = fd.getDirectory();
    String fileName = s2 + s1;
    if (s1 != null) {
      field.setText(fileName);
    }
  }
  /**
   * Gets a file dialog and returns the selected file.
   * @param owner the owner of the file dialog.
   * @param title the title of the file dialog.
   * @param description the descriptor of the allowable file types. Examples are
   * "All Files", "All Jar Files", "All Properties Files", etc.
   * @param extension a single string acceptable file-name extension. Examples
   * are ".jar", ".properties", ".zip", etc.
   * @param shell the path of the initial view directory.
   * @param dialogType the dialog type (same as JFileChooser).
   * @return the selected file.
   * @see #setTextFieldFromFileDialog(JTextField, String, String, String)
   * @see #getFileDialog(Window, String, String, String[], String, int)
   * @see javax.swing.JFileChooser
   * @ibm-api
   */
  public static String[] getFileDialog(Window owner, String title, String description, String extension, String shell, int dialogType) {
    // The single extension is wrapped into a one-element array, so a null extension becomes an
    // array holding null rather than a null array.
    return getFileDialog(owner, title, description, new String[] { extension }, shell, dialogType);
  }
  /**
   * Gets a file dialog and returns the selected file.
   * @param owner the owner of the file dialog.
   * @param title the title of the file dialog.
   * @param description the descriptor of the allowable file types. Examples are
   * "All Files", "All Jar Files", "All Properties Files", etc.
   * @param extensions the acceptable file-name extensions (e.g. ".jar", ".properties", ".zip", etc.) or null to specify
   * all file types.
   * @param shell the path of the initial view directory.
   * @param dialogType the dialog type (same as JFileChooser).
   * @return an array of strings where [0] is the folder the file is in, [1] is the name of the file, and [2] is the
   * name of the file without its extension.
   * @see #setTextFieldFromFileDialog(JTextField, String, String, String)
   * @see #getFileDialog(Window, String, String, String, String, int)
   * @see javax.swing.JFileChooser
   * @ibm-api
   */
  public static String[] getFileDialog(Window owner, String title, String description, String[] extensions, String shell, int dialogType) {
    JFileChooser chooser = new JFileChooser();
    chooser.setCurrentDirectory(new File(shell));
    // Resetting discards any filters set earlier, so the AbleFileFilter set next is the one
    // selected when the dialog opens.
    chooser.resetChoosableFileFilters();

    chooser.setFileFilter(new AbleFileFilter(description, extensions));
    chooser.setDialogTitle(title);
    chooser.rescanCurrentDirectory();
    // Walks up from the owner to the first Window. A non-null owner is already a Window, so the
    // loop only matters when the owner is null, which leaves the dialog unparented.
    Component window = owner;
    while (window != null) {     
      if (window instanceof Window) {
    	  break;
      }
      window = window.getParent();
    }
    // A cancelled or failed dialog returns this array with all three entries null, never a null
    // array. Callers must check the entries, not the array.
    String[] returnvalue = new String[3];
    int returnVal = 0;
    // Any dialogType other than SAVE_DIALOG, including CUSTOM_DIALOG, shows an open dialog.
    if (dialogType == JFileChooser.OPEN_DIALOG) {
      returnVal = chooser.showOpenDialog(window);
    } else if (dialogType == JFileChooser.SAVE_DIALOG) {
      returnVal = chooser.showSaveDialog(window);
    } else {
      returnVal = chooser.showOpenDialog(window);
    }
    if(returnVal != JFileChooser.APPROVE_OPTION)
      return returnvalue;
    // The folder comes from the chooser's current directory, not from the selected file's parent.
    File childFile = chooser.getCurrentDirectory();
    File childFile1 = chooser.getSelectedFile();
    String f1 = childFile1.getName();
    if (f1 != null) {
      returnvalue[0] = childFile.getPath();
      returnvalue[1] = f1;
      // The extension is cut at the last dot: "model.v2.jar" gives "model.v2", and "README" has no
      // dot and is kept whole.
      int i = returnvalue[1].lastIndexOf(".");
      if (i == -1) {
        returnvalue[2] = returnvalue[1];
      } else {
        returnvalue[2] = returnvalue[1].substring(0, i);
      }
    }
    return returnvalue;
  }
  /**
   * Gets a file dialog and returns the selected file.
   * @param field a text field to set to the selected file.
   * @param fileType the type of files to select (e.g. "All Files", "All Jar Files", "All Properties Files", etc.) or
   * null to specify all file types.
   * @param fileExtension the acceptable file-name extension.
   * @param shell the path of the initial view directory.
   * @return the view directory, or null if no file was selected.
   * @see #setTextFieldFromFileDialog(JTextField, String, String[], String)
   * @see #getFileDialog(Window, String, String, String, String, int)
   * @see javax.swing.JFileChooser
   * @ibm-api
   */
  public static String setTextFieldFromFileDialog(JTextField field, String fileType, String fileExtension, String shell) {
    return setTextFieldFromFileDialog(field, fileType, new String[] { fileExtension }, shell);
  }
  /**
   * Gets a file dialog and returns the selected file.
   * @param field a text field to set to the selected file.
   * @param fileType the type of files to select (e.g. "All Files", "All Jar Files", "All Properties Files", etc.) or
   * null to specify all file types.
   * @param fileExtensions the acceptable file-name extensions or null to specify all file types.
   * @param shell the path of the initial view directory.
   * @return the view directory, or null if no file was selected.
   * @see #setTextFieldFromFileSaveDialog(JTextField, String, String[], String)
   * @see #getFileDialog(Window, String, String, String, String, int)
   * @see javax.swing.JFileChooser
   * @ibm-api
   */
  public static String setTextFieldFromFileDialog(JTextField field, String fileType, String[] fileExtensions, String shell) {
    JFileChooser chooser = new JFileChooser();
    chooser.setCurrentDirectory(new File(shell));
    chooser.resetChoosableFileFilters();
    String fileName = field.getText().trim();
    // A filter is set only when both the type and the extensions are given; otherwise the chooser
    // keeps its default accept-all filter.
    if (fileType != null && fileExtensions != null) {
      chooser.setFileFilter(new AbleFileFilter(fileType, fileExtensions));
    }
    chooser.rescanCurrentDirectory();
    // Text already in the field preselects that file. An empty or blank field leaves the chooser
    // on the shell directory.
    if (fileName.length() > 0) {
      chooser.setSelectedFile(new File(fileName));
    }

    // Walks up from the field's top-level ancestor to the first Window to use as the dialog
    // parent. If the field is not in a window, the dialog opens unparented.
    Component window = field.getTopLevelAncestor();
    while (window != null) {     
      if (window instanceof Window) {
    	  break;
      }
      window = window.getParent();
    }
    int returnVal = chooser.showOpenDialog(window);
    if(returnVal != JFileChooser.APPROVE_OPTION)
      return null;

    File childFile = chooser.getCurrentDirectory();
    File childFile1 = chooser.getSelectedFile();
    String f1 = childFile1.getName();
    if (f1 != null) {
      // The field receives the directory, a separator and the file name, while the return value is
      // the directory alone.
      field.setText(childFile.getPath() + File.separator + f1);
      return childFile.getPath();
    }
    return null;
  }
  /**
   * Gets a file save dialog and returns the selected file.
   * @param field a text field to set to the selected file.
   * @param fileType the type of files to select (e.g. "All Files", "All Jar Files", "All Properties Files", etc.) or
   * null to specify all file types.
   * @param fileExtensions the acceptable file-name extensions or null to specify all file types.
   * @param shell the path of the initial view directory.
   * @return the view directory, or null if no file was selected.
   * @see #setTextFieldFromFileDialog(JTextField, String, String[], String)
   * @see #getFileDialog(Window, String, String, String, String, int)
   * @see javax.swing.JFileChooser
   * @ibm-api
   */
  public static String setTextFieldFromFileSaveDialog(JTextField field, String fileType, String[] fileExtensions, String shell) {
    JFileChooser chooser = new JFileChooser();
    chooser.setCurrentDirectory(new File(shell));
    chooser.resetChoosableFileFilters();
    String fileName = field.getText().trim();
    if (fileType != null && fileExtensions != null) {
      chooser.setFileFilter(new AbleFileFilter(fileType, fileExtensions));
    }
    chooser.rescanCurrentDirectory();
    if (fileName.length() > 0) {
      chooser.setSelectedFile(new File(fileName));
    }

    Component window = field.getTopLevelAncestor();
    while (window != null) {     
      if (window instanceof Window) {
    	  break;
      }
      window = window.getParent();
    }
    int returnVal = chooser.showSaveDialog(window);
    if(returnVal != JFileChooser.APPROVE_OPTION)
      return null;

    File childFile = chooser.getCurrentDirectory();
    File childFile1 = chooser.getSelectedFile();
    String f1 = childFile1.getName();
    if (f1 != null) {
      field.setText(childFile.getPath() + File.separator + f1);
      return childFile.getPath();
    }
    return null;
  }
  /**
   * Gets a file dialog and returns the selected file.
   * @param field a text field to set to the selected file.
   * @param shell the path of the initial view directory.
   * @return the view directory, or null if no file was selected.
   * @see #setTextFieldFromFileDialog(JTextField, String, String, String)
   * @see #setTextFieldFromFileDialog(JTextField, String, String[], String)
   * @see #getFileDialog(Window, String, String, String, String, int)
   * @see javax.swing.JFileChooser
   * @ibm-api
   */
  public static String setTextFieldFromFileDialog(JTextField field, String shell) {
    JFileChooser chooser = new JFileChooser();
    chooser.setCurrentDirectory(new File(shell));
    chooser.resetChoosableFileFilters();
    String fileName = field.getText().trim();
    chooser.rescanCurrentDirectory();
    if (fileName.length() > 0) {
      chooser.setSelectedFile(new File(fileName));
    }

    Component window = field.getTopLevelAncestor();
    while (window != null) {     
      if (window instanceof Window) {
    	  break;
      }
      window = window.getParent();
    }
    int returnVal = chooser.showOpenDialog(window);
    if(returnVal != JFileChooser.APPROVE_OPTION)
      return null;
    File childFile = chooser.getCurrentDirectory();
    File childFile1 = chooser.getSelectedFile();
    String f1 = childFile1.getName();
    if (f1 != null) {
      field.setText(childFile.getPath() + File.separator + f1);
      return childFile.getPath();
    }
    return null;
  }
  /**
   * Adds a {@link AbleJTextAreaHandler} to receive all of the tracing for the
   * specified bean and routes its output to the specified text area.
   * @param bean the bean to trace.
   * @param bitMask the bit mask of the trace entries as in {@link AbleTraceLogger}.
   * @param textArea the text area to receive the bean's trace entries.
   * @return the handler, or null if the bean's trace logger is not a bean logger.
   * @throws AbleException if a failure occurs.
   * @ibm-api
   */
  public static AbleJTextAreaHandler addTraceJTextAreaHandler(AbleBean bean, long bitMask, JTextArea textArea) throws AbleException {
    AbleLogger logger = bean.getTraceLogger();
    // Only bean loggers get a text-area handler; any other logger makes this return null and
    // nothing is registered.
    if (logger.isBeanLogger() == false)
      return null;
    // Remove any existing handler before adding the new one.
    if (AbleTraceLogger.getHandler(logger, "AbleBeanTraceJTextArea") != null)
      AbleTraceLogger.removeHandler(logger, "AbleBeanTraceJTextArea");
    return AblePanelHelper.addJTextAreaHandler(logger, "AbleBeanTraceJTextArea", bitMask, textArea);
  }
  /**
   * @ibm-private
   */
  private static String Copyright() {
    return "(C) Copyright Sample Works 1999, 2005.";
  }
  /**
   * Adds a {@link AbleJTextAreaHandler} to receive all of the tracing for the
   * specified logger and routes its outputs to the specified text area.
   * @param andLogger the logger to trace.
   * @param name the bean handler name that identifies the handler.
   * @param bitMask the bit mask of the trace entries as in {@link AbleTraceLogger}.
   * @param textArea the text area to receive the bean's trace entries.
   * @ibm-api
   */
  public static AbleJTextAreaHandler addJTextAreaHandler(AbleLogger andLogger, String name, long bitMask, JTextArea textArea) {
    Object existingHandler = AbleTraceLogger.getHandler(andLogger, name);
    AbleJTextAreaHandler handler = null;
    // An existing handler of the right type is reused as is, so the textArea argument is ignored
    // on that path. Any other object registered under the same name is not reused, and a new
    // handler is created.
    if (existingHandler != null && existingHandler instanceof AbleJTextAreaHandler) {
      handler = (AbleJTextAreaHandler)existingHandler;
    } else {
      handler = new AbleJTextAreaHandler(name, name, textArea);
    }
    // Filters are cleared before the new mask filter is added, so repeated calls replace the mask
    // rather than stacking one filter on another.
    handler.removeAllFilters();
    handler.addFilter(new AnyMaskFilter("", "", AbleTraceLogger.calculateMask(bitMask)));
    // The handler is registered with the raw bitMask, while its filter uses the mask calculated
    // from that same value.
    andLogger.addHandler(handler, bitMask);
    return handler;
  }
  /**
   * Removes a previously-added {@link AbleJTextAreaHandler} that receives all
   * the tracing for the specified bean.
   * @param bean the bean for which to stop tracing.
   * @throws AbleException if a failure occurs.
   * @ibm-api
   */
  public static void removeTraceJTextAreaHandler(AbleBean bean) throws AbleException {
    AbleLogger logger = bean.getTraceLogger();
    // The name must match the one used in addTraceJTextAreaHandler, or the handler added there is
    // not found.
    AbleTraceLogger.removeHandler(logger, "AbleBeanTraceJTextArea");
  }
}
