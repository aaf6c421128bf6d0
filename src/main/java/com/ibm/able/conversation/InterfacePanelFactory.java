package com.ibm.able.conversation;

import com.ibm.able.Able;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * Maps a MessageForm class name to the class name of the panel that edits it; the lookup uses the
 * form's exact runtime class, not its superclasses.
 */
public class InterfacePanelFactory {

  private static Hashtable panelTable = new Hashtable();

  static {
    // Add all the pairs here.
    addInterfacePanel("com.ibm.able.conversation.TextMessageForm","com.ibm.able.conversation.TextMessageFormPanel");
    // Registering another pair here, or through addInterfacePanel, replaces any earlier panel for
    // the same form class.
    addInterfacePanel("com.ibm.able.conversation.ConversationSetupForm","com.ibm.able.conversation.ConversationSetupFormPanel");
    addInterfacePanel("com.ibm.able.conversation.StartCPForm","com.ibm.able.conversation.StartCPFormPanel");
  }

  /**
   * Returns an instance of the MessageFormInterfacePanel class that goes
   * along with the specified MessageForm instance.  If no panel class exists,
   * or the instance cannot be created for any reason, null is returned.
   *
   */
  public static MessageFormInterfacePanel getInterfacePanel(AbleJasConversationAgent parent, MessageForm form) {
    // A null form throws NullPointerException here.
    String key  = form.getClass().getName();
    if (panelTable.containsKey(key)) {
	String panelClassName = (String)panelTable.get(key);
	Class panelClass      = null;
	MessageFormInterfacePanel newPanel = null;
	// Try creating an instance of it.
	try {
	  Constructor[] allConstructors = Class.forName(panelClassName).getConstructors();
	  for (int i=0;i<allConstructors.length;i++){
	    Constructor cons = allConstructors[i];
	    Class[] paramTypes = cons.getParameterTypes();
	    // Only a public constructor taking exactly (AbleJasConversationAgent, MessageForm) is
	    // used; a registered panel without one gives null.
	    if(paramTypes.length == 2 &&
	      paramTypes[0].getName().equals("com.ibm.able.conversation.AbleJasConversationAgent")  &&
	      paramTypes[1].getName().equals("com.ibm.able.conversation.MessageForm")) {
	      newPanel = (MessageFormInterfacePanel)cons.newInstance(new Object[] {parent, form});
	      System.out.println(newPanel);
	      return newPanel;
	    }
	  }
	} catch (Exception x) {
	  x.printStackTrace();
	}
	return newPanel;
    } else {
	Able.MessageLog.text(Able.MSG_ERROR,"InterfacePanelFactory","getInterfacePanel", "InterfacePanelfactory.getInterfacePanel: Panel creation failed for "+key);
	return null;
    }
  }

  public  static void addInterfacePanel(String formName, String panelName) {
    panelTable.put(formName,panelName);
  }
}
