package com.ibm.able;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Forwards PropertyChangeEvents to the destination setters of the connections registered under the
 * event's property name.
 */
public class AblePropertyConnectionManager implements PropertyChangeListener, Serializable
{
	static final String COPYRIGHT =
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";

	/**AblePropertyConnectionManager instances may be serialized*/
	static final long serialVersionUID = 1999100100000000001L;

	/**Connections list by source Property Name*/
  Hashtable connectionsByPropertyName = new Hashtable();

/**
 * Package-private, so only classes in com.ibm.able create managers.
 */
AblePropertyConnectionManager()
{
	super();
}

/**
 * Adds the specified AblePropertyConnection to this manager.
 * @param thePropertyConnection 	the new AblePropertyConnection to be added.
 */
public void addConnection(AblePropertyConnection thePropertyConnection)
{
	// Connections are filed under the source property name, which matches the event property name
	// in propertyChange.
	String lclPropertyName = thePropertyConnection.getSrcPropertyName();
			
	//Retrieve existing connections for this propertyName.
	Vector lclConnections = 
		(Vector)connectionsByPropertyName.get(lclPropertyName);
	
	//Initialize if necessary.
	if( lclConnections == null )
	{
    	lclConnections = new Vector();
		connectionsByPropertyName.put(lclPropertyName,lclConnections);
	}
	//Add to the appropriate list.
	//Check for duplicates
	AblePropertyConnection tmpPropertyConnection = null;
	for (int i = 0; i < lclConnections.size(); i++)
	{
		tmpPropertyConnection = (AblePropertyConnection) lclConnections.elementAt(i);
		// A duplicate has the same setter and the same destination, both compared by reference.
		// The property name already matches through the key.
		if(tmpPropertyConnection.getSetter() == thePropertyConnection.getSetter() &&
			tmpPropertyConnection.getDest() == thePropertyConnection.getDest()) // Already exists in vector - return without adding
			return;
	}
		
	lclConnections.addElement(thePropertyConnection);

}

/**
 * Removes the specified AblePropertyConnection from this manager.
 * @param thePropertyConnection 	the AblePropertyConnection to be removed
 */
public void removeConnection(AblePropertyConnection thePropertyConnection)
{
	String lclPropertyName = thePropertyConnection.getSrcPropertyName();
			
	//Retrieve existing connections for this propertyName.
	Vector lclConnections = 
		(Vector)connectionsByPropertyName.get(lclPropertyName);
	
	// Nothing is registered under this name, so there is nothing to remove.
	if( lclConnections == null )
	{
		return;
	}


	for (int i = 0; i < lclConnections.size(); i++)
	{
		AblePropertyConnection tmpPropertyConnection = (AblePropertyConnection) lclConnections.elementAt(i);
		// Matched by reference. The list stays in the map even after it becomes empty.
		if (tmpPropertyConnection == thePropertyConnection)
		{
			lclConnections.removeElement(thePropertyConnection);
			break;
		}
	}

}

/**
 * Passes a PropertyChangeEvent to all  AbleBean connected to the changed property.
 * @param theEvent 	the PropertyChangeEvent to be processed
 */
public synchronized void propertyChange(PropertyChangeEvent theEvent)
{
	//Get the propertyName from the event
	String lclPropertyName = theEvent.getPropertyName();
	
	//Lookup any connections for this name.
	Vector lclConnections =
		(Vector)connectionsByPropertyName.get(lclPropertyName);
	
	//If there are no connections, then get out.
	if( lclConnections == null)
	{
		return;
	}
	
	//There are AblePropertyConnections.
	//We'll Pass the event to each of them by invoking their setter method.
	Object[] lclArgs =
	{
		theEvent.getNewValue() 
	};
	// Runs in insertion order and shares one argument array. A failing setter is logged and
	// skipped, so later connections still get the value.
	for(int i = 0; i < lclConnections.size(); i++)
	{
		AblePropertyConnection lclPropertyConnection =
			(AblePropertyConnection)lclConnections.elementAt(i);
		
		try
		{
			// The value comes from the event; the source getter is not called here.
			lclPropertyConnection.getSetter().invoke(lclPropertyConnection.getDest(), lclArgs);
		}
		catch(InvocationTargetException theException)
		{
			Able.MessageLog.exception(Able.MSG_ERROR, this, "propertyChange", theException);
			continue;
		}
		catch(Exception theException)
		{
			Able.MessageLog.exception(Able.MSG_ERROR, this, "propertyChange", theException);
			continue;
		}
	}
}

/**
 * Passes a PropertyChangeEvent to all  AbleBean connected to the changed property.
 * @param theEvent 	the PropertyChangeEvent to be processed
 */
public void vetoAblePropertyChange(PropertyChangeEvent theEvent) throws PropertyVetoException 
{
	// Never vetoes by itself: propertyChange logs every setter failure and throws nothing.
	propertyChange(theEvent);
}

/**
 * Returns a shallow copy of the connections keyed by source property name.
 */
public Hashtable getConnectionsByPropertyName()
{
	// Hashtable.clone is shallow. The Vectors inside are shared, so changing them changes this
	// manager's lists.
	return (Hashtable)connectionsByPropertyName.clone();
}
}
