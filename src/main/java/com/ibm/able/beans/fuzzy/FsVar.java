package com.ibm.able.beans.fuzzy;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
  *<p> FsVar is the abstract base class for AbleFuzzy variables.<p>
  *
  */

public abstract class FsVar extends FsLhs implements Serializable
{
	
   static final long serialVersionUID = 6801682467265028460L;      // Don't change. 
   
   /**
    * A static counter shared by all variables; the code shown here never reads or changes it.
    */
   static int nextId = 0;
   
   protected int myType;
   protected int myId;
   protected String myName;

   protected FsRuleSet myRs;
   
   PropertyChangeSupport myChgSupport = null;       //notify that a member variable has changed

//
//  Constructors
//

protected FsVar (int theType, FsRuleSet theRs, PropertyChangeSupport chgSupport, int theId, String theName)
{
    myType = theType;
    myRs = theRs;
    myChgSupport = chgSupport;
    myId = theId;
    myName = theName;
}

public FsVar()
{
}

   /**
    * Get the referenced value.
    * @return the id value of the referenced variable
    */
   
   public int getReferent()
   {
      return( this.getId() );
   };

/**
  * Get the var's type.
  * @return the type
  */

public int getType()
{
    return myType;
}





   /**
    * Return a reference to this FsVar as a C source code string.
    * @return a C source code string
    */
    
   public String rlCString()
   {
      String retValue = "";
      
      retValue = this.myName;
      
      return( retValue );
   };
   
/**
  *  Return the xml string for the RuleSet
  *  @return the xml string
  */

public String xmlCRdString()
{
    String retValue = "";
    String tab = "";
    retValue = retValue + tab + "<variableValue varRef=\""+myName+"\"/>";

    return(retValue);
}

/**
  *  Return an XML string representing this FsVar.
  *  @return the xml string
  */

public abstract String xmlCWrString();


   abstract void setValueString(String theVal) throws FsException; 

   abstract String getValueString();

   abstract void reset();

   abstract String rlString();
   
    abstract String xmlString();

/**
  * Get the var's type as a string.
  * @return the type as a String
  */

public String getTypeAsString()
{
    return Fs.DataType(myType);
}


/**
  * Get the var's Id.
  * @return the id
  */

public int getId()
{
    return myId;
}

/**
  * Get the var's name.
  * @return the name
  */

public String getName()
{
    return myName;
}

/**
  * Get the var's RuleSet.
  * @return the RuleSet
  */

FsRuleSet getRs()
{
    return myRs;
}

/**
 * Raises Fs.IndentLevel by 2 while building the text and lowers it before returning, so a subclass
 * calling super.toString gets this block indented one step deeper.
 */
public String toString ()
{
   String retValue = "";
   String tab = "";
   
   for(int i = 0; i < Fs.IndentLevel; i++)
      tab = tab + " ";
      
   Fs.IndentLevel = Fs.IndentLevel + 2;
   
   retValue = retValue + tab + "FsVar-------------------------------------" + "\n";
   retValue = retValue + super.toString();
   retValue = retValue + tab + "  Type:   \t" + Fs.DataType(myType) + "\n";
   retValue = retValue + tab + "  Id:     \t" + myId + "\n";
   retValue = retValue + tab + "  Name:   \t" + myName + "\n";
   retValue = retValue + tab + "--End FsVar-------------------------------" + "\n";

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
