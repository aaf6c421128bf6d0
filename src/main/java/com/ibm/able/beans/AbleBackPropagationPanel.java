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

//--------------------------------------------------------------------
/**
 * The AbleBackPropagationPanel represents the options
 * for the AbleBackPropagation Neural Bean.
 */
public class AbleBackPropagationPanel extends JPanel
		implements AbleCustomizerPanel
{
   // Able Codes: Initialize the set of options
   private static Vector Modes;
   public static Vector FeedbackTypes;

   // Architecture Panel fields
   private AbleBackPropagation myBeanObject = null;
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
   private JCheckBox myExplicitErrorCheckBox = null;
   private JCheckBox myEpochUpdateCheckBox = null;
   private JCheckBox myAdaptiveLearningCheckBox = null;

   //static initializer
   static
   {
      Modes = new Vector();
      Modes.addElement("Train");
      Modes.addElement("Test");
      Modes.addElement("Run");

      FeedbackTypes = new Vector();
      FeedbackTypes.addElement("None");
      FeedbackTypes.addElement("Hidden layer");
      FeedbackTypes.addElement("Output layer");
   }

/**
  * Creates a new AbleBackPropagationPanel
  */
 public AbleBackPropagationPanel()
 {
    setLayout(null);
    setBounds(5, 25, 525, 350);
    setPreferredSize(new Dimension(525, 350));
    // Six zero tokens (inputs, three hidden layers, outputs, feedback) keep the fields populated
    // when the bean has no architecture.
    myArchitecture = "0 0 0 0 0 0";
    // lay out the panel components
    initializePanel();
 }

//-----------------------------------------------------------------------
/**
* Able Codes: Get data to customize the bean
*/
public void getDataFromBean(Object objectBean) throws RemoteException
{
	// Set up references to the bean value fields so we can get them
	myBeanObject = (AbleBackPropagation)objectBean;

	// Get the network architecture.
	String strArchitecture = myBeanObject.getNetArchitecture();
	if (strArchitecture != null)
	{
		// the bean has an architecture defined
		myArchitecture = strArchitecture;
	}

	// populate architecture text boxes
	StringTokenizer toks = new StringTokenizer(myArchitecture);
	int ii = 0;
	int netFeedback = 0;
	String value;
	while (toks.hasMoreTokens())
	{
		value = toks.nextToken();
		// Tokens are positional; any past the sixth are ignored, and a missing feedback token
		// leaves it at 0 ("None").
		switch (ii)
		{
		case 0:
			// inputs
			myArchInputTextField.setText( value );
			break;
		case 1:
			// hidden1
			myArchHidden1TextField.setText( value );
			break;
		case 2:
			// hidden2
			myArchHidden2TextField.setText( value );
			break;
		case 3:
			// hidden3
			myArchHidden3TextField.setText( value );
			break;
		case 4:
			// outputs
			myArchOutputTextField.setText( value );
			break;
		case 5:
			// feedback
			netFeedback = Integer.parseInt( value );
			break;
		}
		ii++;
	}

	// The feedback value must be 0 to 2, the indices of FeedbackTypes; anything else makes the
	// combo box throw.
	myFeedbackComboBox.setSelectedIndex (netFeedback);

	// populate the learn rate input field
	myLearnRateTextField.setText(
	   String.valueOf(myBeanObject.getLearnRate()) );

	// populate the momentum input field
	myMomentumTextField.setText(
		String.valueOf(myBeanObject.getMomentum()) );

	// populate the tolerance input field
	myToleranceTextField.setText(
		String.valueOf(myBeanObject.getTolerance()) );

	// populate the decay factor input field
	myDecayFactorTextField.setText(
		String.valueOf(myBeanObject.getDecayFactor()) );

	// populate the mode input field
	int mode = myBeanObject.getNetMode();
	// Clamps an out-of-range mode to 0 ("Train"); for example, mode 3 with three modes becomes 0.
	if (mode > Modes.size() - 1 || mode < 0) mode = AbleNetwork.NNTRAIN;
	myModeComboBox.setSelectedIndex(mode);

	// populate the explicit error checkbox
	myExplicitErrorCheckBox.setSelected(
		myBeanObject.isExplicitErrorMode());

	// populate the epoch update checkbox
	myEpochUpdateCheckBox.setSelected(
		myBeanObject.isEpochUpdate());

	// populate the adaptive learning checkbox
	myAdaptiveLearningCheckBox.setSelected(
		myBeanObject.isAdaptLearnRate());
}

/**
 * SetDataOnBean() called to feed the customizer data into the actual bean.
 */
public void setDataOnBean() throws RemoteException
{
	try
	{
		// Setters run in order with no rollback, so an unparseable momentum leaves the new learn
		// rate already applied.
		myBeanObject.setLearnRate(
		   Double.valueOf(myLearnRateTextField.getText().trim()).doubleValue() );
		myBeanObject.setMomentum(
		   Double.valueOf(myMomentumTextField.getText().trim()).doubleValue() );
		myBeanObject.setTolerance (
		   Double.valueOf(myToleranceTextField.getText().trim()).doubleValue() );
		myBeanObject.setDecayFactor(
		   Double.valueOf(myDecayFactorTextField.getText().trim()).doubleValue() );
		myBeanObject.setNetMode(
		   myModeComboBox.getSelectedIndex() );
		myBeanObject.setExplicitErrorMode(
		   myExplicitErrorCheckBox.isSelected() );
		myBeanObject.setEpochUpdate(
		   myEpochUpdateCheckBox.isSelected() );
		myBeanObject.setAdaptLearnRate(
		   myAdaptiveLearningCheckBox.isSelected() );
	}
	catch (NumberFormatException exc)
	{
		// A parse failure is rethrown as RemoteException so it reaches callers through the same
		// checked path as bean errors.
		throw new RemoteException(
		   "Non-numeric input provided on Back Propagation panel.\n" +
		   exc.toString() );
	}
	catch (NullPointerException exc)
	{
		throw new RemoteException(
		   "Blank input provided on Back Propagation panel.\n" +
		   exc.toString() );
	}
}
//-----------------------------------------------------------------------
/**
 * Initialize the components for the Architecture panel.
 */
private void initializePanel()
{
	int xPos = 120;
	// Starting at -25 and adding ySpacer puts the first row at y=5.
	int yPos = -25;
	int xSpacer = 60;
	int ySpacer = 30;
	int buttonWidth = 150;

	// The positions of the next panel components
	yPos += ySpacer;		// compensate for the top border

	// The labels for the architecture
	AblePanelHelper.addLabel (this, xPos, yPos, xSpacer, "Inputs");
	xPos += xSpacer;
	AblePanelHelper.addLabel (this, xPos, yPos, xSpacer, "Hidden1");
	xPos += xSpacer;
	AblePanelHelper.addLabel (this, xPos, yPos, xSpacer, "Hidden2");
	xPos += xSpacer;
	AblePanelHelper.addLabel (this, xPos, yPos, xSpacer, "Hidden3");
	xPos += xSpacer;
	AblePanelHelper.addLabel (this, xPos, yPos, xSpacer, "Outputs");
	xPos += xSpacer;
	AblePanelHelper.addLabel (this, xPos, yPos, 80, "Feedback");
	xPos = 20;
	yPos += ySpacer - 10;	// compensate for borders
	AblePanelHelper.addLabel (this, xPos, yPos, 100, "Architecture:");
	xPos = 120;		// label overlays text fields
	myArchInputTextField = AblePanelHelper.addTextField (this, xPos, yPos, xSpacer - 10);
	myArchInputTextField.setToolTipText("Number of inputs");
	myArchInputTextField.setToolTipText("Number of inputs");
	xPos += xSpacer;
	myArchHidden1TextField = AblePanelHelper.addTextField (this, xPos, yPos, xSpacer - 10);
	myArchHidden1TextField.setToolTipText("Nodes in hidden layer 1");
	xPos += xSpacer;
	myArchHidden2TextField = AblePanelHelper.addTextField (this, xPos, yPos, xSpacer - 10);
	myArchHidden2TextField.setToolTipText("Nodes in hidden layer 2");
	xPos += xSpacer;
	myArchHidden3TextField = AblePanelHelper.addTextField (this, xPos, yPos, xSpacer - 10);
	myArchHidden3TextField.setToolTipText("Nodes in hidden layer 3");
	xPos += xSpacer;
	myArchOutputTextField = AblePanelHelper.addTextField (this, xPos, yPos, xSpacer - 10);
	myArchOutputTextField.setToolTipText("Number of outputs");
	xPos += xSpacer;
	myFeedbackComboBox = AblePanelHelper.addComboBox (this, xPos, yPos, 100);
	int feedbackCombo;
	for (feedbackCombo = 0; feedbackCombo < FeedbackTypes.size(); feedbackCombo++)
		myFeedbackComboBox.addItem(FeedbackTypes.elementAt(feedbackCombo));

	// put "SetArchitecture" and "Reset" buttons on next row of panel
	xPos = 150;		// counter-balance the length of the "Architecture:" label
	yPos += ySpacer;
	AblePanelHelper.addButton (
	   this, xPos, yPos, buttonWidth, "Set Architecture",
	   new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
		  SetNetArchButton_actionPerformed(e); }
	   }, "Set the network architecture");
	AblePanelHelper.addButton (
	   this, xPos = 320, yPos, buttonWidth, "Reset Weights",
	   new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
		  ResetButton_actionPerformed(e); }
	   }, "Reset all network weights");

	// other attribute values
	xPos = 20;
	yPos += ySpacer;
	AblePanelHelper.addLabel (this, xPos, yPos, 100, "Learn Rate:");
	xPos = 120;		// label overlays text fields
	myLearnRateTextField = AblePanelHelper.addTextField (this, xPos, yPos, buttonWidth );

	yPos += ySpacer;
	xPos = 20;		// label overlays text fields
	AblePanelHelper.addLabel (this, xPos, yPos, 100, "Momentum:");
	xPos = 120;		// label overlays text fields
	myMomentumTextField = AblePanelHelper.addTextField (this, xPos, yPos, buttonWidth);

	yPos += ySpacer;
	xPos = 20;		// label overlays text fields
	AblePanelHelper.addLabel (this, xPos, yPos, 100, "Tolerance:");
	xPos = 120;		// label overlays text fields
	myToleranceTextField = AblePanelHelper.addTextField (this, xPos, yPos, buttonWidth);

	yPos += ySpacer;
	xPos = 20;		// label overlays text fields
	AblePanelHelper.addLabel (this, xPos, yPos, 100, "Decay factor:");
	xPos = 120;		// label overlays text fields
	myDecayFactorTextField = AblePanelHelper.addTextField (this, xPos, yPos, buttonWidth);

	yPos += ySpacer;

	// grab the mode of operation
	xPos = 20;		// label overlays text fields
	AblePanelHelper.addLabel (this, xPos, yPos, 100, "Mode:");
	xPos = 120;		// label overlays text fields
	myModeComboBox = AblePanelHelper.addComboBox (this, xPos, yPos, 100);
	int modeCombo;
	for (modeCombo = 0; modeCombo < Modes.size(); modeCombo++)
		myModeComboBox.addItem(Modes.elementAt(modeCombo));

	// grab checkboxes
	yPos += ySpacer;
	xPos = 120;		// label overlays text fields
	myExplicitErrorCheckBox = AblePanelHelper.addCheckBox (this,
	   xPos, yPos, 200, "Explicit error mode");
	yPos += ySpacer;
	myEpochUpdateCheckBox = AblePanelHelper.addCheckBox (this,
	   xPos, yPos, 200, "Epoch (batch) updates");
	yPos += ySpacer;
	myAdaptiveLearningCheckBox = AblePanelHelper.addCheckBox (this,
	   xPos, yPos, 200, "Adaptive learn rate");

}

//-----------------------------------------------------------------------
/**
 * Set Architecture button was hit.  This routine gets called after the
 * architecture button is pushed to fire off a SetNetArchitecture.
 */
void SetNetArchButton_actionPerformed(ActionEvent event)
{
	try
	{
		// make sure network is not trained before changing its architecture
		if (myBeanObject.getWeights4() != null){
		   // Anything other than YES_OPTION, including closing the dialog (-1), cancels.
		   if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
			  "This will erase the existing network and  \n " +
				 "any training will be lost.\nAre you sure you want to do this?",
						   "Change Network Architecture",
							   JOptionPane.YES_NO_OPTION))
		   return;
		}
		// build the architecture string
		String strArch =			// vector size
		  myArchInputTextField.getText().trim() + " "
		+ myArchHidden1TextField.getText().trim() + " "
		+ myArchHidden2TextField.getText().trim() + " "
		+ myArchHidden3TextField.getText().trim() + " "
		+ myArchOutputTextField.getText().trim() + " "
		// feedback type: 0 = no, 1 = hidden layer, 2 = output layer
		+ myFeedbackComboBox.getSelectedIndex();
		// verify the architecture elements are valid
		// # nodes
		Integer.parseInt(myArchInputTextField.getText().trim());
		// These parses only validate; on bad input NumberFormatException escapes, since only
		// RemoteException is caught, and the bean is left unchanged.
		Integer.parseInt(myArchHidden1TextField.getText().trim());
		Integer.parseInt(myArchHidden2TextField.getText().trim());
		Integer.parseInt(myArchHidden3TextField.getText().trim());
		Integer.parseInt(myArchOutputTextField.getText().trim());

		myBeanObject.setNetArchitecture(strArch);
		// retain copy of current architecture
		myArchitecture = strArch;
	}
	catch(RemoteException e)
	{
		JOptionPane.showMessageDialog(this,e.toString(),
		  "AbleBackPropagationPanel Error: SetNetArchButton()",
			JOptionPane.ERROR_MESSAGE);
	}
}
/**
 * Reset bean.
 */
void ResetButton_actionPerformed(ActionEvent event)
{
	try
	{
		// ask for confirmation before resetting a trained network's weights
		if (myBeanObject.getWeights4() != null){
		  // As in SetNetArchButton, anything other than an explicit "Yes" cancels the reset.
		  if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
			 "This will reset the existing weights and  \n " +
				"any training will be lost.\nAre you sure you want to do this?",
							  "Reset Network Weights",
								  JOptionPane.YES_NO_OPTION))
		   return;
		}
		myBeanObject.reset();
	}
	catch(RemoteException e)
	{
		JOptionPane.showMessageDialog(this,e.toString(),
		  "AbleBackPropagationPanel Error: ResetButton()",
		  JOptionPane.ERROR_MESSAGE);
	}
}

//-----------------------------------------------------------------------
/**
* Able Codes: Help
*/
public String getHelpFileName()
{
  String HelpFile = "beans/doc-files/AbleBackPropagationHelp.html";
  return AbleHelp.helpFilesPath + HelpFile;
}

/**
* Return the url for the home page
*/
public URL getHelpContext()
{
  return Able.HomeUrl;
}
/**
  *  Return the copyright notice.
  */
public static String Copyright()
{
    return "(C) Copyright Example Co. 1999, 2000.";
}

}
