/*
 * A Swing customizer panel for editing an AbleFilter's name and file name. setObject copies the
 * target's name and file name into text fields. updateObject writes the trimmed field text back to
 * the target, so setObject must run first because the target starts out null. The constructor
 * calls jbInit, which places every control at fixed bounds and wires the Files and Edit buttons to
 * the handler methods near the end of the class. Property-change listeners are held in the panel's
 * own PropertyChangeSupport.
 */
package com.ibm.able.beans.filter;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizer;
import com.ibm.able.AbleCustomizerPanel;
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
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AbleFilterPanel extends JPanel implements AbleCustomizer, AbleCustomizerPanel, ItemListener {
  static final long serialVersionUID = 1999100100000000001L;
  static final String Copyright = "(C) Copyright IBM Corporation, 1999. All rights reserved. ";

  /**
   * Listeners added or removed through this panel's overriding methods are kept here rather than
   * in the component's inherited listener list.
   */
  private PropertyChangeSupport chgSupport = new PropertyChangeSupport( this );

  /**
   * Set only by setObject; updateObject and the Edit handler both use it, so either one called
   * before setObject works on null.
   */
  private AbleFilter target;

  JLabel jLabel1 = new JLabel();
  JTextField nameTextField = new JTextField();
  JLabel jLabel2 = new JLabel();
  JComboBox fileTypeComboBox = new JComboBox();
  JLabel jLabel3 = new JLabel();
  JTextField fileNameTextField = new JTextField();
  JButton FilesButton = new JButton();
  JButton EditButton = new JButton();


  public AbleFilterPanel() {
    super(); 
    // A null layout means each child is placed only by the bounds given in jbInit, and the
    // preferred size below is fixed rather than computed.
    setLayout(null);

    try {
      jbInit();
    } catch (Exception e) {
      // If building the controls fails, the trace is printed and the panel stays partly built.
      e.printStackTrace();
    }  
  }

  /**
   * Adds a PropertyChangeListener
   * @param listener The PropertyChangeListener to add.
   */
  public void addPropertyChangeListener( PropertyChangeListener listener ) {
    chgSupport.addPropertyChangeListener( listener );
  } 

  /**
   * Removes a PropertyChangeListener
   * @param listener The PropertyChangeListener to remove.
   */
  public void removePropertyChangeListener( PropertyChangeListener listener ) {
    chgSupport.removePropertyChangeListener( listener );
  } 

  public void setObject(Object bean) {
    target = (AbleFilter)bean;
    try {
      nameTextField.setText(target.getName());
    } catch (RemoteException ex) {
      // If getName fails remotely, this message fills the field, and updateObject would then store
      // it as the name unless the user edits it.
      nameTextField.setText("RemoteException getting name.");
    } 
    // The type box is reset to its first entry on every call, whatever the target holds, and
    // updateObject never reads the type back.
    fileTypeComboBox.setSelectedItem("Translate");
    fileNameTextField.setText(target.getFileName());
  }

  public void itemStateChanged(ItemEvent e) {
    e.getSource();
  }

  public void updateObject() throws RemoteException { 
      // The file name is set before the name, so a RemoteException from setName leaves the new
      // file name already applied. Trimming means "  a.xlt " is stored as "a.xlt".
      target.setFileName(fileNameTextField.getText().trim()); 
      target.setName(nameTextField.getText().trim());
  }

    public void textValueChanged(TextEvent evt) {
      evt.getSource();
    }

  /**
   * Returns preferred size.
   * @return preferred size.
   */
  public Dimension getPreferredSize()  {
    return new Dimension(300, 200);
  }

  public Dimension preferredSize() {
    // Keeps the older AWT size query consistent with getPreferredSize, so both report 300 by 200.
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
        EditButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {  
                EditButton_actionPerformed(event);}
        }
        );
        FilesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)  {  
                FilesButton_actionPerformed(event);
            }
        }
        );
        // setObject selects "Translate" by matching this exact string, so renaming the item would
        // leave the selection unchanged on setObject.
        fileTypeComboBox.addItem("Translate");
        fileTypeComboBox.addItem("Time-Series");
        jLabel2.setText("Type");
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setBounds(new Rectangle(15, 70, 66, 32));
        fileTypeComboBox.setBounds(new Rectangle(95, 76, 149, 25));
        setLayout(null);
        add(jLabel1, null);
        add(nameTextField, null);
        add(jLabel2, null);
        add(fileTypeComboBox, null);
        add(jLabel3, null);
        add(fileNameTextField, null);
        add(FilesButton, null);
        add(EditButton, null);
    }


    void FilesButton_actionPerformed(ActionEvent e) {
      // Only the file-name field is handed to the helper, so the target's file name changes only
      // when updateObject later copies the field.
      AblePanelHelper.setTextFieldFromFileDialog(fileNameTextField, "Translate Filter (*.xlt)", "xlt", ".");
    }

    void EditButton_actionPerformed(ActionEvent e) {
      AbleTranslateEditor translateEditor = null;
      try {
        // The editor is built from the current target, so setObject must have run first. A
        // RemoteException from its constructor is caught and produces no message.
        translateEditor = new AbleTranslateEditor(target);
      } catch (RemoteException ex) {
      }
    }

  public void getDataFromBean(AbleFilter bean)  throws RemoteException {  
   
  }  // end getDataFromBean()

    public void setDataOnBean() throws RemoteException  { 
 
    }

    public String getHelpFileName() {
      // The page path is appended directly to AbleHelp.helpFilesPath, so the result is well formed
      // only if that prefix ends with a separator.
      return AbleHelp.helpFilesPath+"beans/filter/doc-files/AbleFilterHelp.html";
    }


    public URL getHelpContext() {
      // Returns the general home URL, not a page specific to the filter.
      return Able.HomeUrl;
    }

}
