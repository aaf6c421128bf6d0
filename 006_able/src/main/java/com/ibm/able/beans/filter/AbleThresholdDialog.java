/*
 * Lets a user edit a list of threshold rules and returns them as a flat double array. Each rule is
 * a triple of low bound, high bound and value to set. setData fills dataVec with one string per
 * number, three strings per rule, and updateTable rebuilds the list from it, so list row i always
 * stands for dataVec entries 3i to 3i+2. Add, Change and Remove edit dataVec from the three text
 * fields and redraw the list, while a click on a row copies its triple back into the fields. OK
 * parses the shown rows into dataArray, which getData returns after the dialog is disposed.
 */
package com.ibm.able.beans.filter;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class AbleThresholdDialog extends JDialog {

  JPanel panel1 = new JPanel();
  JButton AddButton = new JButton();
  JButton ChangeButton = new JButton();
  JButton OKButton = new JButton();
  JButton CancelButton = new JButton();
  JButton HelpButton = new JButton();
  JButton RemoveButton = new JButton();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField LowTextField = new JTextField();
  JTextField HighTextField = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField ValueTextField = new JTextField();
  JList TableList = new JList();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Flat list of rule strings, three per rule in low, high, set order; every edit must keep its
   * size a multiple of three, because updateTable reads three entries per row.
   */
  Vector dataVec = new Vector();
  /**
   * Stays null until OK is pressed; Cancel leaves it as it was.
   */
  double[] dataArray;

  public AbleThresholdDialog (JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      pack();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public AbleThresholdDialog() {
    this(null, "", false);
  }

  void jbInit() throws Exception  {
    // With a null layout, each component is placed only by the setBounds call made for it below.
    panel1.setLayout(null);
    panel1.setMinimumSize(new Dimension(300, 300));
    AddButton.setText("Add");
    AddButton.setBounds(new Rectangle(304, 74, 71, 23));
    AddButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        AddButton_actionPerformed(e);
      }
    });
    ChangeButton.setText("Change");
    ChangeButton.setBounds(new Rectangle(304, 120, 71, 23));
    ChangeButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ChangeButton_actionPerformed(e);
      }
    });
    // Change and Remove start disabled and are enabled once a list row is clicked.
    ChangeButton.setEnabled(false);
    OKButton.setText("OK");
    OKButton.setBounds(new Rectangle(55, 260, 71, 23));
    OKButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        OKButton_actionPerformed(e);
      }
    });
    CancelButton.setText("Cancel");
    CancelButton.setBounds(new Rectangle(160, 260, 71, 23));
    CancelButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        CancelButton_actionPerformed(e);
      }
    });
    HelpButton.setText("Help");
    HelpButton.setBounds(new Rectangle(267, 260, 71, 23));
    HelpButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        HelpButton_actionPerformed(e);
      }
    });
    RemoveButton.setText("Remove");
    RemoveButton.setBounds(new Rectangle(304, 165, 71, 23));
    RemoveButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        RemoveButton_actionPerformed(e);
      }
    });
    RemoveButton.setEnabled(false);
    jLabel1.setText("If > ");
    jLabel1.setBounds(new Rectangle(16, 36, 41, 15));
    jLabel2.setText("And <=");
    jLabel2.setBounds(new Rectangle(101, 37, 41, 15));
    LowTextField.setBounds(new Rectangle(35, 35, 59, 19));
    HighTextField.setBounds(new Rectangle(146, 35, 54, 19));
    jLabel3.setText("set = ");
    jLabel3.setBounds(new Rectangle(207, 37, 41, 15));
    ValueTextField.setBounds(new Rectangle(242, 36, 51, 19));
    jScrollPane1.setBounds(new Rectangle(15, 73, 279, 155));
    jScrollPane1.setAutoscrolls(true);
    TableList.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        TableList_mouseClicked(e);
      }
    });
    this.getContentPane().add(panel1);
    panel1.add(AddButton, null);
    panel1.add(ChangeButton, null);
    panel1.add(OKButton, null);
    panel1.add(CancelButton, null);
    panel1.add(HelpButton, null);
    panel1.add(RemoveButton, null);
    panel1.add(jLabel1, null);
    panel1.add(jLabel2, null);
    panel1.add(LowTextField, null);
    panel1.add(HighTextField, null);
    panel1.add(jLabel3, null);
    panel1.add(ValueTextField, null);
    panel1.add(jScrollPane1, null);
    jScrollPane1.getViewport().add(TableList, null);
  }

  /**
   * Reads the rows back from the list model rather than from dataVec, splitting each on
   * whitespace; for example the row "1.0  5.0  2.0" fills result[0] to result[2] with 1.0, 5.0 and
   * 2.0, and two rows give an array of six.
   */
  void OKButton_actionPerformed(ActionEvent e) {
    ListModel lm = TableList.getModel();
    String dataLine;
    int length = lm.getSize();
    double[] result = new double[length*3];
    int k = 0;
    for (int i=0;i<length;i++) {
      dataLine = (String)lm.getElementAt(i);
      StringTokenizer st = new StringTokenizer(dataLine);
      for (int j=0;j<3;j++) {
        // A token that is not a number makes Double.valueOf throw, so dataArray is not replaced
        // and dispose is not reached, leaving the dialog open.
        result[k] = Double.valueOf((String)st.nextElement()).doubleValue();
        k++;
      }
    }
    dataArray = result;
    dispose();
  }

  void CancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  void HelpButton_actionPerformed(ActionEvent e) {
    System.out.println("Help requested by user");
  }

  /**
   * Appends one rule as three strings at the end of dataVec, so it shows as the last list row; the
   * text is not checked here, only when OK parses it.
   */
  void AddButton_actionPerformed(ActionEvent e) {
    String lowValue = LowTextField.getText().trim();
    String highValue = HighTextField.getText().trim();
    String setValue = ValueTextField.getText().trim();
    dataVec.addElement(lowValue);
    dataVec.addElement(highValue);
    dataVec.addElement(setValue);
    updateTable();
  }

  void ChangeButton_actionPerformed(ActionEvent e) {
    int inx = TableList.getSelectedIndex();
    if (inx==-1) return;
    // Turns the list row index into the index of that rule's first string in dataVec; for example
    // row 2 starts at entry 6.
    inx *= 3;
    String lowValue = LowTextField.getText().trim();
    String highValue = HighTextField.getText().trim();
    String setValue = ValueTextField.getText().trim();
    dataVec.setElementAt(lowValue, inx++);
    dataVec.setElementAt(highValue, inx++);
    dataVec.setElementAt(setValue, inx);
    updateTable();
  }

  void RemoveButton_actionPerformed(ActionEvent e) {
    int inx = TableList.getSelectedIndex();
    if (inx==-1) return;
    inx *= 3;
    String lowValue = LowTextField.getText().trim();
    String highValue = HighTextField.getText().trim();
    String setValue = ValueTextField.getText().trim();
    // Each removal shifts the later entries down by one, so removing at the same index three times
    // deletes the rule's low, high and set strings.
    dataVec.removeElementAt(inx);  //remove 3 times
    dataVec.removeElementAt(inx);
    dataVec.removeElementAt(inx);
    updateTable();
  }

  /**
   * Copies the clicked rule into the three text fields so Change can edit it, and enables Change
   * and Remove.
   */
  void TableList_mouseClicked(MouseEvent e) {
    int inx = TableList.getSelectedIndex();
    if (inx==-1) return;
    String evalue = (String)TableList.getSelectedValue();
    if (evalue==null) { //unselect
      ChangeButton.setEnabled(false);
      RemoveButton.setEnabled(false);
      return;
    } else { //new selection
      ChangeButton.setEnabled(true);
      RemoveButton.setEnabled(true);
    }

    // Reads the triple starting at three times the row index, matching the layout updateTable
    // produced.
    inx *= 3;
    LowTextField.setText((String)dataVec.elementAt(inx++));
    HighTextField.setText((String)dataVec.elementAt(inx++));
    ValueTextField.setText((String)dataVec.elementAt(inx++));
  }

  /**
   * Rebuilds the list data from dataVec, joining each triple with two spaces; OK later splits
   * these strings on whitespace, so the separator has to stay whitespace.
   */
  void updateTable() {
    System.out.println("dataVec = "+dataVec.toString());
    Vector tableVec = new Vector();
    String lowString, highString, setString;
    Enumeration dataEnum = dataVec.elements();
    int i=0;
    while (dataEnum.hasMoreElements()) {
      lowString = (String)dataEnum.nextElement();
      highString = (String)dataEnum.nextElement();
      setString = (String)dataEnum.nextElement();
      tableVec.addElement(lowString+"  "+highString+"  "+setString);
    }
    TableList.setListData(tableVec);
    TableList.repaint();
  }

  /**
   * Replaces all rules with the given numbers as strings and redraws the list; data.length should
   * be a multiple of three, and dataArray is left as it was until OK is pressed.
   */
  public void setData(double[] data) {
      dataVec = new Vector();
      for (int i=0; i<data.length; i++) {
        dataVec.addElement(String.valueOf(data[i]));
      }
      updateTable();
  }

  public double[] getData() {
    return(dataArray);
  }
}
