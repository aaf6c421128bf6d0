/*
 * Provides a dialog for editing an AbleObject bean: setObject loads the bean into either a default
 * tabbed layout (General and Connections tabs plus any added tabs) or a single tabless panel, and
 * OK writes changes back through updateProperties. While the dialog is visible, one listener on
 * the bean routes each property or state change to the handler methods registered for that
 * property name, found by reflection. Hiding the dialog detaches that listener, and showing it
 * attaches it again, so setObject must run before setVisible(true) for change routing to work.
 * Listener removal happens in dispose.
 */
package com.ibm.able;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class AbleObjectCustomizer extends JDialog implements AbleCustomizer {
    /**
     * Public size of a tab's content area; the private sizes add 10 and 100 pixels, so the dialog
     * is 535 by 450.
     */
    public static final int TabWidth = 525;
    public static final int TabHeight = 350;
    private static final int tabWidth = TabWidth + 10;
    private static final int tabHeight = TabHeight + 100;
    
    /**
     * Set to true by each updateProperties call and reset only through setChanged, so callers can
     * tell whether OK ever wrote to the bean.
     */
    private boolean isChangedFlag = false;
    private boolean isCancelled = false;
    
    /**
     * Mirrors whether the listener is detached from the bean; it only changes when both a bean and
     * a listener exist.
     */
    private boolean myIgnoreAnyPropertyChangesFlag = false;

    private AbleObject myAbleObject = null;
    private PropertyChangeSupport myChgSupport = null;
    
    // Connections tab panel
    private AbleConnectionsPanel myAbleConnectionsPanel = null;
    
    /**
     * Holds this dialog for the inner listener, which uses it as the parent of its warning boxes.
     */
    private AbleObjectCustomizer myAbleObjectCustomizer = null;
    // General tab panel
    private AbleObjectPanel myAbleObjectPanel = null;
    private JPanel myCustomizerButtonPanel = null;    
    
    /**
     * The customizer whose updateObject runs on OK; set by setCustomizer or by addPanel to the
     * tabless panel.
     */
    private AbleCustomizer myCustomizer = null;

    private JFrame myFrameParent = null;
    private JTabbedPane myTabbedPane = null;
    private AbleCustomizerPanel myPanel = null;

    /**
     * Maps a property name to a Vector of ObjectMethodPair handlers, run in the order they were
     * registered.
     */
    private Hashtable myPropertyChangeMethods = null;
    private ObjectPropertyChangeListener myPropertyChangeListener = null;
    private String myWorkingDir = null;

    /**
     * Holds the single parameter type, PropertyChangeEvent, that a registered handler method must
     * accept. The helper field is still null when this initializer runs, so classForName loads the
     * class and caches it there.
     */
    private static final Class[] myPropertyChangeEventParameter = {
	AbleObjectCustomizer.propertyChangeEventClass == null ?
	(AbleObjectCustomizer.propertyChangeEventClass =
	 classForName("java.beans.PropertyChangeEvent")) :
	AbleObjectCustomizer.propertyChangeEventClass
    };

    public AbleObjectCustomizer() {
	// Uses a new hidden frame as owner, an empty title and a modeless dialog.
	this(new JFrame(), "", false);
    }

    public AbleObjectCustomizer(JFrame theFrame, String theTitle, boolean isModal) {
	super(theFrame, theTitle, isModal);
	// No bean or listener exists yet, so the overriding setVisible leaves the ignore flag false.
	setVisible(false);
	myFrameParent = theFrame;
	myPropertyChangeMethods = new Hashtable();
	String theWorkingDir = Able.Preferences.getWorkingDirectory();

	// An empty preferred working directory falls back to the examples folder under the product
	// directory.
	if (theWorkingDir.length() > 0) {
    	    setWorkingDirectory(theWorkingDir);
        } else {
    	    setWorkingDirectory(Able.ProductDirectory + "examples");
        }
	initializePanel();
	myAbleObjectCustomizer = this;
    }

    /**
     * Runs the dialog on a new AbleObject, as a demonstration; a look-and-feel failure is reported
     * but the dialog still opens.
     */
    public static void main(String args[]) {
	try {
	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	} catch (Exception e) {
	    JOptionPane.showMessageDialog(null, e.toString(),
					  "AbleObjectCustomizer()",
					  JOptionPane.ERROR_MESSAGE);
	}
	AbleObjectCustomizer theAbleObjectCustomizer =
	    new AbleObjectCustomizer();
	AbleObject theBean = null;
	try {
	    theBean = new AbleObject();
	} catch (java.rmi.RemoteException re) { }
	// setObject must come before setVisible(true), which attaches the change listener to the bean.
	theAbleObjectCustomizer.setObject(theBean);
	theAbleObjectCustomizer.setVisible(true);
    }

    /**
    * Sets the Customizer 
    *
    * @param theCustomizer The AbleCustomizer to use
    *
    * @see com.ibm.able.AbleCustomizer
    */
    public void setCustomizer(AbleCustomizer theCustomizer) {
	myCustomizer = theCustomizer;
    }

    /**
    * Adds a tab panel to the customizer using the default index.
    *
    * @param theTabName The name of the tab
    * @param theTabPanel The panel to use
    *
    * @see com.ibm.able.AbleCustomizerPanel
    */
    public void addTab(String theTabName, AbleCustomizerPanel theTabPanel) {
	// Creating the tabbed pane first adds the General and Connections tabs, so a tab added here
	// comes after them.
	if (myTabbedPane == null) {
            initializeTabbedPane();
        }
	myTabbedPane.addTab(theTabName, (Component)theTabPanel);
    }

    /**
    * Adds a tabless panel to the customizer.
    *
    * @param thePanel The panel to use
    *
    * @see com.ibm.able.AbleCustomizerPanel
    */
    public void addPanel(AbleCustomizerPanel thePanel) {
    	// Only the first tabless panel is kept; later calls do nothing. The panel also becomes the
    	// customizer that OK updates, so it must implement AbleCustomizer or the cast fails.
    	if (myPanel == null) {
    	    myPanel = thePanel;
	    Component myNewPanel = (Component) myPanel;
    	    getContentPane().add(myNewPanel, BorderLayout.NORTH);
	    myCustomizer = (AbleCustomizer)myNewPanel;
	}
    }

    /**
    * Adds a tab panel to the customizer.
    *
    * @param theTabName The name of the tab
    * @param theTabPanel The panel to use
    * @param index The index used to position the panel, zero-based
    *
    * @see com.ibm.able.AbleCustomizerPanel
    */
    public void insertTab(String theTabName,
                          AbleCustomizerPanel theTabPanel,
                          int index) {
	insertTab(theTabName, null, theTabPanel, null, index);
    }

    public void insertTab(String theTabName,
                          Icon theTabIcon,
                          AbleCustomizerPanel theTabPanel,
                          String theTabTip,
                          int index) {
	if (myTabbedPane == null) {
            initializeTabbedPane();
        }
	// The index counts the General and Connections tabs, which occupy positions 0 and 1 once the
	// pane exists.
	myTabbedPane.insertTab(theTabName, theTabIcon, (Component)theTabPanel,
			       theTabTip, index);
    }

    private void initializePanel() {
	JPanel myCustomizerButtonPanel = null;

        getContentPane().setLayout(new BorderLayout(0,0));
	setSize(tabWidth, tabHeight);
    
	myCustomizerButtonPanel = new JPanel();
	myCustomizerButtonPanel.setLayout(new BorderLayout(0,0));
	getContentPane().add(myCustomizerButtonPanel, BorderLayout.SOUTH);
	// An empty panel on the west and the buttons on the east keep the buttons at the right edge.
	myCustomizerButtonPanel.add(new JPanel(), BorderLayout.WEST);
        
	JPanel buttonPanel = new JPanel();
	myCustomizerButtonPanel.add(buttonPanel, BorderLayout.EAST);
    
	AblePanelHelper.addButton(buttonPanel, "OK", new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    OKButton_actionPerformed(e);
		}
	    }, "Save changes and close customizer").setRequestFocusEnabled(false);
	AblePanelHelper.addButton(buttonPanel, "Cancel", new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    CancelButton_actionPerformed(e);
		}
	    }, "Cancel changes and close customizer");
	// A 40-pixel gap sets Help apart from OK and Cancel.
	buttonPanel.add(Box.createHorizontalStrut(40));
	AblePanelHelper.addButton(buttonPanel, "Help", new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    HelpButton_actionPerformed(e);
		}
	    }, "Open help");
    }

    private void initializeTabbedPane() {
	myTabbedPane = new JTabbedPane();
        // Both the tabbed pane and a tabless panel use the north region, so setObject builds the
        // pane only when no tabless panel was added.
        getContentPane().add(myTabbedPane, BorderLayout.NORTH);
	// The tabbed pane has no frame as its host, so initializeTabbedPane calls addTab only after
	// myTabbedPane is set, which keeps it from running again.
	myTabbedPane.setBounds(0,0,tabWidth, tabHeight);
	myAbleObjectPanel = new AbleObjectPanel(this);
	addTab("General", myAbleObjectPanel);
	myAbleConnectionsPanel = new AbleConnectionsPanel(this);
	addTab("Connections", myAbleConnectionsPanel);
    }
            
    public void setVisible(boolean theVisible) {
	super.setVisible(theVisible);
	// Hiding sets the ignore flag and detaches the listener, and showing clears it and attaches
	// the listener, so changes made while the dialog is hidden are not routed.
	boolean theBoolean = !theVisible ? true : false;
	try {
	    setIgnoreAnyPropertyChanges(theBoolean);
	} catch (java.rmi.RemoteException e) { }
    }
    
    public void addPropertyChangeListener(PropertyChangeListener theListener) {
	// myChgSupport is created in setObject, so listeners can be registered only after a bean has
	// been set.
	myChgSupport.addPropertyChangeListener(theListener);
    }            
    
    public void removePropertyChangeListener(PropertyChangeListener theListener) {
	myChgSupport.removePropertyChangeListener(theListener);
    }
    
    public void setObject(Object theObject) {
	try {
	    // The old bean loses the previous listener before the new one is made, so a replaced bean
	    // no longer drives this dialog.
	    if (myAbleObject != null && myPropertyChangeListener != null) {
		myAbleObject.removePropertyChangeListener(myPropertyChangeListener);
		myAbleObject.removeStateChangeListener(myPropertyChangeListener);
	    }
	    if (myChgSupport == null) {
		// Created only once, with the first bean as its event source; later beans keep that
		// source.
		myChgSupport = new PropertyChangeSupport(theObject);
	    }
	    myAbleObject = (AbleObject)theObject;
	    // The new listener is not attached here; setVisible(true) attaches it.
	    myPropertyChangeListener = new ObjectPropertyChangeListener();
	    if (myTabbedPane == null && myPanel == null) {
                initializeTabbedPane();
            }
	    if (myAbleObjectPanel != null) {
                myAbleObjectPanel.getDataFromBean(myAbleObject);
            }
	    if (myAbleConnectionsPanel != null) {
                myAbleConnectionsPanel.getDataFromBean(myAbleObject);
            }
    	    // With a tabless panel, loading data is delegated to that panel's customizer, which
    	    // addPanel set to the panel.
    	    if (myPanel != null) {
		myCustomizer.setObject(myAbleObject);
	    }

	    BeanInfo theBeanInfo = Introspector.getBeanInfo(myAbleObject.getClass());
    	    // The title is the bean's name followed by " properties".
    	    setTitle(myAbleObject.getName() + " properties");
	    if (myFrameParent != null)
		myFrameParent.setIconImage(theBeanInfo.getIcon(BeanInfo.ICON_COLOR_16x16));
    	} catch (IntrospectionException e1) {
    	    JOptionPane.showMessageDialog(this, e1.toString(),
					  "AbleObjectCustomizer Error: setObject()",
					  JOptionPane.ERROR_MESSAGE);
	} catch (java.rmi.RemoteException e) {
    	    JOptionPane.showMessageDialog(this, e.toString(),
					  "AbleObjectCustomizer Error: setObject()",
					  JOptionPane.ERROR_MESSAGE);
	}
    }

    public void updateObject() throws java.rmi.RemoteException {
	if (myAbleObjectPanel != null) {
	    myAbleObjectPanel.setDataOnBean();
        }
	if (myAbleConnectionsPanel != null) {
            myAbleConnectionsPanel.setDataOnBean();
        }
    }

    public void updateProperties() throws java.rmi.RemoteException {
	// Saves the current ignore state, so the "updateProperties" event fired below does not reach
	// this dialog's own handlers. The previous state is restored in finally only if listening was
	// on before.
	boolean myTempFlag = myIgnoreAnyPropertyChangesFlag;
	try {
	    if (!myTempFlag)
		setIgnoreAnyPropertyChanges(true);
	    isCancelled = false;
	    isChangedFlag = true;
	    if (myCustomizer != null)
		myCustomizer.updateObject();
	    myAbleObject.firePropertyChange("updateProperties", null, null);
	} finally {
	    if (!myTempFlag)
		setIgnoreAnyPropertyChanges(myTempFlag);
	}
    }
    
    private void OKButton_actionPerformed(ActionEvent e) {
	try {
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    updateProperties();
	    // Hiding after the update also detaches the listener; a RemoteException keeps the dialog
	    // open and shows the error instead.
	    setVisible(false);
	    isCancelled = false;
	} catch (java.rmi.RemoteException f) {
	    JOptionPane.showMessageDialog(this, f.toString(),
					  "Editor Error: OKButton_actionPerformed()",
					  JOptionPane.ERROR_MESSAGE);
	} finally {
	    // The wait cursor is reset even when the update fails.
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * Cancel writes nothing to the bean; callers check userCancelled to see that the dialog was
     * closed this way.
     */
    private void CancelButton_actionPerformed(ActionEvent e) {
	isCancelled = true;
	this.setVisible(false);
    }
          
    public void dispose() {
	try {
	    // Detaches the routing listener and unregisters every tab, or the tabless panel, that
	    // listens to the bean for Able events. A RemoteException stops this cleanup, but the
	    // dialog is still released in finally.
	    if (myAbleObject != null) {
		myAbleObject.removePropertyChangeListener(myPropertyChangeListener);
		myAbleObject.removeStateChangeListener(myPropertyChangeListener);
		myPropertyChangeListener = null;
		myChgSupport = null;
		if (myTabbedPane != null) {
		    for (int i = 0; i < myTabbedPane.getTabCount(); i++) {
			AbleCustomizerPanel theTab =
                            (AbleCustomizerPanel)myTabbedPane.getComponentAt(i);
			if (theTab instanceof AbleEventListener) {
			    myAbleObject.removeAbleEventListener((AbleEventListener)theTab);
                        }
		    }
		} else if (myPanel != null && myPanel instanceof AbleEventListener) {
        	    myAbleObject.removeAbleEventListener((AbleEventListener)myPanel);
                }
	    }
	} catch (java.rmi.RemoteException e) {
	} finally {
	    super.dispose();
	}
    }
    
    private void HelpButton_actionPerformed(ActionEvent e) {
	// Help is taken from the tabless panel if there is one, otherwise from the selected tab. The
	// file name is resolved against the panel's help context URL, and a malformed result opens no
	// help.
	Component selectedTab = (Component)myPanel;
	if ((selectedTab == null) && (myTabbedPane != null)) {
	    selectedTab = myTabbedPane.getSelectedComponent();
	}
	if ((selectedTab != null) && (selectedTab instanceof AbleCustomizerPanel)) {
	    try {
		AbleHelp.displayHelpURL(this,
					new URL(((AbleCustomizerPanel)selectedTab).getHelpContext(),
						((AbleCustomizerPanel)selectedTab).getHelpFileName()));
  	    } catch(MalformedURLException me) {} // malformed help URL, ignore
	}
    }

    public boolean userCancelled() {
	return isCancelled;
    }

    public void setChanged(boolean changed) {
	isChangedFlag = changed;
    }
    
    public boolean isChanged() {
	return isChangedFlag;
    }
        
    public boolean isIgnoringPropertyChanges() {
	return myIgnoreAnyPropertyChangesFlag;
    }
    
    /**
     * Does nothing, and leaves the flag as it is, until a bean and listener exist. True removes
     * the listener from both the bean's property and state change lists, and false adds it to
     * both.
     */
    public void setIgnoreAnyPropertyChanges(boolean theBoolean)
	throws java.rmi.RemoteException {
	if (myPropertyChangeListener != null &&
	    myAbleObject != null) {
	    if (theBoolean) {
		myAbleObject.removePropertyChangeListener(myPropertyChangeListener);
		myAbleObject.removeStateChangeListener(myPropertyChangeListener);
	    } else {
		myAbleObject.addPropertyChangeListener(myPropertyChangeListener);
		myAbleObject.addStateChangeListener(myPropertyChangeListener);
	    }
	    myIgnoreAnyPropertyChangesFlag = theBoolean;
	}
    }
    
    /**
     * Registers theObject's public method named theMethod, taking a single PropertyChangeEvent, to
     * run when a property named theMethodName changes. For example, ("name", panel, "nameChanged")
     * makes an event for "name" call panel.nameChanged(event). Registering the same pair twice
     * makes it run twice. If no such method exists, a warning is shown and nothing is registered.
     */
    public void addPropertyChangeMethod(String theMethodName,
					 Object theObject,
					 String theMethod) {
	try {
	    Method theMethodObject = theObject.getClass().getMethod(theMethod,
								     myPropertyChangeEventParameter);
	    ObjectMethodPair theObjMeth = new ObjectMethodPair(theObject,
								theMethodObject);
	    // The first handler for a name creates its Vector, and later handlers are appended in
	    // order.
	    if (myPropertyChangeMethods.containsKey(theMethodName)) {
		((Vector)myPropertyChangeMethods.get(theMethodName)).addElement(theObjMeth);
	    } else {
		Vector theVector = new Vector();
		theVector.addElement(theObjMeth);
		myPropertyChangeMethods.put(theMethodName, theVector);
	    }
	} catch (java.lang.NoSuchMethodException e) {
	    JOptionPane.showMessageDialog(this, e.toString(),
					  "AbleObjectCustomizer Warning: addPropertyChangeMethod()",
					  JOptionPane.WARNING_MESSAGE);
	}
    }

    public String getWorkingDirectory() {return myWorkingDir;}
    /**
     * Only stores the value; nothing else in this class reads it.
     */
    public void setWorkingDirectory(String s) {myWorkingDir = s;}

    /**
     * Binds a handler method to the object it is called on, so one property can drive methods on
     * several panels.
     */
    class ObjectMethodPair {
	Object myObject;
	Method myMethod;

	private ObjectMethodPair() {
	    myObject = null;
	    myMethod = null;
	}

	public ObjectMethodPair(Object theObject, Method theMethod) {
	    myObject = theObject;
	    myMethod = theMethod;
	}

	public Object getObject() {return myObject;}
	public Method getMethod() {return myMethod;}

	public void invokePropertyChange(PropertyChangeEvent args)
	    throws java.lang.reflect.InvocationTargetException,
		   IllegalAccessException,
		   java.rmi.RemoteException {
	    // The event is wrapped in a one-element argument array, matching the single
	    // PropertyChangeEvent parameter that was required when the method was looked up.
	    Object[] theProperty = {args};
	    myMethod.invoke(myObject, theProperty);
	}
	public String toString() {
	    // Gives the target's class and the method signature, joined by "::".
	    return myObject.getClass() + "::" + myMethod;
	}
    }
    
    class ObjectPropertyChangeListener implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent e) {
	    
	    // Checked first because the flag can be set while the listener is still attached, for
	    // example during updateProperties when listening was already off.
	    if (myIgnoreAnyPropertyChangesFlag) {
            return;  // Shouldn't do anything if this is true
        }
	    String thePropertyName = "";
	    try {
		if (e == null) {
        	    return;
        	}
		thePropertyName = e.getPropertyName();
		// Events for names with no registered handlers are ignored.
		if (myPropertyChangeMethods.containsKey(thePropertyName)) {
		    Vector theMethods = (Vector)myPropertyChangeMethods.get(thePropertyName);
		    // Handlers run in registration order. An exception from one skips the remaining
		    // handlers for this event and shows a warning naming the property.
		    for (int i = 0; i < theMethods.size(); i++) {
			((ObjectMethodPair)theMethods.elementAt(i)).invokePropertyChange(e);
		    }
		}
	    } catch (java.lang.reflect.InvocationTargetException f) {
		JOptionPane.showMessageDialog(myAbleObjectCustomizer,
					      "Panel value for '" + thePropertyName +
					      "' changed, but was not updated.\n" +
					      f.toString(),
					      "AbleObjectCustomizer Warning: propertyChange()",
					      JOptionPane.WARNING_MESSAGE);
	    } catch (IllegalAccessException f) {
		JOptionPane.showMessageDialog(myAbleObjectCustomizer,
					      "Panel value for '" + thePropertyName +
					      "' changed, but was not updated.\n" +
					      f.toString(),
					      "AbleObjectCustomizer Warning: propertyChange()",
					      JOptionPane.WARNING_MESSAGE);
	    } catch (java.rmi.RemoteException f) {
		JOptionPane.showMessageDialog(myAbleObjectCustomizer,
					      "Panel value for '" + thePropertyName +
					      "' changed, but was not updated.\n" +
					      f.toString(),
					      "AbleObjectCustomizer Warning: propertyChange()",
					      JOptionPane.WARNING_MESSAGE);
	    }
	}
    }

    public static String Copyright() {
        return "(C) Copyright Acme Labs 1999, 2000.";
    }
    
    static Class propertyChangeEventClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the call can
     * sit in a static field initializer.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
