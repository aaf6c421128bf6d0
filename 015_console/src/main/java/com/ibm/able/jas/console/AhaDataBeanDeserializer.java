package com.ibm.able.jas.console;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

/**
 * An ObjectInputStream which allows the caller to specify the class loader used when resolving
 * classes.  Used whenever AhaDataBeans are deserialized.
 */
public class AhaDataBeanDeserializer extends ObjectInputStream
{
    /**
     * Stays null unless the two-argument constructor is used; resolveClass then passes null to
     * Class.forName, which selects the bootstrap loader.
     */
    ClassLoader m_classLoader = null;

    public AhaDataBeanDeserializer(InputStream inputStream) throws IOException, StreamCorruptedException
    {
        super(inputStream);
    }

    public AhaDataBeanDeserializer() throws IOException, SecurityException
    {
        super();
    }


    public AhaDataBeanDeserializer(InputStream in, ClassLoader classloader)
            throws IOException, StreamCorruptedException
    {
        super(in);
        m_classLoader = classloader;
    }


    /**
     * Always resolves through m_classLoader with initialization, never through the default
     * resolution of ObjectInputStream.
     */
    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
    {
        return Class.forName(desc.getName(), true, m_classLoader);
    }
}
