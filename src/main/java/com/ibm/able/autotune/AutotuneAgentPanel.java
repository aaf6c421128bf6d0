/*
 * Builds a Swing form for viewing and editing an agent's master controller, controller interval,
 * adaptor collection mode, default adaptor interval and data repository path, and for triggering
 * the agent's initialization. Values flow from the agent into the widgets in getDataFromBean and
 * back out in setDataOnBean, with remote errors and bad input both reported as RemoteException.
 * The agent reference is captured on the first getDataFromBean call, so that call must come before
 * setDataOnBean or the Initialize button can reach the agent. The repository path field is the
 * exception to the load/save cycle: every edit is pushed to the agent at once through a document
 * listener.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AutotuneAgentPanel extends JPanel implements AbleCustomizerPanel {

    /**
     * Guards addNotify so the insets are added to the size only on the first attach, not again on
     * each later re-attach.
     */
    private boolean myFrameSizeAdjusted = false;
    /**
     * Stays null until getDataFromBean runs and is never replaced afterwards, even if a different
     * object is passed later.
     */
    private AutotuneAgentIf myAgent = null;
    /**
     * Owner of this panel; Initialize uses it to flush pending edits, mute property-change
     * handling during init and reload the agent.
     */
    private AutotuneAgentCustomizer myCustomizer = null;


    /**
     * Editable, so a name not in the agent's controller list can be typed; the selected item is
     * sent to the agent as a plain String.
     */
    private JComboBox myMasterControllerComboBox = null;

    private JTextField myControllerActionRateTextField = null;
    private JRadioButton mySynchronousAdaptorRadioButton = null;
    private JRadioButton myAsynchronousAdaptorRadioButton = null;
    private JTextField myAdaptorActionRateTextField = null;

    /**
     * Kept as a field, unlike the other labels, so it can be enabled and disabled together with
     * the adaptor interval field.
     */
    private JLabel myAdaptorActionRateLabel = null;
    private JTextField myDataRepositoryPathTextField = null;

    private AutotuneAgentPanel(){
    }

    public AutotuneAgentPanel(AutotuneAgentCustomizer customizer){

        myCustomizer = customizer;

        setLayout(new GridBagLayout());

        // Widgets must exist before listeners are attached to the path field, so initializePanel
        // has to run first.
        initializePanel();

        addPropertyListeners();
    }

    /**
     * Reloads every widget from the agent, replacing the combo contents with the names from
     * getControllers and selecting the current master's name. Setting the path text fires
     * PathListener, which writes the same path straight back to the agent.
     */
    public void getDataFromBean(Object obj) throws RemoteException {
        if (myAgent == null){
            myAgent = (AutotuneAgentIf)obj;
        }
        // Clearing first stops repeated loads from piling up duplicate controller names.
        if (myMasterControllerComboBox.getItemCount() > 0){
            myMasterControllerComboBox.removeAllItems();
        }
        Vector controllerList = myAgent.getControllers();
        if (controllerList != null){
            for (int i = 0; i < controllerList.size(); i++){
                AbleBean controller = (AbleBean)controllerList.elementAt(i);
                myMasterControllerComboBox.addItem(controller.getName());
            }
        }
        // When the agent has no master the combo keeps whatever selection adding the items
        // produced.
        AbleBean master = (AbleBean)myAgent.getMasterController();
        if (master != null){
            myMasterControllerComboBox.setSelectedItem(master.getName());
        }
        myControllerActionRateTextField.setText(String.valueOf(myAgent.getControllerRate()));
        // Only the synchronous button is set here; the button group and the item listeners decide
        // the asynchronous button and the interval field's enabled state.
        mySynchronousAdaptorRadioButton.setSelected(myAgent.isSynchronousAdaptorMode());
        myAdaptorActionRateTextField.setText(String.valueOf(myAgent.getDefaultAdaptorRate()));
        String path = myAgent.getDataRepositoryPath();
        if (path != null){
            myDataRepositoryPathTextField.setText(path);
        }
    }

    /**
     * Writes all widget values to the agent in a fixed order, ending with the repository path. A
     * parse failure stops the sequence part way, so the fields set before it have already reached
     * the agent.
     */
    public void setDataOnBean() throws RemoteException {
        try {

            myAgent.setMasterController((String)myMasterControllerComboBox.getSelectedItem());

            myAgent.setControllerRate(Integer.parseInt(myControllerActionRateTextField.getText().trim()));
            myAgent.setSynchronousAdaptorMode(mySynchronousAdaptorRadioButton.isSelected());
            myAgent.setDefaultAdaptorRate(Integer.parseInt(myAdaptorActionRateTextField.getText().trim()));
            setDataRepositoryPath();
        }
        catch (NumberFormatException e){
            // Wraps a non-integer interval, for example "250ms", as a RemoteException so callers
            // handle one exception type.
            throw new RemoteException("Non-numeric input provided on Autotune Agent panel.\n" + e.toString());
        }
        catch (NullPointerException e){
            // Any NullPointerException raised inside the try, including one from a missing agent,
            // is reported with the same blank-input message.
            throw new RemoteException("Blank input provided on Autotune Agent panel.\n" + e.toString());
        }
    }

    /**
     * Reads the size before super.addNotify and then grows it once by the insets: a 400x300 panel
     * with 5-pixel insets on every side becomes 410x310.
     */
    public void addNotify(){
        Dimension size = getSize();

        super.addNotify();

        // adjust frame size only the first time
        if (myFrameSizeAdjusted) {
        	return;
        }

        myFrameSizeAdjusted = true;

        Insets ins = getInsets();
        setSize(ins.left + ins.right + size.width,
            ins.top + ins.bottom + size.height);
    }

    /**
     * Lays the form out on a grid of four columns: labels in column 0, inputs from column 1, and
     * unit labels or buttons in columns 2 and 3. The row counter is advanced with row++ as the
     * last use of each row.
     */
    private void initializePanel(){

        JLabel tempLabel = null;
        Insets colGapIns = null;
        Insets rowGapIns = null;
        int row = 0;

        // Agent Configuration section

        tempLabel = new JLabel("Master Controller:");
        colGapIns = new Insets(10, 10, 10, 0);
        add(tempLabel, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));
        myMasterControllerComboBox = new JComboBox();
        myMasterControllerComboBox.setEditable(true);
        myMasterControllerComboBox.setToolTipText("Enter the name of the master controller bean");
        colGapIns = new Insets(10, 10, 10, 10);
        // The combo spans columns 1 to 3 and takes horizontal weight, so it stretches with the
        // panel.
        add(myMasterControllerComboBox, new AbleGridBagConstraints(1, row++, 3, 1, .5, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, colGapIns, 0, 0));	

        tempLabel = new JLabel("Controller Action Interval:");
        colGapIns = new Insets(10, 10, 10, 0);
        add(tempLabel, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));
        myControllerActionRateTextField = new JTextField();
        myControllerActionRateTextField.setToolTipText("Interval between controller actions");
        colGapIns = new Insets(10, 10, 10, 10);
        add(myControllerActionRateTextField, new AbleGridBagConstraints(1, row, 1, 1, .5, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, colGapIns, 0, 0));
        tempLabel = new JLabel("milliseconds");
        colGapIns = new Insets(10, 0, 10, 10);
        add(tempLabel, new AbleGridBagConstraints(2, row++, 1, 1, 0.5, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, colGapIns, 0, 0));

        tempLabel = new JLabel("Adaptor Collection Mode:");
        colGapIns = new Insets(10, 10, 0, 0);
        add(tempLabel, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));
        mySynchronousAdaptorRadioButton = new JRadioButton("Synchronous");
        add(mySynchronousAdaptorRadioButton, new AbleGridBagConstraints(1, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));
        myAsynchronousAdaptorRadioButton = new JRadioButton("Asynchronous");
        row++;
        colGapIns = new Insets(0, 10, 10, 0);
        add(myAsynchronousAdaptorRadioButton, new AbleGridBagConstraints(1, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));
        // Grouping makes the two radio buttons mutually exclusive, so selecting one fires a
        // DESELECTED event on the other.
        ButtonGroup adaptorModeGroup = new ButtonGroup();
        // Both buttons share one handler, which acts only on SELECTED events.
        mySynchronousAdaptorRadioButton.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent event){
                setAdaptorActionRateEnabled(event);
            }
        });
        myAsynchronousAdaptorRadioButton.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent event){
                setAdaptorActionRateEnabled(event);
            }
        });
	
        adaptorModeGroup.add(mySynchronousAdaptorRadioButton);
        adaptorModeGroup.add(myAsynchronousAdaptorRadioButton);
        myAdaptorActionRateTextField = new JTextField();
        myAdaptorActionRateTextField.setToolTipText("Default interval between adaptor data collections");
        colGapIns = new Insets(0, 0, 10, 10);
        // Placed on the asynchronous row because the interval applies only to that mode.
        add(myAdaptorActionRateTextField, new AbleGridBagConstraints(2, row, 1, 1, .5, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, colGapIns, 0, 0));
        myAdaptorActionRateLabel = new JLabel("Interval, milliseconds");
        add(myAdaptorActionRateLabel, new AbleGridBagConstraints(3, row++, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));

        tempLabel = new JLabel("Data Repository Path:");
        colGapIns = new Insets(10, 10, 10, 0);
        add(tempLabel, new AbleGridBagConstraints(0, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));
        myDataRepositoryPathTextField = new JTextField();
        myDataRepositoryPathTextField.setToolTipText("Default directory for logging adaptor data");
        colGapIns = new Insets(10, 10, 10, 10);
        // The path field spans columns 1 and 2, leaving column 3 for the Browse button.
        add(myDataRepositoryPathTextField, new AbleGridBagConstraints(1, row, 2, 1, .5, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, colGapIns, 0, 0));
        JButton button = new JButton("Browse...");
        button.setToolTipText("Select the default data logging directory");
        button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){
                BrowseButton_actionPerformed(event);
            }
        });
        colGapIns = new Insets(10, 0, 10, 10);
        add(button, new AbleGridBagConstraints(3, row++, 1, 1, 0.0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, colGapIns, 0, 0));

        button = new JButton("Initialize");
        button.setToolTipText("Initialize the agent controller and adaptors");
        button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){
                InitializeButton_actionPerformed(event);
            }
        });
        colGapIns = new Insets(10, 10, 10, 10);
        // Initialize sits alone on the last row, centered across columns 1 and 2.
        add(button, new AbleGridBagConstraints(1, row, 2, 1, 0.5, 0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, colGapIns, 0, 0));
    }

    /**
     * Enter in the path field and every document change both send the path to the agent, so it
     * reaches the agent without waiting for setDataOnBean.
     */
    private void addPropertyListeners(){
        myDataRepositoryPathTextField.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){
                setDataRepositoryPath();
            }
        });
        myDataRepositoryPathTextField.getDocument().addDocumentListener(new PathListener());
    }

    /**
     * Runs the customizer's property update first so the agent is initialized with the current
     * panel values, then reloads the panel from the agent through setObject. Any exception,
     * including a failed update, is shown in an error dialog, and the wait cursor is always
     * restored.
     */
    private void InitializeButton_actionPerformed(ActionEvent event){
        try
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            myCustomizer.updateProperties();
            // Property-change handling is muted only while init runs, and the inner finally
            // re-enables it even when init throws.
            myCustomizer.setIgnoreAnyPropertyChanges(true);
            try {
              myAgent.init();
            } finally {
              myCustomizer.setIgnoreAnyPropertyChanges(false);
            }
            myCustomizer.setObject(myAgent);
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), "AutotuneAgentPanel Error: Initialize()", JOptionPane.ERROR_MESSAGE);
        }
        finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Opens a directory-only chooser that starts at the path currently in the field. On approval
     * it writes the chosen path back into the field, and PathListener then forwards it to the
     * agent.
     */
    private void BrowseButton_actionPerformed(ActionEvent event){
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String path = myDataRepositoryPathTextField.getText();
        if (path != null){
            chooser.setCurrentDirectory(new File(path));
        }
        // find the enclosing window to parent the dialog
        Component component = getTopLevelAncestor();
        // Climbs parents until a Window is found. If none is found the dialog gets a null parent.
        while ((component != null) && !(component instanceof Window)){
            component = component.getParent();
        }
        if (chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION){
            File file = chooser.getSelectedFile();
            if (file != null){
                myDataRepositoryPathTextField.setText(file.getPath());
            }
        }
    }

    /**
     * Handles only SELECTED events and reads the asynchronous button's state directly. Choosing
     * Synchronous therefore disables the interval field and its label, and choosing Asynchronous
     * enables them.
     */
    private void setAdaptorActionRateEnabled(ItemEvent event){
        if (event.getStateChange() == ItemEvent.SELECTED){
            boolean value = myAsynchronousAdaptorRadioButton.isSelected();
            myAdaptorActionRateTextField.setEnabled(value);
            myAdaptorActionRateLabel.setEnabled(value);
        }
    }

    /**
     * Does nothing before an agent is loaded, and silently drops remote failures, so a path edit
     * that fails to reach the agent leaves no trace on the panel.
     */
    private void setDataRepositoryPath(){
        try {
            if (myAgent != null){
                myAgent.setDataRepositoryPath(myDataRepositoryPathTextField.getText());
            }
        }
        catch (RemoteException e){}
    }


    /**
     * Builds the help page location by appending a fixed relative path to the shared help-files
     * root.
     */
    public String getHelpFileName(){
        return AbleHelp.helpFilesPath + "autotune/doc-files/AutotuneAgentHelp.html";
    }

    public URL getHelpContext(){
        URL helpURL = null;
        try  {helpURL = new URL("\\...\\autotune");}
        catch(MalformedURLException mue){}
        return helpURL;
    }

    // pushes every edit of the path field to the agent
    class PathListener implements DocumentListener {

        public void changedUpdate(DocumentEvent e){
            setDataRepositoryPath();
        }
        public void insertUpdate(DocumentEvent e){
            setDataRepositoryPath();
        }
        public void removeUpdate(DocumentEvent e){
            setDataRepositoryPath();
        }
    }

    /**
     * Private and not called anywhere in this class.
     */
    private static String Copyright(){
        return ("(C) Copyright Example Corporation 1999, 2003.");
    }
}
