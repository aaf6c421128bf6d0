// Stand-in for the operations-navigator host registry's error when the registry cannot be read or
// written.
package com.ibm.as400.registry;

public class RegistryException extends RuntimeException
{
    public RegistryException(String message)
    {
        super(message);
    }
}
