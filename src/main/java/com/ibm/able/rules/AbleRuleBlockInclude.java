package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

/**
 * The AbleRuleBlockInclude class defines a RuleBlock rule container that
 * references an external RuleSet file to be included.
 */
public class AbleRuleBlockInclude extends AbleRuleBlock implements Serializable 
{
	static final long serialVersionUID      = 2004060200000000001L;
	static         String clsNm = "AbleRuleBlockInclude";
	
	/**
	 * AbleRuleBlockInclude constructor.
	 * @param labelIn The AbleRuleBlock Label.
	 * @param ruleSetIn The RuleSet that owns the AbleRuleBlock.
	 * @param fileNameIn The RuleSet file name to be included.
	 * @param propertiesIn The RuleBlock properties map.
	 */
	public AbleRuleBlockInclude(String labelIn, AbleRuleSet ruleSetIn, String fileNameIn, Map propertiesIn)
	{
        // The include block carries no rules or text of its own; only the file name and properties
        // are kept.
        super(labelIn, ruleSetIn, null, "", "", new Vector(), "", fileNameIn, propertiesIn);    }

	/**
	 * Initialize the AbleRuleBlockInclude command block.
	 */
	public void init() throws AbleException, AbleParException, AbleDataException
	{
		//do nothing
	}

	/**
	 * Process the AbleRuleBlockInclude command block.
	 */
	public void process() throws AbleDataException
	{
		//do nothing
	}
	
	/**
	 * Reset the AbleRuleBlockInclude command block.
	 */
	public void reset()
	{
		//do nothing
	}
	
	/**
	 * Get ARL string.
	 * @return String containing ARL data.
	 */
	public String arlString()
	{
		StringBuffer strbuf = new StringBuffer("");
		
		strbuf.append("  ");
		strbuf.append(getArlComment());
		strbuf.append(Able.LS);
		// The include is written as a line comment, so reparsing this text does not pull in the
		// file again.
		strbuf.append("  //");
        strbuf.append("include ");
        strbuf.append("\"");
        strbuf.append(myName);
        strbuf.append("\"");
        strbuf.append(";");
        strbuf.append(Able.LS);
        
		return strbuf.toString();
	}

	/**
	 * Returns an empty string.
	 */
	public String xmlString()
	{
		StringBuffer strbuf = new StringBuffer("");

		return strbuf.toString();
	}
	
	/**
	 * Returns an empty string.
	 * @return The empty string.
	 */
	public String armlString()
	{
		StringBuffer strbuf = new StringBuffer("");
		return strbuf.toString();
	}
	
	/**
	 * Get the ARL version of the Command Block.
	 * @return ARL representation of the Command Block State.
	 */
	public String toString()
	{
		return arlString();
	}

	/**
	 * Get a trace version of the string.
	 * @param traceType The type of toString. Values are in the Able.TraceType enumeration.
	 * @return The trace string.
	 */
	public String traceString (int traceType)
	{
		// Types 1 and 2 give the short trace line. Type 5 gives XML, which is empty for an
		// include. All other types give ARL.
		switch(traceType)
		{
			case Able.TraceStringFlavorHigh:
			{ return trcString(traceType); }
			case Able.TraceStringFlavorMedium:
			{ return trcString(traceType); }
			case Able.TraceStringFlavorLow:
			{ return arlString(); }
			case Able.TraceStringFlavorArl:
			{ return arlString(); }
			case Able.TraceStringFlavorXml:
			{ return xmlString(); }
			default:
			{ return arlString(); }
		}
	}
	
	/**
	 * Get a trace version of the string.
	 * @param traceType The type of toString. Values are in the Able.TraceType enumeration.
	 * @return The trace string.
	 */
	private String trcString (int traceType)
	{
		StringBuffer strbuf = new StringBuffer("");
		
		strbuf.append("  // include " + myName + ";" + Able.LS);

		return strbuf.toString();
	}
	
	private static String Copyright() { return "(C) Copyright Acme Widgets 1999, 2005."; }
}
