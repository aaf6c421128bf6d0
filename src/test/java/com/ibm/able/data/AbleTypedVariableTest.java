package com.ibm.able.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.ibm.able.rules.AbleRuleSet;

/** Typed variables and their fields in rule sets that import a class. */
public class AbleTypedVariableTest {

	static Object[] run(AbleRuleSet rs, Object in) throws Exception {
		return (Object[]) rs.process(new Object[] { in });
	}

	// a saved PatternMatch rule set runs on as restored (as com.ibm.able.Able runs a saved agent) and after init
	@Test
	public void patternMatchRuleSetRunsTheSameAfterRestore() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset Pts { import java.awt.Point; import com.ibm.able.data.AbleStringLiteral;"
				+ " variables { Point pt; Integer n = 0; Integer sum = 0; AbleStringLiteral tag; } inputs { pt } outputs { n, sum }"
				+ " void process() using Script { : wm.assertFact(pt); : invokeRuleBlock(\"match()\"); }"
				+ " void match() using PatternMatch { r1: when (Point p (p.y > 1)) do { n = n + 1; sum = sum + p.x; } } }");
		rs.init();
		run(rs, new Point(3, 4));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(rs);
		AbleRuleSet back = (AbleRuleSet) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertArrayEquals(run(rs, new Point(5, 6)), run(back, new Point(5, 6)));
		((AbleTypedVariable) back.getVariable("tag")).setStringValue("hi");
		assertEquals("hi", back.getVariable("tag").getStringValue());
		rs.init();
		back.init();
		assertArrayEquals(new Object[] { 1, 7 }, run(rs, new Point(7, 8)));
		assertArrayEquals(new Object[] { 1, 7 }, run(back, new Point(7, 8)));
	}

	@Test
	public void numericFieldOfAnImportedClassJoinsAString() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset S { import java.awt.Point;"
				+ " variables { Point p = new Point(3, 4); String s; } outputs { s } void process() using Script { : s = \"x=\" + p.x; } }");
		rs.init();
		assertArrayEquals(new Object[] { "x=3" }, (Object[]) rs.process(new Object[0]));
	}

	public static class Made {
		public final String by;
		public Made(int n, String s) { by = "int"; }
		public Made(Number n, Object o) { by = "number"; }
		public Made(long n, String s, String t) { by = "long"; }
	}

	static String made(AbleRd... args) throws Exception {
		return ((Made) new AbleNewObjectLiteral("Made", Made.class.getName(), new Vector<AbleRd>(Arrays.asList(args)), null)
				.createInstance()).by;
	}

	// a Double cannot go to an int parameter, so the (int, String) constructor is not chosen; an Integer still widens to a long
	@Test
	public void newObjectSkipsAConstructorItsArgumentsCannotReach() throws Exception {
		assertEquals("number", made(new AbleDoubleLiteral(1.5), new AbleStringLiteral("x")));
		assertEquals("long", made(new AbleIntegerLiteral(2), new AbleStringLiteral("x"), new AbleStringLiteral("y")));
	}

	// a constructor argument that is a function call gives the variables its own arguments read
	@Test
	public void newObjectReferencesTheVariablesOfACallArgument() throws Exception {
		AbleStringVariable v = new AbleStringVariable("v", "x");
		AbleCallLiteral call = new AbleCallLiteral("trim", new Vector<AbleRd>(Arrays.asList(v)));
		assertEquals(new java.util.HashSet<Object>(Arrays.asList(v)),
				new AbleNewObjectLiteral("Made", Made.class.getName(), new Vector<AbleRd>(Arrays.asList(call)), null).getVariableReferences());
	}

	// a time stamp whose text is not in the default date pattern is a data error
	@Test(expected = AbleDataException.class)
	public void timeStampOfUnreadableTextIsADataError() throws Exception {
		new AbleTimeStampVariable("t", false, false, "not a date");
	}
}
