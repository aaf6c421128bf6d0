/*
 * Runs the classical and HTN planners on sample PDDL files found on the class path and checks the
 * planned action names, what happens with unreadable files and search limits, parser errors and
 * token kinds, and that a serialized planner still plans. sample turns a resource under samples/
 * into a file path, and names joins a plan's action names with single spaces. Both parsers are
 * used through static methods, so each parse or lex starts with ReInit on a new input stream.
 */
package com.ibm.able.planner4J;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.able.planner4J.parsers.htnParserImpl.HTNPDDL1Parser;
import com.ibm.able.planner4J.parsers.htnParserImpl.HTNPDDL1ParserConstants;
import com.ibm.able.planner4J.parsers.pddl1ParserImpl.PDDL1Parser;
import com.ibm.able.planner4J.parsers.pddl1ParserImpl.PDDL1ParserConstants;
import com.ibm.able.planner4J.parsers.pddl1ParserImpl.ParseException;
import com.ibm.able.planner4J.planners.IAction;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IPlanner;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ClassicalPlanner;
import com.ibm.able.planner4J.planners.htnPlannerImpl.HTNPlanner;
import com.ibm.able.planner4J.search.stateSpaceSearchImpl.StateSpaceSearchImpl;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;

public class PlannersTest {

	/**
	 * getResource gives null for a missing sample, which ends in a NullPointerException here.
	 */
	static String sample(String name) throws Exception {
		return new File(PlannersTest.class.getResource("samples/" + name).toURI()).getPath();
	}

	/**
	 * For actions a and b the loop builds " a b" and trim gives "a b"; an empty plan gives "".
	 */
	static String names(IPlanSolution plan) {
		ArrayList actions = plan.getSequentialPlanActions();
		String s = "";
		for (int i = 0; i < actions.size(); i++) s += " " + ((IAction) actions.get(i)).getName();
		return s.trim();
	}

	@Test
	public void classicalPlannerSolvesBlocksWorld() throws Exception {
		IPlanSolution plan = new ClassicalPlanner().createPlanner(sample("classical/domain.pddl"),
				sample("classical/simple2.pddl"), new HashMap()).generatePlan();
		assertTrue(plan.isSolved());
		// The six actions unstack c from a, set c down, then build the tower a on b on c.
		assertEquals("unstack_c_a put-down_c pick-up_b stack_b_c pick-up_a stack_a_b", names(plan));
	}

	// one planner, two problems in turn: the second plan starts from the second problem's states only
	@Test
	public void classicalPlannerSolvesTwoProblemsInTurn() throws Exception {
		File two = File.createTempFile("two", ".pddl");
		two.deleteOnExit();
		// Both blocks start on the table and clear, and the goal is a on b, which takes exactly
		// two actions.
		Files.write(two.toPath(), ("(define (problem two) (:domain blocksworld) (:objects a b - block)"
				+ " (:init (ontable a) (ontable b) (clear a) (clear b) (handempty)) (:goal (on a b)))").getBytes());
		ClassicalPlanner planner = new ClassicalPlanner();
		// The first plan is thrown away; it only leaves the planner with the state of an earlier
		// problem.
		planner.generatePlan(sample("classical/domain.pddl"), sample("classical/simple2.pddl"));
		assertEquals("pick-up_a stack_a_b", names(planner.generatePlan(sample("classical/domain.pddl"), two.getPath())));
	}

	// a file that cannot be read gives no plan, not a NullPointerException
	@Test
	public void missingFilesGiveNoPlan() {
		// Both planners must return null for files that cannot be read instead of throwing.
		assertNull(new ClassicalPlanner().generatePlan("missing-domain.pddl", "missing-problem.pddl"));
		assertNull(new HTNPlanner().generatePlan("missing-domain.pddl", "missing-problem.pddl"));
	}

	// a planner made again from files that cannot be read gives no plan, not the earlier problem's plan
	@Test
	public void plannerRemadeFromMissingFilesGivesNoPlan() throws Exception {
		HashMap params = new HashMap();
		IPlanner classical = new ClassicalPlanner().createPlanner(sample("classical/domain.pddl"), sample("classical/simple2.pddl"), params);
		// createPlanner is called on an already made planner, so its result must not reuse the
		// earlier problem.
		assertNull(classical.createPlanner("missing-domain.pddl", "missing-problem.pddl", params).generatePlan());
		IPlanner htn = new HTNPlanner().createPlanner(sample("hierarchical/domain.pddl"), sample("hierarchical/easy.pddl"), params);
		assertNull(htn.createPlanner("missing-domain.pddl", "missing-problem.pddl", params).generatePlan());
	}

	// backward search stopped by its explore limit gives the closest partial plan in execution order
	@Test
	public void closestPartialPlanOfBackwardSearchRunsForward() throws Exception {
		HashMap params = new HashMap();
		// Parameters are strings: backward direction, closest partial plan wanted, heuristic
		// weight 5, and exploring stopped after 12 states.
		params.put("direction", "backward");
		params.put("closest", "true");
		params.put("heuristicWeight", "5");
		params.put("searchExploreLimit", "12");
		IPlanSolution plan = new ClassicalPlanner().createPlanner(sample("classical/domain.pddl"),
				sample("classical/simple2.pddl"), params).generatePlan();
		// pick-up_b then stack_b_c is the order these steps take in the full plan, so the partial
		// plan must be listed in execution order, not in the order backward search found it.
		assertEquals("pick-up_b stack_b_c", names(plan));
	}

	// a search limit below 20 stops the search at that limit instead of failing on an empty state cache
	@Test
	public void smallSearchLimitStopsSearch() throws Exception {
		HashMap params = new HashMap();
		// A limit of 10 is below 20, so the search stops without solving instead of failing.
		params.put("searchLimit", "10");
		IPlanSolution plan = new ClassicalPlanner().createPlanner(sample("classical/domain.pddl"),
				sample("classical/simple2.pddl"), params).generatePlan();
		assertFalse(plan.isSolved());
	}

	// sortString reads each comma-ended field as its number and returns the numbers sorted as chars
	@Test
	public void sortStringSortsFieldNumbers() {
		String s = new StateSpaceSearchImpl().sortString("[12,3,]");
		// "[12,3,]" has fields 12 and 3; sorted as chars, the last two characters have codes 3
		// then 12.
		assertEquals(3, s.charAt(s.length() - 2));
		assertEquals(12, s.charAt(s.length() - 1));
	}

	@Test
	public void htnPlannerUsesSchema() throws Exception {
		IPlanSolution plan = new HTNPlanner().createPlanner(sample("hierarchical/domain.pddl"),
				sample("hierarchical/easy.pddl"), new HashMap()).generatePlan();
		assertTrue(plan.isSolved());
		// The HTN plan is one merged action built from the deliver schema.
		assertEquals("merged:deliver:_p1_t1_depot_shop", names(plan));
	}

	@Test
	public void syntaxErrorsGiveParseException() {
		// ":effect" is followed straight by a closing brace, so the token the parser could not
		// accept after the last good one is CLOSEBRACE.
		PDDL1Parser.ReInit(new ByteArrayInputStream("(define (domain d) (:action a :effect))".getBytes()));
		try {
			PDDL1Parser.parse_domain_pddl();
			fail();
		} catch (ParseException e) {
			assertEquals(PDDL1ParserConstants.CLOSEBRACE, e.currentToken.next.kind);
		}
		// The schema's sequence holds "(a)", and the parser fails on its opening "(".
		HTNPDDL1Parser.ReInit(new ByteArrayInputStream("(define (domain d) (:schema s (sequence (a))))".getBytes()));
		try {
			HTNPDDL1Parser.parse_domain_pddl();
			fail();
		} catch (com.ibm.able.planner4J.parsers.htnParserImpl.ParseException e) {
			assertEquals("(", e.currentToken.next.image);
		}
	}

	// every keyword and symbol of the shipped Constants lexes to the kind those Constants give it
	@Test
	public void tokenKindsMatchShippedConstants() {
		// Quoted images in tokenImage are literal keywords and symbols; stripped of their quotes
		// and lexed alone, each must come back as kind k.
		for (int k = 6; k < PDDL1ParserConstants.tokenImage.length; k++) {
			String image = PDDL1ParserConstants.tokenImage[k];
			if (image.startsWith("\"")) {
				PDDL1Parser.ReInit(new ByteArrayInputStream(image.substring(1, image.length() - 1).getBytes()));
				assertEquals(image, k, PDDL1Parser.getNextToken().kind);
			}
		}
		for (int k = 6; k < HTNPDDL1ParserConstants.tokenImage.length; k++) {
			String image = HTNPDDL1ParserConstants.tokenImage[k];
			if (image.startsWith("\"")) {
				HTNPDDL1Parser.ReInit(new ByteArrayInputStream(image.substring(1, image.length() - 1).getBytes()));
				assertEquals(image, k, HTNPDDL1Parser.getNextToken().kind);
			}
		}
	}

	// as the serialization test mains do: make a planner, write it, read it back, plan with the copy
	@Test
	public void plannersSurviveSerialization() throws Exception {
		// Pass 0 uses the classical planner and pass 1 the HTN planner.
		for (int i = 0; i < 2; i++) {
			IPlanner planner = i == 0
					? new ClassicalPlanner().createPlanner(sample("classical/domain.pddl"), sample("classical/simple2.pddl"), new HashMap())
					: new HTNPlanner().createPlanner(sample("hierarchical/domain.pddl"), sample("hierarchical/easy.pddl"), new HashMap());
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(planner);
			out.close();
			// The copy read back from the bytes must still produce a solved plan.
			IPlanner copy = (IPlanner) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
			assertTrue(copy.generatePlan().isSolved());
		}
	}
}
