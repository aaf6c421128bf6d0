/*
 * Hosts the property editor for Able beans in a dialog, with either one custom panel or a tabbed
 * pane holding General and Connections tabs plus any added tabs, and OK, Cancel and Help buttons
 * along the bottom. setObject loads the bean into the panels. setVisible(true) then attaches an
 * inner listener to the bean, and updateProperties writes the panel values back. While attached,
 * the listener looks up each property name in a table filled by addPropertyChangeMethod and
 * reflectively calls the registered handlers. The static getCustomizer and startCustomizer build a
 * standalone window whose buttons read Apply, Reset and Close or Exit.
 */
package com.ibm.able;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Provides a simple customizer for Able JavaBean components.
*/

public class AbleObjectCustomizer extends JDialog implements AbleCustomizer {

	// Static Variables
	
	public static final int TabWidth = 525;
	public static final int TabHeight = 350;
		
	/**
	 * Used for the dialog size and the tabbed pane bounds.
	 */
	private static final int tabWidth = 535;
	private static final int tabHeight = 450;
	
	/**
	 * Parameter list that addPropertyChangeMethod requires of a handler method: exactly one
	 * PropertyChangeEvent.
	 */
	private static final Class[] myPropertyChangeEventParameter = {PropertyChangeEvent.class};
	
	// flag if the customizer has been changed
	private boolean isChangedFlag = false;
	
	/**
	 * Set by Cancel and cleared by OK or updateProperties; read through userCancelled.
	 */
	private boolean isCancelled = false;
	
	// pause any event processing
	private boolean myIgnoreAnyPropertyChangesFlag = false;
	
	// close customizer dialog on ok and cancel
	private boolean closeOnCancel = true;
	
	// associated able object
	private AbleObject myAbleObject = null;
	
	/**
	 * Created once, by the first setObject or by the exit path, with the bean as its event source.
	 * Until then, addPropertyChangeListener and removePropertyChangeListener have nothing to
	 * delegate to.
	 */
	private PropertyChangeSupport myChgSupport = null;
	
	// connections panel
	private AbleConnectionsPanel myAbleConnectionsPanel = null;
	
	// this customizer, for use from inner classes
	private AbleObjectCustomizer myAbleObjectCustomizer = null;
	
	// general panel
	private AbleObjectPanel myAbleObjectPanel = null;
	
	// button panel
	private JPanel myCustomizerButtonPanel = new JPanel();
	
	// makes general properties editing easier
	private AbleCustomizer myCustomizer = null;
	
	private JFrame myFrameParent = null;
	
	private JTabbedPane myTabbedPane = null;
	/**
	 * Only set by the first addPanel call; when present it replaces the default tabs and also
	 * becomes myCustomizer.
	 */
	private AbleCustomizerPanel myPanel = null;
	
	/**
	 * Maps a property name to a Vector of ObjectMethodPair, in the order the pairs were
	 * registered.
	 */
	private Hashtable myPropertyChangeMethods = null;
	private ObjectPropertyChangeListener myPropertyChangeListener = null;
	private String myWorkingDir = null;
		
	private JButton myOKButton = null;
	private JButton myCancelButton = null;
	private JButton myHelpButton = null;

	
public AbleObjectCustomizer() {
	this(new JFrame(), "", false);
	}
	
/**
 * setVisible(false) runs before any listener exists, so the setIgnoreAnyPropertyChanges call
 * inside it returns at once.
 */
public AbleObjectCustomizer(JFrame theOwner, String theTitle, boolean modal) {
	super(theOwner, theTitle, modal);
	setVisible(false);
	myFrameParent = theOwner;
	myPropertyChangeMethods = new Hashtable();
	
	// A non-empty preference wins; otherwise the working directory falls back to the "examples"
	// folder under the product directory.
	String myDir = Able.Preferences.getWorkingDirectory();
	if (myDir.length() > 0) {
	setWorkingDirectory(myDir);
	} else setWorkingDirectory(Able.ProductDirectory + "examples");

	initializePanel();
	myAbleObjectCustomizer = this;
	}


public static void main(String theArguments[]) {
	startCustomizer(AbleObjectCustomizer.class, AbleObject.class);
	}


/**
 * setCustomizer method comment: AbleCustomizer interface method.
 */
public void setCustomizer(AbleCustomizer theCustomizer) {
	myCustomizer = theCustomizer;
	}
	
/**
 * Method addTab doc.
 */
public void addTab(String theTabTitle, AbleCustomizerPanel theTab) {
	// no tabbed pane exists yet?
	if (myTabbedPane == null) initializeTabbedPane();
	// The first tab added through this method or insertTab builds the pane, which already holds
	// General and Connections, so a caller's tab lands third or later.
	myTabbedPane.addTab(theTabTitle, (Component) theTab);
	}
	
/**
 * Method addPanel doc.
 */
public void addPanel(AbleCustomizerPanel thePanel) {
	// Later calls are ignored. The accepted panel also replaces myCustomizer, so updateProperties
	// commits through it instead of the General and Connections tabs.
	if (myPanel == null) {
		myPanel = thePanel;
		getContentPane().add((Component) myPanel, "North");
		myCustomizer = (AbleCustomizer) thePanel;
		}
	}
	
/**
 * Method insertTab doc.
 */
public void insertTab(String theTabTitle, AbleCustomizerPanel theTab, int theIndex) {
	insertTab(theTabTitle, null, theTab, null, theIndex);
	}
	
/**
 * Method insertTab doc.
 */
public void insertTab(
	String theTitle,
	Icon theIcon,
	AbleCustomizerPanel theTab,
	String theTip,
	int theIndex) {
	// no tabbed pane exists yet?
	if (myTabbedPane == null) initializeTabbedPane();
	myTabbedPane.insertTab(theTitle, theIcon, (Component) theTab, theTip, theIndex);
	}
	
private void initializePanel() {
	/* Create outer customizer panel and add a button panel to this */
	getContentPane().setLayout(new BorderLayout(0, 0));
	// Both buttons and the help button go into a nested panel on the East side of the South strip.
	// getCustomizer later puts its Close or Exit button on the West side of that strip.
	setSize(tabWidth, tabHeight);
	
	JPanel theButtonPanel = myCustomizerButtonPanel;
	theButtonPanel.setLayout(new BorderLayout(0, 0));
	getContentPane().add(theButtonPanel, "South");
	
	JPanel thePanel = new JPanel();
	theButtonPanel.add(thePanel, "East");
	
	myOKButton =
		AblePanelHelper.addButton(
			thePanel,
			"OK",
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OKButton_actionPerformed(e);
					}
				},
			"Save changes and close customizer");
	myOKButton.setRequestFocusEnabled(false);
	
	myCancelButton =
		AblePanelHelper.addButton(
			thePanel,
			"Cancel",
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CancelButton_actionPerformed(e);
					}
				},
			"Cancel changes and close customizer");
	
	// space out help button
	thePanel.add(Box.createHorizontalStrut(40));
	
	myHelpButton =
		AblePanelHelper.addButton(
			thePanel,
			"Help",
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HelpButton_actionPerformed(e);
					}
				},
			"Open help");
	}
	
/**
 * Always creates the General and Connections tabs first, at indexes 0 and 1, each given this
 * dialog as its owner.
 */
private void initializeTabbedPane() {
	myTabbedPane = new JTabbedPane();
	getContentPane().add(myTabbedPane, "Center");
	myTabbedPane.setBounds(0, 0, tabWidth, tabHeight);
	
	myAbleObjectPanel = new AbleObjectPanel(this);
	addTab("General", myAbleObjectPanel);
	
	myAbleConnectionsPanel = new AbleConnectionsPanel(this);
	addTab("Connections", myAbleConnectionsPanel);
	}
	
/**
 * Method setVisible(boolean) doc.
 */
public void setVisible(boolean theMakeThisVisibleFlag) {
	super.setVisible(theMakeThisVisibleFlag);
	// Showing the dialog resumes listening to the bean and hiding it pauses listening. This makes
	// the listener attach for the first time on the first setVisible(true) after setObject.
	boolean myIgnoreAnyPropertyChangesFlag = !theMakeThisVisibleFlag;
	try {
		setIgnoreAnyPropertyChanges(myIgnoreAnyPropertyChangesFlag);
		} catch (RemoteException theException) {
		}
	}
	
public void addPropertyChangeListener(PropertyChangeListener theListener) {
	myChgSupport.addPropertyChangeListener(theListener);
	}
	
public void removePropertyChangeListener(PropertyChangeListener theListener) {
	myChgSupport.removePropertyChangeListener(theListener);
	}
	
/**
 * Detaches the listener from any previous bean and makes a fresh one without attaching it.
 * Attaching happens only in setIgnoreAnyPropertyChanges(false), which runs from setVisible(true)
 * or from the end of updateProperties.
 */
public void setObject(Object theAbleObject) {
	try {
		// object already set?
		if (myAbleObject != null && myPropertyChangeListener != null) {
			myAbleObject.removePropertyChangeListener(myPropertyChangeListener);
			myAbleObject.removeStateChangeListener(myPropertyChangeListener);
			}
			
		if (myChgSupport == null) myChgSupport = new PropertyChangeSupport(theAbleObject);
		
		// update our local hooks
		myAbleObject = (AbleObject) theAbleObject;
		myPropertyChangeListener = new ObjectPropertyChangeListener();
		
		// make sure we have some panels to fill out
		if (myTabbedPane == null && myPanel == null) initializeTabbedPane();
		
		// initialize
		if (myAbleObjectPanel != null) myAbleObjectPanel.getDataFromBean(myAbleObject);
		if (myAbleConnectionsPanel != null) myAbleConnectionsPanel.getDataFromBean(myAbleObject);
		
		// myCustomizer may have been replaced through setCustomizer, so the object is passed to
		// that customizer and not necessarily to myPanel.
		if (myPanel != null) {
			// let custom panel know about new object
			myCustomizer.setObject(myAbleObject);
			}
			
		BeanInfo beanInfo = Introspector.getBeanInfo(myAbleObject.getClass());
		
		setTitle(myAbleObject.getName() + " properties");
		
		// Uses the 16x16 color icon from the bean's BeanInfo as the owner frame icon.
		if (myFrameParent != null)
			myFrameParent.setIconImage(beanInfo.getIcon(BeanInfo.ICON_COLOR_16x16));
	} catch (IntrospectionException badEx) {
		JOptionPane.showMessageDialog(
			this,
			badEx.toString(),
			"AbleObjectCustomizer Error: setObject()",
			JOptionPane.ERROR_MESSAGE);
	} catch (RemoteException re) {
		JOptionPane.showMessageDialog(
			this,
			re.toString(),
			"AbleObjectCustomizer Error: setObject()",
			JOptionPane.ERROR_MESSAGE);
		}
	}
	
/**
 * Writes back only the two default tabs. Tabs added by callers are not committed here.
 */
public void updateObject() throws RemoteException {
	
	if (myAbleObjectPanel != null) myAbleObjectPanel.setDataOnBean();
	if (myAbleConnectionsPanel != null) myAbleConnectionsPanel.setDataOnBean();
	}
	
/**
 * Remembers whether listening was already paused, so the finally block resumes listening only if
 * this call was the one that paused it.
 */
public void updateProperties() throws RemoteException {
	boolean ignorePropertyChanges = myIgnoreAnyPropertyChangesFlag;
	try {
		// avoid clobbering linked changes
		if (!ignorePropertyChanges) setIgnoreAnyPropertyChanges(true);
		
		isCancelled = false;
		// The changed flag is set as soon as a commit is attempted, even if the commit then
		// throws.
		isChangedFlag = true;
		
		// let custom panel commit changes
		if (myCustomizer != null) myCustomizer.updateObject();
		else myAbleObjectCustomizer.updateObject();
		
		// Fire a property state change
		myAbleObject.firePropertyChange("updateProperties", null, null);
		} finally {
		// reset
		if (!ignorePropertyChanges) setIgnoreAnyPropertyChanges(ignorePropertyChanges);
		}
	}
	
/**
 * Post #OKAYButtonActionPerformed Event.
 * @param event The event.
*/
private void OKButton_actionPerformed(ActionEvent event) {
	// With closeOnCancel true, setVisible(false) hides the dialog after the commit. In the
	// standalone window it stays visible, which makes the button act as Apply.
	try {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		updateProperties();
		setVisible(!closeOnCancel);
		// Reset boolean to FALSE, because the user clicked the OK button.
		isCancelled = false;
	} catch (RemoteException re) {
		JOptionPane.showMessageDialog(
			this,
			re.toString(),
			"Editor Error: OKButton_actionPerformed()",
			JOptionPane.ERROR_MESSAGE);
	} finally {
		// Return cursor
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
/**
 * Post #CancelButtonActionPerformed Event.
 * @param event The event.
 */
private void CancelButton_actionPerformed(ActionEvent event) {
	// Set boolean to TRUE to signify that the user clicked Cancel.
	isCancelled = true;
	// In the standalone window Cancel acts as Reset: setObject reloads every panel from the bean,
	// discarding edits that were not applied.
	if (!closeOnCancel) setObject(myAbleObject); // revert panel
	setVisible(!closeOnCancel);
	}
	
/**
*  Method ExitButton_actionPerformed doc.
*/
final void ExitButton_actionPerformed(ActionEvent event, boolean exitOnDefaultClose) {
	// Reached from the Close or Exit button and also from windowClosed after DISPOSE_ON_CLOSE. In
	// that second case dispose has already cleared the listener and support fields, which is why
	// the "No" branch rebuilds them before showing the dialog again.
	try {
			if (exitOnDefaultClose) {
				if (JOptionPane.showConfirmDialog(
					this,
					"This option quits the bean and exits Java.  \n"
						+ "Are you sure you want to exit?",
					"Warning: Confirm exit",
					JOptionPane.YES_NO_OPTION)
					== JOptionPane.YES_OPTION) {
						// The bean is quit before the VM exits with status 0. A RemoteException
						// from quitAll goes to the catch block below, which exits with -1 in exit
						// mode.
						myAbleObject.quitAll();
						System.exit(0);
					} else {
						// User decided not to exit, keep the dialog open.
						if (myPropertyChangeListener == null) myPropertyChangeListener = new ObjectPropertyChangeListener();
						if (myChgSupport == null) myChgSupport = new PropertyChangeSupport(myAbleObject);
						setVisible(true);
						} 
					} else { // just closing the dialog, keep everything
				setVisible(false);
				}
		} catch (RemoteException e) {
		JOptionPane.showMessageDialog(
			this,
			e.toString(),
			"Editor Error: ExitButton_actionPerformed()",
			JOptionPane.ERROR_MESSAGE);
		if (exitOnDefaultClose) System.exit(-1);
		}
	}
	
/**
 * Detaches the listener and removes as AbleEventListener each tab, or the single panel, that
 * implements that interface. Nulling the listener makes later setIgnoreAnyPropertyChanges calls
 * no-ops until it is rebuilt.
 */
public void dispose() {
	if (myAbleObject != null) {
		myAbleObject.removePropertyChangeListener(myPropertyChangeListener);
		myAbleObject.removeStateChangeListener(myPropertyChangeListener);
		myPropertyChangeListener = null;
		myChgSupport = null;
		
		if (myTabbedPane != null) {
			for (int i = 0; i < myTabbedPane.getTabCount(); i++) {
				AbleCustomizerPanel customizerPanel = (AbleCustomizerPanel) myTabbedPane.getComponentAt(i);
				if (customizerPanel instanceof AbleEventListener)
					myAbleObject.removeAbleEventListener((AbleEventListener) customizerPanel);
				}
			} else if (myPanel != null && myPanel instanceof AbleEventListener)
			myAbleObject.removeAbleEventListener((AbleEventListener) myPanel);
		}
		
	super.dispose();
	}

/**
 * Shows an AbleException from the bean in a dialog and disposes in every case.
 */
private void quitAll() {
	if (myAbleObject != null) {
		try
		{
			myAbleObject.quitAll();
		} catch(AbleException ae)
		{
			ae.printStackTrace();
			JOptionPane.showMessageDialog(null,ae.getLocalizedMessage(),getTitle(),JOptionPane.ERROR_MESSAGE);		
		}
		}
	dispose();
	}

public static AbleObjectCustomizer getCustomizer(Class theCustomizerClass, AbleBean theAbleBean) {
	return getCustomizer(theCustomizerClass, theAbleBean, false);
	}
	
/**
 * Returns null when anything fails and exitVmOnExit is false. In exit mode the VM exits with -1
 * instead.
 */
private static AbleObjectCustomizer getCustomizer(
	Class theCustomizerClass,
	AbleBean theAbleBean,
	boolean exitVmOnExit) {
	
	String title = "";
	AbleObjectCustomizer myAbleObjectCustomizer = null;
	
	try {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		AbleObjectCustomizer customizer =
			(AbleObjectCustomizer) theCustomizerClass.newInstance();
		myAbleObjectCustomizer = customizer;
		
		// Captured before setObject changes the title, so an error dialog uses the fresh
		// instance's title.
		title = customizer.getTitle();
		customizer.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Keeps the dialog open on OK and Cancel, which is why their labels become Apply and
		// Reset.
		customizer.closeOnCancel = false;
		customizer.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				customizer.ExitButton_actionPerformed(null, exitVmOnExit);
				}
			});
		customizer.getOKButton().setToolTipText("Apply changes");
		customizer.getOKButton().setText("Apply");
		customizer.getCancelButton().setToolTipText("Cancel changes");
		customizer.getCancelButton().setText("Reset");
		
		JPanel thePanel = new JPanel();
		customizer.getCustomizerButtonPanel().add(thePanel, "West");
		
		if (exitVmOnExit)
			AblePanelHelper.addButton(
				thePanel,
				"Exit...",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						customizer.ExitButton_actionPerformed(e, exitVmOnExit);
						}
					},
				"Quit bean and exit java");
		else
			AblePanelHelper.addButton(
				thePanel,
				"Close",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						customizer.ExitButton_actionPerformed(e, exitVmOnExit);
						}
					},
				"Close dialog");
		// Runs after all the buttons exist, so the title and icon come from the bean.
		customizer.setObject(theAbleBean);
		} catch (Exception badEx) {
		// Something bad happened...
		badEx.printStackTrace();
		JOptionPane.showMessageDialog(null, badEx.toString(), title, JOptionPane.ERROR_MESSAGE);
		if (exitVmOnExit) System.exit(-1);
		}
	return myAbleObjectCustomizer;
	}
	
/**
 * Method startCustomizer doc.
 */
public static void startCustomizer(Class theCustomizerClass, Class theBeanClass) {
	
	Object customizer = null;
	try {
		// Creating an instance of the bean to associate it with the customizer
		AbleBean ableBean = (AbleBean) theBeanClass.newInstance();
		
		AbleObjectCustomizer aoc = getCustomizer(theCustomizerClass, ableBean, true);
		
		aoc.setVisible(true);
	} catch (Exception badEx) {
		// Something bad happened...
		badEx.printStackTrace();
		JOptionPane.showMessageDialog(
			null,
			badEx.toString(),
			theCustomizerClass.getName(),
			JOptionPane.ERROR_MESSAGE);
		System.exit(-1);
		}
	
}
	
/**
 * Method HelpButton_actionPerformed doc.
 */
private void HelpButton_actionPerformed(ActionEvent theEvent) {
	
	// Help follows the single custom panel if there is one, otherwise the selected tab.
	Component myPageDisplayPanel = (Component) myPanel;
	if (myPageDisplayPanel == null && myTabbedPane != null)
		myPageDisplayPanel = myTabbedPane.getSelectedComponent();
		
	if (myPageDisplayPanel != null
		&& myPageDisplayPanel instanceof AbleCustomizerPanel) {
		try {
			// The URL is the help context joined directly to the file name, with no separator
			// added. A malformed result is silently ignored.
			URL helpURL =
				new URL(
					((AbleCustomizerPanel) myPageDisplayPanel).getHelpContext()
						+ ((AbleCustomizerPanel) myPageDisplayPanel).getHelpFileName());
			AbleHelp.displayHelpURL(this, helpURL);
		} catch (MalformedURLException ex) {
		} // end catch
		return;
		} // end if
	return;
	} // end HelpButton_actionPerformed

/**
* Returns whether the user cancelled the last edit.
* 
* @return <code>true</code> if the user cancelled, <code>false</code> if not.
*/
public boolean userCancelled() {
	return isCancelled;
	} // end userCancelled
	
/**
 * Method setChanged doc.
 */
public void setChanged(boolean fieldChanged) {
	this.isChangedFlag = fieldChanged;
	}
	
/**
 * Becomes true after any updateProperties call, or whenever setChanged sets it; nothing here
 * clears it otherwise.
 */
public boolean isChanged() {
	return isChangedFlag;
	}
	
public boolean isIgnoringPropertyChanges() {
	return myIgnoreAnyPropertyChangesFlag;
	}
	
/**
 * Returns without recording the flag when there is no listener or no bean yet. Pausing detaches
 * the listener from both property and state events, and resuming attaches it to both.
 */
public void setIgnoreAnyPropertyChanges(boolean theIgnoreAnyPropertyChangesFlag) throws RemoteException {
	if (myPropertyChangeListener == null || myAbleObject == null) return;
	
	// pausing?
	if (theIgnoreAnyPropertyChangesFlag) {
		myAbleObject.removePropertyChangeListener(myPropertyChangeListener);
		myAbleObject.removeStateChangeListener(myPropertyChangeListener);
		} else // listening once again?
		{
		myAbleObject.addPropertyChangeListener(myPropertyChangeListener);
		myAbleObject.addStateChangeListener(myPropertyChangeListener);
		}
		
	// cache change
	myIgnoreAnyPropertyChangesFlag = theIgnoreAnyPropertyChangesFlag;
	}
	
/**
 * getMethod finds only a public method, possibly inherited, taking one PropertyChangeEvent.
 * Registering the same pair twice makes it run twice per event.
 */
public void addPropertyChangeMethod(
	String thePropertyName,
	Object theObject,
	String theMethodName) {
	
	try {
		Class myTempClass = theObject.getClass();
		Method myMethod = myTempClass.getMethod(theMethodName, myPropertyChangeEventParameter);
		
		ObjectMethodPair myPair = new ObjectMethodPair(theObject, myMethod);
		
		if (myPropertyChangeMethods.containsKey(thePropertyName)) {
			((Vector) myPropertyChangeMethods.get(thePropertyName)).addElement(myPair);
			} else {
			Vector methods = new Vector();
			methods.addElement(myPair);
			// The Vector is created on the first registration for a property name; later
			// registrations append to it.
			myPropertyChangeMethods.put(thePropertyName, methods);
			}
		} catch (NoSuchMethodException badEx) {
		JOptionPane.showMessageDialog(
			this,
			badEx.toString()
				+ Able.LS
				+ "Method signature must be of format:"
				+ Able.LS
				+ "'public void setField(PropertyChangeEvent theEvent) throws RemoteException'.",
			"AbleObjectCustomizer Warning: addPropertyChangeMethod()",
			JOptionPane.WARNING_MESSAGE);
		}
	}
	
public String getWorkingDirectory() {
	return myWorkingDir;
	}
	
public void setWorkingDirectory(String theWorkingDirPath) {
	myWorkingDir = theWorkingDirPath;
	}
	
public JButton getCancelButton() {
	return myCancelButton;
	}

public JButton getHelpButton() {
	return myHelpButton;
	}	
	
public JButton getOKButton() {
	return myOKButton;
	}


public JPanel getCustomizerButtonPanel() {
	return myCustomizerButtonPanel;
	}
	
/**
 * Returns the copyright string for this class.
 * @return The copyright string for this class.
 */

private static String Copyright() {
	return "(C) Copyright Example Corporation 1999, 2005.";
	}
	
/**
 * Binds a handler target to its reflected method so the listener can invoke it with the event as
 * the single argument.
 */
class ObjectMethodPair {
	Object myObject = null;
	Method myMethod = null;
	
	private ObjectMethodPair() {
		}
	
	public ObjectMethodPair(Object theObject, Method theMethod) {
		myObject = theObject;
		myMethod = theMethod;
		}
		
	public Object getObject() {
		return myObject;
		}
		
	public Method getMethod() {
		return myMethod;
		}
		
	public void invokePropertyChange(PropertyChangeEvent theEvent)
		throws InvocationTargetException, IllegalAccessException, RemoteException {
		
		Object[] args = new Object[] { theEvent };
		myMethod.invoke(myObject, args);
		}
		
	public String toString() {
		return myObject.getClass() + "::" + myMethod;
		}
	}
	
/**
 * Runs the handlers registered for the event's property name in registration order. Checking the
 * flag here also skips events that arrive while listening is paused.
 */
class ObjectPropertyChangeListener implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent e) {
		if (myIgnoreAnyPropertyChangesFlag) return;
		String fieldName = "";
		try {
			if (e != null) {
				fieldName = e.getPropertyName();
				// Property names without registered handlers are ignored.
				if (myPropertyChangeMethods.containsKey(fieldName)) {
					Vector methods = (Vector) myPropertyChangeMethods.get(fieldName);
					for (int i = 0; i < methods.size(); i++) {
						((ObjectMethodPair) methods.elementAt(i)).invokePropertyChange(e);
						}
					}
				}
			} catch (InvocationTargetException w) {
			// The first failing handler stops the rest for this event. The warning names the
			// property whose panel value was not updated.
			JOptionPane.showMessageDialog(
				myAbleObjectCustomizer,
				"Panel value for '"
					+ fieldName
					+ "' changed, but was not updated."
					+ Able.LS
					+ w.toString(),
				"AbleObjectCustomizer Warning: propertyChange()",
				JOptionPane.WARNING_MESSAGE);
			} catch (IllegalAccessException f) {
			JOptionPane.showMessageDialog(
				myAbleObjectCustomizer,
				"Panel value for '"
					+ fieldName
					+ "' changed, but was not updated."
					+ Able.LS
					+ f.toString(),
				"AbleObjectCustomizer Warning: propertyChange()",
				JOptionPane.WARNING_MESSAGE);
			} catch (RemoteException badEx) {
			JOptionPane.showMessageDialog(
				myAbleObjectCustomizer,
				"Panel value for '"
					+ fieldName
					+ "' changed, but was not updated."
					+ Able.LS
					+ badEx.toString(),
				"AbleObjectCustomizer Warning: propertyChange()",
				JOptionPane.WARNING_MESSAGE);
			}
		}
	}

}
