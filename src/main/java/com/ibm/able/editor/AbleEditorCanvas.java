package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePropertyConnection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.Introspector;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This canvas is the main view area of the editor.  It responds to events
 * (e.g. mouse clicks) and passes them on to the AbleViewObjects that need
 * them.  It also draws connections between AbleViewObjects.
 */


public class AbleEditorCanvas extends JPanel
implements MouseListener, MouseMotionListener, ActionListener, PopupMenuListener 
{
  public boolean connectionInProgress = false;
  public JFrame frame                 = null;
  private AbleAgent myAgent           = null;
  private AbleViewObject myAgentView  = null;
  private AbleViewObject myFocusObj   = null;
  AbleViewObject mySelectedObj        = null;
  private JTree myTreeView            = null;
  /**
   * Connection mode: 0 buffer, 1 property, 2 event, matching the cases in endConnection().
   */
  private int myConnectionMode        = 0;
  private boolean myDragInProgressFlag= false;
  private Point myStartDragPoint;
  private transient Point myOldAgentPoint; // remember the old agent point location
  private String mySourceProperty;
  private String myDestProperty;
  private String mySourceEvent;
  private String myDestEvent;
  private JPopupMenu myContextMenu    = null;
  /**
   * View type: 0 buffer, 1 property, 2 event, as used by paintComponent(); any other value paints
   * no connections.
   */
  private int myViewType              = 0;
  private String workingDirectory     = Able.ProductDirectory + "examples";
  transient AbleViewObject connectionSource = null;

  /***************************************************
   * Constructor
   ***************************************************/
  public AbleEditorCanvas() {
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
    // Delete only reaches the canvas when it has keyboard focus, which is why clicks call
    // requestFocus().
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent event) {
        if (mySelectedObj != null) {
          if (event != null) {
            // Delete goes through the selected object's own "delete" action, and only when
            // something is selected.
            if (event.getKeyCode() == KeyEvent.VK_DELETE) {
              mySelectedObj.actionPerformed(new ActionEvent(mySelectedObj,ActionEvent.ACTION_PERFORMED,"delete"));
            }
          }
        }
      }
    });
  }//----------- AbleEditorCanvas() ---------------------------
  /**
   * Set the viewobject for the agent.  This is a special viewobject
   * that is not displayed but handles things like painting connections
   * to and from the agent.
   */
  public void setAgentViewObject(AbleViewObject agentView) {
    // Restore the previous agent view to visible and to its remembered location before it is
    // replaced.
    if (myAgentView != null) {
      myAgentView.setVisible(true);
      myAgentView.setLocation(myOldAgentPoint);
    }
    myAgentView = agentView;
    // The view's bean must be an AbleAgent, or this cast fails.
    myAgent = (AbleAgent) myAgentView.getBean();
    myAgentView.setVisible(false);
    // The agent view is hidden but still added, so it is one of the components searched when
    // connections are painted.
    add(myAgentView);
    // Remember the location before moving the view to the origin, so a later replacement can put
    // it back.
    myOldAgentPoint = myAgentView.getLocation();
    myAgentView.setLocation(0, 0);
  }//------------------------------- setAgentViewObject -------------------------------
  /**
   * Returns the agent contained by this canvas.
   */
  public Object getAgent() {
    return myAgent;
  }//-------------- getAgent() ------------------------------------

  public void setFrame(JFrame theFrame) {
    frame = theFrame;
  }//---------------- setFrame() ---------------------------------

  public int getViewType() {
    return myViewType;
  }//--------------- getViewType() ------------------------------
  
  public void setViewType(int viewType) {
    myViewType = viewType;
    invalidate();
    repaint();
  }//-------------- setViewType() --------------------------------
  
  public void setTreeView(JTree treeView) {
    myTreeView = treeView;
  }//----- setTreeView(JTree) --------------------------------------
  
  /**
   * Removes bean from its agent.  Removes bean's event listeners
   * and buffer connections.
   */
  public static void removeBean(Object o) {
    try {
      // If the agent's removal throws, the listener and connection cleanup below is skipped and
      // only the error dialog is shown.
      AbleBeanContainer agent = ((AbleBean) o).getParent();
      agent.removeBean((AbleBean) o);
      if (o instanceof AbleObject) {
        AbleObject aco = (AbleObject) o;
        aco.removeAllAbleEventListeners();
        aco.removeAllBufferConnections();
        aco.removeAllPropertyConnections();
      }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null,
          e.toString(),
          "Editor Canvas Error: removeBean()",
          JOptionPane.ERROR_MESSAGE);
    }
  }  //------------ removeBean() ---------------------------------
  /**
   * Returns the selected object.  If no object is selected,
   * then the agent is returned instead.
   */
  public AbleBean getSelectedObject() {
    // With no selection, callers get the agent itself.
    if (mySelectedObj == null) return myAgent;
    return mySelectedObj.getBean();
  }//----------------------- getSelectedObject() ------------------
  public Component add(Component component) {
    // Reposition before super.add, so the new component is compared only against components
    // already present.
    reposition(component);
    super.add(component);
    invalidate();
    repaint();
    return component;
  }//--------------------------- add() -----------------------------------
  /**
   * Remove a canvas' sub-component.
   */
  public void remove(Component component) {
		super.remove( component );  // remove from the canvas
		invalidate();               // keep the canvas valid
		repaint();                  // paint the canvas after removing the component
  }//----------------------------- remove(Component) -------------------
  private void reposition(Component component) {
    Component[] comps = getComponents();
    // Each existing component at the same location shifts the new one by (15, 60), e.g. (10,10)
    // becomes (25,70). The location is re-read on every pass, so shifts can chain in array order,
    // but a shifted position is not rechecked against earlier components.
    for (int i = 0; i < comps.length; i++) {
      Point location = component.getLocation();
      if (location.equals(comps[i].getLocation()))
        component.setLocation(location.x + 15, location.y + 60);
    }
  }//------------------------------ reposition(Component) -----------------------------
  /**
   * Return the selected AbleViewObject, or null if none selected.
   */
  public AbleViewObject getSelectedViewObject() {
    return mySelectedObj;
  }//----------------------- getSelectedViewObject ------------------
  /**
   * Set the currently selected AbleviewObject, and repaint the
   * canvas.
   */
  public void setSelectedViewObject(AbleViewObject avo) {
    // Clear the old selection flag before the new object takes it.
    if (mySelectedObj != null) mySelectedObj.setSelected(false);
    mySelectedObj = avo;
    mySelectedObj.setSelected(true);
    if (mySelectedObj != null) {
      selectTreeNode();
    }
    repaint();
  }//---------------------- setSelectedViewObject(AbleViewObject) ---------------------
  public void setNoSelectedViewObject() {
    if (mySelectedObj != null) mySelectedObj.setSelected(false);
    mySelectedObj = null;
    // Take focus so the Delete key handler receives key events.
    requestFocus();
    repaint();
  }//---------------------- setNoSelectedObject() ------------------------------------
  private void selectTreeNode() {
    if (myTreeView == null) return;
    findTreeNode((DefaultMutableTreeNode) myTreeView.getModel().getRoot());
  }
  private void findTreeNode(DefaultMutableTreeNode node) {
    // Depth-first search; every tree node's user object must be an AbleViewObject, or the cast
    // fails.
    Enumeration e = node.children();
    while (e.hasMoreElements()) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) (e.nextElement());
      AbleViewObject avo = (AbleViewObject) child.getUserObject();
      if (avo == mySelectedObj) {
        TreePath path = new TreePath(child.getPath());
        myTreeView.setSelectionPath(path);
        myTreeView.scrollPathToVisible(path);
        // break leaves only this level's loop; enclosing recursive calls keep scanning their
        // remaining siblings.
        break;
      }
      findTreeNode(child);
    }
  }

  public void mouseClicked(MouseEvent event) {
  	AbleViewObject avo = null;
    requestFocus();
    // The source is either this canvas or an AbleViewObject, since those are the components that
    // report to these listeners.
    Component selectedComp = (Component)event.getSource();
  	if (! (selectedComp instanceof AbleEditorCanvas))
		  avo = (AbleViewObject)selectedComp;
  	// A click on empty canvas only clears the selection. It returns before endConnection, so a
  	// pending connection stays open.
  	if(selectedComp instanceof AbleEditorCanvas) {
  		setNoSelectedViewObject();
  		return;
  	}
    // if the context menu is visible, then return
    if (myContextMenu != null) {
      // A click that dismisses a popup must not change the selection or end a connection.
      if (myContextMenu.isVisible()) return;
    }
    // not displaying context menu...
    // if the connection is in progress then end the connection
    if((connectionSource != null) && (connectionInProgress)) {
	    try {
	      endConnection(avo);
	    }
	    catch (RemoteException e) {
	      JOptionPane.showMessageDialog(this, e.toString(), "Editor Canvas Error: endConnection()", JOptionPane.ERROR_MESSAGE);
	    }
  	}
    setSelectedViewObject(avo); // set the selected object
  }//----------- mouseClicked() --------------------------------------

  public void mousePressed(MouseEvent event) {
  	AbleViewObject avo = null;
    myStartDragPoint = new Point(event.getX(), event.getY());
    Component selectedComp = (Component)event.getSource();
  	if (! (selectedComp instanceof AbleEditorCanvas))
		  avo = (AbleViewObject)selectedComp;
    // The popup trigger is checked on both press and release because platforms differ on which
    // event carries it.
    if (event.isPopupTrigger() && event.getClickCount() == 1 && !connectionInProgress) {
      // A popup over empty canvas uses the hidden agent view, which shows the agent's menu.
      if (avo == null) avo = myAgentView; // select the agent view if nothing
      showPopup(event, avo);
    }
    else if ((event.getClickCount() == 2) && (avo instanceof AbleViewObject)) {
      avo.actionPerformed(new ActionEvent(avo, ActionEvent.ACTION_PERFORMED, "open"));
    }
  }//------------------------------ mousePressed() ---------------------------------

  public void mouseReleased(MouseEvent event) {
  	AbleViewObject avo = null;
    Component selectedComp = (Component)event.getSource();
  	if (! (selectedComp instanceof AbleEditorCanvas))
		  avo = (AbleViewObject)selectedComp;
    if (event.isPopupTrigger() && event.getClickCount() == 1 && !connectionInProgress) {
      if (avo == null) avo = myAgentView; // select the agent view if nothing else
      showPopup(event, avo);
      return;
    }

    if (myDragInProgressFlag) {
      myDragInProgressFlag = false; // end of drag action
      Point myEndDragPoint = new Point(event.getX(), event.getY());
      // Moves of 1 pixel or less in both axes are ignored, e.g. start (10,10) and end (11,11)
      // leave the object in place.
      if ((Math.abs(myEndDragPoint.x - myStartDragPoint.x) > 1) || (Math.abs(myEndDragPoint.y - myStartDragPoint.y) > 1)) {
	      if (avo != null) { // MoveObject
	        // Shift by the drag delta; the delta is the same whichever component's coordinates the
	        // two points share.
	        avo.setLocation((avo.getX() + myEndDragPoint.x - myStartDragPoint.x), (avo.getY() + myEndDragPoint.y - myStartDragPoint.y));
	        repaint();
	      }
	    }
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }//---------------------------- mouseReleased() ----------------------------------

	public void mouseEntered(MouseEvent event) {
    if (connectionInProgress) {
      setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }
  }//---------------------------- mouseEntered() -----------------------------------

	public void mouseExited(MouseEvent event) {}

	public void mouseDragged(MouseEvent event) {
  	AbleViewObject avo=null;
  	// Dragging is disabled while a connection is being drawn.
  	if (connectionInProgress) return;
    Component selectedComp = (Component)event.getSource();
  	if (! (selectedComp instanceof AbleEditorCanvas)) {
		  avo = (AbleViewObject)selectedComp;
  	}
    if (avo != null) {  // not an agent view
      if (!myDragInProgressFlag) {
	      myDragInProgressFlag = true; // start of drag
	    }
	    if (!contains(event.getX(), event.getY())) {  // dragged out of canvas
	      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    } else {   // dragged over the canvas
	      setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
	    }
    }
  }//---------------------------- mouseDragged() -----------------------------------

	public void mouseMoved(MouseEvent event) {
	  int x = 0, y = 0;
    // The rubber band follows the mouse only while a source is set, and snaps to an object's input
    // point when over that object.
    if (connectionSource != null) {
      Point point = null;
      Component movedComp = event.getComponent();
      if (!(movedComp instanceof AbleEditorCanvas)) {
        point = ((AbleViewObject)movedComp).getInputPos();
        x = point.x;
        y = point.y;
      }
      else {
        x = event.getX();
        y = event.getY();
      }
      if (movedComp != null) {
        paintConnection(x, y);
        // Marks the connection as started, so the next click ends it.
        connectionInProgress = true;
      }
    }
  }//----------------------------- mouseMoved() -------------------------------------

  /**
   * Displays the object's context menu.
   */
  public void showPopup(MouseEvent event, AbleViewObject avo) {
	  int x = 0, y = 0;
    //  context-specific context menu
    myContextMenu = avo.getPopupMenu(event, avo);
    Point viewobjLocation = avo.getLocation();
    x = viewobjLocation.x;
    y = viewobjLocation.y;
    myFocusObj = avo;
    if (myContextMenu != null) {

      add(myContextMenu);
      // add a PopupMenuListener - will disappear automatically
      // if the user selects an item or cancels the menu
      myContextMenu.addPopupMenuListener(this);
      // The view location plus the event offset gives canvas coordinates; for the agent view at
      // (0,0) the event point is used unchanged.
      x = x + event.getX();  // show popup at mouse position
      y = y + event.getY();
      myContextMenu.show(this, x, y);
    } // if
  } //---------------- showPopup(MouseEvent, AbleViewObject) ---------------------------

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }//------------ popupMenuWillBecomeVisible(PopupMenuEvent) -----------------

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    repaint();
  }//---------- popupMenuWillBecomeInvisible(PopupMenuEvent) -----------------

  public void popupMenuCanceled(PopupMenuEvent e) {
  }//---------------- popupMenuCanceled(PopupMenuEvent) ----------------------

  /**
   * User clicked a context-menu option.
   */
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    // A null command is treated as empty, so no branch matches.
    if (cmd == null) cmd = "";
    if (cmd.equals("open")) {
      Customizer custom = null;
      Class customClz = null;
      try {
        // The customizer class comes from BeanInfo; if there is none, or introspection fails,
        // "open" does nothing.
        BeanInfo info = Introspector.getBeanInfo(myFocusObj.getObject().getClass());
        BeanDescriptor desc = info.getBeanDescriptor();
        customClz = desc.getCustomizerClass();
      }
      catch (Exception ex) {
        System.out.println("Couldn't initialize customizer" + ex);
      }
      if (customClz != null) { // non-null customizer
        try {
          // The customizer class must have a public no-argument constructor.
          custom = (Customizer) customClz.newInstance();
          Object object = myFocusObj.getObject();
          custom.setObject(object);
          if (custom instanceof AbleObjectCustomizer) {
            ((AbleObjectCustomizer)custom).setWorkingDirectory(workingDirectory);
          }
          AbleCustomizerDialog dialog = new AbleCustomizerDialog(frame, custom, object);
        }
        catch (Exception ex) {
          System.err.println("Couldn't instantiate customizer: " + ex);
        }
      }
    } // if "open"
    if (cmd.equals("run")) {
    	return;
    }
  }//---------------- actionPerformed(ActionEvent) ---------------------------
  /**
   * Return the working directory for the editor
   */  
  public String getWorkingDirectory() {
    return workingDirectory;
  }
  /**
   * Set the working directory for the editor
   */
  public void setWorkingDirectory( String wkgDirectory ) {
    workingDirectory = wkgDirectory;
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g); // erases the canvas
    // super.paintComponent clears first, so only the connections for the current view type remain
    // on screen.
    switch (myViewType) {
      case 0: // Buffer
        drawBufferConnections(g);
      break;
      case 1: // Property
        drawPropertyConnections(g);
      break;
      case 2: // Event
        drawEventConnections(g);
      break;
    }
  }//------------------------- paintComponent(Graphics) -----------------
  /**
   * Finds and paints all buffer connections for this
   * agent.  Note that connections are symmetrical --
   * a connection from A to B should also appear in B
   * as a connection to A.
   */
  void drawBufferConnections(Graphics g) {

    g.setColor(Color.black);
    // hashtable for keeping track of bean names
    Hashtable ht = new Hashtable();
    // Every child component is cast to AbleViewObject when it is painted.
    Component[] comps = getComponents();
    AbleViewObject avo;
    for (int i = 0; i < comps.length; i++) {
      avo = (AbleViewObject) comps[i];
      // Beans with the same name map to one entry; the last component wins.
      ht.put(avo.getObjectName(), avo);
    }
    // get all connections for each component
    for (int i = 0; i < comps.length; i++) {
      avo = (AbleViewObject) comps[i];
      Point enterPt = avo.getInputPos(); // the entry point for connections
      Vector v = avo.getBufferConnections();
      for (int j = 0; j < v.size(); j++) {
        AbleBufferConnection conn = (AbleBufferConnection) v.elementAt(j);
        AbleBean endPtSrc = conn.getSource();
        AbleBean endPtDst = conn.getDest();
        String sourceName = endPtSrc.getName();
        // Check to see if sender and receiver are dataFlow enabled
        // If so, draw the line in green to show receiving of new data.
        if (endPtSrc.isDataFlowEnabled() && endPtDst.isDataFlowEnabled()) {
          g.setColor(Color.green);
        } else {
          g.setColor(Color.black);
        }
        AbleViewObject aSavo =
            (AbleViewObject) ht.get(sourceName);

        // exit point default
        Point exitPt = new Point(25, 25);
        if (aSavo != null) { // at least one connection
          exitPt = aSavo.getOutputPos(); // the exit point for connections
          // find the point to draw a line from and to
          g.drawLine(exitPt.x, exitPt.y, enterPt.x, enterPt.y);
        }
      } // for j
    } // for i
  }//-------------------------- drawBufferConnections(Graphics) ------------
  /**
   * Finds and paints all Event connections for this
   * agent.  Note that connections are not symmetrical --
   * a connection from A to B should NOT also appear in B
   * as a connection to A.
   */
  void drawEventConnections(Graphics g) {

    g.setColor(Color.blue);
    // hashtable for keeping track of bean names
    Hashtable ht = new Hashtable();
    Component[] comps = getComponents();
    AbleViewObject avo;
    for (int i = 0; i < comps.length; i++) {
      avo = (AbleViewObject) comps[i];
      ht.put(avo.getObjectName(), avo);
    }

    // get all Event connections for each component
    for (int i = 0; i < comps.length; i++) {
      avo = (AbleViewObject) comps[i];
      Point enterPt = avo.getInputPos(); // the entry point for Connections
      Vector listeners = avo.getBean().getAbleEventListeners();
      for (int j = 0; j < listeners.size(); j++) {

        Object o = listeners.elementAt(j);
        if (o instanceof AbleBean) {
          AbleBean bean = (AbleBean) o;
          String destName = bean.getName();
          AbleViewObject aDavo =
              (AbleViewObject) ht.get(destName);

          // exit point default
          Point exitPt = new Point(25, 25);
          if (aDavo != null) { // at least one connection
            exitPt = aDavo.getOutputPos(); // the exit point for Connections
            // find the point to draw a line from and to
            g.drawLine(exitPt.x, exitPt.y, enterPt.x, enterPt.y);
          }
        } // if
      } // for j
    } // for i
  }//-------------------------- drawEventConnections(Graphics) ------------
  /**
   * Finds and paints all Property connections for this
   * agent.  Note that connections are not symmetrical --
   * a connection from A to B should NOT also appear in B
   * as a connection to A.
   */
  void drawPropertyConnections(Graphics g) {

    g.setColor(Color.red);
    // hashtable for keeping track of bean names
    Hashtable ht = new Hashtable();
    Component[] comps = getComponents();
    AbleViewObject avo;
    for (int i = 0; i < comps.length; i++) {
      avo = (AbleViewObject) comps[i];
      ht.put(avo.getObjectName(), avo);
    }

    // get all Property connections for each component
    for (int i = 0; i < comps.length; i++) {
      avo = (AbleViewObject) comps[i];
      // Property lines run from the destination's output point back to this bean's output point.
      Point exitPt = avo.getOutputPos(); // the exit point for connections
      Enumeration enum1 = // the list of properties with connections
        ((AbleObject)avo.getBean()).getPropertyConnectionManager().getConnectionsByPropertyName().elements();
      while(enum1.hasMoreElements()) { // property names
        Vector listeners = (Vector)enum1.nextElement(); // list of destinations for a property name
        for (int j = 0; j < listeners.size(); j++) { // destinations for the property name
          Object o = ((AblePropertyConnection)listeners.elementAt(j)).getDest();
          if (o instanceof AbleBean) {
            AbleBean bean = (AbleBean) o;
            String sourceName = bean.getName();
            AbleViewObject aSavo =
                (AbleViewObject) ht.get(sourceName);

            // exit point default
            Point enterPt = new Point(25, 25);
            if (aSavo != null) { // at least one connection
              enterPt = aSavo.getOutputPos(); // the exit point for Connections
              // find the point to draw a line from and to
              g.drawLine(enterPt.x, enterPt.y, exitPt.x, exitPt.y);
            }
          } // if
        } // for j
      } // while
    } // for i
  }//-------------------------- drawPropertyConnections(Graphics) ------------
  /**
   * Starts the connection process: update the status bar and change the
   * cursor appropriately.
   */
  void startConnection(AbleViewObject source, int connMode) {
    boolean abort = false;  // abort the property connection request
    myConnectionMode = connMode;
    // The property dialog is modal, so the source property is known before the connection starts.
    if (myConnectionMode == 1) { // Prop
      AbleSelectPropertyDialog dialog = new AbleSelectPropertyDialog(frame, "Select Source Property", true);
      dialog.setData(source.getProperties());
      Point theFrame = frame.getLocation();
      dialog.setLocation(theFrame.x+50, theFrame.y+50);
      dialog.setVisible(true);
      // modal -- wait for dialog to finish before returning control to caller
      if (dialog.userCancelled()) abort = true;
      else mySourceProperty = dialog.getData();
    }
    else if (myConnectionMode == 2) { // Event
      mySourceEvent = source.getEventType();
    }
    if (!abort) {
      connectionSource = source;
      // This stays false until the mouse moves; see mouseMoved().
      connectionInProgress = false;
      setStatus("Select destination object...");
      // change cursor to the cross-hair cursor
      setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    } else {
      setStatus("Connection aborted");
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }//------------------- startConnection(AbleViewObject,int) -----------------
  /**
   * Ends the connection process and adds a new Connection
   * as requested.
   */
  void endConnection(AbleViewObject conDest) throws RemoteException {
    // A null destination means the click was not on an object, so the connection is cancelled.
    if (conDest == null) { // mouse was not clicked on an object
      setStatus("Connection aborted");
      connectionSource = null;
      unpaintConnection();
    }
    else if (connectionSource == conDest) { // can't connect an object to itself
      setStatus("Connection aborted: Can't connect an object to itself");
      connectionSource = null;
      unpaintConnection();
    }
    else {
      switch (myConnectionMode) {
	    	case 0: // Buffer connection
	        setStatus("Connection created");
	        // Buffer connections are created through the frame, not directly on the beans.
	        AbleEditorFrame.createConnection(connectionSource, conDest);
	        connectionSource = null;
	      break;
	      case 1: // Prop connection
	        AbleSelectPropertyDialog dialog = new AbleSelectPropertyDialog(frame, "Select Target Property", true);
	        dialog.setData(conDest.getProperties());
	        Point theFrame = frame.getLocation();
	        dialog.setLocation(theFrame.x+50, theFrame.y+50);
	        dialog.setVisible(true);
	        if (!dialog.userCancelled()) {
	          myDestProperty = dialog.getData();
	          String sourceName = connectionSource.getName();
	          String destName = conDest.getName();
	          try {
	            AblePropertyConnection conn =
	                new AblePropertyConnection(connectionSource.getBean(), mySourceProperty,
	                                      conDest.getBean(), myDestProperty);
	            ((AbleObject)connectionSource.getBean()).addPropertyConnection(conn);
	            setStatus("Bound property " + sourceName + "." +
	                     mySourceProperty + " to " + destName + "." +
	                     myDestProperty);
	          }
	          catch (Exception e) {
	          	setStatus("Error -- couldn't create property connection");
	            System.out.println("Property Connection Exception: " +
	                               e.toString());
	          }
	        }
	        else setStatus("Connection aborted");
	        connectionSource = null;
	      break;
	      case 2: // Event connection
	        String sourceName = connectionSource.getName();
	        String destName = conDest.getName();
	        setStatus("Bound event " + sourceName + "." +
	                    mySourceEvent + " to " + destName + "." +
	                    myDestEvent);
	        try {
	          AbleEventConnection conn = new AbleEventConnection(connectionSource.getBean(), conDest.getBean());
	          // Event connections are registered with the agent; failures are silently ignored,
	          // and the status has already been set.
	          myAgent.addEventConnection(conn);
	        }
	        catch(Exception e) {
	          
	        }	        
	        connectionSource = null;
	      break;
      }
    }
    // The repaint clears any rubber-band line left on screen.
    invalidate();
    repaint();
    connectionInProgress = false;
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }//------------------------- endConnection(AbleViewObject)
  // Rubber-band graphics
  transient int oldX1 = -1, oldX2, oldY1, oldY2;
  /**
   * Paints the connection during the mousemove event.
   * The connection has rubber-band properties...
   */
  private synchronized void paintConnection(int startX, int startY) {
    int endX = 0, endY = 0;
    // Erase the previous line before drawing the new one, so only one band is visible.
    unpaintConnection(); // clean up old line
    Graphics g = getGraphics();
    if (g == null) return;
    g.setColor(Color.black);

    if (connectionSource == null) return;
    Point ptNoConn = connectionSource.getOutputPos();
    endX = ptNoConn.x;
    endY = ptNoConn.y;

    g.drawLine(startX, startY, endX, endY);
    // The second line, offset by 1 pixel, gives a 2-pixel-thick band; unpaintConnection() erases
    // both.
    g.drawLine(startX+1, startY+1, endX+1, endY+1);
    oldX1 = startX; oldX2 = endX;
    oldY1 = startY; oldY2 = endY;
  }//---------------- paintConnection(int,int) ---------------
  /**
   * Cleans up a connection drawing without performing the connection.
   */
  private void unpaintConnection() {
    Graphics g = getGraphics();
    if (g == null) return;
    if (oldX1 < 0) return;
    // The line is erased by redrawing it in the background colour, which also blanks any pixels
    // underneath until the next repaint.
    g.setColor(getBackground());
    g.drawLine(oldX1, oldY1, oldX2, oldY2);
    g.drawLine(oldX1+1, oldY1+1, oldX2+1, oldY2+1);
    oldX1 = -1;
  }//---------------- unpaintConnection() --------------------
  /**
   * Calls AbleEditorFrame.setStatus().
   */
  public void setStatus(String s) {
    ((AbleEditorFrame)frame).setStatus(s);
  }//-------------- setStatus(String) ------------------------------
}//---------------- AbleEditorCanvas class ----------------------------
