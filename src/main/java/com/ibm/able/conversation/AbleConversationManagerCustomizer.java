package com.ibm.able.conversation;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * This class provides a graphical user interface for editing AbleConversationManager objects.
 * 
 */

public class AbleConversationManagerCustomizer extends AbleObjectCustomizer
{
  
  private AbleConversationManagerPanel myPanel = null;

/**
 * Creates the customizer in the given frame with the given title.
 */
public AbleConversationManagerCustomizer(JFrame frame, String title) 
{
  super(frame, title, false);
  // Registers this instance with the base class before the panel is built.
  super.setCustomizer(this);
  myPanel = new AbleConversationManagerPanel(this);
  insertTab("Conversation management", myPanel, 1);
}
/**
 * Creates the customizer in a new frame.
 */
public AbleConversationManagerCustomizer() 
{
  // Bean customizers are created through a no-argument constructor, so this one supplies its own
  // frame and title.
  this(new JFrame(), "ConversationManager Customizer");
}
  /**
   * Initializes the customizer with the specified bean.
   */
  public void setObject(Object newObject)
  {
    // The base class takes the bean first, then the panel reads from it. Panel errors are shown in
    // a dialog instead of being thrown.
    super.setObject(newObject);
    
    try
    { 
       myPanel.getDataFromBean(newObject);
    }
    catch (Exception e)
    {
       JOptionPane.showMessageDialog(this, e.toString(), "AbleConversationManagerCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
	  
  }
  /** 
   * This class is called to ask the customizer to make the final update to the 
   * customized object.
   */
   public void updateObject() throws RemoteException
   {
  
     // The base class updates the object first, and the panel then writes its fields to the bean.
     // Exceptions from setDataOnBean propagate to the caller.
     super.updateObject();
   
     // Update AbleConversationManager bean from data in user interface.
     myPanel.setDataOnBean();
   }

private static String Copyright()
  {
    return "(C) Copyright Example Co. 1999, 2005.";
  }
  /**
   * For unit testing.
   */
  public static void main(String args[]) {
      AbleConversationManagerCustomizer cust = null;
      try {
        // The look and feel is set before any component is created so that the customizer picks it
        // up.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        cust = new AbleConversationManagerCustomizer();
        AbleConversationManager bean =
          new AbleConversationManager();
        cust.setObject(bean);
        cust.setVisible(true);
      }
      catch (Exception e) 
      {
       JOptionPane.showMessageDialog(null, e.toString(), "AbleConversationManagerCustomizer()", JOptionPane.ERROR_MESSAGE);
      }
  }
    
}
