/*
 * Holds a correlation event's type name, the name of the type it extends and its attribute map;
 * getAttributes returns the very map that the constructor was given.
 */
package com.ibm.able.rules;

import java.util.HashMap;

public class AbleCorrelationEvent { 

	protected String myEventTypeName;
	protected String myExtendsName;
	protected HashMap myEventAttributes;
	
	//End of class attributes
	
	//Constructor
	public AbleCorrelationEvent (String eventTypeName, String extendsEventType, HashMap attributes){
		myEventAttributes = new HashMap();
		myEventTypeName = eventTypeName;
		myEventAttributes = attributes;
		myExtendsName = extendsEventType;
	}
	
	public HashMap getAttributes(){
		return myEventAttributes;
	}
	

	
}
