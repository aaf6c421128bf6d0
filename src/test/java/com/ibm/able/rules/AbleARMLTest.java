/*
 * Checks that rule sets survive ARML. Each test writes a rule set with armlString, reads that text
 * into a fresh AbleRuleSet through AbleARMLParser.instantiateFrom, and compares the two copies by
 * their ARL or ARML text, or by what process returns after init. The last test breaks the written
 * ARML and expects the read to throw AbleParException.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

/**
 * Rule sets written as ARML and read back by the ARML parser.
 */
public class AbleARMLTest {

	/**
	 * One rule set that mixes an inner class, predicates, static and template variables, a time
	 * period, priorities, a time-period guard, an unlabelled rule, and Script, Predicate,
	 * PatternMatch and MutEx blocks, so a single round trip passes through many writer and reader
	 * paths.
	 */
	private static final String COMBO = "/** Everything at once */ ruleset Combo { import java.awt.Point; class Pt { int px; String name; }"
			+ " predicates { parent, ancestor }"
			+ " variables { Integer x; Double d = 2.5; String size = \"none\"; Pt pt = new Pt(); static Integer count = 0;"
			+ "  template Integer limit = 10; AbleTimePeriod always = new AbleTimePeriod(\"20000101T000000/21000101T000000\", -1, -1, -1, \"T000000/T235959\"); }"
			+ " inputs { x } outputs { size, count }"
			+ " void process() using Script { r1 [3]: if (x > limit) then size = \"big\"; else size = \"small\";"
			+ "  r2: while (count < x) do { count = count + 1; } r3 {always}: pt.px = x; : pt.name = \" \"; }"
			+ " void family() using Predicate { p1: parent(tom, bob). p2: ancestor(X, Y) :- parent(X, Y). }"
			+ " void points() using PatternMatch { w1: when (Point p (p.y > 1) & Point q (q.x == p.x)) do { count = count + p.x; } }"
			+ " void pick() using MutEx { m1 [2]: if (x > 1) then size = \"m1\"; m2: if (x > 0 && x < 5) then size = \"m2\"; } }";

	@Test
	public void armlReadsBackAnEqualRuleSet() throws Exception {
		// COMBO has no import for AbleTimePeriod, so one is spliced in right after the Point
		// import before parsing.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(COMBO.replace("import java.awt.Point;",
				"import java.awt.Point; import com.ibm.able.rules.AbleTimePeriod;"));
		AbleRuleSet back = new AbleRuleSet();
		new AbleARMLParser().instantiateFrom(new StringReader(rs.armlString()), back, back.getLogger(), true);
		assertEquals(rs.arlString(), back.arlString());
		// Both copies must be initialised before process; input 12 exceeds limit 10, so r1 takes
		// its then branch in each.
		rs.init();
		back.init();
		assertArrayEquals((Object[]) rs.process(new Object[] { 12 }), (Object[]) back.process(new Object[] { 12 }));
	}

	// a rule comment with a quote and an ampersand is escaped in the ARML attribute
	@Test
	public void whileDoRuleCommentWithQuoteReadsBack() throws Exception {
		// The quoted comment sits on the while rule r1, so the while-do writer is the one that
		// must carry it into ARML.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset W { variables { Integer x; Integer c; } inputs { x } outputs { c }"
				+ " void process() using Script { : c = 0; /** up to \"x\" & stop */ r1: while (c < x) do { c = c + 1; } } }");
		AbleRuleSet back = new AbleRuleSet();
		new AbleARMLParser().instantiateFrom(new StringReader(rs.armlString()), back, back.getLogger(), true);
		assertEquals(rs.arlString(), back.arlString());
	}

	// a decision tree with shared and inline terms and values is written as the TreeRule form it is read from
	@Test
	public void decisionTreeReadsBackAsTheSameTree() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		// One shared TermRef in TREE is swapped for an inline Term, so the tree holds both shared
		// and inline terms when it is written.
		new AbleARMLParser().instantiateFrom(new StringReader(AbleRuleEngines2Test.TREE.replace(
				"<TermRef>set</TermRef><Value uid=\"l\"", "<Term value=\"act\"/><Value uid=\"l\"")), rs, rs.getLogger(), true);
		AbleRuleSet back = new AbleRuleSet();
		new AbleARMLParser().instantiateFrom(new StringReader(rs.armlString()), back, back.getLogger(), true);
		// ARML rather than ARL is compared here, so the tree must be written in the same TreeRule
		// form both times.
		assertEquals(rs.armlString(), back.armlString());
		rs.init();
		back.init();
		for (int x : new int[] { 12, 7, 1 }) {
			assertArrayEquals((Object[]) rs.process(new Object[] { x }), (Object[]) back.process(new Object[] { x }));
		}
	}

	// fuzzy variables are written as the FuzzyVariable form the reader reads, and the sets read back
	@Test
	public void fuzzyRuleSetReadsBackWithTheSameOutputs() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(AbleRuleFaultsTest.TIP);
		AbleRuleSet back = new AbleRuleSet();
		new AbleARMLParser().instantiateFrom(new StringReader(rs.armlString()), back, back.getLogger(), true);
		rs.init();
		back.init();
		// Service 1 and 4 lie on poor's 0 to 5 shoulder and 8 on good's 5 to 10 one, while food 3
		// lies on rancid, so both service sets are reached.
		for (double s : new double[] { 1, 4, 8 }) {
			assertArrayEquals((Object[]) rs.process(new Object[] { s, 3.0 }), (Object[]) back.process(new Object[] { s, 3.0 }));
		}
	}

	// a fuzzy set definition with a syntax error fails the parse instead of dropping the set
	@Test
	public void fuzzySetDefinitionSyntaxErrorFailsTheParse() throws Exception {
		// The ARL parses cleanly; the fault is made only in the written ARML, by dropping the =
		// before new in the definition of high.
		String arml = new AbleRuleSet().parseRuleSetFromARL("ruleset F { variables { fuzzy s = new fuzzy(0, 10) {"
				+ " Shoulder low = new Shoulder(0, 5, ARL.Left); Shoulder high = new Shoulder(5, 10, ARL.Right); }; }"
				+ " inputs { s } outputs { s } void process() using Fuzzy { r1: if (s is low) then s is low; } }")
				.armlString().replace("high = new", "high new");
		AbleRuleSet back = new AbleRuleSet();
		try {
			new AbleARMLParser().instantiateFrom(new StringReader(arml), back, back.getLogger(), true);
			fail("parsed without the set high");
		} catch (AbleParException e) {
			// expected
		}
	}
}
