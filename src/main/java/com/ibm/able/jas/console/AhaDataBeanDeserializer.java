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
     * Stays null unless the two-argument constructor is used; resolveClass then falls back to
     * the default resolution of ObjectInputStream.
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
     * Resolves through m_classLoader with initialization when one is set, otherwise through the
     * default resolution of ObjectInputStream.
     */
    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
    {
        if (m_classLoader == null)
            return super.resolveClass(desc);
        return Class.forName(desc.getName(), true, m_classLoader);
    }
}
