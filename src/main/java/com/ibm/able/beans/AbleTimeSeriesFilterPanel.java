/*
 * Shows and edits four integer settings of an AbleTimeSeriesFilter: window size, horizon, input
 * count and output count. The constructor builds the fields through initializePanel.
 * getDataFromBean then binds the filter and copies its values into the fields, and setDataOnBean
 * parses the fields back into the same filter. getDataFromBean must be called before
 * setDataOnBean, because only it sets the filter reference.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.editor.AbleGridBagConstraints;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel which is used to customize a AbleTimeSeriesFilter JavaBean instance
 */
public class AbleTimeSeriesFilterPanel extends JPanel implements AbleCustomizerPanel
{

  private AbleTimeSeriesFilter myTimeSeriesFilterObject = null;
  private AbleObjectCustomizer myCustomizer = null;
  private JTextField myWindowSizeTextField = null;
  private JTextField myHorizonTextField = null;
  private JTextField myNumInUnitsTextField = null;
  private JTextField myNumOutUnitsTextField = null;

  /**
   * Creates no fields; only the public constructor lays out the panel and stores a customizer.
   */
  private AbleTimeSeriesFilterPanel()
  {
    super();
  };


  /**
   * Constructor
   */
  public AbleTimeSeriesFilterPanel(AbleObjectCustomizer customizer)
  {
    myCustomizer = customizer;
    // initializePanel replaces this null layout with a GridBagLayout, so only the size set here
    // takes effect.
    setLayout(null);
    setBounds(5, 25, 525, 350);
    setPreferredSize(new Dimension(525, 350));
    initializePanel();
  }

  /**
   * Get the data from the designated beans instance. These are used to populate
   * the fields on this AbleTimeSeriesFilterPanel.
   */
  public void getDataFromBean( Object bean) throws RemoteException
  {
    // Only the first bean passed is kept; a later call with a different bean refreshes the fields
    // from the first one.
    if (myTimeSeriesFilterObject == null)
    {
      myTimeSeriesFilterObject = (AbleTimeSeriesFilter) bean;
    }
    myWindowSizeTextField.setText(String.valueOf(myTimeSeriesFilterObject.getWindowSize()));
    myHorizonTextField.setText(String.valueOf(myTimeSeriesFilterObject.getHorizon()));
    myNumInUnitsTextField.setText(String.valueOf(myTimeSeriesFilterObject.getNumInUnits()));
    myNumOutUnitsTextField.setText(String.valueOf(myTimeSeriesFilterObject.getNumOutUnits()));
  }

  /**
   * Reads data from the fields on an instance of this class
   * and puts this data into the designated Bean object.
   */
  public void setDataOnBean() throws RemoteException
  {
    try
    {
      // The setters run in this order and stop at the first bad field. For example, with "12" in
      // window size and "abc" in horizon, the window size is already set to 12 when parseInt fails
      // on horizon. That NumberFormatException becomes a RemoteException, and inputs and outputs
      // stay unchanged.
      myTimeSeriesFilterObject.setWindowSize(Integer.parseInt(myWindowSizeTextField.getText().trim()));
      myTimeSeriesFilterObject.setHorizon(Integer.parseInt(myHorizonTextField.getText().trim()));
      myTimeSeriesFilterObject.setNumInUnits(Integer.parseInt(myNumInUnitsTextField.getText().trim()));
      myTimeSeriesFilterObject.setNumOutUnits(Integer.parseInt(myNumOutUnitsTextField.getText().trim()));
    }
    catch (java.lang.NumberFormatException e)
    {
      throw new RemoteException("Non-numeric input provided on Time Series Filter panel.\n" + e.toString());
    }
    catch (java.lang.NullPointerException e)
    {
      throw new RemoteException("Blank input provided on Time Series Filter panel.\n" + e.toString());
    }
  }

  /**
   * Populate the fields on this panel.
   */
  private void initializePanel()
  {

    JLabel label;

    // Use a grid bag layout for the beans customizer panel.
    setLayout(new GridBagLayout());

    // Row y holds two label and field pairs in columns 0 to 3: window size and horizon in row 0,
    // inputs and outputs in row 1.
    int y = 0;
    label = new JLabel("Window Size:");
    // Labels get a 10-pixel inset on every side, while fields get only a 5-pixel right inset. An
    // internal x-padding of 70 keeps each field wide even when it is empty.
    add(label, new AbleGridBagConstraints(0,y,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,10,10),0,0));
    myWindowSizeTextField = new JTextField();
    myWindowSizeTextField.setToolTipText("Number of data points to use");
    add(myWindowSizeTextField, new AbleGridBagConstraints(1,y,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,5),70,0));
    label = new JLabel("Horizon:");
    add(label, new AbleGridBagConstraints(2,y,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,10,10),0,0));
    myHorizonTextField = new JTextField();
    myHorizonTextField.setToolTipText("Number of points in the future to predict");
    // A weightx of 0.5 on these field cells gives them a share of extra horizontal space; the
    // window size field uses 0.0 and takes none.
    add(myHorizonTextField, new AbleGridBagConstraints(3,y,1,1,0.5,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,5),70,0));

    y++;
    label = new JLabel("Number of inputs:");
    add(label, new AbleGridBagConstraints(0,y,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,10,10),0,0));
    myNumInUnitsTextField = new JTextField();
    myNumInUnitsTextField.setToolTipText("Number of inputs");
    add(myNumInUnitsTextField, new AbleGridBagConstraints(1,y,1,1,0.5,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,5),70,0));
    label = new JLabel("Number of outputs:");
    add(label, new AbleGridBagConstraints(2,y,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,10,10),0,0));
    myNumOutUnitsTextField = new JTextField();
    myNumOutUnitsTextField.setToolTipText("Number of outputs");
    add(myNumOutUnitsTextField, new AbleGridBagConstraints(3,y,1,1,0.5,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,5),70,0));
  }

  /**
   * Get the help file name used to display the "?" information
   * related to this AbleHelpPanel
   */
  public String getHelpFileName()
  {
    // The path is relative to AbleHelp.helpFilesPath and names this bean's own help page.
    return AbleHelp.helpFilesPath + "beans/doc-files/AbleTimeSeriesFilterHelp.html";
  }

  /**
   * Get the HelpContext (a URL) on this bean class.
   */
  public java.net.URL getHelpContext()
  {
    // Every bean panel here returns the same shared home URL, not a page for this bean.
    return Able.HomeUrl;
  }

  private static String Copyright()
  {
    return "(C) Copyright Sample Vendor 1999, 2005.";
  }

}
