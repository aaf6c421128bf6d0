package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
 * FsLitNumeric is the literal representation of the numeric class of FsLit.
 */
public class FsLitNumeric extends FsLit implements Serializable{
    static final long serialVersionUID = -8010839151189632709L;
    double myValue;

   /**
    * Constructs an FsLitNumeric with the given value.
    * This constructor is <b>package</b> visible only.
    */

    FsLitNumeric(double myValue)        {
       // The 6 passed up is the type code for numeric literals.
       super(Fs.NumericLiteral);
       this.myValue=myValue;
    }

    public FsLitNumeric()        {
       super(Fs.NumericLiteral);
       // The no-argument form exists for bean instantiation and starts as 0.0.
       this.myValue=0.0;
    }

   public boolean getBooleanValue() throws FsException {
      // Only exactly 0.0 is false; any other value, including NaN and -0.0 compared by ==, gives
      // true except -0.0, which equals 0.0.
      return (this.getRawValue()==0.0?false:true);
    }

   public FsSet getFuzzyValue() throws FsException  {
      // A plain number has no fuzzy set form, so this always throws.
      throw new FsException("FsLitNumeric.getFuzzyValue()",Fs.NlsMsg(3002));
   }

   public double getNumericValue() throws FsException {
      return this.getRawValue();
    }

   public String getSymbolicValue() throws FsException {
      // Uses Double.toString, so 3 becomes "3.0" and large values use exponent form such as
      // "1.0E10".
      return Double.toString(this.getRawValue());
    }

   public FsLit getValue() throws FsException
      {
       // Returns a new literal with the same value rather than this object.
       return new FsLitNumeric(this.getRawValue());
      }



   /**
    * Returns the RL language expression of the value
    * expression of the literal object.
    * This is represented as a string constant.
    */
   public String rlCString(){
        return Double.toString(this.getRawValue());
    }
   
   /**
    * Returns a XML string that represents an FsLitNumeric object.
    */  
   public String xmlCRdString(){
      return "<numericLiteral value=\"" + Double.toString(this.getRawValue()) + "\"/>";
   }

   double getRawValue(){
      return this.myValue;
    }

   /**
    * Returns a user readable string representation of this FsLitNumeric object.
    */
    public String toString(){
       String   returnValue       = "";                               
       String   prefix            = "";
       for (int i=0; i<Fs.IndentLevel;i++)
           prefix = prefix + " ";                          // Prefix for sub-levels
       // The shared indent level is raised before super.toString() and restored after, so nested
       // output is indented; an exception in between would leave it raised.
       Fs.IndentLevel += 2;
       String   delimiter         = "--"   ;                                   
       String   newLine           = "\n"   ;                                   
       returnValue               += prefix + "FsLitNumeric"+"------------------------------"+newLine ;
       returnValue               += super.toString();
       returnValue               += prefix + "  Value: \t" + myValue + newLine;
       returnValue               += prefix + delimiter + "End FsLitNumeric"+"------------------------"+newLine;
       Fs.IndentLevel                -= 2;
       return returnValue;
    }


    public static String Copyright(){return "(C) Copyright Alex Sample, 1998. All rights reserved. ";}
}
