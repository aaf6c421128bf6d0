package com.ibm.able.beans;

import com.ibm.able.AbleBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * AbleMethodAdaptor is used by ABLE to encapsulate the necessary information
 * required to invoke a method on a bean or framework panel.
 * This class can be subclassed by users who want to dynamically construct
 * method adaptors at runtime.
 * The source object must implement the method that is being encapsulated.
 * @see AbleBean
 * @see AbleMethodSensor
 * @see AbleMethodEffector
 */
public class AbleMethodAdaptor extends com.ibm.able.beans.AbleAtom {
    static final long serialVersionUID = 1999100100000000001L;
    /**
    * Reference to the object that has the method
    */
    protected Object sourceObj;
    /**
    * Name of the method to call
    */
    protected String methodName;
    /**
    * Parameter list required by the method
    */
    protected Class[] argList;
    /**
     * Not serialized. After deserialization it is null, and invoke or toString resolves it again
     * from methodName and argList.
     */
    protected transient Method method;
    /**
     * Constructor calls constructor with the same signature in AbleAtom, then resolves the method
     * @param s String - name of atom object
     * @param source Object - source object of the method
     * @param methodName String - name of the method to use
     * @param parameterTypes Class[] - argument types for the method
     * @throws NoSuchMethodException 
     * @throws SecurityException 
     */
    public AbleMethodAdaptor (String s, Object source, String methodName, Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
	super  (s);
	this.sourceObj = source;
	this.methodName = methodName;
	this.argList = parameterTypes;
	// Resolved eagerly, so a wrong name or argument list fails here with NoSuchMethodException
	// rather than at the first call.
	this.method = resolveMethod  ();
	}
//constructor
    /**
     * Constructor calls constructor with the same signature in AbleAtom, then assigns source and wraps the given method
     * @param s String - name of atom object
     * @param source Object - source object of the method
     * @param method Method to wrap
     */
	public AbleMethodAdaptor (String s, Object source, Method method) {
	super  (s);
	this.sourceObj = source;
	this.methodName = method.getName();
	this.argList = method.getParameterTypes();
	this.method = method;
	}
	/**
	* Invoke the method and return the result
	* The following are thrown by java.lang.reflect.Method.invoke()
	* IllegalArgumentException - the number of actual and formal parameters differ, an unwrapping conversion for primitive
	* arguments fails, or after possible unwrapping, a parameter value cannot be converted to the corresponding formal parameter
	* type by a method invocation conversion.
	* IllegalAccessException - if this Method object is enforcing Java language access control and the underlying method is inaccessible.
	* InvocationTargetException - if the underlying method throws an exception.
	* NullPointerException - if the specified object is null and the method is an instance method.
	* ExceptionInInitializerError - if the initialization provoked by this method fails.
	* @param args
	* @return result of the forwarded method call
	* @throws InvocationTargetException 
	* @throws IllegalAccessException 
	* @throws SecurityException 
	* @throws NoSuchMethodException 
	*/
	public Object invoke (Object[] args) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, SecurityException      {
		// Cleared first so that an unresolvable method returns null instead of the previous
		// result.
		value = null;
		Object[] myArgs = args;
		// This trace line prints the array identity, not its contents, or null when args is
		// null.
		System.out.println  (name+" called to invoke Method Adaptor with argument "+String.valueOf(args));
		if (method == null) method = resolveMethod  ();
		if (method != null)
			value = method.invoke  (sourceObj, myArgs);
		else
			System.out.println  ("  Error: Sensor/Effector "+name+" is not valid ");
		return value;
	} // invoke
	private Method resolveMethod () throws NoSuchMethodException, SecurityException {
	Method m = null;
	// A null or blank name yields null, which invoke reports instead of throwing. The name is
	// trimmed before lookup, and getMethod finds only public methods, inherited ones included.
	if (methodName != null && methodName.trim().length() != 0) m = sourceObj.getClass().getMethod  (methodName.trim(), argList);
	return m;
	} // resolveMethod
	public String toString () {
		StringBuffer buffer = new StringBuffer();
		buffer.append  (name+" ");
		if (sourceObj instanceof AbleBean) { // Able bean
			AbleBean myBean = (AbleBean)sourceObj;
			// getName failures are ignored, which leaves only the atom name.
			try {
			buffer.append  (myBean.getName()+" ");
				}
				catch  (Exception e) {
			}// catch  
		} // Able beans
		else // non-able beans
			buffer.append  (sourceObj.getClass().toString()+" ");
		try {
		if (method == null) method = resolveMethod  ();
			} // try to resolve this method
		catch  (NoSuchMethodException noMethod) {
		} // couldn't resolve this method
		buffer.append  (method == null ? String.valueOf(methodName) : cleanupMethod (method.toString()));
		return buffer.toString();
    } // toString
	/**
	 * Strips package paths from each space-separated token of Method.toString(). For example,
	 * "public java.lang.String a.b.C.run(java.lang.String)" becomes "public String run(String) ",
	 * with a trailing space.
	 */
	private String cleanupMethod (String message) { // cleanupMethod
		StringTokenizer tokenizer = new StringTokenizer (message);
		StringBuffer buf = new StringBuffer ("");
		while  (tokenizer.hasMoreElements()) { // tokenize method elements
			String curToken = (String)tokenizer.nextElement();
			int parenPos = curToken.indexOf ('(');
			if (parenPos != -1) { // element is enclosed in paren
				String firstToken = curToken.substring (0, parenPos+1);
				String secondToken = curToken.substring (parenPos+1);
				int lastPeriod = firstToken.lastIndexOf ('.');
				if (lastPeriod == -1)
					buf.append (firstToken);
				else // eliminate package path
					buf.append  (firstToken.substring  (lastPeriod+1))  ;
				StringTokenizer params = new StringTokenizer (secondToken, ",", true);
				while  (params.hasMoreTokens()) { // each parameter on its own
					String param = params.nextToken();
					lastPeriod = param.lastIndexOf ('.');
					if (lastPeriod == -1)
						buf.append  (param);
					else // eliminate package path
						buf.append  (param.substring  (lastPeriod+1))  ;
				}
				buf.append (" ");
			} // element is enclosed in paren
			else {
				int lastPeriod = curToken.lastIndexOf ('.');
				if (lastPeriod == -1)
					buf.append (curToken);
				else // eliminate package path
					buf.append  (curToken.substring  (lastPeriod+1));
				buf.append (" ");
			}
		} // tokenize method elements
		return buf.toString();
	} // cleanupMethod
} // AbleMethodAdaptor
