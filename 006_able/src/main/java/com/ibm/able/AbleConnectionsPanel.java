/*
 * Shows an AbleObject's source buffer connections, destination buffer connections, AbleBean event
 * listeners and property connections, and lets the user remove entries. Each group is a JList over
 * a DefaultListModel of string keys plus a Hashtable from key to object, and add and remove keep
 * the two in step. getDataFromBean fills all four groups from the bean. The customizer's
 * property-change callbacks then apply a single add or removal, or rebuild a group. The Remove
 * buttons edit only the panel and set a flag for their group, and setDataOnBean writes back only
 * flagged groups.
 */
package com.ibm.able;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class AbleConnectionsPanel extends JPanel
implements
AbleCustomizerPanel
{
    private AbleObject myAbleObject = null;
    private AbleObjectCustomizer myCustomizer = null;
    /**
     * Set by the Remove buttons and read by setDataOnBean; nothing here sets them back to false,
     * so once set, every later setDataOnBean rewrites that group from its list.
     */
    private boolean isSourceChanged = false;
    private boolean isDestChanged = false;
    private boolean isEventListenerChanged = false;
    private boolean isPropertyConnectionChanged = false;

    // These 3 objects have to be kept in sync
    private JList dataInputList = null;
    private DefaultListModel dataInputListModel = null;
    /**
     * Keys are the strings shown in the list, so objects with equal display strings share one key
     * and only the first one added is kept.
     */
    private Hashtable dataInputHash = new Hashtable ();

    // These 3 objects have to be kept in sync
    private JList dataOutputList = null;
    private DefaultListModel dataOutputListModel = null;
    private Hashtable dataOutputHash = new Hashtable ();

    // These 3 objects have to be kept in sync
    private JList eventListenerList = null;
    private DefaultListModel eventListenerListModel = null;
    private Hashtable eventListenerHash = new Hashtable ();

    // These 3 objects have to be kept in sync
    private JList propertyConnectionList = null;
    private DefaultListModel propertyConnectionListModel = null;
    private Hashtable propertyConnectionHash = new Hashtable ();

    /**
     * Private, so the panel is always built with a customizer to register its callbacks on.
     */
    private AbleConnectionsPanel ()
         {
        }

    /**
     * initializePanel must run before the listeners are added, because the refresh callbacks use
     * the list models it creates.
     */
    public AbleConnectionsPanel (AbleObjectCustomizer customizer)
         {
         myCustomizer = customizer;

         // Null layout: initializePanel places every child at fixed pixel coordinates inside a
         // fixed 525 by 350 area.
         setLayout (null);
         setBounds (5, 25, 525, 350);
         setPreferredSize (new Dimension (525, 350));

         // Setup GUI
         initializePanel ();

         // Add property listeners so our data can stay current
         addPropertyListeners ();
        }

    /**
     * Takes an AbleObject, so it overloads rather than overrides the interface's
     * getDataFromBean(Object), and a call through AbleCustomizerPanel reaches the empty default.
     * The first object passed is kept and later arguments are ignored; each call rebuilds all four
     * lists from the kept object. Every refresh method needs this to have bound an object first.
     */
    public void getDataFromBean (AbleObject ableObject)
        throws
        java.rmi.RemoteException
         {
         if (myAbleObject == null)
             {
             myAbleObject = ableObject;
            }

         refreshDataInputList (null);
         refreshDataOutputList (null);
         refreshEventListenerList (null);
         refreshPropertyConnectionList (null);
        }

    /**
     * A null event, or any event that is not a single add or removal of an AbleBufferConnection,
     * rebuilds the list from the bean's source buffer connections. A rebuild also brings back rows
     * removed with the Remove button that setDataOnBean has not yet written.
     */
    public void refreshDataInputList (PropertyChangeEvent evt)
        throws
        java.rmi.RemoteException
         {
         // A null event represents a full replacement of the data
         // Used in the initial setup
         if (evt == null)
             {
             dataInputListModel.removeAllElements ();
             dataInputHash.clear ();

             AbleBufferConnection tmp = null;
             for (Enumeration enumeration = myAbleObject.getSourceBufferConnections ().elements ();
                  enumeration.hasMoreElements (); )
                 {
                 tmp = (AbleBufferConnection) enumeration.nextElement ();
                 // The key is the connection's toString: "Source..Dest" when valid, "Connection
                 // invalid" otherwise. Two invalid connections therefore show as a single row.
                 add (dataInputListModel, dataInputHash, tmp.toString (), tmp);
                }
            }
         else
             {
             // Extract old and new values
             Object oldValue = evt.getOldValue ();
             Object newValue = evt.getNewValue ();

             // If the old value was null, add the new object
             if (oldValue == null && newValue != null &&
                 newValue instanceof AbleBufferConnection)
                 {
                 AbleBufferConnection item = (AbleBufferConnection) newValue;
                 add (dataInputListModel, dataInputHash, item.toString (),
                      newValue);
                }

             // If the new value was null, remove the old object
             else if (oldValue != null && newValue == null &&
                      oldValue instanceof AbleBufferConnection)
                 {
                 AbleBufferConnection item = (AbleBufferConnection) oldValue;
                 remove (dataInputListModel, dataInputHash, item.toString ());
                }
             else
                 {
                 // Both values set, or values of another type such as a whole collection, cannot
                 // take the single-item path, so the list is rebuilt from the bean.
                 refreshDataInputList (null);
                }
            }
        }

    /**
     * Same steps as refreshDataInputList, using the bean's destination buffer connections for the
     * Destination Beans list.
     */
    public void refreshDataOutputList (PropertyChangeEvent evt)
        throws
        java.rmi.RemoteException
         {
         // A null event represents a full replacement of the data
         // Used in the initial setup
         if (evt == null)
             {
             dataOutputListModel.removeAllElements ();
             dataOutputHash.clear ();

             AbleBufferConnection tmp = null;
             for (Enumeration enumeration = myAbleObject.getDestBufferConnections ().elements ();
                  enumeration.hasMoreElements (); )
                 {
                 tmp = (AbleBufferConnection) enumeration.nextElement ();
                 add (dataOutputListModel, dataOutputHash, tmp.toString (), tmp);
                }
            }
         else
             {
             // Extract old and new values
             Object oldValue = evt.getOldValue ();
             Object newValue = evt.getNewValue ();

             // If the old value was null, add the new object
             if (oldValue == null && newValue != null &&
                 newValue instanceof AbleBufferConnection)
                 {
                 AbleBufferConnection item = (AbleBufferConnection) newValue;
                 add (dataOutputListModel, dataOutputHash, item.toString (),
                      newValue);
                }

             // If the new value was null, remove the old object
             else if (oldValue != null && newValue == null &&
                      oldValue instanceof AbleBufferConnection)
                 {
                 AbleBufferConnection item = (AbleBufferConnection) oldValue;
                 remove (dataOutputListModel, dataOutputHash, item.toString ());
                }
             else
                 {
                 refreshDataOutputList (null);
                }
            }
        }

    /**
     * Keyed on the bean's name, so two AbleBean listeners with the same name show as one row.
     */
    public void refreshEventListenerList (PropertyChangeEvent evt)
        throws
        java.rmi.RemoteException
         {
         // A null event represents a full replacement of the data
         // Used in the initial setup
         if (evt == null)
             {
             eventListenerListModel.removeAllElements ();
             eventListenerHash.clear ();

             Object tmp = null;
             for (Enumeration enumeration = myAbleObject.getAbleEventListeners ().elements ();
                  enumeration.hasMoreElements (); )
                 {
                 tmp = enumeration.nextElement ();
                 // Listeners that are not AbleBean have no name to key on and are left out of the
                 // list; setDataOnBean keeps them when this group is rewritten.
                 if (tmp instanceof AbleBean)
                     {
                     add (eventListenerListModel, eventListenerHash,
                          (((AbleBean) tmp).getName ()), tmp);
                    }
                }
            }

         // This is triggered when the listeners change -- only deals with 1 at a time
         else
             {
             // Extract old and new values
             Object oldValue = evt.getOldValue ();
             Object newValue = evt.getNewValue ();

             // The single-item path needs exactly one side set and that side an AbleBean; a lone
             // non-AbleBean listener falls through to the full rebuild, which leaves it out again.
             if (oldValue == null && newValue != null &&
                 newValue instanceof AbleBean)
                 {
                 Object tmp = newValue;

                 add (eventListenerListModel, eventListenerHash,
                      (((AbleBean) tmp).getName ()), tmp);
                }
             else if (oldValue != null && newValue == null &&
                      oldValue instanceof AbleBean)
                 {
                 Object tmp = oldValue;
                 remove (eventListenerListModel, eventListenerHash,
                         (((AbleBean) tmp).getName ()));
                }
             else
                 {
                 refreshEventListenerList (null);
                }
            }
        }

    /**
     * getConnectionsByPropertyName holds one Vector per property; each Vector is flattened into
     * the one list, keyed by each connection's toString.
     */
    public void refreshPropertyConnectionList (PropertyChangeEvent evt)
        throws
        java.rmi.RemoteException
         {
         // A null event represents a full replacement of the data
         // Used in the initial setup
         if (evt == null)
             {
             propertyConnectionListModel.removeAllElements ();
             propertyConnectionHash.clear ();

             Vector connections = null;
             for (Enumeration enumeration = myAbleObject.getPropertyConnectionManager ()
                                                        .getConnectionsByPropertyName ().elements ();
                  enumeration.hasMoreElements (); )
                 {
                 connections = (Vector) enumeration.nextElement ();
                 for (int j = 0; j < connections.size (); j++)
                     {
                     AblePropertyConnection tmp = (AblePropertyConnection) connections.elementAt (j);
                     add (propertyConnectionListModel, propertyConnectionHash,
                          tmp.toString (), tmp);
                    }
                }
            }
         else
             {
             // Extract old and new values
             Object oldValue = evt.getOldValue ();
             Object newValue = evt.getNewValue ();

             // If the old value was null, add the new object
             if (oldValue == null && newValue != null &&
                 newValue instanceof AblePropertyConnection)
                 {
                 AblePropertyConnection item = (AblePropertyConnection) newValue;
                 add (propertyConnectionListModel, propertyConnectionHash,
                      item.toString (), newValue);
                }

             // If the new value was null, remove the old object
             else if (oldValue != null && newValue == null &&
                      oldValue instanceof AblePropertyConnection)
                 {
                 AblePropertyConnection item = (AblePropertyConnection) oldValue;
                 remove (propertyConnectionListModel, propertyConnectionHash,
                         item.toString ());
                }
             else
                 {
                 refreshPropertyConnectionList (null);
                }
            }
        }

    /**
     * Reloads all four lists only when both old and new values are present. Both are cast to
     * String, so any other value type throws ClassCastException before the null checks.
     */
    public void refreshName (PropertyChangeEvent evt)
        throws
        java.rmi.RemoteException
         {
         // If evt is null, we can't process.
         if (evt != null)
             {
             // Extract old and new values
             String oldValue = (String) evt.getOldValue ();
             String newValue = (String) evt.getNewValue ();

             // If the old value was null, just return;
             if (oldValue == null)
                 {
                 return;
                }

             // If the new value was null, just return
             if (newValue == null)
                 {
                 return;
                }

             getDataFromBean (myAbleObject);
            }
        }

    /**
     * Registered for "beans": any non-null event reloads every group, since a change of beans can
     * touch all four.
     */
    public void refreshBeans (PropertyChangeEvent evt)
        throws
        java.rmi.RemoteException
         {
         // If the beans change, we need to refresh everything

         // If evt is null, we can't process.
         if (evt != null)
             {
             getDataFromBean (myAbleObject);
            }
        }

    /**
     * Each flagged group is cleared on the bean and rebuilt in list order, with each row's key
     * looked up in its hash to get back the original object.
     */
    public void setDataOnBean ()
        throws
        java.rmi.RemoteException
         {
         // Both buffer directions are cleared together by removeAllBufferConnections, so a change
         // to either list rewrites both from the panel.
         if (isSourceChanged || isDestChanged)
             {
             myAbleObject.removeAllBufferConnections ();
             String name;
             AbleBufferConnection tmp;
             for (int i = 0; i < dataInputListModel.getSize (); i++)
                 {
                 name = (String) dataInputListModel.getElementAt (i);
                 tmp = (AbleBufferConnection) dataInputHash.get (name);
                 myAbleObject.addSourceBufferConnection (tmp);
                }
             for (int i = 0; i < dataOutputListModel.getSize (); i++)
                 {
                 name = (String) dataOutputListModel.getElementAt (i);
                 tmp = (AbleBufferConnection) dataOutputHash.get (name);
                 myAbleObject.addDestBufferConnection (tmp);
                }
            }

         if (isEventListenerChanged)
             {
             // Listeners that are not AbleBean are not in the list, so they are kept as they are.
             Vector otherListeners = new Vector ();
             for (Enumeration enumeration = myAbleObject.getAbleEventListeners ().elements ();
                  enumeration.hasMoreElements (); )
                 {
                 Object obj = enumeration.nextElement ();
                 if (!(obj instanceof AbleBean))
                     otherListeners.addElement (obj);
                }
             myAbleObject.removeAllAbleEventListeners ();
             for (int i = 0; i < otherListeners.size (); i++)
                 myAbleObject.addAbleEventListener ((AbleEventListener) otherListeners.elementAt (i));

             String name;
             AbleEventListener tmp;
             for (int i = 0; i < eventListenerListModel.getSize (); i++)
                 {
                 name = (String) eventListenerListModel.getElementAt (i);
                 // Each listed AbleBean must also be an AbleEventListener, or this cast throws.
                 tmp = (AbleEventListener) eventListenerHash.get (name);
                 myAbleObject.addAbleEventListener (tmp);
                }
            }

         if (isPropertyConnectionChanged)
             {
             // All property connections are dropped, then only those still in the list are added
             // back.
             myAbleObject.removeAllPropertyConnections ();

             String name;
             AblePropertyConnection tmp;
             for (int i = 0; i < propertyConnectionListModel.getSize (); i++)
                 {
                 name = (String) propertyConnectionListModel.getElementAt (i);
                 tmp = (AblePropertyConnection) propertyConnectionHash.get (name);
                 myAbleObject.addPropertyConnection (tmp);
                }
            }
        }

    private void initializePanel ()
         {
         int vertIndex = 10;
         int vertSpace = 15;

         // --------------------------------------------------------------------
         // Data Buffers frame
         // --------------------------------------------------------------------
         AblePanelHelper.addLabel (this, 10, 10, 130, "Data Buffer:");

         AblePanelHelper.addLabel (this, 20, 25, 130, "Source Beans:");
         this.dataInputListModel = new DefaultListModel ();
         // Multiple-interval selection lets a single Remove click delete several rows.
         this.dataInputList = AblePanelHelper.addList (this, 170, 25,
                                                       330, 60,
                                                       ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         this.dataInputList.setModel (dataInputListModel);
         AblePanelHelper.addButton (this, 20, 50, 90, "Remove",
                                    new ActionListener ()
                                              {
                 public void actionPerformed (ActionEvent e)
                              {
                              RemoveInputButton_actionPerformed (e);
                             }
            }, "Remove the selected input data sources");

         AblePanelHelper.addLabel (this, 20, 95, 130, "Destination Beans:");
         this.dataOutputListModel = new DefaultListModel ();
         this.dataOutputList = AblePanelHelper.addList (this, 170, 95,
                                                        330, 60,
                                                        ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         this.dataOutputList.setModel (dataOutputListModel);
         AblePanelHelper.addButton (this, 20, 120, 90, "Remove",
                                    new ActionListener ()
                                              {
                 public void actionPerformed (ActionEvent e)
                              {
                              RemoveOutputButton_actionPerformed (e);
                             }
            }, "Remove the selected output data destinations");

         // --------------------------------------------------------------------
         // Event Listeners frame
         // --------------------------------------------------------------------
         AblePanelHelper.addLabel (this, 10, 165, 130, "Event Listeners:");
         this.eventListenerListModel = new DefaultListModel ();
         this.eventListenerList = AblePanelHelper.addList (this, 170, 170,
                                                           330, 60,
                                                           ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         this.eventListenerList.setModel (eventListenerListModel);
         AblePanelHelper.addButton (this, 20, 200, 90, "Remove",
                                    new ActionListener ()
                                              {
                 public void actionPerformed (ActionEvent e)
                              {
                              RemoveEventListenerButton_actionPerformed (e);
                             }
            }, "Remove the selected event listeners");

         // --------------------------------------------------------------------
         // Property Change Connections frame
         // --------------------------------------------------------------------
         AblePanelHelper.addLabel (this, 10, 240, 150,
                                   "Property Connections:");
         this.propertyConnectionListModel = new DefaultListModel ();
         this.propertyConnectionList = AblePanelHelper.addList (this, 170,
                                                                245,
                                                                330, 60,
                                                                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         this.propertyConnectionList.setModel (propertyConnectionListModel);
         AblePanelHelper.addButton (this, 20, 275, 90, "Remove",
                                    new ActionListener ()
                                              {
                 public void actionPerformed (ActionEvent e)
                              {
                              RemovePropertyConnectionButton_actionPerformed (e);
                             }
            }, "Remove the selected property change connections");
        }

    /**
     * Ties each bean property name to the refresh method named by the string, so renaming a
     * refresh method means changing its string here. With no customizer, the lists change only
     * through getDataFromBean.
     */
    private void addPropertyListeners ()
         {
         if (myCustomizer != null)
             {
             myCustomizer.addPropertyChangeMethod ("sourceBufferConnections", this,
                                                   "refreshDataInputList");
             myCustomizer.addPropertyChangeMethod ("destBufferConnections", this,
                                                   "refreshDataOutputList");

             myCustomizer.addPropertyChangeMethod ("listeners", this,
                                                   "refreshEventListenerList");

             myCustomizer.addPropertyChangeMethod ("propertyConnectionMgr", this,
                                                   "refreshPropertyConnectionList");

             // Refresh everything when the beans change
             myCustomizer.addPropertyChangeMethod ("beans", this, "refreshBeans");
            }
        }

    // Input data items
    private void RemoveInputButton_actionPerformed (ActionEvent e)
         {
         // The models hold String keys, so the selected values are keys that remove casts back to
         // String. The flag is set even with nothing selected, which still makes setDataOnBean
         // rewrite this group.
         Object[] objects = dataInputList.getSelectedValues ();
         this.remove (dataInputListModel, dataInputHash, objects);
         isSourceChanged = true;
        }

    // Output data items
    private void RemoveOutputButton_actionPerformed (ActionEvent e)
         {
         Object[] objects = dataOutputList.getSelectedValues ();
         this.remove (dataOutputListModel, dataOutputHash, objects);
         isDestChanged = true;
        }

    // Event listeners
    private void RemoveEventListenerButton_actionPerformed (ActionEvent e)
         {
         Object[] objects = eventListenerList.getSelectedValues ();
         this.remove (eventListenerListModel, eventListenerHash, objects);
         isEventListenerChanged = true;
        }

    // Property connections
    private void RemovePropertyConnectionButton_actionPerformed (ActionEvent e)
         {
         Object[] objects = propertyConnectionList.getSelectedValues ();
         this.remove (propertyConnectionListModel, propertyConnectionHash,
                      objects);
         isPropertyConnectionChanged = true;
        }

    /**
     * A duplicate key is ignored: the first value wins and no second row is added, keeping the
     * model and hash one to one.
     */
    private void add (DefaultListModel listModel, Hashtable hash, String key,
                      Object value)
         {
         if (!hash.containsKey (key))
             {
             hash.put (key, value);
             listModel.addElement (key);
            }
        }

    private void remove (DefaultListModel listModel, Hashtable hash,
                         Object[] keys)
         {
         for (int i = 0; i < keys.length; i++)
             {
             remove (listModel, hash, (String) keys[i]);
            }
        }

    /**
     * Since add keeps keys unique, removeElement drops the one matching row; an unknown key
     * changes nothing.
     */
    private void remove (DefaultListModel listModel, Hashtable hash,
                         String key)
         {
         if (hash.containsKey (key))
             {
             hash.remove (key);
             listModel.removeElement (key);
            }
        }

    /**
      * Returns html help file name associated with this panel
      */
    public String getHelpFileName ()
         {
         return (AbleHelp.helpFilesPath+"doc-files/AbleConnectionsHelp.html");
        }

    /**
      * Returns help context absolute URL
      */
    public URL getHelpContext ()
         {
         return Able.HomeUrl;
        }

    /**
      * Returns copyright for this class
      */
    public static String Copyright ()
         {
         return ("(C) Copyright Example Software Ltd. 1999, 2000.");
        }
   }
