/*
 * Represents a rule whose head is one AblePredicate consequent and whose body is an ordered vector
 * of antecedents, which may be predicates, variables, antecedent clauses or consequent clauses.
 * Construction copies the body, then collects into myVariables the variables appearing in head and
 * body predicates, records cut predicates, and registers rule references on antecedent clauses.
 * createMatchRule builds a copy with freshly renamed generic variables. getBindings, applyBindings
 * and reset read, write and clear those variables' values, using flat variable/value pairs. The
 * remaining methods render the rule as ARL, XML, ARML, template or trace text.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class AblePredicateRule extends AbleRule implements Serializable {
	/**
	 * Versioning identifier
	 **/
	static final long serialVersionUID = 2001041300000000001L;
	static String clsNm = "AblePredicateRule";
    /**
     * Suffix counter shared by all rules. Each createMatchRule call uses its current value for the
     * renamed variables and then increments it, so variable X becomes X_0 in the first copy and
     * X_1 in the next.
     */
    protected static int copyId = 0;
    protected Vector myAntecedents;
    protected AblePredicate myConsequent;
    /**
     * Filled by findAllVariables with head variables first, then body variables, each kept once in
     * the order first seen. getBindings, applyBindings via callers, resetAllVariables and
     * createMatchRule all iterate this list.
     */
    protected Vector myVariables = new Vector(); //The variables contained in this rule
    /**
     * Created lazily when the first cut predicate is found in the body.
     */
    protected Vector myCuts = null; //The "!" clauses in this rule. None if null.

    /**
     * These convenience constructors delegate to the full constructor, supplying ruleId 0 and/or
     * PriorityDefault.
     */
    public AblePredicateRule(String label, Vector antecedents, AblePredicate consequent, AbleRuleSet ruleSet) {
        this(0, label, AbleRule.PriorityDefault, antecedents, consequent, ruleSet);
    }
    
    public AblePredicateRule(String label, AbleRd priority, Vector antecedents, AblePredicate consequent, AbleRuleSet ruleSet) {
        this(0, label, priority, antecedents, consequent, ruleSet);
    }
    
    public AblePredicateRule(int ruleId, String label, Vector antecedents, AblePredicate consequent, AbleRuleSet ruleSet) {
        this(ruleId, label, AbleRule.PriorityDefault, antecedents, consequent, ruleSet);
    }
    
    public AblePredicateRule(int ruleId, String label, AbleRd priority, Vector antecedents, AblePredicate consequent, AbleRuleSet ruleSet) {
        super(ruleId, label, priority, ruleSet);
        // The order matters: both fields must be set before findAllVariables scans them and before
        // ctorHelperSaveReferences walks the body. The clone is shallow, and antecedents must be
        // non-null.
        myAntecedents = (Vector)antecedents.clone();
        myConsequent = consequent;
        findAllVariables();
        ctorHelperSaveReferences();
    }
    
    /**
     * myAntecedents and myConsequent stay null, so findAllVariables adds nothing and only the
     * header references are recorded. The string methods read both fields and need them set.
     */
    public AblePredicateRule(int ruleId, String label, AbleRd priority, AbleRuleSet ruleSet) {
        super(ruleId, label, priority, ruleSet);
        findAllVariables();
        ctorHelperSaveReferences();
    }// AblePredicateRule()
    
    private void ctorHelperSaveReferences() {
        addHeaderRdReferences();  // Always consider priorities referenced.
        // Only antecedent clauses get a back reference to this rule and have their referents
        // recorded; body predicates and variables are not registered here.
        if (myAntecedents != null && !myAntecedents.isEmpty()) { // Now save the clause-rule references
            for (int i = 0; i < myAntecedents.size(); ++i) {
                if (myAntecedents.get(i) instanceof AbleAntecedentClause) {
                    AbleAntecedentClause tmpAAC = (AbleAntecedentClause) myAntecedents.get(i);
                    tmpAAC.addRuleRef(this);
                    addRdReferences(tmpAAC.getReferents());  // record the clause's referents
                }// tmpAAC is an AbleAntecedent
            } // Loop over all myAntecedents
        }
    } // ctorHelperSaveReferences()

    /**
     * Maps each generic variable in myVariables to a new generic variable named name_copyId with a
     * null value, then rebuilds the body and head through that map. For example, with copyId 3,
     * variable X becomes X_3 everywhere it is shared. Non-generic variables in myVariables get no
     * entry.
     */
    public AblePredicateRule createMatchRule() {
        Hashtable hash = new Hashtable();
        int i;
        AbleVariable tempVar;
        for (i = 0; i < myVariables.size(); i++) {
            tempVar = (AbleVariable)myVariables.get(i);
            if (tempVar instanceof AbleGenericVariable) {
                hash.put(tempVar, new AbleGenericVariable(tempVar.getName() + "_" + copyId,null));
            }
       }
       // The increment comes after the map is built so that every renamed variable in this copy
       // shares one suffix. The later copyId - 1 recovers that same suffix.
       copyId++;
       Vector newAntecedents = new Vector();
       if (this.myAntecedents != null){
           for (i = 0; i < myAntecedents.size(); i++) {
               Object tempObj = myAntecedents.get(i);
               if (tempObj instanceof AblePredicate) {
                   newAntecedents.add(((AblePredicate)tempObj).createMatchPredicate(hash));
               } else if (tempObj instanceof AbleVariable) {
                   AbleVariable tempVariable = null;
                   // A variable standing directly in the body is handled in order: globals are
                   // kept as they are, already mapped ones are replaced, and an unmapped generic
                   // one gets a new renamed variable that is stored in the map so repeat
                   // occurrences share it.
                   if (((AbleVariable)tempObj).isGlobal()) tempVariable = (AbleVariable)tempObj;
                   else if (hash.containsKey((AbleVariable)tempObj)) tempVariable =(AbleVariable)hash.get((AbleVariable)tempObj);
                   else if (tempObj instanceof AbleGenericVariable) {
                       // Uses copyId - 1 because the counter was already advanced above; this
                       // matches the suffix used for the mapped variables.
                       tempVariable = new AbleGenericVariable(((AbleVariable)tempObj).getName() + "_" + (copyId - 1),null);
                       hash.put(tempObj, tempVariable);
                   }
                   newAntecedents.add(tempVariable);
               } else if (tempObj instanceof AbleAntecedentClause) {
                   newAntecedents.add(((AbleAntecedentClause)tempObj).createMatchClause(hash));
               } else if (tempObj instanceof AbleConsequentClause) {
                   // Elements of any type not tested above are left out of the copied body.
                   newAntecedents.add(((AbleConsequentClause)tempObj).createMatchClause(hash));
               }
        	}
       }
       AblePredicate newConsequent = null;
       if (this.myConsequent != null){
    	   newConsequent = this.myConsequent.createMatchPredicate(hash);
       }
       // The copy keeps the id, priority and rule set, and gets the label with an apostrophe
       // appended ("r1" becomes "r1'"). Its constructor reruns findAllVariables, so the copy's
       // myVariables hold the renamed variables, and it registers the new clauses' references.
       AblePredicateRule newRule = new AblePredicateRule(this.myId, this.myLabel + "'", this.myPriority, newAntecedents, newConsequent, this.myRuleSet);
       newRule.setLocation(this.myLocation);
       return newRule;
    }

    /**
     * In the head, variables are collected from the arguments and from the arguments of predicates
     * nested one level down; anything deeper is not scanned. In the body, only the direct
     * arguments of predicates are scanned. Variables standing alone in the body and inside clauses
     * are not collected. Duplicates are filtered with Vector.contains, and existing entries are
     * kept because the list is never cleared here.
     */
    protected void findAllVariables(){
    	//Find all the variables in the consequent
    	Vector tempArgs;
    	int i,j;
    	if (myConsequent != null) {
    		tempArgs = myConsequent.getArguments(); // one level of nesting supported in implementation
    		if (tempArgs != null) {
    			for (j = 0; j < tempArgs.size(); j++) {
    				Object tempObj = tempArgs.get(j);
    				if (tempObj instanceof AbleVariable) {
    					if ((!myVariables.contains((AbleVariable)tempObj))) myVariables.add((AbleVariable)tempObj);
    				} else if (tempObj instanceof AblePredicate) {
    					Vector tempArgs2 = ((AblePredicate)tempObj).getArguments();
    					for (i = 0; i < tempArgs2.size(); i++) {
    						tempObj = tempArgs2.get(i);
    						if (tempObj instanceof AbleVariable) {
    							if (!myVariables.contains((AbleVariable)tempObj)) myVariables.add((AbleVariable)tempObj);
    						}
    					}
    				}
    			}
    		}
    	}
    	//Find all the variables in the antecedents
    	if (myAntecedents != null) {
    		for (j = 0; j < myAntecedents.size(); j++) {
    			Object prdOrClause = myAntecedents.get(j);
    			if (prdOrClause instanceof AblePredicate) {
    				// Each cut predicate is appended in body order, without a duplicate check, and
    				// its arguments are still scanned for variables below.
    				if (((AblePredicate)prdOrClause).isCut()) {
    					if (myCuts == null) myCuts = new Vector();
    					myCuts.add(prdOrClause);
    				}
    				tempArgs = ((AblePredicate)prdOrClause).getArguments();
    				for (i = 0; i < tempArgs.size(); i++) {
    					Object tempObj = tempArgs.get(i);
    					if (tempObj instanceof AbleVariable) {
    						if (!myVariables.contains((AbleVariable)tempObj)) myVariables.add((AbleVariable)tempObj);
    					}
    				}
    			} else if (prdOrClause instanceof AbleAntecedentClause) {
    			} else if (prdOrClause instanceof AbleConsequentClause) {
    			}
    		}
    	}
    }//findAllVariables()

    public Vector getAntecedents() {
        return (myAntecedents);
    }


    /**
     * Returns 0 when the body vector is null.
     */
    public long numberOfAntecedents() {
    	long numAnts = 0;
    	if (myAntecedents != null) {
    		numAnts = myAntecedents.size();
    	}
        return (numAnts);
    }

    public AblePredicate getConsequent() {
        return (myConsequent);
    }
    
    /**
     * The signature comes from the head alone, so the consequent must be non-null.
     */
    public String getSignature() {
        return (myConsequent.getSignature());
    }

    /**
     * Clears every collected variable and the fired flag, so the rule can be evaluated afresh.
     */
    public void reset() {
        resetAllVariables();
        myFiredFlag = false;
    }//reset() - superclass

    /**
     * Returns null rather than an empty vector when the body has no cut.
     */
    public Vector getCuts() {
        return (myCuts);
    }
    
    public void resetAllVariables() {
        int i;
       AbleVariable tempVar;
       for (i = 0; i < myVariables.size(); i++) {
           tempVar = (AbleVariable)myVariables.get(i); 
           // The exception is caught per variable so that one failure does not stop the rest from
           // being cleared. It always goes to the message log, and to the trace log only when high
           // inference tracing is on.
           try {
           tempVar.setGenericValue((Object)null);  //Clear every variable of this rule
           } catch (AbleDataException ade) {
               if (myRuleSet.isInferenceTraceHigh())
               {
                   myRuleSet.getTraceLogger().text(Able.TRC_HIGH_INFER, this, "resetAllVariables", ade.getLocalizedMessage());
               }
               Able.MessageLog.message(Able.MSG_ERROR, this, "resetAllVariables", ade.getLocalizedMessage());
           }
       }
    }//resetAllVariables()

    /**
     * Lays out an optional comment line, then "template " if applicable, then the label indented
     * four spaces, preconditions, a priority prefix, the head, " :-", and each body element on its
     * own line, with elements separated by "," and the rule ended by ".". sp holds one space per
     * label character plus one per prefix character, so body lines line up under the head. For
     * example, label "r1" with the default priority gives 2 + 2 spaces, plus a fixed eight.
     */
    public String arlString() {
        StringBuffer answer = new StringBuffer("");
    	int i;
    	int cnt = myAntecedents.size();
        String id = "    " + this.myLabel;
        int idlen = this.myLabel.length();
        StringBuffer sp = new StringBuffer("");
        StringBuffer pr = new StringBuffer("");
        for (i=0; i<idlen; ++i) sp.append(" ");
        // Compares by reference, so only the shared PriorityDefault object gets the plain ": "
        // prefix. Any other priority is shown in brackets.
        if (this.myPriority == AbleRule.PriorityDefault) pr.append(": ");
        else pr.append("[" + this.myPriority.arlCRdString() + "]: ");
        for (i=0; i<pr.length(); ++i) sp.append(" "); //pad for the priority prefix
        if (myComment.length()>0 || !myProperties.isEmpty())
            answer.append(new StringBuffer().append("    ").append(getArlComment()).append(Able.LS).toString());
        if (this.isTemplate()) answer.append("template ");
        answer.append(id);
        answer.append(arlPreConditionsString());     
        answer.append(new StringBuffer().append(pr.toString()).append(this.myConsequent.arlString()).append(" :-").append(Able.LS).toString());
    	// The first body element is written before the loop so that commas fall only between
    	// elements, which requires a non-empty body.
    	answer.append(new StringBuffer().append(sp.toString()).append("        ").append(arlString(this.myAntecedents.elementAt(0))).toString());
    	for (i=1; i<cnt; ++i) {
    		answer.append(new StringBuffer().append(",").append(Able.LS).toString());
    		answer.append(new StringBuffer().append(sp.toString()).append("        ").append(arlString(this.myAntecedents.elementAt(i))).toString());
    	}
        answer.append(new StringBuffer().append(".").append(Able.LS).toString());
    	return answer.toString();
    }
    
    /**
     * Antecedent clauses are parenthesised in ARL. An element of an unrecognised type contributes
     * an empty string.
     */
    private String arlString(Object o) {
        StringBuffer sb = new StringBuffer("");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).arlString());
        else if (o instanceof AbleVariable) sb.append(((AbleVariable) o).arlCRdString());
        else if (o instanceof AbleAntecedentClause) sb.append(new StringBuffer().append("(").append(((AbleAntecedentClause) o).arlString()).append(")").toString());
        else if (o instanceof AbleConsequentClause) sb.append(((AbleConsequentClause) o).arlString());
        return sb.toString();
    }

    public String xmlString() {
        StringBuffer answer = new StringBuffer("");
		int i;
		int cnt = myAntecedents.size();
		String lbl = " label=\"" + myLabel + "\"";
		// The comment text is escaped for XML before being placed in the attribute.
		String cmt = " comment=\"" + AbleData.escapeXMLString(this.myComment) + "\"";
		String tmp = this.isTemplate() ? " template=\"true\"" : "";
		answer.append(new StringBuffer().append("    <rule").append(lbl).append(cmt).append(tmp).append(">").append(Able.LS).toString());
        // Preconditions and priority are emitted before the predicateRule element, which then
        // holds the head and the body.
        answer.append(xmlPreConditionsString());
        answer.append(xmlPriorityString());
        answer.append(new StringBuffer().append("       ").append("<predicateRule>").append(Able.LS).toString());
		answer.append(new StringBuffer().append("      ").append("<predicateRuleHead>").append(Able.LS).toString());
		answer.append(myConsequent.xmlString());
		answer.append(new StringBuffer().append("      ").append("</predicateRuleHead>").append(Able.LS).toString());
        answer.append(new StringBuffer().append("      ").append("<predicateRuleBody>").append(Able.LS).toString());
		for (i = 0; i < cnt; i++) {
			answer.append(xmlString2(myAntecedents.elementAt(i)));
		}
        answer.append(new StringBuffer().append("      ").append("</predicateRuleBody>").append(Able.LS).toString());
        answer.append(new StringBuffer().append("    ").append("</predicateRule>").append(Able.LS).toString());
        answer.append(new StringBuffer().append("     ").append("</rule>").append(Able.LS).toString());
		return answer.toString();
    }
    
    /**
     * Clauses are wrapped in constraint or action elements. An unrecognised element becomes an XML
     * comment naming the object.
     */
    private String xmlString2(Object o) {
        StringBuffer sb = new StringBuffer("");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).xmlString());
        else if (o instanceof AbleVariable) sb.append(((AbleVariable) o).xmlCRdString());
        else if (o instanceof AbleAntecedentClause) {
            sb.append(new StringBuffer().append("        <constraint>").append(Able.LS).toString());
            sb.append(((AbleAntecedentClause) o).xmlString());
            sb.append(new StringBuffer().append("        </constraint>").append(Able.LS).toString());
        }
        else if (o instanceof AbleConsequentClause) {
            sb.append(new StringBuffer().append("        <action>").append(Able.LS).toString());
            sb.append(((AbleConsequentClause) o).xmlString());
            sb.append(new StringBuffer().append("        </action>").append(Able.LS).toString());
        }
        else {
            sb.append(new StringBuffer().append("<!-- AblePredicateRule.xmlString2(): Unknown type: ").append(o).append("-->").toString());
        }
        return sb.toString();
    }

    public String armlString() {
        StringBuffer answer = new StringBuffer("");
		int i;
		int cnt = myAntecedents.size();
		String lbl = " label=\"" + myLabel + "\"";
		String cmt = " comment=\"" + AbleData.escapeXMLString(this.myComment) + "\"";
		String tmp = this.isTemplate() ? " template=\"true\"" : "";
        // The final attribute appears only when myFinalFlag is set, and the template attribute
        // only for templates.
        String fll = this.myFinalFlag ? " final=\"true\"" : "";
		answer.append(new StringBuffer().append("    <PredicateRule").append(lbl).append(cmt).append(tmp).append(fll).append(">").append(Able.LS).toString());
        answer.append(armlPreConditionsString());
        answer.append(armlPriorityString());
        answer.append(armlPropertiesString());
		// In ARML the head is written as ARL text inside the head element rather than as nested
		// markup.
		answer.append(new StringBuffer().append("      <head>").append(myConsequent.arlString()).append("</head>").append(Able.LS).toString());
        answer.append(new StringBuffer().append("      <body>").append(Able.LS).toString());
		for (i = 0; i < cnt; i++) {
			answer.append(armlString2(myAntecedents.elementAt(i)));
		}
        answer.append(new StringBuffer().append("      </body>").append(Able.LS).toString());
        answer.append(new StringBuffer().append("     </PredicateRule>").append(Able.LS).toString());
		return answer.toString();
    }
    
    private String armlString2(Object o) {
        // Every body element starts with a seven-space indent. Antecedent clauses appear as ARL
        // text inside an expression element, and consequent clauses get a trailing line separator.
        StringBuffer sb = new StringBuffer("       ");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).armlString());
        else if (o instanceof AbleVariable) sb.append(((AbleVariable) o).armlCRdString());
        else if (o instanceof AbleAntecedentClause) sb.append(new StringBuffer().append("<expression>").append(((AbleAntecedentClause) o).arlString()).append("</expression>").append(Able.LS).toString());
        else if (o instanceof AbleConsequentClause) sb.append(new StringBuffer().append(((AbleConsequentClause) o).armlString()).append(Able.LS).toString());
        else {
            sb.append(new StringBuffer().append("<!-- AblePredicateRule.armlString2(): Unknown type: ").append(o).append("-->").toString());
        }
        return sb.toString();
    }

    public void setBindings(Vector bindings) throws AbleDataException{
       // Takes the same flat variable/value layout that getBindings produces.
       applyBindings(bindings);
    }
    
    /**
     * Builds a flat vector alternating each variable and its current value, in myVariables order.
     * For example, X=1 and Y=2 give [X, 1, Y, 2].
     */
    public Vector getBindings() throws AbleDataException{
       Vector answer = new Vector();
       int i;
       AbleVariable tempVar;
       for (i = 0; i < myVariables.size(); i++) {
           tempVar = (AbleVariable)myVariables.get(i);
           answer.add(tempVar);
           answer.add(tempVar.getGenericValue());
       }
       return answer;
    }
    
    public void applyBindings(Vector bindings) throws AbleDataException {
       AbleVariable tempVar;
       int i, hit;
       i = 0;
       // Reads consecutive pairs, so an odd trailing element is ignored: a size of 5 gives 2
       // pairs. Each even-position element must be an AbleVariable or the cast fails.
       int cnt = bindings.size()/2;
       for (hit = 0; hit < cnt; hit++) {
           tempVar = (AbleVariable)bindings.get(i++); // AblePredicateRule binding is one Variable/Value pair
           tempVar.setGenericValue(bindings.get(i++)); // AblePredicateRule binding is one Variable/Value pair
       }
    }
    
    /**
     * Builds one line per pair in the form name<current string value>=supplied value. The text is
     * passed to the trace logger only when high inference tracing is on.
     */
    public void displayBindings(Vector bindings) throws AbleDataException {
        int i, hit;
        i = 0;
        StringBuffer out = new StringBuffer("");
        int cnt = bindings.size()/2;
        for (hit = 0; hit < cnt; hit++) {
            AbleVariable tempVar = (AbleVariable)bindings.get(i++);
            Object value = bindings.get(i++);
            if (hit > 0) out.append(Able.LS);
            out.append(new StringBuffer().append(tempVar.getName()).append("<").append(tempVar.getStringValue()).append(">=").append(value).toString());
        }
        if (myRuleSet.isInferenceTraceHigh())
        {
        myRuleSet.getTraceLogger().message(Able.TRC_HIGH_INFER, this, "displayBindings()", "Tr_RsPredicateDisplayBindings", new Object[]{getIdLabelString(), out.toString()});
        }
    }
    
    /**
     * Access the string representation of this rule in template mode.
     *
     *
     * @param templateBindings mapping of actual names to symbolic names used in template.
     */
    
   	public String getTemplateString(Vector templateBindings) throws AbleDataException {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        int cnt = this.myAntecedents.size();
        // sp stays empty, so body lines get only the fixed eight-space indent, unlike arlString.
        // Element 0 is read unconditionally, so the body must be non-empty.
        StringBuffer sp = new StringBuffer("");
        sb.append(getTemplateHeaderString(templateBindings));
        sb.append(new StringBuffer().append(this.myConsequent.getTemplateString(templateBindings)).append(" :-").append(Able.LS).toString());
        sb.append(new StringBuffer().append(sp.toString()).append("        ").append(getTemplateString(templateBindings, this.myAntecedents.elementAt(0))).toString());
        for (i=1; i<cnt; ++i) {
            sb.append(new StringBuffer().append(",").append(Able.LS).toString());
            sb.append(new StringBuffer().append(sp.toString()).append("        ").append(getTemplateString(templateBindings, this.myAntecedents.elementAt(i))).toString());
        }
        sb.append(new StringBuffer().append(".").append(Able.LS).toString());
        return sb.toString();
    }
    
    /**
     * Antecedent clauses are parenthesised, as in ARL. An element of an unrecognised type
     * contributes an empty string.
     */
    private String getTemplateString(Vector templateBindings, Object o) {
        StringBuffer sb = new StringBuffer("");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).getTemplateString(templateBindings));
        else if (o instanceof AbleVariable) sb.append(((AbleVariable) o).getTemplateString(templateBindings));
        else if (o instanceof AbleAntecedentClause) sb.append(new StringBuffer().append("(").append(((AbleAntecedentClause) o).getTemplateString(templateBindings)).append(")").toString());
        else if (o instanceof AbleConsequentClause) sb.append(((AbleConsequentClause) o).getTemplateString(templateBindings));
        return sb.toString();
    }
    
    public String toString() {
        // Uses the Medium flavor, so toString goes through trcString and produces single-line
        // trace text.
        return traceString(Able.TraceStringFlavorMedium);
    }

    /**
     * Low and Arl give ARL text, and Xml gives XML. High and Medium pass the flavor to trcString
     * so the head, priority and body elements render in the same flavor. Any other value falls
     * back to ARL.
     */
    public String traceString(int method) {
        String answer  = null;
        switch (method) {
        case Able.TraceStringFlavorLow : answer = arlString(); break;
        case Able.TraceStringFlavorArl : answer = arlString(); break;
        case Able.TraceStringFlavorXml : answer = xmlString(); break;
        case Able.TraceStringFlavorHigh : answer = trcString(method); break;
        case Able.TraceStringFlavorMedium : answer = trcString(method); break;
        default: answer = arlString(); break;
        }
        return answer;
    }
    
    /**
     * Produces one line: label, priority prefix, head, " <- ", then the body elements joined by ",
     * ". A label "r1" with the default priority starts "    r1: ". The body must be non-empty
     * because element 0 is read before the loop.
     */
    protected String trcString(int method) {
        StringBuffer answer = new StringBuffer("");
    	int i;
    	int cnt = myAntecedents.size();
        String id = "    " + this.myLabel;
        int idlen = this.myLabel.length();
        StringBuffer sp = new StringBuffer("");
        StringBuffer pr = new StringBuffer("");
        for (i=0; i<idlen; ++i) sp.append(" ");
        if (this.myPriority == AbleRule.PriorityDefault) pr.append(": ");
        else pr.append(new StringBuffer().append("[").append(this.myPriority.traceString(method)).append("]: ").toString());
        for (i=0; i<pr.length(); ++i) sp.append(" "); //pad for the priority prefix
        answer.append(new StringBuffer().append(id).append(pr.toString()).append(this.myConsequent.traceString(method)).append(" <- ").toString());
    	answer.append(trcString2(method, this.myAntecedents.elementAt(0)));
    	for (i=1; i<cnt; ++i) {
    		answer.append(", ");
    		answer.append(trcString2(method, this.myAntecedents.elementAt(i)));
    	}
    	return answer.toString();
    }
    
    /**
     * Each element is traced in the requested flavor. An element of an unrecognised type
     * contributes an empty string.
     */
    private String trcString2(int method, Object o) {
        StringBuffer sb = new StringBuffer("");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).traceString(method));
        else if (o instanceof AbleVariable) sb.append(((AbleVariable) o).traceString(method));
        else if (o instanceof AbleAntecedentClause) sb.append(((AbleAntecedentClause) o).traceString(method));
        else if (o instanceof AbleConsequentClause) sb.append(((AbleConsequentClause) o).traceString(method));
        return sb.toString();
    }
    
}// AblePredicateRule
