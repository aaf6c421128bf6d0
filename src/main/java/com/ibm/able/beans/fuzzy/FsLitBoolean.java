package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
 * FsLitBoolean is the literal representation of the boolean class of FsLit.
 */
public class FsLitBoolean extends FsLit implements Serializable{
   static final long serialVersionUID = 3907168363646170182L;
   boolean myValue;

   /**
    * Constructs an FsLitBoolean with the given value.
    * This constructor is <b>package</b> visible only.
    */

    FsLitBoolean(boolean myValue)        {
       // The 2 passed up is the type code for boolean literals; the numeric and symbolic literals
       // pass 6 and 9.
       super(Fs.BooleanLiteral);
       this.myValue=myValue;
    }

   public FsLitBoolean(){
       super(Fs.BooleanLiteral);
       // The no-argument form exists for bean instantiation and starts as false.
       this.myValue=false;
   }

   public boolean getBooleanValue() throws FsException {
      return this.getRawValue();
    }

   public FsSet getFuzzyValue() throws FsException  {
      // A boolean has no fuzzy set form, so this always throws.
      throw new FsException("FsLitBoolean.getFuzzyValue()",Fs.NlsMsg(3001));
   }

   public double getNumericValue() throws FsException {
      // True maps to 1.0 and false to 0.0.
      return this.getRawValue()?1.0:0.0;
    }

   public String getSymbolicValue() throws FsException {
      return this.getRawValue()?"True":"False";
    }


   public FsLit getValue() throws FsException
      {
       // Returns a new literal holding the same value rather than this object.
       return new FsLitBoolean(this.getRawValue());
      }



   /**
    * Returns the RL language expression of the value
    * expression of the literal object.
    * This is represented as a string constant.
    */
   public String rlCString(){
        return this.getRawValue()?"True":"False";
    }

      
    /**
    * Returns an XML string for an FsLitBoolean object.
    * 
    */
   public String xmlCRdString(){
      // Uses lower-case true/false here, unlike the capitalized form in rlCString and
      // getSymbolicValue.
      return this.getRawValue()?"<booleanLiteral value=\"true\"/>":"<booleanLiteral value=\"false\"/>";
   }

   boolean getRawValue(){
      return this.myValue;
    }

   /**
    * Returns a user readable string representation of this FsLitBoolean object.
    */
    public String toString(){
       String   returnValue       = "";                               
       String   prefix            = "";
       // Indents by the shared static Fs.IndentLevel so nested toString output lines up.
       for (int i=0; i<Fs.IndentLevel;i++)
           prefix = prefix + " ";                          // Prefix for sub-levels
       // The level is raised before super.toString() so parent output is indented deeper, and
       // lowered on return; an exception in between would leave it raised.
       Fs.IndentLevel += 2;
       String   delimiter         = "--"   ;                                   
       String   newLine           = "\n"   ;                                   
       returnValue               += prefix + "FsLitBoolean"+"------------------------------"+newLine ;
       returnValue               += super.toString();
       returnValue               += prefix + "  Value: \t" + myValue + newLine;
       returnValue               += prefix + delimiter + "End FsLitBoolean"+"------------------------"+newLine;
       Fs.IndentLevel                -= 2;
       return returnValue;
    }


    public static String Copyright(){return "(C) Copyright Alex Sample, 1998. All rights reserved. ";}
}
