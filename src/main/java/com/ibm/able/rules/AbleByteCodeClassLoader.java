/*
 * Turns raw class-file bytes into Classes, delegating other lookups to a parent, by default the
 * thread's context loader.
 */
package com.ibm.able.rules;

class AbleByteCodeClassLoader extends ClassLoader
{
	public AbleByteCodeClassLoader()
	{
		super(Thread.currentThread().getContextClassLoader());

	}
	public AbleByteCodeClassLoader(ClassLoader cl)
	{
		super(cl);
	}

	/**
	 * Defines the whole array as one class; redefining the same name in this loader throws
	 * LinkageError.
	 */
	public Class defineClass(String name, byte[] bytes)
	{
		return defineClass(name, bytes, 0, bytes.length);
	}
}
