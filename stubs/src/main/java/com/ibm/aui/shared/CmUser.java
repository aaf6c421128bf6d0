// Stand-in for the UI renderer's user of this machine: the default locale.
package com.ibm.aui.shared;

import com.ibm.aui.UserContext;

import java.util.Locale;

public class CmUser implements UserContext
{
    public Locale getLocale()
    {
        return Locale.getDefault();
    }
}
