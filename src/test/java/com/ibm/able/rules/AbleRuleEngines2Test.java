/*
 * Runs several rule engines on small rule sets and checks their outputs. Some rule sets are
 * written in ARL, some in the XML forms that AbleXmlParser and AbleARMLParser read, and others get
 * rules added to an already parsed set before init. Every set is initialised before it is run. The
 * templates POINTS, NOT and DOOR each carry a placeholder word that a test replaces first.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

/**
 * The PatternMatch, Predicate, Policy, MutEx, Correlation, DecisionTree and Planning engines, and an
 * engine plugged in by class name, each on a small rule set.
 */
public class AbleRuleEngines2Test {

	/**
	 * Casts the process result to an array holding one entry per output variable, in the order the
	 * outputs clause lists them.
	 */
	static Object[] run(AbleRuleSet rs, Object[] in) throws Exception {
		return (Object[]) rs.process(in);
	}

	static AbleRuleSet arl(String text) throws Exception {
		return new AbleRuleSet().parseRuleSetFromARL(text);
	}

	/**
	 * With points (1,2), (3,4) and (5,0): r1 counts the two with y > 1, summing x to 4. r2 pairs
	 * (1,2) with (3,4) and (3,4) with (5,0), asserting two Dimensions that r3 then counts, giving
	 * {2, 4, 2, 2}.
	 */
	private static final String POINTS = "ruleset Points { import java.awt.Point; import java.awt.Dimension;"
			+ " variables { Integer n = 0; Integer sum = 0; Integer pairs = 0; Integer dims = 0; } outputs { n, sum, pairs, dims }"
			+ " void init() using Script { : wm.assertFact(new Point(1, 2)); : wm.assertFact(new Point(3, 4)); : wm.assertFact(new Point(5, 0)); }"
			+ " void process() using ENGINE {"
			+ "  r1: when (Point p (p.y > 1)) do { n = n + 1; sum = sum + p.x; }"
			+ "  r2: when (Point a (a.y > 0) & Point b (b.x == a.x + 2)) do { pairs = pairs + 1; wm.assertFact(new Dimension(a.x, b.x)); }"
			+ "  r3: when (Dimension d (d.width > 0)) do { dims = dims + 1; } } }";

	// facts asserted through wm in init() are matched, joined, and facts asserted by firing rules chain on
	@Test
	public void patternMatchEnginesMatchWorkingMemory() throws Exception {
		for (String engine : new String[] { "PatternMatch", "PatternMatchLite" }) {
			AbleRuleSet rs = arl(POINTS.replace("ENGINE", engine));
			// Two init-and-run cycles must give the same counts, so each init starts the variables
			// and working memory afresh.
			for (int i = 0; i < 2; i++) {
				rs.init();
				assertArrayEquals(engine, new Object[] { 2, 4, 2, 2 }, run(rs, new Object[0]));
			}
		}
	}

	/**
	 * INIT is replaced by each test's assertions; r0's priority 5 lets it retract height-0
	 * dimensions before r1 is judged.
	 */
	private static final String NOT = "ruleset N { import java.awt.Point; import java.awt.Dimension; variables { Integer sum = 0; } outputs { sum }"
			+ " void init() using Script { INIT } void process() using PatternMatch {"
			+ "  r0 [5]: when (Dimension d (d.height == 0)) do { wm.retractFact(d); }"
			+ "  r1: when (Point p (p.y > 0) & Dimension d !(d.width == p.x)) do { sum = sum + p.x; } } }";

	// a negated pattern holds for each point no dimension blocks, also for points asserted later or freed by a retract
	@Test
	public void negatedPatternFollowsAssertAndRetract() throws Exception {
		// Dimension(1,1) blocks the point with x = 1, so the sum is 3 + 5 = 8.
		AbleRuleSet rs = arl(NOT.replace("INIT", ": wm.assertFact(new Dimension(1, 1)); : wm.assertFact(new Point(1, 2));"
				+ " : wm.assertFact(new Point(3, 4)); : wm.assertFact(new Point(5, 6));"));
		rs.init();
		assertArrayEquals(new Object[] { 8 }, run(rs, new Object[0]));
		// Here Dimension(1,0) is asserted after the points and r0 retracts it, which frees the
		// point with x = 1: 1 + 3 = 4.
		rs = arl(NOT.replace("INIT", ": wm.assertFact(new Point(1, 2)); : wm.assertFact(new Point(3, 4)); : wm.assertFact(new Dimension(1, 0));"));
		rs.init();
		assertArrayEquals(new Object[] { 4 }, run(rs, new Object[0]));
	}

	/**
	 * ancestor(tom, X) holds for bob directly and for ann and joe through bob, so n is 3;
	 * FindAllSolutions makes the engine collect every answer rather than only the first.
	 */
	private static final String FAMILY = "ruleset Family { import java.util.Vector; predicates { parent, ancestor }"
			+ " variables { Integer n; Vector sols; } outputs { n }"
			+ " void process() using Script {"
			+ "  : setControlParameter(\"family()\", ARL.Goal, ancestor(tom, X));"
			+ "  : setControlParameter(\"family()\", ARL.FindAllSolutions, \"true\");"
			+ "  : invokeRuleBlock(\"family()\"); : sols = getSolutionList(this, \"family\"); : n = sols.size(); }"
			+ " void family() using Predicate { p1: parent(tom, bob). p2: parent(bob, ann). p3: parent(bob, joe)."
			+ "  a1: ancestor(X, Y) :- parent(X, Y). a2: ancestor(X, Y) :- parent(X, Z), ancestor(Z, Y). } }";

	@Test
	public void predicateEngineAnswersQueries() throws Exception {
		AbleRuleSet rs = arl(FAMILY);
		rs.init();
		assertArrayEquals(new Object[] { 3 }, run(rs, new Object[0]));
		assertEquals("[[ancestor(tom,bob)], [ancestor(tom,ann)], [ancestor(tom,joe)]]", rs.getVariable("sols").getGenericValue().toString());
	}

	// atom_chars holds only for the list of the atom's own characters
	@Test
	public void atomCharsComparesTheGivenList() throws Exception {
		AbleRuleSet rs = arl("ruleset W { import java.util.Vector; predicates { name, ok, atom_chars } variables { Vector sols; }"
				+ " void process() using Script { : setControlParameter(\"q()\", ARL.Goal, ok(X));"
				+ "  : setControlParameter(\"q()\", ARL.FindAllSolutions, \"true\");"
				+ "  : invokeRuleBlock(\"q()\"); : sols = getSolutionList(this, \"q\"); }"
				+ " void q() using Predicate { n1: name(ann). n2: name(joe). } }");
		// The list literal in the next rule uses '.', which is declared as a predicate first.
		rs.declarePredicate(".");
		// The rule is added to the q() block of the already parsed set, before init.
		rs.parseRuleFromARL("o1: ok(X) :- name(X), atom_chars(X, ['a','n','n']).", "q()", false);
		rs.init();
		run(rs, new Object[0]);
		// Only ann spells the given list, so joe gives no answer.
		assertEquals("[[ok(ann)]]", rs.getVariable("sols").getGenericValue().toString());
	}

	@Test
	public void undeclaredPredicateIsAParseError() throws Exception {
		try {
			// parnet is not in the predicates clause, so parsing must throw AbleParException.
			arl("ruleset F { predicates { parent, grand } void family() using Predicate { p1: parent(tom, bob)."
					+ " g1: grand(X, Y) :- parent(X, Z), parnet(Z, Y). } }");
			fail("undeclared predicate accepted");
		} catch (AbleParException expected) {
		}
	}

	// policy rules come in the older XML form
	static String policy(String label, double priority, String op, int limit, String act) {
		// Each rule compares load with a limit through the named operator and, when it holds, sets
		// act to the given string; priority ranks the rule.
		return "<rule label=\"" + label + "\"><priority><arg><doubleLiteral value=\"" + priority + "\"/></arg></priority>"
				+ "<policy><policyPrecondition><expression><variableReference varRef=\"load\"/><" + op + "/><integerLiteral value=\""
				+ limit + "\"/></expression></policyPrecondition><policyDecisions><consequent><expression>"
				+ "<variableReference varRef=\"act\"/><equals/><stringLiteral value=\"" + act + "\"/></expression></consequent>"
				+ "</policyDecisions></policy></rule>";
	}

	@Test
	public void policyEngineFiresTheBestEligiblePolicy() throws Exception {
		AbleRuleSet rs = arl("ruleset Pol { variables { Integer load; String act; } inputs { load } outputs { act }"
				+ " void process() using Policy { : act = \"none\"; } }");
		AbleXmlParser xml = new AbleXmlParser();
		// keep holds for any load of zero or more at priority 1, grow holds above 80 at 5, shrink
		// holds below 20 at 3.
		xml.instantiateRuleFrom(rs, policy("keep", 1, "isGreaterThanOrEqualTo", 0, "keep"), "process()", false);
		xml.instantiateRuleFrom(rs, policy("grow", 5, "isGreaterThan", 80, "grow"), "process()", false);
		xml.instantiateRuleFrom(rs, policy("shrink", 3, "isLessThan", 20, "shrink"), "process()", false);
		rs.init();
		// At 90 keep and grow hold and grow ranks higher; at 10 shrink outranks keep; at 50 only
		// keep holds.
		assertArrayEquals(new Object[] { "grow" }, run(rs, new Object[] { 90 }));
		assertArrayEquals(new Object[] { "shrink" }, run(rs, new Object[] { 10 }));
		assertArrayEquals(new Object[] { "keep" }, run(rs, new Object[] { 50 }));
	}

	@Test
	public void mutExFiresTheTopPriorityTrueRule() throws Exception {
		AbleRuleSet rs = arl("ruleset M { variables { Integer x; String act = \"none\"; } inputs { x } outputs { act }"
				+ " void process() using MutEx { low [1]: if (x > 0) then act = \"low\";"
				+ "  high [5]: if (x > 10) then act = \"high\"; mid [3]: if (x > 5) then act = \"mid\"; } }");
		rs.init();
		String out = "";
		// At 0 no rule holds and act keeps "none"; at 1 only low holds; at 7 low and mid hold and
		// mid wins by priority 3; at 12 all three hold and high wins by 5.
		for (int x : new int[] { 0, 1, 7, 12 }) {
			out += run(rs, new Object[] { x })[0] + " ";
		}
		assertEquals("none low mid high ", out);
	}

	// rules fire for the event only within their time periods
	@Test
	public void correlationRulesFireWithinTheirTimePeriods() throws Exception {
		// The current period spans the time of the run and the past one does not, so only the now
		// rule fires, adding the severity taken from the event's attributes.
		AbleRuleSet rs = arl("ruleset Corr { import com.ibm.able.rules.AbleTimePeriod; import com.ibm.able.rules.AbleCorrelationEvent;"
				+ " import java.util.HashMap; variables {"
				+ "  AbleTimePeriod current = new AbleTimePeriod(\"20000101T000000/21000101T000000\", -1, -1, -1, \"T000000/T235959\");"
				+ "  AbleTimePeriod past = new AbleTimePeriod(\"19900101T000000/19910101T000000\", -1, -1, -1, \"T000000/T235959\");"
				+ "  HashMap attrs = new HashMap(); HashMap got; AbleCorrelationEvent ev; String severity; String seen = \"\"; }"
				+ " inputs { severity } outputs { seen }"
				+ " void process() using Script { : attrs.put(\"severity\", severity);"
				+ "  : setControlParameter(\"correlate()\", ARL.Event, new AbleCorrelationEvent(\"alarm\", \"event\", attrs));"
				+ "  : invokeRuleBlock(\"correlate()\"); }"
				+ " void correlate() using Correlation { : ev = getControlParameter(\"correlate()\", ARL.Event); : got = ev.getAttributes();"
				+ "  now {current}: seen = seen + \"now:\" + got.get(\"severity\") + \" \"; old {past}: seen = seen + \"old \"; } }");
		rs.init();
		assertArrayEquals(new Object[] { "now:high " }, run(rs, new Object[] { "high" }));
	}

	/**
	 * The tree tests x > 10 first; otherwise a second node tests x > 5. Shared conditions supply
	 * term and value pairs by uid, and action nodes assign act.
	 */
	static final String TREE = "<RuleSet name=\"Tree\"><Variable varName=\"x\" dataType=\"Integer\"/><Variable varName=\"act\" dataType=\"String\"/>"
			+ "<Inputs>x</Inputs><Outputs>act</Outputs><ruleBlock name=\"process\" returnType=\"void\" engine=\"DecisionTree\"><parameters/>"
			+ "<TreeRule label=\"t1\">"
			+ "<SharedCondition><Term uid=\"big\" value=\"x\"/><Value uid=\"gt10\" value=\" &gt; 10\"/><Value uid=\"le10\" value=\" &lt;= 10\"/></SharedCondition>"
			+ "<SharedCondition><Term uid=\"mid\" value=\"x\"/><Value uid=\"gt5\" value=\" &gt; 5\"/><Value uid=\"le5\" value=\" &lt;= 5\"/></SharedCondition>"
			+ "<SharedActionTerm uid=\"set\" value=\"act\"/>"
			+ "<ConditionNode><TermRef>big</TermRef>"
			+ " <Edge><ValueRef>gt10</ValueRef><ActionNode><TreeAction><TermRef>set</TermRef><Value uid=\"h\" value=\" = &quot;high&quot;\"/></TreeAction></ActionNode></Edge>"
			+ " <Edge><ValueRef>le10</ValueRef><ConditionNode><TermRef>mid</TermRef>"
			+ "  <Edge><ValueRef>gt5</ValueRef><ActionNode><TreeAction><TermRef>set</TermRef><Value uid=\"m\" value=\" = &quot;mid&quot;\"/></TreeAction></ActionNode></Edge>"
			+ "  <Edge><ValueRef>le5</ValueRef><ActionNode><TreeAction><TermRef>set</TermRef><Value uid=\"l\" value=\" = &quot;low&quot;\"/></TreeAction></ActionNode></Edge>"
			+ " </ConditionNode></Edge></ConditionNode></TreeRule></ruleBlock></RuleSet>";

	@Test
	public void decisionTreeEngineWalksATwoLevelTree() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		new AbleARMLParser().instantiateFrom(new StringReader(TREE), rs, rs.getLogger(), true);
		rs.init();
		// 12 takes the first edge; 7 and 1 go on to the second node and split on 5.
		assertArrayEquals(new Object[] { "high" }, run(rs, new Object[] { 12 }));
		assertArrayEquals(new Object[] { "mid" }, run(rs, new Object[] { 7 }));
		assertArrayEquals(new Object[] { "low" }, run(rs, new Object[] { 1 }));
	}

	// conditional rules are judged afresh on every cycle, also after a reset
	@Test
	public void decisionTreeConditionalRulesFollowEachCycle() throws Exception {
		AbleRuleSet rs = arl("ruleset D { variables { Integer x; String act; } inputs { x } outputs { act } void process() using DecisionTree {"
				+ " r1: if (x > 10) then act = \"high\"; r2: if (x > 5) then act = \"mid\"; r3: if (x > 0) then act = \"low\"; } }");
		rs.init();
		// The first true rule in order sets act: 12 gives high although all three rules hold, 7
		// gives mid, and after reset 1 meets only r3.
		assertArrayEquals(new Object[] { "high" }, run(rs, new Object[] { 12 }));
		assertArrayEquals(new Object[] { "mid" }, run(rs, new Object[] { 7 }));
		rs.reset();
		assertArrayEquals(new Object[] { "low" }, run(rs, new Object[] { 1 }));
	}

	/**
	 * Resolves a planner sample from the class path to a file path, which the rule set then passes
	 * on as a domain or problem file name.
	 */
	static String sample(String name) throws Exception {
		return new File(AbleRuleEngines2Test.class.getResource("/com/ibm/able/planner4J/samples/" + name).toURI()).getPath();
	}

	@Test
	public void planningEngineSolvesPddlFiles() throws Exception {
		// process passes the requirements and the two file names to the plan() block through
		// control parameters, runs it and reads the plan back the same way.
		AbleRuleSet rs = arl("ruleset P { import java.util.ArrayList;"
				+ " variables { String[] reqs = new String[] { \":strips\" }; String domain; String problem; ArrayList plan; }"
				+ " inputs { domain, problem } outputs { plan }"
				+ " void process() using Script { : setControlParameter(\"plan()\", ARL.Requirements, reqs);"
				+ "  : setControlParameter(\"plan()\", ARL.DomainFile, domain); : setControlParameter(\"plan()\", ARL.ProblemFile, problem);"
				+ "  : invokeRuleBlock(\"plan()\"); : plan = getControlParameter(\"plan()\", ARL.Plan); }"
				+ " void plan() using Planning { : plan = new ArrayList(); } }");
		rs.init();
		Object[] out = run(rs, new Object[] { sample("classical/domain.pddl"), sample("classical/simple2.pddl") });
		// The plan for the classical domain, six steps in order.
		assertEquals("[unstack(c,a);, put-down(c);, pick-up(b);, stack(b,c);, pick-up(a);, stack(a,b);]", out[0].toString());
	}

	/**
	 * REQS is replaced with the requirement strings; the initial state has the door locked, and
	 * the goal is opened(door).
	 */
	static final String DOOR = "ruleset Door { import java.util.ArrayList; predicates { locked, unlocked, opened, unlock, open }"
			+ " variables { String[] reqs = new String[] { REQS }; ArrayList plan; } outputs { plan }"
			+ " void process() using Script { : setControlParameter(\"plan()\", ARL.Requirements, reqs);"
			+ "  : setControlParameter(\"plan()\", ARL.InitialState, new Object[] { locked(door) });"
			+ "  : setControlParameter(\"plan()\", ARL.GoalState, opened(door));"
			+ "  : invokeRuleBlock(\"plan()\"); : plan = getControlParameter(\"plan()\", ARL.Plan); }"
			+ " void plan() using Planning { : plan = new ArrayList(); } }";

	/**
	 * Builds one ARML plan rule from its precondition, effects and an expansion that may be empty.
	 */
	static String planRule(String label, String pre, String effects, String expansion) {
		return "<PlanRule label=\"" + label + "\"><parameters/><precondition><expression>" + pre + "</expression></precondition>"
				+ "<effects>" + effects + "</effects>" + expansion + "</PlanRule>";
	}

	// the planning rules become the planner's domain, the control parameters its problem
	static Object plan(String requirements, boolean schema) throws Exception {
		AbleRuleSet rs = arl(DOOR.replace("REQS", requirements));
		// unlock turns locked into unlocked and open turns unlocked into opened, so the plain plan
		// is those two steps.
		rs.parseRuleFromARML(planRule("unlock", "locked(X)", "<action>unlocked(X)</action><action>not(locked(X))</action>", ""), "plan()", false);
		rs.parseRuleFromARML(planRule("open", "unlocked(X)", "<action>opened(X)</action><action>not(unlocked(X))</action>", ""), "plan()", false);
		if (schema) {
			// enter goes straight from locked to opened and expands into unlock then open; it is
			// added only for the HTN test.
			rs.parseRuleFromARML(planRule("enter", "locked(X)", "<action>opened(X)</action><action>not(locked(X))</action>",
					"<Expansion><action>unlock(X)</action><action>open(X)</action></Expansion>"), "plan()", false);
		}
		rs.init();
		return run(rs, new Object[0])[0];
	}

	@Test
	public void planningEngineBuildsClassicalProblemsFromPlanRules() throws Exception {
		assertEquals("[unlock(door);, open(door);]", plan("\":strips\"", false).toString());
	}

	@Test
	public void planningEngineBuildsHtnProblemsFromSchemaRules() throws Exception {
		// With both requirements and the schema rule, the plan is the single merged enter step.
		assertEquals("[merged:enter:(door);]", plan("\":strips\", \":htn\"", true).toString());
	}

	// an engine class named in the using clause, and the working-memory functions
	@Test
	public void pluggableEngineAndWorkingMemoryLibrary() throws Exception {
		// PluggableEngine is named by its full class name in the using clause; r2 asserts p into
		// working memory and r3 tests for it.
		AbleRuleSet rs = arl("ruleset Plug { import java.awt.Point; variables { Integer x; Integer y; Boolean seen; Point p = new Point(3, 4); }"
				+ " inputs { x } outputs { y, seen }"
				+ " void process() using com.ibm.able.examples.rules.PluggableEngine { r1: y = x * 2; r2: assertFact(wm, p); r3: seen = exists(wm, p); } }");
		rs.init();
		// x = 5 gives y = 10, and seen is true once p is in working memory.
		assertEquals("[10, true]", Arrays.toString(run(rs, new Object[] { 5 })));
	}
}
