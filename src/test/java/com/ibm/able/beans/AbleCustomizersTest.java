/*
 * Drives the bean customizer windows through Swing and checks that edits made there reach the
 * beans. One editor frame is created on the event thread before all tests and disposed after them,
 * and the whole class is skipped when there is no display. edt runs work on the event thread while
 * the test thread polls for JOptionPane dialogs, keeping the text of any dialog and closing it so
 * a modal dialog cannot stall the test. open wraps a bean in a view object and sends it "open" to
 * show its Customizer window. apply then reaches a private control in that window by reflection,
 * sets it and clicks OK, and check compares the bean's property afterwards.
 */
package com.ibm.able.beans;

import static org.junit.Assert.*;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.agents.AbleGeneticSearchAgent;
import com.ibm.able.agents.AbleNeuralClassifierAgent;
import com.ibm.able.agents.AbleNeuralClusteringAgent;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleScaleDialog;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.beans.knn.AbleDecisionTree;
import com.ibm.able.beans.knn.AbleDecisionTreeClassifierAgent;
import com.ibm.able.beans.knn.AbleKnn;
import com.ibm.able.beans.knn.AbleKnnClassifierAgent;
import com.ibm.able.editor.AbleEditorFrame;
import com.ibm.able.editor.AbleViewObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.Customizer;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** Properties... on a bean in the editor opens the customizer its BeanInfo names; Apply writes an edit back to the bean. */
public class AbleCustomizersTest {

	/**
	 * Shared by every test as the parent of each view object; it is written only on the event
	 * thread.
	 */
	private static AbleEditorFrame frame;

	@BeforeClass
	public static void openEditor() throws Exception {
		// A failed assumption skips the class, so frame can still be null when closeEditor runs.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// Swing components are built on the event thread, so the constructor runs inside edt.
		edt(new Runnable() { public void run() { frame = new AbleEditorFrame(); } });
	}

	@AfterClass
	public static void closeEditor() throws Exception {
		// The null check covers the case where openEditor stopped before frame was assigned.
		if (frame != null) edt(new Runnable() { public void run() { frame.dispose(); } });
	}

	/** Runs r on the event thread; returns the text of a message box shown meanwhile (closing it), else null. */
	private static String edt(final Runnable r) throws Exception {
		// One-element arrays act as result holders that the anonymous Runnable can write, since it
		// may only capture final locals.
		final Throwable[] error = new Throwable[1];
		final boolean[] done = new boolean[1];
		// invokeLater rather than invokeAndWait keeps this thread free to poll: a modal message
		// box opened inside r does not return until closed, and only the loop below closes it.
		SwingUtilities.invokeLater(new Runnable() { public void run() {
			try { r.run(); } catch (Throwable t) { error[0] = t; }
			// Set even after a throw, so the polling loop ends either way.
			done[0] = true;
		}});
		String message = null;
		// Polls every 50 ms for at most 300 rounds, about 15 seconds, before failing with "event
		// thread busy".
		for (int i = 0; i < 300 && !done[0]; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				// Only showing windows are searched, so a box that has already been disposed is
				// not read again.
				JOptionPane box = w.isShowing() ? find(w, JOptionPane.class) : null;
				if (box != null) {
					// If several boxes appear, the text of the last one found is returned.
					message = String.valueOf(box.getMessage());
					// Disposing the dialog's window ends its modal wait, so r can go on and
					// finish.
					w.dispose();
				}
			}
		}
		assertTrue("event thread busy", done[0]);
		// Exceptions thrown on the event thread are rethrown as they are on the test thread, and
		// other throwables are wrapped in an AssertionError.
		if (error[0] instanceof Exception) throw (Exception)error[0];
		if (error[0] != null) throw new AssertionError(error[0]);
		return message;
	}

	/**
	 * Depth-first search in component order that returns the first match, or null when none is
	 * found; a matching component is not searched further.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container)child, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Follows a dotted path of fields, e.g. "myBeanPanel.myKparTextField". */
	private static Object field(Object o, String path) throws Exception {
		// The dot is escaped because split takes a regular expression.
		for (String name : path.split("\\.")) {
			Field f = null;
			// getDeclaredField sees only a class's own fields, so each name is looked up from the
			// runtime class upwards; once Object has also failed, the NoSuchFieldException is
			// passed on.
			for (Class<?> c = o.getClass(); f == null; c = c.getSuperclass())
				try { f = c.getDeclaredField(name); } catch (NoSuchFieldException e) { if (c == Object.class) throw e; }
			// Lets private fields such as the panel and its text fields be read.
			f.setAccessible(true);
			// Each field's value becomes the object in which the next name is looked up.
			o = f.get(o);
		}
		return o;
	}

	/** Properties... on the bean's view object; returns the customizer window shown on the bean. */
	private static Window open(final AbleBean bean) throws Exception {
		final Window[] shown = new Window[1];
		// Opening must not show any message box.
		assertNull(edt(new Runnable() { public void run() {
			AbleViewObject view = new AbleViewObject(bean, frame);
			// The view object reacts to the action command "open" by showing the customizer named
			// by the bean's BeanInfo.
			view.actionPerformed(new ActionEvent(view, 0, "open"));
			// If several customizer windows are showing, the last one in the window list is kept.
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Customizer) shown[0] = w;
		}}));
		assertNotNull("no customizer for " + bean.getClass().getName(), shown[0]);
		return shown[0];
	}

	/** Opens the bean's customizer, puts value into the control at path and applies; returns the message shown, else null. */
	private static String apply(AbleBean bean, final String path, final String value) throws Exception {
		final Window w = open(bean);
		String message = edt(new Runnable() { public void run() {
			// Runnable.run cannot throw checked exceptions, so reflection failures are wrapped
			// here, and edt rethrows them on the test thread.
			try {
				Object control = field(w, path);
				// For a combo box the value is an index, so "1" selects the second entry; any
				// other control is treated as a text field.
				if (control instanceof JComboBox) ((JComboBox)control).setSelectedIndex(Integer.parseInt(value));
				else ((JTextField)control).setText(value);
				((AbleObjectCustomizer)w).getOKButton().doClick();
			} catch (Exception e) { throw new RuntimeException(e); }
		}});
		// The window is disposed only after edt has returned, so the OK handler has finished by
		// then.
		w.dispose();
		return message;
	}

	/** apply, then compares what the bean holds. */
	private static void check(AbleBean bean, String path, String value, Callable<?> property, Object expected) throws Exception {
		// A message box during Apply, such as an input error, fails the check.
		assertNull(apply(bean, path, value));
		// assertEquals uses equals on boxed values, so expected must have the getter's boxed type:
		// 5.0 for a Double cycle size, 4 for an Integer window size.
		assertEquals(bean.getClass().getName(), expected, property.call());
	}

	@Test
	public void dataBeans() throws Exception {
		// Import reads the plants sample by its base name.
		final AbleImport imp = new AbleImport("imp", AbleDataBeansTest.sample());
		check(imp, "myPanel.myCycleSizeTextField", "5", new Callable<Object>() { public Object call() throws Exception { return imp.getCycleSize(); } }, 5.0);
		final AbleExport exp = new AbleExport();
		check(exp, "myPanel.myExportFileTextField", "out.txt", new Callable<Object>() { public Object call() throws Exception { return exp.getDataFileName(); } }, "out.txt");
		final AbleDBImport dbi = new AbleDBImport();
		check(dbi, "myPanel.myTableTextField", "PLANTS", new Callable<Object>() { public Object call() throws Exception { return dbi.getTable(); } }, "PLANTS");
		final AbleDBExport dbe = new AbleDBExport();
		check(dbe, "myPanel.myTableTextField", "RESULTS", new Callable<Object>() { public Object call() throws Exception { return dbe.getTable(); } }, "RESULTS");
		final AbleTimeSeriesFilter ts = new AbleTimeSeriesFilter();
		check(ts, "myPanel.myWindowSizeTextField", "4", new Callable<Object>() { public Object call() throws Exception { return ts.getWindowSize(); } }, 4);
	}

	@Test
	public void failedDatabaseOpenLeavesTheCustomizerListening() throws Exception {
		AbleDBImport dbi = new AbleDBImport();
		// A driver class name that cannot be loaded makes the Open button fail with a message box.
		dbi.setDriver("no.such.Driver");
		final Window w = open(dbi);
		String message = edt(new Runnable() { public void run() {
			try { ((javax.swing.JButton)field(w, "myPanel.myOpenButton")).doClick(); } catch (Exception e) { throw new RuntimeException(e); }
		}});
		assertNotNull(message);
		// After the failure the customizer must again react to property changes from the bean.
		assertFalse(((AbleObjectCustomizer)w).isIgnoringPropertyChanges());
		w.dispose();
	}

	@Test
	public void invalidMapArchitectureLeavesTheCustomizerListening() throws Exception {
		final Window w = open(new AbleSelfOrganizingMap());
		// "two" is not a number, so setting the architecture fails; the panel handler is called
		// directly with a null event.
		String message = edt(new Runnable() { public void run() {
			try {
				((JTextField)field(w, "myBeanPanel.myArchInputTextField")).setText("two");
				((AbleSelfOrganizingMapPanel)field(w, "myBeanPanel")).SetNetArchButton_actionPerformed(null);
			} catch (Exception e) { throw new RuntimeException(e); }
		}});
		// The message box text must name the NumberFormatException.
		assertTrue(message, message.contains("NumberFormatException"));
		assertFalse(((AbleObjectCustomizer)w).isIgnoringPropertyChanges());
		w.dispose();
	}

	@Test
	public void temporalDifferencePanelShowsTheFeedbackType() throws Exception {
		AbleTemporalDifferenceLearning tdl = new AbleTemporalDifferenceLearning();
		tdl.setNetArchitecture("2 3 0 0 1 2");
		Window w = open(tdl);
		// The feedback combo must show the index that follows from the architecture set before
		// opening, here 2.
		assertEquals(2, ((JComboBox)field(w, "myBeanPanel.myFeedbackComboBox")).getSelectedIndex());
		w.dispose();
	}

	@Test
	public void closingTheRegenerateDialogKeepsTheBeans() throws Exception {
		// Directory of the animal data resource, so the training and test definitions are found
		// side by side.
		String data = new java.io.File(getClass().getResource("/com/ibm/able/beans/knn/data/animal.dfn").toURI()).getParent();
		com.ibm.able.beans.knn.AbleNaiveBayesClassifierAgent agent = new com.ibm.able.beans.knn.AbleNaiveBayesClassifierAgent();
		agent.setTrainDataFileName(data + "/animal.dfn");
		agent.setTestDataFileName(data + "/animalTest.dfn");
		// init builds the agent's beans, so element 0 exists before the customizer opens.
		agent.init();
		Object bean = agent.getBeans().elementAt(0);
		final Window w = open(agent);
		String message = edt(new Runnable() { public void run() {
			// Generate asks for confirmation; edt closes that box the way a user would by
			// dismissing it.
			try { ((javax.swing.JButton)field(w, "myBeanPanel.myGenerateButton")).doClick(); } catch (Exception e) { throw new RuntimeException(e); }
		}});
		assertTrue(message, message.contains("erase existing beans"));
		// Identity, not equality: dismissing the box must leave the very same bean in place.
		assertSame(bean, agent.getBeans().elementAt(0));
		w.dispose();
	}

	@Test
	public void filterEditsTemplatesInTheTranslateEditor() throws Exception {
		final AbleFilter filter = new AbleFilter();
		// One template gives the table a row 0 to edit.
		filter.addTemplateRec(new AbleTranslateTemplate());
		final Window w = open(filter);
		assertNull(edt(new Runnable() { public void run() {
			// A table edit alone, with no OK click, must change the template.
			try { ((JTable)field(w, "jTable1")).setValueAt("Age", 0, 0); } catch (Exception e) { throw new RuntimeException(e); }
		}}));
		assertEquals("Age", filter.getTemplateRec(0).getName());
		w.dispose();
	}

	@Test
	public void scaleDialogPacksAroundItsFieldsAndButtons() throws Exception {
		final AbleScaleDialog[] d = new AbleScaleDialog[1];
		assertNull(edt(new Runnable() { public void run() { d[0] = new AbleScaleDialog(); } }));
		Container pane = d[0].getContentPane();
		// Child bounds are relative to the pane's first component and are compared with a
		// rectangle at the origin the size of the pane, so each field and button must fit inside
		// the packed pane.
		for (Component c : ((Container)pane.getComponent(0)).getComponents())
			assertTrue(c.getBounds() + " in " + pane.getSize(), new Rectangle(pane.getSize()).contains(c.getBounds()));
		d[0].dispose();
	}

	@Test
	public void neuralNets() throws Exception {
		final AbleBackPropagation bp = new AbleBackPropagation();
		// Each network has the same learn rate field on its panel, and "0.25" must arrive as the
		// Double 0.25.
		check(bp, "myBeanPanel.myLearnRateTextField", "0.25", new Callable<Object>() { public Object call() throws Exception { return bp.getLearnRate(); } }, 0.25);
		final AbleRadialBasisFunctionNet rbf = new AbleRadialBasisFunctionNet();
		check(rbf, "myBeanPanel.myLearnRateTextField", "0.25", new Callable<Object>() { public Object call() throws Exception { return rbf.getLearnRate(); } }, 0.25);
		final AbleSelfOrganizingMap som = new AbleSelfOrganizingMap();
		check(som, "myBeanPanel.myLearnRateTextField", "0.25", new Callable<Object>() { public Object call() throws Exception { return som.getLearnRate(); } }, 0.25);
		final AbleTemporalDifferenceLearning tdl = new AbleTemporalDifferenceLearning();
		check(tdl, "myBeanPanel.myLearnRateTextField", "0.25", new Callable<Object>() { public Object call() throws Exception { return tdl.getLearnRate(); } }, 0.25);
	}

	@Test
	public void nonNumericInputIsReportedAndNotApplied() throws Exception {
		AbleBackPropagation bp = new AbleBackPropagation();
		// Kept to show that a rejected value leaves the rate exactly as it was.
		double rate = bp.getLearnRate();
		String message = apply(bp, "myBeanPanel.myLearnRateTextField", "fast");
		// The customizer reports the text "fast" in a message box instead of applying it.
		assertTrue(message, message.contains("Non-numeric"));
		assertEquals(rate, bp.getLearnRate(), 0);
	}

	@Test
	public void neuralAndGeneticAgents() throws Exception {
		final AbleNeuralClassifierAgent nc = new AbleNeuralClassifierAgent();
		check(nc, "myBeanPanel.myTrainFileTextField", "train.dfn", new Callable<Object>() { public Object call() throws Exception { return nc.getDataFileName(); } }, "train.dfn");
		final AbleNeuralClusteringAgent nk = new AbleNeuralClusteringAgent();
		check(nk, "myBeanPanel.myTrainFileTextField", "train.dfn", new Callable<Object>() { public Object call() throws Exception { return nk.getDataFileName(); } }, "train.dfn");
		final AbleNeuralPredictionAgent np = new AbleNeuralPredictionAgent();
		check(np, "myBeanPanel.myTrainFileTextField", "train.dfn", new Callable<Object>() { public Object call() throws Exception { return np.getDataFileName(); } }, "train.dfn");
		final AbleGeneticSearchAgent ga = new AbleGeneticSearchAgent();
		// The genetic search agent keeps its controls in myAgentPanel rather than myBeanPanel, and
		// the population size comes back as the Integer 30.
		check(ga, "myAgentPanel.myPopulationSizeTextField", "30", new Callable<Object>() { public Object call() throws Exception { return ga.getPopulationSize(); } }, 30);
	}

	@Test
	public void bayes() throws Exception {
		final com.ibm.able.beans.bayes.AbleNaiveBayes nb = new com.ibm.able.beans.bayes.AbleNaiveBayes();
		// Combo index 1 must set network mode 1.
		check(nb, "myBeanPanel.myModeComboBox", "1", new Callable<Object>() { public Object call() throws Exception { return nb.getNetMode(); } }, 1);
		final com.ibm.able.beans.bayes.AbleNaiveBayesClassifierAgent na = new com.ibm.able.beans.bayes.AbleNaiveBayesClassifierAgent();
		check(na, "myBeanPanel.myTrainFileTextField", "train.dfn", new Callable<Object>() { public Object call() throws Exception { return na.getDataFileName(); } }, "train.dfn");
	}

	@Test
	public void knnDecisionTreeAndNaiveBayesLearners() throws Exception {
		final AbleKnn knn = new AbleKnn();
		check(knn, "myBeanPanel.myKparTextField", "5", new Callable<Object>() { public Object call() throws Exception { return knn.getK(); } }, 5);
		final AbleDecisionTree dt = new AbleDecisionTree();
		check(dt, "myBeanPanel.myMetricTextField", "1", new Callable<Object>() { public Object call() throws Exception { return dt.getMetric(); } }, 1);
		final com.ibm.able.beans.knn.AbleNaiveBayes nb = new com.ibm.able.beans.knn.AbleNaiveBayes();
		check(nb, "myBeanPanel.myMTextField", "3", new Callable<Object>() { public Object call() throws Exception { return nb.getM(); } }, 3);
		// The classifier agents expose the same panel fields and getters as the learner beans they
		// wrap.
		final AbleKnnClassifierAgent ka = new AbleKnnClassifierAgent();
		check(ka, "myBeanPanel.myKparTextField", "5", new Callable<Object>() { public Object call() throws Exception { return ka.getK(); } }, 5);
		final AbleDecisionTreeClassifierAgent da = new AbleDecisionTreeClassifierAgent();
		check(da, "myBeanPanel.myMetricTextField", "1", new Callable<Object>() { public Object call() throws Exception { return da.getMetric(); } }, 1);
		final com.ibm.able.beans.knn.AbleNaiveBayesClassifierAgent nba = new com.ibm.able.beans.knn.AbleNaiveBayesClassifierAgent();
		check(nba, "myBeanPanel.myMTextField", "3", new Callable<Object>() { public Object call() throws Exception { return nba.getM(); } }, 3);
	}
}
