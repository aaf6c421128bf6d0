package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/** 
* Base class for literals.  Literals would appear in the RHS of a rule.
* Abstract, cannot be instantiated.
*/
public abstract class FsLit implements FsRd, Serializable {

	static final long serialVersionUID = 6571745816010776362L;
	
	protected int myType;
	
	/**
	 * Subclasses fix their data type here; getType and getTypeAsString report it.
	 */
	protected FsLit(int t) {
		super();
		myType = t;
	}

	/**
	 * The no-argument form gives type 0.
	 */
	public FsLit() {
		super();
		myType = 0;
	}
	/**
	* Retrieve the value as a boolean variable
	* @exception FsException
	* @return boolean
	*/
	public abstract boolean getBooleanValue() throws FsException;
	
	/**
	* Retrieve the value as an FsSet (FUZZY) variable
	* @exception FsException
	* @return FsSet
	*/
	public abstract FsSet getFuzzyValue() throws FsException;
	
	/**
	* Retrieve the value as a numeric (double) variable
	* @exception FsException
	* @return double
	*/
	public abstract double getNumericValue() throws FsException;

	/**
	* Retrieve the value as a string
	* @exception FsException
	* @return String
	*/
	public abstract String getSymbolicValue() throws FsException;

	/**
	* Retrieve an FsLit object from this variable.
	* @exception FsException
	* @return FsLit
	*/
	public abstract FsLit getValue() throws FsException;

	/**
	* Literals always report referent 0
	* @return int type of referent
	*/
	public int getReferent() {
		return 0;
	}

	/**
	* Return an int defining the XML/Fuzzy Sci type of variable we hold
	* @return int
	* @see FsDefs
	*/
	public int getType() {
		return myType;
	}

	/**
	* Return a string defining the XML/Fuzzy Sci type of variable we hold
	* @return String
	* @see FsDefs
	*/
	public String getTypeAsString() {
		return Fs.DataType(myType);
	}

	/**
	* Show yourself in numeric rule language
	* @return String
	*/
	public abstract String rlCString();

	/**
	* Show yourself with an RD header
	* @return java.lang.String
	* @see Fs
	*/
	public abstract String xmlCRdString();
	
	/**
	* Show yourself
	* @return java.lang.String
	*/
	public String toString()
	{
		String txt = "", indent = "";	
		
		final int iInc = 2;
		for (int i = 0; i < Fs.IndentLevel; i++) {
			indent += " ";
		}
		// The indent is taken before raising the shared level so this object's lines use the
		// caller's depth.
		Fs.IndentLevel += iInc;
		
		txt += indent + "FsLit-------------------------------------";
		txt += "\n";
		
		txt += indent + "  Super:\t" + super.toString();
		txt += "\n";

		txt += indent + "  Type: \t" + Fs.DataType(myType);
		txt += "\n";
		
		txt += indent + "--End FsLit-------------------------------";
		txt += "\n";
		// Restores the shared level so sibling dumps stay aligned.
		Fs.IndentLevel -= iInc;
		return txt;		
	}
	
	/**
	* Show Copyright
	* @return java.lang.String
	*/
	public static java.lang.String Copyright()
	{
		return("(C) Copyright Jane Doe, 1998. All rights reserved. ");
	}

}
