// Stand-in for the operations-navigator host's icon manager interface: the icon of a tree or list
// object.
package com.ibm.as400.opnav;

public interface IconManager
{
    IconDescriptor getIconDescriptor(ObjectName objectName, int imageType);
}
