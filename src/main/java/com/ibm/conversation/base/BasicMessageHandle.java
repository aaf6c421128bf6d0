/*
 * Keeps a single message object behind MessageHandle; the no-argument constructor leaves it null
 * until setMessage, and getMessage returns whatever was stored last.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.MessageHandle;

/**
 * Plain holder for a message of any type.
 */
public class BasicMessageHandle
    implements MessageHandle
{
    private Object message = null;

    public BasicMessageHandle()
    {
    }

    public BasicMessageHandle(Object message)
    {
        this.message = message;
    }

    public Object getMessage()
    {
        return message;
    }

    public void setMessage(Object message)
    {
        this.message = message;
    }
}
