package com.ibm.conversation.base;

import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateTransition;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * BasicCpStateMachine implements the CpStateMachine interface,
 * by adding a few convenience methods for manipulating the state machine.
 * @see com.ibm.conversation.CpStateMachine
 */
public class BasicCpStateMachine
    implements CpStateMachine
{
    /**
     * Roles stay unique through addRole. States are keyed by their name.
     */
    private String policyName          = null;
    private Vector roles               = null;
    private String initialStateName    = null;
    private HashMap states             = null;
    
    /**
     * Constructs an empty BasicCpStateMachine instance.
     */
    public BasicCpStateMachine()
    {
        this.roles = new Vector();
        this.states = new HashMap();
    }
    
    //-- CpStateMachine interface methods
    //
    
    /**
     * Returns the policy name of the state machine.
     */
    public String getPolicyName()
    {
        return policyName;
    }
    
    /**
     * Sets the policy name of this state machine.
     */
    public void setPolicyName(String policyName)
    {
        this.policyName = policyName;
    }
    
    /**
     * Returns the collection of roles for this state machine.
     */
    public Collection getRoles()
    {
        // Returns the live Vector, so changes made by a caller alter this machine.
        return roles;
    }
    
    /**
     * Returns true if this state machine has the specified role.
     */
    public boolean hasRole(String role)
    {
        for (int i=0; i<roles.size(); i++)
        {
            // A null entry in roles would throw here; addRole never adds null.
            if (((String) roles.elementAt(i)).equals(role))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Adds a role to this state machine if the role doesn't already exist.
     */
    public void addRole(String role)
    {
        if (role != null)
        {
            // Don't add role if it already exists
            //
            if (hasRole(role))
            {
                return;
            }
            
            roles.add(role);
        }
    }
    
    /** 
     * Returns the CpState object for the initial state.
     */
    public CpState getInitialState()
    {
            // Returns null if no initial state name is set or no state has that name.
            return (CpState) states.get(initialStateName);
    }
    
    /**
     * Returns the name of the initial state.
     */
    public String getInitialStateName()
    {
        return initialStateName;
    }
    
    /** 
     * Sets the name of the initial state.
     */
    public void setInitialStateName(String stateName)
    {
        this.initialStateName = stateName;
    }
    
    /**
     * Returns the number of states in this state machine.
     */
    public int getNumStates()
    {
        return states.size();
    }
    
    /**
     * Returns the names of all decision-logic callbacks associated with
     * this state machine.
     */
    public Collection getDecisionLogicCallbackNames(String localRole)
    {
        // Collects two kinds of names. It adds state names where the local role sends a message,
        // and target-state names reached by a message from another role. The HashSet removes
        // duplicates.
        HashSet ret = new HashSet();
        Iterator iter = this.states.values().iterator();
        while (iter.hasNext())
        {
           CpState state = (CpState) iter.next();
           if (state.hasTransitionWithSender(localRole))
           {
              ret.add(state.getName());
           }
           
           Collection trans = state.getTransitions();
           if (trans != null)
           {
              Iterator tIter = trans.iterator();
              while (tIter.hasNext())
              {
                 CpStateTransition tran = (CpStateTransition) tIter.next();
                 // A type 1 transition with a null sender role would throw here.
                 if (tran.getType() == CpStateTransition.SEND_MESSAGE && !tran.getSenderRole().equals(localRole))
                 {
                    ret.add(tran.getTargetName());
                 }
              }
           }
        }
        
        return ret;
    }
    
    /**
     * Returns a collection of the states in this state machine.
     */
    public Collection getStates()
    {
        // Returns a live view of the map, so iterating it while calling addState or clear fails.
        return states.values();
    }
    
    /**
     * Returns true if the named state exists in this state machine.
     */
    public boolean hasState(String stateName)
    {
        return states.containsKey(stateName);
    }
    
    /**
     * Returns the named CpState instance.
     */
    public CpState getState(String stateName)
    {
        return (CpState) states.get(stateName);
    }
    
    /**
     * Adds a state to the state machine. Replaces any previous value
     * for a state of the same name.
     */
    public void addState(CpState state)
    {
        // The state is keyed by its name at this moment, so renaming it afterwards leaves it under
        // the old key.
        states.put(state.getName(), state);
    }
    
    /**
     * Returns the named CpTransition object, or null if no
     * such transition exists.
     */
    public CpStateTransition getTransition(String stateName, String transitionName)
    {
        CpState state = getState(stateName);
        if (state == null)
        {
            return null;
        }
        
        return state.getTransition(transitionName);
    }
    
    //-- other methods
    //
    
    /**
     * Clears the state machine.
     */
    public void clear()
    {
        // policyName is kept; only the roles, the initial state and the states are reset.
        this.roles.clear();
        this.initialStateName = null;
        this.states.clear();
    }
    
    /** 
     * Factory method for new CpState instances.
     * @return a new state of the specified type.
     */
    public CpState newState(int type)
    {
        return new BasicCpState(type);
    }
  
    /** 
     * Factory method for new CpStateTransition instances.
     * @return a new transition of the specified type.
     */
    public CpStateTransition newTransition(int type)
    {
        return new BasicCpStateTransition(type);
    }
    
    /**
     * Returns a nicely formatted string for this state machine.
     */
    public String toString()
    {
        return BasicCpStateMachineWriter.stringForm(this);
    }
}
