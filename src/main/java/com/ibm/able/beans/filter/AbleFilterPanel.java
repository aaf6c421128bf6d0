package com.ibm.able.beans.filter;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizer;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleException;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Edits the name and file name of an AbleFilter with absolutely positioned components. The bean is
 * changed only when updateObject runs.
 */
public class AbleFilterPanel extends JPanel implements AbleCustomizer, AbleCustomizerPanel, ItemListener {
  private PropertyChangeSupport chgSupport = new PropertyChangeSupport(this);

  private AbleFilter target;

  JLabel jLabel1 = new JLabel();
  JTextField nameTextField = new JTextField();
  JLabel jLabel2 = new JLabel();
  JComboBox fileTypeComboBox = new JComboBox();
  JLabel jLabel3 = new JLabel();
  JTextField fileNameTextField = new JTextField();
  JButton FilesButton = new JButton();
  JButton EditButton = new JButton();

  // --------------------------------------------------------------------------------------------------
  //
  // This is a simple constructor for this object.
  //
  public AbleFilterPanel() {
    // Components are placed with setBounds, so no layout manager may be installed.
    setLayout(null);
    try {
      jbInit();
    } catch (Exception e) {
      // A failure here leaves a partly built panel rather than failing construction.
      e.printStackTrace();
    }
  }

  // --------------------------------------------------------------------------------------------------
  //
  // These methods are needed to implement the AbleCustomizer interface
  //
  /**
   * Registers a listener for property changes on the panel.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    chgSupport.addPropertyChangeListener(listener);
  }

  /**
   * Removes a listener for property changes on the panel.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    chgSupport.removePropertyChangeListener(listener);
  }

  // --------------------------------------------------------------------------------------------------
  //
  // These methods are needed to implement the AbleCustomizerPanel interface
  //
  // This method gets the data from the bean and puts into the views on the panel.
  //

  public void setObject(Object object) {
    // A non-AbleFilter argument throws ClassCastException; null fails at getName.
    target = (AbleFilter) object;
    nameTextField.setText(target.getName());
    fileNameTextField.setText(target.getFileName());
    // The type box is always reset to its first entry; the bean's type is neither read nor
    // written.
    fileTypeComboBox.setSelectedItem("Translate");
  }

  public void itemStateChanged(ItemEvent ie) {
    ie.getSource();
  }

  // --------------------------------------------------------------------------------------------------

  public void updateObject() throws AbleException {
    // Needs setObject first so target is set. Surrounding whitespace is dropped from both values.
    target.setFileName(fileNameTextField.getText().trim());
    target.setName(nameTextField.getText().trim());
  }

  public void textValueChanged(TextEvent te) {
    te.getSource();
  }

  // --------------------------------------------------------------------------------------------------
  // preferredSize provides a consistent way of specifying sizes when a layout manager is not used.
  //
  /**
   * This method allows the Customizer to determine the proper size of the customizer panel.
   */
  public java.awt.Dimension getPreferredSize() {
    // With no layout manager the size cannot be computed, so a fixed 300 by 200 is reported.
    return new java.awt.Dimension(300, 200);
  }

  /**
   * This method allows the Customizer to determine the proper size of the customizer panel. It returns the results of
   * a getPreferredSize() call.
   */
  public java.awt.Dimension preferredSize() {
    // Older AWT name, kept in step by delegating.
    return getPreferredSize();
  }

  private void jbInit() throws Exception {
    jLabel1.setText("Name");
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setBounds(new Rectangle(-1, 32, 82, 32));
    nameTextField.setBounds(new Rectangle(94, 37, 149, 25));
    jLabel3.setText("File name");
    jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel3.setBounds(new Rectangle(17, 111, 66, 39));
    fileNameTextField.setBounds(new Rectangle(95, 118, 149, 25));
    FilesButton.setText("Files...");
    FilesButton.setBounds(new Rectangle(248, 121, 63, 23));
    EditButton.setText("Edit...");
    EditButton.setBounds(new Rectangle(250, 154, 71, 23));
    EditButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        EditButton_actionPerformed(e);
      }
    });
    FilesButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        FilesButton_actionPerformed(e);
      }
    });
    // The first item added becomes the initial selection.
    fileTypeComboBox.addItem("Translate");
    fileTypeComboBox.addItem("Time-Series");
    jLabel2.setText("Type");
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setBounds(new Rectangle(15, 70, 66, 32));
    fileTypeComboBox.setBounds(new Rectangle(95, 76, 149, 25));
    this.setLayout(null);
    this.add(jLabel1, null);
     this.add(nameTextField, null);
     this.add(jLabel2, null);
     this.add(fileTypeComboBox, null);
     this.add(jLabel3, null);
     this.add(fileNameTextField, null);
     this.add(FilesButton, null);
     this.add(EditButton, null);
  }

  // --------------------------------------------------------------------------------------------------
  //
  // This method pops up a file dialog for the user to select a file.
  //
  void FilesButton_actionPerformed(ActionEvent e) {
    // Offers only .xlt files, starting in the process's working directory.
    AblePanelHelper.setTextFieldFromFileDialog(fileNameTextField, "Translate Filter (*.xlt)", "xlt", ".");
  }

  void EditButton_actionPerformed(ActionEvent e) {
    AbleTranslateEditor editor = null;
    try {
      editor = new AbleTranslateEditor(target);
    } catch (AbleException ex) {
    }
  }

  // --------------------------------------------------------------------------------------------------
  //
  // These methods are not part of the AbleCustomizerPanel interface.
  //
  public void getDataFromBean(AbleFilter ableFilter) throws AbleException {
   
  }

  // --------------------------------------------------------------------------------------------------
  //
  public void setDataOnBean() throws AbleException {
      // Changes are applied to the bean in updateObject.
  }

  // --------------------------------------------------------------------------------------------------
  // This method fulfills the AbleCustomizerPanel interface.
  //
  public String getHelpFileName() {
    // The path is appended with no separator, so helpFilesPath must end with one.
    return AbleHelp.helpFilesPath+"beans/filter/doc-files/AbleFilterHelp.html";
  }

  /**
   * Include this method to implement the AbleCustomizerPanel interface. This method provides the help URL for this
   * Panel.
   */
  public java.net.URL getHelpContext() {
    return Able.HomeUrl;
  }

  // --------------------------------------------------------------------------------------------------
  //
  private static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2005.";
  }

}
