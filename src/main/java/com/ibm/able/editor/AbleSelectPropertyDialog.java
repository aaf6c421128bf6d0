package com.ibm.able.editor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog that lets the user pick one property name of a bean,
 * used when a property connection is drawn on the editor canvas.
 */
public class AbleSelectPropertyDialog extends JDialog {
  private JList propertyList = new JList();
  /**
   * Starts true, so a dialog hidden without OK or a double-click reports cancelled. Every close
   * through the buttons or a double-click overwrites it.
   */
  private boolean cancelled = true;

  public AbleSelectPropertyDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    propertyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    propertyList.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // A double-click acts like OK. With nothing selected it counts as a cancel.
        if (e.getClickCount() == 2) close(propertyList.getSelectedValue() == null);
      }
    });
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // OK with no selection is treated as a cancel, so getData is non-null whenever
        // userCancelled is false.
        close(propertyList.getSelectedValue() == null);
      }
    });
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        close(true);
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(okButton);
    buttons.add(cancelButton);
    getContentPane().add(new JScrollPane(propertyList), BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Enter in the dialog triggers OK.
    getRootPane().setDefaultButton(okButton);
    setSize(300, 320);
  }

  /** Sets the property names to choose from. */
  public void setData(Object[] propertyNames) {
    propertyList.setListData(propertyNames);
  }

  /** Returns the chosen property name. */
  public String getData() {
    // The names given to setData must be Strings or this cast fails.
    return (String)propertyList.getSelectedValue();
  }

  /** True if the dialog was closed without a choice. */
  public boolean userCancelled() {
    return cancelled;
  }

  private void close(boolean cancel) {
    cancelled = cancel;
    setVisible(false);
  }
}
