package com.ibm.able.examples.ablebean;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizer;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A Swing customization panel for the <code>SimpleAbleBean</code>.
 * 
 * This customizer allows a <code>Color</code> to be specified (in this case as a name) and provides
 * a help facility.
 * @see SimpleAbleBean
 */
public class SimpleAbleBeanCustomizer 
    extends JPanel 
    implements AbleCustomizer, AbleCustomizerPanel
{

	/**
	 * Set by setObject; updateObject and the Reset button both need it to be non-null.
	 */
	private SimpleAbleBean myBean = null;
	private JTextField myTextField = null;

	private PropertyChangeSupport myChgSupport = null;
 

  /**
   * Construct an instance of this customizer.
   */
  public SimpleAbleBeanCustomizer() {
	  // The text field is built here so setObject can fill it straight away.
	  initializePanel();
  } 

  /**
   * Test this customizer framework.
   */
  public static void main(String[] args) {
	  try {
    // Use the system look and feel.

    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

    // Standalone harness that customizes a fresh bean inside an AbleObjectCustomizer frame; any
    // exception is shown in an error dialog.
    SimpleAbleBean b = new SimpleAbleBean();
    SimpleAbleBeanCustomizer bCustomizer = new SimpleAbleBeanCustomizer();
    bCustomizer.setObject(b);
    AbleObjectCustomizer bCustomFrame = new AbleObjectCustomizer();
    bCustomFrame.addPanel(bCustomizer);
    bCustomFrame.setVisible(true);

	  } catch (Exception ex) {
	JOptionPane.showMessageDialog(null,ex.getLocalizedMessage(),
		"SimpleAbleBeanCustomizer()",JOptionPane.ERROR_MESSAGE);
	  }
  }

  /**
   * Set the object to be customized.
   */
  public void setObject(Object object)
  {

	// The change-support source is fixed by the first object passed in; later calls keep that
	// first source.
	if (this.myChgSupport == null) 
		this.myChgSupport = new PropertyChangeSupport(object);
	this.myBean = (SimpleAbleBean)object;

	this.myTextField.setText(this.myBean.getSimpleBeanColor());


  }

  /**
   * Apply changes to object after customization.
   */
  public void updateObject() throws RemoteException 
  {

	try {
		// Surrounding whitespace is dropped; an empty result is rejected with a RemoteException
		// and the bean keeps its old color.
		String newColor = this.myTextField.getText().trim();
		if (newColor.length() == 0) {
			throw new RemoteException("Blank input provided on Simple Bean panel.");
		} else {
			this.myBean.setSimpleBeanColor(newColor);
		}
	} catch (NullPointerException npe) { 
		// A NullPointerException, such as one from no bean having been set, is reported as a
		// RemoteException.
		throw new RemoteException("Error on Simple Bean panel." + Able.LS + npe.getLocalizedMessage());
	}

  }

  public void getDataFromBean(Object object) {
	setObject(object);
  }

  public void setDataOnBean() throws RemoteException {
	updateObject();
  }

  /**
   * Add a property change listener to this customizer.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    // setObject must run first, because myChgSupport is created there.
    this.myChgSupport.addPropertyChangeListener(l);
  }

  /**
   * Remove a property change listener from this customizer.
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {
    this.myChgSupport.removePropertyChangeListener(l);
  }

  public String getHelpFileName() {
    // The path is relative to AbleHelp.helpFilesPath.
    return AbleHelp.helpFilesPath + "examples/ablebean/doc-files/SimpleAbleBeanHelp.html";
  }

  public URL getHelpContext() {
    return Able.HomeUrl;
  }

  private void initializePanel() {
	  JLabel colorLabel = new JLabel("Color:");
	  add(colorLabel);

	  myTextField = new JTextField(10);
	  add(myTextField);

	  JButton resetButton =  new JButton("Reset");
	  resetButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		  ResetButton_actionPerformed(e);
		}
	  });
	  resetButton.setToolTipText("Reset color to magenta");
	  add(resetButton);


  }

  void ResetButton_actionPerformed(ActionEvent e) {

	  try {
		  // The typed color is applied before reset; if it is blank, updateObject throws, reset is
		  // skipped and the error dialog appears.
		  updateObject();
		  this.myBean.reset();
		  // Re-reads the bean so the text field shows the color left by reset().
		  setObject(this.myBean);
	  } catch (Exception ex) {
		JOptionPane.showMessageDialog(this,ex.toString(),"SimpleAbleBeanCustomizer Error: ResetButton()",JOptionPane.ERROR_MESSAGE);
	  }

   }

  /**
      * Returns the copyright information for this code. 
      */ 
     public static String Copyright() { 
       return "(C) Copyright Example Vendor 1999, 2003."; 
     } 


}
