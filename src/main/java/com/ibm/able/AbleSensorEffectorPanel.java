package com.ibm.able;

import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleMethodAdaptor;
import com.ibm.able.beans.AbleSensor;
import com.ibm.able.beans.AbleSensorManager;

import java.lang.reflect.Method;

/**
 * The Sensor/Effector panel provides support for assigning and removing <code>AbleSensors</code>
 * or <code>AbleEffectors</code>  from an <code>AbleAgent</code>.
 */
public class AbleSensorEffectorPanel extends javax.swing.JPanel implements AbleCustomizerPanel {
  /** int value for Sensor customizer mode * */
  public static final int SENSORS = 0; //the int value for Sensor customizer mode
  /** int value for Effector customizer mode * */
  public static final int EFFECTORS = 1; //the int value for Effector customizer mode
  private final static String[] ModeName = { "sensor", "effector" }; //values for mode names
  private static java.util.Hashtable BeanMethodHashtable = new java.util.Hashtable(); // keeps track of what methods are associated with what Bean
  private static final String NoneSelected = "<none selected>"; //String used when no selection has been made
  private com.ibm.able.AbleObject myAbleObject = null; //reference to the AbleObject
  private AbleDefaultAgentCustomizer myCustomizer = null; //reference to the Customizer
  private javax.swing.JTextField myNameTextField = null; //field for the name of the Sensor/Effector
  private javax.swing.JComboBox myBeanComboBox = null; //list of Beans available to the AbleObject
  private javax.swing.JComboBox myMethodComboBox = null; //list of methods associated with the currently selected Bean
  private javax.swing.JList mySensorEffectorList = null; //list of Sensor/Effectors associated with the AbleObject
  private javax.swing.JButton myAddButton = null; //button used to add a Sensor/Effector to the AbleObject
  private javax.swing.JButton myChangeButton = null; //button used to change a Sensor/Effector of the AbleObject
  private javax.swing.JButton myRemoveButton = null; //button used to remove a Sensor/Effector of the AbleObject
  private java.util.Hashtable myMethodHashTable = null; //Hashtable of method names and method objects
  private java.util.Hashtable mySensorEffectorHashTable = null; //Hashtable of Sensor/Effector names and objects
  private java.util.Vector myBeanVector = null; //Vector of Beans available to the AbleObject
  private int myMode = SENSORS; //int value for what mode is being customized
  private boolean myListenersEnabled = false; //flag used to determine if listeners should respond to events
/**
 * This constructor should never be called.
 */
private AbleSensorEffectorPanel() {
}
/**
 * The AbleSensorEffectorPanel constructor builds the panel used to associate <code>AbleSensors</code>
 * or <code>AbleEffectors</code>  with an <code>AbleAgent</code>.
 *
 * To initialize the panel, <code>getDataFromBean</code> should be called.
 *
 * @param customizer The GUI used as the Customizer.
 * @param mode An <code>int</code> value selecting whether sensors or effectors are customized.
 */
public AbleSensorEffectorPanel(AbleDefaultAgentCustomizer customizer, int mode) {
	super();
	this.myCustomizer = customizer;
	this.myMode = mode;
	this.myBeanVector = new java.util.Vector();
	this.setLayout(null);
	this.setBounds(5, 25, 525, 350);
	this.setPreferredSize(new java.awt.Dimension(525, 350));
	initializePanel();
	addPropertyListeners();
}


/**
 * The getDataFromBean method is used to populate the elements of the SensorEffector panel.
 *
 * @param ableBean The ableBean for the object we are customizing
 * @throws RemoteException
 */
public void getDataFromBean(java.lang.Object ableBean) throws java.rmi.RemoteException {
	// Only the first bean passed is kept; later calls reuse the stored object and ignore the
	// argument.
	if (myAbleObject == null)
		myAbleObject = (AbleObject)ableBean;
	this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	setListenersEnabled(false);
	try {
		myNameTextField.setText(" ");
		mySensorEffectorHashTable = new java.util.Hashtable();
		myBeanComboBox.removeAllItems();
		myMethodComboBox.removeAllItems();
		java.util.Vector beanList = ((com.ibm.able.AbleBeanContainer)myAbleObject).getBeans();
		// The list is the container's own vector as far as this code shows, so index 0 is a
		// placeholder and index 1 the object itself; combo box indexes match this vector one to
		// one, which addButton and removeBean rely on.
		beanList.insertElementAt(AbleSensorEffectorPanel.NoneSelected, 0);
		beanList.insertElementAt(myAbleObject, 1);
		setBeans(beanList);
		if (myMode == SENSORS) //initalize for Sensors
			mySensorEffectorHashTable = ((AbleSensorManager)myAbleObject).getSensors();
		else if (myMode == EFFECTORS) //initalize for Effectors
			mySensorEffectorHashTable = ((AbleEffectorManager)myAbleObject).getEffectors();
		setList();
	} finally {
	setListenersEnabled(true);
	setButtonStates();
	this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}
}
/**
 * Stores the Sensors or Effectors from the panel on the Agent.
 *
 * @throws RemoteException
 */
public void setDataOnBean() throws java.rmi.RemoteException {
	if (myMode == SENSORS) //save the Sensors
		((AbleSensorManager)myAbleObject).setSensors(mySensorEffectorHashTable);
	else if (myMode == EFFECTORS) //save the Effectors
		((AbleEffectorManager)myAbleObject).setEffectors(mySensorEffectorHashTable);

}

/**
 * Adds the elements to the panel for the Name of the Sensor, Bean, and Able methods.
 * Each of the elements has a description label added to identify the element.
 * The Bean combo box displays a list of the Beans currently available to the Agent.
 * The Method combo box is populated with the available methods for the Bean selected.
 */

private void initializePanel() {
  int leftMargin = 20; // leftmargin for line
  int currentX = leftMargin; //X location of the current line
  int yPos = 15; //Y location of the first line
  int spacer = 40; //vertical distance between lines
  AblePanelHelper.addLabel(this, currentX, yPos, 75, "Name:");
  currentX += 80;
  myNameTextField = AblePanelHelper.addTextField(this, currentX, yPos, 250);
  //add a listener to detect modifications to the text field to determine when to enable other controls
  myNameTextField.getDocument().addDocumentListener(
  	new TextListener());
  myNameTextField.addActionListener(
  	new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			nameTextField_actionPerformed(event);
		}
	}
  );
  myNameTextField.setToolTipText("Enter a unique name to assign to the " + ModeName[myMode]);
  currentX = leftMargin;
  yPos += spacer;
  AblePanelHelper.addLabel(this, currentX, yPos, 75, "Bean:");
  currentX += 80;
  myBeanComboBox = AblePanelHelper.addComboBox(this, currentX, yPos, 250);
  myBeanComboBox.setEnabled(false);
  //add a listener to update the Method field when the user selects a Bean from the combo box
  myBeanComboBox.addItemListener(
  	new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			beanComboBox_itemStateChanged(event);
		}
	}
  );
  currentX = leftMargin;
  yPos += spacer;
  AblePanelHelper.addLabel(this, currentX, yPos, 75, "Method:");
  currentX += 80;
  myMethodComboBox = AblePanelHelper.addComboBox(this, currentX, yPos, 400);
  myMethodComboBox.setEnabled(myBeanComboBox.isEnabled());
  //add a listener to detect when a Method is chosed from the Method combo box, then call the setButtonState method
  myMethodComboBox.addItemListener(
  	new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			methodComboBox_itemStateChanged(event);
		}
	}
  );
  currentX = leftMargin;
  yPos += spacer;
  AblePanelHelper.addLabel(this, currentX, yPos, 500, "Select an existing Name, Bean, and Method to change or remove.");
  yPos += 20;
  // The list fills down to 10 pixels above the panel's 350-pixel height.
  mySensorEffectorList = AblePanelHelper.addList(this, currentX, yPos, 370, 350 - yPos - 10, 0);
  currentX = 410;
  myAddButton = AblePanelHelper.addButton(this, currentX, yPos, 100, "Add", new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent event) {                                                 addButton_actionPerformed(event);                                   }}
    , "Add a new " + ModeName[myMode]);
  yPos += spacer;
  myChangeButton = AblePanelHelper.addButton(this, currentX, yPos, 100, "Change",
    new java.awt.event.ActionListener() {
    public void actionPerformed(java. awt.event.ActionEvent event) {                                                 changeButton_actionPerformed(event);                                                                          }
  },
    "Change the selected " + ModeName[myMode]
  );
  yPos += spacer;
  myRemoveButton = AblePanelHelper.addButton(this, currentX, yPos, 100, "Remove",
    new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent event) {                                                 removeButton_actionPerformed(event);                                                                          }
  },
    "Remove the selected " + ModeName[myMode]
  );
  //add a selection listener to populate the fields based on the Sensor/Effector selected in the list,
  //the setButtonStates method is also called from the selection listener.
  mySensorEffectorList.getSelectionModel().addListSelectionListener(new ListSelectionHandler());
}

/**
 * Adds PropertyChangeListener methods to the SensorEffector Customizer
 */
private void addPropertyListeners() {
	if (myCustomizer != null) {
		myCustomizer.addPropertyChangeMethod("beans", this, "refreshPanel");
		if (myMode == SENSORS)
			myCustomizer.addPropertyChangeMethod("sensor", this, "refreshPanel");
		else if (myMode == EFFECTORS)
			myCustomizer.addPropertyChangeMethod("effector", this, "refreshPanel");
	}
}

/**
 * Update the Sensors and Beans panel when there is a property change detected or a change to the the list of Beans or list of Sensors
 *
 * @param event The reference to the property change event
 */
public  void refreshPanel(java.beans.PropertyChangeEvent event) throws java.rmi.RemoteException {
	setListenersEnabled(false);
	if (event.getPropertyName().equals("beans")) {
		Object newValue = event.getNewValue();
		Object oldValue = event.getOldValue();
		// A null old value with a bean new value is an add; the reverse is a removal; anything
		// else reloads the whole panel.
		if ((oldValue == null) && (newValue instanceof AbleBean))
			setBean((AbleBean)newValue);
		else if ((oldValue instanceof AbleBean) && (newValue == null))
			removeBean((AbleBean)oldValue);
		else
			getDataFromBean(myAbleObject);
	} else if (event.getPropertyName().equals("sensor")) {
		getDataFromBean(myAbleObject);
	} else if (event.getPropertyName().equals("effector")) {
		getDataFromBean(myAbleObject);
	}
	setButtonStates();
	setListenersEnabled(true);
}
/**
 * Initializes the beans combo box with either the bean's name or the object itself.
 * Also sets the private myBeanVector to the Vector of Beans passed to it.
 *
 * @param  beanVector The Vector of Beans.
 */
private void setBeans(java.util.Vector beanVector) {
	myBeanVector = beanVector;
	try {
		for (int i = 0; i < myBeanVector.size(); i++) {
			Object bean = myBeanVector.elementAt(i);
			if (bean instanceof AbleBean)
				myBeanComboBox.addItem(((AbleBean)bean).getName());
			else
				myBeanComboBox.addItem(bean);
		}
	}catch(Exception generalException) {
		javax.swing.JOptionPane.showMessageDialog(this, generalException.toString(), "AbleSensorEffectorPanel Error: setBeans()", javax.swing.JOptionPane.ERROR_MESSAGE);
	}
}

/**
 * Adds the Bean to the Bean vector and combo box
 *
 * @param  bean The Bean to be set.
 */
private void setBean(com.ibm.able.AbleBean bean) throws java.rmi.RemoteException {
	myBeanVector.addElement(bean);
	myBeanComboBox.addItem(bean.getName());
}
/**
 * Finds all methods that belong to the currently selected Bean and adds them to the
 * myMethodComboBox and the BeanMethodHashtable
 *
 * @param  bean The Bean for which methods are to be set.
 */
private void setMethods(Object bean) {
	String beanName = "";
	if (!(bean instanceof AbleBean)) {
		//reset the method combobox
		myMethodComboBox.removeAllItems();
		return;
	}
	beanName = bean.getClass().getName();
	// Methods are cached per bean class in a static table shared by all panels, so beans of the
	// same class share one method list.
	if(!BeanMethodHashtable.containsKey(beanName)) {
		//if the Bean's not in the BeanMethodHashtable, rebuild list of methods, repopulate BeanMethodHashtable
		Method[] beanMethods = bean.getClass().getMethods();
		String[] methodNamesArray = new String[beanMethods.length];
		java.util.Hashtable methodHashTable = new java.util.Hashtable();
		for (int i = 0; i < beanMethods.length; i++) {
			// The cleaned signature is the map key; overloads that clean to the same text
			// overwrite each other, keeping the last one returned by getMethods.
			methodNamesArray[i] = cleanupMethod(beanMethods[i].toString());
			methodHashTable.put(methodNamesArray[i], beanMethods[i]);
		}
		BeanMethodHashtable.put(beanName, methodHashTable);
		setMethodComboBox(methodHashTable);
	} else {
		//the bean's already been added so pull methodNameArray from the BeanMethodHashtable
		setMethodComboBox((java.util.Hashtable)BeanMethodHashtable.get(beanName));
	}
}
/**
 * Sets the Method combo box to the keys of the supplied aMethodHashTable
 *
 * @param  aMethodHashTable The Hashtable of method names and Method objects.
 */
private void setMethodComboBox(java.util.Hashtable aMethodHashTable) {
	myMethodHashTable = aMethodHashTable;
	java.util.Vector methods = new java.util.Vector();
	java.util.Enumeration keys = myMethodHashTable.keys();
	String value; //hold the key's for the methods
	while (keys.hasMoreElements()) {
		value = (String)keys.nextElement();
		methods.addElement(value);
	}
	myMethodComboBox.setModel(new javax.swing.DefaultComboBoxModel(methods));
}
/**
 * Sets the list of Sensors or Effectors of the AbleObject
 *
 */
private void setList() {
	java.util.Vector sensorEffectors = new java.util.Vector();
	java.util.Enumeration keys = mySensorEffectorHashTable.keys();
	String key; //hold the key's for the Sensor/Effector
	while (keys.hasMoreElements()) {
		key = (String)keys.nextElement();
		sensorEffectors.addElement(mySensorEffectorHashTable.get(key).toString());
	}
	mySensorEffectorList.setListData(sensorEffectors);
	mySensorEffectorList.repaint();
}
/**
 * Removes a Bean from the myBeanVector, deletes it's item from the myBeanComboBox
 * If the removed Bean is the current selected Bean, then the myMethodComboBox is updated
 *
 * @param  bean   The Bean to be removed.
 */
private void removeBean(com.ibm.able.AbleBean bean) throws java.rmi.RemoteException {
	String beanName = bean.getName();
	for (int i = 0; i < myBeanVector.size(); i++) {
		Object beanInVector = myBeanVector.elementAt(i);
		if ((beanInVector instanceof AbleBean)&&(((AbleBean)beanInVector).getName().equals(beanName))) {
			myBeanVector.removeElementAt(i);
			// Compares the selection before removal, because removeItem changes the selected item
			// when the selected entry is removed.
			boolean isSelectedItem = myBeanComboBox.getSelectedItem().equals(beanName);
			myBeanComboBox.removeItem(beanName);
			if (isSelectedItem) {
				// After removeElementAt the loop keeps going with i unchanged, so the element that
				// slid into slot i is skipped; with index 0 still the placeholder string,
				// setMethods clears the method box.
				if (myBeanVector.size() >= 1)
					//set up the methods for the first entry
					setMethods(myBeanVector.elementAt(0));
				else
					//reset the method combobox
					myMethodComboBox.removeAllItems();
			}//end isSelectedItem
		}//end if beanInVector
	}
}
/**
 * The Listener for the Name text field. Calls the setButtonStates method.
 *
 * @param event The ActionEvent.
 */
private void nameTextField_actionPerformed(java.awt.event.ActionEvent event) {
  setButtonStates();
}
/**
 * Add the Sensor/Effector to the Agent using the Name, Bean, and Method that the user has selected.
 *
 * @param event The ActionEvent.
 */
private void addButton_actionPerformed(java.awt.event.ActionEvent event) {
  String sensorEffectorName = new String(myNameTextField.getText().trim());
  // The combo index maps directly into myBeanVector; index 0 is the placeholder string and index 1
  // the edited object, so the cast holds only when the Add button enabled a real AbleBean
  // selection.
  AbleBean methodBean = (AbleBean)myBeanVector.elementAt(myBeanComboBox.getSelectedIndex());
  String methodName = (String)myMethodComboBox.getSelectedItem();
  AbleMethodAdaptor sensorEffector = null;
  if (myMode == SENSORS) {
    sensorEffector =
    	new AbleSensor(sensorEffectorName, methodBean, (Method)myMethodHashTable.get(methodName));
     mySensorEffectorHashTable.put(sensorEffectorName, (AbleSensor)sensorEffector);
  }
  else if (myMode == EFFECTORS) {
    sensorEffector =
    	new AbleEffector(sensorEffectorName, methodBean, (Method)myMethodHashTable.get(methodName));
     mySensorEffectorHashTable.put(sensorEffectorName, (AbleEffector)sensorEffector);
  }
  setListenersEnabled(false);
  setList();
  mySensorEffectorList.setSelectedValue(sensorEffector.toString(), true);
  setButtonStates();
  setListenersEnabled(true);
}
/**
 * Changes the Sensor/Effector in the Agent to be the Name, Bean, or Method that the user has selected.
 * The sensor is actually removed and then added again to the Agent
 *
 * @param event The ActionEvent.
 */
private void changeButton_actionPerformed(java.awt.event.ActionEvent event) {
	String key = new String(myNameTextField.getText().trim());
	// Change works only when the typed name already exists; the old entry is dropped and Add
	// rebuilds it from the current Bean and Method selections.
	if (mySensorEffectorHashTable.containsKey(key)) {
		mySensorEffectorHashTable.remove(key);
		addButton_actionPerformed(event);
		myChangeButton.requestFocus();
	}
}
/**
 * Removes the Sensor/Effector from the Agent that is currently selected in the list
 *
 * @param event The ActionEvent.
 */
private void removeButton_actionPerformed(java.awt.event.ActionEvent event) {
	int selectedIndex = mySensorEffectorList.getSelectedIndex();
	if (selectedIndex != -1) {
		String sensorString = (String)mySensorEffectorList.getSelectedValue();
		java.util.StringTokenizer st = new java.util.StringTokenizer(sensorString);
		// The list shows toString of each entry, and its first whitespace token is taken as the
		// key, so a name containing spaces would not be found.
		mySensorEffectorHashTable.remove(st.nextToken());
		setListenersEnabled(false);
		setList();
		setListenersEnabled(true);
		int listCount = mySensorEffectorList.getModel().getSize();
		if (listCount != 0)
			mySensorEffectorList.setSelectedIndex((selectedIndex <= (listCount - 1)) ? selectedIndex : listCount-1);
		setButtonStates();
		if (myRemoveButton.isEnabled())
			myRemoveButton.requestFocus();
	}
}
/**
 * Updates the Method combo box and enables/disables other buttons when the users selects a bean.
 *
 * @param event The ItemEvent.
 */
private void beanComboBox_itemStateChanged(java.awt.event.ItemEvent event) {
	if (myListenersEnabled == false)
		return;
	if ((event.getStateChange() == java.awt.event.ItemEvent.SELECTED) && myBeanComboBox.isEnabled()) {
		int selectedIndex = myBeanComboBox.getSelectedIndex();
		if (selectedIndex != -1)
			setMethods(myBeanVector.elementAt(selectedIndex));
		setButtonStates();
	}
}
/**
 * Enables/disables other buttons when the users selects a method.
 *
 * @param event The ItemEvent.
 */
private void methodComboBox_itemStateChanged(java.awt.event.ItemEvent event) {
	if (myListenersEnabled == false)
		return;
	if ((event.getStateChange() == java.awt.event.ItemEvent.SELECTED) && myMethodComboBox.isEnabled()) {
			setButtonStates();
	}
}
/**
 * Enables/disables other buttons when the users selects a method.
 *
 * @param event The ActionEvent.
 */
private void methodComboBox_actionPerformed(java.awt.event.ActionEvent event) {
	if (myListenersEnabled == false)
		return;
	setButtonStates();
}

/**
 * Sets the button states to enabled or disabled based on the event that has occurred, this method
 * is called from most of the listener methods.
 */
private void setButtonStates() {
	boolean sensorIsSelected = (mySensorEffectorList.getSelectedIndex() == -1) ? false : true;
	// Index 0 is the placeholder entry, so only indexes above 0 count as a real bean.
	boolean beanIsSelected = (myBeanComboBox.getSelectedIndex() <= 0) ? false : true;
	boolean methodIsSelected = (myMethodComboBox.getSelectedIndex() == -1) ? false : true;
	String key = myNameTextField.getText().trim();
	myBeanComboBox.setEnabled(key.length() > 0);
	myMethodComboBox.setEnabled(myBeanComboBox.isEnabled());
	myRemoveButton.setEnabled(sensorIsSelected);
	//choose Enabled when the key is a modification of the selected key
	myChangeButton.setEnabled(sensorIsSelected && beanIsSelected&& methodIsSelected && key.length() > 0 && mySensorEffectorHashTable.containsKey(key));
	if (key.length() == 0)
		myAddButton.setEnabled(false);
	else if (mySensorEffectorHashTable.containsKey(key))
		myAddButton.setEnabled(false);
	else
		myAddButton.setEnabled((beanIsSelected && methodIsSelected));
}
/**
 * This method removes package qualification from a method's name.
 * Example methodName.toString() = "public boolean com.ibm.subpackage.GetMessage(java.lang.String)"
 * Within the above string, package qualification will be removed from constructs with dots ".".
 *
 * @param methodName A method name complete with package qualification.
 * @return The modified name without package qualification.
 */
private String cleanupMethod(String methodName) {
	// Example: "public boolean com.x.Y.get(java.lang.String)" becomes "public boolean
	// get(String)"; only the part after the last dot is kept in the name and in each parameter
	// type.
	java.util.StringTokenizer methodStringTokens = new java.util.StringTokenizer(methodName);
	String currToken;
	StringBuffer methodNameBuffer = new StringBuffer("");
	while (methodStringTokens.hasMoreElements()) {
		currToken = (String)methodStringTokens.nextElement();
		int indexOfBrace = currToken.indexOf('(');
		if (indexOfBrace != -1) {
			//scan for parameters
			String newToken = currToken.substring(0, indexOfBrace + 1);
			String parameters = currToken.substring(indexOfBrace + 1);
			// Searched only in the text up to and including the opening parenthesis, so dots in
			// the parameters do not cut the method name.
			int currIndex = newToken.lastIndexOf('.');
			if (currIndex == -1) {
				methodNameBuffer.append(newToken);
			} else {
				methodNameBuffer.append(newToken.substring(currIndex + 1));
			}
			// Each comma-separated parameter type is shortened on its own.
			String[] paramTypes = parameters.split(",", -1);
			for (int p = 0; p < paramTypes.length; p++) {
				if (p > 0)
					methodNameBuffer.append(",");
				currIndex = paramTypes[p].lastIndexOf('.');
				if (currIndex == -1) {
					methodNameBuffer.append(paramTypes[p]);
				} else {
					methodNameBuffer.append(paramTypes[p].substring(currIndex + 1));
				}
			}
			//tack on a space delimiter since there's not one already
			methodNameBuffer.append(" ");
		} else {
			int currIndex = currToken.lastIndexOf('.');
			if (currIndex == -1) {
				methodNameBuffer.append(currToken);
			} else {
				methodNameBuffer.append(currToken.substring(currIndex + 1));
			}
			methodNameBuffer.append(" ");
		}
	}
	return methodNameBuffer.toString().trim();
}
/**
 * enables or disables listeners methods
 *
 * @param  enabled The bool value to determine if these methods should respond to item state-change or selection events
 */
private void setListenersEnabled(boolean enabled) {
	myListenersEnabled = enabled;
	// Disabling the combo boxes also makes the item handlers ignore events, since they check
	// isEnabled as well as the flag.
	myBeanComboBox.setEnabled(enabled);
	myMethodComboBox.setEnabled(enabled);
}
//inner classes
class ListSelectionHandler implements javax.swing.event.ListSelectionListener {
    public void valueChanged(javax.swing.event.ListSelectionEvent event) {
	if (myListenersEnabled == false)
		return;
      if (mySensorEffectorList.getSelectedIndex() == -1)
        return;
      if (event.getValueIsAdjusting())
        return;
      Object selectedString = mySensorEffectorList.getSelectedValue();
      java.util.StringTokenizer st = new java.util.StringTokenizer((String)selectedString);
      // The row text is split as name, bean name, then the method signature, whose spaces are
      // rejoined into the combo key.
      myNameTextField.setText(st.nextToken());
      myBeanComboBox.setSelectedItem(st.nextToken());
      String methodName = st.nextToken();
      while (st.hasMoreTokens()) {
        methodName += " " + st.nextToken();
      }
      myMethodComboBox.setSelectedItem(methodName);
      setButtonStates();
    }
}
class TextListener implements javax.swing.event.DocumentListener {
    public void changedUpdate(javax.swing.event.DocumentEvent e) {
	if (myListenersEnabled == false)
		return;
      setButtonStates();
    }
    public void  insertUpdate(javax.swing.event.DocumentEvent e) {
	if (myListenersEnabled == false)
		return;
      setButtonStates();
    }
    public void removeUpdate(javax.swing.event.DocumentEvent e) {
	if (myListenersEnabled == false)
		return;
      setButtonStates();
    }
}//end TextListener
  /**
   * Retrieve the filename for this panel's help file
   *
   * @return The help file name.
   */
  public String getHelpFileName() {
    return com.ibm.able.AbleHelp.helpFilesPath + "doc-files/AbleSensorEffectorHelp.html";
  }
  /**
   * Return an <code>URL</code> context for Help Browser.
   *
   * @return The URL context.
   */
  public java.net.URL getHelpContext() {
    return com.ibm.able.Able.HomeUrl;
  }
  /**
   * Returns the copyright notice.
   *
   * @return The Copyright notice
   */
  public static String Copyright() {
    return
      "(C) Copyright Sample Works 1999, 2000.";
  }
}
