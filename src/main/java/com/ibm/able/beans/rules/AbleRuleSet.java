package com.ibm.able.beans.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleAtom;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleMethodAdaptor;
import com.ibm.able.beans.AbleSensor;
import com.ibm.able.beans.AbleSensorManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Rule set that owns working memory, rules, assertions, and the declared and installed sensors and
 * effectors, and runs one inference pass per call to process(). Serializable; the transient file
 * fields come back null after deserialization, because field initializers are not rerun.
 */
public class AbleRuleSet extends AbleObject implements AbleSensorManager, AbleEffectorManager, java.io.Serializable {
	
				/**
				 * Shared counter for default names, so successive unnamed rule sets are named
				 * "AbleRuleSet.0", "AbleRuleSet.1", and so on.
				 */
				static int nextId = 0;
	protected Hashtable workingMemory;
	protected Vector rules;
	protected AbleInferenceEngine engine;
	protected int mode = FORWARD_CHAIN;
	public static final int FORWARD_CHAIN = 0;
	public static final int BACKWARD_CHAIN = 1;
	public static final int MIXED_CHAIN = 2;

	protected String goalVariableName = null;
	protected Stack goalClauseStack = new Stack();
	
	protected Hashtable effectors = new Hashtable();
	protected Hashtable sensors = new Hashtable();
	
	/**
	 * Rules with no antecedents; they fire unconditionally before the inference step of every
	 * process() call.
	 */
	protected Vector assertions;

	//Sensors, effectors and input/output variables declared by the rule source.
	private Hashtable declaredSensors = new Hashtable();
	private Hashtable declaredEffectors = new Hashtable();
	private Vector declaredVarsIn = new Vector();
	private Vector declaredVarsOut = new Vector();

	private AbleParTrace myTracerBase = null;
	private AbleParTrace myTracerInfr = null;
	private String myIsExReason = "";
	private String myErrorName = "";
	/**
	 * Transient, so these are not written with the serialized rule set.
	 */
	private transient File mySrcFile = null;
	private transient String mySrcFileName = "Untitled.rs";
	private transient String myXmlFileName = "Untitled.xml";

	static final String Copyright = "(C) Copyright Example Software Group, 1999. All rights reserved. ";
	static final long serialVersionUID = 1999100100000000001L;

	
/**
 * Construct a new, default AbleRuleSet.
 */
public AbleRuleSet() throws java.rmi.RemoteException {
	// The counter is incremented even if construction later throws.
	this( "AbleRuleSet." + Integer.toString(nextId++) );
}

/**
 * Construct a new, named AbleRuleSet.
 * @param name  The name of this AbleRuleSet.
 */
public AbleRuleSet(String name) throws java.rmi.RemoteException {
	super(name);
	workingMemory = new Hashtable();
	engine = new AbleInferenceEngine();
	// The engine holds a back reference to this rule set, so it must be set before any chaining
	// call.
	engine.setRuleSet(this);
	assertions = new Vector();
	rules = new Vector();
	comment = "An ABLE RuleSet";
	
		myTracerBase = new AbleParTrace();	/* Default trace setting	*/
		myTracerInfr = new AbleParTrace();	/* Default trace setting	*/

}

/**
 * The abstract method in the superclass defines how a concrete RuleSet will process its inputs.
 */
public void process() throws com.ibm.able.AbleException {
	
	logTrace(Able.NlsMsg(7027));
	// ioBuffersOK() must pass before reset(), because reset() writes into outputBuffer as a
	// String[] of at least declaredVarsOut.size() elements. On failure, myIsExReason holds the
	// message set by whichever check failed first.
	if (isExecutable() && ioBuffersOK()) {
		// Clears the previous run's variable values, rule state and output buffer before this
		// run's assertions and inputs are applied.
		reset();
		processBoolean();
		dataChanged(this);
		logTrace(Able.NlsMsg(7028));
	
	} else
		throw new AbleParException("AbleRuleSet.process()", myIsExReason);
}

/**
 * Reset all RuleSet components to prepare for next process invocation.
 */
public void reset() throws com.ibm.able.AbleException {

	//Reset all rule variables.
	Enumeration varElements = workingMemory.elements();
	while (varElements.hasMoreElements())
		((AbleRuleVariable) varElements.nextElement()).reset();

	//Reset all rules.
	Enumeration ruleElements = rules.elements();
	while (ruleElements.hasMoreElements())
		((AbleRule) ruleElements.nextElement()).reset();

	//Initialize all output execution sequence variables to empty String.
	for (int i = 0; i < declaredVarsOut.size(); i++)
		((String[]) outputBuffer)[i] = "";
	
	if (isBaseTraceActive())

		logTrace(Able.NlsMsg(7030));

}

/**
 * Install a new named sensor.
 */
public void addSensor(AbleSensor s) {
	sensors.put(s.getName(), s);
}

/**
 * Remove a named sensor.
 */
public void removeSensor(String sensorName) {
	if (sensors.containsKey(sensorName))
		sensors.remove(sensorName);
}

/**
 * Get this RuleSet's sensors.
 */
public Hashtable getSensors() {
	// Shallow copy; callers can add or remove entries without affecting this rule set, but the
	// sensor objects themselves are shared.
	return (Hashtable) sensors.clone();
}

/**
 * Install a new collection of sensors.
 */
public void setSensors(Hashtable sensors) {
	// Installs a copy of the table, so later changes to the caller's table are not seen here.
	this.sensors = (Hashtable) sensors.clone();
}

/**
 * Access an installed sensor.
 */
public Object invokeSensor(String sensorName, Object[] args) 
	throws NoSuchMethodException, java.lang.reflect.InvocationTargetException, IllegalAccessException, SecurityException {
	
	// An unknown name yields null, which is indistinguishable from a sensor that returns null.
	AbleMethodAdaptor sensor = (AbleSensor) sensors.get(sensorName);
	if (sensor == null) {
		return null;
	}
	return sensor.invoke(args);
}

/**
 * Install a new named Effector.
 */
public void addEffector(AbleEffector e) {
	effectors.put(e.getName(), e);
}

/**
 * Remove a named Effector.
 */
public void removeEffector(String efName) {
	if (effectors.containsKey(efName))
		effectors.remove(efName);
}

/**
 * Manipulate an installed Effector.
 */
public Object invokeEffector(String efName, Object[] args)
	throws NoSuchMethodException, java.lang.reflect.InvocationTargetException, IllegalAccessException, SecurityException {
	
	// An unknown name yields null, which is indistinguishable from an effector that returns null.
	AbleMethodAdaptor ef = (AbleEffector) effectors.get(efName);
	if (ef == null) {
		return null;
	}
	return ef.invoke(args);
}

/**
 * Get this RuleSet's effectors.
 */
public Hashtable getEffectors() {
	return (Hashtable) effectors.clone();
}

/**
 * Install a new collection of effectors.
 */
public void setEffectors(Hashtable effectors) {
	this.effectors = (Hashtable) effectors.clone();
}

/**
 * Set the RuleSet's execution mode.
 * @param mode Constant indicating the AbleRuleSet processing mode: FORWARD_CHAIN or BACKWARD_CHAIN.
 */
public void setMode(int mode) {
	// Any int is stored. processBoolean() runs inference only for FORWARD_CHAIN and
	// BACKWARD_CHAIN.
	this.mode = mode;
}

/**
 * Get the RuleSet's execution mode.
 * @return the RuleSet's execution mode.
 * @see #setMode
 */
public int getMode() {
	return mode;
}

/**
 * Set the name of variable to be searched for during a backward-chaining inference.
 * @param name String containing the goal variable name.
 */
public void setGoalVariableName(String name) throws AbleParException {
	// The goal must already be a working memory variable, so it has to be declared after the
	// variables.
	if (variableNameAlreadyExists(name)) {
		goalVariableName = name;
	} else {
		throw new AbleParException("AbleRuleSet.setGoalVariableName()", "Unknown variable <" + name + ">.");
	}
}

/**
 * Get the name of variable to be searched for during a backward-chaining inference.
 * @return String containing the goal variable name.
 */
public String getGoalVariableName() {
	return this.goalVariableName;
}

public void init() throws com.ibm.able.AbleException {
	super.init();
}

/**
 * Reset the RuleSet facade, clearing stale content from any prior construction.
 */
public void clear() {
	// Leaves the installed sensors and effectors, the mode and the goal variable name untouched.
	// Only content built from rule source is dropped.
	removeAllMemoryItems();
	removeAllRules();
}

/**
 * Display the values of all RuleSet working memory variables.
 */
public void displayVariables() {
	Enumeration variables = workingMemory.elements();
	while (variables.hasMoreElements()) {
		AbleRuleVariable var = (AbleRuleVariable) variables.nextElement();
		System.out.println(var.getName() + " = " + var.getValue());
	}
}

/**
 * Perform a backward expert system inference.
 * @param goalVariable String containing the goal variable's name.
 */
public void backwardChain(String goalVariable) {
	engine.backwardChain(goalVariable);
}

/**
 * Define a new RuleSet working memory variable.
 * @param name String containing the variable name.
 * @param value Object containing the variable's details.
 */
public void addMemoryItem(String name, Object value) {
	// An existing entry with the same name is silently replaced.
	workingMemory.put(name, value);
}

/**
 * Delete a RuleSet working memory variable.
 * @param name String containing the variable name.
 */
public void removeMemoryItem(String name) {
	if (workingMemory.containsKey(name))
		workingMemory.remove(name);
}

/**
 * Delete all RuleSet working memory variables.
 */
public void removeAllMemoryItems() {
	workingMemory.clear();
}

/**
 * Modify a working memory variable, or add a new one.
 * @param name String containing the variable name.
 * @param obj Object containing the variable details.
 */
public void setMemoryItem(String name, Object obj) {
  workingMemory.put(name, obj);
}

/**
 * Access a working memory variable.
 * @param name String containing the variable name.
 * @return The variable's details, or null if no such variable.
 */
public Object getMemoryItem(String name) {
  return workingMemory.get(name);
}

/**
 * Set all working memory variables.
 * @param nameList Vector containing String variable names.
 * @param valueList Vector containing variable values.
 */
public void setWorkingMemory(Vector nameList, Vector valueList) {
	// On a size mismatch, working memory is left unchanged and nothing signals the caller.
	int numValues = valueList.size();
	if (numValues != nameList.size())
		return;
	workingMemory.clear();
	for (int i=0;i<numValues;++i)
		workingMemory.put(nameList.elementAt(i), valueList.elementAt(i));
}

/**
 * Set all working memory items from an existing collection of atoms.
 * @param atomList Vector containing AbleAtoms representing RuleSet variables.
 */
public void setWorkingMemory(Vector atomList) {
	int len = atomList.size();
	workingMemory.clear();
	for (int i = 0; i < len; i++) {
		AbleAtom a = (AbleAtom) atomList.elementAt(i);
		// Keyed by the atom's own name; of two atoms with the same name, the later one wins.
		workingMemory.put(a.getName(), a);
	}
}

/**
 * Get the entire RuleSet working memory.
 * @return Hashtable containing all the RuleSet's variables.
 */
public Hashtable getWorkingMemory() {
	return (Hashtable) workingMemory.clone();
}

/**
 * Install a new RuleSet rule.
 * @param rule AbleRule defining the new rule.
 */
public void addRule(AbleRule rule) {
	// Registers the back reference so the rule can reach this rule set's memory and sensors.
	rules.addElement(rule);
	rule.setRuleSet(this);
}

/**
 * Install a new RuleSet assertion rule.
 * @param rule AbleRule defining the new assertion rule.
 */
public void addAssertion(AbleRule rule) {
	assertions.addElement(rule);
	rule.setRuleSet(this);
}

/**
 * Delete a named RuleSet rule.
 * @param name String containing the rule's name.
 */
public void removeRule(String name) {
	// removeElement drops the first equal element, and walking from the end keeps the indices
	// still to be visited valid. Every rule with a matching name is removed.
	int len = rules.size();
	//Walk backwards so removals don't shift the elements still to be visited.
	for (int i = len - 1; i >= 0; i--) {
		AbleRule rule = (AbleRule) rules.elementAt(i);
		if (rule.getName().equals(name))
			rules.removeElement(rule);
	}
}

/**
 * Delete all of the RuleSet's rules.
 */
public void removeAllRules() {
	rules.removeAllElements();
	assertions.removeAllElements();
	declaredSensors.clear();
	declaredEffectors.clear();
	declaredVarsIn.removeAllElements();
	declaredVarsOut.removeAllElements();
	// Also clears the reason and error texts, so a rebuilt rule set does not report the previous
	// definition's problem.
	myIsExReason = "";
	myErrorName = "";
}

/**
 * Modify a RuleSet Rule, or install a new one.
 * @param rule AbleRule containing the rule's new details.
 */
public void setRule(AbleRule rule) {
	//Replace or reinstall a rule.
	if (rules.contains(rule))
		rules.removeElement(rule);
	// A replaced rule moves to the end of the list, which changes the iteration order seen by
	// rlString() and xmlString(). setRuleSet is not called here.
	rules.addElement(rule);
}

/**
 * Access a RuleSet rule.
 * @param name String containing the rule's name.
 * @return The contents of the requested rule's AbleRule facade, or null if no such rule.
 */
public AbleRule getRule(String name) {
	AbleRule retrule = null;
	int len = rules.size();
	for (int i = 0; i < len; i++) {
		AbleRule rule = (AbleRule) rules.elementAt(i);
		// The first rule in list order with the name wins when names repeat.
		if (rule.getName().equals(name)) {
			retrule = rule;
			break;
		}
	}

	return retrule;
}

/**
 * Set the RuleSet's rules to a set of AbleRule decription objects.
 * @param newRules Vector containing AbleRules defining the RuleSet's rules.
 */
public void setRules(Vector newRules) {
	int len = newRules.size();
	rules.removeAllElements();
	for (int i = 0; i < len; i++) {
		AbleRule rule = (AbleRule) newRules.elementAt(i);
		// Rules are added as given, and setRuleSet is not called on them.
		rules.addElement(rule);
	}
}

/**
 * Get the RuleSet's rules.
 * @return Vector containing AbleRules defining the RuleSet's rules.
 */
public Vector getRules() {
	return (Vector) rules.clone();
}

/**
 * Checks in a fixed order and stops at the first failure, storing its message in myIsExReason. It
 * needs non-empty memory and rules, an installed sensor or effector for every declared name, and
 * at least one antecedent plus a consequent on every conditional rule.
 */
public boolean isExecutable() {
		
	myIsExReason = "";

	if (workingMemory.isEmpty()) {
		myIsExReason = Able.NlsMsg (3117);
		return false;
	}

	if (rules.isEmpty()) {
		myIsExReason = Able.NlsMsg (3118);
		return false;
	}

	//Make sure all declared sensors have one installed.
	for (Enumeration ds = declaredSensors.keys(); ds.hasMoreElements();) {
		String currentSensor = (String) ds.nextElement();
		if (sensors.containsKey(currentSensor) == false) {
			myIsExReason = Able.NlsMsg (3121, new Object [] {currentSensor});
			return false;
		}
	}

	//Make sure all declared effectors have one installed.
	for (Enumeration de = declaredEffectors.keys(); de.hasMoreElements();) {
		String currentEffector = (String) de.nextElement();
		if (effectors.containsKey(currentEffector) == false) {
			myIsExReason = Able.NlsMsg (3122, new Object [] {currentEffector});
			return false;
		}
	}
	
	//Make sure no conditional rule lacks an antecedent.
	for (Enumeration er = rules.elements(); er.hasMoreElements();) {
		AbleRule currentRule = (AbleRule) er.nextElement();
		// Assertion rules are not checked here; they live in assertions, not rules.
		if (currentRule.numAntecedents() == 0.0) {
			myIsExReason = Able.NlsMsg (3119, new Object [] {currentRule.getName()});
			return false;
		}

		//Make sure the rule has a consequent.
		if (currentRule.getConsequent() == null)	{
			myIsExReason = Able.NlsMsg (3120, new Object [] {currentRule.getName()});
			return false;
		}
	}
	
	return true;
}

/**
 * Clears myIsExReason, then validates the output buffer, calls processBufferConnections(), and
 * then validates the input buffer. A buffer that is longer than required is accepted; the extra
 * slots are ignored.
 */
public boolean ioBuffersOK() throws com.ibm.able.AbleException {

	myIsExReason = "";

	//Check the output buffer.
	if (declaredVarsOut.size() == 0) {
		//Not necessary for the user to provide one.
		this.outputBuffer = null;
	
	} else {
		//An output buffer needed. Does user buffer exist, and hold String[]? 
		if (this.outputBuffer instanceof String[] == false)	{
			myIsExReason = Able.NlsMsg (3112);
			return false;
		
		} else {
			String [] outputBuffer = (String[]) this.outputBuffer;
			//Is user's buffer large enough?
			if (outputBuffer.length < declaredVarsOut.size()) {
				myIsExReason = Able.NlsMsg (3113);
				return false;
			}
		}
	}   //End of output buffer checking

	// Runs only after the output checks pass, and before the input checks.
	this.processBufferConnections();

	//Check the input buffer.
	if (declaredVarsIn.size() == 0) {
		//Not an error; the user just won't be providing any input parameters.
	
	}  else {
		//Declared input variables. Does the user buffer exist, and hold String[]? 
		if (this.inputBuffer instanceof String[] == false) {
			myIsExReason = Able.NlsMsg (3110);
			return false;
		}

		//Is user's buffer large enough?
		String [] inputBuffer = (String[]) this.inputBuffer;
		if (inputBuffer.length < declaredVarsIn.size()) {
			myIsExReason = Able.NlsMsg (3111);
			return false;
		}
	}   //End of input buffer checking

	return true;
}

/**
 * Order matters: assertions fire first, then buffer inputs overwrite any variable they share with
 * assertions, then inference, then outputs are copied out.
 */
private void processBoolean() throws AbleParException {

	processAssertionRules();
	processInput();
	switch (mode)	{

		case FORWARD_CHAIN:
			engine.forwardChain();
			break;

		case BACKWARD_CHAIN:
			engine.backwardChain(this.goalVariableName);
			break;
		
		// MIXED_CHAIN also lands here, so only assertions, inputs and outputs take effect in that
		// mode.
		default:		//Any other mode runs no inference.
			;
	}
	processOutput();
}

private void processAssertionRules() throws AbleParException	{
	for (Enumeration ar = assertions.elements(); ar.hasMoreElements();) {
		AbleRule currentRule = (AbleRule) ar.nextElement();
		logTrace(Able.NlsMsg (7031, new Object[] {currentRule.getName()}));
		currentRule.fire();
		logTrace(Able.NlsMsg (7032));
	}
}
private void processInput() throws AbleParException {

  // Slot i of the input buffer feeds the i-th declared input variable. ioBuffersOK() has already
  // guaranteed the cast and the length when inputs exist.
  String [] inputBuffer = (String[]) this.inputBuffer;
  for (int i = 0; i < declaredVarsIn.size(); i++) {
    AbleRuleVariable theVar = (AbleRuleVariable) declaredVarsIn.elementAt(i);
    String varName = theVar.getName();
    theVar.setValue(inputBuffer[i]);
    logTrace(Able.NlsMsg (7034, new Object[] {varName}));
  }
}

private void processOutput() throws AbleParException {

  String [] outputBuffer = (String[]) this.outputBuffer;
  for (int i = 0; i < declaredVarsOut.size(); i++) {
    AbleRuleVariable theVar = (AbleRuleVariable) declaredVarsOut.elementAt(i);
    String varName = theVar.getName();
    // Slot i of the output buffer receives the i-th declared output variable as a String.
    outputBuffer[i] = theVar.getStringValue();
    logTrace(Able.NlsMsg (7035, new Object[] {varName}));
  }
}

/**
 * Parse support: Add a working memory variable to the "SequenceIn" collection.
 * @param name String containing the requested variable's name.
 */
public void addVariableToInputSequence(String name) throws AbleParException {
	if (variableNameAlreadyExists(name)) {
		// Stores the variable object itself, so later changes to it are seen through this
		// sequence. Declaring a name twice gives it two slots.
		declaredVarsIn.addElement(getMemoryItem(name));
	} else {
		throw new AbleParException("AbleRuleSet.addVariableToInputSequence()", "Unknown variable <" + name + ">.");
	}
}

/**
 * Parse support: Add a working memory variable to the "SequenceOut" collection.
 * @param name String containing the requested variable's name.
 */
public void addVariableToOutputSequence(String name) throws AbleParException {
	if (variableNameAlreadyExists(name)) {
		
		declaredVarsOut.addElement(getMemoryItem(name));
		// The buffer is reallocated on every addition, so its length always equals the number of
		// outputs, and any earlier buffer is replaced.
		outputBuffer = new String[declaredVarsOut.size()];
	} else {
		throw new AbleParException("AbleRuleSet.addVariableToOutputSequence()", "Unknown variable <" + name + ">.");
	}
}

public int getNumOutputVars() {
	return declaredVarsOut.size();
}

public Vector getOutputVars() {
	// Returns the live vector, not a copy, so changes made by a caller affect the processing.
	return declaredVarsOut;
}

/**
 * Parse support: Does the working memory variable name exist?
 * @param name String containing the name to search for.
 */
public boolean variableNameAlreadyExists(String name) {
	return workingMemory.containsKey(name);
}

/**
 * Parse support: Is the working memory variable name unused?
 * @param name String containing the name to search for.
 */
public boolean variableNameIsUnused(String name) {
	return !variableNameAlreadyExists(name);
}

/**
 * Parse support: Declare a working memory variable as an effector name.
 * @param name String containing the name to be declared.
 */
public void defineEffector(String name) throws AbleParException {
	if (effectorNameIsUnused(name))
		declaredEffectors.put(name, name);
	else
		throw new AbleParException("AbleRuleSet.defineEffector()", "Effector name <" + name + "> is already declared.");
}

public Hashtable getDefinedEffectors() throws java.rmi.RemoteException {
	return (Hashtable) declaredEffectors.clone();
}

/**
 * Parse support: Does the variable name exist in declared effector list?
 * @param name String containing the name to search for.
 */
public boolean effectorNameAlreadyExists(String name) {
	return declaredEffectors.containsKey(name);
}

/**
 * Parse support: Is the variable's name unused in declared effector list?
 * @param name String containing the name to search for.
 */
public boolean effectorNameIsUnused(String name) {
	return !effectorNameAlreadyExists(name);
}

/**
 * Declare a working memory variable as a sensor name.
 * @param name String containing the name to be declared.
 */
public void defineSensor(String name) throws AbleParException {
	if (sensorNameIsUnused(name))
		declaredSensors.put(name, name);
	else
		throw new AbleParException("AbleRuleSet.defineSensor()", "Sensor name <" + name + "> is already declared.");
}

public Hashtable getDefinedSensors() throws java.rmi.RemoteException {
	return (Hashtable) declaredSensors.clone();
}

/**
 * Does the since-declared sensor name exist?
 * @param name String containing the name to search for.
 */
public boolean sensorNameAlreadyExists(String name) {
	return declaredSensors.containsKey(name);
}

/**
 * Is the since-declared sensor name unused?
 * @param name String containing the name to search for.
 */
public boolean sensorNameIsUnused(String name) {
	return !sensorNameAlreadyExists(name);
}

/**
 * bSensor picks the table searched: true for declared sensors, false for declared effectors.
 */
public boolean definedSensorEffector(String name, boolean bSensor)	{
	boolean bFound = false;
	if (bSensor == true) {
		bFound = this.sensorNameAlreadyExists(name);
		
	} else {
		bFound = this.effectorNameAlreadyExists(name);
	}
	return bFound;
}

/**
 * Parsing support: Create a new AbleRuleBooleanVariable.
 * @param name String containing the requested name.
 * @param value Value to be assigned.
 */
public void makeBooleanVariable(String name, boolean value) throws AbleParException {
	
	if (variableNameIsUnused(name))
		addMemoryItem(name, new AbleRuleVariable(name, value));
	else
		throw new AbleParException("AbleRuleSet.makeBooleanVariable()", "A variable named <" + name + "> has already been declared.");
}

/**
 * Parsing support: Create a new AbleRuleCategoricalVariable.
 * @param name String containing the requested name.
 * @param successes Hashtable of successes to initialize.
 */
public void makeCategoricalVariable(String name, Hashtable successes) throws AbleParException {
	if (variableNameIsUnused(name)) {
		String categories = "";
		Enumeration keys = successes.keys();
		
		while (keys.hasMoreElements()) {
			// Categories are joined with a trailing space in Hashtable key order, which is
			// unspecified. For example, the keys "low" and "high" give "low high " or "high low ".
			categories += (String) keys.nextElement() + " ";
		}

		//Add the working memory variable.
		//Categories are separated by spaces
		addMemoryItem(name, new AbleRuleVariable(name, categories));
	
	} else {
		throw new AbleParException("AbleRuleSet.makeCategoricalVariable()", "A variable named <" + name + "> has already been declared.");
	}
}

/**
 * Parsing support: Create a new AbleRuleContinuousVariable.
 * @param name String containing the requested name.
 * @param low Lowest allowed value.
 * @param hi Highest allowed value.
 */
public void makeContinuousVariable(String name, double low, double hi) throws AbleParException {
	if (variableNameIsUnused(name)) {
		// The bounds must be strictly ordered, so low equal to hi is rejected. For example, (0,
		// 10) is accepted and (5, 5) throws.
		if (low < hi)
			addMemoryItem(name, new AbleRuleVariable(name, low, hi));
		else
			throw new AbleParException("AbleRuleSet.makeContinuousVariable()", "Low <" + low + "> and high <" + hi + "> are out of sequence.");
	
	} else
		throw new AbleParException("AbleRuleSet.makeContinuousVariable()", "A variable named <" + name + "> has already been declared.");
}

/**
 * Parsing support: Create a new AbleRuleDiscreteVariable.
 * @param name String containing the requested name.
 * @param val Initial value to be assigned.
 */
public void makeDiscreteVariable(String name, double val) throws AbleParException {
	if (variableNameIsUnused(name))
		addMemoryItem(name, new AbleRuleVariable(name, val));
	else
		throw new AbleParException("AbleRuleSet.makeDiscreteVariable()", "A variable named <" + name + "> has already been declared.");
}

/**
 * Parse support: Create a new assertion rule.
 * @param name String containing the requested rule's name.
 * @param consequent AbleConsequentClause comprising the assertions to be made.
 * @param priority Rule priority value.
 */
public void makeAssertionRule(String name, AbleConsequentClause consequent, double priority) throws AbleParException {
	// Assertion rules have no antecedents and go to the assertions list, not rules.
	AbleRule rule = new AbleRule(name, consequent);
	addAssertion(rule);
	// The priority is applied after the rule is registered.
	rule.setRulePriority(priority);
}

/**
 * Parse support: Create a new conditional rule.
 * @param name String containing the requested rule's name.
 * @param antecs Vector of antecedents.
 * @param consequent AbleConsequentClause containing the consequent clauses.
 * @param priority Parser supplied priority value.
 */
public void makeConditionalRule(String name, Vector antecs, AbleConsequentClause consequent, double priority) throws AbleParException {
	AbleRule rule = new AbleRule(name, antecs, consequent);
	addRule(rule);
	rule.setRulePriority(priority);
}

public void instantiateFrom(DataInputStream inStream, AbleParTrace tracer,  boolean bSkipOff) throws AbleParException, antlr.ANTLRException, IOException	{
 
	AbleParLexer ableParLexer = new AbleParLexer(inStream);
	AbleParParser ableParParser = new AbleParParser(ableParLexer);
	// Clearing happens only after the lexer and parser are built, and before parsing, so the
	// parser's make calls start from empty memory and rules. If parsing throws, the rule set is
	// left partly built.
	this.clear();			/* Eliminate remnants from any prior construction	*/
		/*
		 * Now use the lexer and parser to read the contents of the stream.
		 * The parser calls the makeXXXX methods above to create the AbleRuleSet.
		 */
	ableParParser.parseRuleSetInput(this, tracer, bSkipOff);
	logTrace(
			Able.NlsMsg (7000, new Object[] {this.name})
			);
}

public void instantiateFrom(String fname, AbleParTrace tracer,  boolean bSkipOff) throws AbleParException, antlr.ANTLRException, FileNotFoundException, IOException	{
 
	DataInputStream inStream = null;
	// The stream opened here is not closed in this method.
	FileInputStream fileInput = new FileInputStream(fname);
	BufferedInputStream buffInput = new BufferedInputStream(fileInput);
	inStream = new DataInputStream(buffInput);
	AbleParLexer ableParLexer = new AbleParLexer(inStream);
	AbleParParser ableParParser = new AbleParParser(ableParLexer);
	this.clear();			/* Eliminate remnants from any prior construction	*/
		/*
		 * Now use the lexer and parser to read the contents of the newly opened file.
		 * The parser calls the makeXXXX methods above to create the AbleRuleSet.
		 */
	ableParParser.parseRuleSetInput(this, tracer, bSkipOff);
	
	logTrace(
			Able.NlsMsg (7001, new Object[] {this.name, fname})
			);
}

public void instantiateFromXml(InputStream inStream, AbleParTrace tracer,  boolean bSkipOff)
	throws IllegalAccessException, InstantiationException, ClassNotFoundException, AbleParException, SAXException, IOException {
	
	InputSource ableInputSource = new InputSource(inStream);
	AbleXmlParser ableXmlParser = new AbleXmlParser();
	this.clear();			/* Eliminate remnants from any prior construction	*/

		/*
		 * Now use the XML parser to read the contents of the stream.
		 * The parser calls the makeXXXX methods above to create the AbleRuleSet.
		 */
	ableXmlParser.instantiateFrom(ableInputSource, this, tracer, bSkipOff);
	logTrace(
		Able.NlsMsg (7000, new Object[] {this.name})
		);
}

public void instantiateFromXml(File xmlFile, AbleParTrace tracer,  boolean bSkipOff)
	throws IllegalAccessException, InstantiationException, ClassNotFoundException, AbleParException, SAXException, FileNotFoundException, IOException {
	
	InputSource ableInputSource = null;
	FileInputStream fileInput = new FileInputStream(xmlFile);
	BufferedInputStream buffInput = new BufferedInputStream(fileInput);
	ableInputSource = new InputSource(buffInput);
	AbleXmlParser ableXmlParser = new AbleXmlParser();
	this.clear();			/* Eliminate remnants from any prior construction	*/

		/*
		 * Now use the XML parser to read the contents of the newly opened file.
		 * The parser calls the makeXXXX methods above to create the AbleRuleSet.
		 */
	ableXmlParser.instantiateFrom(ableInputSource, this, tracer, bSkipOff);
	logTrace(
			Able.NlsMsg (7001, new Object[] {this.name, xmlFile})
			);
}

public void setSrcFile(File fRuleSetFile) {
			this.mySrcFile = fRuleSetFile;
}

public File getSrcFile() {
			return this.mySrcFile;
}

public void setSrcFileName(String sFileName)	{
			this.mySrcFileName = sFileName.trim();
}

public String getSrcFileName()	{
			return this.mySrcFileName;
}

public void setSerFileName(String sFileName) throws java.rmi.RemoteException	{
			super.setFileName(sFileName.trim());
}

public void setXmlFileName(String sFileName) throws java.rmi.RemoteException	{
			this.myXmlFileName = sFileName.trim();
}

/**
 * Replaces each String argument that names a working memory variable with that variable's current
 * value; everything else is passed through unchanged. A null array returns null. A literal string
 * equal to a variable name cannot be passed as-is.
 */
public Object[] resolveArgs(Object[] args) throws AbleParException {
	

	Object [] resolvedArgs = null;
	
	if (args != null) {
		
		resolvedArgs = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object obArg = args[i];
			
			if (obArg instanceof String) {	
				String sVarToResolve = (String) obArg;
				if (this.variableNameAlreadyExists(sVarToResolve) == true) {
					// Assumes every working memory entry is an AbleRuleVariable, as the make
					// methods store.
					AbleRuleVariable ruleVar = (AbleRuleVariable) this.getMemoryItem(sVarToResolve);
					resolvedArgs[i] = ruleVar.getValue();
				}  else	{	/* Allow the string stand as is. Nothing to substitute.	*/
					resolvedArgs[i] = args[i];
				}
			}	else	{	/* Pass along as is.	*/
					resolvedArgs[i] = args[i];		
			}
		}
	}
	return resolvedArgs;
}

/**
 * Render this RuleSet in rule-language source format.
 * @return String containing the rule-language source.
 */
public String rlString() {
	String result = "";
	
	result += "RuleSet " + this.name + " (" + "\n\n";
	String modeName = "";
	// An unrecognized mode leaves modeName empty, giving "InferenceMethod()".
	if (this.mode == BACKWARD_CHAIN)		modeName = "Backward";
	if (this.mode == FORWARD_CHAIN)			modeName = "Forward";
	if (this.mode == MIXED_CHAIN)			modeName = "Mixed";
	result += "  InferenceMethod(" + modeName + ") " + "\n\n";
	
	//Working memory variables.
	result += "  Variables (" + "\n\n";
	Enumeration vars = this.workingMemory.elements();
	while (vars.hasMoreElements())
		result += ((AbleRuleVariable) vars.nextElement()).rlString() + "\n";
	result += "  )";
	result += "\n\n";
	
	//Goal variable name
	if (this.goalVariableName != null) {
		result += "  GoalVariable(" + this.goalVariableName + ") " + "\n\n";
	}
	
	//BufferIn
	result += "  InputVariables (";
	for (Enumeration e = this.declaredVarsIn.elements(); e.hasMoreElements();)
		result += ((AbleRuleVariable) e.nextElement()).getName() + " ";
	result += ")" + "\n";
	
	//BufferOut
	result += "  OutputVariables(";
	for (Enumeration e = this.declaredVarsOut.elements(); e.hasMoreElements();)
		result += ((AbleRuleVariable) e.nextElement()).getName() + " ";
	result += ")" + "\n\n\n";

	//Sensors
	result += "  Sensors  (";
	// Declared sensor names come out in Hashtable key order, which is unspecified.
	for (Enumeration e = this.declaredSensors.keys(); e.hasMoreElements();)
		result += (String) e.nextElement() + " ";
	result += ")" + "\n";
	
	//Effectors
	result += "  Effectors(";
	for (Enumeration e = this.declaredEffectors.keys(); e.hasMoreElements();)
		result += (String) e.nextElement() + " ";
	result += ")" + "\n\n\n";

	//Rules
	result += "  Rules (" + "\n\n";
	//Assertions.
	for (Enumeration e = this.assertions.elements(); e.hasMoreElements();)
		result += ((AbleRule) e.nextElement()).rlString();
	result += "\n";

	//Conditionals.
	for (Enumeration e = this.rules.elements(); e.hasMoreElements();)
		result += ((AbleRule) e.nextElement()).rlString() + "\n";
	result += "  )";
	result += "\n";
	result += ")";
	
	return result;
}

/**
 * Construct an XML-format document describing this RuleSet.
 * @return String containing the XML-format document.
 */
public String xmlString() {
	String result = "";
	
	result += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n";
	result += "<!DOCTYPE AbleRuleSet SYSTEM \"AbleRuleSet.dtd\">" + "\n\n";
	result += "<AbleRuleSet name=\"" + this.name + "\">" + "\n\n";

	//Options
	result += "  <options>" + "\n";
	
	//Inference mode
	String methodName = "forward";
	// An unrecognized mode is written as "forward", the initial value.
	if (this.mode == FORWARD_CHAIN)					methodName = "forward";
	else	if (this.mode == BACKWARD_CHAIN)		methodName = "backward";
	else	if (this.mode == MIXED_CHAIN)			methodName = "mixed";
	
	result += "    <inference method=\"" + methodName + "\"/> " + "\n";		
	result += "  </options>";
	result += "\n\n\n";
	
	//Working memory variables.
	result += "  <variables>" + "\n\n";
	Enumeration vars = this.workingMemory.elements();
	while (vars.hasMoreElements())
		result += ((AbleRuleVariable) vars.nextElement()).xmlString() + "\n";
	result += "  </variables>";
	result += "\n\n\n";
	
	//BufferIn
	result += "  <inputVariables";
	// The varRefs attribute is omitted when there are no inputs. Names are space-separated with no
	// trailing space, for example varRefs="a b".
	if (declaredVarsIn.isEmpty() == false) {
		result += " varRefs=\"";
		for (Enumeration e = this.declaredVarsIn.elements(); e.hasMoreElements();)
			{
			result += ((AbleRuleVariable) e.nextElement()).getName();
			if (e.hasMoreElements())
				result += " ";
			}
		result += "\"";
	}	
	result += "/>" + "\n";
	
	//BufferOut
	result += "  <outputVariables";
	if (declaredVarsOut.isEmpty() == false) {
		result += " varRefs=\"";
		for (Enumeration e = this.declaredVarsOut.elements(); e.hasMoreElements();) {
			result += ((AbleRuleVariable) e.nextElement()).getName();
			if (e.hasMoreElements())
				result += " ";
		}
		result += "\"";
	}
	result += "/>" + "\n\n";

	//Sensors
	result += "  <sensors>" + "\n";
	for (Enumeration e = this.declaredSensors.keys(); e.hasMoreElements();) {
		result += "    <sensorItem sensor=\"" + (String) e.nextElement() + "\"/>" + "\n";
	}
	result += "  </sensors>";
	result += "\n\n";
	
	//Effectors
	result += "  <effectors>" + "\n";
	for (Enumeration e = this.declaredEffectors.keys(); e.hasMoreElements();)
		result += "    <effectorItem effector=\"" + (String) e.nextElement() + "\"/>"  + "\n";
	result += "  </effectors>";	
	result += "\n\n\n";

	//Rules
	result += "  <rules>" + "\n\n";
	//Assertions.
	for (Enumeration e = this.assertions.elements(); e.hasMoreElements();)
		result += ((AbleRule) e.nextElement()).xmlString();
	result += "\n";

	//Conditionals.
	for (Enumeration e = this.rules.elements(); e.hasMoreElements();)
		result += ((AbleRule) e.nextElement()).xmlString() + "\n";
	result += "  </rules>";
	result += "\n\n";
	
	result += "</AbleRuleSet>";
	result += "\n";
	
	return result;
}

	/**
	 * Is base tracing active?
	 *
	 *@return	boolean		true if a base tracer exists and is active.
	 */
	public boolean isBaseTraceActive()	{
		if (this.myTracerBase == null)	return false;
			
		return this.myTracerBase.isActive();		
	}
	/**
	 * Messages are written only when a base tracer exists and is active, each prefixed with
	 * "++Able: ".
	 */
	private void logTrace(String tMsg)	{
		if (this.isBaseTraceActive()) {
			this.myTracerBase.logTrace("++Able: " + tMsg);
		}
	}
	public AbleParTrace getBaseTraceObject()	{
		return this.myTracerBase;	
	}
	public AbleParTrace getInfrTraceObject()	{
		return this.myTracerInfr;
	}
}
