/*
 * Shows and edits the settings of a genetic search agent in a Swing form, and runs the agent's
 * initialize, evolve/stop and reset actions. getDataFromBean copies the agent's values into the
 * fields and its operator-fitness table into the list. setDataOnBean parses the fields back onto
 * the agent and turns parse failures into RemoteException. The operatorFitness table is shared
 * state: it is loaded from the agent or from a new instance of the named genetic class, can be
 * replaced by the edit dialog, and is written back on setDataOnBean. Button states are recomputed
 * on each load and on each edit of the class name, and changes to the customizer's "training"
 * property reload the whole panel.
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
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *
 * Panel for encapsulating AbleGeneticSearchAgent.
 *
 */
public class AbleGeneticSearchAgentPanel extends JPanel implements AbleCustomizerPanel {
    /**
     * Assigned only by the first getDataFromBean call, and later calls keep this agent whatever
     * bean they pass. Until then it is null, so the button and refresh methods must not run before
     * that first load.
     */
    private AbleGeneticSearchAgent		myAgent = null;
    private AbleGeneticSearchAgentCustomizer	myCustomizer = null;
    /**
     * Maps operator name (String) to fitness (Double); null until loaded from the agent or the
     * genetic class, and the Initialize button stays disabled while it is null.
     */
    private Hashtable				operatorFitness = null;

    private JTextField  myClassNameTextField = null;
    private JTextField  myPopulationSizeTextField = null;
    private JTextField  myReplacementSizeTextField = null;
    private JCheckBox   myNoDuplicatesCheckBox = null;
    private JTextField  myMaximumPassesTextField = null;
    private JTextField  myFitnessThresholdTextField = null;
    private JCheckBox	myNormalizedFitnessCheckBox = null;
    private JList		myGeneticOperatorsList = null;
    private JTextField  myCrossoverRateTextField = null;
    private JTextField  myMutationRateTextField = null;

    private JButton		mySetButton = null;
    private JButton		myInitializeButton = null;
    private JButton		myEvolveStopButton = null;
    private JButton		myResetBeansButton = null;

    private TextListener myTextListener = null;

    /**
     * Private, so every panel is built with a customizer to report to.
     */
    private AbleGeneticSearchAgentPanel() {
        super();
    }

    /**
     * Construct bean panel
     * @param aCustomizer     the Customizer
     */
    public AbleGeneticSearchAgentPanel(AbleGeneticSearchAgentCustomizer aCustomizer) {
        super();
        myCustomizer = aCustomizer;
        // With no layout manager, each component is placed at absolute coordinates by
        // AblePanelHelper, and the fixed 525x350 size is what the rows laid out in initializePanel
        // fit into.
        setLayout(null);
        setBounds(5, 25, 525, 350);
        setPreferredSize(new Dimension(525, 350));
        initializePanel();
        addPropertyListeners();
    }

    /**
     * Get all the data from the bean and put it into the panel.
     *
     * @exception	RemoteException
     */
    public void getDataFromBean(final Object aBean) throws RemoteException {
        if (myAgent == null) {
            myAgent = (AbleGeneticSearchAgent)aBean;
        }

	// Setting the text only when it differs avoids document events, each of which reruns
	// setButtonStates through myTextListener.
	String gen = new String(myAgent.getGeneticObjectClassName());
	if (!myClassNameTextField.getText().equals(gen)) {
            myClassNameTextField.setText(gen);
	}
        myPopulationSizeTextField.setText(String.valueOf(myAgent.getPopulationSize()));
        myNoDuplicatesCheckBox.setSelected(myAgent.isNoDuplicatesAllowed());
        myReplacementSizeTextField.setText(String.valueOf(myAgent.getReplacementSize()));
        myNormalizedFitnessCheckBox.setSelected(myAgent.isUseNormalizedFitness());
        myMaximumPassesTextField.setText(String.valueOf(myAgent.getMaxNumPasses()));
        myFitnessThresholdTextField.setText(String.valueOf(myAgent.getFitnessThreshold()));
        myCrossoverRateTextField.setText(String.valueOf(myAgent.getCrossoverRate()));
        myMutationRateTextField.setText(String.valueOf(myAgent.getMutationRate()));
        // Must follow the class-name update above, because getOperatorFitness reads the class name
        // from the text field rather than from the agent.
        getOperatorFitness();

        // Runs last, since the button rules depend on the class name, operatorFitness and the
        // agent's population loaded above.
        setButtonStates();
    }

    /**
     * Get the operator fitness from either the agent or a new genetic object.
     */
    private void getOperatorFitness() throws RemoteException {
    	try {
            String srcClassName = myClassNameTextField.getText().trim();

            // The agent's own table takes precedence. Only when it is null and a class name is
            // given is the class instantiated through its no-arg constructor, and its default
            // table is stored on the agent. With an empty name and no table, operatorFitness stays
            // null and the list is left as it was.
            operatorFitness = myAgent.getOperatorFitness();
            // If the operatorFitness has not been set, get the default values
            // from the genetic object class.
            if (srcClassName.length() > 0 && operatorFitness == null) {
		// The named class must be loadable and instantiable and must be an AbleGeneticObject; a
		// class of another type raises ClassCastException, which is not caught here.
		Object srcObject = Class.forName(srcClassName).newInstance();
		operatorFitness = ((AbleGeneticObject)srcObject).getOperatorFitness();
                myAgent.setOperatorFitness(operatorFitness);
            }

            refreshList(operatorFitness);

	}
	catch (java.lang.ClassNotFoundException cnfe) {
            // Reflection failures are rethrown as RemoteException carrying the original toString,
            // so callers handle a single exception type.
            throw new RemoteException(cnfe.toString());
	}
	catch (java.lang.InstantiationException ie) {
            throw new RemoteException(ie.toString());
	}
	catch (java.lang.IllegalAccessException iae) {
            throw new RemoteException(iae.toString());
	}
    }

    /**
     * Refresh the list with operator and operator fitness values.
     */
    private void refreshList(Hashtable operators) {
        // A null table leaves the list showing whatever it held before.
        if (operators == null) return;

        Vector key = new Vector();
        Enumeration keys = operators.keys();
        while (keys.hasMoreElements()) {
            String operator = (String)keys.nextElement();
            Double fitness = (Double)operators.get(operator);
            // Each entry reads name, space, colon, value; for example operator "mutate" with
            // fitness 25.0 shows as "mutate :25.0". Entries follow the Hashtable's enumeration
            // order, which is neither sorted nor insertion order.
            key.addElement(operator + " :" + fitness);
        }
        myGeneticOperatorsList.setListData(key);
    }

    /**
     * Get all data from the panel and put it on the bean.
     *
     * @exception	RemoteException
     */
    public void setDataOnBean() throws RemoteException {
        // Setters run in order and a parse failure stops partway, so earlier values are already on
        // the agent. For example, a bad replacement size leaves the new class name and population
        // size applied.
        try {
            myAgent.setGeneticObjectClassName(myClassNameTextField.getText().trim());
    	    myAgent.setPopulationSize((int)Integer.parseInt(myPopulationSizeTextField.getText().trim()));
    	    myAgent.setReplacementSize((int)Integer.parseInt(myReplacementSizeTextField.getText().trim()));
    	    myAgent.setNoDuplicatesAllowed(myNoDuplicatesCheckBox.isSelected());
    	    // Blank or non-numeric text such as "abc" makes the Double constructor throw
    	    // NumberFormatException, which is reported below as non-numeric input.
    	    Double fitnessThreshold = new Double(myFitnessThresholdTextField.getText().trim());
    	    myAgent.setFitnessThreshold(fitnessThreshold);
    	    myAgent.setUseNormalizedFitness(myNormalizedFitnessCheckBox.isSelected());
    	    myAgent.setMaxNumPasses((int)Integer.parseInt(myMaximumPassesTextField.getText().trim()));
    	    // Writes back the panel's table, which may be the one edited in the operators dialog
    	    // since the last load.
    	    myAgent.setOperatorFitness(operatorFitness);
    	    Double crossOverRate = new Double(myCrossoverRateTextField.getText().trim());
            myAgent.setCrossoverRate(crossOverRate);
    	    Double mutationRate = new Double(myMutationRateTextField.getText().trim());
            myAgent.setMutationRate(mutationRate);
	}
	catch(NumberFormatException nfe) {
            throw new RemoteException("Non-numeric input provided on Genetic panel.\n" + nfe.toString());
	}
	catch(NullPointerException npe) {
            throw new RemoteException("Blank input provided on Genetic panel.\n" + npe.toString());
	}
    }

    /**
     * Lay out the panel's fields, list and buttons.
     */
    private void initializePanel() {
        // The row position starts one row above the top, so the first pre-increment gives 5. The
        // rows fall at 5, 35, 65, 95 and 125, the operators label at 155, the list at 175, the
        // rate fields at 285 and the action buttons at 315, all inside the 350-pixel height.
        int labelSize = 130;
        byte rowSpacing = 30;
        int nextYpos = -rowSpacing + 5;

        // Genetic Object Class Name field
        AblePanelHelper.addLabel(this,  20,  (nextYpos += rowSpacing),  labelSize, "Class Name:");
        myClassNameTextField = AblePanelHelper.addTextField(this,  160,  nextYpos,  250);
        myClassNameTextField.setText("");
        myClassNameTextField.setToolTipText("AbleGeneticObject extension in com.company.application.package.class format");
        // The listener is attached only after the field is cleared, so that initial setText does
        // not call setButtonStates while myAgent is still null.
        myTextListener = new TextListener();
        myClassNameTextField.getDocument().addDocumentListener(myTextListener);
        // Set commits the edited values through the customizer and then hands the agent back to
        // it.
        mySetButton = AblePanelHelper.addButton(this,  420,  nextYpos,  90, "Set", new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            setClassButton_actionPerformed(evt);
                        }
                    },
                    "Set the genetic object used by the agent");


        // Population Size field
        AblePanelHelper.addLabel(this,  20,  (nextYpos += rowSpacing),  labelSize, "Population Size:");
        myPopulationSizeTextField = AblePanelHelper.addTextField(this,  160,  nextYpos,  75);
        myNoDuplicatesCheckBox = AblePanelHelper.addCheckBox(this,  260,  nextYpos, "No duplicates");

        // Replacement Size field
        AblePanelHelper.addLabel(this,  20,  (nextYpos += rowSpacing),  labelSize, "Replacement Size:");
        myReplacementSizeTextField = AblePanelHelper.addTextField(this,  160,  nextYpos,  75);
        myNormalizedFitnessCheckBox = AblePanelHelper.addCheckBox(this,  260,  nextYpos, "Normalized fitness");

        // Max Num Passes field
        AblePanelHelper.addLabel(this,  20,  (nextYpos += rowSpacing),  labelSize, "Maximum Passes:");
        myMaximumPassesTextField = AblePanelHelper.addTextField(this,  160,  nextYpos,  75);

        // Fitness Threshold field
        AblePanelHelper.addLabel(this,  20,  (nextYpos += rowSpacing),  labelSize, "Fitness Threshold:");
        myFitnessThresholdTextField = AblePanelHelper.addTextField(this,  160,  nextYpos,  75);
        myInitializeButton =  AblePanelHelper.addButton(this,  260,  nextYpos,  140, "Initialize", new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                initializeButton_actionPerformed(evt);
                            }
                        },
                        "Initialize the population");
        // Genetic Operator selection list
        AblePanelHelper.addLabel(this,  20,  (nextYpos += rowSpacing),  300, "Genetic Operators and Fitness Values:");
        // The list sits 20 pixels below its label instead of a full row, keeping the label close
        // to it.
        nextYpos += 20;
        myGeneticOperatorsList = AblePanelHelper.addList(this,  20,  nextYpos,  390,  100,  JList.VERTICAL);
        myGeneticOperatorsList.setToolTipText("Operator fitness should total 100.0");
        // The offset of 40 roughly centres the Edit button beside the 100-pixel-high list, at y
        // 215 when the list starts at 175.
        AblePanelHelper.addButton(this,  420,  nextYpos + 40,  90, "Edit...", new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    operatorsButton_actionPerformed(evt);
                }
        },
        "Edit the genetic operators list");

        // Skips the list's 100-pixel height plus a 10-pixel gap.
        nextYpos += 110;
        // Right-aligned labels let two label and field pairs share one row, crossover on the left
        // and mutation on the right.
        JLabel crLabel = AblePanelHelper.addLabel(this,  20,  nextYpos,  labelSize, "Crossover Rate:");
        crLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        myCrossoverRateTextField = AblePanelHelper.addTextField(this,  155,  nextYpos,  75);
        JLabel muLabel = AblePanelHelper.addLabel(this,  235,  nextYpos,  labelSize, "Mutation Rate:");
        muLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        myMutationRateTextField = AblePanelHelper.addTextField(this,  370,  nextYpos,  75);

        // This one button both starts and stops evolution; its current text, set by
        // setEvolvingStopButton, decides which.
        myEvolveStopButton =  AblePanelHelper.addButton(this,  100,  (nextYpos += rowSpacing),  140, "Start Evolving", new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                evolveButton_actionPerformed(evt);
                            }
                        },
                        "Start evolving the population");
        myResetBeansButton = AblePanelHelper.addButton(this,  290,  nextYpos,  140, "Reset Beans", new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    resetButton_actionPerformed(evt);
                                }
                            },
                            "Reset all agent beans");
    }

    /**
     * Add all the property listeners.
     */
    private void addPropertyListeners() {
        // refreshPanel is passed by name, so renaming it or changing its parameter must be matched
        // here.
        myCustomizer.addPropertyChangeMethod("training", this, "refreshPanel");
    }

    /**
     * Determine the states of the buttons
     */
    private void setButtonStates() {
        try {
	    // Initialize needs a class name and a fitness table, Evolve needs a class name and a
	    // population, and Reset needs a population while not evolving. For example, clearing the
	    // class name disables Initialize and Evolve, but Reset can stay enabled.
	    boolean isEvolving = myAgent.isEvolving();
            setEvolvingStopButton(isEvolving);
            boolean classNameHasLength = myClassNameTextField.getText().trim().length() > 0 ? true : false;
	    boolean isInitialized = isInitialized();
            myInitializeButton.setEnabled(classNameHasLength && (operatorFitness != null));
            myEvolveStopButton.setEnabled(classNameHasLength && isInitialized);
            myResetBeansButton.setEnabled(!isEvolving && isInitialized);
        } catch(RemoteException e) {
        }
    }

    /**
     * Toggle between "Start Evolving" and "Stop Evolving"
     */
    private void setEvolvingStopButton(final boolean anIsEvolving) {
    	// evolveButton_actionPerformed checks whether the text starts with "Stop", so the evolving
    	// label must keep that prefix.
    	if (anIsEvolving) {
            myEvolveStopButton.setText("Stop Evolving");
            myEvolveStopButton.setToolTipText("Stop evolving the population");
    	}
    	else {
            myEvolveStopButton.setText("Start Evolving");
    	    myEvolveStopButton.setToolTipText("Start evolving the population");
        }
    }

    /**
     * Is the agent initialized?
     */
    private boolean isInitialized() throws RemoteException {
        // Counts as initialized only when the agent exists and has a population.
        return ((myAgent != null) && (myAgent.getPopulation() != null));
    }

    /**
     * User pressed Set button, indicating that a new genetic object was specified.
     *
     * @param theActionEvent The event.
     */
    void setClassButton_actionPerformed(ActionEvent theActionEvent) {
        try {
            // Commits the panel's edits first, so the agent holds the new class name before it is
            // handed back with setObject.
            myCustomizer.updateProperties();
            myCustomizer.setObject(myAgent);
        } catch(RemoteException e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentPanel Error: SetButton()", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * User pressed Initialize button; regenerates the agent's beans after confirmation.
     *
     * @param theActionEvent The event.
     */
    void initializeButton_actionPerformed(ActionEvent theActionEvent) {
        try {
            Vector agentBeans = myAgent.getBeans();
            // Confirmation is asked only when the agent already has beans. Any answer but Yes,
            // including closing the dialog (CLOSED_OPTION), aborts.
            if (agentBeans != null && agentBeans.size() > 0) {
                String message =   "This will erase existing beans and regenerate them.\nInspector property changes and"
                                    + " inspectors themselves will need to be recreated.\n\nAre you sure you want to do this?";
                int userChoice = JOptionPane.showConfirmDialog(this, message, "Regenerate Beans", JOptionPane.YES_NO_OPTION);
                if (userChoice != JOptionPane.YES_OPTION ) {
                    return;
                }
            }

            // Commits the panel values before init so the new population is built from the current
            // settings.
            myCustomizer.updateProperties();

            // Property changes are ignored while init runs; the finally block clears the flag even
            // if init throws, so the customizer does not stay deaf to later changes.
            myCustomizer.setIgnoreAnyPropertyChanges(true);
            try {
                myAgent.init();
            } finally {
                myCustomizer.setIgnoreAnyPropertyChanges(false);
            }

            myCustomizer.setObject(myAgent);
        } catch(RemoteException e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentPanel Error: initializeButton()",
                JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * User pressed evolve button.
     *
     * @param theActionEvent The event.
     */
    void evolveButton_actionPerformed(ActionEvent theActionEvent) {
        try {
            // Stopping acts at once, but starting first commits the panel's values so evolution
            // uses the current settings.
            if (myEvolveStopButton.getText().startsWith("Stop")) {
		myAgent.stopEvolving();
            }
            else {
		myCustomizer.updateProperties();
		myAgent.startEvolving();
            }
        } catch (RemoteException e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentPanel Error: evolveButton()",
                JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * User pressed reset beans button.
     *
     * @param aE The event.
     */
    private void resetButton_actionPerformed(ActionEvent aE) {
        try {
            myCustomizer.updateProperties();
            // Values are committed before the reset, and the agent is handed back to the
            // customizer afterwards.
            myAgent.reset();

            myCustomizer.setObject(myAgent);
        } catch (RemoteException e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * User pressed edit operators button.
     *
     * @param theActionEvent The event.
     */
    void operatorsButton_actionPerformed(ActionEvent theActionEvent) {
        // A new hidden frame serves as the owner of the modal dialog, so setVisible below blocks
        // until the user closes it. The dialog starts from the current table.
        JFrame gotoParent = new JFrame();
        AbleGeneticOperatorsDialog opsDialog = new AbleGeneticOperatorsDialog(gotoParent, "Select Genetic Operators", true, operatorFitness);

        // The dialog appears offset by 100 pixels in each direction from the panel's position
        // within its parent.
        Point p = this.getLocation();
	 opsDialog.setLocation(p.x + 100, p.y + 100);
        
        opsDialog.setVisible(true);
        // On cancel the table is unchanged. An accepted table only replaces the panel's copy; it
        // reaches the agent on the next setDataOnBean.
        if (!opsDialog.userCancelled()) {
            operatorFitness = opsDialog.getData();
            refreshList(operatorFitness);
        }
    }

    /**
     * Called when the customizer's "training" property changes, and reloads every field from the
     * agent. Failures only produce a warning, with the customizer as the dialog parent.
     */
    public void refreshPanel(PropertyChangeEvent anEvent) {
        try {
            getDataFromBean(myAgent);
        } catch(RemoteException e) {
            JOptionPane.showMessageDialog(myCustomizer, "Panel values for evolving changed, but were not updated.\n"
                + e.toString(), "AbleGeneticSearchAgentPanel Warning: refreshPanel()", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Help file path, relative to AbleHelp.helpFilesPath.
     */
    public String getHelpFileName() {
        return AbleHelp.helpFilesPath + "agents/doc-files/AbleGeneticSearchAgentHelp.html";
    }

    public URL getHelpContext() {
        return Able.HomeUrl;
    }

    /**
     * Any edit of the class-name text reruns setButtonStates, so Initialize and Evolve become
     * enabled or disabled as the user types.
     */
    class TextListener implements DocumentListener {
        public void changedUpdate(DocumentEvent aE) {
            setButtonStates();
        }
        public void insertUpdate(DocumentEvent aE) {
            setButtonStates();
        }
        public void removeUpdate(DocumentEvent aE) {
            setButtonStates();
        }
    }

    /**
     * Return the copyright string
     *
     * @return String
     */
    public static String Copyright() {
            return "(C) Copyright Sample Vendor 1999, 2000.";
    }

}
