package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.editor.AbleCustomInspectorView;
import com.ibm.able.editor.AbleInspectorContext;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationPolicyHandler;
import com.ibm.graph.Edge;
import com.ibm.graph.GraphObject;
import com.ibm.graph.Net;
import com.ibm.graph.NotDrawableException;
import com.ibm.graph.Vertex;
import com.ibm.graph.awt.event.GraphCanvasEvent;
import com.ibm.graph.awt.event.GraphCanvasEventListener;
import com.ibm.graph.draw.Draw2EdgeLoopEllipse;
import com.ibm.graph.draw.Draw2EdgeParabolaDirectedArrowThenText;
import com.ibm.graph.ext.visual.VisualVertex;
import com.ibm.graph.swing.JGraphCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Monitor view onto a ConversationManager; loads what's in the manager
 * and listens for changes indicated by its property change listeners.
 */

public class AbleConversationGraphicView extends JPanel
    implements PropertyChangeListener,
               AbleCustomInspectorView,
               Serializable
{
	protected static final long serialVersionUID = 2002091900100300001L;

/**
   * The function set's up the ConversationGraphicView with the given context.
   * @param context AbleInspectorContext    The context which determines how the ConversationGraphicView is displayed; includes custom view data, which
   * describes which windows should be openned programmatically.
   */
  public void setContext(AbleInspectorContext context)
  {
    // Each entry is "key index x y" separated by whitespace, the format getContext writes. A
    // missing key is skipped; an index past the row's end or a non-numeric field throws here.
    if((context != null) && (context.customViewData instanceof Vector)){
      Vector viewData = (Vector)context.customViewData;
      AbleCpGraphViewer currViewer;
      for(int i = 0; i < viewData.size(); i++){
        StringTokenizer tokenizer =
            new StringTokenizer((String)viewData.elementAt(i));
        // The index counts positions within the LinkedList stored under the key. It resolves to
        // the same viewer only if the rows are rebuilt in the same order as when the context was
        // saved.
        LinkedList savedRow = (LinkedList)localStore.get(tokenizer.nextToken());
        if(savedRow == null)
          continue;
        currViewer =
          ((AbleCpGraphViewer)
          savedRow.
          get(Integer.parseInt(tokenizer.nextToken())));
        currViewer.setLocation(
          new Point(Integer.parseInt(tokenizer.nextToken()),
                    Integer.parseInt(tokenizer.nextToken())));
        currViewer.loadFrame();
      }
    }
  }

  /**
   * The function gets the custom view data for the ConversationGraphicView.
   * @return Vector The custom view data, included details of what windows should be programmatically repopenned when the ConversationGraphicView is repopenned
   */
  public Object getContext()
  {
    Vector retVector = new Vector();
    Enumeration keys = localStore.keys();
    String currKey;
    LinkedList currList;
    AbleCpGraphViewer currViewer;
    Point currPoint;
    while(keys.hasMoreElements()){
      currKey = (String) keys.nextElement();
      currList = (LinkedList)localStore.get(currKey);
      // Only visible viewers are recorded. The loop index i is still the viewer's position in the
      // row, so hidden viewers leave gaps in the saved indices.
      for(int i = 0; i <currList.size(); i++){
        currViewer = (AbleCpGraphViewer)currList.get(i);
        if(currViewer.isVisible()){
          currPoint = currViewer.getLocation();
          // Example entry: "p1 0 120 80". A key containing whitespace would split into extra
          // tokens when setContext reads it back.
          retVector.add(currKey + " " + i + " " + currPoint.x + " " + currPoint.y);
        }
      }
    }
    return retVector;
  }

  // indicates whether dragging is underway.
  class Dragging {
    /**
     * One instance is shared by DraggedListener and ReleasedListener, so a release can tell
     * whether it ends a drag.
     */
    public boolean zDragging = false;
    // initial offset of location of node from mouse cursor
    public int iXDelta = 0;
    public int iYDelta = 0;
  }

  // Create a new MouseMotionListener
  class DraggedListener implements GraphCanvasEventListener {
    private AbleConversationGraphicView _app;
    private Dragging _dragging;

    public DraggedListener(AbleConversationGraphicView app, Dragging dragging) {
      _app = app;
      _dragging = dragging;
    }

    public void graphobjectSelected(GraphCanvasEvent ev) {
      GraphCanvasEvent Source;

      Source = ev;

      if ( Source.getGraphObject() instanceof Vertex ) {

        // Move the vertex to where the mouse was moved.  Keeps
        // the awkward offset that was calculated when the
        // dragging was started.
        Vertex vertex = (Vertex)Source.getGraphObject();
        MouseEvent me;
        me = (MouseEvent)Source.getAWTEvent();
        Point point;
        point = me.getPoint();

        // Start dragging a node.
        // Get the initial offset of mouse from upper left-hand node.
        if(!_dragging.zDragging){
          _dragging.zDragging = true;
          try{
            _dragging.iXDelta = -point.x + vertex.getLocation().x;
            _dragging.iYDelta = -point.y + vertex.getLocation().y;
          } catch (NotDrawableException e1){
            logger.text(Able.MSG_ERROR, this, "graphobjectSelected", e1.getLocalizedMessage());
            JOptionPane.showMessageDialog(_app, e1.toString(), "AbleConversationGraphicView Error: graphobjectSelected()", JOptionPane.ERROR_MESSAGE);
          }
        }
        // Add the offset.
        point.translate(_dragging.iXDelta,_dragging.iYDelta);

        Component field = me.getComponent();
        Graphics g = field.getGraphics();

        // In XOR mode, drawing the vertex a second time erases it. Drawing before setLocation
        // removes the old image and drawing after paints the new one, so the order of these three
        // calls matters.
        g.setXORMode(field.getBackground());

        vertex.draw(g);
        vertex.setLocation(point);
        vertex.draw(g);
      }
      else if ( Source.getGraphObject() instanceof Edge ) {
      }
    }
  }

  // Stop the dragging by adjusting the size of the Net so it fits.
  class ReleasedListener implements GraphCanvasEventListener {
    private Dragging _dragging;
    private AbleConversationGraphicView _app;

    public ReleasedListener(AbleConversationGraphicView app, Dragging dragging) {
      _app = app;
      _dragging = dragging;
    }

    public void graphobjectSelected(GraphCanvasEvent ev) {
      GraphCanvasEvent gcev;

      gcev = ev;

      // A release that ends a drag resizes the canvas and clears the flag. A release with no drag
      // in progress is treated as a click that opens the vertex's viewer.
      if ( _dragging.zDragging ) {
        // Stop dragging a Node
        MouseEvent me;
        me = (MouseEvent)gcev.getAWTEvent();
        _app._sizeGraphCanvas(100, 150);
        me.getComponent().repaint();

        _dragging.zDragging = false;
      }
      else if ( gcev.getGraphObject() instanceof Vertex ) {
        // Focus on the newly selected node.
        Vertex v = (Vertex)gcev.getGraphObject();
        System.err.println("Selected vertex: "+v.getName());
        _app.selectCP(v);
      }
    }
  }

  public static final String VIEWER_KEY = "viewer";
  final AbleLogger logger = Able.MessageLog;

  private Net graph;
  private JGraphCanvas graphCanvas;
  private PropertyChangeSupport propertyChangeSupport;
  private Hashtable localStore = null;
  private Vector cpViewerList = null;


  private DraggedListener draggedListener = null;
  private ReleasedListener releasedListener = null;

  AbleConversationManager convManager = null;


/**
 * Creates a view onto the given conversation manager.
 */
public AbleConversationGraphicView(Object fromBean) {
  super();
  if(fromBean instanceof AbleConversationManager)
    convManager = (AbleConversationManager)fromBean;
  // The local store must be filled before initializeParameters, because loadGraph there builds the
  // net from it.
  initializeLocalStore();
  initializeParameters();
  refreshView();
}
/**
 * Builds a viewer for each state machine policy of each conversation.
 */
private void initializeLocalStore() {

  /*
   * for each conversation (key), get a LinkedList
   * - to fill that LinkedList: from top-level cp, run down, adding each cp as a vertex
   */

  localStore = new Hashtable();
  // Only viewers built here are listed. Viewers added later by updateLocalStore are not, so a
  // CpLayoutLoaded event reaches only these.
  cpViewerList = new Vector();
  AbleCpGraphLoader loader = null;
  AbleCpGraphViewer viewer = null;
  LinkedList locStoreRow = null;
  String layoutFile = null;
  ConversationPolicyHandler cph = null;
  int numPolicyLevels = -1;
  String policyName = null;

  Iterator conversationKeys = convManager.getConversationIds().iterator();
  Conversation conv = null;
  String playerID = null;

  while(conversationKeys.hasNext()){
    playerID = (String)conversationKeys.next();
    conv = (Conversation)convManager.getConversation(playerID);
    locStoreRow = new LinkedList();
    //fill locStoreRow
    numPolicyLevels = conv.getContext().getNumPolicyLevels();
    // The row is put into localStore inside this loop. A conversation with zero policy levels
    // therefore gets no entry.
    for(int i = 0; i < numPolicyLevels; i++){
      cph = conv.getConversationPolicyHandlerAt(i);
      policyName = cph.getPolicyName();
      // Only state machine handlers get a viewer. Other handler types add nothing to the row.
      if(cph instanceof AbleCpStateMachineHandler){
        //create a viewer
        viewer = null;
        try{
          viewer =
            new AbleCpGraphViewer(
              policyName,
              policyName);
        } catch(Exception e1) {
          logger.text(Able.MSG_ERROR, this, "graphobjectSelected", e1.getLocalizedMessage());
          JOptionPane.showMessageDialog(this, e1.toString(), "AbleConversationGraphicView Error: graphobjectSelected()", JOptionPane.ERROR_MESSAGE);
          continue;
        }
        //make AbleCpGraphViewer as a state machine: make the loader
        loader = new AbleCpGraphLoader(
          ((AbleCpStateMachineHandler)cph).getStateMachine());
        //load graph
        viewer.loadGraph(loader);
        //attach viewer as property change listener
        ((AbleCpStateMachineHandler)cph).addPropertyChangeListener("CurrentState", viewer);
        //set layout
        layoutFile = convManager.getPolicyLayoutFile(policyName);
        if(layoutFile != null)
          viewer.loadFromLayout(new File(layoutFile));
        //add viewer to row
        locStoreRow.add(viewer);
        //add to viewer list
        cpViewerList.add(viewer);
      } //put viewer in row if it's a state machine
      //put row in local store
      localStore.put(playerID, locStoreRow);
    } //iterate over policies
  } //iterate over keys
}
/**
 * Sets up the graph canvas, its listeners and the manager listeners.
 */
private void initializeParameters() {

  graph = new Net();
  graph.setName("graph");

  graphCanvas = new JGraphCanvas(graph);
  graphCanvas.setBackground(Color.lightGray);

  // A single Dragging object is passed to both listeners so that drag state carries from the drag
  // events to the release event.
  Dragging dragging = new Dragging();
  draggedListener = new DraggedListener(this,dragging);
  releasedListener = new ReleasedListener(this,dragging);
  graphCanvas.addGraphCanvasEventMouseDraggedListener(draggedListener);
  graphCanvas.addGraphCanvasEventMouseReleasedListener(releasedListener);

  propertyChangeSupport = new PropertyChangeSupport(this);


  // loadGraph runs fixDisplay, which sizes graphCanvas, so the canvas must exist first.
  loadGraph();

  add(graphCanvas);

  // The manager listeners are registered last, after localStore, cpViewerList and the graph are
  // ready for propertyChange.
  convManager.addPropertyChangeListener("NewConversation", this);
  convManager.addPropertyChangeListener("ConversationCompleted", this);
  convManager.addPropertyChangeListener("CpLayoutLoaded", this);
}
  /**
   * Refresh whole view.
   */
  protected void refreshView()
  {
    invalidate();
    repaint();
  }
  /**
   *
   * @param widthDelta int
   * @param heightDelta int
   */
  void _sizeGraphCanvas(int widthDelta, int heightDelta) {
    Dimension dimension = null;
    try {
      // If the graph has no size, a 500x200 base is used. With deltas (100,150) the preferred size
      // becomes 600x350.
      dimension = graphCanvas.getGraph().getSize();
    } catch ( NotDrawableException ne ) {
      dimension = new Dimension(500,200);
    }
    dimension.width += widthDelta;
    dimension.height += heightDelta;

    graphCanvas.setPreferredSize(dimension);
  }

  /**
   * Moves every located vertex of the net by the given offset.
   * @param deltaX int
   * @param deltaY int
   */
  private void _translate(Net g, int deltaX, int deltaY) {

    Enumeration iterator = g.enumerateVertices();
    while (iterator.hasMoreElements()) {
      Vertex vertex = (Vertex) iterator.nextElement();
      // A vertex without a location throws NotDrawableException and is skipped, left unplaced.
      try {
        Point p = vertex.getLocation();
        p.translate(deltaX, deltaY);
        vertex.setLocation(p);
      } catch (NotDrawableException ne) {
        // not located
      }
    }
  }

  /**
   * Moves the graph into view and resizes the canvas to its bounds.
   */
  private void _validate() {
    // make sure all points are positive in graph
    Rectangle rect = null;
    try {
      rect = graph.getBounds();
    } catch (NotDrawableException ne) {
      // If the graph has no bounds, both the shift and the canvas resize and validate are skipped.
      return;
    }
    if (rect != null) {

      boolean translate = false;
      // If the left or top edge lies outside 0..100, the bounds origin is moved to (50,50).
      // Example: rect at (-20,10) is shifted by (70,40).
      if (rect.x < 0 || rect.x > 100) {
        translate = true;
      }
      else if (rect.y < 0 || rect.y > 100) {
        translate = true;
      }
      if (translate) {
        _translate(graph, 50 - rect.x, 50 - rect.y);
      }
      int newSizeX, newSizeY;
      // The width gets 290 extra pixels and the height none. Translation does not change rect's
      // size, so using rect measured before the shift is sound.
      newSizeX = rect.width + 290;
      newSizeY = rect.height;
      this.graphCanvas.setSize(newSizeX,newSizeY);
    }

    this.graphCanvas.validate();
  }
  /**
   * addPropertyChangeListener method comment.
   */
  public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  /**
   * addPropertyChangeListener method comment.
   */
  public void addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }
  /**
   *
   * @param propertyName java.lang.String
   * @param oldValue java.lang.Object
   * @param newValue java.lang.Object
   */
  protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    // This overrides the Component method, so it can run during super() before
    // initializeParameters has created propertyChangeSupport.
    if (propertyChangeSupport != null) {
      propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
  }
  /**
   * Shifts the graph and fits the canvas around it.
   */
  public void fixDisplay() {
    // _validate runs last and re-anchors the graph at (50,50) whenever the shifted bounds start
    // outside 0..100.
    _translate(graph, 100, 30);
    _sizeGraphCanvas(100, 150);
    _validate();
  }
  /**
   * Returns this view as the graph pane.
   */
  public JComponent getGraphPane() {


    return this;
  }

  /**
   * Reloads the graph and fixes its display.
   */
  private void loadGraph() {
    loadGraph(this.graph);
    fixDisplay();
  }
  /**
   * Rebuilds the net with one column of vertices per conversation.
   * @param net com.ibm.graph.Net
   */
  private synchronized void loadGraph(Net net) {

    printDebug("loadGraph: start");

    // The net is cleared and rebuilt from localStore on every call, so vertex positions set by
    // dragging do not survive a reload.
    net.clear();

    boolean isCompleted = true;
    if(localStore != null){
      Vertex prevCpVertex = null, currCpVertex = null;
      String currPlayerID = null;
      LinkedList currCpSequence = null;
      // Each conversation gets its own column. The column order follows the Hashtable enumeration,
      // which is not fixed.
      int column = 1;

      Enumeration localStoreKeys = localStore.keys();
      while(localStoreKeys.hasMoreElements()){
        //iterate through sequences, not CPSelectors
        currPlayerID = (String)localStoreKeys.nextElement();
        // Vertices of a completed conversation are filled white.
        isCompleted = convManager.isConversationCompleted(currPlayerID);
        prevCpVertex = null;
        currCpSequence = (LinkedList)localStore.get(currPlayerID);
        // Rows start at 1 to match calculateLocation. Each vertex is linked to the one above it,
        // so the first vertex in a column has no incoming edge.
        for(int j = 1; j <= currCpSequence.size();j++){
          //iterate within a sequence
          currCpVertex = createVertex(
            ((AbleCpGraphViewer)currCpSequence.get(j-1)).getName(),
            ((AbleCpGraphViewer)currCpSequence.get(j-1)),
            isCompleted);
          currCpVertex.setLocation(calculateLocation(column,j));
          net.add(currCpVertex);
          if(prevCpVertex != null){
            Edge edge1 = createEdge(prevCpVertex, currCpVertex);
            if ( edge1 != null ) {
              net.add(edge1);
              initDrawable(edge1,1);
            } else {
              logger.text(Able.MSG_INFO, this, "loadGraph", "Edge Creation Failed" );
            }
          } // draw edge from prev cp to curr cp
          prevCpVertex = currCpVertex;
        } //for each cp
        column++;
      }
    }
  }

  /**
   * Creates a vertex for the given viewer; completed conversations get a white fill.
   */
  private Vertex createVertex(String name, Object obj, boolean changeColor) {

    Vertex vertex = null;
    vertex = new VisualVertex(
        1, // Shape
        Color.yellow, // Color fill
        Color.blue,
        true, // Draw label
        GraphObject.strKeyName, // Draw name
        Color.black, // Label color
        "Times", // Label font
        Font.BOLD, // Label attribute
        12); // Label point size
    if (changeColor)
      try {
        ((VisualVertex) vertex).setColorFill(
          Color.white);
      }
      catch (Exception e1) {
        logger.text(Able.MSG_ERROR, this, "createVertex", e1.getLocalizedMessage());
        JOptionPane.showMessageDialog(this, e1.toString(), "AbleConversationGraphicView Error: createVertex()", JOptionPane.ERROR_MESSAGE);
      }
    vertex.setName(name);

    // The viewer stored under VIEWER_KEY is what selectCP retrieves when a vertex is clicked.
    vertex.userdict.def(VIEWER_KEY, obj);

    return vertex;
  }
  /**
   * Computes the position of a vertex from its column and row.
   * @param x int column
   * @param y int row
   * @return java.awt.Point
   */
  private Point calculateLocation(int x, int y) {
    Point ub = new Point();
    // Columns are 150 px apart and rows 100 px, both 1-based. Example: column 2, row 3 gives
    // (151,202), and (1,1) gives (1,2).
    ub.setLocation(1 + (x - 1) * 150, 2 + (y - 1) * 100);
    return ub;
  }
  /**
   * Creates a directed, unnamed edge between two vertices.
   * @param prev com.ibm.graph.Vertex
   * @param curr com.ibm.graph.Vertex
   * @return com.ibm.graph.Edge
   */
  private Edge createEdge(Vertex prev, Vertex curr) {

    Edge edge = new Edge(prev, curr,true);
    // The name is empty, so initDrawable sets no label text on the edge.
    edge.setName("");

    return edge;
  }
  /**
   * Sets the drawable used to paint the edge.
   */
  private void initDrawable(Edge edge, int connectIndex) {
    if ( edge.isLoop() ) {
      edge.setDrawable(new Draw2EdgeLoopEllipse());
    }
    else {
      Draw2EdgeParabolaDirectedArrowThenText drawable =
         new Draw2EdgeParabolaDirectedArrowThenText();
      drawable.setArrowHeadFill(true);
      drawable.setText(edge.getName());

      // Example: connectIndex 1 gives a flatness of 15.
      drawable.setFlatness(10 + (connectIndex) * 5);
      edge.setDrawable(drawable);
    }

  }

  /**
   * Opens the viewer frame attached to the selected vertex.
   */
  public void selectCP(Vertex cp) {

    // A vertex with no viewer, or a viewer that fails to load, produces a dialog instead of an
    // exception escaping the canvas listener.
    try{
      ((AbleCpGraphViewer)cp.userdict.get(VIEWER_KEY)).loadFrame();
    } catch(Exception e1) {
      logger.text(Able.MSG_ERROR, this, "selectCP", e1.getLocalizedMessage());
      JOptionPane.showMessageDialog(this, e1.toString(), "AbleConversationGraphicView Error: selectCP()", JOptionPane.ERROR_MESSAGE);
    }
  }
  /**
   * Updates the local store for conversation manager and conversation changes, then reloads the graph.
   *
   */
  public void propertyChange(PropertyChangeEvent evt) {

    String propertyName = evt.getPropertyName();

    printDebug("propertyChange: " + propertyName);
    if(propertyName != null){
      if(propertyName.equals("CpLayoutLoaded")){
        // The old value is matched against viewer names, which are policy names, and the new value
        // is used as the layout file path.
        String propertyStringOld = (String)evt.getOldValue();
        String propertyStringNew = (String)evt.getNewValue();
        AbleCpGraphViewer currViewer = null;
        for(int k = 0; k < cpViewerList.size(); k++){
          currViewer = (AbleCpGraphViewer)cpViewerList.elementAt(k);
          if(currViewer.getName().equals(propertyStringOld)){
            currViewer.loadFromLayout(new File(propertyStringNew));
          }
        } //look through CP AbleCpGraphViewers for the old name of the CP
      } else if(propertyName.equals("ConversationCompleted")){
        //nothing
      } else if(propertyName.equals("NewConversation")){
        // The new value is the player ID. Subscribing to the new conversation's child events is
        // what lets later child policies reach updateLocalStore.
        String newPlayerID = (String)evt.getNewValue();
        AbleConversation newConv =
          (AbleConversation)convManager.getConversation(newPlayerID);
        newConv.addPropertyChangeListener("ChildCpLoaded", this);
        newConv.addPropertyChangeListener("ChildCpDone", this);
        //inform local store, viewers of the addition
        updateLocalStore(newPlayerID, newConv.getActivePolicyHandler());
      } else if(propertyName.equals("ChildCpLoaded")){
        String newPlayerID = (String)evt.getNewValue();
        updateLocalStore(newPlayerID,
          (convManager.getConversation(newPlayerID)).getActivePolicyHandler());
      } else if(propertyName.equals("ChildCpDone")){
      }
    }
    // Every event, including the ignored ones, rebuilds and repaints the graph.
    loadGraph();
    this.validate();
    this.repaint();
  }
  /**
   * Adds a viewer for the given state machine handler to the conversation's row.
   *
   */
  private void updateLocalStore(String playerID, ConversationPolicyHandler cph){
    // A null handler or one that is not a state machine is ignored, and no row is created for it.
    if(cph == null){
      printDebug("updateLocalStore: CPH is null.");
      return;
    } else if(!(cph instanceof AbleCpStateMachineHandler)){
      printDebug("updateLocalStore: can't handle the CPH: it's a " +
        cph.getClass().getName());
      return;
    }
    AbleCpStateMachineHandler ableCpStateMachineHandler = null;
    ableCpStateMachineHandler = (AbleCpStateMachineHandler)cph;
    String policyName = ableCpStateMachineHandler.getPolicyName();
    AbleCpGraphViewer viewer = null;
    AbleCpGraphLoader loader = null;
    String layoutFile = null;

    try {
      viewer = new AbleCpGraphViewer(policyName, policyName);
    } catch(Exception e) {
      logger.text(Able.MSG_ERROR, this, "updateLocalStore", e.getLocalizedMessage());
      JOptionPane.showMessageDialog(this, e.toString(), "AbleConversationGraphicView Error: updateLocalStore()", JOptionPane.ERROR_MESSAGE);
      return;
    }
    loader = new AbleCpGraphLoader(ableCpStateMachineHandler.getStateMachine());
    viewer.loadGraph(loader);
    //load layout
    layoutFile = convManager.getPolicyLayoutFile(policyName);
    if(layoutFile != null){
      viewer.loadFromLayout(new File(layoutFile));
    }
    //enable auto-navigate
    ableCpStateMachineHandler.addPropertyChangeListener("CurrentState", viewer);
    //add to local store
    LinkedList locStoreRow = null;

    // The first viewer for a player creates the row. Later viewers are appended and appear lower
    // in the same column.
    if(localStore.containsKey(playerID)){
      //added CP is not root heading of sequence
      locStoreRow = (LinkedList)localStore.get(playerID);
    } else {
      //added CP is root heading of sequence
      locStoreRow = new LinkedList();
      localStore.put(playerID, locStoreRow);
    }
    locStoreRow.add(viewer);
  }
  /**
   * Prints a debugging message.
   * @param message The message to print.
   */
  public void printDebug(String message) {
    // The hash code in hex distinguishes output from separate view instances.
    System.out.println("AbleConversationGraphicView[" + Integer.toHexString(this.hashCode()) + "]: " + message);
  }
}
