package com.ibm.able.rules;

import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleTypedVariable;
import com.ibm.able.data.AbleTypedVariableMethodLiteral;

import java.util.Vector;

/**
 * Method literal that asserts its first argument into the
 * working memory held by a typed variable.
 *
 */
public class AbleWorkingMemoryAssertMethod
  extends AbleTypedVariableMethodLiteral
  {


  /**
   * The typed variable must hold an AbleWorkingMemory; the first element of args is the fact to
   * assert.
   */
  public AbleWorkingMemoryAssertMethod( AbleTypedVariable v, String methodName, Vector args )
    throws AbleDataException
    {
    super( v, methodName, args );    
    }


  public AbleWorkingMemoryAssertMethod( AbleTypedVariableMethodLiteral wldf, AbleTypedVariable v, Vector args )
    throws AbleDataException
    {
    super( wldf, v, args );    
    }

  /**
   * Get the value of this method
   *
   */
  public AbleLiteral getValue()
    throws AbleDataException
    {
    ((AbleWorkingMemory)myTypedVariable.getGenericValue()).assertFact( ((AbleRd)myArgs.get(0)).getGenericValue() );
    // The result of assertFact (false for a duplicate) is dropped; the call always yields the null
    // literal.
    return AbleGenericLiteral.NULL_LITERAL;
    }



  }
