/*
 * Builds the Swing tab that edits a Petri place: a text area for the initialization expression
 * above a label showing the token count. The owning customizer calls getDataFromBean to copy the
 * bean's expression text and token count into the widgets. It then calls setDataOnBean to write
 * the trimmed text back, which turns number-format or null-pointer failures into RemoteException
 * for the customizer to report. The bean reference is captured on the first getDataFromBean call,
 * so that call must come before setDataOnBean.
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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * GUI panel for editing a Petri place
 */
class AblePetriPlacePanel extends JPanel implements AbleCustomizerPanel
{
  /**
   * Set by the first getDataFromBean call and not replaced afterwards.
   */
  private AblePetriPlace myBean = null;
  private AblePetriPlaceCustomizer myCustomizer = null;
  private JTextArea myExpressionTextArea = null;
  private JLabel myTokenCountLabel = null;

  private AblePetriPlacePanel()
  {
  }

  /** constructor */
  public AblePetriPlacePanel(AblePetriPlaceCustomizer cParent)
  {
    myCustomizer = cParent;

    // initializePanel then installs a GridBagLayout in place of this null layout; the preferred
    // size of 525 by 350 stays in effect.
    setLayout(null);
    setBounds(5,25,525,350);
    setPreferredSize(new Dimension(525,350));
    initializePanel();
  }

  public void getDataFromBean(Object o) throws RemoteException
  {
    // Later calls with a different object keep the first bean and only refresh the widgets from
    // it.
    if (myBean == null)
      myBean = (AblePetriPlace)o;

    myExpressionTextArea.setText(myBean.getExpressionText());
    // For a bean holding 3 tokens the label reads "Number of tokens: 3".
    myTokenCountLabel.setText(
      new StringBuffer()
      .append("Number of tokens: ").append(
      myBean.getNumTokens()).toString());
  }

  /**
   * Set data on the bean from the UI settings
   */
  public void setDataOnBean() throws RemoteException
  {
    try
    {
      // Leading and trailing whitespace is trimmed before the text reaches the bean.
      myBean.setExpressionText(myExpressionTextArea.getText().trim());
    }
    catch(NumberFormatException ex)
    {
      throw new RemoteException(
        new StringBuffer().append(
          "Non-numeric input provided on PetriPlace panel.\n").append(
          ex.toString()).toString());
    }
    catch(java.lang.NullPointerException ex)
    {
      // A NullPointerException also arises here if setDataOnBean runs before any getDataFromBean,
      // because myBean is still null; either way it is reported as blank input.
      throw new RemoteException(
        new StringBuffer().append(
          "Blank input provided on PetriPlace panel.\n").append(
          ex.toString()).toString());
    }
  }
  
  /**
   * Setup the GUI components of this Panel
   */
  private void initializePanel()
  {
    int rows = 0;

    // The top panel takes all vertical slack (weighty 1), while the bottom row keeps its natural
    // height (weighty 0).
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
    // The returned text area is kept so the data methods can read and write it. The label sits in
    // column 0, and the area's panel spans columns 1 to 3 over two rows.
    myExpressionTextArea = AblePanelHelper.addTextArea(edgePanel,-1,2,null);
    rv.add(new JLabel("Initialization expression"),new AbleGridBagConstraints(0,row,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,10,0),0,0));
    rv.add(edgePanel,new AbleGridBagConstraints(1,row,3,2,0.500,0.500,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,10,10,0),0,0));
    }

    return rv;
  }

  private Component getBottomPanel()
  {
    JPanel rv = new JPanel();
    rv.setLayout(new GridBagLayout());
    int row = 0;
    int col = 0;

    // Placeholder text until getDataFromBean fills in the count.
    myTokenCountLabel = new JLabel("Number of tokens: ");
    rv.add(myTokenCountLabel,new AbleGridBagConstraints(col++,row,1,1,0.500,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));

    return rv;
  }

  public String getHelpFileName()
  {
    // Builds the place help page path under the shared help-files path.
    return new StringBuffer().append(AbleHelp.helpFilesPath).append("beans/petrinet/doc-files/AblePetriPlaceHelp.html").toString();
  }

  public java.net.URL getHelpContext()
  {
    return com.ibm.able.Able.HomeUrl;
  }

  private static final String Copyright()
  {
    return "(C) Copyright Acme Widgets 1999, 2005.";
  }
}
