package com.ibm.able.autotune;

import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleException;
import com.ibm.able.AbleState;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.AbleImportPanel;

import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/** 
 * TestAutotuneAdaptorCustomizer - class for customizing the Autotune adaptor tab panels plus 
 * an Import Tab Panel for the TestAutotuneAdaptor's import bean.
 */
public class TestAutotuneAdaptorCustomizer extends BaseAutotuneAdaptorCustomizer
 implements PropertyChangeListener,
            AbleEventListener {

	private AbleImportPanel myImportPanel = null;
	private TestAutotuneAdaptor myAdaptor = null;
	private AbleImport myImport = null;

	private boolean listenersAdded = false;
	
  /** A public constructor used to instantiate the customizer in isolation.
  */
	public TestAutotuneAdaptorCustomizer(JFrame frame, String toolname, boolean showfiletabs) {
	  super(frame, toolname, showfiletabs);
    // The Import tab goes in at index 1, right after the first tab the base class creates.
    setCustomizer(this);
    // Add the Import panel
    myImportPanel = new AbleImportPanel(this);
    insertTab("Import", myImportPanel, 1);
	}
	
  // Default Constructor (for no ABLE toolname defined)
  public TestAutotuneAdaptorCustomizer() {
		this(new JFrame(), "", false);
	}
	
  // Runs the customizer standalone
  public static void main(String args[]) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      // Create an instance of the customizer
      TestAutotuneAdaptorCustomizer cust = new TestAutotuneAdaptorCustomizer();
      // Need to add the bean data after construction
      cust.setObject(new TestAutotuneAdaptor());

      // Show the dialog
      cust.setVisible(true);
    }catch (Exception ex) {
      JOptionPane.showMessageDialog(null,
                          ex.toString(),
                          "TestAutotuneAdaptorCustomizer()",
                          JOptionPane.ERROR_MESSAGE);
    } 
  }
  
  /**
   * Sets the current object on all of the tabs.
   */
	public void setObject(Object object) {
		super.setObject(object);
    try {
      // A non-TestAutotuneAdaptor object throws ClassCastException, which this catch does not
      // handle.
      myAdaptor = (TestAutotuneAdaptor)object;
      myImport = myAdaptor.getImportBean(); // Initialize for import
      // An adaptor with no import bean is given a new AbleImport, so the import panel always has a
      // bean to show.
      if (myImport == null) {
        myImport = new AbleImport();
        myAdaptor.setImportBean(myImport);
      }

      // The flag keeps listeners from being added twice, because setObject runs again on every
      // refresh. Listeners stay only on the first import bean; a later bean with a different
      // import gets none.
      if (!listenersAdded) {
          // Attach listeners to the import bean.
          myImport.addStateChangeListener(this); // Monitor import state changes
          myImport.addAbleEventListener(this); // Monitor import events
          listenersAdded = true;
      }
      // Initialize Import Panel
      myImportPanel.getDataFromBean(myImport);

    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this,
                           ex.toString(),
                           "TestAutotuneAdaptorCustomizer Error: setObject()",
                          JOptionPane.ERROR_MESSAGE); 
    } 
	}

  // Set the changes from the Customizer's fields onto the current bean.  
	public void updateObject() throws RemoteException {	
    super.updateObject();
    myImportPanel.setDataOnBean();
	}

  /**
   * Method handles an event from the import bean.
   */
  public void handleAbleEvent(AbleEvent ev)
            throws AbleException {
    // Only event id 1 from this customizer's own import bean is handled; events from any other
    // source are ignored.
    if (ev.getId() == AbleEvent.DATACHANGED &&
        ev.getGenSource() == myImport) {
        // Pass buffered input through the adaptor
        myAdaptor.processOutputBuffer();
        // setObject is called again to reload every tab from the adaptor after its buffer is
        // processed.
        setObject(myAdaptor); // Refresh the tab panels
    }
  }
  
	/**
	 * Method handles a state change of the import bean.
   */
	public void propertyChange(java.beans.PropertyChangeEvent ev) {
		try {
			int stimState = myImport.getState(); // Get the import state
			int adaptorState = myAdaptor.getState(); // Get the adaptor state
			// An adaptor that is not yet ready is initialized first, and only then given the
			// import's state; setting the state alone would skip init.
			if (AbleState.isReady(stimState) && !AbleState.isReady(adaptorState)) {
        myAdaptor.init(); // Initialize the adaptor if not yet initialized
        myAdaptor.setState(stimState); // Make sure newly initialized adaptor matches states
        setObject(myAdaptor); // Refresh the tab panels
			} else if (stimState != adaptorState) {
				myAdaptor.setState(stimState); // Make sure adaptor is consistent with import state
			}
		} catch(RemoteException ex) {
			JOptionPane.showMessageDialog(this,
		 								ex.toString(),
		 								"TestAutotuneAdaptorCustomizer Error: propertyChange()",
										JOptionPane.ERROR_MESSAGE);
		}
	}
	
  ////////Helper methods
  
	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
	
}
