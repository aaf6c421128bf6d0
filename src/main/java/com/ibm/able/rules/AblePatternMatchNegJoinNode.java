package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleClearable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/*
 * Note: AblePatternMatchNegJoinNode implements a negative condition NOT (x1,x2,x3 ....) where x1, x2 are patterns.
 *       This condition node is true if and only if  the number of matching facts of the pattern ( x1,x2,x3 ....)
 *       is 0  
 *       First, this node works like a join node that performs the cross product of pattern x1,x2,x3...,xn-1
 *       and the pattern xn.
 *       For each matched fact set [x1,..., xn-1] on the left , we check against the matched fact set
 *       on the right , if there is any match then discard the matched fact set [x1,..,xn-1] , otherwise
 *       propagate [x1,.....,xn-1] to the  children nodes.
 *             
 */

class AblePatternMatchNegJoinNode  extends AblePatternMatchTestNode implements Serializable,AbleClearable
{
	/**
	 * Negative join node. It propagates a left partial match only when no right-side fact
	 * satisfies the test expression together with it.
	 */
	static final long serialVersionUID = -5386619420740988181L;
	//-------------------------------------------------------------------------
	// Member variables
	//-------------------------------------------------------------------------
	protected   AblePatternMatchNode  leftPartialMatchNode = null;
	protected   AblePatternMatchNode rightPartialMatchNode = null;

	/**
	 * Holds the tuples this node has propagated. Each tuple is the left bindings plus one trailing
	 * slot for the negated selector.
	 */
	protected   HashSet partialMatchList = new HashSet();
	/**
	 * Maps each non-null fact to the set of tuples containing it, so removing a fact can drop
	 * exactly those tuples.
	 */
	protected   Hashtable factToBindingsMap = new Hashtable();
	
	//-------------------------------------------------------------------------
	// Constructors.
	//-------------------------------------------------------------------------
	
	public AblePatternMatchNegJoinNode(int id, AbleRuleSet rs,AblePatternMatchNode pmn1,
			AblePatternMatchNode pmn2, AbleExpression testExp,AbleVariable selectorVar)
	{
		super(id, rs, testExp,selectorVar);

		leftPartialMatchNode = pmn1;
		rightPartialMatchNode = pmn2;
	}


	/**
	* addToken - will add a token to the Rete for inferencing.
	*
	* @param pmn the node the token comes from
	* @param fo the fact object
	* @param factBindings the fact bindings for the fact object
	*
	*/
	public void processAddToken(AblePatternMatchNode pmn, Object  fo, Vector factBindings) 
		throws AbleDataException  
	{
 
		// The source node decides the path. When a terminal node feeds both sides, the fact is
		// also processed as a right token so the self-join is re-evaluated.
		if ( pmn == leftPartialMatchNode )
		   {
			 if (leftPartialMatchNode instanceof AblePatternMatchTerminalNode)
			 {
				processLeftTermToken( fo, factBindings);
				 
			 	if (leftPartialMatchNode == rightPartialMatchNode )
			 	{
			 		processRightTermToken(fo, factBindings);
			 	}
			 	
			 } 
			 else
			 {
			 	processLeftJoinToken(fo, factBindings);
			 }
		   }
		else
		   {
		 		processRightTermToken(fo, factBindings); 
		   }
	}

	//************************************************************************
	// Method: processRemoveToken
	// Description: Removes the partial matches that contain the fact object fo
	//              and propagates the removal to the linked nodes.
	//************************************************************************
	public void processRemoveToken(AblePatternMatchNode pmn, Object  fo, Vector factBindings) 
		throws AbleDataException  
	{
	
		if (partialMatchList.size()>0) 
		{
			// Only tuples indexed under fo are dropped. Downstream removal is still propagated
			// even when no tuple contained fo.
			HashSet oldPartialMatchList = (HashSet)factToBindingsMap.remove(fo);
			if (oldPartialMatchList!=null)
			{
				partialMatchList.removeAll(oldPartialMatchList);	
			}
		}
		processRemoveLinks(this, fo, factBindings);
		// A removed right fact may have blocked left matches, so the tuples are rebuilt.
		if (pmn == rightPartialMatchNode)
		{
			processRightTermToken(fo, factBindings);
		}
	}
	
	
	// ************************************************************************
    // Method: processLeftTermToken
    //
    // ************************************************************************
    public void processLeftTermToken(Object  fo, Vector factBindings) 
    	throws AbleDataException  
    { 	
        Vector      newFactVector = null;
        Boolean     expTrue;
        Object      rightFact = null;
        Collection      rightMatchList = null;
        
        //remove all old partial Matches from parent
		Vector removeFactBindings = null;
		
		// Tuples previously propagated for fo are retracted downstream before its match is rebuilt.
		// Without this, children would keep a stale match for fo.
		if (partialMatchList.size()>0 && factToBindingsMap.get(fo) != null) 
		{
			Iterator iter = ((HashSet)factToBindingsMap.get(fo)).iterator();
			while(iter.hasNext())
			{
				removeFactBindings = (Vector)iter.next();
				processRemoveLinks(this, removeFactBindings.get(0) ,removeFactBindings);
			}
		}		
		
		// Only the tuples built for fo are dropped. Left facts seen earlier keep their matches.
		HashSet oldFoMatches = (HashSet)factToBindingsMap.remove(fo);
		if (oldFoMatches != null)
			partialMatchList.removeAll(oldFoMatches);
    	
        // Bind the left fact for the test.
        ((AbleVariable) selectorVars.get(0)).setGenericValue(fo);

        rightMatchList = rightPartialMatchNode.getPatternMatchList();
    	boolean allowOldMatch = true;

        if (!rightMatchList.isEmpty())
        {
            Iterator iter = rightMatchList.iterator();
            while (iter.hasNext())
            {
			
                //------------------------------------------------------------
                // Use the right fact pattern for this evaluation.
                //------------------------------------------------------------
    			Vector rightMatchedFactBindings = (Vector)iter.next();
    			rightFact = (Object)rightMatchedFactBindings.get(0);

                //-----------------------------------------------------------
                // Exclude the case where the left and right pattern matches 
                // the same fact
                //-----------------------------------------------------------
                if (fo == rightFact)
                    continue;

                //-----------------------------------------------------------
                // Bind this fact into the variable bindings for the test.
        		//-----------------------------------------------------------
                selectorVar.setGenericValue(rightFact);

                //-----------------------------------------------------------
                // Evaluate the test expression for this variable binding.
                //-----------------------------------------------------------
                expTrue = AbleInferenceEngine.evalAntecedentExpression(expression);
                // A null result counts as no match, so the left tuple survives.
                if (expTrue!=null && expTrue.booleanValue())
                {
             	   allowOldMatch = false;
                   break;
                }

            }
        }
        
        //--------------------------------------------------------------------
        // Add the true condition to the fact list and perform the link 
        // threading.
        //--------------------------------------------------------------------
        if (allowOldMatch)
        {
            //----------------------------------------------------------------
            // Get a copy of the current binding tokens.
            //----------------------------------------------------------------
            newFactVector = (Vector)factBindings.clone();
            
            // The null placeholder is appended only when the left selector differs from the
            // negated selector. This keeps the tuple width consistent with the join path.
            if(leftPartialMatchNode.getSelectorVariable()!=selectorVar)
            {
        	//Add a null an place holder since it does not have a value 
                newFactVector.add(null);
            }
            

            partialMatchList.add(newFactVector);
            updateFactToBindingsMap(newFactVector);
            processAddLinks(this, fo, newFactVector);
        }
    }
	//************************************************************************
    // Method: processRightTermToken
    //
    // ************************************************************************
	public void processRightTermToken(Object fo, Vector factBindings) throws AbleDataException  
	{
		//remove all old partial Matches from parent
		Vector removeFactBindings = null;
		
		if (partialMatchList.size()>0) 
		{
			Iterator iter = partialMatchList.iterator();
			while(iter.hasNext())
			{
				removeFactBindings = (Vector)iter.next();
				processRemoveLinks(this, removeFactBindings.get(0),removeFactBindings);
			}
		}		

		// Any change on the right can affect every left match, so all tuples are rebuilt from the
		// left node's memory below.
		partialMatchList.clear();
		factToBindingsMap.clear();
		   
		//assert each fact in left node memory with new right-term fact 
		Collection leftTermPatternMatchList = leftPartialMatchNode.getPatternMatchList();
		if (leftTermPatternMatchList != null)
		{
			Iterator it = leftTermPatternMatchList.iterator();
			while(it.hasNext()) 
			{
				// Each stored left tuple is re-joined against the right memory, which now includes
				// fo.
				processLeftJoinToken(fo,(Vector)it.next());	
			}
		}
	}

	 public void processLeftJoinToken(Object fo, Vector factBindings)
		throws AbleDataException
	{
		int 		i;
		Object 	    rightFact = null; 
		Collection  rightMatchList=null;
		Vector      newFactVector = null;
		boolean 	allowPartialMatch = true;
		Boolean     expTrue;
		Object      newaddBinding = null;
		
		// This requires selectorVars to have at least as many entries as factBindings.
		for (i = 0; i < factBindings.size(); i++)
		{
		  ((AbleVariable) selectorVars.elementAt(i)).setGenericValue(factBindings.get(i) );
		}
		rightMatchList = rightPartialMatchNode.getPatternMatchList();
		allowPartialMatch = true;
		
		
		if (!rightMatchList.isEmpty())
		{
			Iterator iter = rightMatchList.iterator();
			while (iter.hasNext())
			{
				
				Vector rightMatchedFactBindings = (Vector)iter.next();
				rightFact = (Object)rightMatchedFactBindings.get(0);

				// skip a right fact that is already part of the left bindings
				if (factBindings.contains(rightFact))
					continue;
				
				//set value of variables X,Y
				selectorVar.setGenericValue(rightFact);
				
				expTrue = AbleInferenceEngine.evalAntecedentExpression( expression );
				if (expTrue != null)
				{
					if(expTrue.booleanValue()) 
					{
						allowPartialMatch = false;
						break;
					}
				}
			}
		}
		
		//partial match is good
		if(allowPartialMatch)
		{
			//copy the current bindings
			newFactVector = (Vector)factBindings.clone();

			//remove binding from selector var X before adding the null
			//to the tuple
			selectorVar.reset();
			newaddBinding = selectorVar.getGenericValue();
			newFactVector.add(newaddBinding);
	
			// store the partial match and propagate it
			partialMatchList.add(newFactVector);	
			updateFactToBindingsMap(newFactVector);
			processAddLinks(this, fo, newFactVector);
		}
	}
	
	protected void updateFactToBindingsMap(Vector newFactBindings)
    {

        int     i        = 0;
        Object  key      = null; // fact key
        HashSet factList = null;
        int     bindSize = 0;

        for (i = 0, bindSize = newFactBindings.size(); i < bindSize; i++)
        {
            // newFactBindings is a vector of Facts
            key = newFactBindings.get(i);

            // Null placeholders are not indexed, so fact removal never looks up null.
            if (key == null)
                continue;
            
            factList = (HashSet)factToBindingsMap.get(key);

            if (factList == null)
            {
                // create a new factList for this fact.
                factList = new HashSet();
                
                factList.add(newFactBindings);

                // put the list of match combinations for this fact in the factToBindingsMap.
                factToBindingsMap.put(key, factList);

            }
            else
            {
                //			 if the factList exists (don't overwrite)
                factList.add(newFactBindings);
            }
        }

    } 
	
	public  AblePatternMatchNode getLeftPartialMatchNode()
		{ return(leftPartialMatchNode); }

	public  AblePatternMatchNode getRightPartialMatchNode()
		{ return(rightPartialMatchNode); }
	
	public Collection getPatternMatchList()
	{
		return partialMatchList;
	}
	
	public Collection getFactBindings(Object fact)
    {
        return (Collection)factToBindingsMap.get(fact);
    }
	
	//Binds the given fact to the selector variable.
	public void setSelectorValue(Object fo) throws AbleDataException
	{
	   selectorVar.setGenericValue(fo);
	}


	/**
	 * Two nodes are equal when they share the same left and right parents, compared by identity.
	 * This overloads rather than overrides equals(Object).
	 */
	public boolean equals(AblePatternMatchNode node)
	{
		if(node instanceof AblePatternMatchNegJoinNode)
			return (leftPartialMatchNode == ((AblePatternMatchNegJoinNode)node).getLeftPartialMatchNode()) && 
			   (rightPartialMatchNode == ((AblePatternMatchNegJoinNode)node).getRightPartialMatchNode());
		else
			return false;
	}
	
	public int hashCode()
	{
		// XOR of the parent hashes. Swapping left and right gives the same hash, which is allowed
		// since equality checks order.
		int h = 0;
		if(leftPartialMatchNode != null)
			h = h^leftPartialMatchNode.hashCode();
		if(rightPartialMatchNode != null)
			h = h^rightPartialMatchNode.hashCode();
		return h;
	}
	
	public void clear()
	{
		partialMatchList.clear();
		factToBindingsMap.clear();
	}
	
	public String toString()
	{
		return Able.NlsMsg("Inf_RsReteNegJoinNodeToString", new Object[]{Integer.toString(id), expression.traceString(Able.TraceStringFlavorMedium),  partialMatchList});
	}
	
}
