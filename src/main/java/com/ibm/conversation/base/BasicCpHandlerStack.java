/*
 * Keeps the policy handlers of nested conversation policies on a stack. The top of the stack is
 * the active level, and the bottom, index 0, is the first one pushed. The active-level queries
 * read the top, the indexed queries read any level, and push, pop and clear change the nesting.
 * prettyString and toString render each level's policy, role and state for debugging.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.ConversationContext;
import com.ibm.conversation.ConversationPolicyHandler;

import java.util.Stack;

public class BasicCpHandlerStack
    implements ConversationContext
{
    private Stack stack = null;
    
    public BasicCpHandlerStack()
    {
       stack = new Stack();
    }
    
    // ConversationContext methods
    //
    public int getNumPolicyLevels()
    {
        return stack.size();
    }
    
    public int getActivePolicyLevel()
    {
        // Yields -1 when the stack is empty; with three handlers pushed it yields 2, the index of
        // the top one.
        return stack.size()-1;
    }
    
    public String getActivePolicyName()
    {
        ConversationPolicyHandler activeHandler = getActivePolicyHandler();
        // Null when the stack is empty (or a null was pushed), so each active query returns null
        // instead of calling through.
        if (activeHandler == null)
        {
            return null;
        }
        
        return activeHandler.getPolicyName();
    }
    
    public String getActiveSelfRole()
    {
        ConversationPolicyHandler activeHandler = getActivePolicyHandler();
        if (activeHandler == null)
        {
            return null;
        }
        
        return activeHandler.getSelfRole();
    }
    
    public String getActiveStateName()
    {
        ConversationPolicyHandler activeHandler = getActivePolicyHandler();
        if (activeHandler == null)
        {
            return null;
        }
        
        return activeHandler.getCurrentStateName();
    }
    
    public String getPolicyNameAt(int index)
    {
        ConversationPolicyHandler handler = getConversationPolicyHandlerAt(index);
        if (handler == null)
        {
            return null;
        }
        
        return handler.getPolicyName();
    }
    
    public String getSelfRoleAt(int index)
    {
        ConversationPolicyHandler handler = getConversationPolicyHandlerAt(index);
        if (handler == null)
        {
            return null;
        }
        
        return handler.getSelfRole();
    }
    
    public String getStateNameAt(int index)
    {
        ConversationPolicyHandler handler = getConversationPolicyHandlerAt(index);
        if (handler == null)
        {
            return null;
        }
        
        return handler.getCurrentStateName();
    }
    
    // other query methods
    //
    public ConversationPolicyHandler getActivePolicyHandler()
    {
        ConversationPolicyHandler retval = null;
        if (!stack.isEmpty())
        {
            retval = (ConversationPolicyHandler) stack.peek();
        }
        
        return retval;
    }
    
    public ConversationPolicyHandler getConversationPolicyHandlerAt(int index)
    {
        // Index 0 is the bottom of the stack; an index outside 0 to size-1 makes Vector.elementAt
        // throw ArrayIndexOutOfBoundsException, which every *At query passes on.
        return (ConversationPolicyHandler) stack.elementAt(index);
    }

    public void push(ConversationPolicyHandler handler)
    {
       stack.push(handler);
    }
    
    public ConversationPolicyHandler pop()
    {
        // Throws EmptyStackException when nothing is pushed, unlike getActivePolicyHandler, which
        // returns null.
        return (ConversationPolicyHandler) stack.pop();
    }
    
    public void clear()
    {
        stack.clear();
    }
    
    //
    // debugging methods
    //
    public String prettyString(String separator)
    {
        StringBuffer buf = new StringBuffer();
        
        int numLevels = getNumPolicyLevels();
        for (int i=0; i<numLevels; i++)
        {
            buf.append("Level "+i+": ");
            buf.append("policy="+getPolicyNameAt(i)+" ");
            buf.append("role="+getSelfRoleAt(i)+" ");
            buf.append("state="+getStateNameAt(i)+" ");
            // The separator goes only between levels. For example, two levels with "\n\t" give
            // "Level 0: policy=A role=x state=s \n\tLevel 1: ...", each level ends with a space,
            // and an empty stack gives "".
            if (i < (numLevels-1))
            {
                buf.append(separator);
            }
        }
       
        return buf.toString();
    }
    
    public String toString()
    {
        return prettyString("\n\t");
    }

}
