package com.ibm.able.beans.fuzzy;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
  * 
  *<p> FsVarBoolean implements the AbleFuzzy boolean variable.<p>
  *
  *
  */

public class FsVarBoolean extends FsVar implements Serializable
{
	
   static final long serialVersionUID = 2608684754928770923L;      // Don't change. 
   
   boolean myValue;
   boolean myValueInitial;




   /**
    * Type code 1 marks a boolean variable. The initial value is kept apart so reset can restore
    * it.
    */
   FsVarBoolean(FsRuleSet theRs, PropertyChangeSupport chgSupport, int theId, String theName, boolean theValue)
   {
      super(Fs.BooleanVariable, theRs, chgSupport, theId, theName);
      myValue = theValue;
      myValueInitial = theValue;
   }


public FsVarBoolean()
{
}



/**
  * Get the var's boolean value.
  */

public boolean getBooleanValue()
    throws FsException
{
    return getRawValue();
}

/**
  * Get the var's fuzzy value.
  */

public FsSet getFuzzyValue()
    throws FsException
{
    throw new FsException("FsVarBoolean.getFuzzyValue()", 
        Fs.NlsMsg(3013, new Object[]{Integer.toString(myId),myName}));
}

/**
  * Get the var's Numeric value.
  */

public double getNumericValue()
    throws FsException
{
// Maps false to 0.0 and true to 1.0, the inverse of setNumericValue.
return ((myValue == false)                               
? (double) 0
: (double) 1);
}

/**
  * Get the var's symbolic value.
  */

public String getSymbolicValue()
    throws FsException
{
return (myValue == false)                               
? "False"
: "True";
}

/**
  * Get the var's raw value.  For a Boolean Var, it is an FsLitBoolean
  * @return a FsLit with the var's raw value.
  */

public FsLit getValue()
    throws FsException
{
    return new FsLitBoolean(getRawValue());
}


/**
  * Set the boolean value.
  */

public void setBooleanValue(boolean newVal)
    throws FsException
{
    setRawValue(newVal);
}

/**
  * Set the fuzzy value.
  * @throw FsException always, since the Var is a boolean
  */

public void setFuzzyValue(FsSet newVal)
    throws FsException
{
    throw new FsException("FsVarBoolean.setFuzzyValue()", 
        Fs.NlsMsg(3014, new Object[]{Integer.toString(myId),myName}));
}

/**
  * Set the numeric value.  Zero is false, anything else is true.
  */

public void setNumericValue(double newVal)
    throws FsException
{
    // Only exactly 0 (or -0.0) gives false; any other value, NaN included, gives true. For
    // example, 0.0001 gives true.
    if(newVal == 0)
        setRawValue(false);
    else
        setRawValue(true);
}

/**
  * Set the symbolic value. 
  *
  * @throw FsException if the value is neither "True" nor "False"
  */

public void setSymbolicValue(String newVal)
    throws FsException
{
    // The match ignores case, so "TRUE" and "false" are accepted; any other text, including "",
    // throws. A null string throws NullPointerException.
    if(newVal.equalsIgnoreCase("True"))
        setRawValue(true);
    else if(newVal.equalsIgnoreCase("False"))
        setRawValue(false);
    else
        throw new FsException("FsVarBoolean.setSymbolicValue()", 
            Fs.NlsMsg(3015,
            new Object[]{Integer.toString(myId),myName,newVal}));
}

/**
  * Set the value from a  FsLit.
  *
  * @param newVal the new FsLit
  */

public void setValue(FsLit newVal)
    throws FsException
{
    // Each literal type code is sent to the matching setter. Code 11 (fuzzy) always ends in the
    // setFuzzyValue exception; other codes throw with the type number in the message.
    switch(newVal.getType()) {
    case Fs.BooleanLiteral:
        setBooleanValue(newVal.getBooleanValue());
        break;
    case Fs.NumericLiteral:
        setNumericValue(newVal.getNumericValue());
        break;
    case Fs.SymbolicLiteral:
        setSymbolicValue(newVal.getSymbolicValue());
        break;
    case Fs.FuzzySet:
        setFuzzyValue(newVal.getFuzzyValue());
        break;
    default:
        throw new FsException("FsVarBoolean.setValue()", 
            Fs.NlsMsg(3016,
            new Object[]{Integer.toString(myId),myName,Integer.toString(newVal.getType())}));
    }
}

/**
*  Return an XML string representing this FsVarBoolean.
*  @return the xml string
*/

public String xmlCWrString()
{
    String retValue = "";
    String tab = "";

    //<booleanVar varRef="var"/>
    
    retValue = retValue + tab + "<booleanVar varRef=\""+myName+"\"/>";

    return(retValue);
}


   //-----------------------------------------------------------------------
   // setValueString
   //---------------------------------------------------------------------------
   void setValueString(String theValue) throws FsException 
   {
      // Same parsing and error message (3015) as setSymbolicValue.
      if (theValue.equalsIgnoreCase("True"))
      {
           setRawValue(true);
      }  
      else if (theValue.equalsIgnoreCase("False"))
      {
           setRawValue(false);
      }  
      else
      {
         throw new FsException                
         (
          "FsVarBoolean.setValueString()",  
          Fs.NlsMsg(3015, new Object[]{Integer.toString(myId),myName,theValue})
         );
      } 
   };
   
   //---------------------------------------------------------------------------
   // getValueString
   //---------------------------------------------------------------------------
   String getValueString()
   {
      String retValue = null;
                         
      if (myValue)
         retValue = "True";
      else
         retValue = "False";
           
      return( retValue );
   };
   
   //---------------------------------------------------------------------------
   // reset
   //---------------------------------------------------------------------------
   void reset ()
   {
      // Restores the value without firing a property change, unlike setRawValue.
      this.myValue = this.myValueInitial;
   };
   
   //---------------------------------------------------------------------------
   // rlString
   //---------------------------------------------------------------------------
   public String rlString ()
   {
      String retValue = "";
      String tab = "";
        
      // Declares the variable with its initial value, not the current one.
      retValue = retValue + tab + "    " + myName + "  Boolean ("+myValueInitial+")"+"\n";
   
      return( retValue );
   };
   
   public String xmlString()
   {
      String retValue = "";
      String tab = "";
      
      // The XML declaration also writes the initial value; reloading it starts from that value.
      retValue = retValue + tab + "    <declareBooleanVar varName=\"" + myName +
                                  "\" initialValue=\"" + myValueInitial + "\"/>" + "\n";
      return( retValue );
   };
   

/**
  * Set the boolean Value.
  * @param newVal true or false
  */
void setRawValue(boolean newVal)
{
    // Every write goes through here so listeners receive old and new values. The event name is
    // "BooleanValue " followed by the variable name, and myChgSupport must be non-null.
    // PropertyChangeSupport sends no event when the old and new values are equal.
    boolean oldVal = myValue;
    myValue = newVal;
    myChgSupport.firePropertyChange(("BooleanValue " + myName), (new Boolean(oldVal)), (new Boolean(myValue)));
}

/**
  * Get the boolean value.
  * @return true or false
  */

boolean getRawValue()
{
    return myValue;
}

   /**
    * Get the initial value.
    * @return the initial value
    */
     
   public boolean getInitialValue()
   {     
      return( myValueInitial );
   }

/**
 * Uses the same Fs.IndentLevel raise and restore as FsVar.toString.
 */
public String toString ()
{
   String retValue = "";
   String tab = "";
   
   for(int i = 0; i < Fs.IndentLevel; i++)
      tab = tab + " ";
      
   Fs.IndentLevel = Fs.IndentLevel + 2;
   
   retValue = retValue + tab + "FsVarBoolean------------------------------" + "\n";
   retValue = retValue + super.toString();
   retValue = retValue + tab + "  Cur Value: \t" + myValue + "\n";
   retValue = retValue + tab + "  Ini Value: \t" + myValueInitial + "\n";
   retValue = retValue + tab + "--End FsVarBoolean------------------------" + "\n";

   Fs.IndentLevel = Fs.IndentLevel - 2;

   return(retValue);
}

//---------------------------------------------------------------------------
// Copyright
//---------------------------------------------------------------------------
public static String Copyright ()
{
   return( "(C) Copyright Sam Example, 1998. All rights reserved. " );
}
}
