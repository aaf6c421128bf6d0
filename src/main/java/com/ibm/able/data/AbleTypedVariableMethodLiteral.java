/*
 * Models a call of a named method on the value of a typed variable, where each argument is itself
 * an AbleRd (literal, variable or nested call). The constructor maps every argument's data type
 * code to a Class with getArgClasses. It then binds an AbleUserDefinedFunction to the variable's
 * value, or to its data type class when the value is null. If no exact signature is found,
 * resolveMethod scores the public methods of the data type class and supplies the best parameter
 * list. Each evaluation goes through performCall, which rebinds the function to the variable's
 * current value before invoking it. The static Class fields are lazy caches shared by all
 * instances and filled through loadClass.
 */
package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.AbleUserDefinedFunction;

import java.lang.reflect.Method;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a Method with literal callee value and a set of arguments where arguments can be arbitrary
 * (literal, variable reference, or method callouts). Method is applied to the referenced Variable.
 */
public class AbleTypedVariableMethodLiteral extends AbleCallLiteral {
    static final String COPYRIGHT = " Licensed Materials - Property of Acme, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";

    static final long serialVersionUID = 2001030200000000001L;

    static final String clsNm = "AbleTypedVariableMethodLiteral";

    // the typedvariable
    protected AbleTypedVariable myTypedVariable = null;

    // this is the user defined function for making the calls to the method
    protected AbleUserDefinedFunction myUserDefinedFunction = null;

    /**
     * Each of these caches starts null and is filled on first use by the "field == null ?
     * loadClass(...) : field" idiom inside getArgClasses, resolveMethod and getReturnType; after
     * that the stored Class is reused.
     */
    static Class objectClass = null;
    static Class objectArrayClass = null;
    static Class booleanClass = null;
    static Class byteClass = null;
    static Class characterClass = null;
    static Class doubleClass = null;
    static Class floatClass = null;
    static Class integerClass = null;
    static Class longClass = null;
    static Class shortClass = null;
    static Class vectorClass = null;
    static Class calendarClass = null;
    static Class stringClass = null;

    public AbleTypedVariableMethodLiteral(AbleTypedVariable theTypedVariable, String theMethod, Vector theArgs) throws AbleDataException {
	super(theMethod, theArgs);
	myTypedVariable = theTypedVariable;

	// The argument classes are computed once before either lookup, so the exact attempt and the
	// fallback both start from the same list.
	Class[] lclClassList = getArgClasses(theArgs);
	Object lclMethodSrc = null;
	try {
	    // try literal match first
	    lclMethodSrc = theTypedVariable.getGenericValue();
	    // A variable with no value yet still has a declared data type class, so that class becomes
	    // the method source for the lookup.
	    if (lclMethodSrc == null) {
		lclMethodSrc = theTypedVariable.getDataTypeClass();
	    }
	    myUserDefinedFunction = new AbleUserDefinedFunction(theMethod, lclMethodSrc, theMethod, lclClassList);
	} catch (java.lang.NoSuchMethodException e) {
	    // if literal match fails, try more involved mechanism which supports
	    // inheritance
	    try {
		// didn't work - search the public methods for a compatible signature
		lclClassList = resolveMethod(lclClassList);
		myUserDefinedFunction = new AbleUserDefinedFunction(theMethod, lclMethodSrc, theMethod, lclClassList);
	    } catch (java.lang.NoSuchMethodException exc) {
		// Only a failure of this second lookup escapes, wrapped as an AbleDataException with the
		// reflection exception as cause.
		throw new AbleDataException(exc.getLocalizedMessage(), exc);
	    }
	}
    }

    public AbleTypedVariableMethodLiteral(AbleTypedVariableMethodLiteral theLiteral, AbleTypedVariable theReplacementVariable, Vector theArgs) throws AbleDataException {
	// Only the callee name is taken from theLiteral; argument classes and method resolution are
	// redone against the replacement variable, so the bound method can differ from the original's.
	this(theReplacementVariable, theLiteral.myCallee, theArgs);
    }

    /**
     * Returns a copy of this literal bound to the variable that orgToCpyTable maps its typed
     * variable to; a global or unmapped variable is kept.
     */
    public AbleLiteral createMatchLiteral(Hashtable orgToCpyTable) throws AbleDataException {
	AbleTypedVariable lclVariable = myTypedVariable;
	// A global variable is never replaced, even when the table maps it; a local variable missing
	// from the table also stays as it is.
	if (!myTypedVariable.isGlobal() && orgToCpyTable.containsKey(myTypedVariable))
	    lclVariable = (AbleTypedVariable) orgToCpyTable.get(myTypedVariable);
	// The copy is given this literal's own argument vector, not one derived from the table.
	return new AbleTypedVariableMethodLiteral(this, lclVariable, myArgs);
    }

    /**
     * Builds "name.callee(args)" from each argument's own ARL text, with commas only between
     * arguments; a variable x calling add with arguments 1 and y gives x.add(1,y).
     */
    public String arlCRdString() {
	int lclSize = myArgs.size();
	String lclString = "";

	// start the call string
	lclString += myTypedVariable.getName() + "." + myCallee + "(";

	for (int i = 0; i < lclSize; i++) {
	    AbleRd lclData = (AbleRd) myArgs.elementAt(i);
	    lclString += lclData.arlCRdString();

	    if (i < lclSize - 1) {
		lclString += ",";
	    }
	}

	lclString += ")";
	return lclString;
    }

    public String xmlCRdString() {
	int lclSize = myArgs.size();
	String lclString = "";

	// start the call string
	lclString += "<methodValue varRef=\"" + myTypedVariable.getName() + "\" methodName=\"" + myCallee + "\"";

	// With no arguments the element self-closes, giving <methodValue varRef="x" methodName="m"/>;
	// otherwise it opens an argList holding one arg element per argument, indented with fixed
	// spaces and separated by Able.LS.
	if (!myArgs.isEmpty()) {
	    lclString += ">" + Able.LS;

	    lclString += "          <argList>" + Able.LS;

	    for (int i = 0; i < lclSize; i++) {
		AbleRd lclData = (AbleRd) myArgs.elementAt(i);

		lclString += "          <arg>" + Able.LS;
		lclString += "           " + lclData.xmlCRdString() + Able.LS;
		lclString += "          </arg>" + Able.LS;
	    }

	    lclString += "          </argList>" + Able.LS;

	    lclString += "        </methodValue>";
	} else {
	    lclString += "/>";
	}
	return lclString;
    }

    /**
     * Same shape as arlCRdString, except that each argument renders itself against
     * theTemplateVars.
     */
    public String getTemplateString(Vector theTemplateVars) {
	int lclSize = myArgs.size();
	String lclString = "";

	// start the call string
	lclString += myTypedVariable.getName() + "." + myCallee + "(";

	for (int i = 0; i < lclSize; i++) {
	    AbleRd lclData = (AbleRd) myArgs.elementAt(i);
	    lclString += lclData.getTemplateString(theTemplateVars);

	    if (i < lclSize - 1) {
		lclString += ",";
	    }
	}

	lclString += ")";
	return lclString;
    }

    /**
     * Returns a BitSet with bits set at the id of the typed variable and at the referents of every argument.
     */
    public BitSet getReferents() {
	BitSet lclBitSet = new BitSet();
	// Bits are indexed by variable id; OR-ing in each argument's referents merges nested calls and
	// expressions into one set.
	lclBitSet.set(myTypedVariable.getId());
	for (int i = 0; i < myArgs.size(); i++) {
	    lclBitSet.or(((AbleRd) myArgs.get(i)).getReferents());
	}
	return lclBitSet;
    }

    /**
     * Invokes the method on the current value of the typed variable and stores the result.
     */
    protected void performCall() throws AbleDataException {
	// Arguments are converted fresh on every call, so variables used as arguments contribute their
	// values at call time.
	Object[] lclArgs = cvtArgs(myArgs);

	try {
	    // The variable's value can change between evaluations, while the constructor bound
	    // whatever value or class existed then, so the source is reset before each invoke.
	    myUserDefinedFunction.setMethodSource(myTypedVariable.getGenericValue());
	    myValue = myUserDefinedFunction.invoke(lclArgs);
	    return;
	} catch (java.lang.reflect.InvocationTargetException theException) {
	    // The target exception's message and the exception itself are passed on, so the caller
	    // sees the failure raised inside the invoked method rather than the reflection wrapper.
	    throw new AbleDataException(Able.NlsMsg("Ex_VarPerformCallException", new Object[] {
		"AbleTypedVariableMethodLiteral.performCall()", getCalleeWithArity(), lclArgs, "InvocationTargetException", theException.getTargetException().getLocalizedMessage() }), theException.getTargetException());
	} catch (java.lang.IllegalAccessException theException) {
	    throw new AbleDataException(Able.NlsMsg("Ex_VarPerformCallException", new Object[] {
		"AbleTypedVariableMethodLiteral.performCall()", getCalleeWithArity(), lclArgs, "IllegalAccessException", theException.getLocalizedMessage() }));
	} catch (java.lang.NoSuchMethodException theException) {
	    throw new AbleDataException(Able.NlsMsg("Ex_VarPerformCallException", new Object[] {
		"AbleTypedVariableMethodLiteral.performCall()", getCalleeWithArity(), lclArgs, "NoSuchMethodException", theException.getLocalizedMessage() }));
	}
    }

    public AbleTypedVariable getTypedVariable() {
	return myTypedVariable;
    }

    public Class getReturnType() throws java.rmi.RemoteException {
	// With no bound function the return type falls back to Object.
	if (myUserDefinedFunction != null) {
	    return myUserDefinedFunction.getReturnType();
	}
	return objectClass = (objectClass == null) ? loadClass("java.lang.Object") : objectClass;
    }

    /**
     * Static because it depends only on the arguments. All floating, continuous, discrete, fuzzy
     * and generic numeric kinds map to Double, but integer, float, long, byte, short and char
     * kinds map to their own wrappers. Arrays map to Object[], and call, method, new-object, typed
     * variable, field and expression arguments report their own class.
     */
    public static Class[] getArgClasses(Vector theArgs) throws AbleDataException {

	Class[] lclArgs = new Class[theArgs.size()];

	for (int i = 0; i < theArgs.size(); i++) {
	    AbleRd lclDataObj = (AbleRd) theArgs.elementAt(i);

	    // map the argument's data type code to the class used for method lookup
	    switch (lclDataObj.getDataType()) {

	    case AbleData.BooleanLiteral:
	    case AbleData.BooleanVariable:
		lclArgs[i] = booleanClass = (booleanClass == null) ? loadClass("java.lang.Boolean") : booleanClass;
		break;
	    // A RemoteException that already is an AbleDataException is rethrown unchanged; any other
	    // kind is wrapped so that callers only see AbleDataException.
	    case AbleData.CallLiteral:
		try {
		    lclArgs[i] = ((AbleCallLiteral) theArgs.get(i)).getReturnType();
		} catch (java.rmi.RemoteException e) {
		    if (e instanceof AbleDataException) {
			throw (AbleDataException) e;
		    } else {
			throw new AbleDataException(e.getLocalizedMessage(), e);
		    }
		}
		break;
	    case AbleData.GenericLiteral:
	    case AbleData.GenericVariable:
		lclArgs[i] = objectClass = (objectClass == null) ? loadClass("java.lang.Object") : objectClass;
		break;
	    // A NumericLiteral therefore looks up a Double parameter, while an IntegerLiteral looks up
	    // an Integer one.
	    case AbleData.NumericLiteral:
	    case AbleData.DoubleLiteral:
	    case AbleData.ContinuousVariable:
	    case AbleData.DiscreteVariable:
	    case AbleData.FuzzyVariable:
	    case AbleData.NumericVariable:
	    case AbleData.DoubleVariable:
		lclArgs[i] = doubleClass = (doubleClass == null) ? loadClass("java.lang.Double") : doubleClass;
		break;
	    case AbleData.StringLiteral:
	    case AbleData.CategoricalVariable:
	    case AbleData.StringVariable:
		lclArgs[i] = stringClass = (stringClass == null) ? loadClass("java.lang.String") : stringClass;
		break;
	    case AbleData.TimeStampLiteral:
	    case AbleData.TimeStampVariable:
		lclArgs[i] = calendarClass = (calendarClass == null) ? loadClass("java.util.Calendar") : calendarClass;
		break;
	    case AbleData.IntegerLiteral:
	    case AbleData.IntegerVariable:
		lclArgs[i] = integerClass = (integerClass == null) ? loadClass("java.lang.Integer") : integerClass;
		break;
	    case AbleData.ListVariable:
		lclArgs[i] = vectorClass = (vectorClass == null) ? loadClass("java.util.Vector") : vectorClass;
		break;
	    case AbleData.TypedVariable:
		lclArgs[i] = ((AbleTypedVariable) theArgs.get(i)).getDataTypeClass();
		break;
	    case AbleData.TypedVariableField:
		lclArgs[i] = ((AbleTypedVariableField) theArgs.get(i)).getDataTypeClass();
		break;
	    case AbleData.TypedVariableMethodLiteral:
		try {
		    lclArgs[i] = ((AbleTypedVariableMethodLiteral) theArgs.get(i)).getReturnType();
		} catch (java.rmi.RemoteException e) {
		    if (e instanceof AbleDataException) {
			throw (AbleDataException) e;
		    } else {
			throw new AbleDataException(e.getLocalizedMessage(), e);
		    }
		}
		break;
	    case AbleData.Expression:
		lclArgs[i] = ((AbleExpression) theArgs.get(i)).getDataTypeClass();
		break;
	    case AbleData.ArrayVariable:
	    case AbleData.ArrayLiteral:
		// The descriptor name "[Ljava.lang.Object;" loads the Object[] class.
		lclArgs[i] = objectArrayClass = (objectArrayClass == null) ? loadClass("[Ljava.lang.Object;") : objectArrayClass;
		break;
	    case AbleData.ArrayIndexExpression:
		lclArgs[i] = ((AbleArrayVariableExpression) lclDataObj).getDataTypeClass();
		break;
	    case AbleData.FloatVariable:
	    case AbleData.FloatLiteral:
		lclArgs[i] = floatClass = (floatClass == null) ? loadClass("java.lang.Float") : floatClass;
		break;
	    case AbleData.LongVariable:
	    case AbleData.LongLiteral:
		lclArgs[i] = longClass = (longClass == null) ? loadClass("java.lang.Long") : longClass;
		break;
	    case AbleData.NewObjectLiteral:
		try {
		    lclArgs[i] = ((AbleNewObjectLiteral) theArgs.get(i)).getReturnType();
		} catch (java.rmi.RemoteException e) {
		    if (e instanceof AbleDataException) {
			throw (AbleDataException) e;
		    } else {
			throw new AbleDataException(e.getLocalizedMessage(), e);
		    }
		}
		break;
	    case AbleData.ByteVariable:
	    case AbleData.ByteLiteral:
		lclArgs[i] = byteClass = (byteClass == null) ? loadClass("java.lang.Byte") : byteClass;
		break;
	    case AbleData.ShortVariable:
	    case AbleData.ShortLiteral:
		lclArgs[i] = shortClass = (shortClass == null) ? loadClass("java.lang.Short") : shortClass;
		break;
	    case AbleData.CharacterVariable:
	    case AbleData.CharacterLiteral:
		lclArgs[i] = characterClass = (characterClass == null) ? loadClass("java.lang.Character") : characterClass;
		break;
	    default:
		// Any data type code without a case stops the whole lookup, so a new AbleData kind needs
		// an entry here before it can be used as an argument.
		throw new AbleDataException(Able.NlsMsg("Ex_CallUnrecognizedDataType", new Object[] { "???", Integer.toString(lclDataObj.getDataType()) }));
	    }
	}

	return lclArgs;
    }

    private Class[] resolveMethod(Class[] theOriginalClassList) throws java.lang.NoSuchMethodException, java.lang.SecurityException, AbleDataException {
	// Candidates come from the variable's declared data type class, not from the runtime class of
	// its current value.
	Class lclClass = myTypedVariable.getDataTypeClass();
	Class[] lclClassList = null;

	// Every public method with the callee's name and arity is scored against
	// the argument classes: 3 for an exact match, 1 for a superclass match or
	// an array parameter given an Object, 2 for a primitive parameter given its
	// wrapper class. A non-primitive parameter that does not match rejects the
	// method. The highest scoring parameter list wins.

	Method[] lclMethodList = lclClass.getMethods();
	Method lclMethod = null;
	Class[] lclParameterList = null;
	Class[] lclBestParameterList = null;
	int numArgs = myArgs.size();
	int bestScore = 0;
	int curScore = 0;

	boolean ambiguous = false;

	for (int i = 0; i < lclMethodList.length; i++) {
	    lclMethod = lclMethodList[i];
	    curScore = 0;

	    // if method name matches and number of arguments matches
	    if (lclMethod.getName().equals(myCallee)) {
		lclParameterList = lclMethod.getParameterTypes();
		if (lclParameterList.length == numArgs) {
		    // The cloned parameter list is what gets returned, so the caller can change it without
		    // touching the reflection data.
		    lclClassList = (Class[]) lclParameterList.clone();

		    // compare each parameter class with the corresponding argument class
		    for (int j = 0; j < lclParameterList.length; j++) {
			Class lclArgClass = lclParameterList[j];

			// Worked example for arguments (String, Double): m(String, double) scores 3 + 2 = 5,
			// and m(Object, Double) scores 1 + 3 = 4, so the first is chosen.
			if (lclArgClass.equals(theOriginalClassList[j])) {
			    // direct match
			    curScore += 3;
			} else if (lclArgClass.isAssignableFrom(theOriginalClassList[j])) {
			    // superclass match
			    curScore += 1;
			} else if (lclArgClass.isArray() && theOriginalClassList[j] == (objectClass = (objectClass == null) ? loadClass("java.lang.Object") : objectClass)) {
			    // inexact array match
			    curScore += 1;
			} else if (lclArgClass.isPrimitive()) {
			    // primitive types - check to see if it is one of the
			    // possible good matches.
			    if ((lclArgClass == Double.TYPE && theOriginalClassList[j] == (doubleClass = (doubleClass == null) ? loadClass("java.lang.Double") : doubleClass))
				    || (lclArgClass == Integer.TYPE && theOriginalClassList[j] == (integerClass = (integerClass == null) ? loadClass("java.lang.Integer") : integerClass))
				    || (lclArgClass == Boolean.TYPE && theOriginalClassList[j] == (booleanClass = (booleanClass == null) ? loadClass("java.lang.Boolean") : booleanClass))
				    || (lclArgClass == Float.TYPE && theOriginalClassList[j] == (floatClass = (floatClass == null) ? loadClass("java.lang.Float") : floatClass))
				    || (lclArgClass == Byte.TYPE && theOriginalClassList[j] == (byteClass = (byteClass == null) ? loadClass("java.lang.Byte") : byteClass))
				    || (lclArgClass == Character.TYPE && theOriginalClassList[j] == (characterClass = (characterClass == null) ? loadClass("java.lang.Character") : characterClass))
				    || (lclArgClass == Short.TYPE && theOriginalClassList[j] == (shortClass = (shortClass == null) ? loadClass("java.lang.Short") : shortClass))
				    || (lclArgClass == Long.TYPE && theOriginalClassList[j] == (longClass = (longClass == null) ? loadClass("java.lang.Long") : longClass))) {
				// A primitive parameter whose argument is not its own wrapper adds nothing but
				// does not reject the candidate, unlike a non-primitive mismatch.
				curScore += 2;
			    }
			} else {
			    // bad match
			    curScore = 0;
			    // Resetting to zero stops a rejected candidate from winning or from marking a tie.
			    break;
			}
		    }

		    // A positive score equal to the best so far marks a tie; the earlier candidate's list
		    // is kept because only a strictly higher score replaces it.
		    if (curScore > 0 && curScore == bestScore) {
			ambiguous = true;
		    }

		    if (curScore > bestScore) {
			bestScore = curScore;
			lclBestParameterList = lclClassList;
			// A strictly better candidate clears any tie found among lower scores.
			ambiguous = false;
		    }
		}
	    }
	}

	// Ambiguity only logs a warning listing the argument class names; the first best list is still
	// returned, and null comes back when no candidate scored above zero.
	if (ambiguous) {
	    StringBuffer sb = new StringBuffer(myCallee + "(");
	    for (int i = 0; i < theOriginalClassList.length; i++) {
		if (i != 0) {
		    sb.append(",");
		}
		sb.append(theOriginalClassList[i].getName());
	    }
	    sb.append(")");
	    Able.MessageLog.message(Able.MSG_WARNING, this, "resolveMethod", "Wn_VarAmbiguousMethod", new Object[] { sb.toString() });
	}

	return (lclBestParameterList);
    }

    public String traceString(int theTraceStringFlavor) {
	// The High and Medium flavors go through trcString, which passes the same flavor down to every
	// argument. Low, ARL and any unknown flavor give the ARL text, and the XML flavor gives the
	// XML text.
	switch (theTraceStringFlavor) {
	case Able.TraceStringFlavorHigh:
	    return trcString(theTraceStringFlavor);
	case Able.TraceStringFlavorMedium:
	    return trcString(theTraceStringFlavor);
	case Able.TraceStringFlavorLow:
	    return arlCRdString();
	case Able.TraceStringFlavorArl:
	    return arlCRdString();
	case Able.TraceStringFlavorXml:
	    return xmlCRdString();
	default:
	    return arlCRdString();
	}
    }

    protected String trcString(int theTraceStringFlavor) {
	int lclSize = myArgs.size();
	String lclString = "";
	lclString += myTypedVariable.getName() + "." + myCallee + "(";

	for (int i = 0; i < lclSize; i++) {
	    AbleRd lclData = (AbleRd) myArgs.elementAt(i);
	    lclString += lclData.traceString(theTraceStringFlavor);
	    if (i < lclSize - 1) {
		lclString += ",";
	    }
	}

	lclString += ")";
	return lclString;
    }

    public int getDataType() {
	return AbleData.TypedVariableMethodLiteral;
    }

    public boolean equals(Object otherObject) {
	if (otherObject instanceof AbleTypedVariableMethodLiteral) {
	    AbleTypedVariableMethodLiteral otherMethod = (AbleTypedVariableMethodLiteral) otherObject;
	    // The variable must be the same object and the functions must be equal; the loop then
	    // requires each argument to be the identical object, not just an equal one.
	    if (myTypedVariable == otherMethod.myTypedVariable && myUserDefinedFunction.equals(otherMethod.myUserDefinedFunction)) {
		// arguments are compared pair-wise by reference
		for (int i = 0; i < myArgs.size(); i++) {
		    if (myArgs.get(i) != otherMethod.myArgs.get(i)) {
			return false;
		    }
		}
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }

    /**
     * Returns the variables referenced by this method call: the typed variable and those of the arguments.
     * 
     * @return HashSet of AbleTypedVariable objects within this AbleRd
     */
    public java.util.HashSet getVariableReferences() {
	// add our own variable references, and the referenced Variable to this HashSet
	HashSet lclVarRefs = new HashSet();
	// The HashSet drops duplicates, so a variable that is both the target and an argument appears
	// once.
	lclVarRefs.add(myTypedVariable);
	lclVarRefs.addAll(super.getVariableReferences());
	return lclVarRefs;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turning the checked ClassNotFoundException into an Error lets the caching
            // expressions call this inline without try blocks.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
