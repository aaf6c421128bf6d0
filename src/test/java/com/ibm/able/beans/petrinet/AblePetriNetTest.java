/*
 * Small Petri nets are built from places, transitions and buffer connections, then run through
 * init and process, and the checks read token counts and rule-set variables. The order is always
 * the same: declare the variables text, set each bean's expression text, add the beans, create the
 * connections, then call init, which runs the place expressions that put the first tokens in their
 * places. Each later process call fires each enabled transition once, so the counts after each
 * call can be traced step by step.
 */
package com.ibm.able.beans.petrinet;

import static org.junit.Assert.*;

import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleException;

import org.junit.Test;

/** A Petri net's generated rule set marks its places and fires its enabled transitions. */
public class AblePetriNetTest {

	/** in -> T1 -> out, with an inhibitory arc stop -o T1; T1 counts its firings in the rule set. */
	@Test
	public void inhibitoryArcStopsTheFiring() throws Exception {
		AblePetriNet net = new AblePetriNet("net");
		// The place and transition texts are checked against these declarations: tokens is what
		// the place expressions fill, and fired is a counter that T1's text adds one to on each
		// firing.
		net.setVariablesText("import java.util.Vector; variables { Vector tokens; Object token; Integer fired = 0; }");
		AblePetriPlace in = new AblePetriPlace("In");
		AblePetriPlace out = new AblePetriPlace("Out");
		AblePetriPlace stop = new AblePetriPlace("Stop");
		AblePetriTransition t1 = new AblePetriTransition("T1");
		// After init, In holds exactly these two tokens, "a" first, which is what the first assert
		// checks.
		in.setExpressionText("tokens.add(\"a\"); tokens.add(\"b\");");
		t1.setExpressionText("fired = fired + 1;");
		net.addBean(in);
		net.addBean(out);
		net.addBean(stop);
		net.addBean(t1);
		// The connection object is not kept; creating it is enough to join the two beans, as every
		// later token count depends on.
		new AbleBufferConnection(in, t1);
		new AbleBufferConnection(t1, out);
		// While Stop holds any token, T1 must not fire, even with tokens waiting in In.
		new AbleBufferConnection(stop, t1).setInhibitory(true);
		net.init();
		assertEquals(2, in.getNumTokens());

		// One firing takes the oldest token, so "a" moves to Out, "b" stays in In and fired goes
		// from 0 to 1.
		net.process();
		assertEquals(1, in.getNumTokens());
		assertEquals("a", out.getTokens().get(0));
		assertEquals(1, net.getVariable("fired").getNumericValue(), 0);

		// With Stop marked, this process call leaves T1 disabled, so In, Out and fired keep their
		// values.
		stop.addToken(new AblePetriToken());
		net.process();
		assertFalse(t1.getEnabled());
		assertEquals(1, in.getNumTokens());
		assertEquals(1, out.getNumTokens());

		// Emptying Stop enables T1 again; this call moves "b", leaving In at 0, Out at 2 and fired
		// at 2.
		stop.removeToken(stop.getTokens().get(0));
		net.process();
		assertEquals(0, in.getNumTokens());
		assertEquals(2, out.getNumTokens());
		assertEquals(2, net.getVariable("fired").getNumericValue(), 0);
	}

	/** Multiplicities set on the buffer connections, as the editor sets them. */
	@Test
	public void arcMultiplicityMovesThatManyTokens() throws Exception {
		AblePetriNet net = new AblePetriNet("mult");
		net.setVariablesText("import java.util.Vector; variables { Vector tokens; Object token; Integer fired = 0; }");
		AblePetriPlace in = new AblePetriPlace("In");
		AblePetriPlace out = new AblePetriPlace("Out");
		AblePetriTransition t1 = new AblePetriTransition("T1");
		in.setExpressionText("tokens.add(\"a\"); tokens.add(\"b\"); tokens.add(\"c\"); tokens.add(\"d\");");
		t1.setExpressionText("fired = fired + 1;");
		net.addBean(in);
		net.addBean(out);
		net.addBean(t1);
		// Each firing takes two tokens from In: four tokens give two firings, and the third
		// process finds In empty, so fired stays 2 and Out, fed one token per firing, ends with 2.
		new AbleBufferConnection(in, t1).setMultiplicity(2);
		new AbleBufferConnection(t1, out);
		net.init();
		net.process();
		net.process();
		net.process();
		assertEquals(2, net.getVariable("fired").getNumericValue(), 0);
		assertEquals(0, in.getNumTokens());
		assertEquals(2, out.getNumTokens());

		// A fork, one branch putting out more tokens than the transition took
		AblePetriNet fork = new AblePetriNet("fork");
		fork.setVariablesText("import java.util.Vector; variables { Vector tokens; Object token; }");
		AblePetriPlace src = new AblePetriPlace("Src");
		AblePetriPlace left = new AblePetriPlace("Left");
		AblePetriPlace right = new AblePetriPlace("Right");
		AblePetriTransition t2 = new AblePetriTransition("T2");
		src.setExpressionText("tokens.add(\"a\");");
		fork.addBean(src);
		fork.addBean(left);
		fork.addBean(right);
		fork.addBean(t2);
		new AbleBufferConnection(src, t2);
		new AbleBufferConnection(t2, left);
		// One firing takes Src's single token and puts one copy on Left and three on Right, so an
		// output arc may give more tokens than the input arc took.
		new AbleBufferConnection(t2, right).setMultiplicity(3);
		fork.init();
		fork.process();
		assertEquals(0, src.getNumTokens());
		assertEquals("a", left.getTokens().get(0));
		assertEquals(1, left.getNumTokens());
		assertEquals("a", right.getTokens().get(0));
		assertEquals(3, right.getNumTokens());
	}

	/** A place rule that sets another variable, in a net without a 'tokens' variable. */
	@Test
	public void placeRuleWithoutTokensVariableInitializes() throws Exception {
		AblePetriNet net = new AblePetriNet("plain");
		// No tokens variable is declared here; init must still run the place rule, setting ready
		// to 1 and leaving P without tokens.
		net.setVariablesText("variables { Integer ready = 0; }");
		AblePetriPlace p = new AblePetriPlace("P");
		p.setExpressionText("ready = 1;");
		net.addBean(p);
		net.init();
		assertEquals(0, p.getNumTokens());
		assertEquals(1, net.getVariable("ready").getNumericValue(), 0);
	}

	/**
	 * The transition assigns a variable that no variables text declares, so init fails with
	 * AbleException.
	 */
	@Test(expected = AbleException.class)
	public void badTransitionTextFailsInit() throws Exception {
		AblePetriNet net = new AblePetriNet("bad");
		AblePetriTransition t = new AblePetriTransition("T");
		t.setExpressionText("undeclared = 1;");
		net.addBean(t);
		net.init();
	}
}
