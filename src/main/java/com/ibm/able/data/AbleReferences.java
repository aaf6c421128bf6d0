package com.ibm.able.data;

import java.util.Vector;

/**
 *  The <code>AbleReferences</code> class is a <code>Vector</code> of data
 *  references whose update operation currently does nothing.
 *  
 */

public
class
    AbleReferences
extends
    Vector
{
    static final String COPYRIGHT = " Licensed Materials - Property of Examplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

protected
    AbleReferences ()
    {
    }

/**
 * This method is a no-op, so callers may invoke it freely, and it never throws despite its
 * declared exception.
 */
protected
    void updateReferences ()
        throws AbleDataException
    {
    // Intentionally empty.
    }

}  // End of class AbleReferences.
