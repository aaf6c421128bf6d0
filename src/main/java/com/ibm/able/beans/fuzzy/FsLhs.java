package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/** 
* Base class representing the LHS of a rule which can be present in an antecedent.  
* Abstract, cannot be instantiated.
*
* @see FsVar
*/
abstract class FsLhs implements FsRd, FsWr, Serializable {

	static final long serialVersionUID = 3095624530144091825L;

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
	public abstract com.ibm.able.beans.fuzzy.FsLit getValue() throws FsException;

	/**
	* Aliasing -- get whatever this variable ultimately references, if anything.
	* @return int type of referent
	*/
	public abstract int getReferent();
	
	/**
	* Give the type of enum for this variable
	* @return int type of the variable
	* @see FsDefs
	*/
	public abstract int getType();

	/**
	* Build an RL string (numeric)
	* @return String
	* @see Fs
	*/
	public abstract String rlCString();

	/**
	* Build an XCR string value
	* @return String
	* @see Fs
	*/
	public abstract String xmlCRdString();
	
	/**
	* Build an XCW string value
	* @return String
	* @see Fs
	*/
	public abstract String xmlCWrString();
	
	/**
	* Write the boolean value, signaling an exception if this is not supported.
	* @param v boolean
	* @exception FsException
	*/
	public abstract void setBooleanValue(boolean v) throws FsException;
	
	/**
	* Write the FsSet (FUZZY) value, signaling an exception if this is not supported.
	* @param s FsSet
	* @exception FsException
	*/
	public abstract void setFuzzyValue(FsSet s) throws FsException;
	
	/**
	* Write the numeric (double) value, signaling an exception if this is not supported.
	* @param v double
	* @exception FsException
	*/
	public abstract void setNumericValue(double v) throws FsException;
	
	/**
	* Write the symbolic value, signaling an exception if this is not supported.
	* @param sym String
	* @exception FsException
	*/
	public abstract void setSymbolicValue(String sym) throws FsException;
	
	/**
	* Write a copy of the supplied FsLit to this variable.
	* @param d FsLit
	* @exception FsException
	*/
	public abstract void setValue(com.ibm.able.beans.fuzzy.FsLit d) throws FsException;
	
	/**
	* Show yourself
	* @return java.lang.String
	*/
	public String toString()
	{
		String txt = "", indent = "";	
		
		// Nested toString calls indent two more spaces per level; the shared Fs.IndentLevel is
		// restored before returning.
		final int iInc = 2;
		for (int i = 0; i < Fs.IndentLevel; i++) {
			indent += " ";
		}
		// The level is raised before building text so any nested object printed inside is indented
		// further.
		Fs.IndentLevel += iInc;
		
		txt += indent + "FsLhs-------------------------------------";
		txt += "\n";
		
		txt += indent + "  Super: " + super.toString();
		txt += "\n";
		
		txt += indent + "--End FsLhs-------------------------------";
		txt += "\n";
		// Must undo the increment exactly, or every later dump shifts right; an exception between
		// these lines would leave it raised.
		Fs.IndentLevel -= iInc;
		return txt;		
	}
	
	/**
	* Show Copyright
	* @return java.lang.String
	*/
	public static String Copyright()
	{
		return("(C) Copyright Jane Doe, 1998. All rights reserved. ");
	}

}
