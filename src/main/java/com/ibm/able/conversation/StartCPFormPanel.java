package com.ibm.able.conversation;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows combo boxes fed from the agent's known policies when available, else plain text fields for
 * manual entry.
 */
public class StartCPFormPanel extends MessageFormInterfacePanel {

  private Hashtable knownPolicies = null;
  private JComboBox cpNameBox = null;
  private JComboBox roleABox = null;
  private JComboBox roleBBox = null;

  private TextField cpName = null;
  private TextField roleA  = null;
  private TextField roleB  = null;

  public StartCPFormPanel(AbleJasConversationAgent parent, MessageForm form) {
    super(parent, form);

    boolean populated = false;
    if (parent != null) {
      Hashtable policies = parent.getKnownPolicies();
      if (policies != null) {
        // remove any meta-conversations from the list
        if (policies.containsKey("MetaConversation"))
	  policies.remove("MetaConversation");
        
	this.setKnownPolicies(policies);
	populated = true;
      }
    }
    
    // With no agent or no policies, the text-field layout is used and getData reads those fields.
    if (! populated) {
      setLayout(new GridLayout(4,2));
      add(new JLabel("StartCP",JLabel.CENTER));
      add(new JLabel(""));
      add(new JLabel("Conversation Policy Name:  ",JLabel.LEFT));
      cpName = new TextField();
      cpName.setSize(new Dimension(30,7));
      add(cpName);
      add(new JLabel("Role A:  ",JLabel.LEFT));
      roleA = new TextField();
      roleA.setSize(new Dimension(30,7));
      add(roleA);
      add(new JLabel("Role B:  ",JLabel.LEFT));
      roleB = new TextField();
      roleB.setSize(new Dimension(30,7));
      add(roleB);
    }
  }

  private void setKnownPolicies(Hashtable policies) {
    knownPolicies = policies;

    // Replace last starCP interface panel with a version
    // that uses combo boxes
    this.removeAll();
    setLayout(new GridLayout(4,2));
    add(new JLabel("StartCP",JLabel.CENTER));
    add(new JLabel(""));

    // Get the names of the known policies 
    Vector policyNames = new Vector();
    // Hashtable key order is unspecified, so the first entry and thus the default policy may be
    // any of them.
    Enumeration theNames = policies.keys();
    while(theNames.hasMoreElements()) 
      policyNames.add(theNames.nextElement());
    	  
    // Name combo box
    add(new JLabel("Conversation Policy Name:  ",JLabel.LEFT)); 
    cpNameBox = new JComboBox(policyNames);
    cpNameBox.setName("cpName");
    cpNameBox.setSize(new Dimension(20,7));
    this.add(cpNameBox);

    // Default Role A and B box to values associated with the first (default)
    // policy name.
    Vector defaultRoles = (Vector)policies.get(policyNames.elementAt(0));
    String defaultRoleA = (String)defaultRoles.elementAt(0);
    String defaultRoleB = (String)defaultRoles.elementAt(1);
    
    // Role A combo box
    add(new JLabel("Role A:  ",JLabel.LEFT)); 
    roleABox = new JComboBox();
    roleABox.setName("roleA");
    // Role A lists A then B and Role B lists B then A, so the initial selections are opposite
    // roles.
    roleABox.addItem(new String(defaultRoleA));
    roleABox.addItem(new String(defaultRoleB));
    roleABox.setSize(new Dimension(20,7));
    this.add(roleABox);

    // Role B combo box
    add(new JLabel("Role B:  ",JLabel.LEFT)); 
    roleBBox = new JComboBox();
    roleBBox.setName("roleB");
    roleBBox.addItem(new String(defaultRoleB));
    roleBBox.addItem(new String(defaultRoleA));
    roleBBox.setSize(new Dimension(20,7));
    this.add(roleBBox);
    
    // Add an action listener for the combo boxes
    ComboBoxListener box_listener = 
             new ComboBoxListener(cpNameBox,roleABox,roleBBox,policies);
    cpNameBox.addActionListener(box_listener);
    
    roleABox.addActionListener(box_listener);
    
    roleBBox.addActionListener(box_listener);
    
    this.validate();
    this.repaint();
  }

  public Object[] getData() {
    // should return:
    // CP name, roleA, roleB
    if (cpNameBox != null) {
      // return the name and chosen roles
      String policyName = (String)cpNameBox.getSelectedItem();
      String roleA = (String)roleABox.getSelectedItem();
      String roleB = (String)roleBBox.getSelectedItem();
      // record the selected policy for the parent agent
      parent.addChildPolicyParam(conversationId,"Policy",policyName);
      // Record the chosen role so that I know which role I'm
      // playing in this sub-conversation
      if (((String)parent.getChildPolicyParam(conversationId,"MetaRole")).equals("RoleA")) {
        parent.addChildPolicyParam(conversationId,"Role",roleA); 
      } else {
        parent.addChildPolicyParam(conversationId,"Role",roleB);
      } 
      
      return new Object[]{policyName,roleA,roleB};
    } else {
      // return the contents of the text fields
      return new Object[]{cpName.getText(),roleA.getText(),roleB.getText()};
    }
  }

  /**
   * Expects at least three String entries: policy name, role A, role B, displayed read-only.
   */
  public void setData(Object[] data) { 
    this.removeAll();
    setLayout(new GridLayout(4,2));
    add(new JLabel("StartCP",JLabel.CENTER));
    add(new JLabel(""));
    String policyName = (String)data[0];
    String roleA = (String)data[1];
    String roleB = (String)data[2];
    add(new JLabel("Conversation Policy Name:  ",JLabel.LEFT));
    add(new JLabel(policyName,JLabel.LEFT));
    add(new JLabel("Role A:  ",JLabel.LEFT));
    add(new JLabel(roleA,JLabel.LEFT));
    add(new JLabel("Role B:  ",JLabel.LEFT));
    add(new JLabel(roleB,JLabel.LEFT));

    // Save the selected roleA and roleB for this agent 
    parent.addChildPolicyParam(conversationId,"Policy",policyName); 
    // Records only the role this agent plays: role A when its meta-role is "RoleA", otherwise role
    // B.
    if (((String)parent.getChildPolicyParam(conversationId,"MetaRole")).equals("RoleA")) {
      parent.addChildPolicyParam(conversationId,"Role",roleA); 
    } else {
      parent.addChildPolicyParam(conversationId,"Role",roleB);
    } 
  }

  public static void main(String[] args) {
    StartCPFormPanel sf = new StartCPFormPanel(null, null);
    JFrame frame = new JFrame("StartCPFormPanel Test");
    frame.getContentPane().setLayout(new GridLayout(1,1));
    frame.getContentPane().add(sf);
    frame.validate();
    frame.setSize(new Dimension(225,150));
    frame.setVisible(true);

    // Plug in some test data
    Hashtable test = new Hashtable();
    Vector amab = new Vector();
    amab.add("BUYER");
    amab.add("SELLER");
    test.put("AMAB",amab);
    Vector chat = new Vector();
    chat.add("Role1");
    chat.add("Role2");
    test.put("Chat",chat);
    
    sf.setKnownPolicies(test);
  }

  /**
   * Keeps the two role boxes on opposite roles of the selected policy.
   */
  class ComboBoxListener implements ActionListener {

    JComboBox cpName;
    JComboBox roleA;
    JComboBox roleB;
    Hashtable acceptedPolicies;

    public ComboBoxListener(JComboBox name, JComboBox roleA, JComboBox roleB, Hashtable policies) {
      this.cpName = name;
      this.roleA = roleA;
      this.roleB = roleB;
      // pairs of policy names to Vectors containing the acceptable
      // roles for the policy name.
      this.acceptedPolicies = policies;
    }

    public void actionPerformed(ActionEvent e) {
      JComboBox theBox = (JComboBox)e.getSource();

      // remove listeners to prevent recursive calls
      cpName.removeActionListener(this);
      roleA.removeActionListener(this);
      roleB.removeActionListener(this);

      String boxName = theBox.getName();
      String theBoxChoice = (String)theBox.getSelectedItem();
      String policyName = (String)cpName.getSelectedItem();

      // Role choices are matched against the selected policy's role Vector.
      Vector defaultRoles = (Vector)acceptedPolicies.get(policyName);
      String defaultRoleA = (String)defaultRoles.elementAt(0);
      String defaultRoleB = (String)defaultRoles.elementAt(1);

      if (boxName.equals("cpName")) {
        // Update the roleA and roleB box to reflect the default
        // values associated with the policy name.
	roleA.removeAllItems();
	roleA.addItem(new String(defaultRoleA));
	roleA.addItem(new String(defaultRoleB));
	roleA.setEnabled(true);
	roleB.removeAllItems();
	roleB.addItem(new String(defaultRoleB));
	roleB.addItem(new String(defaultRoleA));
        roleB.setEnabled(true);
      } else if (boxName.equals("roleA")) {
	// set the role B to the other role and disable
	// that box.
	int choiceIndex = defaultRoles.indexOf(theBoxChoice);
	// The other of two roles: index 0 gives 1 and 1 gives 0; an unknown choice (-1) gives 0.
	int opChoiceIndex = (1 + choiceIndex)%2;
	roleB.setSelectedItem(defaultRoles.elementAt(opChoiceIndex));
	// Once one role is picked the other box is locked until the policy name changes.
	roleB.setEnabled(false);
      } else if (boxName.equals("roleB")) {
	// set the role A to the other role and disable
	// that box.
	int choiceIndex = defaultRoles.indexOf(theBoxChoice);
	int opChoiceIndex = (1 + choiceIndex)%2;
	roleA.setSelectedItem(defaultRoles.elementAt(opChoiceIndex));
	roleA.setEnabled(false);
      }

      // add the listeners before exiting
      cpNameBox.addActionListener(this);
      roleABox.addActionListener(this);
      roleBBox.addActionListener(this);
    }
  }
}
