/*
 * Describes a message by content type and schema, each defaulting to the wildcard "any". matches
 * treats "any" on either side as fitting anything, while equals and hashCode compare the exact
 * strings.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.MessageDescription;

public class BasicMessageDescription
    implements MessageDescription
{
    // private fields
    //
    private String contentType = "any";
    private String schema      = "any";
    
    // constructors
    //
    public BasicMessageDescription()
    {
    }
    
    public BasicMessageDescription(String contentType)
    {
        this.contentType = contentType;
    }
    
    public BasicMessageDescription(String contentType, String schema)
    {
        this.contentType = contentType;
        this.schema = schema;
    }

    // MessageDescription methods
    // 
    public String getContentType()
    {
        return contentType;
    }
    
    public String getSchema()
    {
        return schema;
    }
    
    public boolean isAnyContentType()
    {
        return contentType.equals("any");
    }
    
    public boolean isAnySchema()
    {
        return schema.equals("any");
    }
    
    public boolean matches(MessageDescription md)
    {
        // if local or remote is "any", it always matches
        //
        if (!this.isAnyContentType() && !md.isAnyContentType() && !contentType.equals(md.getContentType()))
        {
            return false;
        }
        
        // if local or remote is "any", it always matches
        //
        if (!this.isAnySchema() && !md.isAnySchema() && !schema.equals(md.getSchema()))
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * An overload, not an override; equals(Object) dispatches here for any MessageDescription and
     * returns false for other objects.
     */
    public boolean equals(MessageDescription md)
    {
        return this.contentType.equals(md.getContentType()) &&
               this.schema.equals(md.getSchema());
    }
    
    public boolean equals(Object o)
    {
        if (o instanceof MessageDescription)
        {
            return equals((MessageDescription) o);
        }
        else
        {
            return false;
        }
    }
    
    public int hashCode()
    {
        // Built from "contentType/schema", so two descriptions with equal fields get the same
        // hash, as equals(Object) requires.
        return this.toString().hashCode();
    }
    
    /**
     * Returns a string form of the MessageDescription.
     */
    public String toString()
    {
        // With the no-argument constructor this gives "any/any".
        return this.contentType+"/"+this.schema;
    }
    
}
