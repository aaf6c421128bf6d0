// Stand-in for the operations-navigator host's registry paths: the user area of the host under a
// registry root.
package com.ibm.as400.opnav;

public interface ApplicationRegistryConstants
{
    String OPNAV_USER = "OpNav/";
}
