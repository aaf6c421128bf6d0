package com.ibm.able.data;

import com.ibm.able.Able;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Vector;

/**
 * class AbleNewObjectLiteral
 *
 * The class AbleNewObjectLiteral contains information about how literals of
 * other types were initialized from an ALE script.
 */
public class AbleNewObjectLiteral extends AbleLiteral
{
    static final String COPYRIGHT = " Licensed Materials - Property of Example Vendor, " +
                                    "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users " +
                                    "restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP " +
                                    "Schedule Contract with Example Vendor.";

    /**
     * Changing this value makes previously serialized literals unreadable.
     */
    static final long serialVersionUID = 2001030200000000001L;

    static final String clsNm = "AbleNewObjectLiteral";

    /**
     * The name of the data type of the object to be constructed.
     *
     * @serial
     */
    protected String myDataType = null;

    /**
     * The name of the Java class used to construct the literal being initialized.
     *
     * @serial
     */
    protected String myDataTypeClassName = null;

    /**
     * The ordered list of arguments used to construct the object.
     *
     * @serial
     */
    protected Vector myArgs = null;

    /**
     * Non-null only for sized arrays such as "new T[n]". It must be null when initializer
     * arguments are given.
     */
    protected AbleRd myIndexExpression;

    /**
     * A variable to hold the data context in which this literal was created.
     *
     * @serial
     */
    protected AbleDataContext myContext = null;

    // The Constructor variable is used as a cache to keep track of method constructor selected
    // for repetitive calls on this literal.

    protected transient Constructor myCtor = null;

    /**
     * Constructor AbleNewObjectLiteral
     *
     * This is the constructor for the AbleNewObjectLiteral class.
     *
     * @param theDataType
     *            The type of object to be constructed using this literal.
     * @param theDataTypeClassName
     *            The name of the java class to be constructed using this literal.
     * @param theArgs
     *            The arguments used to construct this literal.
     * @param theIndexExpression
     *            When constructing an array literal (indicated by array brackets after the type), this
     *            determines the size of the array. If this parameter is non-null, then theArgs
     *            must be empty. If this parameter is null, then the number of
     *            elements in theArgs provide the array size.
     * @throws AbleDataException
     *             If invalid arguments are used, or if an error occurs when constructing
     *             the literal object.
     */
    public AbleNewObjectLiteral(String theDataType,
                                String theDataTypeClassName,
                                Vector theArgs,
                                AbleRd theIndexExpression)
        throws AbleDataException
    {
        super();

        myDataType = theDataType;
        myDataTypeClassName = theDataTypeClassName;

        // This must run after myDataType is set, because it reads the type name and may replace
        // myDataTypeClassName.
        ctorBuiltInHelper();

        // create a copy of the argument list in case the passed object is reused

        myArgs = (Vector) theArgs.clone();

        myIndexExpression = theIndexExpression;
    }

    /**
     * Constructor AbleNewObjectLiteral
     *
     * This is the constructor for the AbleNewObjectLiteral class.
     *
     * @param theContext
     *            The context of the calling stack.
     * @param theDataType
     *            The type of object to be constructed using this literal.
     * @param theDataTypeClassName
     *            The name of the java class to be constructed using this literal.
     * @param theArgs
     *            The arguments used to construct this literal.
     * @param theIndexExpression
     *            When constructing an array literal (indicated by array brackets after the type), this
     *            determines the size of the array. If this parameter is non-null, then theArgs
     *            must be empty. If this parameter is null, then the number of
     *            elements in theArgs provide the array size.
     * @throws AbleDataException
     *             If invalid arguments are used, or if an error occurs when constructing
     *             the literal object.
     */
    public AbleNewObjectLiteral(AbleDataContext theContext,
                                String theDataType,
                                String theDataTypeClassName,
                                Vector theArgs,
                                AbleRd theIndexExpression)
        throws AbleDataException
    {
        super();

        myContext = theContext;
        myDataType = theDataType;
        myDataTypeClassName = theDataTypeClassName;

        ctorBuiltInHelper();

        // create a copy of the argument list in case the passed object is reused

        myArgs = (Vector) theArgs.clone();

        myIndexExpression = theIndexExpression;
    }

    /**
     * Constructor AbleNewObjectLiteral
     *
     * This is the constructor for the AbleNewObjectLiteral class.
     *
     * @param theLiteral
     *            The existing literal from which the declaration and context information is obtained.
     * @param theArgs
     *            The arguments used to construct this literal.
     * @param theIndexExpression
     *            When constructing an array literal (indicated by array brackets after the type), this
     *            determines the size of the array. If this parameter is non-null, then theArgs
     *            must be empty. If this parameter is null, then the number of
     *            elements in theArgs provide the array size.
     * @throws AbleDataException
     *             If invalid arguments are used, or if an error occurs when constructing
     *             the literal object.
     */
    public AbleNewObjectLiteral(AbleNewObjectLiteral theLiteral,
                                Vector theArgs,
                                AbleRd theIndexExpression)
        throws AbleDataException
    {
        // Copies the type, class name and context of another literal, but uses new arguments and a
        // new size. The class name is still run through the built-in mapping again.
        this(theLiteral.myContext,
             theLiteral.myDataType,
             theLiteral.myDataTypeClassName,
             theArgs,
             theIndexExpression);
    }

    /**
     * Method ctorBuiltInHelper
     *
     * sets a few instance variables for common built-in types
     */
    public void ctorBuiltInHelper()
    {
        // The array test runs first and returns, so a type such as "integer[]" becomes an array
        // literal rather than an integer literal.
        if (myDataType.endsWith("[]")) // If variable type ends with '[]' then an array literal is created
        {
            myDataTypeClassName = "com.ibm.able.data.AbleArrayLiteral";

            return;
        }

        // The built-in type names are matched case-insensitively and override any class name
        // passed to the constructor. A type name not listed here keeps the caller's class name
        // unchanged. myDataType must not be null.
        if (myDataType.equalsIgnoreCase("boolean"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleBooleanLiteral";
        }
        else if (myDataType.equalsIgnoreCase("byte"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleByteLiteral";
        }
        else if (myDataType.equalsIgnoreCase("categorical"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleCategoricalVariable";
        }
        else if (myDataType.equalsIgnoreCase("character"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleCharacterLiteral";
        }
        else if (myDataType.equalsIgnoreCase("continuous"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleContinuousVariable";
        }
        else if (myDataType.equalsIgnoreCase("discrete"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleDiscreteVariable";
        }
        else if (myDataType.equalsIgnoreCase("double"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleDoubleLiteral";
        }
        else if (myDataType.equalsIgnoreCase("float"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleFloatLiteral";
        }
        else if (myDataType.equalsIgnoreCase("integer"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleIntegerLiteral";
        }
        else if (myDataType.equalsIgnoreCase("long"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleLongLiteral";
        }
        else if (myDataType.equalsIgnoreCase("string"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleStringLiteral";
        }
        else if (myDataType.equalsIgnoreCase("short"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleShortLiteral";
        }
        else if (myDataType.equalsIgnoreCase("object"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleGenericLiteral";
        }
        else if (myDataType.equalsIgnoreCase("timestamp"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleTimeStampLiteral";
        }
        else if (myDataType.equalsIgnoreCase("expression"))
        {
            myDataTypeClassName = "com.ibm.able.data.AbleExpression";
        }
    }

    /**
     * Method getValue
     *
     * Return a literal representation of the value of this literal.
     * This may require instantiating the object specified by this 
     * literal, but if the type of object is an AbleLiteral
     * then it can be returned, otherwise it is simply wrapped in an
     * AbleGenericLiteral.
     *
     * @return an AbleLiteral that represents this literal.
     * @exception AbleDataException
     *                when a problem occurs.
     */
    public AbleLiteral getValue() throws AbleDataException
    {
        //get the object constructed by this literal

        Object lclInstance = createInstance();

        //if the value was successfully retrieved, and was an AbleLiteral
        //then return it, otherwise wrap it in an AbleGenericLiteral

        if (lclInstance instanceof AbleLiteral)
            return (AbleLiteral) lclInstance;

        // An Object[] can only come from the array path of createInstance, and it is wrapped as an
        // array literal.
        if (lclInstance instanceof Object[])
            return new AbleArrayLiteral(lclInstance);

        // Any other Java object, including null, is wrapped as a generic literal.
        return new AbleGenericLiteral(lclInstance);
    }

    /**
     * Method createInstance
     *
     * Instantiate the object specified by this literal.
     *
     * @return the object that this literal represents.
     * @exception AbleDataException
     *                when a problem occurs.
     */
    public Object createInstance() throws AbleDataException
    {
        Object lclInstance = null;

        // array literals have their own way of interacting with this class

        if (myDataTypeClassName.equals("com.ibm.able.data.AbleArrayLiteral"))
        {
            Object[] lclArr = null;

            // An array can take its size from the index expression or from an initializer list,
            // not from both.
            if ((myIndexExpression != null) && (myArgs.size() > 0))
            {
                throw new AbleDataException(Able.NlsMsg("Ex_VarSetSizeFromArrayInitializer"));
            }

            if (myIndexExpression == null)
            {
                // With an initializer list, the array holds the argument objects themselves,
                // unevaluated, in the given order.
                lclArr = new Object[myArgs.size()];

                for (int i = 0; i < lclArr.length; ++i)
                {
                    // Arguments are copied by position, so element i is the i-th initializer.
                    lclArr[i] = myArgs.get(i);
                }

                return lclArr;
            }
            else
            {
                // The size is the numeric value of the expression, truncated toward zero; for
                // example, 3.7 gives an array of length 3. A negative value makes the array
                // allocation throw NegativeArraySizeException.
                int lclLen = (int) myIndexExpression.getNumericValue();

                // A sized array starts with every element null.
                lclArr = new Object[lclLen];

                return lclArr;
            }
        }

        // convert args from AbleRd class into Java Objects

        Object[] lclArgs = cvtArgs(myArgs);

        if (myCtor == null)
        {
            // Resolution happens only once per instance. Because myCtor is transient, it is null
            // again after deserialization and is resolved afresh on the next call.
            resolveConstructor(lclArgs);
        }

        // Invoke object constructor and process any errors

        try
        {
            // A checked exception from the target constructor arrives wrapped in
            // InvocationTargetException.
            lclInstance = myCtor.newInstance(lclArgs);
        }
        catch (InstantiationException theInstantiationException)
        {
            throw new AbleDataException(Able.NlsMsg("Ex_VarInstantiationInitializer",
                                                     new Object[]
                                                     {
                                                         myDataType,
                                                         myDataTypeClassName
                                                     }),
                                       theInstantiationException);
        }
        catch (IllegalAccessException theIllegalAccessException)
        {
            throw new AbleDataException(Able.NlsMsg("Ex_VarAccessInitializer",
                                                     new Object[]
                                                     {
                                                         myDataType,
                                                         myDataTypeClassName
                                                     }),
                                       theIllegalAccessException);
        }
        catch (IllegalArgumentException theIllegalArgumentException)
        {
            throw new AbleDataException(Able.NlsMsg("Ex_VarArgumentInitializer",
                                                     new Object[]
                                                     {
                                                         myDataType,
                                                         myDataTypeClassName
                                                     }),
                                       theIllegalArgumentException);
        }
        catch (InvocationTargetException theInvocationTargetException)
        {
            // A failure inside the constructor reuses the instantiation message key, but the
            // wrapped cause is kept.
            throw new AbleDataException(Able.NlsMsg("Ex_VarInstantiationInitializer",
                                                     new Object[]
                                                     {
                                                         myDataType,
                                                         myDataTypeClassName
                                                     }),
                                       theInvocationTargetException);
        }

        return lclInstance;
    }

    /**
     * Resolves the constructor from the runtime classes of the first set of evaluated arguments.
     * The result is cached in myCtor, so later calls reuse it even if their argument types differ.
     */
    protected void resolveConstructor(Object[] theArgs) throws AbleDataException
    {
        Class lclCls = null;

        // Use class name provided to get a class handle

        try
        {
            // A class name starting with "$" names an inner class that is looked up through the
            // data context. This requires the instance to have been built with a non-null context.
            if (myDataTypeClassName.startsWith("$"))
            {
                lclCls = myContext.getInnerClass(myDataTypeClassName);
            }
            else
            {
                // Any other name must be loadable by Class.forName. A missing class is reported
                // without the original exception attached.
                lclCls = Class.forName(myDataTypeClassName);
            }
        }
        catch (ClassNotFoundException theClassNotFoundException)
        {
            throw new AbleDataException(Able.NlsMsg("Ex_VarClassNotFoundInitializer",
                                                     new Object[]
                                                     {
                                                         myDataType,
                                                         myDataTypeClassName
                                                     }));
        }

        // Determine types of arguments

        Vector lclArgValues = new Vector();
        Class[] lclArgTypes = new Class[theArgs.length];

        for (int i = 0;
             i < theArgs.length;
             ++i)
        {
            lclArgValues.add(theArgs[i]);

            // A null value carries no runtime class, so its type is taken from the declaring
            // variable instead. Typed variables give their declared class, and generic variables
            // and literals give Object.
            if (theArgs[i] == null)
            {
                // myArgs and theArgs are parallel arrays, so index i refers to the same argument
                // in both.
                Object lclArg = myArgs.get(i);

                if (lclArg instanceof AbleTypedVariable)
                {
                    lclArgTypes[i] = ((AbleTypedVariable) lclArg).getDataTypeClass();
                }
                else if ((lclArg instanceof AbleGenericVariable) || (lclArg instanceof AbleGenericLiteral))
                {
                    lclArgTypes[i] = objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;
                }
            }
            else
            {
                lclArgTypes[i] = theArgs[i].getClass();
            }
        }

        // Look up the constructor matching the argument types, falling back to the best compatible one

        myCtor = null;
        try
        {
            // The exact signature is tried first. The scoring fallback runs only when no public
            // constructor matches the argument classes exactly.
            myCtor = lclCls.getConstructor(lclArgTypes);
        }
        catch (NoSuchMethodException theNoSuchMethodException)
        {
            try
            {
                Class[] resolvedArgTypes = resolveConstructor(lclCls, lclArgTypes, myDataType, lclArgValues);
                if (resolvedArgTypes == null)
                {
                    // This builds the signature for the error message. For example, type Point
                    // with two Double arguments gives "Point(java.lang.Double,java.lang.Double)".
                    StringBuffer sb = new StringBuffer(myDataType + "(");
                    for (int i = 0; i < lclArgTypes.length; i++)
                    {
                        if (i != 0)
                        {
                            sb.append(",");
                        }
                        sb.append(lclArgTypes[i].getName());
                    }
                    sb.append(")");

                    throw new AbleDataException(Able.NlsMsg("Ex_VarConstructorNotFoundInitializer",
                                                             new Object[]
                                                             {
                                                                 sb.toString(),
                                                                 myDataTypeClassName
                                                             }),
                                               theNoSuchMethodException);
                }

                // The winning parameter types come from an existing public constructor, so this
                // lookup finds it. Primitive parameters are unboxed by Constructor.newInstance.
                myCtor = lclCls.getConstructor(resolvedArgTypes);
            }
            catch (NoSuchMethodException theNoSuchMethodException2)
            {
                throw new AbleDataException(Able.NlsMsg("Ex_VarConstructorSignatureNotFoundInitializer",
                                                         new Object[]
                                                         {
                                                             myDataType,
                                                             myDataTypeClassName
                                                         }),
                                           theNoSuchMethodException2);
            }
            catch (SecurityException theSecurityException2)
            {
                throw new AbleDataException(Able.NlsMsg("Ex_VarConstructorSecurityInitializer",
                                                         new Object[]
                                                         {
                                                             myDataType,
                                                             myDataTypeClassName
                                                         }),
                                           theSecurityException2);
            }
        }
        catch (SecurityException theSecurityException)
        {
            throw new AbleDataException(Able.NlsMsg("Ex_VarConstructorSecurityInitializer",
                                                     new Object[]
                                                     {
                                                         myDataType,
                                                         myDataTypeClassName
                                                     }),
                                       theSecurityException);
        }
    }

    /**
     * Method getDataTypeClass
     *
     * Determine the type of value retrieved from this literal.
     *
     * @return the data type of this variable
     */
    public Class getDataTypeClass()
    {
        try
        {
            // Because getReturnType always gives Object, this returns Object and the null fallback
            // is not reached.
            return getReturnType();
        }
        catch (RemoteException theRemoteException)
        {
        }

        return null;
    }

    /**
     * Method getDataTypeClassName
     *
     * Determine the type of value retrieved from this literal.
     *
     * @return the data type of this variable
     */
    public String getDataTypeClassName()
    {
        try
        {
            // This always yields "java.lang.Object".
            return getReturnType().getName();
        }
        catch (RemoteException theRemoteException)
        {
        }

        return null;
    }

    /**
     * Method getBooleanValue
     *
     * Determine the value of this literal as a boolean value.
     *
     * @return the boolean value of this literal.
     * @exception AbleDataException
     *                when a problem occurs.
     */
    public boolean getBooleanValue() throws AbleDataException
    {
        return getValue().getBooleanValue();
    }

    /**
     * Method getFuzzyValue
     *
     * Determine the value of this literal as a fuzzy set value.
     *
     * @return the literal value as an AbleFuzzySet
     * @exception AbleDataException
     *                when a problem occurs.
     */
    public AbleFuzzySet getFuzzyValue() throws AbleDataException
    {
        // This always fails, because a constructed object has no fuzzy set form.
        throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToNumeric",
                                                 new Object[]
                                                 {
                                                     clsNm
                                                 }));
    }

    /**
     * Method getGenericValue
     *
     * Determine the value of this literal as a 'generic' value - which should
     * be a Java object of the specific type.
     *
     * @return the object value of this literal.
     * @exception AbleDataException
     *                when a problem occurs.
     */
    public Object getGenericValue() throws AbleDataException
    {
        //get the object value

        Object lclInstance = createInstance();

        //if the object is an expression, then it is returned as-is

        if (lclInstance instanceof AbleExpression)
            return (AbleExpression) lclInstance;

        //if the value is an AbleLiteral, get its value, otherwise return the value as-is.

        if (lclInstance instanceof AbleLiteral)
            return ((AbleLiteral) lclInstance).getGenericValue();

        return lclInstance;
    }

    /**
     * Method getNumericValue
     *
     * Determine the numeric value of this literal.
     *
     * @return the double value of this literal as a crisp numeric.
     * @exception AbleDataException
     *                when a problem occurs.
     */
    public double getNumericValue() throws AbleDataException
    {
        return getValue().getNumericValue();
    }

    /**
     * Method getStringValue
     *
     * Determine the value of this literal as a string value.
     *
     * @return the string value of this literal.
     * @exception AbleDataException
     *                when a problem occurs.
     */
    public String getStringValue() throws AbleDataException
    {
        return getValue().getStringValue();
    }

    /**
     * Method cmpEq
     *
     * Compare for equal using crisp semantics
     *
     * @param theRhs
     *            a AbleRd object to compare with
     */
    public boolean cmpEq(AbleRd theRhs) throws AbleDataException
    {
        // Every comparison builds a fresh instance first and then delegates to it.
        return getValue().cmpEq(theRhs);
    }

    /**
     * Method cmpGt
     *
     * Compare for greater-than using crisp semantics
     *
     * @param theRhs
     *            a AbleRd object to compare with
     */
    public boolean cmpGt(AbleRd theRhs) throws AbleDataException
    {
        return getValue().cmpGt(theRhs);
    }

    /**
     * Method cmpGtEq
     *
     * Compare for greater-or-equal using crisp semantics
     *
     * @param theRhs
     *            a AbleRd object to compare with
     */
    public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException
    {
        return getValue().cmpGtEq(theRhs);
    }

    /**
     * Method cmpIs
     *
     * Compare for equal using fuzzy semantics
     *
     * @param theRhs
     *            a AbleRd object to compare with
     */
    public double cmpIs(AbleRd theRhs) throws AbleDataException
    {
        return getValue().cmpIs(theRhs);
    }

    /**
     * Method cmpLt
     *
     * Compare for less-than using crisp semantics
     *
     * @param theRhs
     *            a AbleRd object to compare with
     */
    public boolean cmpLt(AbleRd theRhs) throws AbleDataException
    {
        return getValue().cmpLt(theRhs);
    }

    /**
     * Method cmpLtEq
     *
     * Compare for less-than-or-equal using crisp semantics
     *
     * @param theRhs
     *            a AbleRd object to compare with
     */
    public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException
    {
        return getValue().cmpLtEq(theRhs);
    }

    /**
     * Method cmpNeq
     *
     * Compare for not-equal using crisp semantics
     *
     * @param theRhs
     *            a AbleRd object to compare with
     */
    public boolean cmpNeq(AbleRd theRhs) throws AbleDataException
    {
        return getValue().cmpNeq(theRhs);
    }

    /**
     * Method isConstant
     *
     * Determine if this value is constant, false indicates there is a value that could change over time
     *
     * @return always false.
     */
    public boolean isConstant()
    {
        return false;
    }

    /**
     * Method arlCRdString
     *
     * Returns a string representation for ARL generation of the code to construct this object.
     *
     * @return the string representation for ARL generation of the code to construct this object.
     */
    public String arlCRdString()
    {
        int lclSize = myArgs.size();
        AbleRd lclData;
        StringBuffer lclBuf = new StringBuffer();

        // A non-array type always prints constructor syntax, even with zero arguments: " new T()".
        if (!myDataTypeClassName.equals("com.ibm.able.data.AbleArrayLiteral"))
        {
            lclBuf.append(" new " + myDataType + "(");

            for (int i = 0;
                 i < lclSize;
                 i++)
            {
                lclData = (AbleRd) myArgs.elementAt(i);
                lclBuf.append(lclData.arlCRdString());
                if (i < lclSize - 1)
                    lclBuf.append(",");
            }

            lclBuf.append(")");
        }
        else // (myDataTypeClassName.equals("com.ibm.able.data.AbleArrayLiteral"))
        {
            // This drops the trailing "[]"; for example, "integer[]" gives "integer". It is used
            // only for the sized form " new integer[n]".
            String lclDataType = myDataType.substring(0, myDataType.length() - 2);

            if (myIndexExpression == null)
            {
                // The initializer form keeps the brackets in the type, for example " new integer[]
                // {a,b}".
                lclBuf.append(" new " + myDataType + " {");

                for (int i = 0;
                     i < lclSize;
                     i++)
                {
                    lclData = (AbleRd) myArgs.elementAt(i);
                    lclBuf.append(lclData.arlCRdString());
                    if (i < lclSize - 1)
                        lclBuf.append(",");
                }

                lclBuf.append("}");
            }
            else
            {
                lclBuf.append(" new " + lclDataType + "[");
                lclBuf.append(myIndexExpression.arlCRdString());
                lclBuf.append("]");
            }
        }

        return lclBuf.toString();
    }

    /**
     * Method getTemplateString
     *
     * Returns a string that can be used to construct this value.
     *
     * @return the template string value of this variable.
     */

    public String getTemplateString(Vector theTemplateVars)
    {
        int lclSize = myArgs.size();
        AbleRd lclData;
        StringBuffer lclBuf = new StringBuffer();

        if (!myDataTypeClassName.equals("com.ibm.able.data.AbleArrayLiteral"))
        {
            lclBuf.append(" new " + myDataType + "(");

            for (int i = 0;
                 i < lclSize;
                 i++)
            {
                lclData = (AbleRd) myArgs.elementAt(i);
                lclBuf.append(lclData.getTemplateString(theTemplateVars));
                if (i < lclSize - 1)
                    lclBuf.append(",");
            }

            lclBuf.append(")");
        }
        else // (myDataTypeClassName == "com.ibm.able.data.AbleArrayLiteral")
        {
            // This trims "[]" the same way as in arlCRdString. It relies on the array class name
            // being set only for type names ending in "[]".
            String lclDataType = myDataType.substring(0, myDataType.length() - 2);
            if (myIndexExpression == null)
            {
                lclBuf.append(" new " + myDataType + " {");

                for (int i = 0;
                     i < lclSize;
                     i++)
                {
                    lclData = (AbleRd) myArgs.elementAt(i);
                    lclBuf.append(lclData.getTemplateString(theTemplateVars));
                    if (i < lclSize - 1)
                        lclBuf.append(",");
                }

                lclBuf.append("}");
            }
            else
            {
                lclBuf.append(" new " + lclDataType + "[");
                lclBuf.append(myIndexExpression.getTemplateString(theTemplateVars));
                lclBuf.append("]");
            }
        }

        return lclBuf.toString();
    }

    /**
     * Method xmlCRdString
     *
     * Returns a XML representation of this object.
     *
     * @return returns a XML representation of this object in a String.
     */
    public String xmlCRdString()
    {
        int lclSize = myArgs.size();
        AbleRd lclData;
        StringBuffer lclBuf = new StringBuffer();

        lclBuf.append(" <newObjectLiteral dataType=\"" + myDataType + "\" className=\"" + myDataTypeClassName + "\">" + Able.LS);

        // The argument list and the index expression are written in separate branches, because
        // createInstance rejects having both at once.
        if (myArgs.size() > 0)
        {
            lclBuf.append("          <argList>" + Able.LS);
            for (int i = 0; i < lclSize; i++)
            {
                // get the data and add it to the string
                lclData = (AbleRd) myArgs.elementAt(i);
                lclBuf.append("          <arg>" + Able.LS);
                lclBuf.append("           " + lclData.xmlCRdString() + Able.LS);
                lclBuf.append("          </arg>" + Able.LS);
            }
            lclBuf.append("          </argList>" + Able.LS);
        }
        else
        {
            if (myIndexExpression != null)
            {
                lclBuf.append("       " + myIndexExpression.xmlCRdString());
                lclBuf.append(Able.LS);
            }
        }
        lclBuf.append("         </newObjectLiteral>");

        return lclBuf.toString();
    }

    /**
     * Method getReferents
     *
     * Returns a bitset of the referents, if any, of the arguments to the literal.
     *
     * @return the BitSet of the referents.
     */
    public BitSet getReferents()
    {
        BitSet lclBitSet = new BitSet();
        for (int i = 0;
             i < myArgs.size();
             i++)
        {
            // One bit is set for each argument's referent index. Duplicate referents collapse into
            // a single bit.
            lclBitSet.set(((AbleRd) myArgs.get(i)).getReferent());
        }
        return lclBitSet;
    }

    /**
     * The declared type is always Object, whatever class is constructed. The shown body never
     * throws RemoteException.
     */
    public Class getReturnType() throws RemoteException
    {
        return objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;
    }

    /**
     * Method getArgClasses
     *
     * This method takes a vector in which each object is an object representing an AbleDataObject
     * and returns an array of Java classes for each object type.
     *
     * @param theArgs
     *            The vector of arguments to resolve.
     * @return the Java classes of the arguments.
     * @exception AbleDataException
     *                if an argument has an unrecognized data type.
     */
    protected Class[] getArgClasses(Vector theArgs) throws AbleDataException
    {
        Class[] lclArgs = new Class[theArgs.size()];
        AbleRd lclDataObj;

        for (int i = 0; i < theArgs.size(); i++)
        {
            lclDataObj = (AbleRd) theArgs.elementAt(i);

            // Maps each argument's data type code to the Java class used for constructor matching.
            // Numeric variables map to Double, categorical ones to Integer, dates to Calendar, and
            // arrays to Object[].
            switch (lclDataObj.getDataType())
            {
                case AbleData.BooleanLiteral: // boolean
                case AbleData.BooleanVariable: // AbleBooleanLiteral
                    lclArgs[i] = booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass;
                    break;
                case AbleData.GenericLiteral: // AbleDataVariable
                case AbleData.GenericVariable: // StringLiteral unresolves to DataVariable should we allow?
                    lclArgs[i] = objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;
                    break;
                case AbleData.ListVariable: // AbleVectorLiteral
                    lclArgs[i] = vectorClass == null ? (vectorClass = classForName("java.util.Vector")) : vectorClass;
                    break;
                case AbleData.NumericLiteral: // FuzzyDataVariable
                case AbleData.DoubleLiteral: // AbleFuzzyNumberLiteral
                case AbleData.ContinuousVariable: // AbleDoubleLiteral
                case AbleData.NumericVariable:
                case AbleData.FuzzyVariable: // AbleContinuousVariable
                case AbleData.DiscreteVariable:
                case AbleData.DoubleVariable: // AbleDiscreteVariable
                    lclArgs[i] = doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass;
                    break;
                case AbleData.IntegerLiteral:
                case AbleData.IntegerVariable: // AbleCategoricalVariable
                    lclArgs[i] = integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
                    break;
                case AbleData.TimeStampLiteral: // DateDataVariable
                case AbleData.TimeStampVariable: // AbleTimeStampLiteral
                    lclArgs[i] = calendarClass == null ? (calendarClass = classForName("java.util.Calendar")) : calendarClass;
                    break;
                case AbleData.StringLiteral: // StringDataVariable
                case AbleData.StringVariable:
                case AbleData.CategoricalVariable: // AbleStringLiteral
                    lclArgs[i] = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
                    break;
                case AbleData.TypedVariable: // AbleTypeVariable's
                    lclArgs[i] = ((AbleTypedVariable) theArgs.get(i)).getDataTypeClass();
                    break;
                case AbleData.TypedVariableField: // AbleTypeVariableField's
                    lclArgs[i] = ((AbleTypedVariableField) theArgs.get(i)).getDataTypeClass();
                    break;
                case AbleData.ArrayVariable:
                case AbleData.ArrayLiteral: // AbleArrayVariable
                    lclArgs[i] = objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass;
                    break;
                case AbleData.CallLiteral: // AbleCallLiteral
                    try
                    {
                        // Call literals report their declared return type. A remote failure is
                        // rethrown as a data exception with the same message.
                        lclArgs[i] = ((AbleCallLiteral) theArgs.get(i)).getReturnType();
                    }
                    catch (RemoteException theRemoteException)
                    {
                        throw new AbleDataException(theRemoteException.getLocalizedMessage(), theRemoteException);
                    }
                    break;
                case AbleData.TypedVariableMethodLiteral: // AbleTypedVariableMethodLiteral
                    try
                    {
                        lclArgs[i] = ((AbleTypedVariableMethodLiteral) theArgs.get(i)).getReturnType();
                    }
                    catch (RemoteException theRemoteException)
                    {
                        throw new AbleDataException(theRemoteException.getLocalizedMessage(), theRemoteException);
                    }
                    break;
                case AbleData.Expression: // AbleExpression
                    lclArgs[i] = ((AbleExpression) theArgs.get(i)).getDataTypeClass();
                    break;
                case AbleData.ArrayIndexExpression: // AbleArrayVariableExpression
                    lclArgs[i] = ((AbleArrayVariableExpression) lclDataObj).getDataTypeClass();
                    break;
                case AbleData.NewObjectLiteral: // AbleNewObjectLiteral
                    try
                    {
                        lclArgs[i] = ((AbleNewObjectLiteral) theArgs.get(i)).getReturnType();
                    }
                    catch (RemoteException theRemoteException)
                    {
                        throw new AbleDataException(theRemoteException.getLocalizedMessage(), theRemoteException);
                    }
                    break;
                // A code with no mapping is an error here, not a fallback to Object.
                default:
                    throw new AbleDataException(Able.NlsMsg("Ex_CallUnrecognizedDataType",
                                                             new Object[]
                                                             {
                                                                 myDataType,
                                                                 Integer.toString(lclDataObj.getDataType())
                                                             }));
            }
        }

        return lclArgs;
    }

    /**
     * Method resolveConstructor
     *
     * This method takes a Java class, and an equivalent Vector of Objects
     * and based on the constructors of that class and the argument specified,
     * determine which constructor to use. The vector arguments are useful
     * to determine how to coerce specific forms of variables.
     *
     * @param theClass
     *            the class representing the Java class that contains the constructor method
     * @param theOriginalClassList
     *            the array of Java classes
     * @param theVariableType
     *            information about the variable type for messages
     * @param theInitialArgs
     *            the vector of arguments being used
     * @return the parameter types of the best matching constructor, or null if none matches.
     * @exception NoSuchMethodException
     *                when no legitimate method can be resolved.
     * @exception SecurityException
     *                if access to the constructor is not allowed
     */
    private Class[] resolveConstructor(Class theClass, Class[] theOriginalClassList, String theVariableType, Vector theInitialArgs)
        throws NoSuchMethodException, SecurityException, AbleDataException
    {
        // Scores every public constructor whose parameter count matches the argument count. An
        // exact class match adds 3, a primitive parameter whose wrapper matches the argument adds
        // 2, and an assignable class or an Object argument passed to an array parameter adds 1.
        // Any other parameter rejects that constructor. For example, with arguments (Double,
        // String), a constructor (double, String) scores 2+3=5 and beats (Object, Object) at
        // 1+1=2.
        Class lclClass = theClass;

        Class[] lclClassList = null;
        Constructor[] lclCtorList = lclClass.getConstructors();
        Constructor lclCtor = null;
        Class[] lclParameterList = null;
        Class[] lclBestParameterList = null;
        Class lclArgClass;

        int numArgs = theInitialArgs.size();

        int bestScore = 0;
        int curScore = 0;

        boolean ambiguous = false;

        for (int i = 0;
             i < lclCtorList.length;
             i++)
        {
            lclCtor = lclCtorList[i];
            // The score restarts at zero for each constructor. A constructor whose parameters all
            // fail scores 0 and can never become the best match.
            curScore = 0;

            lclParameterList = lclCtor.getParameterTypes();
            if (lclParameterList.length == numArgs)
            {
                // The parameter types are copied so the returned list cannot be altered through
                // the Constructor's own array.
                lclClassList = (Class[]) lclParameterList.clone();
                for (int j = 0; j < lclParameterList.length; j++)
                {
                    // if both classes are the same then that's an exact match
                    lclArgClass = lclParameterList[j];
                    if (lclArgClass.equals(theOriginalClassList[j]))
                    {
                        curScore = curScore + 3;
                    }
                    else if (lclArgClass.isAssignableFrom(theOriginalClassList[j]))
                    {
                        curScore = curScore + 1;
                    }
                    else if ((lclArgClass.isArray() && theOriginalClassList[j] == (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass)))
                    {
                        // the variable is assignable to an array of generic objects
                        curScore = curScore + 1;
                    }
                    else if (lclArgClass.isPrimitive())
                    {
                        // a primitive parameter matching the wrapper class scores; one the argument may still
                        // reach (an Integer for a long, an Object) adds nothing; any other rejects the constructor
                        if ((lclArgClass == double.class && theOriginalClassList[j] == (doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass)) ||
                            (lclArgClass == boolean.class && theOriginalClassList[j] == (booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass)) ||
                            (lclArgClass == float.class && theOriginalClassList[j] == (floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass)) ||
                            (lclArgClass == int.class && theOriginalClassList[j] == (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass)) ||
                            (lclArgClass == byte.class && theOriginalClassList[j] == (byteClass == null ? (byteClass = classForName("java.lang.Byte")) : byteClass)) ||
                            (lclArgClass == short.class && theOriginalClassList[j] == (shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass)) ||
                            (lclArgClass == char.class && theOriginalClassList[j] == (characterClass == null ? (characterClass = classForName("java.lang.Character")) : characterClass)) ||
                            (lclArgClass == long.class && theOriginalClassList[j] == (longClass == null ? (longClass = classForName("java.lang.Long")) : longClass)))
                        {
                            curScore = curScore + 2;
                        }
                        else if (!mayReach(theOriginalClassList[j], lclArgClass))
                        {
                            curScore = 0;
                            break;
                        }
                    }
                    else
                    {
                        // not assignable
                        curScore = 0;
                        // Stopping here leaves the score at 0, even if earlier parameters matched.
                        // One unusable parameter disqualifies the whole constructor.
                        break;
                    }
                }

                // score represents a "summarized rating" for how well a data type works
                if (curScore > 0 && curScore == bestScore)
                {
                    ambiguous = true;
                }
                // The comparison is strict, so on a tie the constructor listed first by
                // getConstructors is kept. A later constructor with the same score only sets the
                // ambiguous flag.
                if (curScore > bestScore)
                {
                    bestScore = curScore;
                    lclBestParameterList = lclClassList;
                    ambiguous = false;
                }
            }
        }

        // The signature text is built here, but nothing uses it, and the best match found so far
        // is still returned.
        if (ambiguous)
        {
            // the signature is built, but ambiguity is not reported
            StringBuffer sb = new StringBuffer(theVariableType + "(");
            for (int i = 0; i < theOriginalClassList.length; i++)
            {
                if (i != 0)
                {
                    sb.append(",");
                }
                sb.append(theOriginalClassList[i].getName());
            }
            sb.append(")");
        }
        // This is null when no constructor of the right arity scored above zero. The caller turns
        // null into a "constructor not found" error.
        return lclBestParameterList;
    }

    /**
     * Whether an argument of the class may still reach the primitive parameter: by a widening
     * conversion, as Constructor.newInstance allows (an Integer for a long, for example), or because
     * its class (Object for a generic variable, Number, an interface) may hold a fitting wrapper.
     */
    private static boolean mayReach(Class theArgClass, Class thePrimitive)
    {
        if (theArgClass == Object.class || theArgClass == Number.class || theArgClass.isInterface())
            return true;
        if (theArgClass.isPrimitive() && theArgClass != void.class)
            // a primitive argument class (an expression's int) is taken as its wrapper
            return mayReach(java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(theArgClass, 1), 0).getClass(), thePrimitive);
        if (thePrimitive == short.class)
            return theArgClass == Byte.class;
        if (thePrimitive == int.class)
            return theArgClass == Byte.class || theArgClass == Short.class || theArgClass == Character.class;
        if (thePrimitive == long.class)
            return theArgClass == Integer.class || mayReach(theArgClass, int.class);
        if (thePrimitive == float.class)
            return theArgClass == Long.class || mayReach(theArgClass, long.class);
        if (thePrimitive == double.class)
            return theArgClass == Float.class || mayReach(theArgClass, float.class);
        return false;
    }

    /**
     * Method cvtArgs
     *
     * This method takes a vector in which each object is an object representing an AbleDataObject
     * and converts each object to a Java Object.
     *
     * @param theArgs
     *            The vector
     * @return the arguments in the form of an array of objects
     * @exception AbleDataException
     *                if an argument has an unrecognized data type.
     */
    protected Object[] cvtArgs(Vector theArgs) throws AbleDataException
    {
        Object[] lclArgs = new Object[theArgs.size()];
        AbleRd lclDataObj;

        for (int i = 0; i < theArgs.size(); i++)
        {
            lclDataObj = (AbleRd) theArgs.elementAt(i);

            // Every data type code listed here is evaluated through getGenericValue. An argument
            // with any other code fails the whole construction.
            switch (lclDataObj.getDataType())
            {
                case AbleData.BooleanLiteral: // boolean
                case AbleData.BooleanVariable: // AbleBooleanLiteral
                case AbleData.GenericLiteral: // AbleDataVariable
                case AbleData.GenericVariable: // StringLiteral unresolves to DataVariable should we allow?
                case AbleData.NumericLiteral: // FuzzyDataVariable
                case AbleData.DoubleLiteral: // AbleFuzzyNumberLiteral
                case AbleData.ContinuousVariable: // AbleDoubleLiteral
                case AbleData.NumericVariable:
                case AbleData.FuzzyVariable: // AbleContinuousVariable
                case AbleData.DiscreteVariable:
                case AbleData.DoubleVariable: // AbleDiscreteVariable
                case AbleData.IntegerLiteral:
                case AbleData.IntegerVariable: // AbleCategoricalVariable
                case AbleData.TimeStampLiteral: // DateDataVariable
                case AbleData.TimeStampVariable: // AbleTimeStampLiteral
                case AbleData.StringLiteral: // StringDataVariable
                case AbleData.StringVariable:
                case AbleData.CategoricalVariable: // AbleStringLiteral
                case AbleData.ListVariable: // AbleVectorLiteral
                case AbleData.TypedVariable: // AbleTypeVariable's
                case AbleData.TypedVariableField: // AbleTypeVariableField's
                case AbleData.ArrayVariable:
                case AbleData.ArrayLiteral: // AbleArrayVariable
                case AbleData.CallLiteral: // AbleCallLiteral
                case AbleData.TypedVariableMethodLiteral: // AbleTypedVariableMethodLiteral
                case AbleData.Expression: // AbleExpression
                case AbleData.ArrayIndexExpression: // AbleArrayVariableExpression
                case AbleData.LongLiteral:
                case AbleData.FloatLiteral:
                case AbleData.FloatVariable:
                case AbleData.ByteVariable:
                case AbleData.ShortVariable:
                case AbleData.NewObjectLiteral: // AbleNewObjectLiteral
                case AbleData.ByteLiteral:
                case AbleData.CharacterVariable:
                case AbleData.CharacterLiteral:
                case AbleData.ExpressionVariable:
                case AbleData.ArrayLengthLiteral:
                case AbleData.LongVariable:
                case AbleData.ShortLiteral:
                    lclArgs[i] = lclDataObj.getGenericValue();
                    break;
                default:
                    // This message names the Java class, whereas getArgClasses names the script
                    // type.
                    throw new AbleDataException(Able.NlsMsg("Ex_CallUnrecognizedDataType",
                                                             new Object[]
                                                             {
                                                                 myDataTypeClassName,
                                                                 Integer.toString(lclDataObj.getDataType())
                                                             }));
            }
        }

        return lclArgs;
    }

    /**
     * Returns a string in a particular flavor for tracing
     *
     * @param theTraceStringFlavor
     *            - integer
     * @return a string representation of this variable for an indicated flavor of String.
     */
    public String traceString(int theTraceStringFlavor)
    {
        // Flavors 1 and 2 give the trace form, 5 gives XML, and 3, 4 and any other value give the
        // ARL form.
        String lclString = "";

        switch (theTraceStringFlavor)
        {
            case Able.TraceStringFlavorHigh:
                lclString = trcString(theTraceStringFlavor);
                break;
            case Able.TraceStringFlavorMedium:
                lclString = trcString(theTraceStringFlavor);
                break;
            case Able.TraceStringFlavorLow:
                lclString = arlCRdString();
                break;
            case Able.TraceStringFlavorArl:
                lclString = arlCRdString();
                break;
            case Able.TraceStringFlavorXml:
                lclString = xmlCRdString();
                break;
            default:
                lclString = arlCRdString();
                break;
        }
        return lclString;
    }

    /**
     * Generates a trace String
     *
     * @param theTraceStringFlavor
     *            a flavor of string
     * @return a String representing the trace String for setting and value calculations.
     */
    private String trcString(int theTraceStringFlavor)
    {
        int lclSize = myArgs.size();
        AbleRd lclData;
        String lclString = "";

        // The trace form always uses constructor syntax, including for array literals.
        lclString += " new " + myDataType + "(";

        for (int i = 0;
             i < lclSize;
             i++)
        {
            lclData = (AbleRd) myArgs.elementAt(i);
            lclString += lclData.traceString(theTraceStringFlavor);
            if (i < lclSize - 1)
                lclString += ",";
        }

        lclString += ")";

        return lclString;
    }

    /**
     * Integer representing the datatype
     * 
     * @return integer
     */
    public int getDataType()
    {
        // This code must stay 35 to match the case 35 entries in getArgClasses and cvtArgs, which
        // handle nested new-object literals.
        return AbleData.NewObjectLiteral; // data type code of AbleNewObjectLiteral
    }

    /**
     * Var reference method
     * 
     * @return a hash set containing the variable references
     */
    public HashSet getVariableReferences()
    {
        // Returns the variables read by the arguments. Variables nested inside expressions and
        // nested constructions are included.
        HashSet lclVarRefs = new HashSet();

        for (int i = 0;
             i < myArgs.size();
             i++)
        {
            AbleRd lclArg = (AbleRd) myArgs.get(i);

            // Expressions, method literals and nested new-object literals add their own references
            // recursively. Plain variables add themselves, and fields add their owning typed
            // variable.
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

    /**
     * These are lazily filled caches of wrapper and collection classes. Access is not
     * synchronized, but a race only loads the same Class twice.
     */
    static Class objectClass = null;
    static Class objectArrayClass = null;
    static Class booleanClass = null;
    static Class doubleClass = null;
    static Class integerClass = null;
    static Class vectorClass = null;
    static Class calendarClass = null;
    static Class stringClass = null;
    static Class floatClass;
    static Class byteClass;
    static Class shortClass;
    static Class characterClass;
    static Class longClass;


    /**
     * Return the Class objects associated with the named class or interface.
     * 
     * @param className
     *            the fully qualified name of the class
     * @return the Class object for the named class
     * @throws NoClassDefFoundError
     *             if the class cannot be found
     */
    static Class classForName(String className)
    {
        // A missing core class is turned into an Error, so callers do not need to handle a checked
        // exception.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
