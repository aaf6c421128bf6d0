package com.ibm.able.editor;

import com.ibm.able.Able;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * AbleAboutDialog is used to display information about Able.
 */
public class AbleAboutDialog extends JDialog {
  //VARIABLES
  private JLabel myVersion = new JLabel("Version 1.1b   September 29, 2000");
  /**
   * The icon path is resolved relative to this class's package by getResource.
   */
  private JLabel myProductName = new JLabel("Agent Building and Learning Environment", new ImageIcon(getClass().getResource("resources/nnu32.gif")), JLabel.LEFT);
  private JLabel myAuthorName3 = new JLabel("e-mail: contact@mail.example ");
  private JLabel myAuthorName1 = new JLabel("Brought to you by the ABLE project team");
  private JLabel myAuthorName2 = new JLabel("at the Sample Laboratory");
  private JLabel myCopyright = new JLabel(Able.Copyright());
  private JPanel myAboutDialogPanel = new JPanel();
  private JPanel myNorthPanel = new JPanel();
  private JPanel myCenterPanel = new JPanel();
  private JPanel mySouthPanel = new JPanel();
  private JButton myOKButton = new JButton();

  /**
   * Constructor
   */

  public AbleAboutDialog(JFrame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      // jbInit must run before pack, because pack sizes the dialog from the components jbInit
      // adds.
      jbInit();
      pack();
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, ex.toString(), "AbleAboutDialog() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Constructor
   */
  public AbleAboutDialog() {
    // Creates a dialog with no owner, an empty title and no modality.
    this(null, "", false);
  }

  /**
   * Builds the dialog's components.
   *
   * @exception Exception if there is a problem with initilization
   */
  private void jbInit() throws Exception {
    myAboutDialogPanel.setLayout( new BorderLayout() );
    getContentPane().add( myAboutDialogPanel );
    myAboutDialogPanel.add( myNorthPanel, BorderLayout.NORTH );
    // The center panel and every label share this width, so centered text lines up across the
    // whole panel.
    int width = 400;
    myCenterPanel.setPreferredSize( new Dimension( width, 250 ) );
    myCenterPanel.setMinimumSize( new Dimension( width, 250 ) );
    // With no layout manager, each label keeps exactly the bounds set below, and pack relies on
    // the 400 by 250 preferred size set above because a null layout cannot compute one.
    myCenterPanel.setLayout( null );
    myCenterPanel.setBorder( new SoftBevelBorder( SoftBevelBorder.LOWERED ) );
    myAboutDialogPanel.add( myCenterPanel, BorderLayout.CENTER );
    myProductName.setFont( new Font( "TimesRoman", 0, 20 ) );
    // The name label spans y 15 to 42, so the version label placed at y 45 sits just below it.
    myProductName.setBounds( new Rectangle( 0, 15, width, 27 ) );
    myProductName.setHorizontalAlignment( SwingConstants.CENTER );
    myCenterPanel.add( myProductName, null );
    myVersion.setBounds( new Rectangle( 0, 45, width, 15 ) );
    myVersion.setHorizontalAlignment( SwingConstants.CENTER );
    myCenterPanel.add( myVersion, null );
    myAuthorName1.setBounds( new Rectangle( 0, 100, width, 15 ) );
    myAuthorName1.setHorizontalAlignment( SwingConstants.CENTER );
    myCenterPanel.add( myAuthorName1, null );
    myAuthorName2.setBounds( new Rectangle( 0, 120, width, 15 ) );
    myAuthorName2.setHorizontalAlignment( SwingConstants.CENTER );
    myCenterPanel.add( myAuthorName2, null );
    myAuthorName3.setBounds( new Rectangle( 0, 170, width, 15 ) );
    myAuthorName3.setHorizontalAlignment( SwingConstants.CENTER );
    myCenterPanel.add( myAuthorName3, null );
    myCopyright.setBounds( new Rectangle( 0, 190, width, 22 ) );
    myCopyright.setHorizontalAlignment( SwingConstants.CENTER );
    myCenterPanel.add( myCopyright, null );
    myOKButton.setText( "OK" );
    // The anonymous listener only forwards the click to myOKButton_actionPerformed.
    myOKButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        myOKButton_actionPerformed( e );
      }
    } );
    myAboutDialogPanel.add( mySouthPanel, BorderLayout.SOUTH );
    mySouthPanel.add( myOKButton, null );
  }

  /**
   * Closes the dialog.
   *
   * @param e the button event
   */
  private void myOKButton_actionPerformed( ActionEvent e ) {
    // Disposing releases the window's resources, and OK is the dialog's only button.
    this.dispose();
  }

  /**
   * Copyright
   *
   * @return String
   */
  static public String Copyright() {
    // Static, so the text can be read without creating a dialog.
    return "(C) Copyright Sample Company 1999, 2000.";
  }
}
