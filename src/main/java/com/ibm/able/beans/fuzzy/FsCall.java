package com.ibm.able.beans.fuzzy;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Class FsCall describes the function call ability of FlexiSyn. <br>
 * A function call is either a sensor call or an effector call. <br>
 * The syntax of the function call is: <tt>Callee (arg, ... ,</tt> arg) <tt> <br>
 * </tt><br>
 * 
 * @see FsCls
 */
public class FsCall extends FsLit implements Serializable {
    static final long serialVersionUID = 3907168363646170182L;

    FsRuleSet myRuleSet;
    boolean mySensorFlag;
    String myCallee;
    Vector myArgs;
    Object myValue;
    
   
    /**
     * Create an FsCall with the arguments and return value
     *
     * @param rs an FsRuleSet  object
     * @param sensorFlag true if the call is to a sensor
     * @param callee the name of the function to call
     * @param argDecls a Vector of FsVar objects
     */
    FsCall (FsRuleSet rs, boolean sensorFlag, String callee, Vector argDecls) {
	// Type code 13 marks this literal as a call; other literal kinds use other codes passed to
	// FsLit.
	super(Fs.CallObject); // literal type of a call
	myRuleSet = rs;
	mySensorFlag = sensorFlag;
	myCallee = callee;
	myArgs = argDecls;
	myValue = null;
    }

    /**
     * No-arg constructor leaves every field null, so rlCString, xmlCRdString and cvtArgs would
     * fail until the fields are set.
     */
    public FsCall () {
    }

    
    /**
     * Returns the boolean value of the call
     *
     *  @return boolean the boolean value of the call
     */
    public boolean getBooleanValue () throws FsException {
	FsLit litValue = getValue();
	return litValue.getBooleanValue();
    }

    /**
     * Returns the FsSet value of the call
     *
     *  @return FsSet the FsSet value of the call	
     */
    public FsSet getFuzzyValue () throws FsException {
	// A call never yields a fuzzy set; callers must read it as boolean, numeric or symbolic
	// instead.
	throw new FsException("FsCall.getFuzzyValue()",Fs.NlsMsg(3082));
    }

    /**
     * Returns the numeric value of the call
     *
     *  @return double the numeric value of the call
     */
    public double getNumericValue () throws FsException {
	FsLit litValue = getValue();
	return litValue.getNumericValue();
    }

    /**
     * Returns the symbolic string value of the call
     *
     *  @return String the symbolic value of the call
     */
    public String getSymbolicValue () throws FsException {
	FsLit litValue = getValue();
	return litValue.getSymbolicValue();
    }
    
    /**
     * Returns the value of the call as an FsLit
     *
     *  @return FsLit the value of the call
     */
    public FsLit getValue () throws FsException{
	// Each value request re-invokes the sensor or effector, so every getter below triggers a fresh
	// call and overwrites myValue.
	performCall();
	if (myValue != null) {
	    if (myValue instanceof Boolean) {
		return new FsLitBoolean(((Boolean)myValue).booleanValue());
	    } else if (myValue instanceof Double) {
		return new FsLitNumeric(((Double)myValue).doubleValue());
	    } else if (myValue instanceof String) {
		return new FsLitSymbolic((String) myValue);
	    }
	}
	// Reached when the call returned null or a type other than Boolean, Double or String, e.g. an
	// Integer result is rejected.
	throw new FsException("FsCall.getValue()",Fs.NlsMsg(3083));
    }
    
    /**
     * Returns the RuleLanguage representation of this call
     *
     *  @return String the RL version of this call
     */
    public String rlCString () {
	String rlString = "";

	int argsize = myArgs.size();

	// Builds "callee(a,b) " with a trailing space and no spaces between args, e.g. args x and y
	// give "f(x,y) ".
	rlString = rlString + "" + 
	            myCallee + "(";
	for (int i = 0; i < argsize; i++ ) {
	    FsVar currentVar = (FsVar) myArgs.elementAt(i);
	    rlString = rlString + currentVar.getName();
	    if (i < argsize - 1) {
		rlString = rlString + ",";
	    }
	}
	rlString = rlString + ") ";

	return rlString;
    }
    
    /**
     * Returns the Xml (read) representation of this call
     *
     *  @return String the Xml version of this call
     */
    public String xmlCRdString () {
	String xmlString = "";
	String indent1 = "";

	int argsize = myArgs.size();
	String args = "";
	// XML parameter lists are space separated, unlike the comma separated rule language form, e.g.
	// "x y".
	for (int i = 0; i < argsize; i++ ) {
	    FsVar currentVar = (FsVar) myArgs.elementAt(i);
	    args = args + currentVar.getName();
	    if (i < argsize - 1) {
		args = args + " ";
	    }
	}
	if (isSensor()) {
	    xmlString = indent1 + "<sensorValue sensorRef=\"" + myCallee + "\"";
	    // With no arguments the parameter attribute is omitted entirely rather than written empty.
	    if (myArgs.isEmpty()) {
		xmlString = xmlString + "/>";
	    } else {
		xmlString = xmlString + " sensorParms=\"" + args + "\"" + "/>";
	    }
	} else {
	    xmlString = indent1 + "<effectorValue effectorRef=\"" + myCallee + "\"";
	    if (myArgs.isEmpty()) {
		xmlString = xmlString + "/>";
	    } else {
		xmlString = xmlString + " effectorParms=\"" + args + "\"" + "/>";
	    }
	}

	return xmlString;
    }
    
    /**
     * Returns true if this is a sensor call
     *
     *  @return boolean true if this is a sensor call
     */
    public boolean isSensor () {
	return mySensorFlag;
    }
    
    /**
     * Returns the name of the callee for this sensor or effector
     *
     *  @return String the name of the callee for this sensor or effector
     */
    public String getCallee () {
	return myCallee;
    }

    /**
     * Returns the Vector of arguments
     *
     *  @return Vector of FsVar  
     */
    public Vector getArgs () {
	return myArgs;
    }
    
    /**
     * Returns the raw value of the call: Double, Boolean or String
     *
     *  @return Object the raw value of the call
     */
    public Object getRawValue () {
	return myValue;
    }
    
    // ------------------------
    // Private Section
    // ------------------------
    private void performCall() throws FsException {
        // Arguments are converted before the try, so an unsupported argument type fails with its
        // own FsException before any invocation.
        Object[] args = cvtArgs();

	try {
	    if (mySensorFlag) {
	        myValue = myRuleSet.invokeSensor(myCallee,args);
            } else {
	        myValue = myRuleSet.invokeEffector(myCallee,args);
	    }
	} catch (RemoteException re) {
	    throw new FsException(re.toString());
	} catch (InvocationTargetException ite) {
	    throw new FsException(ite.toString());
	} catch (IllegalAccessException iae) {
	    throw new FsException(iae.toString());
	} catch (NoSuchMethodException nsme) {
	    throw new FsException(nsme.toString());
	}

    }
    
    private Object[] cvtArgs() throws FsException {
	Object[] objs = new Object[myArgs.size()];

	for (int i=0; i < myArgs.size(); i++) {
	    FsVar var = (FsVar) myArgs.elementAt(i);
	    // Types 4 and 5 both map to Double; any code other than 1, 4, 5 or 8 aborts the whole
	    // call.
	    switch (var.getType()) {
	    case Fs.BooleanVariable: // boolean
		objs[i] = new Boolean(var.getBooleanValue());
		break;
	    case Fs.ContinuousVariable: // numeric
		objs[i] = new Double(var.getNumericValue());
		break;
	    case Fs.NumericVariable: // numeric
		objs[i] = new Double(var.getNumericValue());
		break;
	    case Fs.SymbolicVariable: // symbolic
		objs[i] = new String(var.getSymbolicValue());
		break;
	    default:
		throw new FsException("FsCall.cvtArgs()",Fs.NlsMsg(3084,new Object[] {myCallee,Integer.toString(var.getType())}));
	    }
	}

	return objs;
    }
    
    
    
    /**
     * Returns the FlexiSyn string representation of this call
     *
     *  @return String the FlexiSyn string version of this call
     */
    public String toString () {
	String indent = "";
	String rs = "";
	// Indent is taken from the shared Fs.IndentLevel and restored afterwards, so nested toString
	// output steps in two spaces per level.
	int level = Fs.IndentLevel;
	for (int i = 0; i < level; i++) {
	    indent = indent + " ";
	}
	Fs.IndentLevel = level + 2;
	rs = rs + indent + "FsCall------------------------------------" + "\n";
	rs = rs + super.toString();
	rs = rs + indent + "  Sensor?: \t" + mySensorFlag + "\n";
	rs = rs + indent + "  Callee : \t" + myCallee + "\n";
	rs = rs + indent + "  Args   : \t" + myArgs + "\n";
	rs = rs + indent + "  Value  : \t" + myValue + "\n";
	rs = rs + indent + "--End FsCall------------------------------" + "\n";
	Fs.IndentLevel = level;
	return rs;
    }	
    
    /**
     * Return the copyright string
     *
     */
    public static String Copyright() {
	return "(C) Copyright Pat Sample, 1998. All rights reserved. ";
    }
}
