/*
 * Holds an ordered list of predicates and clauses that make up a query and renders it as ARL text,
 * XML or trace text. Each constructor that takes content gives the query the next value of a
 * static counter as its id, which toString shows. traceString picks arlString, xmlString or
 * trcString by flavor. Each of these walks the predicates vector and hands every element to a
 * helper that checks whether it is an AblePredicate, an AbleAntecedentClause or an
 * AbleConsequentClause.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AblePredicate;

import java.io.Serializable;
import java.util.Vector;

public class AblePredicateQuery implements Serializable {
    /**
     * Versioning identifier
     **/
    static final long serialVersionUID = 2001041300000000001L;
    /**
     * Counter shared by all queries. Each numbering constructor takes its current value and then
     * increments it, so the first query gets id 0 and the next gets 1.
     */
    static int id = 0;
    protected int myId;
    protected Vector predicates = new Vector();  //Contains the predicates and clauses of this query
    protected Vector selectorList = new Vector();
    protected Vector variables = new Vector(); //Not Used at the moment
    
    /**
     * Leaves myId at 0 and does not advance the counter. predicates stays the empty vector from
     * the field initializer.
     */
    public AblePredicateQuery() {}

    public AblePredicateQuery(AblePredicate consequent) {
        super();
        // Replaces the initializer's vector with a fresh one that holds only the given consequent.
        predicates = new Vector();
        predicates.add(consequent);
        myId = id++;
    }
    
    public AblePredicateQuery(Vector antecedents) {
    	// Vector.clone is shallow. Later adds or removes on the caller's vector do not affect this
    	// query, but the element objects are shared.
    	this.predicates = (Vector) antecedents.clone();
    	myId = id++;
    }
    
    /**
     * Returns the live vector, not a copy, so a caller's changes show up in this query.
     */
    public Vector getPredicates() {
    	return predicates;
    	
    }

    public String toString() {
        return Able.NlsMsg("Inf_RsPredicateQueryToString", new Object[] { Integer.toString(myId), predicates });
    }
    
    private static String Copyright()
    {
       return "(C) Copyright Example Corporation 1999, 2005.";
    }
    
    /**
     * The first element is written before the loop so that ", " appears only between elements:
     * three elements give "a, b, c". The vector must be non-empty because element 0 is read
     * unconditionally.
     */
    protected String arlString() {
        StringBuffer sb = new StringBuffer("");
        int i = 0;
        int cnt = predicates.size();
        sb.append(arlString2(predicates.elementAt(i)));
        for (i = 1; i < cnt; i++) {
            sb.append(", ");
            sb.append(arlString2(predicates.elementAt(i)));
        }
        return sb.toString();
    }
    
    /**
     * An element of any other type contributes an empty string here, whereas xmlString2 emits an
     * XML comment for it.
     */
    private String arlString2(Object o) {
        StringBuffer sb = new StringBuffer("");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).arlString());
        else if (o instanceof AbleAntecedentClause) sb.append(((AbleAntecedentClause) o).arlString());
        else if (o instanceof AbleConsequentClause) sb.append(((AbleConsequentClause) o).arlString());
        return sb.toString();
    }

    /**
     * Elements are concatenated with no separator, and an empty vector yields "".
     */
    protected String xmlString() {
        StringBuffer sb = new StringBuffer("");
        int i = 0;
        int cnt = predicates.size();
        for (i = 0; i < cnt; i++) {
            sb.append(xmlString2(predicates.elementAt(i)));
        }
        return sb.toString();
    }
    
    private String xmlString2(Object o) {
        StringBuffer sb = new StringBuffer("");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).xmlString());
        else if (o instanceof AbleAntecedentClause) {
            // Clauses are wrapped in an indented constraint element, with each tag line ended by
            // Able.LS.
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
            // An unrecognised element becomes an XML comment that names the object, so the output
            // stays parseable.
            sb.append(new StringBuffer().append("<!-- AblePredicateQuery.xmlString2(): Unknown type: ").append(o).append("-->").toString());
        }
        return sb.toString();
    }
    
    /**
     * Low and Arl both give ARL text. High and Medium pass the flavor on to trcString so that
     * nested elements use the same flavor. Any other value falls back to ARL.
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
     * Joins elements the same way arlString does and has the same non-empty requirement.
     */
    private String trcString(int method) {
        StringBuffer sb = new StringBuffer("");
        int i = 0;
        int cnt = predicates.size();
        sb.append(trcString2(method, predicates.elementAt(i)));
        for (i = 1; i < cnt; i++) {
            sb.append(", ");
            sb.append(trcString2(method, predicates.elementAt(i)));
        }
        return sb.toString();
    }
    
    private String trcString2(int method, Object o) {
        StringBuffer sb = new StringBuffer("");
        if (o instanceof AblePredicate) sb.append(((AblePredicate) o).traceString(method));
        else if (o instanceof AbleAntecedentClause) sb.append(((AbleAntecedentClause) o).traceString(method));
        else if (o instanceof AbleConsequentClause) sb.append(((AbleConsequentClause) o).traceString(method));
        return sb.toString();
    }
}
