package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a leaf in the JRete Pattern Matching network, Root nodes attach to Variables, all other Nodes attach to
 * Rules.
 * 
 */
abstract class AblePatternMatchNode implements Serializable
{
  /**
   * Fixed so serialized networks stay readable; change it only when the serialized form changes
   * incompatibly.
   */
  static final long serialVersionUID = -5158492547390450665L;

  /** id */
  protected int id;

  /** Children */
  protected Vector links = new Vector();

  /** Selector variable for this node */
  protected AbleVariable selectorVar = null;

  /** Holds all variables of inferiors */
  protected Vector selectorVars; // for father type and below (in hierarchy) type variable links are added

  /**
   * Taken from the rule set at construction and again in setRuleSet, so it must be refreshed
   * whenever myRuleSet changes.
   */
  protected AbleLogger myTracer = null;

  protected AbleRuleSet myRuleSet = null;

  /**
   * Constructor
   * 
   * @param id Node ID
   * @param f RuleSet for this node
   */
  public AblePatternMatchNode(int id, AbleRuleSet f)
  {
    // Requires a non-null rule set, because its trace logger is read immediately.
    super();
    this.id = id;
    myRuleSet = f;
    myTracer = myRuleSet.getInferTraceLogger();
  }

  /**
   * Constructor
   * 
   * @param id Node ID
   * @param f RuleSet for the node
   * @param v Selector variable
   */
  public AblePatternMatchNode(int id, AbleRuleSet f, AbleVariable v)
  {
    super();
    this.id = id;
    selectorVar = v;
    myRuleSet = f;
    myTracer = myRuleSet.getInferTraceLogger();
  }

  /**
   * Given a variable and a value, binds the variable to the value on any antecedents that are linked to that variable
   * 
   * @param childFrom The Node the variable is assigned to
   * @param iNewAdd Value to bind to
   * @param bindings
   * @throws AbleDataException when processing new values
   */
  public abstract void processAddToken(AblePatternMatchNode childFrom, Object iNewAdd, Vector bindings)
    throws AbleDataException;

  /**
   * Given a variable, un-binds the values from antecedents that are linked to that variable
   * 
   * @param childFrom The Node the variable is assigned to
   * @param iNewAdd Value to remove
   * @param bindings
   * @throws AbleDataException when processing new values
   */
  public abstract void processRemoveToken(AblePatternMatchNode childFrom, Object iNewAdd, Vector bindings)
    throws AbleDataException;

  /**
   * Add a link to the Node
   * 
   * @param iNewAdd Node to link
   */
  public void addLink(AblePatternMatchNode iNewAdd)
  {
    links.add(iNewAdd);
  }

  /**
   * Add a new node if there is no duplicate link
   * 
   * @param iNewAdd New link
   * @return either the duplicate that already exists or the newly added link
   */
  public AblePatternMatchNode addLinkWithNoDuplicates(AblePatternMatchNode iNewAdd)
  {
    // Duplicates are judged by equals(AblePatternMatchNode), which compares selector variables by
    // identity, so two nodes sharing one selector variable collapse into the first one added.
    AblePatternMatchNode duplicate;
    if ((duplicate = findDuplicateLink(iNewAdd)) == null) {
      addLink(iNewAdd);
      return iNewAdd;
    } else {
      return duplicate;
    }
  }

  /**
   * Remove the given link node
   * 
   * @param iRemove The Node to remove
   */
  public void removeLink(AblePatternMatchNode iRemove)
  {
    links.remove(iRemove);
  }

  /**
   * Retrieve the links for this node
   * 
   * @return The links (Vector)
   */
  public Vector getLinks()
  {
    return links;
  }

  /**
   * See if we have a duplicate link here
   * 
   * @param link Link to search for
   * @return any duplicate links
   */
  public AblePatternMatchNode findDuplicateLink(AblePatternMatchNode link)
  {
    // Returns the first match in link order, or null when there are no links or none share the
    // selector variable.
    AblePatternMatchNode duplicate = null;
    AblePatternMatchNode nextLink;

    for (int i = 0; i < links.size(); i++) {
      nextLink = (AblePatternMatchNode) links.elementAt(i);
      if (nextLink.equals(link)) {
        duplicate = nextLink;
        break;
      }
    }
    return duplicate;
  }

  /**
   * When a new value is notified, process all the antecedents that link to this Node
   * 
   * @param childFrom The Node the value was added to
   * @param iNewAdd The new value
   * @param bindings
   * @throws AbleDataException when processing new values
   */
  public void processAddLinks(AblePatternMatchNode childFrom, Object iNewAdd, Vector bindings) throws AbleDataException
  {
    // Children are notified in the order they were linked; an exception from one child stops the
    // rest from seeing the token.
    for (int i = 0; i < links.size(); i++) {
      AblePatternMatchNode o = (AblePatternMatchNode) links.get(i);
      o.processAddToken(childFrom, iNewAdd, bindings);
    }
  }

  /**
   * When a value is removed, un-bind the value from any antecedents that have the value assigned
   * 
   * @param child The Node the value was removed from
   * @param iNewAdd The removed value
   * @param bindings
   * @throws AbleDataException when processing new values
   */
  public void processRemoveLinks(AblePatternMatchNode child, Object iNewAdd, Vector bindings) throws AbleDataException
  {
    for (int i = 0; i < links.size(); i++) {
      AblePatternMatchNode o = (AblePatternMatchNode) links.get(i);
      o.processRemoveToken(child, iNewAdd, bindings);
    }
  }

  /**
   * Return the pattern match list for this node
   * 
   * @return pattern match list (Collection)
   */
  public Collection getPatternMatchList()
  {
    // Returns null by default; only subclasses that keep a match list override it, so callers must
    // handle null.
    return null;
  }

  /**
   * For the given Value, return the Collection containing the binding information
   * 
   * @param iKey The value
   * @return Collection containing binding information for the given value
   */
  public Collection getFactBindings(Object iKey)
  {
    // Returns null by default, meaning this node keeps no bindings for any value.
    return null;
  }

  /**
   * When the selector variable is bound to a new Value, used for RootNodes
   * 
   * @param bindValue The new value
   * @throws AbleDataException when assigning the value
   */
  public void setSelectorValue(Object bindValue) throws AbleDataException
  {
    // no-op, only for root node
  }

  /**
   * Set the selector variables for this node. Used for Super types
   * 
   * @param selVars
   */
  public void setSelectorVariables(Vector selVars)
  {
    // The vector is stored as given, so later changes the caller makes to it are seen by this
    // node.
    selectorVars = selVars;
  }

  /**
   * Obtain the node ID
   * 
   * @return the ID
   */
  public int getId()
  {
    return id;
  }

  /**
   * Obtain the selector variables. Used for Super types
   * 
   * @return Selector variables for the given node
   */
  public Vector getSelectorVariables()
  {
    return (selectorVars);
  }

  /**
   * Obtain the selector variable. Used for Root variables
   * 
   * @return Selector variable for the given node
   */
  public AbleVariable getSelectorVariable()
  {
    return (selectorVar);
  }

  /**
   * Determines if this node is equal to the given node (uses selector variable)
   * 
   * @param node
   * @return true if the selector var for this node is equal to that of the given node
   */
  public boolean equals(AblePatternMatchNode node)
  {
    // Reference comparison, so distinct variables with equal names or values count as different;
    // two nodes with null selectors are equal.
    if (selectorVar == node.selectorVar)
      return true;
    else
      return false;
  }
  
  /**
   * Consistent with equals: identical selector variables give identical hash codes, and null
   * hashes to 0.
   */
  public int hashCode() {
    return (selectorVar != null ? selectorVar.hashCode() : 0);
  }
  
  public void clear() {
    // Do nothing
  }

  /**
   * Check that a rule being added to the network is OK.
   * 
   * @param expr
   * @return true if the supplied rule should be added to the pattern matching network
   */
  protected boolean antecedentExpressionIsOK(AbleExpression expr)
  {
    // A rule is accepted only when both sides already yield a non-null generic value; any
    // AbleException while reading them rejects the rule rather than propagating.
    boolean exprOK = false;

    try {
      AbleRd lhs = expr.getLhs();
      AbleRd rhs = expr.getRhs();
      if (lhs.getGenericValue() != null && rhs.getGenericValue() != null)
        exprOK = true;
    } catch (AbleException e1) {
      exprOK = false;
    }

    return exprOK;
  }

  /**
   * Set the Ruleset for this node
   * 
   * @param ruleSet
   */
  protected void setRuleSet(AbleRuleSet ruleSet)
  {
    // Requires a non-null rule set, since its trace logger is read here.
    myRuleSet = ruleSet;
    myTracer = myRuleSet.getInferTraceLogger();
  }

  /**
   * Takes a dropped binding out of the entries of the other facts it holds, and drops an entry
   * that is left empty.
   */
  protected static void removeFromOtherFacts(Hashtable factToBindingsMap, Vector binding)
  {
    for (int i = 0; i < binding.size(); i++) {
      HashSet others = (binding.get(i) == null) ? null : (HashSet)factToBindingsMap.get(binding.get(i));
      if (others != null) {
        others.remove(binding);
        if (others.isEmpty())
          factToBindingsMap.remove(binding.get(i));
      }
    }
  }

  /*
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return Able.NlsMsg("Inf_RsReteNodeToString", new Object[] { Integer.toString(id) });
  }

}
