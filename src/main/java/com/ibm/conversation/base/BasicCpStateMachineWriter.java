/*
 * Renders a CpStateMachine as indented plain text. writeStateMachine prints the policy name, roles
 * and initial state, then passes each state to writeState. writeState passes each transition to
 * writeStateTransition, which passes a send transition's message description to
 * writeMessageDescription. Each level adds four spaces to the indent it receives, and stringForm
 * runs the whole chain into a StringWriter for toString.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateTransition;
import com.ibm.conversation.MessageDescription;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

public class BasicCpStateMachineWriter
{
    private BasicCpStateMachineWriter()
    {
    }
    
    public static String stringForm(CpStateMachine fsm)
    {
        StringWriter w = new StringWriter();
        try
        {
            // writeStateMachine declares IOException, so this catch is required to compile, even
            // though StringWriter's write methods do not throw it.
            writeStateMachine(w, "", fsm);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return w.toString();
    }
    
    public static void writeStateMachine(Writer w, String indent, CpStateMachine fsm)
        throws IOException
    {
        w.write(indent+"policyName = "+fsm.getPolicyName()+"\n");
        w.write(indent+"roles:\n");
        Collection roles = fsm.getRoles();
        Iterator iter = roles.iterator();
        while (iter.hasNext())
        {
            w.write(indent+"    "+((String)iter.next())+"\n");
        }
        
        w.write(indent+"initialState = "+fsm.getInitialStateName()+"\n");
        Collection states = fsm.getStates();
        iter = states.iterator();
        while (iter.hasNext())
        {
            w.write(indent+"state:\n");
            // The machine's full role list is passed down so that an IN_CHILD state prints one
            // mapping line per role.
            writeState(w, indent+"    ", ((CpState)iter.next()), fsm.getRoles());
        }
    }
    
    public static void writeState(Writer w, String indent, CpState state, Collection roles)
        throws IOException
    {
        if (state == null)
        {
            // Writes only this marker, with no indent or newline, and skips the rest of the state.
            w.write("(null state)");
            return;
        }
        
        w.write(indent+"stateName = "+state.getName()+"\n");
        w.write(indent+"stateType = "+state.getTypeString()+"\n");
        w.write(indent+"timeout = "+state.getTimeoutInMillis()+"\n");
        
        // type 2 states invoke a child policy
        if (state.getType() == CpState.IN_CHILD)
        {
            w.write(indent+"childPolicy = "+state.getChildPolicyName()+"\n");
            Iterator iter = roles.iterator();
            w.write(indent+"rolemap:\n");
            while (iter.hasNext())
            {
                String role = (String) iter.next();
                // A role with no entry in the child map prints as "role -> null".
                w.write(indent+"    "+role+" -> "+state.getChildPolicyRole(role)+"\n");
            }
        }
        
        // type 3 states return a code instead of having transitions
        if (state.getType() == CpState.TERMINAL)
        {
            // Only one branch runs, so a TERMINAL state shows its return code and never its
            // transitions, even if addTransition gave it some.
            w.write(indent+"returnCode = "+state.getReturnCode()+"\n");
        }
        else
        {
            // A type 0 state has a null transitions collection, so it prints no transitions.
            Collection trans = state.getTransitions();
            Iterator iter = (trans != null) ? trans.iterator() : null;
            while (iter != null && iter.hasNext())
            {
                w.write(indent+"transition:\n");
                // For example, with the "" indent from stringForm, state fields sit at four
                // spaces, transition fields at eight and message-description fields at twelve.
                writeStateTransition(w, indent+"    ", (CpStateTransition)iter.next());
            }
        }
    }
    
    public static void writeStateTransition(Writer w, String indent, CpStateTransition tran)
        throws IOException
    {
        if (tran == null)
        {
            w.write(indent+"(null transition)");
            return;
        }
        
        w.write(indent+"transitionName = "+tran.getName()+"\n");
        w.write(indent+"transitionType = "+tran.getTypeString()+"\n");
        w.write(indent+"sourceName = "+tran.getSourceName()+"\n");
        w.write(indent+"targetName = "+tran.getTargetName()+"\n");
        // Only SEND_MESSAGE transitions print a sender and message description, and only
        // CHILD_RETURN ones print the child return; TIMEOUT and untyped transitions stop after the
        // target name.
        if (tran.getType() == CpStateTransition.SEND_MESSAGE)
        {
            w.write(indent+"sender = "+tran.getSenderRole()+"\n");
            w.write(indent+"messageDescription:\n");
            writeMessageDescription(w, indent+"    ", tran.getMessageDescription());
        }
        else if (tran.getType() == CpStateTransition.CHILD_RETURN)
        {
            w.write(indent+"childReturn = "+tran.getChildReturn()+"\n");
        }
    }
    
    public static void writeMessageDescription(Writer w, String indent, MessageDescription mDesc)
        throws IOException
    {
        if (mDesc == null)
        {
            w.write(indent+"(null MessageDescription)");
            return;
        }
        
        w.write(indent+"contentType = "+mDesc.getContentType()+"\n");
        w.write(indent+"schema = "+mDesc.getSchema()+"\n");
    }
    
}
