/*
 * Same two-agent setup as the non-GUI demo, with Swing windows added: main parses an optional
 * port, initAgents starts platform services and builds agent1 (a ChatterboxAgent with a total of
 * two conversations) and agent2 (a ChatterboxAgent2), initGui opens a conversation view, an agent
 * customizer and a conversation manager customizer for each agent, and run polls both agents every
 * second forever. initGui reads each agent's conversation manager, so it must follow initAgents,
 * and run blocks the calling thread, so it must come last.
 */
package com.ibm.able.examples.conversation;

import com.ibm.able.Able;
import com.ibm.able.conversation.AbleConversationGraphicView;
import com.ibm.able.conversation.AbleConversationManagerCustomizer;
import com.ibm.able.conversation.AblePlatformConversationAgentCustomizer;
import com.ibm.able.platform.AblePlatformSupportImpl;

import javax.swing.JFrame;

public class ChatterboxDemo2 {
    public final static long DEFAULT_SLEEP_TIME = 1000;
    public final static int DEFAULT_PORT = 55551;
    private long sleepTime = DEFAULT_SLEEP_TIME;
    private int port = DEFAULT_PORT;
    /**
     * The declared types differ: agent2 is a ChatterboxAgent2, whose init maps both Chat3 roles to
     * its GUI decision logic.
     */
    private ChatterboxAgent agent1 = null;
    private ChatterboxAgent2 agent2 = null;

    public ChatterboxDemo2() {
    }

    public ChatterboxDemo2(int port) {
        this.port = port;
    }

    /*
     * The initAgents() method of the demo starts the platform services, creates
     * the agents, sets various configuration parameters to get them to talk and
     * then initializes them.
     */
    public void initAgents() {
        Able.MessageLog.text(Able.MSG_INFO,
                this,
                "initAgents",
                "Starting platform services.");

        String portString = "" + port;

        try {
            String[] serviceArgs = {portString};
            AblePlatformSupportImpl.main(serviceArgs);
        }

        catch (Exception exception) {
            System.err.println("Exception in initAgents: " + exception.getMessage());
            exception.printStackTrace();
        }

        Able.MessageLog.text(Able.MSG_INFO,
                this,
                "initAgents",
                "Creating agent1");

        try {
            agent1 = new ChatterboxAgent("agent1");
            // A total of 2 here, against 1 in the non-GUI demo.
            agent1.setTotalConversations(2);
            agent1.setTestMessageEnabled(false);
            agent1.setConversationEnabled(true);
        }

        catch (Exception exception) {
            System.err.println("Exception in initAgents: " + exception.getMessage());
            exception.printStackTrace();
        }

        Able.MessageLog.text(Able.MSG_INFO,
                this,
                "initAgents",
                "Creating agent2");

        try {
            agent2 = new ChatterboxAgent2("agent2");
            // With both flags off, ChatterboxAgent2.decideToSendTestMessage and
            // decideToStartConversation both return false, so agent2's process() never selects a
            // partner and never initiates anything itself; its Chat3 activity comes through the
            // roles mapped in its init.
            agent2.setTestMessageEnabled(false);
            agent2.setConversationEnabled(false);
        }

        catch (Exception exception) {
            System.err.println("Exception in initAgents: " + exception.getMessage());
            exception.printStackTrace();
        }

        Able.MessageLog.text(Able.MSG_INFO,
                this,
                "initAgents",
                "Initializing the agents.");

        try {
            agent1.init();
            agent2.init();
        }

        catch (Exception exception) {
            System.err.println("Exception in initAgents: " + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /*
     * The initGui() method opens windows to view the agent conversations.
     */
    public void initGui() {
        // Each agent gets its own frame holding a graphic view of its conversation manager; the
        // ExitListener only prints a farewell, and a JFrame's default close operation just hides
        // the window, so closing it does not end the program.
        AbleConversationGraphicView view = new AbleConversationGraphicView(agent1.getConversationManager());
        JFrame frame = new JFrame(agent1.getName() + " Conversation Viewer");
        frame.getContentPane().add(view);
        frame.addWindowListener(new ExitListener(this, agent1));
        frame.pack();
        frame.setVisible(true);
        frame.toFront();

        // get the agent Customizer...
        AblePlatformConversationAgentCustomizer cust = new AblePlatformConversationAgentCustomizer();
        // Each customizer is bound with setObject before setVisible, so it opens on agent1 and
        // then on agent1's conversation manager.
        cust.setObject(agent1);
        cust.setVisible(true);

        // get the conversation manager Customizer...
        AbleConversationManagerCustomizer cmd = new AbleConversationManagerCustomizer();
        cmd.setObject(agent1.getConversationManager());
        cmd.setVisible(true);

        // The same four windows are built for agent2, with agent2's name in the frame title and
        // its own ExitListener.
        AbleConversationGraphicView view2 = new AbleConversationGraphicView(agent2.getConversationManager());
        JFrame frame2 = new JFrame(agent2.getName() + " Conversation Viewer");
        frame2.getContentPane().add(view2);
        frame2.addWindowListener(new ExitListener(this, agent2));
        frame2.pack();
        frame2.setVisible(true);
        frame2.toFront();

        // get the agent Customizer...
        AblePlatformConversationAgentCustomizer cust2 = new AblePlatformConversationAgentCustomizer();
        cust2.setObject(agent2);
        cust2.setVisible(true);

        // get the conversation manager Customizer...
        AbleConversationManagerCustomizer cmd2 = new AbleConversationManagerCustomizer();
        cmd2.setObject(agent2.getConversationManager());
        cmd2.setVisible(true);
    }

    /*
     * The run() method of the demo runs the infinite loop in which the agents get
     * a chance to look at the world and decide what to do.
     */
    public void run() {
        Able.MessageLog.text(Able.MSG_INFO, this, "run", null);

        // Never returns; an exception from process() or sleep is printed and the loop simply goes
        // on to the next pass.
        while (true) {
            try {
                agent1.process();
                agent2.process();
                Thread.sleep(sleepTime);
            }

            catch (Exception exception) {
                System.err.println("Exception in run: " + exception.getMessage());
                exception.printStackTrace();
            }
        }
    }

    public static void main(String[] args) {
        //turn on message/trace logging
        Able.startMessageAndTraceLogging();

        int portNo = DEFAULT_PORT;

        if (args.length > 0) {
            try {
                // Example: "55560" gives port 55560, no argument keeps 55551, and a non-numeric
                // value exits with status 1 before any platform service starts.
                portNo = Integer.parseInt(args[0]);
            }

            catch (Exception exception) {
                System.err.println("Exception in main: " + exception.getMessage());
                System.exit(1);
            }
        }

        ChatterboxDemo2 demo = new ChatterboxDemo2(portNo);
        // Order matters: the agents must exist before the GUI reads their managers, and run() then
        // blocks this thread forever.
        demo.initAgents();
        demo.initGui();
        demo.run();

        System.exit(0);
    }
}
