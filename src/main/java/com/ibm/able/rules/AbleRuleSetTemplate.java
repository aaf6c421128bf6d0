package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleStringVariable;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * The AbleRuleSetTemplate class represents an RuleSet Template.
 * <p>
 * AbleRuleSetTemplate implements the AbleTemplate interface.
 * The AbleRuleSetTemplate creates AbleRuleSet instances
 * from the RuleSetTemplate definitions.
 * 
 */
public class AbleRuleSetTemplate implements AbleTemplate, Serializable 
{
	static final long serialVersionUID      = 2000083100000000001L;	
	
	static         String clsNm = "AbleRuleSetTemplate";
	/** The AbleRuleSet Object */
	protected AbleRuleSet myRuleSet;

	/** The template variables Vector */
	protected Vector myTemplateVars = new Vector();

	/**
	 * Basic no-arg constructor. For object reconstruction.
	 */
	public AbleRuleSetTemplate()
	{
		super();
	}
	
	/**
	 * AbleRuleSetTemplate constructor.
	 * @param templateRuleSetIn The AbleRuleSet used to create the RuleSetTemplate.
	 */
	public AbleRuleSetTemplate(AbleRuleSet templateRuleSetIn) throws AbleDataException
	{
		myRuleSet = templateRuleSetIn;
		ctorInitTemplateVarList();
	}

	/**
	 * The template variables list initialization method.
	 */
	protected void ctorInitTemplateVarList() throws AbleDataException
	{
		AbleVariable curVar;

		// add template domain data variables
		myTemplateVars = myRuleSet.getTemplateVariables();
		
		// add in the template ruleset name in the first position
		curVar = new AbleStringVariable("_RuleSetName", "newRuleSet");
		curVar.setContext(myRuleSet);
		curVar.setPrompt("RuleSet name");
		// Both adds go to slot 0, so the comment ends up at 0 and the name at 1. These positions
		// must match the {0} and {1} placeholders in the format string.
		myTemplateVars.add(0, curVar);
		
		// add in the template ruleset comment in the first position
		curVar = new AbleStringVariable("_RuleSetComment", "generated RuleSet");
		curVar.setContext(myRuleSet);
		curVar.setPrompt("RuleSet comment");
		myTemplateVars.add(0, curVar);
	}
	
	/**
	 * Create a ruleset using the template domain data variables.
	 * @return The new ruleset.
	 */
	public AbleRuleSet createInstance() throws AbleParException
	{
		AbleRuleSet newRuleSet = null;
		
		try
		{
			// get the format string for the ruleset
			String formatString = myRuleSet.getTemplateString(myTemplateVars);

			// log the template rules format string
			if (Able.TraceLog.isLogging())
			{
			    Able.TraceLog.text(Able.TRC_HIGH, this, "createInstance()",
			        " format string = " + formatString);
			}

			// get the format arguments from the template variables vector
			Object[] arguments = myTemplateVars.toArray();
			
			// create an array to hold the String values for the format arguments
			int numArgs = arguments.length;
			// The values are built by position, so the i-th value fills placeholder {i} in the
			// format string.
			Object[] myTemplateValues = new Object[numArgs];
			
			AbleVariable curVar;
			
			// iterate through the template domain data variables
			// -- match up the variable with the format argument
			for(int i = 0; i < numArgs; i++)
			{
				curVar = (AbleVariable)arguments[i];
				// Categorical and string values are wrapped in quotes so they parse back as string
				// literals, for example abc becomes "abc". Embedded quotes are not escaped.
				if (curVar instanceof AbleCategoricalVariable)
				{
					// a categorical value is quoted
					myTemplateValues[i] = ("\"" + curVar.getStringValue() + "\"");
				}

				// a string domain data variable needs to be quoted (""), unlike the name and comment
				else if (i > 1 && curVar.getDataTypeClass() == String.class)
				{
					myTemplateValues[i] = ("\"" + curVar.getStringValue() + "\"");
				}

				// all other domain data just use the string value
				else myTemplateValues[i] = curVar.getStringValue();
			}
			
			// create formatted string from the format and the arguments
			String formattedString = MessageFormat.format(formatString, myTemplateValues);

	    	// log the template rules format string
    		if (Able.TraceLog.isLogging())
    		{
				Able.TraceLog.text(Able.TRC_HIGH, this, "createInstance()", 
					"Ruleset string = " + formattedString );
   			}

			//parse the string and create a ruleset for it
			newRuleSet = myRuleSet.parseRuleSetFromARL(formattedString);
		}
		catch(Exception e)
		{
			// rethrow as an AbleParException
			if(e instanceof AbleParException) throw (AbleParException)e;
			else throw new AbleParException(e.getMessage(), e);
		}
		return newRuleSet;
	}
	
	/**
	 * Get the template variables objects.
	 * @return An Object array of the template variables objects.
	 */
	public Object[] getTemplateVars() throws AbleDataException
	{
		return myTemplateVars.toArray();
	}
	
	/**
	 * Reset the template variables objects.
	 */
	public void resetTemplateVars()  throws AbleDataException
	{
		for (int i=0; i< myTemplateVars.size(); i++)
		{
			AbleVariable curVar = (AbleVariable)myTemplateVars.get(i);
			curVar.reset();
		}
	}

	/**
	 * Get the AbleTemplate name.
	 * @return The AbleTemplate name.
	 */
	public String getName() throws RemoteException
	{
		return myRuleSet.getName();
	}
	
	/**
	 * Get the AbleTemplate comment.
	 * @return The AbleTemplate comment.
	 */
	public String getComment() throws RemoteException
	{
		return myRuleSet.getComment();
	}
	
	/**
	 * Get the AbleTemplate ARL string.
	 * @return The AbleTemplate ARL string.
	 */
	public String getArlString() throws AbleDataException
	{
		return myRuleSet.arlString();
	}
}
