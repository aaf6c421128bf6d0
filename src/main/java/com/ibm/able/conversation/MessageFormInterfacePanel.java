package com.ibm.able.conversation;

import javax.swing.JPanel;

/**
 * Interface panels must define getData() and setData() methods that take an
 * array of objects. When getData() is called, the panel should fill the array
 * with data in a format compatible with the MessageForm that this panel is
 * associated with (i.e. the MessageForm that created the panel). 
 * setData(Object data[]) will populate the panel with DATA for display.
 */
public abstract class MessageFormInterfacePanel extends JPanel {

  /**
   * Set once by the constructor and read by subclasses to record chosen policy parameters.
   */
  AbleJasConversationAgent parent = null;
  MessageForm messageForm = null;
  /**
   * Stays null until setConversationId is called; subclasses that record parameters depend on it
   * being set first.
   */
  String conversationId = null;
  
  public MessageFormInterfacePanel (AbleJasConversationAgent parent, MessageForm form) {
    this.parent = parent;
    messageForm = form;
  }

  public abstract Object[] getData();

  public abstract void setData(Object[] data);

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getConversationId() {
    return this.conversationId;
  }

}
