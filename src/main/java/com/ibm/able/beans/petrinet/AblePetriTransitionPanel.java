/*
 * Builds the Swing tab that edits a Petri transition: guard-clause and action-expression text
 * areas above a row of spinners for firing probability and mean delay. The customizer first calls
 * getDataFromBean, which captures the bean and loads its two texts and two numbers into the
 * widgets. It then calls setDataOnBean, which writes the trimmed texts and the spinner values back
 * in a fixed order. Number-format and null-pointer failures are rethrown as RemoteException with a
 * message naming the panel.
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

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

/**
 * GUI panel for editing petri transition
 */
class AblePetriTransitionPanel extends JPanel implements AbleCustomizerPanel
{
  /**
   * Captured by the first getDataFromBean call; until then setDataOnBean fails with the
   * blank-input RemoteException.
   */
  private AblePetriTransition myBean = null;
  private AblePetriTransitionCustomizer myCustomizer = null;
  private JTextArea myExpressionTextArea = null;
  private JTextArea myGuardClauseTextArea = null;
  private JSpinner myFiringProbabilitySpinner = null;
  private JSpinner myMeanDelaySpinner = null;

  private AblePetriTransitionPanel()
  {
  }

  /** constructor */
  public AblePetriTransitionPanel(AblePetriTransitionCustomizer cParent)
  {
    myCustomizer = cParent;

    // initializePanel replaces this null layout with a GridBagLayout; the preferred size of 525 by
    // 350 remains.
    setLayout(null);
    setBounds(5,25,525,350);
    setPreferredSize(new Dimension(525,350));
    initializePanel();
  }

  public void getDataFromBean(Object o) throws RemoteException
  {
    // Only the first object is bound; later calls reread that same bean.
    if (myBean == null)
      myBean = (AblePetriTransition)o;

    myExpressionTextArea.setText(myBean.getExpressionText());
    myGuardClauseTextArea.setText(myBean.getGuardClauseText());
    // The doubles are boxed because JSpinner works on objects.
    myFiringProbabilitySpinner.setValue(new Double(myBean.getFiringProbability()));
    myMeanDelaySpinner.setValue(new Double(myBean.getMeanDelay()));
  }

  /**
   * Set data on the bean from the UI settings
   */
  public void setDataOnBean() throws RemoteException
  {
    try
    {
      // Setters run in this order, so if one throws, those after it are not applied, while earlier
      // ones have already taken effect.
      myBean.setExpressionText(myExpressionTextArea.getText().trim());
      myBean.setGuardClauseText(myGuardClauseTextArea.getText().trim());
      // The cast to Double relies on both spinner models having been built from double arguments.
      myBean.setFiringProbability(((Double)(myFiringProbabilitySpinner.getValue())).doubleValue());
      myBean.setMeanDelay(((Double)(myMeanDelaySpinner.getValue())).doubleValue());
    }
    catch(NumberFormatException ex)
    {
      throw new RemoteException(
        new StringBuffer().append(
          "Non-numeric input provided on PetriTransition panel.\n").append(
          ex.toString()).toString());
    }
    catch(java.lang.NullPointerException ex)
    {
      // Catches a null bean as well as any null pointer raised inside the setters, and reports
      // both as blank input.
      throw new RemoteException(
        new StringBuffer().append(
          "Blank input provided on PetriTransition panel.\n").append(
          ex.toString()).toString());
    }
  }
  
  /**
   * Setup the GUI components of this Panel
   */
  private void initializePanel()
  {
    int rows = 0;

    // The top panel absorbs the vertical slack, while the spinner row keeps its natural height.
    setLayout(new GridBagLayout());
    add(getTopPanel(),new AbleGridBagConstraints(0,rows++,1,1,1,1,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(10,10,5,10),0,0));
    add(getBottomPanel(),new AbleGridBagConstraints(0,rows++,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,10,10,10),0,0));
  }

  private Component getTopPanel()
  {
    JPanel rv = new JPanel();
    rv.setLayout(new GridBagLayout());

    int row = 0;

    {
    JPanel edgePanel = new JPanel();
    // The guard clause occupies rows 0 and 1 with weighty 0.3.
    myGuardClauseTextArea = AblePanelHelper.addTextArea(edgePanel,-1,2,null);
    rv.add(new JLabel("Guard clause"),new AbleGridBagConstraints(0,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,10,0),0,0));
    rv.add(edgePanel,new AbleGridBagConstraints(1,row,3,2,0.500,0.300,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,10,10,0),0,0));
    // Skips past the two rows the guard area spans, so the action block starts at row 2 without
    // overlapping it.
    row += 2;
    }

    {
    JPanel edgePanel = new JPanel();
    myExpressionTextArea = AblePanelHelper.addTextArea(edgePanel,-1,2,null);
    rv.add(new JLabel("Action expression"),new AbleGridBagConstraints(0,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,10,0),0,0));
    // Spans four rows with weighty 0.7 against the guard's 0.3, giving the action area the larger
    // share of extra height.
    rv.add(edgePanel,new AbleGridBagConstraints(1,row,3,4,0.500,0.700,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,10,10,0),0,0));
    }

    return rv;
  }

  private Component getBottomPanel()
  {
    JPanel rv = new JPanel();
    rv.setLayout(new GridBagLayout());
    int row = 0;
    int col = 0;

    // add the firing probability GUI to the panel
    rv.add(new JLabel("Firing probability"),new AbleGridBagConstraints(col++,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));

    // Starts at 0.0, bounded from 0.0 to 1.0, and moves 0.1 per arrow click; for example, two
    // clicks up from 0.0 give 0.2.
    SpinnerNumberModel firingProbabilityModel = new SpinnerNumberModel(0.0, 0.0, 1.0, 0.1);
    myFiringProbabilitySpinner = new JSpinner(firingProbabilityModel);
    rv.add(myFiringProbabilitySpinner,new AbleGridBagConstraints(col++,row,1,1,0.700,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,10,0,20),0,0));

    // Columns 0 to 5 hold label, spinner, strut, label, spinner, strut. The 0.7, 0.8, 0.5 and 0.8
    // weights share extra width among the spinners and the struts, while the labels keep their
    // natural width.
    rv.add(Box.createHorizontalStrut(20),new AbleGridBagConstraints(col++,row,1,1,0.800,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    // mean delay GUI
    rv.add(new JLabel("Mean delay"),new AbleGridBagConstraints(col++,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,20,0,0),0,0));

    // Mean delay runs from 0.0 up to one billion in steps of 1.0.
    SpinnerNumberModel meanDelayModel = new SpinnerNumberModel(0.0, 0.0, 1e9, 1e0);
    myMeanDelaySpinner = new JSpinner(meanDelayModel);
    rv.add(myMeanDelaySpinner,new AbleGridBagConstraints(col++,row,1,1,0.500,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,10,0,20),0,0));

    rv.add(Box.createHorizontalStrut(20),new AbleGridBagConstraints(col++,row,1,1,0.800,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));

    return rv;
  }

  public String getHelpFileName()
  {
    // Builds the transition help page path under the shared help-files path.
    return new StringBuffer().append(AbleHelp.helpFilesPath).append("beans/petrinet/doc-files/AblePetriTransitionHelp.html").toString();
  }

  public java.net.URL getHelpContext()
  {
    // The help context is the shared home URL, the same one the place panel returns.
    return com.ibm.able.Able.HomeUrl;
  }

  private static final String Copyright()
  {
    return "(C) Copyright Acme Widgets 1999, 2005.";
  }
}
