/*
 * Models a switch statement in a rule's action. A selector expression is truncated to an int and
 * looked up among integer case labels, then consequent clauses run with C-style fall-through.
 * Labels and case code arrive in parse order. Each label remembers how long the one shared clause
 * body was when it was added, so every case is just a starting offset into that flat list. Default
 * clauses live in a separate list. The ARL, template and trace renderers rebuild the source by
 * walking the labels and printing the clauses that lie between successive offsets.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleBooleanLiteral;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleFuzzySet;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

// Title...
// Able.rules.AbleSwitchStatement.  This class represents the switch statement
// as contained in both the ARL and the ARML syntax.

public class AbleSwitchStatement extends AbleLiteral implements Serializable {
	static final long serialVersionUID = 2004041600000000001L;
	static String clsNm = "AbleSwitchStatement";

	/**
	 * Selector expression; evaluate reads its numeric value and truncates it to an int before
	 * matching labels.
	 */
	private AbleExpression myIntExpresssion;
	/**
	 * One flat list holding the clauses of every case in the order added. Falling through to the
	 * next case is simply continuing to iterate past the next label's offset.
	 */
	private List myCodeBody = new Vector();
	private List myDefaultCode = new Vector();
	/**
	 * Integer keys kept parallel to myCaseList: entry i of both lists describes the same case.
	 * evaluate relies on this when it uses indexOf here to fetch the element. With duplicate
	 * labels indexOf finds the first, so a later duplicate is never selected.
	 */
	private List myCaseLabels = new Vector();
	private List myCaseList = new Vector();
	/**
	 * The rule set supplies the inference context that is updated for each clause. The rule block
	 * only supplies the engine type named in error messages.
	 */
	private AbleRuleSet myRuleSet;
	private AbleRuleBlock myRuleBlock;

	public AbleSwitchStatement(AbleRuleSet ars, AbleRuleBlock arb, AbleExpression ae) {
		super();
		myRuleSet = ars;
		myRuleBlock = arb;
		myIntExpresssion = ae;
	}

	/**
	 * Must be called before the case's own code is added, because the offset stored is the body
	 * size at this moment. Example: label 1, two clauses, then label 2 gives offsets 0 and 2.
	 */
	public void addCaseLabel(AbleRd arCL) throws AbleParException {
		double double1 = -1.0d;

		try {
			double1 = arCL.getNumericValue();
		}
		catch (AbleDataException ade1) {
			String string1 = "Error: Case label <" + arCL + "> does not resolve to an integer value";
			throw new AbleParException(string1, ade1);
		}

		// The cast truncates a fractional label, so a label evaluating to 2.7 is stored under key
		// 2.
		Integer integer1 = new Integer((int) double1);

		myCaseLabels.add(integer1);
		myCaseList.add(new CaseListElement_(integer1, arCL, myCodeBody.size()));
	}

	/**
	 * Appends to the shared body. Which case the clauses belong to is implied only by the order of
	 * these calls relative to addCaseLabel.
	 */
	public void addCaseCode(Collection c) {
		myCodeBody.addAll(c);
	}

	public void addCaseCode(AbleConsequentClause acc) {
		myCodeBody.add(acc);
	}

	public void addDefaultCode(Collection c) {
		myDefaultCode.addAll(c);
	}

	public void addDefaultCode(AbleConsequentClause acc) {
		myDefaultCode.add(acc);
	}

	// Evaluates the switch for its side effects; the statement itself is always true.
	public AbleLiteral getValue() throws AbleDataException {
		evaluate();
		return AbleBooleanLiteral.TRUE;
	}

	public void evaluate() throws AbleDataException {
		// Double.intValue truncates toward zero, so 3.9 selects case 3 and -1.5 selects case -1;
		// NaN selects 0.
		Double double1 = new Double(myIntExpresssion.getNumericValue());
		int selector = double1.intValue();
		Integer integer1 = new Integer(selector);
		int caseIndex = myCaseLabels.indexOf(integer1);
		boolean reachedEnd = true;

		if (caseIndex != -1) {
			// Example: label 1 at offset 0 and label 2 at offset 3, body [a, b, break, c].
			// Selector 1 runs a and b, then stops at the break. Selector 2 runs c, reaches the
			// end, and then also runs default if it is non-empty.
			int codeOffset = ((CaseListElement_)myCaseList.get(caseIndex)).getCodeOffset();
			ListIterator listIterator1 = myCodeBody.listIterator(codeOffset);

			// Falls through the following cases until a break (op 28) is reached.
			while (listIterator1.hasNext()) {
				AbleConsequentClause acc1 = (AbleConsequentClause)listIterator1.next();

				if (acc1.getOp() == 28) {
					reachedEnd = false;
					break;
				}

				evalConsequentClause(acc1);
			}

			// Reaching the end of the body without a break continues into the default clauses, as
			// if default were the last case.
			if ((reachedEnd) && (myDefaultCode.isEmpty() == false)) {
				evaluateDefaultBlock();
			}
		} else if (myDefaultCode.isEmpty() == false) {
			evaluateDefaultBlock();
		}
	}

	private void evaluateDefaultBlock() throws AbleDataException {
		Iterator iterator1 = myDefaultCode.iterator();

		while (iterator1.hasNext()) {
			AbleConsequentClause acc1 = (AbleConsequentClause)iterator1.next();

			// Same break test as in evaluate, so a break inside default ends it early.
			if (acc1.getOp() == 28) {
				break;
			}

			evalConsequentClause(acc1);
		}
	}

	/**
	 * Executes one clause. Only assignment and Noop complete normally; every other operator throws
	 * an exception naming the operator and the engine type.
	 */
	protected void evalConsequentClause(AbleConsequentClause acc) throws AbleDataException {
		// Records the current clause in the rule set's shared inference context before any step
		// that can throw.
		myRuleSet.myInferenceContext.clause = acc;
		AbleLhs alhs1 = null;
		int op = acc.getOp();
		AbleRd rd1 = acc.getRhs();

		// An expression right-hand side is reduced to its value here, so the assignment receives
		// the computed literal rather than the expression.
		if (rd1 instanceof AbleExpression) {
			rd1 = rd1.getValue();
		}

		// Noop clauses are not asked for a left side; for the other operators the left side is
		// cast to AbleLhs.
		if (op != AbleData.Noop) {
			alhs1 = (AbleLhs)acc.getLhs();
		}

		switch (op) {
			case AbleData.AsgnEq:
				alhs1.asgnEq(rd1);
				break;
			case AbleData.AsgnIs:
				throw new AbleDataException(Able.NlsMsg("Ex_RsFuzzyIsInBoolean", new Object[]{AbleData.OperatorRl(op), myRuleBlock.getEngineType()}));
			case AbleData.CmpEq:
			case AbleData.CmpGt:
			case AbleData.CmpGtEq:
			case AbleData.CmpIs:
			case AbleData.CmpLt:
			case AbleData.CmpLtEq:
			case AbleData.CmpNeq:
				throw new AbleDataException(Able.NlsMsg("Ex_RsComparisonInConsequent", new Object[]{AbleData.OperatorRl(op), myRuleBlock.getEngineType()}));
			case AbleData.Noop:
				rd1.getValue();
				break;
			case AbleData.Plus:
			case AbleData.Minus:
			case AbleData.Multiply:
			case AbleData.Divide:
			case AbleData.Modulo:
			case AbleData.BitwiseAND:
			case AbleData.BitwiseOR:
			case AbleData.BitwiseXOR:
			case AbleData.BitShiftLeft:
			case AbleData.BitShiftRight:
				throw new AbleDataException(Able.NlsMsg("Ex_RsMathOperatorInConsequent", new Object[]{AbleData.OperatorRl(op), myRuleBlock.getEngineType()}));
			case AbleData.LogicalAND:
			case AbleData.LogicalOR:
			case AbleData.LogicalNOT:
				throw new AbleDataException(Able.NlsMsg("Ex_RsBooleanOperatorInConsequent", new Object[]{AbleData.OperatorRl(op), myRuleBlock.getEngineType()}));
			default:
				throw new AbleDataException(Able.NlsMsg("Ex_RsUnrecognizedOperator", new Object[]{Integer.toString(op), myRuleBlock.getEngineType()}));
		}

	}

	/**
	 * Get the ARL format representation of this AbleSwitchStatement.
	 *
	 * @return java.lang.String
	 */
	public String arlString() {
		StringBuffer sbReturn = new StringBuffer("");
		String sFormat = "        ";

		sbReturn.append("switch ( ");
		sbReturn.append(myIntExpresssion.arlCRdString());
		sbReturn.append(" ) {");
		sbReturn.append(Able.LS);

		CaseListElement_ ableswcle_ = null;
		int printedUpTo = 0;

		// Walks cases in the order added. Before each label it prints the body clauses between the
		// last printed position and that label's offset. Consecutive labels with equal offsets
		// therefore print stacked with no clauses between them.
		for (int i = 0; i < myCaseList.size(); i++) {
			ableswcle_ = (CaseListElement_)myCaseList.get(i);
			AbleRd rd1 = ableswcle_.getCaseLabel();
			int off = ableswcle_.getCodeOffset();

			if (off != printedUpTo) {
				for (int j = printedUpTo; j < off; j++) {
					sbReturn.append(sFormat);
					sbReturn.append("    ");
					sbReturn.append(((AbleConsequentClause)myCodeBody.get(j)).arlString());
					sbReturn.append(";");
					sbReturn.append(Able.LS);
				}

				printedUpTo = off;
			}

			sbReturn.append(sFormat);
			sbReturn.append("  case ");
			sbReturn.append(rd1.arlCRdString());
			sbReturn.append(":");
			sbReturn.append(Able.LS);
		}

		// Prints the clauses after the last label's offset, which belong to that final case.
		for (int k = printedUpTo; k < myCodeBody.size(); k++) {
			sbReturn.append(sFormat);
			sbReturn.append("    ");
			sbReturn.append(((AbleConsequentClause)myCodeBody.get(k)).arlString());
			sbReturn.append(";");
			sbReturn.append(Able.LS);
		}

		// The default section is always printed after all cases, whatever position it had in the
		// source.
		if (false == myDefaultCode.isEmpty()) {
			sbReturn.append(sFormat);
			sbReturn.append("  default:");
			sbReturn.append(Able.LS);

			for (int l = 0; l < myDefaultCode.size(); l++) {
				sbReturn.append(sFormat);
				sbReturn.append("    ");
				sbReturn.append(((AbleConsequentClause)myDefaultCode.get(l)).arlString());
				sbReturn.append(";");
				sbReturn.append(Able.LS);
			}
		}

		sbReturn.append(sFormat);
		sbReturn.append("}");

		return sbReturn.toString();
	}

	/**
	 * Get the ARML format representation of this AbleSwitchStatement.
	 *
	 * @return java.lang.String
	 */
	public String armlString() {
		StringBuffer sbReturn = new StringBuffer("");
		String sFormat = "            ";

		// Wraps the statement's ARL text, produced through arlCRdString and arlString, inside a
		// switch element rather than emitting structured XML.
		sbReturn.append("<switch>");
		sbReturn.append(Able.LS);
		sbReturn.append(sFormat);
		sbReturn.append(arlCRdString());
		sbReturn.append(Able.LS);
		sbReturn.append(sFormat);
		sbReturn.append("</switch>");
		sbReturn.append(Able.LS);

		return sbReturn.toString();
	}

	/**
	 * XML output is identical to the ARML output.
	 */
	public String xmlString() {
		return armlString();
	}

	/**
	 * Get a String representation of this AbleSwitchStatement.
	 *
	 * @param Vector
	 *
	 * @return java.lang.String
	 */
	public String getTemplateString(Vector v) {
		StringBuffer sb = new StringBuffer();
		String sFormat = "        ";

		sb.append("switch ( ");
		sb.append(myIntExpresssion.getTemplateString(v));
		// Braces are wrapped in single quotes here, unlike arlString. In java.text.MessageFormat
		// patterns that quoting makes a brace literal rather than an argument placeholder.
		sb.append(" ) '{'");
		sb.append(Able.LS);

		CaseListElement_ ableswcle_ = null;
		int printedUpTo = 0;

		// Same layout as arlString, but every piece is rendered through getTemplateString with the
		// same vector.
		for (int i = 0; i < myCaseList.size(); i++) {
			ableswcle_ = (CaseListElement_)myCaseList.get(i);
			AbleRd rd1 = ableswcle_.getCaseLabel();
			int off = ableswcle_.getCodeOffset();

			if (off != printedUpTo) {
				for (int j = printedUpTo; j < off; j++) {
					sb.append(sFormat);
					sb.append("    ");
					sb.append(((AbleConsequentClause)myCodeBody.get(j)).getTemplateString(v));
					sb.append(";");
					sb.append(Able.LS);
				}

				printedUpTo = off;
			}

			sb.append(sFormat);
			sb.append("  case ");
			sb.append(rd1.getTemplateString(v));
			sb.append(":");
			sb.append(Able.LS);
		}

		for (int k = printedUpTo; k < myCodeBody.size(); k++) {
			sb.append(sFormat);
			sb.append("    ");
			sb.append(((AbleConsequentClause)myCodeBody.get(k)).getTemplateString(v));
			sb.append(";");
			sb.append(Able.LS);
		}

		if(!myDefaultCode.isEmpty()) {
			sb.append(sFormat);
			sb.append("  default:");
			sb.append(Able.LS);

		  for (int l = 0; l < myDefaultCode.size(); l++) {
			 sb.append(sFormat);
			 sb.append("    ");
			 sb.append(((AbleConsequentClause)myDefaultCode.get(l)).getTemplateString(v));
			 sb.append(";");
			 sb.append(Able.LS);
		  }
		}

		sb.append(sFormat);
		sb.append("'}'");

		return sb.toString();
	}

	/**
	 * Get a String representation of this AbleSwitchStatement.
	 *
	 * @return java.lang.String
	 */
	public String toString() {
		return arlString();
	}

	/**
	 * Method to support trace operations within AbleSwitchStatement.
	 *
	 * @param int iL
	 *
	 * @return java.lang.String
	 */
	public String traceString(int iL) {
		// High and Medium pass the level down through trcString. Low, Arl and unrecognised levels
		// give ARL text, and Xml gives the ARML wrapper.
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
		// Same layout as arlString, but every piece is rendered with traceString at the given
		// level.
		StringBuffer sbReturn = new StringBuffer("");
		String sFormat = "        ";

		sbReturn.append("switch ( ");
		sbReturn.append(myIntExpresssion.traceString(iL));
		sbReturn.append(" ) {");
		sbReturn.append(Able.LS);

		CaseListElement_ ableswcle_ = null;
		int printedUpTo = 0;

		for (int i = 0; i < myCaseList.size(); i++) {
			ableswcle_ = (CaseListElement_)myCaseList.get(i);
			AbleRd rd1 = ableswcle_.getCaseLabel();
			int off = ableswcle_.getCodeOffset();

			if (off != printedUpTo) {
				for (int j = printedUpTo; j < off; j++) {
					sbReturn.append(sFormat);
					sbReturn.append("    ");
					sbReturn.append(((AbleConsequentClause)myCodeBody.get(j)).traceString(iL));
					sbReturn.append(";");
					sbReturn.append(Able.LS);
				}

				printedUpTo = off;
			}

			sbReturn.append(sFormat);
			sbReturn.append("  case ");
			sbReturn.append(rd1.traceString(iL));
			sbReturn.append(":");
			sbReturn.append(Able.LS);
		}

		for (int k = printedUpTo; k < myCodeBody.size(); k++) {
			sbReturn.append(sFormat);
			sbReturn.append("    ");
			sbReturn.append(((AbleConsequentClause)myCodeBody.get(k)).traceString(iL));
			sbReturn.append(";");
			sbReturn.append(Able.LS);
		}

		if (false == myDefaultCode.isEmpty()) {
			sbReturn.append(sFormat);
			sbReturn.append("  default:");
			sbReturn.append(Able.LS);

			for (int l = 0; l < myDefaultCode.size(); l++) {
				sbReturn.append(sFormat);
				sbReturn.append("    ");
				sbReturn.append(((AbleConsequentClause)myDefaultCode.get(l)).traceString(iL));
				sbReturn.append(";");
				sbReturn.append(Able.LS);
			}
		}

		sbReturn.append(sFormat);
		sbReturn.append("}");

		return sbReturn.toString();
	}

	public int getDataType() {
		return 33;
	}

	public Class getDataTypeClass() {
		return Object.class;
	}

	public String getDataTypeClassName() {
		return Object.class.getName();
	}

	public String arlCRdString() {
		return arlString();
	}

	public String xmlCRdString() {
		return xmlString();
	}

	/**
	 * The statement has no value of its own: these getters return fixed placeholders (false, null,
	 * 0.0, empty string), and fuzzy conversion throws.
	 */
	public boolean getBooleanValue() throws AbleDataException {
		return false;
	}

	public AbleFuzzySet getFuzzyValue() throws AbleDataException {
		throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[]{clsNm}));
	}

	public Object getGenericValue() throws AbleDataException {
		return null;
	}

	public double getNumericValue() throws AbleDataException {
		return 0.0;
	}

	public String getStringValue() throws AbleDataException {
		return "";
	}

	/**
	 * One case label: its truncated integer key, the original label expression kept for printing,
	 * and the offset in myCodeBody where its clauses begin. As a non-static inner class, each
	 * instance also refers to its enclosing statement.
	 */
	public final class CaseListElement_ implements Serializable {
		static final long serialVersionUID = 2004041900000000001L;
		private Integer myCaseLabelKey = null;
		private AbleRd myCaseLabel = null;
		private int myCodeOffset = -1;

		public CaseListElement_(Integer caseLabelKey, AbleRd arCL, int codeOffset) {
			myCaseLabelKey = caseLabelKey;
			myCaseLabel = arCL;
			myCodeOffset = codeOffset;
		}

		/**
		 * Copies the three fields; the AbleRd label is shared by reference with the source
		 * element.
		 */
		public CaseListElement_(CaseListElement_ ableswcle_1) { // copy constructor
			myCaseLabelKey = ableswcle_1.getCaseLabelKey();
			myCaseLabel = ableswcle_1.getCaseLabel();
			myCodeOffset = ableswcle_1.getCodeOffset();
		}

		public Integer getCaseLabelKey() {
			return myCaseLabelKey;
		}

		public AbleRd getCaseLabel() {
			return myCaseLabel;
		}

		public int getCodeOffset() {
			return myCodeOffset;
		}

		/**
		 * Multi-line debug dump of the key, label and offset.
		 */
		public String prettyPrint() {
			StringBuffer stringBuffer1 = new StringBuffer("");
			stringBuffer1.append("\n\tKey...........\t");
			stringBuffer1.append(myCaseLabelKey);
			stringBuffer1.append("\n\tCase Label....\t");
			stringBuffer1.append(myCaseLabel);
			stringBuffer1.append("\n\tCode Offset...\t");
			stringBuffer1.append(myCodeOffset);
			stringBuffer1.append("\n");
			return stringBuffer1.toString();
		}
	}
}
