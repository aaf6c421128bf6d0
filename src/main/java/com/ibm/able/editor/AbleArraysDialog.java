package com.ibm.able.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * AbleArraysDialog
 * This dialog is used by the ABLE UI to ask which parameter
 * arrays the user wants to set.
 */
public class AbleArraysDialog extends JDialog {
  JPanel xPnl_Dialog = new JPanel();
  JPanel xPnl_Parms = new JPanel();
  JList xLst_Parms = new JList();
  JScrollPane xScP_Parms = new JScrollPane();
  JPanel xPnl_Buttons = new JPanel();
  JButton xBtn_Ok = new JButton();
  JButton xBtn_Cancel = new JButton();
  JButton xBtn_Help = new JButton();
  Object[] myParameterNames;
  Object[] mySelectedParms;
  /**
   * Starts true, so closing the window any way other than OK reads as cancelled.
   */
  boolean myCancelledFlag = true;

  /**
   * Constructor
   */

  public AbleArraysDialog(JFrame parent, String title, boolean modal) {
    // Construction errors are only printed, so the dialog may come back partly built.
    super(parent, title, modal);
    try {
      jbInit();
      this.pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Constructor
   */

  public AbleArraysDialog() {
    this(null, "", false);
  }

  /**
   * setData()  sets the names of the parameters.
   *
   * @param  parm       an array of strings which are the parameter names.
   * @param  selected   an array of strings which are the names of the selected parameters.
   */
  public void setData(Object[] parm, Object[] selected) {
    // store parm names and sort it
    myParameterNames = sort(parm);

    // set list
    mySelectedParms = selected;
    // The list shows the sorted copy; the caller's array keeps its order.
    xLst_Parms.setListData(myParameterNames);

    // set highlighted values
    if (mySelectedParms != null) {
      // One slot per selected name, filled with that name's position in the sorted list.
      int[] indices = new int[mySelectedParms.length];
      for (int i = 0; i < selected.length; i++) {
        for (int j = 0; j < myParameterNames.length; j++) {
          // Each selected entry must be non-null.
          if (selected[i].equals(myParameterNames[j])) {
            indices[i] = j;
            break;
          }
        }
        xLst_Parms.setSelectedIndices(indices);
      }
    }
  }

  /**
   * Returns the data retrieved from the dialog
   *
   * @return        an Object[] object consisting of the names of the selected parameters.
   */
  public Object[] getData() {
    // This reads the live list selection whether the user chose OK or Cancel, so check
    // userCancelled() first.
    Object[] selected = xLst_Parms.getSelectedValues();

    return selected;
  }

  /**
   * sort()  sorts parameter names alphabetically.
   *
   * @param  data    parameter names (unsorted)
   * @return names   parameter names (sorted)
   */
  Object[] sort(Object[] data) {
    // The data must be non-null and every element a String. The copy keeps the caller's array
    // unchanged, and duplicates are kept.
    int dim = data.length;
    Object[] names = new Object[dim];
    for (int i = 0; i < dim; i++) {
      names[i] = data[i];
    }

    // Each pass moves the smallest remaining name to position i, so ["b","a","c"] becomes
    // ["a","b","c"]. String.compareTo orders by character code, so "Z" sorts before "a".
    for (int i = 0; i != dim; i++) {
      for (int j = i + 1; j < dim; j++) {
        if ( ( (String) names[j]).compareTo( (String) names[i]) < 0) {
          Object hold = names[i];
          names[i] = names[j];
          names[j] = hold;
        }
      }
    }
    return names;
  }

  /**
   * userCancelled()
   *
   * @return  true if the dialog was cancelled by the user. ( Hit the cancel button.)
   */
  public boolean userCancelled() {
    return myCancelledFlag;
  }

  /**
   * jbInit() Constructs the dialog.
   *
   * @exception Exception if there is a problem on initilization
   */
  void jbInit() throws Exception {
    xPnl_Dialog.setLayout(new BorderLayout());
    xPnl_Dialog.setPreferredSize(new Dimension(200, 400));
    xPnl_Dialog.setMinimumSize(new Dimension(150, 350));
    xPnl_Parms.setLayout(new BorderLayout());
    xPnl_Parms.setPreferredSize(new Dimension(200, 200));
    xPnl_Parms.setMinimumSize(new Dimension(200, 132));
    xPnl_Buttons.setPreferredSize(new Dimension(200, 33));
    xBtn_Ok.setText("OK");
    xBtn_Ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        xBtn_Ok_actionPerformed(e);
      }
    });
    xBtn_Cancel.setText("Cancel");
    xBtn_Cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        xBtn_Cancel_actionPerformed(e);
      }
    });
    xBtn_Help.setText("Help");
    xBtn_Help.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        xBtn_Help_actionPerformed(e);
      }
    });
    xLst_Parms.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    xScP_Parms.getViewport().add(xLst_Parms, null);
    xPnl_Parms.add(xScP_Parms, BorderLayout.CENTER);
    xPnl_Buttons.add(xBtn_Ok, null);
    xPnl_Buttons.add(xBtn_Cancel, null);
    xPnl_Buttons.add(xBtn_Help, null);
    xPnl_Dialog.add(xPnl_Parms, BorderLayout.CENTER);
    xPnl_Dialog.add(xPnl_Buttons, BorderLayout.SOUTH);
    getContentPane().add(xPnl_Dialog);
  }

  /**
   * xBtn_Ok_actionPerformed() OK button action listener.
   * @param event ActionEvent
   */
  void xBtn_Ok_actionPerformed(ActionEvent event) {
    myCancelledFlag = false;

    this.dispose();
  }

  /**
   * xBtn_Cancel_actionPerformed() Cancel button action listener.
   * @param event ActionEvent
   */
  void xBtn_Cancel_actionPerformed(ActionEvent event) {
    myCancelledFlag = true;

    this.dispose();
  }

  /**
   * xBtn_Help_actionPerformed() Help button action listener.
   * @param event ActionEvent
   */
  void xBtn_Help_actionPerformed(ActionEvent event) {
    AbleEditorFrame.displayHelp(this, "Inspector.html");
  }

}
