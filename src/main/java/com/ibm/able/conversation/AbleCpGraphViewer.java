package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.conversation.base.BasicCpStateMachine;
import com.ibm.conversation.base.CpXmlParser;
import com.ibm.graph.Edge;
import com.ibm.graph.Net;
import com.ibm.graph.NotDrawableException;
import com.ibm.graph.Vertex;
import com.ibm.graph.awt.event.GraphCanvasEvent;
import com.ibm.graph.awt.event.GraphCanvasEventListener;
import com.ibm.graph.ext.visual.VisualVertex;
import com.ibm.graph.swing.JGraphCanvas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

/************************************************
 * AbleCpGraphViewer represents a display on a JFrame of the
 * state machine graph in an AbleCpGraphLoader.
 * <p>
 * This class listens for property change events (chiefly a
 * current state change) and updates the current vertex in the
 * viewer automatically.
 * <p>
 * It also provides a <code>main</code> entry point which can
 * provide a viewer on an XML file containing conversation state
 * information.
 **/
public class AbleCpGraphViewer implements PropertyChangeListener
{
  //-----------------------------------

  private JGraphCanvas graphCanvas;
  private JScrollPane  scrollPane;
  private Net graph;
  private AbleCpGraphLoader loader;

  private JTextArea detailText = null;
  private JFrame detailFrame = null;
  private String viewerName = null;

  private JFrame frame = null;
  private boolean isLoaded = false;
  private boolean isSizeSet = false;
  private Point location = null;
  
  //-----------------------------------

  class Dragging
  {
    public boolean zDragging;
    public int iXDelta = 0;
    public int iYDelta = 0;
    public Dragging()
    {
      zDragging = false;
    }
  }

  //-----------------------------------

  class DraggedListener implements GraphCanvasEventListener
  {
    private AbleCpGraphViewer _app;
    private Dragging _dragging;

    public DraggedListener(AbleCpGraphViewer app, Dragging dragging)
    {
      _app = app;
      _dragging = dragging;
    }
    public void graphobjectSelected(GraphCanvasEvent event)
    {
      if (event.getGraphObject() instanceof Vertex)
      {
        Vertex v = (Vertex)event.getGraphObject();
        MouseEvent m = (MouseEvent)event.getAWTEvent();
        Point P = m.getPoint();
        if (!_dragging.zDragging)
        {
          _dragging.zDragging = true;
          try
          {
            // The offset between the vertex's location and the mouse is captured only on the first
            // drag event, so the vertex keeps its grab point instead of jumping under the cursor.
            // For example, a vertex at (100,50) grabbed at (110,60) gives a delta of (-10,-10),
            // and a later mouse point of (130,70) places it at (120,60).
            _dragging.iXDelta = -P.x + v.getLocation().x;
            _dragging.iYDelta = -P.y + v.getLocation().y;
          }
          catch (NotDrawableException e)
          {
            // If the location cannot be read, the drag still starts, and the deltas keep their
            // earlier values (0,0 on the first drag).
            Able.MessageLog.text(Able.MSG_WARNING,this,"graphobjectSelected",e.getLocalizedMessage());
            if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW,this,"graphobjectSelected",e);
          }
        }
        P.translate(_dragging.iXDelta, _dragging.iYDelta);
        Component c = m.getComponent();
        Graphics g = c.getGraphics();
        // In XOR mode, drawing the vertex at its old location and again at its new one moves it on
        // screen without repainting the whole canvas. The full repaint waits for the mouse
        // release.
        g.setXORMode(c.getBackground());
        v.draw(g);
        v.setLocation(P);
        v.draw(g);
      }
      else if (event.getGraphObject() instanceof Edge)
      {
        // edges are not dragged
      }
    }
  }

  //-----------------------------------

  class ReleasedListener implements GraphCanvasEventListener
  {
    private Dragging _dragging;
    private AbleCpGraphViewer _app;

    public ReleasedListener(AbleCpGraphViewer app, Dragging dragging)
    {
      _app = app;
      _dragging = dragging;
    }
    public void graphobjectSelected(GraphCanvasEvent event)
    {
      // A release after a drag ends the drag and shows no detail. A release without a drag is
      // treated as a click on the object under the mouse.
      if (_dragging.zDragging)
      {
        MouseEvent m = (MouseEvent)event.getAWTEvent();
        try
        {
          // Resizing happens only once the drag ends, so the scroll area grows to include a vertex
          // dragged past the old edge.
          _app._sizeGraphCanvas();
        }
        catch (NotDrawableException e)
        {
          Able.MessageLog.text(Able.MSG_WARNING,this,"graphobjectSelected",e.getLocalizedMessage());
          if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW,this,"graphobjectSelected",e);
        }
        Component c = m.getComponent();
        c.repaint();
        // The flag is cleared last, so the next drag recaptures the grab offset.
        _dragging.zDragging = false;
      }
      else if (event.getGraphObject() instanceof Vertex)
      {
        Vertex v = (Vertex)event.getGraphObject();
        _app.showDetail(v);
      }
      else if (event.getGraphObject() instanceof Edge)
      {
        Edge e = (Edge)event.getGraphObject();
        _app.showDetail(e);
      }
    }
  }

  //-----------------------------------
  /************************************************
   * Create a viewer on the given name
   **/
  public AbleCpGraphViewer(String name)
  {
    this.frame = new JFrame(name);
    this.viewerName = name;
    initializeParameters();
  }
  //-----------------------------------
  /************************************************
   * Create a viewer on the given name
   **/
  public AbleCpGraphViewer(String frameName, String name)
  {
    this.frame = new JFrame(frameName);
    // frameName only titles the window. name is the viewer name that is saved with the layout.
    this.viewerName = new String(name);
    initializeParameters();
  }
  //-----------------------------------
  private void initializeParameters()
  {
    this.isLoaded = false;
    this.isSizeSet = false;
    this.graph = new Net();
    this.graph.setName("graph");
    this.graphCanvas = new JGraphCanvas(this.graph);
    this.graphCanvas.setBackground(Color.lightGray);
    this.scrollPane = new JScrollPane(graphCanvas);
    // A single Dragging instance is shared by both listeners. This is how the release handler
    // knows a drag happened.
    Dragging dragging= new Dragging();
    this.graphCanvas.addGraphCanvasEventMouseDraggedListener(new DraggedListener(this, dragging));
    this.graphCanvas.addGraphCanvasEventMouseReleasedListener(new ReleasedListener(this, dragging));
    this.loader = null;
  }
  //-----------------------------------
  /**
   * Access the current frame displaying the canvas
   * @return the current Frame
   */
  public JFrame getFrame()
  {
    return this.frame;
  }
  //-----------------------------------
  /************************************************
   ** public Graphic (java.awt.Graphic) getGraphics()
   **
   ** Obtain the current graphic context on the frame
   ** @return current graphics context
   **/
  public Graphics getGraphics()
  {
    return this.graphCanvas.getGraphics();
  }
  //-----------------------------------
  /************************************************
   ** public String getName()
   **
   ** Obtain the current name associated with this viewer
   ** @return current name
   **/
  public String getName()
  {
    return viewerName;
  }
  //-----------------------------------
  void _sizeGraphCanvas() throws NotDrawableException
  {
    // The canvas's preferred size is the graph's size plus a fixed margin, so the scroll pane can
    // scroll past the outermost vertices. For example, a 400x300 graph gives a preferred size of
    // 650x500.
    Dimension dim = graphCanvas.getGraph().getSize();
    // leave a fixed margin around the graph
    dim.width += 250;
    dim.height += 200;
    graphCanvas.setPreferredSize(dim);
  }
  //-----------------------------------
  private void _translate(Net g, int xBy, int yBy) throws NotDrawableException
  {
    // This moves every vertex by the same offset. If one vertex is not drawable, the loop stops
    // and the vertices already visited stay moved.
    Enumeration ee = g.enumerateVertices();
    while (ee.hasMoreElements())
    {
      Vertex v = (Vertex) ee.nextElement();
      Point p = v.getLocation();
      p.translate(xBy, yBy);
      v.setLocation(p);
    }
  }
  //-----------------------------------
  private void _validate()
  {
    try
    {
      Rectangle rect = graph.getBounds();
      // The graph is shifted only when its top-left corner lies outside 0..100 on either axis, and
      // the shift puts that corner at (50,50). For example, x = -20 shifts by 70 and x = 150
      // shifts by -100.
      if (rect.x < 0 || rect.x > 100 || rect.y < 0 || rect.y > 100)
        _translate(graph, 50 - rect.x, 50 - rect.y);
      // rect was read before the shift, but a translation does not change its width or height. The
      // width gets a 290 margin and the height gets none.
      graphCanvas.setSize(rect.width+290, rect.height);
      graphCanvas.validate();
      scrollPane.validate();
    }

    catch (NotDrawableException e)
    {
      Able.MessageLog.text(Able.MSG_WARNING,this,"_validate",e.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW,this,"_validate",e);
    }
  }
  //-----------------------------------
  /************************************************
   * Fix the current display to place objects optimally and
   * size the display
   **/
  public void fixDisplay()
  {
    try
    {
      // Shifting first and validating afterwards means that any graph whose corner was past (0,0)
      // ends beyond 100 and is moved back. For example, (10,10) goes to (110,40) and then to
      // (50,50).
      _translate(graph, 100, 30);
    }

    catch (NotDrawableException e)
    {
      Able.MessageLog.text(Able.MSG_WARNING,this,"fixDisplay",e.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW,this,"fixDisplay",e);
    }

    try
    {
      _sizeGraphCanvas();
    }

    catch (NotDrawableException e)
    {
      // If the graph size cannot be computed, a fixed 700x300 canvas is used so the display still
      // opens.
      graphCanvas.setPreferredSize(new Dimension(700, 300));
    }

    _validate();

  }

  //-----------------------------------

  private JTextArea getDetailPane()
  {
    // The text area is created on first use and reused, so every detail popup shows the same text
    // area.
    if (detailText == null)
    {
      detailText = new JTextArea();
    }
    return detailText;
  }

  //-----------------------------------

  public JComponent getGraphPane()
  {
    return scrollPane;
  }

  //-----------------------------------
  /************************************************
   * Set the display to view the given graph.
   * @param graphLoader  A AbleCpGraphLoader containing a graph representing the state machine.
   **/
  public void loadGraph(AbleCpGraphLoader graphLoader)
  {
    // The loader fills this viewer's existing Net. The saving and loading of layouts, and
    // changeCurrentState, all need a loader set here first.
    loader = graphLoader;
    this.loader.loadGraph(this.graph);
    fixDisplay();
  }
  //-----------------------------------
  /**
   * retrieve the current graph loader
   * @return the current GraphLoader
   */
  public AbleCpGraphLoader getCPGraphLoader()
  {
    return loader;
  }
  //-----------------------------------
  /************************************************
   * Save the current display layout to the given file.
   * <br>Graph element layouts are stored in glf files.
   **/
  public void saveCurrentLayout(File file)
  {
    this.loader.saveCurrentLayout(file,frame.getSize(),viewerName);
  }
  //-----------------------------------
  /************************************************
   * Load the graph display from a saved layout in the file given
   * and size the viewer to the size saved in that file.
   **/
  public void loadFromLayout(File file)
  {
    // The size stored in the layout file is applied to the scroll pane, the frame and the canvas.
    Dimension d = this.loader.loadFromLayout(file);
    scrollPane.setSize(d);
    this.frame.setSize(d);
    // Marking the size as set stops loadFrame from replacing it with the default 500x400.
    isSizeSet = true;
    this.frame.validate();
    this.frame.repaint();
    scrollPane.setSize(d);
    scrollPane.repaint();
    graphCanvas.setSize(d);
    graphCanvas.repaint();
  }
  //-----------------------------------
  public void loadFrame()
  {
    // The menu and content are built only once. Later calls just reapply any stored location and
    // show the frame again.
    if ( ! isLoaded)
    {
      JMenuBar menuBar = new JMenuBar();
      frame.setJMenuBar(menuBar);
      JMenu fileMenu = new JMenu("File");
      fileMenu.setMnemonic(KeyEvent.VK_F);
      fileMenu.getAccessibleContext().setAccessibleDescription("Menu for saving and loading graph layouts");
      menuBar.add(fileMenu);

      MenuActionListener menuListener = new MenuActionListener(this,this);

      JMenuItem saveMI = new JMenuItem("Save Layout", KeyEvent.VK_S);
      // Alt+1 saves and Alt+2 loads. The action command strings must match those tested in
      // MenuActionListener.
      saveMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, ActionEvent.ALT_MASK));
      saveMI.getAccessibleContext().setAccessibleDescription("Save the Current Layout");
      saveMI.setActionCommand("Save");
      saveMI.addActionListener(menuListener);
      fileMenu.add(saveMI);

      JMenuItem loadMI = new JMenuItem("Load Layout", KeyEvent.VK_L);
      loadMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2, ActionEvent.ALT_MASK));
      loadMI.getAccessibleContext().setAccessibleDescription("Load From Saved Layout");
      loadMI.setActionCommand("Load");
      loadMI.addActionListener(menuListener);
      fileMenu.add(loadMI);

      // we dont care about the layout, it will take up all the room in the window
      frame.getContentPane().setLayout(new GridLayout(1,1));
      frame.getContentPane().add(getGraphPane());
      if ( ! isSizeSet) frame.setSize(new Dimension(500, 400));
      frame.validate();
      isLoaded = true;
    }
    // A location stored by setLocation is applied each time the frame is shown.
    if (this.location != null)
      frame.setLocation(this.location);
    frame.setVisible(true);
  }
  //-----------------------------------
  /**
   * Check to see if the viewer is currently viewable
   * @return true if the viewer is viewable
   */
  public boolean isVisible()
  {
    return frame.isVisible();
  }
  //-----------------------------------
  /**
   * Set the upper left location of the viewer.
   * @param p the new point
   */
  public void setLocation(Point p)
  {
    if (frame != null)
      frame.setLocation(p);
    else
      location = p;
  }
  //-----------------------------------
  /**
   * Get the location of the upper left corner of the
   * frame if it exists
   * @return the point or null if there is no frame
   */
  public Point getLocation()
  {
    if (frame != null)
      return frame.getLocation();
    return null;
  }
  //-----------------------------------

  static class MenuActionListener implements ActionListener
  {
    private AbleCpGraphViewer app;
    private final AbleCpGraphViewer viewer;
    public MenuActionListener(AbleCpGraphViewer viewer,AbleCpGraphViewer app)
    {
      this.viewer = viewer;
      this.app = app;
    }
    public void actionPerformed(ActionEvent ae)
    {
      String command = (String)ae.getActionCommand();
      JFileChooser fc;

      // Only the "Save" and "Load" commands set on the menu items are accepted. Anything else is
      // logged and ignored.
      if (! (command.equals("Load") || command.equals("Save")))
        Able.MessageLog.text(Able.MSG_WARNING,this,"actionPerformed","Invalid command string");
      else
      {
        // we'll want a file to really load or save it
        fc = new JFileChooser();
        GLFFilter glfFilter = new GLFFilter(this);
        // Only .glf files and directories are listed, because the "All Files" choice is turned
        // off.
        fc.setFileFilter(glfFilter);
        fc.setAcceptAllFileFilterUsed(false);

        // The command string is also used as the text of the dialog's approve button.
        int returnVal = fc.showDialog(app.getFrame(),command);

        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
          // append the .glf extension when it is missing
          File file = fc.getSelectedFile();
          String filename = file.getAbsolutePath();
          boolean end = true;
          String ext = glfFilter.getExtension(file);
          // ".glf" is appended unless the name already ends in it, in any case. "layout" becomes
          // "layout.glf", "layout.GLF" is kept, and "layout.txt" becomes "layout.txt.glf".
          if ((ext == null) || ! ext.equals("glf")) end = false;
          if (!end) file = new File(filename+".glf");
          if (command.equals("Load")) app.loadFromLayout(file);
          if (command.equals("Save")) app.saveCurrentLayout(file);
        }

      }
    }
    public static class GLFFilter extends FileFilter
    {
      private final MenuActionListener menuListener;

      public GLFFilter(MenuActionListener menuListener)
      {
        this.menuListener = menuListener;
      }

      public boolean accept(File f)
      {
        // Directories are accepted so the user can navigate into them.
        if (f.isDirectory()) return true;
        String extension = getExtension(f);
        if (extension != null)
        {
          if(extension.equals("glf"))
            return true;
          else return false;
        }
        else return false;
      }
      public String getExtension(File f)
      {
        String ext = null;
        String filename = f.getName();
        int i = filename.lastIndexOf('.');
        // A dot that is the first or last character does not count, so ".glf" and "a." have no
        // extension. The result is lowercased, so "a.GLF" gives "glf".
        if (i>0 && i<filename.length()-1)
          ext = filename.substring(i+1).toLowerCase();
        return ext;
      }
      public String getDescription()
      {
        return "Graph Layout Format (*.glf)";
      }

    }
  }
  //-----------------------------------
  /************************************************
   * Place the detail for this Edge in a popup window if one
   * is available.
   **/
  void showDetail(Edge edge)
  {
    JTextArea detail = getDetailPane();
    if (detail != null)
    {
      // The popup shows the edge's userdict as text.
      detail.setText(edge.userdict.toString());
    }
    showDetailFrame("Edge detail: " + edge.getName());
  }
  //-----------------------------------
  /************************************************
   * Place the detail for this Vertex in a popup window if one
   * is available.
   **/
  void showDetail(Vertex vertex)
  {
    JTextArea detail = getDetailPane();
    if (detail != null)
    {
      detail.setText(vertex.userdict.toString());
    }
    showDetailFrame("Vertex detail: " + vertex.getName());
  }
  //-----------------------------------
  private void showDetailFrame(String label)
  {
    // One detail window is created and packed on first use. Later calls only retitle it and show
    // it again, which replaces the previous detail.
    if (detailFrame == null)
    {
      detailFrame = new JFrame(label);
      detailFrame.getContentPane().setLayout(new BorderLayout());
      JScrollPane pane = new JScrollPane(getDetailPane());
      pane.setPreferredSize(new Dimension(400, 100));
      detailFrame.getContentPane().add(pane, BorderLayout.CENTER);
      detailFrame.pack();
    }
    else
    {
      detailFrame.setTitle(label);
    }
    detailFrame.setVisible(true);
  }
  //-----------------------------------
  /************************************************
   * Handle change to the current state by changing
   * the current vertex in the viewer.
   **/
  public void propertyChange(PropertyChangeEvent event)
  //---------------------------------------------------------------------
  {
    String propertyName = event.getPropertyName();
    if(propertyName != null)
    {
      // Only "CurrentState" changes are handled. Both values are cast to String.
      if ( propertyName.equals("CurrentState") )
      {
        String oldValue = (String)event.getOldValue();
        String newValue = (String)event.getNewValue();
        changeCurrentState(oldValue,newValue);
      }
    }
  }
  //---------------------------------------------------------------------
  /************************************************
   * Receive a notification that the current state has changed.
   * This is a call back method and is normally called by
   * an <var>AbleCpGraphViewer</var>
   * when it receives a PropertyChange event for
   * <var>CurrentState</var>.
   * @param oldState the name of the old state
   * @param newState the name of the new state
   **/
  protected void changeCurrentState(String oldState,String newState)
  {
    // States are looked up by name in the loader's vertex table, so a loader must already be
    // loaded. Both names must be non-null, because Hashtable.get throws NullPointerException on a
    // null key.
    Hashtable vertexTable = this.getCPGraphLoader().getVertexTable();
    VisualVertex ov = (VisualVertex) vertexTable.get(oldState);
    // A state with no vertex is skipped. The state being left is filled yellow and the new current
    // state blue.
    if(ov!=null)
    {
      try
      {
		ov.setColorFill(Color.yellow);
        ov.setName(oldState);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
 	}
    VisualVertex nv = (VisualVertex) vertexTable.get(newState);
    if(nv!=null)
    {
		try
		{
			nv.setColorFill(Color.blue);
			nv.setName(newState);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
 	}
    // The whole frame is repainted so that both color changes appear together.
    getFrame().repaint();
  }
  /************************************************
   * Simple main entry point which will load and display a
   * conversation described in an XML file.
   * <p>
   * The input file name may be specified as the first
   * command-line argument.  The default is
   * <code>testCP.xml</code>.
   **/
  static public void main(String[] args)
  //---------------------------------------------------------------------
  {
    String fileName = null;
    if (args.length > 0)
    {
      fileName = args[0];
    }
    else
    {
      fileName = "testCP.xml";
    }
    // parse the CP XML file....
    CpXmlParser parser = new CpXmlParser();
    try
    {
      // A parse failure is only printed. The state machine is still built from whatever the parser
      // holds.
      parser.loadDocument(fileName);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    BasicCpStateMachine machine = new BasicCpStateMachine();
    parser.initCpStateMachine(machine);
    System.out.println(machine.toString());

    System.out.println("Creating viewer");
    AbleCpGraphLoader loader = new AbleCpGraphLoader(machine);
    AbleCpGraphViewer viewer = new AbleCpGraphViewer(fileName);
    // The graph is loaded and laid out before the frame is built, so the window first appears with
    // the graph already placed.
    viewer.loadGraph(loader);
    viewer.loadFrame();
  }
}
