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
 * The panel which is used to customize a temporal difference learning JavaBean instance.
 */
public class AbleTemporalDifferenceLearningPanel extends JPanel implements AbleCustomizerPanel
{

  /**
   * Combo box index order is the wire value: setNetMode and getNetMode use the index, so Train is
   * 0, Test 1, Run 2. Reordering these entries changes what mode is stored on the bean.
   */
  private static Vector Modes = new Vector();
  static
  {
    Modes.addElement("Train");
    Modes.addElement("Test");
    Modes.addElement("Run");
  }

  /**
   * Index order is the feedback code written as the sixth token of the architecture string, so
   * None is 0, Hidden layer 1, Output layer 2.
   */
  private static Vector FeedbackTypes = new Vector();
  static
  {
    FeedbackTypes.addElement("None");
    FeedbackTypes.addElement("Hidden layer");
    FeedbackTypes.addElement("Output layer");
  }

  private AbleTemporalDifferenceLearning myBeanObject = null;
  private String myArchitecture = null;

  private JTextField myArchInputTextField = null;
  private JTextField myArchHidden1TextField = null;
  private JTextField myArchHidden2TextField = null;
  private JTextField myArchHidden3TextField = null;
  private JTextField myArchOutputTextField = null;

  private JTextField myLearnRateTextField = null;
  private JTextField myMomentumTextField = null;
  private JTextField myToleranceTextField = null;
  private JTextField myDecayFactorTextField = null;

  private JComboBox myModeComboBox = null;
  private JComboBox myFeedbackComboBox = null;
  private JTextField myLambdaTextField = null;
  private JTextField myGammaTextField = null;

  private JCheckBox myAdaptiveLearningCheckBox = null;

  /**
   * Constructor
   */
  public AbleTemporalDifferenceLearningPanel()
  {
    super();
    setLayout(null);
    setBounds(5, 25, 525, 350);
    setPreferredSize(new Dimension(525, 350));

    // default network architecture parameters
    myArchitecture = "0 0 0 0 0 0";

    initializePanel();
  }

  /**
   * Get the data from the designated beans instance. These are used to populate the fields on this
   * AbleTemporalDifferenceLearningPanel.
   */
  public void getDataFromBean(Object bean) throws RemoteException
  {
    // Throws ClassCastException if the customizer hands over any other bean type.
    myBeanObject = (AbleTemporalDifferenceLearning) bean;
    int i = 0;
    int mode = 0;
    String s = myBeanObject.getNetArchitecture();
    if (s != null)
    {
      myArchitecture = s;
    }
    // Tokens fill the fields by position. A string with fewer than six tokens leaves the later
    // fields holding their previous text, and tokens past the sixth are ignored.
    StringTokenizer tokenizer = new StringTokenizer(myArchitecture);
    while (tokenizer.hasMoreTokens())
    {
      String value = tokenizer.nextToken();
      switch (i)
      {
      case 0:
        myArchInputTextField.setText(value);
        break;
      case 1:
        myArchHidden1TextField.setText(value);
        break;
      case 2:
        myArchHidden2TextField.setText(value);
        break;
      case 3:
        myArchHidden3TextField.setText(value);
        break;
      case 4:
        myArchOutputTextField.setText(value);
        break;
      case 5:
        // The sixth token is the feedback type, shown in the feedback combo box. A non-integer
        // token throws NumberFormatException here, before any learning parameter is read.
        myFeedbackComboBox.setSelectedIndex(Integer.parseInt(value));
        break;
      }
      i++;
    }

    // Selection is overwritten a few lines below by the net mode; an index of 3 or more, or below
    // 0, throws IllegalArgumentException from JComboBox.
    myModeComboBox.setSelectedIndex(mode);

    myLearnRateTextField.setText(String.valueOf(myBeanObject.getLearnRate()));
    myMomentumTextField.setText(String.valueOf(myBeanObject.getMomentum()));
    myToleranceTextField.setText(String.valueOf(myBeanObject.getTolerance()));
    myDecayFactorTextField.setText(String.valueOf(myBeanObject.getDecayFactor()));

    int nMode = myBeanObject.getNetMode();
    // Clamp an out-of-range mode from the bean to Train so setSelectedIndex cannot throw; for
    // example a mode of 5 shows as Train.
    if (nMode > Modes.size() - 1 || nMode < 0)
    {
        nMode = 0;
    }
    myModeComboBox.setSelectedIndex(nMode);

    myLambdaTextField.setText(String.valueOf(myBeanObject.getLambda()));
    myGammaTextField.setText(String.valueOf(myBeanObject.getGamma()));

    myAdaptiveLearningCheckBox.setSelected(myBeanObject.isAdaptLearnRate());
    return;
  }

  /**
   * Reads data from the fields on an instance of this class and puts this data into the designated
   * Bean object.
   */
  public void setDataOnBean() throws RemoteException
  {
    // Fields are written one at a time, so a bad value part way through leaves the earlier setters
    // already applied to the bean.
    try
    {
      // Double.valueOf accepts forms such as "1e-3", "NaN" and "Infinity"; an empty field throws
      // NumberFormatException, not NullPointerException.
      myBeanObject.setLearnRate(Double.valueOf(myLearnRateTextField.getText().trim()).doubleValue());
      myBeanObject.setMomentum(Double.valueOf(myMomentumTextField.getText().trim()).doubleValue());
      myBeanObject.setTolerance(Double.valueOf(myToleranceTextField.getText().trim()).doubleValue());
      myBeanObject.setDecayFactor(Double.valueOf(myDecayFactorTextField.getText().trim()).doubleValue());
      // pull the current mode from the combobox on the panel  
      myBeanObject.setNetMode(myModeComboBox.getSelectedIndex());
      myBeanObject.setLambda(Double.valueOf(myLambdaTextField.getText().trim()).doubleValue());
      myBeanObject.setGamma(Double.valueOf(myGammaTextField.getText().trim()).doubleValue());
      myBeanObject.setAdaptLearnRate(myAdaptiveLearningCheckBox.isSelected());
    }
    catch (java.lang.NumberFormatException e)
    {
      throw new RemoteException("Non-numeric input provided on Temporal Difference panel.\n" + e.toString());
    }
    catch (java.lang.NullPointerException e)
    {
      throw new RemoteException("Blank input provided on Temporal Difference panel.\n" + e.toString());
    }
  }

  /**
   * Populate the fields and buttons on this panel.
   */
  private void initializePanel()
  {

    // Starts at -25 so the first y += rowSpace places the header row at y = 5.
    int y = -25;
    int rowSpace = 30;
    int width = 60;
    int x = 120;

    // X axis labels
    AblePanelHelper.addLabel(this, x, y += rowSpace, width, "Inputs");
    AblePanelHelper.addLabel(this, (x += width), y, width, "Hidden1");
    AblePanelHelper.addLabel(this, (x += width), y, width, "Hidden2");
    AblePanelHelper.addLabel(this, (x += width), y, width, "Hidden3");
    AblePanelHelper.addLabel(this, (x += width), y, width, "Outputs");
    AblePanelHelper.addLabel(this, (x += width), y, 80, "Feedback");

    // architecture parameters row
    y += 20;
    AblePanelHelper.addLabel(this, 20, y, 100, "Architecture:");
    x = 120;
    // Fields are 10 pixels narrower than the 60-pixel column step so each one lines up under its
    // header label with a gap.
    myArchInputTextField = AblePanelHelper.addTextField(this, x, y, width - 10);
    myArchInputTextField.setToolTipText("Number of inputs");
    myArchInputTextField.setToolTipText("Number of inputs");
    myArchHidden1TextField = AblePanelHelper.addTextField(this, (x += width), y, width - 10);
    myArchHidden1TextField.setToolTipText("Nodes in hidden layer 1");
    myArchHidden2TextField = AblePanelHelper.addTextField(this, (x += width), y, width - 10);
    myArchHidden2TextField.setToolTipText("Nodes in hidden layer 2");
    myArchHidden3TextField = AblePanelHelper.addTextField(this, (x += width), y, width - 10);
    myArchHidden3TextField.setToolTipText("Nodes in hidden layer 3");
    myArchOutputTextField = AblePanelHelper.addTextField(this, (x += width), y, width - 10);
    myArchOutputTextField.setToolTipText("Number of outputs");
    myFeedbackComboBox = AblePanelHelper.addComboBox(this, (x += width), y, 100);
    for (int i = 0; i < FeedbackTypes.size(); ++i)
      myFeedbackComboBox.addItem(FeedbackTypes.elementAt(i));

    // set architecture and reset buttons row
    AblePanelHelper.addButton(this, 150, y += rowSpace, 150, "Set Architecture", new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
        SetNetArchButton_actionPerformed(event);
      }
    }, "Set the network architecture");
    AblePanelHelper.addButton(this, 320, y, 150, "Reset Weights", new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
        ResetButton_actionPerformed(event);
      }
    }, "Reset all network weights");

    // temporal difference learning parameters
    AblePanelHelper.addLabel(this, 20, y += rowSpace, 100, "Learn Rate:");
    myLearnRateTextField = AblePanelHelper.addTextField(this, 120, y, 150);
    AblePanelHelper.addLabel(this, 20, y += rowSpace, 100, "Momentum:");
    myMomentumTextField = AblePanelHelper.addTextField(this, 120, y, 150);
    AblePanelHelper.addLabel(this, 20, y += rowSpace, 100, "Tolerance:");
    myToleranceTextField = AblePanelHelper.addTextField(this, 120, y, 150);
    AblePanelHelper.addLabel(this, 20, y += rowSpace, 100, "Decay factor:");
    myDecayFactorTextField = AblePanelHelper.addTextField(this, 120, y, 150);

    // mode combo box
    AblePanelHelper.addLabel(this, 20, y += rowSpace, 100, "Mode:");
    myModeComboBox = AblePanelHelper.addComboBox(this, 120, y, 100);
    for (int i = 0; i < Modes.size(); ++i)
    {
      myModeComboBox.addItem(Modes.elementAt(i));
    }

    // more temporal difference learning parameters
    AblePanelHelper.addLabel(this, 20, y += rowSpace, 100, "Lambda:");
    myLambdaTextField = AblePanelHelper.addTextField(this, 120, y, 150);
    AblePanelHelper.addLabel(this, 20, y += rowSpace, 100, "Gamma:");
    myGammaTextField = AblePanelHelper.addTextField(this, 120, y, 150);

    myAdaptiveLearningCheckBox = AblePanelHelper.addCheckBox(this, 120, y += rowSpace, 200, "Adaptive learn rate");
  }

  /**
   * For processing if the user selects the set arch button.
   */
  void SetNetArchButton_actionPerformed(java.awt.event.ActionEvent event)
  {
    try
    {
      // If weights have already been set, make sure the user knows that changing network
      // parameters produces a new network, and asks whether something should be done about it.
      if (myBeanObject.getWeights4() != null)
      {
        // Any answer but Yes cancels, including closing the dialog (-1).
        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, "This will erase the existing network and  \n any training will be lost.\nAre you sure you want to do this?", "Change Network Architecture", JOptionPane.YES_NO_OPTION))
        {
          return;
        }
      }
      String sArchIn = myArchInputTextField.getText().trim();
      String sArchHidden1 = myArchHidden1TextField.getText().trim();
      String sArchHidden2 = myArchHidden2TextField.getText().trim();
      String sArchHidden3 = myArchHidden3TextField.getText().trim();
      String sArchOut = myArchOutputTextField.getText().trim();
      // get feedback type from panel
      int nFeedback = myFeedbackComboBox.getSelectedIndex();
      // Built before validation, but only stored after every layer size parses as an integer, so a
      // rejected entry leaves both bean and cached architecture unchanged.
      String sArchitecture = sArchIn + " " + sArchHidden1 + " " + sArchHidden2 + " " + sArchHidden3 + " " + sArchOut + " " + nFeedback;
      // validate that the layer sizes are numeric
      Integer.parseInt(myArchInputTextField.getText().trim());
      Integer.parseInt(myArchHidden1TextField.getText().trim());
      Integer.parseInt(myArchHidden2TextField.getText().trim());
      Integer.parseInt(myArchHidden3TextField.getText().trim());
      Integer.parseInt(myArchOutputTextField.getText().trim());
      myBeanObject.setNetArchitecture(sArchitecture);
      // Cached so a later getDataFromBean with a null architecture from the bean still shows the
      // last value set here.
      myArchitecture = sArchitecture;
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleTemporalDifferenceLearningPanel Error: SetNetArchButton()", JOptionPane.ERROR_MESSAGE);
    }
    return;
  }

  /**
   * For processing if the user selects the set reset button.
   */
  void ResetButton_actionPerformed(java.awt.event.ActionEvent event)
  {
    try
    {
      // If weights have already been set, make sure the user knows that resetting
      // the weights loses any training, and asks whether to go on.
      if (myBeanObject.getWeights4() != null)
      {
        // As above, any answer but Yes cancels, including closing the dialog.
        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, "This will reset the existing weights and  \n any training will be lost.\nAre you sure you want to do this?", "Reset Network Weights", JOptionPane.YES_NO_OPTION))
        {
          return;
        }
      }
      // Reset runs without a prompt when the bean has no weights yet.
      myBeanObject.reset();
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleTemporalDifferenceLearningPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
    }
    return;
  }

  /**
   * Get the help file name used to display the "?" information related to this AbleHelpPanel
   */
  public String getHelpFileName()
  {
    return AbleHelp.helpFilesPath + "beans/doc-files/AbleTemporalDifferenceLearningHelp.html";
  }

  /**
   * Get the HelpContext (a URL) on this bean class.
   */
  public java.net.URL getHelpContext()
  {
    return Able.HomeUrl;
  }

  private static String Copyright()
  {
    return "(C) Copyright Sample Vendor 1999, 2005.";
  }

}
