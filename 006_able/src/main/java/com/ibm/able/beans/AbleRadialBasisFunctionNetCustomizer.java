/*
 * Provides a bean customizer dialog for the radial basis function network by adding one editing
 * panel as a tab to the shared object customizer. setObject loads the bean into the base dialog
 * and then into the panel. updateObject writes the base dialog's data first and the panel's fields
 * second.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class AbleRadialBasisFunctionNetCustomizer extends AbleObjectCustomizer {
  private AbleRadialBasisFunctionNetPanel myBeanPanel = null;

  public AbleRadialBasisFunctionNetCustomizer(JFrame bframe, String mypanelname) {
    super(bframe, mypanelname, false);
    setCustomizer(this);

    // The panel is kept in a field because setObject and updateObject route data through it. It is
    // inserted as tab index 1.
    JPanel tmpPanel = new AbleRadialBasisFunctionNetPanel();
    myBeanPanel = (AbleRadialBasisFunctionNetPanel) tmpPanel;
    insertTab("Radial Basis", tmpPanel, 1);
  }

  public AbleRadialBasisFunctionNetCustomizer() {
    this(new JFrame(), "Back Propagation Customizer");
  }

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

      AbleRadialBasisFunctionNetCustomizer grabFrame = new AbleRadialBasisFunctionNetCustomizer();
      AbleRadialBasisFunctionNet bpNet = new AbleRadialBasisFunctionNet();
      grabFrame.setObject(bpNet);
      grabFrame.setVisible(true);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(), "AbleRadialBasisFunctionNetCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * The argument must be an AbleRadialBasisFunctionNet, otherwise the cast throws
   * ClassCastException. A RemoteException while reading the bean is shown in a dialog and is not
   * rethrown.
   */
  public void setObject(Object o) {
    super.setObject(o);
    try {
      myBeanPanel.getDataFromBean((AbleRadialBasisFunctionNet) o);
    }
    catch (RemoteException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleRadialBasisFunctionNetCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * The panel's RemoteException is passed on to the caller. This includes invalid numbers that the
   * panel wraps as RemoteException.
   */
  public void updateObject() throws RemoteException {
    super.updateObject();
    myBeanPanel.setDataOnBean();
  }

  public static String Copyright() {
    return "(C) Copyright Example Labs 1999, 2000.";
  }

}
