/*
 * Edits a string-to-string translation dictionary together with a default output and a
 * case-sensitivity flag, exchanged with callers as a three-element Vector. setTableData copies the
 * Hashtable into the working dict and fills the list. Add, Change and Remove edit dict and then
 * rebuild the list through updateTable. Each row is the key, five spaces and the value, and the
 * click handler, Change, Remove and OK all split rows back at that separator. OK builds the result
 * from the rows into a new Vector.
 */
package com.ibm.able.beans.filter;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

/**
 * Dialog in which the user enters a
 * translation dictionary
 */
public class AbleTranslateTableDialog extends JDialog
{
   JPanel panel1 = new JPanel();
   JButton AddButton = new JButton();
   JButton ChangeButton = new JButton();
   JButton OKButton = new JButton();
   JButton CancelButton = new JButton();
   JButton HelpButton = new JButton();
   JButton RemoveButton = new JButton();
   JLabel jLabel1 = new JLabel();
   JLabel jLabel2 = new JLabel();
   JTextField FromTextField = new JTextField();
   JTextField ToTextField = new JTextField();
   JCheckBox CaseSensitiveCheckBox = new JCheckBox();
   JLabel jLabel3 = new JLabel();
   JTextField DefaultTextField = new JTextField();
   JList TableList = new JList();
   JScrollPane jScrollPane1 = new JScrollPane();
   /**
    * Three elements in order: Hashtable dictionary, default output String, case-sensitivity
    * Boolean; null until setTableData or OK sets it.
    */
   Vector tableData;
   /**
    * Working copy edited by the buttons; the list is rebuilt from it after each edit.
    */
   Hashtable dict = new Hashtable();

   public AbleTranslateTableDialog(JFrame frame, String title, boolean modal)
   {
      super(frame, title, modal);
      
      try
      {
         jbInit();
         pack();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
   }

   public AbleTranslateTableDialog()
   {
      this(null, "", false);
   }

   void jbInit() throws Exception
   {
      panel1.setLayout(null);
      panel1.setMinimumSize(new Dimension(300, 300));
      AddButton.setText("Add");
      AddButton.setBounds(new Rectangle(287, 127, 101, 23));
      AddButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               AddButton_actionPerformed(e);
            }
         });
      ChangeButton.setText("Change");
      ChangeButton.setBounds(new Rectangle(287, 164, 101, 23));
      ChangeButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               ChangeButton_actionPerformed(e);
            }
         });
      // Change and Remove start disabled because both read the selected row, which is null until
      // the user clicks one.
      ChangeButton.setEnabled(false);
      OKButton.setText("OK");
      OKButton.setBounds(new Rectangle(55, 260, 71, 23));
      OKButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               OKButton_actionPerformed(e);
            }
         });
      CancelButton.setText("Cancel");
      CancelButton.setBounds(new Rectangle(145, 260, 101, 23));
      CancelButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               CancelButton_actionPerformed(e);
            }
         });
      HelpButton.setText("Help");
      HelpButton.setBounds(new Rectangle(267, 260, 71, 23));
      HelpButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               HelpButton_actionPerformed(e);
            }
         });
      RemoveButton.setText("Remove");
      RemoveButton.setBounds(new Rectangle(287, 203, 101, 23));
      RemoveButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               RemoveButton_actionPerformed(e);
            }
         });
      RemoveButton.setEnabled(false);
      jLabel1.setText("From");
      jLabel1.setBounds(new Rectangle(55, 40, 41, 15));
      jLabel2.setText("To");
      jLabel2.setBounds(new Rectangle(169, 40, 41, 15));
      FromTextField.setBounds(new Rectangle(55, 59, 84, 19));
      ToTextField.setBounds(new Rectangle(169, 59, 77, 19));
      CaseSensitiveCheckBox.setText("Case Sensitive");
      CaseSensitiveCheckBox.setBounds(new Rectangle(285, 90, 103, 22));
      jLabel3.setText("Default");
      jLabel3.setBounds(new Rectangle(283, 38, 41, 15));
      DefaultTextField.setBounds(new Rectangle(284, 59, 78, 19));
      TableList.setBounds(new Rectangle(56, 90, 193, 138));
      jScrollPane1.setBounds(new Rectangle(56, 90, 193, 138));
      jScrollPane1.setAutoscrolls(true);
      TableList.addMouseListener(new MouseAdapter()
         {
            public void mouseClicked(MouseEvent e)
            {
               TableList_mouseClicked(e);
            }
         });
      getContentPane().add(panel1);
      panel1.add(AddButton, null);
      panel1.add(ChangeButton, null);
      panel1.add(OKButton, null);
      panel1.add(CancelButton, null);
      panel1.add(HelpButton, null);
      panel1.add(RemoveButton, null);
      panel1.add(jLabel1, null);
      panel1.add(jLabel2, null);
      panel1.add(FromTextField, null);
      panel1.add(ToTextField, null);
      panel1.add(CaseSensitiveCheckBox, null);
      panel1.add(jLabel3, null);
      panel1.add(DefaultTextField, null);
      jScrollPane1.getViewport().add(TableList, null);
      panel1.add(jScrollPane1, null);
   }

   void OKButton_actionPerformed(ActionEvent e)
   {
      // Build dictionary from list
      dict = new Hashtable();
      // A new Vector is built, so the one passed to setTableData is left as it was.
      tableData = new Vector();
      ListModel lm = TableList.getModel();
      int size  = lm.getSize();

      for (int i=0; i<size; i++)
      {
         String pair = (String) lm.getElementAt(i);
         // Entries are split at the first separator written by updateTable.
         int sep = pair.indexOf("     ");
         // Example: the row "red     rouge" splits into key "red" and value "rouge".
         String key = pair.substring(0, sep);
         String value = pair.substring(sep + 5);
         dict.put(key,value);
      }
	   // The order dictionary, default, flag is the order setTableData reads back.
	   tableData.addElement(dict);
      // The default is trimmed; an empty field gives an empty string, not null.
      tableData.addElement(DefaultTextField.getText().trim());
      tableData.addElement(new Boolean(CaseSensitiveCheckBox.isSelected()));
      dispose();
   }

   void CancelButton_actionPerformed(ActionEvent e)
   {
      dispose();
   }

   /**
    * Only logs a line to standard output; no help window opens.
    */
   void HelpButton_actionPerformed(ActionEvent e)
   {
      // not implemented: 
      System.out.println("Help requested by user");
   }

   void AddButton_actionPerformed(ActionEvent e)
   {
      // add to hashtable and update list
      String key = FromTextField.getText().trim();
      String value = ToTextField.getText().trim();
      // Both fields are trimmed first. Hashtable.put replaces the value of an existing key, so
      // adding a key already listed changes its translation instead of adding a second row.
      dict.put(key, value);
      updateTable();
   }

   void ChangeButton_actionPerformed(ActionEvent e)
   {
      // remove old entry for given key, and add new one
      String tableValue = (String) TableList.getSelectedValue();
      String key = tableValue.substring(0, tableValue.indexOf("     "));
      // The old key is removed first so that editing the From field renames the entry. If the new
      // key matches another existing key, that entry's value is overwritten.
      dict.remove(key);
      key = FromTextField.getText().trim();
      String value = ToTextField.getText().trim();
      dict.put(key, value);
      updateTable();
   }

   void RemoveButton_actionPerformed(ActionEvent e)
   {
      String tableValue = (String) TableList.getSelectedValue();
      // Only the key is needed to delete the entry; the value part of the row is ignored.
      String key = tableValue.substring(0, tableValue.indexOf("     "));

      dict.remove(key);
      updateTable();
   }

   void TableList_mouseClicked(MouseEvent e)
   {
      String tableValue = (String) TableList.getSelectedValue();
      // With no selected row, both buttons are disabled and the fields keep their text.
      if (tableValue==null)
      {
         ChangeButton.setEnabled(false);
         RemoveButton.setEnabled(false);
         return;
      }
      else
      {
         ChangeButton.setEnabled(true);
         RemoveButton.setEnabled(true);
      }

      int sep = tableValue.indexOf("     ");
      // Copies the selected pair into the From and To fields, so Change starts from the current
      // values.
      FromTextField.setText(tableValue.substring(0, sep));
      ToTextField.setText(tableValue.substring(sep + 5));
   }

   void updateTable()
   {
      // iterate over dictionary and update list from that
      Enumeration enum1 = dict.keys();
      Vector data = new Vector();
      String key;
      String value;
    
      while (enum1.hasMoreElements())
      {
         key = (String) enum1.nextElement();
         value = (String) dict.get(key);
         // The readers split the row back into key and value at the first five-space separator.
         // Hashtable order is not stable.
         data.addElement(key+"     "+value);
      }
      // Setting new list data clears the selection, which is why Change and Remove are disabled
      // right after.
      TableList.setListData(data);
      ChangeButton.setEnabled(false);
      RemoveButton.setEnabled(false);
      TableList.repaint();
   }

   public void setTableData(Vector td)
   {
      tableData = td;
	   // Edits go into a copy of the caller's Hashtable until OK replaces it with a fresh one.
	   dict = new Hashtable((Hashtable)tableData.elementAt(0));
      // The Vector must hold the Hashtable, the default String and a Boolean in that order; any
      // other type fails with ClassCastException.
      DefaultTextField.setText((String)tableData.elementAt(1));
      CaseSensitiveCheckBox.setSelected(((Boolean)tableData.elementAt(2)).booleanValue());
      // sync display and dict
      updateTable();    
   }

   public Vector getTableData()
   {
      // Returns the caller's Vector until OK runs and the Vector built by OK afterwards; Cancel
      // leaves it unchanged.
      return tableData;
   }

}
