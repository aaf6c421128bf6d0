package com.ibm.able.planner4J.parsers;

import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IProblem;

/**
 * the interface for planning problem parser used by planners
 */
public interface IParser {
  //--------------------------------------------------------------------------
  //-------------------------------------------   public methods (interface)
  //--------------------------------------------------------------------------

  /**
   * parse a domain file and generate a Domain.
   * 
   * @param domainfile
   *        filename of domain file
   * @return Domain
   */
  IDomain parseDomainFile(String domainfile);

  /**
   * parse a problem file and generate a Problem
   * 
   * @param problemfile
   *        filename of problem file
   * @return Problem
   */
  IProblem parseProblemFile(String problemfile);

}
