package com.ibm.able;

import java.io.IOException;
import java.io.Serializable;

/**
 * This interface extends Serializable and adds the capability to save and restore
 * a class instance to/from a file.
 */
public interface AbleSerializable extends Serializable
{
	/**
	 * restoreFromFile returns AbleBean, so callers cast to the concrete class. Restoring needs a
	 * matching serialVersionUID and loadable classes. Otherwise it fails with
	 * ClassNotFoundException or an IOException such as InvalidClassException.
	 */
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";
	
	/**
	 * Sets the name of the file to be associated with this object instance.
	 * @param theName	String name of the file
	 */
	public void setFileName (String theName);
	
	/**
	 * Returns the name of the file associated with this object instance.
	 * @return String name of the file
	 */
	public String getFileName();
	
	/**
	 * Writes obj to the file associated with this instance.
	 */
	public void saveToFile() throws IOException;
	
	/**
	 * Writes obj to the specified file.
	 * @param theName	String name of the file
	 */
	public void saveToFile(String theName) throws IOException;
	
	/**
	 * Creates and returns an instance of this object based on the contents
	 * of the file associated with the object instance.
	 * NOTE: one must cast the return of the method to assign it to the appropriate class.
	 * @return AbleBean
	 */
	public AbleBean restoreFromFile() throws ClassNotFoundException, IOException;
	
	/**
	 * Creates and returns an instance of this object based on the contents
	 * of the specified file.
	 * NOTE: one must cast the return of the method to assign it to the appropriate class.
	 * @return AbleBean
	 */
	public AbleBean restoreFromFile(String theName) throws ClassNotFoundException, IOException;
	
}//end AbleSerializable interface
