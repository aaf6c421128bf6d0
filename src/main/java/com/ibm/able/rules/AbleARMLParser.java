/*
 * Builds an AbleRuleSet from ARML, an XML rule format, by acting as both the SAX content handler
 * and the SAX error handler. An instantiateFrom overload points a SAX reader at the input; the
 * reader then calls startElement, characters and endElement, which dispatch on tag name to private
 * start and end handlers. Those handlers pass partial results through shared fields: a text
 * buffer, the last parsed expression, a reusable action list, pending rule data, a property-depth
 * stack and a decision-tree stack. Each rule is assembled at its end tag and added by xferRule.
 * ARL text found inside elements is parsed by a lexer and parser pair that is reused across calls,
 * so every end handler depends on what earlier handlers left in the fields.
 */
package com.ibm.able.rules;

import antlr.LexerSharedInputState;
import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleContinuousVariable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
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
import com.ibm.able.data.AbleData;

public class AbleARMLParser extends DefaultHandler {
   
   /**
    * Set by the SAX reader through setDocumentLocator. startElement and endElement put it into
    * each SAXParseException they raise, so the error reports the line and column where the handler
    * failed.
    */
   protected Locator myLocator = null;
   /**
    * Target of every declaration and rule that is read. Each instantiate method sets it before
    * parsing, and parseExpressionFromARL also needs it, because it passes it to the ARL parser and
    * names it in error messages.
    */
   protected AbleRuleSet myRuleSet = null;
   /**
    * Set only by instantiateFrom and read only by setTraceActive and isTraceActive, so tracing
    * cannot be switched before a parse has started.
    */
   protected AbleLogger myTracer = null;
   /**
    * When true, an ARL error inside an expression element aborts the whole parse; when false,
    * endExpression prints the error and carries on. instantiateRuleBlockFrom, instantiateRuleFrom
    * and instantiateExpressionFrom always pass true.
    */
   protected boolean myStopOnParException = false;

   //	==============  Global RuleSet Information ======

   protected String myRuleSetName = "";

   //  ==========  Temporary Variables =============

   protected String myComment;
   /**
    * One flag shared in turn by the rule set, each variable and each rule. saveTemplateFlag
    * changes it only on the text true or false, so a missing or other value keeps whatever the
    * last reset or element left.
    */
   protected boolean myTemplateFlag;
   /**
    * Set to 0.1 by resetOptInfo at each RuleSet start and read only when startFuzzyVariable builds
    * a Fuzzy variable.
    */
   protected double myAlphaCut;            // Alpha Cut on the fuzzy set
   protected String myEngineType;          // inference engine type
   protected String myImportLibName;
   /**
    * Class name after the last dot of myUserTypeClass, or all of it when there is no dot; see
    * hndlImport.
    */
   protected String myUserTypeName;
   protected String myUserTypeClass;

   //	==============  Variable Information ============

   protected String myVariableName;
   /**
    * Chooses where startVariable puts a new variable. It starts false, which declares the variable
    * on the rule set; resetRulInfo sets it true, after which variables go to myRuleBlock.
    */
   protected boolean myVarIsLocal = false;
   protected AbleVariable myDclVariable;
   /**
    * Raised between the start and end tags of varInitializer or metadata, and lowered again at the
    * end tag.
    */
   protected boolean myVarInitializerFlag = false;
   /**
    * Result of an initializer, already unwrapped. It is cleared once handed to the variable, so it
    * cannot leak into the next Variable element.
    */
   protected AbleRd myVarInitializer;
   protected Vector myVarInitializerArgs;
   /**
    * Together with the next field, the range of a continuous or fuzzy variable. resetVarInfo sets
    * both to 0.0, so at least one of from and to must be given for the low bound to end up below
    * the high one.
    */
   protected double myVariableContinuousLo;
   protected double myVariableContinuousHi;
   /**
    * -1 means no length attribute and a scalar variable; any other value makes startVariable build
    * an AbleArrayVariable of that length.
    */
   protected int myVariableLength;
   protected boolean myVariableStaticFlag;
   protected String myVariableType;
   protected String myVariableClassName;
   protected String myUserDefinedFunctionName;
   /**
    * The fuzzy variable declared most recently, which endSetDefinition fills with sets.
    * resetVarInfo nulls it at every Variable or FuzzyVariable start tag.
    */
   protected AbleFuzzyVariable myFuzzyVariable = null;
   /**
    * Trimmed copy of the most recent non-blank text chunk, unlike myTempStringBuf, which gathers
    * every chunk. endIf, endWhile, endUntil, endTermRef and endValueRef read this field rather
    * than the buffer.
    */
   protected String myTempString;
   /**
    * Collects the text chunks, untrimmed, since the last start handler that replaced it.
    */
   protected StringBuffer myTempStringBuf = new StringBuffer();
   /**
    * Blank chunks since the last non-blank one; they join the buffer only when more text follows
    * in the same element, as the blank between the quotes of " " does.
    */
   protected String myBlankText = "";

   //  ==============  RuleBlock Information ================
   protected String myRuleBlockName;
   /**
    * Block that receives new rules and local variables. It is created by endParameters, not at the
    * RuleBlock start tag, or set beforehand by instantiateRuleFrom.
    */
   protected AbleRuleBlock myRuleBlock = null;
   protected String myRuleBlockReturnType;
   /**
    * Comma-joined parameter types gathered by hndlFormalParameter; resetRuleBlockInfo empties it
    * at each RuleBlock start tag.
    */
   protected String myFormalSignature;

   //  ==============  Rule Information ================
   protected double myRuleAntWeight;
   protected String myRuleHedges;
   protected String myRuleLabel;
   /**
    * Rule built by the latest end handler of a rule element; instantiateRuleFrom returns it, and
    * resetRulInfo nulls it at each rule start.
    */
   protected AbleRule myRule;
   /**
    * Items read from a metadata element; xferRule gives them to the rule only when this field is
    * not null.
    */
   protected Object[] myRulePreConditions;
   protected boolean myRuleReplacementMode;// If true, then replace existing rule
   /**
    * True from a RuleBlock start tag until the first rule's reset. This lets only the block's own
    * Parameters element create the rule block in endParameters, while a Parameters element inside
    * a rule only fills myFormalParameterList.
    */
   protected boolean inRuleBlockHeader = false;
   protected String myRuleBlockInferenceEngine;
   protected String myRuleBlockComment;

   /**
    * Filled by the CNF conversion in endIfThenRule only while it is still empty; resetRulInfo and
    * resetWdSelectorInfo clear it.
    */
   protected Vector myAntClauses = new Vector();   // CNF Clauses in the rule
   protected Vector myAntExpressionList = new Vector();   // Original ARL expression
   /**
    * Condition set by an if, while, until or constraint element and consumed by the rule or
    * selector built next.
    */
   protected AbleExpression myAntExpression = null;

   /**
    * Starts as AbleRule.PriorityDefault for each rule; a priority element replaces it.
    */
   protected AbleRd myRulePriority;           // Rule priority

   /**
    * Result of the last ARL parse done for an expression, action, switch, predicate or head
    * element. Many end handlers read it, which is how a nested element hands its result to its
    * parent's end tag.
    */
   protected AbleRd myExpression = null;
   protected Stack myExpressionStack = new Stack();
   protected AbleExpression myBooleanExpression = null;        
   /**
    * Running fold built by the LogicalAnd, LogicalOr and LogicalNot end handlers; the first one
    * seeds it and later ones combine with it.
    */
   protected AbleExpression myLogicalExpression = null;        
   protected AbleRd myRuleCns = null;
   protected AbleAssertionClause myAstClause = null;
   protected AbleConsequentClause myCnsClause = null;

   /**
    * Holds a clone of myDoList taken when then ends, so later clearing of myDoList leaves it
    * intact.
    */
   protected Vector myThenList = new Vector();     // Vector of AbleConsequentClause
   protected Vector myElseList = new Vector();     // Vector of AbleConsequentClause
   /**
    * AbleSelector objects for a when-do rule, in document order; startWhen clears the list and
    * endPattern appends to it.
    */
   protected Vector myWdWhenList = new Vector();
   protected String myWdSelVarName;
   protected String myWdSelVarType;
   /**
    * True unless the pattern's pos attribute reads false.
    */
   protected boolean myWdSelPosFlag;
   /**
    * Local variable that saveWdSelVarType declares for the current pattern.
    */
   protected AbleVariable myWdSelVariable;
   protected AblePredicate myPredLhs = null;
   /**
    * Clauses of a predicate rule or fact in document order. They may be predicates, rule set
    * variables, antecedent clauses or consequent clauses, depending on which element produced
    * them.
    */
   protected Vector myPredClauses = new Vector();
   /**
    * Shared scratch list that endAction appends consequent clauses to. The then, else, Effects and
    * Expansion end handlers copy it, and the matching start handlers and startDo clear it.
    */
   protected Vector myDoList = new Vector();

   // For loop specific information
   protected Vector myForInitExprList;  // Vector of ForInit Expressions
   protected AbleExpression myForTestExpr;
   protected Vector myForIterExprList;  // Vector of ForIter Expressions

   // Hierarchical planning rule specific information
   protected AbleExpression myPlanPrecondition;
   /**
    * Variables declared by FormalParameter elements since the last Parameters start tag.
    */
   protected Vector myFormalParameterList;
   /**
    * Null for a plan rule until an Effects element ends.
    */
   protected Vector myPlanEffectsList;
   /**
    * Stays null unless an Expansion element appears, and endPlanRule uses that to choose between
    * the two planning rule classes.
    */
   protected Vector myPlanExpansionList;

   //  Switch rule specific information
   protected AbleSwitchStatement mySwitchStatement;
   //  Tree rule specific information
   protected AbleTree myDecisionTree;
   /**
    * Term of the current condition node, shared condition or tree action.
    */
   protected AbleTreePartialExpression myTreeTerm;
   protected String myTreeTermRef;
   /**
    * Values gathered while inside a SharedCondition, used by endSharedCondition.
    */
   protected Vector myTreeValues;
   /**
    * Latest value from a Value or ValueRef element; endValue and endTreeAction both read it.
    */
   protected AbleTreePartialExpression myTreeValue;
   protected String myTreeValueRef;
   /**
    * True between the SharedCondition start and end tags; it makes startValue also collect each
    * value into myTreeValues.
    */
   protected boolean inTreeSharedCondition;
   protected AbleTreeActionNode myTreeActionNode;
   protected AbleTreeConditionNode myTreeConditionNode;
   /**
    * Open tree elements in nesting order: condition nodes, edges and action nodes. Each end
    * handler pops its own entry and attaches it to the entry now on top.
    */
   protected Stack myTreeStack = new Stack();
   protected AbleTreeEdge myTreeEdge;
   
   //  ========  Property Information ====================
   
   protected Hashtable myRuleProperties = new Hashtable();
   /**
    * Only its depth matters to hndlProperty: 1 inside RuleSet, 2 inside RuleBlock, 3 inside a
    * rule. startRuleSet, startRuleBlock and saveRule push onto it; endRuleSet, endRuleBlock and
    * xferRule pop from it.
    */
   protected Stack myPropertyStack = new Stack();

   /**
    * True between body tags. It routes variableReference, expression and action results into
    * myPredClauses instead of their usual targets.
    */
   protected boolean inTagPredicateRuleBody = false;

   //  Transient ARL parsing state
   protected transient String mySource;
   /**
    * A new reader is made for each ARL string parsed.
    */
   protected transient StringReader myReader = null;
   /**
    * Together with myARLParser, created on first use and kept for all later parses; each call only
    * gives it a fresh input state.
    */
   protected transient AbleARLLexer myLexer = null;
   protected transient AbleARLParser myARLParser = null;
   protected transient LexerSharedInputState myLexerState = null;

/**
* This method is implemented to setup the parser to receive callback events
* from the SAX parser.
*
* @param locator An object used to determine event location
*/
public void setDocumentLocator(Locator locator) {
	myLocator = locator;
}

/**
* This callback is invoked by the SAX parser whenever an XML tag is encountered
* by the parser.  This method parses the tag and invokes the associated handler
* to handle the tag.
*
* @param uri The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed. 
* @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
* @param qName The qualified name (with prefix), or the empty string if qualified names are not available. 
* @param attributes The attributes attached to the element. If there are no attributes, it shall be an empty Attributes object. 
* @exception SAXException To be thrown only if a problem appears during application event generation.
*/
public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {
	// Any tag ends a run of blank text, so whitespace pending before a tag never joins the text of
	// the next element.
	myBlankText = "";
	try {
		// Tags are matched by local name ignoring case, and a tag with no branch is skipped,
		// though its text still reaches the current buffer. localName is filled when the reader
		// does namespace processing, which SAX2 readers do by default. A Predicates start tag
		// declares its predicate at once.
		if (localName.equalsIgnoreCase("RuleSet"))
			startRuleSet(attributes);
		else if (localName.equalsIgnoreCase("Library"))
			hndlLibrary(attributes);
		else if (localName.equalsIgnoreCase("Import"))
			hndlImport(attributes);
		else if (localName.equalsIgnoreCase("Predicates"))
			endDclPredicate(attributes);
		else if (localName.equalsIgnoreCase("DeclareClass"))
			hndlDclInnerClass(attributes);
		else if (localName.equalsIgnoreCase("Variable"))
			startVariable(attributes);
		else if (localName.equalsIgnoreCase("FuzzyVariable"))
			startFuzzyVariable(attributes);
		else if (localName.equalsIgnoreCase("setDefinition"))
			startSetDefinition();
		else if (localName.equalsIgnoreCase("varInitializer"))
			startVarInitializer();
		else if (localName.equalsIgnoreCase("metadata"))
			startRuleMetaData();
		else if (localName.equalsIgnoreCase("variableReference"))
			startVariableRef(attributes);
		else if (localName.equalsIgnoreCase("expression"))
			startExpression(attributes);
		else if (localName.equalsIgnoreCase("expString"))
			startExpression(attributes);
		else if (localName.equalsIgnoreCase("predicate"))
			startPredicate();
		else if (localName.equalsIgnoreCase("Inputs"))
			startInputs(attributes);
		else if (localName.equalsIgnoreCase("Outputs"))
			startOutputs(attributes);
		else if (localName.equalsIgnoreCase("function"))
			hndlDclFunction(attributes);
		else if (localName.equalsIgnoreCase("RuleBlock"))
			startRuleBlock(attributes);
		else if (localName.equalsIgnoreCase("rule"))
			saveRule(attributes);
		else if (localName.equalsIgnoreCase("priority"))
			startRulePriority();
		else if (localName.equalsIgnoreCase("properties"))
			hndlProperty(attributes);
		else if (localName.equalsIgnoreCase("assert"))
			startAssert();
		else if (localName.equalsIgnoreCase("if"))
			startIf();
		else if (localName.equalsIgnoreCase("then"))
			startThen();
		else if (localName.equalsIgnoreCase("else"))
			startElse();
		else if (localName.equalsIgnoreCase("switch"))
			startSwitch();
		else if (localName.equalsIgnoreCase("pattern"))
			startPattern(attributes);
		else if (localName.equalsIgnoreCase("constraint"))
			startConstraint();
		else if (localName.equalsIgnoreCase("when"))
			startWhen();
		else if (localName.equalsIgnoreCase("while"))
			startWhile();
		else if (localName.equalsIgnoreCase("until"))
			startUntil();
		else if (localName.equalsIgnoreCase("do"))
			startDo();
		else if (localName.equalsIgnoreCase("action"))
			startAction();
		else if (localName.equalsIgnoreCase("head"))
			startHead();
		else if (localName.equalsIgnoreCase("body"))
			startBody();
		else if (localName.equalsIgnoreCase("TreeRule"))
			startTreeRule(attributes);
		else if (localName.equalsIgnoreCase("ConditionNode"))
			startConditionNode(attributes);
		else if (localName.equalsIgnoreCase("ActionNode"))
			startActionNode(attributes);
		else if (localName.equalsIgnoreCase("TreeAction"))
			startTreeAction(attributes);
		else if (localName.equalsIgnoreCase("Term"))
			startTerm(attributes);
		else if (localName.equalsIgnoreCase("TermRef"))
			startTermRef(attributes);
		else if (localName.equalsIgnoreCase("Value"))
			startValue(attributes);
		else if (localName.equalsIgnoreCase("ValueRef"))
			startValueRef(attributes);
		else if (localName.equalsIgnoreCase("Edge"))
			startEdge(attributes);
		else if (localName.equalsIgnoreCase("SharedCondition"))
			startSharedCondition(attributes);
		else if (localName.equalsIgnoreCase("SharedActionTerm"))
			startSharedActionTerm(attributes);
		else if (localName.equalsIgnoreCase("BooleanExpression"))
			startBooleanExpression(attributes);
		else if (localName.equalsIgnoreCase("LogicalAndExpression"))
			startLogicalAndExpression(attributes);
		else if (localName.equalsIgnoreCase("LogicalOrExpression"))
			startLogicalOrExpression(attributes);
		else if (localName.equalsIgnoreCase("LogicalNotExpression"))
			startLogicalNotExpression(attributes);
		else if (localName.equalsIgnoreCase("Parameters"))
			startParameters();
		else if (localName.equalsIgnoreCase("FormalParameter"))
			hndlFormalParameter(attributes);
		else if (localName.equalsIgnoreCase("Effects"))
			startPlanEffects();
		else if (localName.equalsIgnoreCase("Expansion"))
			startPlanExpansion();
		else if (localName.equalsIgnoreCase("AssertionRule"))
			startAssertionRule(attributes);
		else if (localName.equalsIgnoreCase("IfThenRule"))
			startIfThenRule(attributes);
		else if (localName.equalsIgnoreCase("IfThenElseRule"))
			startIfThenElseRule(attributes);
		else if (localName.equalsIgnoreCase("WhenDoRule"))
			startWhenDoRule(attributes);
		else if (localName.equalsIgnoreCase("WhileDoRule"))
			startWhileDoRule(attributes);
		else if (localName.equalsIgnoreCase("DoWhileRule"))
			startDoWhileRule(attributes);
		else if (localName.equalsIgnoreCase("DoUntilRule"))
			startDoUntilRule(attributes);
		else if (localName.equalsIgnoreCase("ForLoopRule"))
			startForLoopRule(attributes);
		else if (localName.equalsIgnoreCase("PlanRule"))
			startPlanRule(attributes);
		else if (localName.equalsIgnoreCase("SwitchRule"))
			startSwitchRule(attributes);
		else if (localName.equalsIgnoreCase("PredicateRule"))
			startPredicateRule(attributes);
		else if (localName.equalsIgnoreCase("PredicateFact"))
			startPredicateFact(attributes);
	} catch (AbleParException e) {
		// Wrapping the handler's error with the locator makes the reader stop and report the
		// position; instantiateFrom turns it back into an AbleParException.
		throw new SAXParseException (null, myLocator, e);
	} catch (RemoteException e) {
		// RemoteException, which startRuleSet declares because it calls the rule set, is wrapped
		// the same way.
		throw new SAXParseException (null, myLocator, e);
   }
}

/**
* This callback is invoked by the SAX parser whenever an end XML tag is encountered
* by the parser.  This method parses the tag and invokes the associated handler
* to handle the tag.
*
* @param uri The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed. 
* @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
* @param qName The qualified name (with prefix), or the empty string if qualified names are not available. 
* @exception SAXException To be thrown only if a problem appears during application event generation.
*/
public void endElement (String uri, String localName, String qName) throws SAXException {
	// Same reset as at a start tag: blank text left pending at the end of an element is dropped.
	myBlankText = "";
	try {
		// End tags also go by local name ignoring case. precondition, forInit, forTest and forIter
		// have only end handlers, which take the expression parsed by a nested element.
		if (localName.equalsIgnoreCase("Variable"))
			endVariable();
		else if (localName.equalsIgnoreCase("setDefinition"))
			endSetDefinition();
		else if (localName.equalsIgnoreCase("varInitializer"))
			endVarInitializer();
		else if (localName.equalsIgnoreCase("metadata"))
			endRuleMetaData();
		else if (localName.equalsIgnoreCase("priority"))
			endRulePriority();
		else if (localName.equalsIgnoreCase("RuleBlock"))
			endRuleBlock();
		else if (localName.equalsIgnoreCase("Parameters"))
			endParameters();
		else if (localName.equalsIgnoreCase("ruleset"))
			endRuleSet();
		else if (localName.equalsIgnoreCase("Inputs"))
			endInputs();
		else if (localName.equalsIgnoreCase("Outputs"))
			endOutputs();
		else if (localName.equalsIgnoreCase("assert"))
			endAssert();
		else if (localName.equalsIgnoreCase("if"))
			endIf();
		else if (localName.equalsIgnoreCase("then"))
			endThen();
		else if (localName.equalsIgnoreCase("else"))
			endElse();
		else if (localName.equalsIgnoreCase("switch"))
			endSwitch();
		else if (localName.equalsIgnoreCase("expression"))
			endExpression();
		else if (localName.equalsIgnoreCase("expString"))
			endExpression();
		else if (localName.equalsIgnoreCase("predicate"))
			endPredicate();
		else if (localName.equalsIgnoreCase("head"))
			endHead();
		else if (localName.equalsIgnoreCase("body"))
			endBody();
		else if (localName.equalsIgnoreCase("pattern"))
			endPattern();
		else if (localName.equalsIgnoreCase("constraint"))
			endConstraint();
		else if (localName.equalsIgnoreCase("action"))
			endAction();
		else if (localName.equalsIgnoreCase("do"))
			endDo();
		else if (localName.equalsIgnoreCase("when"))
			endWhen();
		else if (localName.equalsIgnoreCase("while"))
			endWhile();
		else if (localName.equalsIgnoreCase("until"))
			endUntil();
		else if (localName.equalsIgnoreCase("precondition"))
			endPlanPrecondition();
		else if (localName.equalsIgnoreCase("Effects"))
			endPlanEffects();
		else if (localName.equalsIgnoreCase("Expansion"))
			endPlanExpansion();
		else if (localName.equalsIgnoreCase("forInit"))
			endForInit();
		else if (localName.equalsIgnoreCase("forTest"))
			endForTest();
		else if (localName.equalsIgnoreCase("forIter"))
			endForIter();
		else if (localName.equalsIgnoreCase("TreeRule"))
			endTreeRule();
		else if (localName.equalsIgnoreCase("ConditionNode"))
			endConditionNode();
		else if (localName.equalsIgnoreCase("ActionNode"))
			endActionNode();
		else if (localName.equalsIgnoreCase("TreeAction"))
			endTreeAction();
		else if (localName.equalsIgnoreCase("Term"))
			endTerm();
		else if (localName.equalsIgnoreCase("TermRef"))
			endTermRef();
		else if (localName.equalsIgnoreCase("Value"))
			endValue();
		else if (localName.equalsIgnoreCase("ValueRef"))
			endValueRef();
		else if (localName.equalsIgnoreCase("Edge"))
			endEdge();
		else if (localName.equalsIgnoreCase("SharedCondition"))
			endSharedCondition();
		else if (localName.equalsIgnoreCase("SharedActionTerm"))
			endSharedActionTerm();
		else if (localName.equalsIgnoreCase("BooleanExpression"))
			endBooleanExpression();
		else if (localName.equalsIgnoreCase("LogicalAndExpression"))
			endLogicalAndExpression();
		else if (localName.equalsIgnoreCase("LogicalOrExpression"))
			endLogicalOrExpression();
		else if (localName.equalsIgnoreCase("LogicalNotExpression"))
			endLogicalNotExpression();
		else if (localName.equalsIgnoreCase("AssertionRule"))
			endAssertionRule();
		else if (localName.equalsIgnoreCase("IfThenRule"))
			endIfThenRule();
		else if (localName.equalsIgnoreCase("IfThenElseRule"))
			endIfThenElseRule();
		else if (localName.equalsIgnoreCase("WhenDoRule"))
			endWhenDoRule();
		else if (localName.equalsIgnoreCase("WhileDoRule"))
			endWhileDoRule();
		else if (localName.equalsIgnoreCase("DoWhileRule"))
			endDoWhileRule();
		else if (localName.equalsIgnoreCase("DoUntilRule"))
			endDoUntilRule();
		else if (localName.equalsIgnoreCase("ForLoopRule"))
			endForLoopRule();
		else if (localName.equalsIgnoreCase("PlanRule"))
			endPlanRule();
		else if (localName.equalsIgnoreCase("SwitchRule"))
			endSwitchRule();
		else if (localName.equalsIgnoreCase("PredicateRule"))
			endPredicateRule();
		else if (localName.equalsIgnoreCase("PredicateFact"))
			endPredicateFact();
	} catch (AbleParException e) {
		// Only AbleParException is caught here, because no end handler declares RemoteException.
		throw new SAXParseException (null, myLocator, e);
	}
}

/**
 * This method is invoked by the SAX parser whenever a string is encountered
 * in the XML file.  The string is simply collected in a string buffer for
 * later usage (such as arl expressions). 
 */
public void characters (char[] ch, int start, int length) throws SAXException {
	// A SAX reader may deliver one text node in several calls, so each chunk is handled on its
	// own.
	String s = new String(ch, start, length);

	String s2 = s.trim();
	// Whitespace-only chunks, such as indentation between tags, are dropped unless more text of
	// the same element follows; non-blank chunks are appended untrimmed so spaces inside them stay.
	if (s2.length() > 0) {
		myTempString = s2;
		myTempStringBuf.append(myBlankText).append(s);
		myBlankText = "";
	} else {
		// Example: if the reader sends "\n  ", then "5", then "\n" inside a priority element, the
		// first blank joins the buffer just before "5". The last blank stays pending until the end
		// tag drops it, leaving "\n  5".
		myBlankText += s;
	}
}

/**
 * Called by the SAX parser when an error occurs on its own behalf.
 * @param exception The Exception to be processed.
 */
public void error(SAXParseException exception) {
	// Recoverable errors are logged and parsing goes on; when tracing is on, a trace line is
	// written as well.
	Able.MessageLog.text (Able.MSG_ERROR, this, getLocationString(exception), exception.getLocalizedMessage());
	if (Able.TraceLog.isLogging())
		Able.TraceLog.text (Able.TRC_LOW,
			"AbleXmlParser: [Error] " + getLocationString(exception) + ": " +
			exception.getMessage());
}

/**
 * Called by the SAX parser when a fatal error occurs on its own behalf.
 * @param exception The Exception to be processed.
 * @throws org.xml.sax.SAXException
 */
public void fatalError(SAXParseException exception) throws SAXException {
	// Logged the same way as error, but fatal.
	Able.MessageLog.text (Able.MSG_ERROR, this, getLocationString(exception), exception.getLocalizedMessage());
	if (Able.TraceLog.isLogging())
		Able.TraceLog.text (Able.TRC_LOW,
			"AbleXmlParser: [Fatal Error] " + getLocationString(exception) + ": " +
			exception.getMessage());
	// Rethrowing stops the parse; instantiateFrom then formats the exception into an
	// AbleParException.
	throw exception;
}

/**
 * Called by the SAX parser when a warning occurs on its own behalf.
 * @param exception The Exception to be processed.
 */
public void warning(SAXParseException exception) {
	// Warnings are logged at warning level and traced at medium level; parsing continues.
	Able.MessageLog.text (Able.MSG_WARNING, this, getLocationString(exception), exception.getLocalizedMessage());
	if (Able.TraceLog.isLogging())
		Able.TraceLog.text (Able.TRC_MEDIUM,
			"AbleXmlParser: [Warning] " + getLocationString(exception) + ": " +
			exception.getMessage());
}

/**
 * Return a string useful for describing the location of this exception.
 *
 * @param exception a SaxParseException used to return the string
 */
private String getLocationString(SAXParseException exception) {
	StringBuffer str = new StringBuffer();

	String systemId = exception.getSystemId();
	if (systemId != null) {
		int index = systemId.lastIndexOf('/');
		if (index != -1)
			systemId = systemId.substring(index + 1);
		str.append(systemId);
	}
	str.append(':');
	str.append(exception.getLineNumber());
	str.append(':');
	str.append(exception.getColumnNumber());

	return str.toString();
}

/**
 * Joins localized message pieces for the title, line, column, public id, system id, message and
 * nested exception, in that order. Each instantiateFrom uses it when a parse fails with a
 * position.
 */
private String formatSAXParseException(SAXParseException exception) {
	StringBuffer str = new StringBuffer();
	str.append(Able.NlsMsg("Inf_RsSAXParseExceptionTitle"));
	str.append(Able.NlsMsg("Inf_RsSAXParseExceptionLine", new Object[]{Integer.toString(exception.getLineNumber())}));
	str.append(Able.NlsMsg("Inf_RsSAXParseExceptionColumn", new Object[]{Integer.toString(exception.getColumnNumber())}));
	str.append(Able.NlsMsg("Inf_RsSAXParseExceptionPublicId", new Object[]{exception.getPublicId()}));
	str.append(Able.NlsMsg("Inf_RsSAXParseExceptionSystemId", new Object[]{exception.getSystemId()}));
	str.append(Able.NlsMsg("Inf_RsSAXParseExceptionMessage", new Object[]{exception.getMessage()}));
	str.append(Able.NlsMsg("Inf_RsSAXParseExceptionException", new Object[]{exception.getException()}));

	return str.toString();
}

/**
 * Parses the XML at the given URI into ruleSet. The three arguments stay in fields after the parse
 * and are used by later calls such as parseExpressionFromARL. A SAXParseException from the reader
 * or a handler is formatted with its position, any other SAXException keeps only its message, and
 * an IOException passes straight out.
 */
public void instantiateFrom(String URI, AbleRuleSet ruleSet, AbleLogger tracer,
				boolean stopOnParException) throws
				AbleParException, ClassNotFoundException, IllegalAccessException,
				InstantiationException, IOException {

	myRuleSet = ruleSet;
	myTracer = tracer;
	myStopOnParException = stopOnParException;
	try {
		// Uses the reader that the SAX factory picks by default.
		XMLReader xmlRdr=XMLReaderFactory.createXMLReader();
		// Together with the next line, turns off the reading of external general and external
		// parameter entities, so entity references to outside resources are not fetched.
		xmlRdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlRdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This object receives both the content events and the error callbacks.
		xmlRdr.setContentHandler (this);
		xmlRdr.setErrorHandler (this);
		xmlRdr.parse(URI);
	} catch (SAXParseException e) {
		String msg = formatSAXParseException(e);
		throw new AbleParException(msg, e);
	} catch (SAXException e) {
		throw new AbleParException(e.getLocalizedMessage(), e);
	}
}

/**
 * Same steps as the URI overload, reading characters from rdr through an InputSource.
 */
public void instantiateFrom(Reader rdr, AbleRuleSet ruleSet, AbleLogger tracer,
				boolean stopOnParException) throws
				AbleParException, ClassNotFoundException, IllegalAccessException,
				InstantiationException, IOException {

	myRuleSet = ruleSet;
	myTracer = tracer;
	myStopOnParException = stopOnParException;
	InputSource inputSource = new InputSource(rdr);
	try {
		XMLReader xmlRdr=XMLReaderFactory.createXMLReader();
		xmlRdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlRdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xmlRdr.setContentHandler (this);
		xmlRdr.setErrorHandler (this);
		xmlRdr.parse(inputSource);
	} catch (SAXParseException e) {
		String msg = formatSAXParseException(e);
		throw new AbleParException(msg, e);
	} catch (SAXException e) {
		throw new AbleParException(e.getLocalizedMessage(), e);
	}
}

/**
 * Same steps again. instantiateRuleBlockFrom, instantiateRuleFrom and instantiateExpressionFrom
 * call this overload with the rule set's own logger and the stop flag set to true.
 */
public void instantiateFrom(InputSource inputSource, AbleRuleSet ruleSet, AbleLogger tracer,
				boolean stopOnParException) throws
				AbleParException, ClassNotFoundException, IllegalAccessException,
				InstantiationException, IOException {

	myRuleSet = ruleSet;
	myTracer = tracer;
	myStopOnParException = stopOnParException;
	try {
		XMLReader xmlRdr=XMLReaderFactory.createXMLReader();
		xmlRdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlRdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xmlRdr.setContentHandler (this);
		xmlRdr.setErrorHandler (this);
		xmlRdr.parse(inputSource);
	} catch (SAXParseException e) {
		String msg = formatSAXParseException(e);
		throw new AbleParException(msg, e);
	} catch (SAXException e) {
		throw new AbleParException(e.getLocalizedMessage(), e);
	}
}

/**
 * Same steps, reading bytes from inputStream, so the reader itself works out the character
 * encoding.
 */
public void instantiateFrom(InputStream inputStream, AbleRuleSet ruleSet, AbleLogger tracer,
				boolean stopOnParException) throws
				AbleParException, ClassNotFoundException, IllegalAccessException,
				InstantiationException, IOException {

	myRuleSet = ruleSet;
	myTracer = tracer;
	myStopOnParException = stopOnParException;
	InputSource inputSource = new InputSource(inputStream);
	try {
		XMLReader xmlRdr=XMLReaderFactory.createXMLReader();
		xmlRdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlRdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xmlRdr.setContentHandler (this);
		xmlRdr.setErrorHandler (this);
		xmlRdr.parse(inputSource);
	} catch (SAXParseException e) {
		String msg = formatSAXParseException(e);
		throw new AbleParException(msg, e);
	} catch (SAXException e) {
		throw new AbleParException(e.getLocalizedMessage(), e);
	}
}

/**
* Parses an ARML rule block into the given rule set and returns the
* rule block of that name.
*/
public AbleRuleBlock instantiateRuleBlockFrom (AbleRuleSet ruleSet, String ruleBlockXML)
	throws AbleParException {

	myRuleSet = ruleSet;
	// Starts null because startRuleBlock pushes the current myRuleBlock as its property-depth
	// marker before endParameters creates the new block.
	myRuleBlock = null;
	StringReader ruleBlockReader = new StringReader (ruleBlockXML);
	InputSource ruleBlockInput = new InputSource (ruleBlockReader);

	try {
		// Every checked failure of the parse is rethrown as AbleParException below, so callers
		// deal with a single exception type.
		instantiateFrom (ruleBlockInput, myRuleSet, myRuleSet.getLogger(), true);
	}
	catch (AbleParException excParXML) {
        throw excParXML;
    }
    catch (RemoteException excRemote) {
        throw new AbleParException (excRemote.getLocalizedMessage(), excRemote);
    }
    catch (InstantiationException excInstant) {
        throw new AbleParException (excInstant.getLocalizedMessage(), excInstant);
    }
    catch (IOException excIO) {
        throw new AbleParException (excIO.getLocalizedMessage(), excIO);
    }
    catch (IllegalAccessException excIllegalAccess) {
        throw new AbleParException (excIllegalAccess.getLocalizedMessage(), excIllegalAccess);
    }
    catch (ClassNotFoundException excClassNotFound) {
        throw new AbleParException (excClassNotFound.getLocalizedMessage(), excClassNotFound);
    }
	// The block is looked up by the name that startRuleBlock saved from the last RuleBlock element
	// parsed, and the result is also kept in myRuleBlock.
	return (myRuleBlock = myRuleSet.getRuleBlock (myRuleBlockName));
}
/**
* Parses an ARML rule into the named rule block, adding or replacing
* the rule, and returns the parsed rule.
*/
public AbleRule instantiateRuleFrom (AbleRuleSet ruleSet, String ruleXML, 
	String ruleBlockName, boolean replacementFlag) throws AbleParException {

	myRuleSet = ruleSet;
	// The named block is made current both on the rule set and in myRuleBlock before parsing,
	// because xferRule adds the parsed rule to myRuleBlock.
	myRuleSet.setCurrentRuleBlock (ruleBlockName);
	myRuleBlock = myRuleSet.getRuleBlock (ruleBlockName);
	
	StringReader ruleReader = new StringReader (ruleXML);
	InputSource ruleInput = new InputSource (ruleReader);

	try {
		// Replacement mode makes xferRule call replaceRule instead of addRule. It is cleared after
		// a parse that returns normally, and resetOptInfo also clears it whenever a RuleSet
		// element starts.
		myRuleReplacementMode = replacementFlag;
		instantiateFrom (ruleInput, myRuleSet, myRuleSet.getLogger(), true);
		myRuleReplacementMode = false;
	}
	catch (AbleParException excParXML) {
        throw excParXML;
    }
    catch (RemoteException excRemote) {
        throw new AbleParException (excRemote.getLocalizedMessage(), excRemote);
    }
    catch (InstantiationException excInstant) {
        throw new AbleParException (excInstant.getLocalizedMessage(), excInstant);
    }
    catch (IOException excIO) {
        throw new AbleParException (excIO.getLocalizedMessage(), excIO);
    }
    catch (IllegalAccessException excIllegalAccess) {
        throw new AbleParException (excIllegalAccess.getLocalizedMessage(), excIllegalAccess);
    }
    catch (ClassNotFoundException excClassNotFound) {
        throw new AbleParException (excClassNotFound.getLocalizedMessage(), excClassNotFound);
    }
	// The rule built by the last rule end tag in the XML.
	return (myRule);
}
/**
* Parses an ARML expression within the given rule set and returns the
* last parsed expression.
*/
public AbleRd instantiateExpressionFrom (AbleRuleSet ruleSet, String expressionXML)
	throws AbleParException {

	// The expression XML goes through the full SAX path, and the expression-element handlers parse
	// its text.
	myRuleSet = ruleSet;
	StringReader exprReader = new StringReader (expressionXML);
	InputSource exprInput = new InputSource (exprReader);

	try {
		instantiateFrom (exprInput, myRuleSet, myRuleSet.getLogger(), true);
	}
	catch (AbleParException excParXML){
        throw excParXML;
    }
    catch (RemoteException excRemote) {
        throw new AbleParException (excRemote.getLocalizedMessage(), excRemote);
    }
    catch (InstantiationException excInstant) {
        throw new AbleParException (excInstant.getLocalizedMessage(), excInstant);
    }
    catch (IOException excIO) {
        throw new AbleParException (excIO.getLocalizedMessage(), excIO);
    }
    catch (IllegalAccessException excIllegalAccess) {
        throw new AbleParException (excIllegalAccess.getLocalizedMessage(), excIllegalAccess);
    }
    catch (ClassNotFoundException excClassNotFound) {
        throw new AbleParException (excClassNotFound.getLocalizedMessage(), excClassNotFound);
    }
	// Returns the last value any handler stored in myExpression; if the XML produced none, the
	// value from an earlier parse remains.
	return (myExpression);
}
/**
 * This method is used to parse an ARL expression within the context of 
 * this rule set.
 */
public AbleExpression parseExpressionFromARL (String arlExpression) throws AbleException {

	// Parses with myRuleSet as context, so a rule set must already be set;
	// testParseExpressionFromARL sets one for outside callers.
	AbleRd myRd = null;
	AbleExpression arlAble = null;
	mySource = arlExpression;
	
	try {
		// Each call needs its own reader and shared input state. The lexer and parser are then
		// rebound to them rather than rebuilt.
		myReader = new StringReader (arlExpression);
		myLexerState = new LexerSharedInputState (myReader);
		if (myLexer == null) {                     // reuse the same lexer and parser instances
			myLexer = new AbleARLLexer (myLexerState);
			myARLParser = new AbleARLParser (myLexer);
		}
		// Because the lexer and parser are reused, both are pointed at the new input before
		// parsing: the lexer gets the new state, and the parser is reset against the lexer.
		myLexer.setInputState (myLexerState);
		myARLParser.reset (myLexer);
		myRd = myARLParser.parseExpressionInput (myRuleSet, true);
		if (myRd instanceof AbleExpression) {
			arlAble = (AbleExpression)myRd;
		}
		else {
			// Any other AbleRd result is wrapped with no lhs and operator code 10, so callers
			// always get an AbleExpression. endRulePriority, endVarInitializer and endRuleMetaData
			// unwrap it again.
			arlAble = new AbleExpression (null, 10, myRd);
		}						    
	} catch (TokenStreamException tse) {
		// Token and grammar failures both become an AbleException whose message names the rule set
		// and the failing text, and which keeps the original error as its cause.
		throw new AbleException (Able.NlsMsg (
			"Ex_Rs_ParseExpressionFromArl", new Object[] { myRuleSet.getName(), arlExpression }), tse);
	} catch (RecognitionException re) {
		throw new AbleException (Able.NlsMsg (
			"Ex_Rs_ParseExpressionFromArl", new Object[] { myRuleSet.getName(), arlExpression }), re);
	}
	return (arlAble);
}

/**
 * Parses an ARL expression within the context of the given rule set.
 */
public AbleRd testParseExpressionFromARL (AbleRuleSet ruleSet, String arlExpression) 
	throws AbleException {

	// Sets the rule set that parseExpressionFromARL needs, then parses; the rule set stays set
	// afterwards.
	myRuleSet = ruleSet;
	return parseExpressionFromARL(arlExpression);
}

/**
 * This method is used to parse an ARL action within the context of 
 * this rule set.
 */
public AbleExpression parseActionFromARL (String arlAction) throws AbleException {

	// Same flow as parseExpressionFromARL, but uses the ARL parser's action entry point; it serves
	// action and switch elements.
	AbleRd myRd = null;
	AbleExpression arlAble = null;
	mySource = arlAction;
	
	try {
		myReader = new StringReader (arlAction);
		myLexerState = new LexerSharedInputState (myReader);
		if (myLexer == null) {               // reuse the same lexer and parser instances
			myLexer = new AbleARLLexer (myLexerState);
			myARLParser = new AbleARLParser (myLexer);
		}
		myLexer.setInputState (myLexerState);
		myARLParser.reset (myLexer);
		myRd = myARLParser.parseActionInput (myRuleSet, true);
		if (myRd instanceof AbleExpression) {
			arlAble = (AbleExpression)myRd;
		}
		else {
			// A non-expression result is wrapped the same way as in parseExpressionFromARL.
			arlAble = new AbleExpression (null, 10, myRd);
		}						    
	} catch (TokenStreamException tse) {
		throw new AbleException (Able.NlsMsg (
			"Ex_Rs_ParseActionFromArl", new Object[] { myRuleSet.getName(), arlAction }), tse);
	} catch (RecognitionException re) {
		throw new AbleException (Able.NlsMsg (
			"Ex_Rs_ParseActionFromArl", new Object[] { myRuleSet.getName(), arlAction }), re);
	}
	return (arlAble);
}
	
	/**
	 * Has no effect until instantiateFrom has set myTracer.
	 */
	public void setTraceActive(boolean traceSet) {
		if (myTracer != null) {
			myTracer.setLogging (traceSet);
		}
	}
	
	/**
	 * Returns false while no tracer has been set.
	 */
	public boolean isTraceActive() {
		if (myTracer == null) {
			return false;
		}
		else {
			return (myTracer.isLogging());
		}
	}
	
	/**
	 * Sets whether parsing should stop when an {@link AbleParException} occurs.
	 * 
	 * @param stopOnParException - the new flag value
	 */
	public void setStopOnParException(boolean stopOnParException) {
		myStopOnParException = stopOnParException;
	}

	/**
     * See {@link #setStopOnParException(boolean)}<br>
     *
	 * @return - the current flag value
	 */
	public boolean isStopOnParException() {
		return (myStopOnParException);
	}

	/**
	 * The rule set name is trimmed, but its comment is stored as given. Clearing the property
	 * stack and pushing the rule set makes properties placed directly inside RuleSet see depth 1.
	 */
	private void startRuleSet(Attributes atts) throws RemoteException {

		// Per SAX, an element with no attributes gets an empty Attributes object rather than null,
		// so absent attributes show up below as null values.
		if (atts != null) {
			// Save the rule set information
			String temp = atts.getValue("name");	
			if (temp != null) {
				myRuleSetName = temp.trim();
				myRuleSet.setName(myRuleSetName);
			}
			
			temp = atts.getValue("comment");
			if (temp != null) {
				myRuleSet.setComment(temp);
			}
			
			saveTemplateFlag(atts.getValue("template"));
			// setTemplate runs before resetOptInfo clears myTemplateFlag. The rule set therefore
			// keeps its own template value, while later elements start from false.
			myRuleSet.setTemplate(myTemplateFlag);
		}
		
		// push the rule set object on to the stack for handling nested property tags
		myPropertyStack.clear();
		myPropertyStack.push(myRuleSet);
		
		// Reset the optional parameters for processing the next rule set
		resetOptInfo();
	}
	
	/**
	 * Pops the rule set that startRuleSet pushed.
	 */
	private void endRuleSet() {
		myPropertyStack.pop();
	}
		
	/**
	 * Registers the trimmed classDefinition as a function library. Without that attribute,
	 * myImportLibName stays "" and nothing is declared.
	 */
	private void hndlLibrary(Attributes atts) throws AbleParException{
		
		myImportLibName = "";
		if (atts != null) {
			String lib = atts.getValue("classDefinition");
			if (lib != null){
				myImportLibName = lib.trim();
				myRuleSet.declareUserDefinedFunctionLib(myImportLibName);
			}
		}
	}
	
	private void hndlImport(Attributes atts) throws AbleParException{
		
		myUserTypeName = "";
		myUserTypeClass = "";
		if (atts != null) {
			String type = atts.getValue("classDefinition");
			if (type != null){
				myUserTypeClass = type.trim();
			}
			
			// Extract the class name from the full pkg specification
			int pos = myUserTypeClass.lastIndexOf('.');
			// Example: "pkg.sub.Order" gives the type name "Order" with the class kept whole,
			// while "Order" with no dot gives the same string for both.
			if (pos < 0) {
				myUserTypeName = new String (myUserTypeClass);
			}
			else {
				myUserTypeName = myUserTypeClass.substring(pos+1);
			}
			myRuleSet.declareUserDataType(myUserTypeName,myUserTypeClass);
		}
	}
	
	/**
	 * Runs at a Predicates start tag (see startElement) and declares one predicate from its
	 * trimmed name attribute; without a name, nothing is declared.
	 */
	private void endDclPredicate(Attributes atts) throws AbleParException {
		
		String predicateName = "";
		if (atts != null) {
			String pred = atts.getValue("name");
			if (pred != null) {
				predicateName = pred.trim();
				myRuleSet.declarePredicate (predicateName);
			}
		}
	}

	/**
	 * Blanks are trimmed and case is ignored; any value other than true or false leaves the flag
	 * unchanged.
	 */
	private void saveTemplateFlag(String templateFlag) {
		if (templateFlag != null) {
			String temp = templateFlag.trim();
			if (temp.equalsIgnoreCase("true"))
				myTemplateFlag = true;
			else if (temp.equalsIgnoreCase("false"))
				myTemplateFlag = false;
		}
	}
	
	private void saveVariableName(String varName) {
		
		if (varName != null) {
			myVariableName = varName.trim();
		}
	}

	/**
	 * Same rule as saveTemplateFlag. Because resetVarInfo sets the flag to false first, an absent
	 * static attribute means false.
	 */
	private void saveVariableStaticFlag(String varFlag) {
		
		if (varFlag != null) {
			String temp = varFlag.trim();
			if (temp.equalsIgnoreCase("true"))
				myVariableStaticFlag = true;
			else if (temp.equalsIgnoreCase("false"))
				myVariableStaticFlag = false;
		}
	}
	
	/**
	 * Declares an inner class with its field names and types on the rule set. The comment read
	 * here is consumed by this declaration and then cleared.
	 */
	private void hndlDclInnerClass(Attributes atts) throws AbleParException {
		String className = null;
		String superClassName = null;
		Vector fieldType = new Vector();	// Used to pass field data types/names to ruleset
		Vector fieldName = new Vector();

		if (atts != null) {
			saveComment(atts.getValue("comment"));

			if (atts != null) {
				String name = atts.getValue("className");
				if (name != null) {
					className = name.trim();
				}
				String superClass = atts.getValue("superClass");
				if (superClass != null) {
					superClassName = superClass.trim();
				}

				String fieldInfo = atts.getValue("fieldInfo");
				if (fieldInfo != null) {
					// fieldInfo holds whitespace-separated pairs, a name then a type. For example,
					// "count int label String" gives names [count, label] and types [int, String].
					// An odd token count makes the second nextToken throw NoSuchElementException.
					StringTokenizer stk = new StringTokenizer(fieldInfo);
					while (stk.hasMoreTokens()) {
						String fName = stk.nextToken();
						fieldName.add (fName);
						String fType = stk.nextToken();
						fieldType.add (fType);
					}
				}
			}
			// The class is declared even when className or superClass is absent, in which case
			// null is passed.
			myRuleSet.declareInnerClass(className, superClassName, myComment, fieldType, fieldName);
		}
		// Clearing the comment keeps it from being attached to the next declaration.
		if (myComment != null)
			myComment = null;
	}

	/**
	 * Resets the variable fields, reads the attributes, then creates the variable at the start
	 * tag, so any nested varInitializer finds it ready in myDclVariable.
	 */
	private void startVariable(Attributes atts) throws AbleParException {

		resetVarInfo();
		if (atts != null) {
			// Save the variable information
			saveComment(atts.getValue("comment"));
			saveVariableType(atts.getValue("dataType"));
			saveVariableName(atts.getValue("varName"));
			saveVariableStaticFlag(atts.getValue("static"));
			saveTemplateFlag(atts.getValue("template"));
			saveVariableLength(atts.getValue("length"));

			// Create an array, rule block or global variable
			if (myVariableLength != -1) {
				myDclVariable = new AbleArrayVariable (
					myVariableName, myVariableStaticFlag, true, myVariableType, myVariableLength);
				if (myVarIsLocal) {
					myRuleBlock.addVariable (myDclVariable);
				}
				else {
					myRuleSet.addVariable(myDclVariable);
				}
			} else if (myVarIsLocal) {
				myDclVariable = myRuleSet.addRuleBlockVariable(myRuleBlock,myVariableName,myVariableType);
			} else {
				myDclVariable = myRuleSet.declareGlobalVariable(myVariableName, myVariableStaticFlag, myVariableType);
			}
		}
		// The comment and template flag are applied after the variable exists, and myComment is
		// cleared so it does not carry over to the next item.
		if (myComment != null) {
			myDclVariable.setComment(myComment);
			myComment = null;
		}
		myDclVariable.setTemplate(myTemplateFlag);
	}

	/**
	 * The dataType attribute picks the class, with "Continuous" and "Fuzzy" matched exactly, case
	 * included. The from and to attributes are parsed as doubles and must give a low bound below
	 * the high one.
	 */
	private void startFuzzyVariable(Attributes atts) throws AbleParException {

		resetVarInfo();
		if (atts != null) {
			// Save the variable information
			saveComment(atts.getValue("comment"));
			saveVariableType(atts.getValue("dataType"));
			saveVariableName(atts.getValue("varName"));
			saveVariableStaticFlag(atts.getValue("static"));
			saveTemplateFlag(atts.getValue("template"));
			saveVariableLength(atts.getValue("length"));
			
			String temp1 = atts.getValue("from");
			if (temp1 != null) {
				myVariableContinuousLo = Double.valueOf(temp1.trim()).doubleValue();
			}

			String temp2 = atts.getValue("to");
			if (temp2 != null) {
				myVariableContinuousHi = Double.valueOf(temp2.trim()).doubleValue();
			}
			
			// Written as !(lo < hi), so NaN bounds are rejected too. Example: from="0" to="100"
			// passes, while from="5" to="5", or both bounds absent (0.0 and 0.0), throws.
			if (!(myVariableContinuousLo < myVariableContinuousHi)) {
				throw new AbleParException(
					Able.NlsMsg ("Ex_RsXMLLow.gt.HighContinuous",	
					new Object[]	{ 
						myVariableName, 
						Double.toString(myVariableContinuousLo),
						Double.toString(myVariableContinuousHi)}));
			}
			// Create a new continuous or fuzzy variable
			if (myVariableType.equals("Continuous")) {
				myDclVariable = new AbleContinuousVariable(myVariableName,
						myVariableStaticFlag, true,
						 myVariableContinuousLo, myVariableContinuousHi);
				myRuleSet.addVariable(myDclVariable);
			} else if (myVariableType.equals("Fuzzy")) {
				// Uses myAlphaCut as set by resetOptInfo, and keeps the variable in
				// myFuzzyVariable so a following setDefinition can add sets to it.
				myFuzzyVariable = new AbleFuzzyVariable(myVariableName,
						 myVariableStaticFlag, true,
						  myVariableContinuousLo, myVariableContinuousHi, myAlphaCut);
				myDclVariable = myFuzzyVariable;
				myRuleSet.addVariable(myFuzzyVariable);
			}
		}
		if (myComment != null) {
			myDclVariable.setComment(myComment);
			myComment = null;
		}
		myDclVariable.setTemplate(myTemplateFlag);
	}

	/**
	 * Nothing to finish here, since the variable was registered at its start tag.
	 */
	private void endVariable () {
	}

	/**
	 * Outside a predicate rule body the reference is read and then ignored.
	 */
	private void startVariableRef(Attributes atts) throws AbleParException {

		if (atts != null) {
			String temp1 = atts.getValue("varRef");
			if (temp1 != null) {
				String varRef = temp1.trim();
				// The named variable is looked up in the rule set and added as the next clause.
				if (inTagPredicateRuleBody) {
					myPredClauses.add(myRuleSet.getVariable(varRef));
				}
			}
		}
	}

	/**
	 * Starts a fresh buffer so only the set definition's own text is parsed.
	 */
	private void startSetDefinition() throws AbleParException {
		
		myTempStringBuf = new StringBuffer();
		myTempString = null;
	}
	
	private void endSetDefinition () throws AbleParException {
		
		myTempString = myTempStringBuf.toString();
		String str1 = myTempString;
		String str2 = null;
		
		if ((myTempString != null) && (myTempString.length() != 0)) {
			StringTokenizer st = new StringTokenizer(myTempString, ";");
			// Exactly two ';'-separated parts are parsed one at a time, each with its ';' put
			// back. For example, "A;B;" gives two calls, with "A;" and "B;". With one part, or
			// with three or more, the whole text goes in a single call.
			if (st.countTokens() == 2) {
				str1 = st.nextToken() + ";";
				str2 = st.nextToken() + ";";
			}
			try {
				// Sets are added to myFuzzyVariable, the last FuzzyVariable declared; a parse
				// failure surfaces as AbleParException.
				myRuleSet.parseSetDefinitionFromARL(str1, myFuzzyVariable);
				if (str2 != null) {
					myRuleSet.parseSetDefinitionFromARL(str2, myFuzzyVariable);
				}
			} catch (AbleException ae) {
				throw new AbleParException(ae.getLocalizedMessage(), ae);
			}
		}
	}
	
	/**
	 * Starts collecting initializer text in a fresh buffer.
	 */
	private void startVarInitializer() throws AbleParException {
		
		myVarInitializerFlag = true;
		myVarInitializer = null;
		myVarInitializerArgs = new Vector();

		myTempStringBuf = new StringBuffer();
	}

	private void endVarInitializer() throws AbleParException {
		
		myVarInitializerFlag = false;
		myTempString = myTempStringBuf.toString();
		// Empty text means there is no initializer, and the variable is left as it is.
		if (myTempString.length() != 0) {
			try {
				AbleExpression arleTemp = parseExpressionFromARL(myTempString);
				// A pass-through expression only wraps the initializer, so unwrap it
				if (arleTemp.getOp() == AbleData.Noop) {
					myVarInitializer = arleTemp.getRhs();
				}
				else {
					myVarInitializer = arleTemp;
				}
			} catch (AbleException ae) {
				// On a parse error the message is printed and no initial value is set, and parsing
				// continues.
				System.out.println("Error"+ae.toString()); 
			}
		}
		if (myVarInitializer != null) {
			// Extract out the default value for the variable
			try {
				// Applied to myDclVariable, the variable of the enclosing Variable or
				// FuzzyVariable element.
				myDclVariable.setInitialValue(myVarInitializer);
				myVarInitializer = null;	// Clear the temp initializer
			} catch (AbleDataException dae) {
				throw new AbleParException(dae.getLocalizedMessage());
			}
		}
	}

	/**
	 * The length text must be an integer, or parseInt throws NumberFormatException; -1 marks an
	 * absent length.
	 */
	private void saveVariableLength(String length) {
		
		myVariableLength = -1;
		if (length != null) {
			myVariableLength = Integer.parseInt(length.trim());
		}
	}
	
	/**
	 * A null comment leaves any pending comment in place.
	 */
	private void saveComment(String comment) {
		if (comment != null) {
			myComment = comment;
		}
	}

	private void saveVariableType(String varType) {
		if (varType != null) {
			myVariableType = varType.trim();
		}
	}
	
	/**
	 * Same reset as startVarInitializer, so the metadata text is gathered in a fresh buffer.
	 */
	private void startRuleMetaData() throws AbleParException {
		myVarInitializerFlag = true;
		myVarInitializer = null;
		myVarInitializerArgs = new Vector();
		myTempStringBuf = new StringBuffer();
	}

	private void endRuleMetaData() throws AbleParException {
		
		myVarInitializerFlag = false;
		
		// If the metadata is an ARL expression, then catch the
		// final expression here.
		if (myExpression != null) {
			// A non-null myExpression is taken as the metadata. It holds whatever the last
			// expression, action, predicate or head element left since the rule started.
			myVarInitializer = myExpression;
		}
		
		if (myVarInitializer != null) {
			// In that case the preconditions come from myVarInitializerArgs, the list
			// startRuleMetaData created.
			myRulePreConditions = myVarInitializerArgs.toArray();
		}
		// Else the element holds the ARL initializer that armlString writes, such as "{period, x};",
		// whose top-level items become the preconditions.
		String lclText = myTempStringBuf.toString().trim();
		// A trailing ';' is removed before the braces are checked.
		if (lclText.endsWith(";")) lclText = lclText.substring(0, lclText.length() - 1).trim();
		if (myVarInitializer == null && lclText.startsWith("{") && lclText.endsWith("}")) {
			Vector lclItems = new Vector();
			// Splits at commas or closing braces at depth 0, where the depth counts parentheses
			// and braces; the loop starts at 1 to skip the outer '{'. For "{period, x}", the ','
			// at index 7 yields "period" and the '}' at index 10 yields " x". In "{f(a,b), y}",
			// the inner comma is at depth 1 and does not split.
			for (int i = 1, lclDepth = 0, lclStart = 1; i < lclText.length(); i++) {
				char c = lclText.charAt(i);
				if (c == '(' || c == '{') lclDepth++;
				else if ((c == ')' || c == '}') && lclDepth > 0) lclDepth--;
				else if (lclDepth == 0 && (c == ',' || c == '}')) {
					try {
						AbleExpression lclItem = parseExpressionFromARL(lclText.substring(lclStart, i));
						// Each item is unwrapped as in endRulePriority, so a plain operand is
						// stored as itself.
						lclItems.add((lclItem.getLhs() == null && lclItem.getOp() == AbleData.Noop) ? lclItem.getRhs() : lclItem);
					} catch (AbleException ae) {
						// A single bad item aborts the parse.
						throw new AbleParException("metadata", ae);
					}
					lclStart = i + 1;
				}
			}
			myRulePreConditions = lclItems.toArray();
		}
	}

	/**
	 * Fresh buffer for the list of input names.
	 */
	private void startInputs(Attributes atts){
		
		myTempStringBuf = new StringBuffer();
		myTempString = null;
	}

	private void endInputs() throws AbleParException{
		
		myTempString = myTempStringBuf.toString();
		String temp = myTempString;

		if (temp != null) {
			temp =  temp.trim();
			// Names are split on any whitespace and added in order: the text "a b\n c" adds a, b
			// and then c to the input sequence.
			StringTokenizer stk = new StringTokenizer(temp);
			while (stk.hasMoreTokens()) {
				myVariableName = stk.nextToken();
				myRuleSet.addVariableToInputSequence(myVariableName);
			}
		}
	}

	/**
	 * Fresh buffer for the list of output names.
	 */
	private void startOutputs(Attributes atts){
		
		myTempStringBuf = new StringBuffer();
		myTempString = null;
	}

	private void endOutputs() throws AbleParException{
		
		myTempString = myTempStringBuf.toString();
		String temp = myTempString;

		if (temp != null) {
			temp =  temp.trim();
			// Same splitting as endInputs, but each name goes to the output sequence.
			StringTokenizer stk = new StringTokenizer(temp);
			while (stk.hasMoreTokens()) {
				myVariableName = stk.nextToken();
				myRuleSet.addVariableToOutputSequence(myVariableName);
			}
		}
	}
	
	/**
	 * Declares a user-defined function by its trimmed name; without a name, nothing is declared.
	 */
	private void hndlDclFunction(Attributes atts) throws AbleParException {
		
		if (atts != null) {
			String fcn = atts.getValue("name");
			if (fcn != null) {
				myUserDefinedFunctionName = fcn.trim();
				myRuleSet.declareUserDefinedFunction(myUserDefinedFunctionName);
			}
		}
	}
	
	/**
	 * Sends a property to a target chosen by stack depth: the rule set, the rule block, or
	 * myRuleProperties, which waits for xferRule. At any other depth the property is dropped.
	 */
	private void hndlProperty(Attributes atts) throws AbleParException {
		
		if (atts != null) {
			String name = atts.getValue("name");
			String value = atts.getValue("value");
			
			int size = myPropertyStack.size();
			if (size == 1) {  // we are within a ruleset tag
				myRuleSet.setProperty(name, value);
			}
			else if (size == 2) { // we are within a ruleBlock tag
				// myRuleBlock here is the block that endParameters created, so a block's
				// properties must come after its Parameters element.
				myRuleBlock.setProperty(name, value);
			}
			else if (size == 3) { // we are within a rule tag
				myRuleProperties.put (name, value);
			}
		}
	}

	/**
	 * Resets the block header state and reads the name, return type, comment and engine. It pushes
	 * myRuleBlock as it stands, which is still the previous block or null, because the new block
	 * is only made in endParameters; the push only raises the property depth.
	 */
	private void startRuleBlock(Attributes atts) throws AbleParException {
		resetRuleBlockInfo();
		if (atts != null) {
			String ruleName = atts.getValue("name");
			if (ruleName != null){
				myRuleBlockName = ruleName.trim();
			}
			
			String ruleReturnType = atts.getValue("returnType");
			if (ruleReturnType != null){
				myRuleBlockReturnType = ruleReturnType.trim();
			}
			
			String comment = atts.getValue("comment");
			if (comment != null){
				myRuleBlockComment = comment;
			}
			
			// The engine name is handed to the rule set for checking as soon as it is read, before
			// the block exists.
			String temp = atts.getValue("engine");
			if (temp != null) {
				myRuleBlockInferenceEngine = temp.trim();
				// Check validity of engine
				myRuleSet.validateAndCacheInferenceEngine(myRuleBlockInferenceEngine);
			}

			// push the rule block object on to the stack in support of nested
			// property tags
			myPropertyStack.push(myRuleBlock);
		}
	}

	/**
	 * Pops the entry that startRuleBlock pushed.
	 */
	private void endRuleBlock() {
		myPropertyStack.pop();		
	}
	
	/**
	 * Called by the rule start tag and by each rule-type start tag. It resets rule state, reads
	 * the label, comment and template attributes, and pushes a marker so properties inside the
	 * rule see depth 3.
	 */
	private void saveRule(Attributes atts) throws AbleParException {
		
		resetRulInfo();
		if (atts != null) {
			saveRuleLabel(atts.getValue("label"));
			saveComment(atts.getValue("comment"));
			saveTemplateFlag(atts.getValue("template"));
		}
		// push a string on the property stack indicating we are in a rule tag
		myPropertyStack.push("rule");
	}

	/**
	 * Finishes the rule in a fixed order: preconditions, comment, template, then add or replace in
	 * the block, then properties. The properties are cloned because resetRulInfo clears
	 * myRuleProperties for the next rule.
	 */
	private void xferRule() throws AbleParException {
		
		// If any optional rule information was supplied, transfer it to the rule
		if (myRulePreConditions != null) {
		  	try {
		  		myRule.setPreConditions(myRulePreConditions);
		  	} catch (AbleDataException dae) {
		  		throw new AbleParException(dae.getLocalizedMessage(),dae);
			}
		}
		if (myComment !=null) {
			myRule.setComment (myComment);
			myComment = null;
		}
		myRule.setTemplate(myTemplateFlag);	
		// Add the new rule to the child RuleBlock
		if (myRuleReplacementMode)
			myRuleSet.replaceRule(myRule);
		else
			myRuleSet.addRule(myRuleBlock, myRule);

		// transfer all the rule properties specified for this rule in the XML input to the rule object
		myRule.setProperties( (Hashtable)myRuleProperties.clone() );
		
		// Leaving the rule drops the property depth back to the block's level, and
		// clearLocalVarList ends the rule's local variables, such as pattern variables and formal
		// parameters.
		myPropertyStack.pop();   // leave the rule tag
		myRuleSet.clearLocalVarList();
	}

	/**
	 * Like the other rule-type start tags, it only resets rule state; the rule object is built at
	 * the end tag from what nested elements left in fields.
	 */
	private void startAssertionRule(Attributes atts) throws AbleParException { 
		saveRule(atts);
	}

	/**
	 * Uses the assertion clause that endAssert produced.
	 */
	private void endAssertionRule () throws AbleParException{
		
		myRule = new AbleAssertionRule(myRuleLabel, myRulePriority, 
										myAstClause);
		xferRule();
	}
	
	private void startIfThenRule(Attributes atts) throws AbleParException{
		saveRule(atts);
	}

	/**
	 * The antecedent is converted to conjunctive normal form only when no clauses have been
	 * gathered yet, and the expression list is refilled with just this antecedent.
	 */
	private void endIfThenRule () throws AbleParException {
		
		if (myAntClauses.size() == 0) {
			myAntClauses = AbleRuleSet.convertToConjunctiveNormalForm(myAntExpression, myRuleSet);
		}
		myAntExpressionList.clear();
		myAntExpressionList.add(myAntExpression);
		myRule = new AbleConditionalRule(myRuleLabel, myRulePriority, 
								myAntExpressionList,myAntClauses, myThenList);
		xferRule();
	}

	private void startIfThenElseRule(Attributes atts) throws AbleParException {
		saveRule(atts);
	}

	/**
	 * Takes the if expression together with the then and else lists cloned at their end tags.
	 */
	private void endIfThenElseRule () throws AbleParException {
		
		myRule = new AbleIfThenElseRule(myRuleLabel, myRulePriority, 
							myAntExpression, myThenList, myElseList);
		xferRule();
	}

	/**
	 * The init and iteration lists are fresh for each rule; forInit and forIter append to them,
	 * and forTest replaces the single test.
	 */
	private void startForLoopRule(Attributes atts) throws AbleParException {
		
		saveRule(atts);
		
		myForInitExprList = new Vector();
		myForTestExpr = null;
		myForIterExprList = new Vector();
	}

	/**
	 * myDoList holds the loop body, built by the action elements inside do.
	 */
	private void endForLoopRule () throws AbleParException {
		
		myRule = new AbleForLoopRule(myRuleLabel, myRulePriority, 
					myForInitExprList, myForTestExpr, myForIterExprList, myDoList);
		xferRule();
	}
	
	private void startWhenDoRule(Attributes atts) throws AbleParException {
		saveRule(atts);
	}

	/**
	 * Combines the selectors from the when element with the actions from do; the rule set and
	 * block are passed along.
	 */
	private void endWhenDoRule () throws AbleParException {
		
		myRule = new AblePatternMatchRule(myRuleLabel, myRulePriority, 
					myWdWhenList, myDoList, myRuleSet, myRuleBlock);
		xferRule();
	}
	
	private void startWhileDoRule(Attributes atts) throws AbleParException {
		saveRule(atts);
	}

	/**
	 * The while-do, do-while and do-until rules all take myAntExpression from a while or until
	 * element, plus the actions in myDoList.
	 */
	private void endWhileDoRule () throws AbleParException {
		
		myRule = new AbleWhileDoRule(myRuleLabel, myRulePriority, 
									myAntExpression, myDoList);
		xferRule();
	}
	
	private void startDoWhileRule(Attributes atts) throws AbleParException {
		saveRule(atts);
	}

	private void endDoWhileRule () throws AbleParException {
	
		myRule = new AbleDoWhileRule(myRuleLabel, myRulePriority, 
									myAntExpression, myDoList);
		xferRule();
	}
	
	private void startDoUntilRule(Attributes atts) throws AbleParException {
		saveRule(atts);
	}

	private void endDoUntilRule () throws AbleParException {
		
		myRule = new AbleDoUntilRule(myRuleLabel, myRulePriority, 
									myAntExpression, myDoList);
		xferRule();
	}
	
	/**
	 * Clears the effects, expansion and action lists so that nothing from a previous plan carries
	 * over.
	 */
	private void startPlanRule(Attributes atts) throws AbleParException {
		
		saveRule(atts);
		myPlanEffectsList = null;
		myPlanExpansionList = null;
		myDoList.removeAllElements();
	}

	/**
	 * A null expansion list means no Expansion element appeared, so a flat planning rule is built;
	 * otherwise a hierarchical one is built with the expansions.
	 */
	private void endPlanRule () throws AbleParException {
		
		if (myPlanExpansionList == null) {  //not a hierarchical planning rule
			myRule = new AblePlanningRule (myRuleLabel, myRulePriority, 
						myFormalParameterList, myPlanPrecondition, myPlanEffectsList, myRuleSet);
		}
		else {
			myRule = new AbleHierarchicalPlanningRule(myRuleLabel, myRulePriority,
						myFormalParameterList, myPlanPrecondition, myPlanEffectsList, myPlanExpansionList, 
						myRuleSet);	
		}
		xferRule();
	}
	
	private void startSwitchRule (Attributes atts) throws AbleParException {
		saveRule(atts);
	}
	
	/**
	 * Uses the statement that endSwitch extracted.
	 */
	private void endSwitchRule () throws AbleParException {
		myRule = new AbleSwitchRule (myRuleLabel, myRulePriority, mySwitchStatement);
		xferRule();		
	}
	
	/**
	 * Fresh clause list for the rule body.
	 */
	private void startPredicateRule (Attributes atts) throws AbleParException {
		saveRule(atts);
		myPredClauses = new Vector();
	}
	
	/**
	 * Combines the head from endHead with the body clauses, in document order.
	 */
	private void endPredicateRule () throws AbleParException {

		myRule = new AblePredicateRule(myRuleLabel, myRulePriority, myPredClauses, myPredLhs, myRuleSet);
		xferRule();		
	}

	private void startPredicateFact (Attributes atts) throws AbleParException {
		saveRule(atts);
		myPredClauses = new Vector();
	}
	
	/**
	 * The first clause becomes the fact, so at least one predicate element must come first; an
	 * empty list makes get(0) throw.
	 */
	private void endPredicateFact () throws AbleParException {

		myPredLhs = (AblePredicate)myPredClauses.get(0);
		myRule = new AblePredicateFact(myRuleLabel, myRulePriority, myPredLhs, myRuleSet);
		xferRule();		
	}

	/**
	 * An empty tree makes the first ConditionNode its root.
	 */
	private void startTreeRule (Attributes atts) throws AbleParException {
		saveRule(atts);
		myDecisionTree = new AbleTree();
	}
	
	private void endTreeRule () throws AbleParException {

		myRule = new AbleTreeRule (myRuleLabel, myRulePriority, myDecisionTree, myRuleSet, myRuleBlock);
		// The tree rule is stored first and then converted.
		xferRule();
		AbleTreeRule axtRule = (AbleTreeRule)myRule;
		// Convert Tree rule to standard ABLE rules
		axtRule.convertToAbleRules();
	}
		
		
	/**
	 * The label is trimmed; when absent it stays "" from resetRulInfo.
	 */
	private void saveRuleLabel(String label) {
		if (label != null)
			myRuleLabel = label.trim();
	}

	/**
	 * Fresh buffer for the priority text.
	 */
	private void startRulePriority() {

		myTempString = null;
		myTempStringBuf = new StringBuffer();
	}
	
	/**
	 * Example: the text 5 parses to a wrapper around a single operand, and that operand becomes
	 * the priority; a compound expression stays an AbleExpression.
	 */
	private void endRulePriority() throws AbleParException {
		
		try {
			myTempString = myTempStringBuf.toString();
			// The priority text is parsed as an ARL expression, so it may be any expression; a plain
			// operand comes back wrapped (no lhs, op 10) and is kept unwrapped, as ARL gives it.
			AbleExpression lclPriority = parseExpressionFromARL(myTempString);
			myRulePriority = (lclPriority.getLhs() == null && lclPriority.getOp() == AbleData.Noop) ? lclPriority.getRhs() : lclPriority;
		} catch (AbleException ae) {
			throw new AbleParException("priority", ae);
		}
	}
	
	/**
	 * Fresh buffer for the assertion text.
	 */
	private void startAssert() throws AbleParException {

		myTempString = null;
		myTempStringBuf = new StringBuffer();
	}

	private void endAssert() throws AbleParException {
		
		AbleExpression arlParse = null;
		try {
			myTempString = myTempStringBuf.toString();
			arlParse = parseExpressionFromARL(myTempString);
		} catch (AbleException ae) {
			throw new AbleParException("Parsing exception", ae);
		}
		// Only two forms keep a target: AsgnEq stays as it is, and a CmpIs comparison becomes an
		// AsgnIs assertion. Any other operator keeps only rhs with Noop.
		AbleRd lhs = arlParse.getLhs();
		int op = arlParse.getOp();
		AbleRd rhs = arlParse.getRhs();

		if (op == AbleData.AsgnEq) {
			myAstClause = myRuleSet.findOrCreateAssertion((AbleLhs)lhs, op, rhs);
		}
		else if (op == AbleData.CmpIs) {
			myAstClause = myRuleSet.findOrCreateAssertion((AbleLhs)lhs, AbleData.AsgnIs, rhs);
		}
		else {
			myAstClause = myRuleSet.findOrCreateAssertion(null, AbleData.Noop, rhs);
		}
	}
	
	/**
	 * Then and do share myDoList, so it is cleared here and copied at the end tag.
	 */
	private void startThen() throws AbleParException {
		myThenList = null;
		myDoList.removeAllElements();
	}
	
	private void endThen () throws AbleParException {		
		// Cloned so that the else branch, which clears myDoList, cannot change the then list.
		myThenList = (Vector)(myDoList.clone());
	}
	
	private void startElse() throws AbleParException {
		myElseList = null;
		myDoList.removeAllElements();
	}
	
	private void endElse () throws AbleParException {
		
		// Cloned for the same reason as the then list.
		myElseList = (Vector)(myDoList.clone());
	}
	
	/**
	 * Nothing to prepare, since the condition is read from text at the end tag.
	 */
	private void startIf() throws AbleParException {
	}

	/**
	 * Parses myTempString, the last trimmed non-blank chunk, not the buffer, because startIf does
	 * not reset the buffer.
	 */
	private void endIf() throws AbleParException {
		
		try {
			myAntExpression = parseExpressionFromARL(myTempString);
		} catch (AbleException ae) {
			throw new AbleParException("endIf", ae);
		}
	}
	
	private void startWhile() throws AbleParException {
	}

	/**
	 * Same as endIf, setting the condition for a while-do or do-while rule.
	 */
	private void endWhile() throws AbleParException {


		try {
			myAntExpression = parseExpressionFromARL(myTempString);
		} catch (AbleException ae) {
			throw new AbleParException("endIf", ae);
		}
	}
	
	private void startUntil() throws AbleParException {
	}

	/**
	 * Same as endIf, setting the condition for a do-until rule.
	 */
	private void endUntil() throws AbleParException {
		try {
			myAntExpression = parseExpressionFromARL(myTempString);
		} catch (AbleException ae) {
			throw new AbleParException("endIf", ae);
		}
	}

	/**
	 * Starts a fresh buffer and reads an optional weight.
	 */
	private void startExpression(Attributes atts) {
		
		myTempStringBuf = new StringBuffer();
		myTempString = null;
		if (atts != null) {
			String weight = atts.getValue("weight");
			// Example: weight="0.5" sets 0.5 for operands that makeRulAnt later turns into
			// antecedents. Without the attribute, the value stays as it was, which is 1.0 after
			// resetRulInfo.
			if (weight != null)
				myRuleAntWeight = Double.valueOf(weight.trim()).doubleValue();
		}
	}

	private void endExpression () throws AbleParException {
		
		myTempString = myTempStringBuf.toString();
		String arlStatement = myTempString;
		if (arlStatement == null) {
			Able.MessageLog.message (Able.MSG_ERROR, this, "xferExpression",
				"Ex_RsXferExpressionEmptyStack");
		}
		try {
			// The result replaces myExpression, which parent end handlers such as endConstraint,
			// endForTest and endPlanPrecondition then read.
			myExpression = parseExpressionFromARL(arlStatement);
		} catch (AbleException ae) {
			System.out.println("Error"+ae.toString()); 
			// The parse aborts only when the stop flag is set; otherwise myExpression keeps its
			// earlier value.
			if (myStopOnParException) throw new AbleParException("endExpression", ae);
		}

		// Inside a predicate body, each expression becomes an antecedent clause.
		if (inTagPredicateRuleBody) {
			myPredClauses.add(makeRulAnt(myExpression));
		}
	}

	private void startBooleanExpression (Attributes atts) {
		
	}

	/**
	 * Its start tag does not reset the buffer, so the text parsed is whatever has collected since
	 * the last handler that replaced myTempStringBuf.
	 */
	private void endBooleanExpression () throws AbleParException {
		endExpression();
		myBooleanExpression = (AbleExpression)myExpression;
	}

	private void startLogicalAndExpression(Attributes atts) {
		
	}

	/**
	 * Left fold over successive elements: for e1, e2 and e3, the result is (e1 AND e2) AND e3.
	 */
	private void endLogicalAndExpression() {
		
		if (myLogicalExpression == null) {
			myLogicalExpression =  (AbleExpression)myExpression;
		}
		else {
			myLogicalExpression = myRuleSet.findOrCreateExpression(
				myLogicalExpression, AbleData.LogicalAND, myExpression);			
		}
	}

	private void startLogicalOrExpression(Attributes atts) {
		
	}

	/**
	 * Same left fold as the And handler, using LogicalOR.
	 */
	private void endLogicalOrExpression() {
		
		if (myLogicalExpression == null) {
			myLogicalExpression =  (AbleExpression)myExpression;
		}
		else {
			myLogicalExpression = myRuleSet.findOrCreateExpression(
				myLogicalExpression, AbleData.LogicalOR, myExpression);			
		}
	}

	private void startLogicalNotExpression(Attributes atts) {
		
	}

	/**
	 * When nothing has been folded yet, the result is NOT e. Otherwise it is (current AND (NOT
	 * e)), and myExpression is replaced with the negation.
	 */
	private void endLogicalNotExpression() {
		
		if (myLogicalExpression == null) {
			myLogicalExpression =  myRuleSet.findOrCreateExpression(
									null, AbleData.LogicalNOT, (AbleExpression)myExpression);
		}
		else {
			myExpression = myRuleSet.findOrCreateExpression(
									null, AbleData.LogicalNOT, myExpression);
			myLogicalExpression = myRuleSet.findOrCreateExpression(
									myLogicalExpression, AbleData.LogicalAND, myExpression);
		}
	}

	/**
	 * Fresh buffer for the predicate text.
	 */
	private void startPredicate() {
		
		myTempStringBuf = new StringBuffer();
		myTempString = null;
	}

	private void endPredicate() {
		
		AblePredicate ablePredicate = null;
		
		myTempString = myTempStringBuf.toString();
		String temp = myTempString;

		try {
			myExpression = parseExpressionFromARL(temp);
			// The predicate is the generic value of the literal on the wrapper's right side, so
			// the text must parse to a literal that holds an AblePredicate; any other shape throws
			// ClassCastException.
			ablePredicate = (AblePredicate)((AbleLiteral)((AbleExpression)myExpression).getRhs()).getGenericValue();
		} catch (AbleException ae) {
			System.out.println("Error"+ae.toString()); 
		}

		myPredClauses.add(ablePredicate);
	}
	
	private void startPlanEffects() throws AbleParException {
		
		// do nothing
	}
	
	/**
	 * The effects are copied from myDoList, which is then cleared so a following Expansion starts
	 * empty.
	 */
	private void endPlanEffects() {
		
		myPlanEffectsList = (Vector)(myDoList.clone());
		myDoList.removeAllElements();
	}
		
	/**
	 * The attribute handlers run in order because saveWdSelVarType declares the local variable
	 * under the name saved just before it.
	 */
	private void startPattern(Attributes atts) throws AbleParException {

		resetWdSelectorInfo();
		  if (atts != null) {
			  // Save the pattern variable information
			  saveWdSelVarName(atts.getValue("varName"));
			  saveWdSelVarType(atts.getValue("varType"));
			  saveWdSelPosFlag(atts.getValue("pos"));
		  }

	}
	
	private void saveWdSelVarName( String name) {
	
		if (name != null) {
			myWdSelVarName = name;
		}
	}
	
	/**
	 * A local variable is declared for every pattern, with type "" from resetWdSelectorInfo when
	 * varType is absent.
	 */
	private void saveWdSelVarType( String name ) throws AbleParException {
	
		if (name != null) {
			myWdSelVarType = name;
		}
		
		myWdSelVariable = myRuleSet.addLocalVariable(myWdSelVarName, myWdSelVarType);
	}
	
	/**
	 * Only "false", trimmed and ignoring case, clears the flag; any other text sets it, and an
	 * absent attribute keeps true from the reset.
	 */
	private void saveWdSelPosFlag (String sPos) {
	
		if (sPos != null) {
			if (sPos.trim().equalsIgnoreCase("false"))
				myWdSelPosFlag = false;
			else
				myWdSelPosFlag = true;
		}
	}
	
	private void endPattern() {
		
		//  Create a new selector object which contains a reference to the
		//  local variable which was declared, along with the current
		//  tree of <constraint> elements.
		AbleSelector ableSelector = new AbleSelector (myWdSelVariable, myAntExpression, 
						myWdSelPosFlag);
		// Selectors are kept in document order.
		myWdWhenList.addElement(ableSelector); // Add to list of selectors
		
	}
	
	private void startConstraint() throws AbleParException {
	}

	/**
	 * The constraint's expression becomes the condition for the enclosing pattern.
	 */
	private void endConstraint() throws AbleParException {
	
		myAntExpression = (AbleExpression)myExpression;
	}
		
	/**
	 * An expression whose operator is not LogicalAND becomes an antecedent clause, and a
	 * LogicalAND expression yields null. Any other operand becomes a Noop antecedent carrying
	 * myRuleAntWeight.
	 */
	private AbleAntecedentClause makeRulAnt(AbleRd rd) throws AbleParException {

		AbleAntecedentClause retAbleAntecedentClause = null;
		
		if (rd instanceof AbleExpression) {
			AbleExpression tempExpression = (AbleExpression)rd;
			if (tempExpression.getOp() != AbleData.LogicalAND) {
				try {
					AbleAntecedentClause tempClause = new AbleAntecedentClause (tempExpression);
					retAbleAntecedentClause = myRuleSet.findOrCreateAntecedent(tempClause);
				} catch (AbleDataException dae) {
					throw new AbleParException(dae.getLocalizedMessage(), dae);
				}
			}
		}
		else {
			retAbleAntecedentClause = myRuleSet.findOrCreateAntecedent(
									null, AbleData.Noop, rd, myRuleAntWeight);
		}
		return retAbleAntecedentClause;
	}	

	/**
	 * Maps the operator of the last parsed action: AsgnEq keeps its target, CmpIs and AsgnIs both
	 * become AsgnIs, and anything else keeps only rhs with Noop. An operand that is not an
	 * expression becomes a Noop consequent whole.
	 */
	private AbleConsequentClause makeRulCns() throws AbleParException {
		
		AbleConsequentClause retAbleConsequentClause = null;
		
		myRuleCns = myExpression;

		if (myRuleCns instanceof AbleExpression) {
			AbleExpression axCns = (AbleExpression)myRuleCns;			
			AbleRd lhs = axCns.getLhs();
			int op = axCns.getOp();
			AbleRd rhs = axCns.getRhs();

			if (op == AbleData.AsgnEq) {
				retAbleConsequentClause = myRuleSet.findOrCreateConsequent((AbleLhs)lhs, op, rhs);
			}
			else if (op == AbleData.CmpIs) {
				retAbleConsequentClause = myRuleSet.findOrCreateConsequent((AbleLhs)lhs, AbleData.AsgnIs, rhs);
			}
			else if (op == AbleData.AsgnIs) {
					retAbleConsequentClause = myRuleSet.findOrCreateConsequent((AbleLhs)lhs, AbleData.AsgnIs, rhs);
			}
			else {
				retAbleConsequentClause = myRuleSet.findOrCreateConsequent(null, AbleData.Noop, rhs);
			}
		}
		else {
			retAbleConsequentClause = myRuleSet.findOrCreateConsequent(null, AbleData.Noop, myRuleCns);
		}
		return (retAbleConsequentClause);
	}

	private void startWhen() {
		//Reset the selector list
		myWdWhenList.removeAllElements();
	}	

	private void endWhen() {
		// do nothing
	}
	
	private void startDo() {
		// reset the action list
		myDoList.removeAllElements();
	}

	private void endDo() {
		// do nothing
	}
	
	/**
	 * Fresh buffer for the head text.
	 */
	private void startHead() {
		
		myTempString = null;
		myTempStringBuf = new StringBuffer();
	}

	/**
	 * Parses the head like endPredicate, but keeps the predicate as the rule head.
	 */
	private void endHead() {
		
		myTempString = myTempStringBuf.toString();
		String temp = myTempString;
		
		try {
			myExpression = parseExpressionFromARL(temp);
			myPredLhs = (AblePredicate)((AbleLiteral)((AbleExpression)myExpression).getRhs()).getGenericValue();
		} catch (AbleException ae) {
			System.out.println("Error"+ae.toString()); 
		}	
	}

	/**
	 * Routes nested results into myPredClauses until the body end tag.
	 */
	private void startBody() {
		inTagPredicateRuleBody = true;
	}	

	private void endBody() {
		inTagPredicateRuleBody = false;
	}
	
	/**
	 * Fresh list for the parameters declared next.
	 */
	private void startParameters() throws AbleParException {
		
		myFormalParameterList = new Vector();
	}
	
	/**
	 * Inside a rule block header, this creates the block. For example, parameters of types int and
	 * String give the signature "(int,String)". The block comment is cleared whether or not
	 * creation succeeds.
	 */
	private void endParameters() throws AbleParException {
		
		if (inRuleBlockHeader) {
			String signature = "(" + myFormalSignature +")";
			try {
				myRuleBlock = myRuleSet.addRuleBlock(myRuleBlockName, myRuleBlockReturnType,
						signature, myFormalParameterList, myRuleBlockInferenceEngine,
						myRuleBlockComment, new HashMap());
			}catch (AbleException ae){
				throw new AbleParException(ae.getMessage());
			}
			finally {
				myRuleBlockComment = null;
			}
		}
	}
		
	/**
	 * Expects an isArray attribute, and only the exact value true adds [] to the local variable's
	 * type. The signature records the plain type in either case.
	 */
	private void hndlFormalParameter (Attributes atts) throws AbleParException {
		
		if (atts != null) {
			String pType = atts.getValue("type");
			String pName = atts.getValue("name");
			String pIsArrayFlag = atts.getValue("isArray");
			
			AbleVariable pVar = null;
			if (pIsArrayFlag.equals("true")) {
				pVar = myRuleSet.addLocalVariable (pName, pType + "[]");
			}
			else {
				pVar = myRuleSet.addLocalVariable (pName, pType);
			}
			myFormalParameterList.add(pVar);

			// The first type is added without a comma: "" becomes "int", then "int,String".
			boolean firstTime = myFormalSignature.trim().length() == 0;
			if (!firstTime) {
				myFormalSignature = myFormalSignature + ",";
			}
			myFormalSignature = myFormalSignature + pType;
		}
	}
	
	
	private void startPlanPrecondition() {

	}
	
	/**
	 * The precondition comes from the last expression parsed inside it.
	 */
	private void endPlanPrecondition() throws AbleParException {
	
		myPlanPrecondition = (AbleExpression)myExpression;
	}
	
	/**
	 * Clears the action list for this expansion, and creates the expansion list once per plan
	 * rule.
	 */
	private void startPlanExpansion() {
		
		myDoList.removeAllElements();
		if (myPlanExpansionList == null) {
			myPlanExpansionList = new Vector();
		}
	}
	
	private void endPlanExpansion() throws AbleParException {
		
		// Each Expansion element adds one copied action list; for example, two elements give a
		// list of two vectors.
		myPlanExpansionList.add((Vector)(myDoList.clone()));
	}

	/**
	 * The node is pushed so that nested edges and terms attach to it, and the first one becomes
	 * the root.
	 */
	private void startConditionNode(Attributes atts) throws AbleParException {
		
		myTreeConditionNode = new AbleTreeConditionNode();
		myTreeStack.push(myTreeConditionNode);
		if (myDecisionTree.isEmpty()) {
			myDecisionTree.setRootNode(myTreeConditionNode);
		}
	}
	
	/**
	 * A root node has no edge beneath it on the stack, so it is kept only as the tree's root.
	 */
	private void endConditionNode() throws AbleParException {
		
		AbleTreeConditionNode axtConditionNode = (AbleTreeConditionNode)myTreeStack.pop();
		// A condition node below an edge is that edge's child.
		if (!myTreeStack.isEmpty() && myTreeStack.peek() instanceof AbleTreeEdge) {
			((AbleTreeEdge)myTreeStack.peek()).setChildNode(axtConditionNode);
		}
	}
	
	/**
	 * Pushed so that nested TreeAction elements are added to it.
	 */
	private void startActionNode(Attributes atts) throws AbleParException {
		
		myTreeActionNode = new AbleTreeActionNode();
		myTreeStack.push(myTreeActionNode);
	}
	
	/**
	 * The node is attached to the edge it stands in.
	 */
	private void endActionNode() throws AbleParException {
		
		AbleTreeActionNode axtActionNode = (AbleTreeActionNode)myTreeStack.pop();
		
		//Assign Action Node to parent edge
		if (!myTreeStack.isEmpty() && myTreeStack.peek() instanceof AbleTreeEdge) {
			((AbleTreeEdge)myTreeStack.peek()).setChildNode(axtActionNode);
		}
	}

	/**
	 * Clears the term and reference, so each action starts without the previous action's term.
	 */
	private void startTreeAction(Attributes atts) throws AbleParException {
		
		//Save tree action information
		myTreeTermRef = null;
		myTreeTerm = null;
	}
	
	/**
	 * Built from the last term, reference and value seen, and added only when an action node is on
	 * top.
	 */
	private void endTreeAction() throws AbleParException {
		
		AbleTreeAction axtAction = null;
		axtAction = new AbleTreeAction (myTreeTermRef, myTreeTerm, myTreeValue);
		if (!myTreeStack.isEmpty()) {
			if (myTreeStack.peek() instanceof AbleTreeActionNode) {
				((AbleTreeActionNode)myTreeStack.peek()).addAction(axtAction);
			}
		}
	}
	
	/**
	 * Registers a uid and value pair that a TermRef inside an action node can resolve to later.
	 */
	private void startSharedActionTerm (Attributes atts) throws AbleParException {
		
		if (atts != null) {
			String uid = atts.getValue("uid");
			String value = atts.getValue("value");
			if (value != null) {
				AbleTreePartialExpression axtTermPartialExpression = 
					new AbleTreePartialExpression (uid,value);
					myDecisionTree.addSharedActionTerm (axtTermPartialExpression);
			}
		}
	}
	
	private void endSharedActionTerm () throws AbleParException {
		//do nothing
	}	

	/**
	 * Opens a value list that startValue fills.
	 */
	private void startSharedCondition(Attributes atts) throws AbleParException {
		
		inTreeSharedCondition = true;
		myTreeValues = new Vector();
	}
	
	private void endSharedCondition() throws AbleParException {
		
		// Uses the term and values read inside the shared condition.
		AbleTreeCondition axtCondition = new AbleTreeCondition(myTreeTerm,myTreeValues);
		myDecisionTree.addSharedCondition(axtCondition);
		inTreeSharedCondition = false;
	}
	
	/**
	 * Sets the term only when a value attribute is given; otherwise the previous term stays.
	 */
	private void startTerm(Attributes atts) throws AbleParException {

		if (atts != null) {
			String uid = atts.getValue("uid");
			String value = atts.getValue("value");
			if (value != null) {
				myTreeTerm = new AbleTreePartialExpression (uid,value);
			}
		}
	}
	
	/**
	 * Outside a condition node, as inside a shared condition or a tree action, the term is only
	 * kept in myTreeTerm for endSharedCondition or endTreeAction.
	 */
	private void endTerm() throws AbleParException {

		//Add terminal Tree Term to Current Tree Head
		if (!myTreeStack.isEmpty() && myTreeStack.peek() instanceof AbleTreeConditionNode) {
				((AbleTreeConditionNode)myTreeStack.peek()).setTerm(myTreeTerm);
		}
   }
	
	/**
	 * Nothing to prepare, since the reference text is read at the end tag.
	 */
	private void startTermRef(Attributes atts) throws AbleParException {
	
	}
	
	/**
	 * Takes myTempString, the last trimmed text chunk, as the reference and resolves it against
	 * the shared conditions. A condition node records both the reference and the term.
	 */
	private void endTermRef() throws AbleParException {
		
		myTreeTermRef = myTempString;
		myTreeTerm = myDecisionTree.resolveSharedConditionRef(myTreeTermRef);
		if (!myTreeStack.isEmpty()) {
			if (myTreeStack.peek() instanceof AbleTreeConditionNode) {
				((AbleTreeConditionNode)myTreeStack.peek()).setTermRef(myTreeTermRef);
			((AbleTreeConditionNode)myTreeStack.peek()).setTerm(myTreeTerm);
			} else
				if (myTreeStack.peek() instanceof AbleTreeActionNode) {
				// Within an action node the reference may name a shared action term
				if (myTreeTerm == null) {
					// Falls back to a shared action term when no shared condition has that
					// reference.
					myTreeTerm = myDecisionTree.resolveSharedActionTermRef(myTreeTermRef);
				}
			}
		}
	}

	private void startValue(Attributes atts) throws AbleParException {
		
		// Save the Edge Value
		if (atts != null) {
			String uid = atts.getValue("uid");
			String value = atts.getValue("value");
			if (value != null) {
				AbleTreePartialExpression axtValue = new AbleTreePartialExpression(uid,value);
				myTreeValue = axtValue;
				// Inside a SharedCondition the value joins its list; elsewhere it is kept only as
				// myTreeValue for the enclosing edge or action.
				if (inTreeSharedCondition) myTreeValues.add(axtValue);
			}
		}
	}

	/**
	 * The value goes to the edge on top; elsewhere it only stays in myTreeValue.
	 */
	private void endValue() throws AbleParException {
		
		//Assign Edge Value to the current edge
		if (!myTreeStack.isEmpty()) {
			if (myTreeStack.peek() instanceof AbleTreeEdge) {
				((AbleTreeEdge)myTreeStack.peek()).setValue(myTreeValue);
			}
		}
	}
	
	private void startValueRef(Attributes atts) throws AbleParException {
	
	}
	
	/**
	 * Resolves the reference like endTermRef, against the shared conditions, and sets both the
	 * reference and the value on the edge on top.
	 */
	private void endValueRef() throws AbleParException {
		
		myTreeValueRef = myTempString;
		myTreeValue = myDecisionTree.resolveSharedConditionRef(myTreeValueRef);
		if (!myTreeStack.isEmpty()) {
			if (myTreeStack.peek() instanceof AbleTreeEdge) {
				((AbleTreeEdge)myTreeStack.peek()).setValueRef(myTreeValueRef);
				((AbleTreeEdge)myTreeStack.peek()).setValue(myTreeValue);
			}
		}
	}

	/**
	 * Pushed so that the child node and value inside it attach to it.
	 */
	private void startEdge(Attributes atts) throws AbleParException {
		
		myTreeEdge = new AbleTreeEdge();
		myTreeStack.push(myTreeEdge);
	}
	
	/**
	 * Popped and added to the condition node beneath it.
	 */
	private void endEdge() throws AbleParException {
		
		AbleTreeEdge axtEdge = (AbleTreeEdge)myTreeStack.pop();
		
		//Assign Edge to Parent Node
		if (!myTreeStack.isEmpty()) {
			if (myTreeStack.peek() instanceof AbleTreeConditionNode) {
				((AbleTreeConditionNode)myTreeStack.peek()).addEdge(axtEdge);
			}
		}
	}

	/**
	 * Fresh buffer for the action text.
	 */
	private void startAction() throws AbleParException {
	
		myTempStringBuf = new StringBuffer();
		myTempString = null;
	}
	
	/**
	 * Parses the text as an ARL action. The consequent joins the predicate clauses inside a body,
	 * and the shared action list elsewhere. Any parse error aborts.
	 */
	private void endAction() throws AbleParException {
		
		myTempString = myTempStringBuf.toString();
		String arlStatement = myTempString;
		if (arlStatement == null) {
			Able.MessageLog.message (Able.MSG_ERROR, this, "xferExpression",
				"Ex_RsXferExpressionEmptyStack");
		}
		try {
			myExpression = parseActionFromARL(arlStatement);
		} catch (AbleException ae) {
			System.out.println("Error"+ae.toString()); 
			throw new AbleParException("endAction", ae);
		}
		if (inTagPredicateRuleBody) {
			myPredClauses.add(makeRulCns());
		}
		else {
			myDoList.addElement(makeRulCns());
		}
	}

	/**
	 * Collects text exactly like an action.
	 */
	private void startSwitch() throws AbleParException {
	
		startAction();
	}

	/**
	 * Parses the text as an action and keeps its right side only when that is an
	 * AbleSwitchStatement; otherwise mySwitchStatement keeps its earlier value.
	 */
	private void endSwitch() throws AbleParException {
	
		myTempString = myTempStringBuf.toString();
		String arlStatement = myTempString;
		if (arlStatement == null) {
			Able.MessageLog.message (Able.MSG_ERROR, this, "xferExpression",
				"Ex_RsXferExpressionEmptyStack");
		}
		try {
			myExpression = parseActionFromARL(arlStatement);
		} catch (AbleException ae) {
			System.out.println("Error"+ae.toString()); 
			throw new AbleParException("endSwitch", ae);
		}
		// The RHS of this AbleExpression should be a SwitchStatement object
		AbleRd rsRest = ((AbleExpression)myExpression).getRhs();
		if (rsRest instanceof AbleSwitchStatement) {
			mySwitchStatement = (AbleSwitchStatement)rsRest;
		}
	}

	/**
	 * Init, test and iteration expressions come from the expression element nested in each; init
	 * and iteration accumulate, while the test is replaced.
	 */
	private void endForInit() throws AbleParException {
		myForInitExprList.add(myExpression);
	}
	
	private void endForTest() throws AbleParException {
		myForTestExpr = (AbleExpression)myExpression;
	}
	
	private void endForIter() throws AbleParException {
		myForIterExprList.add(myExpression);
	}
	
	/**
	 * Defaults for each RuleSet: an alpha cut of 0.1, the Script engine, template false and
	 * replacement mode off.
	 */
	private void resetOptInfo() {
		myAlphaCut = 0.1;
		myEngineType = "Script";
		myTemplateFlag = false;
		myRuleReplacementMode = false;
	}
	
	/**
	 * Resets the variable fields at each Variable start, including the template flag, so that an
	 * absent template attribute means false.
	 */
	private void resetVarInfo() {
		myVariableName = "";
		myVariableContinuousLo = 0.0;
		myVariableContinuousHi = 0.0;
		myVariableStaticFlag = false;
		myVariableType = "";
		myFuzzyVariable = null;
		myTemplateFlag = false;
	}

	/**
	 * Marks the block header as open until the first rule arrives.
	 */
	private void resetRuleBlockInfo() {
		myRuleBlockName = "";
		myFormalSignature = "";
		inRuleBlockHeader = true;
	}
	
	/**
	 * Clears all per-rule state before a rule's attributes are read. It also sets myVarIsLocal, so
	 * later variables become block-local, and closes the block header.
	 */
	private void resetRulInfo() {
		myRule = null;
		myRulePreConditions = null;
		myRuleAntWeight = 1.0;
		myRuleHedges = "";
		myRuleLabel = "";
		myRulePriority = AbleRule.PriorityDefault;
		myAntClauses.removeAllElements();
		myAntExpressionList.removeAllElements();
		myDoList.removeAllElements();
		myExpression = null;
		myExpressionStack.clear();
		myTemplateFlag = false;
		myRuleProperties.clear();
		myVarIsLocal = true;
		inRuleBlockHeader = false;
	}
	
	/**
	 * Clears the selector fields and also the antecedent clause and expression lists, which the
	 * conditional rules share.
	 */
	private void resetWdSelectorInfo() {
		
		myWdSelVarName = "";
		myWdSelVarType = "";
		myWdSelPosFlag = true;
		myWdSelVariable = null;
		myAntClauses.removeAllElements();
		myAntExpressionList.removeAllElements();
	}
}
