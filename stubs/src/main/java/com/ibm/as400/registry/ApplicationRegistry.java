// Stand-in for the operations-navigator host's application registry: one tree of nodes per
// application and root.
package com.ibm.as400.registry;

import java.util.prefs.Preferences;

public class ApplicationRegistry extends Registry
{
    private String m_application = "default";

    public void setApplicationName(String name)
    {
        m_application = name;
    }

    public RegistryNode getRoot(String root)
    {
        return new RegistryNode(Preferences.userRoot().node("local/opnav-registry")
            .node(m_application).node(root));
    }
}
