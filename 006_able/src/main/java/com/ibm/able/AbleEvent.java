package com.ibm.able;

import java.util.EventObject;

/**
 * An ABLE event with an action, optionally accompanied with an object (the 'argument').
 * <p>
 * ABLE events get queued by an <code>AbleEventQueue</code> object.
 *
 * @see com.ibm.able.AbleEventQueue
 *
 */
public class AbleEvent extends EventObject 
{
	//-----------------------------------------------------------------------------
protected final Object genSource;

/**
 * Only the constructors that take an action string set this; the int-id constructors leave it
 * null, and the action-string constructors always force the id to ACTION.
 */
protected final String action;
protected final int id;
protected Object argObject;
/**
 * Defaults to true; only the two four-argument constructors can make an event synchronous.
 */
protected boolean asynchronous = true;

	// Define the common event id integer values
public static int ACTION      = 0;
/**
 * These ids are not final; a constructor copies whatever value the field holds when it runs.
 */
public static int DATACHANGED = 1;
public static int EOF         = 2;

	//-----------------------------------------------------------------------------
/**
 * Create a new <code>AbleEvent</code> object with an argument. 
 * The event id is DATACHANGED.
 *
 * @param genSource a reference to the object that generated the event
 * @param argObject an accompanying object (the argument)
 */
public AbleEvent (Object genSource, Object argObject)
{
	// EventObject rejects a null source with IllegalArgumentException, so every event must have a
	// generating object.
	super (genSource);
	// EventObject keeps its source in a transient field, which is null after deserialization. This
	// non-transient copy is what getGenSource returns, so it keeps the source across serialization
	// when that object is serializable.
	this.genSource = genSource;
	this.argObject = argObject;
	this.id = DATACHANGED;
	this.action = null;
}

	//-----------------------------------------------------------------------------
/**
 * Create a new <code>AbleEvent</code> object with an argument
 * and an integer id.
 *
 * @param genSource a reference to the object that generated the event
 * @param argObject an accompanying object (the argument)
 * @param id integer value which identifies the event (see constants)
 */
public AbleEvent (Object genSource, Object argObject, int id)
{
	super (genSource);
	this.genSource = genSource;
	this.argObject = argObject;
	this.id = id;
	this.action = null;
}

	//-----------------------------------------------------------------------------
/**
 * Create a new <code>AbleEvent</code> object with an action string and an argument. 
 * The event id is ACTION.
 *
 * @param genSource a reference to the object that generated the event
 * @param argObject an accompanying object (the argument)
 * @param action a string identifying the event
 */
public AbleEvent (Object genSource, Object argObject, String action)
{
	super (genSource);
	this.genSource = genSource;
	this.argObject = argObject;
	this.action = action;
	this.id = ACTION;
}

	//-----------------------------------------------------------------------------
/**
 * Create a new <code>AbleEvent</code> object with an action string and an argument. 
 * The event id is ACTION.
 *
 * @param genSource a reference to the object that generated the event
 * @param argObject an accompanying object (the argument)
 * @param action a string identifying the event
 * @param asynchronous true if the event is to be processed asynchronously
 */
public AbleEvent (Object genSource, Object argObject, String action, boolean asynchronous)
{
	super (genSource);
	this.genSource = genSource;
	this.argObject = argObject;
	this.action = action;
	this.asynchronous = asynchronous;
	this.id = ACTION;
}

	//-----------------------------------------------------------------------------
/**
 * Create a new <code>AbleEvent</code> object with an argument,
 * an integer id and an indicator whether it is to be processed asynchronously or not. 
 *
 * @param genSource a reference to the object that generated the event
 * @param argObject an accompanying object (the argument)
 * @param id integer value which identifies the event (see constants)
 * @param asynchronous true if the event is to be processed asynchronously
 */
public AbleEvent (Object genSource, Object argObject, int id, boolean asynchronous)
{
	super (genSource);
	this.genSource = genSource;
	this.argObject = argObject;
	this.asynchronous = asynchronous;
	this.id = id;
	this.action = null;
}

	//-----------------------------------------------------------------------------
/**
 * Returns the argument object associated with the event.
 *
 * @return an object reference
 */
public Object getArgObject ()
{
	return argObject;
}

	//-----------------------------------------------------------------------------
/**
 * Returns the integer id of the event.
 *
 * @return an integer
 */
public int getId ()
{
	return id;
}

	//-----------------------------------------------------------------------------
/**
 * Returns the action of the event.
 *
 * @return a String
 */
public String getAction()
{
	return action;
}

	//-----------------------------------------------------------------------------
/**
 * Returns true if the event is to be processed asynchronously.
 *
 * @return a boolean
 */
public boolean isAsynchronous()
{
	return asynchronous;
}
	//-----------------------------------------------------------------------------
/**
 * Returns the object that generated the event.
 *
 * @return an object reference
 */
public Object getGenSource()
{
	return genSource;
}

	//-----------------------------------------------------------------------------
/**
 * Generates a formatted string consisting of the values of the member 
 * variables of the event object.
 *
 * @return a String
 */

public String toString() 
{
	
	// An empty margin, kept so every line below gets the same prefix.
	String s = "";		// left margin
	String leadStr = getClass().getName();
	
	// EventObject's text gives the class name and the source.
	String str = super.toString() + "\n";

	str += s + leadStr + "-----------------------------\n";
	str += s + "  Action    : \t" + action + "\n";
	str += s + "  ArgObject : \t" + argObject + "\n";
	str += s + "  EventId   : \t" + id + "\n";
	str += s + "  Asynchronous : \t" + asynchronous + "\n";
	str += s + "--End " + leadStr + "-----------------------------\n";

	return str;
}

}   // End
