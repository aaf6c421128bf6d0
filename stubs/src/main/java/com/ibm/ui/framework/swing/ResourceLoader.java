// Stand-in for the UI framework's string loader: a resource bundle of the default locale; a key the
// bundle lacks gives null.
package com.ibm.ui.framework.swing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceLoader
{
    private ResourceBundle m_bundle;

    /** Loads the bundle; throws MissingResourceException when there is none. */
    public void setResourceName(String name)
    {
        m_bundle = ResourceBundle.getBundle(name);
    }

    public String getString(String key)
    {
        try
        {
            return m_bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }
}
