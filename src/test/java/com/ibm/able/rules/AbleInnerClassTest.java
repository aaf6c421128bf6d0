/*
 * Parses a rule set that declares the inner class Pt, writes it with Java serialization and reads
 * it back; the restored set must init, process, output n = 1 and hold in p an object of a class
 * named Pt.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class AbleInnerClassTest {

	// a saved rule set that declares an inner class is restored with the class made again
	@Test
	public void ruleSetWithInnerClassIsSavedAndRestored() throws Exception {
		AbleRuleSet rs = new AbleRuleSet().parseRuleSetFromARL("ruleset I { class Pt { int px; String name; }"
				+ " variables { Pt p; Integer n; } outputs { n } void process() using Script { : p = new Pt(); : n = 1; } }");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(rs);
		AbleRuleSet back = (AbleRuleSet) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		back.init();
		// No inputs are declared, so process gets an empty array.
		assertArrayEquals(new Object[] { 1 }, (Object[]) back.process(new Object[0]));
		assertEquals("Pt", back.getVariable("p").getGenericValue().getClass().getName());
	}
}
