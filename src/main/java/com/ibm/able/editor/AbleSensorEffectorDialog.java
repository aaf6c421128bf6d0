/*
 * Shows an AbleObject's data in an AbleSensorEffectorPanel inside a non-modal dialog and writes
 * the edits back only when OK is pressed. The panel starts empty: setObject loads the bean into it
 * and sets the title and parent icon, and updateObject later pushes the panel's values back onto
 * that bean. OK and Cancel both end in endCustomizer, which records which button closed the dialog
 * for userCancelled and then hides and disposes it. The help page is resolved against Able.HomeUrl
 * when the dialog is built and can be replaced later.
 */
package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizer;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObject;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.AbleSensorEffectorPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class displays and allows editing of an AbleObject
 * through an AbleSensorEffectorPanel.
 * 
 */

public class AbleSensorEffectorDialog extends JDialog implements AbleCustomizer
{
    /** flag to signal user cancelled */
    private boolean isCancelled = false;
    /** the bean we will be associating with */
    private AbleObject myAbleObject = null;
    /**
     * Holds listeners registered through the customizer interface.
     */
    private PropertyChangeSupport myChgSupport = new PropertyChangeSupport(this);

    private AbleSensorEffectorPanel myPanel = null;
    private JFrame myFrameParent = null;
    private URL myHelpURL = null;

    /** Construct the dialog */

    private AbleSensorEffectorDialog() {}
    
    /** 
		Create a new dialog to edit or view an AbleObject.
		@param jf Parent frame
		@param editorTitle Editor title
		@param panelMode mode passed to the AbleSensorEffectorPanel
	*/
    public AbleSensorEffectorDialog(JFrame jf, String editorTitle, int panelMode) {
        // Non-modal, so showing the dialog returns at once, and a caller learns the outcome from
        // userCancelled only after the dialog closes.
        super(jf, editorTitle, false); // always made non modal

        // Runs the overridden setVisible with false, which skips positioning and only hides the
        // dialog.
        setVisible(false);
		myFrameParent = jf;
        initializePanel(panelMode);

		// Resolved against Able.HomeUrl; a malformed result shows a warning and leaves myHelpURL
		// null, so Help then reports that no file is set.
		setAbleHelpURL("docs/AbleObjectCustomizer.html");

	}

    /** Initialize panel */
    private void initializePanel(int panelMode) 
    { 
        getContentPane().setLayout(new BorderLayout(0,0));
        setSize(525,430);
 	    constructButtons();
		// Built with no bean; its data arrives later through getDataFromBean in setObject.
		myPanel = new AbleSensorEffectorPanel(null, panelMode);
        getContentPane().add(myPanel,BorderLayout.NORTH);
	}

    /**
     * Right-aligns the buttons by putting them in the EAST slot of a panel that fills the dialog's
     * SOUTH edge.
     */
    private void constructButtons()
    {
		// add button
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new BorderLayout(0,0));
        getContentPane().add(southPanel,BorderLayout.SOUTH);
        JPanel eastPanel = new JPanel();
        southPanel.add(eastPanel,BorderLayout.EAST);
		// This button does not take focus when clicked.
		AblePanelHelper.addButton(
			eastPanel,
			"OK",
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OKButton_actionPerformed(e);
				}
			},
			"").setRequestFocusEnabled(false);
		AblePanelHelper.addButton(
			eastPanel,
			"Cancel",
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CancelButton_actionPerformed(e);
				}
			},
			"");
		// A 40-pixel gap sets Help apart from OK and Cancel.
		eastPanel.add(Box.createHorizontalStrut(40));
		AblePanelHelper.addButton(
			eastPanel,
			"Help",
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HelpButton_actionPerformed(e);
				}
			},
			"");
	}

	/**
	 * Recomputed on every show, so a parent at (200,100) places the dialog at (215,115), and with
	 * no parent it goes to (50,50).
	 */
	public void setVisible(boolean b) {
		if (b) {
			// set the location to 50,50 or parent + (15,15) if possible
			if (myFrameParent != null) {
				setLocation(new Point(myFrameParent.getLocation().x + 15, myFrameParent.getLocation().y + 15));
			}
			else {
				setLocation(50,50);
			}
		}
		super.setVisible(b);
	}
    
    /** 
	Associates the customizer object with the given AbleObject.
	
	@param bean the Object to customize
	*/
    public void setObject(Object bean) {
		try {
			// The argument must be an AbleObject; any other type raises a ClassCastException,
			// which is not caught here.
			myAbleObject = (AbleObject) bean;
			myPanel.getDataFromBean(myAbleObject);
            
    
			// Introspection is used only for the 16x16 colour icon, which is set on the parent
			// frame.
			BeanInfo beanInfo = Introspector.getBeanInfo(myAbleObject.getClass());
			
			setTitle(myAbleObject.getName() + " properties");
			if (myFrameParent != null) {
				myFrameParent.setIconImage(beanInfo.getIcon(BeanInfo.ICON_COLOR_16x16));
			}
		} catch (IntrospectionException ex) {
            // Reported in a message box instead of thrown; the panel may already hold the bean's
            // data if introspection fails after it was loaded.
            JOptionPane.showMessageDialog(this, ex.toString() , "AbleObjectCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		} catch (RemoteException ex) {
            JOptionPane.showMessageDialog(this, ex.toString() , "AbleObjectCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		}
		
	}

	public void updateObject() throws java.rmi.RemoteException {
		// Copies the panel's edits onto the bean given to setObject.
		myPanel.setDataOnBean();
	}

    public void addPropertyChangeListener(PropertyChangeListener l) {
        myChgSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        myChgSupport.removePropertyChangeListener(l);
    }

    
    /**
     * The wait cursor covers a write that may be remote; on RemoteException the dialog stays open
     * with the edits kept, and the finally block always restores the cursor.
     */
    private void OKButton_actionPerformed(ActionEvent e) 
    {
		isCancelled = false;
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			updateObject();
			endCustomizer(false);
		} 
		catch (java.rmi.RemoteException ex) {
              JOptionPane.showMessageDialog(this, ex.toString(),
                "Editor Error: setDataOnBean()",
                JOptionPane.ERROR_MESSAGE);			
		}
		finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

    /**
     * Nothing is written back, and the finally block hides and disposes again even if
     * endCustomizer threw.
     */
    private void CancelButton_actionPerformed(ActionEvent e) 
    {
	  	try {
			endCustomizer(true);
		} catch (java.rmi.RemoteException ex) {
			JOptionPane.showMessageDialog(this,
			ex.toString(),
			"Editor Error: CancelButton_actionPerformed()",
			JOptionPane.ERROR_MESSAGE);
		}
		finally {
			setVisible(false);
			dispose();
		}
	}

	/**
     Sets the cancelled flag and hides and disposes the dialog.
     @param cancel is boolean and tells whether the cancel button was clicked
     */
    private void endCustomizer(boolean cancel) throws java.rmi.RemoteException {
		// userCancelled reports true after Cancel and false after OK, and false before either
		// button is pressed.
		isCancelled = cancel;
		setVisible(false);
		dispose();		
	}

	public boolean userCancelled() {
		return isCancelled;
	}

    private void HelpButton_actionPerformed(ActionEvent e) 
    {
		if (myHelpURL != null) {
	        AbleHelp.displayHelpURL(this, myHelpURL);
	    } else {
	        JOptionPane.showMessageDialog(this,
	            "No help file specified.",
	            "AbleObjectCustomizer.html Warning",
	            JOptionPane.WARNING_MESSAGE);
	    }
	}

    /*
     *  Help utilities
     */

	public URL getHelpURL() {
		return myHelpURL;
	}

	public void setHelpURL(URL baseURL, String relativeURL) {

		try {
        	// Resolves the relative path against baseURL; on failure the previous myHelpURL is
        	// kept.
        	myHelpURL = new URL(baseURL, relativeURL);
		} 
		catch (MalformedURLException ex) 
		{
            JOptionPane.showMessageDialog(this,
                ex.toString(),
                "AbleObjectCustomizer.setHelpURL Warning",
                JOptionPane.WARNING_MESSAGE);
		}
    
	}

	/** set Able docs home help file 
	@param relativeURL  relative path from Able doc base to help file URL. 
	defaults to "docs/AbleObjectCustomizer.html" 
	*/
	public void setAbleHelpURL(String relativeURL) {
		// A null argument falls back to this default page.
		String helpURL = "docs/AbleObjectCustomizer.html";
		if (relativeURL != null) {
			helpURL = relativeURL; 
		}
		
		setHelpURL(Able.HomeUrl,helpURL);
	}


    public static String Copyright() {
        // Returns a fixed notice string.
        return "(C) Copyright Example Corporation 1999, 2000.";
    }
}
