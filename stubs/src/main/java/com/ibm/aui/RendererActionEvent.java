// Stand-in for the renderer's event that an element was activated: the kind of action (such as
// NEXT, PREVIOUS, COMPLETE, CANCEL) and the page shown at the time.
package com.ibm.aui;

public class RendererActionEvent extends RendererEvent
{
    private String m_actionType;
    private DataElement m_current;

    public RendererActionEvent(Renderer renderer, DataElement element, String binding, String actionType,
        DataElement currentPage)
    {
        super(renderer, element, binding);
        m_actionType = actionType;
        m_current = currentPage;
    }

    public String getActionType()
    {
        return m_actionType;
    }

    public DataElement getCurrentDataElement()
    {
        return m_current;
    }
}
