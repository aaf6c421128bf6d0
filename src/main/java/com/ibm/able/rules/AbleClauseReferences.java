/*
 * Holds clause references linked to an AbleRuleSet, which can be supplied at construction or
 * attached later through setRuleSet.
 */
package com.ibm.able.rules;

import com.ibm.able.data.AbleReferences;

public class AbleClauseReferences extends AbleReferences {
  // ___________________________
  // Fields:
  // ___________________________
  static final long serialVersionUID = 6012493537201028500L;

  /**
   * Stays null after the no-argument constructor until setRuleSet assigns it.
   */
  protected AbleRuleSet myRuleSet = null;

  // _________________________________________
  // Constructors, protected:
  // _________________________________________
  protected AbleClauseReferences() {
    super();
  }

  protected AbleClauseReferences(AbleRuleSet ruleSet) {
    super();
    myRuleSet = ruleSet;
  }

  // _________________________________________
  // Methods, public:
  // _________________________________________
  public final void setRuleSet(AbleRuleSet ruleSet) {
    myRuleSet = ruleSet;
  }
}
