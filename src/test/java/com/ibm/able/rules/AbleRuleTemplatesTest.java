/*
 * Turns template rule sets and template rules into concrete ones. Each test sets the template
 * variables returned by getTemplateVars and then calls createInstance. A rule-set template builds
 * a new rule set with the values written into its ARL, while a rule template adds a new rule to
 * the rule set it came from. An instance that cannot be built fails with AbleParException.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.able.data.AbleVariable;

import org.junit.Test;

/**
 * Rule sets and rules made from templates by filling in their template variables.
 */
public class AbleRuleTemplatesTest {

	/**
	 * Values go through setGenericValue, so an int such as 50 arrives boxed as an Integer.
	 */
	static void set(Object[] vars, int i, Object value) throws Exception {
		((AbleVariable) vars[i]).setGenericValue(value);
	}

	@Test
	public void ruleSetTemplateMakesARuleSet() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset Tpl { variables { template Integer limit = 10; template String word;"
				+ " Integer x; String size = \"none\"; } inputs { x } outputs { size }"
				+ " void process() using Script { big: if (x > limit) then size = word; } }");
		AbleRuleSetTemplate t = new AbleRuleSetTemplate(rs);
		Object[] vars = t.getTemplateVars(); // comment, name, limit, word
		set(vars, 1, "Made");
		set(vars, 2, 50);
		set(vars, 3, "large");
		AbleRuleSet made = t.createInstance();
		assertEquals("Made", made.getName());
		// limit's value is written into the rule's text, so the new ARL contains "if (x > 50)".
		assertTrue(made.arlString(), made.arlString().indexOf("if (x > 50)") > 0);
		made.init();
		// 20 is not over 50 and the Script rule has no else, so size keeps its initial "none"; 60
		// sets it to "large".
		assertArrayEquals(new Object[] { "none" }, (Object[]) made.process(new Object[] { 20 }));
		assertArrayEquals(new Object[] { "large" }, (Object[]) made.process(new Object[] { 60 }));
	}

	@Test
	public void ruleTemplateAddsRules() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset Tpl { variables { template Integer limit = 10; template String word = \"x\";"
				+ " Integer x; String size = \"none\"; } inputs { x } outputs { size }"
				+ " void process() using Script { template big: if (x > limit) then size = word; } }");
		// The rule block is looked up by its name with the parameter list, "process()".
		AbleRuleTemplate t = new AbleRuleTemplate(rs, rs.getRuleBlock("process()"), rs.getRule("big"));
		Object[] vars = t.getTemplateVars(); // comment, label, limit, word
		set(vars, 1, "over50");
		set(vars, 2, 50);
		set(vars, 3, "large");
		AbleRule rule = t.createInstance();
		assertEquals("over50", rule.getLabel());
		// The new rule is added to rs and can be found there under its new label.
		assertEquals(rule, rs.getRule("over50"));
		rs.init();
		// The new rule compares against 50 and assigns "large", so an input of 60 yields "large".
		assertArrayEquals(new Object[] { "large" }, (Object[]) rs.process(new Object[] { 60 }));
	}

	// a template rule kept in a rule-set template refers to a template variable the new rule set lacks
	@Test
	public void templateVariableMissingFromTheNewRuleSet() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset Tpl { variables { template Integer limit; Integer x; String size; }"
				+ " void process() using Script { template big: if (x > limit) then size = \"big\"; } }");
		try {
			// Creating the instance must fail with a parse error rather than return a rule set.
			new AbleRuleSetTemplate(rs).createInstance();
			fail("missing template variable accepted");
		} catch (AbleParException expected) {
		}
	}
}
