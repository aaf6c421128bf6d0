/*
 * Shows each output cluster of a self-organizing map bean as one list row of index, category and
 * label, and lets the user give a category or a label to several selected clusters at once.
 * getDataFromBean must run first. It stores the bean, fills both editable combo boxes with the
 * existing categories and labels, sorted and without duplicates, and builds the list. Each button
 * handler writes the chosen value to every selected cluster on the bean straight away. It then
 * calls refreshClusterList, which rebuilds the rows from the bean and keeps the user's selection.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.data.AbleDataException;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AbleSelfOrganizingMapClusterPanel extends JPanel implements AbleCustomizerPanel {
  
  /**
   * Set only by getDataFromBean; the button handlers and refreshClusterList dereference it, so
   * they depend on getDataFromBean having been called.
   */
  private AbleSelfOrganizingMap myBeanObject = null;
  JScrollPane jScrollPane1 = new JScrollPane();
  JList clusterList = new JList();
  JButton categoryButton = new JButton();
  JButton labelButton = new JButton();
  JComboBox categoryComboBox = new JComboBox();
  JComboBox labelComboBox = new JComboBox();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  
  public AbleSelfOrganizingMapClusterPanel() {
    try {
      // If jbInit throws, the stack trace is printed and the panel is left with only the
      // components added before the failure.
      this.setBounds(5, 25, 525, 350);
      this.setPreferredSize(new Dimension(525, 350));
      jbInit();
    } catch(Exception exception) {
      exception.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception {
  
    // With a null layout every component is placed by an absolute rectangle, so moving or resizing
    // one means adjusting its coordinates by hand.
    this.setLayout(null);
    jScrollPane1.setBounds(new Rectangle(39, 62, 213, 187));
    categoryButton.setToolTipText("Assign selected category to all selected clusters");
    categoryButton.setText("Set category");
    categoryButton.setBounds(new Rectangle(295, 115, 104, 27));
    
    categoryButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          AbleSelfOrganizingMapClusterPanel.this.categoryButton_actionPerformed(event);
        }
      }
    );
    
    labelButton.setToolTipText("Assign selected label to all selected clusters");
    labelButton.setText("Set Label");
    labelButton.setBounds(new Rectangle(298, 221, 99, 27));

    labelButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          AbleSelfOrganizingMapClusterPanel.this.labelButton_actionPerformed(event);
        }
      }
    );

    categoryComboBox.setToolTipText("Select existing category or enter new one");
    categoryComboBox.setEditable(true);
    categoryComboBox.setBounds(new Rectangle(288, 82, 125, 21));

    categoryComboBox.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          AbleSelfOrganizingMapClusterPanel.this.categoryComboBox_actionPerformed(event);
        }
      }
    );

    labelComboBox.setToolTipText("Select existing label or enter new one");
    labelComboBox.setEditable(true);
    labelComboBox.setBounds(new Rectangle(288, 186, 125, 21));

    labelComboBox.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          AbleSelfOrganizingMapClusterPanel.this.labelComboBox_actionPerformed(event);
        }
      }
    );

    jLabel1.setText("Cluster category ");
    jLabel1.setBounds(new Rectangle(288, 59, 124, 17));
    jLabel2.setText("Cluster label");
    jLabel2.setBounds(new Rectangle(288, 161, 140, 17));
    // The header's spacing lines up roughly with the padding that refreshClusterList puts between
    // index, category and label in each row.
    jLabel3.setText("Cluster  Category        Label");
    jLabel3.setBounds(new Rectangle(40, 39, 215, 17));
    clusterList.setToolTipText("Select one or more clusters then use buttons to change categories or labels.");
    this.add(jScrollPane1, null);
    this.add(categoryComboBox, null);
    this.add(jLabel3, null);
    this.add(labelComboBox, null);
    this.add(jLabel2, null);
    this.add(labelButton, null);
    this.add(categoryButton, null);
    this.add(jLabel1, null);
    // The list sits in the scroll pane's viewport so a map with many outputs can be scrolled.
    jScrollPane1.getViewport().add(clusterList, null);
  }
  
  public void getDataFromBean(Object beanObject) throws RemoteException {
    // The cast throws ClassCastException for any bean that is not an AbleSelfOrganizingMap.
    myBeanObject = (AbleSelfOrganizingMap)beanObject;
    Vector catValues = myBeanObject.getClusterCategoryValues();
    
    if(catValues != null) {
      // Need to make sure there are no duplicates and it is sorted.
      TreeSet sortedValues = new TreeSet(catValues);
      // TreeSet uses natural ordering, so the values must be mutually comparable and non-null; for
      // example ["b","a","b"] becomes the model ["a","b"].
      DefaultComboBoxModel comboModel = new DefaultComboBoxModel(new Vector(sortedValues));
      categoryComboBox.setModel(comboModel);
    } else {
      // Clearing the box when there are no values keeps entries from a previously loaded bean from
      // lingering.
      categoryComboBox.removeAllItems();
    }

    String[] labels = myBeanObject.getClusterLabels();
    if(labels != null) {
      // Need to make sure there are no duplicates and it is sorted.
      TreeSet sortedValues = new TreeSet();
      // The label array is copied into the set one element at a time, because TreeSet has no array
      // constructor.
      for(int i=0;i<labels.length;i++) {
        sortedValues.add(labels[i]);
      }
      DefaultComboBoxModel comboModel = new DefaultComboBoxModel(new Vector(sortedValues));
      labelComboBox.setModel(comboModel);
    } else {
      labelComboBox.removeAllItems();
    }
    
    refreshClusterList();
  }
  
  public void setDataOnBean() throws RemoteException {
    
  }
  
  void categoryComboBox_actionPerformed(ActionEvent event) {

  }
  
  void categoryButton_actionPerformed(ActionEvent event) {
    // Row positions equal output indices, because refreshClusterList builds row o for output o, so
    // these can be passed to the bean directly.
    int cindices[] = clusterList.getSelectedIndices();
    // An editable combo box also returns text the user typed but did not pick from the list, so a
    // new category can be entered here.
    String category = (String)categoryComboBox.getSelectedItem();

    // Asign all selected clusters the same category.
    for(int i=0;i<cindices.length;i++) {
      try {
        // A failure for one cluster is ignored, and the loop goes on to give the category to the
        // rest.
        myBeanObject.setClusterCategory(cindices[i], category);
      } catch(AbleDataException de) {
      }
    }

    refreshClusterList();
  }
  
  void labelComboBox_actionPerformed(ActionEvent event) {

  }
  
  void labelButton_actionPerformed(ActionEvent event) {
    // As with categories, list positions are used directly as cluster indices.
    int cindices[] = clusterList.getSelectedIndices();
    // The label may be newly typed text, not only an existing entry.
    String label = (String)labelComboBox.getSelectedItem();

    // Asign all selected clusters the same label.
    for(int i=0;i<cindices.length;i++)
      myBeanObject.setClusterLabel(cindices[i], label);

    // Rebuild the rows so the new labels appear.
    refreshClusterList();
  }
  
  private void refreshClusterList() {
    // setListData clears the selection, so it is saved first and restored after the rows are
    // replaced.
    int indices[] = clusterList.getSelectedIndices();

    // One row per output, made of index, spaces, category, spaces, label; for example output 2
    // with category "red" and label "small" gives "2           red         small".
    int outputs = myBeanObject.getNumOutputs();
    Vector names = new Vector();
    for(int o=0;o<outputs;o++) 
      names.add(o + "           " + myBeanObject.getClusterCategory(o) + "         " + myBeanObject.getClusterLabel(o));

    clusterList.setListData(names);

    if(indices != null)
      clusterList.setSelectedIndices(indices);
  }
  
  /**
   * the help file full path and name. This file MUST be in html format.
   */
  public String getHelpFileName() {
    // The help page is found relative to the shared help directory in AbleHelp.helpFilesPath.
    return AbleHelp.helpFilesPath + "beans/doc-files/" + "AbleSelfOrganizingMapClusterHelp.html";
  }
  public URL getHelpContext() {
    return Able.HomeUrl;
  }
  
  private static String Copyright() { return "(C) Copyright IBM Corporation 1999, 2005."; }
}
