package com.ibm.able.rules;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.AbleUserDefinedFunctionManager;
import com.ibm.able.data.AbleArrayLengthLiteral;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleArrayVariableExpression;
import com.ibm.able.data.AbleBooleanVariable;
import com.ibm.able.data.AbleBuiltInVariable;
import com.ibm.able.data.AbleByteVariable;
import com.ibm.able.data.AbleCallLiteral;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleCharacterLiteral;
import com.ibm.able.data.AbleCharacterVariable;
import com.ibm.able.data.AbleClassVariable;
import com.ibm.able.data.AbleContinuousVariable;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataContext;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDiscreteVariable;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleDoubleVariable;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleExpressionVariable;
import com.ibm.able.data.AbleFloatLiteral;
import com.ibm.able.data.AbleFloatVariable;
import com.ibm.able.data.AbleFuzzySetBeta;
import com.ibm.able.data.AbleFuzzySetGaussian;
import com.ibm.able.data.AbleFuzzySetLinear;
import com.ibm.able.data.AbleFuzzySetPi;
import com.ibm.able.data.AbleFuzzySetSegments;
import com.ibm.able.data.AbleFuzzySetShoulder;
import com.ibm.able.data.AbleFuzzySetSigmoid;
import com.ibm.able.data.AbleFuzzySetTrapezoid;
import com.ibm.able.data.AbleFuzzySetTriangle;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AbleIntegerLiteral;
import com.ibm.able.data.AbleIntegerVariable;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AbleLongLiteral;
import com.ibm.able.data.AbleLongVariable;
import com.ibm.able.data.AbleNewObjectLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleShortVariable;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleStringVariable;
import com.ibm.able.data.AbleTimeStampVariable;
import com.ibm.able.data.AbleTypedVariable;
import com.ibm.able.data.AbleTypedVariableField;
import com.ibm.able.data.AbleTypedVariableMethodLiteral;
import com.ibm.able.data.AbleTypedVariableStringField;
import com.ibm.able.data.AbleVariable;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A rule set: the declarations of the rule language (imported data types, function libraries,
 * inner classes, predicates, variables, inputs, outputs and functions) and the rule blocks, each
 * run by the inference engine named in its header. The ARL, ARML and XML parsers fill it through
 * the declare, add and create methods; as a bean, init() prepares the rule blocks and runs the
 * init() block, and process() copies the input buffer into the input variables, runs the
 * preProcess(), process() and postProcess() blocks and copies the output variables into the
 * output buffer.
 * <p>
 * Rules call the public methods of the function libraries by name: ARL, AbleWorkingMemoryLib and
 * AblePredicateLib are always registered, AbleDebugLib and AbleGUILib when they can be loaded,
 * and any library named by a library declaration. The built-in variables are "this", the rule
 * set, and "wm", its working memory.
 */
public class AbleRuleSet extends AbleObject implements AbleDataContext, AbleUserDefinedFunctionManager {

	static final long serialVersionUID = 2005010100000000001L;

	static String clsNm = "AbleRuleSet";

	/** The function libraries registered in every rule set, in registration order. */
	static final String[] DefaultLibraries = { "com.ibm.able.rules.ARL",
			"com.ibm.able.rules.AbleWorkingMemoryLib", "com.ibm.able.rules.AblePredicateLib",
			"com.ibm.able.rules.AbleDebugLib", "com.ibm.able.rules.AbleGUILib" };

	/** The built-in data type names, matched without case. */
	static final String[] BuiltInDataTypes = { "Boolean", "Byte", "Categorical", "Character", "Continuous",
			"Discrete", "Double", "Expression", "Float", "Fuzzy", "Integer", "Long", "Object", "Short", "String",
			"TimeStamp" };

	/** Inference engine names and their classes. */
	static final String[][] EngineClasses = { { "Script", "com.ibm.able.rules.AbleScriptEngine" },
			{ "Forward", "com.ibm.able.rules.AbleForwardChainInferenceEngine" },
			{ "Backward", "com.ibm.able.rules.AbleBackwardChainInferenceEngine" },
			{ "Fuzzy", "com.ibm.able.rules.AbleFuzzyInferenceEngine" },
			{ "PatternMatch", "com.ibm.able.rules.AblePatternMatchEngine" },
			{ "PatternMatchLite", "com.ibm.able.rules.AblePatternMatchLiteEngine" },
			{ "Predicate", "com.ibm.able.rules.AblePredicateEngine" },
			{ "Policy", "com.ibm.able.rules.AblePolicyEngine" },
			{ "MutEx", "com.ibm.able.rules.AbleMutExEngine" },
			{ "Correlation", "com.ibm.able.rules.AbleCorrelationEngine" },
			{ "DecisionTree", "com.ibm.able.rules.AbleDecisionTreeEngine" },
			{ "Planning", "com.ibm.able.rules.AblePlanningEngine" } };

	// declarations
	protected Hashtable myEngineClasses = new Hashtable();	// engine name -> class name
	protected Hashtable myUserDataTypes = new Hashtable();	// type name -> class name ("$" + name for inner classes)
	protected Vector myImportedTypes = new Vector();		// type names declared by import, in order
	protected Vector myLibraries = new Vector();			// library class names declared, in order
	protected Hashtable myUserDefinedFunctions = new Hashtable();	// "name/arity" -> AbleUserDefinedFunction
	protected Vector myDeclaredFunctions = new Vector();	// "name/arity" of the functions section
	protected Hashtable myDeclaredPredicates = new Hashtable();	// name -> name
	protected AbleByteCodeClassBuilder myClassBuilder = null;
	protected Hashtable myClassVariables = new Hashtable();	// type name -> AbleClassVariable for static references
	protected Hashtable myVariables = new Hashtable();		// global variables by name
	protected Vector myVariableOrder = new Vector();		// global variables in declaration order
	protected Hashtable myVariablesById = new Hashtable();	// Integer id -> every variable with an id
	protected Hashtable myLocalVariables = new Hashtable();	// variables local to the rule being built
	protected Hashtable myLocalPredicateVariables = new Hashtable();	// predicate variables of the rule being built
	protected int myNextVariableId = AbleData.VarIdInitial;
	protected Vector myInputNames = new Vector();
	protected Vector myOutputNames = new Vector();
	protected Hashtable myRuleBlocks = new Hashtable();		// rule block key -> rule block
	protected Vector myRuleBlockOrder = new Vector();
	protected AbleRuleBlock myCurrentRuleBlock = null;
	protected int myNextRuleId = AbleRule.RuleIdInitial;
	protected Map myProperties = new Hashtable();
	protected boolean myTemplateFlag = false;
	protected boolean myParserInErrorState = false;
	protected String mySrcFileName = null;

	// runtime
	protected BitSet myInitialFactBase = new BitSet();
	protected BitSet myCurrentFactBase = new BitSet();
	protected AbleWorkingMemory myWorkingMemory = null;
	public AbleInferenceContext myInferenceContext = null;
	protected Stack myInferenceContextStack = new Stack();
	protected StringBuffer myIsExReasons = new StringBuffer();
	protected PropertyChangeSupport myChgSupport = new PropertyChangeSupport(this);
	public boolean inferTraceMedium = false;
	protected long myBaseTraceLevel = -1;	// -1: follow the trace logger's level
	protected int myDebugLevel = 0;
	protected boolean myInitialized = false;
	protected transient Object myDebugConsole = null;
	protected transient ClassLoader myClassLoader = null;
	protected transient ResourceBundle myResourceBundle = null;

	/**
	 * Creates an empty rule set with the default name.
	 */
	public AbleRuleSet() {
		this(defaultName);
	}

	/**
	 * Creates an empty rule set.
	 *
	 * @param theName the name of the rule set.
	 */
	public AbleRuleSet(String theName) {
		super(theName);
		declareDefaults();
	}

	/**
	 * Declares the engines, function libraries, functions and built-in variables every rule set
	 * starts with.
	 */
	private void declareDefaults() {
		for (int i = 0; i < EngineClasses.length; i++) {
			myEngineClasses.put(EngineClasses[i][0], EngineClasses[i][1]);
		}
		myUserDataTypes.put("ARL", "com.ibm.able.rules.ARL");
		myInferenceContext = new AbleInferenceContext(this);
		myInferenceContextStack.push(myInferenceContext);
		for (int i = 0; i < DefaultLibraries.length; i++) {
			try {
				registerLibrary(getClassLoader().loadClass(DefaultLibraries[i]));
			} catch (Throwable t) {
				// A library that can't be loaded (the GUI ones in a build without them) is left out.
				if (trace.isLogging()) {
					trace.text(Able.TRC_LOW, this, clsNm, "Library " + DefaultLibraries[i] + " not registered: " + t);
				}
			}
		}
		try {
			addUserDefinedFunction(new AbleUserDefinedFunction("println", this, "println", new Class[] { Object.class }));
			addUserDefinedFunction(new AbleUserDefinedFunction("print", this, "print", new Class[] { Object.class }));
			addUserDefinedFunction(new AbleUserDefinedFunction("invokeRuleBlock", this, "invokeRuleBlock",
					new Class[] { String.class }));
			addUserDefinedFunction(new AbleUserDefinedFunction("setControlParameter", this, "setControlParameter",
					new Class[] { String.class, String.class, Object.class }));
			addUserDefinedFunction(new AbleUserDefinedFunction("getControlParameter", this, "getControlParameter",
					new Class[] { String.class, String.class }));
			addBuiltInVariable(new AbleBuiltInVariable("this", true, true, this, "AbleRuleSet", new Vector()));
			addBuiltInVariable(new AbleTypedVariable("wm", true, true, getWorkingMemory(), "AbleWorkingMemory",
					new Vector()));
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	//-------------------------------------------------------------------------
	// Parse entry points
	//-------------------------------------------------------------------------

	/**
	 * Parses an ARL rule set file into this rule set.
	 *
	 * @param theFileName a file name, which may start with one of the path prefixes that
	 *            getLocalPath expands, or a URL such as file:/rules/demo.arl.
	 */
	public void parseFromARL(String theFileName) throws AbleParException {
		Reader lclReader = null;
		try {
			String lclPath = Able.getLocalPath(theFileName);
			if (theFileName.indexOf(":/") > 1) {
				lclReader = new InputStreamReader(new URL(theFileName).openStream());
			} else {
				lclReader = new FileReader(lclPath);
			}
			mySrcFileName = theFileName;
			parseRuleSet(lclReader);
		} catch (IOException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		} finally {
			if (lclReader != null) {
				try {
					lclReader.close();
				} catch (IOException e) {
					// nothing more to read
				}
			}
		}
	}

	/**
	 * Parses the ARL text of a whole rule set into a new rule set, named as this one and using its
	 * class loader.
	 *
	 * @return the new rule set.
	 */
	public AbleRuleSet parseRuleSetFromARL(String theRuleSetText) throws AbleParException {
		AbleRuleSet lclRuleSet = new AbleRuleSet(name);
		lclRuleSet.myClassLoader = myClassLoader;
		lclRuleSet.parseRuleSet(new StringReader(theRuleSetText));
		return lclRuleSet;
	}

	/**
	 * Parses the ARL text of a whole rule set into this rule set, in place of its declarations,
	 * rule blocks and buffers, so that those holding it (an agent, the editor) get the new rules.
	 * The text is checked on a new rule set first: an error leaves this rule set as it was.
	 */
	public void reparseRuleSetFromARL(String theRuleSetText) throws AbleParException {
		parseRuleSetFromARL(theRuleSetText);
		Collection[] lclTables = { myEngineClasses.values(), myUserDataTypes.values(), myImportedTypes, myLibraries,
				myUserDefinedFunctions.values(), myDeclaredFunctions, myDeclaredPredicates.values(),
				myClassVariables.values(), myVariables.values(), myVariableOrder, myVariablesById.values(),
				myLocalVariables.values(), myLocalPredicateVariables.values(), myInputNames, myOutputNames,
				myRuleBlocks.values(), myRuleBlockOrder, myProperties.values(), myInferenceContextStack };
		for (int i = 0; i < lclTables.length; i++) {
			lclTables[i].clear();
		}
		myClassBuilder = null;
		myNextVariableId = AbleData.VarIdInitial;
		myCurrentRuleBlock = null;
		myNextRuleId = AbleRule.RuleIdInitial;
		myTemplateFlag = myParserInErrorState = myInitialized = false;
		myWorkingMemory = null;
		inputBuffer = outputBuffer = null;
		comment = "";
		declareDefaults();
		parseRuleSet(new StringReader(theRuleSetText));
	}

	/**
	 * Parses an ARL rule block, such as "void postProcess() using Script { ... }", and adds it to
	 * this rule set.
	 */
	public AbleRuleBlock parseRuleBlockFromARL(String theRuleBlockText) throws AbleParException {
		try {
			return newParser(theRuleBlockText).parseRuleBlockInput(this, true);
		} catch (RecognitionException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		} catch (TokenStreamException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Parses an ARL rule block, optionally preceded by a predicates declaration, for the consult
	 * predicate.
	 */
	public AbleRuleBlock parseConsultRuleBlockFromARL(String theRuleBlockText) throws AbleParException {
		try {
			return newParser(theRuleBlockText).parseConsultRuleBlockInput(this, true);
		} catch (RecognitionException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		} catch (TokenStreamException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Parses one ARL rule into the named rule block.
	 *
	 * @param theRuleText the rule, such as "r1: if (x > 3) then y = 2;".
	 * @param theRuleBlockName the rule block name or key.
	 * @param theReplaceFlag true to replace the rule of the same label.
	 * @return the rule.
	 */
	public AbleRule parseRuleFromARL(String theRuleText, String theRuleBlockName, boolean theReplaceFlag)
			throws AbleParException {
		setCurrentRuleBlock(theRuleBlockName);
		try {
			return newParser(theRuleText).parseRuleInput(this, myCurrentRuleBlock.getName(), true, theReplaceFlag);
		} catch (RecognitionException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		} catch (TokenStreamException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Parses an ARL expression in the context of this rule set.
	 */
	public AbleRd parseExpressionFromARL(String theExpression) throws AbleParException {
		try {
			return newParser(theExpression).parseExpressionInput(this, true);
		} catch (RecognitionException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		} catch (TokenStreamException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Parses the ARL definition of one fuzzy set, "Type name = new Type(args);" or the complement
	 * form "Type name = new ~Type(otherSet);", and adds the set to the fuzzy variable.
	 */
	public void parseSetDefinitionFromARL(String theSetText, AbleFuzzyVariable theVariable) throws AbleException {
		String lclText = theSetText.trim();
		if (lclText.endsWith(";")) {
			lclText = lclText.substring(0, lclText.length() - 1);
		}
		int lclEq = lclText.indexOf('=');
		int lclOpen = lclText.indexOf('(');
		int lclClose = lclText.lastIndexOf(')');
		StringTokenizer lclLeft = new StringTokenizer(lclEq < 0 ? "" : lclText.substring(0, lclEq));
		String lclRight = (lclEq < 0) ? "" : lclText.substring(lclEq + 1).trim();
		if (lclLeft.countTokens() != 2 || !lclRight.startsWith("new") || lclOpen < lclEq || lclClose < lclOpen) {
			throw new AbleParException(Able.NlsMsg("Ex_RsInvalidRdObject", new Object[] { theSetText }));
		}
		String lclType = lclLeft.nextToken();
		String lclSetName = lclLeft.nextToken();
		String lclArgs = lclText.substring(lclOpen + 1, lclClose).trim();
		if (lclRight.substring(3).trim().startsWith("~")) {
			theVariable.addSetComplement(lclArgs, lclSetName);
			return;
		}
		Vector lclArgList = new Vector();
		StringTokenizer lclArgTokens = new StringTokenizer(lclArgs, ",");
		while (lclArgTokens.hasMoreTokens()) {
			lclArgList.add(parseExpressionFromARL(lclArgTokens.nextToken().trim()));
		}
		createFuzzySet(theVariable, lclSetName, lclType, lclArgList, theVariable.getFuzzyWorkArea().getAlphaCut(), false);
	}

	/**
	 * Parses an ARML rule block and adds it to this rule set.
	 */
	public AbleRuleBlock parseRuleBlockFromARML(String theRuleBlockXml) throws AbleParException {
		return new AbleARMLParser().instantiateRuleBlockFrom(this, theRuleBlockXml);
	}

	/**
	 * Parses an ARML rule into the named rule block.
	 */
	public AbleRule parseRuleFromARML(String theRuleXml, String theRuleBlockName, boolean theReplaceFlag)
			throws AbleParException {
		return new AbleARMLParser().instantiateRuleFrom(this, theRuleXml, theRuleBlockName, theReplaceFlag);
	}

	/**
	 * Parses an ARML expression in the context of this rule set.
	 */
	public AbleRd parseExpressionFromARML(String theExpressionXml) throws AbleParException {
		return new AbleARMLParser().instantiateExpressionFrom(this, theExpressionXml);
	}

	/**
	 * Writes the ARL text of this rule set to a file.
	 */
	public void saveAsArl(String theFileName) throws IOException {
		Writer lclWriter = new FileWriter(Able.getLocalPath(theFileName));
		try {
			lclWriter.write(arlString());
		} finally {
			lclWriter.close();
		}
	}

	private void parseRuleSet(Reader theReader) throws AbleParException {
		try {
			newParser(theReader).parseRuleSetInput(this, false);
		} catch (RecognitionException e) {
			myParserInErrorState = true;
			throw new AbleParException(e.getLocalizedMessage(), e);
		} catch (TokenStreamException e) {
			myParserInErrorState = true;
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	private AbleARLParser newParser(String theText) {
		return newParser(new StringReader(theText));
	}

	/**
	 * A parser reading ARL text.
	 */
	private AbleARLParser newParser(Reader theReader) {
		return new AbleARLParser(new AbleARLLexer(theReader));
	}

	//-------------------------------------------------------------------------
	// ARL, ARML and template text
	//-------------------------------------------------------------------------

	/**
	 * Returns the rule set as ARL text that the ARL parser reads back.
	 */
	public String arlString() {
		StringBuffer b = new StringBuffer();
		String ls = Able.LS;
		if (comment != null && comment.length() > 0) {
			b.append("/**" + comment + "*/" + ls);
		}
		b.append((myTemplateFlag ? "template " : "") + "ruleset " + name + " {" + ls);
		for (int i = 0; i < myImportedTypes.size(); i++) {
			b.append("  import " + myUserDataTypes.get(myImportedTypes.get(i)) + ";" + ls);
		}
		for (int i = 0; i < myLibraries.size(); i++) {
			b.append("  library " + myLibraries.get(i) + ";" + ls);
		}
		if (myClassBuilder != null) {
			Vector lclClasses = myClassBuilder.getInnerClassesOrder();
			for (int i = 0; i < lclClasses.size(); i++) {
				b.append(((AbleByteCodeClass) lclClasses.get(i)).arlDclString());
			}
		}
		b.append(declarationsString(false));
		for (int i = 0; i < myRuleBlockOrder.size(); i++) {
			b.append(ls + ((AbleRuleBlock) myRuleBlockOrder.get(i)).arlString() + ls);
		}
		b.append("}" + ls);
		return b.toString();
	}

	/**
	 * The predicates, variables, inputs, outputs and functions sections.
	 *
	 * @param theTemplateFlag true to leave template variables out and quote the text for
	 *            MessageFormat.
	 */
	private String declarationsString(boolean theTemplateFlag) {
		StringBuffer b = new StringBuffer();
		String ls = Able.LS;
		if (!myDeclaredPredicates.isEmpty()) {
			Vector lclNames = new Vector(myDeclaredPredicates.keySet());
			Collections.sort(lclNames);
			b.append("  predicates {" + join(lclNames) + "}" + ls);
		}
		StringBuffer lclVars = new StringBuffer();
		for (int i = 0; i < myVariableOrder.size(); i++) {
			AbleVariable v = (AbleVariable) myVariableOrder.get(i);
			if (!theTemplateFlag || !v.isTemplate()) {
				lclVars.append(v.arlDclString());
			}
		}
		if (lclVars.length() > 0) {
			b.append("  variables {" + ls + lclVars + "  }" + ls);
		}
		if (!myInputNames.isEmpty()) {
			b.append("  inputs {" + join(myInputNames) + "}" + ls);
		}
		if (!myOutputNames.isEmpty()) {
			b.append("  outputs {" + join(myOutputNames) + "}" + ls);
		}
		if (!myDeclaredFunctions.isEmpty()) {
			b.append("  functions {" + join(myDeclaredFunctions) + "}" + ls);
		}
		return theTemplateFlag ? wrapBraces(b.toString()) : b.toString();
	}

	private static String join(Vector theNames) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < theNames.size(); i++) {
			b.append((i > 0 ? ", " : "") + theNames.get(i));
		}
		return b.toString();
	}

	/**
	 * Returns the rule set as ARML text that the ARML parser reads back.
	 */
	public String armlString() {
		StringBuffer b = new StringBuffer();
		String ls = Able.LS;
		b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + ls);
		b.append("<RuleSet name=\"" + name + "\" comment=\"" + AbleData.escapeXMLString(comment) + "\" template=\""
				+ myTemplateFlag + "\">" + ls);
		for (Iterator it = myProperties.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			b.append("  <properties name=\"" + key + "\" value=\""
					+ AbleData.escapeXMLString((String) myProperties.get(key)) + "\"/>" + ls);
		}
		for (int i = 0; i < myImportedTypes.size(); i++) {
			b.append("  <Import classDefinition=\"" + myUserDataTypes.get(myImportedTypes.get(i)) + "\"/>" + ls);
		}
		for (int i = 0; i < myLibraries.size(); i++) {
			b.append("  <Library classDefinition=\"" + myLibraries.get(i) + "\"/>" + ls);
		}
		if (myClassBuilder != null) {
			Vector lclClasses = myClassBuilder.getInnerClassesOrder();
			for (int i = 0; i < lclClasses.size(); i++) {
				AbleByteCodeClass c = (AbleByteCodeClass) lclClasses.get(i);
				StringBuffer lclInfo = new StringBuffer();
				for (int j = 0; j < c.myFieldInfo.length; j++) {
					lclInfo.append((j > 0 ? " " : "") + c.myFieldInfo[j]);
				}
				b.append("  <DeclareClass className=\"" + c.getName() + "\""
						+ (c.mySuperClass == null ? "" : " superClass=\"" + c.mySuperClass + "\"") + " comment=\""
						+ AbleData.escapeXMLString(c.myComment) + "\" fieldInfo=\"" + lclInfo + "\"/>" + ls);
			}
		}
		for (Enumeration e = myDeclaredPredicates.keys(); e.hasMoreElements();) {
			b.append("  <Predicates name=\"" + e.nextElement() + "\"/>" + ls);
		}
		for (int i = 0; i < myVariableOrder.size(); i++) {
			b.append(((AbleVariable) myVariableOrder.get(i)).armlDclString() + ls);
		}
		b.append("  <Inputs>" + join(myInputNames).replace(',', ' ') + "</Inputs>" + ls);
		b.append("  <Outputs>" + join(myOutputNames).replace(',', ' ') + "</Outputs>" + ls);
		for (int i = 0; i < myDeclaredFunctions.size(); i++) {
			b.append("  <function name=\"" + myDeclaredFunctions.get(i) + "\"/>" + ls);
		}
		for (int i = 0; i < myRuleBlockOrder.size(); i++) {
			b.append(((AbleRuleBlock) myRuleBlockOrder.get(i)).armlString());
		}
		b.append("</RuleSet>" + ls);
		return b.toString();
	}

	/**
	 * Returns the rule set as a MessageFormat pattern for a rule set template: {0} is the comment,
	 * {1} the name, and each template variable the index it has in the given vector.
	 */
	public String getTemplateString(Vector theTemplateVars) throws AbleDataException {
		StringBuffer b = new StringBuffer();
		String ls = Able.LS;
		b.append("/**{0}*/" + ls + "ruleset {1} '{'" + ls);
		for (int i = 0; i < myImportedTypes.size(); i++) {
			b.append("  import " + myUserDataTypes.get(myImportedTypes.get(i)) + ";" + ls);
		}
		for (int i = 0; i < myLibraries.size(); i++) {
			b.append("  library " + myLibraries.get(i) + ";" + ls);
		}
		if (myClassBuilder != null) {
			Vector lclClasses = myClassBuilder.getInnerClassesOrder();
			for (int i = 0; i < lclClasses.size(); i++) {
				b.append(wrapBraces(((AbleByteCodeClass) lclClasses.get(i)).arlDclString()));
			}
		}
		b.append(declarationsString(true));
		for (int i = 0; i < myRuleBlockOrder.size(); i++) {
			b.append(ls + ((AbleRuleBlock) myRuleBlockOrder.get(i)).getTemplateString(theTemplateVars) + ls);
		}
		b.append("'}'" + ls);
		return b.toString();
	}

	/**
	 * Quotes text for a MessageFormat pattern: braces become '{' and '}' and a single quote becomes
	 * two.
	 */
	public static String wrapBraces(String theText) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < theText.length(); i++) {
			char c = theText.charAt(i);
			if (c == '\'') {
				b.append("''");
			} else if (c == '{' || c == '}') {
				b.append("'" + c + "'");
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * Marks the rule set as a template.
	 */
	public void setTemplate(boolean theTemplateFlag) {
		myTemplateFlag = theTemplateFlag;
	}

	/**
	 * Returns the template variables in declaration order.
	 */
	public Vector getTemplateVariables() {
		Vector lclVars = new Vector();
		for (int i = 0; i < myVariableOrder.size(); i++) {
			AbleVariable v = (AbleVariable) myVariableOrder.get(i);
			if (v.isTemplate()) {
				lclVars.add(v);
			}
		}
		return lclVars;
	}

	/**
	 * Returns the template variables whose ids are set in the given references.
	 */
	public Vector getTemplateVariables(BitSet theReferences) {
		Vector lclVars = new Vector();
		Vector lclAll = getTemplateVariables();
		for (int i = 0; i < lclAll.size(); i++) {
			AbleVariable v = (AbleVariable) lclAll.get(i);
			if (theReferences.get(v.getId())) {
				lclVars.add(v);
			}
		}
		return lclVars;
	}

	//-------------------------------------------------------------------------
	// Data types, libraries, functions, predicates, inner classes
	//-------------------------------------------------------------------------

	/**
	 * Declares a data type by its Java class, as an import declaration does.
	 *
	 * @param theTypeName the name rules use, usually the simple class name.
	 * @param theClassName the Java class name.
	 */
	public void declareUserDataType(String theTypeName, String theClassName) {
		if (!myImportedTypes.contains(theTypeName)) {
			myImportedTypes.add(theTypeName);
		}
		myUserDataTypes.put(theTypeName, theClassName);
	}

	/**
	 * Returns true for a type declared by import or as an inner class.
	 */
	public boolean isDeclaredDataType(String theTypeName) {
		return myUserDataTypes.containsKey(theTypeName);
	}

	/**
	 * Returns true for a data type of the rule language itself, such as String or Fuzzy.
	 */
	public boolean isBuiltInDataType(String theTypeName) {
		for (int i = 0; i < BuiltInDataTypes.length; i++) {
			if (BuiltInDataTypes[i].equalsIgnoreCase(theTypeName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Loads a function library and registers its public methods as user-defined functions.
	 *
	 * @param theClassName the library class name.
	 */
	public void declareUserDefinedFunctionLib(String theClassName) throws AbleParException {
		try {
			registerLibrary(getClassLoader().loadClass(theClassName));
		} catch (ClassNotFoundException e) {
			throw new AbleParException(Able.NlsMsg("Ex_RsCannotLoadLibrary", new Object[] { theClassName }), e);
		}
		if (!myLibraries.contains(theClassName)) {
			myLibraries.add(theClassName);
		}
	}

	/**
	 * Registers the public methods of a class, static ones on the class and the others on a new
	 * instance when the class has a public no-argument constructor. A later registration of the
	 * same name and arity replaces an earlier one.
	 */
	private void registerLibrary(Class theClass) {
		Object lclInstance = null;
		try {
			lclInstance = theClass.newInstance();
		} catch (Exception e) {
			// only the static methods can be called
		}
		Method[] lclMethods = theClass.getMethods();
		for (int i = 0; i < lclMethods.length; i++) {
			Method m = lclMethods[i];
			boolean lclStatic = Modifier.isStatic(m.getModifiers());
			if (m.getDeclaringClass() != Object.class && (lclStatic || lclInstance != null)) {
				addUserDefinedFunction(new AbleUserDefinedFunction(m.getName(), lclStatic ? theClass : lclInstance, m));
			}
		}
	}

	/**
	 * Records a function of the functions section, given as "name/arity".
	 */
	public void declareUserDefinedFunction(String theNameAndArity) {
		if (!myDeclaredFunctions.contains(theNameAndArity)) {
			myDeclaredFunctions.add(theNameAndArity);
		}
	}

	/**
	 * Returns true when a function of the given "name/arity" is registered.
	 */
	public boolean isImportedUserDefinedFunction(String theNameAndArity) {
		return myUserDefinedFunctions.containsKey(theNameAndArity);
	}

	public void addUserDefinedFunction(AbleUserDefinedFunction theFunction) {
		myUserDefinedFunctions.put(theFunction.getNameWithArity(), theFunction);
	}

	public void removeUserDefinedFunction(String theName, int theArity) {
		myUserDefinedFunctions.remove(theName + "/" + theArity);
	}

	public boolean containsUserDefinedFunction(String theName, int theArity) {
		return myUserDefinedFunctions.containsKey(theName + "/" + theArity);
	}

	public AbleUserDefinedFunction getUserDefinedFunction(String theName, int theArity) {
		return (AbleUserDefinedFunction) myUserDefinedFunctions.get(theName + "/" + theArity);
	}

	public void setUserDefinedFunctions(Hashtable theFunctions) {
		myUserDefinedFunctions = (Hashtable) theFunctions.clone();
	}

	public Hashtable getUserDefinedFunctions() {
		return myUserDefinedFunctions;
	}

	/**
	 * Calls a user-defined function.
	 *
	 * @param theName the function name, or "name/arity".
	 * @param theArgs the arguments; their number gives the arity when the name has none.
	 */
	public Object invokeUserDefinedFunction(String theName, Object[] theArgs) throws AbleException,
			NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		String lclKey = (theName.indexOf('/') < 0) ? theName + "/" + (theArgs == null ? 0 : theArgs.length) : theName;
		AbleUserDefinedFunction lclFunction = (AbleUserDefinedFunction) myUserDefinedFunctions.get(lclKey);
		if (lclFunction == null) {
			throw new NoSuchMethodException(Able.NlsMsg("Ex_UdfNotRegistered", new Object[] { lclKey }));
		}
		return lclFunction.invoke(theArgs);
	}

	/**
	 * Built-in function println: writes the argument and a line end to standard output.
	 */
	public void println(Object theObject) {
		System.out.println(theObject);
	}

	/**
	 * Built-in function print: writes the argument to standard output.
	 */
	public void print(Object theObject) {
		System.out.print(theObject);
	}

	/**
	 * Built-in function invokeRuleBlock: runs the named rule block in a new inference context.
	 *
	 * @return the value the rule block returned.
	 */
	public Object invokeRuleBlock(String theRuleBlockName) throws AbleException {
		AbleRuleBlock lclBlock = getRuleBlock(theRuleBlockName);
		if (lclBlock == null) {
			throw new AbleException(Able.NlsMsg("Ex_RsNoSuchRuleBlock", new Object[] { theRuleBlockName, name }));
		}
		return runRuleBlock(lclBlock);
	}

	/**
	 * Built-in function setControlParameter: sets a parameter of the inference engine of a rule
	 * block, such as ARL.Goal of a Backward block; the rule set must be initialized.
	 *
	 * @param theRuleBlockName the rule block key or name, such as ARL.process.
	 */
	public void setControlParameter(String theRuleBlockName, String theName, Object theValue) throws AbleException {
		getInitializedRuleBlock(theRuleBlockName).setControlParameter(theName, theValue);
	}

	/**
	 * Built-in function getControlParameter: returns a parameter of the inference engine of a
	 * rule block.
	 */
	public Object getControlParameter(String theRuleBlockName, String theName) throws AbleException {
		return getInitializedRuleBlock(theRuleBlockName).getControlParameter(theName);
	}

	private AbleRuleBlock getInitializedRuleBlock(String theRuleBlockName) throws AbleException {
		AbleRuleBlock lclBlock = getRuleBlock(theRuleBlockName);
		if (lclBlock == null || lclBlock.getInferenceEngine() == null) {
			throw new AbleException(Able.NlsMsg("Ex_RsNoSuchRuleBlock", new Object[] { theRuleBlockName, name }));
		}
		return lclBlock;
	}

	/**
	 * Declares a predicate name.
	 */
	public void declarePredicate(String thePredicateName) {
		myDeclaredPredicates.put(thePredicateName, thePredicateName);
	}

	public boolean isDeclaredPredicateName(String thePredicateName) {
		// the built-in negation needs no declaration (and its keyword can't be declared)
		return myDeclaredPredicates.containsKey(thePredicateName) || AblePredicate.NotPredicate.equals(thePredicateName);
	}

	/**
	 * Returns the declared predicate names, each stored under itself.
	 */
	public Hashtable getDeclaredPredicates() {
		return myDeclaredPredicates;
	}

	/**
	 * Declares an inner class, as the ARL class declaration does.
	 *
	 * @param theClassName the class name.
	 * @param theComment the comment.
	 * @param theFieldNames the field names.
	 * @param theFieldTypes the field types, in rule language names.
	 */
	public void declareInnerClass(String theClassName, String theComment, Vector theFieldNames, Vector theFieldTypes)
			throws AbleParException {
		declareInnerClass(theClassName, null, theComment, theFieldNames, theFieldTypes);
	}

	/**
	 * Declares an inner class: a public class with a public field for each name and a no-argument
	 * constructor, built into this rule set's class loader. Rules then use the class name as a
	 * data type.
	 *
	 * @param theClassName the class name.
	 * @param theSuperClassName the super class, an earlier inner class or a Java class; null for
	 *            Object.
	 * @param theComment the comment.
	 * @param theFieldNames the field names.
	 * @param theFieldTypes the field types: primitive type names, rule language types or declared
	 *            types.
	 */
	public void declareInnerClass(String theClassName, String theSuperClassName, String theComment,
			Vector theFieldNames, Vector theFieldTypes) throws AbleParException {
		if (myClassBuilder == null) {
			myClassBuilder = new AbleByteCodeClassBuilder(this, getClassLoader());
			myClassLoader = myClassBuilder.getClassLoader();
		}
		String[] lclFields = new String[theFieldNames.size() * 2];
		String[] lclFieldInfo = new String[lclFields.length];
		for (int i = 0; i < theFieldNames.size(); i++) {
			String lclType = (String) theFieldTypes.get(i);
			lclFields[2 * i] = getJavaTypeName(lclType);
			lclFields[2 * i + 1] = (String) theFieldNames.get(i);
			lclFieldInfo[2 * i] = lclType;
			lclFieldInfo[2 * i + 1] = lclFields[2 * i + 1];
		}
		String lclSuper = (theSuperClassName == null) ? null : getJavaTypeName(theSuperClassName);
		Class lclClass;
		try {
			lclClass = myClassBuilder.createClassWithFields(theClassName, lclSuper, lclFields);
		} catch (Throwable t) {
			throw new AbleParException(t.toString(), t);
		}
		myClassBuilder.getInnerClasses().put("$" + theClassName, lclClass);
		myClassBuilder.addClassDef(theClassName, new AbleByteCodeClass(theClassName, theSuperClassName, theComment,
				lclFieldInfo, myClassBuilder.getClassBytes()));
		myUserDataTypes.put(theClassName, "$" + theClassName);
	}

	/**
	 * The Java class name of a rule language, declared or primitive type, for inner class fields.
	 */
	private String getJavaTypeName(String theType) throws AbleParException {
		String lclClass = (String) myUserDataTypes.get(theType);
		if (lclClass != null) {
			return lclClass.startsWith("$") ? lclClass.substring(1) : lclClass;
		}
		if (Arrays.asList(new String[] { "boolean", "byte", "char", "double", "float", "int", "long", "short" }).contains(theType)) {
			return theType;
		}
		if (theType.equalsIgnoreCase("TimeStamp")) {
			return "java.util.Calendar";
		}
		if (theType.equalsIgnoreCase("Object") || theType.equalsIgnoreCase("Categorical")
				|| theType.equalsIgnoreCase("Discrete") || theType.equalsIgnoreCase("Continuous")
				|| theType.equalsIgnoreCase("Fuzzy") || theType.equalsIgnoreCase("Expression")) {
			return "java.lang.Object";
		}
		if (isBuiltInDataType(theType)) {
			return "java.lang." + theType.substring(0, 1).toUpperCase() + theType.substring(1);
		}
		if (theType.indexOf('.') > 0) {
			return theType;
		}
		throw new AbleParException(Able.NlsMsg("Ex_RsUndeclaredDataType", new Object[] { theType }));
	}

	/**
	 * Returns the inner class of a type name, given with or without the leading "$".
	 */
	public Class getInnerClass(String theName) {
		if (myClassBuilder == null) {
			return null;
		}
		String lclKey = theName.startsWith("$") ? theName : "$" + theName;
		return (Class) myClassBuilder.getInnerClasses().get(lclKey);
	}

	//-------------------------------------------------------------------------
	// Inference engines
	//-------------------------------------------------------------------------

	/**
	 * Returns the class of an inference engine name, such as Forward or Fuzzy; a fully qualified
	 * class name is its own class. Returns null for an unknown name.
	 */
	public String getInferenceEngineClassName(String theEngineName) {
		String lclClass = (String) myEngineClasses.get(theEngineName);
		if (lclClass == null) {
			for (Enumeration e = myEngineClasses.keys(); e.hasMoreElements();) {
				String lclName = (String) e.nextElement();
				if (lclName.equalsIgnoreCase(theEngineName)) {
					return (String) myEngineClasses.get(lclName);
				}
			}
			if (theEngineName.indexOf('.') > 0) {
				lclClass = theEngineName;
			}
		}
		return lclClass;
	}

	/**
	 * Checks that an inference engine name names a loadable engine class, and remembers it.
	 */
	public void validateAndCacheInferenceEngine(String theEngineName) throws AbleParException {
		String lclClass = getInferenceEngineClassName(theEngineName);
		if (lclClass == null) {
			throw new AbleParException(Able.NlsMsg("Ex_IeUnknownInferenceEngineType", new Object[] { theEngineName }));
		}
		try {
			Class lclEngine = getClassLoader().loadClass(lclClass);
			if (!AbleInferenceEngine.class.isAssignableFrom(lclEngine)) {
				throw new ClassNotFoundException(lclClass);
			}
		} catch (ClassNotFoundException e) {
			throw new AbleParException(Able.NlsMsg("Ex_IeCannotFindEngineClass", new Object[] { lclClass, theEngineName }), e);
		}
		myEngineClasses.put(theEngineName, lclClass);
	}

	/**
	 * Sets the inference engine of the current rule block, as the "using" clause of a rule block
	 * header does.
	 */
	public void setInferenceEngine(String theEngineName) throws AbleParException {
		validateAndCacheInferenceEngine(theEngineName);
		if (myCurrentRuleBlock != null) {
			myCurrentRuleBlock.setEngineType(theEngineName);
		}
	}

	/**
	 * Returns the inference engine of the rule block running now, or else of the process() block.
	 */
	public AbleInferenceEngine getInferenceEngine() {
		if (myInferenceContext.ruleBlock != null) {
			return myInferenceContext.ruleBlock.getInferenceEngine();
		}
		return getInferenceEngine(AbleRuleBlock.RuleBlockProcess);
	}

	/**
	 * Returns the inference engine of a rule block, given by key ("process()") or name; null if
	 * there is no such block or it is not initialized.
	 */
	public AbleInferenceEngine getInferenceEngine(String theRuleBlockKey) {
		AbleRuleBlock lclBlock = getRuleBlock(theRuleBlockKey);
		return (lclBlock == null) ? null : lclBlock.getInferenceEngine();
	}

	/**
	 * Records why a rule block is not valid for its engine; AbleRuleBlock.init adds the reasons to
	 * its exception.
	 */
	public void addIsExReason(String theReason) {
		myIsExReasons.append(theReason + Able.LS);
	}

	/**
	 * Returns the recorded reasons and clears them.
	 */
	public String getIsExReason() {
		String lclReasons = myIsExReasons.toString();
		myIsExReasons.setLength(0);
		return lclReasons;
	}

	//-------------------------------------------------------------------------
	// Variables
	//-------------------------------------------------------------------------

	/**
	 * Declares a global variable of a rule language type, a declared type or an array type
	 * ("Type[]").
	 */
	public AbleVariable declareGlobalVariable(String theName, boolean theStaticFlag, String theType)
			throws AbleParException {
		AbleVariable v = createVariable(theName, theStaticFlag, true, theType);
		addVariable(v);
		return v;
	}

	/**
	 * Adds a global variable built elsewhere.
	 */
	public void addVariable(AbleVariable theVariable) throws AbleParException {
		if (myVariables.containsKey(theVariable.getName())) {
			throw new AbleParException(Able.NlsMsg("Ex_RsNamedVarExists", new Object[] { theVariable.getName() }));
		}
		registerVariable(theVariable);
		myVariables.put(theVariable.getName(), theVariable);
		myVariableOrder.add(theVariable);
	}

	private void addBuiltInVariable(AbleVariable theVariable) {
		registerVariable(theVariable);
		myVariables.put(theVariable.getName(), theVariable);
	}

	/**
	 * Gives a variable its id, this rule set as context and clause references.
	 */
	private void registerVariable(AbleVariable theVariable) {
		theVariable.setId(myNextVariableId++);
		theVariable.setContext(this);
		theVariable.setReferences(new AbleClauseReferences(this));
		theVariable.setChgSupport(myChgSupport);
		myVariablesById.put(new Integer(theVariable.getId()), theVariable);
	}

	/**
	 * Creates a variable local to the rule being built (a selector variable, a rule block
	 * parameter or local); clearLocalVarList ends its visibility by name.
	 */
	public AbleVariable addLocalVariable(String theName, String theType) throws AbleParException {
		AbleVariable v = createVariable(theName, false, false, theType);
		registerVariable(v);
		myLocalVariables.put(theName, v);
		return v;
	}

	/**
	 * Adds a local variable to a rule block.
	 */
	public AbleVariable addRuleBlockVariable(AbleRuleBlock theRuleBlock, String theName, String theType)
			throws AbleParException {
		return theRuleBlock.addRuleBlockVariable(theName, theType);
	}

	/**
	 * Forgets the local variable names of the rule just built.
	 */
	public void clearLocalVarList() {
		myLocalVariables.clear();
		myLocalPredicateVariables.clear();
	}

	/**
	 * Builds an unregistered variable of a type.
	 */
	private AbleVariable createVariable(String theName, boolean theStatic, boolean theGlobal, String theType)
			throws AbleParException {
		String t = theType;
		if (t.endsWith("[]")) {
			return new AbleArrayVariable(theName, theStatic, theGlobal, t.substring(0, t.length() - 2), 0);
		}
		String lclClass = (String) myUserDataTypes.get(t);
		if (lclClass != null) {
			return new AbleTypedVariable(theName, theStatic, theGlobal, t, lclClass);
		}
		try {
			if (t.equalsIgnoreCase("Boolean")) {
				return new AbleBooleanVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Byte")) {
				return new AbleByteVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Categorical")) {
				return new AbleCategoricalVariable(theName, theStatic, theGlobal, new Vector());
			} else if (t.equalsIgnoreCase("Character")) {
				return new AbleCharacterVariable(theName, theStatic, theGlobal, 0);
			} else if (t.equalsIgnoreCase("Continuous")) {
				return new AbleContinuousVariable(theName, theStatic, theGlobal, 0.0, 1.0);
			} else if (t.equalsIgnoreCase("Discrete")) {
				return new AbleDiscreteVariable(theName, theStatic, theGlobal, new Vector());
			} else if (t.equalsIgnoreCase("Double")) {
				return new AbleDoubleVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Expression")) {
				return new AbleExpressionVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Float")) {
				return new AbleFloatVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Fuzzy")) {
				return new AbleFuzzyVariable(theName, theStatic, theGlobal, 0.0, 1.0, 0.0);
			} else if (t.equalsIgnoreCase("Integer")) {
				return new AbleIntegerVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Long")) {
				return new AbleLongVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Object")) {
				return new AbleGenericVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("Short")) {
				return new AbleShortVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("String")) {
				return new AbleStringVariable(theName, theStatic, theGlobal);
			} else if (t.equalsIgnoreCase("TimeStamp")) {
				AbleVariable v = new AbleTimeStampVariable(theName, theStatic, theGlobal, Calendar.getInstance());
				v.setInitialValue(null);
				return v;
			}
		} catch (AbleDataException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		if (t.indexOf('.') > 0) {
			return new AbleTypedVariable(theName, theStatic, theGlobal, t, t);
		}
		throw new AbleParException(Able.NlsMsg("Ex_RsUndeclaredDataType", new Object[] { theType }));
	}

	/**
	 * Returns the variable of a name: a local of the rule being built, a variable of the current
	 * rule block, or a global variable; null if there is none.
	 */
	public AbleVariable getVariable(String theName) {
		AbleVariable v = (AbleVariable) myLocalVariables.get(theName);
		if (v == null && myCurrentRuleBlock != null) {
			v = myCurrentRuleBlock.getVariable(theName);
		}
		if (v == null) {
			v = (AbleVariable) myVariables.get(theName);
		}
		return v;
	}

	/**
	 * Returns the global variables, including the built-in ones, by name.
	 */
	public Hashtable getVariables() throws AbleDataException {
		return myVariables;
	}

	/**
	 * Returns the variables whose ids are set in a fact base.
	 */
	public Vector getVariables(BitSet theFactBase) {
		Vector lclVars = new Vector();
		for (int i = theFactBase.nextSetBit(0); i >= 0; i = theFactBase.nextSetBit(i + 1)) {
			Object v = myVariablesById.get(new Integer(i));
			if (v != null) {
				lclVars.add(v);
			}
		}
		return lclVars;
	}

	/**
	 * Returns the global fuzzy variables.
	 */
	public Vector getFuzzyVariables() {
		Vector lclVars = new Vector();
		for (int i = 0; i < myVariableOrder.size(); i++) {
			if (myVariableOrder.get(i) instanceof AbleFuzzyVariable) {
				lclVars.add(myVariableOrder.get(i));
			}
		}
		return lclVars;
	}

	/**
	 * Appends a declared variable to the inputs; the input buffer gets a slot for it.
	 */
	public void addVariableToInputSequence(String theName) throws AbleParException {
		addToSequence(myInputNames, theName);
		inputBuffer = new Object[myInputNames.size()];
	}

	/**
	 * Appends a declared variable to the outputs; the output buffer gets a slot for it.
	 */
	public void addVariableToOutputSequence(String theName) throws AbleParException {
		addToSequence(myOutputNames, theName);
		outputBuffer = new Object[myOutputNames.size()];
	}

	private void addToSequence(Vector theNames, String theName) throws AbleParException {
		if (myVariables.get(theName) == null) {
			throw new AbleParException(Able.NlsMsg("Ex_RsNoSuchVariable", new Object[] { theName }));
		}
		theNames.add(theName);
	}

	/**
	 * Creates a fuzzy set and adds it to a fuzzy variable.
	 *
	 * @param theVariable the fuzzy variable.
	 * @param theSetName the set name.
	 * @param theSetType Beta, Gaussian, Linear, Pi, Segments, Shoulder, Sigmoid, Trapezoid or
	 *            Triangle.
	 * @param theArgs the numeric arguments, as AbleRd operands, in the order the set's ARL text
	 *            writes them (Segments: scalar, truth pairs).
	 * @param theAlphaCut the alpha cut of the set.
	 * @param theComplementFlag not used: complements are added by addSetComplement.
	 */
	public void createFuzzySet(AbleFuzzyVariable theVariable, String theSetName, String theSetType, Vector theArgs,
			double theAlphaCut, boolean theComplementFlag) throws AbleParException {
		double[] a = new double[theArgs.size()];
		try {
			for (int i = 0; i < a.length; i++) {
				a[i] = ((AbleRd) theArgs.get(i)).getNumericValue();
			}
			AbleFuzzyVariable v = theVariable;
			String t = theSetType.trim();
			if (t.equals("Beta")) {
				v.addSet(new AbleFuzzySetBeta(v, theSetName, theAlphaCut, a[0], a[1], a.length > 2 ? a[2] : 1.0));
			} else if (t.equals("Gaussian")) {
				v.addSet(new AbleFuzzySetGaussian(v, theSetName, theAlphaCut, a[0], a[1]));
			} else if (t.equals("Linear")) {
				v.addSet(new AbleFuzzySetLinear(v, theSetName, theAlphaCut, a[0], a[1], (int) a[2]));
			} else if (t.equals("Pi")) {
				v.addSet(new AbleFuzzySetPi(v, theSetName, theAlphaCut, a[0], a[1]));
			} else if (t.equals("Segments")) {
				double[] lclScalars = new double[a.length / 2];
				double[] lclTruths = new double[a.length / 2];
				for (int i = 0; i < lclScalars.length; i++) {
					lclScalars[i] = a[2 * i];
					lclTruths[i] = a[2 * i + 1];
				}
				v.addSet(new AbleFuzzySetSegments(v, theSetName, theAlphaCut, lclScalars.length, lclScalars, lclTruths));
			} else if (t.equals("Shoulder")) {
				v.addSet(new AbleFuzzySetShoulder(v, theSetName, theAlphaCut, a[0], a[1], (int) a[2]));
			} else if (t.equals("Sigmoid")) {
				v.addSet(new AbleFuzzySetSigmoid(v, theSetName, theAlphaCut, a[0], a[2], a[1], (int) a[3]));
			} else if (t.equals("Trapezoid")) {
				v.addSet(new AbleFuzzySetTrapezoid(v, theSetName, theAlphaCut, a[0], a[1], a[2], a[3]));
			} else if (t.equals("Triangle")) {
				v.addSet(new AbleFuzzySetTriangle(v, theSetName, theAlphaCut, a[0], a[1], a[2]));
			} else {
				throw new AbleParException(Able.NlsMsg("Ex_RsUndeclaredDataType", new Object[] { theSetType }));
			}
		} catch (AbleDataException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new AbleParException(Able.NlsMsg("Ex_RsInvalidRdObject", new Object[] { theSetType + " " + theSetName }), e);
		}
	}

	//-------------------------------------------------------------------------
	// Rule blocks and rules
	//-------------------------------------------------------------------------

	/**
	 * Adds a rule block without parameters, run by the Script engine until setInferenceEngine
	 * names another; it becomes the current rule block.
	 */
	public AbleRuleBlock addRuleBlock(String theName, String theReturnType) throws AbleParException {
		return addRuleBlock(theName, theReturnType, "()", new Vector(), "Script", "", new Hashtable());
	}

	/**
	 * Adds a rule block; it becomes the current rule block.
	 *
	 * @param theName the name.
	 * @param theReturnType "void" or a data type.
	 * @param theSignature the parameter types in parentheses, such as "(String,Integer)"; the key
	 *            of the block is its name followed by this signature.
	 * @param theFormals the parameters, variables made by addLocalVariable.
	 * @param theEngineName the inference engine name.
	 * @param theComment the comment.
	 * @param theProperties the properties.
	 */
	public AbleRuleBlock addRuleBlock(String theName, String theReturnType, String theSignature, Vector theFormals,
			String theEngineName, String theComment, Map theProperties) throws AbleParException {
		if (myRuleBlocks.containsKey(theName + theSignature)) {
			throw new AbleParException(Able.NlsMsg("Ex_RsRuleBlockExists", new Object[] { theName + theSignature }));
		}
		validateAndCacheInferenceEngine(theEngineName);
		AbleRuleBlock lclBlock = new AbleRuleBlock(theName, this, trace, theReturnType, theSignature, theFormals,
				theEngineName, theComment == null ? "" : theComment, theProperties);
		myRuleBlocks.put(lclBlock.getRuleBlockKey(), lclBlock);
		myRuleBlockOrder.add(lclBlock);
		myCurrentRuleBlock = lclBlock;
		return lclBlock;
	}

	/**
	 * Returns a rule block by key ("process()") or by name ("process"); null if there is none.
	 */
	public AbleRuleBlock getRuleBlock(String theKeyOrName) {
		AbleRuleBlock lclBlock = (AbleRuleBlock) myRuleBlocks.get(theKeyOrName);
		if (lclBlock == null) {
			for (int i = 0; i < myRuleBlockOrder.size() && lclBlock == null; i++) {
				if (((AbleRuleBlock) myRuleBlockOrder.get(i)).getName().equals(theKeyOrName)) {
					lclBlock = (AbleRuleBlock) myRuleBlockOrder.get(i);
				}
			}
		}
		return lclBlock;
	}

	/**
	 * Returns the rule blocks by key.
	 */
	public Hashtable getRuleBlocks() {
		return myRuleBlocks;
	}

	/**
	 * Removes a rule block, given by key or name.
	 */
	public void removeRuleBlock(String theKeyOrName) {
		AbleRuleBlock lclBlock = getRuleBlock(theKeyOrName);
		if (lclBlock != null) {
			myRuleBlocks.remove(lclBlock.getRuleBlockKey());
			myRuleBlockOrder.remove(lclBlock);
			if (myCurrentRuleBlock == lclBlock) {
				myCurrentRuleBlock = null;
			}
		}
	}

	/**
	 * Makes a rule block, given by key or name, the one that rules are parsed into and whose
	 * variables rules see.
	 */
	public void setCurrentRuleBlock(String theKeyOrName) throws AbleParException {
		AbleRuleBlock lclBlock = getRuleBlock(theKeyOrName);
		if (lclBlock == null) {
			throw new AbleParException(Able.NlsMsg("Ex_RsNoSuchRuleBlock", new Object[] { theKeyOrName, name }));
		}
		myCurrentRuleBlock = lclBlock;
	}

	/**
	 * Adds a rule to a rule block, giving it its id, rule set and rule block.
	 */
	public void addRule(AbleRuleBlock theRuleBlock, AbleRule theRule) {
		attachRule(theRuleBlock, theRule);
		theRuleBlock.addRule(theRule);
	}

	/**
	 * Replaces the rule of the same label in the current rule block, or adds the rule when no rule
	 * has its label.
	 */
	public void replaceRule(AbleRule theRule) throws AbleParException {
		if (myCurrentRuleBlock == null) {
			throw new AbleParException(Able.NlsMsg("Ex_RsNoSuchRuleBlock", new Object[] { "", name }));
		}
		AbleRule lclOld = (theRule.getLabel() == null) ? null : myCurrentRuleBlock.getRule(theRule.getLabel());
		attachRule(myCurrentRuleBlock, theRule);
		if (lclOld == null) {
			myCurrentRuleBlock.addRule(theRule);
		} else {
			myCurrentRuleBlock.replaceRule(lclOld, theRule);
		}
	}

	private void attachRule(AbleRuleBlock theRuleBlock, AbleRule theRule) {
		theRule.setId(myNextRuleId++);
		theRule.myRuleSet = this;
		theRule.myRuleBlock = theRuleBlock;
	}

	/**
	 * Removes a rule from its rule block.
	 */
	public void removeRule(AbleRule theRule) {
		AbleRuleBlock lclBlock = theRule.myRuleBlock;
		if (lclBlock == null) {
			for (int i = 0; i < myRuleBlockOrder.size() && lclBlock == null; i++) {
				if (((AbleRuleBlock) myRuleBlockOrder.get(i)).getRules().contains(theRule)) {
					lclBlock = (AbleRuleBlock) myRuleBlockOrder.get(i);
				}
			}
		}
		if (lclBlock != null) {
			lclBlock.removeRule(theRule);
		}
		theRule.myRuleBlock = null;
	}

	/**
	 * Returns the first rule with a label, searching the rule blocks in order.
	 */
	public AbleRule getRule(String theLabel) {
		for (int i = 0; i < myRuleBlockOrder.size(); i++) {
			AbleRule lclRule = ((AbleRuleBlock) myRuleBlockOrder.get(i)).getRule(theLabel);
			if (lclRule != null) {
				return lclRule;
			}
		}
		return null;
	}

	/**
	 * Returns true when the rule set parsed without errors and has a rule block to run.
	 */
	public boolean isExecutable() {
		return !myParserInErrorState && !myRuleBlockOrder.isEmpty();
	}

	/**
	 * Marks the rule set as holding a failed parse.
	 */
	public void setParserInErrorState(boolean theErrorFlag) {
		myParserInErrorState = theErrorFlag;
	}

	/**
	 * Sets a user property of the rule set. The property "resourceBundle" names the bundle of
	 * getResourceBundle.
	 */
	public void setProperty(String theName, String theValue) {
		myProperties.put(theName, theValue);
		myResourceBundle = null;
	}

	/**
	 * Returns the file or URL this rule set was parsed from.
	 */
	public String getSrcFileName() {
		return mySrcFileName;
	}

	//-------------------------------------------------------------------------
	// Operand and clause factories
	//-------------------------------------------------------------------------

	/**
	 * Returns a name for an operand type of createRdObject, for tracing.
	 */
	public static String TokenType(int theType) {
		switch (theType) {
		case 1:
			return "Boolean";
		case 2:
			return "Variable";
		case 3:
			return "Double";
		case 4:
			return "FuzzySet";
		case 5:
			return "Call";
		case 6:
			return "String";
		case 7:
			return "Field";
		case 8:
			return "Method";
		case 9:
			return "ArrayElement";
		case 10:
			return "Integer";
		case 12:
			return "Float";
		case 13:
			return "Long";
		case 14:
			return "NewObject";
		case 15:
			return "Character";
		default:
			return "Unknown(" + theType + ")";
		}
	}

	/**
	 * Creates the operand of a parsed token.
	 *
	 * @param theType the operand type: 1 boolean, 3 double, 6 string (quotes removed), 10 integer,
	 *            12 float, 13 long, 15 character (quoted) literal; 2 variable; 4 set of the fuzzy
	 *            variable, with hedges; 5 function call; 7 field and 8 method of a variable or of
	 *            a declared type; 9 array element; 14 new object or array.
	 * @param theToken the token text: literal, variable, function, set or type name.
	 * @param theParms the arguments of a call, method or constructor.
	 * @param theFuzzyVar the fuzzy variable of a set (type 4).
	 * @param theHedges the hedge characters of a set.
	 * @param theFieldOrMethod the field or method name (types 7 and 8).
	 * @param theArrayIndex the index (type 9) or the array size (type 14).
	 * @return the operand, or null when a name can't be resolved.
	 */
	public AbleRd createRdObject(int theType, String theToken, Vector theParms, AbleRd theFuzzyVar, String theHedges,
			String theFieldOrMethod, AbleRd theArrayIndex) throws AbleParException {
		Vector lclParms = (theParms == null) ? new Vector() : theParms;
		try {
			switch (theType) {
			case 2:
				return getVariable(theToken);
			case 4:
				if (!(theFuzzyVar instanceof AbleFuzzyVariable)) {
					return null;
				}
				AbleFuzzyVariable lclFuzzy = (AbleFuzzyVariable) theFuzzyVar;
				if (!lclFuzzy.setExist(theToken)) {
					throw new AbleParException(Able.NlsMsg("Ex_RsNoFuzzySet", new Object[] { theToken, lclFuzzy.getName() }));
				}
				if (theHedges == null || theHedges.length() == 0) {
					return lclFuzzy.getSet(theToken);
				}
				return lclFuzzy.getOrAddHedgedSet(theToken, theHedges);
			case 5:
				return new AbleCallLiteral(this, theToken, lclParms);
			case 7:
			case 8: {
				AbleVariable lclVar = getVariable(theToken);
				if (lclVar == null) {
					lclVar = getClassVariable(theToken);
				}
				if (lclVar == null) {
					return null;
				}
				if (theType == 7) {
					return createField(lclVar, theFieldOrMethod);
				}
				if (!(lclVar instanceof AbleTypedVariable)) {
					throw new AbleParException(Able.NlsMsg("Ex_RsCannotResolveMethod", new Object[] { theToken + "." + theFieldOrMethod }));
				}
				return new AbleTypedVariableMethodLiteral((AbleTypedVariable) lclVar, theFieldOrMethod, lclParms);
			}
			case 9: {
				AbleVariable lclVar = getVariable(theToken);
				if (!(lclVar instanceof AbleArrayVariable)) {
					return null;
				}
				return new AbleArrayVariableExpression((AbleArrayVariable) lclVar, theArrayIndex);
			}
			case 14: {
				String lclType = theToken.endsWith("[]") ? theToken.substring(0, theToken.length() - 2) : theToken;
				String lclClass = (String) myUserDataTypes.get(lclType);
				return new AbleNewObjectLiteral(this, theToken, lclClass == null ? lclType : lclClass, lclParms, theArrayIndex);
			}
			default:
				return createLiteral(theType, theToken);
			}
		} catch (AbleDataException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Returns the variable standing for a declared type in static field and method references,
	 * such as ARL.Up; null if the name is no declared type.
	 */
	private AbleVariable getClassVariable(String theTypeName) throws AbleParException {
		AbleVariable lclVar = (AbleVariable) myClassVariables.get(theTypeName);
		String lclClassName = (String) myUserDataTypes.get(theTypeName);
		if (lclVar == null && lclClassName != null) {
			Class lclClass = getInnerClass(lclClassName);
			try {
				if (lclClass == null) {
					lclClass = getClassLoader().loadClass(lclClassName);
				}
			} catch (ClassNotFoundException e) {
				throw new AbleParException(e.getLocalizedMessage(), e);
			}
			lclVar = new AbleClassVariable(theTypeName, lclClass);
			myClassVariables.put(theTypeName, lclVar);
		}
		return lclVar;
	}

	/**
	 * The field operand of a typed variable: a public field is read and written directly, else
	 * through its get (or is) and set methods; the length of an array variable.
	 */
	private AbleRd createField(AbleVariable theVar, String theFieldName) throws AbleParException {
		if (theVar instanceof AbleArrayVariable && theFieldName.equals("length")) {
			return new AbleArrayLengthLiteral((AbleArrayVariable) theVar);
		}
		Class lclClass = (theVar instanceof AbleTypedVariable) ? ((AbleTypedVariable) theVar).getDataTypeClass() : null;
		Field lclField = null;
		for (Class c = lclClass; c != null && lclField == null; c = c.getSuperclass()) {
			try {
				lclField = c.getDeclaredField(theFieldName);
			} catch (NoSuchFieldException e) {
				// look in the super class
			}
		}
		if (lclField == null) {
			throw new AbleParException(Able.NlsMsg("Ex_RsCannotResolveMethod", new Object[] { theVar.getName() + "." + theFieldName }));
		}
		String lclSuffix = theFieldName.substring(0, 1).toUpperCase() + theFieldName.substring(1);
		Method lclGet = findMethod(lclClass, "get" + lclSuffix, new Class[0]);
		if (lclGet == null) {
			lclGet = findMethod(lclClass, "is" + lclSuffix, new Class[0]);
		}
		Method lclSet = findMethod(lclClass, "set" + lclSuffix, new Class[] { lclField.getType() });
		int lclMod = lclField.getModifiers();
		boolean lclGetDirect = Modifier.isPublic(lclMod) || lclGet == null;
		boolean lclSetDirect = (Modifier.isPublic(lclMod) && !Modifier.isFinal(lclMod)) || lclSet == null;
		AbleTypedVariableField lclRd = new AbleTypedVariableField((AbleTypedVariable) theVar, lclField, lclGetDirect,
				lclGet, lclSetDirect, lclSet);
		if (lclField.getType() == String.class) {
			return new AbleTypedVariableStringField((AbleTypedVariable) theVar, lclRd);
		}
		return lclRd;
	}

	private static Method findMethod(Class theClass, String theName, Class[] theArgs) {
		try {
			return theClass.getMethod(theName, theArgs);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/**
	 * Creates a literal from its text.
	 *
	 * @param theType 1 boolean, 3 double, 6 string (without quotes), 10 integer (decimal, hex or
	 *            octal), 12 float, 13 long, 15 character (with quotes and escapes).
	 */
	public AbleLiteral createLiteral(int theType, String theText) throws AbleParException {
		try {
			switch (theType) {
			case 1:
				return theText.equalsIgnoreCase("true") ? AbleData.True : AbleData.False;
			case 3:
				return new AbleDoubleLiteral(Double.parseDouble(theText));
			case 6:
				return new AbleStringLiteral(theText);
			case 10:
				return new AbleIntegerLiteral(Integer.decode(theText).intValue());
			case 12:
				return new AbleFloatLiteral(Float.parseFloat(theText));
			case 13:
				String lclLong = theText;
				if (lclLong.endsWith("l") || lclLong.endsWith("L")) {
					lclLong = lclLong.substring(0, lclLong.length() - 1);
				}
				return new AbleLongLiteral(Long.decode(lclLong).longValue());
			case 15: {
				String lclText = theText;
				if (lclText.length() >= 2 && lclText.startsWith("'") && lclText.endsWith("'")) {
					lclText = lclText.substring(1, lclText.length() - 1);
				}
				if (lclText.indexOf('\\') >= 0) {
					lclText = AbleStringLiteral.valueOf(lclText);
				}
				return new AbleCharacterLiteral(lclText.charAt(0));
			}
			default:
				throw new AbleParException(Able.NlsMsg("Ex_RsInvalidRdObject", new Object[] { theText }));
			}
		} catch (RuntimeException e) {
			throw new AbleParException(Able.NlsMsg("Ex_RsInvalidRdObject", new Object[] { theText }), e);
		}
	}

	public AbleDoubleLiteral findOrCreateDoubleLit(String theText) throws AbleParException {
		return (AbleDoubleLiteral) createLiteral(3, theText);
	}

	public AbleStringLiteral findOrCreateStringLit(String theText) {
		return new AbleStringLiteral(theText);
	}

	public AbleStringLiteral findOrCreateStringLiteral(String theText) {
		return new AbleStringLiteral(theText);
	}

	/**
	 * A predicate constant (a name starting in lower case), held as the interned name.
	 */
	public Object findOrCreatePredicateSymbol(String theSymbol) {
		return theSymbol.intern();
	}

	/**
	 * The predicate variable of a name (starting in upper case) in the rule being built; each
	 * use of the name in the rule gets the same variable.
	 */
	public AbleVariable findOrCreateLocalPredicateVariable(String theName) {
		AbleVariable v = (AbleVariable) myLocalPredicateVariables.get(theName);
		if (v == null) {
			v = new AbleGenericVariable(theName, false, false, null);
			myLocalPredicateVariables.put(theName, v);
		}
		return v;
	}

	public AbleExpression findOrCreateExpression(AbleRd theLhs, int theOp, AbleRd theRhs) {
		return new AbleExpression(theLhs, theOp, theRhs);
	}

	public AbleAntecedentClause findOrCreateAntecedent(AbleRd theLhs, int theOp, AbleRd theRhs, double theWeight) {
		return new AbleAntecedentClause(theLhs, theOp, theRhs, theWeight);
	}

	public AbleAntecedentClause findOrCreateAntecedent(AbleAntecedentClause theClause) {
		return theClause;
	}

	public AbleConsequentClause findOrCreateConsequent(AbleLhs theLhs, int theOp, AbleRd theRhs) {
		return new AbleConsequentClause(theLhs, theOp, theRhs);
	}

	public AbleAssertionClause findOrCreateAssertion(AbleLhs theLhs, int theOp, AbleRd theRhs) {
		return new AbleAssertionClause(theLhs, theOp, theRhs);
	}

	/**
	 * Splits a condition at its logical ANDs into the clauses that must all hold: an operand
	 * wrapping a predicate gives the predicate, any other part an antecedent clause.
	 *
	 * @return a Vector of AbleAntecedentClause and AblePredicate objects.
	 */
	public static Vector convertToConjunctiveNormalForm(AbleExpression theExpression, AbleRuleSet theRuleSet) {
		Vector lclClauses = new Vector();
		addConjuncts(theExpression, theRuleSet, lclClauses);
		return lclClauses;
	}

	private static void addConjuncts(AbleRd theRd, AbleRuleSet theRuleSet, Vector theClauses) {
		if (theRd instanceof AbleExpression && ((AbleExpression) theRd).getOp() == AbleData.LogicalAND) {
			addConjuncts(((AbleExpression) theRd).getLhs(), theRuleSet, theClauses);
			addConjuncts(((AbleExpression) theRd).getRhs(), theRuleSet, theClauses);
		} else if (theRd instanceof AbleGenericLiteral && predicateOf((AbleGenericLiteral) theRd) != null) {
			theClauses.add(predicateOf((AbleGenericLiteral) theRd));
		} else if (theRd instanceof AbleExpression) {
			AbleExpression e = (AbleExpression) theRd;
			theClauses.add(theRuleSet.findOrCreateAntecedent(e.getLhs(), e.getOp(), e.getRhs(), AbleAntecedentClause.ClauseWeightDefault));
		} else if (theRd != null) {
			theClauses.add(theRuleSet.findOrCreateAntecedent((AbleRd) null, AbleData.Noop, theRd, AbleAntecedentClause.ClauseWeightDefault));
		}
	}

	private static AblePredicate predicateOf(AbleGenericLiteral theLiteral) {
		try {
			Object lclValue = theLiteral.getGenericValue();
			return (lclValue instanceof AblePredicate) ? (AblePredicate) lclValue : null;
		} catch (AbleDataException e) {
			return null;
		}
	}

	//-------------------------------------------------------------------------
	// Runtime
	//-------------------------------------------------------------------------

	/**
	 * Prepares the rule set to run: resets the variables and working memory, creates the
	 * inference engine of each rule block, runs the init() rule block and starts any enabled event
	 * processing.
	 */
	public void init() throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this, "init " + name);
		}
		inferTraceMedium = isInferenceTraceMedium();
		resetVariables();
		AbleRuleBlock lclCurrent = myCurrentRuleBlock;
		for (int i = 0; i < myRuleBlockOrder.size(); i++) {
			AbleRuleBlock lclBlock = (AbleRuleBlock) myRuleBlockOrder.get(i);
			myCurrentRuleBlock = lclBlock;
			lclBlock.init();
		}
		myCurrentRuleBlock = lclCurrent;
		myInitialized = true;
		if (inputBuffer == null) {
			inputBuffer = new Object[myInputNames.size()];
		}
		if (outputBuffer == null) {
			outputBuffer = new Object[myOutputNames.size()];
		}
		AbleRuleBlock lclInit = getRuleBlock(AbleRuleBlock.RuleBlockInit);
		if (lclInit != null) {
			runRuleBlock(lclInit);
		}
		super.init();
	}

	/**
	 * Returns the variables to their initial values, empties the working memory and resets the
	 * rules.
	 */
	public void reset() throws AbleException {
		super.reset();
		resetVariables();
		if (myInitialized) {
			for (int i = 0; i < myRuleBlockOrder.size(); i++) {
				AbleRuleBlock lclBlock = (AbleRuleBlock) myRuleBlockOrder.get(i);
				if (lclBlock.getInferenceEngine() != null) {
					lclBlock.reset();
				}
			}
		}
	}

	private void resetVariables() throws AbleException {
		getWorkingMemory().clear();
		myCurrentFactBase.clear();
		for (Iterator it = myVariablesById.values().iterator(); it.hasNext();) {
			AbleVariable v = (AbleVariable) it.next();
			if (!(v instanceof AbleBuiltInVariable) && !(v instanceof AbleClassVariable)) {
				v.reset();
			}
		}
		myCurrentFactBase.clear();
		for (Iterator it = myVariablesById.values().iterator(); it.hasNext();) {
			AbleVariable v = (AbleVariable) it.next();
			if (v.isBound()) {
				myCurrentFactBase.set(v.getId());
			}
		}
		myInitialFactBase = (BitSet) myCurrentFactBase.clone();
	}

	/**
	 * Runs the rule set once: the input buffer goes into the input variables, the preProcess(),
	 * process() and postProcess() rule blocks run, and the output variables go into the output
	 * buffer. When a catch() rule block exists, it runs instead of an exception being thrown.
	 */
	public void process() throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this, "process " + name);
		}
		runProcessBlocks(new String[] { AbleRuleBlock.RuleBlockPreProcess, AbleRuleBlock.RuleBlockProcess,
				AbleRuleBlock.RuleBlockPostProcess });
	}

	/**
	 * Copies an array into the input buffer, processes and returns a copy of the output buffer.
	 * Any Object array of the input buffer's length is accepted, such as a String array.
	 */
	public Object process(Object theArg) throws AbleException {
		if (theArg instanceof Object[] && inputBuffer instanceof Object[] && outputBuffer instanceof Object[]) {
			Object[] lclIn = (Object[]) theArg;
			if (lclIn.length != ((Object[]) inputBuffer).length) {
				throw new AbleException(Able.NlsMsg("Ex_RsProcessArgWrongLength", new Object[] {
						new Integer(lclIn.length), new Integer(((Object[]) inputBuffer).length) }));
			}
			System.arraycopy(lclIn, 0, inputBuffer, 0, lclIn.length);
			process();
			return ((Object[]) outputBuffer).clone();
		}
		return super.process(theArg);
	}

	/**
	 * Runs the processTimerEvent() rule block, or process() when there is none.
	 */
	public void processTimerEvent() throws AbleException {
		super.processTimerEvent();
		if (getRuleBlock(AbleRuleBlock.RuleBlockProcessTimerEvent) != null) {
			runProcessBlocks(new String[] { AbleRuleBlock.RuleBlockProcessTimerEvent });
		} else {
			process();
		}
	}

	/**
	 * An event naming an action calls that method, as for other beans. An event without action
	 * carries input data: an array of the input buffer's length is copied into the input buffer,
	 * then the processAbleEvent() rule block runs, or process() when there is none.
	 */
	public void processAbleEvent(AbleEvent theEvent) throws AbleException {
		String lclAction = theEvent.getAction();
		if (lclAction != null && lclAction.trim().length() > 0) {
			super.processAbleEvent(theEvent);
			return;
		}
		Object lclArg = theEvent.getArgObject();
		if (lclArg instanceof Object[] && inputBuffer instanceof Object[]
				&& ((Object[]) lclArg).length == ((Object[]) inputBuffer).length) {
			System.arraycopy(lclArg, 0, inputBuffer, 0, ((Object[]) lclArg).length);
		}
		if (getRuleBlock(AbleRuleBlock.RuleBlockProcessAbleEvent) != null) {
			runProcessBlocks(new String[] { AbleRuleBlock.RuleBlockProcessAbleEvent });
		} else {
			process();
		}
	}

	/**
	 * Runs the quitAll() rule block and stops event processing.
	 */
	public void quitAll() throws AbleException {
		AbleRuleBlock lclBlock = getRuleBlock(AbleRuleBlock.RuleBlockQuitAll);
		if (lclBlock != null && myInitialized) {
			runRuleBlock(lclBlock);
		}
		super.quitAll();
	}

	private void runProcessBlocks(String[] theKeys) throws AbleException {
		if (!myInitialized) {
			init();
		}
		inferTraceMedium = isInferenceTraceMedium();
		try {
			loadInputs();
			for (int i = 0; i < theKeys.length; i++) {
				AbleRuleBlock lclBlock = getRuleBlock(theKeys[i]);
				if (lclBlock != null) {
					runRuleBlock(lclBlock);
				}
			}
			storeOutputs();
		} catch (AbleException e) {
			AbleRuleBlock lclCatch = getRuleBlock(AbleRuleBlock.RuleBlockCatch);
			if (lclCatch == null || myInferenceContext.ruleBlock == lclCatch) {
				throw e;
			}
			myInferenceContext.errorMsg = e.getLocalizedMessage();
			logger.text(Able.MSG_ERROR, this, "process", e.getLocalizedMessage());
			runRuleBlock(lclCatch);
			storeOutputs();
		}
	}

	/**
	 * Runs a rule block in a new inference context.
	 */
	private Object runRuleBlock(AbleRuleBlock theBlock) throws AbleException {
		if (!myInitialized) {
			init();
		}
		AbleRuleBlock lclCurrent = myCurrentRuleBlock;
		enterContext();
		myInferenceContext.setRuleBlock(theBlock);
		myCurrentRuleBlock = theBlock;
		try {
			theBlock.process();
			return theBlock.getReturnValue();
		} catch (AbleDataException e) {
			myInferenceContext.errorMsg = e.getLocalizedMessage();
			throw e;
		} finally {
			myCurrentRuleBlock = lclCurrent;
			myInferenceContextStack.pop();
			myInferenceContext = (AbleInferenceContext) myInferenceContextStack.peek();
		}
	}

	private void loadInputs() throws AbleException {
		if (!(inputBuffer instanceof Object[])) {
			return;
		}
		Object[] lclIn = (Object[]) inputBuffer;
		for (int i = 0; i < myInputNames.size() && i < lclIn.length; i++) {
			if (lclIn[i] != null) {
				((AbleVariable) myVariables.get(myInputNames.get(i))).setGenericValue(lclIn[i]);
			}
		}
	}

	private void storeOutputs() throws AbleException {
		if (!(outputBuffer instanceof Object[])) {
			throw new AbleException(Able.NlsMsg("Ex_RsUnsupportedOutputBuffer", new Object[] {
					outputBuffer == null ? null : outputBuffer.getClass().getName() }));
		}
		Object[] lclOut = (Object[]) outputBuffer;
		for (int i = 0; i < myOutputNames.size() && i < lclOut.length; i++) {
			AbleVariable v = (AbleVariable) myVariables.get(myOutputNames.get(i));
			lclOut[i] = v.getGenericValue();
		}
	}

	/**
	 * Returns the input variables and their buffer values as "name=value" pairs.
	 */
	public String getInputBufferAsString() {
		return bufferString(myInputNames, inputBuffer);
	}

	/**
	 * Returns the output variables and their buffer values as "name=value" pairs.
	 */
	public String getOutputBufferAsString() {
		return bufferString(myOutputNames, outputBuffer);
	}

	private static String bufferString(Vector theNames, Object theBuffer) {
		StringBuffer b = new StringBuffer();
		Object[] lclValues = (theBuffer instanceof Object[]) ? (Object[]) theBuffer : new Object[0];
		for (int i = 0; i < theNames.size(); i++) {
			b.append((i > 0 ? " " : "") + theNames.get(i) + "=" + (i < lclValues.length ? lclValues[i] : null));
		}
		return b.toString();
	}

	/**
	 * Returns the working memory of the rule set, shared by its rule blocks.
	 */
	public AbleWorkingMemory getWorkingMemory() {
		if (myWorkingMemory == null) {
			myWorkingMemory = new AbleObjectWorkingMemory(this);
		}
		return myWorkingMemory;
	}

	/**
	 * Replaces the working memory, also as the value of "wm"; a pattern-match engine puts its
	 * network in front of the working memory this way.
	 */
	public void setWorkingMemory(AbleWorkingMemory theMemory) {
		myWorkingMemory = theMemory;
		try {
			getVariable("wm").setGenericValue(theMemory);
		} catch (AbleDataException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Starts a new inference context on top of the context stack.
	 */
	public void enterContext() {
		myInferenceContext = new AbleInferenceContext(this);
		myInferenceContextStack.push(myInferenceContext);
	}

	/**
	 * Returns the inference contexts, the innermost on top.
	 */
	public Stack getInferenceContextStack() {
		return myInferenceContextStack;
	}

	public BitSet getInitialFactBase() {
		return (BitSet) myInitialFactBase.clone();
	}

	/**
	 * Returns a copy of the ids of the variables that have a value.
	 */
	public BitSet getCurrentFactBase() {
		return (BitSet) myCurrentFactBase.clone();
	}

	public void setCurrentFactBase(BitSet theFactBase) {
		myCurrentFactBase = (BitSet) theFactBase.clone();
	}

	public void updateCurrentFactBase(int theVariableId) {
		myCurrentFactBase.set(theVariableId);
	}

	/**
	 * The correlation method of the fuzzy engine running now, else the product (1).
	 */
	public int getCorrelationMethod() {
		AbleInferenceEngine e = getInferenceEngine();
		return (e instanceof AbleFuzzyInferenceEngine) ? ((AbleFuzzyInferenceEngine) e).getCorrelationMethod() : 1;
	}

	/**
	 * The defuzzify method of the fuzzy engine running now, else the centroid (1).
	 */
	public int getDefuzzifyMethod() {
		AbleInferenceEngine e = getInferenceEngine();
		return (e instanceof AbleFuzzyInferenceEngine) ? ((AbleFuzzyInferenceEngine) e).getDefuzzifyMethod() : 1;
	}

	/**
	 * The inference method of the fuzzy engine running now, else fuzzy add (0).
	 */
	public int getFuzzyInferenceMethod() {
		AbleInferenceEngine e = getInferenceEngine();
		return (e instanceof AbleFuzzyInferenceEngine) ? ((AbleFuzzyInferenceEngine) e).getFuzzyInferenceMethod() : 0;
	}

	/**
	 * Returns the bundle named by the property "resourceBundle", null when there is none.
	 */
	public ResourceBundle getResourceBundle() {
		String lclName = (String) myProperties.get("resourceBundle");
		if (myResourceBundle == null && lclName != null) {
			myResourceBundle = ResourceBundle.getBundle(lclName, java.util.Locale.getDefault(), getClassLoader());
		}
		return myResourceBundle;
	}

	/**
	 * Returns the class loader for engines, libraries and declared types: the one set, else the
	 * thread's context class loader.
	 */
	public ClassLoader getClassLoader() {
		if (myClassLoader != null) {
			return myClassLoader;
		}
		ClassLoader lclLoader = Thread.currentThread().getContextClassLoader();
		return (lclLoader != null) ? lclLoader : AbleRuleSet.class.getClassLoader();
	}

	public void setClassLoader(ClassLoader theClassLoader) {
		myClassLoader = theClassLoader;
	}

	public void addRuleSetChangeListener(PropertyChangeListener theListener) {
		myChgSupport.addPropertyChangeListener(theListener);
	}

	public void removeRuleSetChangeListener(PropertyChangeListener theListener) {
		myChgSupport.removePropertyChangeListener(theListener);
	}

	//-------------------------------------------------------------------------
	// Debugging and tracing
	//-------------------------------------------------------------------------

	public int getDebugLevel() {
		return myDebugLevel;
	}

	/**
	 * Sets the debug level of the rule set and its engines: 0 off, 1 stop at rule breakpoints, 3
	 * stop at each rule block, 4 at each rule, 5 at each clause. With a display, a level above 0
	 * opens the debug console.
	 */
	public void setDebugLevel(int theLevel) {
		myDebugLevel = theLevel;
		for (int i = 0; i < myRuleBlockOrder.size(); i++) {
			AbleRuleBlock lclBlock = (AbleRuleBlock) myRuleBlockOrder.get(i);
			if (lclBlock.getInferenceEngine() != null) {
				lclBlock.setDebugLevel(theLevel);
			}
		}
		if (theLevel > 0 && myDebugConsole == null && !GraphicsEnvironment.isHeadless()) {
			try {
				Class lclClass = getClassLoader().loadClass("com.ibm.able.rules.AbleRuleSetDebugConsole");
				myDebugConsole = lclClass.getConstructor(new Class[] { AbleRuleSet.class }).newInstance(new Object[] { this });
				((Window) myDebugConsole).setVisible(true);
			} catch (Exception e) {
				logger.text(Able.MSG_ERROR, this, "setDebugLevel", Able.NlsMsg("Ex_RsStartDebugConsoleFailed", new Object[] { e.toString() }));
			}
		}
	}

	public boolean hasDebugConsole() {
		return myDebugConsole != null;
	}

	public Object getDebugConsole() {
		return myDebugConsole;
	}

	/**
	 * The level of the trace logger: 0 when it is not logging, else the highest level of its
	 * handlers, e.g. console, file or text area (262144 low, 524288 medium, 1048576 high).
	 */
	private long traceLevel() {
		if (trace == null || !trace.isLogging()) {
			return 0;
		}
		return trace.getLogLevel();
	}

	/**
	 * Sets the level of the general rule set trace, 262144 low, 524288 medium, 1048576 high, 0
	 * off; -1 follows the trace logger again.
	 */
	public void setBaseTraceLevel(int theLevel) {
		myBaseTraceLevel = theLevel;
	}

	private long baseTraceLevel() {
		return (myBaseTraceLevel < 0) ? traceLevel() : ((trace != null && trace.isLogging()) ? myBaseTraceLevel : 0);
	}

	public boolean isBaseTraceLow() {
		return baseTraceLevel() >= Able.TRC_LOW;
	}

	public boolean isBaseTraceMedium() {
		return baseTraceLevel() >= Able.TRC_MEDIUM;
	}

	public boolean isBaseTraceHigh() {
		return baseTraceLevel() >= Able.TRC_HIGH;
	}

	public boolean isParseTraceLow() {
		return traceLevel() >= Able.TRC_LOW;
	}

	public boolean isParseTraceMedium() {
		return traceLevel() >= Able.TRC_MEDIUM;
	}

	public boolean isParseTraceHigh() {
		return traceLevel() >= Able.TRC_HIGH;
	}

	public boolean isInferenceTraceLow() {
		return traceLevel() >= Able.TRC_LOW;
	}

	public boolean isInferenceTraceMedium() {
		return traceLevel() >= Able.TRC_MEDIUM;
	}

	public boolean isInferenceTraceHigh() {
		return traceLevel() >= Able.TRC_HIGH;
	}

	public AbleLogger getInferTraceLogger() {
		return trace;
	}

	/**
	 * Sets the trace logger, also for the rule blocks and their engines, which keep the one they
	 * were made with (e.g. when a bean trace logger is started after parsing).
	 */
	public void setTraceLogger(AbleLogger theLogger) {
		super.setTraceLogger(theLogger);
		for (int i = 0; i < myRuleBlockOrder.size(); i++) {
			AbleRuleBlock lclBlock = (AbleRuleBlock) myRuleBlockOrder.get(i);
			lclBlock.myTrace = trace;
			if (lclBlock.getInferenceEngine() != null) lclBlock.getInferenceEngine().myTracer = trace;
		}
	}
}
