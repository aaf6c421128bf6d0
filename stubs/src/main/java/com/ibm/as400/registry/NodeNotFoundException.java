// Stand-in for the operations-navigator host registry's error for a node that does not exist.
package com.ibm.as400.registry;

public class NodeNotFoundException extends RuntimeException
{
    public NodeNotFoundException(String path)
    {
        super(path);
    }
}
