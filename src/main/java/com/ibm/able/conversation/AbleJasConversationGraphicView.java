package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleRemoteDefaultAgent;
import com.ibm.able.editor.AbleCustomInspectorView;
import com.ibm.able.editor.AbleInspectorContext;
import com.ibm.graph.Edge;
import com.ibm.graph.GraphDraw;
import com.ibm.graph.GraphObject;
import com.ibm.graph.Net;
import com.ibm.graph.NotDrawableException;
import com.ibm.graph.Vertex;
import com.ibm.graph.awt.event.GraphCanvasEvent;
import com.ibm.graph.awt.event.GraphCanvasEventListener;
import com.ibm.graph.draw.Draw2EdgeLoopEllipse;
import com.ibm.graph.draw.Draw2EdgeParabolaDirectedArrow;
import com.ibm.graph.draw.Draw2EdgeParabolaDirectedArrowThenText;
import com.ibm.graph.ext.visual.VisualVertex;
import com.ibm.graph.swing.JGraphCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A JPanel containing a visual representation of a Conversation.
 */
public class AbleJasConversationGraphicView extends JPanel
    implements PropertyChangeListener, AbleCustomInspectorView, Serializable {
  protected static final long serialVersionUID = 2002091900100300001L;

  private final AbleLogger logger = Able.MessageLog;
  private Net graph;
  private JGraphCanvas graphCanvas;

  // this is used for this view to fire property change events to listeners
  private PropertyChangeSupport propertyChangeSupport;

  /**
   *  Keys used by the the AbleJasComponentGraphic viewer.
   */
  public static final String VIEWER_KEY = "viewer";

  /**
   * Each visible viewer is saved as four space-separated tokens: agent key, index in that agent's
   * viewer list, x and y. setContext reads them back in the same order, so the index is only
   * meaningful while the list order is unchanged.
   */
  public Object getContext() {
    Vector locations = new Vector();

    Enumeration en = localStore.keys();
    while (en.hasMoreElements()) {
      String agentKey = (String) en.nextElement();
      LinkedList viewers = (LinkedList) localStore.get(agentKey);
      for (int i = 0; i < viewers.size(); i++) {
        CPGraphViewer cpgv = (CPGraphViewer) viewers.get(i);
        if (cpgv.isVisible()) {
          Point l = cpgv.getLocation();
          locations.add(
            agentKey
            + " "
            + i
            + " "
            + l.x
            + " "
            + l.y);
        }
      }
    }
    return locations;
  }

  /**
   * Returns without doing anything when there is no context or its data is not a Vector. The
   * location is applied before loadFrame is called.
   */
  public void setContext(AbleInspectorContext ctx) {
    if (ctx == null || !(ctx.customViewData instanceof Vector))
      return;
    Vector locations = (Vector) ctx.customViewData;
    for (int i = 0; i < locations.size(); i++) {
      StringTokenizer st = new StringTokenizer((String) locations.elementAt(i));
      LinkedList viewers = (LinkedList) localStore.get(st.nextToken());
      if (viewers == null)
        continue;
      CPGraphViewer cpgv = (CPGraphViewer) viewers.get(Integer.parseInt(st.nextToken()));
      cpgv.setLocation(
        new Point(
          Integer.parseInt(st.nextToken()),
          Integer.parseInt(st.nextToken())));
      cpgv.loadFrame();
    }
  }

  /* **************************************************************
   * Inner classes, etc. 
   * **************************************************************/
  class Dragging {
    public boolean zDragging = false;
    public int iXDelta = 0;
    public int iYDelta = 0;
  }

  class DraggedListener implements GraphCanvasEventListener {
    private AbleJasConversationGraphicView _app;
    private Dragging _dragging;

    public DraggedListener(
      AbleJasConversationGraphicView app,
      Dragging dragging) {
      _app = app;
      _dragging = dragging;
    }

    public void graphobjectSelected(GraphCanvasEvent e) {
      if (e.getGraphObject() instanceof Vertex) {
        GraphDraw gd = (Vertex) e.getGraphObject();

        MouseEvent meEvent = (MouseEvent) e.getAWTEvent();
        Point p = meEvent.getPoint();

        // The offset from pointer to vertex corner is captured only on the first drag event, so
        // the vertex keeps that offset instead of jumping its corner to the pointer. For example,
        // a vertex at (100,50) pressed at (110,60) gives a delta of (-10,-10), and a pointer at
        // (130,80) then places the vertex at (120,70).
        if (!_dragging.zDragging) {
          _dragging.zDragging = true;
          try {
            _dragging.iXDelta = -p.x + gd.getLocation().x;
            _dragging.iYDelta = -p.y + gd.getLocation().y;
          } catch (NotDrawableException f) {
            logger.text(Able.MSG_ERROR, this, "graphobjectSelected", f.getLocalizedMessage());
            JOptionPane.showMessageDialog(_app, f.toString(), "AbleJasConversationGraphicView Error: graphobjectSelected()", JOptionPane.ERROR_MESSAGE);
          }
        }

        p.translate(_dragging.iXDelta, _dragging.iYDelta);

        // XOR drawing erases the old image and draws the new one
        Component c = meEvent.getComponent();
        Graphics g = c.getGraphics();
        g.setXORMode(c.getBackground());

        // XOR mode makes the first draw erase the image at the old location and the second draw
        // paint it at the new one, so setLocation must stay between the two draws.
        gd.draw(g);
        gd.setLocation(p);
        gd.draw(g);
      } else if (e.getGraphObject() instanceof Edge) {
      }
    }
  }

  class ReleasedListener implements GraphCanvasEventListener {
    private Dragging _dragging;
    private AbleJasConversationGraphicView _app;

    public ReleasedListener(
      AbleJasConversationGraphicView app,
      Dragging dragging) {
      _app = app;
      _dragging = dragging;
    }

    public void graphobjectSelected(GraphCanvasEvent e) {
      // A release while a drag is in progress only ends the drag by resizing the canvas,
      // repainting and clearing the flag. A release without a drag counts as a click and opens the
      // vertex's viewer.
      if (_dragging.zDragging) {
        MouseEvent meEvent = (MouseEvent) e.getAWTEvent();

        try {
          _app._sizeGraphCanvas();
        } catch (NotDrawableException f) {
          logger.text(Able.MSG_ERROR, this, "graphobjectSelected", f.getLocalizedMessage());
          JOptionPane.showMessageDialog(_app, f.toString(), "AbleJasConversationGraphicView Error: graphobjectSelected()", JOptionPane.ERROR_MESSAGE);
        }

        Component c = meEvent.getComponent();
        c.repaint();
        _dragging.zDragging = false;
      } else if (e.getGraphObject() instanceof Vertex) {
        Vertex vertex = (Vertex) e.getGraphObject();
        System.err.println("Selected vertex: " + vertex.getName());

        _app.selectCP(vertex);
      }
    }
  }

  /* **************************************************************
   * Private data. 
   * **************************************************************/
  private Hashtable localStore = null;
  private Vector cpViewerList = null;
  private DraggedListener draggedListener = null;
  private ReleasedListener releasedListener = null;

  AbleJasConversationAgent myAgent = null;

  /* **************************************************************
   * Public and Non-public interface 
   * **************************************************************/

  /**
   * Constructor
   * @param bean the AbleJasConversationAgent whose conversations are shown
   */
  public AbleJasConversationGraphicView(Object bean) {
    // The local store must be built before initializeParameters, because that method draws the
    // graph from localStore. Agent listeners are registered only after that first draw.
    myAgent = (AbleJasConversationAgent) bean;

    // copy the data we need and make our own local store
    initializeLocalStore();

    // start listening for property change events
    initializeParameters();

    refreshView();
  }

  /**
   * Copies the data model provided by the bean to a local store.
   * This prevents threading problems by allowing one thread to 
   * manipulate the data while another updates the display.
   */
  private void initializeLocalStore() {
    // reset data container
    localStore = new Hashtable();
    cpViewerList = new Vector();

    // copy current data model from bean
    Hashtable childConvDetails = myAgent.getAllConversationDetails();

    Enumeration en = childConvDetails.keys();
    while (en.hasMoreElements()) {
      String agentName = (String) en.nextElement();

      // retrieve list of viewable CP's for this child
      LinkedList cphList = (LinkedList) childConvDetails.get(agentName);

      // build a viewer for each, load the data and add it to the local store
      LinkedList viewersPerChild = new LinkedList();
      // Entries are removed as they are consumed, so the lists in the table returned by
      // getAllConversationDetails are empty afterwards.
      while (cphList.size() > 0) {
        SimpleCPH cph = (SimpleCPH) cphList.removeFirst();

        String policyName = cph.getPolicyName();
        CPGraphViewer cpv = null;
        try {
          cpv =
            new CPGraphViewer(
              ((AbleRemoteDefaultAgent) myAgent).getAgentName()
                + " - "
                + policyName,
              policyName);
        } catch (RemoteException e) {
          logger.text(Able.MSG_ERROR, this, "graphobjectSelected", e.getLocalizedMessage());
          JOptionPane.showMessageDialog(this, e.toString(), "AbleJasConversationGraphicView Error: graphobjectSelected()", JOptionPane.ERROR_MESSAGE);
          continue;
        }

        cpv.loadGraph(new CPGraphLoader(cph.getStateMachine()));
        String policyLayout = myAgent.getConversationPolicyLayout(policyName);
        if (policyLayout != null)
          cpv.loadFromLayout(new File(policyLayout));
        viewersPerChild.add(cpv);
        cpViewerList.add(cpv);
      }
      localStore.put(agentName, viewersPerChild);
    }
  }

  /**
  * Initialize the graph canvas and the listeners of this view.
  */
  private void initializeParameters() {
    // create a visual graph canvas
    graph = new Net();
    graph.setName("graph");

    graphCanvas = new JGraphCanvas(graph);

    graphCanvas.setBackground(Color.lightGray);

    // One Dragging instance is shared by both listeners, so the release listener sees the state
    // the drag listener set.
    Dragging dragging = new Dragging();
    draggedListener = new DraggedListener(this, dragging);
    releasedListener = new ReleasedListener(this, dragging);

    graphCanvas.addGraphCanvasEventMouseDraggedListener(draggedListener);
    graphCanvas.addGraphCanvasEventMouseReleasedListener(releasedListener);

    // support for firing property changes of this component
    propertyChangeSupport = new PropertyChangeSupport(this);

    // draw the graph
    loadGraph();

    add(graphCanvas);

    // this components listens for property change events from the bean
    myAgent.addPropertyChangeListener(
      AbleJasConversationAgent.CHILD_CP_LOADED_PROPERTY,
      this);
    myAgent.addPropertyChangeListener(
      AbleJasConversationAgent.NEW_CONVERSATION_PROPERTY,
      this);
    myAgent.addPropertyChangeListener(
      AbleJasConversationAgent.CONVERSATION_COMPLETED_PROPERTY,
      this);
    myAgent.addPropertyChangeListener(
      AbleJasConversationAgent.CP_LAYOUT_LOADED_PROPERTY,
      this);

  }

  /**
   * Calls whatever can bu used to cause a screen refresh.
   */
  protected void refreshView() {
    // Invalidating first makes the layout get recomputed before the repaint.
    invalidate();
    repaint();
  }

  private void _sizeGraphCanvas() throws NotDrawableException {
    // The preferred size is the graph size plus a 150 by 100 margin. For example, a 400x300 graph
    // gives 550x400.
    Dimension d = ((GraphDraw) graphCanvas.getGraph()).getSize();
    d.width += 150;
    d.height += 100;
    ((JComponent) graphCanvas).setPreferredSize(d);
  }

  private void _translate(Net g, int deltaX, int deltaY)
    throws NotDrawableException {
    Enumeration e = g.enumerateVertices();
    while (e.hasMoreElements()) {
      GraphDraw gd = (Vertex) e.nextElement();
      Point p = gd.getLocation();
      p.translate(deltaX, deltaY);
      gd.setLocation(p);
    }
  }

  private void _validate() {
    try {
      Rectangle b = ((GraphDraw) graph).getBounds();

      // When the graph's origin lies outside 0..100 on either axis, the whole graph is shifted so
      // the origin lands at (50,50). For example, b.x = -20 shifts every vertex by +70.
      if (b.x < 0 || b.x > 100 || b.y < 0 || b.y > 100)
        _translate(graph, 50 - b.x, 50 - b.y);

      ((Component) graphCanvas).setSize(b.width + 290, b.height);
      ((Container) graphCanvas).validate();
    } catch (NotDrawableException e) {
      // an empty graph (no conversation yet) has no bounds: nothing to shift or size
    }
  }

  /**
   * Registers a listener for bean property changes.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeSupport.addPropertyChangeListener(l);
  }

  /**
   * Registers a listener for bean property changes.
   */
  public void addPropertyChangeListener(
    String propertyName,
    PropertyChangeListener l) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, l);
  }

  /**
   * Issues property change event to listeners.
   * @param propertyName name of the property whose value has changed
   * @param oldValue the old value of the property (null if no value)
   * @param newValue the new value of the property
   */
  protected void firePropertyChange(
    String propertyName,
    Object oldValue,
    Object newValue) {
    // Guards against events fired before initializeParameters has created the support object.
    if (propertyChangeSupport != null)
      propertyChangeSupport.firePropertyChange(
        propertyName,
        oldValue,
        newValue);
  }


  /**
   * Fixes the size of the display pane after the graph has been created.
   */
  public void fixDisplay() {

    // The graph is first shifted by (100,30). If sizing fails, a fixed 700x300 preferred size is
    // used, and _validate may shift the graph again if the origin ends up outside 0..100.
    try {
      _translate(graph, 100, 30);
    } catch (NotDrawableException notDrawableExc2) {
      logger.text(Able.MSG_ERROR, this, "fixDisplay", notDrawableExc2.getLocalizedMessage());
      JOptionPane.showMessageDialog(this, notDrawableExc2.toString(), "AbleJasConversationGraphicView Error: fixDisplay()", JOptionPane.ERROR_MESSAGE);
    }

    try {
      _sizeGraphCanvas();
    } catch (NotDrawableException notDrawableExc) {
      ((JComponent) graphCanvas).setPreferredSize(new Dimension(700, 300));
    }

    _validate();
  }

  /*
   * Returns the JPanel component of the view.
   */
  public JComponent getGraphPane() {
    return this;
  }

  /**
   * Loads the models graph.
   */
  private void loadGraph() {
    loadGraph(graph);
    fixDisplay();
  }

  /**
   * Graphs the models graph.  Clears the net first.
   * @param gr Net to load the graph into
   */
  private synchronized void loadGraph(Net gr) {
    // reset graph display pane
    gr.clear();

    // build graph using temporary data store
    if (localStore != null) {
      // Agents become columns and their viewers become rows. Hashtable key order is unspecified,
      // so the column an agent lands in may change between redraws.
      Enumeration en = localStore.keys();
      // one column per agent
      int column = 1;
      while (en.hasMoreElements()) {
        String agent = (String) en.nextElement();
        boolean isCompleted = myAgent.isConversationCompleted(agent);

        Vertex previousVertex = null;

        LinkedList cpRows = (LinkedList) localStore.get(agent);
        // should get all local CPGraphViewers representing the CPH's for this conversation so
        // they can be updated as needed.

        for (int row = 1; row <= cpRows.size(); row++) {
          CPGraphViewer viewer = (CPGraphViewer) cpRows.get(row - 1);
          Vertex vertex =
            createVertex(viewer.getName(), viewer, isCompleted);
          ((GraphDraw) vertex).setLocation(calculateLocation(column, row));
          gr.add(vertex);

          // Edges chain consecutive viewers of the same agent only. previousVertex is reset for
          // each agent, so no edge crosses columns.
          if (previousVertex != null) {
            // create an edge from the previous protocol to this one
            Edge edge = createEdge(previousVertex, vertex);
            if (edge != null) {
              gr.add(edge);
              initDrawable(edge, 1);
            } else {
              logger.text(Able.MSG_INFO, this, "loadGraph", "Edge Creation Failed");
            }

          }
          previousVertex = vertex;
        }
        column += 1;
      }
    }
  }

  /**
   * Creates a graph vertex with the appropriate formatting.
   * @param name vertex name
   * @param viewer the viewer stored with the vertex
   * @param isCompleted whether the conversation is completed
   * @return the graph vertex
   */
  private Vertex createVertex(
    String name,
    Object viewer,
    boolean isCompleted) {
    Vertex vertex = null;

    vertex =
      new VisualVertex(
        1,
        Color.yellow,
        Color.blue,
        true,
        GraphObject.strKeyName,
        Color.black,
        "Times",
        1,
        12);
    // Completed conversations are filled white instead of the default yellow. Since loadGraph
    // rebuilds every vertex, the colour is recomputed on each redraw.
    if (isCompleted) {
      try {
        ((VisualVertex) vertex).setColorFill(Color.white);
      } catch (Exception e) {
        logger.text(Able.MSG_ERROR, this, "createVertex", e.getLocalizedMessage());
        JOptionPane.showMessageDialog(this, e.toString(), "AbleJasConversationGraphicView Error: createVertex()", JOptionPane.ERROR_MESSAGE);
      }
    }
    vertex.setName(name);
    // The viewer is stored under VIEWER_KEY so that selectCP can retrieve it from the clicked
    // vertex.
    vertex.userdict.def(VIEWER_KEY, viewer);
    return vertex;
  }

  /**
   * Determines the location for a vertex.
   * @param column column number to place the vertex in
   * @param row row number to place the vertex in
   * @return the position to place the vertex in
   */
  private Point calculateLocation(int column, int row) {
    Point point = new Point();
    // Columns are 150 apart and rows 100 apart, starting at (1,2). For example, column 2, row 3
    // gives (151,202).
    point.setLocation((double) (1 + ((column - 1) * 150)), (double) (2 + ((row - 1) * 100)));
    return point;
  }

  /**
   * Creates a graph edge with the appropriate formatting.
   * @param from the starting vertex
   * @param to the destination vertex
   * @return the graph edge
   */
  private Edge createEdge(Vertex from, Vertex to) {
    Edge edge = null;
    edge = new Edge(from, to, true);
    edge.setName("");
    return edge;
  }

  /**
   * Sets the look of the edge.
   * @param edge the edge
   * @param l the layer for the edge (multilayered edges are initialized with different shapes)
   */
  private void initDrawable(Edge edge, int l) {
    // Loops are drawn as an ellipse, because a parabola needs two distinct endpoints.
    if (edge.isLoop())
      ((GraphDraw) edge).setDrawable(new Draw2EdgeLoopEllipse());
    else {
      Draw2EdgeParabolaDirectedArrowThenText drawable = new Draw2EdgeParabolaDirectedArrowThenText();
      ((Draw2EdgeParabolaDirectedArrow) drawable).setArrowHeadFill(true);
      drawable.setText(
        edge.getName());
      ((Draw2EdgeParabolaDirectedArrow) drawable).setFlatness(10 + (5.0 * l));
      // set the edge attributes
      ((GraphDraw) edge).setDrawable(drawable);
    }
  }

  public void selectCP(Vertex v) {
    // Any failure, including a vertex with no viewer stored, is logged and shown in a dialog
    // instead of being thrown into the canvas event handling.
    try {
      CPGraphViewer viewer =
        (CPGraphViewer) ((Hashtable) v.userdict).get(VIEWER_KEY);
      viewer.loadFrame();
    } catch (Exception e) {
      logger.text(Able.MSG_ERROR, this, "selectCP", e.getLocalizedMessage());
      JOptionPane.showMessageDialog(this, e.toString(), "AbleJasConversationGraphicView Error: selectCP()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /* **************************************************************
   * Property change management
   * Methods that implement the java.beans.PropertyChangeListener interface.
   * **************************************************************/

  public void propertyChange(PropertyChangeEvent evt) {
    // A layout event reloads the layout of every viewer whose name equals the old value, using the
    // new value as the file path. It returns early without redrawing the graph.
    if (evt
      .getPropertyName()
      .equals(AbleJasConversationAgent.CP_LAYOUT_LOADED_PROPERTY)) {
      String oldDetail = (String) evt.getOldValue();
      String newDetail = (String) evt.getNewValue();
      for (int i = 0; i < cpViewerList.size(); i++) {
        CPGraphViewer cpv = (CPGraphViewer) cpViewerList.elementAt(i);
        if (cpv.getName().equals(oldDetail))
          cpv.loadFromLayout(new File(newDetail));
      }
      return;
    }

    if (evt
      .getPropertyName()
      .equals(AbleJasConversationAgent.CONVERSATION_COMPLETED_PROPERTY)) {
      // completed conversations are shown when the whole graph is redrawn below
    }

    // determine if a new CPH needs to be built and added to the local container
    if (evt
      .getPropertyName()
      .equals(AbleJasConversationAgent.NEW_CONVERSATION_PROPERTY)
      || evt.getPropertyName().equals(
        AbleJasConversationAgent.CHILD_CP_LOADED_PROPERTY)) {
      // For these events the old value carries the agent name and the new value carries the
      // SimpleCPH to add.
      String agentName = (String) evt.getOldValue();
      SimpleCPH newCph = (SimpleCPH) evt.getNewValue();
      updateLocalStore(agentName, newCph);
    }
    // properties that effect the drawn graph have been changed, so redaw graph
    loadGraph();
    validate();
    repaint();
  }

  /**
   * Method to build and save a new entry into the local data store representing
   * a CP for a child agent.
   * @param agentName fully qualified tree name of the child agent
   * @param newCph CP to be drawn
   */
  private void updateLocalStore(String agentName, SimpleCPH newCph) {
    String policyName = newCph.getPolicyName();
    CPGraphViewer cpv = null;            
    try {
         cpv = new CPGraphViewer(((AbleRemoteDefaultAgent) myAgent).
                              getAgentName() + " - " + policyName, policyName);
    } catch (RemoteException rmte) {
         logger.text(Able.MSG_ERROR, this, "updateLocalStore", rmte.getLocalizedMessage());
         JOptionPane.showMessageDialog(this, rmte.toString(), "AbleJasConversationGraphicView Error: updateLocalStore()", JOptionPane.ERROR_MESSAGE);
         return;
    }													

    cpv.loadGraph(new CPGraphLoader(newCph.getStateMachine()));
    // get the file of the layout and load it
    String policyLayout = myAgent.getConversationPolicyLayout(policyName);						
    if (policyLayout != null)
         cpv.loadFromLayout(new File(policyLayout));
    LinkedList viewerList = null;

    // An agent seen for the first time gets its own list, and later CPs are appended to it. The
    // list position becomes the row used by loadGraph and the index saved by getContext.
    if (localStore.containsKey(agentName)) {
      // reference existing entry
      viewerList = (LinkedList) localStore.get(agentName);
      // append this CP to the existing list
      viewerList.add(cpv);
    } else {
      // build new entry
      viewerList = new LinkedList();
      viewerList.add(cpv);
      // append new entry to the store
      localStore.put(agentName, viewerList);
    }
  }
}
