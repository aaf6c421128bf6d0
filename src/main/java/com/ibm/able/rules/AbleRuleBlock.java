package com.ibm.able.rules;

import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import com.ibm.able.Able;

/**
 * Holds one named block of rules and its local variables, and runs them through an inference
 * engine created from the engine type. Every rule sits in myRuleList in source order, and in at
 * most one per-type list as well. The per-type lists keep the same relative order as myRuleList.
 */
public class AbleRuleBlock implements Serializable {

	static final long	serialVersionUID	= 2001021300000000001L;

	static String clsNm = "AbleRuleBlock";

	public static final String	RuleBlockInit				= "init()";
	public static final String	RuleBlockProcess			= "process()";
	public static final String	RuleBlockPreProcess			= "preProcess()";
	public static final String	RuleBlockPostProcess		= "postProcess()";
	public static final String	RuleBlockCatch				= "catch()";
	public static final String	RuleBlockQuitAll			= "quitAll()";
	public static final String	RuleBlockProcessTimerEvent	= "processTimerEvent()";
	public static final String	RuleBlockProcessAbleEvent	= "processAbleEvent()";

	protected String				myName;						// rb name;

	protected AbleInferenceEngine	myInferenceEngine		= null;		// private inference engine

	protected Vector				myRuleList				= new Vector(); // rule list (all rules)

	protected Vector				myAstRuleList			= new Vector(); // assertion rule list
	protected Vector				myCndRuleList			= new Vector(); // conditional rule list
	protected Vector				myIfThenElseRuleList	= new Vector(); // if then else rule list
	protected Vector				myPolicyRuleList		= new Vector(); // policy rule list
	protected Vector				myPatternMatchRuleList	= new Vector(); // pattern rule list
	protected Vector				myPredicateRuleList		= new Vector(); // predicate rule list
	protected Vector				myIterationRuleList		= new Vector(); // iteration rule list
	protected Vector				myCorrelationRuleList	= new Vector(); // correlation rule list
	protected Vector				myPlanningRuleList		= new Vector(); // planning rule list
	protected Vector				myTreeRuleList			= new Vector(); // tree rule list

	protected boolean				myProcessedFlag			= false;	// processed flag

	protected String				myEngineType			= "Script";	// type of
																		// inference engine

	protected AbleRuleSet			myRuleSet				= null;		// the ruleset that rule block
																		// belongs to

	protected AbleLogger			myTrace					= null;		// tracing helper

	protected Hashtable				myControlParameterList	= new Hashtable();	// control parameters for
																				// the inference engine

	protected Vector				myControlParameters		= new Vector();

	protected String				myReturnType;						// may be: void, or variable type
	protected Object				myReturnValue			= null;
	protected String				myComment				= "";		// user defined documentation string
	protected Hashtable				myVariableList			= new Hashtable();
	protected Vector				myVariableOrder			= new Vector();

	protected Vector myFormalParameters;
	protected String myFormalSignature = "";
	protected String myRuleBlockKey;
	
	protected Map					myProperties = new Hashtable();			// user defined properties

	/**
	 * The name is given without parentheses and "()" is appended before matching, so "Init" and
	 * "INIT" both match "init()" because case is ignored. A name that already ends in "()" gains a
	 * second pair and so never matches.
	 */
	public static final boolean reservedRuleBlock(String rbFullName) {

		String baseName = rbFullName + "()";

		if (baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockCatch)
			|| baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockInit)
			|| baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockPostProcess)
			|| baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockPreProcess)
			|| baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockProcess)
			|| baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockProcessAbleEvent)
			|| baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockProcessTimerEvent)
			|| baseName.equalsIgnoreCase(AbleRuleBlock.RuleBlockQuitAll)) {
			return true;
		}
		return false;
	} // end reserved()

	/**
	 * The constructor for ruleblock.
	 * 
	 * @param name Name or label for rb
	 * @param rs Ruleset that rb belongs to
	 * @param engineType Type of inference engine
	 * @param comment Documentation
	 * @param props User defined properties
	 */
	public AbleRuleBlock(String name, AbleRuleSet rs, AbleLogger trace, String dt, String formalSignature, Vector formals,
		String engineType, String comment, Map props) {

		myName = name;
		myRuleSet = rs;
			myTrace = trace;
		myReturnType = dt;
		myFormalSignature = formalSignature;
		setFormalParameters(formals);
		myEngineType = engineType;
		myComment = comment;
		myProperties = props;
			// The key combines the name with the signature passed in, e.g. "check" + "(String)"
			// gives "check(String)". Overloaded blocks with the same name therefore get distinct
			// keys.
			myRuleBlockKey = name + formalSignature;
	}
    
    public AbleRuleBlock(String name, AbleRuleSet rs, AbleLogger trace, String dt) {

        myName = name;
        myRuleSet = rs;
        myTrace = trace;
        myReturnType = dt;
    } // end constructor
    

	/**
	 * Instantiates and initializes inference engine.
	 * 
	 * @exception AbleParException error on init
	 */
	public void init() throws com.ibm.able.AbleException, AbleParException, AbleDataException {

		Class engineClass = null;
		Class initArgs[] = null;
		Object initParms[] = null;
		Constructor engineInitializer = null;
		AbleInferenceEngine engine = null;

		// get class name of inference engine
		String clsName = myRuleSet.getInferenceEngineClassName(myEngineType);
		if (clsName == null) {
			AbleParException e = new AbleParException(com.ibm.able.Able.NlsMsg("Ex_IeUnknownInferenceEngineType", new Object[] {
					myEngineType }));
			if (myRuleSet.isBaseTraceLow()) {
				myTrace.text(Able.TRC_LOW, this, RuleBlockInit, e.getLocalizedMessage());
			}
			throw e;
            }
        
        // instantiate the engine
        try {
            engineClass = myRuleSet.getClassLoader().loadClass(clsName);
        } catch (ClassNotFoundException ce) {
			AbleParException e = new AbleParException(com.ibm.able.Able.NlsMsg("Ex_IeCannotFindEngineClass", new Object[] { clsName,
					myEngineType }));
			if (myRuleSet.isBaseTraceLow()) {
				myTrace.text(Able.TRC_LOW, this, RuleBlockInit, e.getLocalizedMessage());
            }
			throw e;
        } // end catch
        
		// The Class handles are looked up once and cached in static fields shared by all
		// instances. After the first block initialises, later ones reuse them.
		if (inferenceEngineClass == null) {
			inferenceEngineClass = classForName("com.ibm.able.rules.AbleInferenceEngine");
		}

		// Only classes assignable to AbleInferenceEngine are built here. For any other class this
		// branch is skipped and myInferenceEngine keeps whatever value it already had.
		if (inferenceEngineClass.isAssignableFrom(engineClass)) {

			// find the correct constructor for the engine
			engineInitializer = null;

			// build array of constructor argument types
			initArgs = new Class[3];
			if (ruleSetClass == null) {
				ruleSetClass = classForName("com.ibm.able.rules.AbleRuleSet");
			}
			if (ableLoggerClass == null) {
				ableLoggerClass = classForName("com.ibm.able.AbleLogger");
			}
			if (ruleBlockClass == null) {
				ruleBlockClass = classForName("com.ibm.able.rules.AbleRuleBlock");
			}
			// The engine class must declare a public constructor taking exactly (AbleRuleSet,
			// AbleLogger, AbleRuleBlock), in this order. getConstructor matches these types
			// exactly, not supertypes.
			initArgs[0] = ruleSetClass; // myRuleSet type
			initArgs[1] = ableLoggerClass; // myTrace type
			initArgs[2] = ruleBlockClass; // myRuleBlockType

			try {
				engineInitializer = engineClass.getConstructor(initArgs);
			} catch (Exception e) {
				AbleParException f = new AbleParException(com.ibm.able.Able.NlsMsg("Ex_IeCannotFindCtorForEngine", new Object[] {
						myEngineType }));
				if (myRuleSet.isBaseTraceLow()) {
					myTrace.text(Able.TRC_LOW, this, RuleBlockInit, f.getLocalizedMessage());
                }
				throw f;
            } // end catch
            
            
            // build array of args
            initParms = new Object[3];
            initParms[0] = myRuleSet;
            initParms[1] = myTrace;
            // The engine receives this block and can call back into it during construction.
            initParms[2] = this;

            // instantiate engine
            try {
                engine = (AbleInferenceEngine) engineInitializer.newInstance(initParms);
            } catch (Exception e) {
                AbleParException f = new AbleParException(com.ibm.able.Able.NlsMsg("Ex_IeCannotCreateEngineInstance", new Object[] {
                        myEngineType, e.getLocalizedMessage()}));
                if (myRuleSet.isBaseTraceLow()) {
				myTrace.text(Able.TRC_LOW, this, RuleBlockInit, f.getLocalizedMessage());
            } // end if
                throw f;
            } // end catch
            
            
            myInferenceEngine = engine;

            
        } // end if

        // initiate the engine
        if (!myInferenceEngine.isRuleBlockValid(this)) {
            String reason = com.ibm.able.Able.NlsMsg("Ex_IeRuleBlockIsInvalid", new Object[] {myName, myEngineType});
            reason = reason + com.ibm.able.Able.LS + myRuleSet.getIsExReason();
            AbleParException e = new AbleParException(reason);
            
            if (myRuleSet.isBaseTraceLow()) {
                myTrace.text(Able.TRC_LOW, this, RuleBlockInit, e.getLocalizedMessage());
        } // end if

            // give 'em the error
            throw e;
        }

		// The debug level is pushed before init so that the engine's own init already runs at the
		// ruleset's level.
		myInferenceEngine.setDebugLevel(myRuleSet.getDebugLevel());
		myInferenceEngine.init();

		// done
	} // end init

	static Class inferenceEngineClass = null;
	static Class ruleSetClass = null;
	static Class ableLoggerClass = null;
	static Class ruleBlockClass = null;
	
	
	/**
	 * Call inference engine.
	 * 
	 * @exception com.ibm.able.data.AbleDataException error on processing
	 */
	public void process() throws com.ibm.able.data.AbleDataException {

		// resets local variables back to null
		for (int i = myFormalParameters.size(); i < myVariableOrder.size(); i++) {
			AbleVariable v = (AbleVariable) myVariableOrder.get(i);
			v.reset();
		}

		myInferenceEngine.infer(this);
		// done
	} // end process


	/**
	 * Checks the time period preconditions of every rule in this ruleblock.
	 *
	 * @param calEnd The time to check the preconditions against.
	 *
	 * @exception com.ibm.able.data.AbleDataException if a rule's time period preconditions are not valid.
	 */
	public final void checkTimePeriodPreConditions(Calendar calEnd) throws com.ibm.able.data.AbleDataException {
		// r is declared outside the loop so the catch block can name the rule whose check failed.
		// The original exception's message is replaced by the block name, rule id, label and the
		// rule's ARL text.
		AbleRule r = null;
		Vector rules = myRuleList;
		try {
			for (int i = 0; i < rules.size(); i++) {
				r = (AbleRule) rules.get(i);

				r.checkTimePeriodPreConditions(calEnd);

			}

		} catch (com.ibm.able.data.AbleDataException e) {
			throw new com.ibm.able.data.AbleDataException(myName + " { " + r.getId() + "(" + r.getLabel() + ") }" + r.arlString());
		}
	} // end checkTimePeriodPreConditions


	/**
	 * Method setDebugLevel.
	 */
	public final void setDebugLevel(int debugLevel) {
		// This and the other engine delegates below require that init has already set
		// myInferenceEngine.
		myInferenceEngine.setDebugLevel(debugLevel);
	} // end setDebugLevel
	
	
	public Hashtable getControlParameters() {
		return (myControlParameterList);
	}
	
	
	/**
	 * Passes control parameter list to inference engine.
	 * @param params List of control parameters.
	 */
	public void setControlParameters(Hashtable params) throws com.ibm.able.data.AbleDataException {
		
		// The table is stored by reference and passed to the engine. getControlParameters returns
		// this same table.
		myControlParameterList = params;
		myInferenceEngine.setControlParameters(params);
	} // end setControlParameters


	/**
	 * Sets a control parameter value in inference engine.
	 * @param parmName Name of the control parameter.
	 * @param value The new value for the parameter.
	 */
	 public void setControlParameter(String parmName, Object value) throws com.ibm.able.data.AbleDataException {
	 	myInferenceEngine.setControlParameter(parmName, value);
	} // end setControlParameter
	
	
	/**
	 * Gets a control parameter value from inference engine.
	 * @param parmName Name of the control parameter.
	 * @return value Value of the parameter.
	 */
	public Object getControlParameter(String parmName) throws com.ibm.able.data.AbleDataException {
		return(myInferenceEngine.getControlParameter(parmName));
	} // end getControlParameter

	
	public void setReturnValue(Object value) {
		myReturnValue = value;
	}
	
	
	public Object getReturnValue() {
		return(myReturnValue);
	}
	
	
	public String getReturnType() {
		return(myReturnType);
	}
	
	
	/**
	 * Gets the name of this rulebolock.
	 * @return Name of the rulebock.
	 */
	public String getName() {
		return (myName);
	} // end getName


	public String getRuleBlockKey() {
		return (myRuleBlockKey);
	} // end getRuleBlockKey
	

	/**
	 * Sets the comments for this rulebolock.
	 * @return No returned value.
	 */
	public void setComment(String comment) {
		myComment = comment;

		// done
	} // end setComment


	/**
	 * Gets the comments for this rulebolock.
	 * @return Comments of this rulebolock.
	 */
	public String getComment() {
		return (myComment);
	} // end getComment


	/**
	 * Returns the comments and properties of this rulebolock as an ARL comment.
	 * @return ARL comment string, or an empty string if there is nothing to show.
	 */
	public String getArlComment() {
		StringBuffer b = new StringBuffer();

		if (myComment == null || myComment.length() == 0) {

			if (myProperties.isEmpty()) {
				return ("");
			}

			b.append(("/**" + com.ibm.able.Able.LS));

			b.append(arlProps());

			b.append(("*/"));
			return (b.toString());

		}

		b.append(("/**" + com.ibm.able.Able.LS));

		b.append(myComment);

		if (!myProperties.isEmpty()) {
			b.append(arlProps());
		}

		b.append(("   */"));

		return (b.toString());
	} // end getArlComment()


	/**
	 * Method arlProps
	 */
	private String arlProps() {
		StringBuffer b = new StringBuffer();

		// Keys are sorted so the ARL output is stable from run to run. Keys and values must be
		// Strings, or the casts fail.
		Vector v = new Vector(myProperties.keySet());
		Collections.sort(v);
		for (Iterator it = v.iterator(); it.hasNext();) {
			String key = (String) it.next();
			String val = (String) myProperties.get(key);
			b.append("   * " + "@prop" + " ");
			b.append(key);
			b.append(" = ");
			b.append(("\""));
			b.append(val);
			b.append(("\""));
			b.append(com.ibm.able.Able.LS);
		}

		return (b.toString());
	} // end arlProps


	/**
	 * Returns a reference to the inference engine.
	 * @return Reference to inference engine.
	 */
	public AbleInferenceEngine getInferenceEngine() {
		return (myInferenceEngine);
	} // end getInferenceEngine


	/**
	 * Method getWorkingMemory.
	 * @return WorkingMemory
	 */
	public AbleWorkingMemory getWorkingMemory() {
		return (myInferenceEngine.getWorkingMemory());
	} // end getWorkingMemory


	/**
	 * Update the type of inference engine.
	 * @param engineType Type of inference engine.
	 */
	public void setEngineType(String engineType) {
		myEngineType = engineType;

		// done
	} // end setEngineType


	/**
	 * Gets the type of inference engine.
	 * @return Type of inference engine.
	 */
	public final String getEngineType() {
		return (myEngineType);
	} // end getEngineType


	/**
	 * Adds an assertion rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addAssertion(AbleAssertionRule rule) {

		myRuleList.addElement(rule);
		myAstRuleList.addElement(rule);

		// done
	} // end addAssertion



	/**
	 * Adds an conditionalrule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addConditionalRule(AbleConditionalRule rule) {

		myRuleList.addElement(rule);
		myCndRuleList.addElement(rule);

		// done
	} // end addConditionalRule


	/**
	 * Adds an ifthenelse rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addIfThenElseRule(AbleIfThenElseRule rule) {

		myRuleList.addElement(rule);
		myIfThenElseRuleList.addElement(rule);

		// done
	} // end addIfThenElseRule


	/**
	 * Adds an policy rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addPolicyRule(AblePolicyRule rule) {

		myRuleList.addElement(rule);
		myPolicyRuleList.addElement(rule);

		// done
	} // end addPolicyRule


	/**
	 * Adds an patternmatch rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addPatternMatchRule(AblePatternMatchRule rule) {

		myRuleList.addElement(rule);
		myPatternMatchRuleList.addElement(rule);

		// done
	} // end addPatternMatchRule


	/**
	 * Adds an predicate rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addPredicateRule(AblePredicateRule rule) {

		myRuleList.addElement(rule);
		myPredicateRuleList.addElement(rule);

		// done
	} // end addPredicateRule


	/**
	 * Adds an iteration rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addIterationRule(AbleIterationRule rule) {

		myRuleList.addElement(rule);
		myIterationRuleList.addElement(rule);

		// done
	} // end addIterationRule


	/**
	 * Adds an correlation rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addCorrelationRule(AbleCorrelationRule rule) {

		myRuleList.addElement(rule);
		myCorrelationRuleList.addElement(rule);

		// done
	} // end addCorrelationRule


	/**
	 * Adds an planning rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addPlanningRule(AblePlanningRule rule) {

		myRuleList.addElement(rule);
		myPlanningRuleList.addElement(rule);

		// done
	} // end addPlanningRule


	/**
	 * Adds a tree rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addTreeRule(AbleTreeRule rule) {

		myRuleList.addElement(rule);
		myTreeRuleList.addElement(rule);

		// done
	} // end addTreeRule


	/**
	 * Adds a switch container rule to rule collections.
	 * @param rule Rule to be added to collectioms.
	 */
	protected void addSwitchRule(AbleSwitchRule rule) {

		// A switch rule goes only into the full list. None of the typed getters returns it.
		myRuleList.addElement(rule);

		// done
	} // end addSwitchRule


	/**
	 * Adds a generic rule to the rule collections.
	 * @param rule Rule to be added to collections.
	 * @return No returned value.
	 */
	protected void addRule(AbleRule rule) {

		myRuleList.addElement(rule);

		// The first matching type wins. A rule of none of these types, such as a switch rule, is
		// stored only in myRuleList.
		if (rule instanceof AbleAssertionRule) {
			myAstRuleList.addElement(rule);
		} else if (rule instanceof AbleConditionalRule) {
			myCndRuleList.addElement(rule);
		} else if (rule instanceof AbleIfThenElseRule) {
			myIfThenElseRuleList.addElement(rule);
		} else if (rule instanceof AblePolicyRule) {
			myPolicyRuleList.addElement(rule);
		} else if (rule instanceof AblePatternMatchRule) {
			myPatternMatchRuleList.addElement(rule);
		} else if (rule instanceof AblePredicateRule) {
			myPredicateRuleList.addElement(rule);
		} else if (rule instanceof AbleIterationRule) {
			myIterationRuleList.addElement(rule);
		} else if (rule instanceof AbleCorrelationRule) {
			myCorrelationRuleList.addElement(rule);
		} else if (rule instanceof AblePlanningRule) {
			myPlanningRuleList.addElement(rule);
		} else if (rule instanceof AbleTreeRule) {
			myTreeRuleList.addElement(rule);
		}
	} // end addRule


	/**
	 * Inserts named rule at a specified location in the list.
	 * @param index Location to insert rule.
	 * @param rule Rule being inserted.
	 * @return No returned value.
	 */
	protected void insertRuleAt(int index, AbleRule rule) {
		myRuleList.add(index, rule);

		int typeIndex = 0;

		// The instanceof checks run in the same order as in addRule and removeRule. A rule that
		// matches several types therefore always lands in, and is removed from, the same single
		// sublist.
		if (rule instanceof AbleAssertionRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				// After the add, the new rule sits at index itself. The loop stops there so it is
				// never counted as a predecessor.
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AbleAssertionRule) {
					typeIndex++;
				}
			}
			myAstRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if an assertion rule

		if (rule instanceof AbleConditionalRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AbleConditionalRule) {
					typeIndex++;
				}
			}
			myCndRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a conditional rule

		if (rule instanceof AbleIfThenElseRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AbleIfThenElseRule) {
					typeIndex++;
				}
			}
			myIfThenElseRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if an if then else rule

		if (rule instanceof AblePolicyRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AblePolicyRule) {
					typeIndex++;
				}
			}
			myPolicyRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a policy rule

		if (rule instanceof AblePatternMatchRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AblePatternMatchRule) {
					typeIndex++;
				}
			}
			myPatternMatchRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a pattern match rule

		if (rule instanceof AblePredicateRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AblePredicateRule) {
					typeIndex++;
				}
			}
			myPredicateRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a predicate rule

		if (rule instanceof AbleIterationRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AbleIterationRule) {
					typeIndex++;
				}
			}
			myIterationRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a iteration rule

		if (rule instanceof AbleCorrelationRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AbleCorrelationRule) {
					typeIndex++;
				}
			}
			myCorrelationRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a correlation rule

		if (rule instanceof AblePlanningRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AblePlanningRule) {
					typeIndex++;
				}
			}
			myPlanningRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a planning rule

		if (rule instanceof AbleTreeRule) {
			for (int i = 0; i < index; i++) {
				AbleRule oldRule = (AbleRule) myRuleList.get(i);
				if (oldRule == rule) { // do not go too far
					break;
				}
				if (oldRule instanceof AbleTreeRule) {
					typeIndex++;
				}
			}
			myTreeRuleList.insertElementAt(rule, typeIndex);

			return;
		} // end if a tree rule
	} // end insertRuleAt


	/**
	 * Removes a named rule from the list.
	 * @param rule Rule being removed from list.
	 * @return No returned value.
	 */
	protected void removeRule(AbleRule rule) {

		// removeElement drops only the first occurrence, matched by equals. A rule added twice
		// leaves one copy behind.
		myRuleList.removeElement(rule);

		// remove from appropriate sublist
		if (rule instanceof AbleAssertionRule) {
			myAstRuleList.removeElement(rule);
		} else if (rule instanceof AbleConditionalRule) {
			myCndRuleList.removeElement(rule);
		} else if (rule instanceof AbleIfThenElseRule) {
			myIfThenElseRuleList.removeElement(rule);
		} else if (rule instanceof AblePolicyRule) {
			myPolicyRuleList.removeElement(rule);
		} else if (rule instanceof AblePatternMatchRule) {
			myPatternMatchRuleList.removeElement(rule);
		} else if (rule instanceof AblePredicateRule) {
			myPredicateRuleList.removeElement(rule);
		} else if (rule instanceof AbleIterationRule) {
			myIterationRuleList.removeElement(rule);
		} else if (rule instanceof AbleCorrelationRule) {
			myCorrelationRuleList.removeElement(rule);
		} else if (rule instanceof AblePlanningRule) {
			myPlanningRuleList.removeElement(rule);
		} else if (rule instanceof AbleTreeRule) {
			myTreeRuleList.removeElement(rule);
		} // end if

	} // end removeRule


	/**
	 * Replace named rule with new rule.
	 * @param remove Rule to remove.
	 * @param add Rule to add.
	 * @return No returned value.
	 */
	protected void replaceRule(AbleRule remove, AbleRule add) {

		// The position is read before removal, so the new rule takes the slot the old one held.
		// Other rules keep their relative order.
		int ix = myRuleList.indexOf(remove);

		removeRule(remove);
		insertRuleAt(ix, add);

		// done
	} // end replaceRule


	/**
	 * Replace named rule with new rule.
	 * @param targetName Name of rule to remove.
	 * @param add Rule to add.
	 * @return No returned value.
	 */
	protected void replaceLabeledRule(String targetName, AbleRule add) {

		// This does nothing when no rule has the label.
		AbleRule remove = getRule(targetName);
		if (remove != null) {
			replaceRule(remove, add);
		}
	} // end replaceLabeledRule


	/**
	 * Get rule with given name.
	 * @param label Name of rule to find.
	 * @return Rule corresponding to name.
	 */
	public final AbleRule getRule(String label) {

		// The first rule whose label equals the argument wins. Rules with a null label are
		// skipped, but the label argument itself must not be null.
		Enumeration e = myRuleList.elements();
		AbleRule r;

		while (e.hasMoreElements()) {
			r = (AbleRule) e.nextElement();
			if (label.equals(r.getLabel())) {
				return (r);
			}
		} // end while

		// not found
		return (null);
	} // end getRule


	/**
	 * Gets the vector of rules managed by this rulebolock.
	 * @return Rule list.
	 */
	public Vector getRules() {
		// This returns the live list, so changes made by the caller bypass the per-type lists. Use
		// the add, insert and remove methods to keep them in step.
		return (myRuleList);
	} // end getRules

	
 	/**
 	 * This builds a fresh vector each call, leaving out disabled rules and templates. The same
 	 * filter is used by every getEnabled… method below.
 	 */
 	public Vector getEnabledRules() {

		Vector r = new Vector();

		for (int i = 0; i < myRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledRules
	
	
	public Vector getAssertions() {
			return (myAstRuleList);
	} // end getAssertions

	public Vector getEnabledAssertions() {

		Vector r = new Vector();

		for (int i = 0; i < myAstRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myAstRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledAssertions

	public Vector getConditionalRules() {
			return (myCndRuleList);
	} // end getConditionalRules

	public Vector getEnabledConditionalRules() {

		Vector r = new Vector();

		for (int i = 0; i < myCndRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myCndRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledConditionalRules

	public Vector getIfThenElseRules() {
			return (myIfThenElseRuleList);
	} // end getIfThenElseRules
	
	public Vector getEnabledIfThenElseRules() {

		Vector r = new Vector();

		for (int i = 0; i < myIfThenElseRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myIfThenElseRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledIfThenElseRules

	public Vector getPolicyRules() {
			return (myPolicyRuleList);
	} // end getPolicyRules

	public Vector getEnabledPolicyRules() {

		Vector r = new Vector();

		for (int i = 0; i < myPolicyRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myPolicyRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledPolicyRules

	public Vector getPatternMatchRules() {
			return (myPatternMatchRuleList);
	} // end getPatternMatchRules

	public Vector getEnabledPatternMatchRules() {

		Vector r = new Vector();

		for (int i = 0; i < myPatternMatchRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myPatternMatchRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledPatternMatchRules

	public Vector getPredicateRules() {
			return (myPredicateRuleList);
	} // end getPredicateRules


	public Vector getEnabledPredicateRules() {

		Vector r = new Vector();

		for (int i = 0; i < myPredicateRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myPredicateRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledPredicateRules


	public Vector getIterationRules() {
			return (myIterationRuleList);
	} // end getIterationRules


	public Vector getEnabledIterationRules() {

		Vector r = new Vector();

		for (int i = 0; i < myIterationRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myIterationRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledIterationRules


	public Vector getCorrelationRules() {
			return (myCorrelationRuleList);
	} // end getCorrelationRules


	public Vector getEnabledCorrelationRules() {

		Vector r = new Vector();

		for (int i = 0; i < myCorrelationRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myCorrelationRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledCorrelationRules
	
	public Vector getPlanningRules() {
		return (myPlanningRuleList);
	} // end getPlanningRules

	public Vector getEnabledPlanningRules() {

		Vector r = new Vector();

		for (int i = 0; i < myPlanningRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myPlanningRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledPlanningRules

	public Vector getTreeRules() {
			return (myTreeRuleList);
	} // end getTreeRules

	public Vector getEnabledTreeRules() {

		Vector r = new Vector();

		for (int i = 0; i < myTreeRuleList.size(); i++) {
			AbleRule rule = (AbleRule) myTreeRuleList.get(i);
			if (rule.isEnabled() && !rule.isTemplate()) {
				r.add(rule);
			}
		}
		return(r);
	} // end getEnabledTreeRules


	/**
	 * Gets a string representation of rule block.
	 * @returns ARL string representation.
	 */
	public String arlString() {

		StringBuffer b = new StringBuffer("");

		// header: name, arguments, options
		b.append("  ");
		b.append(getArlComment());
		b.append(com.ibm.able.Able.LS);
		b.append("  ");
		b.append(myReturnType);
		b.append(" ");
		b.append(myName);
		b.append(("("));

	    
	    // build comma separated list of parameters
	    for (int i = 0; i < myFormalParameters.size(); i++) {
	        AbleVariable formal = (AbleVariable) myFormalParameters.get(i);
	        b.append(formal.getDataTypeName());
	        b.append(" ");
	        b.append(formal.getName());
	        if (i != myFormalParameters.size() - 1) {
	            b.append(", ");
	        } // end if
	    } // end for
		b.append((") using "));
		b.append(myEngineType);
		b.append((" {"));
		b.append(com.ibm.able.Able.LS);


		// variable section
		if (myVariableOrder.size() > myFormalParameters.size()) {
			b.append(("    variables {"));
			b.append(com.ibm.able.Able.LS);
			AbleVariable v = null;
			for (int i = 0; i < myVariableOrder.size(); i++) {
				v = (AbleVariable)myVariableOrder.elementAt(i);
				if (!myFormalParameters.contains(v)) {
				b.append(v.arlDclString());
				}
			}
			b.append(("    } "));
			b.append(com.ibm.able.Able.LS);
			b.append(com.ibm.able.Able.LS);
		}

		// rules
		for (int i = 0; i < myRuleList.size(); i++) {
			b.append(((AbleRule) myRuleList.elementAt(i)).arlString());
			b.append(com.ibm.able.Able.LS);
		}

		// close it up
		b.append(("  }"));

		return (b.toString());
	} // end arlString


	/**
	 * Gets a string representation of rule block: DOM.
	 * @returns XML DOM representation.
	 */
	public String xmlString() {

		StringBuffer b = new StringBuffer("");
		String quo = "\"";

		// header: name, arguments, options
		b.append("  " + "<ruleBlock" + " " + "block" + "=" + "\"" + myName + "\"" + " ");
		b.append("dataType" + "=" + quo + myReturnType + quo + " ");
		// Only the comment is escaped for XML. The name, type and engine are written as they are.
		b.append("comment" + "=" + quo + com.ibm.able.data.AbleData.escapeXMLString(myComment) + quo + ">" + com.ibm.able.Able.LS);
		b.append("    " + "<inference" + "   " + "method" + "=" + quo + myEngineType + quo + "/>" + com.ibm.able.Able.LS);

		// rules
		for (int i = 0; i < myRuleList.size(); i++) {
			b.append(((AbleRule) myRuleList.elementAt(i)).xmlString());
			if (i < myRuleList.size() - 1)
				b.append(com.ibm.able.Able.LS);
		}

		// close it up
		b.append("  " + "</ruleBlock" + ">" + com.ibm.able.Able.LS);

		return (b.toString());
	} // end xmlString


	/**
	 * Gets a string representation of rule block: DOM.
	 * @returns XML DOM representation.
	 */
	public String armlString() {

		StringBuffer b = new StringBuffer("");
		String quo = "\"";
		
		int numFormals = myFormalParameters.size();
		AbleVariable formal = null;

		// header: name, arguments, options
		b.append("  " + "<ruleBlock" + " " + "name" + "=" + "\"" + myName + "\"" + " ");
		b.append("returnType" + "=" + quo + myReturnType + quo + " ");
		b.append("engine" + "=" + quo + myEngineType + quo + " ");
		b.append("comment" + "=" + quo + com.ibm.able.data.AbleData.escapeXMLString(myComment) + quo + ">" + com.ibm.able.Able.LS);

		b.append("    " + "<parameters>" + com.ibm.able.Able.LS);
		for (int i=0; i < numFormals; i++) {
			formal = (AbleVariable)myFormalParameters.get(i);
			b.append("      " + "<formalParameter" + " ");
			b.append(" type" + "=" + quo + formal.getDataTypeName() + quo);
			b.append(" name" + "=" + quo + formal.getName() + quo);
			b.append(" isArray" + "=" + quo + ((formal instanceof com.ibm.able.data.AbleArrayVariable) ? "true" : "false") + quo);
			b.append("/>" + com.ibm.able.Able.LS);
        } // end for
		b.append("    " + "</parameters>" + com.ibm.able.Able.LS);

		 // Locals are the entries from index numFormals onward, because formals are placed first
		 // in myVariableOrder.
		 if ((myVariableOrder.size() - numFormals)> 0) { // by definition local variables are those that are not related to the formal parameters only!
			b.append("  " + "<variables>" + com.ibm.able.Able.LS);
			 int localSize = myVariableOrder.size();
			 for (int i = numFormals; i < localSize; i++) {
				b.append(((AbleVariable)myVariableOrder.elementAt(i)).armlDclString());
				 if (i < localSize -1) {
					 b.append(com.ibm.able.Able.LS);
				 }
			}
			b.append("  " + "</variables>" + com.ibm.able.Able.LS + com.ibm.able.Able.LS);
		}

		// Hashtable key order is not sorted here, unlike arlProps, so property order in this
		// output can vary. Values are written without XML escaping.
		for (Iterator it = myProperties.keySet().iterator(); it.hasNext();) {
			String key = (String)it.next();
			String val = (String)myProperties.get(key);
			b.append("    " + "<properties" + " " + "name" + "=" + quo + key + quo + " " + "value" + "=" + quo + val + quo + "/>" + com.ibm.able.Able.LS);
		} // end for

		// rules
		for (int i = 0; i < myRuleList.size(); i++) {
			b.append(((AbleRule) myRuleList.elementAt(i)).armlString());
			if (i < myRuleList.size() - 1)
				b.append(com.ibm.able.Able.LS);
		}

		// close it up
		b.append("  " + "</ruleBlock" + ">" + com.ibm.able.Able.LS);

		return (b.toString());
	} // end armlString


	public void reset() {

		myInferenceEngine.reset();

		// done
	} // end reset


	/**
	 * Sets the processed flag for this ruleblock.
	 * @param flag New processed flag state.
	 */
	public void setProcessed(boolean flag) {
		myProcessedFlag = flag;
		// done
	} // end setProcessed


	/**
	 * Gets the processed flag for this ruleblock.
	 * @return Processed flag state.
	 */
	public boolean isProcessed() {
		return (myProcessedFlag);
	} // end isProcessed


	/**
	 * Gets the vector of ruletemplates managed by this ruleblock.
	 * @return Vector of rule template objects.
	 * @exception com.ibm.able.data.AbleDataException Unable to build template rule.
	 */
	public Vector getRuleTemplates() throws com.ibm.able.data.AbleDataException {

		AbleRule rule;
		AbleRuleTemplate rt;
		Vector result = new Vector();

		for (int i = 0; i < myRuleList.size(); i++) {

			rule = (AbleRule) myRuleList.get(i);

			// Only rules flagged as templates become AbleRuleTemplate entries, each tied to this
			// block and its ruleset.
			if (rule.isTemplate()) {
				rt = new AbleRuleTemplate(myRuleSet, this, rule);
				// store new template
				result.add(rt);
			} // end if a rule template

		} // end for

		return (result);
		// done
	} // end getRuleTemplates


	/**
	 * Gets an ARL string representation of the rulebolock template.
	 * @param argv Vector of user-specified attributes for the template.
	 * @return ARL string representation of the rulebolock.
	 * @exception com.ibm.able.data.AbleDataException Unable to build template rule.
	 */
	public String getTemplateString(Vector argv) throws com.ibm.able.data.AbleDataException {

		AbleRule rule = null;
		StringBuffer b = new StringBuffer("");

		// header: name, arguments, options
		b.append("  " + getArlComment() + com.ibm.able.Able.LS);

		// Braces are quoted as '{' and '}' here, unlike arlString. Template rules are emitted
		// wrapped by wrapBraces, while other rules are filled from argv.
		b.append(myReturnType + "  " + myName + "()" + " using " + myEngineType + " " + "'{'" + com.ibm.able.Able.LS);

		for (int i = 0; i < myRuleList.size(); i++) {

			rule = (AbleRule) myRuleList.get(i);

			if (!rule.isTemplate()) {
				b.append(rule.getTemplateString(argv));
			} else {
				b.append(AbleRuleSet.wrapBraces(rule.arlString()));
			} // end if

			b.append(com.ibm.able.Able.LS);
		} // end for

		b.append("  " + "'}'");

		// done
		return (b.toString());
	} // end getTemplateString


	/**
	 * Returns a list of template variables used in this rulebolock.
	 * @param rs The ruleset or workset that these template variable need to
	 * be associated with after the template is filled.
	 * @return Vector of template variable references.
	 * @exception com.ibm.able.data.AbleDataException Unable to build template rule.
	 */
	public Vector getTemplateVars(AbleRuleSet rs) throws com.ibm.able.data.AbleDataException {

		Vector result = new Vector();
		Vector tempResult = null;
		AbleVariable v = null;

		for (int i = 0; i < myRuleList.size(); i++) {

			AbleRule r = (AbleRule) myRuleList.elementAt(i);

			tempResult = r.getTemplateVars(rs);
			for (int j = 0; j < tempResult.size(); j++) {

				v = (AbleVariable) tempResult.get(j);

				// if this rule block does not have this variable, add it to the list
				if (!result.contains(v)) {
					result.add(v);
				}
			} // end for

		} // end for

		return (result);
		// done
	} // end getTemplateVars


	/**
	 * Gets number of rules fired.  Delegated to inference engine.
	 * @return Rule fired count.
	 */
	public int getRulesFiredCount() {

		// This returns 0 before init has created an engine.
		if (myInferenceEngine != null) {
			return (myInferenceEngine.getRulesFiredCount());
		} // end else

		return (0);
	} // end getRulesFiredCount


	/**
	 * Give this rulebolock the formal parameters and build the function signature.
	 * @param fp A vector of formal parameters in the order they will be used on the rulebolock.
	 */
	public void setFormalParameters(Vector fp) {
		
	    // Formals are appended to the variable table and order list, never replacing earlier
	    // entries in myVariableOrder. So this must run before any local is added, or process() and
	    // armlString will treat the wrong entries as locals.
	    StringBuffer b = new StringBuffer();
	    
	    // This is a shallow copy. Later adds or removes on the caller's vector do not change the
	    // formals, but the variable objects themselves are shared.
	    myFormalParameters = (Vector) fp.clone(); 
	    
		for (int i = 0; i < fp.size(); i++) {
			AbleVariable var = (AbleVariable) fp.get(i);

			// make sure this variable is in the var table
			myVariableList.put(var.getName(), var);
			myVariableOrder.add(var);  
			
			// This builds the type signature from data type names. Example: formals (String a,
			// Integer n) give "(String,Integer)".
			if (i == 0) {
			    b.append("(" + var.getDataTypeName());
			} 
			else {
				b.append("," + var.getDataTypeName());
			} // end if
		} // end for
		
		b.append(")");
		myFormalSignature = b.toString();
	}


	/**
	 * Method processInputs.
	 * @param input Array that holds the parameters passed to ruleblock.
	 */
	public void processInputs(Object[] input) throws AbleDataException {

		AbleVariable var = null;
		int i = 0;
		try {

			while (i < myFormalParameters.size()) {

				var = (AbleVariable) myFormalParameters.get(i);
				var.setGenericValue(((AbleRd) input[i]).getGenericValue());
				i++;
			} // end while
		} catch (AbleDataException e) {
			// The cause's message is replaced by one that names only this block.
			throw new AbleDataException("Error processing input parameters on ruleblock " + myName);
		}
	} // end processInputs

	
	/**
	 * The variable is created through the ruleset and then recorded here. A duplicate name throws
	 * before the ruleset is touched.
	 */
	public AbleVariable addRuleBlockVariable(String varName, String dataType) throws AbleParException {
		AbleVariable var = null;
		if (!myVariableList.containsKey(varName)) {
			var = myRuleSet.addLocalVariable(varName, dataType);
			myVariableList.put(varName, var);
			myVariableOrder.add(var);
		} else {
			throw new AbleParException(com.ibm.able.Able.NlsMsg("Ex_RsNamedVarExists", new Object[] {varName}));
	}
		return(var);
	} // end addRuleBockVariable 

	
	public boolean isRuleBlockVariable(String varName) {
		return(myVariableList.containsKey(varName));
	} // end isRuleBlockVariable


	/**
	 * Adds a variable to this rulebolock.
	 */
	public void addVariable(AbleVariable v) throws AbleParException {

		String varName = v.getName(); 
		v.getDataType(); 

		if (!myVariableList.containsKey(varName)) {

			myVariableList.put(varName, v);
	
			// add to ordered list
			myVariableOrder.addElement(v);
	
			// do refs, too
			v.setContext(myRuleSet);
			v.setReferences(new AbleClauseReferences(myRuleSet));

		} else {
			throw new AbleParException(com.ibm.able.Able.NlsMsg("Ex_RsNamedVarExists", new Object[] {varName}) );
		} // end if not declared
	} // end addVariable 


	public AbleVariable getVariable(String varName) {
		return((AbleVariable)myVariableList.get(varName));
	} // end getVariable


	public void setProperty(String key, String val) {
		myProperties.put(key,val);
	} // end setProperty


	public String getProperty(String key) {
		return((String)myProperties.get(key));
	} // end getProperty


	public String removeProperty(String key) {
		return((String)myProperties.remove(key));
	} // end removeProperty 


	/**
	 * Sets properties for this ruleblock.
	 * @param properties The property list.
	 */
	public void setProperties(Map properties) {
		// A null argument is ignored, so myProperties keeps its old map. A non-null map is stored
		// by reference and not copied.
		if (properties != null) {
			myProperties = properties;
		}
	} // end setProperties


	/**
	 * Returns properties associated with this ruleblock.
	 */
	public Map getProperties() {
		return (myProperties);
	} // end getProperties


	private static String Copyright() {
		return "(C) Copyright Sample Co. 1999, 2005.";
	}


    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
	static Class classForName(String cls) {
		// The checked exception becomes an Error. This is used for framework classes that must be
		// on the classpath.
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException ce) {
			throw new NoClassDefFoundError(ce.getMessage());
		}
	}

	public String toString() {
		return arlString();
	} // end toString


	/**
	 * Levels 1 and 2 give the rule trace form and 5 gives XML. Levels 3, 4 and any other value
	 * give ARL.
	 */
	public String traceString(int level) {
		String s = null;
		switch(level) {
			case Able.TraceStringFlavorHigh:		// trcString
	    		s = trcString(level);
	    		break;

			case Able.TraceStringFlavorMedium:		// trcString
				s = trcString(level);
	    		break;

			case Able.TraceStringFlavorLow:		// arlString 
			case Able.TraceStringFlavorArl:		// arlString 
				s = arlString();
				break;

			case Able.TraceStringFlavorXml:		// xml string
				s = xmlString();
				break;

			default:						// arlString 
				s = arlString();
				break;  
		} // end switch
	
		return s;
	} // end traceString


	/**
	 * Trace string with the header and the trace strings of the rules.
	 * @param level Trace level.
	 */
	private String trcString(int level) {

		StringBuffer b = new StringBuffer("");

		// header: name, options
		b.append(myReturnType + "  " + myName + " using " + myEngineType + " {" + com.ibm.able.Able.LS);

		// rules
		for (int i = 0; i < myRuleList.size(); i++) {
			b.append(((AbleRule) myRuleList.elementAt(i)).traceString(level));
		}

		// close it up
		b.append("  }");

		return (b.toString());
	} // end trcString


    /**
     * Restores defaults for fields missing from the serialized form.
     */
    private void readObject(java.io.ObjectInputStream in)
         throws ClassNotFoundException, java.io.IOException {

        // Streams written before some fields existed leave them null. They are replaced with empty
        // collections so code that calls size() or isEmpty() on them works.
        in.defaultReadObject();
        

        if (myProperties == null) {
            myProperties = new Hashtable();
    }
        
        if (myFormalParameters == null) {
            myFormalParameters = new Vector();
        }
        
        if (myVariableOrder == null) {
            myVariableOrder = new Vector();
    	}
		
	} // end readObject

}
