/*
 * Provides the customizer dialog for the database import bean. It adds an Import tab and a Data
 * tab to the base customizer and keeps both panels in step with the edited bean. setObject loads
 * the bean into each panel, and updateObject writes each panel back after the base class's update.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public  class AbleDBImportCustomizer extends AbleObjectCustomizer  {

private static String Copyright() {
return "(C) Copyright Sample Software Group 1999, 2005.";
}
	private  AbleDBImportPanel myPanel = null;
	private  AbleDataSetPanel myDataSetPanel=null;
	
public AbleDBImportCustomizer(JFrame frame,String title) {
		super(frame, title, false);
    setCustomizer( this);
	  myPanel = new AbleDBImportPanel(this);
	  insertTab("Import", myPanel,1);
	  myDataSetPanel = new AbleDataSetPanel(this);
	  insertTab("Data", myDataSetPanel,2);
	}
public AbleDBImportCustomizer()
{
	// A new JFrame serves as the owner when none is given.
	this(new JFrame(),"Database Import Customizer");
}
	 /**
	   * This unit test exercises and demonstrates  the class defined in this file.
	   */
	  public static void main(String args[]) {
	      try {
	          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					AbleDBImportCustomizer panel = new AbleDBImportCustomizer();
					panel.setObject(new AbleDBImport());
	        panel.setVisible(true);
	        
	      }
	      catch (Exception e) {
	          JOptionPane.showMessageDialog(null, e.toString(), "AbleDBImportCustomizer()", JOptionPane.ERROR_MESSAGE);
	      }
	      return;
	  }/**
  * Override function
  */
	  
	  public void setObject(Object object) {
        super.setObject(object);
        try {
            // Both casts assume an AbleDBImport. A RemoteException is shown in an error dialog,
            // and if the import panel throws, the data set panel is not loaded.
            myPanel.getDataFromBean((AbleDBImport) object);
            myDataSetPanel.getDataFromBean((AbleDBImport) object);
        }
        catch (RemoteException re) {
            JOptionPane.showMessageDialog(this, re.toString(), "AbleDBImportCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
        }
        return;
    }

/**
  * Calls setDataOnBean on the sub-panels
  */
  
	  public void updateObject() throws RemoteException {
        super.updateObject();
      // Panels are written after the base update, import settings before data set settings.
      myPanel.setDataOnBean();
      myDataSetPanel.setDataOnBean();
  }


}
