package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The customizer used to modify an AbleTimeSeriesFilter JavaBean instance.
 * It is a descendant of AbleObjectCustomizer and contains only one
 * Panel -- an AbleTimeSeriesFilterPanel.
 */
public class AbleTimeSeriesFilterCustomizer extends AbleObjectCustomizer
{

  private AbleTimeSeriesFilterPanel myPanel = null;

  /**
   * Constructor
   *
   * @param frame JFrame for parent
   * @param title title of customizer
   */
  public AbleTimeSeriesFilterCustomizer(JFrame frame, String title)
  {
    // The false flag is passed through to AbleObjectCustomizer unchanged.
    super(frame, title, false);
    // Registers this instance with the base customizer before the panel is built.
    setCustomizer(this);
    myPanel = new AbleTimeSeriesFilterPanel(this);
    // Inserted at tab index 1, so it follows whatever tab the base customizer puts at index 0.
    insertTab("Time Series", myPanel, 1);
  }

  /**
   * Default constructor.
   */
  public AbleTimeSeriesFilterCustomizer()
  {
    // A fresh hidden JFrame serves as owner when no parent frame is given.
    this(new JFrame(), "Time-Series Filter Customizer");
  }

  /**
   * Allows this class to be run standalone, showing the customizer
   * on a new AbleTimeSeriesFilter.
   *
   * @param args command line arguments (ignored)
   */
  public static void main(String[] args)
  {
    try
    {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleTimeSeriesFilterCustomizer customizer = new AbleTimeSeriesFilterCustomizer();
      // setObject must run before setVisible so the panel fields show the new bean's values on
      // first display.
      customizer.setObject(new AbleTimeSeriesFilter());
      customizer.setVisible(true);
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "AbleTimeSeriesFilterCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Register the bean object referenced by this Customizer and update its associated panels.
   *
   * @param beanObject The Bean object with which the customizer will be associated.
   */
  public void setObject( Object beanObject )
  {
    // Base class registers the bean first; the panel is then filled from the same object.
    super.setObject(beanObject);
    try
    {
      // Throws ClassCastException for any bean that is not an AbleTimeSeriesFilter.
      myPanel.getDataFromBean((AbleTimeSeriesFilter) beanObject);
    }
    catch (RemoteException e)
    {
      // Load errors are shown in a dialog and not thrown, so the customizer still opens with
      // whatever the fields held.
      JOptionPane.showMessageDialog(this, e.toString(), "AbleTimeSeriesFilterCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Updates the bean object referenced by this Customizer with the current data from it's associated panels.
   */
  public void updateObject() throws RemoteException
  {
    // The base customizer updates first; a bad field then throws RemoteException out of the panel
    // after that update has already happened.
    super.updateObject();
    myPanel.setDataOnBean();
  }

  private static String Copyright()
  {
    return "(C) Copyright Sample Vendor 1999, 2005.";
  }

}
