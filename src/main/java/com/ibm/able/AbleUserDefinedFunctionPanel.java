package com.ibm.able;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This user interface panel supports AbleUserDefinedFunctionManager customization.
 * This class supports customization of AbleUserDefinedFunctions.
 */
public class AbleUserDefinedFunctionPanel extends javax.swing.JPanel implements AbleCustomizerPanel {
    
    private Hashtable  myBeanMethodHashtable = new Hashtable();
    
    private AbleObject myAbleObject = null;
        
    private AbleDefaultAgentCustomizer      myCustomizer = null;
    // User interface elements placed on the panel
    private javax.swing.JTextField myNameTextField = null;
    private javax.swing.JComboBox myBeanComboBox = null;
    private javax.swing.JComboBox myMethodComboBox = null;
    private javax.swing.JList myUDFList = null;
    private javax.swing.JButton myAddButton = null;
    private javax.swing.JButton myChangeButton = null;
    private javax.swing.JButton myRemoveButton = null;
    // Maps the displayed method strings of the current bean to their methods

    private Hashtable myMethodHashTable = null;
    // The complete (and only) list of existing user defined functions.
    
    private Hashtable myUDFHashTable = null;
    
    //  Vector holding the entries shown in the bean combo box
    private Vector myBeanVector = null;
    
    private boolean myListenersEnabled = false;
    
    private static final String NoneSelected = "<none selected>";
    
    /**
     * Constructor for the AbleUserDefinedFunctionPanel. This is private, so
     * it cannot be called.
     */
    private AbleUserDefinedFunctionPanel() {}

    /**
     * Instantiate an AbleUserDefinedFunctionPanel.
     * 
     * @param customizer The customizer for this panel.
     */
    public AbleUserDefinedFunctionPanel(AbleDefaultAgentCustomizer customizer) 
    {
        myCustomizer = customizer;        
        myBeanVector = new Vector();
        setLayout(null);
        // The panel uses absolute positioning, so this size has to cover the layout below: the
        // function list height is worked out as 350-y-10.
        setBounds(5, 25, 525, 350);
        setPreferredSize(new Dimension(525, 350));
        initializePanel();
        addPropertyListeners();
    }

    /**
     * Populate the panel against the given AbleObjects data.
     * @param ableObject The object from which data is taken
     */
    public void getDataFromBean(Object ableObject) throws RemoteException {
        // The object is captured only on the first call. Later calls, including refreshes that
        // pass myAbleObject, keep using the first object and ignore their argument.
        if (myAbleObject == null)
        {
            myAbleObject = (AbleObject) ableObject;
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Disabling listeners before clearing the widgets keeps the item and document events fired
        // by the clear and refill from running selection logic against half-built state.
        setListenersEnabled(false);
        try
        {
            // Clear everything
            myNameTextField.setText(" ");
            myUDFHashTable = new Hashtable();
            myBeanComboBox.removeAllItems();
            myMethodComboBox.removeAllItems();
            
            // Setup the beans combo box items: the no-selection entry, the object itself,
            // and the beans contained by the object.
            Vector beans = ((AbleBeanContainer)myAbleObject).getBeans();
            // These inserts change the Vector returned by getBeans(), which then becomes
            // myBeanVector. Indexes 0 and 1 are reserved so that combo box indexes map directly
            // onto it.
            beans.insertElementAt(NoneSelected,0);
            beans.insertElementAt(myAbleObject,1);
            setBeans(beans);
            
            // Create the UDF list from the object data
            myUDFHashTable = ((AbleUserDefinedFunctionManager)myAbleObject).getUserDefinedFunctions();
            setList();
        }
        finally
        {
            // Listeners are turned back on and button states recomputed in finally, so a
            // RemoteException cannot leave the panel deaf or with stale buttons.
            setListenersEnabled(true);
            setButtonStates();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Sets the user defined functions on the AbleObject from the panel customization state.
     */
    public void setDataOnBean() throws RemoteException {
        ((AbleUserDefinedFunctionManager)myAbleObject).setUserDefinedFunctions(myUDFHashTable);
    }

    /**
     * Add the various ui elements to the display panel.
     */
    private void initializePanel() {
        int pad = 15;
        int buttonWidth = 100;
        int insetCharacterWidth = 20;
        int labelWidth = 75;
        int fieldWidth = 250;
        int labelToFieldSpace = insetCharacterWidth+labelWidth+5;
        int y = pad;
        int verticalPad = 40; // The vertical padding between the components, specific to the layout spec.
        
        // Add the name field
        AblePanelHelper.addLabel(this, insetCharacterWidth, y, labelWidth, "Name:");
        myNameTextField = AblePanelHelper.addTextField(this, labelToFieldSpace, y, fieldWidth);
        myNameTextField.getDocument().addDocumentListener(new TextListener());
        myNameTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
                nameTextField_actionPerformed(event);
            }
            
        });
        myNameTextField.setToolTipText("Enter a unique name to assign to the function");
        
        // Add the bean combo box
        y = y+verticalPad;
        AblePanelHelper.addLabel(this, insetCharacterWidth, y, labelWidth, "Bean:");
        myBeanComboBox = AblePanelHelper.addComboBox(this, labelToFieldSpace, y, fieldWidth);
        myBeanComboBox.setEnabled(false);
        myBeanComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                beanComboBox_itemStateChanged(event);
            }
            
        });
        // Add the method combo box
        y = y+verticalPad;
        AblePanelHelper.addLabel(this, insetCharacterWidth, y, labelWidth, "Method:");
        myMethodComboBox = AblePanelHelper.addComboBox(this, labelToFieldSpace, y, 400);
        myMethodComboBox.setEnabled(myBeanComboBox.isEnabled());
        myMethodComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                methodComboBox_itemStateChanged(event);
            }
            
        });
        
        // Add the instructions
        y = y+verticalPad;
        AblePanelHelper.addLabel(this, insetCharacterWidth, y, 500, "Select an existing Name, Bean, and Method to change or remove.");
        y = y+20;
        
        // Add the function list
        myUDFList = AblePanelHelper.addList(this, insetCharacterWidth, y, 370, 350-y-10, 0);
        // Add buttons
        myAddButton = AblePanelHelper.addButton(this, 410, y, buttonWidth, "Add", new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
                addButton_actionPerformed(event);
            }
        }, "Add a new function");
        y = y+verticalPad;
        
        myChangeButton = AblePanelHelper.addButton(this, 410, y, buttonWidth, "Change", new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
                changeButton_actionPerformed(event);
            }
        }, "Change the selected function");
        y = y+verticalPad;

        myRemoveButton = AblePanelHelper.addButton(this, 410, y, buttonWidth, "Remove", new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
                removeButton_actionPerformed(event);
            }
        }, "Remove the selected function");

        // Add a listener for list selection change
        ListSelectionModel listSelectionModel = myUDFList.getSelectionModel();
        listSelectionModel.addListSelectionListener(new ListSelectionHandler());
        
    }
    /**
     * This method registers a listener for any property change that can affect the panel.
     * In this case, the beans property (beans added and removed) and the userDefinedFunction
     * property change the state of several display elements.
     */
    private void addPropertyListeners() {
        
        // If the customizer was provided, add a child property change listener through it.
        if (myCustomizer != null)
        {
            // The customizer calls refreshPanel by name through reflection, so renaming that
            // method or changing its signature would break these bindings without a compile error.
            myCustomizer.addPropertyChangeMethod("beans", this, "refreshPanel");
            myCustomizer.addPropertyChangeMethod("userDefinedFunction", this, "refreshPanel");
        }
    }
    /**
     * This property change handler method refreshes the display according to the
     * updated beans held by the agent.
     */
    public void refreshPanel(PropertyChangeEvent event) throws RemoteException {
        
        // Implement the beans array change for the combo box using old and new values.
        setListenersEnabled(false);

        if (event.getPropertyName().equals("beans")) 
        {
            Object newValue = event.getNewValue();
            Object oldValue = event.getOldValue();
            // A single bean being added or removed shows as a null old or new value. Any other
            // change to beans reloads everything from the object.
            if (oldValue == null && newValue instanceof AbleBean)
            {
                setBean((AbleBean)newValue);
            }
            else if (oldValue instanceof AbleBean && newValue == null)
            {
                removeBean((AbleBean)oldValue);
            }
            else
            {
                getDataFromBean(myAbleObject);
            }
        }
        else if (event.getPropertyName().equals("userDefinedFunction")) 
        {
                getDataFromBean(myAbleObject);
        }
            
       setButtonStates();
       setListenersEnabled(true);
    }
    
    private void setBeans(Vector beans)
    {
        myBeanVector = beans;
        try
        {
            for (int i=0;i<myBeanVector.size();i++)
            {
                Object beanObject = myBeanVector.elementAt(i);
                if (beanObject instanceof AbleBean)
                {
                    // Beans are shown by name, but the Vector keeps the bean objects. Lookups go
                    // through the shared index, except in removeBean and the list handler, which
                    // match by name.
                    myBeanComboBox.addItem(((AbleBean)beanObject).getName());
                }
                else
                {
                    myBeanComboBox.addItem(beanObject);
                }
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog( this,e.toString(), "AbleUserDefinedFunctionPanel Error: setBeans()", JOptionPane.ERROR_MESSAGE );
        }
    }
    
    private void setBean(AbleBean bean) throws RemoteException
    {
        myBeanVector.addElement(bean);
        myBeanComboBox.addItem(bean.getName());
    }
    // Fill the method combo box with the given bean's methods, or clear it if
    // the object is not a bean.
    private void setMethods(Object beanObject)
    {
        String beanName = "";
        if (!(beanObject instanceof AbleBean))
        {
            myMethodComboBox.removeAllItems();
            return;
        }
        
        beanName =((AbleBean)beanObject).getName();
        if (!myBeanMethodHashtable.containsKey(beanName))
        {
            // We don't know the methods for this bean, so get them and cache them for future use.
            Method methods[] = beanObject.getClass().getMethods();
            String methodNames[] = new String[methods.length];
            Hashtable methodHashtable = new Hashtable();
            for (int i=0;i<methods.length;i++)
            {
                // The display string is also the lookup key, so methods whose cleaned strings come
                // out the same share one key. In that case the later method in getMethods() order
                // replaces the earlier one, and only one of them can be picked.
                methodNames[i] =  cleanupMethod(methods[i].toString());
                methodHashtable.put(methodNames[i], methods[i]);
            }
            myBeanMethodHashtable.put(beanName,methodHashtable);
            setMethodComboBox(methodHashtable);
        }
        else
        {
            // We already have a method hash table for this bean, so retrieve it and update the method combo.
            setMethodComboBox((Hashtable)myBeanMethodHashtable.get(beanName));
        }
    }
    // Update the method combo box based on the given method to display map.
    private void setMethodComboBox(Hashtable methodHashtable)
    {
        myMethodHashTable = methodHashtable;
        Vector comboVector = new Vector();
        for (Enumeration e = myMethodHashTable.keys(); e.hasMoreElements();)
        {
            comboVector.addElement((String)e.nextElement());
        }
        myMethodComboBox.setModel(new javax.swing.DefaultComboBoxModel(comboVector));
    }
    private void setList()
    {
        Vector comboVector = new Vector();
        for (Enumeration e = myUDFHashTable.keys(); e.hasMoreElements();)
        {
            String key = (String)e.nextElement();
            comboVector.addElement(myUDFHashTable.get(key).toString());
        }
        myUDFList.setListData(comboVector);
        myUDFList.repaint();
    }
    private void removeBean(AbleBean bean) throws RemoteException
    {
        String beanName = bean.getName();
        // Remove the list element corresponding to this bean
        for (int i=0;i<myBeanVector.size();i++)
        {
            Object beanObject = myBeanVector.elementAt(i);
            if (beanObject instanceof AbleBean &&
                ((AbleBean)beanObject).getName().equals(beanName))
            {
                // The loop carries on after removing an element, so the element that moves into
                // index i is skipped. Two beans with the same name next to each other would not
                // both be removed.
                myBeanVector.removeElementAt(i);
                // The test is made before removeItem, while the removed bean may still be the
                // selected item. getSelectedItem() returns null on an empty combo box, and this
                // call would then throw.
                boolean deletingSelected = myBeanComboBox.getSelectedItem().equals(beanName);
                // Remove the selected item.
                myBeanComboBox.removeItem(beanName);
                // If we just changed the bean combobox, and it previously had a selected
                // item, we will need to update the state of the method combo box.
                if (deletingSelected)
                {
                    // If we stil have a bean selected, then update the method combo box.
                    // Otherwise clear the method combo box
                    if (myBeanVector.size() >= 1)
                    {
                        // Element 0 is always NoneSelected, which is not an AbleBean, so this call
                        // only clears the method combo box.
                        setMethods(myBeanVector.elementAt(0));                
                    }
                    else
                    {
                        myMethodComboBox.removeAllItems();
                    }
                }
            }
        }
    }

    private void nameTextField_actionPerformed(ActionEvent event) {
        setButtonStates();
    }

    private void addButton_actionPerformed(ActionEvent event) {
    
        String functionName =  myNameTextField.getText().trim();
        
        // The bean combo box and myBeanVector share indexes: slot 0 is NoneSelected and slot 1 is
        // the AbleObject itself. This cast therefore needs a selection of 1 or more, which
        // setButtonStates enforces by enabling Add only when beanSelected holds. Slot 1 is the
        // object itself, so the cast also needs the AbleObject to be an AbleBean.
        AbleBean bean = (AbleBean) myBeanVector.elementAt(myBeanComboBox.getSelectedIndex());
        String selectedMethod = (String)myMethodComboBox.getSelectedItem();
        
        AbleUserDefinedFunction udf = new AbleUserDefinedFunction(functionName, bean, (Method)myMethodHashTable.get(selectedMethod)); 
        // put() replaces any function already held under this name. Add is kept disabled for
        // existing names, and Change removes the old entry first.
        myUDFHashTable.put(functionName, udf);
        // Listeners are switched off while the list is rebuilt and reselected, so
        // ListSelectionHandler does not write the selection back into the name and combo fields.
        setListenersEnabled(false);
        setList();
        myUDFList.setSelectedValue(udf.toString(),true);
        setButtonStates();
        setListenersEnabled(true);
    }

    private void changeButton_actionPerformed(ActionEvent event) {
        
        String functionName =  myNameTextField.getText().trim();
        if (myUDFHashTable.containsKey(functionName))
        {
            myUDFHashTable.remove(functionName);
            // Change is a remove followed by an add under the same name. If the add throws, the
            // old definition is already gone from the table.
            addButton_actionPerformed(event);
            // Retain the focus on the change button
            myChangeButton.requestFocus();
        }
    }

    private void removeButton_actionPerformed(ActionEvent event) {
        int removeIndex = myUDFList.getSelectedIndex();
        if (removeIndex != -1)
        {
            String selectedEntry = (String)myUDFList.getSelectedValue();
            StringTokenizer defTokens = new StringTokenizer(selectedEntry);
            
            // The first whitespace token of the list entry is taken as the function name. This
            // finds the right key only while names hold no spaces and toString() starts with the
            // name.
            String name = defTokens.nextToken();
            myUDFHashTable.remove(name);
            
            setListenersEnabled(false);
            setList();
            setListenersEnabled(true);
            // Keep the same index selected, or the last row if the removed row was the last one.
            int numRows = myUDFList.getModel().getSize();
            if (numRows != 0)
            {
                // The same row index stays selected after a removal. If the last row was removed,
                // selection moves to the new last row. For example, removing row 4 of 5 selects
                // row 3.
                myUDFList.setSelectedIndex((removeIndex<=numRows-1)?removeIndex:numRows-1);
            }
            setButtonStates();
            // Keep the focus on the remove button while it is enabled
            
            if (myRemoveButton.isEnabled()) myRemoveButton.requestFocus();
        }
    }

    private void beanComboBox_itemStateChanged(ItemEvent event) {
    	
        // Item events fired while the panel fills combo boxes in code are ignored; only user
        // changes go through.
        if (!myListenersEnabled) return;
            
        // The isEnabled check also drops events while the box is disabled because the name field
        // is empty.
        if (event.getStateChange() == ItemEvent.SELECTED && myBeanComboBox.isEnabled())
        {
            int selected = myBeanComboBox.getSelectedIndex();
            
            if (selected != -1)
            {
                setMethods(myBeanVector.elementAt(myBeanComboBox.getSelectedIndex()));
            }
            // Enable or disable the buttons based on the new selection 
            setButtonStates();
        }
    }
    private void methodComboBox_itemStateChanged(ItemEvent event) {
        
        if (!myListenersEnabled) return;
            
        if (event.getStateChange() == ItemEvent.SELECTED && myMethodComboBox.isEnabled())
        {
            setButtonStates();
        }
    }
    private void methodComboBox_actionPerformed(ActionEvent event) {
        
        if (!myListenersEnabled) return;
            
        setButtonStates();
    }

    private void setButtonStates()
    {
        // Enable the remove button if an item in the list is selected.
        boolean listSelected = myUDFList.getSelectedIndex() != -1;
        
        // Index 0 is the NoneSelected placeholder, so only an index above 0 counts as a real bean.
        boolean beanSelected = myBeanComboBox.getSelectedIndex() > 0;
        boolean methodSelected = myMethodComboBox.getSelectedIndex() != -1;
        String name = myNameTextField.getText().trim();
    
        // Disable the bean and method combo boxes if there is no name specified.
        myBeanComboBox.setEnabled(name.length() > 0);
        // The method combo box always follows the bean combo box's enabled state, and both are
        // enabled only when a non-blank name has been typed.
        myMethodComboBox.setEnabled(myBeanComboBox.isEnabled());
        myRemoveButton.setEnabled(listSelected);    
        // Change needs the typed name to be an existing function, while Add needs a new name.
        // Because of this, the two buttons are never enabled together.
        myChangeButton.setEnabled(listSelected && beanSelected && methodSelected && name.length() > 0 && myUDFHashTable.containsKey(name));
        
        if (name.length() == 0)
        {
            myAddButton.setEnabled(false);
        }
        else if (myUDFHashTable.containsKey(name))
        {
            myAddButton.setEnabled(false);
        }
        else
        {
            myAddButton.setEnabled(beanSelected && methodSelected);
        }
    }
    // This method strips package qualifiers from each space separated token of the given
    // method string. A token containing a left parenthesis is stripped separately before
    // and after the parenthesis.
    
    private String cleanupMethod(String in)
    {
        // Each whitespace token is shortened to the part after its last period. A token with '('
        // is split just after the parenthesis and each side is shortened on its own. For example,
        // "public java.lang.String a.B.foo(java.lang.Object)" becomes "public String foo(Object)".
        // Each parameter of a multi-argument list is shortened on its own, so
        // "(int,java.lang.String)" gives "(int,String)".
        StringTokenizer spaceTokens = new StringTokenizer(in);
        StringBuffer tokenBuffer = new StringBuffer("");
    
        while (spaceTokens.hasMoreElements())
        {  
            String spaceString = (String)spaceTokens.nextElement();
            int LPindex = spaceString.indexOf('(');
            if (LPindex != -1)
            {
                // We have something that may be a stripable class.qualifiedName. Find the last period
                // on each side of the left paren.
        
                String left = spaceString.substring(0,LPindex+1);
                String right = spaceString.substring(LPindex+1);
                // left ends with '(' so stripping keeps the parenthesis: "a.B.foo(" becomes
                // "foo(".
                int lastPeriodIndex = left.lastIndexOf('.');
                if (lastPeriodIndex == -1)
                {
                    tokenBuffer.append(left);
                }
                else
                {
                    tokenBuffer.append(left.substring(lastPeriodIndex+1));
                }
                StringTokenizer paramTokens = new StringTokenizer(right, ",", true);
                while (paramTokens.hasMoreTokens())
                {
                    String param = paramTokens.nextToken();
                    lastPeriodIndex = param.lastIndexOf('.');
                    if (lastPeriodIndex == -1)
                    {
                        tokenBuffer.append(param);
                    }
                    else
                    {
                        tokenBuffer.append(param.substring(lastPeriodIndex+1));
                    }
                }
                tokenBuffer.append(" ");
            }
            else
            {
                // Add the whole string, no left paren found
                int lastPeriodIndex = spaceString.lastIndexOf('.');
                if (lastPeriodIndex == -1)
                {
                    tokenBuffer.append(spaceString);
                }
                else
                {
                    tokenBuffer.append(spaceString.substring(lastPeriodIndex+1));
                }
                tokenBuffer.append(" ");
            }
        }
        return tokenBuffer.toString().trim();
    }
    class TextListener implements DocumentListener {
        /**
         * Attribute name changed.
         */
        public void changedUpdate(DocumentEvent documentEvent) {
            if (!myListenersEnabled) return;
            
            setButtonStates();
        }
        
        /**
         * Attribute name changed insertion.
         */
        public void insertUpdate(DocumentEvent documentEvent) {
            if (!myListenersEnabled) return;
            
            setButtonStates();
        }
        
        
        /**
         * Attribute name removal.
         */
        public void removeUpdate(DocumentEvent documentEvent) {
            if (!myListenersEnabled) return;
            
            setButtonStates();
        }
    }
    
    /**
     * Listener for the function list. If we have a selected value, then the name,
     * bean and method fields are loaded with its data.
     */
    class ListSelectionHandler implements ListSelectionListener {
        
        /**
         * This method handles selection of a function in the function list.
         */
        public void valueChanged(ListSelectionEvent event) {
            // If we aren't supposed to respond now, wo don't. Typically this
            // is the resplt of activity originated from within the panel,
            // not the result of a user interface event.
            
            if (!myListenersEnabled) return;
            
            // Intermediate events while a drag-selection is in progress are skipped, so the fields
            // are loaded once per final selection.
            if (myUDFList.getSelectedIndex() != -1  && !event.getValueIsAdjusting())
            {
                Object selected = myUDFList.getSelectedValue();
                // Each list entry is the UDF's toString(). This reads the first token as the name,
                // the second as the bean name, and everything left, rejoined with single spaces,
                // as the method display string. That display string has to match a key built by
                // cleanupMethod, or the method combo box finds no item to select.
                StringTokenizer defTokens = new StringTokenizer((String)selected);
                // Set the name for the selected entry in the  name field
                myNameTextField.setText(defTokens.nextToken());
                // Set the selected bean item combo entry
                myBeanComboBox.setSelectedItem(defTokens.nextToken());
                String method = defTokens.nextToken();
                while(defTokens.hasMoreTokens())
                {
                    method = method+" "+defTokens.nextToken();
                }
                // Set the selected method item combo entry
                myMethodComboBox.setSelectedItem(method);
                setButtonStates();
            }
        }
    }
    /**
     * This method will enable or disable listener notifications and the combo boxes.
     * @param enable True to enable the listeners and combo boxes, false to disable them.
     */
    private void setListenersEnabled(boolean enable) 
    {
        // This switches the combo boxes as well as the flag. setButtonStates then sets their
        // enabled state again from the name field, so callers run it after turning listeners back
        // on.
        myListenersEnabled = enable;
        myBeanComboBox.setEnabled(enable);
        myMethodComboBox.setEnabled(enable);
    }
    /**
     * Get the file name for the help text to associate with this panel.
     * 
     * @return The help file name for this panel.
     */	
    public String getHelpFileName() {
    	return  AbleHelp.helpFilesPath + "doc-files/AbleUserDefinedFunctionHelp.html";
    }

	public java.net.URL getHelpContext() {
		return Able.HomeUrl;
	}
    
    /**
     * Get the copyright string.
     */
    private static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2005."; 
    }
}
