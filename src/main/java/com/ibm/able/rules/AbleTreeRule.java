package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

/**
 * This class is used to hold an entire decision tree rule.
 * When parsing using a tree parser, this class is used to create the actual Able Expressions and hold them as executable.
 *
 * */

public class AbleTreeRule extends AbleRule implements Serializable {
    static final long serialVersionUID = 2004060100000000001L;
    static String clsNm = "AbleTreeRule"; //$NON-NLS-1$
    protected AbleTree myDecisionTree;
    protected Vector myRuleList;
    protected Vector myExpressionList;
    protected Vector myActionList;

    /**
     * Create an AbleTreeRule.
     * @param label The label of this rule.
     * @param comment The comment for this rule.
     */
    public AbleTreeRule( String label, AbleRd comment, AbleTree decisionTree, AbleRuleSet ruleSet, AbleRuleBlock rb ) {
        // Passes 0 to the superclass before the rule block is assigned, so the superclass
        // constructor cannot see myRuleBlock.
        super( 0, label, comment, ruleSet );
        this.myDecisionTree = decisionTree;
        myRuleBlock = rb;
        myExpressionList = new Vector();
        // Nothing shown here adds to myActionList, so getTemplateVars and trcString iterate an
        // empty list unless the superclass fills it.
        myActionList = new Vector();
        myRuleList = new Vector();

        // The lists must exist before this walk, and the tree must have a root, or construction
        // throws NullPointerException.
        makeExecutable( myDecisionTree.getRootNode() );
    }

    public final AbleTree getDecisionTree() {
        return myDecisionTree;
    }

    /**
     * Get the list of expressions in this rule.
     * @return A Vector of AbleExpressions in this rule.
     */
    public final Vector getExpressionList() {
        return myExpressionList;
    }

    /**
     * Get the list of boolean rules that correspond (in conjunction) to this rule.
     * @return A Vector of AbleConditionalRules in this rule.
     */
    public final Vector getRuleList() {
        return myRuleList;
    }

    /** Reset the fired flag. */
    public void reset() {
        myFiredFlag = false;
    }

    /**
     * create an executable version of the tree from the parsed tree.
     *
     * @param node An AbleTreeNode to walk through to create executable expressions.
     *
     * */
    private void makeExecutable( AbleTreeNode node ) {
        if ( node instanceof AbleTreeConditionNode ) {
            AbleTreeEdge edg;
            String lhs;
            AbleExpression expr;
            lhs = ((AbleTreeConditionNode)node).getTerm().toString();
            Vector ev = ((AbleTreeConditionNode)node).getEdges();

            for ( int n = 0; n < ev.size(); n++ ) {
                edg = (AbleTreeEdge)ev.get( n );
                if ( edg instanceof AbleTreeEdge ) {
                    try {
                        // Expression text is term plus edge text without a separator, e.g. "x" and
                        // "> 3" give "x> 3".
                        String expstr = new StringBuffer().append( lhs ).append( edg.getValue().toString() ).toString();
                        expr = new AbleExpression( myRuleSet, expstr );

                        edg.setAbleExpression( expr );
                    } catch ( Exception pe ) {
                        System.out.println( new StringBuffer().append( "Error- convertToAbleRules() " ).append( pe.toString() ).toString() ); //$NON-NLS-1$
                    }
                    makeExecutable( edg.getChildNode() );
                }
            }
        } else if ( node instanceof AbleTreeActionNode ) {
            Vector av = ((AbleTreeActionNode)node).getActions();
            // Built clauses replace any previous ones on the node each time the tree is walked.
            Vector ablevector = convertToConsClauses( av );

            ((AbleTreeActionNode)node).setAbleActions( ablevector );
        }
    }

    /** Convert the decisionTree of this rule to a set of AbleRules. */
    public Vector convertToAbleRules() {
        // Each call appends another set of rules to myRuleList, since the list is never cleared.
        convertToAbleRules( myDecisionTree.getRootNode(), new Vector(), myRuleList );
        return myRuleList;
    }

    /**
     * walk the tree extracting the conditions out of the edge and creating a rule from each path to an action.
     *
     * @param node An AbleTreeNode to walk through to create executable expressions.
     * @param exprList The Vector of expressions on the path to the current node.
     * @param ruleList The Vector of rules in this rule.
     *
     * */
    private void convertToAbleRules( AbleTreeNode node, Vector exprList, Vector ruleList ) {
        AbleTreeEdge edg;
        AbleExpression expr;
        String lhs;

        Vector ev;
        // Clone this here so that we don't overwrite the list from other edges.
        Vector myLocalExpressionList = (Vector)exprList.clone();

        if ( node instanceof AbleTreeConditionNode ) {
            lhs = ( (AbleTreeConditionNode)node ).getTerm().toString();
            ev = ( (AbleTreeConditionNode)node ).getEdges();

            for ( int n = 0; n < ev.size(); n++ ) {
                edg = (AbleTreeEdge)ev.get( n );
                if ( edg instanceof AbleTreeEdge ) {
                    try {
                        String expstr = new StringBuffer().append( lhs ).append( edg.getValue().toString() ).toString();
                        expr = new AbleExpression( myRuleSet, expstr );
                        myLocalExpressionList.add( expr );
                        edg.setAbleExpression( expr );
                    } catch ( Exception pe ) {
                        System.out.println( new StringBuffer().append( "Error- convertToAbleRules() " ).append( pe.toString() ).toString() ); //$NON-NLS-1$
                    }
                    convertToAbleRules( edg.getChildNode(), myLocalExpressionList, ruleList );
                }
                // Removes this edge's entry after each edge so the next sibling sees only the parent
                // path; nothing is removed if this edge failed to parse.
                if ( myLocalExpressionList.size() > exprList.size() )
                    myLocalExpressionList.remove( myLocalExpressionList.size() - 1 );
            }
        } else if ( node instanceof AbleTreeActionNode ) {
            AbleRd lhsRd;
            AbleRd rhsRd;
            int op;
            double wt;
            Vector antcs = new Vector();
            // Reads exprList, the path up to this node, not the local copy; for a root action node
            // the path is empty.
            for ( int i = 0; i < exprList.size(); i++ ) {

                expr = (AbleExpression)( exprList.get( i ) );
                lhsRd = expr.getLhs();
                rhsRd = expr.getRhs();
                op = expr.getOp();
                wt = expr.getWeight();
                // Operator 2 is turned into operator 6 for the antecedent.
                if ( op == AbleData.AsgnIs ) {
                    antcs.add( myRuleSet.findOrCreateAntecedent( lhsRd, AbleData.CmpIs, rhsRd, wt ) );
                }
                else {
                    antcs.add( myRuleSet.findOrCreateAntecedent( lhsRd, op, rhsRd, wt ) );
                }
            }

            Vector av = ((AbleTreeActionNode)node).getActions();
            Vector ablevector = convertToConsClauses( av );

            ((AbleTreeActionNode)node).setAbleActions( ablevector );

            Vector conditionExpressions = new Vector();
            // An empty path, such as an action node at the root, throws IndexOutOfBoundsException
            // here.
            expr = createAbleExpression( exprList );
            conditionExpressions.add( expr );
            myExpressionList.add( expr );

            // Rule names count up from the current list size, e.g. the third leaf becomes "rule2";
            // calling again on the same list continues numbering.
            AbleConditionalRule rule = new AbleConditionalRule( new StringBuffer().append( "rule" ).append( ruleList.size() ).toString(), new AbleDoubleLiteral( 1.0 ), conditionExpressions, antcs, ablevector ); //$NON-NLS-1$
            // Adds to the field, not the ruleList parameter; the two are the same Vector only
            // through the public convertToAbleRules.
            myRuleList.add( rule );
        }

    }

    /**
     * Convert a vector of rule actions to the consequent clauses used by Able.
     * @param av The vector of AbleTreeAction objects to convert.
     */
    private Vector convertToConsClauses( Vector av ) {
        AbleTreeAction att;

        Vector ablevector = new Vector();

        for ( int i = 0; i < av.size(); i++ ) {
            att = (AbleTreeAction)( av.get( i ) );
            try {
                AbleExpression conseq = new AbleExpression( myRuleSet, att.getExpressionString() );
                // A clause that fails to parse is printed and skipped, so the result can be
                // shorter than the action list.
                ablevector.add( makeRulCns( conseq ) );
            } catch ( Exception pe ) {
                System.out.println( new StringBuffer().append( "Error- convertToAbleRules() " ).append( pe.toString() ).toString() ); //$NON-NLS-1$
            }
        }
        return ablevector;
    }

    /*
     * create a consequent version of the expression from the parsed tree.
     *
     * @param ent An AbleExpression to convert for use as a consequent.
     *
     * */
    private AbleConsequentClause makeRulCns( AbleExpression ent ) throws AbleParException {
        AbleConsequentClause rCC;
        AbleRd lhs = ent.getLhs();
        int op = ent.getOp();
        AbleRd rhs = ent.getRhs();

        // Operator codes 1 and 28 pass through, 6 becomes 2, and any other operator yields a
        // clause with null left side and code 10 holding the whole right side.
        if ( op == AbleData.AsgnEq ) {
            rCC = myRuleSet.findOrCreateConsequent( (AbleLhs)lhs, op, rhs );
        } else if ( op == AbleData.CmpIs ) {
            rCC = myRuleSet.findOrCreateConsequent( (AbleLhs)lhs, AbleData.AsgnIs, rhs );
        } else if ( op == 28 ) {
            rCC = myRuleSet.findOrCreateConsequent( (AbleLhs)lhs, op, rhs );
        } else {
            rCC = myRuleSet.findOrCreateConsequent( null, AbleData.Noop, rhs );
        }

        return rCC;
    }

    /**
     * combine the path of expressions into one complex expression.  This is also used to hold the complete rule paths.
     *
     * @param expressionPath A Vector of expressions from the root to the action that is essentially a single boolean predicate.
     *
     * */
    public AbleExpression createAbleExpression( Vector expressionPath ) {
        AbleExpression comp;
        AbleExpression ret;
        int nval = expressionPath.size();
        // The path must be non-empty; a single-element path returns that expression unchanged.
        ret = (AbleExpression)expressionPath.get( 0 );
        for ( int i = 1; i < nval; i++ ) {
            comp = (AbleExpression)expressionPath.get( i );
            // Joins left to right with operator code 16, so three conditions a, b, c form ((a op
            // b) op c).
            ret = myRuleSet.findOrCreateExpression( ret, AbleData.LogicalAND, comp );
        }

        return ret;
    }

    /**
     * Convert the decisionTreeNode to a list of nested if-then-else statements and provide the String version of the entire decision tree.
     *
     * @param node The AbleTreeNode to convert.
     * @param ret The rule with both the if-clause and then-clause already added.
     * @param curStmnt The current if-then-else statement (INSTRUCT node) to add on to.
     *
     * */
    private AbleIfThenElseRule convertToAbleRule( AbleTreeNode node, AbleIfThenElseRule ret, AbleIfThenElseStatement curStmnt ) {

        AbleTreeEdge edg;
        AbleExpression expr;
        AbleIfThenElseStatement nextStmt;
        String lhs;
        if ( node instanceof AbleTreeConditionNode ) {
            lhs = ( (AbleTreeConditionNode)node ).getTerm().toString();
            Vector ev = ( (AbleTreeConditionNode)node ).getEdges();
            for ( int n = 0; n < ev.size(); n++ ) {
                nextStmt = null;
                edg = (AbleTreeEdge)ev.get( n );
                if ( edg instanceof AbleTreeEdge ) {
                    try {
                        String expstr = new StringBuffer().append( lhs ).append( edg.getValue().toString() ).toString();
                        expr = new AbleExpression( myRuleSet, expstr );

                        // First edge
                        if ( ret == null ) {
                            Vector ev1 = new Vector();
                            Vector cv1 = new Vector();

                            ret = new AbleIfThenElseRule( "baseRule", new AbleDoubleLiteral( 1.0 ), expr, ev1, cv1 ); //$NON-NLS-1$
                        } else {
                            // add to each child edge, the nested if as a then and continue the recursion.
                            nextStmt = new AbleIfThenElseStatement( myRuleSet, myRuleBlock, expr );
                            Object stmnt = myRuleSet.findOrCreateConsequent( null, AbleData.Noop, nextStmt );
                            // if first child
                            if ( curStmnt == null ) {
                                curStmnt = nextStmt;
                                // Edges after the second under a null current statement are
                                // created but attached to neither branch.
                                if ( n == 0 )
                                    ret.addThenAction( (AbleConsequentClause)stmnt );
                                // if the second child
                                else if ( n == 1 )
                                    ret.addElseAction( (AbleConsequentClause)stmnt );
                            } else {
                                if ( n == 0 ) {
                                    curStmnt.addThenAction( (AbleConsequentClause)stmnt );
                                    curStmnt = nextStmt;
                                } else
                                    curStmnt.addElseAction( (AbleConsequentClause)stmnt );
                            }

                        }
                    } catch ( Exception pe ) {
                        System.out.println( new StringBuffer().append( "Error- convertToAbleRule() " ).append( pe.toString() ).toString() ); //$NON-NLS-1$
                    }
                    // Recursion gets nextStmt, which is null for the root's first edge, so that
                    // subtree's actions go to the base rule.
                    convertToAbleRule( edg.getChildNode(), ret, nextStmt );
                }
            }
        } else if ( node instanceof AbleTreeActionNode ) {
            Vector ablevector = convertToConsClauses( ( (AbleTreeActionNode)node ).getActions() );

            // This is an action insert into the THEN action list.  It's the leaf.
            // there was a nested if previously, we just add it there.
            if ( curStmnt != null )
                curStmnt.setThenActions( ablevector );
            else
                ret.setThenActions( ablevector );
        }
        return ret;
    }

    /**
     * Evaluate the tree from the given node; true if a path of true edges reaches an action node.
     *
     * @param current An AbleTreeNode to walk through to create executable expressions.
     *
     * */
    public boolean eval( AbleTreeNode current ) throws AbleDataException {
        boolean result = false;
        AbleTreeEdge edg;
        if ( current instanceof AbleTreeConditionNode ) {
            ( (AbleTreeConditionNode)current ).getTerm().toString();
            Vector ev = ( (AbleTreeConditionNode)current ).getEdges();

            for ( int n = 0; n < ev.size(); n++ ) {

                edg = (AbleTreeEdge)ev.get( n );
                // Skips an edge whose expression was never built, e.g. after a parse failure
                // during construction.
                if ( edg.getAbleExpression() != null && ( edg.getAbleExpression() ).getBooleanValue() )
                    result = eval( edg.getChildNode() );

                // if this edge is the one that is true, we can stop the search.
                if ( result )
                    return result;
            }

        } else if ( current instanceof AbleTreeActionNode ) {
            ((AbleTreeActionNode)current).getAbleActions();
            // Any reached action node counts as success; its actions are not run here.
            result = true;
        }
        return result;
    }

    /** Get the String representation of this AbleTreeRules. */
    public String arlString() {
        StringBuffer sb = new StringBuffer( "" ); //$NON-NLS-1$
        // Rebuilds a fresh if-then-else rule from the tree on every call, adding clauses to the
        // rule set each time.
        AbleIfThenElseRule ret = convertToAbleRule( myDecisionTree.getRootNode(), null, null );
        sb.append( ret.arlString() );
        return sb.toString();
    }

    /** Get the XML String representation of this AbleTreeRule. */
    public String xmlString() {
        StringBuffer sb = new StringBuffer( "" ); //$NON-NLS-1$
        // Only expressions in myExpressionList are written: convertToAbleRules adds one for each
        // path to an action.
        int size = myExpressionList.size();
        String label = new StringBuffer().append( " label=\"" ).append( myLabel ).append( "\"" ).toString(); //$NON-NLS-1$  //$NON-NLS-2$
        String comment = new StringBuffer().append( " comment=\"" ).append( AbleData.escapeXMLString( myComment ) ).append( "\"" ).toString(); //$NON-NLS-1$  //$NON-NLS-2$
        String tmpl = isTemplate() ? " template=\"true\"" : ""; //$NON-NLS-1$  //$NON-NLS-2$
        sb.append( new StringBuffer().append( "    <rule" ).append( label ).append( comment ).append( tmpl ).append( ">" ).append( Able.LS ).toString() ); //$NON-NLS-1$  //$NON-NLS-2$
        sb.append( xmlPreConditionsString() );
        sb.append( xmlPriorityString() );
        sb.append( new StringBuffer().append( "      <if>" ).append( Able.LS ).toString() ); //$NON-NLS-1$

        for ( int i = 0; i < size; i++ ) {
            sb.append( new StringBuffer().append( "      <antecedent>" ).append( Able.LS ).toString() ); //$NON-NLS-1$
            sb.append( ( (AbleExpression)myExpressionList.get( i ) ).xmlCRdString() );
            sb.append( new StringBuffer().append( "      </antecedent>" ).append( Able.LS ).toString() ); //$NON-NLS-1$
        }

        sb.append( new StringBuffer().append( "    </if>" ).append( Able.LS ).toString() ); //$NON-NLS-1$
        sb.append( new StringBuffer().append( "    </rule>" ).append( Able.LS ).toString() ); //$NON-NLS-1$
        return sb.toString();
    }

    /** Get the ARML String representation of this AbleTreeRule. */
    public String armlString() {
        StringBuffer sb = new StringBuffer( "" ); //$NON-NLS-1$
        String label = new StringBuffer().append( " label=\"" ).append( myLabel ).append( "\"" ).toString(); //$NON-NLS-1$  //$NON-NLS-2$
        String comment = new StringBuffer().append( " comment=\"" ).append( AbleData.escapeXMLString( myComment ) ).append( "\"" ).toString(); //$NON-NLS-1$  //$NON-NLS-2$
        String tmpl = ( isTemplate() ) ? " template=\"true\"" : ""; //$NON-NLS-1$  //$NON-NLS-2$
        String fnl = (myFinalFlag) ? " final=\"true\"" : ""; //$NON-NLS-1$  //$NON-NLS-2$
        sb.append( new StringBuffer().append( "    <TreeRule" ).append( label ).append( comment ).append( tmpl ).append( fnl ).append( ">" ).append( Able.LS ).toString() ); //$NON-NLS-1$  //$NON-NLS-2$
        sb.append( armlPreConditionsString() );
        sb.append( armlPriorityString() );
        sb.append( armlPropertiesString() );
        sb.append( myDecisionTree.armlString() );
        sb.append( new StringBuffer().append( "    </TreeRule>" ).append( Able.LS ).toString() ); //$NON-NLS-1$

        return sb.toString();
    }

    /** Get the template variables of this AbleTreeRule. */
    public Vector getTemplateVars( AbleRuleSet ruleSet ) throws AbleDataException {
        // Keep the current read references so they can be restored afterwards
        BitSet reaLhsTv = myRdRefs;
        if ( !myActionList.isEmpty() ) {
            for ( int a = 0; a < myActionList.size(); a++ ) {
                AbleConsequentClause thisNugget = (AbleConsequentClause)myActionList.elementAt( a );
                addRdReferences( thisNugget.getReferents() );
            }
        }

        BitSet reaWrTermTv = new BitSet();
        reaWrTermTv.or( myRdRefs );
        reaWrTermTv.or( myWrRefs );

        // Always returned empty, regardless of the references collected above.
        Vector reaTermTempVars = new Vector();

        myRdRefs = reaLhsTv;
        return reaTermTempVars;
    }

    /**
     * Return the template header String for this AbleTreeRule.
     *
     * @param templateVars The template variables.
     *
     * */
    public String getTemplateString( Vector templateVars ) throws AbleDataException {
        StringBuffer re = new StringBuffer();

        re.append( getTemplateHeaderString( templateVars ) );
        return re.toString();
    }

    /** Return the String representation of this AbleTreeRules. */
    public String toString() {
        return arlString();
    }

    /**
     * Return a String representation of this AbleTreeRule.
     * @param level The tracing level.
     */
    public String traceString( int level ) {
        switch ( level ) {
            case Able.TraceStringFlavorHigh:
            case Able.TraceStringFlavorMedium:
                return trcString( level );
            case Able.TraceStringFlavorLow:
            case Able.TraceStringFlavorArl:
                return arlString();
            case Able.TraceStringFlavorXml:
                return xmlString();
            default:
                return arlString();
        }
    }

    /**
     * Return a String representation of this AbleTreeRule - trace string.
     * @param level The tracing level.
     */
    private String trcString( int level ) {
        StringBuffer sb = new StringBuffer( "" ); //$NON-NLS-1$
        String label = new StringBuffer().append( "    " ).append( myLabel ).toString(); //$NON-NLS-1$
        int labelLength = myLabel.length();
        StringBuffer padding = new StringBuffer( "" ); //$NON-NLS-1$
        StringBuffer cLines = new StringBuffer( "" ); //$NON-NLS-1$

        for ( int i = 0; i < labelLength; i++ )
            padding.append( " " ); //$NON-NLS-1$

        // Compared by reference, so only the shared default priority object gets the plain ": "
        // form.
        if ( myPriority == PriorityDefault )
            cLines.append( ": " ); //$NON-NLS-1$
        else
            cLines.append( new StringBuffer().append( "[" ).append( myPriority.traceString( level ) ).append( "]: " ).toString() ); //$NON-NLS-1$  //$NON-NLS-2$

        // Padding equals label length plus the priority prefix length, aligning "then" under the
        // text after the label.
        for ( int i = 0; i < cLines.length(); i++ )
            padding.append( " " ); //$NON-NLS-1$

        sb.append( new StringBuffer().append( label ).append( cLines.toString() ).append( "if\n" ).toString() ); //$NON-NLS-1$
        sb.append( new StringBuffer().append( padding.toString() ).append( "  then\n" ).toString() ); //$NON-NLS-1$

        for ( int i = 0; i < myActionList.size(); i++ ) {
            sb.append( new StringBuffer().append( padding.toString() ).append( "    " ).append( ( (AbleConsequentClause)myActionList.elementAt( i ) ).traceString( level ) ).append( Able.LS ).toString() ); //$NON-NLS-1$
        }

        return sb.toString();
    }

}
