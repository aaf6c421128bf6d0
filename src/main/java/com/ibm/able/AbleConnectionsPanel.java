/*
 * Customizer page that lists an AbleObject's source and destination buffer connections, its bean
 * event listeners and its property connections, lets the user remove entries, and writes the lists
 * back to the object. Each list pairs a DefaultListModel of display strings with a Hashtable from
 * each string to the real object, and add and remove keep the two in step. The constructor
 * registers the refresh methods with the customizer, so bean property changes arrive as
 * PropertyChangeEvents that either add or remove one entry or rebuild a whole list.
 * getDataFromBean must run before any refresh, because every refresh reads myAbleObject.
 * setDataOnBean rewrites only the categories whose removal flags are set.
 */
package com.ibm.able;

import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/**
* Customizer panel for data buffer, event listener and property connections.
*/
class AbleConnectionsPanel extends JPanel implements AbleCustomizerPanel {
	
	/**
	 * Bound on the first getDataFromBean call and kept after that; later calls passing a different
	 * bean do not replace it.
	 */
	private AbleObject myAbleObject = null;
	private AbleObjectCustomizer myCustomizer = null;
	/**
	 * These four flags are set by the Remove buttons and are not cleared in this class.
	 * setDataOnBean rewrites only the categories whose flag is set, so until a Remove click the
	 * bean's lists are left untouched.
	 */
	private boolean isSourceChanged = false;
	private boolean isDestChanged = false;
	private boolean isEventListenerChanged = false;
	private boolean isPropertyConnectionChanged = false;
	private JList myDataInputList = null;
	private DefaultListModel myDataInputListModel = null;
	/**
	 * Maps each display string shown in the input list to its AbleBufferConnection. Keys are
	 * unique, so two connections with the same toString appear as one entry, and only the first
	 * one added is kept.
	 */
	private Hashtable myDataInputHash = new Hashtable();
	private JList myDataOutputList = null;
	private DefaultListModel myDataOutputListModel = null;
	private Hashtable myDataOutputHash = new Hashtable();
	private JList myEventListenerList = null;
	private DefaultListModel myEventListenerListModel = null;
	private Hashtable myEventListenerHash = new Hashtable();
	private JList myPropertyConnectionList = null;
	private DefaultListModel myPropertyConnectionListModel = null;
	private Hashtable myPropertyConnectionHash = new Hashtable();
	
	private AbleConnectionsPanel() {
		super();
	}
	
	/**
	* AbleConnectionsPanel constructor.
	* @param customizer com.ibm.able.AbleObjectCustomizer
	*/
	public AbleConnectionsPanel(AbleObjectCustomizer customizer) {
		myCustomizer = customizer;
		
		// Null layout and fixed bounds come first, but initializePanel then replaces the layout
		// with a GridBagLayout; the preferred size of 525 by 350 stays.
		this.setLayout(null);
		this.setBounds(5, 25, 525, 350);
		this.setPreferredSize(new Dimension(525, 350));
		// Must run before any refresh, because it creates the list models that the refresh methods
		// clear and fill.
		initializePanel();
		addPropertyListeners();
	}
	
	/**
	* Load all connection lists from the bean.
	* @param bean com.ibm.able.AbleObject
	* @exception java.rmi.RemoteException
	*/
	public void getDataFromBean(AbleObject bean) throws java.rmi.RemoteException {
	
	   // Only the first bean is stored, so refreshName and refreshBeans can pass myAbleObject back
	   // in to reload all lists.
	   if (myAbleObject == null) {
		   myAbleObject = bean;
	   }
	
	   // A null event makes each refresh rebuild its whole list from the bean.
	   refreshDataInputList(null);
	   refreshDataOutputList(null);
	   refreshEventListenerList(null);
	   refreshPropertyConnectionList(null);
	}	// end of AbleConnectionsPanel.getDataFromBean(AbleObject)
	
	public void refreshDataInputList(java.beans.PropertyChangeEvent e) throws java.rmi.RemoteException {
		
		// refresh entire list
		if (e == null) {
			// Model and hash are cleared together so they stay one-to-one, then each source
			// connection is re-added, keyed by its toString.
			myDataInputListModel.removeAllElements();
			myDataInputHash.clear();
			Enumeration en = myAbleObject.getSourceBufferConnections().elements();
			while (en.hasMoreElements()){
				AbleBufferConnection conn = (AbleBufferConnection)en.nextElement();
				add(myDataInputListModel, myDataInputHash, conn.toString(), conn);
			}
		} else {
			// refresh one element only
			Object oldValue = e.getOldValue();
			Object newValue = e.getNewValue();
			// An event with only a new value is treated as an addition, and one with only an old
			// value as a removal. Any other shape, such as both values set or an unexpected type,
			// falls back to a full rebuild. For example, old null and new connection X adds
			// X.toString() unless that key is already listed.
			if (oldValue == null && newValue != null && newValue instanceof AbleBufferConnection) {
				// add new element
				add(myDataInputListModel, myDataInputHash, ((AbleBufferConnection) newValue).toString(), newValue);
			} else if (oldValue != null && newValue == null && oldValue instanceof AbleBufferConnection) {
				// remove element
				remove(myDataInputListModel, myDataInputHash, ((AbleBufferConnection) oldValue).toString());
			} else {
				// The recursive call takes the null branch, so it rebuilds once and returns.
				refreshDataInputList(null);
			}
		}
	
	} // end of AbleConnectionsPanel.refreshDataInputList(PropertyChangeEvent)
	
	public void refreshDataOutputList(java.beans.PropertyChangeEvent e) throws java.rmi.RemoteException {
		
		// refresh entire list
		if (e == null) {
			// Same rebuild as the input list, reading the bean's destination connections instead.
			myDataOutputListModel.removeAllElements();
			myDataOutputHash.clear();
			Enumeration en = myAbleObject.getDestBufferConnections().elements();
			while (en.hasMoreElements()){
				AbleBufferConnection conn = (AbleBufferConnection)en.nextElement();
				add(myDataOutputListModel, myDataOutputHash, conn.toString(), conn);
			}
		} else {
			// refresh one element only
			Object oldValue = e.getOldValue();
			Object newValue = e.getNewValue();
			// Same single-entry rules as refreshDataInputList, applied to the destination list.
			if (oldValue == null && newValue != null && newValue instanceof AbleBufferConnection) {
				// add new element
				add(myDataOutputListModel, myDataOutputHash, ((AbleBufferConnection) newValue).toString(), newValue);
			} else if (oldValue != null && newValue == null && oldValue instanceof AbleBufferConnection) {
				// remove element
				remove(myDataOutputListModel, myDataOutputHash, ((AbleBufferConnection) oldValue).toString());
			} else {
				refreshDataOutputList(null);
			}
		}
		
	} // end of AbleConnectionsPanel.refreshDataOutputList(PropertyChangeEvent)
	
	public void refreshEventListenerList(java.beans.PropertyChangeEvent e) throws java.rmi.RemoteException {
	
		// refresh entire list
		if (e == null) {
			myEventListenerListModel.removeAllElements();
			myEventListenerHash.clear();
			// Only AbleBean listeners are listed, keyed by bean name; other listener kinds are
			// left out of the list, and setDataOnBean keeps them.
			Enumeration en = myAbleObject.getAbleEventListeners().elements();
			while (en.hasMoreElements()) {
				Object obj = en.nextElement();
				if (obj instanceof AbleBean) {
					add(myEventListenerListModel, myEventListenerHash, ((AbleBean) obj).getName(), obj);
				}
			}
		} else {
			// refresh one element only
			Object oldValue = e.getOldValue();
			Object newValue = e.getNewValue();
			// Entries are keyed by getName rather than toString, so a removal event finds its
			// entry only if the bean still has the name it had when added.
			if (oldValue == null && newValue != null && newValue instanceof AbleBean) {
				// add new element
				AbleBean bean = (AbleBean) newValue;
				add(myEventListenerListModel, myEventListenerHash, bean.getName(), bean);
			} else if (oldValue != null && newValue == null && oldValue instanceof AbleBean) {
				// remove element
				remove(myEventListenerListModel, myEventListenerHash, ((AbleBean) oldValue).getName());
			} else {
				refreshEventListenerList(null);
			}
		}
	} // end of AbleConnectionsPanel.refreshEventListenerList(PropertyChangeEvent)
	
	public void refreshPropertyConnectionList(java.beans.PropertyChangeEvent e) throws java.rmi.RemoteException {
		
		// refresh entire list
		if (e == null) {
			myPropertyConnectionListModel.removeAllElements();
			myPropertyConnectionHash.clear();
			// The manager returns Vectors of connections grouped by property name; all groups are
			// flattened into one list keyed by each connection's toString.
			Enumeration en = myAbleObject.getPropertyConnectionManager().getConnectionsByPropertyName().elements();
			while (en.hasMoreElements()){
				Vector conns = (Vector)en.nextElement();
				for (int i = 0; i < conns.size(); i++) {
					AblePropertyConnection conn = (AblePropertyConnection) conns.elementAt(i);
					add(myPropertyConnectionListModel, myPropertyConnectionHash, conn.toString(), conn);
				}
			}
		} else {
			// refresh one element only
			Object oldValue = e.getOldValue();
			Object newValue = e.getNewValue();
			// Same add, remove or rebuild rule as the buffer lists, for property connections.
			if (oldValue == null && newValue != null && newValue instanceof AblePropertyConnection) {
				// add new element
				AblePropertyConnection conn = (AblePropertyConnection) newValue;
				add(myPropertyConnectionListModel, myPropertyConnectionHash, conn.toString(), conn);
			} else if (oldValue != null && newValue == null && oldValue instanceof AblePropertyConnection) {
				// remove element
				remove(myPropertyConnectionListModel,
						myPropertyConnectionHash,
						((AblePropertyConnection) oldValue).toString());
			} else {
				refreshPropertyConnectionList(null);
			}
		}
	} // end of AbleConnectionsPanel.refreshPropertyConnectionList(PropertyChangeEvent)
	
	public void refreshName(java.beans.PropertyChangeEvent e) throws java.rmi.RemoteException {
		
		// name has changed--need to refresh entry in the event listeners list
		if (e != null) {
			// Both values are cast to String; an event where either name is null returns without
			// changes.
			String oldValue = (String) e.getOldValue();
			String newValue = (String) e.getNewValue();
			if (oldValue == null) {
				return;
			}
			if (newValue == null) {
				return;
			}
			// Any other rename reloads all four lists, since event listener entries are keyed by
			// bean name.
			getDataFromBean(myAbleObject);
		}
	
	} // end of AbleConnectionsPanel.refreshName(PropertyChangeEvent)
	
	public void refreshBeans(java.beans.PropertyChangeEvent e) throws java.rmi.RemoteException {
	
		// beans have changed--need to refresh entire list because now it refers to bean within container
		if (e != null) {
			// A change to the contained beans reloads all four lists from the same bean.
			getDataFromBean(myAbleObject);
		}
	
	} // end of AbleConnectionsPanel.refreshBeans(PropertyChangeEvent)
	
	/**
	* Write the edited connection lists back to the bean.
	* @exception java.rmi.RemoteException
	*/
	public void setDataOnBean() throws java.rmi.RemoteException {

		// Either flag leads to a single removeAllBufferConnections call, after which both the
		// source and the destination lists are re-added, so the two directions are always
		// rewritten together.
		if (isSourceChanged || isDestChanged) {	
			myAbleObject.removeAllBufferConnections();
	
			// get the list of input/output buffers and update the AbleObject
			for (int i = 0; i < myDataInputListModel.getSize(); i++) {
				// Each remaining display string is looked up in the hash to get its connection,
				// and connections are added back in list order.
				String name = (String) myDataInputListModel.getElementAt(i);
				AbleBufferConnection conn = (AbleBufferConnection)myDataInputHash.get(name);
				myAbleObject.addSourceBufferConnection(conn);
			}
			for (int i = 0; i < myDataOutputListModel.getSize(); i++) {
				String name = (String) myDataOutputListModel.getElementAt(i);
				AbleBufferConnection conn = (AbleBufferConnection)myDataOutputHash.get(name);
				myAbleObject.addDestBufferConnection(conn);	
			}
		}
		
		if (isEventListenerChanged) {
			// listeners that are not beans are not shown in the list, so keep them as they are
			Vector otherListeners = new Vector();
			Enumeration en = myAbleObject.getAbleEventListeners().elements();
			while (en.hasMoreElements()) {
				Object obj = en.nextElement();
				if (!(obj instanceof AbleBean)) {
					otherListeners.addElement(obj);
				}
			}
			myAbleObject.removeAllAbleEventListeners();
			for (int i = 0; i < otherListeners.size(); i++) {
				myAbleObject.addAbleEventListener((AbleEventListener) otherListeners.elementAt(i));
			}
			// The bean listeners still in the list are then added back in list order, after the
			// non-bean ones.
			for (int i = 0; i < myEventListenerListModel.getSize(); i++) {
				String name = (String) myEventListenerListModel.getElementAt(i);
				AbleEventListener listener = (AbleEventListener)myEventListenerHash.get(name);
				myAbleObject.addAbleEventListener(listener);	
			}
		}
		
		if (isPropertyConnectionChanged) {
			// All property connections are cleared and only those still listed are re-added.
			myAbleObject.removeAllPropertyConnections();
			for (int i = 0; i < myPropertyConnectionListModel.getSize(); i++) {
				String name = (String) myPropertyConnectionListModel.getElementAt(i);
				AblePropertyConnection conn = (AblePropertyConnection)myPropertyConnectionHash.get(name);
				myAbleObject.addPropertyConnection(conn);	
			}
		}
	} // end of AbleConnectionsPanel.setDataOnBean()
	
	/**
	 * Three titled sections are stacked in column 0, each with weight 1.0 in both directions, so
	 * they share extra space equally.
	 */
	private void initializePanel() {
		int line = 0;
		this.setLayout(new GridBagLayout());
		this.add(getDataBufferPanel(), new AbleGridBagConstraints(0, line++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(10, 10, 5, 10), 0, 0));
		this.add(getEventListenersPanel(), new AbleGridBagConstraints(0, line++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 5, 10), 0, 0));
		this.add(getPropertyConnectionsPanel(), new AbleGridBagConstraints(0, line++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
	
	} // end of AbleConnectionsPanel.initializePanel()
	
	private java.awt.Component getDataBufferPanel() {
	
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Data buffer connections"));
		panel.setLayout(new GridBagLayout());
	
		int line = 0;
	
		// /////////////////////////////////////////////////////////
		// input data sources
		// /////////////////////////////////////////////////////////
		panel.add(new JLabel("Source beans:"), new AbleGridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		JButton removeInput = new JButton("Remove");
		removeInput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RemoveInputButton_actionPerformed(e);
			}
		});
		removeInput.setToolTipText("Remove the selected input data sources");
		// The Remove button sits below the label in row line + 1, and the list beside them spans
		// both rows.
		panel.add(removeInput, new AbleGridBagConstraints(0, line + 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
		myDataInputListModel = new DefaultListModel();
		
		JPanel p1 = new JPanel();
		// AblePanelHelper.addList builds the list inside p1. The model is set afterward, and
		// multiple-interval selection lets one Remove click drop several entries.
		myDataInputList = AblePanelHelper.addList(p1, null,
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		myDataInputList.setModel(myDataInputListModel);
	
		panel.add(p1, new AbleGridBagConstraints(1, line, 1, 2, 0.5, 0.5, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
		// Skips past the two rows used by the source section so the destination section starts
		// below it.
		line += 2;
		// /////////////////////////////////////////////////////////
		// data output buffer connections
		// /////////////////////////////////////////////////////////
		panel.add(new JLabel("Destinations:"), new AbleGridBagConstraints(0, line, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		JButton removeOutput = new JButton("Remove");
		removeOutput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RemoveOutputButton_actionPerformed(e);
			}
		});
		removeOutput.setToolTipText("Remove the selected output data sources");
		panel.add(removeOutput, new AbleGridBagConstraints(0, line + 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
		myDataOutputListModel = new DefaultListModel();
	
		JPanel p2 = new JPanel();
		myDataOutputList = AblePanelHelper.addList(p2, null,
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		myDataOutputList.setModel(myDataOutputListModel);
		panel.add(p2, new AbleGridBagConstraints(1, line, 1, 2, 0.5, 0.5, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
		return panel;
	
	} // end of AbleConnectionsPanel.getDataBufferPanel()
	
	private java.awt.Component getEventListenersPanel() {
	
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Event listeners and connections"));
		panel.setLayout(new GridBagLayout());
	
		int line = 0;
		// /////////////////////////////////////////////////////////
		// event listeners
		// /////////////////////////////////////////////////////////
		JButton removeListener = new JButton("Remove");
		removeListener.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RemoveEventListenerButton_actionPerformed(e);
			}
		});
		removeListener.setToolTipText("Remove the selected event listeners");
		// This section has no label, so the button spans both rows in column 0.
		panel.add(removeListener, new AbleGridBagConstraints(0, line, 1, 2, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
		myEventListenerListModel = new DefaultListModel();
	
		JPanel p1 = new JPanel();
		myEventListenerList = AblePanelHelper.addList(p1, null,
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		myEventListenerList.setModel(myEventListenerListModel);
		panel.add(p1, new AbleGridBagConstraints(1, line, 1, 2, 0.5, 0.5, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
		return panel;
	
	} // end of AbleConnectionsPanel.getEventListenersPanel()
	
	private java.awt.Component getPropertyConnectionsPanel() {
	
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Property change connections"));
		panel.setLayout(new GridBagLayout());
		int line = 0;
		// /////////////////////////////////////////////////////////
		// property connections
		// /////////////////////////////////////////////////////////
		JButton removeProperty = new JButton("Remove");
		removeProperty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RemovePropertyConnectionButton_actionPerformed(e);
			}
		});
		removeProperty.setToolTipText("Remove the selected property change connections");
		panel.add(removeProperty, new AbleGridBagConstraints(0, line, 1, 2, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
		myPropertyConnectionListModel = new DefaultListModel();
	
		JPanel p1 = new JPanel();
		myPropertyConnectionList = AblePanelHelper.addList(p1, null,
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		myPropertyConnectionList.setModel(myPropertyConnectionListModel);
		panel.add(p1, new AbleGridBagConstraints(1, line, 1, 2, 0.5, 0.5, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
		return panel;
	
	} // end of AbleConnectionsPanel.getPropertyConnectionsPanel()
	
	/**
	* Register the refresh methods to be called by the customizer when the
	* corresponding bean properties change.
	*/
	private void addPropertyListeners() {
	
		// Each bean property name is paired with the name of a refresh method on this panel. The
		// names are plain strings and must match the methods above. With a null customizer, the
		// lists change only through getDataFromBean and the Remove buttons.
		if (myCustomizer != null) {
			myCustomizer.addPropertyChangeMethod("sourceBufferConnections", this, "refreshDataInputList");
			myCustomizer.addPropertyChangeMethod("destBufferConnections", this, "refreshDataOutputList");
			myCustomizer.addPropertyChangeMethod("listeners", this, "refreshEventListenerList");
			myCustomizer.addPropertyChangeMethod("propertyConnectionMgr", this, "refreshPropertyConnectionList");
			myCustomizer.addPropertyChangeMethod("beans", this, "refreshBeans");
		}
	} // end of AbleConnectionsPanel.addPropertyListeners()
	
	private void RemoveInputButton_actionPerformed(ActionEvent e) {
	
		// The selected values are display strings. They are removed from both the model and the
		// hash, and the flag marks the category for setDataOnBean; the bean itself is unchanged
		// until then.
		Object[] selections = myDataInputList.getSelectedValues();
		remove(myDataInputListModel, myDataInputHash, selections);
		isSourceChanged = true;

	} // end of AbleConnectionsPanel.RemoveInputButton_actionPerformed(ActionEvent)
	
	private void RemoveOutputButton_actionPerformed(ActionEvent e) {
	
		// Same as the input Remove, for the destination list.
		Object[] selections = myDataOutputList.getSelectedValues();
		remove(myDataOutputListModel, myDataOutputHash, selections);
		isDestChanged = true;

	} // end of AbleConnectionsPanel.RemoveOutputButton_actionPerformed(ActionEvent)
	
	private void RemoveEventListenerButton_actionPerformed(ActionEvent e) {
	
		// Same as the input Remove, for the bean listener list.
		Object[] selections = myEventListenerList.getSelectedValues();
		remove(myEventListenerListModel, myEventListenerHash, selections);
		isEventListenerChanged = true;
	
	} // end of AbleConnectionsPanel.RemoveEventListenerButton_actionPerformed(ActionEvent)
	
	private void RemovePropertyConnectionButton_actionPerformed(ActionEvent e) {
	
		// Same as the input Remove, for the property connection list.
		Object[] selections = myPropertyConnectionList.getSelectedValues();
		remove(myPropertyConnectionListModel, myPropertyConnectionHash, selections);
		isPropertyConnectionChanged = true;
	
	} // end of AbleConnectionsPanel.RemovePropertyConnectionButton_actionPerformed(ActionEvent)
	
	/**
	* Add the key to the list model and the object to the hashtable, unless the key is already present.
	* @param dlmodel javax.swing.DefaultListModel
	* @param htable java.util.Hashtable
	* @param key java.lang.String
	* @param obj java.lang.Object
	*/
	private void add(DefaultListModel dlmodel, Hashtable htable, String key, Object obj) {
	
		// The key is the display string. A second object with an equal key is ignored, so the
		// first object stays listed and the list never shows duplicates.
		if (!htable.containsKey(key)) {
			htable.put(key, obj);
			dlmodel.addElement(key);
		}
	} // end of AbleConnectionsPanel.add(DefaultListModel, Hashtable, String, Object)
	
	/**
	* Remove each of the given keys from the list model and the hashtable.
	* @param dlmodel javax.swing.DefaultListModel
	* @param htable java.util.Hashtable
	* @param sobj java.lang.Object[]
	*/
	private void remove(DefaultListModel dlmodel, Hashtable htable, Object[] sobj) {
	
		// Each selection is cast to String, because the models hold only display keys.
		for (int i = 0; i < sobj.length; i++) {
			remove(dlmodel, htable, (String) sobj[i]);
		}
	} // end of AbleConnectionsPanel.remove(DefaultListModel, Hashtable, Object[])
	
	/**
	* Remove the specified key from the list model and the hashtable.
	* @param dlmodel javax.swing.DefaultListModel
	* @param htable java.util.Hashtable
	* @param key java.lang.String
	*/
	private void remove(DefaultListModel dlmodel, Hashtable htable, String key) {
	
		// An unknown key is ignored, so removing an entry twice, or a removal event for something
		// not listed, changes nothing.
		if (htable.containsKey(key)) {
			htable.remove(key);
			dlmodel.removeElement(key);
		}
	} // end of AbleConnectionsPanel.remove(DefaultListModel, Hashtable, String)
	
	public String getHelpFileName() {

		// The page path is relative to AbleHelp.helpFilesPath.
		return AbleHelp.helpFilesPath+"doc-files/AbleConnectionsHelp.html";	//$NON-NLS-1$

	} // end of AbleConnectionsPanel.getHelpFileName();

	public java.net.URL getHelpContext() {
	
		// The context URL is Able.HomeUrl rather than this panel's help page.
		return com.ibm.able.Able.HomeUrl;
	
	} // end of AbleConnectionsPanel.getHelpContext()
	
	private static String Copyright() {
		return "(C) Copyright Example Holdings 1999, 2005.";
	}
	
}
