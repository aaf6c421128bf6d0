/*
 * A customizer dialog for a self-organizing map bean that adds two tabs to the base customizer:
 * the settings panel at tab index 1 and the cluster panel at tab index 2. setObject passes the
 * bean to the base class and then to both panels so that their fields show the bean's state.
 * updateObject runs the base-class update and then has each panel write its fields back. The
 * settings panel keeps a reference to this customizer so it can reload everything after changing
 * the architecture.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class AbleSelfOrganizingMapCustomizer extends AbleObjectCustomizer {
  
  private AbleSelfOrganizingMapPanel myBeanPanel = null;
  private AbleSelfOrganizingMapClusterPanel myClusterPanel = null;
  
  public AbleSelfOrganizingMapCustomizer(JFrame parent, String name) {
    super(parent, name, false);
    setCustomizer(this);

    // The panel gets this customizer so that Set Architecture can call updateProperties,
    // setIgnoreAnyPropertyChanges and setObject on it.
    myBeanPanel = new AbleSelfOrganizingMapPanel(this);
    insertTab("Self Organizing Map", myBeanPanel, 1);

    myClusterPanel = new AbleSelfOrganizingMapClusterPanel();
    insertTab("Clusters", myClusterPanel, 2);
  }
  
  public AbleSelfOrganizingMapCustomizer() {
    // With no arguments, a new, unshown frame becomes the dialog's parent.
    this(new JFrame(), "Self Organizing Map Customizer");
  }
  
  /**
   * Runs the customizer on its own: it uses the system look and feel, edits a new bean, and shows
   * any startup exception in an error dialog.
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleSelfOrganizingMapCustomizer frame = new AbleSelfOrganizingMapCustomizer();
      AbleSelfOrganizingMap sm_obj = new AbleSelfOrganizingMap();
      frame.setObject(sm_obj);
      frame.setVisible(true);
    } catch(Exception exception) {
      JOptionPane.showMessageDialog(null, exception.toString(), "AbleSelfOrganizingMapCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  // Changes the object that this customizer modifies.
  public void setObject(Object bean) {
    // The base class gets the bean before the panels read from it.
    super.setObject(bean);
    try {
      myBeanPanel.getDataFromBean((AbleSelfOrganizingMap) bean);
      myClusterPanel.getDataFromBean((AbleSelfOrganizingMap) bean);
    } catch(RemoteException re) {
      // If the settings panel throws, the cluster panel is not filled, because both calls share
      // this try block.
      JOptionPane.showMessageDialog(this, re.toString(), "AbleSelfOrganizingMapCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  // Update object changes the bean instance.
  public void updateObject() throws RemoteException {
    // The base class updates first, and then each panel writes its own fields to the bean in tab
    // order.
    super.updateObject();
    myBeanPanel.setDataOnBean();
    myClusterPanel.setDataOnBean();
  }
  
  private static String Copyright() { return "(C) Copyright IBM Corporation 1999, 2005."; }
}
