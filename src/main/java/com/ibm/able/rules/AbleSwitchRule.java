package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Vector;

// Title...
// Able.rules.AbleSwitchRule.  The rule implied by a switch statement in the
// ARL and ARML syntax. This class contains the details associated with the
// header and the switch statement.

public class AbleSwitchRule extends AbleRule implements Serializable {
	static final long serialVersionUID = 2004042000000000001L;
	static String clsNm = "AbleSwitchRule";

	//
	// The content specific to this extention class is the mySwitchStatement
	// reference.

	protected AbleSwitchStatement mySwitchStatement = null;

	// Constructor...
	/**
	 * Constructor.
	 *
	 * @param str							The label for this rule
	 * @param apc                          The preconditions
	 * @param asws                          The switch statement
	 *
	 */
	public AbleSwitchRule(String str, AbleRd apc, AbleSwitchStatement asws) {
		// Passes 0 and null to the superclass; the switch statement stands in for any ordinary
		// action list.
		super(0, str, apc, null);
		mySwitchStatement = asws;					// attach the switch statement to the rule
		// Header rd references are recorded only by this constructor; the two-argument form leaves
		// them unrecorded.
		ctorHelperSaveReferences();						// save rdb references
	}

	/**
	 * Constructor.
	 *
	 * @param str                          The label for this rule
	 * @param apc                          The preconditions
	 *
	 */
	public AbleSwitchRule(String str, AbleRd apc) {
		// No switch statement is attached here; it must be supplied through setSwitchStatement
		// before any string or trace method runs, since those dereference it unconditionally.
		super(0, str, apc, null);
	}

	// Save RuleDataBook And RuleBlock references.
	private void ctorHelperSaveReferences() {
		addHeaderRdReferences();
	}

	/**
	 * Set the switch statement, unless one is already attached.
	 *
	 * @return true if the switch statement was set
	 */
	public boolean setSwitchStatement(AbleSwitchStatement asws) {
		// First attachment wins: a later call returns false and keeps the existing statement.
		if (mySwitchStatement == null) {
			mySwitchStatement = asws;
			return true;
		}

		return false;
	}

	/**
	 * Get the switch statement
	 *
	 * @return The AbleSwitchStatement reference
	 */
	public AbleSwitchStatement getSwitchStatement() {
		return mySwitchStatement;
	}

	/**
	 * Get the ARL format representation of this AbleSwitchRule.
	 *
	 * @return String    ARL representation.
	 */
	public String arlString() {
		StringBuffer sbRegion = new StringBuffer("");
		String sFormat1 = "    ";
		String sIndent = sFormat1 + myLabel;
		String sFormat2 = "      ";
		StringBuffer sbPriority = new StringBuffer("");

		// Compares by reference, so only the shared default priority object prints the bare ": "
		// form; any other priority prints in brackets, e.g. "[5]: ".
		if (myPriority == PriorityDefault) {
			sbPriority.append(": ");
		} else {
			sbPriority.append("[");
			sbPriority.append(myPriority.arlCRdString());
			sbPriority.append("]: ");
		}

		// A comment line is written when either a comment or properties exist, because
		// getArlComment carries both.
		if ((myComment.length() > 0) || (myProperties.isEmpty() == false)) {
			sbRegion.append(sFormat1 + getArlComment() + Able.LS);
		}
		// "template " is emitted before the indented label, so it begins in column 0 rather than
		// under sFormat1.
		if (isTemplate())
			sbRegion.append("template ");
		sbRegion.append(sIndent);
		sbRegion.append(arlPreConditionsString());
		sbRegion.append(sbPriority.toString());
		sbRegion.append(Able.LS);
		sbRegion.append(sFormat2);
		sbRegion.append(mySwitchStatement.arlString());
		sbRegion.append(Able.LS);

		return sbRegion.toString();
	}

	/**
	 * Get the ARML format representation of this AbleSwitchRule.
	 *
	 * @return String    ARML representation.
	 */
	public String armlString() {
		StringBuffer sbRegion = new StringBuffer("");
		String sLabel = " label=\"" + myLabel + "\"";
		String sFormat1 = "    ";
		String sFormat2 = sFormat1;
		String sComment = " comment=\"" +
				AbleData.escapeXMLString(myComment) + "\"";
		String sTemplate;
		String sFinal;

		// Both the template and final attributes are left out entirely when false rather than
		// written as "false".
		if(isTemplate())
			sTemplate = " template=\"true\"";
		else
			sTemplate = "";
		if(myFinalFlag)
			sFinal = " final=\"true\"";
		else
			sFinal = "";

		sbRegion.append(sFormat1);
		sbRegion.append("<SwitchRule");
		sbRegion.append(sLabel);
		sbRegion.append(sComment);
		sbRegion.append(sTemplate);
		sbRegion.append(sFinal);
		sbRegion.append(">");
		sbRegion.append(Able.LS);
		// Preconditions, priority and properties each supply their own indentation and line ends.
		sbRegion.append(armlPreConditionsString());
		sbRegion.append(armlPriorityString());
		sbRegion.append(armlPropertiesString());
		sbRegion.append(sFormat2);
		sbRegion.append(mySwitchStatement.armlString());
		sbRegion.append(Able.LS);
		sbRegion.append(sFormat1);
		sbRegion.append("</SwitchRule>");
		sbRegion.append(Able.LS);

		return sbRegion.toString();
	}

	/**
	 * Get the XML format representation of this AbleSwitchRule.
	 *
	 * @return String    XML representation.
	 */
	public String xmlString() {
		// The generic XML form uses a plain rule element and, unlike ARML, omits the final flag
		// and the properties.
		StringBuffer sbRegion = new StringBuffer("");
		String sLabel = " label=\"" + myLabel + "\"";
		String sFormat1 = "    ";
		String sFormat2 = sFormat1;
		String sComment = " comment=\"" +
				AbleData.escapeXMLString(myComment) + "\"";
		String sTemplate;

		if(isTemplate())
			sTemplate = " template=\"true\"";
		else
			sTemplate = "";

		sbRegion.append(sFormat1);
		sbRegion.append("<rule");
		sbRegion.append(sLabel);
		sbRegion.append(sComment);
		sbRegion.append(sTemplate);
		sbRegion.append(">");
		sbRegion.append(Able.LS);
		sbRegion.append(xmlPreConditionsString());
		sbRegion.append(xmlPriorityString());
		sbRegion.append(sFormat2);
		sbRegion.append(mySwitchStatement.xmlString());
		sbRegion.append(Able.LS);
		sbRegion.append(sFormat1);
		sbRegion.append("</rule>");
		sbRegion.append(Able.LS);

		return sbRegion.toString();
	}

	/**
	 * Get a String representation of this AbleSwitchRule.
	 *
	 * @param Vector
	 * @exception AbleDataException
	 *
	 * @return java.lang.String
	 */
	public String getTemplateString(Vector v) throws AbleDataException {
		StringBuffer sb = new StringBuffer();

		sb.append(getTemplateHeaderString(v));
		sb.append(mySwitchStatement.getTemplateString(v));

		return sb.toString();
	}

	/**
	 * Get a String representation of this AbleSwitchRule.
	 *
	 * @return java.lang.String
	 */
	public String toString() {
		return arlString();
	}

	/**
	 * Method to support trace operations within AbleRuleBlock.
	 *
	 * @param int iL
	 *
	 * @return java.lang.String
	 */
	public String traceString(int iL) {
		// Levels 1 and 2 give the compact trace; 3 and 4 and any unrecognised level give ARL; 5
		// gives XML.
		switch (iL) {
			case Able.TraceStringFlavorHigh:
			case Able.TraceStringFlavorMedium:
				return trcString(iL);
			case Able.TraceStringFlavorLow:
			case Able.TraceStringFlavorArl:
				return arlString();
			case Able.TraceStringFlavorXml:
				return xmlString();
			default:
				return arlString();
		}
	}

	// Method to support trace operations...
	private String trcString(int iL) {
		StringBuffer sbRegion = new StringBuffer("");
		String sFormat1 = "    ";
		String sIndent = sFormat1 + myLabel;
		// sbIndent is built to label width plus priority width but is never appended, so it has no
		// effect on the output.
		int ind = myLabel.length();
		StringBuffer sbIndent = new StringBuffer("");
		StringBuffer sbPriority = new StringBuffer("");

		for (int i = 0; i < ind; i++)
			sbIndent.append(" ");

		if (myPriority == PriorityDefault)
			sbPriority.append(": ");
		else {
			sbPriority.append("[");
			sbPriority.append(myPriority.traceString(iL));
			sbPriority.append("]: ");
		}

		for (int i = 0; i < sbPriority.length(); i++)
			sbIndent.append(" ");

		sbRegion.append(sIndent);
		sbRegion.append(sbPriority.toString());
		sbRegion.append(mySwitchStatement.traceString(iL));
		sbRegion.append(Able.LS);

		return sbRegion.toString();
	}
}
