package com.ibm.able.beans.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;

import org.junit.Test;

import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.bayes.NaiveBayes;
import com.ibm.able.beans.decisiontree.Data;

/** Each classifier agent trains on the animal set and reports its error on the animal test set, as its main does. */
public class AbleClassifierAgentsTest {

	static String data(String name) throws Exception {
		return new File(AbleClassifierAgentsTest.class.getResource("/com/ibm/able/beans/knn/data/" + name).toURI()).getPath();
	}

	@Test
	public void knnClassifies() throws Exception {
		AbleKnnClassifierAgent agent = new AbleKnnClassifierAgent();
		agent.setTrainDataFileName(data("animal.dfn"));
		agent.setTestDataFileName(data("animalTest.dfn"));
		agent.setK(1);
		agent.init();
		agent.setDataFlowEnabled(true);
		for (int i = 0; i < agent.getNumRecords(); i++)
			agent.process();
		assertEquals(0.0, agent.getKnnBean().getError(), 0.2);
	}

	@Test
	public void naiveBayesClassifies() throws Exception {
		AbleNaiveBayesClassifierAgent agent = new AbleNaiveBayesClassifierAgent();
		agent.setTrainDataFileName(data("animal.dfn"));
		agent.setTestDataFileName(data("animalTest.dfn"));
		agent.init();
		agent.setDataFlowEnabled(true);
		for (int i = 0; i < agent.getNumRecords(); i++)
			agent.process();
		assertEquals(0.0, agent.getNaiveBayesBean().getError(), 0.2);
	}

	@Test
	public void decisionTreeClassifies() throws Exception {
		AbleDecisionTreeClassifierAgent agent = new AbleDecisionTreeClassifierAgent();
		agent.setTrainDataFileName(data("animal.dfn"));
		agent.setTestDataFileName(data("animalTest.dfn"));
		agent.init();
		agent.setDataFlowEnabled(true);
		for (int i = 0; i < agent.getNumRecords(); i++)
			agent.process();
		assertEquals(0.0, agent.getDecisionTreeBean().getError(), 0.2);
	}

	/** A tree built with a discrete input field trains and classifies as with a continuous one. */
	@Test
	public void decisionTreeClassifiesWithADiscreteField() throws Exception {
		File dir = Files.createTempDirectory("dtree").toFile();
		for (String name : new String[] { "animal", "animalTest" }) {
			String dfn = new String(Files.readAllBytes(new File(data(name + ".dfn")).toPath()), "ISO-8859-1");
			Files.write(new File(dir, name + ".dfn").toPath(), dfn.replace("continuous legs", "discrete legs").getBytes("ISO-8859-1"));
			Files.copy(new File(data(name + ".dat")).toPath(), new File(dir, name + ".dat").toPath());
		}
		AbleDecisionTreeClassifierAgent agent = new AbleDecisionTreeClassifierAgent();
		agent.setTrainDataFileName(new File(dir, "animal.dfn").getPath());
		agent.setTestDataFileName(new File(dir, "animalTest.dfn").getPath());
		agent.init();
		agent.setDataFlowEnabled(true);
		for (int i = 0; i < agent.getNumRecords(); i++)
			agent.process();
		assertEquals(0.0, agent.getDecisionTreeBean().getError(), 0.2);
	}

	/** Naive Bayes set-up fails on a feature without values or tables smaller than declared. */
	@Test
	public void naiveBayesRejectsTablesThatDoNotFit() {
		assertThrows(AbleException.class, () -> new NaiveBayes(2, 1, new int[] { 0 }, 1, null, null));
		assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> new NaiveBayes(2, 1, new int[] { 3 }, 1, null, new double[][][] { { { 1, 1 } }, { { 1, 1 } } }));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> new NaiveBayes(3, 1, new int[] { 2 }, 1, new double[] { 1, 1 }, null));
	}

	/** Naive Bayes passes on a class label or feature value out of range instead of going on as if it had learned, classified or found a likelihood. */
	@Test
	public void naiveBayesRejectsValuesOutOfRange() throws Exception {
		NaiveBayes nb = new NaiveBayes(2, 1, new int[] { 2 }, 1, null, null);
		assertThrows(IllegalArgumentException.class, () -> nb.buildHypothesis(new int[][] { { 0 } }, new int[] { 2 }, 1, 2, 1, new int[] { 2 }));
		assertThrows(IllegalArgumentException.class, () -> new NaiveBayes().buildHypothesis(new int[][] { { 0 } }, new int[] { 0 }, 1, 0, 1, new int[] { 2 }));
		assertThrows(IllegalArgumentException.class, () -> nb.classifyExample(new int[] { 2 }, null));
		assertThrows(IllegalArgumentException.class, () -> nb.likelihood(new int[] { 0 }, 2));
		assertThrows(IllegalArgumentException.class, () -> nb.likelihood(new int[] { 2 }, 0));
		// An instance no class is found for is left out of the likelihoods, not counted as likelihood 1.
		NaiveBayes never = new NaiveBayes(2, 1, new int[] { 2 }, 1, null, new double[][][] { { { 1, 0 } }, { { 1, 0 } } });
		assertEquals(0.0, never.classify(new int[][] { { 1 } }, new int[] { 0 }, 1, null), 0.0);
		assertEquals(0.0, never.getAvgLikelihood(), 0.0);
	}

	/** The central kNN bean set to RUN right after init classifies with its agents' nearest rows. */
	@Test
	public void knnCentralRunsRightAfterInit() throws Exception {
		AbleImport imp = new AbleImport();
		imp.setDataFileName(data("animalTest.dfn"));
		imp.init();
		Vector<double[]> rows = new Vector<>();
		rows.add(new double[] { 0, 1, 1, 0, 2, 2 });
		JasKnnCentralAgent agent = new JasKnnCentralAgent() {
			public AbleImport getKnnImp2() { return imp; }
			public void sendTo(Locator l, AgentName n, Object o) { }
			public Vector getKnnModel1() { return rows; }
			public Vector getKnnModel2() { return new Vector(); }
		};
		AbleKnnCentral knn = new AbleKnnCentral();
		agent.addBean(knn);
		knn.setModelParameters(1, 6, 4);
		knn.init();
		knn.setKnnMode(AbleKnnCentral.RUN);
		System.arraycopy(new double[] { 0, 1, 1, 0, 2, 0 }, 0, knn.getInNum(), 0, 6);
		knn.process();
		assertEquals(2.0, knn.getCurrentLearnedClass(), 0.0);
	}

	/** The decision tree's data reads its description and a last row without a newline, and reports a missing file. */
	@Test
	public void decisionTreeDataReadsInfoAndExamples() throws Exception {
		File dir = Files.createTempDirectory("dtdata").toFile();
		Files.write(new File(dir, "t.info").toPath(), "yes, no.\nsize : discrete 2 .\nclass : output .\n".getBytes("ISO-8859-1"));
		Files.write(new File(dir, "t.data").toPath(), "big, yes\nsmall, no".getBytes("ISO-8859-1"));
		Data data = new Data();
		data.allocateSpace();
		assertThrows(AbleException.class, () -> data.readInfo(new File(dir, "none.info").getPath()));
		data.readInfo(new File(dir, "t.info").getPath());
		data.readExamples(new File(dir, "t.data").getPath(), "train");
	}
}
