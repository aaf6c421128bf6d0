/*
 * Holds one transition of a policy state machine: its type, its name, and the names of its source
 * and target states. Send transitions also use the message description and sender role, and
 * child-return transitions use the child return value. Each type-specific setter stores its value
 * whatever the type and returns whether the value fits that type.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.CpStateTransition;
import com.ibm.conversation.MessageDescription;

/**
 * @see com.ibm.conversation.CpStateTransition
 */
public class BasicCpStateTransition
    implements CpStateTransition
{
    /**
     * Stays NO_TYPE when the constructor gets anything other than SEND_MESSAGE, CHILD_RETURN or
     * TIMEOUT.
     */
    private int type                         = NO_TYPE;
    private String name                      = null;
    private String sourceName                = null;
    private String targetName                = null;
    private MessageDescription messageDescription = null;
    private String senderRole                = null;
    private String childReturn               = null;
    
    public BasicCpStateTransition(int type)
    {
        // type values index TYPE_STRINGS; unknown values leave the type at 0
        if (type == SEND_MESSAGE)
        {
            this.type = type;
        }
        else if (type == CHILD_RETURN)
        {
            this.type = type;
        }
        else if (type == TIMEOUT)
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
        // The type indexes TYPE_STRINGS directly, so this method and getTypeFromString undo each
        // other for the three accepted types.
        return TYPE_STRINGS[type];
    }
    
    public int getTypeFromString(String typeString)
    {
        // Exact, case-sensitive match; null or unknown text gives NO_TYPE.
        int ret = NO_TYPE;
        if (TYPE_STRINGS[SEND_MESSAGE].equals(typeString))
        {
            ret = SEND_MESSAGE;
        }
        else if (TYPE_STRINGS[CHILD_RETURN].equals(typeString))
        {
            ret = CHILD_RETURN;
        }
        else if (TYPE_STRINGS[TIMEOUT].equals(typeString))
        {
            ret = TIMEOUT;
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
    
    public String getSourceName()
    {
        return this.sourceName;
    }
    
    public void setSourceName(String sourceName)
    {
        // BasicCpState.addTransition sets this from the owning state's name, overwriting any value
        // set earlier.
        this.sourceName = sourceName;
    }
    
    public String getTargetName()
    {
        return this.targetName;
    }

    public void setTargetName(String targetName)
    {
        this.targetName = targetName;
    }
    
    // Message methods
    //
    public MessageDescription getMessageDescription()
    {
        return this.messageDescription;
    }
    
    public boolean setMessageDescription(MessageDescription messageDescription)
    {
        boolean ret = false;
        // Stored even on a non-send transition; false marks that case, and the writer prints a
        // message description only for SEND_MESSAGE.
        this.messageDescription = messageDescription;
        if (this.type == SEND_MESSAGE)
        {
            ret = true;
        }
        
        return ret;
    }
    
    public String getSenderRole()
    {
        return this.senderRole;
    }
    
    public boolean setSenderRole(String senderRole)
    {
        boolean ret = false;
        this.senderRole = senderRole;
        if (this.type == SEND_MESSAGE)
        {
            ret = true;
        }
        
        return ret;
    }
    
    // Invoke return methods
    //
    public String getChildReturn()
    {
        return this.childReturn;
    }
    
    public boolean setChildReturn(String childReturnValue)
    {
        boolean ret = false;
        // Stored for any type; the result is true only on a CHILD_RETURN transition, the only type
        // whose child return the writer prints.
        this.childReturn = childReturnValue;
        if (this.type == CHILD_RETURN)
        {
            ret = true;
        }
        
        return ret;
    }
    
}
