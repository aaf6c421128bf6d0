package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.AbleUserDefinedFunctionManager;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Vector;

/**
 * Instances of this class represent calls to user-defined functions.
 * 
 */
public class AbleCallLiteral extends AbleLiteral implements Serializable
{
	static final String COPYRIGHT = " Licensed Materials - Property of Acme Systems, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	static final long serialVersionUID = 2000080100000000001L;
	static final String clsNm = "AbleCallLiteral";

  // Result of the last call. Note that its "value"
  // is only available after performCall is invoked.

  protected transient Object myValue;

  // Instance of AbleUserDefinedFunctionManager contains name-to-method mapping

  protected Object myUdfMgr;

  // Name of called user-defined function

  protected String myCallee;

  // Actual arguments of call

  protected Vector myArgs;

  // Number of actual arguments of the call.

  protected int myArity;

/**
 *  @param theUdfMgr A user-defined function manager object
 */

public AbleCallLiteral(Object theUdfMgr, String theCallee, Vector theArgs)
{
  myUdfMgr = theUdfMgr;
  myCallee = theCallee;
  // The argument vector is cloned, so later changes to the caller's vector do not alter this call;
  // the argument objects themselves are shared. Arity is fixed here from the vector size.
  myArgs   = (Vector)theArgs.clone();
  myArity  = theArgs.size();
  myValue  = null;
}

/**
 *  @param theCallLiteral A call literal supplying the function manager and callee  */

public AbleCallLiteral(AbleCallLiteral theCallLiteral, Vector theArgs)
{
	this(theCallLiteral.myUdfMgr,theCallLiteral.myCallee,theArgs);
}

/**
 *  This constructor directly sets the callee information.
 *  The AbleUserDefinedFunctionManager reference is set to null.  */

public AbleCallLiteral(String theCallee, Vector theArgs)
{
  // Without a function manager, performCall and getReturnType cast and dereference a null manager,
  // so this form is only usable where the call is never evaluated or typed.
  myUdfMgr = null;
  myCallee = theCallee;
  myArgs   = (Vector)theArgs.clone();
  myArity  = theArgs.size();
  myValue  = null;
}

// Methods specific to the AbleRd interface

/**
 *  Returns the Boolean scalar value of the expression as a Boolean.  */

public boolean getBooleanValue() throws AbleDataException
{
  return getValue().getBooleanValue();
}

/**
 *  Returns the fuzzy set value of the expression as a fuzzy set.  */

public AbleFuzzySet getFuzzyValue() throws AbleDataException
{
  // A call literal can't be converted to a fuzzy set.

  throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertCallToFuzzy"));
}

/**
 *  Returns the object value of the expression as an Object.  */

public Object getGenericValue() throws AbleDataException 
{
  // User-defined functions can indeed return Java objects.

  performCall();
  return myValue;
}

/**
 *  Returns the numeric scalar value of the expression as a double.  */

public double getNumericValue() throws AbleDataException
{
  return getValue().getNumericValue();
}

/**
 *  Returns the string scalar value of the expression as a String.  */

public String getStringValue() throws AbleDataException
{
  return getValue().getStringValue();
}

/**
 *  Performs the call and wraps its result in the matching literal type.  */

public AbleLiteral getValue() throws AbleDataException
{
  // Invoke the user-defined function, then wrap its result.
  // Note that users may return custom types. Answer them as the corresponding
  // Java-object literal.

  performCall();
  // A null result is still wrapped, as a generic literal, so callers of getValue always receive a
  // literal rather than null.
  if (myValue != null) {
    if (myValue instanceof Boolean) {
      return new AbleBooleanLiteral((Boolean)myValue);
    } else if (myValue instanceof Integer) {
      return new AbleIntegerLiteral((Integer)myValue);
    } else if (myValue instanceof Long) {
      return new AbleLongLiteral(((Long)myValue).longValue());
    } else if (myValue instanceof Double) {
      return new AbleDoubleLiteral(((Double)myValue).doubleValue());
    } else if (myValue instanceof Float) {
      return new AbleFloatLiteral(((Float)myValue).floatValue());
    } else if (myValue instanceof Number) {
      return new AbleDoubleLiteral(((Number)myValue).doubleValue());
    } else if (myValue instanceof String) {
      return new AbleStringLiteral((String)myValue);
    } else if (myValue instanceof Object) {
      return new AbleGenericLiteral(myValue);
    } else {
      throw new AbleDataException(Able.NlsMsg("Ex_UnsupportedResultType",new Object[] {myCallee}));
    }
  } else {
    return new AbleGenericLiteral(myValue);
  }
}

/**
* Returns the class for this data constant.
* @return Class of data type
*/
public Class getDataTypeClass()
{
  Class result = null;
  
  try {
    // A remote failure is swallowed and null is returned as the type class.
    result = getReturnType();
    
  } catch (RemoteException e) {
	}
  
  return result;
}

/**
* Returns the name of the class for this data constant.
* @return Name of data type
*/
public String getDataTypeClassName()
{
  Class result = null;
  
  try {
    result = getReturnType();
  
  } catch (RemoteException e) {
    return null;
	}
	
	// If the manager returns a null return type, this dereference throws NullPointerException.
	return result.getName();
}

/**
* Returns the ARL grammar string for this call.
*/
public String arlCRdString()
{
	// Callee name followed by the ARL strings of the arguments

	int lclSize    = myArgs.size();
	String lclString = "";

  lclString += myCallee + "(";
	for (int i=0; i<lclSize; i++){
		AbleRd lclData = (AbleRd)myArgs.elementAt(i);
		lclString += lclData.arlCRdString();
		if (i<lclSize-1){
			lclString += ","; }
	}
  lclString += ")";
	return lclString;
}

/**
* Returns the template string for this call.
*/
public String getTemplateString(Vector theTemplateVars)
{
	// Callee name followed by the template strings of the arguments

	int lclSize    = myArgs.size();
	String lclString = "";

  lclString += myCallee + "(";
	for (int i=0; i<lclSize; i++)
	{
		AbleRd lclData = (AbleRd)myArgs.elementAt(i);
		lclString += lclData.getTemplateString(theTemplateVars);
		if (i<lclSize-1)
			lclString += ",";
	}
  lclString += ")";
	return lclString;
}

/**
 * Returns the XML grammar string for this call.
 */
public String xmlCRdString()
{
	int lclSize    = myArgs.size();
	String lclString = "";

  // Without arguments the element is self-closed; with arguments it is opened and carries an
  // argList with one arg element per argument.
  lclString += "<functionValue functionRef=\"" + myCallee + "\"";
	if (! myArgs.isEmpty()) {
		lclString +=  ">" + Able.LS;
		lclString += "          <argList>" + Able.LS;
		for (int i=0; i<lclSize; i++){
			AbleRd lclData = (AbleRd)myArgs.elementAt(i);
			lclString += "          <arg>" + Able.LS;
			lclString += "           " + lclData.xmlCRdString() + Able.LS;
			lclString += "          </arg>" + Able.LS;
		}
		lclString += "          </argList>" + Able.LS;
    lclString += "        </functionValue>";
  } else {
    lclString += "/>";
  }
	return lclString;
}

// Methods specific to the AbleCompoundRd interface (object comparison)

/**
 *  Compares itself with another AbleRd object for equality.  */

public boolean cmpEq(AbleRd theRhs) throws AbleDataException
{
  // Every comparison, arithmetic and logical operation re-invokes the function through getValue,
  // so each use triggers a fresh call and any side effects it has.
  AbleLiteral lclValue = getValue();
  return lclValue.cmpEq(theRhs);
}

/**
 *  Compares itself with another AbleRd object for greater-than.  */

public boolean cmpGt(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.cmpGt(theRhs);
}

/**
 *  Compares itself with another AbleRd object for greater-than-or-equal.  */

public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.cmpGtEq(theRhs);
}

/**
 *  Compares itself with another AbleRd object for less-than.  */

public boolean cmpLt(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.cmpLt(theRhs);
}

/**
 *  Compares itself with another AbleRd object for less-than-or-equal.  */

public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.cmpLtEq(theRhs);
}

/**
 *  Compares itself with another AbleRd object for inequality.  */

public boolean cmpNeq(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.cmpNeq(theRhs);
}

// Methods specific to the AbleNumericRd interface

/**
 *  Adds itself to another AbleRd object.  */

public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException 
{
  AbleLiteral lclValue = getValue();
  return lclValue.compPlus(theRhs);
}

/**
 *  Subtracts a AbleRd object from itself.  */

public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.compMinus(theRhs);
}

/**
 *  Multiplies itself by another AbleRd object.  */

public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.compMultiply(theRhs);
}

/**
 *  Divides itself by another AbleRd object.  */

public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.compDivide(theRhs);
}

/**
 *  Unary-minus itself and return the negated value. */

public AbleLiteral compUnaryMinus(AbleRd theNull) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  // The result is always a double literal, whatever numeric type the function returned; a
  // non-numeric result fails in getNumericValue.
  return new AbleDoubleLiteral(0.0 - lclValue.getNumericValue());
}

// Methods specific to the AbleLogicalRd interface.

/**
 *  Performs a logical AND operation on itself and another AbleRd.  */

public boolean logicalAND(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  // The function is called before the short-circuit, so it runs even when the right-hand side
  // would not be evaluated.
  return lclValue.getBooleanValue() && theRhs.getBooleanValue();
}

/**
 *  Performs a logical OR operation on itself and another AbleRd.  */

public boolean logicalOR(AbleRd theRhs) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return lclValue.getBooleanValue() || theRhs.getBooleanValue();
}

/**
 *  Performs a logical NOT operation on itself; the argument is ignored.  */

public boolean logicalNOT(AbleRd theNull) throws AbleDataException
{
  AbleLiteral lclValue = getValue();
  return !lclValue.getBooleanValue();
}

// Methods specific to the AbleData interface

/**
 * @return Boolean indicating whether this variable is a constant.
 */
public boolean isConstant()
{
  return false;
}

/**
 * Returns an internal representation of the object being wrapped by the
 * implementing class.
 *
 * @return the internal representation of the object being wrapped, or
 * null if the represented object is not available.
 */
public Object getRawValue() {
  // Holds the result of the most recent call only; it is null before the first evaluation and is
  // not serialized.
  return myValue;
}

// Known attributes of user-defined functions

/**
 * Returns the simple name of the called function.
 * @return name the simple called function name.
 */
public String getCallee()
{
  return myCallee;
}

/**
 * Returns the callee name with its arity appended. For
 * example, foo/1.
 * @return name the simple called function name, decorated with arity.
 */
public String getCalleeWithArity()
{
  // For example, callee foo with two arguments gives foo/2.
  return myCallee + "/" + myArity;
}

/**
 * Returns a string consisting of the simple name of the callee and the
 * types of the evaluated arguments. For example, if foo was called with
 * an argument that evaluated to an int, then the return string would be
 * foo(java.lang.Integer).
 *
 * @return String consisting of the simple name of the callee plus the types
 *         of the evaluated arguments.
 */
public String getCalleeWithArgs()
throws AbleDataException
{
  // Evaluates every argument, so this can throw and can run argument side effects; a null argument
  // value prints as null.
  Object[] lclArgs = cvtArgs(myArgs);
  String   s = "(";

  for (int i = 0; i < lclArgs.length; i++)
  {
    s = (lclArgs[i] == null) ? s + lclArgs[i] : s + lclArgs[i].getClass().getName();

    if (i + 1 < lclArgs.length)
      s += ",";
    else
      s += ")";
  }

  // No arguments: close the empty argument list
  if (lclArgs.length == 0)
    s += ")";

  return myCallee + s;
}

/**
 * Returns a version of getCalleeWithArgs that never throws an exception.
 * @return String consisting of the simple name of the callee plus the types
 *         of the evaluated arguments (if available, the callee with arity
 *         otherwise).
 */
private String getCalleeWithArgsX()
{
  // Falls back to name/arity when evaluating the arguments fails, so exception messages can still
  // be built.
  String result = getCalleeWithArity();

  try
  {
    result = getCalleeWithArgs();
  }
  catch (AbleDataException exc)
  {
  }

  return result;
}

/**
 * Returns the arguments supplied in the call.
 * @return vector, possibly empty, containing the arguments.
 */
public Vector getArgs()
{
  return myArgs;
}

/**
 * Returns the arity of the called function.
 * @return arity of the function (how may arguments the function
 *         accepts) as an integer.
 */
public int getArity()
{
  return myArity;
}

// Perform actual call to user-defined function

protected void performCall() throws AbleDataException {

  // Simply invoke the UDF associated with the callee literal

  Object[] lclArgs = cvtArgs(myArgs);

  try
  {
    myValue = ((AbleUserDefinedFunctionManager)myUdfMgr).invokeUserDefinedFunction(myCallee,lclArgs);
  }
  catch (RemoteException theException)
  {
    // This branch reports the ARL text of the call, while the others report evaluated argument
    // types.
    String lclStr = Able.NlsMsg("Ex_CallLiteralUdfException",new Object[] { arlCRdString(), theException.getClass().getName(), theException.getLocalizedMessage()});

    throw new AbleDataException(lclStr,theException);
  }
  catch (InvocationTargetException theException)
  {
    String lclStr = Able.NlsMsg("Ex_CallLiteralUdfException",new Object[] { getCalleeWithArgsX(), theException.getClass().getName(), theException.getTargetException().getLocalizedMessage()});

    // The cause attached is the exception thrown inside the function, not the reflective wrapper.
    throw new AbleDataException(lclStr,theException.getTargetException());
  }
  catch (IllegalAccessException theException)
  {
    String lclStr = Able.NlsMsg("Ex_CallLiteralUdfException",new Object[] { getCalleeWithArgsX(), theException.getClass().getName(), theException.getLocalizedMessage()});

    throw new AbleDataException(lclStr,theException);
  }
  catch (NoSuchMethodException theException)
  {
    String lclStr = Able.NlsMsg("Ex_CallLiteralUdfException",new Object[] { getCalleeWithArgsX(), theException.getClass().getName(), theException.getLocalizedMessage()});

    throw new AbleDataException(lclStr,theException);
  }
}

/**
 * Evaluates each argument to its generic value in order; the first argument of an unlisted data
 * type aborts the whole conversion.
 */
protected Object[] cvtArgs(Vector theArgs)
throws AbleDataException
{
  Object[] lclArgs = new Object[theArgs.size()];

  for (int i = 0; i < theArgs.size(); i++)
  {
    AbleRd lclDataObj = (AbleRd)theArgs.get(i);

    // Data types 6, 10 and 34, and anything outside 1 to 43, are rejected with an exception naming
    // the callee.
    switch (lclDataObj.getDataType())
    {
      case AbleData.BooleanLiteral:
      case AbleData.CallLiteral:
      case AbleData.GenericLiteral:
      case AbleData.NumericLiteral:
      case AbleData.StringLiteral:
      case AbleData.TimeStampLiteral:
      case AbleData.DoubleLiteral:
      case AbleData.IntegerLiteral:
      case AbleData.BooleanVariable:
      case AbleData.CategoricalVariable:
      case AbleData.ContinuousVariable:
      case AbleData.DiscreteVariable:
      case AbleData.FuzzyVariable:
      case AbleData.GenericVariable:
      case AbleData.NumericVariable:
      case AbleData.StringVariable:
      case AbleData.ListVariable:
      case AbleData.TypedVariable:
      case AbleData.TypedVariableField:
      case AbleData.TimeStampVariable:
      case AbleData.DoubleVariable:
      case AbleData.IntegerVariable:
      case AbleData.TypedVariableMethodLiteral:
      case AbleData.Expression:
      case AbleData.ArrayVariable:
      case AbleData.ArrayLiteral:
      case AbleData.ArrayIndexExpression:
      case AbleData.FloatVariable:
      case AbleData.FloatLiteral:
      case AbleData.LongVariable:
      case AbleData.LongLiteral:
      case AbleData.NewObjectLiteral:
      case AbleData.ByteVariable:
      case AbleData.ByteLiteral:
      case AbleData.ShortVariable:
      case AbleData.ShortLiteral:
      case AbleData.CharacterVariable:
      case AbleData.CharacterLiteral:
      case AbleData.ExpressionVariable:
      case AbleData.ArrayLengthLiteral:

        lclArgs[i] = (Object)lclDataObj.getGenericValue();

        break;

      default:  // Unsupported data type - throw exception

        throw new AbleDataException(Able.NlsMsg("Ex_CallUnrecognizedDataType",new Object[] {myCallee, Integer.toString(lclDataObj.getDataType())}));
    }
  } // for

  return lclArgs;
}

/**
 * Returns the class of the return type of this user-defined function.
 *
 * @return type of method's return value.
 */
public Class getReturnType() throws java.rmi.RemoteException
{
  // The function is looked up by name and stored arity; when none is found the type defaults to
  // Object.
  AbleUserDefinedFunction lclUDF = ((AbleUserDefinedFunctionManager)myUdfMgr).getUserDefinedFunction(myCallee,myArity);

  if (lclUDF != null)
  {
    return lclUDF.getReturnType();
  }
  else
  {
    return Object.class;
    }
}

/**
 * Query the object for the case variables that it references.
 * This method returns the union of the bit masks of all
 * arguments of the call.
 */
public java.util.BitSet getReferents()
{
  BitSet lclBitSet = new BitSet();

  for (int i=0; i < myArgs.size(); i++)
  {
    // An empty argument list yields an empty bit set.
    lclBitSet.or(((AbleRd)myArgs.get(i)).getReferents());
  }

  return lclBitSet;
}

/**
 * Returns a string identifying this call. Flavors 1 and 2 give a
 * trace string, flavor 5 the XML string and all others the ARL string.
 */
public String traceString(int traceStringFlavor)
{
	// Flavors 1 and 2 recurse into the arguments with the same flavor, so nested calls keep the
	// requested trace form.
	switch (traceStringFlavor) {

		case Able.TraceStringFlavorHigh: {
			return trcString(traceStringFlavor);
		}

		case Able.TraceStringFlavorMedium: {
			return trcString(traceStringFlavor);
		}

		case Able.TraceStringFlavorLow: {
			return arlCRdString();
		}

		case Able.TraceStringFlavorArl: {
			return arlCRdString();
		}

		case Able.TraceStringFlavorXml: {
			return xmlCRdString();
		}

		default: {
			return arlCRdString();
		}

	}
}

/**
 * Returns a trace string identifying this call, built from the
 * trace strings of its arguments in the given flavor.
 */
protected String trcString(int traceStringFlavor)
{
	int lclSize    = myArgs.size();
	String lclString = "";

  lclString += myCallee + "(";
	for (int i=0; i<lclSize; i++)
	{
		AbleRd lclData = (AbleRd)myArgs.elementAt(i);
		lclString += lclData.traceString(traceStringFlavor);
		if (i<lclSize-1)
			lclString += ",";
	}
  lclString += ")";
	return lclString;
}



    /**
    * Returns the type of the information represented by the object.
    */
    public int getDataType()
    {
        return AbleData.CallLiteral;
    }





/**
* Returns the set of AbleVariable objects referenced by this expression.
*/
public HashSet getVariableReferences()
{
  HashSet lclVarRefs = new HashSet();
  // Argument kinds not listed contribute no variables; nested calls and expressions are searched
  // recursively.
  for(int i=0;i<myArgs.size();i++){
    AbleRd lclArg = (AbleRd)myArgs.get(i);
    if (lclArg instanceof AbleExpression)
      lclVarRefs.addAll(((AbleExpression)lclArg).getVariableReferences());
    else if (lclArg instanceof AbleVariable)
      lclVarRefs.add(lclArg);
    else if (lclArg instanceof AbleTypedVariableMethodLiteral)
      lclVarRefs.addAll(((AbleTypedVariableMethodLiteral)lclArg).getVariableReferences());
    else if (lclArg instanceof AbleTypedVariableField)
      lclVarRefs.add(((AbleTypedVariableField)lclArg).getTypedVariable());
    else if (lclArg instanceof AbleCallLiteral)
      lclVarRefs.addAll(((AbleCallLiteral)lclArg).getVariableReferences());
    else if (lclArg instanceof AbleNewObjectLiteral)
      lclVarRefs.addAll(((AbleNewObjectLiteral)lclArg).getVariableReferences());
  }
  return lclVarRefs;
}
}
