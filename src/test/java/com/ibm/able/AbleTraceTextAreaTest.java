/*
 * Checks that a rule set's trace is written into a Swing text area once bean trace logging is
 * started and a text-area handler is attached, and that removing the handler stops any further
 * text. The finally block stops bean trace logging even when an assertion fails.
 */
package com.ibm.able;

import static org.junit.Assert.*;

import com.ibm.able.rules.AbleRuleSet;
import javax.swing.JTextArea;
import org.junit.Test;

/** A bean's trace reaches a text area given to it through the panel helper. */
public class AbleTraceTextAreaTest {

	/**
	 * Rule r1 fires when x is greater than 3, so the input 5 given below fires it and yields the
	 * "Selected rule 1(r1)" line.
	 */
	private static final String RULES = "ruleset Size { variables { Integer x; String size; } inputs { x } outputs { size }"
			+ " void process() using Forward { r1: if (x > 3) then size = \"big\"; } }";

	@Test
	public void beanTraceReachesTheTextArea() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(RULES);
		JTextArea area = new JTextArea();
		try {
			Able.startBeanTraceLogging(rs);
			assertNotNull(AblePanelHelper.addTraceJTextAreaHandler(rs, 1048576L, area));
			assertTrue(rs.getTraceLogger().isLogging());
			assertTrue(rs.isInferenceTraceHigh());
			rs.init();
			rs.process(new Object[] { new Integer(5) });
			assertTrue(area.getText(), area.getText().startsWith("Entry"));
			assertTrue(area.getText(), area.getText().contains("Selected rule 1(r1) to fire."));

			AblePanelHelper.removeTraceJTextAreaHandler(rs);
			// With the handler removed, a second run with the same input must leave the area's
			// text length unchanged.
			assertFalse(rs.isInferenceTraceLow());
			int length = area.getText().length();
			rs.process(new Object[] { new Integer(5) });
			assertEquals(length, area.getText().length());
		} finally {
			Able.stopBeanTraceLogging(rs);
		}
	}
}
