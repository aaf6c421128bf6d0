/*
 * Holds an editor's persisted layout: the open inspectors, their saved contexts and the screen
 * position of each view object in a tree. setViewObjectLocations walks a tree depth-first and
 * records each object's location in pointMap by key. restoreViewObjectLocations walks a tree the
 * same way and puts each object back at its recorded point; without one, it takes the next entry
 * of pointList, else a new diagonal offset. saveToFile snapshots every inspector's context into
 * contexts before serializing, and readObject rebuilds the transient inspector list on load.
 */
package com.ibm.able.editor;

import com.ibm.able.Able;

import java.awt.Point;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class AbleEnvironment implements Serializable
{
	public AbleEnvironment()
	{
		// Resets the shared static counter, so fallback positions restart at (50,50) for each new
		// environment.
		nextPoint = new java.awt.Point();
	}
	public void addInspector(AbleInspector inspector)
	{
		inspectors.addElement(inspector);
	}
	/**
	 * Records the location of each view object in the tree, keyed by the view object's key.
	 */
	protected void findViewObjectLocations(javax.swing.tree.DefaultMutableTreeNode node, HashMap map)
	{
    Point location = null;
    AbleViewObject viewObject = (AbleViewObject)node.getUserObject();
    // Stores a copy, so later moves of the view object leave the recorded point unchanged.
    location = new Point((Point)viewObject.getLocation());
    map.put(viewObject.getKey(), location);
    if (Able.TraceLog.isLogging())
      Able.TraceLog.text(Able.TRC_MEDIUM, this, "findViewObjectLocations", "Found " + viewObject.getName() + "@ x=" + location.getX() + ", y=" + location.getY());
    
    for (Enumeration en = node.children(); en.hasMoreElements(); )
    {
      javax.swing.tree.DefaultMutableTreeNode childNode = (javax.swing.tree.DefaultMutableTreeNode)en.nextElement();
      AbleViewObject obj = (AbleViewObject)childNode.getUserObject();
      findViewObjectLocations(childNode, map);
    }
  }
	public java.util.Vector getInspectors()
	{
		return inspectors;
	}
	/**
	 * Restores the saved locations of the view objects in the tree.
	 */
	public void restoreViewObjectLocations(javax.swing.tree.DefaultMutableTreeNode node)
	{
    restoreViewObjectLocations(node, pointMap);
  }
	/**
	 * Restores each view object's location from the map; objects without a saved
	 * location take the next free point.
	 */
	protected void restoreViewObjectLocations(javax.swing.tree.DefaultMutableTreeNode node, HashMap map)
	{
    Point p = null;
    AbleViewObject viewObject = (AbleViewObject)node.getUserObject();
    // A key absent from the map, such as a view object added after the last save, falls through to
    // the fallbacks below.
    p = (Point)map.get(viewObject.getKey());
    if (p == null)
    {
      if (pointList != null && pointList.size() > 0)
      {
        // Consumes pointList from the front, so each spare point is handed out once, in order.
        p = (Point)pointList.remove(0);
      } else
      {
        p = getNextPoint();
      }
    }
    viewObject.setLocation(p);

    // Restore point for each node.
    for (Enumeration en = node.children(); en.hasMoreElements(); )
    {
      DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)en.nextElement();
      AbleViewObject obj = (AbleViewObject)childNode.getUserObject();
      restoreViewObjectLocations(childNode, map);
    }
  }
	public void removeInspector(AbleInspector inspector)
	{
		inspectors.removeElement(inspector);
	}
	/**
	 * Saves the inspector contexts and serializes this environment to the given file.
	 */
	public void saveToFile(String objectName) throws IOException
	{
		// Rebuilt on every save so the array matches the inspectors open now; the inspectors
		// themselves are transient and not written.
		contexts = new AbleInspectorContext[inspectors.size()];
		for (int i = 0 ; i < inspectors.size() ; ++i)
		{
			AbleInspector inspector = (AbleInspector)inspectors.elementAt(i);
			contexts[i] = inspector.getContext();
		}

		// The stream is closed in the finally block even when writeObject throws.
		FileOutputStream fout = new FileOutputStream(objectName);
		try
		{
			ObjectOutputStream oout = new ObjectOutputStream(fout);
			oout.writeObject(this);
			oout.close();
		}
		finally
		{
			fout.close();
		}
	}
	public void setViewObjectLocations(javax.swing.tree.DefaultMutableTreeNode node)
	{
    // Cleared first so keys of objects no longer in the tree are not carried over.
    pointMap.clear();
    findViewObjectLocations(node, pointMap);
  }
	private static String Copyright()
	{
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}
	protected static final long serialVersionUID = 2000100100000000001L;
	/**
	 * Transient, so it is null after default deserialization until readObject assigns a new
	 * Vector.
	 */
	transient java.util.Vector inspectors = new java.util.Vector();
	AbleInspectorContext[] contexts;
  java.util.Vector pointList = new java.util.Vector();
  HashMap pointMap = new HashMap();
  /**
   * Static, so it is not serialized and is shared by all instances.
   */
  private static Point nextPoint = new Point();
/**
 * @param fileName java.lang.String
 */
public static AbleEnvironment restoreFromFile(String fileName) throws IOException, ClassNotFoundException
{
	AbleEnvironment obj = null;

	FileInputStream fin = new FileInputStream(fileName);
	ObjectInputStream oin = new ObjectInputStream(fin);
	obj = (AbleEnvironment)oin.readObject();

	return obj;
}
/**
 * @param in java.io.ObjectInputStream
 */
private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
{
	// Do default read.
	in.defaultReadObject();

	// Recreate inspectors Vector.
	inspectors = new Vector();

  // Backwards compatibility for environments saved without the pointMap field.
  if (pointMap == null)
  {
    // An older stream without this field leaves it null, which would break the map lookups.
    pointMap = new HashMap();
  }
}
public AbleInspectorContext[] getInspectorContexts()
{
	return contexts;
}
/**
 * Steps the shared counter by 50 on both axes before returning: from (0,0), calls yield (50,50),
 * then (100,100). It returns a copy so callers cannot move the counter.
 */
private Point getNextPoint()
{
  nextPoint.x = nextPoint.x + 50;
  nextPoint.y = nextPoint.y + 50;
  return new Point(nextPoint);
}
}
