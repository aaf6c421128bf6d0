package com.ibm.able.examples.conversation;

import com.ibm.able.AbleBean;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.DecisionDataHandle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Decision logic for the "Chat3" conversation policy that asks the user: each decision shows what
 * was heard and lets the user word the answer (the suggestion of AbleChat3Logic is filled in;
 * Cancel sends it as it is). The dialogs are not modal and run on the Swing thread, so the agent
 * goes on and the user can look at the conversation graphs while deciding; the answer is handed
 * to the conversation when given.
 */
public class AbleChat3GuiLogic extends AbleChat3Logic {

    public AbleChat3GuiLogic(AbleBean agent) {
        super(agent);
    }

    /** Role1 opens the chat. */
    public void start(Conversation conv, DecisionDataHandle dd) {
        ask(conv, dd, "sayHello", "Hello, partner!");
    }

    /** Role2 got the greeting and replies. */
    public void helloReceived(Conversation conv, DecisionDataHandle dd) {
        ask(conv, dd, "sayReply", "Hello! You said: " + dd.getArg(0));
    }

    /** Role1 got the reply and ends the chat. */
    public void replyReceived(Conversation conv, DecisionDataHandle dd) {
        ask(conv, dd, "sayGoodbye", "Goodbye.");
    }

    /** Role2 got the goodbye; the user is shown it. */
    public void done(Conversation conv, DecisionDataHandle dd) {
        // The log entry from AbleChat3Logic is written first; done takes no transition, so nothing
        // is answered here.
        super.done(conv, dd);
        show(new JOptionPane("Heard: " + dd.getArg(0), JOptionPane.INFORMATION_MESSAGE), conv);
    }

    /**
     * Asks the user for the text of the transition.
     */
    private void ask(final Conversation conv, final DecisionDataHandle dd, final String transition, final String suggestion) {
        // A decision without arguments shows no "Heard" line, only the prompt.
        String heard = dd.getArgs() == null ? "" : "Heard: " + dd.getArg(0) + "\n";
        final JOptionPane pane = new JOptionPane(heard + "Answer (" + transition + "):", JOptionPane.QUESTION_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION);
        pane.setWantsInput(true);
        pane.setInitialSelectionValue(suggestion);
        // VALUE_PROPERTY changes when a button is pressed or the window is closed, so the answer
        // is sent from the Swing thread at that moment.
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                Object text = pane.getInputValue();
                // The pane's value is a boxed option. Anything but OK sends the suggestion, and so
                // does a non-String input. This includes Cancel and a closed window.
                boolean ok = Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) && text instanceof String;
                answer(conv, dd, transition, ok ? (String) text : suggestion);
            }
        });
        show(pane, conv);
    }

    /** Shows the pane in a dialog of its own that leaves the other windows usable. */
    private void show(final JOptionPane pane, final Conversation conv) {
        // Returns at once and the dialog is built later on the event thread, so the decision
        // callback does not wait for the user.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                String agent = getAbleOwner() == null ? "" : getAbleOwner().getName() + " - ";
                JDialog dialog = pane.createDialog(null, agent + "Chat3 conversation " + conv.getConversationId());
                // createDialog makes a modal dialog; without this the other windows would be
                // blocked while it is open.
                dialog.setModal(false);
                dialog.setVisible(true);
            }
        });
    }
}
