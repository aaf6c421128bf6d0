// Stand-in for the operations-navigator host's registry, kept in the user's java.util.prefs
// preferences under "local/opnav-registry".
package com.ibm.as400.registry;

public class Registry
{
    /** @param type the kind of registry; only the application registry is kept */
    public static Registry getInstance(int type)
    {
        return new ApplicationRegistry();
    }
}
