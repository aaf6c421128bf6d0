/*
 * Gives rules a target with overloaded constructors and methods, so tests can see which overload
 * an invocation resolves to. Each one prints its own signature, and most methods also return that
 * text. Getters expose the sample fields, the Vector can be replaced, and a static helper writes
 * an object into an AbleVariable while passing a status straight through.
 */
package com.ibm.able.examples.rules;

import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Vector;

/**
 * Simple class providing several methods, including overloaded ones,
 * so that rules can be written to test how a RuleBasedSystem can
 * invoke methods within a Rule Set.
 */
public class TstRuleObject implements Serializable {

    static final long serialVersionUID = -2957688736132440413L;

    // --------------------------------------------------
    //	DEFINITION
    // --------------------------------------------------
    protected String name = "";
    /**
     * These defaults let the getters return known values (20, the test string, 3.4) when no
     * constructor overrides them; constructors can set only name and dblValue.
     */
    protected int intValue = 20;
    protected String strValue = "this is a test string";
    protected double dblValue = 3.4;
    /**
     * Each instance starts with its own empty Vector until setVecValue replaces it.
     */
    protected Vector vecValue = new Vector();

    // --------------------------------------------------
    //	CONSTRUCTORS
    // --------------------------------------------------
    public TstRuleObject() {
	// Constructors print their signature. The no-argument, Object and TstRuleObject forms leave
	// every field at its default.
	System.out.println("TstRuleObject()");
    }
    public TstRuleObject(Object o) {
	System.out.println("TstRuleObject(Object)");
    }
    public TstRuleObject(TstRuleObject o) {
	System.out.println("TstRuleObject(TstRuleObject)");
    }
    public TstRuleObject(String name) {
	System.out.println("TstRuleObject(String)");
	this.name = name;
    }
    /**
     * A null Double throws NullPointerException from doubleValue before anything is printed.
     */
    public TstRuleObject(Double d) {
	dblValue = d.doubleValue();
	System.out.println("TstRuleObject(Double)");
    }
    public TstRuleObject(String name, double dbl) {
	this.name = name;
	dblValue = dbl;
	System.out.println("TstRuleObject(String,double)");
    }

    // --------------------------------------------------
    //	METHODS
    // --------------------------------------------------
    public void method0() {
	System.out.println("method0() - no args -- returns void");
    }
    /**
     * The eight method1 overloads differ only in parameter types. In plain Java, method1("a", new
     * Double(1.5)) picks (String,Double) as the most specific. method1("a", 5) picks
     * (String,float), because int widens to both float and double and float is the narrower type.
     * (Object,Object) is chosen only when nothing more specific applies.
     */
    public String method1(String a1, Double a2) {
	String str = "method1(String,Double) - 2 args= "+a1+" "+a2;
	System.out.println(str);
	return str;
    }
    public String method1(String a1, double v) {
	String str = "method1(String,double) - 2 args= "+a1+" "+v;
	System.out.println(str);
	return str;
    }
    public String method1(String a1, float v) {
	String str = "method1(String,float) - 2 args= "+a1+" "+v;
	System.out.println(str);
	return str;
    }
    public String method1(String a1, Integer d) {
	String str = "method1(String,Integer) - 2 args= "+a1+" "+d;
	System.out.println(str);
	return str;
    }
    public String method1(String a1, Long d) {
	String str = "method1(String,Long) - 2 args= "+a1+" "+d;
	System.out.println(str);
	return str;
    }
    public String method1(Object o1, Object o2) {
	String str = "method1(Object,Object) - 2 args= "+o1+" "+o2;
	System.out.println(str);
	return str;
    }
    public String method1(String a1, Object o) {
	String str = "method1(String,Object) - 2 args= "+a1+" "+o;
	System.out.println(str);
	return str;
    }
    public String method1(Object a1, Double d) {
	String str = "method1(Object,Double) - 2 args= "+a1+" "+d;
	System.out.println(str);
	return str;
    }
    public String method2(String ff, Object o) {
	String str = "method2 - 2 args= "+ff+" "+o;
	System.out.println(str);
	return str;
    }
    /**
     * In plain Java, a call with String, Double and String arguments fits all three method3
     * overloads and does not compile, because neither (String,Double,Object) nor
     * (Object,Double,String) is more specific than the other.
     */
    public void method3(String a1, Double d, Object o) {
	String str = "method3(String,Double,Object) - 3 args= "+a1+" "+d+" "+o;
	System.out.println(str);
    }
    public void method3(Object o1, Double d, Object o2) {
	String str = "method3(Object,Double,Object) - 3 args= "+o1+" "+d+" "+o2;
	System.out.println(str);
    }
    public void method3(Object o, Double d, String a2) {
	String str = "method3(Object,Double,String) - 3 args= "+o+" "+d+" "+a2;
	System.out.println(str);
    }
    public void method4(String ff, Object o, Double d, String s) {
	String str = "method4 - 4 args= "+ff+" "+o+" "+d+" "+s;
	System.out.println(str);
    }

    public String method5(String s, double d) {
	String str = "method5(String,double) - 2 args= "+s+" "+d;
	System.out.println(str);
	return str;
    }

    public double getDblValue() {
    	return dblValue;
    }
    public String getName() {
	return name;
    }
    public String getStrValue() {
	return strValue;
    }
    public int getIntValue() {
	return intValue;
    }

    /**
     * Returns a fresh zero-filled array of length 5 on each call, so changes made by the caller
     * are not seen by later calls.
     */
    public int[] getIntArray() {
	int a[] = new int[5];
	return a;
    }

    /**
     * Returns the field itself, so additions made by the caller change this object's Vector.
     */
    public Vector getVecValue() {
	return vecValue;
    }
    public void setVecValue(Vector vector) {
	vecValue = vector;
    }

    public void callIntArrayMethod(int[] a) {
	// Concatenating an array prints its type and identity hash, not its elements.
	String str = "callIntArrayMethod(int[]) - 1 arg= "+a;
	System.out.println(str);
    }

    /**
     * Lets a rule store any object into a variable and use the call's result as a condition. The
     * status argument comes back unchanged: false in gives false out even though the value was
     * set. A null varObj throws NullPointerException, and an AbleDataException from
     * setGenericValue propagates before status is returned.
     */
    public static boolean getGenericValue(boolean status,
		Object genericObj, AbleVariable varObj)
		throws AbleDataException {
	varObj.setGenericValue(genericObj);
	return status;
    }
}
