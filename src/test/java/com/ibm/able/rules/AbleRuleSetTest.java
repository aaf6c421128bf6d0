/*
 * Builds rule sets in two ways, through the declare and add API and by parsing ARL, and checks
 * their outputs and ARL round trips. It also checks that invalid ARL and unknown engines are
 * rejected at parse time, and that a time period contains a calendar day inside it. Most tests
 * call init before process; one shows that a first process works without it.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleVariable;

import java.util.Vector;

import org.junit.Test;

public class AbleRuleSetTest {

	/**
	 * r1 and r2 split x at 3, so every integer input sets size.
	 */
	private static final String SIZE_RULES = "/** Sample */ ruleset Sample {"
			+ " variables { Integer x; String size; }"
			+ " inputs { x }"
			+ " outputs { size }"
			+ " void process() using Forward {"
			+ "  r1: if (x > 3) then size = \"big\";"
			+ "  r2: if (x <= 3) then size = \"small\";"
			+ " }"
			+ "}";

	@Test
	public void declaredRuleSetProcessesInputs() throws Exception {
		AbleRuleSet rs = new AbleRuleSet("api");
		// Variables are declared by name and type string, then placed in the input and output
		// sequences that set the order of process's array argument and its result.
		AbleVariable x = rs.declareGlobalVariable("x", false, "Integer");
		AbleVariable y = rs.declareGlobalVariable("y", false, "String");
		rs.addVariableToInputSequence("x");
		rs.addVariableToOutputSequence("y");
		AbleRuleBlock rb = rs.addRuleBlock("process", "void");
		// The condition is x > 3, with the literal built from its text "3".
		AbleExpression cond = rs.findOrCreateExpression(x, AbleData.CmpGt, rs.createLiteral(10, "3"));
		Vector thenList = new Vector();
		thenList.add(rs.findOrCreateConsequent((AbleLhs) y, AbleData.AsgnEq, rs.createLiteral(6, "big")));
		Vector elseList = new Vector();
		elseList.add(rs.findOrCreateConsequent((AbleLhs) y, AbleData.AsgnEq, rs.createLiteral(6, "small")));
		// One if-then-else rule covers both outcomes: 5 > 3 gives "big", while 1 takes the else
		// list and gives "small".
		rs.addRule(rb, new AbleIfThenElseRule("r1", null, cond, thenList, elseList));
		rs.init();
		assertArrayEquals(new Object[] { "big" }, (Object[]) rs.process(new Object[] { new Integer(5) }));
		assertArrayEquals(new Object[] { "small" }, (Object[]) rs.process(new Object[] { new Integer(1) }));
	}

	@Test
	public void parsedRuleSetRunsAndRoundTrips() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(SIZE_RULES);
		assertEquals("Sample", rs.getName());
		rs.init();
		// The input arrives as the string "7" and is converted to the declared Integer before r1
		// compares it.
		assertArrayEquals(new Object[] { "big" }, (Object[]) rs.process(new String[] { "7" }));
		// Reparsing the generated ARL gives a separate rule set that needs its own init; 2 is at
		// most 3, so r2 gives "small".
		AbleRuleSet again = rs.parseRuleSetFromARL(rs.arlString());
		again.init();
		assertArrayEquals(new Object[] { "small" }, (Object[]) again.process(new Object[] { new Integer(2) }));
	}

	@Test
	public void firstProcessWithoutInitUsesTheInputs() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(SIZE_RULES);
		// Without init, this first process must still bind 7 to x and fire r1.
		assertArrayEquals(new Object[] { "big" }, (Object[]) rs.process(new Object[] { new Integer(7) }));
	}

	@Test
	public void functionCallInAVariableInitializerParses() throws Exception {
		// The library clause makes AbleXLib functions usable in a variable initializer;
		// stringWords("a b") gives 2.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset C { library com.ibm.able.rules.AbleXLib;"
				+ " variables { Integer w = stringWords(\"a b\"); Integer y; } inputs { y } outputs { w }"
				+ " void process() using Script { : y = 1; } }");
		rs.init();
		assertArrayEquals(new Object[] { new Integer(2) }, (Object[]) rs.process(new Object[] { new Integer(1) }));
	}

	@Test
	public void timePeriodMonthOneIsJanuary() {
		// The calendar's month constant counts from zero while the period text counts from one,
		// and this checks that the two agree for a day inside the period.
		AbleTimePeriod p = new AbleTimePeriod("20000110T000000/20000120T000000", -1, -1, -1, "T000000/T235959");
		assertTrue(p.contains(new java.util.GregorianCalendar(2000, java.util.Calendar.JANUARY, 15)));
	}

	@Test
	public void innerClassesAndLibrariesAreReachedFromRules() throws Exception {
		// import makes Math callable, and class Pt declares a type whose instances and fields
		// rules can use.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset I { import java.lang.Math;"
				+ " class Pt { int px; String name; }"
				+ " variables { Pt p = new Pt(); Double d; Integer r; Integer dir; }"
				+ " inputs { d } outputs { r, dir }"
				+ " void process() using Script { : p.px = 7; : r = p.px * 2 + Math.abs(d); : dir = ARL.Down; } }");
		rs.init();
		// p.px = 7, so r = 7 * 2 + abs(-3) = 17, and dir receives the value of ARL.Down.
		assertArrayEquals(new Object[] { new Integer(17), new Integer(2) }, (Object[]) rs.process(new Object[] { new Double(-3) }));
	}

	@Test
	public void undeclaredInputIsAParseError() throws Exception {
		try {
			// y is listed in inputs but never declared, and the parser must reject that.
			new AbleRuleSet().parseRuleSetFromARL("ruleset X { variables { Integer x; } inputs { y }"
					+ " void process() using Script { : x = 1; } }");
			fail("undeclared input accepted");
		} catch (AbleParException expected) {
		}
	}

	@Test(expected = AbleParException.class)
	public void unknownEngineIsRejected() throws Exception {
		// The engine name is checked when the block is added, before any rule is attached.
		new AbleRuleSet().addRuleBlock("process", "void", "()", new Vector(), "NoSuchEngine", "", new java.util.Hashtable());
	}
}
