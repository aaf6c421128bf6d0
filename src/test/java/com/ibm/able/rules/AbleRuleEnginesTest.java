/*
 * Parses small ARL rule sets, initializes them, and drives process cycles through the load and run
 * helpers, checking what each engine produces. Inputs are passed as strings and come back
 * converted to the declared variable types, in the order of the outputs clause. Each test builds
 * its own rule set, so no state is shared between tests. Failures show up as AbleDataException
 * during a cycle or as AbleParException during parsing.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.able.data.AbleDataException;

import org.junit.Test;

/** The Script, Forward, Backward and Fuzzy engines, each on a small rule set parsed from ARL. */
public class AbleRuleEnginesTest {

	/**
	 * Parses and then calls init, so callers get a rule set that is ready for process.
	 */
	private static AbleRuleSet load(String theArl) throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL(theArl);
		rs.init();
		return rs;
	}

	/**
	 * process returns Object; the cast holds because every rule set run here declares outputs, and
	 * their values come back as an array in output order.
	 */
	private static Object[] run(AbleRuleSet rs, Object... theInputs) throws Exception {
		return (Object[]) rs.process(theInputs);
	}

	@Test
	public void scriptCallsTheArlAndAbleXLibFunctions() throws Exception {
		AbleRuleSet rs = load("ruleset S { library com.ibm.able.rules.AbleXLib;"
				+ " variables { String text; Integer words; String second; }"
				+ " inputs { text } outputs { words, second }"
				+ " void process() using Script {"
				+ "  Count: words = stringWords(text);"
				+ "  Check: assert__2(words > 1, \"need two words\");"
				+ "  Pick:  second = stringWord(text, 1); } }");
		// "the quick fox" has three words, so the assertion passes. stringWord with index 1 gives
		// "quick", the second word, which shows the index counts from zero.
		assertArrayEquals(new Object[] { new Integer(3), "quick" }, run(rs, "the quick fox"));
		try {
			// "one" gives words = 1, so assert__2 fails and its message must reach the
			// AbleDataException.
			run(rs, "one");
			fail("false assertion passed");
		} catch (AbleDataException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("need two words"));
		}
	}

	@Test
	public void forwardChainsRulesWrittenInAnyOrder() throws Exception {
		// The rules are listed in reverse dependency order, so the forward engine must fire r5
		// before r3 or r4, and those before r1 or r2.
		AbleRuleSet rs = load("ruleset F {"
				+ " variables { Integer grams; Integer legs; Double kilos; String size; String kind; }"
				+ " inputs { grams, legs } outputs { kilos, size, kind }"
				+ " void process() using Forward {"
				+ "  r1: if (size == \"big\" && legs == 4) then kind = \"elephant\";"
				+ "  r2: if (size == \"small\" && legs == 4) then kind = \"mouse\";"
				+ "  r3: if (kilos > 1000) then size = \"big\";"
				+ "  r4: if (kilos <= 1000) then size = \"small\";"
				+ "  r5: if (grams > 0) then kilos = grams / 1000; } }");
		// 5000000 grams / 1000 gives kilos 5000.0, a Double as declared. That is over 1000, so
		// size becomes "big", and with four legs kind becomes "elephant".
		assertArrayEquals(new Object[] { new Double(5000), "big", "elephant" }, run(rs, "5000000", "4"));
		// 20000 / 1000 = 20.0, which is at most 1000, so size is "small" and kind is "mouse".
		assertArrayEquals(new Object[] { new Double(20), "small", "mouse" }, run(rs, "20000", "4"));
	}

	@Test
	public void backwardChainsFromTheGoalSetInInit() throws Exception {
		// The Script init block sets the process block's Goal parameter to kind. The Backward
		// engine then works back from kind through r1 to r3 to the size rules r4 and r5.
		AbleRuleSet rs = load("ruleset B {"
				+ " variables { Integer kilos; Integer legs; String size; String kind; }"
				+ " inputs { kilos, legs } outputs { kind, size }"
				+ " void init() using Script { Goal: setControlParameter(ARL.process, ARL.Goal, \"kind\"); }"
				+ " void process() using Backward {"
				+ "  r1: if (size == \"big\" && legs == 4) then kind = \"elephant\";"
				+ "  r2: if (size == \"small\" && legs == 4) then kind = \"mouse\";"
				+ "  r3: if (size == \"small\" && legs == 2) then kind = \"sparrow\";"
				+ "  r4: if (kilos > 1000) then size = \"big\";"
				+ "  r5: if (kilos <= 1000) then size = \"small\"; } }");
		// The parameter is stored as the AbleVariable itself rather than the string given in the
		// ARL, so its name is what gets compared.
		assertEquals("kind", ((com.ibm.able.data.AbleVariable) rs.getControlParameter("process", "Goal")).getName());
		// 5000 kilos is over 1000, so r4 proves size "big" and r1 then proves kind "elephant";
		// outputs come in the order kind, size.
		assertArrayEquals(new Object[] { "elephant", "big" }, run(rs, "5000", "4"));
		// Variables keep their values between cycles; reset() unbinds them for the next goal.
		rs.reset();
		// After reset, 1 kilo gives "small" by r5, and two legs match only r3, giving "sparrow".
		assertArrayEquals(new Object[] { "sparrow", "small" }, run(rs, "1", "2"));
	}

	/**
	 * temp spans 0 to 40 and fan spans 0 to 100, with warm and medium centred on each range's
	 * midpoint; r3 applies the hedge very to hot.
	 */
	private static final String FAN = "ruleset Fan {"
			+ " variables {"
			+ "  fuzzy temp = new fuzzy(0, 40) { Shoulder cold = new Shoulder(10, 20, ARL.Left);"
			+ "   Triangle warm = new Triangle(10, 20, 30); Shoulder hot = new Shoulder(20, 30, ARL.Right); };"
			+ "  fuzzy fan = new fuzzy(0, 100) { Shoulder slow = new Shoulder(0, 50, ARL.Left);"
			+ "   Triangle medium = new Triangle(25, 50, 75); Shoulder fast = new Shoulder(50, 100, ARL.Right); }; }"
			+ " inputs { temp } outputs { fan }"
			+ " void process() using Fuzzy {"
			+ "  r1: if (temp is cold) then fan is slow;"
			+ "  r2: if (temp is warm) then fan is medium;"
			+ "  r3: if (temp is very hot) then fan is fast; } }";

	@Test
	public void fuzzyInfersAndSurvivesAnArlRoundTrip() throws Exception {
		AbleRuleSet rs = load(FAN);
		// 5 lies below the cold shoulder's start at 10, so only r1 fires and the defuzzified fan
		// speed falls in the slow part, below 25.
		double cold = ((Double) run(rs, "5")[0]).doubleValue();
		// At 20 the warm triangle peaks, and the result is expected within 2 of medium's centre,
		// 50.
		double warm = ((Double) run(rs, "20")[0]).doubleValue();
		// 38 is past hot's top at 30, so very hot stays at full strength and the fan lands in the
		// fast part, above 75.
		double hot = ((Double) run(rs, "38")[0]).doubleValue();
		assertTrue(cold + " " + warm + " " + hot, cold < 25 && Math.abs(warm - 50) < 2 && hot > 75);
		// arlString writes the rule set back as ARL; reparsing it must rebuild the same sets and
		// rules, so the outputs match to within 1e-9.
		AbleRuleSet again = load(rs.arlString());
		assertEquals(warm, ((Double) run(again, "20")[0]).doubleValue(), 1e-9);
		assertEquals(hot, ((Double) run(again, "38")[0]).doubleValue(), 1e-9);
	}

	@Test
	public void syntaxErrorIsReportedWithItsLine() throws Exception {
		try {
			// The two newline escapes put the incomplete comparison on the third line, and getLine
			// must report that line.
			new AbleRuleSet().parseRuleSetFromARL("ruleset E { variables { Integer x; }\n"
					+ " void process() using Script {\n  r1: if (x > ) then x = 1; } }");
			fail("bad rule accepted");
		} catch (AbleParException e) {
			assertEquals(e.toString(), 3, e.getLine());
		}
	}

	@Test
	public void callOfAnUnregisteredFunctionFailsTheCycle() throws Exception {
		// This ARL parses even though noSuchFunction is not registered. The failure comes only
		// when the cycle calls it, and the message names the function with its argument count.
		AbleRuleSet rs = load("ruleset U { variables { Integer x; Integer y; } inputs { x } outputs { y }"
				+ " void process() using Script { r1: y = noSuchFunction(x); } }");
		try {
			run(rs, "3");
			fail("unregistered function called");
		} catch (AbleDataException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("noSuchFunction/1"));
		}
	}
}
