package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The AbleRadialBasisFunctionNetCustomizer provides a graphical user
 * interface for customizing instances of the AbleRadialBasisFunctionNet
 * class.  A reference to an AbleRadialBasisFunctionNet is created in the
 * main method of the AbleRadialBasisFunctionNetCustomizer.
 */

public class AbleRadialBasisFunctionNetCustomizer extends AbleObjectCustomizer {

  private AbleRadialBasisFunctionNetPanel myBeanPanel = null;

  public AbleRadialBasisFunctionNetCustomizer(JFrame frame, String s) {
    // The false argument is passed through to AbleObjectCustomizer unchanged.
    super(frame, s, false);
    // Registers this customizer with the superclass before the panel tab is added.
    setCustomizer(this);

    myBeanPanel = new AbleRadialBasisFunctionNetPanel();
    // Inserted at index 1 so the superclass's tabs remain on either side.
    insertTab("Radial Basis",myBeanPanel,1);
  } // constructor

  public AbleRadialBasisFunctionNetCustomizer() {
    this(new JFrame(),"Back Propagation Customizer");
  } // constructor

  public static void main(String[] args) {
    try{
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleRadialBasisFunctionNetCustomizer p = new AbleRadialBasisFunctionNetCustomizer();
      // A fresh network is created so the customizer can be shown on its own.
      p.setObject(new AbleRadialBasisFunctionNet());
      p.setVisible(true);
    }
    catch(Exception e) {
      JOptionPane.showMessageDialog(null, 
                                    e.toString(),
                                    "AbleRadialBasisFunctionNetCustomizer()",
                                    JOptionPane.ERROR_MESSAGE);
    } // catch
  } // main()
  
  // methods      
  public void setObject(Object bean) {
    // The superclass is updated first, then the panel reads from the same bean; a non-RBF bean
    // throws ClassCastException here.
    super.setObject(bean);
    // bring in new values for all fields
    try {
      myBeanPanel.getDataFromBean((AbleRadialBasisFunctionNet)bean);
    }
    catch(RemoteException x) {
      JOptionPane.showMessageDialog(
            this,
            x.toString(),
            "AbleRadialBasisFunctionNetCustomizer Error: setObject()",
            JOptionPane.ERROR_MESSAGE
      );
    }
  } // setObject()

  public void updateObject() throws RemoteException {
    // write the changed panel values back to the bean

    super.updateObject();

    // Panel values are written after the superclass update, so the panel's values are applied
    // last.
    myBeanPanel.setDataOnBean();
  } // updateObject()

  private static String Copyright() {
    return( "(C) Copyright IBM Corporation 1999, 2005." );
  } // Copyright()
} // AbleRadialBasisFunctionNetCustomizer
