package com.ibm.able.rules;

import com.ibm.able.data.AbleDataException;

import java.util.AbstractCollection;
import java.util.Enumeration;
import java.util.List;

// The AbleWorkingMemory  interface
//

public interface AbleWorkingMemory
  {

  // usage: add the specified fact to the working memory.  Uses class type of fact
  //        to determine which class list to add to.  If fact already exists,
  // return false, else return true.

  boolean assertFact( Object fact );



  // usage: same as above

  boolean asserta( Object fact );


  // usage: same as above

  boolean assertz( Object fact );

  // usage: add the specified list of facts to the working memory.  Uses class type of fact
  //        to determine which class list to add to.

  void assertAll( List facts );




  // usage:  retract the specified fact from the working memory.  Uses class type of fact
  //  to determine which current fact list to remove from.

  void retract( Object fact );
  /**
   * Same as retract.
   */
  void retractFact( Object fact );


  // usage:  retract a list of specified facts from the working memory.  Uses class type of fact
  //  to determine which current fact list to remove from.

  void retractAll( List facts );




  // usage:  replace the old object that matches the new one, with the new one.
  //    If an exact match of fact is not found, <fact> will be added anew.

  void modify( Object fact );
  /**
   * Same as modify.
   */
  void modifyFact( Object fact );


  // usage:  checks existence of a fact in the working memory.  Uses class type of fact to search
  //  for the fact within the larger working memory data.

  boolean exists( Object fact );



  // usage:  selects a fact from the working memory.  Uses class type of fact to search for fact.
  //  and uses the selector object to further filter objects for the desired one. First matching
  //  instance is returned.

  Object find( AbleSelector o ) throws AbleDataException;




  // usage:  selects one or more fact from the working memory.  Uses class type of fact to search for fact.
  //  and uses the selector object to further filter objects for desired ones.

  AbstractCollection findAll( AbleSelector o )  throws AbleDataException;



  // usage:  selects one or more facts from the working memory.  Uses classname of fact to search for facts.

  AbstractCollection findAllInstances( String classname );


  // usage:  gets a list of all classes which have objects in the working memory.

  Enumeration getClasses();


  // usage:  clears (deletes) all fact classes from the working memory.

  void clear();


  // usage:  tests for emptiness of the working memory.

  boolean isEmpty();


  // usage:  returns an array containing all the current fact objects in the working memory.

  Object[] toArray() throws AbleDataException;


  } // AbleWorkingMemory
