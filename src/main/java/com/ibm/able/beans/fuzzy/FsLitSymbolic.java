package com.ibm.able.beans.fuzzy;

import java.io.Serializable;

/**
 * FsLitSymbolic is the literal representation of the symbolic class of FsLit.
 */
public class FsLitSymbolic extends FsLit implements Serializable{
    static final long serialVersionUID = 4749700659633225731L;
    String myValue;

   /**
    * Constructs an FsLitSymbolic with the given value.
    * This constructor is <b>package</b> visible only.
    */

    FsLitSymbolic(String myValue)        {
       // The 9 passed up is the type code for symbolic literals.
       super(Fs.SymbolicLiteral);
       this.myValue=myValue;
    }

    public FsLitSymbolic()        {
       super(Fs.SymbolicLiteral);
       // The no-argument form starts with the marker string "Fs_NULL_Fs" rather than null.
       this.myValue="Fs_NULL_Fs";
    }

   public boolean getBooleanValue() throws FsException {
      // A symbol has no boolean, fuzzy or numeric form, so these three getters always throw; only
      // getSymbolicValue succeeds.
      throw new FsException("FsLitSymbolic.getBooleanValue()",Fs.NlsMsg(3003));
    }

   public FsSet getFuzzyValue() throws FsException  {
      throw new FsException("FsLitSymbolic.getFuzzyValue()",Fs.NlsMsg(3004));
   }

   public double getNumericValue() throws FsException {
      throw new FsException("FsLitSymbolic.getNumericValue()",Fs.NlsMsg(3005));
                
    }

   public String getSymbolicValue() throws FsException
      {

         return this.getRawValue();
      }

   public FsLit getValue() throws FsException
      {
       // Returns a new literal sharing the same string rather than this object.
       return new FsLitSymbolic(this.getRawValue());
      }

   /**
    * Returns the RL language expression of the value
    * expression of the literal object.
    * This is represented as a string constant.
    */
   public String rlCString(){
        // The raw text is returned without quoting, so it appears in RL output as a bare token.
        return this.getRawValue();
    }
   
   /**
    * Returns a XML string that represents an FsLitSymbolic object.
    */  
   public String xmlCRdString(){
      // The value is inserted as is, with no escaping of quotes or angle brackets.
      return "<token value=\"" + this.getRawValue() + "\"/>";
   }

   String getRawValue(){
      return this.myValue;
    }

   /**
    * Returns a user readable string representation of this FsLitSymbolic object.
    */
    public String toString(){
       String   returnValue       = "";                               
       String   prefix            = "";
       for (int i=0; i<Fs.IndentLevel;i++)
           prefix = prefix + " ";                          // Prefix for sub-levels
       // The shared indent level is raised before super.toString() and restored after; an
       // exception in between would leave it raised.
       Fs.IndentLevel += 2;
       String   delimiter         = "--"   ;                                   
       String   newLine           = "\n"   ;                                   
       returnValue               += prefix + "FsLitSymbolic"+"-----------------------------"+newLine ;
       returnValue               += super.toString();
       returnValue               += prefix + "  Value: \t" + myValue + newLine;
       returnValue               += prefix + delimiter + "End FsLitSymbolic"+"-----------------------"+newLine;
       Fs.IndentLevel                -= 2;
       return returnValue;
    }


    public static String Copyright(){return "(C) Copyright Alex Sample, 1998. All rights reserved. ";}
}
