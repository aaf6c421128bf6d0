package com.ibm.able.examples.conversation;

import com.ibm.able.conversation.AblePlatformConversationAgent;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is used to capture the 'window-closing' event for the
 * graphical conversation window of an agent and prints a farewell
 * for that agent.
 */
class ExitListener extends WindowAdapter
{
  AblePlatformConversationAgent agent;
  private final ChatterboxDemo2 demo;

  /**
   * ChatterboxDemo2 (the demo it belongs to) and an agent (for which this
   * class will capture window close events) are passed in.
   */
  public ExitListener(ChatterboxDemo2 demo, AblePlatformConversationAgent agent)
  {
	this.demo = demo;
	this.agent = null;
	this.agent = agent;
  }

  /**
   * Only prints a message; the window's default close operation still applies and the application
   * keeps running.
   */
  public void windowClosing(WindowEvent e)
  {
	System.out.println(agent.getName() + " Bye!");
  }
}
