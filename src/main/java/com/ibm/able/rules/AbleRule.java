package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleArrayLiteral;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleNewObjectLiteral;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * The AbleRule abstract base class represents a rule.
 * <p>  
 * This class is the abstract base class for all ABLE rule types.
 * It defines the rule interface.
 * 
 */
public abstract class AbleRule implements Serializable 
{
	static final long serialVersionUID      = 2000083100000000001L;
	static         String clsNm = "AbleRule";

    /** The Rule priority default value */
    public static final AbleRd PriorityDefault = new AbleDoubleLiteral(1.0D);

    /** The Rule Id base value. */
    public static final int RuleIdInitial = 1;
	
    /** The Rule Id */
    protected int      myId;
    
    /** The Rule Label */
    protected String   myLabel;
    
    /** The Rule priority */
    protected AbleRd   myPriority;
    
    /** References to Ruleset */
    protected AbleRuleSet  myRuleSet;

	/** References to containing rule block */
	protected AbleRuleBlock myRuleBlock;
    
    /** References to domain object referenced by rule preconditions */
    protected BitSet         myRdRefs;
    
    /** References to domain object referenced by the rule action block */
    protected BitSet         myWrRefs;
    
	/** Fired or Completed indicator */
	protected boolean myFiredFlag;

	/** FiredCount number of times a rule is fired */
	protected int  myFiredCount;
	
	/** The Boolean truth of the Rule preconditions */
	protected Boolean  myBooleanTruth = null;

	/** The enabling status of the Rule */
	protected boolean  myEnabled = true;
	
	/** The Rule pre-conditions */
	protected Object[] myPreConditions;
        
	/** Comment */
	protected String myComment = "";

	/** Prompt */
	protected String myPrompt = null;
	
	/** Template indicator */
	protected boolean myTemplateFlag = false;

	/** RuleSet Template Name */
	protected String myTemplateName;

	/** FINAL indicator */
	protected boolean myFinalFlag = false;

	/** Saved/Live RuleSet Template Values */
	protected Object[] myTemplateValues;
	
	/** Rule Location metadata */
	protected AbleLocation myLocation;
	
	/** Breakpoint */
	protected AbleRuleBreakpoint myBreakpoint;
	
	/** Rule properties */
	protected Map myProperties = new Hashtable();
	
	/**
	 * The AbleRule basic constructor.
	 * 
	 * @param idIn The Rule Id.
	 * @param labelIn The Rule Label.
	 * @param priorityIn The Rule priority.
	 * @param ruleSetIn References to Ruleset.
	 */
    public AbleRule(int idIn, String labelIn, AbleRd priorityIn, AbleRuleSet ruleSetIn)
    {
		myId                   = idIn;
		myLabel                = labelIn;
		// A null priority falls back to the shared PriorityDefault instance; the writers and
		// addHeaderRdReferences test for it by identity, so only this exact object counts as "no
		// explicit priority".
		myPriority             = (priorityIn != null) ? priorityIn : PriorityDefault;
		myRuleSet              = ruleSetIn;
		myRdRefs               = new BitSet();
		myWrRefs               = new BitSet();
		myFiredFlag            = false;
    }

	/**
	 * Set the Rule Id.
	 * @param idIn The Rule Id.
	 */
    public final void setId(int idIn)
    {
		myId = idIn;
    }

	/**
	 * Get the Rule Id.
	 * @return The Rule Id.
	 */
    public final int getId()
    {
		return myId;
    }

	/**
	 * Get the Rule Label.
	 * @return The Rule Label.
	 */
    public final String getLabel()
    {
		return myLabel;
    }

	/**
	 * Get the Rule IdLabel String;
	 * @return The Rule IdLabel String.
	 */
	public String getIdLabelString() 
	{
		return "" + myId + "(" + myLabel + ")";   
	}
	
	/**
	 * Set the rule comment.
	 * @param comment The rule comment.
	 */
	public void setComment(String comment)
	{
		this.myComment = comment;
	}

    /**
     * Get the rule comment.
     * @return comment The rule comment.
     */
    public String getComment()
    {
        return myComment;
    }

    /**
     * Get the formatted rule comment.
     * @return The formatted rule comment.
     */
    public String getArlComment()
    {
        StringBuffer res = new StringBuffer();
        
        // When there is a comment, the comment text is written first and the properties as @prop
        // lines after it. With no comment and no properties the result is empty.
        if (myComment != null && myComment.length() != 0)
        {
            res.append("/**");           	
            res.append(Able.LS);
            res.append(myComment);
            if (!myProperties.isEmpty()) res.append(arlProps());
            res.append("     */");          	
        }
        else
        {
            if (myProperties.isEmpty()) return "";
            res.append("/**");            
            res.append(Able.LS);
            res.append(arlProps());
            res.append("     */");            
        }
        return res.toString();
    }

    /**
     * Returns formatted properties string   
     */
    private String arlProps()
    {
		StringBuffer res = new StringBuffer();
    	// Keys are sorted so the @prop lines come out in a stable order; a non-String key or value
    	// would throw ClassCastException.
    	Vector sortKeys = new Vector(myProperties.keySet());
    	Collections.sort(sortKeys);
    	Iterator iter = sortKeys.iterator();
    	String name,value;
    	while (iter.hasNext())
    	{
    		name = (String)iter.next();
			value = (String)myProperties.get(name);
			res.append("     * @prop ");
			res.append(name);
			res.append(" = \"");
			res.append(value);
			res.append("\"");
			res.append(Able.LS);
    	}
		return res.toString();
    }	  

    
    /**
	 * Add a Domain Data reference.
	 * @param idIn 	The Domain Data Id in the AbleRuleSet description Domain Data table.
	 */
    protected void addRdReference(int idIn)
    {
    	myRdRefs.set(idIn);
    }

	/**
	 * Add a BitSet of Domain Data references.
	 * @param refsIn A BitSet of Domain Data Ids in the AbleRuleSet Domain Data table.
	 */
	protected void addRdReferences(BitSet refsIn)
	{
		myRdRefs.or(refsIn);
	}
	
	/**
	 * Return a clone of the BitSet of Domain Data references.
	 * @return A clone of the BitSet of Domain Data references.
	 */
	public BitSet getRdReferences()
	{
		return (BitSet)myRdRefs.clone();
	}

	/**
	 * Add a Domain Data WrReference.
	 * @param idIn 	The Domain Data Id in the AbleRuleSet description Domain Data table.
	 */
	protected void addWrReference(int idIn)
	{
		myWrRefs.set(idIn);
	}

	/**
	 * Add a BitSet of Domain Data WrReferences.
	 * @param refsIn A BitSet of Domain Data Ids in the AbleRuleSet Domain Data table.
	 */
	protected void addWrReferences(BitSet refsIn)
	{
		myWrRefs.or(refsIn);
	}
	
	/**
	 * Return a clone of the BitSet of Domain Data WrReferences.
	 * @return A clone of the BitSet of Domain Data WrReferences.
	 */
	public BitSet getWrReferences()
	{
		return (BitSet)myWrRefs.clone();
	}

	/**
	 * Add the Rule Header RdReferences to the AbleRule RdReferences.
	 * @return BitSet of the header Domain Data references.
	 */
	public BitSet addHeaderRdReferences()
	{
		BitSet headerRefs = new BitSet();
		AbleRd rd;
		if (myPreConditions != null)
		{
			for (int i=0; i < myPreConditions.length; i++) 
			{
				// Every precondition is cast to AbleRd; any other element type throws
				// ClassCastException here.
				rd = (AbleRd)myPreConditions[i];
				headerRefs.or(rd.getReferents());
			}
		}
		// Identity test: a default priority adds no referents, while an explicit priority that
		// merely evaluates to 1.0 still contributes its referents.
		if (myPriority != PriorityDefault)
		{
			headerRefs.or(myPriority.getReferents());
        }
		// Header referents are ORed into the read set and never removed, so replacing the
		// preconditions leaves the earlier references in place.
		myRdRefs.or(headerRefs);
        return headerRefs;
	}

	/**
	 * Set the FiredFlag indicator and increment the Rule FiredCount.
	 * @param firedFlagIn Indicates if the action block is completed.
	 */
    public final void setFired(boolean firedFlagIn)
    {
		myFiredFlag = firedFlagIn;
		// The count grows on every call, including setFired(false), so it counts calls rather than
		// completed firings.
		myFiredCount++;
    }
    
	/**
	 * Get the FiredFlag indicator.
	 * @return True if the action block is completed.
	 */
    public final boolean isFired()
    {
		return myFiredFlag;
    }
    
	/**
	 * Clear the FiredFlag indicator.
	 */
    public void reset()
    {
		myFiredFlag = false;
    }

	/**
	 * Set the truth of the rule.
	 * @param truthIn The truth of the rule.
	 */
	public final void setBooleanTruth(Boolean truthIn)
	{
		myBooleanTruth = truthIn;
	}
    
	/**
	 * Get the truth of the rule.
	 * @return The truth of the rule.
	 */
	public final Boolean getBooleanTruth()
	{
		return myBooleanTruth;
	}
    
	/**
	 * Set the priority.
	 * @param priorityIn The rule priority.
	 */
	public final void setPriority(AbleRd priorityIn)
	{
		myPriority = priorityIn;
	}
    
	/**
	 * Get the priority.
	 * @return The numeric rule priority.
	 */
	public final double getPriority() throws AbleDataException
	{
		return myPriority.getNumericValue();
	}

	/**
	 * Set the enabling status.
	 * @param enabledFlagIn The enabled status.
	 */
	public void setEnabled (boolean enabledFlagIn)
	{
		myEnabled = enabledFlagIn;
	}

	/**
	 * Get the enabling status.
	 * @return The enabled status.
	 */
	public boolean isEnabled()
	{
		return myEnabled;
	}

	/**
	 * Set the Rule pre-conditions.
	 * @param preconditionsIn The Rule pre-conditions.
	 */
	public void setPreConditions (Object[] preconditionsIn) throws AbleDataException
	{
		myPreConditions = preconditionsIn;
		// Recomputes header references so the new preconditions' referents join myRdRefs.
		addHeaderRdReferences();
	}

	/**
	 * Get the Rule pre-conditions.
	 * @return The Rule pre-conditions.
	 */
	public Object[] getPreConditions () throws AbleDataException
	{
		return myPreConditions;
	}

	/**
	 * Set the HyperRule Metadata.
	 * @param metadataIn The HyperRule Metadata.
	 */
	public void setMetaData (Object[] metadataIn) throws AbleDataException
	{
		// Metadata and preconditions share one field; setting either replaces the other.
		myPreConditions = metadataIn;
		addHeaderRdReferences();
	}

	/**
	 * Get the Rule Metadata.
	 * @return The Rule Metadata.
	 */
	public Object[] getMetaData () throws AbleDataException
	{
		return myPreConditions;
	}

	/**
	 * Determine if rule should be enabled based on time period pre-conditions.
	 * @param date The current time.
	 */
	public final void checkTimePeriodPreConditions (Calendar date) throws AbleDataException
	{
		// Only time period preconditions change the enabled state. The first period that contains
		// the date enables the rule and returns at once. Each period that misses disables it, so
		// with no match the rule ends up disabled. With no time periods the state is left
		// unchanged.
		if (myPreConditions != null)
		{
			for (int i=0; i < myPreConditions.length; i++)
			{
				Object precondition = myPreConditions[i];
				if (precondition instanceof AbleVariable)
				{
					AbleVariable preconvar = (AbleVariable)precondition;
					Object value = preconvar.getGenericValue();
					if (value instanceof AbleTimePeriod)
					{
						if (((AbleTimePeriod)value).contains(date)) 
						{
							setEnabled(true);
							return;
						}
						else setEnabled(false);
					}
				}
				else if (precondition instanceof AbleNewObjectLiteral)
				{
					// A new-object literal may wrap a generic literal, so it is unwrapped one
					// level before the time period test.
					Object value = ((AbleNewObjectLiteral)precondition).getValue();
					if (value instanceof AbleGenericLiteral) 
					{
						value = ((AbleGenericLiteral)value).getGenericValue();
					}
					if (value instanceof AbleTimePeriod)
					{
						if (((AbleTimePeriod)value).contains(date)) 
						{
							setEnabled(true);
							return;
						}
						else setEnabled(false);
					}
				}
			}
		}
	}

    /**
     * Set a rule to be a template.
     * @param templateFlagIn True if a rule template.
     */
    public void setTemplate (boolean templateFlagIn)
    {
        myTemplateFlag = templateFlagIn;
    }

    /**
     * Check if a rule is an RuleSet Template.
     * @return True if a rule template.
     */
    public boolean isTemplate()
    {
        return myTemplateFlag;
    }

    /**
     * Set a rule to be Final.
     * @param finalFlagIn True if a rule is Final.
     */
    public void setFinal (boolean finalFlagIn)
    {
        myFinalFlag = finalFlagIn;
    }

    /**
     * Check if a rule is Final.
     * @return True if a rule is Final.
     */
    public boolean isFinal()
    {
        return myFinalFlag;
    }

	/**
	 * Get ARL rule string.
	 * @return String containing ARL rule data.
	 */
	public abstract String arlString ();

	/**
	 * Get the action block ARL string.
	 * @param prefix Prefix for each line of the action block.
	 * @param actions The rule action block vector of consequent clauses.
	 * @return The action block ARL string.
	 */
	public static String arlActionBlockString (String prefix, Vector actions)
	{
		StringBuffer strbuf = new StringBuffer();
		AbleConsequentClause curclause;

		int count = actions.size();
		for (int i=0; i < count; i++)
		{
			curclause = (AbleConsequentClause)actions.get(i);
			// An if-then-else clause supplies its own ending, so no semicolon and line separator
			// are added after it.
			if (curclause.getRhs() instanceof AbleIfThenElseStatement)
			{
				strbuf.append(prefix + curclause.arlString());
			}
			else strbuf.append(prefix + curclause.arlString() + ";" + Able.LS);
		}

		return strbuf.toString();
	}
	
	/**
	 * Get the rule pre-conditions as ARL text.
	 * @return The rule pre-conditions as ARL text.
	 */
	protected String arlPreConditionsString()
	{
		StringBuffer strbuf = new StringBuffer();
		if (myPreConditions != null)
		{
			strbuf.append(" {");
			for (int i=0; i < myPreConditions.length; i++)
			{
				if (i != 0) strbuf.append(",");
				// Preconditions are joined with commas inside braces, with a space after the
				// closing brace, for example " {a,b} ".
				strbuf.append(((AbleRd)myPreConditions[i]).arlCRdString());
			}
			strbuf.append("} ");
		}

		return strbuf.toString();
	}

	/**
	 * Get ARL-XML rule string.
	 * @return ARL-XML String containing a rule.
	 */
	public abstract String xmlString ();

	/**
	 * Get ARML rule string.
	 * @return String containing an ARML rule.
	 */
	public abstract String armlString ();

	/**
	 * Get ARL-XML priority string.
	 * @return ARL-XML String containing a rule priority.
	 */
	public String xmlPriorityString()
	{
		StringBuffer retVal = new StringBuffer("");

		// Identity test as in addHeaderRdReferences: nothing is written for the default, so it is
		// restored on reload. An explicit 1.0 priority is still written.
		if (myPriority != PriorityDefault)
		{
			retVal.append("      <priority>" + Able.LS);
			retVal.append("       <arg>" + Able.LS);
			retVal.append(myPriority.xmlCRdString());
			retVal.append("       </arg>" + Able.LS);
			retVal.append("      </priority>" + Able.LS);
		}

		return retVal.toString();
	}

	/**
	 * Get ARML priority string.
	 * @return ARML String containing a rule priority.
	 */
	public String armlPriorityString()
	{
		StringBuffer retVal = new StringBuffer("");

		if (myPriority != PriorityDefault)
		{
			retVal.append("      <priority>" + myPriority.arlCRdString() + "</priority>" + Able.LS );
		}

		return retVal.toString();
	}

    /**
     * Get ARML properties string.
     * @return ARML String containing rule properties.
     */
    public String armlPropertiesString()
    {
        StringBuffer retVal = new StringBuffer("");

        // Unlike arlProps, keys come in Hashtable order and values are inserted unescaped.
        Set keys = myProperties.keySet();
        for (Iterator it = keys.iterator(); it.hasNext();)
        {
        	String key = (String)it.next();
        	String value = (String)myProperties.get(key);
        	retVal.append("    <properties name=\"" + key + "\" value=\"" + value + "\"/>" + Able.LS);
        }

        return retVal.toString();
    }

	/**
	 * Get ARL-XML Rule pre-conditions string.
	 * @return ARL-XML string containing the rule pre-conditions.
	 */
	protected String xmlPreConditionsString()
	{
		StringBuffer strbuf = new StringBuffer();

		if (myPreConditions != null)
		{
			AbleArrayLiteral argValues = new AbleArrayLiteral(myPreConditions);
			strbuf.append("      <preConditions>" + Able.LS);
			strbuf.append(argValues.xmlCRdString());
			strbuf.append("      </preConditions>" + Able.LS);
		}
		return strbuf.toString();
	}

	/**
	 * HyperRule Metadata ARML string.
	 * @return ARML string containing the HyperRule Metadata.
	 */
	protected String armlPreConditionsString()
	{
		StringBuffer strbuf = new StringBuffer();

		if (myPreConditions != null)
		{
			AbleArrayLiteral argValues = new AbleArrayLiteral(myPreConditions);
			strbuf.append("      <metaData>" + Able.LS);
			strbuf.append(argValues.arlCRdString());
			strbuf.append("      </metaData>" + Able.LS);
		}
		return strbuf.toString();
	}
	
	/**
	 * Get a trace version of the rule.
	 * @param traceType The type of toString. Values are in the Able.TraceType enumeration.
	 * @return The trace string.
	 */
	public abstract String traceString (int traceType);

	/**
	 * Output trace data for the rule.
	 * @param msgBlock Details about the rule.
	 */
	protected void logTrace(String msgBlock)
	{
		if (myRuleSet.isInferenceTraceLow())
		{
			// Written only when the rule set's inference trace is at the low level or above.
			// myRuleSet must not be null here.
			myRuleSet.getTraceLogger().text(Able.TRC_LOW, "AbleRule: " + myId + "(" + myLabel + "): " + msgBlock);
		}
	}

	/**
	 * Get the rule string as part of a RuleSet template.
	 * @param templateVars The template variables.
	 * @return The RuleSet template string.
	 */
	public abstract String getTemplateString (Vector templateVars) throws AbleDataException;
    
	/**
	 * Get header portion of the Rule template string.
	 * @param templateVars The template variables.
	 * @return The RuleSet template string.
	 */
	public String getTemplateHeaderString (Vector templateVars) throws AbleDataException
	{
	    StringBuffer temporaryBuffer = new StringBuffer();
	    StringBuffer ruleHeaderBuf = new StringBuffer("");
	    AbleVariable curVar;

	    // Rule Comment String
	    curVar = (AbleVariable)templateVars.get(0);
	    // The template variable list starts with the comment and label slots at 0 and 1, so their
	    // placeholders are {0} and {1}. Calling this with fewer than two variables throws.
	    if ( curVar.getName().equals("_RuleComment") )
	    	temporaryBuffer.append("/**{0}*/ ");
	    else if (myComment.length() > 0) temporaryBuffer.append("    " + getArlComment() + Able.LS);

	    // Rule Label String
	    curVar = (AbleVariable)templateVars.get(1);
	    if ( curVar.getName().equals("_RuleLabel") )
	    {
			temporaryBuffer.append("{1} ");
	    }
	    else
	    {
			// Rule Template String
			if (isTemplate()) temporaryBuffer.append("template ");
			temporaryBuffer.append(myLabel);
	    }
	    
		// Rule Pre-Conditions
		if (myPreConditions != null)
		{
			// MessageFormat treats braces as syntax, so literal braces are quoted as '{' and '}'.
			temporaryBuffer.append(" '{'");
			for (int i=0; i < myPreConditions.length; i++)
			{
				if (i != 0) temporaryBuffer.append(",");
				temporaryBuffer.append(((AbleRd)myPreConditions[i]).getTemplateString(templateVars));
			}
			temporaryBuffer.append("'}' ");
		}
	    
	    // Append in any rule Priority
	    if (myPriority == PriorityDefault) ruleHeaderBuf.append(": ");
	    else
	    {
			ruleHeaderBuf.append(" [" + myPriority.getTemplateString(templateVars) + "]: ");
	    }

	    // Append the Rule header
	    temporaryBuffer.append(ruleHeaderBuf);
	    
	    return temporaryBuffer.toString();
	}

	/**
	 * Get the Template string Vars list.
	 * @param ruleSet The rule set.
	 * @return Template string Vars list.
	 */
    public Vector getTemplateVars(AbleRuleSet ruleSet) throws AbleDataException
    {
    	// A fresh BitSet is used so the union of read and write references does not alter either
    	// field.
    	BitSet ruleRdRefs = new BitSet();
    	ruleRdRefs.or(myRdRefs);
    	ruleRdRefs.or(myWrRefs);
		return ruleSet.getTemplateVariables(ruleRdRefs);
    }
    
	/**
	 * Get the action block as a RuleSet template string.
	 * @param templateVars The template variables.
	 * @param prefix Prefix for each line of the action block.
	 * @param actions The rule action block vector of consequent clauses.
	 * @return The action block template string.
	 */
	public static String getTemplateActionBlockString(Vector templateVars, String prefix, Vector actions)
	{
		StringBuffer strbuf = new StringBuffer();
		AbleConsequentClause curclause;
		int count = actions.size();
		for (int i=0; i < count; i++)
		{
			curclause = (AbleConsequentClause)actions.get(i);
			if (curclause.getRhs() instanceof AbleIfThenElseStatement)
			{
				strbuf.append(prefix + curclause.getTemplateString(templateVars));
			}
			else strbuf.append(prefix + curclause.getTemplateString(templateVars) + ";" + Able.LS);
		}

		return strbuf.toString();
	}
	
	/**
	 * Return if a rule has been generated from a RuleSet template.
	 * @return Flag indicating generation status.
	 */
	public boolean isGeneratedFromTemplate()
	{
		// A rule counts as generated only when both the template name and the template values are
		// set.
		if ( (myTemplateName != null) && (myTemplateValues != null) ) return true;
		else return false;
	}

	/**
	 * Set the Rule template name.
	 * @param nameIn The rule template name.
	 */
	public void setTemplateName (String nameIn)
	{
		myTemplateName = nameIn;
	}

	/**
	 * Get the Rule template name.
	 * @return The rule template name.
	 */
	public String getTemplateName()
	{
		return myTemplateName;
	}

	/**
	 * Set the Rule Template Values.
	 * @param valuesIn The template values.
	 */
	public void setTemplateValues (Object[] valuesIn)
	{
		myTemplateValues = valuesIn;
	}

	/**
	 * Get the Rule Template Values.
	 * @return The template values.
	 */
	public Object[] getTemplateValues()
	{
		return myTemplateValues;
	}

	/**
	 * Set the Rule prompt.
	 * @param promptIn The rule prompt.
	 */
	public void setPrompt (String promptIn)
	{
		myPrompt = promptIn;
	}

	/**
	 * Get the Rule prompt.
	 * @return The rule prompt.
	 */
	public String getPrompt()
	{
		return myPrompt;
	}

	/**
	 * Get the Rule prompt String.
	 * Return the resource bundle prompt if available or the rule label if not.
	 * @param ruleset The ruleset.
	 * @return The rule prompt String.
	 */
	public String getPromptString(AbleRuleSet ruleset)
	{
		String prompt = null;
		ResourceBundle rb = ruleset.getResourceBundle();

		if (rb == null)
		{
			// don't have a resource bundle
			if ((myPrompt == null) || (myPrompt.length() == 0))
				prompt = "A rule template for " + myLabel;
			else
				prompt = myPrompt;
		}
		else
		{
			// if myPrompt is not null, get resource directly from the ResourceBundle
			// else just use the rule label name and get resource there
			if ( (myPrompt == null) || (myPrompt.length() == 0) )
				prompt = rb.getString(myLabel);
			else
				prompt = rb.getString(myPrompt);
		}
		
		return prompt;
	}
	
	/**
	 * Set the location metadata.
	 * @param locationIn The location metadata.
	 */
	public void setLocation(AbleLocation locationIn)
	{
		myLocation = locationIn;
	}

	/**
	 * Get the location metadata.
	 * @return The location metadata.
	 */
	public AbleLocation getLocation()
	{
		return myLocation;
	}

	/**
	 * Set the breakpoint metadata.
	 * @param breakpointIn The breakpoint metadata.
	 */
	public void setBreakpoint(AbleRuleBreakpoint breakpointIn)
	{
		myBreakpoint = breakpointIn;
	}

	/**
	 * Get the breakpoint metadata.
	 * @return The breakpoint metadata.
	 */
	public AbleRuleBreakpoint getBreakpoint()
	{
		return myBreakpoint;
	}

	/**
	 * Clear the breakpoint metadata.
	 */
	public void clearBreakpoint()
	{
		myBreakpoint = null;
	}

	/**
	 * Check if the rule priority is the default.
	 * @return True if the priority is the default 1.0 in value.
	 */
	public boolean isDefaultPriority()
	{
		try
		{
			// An exact 1.0 counts as default even if it is not the PriorityDefault instance. An
			// evaluation failure reports "not default".
			if (myPriority.getNumericValue() != 1.0) return false;
			else return true;
		}
		catch (Exception e) 
		{
			return false;	
		}
	}
	
	/**
	 * Set a rule property.
	 * @param name The property name.
	 * @param value The property value.
	 */
	public void setProperty(String name, String value)
	{
		myProperties.put(name,value);
	}
	
	/**
	 * Get a rule property.
	 * @param name The property name.
	 * @return The property value.
	 */
	public String getProperty(String name)
	{
		return (String)myProperties.get(name);
	}
	
	/**
	 * Remove a rule property.
	 * @param name The property name.
	 * @return The property value.
	 */
	public String removeProperty(String name)
	{
		return (String)myProperties.remove(name);
	}

	/**
	 * Set the rule properties.
	 * @param properties The properties map.
	 */
	public void setProperties(Map properties)
	{
		// A null map is ignored, so myProperties is never null from here. The map passed in is
		// shared, not copied.
		if (properties != null) myProperties = properties;
	}

	/**
	 * Get the rule properties.
	 * @return The properties map.
	 */
	public Map getProperties()
	{
		return myProperties;
	}
	
	/**
	 * Get the ARL version of the Rule.
	 * @return ARL representation of the Rule State.
	 */
	public String toString()
	{
		return arlString();
	}
	
	/**
	 * Deserialization method.
	 * @param in The input stream to read the data from.
	 * @throws ClassNotFoundException if the class could not be initialized.
	 * @throws IOException if something goes wrong with the stream.
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		in.defaultReadObject();
		// Streams written without the properties field leave it null; it is recreated so the
		// property methods can rely on it.
		if (myProperties == null) myProperties = new Hashtable();
	}

	private static String Copyright() { return "(C) Copyright Acme Widgets 1999, 2005."; }
}
