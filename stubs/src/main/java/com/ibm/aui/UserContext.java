// Stand-in for the UI renderer's user context: who the panels are shown for, in which locale.
package com.ibm.aui;

import java.util.Locale;

public interface UserContext
{
    Locale getLocale();
}
