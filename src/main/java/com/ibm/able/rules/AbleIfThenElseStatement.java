/*
 * Represents a conditional action inside a rule's action part: a boolean antecedent expression
 * plus two lists of consequent clauses, one run when the antecedent holds and one run otherwise.
 * At inference time getValue evaluates the antecedent, picks a list and hands each clause to
 * evalConsequentClause. evalConsequentClause accepts only plain assignment and bare evaluation,
 * and records the current clause in the rule set's inference context. The arlString,
 * getTemplateString, xmlString, armlString and trcString methods render the same three parts as
 * rule-language text, template text, two markup forms and a compact trace. The rule set reference
 * must be set before any clause is evaluated, since evaluation writes into its inference context.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleBooleanLiteral;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleFuzzySet;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Vector;

/***************************************************************************************************
 * AbleIfThenElseStatement ...
 *  An AbleIfThenElseStatement is an if/then/else statement in the action part of a rule...
 *
 **************************************************************************************************/
public class AbleIfThenElseStatement extends AbleLiteral implements Serializable
{
    // Needed by Java Serializable interface...
    static final long serialVersionUID = 2001011800000000001L;

    /**
     * Class name reported in the message thrown by getFuzzyValue.
     */
    static String clsNm = "AbleIfThenElseStatement";
    
    /*--Fields--------------------------------------------------------------*/
    protected AbleExpression myAntecedent = null;
    /**
     * Clauses run when the antecedent is true; getValue and every renderer cast entries to
     * AbleConsequentClause, so other element types fail with ClassCastException.
     */
    protected Vector myThenActions = new Vector();
    /**
     * Clauses run when the antecedent is false; an empty vector means there is no else part, which
     * arlString, getTemplateString and trcString detect with isEmpty.
     */
    protected Vector myElseActions = new Vector();
    /**
     * Supplies the inference context that evalConsequentClause writes to and the trace-level check
     * made in getValue.
     */
    protected AbleRuleSet  myRuleSet  = null;
    /**
     * Read only to name the engine type in the exceptions thrown by evalConsequentClause.
     */
    protected AbleRuleBlock myRuleBlock = null;
    
    /*--Constructors------------------------------------------------------------------------------*/
    public AbleIfThenElseStatement (AbleRuleSet pRuleSet, AbleRuleBlock pRuleBlock, AbleExpression pAntecedent, 
                                    Vector pThenClauses, Vector pElseClauses)
    {
        myRuleSet = pRuleSet;
        myRuleBlock = pRuleBlock;
        myAntecedent = pAntecedent;
        // Vector.clone makes a shallow copy, so later adds or removes on the caller's vectors do
        // not change this statement, though the clause objects themselves are shared.
        myThenActions = (Vector)pThenClauses.clone();
        myElseActions = (Vector)pElseClauses.clone();
    }
    
    /*--Constructors------------------------------------------------------------------------------*/
    public AbleIfThenElseStatement (AbleRuleSet pRuleSet, AbleRuleBlock pRuleBlock, AbleExpression pAntecedent)
    {
        myRuleSet = pRuleSet;
        myRuleBlock = pRuleBlock;
        myAntecedent = pAntecedent;
        // Starts with empty branches that addThenAction and addElseAction fill in afterwards.
        myThenActions = new Vector();
        myElseActions = new Vector();
    }
    
    /*--Methods-----------------------------------------------------------------------------------*/
    public void addThenAction(AbleConsequentClause newClause)
    {
        myThenActions.add(newClause);
    }
    
    public void addElseAction(AbleConsequentClause newClause)
    {
        myElseActions.add(newClause);
    }
    
    public final AbleExpression getAntecedent()
    {
        return (myAntecedent);
    }
    
    public final Vector getThenActions()
    {
        // Returns the live vector, not a copy, so a caller's changes alter what getValue runs and
        // what the renderers print.
        return (myThenActions);
    }
    
    public void setThenActions(Vector actions) {
    	// Stores the given vector itself; a null here is tolerated by numberOfThenClauses but
    	// makes getValue and the string methods fail when they call size or isEmpty.
    	myThenActions = actions;
    }
    
    public long numberOfThenClauses()
    {
        long size = 0;
        // An absent list counts as 0 clauses instead of throwing.
        if (myThenActions != null) {
            size = myThenActions.size();
        }
        return(size);
    }
    
    public final Vector getElseActions()
    {
        return (myElseActions);
    }
    
    public void setElseActions(Vector actions) {
    	// Stored by reference like setThenActions; the renderers treat an empty vector, not null,
    	// as having no else part.
    	myElseActions = actions;
    }
    
    public long numberOfElseClauses()
    {
        long size = 0;
        if (myElseActions != null) {
            size = myElseActions.size();
        }
        return(size);
    }   

    /**
     * Builds rule-language text. For an antecedent that renders as x > 1, one then clause and no
     * else clauses, the result is 'if (x > 1) { ' and a line break, then the clause block with an
     * 11-character prefix, then the closing brace after 10 spaces and a final line break.
     */
    public String arlString()
    {
        StringBuffer outBuffer = new StringBuffer("");
        StringBuffer indentBuffer = new StringBuffer("");
        
        // Six-space base indent: action blocks get this plus five spaces (11 in all), and the
        // then-brace gets this plus four (10 in all).
        indentBuffer.append("      ");
        outBuffer.append ("if (");
        outBuffer.append (myAntecedent.arlCRdString());
        outBuffer.append (") { "+ Able.LS);
        
        outBuffer.append (AbleRule.arlActionBlockString(indentBuffer.toString()+"     ",myThenActions));
        outBuffer.append (indentBuffer.toString()+"    }"); 


        // With no else clauses the then-brace simply ends the line; otherwise ' else {' continues
        // on the same line as that brace.
        if (myElseActions.isEmpty())
        {
            outBuffer.append (Able.LS);
        } // end of if...
        else
        {
            outBuffer.append (" else {"+ Able.LS);

            outBuffer.append (AbleRule.arlActionBlockString(indentBuffer.toString()+"     ",myElseActions));
            
            // The else block's closing brace uses only the six-space base indent, unlike the
            // then-brace.
            outBuffer.append (indentBuffer.toString() + "}" + Able.LS);     
        } // end of else...

        return (outBuffer.toString());      
    }   // end arlString
 
   
    /**
     * Produces the XML form: the antecedent inside antecedent tags, then each clause wrapped in
     * its own consequent element. The then and else elements are emitted even when a list is
     * empty.
     */
    public String xmlString()
    {
        StringBuffer outBuffer = new StringBuffer("");

        outBuffer.append ("      <if>"+Able.LS);
        outBuffer.append ("      <antecedent>"+Able.LS);
        outBuffer.append (myAntecedent.xmlCRdString());
        outBuffer.append ("      </antecedent>"+Able.LS);  
        outBuffer.append ("    </if>"+Able.LS);  
        outBuffer.append ("    <then>"+Able.LS);
        for (int ii=0; ii<myThenActions.size(); ii++)
        {
            outBuffer.append ("      <consequent>"+Able.LS);
            
            // A null entry reaches the xmlString call and raises NullPointerException here,
            // whereas getValue skips null entries.
            outBuffer.append((((AbleConsequentClause)myThenActions.elementAt(ii)).xmlString()));
            outBuffer.append ("      </consequent>"+Able.LS);
        }
        outBuffer.append ("    </then>"+Able.LS);
        outBuffer.append ("    <else>"+Able.LS);
        for (int ii=0; ii<myElseActions.size(); ii++)
        {
            outBuffer.append ("      <consequent>"+Able.LS);

            outBuffer.append((((AbleConsequentClause)myElseActions.elementAt(ii)).xmlString()));
            outBuffer.append ("      </consequent>"+Able.LS);
        }
        outBuffer.append ("    </else>"+Able.LS);
        outBuffer.append ("     </rule>"+Able.LS);
        
        return(outBuffer.toString());
    }   // end xmlString...

    /**
     * The ARML form wraps the whole statement in an IfThenElse element; unlike xmlString, it adds
     * no consequent wrapper and appends each clause's own armlString output.
     */
    public String armlString()
    {
        StringBuffer outBuffer = new StringBuffer("");

        outBuffer.append ("    <IfThenElse>"+Able.LS);
        outBuffer.append ("      <if>"+Able.LS);
        
        outBuffer.append (myAntecedent.armlCRdString());
        
        outBuffer.append ("    </if>"+Able.LS);  
        outBuffer.append ("    <then>"+Able.LS);
        
        for (int ii=0; ii<myThenActions.size(); ii++)
        {
            outBuffer.append(((AbleConsequentClause)myThenActions.elementAt(ii)).armlString());
        }
        outBuffer.append ("    </then>"+Able.LS);
        
        outBuffer.append ("    <else>"+Able.LS);
        
        for (int ii=0; ii<myElseActions.size(); ii++)
        {
        	outBuffer.append(((AbleConsequentClause)myElseActions.elementAt(ii)).armlString());
        }
        outBuffer.append ("    </else>"+Able.LS);
        outBuffer.append ("     </IfThenElse>"+Able.LS);
        
        return(outBuffer.toString());
    }   // end armlString
    

    /**
     * Follows arlString's layout and indentation, but renders the antecedent and actions against
     * the template vector and writes every brace in single quotes, as '{' and '}'.
     */
    public String getTemplateString(Vector pTemplate)
    {
        StringBuffer outBuffer = new StringBuffer();
        StringBuffer indentBuffer = new StringBuffer();
        
        indentBuffer.append("      ");
        outBuffer.append ("if (");
        outBuffer.append (myAntecedent.getTemplateString(pTemplate));
        outBuffer.append (") '{' "+ Able.LS);
        
        outBuffer.append (AbleRule.getTemplateActionBlockString(pTemplate, indentBuffer.toString()+"     ",myThenActions));
        outBuffer.append (indentBuffer.toString()+"    '}'"); 


        if (myElseActions.isEmpty())
        {
            outBuffer.append (Able.LS);
        } // end of if...
        else
        {
            outBuffer.append (" else '{'"+ Able.LS);

            outBuffer.append (AbleRule.getTemplateActionBlockString(pTemplate, indentBuffer.toString()+"     ",myElseActions));
            
            outBuffer.append (indentBuffer.toString() + "'}'" + Able.LS);     
        } // end of else...

        return (outBuffer.toString());      
    }   // end getTemplateString
 
    
    public String toString()
    {
        return(arlString());
    }
    
    /**
     * Chooses a rendering by trace flavour: High and Medium use the compact trcString form, Low
     * and Arl use arlString, Xml uses xmlString, and any other value falls back to arlString.
     */
    public String traceString(int pTrcLvl)
    {
        switch (pTrcLvl)
        {
            case Able.TraceStringFlavorHigh:
            case Able.TraceStringFlavorMedium:
                return (trcString(pTrcLvl));

            case Able.TraceStringFlavorLow:
            case Able.TraceStringFlavorArl:
                return(arlString());
            case Able.TraceStringFlavorXml:
                return(xmlString());
    
           default:
                return(arlString());

        }   // end switch (pTrcLvl)...
    }
    
    /*--Utility Methods--------------------------------------------------------------------------*/
    private String trcString(int pTrcLvl)
    {
        // Writes 'if' and the antecedent's trace at the same level, then each then clause on its
        // own line indented four spaces; the else heading and its clauses appear only when the
        // else list is non-empty.
        StringBuffer outBuffer = new StringBuffer("");
        
        outBuffer.append ("if ");
        outBuffer.append (myAntecedent.traceString(pTrcLvl));
        outBuffer.append (Able.LS);
        outBuffer.append ("  then\n");
        
        for (int ii=0; ii < myThenActions.size(); ii++)
        {
            outBuffer.append ("    " + 
                ((AbleConsequentClause)myThenActions.elementAt(ii)).traceString(pTrcLvl) + Able.LS);
        }
        
        if (!myElseActions.isEmpty())
        {
            outBuffer.append ("  else\n");
            for (int ii=0; ii < myElseActions.size(); ii++)
            {
                outBuffer.append ("    " + 
                    ((AbleConsequentClause)myElseActions.elementAt(ii)).traceString(pTrcLvl) + 
                    Able.LS);
            }
        }
        return(outBuffer.toString());
    }
    
    /**
     * Evaluates the antecedent once through getBooleanValue, then runs the then clauses in vector
     * order if it is true and the else clauses otherwise. The result is always TRUE whichever
     * branch ran, so the return value says nothing about the branch taken.
     */
    public AbleLiteral getValue() throws AbleDataException
    {
        int ii;
        AbleConsequentClause aClause;
        boolean expPassed = false;
        Vector forActions = myThenActions;
        
        expPassed = myAntecedent.getBooleanValue();
        
        // With an empty else list, a false antecedent runs nothing.
        if (!expPassed) forActions = myElseActions;
        else if (myRuleSet.isInferenceTraceMedium())
        {
        }
        
        for (ii=0; ii<forActions.size(); ii++)
        {
            aClause = (AbleConsequentClause)forActions.get(ii);

            // Null entries are skipped rather than failing.
            if (aClause != null)
            {
                // An exception from a clause propagates at once, so later clauses in the same
                // branch do not run.
                evalConsequentClause(aClause);
            }
        }

        return(AbleBooleanLiteral.TRUE);
    }
    
    /***********************************************************************************************
     * evalConsequentClause() ...
     * Evaluate a consequent clause.
     *
     **********************************************************************************************/
    protected void evalConsequentClause(AbleConsequentClause pClause) throws AbleDataException
    {
        // Writes the clause straight into the context field instead of calling setClause, so the
        // predicate and error message already recorded there are left as they were.
        myRuleSet.myInferenceContext.clause = pClause;
        
        AbleLhs pLHD = null;
        int clausalOp = pClause.getOp();
        AbleRd pRHD = pClause.getRhs();
        
        // An expression on the right is reduced to its value before the operator is examined, so
        // an assignment receives the computed value, not the expression.
        if (pRHD instanceof AbleExpression) pRHD = pRHD.getValue();
        
        // Operator 10 evaluates the right-hand side only; all others need a left-hand side
        if (clausalOp != AbleData.Noop) pLHD = (AbleLhs)pClause.getLhs();

        // Only AsgnEq and Noop complete normally; each other operator throws an AbleDataException
        // naming the operator and the block's engine type.
        switch (clausalOp)
        {
            case AbleData.AsgnEq :
                // The left-hand side was fetched above for every operator except Noop, so it is
                // available here.
                pLHD.asgnEq(pRHD);    
                break;
            case AbleData.AsgnIs :
                // AsgnIs is rejected with the fuzzy-in-boolean message, so this statement supports
                // only plain assignment.
                throw new AbleDataException (Able.NlsMsg("Ex_RsFuzzyIsInBoolean", new Object[]{AbleData.OperatorRl(clausalOp),myRuleBlock.getEngineType()}));
            case AbleData.CmpEq :
            case AbleData.CmpGt :
            case AbleData.CmpGtEq :
            case AbleData.CmpIs :
            case AbleData.CmpLt :
            case AbleData.CmpLtEq :
            case AbleData.CmpNeq :  
                throw new AbleDataException (Able.NlsMsg("Ex_RsComparisonInConsequent", new Object[]{AbleData.OperatorRl(clausalOp),myRuleBlock.getEngineType()}));
            case AbleData.Noop :
                // For Noop the right side is evaluated only for its effects; when it was an
                // expression, getValue is called on the value already computed above.
                pRHD.getValue();
                break;
            case AbleData.Plus :
            case AbleData.Minus :
            case AbleData.Multiply :
            case AbleData.Divide :
            case AbleData.Modulo :
            case AbleData.BitwiseAND :
            case AbleData.BitwiseOR :
            case AbleData.BitwiseXOR :
            case AbleData.BitShiftLeft :
            case AbleData.BitShiftRight :
                throw new AbleDataException (Able.NlsMsg("Ex_RsMathOperatorInConsequent", new Object[]{AbleData.OperatorRl(clausalOp),myRuleBlock.getEngineType()}));
            case AbleData.LogicalAND :
            case AbleData.LogicalOR :
            case AbleData.LogicalNOT :
                throw new AbleDataException (Able.NlsMsg("Ex_RsBooleanOperatorInConsequent", new Object[]{AbleData.OperatorRl(clausalOp),myRuleBlock.getEngineType()}));
            default :
                // Unknown operators are reported by their integer code through Integer.toString
                // rather than by an operator name.
                throw new AbleDataException (Able.NlsMsg("Ex_RsUnrecognizedOperator", new Object[]{Integer.toString(clausalOp),myRuleBlock.getEngineType()}));
        }
        
    }   // end evalConsequentClause...
      
    // Class instance for java.lang.Object...
    static Class objectClass;

    
    /***********************************************************************************************
     * getDataType() ...
     * Data type code of a statement...
     **********************************************************************************************/
    public int getDataType()
    {
        // Returns the same type code, 33, for every statement.
        return(33);
    } 
    
    /***********************************************************************************************
     * getDataTypeClass() ...
     * Overly convoluted way of specifying the java.lang.Object class as a constant...
     **********************************************************************************************/
    public Class getDataTypeClass()
    {
        // Resolves java.lang.Object once and caches it in the static field that all instances
        // share; getDataTypeClassName fills and reads the same cache.
        if (objectClass == null) objectClass = classForName("java.lang.Object");
        
        return (objectClass);
    }

    /***********************************************************************************************
     * getDataTypeClassName() ...
     * Overly convoluted way of specifying the java.lang.Object class name as a constant...
     **********************************************************************************************/
    public String getDataTypeClassName()
    {
        if (objectClass == null) objectClass = classForName("java.lang.Object");
        
        return (objectClass.getName());
    }  

    static Class classForName(String pClassName) {
        try {
            return (Class.forName(pClassName));
        } catch (ClassNotFoundException pCNF) {
            // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
            // callers need no throws clause.
            throw new NoClassDefFoundError(pCNF.getMessage());
        }
    }
       
    public String arlCRdString()
    {
        return(arlString());
    }
    
    /**
     * A statement has no value of its own; these conversions return fixed defaults (false, null,
     * 0.0, empty string), and only the fuzzy conversion throws.
     */
    public boolean getBooleanValue() throws AbleDataException
    {
        return(false);
    }

    public AbleFuzzySet getFuzzyValue() throws AbleDataException 
    {
        throw new AbleDataException (Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[]{clsNm}));
    }

    public Object getGenericValue() throws AbleDataException
    {
        return(null);
    }

    public double getNumericValue() throws AbleDataException
    {
        return(0.);
    }

    public String getStringValue() throws AbleDataException
    {
        return("");
    }

    public String xmlCRdString()
    {
        return(xmlString());
    }

}	// end AbleIfThenElseStatement
