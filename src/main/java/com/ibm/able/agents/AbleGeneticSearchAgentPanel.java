/*
 * Mirrors a genetic search agent's settings into Swing fields and writes them back, and drives its
 * initialize, evolve and reset actions from buttons. getDataFromBean keeps the agent on its first
 * call, fills every widget, loads the operator fitness table into the list and recomputes which
 * buttons are enabled. setDataOnBean parses the widgets back into the agent. The operatorFitness
 * table is shared by the list, the operators dialog and setDataOnBean. The Start/Stop button's
 * label doubles as the evolving-state marker that the button callbacks test, and edits to the
 * class name field or a "training" property change refresh the button states or the whole panel.
 */
package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.beans.AbleGeneticObject;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Customizer panel for AbleGeneticSearchAgent beans.  Visual characteristics and
 * settings for these beans may be set here.
 *
 */
public class AbleGeneticSearchAgentPanel extends JPanel implements AbleCustomizerPanel {
    /**
     * Set only on the first getDataFromBean call; every button callback and refreshPanel use it,
     * so they need that call to have happened first.
     */
    private AbleGeneticSearchAgent myAgent = null;
    private AbleGeneticSearchAgentCustomizer myCustomizer = null;
    /**
     * Operator name to Double fitness; replaced by the operators dialog and written to the agent
     * by setDataOnBean.
     */
    private Hashtable operatorFitness = null;

    // Training tab
    private JTextField myClassNameTextField              = null;
    private JTextField myPopulationSizeTextField         = null;
    private JTextField myReplacementSizeTextField        = null;
    private JCheckBox  myNoDuplicatesCheckBox            = null;
    private JTextField myMaximumPassesTextField          = null;
    private JTextField myFitnessThresholdTextField       = null;
    private JCheckBox  myNormalizedFitnessCheckBox       = null;
    private JList      myGeneticOperatorsList            = null;
    private JTextField myCrossoverRateTextField          = null;
    private JTextField myMutationRateTextField           = null;
    private JButton    myInitializeButton                = null;
    private JButton    myEvolveStopButton                = null;
    private JButton    myResetBeansButton                = null;
    /**
     * Re-evaluates button enablement on every edit of the class name field.
     */
    private TextListener myTextListener                  = null;

    /**
     * AbleGeneticSearchAgentPanel default constructor.
     */
    private AbleGeneticSearchAgentPanel() {
        super();
    }
    /**
     * AbleGeneticSearchAgentPanel constructor.
     * 
     * @param customizer  Container that this panel is plugged into
     */
    public AbleGeneticSearchAgentPanel(AbleGeneticSearchAgentCustomizer customizer) {
        super();
        
        myCustomizer = customizer;
        // With no layout manager, every widget is placed by the absolute coordinates used in
        // initializePanel, inside the fixed 525x350 size.
        setLayout (null);
        setBounds(5,25,525,350);
        setPreferredSize(new Dimension(525,350));

        // Add all the widgets and their listeners.
        initializePanel();
        
        // Must follow the assignment of myCustomizer, since the registration goes through it.
        addPropertyListeners();
        
   }
    /**
     * Get data from the AbleGeneticSearchAgent source object.
     * 
     * @param object AbleGeneticSearchAgent source object
     */
    public void getDataFromBean(Object object) throws RemoteException {
        String className;
        
        // A later call with a different object is ignored; the first agent is always the one
        // reread.
        if (myAgent == null) {
            myAgent = (AbleGeneticSearchAgent) object;
        }

        // Top
        className = new String (myAgent.getGeneticObjectClassName());
        // Setting text fires document events that rerun setButtonStates, so the field is only
        // rewritten when the value differs.
        if ( !myClassNameTextField.getText().equals(className) )
            myClassNameTextField.setText( className );
        
        // Training tab
        myPopulationSizeTextField.setText(String.valueOf(myAgent.getPopulationSize()));
        myNoDuplicatesCheckBox.setSelected(myAgent.isNoDuplicatesAllowed());
        myReplacementSizeTextField.setText(String.valueOf(myAgent.getReplacementSize()));
        myNormalizedFitnessCheckBox.setSelected(myAgent.isUseNormalizedFitness());
        myMaximumPassesTextField.setText(String.valueOf(myAgent.getMaxNumPasses()));
        myFitnessThresholdTextField.setText(String.valueOf(myAgent.getFitnessThreshold()));
        myCrossoverRateTextField.setText(String.valueOf(myAgent.getCrossoverRate()));
        myMutationRateTextField.setText(String.valueOf(myAgent.getMutationRate()));
        // Fills the operator list, possibly creating the fitness table from the genetic object
        // class.
        getOperatorFitness();

        // Runs last so enablement reflects the class name just loaded.
        setButtonStates();
    }
    /**
     *  Get the operator fitness values and put them in the display list.
     */
    private void getOperatorFitness() throws RemoteException {
        // Reflection failures are rethrown as RemoteException so callers deal with a single
        // exception type.
        try {
            String className = myClassNameTextField.getText().trim();
            operatorFitness = myAgent.getOperatorFitness();
            // The class is instantiated only when the agent has no table yet and a class name is
            // given; with an empty name and no table, operatorFitness stays null and the list
            // keeps its old contents.
            if ((className.length() > 0) && (operatorFitness == null)) {
                // Needs a public no-argument constructor and a class that is an AbleGeneticObject,
                // or a cast or reflection error results.
                AbleGeneticObject geneticObject = (AbleGeneticObject) Class.forName(className).newInstance();
                operatorFitness = geneticObject.getOperatorFitness();
                // Stores the default table on the agent so the next read finds it directly.
                myAgent.setOperatorFitness(operatorFitness);
            }
            refreshList(operatorFitness);
    
        } catch (ClassNotFoundException e) {
            throw new RemoteException(e.toString());
        } catch (InstantiationException e) {
            throw new RemoteException(e.toString());
        } catch (IllegalAccessException e) {
            throw new RemoteException(e.toString());
        }
    }
    /**
     *  Refresh the genetic operators and fitness list.
     */
    private void refreshList(Hashtable operatorFitness) {
        // Null leaves the current list contents untouched.
        if (operatorFitness == null) return;
        
        Vector newListData = new Vector();
        
        // Hashtable enumeration order is unspecified, so rows are not sorted; keys must be Strings
        // and values Doubles or the casts fail.
        Enumeration keysEnum = operatorFitness.keys();
        while (keysEnum.hasMoreElements()) {
            String key = (String) keysEnum.nextElement();
            Double fitness = (Double) operatorFitness.get(key);
            // Each row reads name, space, colon, value; a key "Mutation" with 40.0 shows as
            // "Mutation :40.0".
            newListData.addElement(new StringBuffer().append(key).append(" :").append(fitness).toString());
        }
        
        myGeneticOperatorsList.setListData(newListData);
    }
    /**
     * Put data on the bean object.
     */
    public void setDataOnBean() throws RemoteException {
        // Setters run in order, so a parse failure partway leaves the earlier values already
        // applied to the agent.
        try {
            // Top
            myAgent.setGeneticObjectClassName(myClassNameTextField.getText().trim());
            
            // Training tab
            myAgent.setPopulationSize(Integer.parseInt(myPopulationSizeTextField.getText().trim()));
            // Integer.parseInt rejects decimals: "12.5" throws NumberFormatException and becomes
            // the non-numeric message.
            myAgent.setReplacementSize(Integer.parseInt(myReplacementSizeTextField.getText().trim()));
            myAgent.setNoDuplicatesAllowed(myNoDuplicatesCheckBox.isSelected());
    
            // Double parsing accepts forms such as "0.5" or "1e-3"; a blank field also fails here.
            Double threshold = new Double(myFitnessThresholdTextField.getText().trim());
            myAgent.setFitnessThreshold(threshold);
    
            myAgent.setUseNormalizedFitness(myNormalizedFitnessCheckBox.isSelected());
    
            myAgent.setMaxNumPasses(Integer.parseInt(myMaximumPassesTextField.getText().trim()));
    
            // Operators fitness handled by existing Hashtable ... operatorFitness
            myAgent.setOperatorFitness(operatorFitness);
            
            Double crossoverRate = new Double(myCrossoverRateTextField.getText().trim());
            myAgent.setCrossoverRate(crossoverRate);
    
            Double mutationRate = new Double(myMutationRateTextField.getText().trim());
            myAgent.setMutationRate(mutationRate);
        } catch (NumberFormatException e) {
            throw new RemoteException ("Non-numeric input provided on Genetic panel.\n" + e.toString());
        } catch (NullPointerException e) {
            throw new RemoteException ("Blank input provided on Genetic panel.\n" + e.toString());
        }
    }
    /**
     * Initialize all the visual elements of the panel.
     */
    private void initializePanel() {
        // The listeners that drive this panel are object inner classes for brevetys
        // sake.  All listeners are added here, after their  declaration.

        int x, y;

        // Rows start at y = 5 and move down 30 pixels each; labels sit at x and inputs 140 pixels
        // to the right.
        x = 20;
        y = -25 + 30;
        AblePanelHelper.addLabel     (this, x, y, 130, "Class Name:");
        myClassNameTextField                   = AblePanelHelper.addTextField(this, x+140, y, 250);
        myClassNameTextField.setText("");
        myClassNameTextField.setToolTipText("AbleGeneticObject extension in com.company.application.package.class format");
        myTextListener = new TextListener();
        // The listener is attached after the initial text is set.
        myClassNameTextField.getDocument().addDocumentListener(myTextListener);

        y += 30;
        AblePanelHelper.addLabel     (this, x, y, 130, "Population Size:");
        myPopulationSizeTextField               = AblePanelHelper.addTextField(this, x+140, y, 75);
        myNoDuplicatesCheckBox         = AblePanelHelper.addCheckBox(this, x+240, y, "No duplicates");

        y += 30;
        AblePanelHelper.addLabel     (this, x, y, 130, "Replacement Size:");
        myReplacementSizeTextField              = AblePanelHelper.addTextField(this, x+140, y, 75);
        myNormalizedFitnessCheckBox    = AblePanelHelper.addCheckBox(this, x+240, y, "Normalized fitness");

        y += 30;
        AblePanelHelper.addLabel     (this, x, y, 130, "Maximum Passes:");
        myMaximumPassesTextField                = AblePanelHelper.addTextField(this, x+140, y, 75);

        y += 30;
        AblePanelHelper.addLabel     (this, x, y, 130, "Fitness Threshold:");
        myFitnessThresholdTextField             = AblePanelHelper.addTextField(this, x+140, y, 75);

        // Shares the Fitness Threshold row, to the right of its field.
        myInitializeButton = AblePanelHelper.addButton(this, x+240, y, 140, "Initialize",
        new ActionListener() { public void actionPerformed(ActionEvent e) { initializeButton_actionPerformed(e); }},
                "Initialize the population");

        y += 30;
        AblePanelHelper.addLabel     (this, x, y, 300, "Genetic Operators and Fitness Values:");
        y += 20;
        // The label takes 20 pixels; the list is 100 tall, which is why the next row moves down
        // 110.
        myGeneticOperatorsList = AblePanelHelper.addList(this, x, y, 390, 100, ListSelectionModel.SINGLE_SELECTION);
        myGeneticOperatorsList.setToolTipText("Operator fitness should total 100.0");

        // Operators button
        AblePanelHelper.addButton(this, x+400, y+40, 90, "Edit...",
        new ActionListener() { public void actionPerformed(ActionEvent e) { operatorsButton_actionPerformed(e); }},
                "Edit the genetic operators list");

        y += 110;
        // Right-aligned labels; the rate fields are placed at offsets 135 and 350.
        AblePanelHelper.addLabel     (this, x, y, 130, "Crossover Rate:").setHorizontalAlignment(SwingConstants.RIGHT);
        myCrossoverRateTextField                = AblePanelHelper.addTextField(this, x+135, y, 75);
        AblePanelHelper.addLabel     (this, x+215, y, 130, "Mutation Rate:").setHorizontalAlignment(SwingConstants.RIGHT);
        myMutationRateTextField                 = AblePanelHelper.addTextField(this, x+350, y, 75);

        y += 30;
        // Its text is switched between Start and Stop by setEvolvingStopButton, and the callbacks
        // read that text to choose the action.
        myEvolveStopButton    = AblePanelHelper.addButton(this, x+80, y, 140, "Start Evolving",
        new ActionListener() { public void actionPerformed(ActionEvent e) { evolveButton_actionPerformed(e); }},
                "Start evolving the population");
        myResetBeansButton    = AblePanelHelper.addButton(this, x+270, y, 140, "Reset Beans",
        new ActionListener() { public void actionPerformed(ActionEvent e) { resetButton_actionPerformed(e); }},
                "Reset all agent beans");

    }
    /**
     * Add listeners for updating this panel when a property gets updated.
     */
    private void addPropertyListeners() {
        // A property change method by name
        myCustomizer.addPropertyChangeMethod( "training", this, "refreshPanel" );
    }
    /**
     * Correctly set the enabled state of all dependent buttons.
     */
    private void setButtonStates(){
        // If the agent query fails, every button keeps its previous state.
        try {
            boolean isEvolving = myAgent.isEvolving();
    
            setEvolvingStopButton(isEvolving); 
    
            // Example: a class name but no population enables only Initialize; once a population
            // exists and evolution is running, Evolve is on and Reset is off.
            boolean haveClassName = myClassNameTextField.getText().trim().length() > 0;
            boolean isInitialized = isInitialized();
            myInitializeButton.setEnabled        ( haveClassName );
            myEvolveStopButton.setEnabled        ( haveClassName && isInitialized );
            myResetBeansButton.setEnabled        ( !isEvolving   && isInitialized );
        } catch (RemoteException e) { }
    }

    /**
     * The label set here is the state that initializeButton_actionPerformed and
     * evolveButton_actionPerformed test through its "Stop" prefix.
     */
    private void setEvolvingStopButton(boolean isEvolving) {
        if (isEvolving) {
            myEvolveStopButton.setText("Stop Evolving");
            myEvolveStopButton.setToolTipText("Stop evolving the population");
        } else {
            myEvolveStopButton.setText("Start Evolving");
            myEvolveStopButton.setToolTipText("Start evolving the population");
        }
    }

    /**
     * Determine if the agent has been initialized, that is, has a population.
     *
     *  @return true if the agent has a population.
     */
    private boolean isInitialized() throws RemoteException {
        // Initialized means a non-null population, not that beans exist.
        return myAgent != null && myAgent.getPopulation() != null;
    }
    /**
     * CallBack method for all events on the initialize button.
     *
     *    @param evt Action event from component
     */
    private void initializeButton_actionPerformed(ActionEvent evt) {
        try {
            // Any running evolution is stopped before regenerating.
            if (myEvolveStopButton.getText().startsWith("Stop")) {
                myAgent.stopEvolving();
            }
            boolean regenerateBeans = true;
            // Confirmation is asked only when beans already exist. Any answer but Yes, including
            // closing the dialog, cancels.
            if (myAgent.getBeans() != null && myAgent.getBeans().size() > 0) {
                // We are recreating beans ... did the user mean it?
                String warning = "This will erase existing beans and regenerate them.\n" +
                               "Inspector property changes and inspectors themselves will need to be recreated.\n\n" +
                               "Are you sure you want to do this?";
                // Clicking No or closing the dialog leaves the agent and its beans as they were.
                if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, warning, "Regenerate Beans", JOptionPane.YES_NO_OPTION)) {
                    regenerateBeans = false;
                }
            }
            if (regenerateBeans) {
                // Runs before init so init sees the customizer's current values.
                myCustomizer.updateProperties();
                // Property-change handling is paused only around init; the finally restores it
                // even if init throws.
                myCustomizer.setIgnoreAnyPropertyChanges(true);
                try {
                    myAgent.init();
                } finally {
                    myCustomizer.setIgnoreAnyPropertyChanges(false);
                }
                // Reloads the rebuilt agent into the customizer and its panels.
                myCustomizer.setObject(myAgent);
            }
        } catch (Exception e) {
            // Any failure, including one from init, is reported as a warning instead of
            // propagating out of the event handler.
            JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentPanel Error: initializeButton()", JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * CallBack method for all events on the evolve button
     *
     *    @param evt Action event from component
     */
    void evolveButton_actionPerformed(ActionEvent evt) {
	    try {
	        // The button label decides the action, so it must match the agent's evolving state.
	        if (myEvolveStopButton.getText().startsWith("Stop")) {
	            myAgent.stopEvolving();
	        } else {
	            // Pending values go through the customizer before evolution starts.
	            myCustomizer.updateProperties();
	            myAgent.startEvolving();
	        }
	    } catch (Exception e) {
	        JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentPanel Error: evolveButton()", JOptionPane.WARNING_MESSAGE);
	    }
    }
    /**
     * CallBack method for all events on the reset button.
     *
     *    @param evt Action event from component
     */
    private void resetButton_actionPerformed(ActionEvent evt) {
        try {
            myCustomizer.updateProperties();
            // Values are pushed through the customizer first, then the agent is reset and the
            // customizer reloaded from it.
            myAgent.reset();
            myCustomizer.setObject(myAgent);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * CallBack method for all events on the operators button
     *
     *    @param evt Action event from component
     */
    void operatorsButton_actionPerformed(ActionEvent evt) {
        // A new, unshown frame serves as owner; the dialog is modal, so setVisible blocks until it
        // closes.
        javax.swing.JFrame frame = new JFrame();
        AbleGeneticOperatorsDialog operatorsDlg = 
            new AbleGeneticOperatorsDialog(frame, "Select Genetic Operators", true, operatorFitness);
        Point p = getLocation();
        // Offset 100 pixels from this panel's location within its parent.
        operatorsDlg.setLocation(p.x + 100, p.y + 100);
        operatorsDlg.setVisible(true);
       
        // On cancel, the table and list stay as they were; an accepted table reaches the agent
        // only at the next setDataOnBean.
        if (!operatorsDlg.userCancelled()) {
            // Get genetic operators.
            operatorFitness = operatorsDlg.getData();
            refreshList(operatorFitness);
        }
    }
    /**
     * Called when the training property changes.
     */
    public void refreshPanel(PropertyChangeEvent ev) {
        // Called by name through the customizer's "training" registration; it rereads the stored
        // agent.
        try {        
            // Just get new data from the bean
            getDataFromBean(myAgent);
        } catch (RemoteException e) {
            JOptionPane.showMessageDialog(myCustomizer, "Panel values for evolving changed, but were not updated.\n" + 
                                          e.toString(), "AbleGeneticSearchAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Inner class text field listener.
     */
    class TextListener implements DocumentListener {
        /**
         * Each kind of edit to the class name field re-evaluates button enablement.
         */
        public void changedUpdate(DocumentEvent ev) {
            setButtonStates();
        }
        public void insertUpdate(DocumentEvent ev) {
            setButtonStates();
        }
        public void removeUpdate(DocumentEvent ev) {
            setButtonStates();
        }
    }
    /**
     * Returns the help file that should be used for this panel.
     *
     * @return Help file name for this panel.
     */
    public String getHelpFileName(){
       // Relative to the path in AbleHelp.helpFilesPath.
       return AbleHelp.helpFilesPath + "agents/doc-files/AbleGeneticSearchAgentHelp.html";
    }
    /**
     *  Return the generated help context URL to this panel.
     */
    public URL getHelpContext() {
        // Returns the same Able home URL no matter which panel asks.
        return com.ibm.able.Able.HomeUrl;
    }
    private static String Copyright() {
        return "(C) Copyright Example Corporation 1999, 2005.";
    }
}
