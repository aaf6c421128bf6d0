package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleArrayLiteral;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleContinuousVariable;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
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
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleTypedVariableField;
import com.ibm.able.data.AbleTypedVariableMethodLiteral;
import com.ibm.able.data.AbleVariable;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;
import com.ibm.able.data.AbleFuzzySet;

/**
 * SAX handler that builds the contents of an AbleRuleSet from its XML representation.
 */
class AbleXmlParser extends DefaultHandler
{
	protected Locator myLocator = null;
	protected AbleRuleSet myRuleSet = null;
	protected AbleLogger myTracer = null;
	protected boolean myStopOnParException = false;
	protected String myRuleSetName = "";	
	protected String myComment;
	protected boolean myTemplateFlag;
	protected double myAlphaCut;
	protected String myEngineType;
	protected String myImportLibName;
	protected String myUserTypeName;
	protected String myUserTypeClass;
	protected String myVariableName;
	protected AbleVariable myDclVariable;
	protected boolean myVarInitializerFlag = false;
	protected AbleRd myVarInitializer;
	protected Vector myVarInitializerArgs;
	protected boolean myNewObjectFlag = false;
	protected Vector myVariableCatValue;
	protected double myVariableContinuousLo;
	protected double myVariableContinuousHi;
	protected Vector myVariableDiscreteValue;
	protected Vector myVariableListValue;
	protected int myVariableLength;
	protected Class[] myArrayTypes;
	protected String myVariableStringValue;
	protected boolean myVariableStaticFlag;
	protected String myVariableType;
	protected String myVariableClassName;
	protected String myUserDefinedFunctionName;
	protected AbleFuzzyVariable myFuzzyVariable = null;
	protected String mySetName;
	protected String mySetNameComplement;
	protected double mySetPtLeft;
	protected double mySetPtLeftCore;
	protected double mySetPtCenter;
	protected double mySetPtFlex;
	protected double mySetPtRightCore;
	protected double mySetPtRight;
	protected double mySetWeight;
	protected double mySetWidth;
	protected int mySetDirection;
	protected int myNumberOfSegments;
	protected double[] myScalarVector;
	protected double[] myTruthVector;
	protected String myRuleBlockName;
	protected AbleRuleBlock myRuleBlock = null;
	protected String myRuleBlockReturnType;
	protected double myRuleAntWeight;
	protected String myRuleHedges;
	protected String myRuleLabel;
	protected AbleRule myRule;
	protected Object[] myRulePreConditions;
	protected boolean myRuleReplacementMode;
	protected Stack myRuleCallStack = new Stack(); // each stack entry is jagged array [myRuleToken, myRuleTokenType, myRuleParms, myRuleFieldOrMethod, myExpressionInProgress]
    protected int myRuleOp;
	protected String myRuleToken;
	protected int myRuleTokenType;
	protected Vector myRuleParms = new Vector();
	protected String myRuleFieldOrMethod;
    protected AbleRd myRuleArrayIndexExpression;
	protected AbleRd myRuleFuzzyVar;
	protected String myRuleVarLhs;
	protected AbleAntecedentClause myAntClause;
	protected Vector myAntClauses = new Vector();
	protected Vector myAntExpressionList = new Vector();
	protected AbleExpression myAntExpression = null;
	protected AbleRd myRulePriority;
	protected boolean myRuleIsConditional;

	protected AbleRd myExpression = null;
	protected boolean myExpressionInProgress = false;
	// myExpressionStack holds the AbleRd operands, Integer operators and null arguments
	// of the expression being parsed
	protected Stack myExpressionStack = new Stack();
	protected AbleRd myRuleCns = null;
	
	Vector myRuleCompoundLiterals = new Vector();
	boolean myCompoundLitFlag = false;
	
	
	protected AbleAssertionClause myAstClause = null;
	protected AbleConsequentClause myCnsClause = null;
	protected Vector myThenList = new Vector();
	protected Vector myElseList = new Vector();
	protected Vector myPlanEffectsList;
	protected Vector myPlanExpansionList;
	protected Vector myWdWhenList = new Vector();
	protected Vector myWdDoList = new Vector();
	protected String myWdSelVarName;
	protected String myWdSelVarType;
	protected boolean myWdSelPosFlag;
	protected AbleVariable myWdSelVariable;
	protected String myPredName = "";
	protected boolean myPredPosFlag = true;
	// each entry in pred stack is jagged array [myPredPosFlag, myPredName, myPredParms (vector), myPredBarFlag]
	protected Stack myPredStack = new Stack();
	protected AblePredicate myPredLhs = null;
	protected Vector myPredClauses = new Vector();
	protected Vector myDoList = new Vector();
	protected String myDoType;
	protected Vector myForInitExprList;
	protected AbleExpression myForTestExpr;
	protected Vector myForIterExprList;

	protected Stack myArgListStack = new Stack(); 			// used for function/method calls and priorities
	protected Vector myArgList;
	protected AbleRd myArg;
	
	AbleExpression myPlanPrecondition;
	Vector myFormalParameterList;
	protected boolean mySetComp = false;
	protected boolean lookingForArgs = false;
	protected boolean inTagPredicateRuleFact = false; 
	protected boolean inTagPredicateRuleHead = false;
	protected boolean inTagPredicateRuleBody = false;
	protected boolean inThenSection = false;
	protected boolean inElseSection = false;


	/**
	 * This class extends <code>org.xml.sax.helpers.DefaultHandler</code>.
	 */
	public AbleXmlParser()
	{
	}

	public void setDocumentLocator(Locator locator)
	{
		myLocator = locator;
	}

	/**
	 * Start Element events fired by XML Parser.
	 * @param uri Namespace URI, or the empty string if the element has no Namespace URI or if 
	 * Namespace processing is not being performed.
	 * @param localName The local name (without prefix), or the empty string if Namespace processing 
	 * is not being performed.
	 * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
	 * @param attributes The attributes attached to the element. If there are no attributes, it shall 
	 * be an empty Attributes object.
	 * @exception org.xml.sax.SAXException Any SAX exception, possibly wrapping another exception.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	throws SAXException
	{
		try {
		if (qName.equalsIgnoreCase("AbleRuleSet")) {
			hndlRuleSetName(attributes);
		}
		else if (qName.equalsIgnoreCase("inference")) {
			hndlInferenceMethod(attributes);
		}
		else if (qName.equalsIgnoreCase("library")) {
			hndlLibrary(attributes);
		}
		else if (qName.equalsIgnoreCase("import")) {
			hndlImport(attributes);
		}
		else if (qName.equalsIgnoreCase("predicates")) {
			validateOkForPredicates();
		}
		else if (qName.equalsIgnoreCase("predicate")) {
			xferDclPredicate(attributes);
		}
		else if (qName.equalsIgnoreCase("declareClass")) {
			this.hndlDclInnerClass(attributes);
		}
		else if (qName.equalsIgnoreCase("declareVar")) {
			hndlDclVar(attributes);
		}
		else if (qName.equalsIgnoreCase("varInitializer")) {
			saveVarInitializer(attributes);       	
		}
		else if (qName.equalsIgnoreCase("preConditions")) {
			saveRulePreConditions(attributes);       	
		}
		else if (qName.equalsIgnoreCase("expression")) {
			saveExpression(attributes);       	
		}
		else if (qName.equalsIgnoreCase("arrayExprValue")) {
			saveArrayExprValue(attributes);       	
		}
		else if (qName.equalsIgnoreCase("booleanElement")) {
			hndlDclBooElem(attributes);
		}
		else if (qName.equalsIgnoreCase("numericElement")) {
			hndlDclNumElem(attributes);
		}
		else if (qName.equalsIgnoreCase("stringElement")) {
			hndlDclStrElem(attributes);
		}
		else if (qName.equalsIgnoreCase("variableElement")) {
			hndlDclVarElem(attributes);
		}
		else if (qName.equalsIgnoreCase("betaSet")) {
			saveDclBeta(attributes);
		}
		else if (qName.equalsIgnoreCase("complementSet")) {
			saveDclComplement(attributes);
		}
		else if (qName.equalsIgnoreCase("gaussianSet")) {
			saveDclGaussian(attributes);
		}
		else if (qName.equalsIgnoreCase("linearSet")) {
			saveDclLinear(attributes);
		}
		else if (qName.equalsIgnoreCase("piSet")) {
			saveDclPi(attributes);
		}
		else if (qName.equalsIgnoreCase("segmentsSet")) {
			saveDclSegments(attributes);
		}
		else if (qName.equalsIgnoreCase("membership")) {
			hndlDclSegmentsItem(attributes);
		}
		else if (qName.equalsIgnoreCase("shoulderSet")) {
			saveDclShoulder(attributes);
		}
		else if (qName.equalsIgnoreCase("sigmoidSet")) {
			saveDclSigmoid(attributes);
		}
		else if (qName.equalsIgnoreCase("trapezoidSet")) {
			saveDclTrapezoid(attributes);
		}
		else if (qName.equalsIgnoreCase("triangleSet")) {
			saveDclTriangle(attributes);
		}
		else if (qName.equalsIgnoreCase("inputs")) {
			hndlIOVariableNames(attributes, true);
		}
		else if (qName.equalsIgnoreCase("outputs")) {
			hndlIOVariableNames(attributes, false);
		}
		else if (qName.equalsIgnoreCase("function")) {
			hndlDclFunction(attributes);
		}
		else if (qName.equalsIgnoreCase("ruleBlock")) {
			hndlRuleBlock(attributes);
		}
		else if (qName.equalsIgnoreCase("rule")) {
			saveRule(attributes);
		}
		else if (qName.equalsIgnoreCase("priority")) {
			saveRulePriority(attributes);
		}
		else if (qName.equalsIgnoreCase("assert")) {
			saveRulAssert(attributes);
		}
		else if (qName.equalsIgnoreCase("variableReference")) {
			saveLhsVarRef(attributes);
		}
		else if (qName.equalsIgnoreCase("fuzzyVar")) {
			saveLhsVarRef(attributes);
		}
		else if (qName.equalsIgnoreCase("fieldValue")) {
			saveFieldValue(attributes);
		}
		else if (qName.equalsIgnoreCase("equals")) {
			saveRuleOperator(AbleData.AsgnEq);
		}
		else if (qName.equalsIgnoreCase("is")) {
			saveRuleOperator(AbleData.AsgnIs);
		}
		else if (qName.equalsIgnoreCase("isEqualTo")) {
			saveRuleOperator(AbleData.CmpEq);
		}
		else if (qName.equalsIgnoreCase("isGreaterThan")) {
			saveRuleOperator(AbleData.CmpGt);
		}
		else if (qName.equalsIgnoreCase("isGreaterThanOrEqualTo")) {
			saveRuleOperator(AbleData.CmpGtEq);
		}
		else if (qName.equalsIgnoreCase("isLessThan")) {
			saveRuleOperator(AbleData.CmpLt);
		}
		else if (qName.equalsIgnoreCase("isLessThanOrEqualTo")) {
			saveRuleOperator(AbleData.CmpLtEq);
		}
		else if (qName.equalsIgnoreCase("isNotEqualTo")) {
			saveRuleOperator(AbleData.CmpNeq);
		}
		else if (qName.equalsIgnoreCase("logicalNOT")) {
			saveRuleOperator(AbleData.LogicalNOT);
		}
		else if (qName.equalsIgnoreCase("logicalAND")) {
			saveRuleOperator(AbleData.LogicalAND);
		}
		else if (qName.equalsIgnoreCase("logicalOR")) {
			saveRuleOperator(AbleData.LogicalOR);
		}
		else if (qName.equalsIgnoreCase("plus")) {
			saveRuleOperator(AbleData.Plus);
		}
		else if (qName.equalsIgnoreCase("minus")) {
			saveRuleOperator(AbleData.Minus);
		}
		else if (qName.equalsIgnoreCase("multiply")) {
			saveRuleOperator(AbleData.Multiply);
		}
		else if (qName.equalsIgnoreCase("divide")) {
			saveRuleOperator(AbleData.Divide);
		}
		else if (qName.equalsIgnoreCase("modulo")) {
			saveRuleOperator(AbleData.Modulo);
		}
		else if (qName.equalsIgnoreCase("unaryMinus")) {
			saveRuleOperator(AbleData.UnaryMinus);
		}
		else if (qName.equalsIgnoreCase("unaryPlus")) {
			saveRuleOperator(AbleData.UnaryPlus);
		}
		else if (qName.equalsIgnoreCase("noOperation")) {
			saveRuleOperator(AbleData.Noop);
		}
		else if (qName.equalsIgnoreCase("null")) {
			this.saveNullExpressionArg();
		}
		else if (qName.equalsIgnoreCase("bitwiseNOT")) {
			saveRuleOperator(AbleData.BitwiseNOT);
		}
		else if (qName.equalsIgnoreCase("bitwiseAND")) {
			saveRuleOperator(AbleData.BitwiseAND);
		}
		else if (qName.equalsIgnoreCase("bitwiseOR")) {
			saveRuleOperator(AbleData.BitwiseOR);
		}
		else if (qName.equalsIgnoreCase("bitwiseXOR")) {
			saveRuleOperator(AbleData.BitwiseXOR);
		}
		else if (qName.equalsIgnoreCase("bitShiftLeft")) {
			saveRuleOperator(AbleData.BitShiftLeft);
		}
		else if (qName.equalsIgnoreCase("bitShiftRight")) {
			saveRuleOperator(AbleData.BitShiftRight);
		}
		else if (qName.equalsIgnoreCase("bitShiftRightZeroFill")) {
			saveRuleOperator(AbleData.BitShiftRightZeroFill);
		}
		else if (qName.equalsIgnoreCase("booleanLiteral")) {
			saveBooleanLit(attributes);
		}
		else if (qName.equalsIgnoreCase("byteLiteral")) {
			saveByteLit(attributes);
		}
		else if (qName.equalsIgnoreCase("characterLiteral")) {
			saveCharacterLit(attributes);
		}
		else if (qName.equalsIgnoreCase("numericLiteral")) {
			saveNumericLit(attributes);
		}
		else if (qName.equalsIgnoreCase("doubleLiteral")) {
			saveDoubleLit(attributes);
		}
		else if (qName.equalsIgnoreCase("floatLiteral")) {
			saveFloatLit(attributes);
		}
		else if (qName.equalsIgnoreCase("integerLiteral")) {
			saveIntegerLit(attributes);
		}
		else if (qName.equalsIgnoreCase("longLiteral")) {
			saveLongLit(attributes);
		}
		else if (qName.equalsIgnoreCase("shortLiteral")) {
			saveShortLit(attributes);
		}
		else if (qName.equalsIgnoreCase("timeStampLiteral")) {
			saveTimeStampLit(attributes);
		}
		else if (qName.equalsIgnoreCase("newObjectLiteral")) {
			saveNewObjectLit(attributes);
		}
		else if (qName.equalsIgnoreCase("compoundLiteral")) {
			saveCompoundLit(attributes);
		}
		else if (qName.equalsIgnoreCase("stringLiteral")) {
			saveStringLit(attributes);
		}
		else if (qName.equalsIgnoreCase("variableValue")) {
			saveVariableValue(attributes);
		}
		else if (qName.equalsIgnoreCase("hedge")) {
			saveHedge(attributes);
		}
		else if (qName.equalsIgnoreCase("fuzzyValue")) {
			saveFuzzyValue(attributes);
		}
		else if (qName.equalsIgnoreCase("functionValue")) {
			saveFunctionValue(attributes);
		}
		else if (qName.equalsIgnoreCase("methodValue")) {
			saveMethodValue(attributes);
		}
		else if (qName.equalsIgnoreCase("if")) {
			saveRulCond(attributes);
		}
		else if (qName.equalsIgnoreCase("antecedent")) {
			saveRulAnt();
		}
		else if (qName.equalsIgnoreCase("antecedentExpr")) {
			saveRulAntExpr();
		}
		else if (qName.equalsIgnoreCase("weight")) {
			saveRuleAntecedentWeight(attributes);
		}
		else if (qName.equalsIgnoreCase("then")) {
			saveRulThen();
		}
		else if (qName.equalsIgnoreCase("else")) {
			saveRulElse(attributes);
		}
		else if (qName.equalsIgnoreCase("consequent")) {
			saveRulCns();
		}
		else if (qName.equalsIgnoreCase("argList")) {
			saveArgList();
		}
		else if (qName.equalsIgnoreCase("arg")) {
			saveArg();
		}
		else if (qName.equalsIgnoreCase("when")) {
			saveRulWhen(attributes);
		}
		else if (qName.equalsIgnoreCase("selector")) {
			saveRulSelector(attributes);
		}
		else if (qName.equalsIgnoreCase("constraint")) {
			saveRulConstraint();
		}
		else if (qName.equalsIgnoreCase("whileDo")) {
			saveRulWhileDo(attributes);
		}
		else if (qName.equalsIgnoreCase("doWhile")) {
			saveRulDoWhile(attributes);
		}
		else if (qName.equalsIgnoreCase("doUntil")) {
			saveRulDoUntil(attributes);
		}
		else if (qName.equalsIgnoreCase("do")) {
			saveRulDo(attributes);
		}
		else if (qName.equalsIgnoreCase("action")) {
			saveRulAction();
		}
		else if (qName.equalsIgnoreCase("do_")) {
			saveRulDo_(attributes);
		}
		else if (qName.equalsIgnoreCase("action_")) {
			saveRulAction_();
		}
		else if (qName.equalsIgnoreCase("for")) {
			saveRulForLoop(attributes);
		}
		else if (qName.equalsIgnoreCase("plan")) {
			saveRulPlan(attributes);
		}
		else if (qName.equalsIgnoreCase("parameters")) {
			saveRulParameters();
		}
		else if (qName.equalsIgnoreCase("formalParameter")) {
			saveFormalParameter(attributes);
		}
		else if (qName.equalsIgnoreCase("effect")) {
			saveRulPlanEffects();
		}
		else if (qName.equalsIgnoreCase("expansion")) {
			saveRulPlanExpansion();
		}
		else if (qName.equalsIgnoreCase("policy")) {
			saveRulPolicy(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateRule")) {
			saveRulPred(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateRuleFact")) {
			inTagPredicateRuleFact = true; 
		}
		else if (qName.equalsIgnoreCase("predicateRuleHead")) {
			inTagPredicateRuleHead = true; 
		}
		else if (qName.equalsIgnoreCase("predicateRuleBody")) {
			inTagPredicateRuleBody = true; 
		}
		else if (qName.equalsIgnoreCase("predicateDef")) {
			savePredDef(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateBooleanArg")) {
			savePredArgBoolean(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateListArg")) {
			savePredArgList();
		}
		else if (qName.equalsIgnoreCase("predicateListArgTail")) {
			savePredBarFlag(true);
		}
		else if (qName.equalsIgnoreCase("predicateNumericArg")) {
			savePredArgNumber(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateStringArg")) {
			savePredArgString(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateCharacterArg")) {
			savePredArgCharacter(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateSymbol")) {
			savePredArgSymbol(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateVariableArg")) {
			savePredArgVariable(attributes);
		}
		else if (qName.equalsIgnoreCase("predicateDontCareSymbol")) {
			savePredArgDontCare();
		}

		}
		// DefaultHandler.startElement() may only throw SAXException, so wrap the others
		catch (AbleParException e)
		{
			// The original exception is wrapped with the current locator, so the reported position
			// is the element where the handler failed.
			throw new SAXParseException(null, this.myLocator, e);
		}
		catch (RemoteException e)
		{
			throw new SAXParseException(null, this.myLocator, e);
		}
	}

	/**
	 * End Element events fired by XML Parser.
	 * @param uri Namespace URI, or the empty string if the element has no Namespace URI or if 
	 * Namespace processing is not being performed.
	 * @param localName The local name (without prefix), or the empty string if Namespace processing 
	 * is not being performed.
	 * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
	 * @exception org.xml.sax.SAXException Any SAX exception, possibly wrapping another exception.
	 */
	public void endElement(String uri, String localName, String qName)
		throws SAXException
	{
		try {
		if (qName.equalsIgnoreCase("declareVar")) {
			xferDclVar();
		}
		else if (qName.equalsIgnoreCase("varInitializer")) {
			xferVarInitializer();
		}
		else if (qName.equalsIgnoreCase("preConditions")) {
			xferRulePreConditions();
		}
		else if (qName.equalsIgnoreCase("rule")) {
			xferRule();
		}
		else if (qName.equalsIgnoreCase("priority")) {
			xferRulePriority();
		}
		else if (qName.equalsIgnoreCase("arrayElement")) {
			xferArrayElement();
		}
		else if (qName.equalsIgnoreCase("arrayLiteral")) {
			xferArrayLiteral();
		}
		else if (qName.equalsIgnoreCase("functionValue")) {
			xferFunctionValue();
		}
		else if (qName.equalsIgnoreCase("methodValue")) {
			xferMethodValue();
		}
		else if (qName.equalsIgnoreCase("newObjectLiteral")) {
			xferNewObjectLit();	
		}
		else if (qName.equalsIgnoreCase("compoundLiteral")) {
			xferCompoundLit();
		}
		else if (qName.equalsIgnoreCase("compoundLiteralArg")) {
			xferCompoundLitArg();
		}
		else if (qName.equalsIgnoreCase("betaSet")) {
			xferDclBeta();
		}
		else if (qName.equalsIgnoreCase("gaussianSet")) {
			xferDclGaussian();
		}
		else if (qName.equalsIgnoreCase("linearSet")) {
			xferDclLinear();
		}
		else if (qName.equalsIgnoreCase("piSet")) {
			xferDclPi();
		}
		else if (qName.equalsIgnoreCase("segmentsSet")) {
			xferDclSegments();
		}
		else if (qName.equalsIgnoreCase("shoulderSet")) {
			xferDclShoulder();
		}
		else if (qName.equalsIgnoreCase("sigmoidSet")) {
			xferDclSigmoid();
		}
		else if (qName.equalsIgnoreCase("trapezoidSet")) {
			xferDclTrapezoid();
		}
		else if (qName.equalsIgnoreCase("triangleSet")) {
			xferDclTriangle();
		}
		else if (qName.equalsIgnoreCase("assert")) {
			xferRulAssert();
		}
		else if (qName.equalsIgnoreCase("antecedent")) {
			xferRulAnt();
		}
		else if (qName.equalsIgnoreCase("antecedentExpr")) {
			xferRulAntExpr();
		}
		else if (qName.equalsIgnoreCase("else")) {
			xferRulCond();
		}
		else if (qName.equalsIgnoreCase("consequent")) {
			xferRulCns();
		}
		else if (qName.equalsIgnoreCase("argList")) {
			xferArgList();
		}
		else if (qName.equalsIgnoreCase("arg")) {
			xferArg();
		}
		else if (qName.equalsIgnoreCase("expression")) {
			xferExpression();
		}
		else if (qName.equalsIgnoreCase("selector")) {
			xferWdSelector();
		}
		else if (qName.equalsIgnoreCase("constraint")) {
			xferRulConstraint();
		}
		else if (qName.equalsIgnoreCase("action")) {
			xferRulAction();
		}
		else if (qName.equalsIgnoreCase("action_")) {
			xferRulAction_();
		}
		else if (qName.equalsIgnoreCase("when")) {
			xferRulWhenDo();
		}
		else if (qName.equalsIgnoreCase("plan")) {
			xferRulPlan();
		}
		else if (qName.equalsIgnoreCase("precondition")) {
			xferRulPlanPrecondition();
		}
		else if (qName.equalsIgnoreCase("effect")) {
			xferRulPlanEffects();
		}
		else if (qName.equalsIgnoreCase("expansion")) {
			xferRulPlanExpansion();
		}
		else if (qName.equalsIgnoreCase("policy")) {
			xferRulPolicy();
		}
		else if (qName.equalsIgnoreCase("policyPrecondition")) {
			xferRulPolicyPrecondition();
		}
		else if (qName.equalsIgnoreCase("whileDo")) {
			xferRulWhileDo();
		}
		else if (qName.equalsIgnoreCase("doWhile")) {
			xferRulDoWhile();
		}
		else if (qName.equalsIgnoreCase("doUntil")) {
			xferRulDoUntil();
		}
		else if (qName.equalsIgnoreCase("for")) {
			xferRulForLoop();
		}
		else if (qName.equalsIgnoreCase("forInit")) {
			xferRulForInit();
		}
		else if (qName.equalsIgnoreCase("forTest")) {
			xferRulForTest();
		}
		else if (qName.equalsIgnoreCase("forIter")) {
			xferRulForIter();
		}
		else if (qName.equalsIgnoreCase("predicateRule")) {
			xferRulPred();
		}
		else if (qName.equalsIgnoreCase("predicateRuleFact")) {
			inTagPredicateRuleFact = false; 
		}
		else if (qName.equalsIgnoreCase("predicateRuleHead")) {
			inTagPredicateRuleHead = false; 
		}
		else if (qName.equalsIgnoreCase("predicateRuleBody")) {
			inTagPredicateRuleBody = false; 
		}
		else if (qName.equalsIgnoreCase("predicateDef")) {
			xferPredDef();
		}
		else if (qName.equalsIgnoreCase("predicateListArg")) {
			xferPredDef();
		}
		}
		// DefaultHandler.endElement() may only throw SAXException, so wrap the others
		catch (AbleParException e)
		{
			throw new SAXParseException(null, this.myLocator, e);
		}
	}

	/**
	 * Receive notification of a recoverable error; the error is logged and parsing continues.
	 * @param exception The error information encapsulated in a SAX parse exception.
	 */
	public void error(SAXParseException exception)
	{
		SAXParseException e = exception;
		// Recoverable errors are only logged, so parsing goes on and the partly built ruleset
		// stays in place.
		Able.MessageLog.text(Able.MSG_ERROR, this, getLocationString(e), e.getLocalizedMessage());
		if (Able.TraceLog.isLogging())
		{
			Able.TraceLog.text(Able.TRC_LOW, "AbleXmlParser: [Error] " + getLocationString(e)+ ": "+ e.getMessage());
		}
	}

	/**
	 * Report a fatal XML parsing error; the error is logged and rethrown.
	 * @param exception The error information encapsulated in a SAX parse exception.
	 * @exception org.xml.sax.SAXException The given exception.
	 */
	public void fatalError(SAXParseException exception) throws SAXException
	{
		SAXParseException e = exception;
		Able.MessageLog.text(Able.MSG_ERROR, this, getLocationString(e), e.getLocalizedMessage());
		if (Able.TraceLog.isLogging())
		{
	    	Able.TraceLog.text(Able.TRC_LOW, "AbleXmlParser: [Fatal Error] " + getLocationString(e)+ ": "+ e.getMessage());
		}
		// Rethrowing ends the parse. The instantiateFrom methods turn this into an
		// AbleParException with the formatted location.
		throw e;
	}

	/**
	 * Receive notification of a warning; the warning is logged and parsing continues.
	 * @param exception The warning information encapsulated in a SAX parse exception.
	 */
	public void warning(SAXParseException exception)
	{
		SAXParseException e = exception;
		Able.MessageLog.text(Able.MSG_WARNING, this, getLocationString(e), e.getLocalizedMessage());
		if (Able.TraceLog.isLogging())
		{
	    	Able.TraceLog.text(Able.TRC_MEDIUM, "AbleXmlParser: [Warning] " + getLocationString(e)+ ": "+ e.getMessage());
		}
	}

	// Returns a string of the location.
	private String getLocationString(SAXParseException ex) {
		StringBuffer str = new StringBuffer();
		String systemId = ex.getSystemId();
		if (systemId != null) {
			// Only the last path segment of the system id is kept. "file:/rules/set1.arl" with
			// line 12 and column 5 gives "set1.arl:12:5". With no system id the string starts with
			// ':'.
			int index = systemId.lastIndexOf('/');
			if (index != -1)
				systemId = systemId.substring(index + 1);
			str.append(systemId);
		}
		str.append(':');
		str.append(ex.getLineNumber());
		str.append(':');
		str.append(ex.getColumnNumber());
		return str.toString();
	}

	private String formatSAXParseException(SAXParseException e)
	{
	    StringBuffer message = new StringBuffer();
	    message.append(Able.NlsMsg("Inf_RsSAXParseExceptionTitle"));
	    message.append(Able.NlsMsg("Inf_RsSAXParseExceptionLine", new Object[] { Integer.toString(e.getLineNumber()) }));
	    message.append(Able.NlsMsg("Inf_RsSAXParseExceptionColumn", new Object[] { Integer.toString(e.getColumnNumber()) }));
	    message.append(Able.NlsMsg("Inf_RsSAXParseExceptionPublicId", new Object[] { e.getPublicId() }));
	    message.append(Able.NlsMsg("Inf_RsSAXParseExceptionSystemId", new Object[] { e.getSystemId() }));
	    message.append(Able.NlsMsg("Inf_RsSAXParseExceptionMessage", new Object[] { e.getMessage() }));
	    message.append(Able.NlsMsg("Inf_RsSAXParseExceptionException", new Object[] { e.getException() }));
	    return message.toString();
	}

	// keep external entities and the external DTD from being resolved while parsing rule documents
	private static void disableExternalEntities(XMLReader reader)
	{
		String[] features = {
			"http://xml.org/sax/features/external-general-entities",
			"http://xml.org/sax/features/external-parameter-entities",
			"http://apache.org/xml/features/nonvalidating/load-external-dtd"
		};
		// Entity and external DTD loading is disabled before parse is called. Features set after
		// parsing starts have no effect on the current document.
		for (int i = 0; i < features.length; i++) {
			// Each feature is set on its own, so a parser that rejects one still gets the others
			// turned off.
			try {
				reader.setFeature(features[i], false);
			}
			catch (SAXException e) {
				// the parser does not support this feature
			}
		}
	}

	/**
	 * Parse the rule document found at the given URI Resource Identifier into the given ruleset.
	 * @param systemId URI Resource Identifier containing the XML representation of an AbleRuleSet.
	 * @param ruleSet AbleRuleSet instance to receive the parsed contents.
	 * @param tracer AbleLogger reference to use for parse tracing. 
	 * @param stopOnExceptions Stored as the stop-on-exception flag of this parser.
	 * @exception AbleParException The document could not be parsed.
	 */
	public void instantiateFrom(String systemId
			, AbleRuleSet ruleSet
			, AbleLogger tracer
			, boolean stopOnExceptions)
	throws AbleParException, ClassNotFoundException, IllegalAccessException, InstantiationException, IOException
	{
		myRuleSet = ruleSet;
		myTracer = tracer;
		myStopOnParException = stopOnExceptions;
		try
    	{
			XMLReader reader = XMLReaderFactory.createXMLReader();
			disableExternalEntities(reader);
			reader.setContentHandler(this);
			reader.setErrorHandler(this);
			reader.parse(systemId);
    	}
		catch(SAXParseException spe)
		{
			throw new AbleParException(formatSAXParseException(spe), spe);
		}
		catch(SAXException se)
		{
			throw new AbleParException(se.getLocalizedMessage(), se);
		}
	}

	/**
	 * Parse the rule document read from the given reader into the given ruleset.
	 * @param xmlReader java.io.Reader containing the XML representation of an AbleRuleSet.
	 * @param ruleset AbleRuleSet instance to receive the parsed contents.
	 * @param tracer AbleLogger reference to use for parse tracing. 
	 * @param stopOnParseExceptions Stored as the stop-on-exception flag of this parser.
	 * @exception AbleParException The document could not be parsed.
	 */
	public void instantiateFrom(Reader xmlReader
			, AbleRuleSet ruleset
			, AbleLogger tracer
			, boolean stopOnParseExceptions)
	throws AbleParException, ClassNotFoundException, IllegalAccessException, InstantiationException, IOException
	{
		myRuleSet = ruleset;
		myTracer = tracer;
		myStopOnParException = stopOnParseExceptions;

		InputSource inputHandle = new InputSource(xmlReader);

		try
    	{
			XMLReader reader = XMLReaderFactory.createXMLReader();
			disableExternalEntities(reader);
			reader.setContentHandler(this);
			reader.setErrorHandler(this);
			reader.parse(inputHandle);
    	}
		catch(SAXParseException spe)
		{
			throw new AbleParException(formatSAXParseException(spe), spe);
		}
		catch(SAXException se)
		{
			throw new AbleParException(se.getLocalizedMessage(), se);
		}
	}


	/**
	 * Parse the rule document from the given input source into the given ruleset.
	 * @param xmlInputSource org.xml.sax.InputSource containing the XML representation of an AbleRuleSet.
	 * @param ruleset AbleRuleSet instance to receive the parsed contents.
	 * @param tracer AbleLogger reference to use for parse tracing. 
	 * @param stopOnParseExceptions Stored as the stop-on-exception flag of this parser.
	 * @exception AbleParException The document could not be parsed.
	 */
	public void instantiateFrom(InputSource xmlInputSource
			, AbleRuleSet ruleset
			, AbleLogger tracer
			, boolean stopOnParseExceptions)
	throws AbleParException, ClassNotFoundException, IllegalAccessException, InstantiationException, IOException
	{
		myRuleSet = ruleset;
		myTracer = tracer;
		myStopOnParException = stopOnParseExceptions;

		try
    	{
			XMLReader reader = XMLReaderFactory.createXMLReader();
			disableExternalEntities(reader);
			reader.setContentHandler(this);
			reader.setErrorHandler(this);
			reader.parse(xmlInputSource);
    	}
		catch(SAXParseException spe)
		{
			throw new AbleParException(formatSAXParseException(spe), spe);
		}
		catch(SAXException se)
		{
			throw new AbleParException(se.getLocalizedMessage(), se);
		}
	}

	/**
	 * Parse the rule document read from the given byte stream into the given ruleset.
	 * @param xmlInputStream java.io.InputStream containing the XML representation of an AbleRuleSet.
	 * @param ruleset AbleRuleSet instance to receive the parsed contents.
	 * @param tracer AbleLogger reference to use for parse tracing. 
	 * @param stopOnParseExceptions Stored as the stop-on-exception flag of this parser.
	 * @exception AbleParException The document could not be parsed.
	 */
	public void instantiateFrom(InputStream xmlInputStream
			, AbleRuleSet ruleset
			, AbleLogger tracer
			, boolean stopOnParseExceptions)
	throws AbleParException
	, ClassNotFoundException
	, IllegalAccessException
	, InstantiationException
	, IOException
	{
		myRuleSet = ruleset;
		myTracer = tracer;
		myStopOnParException = stopOnParseExceptions;

		InputSource inputHandle = new InputSource(xmlInputStream);
		try
		{
			XMLReader reader = XMLReaderFactory.createXMLReader();
			disableExternalEntities(reader);
			reader.setContentHandler(this);
			reader.setErrorHandler(this);
			reader.parse(inputHandle);
    	}
		catch(SAXParseException spe)
		{
			throw new AbleParException(formatSAXParseException(spe), spe);
		}
		catch(SAXException se)
		{
			throw new AbleParException(se.getLocalizedMessage(), se);
		}
	}

	/**
	 * Instantiate rule block from a string containing the XML for the block.
	 * @param ruleset AbleRuleSet instance to receive the block.
	 * @param stringHandle java.lang.String instance containing the XML string representation of an AbleRuleBlock.
	 * @return Block instantiated from XML string.
	 * @exception AbleParException
	 */
	public AbleRuleBlock instantiateRuleBlockFrom(
			AbleRuleSet ruleset
			, String stringHandle)
	throws AbleParException
	{
		myRuleSet = ruleset;
		myRuleBlock = null;
		
		String ReaderContent = stringHandle;
		Reader readerHandle = new StringReader(ReaderContent);

		org.xml.sax.InputSource inputHandle = new org.xml.sax.InputSource(readerHandle);

		try {
			// Parse exceptions always stop this parse here, whatever the stored setting.
			instantiateFrom(inputHandle
					, myRuleSet, myRuleSet.getLogger()
					, true);
		}
		catch(AbleParException e)
		{
			throw e;
		}
		catch(RemoteException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(InstantiationException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch (IOException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(IllegalAccessException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(ClassNotFoundException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}

		// The returned block is looked up by the name from the last ruleBlock element. A string
		// with no ruleBlock element looks up "" or the previous name.
		return myRuleBlock = myRuleSet.getRuleBlock(myRuleBlockName);
	}

	/**
	 * Instantiate rule from a string containing the XML for the rule.
	 * @param ruleset AbleRuleSet instance to receive the rule.
	 * @param stringHandle java.lang.String instance containing the XML string representation of an AbleRule.
	 * @param blockName Name of the rule block to receive the rule.
	 * @param inReplacementMode Boolean flag indicating whether the new rule should replace an existing rule 
	 * of the same name.
	 * @return Rule instantiated from XML string.
	 * @exception AbleParException
	 */
	public AbleRule instantiateRuleFrom(
			AbleRuleSet ruleset
			, String stringHandle
			, String blockName
			, boolean inReplacementMode)
	throws AbleParException
	{
		myRuleSet = ruleset;
		myRuleSet.setCurrentRuleBlock(blockName);
		myRuleBlock = myRuleSet.getRuleBlock(blockName);
		String ReaderContent = stringHandle;
		Reader readerHandle = new StringReader(ReaderContent);

		org.xml.sax.InputSource inputHandle = new InputSource(readerHandle);

		try {
			// Replacement mode is read when a rule element ends, so it must be set before parsing.
			// It goes back to false only on success; after an exception the field keeps the passed
			// value.
			myRuleReplacementMode = inReplacementMode;
			instantiateFrom(inputHandle
					, myRuleSet, myRuleSet.getLogger()
					, true);
			myRuleReplacementMode = false;
		}
		catch(AbleParException e)
		{
			throw e;
		}
		catch(RemoteException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(InstantiationException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch (IOException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(IllegalAccessException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(ClassNotFoundException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}

		// This is the rule built by the last rule-ending element in the string, or null if none
		// completed.
		return myRule;
	}
	
	/**
	 * Instantiate RD from a string containing the XML for the expression.
	 * @param ruleset AbleRuleSet instance used to resolve the expression.
	 * @param stringHandle java.lang.String instance containing the XML string representation of the expression.
	 * @return Expression returned as an RD instance.
	 * @exception AbleParException
	 */
	public AbleRd instantiateExpressionFrom(
			AbleRuleSet ruleset
			, String stringHandle)
	throws AbleParException
	{
		myRuleSet = ruleset;
		
		String ReaderContent = stringHandle;
		Reader readerHandle = new StringReader(ReaderContent);

		org.xml.sax.InputSource inputHandle = new org.xml.sax.InputSource(readerHandle);

		try {
			instantiateFrom(inputHandle
					, myRuleSet, myRuleSet.getLogger()
					, true);
		}
		catch(AbleParException e)
		{
			throw e;
		}
		catch(RemoteException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(InstantiationException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch (IOException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(IllegalAccessException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
		catch(ClassNotFoundException e)
		{
			throw new AbleParException(e.getLocalizedMessage(), e);
		}

		// myExpression is set only by binary expressions and related handlers. A single-operand
		// expression stays on the stack, so the result may be null or left over from an earlier
		// call.
		return myExpression;
	}

	/**
	 * Control tracing of this parser.
	 * @param active Boolean flag causes tracing if <code>true</code>.
	 */
	public void setTraceActive(boolean active)
	{
		if (myTracer != null) myTracer.setLogging(active);
	}

	/**
	 * Is tracing of this parser turned on.
	 * @return boolean <code>true</code> if the tracer is logging. 
	 */
	public boolean isTraceActive()
	{
		return (myTracer == null) ? false : myTracer.isLogging();
	}
	
	private void logParseTrace(long level, String parm)
	{
		// myTracer must be non-null here, unlike setTraceActive and isTraceActive, which check for
		// null.
		myTracer.text(level, parm);
	}
	
	/**
	 * Set flag causing AbleParException exceptions to be thrown from the parser.
	 * @param enable Boolean flag enables throwing of exceptions if <code>true</code>.
	 */
	public void setStopOnParException(boolean enable)
	{
		myStopOnParException = enable;
	}
	
	/**
	 * Is flag set to cause AbleParException exceptions to be thrown from the parser.
	 * @return boolean <code>true</code> if AbleParser configured to throw exceptions.
	 */
	 public boolean isStopOnParException()
	 {
	 	return myStopOnParException;
	 }
	
	//==============================================================================================*
	   	
	// handle RuleSet name
	private void hndlRuleSetName (Attributes attrs)
	throws RemoteException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("name");
			if (value != null) 
			{
				    myRuleSetName = value.trim();
					myRuleSet.setName(myRuleSetName);
			}
			String comment = attrs.getValue("comment");
			if (comment != null) 
			{
					myRuleSet.setComment(comment.trim());
			}
			// A template value other than "true" or "false" (in any case) leaves the flag
			// unchanged.
			saveTemplateFlag(attrs.getValue("template"));
			myRuleSet.setTemplate(myTemplateFlag);
		}
		// resetOptInfo runs after the template flag is applied to the ruleset. It resets the alpha
		// cut to 0.1, the template flag and replacement mode for the declarations that follow.
		resetOptInfo();
	} // private		
	
	// handle InferenceEngine Type 
	private void hndlInferenceMethod (Attributes attrs)
	throws AbleParException
	{
		String value;
		if (attrs != null) 
		{
			value = attrs.getValue("method");
			if (value != null) 
			{
				String engineType = value.trim();
				myRuleSet.setInferenceEngine(engineType);
			}
		}
	} // private		
	
	// handle User Defined Function Library 
	private void hndlLibrary (Attributes attrs)
	throws AbleParException
	{
		String value;
		myImportLibName = "";
		if (attrs != null) 
		{
			value = attrs.getValue("class");
			if (value != null) 
			{
				myImportLibName = value.trim();
				myRuleSet.declareUserDefinedFunctionLib(myImportLibName);
			}
		}
	} // private		
	
	// handle User Data Type Import
	private void hndlImport (Attributes attrs)
	throws AbleParException
	{
		String value;
		myUserTypeName = "";
		myUserTypeClass = "";
		if (attrs != null) 
		{
			value = attrs.getValue("class");			
			if (value != null) 
			{
				myUserTypeClass = value.trim();  // class
			}
			// See if user type contains qualifiers, and strip off package name
			int pos = myUserTypeClass.lastIndexOf('.');
			if (pos<0)
				myUserTypeName = new String(myUserTypeClass);
			else
			myUserTypeName = myUserTypeClass.substring(pos+1);
	
			// With no class attribute both names stay "", and the empty type is still declared.
			myRuleSet.declareUserDataType(myUserTypeName, myUserTypeClass);
		}
	} // private		
	
	
	private void validateOkForPredicates()
	throws AbleParException
	{
	}
	
	private void xferDclPredicate (Attributes attrs)
	throws AbleParException
	{
		String value;
		String predName = "";
		if (attrs != null) 
		{
			value = attrs.getValue("name");
			if (value != null) 
			{
				predName = value.trim();
				myRuleSet.declarePredicate(predName);
			}
		}
	}

	private void saveTemplateFlag (String inTemplateFlag)
	{
		if (inTemplateFlag != null) 
		{
			String template = inTemplateFlag.trim();
			// Any other value, including an empty one, keeps the current flag rather than setting
			// false.
			if (template.equalsIgnoreCase("true"))
				myTemplateFlag = true;
			else if (template.equalsIgnoreCase("false"))
				myTemplateFlag = false;
		}
	}

	private void saveVariableName(String inVarName)
	{
		if (inVarName != null)
			myVariableName = inVarName.trim();
	}
	
	private void saveVariableStaticFlag(String inStaticFlag)
	{
		if (inStaticFlag != null) 
		{
			String staticFlag = inStaticFlag.trim();
			if (staticFlag.equalsIgnoreCase("true"))
				myVariableStaticFlag = true;
			else if (staticFlag.equalsIgnoreCase("false"))
				myVariableStaticFlag = false;
		}
	}

	// handle list declaration
	private void saveDclList(Attributes attrs)
	throws AbleParException
	{
		resetVarInfo();
		if (attrs != null) 
		{
			saveVariableName(attrs.getValue("varName"));
			saveVariableStaticFlag(attrs.getValue("static"));
		}
	}

	// handle one list data member 
	private void hndlDclBooElem(Attributes attrs)
	throws AbleParException
	{
		String value;
		Boolean booValue;
		
		if (attrs != null) 
		{
			value = attrs.getValue("value");
			if (value != null) 
			{
				// Boolean parsing is case-insensitive "true"; every other value becomes false.
				booValue = new Boolean(value.trim());  
				myVariableListValue.addElement(booValue);
			}
		}
	} // private		
	
	// handle one list data member 
	private void hndlDclNumElem(Attributes attrs)
	throws AbleParException
	{
		String value;
		
		if (attrs != null) 
		{
			value = attrs.getValue("value");
			if (value != null) 
			{
				// Numeric list elements are not trimmed before parsing, unlike most numeric
				// attributes.
				myVariableListValue.addElement(Double.valueOf(value));
			}
		}
	} // private		
	
	// handle one list data member 
	private void hndlDclStrElem(Attributes attrs)
	throws AbleParException
	{
		String value;
		
		if (attrs != null) 
		{
			value = attrs.getValue("value");
			if (value != null) 
			{
				myVariableListValue.addElement(value);
			}
		}
	} // private		
	
	// handle one list data member 
	private void hndlDclVarElem(Attributes attrs)
	throws AbleParException
	{
		String value;
		
		if (attrs != null) 
		{
			value = attrs.getValue("varRef");
			if (value != null) 
			{
				String varName = value.trim();
				AbleVariable inVar = myRuleSet.getVariable(varName);
				if (inVar == null)
				{
					// A variable element may only refer to a variable declared earlier in the
					// document.
					throw new AbleParException(Able.NlsMsg("Ex_RsXMLUndeclaredVariable", new Object[] {varName}));					
				}
				myVariableListValue.addElement(inVar);
			}
		}
	}
	
	// handle inner class data type
	private void hndlDclInnerClass (Attributes attrs)
	throws AbleParException
	{
		String classname = null;
		String superclass = null;
		Vector fieldTypes = new Vector();
		Vector fieldNames = new Vector();
		
		if (attrs != null)
		{
			saveComment(attrs.getValue("comment"));
			
			// get the data members
			if (attrs != null) 
			{
				String value = attrs.getValue("className");
				if (value != null) 
				{
					classname = value.trim();  
				}
				value = attrs.getValue("superClass");
				if (value != null) 
				{
					superclass = value.trim();  
				}
				
				value = attrs.getValue("fieldInfo");
				if (value != null) 
				{
					// fieldInfo alternates name and type tokens, as in "count java.lang.Integer
					// label java.lang.String". An odd number of tokens makes the second nextToken
					// throw NoSuchElementException.
					StringTokenizer stok = new StringTokenizer(value);
					while (stok.hasMoreTokens())
					{
						fieldNames.add(stok.nextToken());  // field name
						fieldTypes.add(stok.nextToken());  // Java class name
					}
				}
			}
			
			myRuleSet.declareInnerClass(classname, superclass, myComment, fieldTypes, fieldNames);
		}
		
		// The comment is cleared even when it was set by an earlier element and not used here.
		if (myComment != null){  // null comment after we use it
			myComment = null;
		}
		
	} // private		
	
	// handle local or global variable declaration
	private void hndlDclVar(Attributes attrs)
	throws AbleParException
	{
		resetVarInfo();
		if (attrs != null) 
		{
			saveComment(attrs.getValue("comment"));
			saveVariableType(attrs.getValue("dataType"));
			saveVariableName(attrs.getValue("varName"));
			saveVariableStaticFlag(attrs.getValue("static"));
			saveTemplateFlag(attrs.getValue("template"));
			saveVariableLength(attrs.getValue("length"));
			
			// get the high and low range for Fuzzy and Continuous types
			if (myVariableType.equals("Fuzzy") || myVariableType.equals("Continuous"))
			{
				String value = attrs.getValue("from");
				if (value != null) 
				{
					myVariableContinuousLo = Double.valueOf(value.trim()).doubleValue();
				}
				value = attrs.getValue("to");
				if (value != null) 
				{
					myVariableContinuousHi = Double.valueOf(value.trim()).doubleValue();
				}
				// The negated test also rejects equal bounds and NaN. For example, from="5" to="5"
				// throws, and so does a fuzzy declaration with neither bound given, because both
				// stay 0 from resetVarInfo.
				if (myVariableType.equals("Fuzzy") && !(myVariableContinuousLo < myVariableContinuousHi))
				{
					throw new AbleParException(Able.NlsMsg("Ex_RsXMLLow.gt.HighContinuous", 
							new Object[] {myVariableName, Double.toString(myVariableContinuousLo), Double.toString(myVariableContinuousHi)}));
				}	
			}
			if (myVariableType.equals("Continuous"))
			{
				// declare a continuous variable
				myDclVariable = new AbleContinuousVariable(myVariableName,
						myVariableStaticFlag, true, myVariableContinuousLo, myVariableContinuousHi);
				myRuleSet.addVariable(myDclVariable);
			}
			// declare a fuzzy variable
			else if (myVariableType.equals("Fuzzy"))
			{
				myFuzzyVariable = new AbleFuzzyVariable(myVariableName,
						myVariableStaticFlag, true, myVariableContinuousLo, myVariableContinuousHi, myAlphaCut);
				myDclVariable = myFuzzyVariable;
				myRuleSet.addVariable(myFuzzyVariable);
			}
			// a declared array
			else if (myVariableLength != -1)
			{
				myDclVariable = new AbleArrayVariable(myVariableName, myVariableStaticFlag, true, myVariableType, myVariableLength);
				myRuleSet.addVariable(myDclVariable);		 		
			}
			// any other data type
			else
			{
				myDclVariable = myRuleSet.declareGlobalVariable(myVariableName, myVariableStaticFlag, myVariableType);
			}
		}
		
		// The comment is consumed by this declaration and cleared so it does not carry over to the
		// next element.
		if (myComment != null){  // null comment after we use it
			myDclVariable.setComment(myComment);
			myComment = null;
		}
		// The template flag was reset to false by resetVarInfo, so a variable is a template only
		// when its own element says template="true".
		myDclVariable.setTemplate(myTemplateFlag);
		
	} // private

	/**
	 * The variable is built entirely at the start element so that nested initializer elements can
	 * refer to it.
	 */
	private void xferDclVar()
	{
		// do nothing after startElement creates the variable

	} // private	

	private void saveVarInitializer(Attributes attrs)
	throws AbleParException
	{
		myVarInitializerFlag = true;
		myVarInitializer = null;
		myVarInitializerArgs = new Vector();
	}

	private void xferVarInitializer()
	throws AbleParException
	{
		myVarInitializerFlag = false;
    	// Only an expression opened inside this initializer is taken. A literal initializer was
    	// already stored in myVarInitializer by its save method.
    	if (myExpressionInProgress && (myExpression != null)){
    		myVarInitializer = myExpression;
    		myExpression = null;
   	 		myExpressionStack.clear();
    		myExpressionInProgress = false;
    	}

    	if (myVarInitializer != null){
	    	try {
		    		// The initializer is applied to the variable most recently declared by
		    		// hndlDclVar, so a varInitializer must follow its declareVar.
		    		myDclVariable.setInitialValue(myVarInitializer);
		    		myVarInitializer = null;
	    	}
	    	catch(AbleDataException e){
	    		throw new AbleParException(e.getLocalizedMessage());
	    	}
	 	}

	} // private	

	private void xferArrayElement()
	throws AbleParException
	{
		// An element may come as an expression or as a literal. Each is moved into the argument
		// list and cleared so the next element starts empty.
		if (myExpression != null){
			myVarInitializerArgs.add(myExpression);
    		myExpression = null;
   	 		myExpressionStack.clear();
    		myExpressionInProgress = false;
    	}
		if (myVarInitializer != null){
			myVarInitializerArgs.add(myVarInitializer);
    		myVarInitializer = null;
    	}

	} 

	private void xferArrayLiteral()
	throws AbleParException
	{
		// An array literal is built only while collecting an initializer or a new-object argument.
		// Elsewhere the collected elements are ignored.
		if (myVarInitializerFlag || myNewObjectFlag)
		{
			myVarInitializer = new AbleArrayLiteral(myVarInitializerArgs.toArray());
		}

	} 

	private void saveVariableLength(String text)
	{
		myVariableLength = -1;
		if (text != null)
		{
			// A non-integer length throws NumberFormatException, which is not caught by
			// startElement's AbleParException handlers.
			myVariableLength = Integer.parseInt(text.trim());
		}

	}

	private void saveComment(String text)
	{
		if (text != null)
			myComment = text.trim();
	}

	private void saveVariableType(String text)
	{

		if (text != null)
			myVariableType = text.trim();
	}

	private void saveRulePreConditions(Attributes attrs)
	throws AbleParException
	{
		myVarInitializerFlag = true;
		myVarInitializer = null;
		myVarInitializerArgs = new Vector();
	}

	private void xferRulePreConditions()
	throws AbleParException
	{
		myVarInitializerFlag = false;
    	if (myExpression != null){
    		myVarInitializer = myExpression;
   	 		myExpressionStack.clear();
    		myExpressionInProgress = false;
    	}

    	if (myVarInitializer != null){
			// Preconditions are the collected array elements, not the expression itself.
			// myVarInitializer only acts as a non-empty marker here.
			myRulePreConditions = myVarInitializerArgs.toArray();
	 	}

	} // private	

	 
	
	// handle Beta set of fuzzy variable 
	private void saveDclBeta(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtCenter(attrs.getValue("centerPoint"));
			saveSetPtFlex(attrs.getValue("width"));
			saveSetWeight(attrs.getValue("weight"));
		}
	}

	private void xferDclBeta()
	throws AbleParException
	{
		try {
			AbleFuzzySetBeta fuzzySet = new AbleFuzzySetBeta(myFuzzyVariable,
				mySetName, myAlphaCut, mySetPtCenter, mySetPtFlex, mySetWeight);
			myFuzzyVariable.addSet(fuzzySet);
			// A complement is added only when a complementSet element came after this set's start,
			// because resetSetInfo clears the flag.
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	// handle the name of the truth set that is the complement of another
	// fuzzy set of this fuzzy variable 
	private void saveDclComplement (Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("setName");
			if (value != null) 
			{
				saveSetNameComplement(value);  
			}
		}
	} // private	
	
	// Store this complemented set
	private void xferSetComplement()
	throws AbleParException
	{
		try {
			// The complement links the current set name with the name from complementSet, so the
			// complement element must be inside the set element it refers to.
			myFuzzyVariable.addSetComplement(mySetName, mySetNameComplement);
		}
		catch(AbleDataException e) {
			throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	// handle Gaussian set of fuzzy variable 
	private void saveDclGaussian(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtCenter(attrs.getValue("centerPoint"));
			saveSetWidth(attrs.getValue("widthFactor"));
		}
	} // private

	private void xferDclGaussian()
	throws AbleParException
	{
		try {
			AbleFuzzySetGaussian fuzzySet = new AbleFuzzySetGaussian(myFuzzyVariable,
				mySetName, myAlphaCut, mySetPtCenter, mySetWidth);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}
	
	// handle Linear set of fuzzy variable 
	private void saveDclLinear(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtLeft(attrs.getValue("beginPoint"));
			saveSetPtRight(attrs.getValue("endPoint"));
			saveSetDirection(attrs.getValue("direction"));
		}
	}

	private void xferDclLinear()
	throws AbleParException
	{
		try {
			AbleFuzzySetLinear fuzzySet = new AbleFuzzySetLinear(myFuzzyVariable,
				mySetName, myAlphaCut, mySetPtLeft, mySetPtRight, mySetDirection);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}
	
	// handle Pi set of fuzzy variable 
	private void saveDclPi(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtCenter(attrs.getValue("centerPoint"));
			saveSetWidth(attrs.getValue("width"));
		}
	}

	private void xferDclPi()
	throws AbleParException
	{
		try {
			AbleFuzzySetPi fuzzySet = new AbleFuzzySetPi(myFuzzyVariable,
				mySetName, myAlphaCut, mySetPtCenter, mySetWidth);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}
	
	// handle Segments set of fuzzy variable 
	private void saveDclSegments(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		resetVecInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
		}
	}

	// handle Segments set data member of fuzzy variable 
	private void hndlDclSegmentsItem(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			saveSetScalar(attrs.getValue("point"));
			saveSetTruthValue(attrs.getValue("truthValue"));
			// The count goes up even when "point" or "truthValue" is absent, so a missing value
			// leaves a 0.0 at that index.
			myNumberOfSegments += 1;
		}
	} // private

	private void xferDclSegments()
	throws AbleParException
	{
		try {
			// Declare a fuzzy set type for segments
			AbleFuzzySetSegments fuzzySet = new AbleFuzzySetSegments(
				myFuzzyVariable, mySetName, myAlphaCut
				, myNumberOfSegments, myScalarVector, myTruthVector);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}
	
	// handle Shoulder set of fuzzy variable 
	private void saveDclShoulder(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtLeft(attrs.getValue("beginPoint"));
			saveSetPtRight(attrs.getValue("endPoint"));
			saveSetDirection(attrs.getValue("direction"));
		}
	}

	private void xferDclShoulder()
	throws AbleParException
	{
		try {
			AbleFuzzySetShoulder fuzzySet = new AbleFuzzySetShoulder(myFuzzyVariable,
				mySetName, myAlphaCut, mySetPtLeft, mySetPtRight, mySetDirection);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}
	
	// handle Sigmoid set of fuzzy variable 
	private void saveDclSigmoid(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtLeft(attrs.getValue("leftPoint"));
			saveSetPtRight(attrs.getValue("rightPoint"));
			saveSetPtFlex(attrs.getValue("flexPoint"));
			saveSetDirection(attrs.getValue("direction"));
		}
	}

	private void xferDclSigmoid()
	throws AbleParException
	{
		try {
			AbleFuzzySetSigmoid fuzzySet = new AbleFuzzySetSigmoid(myFuzzyVariable,
				mySetName, myAlphaCut, mySetPtLeft, mySetPtRight, mySetPtFlex, mySetDirection);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	// handle Trapezoid set of fuzzy variable 
	private void saveDclTrapezoid(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtLeft(attrs.getValue("leftPoint"));
			saveSetPtLeftCore(attrs.getValue("leftCorePoint"));
			saveSetPtRightCore(attrs.getValue("rightCorePoint"));
			saveSetPtRight(attrs.getValue("rightPoint"));
		}
	}

	private void xferDclTrapezoid()
	throws AbleParException
	{
		try {
			AbleFuzzySetTrapezoid fuzzySet = new AbleFuzzySetTrapezoid(myFuzzyVariable,
				mySetName, myAlphaCut,
				mySetPtLeft, mySetPtLeftCore, mySetPtRightCore, mySetPtRight);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}

	// handle Triangle set of fuzzy variable 
	private void saveDclTriangle(Attributes attrs)
	throws AbleParException
	{
		resetSetInfo();
		if (attrs != null) 
		{
			saveSetName(attrs.getValue("setName"));
			saveSetPtLeft(attrs.getValue("leftPoint"));
			saveSetPtCenter(attrs.getValue("centerPoint"));
			saveSetPtRight(attrs.getValue("rightPoint"));
		}
	}

	private void xferDclTriangle()
	throws AbleParException
	{
		try {
			AbleFuzzySetTriangle fuzzySet = new AbleFuzzySetTriangle(myFuzzyVariable,
				mySetName, myAlphaCut, mySetPtLeft, mySetPtCenter, mySetPtRight);
			myFuzzyVariable.addSet(fuzzySet);
			if (mySetComp)
				xferSetComplement();
		}
		catch(AbleDataException e) {
		    throw new AbleParException(e.getLocalizedMessage(), e);
		}
	}


	// direction codes: 1 up, 2 down, 3 left, 4 right
	private void saveSetDirection(String text)
	{
		// Direction codes: up 1, down 2, left 3, right 4. Other values keep the code from
		// resetSetInfo, which is 1.
		if (text != null) 
		{
			String value = text.trim();
			if (value.equalsIgnoreCase("up"))
				mySetDirection = AbleFuzzySet.SetDirectionUp;
			else if (value.equalsIgnoreCase("down"))
				mySetDirection = AbleFuzzySet.SetDirectionDown;
			else if (value.equalsIgnoreCase("left"))
				mySetDirection = AbleFuzzySet.SetDirectionLeft;
			else if (value.equalsIgnoreCase("right"))
				mySetDirection = AbleFuzzySet.SetDirectionRight;
		}
	}

	private void saveSetName(String text)
	{
		if (text != null)
			mySetName = text.trim();
	}

	private void saveSetNameComplement(String text)
	{
		if (text != null){
			mySetNameComplement = text.trim();  
			mySetComp = true;
		}
	}

	private void saveSetPtCenter(String text)
	{
		if (text != null)
			mySetPtCenter = Double.valueOf(text.trim()).doubleValue();
	}

	private void saveSetPtFlex(String text)
	{
		if (text != null)
			mySetPtFlex = Double.valueOf(text.trim()).doubleValue();
	}

	private void saveSetPtLeft(String text)
	{
		if (text != null)
			mySetPtLeft = Double.valueOf(text.trim()).doubleValue();
	}

	private void saveSetPtLeftCore(String text)
	{
		if (text != null)
			mySetPtLeftCore = Double.valueOf(text.trim()).doubleValue();
	}

	private void saveSetPtRight(String text)
	{
		if (text != null)
			mySetPtRight = Double.valueOf(text.trim()).doubleValue();
	}

	private void saveSetPtRightCore(String text)
	{
		if (text != null)
			mySetPtRightCore = Double.valueOf(text.trim()).doubleValue();
	}

	private void saveSetScalar(String text)
	{
		if (text != null){
			// The current count is the index of this point. hndlDclSegmentsItem increments the
			// count only after both values are stored, so point n and truth value n share a slot.
			// A 257th point overflows the 256-element arrays from resetVecInfo.
			myScalarVector[myNumberOfSegments] = Double.valueOf(text.trim()).doubleValue();
		}
	}

	private void saveSetTruthValue(String text)
	{
		if (text != null){
			myTruthVector[myNumberOfSegments] = Double.valueOf(text.trim()).doubleValue();
		}
	}

	private void saveSetWeight(String text)
	{
		if (text != null)
			mySetWeight = Double.valueOf(text.trim()).doubleValue();
	}

	private void saveSetWidth(String text)
	{
		if (text != null)
			mySetWidth = Double.valueOf(text.trim()).doubleValue();
	}
	

	// handle list of input or output variable sequences defined for a ruleset
	private void hndlIOVariableNames(Attributes attrs, boolean inputListFlag)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("varRefs");
			if (value != null) 
			{
				String inputVariableNames = value.trim();
				StringTokenizer stok = new StringTokenizer(inputVariableNames);
				while (stok.hasMoreTokens())
				{
					myVariableName = stok.nextToken();
					if (inputListFlag)
					{
						myRuleSet.addVariableToInputSequence(myVariableName);
					}
					else
					{
						myRuleSet.addVariableToOutputSequence(myVariableName);
					}
				}
			}
		}
	}
	
	// handle User Defined Function declaration
	private void hndlDclFunction (Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("name");
			if (value != null) 
			{
				myUserDefinedFunctionName = value.trim();
				myRuleSet.declareUserDefinedFunction(myUserDefinedFunctionName);
			}
		}
	} // private

	// handle rule block
	private void hndlRuleBlock (Attributes attrs)
	throws AbleParException
	{
		resetRuleBlockInfo();
		if (attrs != null) 
		{
			String value = attrs.getValue("block");
			if (value != null) 
			{
				myRuleBlockName = value.trim();
			}
			value = attrs.getValue("dataType");
			if (value != null) 
			{
				myRuleBlockReturnType = value.trim();
				// The block is added only when dataType is present.
				myRuleSet.addRuleBlock(myRuleBlockName, myRuleBlockReturnType);
			}
			value = attrs.getValue("comment");
			if (value != null) 
			{
				// A comment is applied to the block fetched by name. A block given a comment but
				// no dataType is looked up without being added by this element.
				myRuleBlock = myRuleSet.getRuleBlock(myRuleBlockName);
				myRuleBlock.setComment(value.trim());
			}
		}
	}
	
	// handle rule beginning
	private void saveRule(Attributes attrs)
	throws AbleParException
	{
		resetRulInfo();
		if (attrs != null) 
		{
			saveRuleLabel(attrs.getValue("label"));
			saveComment(attrs.getValue("comment"));
			saveTemplateFlag(attrs.getValue("template"));
		}

	}

	// handle rule end
	private void xferRule()
	throws AbleParException
	{
		// set preconditions
		if (myRulePreConditions != null){
				// Preconditions are set on the rule built by the inner rule element. Rule kinds
				// that end on the same element set them themselves, as xferRulAssert does.
				try{
					myRule.setPreConditions(myRulePreConditions);
				}
				catch (AbleDataException e){
					throw new AbleParException(e.getLocalizedMessage(), e);
				}
			}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
	} // private

	// handle rule condition hedge
	private void saveHedge(Attributes attrs)
	throws RemoteException
	{
		if (attrs != null) {
			String value = attrs.getValue("type");
			if (value != null) {
				String hedgeType = value.trim();
				
			// Each hedge adds one code letter. Nested hedges build a string in document order:
			// "very" then "not" gives "VN".
			if (hedgeType.equalsIgnoreCase("about"))
				saveRuleHedge('A');
			else if (hedgeType.equalsIgnoreCase("above"))
				saveRuleHedge('O');
			else if (hedgeType.equalsIgnoreCase("below"))
				saveRuleHedge('B');
			else if (hedgeType.equalsIgnoreCase("closeTo"))
				saveRuleHedge('C');
			else if (hedgeType.equalsIgnoreCase("extremely"))
				saveRuleHedge('E');
			else if (hedgeType.equalsIgnoreCase("generally"))
				saveRuleHedge('G');
			else if (hedgeType.equalsIgnoreCase("inVicinityOf"))
				saveRuleHedge('I');
			else if (hedgeType.equalsIgnoreCase("not"))
				saveRuleHedge('N');
			else if (hedgeType.equalsIgnoreCase("positively"))
				saveRuleHedge('P');
			else if (hedgeType.equalsIgnoreCase("slightly"))
				saveRuleHedge('S');
			else if (hedgeType.equalsIgnoreCase("somewhat"))
				saveRuleHedge('M');
			else if (hedgeType.equalsIgnoreCase("very"))
				saveRuleHedge('V');

			}
		}
	}
	
	private void saveRuleHedge(char value)
	{
		// The hedge string builds up until xferRdObject uses and clears it, so hedges apply only
		// to the next operand built.
		myRuleHedges = new StringBuffer().append(myRuleHedges).append(value).toString();
	}
	 
	// store fuzzy value
	private void saveFuzzyValue(Attributes attrs)
	throws RemoteException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("setRef");
			if (value != null) 
			{
				String setValue = value.trim();
				if (myExpressionInProgress)
				{
					// push the fuzzy set value as an operand of the expression
					myRuleToken = setValue;
					myRuleTokenType = 4;
					// In an expression the set name becomes an operand right away. Outside one it
					// is only remembered as the current token with type 4.
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else
				{
					saveRuleToken(4, setValue);
				}
			}
		}
	}

	// store label
	private void saveRuleLabel(String text)
	{
		if (text != null)
			myRuleLabel = text.trim();
	}

	// store priority on push
	private void saveRulePriority(Attributes attrs)
	{
		// A priority uses its own argument vector. The priority value is whatever myArg holds when
		// the element ends.
		myArgListStack.push(new Vector());
	}

	// store priority on xfer
	private void xferRulePriority()
	{
		myArgListStack.pop();
		myRulePriority = myArg;
		// Clearing the flag stops later literals from being routed to myArg once the priority is
		// read.
		lookingForArgs = false;  // off after this level is done
	}	

	// store lhs class variable reference
	private void saveRuleVarLhs(String varLhs)
	{
		if (varLhs != null) {
			myRuleVarLhs = varLhs.trim();
			myRuleTokenType = 2;
		}
	}

	// xfer rule method call
	private void xferRuleCall()
	throws AbleParException
	{
		restoreRuleCallParms();
	}

	// save rule argument list
	private void saveRuleArgList(Vector args)
	{
		// Arguments are attached to the innermost call still open, which is the top of
		// myRuleCallStack. An argList outside any call makes peek throw EmptyStackException.
		Object[] stackEntry = (Object[])myRuleCallStack.peek();
		stackEntry[2] = args;
	}
	
	// store rule variable reference for a field
	private void saveRuleFieldRef(String text)
	{
		saveRuleToken(2, text);
	}

	// store rule variable reference for a method
	private void saveRuleMethodRef(String text)
	{
		saveRuleToken(2, text);
	}

	// store rule field name
	private void saveRuleFieldName(String text)
	{
		saveRuleField(text);
	}

	// store rule method name
	private void saveRuleMethodName(String text)
	throws AbleParException
	{
		saveRuleMethod(text);
	}

	private void saveRuleField(String text)
	{
		myRuleTokenType = 7;
		myRuleFieldOrMethod = text;
	}
	
	private void saveRuleMethod(String text)
	throws AbleParException
	{
		myRuleTokenType = 8;
		myRuleFieldOrMethod = text;
		// A method call pushes a call entry at once, so its arguments until the matching end are
		// collected for this method.
		saveRuleCallToStack();
	}

	// save rule function call
	private void saveRuleCall(String text)
		throws AbleParException
	{
		// Function calls use token type 5 and push a call entry the same way as methods.
		myRuleTokenType = 5;
		myRuleToken = text;
		saveRuleCallToStack();
	}

	private void restoreRuleCallParms()
	throws AbleParException
	{
		// This must pop the entry pushed by the matching saveRuleCallToStack, so every call start
		// needs exactly one call end. Otherwise the state of nested calls gets mixed up.
		Object[] stackEntry = (Object[])myRuleCallStack.pop();
		myRuleToken  = (String) stackEntry[0];
		myRuleTokenType  = ((Integer) stackEntry[1]).intValue();
		// The argument vector filled by xferArgList through saveRuleArgList becomes the parameter
		// list that xferRdObject passes to createRdObject.
		myRuleParms  = (Vector) stackEntry[2];
		myRuleFieldOrMethod = (String) stackEntry[3];
		myExpressionInProgress =  ((Boolean) stackEntry[4]).booleanValue();		
	}
	
	// store rule operator
	private void saveRuleOperator(int op)
	{
		if (myExpressionInProgress)
		{
			Integer opObject = new Integer(op);
			myExpressionStack.push(opObject);
		}
		else
		{
			myRuleOp = op;
		}
	}

	// store rule token
	private void saveRuleToken(int type, String text)
	{
		myRuleToken = text;
		myRuleTokenType = type;
	}

	// store rule call
	private void saveRuleCallToStack()
	throws AbleParException	
	{
		Object[] stackEntry = new Object[5];
		
		// A call interrupts the current expression. The caller's token, token type, a fresh
		// argument vector, the field or method name and the expression flag are saved as one
		// jagged array of five entries, and restoreRuleCallParms reads them back by the same
		// indices.
		stackEntry[0] = new String(myRuleToken);
		stackEntry[1] = new Integer(myRuleTokenType);
		stackEntry[2] = new Vector();
		// new String throws on null, so myRuleToken must be non-null before a call is pushed. The
		// field or method name is still null for a call before any rule, and is saved as it is.
		stackEntry[3] = myRuleFieldOrMethod;
		stackEntry[4] = new Boolean(myExpressionInProgress);
		myRuleCallStack.push(stackEntry);
	
		// Clearing the flag makes literals inside the argument list go to myArg instead of being
		// pushed onto the enclosing expression's operand stack. restoreRuleCallParms brings the
		// flag back when the call ends.
		myExpressionInProgress = false;
	}

	// store rule array index
	private void saveRuleArrayIndex(String newVar, int newIndexDataType, String newIndexValue)
	throws AbleParException
	{
		// constructs a constant literal rd
		AbleRd rhs = myRuleSet.createRdObject(newIndexDataType, newIndexValue, null, null, myRuleHedges, null, null);
		// An index that createRdObject cannot turn into a literal or variable reference is
		// reported as a non-integer array index.
		if (rhs == null)
			{
				throw new AbleParException(Able.NlsMsg("Ex_RsXMLNonIntegerArrayIndex", new Object[] {newIndexValue}));
			}
		myRuleArrayIndexExpression = rhs;
		myRuleToken = newVar;
		myRuleTokenType = 9;
	}

	// store rule parameter
	private void saveRuleParm(int myRuleTokenType, String myRuleToken)
	{
		// This local shadows the field. The parameter goes into the argument vector of the
		// innermost open call, not into myRuleParms.
		Vector myRuleParms = (Vector)((Object[])myRuleCallStack.peek())[2];
		this.myRuleToken = myRuleToken;
		Vector parmToken = new Vector();
		// Each parameter is stored as a two-element vector [Integer type, String token], unlike
		// the AbleRd objects that xferArg adds.
		parmToken.addElement(new Integer(myRuleTokenType));
		parmToken.addElement(myRuleToken);		
		myRuleParms.addElement(parmToken);
	}


	// store non-default weight attribute for antecedent expression
	private void saveRuleAntecedentWeight(Attributes attrs)
	{
		if (attrs != null) 
		{
			String text = attrs.getValue("value");
			if (text != null) 
			{
				myRuleAntWeight = Double.valueOf(text.trim()).doubleValue();
			}
		}
	}
	
	// begin assert clause
	private void saveRulAssert(Attributes attrs)
		throws AbleParException
	{
		resetRhsParmList();

	} // private

	// end assert clause
	private void xferRulAssert()
	throws AbleParException
	{
		// this should always be in the expression stack

		myRuleCns = (AbleRd) myExpressionStack.pop();
		// Expression mode ends with the assertion so later literals in the rule are not pushed as
		// operands.
		myExpressionInProgress = false;
		if (myRuleCns instanceof AbleExpression)
		{
			AbleExpression ruleCns = (AbleExpression) myRuleCns;
			AbleRd lhs = ruleCns.getLhs();
			int relOp = ruleCns.getOp();
			AbleRd rhs = ruleCns.getRhs();
			// Assertion mapping: op 1 keeps its lhs. Op 6 is stored as op 2 with its lhs. Any
			// other operator, or a bare operand, is stored as op 10 with no lhs and the whole
			// value as rhs.
			if (relOp == AbleData.AsgnEq){
				myAstClause = myRuleSet.findOrCreateAssertion((AbleLhs)lhs, relOp, rhs);
			}
			else if (relOp == AbleData.CmpIs){
				myAstClause = myRuleSet.findOrCreateAssertion((AbleLhs)lhs, AbleData.AsgnIs, rhs);
			}
			else {
				myAstClause = myRuleSet.findOrCreateAssertion(null, AbleData.Noop, rhs);
			}

		}
		else {
			myAstClause = myRuleSet.findOrCreateAssertion(null, AbleData.Noop,  myRuleCns);
		}
		myRule = new AbleAssertionRule(myRuleLabel, myRulePriority, myAstClause);
		// set preconditions
		if (myRulePreConditions != null){
				try{
					myRule.setPreConditions(myRulePreConditions);
				}
				catch (AbleDataException e){
					throw new AbleParException(e.getLocalizedMessage(), e);
				}
			}
		if (myRuleReplacementMode){
			myRuleSet.replaceRule(myRule);
		}
		else {
			myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){  // null comment in the new rule object
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();
		
	} // private

	// begin antecedent ("if") clause element
	private void saveRulAnt()
	throws AbleParException
	{
		resetAntInfo();
	}

	// end antecedent ("if") clause element
	private void xferRulAnt()
	throws AbleParException
	{
    	if (myExpression != null){
    		// An antecedent must be a binary AbleExpression. A single operand left on the stack
    		// does not set myExpression and is not taken here.
    		myAntExpression = (AbleExpression)myExpression;
    		myAntExpressionList.add(myAntExpression);
    		// Only a weight other than the default 1.0 is applied, and it goes back to 1.0 so it
    		// does not carry to the next antecedent.
    		if (myRuleAntWeight != 1.0){
    			myAntExpression.setWeight(myRuleAntWeight);
    			myRuleAntWeight = 1.0;
    		}
    		myAntClause = makeRulAnt(myAntExpression);
   	 		myExpression = null;
   	 		myExpressionStack.clear();
    		myExpressionInProgress = false;
    	}
    	// Inside a predicate rule body the clause goes to the predicate clause list, even when it
    	// is null.
    	if (inTagPredicateRuleBody){
    		myPredClauses.addElement(myAntClause);
    	}
    	else if (myAntClause != null){
    		myAntClauses.addElement(myAntClause);
    	}

	} // private
	
	// begin 'then' clause element
	private void saveRulThen()
	throws AbleParException
	{
		inThenSection = true;
		inElseSection = false;
		// Starting a then section discards any consequents from an earlier then of the same rule.
		myThenList.removeAllElements();
	}

	// begin 'else' clause element
	private void saveRulElse(Attributes attrs)
	throws AbleParException
	{
		inThenSection = false;
		inElseSection = true;
		myElseList.removeAllElements();
		myRuleIsConditional = false;  // set to true when the conditionalRule attribute is "true"
		if (attrs != null)
		{
			String value = attrs.getValue("conditionalRule");
			if (value != null){
				// Only the exact lower-case "true" selects a conditional rule. "True" does not.
				if (value.equals("true"))
					myRuleIsConditional = true;
			}
		}
	}

	// begin consequent ("then" or "else") clause element
	private void saveRulCns()
	throws AbleParException
	{
		resetRhsClauseInfo();
		resetRhsParmList();
	}

	// end consequent ("then" or "else") clause element
	private void xferRulCns()
	throws AbleParException
	{
		myCnsClause = makeRulCns();
		// A consequent outside both then and else sections is built but dropped.
		if (inThenSection){
			myThenList.addElement(myCnsClause);
		}
		else if (inElseSection){
			myElseList.addElement(myCnsClause);
		}

	} // private

	// begin rule "conditions" clause
	private void saveRulCond(Attributes attrs)
	throws AbleParException
	{
		resetThenInfo();
		resetElseInfo();
		resetRhsParmList();
	}

	// end rule "conditions" clause
	private void xferRulCond()
	throws AbleParException
	{
		// The else element closes the whole if-then-else. Its conditionalRule attribute decides
		// between a conditional rule and an if-then-else rule.
		if (myRuleIsConditional)
		{
			// With no separate antecedent clauses, for example a top-level AND, they are derived
			// from the whole antecedent in conjunctive normal form.
			if (myAntClauses.size() == 0 ){
				myAntClauses = AbleRuleSet.convertToConjunctiveNormalForm(myAntExpression, myRuleSet);
			}
			myRule = new AbleConditionalRule(myRuleLabel, myRulePriority, myAntExpressionList, myAntClauses, myThenList);
			if (myRuleReplacementMode){
				myRuleSet.replaceRule(myRule);
			}
			else {
				myRuleSet.addRule(myRuleBlock, myRule);
			}
		}
		else {
			// case - contains if - then - (else)
			myRule = new AbleIfThenElseRule(myRuleLabel, myRulePriority, myAntExpression, myThenList, myElseList);
			if (myRuleReplacementMode){
				myRuleSet.replaceRule(myRule);
			}
			else {
				myRuleSet.addRule(myRuleBlock, myRule);
			}
		}
		if (myComment != null){  // null comment in new object 
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
	} // private

	// transfer rd object
	private AbleRd xferRdObject()
	throws AbleParException
	{
		AbleRd rd = null;
		rd = myRuleSet.createRdObject(myRuleTokenType, myRuleToken, myRuleParms, myRuleFuzzyVar, myRuleHedges, myRuleFieldOrMethod, myRuleArrayIndexExpression);
		
		// createRdObject returning null means the token could not be resolved, for example an
		// undeclared name. That is reported with the token text.
		if (rd == null)
			{
				throw new AbleParException(Able.NlsMsg("Ex_RsXMLRdObjectCreation", new Object[] {myRuleToken}));
			}
		// Hedges are cleared after each object so they are not applied to the following operand as
		// well.
		myRuleHedges = "";
		return rd;
	}

	// begin expression as rd instance
	private void saveExpression(Attributes attrs)
	{
		myExpressionInProgress = true;
		if (attrs != null) 
		{
			String text = attrs.getValue("weight");
			if (text != null) 
			{
				myRuleAntWeight = Double.valueOf(text.trim()).doubleValue();
			}
		}
	}

	// end expression as rd instance
	// for simple expressions that are not binary the pushed value is just returned - it remains
	// on the stack as the return value.  Otherwise, the last operation is popped and the 
	// expression is wrapped
	private void xferExpression()
	{
		// An empty stack is only logged; no expression is built and nothing is pushed.
		if (myExpressionStack.isEmpty() == true) {
			Able.MessageLog.message(Able.MSG_ERROR, this, "xferExpression", "Ex_RsXferExpressionEmptyStack");
		}
		else
		{
			// A single entry is a plain operand such as a literal or a variable reference. It
			// stays on the stack as the value of the expression, and myExpression is left
			// unchanged.
			if (myExpressionStack.size() == 1)
				return;  // do nothing - leave the operand on the stack

			// Operands and operators are pushed in document order, so a binary expression sits on
			// the stack as lhs, op, rhs and must be popped in reverse. For "a plus b" the stack
			// holds [a, 11, b]; popping gives b, then 11, then a, and the result AbleExpression(a,
			// 11, b) is pushed back as a single operand.
			AbleRd rhsToken = (AbleRd) myExpressionStack.pop();
			Integer opToken = (Integer) myExpressionStack.pop();
			AbleRd lhsToken = (AbleRd) myExpressionStack.pop();
			myExpression = new AbleExpression(lhsToken, opToken.intValue(), rhsToken);
			myExpressionStack.push(myExpression);
		}
	}

	// the value "null" in an expression argument list
	private void saveNullExpressionArg()
	{
		myExpressionStack.push(null);
	}

	// begin plan clause
	private void saveRulPlan(Attributes attrs)
	throws AbleParException
	{
		myPlanEffectsList = null;
		myPlanExpansionList = null;
		resetWdWhenInfo();
		resetWdDoInfo();
		resetRhsParmList();
	}

	// begin plan effects clause
	private void saveRulPlanEffects()
	{
		resetWdDoInfo();
	}

	// end plan effects clause
	private void xferRulPlanEffects()
	{
		// The list is cloned because myWdDoList is cleared and reused by the next do, effect or
		// expansion element.
		myPlanEffectsList = (Vector) myWdDoList.clone();
	} // private

	// begin plan expansion list element
	private void saveRulPlanExpansion()
	{
		if (myPlanExpansionList == null)
			{
				myPlanExpansionList = new Vector();
			}
		resetWdDoInfo();
	}

	// end plan expansion list element
	private void xferRulPlanExpansion()
	{
		// Each expansion element adds one cloned list. The list of expansions is created by the
		// first expansion start.
		myPlanExpansionList.add((Vector) myWdDoList.clone());
	} // private

	// begin policy
	private void saveRulPolicy(Attributes attrs)
	throws AbleParException
	{
		resetThenInfo();
		resetRhsParmList();
		inThenSection = true;
		inElseSection = false;
		// A policy collects its actions into the then list, which xferRulPolicy passes to the
		// rule.
		myThenList.removeAllElements();
	}

	// begin "when" clause
	private void saveRulWhen(Attributes attrs)
	throws AbleParException
	{
		resetWdWhenInfo();
		resetRhsParmList();
	}

	// begin selector
	private void saveRulSelector(Attributes attrs)
	throws AbleParException
	{
		resetWdSelectorInfo();
		if (attrs != null) 
		{
			saveWdSelVarName(attrs.getValue("varName"));
			saveWdSelVarType(attrs.getValue("varType"));
			saveWdSelPosFlag(attrs.getValue("pos"));
		}
	}

	private void saveWdSelVarName(String text)
	{
		if (text != null)
			myWdSelVarName = text;
	}

	// note that currently there is no check to verify that the variable has the type of the selector class
	private void saveWdSelVarType(String text)
	throws AbleParException
	{
		if (text != null)
			myWdSelVarType = text;
		// The local variable is added with the name read just before. The order of the varName and
		// varType reads in saveRulSelector matters.
		myWdSelVariable = myRuleSet.addLocalVariable(myWdSelVarName, myWdSelVarType);
	}

	private void saveWdSelPosFlag(String text)
	{
		if (text != null) 
		{
			// Only "false" (in any case) makes the selector negative. Any other value makes it
			// positive.
			if (text.trim().equalsIgnoreCase("false"))
				myWdSelPosFlag = false;
			else
				myWdSelPosFlag = true;
		}
	}

	private void xferWdSelector()
	{
    	// The selector takes the constraint expression most recently completed by antecedentExpr,
    	// or null if it had none.
    	AbleSelector selector = new AbleSelector(myWdSelVariable, myAntExpression, myWdSelPosFlag);
    	myWdWhenList.addElement(selector);

	}

	// begin selector constraint
	private void saveRulConstraint()
	throws AbleParException
	{
		saveRulAnt();
	}

	// end selector constraint
	private void xferRulConstraint()
	throws AbleParException
	{
    	xferRulAnt();
	} // private

	// begin "do" action
	private void saveRulAction()
	throws AbleParException
	{
		saveRulCns();
	}

	// end "do" action
	private void xferRulAction()
	throws AbleParException
	{
		AbleConsequentClause clause = makeRulCns();
		if (inTagPredicateRuleBody){
			myPredClauses.addElement(clause);
		}
		else{
    		myWdDoList.addElement(clause);
		}
	} // private

	private AbleAntecedentClause makeRulAnt(AbleRd inExpr)
	throws AbleParException
	{
		AbleAntecedentClause an = null;
		     
		if (inExpr instanceof AbleExpression){
			// A top-level AND (op 16) makes no clause here, and null is returned. xferRulAnt then
			// adds nothing to myAntClauses, and xferRulCond may derive clauses by conjunctive
			// normal form.
			if (((AbleExpression) inExpr).getOp() == AbleData.LogicalAND){
				// logical AND: no single clause is made for a conjunction
				return null;
			}
			else {
				try{
					an = new AbleAntecedentClause((AbleExpression) inExpr);
				}
				catch(AbleDataException e){
					throw new AbleParException(e.getLocalizedMessage(), e);
				}
				an = myRuleSet.findOrCreateAntecedent(an);
			}
		}
		else {
			// A non-expression antecedent, such as a lone boolean variable, becomes a clause with
			// op 10 and the current antecedent weight.
			an = myRuleSet.findOrCreateAntecedent(null, AbleData.Noop, inExpr, myRuleAntWeight);
		}
		return an;
	}

	private AbleConsequentClause makeRulCns()
	throws AbleParException
	{
		AbleConsequentClause cn = null;
		
		// this should always be in the expression stack
		myRuleCns = (AbleRd) myExpressionStack.pop();
		myExpressionInProgress = false;
		if (myRuleCns instanceof AbleExpression)
		{
			AbleExpression ruleCns = (AbleExpression) myRuleCns;
			AbleRd lhs = ruleCns.getLhs();
			int relOp = ruleCns.getOp();
			AbleRd rhs = ruleCns.getRhs();
			// Consequent mapping: ops 1, 2 and 6 keep their lhs (6 is stored as 2). All other
			// operators store the value as op 10 with no lhs.
			if (relOp == AbleData.AsgnEq){
				cn = myRuleSet.findOrCreateConsequent((AbleLhs)lhs, relOp, rhs);
			}
			else if (relOp == AbleData.CmpIs){
				cn = myRuleSet.findOrCreateConsequent((AbleLhs)lhs, AbleData.AsgnIs, rhs);
			}
			else if (relOp == AbleData.AsgnIs){
				cn = myRuleSet.findOrCreateConsequent((AbleLhs)lhs, AbleData.AsgnIs, rhs);
			}
			else {
				cn = myRuleSet.findOrCreateConsequent(null, AbleData.Noop, rhs);
			}

        }
		else {
			cn = myRuleSet.findOrCreateConsequent(null, AbleData.Noop, myRuleCns);
		}
		return cn;
	}

	// begin antecedent expression element
	private void saveRulAntExpr()
	throws AbleParException
	{
		resetAntInfo();
	}

	// end antecedent expression element
	private void xferRulAntExpr()
	{
    	if (myExpressionStack.size() == 1){
    		// The antecedent expression is taken only when exactly one entry is left on the stack.
    		// Otherwise the previous value stays.
    		myAntExpression = (AbleExpression) myExpressionStack.pop();
    	}
   	 	myExpressionInProgress = false;
	} // private

	// begin "do" action element
	private void saveRulDo(Attributes attrs)
	{
		resetWdDoInfo();
	}

	// end "when" rule element
	private void xferRulWhenDo()
	throws AbleParException
	{
    	myRule = new AblePatternMatchRule(myRuleLabel, myRulePriority, myWdWhenList, myWdDoList, myRuleSet, myRuleBlock);
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
    	}
		else {
	    	myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

	} // private

	// <parameters>
	private void saveRulParameters()
	throws AbleParException
	{
		myFormalParameterList = new Vector();
	}

	// <formalParameter>
	private void saveFormalParameter(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null)
		{
			String typeInName = attrs.getValue("type"); 
			String parmName = attrs.getValue("name");
			String isArrayIndicator = attrs.getValue("isArray"); 
			String typeName = null;
			AbleVariable localVar = null;
			// isArray must be present, since equals is called on it. A true value gives a type
			// such as "Order[]".
			if (isArrayIndicator.equals("true"))
				{
					typeName = typeInName + "[]";
					localVar = myRuleSet.addLocalVariable(parmName, typeName);
				}
			else
			{
				localVar = myRuleSet.addLocalVariable(parmName, typeInName);
			}
			
			myFormalParameterList.add(localVar);
		}
	}

	// end plan precondition element
	private void xferRulPlanPrecondition()
	throws AbleParException
	{
		// The precondition is the last binary expression completed. A single-operand precondition
		// does not set myExpression.
		myPlanPrecondition = (AbleExpression) myExpression;
	}

	// end plan element
	private void xferRulPlan()
	throws AbleParException
	{
		// Having any expansion element makes the rule hierarchical. Otherwise it is a plain
		// planning rule.
		if (myPlanExpansionList == null){
			myRule = new AblePlanningRule(
					myRuleLabel
					, myRulePriority
					, myFormalParameterList
					, myPlanPrecondition
					, myPlanEffectsList
					, myRuleSet);
		}
		else {
			myRule = new AbleHierarchicalPlanningRule(
					myRuleLabel
					, myRulePriority
					, myFormalParameterList
					, myPlanPrecondition
					, myPlanEffectsList
					, myPlanExpansionList
					, myRuleSet);
		}
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
		}
		else {
			myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

	} // private

	// end policy precondition element
	private void xferRulPolicyPrecondition()
	throws AbleParException
	{
		myPlanPrecondition = (AbleExpression) myExpression;
	}


	// end policy clause element
	private void xferRulPolicy()
	throws AbleParException
	{
		// The policy uses the precondition stored by the policyPrecondition end, which is the last
		// binary expression built.
		myRule = new AblePolicyRule(myRuleLabel, myRulePriority, myPlanPrecondition, myThenList);
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
		}
		else {
			myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

	} // private
	
	
	// begin predicate rule
	private void saveRulPred(Attributes attrs)
	throws AbleParException
	{
		resetPredRule();
		resetRhsParmList();
	}

	// end predicate rule (the data structure is constructed at the argument level)
	private void xferRulPred()
	throws AbleParException
	{
		AblePredicateRule rule = null;

		// A predicate rule with no body clauses becomes a fact.
		if (myPredClauses.isEmpty()){
			// a fact has no body clauses
			rule = new AblePredicateFact(myRuleLabel, myRulePriority, myPredLhs, myRuleSet);
		}
		else {
			rule = new AblePredicateRule(myRuleLabel, myRulePriority, myPredClauses, myPredLhs, myRuleSet);
		}

		myRule = rule;
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
		}
		else {
			myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			rule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
	
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

	}		

	// <predicateDef>
	private void savePredDef(Attributes attrs)
	throws AbleParException
	{
		resetPredInfo();
		if (attrs != null) 
		{
			savePredName(attrs.getValue("name"));
			savePredPosFlag(attrs.getValue("pos"));
			savePredToStack();
		}
	}

	// </predicateDef> and </predicateListArg>
	private void xferPredDef()
	throws AbleParException
 {
		AblePredicate pred = null;
		
		Object[] stackEntry = (Object[])myPredStack.pop();
		String predName = (String)stackEntry[1]; 
		Vector parms = (Vector)stackEntry[2];   // parm is object such as Double
		Boolean barFlag = (Boolean)stackEntry[3];   // true if list arg terminates in a tail
		
		// "." is the name used for list cells (see savePredArgList). A list with elements and no
		// explicit tail gets the empty list appended as its final tail. An empty list keeps no
		// parameters.
		if (predName.equals(".") && parms.size() != 0){
			// append the empty list to all lists that are not terminated with a tail
			if (barFlag == false){
				parms.addElement(AblePredicate.EmptyListPredicate);
			}
		}
		pred = new AblePredicate(predName, parms);

		// Only the outermost predicate is stored, and where it goes depends on the enclosing tag.
		// Predicates nested inside another become an argument of the one below them on the stack.
		if (myPredStack.isEmpty()){
			// The body check comes first, so a predicate inside both a head and a body tag is
			// treated as a body clause.
			if (inTagPredicateRuleBody){
				savePredClausePred(pred);
			}
			else if (inTagPredicateRuleHead){
				savePredLhs(pred);
			}
			else if (inTagPredicateRuleFact){
				savePredLhs(pred);
			}
			else if (myExpressionInProgress){
				AbleRd rd = new AbleGenericLiteral(pred);
				myExpressionStack.push(rd);
			}
			else if (lookingForArgs){
				myArg = new AbleGenericLiteral(pred);
			}
		}
		else {
			savePredArgPredicate(pred);
		}
	}

	private void savePredLhs(AblePredicate pred)
	{
		myPredLhs = pred;
	}

	private void savePredClausePred(AblePredicate pred)
	{
		myPredClauses.addElement(pred);
	}
		  
	// store predicate in stack   
	private void savePredToStack()
	throws AbleParException
	{
		// Every predicate name must be declared beforehand through a <predicate> element, or the
		// element fails. List cells use ".", so "." must also be declared.
		if (!myRuleSet.isDeclaredPredicateName(myPredName)){
			throw new AbleParException(Able.NlsMsg("Ex_RsXMLPredicateNotDeclared", new Object[] {myPredName}));
		}
		// Stack entry layout: [Boolean positive flag, String name, Vector of args, Boolean tail
		// flag]. xferPredDef and savePredArg read it by these indices.
		Object[] stackEntry = new Object[4];
		stackEntry[0] = new Boolean(myPredPosFlag);
		stackEntry[1] = new String(myPredName);
		stackEntry[2] = new Vector();   // parm is object such as Double
		stackEntry[3] = Boolean.FALSE;  // if list arg terminates in a tail
		myPredStack.push(stackEntry);
	}

	private void savePredBarFlag(boolean barFlag)
	{
		Object[] stackEntry = (Object[])myPredStack.peek();
		Boolean predPosFlag = (Boolean)stackEntry[0];
		String predName = (String)stackEntry[1];
		String str = (predPosFlag.booleanValue()) ? "" : "~";
		// Only index 3 changes. The sign and name are read here but not used.
		stackEntry[3] = new Boolean(barFlag);
	}

	private void savePredName(String text)
	{
		if (text != null) 
			myPredName = text;
	}

	private void savePredPosFlag(String text)
	{
		if (text != null) 
		{
			if (text.trim().equalsIgnoreCase("false"))
				myPredPosFlag = false;
			else
				myPredPosFlag = true;
		}
	}

	// add an argument to the predicate on top of the stack
	private void savePredArg(Object arg)
	{
		Object[] stackEntry = (Object[])myPredStack.peek();
		Boolean predPosFlag = (Boolean)stackEntry[0];
		String predName = (String)stackEntry[1];
		Vector parms = (Vector)stackEntry[2];   // parm is object such as Double
		String str = (predPosFlag.booleanValue()) ? "" : "~";
		// Arguments are added to the innermost open predicate or list. An argument element outside
		// any predicateDef makes peek throw EmptyStackException.
		parms.addElement(arg);
	}
	  
	// <predicateBooleanArg>
	private void savePredArgBoolean(Attributes attrs)
	throws AbleParException
	{
		boolean predBoo = false;
		
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String booStr = value.trim(); 
				if (booStr.equalsIgnoreCase("true"))
					predBoo = true;
				else if (booStr.equalsIgnoreCase("false"))
					predBoo = false;
				savePredArg(predBoo ? AbleData.True : AbleData.False);
			}
		}
	}

	// <predicateListArg>
	private void savePredArgList()
	throws AbleParException
	{
		resetPredInfo();
		savePredName(".");
		savePredToStack();
	}

	// <predicateNumericArg>
	private void savePredArgNumber(Attributes attrs)
	throws AbleParException
	{
		String debugStingDataBug = "*BUG*";
		
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String numStr = value.trim(); 
				savePredArg(myRuleSet.findOrCreateDoubleLit(numStr));
			}
		}
	}
	
	// <predicateStringArg>
	private void savePredArgString(Attributes attrs)
	{
		String debugStingDataBug = "*BUG*";
		
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				savePredArg(myRuleSet.findOrCreateStringLiteral(value));
			}
		}
	}

	// <predicateCharacterArg>
	private void savePredArgCharacter(Attributes attrs)
	throws AbleParException
	{
		String debugStingDataBug = "*BUG*";
		
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				// Character arguments are created as type-15 literals from the untrimmed value.
				savePredArg(myRuleSet.createLiteral(15, value));
			}
		}
	}

	// <predicateSymbol>
	private void savePredArgSymbol(Attributes attrs)
	throws AbleParException
	{
		String debugStingDataBug = "*BUG*";
		String symbolStr;
		
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				symbolStr = value.trim(); 
				// A symbol must start with a lower-case letter, for example "tom". An empty value
				// makes charAt(0) throw StringIndexOutOfBoundsException.
				if (Character.isLowerCase(symbolStr.charAt(0)) == false){
					throw new AbleParException(Able.NlsMsg("Ex_RsXMLInvalidStartPredicateString", new Object[] {symbolStr}));					
				}
				savePredArg(myRuleSet.findOrCreatePredicateSymbol(symbolStr));
			}
		}
	}

	// <predicateVariableArg>
	private void savePredArgVariable(Attributes attrs)
	throws AbleParException
	{
		String debugStingDataBug = "*BUG*";
		String varStr = null;
		
		if (attrs != null) 
		{
			String value = attrs.getValue("varRef");
			if (value != null) 
			{
				varStr = value.trim(); 
				
				// A predicate variable must start with an upper-case letter, for example "X". An
				// empty value makes charAt(0) throw.
				if (Character.isUpperCase(varStr.charAt(0)) == false){
					throw new AbleParException(Able.NlsMsg("Ex_RsXMLInvalidStartSymbolicString", new Object[] {varStr}));					
				}
				savePredArg(myRuleSet.findOrCreateLocalPredicateVariable(varStr));
			}
		}
	}

	// <predicateDontCareSymbol>
	private void savePredArgDontCare()
	{
		// "_" is the don't-care argument. A new variable is made each time, so two don't-cares in
		// one predicate are separate objects.
		savePredArg(new AbleGenericVariable("_", false, false)); 
	}

	// an argument of a Predicate that is a Predicate
	private void savePredArgPredicate(AblePredicate pred)
	{
		savePredArg(pred);
	}

	// begin "do" action of loop 
	private void saveRulDo_(Attributes attrs)
	{
	// no storage needed here
	}

	// begin "do" action of loop 
	private void saveRulAction_()
	throws AbleParException
	{
		saveRulCns();
	}

	// end "do" action of loop 
	private void xferRulAction_()
	throws AbleParException
	{
		// Loop body actions build up in myDoList, which only resetRulInfo clears at a rule start.
		myDoList.addElement(makeRulCns());
	} // private

	// begin a while loop
	private void saveRulWhileDo(Attributes attrs)
	throws AbleParException
	{
		resetRhsParmList();
	}

	// end a while loop
	private void xferRulWhileDo()
	throws AbleParException
	{
	 	myRule = new AbleWhileDoRule(myRuleLabel, myRulePriority, myAntExpression, myDoList);
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
      	}
		else {
		     myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

    } // private

	// begin do-while loop
	private void saveRulDoWhile(Attributes attrs)
	throws AbleParException
	{
		resetRhsParmList();
	}

	// end do-while loop
	private void xferRulDoWhile()
	throws AbleParException
	{
    	myRule = new AbleDoWhileRule(myRuleLabel, myRulePriority, myAntExpression, myDoList);
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
		}
		else {
			myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

    } // private

	// begin do loop ("do until <expr>")
	private void saveRulDoUntil(Attributes attrs)
	throws AbleParException
	{
		resetRhsParmList();
	}

	// end do loop
	private void xferRulDoUntil()
	throws AbleParException
	{
    	myRule = new AbleDoUntilRule(myRuleLabel, myRulePriority, myAntExpression, myDoList);
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
		}
		else {
			myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

    } // private

	// begin for loop ("for (<expr>;<expr>;<expr>)")
	private void saveRulForLoop(Attributes attrs)
	throws AbleParException
	{
		resetRhsParmList();
		
		myForInitExprList = new Vector();
		myForTestExpr = null;
		myForIterExprList = new Vector();
	}

	// begin for loop init element
	private void saveRulForInit()
	throws AbleParException
	{
	    // nothing needed here
	}

	// end for loop init element
	private void xferRulForInit()
	throws AbleParException
	{
	    // move contents of the expression stack to forInitExprList
		while (myExpressionStack.size() > 0)
		{
			// Popping reverses document order. Init expressions "i = 0; j = 0" are stored as [j =
			// 0, i = 0].
			myForInitExprList.add(myExpressionStack.pop());
		}
		myExpressionInProgress = false;
	} // private

	// begin for loop test element
	private void saveRulForTest()
	throws AbleParException
	{
		// nothing needed here
	}

	// end for loop test element
	// there should only be one expression on the stack
	private void xferRulForTest()
	throws AbleParException
	{
    	if (myExpressionStack.size() == 1){
    		// The test is taken only when exactly one entry is on the stack, and it must be an
    		// AbleExpression.
    		myForTestExpr = (AbleExpression) myExpressionStack.pop();
    	}
 	 	myExpressionInProgress = false;
	} // private

	// begin for loop iteration element
	private void saveRulForIter()
	throws AbleParException
	{
	    // nothing needed here
	}

	// end for loop iteration element
	private void xferRulForIter()
	throws AbleParException
	{
	    // move contents of the expression stack to forIterExprList
		while (myExpressionStack.size() > 0)
		{
			// Popping reverses document order, as with the init list.
			myForIterExprList.add(myExpressionStack.pop());
		}
		myExpressionInProgress = false;
	} // private

	// end for loop element
	private void xferRulForLoop()
	throws AbleParException
	{
    	myRule = new AbleForLoopRule(myRuleLabel, myRulePriority, myForInitExprList, myForTestExpr, myForIterExprList, myDoList);
		if (myRuleReplacementMode){
		    myRuleSet.replaceRule(myRule);
		}
		else {
			myRuleSet.addRule(myRuleBlock, myRule);
		}
		if (myComment != null){
			myRule.setComment(myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);
		
		// clear any variables defined in this rule 
		myRuleSet.clearLocalVarList();

    } // private
    
	// store rule variable reference
	private void saveLhsVarRef(Attributes attrs)
	throws AbleParException
	{ 
		String value;
		String varName;
		
		if (attrs != null) 
		{
			value = attrs.getValue("varRef");
			if (value != null) 
			{
				varName = value.trim();	
				// In expression mode the variable is both pushed as an operand and kept as
				// myRuleFuzzyVar for later objects built with xferRdObject. saveRuleVarLhs then
				// also records it as the left-hand name.
				if (myExpressionInProgress)
				{
					myRuleToken = varName;
					myRuleTokenType = 2;
					myRuleFuzzyVar = xferRdObject();
					myExpressionStack.push(myRuleFuzzyVar);
				}
				saveRuleVarLhs(varName);
			}
		}
	} // private

	// store boolean
	private void saveBooleanLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					myRuleToken = text;
					myRuleTokenType = 1;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 1;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 1;
					myVarInitializer = xferRdObject();
				}
				else if (text.equalsIgnoreCase("true"))
				{
					// Outside any expression, argument or initializer, the boolean token is stored
					// as "True" or "False". Other values are ignored.
					saveRuleToken(1, "True");
				}
				else if (text.equalsIgnoreCase("false"))
				{
					saveRuleToken(1, "False");
				}
			}
		}
	}	
					
	// store byte
	private void saveByteLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 10;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 10;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 10;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(10, text);
				}
			}
		}
	} // private	
					
	// store character
	private void saveCharacterLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				// the value is the decimal code of the character
				char lit;
				// The attribute holds the decimal character code, not the character itself. "65"
				// becomes "A". A non-numeric value throws NumberFormatException, and codes above
				// 65535 wrap modulo 65536 in the char cast.
				lit = (char) Integer.parseInt(value.trim());
				char[] buf = new char[1];
				buf[0] = lit;
				String text = new String(buf);
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 15;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 15;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 15;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(15, text);
				}
			}
		}
	} // private	
					
	// store numeric literal
	private void saveNumericLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				// Like the other literal handlers, numeric literals check expression context
				// before argument context.
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 3;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 3;
					myArg = xferRdObject();
				}
				else
				{
					saveRuleToken(3, text);
				}
			}
		}
	} // private

	// store Double
	private void saveDoubleLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 3;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 3;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 3;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(3, text);
				}
			}
		}
	} // private

	// store float
	private void saveFloatLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 12;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 12;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 12;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(12, text);
				}
			}
		}
	} // private	

	// store integer
	private void saveIntegerLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 10;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 10;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 10;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(10, text);
				}
			}
		}
	} // private	

	// store long
	private void saveLongLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 13;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 13;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 13;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(13, text);
				}
			}
		}
	} // private	

	// store short
	private void saveShortLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 10;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 10;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 10;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(10, text);
				}
			}
		}
	} // private
	
	// store time stamp literal
	private void saveTimeStampLit(Attributes attrs)
	throws AbleParException
	{
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				String text = value.trim(); 
				
				if (myExpressionInProgress)
				{
					// push the literal as an operand of the expression
					myRuleToken = text;
					myRuleTokenType = 16;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					// Inside an argument list a time stamp is added as a raw [type, token]
					// parameter of the innermost call rather than through myArg.
					saveRuleParm(16, text);
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 16;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(16, text);
				}
			}
		}
	} // private	
	
	// store string literal
	private void saveStringLit(Attributes attrs)
	throws AbleParException
	{
		
		if (attrs != null) 
		{
			String value = attrs.getValue("value");
			if (value != null) 
			{
				// String literals keep leading and trailing blanks, unlike the other literal
				// values, which are trimmed.
				String text = value; // doesn't trim
				
				if (myExpressionInProgress)
				{
					myRuleToken = text;
					myRuleTokenType = 6;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = text;
					myRuleTokenType = 6;
					myArg = xferRdObject();
				}
				else if (myVarInitializerFlag || myNewObjectFlag) 
				{
					myRuleToken = text;
					myRuleTokenType = 6;
					myVarInitializer = xferRdObject();
				}
				else
				{
					saveRuleToken(6, text);
				}
			}
		}
	} // private

	// store NewObject literal
	private void saveNewObjectLit(Attributes attrs)
	throws AbleParException
	{
		String value;
		
		if (attrs != null) 
		{
			value = attrs.getValue("dataType");
			if (value != null) 
			{
				myRuleToken = value.trim(); 
			}
			value = attrs.getValue("className");
			if (value != null)
			{
				myVariableClassName = value.trim();
				myRuleFieldOrMethod = myVariableClassName;
			}
			// New-object literals use token type 14: the data type is the token and the class name
			// is the field-or-method entry saved on the call stack.
			myRuleTokenType = 14;
			saveRuleCallToStack();		
			myNewObjectFlag = true;
		}
	} // private
	

	private void xferNewObjectLit()
	throws AbleParException
	{
		// The call entry is restored first, so myRuleToken, myRuleTokenType and the expression
		// flag are back to their values from newObjectLiteral before the value is built.
		xferRuleCall();
		// For an array literal the size or contents come from, in this order: a non-empty argument
		// list, a pending initializer, or the expression just finished. The expression is then
		// popped so it is not counted twice as an operand.
		if (myVariableClassName.equals("com.ibm.able.data.AbleArrayLiteral"))
		{
			if ((myArgList != null) && (myArgList.size() !=0))
			{
				myRuleParms = myArgList;
			}
			else if (myVarInitializer != null)
			{
				myRuleArrayIndexExpression = myVarInitializer;
				myVarInitializer = null;
			}
			else if (myExpression != null)
			{
				myRuleArrayIndexExpression = myExpression;
				myExpressionStack.pop();
				// If operands remain after the pop, the enclosing expression is still open and its
				// top becomes the current expression. Otherwise expression mode ends.
				if (!myExpressionStack.isEmpty())
				{
					myExpression = (AbleRd) myExpressionStack.peek(); 
				}
				else
				{
					myExpression = null;
					myExpressionInProgress = false;
				}
			}
		}
		// lookingForArgs is cleared only when the outermost call closes. Calls nested in an
		// argument leave it on for the outer call's remaining args.
		if (myRuleCallStack.isEmpty())
		{
			lookingForArgs = false;
		}
		
		// The built value goes to the first context that applies, in the order used throughout: an
		// open expression, then a call argument, then a variable initializer.
		if (myExpressionInProgress)
		{
			AbleRd rd = xferRdObject();
			myExpressionStack.push(rd);
		}
		else if (lookingForArgs) 	{
			myArg = xferRdObject();
		}
		else if (myVarInitializerFlag || myNewObjectFlag) 
		{
			myVarInitializer = xferRdObject();
		}
		// myNewObjectFlag is a single flag, not a stack, so closing a nested new-object literal
		// also clears it for the enclosing one.
		myNewObjectFlag = false;
	} 

	// store CompoundLiteral
	private void saveCompoundLit(Attributes attrs)
	throws AbleParException
	{
		String value;
		
		if (attrs != null) 
		{
			value = attrs.getValue("varRef");
			if (value != null) 
			{
				myRuleToken = value.trim(); 
			}
			myRuleTokenType = 2;
			myRuleCompoundLiterals.clear();
			myCompoundLitFlag = true;

		}
	} 
	
	// end CompoundLiteral
	private void xferCompoundLit()
	throws AbleParException
	{
		// The same vector object is passed as parameters and is cleared by the next
		// compoundLiteral start.
		myRuleParms = myRuleCompoundLiterals;
		myRuleTokenType = 17;
		
		if (myExpressionInProgress)
		{
			AbleRd rd = xferRdObject();
			myExpressionStack.push(rd);
		}
		else if (lookingForArgs) 	{
			myArg = xferRdObject();
		}
		else if (myVarInitializerFlag || myNewObjectFlag) 
		{
			myVarInitializer = xferRdObject();
		}
	} 

	// end CompoundLiteral argument: record it and declare a local variable X_<n> for it
	private void xferCompoundLitArg()
	throws AbleParException
	{
		// The argument must be the top operand on the expression stack. An empty stack throws
		// EmptyStackException.
		AbleRd arg = (AbleRd) myExpressionStack.pop();
		myRuleCompoundLiterals.add(arg);
		Object varObj = myRuleCompoundLiterals.lastElement();

		int posCnt = myRuleCompoundLiterals.size();
		// Compound arguments are named by position starting at 1: the third argument becomes local
		// variable "X_3". The list is cleared at each compoundLiteral start, so numbering starts
		// again for each one.
		myRuleToken = "X_" + String.valueOf(posCnt);

		String argTypeName = null;
		// typeName is simple name not full package exposed name
			if (varObj instanceof AbleTypedVariableField)
			{
				argTypeName = ((AbleTypedVariableField) varObj).getDataTypeClassName();
				// Get last field; form of package name is: c1.c2.c3
				argTypeName = argTypeName.substring(argTypeName.lastIndexOf(".") + 1);
			}
			
			else if (varObj instanceof AbleTypedVariableMethodLiteral)
			{
				argTypeName = ((AbleTypedVariableMethodLiteral) varObj).getDataTypeClassName();
				// Get last field; form of package name is: c1.c2.c3
				argTypeName = argTypeName.substring(argTypeName.lastIndexOf(".") + 1);
			}
			
			myRuleSet.addLocalVariable(myRuleToken, argTypeName);
	} 

	// begin function call value
	private void saveFunctionValue(Attributes attrs)
	throws AbleParException
	{
		String value;
		
		if (attrs != null) 
		{
			value = attrs.getValue("functionRef");
			if (value != null) 
			{
				saveRuleCall(value.trim());
			}
		}
	} 

	private void xferFunctionValue()
	throws AbleParException
	{
		xferRuleCall();
		if (myRuleCallStack.isEmpty())
		{
			lookingForArgs = false;
		}
		if (myExpressionInProgress)
		{
			AbleRd rd = xferRdObject();
			myExpressionStack.push(rd);
		}
		else if (lookingForArgs) 	{
			myArg = xferRdObject();
		}
		else if (myVarInitializerFlag || myNewObjectFlag) 
		{
			myVarInitializer = xferRdObject();
		}
	} 

	// begin method call value
	private void saveMethodValue(Attributes attrs)
	throws AbleParException
	{
		String value;
		String varRef;
		String methodName;
		
		if (attrs != null) 
		{
			value = attrs.getValue("varRef");
			String value2 = attrs.getValue("methodName");
			// Both varRef and methodName are needed. With either one missing no call entry is
			// pushed, but methodValue's end still pops one.
			if ((value != null) && (value2 != null))
			{
				varRef = value.trim(); 
				methodName = value2.trim(); 
				saveRuleMethodRef(varRef);
				saveRuleMethodName(methodName);
			}
		}
	} 

	private void xferMethodValue()
	throws AbleParException
	{
		xferRuleCall();
		if (myRuleCallStack.isEmpty())
		{
			lookingForArgs = false;
		}
		if (myExpressionInProgress)
		{
			AbleRd rd = xferRdObject();
			myExpressionStack.push(rd);
		}
		else if (lookingForArgs) 	{
			myArg = xferRdObject();
		}
		else if (myVarInitializerFlag || myNewObjectFlag) 
		{
			myVarInitializer = xferRdObject();
		}
	} 

	// store argument list
	private void saveArgList() 
	throws AbleParException
	{
		myArgListStack.push(new Vector());
	}
	
	// store rule call argument list
	private void xferArgList()
	throws AbleParException
	{
		myArgList = (Vector) myArgListStack.pop();
		saveRuleArgList(myArgList);
		// myArg is cleared so a later priority or argument cannot pick up the last argument of
		// this list.
		myArg = null;
	}

	private void saveArg()
	throws AbleParException
	{
		lookingForArgs = true;
		myArg = null;
	}

	private void xferArg()
	throws AbleParException
	{
		Vector argList = (Vector) myArgListStack.peek();
	
		if (myArg == null && myExpressionInProgress)
		{
			// An argument given as an expression is taken from the operand stack only when no
			// literal already set myArg.
			myArg = (AbleRd) myExpressionStack.pop();
		}
		argList.add(myArg);
	}

	// begin arrayExprValue
	private void saveArrayExprValue(Attributes attrs)
		throws AbleParException
	{
		String valueStr, indexStr;
		String varRef;
		
		if (attrs != null) 
		{
			valueStr = attrs.getValue("varRef");
			indexStr = attrs.getValue("index");
			
			if ((valueStr != null) && (indexStr != null)) 
			{
				varRef = valueStr.trim();	
				indexStr = indexStr.trim();
				int newIndexDataType;    // for array index: variable reference or integer literal
				// An index that starts with a letter is taken as a variable reference (type 2),
				// otherwise as an integer literal (type 10). "i" reads a variable, while "3" and
				// "-1" are literals. An empty index makes charAt(0) throw.
				if (Character.isLetter(indexStr.charAt(0)) == true)
				{
					newIndexDataType = 2;
				}
				else
				{
					newIndexDataType = 10;
				}
				
				if (myExpressionInProgress)
				{
					saveRuleArrayIndex(varRef, newIndexDataType, indexStr);
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					saveRuleArrayIndex(varRef, newIndexDataType, indexStr);
					myArg = xferRdObject();
				}
				else
				{
					saveRuleArrayIndex(varRef, newIndexDataType, indexStr);
				}
			}
		}
	} // private
	
	// store rule variableValue
	private void saveVariableValue(Attributes attrs)
	throws AbleParException
	{
		String value;
		String variableName;
		
		if (attrs != null) 
		{
			value = attrs.getValue("varRef");
			if (value != null) 
			{
				variableName = value.trim();	
				if (myExpressionInProgress)
				{
					myRuleToken = variableName;
					myRuleTokenType = 2;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = variableName;
					myRuleTokenType = 2;
					myArg = xferRdObject();
				}
				else if (inTagPredicateRuleBody){
					myRuleToken = variableName;
					myRuleTokenType = 2;
					// Inside a predicate rule body a variable reference that is not in an
					// expression or argument becomes a body clause by itself.
					myPredClauses.add(xferRdObject());
				}
				else
				{
					saveRuleToken(2, variableName);
					if (myVarInitializerFlag || myNewObjectFlag) 
					{
						myVarInitializer = xferRdObject();
					}
				}
			}
		}
	} // private
	
	// store rule lhs field reference
	private void saveFieldValue(Attributes attrs)
	throws AbleParException
	{
		String value1;
		String value2;
		String variableName;
		String fieldName;
		
		if (attrs != null) 
		{
			value1 = attrs.getValue("varRef");
			value2 = attrs.getValue("fieldName");
			if ((value1 != null) && (value2 != null)) 
			{
				variableName = value1.trim();	
				fieldName = value2.trim();	
				// In an expression or argument the field reference is built at once as a type-7
				// object. Otherwise only the token, type and field name are stored.
				if (myExpressionInProgress)
				{
					// convert the field reference to an AbleRd kind of field ref 
					// and create it
					myRuleToken = variableName;
					myRuleFieldOrMethod = fieldName;
					myRuleTokenType = 7;
					AbleRd rd = xferRdObject();
					myExpressionStack.push(rd);
				}
				else if (lookingForArgs) 	{
					myRuleToken = variableName;
					myRuleFieldOrMethod = fieldName;
					myRuleTokenType = 7;
					myArg = xferRdObject();
				}
				else
				{
					saveRuleFieldRef(variableName);
					saveRuleFieldName(fieldName);
				}
			}
		}
	} // private

	// parser initialization
	private void resetOptInfo()
	{
		// Default alpha cut for fuzzy variables and sets declared after the ruleset element.
		myAlphaCut = 0.1;
		myEngineType = "Script";
		myTemplateFlag = false;  // default this optional attribute to false
		myRuleReplacementMode = false;
    }

	// parser initialization
	private void resetVarInfo()
	{
		myVariableName = "";
		myVariableCatValue = new Vector();
		myVariableContinuousLo = 0;
		myVariableContinuousHi = 0;
		myVariableDiscreteValue = new Vector();
		myVariableListValue = new Vector();
		myVariableStringValue = "";
		myVariableStaticFlag = false;
		myVariableType = "";
		myFuzzyVariable = null;
    	// Clearing shared myRuleParms here also empties the vector currently held as call
    	// parameters, since xferNewObjectLit and xferCompoundLit assign other vectors to it by
    	// reference.
    	myRuleParms.removeAllElements();
    	myRuleArrayIndexExpression = null;
    	myTemplateFlag = false;
    }
	
	// parser initialization for fuzzy sets
	private void resetSetInfo()
	{
		mySetComp = false;
		mySetName = "";
		mySetNameComplement = "";
		mySetPtLeft = 0;
		mySetPtLeftCore = 0;
		mySetPtCenter = 0;
		mySetPtFlex = 0;
		mySetPtRightCore = 0;
		mySetPtRight = 0;
		// Default weight of 1 and direction code 1 (up) when a set element leaves those attributes
		// out.
		mySetWeight = 1;
		mySetWidth = 0;
		mySetDirection = AbleFuzzySet.SetDirectionUp;
    }

	// parser initialization for fuzzy scalar and truth value vectors
	private void resetVecInfo()
	{
		myNumberOfSegments = 0;
		// Fixed capacity of 256 points per segments set. Only the first myNumberOfSegments entries
		// are meaningful.
		myScalarVector = new double[AbleFuzzySet.MaxValues];
		myTruthVector = new double[AbleFuzzySet.MaxValues];
    }
	
	// parser initialization
	private void resetHedgeInfo()
	{
		myRuleHedges = "";
	}

	// parser initialization
	private void resetRuleBlockInfo()
	{
		myRuleBlockName = "";
	}

	// parser initialization
	private void resetRulInfo()
	{
    	myRule = null;
		myRulePreConditions = null;
    	myRuleAntWeight = 1.0;
		myRuleHedges = "";
		myRuleLabel = "";
		// A rule with no priority element gets the default priority.
		myRulePriority = AbleRule.PriorityDefault;
    	myRuleOp = AbleData.OperatorUnknown;
		myRuleToken = "";
		myRuleTokenType = 0;
		myRuleFieldOrMethod = "";   
		myRuleVarLhs = "";
    	myAntClauses.removeAllElements();
    	myAntExpressionList.removeAllElements();
    	myDoList.removeAllElements();
    	myExpression = null;
		myExpressionInProgress = false;
		myExpressionStack.clear();
    	myRuleArrayIndexExpression = null;
    	// Each rule starts as a non-template unless its own element sets template="true".
    	myTemplateFlag = false;
     }
	
	// parser initialization
	private void resetAntInfo()
	{
    	myRuleAntWeight = 1.0;
		myRuleHedges = "";
		myRuleOp = AbleData.OperatorUnknown;
		myRuleToken = "";
		myRuleTokenType = 0;
		myRuleFieldOrMethod = "";
		myRuleVarLhs = "";
    	myRuleParms.removeAllElements();
    	myExpression = null;
    	myAntExpression = null;
		myExpressionInProgress = false;
    }

	// parser initialization
	private void resetRhsClauseInfo()
	{
		myRuleToken = "";
		myRuleTokenType = 0;
		myRuleFieldOrMethod = "";
    }

	// parser initialization
	private void resetRhsParmList()
	{
    	myRuleParms.removeAllElements();
    }

	// parser initialization
	private void resetThenInfo()
	{
		myThenList.removeAllElements();
		inThenSection = false;
    }

	// parser initialization
	private void resetElseInfo()
	{
		myElseList.removeAllElements();
		inElseSection = false;
	}

	// parser initialization
	private void resetWdWhenInfo()
	{
		myWdWhenList.removeAllElements();
	}

	// parser initialization
	private void resetWdDoInfo()
	{
		myWdDoList.removeAllElements();
	}

	// parser initialization
	private void resetWdSelectorInfo()
	{
		myWdSelVarName = "";
		myWdSelVarType = "";
		myWdSelPosFlag = true;
		myWdSelVariable = null;
    	myAntClauses.removeAllElements();
    	myAntExpressionList.removeAllElements();
	}

	// parser initialization for predicate rule
	private void resetPredRule()
	{
		myPredLhs = null;
		myPredStack.removeAllElements();
		myPredClauses.removeAllElements();
	}

	// parser initialization for predicate
	private void resetPredInfo()
	{
		myPredName = "";
		myPredPosFlag = true;
	}
}
