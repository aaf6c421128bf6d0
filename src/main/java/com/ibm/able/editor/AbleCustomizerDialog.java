package com.ibm.able.editor;

import com.ibm.able.AbleCustomizer;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This dialog appears whenever the user requests customization of an AbleObject's
 * properties. It lets the Editor apply or cancel the customization and show help.
 */
public class AbleCustomizerDialog extends JDialog {
  //VARIABLES
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton OKButton = new JButton();
  JButton CancelButton = new JButton();
  JButton HelpButton = new JButton();

  //USER VARIABLES
  Customizer customizer;
  AbleObject bean;
  /**
   * Stays true until updateObject() returns normally, so Cancel, closing the window, or a failed
   * update all read as cancelled.
   */
  boolean cancelled = true;
  String helpFileName = "AgentEditor.html";

  /**
   * Constructor
   */
  public AbleCustomizerDialog(JFrame parent, Customizer customizer, Object bean) {
    super(parent, "Customizer", false);
    this.customizer = customizer;
    // This cast is outside the try, so a bean that is not an AbleObject throws from the
    // constructor instead of showing a message.
    this.bean = (AbleObject) bean;

    // the title names the bean and its customizer class
    try {
      // A null bean fails here. The error is caught and shown, and the dialog is never displayed.
      this.setTitle(this.bean.getName() + " - " + this.customizer.getClass().getName());
      jbInit();

      // put the customizer in the center area of this dialog
      panel1.add((JComponent) this.customizer, BorderLayout.CENTER);
      this.pack();

      // Needs a non-null parent; otherwise the error is caught and the dialog is not shown.
      Point loc = parent.getLocation();
      loc.x += 100;
      loc.y += 100;
      this.setLocation(loc);

      // size the panel to the customizer's preferred size
      Dimension dim = ( (JComponent) this.customizer).getPreferredSize();
      panel1.setSize(dim);

      // The dialog is built non-modal, so show() returns at once. The caller cannot read
      // userCancelled() right after construction and expect the user's answer.
      show();
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, ex.toString(), "Error: AbleCustomizerDialog() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Constructor
   */
  public AbleCustomizerDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, ex.toString(), "Error: AbleCustomizerDialog() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  public AbleCustomizerDialog() {
    this(null, "", false);
  }

  /**
   * Builds the dialog's components.
   *
   * @exception Exception if there is a problem with initilization
   */
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    OKButton.setText("OK");
    OKButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        OKButton_actionPerformed(e);
      }
    });
    CancelButton.setText("Cancel");
    CancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CancelButton_actionPerformed(e);
      }
    });
    HelpButton.setText("Help");
    HelpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        HelpButton_actionPerformed(e);
      }
    });

    this.getContentPane().add(panel1);

    // the buttons sit in jPanel1, which keeps its default flow layout
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(OKButton, null);
    jPanel1.add(CancelButton, null);
    jPanel1.add(HelpButton, null);
  }

  /**
   * Sets the help file shown for customizers that are not AbleCustomizerPanels.
   *
   * @param fileName the help file name
   */
  public void setHelpFileName(String fileName) {
    helpFileName = fileName;
  }

  /**
   * Tells whether the dialog was cancelled.
   *
   * @return true unless the customization was applied with OK
   */
  public boolean userCancelled() {
    return cancelled;
  }

  /**
   * Applies the customizer's changes to the object and closes the dialog.
   *
   * @param e the button event
   */
  private void OKButton_actionPerformed(ActionEvent e) {
    try {
      ( (AbleCustomizer) customizer).updateObject();
      cancelled = false;
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this, ex.toString(), "Able Customizer: OKButton_actionPerformed()", JOptionPane.ERROR_MESSAGE);
    }
    // The dialog closes whether or not the update succeeded.
    this.dispose();
  }

  /**
   * Closes the dialog without applying changes.
   *
   * @param e the button event
   */
  private void CancelButton_actionPerformed(ActionEvent e) {
    cancelled = true;
    this.dispose();
  }

  //Handle the Help request

  /**
   * Shows help for the customizer.
   *
   * @param e the button event
   */
  private void HelpButton_actionPerformed(ActionEvent e) {
    // AbleCustomizerPanels supply their own help location
    if (customizer != null && customizer instanceof AbleCustomizerPanel) {
      try {
        // The file name is resolved against the panel's help context URL. A relative name is
        // looked up under that base.
        AbleHelp.displayHelpURL( this, new URL( ( (AbleCustomizerPanel) customizer).getHelpContext(), ( (AbleCustomizerPanel) customizer).
                                               getHelpFileName()));
      } catch (MalformedURLException ee) {
        JOptionPane.showMessageDialog(this, ee.toString(), "AbleCustomizerDialog.HelpButton", JOptionPane.WARNING_MESSAGE);
      }
    } else {
      // Non-AbleCustomizerPanel customizers use the name from setHelpFileName(), which defaults to
      // AgentEditor.html.
      AbleEditorFrame.displayHelp(this, helpFileName);
    }
  }

  /**
   * Copyright
   *
   * @return String
   */
  static public String Copyright() {
    return "(C) Copyright Sample Company 1999, 2000.";
  }
}
