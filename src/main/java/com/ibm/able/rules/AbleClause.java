package com.ibm.able.rules;

import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleReferences;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

/**
 * A clause refers to and represents either an expression, a test, or an action.
 */

public abstract class AbleClause implements Serializable
{
	static final long serialVersionUID = 2000083100000000001L;

	/** The left hand side of the clause */
	protected AbleRd myLhs;

	/** The op of the clause */
	protected int myOp;

	/** The right hand side of the clause */
	protected AbleRd myRhs;

	/** The rules in which this clause referenced */
	protected Vector myRuleRefs;

	/** The location of the clause */
	protected AbleLocation myLocation;

	/**
	 * Both sides are registered with their variables at construction, so variables know every
	 * clause that uses them.
	 */
	protected AbleClause(AbleRd lhs, int o, AbleRd rhs)
	{
		myRuleRefs = new Vector();
		myLhs = lhs;
		myOp = o;
		myRhs = rhs;
		checkVariableToClauseReference(myLhs);
		checkVariableToClauseReference(myRhs);
	}


	// Register this clause with the references of each variable,
	// recursing into expressions
	private void checkVariableToClauseReference(AbleRd v)
	{
		if (v instanceof AbleVariable) {
			AbleVariable vv = (AbleVariable)v;
			AbleReferences vr = vv.getReferences();
			if (vr != null)
				vr.addElement(this);
		}
		else if ( v instanceof AbleExpression ) {
			// could be an expression - which has variables as LHS & RHS
			AbleExpression ave = (AbleExpression)v;
			checkVariableToClauseReference( ave.getLhs() );
			checkVariableToClauseReference( ave.getRhs() );
		}
	}
	protected abstract String arlString();
	protected abstract String xmlString();
	protected abstract String traceString(int idx);

	public final AbleRd getLhs()
	{
		return myLhs;
	}

	public final int getOp()
	{
		return myOp;
	}

	public String getOpAsString()
	{
		return AbleData.Operator(myOp);
	}

	public final AbleRd getRhs()
	{
		return myRhs;
	}

	public void addRuleRef(AbleRule r)
	{
		myRuleRefs.addElement(r);
	}

	public final Vector getRuleRefs()
	{
		return myRuleRefs;
	}

	/**
	 * Only the first referencing rule is returned; with no rule added, firstElement throws
	 * NoSuchElementException.
	 */
	public AbleRule getRule()
	{
		return (AbleRule)myRuleRefs.firstElement();
	}

	protected int getLhsReferent()
	{
		if(myLhs == null)
		{
			return 0;
		}

		return myLhs.getReferent();
	}


	protected int getRhsReferent()
	{
		if(myRhs == null)
		{
			return 0;
		}
		return myRhs.getReferent();
	}

	/**
	 * Unlike getRhsReferent, this does not check for a null right side.
	 */
	protected int getReferent()
	{
		return myRhs.getReferent();
	}

	public BitSet getReferents()
	{
		BitSet set = new BitSet();
		if(myLhs != null)
		{
			set.or(myLhs.getReferents());
		}
		if(myRhs != null)
		{
			set.or(myRhs.getReferents());
		}
		return set;
	}

	/**
	 * This overloads rather than overrides Object.equals, so collections using equals(Object)
	 * compare identity while hashCode is value based.
	 */
	public boolean equals(AbleClause other)
	{
		if (myOp != other.myOp)
			return false;
		if (myLhs != null)
		{
			if (!myLhs.equals(other.myLhs))
				return false;
		}
		else if (other.myLhs != null)
			return false;
		if (myRhs != null)
		{
			if (!myRhs.equals(other.myRhs))
				return false;
		}
		else if (other.myRhs != null)
			return false;

		return true;
	}

	public int hashCode()
	{
		// XOR makes the hash the same when left and right sides are swapped.
		int hc = myOp;
		if (myLhs != null)
			hc ^= myLhs.hashCode();
		if (myRhs != null)
			hc ^= myRhs.hashCode();
		return hc;
	}

	public void setLocation(AbleLocation l)
	{
		myLocation = l;
	}

	public AbleLocation getLocation()
	{
		return myLocation;
	}

	public String toString()
	{
		return arlString();
	}

	private static String Copyright()
	{
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}

}
