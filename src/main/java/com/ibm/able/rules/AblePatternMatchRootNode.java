package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Vector;

/**
 * Root node in the pattern matching network. This gets attached to a variable, and holds all bound values (cardinality
 * = 1). All other nodes are for Rules.
 * 
 */
class AblePatternMatchRootNode extends AblePatternMatchTerminalNode implements Serializable
{
  /**
   * Fixed so serialized networks stay readable; change it only when the serialized form changes
   * incompatibly.
   */
  static final long serialVersionUID = 4592907785947838164L;

  /** The Class of the Object we are binding to */
  protected Class myType;

  /** Local variables handed out as replacements for the selector variable */
  protected Vector myReplacementVars = new Vector();
  /**
   * Index of the next replacement variable to hand out; resetReplacementVars rewinds it so the
   * same variables are reused.
   */
  protected int myReplacementVarCounter = 0;

  /**
   * Filled during propagation through addAlphaTerminalNode and flushed at the end of
   * processAddToken, so it only holds nodes for the token currently being added.
   */
  protected Vector myAlphaTerminalNodes = new Vector();

  /**
   * Constructor.
   * 
   * @param id Node id
   * @param rules RuleSet to which this node belongs
   * @param variable AbleVariable to bind values to
   * @throws AbleDataException
   */
  public AblePatternMatchRootNode(int id, AbleRuleSet rules, AbleVariable variable) throws AbleDataException
  {
    super(id, rules, variable);
    // The variable must already carry a data type class; getType and toString rely on it.
    myType = variable.getDataTypeClass();
  }

  /**
   * A new value has been bound to this Node's variable, obtain all parent information and propagate the binding to the
   * linked nodes.
   * 
   * @param childFrom Parent Node that just received a binding
   * @param variable Value being bound
   * @param bindings Parent node bindings
   * @throws AbleDataException when processing the new value
   */
  public void processAddToken(AblePatternMatchNode childFrom, Object variable, Vector bindings)
    throws AbleDataException
  {
    // Clearing first keeps terminals registered for an earlier token from being flushed again.
    myAlphaTerminalNodes.clear();

    // Info is stored in Root so it does not have to be 'gathered' when
    // a terminal is created
    patternMatchList.put(variable, bindings);
    // The selector is set before propagation so downstream tests evaluate against the new value.
    selectorVar.setGenericValue(variable);

    // Alpha children run before join nodes, and alpha terminals are flushed last, once both have
    // seen the token.
    processAlphaAddLinks(this, variable, bindings);
    processBetaAddLinks(this, variable, bindings);
    processAlphaTerminalLinks(variable, bindings);
  }

  /**
   * A binding has been removed for this node, tell the linked nodes to remove the binding
   * 
   * @param childFrom Parent Node that had the binding removed
   * @param variable Object being removed
   * @param bindings Parent bindings
   * @throws AbleDataException when processing the new value
   */
  public void processRemoveToken(AblePatternMatchNode childFrom, Object variable, Vector bindings)
    throws AbleDataException
  {
    // Info is stored in Root so it does not have to be 'gathered' when
    // a terminal is created
    patternMatchList.remove(variable);

    // Propagate removal to all linked nodes
    processRemoveLinks(this, variable, bindings);
  }

  public void resetReplacementVars()
  {
    myReplacementVarCounter = 0;
  }

  public AbleVariable getNextReplacementVar()
  {
    // The first call creates variable "<type>_0". The counter check below then pulls the next name
    // from the counter, so with one cached variable and a counter of 1 the next call adds
    // "<type>_1".
    if (myReplacementVars.size() == 0) {
      AbleVariable replacementVar = null;
      try {
        replacementVar = myRuleSet.addLocalVariable(selectorVar.getDataTypeName() + "_"
          + 0, selectorVar.getDataTypeName());
        myReplacementVars.add(replacementVar);
      } catch (AbleParException e) {
        // shouldn't happen
      }
    }
    if (myReplacementVarCounter == myReplacementVars.size()) {
      AbleVariable replacementVar = null;
      try {
        replacementVar = myRuleSet.addLocalVariable(selectorVar.getDataTypeName() + "_"
          + myReplacementVarCounter, selectorVar.getDataTypeName());
        myReplacementVars.add(replacementVar);
      } catch (AbleParException e) {
        // shouldn't happen
      }
    }
    // Each call returns the next variable and advances the counter; cached variables are reused
    // after a reset instead of being recreated.
    return (AbleVariable) myReplacementVars.get(myReplacementVarCounter++);
  }

  public void processAlphaAddLinks(AblePatternMatchNode childFrom, Object iNewAdd, Vector bindings)
    throws AbleDataException
  {
    for (int i = 0; i < links.size(); i++) {
      AblePatternMatchNode o = (AblePatternMatchNode) links.get(i);
      // Every link that is not a join node is treated as alpha; join nodes get the token only in
      // processBetaAddLinks.
      if (!(o instanceof AblePatternMatchJoinNode))
        o.processAddToken(childFrom, iNewAdd, bindings);
    }
  }

  public void processBetaAddLinks(AblePatternMatchNode childFrom, Object iNewAdd, Vector bindings)
    throws AbleDataException
  {
    for (int i = 0; i < links.size(); i++) {
      AblePatternMatchNode o = (AblePatternMatchNode) links.get(i);
      if ( o instanceof AblePatternMatchJoinNode) {
        o.processAddToken(childFrom, iNewAdd, bindings);
      }
    }
  }
  
  public void processAlphaTerminalLinks(Object iNewAdd, Vector bindings) throws AbleDataException
  {
    for (int i = 0; i < myAlphaTerminalNodes.size(); i++) {
      AblePatternMatchTerminalNode o = (AblePatternMatchTerminalNode) myAlphaTerminalNodes.get(i);
      o.flushAddToken(iNewAdd, bindings);
    }
  }

  public void addAlphaTerminalNode(AblePatternMatchTerminalNode iNewAdd)
  {
    myAlphaTerminalNodes.add(iNewAdd);
  }

  /**
   * @return Returns the myType.
   */
  public Class getType()
  {
    return myType;
  }

  /*
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return Able.NlsMsg("Inf_RsReteRootNodeToString", new Object[] { Integer.toString(id), myType.getName() });
  }

}
