package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizer;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObject;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.AbleUserDefinedFunctionPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.rmi.RemoteException;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * AbleUserDefinedFunctionDialog is a dialog for editing the user-defined functions
 * of an AbleObject.
 */
public class AbleUserDefinedFunctionDialog extends JDialog
		implements AbleCustomizer {

	// AbleCustomizer required Members
	private boolean isCancelled = false;

	private AbleObject myAbleObject = null;
	private PropertyChangeSupport myChgSupport = new PropertyChangeSupport(this);
	// Panel that has all the UI to run the Dialog.
	private AbleUserDefinedFunctionPanel myPanel = null;
	// Frame of the parent who created this Dialog.
	private JFrame myFrameParent = null;
	// The AbleObject basic information Help Document.
	private java.net.URL myHelpURL = null;
	/**
	 * Default constructor, private.  Need a JFrame who is the parent to call the real one.
	 */
	private AbleUserDefinedFunctionDialog() {
		super();
		// No code.
	}

	/**
	 * AbleUserDefinedFunctionDialog constructor. 
	 * @param parent JFrame, it's the parent frame of the Dialog.
	 * @param title String, Title name of the Dialog.
	 */
	public AbleUserDefinedFunctionDialog(JFrame parent, String title) {
		// The dialog is not modal, so the caller is not blocked while it is open.
		super(parent, title, false);// Don't do modal
		// This calls the superclass directly so the repositioning in the overridden setVisible
		// does not run during construction.
		super.setVisible(false);
		myFrameParent = parent;
		initializePanel();
		// If the help URL cannot be built, only a warning is shown and myHelpURL stays null; Help
		// then reports that no file is specified.
		setAbleHelpURL("docs/AbleObjectCustomizer.html");
	}
	/**
	 * Initialize the panel and all the UI.
	 */
	private void initializePanel() {
		this.getContentPane().setLayout(new BorderLayout(0, 0));
		this.setSize(525, 430);
		constructButtons();
		// The panel starts with no bean. Its data comes from setObject.
		myPanel = new AbleUserDefinedFunctionPanel(null);
		this.getContentPane().add(myPanel, BorderLayout.NORTH);
	}
	/**
	 *  Construct the Button panel.
	 */
	private void constructButtons() {
		JPanel _outerButtonPanel = new JPanel();
		JPanel _innerButtonPanel;

		_outerButtonPanel.setLayout(new BorderLayout(0, 0));
		_innerButtonPanel = new JPanel();
		this.getContentPane().add(_outerButtonPanel, BorderLayout.SOUTH);
		_outerButtonPanel.add(_innerButtonPanel, BorderLayout.EAST);
		AblePanelHelper.addButton(_innerButtonPanel, "OK", new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				OKButton_actionPerformed(e);
			}
		}, "").setRequestFocusEnabled(false);
		AblePanelHelper.addButton(_innerButtonPanel, "Cancel", new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				CancelButton_actionPerformed(e);
			}
		}, "");
		_innerButtonPanel.add(Box.createHorizontalStrut(40));
		AblePanelHelper.addButton(_innerButtonPanel, "Help", new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				HelpButton_actionPerformed(e);
			}
		}, "");
	}
	/**
	 * Set if the Dialog is visible.
		 * @param isVisible boolean, if the Dialog is valid it will be shown.
	 */
	public void setVisible(boolean isVisible) {
		if (isVisible) {
			// Place the Dialog in an offset way so its easy to see...
			if (myFrameParent != null) {
				// The position is recomputed on every show: 15 pixels right and down from the
				// parent's current location, or a fixed 50,50 when there is no parent.
				this.setLocation(new Point(myFrameParent.getLocation().x + 15, myFrameParent.getLocation().y + 15));
			} else {
				this.setLocation(50, 50);
			}
		}
		super.setVisible(isVisible);
	}
	/**
	 * Set the AbleObject into the dialog for editing.
	 * @param bean Object, It must be an AbleObject.
	 */
	public void setObject(Object bean) {
		// Set the underlying bean
		try {
			// Only RemoteException is caught. A bean that is not an AbleObject leaves this method
			// as a ClassCastException.
			myAbleObject = (AbleObject) bean;
			// Set up the UI with these values
			myPanel.getDataFromBean(myAbleObject);
			BeanInfo _beanInfo = AbleJarInfo.getBeanInfo(myAbleObject.getClass());
			setTitle(myAbleObject.getName() + " user-defined functions");
			if (myFrameParent != null) {
				// The bean's icon is set on the parent frame, not on this dialog.
				myFrameParent.setIconImage(_beanInfo.getIcon(BeanInfo.ICON_COLOR_16x16));
			}
		} catch (RemoteException e) {
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), "AbleUserDefinedFunctionDialog Error: setObject()", JOptionPane.ERROR_MESSAGE);
			Able.TraceLog.exception(Able.TRC_LOW, this, "setObject()", e);
		}
	}
	/**
	 *  Grab the data from the UI and merge with the AbleObject.
	 */
	public void updateObject() throws RemoteException {
		// Set on the underlying bean
		myPanel.setDataOnBean();
	}

	/*
	 *  Implements AbleCustomizer's method for PropertyChangeListeners
	 */
	/**
	 * Only used in Editor Framework. This function will add the AbleEditor framework as a listener.
	 * Typically not used in other environments.
	 * @param aListener PropertyChangeListener, the editor framework.
	 */
	public void addPropertyChangeListener(PropertyChangeListener aListener) {
		myChgSupport.addPropertyChangeListener(aListener);
	}
	/**
	 * Only used in Editor Framework. This function will remove the AbleEditor framework as a listener.
	 * Typically not used in other environments.
	 * @param aListener PropertyChangeListener, the editor framework.
	 */
	public void removePropertyChangeListener(PropertyChangeListener aListener) {
		myChgSupport.removePropertyChangeListener(aListener);
	}

	/**
	 * Perform any necessary functions to commit all changes to the object.
	 * Triggered by "OK" button click.
	 */
	private void OKButton_actionPerformed(ActionEvent event) {
		// If updateObject throws, the dialog stays open with the user's edits and isCancelled
		// remains false.
		isCancelled = false;
		// Update the bean
		try {
			// The wait cursor is restored in the finally block whether the update succeeds or
			// throws.
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			updateObject();
			endCustomizer(false);
		} catch (RemoteException e) {
			JOptionPane.showMessageDialog(this, e.toString(), "Editor Error: setDataOnBean()", JOptionPane.ERROR_MESSAGE);
		} finally {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	/**
	 *  Close the dialog without doing anything.
	 */
	private void CancelButton_actionPerformed(ActionEvent event) {
		try {
			endCustomizer(true);
		} catch (RemoteException e) {
			JOptionPane.showMessageDialog(this, e.toString(), "Editor Error: CancelButton_actionPerformed()", JOptionPane.ERROR_MESSAGE);
		} finally {
			// The dialog is hidden and disposed even when endCustomizer throws.
			setVisible(false);
			dispose();
		}
	}
	/**
	 * Perform lowlevel End of Customizer.
	 * @param b boolean, has the user cancelled.
	 */
	private void endCustomizer(boolean b) throws RemoteException {
		// The outcome is stored before closing so callers can read it through userCancelled
		// afterwards.
		isCancelled = b;
		setVisible(false);
		dispose();
	}
	/**
	 * This is true only after Cancel. OK resets it to false.
	 */
	public boolean userCancelled() {
		return isCancelled;
	}
	/**
	 *  Implement the Help button.
	 */
	private void HelpButton_actionPerformed(ActionEvent event) {
		if (myHelpURL != null) {
			AbleHelp.displayHelpURL(this, myHelpURL);
		} else {
			JOptionPane.showMessageDialog(this, "No help file specified.", "AbleObjectCustomizer.html Warning", JOptionPane.WARNING_MESSAGE);
		}
	}
	public java.net.URL getHelpURL() {
		return myHelpURL;
	}
	/**
	 * Manually point to the specific help.
	 * @param base java.net.URL, the base path.
	 * @param relPath String, the relative path.
	 */
	public void setHelpURL(java.net.URL base, String relPath) {
		try {
			// relPath is resolved against base by URL rules, so an absolute relPath replaces base
			// entirely.
			myHelpURL = new java.net.URL(base, relPath);
		} catch (java.net.MalformedURLException e) {
			JOptionPane.showMessageDialog(this, e.toString(), "AbleObjectCustomizer.setHelpURL Warning", JOptionPane.WARNING_MESSAGE);
		}
	}
	/**
	 * When using Able Standard help network path.
	 * @param relPath String, the alternate path to change to.
	 */
	public void setAbleHelpURL(String relPath) {
		String _path = "docs/AbleObjectCustomizer.html";

		// A null relPath falls back to the default customizer page.
		if (relPath != null) {
			_path = relPath;
		}
		setHelpURL(Able.HomeUrl, _path);
	}
	/**
	 * Copyright string.
	 */	
	private static String Copyright() {
		return "(C) Copyright Example Corporation 1999, 2005.";
	}
}
