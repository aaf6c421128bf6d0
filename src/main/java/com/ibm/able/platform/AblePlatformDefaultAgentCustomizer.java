package com.ibm.able.platform;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Bean customizer class for <code>AblePlatformDefaultAgent</code>.
 **/
public class AblePlatformDefaultAgentCustomizer extends AbleDefaultAgentCustomizer {

//CONSTRUCTORS

	
/**
Instantiates an instance of <code>AblePlatformDefaultAgentCustomizer</code>.
@param parent The parent frame.
@param title The title of the agent.
**/
public AblePlatformDefaultAgentCustomizer(JFrame parent, String title) {
	// This constructor always makes a non-modal customizer.
	super(parent, title, false);
	setCustomizer(this);
	myBeanPanel = new AblePlatformDefaultAgentPanel(this);
	// Index 1 places the Platform tab right after the first tab of the base customizer. The panel
	// must exist before setObject, which reads it.
	insertTab("Platform", myBeanPanel, 1);
}


/**
Instantiates an instance of <code>AblePlatformDefaultAgentCustomizer</code>.
@param parent The parent frame.
@param title The title of the agent.
@param isModal Whether or not the frame can be modal.
**/
public AblePlatformDefaultAgentCustomizer(JFrame parent, String title, boolean isModal) {
	super(parent, title, isModal);
	setCustomizer(this);
	myBeanPanel = new AblePlatformDefaultAgentPanel(this);
	insertTab("Platform", myBeanPanel, 1);
}


/**
 Instantiates a new instance of AblePlatformDefaultAgentCustomizer
   with a new parent frame and a default title.
 **/
public AblePlatformDefaultAgentCustomizer() {
	this(new JFrame(),"Jas Default Agent Customizer");
}



/**
 * This initializer runs right after super() returns and before the constructor body. Anything
 * assigned to myBeanPanel while the superclass constructor runs is reset to null here.
 */
private AblePlatformDefaultAgentPanel myBeanPanel = null;



   /**
    * Test main for standalone execution.
    */
   public static void main(String[] args) {
	  try {
		 // The look and feel is set before any component is created, so the customizer's
		 // components pick it up.
		 UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		 AblePlatformDefaultAgentCustomizer gui = new AblePlatformDefaultAgentCustomizer();  
		 AblePlatformDefaultAgent bean = new AblePlatformDefaultAgent();

		 // The bean is attached before the frame is shown, so the panel opens already filled with
		 // the bean's data.
		 gui.setObject(bean);

		 gui.setVisible(true);

	  } catch (Exception e) {
		 JOptionPane.showMessageDialog( null, e.toString(), "AblePlatformDefaultAgentCustomizer()", JOptionPane.ERROR_MESSAGE );
	  }
   }
   

   /**
    * Sets the object associated with this customizer.  If the object is
    * not an AblePlatformDefaultAgent Bean, an error will occur
    * 
    * @param bean - must be the AblePlatformDefaultAgent Bean
    */
	public void setObject(Object bean) {
		
		// The base customizer takes the bean first, then the Platform panel reads it.
		super.setObject(bean); 
		 
		try {
			// Any bean that is not an AblePlatformDefaultAgent fails this cast with a
			// ClassCastException. A RemoteException is only shown in a dialog and is not rethrown.
			myBeanPanel.getDataFromBean((AblePlatformDefaultAgent) bean);
		} catch (RemoteException exception) {
			JOptionPane.showMessageDialog(this, 
										  exception.toString(),
									      "AblePlatformDefaultAgentCustomizer Error: setObject()", 
										  JOptionPane.ERROR_MESSAGE);
		}

	}


	/**
	 * Applies the changes to the Bean
	 * 
	 * @throws RemoteException
	 */
	public void updateObject() throws RemoteException {

		// The base customizer's changes are applied before the Platform panel writes its values to
		// the bean.
		super.updateObject();
		myBeanPanel.setDataOnBean();

	}

   
   
   private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }
      
}
