package com.ibm.ui.framework.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererEvent;
import com.ibm.aui.RendererHelpListener;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ChoiceDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.DataFormatter;
import com.ibm.ui.framework.DataUtilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ListenerManager;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UIAbstractRendererListener;
import com.ibm.ui.framework.UITags;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/** 
 * Event handler for the Swing Renderer to implement the interactive data binding features.
 *  <p>Updates components from the bean when they need their next value. 
 *     This is done by calling the bean with the binding that is defined for the data element. 
 *     The element type will determine which Renderer
 *   api will be called.</p>
 *  <p>Updates the DataBean when a value changes in the DataDefinition.</p>
 *  <p>Handles the next and previous events for wizards.</p>
 *  <p>The listener processes data via the Java beans passed into the application.</p> */
public class RendererListenerFW extends UIAbstractRendererListener implements RendererHelpListener {
    private JavaDataExchanger m_dataExchanger;

    /** Assigned with setHelpListener method. */
    private HelpListener m_helpListener = null;

    /** Keep track of variables that have already been filled in. @see #valueNeeded(RendererDataEvent) */
    private java.util.Hashtable m_visited = new java.util.Hashtable();

    /** Keep track of variables that have predefined values. @see #valueNeeded(RendererDataEvent) */
    private java.util.Hashtable m_predefined = new java.util.Hashtable();

    /** Already rendered components by name. Index is the component name. */
    /* package */ java.util.Hashtable m_components = new java.util.Hashtable();

    /** The WindowManager for events. */
    /* package */ WindowManager m_windowManager;

    /**
     * Never null after construction. Bean order decides the order of verification and saving on
     * COMPLETE.
     */
    private DataBean[] m_dataBeans;

    /** Entries can be Capabilities indexed by the associated DataBean class. */
    private java.util.Hashtable m_capabilities = new java.util.Hashtable();

    /** Is set to true if the store attempt failed. Used to prevent going to the next page under a failed validation.
     *  @see #valueChanged(RendererDataEvent) */
    private boolean m_storeFailed = false;

    /** Should the page be refreshed when it is "Previous"-ed back to. */
    /* package */ boolean m_loadOnPageSwap = false;

    /**
     * Nothing in this class sets it to false, so the qualification steps always run.
     */
    private boolean m_qualificationOn = true;

    /** Set to true to see logging messages. */
    private static final boolean m_traceOn = false;

    /* Cached class lookups */
    static Class actionListenerClass;

    static Class taskActionListenerClass;

    static Class doubleClickListenerClass;

    static Class stringClass;

    static Class panelManagerClass;

    static Class menuManagerClass;

    /** Creates a renderer listener for an array of Java objects as data beans. The beans will be
     *  associated with capabilities and scoping information.
     *  @param wm  
     *  @param name  
     *  @param beans */
    public RendererListenerFW(WindowManager wm, java.lang.String name, DataBean[] beans) {
        // Set bean exchanger
        m_dataExchanger = new JavaDataExchanger(beans);

        m_dataBeans = beans;
        // A null array becomes empty, so m_dataBeans is never null after construction and the
        // loops need no null check.
        if (m_dataBeans == null) {
            m_dataBeans = new DataBean[0];
        }

        // organize the beans in a hashtable with scopes
        for (int i = 0; i < m_dataBeans.length; i++) {
            // Every bean is registered under the given name as its scope; lookupBean searches
            // these scopes.
            hashBeanScope(name, m_dataBeans[i]);
        }

        // Hash any capabilites associated with the beans.
        hashCapabilities(m_dataBeans);

        m_windowManager = wm;
        // m_utm is set only when the window manager is a UserTaskManager, and many handlers here
        // dereference it.
        if (wm instanceof UserTaskManager) {
            m_utm = (UserTaskManager) wm;
        }
    }

    /** Creates a renderer listener for an array of Java objects as data beans. The beans will be
     *  associated with capabilities and scoping information.
     *  @param wm  
     *  @param name  
     *  @param beans  
     *  @param sm */
    public RendererListenerFW(WindowManager wm, java.lang.String name, DataBean[] beans, com.ibm.ui.framework.StateMachine sm) {
        // The state machine is set after the beans are registered. NEXT consults it to choose the
        // following page.
        this(wm, name, beans);
        m_stateMachine = sm;
    }

    /** The RendererListenerFW wraps one or more beans. This method allows external
     *  classes to request the list of beans that have been wrapped.
     *  @return DataBean[] the list of wrapped data beans. */
    public DataBean[] getDataBeans() {
        return m_dataBeans;
    }

    /** Add an array of Data beans to the renderer listeners. Beans already
     *  contained are not added again.
     *  @param beans - Java objects wrapped as data beans */
    public void addDataBeans(DataBean[] beans) {
        if (m_dataBeans == null) {
            m_dataBeans = new DataBean[0];
        }
        if (beans == null) {
            beans = new DataBean[0];
        }
        // Keeps the existing order and appends new beans, skipping any already present by equals.
        // Example: {A, B} plus {B, C} gives {A, B, C}. Scopes and capabilities are not registered
        // for the added beans here.
        java.util.Vector v = new java.util.Vector();
        for (int i = 0; i < m_dataBeans.length; i++) {
            v.add(m_dataBeans[i]);
        }
        for (int i = 0; i < beans.length; i++) {
            if (!v.contains(beans[i])) {
                v.add(beans[i]);
            }
        }
        DataBean[] newBeans = new DataBean[v.size()];
        v.copyInto(newBeans);
        m_dataBeans = newBeans;
    }

    /** addCommitListener --
     *  @param listener  
     *  @see java.awt.event.ActionListener */
    public void addCommitListener(java.awt.event.ActionListener listener) {
        if (m_commitListeners == null) {
            // Created on first use, so null means no listener was registered. Listeners are called
            // in the order they were added.
            m_commitListeners = new java.util.Vector(3, 3);
        }
        m_commitListeners.add(listener);
    }

    /** addCancelListener --
     *  @param listener  
     *  @see java.awt.event.ActionListener */
    public void addCancelListener(java.awt.event.ActionListener listener) {
        if (m_cancelListeners == null) {
            m_cancelListeners = new java.util.Vector(3, 3);
        }
        m_cancelListeners.add(listener);
    }

    /** Sets the help listener for this renderer listener.
     *  @param listener */
    public void setHelpListener(HelpListener listener) {
        m_helpListener = listener;
    }

    /** addActionListener --
     *  @param node  
     *  @param l */
    public void addActionListener(DataElement node, java.awt.event.ActionListener l) {
        // Registering again for the same element replaces the earlier listener. A registered
        // listener is used instead of one built from the binding.
        m_actionListeners.put(node, l);
    }

    /** Notifies the data entered listeners registered for the element.
     *  @param event */
    public void dataCompleted(RendererDataEvent event) {
        if (com.ibm.ui.util.UtTrace.isDiagnosticTraceEnabled()) {
            com.ibm.ui.util.UtTrace.logDiagnostic("RendererListenerFW.dataCompleted " + ((RendererEvent) event).toString()); /**@todo NLS */
        }

        // Starts as "" so a failed name lookup still gives Hashtable.containsKey a non-null key.
        String name = "";

        try {
            name = ((RendererEvent) event).getDataElement().getName();
        } catch (DataException e) {
            e.fillInStackTrace();
            com.ibm.ui.util.UtTrace.logError(e);
        }

        if (m_dataEnteredListeners.containsKey(name)) {
            ListenerManager lm = (ListenerManager) m_dataEnteredListeners.get(name);

            /* Fire all of the registered listeners */
            for (Enumeration enumeration = lm.elements(); enumeration.hasMoreElements();) {
                TaskNotifyCompleteListener l = (TaskNotifyCompleteListener) enumeration.nextElement();
                try {
                    // A DataException from one listener is ignored so the remaining listeners
                    // still fire.
                    l.taskCompleted(new TaskNotifyCompleteEvent(m_utm, ((RendererEvent) event).getDataElement().getName(), event.getValue()));
                } catch (DataException e) {
                }
            }
        }
    }

    /** selectionChanged --
     *  @param event  
     *  @see com.ibm.aui.RendererSelectionEvent */
    public void selectionChanged(RendererSelectionEvent event) {
        if (com.ibm.ui.util.UtTrace.isDiagnosticTraceEnabled()) {
            com.ibm.ui.util.UtTrace.logDiagnostic("RendererListenerFW.selectionChanged " + ((RendererEvent) event).toString()); /**@todo NLS */
        }

        DataDefinition datadef = ((RendererEvent) event).getDataDefinition();
        DataElement dataelt = ((RendererEvent) event).getDataElement();
        String binding = ((RendererEvent) event).getBinding();
        String name = null;

        try {
            name = dataelt.getName();
        } catch (DataException e) {
            e.fillInStackTrace();
            com.ibm.ui.util.UtTrace.logError(e);
        }

        /* check if there is an entry  based on the name */

        if (m_selectionListeners.containsKey(name)) {
            ListenerManager lm = (ListenerManager) m_selectionListeners.get(name);
            /* Fire all of the registered listeners */
            for (Enumeration enumeration = lm.elements(); enumeration.hasMoreElements();) {
                TaskSelectionListener l = (TaskSelectionListener) enumeration.nextElement();
                try {
                    l.selectionChanged(new TaskSelectionEvent(m_utm, ((RendererEvent) event).getDataElement().getName()));
                } catch (DataException e) {
                }
            }
            return;
        } else {
            // if we don't have a selection listener then if it is a "Table" then we set the selection of the source object.
            // But first we get the primary column and set the binding to that is primary is set
            try {
                // now we find the primary column
                if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[17])) { // table
                    // Without selection listeners, a table's selection is stored under the binding
                    // of its PRIMARY column. When several columns are PRIMARY, the last one wins.
                    DataElement rowstruct = datadef.getRowStructureElement(dataelt);
                    DataElement[] columns = datadef.getChildElements(rowstruct);
                    for (int i = 0; i < columns.length; i++) {
                        String primary = datadef.getStyleProperty(columns[i], "PRIMARY");
                        if (primary != null && primary.equalsIgnoreCase("TRUE")) {
                            binding = datadef.getAttribute(columns[i], "BINDING");
                        }
                    }
                }
            } catch (DataException e) {
                e.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(e);
            }
        }

        if (binding == null || binding.equals("")) {
            return;
        }

        debug("Binding =" + binding);

        DataBean db = lookupBean(binding, datadef, dataelt);
        if (db == null) {
            // no attributes for it.
            Object[] args = { getDataClass(binding) };
            com.ibm.ui.util.UtTrace.logError(m_messages.format("ea", args)); /**@todo NLS */
            return;
        }

        // The dropdown's selection goes through valueChanged with a null value, so a rejected
        // store sets m_storeFailed and is logged here.
        if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[16])) { // dropdown
            try {
                valueChanged(new RendererDataEvent(((RendererEvent) event).getRenderer(), dataelt, binding, null));
            } catch (DataException e) {
                e.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(e);
            }
        } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[17])) { // table
            try {
                java.util.Vector v = new java.util.Vector();
                DataElement[] rows = null;

                // now we find the primary column
                int index = -1;
                // The column is found by its binding. Selected rows are sent as descriptors of
                // their cell in that column, and only when that column is PRIMARY.
                DataElement rowstruct = datadef.getRowStructureElement(dataelt);
                DataElement[] columns = datadef.getChildElements(rowstruct);
                for (int i = 0; i < columns.length; i++) {
                    if (binding.equals(datadef.getAttribute(columns[i], "BINDING"))) { /**@todo define */
                        index = i;
                        break;
                    }
                }

                if (index == -1) {
                    return;
                }
                String primary = datadef.getStyleProperty(columns[index], "PRIMARY");
                if (primary != null && primary.equalsIgnoreCase("TRUE")) {
                    rows = datadef.getChildElements(dataelt);
                    for (int i = 0; i < rows.length; i++) {
                        DataElement[] cells = datadef.getChildElements(rows[i]);
                        if (datadef.isSelected(rows[i])) {
                            v.add(buildDescriptor(datadef, cells[index]));
                        }
                    }
                    AbstractDescriptor[] selected = new AbstractDescriptor[v.size()];
                    v.copyInto(selected);
                    m_dataExchanger.setListSelectionOnBean(db, binding, selected, 40);
                } else {
                    return;
                }
            } catch (DataException e) {
                e.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(e);
            }
        } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[20])) { // tree
            AbstractDescriptor[] selected = new AbstractDescriptor[0];
            try {
                // If the lookup fails, an empty selection is sent to the bean.
                selected = m_utm.getSelectedElements(dataelt.getName());
            } catch (com.ibm.ui.framework.TaskDefinitionException e) {
                debug("set tree selection failed");
            } catch (DataException e) {
                debug("set tree selection failed");
            }
            AbstractDescriptor[] nds = selected;
            m_dataExchanger.setListSelectionOnBean(db, binding, selected, 20);
        }
    }

    /** Method for handling context help events for interactive data binding.
     *  Only supports invoking the associated method of the associated Help Listener.
     *  That being specified by using the setHelpListener method.
     *  @param e */
    public void helpRequested(com.ibm.aui.RendererHelpEvent e) {
        if (m_helpListener != null) {
            try {
                // Type 2000 goes to the panel help handler and every other type to the context
                // help handler. The event is consumed only when the handler ran without a
                // DataException.
                if (e.getType() == 2000) {
                    HelpEvent helpEvent = new HelpEvent(m_utm, 2000, e.getGroup().getName(), e.getDataElement().getName());
                    m_helpListener.panelHelpRequested(helpEvent);
                } else {
                    HelpEvent helpEvent = new HelpEvent(m_utm, 2001, e.getGroup().getName(), e.getDataElement().getName());
                    m_helpListener.contextHelpRequested(helpEvent);
                }
                e.consume();
            } catch (DataException de) {
                de.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(de);
            }
        }
    }

    /** actionPerformed -- handles the various Action events that can be generated
     *  by the renderer.
     *  @param event  
     *  @see com.ibm.aui.RendererActionEvent */
    public void actionPerformed(RendererActionEvent event) {
        if (com.ibm.ui.util.UtTrace.isDiagnosticTraceEnabled()) {
            com.ibm.ui.util.UtTrace.logDiagnostic("RendererListenerFW.actionPerformed " + ((RendererEvent) event).toString()); /**@todo NLS */
        }

        SrSwingRenderer sr = null;
        // sr stays null when the event source is not an SrSwingRenderer.
        if (((java.util.EventObject) event).getSource() instanceof SrSwingRenderer) {
            sr = (SrSwingRenderer) ((java.util.EventObject) event).getSource();
        }

        if (event.getActionType().equals("CANCEL")) {

            boolean abort = false; // used to allow canceling

            // Cancel listeners run in registration order. An IllegalUserDataException from any of
            // them stops the remaining ones and keeps the task open.
            try {
                if (m_cancelListeners != null) {
                    // Notify listeners in priority order
                    for (int i = 0; i < m_cancelListeners.size(); i++) {
                        if (m_cancelListeners.elementAt(i) instanceof java.awt.event.ActionListener) {
                            java.awt.event.ActionListener l = (java.awt.event.ActionListener) m_cancelListeners.elementAt(i);
                            l.actionPerformed(new java.awt.event.ActionEvent(sr.getWindow(), java.awt.event.ActionEvent.ACTION_PERFORMED, "CANCEL")); /**@todo NLS */
                        } else if (m_cancelListeners.elementAt(i) instanceof TaskActionListener) {
                            TaskActionListener l = (TaskActionListener) m_cancelListeners.elementAt(i);
                            l.actionPerformed(createTaskActionEvent(m_utm, event));
                        }
                    }

                }
            } catch (IllegalUserDataException e) {
                abort = true;
            }

            // Only an aborted cancel skips disposal; a cancel with no listeners disposes at once.
            if (!abort) {
                m_utm.dispose();
            }

        } // end if
        else {
            if (event.getActionType().equals("COMPLETE")) {
                boolean dispose = true; // used to allow canceling

                // Every bean is verified before any bean is saved, so a rejection during
                // verification leaves all beans unsaved. A rejection during the save loop leaves
                // the beans before it saved. Commit listeners run only after every save has
                // succeeded.
                try {
                    // verify all data beans ahead of time.  This is important since some beans
                    // are not editable.
                    for (int i = 0; i < m_dataBeans.length; i++) {
                        DataBean db = m_dataBeans[i];
                        db.verifyChanges();
                    }

                    // Now save all the data beans.
                    // Any failure will throw an IllegalUserDataException
                    for (int i = 0; i < m_dataBeans.length; i++) {
                        DataBean db = m_dataBeans[i];
                        db.save();
                    }

                    if (m_commitListeners != null) {
                        // Notify listeners in priority order
                        for (int i = 0; i < m_commitListeners.size(); i++) {
                            if (m_commitListeners.elementAt(i) instanceof java.awt.event.ActionListener) {
                                java.awt.event.ActionListener l = (java.awt.event.ActionListener) m_commitListeners.elementAt(i);
                                l.actionPerformed(new java.awt.event.ActionEvent(sr.getWindow(), java.awt.event.ActionEvent.ACTION_PERFORMED, "COMMIT")); /**@todo NLS */
                            } else if (m_commitListeners.elementAt(i) instanceof TaskActionListener) {
                                TaskActionListener l = (TaskActionListener) m_commitListeners.elementAt(i);
                                l.actionPerformed(createTaskActionEvent(m_utm, event));
                            }
                        }
                    }

                } catch (IllegalUserDataException e) {
                    // show message if provided
                    String title = e.getTitleBarText();
                    // Falls back to the text stored under key "074" when the exception has no
                    // title.
                    if (title == null) {
                        title = m_loader.getObject("074").toString(); // "Invalid Data"
                    }

                    // A message box appears only when the exception has a localized message; the
                    // element is marked invalid either way.
                    if (e.getLocalizedMessage() != null) {
                        TaskMessage tm = new TaskMessage(m_utm, e.getLocalizedMessage(), title, 1, null, null);
                        tm.invoke();
                    }
                    // mark the failing element as invalid
                    DataDefinition dd = ((RendererEvent) event).getDataDefinition();
                    String sFail = e.getFailingElement();
                    // A component carried by the exception takes precedence over the failing
                    // element name.
                    if (e.getComponent() != null) {
                        sFail = e.getComponent().getName();
                    }
                    if (sFail != null) {
                        DataElement deFail = dd.getElement(sFail);
                        if (deFail != null) {
                            try {
                                dd.setValid(deFail, false);
                            } catch (DataException de) {
                                e.fillInStackTrace();
                                com.ibm.ui.util.UtTrace.logError(e);
                            }
                        }
                    }
                    // Keeps the task open so the user can correct the data marked invalid.
                    dispose = false;
                }

                if (dispose) {
                    m_utm.dispose();
                }

            } else if (event.getActionType().equals("HELP")) {
                // TODO -- report help requested
                java.lang.System.out.println("HELP Requested"); /**@todo NLS */
            }

            else if (event.getActionType().equals("ACTIVATED") || event.getActionType().equals("OPEN")) {

                // If we are in here then the tree or table has been selected again.
                // So we try to get the binding and find the element

                DataDefinition dd = ((RendererEvent) event).getDataDefinition();
                DataElement del = ((RendererEvent) event).getDataElement();
                DataElement cur = event.getCurrentDataElement();
                String binding = ((RendererEvent) event).getBinding();
                String delName = "";

                try {
                    delName = del.getName();
                } catch (DataException e) {
                    e.fillInStackTrace();
                    com.ibm.ui.util.UtTrace.logError(e);
                }

                doWizardgetGroupPosition(del, dd);

                // An element without a binding falls back to its INITIAL-BINDING attribute;
                // without either, nothing runs.
                if (binding == null || binding.equals("")) {
                    try {
                        binding = dd.getAttribute(del, "INITIAL-BINDING"); /**@todo NLS */
                    } catch (DataException de) {
                        debug("No initial binding");
                    }
                }

                if (binding == null || binding.equals("")) {
                    return;
                }

                // Handlers are created once per element and cached in m_actionListeners; later
                // activations reuse the cached one.
                if (!m_actionListeners.containsKey(del)) {
                    createActionListener(binding, delName, del);
                }

                // try to retrieve the event handler
                Object activationHandler = m_actionListeners.get(del);

                // Invoke the event handler...
                if (activationHandler != null && (actionListenerClass == null ? actionListenerClass = loadClass("java.awt.event.ActionListener") : actionListenerClass).isAssignableFrom(activationHandler.getClass())) {
                    ((java.awt.event.ActionListener) activationHandler).actionPerformed(new java.awt.event.ActionEvent(((com.ibm.aui.swing.SrSwingRenderer) ((RendererEvent) event).getRenderer()).getContainer(), java.awt.event.ActionEvent.ACTION_PERFORMED, "Activated")); /**@todo NLS */
                } else if (activationHandler != null && (taskActionListenerClass == null ? taskActionListenerClass = loadClass("com.ibm.ui.framework.TaskActionListener") : taskActionListenerClass).isAssignableFrom(activationHandler.getClass())) {
                    try {
                        ((com.ibm.ui.framework.TaskActionListener) activationHandler).actionPerformed(new com.ibm.ui.framework.TaskActionEvent(m_utm, ((RendererEvent) event).getDataElement().getName(), "ACTIVATED"));
                    } catch (DataException e) {
                        e.fillInStackTrace();
                        com.ibm.ui.util.UtTrace.logError(e);
                    }
                } else if ((activationHandler != null) && (doubleClickListenerClass == null ? doubleClickListenerClass = loadClass("com.ibm.ui.framework.swing.DoubleClickListener") : doubleClickListenerClass).isAssignableFrom(activationHandler.getClass())) {

                    Component c = null;

                    try {
                        // Looks the component up through the task manager as a PanelManager; the
                        // cast requires m_utm to be one.
                        c = ((PanelManager) m_utm).m_swingRenderer.getComponent(((RendererEvent) event).getDataElement().getName());
                    } catch (DataException e) {
                        e.fillInStackTrace();
                        com.ibm.ui.util.UtTrace.logError(e);
                    }

                    // The double-click event carries the descriptor of the activated row or node,
                    // not of the table or tree.
                    Object o = getDescriptor(cur);

                    ((DoubleClickListener) activationHandler).itemDoubleClicked(new DoubleClickEvent(c, o));
                }
            }

            else if (event.getActionType().equals("ACTION")) {

                if (((RendererEvent) event).getBinding() == null || ((RendererEvent) event).getBinding().equals("")) {
                    return;
                }

                DataDefinition dd = ((RendererEvent) event).getDataDefinition();
                String deName = "";
                try {
                    // check if we have a GROUP tag in this one
                    DataElement parent = dd.getParentElement(((RendererEvent) event).getDataElement());
                    if (dd.getParentElement(parent) != null) {
                        deName = dd.getParentElement(parent).getName();
                    }

                    // If we don't have a group, then this situation
                    // should be found in another UI, perhaps for other options
                    DataElement[] children = dd.getChildElements(parent);
                    for (int i = 0; i < children.length; i++) {
                        if (!UITags.AUIMLTags[25].equals(children[i].getTagName())) {
                            deName = parent.getName();
                            break;
                        }
                    }
                } catch (DataException e) {
                    e.fillInStackTrace();
                    com.ibm.ui.util.UtTrace.logError(e);
                }

                DataElement del = ((RendererEvent) event).getDataElement();

                if (!m_actionListeners.containsKey(del)) {
                    createActionListener(((RendererEvent) event).getBinding(), deName, del);
                }

                // invoke action on actionListener

                // check if it's an java.awt ActionListener first
                // if the ActionListener is stored then just use it
                java.awt.event.ActionListener l = null;
                Object o = m_actionListeners.get(del);
                if (o instanceof java.awt.event.ActionListener) {
                    l = (java.awt.event.ActionListener) o;
                }
                if (l != null) {

                    try {
                        // The command string is the element name without its qualifier, and the
                        // source is the component looked up by the full name.
                        String componentName = SwUtilities.removeQualifier(((RendererEvent) event).getDataElement().getName());
                        java.awt.event.ActionEvent ae = new java.awt.event.ActionEvent(((PaneManager) m_windowManager).getComponent(((RendererEvent) event).getDataElement().getName()), java.awt.event.ActionEvent.ACTION_PERFORMED, componentName); /**@todo NLS */
                        l.actionPerformed(ae);
                    } catch (DataException e) {
                        e.fillInStackTrace();
                        com.ibm.ui.util.UtTrace.logError(e);
                    }
                }
                // check if it's an TaskActionListener
                else if (o != null && o instanceof TaskActionListener) {
                    ((TaskActionListener) o).actionPerformed(createTaskActionEvent(m_utm, event));
                } else {
                    // No handler could be created; only a warning is logged.
                    Object[] args = { ((RendererEvent) event).getBinding() };
                    com.ibm.ui.util.UtTrace.logWarning(m_messages.format("ey", args));
                    /**@todo NLS */
                }
            } else if (event.getActionType().equals("PREVIOUS")) {

                // stack will be null if this panel is rendered for the first time
                if (m_pageStack == null || m_pageStack.isEmpty()) {
                    return;
                }

                try {
                    DataDefinition dd = ((RendererEvent) event).getDataDefinition();
                    DataElement currentPage = event.getCurrentDataElement();

                    // get the parent, then select everything but the page under the current page
                    DataElement parent = dd.getParentElement(currentPage);
                    DataElement[] pages = dd.getChildElements(parent);
                    // The current page is deselected before the popped one is selected. The stack
                    // holds child indices of the shared parent, so the order of the pages must not
                    // change between a NEXT and the matching PREVIOUS.
                    dd.setSelected(currentPage, false);

                    // pop the top of the stack and display that entry
                    int newIndex = ((Integer) m_pageStack.pop()).intValue();

                    // reselect a group and refresh if needed
                    if (m_loadOnPageSwap) {
                        // The page is refreshed before it is shown again, and only when
                        // m_loadOnPageSwap is set.
                        sr.refreshValue(pages[newIndex]);
                    }
                    dd.setSelected(pages[newIndex], true);

                } catch (DataException e) {

                }
            } else if (event.getActionType().equals("NEXT")) {
                DataElement currentPage = event.getCurrentDataElement();
                // NEXT acts only when the current element has the display-group tag.
                if (!currentPage.getTagName().equals(UITags.AUIMLTags[15])) // display-group
                {
                    return;
                }

                DataDefinition dd = ((RendererEvent) event).getDataDefinition();
                try {
                    // Set by valueChanged when the bean rejected a value. Checked before the
                    // current page is deselected, so the page with the bad value stays shown.
                    if (m_storeFailed) {
                        return;
                    }

                    // get the parent of the current page, then select everything but the page under the current page
                    DataElement parent = dd.getParentElement(currentPage);
                    DataElement[] pages = dd.getChildElements(parent);
                    dd.setSelected(currentPage, false);

                    for (int i = 0; i < pages.length; i++) {
                        if (pages[i].getName().equals(currentPage.getName())) {
                            // By default the next page is the following sibling. A state machine,
                            // when present, picks it instead from the current index. Example:
                            // without one, NEXT on page 2 selects page 3 and pushes 2.
                            int newIndex = i + 1;

                            // if we have a state machine, then use this instead
                            // of the naive approach
                            int groupType = -1;

                            if (m_stateMachine != null) {
                                newIndex = m_stateMachine.getNextGroup(i);
                            }

                            if (m_loadOnPageSwap) {
                                sr.refreshValue(pages[newIndex]);
                            }

                            // The children are read again after the refresh so that the element
                            // selected is the current one at newIndex.
                            pages = dd.getChildElements(parent);
                            dd.setSelected(pages[newIndex], true);

                            // save the old page on the stack
                            Integer oldPage = new Integer(i);
                            if (m_pageStack == null) {
                                m_pageStack = new Stack();
                            }
                            // Pushes the page being left unless the same index is already on top,
                            // so a repeated NEXT from one page does not stack duplicates. Example:
                            // stack [0, 1]; a NEXT from page 1 again leaves it [0, 1].
                            if (m_pageStack.empty() || !((Integer) m_pageStack.peek()).equals(oldPage)) {
                                m_pageStack.push(oldPage);
                            }
                            break;
                        }
                    }
                } catch (DataException e) {
                    debug("DataException caught in 'NEXT' processing.");

                }
            }
        }
    }

    // Looks up the wizard group position of a display group
    private void doWizardgetGroupPosition(DataElement del, DataDefinition dd) {
        if (del != null && del.getTagName() != null && del.getTagName().equals(UITags.AUIMLTags[15])) {
            try {
                DataElement parent = dd.getParentElement(del);
                DataElement[] pages = dd.getChildElements(parent);

                for (int i = 0; i < pages.length; i++) {
                    if (pages[i].getName().equals(del.getName())) {
                        int newIndex = i + 1;

                        // if we have a state machine, then use this instead
                        // of the naive approach
                        int groupType = -1;
                        if (m_stateMachine != null) {
                            groupType = m_stateMachine.getGroupPosition(i);
                        }
                    }
                }
            } catch (DataException e) {
                debug("DataException caught in 'ACTIVATE' processing.");
            }
        }
    }

    /** Tries to find a data bean based on binding, data definition and data element.
     *  The scope of the element is checked first, then the scopes of its parents.
     *  @param binding  
     *  @param datadef  
     *  @param dataelt  
     *  @return DataBean object found. <code>null</code> if unable to find the data bean. */
    private DataBean lookupBean(String binding, DataDefinition datadef, DataElement dataelt) {
        if (dataelt == null) {
            return null;
        }

        DataBean db = null;
        Class dataClass = null;
        String scope;

        try {
            // The class part of the binding is loaded through the task manager's class loader. A
            // class that cannot be found means no bean is found.
            dataClass = Class.forName(getDataClass(binding), true, m_utm.getClassLoader());
            scope = "";
        } catch (ClassNotFoundException e) {
            return null;
        }

        try {
            scope = dataelt.getName();
        } catch (DataException e) {
            e.fillInStackTrace();
            com.ibm.ui.util.UtTrace.logWarning(e);
        }
        // A null element name is looked up as the empty scope.
        if (scope == null) {
            scope = "";
        }

        // Look for element containing bean
        Vector v = (Vector) m_beanScope.get(scope);
        // No beans are registered under this element's name, so the search moves to the parent. It
        // ends with null once there is no parent left. A scope that exists but holds no matching
        // bean returns null without looking further up.
        if (v == null) {
            // Look at parent
            return lookupBean(binding, datadef, datadef.getParentElement(dataelt));
        } else {
            for (Enumeration enumeration = v.elements(); enumeration.hasMoreElements();) {
                // get the DataBean from the hashtable
                DataBean curDB = null;
                Object nextElement = enumeration.nextElement();
                if (nextElement instanceof DataBean) {
                    curDB = (DataBean) nextElement;
                }
                if (curDB != null) {
                    // The first bean in the scope whose class is the binding's class or a subclass
                    // of it is used. The search stops at the first entry that is not a DataBean.
                    if (dataClass.isAssignableFrom(curDB.getClass())) {
                        db = curDB;
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        return db;
    }

    /** This method fills in data elements with data from the data beans.
     *  @param event */
    public void valueNeeded(RendererDataEvent event) {
        if (com.ibm.ui.util.UtTrace.isDiagnosticTraceEnabled()) {
            com.ibm.ui.util.UtTrace.logDiagnostic("UIRendererListener.valueNeeded " + ((RendererEvent) event).toString()); /**@todo NLS */
        }

        String binding = ((RendererEvent) event).getBinding();

        DataDefinition datadef = ((RendererEvent) event).getDataDefinition();
        DataElement dataelt = ((RendererEvent) event).getDataElement();

        // Do not fill in the field if the target field is not bound.
        if (binding == null || binding.equals("")) {
            return;
        }
        // A usable binding has the form class#attribute, split at the last '#'. Example:
        // "a.b.Bean#name" gives class "a.b.Bean" and attribute "name"; "a#b#c" gives class "a#b".
        if (binding.indexOf("#") == -1) // Check if it is a proper binding
        {
            return;
        }

        // Check for capability against data bean
        if (!isCapable(binding, true)) {
            // The capability check runs its event tasks only when filling, not when storing.
            if (com.ibm.ui.util.UtTrace.isDiagnosticTraceEnabled()) {
                com.ibm.ui.util.UtTrace.logDiagnostic("Setting not Capable " + binding); /**@todo NLS */
            }
            return;
        }

        DataBean db = lookupBean(binding, datadef, dataelt);

        if (db == null) {
            // no attributes for it.
            Object[] args = { getDataClass(binding) };
            com.ibm.ui.util.UtTrace.logError(m_messages.format("ea", args)); /**@todo NLS */
            return;
        }

        // Handle destructive refills.
        boolean initialPass = false;
        // Each binding gets one initial pass per listener. Only on that pass can authored content
        // be recorded as predefined and so spared from destructive refills.
        if (!m_visited.containsKey(binding)) {
            m_visited.put(binding, binding);
            initialPass = true;
        }

        DataElement parent = datadef.getParentElement(dataelt);

        // Find Formatter
        String formatterBinding = null;
        DataFormatter formatter = null;

        try {
            formatterBinding = datadef.getAttribute(dataelt, UITags.AUIMLAttribs[23]);
        } catch (DataException e) {
            e.fillInStackTrace();
            com.ibm.ui.util.UtTrace.logError(e);
        }
        if (formatterBinding != null && !formatterBinding.equals("")) {
            DataUtilities.buildFormatter(formatterBinding, m_formatters, m_utm.getClassLoader());

            formatter = (DataFormatter) m_formatters.get(formatterBinding);
        }

        debug("Binding = " + binding); /**@todo NLS */

        // The choice whose name matches the bean's value is selected and every other choice is
        // explicitly deselected, so at most one stays selected. A null or empty value deselects
        // them all.
        if (dataelt.getTagName().equals("CHOICE")) {
            // Get new name of choice element
            String selected = m_dataExchanger.getValueFromBean(db, binding, 16);
            if (selected != null && !selected.equals("")) {
                selected = SwUtilities.massageName(selected, dataelt, datadef);
            }

            DataElement[] choices = datadef.getChildElements(dataelt);
            for (int i = 0; i < choices.length; i++) {
                try {
                    if (selected != null && selected.equals(choices[i].getName())) {
                        datadef.setSelected(choices[i], true);
                    } else {
                        datadef.setSelected(choices[i], false);
                    }
                } catch (DataException e) {
                    e.fillInStackTrace();
                    com.ibm.ui.util.UtTrace.logError(e);
                }
            }
            return;
        } else if (dataelt.getTagName().equalsIgnoreCase("TABLE")) { // nothing to fill for the table itself

        } else if (dataelt.getTagName().equalsIgnoreCase("TREE")) {
            // create top but do not see the descriptor if we have children
            if (initialPass && datadef.getChildElements(dataelt).length > 0) {
                m_predefined.put(binding, dataelt);
            }

            if (!m_predefined.containsKey(binding)) {
                // Perform a complete fill
                // Delete all child nodes
                DataElement[] nodes = datadef.getChildElements(dataelt);
                for (int i = 0; i < nodes.length; i++) {
                    // Descriptors are removed before the element is destroyed, so the descriptor
                    // table keeps no entries for destroyed elements.
                    removeChildDescriptors(datadef, nodes[i]);
                    try {
                        datadef.destroyDataElement(nodes[i]);
                    } catch (DataException e) {
                        debug("destroy tree failed");
                    }
                }

                AbstractDescriptor[] ids = null;
                ids = m_dataExchanger.getNodeFromBean(db, binding, null);

                // Names are qualified before the elements are built, so the selection lookups
                // below find them with getElement.
                if (m_qualificationOn) {
                    DataUtilities.qualify(dataelt, ids);
                }

                buildNodeElms(ids, dataelt, datadef);
            }

            // set the selections
            String[] nds = m_dataExchanger.getListSelectionFromBean(db, binding, 20);

            if (nds == null) {
                nds = new String[0];
            }

            // Select initial values
            for (int i = 0; i < nds.length; i++) {
                DataElement selected;
                if (m_qualificationOn) {
                    nds[i] = DataUtilities.qualify(dataelt, nds[i]);
                }
                selected = datadef.getElement(nds[i]);

                try {
                    datadef.setSelected(selected, true);
                } catch (DataException e) {
                    com.ibm.ui.util.UtTrace.logError(e);
                }
            }
            return;
        } else if (dataelt.getTagName().equalsIgnoreCase("NODE")) {
            // A node is emptied and refilled unless its binding is predefined. Its children are
            // still requested from the bean and built even when predefined, with the node's own
            // descriptor as the parent.
            if (!m_predefined.containsKey(binding)) {
                // Perform a complete fill
                // Delete all child nodes
                DataElement[] nodes = datadef.getChildElements(dataelt);
                for (int i = 0; i < nodes.length; i++) {
                    removeChildDescriptors(datadef, nodes[i]);
                    try {
                        datadef.destroyDataElement(nodes[i]);
                    } catch (DataException e) {
                        debug("destroy tree failed");
                    }
                }
            }

            AbstractDescriptor[] ids = null;
            ids = m_dataExchanger.getNodeFromBean(db, binding, (NodeDescriptor) buildDescriptor(datadef, dataelt));

            if (m_qualificationOn) {
                DataUtilities.qualify(dataelt, ids);
            }

            buildNodeElms(ids, dataelt, datadef);

            // set the selections
            String[] nds = m_dataExchanger.getListSelectionFromBean(db, binding, 20);
            if (nds == null) {
                nds = new String[0];
            }

            // Select initial values
            for (int i = 0; i < nds.length; i++) {
                DataElement selected;
                if (m_qualificationOn) {
                    DataElement elm = dataelt;
                    // Selection names are qualified by the enclosing tree element, not by this
                    // node, so the loop climbs to the first ancestor with the tree tag. It relies
                    // on such an ancestor existing.
                    while (!UITags.AUIMLTags[20].equals(elm.getTagName())) {
                        elm = datadef.getParentElement(elm);
                    }
                    nds[i] = DataUtilities.qualify(elm, nds[i]);
                }
                selected = datadef.getElement(nds[i]);

                try {
                    datadef.setSelected(selected, true);
                } catch (DataException e) {
                    com.ibm.ui.util.UtTrace.logError(e);
                }
            }
            return;
        } else if (datadef.getParentElement(dataelt).getTagName().equals("ROW-STRUCTURE")) { // column
            int index = -1;
            DataElement rowstruct = datadef.getParentElement(dataelt);
            DataElement[] columns = datadef.getChildElements(rowstruct);
            // Get index of destructive refill
            for (int i = 0; i < columns.length; i++) {
                if (columns[i] == dataelt) {
                    index = i;
                    break;
                }
            }
            try {
                parent = datadef.getParentElement(rowstruct);
                DataElement[] rows = datadef.getChildElements(parent);

                // create top row and do not render we have children
                if (initialPass) {
                    if (rows.length > 0 && !m_predefined.containsKey(parent)) {
                        m_predefined.put(binding, dataelt);
                    } else if (!m_predefined.containsKey(parent)) {
                        m_predefined.put(parent, parent);
                    }
                }

                if (!m_predefined.containsKey(binding)) {
                    // Delete existing components that will
                    // be replaced
                    for (int i = 0; i < rows.length; i++) {
                        DataElement[] cells = datadef.getChildElements(rows[i]);
                        DataElement cell = null;
                        // Replaces this column's cell in each row with an unnamed blank string
                        // cell in the same position. At index 0 the blank goes before the first
                        // cell; otherwise it goes after cell index - 1. Rows shorter than the
                        // column index stop the loop.
                        if (index >= cells.length) {
                            break;
                        }
                        cell = cells[index];
                        destroyElement(datadef, cell);

                        // This is like inserting a column in the middle of rows
                        if (index == 0) {
                            datadef.createStringElementBefore(rows[i], null, null);
                        } else {
                            DataElement insert = null;
                            if (index > 0) {
                                insert = datadef.getChildElements(rows[i])[index - 1];
                            }
                            datadef.createStringElementAfter(rows[i], insert, null);
                        }
                        // Check if all cells in the row are blank
                        // and if so then delete the row.
                        cells = datadef.getChildElements(rows[i]);
                        // A row is removed when every CmDataItemElement cell in it has a null
                        // name, a blank value and a blank caption. Cells of other types never
                        // count against removal, so a row with only such cells is removed too.
                        boolean allBlankedOut = true;

                        for (int j = 0; j < cells.length; j++) {
                            cell = cells[j];

                            // Casting to DataItemElement directly may cause class not found
                            // errors if other DataDefinitions are used.  Add a check.
                            CmDataItemElement die = null;
                            if (cell instanceof CmDataItemElement) {
                                die = (CmDataItemElement) cell;

                                // Check if all the cells are blank

                                if (die.getName() != null || (die.getValue() != null && !die.getValue().trim().equals("")) || (((CmDataElement) die).getCaptionText() != null && !((CmDataElement) die).getCaptionText().trim().equals(""))) {
                                    allBlankedOut = false;
                                    break;
                                }
                            }
                        }

                        if (allBlankedOut) {
                            destroyElement(datadef, rows[i]);
                        }
                    }

                    // Refresh the rows variable
                    rows = datadef.getChildElements(parent);

                    // Add column
                    AbstractDescriptor[] ids = m_dataExchanger.getListDataFromBean(db, binding, 40);
                    if (ids == null) {
                        ids = new AbstractDescriptor[0];
                    }
                    if (m_qualificationOn) {
                        DataUtilities.qualify(columns[index], ids);
                    }

                    // Add rows to match column if necessary
                    ArrayList aRows = new ArrayList(Arrays.asList(rows));
                    // Makes one row per descriptor. A new row gets cols.length - 1 blank cells
                    // here and its value cell is added below. Example: with 3 columns a new row
                    // gets 2 blanks, then 1 value cell, so it ends up with 3 cells.
                    for (int i = 0; i < ids.length; i++) {
                        if (aRows.size() <= i) {
                            DataElement row = datadef.createRowElementAfter(parent, null, null);
                            aRows.add(row);
                            // Add String elements to row.
                            DataElement[] cols = datadef.getChildElements(rowstruct);
                            for (int j = 0; j < cols.length - 1; j++) {
                                datadef.createStringElementAfter(row, null, null);
                            }
                        } else {
                            DataElement[] cells = datadef.getChildElements((DataElement) aRows.get(i));
                            if (index < cells.length) {
                                DataElement cell = cells[index];
                                destroyElement(datadef, cell);
                            }
                        }
                        DataElement insert = null;
                        if (index > 0) {
                            insert = datadef.getChildElements((DataElement) aRows.get(i))[index - 1];
                        }
                        DataElement newElm = null;

                        // just in case we get an empty descriptor
                        String name = null;
                        if (ids[i] != null) {
                            // An empty descriptor name is turned into null, and the cell is then
                            // created without a name. Otherwise the cell gets the descriptor's
                            // qualified name.
                            if (ids[i].getName() != null && ids[i].getName().equals("")) {
                                ids[i].setName(null);
                            } else if (ids[i] != null) {
                                name = ids[i].getQualifiedName();
                            }
                        }

                        if (index == 0) {
                            newElm = datadef.createStringElementBefore((DataElement) aRows.get(i), null, name);
                        } else {
                            newElm = datadef.createStringElementAfter((DataElement) aRows.get(i), insert, name);
                        }
                        if (ids[i] != null) {
                            // The cell shows the descriptor's title, plus an image for
                            // ItemDescriptors. The descriptor is hashed to the new cell so that
                            // getDescriptor can find it later.
                            datadef.setValue(newElm, ids[i].getTitle());
                            if (ids[i] instanceof ItemDescriptor) {
                                datadef.setCaptionImageSource(newElm, ((ItemDescriptor) ids[i]).getImageFile());
                            }
                            hashDescriptor(newElm, ids[i]);
                        }
                    }

                    rows = new DataElement[aRows.size()];
                    aRows.toArray(rows);
                }

                // Only the PRIMARY column drives row selection. All rows are cleared first, so a
                // null selection from the bean leaves none selected.
                String primary = datadef.getStyleProperty(dataelt, "PRIMARY");
                if (primary != null && primary.equalsIgnoreCase("TRUE")) {
                    // Clear the current row selections
                    for (int i = 0; i < rows.length; i++) {
                        datadef.setSelected(rows[i], false);
                    }
                    // set the selections (rows)
                    String[] selected = m_dataExchanger.getListSelectionFromBean(db, binding, 40);
                    if (selected == null) {
                        return;
                    }
                    // Select initial values
                    String[] qualifiedSelected = new String[selected.length];

                    for (int i = 0; i < selected.length; i++) {
                        qualifiedSelected[i] = selected[i];
                    }

                    if (m_qualificationOn) {
                        for (int i = 0; i < selected.length; i++) {
                            qualifiedSelected[i] = DataUtilities.qualify(dataelt, selected[i]);
                        }
                    }

                    rows = datadef.getChildElements(parent);

                    // Select the rows whose cell in this column matches a selected name
                    for (int i = 0; i < selected.length; i++) {
                        for (int j = 0; j < rows.length; j++) {
                            DataElement[] cells = datadef.getChildElements(rows[j]);
                            if (selected[i] != null && cells[index] != null) {
                                if (qualifiedSelected[i].equals(cells[index].getName())) {
                                    datadef.setSelected(rows[j], true);
                                }
                            }
                        }
                    }
                }
            } catch (DataException e) {
                e.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(e);
            }
            debug("Ending column processing"); /**@todo NLS */
            return;
        } else // single elements
        {
            String value = null;

            // First check the ENUMERATION
            String enumeration = "";
            try {
                enumeration = datadef.getAttribute(dataelt, "ENUMERATION");
            } catch (DataException e) {
                e.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(e);
            }
            // fill in elements if combo box or list box (open, closed, or mult.)
            if (enumeration != null && (enumeration.equals("OPEN") || enumeration.equals("CLOSED") || enumeration.equals("CLOSEDMULTISELECT"))) { /**@todo NLS */
                String type = datadef.getStyleProperty(dataelt, "CONTROL-TYPE");
                if (type != null && type.equals("COMBOBOX")) { /**@todo NLS */
                    // combobox
                    AbstractDescriptor[] choices = m_dataExchanger.getListDataFromBean(db, binding, 36);
                    if (choices != null) {
                        if (m_qualificationOn) {
                            DataUtilities.qualify(dataelt, choices);
                        }

                        DataElement[] oldChoices = datadef.getChildElements(dataelt);

                        // A list that already had valid values on the first pass is kept as
                        // authored and is not rebuilt from the bean.
                        if (initialPass && oldChoices.length > 0) {
                            m_predefined.put(binding, dataelt);
                        }

                        if (!m_predefined.containsKey(binding)) {
                            // Delete all old choices
                            for (int i = 0; i < oldChoices.length; i++) {
                                destroyElement(datadef, oldChoices[i]);
                            }

                            for (int i = 0; i < choices.length; i++) {
                                DataElement de = DataUtilities.createValidValue(datadef, dataelt, null, choices[i]);
                                hashDescriptor(de, choices[i]);
                            }
                        }
                    }

                    // set the selection of the combo box
                    Object selection = m_dataExchanger.getComboboxSelectionFromBean(db, binding, 36);
                    // The problem here is that Combo's and valid-values work with the value
                    // In most cases it is assumed that value == name, but that is not guaranteed.
                    // This code will not support value != name.
                    if (selection != null) {
                        // Do not select the base bean.  Instead work at the GUI level
                        value = selection.toString();
                        // Don't qualify the value.  The value should somehow be unique already
                        // or contain the qualifiers.
                        DataElement[] validValues = datadef.getChildElements(dataelt);
                        // Try to find the first name that equals, name, normal qualified name or, fully qualified name.
                        for (int i = 0; i < validValues.length; i++) {
                            try {
                                String vvName = validValues[i].getName();
                                // The bean's selection text is matched against each valid value's
                                // name as it stands, with all qualifiers removed, or with one
                                // qualifier removed. The first match supplies the displayed value.
                                // Without a match the selection text itself is used.
                                if (vvName != null && (vvName.equals(value) || SwUtilities.removeAllQualifiers(vvName).equals(value) || SwUtilities.removeQualifier(vvName).equals(value))) {
                                    value = datadef.getValue(validValues[i]);
                                    break;
                                }
                            } catch (DataException e) {
                                com.ibm.ui.util.UtTrace.logError(e);
                            }

                        }
                        if (value == null) {
                            return;
                        }
                    }
                } else // open, closed, or multi-select list box but not combo box
                {
                    AbstractDescriptor[] choices = m_dataExchanger.getListDataFromBean(db, binding, 37);
                    if (choices != null) {
                        if (m_qualificationOn) {
                            DataUtilities.qualify(dataelt, choices);
                        }

                        DataElement[] oldChoices = datadef.getChildElements(dataelt);

                        if (initialPass && oldChoices.length > 0) {
                            m_predefined.put(binding, dataelt);
                        }

                        if (!m_predefined.containsKey(binding)) {
                            // Delete all old choices
                            for (int i = 0; i < oldChoices.length; i++) {
                                destroyElement(datadef, oldChoices[i]);
                            }

                            for (int i = 0; i < choices.length; i++) {
                                if (choices[i] != null) {
                                    DataElement de = DataUtilities.createValidValue(datadef, dataelt, null, choices[i]);
                                    hashDescriptor(de, choices[i]);
                                }
                            }
                        }
                    }

                    // set the selection of the list box
                    String[] selection = m_dataExchanger.getListSelectionFromBean(db, binding, 37);
                    // Only the first selected name is used, and the matching choice's title
                    // becomes the value. With no match, no choices or no selection, nothing is
                    // written.
                    if (choices != null && selection != null && selection.length > 0) {
                        // Scroll thru to find selected name and get title based on this name
                        for (int i = 0; i < choices.length; i++) {
                            if (choices[i] != null && choices[i].getName().equals(selection[0])) {
                                value = choices[i].getTitle(); // This is the value NOT the title for attributes
                                break;
                            }
                        }
                    }

                    if (value == null) {
                        return;
                    }
                }
            }

            // Don't assign a value if done by a valid-values
            if (value == null) {
                // Find attribute
                if (dataelt.getTagName().equalsIgnoreCase("DATE")) {
                    value = m_dataExchanger.getDateValueFromBean(db, binding);
                    debug("DATE: " + value); /**@todo NLS */
                } else if (dataelt.getTagName().equalsIgnoreCase("TIME")) {
                    value = m_dataExchanger.getTimeValueFromBean(db, binding);
                    debug("TIME: " + value); /**@todo NLS */
                } else if (dataelt.getTagName().equalsIgnoreCase("NUMBER")) {
                    value = m_dataExchanger.getValueFromBean(db, binding, 28);
                    debug("NUMBER: " + value); /**@todo NLS */
                } else if (dataelt.getTagName().equalsIgnoreCase("BOOLEAN")) {
                    value = m_dataExchanger.getValueFromBean(db, binding, 31);
                    debug("BOOLEAN: " + value); /**@todo NLS */
                } else if (dataelt.getTagName().equalsIgnoreCase("STRING")) {
                    value = m_dataExchanger.getValueFromBean(db, binding, 27);
                    debug("STRING: " + value); /**@todo NLS */
                }
            }

            if (value != null) {
                // result is a single string
                if (formatter != null) {
                    value = formatter.format(value);
                }
                try {
                    datadef.setValue(dataelt, value);
                } catch (DataException e) {
                    e.fillInStackTrace();
                    com.ibm.ui.util.UtTrace.logError(e);
                }
            }
        }
    }

    /** This method is called after the value of a field has changed. It will pass the newly
     *  modified value to the DataBean to be set. This may be used when a bean wants to keep
     *  the value consistent and push it to lower level beans.
     *  @param event */
    public void valueChanged(RendererDataEvent event) throws com.ibm.aui.DataException {
        if (com.ibm.ui.util.UtTrace.isDiagnosticTraceEnabled()) {
            com.ibm.ui.util.UtTrace.logDiagnostic("UIRendererListener.valueChanged " + ((RendererEvent) event).toString()); /**@todo NLS */
        }

        DataDefinition datadef = ((RendererEvent) event).getDataDefinition();
        DataElement dataelt = ((RendererEvent) event).getDataElement();
        String binding = ((RendererEvent) event).getBinding();
        String value = event.getValue();

        if (binding == null || binding.equals("")) // Do not fill in the field if the target field is not bound.
        {
            return;
        }
        if (binding.indexOf("#") == -1) {
            return;
        }

        // Check for capability against data bean
        if (!isCapable(binding, false)) {
            return;
        }

        // Elements whose attribute at index 6 of UITags.AUIMLAttribs reads "FALSE" are never
        // written back to the bean.
        if (datadef.getAttribute(dataelt, UITags.AUIMLAttribs[6]).equals("FALSE")) {
            return;
        }

        DataBean db = lookupBean(binding, datadef, dataelt);

        if (db == null) {
            // no attributes for it.
            Object[] args = { getDataClass(binding) };
            com.ibm.ui.util.UtTrace.logError(m_messages.format("ea", args)); /**@todo NLS */
            return;
        }

        // Cleared before every store so that one earlier failure does not keep blocking NEXT after
        // a later store succeeds.
        m_storeFailed = false;

        // catch exceptions for formatting/parsing
        // thrown from the bean --- IllegalUserData...
        try {
            String formatterBinding = null;
            try {
                formatterBinding = datadef.getAttribute(dataelt, UITags.AUIMLAttribs[23]);
            } catch (DataException e) {
                e.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(e);
            }

            // Now get the formatter
            if (formatterBinding != null && !formatterBinding.equals("")) {
                // There is a formatter for this element

                // build a formatter if it does not exist in the hash table
                DataUtilities.buildFormatter(formatterBinding, m_formatters, m_utm.getClassLoader());

                // parse the string before setting it on the bean
                value = parse(formatterBinding, value);
            }

            // Only the first selected child counts. Its name is stripped of all qualifiers, and ""
            // is sent when nothing is selected.
            if (dataelt.getTagName().equalsIgnoreCase("CHOICE")) {
                String selectedName = "";

                // Could be multiple elements selected
                // but only the first choice is taken from the enumeration
                java.util.Enumeration enumeration = datadef.selectedElements(dataelt);
                if (enumeration.hasMoreElements()) {
                    DataElement selected = (DataElement) enumeration.nextElement();
                    try {
                        selectedName = selected.getName();
                    } catch (DataException e) {
                        e.fillInStackTrace();
                        com.ibm.ui.util.UtTrace.logError(e);
                    }
                }

                // The bean gets the name without qualifiers
                selectedName = SwUtilities.removeAllQualifiers(selectedName);

                m_dataExchanger.setStringValueOnBean(db, binding, selectedName, 16);
                return;
            } else if (dataelt.getTagName().equalsIgnoreCase("TABLE")) { // do nothing

            } else if (dataelt.getTagName().equalsIgnoreCase("TREE")) {
                AbstractDescriptor[] selected = m_utm.getSelectedElements(dataelt.getName());
                m_dataExchanger.setListSelectionOnBean(db, binding, selected, 20);

            } else if (dataelt.getTagName().equalsIgnoreCase("DATE")) {
                // setEnumeration handles list-backed elements and returns true whenever the
                // enumeration applies. The typed setter runs only when it returns false.
                boolean b = setEnumeration(db, datadef, dataelt, binding);
                if (!b) {
                    m_dataExchanger.setDateValueOnBean(db, binding, value);
                }
            } else if (dataelt.getTagName().equalsIgnoreCase("TIME")) {
                boolean b = setEnumeration(db, datadef, dataelt, binding);
                if (!b) {
                    m_dataExchanger.setTimeValueOnBean(db, binding, value);
                }
            } else if (dataelt.getTagName().equalsIgnoreCase("NUMBER")) {
                boolean b = setEnumeration(db, datadef, dataelt, binding);
                if (!b) {
                    m_dataExchanger.setIntValueOnBean(db, binding, value);
                }
            } else {
                // For a column, every row's cell becomes a descriptor for the bean, and rows too
                // short for the index are skipped. The selection is sent afterwards, and only for
                // a PRIMARY column.
                if (datadef.getParentElement(dataelt).getTagName().equals("ROW-STRUCTURE")) {
                    int index = -1;
                    java.util.Vector v = new java.util.Vector(); // use a vector to add descriptors

                    DataElement rowstruct = datadef.getParentElement(dataelt);
                    // find the column index
                    DataElement[] columns = datadef.getChildElements(rowstruct);
                    for (int i = 0; i < columns.length; i++) {
                        if (columns[i] == dataelt) {
                            index = i;
                            break;
                        }
                    }

                    try {
                        DataElement table = datadef.getParentElement(rowstruct);
                        DataElement[] rows = datadef.getChildElements(table);
                        for (int i = 0; i < rows.length; i++) {
                            DataElement[] cells = datadef.getChildElements(rows[i]);

                            if (index < cells.length) {
                                v.add(buildDescriptor(datadef, cells[index]));
                            }
                        }
                        AbstractDescriptor[] ids = new AbstractDescriptor[v.size()];
                        v.copyInto(ids);

                        m_dataExchanger.setAbstractDescriptorsOnBean(db, binding, ids, 40);

                        v.clear(); // clear the vector to populate the selected rows
                        String primary = datadef.getStyleProperty(dataelt, "PRIMARY");
                        if (primary != null && primary.equalsIgnoreCase("TRUE")) {

                            rows = datadef.getChildElements(table);

                            for (int i = 0; i < rows.length; i++) {
                                DataElement[] cells = datadef.getChildElements(rows[i]);

                                if (datadef.isSelected(rows[i]) && index < cells.length) {
                                    v.add(buildDescriptor(datadef, cells[index]));
                                }
                            }

                            AbstractDescriptor[] selected = new AbstractDescriptor[v.size()];
                            v.copyInto(selected);
                            m_dataExchanger.setListSelectionOnBean(db, binding, selected, 40);
                        } else {
                            return;
                        }
                    } catch (DataException e) {
                        e.fillInStackTrace();
                        com.ibm.ui.util.UtTrace.logError(e);
                    }

                } else if (dataelt.getTagName().equalsIgnoreCase("STRING")) {
                    boolean b = setEnumeration(db, datadef, dataelt, binding);
                    if (!b) {
                        m_dataExchanger.setStringValueOnBean(db, binding, value, 27);
                    }
                } else if (dataelt.getTagName().equalsIgnoreCase("BOOLEAN")) {

                    // Only "TRUE", ignoring case, gives true; any other text gives false.
                    m_dataExchanger.setBooleanValueOnBean(db, binding, (value.equalsIgnoreCase("TRUE")) ? true : false);
                }
            }
        } catch (IllegalUserDataException e) {
            m_storeFailed = true;
            DataElement de = null;

            Component c = e.getComponent();
            if (c != null) {
                de = datadef.getElement(c.getName());
            }
            // Even if can't find the component flag error
            if (de == null && e.getComponentName() != null) {
                de = datadef.getElement(e.getComponentName());
            }
            // Check for null
            if (de != null) {
                datadef.setValid(de, false);
            }

            throw new com.ibm.aui.DataException(e.getLocalizedMessage());
        }
    }

    /** setEnumeration --
     *  @param db  
     *  @param datadef  
     *  @param dataelt  
     *  @param binding  
     *  @return boolean */
    private boolean setEnumeration(DataBean db, DataDefinition datadef, DataElement dataelt, String binding) {
        // Check for OPEN ENUMERATION
        String enumeration = "";
        try {
            enumeration = datadef.getAttribute(dataelt, "ENUMERATION");
        } catch (DataException e) {
            e.fillInStackTrace();
            com.ibm.ui.util.UtTrace.logError(e);
        }

        // Returns true whenever the enumeration is list-based, even if a DataException cut the
        // work short, so the caller never falls back to a typed setter.
        if (enumeration != null && (enumeration.equals("OPEN") || enumeration.equals("CLOSED") || enumeration.equals("CLOSEDMULTISELECT"))) { /**@todo NLS */
            try {
                // Check to see if it is a combo box.
                String type = datadef.getStyleProperty(dataelt, "CONTROL-TYPE");

                if (type != null && type.equals("COMBOBOX")) { // combobox
                    // Combobox locations do not send over descriptor information.
                    // If the JavaBean is expecting a descriptor then build it here.
                    // Otherwise, just send the value.

                    DataElement[] validValues = datadef.getChildElements(dataelt);

                    String value = datadef.getValue(dataelt);
                    String validValue;
                    Object selected = value; // the setter may take a plain string
                    for (int i = 0; i < validValues.length; i++) {
                        validValue = datadef.getValue(validValues[i]);
                        if (value != null) {
                            if (value.equals(validValue)) {
                                JavaDataExchanger.DataExchangeDescriptor ded = m_dataExchanger.getExchangeDescriptor(db, binding, 36);
                                // If the bean's selection setter takes a String, it gets the
                                // descriptor's name, or the element's name when there is no
                                // descriptor. Otherwise it gets a descriptor, built from the
                                // element's name and value when none is hashed. Without a match
                                // the raw element value is sent.
                                if (ded != null && ded.m_selectionSettor != null && ded.m_selectionSettor.getParameterTypes()[0] == (stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass)) {
                                    AbstractDescriptor cd = getDescriptor(validValues[i]);
                                    if (cd != null) {
                                        selected = cd.getName();
                                    } else {
                                        selected = validValues[i].getName();
                                    }
                                } else {
                                    AbstractDescriptor cd = getDescriptor(validValues[i]);
                                    if (cd == null) {
                                        cd = new ChoiceDescriptor(validValues[i].getName(), validValue);
                                    }
                                    selected = cd;
                                }

                                break;
                            }
                        }
                    }
                    m_dataExchanger.setComboboxSelectionOnBean(db, binding, selected, 36);
                    return true;
                } else // open, closed, or multi-select list box but not combo box
                {
                    DataElement[] validValues = datadef.getChildElements(dataelt);
                    java.util.Vector v = new java.util.Vector(); // use a vector to add descriptors

                    // Collect the descriptors of all valid values
                    for (int i = 0; i < validValues.length; i++) {
                        v.add(buildDescriptor(datadef, validValues[i]));
                    }
                    AbstractDescriptor[] ids = new AbstractDescriptor[v.size()];
                    v.copyInto(ids);
                    m_dataExchanger.setAbstractDescriptorsOnBean(db, binding, ids, 37);

                    // Set the selection
                    String value = datadef.getValue(dataelt);
                    String validValue;

                    // A one-slot array; the slot stays null when the element's value matches no
                    // valid value.
                    AbstractDescriptor[] selections = new AbstractDescriptor[1];
                    for (int i = 0; i < validValues.length; i++) {
                        validValue = datadef.getValue(validValues[i]);
                        if (value != null) {
                            if (value.equals(validValue)) {
                                selections[0] = buildDescriptor(datadef, validValues[i]);
                                break;
                            }
                        }
                    }

                    m_dataExchanger.setListSelectionOnBean(db, binding, selections, 37);

                }
            } catch (DataException e) {
                e.fillInStackTrace();
                com.ibm.ui.util.UtTrace.logError(e);
            }

            return true;
        } // if enumerations is set
        return false;
    }

    /** createActionListener --
     *  @param binding  
     *  @param groupName  
     *  @param del The <code>DataElement</code> associated with this handler. */
    void createActionListener(String binding, String groupName, DataElement del) {
        try {
            EventHandler h;
            Class[] handlerParmClasses = { panelManagerClass == null ? panelManagerClass = loadClass("com.ibm.ui.framework.swing.PanelManager") : panelManagerClass };
            Constructor dc = Class.forName(binding, true, m_utm.getClassLoader()).getConstructor(handlerParmClasses);
            // The handler class named by the binding needs a constructor taking a PanelManager. It
            // gets this window manager when that manager is the group named, otherwise the
            // delegate for that group.
            if (m_windowManager instanceof PanelManager && ((PanelManager) m_windowManager).getName().equals(groupName)) {
                Object[] handlerParms = { (PanelManager) m_windowManager };
                h = (EventHandler) dc.newInstance(handlerParms);
                m_actionListeners.put(del, h);
            } else {
                PanelManager pm = (PanelManager) ((PaneManager) m_windowManager).getDelegateManager(groupName);
                Object[] handlerParms = { pm };
                h = (EventHandler) dc.newInstance(handlerParms);
                m_actionListeners.put(del, h);
            }

        } catch (InvocationTargetException e) {
            com.ibm.ui.util.UtTrace.logError(e);
        } catch (NoSuchMethodException e) {
            // Build for MenuManager as the managerclass
            buildForMenuManager(binding, groupName, del);
        } catch (IllegalAccessException e) {
            buildForMenuManager(binding, groupName, del);
        } catch (InstantiationException e) {
            buildForMenuManager(binding, groupName, del);
        } catch (java.lang.ClassNotFoundException e) {
            buildForMenuManager(binding, groupName, del);
        } catch (java.lang.IllegalArgumentException e) {
            // try to create the listener based on its parent
            // get the data definition
            DataDefinition dd = m_utm.m_renderer.getDataDefinition();
            DataElement de = dd.getElement(groupName);
            String parName = "";
            try {
                parName = dd.getParentElement(de).getName();
            } catch (DataException ex) {
                com.ibm.ui.util.UtTrace.logError(ex);
            }
            createActionListener(binding, parName, del);

        }
    }

    private void buildForMenuManager(String binding, String groupName, DataElement del) {
        try {
            ActionHandler h;
            Class[] handlerParmClasses = { menuManagerClass == null ? menuManagerClass = loadClass("com.ibm.ui.framework.swing.MenuManager") : menuManagerClass };
            Constructor dc = Class.forName(binding, true, m_utm.getClassLoader()).getConstructor(handlerParmClasses);

            // Get menu group name
            int index = groupName.indexOf(".");
            String menuName = "";
            if (index > -1) {
                menuName = groupName.substring(0, index);
            }

            MenuManager mm = ((PanelManager) m_windowManager).getMenuManager(menuName);
            Object[] handlerParms = { mm };
            h = (ActionHandler) dc.newInstance(handlerParms);
            m_actionListeners.put(del, h);
        } catch (Exception ex) {
            MessageLog.logError(ex);
            Object[] args = { binding };
            MessageLog.logError("PanelManager: Unable to create event handler ''" + binding + "''"); /**@todo NLS */
        }
    }

    /** format --
     *  @param formatBinding  
     *  @param value  
     *  @return boolean */
    private boolean format(String formatBinding, String value) {
        // Check hashtable to see if has already seen this formatter
        if (!m_formatters.contains(formatBinding)) {
            debug("Creating formatter: " + formatBinding); /**@todo NLS */
            // ** Use reflection to get the class **
            Class cl = null;
            DataFormatter formatter;

            try {
                cl = Class.forName(formatBinding, true, m_utm.getClassLoader());
            } catch (java.lang.ClassNotFoundException e) {
                com.ibm.ui.util.UtTrace.logError("DataFormatter '" + formatBinding + "' not found"); /**@todo NLS */
                return true;
            }

            // Does the formatter have a default constructor?
            if (!DataUtilities.hasDefaultConstructor(cl)) {
                Object[] args = { formatBinding };
                com.ibm.ui.util.UtTrace.logError("No default constructor on data formatter " + formatBinding + "' - Field will not be formatted"); /**@todo NLS */

                com.ibm.ui.util.UtTrace.logError("Data formatter may need to be created by the application and assigned using UserTaskManager.setFormatter");
                /**@todo NLS */
                return true;
            }

            //   ** Instantiate a DataFormatter object **
            try {
                formatter = (DataFormatter) cl.newInstance();
            } catch (Exception e) {
                return true;
            }
            m_formatters.put(formatBinding, formatter);

        }
        // now we take the value and then check to see if we have a valid value

        try {
            ((DataFormatter) m_formatters.get(formatBinding)).parse(value);
        } catch (IllegalUserDataException e) {
            // show message if provided
            String title = e.getTitleBarText();
            if (title == null) {
                title = m_loader.getObject("074").toString(); // "Invalid Data"
            }

            TaskMessage tm = new TaskMessage((UserTaskManager) m_windowManager, e.getMessage(), title, 1, null, null);
            tm.invoke();
            return true;
        }
        return false;
    }

    /** Remove a DataElement component and free its resources.
     *  This method removes the associated descriptors
     *  and destroys the element in the data definition.
     *  WHEN-SELECTED elements are left untouched.
     *  @param dd  
     *  @param de The <code>DataElement</code> to be destroyed. */
    private void destroyElement(DataDefinition dd, DataElement de) {
        // WHEN-SELECTED elements are never destroyed by this method.
        if (de.getTagName().equalsIgnoreCase("WHEN-SELECTED")) {
            return;
        }

        // Remove entries from the descriptor list
        removeChildDescriptors(dd, de);

        try {
            dd.destroyDataElement(de);
        } catch (com.ibm.aui.DataException e) {
            e.fillInStackTrace();
            com.ibm.ui.util.UtTrace.logError(e);
            debug("Error destroying " + de.getTagName() + " " + e); /**@todo NLS */
        }
    }

    /** hashCapabilities --
     *  @param dataBeans */
    private void hashCapabilities(DataBean[] dataBeans) {
        for (int i = 0; i < dataBeans.length; i++) {
            // Capabilities are keyed by the bean's class name, so two beans of the same class
            // share the last one stored.
            Capabilities c = dataBeans[i].getCapabilities();
            if (c != null) {
                m_capabilities.put(dataBeans[i].getClass().getName(), c);
            }
        }
    }

    /** isCapable --
     *  @param binding  
     *  @param runEventTasks  
     *  @return boolean */
    private boolean isCapable(String binding, boolean runEventTasks) {
        String dataClass = getDataClass(binding);
        // Capabilities match only when the binding's class part equals a bean's exact class name.
        // Without capabilities every attribute counts as capable.
        Capabilities c = (Capabilities) m_capabilities.get(dataClass);
        if (c == null) {
            return true; // If no capabilties assume capable
        }

        String attribute = getAttribute(binding);

        if (!c.isCapable(attribute)) {
            // Perform event tasks here
            if (runEventTasks) {
                runEventTasks(c.getEventTasksFor(attribute));
            }
            return false;
        }

        return true;
    }

    /** runEventTasks --
     *  @param eventTasks */
    private void runEventTasks(com.ibm.ui.framework.EventTask[] eventTasks) {
        for (int i = 0; i < eventTasks.length; i++) {
            String[] names = eventTasks[i].getElements();
            for (int j = 0; j < names.length; j++) {
                try {
                    // Each named element gets the action for the task type: enable or disable,
                    // refresh, show or hide, select or deselect. Type 8 shows like type 4, and
                    // unknown types do nothing. A failure on one element is logged and the rest
                    // continue.
                    switch (eventTasks[i].getType()) {
                        case 1:
                            m_utm.setEnabled(names[j], true);
                            break;
                        case 2:
                            m_utm.setEnabled(names[j], false);
                            break;
                        case 3:
                            m_utm.refreshElement(names[j]);
                            break;
                        case 4:
                            m_utm.setShown(names[j], true);
                            break;
                        case 5:
                            m_utm.setShown(names[j], false);
                            break;
                        case 6:
                            m_utm.setSelected(names[j], true);
                            break;
                        case 7:
                            m_utm.setSelected(names[j], false);
                            break;
                        case 8:
                            m_utm.setShown(names[j], true);
                            break;
                        default:
                            break;
                    }
                } catch (TaskDefinitionException e) {
                    com.ibm.ui.util.UtTrace.logWarning(e);
                }
            }
        }
    }

    /** getActionListener returns the registered Action Listener if it exists (if one has
     *  been previously created).
     *  @param del  
     *  @return Object a <code>java.lang.Object</code> representing the handler that was created. */
    /* package */
    Object getActionListener(DataElement del) {
        return m_actionListeners.get(del);
    }

    /** getDescriptors --
     *  @return java.util.Hashtable */
    /* package */
    Hashtable getDescriptors() {
        return m_descriptors;
    }

    /** getDataClass returns the java class name for the specified binding.
     *  @param binding This param is a String object that represents a binding.
     *  @return String the part of the binding before the last '#', or an empty string. */
    private String getDataClass(String binding) {
        // The class is everything before the last '#'; without a '#' it is "".
        int divider = binding.lastIndexOf("#");
        if (divider == -1) {
            return "";
        }
        return binding.substring(0, divider);
    }

    /** Get an attribute string from a binding string
     *  @param binding  
     *  @return String */
    private String getAttribute(String binding) {
        // The attribute is everything after the last '#'; without a '#' it is "".
        int divider = binding.lastIndexOf("#");
        if (divider == -1) {
            return "";
        }
        return binding.substring(divider + 1);
    }

    /** debug -- does nothing.
     *  @param s */
    private void debug(String s) {
    }

    /** Returns the copyright notice.
     *  @return java.lang.String */
    private static String getCopyright() {
        return "(C)Copyright Example Corp. 2000, 2001";
    }

    /** Use this for fast loading of classes.
     *  <p>If the class cannot be found then a NoClassDefFoundError will
     *  be thrown, which is usually a programming error.</p>
     *  @param name The <code>String</code> that is the name of the class.
     *  @return Class The <code>java.lang.Class</code>. */
    static Class loadClass(String name) {
        try {
            // Uses the class loader of this class, not the task's loader. A missing class becomes
            // a NoClassDefFoundError, which ordinary exception handlers do not catch.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
