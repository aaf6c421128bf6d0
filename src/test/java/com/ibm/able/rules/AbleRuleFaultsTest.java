/*
 * Regression tests that each build a rule set, mostly from ARL text, and check one behaviour end
 * to end. They cover planning with conjunctive preconditions, array literals as expressions, and
 * Java serialization of a rule set and of an agent holding one. They also cover reparsing a held
 * bean, locating a syntax error, fuzzy or and and, backward chaining through a subgoal,
 * working-memory lookups and the variables text view. TIP is also read by AbleARMLTest.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleObject;
import com.ibm.able.data.AbleExpression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;

import org.junit.Test;

/**
 * Predicate conjunctions, array expressions, restored field access and inner-class values,
 * parsing into a held rule set, where a syntax error is reported, a fuzzy or, and the types the
 * variables view names.
 */
public class AbleRuleFaultsTest {

	/**
	 * Builds one PlanRule with no parameters; pre and effects are pasted in unescaped, so callers
	 * write && as &amp;&amp; and pass effects as a run of action elements.
	 */
	static String planRule(String label, String pre, String effects) {
		return "<PlanRule label=\"" + label + "\"><parameters/><precondition><expression>" + pre + "</expression></precondition>"
				+ "<effects>" + effects + "</effects></PlanRule>";
	}

	// a plan rule's precondition may be a conjunction of predicates
	@Test
	public void conjunctionOfPredicatesIsAPlanPrecondition() throws Exception {
		// The Script block fills the Planning block's requirements, initial state door(d) and
		// locked(d), and goal opened(d), runs it, and copies its plan out. The plan rules
		// themselves are added from ARML below.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset Door { import java.util.ArrayList;"
				+ " predicates { door, locked, unlocked, opened } variables { String[] reqs = new String[] { \":strips\" }; ArrayList plan; }"
				+ " outputs { plan } void process() using Script { : setControlParameter(\"plan()\", ARL.Requirements, reqs);"
				+ "  : setControlParameter(\"plan()\", ARL.InitialState, new Object[] { door(d), locked(d) });"
				+ "  : setControlParameter(\"plan()\", ARL.GoalState, opened(d));"
				+ "  : invokeRuleBlock(\"plan()\"); : plan = getControlParameter(\"plan()\", ARL.Plan); }"
				+ " void plan() using Planning { : plan = new ArrayList(); } }");
		// unlock needs door and locked, and replaces locked with unlocked; open needs unlocked.
		// From the initial state the plan is therefore unlock and then open, both bound to d.
		rs.parseRuleFromARML(planRule("unlock", "door(X) &amp;&amp; locked(X)",
				"<action>unlocked(X)</action><action>not(locked(X))</action>"), "plan()", false);
		rs.parseRuleFromARML(planRule("open", "door(X) &amp;&amp; unlocked(X)",
				"<action>opened(X)</action><action>not(unlocked(X))</action>"), "plan()", false);
		rs.init();
		assertEquals("[unlock(d);, open(d);]", ((Object[]) rs.process(new Object[0]))[0].toString());
	}

	@Test
	public void arrayIsAnExpression() throws Exception {
		// A two-element array literal parses as a single expression whose value casts to an Object
		// array of length 2.
		assertEquals(2, ((Object[]) new AbleRuleSet().parseExpressionFromARL("new Integer[] { 4, 5 }").getGenericValue()).length);
	}

	// the fields of a typed variable are reached again after a restore
	@Test
	public void restoredRuleSetReachesFields() throws Exception {
		// p.x becomes 3 + 4 = 7, so n is 7 only if the restored copy can still read and write
		// Point's fields.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset F { import java.awt.Point;"
				+ " variables { Point p = new Point(3, 4); Integer n; } outputs { n }"
				+ " void process() using Script { : p.x = p.x + p.y; : n = p.x; } }");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(rs);
		AbleRuleSet back = (AbleRuleSet) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		back.init();
		assertArrayEquals(new Object[] { 7 }, (Object[]) back.process(new Object[0]));
	}

	// a rule set holding a decision tree rule is saved and restored
	@Test
	public void restoredRuleSetKeepsItsTreeRule() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		// TREE is the decision tree shared with AbleRuleEngines2Test; after an in-memory
		// serialization round trip, input 7 must still reach the mid action.
		new AbleARMLParser().instantiateFrom(new StringReader(AbleRuleEngines2Test.TREE), rs, rs.getLogger(), true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(rs);
		AbleRuleSet back = (AbleRuleSet) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		back.init();
		assertArrayEquals(new Object[] { "mid" }, (Object[]) back.process(new Object[] { 7 }));
	}

	// a decision tree rule's XML holds the condition of each path to an action
	@Test
	public void treeRuleXmlHoldsEachPathCondition() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		new AbleARMLParser().instantiateFrom(new StringReader(AbleRuleEngines2Test.TREE), rs, rs.getLogger(), true);
		// Three antecedent elements mean one per path to an action, and each path's tests are
		// joined with logicalAND.
		String xml = rs.getRule("t1").xmlString();
		assertEquals(xml, 3, xml.split("<antecedent>").length - 1);
		assertTrue(xml, xml.contains("<isGreaterThan/>") && xml.contains("<logicalAND/>") && xml.contains("<integerLiteral value=\"5\"/>"));
	}

	// a predicate fact whose comment holds quotes, an ampersand and brackets is written as ARML and read back
	@Test
	public void predicateFactCommentIsReadBackFromArml() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset F { predicates { p } void q() using Predicate { /** say \"hi\" & <bye> */ f1: p(a). } }");
		AbleRuleSet back = new AbleRuleSet();
		new AbleARMLParser().instantiateFrom(new StringReader(rs.armlString()), back, back.getLogger(), true);
		// The comment keeps its surrounding spaces, and its quotes, ampersand and angle brackets
		// come back as written.
		assertEquals(" say \"hi\" & <bye> ", back.getRule("f1").getComment());
	}

	// a saved agent whose rule set holds an instance of its inner class is restored
	@Test
	public void restoredAgentKeepsInnerClassValues() throws Exception {
		// Pt is declared inside the ARL, and one process call sets p.px to 3 before the agent is
		// saved.
		AbleRuleSet rs = new AbleRuleSet("Counter").parseRuleSetFromARL("ruleset Counter { class Pt { int px; }"
				+ " variables { Pt p = new Pt(); Integer n; } outputs { n } void process() using Script { : p.px = p.px + 3; : n = p.px; } }");
		AbleDefaultAgent agent = new AbleDefaultAgent("Holder");
		agent.addBean(rs);
		rs.init();
		rs.process(new Object[0]);
		File file = File.createTempFile("agent", ".ser");
		file.deleteOnExit();
		agent.saveToFile(file.getPath());
		AbleRuleSet back = (AbleRuleSet) ((AbleDefaultAgent) AbleObject.restoreFromSerializedFile(file.getPath())).getBean("Counter");
		Object p = back.getVariable("p").getGenericValue();
		// px is read by reflection because Pt has no compile-time type here; it must still be 3
		// from the run before the save.
		assertEquals(3, p.getClass().getField("px").getInt(p));
		// The expected 3 rather than 6 shows that init gives p a new Pt before the run.
		back.init();
		assertArrayEquals(new Object[] { 3 }, (Object[]) back.process(new Object[0]));
	}

	// new text parsed into a rule set reaches whoever holds it; bad text leaves it as it was
	@Test
	public void reparsedRuleSetIsTheHeldBean() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset Size { variables { Integer x; String size; }"
				+ " inputs { x } outputs { size } void process() using Script { : size = \"one\"; } }");
		AbleDefaultAgent agent = new AbleDefaultAgent("Holder");
		agent.addBean(rs);
		// The new text adds an input, a variable and an inner class, all of which must land in the
		// same object.
		rs.reparseRuleSetFromARL("ruleset Size { class Pt { int px; } variables { Integer x; Integer y; Pt p = new Pt(); String size; }"
				+ " inputs { x, y } outputs { size } void process() using Script { : p.px = x + y;"
				+ "  r1: if (p.px > 10) then size = \"big\"; else size = \"small\"; } }");
		try {
			// Without the semicolon after Integer x this must throw and leave the previous reparse
			// in place.
			rs.reparseRuleSetFromARL("ruleset Size { variables { Integer x } }");
			fail("bad text accepted");
		} catch (AbleParException expected) {
		}
		assertSame(rs, agent.getBean("Size"));
		rs.init();
		// 5 + 7 = 12 > 10 gives big, which only the second text can produce, since the first
		// always set one.
		assertArrayEquals(new Object[] { "big" }, (Object[]) rs.process(new Object[] { 5, 7 }));
	}

	@Test
	public void syntaxErrorIsReportedAtTheOffendingToken() throws Exception {
		try {
			// The fault is the ; on the fourth line; counting from 1 after its leading space, that
			// ; is column 11.
			new AbleRuleSet().parseRuleSetFromARL("ruleset X {\n variables { Integer x; }\n void process() using Script {\n : x = 1 +;\n } }");
			fail("bad text accepted");
		} catch (AbleParException e) {
			assertEquals(";", e.getToken());
			assertEquals(4, e.getLine());
			assertEquals(11, e.getColumn());
		}
	}

	/**
	 * service and tip each have a low and a high shoulder meeting at mid range, while food has
	 * only rancid. The or in r1 is the text the tests below replace.
	 */
	static final String TIP = "ruleset Tip { variables {"
			+ " fuzzy service = new fuzzy(0, 10) { Shoulder poor = new Shoulder(0, 5, ARL.Left); Shoulder good = new Shoulder(5, 10, ARL.Right); };"
			+ " fuzzy food = new fuzzy(0, 10) { Shoulder rancid = new Shoulder(0, 5, ARL.Left); };"
			+ " fuzzy tip = new fuzzy(0, 30) { Shoulder cheap = new Shoulder(0, 15, ARL.Left); Shoulder generous = new Shoulder(15, 30, ARL.Right); }; }"
			+ " inputs { service, food } outputs { tip } void process() using Fuzzy {"
			+ " r1: if (service is poor or food is rancid) then tip is cheap; r2: if (service is good) then tip is generous; } }";

	// a fuzzy or fires its rule at the greater of its two membership grades
	@Test
	public void fuzzyOrTakesTheGreaterGrade() throws Exception {
		AbleRuleSet or = new AbleRuleSet().parseRuleSetFromARL(TIP);
		or.init();
		// Each case keeps only the clause with the greater grade: service 2 is poorer than food 4
		// is rancid, and service 6 lies past poor's shoulder, leaving food 2's rancid grade.
		Object[][] cases = { { 2.0, 4.0, "service is poor" }, { 6.0, 2.0, "food is rancid" } };
		for (Object[] c : cases) {
			AbleRuleSet one = new AbleRuleSet().parseRuleSetFromARL(TIP.replace("service is poor or food is rancid", (String) c[2]));
			one.init();
			Object[] in = { c[0], c[1] };
			assertArrayEquals((Object[]) one.process(in), (Object[]) or.process(in));
		}
		// three clauses with or, or and mixed with or, fire at the max of the grades and the min of each and
		String[][] nested = { { "food is rancid or service is poor or service is poor", "food is rancid" },
				{ "food is rancid and service is good or service is poor", "service is good" } };
		// At service 6 poor has no grade, so the first r1 reduces to rancid. The second reduces to
		// the and, whose lower grade is good at 6.
		for (String[] n : nested) {
			AbleRuleSet many = new AbleRuleSet().parseRuleSetFromARL(TIP.replace("service is poor or food is rancid", n[0]));
			AbleRuleSet one = new AbleRuleSet().parseRuleSetFromARL(TIP.replace("service is poor or food is rancid", n[1]));
			many.init();
			one.init();
			Object[] in = { 6.0, 2.0 };
			assertArrayEquals((Object[]) one.process(in), (Object[]) many.process(in));
		}
	}

	// a subgoal set by two rules, the first true, is settled once and the goal above it is still solved
	@Test
	public void subgoalOfTwoRulesLeavesTheGoalSolved() throws Exception {
		// init makes kind the goal; r1 needs size, which r2 and r3 can each set, so size becomes a
		// subgoal.
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset B { variables { Integer kilos; Integer legs; String size; String kind; }"
				+ " inputs { kilos, legs } outputs { kind, size }"
				+ " void init() using Script { : setControlParameter(ARL.process, ARL.Goal, \"kind\"); }"
				+ " void process() using Backward { r1: if (size == \"big\" && legs == 4) then kind = \"elephant\";"
				+ "  r2: if (kilos > 1000) then size = \"big\"; r3: if (legs > 10) then size = \"large\"; } }");
		AbleConditionalRule r2 = (AbleConditionalRule) rs.getRule("r2");
		// r4 joins r3's antecedent to r2's then clause, so two rules conclude size = big; with
		// 5000 kilos r2 is true, and with 4 legs r4 is false.
		rs.addRule(rs.getRuleBlock("process"), new AbleConditionalRule("r4", null, new java.util.Vector(),
				((AbleConditionalRule) rs.getRule("r3")).getAntecedents(), r2.getThenClauses()));
		rs.init();
		assertArrayEquals(new Object[] { "elephant", "big" }, (Object[]) rs.process(new Object[] { 5000, 4 }));
	}

	// predicate and object working memories find the fact a selector matches, and nothing when it matches none
	@Test
	public void workingMemoriesFindNothingForASelectorMatchingNoFact() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset W { variables { String s; } void process() using Script { : s = \"a\"; } }");
		// Each working memory holds the single fact "a". A selector over s finds it when testing s
		// == "a", and returns null when testing s == "b".
		AblePredicateWorkingMemory wm = new AblePredicateWorkingMemory(rs);
		wm.assertFact("a");
		assertEquals("a", wm.find(new AbleSelector(rs.getVariable("s"), new AbleExpression(rs, "s == \"a\""), true)));
		assertNull(wm.find(new AbleSelector(rs.getVariable("s"), new AbleExpression(rs, "s == \"b\""), true)));
		AbleObjectWorkingMemory om = new AbleObjectWorkingMemory(rs);
		om.assertFact("a");
		assertEquals("a", om.find(new AbleSelector(rs.getVariable("s"), new AbleExpression(rs, "s == \"a\""), true)));
		assertNull(om.find(new AbleSelector(rs.getVariable("s"), new AbleExpression(rs, "s == \"b\""), true)));
	}

	// the variables view names each variable's own type
	@Test
	public void variablesViewShowsTheTypeNames() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset V { variables { Double d = 2.5; Integer n = 3;"
				+ " fuzzy t = new fuzzy(0, 10) { Shoulder lo = new Shoulder(0, 5, ARL.Left); }; } void process() using Script { : n = n + 1; } }");
		// myTextArea is read directly; each variable is shown as name, type and value, and a fuzzy
		// variable's type is shown as Fuzzy.
		String text = new AbleVariableTextView(rs).myTextArea.getText();
		assertTrue(text, text.contains("d Double = 2.5") && text.contains("n Integer = 3") && text.contains("t Fuzzy = "));
	}
}
