// Stand-in for the UI framework's data bean: a panel's data, read with getX and written with setX
// methods; load fills it, verifyChanges checks it before save.
package com.ibm.ui.framework;

public interface DataBean
{
    void load();

    void save();

    void verifyChanges() throws IllegalUserDataException;

    Capabilities getCapabilities();
}
