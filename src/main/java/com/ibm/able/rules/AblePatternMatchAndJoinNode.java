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
 * The pattern match AND join node is used to join two partial pattern match terminal nodes or two
 * partial pattern match join nodes based on the AND join test condition.
 * <p>
 * 
 */

class AblePatternMatchAndJoinNode extends AblePatternMatchTestNode implements Serializable, AbleClearable {
  
  /**
   * Constructor for a pattern match join node.
   * <p>
   * The left and right partial pattern match nodes are joined by a pattern match test join node
   * based on the pattern match test expression.
   * <p>
   * @param nodeID - the id of this node
   * @param rs - the rule set
   * @param leftParent - the left parent
   * @param rightParent - the right parent
   * @param join - the join expr
   * @param selectorVar - selector variable
   */
  public AblePatternMatchAndJoinNode(int nodeID, AbleRuleSet rs, AblePatternMatchNode leftParent, AblePatternMatchNode rightParent, AbleExpression join, AbleVariable selectorVar) {
    super(nodeID, rs, join, selectorVar);
    leftPartialMatchNode = leftParent;
    rightPartialMatchNode = rightParent;
  }

  /**
   * This method is called when a tuple prefix is added to its parent pattern match terminal node or join node.
   * <p>
   * It combines the new tuple prefix with the matching tuple prefixes from the sibling node to
   * generate new tuple prefixes which are then evaluated and passed down to the child nodes.
   * In this particular pattern match join node, left terminal node consists of facts joined with
   * an AND conjunction while the right term node consists of a single fact, which is either joined with
   * 0 or 1 join test condition.
   * <p>
   * @param parent the parent of this node.
   * @param fact the fact that was added.
   * @param tuplePrefix the combination of facts joined with the new fact.
   * @exception AbleDataException an exception thrown during the operation
   */
  public void processAddToken(AblePatternMatchNode parent, Object fact, Vector tuplePrefix) throws AbleDataException
  {
    // Routing depends on identity with the left parent; any other parent is handled as the right
    // terminal node.
    if (parent == leftPartialMatchNode) {
      // A terminal left parent holds one-fact tuples, while a join left parent holds longer tuples
      // that must be bound position by position.
      if (leftPartialMatchNode instanceof AblePatternMatchTerminalNode) {
        processLeftTermToken(fact, tuplePrefix);
      } else {
        processLeftJoinToken(fact, tuplePrefix);
      }
    } else {
      processRightTermToken(fact, tuplePrefix);
    }
  }

  /**
   * This method is called when a fact is removed from its parent pattern match node.
   * <p>
   * All partial matches that contain the fact are dropped, and the removal is passed down to the child nodes.
   * <p>
   * @param parent the parent of this node.
   * @param fact the fact that was removed.
   * @param tuplePrefix the combination of facts joined with the removed fact.
   * @exception AbleDataException an exception thrown during the operation
   */
  public void processRemoveToken(AblePatternMatchNode parent, Object fact, Vector tuplePrefix) throws AbleDataException
  {
    // Skips the lookup when nothing has been matched yet.
    if (partialMatchList.size() > 0) {
      // The map entry is removed with the fact, so all tuples containing it are dropped at once.
      HashSet prefixList = (HashSet)factToBindingsMap.remove(fact);
      if (prefixList != null) {
        partialMatchList.removeAll(prefixList);
        // The dropped tuples are also taken out of the other facts' entries.
        Iterator iter = prefixList.iterator();
        while (iter.hasNext())
          removeFromOtherFacts(factToBindingsMap, (Vector)iter.next());
      }
    }
    // Removal is always passed on to the children, even when this node held no tuples for the
    // fact.
    processRemoveLinks(this, fact, tuplePrefix);
  }

  /**
   * This method is called when a tuple prefix is added to its left parent pattern match terminal node.
   * <p>
   * It combines the new tuple prefix with the matching tuple prefixes from the right node to
   * generate new tuple prefixes which are then evaluated and passed down to the child nodes.
   * In this particular pattern match join node, left terminal node consists of facts joined with
   * an AND conjunction while the right term node consists of a single fact, which is either joined with
   * 0 or 1 join test condition.
   * <p>
   * @param fact the fact that was added.
   * @param tuplePrefix the combination of facts joined with the new fact.
   * @exception AbleDataException an exception thrown during the operation
   */
  public void processLeftTermToken(Object fact, Vector tuplePrefix) throws AbleDataException
  {
    ((AbleVariable)selectorVars.get(0)).setGenericValue(fact);
    // Each right candidate is a one-fact tuple; its single fact sits at index 0.
    Collection candidateTuples = rightPartialMatchNode.getPatternMatchList();
    if (!candidateTuples.isEmpty()) {
      Iterator iter = candidateTuples.iterator();
      while (iter.hasNext()) {
        Vector p = (Vector)iter.next();
        Object fact2 = p.get(0);
        // Identity comparison: the same fact object is never joined with itself.
        if (fact == fact2) {
          continue;
        }
        selectorVar.setGenericValue(fact2);
        // The incoming prefix is cloned so stored tuples do not share the parent's vector.
        Vector newMatch = (Vector)tuplePrefix.clone();
        // When both sides bind the same selector variable, the fact is already in the prefix and
        // is not added twice.
        if (leftPartialMatchNode.getSelectorVariable() != selectorVar) {
          newMatch.add(fact2);
        }
        partialMatchList.add(newMatch);
        updateFactToBindingsMap(newMatch);
        processAddLinks(this, fact, newMatch);
      }
    }
  }

  /**
   * This method is called when a fact is added to its right parent pattern match terminal node.
   * <p>
   * It combines the new fact with the matching tuple prefixes from the left node to
   * generate new tuple prefixes which are then evaluated and passed down to the child nodes.
   * In this particular pattern match join node, left terminal node consists of facts joined with
   * an AND conjunction while the right term node consists of a single fact, which is either joined with
   * 0 or 1 join test condition.
   * <p>
   * @param fact the fact that was added.
   * @param tuplePrefix the combination of facts joined with the new fact.
   * @exception AbleDataException an exception thrown during the operation
   */
  public void processRightTermToken(Object fact, Vector tuplePrefix) throws AbleDataException
  {
    // Local copy of the field cast to AbleVariable.
    AbleVariable selectorVar = (AbleVariable)this.selectorVar;
    selectorVar.setGenericValue(fact);
    Collection candidateTuples = leftPartialMatchNode.getPatternMatchList();
    // Tuples on the left that already contain this fact are skipped, so no tuple holds the fact
    // twice.
    Collection ignoreList = leftPartialMatchNode.getFactBindings(fact);
    if (!candidateTuples.isEmpty()) {
      Object fact2;
      Iterator iter = candidateTuples.iterator();
      while (iter.hasNext()) {
        Vector p = (Vector)iter.next();
        if ((ignoreList != null) && (ignoreList.contains(p))) {
          continue;
        }
        // Binds each fact of the left tuple to the selector variable at the same position;
        // selectorVars must have at least as many entries as the tuple.
        for (int i=0; i<p.size(); i++) {
          fact2 = p.elementAt(i);
          ((AbleVariable)selectorVars.elementAt(i)).setGenericValue(fact2);
        }
        // Cloned so the left node's stored tuple is not changed by appending.
        Vector newMatch = (Vector)p.clone();
        if (leftPartialMatchNode.getSelectorVariable() != selectorVar) {
          newMatch.add(fact);
        }
        partialMatchList.add(newMatch);
        updateFactToBindingsMap(newMatch);
        processAddLinks(this, fact, newMatch);
      }
    }
  }

  /**
   * This method is called when a tuple prefix is added to its left parent pattern match join node.
   * <p>
   * It combines the new tuple prefix with the matching tuple prefixes from the right node to
   * generate new tuple prefixes which are then evaluated and passed down to the child nodes.
   * <p>
   * @param fact the fact that was added.
   * @param tuplePrefix the combination of facts joined with the new fact.
   * @exception AbleDataException an exception thrown during the operation
   */
  public void processLeftJoinToken(Object fact, Vector tuplePrefix) throws AbleDataException
  {
    // Binds each position of the prefix to its selector variable before any matching.
    for (int i=0; i<tuplePrefix.size(); i++) {
      ((AbleVariable)selectorVars.elementAt(i)).setGenericValue(tuplePrefix.elementAt(i));
    }
    // A condition joined on itself adds no new fact, so the prefix is stored and forwarded as is.
    if (selectorVar == leftPartialMatchNode.getSelectorVariable()) {
      // This is a join on a CE that joins on itself, just send out what we got
      tuplePrefix = (Vector)tuplePrefix.clone();
      partialMatchList.add(tuplePrefix);
      updateFactToBindingsMap(tuplePrefix);
      processAddLinks(this, fact, tuplePrefix); 
      return;
    }
    Collection candidateTuples = rightPartialMatchNode.getPatternMatchList();
    if (!candidateTuples.isEmpty()) {
      Iterator iter = candidateTuples.iterator();
      while (iter.hasNext()) {
        Vector p = (Vector)iter.next();
        Object fact2 = p.get(0);
        // Skips right facts already contained in this prefix, by checking the left node's tuples
        // for that fact.
        Collection ignoreList = leftPartialMatchNode.getFactBindings(fact2);
        if (ignoreList != null) {
          if (ignoreList.contains(tuplePrefix)) {
            continue;
          }
        }
        selectorVar.setGenericValue(fact2);
        Vector newMatch = (Vector)tuplePrefix.clone();
        newMatch.add(fact2);
        partialMatchList.add(newMatch);
        updateFactToBindingsMap(newMatch);
        processAddLinks(this, fact, newMatch);
      }
    }
  }
  /**
   * Records the new tuple under each of the facts it contains.
   * <p>
   * @param newMatch - the new tuple
   */
  protected void updateFactToBindingsMap(Vector newMatch) {
    // Each tuple is listed under every fact it holds, so removing any one of those facts finds it;
    // null entries are not indexed.
    for (int i = 0; i<newMatch.size(); i++) {
      Object fact = newMatch.get(i);
      if (fact != null) {
        HashSet prefixList = (HashSet)factToBindingsMap.get(fact);
        if (prefixList == null) {
          prefixList = new HashSet();
          prefixList.add(newMatch);
          factToBindingsMap.put(fact, prefixList);
        } else {
          prefixList.add(newMatch);
        }
      }
    }
  }

  /**
   * @see AblePatternMatchNode#getLeftPartialMatchNode()
   */
  public AblePatternMatchNode getLeftPartialMatchNode() {
    return leftPartialMatchNode;
  }

  /**
   * @see AblePatternMatchNode#getRightPartialMatchNode()
   */
  public AblePatternMatchNode getRightPartialMatchNode() {
    return rightPartialMatchNode;
  }

  /**
   * @see AblePatternMatchNode#getPatternMatchList()
   */
  public Collection getPatternMatchList() {
    return partialMatchList;
  }

  /**
   * @see AblePatternMatchNode#setSelectorValue(Object)
   */
  public void setSelectorValue(Object value) throws AbleDataException {
    selectorVar.setGenericValue(value);
  }
  
  /**
   * @see AblePatternMatchNode#equals(AblePatternMatchNode)
   */
  public boolean equals(AblePatternMatchNode node) {
    // Nodes are equal only when both parents are the same objects, identity and not content.
    if (node instanceof AblePatternMatchAndJoinNode) {
      boolean eq1 = (leftPartialMatchNode == ((AblePatternMatchAndJoinNode)node).getLeftPartialMatchNode());
      boolean eq2 = (rightPartialMatchNode == ((AblePatternMatchAndJoinNode)node).getRightPartialMatchNode());
      return eq1 && eq2;
    }
    return false;
  }
  
  /**
   * Clear out the internal tuples and the hashset
   * <p>
   */
  public void clear() {
    // Both structures are cleared together, keeping the map consistent with the stored tuples.
    partialMatchList.clear();
    factToBindingsMap.clear();
  }

  /**
   * Makes string for tracing
   * @return the node id, join expression and partial matches as a string.
   */
  public String toString() {
    return Able.NlsMsg("Inf_RsReteJoinNodeToString", new Object[] { Integer.toString(id), expression.traceString(Able.TraceStringFlavorMedium), partialMatchList });
  }

  /**  The left pattern match node
   * <p>
   */
  protected AblePatternMatchNode leftPartialMatchNode = null;
  /**  The right pattern match node
   * <p>
   */
  protected AblePatternMatchNode rightPartialMatchNode = null;
  /**  The list of partial pattern matches
   * <p>
   */
  protected HashSet partialMatchList = new HashSet();
  
  /**  The map of facts to the sets of tuples containing them
   * <p>
   */
  protected Hashtable factToBindingsMap = new Hashtable();
  
  /** FOR SERIALIZATION, DON'T REMOVE (AND SET VALUE APPROPRIATELY IF ADDING/REMOVING FIELDS)! */
  static final long serialVersionUID = -4141369808987139935L;
}
