/*
 * Builds the controller tab: a rule set file field with a browse button, two service level combo
 * boxes, a tuning control combo box and an Initialize button. getDataFromBean fills these widgets
 * from the controller, and setDataOnBean writes them back. Each combo box selection maps to the
 * metric object at the same position in the cached metric vectors. Initialize runs setDataOnBean,
 * the controller's init and getDataFromBean in that order, so the widgets show whatever init
 * changed. The customizer's working directory is used both for browsing and for expanding the
 * default rule set name.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Customizer panel for the fuzzy two-way load balance controller,
 * based on a fuzzy rule set
 */
public class Fuzzy2WayLoadBalanceControllerPanel extends JPanel implements AbleCustomizerPanel
{
  //
  // The class private variables 
  //
  private boolean myFrameSizeAdjusted = false;
  /**
   * Bound by the first getDataFromBean call and kept afterwards, and both setDataOnBean and
   * Initialize dereference it.
   */
  private Fuzzy2WayLoadBalanceController myAgent;
  private Fuzzy2WayLoadBalanceControllerCustomizer myCustomizer;
  
  // Components
  
  private JTextField myFuzzyRuleSetTextField;

  private JComboBox myServiceLevelAComboBox;
  private JComboBox myServiceLevelBComboBox;

  private JComboBox myTuningControlComboBox;

  /**
   * Metric objects in the same order as their combo box entries. That shared order is what lets a
   * selected index pick the right metric.
   */
  private Vector myServiceLevelVector;
  private Vector myTuningControlVector;

  private Fuzzy2WayLoadBalanceControllerPanel() {
      myAgent=null;
	  myCustomizer = null;
	  myFuzzyRuleSetTextField = null;
	  myServiceLevelAComboBox = null;
	  myServiceLevelBComboBox = null;
	  myTuningControlComboBox = null;
	  myServiceLevelVector = null;
	  myTuningControlVector = null;
  }
  
  public Fuzzy2WayLoadBalanceControllerPanel(Fuzzy2WayLoadBalanceControllerCustomizer aCustomizer)
  {
    myAgent = null;
	myCustomizer = aCustomizer;
    setLayout(new GridBagLayout());
    initializePanel();
    addPropertyListeners();
  }
      
  /**
    * Get initialization data from the bean.  Also sets the state of some gui items
    * 
    * @param bean Fuzzy2WayLoadBalanceController
    */
  public void getDataFromBean(Object bean)
  {
	String fileName;
	// Only the first bean is adopted, so later calls, such as the one after Initialize, re-read
	// the same controller whatever is passed in.
	if ( myAgent == null ) { 
	  myAgent = (Fuzzy2WayLoadBalanceController)bean;
	}

    fileName = myAgent.getRuleSetFileName();
	// Only this bare default name is expanded: with a working directory of /work it becomes
	// /work/FuzzyControllerCox.arl, using the platform separator. Any other name is shown
	// unchanged.
	if ( "FuzzyControllerCox.arl".equals ( fileName ) )
	  fileName = new StringBuffer ().append ( myCustomizer.getWorkingDirectory () ).append ( File.separator ).append ( fileName ).toString ();

	myFuzzyRuleSetTextField.setText(fileName);

	myServiceLevelVector = myAgent.getSelectedMetrics().getServiceLevelMetrics();
    // Each box gets its own name list, built in vector order. A DefaultComboBoxModel made from a
    // non-empty list starts with its first entry selected, so that entry is the default choice.
    myServiceLevelAComboBox.setModel(new DefaultComboBoxModel(getMetricNames(myServiceLevelVector)));
    myServiceLevelBComboBox.setModel(new DefaultComboBoxModel(getMetricNames(myServiceLevelVector)));

	myTuningControlVector = myAgent.getSelectedMetrics().getTuningControlMetrics();
    myTuningControlComboBox.setModel(new DefaultComboBoxModel(getMetricNames(myTuningControlVector)));

	// Now set the combo boxes in case the service level or tuning control is re-opened...
	AutotuneServiceLevelMetric aServiceLevel = myAgent.getServiceLevelMetricA();
	// Selection is made by name. A name that is not in the list leaves the current entry selected,
	// because a non-editable JComboBox ignores items it does not contain.
	if ( aServiceLevel != null )
	{
	  myServiceLevelAComboBox.setSelectedItem(aServiceLevel.getName());
	}
	aServiceLevel = myAgent.getServiceLevelMetricB();
	if ( aServiceLevel != null )
	{
	  myServiceLevelBComboBox.setSelectedItem(aServiceLevel.getName());
	}
	AutotuneTuningControlMetric aTuningControl = myAgent.getLoadBalanceTuningControlMetric();
	if ( aTuningControl != null )
	{
	  myTuningControlComboBox.setSelectedItem(aTuningControl.getName());
	}
  }

  /**
    * Set the data on the bean.
    * 
    */
  public void setDataOnBean()
  {
	myAgent.setRuleSetFileName(myFuzzyRuleSetTextField.getText().trim());
	// An empty vector skips the update and leaves the bean's metrics unchanged. Otherwise the
	// selected index is used directly as a vector index, for example index 2 picks the third
	// metric from getServiceLevelMetrics.
	if ( myServiceLevelVector.size() > 0 ) {
	  myAgent.setServiceLevelMetricA((AutotuneServiceLevelMetric)myServiceLevelVector.elementAt(myServiceLevelAComboBox.getSelectedIndex()));
	  myAgent.setServiceLevelMetricB((AutotuneServiceLevelMetric)myServiceLevelVector.elementAt(myServiceLevelBComboBox.getSelectedIndex()));
	}
	if ( myTuningControlVector.size() > 0 ) {
	  myAgent.setLoadBalanceTuningControlMetric((AutotuneTuningControlMetric)myTuningControlVector.elementAt(myTuningControlComboBox.getSelectedIndex()));
	}
  }

  /**
    * Get the Names list of a vector of AutotuneMetric objects.
    * 
    * @return Vector of strings of metric names.
    */
  private Vector getMetricNames( Vector aMetricVector)
  {
    Vector nameVector = new Vector();
    for (int i=0; i < aMetricVector.size(); i++)
    {
      // Every element must be an AutotuneMetric, or the cast throws ClassCastException.
      nameVector.addElement(((AutotuneMetric)aMetricVector.elementAt(i)).getName());
    }
	return nameVector;
  }

  public void addNotify()
  {
    // The size is read before super.addNotify runs, and the flag makes sure the insets are added
    // only once, so repeated addNotify calls do not keep growing the panel.
    Dimension size = getSize();
    super.addNotify();

    if (myFrameSizeAdjusted)
      return;
    myFrameSizeAdjusted = true;

    // Adjust size of frame according to the insets and menu bar
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
  }


    private void initializePanel()
	{
	  JLabel aLabel;
	  JButton aButton;

	  // Each row++ starts the next line of widgets, giving six rows from the rule set field down
	  // to the Initialize button.
	  int row = 0;

	  aLabel = new JLabel("Fuzzy Rule Set:");
      add(aLabel, new AbleGridBagConstraints(0,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,10,0),0,0));
      myFuzzyRuleSetTextField = new JTextField();
	  myFuzzyRuleSetTextField.setToolTipText("File containing fuzzy rule set");

      add(myFuzzyRuleSetTextField, new AbleGridBagConstraints(1,row,3,1,.5,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(10,10,10,10),0,0));
	  aButton = new JButton("Browse...");
	  aButton.setToolTipText("Select a fuzzy ruleset file");
	  aButton.addActionListener ( new ActionListener () { public void actionPerformed ( ActionEvent ev ) { BrowseFileButton_actionPerformed ( ev ); } } );
      add(aButton, new AbleGridBagConstraints(4,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,10,10),0,0));
	  row++;

	  aLabel = new JLabel("System1 Service Level");
      add(aLabel,new AbleGridBagConstraints(0,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,0,0), 0, 0));
	  aLabel = new JLabel("System2 Service Level");
      add(aLabel,new AbleGridBagConstraints(2,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,0,0), 0, 0));
	  row++;
      myServiceLevelAComboBox = new JComboBox();
      add(myServiceLevelAComboBox, new AbleGridBagConstraints(0,row,2,1,.5,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,10,10,10),0,0));
      myServiceLevelBComboBox = new JComboBox();
      add(myServiceLevelBComboBox, new AbleGridBagConstraints(2,row,2,1,.5,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,10,10,10),0,0));
	  row++;

	  aLabel = new JLabel("Tuning Control");
      add(aLabel,new AbleGridBagConstraints(0,row,2,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,0,0), 0, 0));
	  row++;
      myTuningControlComboBox = new JComboBox();
      add(myTuningControlComboBox, new AbleGridBagConstraints(0,row,2,1,.5,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,10,10,10),0,0));
	  row++;

      aButton = new JButton("Initialize");
	  aButton.setToolTipText("Initialize the fuzzy ruleset and set the metrics");
	  aButton.addActionListener ( new ActionListener () { public void actionPerformed ( ActionEvent ev ) { InitializeRuleSetButton_actionPerformed ( ev ); } } );
	  add(aButton, new AbleGridBagConstraints(1,row,3,1,.5,0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(10,10,10,10),80,0));
	}
    
    /**
      * Add property listeners.
      */
    private void addPropertyListeners()
    {
    }

  private void BrowseFileButton_actionPerformed(ActionEvent e)
  {
	  // Opens a picker for .frs files that starts in the customizer's working directory. A
	  // non-null result becomes the new working directory, which getDataFromBean also uses to
	  // expand the default rule set name.
	  String str = AblePanelHelper.setTextFieldFromFileDialog(myFuzzyRuleSetTextField,
	 	                                                    "Fuzzy RuleSet File (*.frs)", "frs", myCustomizer.getWorkingDirectory());
	  if ( str != null ) {
	    myCustomizer.setWorkingDirectory ( str );
	  }
  }

  private void InitializeRuleSetButton_actionPerformed(ActionEvent e)
  {
      try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The widget values are written before init so init sees them, and read back
			// afterwards so the panel shows what init changed.
			setDataOnBean();
			
			//force the controller to re-init
			myAgent.init();
			//get the changes from the controller
			getDataFromBean(myAgent);
		}
		catch(Exception ev) 
		{
			// Any exception, including one from init, is shown in a dialog instead of being
			// propagated, and the finally block restores the cursor either way.
			JOptionPane.showMessageDialog(this, ev.toString(), "BasicFuzzyAutotuneControllerPanel Error: InitializeRuleSet()", JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
  

  public String getHelpFileName() {
    // Joins the shared help path with this controller's page, with no separator added between
    // them.
    return new StringBuffer ().append ( AbleHelp.helpFilesPath ).append ( "autotune/doc-files/Fuzzy2WayLoadBalanceControllerHelp.html" ).toString ();
  }

  public URL getHelpContext()
  {
    // Stays null if the string cannot be parsed as a URL, because the exception is swallowed.
    URL cifURL = null;
    try { cifURL = new URL ( "\\...\\autotune" ); } catch ( MalformedURLException me ) {
    }
    return cifURL;
  }
  private static String Copyright() {return "(C) Copyright Example Systems 1999, 2003.";}
}
