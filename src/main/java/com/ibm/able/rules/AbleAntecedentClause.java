package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleCallLiteral;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleTypedVariable;
import com.ibm.able.data.AbleTypedVariableField;
import com.ibm.able.data.AbleTypedVariableMethodLiteral;
import com.ibm.able.data.AbleTypedVariableStringField;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A clause compares a left and right operand with an operator and carries a weight. When the
 * clause is constant, its truth can be cached in myBooleanTruth.
 */
public class AbleAntecedentClause extends AbleClause implements Serializable
{
	/**
	 * Changing this value makes clauses serialized earlier unreadable by Java deserialization.
	 */
	static final long serialVersionUID = 2000083100000000001L;
	
	// static data
	public static final double ClauseWeightDefault = 1.0;  // default clause weight
	
	// instance data
	protected double myClauseWeight = ClauseWeightDefault;  // clause weight
	protected Boolean myBooleanTruth = null;			    // can be null; set when the truth is already known
	
	// Constructors
   
	public AbleAntecedentClause( AbleRd lhs, int op, AbleRd rhs, double clausewt )
	{
        super( lhs, op, rhs ); 
		myClauseWeight = clausewt; 
	}

	public AbleAntecedentClause( AbleRd lhs, int op, AbleRd rhs )
	{
		this(lhs, op, rhs, ClauseWeightDefault);
	}

	/**
	 * The weight comes from the expression. A constant expression gets its truth cached here as
	 * TRUE or FALSE.
	 */
	public AbleAntecedentClause( AbleExpression expr ) throws AbleDataException
	{
		super( expr.getLhs(), expr.getOp(), expr.getRhs() ); 
	
		// Operands and op are set again after super so that op 2 can be rewritten to 6 before
		// anything uses the clause.
		myLhs = expr.getLhs();
		myOp  = expr.getOp();
		if (myOp == AbleData.AsgnIs)
		{
			myOp = AbleData.CmpIs;  // treat assignment as equality
		}
		myRhs = expr.getRhs();
		myClauseWeight = expr.getWeight();
		// constant expressions get a precomputed truth value
		if (expr.isConstant())
		{
			if (expr.getBooleanValue())
			{
				myBooleanTruth =  Boolean.TRUE;
			}
			else
			{
				myBooleanTruth =  Boolean.FALSE;
			}
		}
	}

	// public methods

	public AbleAntecedentClause createMatchClause( Hashtable hash )
	{
		// replace variables in Lhs and Rhs with pattern variables
		Object newLhs = null;
		Object newRhs = null;

		// hash maps each original variable to its pattern variable. The same table serves both
		// sides and every argument, so a variable seen twice maps to one pattern variable. New
		// entries are added in place and stay visible to the caller.
		if (myLhs instanceof AbleExpression)
		{
			newLhs = ((AbleExpression) myLhs).createMatchExpression( hash );
		}
		else if (myLhs instanceof AbleVariable)
		{
			// The local name shadows the field, so the field must be read through this.myLhs.
			AbleVariable myLhs = (AbleVariable) this.myLhs;
			AbleVariable patternVariable;
			// find the ablevariable in the hash table

			if ( myLhs.isGlobal() )
			{
				// if the variable is a global, use the ablevariable
				patternVariable = myLhs;
			}
			else if ( hash.containsKey( myLhs ) )
			{
				// get the variable from the hash table
				patternVariable = (AbleVariable) hash.get( myLhs );
			}
			else
			{
				//  variable not in hash table
				Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
					"Ex_RsNoSuchVariable",  new Object[] { myLhs.getName() } );
				// create a new variable
		        patternVariable = new AbleGenericVariable( myLhs.getName() + "'", null );
	
				// add (variable, variable') to the hash table
				hash.put( myLhs, patternVariable );
			}
			// A local variable x first seen here becomes a new generic variable named x' with a
			// null value. Global variables are never renamed or added to hash.
			newLhs = patternVariable;
		}
			
		else if (myLhs instanceof AbleTypedVariableMethodLiteral)
		{
			// Each variable argument is mapped the same way as a bare variable. Other arguments
			// are kept as they are, and argument order is preserved.
			Vector theseArgs  = ((AbleTypedVariableMethodLiteral)myLhs).getArgs(); 
			Vector patternArgs = new Vector();  
			for ( int i = 0; i < theseArgs.size(); i++ )  
			{
				Object object = theseArgs.get( i );
			
				if (object instanceof AbleVariable)
				{
					AbleVariable variable = (AbleVariable) object;
					AbleVariable patternVariable;
					// find the ablevariable in the hash table

					if ( variable.isGlobal() )
					{
						// if the variable is a global, use the ablevariable
						patternVariable = variable;
					}
					else if ( hash.containsKey( variable ) )
					{
						// get the variable from the hash table
						patternVariable = (AbleVariable) hash.get( variable );
					}
					else
					{
						//  variable not in hash table
						Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
							"Ex_RsNoSuchVariable",  new Object[] { variable.getName() } );
						// create a new variable
		                patternVariable = new AbleGenericVariable( variable.getName() + "'", null );	
		                // add (variable, variable') to the hash table
				        hash.put( variable, patternVariable );
					}
		            patternArgs.add( patternVariable );
				}
				else  // not a variable
				{
					patternArgs.add( object );
                }
			}
              
			try
			{
                AbleTypedVariable typedVariable = ((AbleTypedVariableMethodLiteral)myLhs).getTypedVariable();
               	// find the ablevariable in the hash table
                AbleTypedVariable patternTypedVariable;
                // Unlike plain variables, a typed variable missing from hash is reused as is. It
                // is not added to hash, and no message is logged.
                if ( typedVariable.isGlobal() )
                {
                    // if the variable is a global, use the ablevariable
                    patternTypedVariable = typedVariable;
                }
                else if ( hash.containsKey( typedVariable ) )
                {
                    // get the variable from the hash table
                    patternTypedVariable = (AbleTypedVariable) hash.get( typedVariable );
                }
                else
                {
                    // typedVariable not in hash table
                    patternTypedVariable = typedVariable;  // just use variable instance
                }   
                AbleTypedVariableMethodLiteral patternMethodLiteral 
                    = new AbleTypedVariableMethodLiteral( (AbleTypedVariableMethodLiteral)myLhs, 
			    	patternTypedVariable, patternArgs );
                newLhs = patternMethodLiteral;
            }
            catch ( Exception e ) {}
              
		}
        else if (myLhs instanceof AbleTypedVariableField)
		{
			AbleTypedVariable typedvariable 
                = ((AbleTypedVariableField)myLhs).getTypedVariable();
				
            // A field is rebuilt only when its typed variable is already in hash. Whether that
            // variable is global is not checked here.
            if ( hash.containsKey( typedvariable ) )
            {
					
				AbleTypedVariable pattern 
                    = (AbleTypedVariable) hash.get( typedvariable );
                try
                {
                    // The string-field subclass is tested first so that the copy keeps that type.
                    if (myLhs instanceof AbleTypedVariableStringField)
                    {
                        newLhs = new AbleTypedVariableStringField( pattern, (AbleTypedVariableStringField) myLhs );
                    }
                    else
                    {
                        newLhs = new AbleTypedVariableField( pattern, (AbleTypedVariableField) myLhs );
                    }
                }
                catch ( Exception e ) {}
			}

            else
            {
				//  expected variable not in hash table
				Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
					"Ex_RsNoSuchVariable",  new Object[] { typedvariable.getName() } );
			}
		}
			
        else if (myLhs instanceof AbleCallLiteral)
		{
			Vector theseArgs  = ((AbleCallLiteral)myLhs).getArgs(); 
			Vector patternArgs = new Vector();  
			for ( int i = 0; i < theseArgs.size(); i++ )  
			{
				Object object = theseArgs.get( i );
			
				if (object instanceof AbleVariable)
				{
					AbleVariable variable = (AbleVariable) object;
					AbleVariable patternVariable;
					// find the ablevariable in the hash table

					if ( variable.isGlobal() )
					{
						// if the variable is a global, use the ablevariable
						patternVariable = variable;
					}
					else if ( hash.containsKey( variable ) )
					{
						// get the variable from the hash table
						patternVariable = (AbleVariable) hash.get( variable );
					}
					else
					{
						//  variable not in hash table
						Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
							"Ex_RsNoSuchVariable",  new Object[] { variable.getName() } );
						// create a new variable
		                patternVariable = new AbleGenericVariable( variable.getName() + "'", null );	
		                // add (variable, variable') to the hash table
				        hash.put( variable, patternVariable );
					}
		            patternArgs.add( patternVariable );
				}
				else  // not a variable
				{
					patternArgs.add( object );
				}
			}
            // The call literal is copied with the mapped arguments in the same order.
            newLhs = new AbleCallLiteral( (AbleCallLiteral)myLhs, patternArgs );
        }
        else
        {
            // Any other operand kind is shared with the new clause by reference.
            newLhs = myLhs;
        }
		// The right side uses the same hash after the left. A variable first met on the left
		// therefore reuses the pattern variable created there.
		if (myRhs instanceof AbleExpression)
		{
			newRhs = ((AbleExpression) myRhs).createMatchExpression( hash );
		}
		else if (myRhs instanceof AbleVariable)
		{
			AbleVariable myRhs = (AbleVariable) this.myRhs;
			AbleVariable patternVariable;
			// find the ablevariable in the hash table

			if ( myRhs.isGlobal() )
			{
				// if the variable is a global, use the ablevariable
				patternVariable = myRhs;
			}
			else if ( hash.containsKey( myRhs ) )
			{
				// get the variable from the hash table
				patternVariable = (AbleVariable) hash.get( myRhs );
			}
			else
			{
				//  variable not in hash table
				Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
					"Ex_RsNoSuchVariable",  new Object[] { myRhs.getName() } );
				// create a new variable
		        patternVariable = new AbleGenericVariable( myRhs.getName() + "'", null );
	
				// add (variable, variable') to the hash table
				hash.put( myRhs, patternVariable );
			}
			newRhs = patternVariable;
		}
			
		else if (myRhs instanceof AbleTypedVariableMethodLiteral)
		{
			Vector theseArgs  = ((AbleTypedVariableMethodLiteral)myRhs).getArgs(); 
			Vector patternArgs = new Vector();  
			for ( int i = 0; i < theseArgs.size(); i++ )  
			{
				Object object = theseArgs.get( i );
			
				if (object instanceof AbleVariable)
				{
					AbleVariable variable = (AbleVariable) object;
					AbleVariable patternVariable;
					// find the ablevariable in the hash table

					if ( variable.isGlobal() )
					{
						// if the variable is a global, use the ablevariable
						patternVariable = variable;
					}
					else if ( hash.containsKey( variable ) )
					{
						// get the variable from the hash table
						patternVariable = (AbleVariable) hash.get( variable );
					}
					else
					{
						//  variable not in hash table
						Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
							"Ex_RsNoSuchVariable",  new Object[] { variable.getName() } );
						// create a new variable
		                patternVariable = new AbleGenericVariable( variable.getName() + "'", null );	
		                // add (variable, variable') to the hash table
				        hash.put( variable, patternVariable );
					}
		            patternArgs.add( patternVariable );
				}
				else  // not a variable
				{
					patternArgs.add( object );
				}
			}
			try
			{
                AbleTypedVariable typedVariable 
                    = ((AbleTypedVariableMethodLiteral)myRhs).getTypedVariable();
               	// find the ablevariable in the hash table; otherwise just use the variable instance
                AbleTypedVariable patternTypedVariable = typedVariable;
                // As on the left side, a typed variable that is neither global nor in hash is used
                // as is.
                if ( typedVariable.isGlobal() )
                {
                    // if the variable is a global, use the ablevariable
                    patternTypedVariable = typedVariable;
                }
                else if ( hash.containsKey( typedVariable ) )
                {
                    patternTypedVariable = (AbleTypedVariable) hash.get( typedVariable );
                }
                AbleTypedVariableMethodLiteral patternMethodLiteral 
                    = new AbleTypedVariableMethodLiteral( (AbleTypedVariableMethodLiteral)myRhs, 
			    	patternTypedVariable, patternArgs );
                newRhs = patternMethodLiteral;
            }
            catch ( Exception e ) {}
		}
        else if (myRhs instanceof AbleTypedVariableField)
		{
			AbleTypedVariable typedvariable 
                = ((AbleTypedVariableField)myRhs).getTypedVariable();
				
            if ( hash.containsKey( typedvariable ) )
            {	
				AbleTypedVariable pattern 
                    = (AbleTypedVariable) hash.get( typedvariable );
                try
                {
                    if (myRhs instanceof AbleTypedVariableStringField)
                    {
                        newRhs = new AbleTypedVariableStringField( pattern, (AbleTypedVariableStringField) myRhs );
                    }
                    else
                    {
                        newRhs = new AbleTypedVariableField( pattern, (AbleTypedVariableField) myRhs );
                    }
                }
                catch ( Exception e ) {}
            }
            else
            {
				//  variable not in hash table
				Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
					"Ex_RsNoSuchVariable",  new Object[] { typedvariable.getName() } );
			}
		}
		else if (myRhs instanceof AbleCallLiteral)
		{
			Vector theseArgs  = ((AbleCallLiteral)myRhs).getArgs(); 
			Vector patternArgs = new Vector();  
			for ( int i = 0; i < theseArgs.size(); i++ )  
			{
				Object object = theseArgs.get( i );
			
				if (object instanceof AbleVariable)
				{
					AbleVariable variable = (AbleVariable) object;
					AbleVariable patternVariable;
					// find the ablevariable in the hash table

					if ( variable.isGlobal() )
					{
						// if the variable is a global, use the ablevariable
						patternVariable = variable;
					}
					else if ( hash.containsKey( variable ) )
					{
						// get the variable from the hash table
						patternVariable = (AbleVariable) hash.get( variable );
					}
					else
					{
						//  variable not in hash table
						Able.MessageLog.message( Able.MSG_ERROR, this, "createMatchClause()", 
							"Ex_RsNoSuchVariable",  new Object[] { variable.getName() } );
						// create a new variable
		                patternVariable = new AbleGenericVariable( variable.getName() + "'", null );	
		                // add (variable, variable') to the hash table
				        hash.put( variable, patternVariable );
					}
		            patternArgs.add( patternVariable );
				}
				else  // not a variable
				{
					patternArgs.add( object );
				}
			}
            newRhs = new AbleCallLiteral( (AbleCallLiteral)myRhs, patternArgs );
        }
        else
        {
            newRhs = myRhs;
        }
		// Op and weight carry over. The cached truth does not, so the new clause starts with
		// myBooleanTruth null.
		return new AbleAntecedentClause( (AbleRd)newLhs, myOp, (AbleRd)newRhs, myClauseWeight );
	}
	
	/**
	 * Unary operators are written before the left operand with no space. Op 10 writes only the
	 * right operand. All other ops write "lhs op rhs".
	 */
	public String arlString()
	{
		StringBuffer buffer = new StringBuffer("");
		
		if (isUnary(myOp))
		{
			buffer.append( AbleData.OperatorRl(myOp) );
			buffer.append( myLhs.arlCRdString() );
		}
		else if (myOp == AbleData.Noop)
		{
			buffer.append(  myRhs.arlCRdString() );
		}
		else
		{
			buffer.append(  myLhs.arlCRdString() );
			buffer.append( " " + AbleData.OperatorRl(myOp) + " " );
			buffer.append(  myRhs.arlCRdString() );
		}
		
		// The comparison is exact, so only a weight of exactly 1.0 is omitted. A weight of 0.5
		// appends " [0.5]".
		if (myClauseWeight != AbleAntecedentClause.ClauseWeightDefault)
		{
			buffer.append( " " + "[" + myClauseWeight + "]" ); 
		}
		return buffer.toString();
	}
  
	/**
	 * The weight attribute appears only when it differs from the default. A null operand is
	 * written as <null/>.
	 */
	public String xmlString() 
	{
		StringBuffer buffer = new StringBuffer("");

		buffer.append( Able.LS );
		
		if ( myClauseWeight == ClauseWeightDefault )
		{
			buffer.append( "        <expression>" + Able.LS );
		}
		else
		{
			buffer.append( "        <expression weight=\"" + myClauseWeight + "\">" + Able.LS );
		}
		buffer.append( "  " );
 		if (myLhs == null)
		{
			buffer.append( "          <null/>" + Able.LS );
		}
		else if (myLhs instanceof AbleLhs)
		{
			// An AbleLhs operand is written in its write form, not its read form.
			buffer.append( "        " + ((AbleLhs)myLhs).xmlCWrString() + Able.LS );
		}
		else
		{
			buffer.append( "          " + myLhs.xmlCRdString() + Able.LS );
		}
		buffer.append( "            <" + AbleData.OperatorXml(myOp) + "/>" + Able.LS );
		buffer.append( "  " );
		if (myRhs == null)
		{
			buffer.append( "          <null/>" + Able.LS );
		}
		else
		{
			buffer.append( "          " + myRhs.xmlCRdString() + Able.LS );
		}
		buffer.append( "        </expression>" + Able.LS );
		return buffer.toString();
	}

	/**
	 * This has the same layout as arlString, but each operand fills its text from args.
	 */
	public String getTemplateString(Vector args) 
	{
		StringBuffer buffer = new StringBuffer("");
		
		if (isUnary(myOp))
		{
			buffer.append( AbleData.OperatorRl(myOp) );
			buffer.append( myLhs.getTemplateString(args) );
		}
		else if (myOp == AbleData.Noop)
		{
			buffer.append(  myRhs.getTemplateString(args) );
		}
		else
		{
			buffer.append(  myLhs.getTemplateString(args) );
			buffer.append( " " + AbleData.OperatorRl(myOp) + " " );
			buffer.append(  myRhs.getTemplateString(args) );
		}
		
		if (myClauseWeight != AbleAntecedentClause.ClauseWeightDefault)
		{
			buffer.append( " " + "[" + myClauseWeight + "]" ); 
		}
		return buffer.toString();
	}


	// setter/getter methods

	public final void setClauseWeight( double clauseWeight )
	{
		myClauseWeight = clauseWeight;
	}

	public final double getClauseWeight()
	{
		return myClauseWeight;
	}

	public final void setBooleanTruth( Boolean booleanTruth )
	{
		myBooleanTruth = booleanTruth;
	}

	public final Boolean getBooleanTruth()
	{
		return myBooleanTruth;
	}
	
	// protected methods
	
	protected boolean equals( AbleAntecedentClause clauseOther )
	{
		// Equal clauses must also have exactly equal weights.
		if (!super.equals( clauseOther ))
		{
			return false;
		}
		if (myClauseWeight != clauseOther.getClauseWeight())
		{
			return false;
		}
		return true;
	}
	
	public int hashCode( )
	{
		// The weight adds its truncated value to the hash: 2.7 adds 2, 1.0 adds 1, and -2.7 adds
		// -2.
		return super.hashCode() + (int)(myClauseWeight % (Integer.MAX_VALUE - 1));
	}
	
	// private methods
		
	private boolean isUnary( int op )
	{
		// unary operator codes
		if ( (op == AbleData.UnaryMinus) || (op == AbleData.UnaryPlus) || 
			 (op == AbleData.LogicalNOT) || (op == AbleData.BitwiseNOT) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// debug methods
		 
	public String toString()
    {
         // toString gives flavor 2 trace text, not ARL.
         return traceString( Able.TraceStringFlavorMedium );
    }

    public String traceString( int flavor )
    {                
       	String returnString;

		// flavors 1 and 2 give trace text, 5 gives XML, the rest give ARL
		switch (flavor)
		{
		case Able.TraceStringFlavorHigh: 	returnString = trcString(flavor); break;
		case Able.TraceStringFlavorMedium:		returnString = trcString(flavor); break;
		case Able.TraceStringFlavorLow:		returnString = arlString(); break;
		case Able.TraceStringFlavorArl:		returnString = arlString(); break;
		case Able.TraceStringFlavorXml:		returnString = xmlString(); break;
		default:	returnString = arlString(); break;
		}

		return returnString;
    }
	
	/**
	 * This mirrors arlString but renders each operand with its own traceString for the same
	 * flavor.
	 */
	private String trcString( int flavor )
	{
		StringBuffer buffer = new StringBuffer("");
		
		if (isUnary(myOp))
		{
			buffer.append( AbleData.OperatorRl(myOp) );
			buffer.append( myLhs.traceString(flavor) );
		}
		else if (myOp == AbleData.Noop) 
		{
			buffer.append(  myRhs.traceString(flavor) );
		}
		else
		{
			buffer.append(  myLhs.traceString(flavor) );
			buffer.append( " " + AbleData.OperatorRl(myOp) + " " );
			buffer.append(  myRhs.traceString(flavor) );
		}
		
		if (myClauseWeight != AbleAntecedentClause.ClauseWeightDefault)
		{
			buffer.append( " " + "[" + myClauseWeight + "]" ); 
		}
		return buffer.toString();
	}
	
}
