package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleCallLiteral;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleTypedVariable;
import com.ibm.able.data.AbleTypedVariableMethodLiteral;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**************************************************************************************************
 * The consequent clause part of a rule: a left-hand side, an operator and a
 * right-hand side, executed when the rule's antecedent part is true.
 */

public class AbleConsequentClause extends AbleClause  implements Serializable
{
	/**
	 * Fixed serial version, so serialized clauses stay compatible while it stays unchanged.
	 */
	static final long serialVersionUID = 2000083100000000001L;
	


  /**
   *  Construct an instance of an AbleConsequentClause, given all detail.<br>
   * @param lhsOid left-hand side
   * @param op operator
   * @param rhsOid right-hand side
   *
   */
  public AbleConsequentClause(AbleLhs lhsOid, int op, AbleRd rhsOid)
  	{ 
  	  super(lhsOid, op, rhsOid) ;
    }
    
 /**
  *  Construct an instance of an AbleConsequentClause, given an AbleExpression.
  *
  * @param expr AbleExpression
  */
   public AbleConsequentClause(AbleExpression expr)
   {  super(expr.getLhs(), expr.getOp(), expr.getRhs()) ; }

	/**
	 * Create a matching instance of this AbleConsequentClause, substituting match variables
	 *
	 * @param lhsVar  hashtable mapping rule variables to match variables
	 *
	 */
	public AbleConsequentClause createMatchClause(Hashtable lhsVar) 
	{ 
		Object lhsOidS = null ;
		AbleRd rhsOidS = null ;

		// get the lhsOid
		if (myLhs instanceof AbleExpression) 
		{
			// Each side is rebuilt by replacing rule variables with match variables from lhsVar;
			// the table is read and written in place, so one match variable is shared by every
			// clause that uses the same rule variable.
			lhsOidS = ((AbleExpression) myLhs).createMatchExpression(lhsVar);
		} 
		else if (myLhs instanceof AbleVariable) 
		{
			AbleVariable lhsVarS = (AbleVariable) myLhs ;
			AbleVariable matchVar = lhsVarS ;
			
			// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
			if (lhsVarS.isGlobal()) 
			{
				matchVar = lhsVarS ;
			}
			else if (lhsVar.containsKey(lhsVarS)) 
			{
				matchVar = (AbleVariable) lhsVar.get(lhsVarS) ;
			} 
			else
			{	
			
				// possible error 
				 Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchClause()", "Ex_RsNoSuchVariable", new Object[] { lhsVarS.getName() });

				// create a transient match var that will not match anything.
				matchVar = new AbleGenericVariable (lhsVarS.getName() + "'", null);
				lhsVar.put(lhsVarS, matchVar);
			}
			lhsOidS = matchVar;
		} 
		else if (myLhs instanceof AbleTypedVariableMethodLiteral) 
		{
			Vector matchVarVec = ((AbleTypedVariableMethodLiteral)myLhs).getArgs() ;
			Vector matchVarVecS = new Vector() ;
			
			// go through the arguments of the method literal and fill in the match variables
			for (int j = 0; j < matchVarVec.size() ; j++)
			{
				Object matchObj = matchVarVec.get(j);
				
				if (matchObj instanceof AbleVariable) 
				{
					AbleVariable thisVarS = (AbleVariable) matchObj ;
					AbleVariable matchVar = thisVarS ;
					// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
					if (thisVarS.isGlobal()) 
					{
						matchVar = thisVarS ;
					}
					else if (lhsVar.containsKey(thisVarS)) 
					{
						matchVar = (AbleVariable) lhsVar.get(thisVarS) ;
					} 
					else
					{	
					
						// possible error
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchClause()", "Ex_RsNoSuchVariable", new Object[] { thisVarS.getName()});
	
						// create a transient match var that will not match anything.
						matchVar = new AbleGenericVariable (thisVarS.getName() + "'", null);
						lhsVar.put(thisVarS, matchVar);
					}
					matchVarVecS.add(matchVar);
				}
				else
					// treat the value as a constant
					matchVarVecS.add(matchObj);
				
			}
			// If the typed variable cannot be resolved the exception is swallowed, lhsOidS stays
			// null and the new clause gets a null left-hand side.
			try {
				AbleTypedVariable typedVarS = ((AbleTypedVariableMethodLiteral)myLhs).getTypedVariable();
				AbleTypedVariable targetVar = typedVarS ;
				// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
				if (typedVarS.isGlobal()) 
				{
					targetVar = typedVarS ;
				}
				else if (lhsVar.containsKey(typedVarS)) 
				{
					targetVar = (AbleTypedVariable) lhsVar.get(typedVarS) ;
				} 
				lhsOidS = new AbleTypedVariableMethodLiteral(((AbleTypedVariableMethodLiteral)myLhs), targetVar, matchVarVecS) ; 
			}
			catch (Exception ignoreEx) 
			{}
		} 
		else if (myLhs instanceof AbleCallLiteral) 
		{
			Vector matchVarVec = ((AbleCallLiteral)myLhs).getArgs() ;
			Vector matchVarVecS = new Vector() ;
			
			// go through the arguments of the calllit and fill in the match variables
			for (int j = 0; j < matchVarVec.size() ; j++)
			{
				Object matchObj = matchVarVec.get(j);
				
				if (matchObj instanceof AbleVariable) 
				{
					AbleVariable thisVarS = (AbleVariable) matchObj ;
					AbleVariable matchVar = thisVarS ;
					// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
					if (thisVarS.isGlobal()) 
					{
						matchVar = thisVarS ;
					}
					else if (lhsVar.containsKey(thisVarS)) 
					{
						matchVar = (AbleVariable) lhsVar.get(thisVarS) ;
					} 
					else
					{	
					
						// possible error
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchClause()", "Ex_RsNoSuchVariable", new Object[] { thisVarS.getName()});
	
						// create a transient match var that will not match anything.
						matchVar = new AbleGenericVariable (thisVarS.getName() + "'", null);
						lhsVar.put(thisVarS, matchVar);
					}
					matchVarVecS.add(matchVar);
				}
				else
					// treat the value as a constant
					matchVarVecS.add(matchObj);
				
			} 
			lhsOidS = new AbleCallLiteral(((AbleCallLiteral)myLhs), matchVarVecS) ; 
		} 
		else 
		{
			// Any other kind of side, such as a literal, is reused as it stands, not copied.
			lhsOidS = myLhs;
		}

		// get the rhsOid
		if (myRhs instanceof AbleExpression) 
		{
			// The right-hand side follows the same substitution rules as the left, sharing the
			// same lhsVar table.
			rhsOidS = ((AbleExpression) myRhs).createMatchExpression(lhsVar);
		} 
		else if (myRhs instanceof AbleVariable) 
		{
			AbleVariable rhsVarS = (AbleVariable) myRhs ;
			AbleVariable matchVar = rhsVarS ;
			// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
			if (rhsVarS.isGlobal()) 
			{
				matchVar = rhsVarS ;
			}
			else if (lhsVar.containsKey(rhsVarS)) 
			{
				matchVar = (AbleVariable) lhsVar.get(rhsVarS) ;
			} 
			else
			{	
				// possible error 
				Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchClause()", "Ex_RsNoSuchVariable", new Object[] { rhsVarS.getName()});

				// create a transient match var that will not match anything.
				matchVar = new AbleGenericVariable (rhsVarS.getName() + "'", null);
				lhsVar.put(rhsVarS, matchVar);
			}
			rhsOidS = matchVar;
		} 
		else if (myRhs instanceof AbleTypedVariableMethodLiteral) 
		{
			Vector matchVarVec = ((AbleTypedVariableMethodLiteral)myRhs).getArgs() ;
			Vector matchVarVecS = new Vector() ;
			
			// go through the arguments of the method literal and fill in the match variables
			for (int j = 0; j < matchVarVec.size() ; j++)
			{
				Object matchObj = matchVarVec.get(j);
				
				if (matchObj instanceof AbleVariable) 
				{
					AbleVariable thisVarS = (AbleVariable) matchObj ;
					AbleVariable matchVar = thisVarS ;
					// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
					if (thisVarS.isGlobal()) 
					{
						matchVar = thisVarS ;
					}
					else if (lhsVar.containsKey(thisVarS)) 
					{
						matchVar = (AbleVariable) lhsVar.get(thisVarS) ;
					} 
					else
					{	
					
						// possible error
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchClause()", "Ex_RsNoSuchVariable", new Object[] { thisVarS.getName()});
	
						// create a transient match var that will not match anything.
						matchVar = new AbleGenericVariable (thisVarS.getName() + "'", null);
						lhsVar.put(thisVarS, matchVar);
					}
					matchVarVecS.add(matchVar);
				}
				else
					// treat the value as a constant
					matchVarVecS.add(matchObj);
				
			}
			try {
				AbleTypedVariable typedVarS = ((AbleTypedVariableMethodLiteral)myRhs).getTypedVariable();
				AbleTypedVariable targetVar = typedVarS ;
				// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
				if (typedVarS.isGlobal()) 
				{
					targetVar = typedVarS ;
				}
				else if (lhsVar.containsKey(typedVarS)) 
				{
					targetVar = (AbleTypedVariable) lhsVar.get(typedVarS) ;
				} 
				rhsOidS = new AbleTypedVariableMethodLiteral(((AbleTypedVariableMethodLiteral)myRhs), targetVar, matchVarVecS) ; 
			}
			catch (Exception ignoreEx) 
			{}
		} 
		else if (myRhs instanceof AbleCallLiteral) 
		{
			Vector matchVarVec = ((AbleCallLiteral)myRhs).getArgs() ;
			Vector matchVarVecS = new Vector() ;
			
			// go through the arguments of the calllit and fill in the match variables
			for (int j = 0; j < matchVarVec.size() ; j++)
			{
				Object matchObj = matchVarVec.get(j);
				
				if (matchObj instanceof AbleVariable) 
				{
					AbleVariable thisVarS = (AbleVariable) matchObj ;
					AbleVariable matchVar = thisVarS ;
					// see if the variable in the rule has already been parsed to create a match variable in the Working Storage
					if (thisVarS.isGlobal()) 
					{
						matchVar = thisVarS ;
					}
					else if (lhsVar.containsKey(thisVarS)) 
					{
						matchVar = (AbleVariable) lhsVar.get(thisVarS) ;
					} 
					else
					{	
					
						// possible error
						Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchClause()", "Ex_RsNoSuchVariable", new Object[] { thisVarS.getName()});
	
						// create a transient match var that will not match anything.
						matchVar = new AbleGenericVariable (thisVarS.getName() + "'", null);
						lhsVar.put(thisVarS, matchVar);
					}
					matchVarVecS.add(matchVar);
				}
				else
					// treat the value as a constant
					matchVarVecS.add(matchObj);
				
			}
			 
			rhsOidS = new AbleCallLiteral(((AbleCallLiteral)myRhs), matchVarVecS) ; 
		} 
		else 
		{
			rhsOidS = myRhs;
		}


	  // The cast fails with a ClassCastException when the rebuilt left-hand side is not an
	  // AbleLhs.
	  return new AbleConsequentClause((AbleLhs)lhsOidS, myOp, rhsOidS) ;
	}// createMatchClause


//=========================================================================================
//    AbleConsequentClause  methods
//=========================================================================================

	/**
	 * This method returns the string representation of the clause in ARL syntax.<br>
	 * @return java.lang.String
	 *
	 */
	public String arlString()
	{
	  StringBuffer buf = new StringBuffer("") ;

	  //Operator 10 reports only the right-hand side
	  if (myOp == AbleData.Noop)
	  {
		  buf.append(myRhs.arlCRdString());
	  }//if
	  else
	  {
		  //Check first for special break statement, and report it
		  if (myOp == 28) 
		  {
			  buf.append("break") ;
		  }//if
		  else
		  {
			  buf.append(myLhs.arlCRdString());
			  buf.append(" "+AbleData.OperatorRl(myOp)+" ");
			  buf.append(myRhs.arlCRdString());
		  }//else
	  }//else
	  
    return buf.toString() ;
	}//arlString

	/**
	 * This method returns the string representation of the clause as an XML expression tag.<br>
	 * @return java.lang.String
	 */
	public String xmlString()
	{
		StringBuffer buf = new StringBuffer("") ;
		buf.append(Able.LS);
		buf.append("        <expression>"+Able.LS) ;
		buf.append("  ");
       	// The XML form checks both sides for null, unlike the ARL and template forms, which
       	// dereference them directly.
       	if (myLhs == null)
		  buf.append("          <null/>"+Able.LS);
	   	else if (myLhs instanceof AbleLhs) 
	   	{
		  buf.append("        "+((AbleLhs)myLhs).xmlCWrString()+Able.LS);
	   	}
		else
		  buf.append("          "+myLhs.xmlCRdString()+Able.LS);
				
		buf.append("            <"+AbleData.OperatorXml(myOp)+"/>"+Able.LS);
		buf.append("  ");
  		if (myRhs == null) 
		  buf.append("          <null/>"+Able.LS);
	  else
		 buf.append("          "+myRhs.xmlCRdString()+Able.LS);
		buf.append("        </expression>") ;
		return buf.toString();
	}//xmlString

	/**
	 * This method returns the clause as an ARML action tag whose
	 * contents is the escaped ARL string of the clause.<br>
	 * @return java.lang.String
	 */
	public String armlString()
	{
		StringBuffer buf = new StringBuffer("") ;
		// The ARML action carries the ARL text, escaped so that operators such as < do not break
		// the XML.
		buf.append("        <action>"+AbleData.escapeXMLString(arlString())+"</action>"+Able.LS);
		return buf.toString();
	}//armlString

/**
 * This method returns the template string representation of the clause
 *
 * @param TemplateVars
 */
public String getTemplateString( java.util.Vector TemplateVars ) 
{
	  StringBuffer buf = new StringBuffer("") ;

	  //Operator 10 reports only the right-hand side
	  if (myOp == AbleData.Noop)
	  {
		  buf.append(myRhs.getTemplateString(TemplateVars));
	  }//if
	  else
	  {
		  //Check first for special break statement, and report it
		  if (myOp == 28) 
		  {
			  buf.append("break") ;
		  }//if
		  else
		  {
			  buf.append(myLhs.getTemplateString(TemplateVars));
			  buf.append(" "+AbleData.OperatorRl(myOp)+" ");
			  buf.append(myRhs.getTemplateString(TemplateVars));
		  }//else
	  }//else

	  return buf.toString() ;
}//getTemplateString

	public String toString()
	{
		return traceString(Able.TraceStringFlavorMedium) ;	
	}

	/**
	 * Report the contents of this clause at the requested trace level to a String<br>
	 * 
	 * @param trcLvl	defines detail needed for trace
	 * @return 			trace detail at user level 
	 *
	 */
	public String traceString(int trcLvl)
	{
	 switch (trcLvl)
	  {
	   case Able.TraceStringFlavorHigh 	:  return trcString(trcLvl);
	   case Able.TraceStringFlavorMedium	:  return trcString(trcLvl);
	   case Able.TraceStringFlavorLow	:  return arlString();
	   case Able.TraceStringFlavorArl	:  return arlString();
	   case Able.TraceStringFlavorXml	:  return xmlString();
	   default	:  return arlString();
	  }
	  
	}//traceString

	/**
	 * This method returns the trace string of the clause
	 *
	 */
	private String trcString(int trcLvl)
	{
	  StringBuffer buf = new StringBuffer("") ;

	  //Operator 10 reports only the right-hand side
	  if (myOp == AbleData.Noop)
	  {
		  buf.append(myRhs.traceString(trcLvl));
	  }//if
	  else
	  {
			  buf.append(myLhs.traceString(trcLvl));
			  buf.append(" "+AbleData.OperatorRl(myOp)+" ");
			  buf.append(myRhs.traceString(trcLvl));
	  }//else

	  return buf.toString() ;
	}//trcString


}	// AbleConsequentClause
