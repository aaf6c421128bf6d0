// Stand-in for the UI framework's message loader: messages of a resource bundle of the default
// locale, formatted with MessageFormat. A missing bundle or key gives the key and its arguments.
package com.ibm.ui.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UtResourceLoader
{
    private ResourceBundle m_bundle;

    public UtResourceLoader(String bundleName)
    {
        try
        {
            m_bundle = ResourceBundle.getBundle(bundleName);
        }
        catch (MissingResourceException e)
        {
            UtTrace.logWarning("no message bundle " + bundleName);
        }
    }

    public Object getObject(String key)
    {
        try
        {
            return m_bundle.getObject(key);
        }
        catch (RuntimeException e)
        {
            return key;
        }
    }

    public String format(String key, Object[] args)
    {
        Object pattern = getObject(key);
        return pattern == key ? key + " " + Arrays.asList(args) : MessageFormat.format(pattern.toString(), args);
    }
}
