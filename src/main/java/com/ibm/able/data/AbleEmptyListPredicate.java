package com.ibm.able.data;

import java.io.Serializable;

/**
 * An <code>AblePredicate</code> that represents an empty list.
 */
public class AbleEmptyListPredicate extends AblePredicate
    implements Serializable
{
	static final String COPYRIGHT =
		" Licensed Materials - Property of Examplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 " +
		"All Rights Reserved. US Government Users restricted Rights - " +
		"Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
		"Contract with Examplesoft Ltd.";
    /**
     * Fixed serial version for serialization compatibility of this predicate.
     */
    static final long serialVersionUID = 3729818207386528836L;

    /**
     * Creates the predicate with the specified predicate text.
     */
   public AbleEmptyListPredicate( String thePredicate )
   {
       // All behaviour comes from AblePredicate; this subclass only gives the empty list a
       // distinct type.
       super( thePredicate );
   }
}
