/*
 * Provides the Swing customizer panel that edits an AbleSelfOrganizingMap bean's architecture,
 * learn rate, number of passes, conscience, mode and epoch-update flag. getDataFromBean must run
 * first: it stores the bean and fills the fields, and setDataOnBean and both button handlers use
 * that stored bean. setDataOnBean writes every setting except the architecture back to the bean.
 * The architecture reaches the bean only through the Set Architecture button, which sends the
 * three fields as one space-separated string. Reset Weights asks for confirmation, but only when
 * the bean already has weights.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The customizer panel for an AbleSelfOrganizingMap
 */

public class AbleSelfOrganizingMapPanel extends JPanel implements AbleCustomizerPanel
{
  /**
   * A mode's position in this list is the mode number the bean uses, and the combo box is filled
   * in this order, so a selected index can be passed straight to setNetMode. The list is static
   * and shared by every panel.
   */
  private static Vector Modes = new Vector();
  static
  {
    Modes.addElement("Train");
    Modes.addElement("Test");
    Modes.addElement("Run");
  }
  
  /**
   * Stays null until getDataFromBean runs, and setDataOnBean and the button handlers all call
   * methods on it.
   */
  private AbleSelfOrganizingMap myBeanObject = null;
  /**
   * Holds the architecture as "inputs rows columns", for example "10 4 6", in the format
   * getDataFromBean splits and SetNetArchButton_actionPerformed builds.
   */
  private String myArchitecture = null;
  
  private JTextField myArchInputTextField = null;
  private JTextField myArchOutput1TextField = null;
  private JTextField myArchOutput2TextField = null;
  private JTextField myLearnRateTextField = null;
  private JTextField myMaximumEpochsTextField = null;
  private JTextField myConscienceTextField = null;
  private JComboBox myModeComboBox = null;
  private JCheckBox myEpochUpdateCheckBox = null;
  
  /**
   * Create an Able self organizing map panel
   */
  public AbleSelfOrganizingMapPanel()
    {
      this.setLayout(null);
      this.setBounds(5,25,525,350);
      this.setPreferredSize(new Dimension(525,350));
      // This default is what the fields show when the bean reports no architecture.
      myArchitecture = "0 0 0";
      
      initializePanel();
    }
  //------------------------------------------------------------------------
  /**
   * Get data from bean object
   * 
   * @param o source bean object
   * @exception java.rmi.RemoteException rmi exception
   */
  public void getDataFromBean(Object o) throws RemoteException
    {
      myBeanObject = (AbleSelfOrganizingMap) o;
      //get the net architecture
      String architecture = myBeanObject.getNetArchitecture();
      // A null architecture leaves the previous value in place, which is "0 0 0" on first use.
      if (null != architecture)
        {
          myArchitecture = architecture;
        }
      
      //pull the arcitecture apart
      StringTokenizer tokens = new StringTokenizer(myArchitecture);
      // i counts tokens, and only the first three are shown. For "10 4 6", inputs becomes 10, rows
      // 4 and columns 6. Extra tokens are ignored. If there are fewer than three tokens, the
      // remaining fields keep their old text.
      int i = 0;
      while (tokens.hasMoreTokens())
        {
          String token = tokens.nextToken();
          switch (i)
            {
            case 0:
              myArchInputTextField.setText(token);
              break;
              
            case 1:
              myArchOutput1TextField.setText(token);
              break;
              
            case 2:
              myArchOutput2TextField.setText(token);
              break;
              
            default:
            }
          
          ++i;
        }
      
      //load other fields from the bean
      myLearnRateTextField.setText(String.valueOf(myBeanObject.getLearnRate()));
      myMaximumEpochsTextField.setText(String.valueOf(myBeanObject.getMaxNumEpochs()));
      myConscienceTextField.setText(String.valueOf(myBeanObject.getConscience()));
      //out-of-range modes fall back to the first one
      int j = myBeanObject.getNetMode();
      // With three modes the valid indexes are 0 to 2. A bean mode of 5 or -1 becomes 0, which
      // shows as Train.
      if ( (j > Modes.size()-1) || ( j < 0) ) { j = 0; };
      myModeComboBox.setSelectedIndex(j);
      myEpochUpdateCheckBox.setSelected(myBeanObject.getEpochUpdate());
    }
  //------------------------------------------------------------------------
  /**
   * Write data to bean object
   * 
   * @exception java.rmi.RemoteException rmi exception
   */
  public void setDataOnBean() throws RemoteException
    {
      // The setters run in order, so if a later parse fails, the earlier values have already been
      // written. For example, bad conscience text leaves the new learn rate and number of passes
      // on the bean. Parse errors are turned into RemoteException, the single exception type this
      // method declares.
      try 
        {
          //do the set thing
          myBeanObject.setLearnRate((Double.valueOf(myLearnRateTextField.getText().trim())).doubleValue());
          myBeanObject.setMaxNumEpochs(Integer.parseInt(myMaximumEpochsTextField.getText().trim()));
          myBeanObject.setConscience((Double.valueOf(myConscienceTextField.getText().trim())).doubleValue());
          myBeanObject.setNetMode(myModeComboBox.getSelectedIndex());
          myBeanObject.setEpochUpdate(myEpochUpdateCheckBox.isSelected());
        }
      catch (NumberFormatException e)
        {
          throw new RemoteException("Non-numeric input provided on Self Organizing Map panel.\n"+e.toString());
        }
      catch (NullPointerException e)
        {
          throw new RemoteException("Blank input provided on Self Organizing Map panel.\n"+e.toString());
        }
    }
  //------------------------------------------------------------------------
  /**
   * Initialize the panel
   */
  private void initializePanel()
    {
      // y starts at -25, so the first y+dy puts the header at 15. Later rows are 40 apart, and the
      // three architecture columns sit at x 150, 250 and 350, each 100 wide.
      int y = -25;
      int dy = 40;
      int long_spare = 70;
      int inc = 100;
      int x1 = 150;
      int x2 = x1 + inc;
      int x3 = x2 + inc;
      
      //header
      AblePanelHelper.addLabel(this, x1, y = y+dy, inc, "Inputs");
      AblePanelHelper.addLabel(this, x2, y, inc, "Output Rows");
      AblePanelHelper.addLabel(this, x3, y, x1, "Output Columns");
      
      //arch
      AblePanelHelper.addLabel(this, 20, y=y+20, 100, "Architecture:");
      myArchInputTextField = AblePanelHelper.addTextField(this, x1, y, inc-30);
      myArchInputTextField.setToolTipText("Number of inputs");
      myArchOutput1TextField = AblePanelHelper.addTextField(this, x2, y, inc-30);
      myArchOutput1TextField.setToolTipText("Number of rows");
      myArchOutput2TextField = AblePanelHelper.addTextField(this, x3, y, inc-30);
      myArchOutput2TextField.setToolTipText("Number of columns");
      
      //arch change button
      AblePanelHelper.addButton(this, x1, y = y+dy, 150, "Set Architecture", new java.awt.event.ActionListener() 
        {public void actionPerformed(java.awt.event.ActionEvent event) {SetNetArchButton_actionPerformed(event);} }, "Set or change the network architecture");

      //reset button
      AblePanelHelper.addButton(this, 320, y, 150, "Reset Weights", new java.awt.event.ActionListener() 
        {public void actionPerformed(java.awt.event.ActionEvent event) {ResetButton_actionPerformed(event);} }, "Reset all network weights");

      //learn rate
      AblePanelHelper.addLabel(this, 20, y = y+dy, 100, "Learn Rate:");
      // The learn rate, number of passes and conscience fields share x 175 and a width of 150.
      myLearnRateTextField = AblePanelHelper.addTextField(this, x1+25, y, x1);

      //maximum epoch
      AblePanelHelper.addLabel(this, 20, y = y+dy, 130, "Number of passes:");
      myMaximumEpochsTextField = AblePanelHelper.addTextField(this, x1+25, y, x1);

      //conscience
      AblePanelHelper.addLabel(this, 20, y = y+dy, 100, "Conscience:");
      myConscienceTextField = AblePanelHelper.addTextField(this, x1+25, y, x1);

      //mode
      AblePanelHelper.addLabel(this, 20, y = y+dy, 100, "Mode:");
      myModeComboBox = AblePanelHelper.addComboBox(this, x1+25, y, 100);
      // Items are added in list order, so combo index i matches mode i, which getDataFromBean and
      // setDataOnBean rely on.
      for (int i = 0; i < Modes.size(); i++)
        {
          myModeComboBox.addItem(Modes.elementAt(i));
        }

      //epoch update
      myEpochUpdateCheckBox =  AblePanelHelper.addCheckBox(this, x1+25, y = y+dy, 200, "Epoch (batch) updates");

    }
  //------------------------------------------------------------------------
  /**
   * Handle an Action event for the architecture button
   *
   * @param event event to handle
   */
  void SetNetArchButton_actionPerformed(java.awt.event.ActionEvent event)
    {
      // The confirmation dialog appears only when weights exist. With no weights, the architecture
      // is replaced without a prompt. Choosing No, or closing the dialog, leaves the bean
      // untouched.
      try
        {
          //check for weights set
          if (null != myBeanObject.getWeights())
            {
              //proceed?
              if ( JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, "This will erase the existing network and   \n"+
                                                      "any training will be lost.\n"+
                                                  "Are you sure you want to do this?",
                                                  "Change Network Architecture", 
                                                  JOptionPane.YES_NO_OPTION))
                {
                  return;
                }
            }
          // Each field is trimmed and the three are joined with single spaces, which matches the
          // form that StringTokenizer splits in getDataFromBean.
          String s = myArchInputTextField.getText().trim() + " "+
          myArchOutput1TextField.getText().trim() + " " +
          myArchOutput2TextField.getText().trim();
          //each part must be an integer
          int j;
          // The parsed values are discarded, because parsing only checks that each field is an
          // integer. Text such as "4x" throws NumberFormatException before setNetArchitecture
          // runs, so both the bean and myArchitecture stay unchanged.
          j = Integer.parseInt(myArchInputTextField.getText().trim());
          j = Integer.parseInt(myArchOutput1TextField.getText().trim());
          j = Integer.parseInt(myArchOutput2TextField.getText().trim());
          myBeanObject.setNetArchitecture(s);
          // myArchitecture is updated only after the bean has accepted the new string.
          myArchitecture = s;
        }
      catch (RemoteException e)
        {
          // A RemoteException from the bean is shown in an error dialog instead of leaving the
          // handler.
          JOptionPane.showMessageDialog(this, (Object) ("Invalid genetic object class name.\n"+e.toString()), 
          	"AbleSelfOrganizingMapPanelCustomizer Error: resetButton()", JOptionPane.ERROR_MESSAGE);
        }
    }
  
  /**
   * Resets the bean's weights on the same condition as the architecture button: a prompt appears
   * when weights exist, and with no weights reset runs at once.
   */
  void ResetButton_actionPerformed(java.awt.event.ActionEvent event)
    {
      //reset if wgts set
      try
        {
          //check for weights set
          if (null != myBeanObject.getWeights())
            {
              //proceed?
              if ( JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, "This will reset the existing weights and  \n "+
                                                          "any training will be lost.\n"+
                                                          "Are you sure you want to do this?",
                                                          "Reset Network Weights",
                                                          JOptionPane.YES_NO_OPTION))
                {
                  return;
                }
            }
          myBeanObject.reset();
        }
      catch (RemoteException e)
        {
          JOptionPane.showMessageDialog(this, (Object) ("Invalid genetic object class name.\n"+e.toString()),
                                        "AbleSelfOrganizingMapPanelCustomizer Error: resetButton()", JOptionPane.ERROR_MESSAGE);
        }              
    }
  
  /**
   * Returns the path to the help file.
   * @return the help file path
   */
  public String getHelpFileName()
    {
      // The help page is found relative to AbleHelp.helpFilesPath.
      return AbleHelp.helpFilesPath + "beans/doc-files/AbleSelfOrganizingMapHelp.html";
    }

  /**
   * Returns the URL context for the help.
   * @return the help context
   */
  public URL getHelpContext()
    {
      return Able.HomeUrl;
    }
  
  //------------------------------------------------------------------------
  /**
   * @return copyright text
   */
  public static String Copyright()
    {
      return "(C) Copyright Example Corporation 1999, 2000.";
    }
  //------------------------------------------------------------------------
  
}
