package com.ibm.able.examples.ableagent;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleDefaultAgentCustomizer;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * <code>SimpleAbleAgentCustomizer</code> provides a graphic manner in which
 * the user interfaces with the bean.
 */
public class SimpleAbleAgentCustomizer extends AbleDefaultAgentCustomizer
{
    private static String Copyright() { return "(C) Copyright Acme Labs 1999, 2005."; }

    private SimpleAbleAgentPanel myAgentPanel = null;

    // ----- CONSTRUCTORS -----

    /**
     * Contructs the <code>SimpleAbleAgentCustomizer</code> in the standard manner.
     *
     * @param parentFrame the <code>JFrame</code> serving as the parent of this customizer.
     * @param t the title of this customizer.
     */
    public SimpleAbleAgentCustomizer(JFrame parentFrame, String t)
    {
    	// The false argument is handed to the base customizer unchanged.
    	super(parentFrame, t, false);
    
    	/* start customizer code */
    	setCustomizer(this);
    
    	// The same customizer serves both as the panel's outer reference and as the one it
    	// registers listeners with.
    	myAgentPanel = new SimpleAbleAgentPanel(this, this);
    	// The agent tab goes in at index 1, after the first tab supplied by the base customizer.
    	insertTab("Simple Able Agent", myAgentPanel, 1);
    }    

    /**
     * Default constructor.
     */
    public SimpleAbleAgentCustomizer()
    {
    	// A fresh, hidden JFrame acts as parent when no frame is supplied.
    	this(new JFrame(), "Simple Able Agent Customizer");
    }

    /**
     * Main method for testing and development.
     * 
     * @param args <code>String[]</code> arguments to the main method.
     */
    public static void main(String[] args)
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SimpleAbleAgentCustomizer customizer = new SimpleAbleAgentCustomizer();
            SimpleAbleAgent pbean = new SimpleAbleAgent();
            // The bean must be attached before showing, so the panel opens displaying the agent's
            // current color.
            customizer.setObject(pbean);
            customizer.setVisible(true);
        }
        catch(Exception e)
        {
        	// Any startup failure, including from the agent constructor, surfaces as a dialog
        	// instead of a stack trace.
        	JOptionPane.showMessageDialog(null, e.toString(), "SimpleAbleAgentCustomizer()", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
        }
    }

    /**
     * Refreshes the panel to show real-time values.
     * 
     * @param bean the JavaBean we are customizing
     */
    @Override
	public void setObject(Object bean)
    {
    	// The base customizer is updated first, then the panel reads the bean; the cast fails for
    	// any bean that is not a SimpleAbleAgent.
    	super.setObject(bean);
    
    	try
    	{
    	    myAgentPanel.getDataFromBean((SimpleAbleAgent) bean);
    	}
    	catch(RemoteException e)
    	{
    	    JOptionPane.showMessageDialog(this, e.toString(), "SimpleAbleAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
    	}
    
    }

    /**
     * Updates the agent's common characteristics first and then its algorithm
     * specific characteristics.
     * 
     * @throws RemoteException on problems updating the object.
     */
    @Override
	public void updateObject() throws RemoteException
    {
    	// Common agent settings are written before the color so the specific value is applied
    	// last.
    	super.updateObject();
    
    	myAgentPanel.setDataOnBean();
    }

    // ---- ABLE PANEL HELPER INTERFACE METHODS ONLY CUSTOMIZER INTERFACES ----

    /**
     * <code>SimpleAbleAgentPanel</code> implements the input panel for the
     * agent's properties, which first include the Able common agent
     * properties and then include the algorithm specific properties.
     *
     * @see JPanel
     * @see AbleCustomizerPanel
     */
    public static class SimpleAbleAgentPanel extends JPanel implements AbleCustomizerPanel
    {
        private SimpleAbleAgent myAgent;
        private SimpleAbleAgentCustomizer myCustomizer;
        private JComboBox myColorComboBox;
        
        class ObjectPropertyChangeListener
            implements PropertyChangeListener
        {
            @Override
			public void propertyChange(PropertyChangeEvent evt)
            {
                try
                {
                    // Only simpleBeanColor changes trigger a refresh; other property names are
                    // ignored.
                    if (evt != null)
                        if (evt.getPropertyName().equals("simpleBeanColor")) //$NON-NLS-1$
                            getDataFromBean(myAgent);
                }
                catch(RemoteException e)
                {
                    /* ignored */
                }
            }
        }
        
        private final SimpleAbleAgentCustomizer outerCustomizer;
    
        /**
         * The default constructor only sets the reference to the customizer.
         * The reference to the bean as a panel is not set yet.
         * @param customizer is the <code>SimpleAbleAgentCustomizer</code> containing this panel.
         * 
         * @see SimpleAbleAgentCustomizer
         */
        public SimpleAbleAgentPanel(SimpleAbleAgentCustomizer customizer) 
        {
            outerCustomizer = customizer;
            myAgent = null;
            // This constructor builds no components, so getDataFromBean or setDataOnBean would
            // fail on the null combo box or agent.
            myCustomizer = null;
            myColorComboBox = null;
        }
    
        /**
         * Primary constructor populates the panel with the application specific parameter list for the bean.
         * 
         * @param customizer the <code>SimpleAbleAgentCustomizer</code> to set.
         * 
         * @see SimpleAbleAgentCustomizer
         */
        public SimpleAbleAgentPanel(SimpleAbleAgentCustomizer customizer, SimpleAbleAgentCustomizer _myCustomizer)
        {
            outerCustomizer = customizer;
            myAgent = null;
            myCustomizer = null;
            myColorComboBox = null;
    
            myCustomizer = _myCustomizer;
            // This null layout is replaced by the BorderLayout set in initializePanel.
            setLayout(null);
    
            initializePanel();
    
            addPropertyListeners();
        }
    
        /**
         * Refreshes the panel to show real-time values.
         * 
         * @param bean the JavaBean we are customizing
         */
        @Override
		public void getDataFromBean(Object bean) throws RemoteException
        {
        	// The first bean seen is kept; later calls with a different bean still show the
        	// original agent.
        	if (myAgent == null) myAgent = (SimpleAbleAgent) bean;
        
    		// A color missing from the combo list leaves the current selection unchanged.
    		myColorComboBox.setSelectedItem(myAgent.getSimpleBeanColor());
        }
    
        /**
         * Updates the parameter values prior to <code>Start</code>'ing the bean.
         * 
         * @throws RemoteException if an input is bad or is not in the correct range or has other problems.
         */
        @Override
		public void setDataOnBean() throws RemoteException
        {
            try
            {
                // The combo holds only entries from colors, so the value written back is always
                // one of them unless nothing is selected.
                myAgent.setSimpleBeanColor((String) myColorComboBox.getSelectedItem());
            }
            catch (NumberFormatException e)
            {
                throw new RemoteException("Non-numeric input provided on Simple Agent panel."+Able.LS+e.toString()); //$NON-NLS-1$
            }
            catch (NullPointerException e)
            {
                throw new RemoteException("Blank input provided on Simple Agent panel."+Able.LS+e.toString()); //$NON-NLS-1$
            }
        }
    
        /**
         * Lays out the color label and combo box at the top of the panel and
         * the reset button at the bottom.
         */
        private void initializePanel()
        {
            setLayout(new BorderLayout(0, 0));
    
            JPanel labelPanel = new JPanel();
            labelPanel.add(new JLabel("Color:")); //$NON-NLS-1$
    
            JPanel comboPanel = new JPanel();
            myColorComboBox = new JComboBox();
            // The combo lists the same colors, in the same order, that the agent cycles through.
            for(int i = 0; i < SimpleAbleAgent.colors.length; i++)
                myColorComboBox.addItem(SimpleAbleAgent.colors[i]);
            comboPanel.add(myColorComboBox);
    
    
            JPanel rowPanel = new JPanel();
            // The row panel keeps JPanel's default FlowLayout, so these BorderLayout constraints
            // play no part in placement.
            rowPanel.add(labelPanel, BorderLayout.EAST);
            rowPanel.add(comboPanel, BorderLayout.WEST);
            add(rowPanel, BorderLayout.NORTH);

            JPanel buttonPanel = new JPanel();
            AblePanelHelper.addButton(buttonPanel, "Reset", new SimpleAbleAgentCustomizerClosure(this), "Reset the simple agent"); //$NON-NLS-1$
        
            add(buttonPanel, BorderLayout.SOUTH);
        }
    
        /**
         * Registers this panel with the customizer so that changes of the
         * <code>simpleBeanColor</code> property call {@link #refreshPanel(PropertyChangeEvent) refreshPanel}.
         */
        private void addPropertyListeners()
        {
            // The customizer calls refreshPanel by name through reflection, so renaming that
            // method breaks the link.
            myCustomizer.addPropertyChangeMethod("simpleBeanColor", this, "refreshPanel"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        /**
         * Refreshes the panel in response to property changes.
         *
         * @param unused not used.
         */
        public void refreshPanel(PropertyChangeEvent unused)
        {
        	try
        	{
        		getDataFromBean(myAgent);
        	}
        	catch(RemoteException e)
        	{
        		JOptionPane.showMessageDialog(myCustomizer, "Panel values for training changed, but were not updated."+Able.LS+e.toString(), "AbleNeuralClassifierAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);  //$NON-NLS-1$//$NON-NLS-2$
        	}
        }
    
        /**
         * Resets the agent, and then resets the panel.
         * @param unused is the event that is the source of the call; not used.
         */
        void ResetButton_actionPerformed(ActionEvent unused)
        {
    	    /* reset agent */
    	    try
    	    {
                /* update any changes before resetting */
                myCustomizer.updateProperties();
    	        // Property events are muted during reset so intermediate values do not bounce back
    	        // into the panel.
    	        myCustomizer.setIgnoreAnyPropertyChanges(true);
    	        myAgent.reset();
    	        myCustomizer.setIgnoreAnyPropertyChanges(false);
    	        // The panel is refreshed once from the reset agent after events are turned back
    	        // on.
    	        myCustomizer.setObject(myAgent);
    	    }
    	    catch(Exception problem)
    	    {
    		    JOptionPane.showMessageDialog(this, problem.toString(), "SimpleAbleAgentCustomizer Error: ResetButton()", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
    	    }
        }
    
        /**
         * Gets the name of the related help file for this component.
         * 
         * @return the <code>String</code> in URL format describing the location of the file
         *         below <code>AbleHelp.helpFilesPath</code>.
         */
        @Override
		public String getHelpFileName()
        {
    	    // The help path is relative to AbleHelp.helpFilesPath, so the file must sit under that
    	    // root.
    	    return AbleHelp.helpFilesPath + "examples/ableagent/doc-files/SimpleAbleAgentHelp.html"; //$NON-NLS-1$
        }

        /**
         * Gets the help context for this component--the external URL of the toplevel Able documentation.
         * 
         * @return the <code>URL</code> pointint to the top of the Able documentation.
         */
        @Override
		public URL getHelpContext()
        {
    	    return Able.HomeUrl;
        }
    }
}
