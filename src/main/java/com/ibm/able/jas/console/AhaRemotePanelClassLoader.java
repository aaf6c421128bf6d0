package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.platform.AbleEServerAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.rmi.RemoteException;

/**
 * Loads panel classes and resources from the agent server instead of the classpath. loadClass
 * still asks the parent loader first, so only classes the parent cannot find reach findClass.
 */
public class AhaRemotePanelClassLoader extends ClassLoader
{
	AbleEServerAgent m_agent = null;
	AhaDomainDescription m_desc = null;

	/**
	 * Leaves m_agent null, so findClass fails and getResourceAsStream always returns null.
	 */
	public AhaRemotePanelClassLoader() 
	{
		super();
	}

	public AhaRemotePanelClassLoader(AbleEServerAgent agent, AhaDomainDescription desc)
	{
		super();
		m_agent = agent;
		m_desc = desc;
	}

	public AhaRemotePanelClassLoader(ClassLoader classLoader) 
	{
		super(classLoader);
	}

	/**
	 * Finds the specified class.  Called by loadClass().  
	 * The class data is obtained from the agent server.
	 * @throws java.lang.ClassNotFoundException Could not find the requested class.
	 * @param name The name of the class to be found.
	 * @return The class.
	 */
	protected Class findClass(String name) throws ClassNotFoundException
	{
		Class dummy = null;

		//load from agent server instead of classpath
		String sClassName = name + ".class";
		byte by[] = null;
		try
		{
			by = m_agent.getCustomizerResource(sClassName);
		}
		catch (AbleException e)
		{
			throw (new ClassNotFoundException("Problem occurred calling getCustomizerResource on the agent", e));
		}
		catch (RemoteException e)
		{
			throw (new ClassNotFoundException("Problem occurred calling getCustomizerResource on the agent", e));
		}
		System.out.println("class = " + name);
		dummy = defineClass(name, by, 0, by.length);
		return dummy;
	}

	/**
	 * Returning null means getResource only finds what the parent loader finds.
	 */
	protected URL findResource(String str)
	{
		return null;
	}

	/**
	 * Resources come only from the agent, never from the parent. Any failure, including a null
	 * agent, yields null, as ClassLoader callers expect for an absent resource.
	 */
	public InputStream getResourceAsStream(String name)
	{
		byte by[] = null;
		try
		{
			by = m_agent.getCustomizerResource(name);
		}
		catch (Exception e)
		{
			return (null);
		}
		if (by == null)
		{
			return null;
		}
		return new ByteArrayInputStream(by);
	}

}
