/*
 * Base class for a named, typed variable: it holds the variable's id, context, flags, comment,
 * prompt and optional initial value, and renders them as ARL and XML text. Subclasses supply the
 * declaration, trace and value strings and the init, reset and value-parsing logic. The base
 * builds the ARML declaration by rewriting the subclass's XML declaration. setInitialValue stores
 * the value and then calls the subclass init. Prompt text is resolved through the context's
 * resource bundle when the context is an AbleDataContext.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.BitSet;
import java.util.ResourceBundle;
import java.util.Vector;

/********************************************************************
 * This class represents an ABLE variable.               <br><br>
 ********************************************************************/

 public abstract class AbleVariable extends AbleLhs
    implements Serializable
  { static final String COPYRIGHT =
      " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003" +
      " All Rights Reserved. US Government Users restricted Rights - Use," +
      " Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   static final long serialVersionUID = 2000080100000000001L;

   static String clsNm = "AbleVariable";

   /**
    * Stays DataTypeUnknown only until a constructor assigns the caller's type code.
    */
   protected int myDataType = AbleData.DataTypeUnknown;

   /**
    * Holds VarIdNull until setId runs; getReferent and getReferents both report this value.
    */
   protected int myId = AbleData.VarIdNull;

   protected String myName = "";

   protected Object myContext = null;

   protected AbleReferences myReferences = null;

   protected PropertyChangeSupport myChgSupport = null;

   protected boolean myStaticFlag = false;
   
   /**
    * Defaults to true, so the two-argument constructor yields a global, non-static variable.
    */
   protected boolean myGlobalFlag = true;

   /**
    * May be null. xmlInitializerString and armlDclString test for null, but arlInitializerString
    * requires a non-null value.
    */
   protected AbleRd myValueInitial;

   protected String myComment = "";
   
   protected String myPrompt = null;

   protected boolean myTemplateFlag = false;
   
   protected boolean myBoundFlag = false;

  /*******************************************************************
  * Constructor. <br><hr>
  *                                                                  <br><br>
  * @param theDataType int - the data type of this variable.         <br><br>
  * @param theName String - name of this variable.                   <br><br>
  *******************************************************************/

  protected AbleVariable
   ( int theDataType,
     String theName
   )
   { myDataType = theDataType;
     myName = theName;
     return;
   } /* Constructor. */

  /*******************************************************************
  * Constructor. <br><hr>
  *                                                                  <br><br>
  * @param theDataType int - the data type of this variable.         <br><br>
  * @param theName String - name of this variable.                   <br><br>      
  * @param theStaticFlag boolean - whether this variable is static.  <br><br>
  * @param theGlobalFlag boolean - whether this variable is global.  <br><br>
  *******************************************************************/

  protected AbleVariable
   ( int theDataType,
     String theName,
     boolean theStaticFlag,
     boolean theGlobalFlag
   )
   { myDataType = theDataType;
     myName = theName;
     myStaticFlag = theStaticFlag;
     myGlobalFlag = theGlobalFlag;
     return;
   } /* Constructor. */

  public int getReferent()
   { return myId;
   } /* getReferent. */

  public BitSet getReferents()
   { BitSet lclBitSet = new BitSet();
     // The variable's only referent is its own id. BitSet.set throws IndexOutOfBoundsException if
     // the id is negative.
     lclBitSet.set(myId);
     return lclBitSet;
   } /* getReferents. */

  public int getDataType()
   { return myDataType;
   } /* getDataType. */

  public String arlCRdString()
   { return myName;
   } /* arlCRdString. */

  public String xmlCRdString()
   { String lclStr = "";
     // The name is used as the varRef attribute of a read reference; xmlCWrString builds the
     // matching write reference.
     lclStr = lclStr +
       "<variableValue varRef=\"" + myName + "\"/>";
     return lclStr;
   } /* xmlCRdString. */
   
  public abstract String traceString (int theIndent);
  
  public abstract String arlDclString ();
  
  public String getTemplateString(Vector theTemplateVars) {
	int inx = -1;
	// Only an index above zero is turned into a placeholder. For example, a variable at position 2
	// yields "{2}", while one at position 0 or not in the vector yields its ARL name.
	if ((inx = theTemplateVars.indexOf(this)) > 0) {
		return "{" + inx + "}";
	}
	else {
		return arlCRdString();
	}
  }
  
  public abstract String xmlDclString();

  public String xmlCWrString()
   { String lclStr = "";
     lclStr = lclStr +
       "<variableReference varRef=\"" + myName + "\"/>";
     return lclStr;
   } /* xmlCWrString. */

  public String armlCRdString()
   { return xmlCWrString() + Able.LS;
   } /* armlCRdString. */

  /** The ARML declaration: the XML one with a Variable element and an ARL initializer. */
  public String armlDclString()
   { String lclStr = xmlDclString().replaceFirst("<declareVar", "<Variable").replace("</declareVar>", "</Variable>");
     if (myValueInitial == null)
      { return lclStr; }
     // Swaps the multi-line XML initializer block for a one-line element holding the escaped ARL
     // initializer text. This works only if xmlDclString embeds exactly the text
     // xmlInitializerString produces; otherwise nothing is replaced.
     return lclStr.replace(xmlInitializerString(), "        <varInitializer>" + AbleData.escapeXMLString(arlInitializerString()) + "</varInitializer>" + Able.LS);
   } /* armlDclString. */

  public String xmlInitializerString()
   { StringBuffer lclBuf = new StringBuffer();
     if (myValueInitial == null)
      { return ""; }
     // Each line is indented to nest inside the declaration element and ends with Able.LS.
     lclBuf.append("        <varInitializer>" + Able.LS);
     lclBuf.append("          " + myValueInitial.xmlCRdString() + Able.LS);
     lclBuf.append("        </varInitializer>" + Able.LS);
     return lclBuf.toString();
   } /* xmlInitializerString. */

  public String arlInitializerString()
   { return myValueInitial.arlCRdString(); 
   } /* arlInitializerString. */

  public abstract void setValueString (String theValueString) 
    throws AbleDataException;

  public abstract void init() throws AbleDataException;

  public abstract void reset() throws AbleDataException;

  public abstract String getValueString();

  public abstract Class getLiteralClass();

  public String getDataTypeAsString()
   { return AbleData.DataType(myDataType); 
   } /* getDataTypeAsString. */

   public abstract String getDataTypeName();

  public void setId
   ( int theId
   )
   { myId = theId;
     return;
   } /* setId. */

  public int getId()
   { return myId;
   } /* getId. */

  public String getName()
   { return myName;
   } /* getName. */

  public void setContext
   ( Object theContext
   )
   { myContext = theContext;
     return;
   } /* setContext. */

  public Object getContext()
   { return myContext;
   } /* getContext. */

  public void setComment(String theComment)
  { myComment = theComment;
	return;
  } /* setComment. */
  
  public String getComment()
  { return myComment;
  } /* getComment. */
  
  public String getArlComment()
  { if (myComment == null || myComment.length() == 0)
    { return ""; }
    return "/** " + myComment + " */";
  } /* getArlComment. */
  
  public void setPrompt(String thePrompt)
  { myPrompt = thePrompt;
	return;
  } /* setPrompt. */
  
  public String getPrompt()
  { return myPrompt;
  } /* getPrompt. */
  
  public String getPromptString() {
    String lclPrompt = null;
    // With no context, or a context that is not an AbleDataContext, the method returns null.
    if (myContext != null && myContext instanceof AbleDataContext) {
    	ResourceBundle lclBundle = ((AbleDataContext) myContext).getResourceBundle();
    	if (lclBundle == null) {
    		// Without a bundle, a non-empty prompt is used as literal text; otherwise a default
    		// sentence naming the variable is built.
    		if (myPrompt != null && myPrompt.length() != 0) {
    			lclPrompt = myPrompt;
    		} else {
    			lclPrompt = "Select a value for " + myName;
    		}
    	}
    	else {
    		if (myPrompt != null && myPrompt.length() != 0) {
    			// With a bundle, the prompt, or the name when the prompt is empty, is used as a
    			// lookup key, and ResourceBundle.getString throws MissingResourceException if the
    			// key is absent.
    			lclPrompt = lclBundle.getString(myPrompt);
    		} else {
    		    lclPrompt = lclBundle.getString(myName);
    		}
    	}	
    }
    return lclPrompt;
  } /* getPromptString */

  public void setChgSupport
    ( PropertyChangeSupport theChgSupport
    )
   { myChgSupport = theChgSupport;
     return;
   } /* setChgSupport. */

  public Object getChgSupport()
   { return myChgSupport;
   } /* getChgSupport. */

  public void setReferences
    ( AbleReferences theReferences
    )
   { myReferences = theReferences;
     return;
   } /* setReferences. */

  public AbleReferences getReferences()
   { return myReferences;
   } /* getReferences. */

  public void setStatic(boolean theStaticFlag)
  {
	  myStaticFlag = theStaticFlag;
	  return;
  } /* setStatic. */
  
  public boolean isStatic()
  { return myStaticFlag;
  } /* isStatic. */
  
  public boolean notStatic()
  { return ! myStaticFlag;
  } /* notStatic. */
  
  public boolean isGlobal()
  { return myGlobalFlag;
  } /* isGlobal. */
  
  public boolean isLocal()
  { return ! myGlobalFlag;
  } /* isLocal. */
  
  public boolean isBound()
  { return myBoundFlag;
  } /* isBound. */
  
  public boolean isConstant()
  { return false;
  } /* isConstant. */
  
  public void setInitialValue(AbleRd theInitialValue) throws AbleDataException 
  {
	  // The value is stored before init runs so the subclass init can read it. If init throws, the
	  // new initial value stays assigned.
	  myValueInitial = theInitialValue;
	  init();
  } /* setInitialValue */
  
  public void setTemplate(boolean theTemplateFlag)
  {
	  myTemplateFlag = theTemplateFlag;
  } /* setTemplate */
  
  public boolean isTemplate()
  {
	  return myTemplateFlag;
  } /* isTemplate */
  
  public String toString() {
		// Printing a variable gives its ARL declaration text as produced by the subclass.
		return arlDclString();
	}
   
 } /* AbleVariable. */
