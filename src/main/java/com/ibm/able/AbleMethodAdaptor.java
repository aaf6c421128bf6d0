package com.ibm.able;

import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Wraps a reflected public method so it can be called by adaptor name and arity. Method and Class
 * objects are transient; the argument class names are kept so they can be rebuilt after
 * deserialization.
 */
public class AbleMethodAdaptor implements Serializable{
  /**
   * NLS copyright
   */
  static final String COPYRIGHT =
  " Licensed Materials - Property of Example Vendor, 5722-SS1"
  + " (C) COPYRIGHT 1999, 2003"
  + " All Rights Reserved."
  + " US Government Users restricted Rights"
  + " - Use, Duplication or Disclosure restricted"
  + " by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Specify the serial version ID for this Serializable class
   */
  static final long serialVersionUID = 1999100100000000001L;

  /** {String} The name for user display - (e.g."getOperator") */
  protected String myAdaptorName;
  /** {Object} The resulting value - (e.g.boolean=true) */
  protected transient Object myValue = null;
  /** {Object} What class the method is a part of (e.g.bean instance) */
  protected Object myMethodSource;
  /** {Object} The method source given at construction */
  protected Object myDclMethodSource;
  /** {String} Simple method name (e.g."substring") */
  protected String myMethodName;
  /** {Method} */
  protected transient Method myMethod;
  /**
   * {String[]} List of Method's arguments(params)
   * (e.g."int,int" has 2 args). These ArgList class-names need to be saved
   * here because when an Object uses Serializable to archive it, the Classes
   * can not be saved at the same time.
   */
  protected String[] myArgListClassNames;
  /** Saved ArgList Classes */
  protected transient Class[] myArgList;
  /**{int} The number of arguments in the Method */
  protected int myArity = 0;

  /** Wrapper classes returned by getReturnType(), loaded on first use. */
  static Class objectClass;
  static Class booleanClass;
  static Class doubleClass;
  static Class floatClass;
  static Class integerClass;
  static Class longClass;

 /**
  * AbleMethodAdaptor constructor to provide Dynamic dispatch and run-time
  * adaptor naming for calling Methods.
  * This adaptor wrappers a method from another Object so that it can be
  * dispatched to at runtime or saved and accessed later from a Collection.
  * @param theAdaptorName User accessable method name
  * @param theMethodSource The instance whose Method will be called
  * @param theMethodName Simple name of method (e.g."operator")
  * @param theMethodArgs Dynamic dispatch arguments
  * @exception NoSuchMethodException The method does not exist
  * @exception SecurityException If running in a restrictive SecurityManager
  */
  public AbleMethodAdaptor(String theAdaptorName,
                     Object theMethodSource,
                     String theMethodName,
                     Class[] theMethodArgs)
                     throws NoSuchMethodException,
                            SecurityException {
    myAdaptorName = theAdaptorName;
    myMethodSource = theMethodSource;
    myDclMethodSource = theMethodSource;
    myMethodName = theMethodName;

    // Save ArgList
    if (theMethodArgs == null)
      myArgList = new Class[0];
    else
      myArgList = theMethodArgs;

    // Resolve Method
    myArity = myArgList.length;
    // getMethod only finds public methods, including inherited ones, whose parameter types match
    // exactly.
    myMethod = resolveMethod();

    // Save argList classNames for persistence
    saveArgListToClassNames();
  }

  /**
   * Constructor of AbleMethodAdaptor that allows user's to Adapt a Method
   * from an existing Method instance.
   * It provides Dynamic dispatch and run-time adaptor naming for calling Methods.
   * @param theAdaptorName User accessable method name for viewing.
   * @param theMethodSource The Object whose Method will be invoked or called.
   * @param theMethod The actual Method being wrappered
   */
  public AbleMethodAdaptor(
    String theAdaptorName,
    Object theMethodSource,
    Method theMethod) {
    myAdaptorName = theAdaptorName;
    myMethodSource = theMethodSource;
    myDclMethodSource = theMethodSource;
    myMethod = theMethod;
    myMethodName = theMethod.getName();
    // The arity comes from the Method itself, so it always matches myArgList.
    myArgList = theMethod.getParameterTypes();
    myArity = myArgList.length;

   // Save argList classNames for persistence
   saveArgListToClassNames();
 }

  /**
   * Invokes the Method with the given set of arguments and returns
   * the result.
   * @param theMethodArgs Arguments to pass to the Method when calling it.
   * @return {Object} The return value of the Method (e.g. double)
   * @exception InvocationTargetException
   *  Thrown from underlying Method/Constructor
   * @exception IllegalAccessException
   *  Thrown from Reflection
   * @exception NoSuchMethodException
   *  Thrown from Reflection
   * @exception SecurityException
   *  Thrown from Reflection
   */
   public Object invoke(Object[] theMethodArgs)
   throws  InvocationTargetException,
           IllegalAccessException,
           NoSuchMethodException,
           SecurityException
   {
     Object[] lclArgObject;
     // The result is cleared first, so a failed invocation leaves getValue returning null rather
     // than the previous result.
     myValue = null;
     lclArgObject = theMethodArgs;
     int lclArity = 0;
     if (theMethodArgs != null)  {
       lclArity = theMethodArgs.length;
     }

     // Restore ArgList from ClassNames if needed
     if (myArgList == null)
       restoreArgListFromClassNames();

     // Check the parameter types versus arguments passed
     if (myArity == lclArity) {
       // This loop has no effect; mismatched arguments go straight to Method.invoke, which throws
       // IllegalArgumentException for bad types.
       for (int i=0; i < myArgList.length; i++) {
         if (!myArgList[i].isPrimitive() && !myArgList[i].isInstance(theMethodArgs[i])) {
           // Mismatched arguments are passed on unchanged
         }
       }
     }

    // Resolve Method if for some reason it is null here
    if (myMethod == null) {
      // myMethod is transient, so after deserialization it is resolved again here on first use.
      myMethod = resolveMethod();
    }

    // Invoke the Method
    if (myMethodSource == null)
     throw new NoSuchMethodException(
              Able.NlsMsg(
               "Ex_RsNullObjectForMethod",
               new Object[] {
                 myMethod.getDeclaringClass(),
                 myMethod.getName() }));

    if (myMethod != null)
      // Here is the machinery invoking the method
      myValue = myMethod.invoke(myMethodSource, lclArgObject);

    // Return the value
    return myValue;
  }

  /**
   * Get the naming resolution check
   * @return {String} The adaptor's name (e.g."getOperator")
   */
  public String getName()
  {
      return myAdaptorName;
   }

  /**
   * Return the adaptor's name with the number of Arguments (Arity)
   * specified after the name, such as "getOperator/1".
   * @return {String} The adaptor's name with the arity after it
   */
  public String getNameWithArity()  {
    // "getName/Arity"
    return myAdaptorName + "/" + myArity;
  }

   /**
    *  Get Method's return value invoked by this adaptor.
    * @return {Object} The Method's return value (e.g.double, Object)
    */
   public Object getValue()
   {
      return myValue;
   }

  /**
   * Create and return the Class object
   * associated with this adaptor Method' return value.
   * @return Class object associated with this adaptor Method' return value
   */
  public Class getReturnType() {
    // Resolve Method if for some reason it is null here
    Class lclClass;

    if (myMethod == null) {
      try {
        // When the method cannot be resolved, the error is logged and the return type is reported
        // as Object, not thrown.
        myMethod = resolveMethod();
      }
      catch (Exception e) {
        Able.MessageLog.text(
          AbleLogger.MSG_ERROR,
          this,
          "getReturnType",
          e.getLocalizedMessage());
        if (objectClass==null) {
          objectClass = classForName("java.lang.Object");
        }
        return objectClass;
      }
      if (myMethod == null) {
        if (objectClass==null) {
          objectClass = classForName("java.lang.Object");
        }
        return objectClass;
      }
    }
    // Primitive return types are mapped to their wrapper classes because invoke returns boxed
    // values. Primitives not listed below (byte, char, short, void) are returned unchanged.
    lclClass = myMethod.getReturnType();

    // Check if this a primitve and coerce it to the primitive wrapper
    if (lclClass.isPrimitive()) {
      if (lclClass == boolean.class) {
        if (booleanClass==null) {
          booleanClass = classForName("java.lang.Boolean");
        }
        return booleanClass;
      }
      else if (lclClass == double.class) {
        if (doubleClass==null) {
          doubleClass = classForName("java.lang.Double");
        }
        return doubleClass;
      }
      else if (lclClass == float.class) {
        if (floatClass==null) {
          floatClass = classForName("java.lang.Float");
        }
        return floatClass;
      }
      else if (lclClass == int.class) {
        if (integerClass==null) {
          integerClass = classForName("java.lang.Integer");
        }
        return integerClass;
      }
      else if (lclClass == long.class) {
        if (longClass==null) {
          longClass = classForName("java.lang.Long");
        }
        return longClass;
      }
    }
    // Return the Class object of this Method's return value
    return lclClass;
  }

  /**
   * Compares the name and the arity of this adaptor
   * to see if they match with string comparison
   * @param theMethodAdaptor The other AbleMethodAdaptor to match
   * @return {boolean} If true was returned they matched, otherwise
   *  false was returned for not equal to (different) methods.
   */
  public boolean equalsNameArity(AbleMethodAdaptor theMethodAdaptor)
  {
    boolean lclEqualsFlag = false;
    // Compare with string compare
    if (getNameWithArity().equals(theMethodAdaptor.getNameWithArity()))
      lclEqualsFlag = true;
    return lclEqualsFlag;
  }

   /**
    * Get the short version of the method name.
    * @return {String} Simple Method Name (e.g. getOperator, OperatorMethod)
    */
   public String getMethodName()
   {
      return myMethodName;
   }

  /**
   * Lookup the Method being aliased by this adaptor from its
   * method name and argument classes.
   * It is used by the AbleMethodAdaptor Constructor as well
   * as the other methods if they find the Method null.
   * @exception NoSuchMethodException The method does not exist
   * @exception SecurityException If running in a restrictive SecurityManager
   */
  private Method resolveMethod() throws      NoSuchMethodException,
                                              SecurityException
  {
    Method lclMethod = null;
    String lclMethodName = myMethodName;

    // Restore ArgList if needed
    if (myArgList == null)
      restoreArgListFromClassNames();
    // A null or blank method name returns null rather than throwing; callers must handle that
    // null.
    if (lclMethodName != null &&
        lclMethodName.trim().length() != 0) {
      Class lclClass = null;
      // Get the source of the Method: bean Class or instance
      if (myMethodSource instanceof Class)
        lclClass = (Class)myMethodSource;
      else
        lclClass = myMethodSource.getClass();
      // Here is the machinery to resolve the java.lang.reflect.Method
      lclMethod = lclClass.getMethod(lclMethodName.trim(), myArgList);
    }
    return lclMethod;
  }

  /**
   * This method is used internally to turn the Class objects
   * into an array of Strings. This allows the AbleMethodAdaptor
   * to be serialized and archived for later retrieval. The
   * class names are then turned back into Class objects when
   * facilitating method dispatches.
  */
  private void saveArgListToClassNames() {
    // Save the ArgList ClassNames (used for persistence)
    myArgListClassNames = new String[myArgList.length];
    for(int i=0; i < myArgList.length; i++) {
      myArgListClassNames[i] = myArgList[i].getName();
    }
  }

  /**
   * This method is used internally to restore the Array
   * of Method dispatch Classes from their names, e.g. after deserialization.
   */
  private void restoreArgListFromClassNames() {
    // Restore the ArgList from ClassNames (used for persistence)
    try {
      // This throws NullPointerException if the class names were never saved.
      myArgList = new Class[myArgListClassNames.length];
      for(int i=0; i < myArgListClassNames.length; i++) {
        String lclTstClas = myArgListClassNames[i];
        // Class.forName cannot load primitive type names, so the primitives are mapped to their
        // classes by hand.
        if (lclTstClas.equals("boolean"))
          myArgList[i] = boolean.class;
        else if (lclTstClas.equals("byte"))
          myArgList[i] = byte.class;
        else if (lclTstClas.equals("char"))
          myArgList[i] = char.class;
        else if (lclTstClas.equals("double"))
          myArgList[i] = double.class;
        else if (lclTstClas.equals("float"))
          myArgList[i] = float.class;
        else if (lclTstClas.equals("int"))
          myArgList[i] = int.class;
        else if (lclTstClas.equals("long"))
          myArgList[i] = long.class;
        else if (lclTstClas.equals("short"))
          myArgList[i] = short.class;
        else
          myArgList[i] = Class.forName(lclTstClas);
      }
      // Fall back to the current method source if none was kept
      if (myDclMethodSource == null)
        myDclMethodSource = myMethodSource;
    }
    catch (ClassNotFoundException e) {
      // Trace the exception for debugging
      if (Able.TraceLog.isLogging()) {
        // On an unknown class the loop stops, leaving null entries in myArgList; this is only
        // traced, and only when trace logging is on.
        Able.TraceLog.text(
          AbleLogger.TRC_LOW,
          this,
          "restoreArgListFromClassNames",
          "Error in argList: " + e.getLocalizedMessage());
        Able.TraceLog.exception(
          AbleLogger.TRC_LOW,
          this,
          "restoreArgListFromClassNames",
          e);
      }
    }
  }

  /**
   * Strips off packages from a Method name (classes in it).
   * This is great for printing out the Method to the screen
   * in a more readable format.
   * @param theMethodName the Method's string form
   * @return Method without package leads. Example of the effect:<BR>
   *   before: "public boolean java.util.Hashtable.containsKey(java.lang.Object)" <BR>
   *   after:  "public boolean containsKey(Object)"
   */
  private String cleanupMethod(String theMethodName)  {
    StringTokenizer lclTok;
    // Strip off packages from the string
    lclTok = new StringTokenizer(theMethodName);
    StringBuffer lclMethodName = new StringBuffer("");
    String temp;
    int index;

    while (lclTok.hasMoreElements()) {
      temp = (String) lclTok.nextElement();
      // Split the method name from its parameters at the parenthesis
      index = temp.indexOf('(');
      if (index != -1) {
        String name,parm;
        // The name keeps its "(" so the first parameter is split off separately. For example
        // "java.util.Hashtable.containsKey(java.lang.Object)" gives "containsKey(" and
        // "java.lang.Object)".
        name = temp.substring(0,index+1);
        parm = temp.substring(index+1);

        // Process the name
        index = name.lastIndexOf('.');
        if (index == -1)
          lclMethodName.append(name);
        else
          lclMethodName.append(name.substring(index+1));

        // Process the parameters, each one on its own
        StringTokenizer lclParms = new StringTokenizer(parm, ",", true);
        while (lclParms.hasMoreTokens()) {
          parm = lclParms.nextToken();
          index = parm.lastIndexOf('.');
          if (index == -1)
            lclMethodName.append(parm);
          else
            lclMethodName.append(parm.substring(index+1));
        }
        lclMethodName.append(" ");
       continue;
      }

      index = temp.lastIndexOf('.');
      if (index == -1)
        lclMethodName.append(temp);
      else
        lclMethodName.append(temp.substring(index+1));
      lclMethodName.append(" ");
    }
    return lclMethodName.toString();
  }

  /**
   * Provides the string of the Method and its Name.
   * @return The AbleMethodAdaptor name and Method displayed on the screen
   * in a more readable format.
   */
  public String toString() {
    StringBuffer lclStrBuf = new StringBuffer();

    lclStrBuf.append(myAdaptorName+" ");
    if (myMethodSource instanceof AbleBean)  {
      try {
        lclStrBuf.append(((AbleBean)myMethodSource).getName()+" ");
      }
      catch(Exception e)  {
        // Do nothing, were just catching a secondary case
      }
    }
    else {
      lclStrBuf.append(myMethodSource.getClass().toString()+" ");
    }
    try {
      if (myMethod == null) {
        myMethod = resolveMethod();
      }
    }
    catch (NoSuchMethodException theExcpn) {}
    // If resolution failed or returned null, myMethod is still null here and this line throws
    // NullPointerException.
    lclStrBuf.append(cleanupMethod(myMethod.toString()));
    return lclStrBuf.toString();
  }

  /**
   * Sets the object on which the method is invoked.
   * @param source The new method source target
   */
  public void setMethodSource(Object source)
    throws AbleDataException
  {
    // Only the invocation target changes; the resolved Method is kept, so the new source must be
    // an instance of the method's declaring class, or invoke fails.
    myMethodSource = source;
  }

    //-------------------------
    // Copyrights
    //-------------------------

  /**
   * Method that easily returns the AbleMethodAdapter class copyright.
   * @return A string copyright
   */
  public static String Copyright() {
    return "(C) Copyright Example Vendor 1999, 2003.";
  }

  /**
   * Loads a class by name, turning a missing class into NoClassDefFoundError.
   * @param className {String} Name of class to return
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // A missing core class is turned into an Error, so callers do not have to handle a checked
      // exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
