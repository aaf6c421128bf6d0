// Stand-in for the UI framework's base of renderer listeners: the task manager, the wizard's state
// machine and page stack, the listeners by element, the formatters by binding, the beans by scope,
// the descriptors by data element, the data objects and the message loaders that its listeners
// share, with the bookkeeping of descriptors.
package com.ibm.ui.framework;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.RendererEvent;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public abstract class UIAbstractRendererListener
{
    public UserTaskManager m_utm;
    protected StateMachine m_stateMachine;
    protected Stack m_pageStack = new Stack();
    protected Hashtable m_actionListeners = new Hashtable();
    protected Hashtable m_formatters = new Hashtable();
    protected Hashtable m_beanScope = new Hashtable();
    protected Hashtable m_descriptors = new Hashtable();
    protected Hashtable m_dataEnteredListeners = new Hashtable();
    protected Hashtable m_selectionListeners = new Hashtable();
    protected Vector m_cancelListeners = new Vector();
    protected Vector m_commitListeners = new Vector();
    protected Vector m_dataObjects = new Vector();
    protected UtResourceLoader m_messages = new UtResourceLoader("com.ibm.ui.framework.UIlogMessages");
    protected UtResourceLoader m_loader = new UtResourceLoader("com.ibm.ui.framework.UIMRI");
    protected TaskHelpListener m_taskHelpListener;

    /** The descriptor kept for a data element, or null. */
    public AbstractDescriptor getDescriptor(DataElement element)
    {
        return element == null ? null : (AbstractDescriptor) m_descriptors.get(element);
    }

    protected void hashDescriptor(DataElement element, AbstractDescriptor descriptor)
    {
        m_descriptors.put(element, descriptor);
    }

    protected void removeDescriptor(DataElement element)
    {
        m_descriptors.remove(element);
    }

    /** Forgets the descriptors of the element's children, to the leaves. */
    protected void removeChildDescriptors(DataDefinition definition, DataElement element)
    {
        DataElement[] children = definition.getChildElements(element);
        for (int i = 0; children != null && i < children.length; i++)
        {
            removeChildDescriptors(definition, children[i]);
            removeDescriptor(children[i]);
        }
    }

    /** Makes the descriptor of an element from the data definition and keeps it. */
    protected AbstractDescriptor buildDescriptor(DataDefinition definition, DataElement element)
    {
        AbstractDescriptor descriptor = DataUtilities.dataElementToAbstractDescriptor(definition, element);
        hashDescriptor(element, descriptor);
        return descriptor;
    }

    /** Adds one child element per descriptor under the parent (tree nodes), keeping each. */
    protected void buildNodeElms(AbstractDescriptor[] descriptors, DataElement parent, DataDefinition definition)
    {
        for (int i = 0; descriptors != null && i < descriptors.length; i++)
            hashDescriptor(DataUtilities.createChild(definition, parent, null, descriptors[i], this), descriptors[i]);
    }

    /** Groups the data objects by scope name, in the order added. */
    protected void hashBeanScope(String scope, Object dataObject)
    {
        Vector v = (Vector) m_beanScope.get(scope);
        if (v == null)
            m_beanScope.put(scope, v = new Vector());
        v.add(dataObject);
    }

    /** The value in the form its bean takes, by the formatter built for the binding. */
    protected String parse(String formatterBinding, String value)
    {
        return ((DataFormatter) m_formatters.get(formatterBinding)).parse(value);
    }

    protected void addActionListener(TaskActionListener listener)
    {
        m_actionListeners.put(listener.getClass().getName(), listener);
    }

    protected TaskActionEvent createTaskActionEvent(UserTaskManager utm, RendererEvent event)
    {
        return new TaskActionEvent(utm, event);
    }
}
