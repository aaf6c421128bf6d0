package com.ibm.able.examples.conversation;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This customizer composes the AmabBuyerLogicPanel with an object customizer.
 */
public class AmabBuyerLogicCustomizer extends AbleObjectCustomizer {

	private AmabBuyerLogicPanel myPanel = null;	
	
    public AmabBuyerLogicCustomizer(JFrame f, String title) {
		super(f,title,false);
		this.setCustomizer(this);

		// Insert the buyer panel as the second tab.
		this.myPanel = new AmabBuyerLogicPanel(this);
		// Index 1 makes the buyer panel the second tab.
		this.insertTab("Buyer",this.myPanel,1);
		
    }
    
    public AmabBuyerLogicCustomizer() {
		// A new JFrame serves as the owner.
		this(new JFrame(),"AMAB Buyer Logic Customizer");
	
    }

	/**
	 * Set the
	 * <code>Object</code> being customized.
	 */
	public void setObject(Object bean) {
		// Superclass state is set before the panel reads from the bean; the bean must be an
		// AmabBuyerLogic or the cast throws ClassCastException.
		super.setObject(bean);
		try {
			this.myPanel.getDataFromBean((AmabBuyerLogic)bean);
		} catch (RemoteException e) {
			JOptionPane.showMessageDialog(this,e.toString(),"AmabBuyerLogicCustomizer Error: setObject()",JOptionPane.ERROR_MESSAGE);

		}
	}
  /** 
      * Returns the copyright information for this code. 
      */ 
     public static String Copyright() { 
       return "(C) Copyright Example Vendor 1999, 2003."; 
     } 

    /**
	 * Apply changes to object after customization.
	 */
	public void updateObject() throws RemoteException {
		super.updateObject();
		// Runs only after the superclass update succeeds; an exception from super skips writing
		// the panel data.
		this.myPanel.setDataOnBean();
	}
	
}
