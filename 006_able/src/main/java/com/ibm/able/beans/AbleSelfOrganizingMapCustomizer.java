/*
 * Editor dialog for the self-organizing map bean. It adds a map-specific panel as a tab to the
 * generic object customizer. setObject loads the panel from the bean and updateObject writes the
 * panel back, each after the inherited handling.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * AbleSelfOrganizingMapCustomizer()
 *
 */
public class AbleSelfOrganizingMapCustomizer extends AbleObjectCustomizer{
  private AbleSelfOrganizingMapPanel myBeanPanel = null;

    /**
     * AbleSelfOrganizingMapCustomizer()
     *
     */
    public AbleSelfOrganizingMapCustomizer(JFrame t, String s){
	super(t, s, false);
	setCustomizer(this);
	myBeanPanel = new AbleSelfOrganizingMapPanel();
	this.insertTab("Self Organizing Map",myBeanPanel, 1);
    }

    /**
     * AbleSelfOrganizingMapCustomizer()
     *
     */
    public AbleSelfOrganizingMapCustomizer(){
	// A fresh, unshown JFrame serves as owner when no frame is supplied, as in main.
	this(new JFrame(), "Self Organizing Map Customizer");
    }

    /**
     * main()
     *
     */
    public static void main(String[] args) {
	try{          
	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	    AbleSelfOrganizingMapCustomizer customizer = new AbleSelfOrganizingMapCustomizer();
	    customizer.setObject(new AbleSelfOrganizingMap());
	    customizer.setVisible(true);
	}
	catch (Exception e){
	    JOptionPane.showMessageDialog(null,e.toString(),"AbleSelfOrganizingMapCustomizer()",JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     *
     * @param obj Object, SelfOrganizingMap
     *
     */
    public void setObject(Object obj) {
	super.setObject(obj);
	try{
	    // The cast requires an AbleSelfOrganizingMap. Any other object throws ClassCastException,
	    // which this catch does not handle.
	    myBeanPanel.getDataFromBean((AbleSelfOrganizingMap)obj);
	}
	catch (RemoteException e){
	    JOptionPane.showMessageDialog(this,e.toString(),"AbleSelfOrganizingMapCustomizer Error: setObject()",JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * updateObject()
     *
     */
    public void updateObject() throws RemoteException{
	super.updateObject();
	// This runs after the inherited update, so the panel's values are written last.
	myBeanPanel.setDataOnBean();
    }
    public static String Copyright() {return ("(C) Copyright Sample Works 1999, 2000.");}
}
