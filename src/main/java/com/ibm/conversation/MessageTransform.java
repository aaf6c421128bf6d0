/*
 * Holds a message together with decision arguments and their names and types. configureFor sets it
 * up for a message description, and formAndValidate and parseAndValidate report success as
 * booleans.
 */
package com.ibm.conversation;

public interface MessageTransform {
    public Class getMessageType();
    public Object getMessage();
    public void setMessage(Object message);
    
    public String[] getDecisionArgNames();
    public Class[] getDecisionArgTypes();
    public Object[] getDecisionArgs();
    public void setDecisionArgs(Object[] decisionArgs);
    
    public boolean configureFor(MessageDescription messageDescription);
    
    public boolean formAndValidate();
    public boolean parseAndValidate();
}
