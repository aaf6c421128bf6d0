/*
 * Connects a renderer to a user task's data beans. valueNeeded pulls values, lists, tables and
 * trees from the beans into the data definition before they are shown. valueChanged and
 * selectionChanged push the user's edits back into the beans, and actionPerformed drives cancel,
 * commit, menu actions and wizard page moves. A bean is found from a binding of the form
 * class#attribute, by searching bean scopes keyed by element name and climbing the element tree,
 * and per-class Capabilities can refuse a binding. State shared across calls includes the visited
 * and predefined binding tables, which keep markup-supplied content from being replaced, the
 * column descriptors used for formatting, and the page stacks that let PREVIOUS return to earlier
 * pages.
 */
package com.ibm.ui.framework;

import com.ibm.aui.BaseDataDefinition;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererEvent;
import com.ibm.aui.RendererException;
import com.ibm.aui.RendererHelpEvent;
import com.ibm.aui.RendererHelpListener;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.RendererTableDataEvent;
import com.ibm.aui.RendererTableSearchDataEvent;
import com.ibm.aui.UserContext;
import com.ibm.ui.util.UtTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * Receives help, data, selection and action events from the renderer for one user task. Much of
 * the state it relies on is inherited from UIAbstractRendererListener rather than declared here:
 * the task manager m_utm, the data object vector, the listener tables, the formatter cache, the
 * bean scopes, the page stack, the state machine and the message formatter.
 */
class UIRendererListener extends UIAbstractRendererListener implements RendererHelpListener {
    /**
     * Converts values between bean form and renderer form. It is created once per listener with
     * the user's locale, and every bean read and write in this class goes through it.
     */
    private UIDataExchanger m_dataExchanger;
    /**
     * Indices of wizard pages that NEXT disabled on entering a group whose position type is 3.
     * PREVIOUS pops all of them and re-enables those pages. The stack stays null until the first
     * such NEXT.
     */
    private Stack m_disabledPages = null;
    /**
     * Maps a bean's runtime class name to the Capabilities object that bean reported. It is filled
     * once in the constructor and consulted by isCapable.
     */
    private Hashtable m_capabilities = new Hashtable();
    /**
     * Bindings already seen by valueNeeded, with the binding string as both key and value. Only
     * the first request for a binding counts as its initial pass.
     */
    private Hashtable m_visited = new Hashtable();
    /**
     * Bindings whose elements already had children on their first request, plus table elements
     * that were empty on their first column request. A binding recorded here keeps its list, table
     * or tree content as it is instead of having it rebuilt from the bean.
     */
    private Hashtable m_predefined = new Hashtable();
    /**
     * Maps each column element created from a bean row structure to its ColumnDescriptor. Row
     * titles use that column's formatter on the way in and are parsed by it on the way out.
     */
    private Hashtable m_columns = new Hashtable(); //for table
    /**
     * True only during the valueNeeded call that first meets a binding. handleValidValues reads it
     * as well, so it must be set before that call is made.
     */
    private boolean m_initialPass = false;
    private static final boolean m_traceOn = false;
    
    /**
     * When true, descriptors read from beans are qualified against their element through
     * DataUtilities.qualify before elements are built. Primary column selections are then reported
     * by the qualified descriptor name.
     */
    boolean m_qualificationOn = false;
    
    /**
     * UIRendererListener constructs a UIRendererListener object
     */
    public UIRendererListener(UserTaskManager utm, Vector dataObjects) {
        super();
        m_utm = utm;
        // The given vector is stored by reference, so later changes to it by the caller are seen
        // here.
        super.m_dataObjects = dataObjects;
        // A null vector becomes an empty one, so the size checks here and in actionPerformed never
        // meet null.
        if (super.m_dataObjects == null) {
            super.m_dataObjects = new Vector(3, 3);
        }
        // Only the first element is tested; when it is a DataBean every element is cast to
        // DataBean, so the vector must hold beans throughout. All of them are registered under the
        // task's data group name, which is the scope lookupBean finds when the bound element or
        // one of its ancestors has that name.
        if (super.m_dataObjects.size()>0 && super.m_dataObjects.firstElement() instanceof DataBean) {
            Enumeration enumeration = super.m_dataObjects.elements();
            while (enumeration.hasMoreElements()) {
                hashBeanScope(utm.m_dataGroup, (DataBean)enumeration.nextElement());
            }
            hashCapabilities(dataObjects);
        }
        // get locale from user context
        Locale locale = null;
        // A user context that is not a UserContext leaves the locale null, and the exchanger is
        // built with that null.
        Object o = utm.getUserContext();
        if (o instanceof UserContext) {
            locale = ((UserContext)o).getLocale();
        }
        m_dataExchanger = new UIDataExchanger(locale);
    }
    
    // handler for help requests from the renderer
    public void helpRequested(RendererHelpEvent e) {
        if (UtTrace.isDiagnosticTraceEnabled()) {
            UtTrace.logDiagnostic("UIRendererListener.helpRequested ", e);
        }
        
        // The request goes to the task's help listener wrapped in a TaskHelpEvent. The renderer
        // event is marked consumed only when that listener consumed the wrapper. With no help
        // listener set, the event stays unconsumed.
        if (m_taskHelpListener != null) {
            TaskHelpEvent helpEvent = new TaskHelpEvent(m_utm, e);
            m_taskHelpListener.helpRequested(helpEvent);
            if (helpEvent.isConsumed())
            {
                e.consume();
            }
        }
    }
    
    /**
     * Notifies the completion listeners registered under the element's name, each with its own
     * TaskNotifyCompleteEvent. Elements that have no registered listeners are ignored.
     */
    public void dataCompleted(RendererDataEvent event) {
        if (UtTrace.isDiagnosticTraceEnabled()) {
            UtTrace.logDiagnostic("UIRendererListener.dataCompleted " +
                    ((RendererEvent)event).toString());
        }
        
        // The name stays empty when it cannot be read, so only listeners registered under the
        // empty name would be found.
        String name = "";
        try {
            name = ((RendererEvent)event).getDataElement().getName();
        } catch (DataException e) {
            e.fillInStackTrace();
            UtTrace.logError(e);
        }
        if (m_dataEnteredListeners.containsKey(name)){
            ListenerManager lm = (ListenerManager)m_dataEnteredListeners.get(name);
            Enumeration enumeration = lm.elements();
            while (enumeration.hasMoreElements()) {
                TaskNotifyCompleteListener l = (TaskNotifyCompleteListener)enumeration.nextElement();
                l.taskCompleted(new TaskNotifyCompleteEvent(m_utm, event));
            }
            return;
        }
        
    }   // dataCompleted
    
    /**
     * Pushes a selection made in the renderer into the bound bean. Selection listeners registered
     * for the element take precedence: when any exist, only they are told, and the bean is not
     * touched.
     */
    public void selectionChanged(RendererSelectionEvent event) {
        DataDefinition datadef = ((RendererEvent)event).getDataDefinition();
        DataElement dataelt = ((RendererEvent)event).getDataElement();
        String binding = ((RendererEvent)event).getBinding();
        if (UtTrace.isDiagnosticTraceEnabled()) {
            UtTrace.logDiagnostic("UIRendererListener.selectionChanged " +
                    ((RendererEvent)event).toString());
        }
        
        // The name stays null if it cannot be read.
        String name = null;
        try {
            name = dataelt.getName();
        } catch (DataException e) {
            e.fillInStackTrace();
            UtTrace.logError(e);
        }
        if (m_selectionListeners.containsKey(name)){
            ListenerManager lm = (ListenerManager)m_selectionListeners.get(name);
            Enumeration enumeration = lm.elements();
            while (enumeration.hasMoreElements()) {
                TaskSelectionListener l = (TaskSelectionListener)enumeration.nextElement();
                l.selectionChanged(new TaskSelectionEvent(m_utm, event));
            }
            return;
        } else if ( binding == null || binding.equals("")) {
            return;
        }
                
        debug("Binding ="+binding);
        DataBean db = lookupBean(binding, datadef, dataelt);
        // No bean of the binding's class was found in the nearest scope that has beans. The logged
        // error names the class part of the binding.
        if (db == null) {
            Object args[] = {
                getDataClass(binding)
            };
            UtTrace.logError(m_messages.format("ea", args));
            return;
        }
        
        // For an element with tag AUIMLTags[16], the value is the selected state of its choices.
        // The work is handed to valueChanged with a synthesized data event carrying a null value,
        // and a DataException from it is only logged.
        if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[16])) {
            try {
                valueChanged(new RendererDataEvent(((RendererEvent)event).getRenderer(), dataelt, binding, null));
            } catch (DataException e) {
                e.fillInStackTrace();
                UtTrace.logError(e);
            }
        } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[17])) {
            // The array starts empty, so if the task manager cannot supply the selected rows, an
            // empty selection is passed to the bean.
            int[] indicies = new int[0];
            try {
                indicies = m_utm.getSelectedRows(dataelt.getName());
            } catch (TaskDefinitionException e) {
               debug("setRow failed");
            } catch (DataException e) {
               debug("setRow failed");
            }
            m_dataExchanger.setSelectedRowsOnBean(db, binding, indicies);
        } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[20])) {
                AbstractDescriptor[] selectedElms = new AbstractDescriptor[0];
                try {

                    selectedElms = m_utm.getSelectedElements(dataelt.getName());
                } catch (TaskDefinitionException e) {
                    debug("set tree selection failed");
                } catch (DataException e) {
                    debug("set tree selection failed");
                }

                // The CONTROL-TYPE style decides the descriptor type. Tree tables send
                // TreeTableNodeDescriptor arrays with type code 41; other trees send
                // NodeDescriptor arrays with code 20.
                String type = datadef.getStyleProperty(dataelt, "CONTROL-TYPE");
                if (type != null && type.equals("TREETABLE")) {
                    TreeTableNodeDescriptor[] nds = new TreeTableNodeDescriptor[selectedElms.length];
                    for (int i=0; i<selectedElms.length; i++) {
                        // Selected entries of any other descriptor class stay null in the array
                        // sent to the bean.
                        if (selectedElms[i] instanceof TreeTableNodeDescriptor) {
                            nds[i] = (TreeTableNodeDescriptor)selectedElms[i];
                        }
                    }
                    m_dataExchanger.setTreeSelectionOnBean(db, binding, nds, 41);
                } else {
                    NodeDescriptor[] nds = new NodeDescriptor[selectedElms.length];
                    for (int i=0; i<selectedElms.length; i++) {
                        // Every selected element is cast to NodeDescriptor here, so any other
                        // class raises ClassCastException.
                        nds[i] = (NodeDescriptor)selectedElms[i];
                    }

                    m_dataExchanger.setTreeSelectionOnBean(db, binding, nds, 20);

                }
        }
    } // selectionChanged
            
    
    /**
     * Dispatches renderer actions by action type: CANCEL, COMPLETE, ACTIVATED, PREVIOUS, NEXT,
     * HELP and ACTION. Any other type is ignored.
     */
    public void actionPerformed(RendererActionEvent event) {
        if (UtTrace.isDiagnosticTraceEnabled()) {
            UtTrace.logDiagnostic("UIRendererListener.actionPerformed " +
                    ((RendererEvent)event).toString());
        }
        
        // Cancel listeners run in registration order. The first IllegalUserDataException skips the
        // remaining listeners and keeps the task open.
        if (event.getActionType().equals("CANCEL")) {  //cancel button
            boolean abort = false;
            try {
                for (int i = 0; i < m_cancelListeners.size(); i++) {
                    TaskActionListener l = (TaskActionListener)m_cancelListeners.elementAt(i);
                    l.actionPerformed(new TaskActionEvent(m_utm, event));
                }
            } catch (IllegalUserDataException e) {
                abort = true;
            }
            if (!abort) m_utm.dispose();
        } else if (event.getActionType().equals("COMPLETE")){ //ok button
            
            // Beans are validated and saved only when the data objects are DataBeans. Otherwise
            // the commit listeners run straight away.
            boolean dispose = true;
			if (super.m_dataObjects.size()>0 && super.m_dataObjects.firstElement() instanceof DataBean) {
				try {
					// Every bean verifies before any bean saves, so a verification failure in the
					// last bean still leaves all beans unsaved. A failure inside the save loop
					// stops it, with the earlier beans already saved.
					for (int i=0; i<super.m_dataObjects.size(); i++) {
						DataBean db = (DataBean)super.m_dataObjects.elementAt(i);
						db.verifyChanges();
					}
					for (int i=0; i<super.m_dataObjects.size(); i++) {
						DataBean db = (DataBean)super.m_dataObjects.elementAt(i);
						db.save();
					}
				} catch (IllegalUserDataException e) {
					// The message box is shown only when the exception carries a message, and it
					// uses the data group's caption as its title.
					if (e.getLocalizedMessage() != null) {
						String title = m_utm.getCaptionText(m_utm.m_dataGroup);
						TaskMessage tm = new TaskMessage(m_utm, e.getLocalizedMessage(), title,
											1, null, null);

						tm.invoke();
					}

					DataDefinition dd = ((RendererEvent)event).getDataDefinition();
					// When the exception names a failing element, that element is marked invalid,
					// its wizard page is recorded for PREVIOUS, it is displayed, and it receives
					// the error message.
					String sFail = e.getFailingElement();
					if ( sFail!=null)
					{
						try
						{
							m_utm.setValid(sFail,false);
						}
						catch(TaskDefinitionException ex)
						{
							// ignore
						}
						// Walks from the failing element up to the root. At each step curElement
						// is the child of parElement on that path, which is how the loop tells
						// whether the path passes through the current page.
						DataElement curElement = dd.getElement(sFail);
						DataElement parElement = curElement;
						while (parElement != null)
						{
							// Only an ancestor with tag AUIMLTags[14] whose STYLE equals
							// STYLEStrings[2], ignoring case, is handled as a wizard.
							if (UITags.AUIMLTags[14].equals(parElement.getTagName()))
							{
								String style = dd.getStyleProperty(
									parElement, "STYLE");
								if (UITags.STYLEStrings[2].equalsIgnoreCase(style))
								{
									// find the page of the wizard that contains
									// the failing element
									int currentPage = -1;
									DataElement[] wizardPages = dd.getChildElements(parElement);
									for (int i = 0; i < wizardPages.length; i ++)
									{
										// The current page is recorded only when it is a child of
										// this wizard and is not the child on the failing path,
										// that is, when the failure lies on another page. Example:
										// the user is on page 3 and the failing field sits on page
										// 1, so index 3 is pushed for PREVIOUS to pop.
										if ((wizardPages[i] == event.getCurrentDataElement()) &&
											(!curElement.equals(event.getCurrentDataElement())))
										{
											currentPage = i;
										}
									}
									if (currentPage > -1)
									{
										// push our current page on the stack, so we
										// can go back to it
										Integer curInteger = new Integer(currentPage);
										// Pushing is skipped when the same index is already on
										// top, so repeated failed commits from one page leave a
										// single entry.
										if (m_pageStack.empty() || !m_pageStack.peek().equals(curInteger))
										{
											m_pageStack.push(curInteger);
										}
									}
								}
							}
							curElement = parElement;
							parElement = dd.getParentElement(parElement);
						}

						// The renderer is asked to show the failing element. A renderer failure is
						// only logged, and the error message is still set.
						try
						{
							((RendererEvent)event).getRenderer().display(sFail);
						}
						catch (RendererException ex)
						{
							UtTrace.logError(ex);
						}
						// Error messages can only be attached through a BaseDataDefinition; other
						// definitions skip this step. An implementation that throws
						// UnsupportedOperationException is logged.
						if (dd instanceof BaseDataDefinition)
						{
							try
							{
								DataElement elm = dd.getElement(sFail);
								if (elm != null)
								{
									((BaseDataDefinition)dd).setErrorMessage(
										elm, e.getLocalizedMessage());
								}
							}
							catch (DataException ex)
							{
								UtTrace.logError(ex);
							}
							catch (UnsupportedOperationException ex)
							{
								UtTrace.logError(ex);
							}
						}
					}
					// Any validation or save failure keeps the task open and skips the commit
					// listeners.
					dispose = false;
                }
            }
            
            if (dispose) {
                try {
                    // Commit listeners run only after every bean has saved. An
                    // IllegalUserDataException from one of them stops the rest and returns without
                    // disposing of the task.
                    for (int i = 0; i < m_commitListeners.size(); i++) {
                        TaskActionListener l = (TaskActionListener)m_commitListeners.elementAt(i);
                        l.actionPerformed(new TaskActionEvent(m_utm, event));
                    }
                } catch (IllegalUserDataException e) {
                    return;
                }
                m_utm.dispose();
            }
        } else if (event.getActionType().equals("ACTIVATED")) {       // a menuItem has been activated
			// look for binding in map
			if ( ((RendererEvent)event).getBinding() == null || ((RendererEvent)event).getBinding().equals("")) {
				return;
            }
            // For ACTIVATED, the binding is the class name of a TaskActionListener, created on
            // first use and cached in m_actionListeners under the binding. A class that cannot be
            // loaded or built is not cached, so it is tried again on every activation.
            if (!m_actionListeners.containsKey(((RendererEvent)event).getBinding())) {
                createActionListener(((RendererEvent)event).getBinding());
            }
			TaskActionListener activationHandler = (TaskActionListener)m_actionListeners.get(((RendererEvent)event).getBinding());
			if (activationHandler != null) {
                try {
                    // Menu activations get an event built from the element name and the literal
                    // type ACTIVATED instead of the renderer event. If the name cannot be read,
                    // the error is logged and the handler is not called.
                    activationHandler.actionPerformed(new TaskActionEvent(m_utm, ((RendererEvent)event).getDataElement().getName(), "ACTIVATED"));
                } catch (DataException e) {
                    e.fillInStackTrace();
                    UtTrace.logError(e);
                }
            }
        }
        else if (event.getActionType().equals("PREVIOUS")) //go to previous page of a wizard
        {
            DataElement currentPage = event.getCurrentDataElement();
            // Page moves apply only when the current element has tag AUIMLTags[15]. The sibling
            // list under its parent supplies the page indices that both stacks hold.
            if (currentPage.getTagName().equals(UITags.AUIMLTags[15])) {
                DataDefinition datadef = ((RendererEvent)event).getDataDefinition();

                try {
                    DataElement parent = datadef.getParentElement(currentPage);
                    DataElement[] pages = datadef.getChildElements(parent);

                    // make sure we turn any disabled pages back on
                    if (m_disabledPages != null) {
                        int index = -1;
                        // Every page that NEXT disabled is re-enabled before going back, whether
                        // or not the page stack holds a page to return to.
                        while (!m_disabledPages.isEmpty()) {
                            index = ((Integer)m_disabledPages.pop()).intValue();
                            datadef.setAttribute(pages[index], "ENABLED", "TRUE");
                        }
                    }

                    // need to check with the stack here
                    if (m_pageStack != null && !m_pageStack.isEmpty()) {
                        m_utm.setSelected(currentPage.getName(), false);
                        int newIndex = ((Integer)m_pageStack.pop()).intValue();
                        m_utm.setSelected(pages[newIndex].getName(), true);

                        if (m_stateMachine != null) {
                            m_stateMachine.getGroupPosition(newIndex);
                        }
                    }
                } catch (DataException e) {
                    e.fillInStackTrace();
                    UtTrace.logError(e);
                }

                catch (TaskDefinitionException ex) {
                    debug("DataException caught in 'PREVIOUS' processing.");
                }
            }
        } else if (event.getActionType().equals("NEXT")) {
            DataElement currentPage = event.getCurrentDataElement();
            if (currentPage.getTagName().equals(UITags.AUIMLTags[15])) {
                DataDefinition datadef = ((RendererEvent)event).getDataDefinition();
                try {
                    DataElement parent = datadef.getParentElement(currentPage);
                    DataElement[] pages = datadef.getChildElements(parent);
                    // The current page is deselected before its index is searched. If no sibling
                    // has its name, no page is selected afterwards.
                    m_utm.setSelected(currentPage.getName(), false);
                    int i = 0;
                    for (; i < pages.length; i ++) {
                        if (pages[i].getName().equals(currentPage.getName())) {
                            // Without a state machine the next page is simply i+1 and the group
                            // type stays -1. With a state machine, it picks the target and reports
                            // that group's position.
                            int newIndex = i + 1;
                            int groupType = -1;
                            if (m_stateMachine != null) {
                                newIndex = m_stateMachine.getNextGroup(i);
                                groupType = m_stateMachine.getGroupPosition(newIndex);
                            }
                            m_utm.setSelected(pages[newIndex].getName(), true);

                            // Position type 3 disables every later page that is still enabled and
                            // records each index for PREVIOUS to restore, after clearing any list
                            // from an earlier NEXT. Example: with 5 pages and a move to index 2,
                            // indices 3 and 4 are checked.
                            if (groupType == 3) {
                                if (m_disabledPages == null) {
                                    m_disabledPages = new Stack();
                                } else {
                                    m_disabledPages.clear();
                                }

                                // need to disable pages
                                for (int j = newIndex+1; j < pages.length; j++) {
                                    // a last page holding only actions stays enabled
                                    boolean allActions = false;
                                    // Only the final page can qualify to stay enabled. A final
                                    // page with no children also stays enabled, because the loop
                                    // finds nothing to reject.
                                    if (j == (pages.length-1)) {
                                        allActions = true;
                                        DataElement[] kids = datadef.getChildElements(pages[j]);
                                        for (int k = 0; k < kids.length; k++) {
                                            if (!kids[k].getTagName().equals(UITags.AUIMLTags[25])) {
                                                allActions = false;
                                                break;
                                            }
                                        }
                                    }

                                    // Only pages whose ENABLED attribute is TRUE are pushed, so
                                    // PREVIOUS never enables a page that the markup had disabled.
                                    if (!allActions &&
                                    datadef.getAttribute(pages[j], "ENABLED").equalsIgnoreCase("TRUE")) {
                                        m_disabledPages.push(new Integer(j));
                                        datadef.setAttribute(pages[j], "ENABLED", "FALSE");
                                    }
                                }
                            }

                            //push index for previous function
                            Integer oldPage = new Integer(i);
                            if (m_pageStack == null) {
                                    m_pageStack = new Stack();
                            }

                            // The old index is pushed unless it is already on top or the move
                            // stayed on the same page, so PREVIOUS returns to the page just left.
                            // Example: moving from index 1 to 2 pushes 1.
                            if ((m_pageStack.empty() || !((Integer)(m_pageStack.peek())).equals(oldPage)) && newIndex != i) {
                                    m_pageStack.push(oldPage);
                            }
                            break;
                        }
                    }
                } catch (TaskDefinitionException ex) {
                } catch (DataException e) {
                    debug("DataException caught in 'NEXT' processing.");
                }
            }
        } else if (event.getActionType().equals("HELP")) {
            // nothing to do for the help action
        }  else if (event.getActionType().equals("ACTION")) {
            // An ACTION without a binding goes to every cached action listener, each with its own
            // event. With no listeners cached, nothing happens.
            if ( ((RendererEvent)event).getBinding() == null || ((RendererEvent)event).getBinding().equals("")) {
                Enumeration enumeration = m_actionListeners.elements();
                while (enumeration.hasMoreElements()) {
                    TaskActionListener l = (TaskActionListener)enumeration.nextElement();
                    l.actionPerformed(new TaskActionEvent(m_utm, event));
                }
                return;
            }
            // A bound ACTION resolves its listener the same way ACTIVATED does but passes the
            // renderer event itself. A binding whose class could not be instantiated is reported
            // as a warning.
            if (!m_actionListeners.containsKey(((RendererEvent)event).getBinding())) {
                createActionListener(((RendererEvent)event).getBinding());
            }
            TaskActionListener l = (TaskActionListener)m_actionListeners.get(((RendererEvent)event).getBinding());
            if (l != null) {
                l.actionPerformed(new TaskActionEvent(m_utm, event));
            } else {
                Object[] args = {((RendererEvent)event).getBinding()};
                UtTrace.logWarning(m_messages.format("ey", args));
            }
        }
    } // actionPerformed
    
    /**
     * Fills the data definition from the bound bean before the renderer shows an element. The
     * binding must be non-empty and contain '#', and its Capabilities must allow it; a refused
     * binding runs its event tasks instead. Content the markup already supplied on the first
     * request is recorded in m_predefined and kept on later requests.
     */
    public void valueNeeded(RendererDataEvent event) {
        if (UtTrace.isDiagnosticTraceEnabled()) {
            UtTrace.logDiagnostic(
                    "UIRendererListener.valueNeeded " +
                    ((RendererEvent)event).toString());
        }     
        String binding = ((RendererEvent)event).getBinding();
        DataDefinition datadef = ((RendererEvent)event).getDataDefinition();
        DataElement dataelt = ((RendererEvent)event).getDataElement();
	
        if ( binding == null || binding.equals("")) {
            return;
        }
        
        // A binding without '#' names no bean attribute and is ignored.
        if (binding.indexOf("#") == -1) {
            return; 
        }        
        if (!isCapable(binding, true)) {
            return;
        }
        
        String formatterBinding = null;
        DataFormatter formatter = null;
        // The flag is reset on every call and set only when the binding is new, so
        // handleValidValues and the branches below see true exactly once per binding.
        m_initialPass = false;
        if (!m_visited.containsKey(binding)) {
            m_visited.put(binding, binding);
            m_initialPass = true;
        }
        try {
            // Attribute AUIMLAttribs[23] names an optional formatter, and a failed read leaves it
            // null. buildFormatter is given the m_formatters cache and the task's class loader,
            // and the formatter is then fetched from that cache.
            formatterBinding = datadef.getAttribute(dataelt, UITags.AUIMLAttribs[23]);
        } catch (DataException de) {
        }
        if (formatterBinding != null && !formatterBinding.equals("")) {
            DataUtilities.buildFormatter(formatterBinding, m_formatters, m_utm.getClassLoader());
            formatter = (DataFormatter)m_formatters.get(formatterBinding);
        }
        
        debug("Binding = "+binding);
        DataBean db = lookupBean(binding, datadef, dataelt);
        if (db == null) {
            Object args[] = {getDataClass(binding)};
            UtTrace.logError(m_messages.format("ea", args));
            return;
        }
        
        // For tag AUIMLTags[16], each child choice is selected exactly when its name appears in
        // the bean's selection. Example: a selection of {b} over choices a, b and c selects only
        // b. A null selection deselects all choices.
        if (dataelt.getTagName().equals(UITags.AUIMLTags[16])) {
            String selected[] = m_dataExchanger.getListSelectionFromBean(db, binding, 16);
            if (selected == null) {
                selected = new String[0];
            }
            DataElement choices[] = datadef.getChildElements(dataelt);
            for (int j = 0; j < choices.length; j++) {
                boolean isSelected = false;
                for (int i = 0; i < selected.length; i++) {
                    try {
                        if (selected[i] != null) {
                            if (selected[i].equals(choices[j].getName())) {
                                isSelected = true;
                                break;
                            }
                        }
                    } catch (DataException de) {
                        UtTrace.logWarning(de);
                    }
                }

                try {
                    datadef.setSelected(choices[j], isSelected);
                } catch (DataException de) {
                    UtTrace.logWarning(de);
                }
            }
            return;
        } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[17])) {
            // Search requests are recognized first. Any other event for the table takes the second
            // branch, because event is already declared a RendererDataEvent.
            if (event instanceof RendererTableSearchDataEvent ) {
                
                doLargeTableSearchProcessing((RendererTableSearchDataEvent)event, dataelt, datadef, db, binding);
            }
            else if (event instanceof RendererDataEvent || event instanceof RendererTableDataEvent) {
                DataElement[] rows = datadef.getChildElements(dataelt);

                // Rows present on the first request mean the markup defined the table, so it is
                // never rebuilt from the bean. An event that is a RendererTableDataEvent loads
                // only its row window; any other event loads the whole table.
                if (m_initialPass && rows.length > 0 ) {
                    m_predefined.put(binding, dataelt);
                }

                if (!m_predefined.containsKey(binding)) {
                    if (event instanceof RendererTableDataEvent) {
                        
                        doLargeTableProcessing((RendererTableDataEvent)event, dataelt, datadef, rows, db, binding);
                        
                    }
                    else if (event instanceof RendererDataEvent) {
                        doSmallTableProcessing(dataelt, datadef, rows, db, binding);
                    }
                }
            }
        } else {
                //Column
            if (datadef.getParentElement(dataelt).getTagName().equals("ROW-STRUCTURE")) {
                // A column element under ROW-STRUCTURE fills one column across every row of its
                // table. Its position among the row structure's children, found by identity, is
                // the cell index used in each row.
                int index = -1;
                DataElement rowstruct = datadef.getParentElement(dataelt);

                DataElement[] columns = datadef.getChildElements(rowstruct);
                for (int i = 0; i < columns.length; i++) {
                    if (columns[i] == dataelt) {  //to find which column, index in row
                        index = i;
                        break;
                    }
                }

                try {
                    DataElement table = datadef.getParentElement(rowstruct);
                    DataElement rows[] = datadef.getChildElements(table);
                    // On the first pass a column marks its binding predefined when the table
                    // already has rows, unless the table itself was marked earlier by a column
                    // that found it empty. That table mark keeps rows created by the first column
                    // from making later columns look predefined.
                    if (m_initialPass) {
                        if (rows.length > 0 && !m_predefined.containsKey(table)) {
                            m_predefined.put(binding, dataelt);
                        } else if (!m_predefined.containsKey(table)){

                            m_predefined.put(table, table);
                        }
                    }
                    if (!m_predefined.containsKey(binding)) {
                        // Each existing row's cell at this index is replaced by a blank one, and a
                        // row left with no hashed descriptor in any cell is destroyed. The loop
                        // stops at the first row too short to hold the index.
                        for (int i = 0; i < rows.length; i++) {
                            DataElement[] cells = datadef.getChildElements(rows[i]);
                            DataElement cell = null;
                            if (index < cells.length ) {
                                cell = cells[index];
                            } else {

                                break;
                            }

                        destroyElement(datadef, cell);
                        // Cell 0 is created without an anchor. Any other cell is inserted after
                        // its left neighbour, which keeps the column order.
                        if (index == 0) {
                                DataUtilities.createTableCell(datadef, columns[index], rows[i], null, this);
                        } else {
                            DataElement insert = null;
                            if (index > 0) {
                                    insert = datadef.getChildElements(rows[i])[index-1];
                            }
                            DataUtilities.createTableCell(datadef, columns[index], rows[i], insert, null, this);
                        }
                            cells = datadef.getChildElements(rows[i]);
                            boolean allBlankedOut = true;
                            for (int j = 0; j < cells.length; j++) {
                                if (getDescriptor(cells[j]) != null) {
                                    allBlankedOut = false;
                                    break;
                                }
                            }
                            if (allBlankedOut) {
                                    destroyElement(datadef, rows[i]);
                            }
                        }

                        //for the Primary column add any new elements
                        rows = datadef.getChildElements(table);
                        // The bean's column data is then written, one row per descriptor. Row i is
                        // reused with its cell replaced, or a new row is appended and the row list
                        // is re-read. Example: 3 rows and 5 descriptors reuse rows 0 to 2 and
                        // create rows 3 and 4.
                        AbstractDescriptor[] ids = m_dataExchanger.getColumnDataFromBean(db, binding);
                        if (ids == null) {
                            ids = new AbstractDescriptor[0];
                        }
                        if (m_qualificationOn) {
                            DataUtilities.qualify(dataelt,ids);
                        }
                        for (int i=0; i<ids.length; i++) {
                            if (rows.length > i) {
                                DataElement[] cells = datadef.getChildElements(rows[i]);
                                if (index < cells.length) {
                                    DataElement cell = cells[index];
                                    destroyElement(datadef, cell);
                                }
                            } else {
                                datadef.createRowElementAfter(table, null, null);
                                rows = datadef.getChildElements(table);
                            }

                            DataElement insert = null;
                            DataElement[] cells = datadef.getChildElements(rows[i]);
                            // The anchor is the left neighbour cell only when that cell exists;
                            // otherwise the new cell is created without one.
                            if (index > 0 && index <= cells.length) {
                                insert = cells[index-1];
                            }

                            DataElement newElm = null;
                            if (index == 0) {
                                newElm = DataUtilities.createTableCell(datadef, columns[index], rows[i], ids[i], this);
                            } else {
                                newElm = DataUtilities.createTableCell(datadef, columns[index], rows[i], insert, ids[i], this);
                            }
                            // A cell that could not be created ends the whole request, leaving the
                            // later rows and the primary selection untouched.
                            if (newElm == null) {
                                return;
                            }
                            if (ids[i] instanceof ItemDescriptor) {
                                datadef.setCaptionImageSource(newElm, ((ItemDescriptor)ids[i]).getImageSrc());
                            }
                            // The descriptor is hashed under its new cell so that valueChanged can
                            // read edits back from it.
                            hashDescriptor(newElm, ids[i]);
                        }
                    }
                    // In the primary column every row is first deselected. Then each row whose
                    // cell at this index has a NAME in the bean's selection, read with type code
                    // 40, is marked SELECTED. A null selection leaves all rows deselected.
                    String primary = datadef.getStyleProperty(dataelt, "PRIMARY");
                    if (primary != null && primary.equalsIgnoreCase("TRUE")) {
                        for (int i=0; i<rows.length; i++) {
                            datadef.setSelected(rows[i], false);
                        }
                        String[] selected = m_dataExchanger.getListSelectionFromBean(db, binding, 40);
                        if (selected == null) {
                            return;
                        }
                        // Selected names are qualified the same way as the descriptors, so they
                        // can match the cell names.
                        if (m_qualificationOn) {
                            for (int i=0; i<selected.length; i++) {
                                selected[i] = DataUtilities.qualify(dataelt, selected[i]);
                            }
                        }
                        rows = datadef.getChildElements(table);
                        for (int i=0; i<selected.length; i++) {
                            for (int j=0; j<rows.length; j++) {
                                DataElement[] cells = datadef.getChildElements(rows[j]);
                                if (selected[i].equals(datadef.getAttribute(cells[index], "NAME"))) {
                                    datadef.setAttribute(rows[j], "SELECTED", "TRUE");
                                }
                            }
                        }
                    }
                } catch (DataException de) {
                    de.fillInStackTrace();
                    UtTrace.logError(de);
                }
                debug("Ending column processing");
                return;
            }

            else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[20])) {
                // A tree whose CONTROL-TYPE is TREETABLE rebuilds its columns and its top-level
                // nodes on every request. Other trees follow the predefined rule, then take their
                // selection from the bean with type code 20, even when their nodes came from
                // markup.
                String type = datadef.getStyleProperty(dataelt, "CONTROL-TYPE");
                if (type != null && type.equals("TREETABLE")) {
                    buildTreeTableRowStructure(datadef, dataelt, db, binding);
                    buildTreeTable(datadef, dataelt, db, binding, null);
                } else {   
                    DataElement[] nodes = datadef.getChildElements(dataelt);

                if (m_initialPass && nodes.length > 0) {
                    m_predefined.put(binding, dataelt);
                }

                if (!m_predefined.containsKey(binding)) {
                    for (int i=0; i<nodes.length; i++) {
                        // The descriptors of a node's subtree are dropped before the node is
                        // destroyed, so no hashed descriptor outlives its element.
                        removeChildDescriptors(datadef, nodes[i]);
                        try {
                            datadef.destroyDataElement(nodes[i]);
                        } catch (DataException e) {
                            debug("destroy tree failed");
                        }
                    }
                    // A null parent asks the bean for the top-level nodes.
                    AbstractDescriptor[] ads = m_dataExchanger.getNodeFromBean(db, binding, null);
                    if (m_qualificationOn) {
                        DataUtilities.qualify(dataelt, ads);
                    }
                    buildNodeElms(ads, dataelt, datadef);
                }
                NodeDescriptor[] selected = m_dataExchanger.getTreeSelectionFromBean(db, binding, 20);
                try {
                    m_utm.setSelectedElements(dataelt.getName(), selected);
                } catch (TaskDefinitionException e) {
                    debug(new StringBuffer().append("setTreeSelection failed").append(e).toString());
                } catch (DataException e) {

                    debug(new StringBuffer().append("setTreeSelection failed").append(e).toString());
                }               
            }
            } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[21])) {
                // A node element with tag AUIMLTags[21] expands one node, and its children come
                // from the bean with that node as their parent. A binding marked predefined is
                // left alone.
                if (m_predefined.containsKey(binding)) {
                    return;
                }
                DataElement par = dataelt;
                // Climbs to the enclosing element with tag AUIMLTags[20]. The node is expected to
                // lie inside one, and that element's CONTROL-TYPE decides how the children are
                // built.
                while (!par.getTagName().equalsIgnoreCase(UITags.AUIMLTags[20])) {
                    par = datadef.getParentElement(par);
                }
                String type = datadef.getStyleProperty(par, "CONTROL-TYPE");

                    if (type != null && type.equals("TREETABLE")) {

                        // A tree table node uses the descriptor hashed when it was built as the
                        // parent passed to buildTreeTable.
                        TreeTableNodeDescriptor parentDescriptor =
                            (TreeTableNodeDescriptor)getDescriptor(dataelt);
                        buildTreeTable(datadef, dataelt, db, binding, parentDescriptor);

                    }
                    else {
                    DataElement[] nodes = datadef.getChildElements(dataelt);
                    for (int i=0; i<nodes.length; i++) {
                        removeChildDescriptors(datadef, nodes[i]);
                        try {
                            datadef.destroyDataElement(nodes[i]);
                        } catch (DataException e) {
                            debug("destroy tree failed");
                        }
                    }
                    AbstractDescriptor[] ads = null;
                    
                    // A plain tree node builds a fresh descriptor from its element to serve as the
                    // parent. The bean's tree selection is then applied to the enclosing tree.
                    ads = m_dataExchanger.getNodeFromBean(db, binding, (NodeDescriptor)buildDescriptor(datadef, dataelt));
                    if (m_qualificationOn) {
                        DataUtilities.qualify(dataelt, ads);
                    }
                    buildNodeElms(ads, dataelt, datadef);
                    NodeDescriptor[] selected = m_dataExchanger.getTreeSelectionFromBean(db, binding, 20);
                    try {
                        m_utm.setSelectedElements(par.getName(), selected);
                    } catch (TaskDefinitionException e) {
                        debug(new StringBuffer().append("setTreeSelection failed").append(e).toString());
                    } catch (DataException e) {
                        debug(new StringBuffer().append("setTreeSelection failed").append(e).toString());
                    }
                }

            }else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[22]) ||
                      dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[24])) {
                // Elements with tag AUIMLTags[22] or AUIMLTags[24] have their children destroyed
                // and recreated as actions from the bean's list data, type code 22. A null list
                // leaves them empty.
                DataElement[] oldActions =datadef.getChildElements(dataelt);

			 	if (oldActions != null) {
					for (int i=0; i<oldActions.length; i++) {
						try {
	        	            datadef.destroyDataElement(oldActions[i]);
						} catch (DataException e) {
							UtTrace.logError(
								"Failed to destroy existing action "+e);
						}
                    }
				}
                AbstractDescriptor[] listElements = m_dataExchanger.getListDataFromBean(db, binding, 22);
                if (listElements == null) {
                    return;
                }
                if (m_qualificationOn) {
                    DataUtilities.qualify(dataelt, listElements);
                }
                DataUtilities.createActions(datadef, dataelt, null, listElements, this);
            } else {    //has no parent column
				// The remaining elements each carry a single value. Each tag branch reads that
				// value in its own form, and a non-null result is stored as the element's value at
				// the end.
				String value = null;
                // Date, time, string and number elements may be enumerated. A CLOSEDMULTISELECT
                // enumeration builds a multi-select list and returns without setting a value. Any
                // other enumeration refreshes its valid values, using type code 39, 38 or 37 by
                // tag, and still sets the value.
                if ( dataelt.getTagName().equalsIgnoreCase( UITags.AUIMLTags[29])) {
                    if (isDataElementEnumerated(dataelt, datadef)) {
                        if (isClosedMultiSelectEnumeration(datadef, dataelt)) {
                            buildMultiSelectList(dataelt,datadef,db,binding);
                            return;
                        } else {
                            handleValidValues(dataelt, datadef, db, binding, 39);    
                        }
                    }            
                    value = m_dataExchanger.getDateValueFromBean(db, binding, formatter,
                                                                 DataUtilities.isAttributeTrue(
                                                                     datadef.getStyleProperty(dataelt,
                                                                     "SHOW-TIME"), false),
                                                                 DataUtilities.isAttributeTrue(
                                                                      datadef.getStyleProperty(dataelt,
                                                                      "TIME-ZONE-ENABLED"), false));
                    debug("Date = "+value);                
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[30])) {
                    if (isDataElementEnumerated(dataelt, datadef)) {
                        if (isClosedMultiSelectEnumeration(datadef, dataelt)) {
                            buildMultiSelectList(dataelt,datadef,db,binding);
                            return;
                        } else {
                            handleValidValues(dataelt, datadef, db, binding, 39);
                        }
                    }
                    value = m_dataExchanger.getTimeValueFromBean(db, binding, formatter,
                                                                 DataUtilities.isAttributeTrue(
                                                                     datadef.getStyleProperty(dataelt,
                                                                     "TIME-ZONE-ENABLED"), false));
                    debug("Time = "+value);                
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[32])) {
                    // Image and audio values go into attribute AUIMLAttribs[2] rather than the
                    // element value. value is then cleared, so the final setValue is skipped.
                    value = m_dataExchanger.getValueFromBean(db, binding , 32, formatter);
                    try {
                        datadef.setAttribute(dataelt, UITags.AUIMLAttribs[2], value);
                    } catch (DataException de) {
                        debug("UIRendererListener: valueNeeded() DataException IMAGE, Binding = " + binding + " Value: " + value);
                    }
                    debug("ImageSRC ="+value);
                    value = null;
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[33])) {
                    value = m_dataExchanger.getValueFromBean(db, binding , 33, formatter);
                    try {
                        datadef.setAttribute(dataelt, UITags.AUIMLAttribs[2], value);
                    } catch (DataException de) {
                        debug("UIRendererListener: valueNeeded() DataException AUDIO, Binding = " + binding + " Value: " + value);
                    }
                    debug("AudioSRC ="+value);
                    value = null;
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[27])){
                    if (isDataElementEnumerated(dataelt, datadef)) {
                        if (isClosedMultiSelectEnumeration(datadef, dataelt)) {
                            buildMultiSelectList(dataelt,datadef,db,binding);
                            return;
                        } else {
                            handleValidValues(dataelt, datadef, db, binding, 37);    
                        }
                    }
                    value = m_dataExchanger.getValueFromBean(db, binding , 27, formatter);
                    debug("String ="+value);                
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[31])) {
                    value = m_dataExchanger.getValueFromBean(db, binding , 31, formatter);
                    debug("Boolean ="+value);                
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[28])) {
                    if (isDataElementEnumerated(dataelt, datadef)) {
                        if (isClosedMultiSelectEnumeration(datadef, dataelt)) {
                            buildMultiSelectList(dataelt,datadef,db,binding);
                            return;
                        } else {
                            handleValidValues(dataelt, datadef, db, binding, 38);
                        }
                    }
					value = m_dataExchanger.getValueFromBean(db, binding , 28, formatter);
                    debug("Number ="+value);
                }

				// A null value leaves the element's current value unchanged.
				if (value != null) {
					try {
						datadef.setValue(dataelt, value);
					} catch (DataException e) {
						debug("UIRendererListener: valueNeeded() DataException, Binding = " + binding + " Value: " + value);
					}
                }
            }
        }
    }
    
    /**
     * Rebuilds a table that is loaded whole. The old rows go, the row structure is replaced, every
     * row is read, the selection is applied, and finally the bean's sort and filter criteria are
     * copied to the definition. The columns must exist before the rows so that the formatters in
     * m_columns can be applied.
     */
    private void doSmallTableProcessing(DataElement dataelt, DataDefinition datadef, DataElement[] rows, DataBean db, String binding) {
        destroyExistingRows(rows, datadef);
        replaceRowStructure(datadef, dataelt, rows, db, binding);
        getSmallTableRows(datadef, dataelt, db, binding);
        doTableSelection(dataelt, db, binding);
        try {
            datadef.setSortCriteria(dataelt, DataUtilities.convertSortCriteriaToAui(m_dataExchanger.getSortCriteriaFromBean(db, binding)));

            datadef.setFilterCriteria(dataelt, DataUtilities.convertFilterCriteriaToAui(m_dataExchanger.getFilterCriteriaFromBean(db, binding),m_utm.getUserContext()));

        } catch (DataException e) {
            debug("setting sort criteria in datadef for small table failed");
        }
    }
    

    
    /**
     * Loads one window of a large table. The row structure is replaced only on a full refresh or
     * when none exists yet. Afterwards the bean's current sort and filter criteria are copied back
     * to the definition.
     */
    private void doLargeTableProcessing(RendererTableDataEvent event, DataElement dataelt, DataDefinition datadef, 
        DataElement[] rows, DataBean db, String binding) {
        
        try {
            destroyExistingRows(rows, datadef);
            if (event.getRefreshAll() || datadef.getRowStructureElement(dataelt) == null)
            {
                
                replaceRowStructure(datadef, dataelt, rows, db, binding);
            }

            if (!event.getRefreshAll()) {
                //if it wasnt a refresh all, we need to set sort and filter criteria on bean before retrieving new rows
                m_dataExchanger.setSortCriteriaOnBean(db, binding, DataUtilities.convertSortCriteriaToFramework(datadef.getSortCriteria(dataelt)));
                m_dataExchanger.setFilterCriteriaOnBean(db, binding, DataUtilities.convertFilterCriteriaToFramework(datadef.getFilterCriteria(dataelt)));
            }
            getLargeTableRows(event, datadef, dataelt, db, binding);
            doTableSelection(dataelt, db, binding);
            datadef.setSortCriteria(dataelt, DataUtilities.convertSortCriteriaToAui(m_dataExchanger.getSortCriteriaFromBean(db, binding)));
            
            datadef.setFilterCriteria(dataelt, DataUtilities.convertFilterCriteriaToAui(m_dataExchanger.getFilterCriteriaFromBean(db, binding),m_utm.getUserContext()));
            
        } catch (DataException e) {
            debug("doLargeTableProcessing failed");
        }

    } 
    
    
    /**
     * Destroys table rows, skipping children with tag AUIMLTags[18], after dropping the
     * descriptors of their cells. Each destroy failure is reported through debug and the remaining
     * rows continue; a null array does nothing.
     */
    private void destroyExistingRows(DataElement[] rows, DataDefinition datadef){
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                if (!UITags.AUIMLTags[18].equals(rows[i].getTagName())) {
                    DataElement[] cells = datadef.getChildElements(rows[i]);
                    for (int j = 0; j < cells.length; j++) {
                        removeDescriptor(cells[j]);
                    }
                    try {
                        datadef.destroyDataElement(rows[i]);
                    } catch (DataException de) {
                        debug(de.toString());
                    }                    
                }
            }
        }
    }
    
    /**
     * Reads every row of a small table, polling while the bean is still producing them. Each pass
     * adds the rows from lastCount to count, then re-reads the status and count. Example: count 5
     * with status 2 loads rows 0 to 4; if the bean then reports 8 with status 3, rows 5 to 7
     * follow and the loop ends with nothing new. Status 1 stops it at once.
     */
    private void getSmallTableRows(DataDefinition datadef, DataElement dataelt, DataBean db, String binding){
        
        int status = m_dataExchanger.getRowStatusFromBean(db, binding);
        int lastCount = 0;
        int count = m_dataExchanger.getRowCountFromBean(db, binding);
        
        // While status stays 2 the loop keeps re-reading the bean even when the count has not
        // grown, so it returns only once the bean reports another status.
        while ( (count > lastCount || status == 2 ) && status != 1) {
            for (int i=lastCount; i<count; i++) {
                try {
                    ItemDescriptor[] ids = m_dataExchanger.getRowFromBean(db, binding, i);
                    if (m_qualificationOn) {
                        DataUtilities.qualify(dataelt,ids);
                    }
                    // The columns are re-read for each row, and items map to columns by position,
                    // so a row must not hold more items than there are columns.
                    DataElement rowStruct = datadef.getRowStructureElement(dataelt);
                    DataElement[] columns = datadef.getChildElements(rowStruct);
                    
                    // apply column formatters
                    for (int j=0; j<ids.length; j++) {
                        // Only columns that have a formatter and non-null items are touched, and
                        // the item's title is replaced by its formatted form.
                        ColumnDescriptor cd = (ColumnDescriptor)m_columns.get(columns[j]);
                        if (cd != null && cd.getFormatter() != null && ids[j] != null) {
                            ids[j].setTitle(cd.getFormatter().format(ids[j].getTitle()));
                        }
                    }
                
                    // Rows are added at their absolute bean index. A failure on one row skips that
                    // row and loading continues.
                    m_utm.addRow(dataelt.getName(), i, ids);
                } catch (TaskDefinitionException e) {
                    debug("setRow failed");
                } catch (DataException e) {
                    debug("setRow failed");
                }
            }
            status = m_dataExchanger.getRowStatusFromBean(db, binding);
            lastCount = count; 
            count = m_dataExchanger.getRowCountFromBean(db, binding);
        }     
    }
    
    /**
     * Loads the window the renderer asked for, starting at the event's start index and holding at
     * most its row interval. The count style properties are kept current as the bean reports
     * progress. Status 1 returns before anything is set.
     */
    private void getLargeTableRows(RendererTableDataEvent event, DataDefinition datadef, DataElement dataelt,DataBean db, String binding) {
        
        int status = m_dataExchanger.getRowStatusFromBean(db, binding);

        if(status == 1) return; //No more rows
        
        int lastCount = 0;
        int totalRowCount = m_dataExchanger.getRowCountFromBean(db, binding); 
        int filteredRowCount = m_dataExchanger.getFilteredRowCountFromBean(db,binding);
        
        // A filtered count is used only when the bean also reports filter criteria. Otherwise it
        // is treated as -1, and the total count bounds the window.
        if (filteredRowCount > -1) { //found a filtered row count -> verify that mask is on
            ColumnFilterDescriptor[] filterCriteria = m_dataExchanger.getFilterCriteriaFromBean(db, binding);
            if (filterCriteria == null || filterCriteria.length == 0) {
                filteredRowCount = -1;
            }
        }
        
        int startIndex = event.getStartIndex();
        int rowInterval = event.getRowInterval();
                
        //If status is complete & start index is bigger than the number of rows
        //reset the start index to make sure something is showing
        if(status == 3){         
             // With status 3, a start beyond the relevant count restarts at 0. Example: 50 rows,
             // start 60 and status 3 give start 0; the same start with status 2 is kept, since
             // more rows may still arrive.
             if(filteredRowCount > -1){            
                if(startIndex > filteredRowCount) startIndex = 0;
             }
             else{
                if(startIndex > totalRowCount) startIndex = 0;
             }
        }
        
        updateLargeTableCountRelatedStyleProperties(datadef, dataelt, totalRowCount, filteredRowCount, (status == 3));
        
        int currentIndex = startIndex;
                
        // START-ROW records where this window begins. valueChanged reads it back to map row
        // elements to bean indices.
        DataUtilities.setIntStyleProperty(datadef, dataelt, "START-ROW", currentIndex);
        
        int rowsLoaded = 0;

        // The bean is told the start, possibly reset to 0 above, and the event's interval before
        // any row is read.
        m_dataExchanger.setRowsToBeRetrievedOnBean(db, binding, startIndex, event.getRowInterval());
        
        // Each pass loads the row at currentIndex when it lies below the relevant count; otherwise
        // it polls again while status is 2, or stops. Example: start 20, interval 10, total 25 and
        // status 3 load rows 20 to 24, then break.
        while (rowsLoaded  < rowInterval && status != 1) {
            boolean test = false;
            if(filteredRowCount > -1){
                test = currentIndex < filteredRowCount;                
            }
            else{
                test = currentIndex < totalRowCount;
            }
            if(test){           
                try {                    
                    ItemDescriptor[] ids = m_dataExchanger.getRowFromBean(db, binding, currentIndex);
                
                    if (m_qualificationOn) {
                        DataUtilities.qualify(dataelt,ids);
                    }
                
                    m_utm.addRow(dataelt.getName(), currentIndex, ids);
                } catch (TaskDefinitionException e) {
                    debug("setRow failed");
                } catch (DataException e) {
                    debug("setRow failed");
                }
                currentIndex++;
                rowsLoaded++;
                // While the bean still reports status 2, the counts are refreshed after every row
                // so the bound keeps pace with the bean.
                if (status == 2) {
                    status = m_dataExchanger.getRowStatusFromBean(db, binding);
                    totalRowCount = m_dataExchanger.getRowCountFromBean(db, binding);
                    filteredRowCount = m_dataExchanger.getFilteredRowCountFromBean(db,binding);
                    updateLargeTableCountRelatedStyleProperties(datadef, dataelt, totalRowCount, filteredRowCount, (status == 3));
                }
            }
            else{
                //If bean hasn't told us our last row yet, keep checking in case it gets there later
                if(status == 2){
                    status = m_dataExchanger.getRowStatusFromBean(db, binding);
                    totalRowCount = m_dataExchanger.getRowCountFromBean(db, binding);    
                    filteredRowCount = m_dataExchanger.getFilteredRowCountFromBean(db,binding);
                    
                    updateLargeTableCountRelatedStyleProperties(datadef, dataelt, totalRowCount, filteredRowCount, (status == 3));
                }
                else break;            
            }
        }
        
        // The counts are written once more, so the properties match the last status read.
        updateLargeTableCountRelatedStyleProperties(datadef, dataelt, totalRowCount, filteredRowCount, (status == 3));
    }

    /**
     * Writes the counts the renderer uses for a large table. TOTAL-FILTERED-ROWS is -1 when no
     * filter applies, and COUNT-ACCURATE is true only for status 3.
     */
    private void updateLargeTableCountRelatedStyleProperties(DataDefinition datadef, DataElement dataelt, 
        int totalRowCount, int filteredRowCount, boolean status) {
        
        DataUtilities.setIntStyleProperty(datadef, dataelt, "TOTAL-ROWS", totalRowCount);
        DataUtilities.setIntStyleProperty(datadef, dataelt, "TOTAL-FILTERED-ROWS", filteredRowCount);

        DataUtilities.setBooleanStyleProperty(datadef, dataelt, "COUNT-ACCURATE", status);
    }
    
    /**
     * Replaces the table's row structure with the columns the bean reports, type code 17, and maps
     * each new column element to its descriptor in m_columns. Nothing changes when the bean
     * reports no columns or rows is null. A failure destroying the old structure is logged, and a
     * new structure is still created.
     */
    private void replaceRowStructure(DataDefinition datadef, DataElement dataelt, DataElement[] rows, DataBean db, String binding){
        
        ColumnDescriptor[] rowStruct = m_dataExchanger.getRowStructureFromBean(db, binding, 17);

        if (rowStruct != null && rowStruct.length > 0 && rows != null) {
            try {
                DataElement rowStructureElement = datadef.getRowStructureElement(dataelt);
                if (rowStructureElement != null) {
                    datadef.destroyDataElement(datadef.getRowStructureElement(dataelt));
                }
            } catch (DataException de){
                de.fillInStackTrace();
                UtTrace.logError(de);
            }
            try {
                DataElement rs = datadef.createRowStructureElement(dataelt);
                for (int i = 0; i < rowStruct.length; i++) {
                    DataElement newelm = DataUtilities.createColumn(datadef, rs, null, rowStruct[i]);
                    m_columns.put(newelm, rowStruct[i]);
                }
            } catch (DataException e) {
                debug("Row struct error"+e);
            }
        }          
    }
    
    /**
     * Copies the bean's selected row indices to the renderer table. A failure is reported only
     * through debug.
     */
    private void doTableSelection(DataElement dataelt, DataBean db, String binding){
        int[] select = m_dataExchanger.getSelectedRowsFromBean(db, binding);
        try {
            m_utm.setSelectedRows(dataelt.getName(), select);
        } catch (TaskDefinitionException e) {
            debug("setRowSelection failed");
        } catch (DataException e) {
            debug("setRowSelection failed");
        }
    }
    
    /**
     * Answers a table search. The event's criteria are converted and set on the bean, which
     * returns the next matching row from the start index in the requested direction. That index
     * goes into LAST-FOUND-ROW.
     */
    private void doLargeTableSearchProcessing(RendererTableSearchDataEvent event, DataElement dataelt, DataDefinition datadef, DataBean db, String binding){
        
        //Grab search criteria from event, set on bean
        m_dataExchanger.setSearchCriteriaOnBean(db, binding, 
            DataUtilities.convertTableSearchDescriptorToFramework(event.getSearchCriteria()));
        
        int foundRow = m_dataExchanger.getNextSearchResultFromBean(db, binding, event.getStartIndex(), 
            event.isSearchForward());
                
        //Return Row Index to RT
        DataUtilities.setIntStyleProperty(datadef, dataelt, "LAST-FOUND-ROW", foundRow);
    }
    
    /**
     * Returns true when attribute AUIMLAttribs[37] is OPEN, CLOSED or CLOSEDMULTISELECT, ignoring
     * case. A failed read counts as not enumerated.
     */
    private boolean isDataElementEnumerated( DataElement dataelt, DataDefinition datadef ) {
        try {
            String enumAttr = datadef.getAttribute(dataelt, UITags.AUIMLAttribs[37]);
            if(enumAttr.equalsIgnoreCase("OPEN") || 
               enumAttr.equalsIgnoreCase("CLOSED") || 
               enumAttr.equalsIgnoreCase("CLOSEDMULTISELECT")) return true;
        } catch (DataException de) {
        }
        return false;
    }
        
    /**
     * Replaces an element's valid values with the bean's list of the given type code and hashes
     * each descriptor under its new element. Values present on the binding's first pass count as
     * markup-defined and stay, like other predefined content. An empty or null bean list leaves
     * the element with no valid values.
     */
    private void handleValidValues(DataElement dataelt, DataDefinition datadef, DataBean db, String binding, int type) {
        DataElement[] children = datadef.getChildElements(dataelt); //only children are Valid-Values
        if (children == null){
            children = new DataElement[0];
        }
        if (m_initialPass && children.length > 0) {
            m_predefined.put(binding, dataelt);
        }
        if (!m_predefined.containsKey(binding)) {
            for (int i = 0; i < children.length; i++) {
                removeDescriptor(children[i]);
                try {
                    datadef.destroyDataElement(children[i]);
                } catch (DataException e) {
                    debug(new StringBuffer().append("HANDLEVALIDVALUES: Error destroying Valid-Values ").append(e).toString());                
                }
            }
            AbstractDescriptor[] descriptors = m_dataExchanger.getListDataFromBean(db, binding, type);
            if (descriptors != null && descriptors.length > 0) {
                if (m_qualificationOn) {
                    DataUtilities.qualify(dataelt, descriptors);
                }
                for (int i = 0; i < descriptors.length; i++) {
                    DataElement de = DataUtilities.createValidValue(datadef, dataelt, null, descriptors[i]);
                    hashDescriptor(de, descriptors[i]);
                }
            }
        }
    }
    
    /**
     * Unlike isDataElementEnumerated, this compares with exact case. A lower-case value therefore
     * counts as enumerated but not as multi-select, and such an element takes the single-value
     * path.
     */
    private boolean isClosedMultiSelectEnumeration(DataDefinition datadef, DataElement dataelt){
        try {
            String enumAttr = datadef.getAttribute(dataelt, UITags.AUIMLAttribs[37]);
            if ("CLOSEDMULTISELECT".equals(enumAttr)) {
                return true;
            }
        } catch (DataException e){
          UtTrace.logError(e);
        }
        return false;
    }
     
    /**
     * Refreshes the valid values with type code 42, then selects each one whose qualified name the
     * bean lists. Names with no matching element are skipped, and a null selection selects nothing
     * here.
     */
    private void buildMultiSelectList(DataElement dataelt,DataDefinition datadef, DataBean db, String binding) {
        try {
            handleValidValues(dataelt, datadef, db, binding, 42);        
            ValueDescriptor[] selection = m_dataExchanger.getMultiSelectionFromBean(db, binding, 42);
            if (selection == null) {
                return;
            }
            for (int i = 0; i < selection.length; i++) {
                DataElement elm = datadef.getElement(selection[i].getQualifiedName());	// get validvalue
                if (elm !=null) {
                    datadef.setSelected(elm, true);
                }
            }
        } catch (DataException e){
          UtTrace.logError(e);
        }        
    }
    
    /**
     * The reverse of buildMultiSelectList: the descriptors of all valid values go to the bean,
     * followed by the renderer's current selection. Every valid value and every selected element
     * is cast to ValueDescriptor.
     */
    private void storeMultiSelectList(DataElement dataelt,DataDefinition datadef, DataBean db, String binding) {  
        DataElement[] validValues = datadef.getChildElements(dataelt); //only children are Valid-Values
        ValueDescriptor[] values = new ValueDescriptor[validValues.length];
        for (int i = 0; i < validValues.length; i++) {
            values[i] = (ValueDescriptor)getDescriptor(validValues[i]);
        }
        m_dataExchanger.setValueDescriptorsOnBean(db, binding, values);
         
        String name = null;
        try {
            name = dataelt.getName();
        } catch (DataException de){
          UtTrace.logError(de);
        }
        AbstractDescriptor[] adSelection = m_utm.getSelectedElements(name);
        ValueDescriptor[] selection = new ValueDescriptor[adSelection.length];
        for (int i = 0; i < selection.length; i++) {
            selection[i] = (ValueDescriptor)adSelection[i];
        }
        m_dataExchanger.setListSelectionOnBean(db, binding, selection);
    }
    
    /**
     * Writes a value edited in the renderer back into the bound bean. The guards match
     * valueNeeded, except that a refused capability runs no event tasks and a read-only element is
     * skipped. An IllegalUserDataException from the bean marks the failing element invalid and is
     * rethrown as a DataException carrying the same message.
     */
    public void valueChanged(RendererDataEvent event) throws DataException {
        if (UtTrace.isDiagnosticTraceEnabled()) {
            UtTrace.logDiagnostic(
                    "UIRendererListener.valueChanged " +
                    ((RendererEvent)event).toString());
        }
        DataDefinition datadef = ((RendererEvent)event).getDataDefinition();
        DataElement dataelt = ((RendererEvent)event).getDataElement();
        String binding = ((RendererEvent)event).getBinding();
        String value = event.getValue();
        if ( binding == null || binding.equals("")) {
            return;
        }
        
        if (binding.indexOf("#") == -1) {
            return; 
        }
        
        debug("Binding ="+binding);
        if (!isCapable(binding, false)) {
            return;
        }
        
        // Should not allow editing of read-only fields.
        if (datadef.getAttribute(dataelt, UITags.AUIMLAttribs[6]).equals("FALSE"))
            return ;
        
        
        String formatterBinding = null;
        try {
            formatterBinding = datadef.getAttribute(dataelt, UITags.AUIMLAttribs[23]);
        } catch (DataException de) {
        }
        if (formatterBinding != null && !formatterBinding.equals("")) {
            DataUtilities.buildFormatter(formatterBinding, m_formatters, m_utm.getClassLoader());
            // The formatter turns the displayed text back into the form the bean expects before
            // any write.
            value = parse(formatterBinding, value);
        }
        
        DataBean db = lookupBean(binding, datadef, dataelt);     
        if (db == null) {
            Object args[] = {
                getDataClass(binding)
            };
            UtTrace.logError(m_messages.format("ea", args));
            return;
        }
        
        try {   
            if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[16])) {
                // The names of all currently selected choices are sent as the selection, type code
                // 16. A choice whose state cannot be read is left out.
                DataElement choices[] = datadef.getChildElements(dataelt);
                Vector v = new Vector();
                for (int i = 0; i < choices.length; i++) {
				    try {	
					    if (datadef.isSelected(choices[i])) {
    						v.add(choices[i].getName());
	    				}
		    		} catch (DataException de) {
			    		debug("ERROR SETTING CHOICES SELECTION");
				    }
                }
                String[] selection = new String[v.size()];
                v.copyInto(selection);

                m_dataExchanger.setListSelectionOnBean(db, binding, selection, 16);
                return;

            } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[17])) {
                //Get Table Rows
				DataElement rows[] = datadef.getChildElements(dataelt);
                ItemDescriptor[] row = null;

                // The number of child elements bounds how many rows are read back from the
                // renderer.
                int index = rows.length;
                // Small tables write rows back by position from 0. Each title is parsed with its
                // column's formatter to undo the formatting applied on load, and the renderer's
                // sort and filter criteria then go to the bean. The first row the task manager
                // cannot supply ends the loop.
                if (!DataUtilities.isAttributeTrue(datadef.getStyleProperty(dataelt, "LARGE-DATASET"), false)) {
                    for (int i = 0; i < index; i++) {
                        try {
                            row = m_utm.getRow(dataelt.getName(), i);
                        } catch (TaskDefinitionException e) {
                            debug("setRow failed");
                            break;
                        }

                        // apply column formatters
                        DataElement rowStruct = datadef.getRowStructureElement(dataelt);
                        DataElement[] columns = datadef.getChildElements(rowStruct);
                        for (int j=0; j<row.length; j++) {
                            ColumnDescriptor cd = (ColumnDescriptor)m_columns.get(columns[j]);
                            if (cd != null && cd.getFormatter() != null && row[j] != null) {
                                row[j].setTitle(cd.getFormatter().parse(row[j].getTitle()).toString());
                            }
                        }
                        m_dataExchanger.setRowOnBean(db, binding, i, row);
                    } 
                    m_dataExchanger.setSortCriteriaOnBean(db, binding, DataUtilities.convertSortCriteriaToFramework(datadef.getSortCriteria(dataelt)));
                    m_dataExchanger.setFilterCriteriaOnBean(db, binding, DataUtilities.convertFilterCriteriaToFramework(datadef.getFilterCriteria(dataelt)));
                } else {
                    // Large tables hold only a window, so rows go back at bean indices offset by
                    // START-ROW. Example: START-ROW 40 and 10 row elements write bean rows 40 to
                    // 49.
                    int currentBeanIndex = DataUtilities.getIntStyleProperty(datadef, dataelt, "START-ROW", 0);
                
                    for (int i = 0; i < index; i++) {
                        try {
                            row = m_utm.getRow(dataelt.getName(), currentBeanIndex);
                            

                        } catch (TaskDefinitionException e) {
                            debug("setRow failed");
                            break;
                        }
                        m_dataExchanger.setRowOnBean(db, binding, currentBeanIndex++, row);
                    }
                }
                
                // The row selection is sent last; if it cannot be read, an empty selection is
                // sent.
                int[] indicies = new int[0];
                try {
                    indicies = m_utm.getSelectedRows(dataelt.getName());
                } catch (TaskDefinitionException e) {
					debug("setRow failed");
				}
				m_dataExchanger.setSelectedRowsOnBean(db, binding, indicies);

            } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[20])) {

                String type = datadef.getStyleProperty(dataelt, "CONTROL-TYPE");
                // A tree table writes back its nodes and its selection. Any other tree sends only
                // its selection, type code 20.
                if ( type != null && type.equals("TREETABLE")) {
                    storeTreeTable(datadef, dataelt, db, binding, null);
                }        
                else {
                    AbstractDescriptor[] adSelected = new NodeDescriptor[0];
                    try {
                        adSelected = m_utm.getSelectedElements(dataelt.getName());
                    } catch(TaskDefinitionException e) {
                        // ignore
                        debug("set tree selection failed");
                    }

                    NodeDescriptor[] nds = new NodeDescriptor[adSelected.length];
                    for (int i = 0; i < adSelected.length; i++) {
                        nds[i] = (NodeDescriptor)adSelected[i];
                    }

                    m_dataExchanger.setTreeSelectionOnBean(db, binding, nds, 20);
                }



            } else {    //does not have an associated control
                // A closed multi-select enumeration is checked first, whatever the element's tag.
                if (isClosedMultiSelectEnumeration(datadef, dataelt)) { 
                    storeMultiSelectList(dataelt,datadef,db,binding);
                }
                else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[31])) {
                    m_dataExchanger.setBooleanValueOnBean(db, binding, DataUtilities.isTrue(value));
                    debug("Setting boolean ="+value);
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[29])) {
                    m_dataExchanger.setDateValueOnBean(db, binding, value,
                                                       DataUtilities.isAttributeTrue(datadef.getStyleProperty(dataelt,
                                             "SHOW-TIME"), false),
                                             DataUtilities.isAttributeTrue(datadef.getStyleProperty(dataelt,
                                             "TIME-ZONE-ENABLED"), false));
                    debug("Setting Date ="+value);
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[30])) {
                    m_dataExchanger.setTimeValueOnBean(db, binding, value,
                                                       DataUtilities.isAttributeTrue(datadef.getStyleProperty(dataelt,
                                             "TIME-ZONE-ENABLED"), false));
                    debug("Setting Time ="+value);
                } else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[28])) {
                    m_dataExchanger.setNumberValueOnBean(db, binding, value);
                    debug("Setting Numeric ="+value);
				} else if (dataelt.getTagName().equalsIgnoreCase(UITags.AUIMLTags[27]) &&
                           !datadef.getParentElement(dataelt).getTagName().equals("ROW-STRUCTURE")){
                    // String elements are written directly only when they are not columns. String
                    // columns fall through to the column branch below.
                    m_dataExchanger.setStringValueOnBean(db, binding, value);
                    debug("Setting String ="+value);
                //COLUMN
                } else if (datadef.getParentElement(dataelt).getTagName().equals("ROW-STRUCTURE")){
                    //It's a table
                    int index = -1;
                    // A column writes all its cells back together. Each row's cell at the column's
                    // index supplies a descriptor, taken from the hash or built from the cell's
                    // NAME and value, which is updated with the cell's attributes before sending.
                    Vector v = new Vector();

                    DataElement rowstruct = datadef.getParentElement(dataelt);

                    DataElement[] columns = datadef.getChildElements(rowstruct);
                    for (int i = 0; i < columns.length; i++) {
                        if (columns[i] == dataelt) { //finds column based on parent
                            index = i;
                            break;
                        }
                    }
                    try {
                        //Goes through all rows at that column place
                        //and sets them as edited on the bean
                        DataElement table = datadef.getParentElement(rowstruct);
                        DataElement rows[] = datadef.getChildElements(table);
                        for (int i = 0; i < rows.length; i++) {
                            DataElement cells[] = datadef.getChildElements(rows[i]);
                            if (index < cells.length) {
                                ItemDescriptor id = (ItemDescriptor)getDescriptor(cells[index]);
                                if (id == null) {
                                    id = new ItemDescriptor(datadef.getAttribute(cells[index], "NAME"), datadef.getValue(cells[index]));
                                }
                                DataUtilities.applyAttributes(datadef, cells[index], id, this);
                                v.add(id);
                            }
                        }
                        ItemDescriptor[] ids = new ItemDescriptor[v.size()];
                        v.copyInto(ids);

                        m_dataExchanger.setItemDescriptorsOnBean(db, binding, ids);
                        v.clear();

                        //Gets Primary values and sets them on the bean
                        String primary = datadef.getStyleProperty(dataelt, "PRIMARY");
                        // For the primary column, the names of the selected rows are sent too,
                        // type code 40. The descriptor's qualified name is used when qualification
                        // is on.
                        if (primary != null && primary.equalsIgnoreCase("TRUE")) {
                            rows = datadef.getChildElements(table);
                            for (int i = 0; i < rows.length; i++) {
                                DataElement cells[] = datadef.getChildElements(rows[i]);
                                if (datadef.isSelected(rows[i])) {
                                    String name = cells[index].getName();
                                    if (m_qualificationOn) {
                                        name = getDescriptor(cells[index]).getName();
                                    }
                                    v.add(name);
                                }
                            }
                            String[] selected = new String[v.size()];
                            v.copyInto(selected);
                            m_dataExchanger.setListSelectionOnBean(db, binding, selected, 40);
                        }
                    } catch (DataException de) {
                        UtTrace.logError(de);
                    }
                }
            }
        } catch (IllegalUserDataException pde) {
            // Marking the failing element invalid is best effort. The DataException is thrown
            // either way, so the caller learns of the rejection.
            if (pde.getFailingElement() != null) {
                try {
                    datadef.setValid(datadef.getElement(pde.getFailingElement()), false);
                } catch (DataException de) {
                    // ignore
                }
            }
            throw new DataException(pde.getLocalizedMessage());
        }
    }
    
    /**
     * Destroys an element after dropping the descriptors of its subtree. WHEN-SELECTED elements
     * are never destroyed here, and a destroy failure is not passed on to the caller.
     */
    private void destroyElement(DataDefinition dd, DataElement de) {
        if (de.getTagName().equalsIgnoreCase("WHEN-SELECTED")) {
            return;
        }
        
        removeChildDescriptors(dd, de);
        
        try {
            dd.destroyDataElement(de);
        } catch (DataException e) {
            debug(new StringBuffer().append("Error destroying ").append(de.getTagName()).append(" ").append(e).toString());
        }            
    }
    
    /**
     * Loads the binding as a class through the task manager's class loader, requires a default
     * constructor, and caches a new instance as a TaskActionListener under the binding. Each
     * failure returns without caching, so callers find no entry.
     */
    private void createActionListener(String binding) {
        Class cl = null;
        try {
            cl = Class.forName(binding, true, m_utm.getClassLoader());
		} catch(ClassNotFoundException e) {
            debug("TaskActionListener not found");
            UtTrace.logWarning("TaskActionListener '"+binding+"' not Found");
            return;
        }
        if (!DataUtilities.hasDefaultConstructor(cl)) {
            Object args[] = {binding};
            UtTrace.logWarning("No default constructor found for TaskActionListener: "+
                               binding);
            return;
        }
        TaskActionListener tl = null;
        try {
            tl = (TaskActionListener)cl.newInstance();
        } catch(Exception e) {
            UtTrace.logWarning(e);
            return;
        }
        m_actionListeners.put(binding, tl);
    }
    
    /**
     * Records each bean's Capabilities under its exact runtime class name. isCapable looks up the
     * binding's class part, so a binding that names a superclass or interface finds no entry and
     * is allowed, even though lookupBean matches such a binding by assignability.
     */
    private void hashCapabilities(Vector dataObjects) {
        Enumeration enumeration = dataObjects.elements();
        while (enumeration.hasMoreElements()) {
            DataBean bean = (DataBean)enumeration.nextElement();
            Capabilities c = bean.getCapabilities();
            if (c != null) {
                m_capabilities.put(bean.getClass().getName(), c);
            }
        }
    }
    
    /**
     * Returns the binding up to its last '#', or an empty string when there is none. Example:
     * pkg.Bean#inner#value gives pkg.Bean#inner.
     */
    private String getDataClass(String binding) {
        String dataClass = "";
        int divider = binding.lastIndexOf("#");
        if (divider == -1) {
            return dataClass;
        }
        dataClass = binding.substring(0, divider);
        return dataClass;
    }
    
    /**
     * Returns the binding after its last '#', or an empty string when there is none. Example:
     * pkg.Bean#inner#value gives value.
     */
    private String getAttribute(String binding){
        String attr = "";
        int divider = binding.lastIndexOf("#");
        if(divider == -1) return attr;
        
        attr = binding.substring(divider + 1);
        return attr;    
    }
    
    
    /**
     * Adds a bean to the list for a scope, creating the list on first use; the same bean may be
     * added twice. Scopes are element names that lookupBean matches.
     */
    void hashBeanScope(String scope, DataBean db) {
        if (m_beanScope.containsKey(scope)) {
            Vector v = (Vector)m_beanScope.get(scope);
            v.add(db);
        } else {
            Vector v = new Vector();
            v.add(db);
            m_beanScope.put(scope, v);
        }
    }
    
    /**
     * Finds the bean a binding refers to. The search starts with the element's own name as scope
     * and climbs to parents until a scope with beans is found; a null element ends the climb with
     * null. Within that nearest scope the first bean assignable to the binding's class wins, and
     * no further ancestors are tried. An unloadable class or a non-bean entry in the list also
     * gives null.
     */
    private DataBean lookupBean(String binding, DataDefinition datadef, DataElement dataelt) {
        if(dataelt == null) return null;
        
        DataBean db = null;
        Class dataClass = null;
        String scope = "";
        try {
            dataClass = Class.forName(getDataClass(binding), true, m_utm.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            scope = dataelt.getName();
        } catch (DataException e) {
            e.fillInStackTrace();
            UtTrace.logWarning(e);
        }
        // A null name is looked up as the empty scope.
        if (scope == null) {
            scope = "";
        }
        
        Vector v = (Vector)m_beanScope.get(scope);
        if (v == null){ //means no bean of that type at that element
            return lookupBean(binding, datadef, datadef.getParentElement(dataelt));
        }
        Enumeration enumeration = v.elements();
        while (enumeration.hasMoreElements()) {
            DataBean curDB = null;
            Object nextElement = enumeration.nextElement();
            if (nextElement instanceof DataBean){
                curDB = (DataBean)nextElement;
            }
            if(curDB == null) return null;
            
            if(dataClass.isAssignableFrom(curDB.getClass())){
                db = curDB;
                break;
            }
        }
        return db;
    }
    
    /**
     * Allows any binding whose class has no Capabilities. Otherwise the attribute part must be
     * capable; when it is not, the attribute's event tasks run only if requested, and false is
     * returned.
     */
    private boolean isCapable(String binding, boolean runEventTasks) {
        String dataClass = getDataClass(binding);
        Capabilities c = (Capabilities)m_capabilities.get(dataClass);
        if (c == null) {
            return true;
        }
        String attribute = getAttribute(binding);
        if (!c.isCapable(attribute)) {
            if (runEventTasks) {
                EventTask[] eventTasks = c.getEventTasksFor(attribute);
                runEventTasks(eventTasks);
            }
            return false;
        }
        return true;
    }

    /**
     * Applies each task to every element it names: type 1 enables, 2 disables, 3 refreshes a
     * container, 4 and 8 show, 5 hides, 6 selects and 7 deselects. Null tasks and null name lists
     * are skipped, and a failure on one name is logged before the next name is tried.
     */
    private void runEventTasks(EventTask[] eventTasks) {
        for (int i = 0; i < eventTasks.length; i++) {
            if (eventTasks[i] == null) continue;
            String names[] = eventTasks[i].getElements();
            if (names == null) continue;
            for (int j = 0; j < names.length; j++) {
                try {
                    switch (eventTasks[i].getType()) {
                        case 1:
                            m_utm.setEnabled(names[j], true);
                            break;
                        case 2:
                            m_utm.setEnabled(names[j], false);
                            break;
                        case 3:
                            m_utm.refreshContainer(names[j]);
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
                            // other task types are ignored
                            break;
                    }
                } catch (TaskDefinitionException e) {
                    UtTrace.logWarning(e);
                }
            }
        }
    }

    /**
     * Rebuilds one level of a tree table under de. The existing NODE children are destroyed, and
     * one node element with its column cells is created for each descriptor the bean returns for
     * the given parent, where null means the top level. Finally the bean's tree table selection,
     * type code 41, is applied to the enclosing TREE element.
     */
    private void buildTreeTable(DataDefinition dd, DataElement de, DataBean db,
                                String binding, TreeTableNodeDescriptor parent) {
        if (UtTrace.isDiagnosticTraceEnabled()) {
            UtTrace.logDiagnostic("UIRendererListener.buildTreeTable " + binding);
        }

        // destroy all of the node children of this element
        DataElement[] children = dd.getChildElements(de);
        if (children != null)
        {
            for (int i=0; i<children.length; i++)
            {
                if (children[i].getTagName().equals("NODE"))
                {
                    try
                    {
                        removeChildDescriptors(dd, children[i]);
                        dd.destroyDataElement(children[i]);
                    }
                    catch(DataException e)
                    {
                        UtTrace.logError(e);
                    }
                }
            }
        }

        // make a node element for each node from the bean
        AbstractDescriptor[] ads = null;
        ads = m_dataExchanger.getTreeTableNodeFromBean(db, binding, parent);

        if (m_qualificationOn) {
            DataUtilities.qualify(de,ads);
        }
        
        // A DataException stops node creation and keeps the nodes built so far; the selection is
        // still applied afterwards.
        try 
        {
            // loop through the nodes and create a node
            for (int i=0; i<ads.length; i++) 
            {
                NodeDescriptor nd = (NodeDescriptor)ads[i];
                DataElement newelm = dd.createNodeElementAfter(de, null,nd.getQualifiedName());
                DataUtilities.applyAttributes(dd, newelm, nd, this);
                
                // Leaves are marked LEAF and get the descriptor's title as their caption for that
                // state. Other nodes copy attribute AUIMLAttribs[14] from the element they are
                // built under.
                if (nd.isLeaf()) 
                {
                    dd.setAttribute(newelm, UITags.AUIMLAttribs[0], "LEAF");
                    dd.setCaptionTextForState(newelm, "LEAF", nd.getTitle());
                } 
                else
                {
                    dd.setAttribute(newelm, UITags.AUIMLAttribs[14],
                            dd.getAttribute(de,UITags.AUIMLAttribs[14]));
                }
                hashDescriptor(newelm, nd);

                // Start building TreeTable related columns
                if (nd instanceof TreeTableNodeDescriptor)
                {
                    TreeTableNodeDescriptor tt = (TreeTableNodeDescriptor)nd;
                    ItemDescriptor[]       ids = tt.getColumnData();
                    if (m_qualificationOn) {
                        DataUtilities.qualify(newelm,ids);
                    }
                    if (ids != null)
                    {
                        // Each column item becomes a cell under the node, created without a column
                        // element, and is hashed so that storeTreeTable can update it.
                        for (int j=0; j<ids.length; j++)
                        {
                            DataElement cell = DataUtilities.createTableCell(dd, null, newelm,
                                                                             null, ids[j], this);
                            hashDescriptor(cell, ids[j]);
                        }
                    }
                }// end TreeTable related columns
            debug("finished processing TreeTable");
            }
        }
        catch (DataException e)
        {
            e.fillInStackTrace();
            UtTrace.logError(e);
        }

        // selected the tree
        try {
            NodeDescriptor[] selected = m_dataExchanger.getTreeSelectionFromBean(db, binding, 41);
            if (selected != null) {
                DataElement par = de;
                // The climb expects a TREE ancestor, which may be de itself.
                while (!par.getTagName().equals("TREE"))
                    par = dd.getParentElement(par);
                try 
                {
                    m_utm.setSelectedElements(par.getName(), selected);
                }
                catch (TaskDefinitionException te) 
                {
                    UtTrace.logWarning("Tree table selection: " + te.getMessage());
                }
            }
        }
        catch ( TaskDefinitionException e)
        {
            e.fillInStackTrace();
            UtTrace.logError(e);
        }
        catch ( DataException e)
        {
            e.fillInStackTrace();
            UtTrace.logError(e);
        }
        
    }// buildTreeTable

    /**
     * Replaces a tree table's row structure with the bean's columns, type code 41, and records
     * each column in m_columns. An empty or null column list leaves the old structure in place.
     */
    private void buildTreeTableRowStructure(DataDefinition dd, DataElement de, DataBean db, String binding)
    {
        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("UIRendererListener.buildTreeTableRowStructure " + binding);

        ColumnDescriptor[] rowStruct = m_dataExchanger.getRowStructureFromBean(db, binding, 41);
        // Prepare for building row structure                        

        if (rowStruct != null && rowStruct.length != 0)
        {
            try 
            {
                DataElement rowStructureElement = dd.getRowStructureElement(de);
                if (rowStructureElement != null ) 
                {
                    dd.destroyDataElement(dd.getRowStructureElement(de));
                }
                DataElement rs = dd.createRowStructureElement(de);
                for (int i=0; i<rowStruct.length; i++) 
                {
                    DataElement newelm = DataUtilities.createColumn(dd, rs, null, rowStruct[i]);
                    m_columns.put(newelm, rowStruct[i]);
                }
            }
            catch (DataException e)
            {
                UtTrace.logError(e);
            }
        }
    }// buildTreeTableRowStructure

    /**
     * Writes a tree table back. Every element with tag AUIMLTags[21] in de's subtree has its
     * descriptor refreshed from the element, as do its non-node children such as column cells, and
     * each node is sent to the bean in turn. The selection then goes to the bean with type code
     * 41, and selected items that are not tree table nodes are sent as null.
     */
    private void storeTreeTable(DataDefinition dd, DataElement de, DataBean db,
                                String binding, TreeTableNodeDescriptor parent)
    {
        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("UIRendererListener.storeTreeTable " + binding);

        // sync up the descriptors
        Vector v = DataUtilities.getSubTree(dd, de);
        Enumeration nodes = v.elements();
        while ( nodes.hasMoreElements()) 
        {
            DataElement nodeElement = (DataElement)nodes.nextElement();
            if (nodeElement.getTagName().equals(UITags.AUIMLTags[21]))
            {
                TreeTableNodeDescriptor node = (TreeTableNodeDescriptor)getDescriptor(nodeElement);
                DataUtilities.updateDescriptor( dd, nodeElement, node);


                //update leaf descriptors column data
                DataElement[] children = dd.getChildElements(nodeElement);
                for (int i=0; i<children.length; i++) 
                {
                    if (!children[i].getTagName().equals(UITags.AUIMLTags[21])) 
                    {
                        AbstractDescriptor ad = getDescriptor(children[i]);
                        DataUtilities.updateDescriptor(dd, children[i], ad);    
                    }
                        
                }
                m_dataExchanger.setTreeTableNodeOnBean(db, binding, node);
            }
        }

        AbstractDescriptor[] selected = new AbstractDescriptor[0];
        try
        {
            // If the selection cannot be read, the failure is logged and an empty selection is
            // sent.
            selected = m_utm.getSelectedElements(de.getName());
        }
        catch (TaskDefinitionException e)
        {
            e.fillInStackTrace();
            UtTrace.logError("UIRendererListener.storeTreeTable()",e);
        }
        catch (DataException e)
        {
            e.fillInStackTrace();
            UtTrace.logError("UIRendererListener.storeTreeTable()",e);
        }
        TreeTableNodeDescriptor[] nds = new TreeTableNodeDescriptor[selected.length];
        for (int i=0; i<selected.length; i++) 
        {
            if (selected[i] instanceof TreeTableNodeDescriptor)
            nds[i] = (TreeTableNodeDescriptor)selected[i];
        }
        
        m_dataExchanger.setTreeSelectionOnBean(db, binding, nds, 41);
    }// storeTreeTable

    private void debug(String s) {}
    
    private static String Copyright() { return "(C)Copyright Sample Corp. 2000, 2001"; }
}
