package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

/**
 * A dummy join node that passes the tuples of its right parent node
 * straight through to its child nodes.
 * <p>
 * 
 */

class AblePatternMatchDummyJoinNode extends AblePatternMatchTestNode implements Serializable {
  
  /**
   * Constructor for a dummy join node.
   * <p>
   * Only the right partial pattern match node is set.
   * <p>
   * @param nodeID id of this node
   * @param rs rule set that contains this node
   * @param rightParent parent node on this side of the join
   * @param param parameter expression of this node
   * @param selectorVar selector variable
   */
  public AblePatternMatchDummyJoinNode(int nodeID, AbleRuleSet rs, AblePatternMatchNode rightParent, AbleExpression param, AbleVariable selectorVar) {
    super(nodeID, rs, param, selectorVar);
    // The left parent is never set and stays null, which getLeftPartialMatchNode and hashCode rely
    // on.
    rightPartialMatchNode = rightParent;
  }

  /**
   * This method is called when a tuple prefix is added to its parent pattern match terminal node or join node.
   * <p>
   * The tuple prefix is passed down to the child nodes unchanged.
   * <p>
   * @param parent the parent of this node.
   * @param fact the fact that was added.
   * @param tuplePrefix the combination of facts joined with the new fact.
   * @exception AbleDataException an exception thrown during the operation
   */
   public void processAddToken(AblePatternMatchNode parent, Object fact, Vector tuplePrefix) throws AbleDataException {
     // Nothing is joined or stored here; every tuple goes straight to the children.
     processAddLinks(this, fact, tuplePrefix);
   }
   
  /**
   * This method is called when a tuple prefix is removed from its parent pattern match terminal node or join node.
   * <p>
   * The removal is passed down to the child nodes unchanged.
   * <p>
   * @param parent the parent of this node.
   * @param fact the fact that was removed.
   * @param tuplePrefix the combination of facts joined with the removed fact.
   * @exception AbleDataException an exception thrown during the operation
   */
  public void processRemoveToken(AblePatternMatchNode parent, Object fact, Vector tuplePrefix) throws AbleDataException {
    processRemoveLinks(this, fact, tuplePrefix);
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

  public Collection getPatternMatchList() {
    // Reads the tuples of the right parent; the cast requires it to be a terminal node.
    return ((AblePatternMatchTerminalNode)rightPartialMatchNode).getPatternMatchList();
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
    if (node instanceof AblePatternMatchDummyJoinNode) {
      boolean eq1 = (leftPartialMatchNode == ((AblePatternMatchDummyJoinNode)node).getLeftPartialMatchNode());
      boolean eq2 = (rightPartialMatchNode == ((AblePatternMatchDummyJoinNode)node).getRightPartialMatchNode());
      return eq1 && eq2;
    }
    return false;
  }
  
  /**
   * Generate a suitable hash code via access methods
   * <p>
   * @return hash code (used as hash entry)
   */
  public int hashCode() {
    // XOR of the parent hash codes, skipping null parents; with no left parent this equals the
    // right parent's hash.
    int hc = 0;
    if (leftPartialMatchNode != null) {
      hc = hc ^ leftPartialMatchNode.hashCode();
    }
    if (rightPartialMatchNode != null) {
      hc = hc ^ rightPartialMatchNode.hashCode();
    }
    return hc;
  }
  
  /*
   * Nothing to clear; this node keeps no tuples of its own.
   */
  public void clear() {
  }

  /**
   * Makes string for tracing
   * <p>
   */
  public String toString() {
    return Able.NlsMsg("Inf_RsReteJoinNodeToString", new Object[] { Integer.toString(id), expression.traceString(Able.TraceStringFlavorMedium), getPatternMatchList() });
  }
  /**  The left pattern match node
   * <p>
   */
  protected AblePatternMatchNode leftPartialMatchNode = null;
  /**  The right pattern match node
   * <p>
   */
  protected AblePatternMatchNode rightPartialMatchNode = null;
  
  /** FOR SERIALIZATION, DON'T REMOVE (AND SET VALUE APPROPRIATELY IF ADDING/REMOVING FIELDS)! */
  static final long serialVersionUID = -3438513603270241540L;

}
