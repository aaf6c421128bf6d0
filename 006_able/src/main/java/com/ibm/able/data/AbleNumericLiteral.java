package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * A literal holding one double. No method here changes the value after construction, and getValue
 * returns a new literal with the same number.
 */
public class AbleNumericLiteral extends AbleLiteral implements Serializable
{
   // Serialization Support
   static final long serialVersionUID = 2000080100000000001L;

   protected double myValue;

   public AbleNumericLiteral( double init )
   {
      // 4 is the type code that AbleGenericVariable.setValue routes to setNumericValue.
      super (4);
      myValue = init; 
   }

   public boolean getBooleanValue()
      throws AbleDataException
   {
      // 0.0 and -0.0 read as false. Every other value, NaN included, reads as true.
      if (myValue == 0.0)
	 return(false);
      else
	 return(true);
   }

   public AbleLiteral getFuzzyValue()
      throws AbleDataException
   {
      throw new AbleDataException( "AbleNumericLiteral.getFuzzyValue()",
				Able.NlsMsg(3312,
						 new Object[]{ "AbleNumericLiteral" } ));
   }

   public Object getGenericValue()
      throws AbleDataException
   {
      // A new Double is boxed on each call, so two calls give equal but distinct objects.
      return(new Double(myValue));

   }

   public double getNumericValue()
      throws AbleDataException
   {
      return(getRawValue());
   }

   public String getStringValue()
      throws AbleDataException
   {
      // Uses the Double.toString form: 2.0 gives "2.0", 1.0E7 gives "1.0E7", and 0.001 gives
      // "0.001".
      return(java.lang.Double.toString(getRawValue()));
   }

   public AbleLiteral getValue()
      throws AbleDataException
   {
      return(new AbleNumericLiteral( getRawValue()));
   }
   
  public String rlCRdString()
  {
    return(java.lang.Double.toString(getRawValue()));
  }
  
  public String xmlCRdString()
  {
    return("<numericLiteral value=\""+java.lang.Double.toString(getRawValue())+"\"/>");
  }


     // Comparative methods
    /**
     * Get the equality between two 'referenced-to' data objects.
     * @param  rsRd The AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpEq(AbleRd rsRd)
	throws AbleDataException
    {
	// The right-hand side is converted with getNumericValue, so any AbleRd that reads as a number
	// can be compared. NaN on either side makes every comparison false except cmpNeq.
	return (getNumericValue() == rsRd.getNumericValue());
    }

    /**
     * Get the greater-than between two 'referenced-to' data objects.
     * @param  rsRd The AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpGt(AbleRd rsRd)
	throws AbleDataException
    {
	return (getNumericValue() > rsRd.getNumericValue());
    }

    /**
     * Get the greater-than or equal to between two 'referenced-to' data objects.
     * @param  rsRd The AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpGtEq(AbleRd rsRd)
	throws AbleDataException
    {
	return (getNumericValue() >= rsRd.getNumericValue());
    }

    /**
     * Get the less-than between two 'referenced-to' data objects.
     * @param  rsRd The AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpLt(AbleRd rsRd)
	throws AbleDataException
    {
	return (getNumericValue() < rsRd.getNumericValue());
    }

    /**
     * Get the less-than or equal to between two 'referenced-to' data objects.
     * @param  rsRd The AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpLtEq(AbleRd rsRd)
	throws AbleDataException
    {
	return (getNumericValue() <= rsRd.getNumericValue());
    }

    /**
     * Get the not-equals between two 'referenced-to' data objects.
     * @param  rsRd The AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpNeq(AbleRd rsRd)
	throws AbleDataException
    {
	// Returns true whenever NaN is on either side, even when comparing NaN with itself.
	return (getNumericValue() != rsRd.getNumericValue());
    }

   double getRawValue()
   {
      return (myValue);
   }

  /**
   * Returns a string with information about this AbleNumericLiteral 
   * object.
   * @return String containing the values of this object.
   */
  public String toString()
  {
    String retstring = "";
    String indent = "";

    for(int x=0; x < Able.IndentLevel; x++)
    {
      indent += " ";
    }

    Able.IndentLevel += 2;

    retstring+= indent+"AbleNumericLiteral------------------------"+"\n";

    retstring+= super.toString();

    retstring+= indent+"  Value: "+"\t"+
      myValue + "\n";
  

    retstring+= indent+
                   "--End AbleNumericLiteral------------------"+"\n";

    Able.IndentLevel -= 2;

    return(retstring);
  }
  
  
  /**
   * Returns a copyright notice for this class.
   * @return String containing the copyright notice.
   */
  public static String Copyright()
  {
    return ("(C) Copyright Example Software Ltd 1999, 2000.");
  }
}
