package com.ibm.able.editor;

import com.ibm.able.beans.AbleNetworkGraphicView;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Options tab for the network graphic view: the activation levels above which a unit is drawn
 * on (red) and below which it is drawn off (blue), and the weight below which a connection is
 * not drawn.
 */
public class AbleNetworkGraphicPanel extends AbleInspectorPanel {
	AbleNetworkGraphicView myView;
	/**
	 * The activation thresholds take any value, negative included; only the weight threshold is
	 * kept at 0 or above, as its label reads it as an absolute weight.
	 */
	JSpinner myOnThreshold = new JSpinner(new SpinnerNumberModel(0.6, -Double.MAX_VALUE, Double.MAX_VALUE, 0.05));
	JSpinner myOffThreshold = new JSpinner(new SpinnerNumberModel(0.4, -Double.MAX_VALUE, Double.MAX_VALUE, 0.05));
	JSpinner myWeightThreshold = new JSpinner(new SpinnerNumberModel(0.2, 0.0, Double.MAX_VALUE, 0.05));

	/**
	 * Public and without arguments, as AbleInspectorPanel requires for panels named in a BeanInfo.
	 */
	public AbleNetworkGraphicPanel() {
		setLayout(new BorderLayout());
		setName("Network graphic");
		JPanel fields = new JPanel(new GridLayout(3, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("Unit on at activation:"));
		fields.add(myOnThreshold);
		fields.add(new JLabel("Unit off below activation:"));
		fields.add(myOffThreshold);
		fields.add(new JLabel("Hide weights up to (absolute):"));
		fields.add(myWeightThreshold);
		add(fields, BorderLayout.NORTH);
	}

	public void setPanel(JPanel customView) {
		// The view must be an AbleNetworkGraphicView, or the cast throws ClassCastException.
		myView = (AbleNetworkGraphicView)customView;
		myOnThreshold.setValue(new Double(myView.getActivationOnThreshold()));
		myOffThreshold.setValue(new Double(myView.getActivationOffThreshold()));
		myWeightThreshold.setValue(new Double(myView.getWeightThreshold()));
	}

	public void apply() {
		myView.setActivationOnThreshold(((Number)myOnThreshold.getValue()).doubleValue());
		myView.setActivationOffThreshold(((Number)myOffThreshold.getValue()).doubleValue());
		myView.setWeightThreshold(((Number)myWeightThreshold.getValue()).doubleValue());
		// Runs after the setters so the kept context holds the new thresholds.
		AbleNetworkGraphicPanel.keepSettings(myView);
		// Redraws now rather than waiting for the next refresh.
		myView.repaint();
	}

	/**
	 * Makes the view's current settings its context: a view takes only its first context, so the
	 * older settings the inspector restores after the options dialog are then ignored.
	 */
	static void keepSettings(AbleCustomInspectorView view) {
		AbleInspectorContext context = new AbleInspectorContext();
		// Only customViewData is filled in; the other fields stay at their defaults.
		context.customViewData = view.getContext();
		view.setContext(context);
	}
}
