/*
 * Models one state of a policy state machine: its name, type, timeout, named outgoing transitions,
 * the child policy and role mapping it invokes, and the code it returns. The constructor decides
 * which maps exist, and the queries treat a missing map as empty by returning 0, null or an empty
 * collection. The setters for child policy, role and return code store their value and report
 * through their boolean whether it fits the state's type.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateTransition;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * One state of a policy state machine. Type 1 and 2 states hold transitions; type 2 also maps
 * roles to child-policy roles. Type 3 states start with neither map.
 */
public class BasicCpState
    implements CpState
{
    /**
     * Stays NO_TYPE when the constructor gets an unrecognised value, and such a state then has
     * neither map.
     */
    private int type                         = NO_TYPE;
    private String name                      = null;
    private long timeout                     = 0;
    /**
     * Keyed by transition name, so names are unique within one state.
     */
    private HashMap transitions              = null;
    private String childPolicyName           = null;
    private HashMap childPolicyRoleMap       = null;
    private String returnCode                = null;
    
    public BasicCpState(int type)
    {
        // type values index TYPE_STRINGS; unknown values leave the type at 0
        if (type == NORMAL)
        {
            this.type = type;
            this.transitions = new HashMap();
        }
        else if (type == IN_CHILD)
        {
            this.type = type;
            this.transitions = new HashMap();
            this.childPolicyRoleMap = new HashMap();
        }
        else if (type == TERMINAL)
        {
            this.type = type;
        }
    }
    
    public int getType()
    {
        return this.type;
    }
    
    public String getTypeString()
    {
        // The type is used directly as an index into TYPE_STRINGS, so
        // getTypeFromString(getTypeString()) gives back NORMAL, IN_CHILD or TERMINAL unchanged.
        return TYPE_STRINGS[type];
    }
    
    public int getTypeFromString(String typeString)
    {
        // Matching is exact and case-sensitive; null or any other text yields NO_TYPE.
        int ret = NO_TYPE;
        if (TYPE_STRINGS[NORMAL].equals(typeString))
        {
            ret = NORMAL;
        }
        else if (TYPE_STRINGS[IN_CHILD].equals(typeString))
        {
            ret = IN_CHILD;
        }
        else if (TYPE_STRINGS[TERMINAL].equals(typeString))
        {
            ret = TERMINAL;
        }
        
        return ret;
    }

    public String getName()
    {
        return this.name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public long getTimeoutInMillis()
    {
        return this.timeout;
    }
    
    public void setTimeoutInMillis(long timeoutInMillis)
    {
        // A negative timeout is ignored and the previous value, 0 by default, is kept.
        if (timeoutInMillis >= 0)
        {
            this.timeout = timeoutInMillis;
        }
    }
    
    public int getNumTransitions()
    {
        if (transitions == null)
        {
            return 0;
        }
        
        return transitions.size();
    }
    
    // transition methods
    //
    public Collection getTransitions()
    {
        if (transitions == null)
        {
            return null;
        }
        
        // HashMap.values() is a view backed by the map, so transitions added later also appear in
        // a collection already returned.
        return transitions.values();
    }
    
    public Collection getTransitionsWithSender(String sender)
    {
        Vector ret = new Vector();
        if (transitions == null)
        {
            return ret;
        }
        Iterator iter = transitions.values().iterator();
        while (iter.hasNext())
        {
            CpStateTransition trans = (CpStateTransition) iter.next();
            // Only SEND_MESSAGE transitions count, and their sender role must be non-null because
            // equals is called on it.
            if ((trans.getType() == CpStateTransition.SEND_MESSAGE) && (trans.getSenderRole().equals(sender)))
            {
                ret.add(trans);
            }
        }
        
        return ret;
    }
    
    public CpStateTransition getTransition(String transitionName)
    {
        if (transitions == null)
        {
            return null;
        }
        
        return (CpStateTransition) transitions.get(transitionName);
    }
    
    public boolean addTransition(CpStateTransition trans)
    {
        boolean ret = false;
        // allow adding transitions to states of all types
        //
        if (true)
        {
            ret = true;
            // The source comes from this state's current name, so setName must run before
            // addTransition; renaming the state later leaves its transitions holding the old name.
            trans.setSourceName(getName());
            // transitions is null for type 0 and type 3 states, so the map is created here for
            // them. A transition with the same
            // name replaces the earlier one.
            if (this.transitions == null)
            {
                this.transitions = new HashMap();
            }
            this.transitions.put(trans.getName(), trans);
        }
        
        return ret;
    }
    
    public boolean hasTransitionWithSender(String sender)
    {
        if (transitions != null)
        {
            Iterator iter = transitions.values().iterator();
            while (iter.hasNext())
            {
                CpStateTransition trans = (CpStateTransition) iter.next();
                if (trans.getType() == CpStateTransition.SEND_MESSAGE &&
                    trans.getSenderRole().equals(sender))
                {
                    return true;
                }
            }
        }
       
        return false;
    }
    
    // Invocation methods
    //
    public String getChildPolicyName()
    {
        return this.childPolicyName;
    }
    
    public boolean setChildPolicyName(String name)
    {
        boolean ret = false;
        // The name is kept for every type; a false result only means this state is not IN_CHILD.
        this.childPolicyName = name;
        if (this.type == IN_CHILD)
        {
            ret =  true;
        }
        
        return ret;
    }
    
    public String getChildPolicyRole(String role)
    {
        if (childPolicyRoleMap == null)
        {
            return null;
        }
        
        return (String) childPolicyRoleMap.get(role);
    }
    
    public boolean setChildPolicyRole(String role, String childRole)
    {
        // Only IN_CHILD states have a role map, so for other types the mapping is dropped and
        // false is returned; a second call for the same role replaces the first mapping.
        if (childPolicyRoleMap != null)
        {
            childPolicyRoleMap.put(role, childRole);
        }
        
        boolean ret = false;
        if (this.type == IN_CHILD)
        {
            ret = true;
        }
        
        return ret;
    }
     
    // Return method
    //
    public String getReturnCode()
    {
        return returnCode;
    }
    
    public boolean setReturnCode(String code)
    {
        boolean ret = false;
        // Stored regardless of type; the result is true only for a TERMINAL state, whose return
        // code the writer prints in place of transitions.
        this.returnCode = code;
        if (this.type == TERMINAL)
        {
            ret = true;
        }
        
        return ret;
    }
    
}
