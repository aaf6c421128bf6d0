/*
 * Shows a TextMessageForm as a three-row, two-column grid: the form's name as a heading, then a
 * "message-text" label. Beside that label sits an editable text field, or, after setData, a
 * read-only label. getData returns the field's text as a one-element array.
 */
package com.ibm.able.conversation;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.TextField;

import javax.swing.JLabel;

public class TextMessageFormPanel extends MessageFormInterfacePanel {

  private String name;
  private String textKey;
  private TextField t;
  private TextMessageForm myMessageForm;

  public TextMessageFormPanel(AbleJasConversationAgent parent, MessageForm form) {
    super(parent, form);
    // Throws ClassCastException unless the form is a TextMessageForm.
    myMessageForm = (TextMessageForm)form;
    name = myMessageForm.getName();
    textKey = "message-text";
    setLayout(new GridLayout(3,2));
    add(new JLabel(name,JLabel.CENTER));
    add(new JLabel(""));
    add(new JLabel(textKey+" :  ", JLabel.RIGHT));
    t = new TextField();
    t.setSize(new Dimension(30,7));
    add(t);
    add(new JLabel(""));
    add(new JLabel(""));
  }

  public Object[] getData() {
    String text = t.getText();
    return new Object[]{text}; 
  }

  public void setData(Object[] data) {
    String text ="";
    // An empty array leaves the text as "", so a blank label is shown.
    if (data.length > 0) 
      text = (String)data[0];

    this.removeAll();
    setLayout(new GridLayout(3,2));
    add(new JLabel(name,JLabel.CENTER));
    add(new JLabel(""));
    add(new JLabel(textKey+" :  ", JLabel.LEFT));
    add(new JLabel(text, JLabel.LEFT));
    add(new JLabel(""));
    add(new JLabel(""));
  }

}
