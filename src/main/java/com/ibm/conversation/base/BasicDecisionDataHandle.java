package com.ibm.conversation.base;

import com.ibm.conversation.DecisionDataHandle;

import java.util.Arrays;

/**
 * Plain holder for one decision point or input event: its name and its argument values.
 * The arguments may be null, which counts as no arguments.
 */
public class BasicDecisionDataHandle
    implements DecisionDataHandle
{
    private String name    = null;
    /**
     * A null array counts as no arguments for getNumArgs, getArgTypes and toString; getArg and
     * setArg need it non-null.
     */
    private Object[] args  = null;

    public BasicDecisionDataHandle()
    {
    }

    public BasicDecisionDataHandle(String name, Object[] args)
    {
        this.name = name;
        this.args = args;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Object[] getArgs()
    {
        return args;
    }

    public void setArgs(Object[] args)
    {
        // The caller's array is stored itself, not copied, so later changes on either side are
        // shared.
        this.args = args;
    }

    public Class[] getArgTypes()
    {
        // A null argument gives a null class at its index.
        Class[] types = new Class[getNumArgs()];
        for (int i=0; i<types.length; i++)
        {
            types[i] = (args[i] == null) ? null : args[i].getClass();
        }
        return types;
    }

    public int getNumArgs()
    {
        return (args == null) ? 0 : args.length;
    }

    public Object getArg(int ix)
    {
        // ix must lie from 0 to getNumArgs()-1, or the array access throws.
        return args[ix];
    }

    public void setArg(int ix, Object arg)
    {
        args[ix] = arg;
    }

    /**
     * Names the decision and its arguments, for example "refuse[Policy not supported]".
     */
    public String toString()
    {
        return name + Arrays.asList((args == null) ? new Object[0] : args);
    }
}
