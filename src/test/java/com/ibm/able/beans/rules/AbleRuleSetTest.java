/*
 * The boolean Animals rule set is loaded from rule text and from XML and run by forward chaining
 * on three input cases; repeated runs and a parse error are checked too. The resource and run
 * helpers here are also used by the editor test in this package.
 */
package com.ibm.able.beans.rules;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import antlr.ANTLRException;

import com.ibm.able.beans.fuzzy.FsRuleSetTest;

/** The older boolean rule set: rule text, XML and forward chaining. */
public class AbleRuleSetTest {

	@BeforeClass
	public static void preferencesInTempDir() throws Exception {
		FsRuleSetTest.preferencesInTempDir();
	}

	/**
	 * Resolves the name against this class's package on the class path and returns it as a file,
	 * so it works only for resources kept as plain files.
	 */
	static File resource(String name) throws Exception {
		return new File(AbleRuleSetTest.class.getResource(name).toURI());
	}

	/**
	 * Inputs are set as one String array in declaration order, one process call runs the rules,
	 * and the output buffer is cast to String[].
	 */
	static String[] run(AbleRuleSet rs, String... in) throws Exception {
		rs.setInputBuffer(in);
		rs.process();
		return (String[]) rs.getOutputBuffer();
	}

	/**
	 * The three input cases with their expected class and animal; both the text and the XML
	 * loaders must pass the same cases.
	 */
	static void assertAnimals(AbleRuleSet rs) throws Exception {
		assertArrayEquals(new String[] { "Mammal", "Dog" }, run(rs, "True", "False", "False"));
		assertArrayEquals(new String[] { "Bird", "Sparrow" }, run(rs, "False", "True", "True"));
		assertArrayEquals(new String[] { "Bird", "Penguin" }, run(rs, "False", "True", "False"));
	}

	@Test
	public void parsesRuleTextAndRuns() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		rs.instantiateFrom(resource("Animals.rs").getPath(), new AbleParTrace(), true);
		assertAnimals(rs);
	}

	// a second run on other inputs gives what a fresh rule set gives, not the previous run's answer
	@Test
	public void secondRunForgetsThePreviousAnswer() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		rs.instantiateFrom(resource("Animals.rs").getPath(), new AbleParTrace(), true);
		assertArrayEquals(new String[] { "Mammal", "Dog" }, run(rs, "True", "False", "False"));
		// No rule matches three false inputs, so both outputs must be null rather than the Mammal
		// and Dog left by the previous run.
		assertArrayEquals(new String[] { null, null }, run(rs, "False", "False", "False"));
	}

	@Test
	public void readsXmlRuleSet() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		rs.instantiateFromXml(resource("Animals.xml"), new AbleParTrace(), true);
		assertAnimals(rs);
		// Given the XML path, the parser's main must print the rule set back as rule text,
		// including the Sparrow rule.
		String out = FsRuleSetTest.runMain("", "com.ibm.able.beans.rules.AbleXmlParser", resource("Animals.xml").getPath());
		assertTrue(out, out.contains("RuleSet Animals (") && out.contains("Animal = Sparrow"));
	}

	@Test
	public void reportsParseErrors() throws Exception {
		AbleRuleSet rs = new AbleRuleSet();
		// "maybe" is not a Boolean value; the error is on the second line of the text, where the
		// variable is declared.
		String text = "RuleSet Bad (\n Variables ( X Boolean (maybe) ) )";
		try {
			rs.instantiateFrom(new DataInputStream(new ByteArrayInputStream(text.getBytes("ISO-8859-1"))), new AbleParTrace(), true);
			// Reached only if the bad text loads without an exception.
			fail();
		} catch (ANTLRException e) {
			assertTrue(e.toString(), e.toString().contains("line 2"));
		}
	}
}
