package com.ibm.able.rules;
import antlr.LLkParser;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleBooleanLiteral;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleFuzzyVariable;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleVariable;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * ANTLR LL(k) parser that collects the pieces of each declaration and rule in the fields below.
 * The xferRul* methods then build an AbleRule from those pieces and store it in myRuleSet.
 */
public class AbleARLParser extends LLkParser
        implements AbleARLParserTokenTypes {

    /**
     * Must be set before any save or xfer method runs, because each of them reads the trace level
     * from it.
     */
    AbleRuleSet myRuleSet = null;

    AbleARLTreeNode myLastARLTreeNode = null;

    String myComment;

    boolean myTemplateFlag;

    //
    // Variables for keeping track of optional statements that appear
    // before a rule block.
    //

    double myAlphaCut;

    String myEngineType;

    //
    // Variables for keeping track of variable declarations and quantified
    // variables
    //

    String myVariableName;

    Vector myVarInitializer;

    Vector myCurVarInitializer;

    double myVariableContinuousLo;

    double myVariableContinuousHi;

    Vector myVariableListValue;

    boolean myVariableStaticFlag;

    String myVariableType;

    boolean myDclVariableIsArray;

    AbleFuzzyVariable myFuzzyVariable = null;

    //
    // Sets
    //

    String mySetName;

    String mySetNameComplement; // for complement set

    //
    // Variables for keeping track of rule blocks
    //

    String myRuleBlockName;

    AbleRuleBlock myRuleBlock;

    //
    // Variables for parsing rule blocks
    //

    String myRuleBlockInferenceEngine;

    double myRuleAntWeight;

    String myRuleHedges;

    String myRuleLabel;

    AbleRule myRule;

    Object[] myRulePreConditions;

    boolean myRuleReplacementMode; // replace an existing rule instead of adding one

    String myRuleToken;

    int myRuleTokenType;

    Vector myRuleParms = new Vector();

    String myRuleFieldOrMethod;

    AbleRd myRuleArrayIndexExpression;

    String myRuleVarLhs;

    Vector myAntClauseList = new Vector();

    Vector myAntExpressionList = new Vector();

    AbleRd myAntExpression = null;

    AbleRd myRulePriority;

    // Variables for parsing pattern-matching rules.
    Vector myWdWhenList = new Vector();

    Vector myWdDoList = new Vector();

    String myWdSelVarName;

    boolean myWdSelPosFlag;

    AbleVariable myWdSelVariable;

    // Variables for parsing predicates
    String myPredName = "";

    boolean myPredPosFlag = true;

    /**
     * Holds partially parsed predicates so that nested predicate arguments can be built from the
     * inside out.
     */
    Stack myPredStack = new Stack();

    AblePredicate myPredLhs = null;

    Vector myPredClauses = new Vector();

    Hashtable myPredNames = new Hashtable();

    AblePredicate myPredExpr = null;

    AbleRd myPredAntecedent = null;

    // Variables for parsing while-do and for loop rules.
    Vector myDoList = new Vector();

    // Variables for for loop rules.
    Vector myForInitExprList;

    AbleRd myForTestExpr;

    Vector myForIterExprList;

    AbleRd myLoopTestExpr;

    // Variables for do loop rules.
    String myDoType; // for do-while and do-until: "while" / "until"

    // Variables for parsing comparison clauses.
    boolean mySetComp = false;

    //
    // Methods for parsing selectors
    //

    private void saveWdSelector()
    {
        Object selVal = null;
        AbleExpression antExpression;

        if (myAntExpression instanceof AbleExpression) {
            antExpression = (AbleExpression) myAntExpression;
        } else {
            // A selector with no condition gets the literal true, and myAntExpression itself is
            // overwritten with that literal.
            if (myAntExpression == null) {
                myAntExpression = new AbleBooleanLiteral(true);
            }

            // Non-expression conditions are wrapped with a null lhs and op 10, because
            // AbleSelector takes an AbleExpression.
            antExpression = new AbleExpression(null, 10, myAntExpression);
        }

        AbleSelector selector = 
            new AbleSelector(myWdSelVariable, antExpression, myWdSelPosFlag);
        myWdWhenList.addElement(selector);

        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L, 
                          "Parsed complete selector for variable <" +
                          myWdSelVarName + ">.");
        }
    }

    private void saveWdDoAction()
    throws AbleParException {
        myWdDoList.addElement(makeRulCns());

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, "Parsed do action.");
    }

    private void xferRulWhenDo()
    throws AbleParException
                {

        myRule =
            new AblePatternMatchRule(myRuleLabel,
                                     myRulePriority, myWdWhenList, myWdDoList,
                                     myRuleSet);

        // Replacement mode swaps out an existing rule instead of adding one to the current block.
        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            // Clearing the comment after use attaches it to this rule only and not to the next
            // one.
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L, "Parsed pattern match rule <" +
                                          myRuleLabel + ">.");
        }

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
        }
    }

    //
    // Methods for parsing predicate declarations
    //

    private void savePredPosFlag(boolean flag) {
        myPredPosFlag = flag;

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Parsed predicate negation operator <" +
                          flag + ">."); //$NON-NLS-1$
        }
    }

    private void savePredName(String name)
    {
        myPredName = name;

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Parsed possible predicate name <" +
                          name + ">."); //$NON-NLS-1$
        }
    }

    private void savePredExpr() {
        // Each stack entry is {Boolean positive flag, String name, Vector args, Boolean tail
        // flag}, pushed by savePredToStack. Popping needs a matching earlier push; java.util.Stack
        // throws EmptyStackException when it is empty.
        Object[] predData = (Object[]) myPredStack.pop();
        Boolean predPosFlag = (Boolean) predData[0];
        String negFlag = predPosFlag.booleanValue() ? "" : "~";
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        // Closes a list predicate that was written without a bar tail: when the name is "." and at
        // least one argument was parsed, EmptyListPredicate is appended as the last argument.
        // Arguments (a, b) become (a, b, EmptyListPredicate); a list with a bar tail, or with no
        // arguments, is left as parsed.
        if (predName.equals(".")
            && predArgs.size() != 0
            && !predTailFlag.booleanValue()) {
            predArgs.addElement(AblePredicate.EmptyListPredicate);

            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Added EmptyListPredicate to predicate arg list. (1)");
        }

        myPredExpr = new AblePredicate(predName, predArgs);

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Created predicate fact/head <" +
                          myPredExpr + ">."); //$NON-NLS-1$
        }
    }

    private void savePredLhs() {
        Object[] predData = (Object[]) myPredStack.pop();
        Boolean predPosFlag = (Boolean) predData[0];
        String negFlag = predPosFlag.booleanValue() ? "" : "~";
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        if (predName.equals(".")
            && predArgs.size() != 0
            && !predTailFlag.booleanValue()) {
            predArgs.addElement(AblePredicate.EmptyListPredicate);

            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Added EmptyListPredicate to predicate arg list. (1)");
        }

        myPredLhs = new AblePredicate(predName, predArgs);

        if (myRuleSet.isParseTraceMedium()) {
            logParseTrace(137438953472L,
                          "Created predicate fact/head <" +
                          myPredLhs + ">."); //$NON-NLS-1$
        }
    }

    private void savePredAntecedent()
    throws AbleParException {

        // A literal adds a clause only when its generic value is an AblePredicate. A data error
        // while reading that value is raised again as an AbleParException.
        if (myPredAntecedent instanceof AbleGenericLiteral) {
            //
            // The "antecedent" is a literal.
            //
            // If the literal is a predicate expression, add it to the list of
            // predicate clauses.  Any other literal is ignored.
            //

            AblePredicate antPred = null;

            try {
                Object value = myPredAntecedent.getGenericValue();
                if (value instanceof AblePredicate) {
                    antPred = (AblePredicate) value;
                    myPredClauses.addElement(antPred);

                    if (myRuleSet.isParseTraceMedium()) {
                        logParseTrace(137438953472L,
                                      "Added predicate <" + myPredAntecedent + 
                                      "> to predicate rule clause list.");
                    }
                }
            } catch (AbleDataException eEx) {
                throw new AbleParException(
                    ((AbleException) eEx).getLocalizedMessage());
            }
        } else {
            //
            // The antecedent is *not* a literal, so it is either a single,
            // un-compared variable or an expression.
            //
            // If the former, add the variable to the list of predicate
            // clauses.  If the latter, add an assignment or comparison
            // clause.
            //

            AbleAntecedentClause antAntecedent = null;
            AbleRd lhs = null;
            AbleRd rhs = null;
            AbleVariable antVariable = null;
            AbleConsequentClause antConsequent = null;
            int op;

            if (myPredAntecedent instanceof AbleExpression) {
                lhs = ((AbleExpression) myPredAntecedent).getLhs();
                op = ((AbleExpression) myPredAntecedent).getOp();
                rhs = ((AbleExpression) myPredAntecedent).getRhs();
            } else {
                // A bare antecedent has no operator, so it is handled as op 10 with only a right
                // side and a null lhs.
                op = 10;
                rhs = myPredAntecedent;
            }

            // A lone variable becomes its own clause. Other op 1 or op 10 forms become consequent
            // (assignment) clauses. Every remaining operator becomes a comparison antecedent with
            // weight 1.0.
            if ((op == 10) && rhs instanceof AbleVariable) {
                antVariable = (AbleVariable) rhs;
                myPredClauses.addElement(antVariable);

                if (myRuleSet.isParseTraceMedium()) {
                    logParseTrace(137438953472L,
                                  "Added variable <" + rhs +
                                  "> to predicate rule clause list.");
                }
            } else if ((op == 1) || (op == 10)) {
                // Needs lhs to be an AbleLhs or null, because the cast fails on any other type.
                // For the bare op 10 case lhs is null.
                antConsequent =
                    myRuleSet.findOrCreateConsequent((AbleLhs) lhs, 
                                               op, rhs);
                myPredClauses.addElement(antConsequent);

                if (myRuleSet.isParseTraceMedium()) {
                    logParseTrace(137438953472L,
                                  "Added assignment clause <" +
                                  antConsequent +
                                  "> to predicate rule clause list.");
                }
            } else {
                antAntecedent =
                        myRuleSet.findOrCreateAntecedent(lhs, op, rhs, 1.0);
                myPredClauses.addElement(antAntecedent);

                if (myRuleSet.isParseTraceMedium()) {
                    logParseTrace(137438953472L,
                                  "Added comparison clause <" +
                                  antAntecedent +
                                  "> to predicate rule clause list.");
                }
            }
        }
    }

    private void savePredToStack()
    throws AbleParException {

        // Rejects undeclared names before anything is pushed, so a failed call leaves the stack
        // unchanged.
        if (!myRuleSet.isDeclaredPredicateName(myPredName)) {
            throw new AbleParException(Able.NlsMsg("Ex_RsInvalidPredicateName",
                                            new Object[]{myPredName}));
        }

        // The tail flag starts FALSE and only savePredBarFlag sets it, so an unclosed list later
        // gets EmptyListPredicate appended.
        Object[] newPredData =
        {new Boolean(myPredPosFlag), new String(myPredName),
         new Vector(), Boolean.FALSE}; // 'false' = 'tail' not parsed yet
        myPredStack.push(newPredData);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Placed partial predicate <" + myPredName +
                          "> on stack.");
    }

    private void savePredBarFlag(boolean pred) {
        Object[] predData = (Object[]) myPredStack.peek();
        Boolean predPosFlag = (Boolean) predData[0];
        boolean negFlag = predPosFlag.booleanValue() ? false : true;
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        // Replaces the tail flag in the top entry in place; the entry stays on the stack.
        predData[3] = new Boolean(pred);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Encountered tail (bar) character for list predicate <" +
                          ((negFlag) ? "~" : "") + predName + "()>.");
    }

    private void savePredArg(Object arg) {
        Object[] predData = (Object[]) myPredStack.peek();
        Boolean predPosFlag = (Boolean) predData[0];
        boolean negFlag = predPosFlag.booleanValue() ? false : true;
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];

        predArgs.addElement(arg);

        if (myRuleSet.isParseTraceHigh()) {
            // Variables are traced by name instead of by toString.
            String argStr = arg.toString();

            if (arg instanceof AbleVariable)
                argStr = ((AbleVariable) arg).getName();

            logParseTrace(274877906944L,
                          "Added argument <" + argStr +
                          "> to arg list for predicate <" +
                          ((negFlag) ? "~" : "") + predName + "()>.");
        }
    }

    private void savePredArgBoolean(boolean value) {
        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L,
                          "Parsed (boolean) predicate argument <" + value + ">.");
        }

        savePredArg((value) ? AbleData.True : AbleData.False);
    }

    private void savePredArgIdStr(String str) {
        // A first character in upper case marks a local predicate variable; anything else becomes
        // a symbol. An empty string throws StringIndexOutOfBoundsException at charAt(0).
        if (Character.isUpperCase(str.charAt(0))) {
            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Parsed (uppercase variable) predicate argument <" +
                              str + ">.");

            savePredArg(myRuleSet.findOrCreateLocalPredicateVariable(str));
        } else {
            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Parsed (symbol) predicate argument <" +
                              str + ">.");

            savePredArg(myRuleSet.findOrCreatePredicateSymbol(str));
        }
    }

    private void savePredArgNumber(String str)
    throws AbleParException {
        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (number) predicate argument <" + str + ">.");

        savePredArg(myRuleSet.findOrCreateDoubleLit(str));
    }

    private void savePredArgString(String str) {
        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (string) predicate argument <" + str + ">.");

        // Removes the first and last characters, which are the quote marks, so "\"ab\"" becomes
        // ab. The input must have at least two characters. Escape processing runs only when a
        // backslash remains.
        str = str.substring(1, (str.length() - 1));

        if (str.indexOf("\\") != -1)
            str = AbleStringLiteral.valueOf(str);

        savePredArg(myRuleSet.findOrCreateStringLit(str));
    }

    private void savePredArgChar(String str)
    throws AbleParException {
        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (char) predicate argument <" + str + ">.");

        // Built with createLiteral using the type code 15 and the raw token text.
        savePredArg(myRuleSet.createLiteral(15, str));
    }

    private void savePredArgDontCare(String str) {
        if (myRuleSet.isParseTraceHigh()) {
            logParseTrace(274877906944L,
                          "Parsed (don't care) predicate argument <" + str + ">.");
        }

        // Each don't-care argument gets its own new variable, so two "_" in one predicate are
        // separate objects.
        savePredArg(new AbleGenericVariable("_", false, false, null));
    }

    private void savePredArgPredicate() {
        // Pops the finished inner predicate before savePredArg peeks the stack, so the inner
        // predicate is added to the argument list of the enclosing entry. Reversing these two
        // steps would add it to its own argument list.
        Object[] predData = (Object[]) myPredStack.pop();
        Boolean predPosFlag = (Boolean) predData[0];
        String negFlag = predPosFlag.booleanValue() ? "" : "~";
        String predName = (String) predData[1];
        Vector predArgs = (Vector) predData[2];
        Boolean predTailFlag = (Boolean) predData[3];

        if (predName.equals(".")
            && predArgs.size() != 0
            && !predTailFlag.booleanValue()) {
            predArgs.addElement(AblePredicate.EmptyListPredicate);

            if (myRuleSet.isParseTraceHigh())
                logParseTrace(274877906944L,
                              "Added EmptyListPredicate to predicate arg list. (3)");
        }

        AblePredicate predExpr = new AblePredicate(predName, predArgs);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L,
                          "Parsed (predicate) predicate argument <" + predExpr +
                          ">.");

        savePredArg(predExpr);
    }

    private void xferRulPred()
    throws AbleParException {
        // A head with no body clauses is stored as a fact; otherwise it is a rule over the
        // collected clauses.
        if (myPredClauses.isEmpty()) {
            myRule =
                new AblePredicateFact(myRuleLabel, myRulePriority, myPredLhs,
                                      myRuleSet);
        } else {
            myRule =
                new AblePredicateRule(myRuleLabel, myRulePriority, myPredClauses,
                                      myPredLhs, myRuleSet);
        }

        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }
        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, 
                          "Completed predicate rule <" + myRule + ">.");

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for parsing do action clauses
    //

    private void saveDoAction()
    throws AbleParException {
        myDoList.addElement(makeRulCns());

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, "Parsed do action.");
    }

    //
    // Methods for parsing do-while or do-until rules
    //

    private void saveDoType(String doType)
    throws AbleParException {
        myDoType = doType;

        if (myRuleSet.isParseTraceHigh())
            logParseTrace(274877906944L, "Parsed " + doType);
    }

    //
    // Methods for parsing while-do rules
    // 

    private void xferRulWhileDo()
    throws AbleParException {

        // A test that is not already an AbleExpression is wrapped with a null lhs and op 10.
        // Unlike saveWdSelector, a null test is wrapped as it is instead of becoming true.
        if (!(myLoopTestExpr instanceof AbleExpression)) {
            myLoopTestExpr = new AbleExpression(null, 10, myLoopTestExpr);
        }

        myRule =
            new AbleWhileDoRule(myRuleLabel, myRulePriority,
                                (AbleExpression) myLoopTestExpr, myDoList);

        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Parsed while-do rule <" + myRuleLabel + ">.");

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for parsing do-while or do-until rules
    //

    private void xferRulDo()
    throws AbleParException {

        if (!(myLoopTestExpr instanceof AbleExpression)) {
            myLoopTestExpr = new AbleExpression(null, 10, myLoopTestExpr);
        }

        // myDoType has to be set by saveDoType first, otherwise this throws NullPointerException.
        // Any value other than exactly "while" builds a do-until rule.
        if (myDoType.equals("while")) {
            myRule =
                    new AbleDoWhileRule(myRuleLabel, myRulePriority,
                                        (AbleExpression) myLoopTestExpr,
                                        myDoList);

            if (myRuleReplacementMode) {
                myRuleSet.replaceRule(myRule);
            } else {
                myRuleSet.addRule(myRuleBlock, myRule);
            }

            if (myRuleSet.isParseTraceMedium())
                logParseTrace(137438953472L, 
                              "Parsed do-while rule <" + myRuleLabel + ">.");
        } else // do-until
        {
            myRule =
                    new AbleDoUntilRule(myRuleLabel, myRulePriority,
                                        (AbleExpression) myLoopTestExpr,
                                        myDoList);

            if (myRuleReplacementMode) {
                myRuleSet.replaceRule(myRule);
            } else {
                myRuleSet.addRule(myRuleBlock, myRule);
            }

            if (myRuleSet.isParseTraceMedium())
                logParseTrace(137438953472L, 
                              "Parsed do-until rule <" + myRuleLabel + ">.");
        }

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for parsing for loop rules
    //

    private void xferRulForLoop()
    throws AbleParException {

        if (!(myForTestExpr instanceof AbleExpression)) {
            myForTestExpr = new AbleExpression(null, 10, myForTestExpr);
        }

        myRule =
            new AbleForLoopRule(myRuleLabel, myRulePriority, myForInitExprList,
                                (AbleExpression) myForTestExpr,
                                myForIterExprList, myDoList);

        if (myRuleReplacementMode) {
            myRuleSet.replaceRule(myRule);
        } else {
            myRuleSet.addRule(myRuleBlock, myRule);
        }

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Parsed for-loop rule <" + myRuleLabel + ">.");

        // Add any comment from this scope to the rule.

        if (myComment != null) {
            myRule.setComment(myComment);
            myComment = null;
        }

        if (myLastARLTreeNode != null)
            myRule.setLocation(new AbleLocation(myLastARLTreeNode.getLine()));

        myRule.setTemplate(myTemplateFlag);

        //
        // Since local variables in rules are only remembered as part of parsing
        // that rule, at the end of a rule a complete context is cleared.
        //

        myRuleSet.clearLocalVarList();

        if (myRuleSet.isParseTraceMedium())
            logParseTrace(137438953472L, 
                          "Cleared ruleset's local variable list.");
    }

    //
    // Methods for identifying ambiguous Id/Id() predicate/variables
    //

    private boolean isCallOrVarName(String name)
    {
        // True for every name not declared as a predicate, including names that were never
        // declared at all.
        if (myRuleSet.isDeclaredPredicateName(name)) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isPredicateName(String name)
    {
        // Hashtable.contains tests the table's values, not its keys.
        if (myPredNames.contains(name)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isScriptBlock() // for script block detection
    {
        // Exact, case-sensitive match. A null engine name throws NullPointerException.
        if (myRuleBlockInferenceEngine.equals("Script")) {
            return true;
        } else {
            return false;
        }
    }

    //
    // Methods for resetting info structures AFTER completing the
    // parsing of a declaration (where more than one piece of info
    // is collected).
    //

    private void resetOptInfo() {
        // Defaults used before any optional statements are read: alpha cut 0.1 and the "Script"
        // engine.
        myAlphaCut = 0.1;
        myEngineType = "Script";
        myTemplateFlag = false;
        myRuleReplacementMode = false;
    }

    private void resetVarInfo() {
        myVariableName = "";
        myVariableContinuousLo = 0.0;
        myVariableContinuousHi = 0.0;
        // New Vectors are created for the list value and the initializer, so vectors handed out
        // earlier keep their contents. myRuleParms is cleared in place instead.
        myVariableListValue = new Vector();
        myVariableStaticFlag = false;
        myVariableType = "";
        myFuzzyVariable = null;
        myDclVariableIsArray = false;
        myRuleArrayIndexExpression = null;
        myVarInitializer = new Vector();
        myCurVarInitializer = null;
        myRuleParms.removeAllElements();
        myTemplateFlag = false;
    }

    private void resetSetInfo() {
        mySetComp = false;
        mySetName = "";
        mySetNameComplement = "";
    }

    private void resetHedgeInfo() {
        myRuleHedges = "";
    }

    private void resetRuleBlockInfo() {
        myRuleBlockName = "";
        myTemplateFlag = false;
    }

    private void resetRulInfo() {
        myRule = null;
        myRulePreConditions = null;
        // Each rule starts with antecedent weight 1.0 and the default priority.
        myRuleAntWeight = 1.0;
        myRuleHedges = "";
        myRuleLabel = "";
        myRuleParms.removeAllElements();
        myRulePriority = AbleRule.PriorityDefault;
        myRuleToken = "";
        myRuleTokenType = 0;
        myRuleFieldOrMethod = "";
        myRuleVarLhs = "";
        myAntClauseList.removeAllElements();
        myAntExpressionList.removeAllElements();
        // Clears the do-action list in place, unlike the initializer, which gets a new Vector.
        myDoList.removeAllElements();
        myForInitExprList = null;
        myForTestExpr = null;
        myForIterExprList = null;
        myRuleArrayIndexExpression = null;
        myVarInitializer = new Vector();
        myCurVarInitializer = null;
        myTemplateFlag = false;
    }
}
