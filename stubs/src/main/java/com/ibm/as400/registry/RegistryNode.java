// Stand-in for a node of the host's registry: named string values and child nodes, addressed by
// relative paths with "/" between names; held in a java.util.prefs node.
package com.ibm.as400.registry;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class RegistryNode
{
    private Preferences m_prefs;

    RegistryNode(Preferences prefs)
    {
        m_prefs = prefs;
    }

    public String getName()
    {
        return m_prefs.name();
    }

    public RegistryNode getNode(String path)
    {
        try
        {
            if (!m_prefs.nodeExists(path))
                throw new NodeNotFoundException(path);
        }
        catch (BackingStoreException e)
        {
            throw new RegistryException(e.toString());
        }
        return new RegistryNode(m_prefs.node(path));
    }

    public RegistryNode createNode(String path)
    {
        return new RegistryNode(m_prefs.node(path));
    }

    public void removeNode(String path)
    {
        try
        {
            m_prefs.node(path).removeNode();
        }
        catch (BackingStoreException e)
        {
            throw new RegistryException(e.toString());
        }
    }

    public RegistryNode[] getChildren()
    {
        try
        {
            String[] names = m_prefs.childrenNames();
            RegistryNode[] children = new RegistryNode[names.length];
            for (int i = 0; i < names.length; i++)
                children[i] = new RegistryNode(m_prefs.node(names[i]));
            return children;
        }
        catch (BackingStoreException e)
        {
            throw new RegistryException(e.toString());
        }
    }

    public String getValue(String name)
    {
        return m_prefs.get(name, null);
    }

    public void putValue(String name, String value)
    {
        m_prefs.put(name, value);
    }

    public void flush()
    {
        try
        {
            m_prefs.flush();
        }
        catch (BackingStoreException e)
        {
            throw new RegistryException(e.toString());
        }
    }
}
