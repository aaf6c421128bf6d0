// Stand-in for the operations-navigator host's tool bar button: position, string id, style and
// verb; the no-argument form is a separator.
package com.ibm.as400.opnav;

public class TBButtonDescriptor
{
    private int m_position;
    private int m_stringId;
    private byte m_style;
    private String m_verb;

    /** A separator. */
    public TBButtonDescriptor()
    {
        this(-1, 0, (byte) 0, null);
    }

    public TBButtonDescriptor(int position, int stringId, byte style, String verb)
    {
        m_position = position;
        m_stringId = stringId;
        m_style = style;
        m_verb = verb;
    }
}
