package com.ibm.conversation;

/**
 * The adapter finds a UDF by getName together with the conversation's active policy name.
 */
public interface DecisionDataHandle {
    /**
     * Return the name of this conversation policy's external decision point or input event.
     * @return name of this conversation policy's external decision point or input event
     */
    public String getName();
    public void setName(String name);
    public Object[] getArgs();
    public void setArgs(Object[] args);
    public Class[] getArgTypes();
    public int getNumArgs();
    public Object getArg(int ix);
    public void setArg(int ix, Object arg);
}
