/*
 * Pairs a content type with a schema and compares descriptions through matches; ANY is the string
 * "any".
 */
package com.ibm.conversation;

public interface MessageDescription {

	public static final String ANY = "any";
    	
    public String getContentType();
    public String getSchema();
    
    public boolean isAnyContentType();
    public boolean isAnySchema();
    
    public boolean matches(MessageDescription otherDescription);

}
