/*
 * Loads the build's beans jar through AbleJarLoader with a Recorder that collects what the loader
 * reports. It then checks that no errors came back and that each expected class is listed, carries
 * its palette category and a customizer class, and can be instantiated.
 */
package com.ibm.able.editor;

import static org.junit.Assert.*;

import java.beans.BeanInfo;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The build's ablebeans.jar names the rule, script, Petri-net and platform beans, each under its palette tab. */
public class AblePaletteTest {

	/**
	 * Keeps the loader's callbacks: each bean's name and BeanInfo go to two lists at the same
	 * index, and each error message, with its exception text when given, to a third.
	 */
	private static class Recorder implements AbleDoOnBean {
		List<String> beans = new ArrayList<String>();
		List<BeanInfo> infos = new ArrayList<BeanInfo>();
		List<String> errors = new ArrayList<String>();
		public void action(AbleJarInfo info, BeanInfo bi, String name) { beans.add(name); infos.add(bi); }
		public void error(String message) { errors.add(message); }
		public void error(String message, Exception e) { errors.add(message + " " + e); }
	}

	@Test
	public void paletteJarLoadsTheBeansUnderTheirTabs() throws Exception {
		Recorder r = new Recorder();
		// The path is relative to the working directory, so the build must have written the jar
		// there first.
		AbleJarLoader.loadJarDoOnBean("target/able-home/lib/ablebeans.jar", r);
		// Printing the errors as the message shows what went wrong when any were reported.
		assertEquals(r.errors.toString(), 0, r.errors.size());
		String[][] expected = {
				{ "com.ibm.able.rules.AbleRuleSet", "Rules" }, { "com.ibm.able.beans.fuzzy.FsRuleSet", "Rules" },
				{ "com.ibm.able.beans.rules.AbleRuleSet", "Rules" }, { "com.ibm.able.agents.AbleRuleAgent", "Rules" },
				{ "com.ibm.able.beans.petrinet.AblePetriNet", "Petri" }, { "com.ibm.able.beans.petrinet.AblePetriPlace", "Petri" },
				{ "com.ibm.able.beans.petrinet.AblePetriTransition", "Petri" }, { "com.ibm.able.agents.AbleScriptAgent", "Agents" },
				{ "com.ibm.able.agents.AbleJavaScriptAgent", "Agents" }, { "com.ibm.able.platform.AblePlatformDefaultAgent", "Platform" } };
		for (String[] e : expected) {
			// indexOf takes the first entry with the name, and the same index picks its BeanInfo.
			int i = r.beans.indexOf(e[0]);
			assertTrue(e[0] + " not in " + r.beans, i >= 0);
			assertEquals(e[0], e[1], r.infos.get(i).getBeanDescriptor().getValue("able-category"));
			assertNotNull(e[0], r.infos.get(i).getBeanDescriptor().getCustomizerClass());
			// Each bean needs a public no-argument constructor.
			assertNotNull(e[0], Class.forName(e[0]).newInstance());
		}
	}
}
