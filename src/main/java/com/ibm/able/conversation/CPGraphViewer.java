/*
 * Displays a Net filled by a CPGraphLoader on a scrollable JGraphCanvas inside its own JFrame, and
 * recolors vertices as the loader's state machine reports CurrentState changes. Construction sets
 * up the empty graph, the canvas and the mouse listeners. loadGraph must run before any layout
 * save, layout load or state change, since all of those go through the loader. DraggedListener and
 * ReleasedListener share one Dragging record: drag events move a vertex with XOR drawing, and a
 * release either ends the drag and resizes the canvas or, after a plain click, opens a detail
 * window with the object's userdict. loadFrame builds the File menu, whose Save and Load items
 * reach a .glf file chooser through MenuActionListener.
 */
package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.graph.Edge;
import com.ibm.graph.GraphDraw;
import com.ibm.graph.GraphObject;
import com.ibm.graph.Net;
import com.ibm.graph.NotDrawableException;
import com.ibm.graph.Vertex;
import com.ibm.graph.awt.event.GraphCanvasEvent;
import com.ibm.graph.awt.event.GraphCanvasEventListener;
import com.ibm.graph.draw.DrawEdgeArrowThenText;
import com.ibm.graph.draw.DrawEdgeCircularArc;
import com.ibm.graph.ext.visual.VisualVertex;
import com.ibm.graph.swing.JGraphCanvas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.text.JTextComponent;

public class CPGraphViewer {

	/**
	 * Handles the File menu's "Save" and "Load" commands by asking for a .glf file and handing it
	 * to the viewer; any other command only logs a warning.
	 */
	static class MenuActionListener implements ActionListener {
		private CPGraphViewer app;
		private final CPGraphViewer viewer;
		
		public MenuActionListener(CPGraphViewer viewer, CPGraphViewer viewer2){
			this.viewer = viewer;
			app = viewer2;
		}
		
		/**
		 * Limits the chooser to directories and to files whose extension is glf in any letter
		 * case.
		 */
		public static class GLFFilter extends FileFilter{
			private final MenuActionListener listener;
			public GLFFilter(MenuActionListener listener){
				this.listener =  listener;
			}
			
			//Accept all directories and .glf files.
		    public boolean accept(File f) {
		        if (f.isDirectory()) {
		            return true;
		        }

		        String extension = getExtension(f);
		        if (extension != null) {
		            if (extension.equals("glf")) {
		                    return true;
		            } else {
		                return false;
		            }
		        }

		        return false;
		    }
		
		    /**
		     * Returns the lowercased text after the last dot, or null when there is no dot or the
		     * dot is the first or last character; e.g. "Map.GLF" gives "glf", while ".glf" and
		     * "map." give null.
		     */
		    public String getExtension(File f) {
		        String ext = null;
		        String s = f.getName();
		        int i = s.lastIndexOf('.');

		        if (i > 0 &&  i < s.length() - 1) {
		            ext = s.substring(i+1).toLowerCase();
		        }
		        return ext;
		    }
		
		    //The description of this filter
		    public String getDescription() {
		        return "Graph Layout Format (*.glf)";
		    }
		}
		
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();

			if(command.equals("Load") || command.equals("Save")) {
				
				//Create a file chooser
				JFileChooser fc = new JFileChooser();
				GLFFilter glfFilter = new GLFFilter(this);
				fc.setFileFilter(glfFilter);
				// Without the all-files filter only the glf filter is offered, but a typed name
				// can still lack the extension, which is handled below.
				fc.setAcceptAllFileFilterUsed(false);

				// Show it
				int result = fc.showDialog(app.getFrame(),command);
				
				// Process the results if an approved choice selected
				if(result == JFileChooser.APPROVE_OPTION) {
					File glfFile = fc.getSelectedFile();
					boolean valid = false;
					String extension = glfFilter.getExtension(glfFile);
					if(extension!=null){
						if (extension.equals("glf")){
							valid = true;
						} 
					}
					// Any name whose extension is not glf gets ".glf" appended, so "layout"
					// becomes "layout.glf" and "layout.txt" becomes "layout.txt.glf"; Load and
					// Save thus always receive a .glf path.
					if(!valid){
						glfFile = new File(new StringBuffer().append(glfFile.getAbsolutePath()).append(".glf").toString());
					}
					// Both branches go through the viewer's loader, so loadGraph must have run
					// before either menu item is used.
					if(command.equals("Load")){
						app.loadFromLayout(glfFile);
					}
					if(command.equals("Save")){
						app.saveCurrentLayout(glfFile);
					}		
				}
			}else{
				Able.MessageLog.text(Able.MSG_WARNING,this,"actionPerformed","Invalid command string");
			}	
		}
	}

	/**
	 * Moves a vertex while the mouse drags it, keeping the grab offset between events in the
	 * shared Dragging record.
	 */
	class DraggedListener implements GraphCanvasEventListener {
        private CPGraphViewer _app;
        private Dragging _dragging;
    
        public DraggedListener(CPGraphViewer app, Dragging dragging) {
            _app = app;
            _dragging = dragging;
        }
    
        public void graphobjectSelected(GraphCanvasEvent event) {
            if (event.getGraphObject() instanceof Vertex) {
                Vertex vertex = (Vertex)event.getGraphObject();
                MouseEvent mouseEvent = (MouseEvent)event.getAWTEvent();
                Point point = mouseEvent.getPoint();
                // The offset from the pointer to the vertex location is taken only on the first
                // drag event, so the vertex keeps its place relative to the pointer; e.g. a vertex
                // at (120,80) grabbed at (130,90) gives deltas (-10,-10).
                if (!_dragging.zDragging) {
                    _dragging.zDragging = true;
                    try {
                        _dragging.iXDelta = - point.x + vertex.getLocation().x;
                        _dragging.iYDelta = - point.y + vertex.getLocation().y;
                    } catch (NotDrawableException e) {
                    	Able.MessageLog.text(Able.MSG_WARNING, this, "graphobjectSelected", e.getLocalizedMessage());
                    	if (Able.TraceLog.isLogging()) 
                    		Able.TraceLog.exception(Able.TRC_LOW, this, "graphobjectSelected", e);
                    }
                }
                // Adding the offset turns the pointer position into the vertex's new location.
                point.translate(_dragging.iXDelta, _dragging.iYDelta);
                Component component = mouseEvent.getComponent();
                Graphics graphics = component.getGraphics();
                // XOR drawing erases the old image and draws the new one
                graphics.setXORMode(component.getBackground());
                vertex.draw(graphics);
                // The first draw has to happen before the move so that it erases the image at the
                // old position.
                vertex.setLocation(point);
                vertex.draw(graphics);
            } else if (event.getGraphObject() instanceof Edge) {
            }
        }
                
    }

  /**
   * Recolors vertices when CurrentState changes: the state left is filled yellow and the state
   * entered blue, each looked up by name in the loader's vertex table.
   */
  class ActiveStateListener implements PropertyChangeListener {
    	
    private CPGraphViewer app;
	Graphics g;
    	
	public ActiveStateListener(CPGraphViewer viewer) {
		this.app = viewer;
		g = null;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Hashtable vertexTable = app.getCPGraphLoader().getVertexTable();
		String oldValue = (String)evt.getOldValue();
		String newValue = (String)evt.getNewValue();
		if(g==null) {g = app.getGraphics();}
		
		//get the vertex for oldState
		VisualVertex vertex = (VisualVertex)vertexTable.get(oldValue);
		// A state name with no vertex in the table is skipped.
		if(vertex != null){
			try {
				vertex.setColorFill(Color.yellow);
				vertex.setName(oldValue);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		//get the vertex for the newState
		VisualVertex vertex2 = (VisualVertex)vertexTable.get(newValue);
		if(vertex2 != null){
			try {
				vertex2.setColorFill(Color.blue);
				vertex2.setName(newValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		// Repainting the whole frame shows both color changes together.
		app.getFrame().repaint();
	}
    	
   }

  /**
   * Mutable record shared by one viewer's drag and release listeners: zDragging marks a drag in
   * progress, and the deltas hold the grab offset recorded at its start.
   */
  class Dragging {
        public boolean zDragging;
        public int iXDelta;
        public int iYDelta;
        
        public Dragging() {
            zDragging = false;
            iXDelta = 0;
            iYDelta = 0;
       }
        
  }

  /**
   * Ends a drag, or treats a release that follows no drag as a click and opens the detail window
   * for the vertex or edge.
   */
  class ReleasedListener implements GraphCanvasEventListener {
    private Dragging _dragging;
    private CPGraphViewer _app;

    public ReleasedListener(CPGraphViewer app, Dragging dragging) {
            _app = app;
            _dragging = dragging;
    }

    public void graphobjectSelected(GraphCanvasEvent event) {
    	// The drag case is checked first so that a release ending a drag does not also open the
    	// detail window.
    	if (_dragging.zDragging) {
        
    		// A drag has ended.
        
    		MouseEvent mouseEvent = (MouseEvent)event.getAWTEvent();
          
    		try {
				// Grows the canvas's preferred size to fit the moved vertex, so the scroll pane
				// can reach it.
				_app._sizeGraphCanvas();
			} catch (NotDrawableException e) {
				Able.MessageLog.text(Able.MSG_WARNING, this, "graphobjectSelected", e.getLocalizedMessage());
				if (Able.TraceLog.isLogging()) 
					Able.TraceLog.exception(Able.TRC_LOW, this, "graphobjectSelected", e);
			}
            mouseEvent.getComponent().repaint();
            // Clearing the flag makes the next drag record a fresh grab offset.
            _dragging.zDragging = false;
        
    	} else if (event.getGraphObject() instanceof Vertex) {
            
	       Vertex v = (Vertex)event.getGraphObject();
	       _app.showDetail(v);
    	} else if (event.getGraphObject() instanceof Edge) {
            
    	   Edge e = (Edge)event.getGraphObject();
    	   _app.showDetail(e);
    	}
    }
        
  }

/**
 * Both are created on first use by getDetailPane and showDetailFrame and then reused for every
 * detail shown.
 */
private JTextArea detailText = null;
private JFrame detailFrame = null;
 
private JFrame frame;
private String viewerName = null;
/**
 * isLoaded makes loadFrame build the menu and content only once; isSizeSet stops loadFrame from
 * replacing a size already set by loadFromLayout.
 */
private boolean isLoaded = false;
private boolean isSizeSet = false;

private Net graph;
private JGraphCanvas graphCanvas;
private JScrollPane scrollPane;

private CPGraphLoader loader;
/**
 * Point applied by loadFrame when the frame is shown; it is assigned only in setLocation.
 */
private Point location = null;


    
/**
 * Uses one string both as the frame title and as the viewer name.
 */
public CPGraphViewer(String name) {
	frame = new JFrame(name);
	this.viewerName = name;
	initializeParameters();
}

public CPGraphViewer(String frameName, String viewerName) {
	frame = new JFrame(frameName);
	this.viewerName = new String(viewerName);
	initializeParameters();
}

/**
 * Creates an empty Net on a light gray canvas inside a scroll pane and gives both mouse listeners
 * the same Dragging record; the loader stays null until loadGraph.
 */
private void initializeParameters(){
	isLoaded = false;
	isSizeSet = false;
	graph = new Net();
	graph.setName("graph");
	graphCanvas = new JGraphCanvas(graph);
	graphCanvas.setBackground(Color.lightGray);
	scrollPane = new JScrollPane(graphCanvas);
	Dragging dragging = new Dragging();
    
	graphCanvas.addGraphCanvasEventMouseDraggedListener(new DraggedListener(this, dragging));
	graphCanvas.addGraphCanvasEventMouseReleasedListener(new ReleasedListener(this, dragging));
	loader = null;
}
    
public JFrame getFrame(){
	return frame;
}

public Graphics getGraphics(){
	return graphCanvas.getGraphics();
}

public String getName(){return viewerName;}
    
/**
 * Sets the canvas's preferred size to the graph's drawn size plus a margin of 250 by 200; e.g. a
 * 400 by 300 graph gives 650 by 500.
 */
private void _sizeGraphCanvas() throws NotDrawableException {
    java.awt.Dimension d = ((GraphDraw) graphCanvas.getGraph()).getSize();
    
    d.width += 250;
    d.height += 200;
    graphCanvas.setPreferredSize(d);
}

/**
 * Shifts every vertex of the graph by (x, y) by reading, translating and writing back each
 * location.
 */
private void _translate(Net graph, int x, int y) throws NotDrawableException {
    Enumeration enum1 = graph.enumerateVertices();
    while (enum1.hasMoreElements()) {
        GraphDraw vertex = (Vertex)enum1.nextElement();
        Point point = vertex.getLocation();
        point.translate(x, y);
        vertex.setLocation(point);
    }
}

/**
 * Moves the graph so its top-left corner sits at (50,50) when the bounds begin below 0 or beyond
 * 100 on either axis; e.g. bounds at (-20,10) shift by (70,40). It then sizes the canvas to the
 * bounds width plus 290 by the bounds height. Failures are only logged.
 */
private void _validate() {
    try {
        Rectangle r = ((GraphDraw) graph).getBounds();
        if (r.x < 0 || r.x > 100 || r.y < 0 || r.y > 100)
            _translate(graph, 50 - r.x, 50 - r.y);
        graphCanvas.setSize(r.width + 290, r.height);
        graphCanvas.validate();
        scrollPane.validate();
    } catch (NotDrawableException e) {
    	Able.MessageLog.text(Able.MSG_WARNING, this, "_validate", e.getLocalizedMessage());
    	if (Able.TraceLog.isLogging()) 
    		Able.TraceLog.exception(Able.TRC_LOW, this, "_validate", e);
    }
}

/**
 * Builds a directed edge; a self-loop gets a circular arc drawable, and any other edge gets an
 * arrow labelled with the edge's name.
 */
private Edge createSampleEdge(Vertex source, Vertex destination, String name) {
    Edge edge = new Edge(source, destination, true);
    edge.setName(name);
    if (source == destination) {
    	edge.setDrawable(new DrawEdgeCircularArc());
    } else {
    	DrawEdgeArrowThenText drawable = new DrawEdgeArrowThenText();
    	drawable.setText(name);
    	edge.setDrawable(drawable);
    }
    return edge;
}

/**
 * Builds a named VisualVertex at (x, y), filled with the same yellow that ActiveStateListener
 * gives to a state that has been left.
 */
private Vertex createSampleVertex(String vertexName, int x, int y) {
    
    VisualVertex visualVertex = new VisualVertex(3, Color.yellow, Color.blue, true, GraphObject.strKeyName, Color.black, "Times", Font.PLAIN, 10);
    visualVertex.setName(vertexName);

    visualVertex.setLocation(x, y);
    return(Vertex)visualVertex;
}

/**
 * Prepares a freshly loaded graph: it shifts every vertex by (100,30), sizes the canvas, then lets
 * _validate reposition it. Bounds starting at (0,0) end at (100,30) and stay there, while bounds
 * at (10,0) reach (110,30) and _validate moves them to (50,50).
 */
public void fixDisplay(){
	try {
		_translate(graph, 100, 30);
	} catch (NotDrawableException e1) {
		Able.MessageLog.text(Able.MSG_WARNING, this, "fixDisplay", e1.getLocalizedMessage());
    	if (Able.TraceLog.isLogging()) 
    		Able.TraceLog.exception(Able.TRC_LOW, this, "fixDisplay", e1);
	}
	try {
		_sizeGraphCanvas();
	} catch (NotDrawableException e1) {
		// When the graph cannot report its size, a fixed 700 by 300 preferred size is used.
		graphCanvas.setPreferredSize(new Dimension(700,300));
	}
	_validate();
}

private JTextArea getDetailPane() {
	if (detailText == null) {
		detailText = new JTextArea();
	}
	return detailText;
}
    
public JComponent getGraphPane() {
	return scrollPane;
}
    
/**
 * Fills this viewer's graph from the loader, subscribes to CurrentState changes for highlighting
 * and arranges the display; it has to run before saving, loading a layout or any state change.
 */
public void loadGraph(CPGraphLoader layout){
	loader = layout;
	loader.loadGraph(graph);
	loader.getStateMachine().addPropertyChangeListener("CurrentState", new ActiveStateListener(this));
	fixDisplay();
}

public CPGraphLoader getCPGraphLoader(){
	return loader;
}

/**
 * Stores the current frame size and the viewer name together with the layout.
 */
public void saveCurrentLayout(File printFile){
	loader.saveCurrentLayout(printFile,frame.getSize(),viewerName); 
}

/**
 * Applies the size read from the layout to the scroll pane, frame and canvas, and sets isSizeSet
 * so that a later loadFrame keeps that size.
 */
public void loadFromLayout(File glf){
	Dimension size = loader.loadFromLayout(glf);
	scrollPane.setSize(size);
	frame.setSize(size);
	isSizeSet = true;
	frame.validate();
	frame.repaint();
	scrollPane.setSize(size);
	scrollPane.repaint();
	graphCanvas.setSize(size);
	graphCanvas.repaint();
}
 
/**
 * Builds the menu and content on the first call only; every call then moves the frame to any
 * stored location and shows it.
 */
public void loadFrame(){
	if(!isLoaded){
		// Set up the menu bar
		JMenuBar menuBar;
		JMenu menu;
		JMenuItem menuItem;

		//Create the menu bar.
		menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		//Build the first menu.
		menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);
		menu.getAccessibleContext().setAccessibleDescription("Menu for saving and loading graph layouts");
		menuBar.add(menu);

		//a group of JMenuItems
		MenuActionListener listener = new MenuActionListener(this,this);
		menuItem = new JMenuItem("Save Layout", KeyEvent.VK_S);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, ActionEvent.ALT_MASK));
		menuItem.getAccessibleContext().setAccessibleDescription("Save the Current Layout");
		menuItem.setActionCommand("Save");
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		menuItem = new JMenuItem("Load Layout", KeyEvent.VK_L);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2, ActionEvent.ALT_MASK));
		menuItem.getAccessibleContext().setAccessibleDescription("Load From Saved Layout");
		menuItem.setActionCommand("Load");
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		frame.getContentPane().setLayout(new GridLayout(1, 1));
		frame.getContentPane().add(getGraphPane());
		// The default 500 by 400 size applies only when no layout has set a size.
		if(isSizeSet==false){frame.setSize(new Dimension(500, 400));}
		frame.validate();
		isLoaded = true;
	}

	if(location!=null){
		frame.setLocation(location);
	}
	frame.setVisible(true);
}

public boolean isVisible() {
	return frame.isVisible();
}

/**
 * Moves the frame directly while it exists; otherwise keeps the point for loadFrame.
 */
public void setLocation(Point p){
	if(frame!=null){
		frame.setLocation(p);
	}else{
		location = p;
	}
}

public Point getLocation() {
	if (frame != null) {
		return frame.getLocation();
	}
	return null;
}

/**
 * Fills the shared text area with the edge's user dictionary and shows the detail window titled
 * with the edge name; the vertex version below works the same way.
 */
private void showDetail(Edge e) {
	JTextComponent textPane = (JTextComponent)getDetailPane();
	if (textPane != null)
		textPane.setText(e.userdict.toString());
	showDetailFrame("Edge detail: "+e.getName());
}

private void showDetail(Vertex v) {
	JTextComponent textPane = (JTextComponent)getDetailPane();
	if (textPane != null)
		textPane.setText(v.userdict.toString());
	showDetailFrame("Vertex detail: "+v.getName());
}

/**
 * Builds the detail window once, at 400 by 100 around the shared text area; later calls only
 * change its title, and every call makes it visible.
 */
private void showDetailFrame(String title) {
	if (detailFrame == null) {
		detailFrame = new JFrame(title);
		detailFrame.getContentPane().setLayout(new BorderLayout());
		JScrollPane scroller = new JScrollPane(getDetailPane());
		scroller.setPreferredSize(new Dimension(400, 100));
		detailFrame.getContentPane().add(scroller, BorderLayout.CENTER);
		detailFrame.pack();
	} else 
		detailFrame.setTitle(title);
	detailFrame.setVisible(true);
}

public static void main(String args[]) {

}
}
