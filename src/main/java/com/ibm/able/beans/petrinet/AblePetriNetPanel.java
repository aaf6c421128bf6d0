/*
 * Customizer tab that shows a Petri net's variable declarations and initialization expression in
 * two text areas and writes them back. The customizer calls getDataFromBean to fill the areas,
 * then setDataOnBean to push the trimmed text to the bean; the first bean passed in is the one
 * this panel keeps.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** AblePetriNetPanel
 */
class AblePetriNetPanel extends JPanel implements AbleCustomizerPanel
{
	private AblePetriNet myBean = null;
	private AblePetriNetCustomizer myCustomizer = null;

	private JTextArea myExpressionTextArea = null;
	private JTextArea myVariableTextArea = null;

	private AblePetriNetPanel()
	{
	}

	public AblePetriNetPanel(AblePetriNetCustomizer inputCustomizer)
	{
		myCustomizer = inputCustomizer;
		// The null layout and fixed bounds are replaced by a GridBagLayout once initializePanel
		// runs; the preferred size of 525 by 350 still applies.
		setLayout(null);
		setBounds(5,25,525,350);
		setPreferredSize(new Dimension(525,350));
		initializePanel();
	}

	public void getDataFromBean(Object bean)
		throws RemoteException
	{
		// Only the first bean passed in is kept; later calls re-read that same bean.
		if (myBean == null)
		{
			myBean = (AblePetriNet)bean;
		}
		myExpressionTextArea.setText(myBean.getExpressionText());
		myVariableTextArea.setText(myBean.getVariablesText());
	}

	public void setDataOnBean()
		throws RemoteException
	{
		// If this runs before getDataFromBean, myBean is null and the resulting
		// NullPointerException is reported as blank input.
		try
		{
			myBean.setExpressionText(myExpressionTextArea.getText().trim());
			myBean.setVariablesText(myVariableTextArea.getText().trim());
		}
		catch (NumberFormatException nfe)
		{
			throw new RemoteException("Non-numeric input provided on PetriPlace panel.\n" + nfe.toString());
		}
		catch (NullPointerException npe)
		{
			throw new RemoteException("Blank input provided on PetriPlace panel.\n" + npe.toString());
		}
	}

	private void initializePanel()
	{
		int row = 0;
		setLayout (new GridBagLayout ());
		add(getTopPanel(),
			new AbleGridBagConstraints(
				0, row++, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(10, 10, 5, 10), 0, 0));
	}

	private Component getTopPanel()
	{
		JPanel result = new JPanel();
		result.setLayout(new GridBagLayout());
		int row = 0;

		JPanel variablePanel = new JPanel();
		myVariableTextArea = AblePanelHelper.addTextArea(variablePanel, -1, 2, null);
		result.add(new JLabel("Variables"),
			new AbleGridBagConstraints(
				0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 10, 0), 0, 0));
		// Spans three columns and two rows, so with the label in column 0 the variables area
		// occupies rows 0 and 1.
		result.add(variablePanel,
			new AbleGridBagConstraints(
				1, row, 3, 2, 0.5, 0.5,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(0, 10, 10, 0), 0, 0));
		// Skipping two rows puts the expression label and area in rows 2 and 3, below the two-row
		// variables area.
		row += 2;

		// Initialization expression input
		JPanel expressionPanel = new JPanel();
		myExpressionTextArea = AblePanelHelper.addTextArea(expressionPanel, -1, 2, null);
		result.add(new JLabel("Initialization expression"),
			new AbleGridBagConstraints(
				0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 10, 0), 0, 0));
		result.add(expressionPanel,
			new AbleGridBagConstraints(
				1, row, 3, 2, 0.5, 0.5,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(0, 10, 10, 0), 0, 0));

		return result;
	}

	private Component getBottomPanel()
	{
		JPanel result = new JPanel();
		result.setLayout(new GridBagLayout());
		int row = 0;
		return result;
	}

	public String getHelpFileName()
	{
		return AbleHelp.helpFilesPath + "beans/petrinet/doc-files/AblePetriNetHelp.html";
	}
	public URL getHelpContext()
	{
		return Able.HomeUrl;
	}

	private static String Copyright()
	{
		return "(C) Copyright Example Corporation 1999, 2005.";
	}
}
