/*
 * Routes property change events to the connections registered under that property name.
 * Connections are grouped by source property name in a Hashtable of Vectors. propertyChange looks
 * up the event's property name and invokes each connection's setter on its destination bean with
 * the event's new value. The lookup uses only the name, so a connection fires for a change of that
 * name from any bean this listener is registered on.
 */
package com.ibm.able;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

public class AblePropertyConnectionManager
  implements PropertyChangeListener, Serializable 
{

  /* preserve binary compatibility */
  static final long serialVersionUID=1999100100000000001L;

  // Map(propName -> Vector{conn})
  Hashtable connectionsByPropertyName = new Hashtable();

  AblePropertyConnectionManager()
  {
  }

  public void addConnection(AblePropertyConnection conn)
  {
    String srcPropName = conn.getSrcPropertyName();
    Vector connVec = (Vector)connectionsByPropertyName.get(srcPropName);

    // The first connection for a name creates its list.
    if (connVec == null)
      {
	connVec = new Vector();
	connectionsByPropertyName.put(srcPropName, connVec);
      }

    // Avoid duplicates
    AblePropertyConnection duplicate = null;
    for(int i = 0; i < connVec.size(); i++)
      {
	AblePropertyConnection c = (AblePropertyConnection)connVec.elementAt(i);
	// Compares the setter Method and the destination by reference, so a second connection with the
	// same setter and destination is dropped even when its source bean differs.
	if (c.getSetter() == conn.getSetter() &&
	    c.getDest() == conn.getDest())
	  return;
      }

    connVec.addElement(conn);
  }

  public void removeConnection(AblePropertyConnection conn)
  {
    String srcPropName = conn.getSrcPropertyName();
    Vector connVec = (Vector)connectionsByPropertyName.get(srcPropName);

    if (connVec == null)
      return;

    for(int i = 0; i < connVec.size(); i++)
      {
	AblePropertyConnection c = (AblePropertyConnection)connVec.elementAt(i);
	// Identity, not equals, decides which entry is removed; a list left empty stays in the table.
	if (c == conn)
	  {
	    connVec.removeElement(conn);
	    break;
	  }
      }
  }

  // implements PropertyChangeListener

  public synchronized void propertyChange(PropertyChangeEvent event)
  {
    String propName = event.getPropertyName();

    Vector connVec = (Vector)connectionsByPropertyName.get(propName);
    if (connVec == null)
      return;
    
    // Trigger all setters with this new value
    Object[] args2 = new Object[1];
    // One argument array is shared by every setter called in the loop.
    args2[0] = event.getNewValue(); // tgt value
    
    for(int i = 0; i < connVec.size(); i++)
      {
	AblePropertyConnection conn =
          (AblePropertyConnection)connVec.elementAt(i);
	
	// A failing setter is reported, and the loop goes on to the next connection.
	try
	  {
	    Method setter = conn.getSetter();
	    setter.invoke(conn.getDest(), args2);
	  }
	catch(InvocationTargetException e)
	  {
	    System.err.println("Property set failed");
	    Throwable e2 = e.getTargetException();
            e2.printStackTrace();
	  }
	catch(Exception e)
	  {
	    System.err.println("Unexpected Property set exception");
	    e.printStackTrace();
	  }
      }
  }

  public void vetoAblePropertyChange(PropertyChangeEvent event)
    throws PropertyVetoException
  {
    propertyChange(event);
  }

  public Hashtable getConnectionsByPropertyName()
    {
      // Hashtable.clone copies only the table, so the Vectors inside are the same objects the
      // manager keeps changing.
      return ((Hashtable)connectionsByPropertyName.clone());
    }
}
