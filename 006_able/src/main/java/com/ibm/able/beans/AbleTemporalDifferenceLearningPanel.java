/*
 * Lets a user view and edit the settings of an AbleTemporalDifferenceLearning bean in a
 * fixed-position Swing form. The constructor lays out the controls through initializePanel, and
 * getDataFromBean must run before the rest, because it stores the bean that every other method
 * dereferences and fills the controls from it. setDataOnBean writes the learning parameters back,
 * while the network architecture is pushed to the bean only by the Set Architecture button. The
 * two static lists give meaning to combo-box indexes, which are passed to and from the bean as
 * plain ints.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class AbleTemporalDifferenceLearningPanel extends javax.swing.JPanel implements AbleCustomizerPanel {
  /**
   * Shared by all instances and filled once in the static block; an entry's position is the int
   * that setNetMode and getNetMode exchange, so Train is 0, Test is 1 and Run is 2.
   */
  private static Vector Modes = new Vector();
  /**
   * Position is the feedback code carried as the sixth token of the architecture string, so None
   * is 0, Hidden layer is 1 and Output layer is 2.
   */
  private static Vector FeedbackTypes;

  private AbleTemporalDifferenceLearning myBeanObject = null;
  /**
   * Space-separated architecture string: input, hidden1, hidden2, hidden3 and output counts, then
   * the feedback index.
   */
  private String myArchitecture=null;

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

  static {
    Modes.addElement ("Train");
    Modes.addElement ("Test");
    Modes.addElement ("Run");

    FeedbackTypes = new Vector ();
    FeedbackTypes.addElement ("None");
    FeedbackTypes.addElement ("Hidden layer");
    FeedbackTypes.addElement ("Output layer");
  }

  public AbleTemporalDifferenceLearningPanel () {
    super();

    // Set up the layout
    setLayout(null);
    // Layout is null, so these bounds and every child's coordinates are absolute; the 350-pixel
    // height holds the last row, which is placed at y 295.
    int left = 5;
    int top = 25;
    int width = 525;
    int height = 350;
    setBounds(left, top, width, height);
    setPreferredSize(new java.awt.Dimension(width, height));

    // Six zero tokens are kept whenever the bean reports a null architecture, so the form still
    // shows one value per column.
    myArchitecture = "0 0 0 0 0 0";

    initializePanel ();
  }

  public void getDataFromBean(Object bean) throws java.rmi.RemoteException {
    myBeanObject = (AbleTemporalDifferenceLearning)bean;

    int currMode = 0;

    // Set the network architecture control
    String curArch = myBeanObject.getNetArchitecture ();
    if (curArch != null) {
      myArchitecture = curArch;
    }
    
    // Tokens are assigned by position. Extra tokens are ignored, and with five or fewer currMode
    // stays 0. For example, "10 5 0 0 2 1" gives fields 10, 5, 0, 0 and 2 with feedback "Hidden
    // layer". A non-integer sixth token makes parseInt throw out of this method.
    StringTokenizer strTkn = new StringTokenizer (myArchitecture);
    String token;
    int tempInt = 0;
    while (strTkn.hasMoreTokens ()) {
      token = strTkn.nextToken ();
      switch (tempInt) {
        case 0: myArchInputTextField.setText(token);
                break;
        case 1: myArchHidden1TextField.setText(token);
                break;
        case 2: myArchHidden2TextField.setText(token);
                break;
        case 3: myArchHidden3TextField.setText(token);
                break;
        case 4: myArchOutputTextField.setText(token);
                break;
        case 5: currMode = Integer.parseInt (token);
                break;
      }
      tempInt++;
    }

    // Reset the feedback combo box
    myFeedbackComboBox.setSelectedIndex (currMode);

    // Set up the learning parameters
    myLearnRateTextField.setText (String.valueOf (myBeanObject.getLearnRate ()));
    myMomentumTextField.setText (String.valueOf (myBeanObject.getMomentum ()));
    myToleranceTextField.setText (String.valueOf (myBeanObject.getTolerance ()));
    myDecayFactorTextField.setText (String.valueOf (myBeanObject.getDecayFactor ()));
    int nodeMode = myBeanObject.getNetMode ();
    // An out-of-range mode such as 5 or -1 is shown as index 0, Train, instead of being passed to
    // setSelectedIndex.
    if (nodeMode > Modes.size ()-1 || nodeMode < 0)
      nodeMode = 0;
    myModeComboBox.setSelectedIndex (nodeMode);

    // Eligibility learn panel options
    myLambdaTextField.setText (String.valueOf (myBeanObject.getLambda ()));
    myGammaTextField.setText (String.valueOf (myBeanObject.getGamma ()));
    myAdaptiveLearningCheckBox.setSelected (myBeanObject.isAdaptLearnRate ());
  }

  public void setDataOnBean () throws java.rmi.RemoteException {
    // Setters run in order and each takes effect at once, so if the momentum field fails to parse,
    // the new learn rate has already reached the bean. An empty field makes Double.valueOf throw
    // NumberFormatException, so it is reported with the non-numeric message.
    try {
      myBeanObject.setLearnRate (Double.valueOf(myLearnRateTextField.getText ().trim ()));
      myBeanObject.setMomentum (Double.valueOf(myMomentumTextField.getText ().trim ()));
      myBeanObject.setTolerance (Double.valueOf(myToleranceTextField.getText ().trim ()));
      myBeanObject.setDecayFactor (Double.valueOf(myDecayFactorTextField.getText ().trim ()));
      // The selected index is sent as the mode int, relying on Modes keeping the order that
      // getNetMode uses.
      myBeanObject.setNetMode (myModeComboBox.getSelectedIndex ());
      myBeanObject.setLambda (Double.valueOf(myLambdaTextField.getText ().trim ()));
      myBeanObject.setGamma (Double.valueOf(myGammaTextField.getText ().trim ()));
      myBeanObject.setAdaptLearnRate (myAdaptiveLearningCheckBox.isSelected ());
    } catch (NumberFormatException expn) {
      throw new java.rmi.RemoteException ("Non-numeric input provided on Temporal Difference panel.\n" + expn.toString());
    } catch (NullPointerException expn) {
      throw new java.rmi.RemoteException ("Blank input provided on Temporal Difference panel.\n" + expn.toString());
    }
  }

  private void initializePanel () {
    // Local constants
    int LABEL_WIDTH = 100;
    int TEXTFIELD_WIDTH = 150;
    int VERTICAL_INCREMENT = 30;

    // Starting at -25 means the first increment puts the column headings at y 5.
    int top = -25;
    // Headings begin at x 120 and step by 60, the same x positions as the five architecture fields
    // below, so each heading sits over its field and "Feedback" at x 420 sits over the combo box.
    int left = LABEL_WIDTH + 20;

    // Create headings for the component columns
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, left, top, 60, "Inputs");
    left += 60;
    AblePanelHelper.addLabel (this, left, top, 60, "Hidden1");
    left += 60;
    AblePanelHelper.addLabel (this, left, top, 60, "Hidden2");
    left += 60;
    AblePanelHelper.addLabel (this, left, top, 60, "Hidden3");
    left += 60;
    AblePanelHelper.addLabel (this, left, top, 60, "Outputs");
    left += 60;
    AblePanelHelper.addLabel (this, left, top, 80, "Feedback");
    // The architecture row sits 20 pixels below the headings, at y 25, rather than a full
    // VERTICAL_INCREMENT.
    top += 20;

    // Controls for the network architecture
    left = 20;
    AblePanelHelper.addLabel (this, left, top, LABEL_WIDTH, "Architecture:");
    left += LABEL_WIDTH;
    myArchInputTextField = AblePanelHelper.addTextField (this, left, top, 50);
    myArchInputTextField.setToolTipText ("Number of inputs");
    myArchInputTextField.setToolTipText ("Number of inputs");
    left += 60;
    myArchHidden1TextField = AblePanelHelper.addTextField (this, left, top, 50);
    myArchHidden1TextField.setToolTipText ("Nodes in hidden layer 1");
    left += 60;
    myArchHidden2TextField = AblePanelHelper.addTextField (this, left, top, 50);
    myArchHidden2TextField.setToolTipText ("Nodes in hidden layer 2");
    left += 60;
    myArchHidden3TextField = AblePanelHelper.addTextField (this, left, top, 50);
    myArchHidden3TextField.setToolTipText ("Nodes in hidden layer 3");
    left += 60;
    myArchOutputTextField = AblePanelHelper.addTextField (this, left, top, 50);
    myArchOutputTextField.setToolTipText ("Number of outputs");
    left += 60;
    // Combo items are added in FeedbackTypes order so that the selected index equals the feedback
    // code.
    myFeedbackComboBox = AblePanelHelper.addComboBox (this, left, top, 100);
    // Add in the feedback types
    for (int i=0; i<FeedbackTypes.size(); i++)
      myFeedbackComboBox.addItem (FeedbackTypes.elementAt(i));
    // Both buttons share the row below the architecture fields; from here each parameter row sits
    // 30 pixels lower, from learn rate at y 85 to the check box at y 295.
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addButton (this, 150, top, 150, "Set Architecture", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SetNetArchButton_actionPerformed(e);
      }
    }, "Set the network architecture");
    AblePanelHelper.addButton (this, 320, top, 150, "Reset Weights", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ResetButton_actionPerformed(e);
      }
    }, "Reset all network weights");

    // Controls for the learn rate, momentum, tolerance, decay factor
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, 20, top, LABEL_WIDTH, "Learn Rate:");
    myLearnRateTextField = AblePanelHelper.addTextField (this, 120, top, TEXTFIELD_WIDTH);
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, 20, top, LABEL_WIDTH, "Momentum:");
    myMomentumTextField = AblePanelHelper.addTextField (this, 120, top, TEXTFIELD_WIDTH);
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, 20, top, LABEL_WIDTH, "Tolerance:");
    myToleranceTextField = AblePanelHelper.addTextField (this, 120, top, TEXTFIELD_WIDTH);
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, 20, top, LABEL_WIDTH, "Decay factor:");
    myDecayFactorTextField = AblePanelHelper.addTextField (this, 120, top, TEXTFIELD_WIDTH);
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, 20, top, LABEL_WIDTH, "Mode:");
    myModeComboBox = AblePanelHelper.addComboBox (this, 120, top, 100);
    // Add in the modes
    for (int i=0; i<Modes.size(); i++)
      myModeComboBox.addItem (Modes.elementAt(i));
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, 20, top, LABEL_WIDTH, "Lambda:");
    myLambdaTextField = AblePanelHelper.addTextField (this, 120, top, TEXTFIELD_WIDTH);
    top += VERTICAL_INCREMENT;
    AblePanelHelper.addLabel (this, 20, top, LABEL_WIDTH, "Gamma:");
    myGammaTextField = AblePanelHelper.addTextField (this, 120, top, TEXTFIELD_WIDTH);
    top += VERTICAL_INCREMENT;
    myAdaptiveLearningCheckBox = AblePanelHelper.addCheckBox (this, 120, top, 200, "Adaptive learn rate");
  }

  void SetNetArchButton_actionPerformed (ActionEvent event) {
    try {
      // Confirm the change to the user
      if (myBeanObject.getWeights4() != null) {
        int answer = JOptionPane.showConfirmDialog (this, "This will erase the existing network and  \n any training will be lost.\nAre you sure you want to do this?", "Change Network Architecture", JOptionPane.YES_NO_OPTION);
        if (answer != JOptionPane.YES_OPTION)
          return;
      }

      // Set the new network architecture
      String input = myArchInputTextField.getText ().trim () + " " + myArchHidden1TextField.getText ().trim () + " " 
                      + myArchHidden2TextField.getText ().trim () + " " + myArchHidden3TextField.getText ().trim () + " " 
                      + myArchOutputTextField.getText ().trim () + " " + myFeedbackComboBox.getSelectedIndex();

      // Check that the inputs are all valid
      Integer.parseInt (myArchInputTextField.getText ().trim ());
      Integer.parseInt (myArchHidden1TextField.getText ().trim ());
      Integer.parseInt (myArchHidden2TextField.getText ().trim ());
      Integer.parseInt (myArchHidden3TextField.getText ().trim ());
      Integer.parseInt (myArchOutputTextField.getText ().trim ());

      myBeanObject.setNetArchitecture (input);
      // The cached string is updated only after the bean has accepted it, so a RemoteException
      // leaves the previous value in place.
      myArchitecture = input;
    } catch (RemoteException expn) {
      JOptionPane.showMessageDialog (this, expn.toString(), "AbleTemporalDifferenceLearningPanel Error: SetNetArchButton()", JOptionPane.ERROR_MESSAGE);
    }
  }

  void ResetButton_actionPerformed (ActionEvent event) {
    try {
      // As with Set Architecture, the prompt is shown only when getWeights4 is non-null; otherwise
      // reset runs without asking.
      if (myBeanObject.getWeights4() != null) {
        int answer = JOptionPane.showConfirmDialog (this, "This will reset the existing weights and  \n any training will be lost.\nAre you sure you want to do this?", "Reset Network Weights", JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.NO_OPTION)
          return;
      }
      // Only reset is called here. The values in the form's fields are not sent to the bean first.
      myBeanObject.reset ();
    } catch (RemoteException expn) {
      JOptionPane.showMessageDialog (this, expn.toString(), "AbleTemporalDifferenceLearningPanel Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  public String getHelpFileName () {
    // The bean-specific HTML page is appended to the shared help directory path held by AbleHelp.
    return AbleHelp.helpFilesPath + "beans/doc-files/AbleTemporalDifferenceLearningHelp.html";
  }
  public java.net.URL getHelpContext () {
    return Able.HomeUrl;
  }
  public static String Copyright () {
    return ("(C) Copyright Sample Company 1999, 2000.");
  }
}
