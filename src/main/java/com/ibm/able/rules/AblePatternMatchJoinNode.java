package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleClearable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Pattern Match Join Node is an RETE join node. It joins two partial match nodes by matching the pattern match variables
 * from the two partial match nodes and performing the join expression using those pattern match variables.
 */
class AblePatternMatchJoinNode extends AblePatternMatchTestNode implements Serializable, AbleClearable {
  
  /** serial version UID for serializable class */
  static final long serialVersionUID = -8925248566395166853L;

  /* left partial match node */
  protected AblePatternMatchNode leftPartialMatchNode = null;
  /* right partial match node */
  protected AblePatternMatchNode rightPartialMatchNode = null;

  /* partial match list */
  protected HashSet partialMatchList = new HashSet();
  /*
   fact to bindings map
   (fact -> Set {bindings containing that fact} )
  */  
  protected Hashtable factToBindingsMap = new Hashtable();

  /**
   * Pattern Match Join Node constructor.
   * @param id  
   * @param expr expression 
   * @param var boolean variable
   */
  public AblePatternMatchJoinNode(int id, AbleRuleSet ruleSet, AblePatternMatchNode pmLeftPartialMatchNode, AblePatternMatchNode pmRightPartialMatchNode, AbleExpression expr, AbleVariable var) {
    super(id, ruleSet, expr, var);
    leftPartialMatchNode = pmLeftPartialMatchNode;
    rightPartialMatchNode = pmRightPartialMatchNode;
  }
  
  /**
   * A left token from a terminal node joins against the right side. When both sides are the same
   * node, it is also joined as a right token so each side sees it. A left token from a join node
   * extends that node's partial matches. Any other token is a right token.
   */
  public void processAddToken(AblePatternMatchNode pmNode, Object fact, Vector bindings) throws AbleDataException {
    if (pmNode == leftPartialMatchNode) {
      if (leftPartialMatchNode instanceof AblePatternMatchTerminalNode) {
        processLeftTermToken(fact, bindings);
        if (leftPartialMatchNode == rightPartialMatchNode)
          processRightTermToken(fact, bindings);
      } else {
        processLeftJoinToken(fact, bindings);
      }
    } else {
      processRightTermToken(fact, bindings);
    }
  }
  
  /**
   * Drops every partial match that contains the fact, using the fact's map entry, then passes the
   * removal on to the links whether or not anything was dropped.
   */
  public void processRemoveToken(AblePatternMatchNode pmNode, Object fact, Vector bindings) throws AbleDataException {
    if (partialMatchList.size() > 0) {
      HashSet factBindings = (HashSet)factToBindingsMap.remove(fact);
      if (factBindings != null) {
        partialMatchList.removeAll(factBindings);
        Iterator bindingsItr = factBindings.iterator();
        while (bindingsItr.hasNext())
          removeFromOtherFacts(factToBindingsMap, (Vector)bindingsItr.next());
      }
    }
    processRemoveLinks(this, fact, bindings);
  }
  
  /** Join token with an object. Join with additional right partial match node token(s). */
  public void processLeftTermToken(Object fact, Vector bindings) throws AbleDataException {
    /*
     * Following is convenient shortcut since there is only one variable
     * associated with this fact.
     */
    ((AbleVariable) selectorVars.get(0)).setGenericValue(fact);
    
    Collection otherPartialMatchList = rightPartialMatchNode.getPatternMatchList();
    if (!otherPartialMatchList.isEmpty()) {
      Iterator itr = otherPartialMatchList.iterator();
      while (itr.hasNext()) {
        Vector otherPartialMatch = (Vector)itr.next();
        Object otherFact = otherPartialMatch.get(0);
        // Skip self join when left and right are same (AlphaNode)
        if (fact == otherFact) {
          continue;
        } 
        
        selectorVar.setGenericValue(otherFact);
        // A null result counts as no match.
        Boolean  result = AbleInferenceEngine.evalAntecedentExpression(expression);   
        if ((result != null) && result.booleanValue()) {
          // The incoming vector is cloned so stored partial matches never share a vector with the
          // caller. For example, [a] joined with b gives [a, b].
          Vector newBindings = (Vector) bindings.clone();
          // don't add the other fact as the second binding when sel from both sides
          if (leftPartialMatchNode.getSelectorVariable() != selectorVar)
             newBindings.add(otherFact);
          partialMatchList.add(newBindings);
          updateFactToBindingsMap(newBindings);

          processAddLinks(this, fact, newBindings);
        }
      }
    }
  }

  /** Bindings already has Fact included in bindings for singleton binding. */
  public void processRightTermToken(Object fact, Vector bindings) throws AbleDataException {
    /*
     * Following is convenient shortcut since there is only one variable
     * associated with this fact.
     */
    selectorVar.setGenericValue(fact);

    Collection otherPartialMatchList = leftPartialMatchNode.getPatternMatchList();
    Collection factBindingsSet = leftPartialMatchNode.getFactBindings(fact);
  
    if (!otherPartialMatchList.isEmpty()) {
      Iterator itr = otherPartialMatchList.iterator();
      while (itr.hasNext()) {
        Vector otherPartialMatch = (Vector)itr.next();
        // Optimization to prevent matching left to right on same fact
        if (factBindingsSet != null && factBindingsSet.contains(otherPartialMatch)) {
          continue;
        }
        
        // Loads the left match into the selector variables by position. selectorVars must be at
        // least as long as the partial match.
        for (int inx = 0; inx < otherPartialMatch.size(); inx++) {
          ((AbleVariable) selectorVars.elementAt(inx)).setGenericValue(otherPartialMatch.elementAt(inx));
        } 
        
        Boolean result = AbleInferenceEngine.evalAntecedentExpression(expression);   
       
        if ((result != null) && result.booleanValue()) {
          // For example, left match [a, b] joined with fact c gives [a, b, c], unless both
          // selectors are the same variable.
          Vector newBindings = (Vector)otherPartialMatch.clone();
          // don't add as the second binding when left sel and right both reference same object
          if (leftPartialMatchNode.getSelectorVariable() != selectorVar)
             newBindings.add(fact);
          partialMatchList.add(newBindings);
          updateFactToBindingsMap(newBindings);

          processAddLinks(this, fact, newBindings);
        }
      }
    }
  }  

  /** Join with additional left partial match node token(s). */
  public void processLeftJoinToken(Object fact, Vector bindings) throws AbleDataException {
    for (int i = 0; i < bindings.size(); i++) {
      ((AbleVariable) selectorVars.elementAt(i)).setGenericValue(bindings.elementAt(i));
    } 

    // Same selector on both sides: this node only filters. The binding is kept unchanged when the
    // expression holds, and the right side is not consulted.
    if (selectorVar == leftPartialMatchNode.getSelectorVariable()) 
    {
      Boolean result = AbleInferenceEngine.evalAntecedentExpression(expression);   
      if ((result != null) && result.booleanValue()) {
        Vector newBindings = (Vector) bindings.clone();
        partialMatchList.add(newBindings);
        updateFactToBindingsMap(newBindings);

        processAddLinks(this, fact, newBindings);
      }
    } else {
      
      Collection otherPartialMatchList = rightPartialMatchNode.getPatternMatchList();
      if (!otherPartialMatchList.isEmpty()) {
        Iterator itr = otherPartialMatchList.iterator();
        while (itr.hasNext()) {
          Vector otherPartialMatch = (Vector) itr.next();
          Object otherFact = otherPartialMatch.get(0);
          Collection factBindingsSet = leftPartialMatchNode.getFactBindings(otherFact);
          // Skips a right fact that already appears in this binding, found through the left node's
          // fact map.
          if (factBindingsSet != null && factBindingsSet.contains(bindings)) {
            continue;
          }
          selectorVar.setGenericValue(otherFact);
          Boolean result = AbleInferenceEngine.evalAntecedentExpression(expression);   
          if ((result != null) && result.booleanValue()) {
             Vector newBindings = (Vector) bindings.clone();
             newBindings.add(otherFact);
             partialMatchList.add(newBindings);
             updateFactToBindingsMap(newBindings);
    
             // continue the same process
             processAddLinks(this, fact, newBindings);
          }
        }
      }      
    }
  }
 
  //
  // Update the map keyed by each individual fact in the binding, maintaining the set
  // of bindings that contain it.
  //
  protected void updateFactToBindingsMap(Vector bindings) {
    // Null elements are not indexed. Bindings stored here must not be changed afterwards, because
    // HashSet hashes a Vector by its contents.
    for (int inx = 0; inx < bindings.size(); inx++) {
      Object objFact = bindings.get(inx);
      if (objFact != null) {
        HashSet factBindings = (HashSet)factToBindingsMap.get(objFact);
        if (factBindings == null) {
          factBindings = new HashSet();
          factBindings.add(bindings);
          factToBindingsMap.put(objFact, factBindings);
        } else {
          factBindings.add(bindings);
        }
      }
    }
  }
   
  /** Get the left partial match node. */
  public AblePatternMatchNode getLeftPartialMatchNode() {
    return leftPartialMatchNode;
  }
  
  /** Get the right partial match node. */
   public AblePatternMatchNode getRightPartialMatchNode() {
    return rightPartialMatchNode;
  }
  
  /** Get partial match list. */
  public Collection getPatternMatchList() {
    return  partialMatchList;
  }

  /** Get fact bindings. */
  public Collection getFactBindings(Object object) {
    return (Collection) factToBindingsMap.get(object);
  }
 
  /** 
   * Set selector value. 
   * @param newValue to set into the selector.
   * @exception AbleDataException on error.
   */
  public void setSelectorValue(Object newValue) throws AbleDataException {
    selectorVar.setGenericValue(newValue);    
  } 
  
  /**
   * Answers whether this join node and the parameter object are equal.
   * @param objectA object to compare with self.
   * @return true if equal.
   */
  public boolean equals(AblePatternMatchNode objectA) {
    // Child nodes are compared by identity and expressions by equals.
    return (objectA instanceof AblePatternMatchJoinNode) ? (leftPartialMatchNode == ((AblePatternMatchJoinNode)objectA).getLeftPartialMatchNode() &&
                                                            rightPartialMatchNode == ((AblePatternMatchJoinNode)objectA).getRightPartialMatchNode() &&
                                                            expression.equals(((AblePatternMatchJoinNode)objectA).expression) 
                                                           ) : false;
  }

  /**
   * Return the hash code for this join node.
   * @return hash code.
   */
  public int hashCode() {
    // Null parts add nothing. Swapped left and right children give the same hash, and equals tells
    // them apart.
    int hashCode = 0;
    if (leftPartialMatchNode != null) hashCode ^= leftPartialMatchNode.hashCode();
    if (rightPartialMatchNode != null) hashCode ^= rightPartialMatchNode.hashCode();
    if (expression != null) hashCode ^= expression.hashCode();
    return hashCode;
  }

  /**
   * Clear the partial match list and the fact to bindings map.
   */
  public void clear() {
    // Both are cleared together so the map never refers to bindings missing from the list.
    partialMatchList.clear();
    factToBindingsMap.clear();
  }

  /**
   * For trace purposes.
   * @return Human readable String description for trace. 
   */
  public String toString() {
      return Able.NlsMsg("Inf_RsReteJoinNodeToString", new Object[] { Integer.toString(id), expression.traceString(Able.TraceStringFlavorMedium), partialMatchList });
  }
 
}
