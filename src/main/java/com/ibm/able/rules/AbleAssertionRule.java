/*
 * A rule that carries a single assertion clause, held in myAssertion, and renders itself as ARL,
 * XML, ARML or template text. Every constructor funnels into the five-argument one, which stores
 * the assertion and then registers the rule's data references through ctorHelperSaveReferences.
 * Each text form joins rule-level pieces from the superclass (label, priority, preconditions,
 * properties) with the assertion clause's own rendering of the same kind.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Vector;

public class AbleAssertionRule extends AbleRule implements Serializable
{
	static final long serialVersionUID = 2001011800000000001L;
	
	static String clsNm = "AbleAssertionRule";

	// instance data	

	protected AbleAssertionClause myAssertion;			// rule assertion

	// Constructors
	
	public AbleAssertionRule( String label, AbleAssertionClause assertion )
	{
		// Flags default to 0 and there is no parent rule set, so this rule starts out detached.
		this( 0, label, PriorityDefault, assertion, null );
	}
	
	public AbleAssertionRule( String label, AbleRd priority, AbleAssertionClause assertion )
	{
		this( 0, label, priority, assertion, null );
	}
	
	public AbleAssertionRule( int flags, String label, AbleAssertionClause assertion, AbleRuleSet parent)
	{
		this( flags, label, PriorityDefault, assertion, parent);
	}
	
	public AbleAssertionRule( int flags, String label, AbleRd priority,
							  AbleAssertionClause assertion, AbleRuleSet parent)
	{
		super( flags, label, priority, parent );
		myAssertion = assertion;
		
		// This has to run after myAssertion is assigned. A null assertion skips the whole block,
		// so no references are recorded.
		ctorHelperSaveReferences( );
	}
	
	private void ctorHelperSaveReferences( )
	{ 
		if (myAssertion != null)
		{
			// note: lhs is added as WR, not RD
			myAssertion.addRuleRef( this );
			// addRuleRef first links the clause back to this rule. The assertion's target is then
			// recorded as written, while its other referents and the header's referents are
			// recorded as read.
			addWrReference( myAssertion.getLhsReferent() );
			addRdReferences( myAssertion.getReferents() );
			addHeaderRdReferences( );
		}
	}
	
	// setter/getter methods

	public final AbleAssertionClause getAssertion()
	{
		return myAssertion;
	}

	// public methods

	public String arlString()
	{
		StringBuffer buffer = new StringBuffer("");
			
		String leftSideString = "    " + myLabel + "";
		
		StringBuffer rdBuffer = new StringBuffer("");
		if (isDefaultPriority())
		{
			rdBuffer.append( ": " );
		}
		else
		{
			rdBuffer.append( "[" + myPriority.arlCRdString() + "]: " );
		}
		
		// A comment line is emitted only when a comment or at least one property exists, so a bare
		// rule prints as a single line.
		if (myComment.length() > 0 || !myProperties.isEmpty())
		{
			  buffer.append( "    " + getArlComment() + Able.LS );
		}
		if (isTemplate()) buffer.append( "template " );
		buffer.append( leftSideString );
		buffer.append( arlPreConditionsString() );
		buffer.append( rdBuffer.toString() );
		buffer.append( myAssertion.arlString() );
		buffer.append( ";" );
		return buffer.toString();
	}
	
	public String xmlString()
	{
		StringBuffer buffer = new StringBuffer("");
		
		String sLabel = " label=\"" + myLabel + "\"";
		// The comment is escaped because it is placed inside an XML attribute value.
		String sComm = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
		String sTmpl = "";
		if (isTemplate()) sTmpl = " template=\"true\"";
		
		buffer.append( "    <rule" + sLabel + sComm + sTmpl + ">" + Able.LS );
		buffer.append( xmlPreConditionsString() );
		buffer.append( xmlPriorityString() );
		buffer.append( "      <assert>" + Able.LS );
		buffer.append( myAssertion.xmlString() );
		buffer.append( "      </assert>" + Able.LS );
		buffer.append( "    </rule>" + Able.LS + Able.LS );
		return buffer.toString();
	}
	
	public String armlString()
	{
		StringBuffer buffer = new StringBuffer("");
		
		String sLabel = " label=\"" + myLabel + "\"";
		String sComm = " comment=\"" + AbleData.escapeXMLString(myComment) + "\"";
		String sTmpl = "";
		if (isTemplate()) sTmpl = " template=\"true\"";
        String sFinal = "";
        // The final attribute is written only when the flag is set, so an absent attribute means
        // not final.
        if (myFinalFlag == true) sFinal = " final=\"true\"";
		String sClass = "AssertionRule";
		buffer.append( "    <" + sClass + sLabel + sComm + sTmpl + sFinal + ">" + Able.LS );
		buffer.append( armlPreConditionsString() );
		buffer.append( armlPriorityString() );
		buffer.append( armlPropertiesString() );

		// Unlike xmlString, ARML embeds the assertion as escaped ARL text, not as nested
		// expression elements.
		buffer.append( "      <assert>" + AbleData.escapeXMLString(myAssertion.arlString()) + "</assert>" + Able.LS );
		buffer.append( "    </" + sClass + ">" + Able.LS + Able.LS );
		return buffer.toString();
	}
	
	public String getTemplateString(Vector args)  throws AbleDataException
	{
		StringBuffer buffer = new StringBuffer( );

		// The header supplies the label and priority part for the given args, and the assertion
		// then fills in its own template text.
		buffer.append( getTemplateHeaderString( args ) );	
		buffer.append( myAssertion.getTemplateString( args )  );
		buffer.append( ";" );
		return buffer.toString();	
	}
	
	/**
	 * toString gives ARL directly, not the medium trace text used by the clause's toString.
	 */
	public String toString()
	{
		 return arlString();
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
	
	private String trcString( int flavor )
	{
		StringBuffer buffer = new StringBuffer("");

		String leftSideString = "    " + myLabel + "";
		
		String rdString = "";
		// This is a reference comparison, so only the shared PriorityDefault instance produces a
		// bare ": ". An equal but distinct priority object is shown in brackets, unlike arlString,
		// which asks isDefaultPriority().
		if ( myPriority == PriorityDefault )
		{
			rdString = ": ";
		}
		else
		{
			rdString = "[" + myPriority.traceString( flavor ) + "]: ";
		}
		
		buffer.append( leftSideString );
		buffer.append( rdString );
		buffer.append( myAssertion.traceString( flavor ) );

		return buffer.toString();
	}
}
