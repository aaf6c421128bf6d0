/*
 * Customizer dialog for a Petri net bean that adds a PetriNet tab and a Ruleset tab to the default
 * agent customizer. setObject pushes the bean into both panels, while updateObject writes back
 * only from the PetriNet panel, since the ruleset tab only displays and saves the generated rule
 * set.
 */
package com.ibm.able.beans.petrinet;

import com.ibm.able.AbleDefaultAgentCustomizer;
import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** AblePetriNetCustomizer
 */
public class AblePetriNetCustomizer extends AbleDefaultAgentCustomizer
{
	private AblePetriNetPanel myBeanPanel = null;
	private AblePetriNetRuleSetPanel myRulePanel = null;

	public AblePetriNetCustomizer(JFrame parentFrame, String title)
	{
		super(parentFrame, title, false);
		setCustomizer(this);

		myBeanPanel = new AblePetriNetPanel(this);
		insertTab("PetriNet", myBeanPanel, 1);

		myRulePanel = new AblePetriNetRuleSetPanel(this);
		insertTab("Ruleset", myRulePanel, 2);
	}
	public AblePetriNetCustomizer()
	{
		this(new JFrame(), "PetriNet Customizer");
	}
	public void setObject(Object inputObject)
	{
		super.setObject(inputObject);

		try
		{
			// The cast expects an AblePetriNet; any other type throws ClassCastException, which is
			// not caught here.
			myBeanPanel.getDataFromBean((AblePetriNet)inputObject);
			myRulePanel.getDataFromBean((AblePetriNet)inputObject);
		}
		catch (RemoteException re)
		{
			JOptionPane.showMessageDialog(this, re.toString(), "AblePetriNetCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		}
	}
	public void updateObject()	throws RemoteException
	{
		super.updateObject();
		myBeanPanel.setDataOnBean();
	}
	/** main
	 * @param  String args[]
	 */
	public static void main (String args[])
	{
		AbleObjectCustomizer.startCustomizer(AblePetriNetCustomizer.class, AblePetriNet.class);
	}
	/** classForName
	 * @param  name java.lang.String
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			// Same lookup helper as the bean info's, turning a missing class into an Error.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
