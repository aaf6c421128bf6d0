/*
 * Shows a window in which the user picks one message form by radio button, fills it in and
 * confirms with OK, then hands the choice back to a DefaultDecisionMaker. One radio button is made
 * for each key of the supplied panel table, and choosing one swaps that form into the center.
 * display must run before OK is pressed, because OK reads the form's data, disposes the frames
 * that display created and calls setDecisionMade(true) on the parent; getDecision and
 * getDecisionData then return the result. An optional input panel gets a second window that the
 * Show Input button toggles.
 */
package com.ibm.able.conversation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Provides a simple interface to select one of several message form panels
 * and submit its data. Used by the default decision maker, which waits until
 * a decision has been made.
 */
@SuppressWarnings("serial")
public class DecisionPanel extends JPanel implements ActionListener {
	JFrame frame;
	DefaultDecisionMaker parent;
	AbleJasConversationAgent myAgent;
	MessageFormInterfacePanel messagePanel;
	JPanel radioPanel;
	JPanel buttonPanel;
	JPanel inputPanel;
	JButton okButton;
	JButton showButton;
	Hashtable panelMap;
	/**
	 * Name of the form currently selected; getDecision returns it.
	 */
	String currentDecision;
	JFrame inputFrame;
	boolean inputFrameDisplayed;
	/**
	 * Set only when OK is pressed, so it is null before then.
	 */
	Object[] decisionData; 
	
	public DecisionPanel(DefaultDecisionMaker parent,
						 AbleJasConversationAgent agent, 
						 Hashtable interfacePanels,
						 JPanel inputPanel){
		
		myAgent = agent;
		panelMap = interfacePanels;
		this.parent = parent;
		this.inputPanel = inputPanel;	
		inputFrameDisplayed = false;

		ButtonGroup group = new ButtonGroup();
		okButton = new JButton("OK");
		okButton.setActionCommand("ok");
		showButton = new JButton("Show Input");
		showButton.setActionCommand("show");

		okButton.addActionListener(this);
		showButton.addActionListener(this);

		RadioListener listener = new RadioListener(this);
		boolean selectFirst = true;
		// Hashtable keys do not come out in insertion order, so which form starts selected depends
		// on the table's hashing.
		Enumeration enumeration = interfacePanels.keys();

		// Create the radio button panel
		JRadioButton radioButton;
		radioPanel = new JPanel();
	    radioPanel.setLayout(new GridLayout(0, 1));
	    String name;

	    while(enumeration.hasMoreElements()){
	    	 name = (String)enumeration.nextElement();
	    	 radioButton = new JRadioButton(name);
	    	 radioButton.setActionCommand(name);
	    	 if(selectFirst){
	    		 currentDecision = new String(name);
	    		 radioButton.setSelected(true);
	    		 // The table is expected to be non-empty; DefaultDecisionMaker only builds this
	    		 // panel when it is.
	    		 messagePanel = (MessageFormInterfacePanel)interfacePanels.get(name);
	    		 selectFirst = false;
	    	 }
	    	 group.add(radioButton);
	    	 radioButton.addActionListener(listener);
	    	 radioPanel.add(radioButton);
	    }
	    
	    setLayout(new BorderLayout());
	    setPreferredSize(new Dimension(500,200));	
	    add(radioPanel,BorderLayout.WEST);
	    add(messagePanel,BorderLayout.CENTER);
	            
	    buttonPanel = new JPanel();
	    buttonPanel.setLayout(new GridLayout(1,2));
	    buttonPanel.add(showButton);
	    buttonPanel.add(okButton);
	      
	    add(buttonPanel,BorderLayout.SOUTH);
	    setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
		
	}
	
	public void actionPerformed(java.awt.event.ActionEvent e) {
		
		if(e.getActionCommand().equals("ok")){
			//get the data from the current message panel
			decisionData = messagePanel.getData();
			frame.dispose();		
			frame = null;
			if(inputFrame!=null){
				inputFrame.dispose();
				inputFrame = null;
			}
			// This wakes the thread waiting in DefaultDecisionMaker.defaultDecision, so
			// decisionData is stored before this call.
			parent.setDecisionMade(true);		
		}
		
		if(e.getActionCommand().equals("show")){
			// inputFrame exists only when an input panel was given; without one, display disables
			// this button.
			if(inputFrameDisplayed){
				showButton.setText("Show Input");
				inputFrame.setVisible(false);
				inputFrameDisplayed = false;
			}else{
				showButton.setText("Close Input");
				inputFrame.setVisible(true);
				inputFrameDisplayed = true;
			}
		}
	}
	
	public void updateMessagePanel(String panelId){
		currentDecision = new String(panelId);
		// The old form is removed before the new one is added to the same region, and updateUI and
		// repaint make the swap visible.
		remove(messagePanel);
		messagePanel = (MessageFormInterfacePanel)panelMap.get(panelId);
		add(messagePanel,BorderLayout.CENTER);
		updateUI();
		repaint();
	}
	
	public void display(){
		// Create a frame to show this panel and display
		frame = new JFrame("Decision Aid");
		// The window controls do nothing on close, so OK is the only way to finish the decision.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.getContentPane().add(this,BorderLayout.CENTER);
		frame.pack(); 
		frame.setVisible(true);
		if(inputPanel!=null){
			inputFrame = new JFrame("Input Data");
			inputFrame.getContentPane().add(inputPanel,BorderLayout.CENTER);
			inputFrame.pack();
			//place this frame below the other
			Dimension d = frame.getSize();
			int x = 0;
			int y = (int)d.getHeight();
			inputFrame.setLocation(x,y);
			inputFrame.setSize(frame.getSize());
			inputFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		}else{
			showButton.setEnabled(false);
		}
	}
	
	public String getDecision(){
		return currentDecision;
	}
	
	public Object[] getDecisionData(){
		return decisionData;
	}
	
	class RadioListener implements ActionListener{
		DecisionPanel parent;
		public RadioListener(DecisionPanel p){
			parent = p;
		};
		
		public void actionPerformed(java.awt.event.ActionEvent e) {
			parent.updateMessagePanel(e.getActionCommand());
		}
	}
	
	public static void main(String[] args) {
		
	}
}
