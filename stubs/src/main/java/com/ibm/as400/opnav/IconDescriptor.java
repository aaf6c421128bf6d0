// Stand-in for the operations-navigator host's icon descriptor.
package com.ibm.as400.opnav;

public abstract class IconDescriptor
{
}
