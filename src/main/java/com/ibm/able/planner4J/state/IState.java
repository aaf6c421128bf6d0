package com.ibm.able.planner4J.state;

import java.util.Collection;

/**
 * State representation
 */
public interface IState extends Comparable {

   /**
    * Get value of heuristic at state
    * @return value of heuristic 
    */
   public int getHeuristicValue();
   /**
    * Set value of heuristic at state
    * @param hvalue -- new value of heuristic 
    */
   public void setHeuristicValue(int hvalue);

   /**
    * Get the facts (as 'Facts' objects) at this state
    * @return facts at this state
    */
   public Collection getFacts();

   /**
    * Get the facts (IDs) at this state
    * Provides internal representation which should not be changed
    * Useful while searching - by-passes creating object representation
    * @return collection of fact IDs
    */
   public Collection getFactsInternal(); 
   /**
    * Get the size of the state
    * @return size of the state
    */
   public int getStateSize();

   /**
    * Whether other state is a subset of the invoking state
    * @return boolean indicating whether this is true
    */
   public boolean isSubset(IState other);

   /**
    * Whether first state is a subset of second state
    * @return boolean indicating whether this is true
    */
   public boolean isSubset(IState first, IState second);
}
