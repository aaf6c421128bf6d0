/*
 * A Swing window that halts a rule set's inference at breakpoints and lets the user pick how far
 * the engine runs next. The inference side calls processEngineBreakpoint, which shows the
 * inference context stack and polls until a button or menu handler calls setDebugLevel on the rule
 * set and raises the shared buttonPressed flag. The method then returns quitFlag. Trace output
 * from the rule set's logger is routed into a text area through a handler keyed by the rule set
 * name plus "debugConsole"; the Trace menu re-adds that handler at a new level or removes it.
 * Window size, location, split orientation and divider position are read from editor preferences
 * at startup and written back on quit or exit.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleJTextAreaHandler;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleTraceLogger;
import com.ibm.able.editor.AbleAboutDialog;
import com.ibm.able.editor.AbleEditor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * This class provides a debug console window for debugging rulesets and
 * ruleblocks.
 */

public class AbleRuleSetDebugConsole extends JFrame
{
    JMenuBar jMenuBar1 = new JMenuBar();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JButton clauseButton = new JButton();
    JButton ruleButton = new JButton();
    JButton ruleBlockButton = new JButton();
    JButton runButton = new JButton();
    JButton quitButton = new JButton();
    JSplitPane jSplitPane1 = new JSplitPane();
    /**
     * jScrollPane1 wraps contextTextArea and jScrollPane2 wraps traceTextArea; addScrollPanes
     * always puts the context pane on the left or top and the trace pane on the right or bottom.
     */
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea traceTextArea = new JTextArea();
    JTextArea contextTextArea = new JTextArea();
    JMenu fileMenu = new JMenu();
    JMenu runMenu = new JMenu();
    JMenu traceMenu = new JMenu();
    JMenuItem exitMenuItem = new JMenuItem();
    JMenuItem clauseMenuItem = new JMenuItem();
    JMenuItem ruleMenuItem = new JMenuItem();
    JMenuItem ruleBlockMenuItem = new JMenuItem();
    JMenuItem runMenuItem = new JMenuItem();
    JRadioButtonMenuItem traceNoneRadioButtonMenuItem = new JRadioButtonMenuItem();
    JRadioButtonMenuItem traceLowRadioButtonMenuItem = new JRadioButtonMenuItem();
    JRadioButtonMenuItem traceMediumRadioButtonMenuItem = new JRadioButtonMenuItem();
    JRadioButtonMenuItem traceHighRadioButtonMenuItem = new JRadioButtonMenuItem();
    ButtonGroup traceButtonGroup = new ButtonGroup();
    JMenu optionMenu = new JMenu();
    JMenu helpMenu = new JMenu();
    JMenuItem usingMenuItem = new JMenuItem();
    JMenuItem aboutMenuItem = new JMenuItem();
    JCheckBoxMenuItem viewMenuItem = new JCheckBoxMenuItem();
    /**
     * Rule set being debugged; every step action, the trace handlers and the window title go
     * through it.
     */
    AbleRuleSet myRuleSet = null;
    /**
     * Written by the action handlers and polled by processEngineBreakpoint; it is reset to false
     * at the start of each breakpoint, so only a click made during that breakpoint releases the
     * wait loop.
     */
    boolean buttonPressed = false;
    /**
     * True only after Quit or Exit; processEngineBreakpoint returns it to tell the caller that the
     * user stopped debugging.
     */
    boolean quitFlag = false;
    /**
     * Text supplied through setUserMessage for the next breakpoint only; an empty value makes the
     * label read as an engine breakpoint rather than a user one.
     */
    protected String userMessage = "";
    JPanel jPanel3 = new JPanel();
    JLabel statusLabel = new JLabel();
    JLabel userMessageLabel = new JLabel();

    //Construct the frame
    public AbleRuleSetDebugConsole(AbleRuleSet ableRuleSet)
    {

        //Initialize the window
        try
        {
            // The rule set must be stored before jbInit, which reads its name for the title. Any
            // exception from setup is only printed, so a failed init still returns a partly built
            // frame.
            this.myRuleSet = ableRuleSet;
            jbInit();
            // Runs after jbInit so that traceTextArea exists before a handler is bound to it.
            initTraceLogging();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception
    {
        jPanel1.setLayout(borderLayout1);
        clauseButton.setToolTipText("Step to next clause evaluation");
        clauseButton.setText("Clause");
        clauseButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                clauseButton_actionPerformed(e);
            }
        });
        ruleButton.setToolTipText("Step to next rule firing");
        ruleButton.setText("Rule");
        ruleButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ruleButton_actionPerformed(e);
            }
        });
        ruleBlockButton.setToolTipText("Step to start of next ruleblock");
        ruleBlockButton.setText("RuleBlock");
        ruleBlockButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ruleBlockButton_actionPerformed(e);
            }
        });
        runButton.setToolTipText("Run until next user breakpoint");
        runButton.setText("Run");
        runButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                runButton_actionPerformed(e);
            }
        });
        quitButton.setToolTipText("Quit debugging this ruleset");
        quitButton.setText("Quit");
        quitButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                quitButton_actionPerformed(e);
            }
        });
        traceTextArea.setText("Trace info...");
        contextTextArea.setText("Inference Engine Context:");
        fileMenu.setText("File");
        runMenu.setText("Run");
        traceMenu.setText("Trace");
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                exitMenuItem_actionPerformed(e);
            }
        });
        clauseMenuItem.setText("Step to next clause");
        clauseMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                clauseMenuItem_actionPerformed(e);
            }
        });
        ruleMenuItem.setText("Step to next rule");
        ruleMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ruleMenuItem_actionPerformed(e);
            }
        });
        ruleBlockMenuItem.setText("Step to next ruleblock");
        ruleBlockMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ruleBlockMenuItem_actionPerformed(e);
            }
        });
        runMenuItem.setText("Run to next breakpoint");
        runMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                runMenuItem_actionPerformed(e);
            }
        });
        traceNoneRadioButtonMenuItem.setText("None");
        traceNoneRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                traceMenuItem_actionPerformed(e);
            }
        });
        // With no layout manager, the two labels are placed by absolute bounds, and the panel gets
        // a fixed 25-pixel preferred height so the NORTH slot shows them.
        jPanel3.setLayout(null);
        statusLabel.setBounds(new Rectangle(8, 5, 89, 17));
        jPanel3.setPreferredSize(new Dimension(200, 25));
        userMessageLabel.setBounds(new Rectangle(96, 5, 323, 17));
        traceButtonGroup.add(traceNoneRadioButtonMenuItem);
        traceLowRadioButtonMenuItem.setText("Low");
        traceLowRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                traceMenuItem_actionPerformed(e);
            }
        });
        traceButtonGroup.add(traceLowRadioButtonMenuItem);
        traceMediumRadioButtonMenuItem.setText("Medium");
        traceMediumRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                traceMenuItem_actionPerformed(e);
            }
        });
        traceButtonGroup.add(traceMediumRadioButtonMenuItem);
        traceHighRadioButtonMenuItem.setText("High");
        traceHighRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                traceMenuItem_actionPerformed(e);
            }
        });
        traceButtonGroup.add(traceHighRadioButtonMenuItem);
        // Medium is preselected to match the TRC_MEDIUM level that initTraceLogging attaches at
        // startup.
        traceMediumRadioButtonMenuItem.setSelected(true);
        optionMenu.setText("Option");
        viewMenuItem.setText("Horizontal");
        // The saved orientation drives both the checkbox state and the first layout. The divider
        // location is applied only after addScrollPanes has placed both panes.
        boolean horizontal = AbleEditor.Preferences.getRuleDebuggerPanelHorizontal();
        viewMenuItem.setSelected(horizontal);
        addScrollPanes(horizontal);
        jSplitPane1.setDividerLocation(AbleEditor.Preferences.getRuleDebuggerPanelDividerLocation());
        helpMenu.setText("Help");
        usingMenuItem.setText("Using the Debugger");
        usingMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                usingMenuItem_actionPerformed(e);
            }
        });
        aboutMenuItem.setText("About ABLE");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                aboutMenuItem_actionPerformed(e);
            }
        });
        viewMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                viewMenuItem_actionPerformed(e);
            }
        });
        statusLabel.setPreferredSize(new Dimension(200, 17));
        statusLabel.setText("Debug status:");
        this.setJMenuBar(jMenuBar1);
        this.setTitle("AbleRuleSet Debug Console - " + myRuleSet.getName());
        // The icon is loaded relative to this class's package, so the rules16.gif resource must
        // sit in a resources folder beside the class.
        this.setIconImage(new ImageIcon(this.getClass().getResource("resources/rules16.gif")).getImage());
        this.setSize(AbleEditor.Preferences.getRuleDebuggerPanelSize());
        this.setLocation(AbleEditor.Preferences.getRuleDebuggerPanelLocation());
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(clauseButton, null);
        jPanel2.add(ruleButton, null);
        jPanel2.add(ruleBlockButton, null);
        jPanel2.add(runButton, null);
        jPanel2.add(quitButton, null);
        jPanel1.add(jSplitPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(contextTextArea, null);
        this.getContentPane().add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(statusLabel, null);
        jPanel3.add(userMessageLabel, null);
        jScrollPane2.getViewport().add(traceTextArea, null);
        jMenuBar1.add(fileMenu);
        jMenuBar1.add(runMenu);
        jMenuBar1.add(traceMenu);
        jMenuBar1.add(optionMenu);
        jMenuBar1.add(helpMenu);
        fileMenu.add(exitMenuItem);
        runMenu.add(clauseMenuItem);
        runMenu.add(ruleMenuItem);
        runMenu.add(ruleBlockMenuItem);
        runMenu.add(runMenuItem);
        traceMenu.add(traceNoneRadioButtonMenuItem);
        traceMenu.add(traceLowRadioButtonMenuItem);
        traceMenu.add(traceMediumRadioButtonMenuItem);
        traceMenu.add(traceHighRadioButtonMenuItem);
        helpMenu.add(usingMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(aboutMenuItem);
        optionMenu.add(viewMenuItem);
    }

    /**
     * Each step action passes a different level to setDebugLevel (Clause 5, Rule 4, RuleBlock 3,
     * Run 1, Quit and Exit 0) and then sets buttonPressed, which ends the wait loop in
     * processEngineBreakpoint. The menu items mirror the buttons exactly.
     */
    void clauseButton_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(5);
        buttonPressed = true;
    }

    void ruleButton_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(4);
        buttonPressed = true;
    }

    void ruleBlockButton_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(3);
        buttonPressed = true;
    }

    void runButton_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(1);
        buttonPressed = true;
    }

    /**
     * Sets level 0 and both flags, so the waiting breakpoint returns true. It then saves window
     * geometry and hides the frame without disposing it.
     */
    void quitButton_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(0);
        buttonPressed = true;
        quitFlag = true;
        saveGUIPreferences();
        this.setVisible(false);
    }

    /**
     * Same steps as the Quit button: level 0, both flags set, preferences saved, window hidden.
     */
    void exitMenuItem_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(0);
        buttonPressed = true;
        quitFlag = true;
        saveGUIPreferences();
        this.setVisible(false);
    }

    void clauseMenuItem_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(5);
        buttonPressed = true;
    }

    void ruleMenuItem_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(4);
        buttonPressed = true;
    }

    void ruleBlockMenuItem_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(3);
        buttonPressed = true;
    }

    void runMenuItem_actionPerformed(ActionEvent e)
    {
        myRuleSet.setDebugLevel(1);
        buttonPressed = true;
    }

    /**
     * Starts bean trace logging on the rule set and attaches the console's keyed text-area handler
     * at medium level. A RemoteException is logged as an error message and the console keeps
     * running without trace output.
     */
    private void initTraceLogging()
    {
        try
        {
            AbleLogger myLogger = Able.startBeanTraceLogging(myRuleSet);
            // This key must match the one built in traceMenuItem_actionPerformed, so that add,
            // reuse and removal all find the same handler.
            String handlername = myRuleSet.getName() + "debugConsole";
            addJTextAreaHandler(myLogger, handlername, Able.TRC_MEDIUM,
                    traceTextArea);
            traceTextArea.setText("Starting trace... " + Able.LS);
        }
        catch (RemoteException e1)
        {
            Able.MessageLog.text(Able.MSG_ERROR, this, "initTraceLogging()",
                    "Error: " + e1.toString());
        }
    }

    /**
     * A single handler for all four trace radio items, told apart by event source. None removes
     * the keyed handler; the others re-add it at TRC_LOW, TRC_MEDIUM or TRC_HIGH. The synchronized
     * block serializes these changes on the frame's monitor.
     */
    void traceMenuItem_actionPerformed(ActionEvent e)
    {
        synchronized (this)
        {
            try
            {
                Object src = e.getSource();
                // Now find out what's been selected
                if (src != traceNoneRadioButtonMenuItem)
                {
                    // Logging is started again on each level change, and the returned logger
                    // receives the handler.
                    AbleLogger myLogger = Able.startBeanTraceLogging(myRuleSet);

                    String handlername = myRuleSet.getName() + "debugConsole";
                    if (src == traceLowRadioButtonMenuItem)
                    {
                        addJTextAreaHandler(myLogger, handlername, Able.TRC_LOW,
                                traceTextArea);
                    }
                    else if (src == traceMediumRadioButtonMenuItem)
                    {
                        addJTextAreaHandler(myLogger, handlername, Able.TRC_MEDIUM,
                                traceTextArea);
                    }
                    else if (src == traceHighRadioButtonMenuItem)
                    {
                        addJTextAreaHandler(myLogger, handlername, Able.TRC_HIGH,
                                traceTextArea);
                    }
                    // Clears earlier trace text so output at the new level starts fresh.
                    traceTextArea.setText("Starting bean trace... " + Able.LS);
                }
                else
                {
                    // Removal looks the handler up on the rule set's own trace logger, using the
                    // same name key as the add path.
                    removeTraceJTextAreaHandler(myRuleSet, myRuleSet.getName() + "debugConsole");
                }
            }
            catch (RemoteException e1)
            {
                Able.MessageLog.text(Able.MSG_ERROR, this, "traceMenuItem_actionPerformed()",
                        "Error: " + e1.toString());
            }
        }
    }

    /**
     * Both panes are removed before re-adding so that addScrollPanes can place them in the new
     * orientation. The new orientation is saved to preferences at once, not only on quit.
     */
    void viewMenuItem_actionPerformed(ActionEvent e)
    {
        jSplitPane1.remove(jScrollPane1);
        jSplitPane1.remove(jScrollPane2);
        boolean horizontal = viewMenuItem.isSelected();
        addScrollPanes(horizontal);
        AbleEditor.Preferences.setRuleDebuggerPanelHorizontal(horizontal);
    }

    /**
     * True gives a side-by-side split with context on the left and trace on the right; false
     * stacks context on top of trace.
     */
    private void addScrollPanes(boolean horizontal)
    {
        if (horizontal)
        {
            jSplitPane1.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
            jSplitPane1.add(jScrollPane1, JSplitPane.LEFT);
            jSplitPane1.add(jScrollPane2, JSplitPane.RIGHT);
        }
        else
        {
            jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
            jSplitPane1.add(jScrollPane1, JSplitPane.TOP);
            jSplitPane1.add(jScrollPane2, JSplitPane.BOTTOM);
        }
    }

    void aboutMenuItem_actionPerformed(ActionEvent e)
    {
        // The third argument makes the dialog modal; a null relative component centers it on the
        // screen.
        AbleAboutDialog dlg = new AbleAboutDialog(this, "About Able", true);
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
    }

    void usingMenuItem_actionPerformed(ActionEvent e)
    {
        // Opens the debugger section of the rules language help page through its anchor.
        AbleHelp.displayHelp(this, "rules/doc-files/lngMisc.html#debug");
    }

    /**
     * Processes a breakpoint entered by the inference engine by allowing the
     * user to choose an action via the debug console interface.
     */
    public boolean processEngineBreakpoint()
    {
        // The normal cursor tells the user input is expected. Both flags are cleared so a click
        // from an earlier breakpoint does not end this one.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        buttonPressed = false;
        quitFlag = false;
        if (userMessage.equals(""))
        {
            userMessageLabel.setText("Engine breakpoint...");
        }
        else
        {
            userMessageLabel.setText("User breakpoint... " + userMessage);
        }
        // Shows the rule set's current inference context stack, as its toString text, for the user
        // to inspect before choosing a step.
        contextTextArea.setText(myRuleSet.getInferenceContextStack().toString());
        // Polls the flag every 100 ms on the calling thread until an action handler sets it. An
        // interrupt is ignored and polling resumes, so only a button or menu action ends the wait.
        do
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {}
        } while (!buttonPressed);
        userMessageLabel.setText("Inferencing...");
        // The user message is cleared here so it labels only the breakpoint it was set for.
        userMessage = "";
        // A wait cursor is shown while inference continues, except after Quit or Exit, where the
        // window is already hidden.
        if (!quitFlag) setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        return quitFlag;
    }

    /**
     *  Adds a keyed handler to the given logger so that its output can be
     *  formatted in a window, reusing an existing text area handler with the
     *  same name.
     */
    public AbleJTextAreaHandler addJTextAreaHandler(AbleLogger logger, String handlername, long level,
            JTextArea textArea)
    {
        // Handlers are found by name on the logger. A handler found under that name keeps its own
        // text area, so the textArea argument is used only when a new handler is built. Either way
        // the handler is added to the logger at the given level and returned.
        Object myhandlerObj = AbleTraceLogger.getHandler(logger, handlername);
        AbleJTextAreaHandler myhandler = null;
        // A name that is free, or that maps to an object other than a text-area handler, leads to
        // a new AbleJTextAreaHandler that uses the name as both its identifiers.
        if (myhandlerObj != null && myhandlerObj instanceof AbleJTextAreaHandler)
        {
            myhandler = (AbleJTextAreaHandler) myhandlerObj;
        }
        else
        {
            myhandler = new AbleJTextAreaHandler(handlername, handlername, textArea);
        }
        logger.addHandler(myhandler, level);
        return myhandler;
    }

    /**
     *  Removes the named handler from a logger.
     *
     *@param  handlername     The string key used to represent this handler
     */
    public void removeTraceJTextAreaHandler(AbleRuleSet ruleset, String handlername)
            throws RemoteException
    {
        // Uses the rule set's trace logger, not a logger passed in, and removes whatever handler
        // is registered under handlername.
        AbleLogger logger = (AbleLogger) ruleset.getTraceLogger();
        AbleTraceLogger.removeHandler(logger, AbleTraceLogger.getHandler(logger, handlername));
    }

    /**
     * Persists the current split orientation, frame size, frame location and divider position; the
     * constructor reads these same preferences back for the next console.
     */
    private void saveGUIPreferences()
    {
        AbleEditor.Preferences.setRuleDebuggerPanelHorizontal(jSplitPane1.getOrientation() == JSplitPane.HORIZONTAL_SPLIT);
        AbleEditor.Preferences.setRuleDebuggerPanelSize(this.getSize());
        AbleEditor.Preferences.setRuleDebuggerPanelLocation(this.getLocation());
        AbleEditor.Preferences.setRuleDebuggerPanelDividerLocation(jSplitPane1.getDividerLocation());
    }

    /**
     * The message appears on the label at the next processEngineBreakpoint call and is then
     * cleared.
     */
    public void setUserMessage(String message)
    {
        this.userMessage = message;
    }
}
