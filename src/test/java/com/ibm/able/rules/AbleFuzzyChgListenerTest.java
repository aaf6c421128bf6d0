/*
 * Parses a two-variable fuzzy rule set, attaches an AbleFuzzyChgListener and routes the trace log
 * into a text area, then processes one input and changes the alpha cut. The area must then hold
 * the messages for fuzzy value, work area, crisp value and alpha-cut changes, and no generic
 * property line for FuzzyValue.
 */
package com.ibm.able.rules;

import static org.junit.Assert.*;

import com.ibm.able.Able;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.AbleProperty;
import com.ibm.able.AbleTraceLogger;
import javax.swing.JTextArea;
import org.junit.Test;

/** The variables' and the fuzzy engine's change events map to their ids and reach the listener's branches. */
public class AbleFuzzyChgListenerTest {

	private static final String FAN = "ruleset Fan { variables {"
			+ " fuzzy temp = new fuzzy(0, 40) { Shoulder cold = new Shoulder(10, 20, ARL.Left); Shoulder hot = new Shoulder(20, 30, ARL.Right); };"
			+ " fuzzy fan = new fuzzy(0, 100) { Shoulder slow = new Shoulder(0, 50, ARL.Left); Shoulder fast = new Shoulder(50, 100, ARL.Right); }; }"
			+ " inputs { temp } outputs { fan }"
			+ " void process() using Fuzzy { r1: if (temp is cold) then fan is slow; r2: if (temp is hot) then fan is fast; } }";

	@Test
	public void fuzzyValueChangeReachesItsBranch() throws Exception {
		// Property names map to fixed ids both ways; the name lookup is case-sensitive, so lower
		// case gives UnrecognizedId.
		assertEquals(1227, AbleProperty.PropertyId("FuzzyValue"));
		assertEquals("CrispValue", AbleProperty.PropertyName(1226));
		assertEquals(AbleProperty.UnrecognizedId, AbleProperty.PropertyId("fuzzyvalue"));
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(FAN);
		rs.addRuleSetChangeListener(new AbleFuzzyChgListener());
		JTextArea area = new JTextArea();
		// The handler is added under a name so the finally block can remove it by that name.
		AblePanelHelper.addJTextAreaHandler(Able.TraceLog, "FuzzyChgTest", 1048576L, area);
		try {
			rs.init();
			// temp starts at 0.0, so input 35 gives the crisp change from 0.0 to 35.0 asserted
			// below.
			rs.process(new Object[] { new Double(35) });
			rs.setControlParameter("process", "AlphaCut", new Double(0.2));
		} finally {
			AbleTraceLogger.removeHandler(Able.TraceLog, "FuzzyChgTest");
		}
		String text = area.getText();
		assertTrue(text, text.contains("Fuzzy variable <fan>'s FUZZY value changed from <"));
		assertTrue(text, text.contains("Fuzzy variable <fan>'s FUZZY work area changed"));
		assertTrue(text, text.contains("Fuzzy variable <temp>'s CRISP value changed from <0.0> to <35.0>."));
		assertTrue(text, text.contains("Ruleset alphacut changed from <"));
		// A generic property line here would mean the fuzzy value change missed its own branch.
		assertFalse(text, text.contains("Property:  FuzzyValue"));
	}
}
