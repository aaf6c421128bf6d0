package com.ibm.able.beans;

import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.editor.AbleCustomInspectorView;
import com.ibm.able.editor.AbleInspectorContext;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import com.ibm.able.AbleState;

/**
 * Draws a generic diagram of a neural net. This bean consumes all the events
 * of a neural net and draws units differently based on their activation level:
 * highly activated (on) units are filled red, moderately activated units
 * are outlined in the foreground color, and inactive units are filled blue.
 * Positive weights above the weight threshold are drawn in red, negative
 * weights below the negated threshold are drawn in blue, and weak weights
 * are not drawn.
 */

public class AbleNetworkGraphicView extends JPanel
                               implements AbleCustomInspectorView, AbleEventListener, PropertyChangeListener, Serializable {
	/**
	 * Serialization version id; changing it makes previously serialized views unreadable.
	 */
	static final long serialVersionUID = 1999100100000000001L;

// ===========================================================================
// CONSTANTS  
// ===========================================================================
  static final int maxCharHeight = 15;
  /**
   * Lower bound for pickFont: fonts never shrink below this size, even if the label then overflows
   * its cell.
   */
  static final int minFontSize = 6;

  static final Color bg = Color.white;
  static final Color fg = Color.black;
  static final Color red = Color.red;
  static final Color white = Color.white;
  static final Color blue = Color.blue;
  /**
   * The default stroke for outlined (moderately active) units, set only in that branch of
   * drawLayerOfUnits.
   */
  static final BasicStroke stroke = new BasicStroke(1.5f);
  static final BasicStroke wideStroke = new BasicStroke(8.0f);
  static final float dash1[] = {10.0f};
  static final BasicStroke dashed = new BasicStroke(1.0f,
                                BasicStroke.CAP_BUTT,
                                BasicStroke.JOIN_MITER,
                                10.0f, dash1, 0.0f);

  /**
   * The fields below are recomputed on every paint or network change; they are display state only.
   */
  Dimension                                   totalSize;
  FontMetrics                                 fontMetrics;
  int[]                                       layerSizes;
  double[]                                    activations;
  /**
   * Element k holds the weights between layer k and layer k+1, so it has one fewer entry than
   * layerSizes.
   */
  Vector                                      weightsArrays;     // Vector of double arrays

  // thresholds to keep weight or activation lines from cluttering display
  protected double                            activationOnThreshold = .6;
  /**
   * Units below this are drawn filled blue; units from here up to activationOnThreshold are
   * outlined only.
   */
  protected double                            activationOffThreshold = .4;
  /**
   * Weights with an absolute value at or below this are not drawn.
   */
  protected double                            weightThreshold = .20;

  // inspector context data holding the thresholds
  class ContextData implements Serializable {
  /**
   * A snapshot of the three thresholds, handed out by getContext and read back in setContext.
   */
  double                                    activationOnThreshold;
  double                                    activationOffThreshold;
  double                                    weightThreshold;
  }

  /**
   * Set by the first accepted setContext call; once non-null, later contexts are ignored.
   */
  ContextData                                 myContext = null;

  int                                         gridWidth;      // width of each unit cell
  int                                         gridHeight;     // height of each unit cell
  int																					rectWidth;			// how wide to draw each unit
  int																					rectHeight;			// how high to draw etc
  int																					stringY;				// how far from bottom of cell to put unit label
  int                                         columnOffset;   // number of pixels between layers
  int                                         inset;          // number of pixels a unit is shrunk within its cell
  int[]                                       layerXPos;      // x coordinate of each layer
  int[]                                       layerYPos;      // y coordinate of top leftmost unit of each layer

  AbleNetwork                                 myNeuralNetwork;

  /**
   * Checked first in paintComponent so that no drawing uses arrays that are missing or half
   * replaced.
   */
  boolean                                     okToPaint = false;        // false while the network is unavailable

  /**
   * Throttling: a repaint is requested only once every myStepsPerRefresh events, and only while
   * this flag is true.
   */
  boolean                                     myRefreshAllowed = true;  // allow refreshes on events but lessen overhead by "throttling" due to frequency
  int                                         myCurrentStepCount = 0;
  int                                         myStepsPerRefresh = 1;

  // ===========================================================================
  // C O N S T R U C T O R S
  // ===========================================================================
  public AbleNetworkGraphicView(Object net) {
    // Window events are enabled on the panel itself, so no separate listener object is needed.
    super();

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    setBackground(AbleNetworkGraphicView.bg);
    setForeground(AbleNetworkGraphicView.fg);

    try {
      // Any failure here, whether a wrong type or missing graphic data, is printed and swallowed,
      // which leaves the view unpainted.
      myNeuralNetwork = (AbleNetwork)net;
      // The view listens for both kinds of notification: network events drive throttled repaints,
      // and property changes drive architecture reloads.
      myNeuralNetwork.addAbleEventListener(this);
      myNeuralNetwork.addPropertyChangeListener(this);

      initNetArchParameters();
      refreshView();
    } // try
    catch(Exception x) {
      x.printStackTrace();
    } // catch
  } // constructor

  // ============================================================================
  // I N S T A N C E  M E T H O D S
  // ----------------------------------------------------------------------------
  /** Fills the view with a random 10-7-3 test network. */
  protected void initializeTestNetArchParameters() {
    layerSizes = new int[]{ 10, 7, 3 };
    // One activation per unit: 10 + 7 + 3 = 20.
    activations = new double[20];                    // 10 + 7 + 3, sum of layer sizes
		for (int i = 0; i < activations.length; i++) activations[i] = 1.0 - java.lang.Math.random(); 
    weightsArrays = new Vector();           // hidden, output
		// The input-to-hidden weights hold 10 * 7 = 70 values, and the hidden-to-output weights
		// that follow hold 7 * 3 = 21.
		double [] weightsArray = new double[70];
		weightsArrays.addElement(weightsArray);	 // hidden weights = 10 x 7
		// Values fall in (-0.5, 0.5], so some land inside the weightThreshold band and are not
		// drawn.
		for (int i = 0; i < weightsArray.length; i++) weightsArray[i] =  0.5 - java.lang.Math.random(); 
		weightsArray = new double[21];
		weightsArrays.addElement(weightsArray)   ;  // output weights 
		for (int i = 0; i < weightsArray.length; i++) weightsArray[i] = 0.5 - java.lang.Math.random(); 
  } // initializeTestNetArchParameters()

  /**
   * Reloads layer sizes, activations and weights from the network; it must run before painting
   * whenever the architecture changes.
   */
  protected void initNetArchParameters() {
    // fetch layer sizes, activations and weights from the network
    if (this.myNeuralNetwork.getState() == AbleState.Uninitiated) {
      okToPaint = false;
    } // if
    else {
      okToPaint = true;
    } // else
    // Expected layout: element 0 is int[] layerSizes, element 1 is double[] activations, and
    // element 2 is a Vector of double[] weight arrays.
    Vector netGraphicData = this.myNeuralNetwork.getNetworkGraphicData();
    if (netGraphicData != null) {
      this.layerSizes = (int[])netGraphicData.elementAt(0);
      this.activations = (double[])netGraphicData.elementAt(1);
      this.weightsArrays = (Vector)netGraphicData.elementAt(2);
    } // if
    else {
      // The previous arrays stay in place, so a later paint draws stale data if okToPaint is true.
      System.out.println("Error -- Network does not support Network Graphic Inspector View!");
    } // else
  } // initNetArchParameters()

  // ===========================================================================
  // P R O P E R T Y  C H A N G E  M E T H O D(S)
  // ===========================================================================
  public void propertyChange(PropertyChangeEvent event) {
    // Only an architecture change reloads the arrays; all other property changes are ignored.
    if (event.getPropertyName().equalsIgnoreCase("netArchitecture")) {
      // Painting is blocked first so a paint that runs during the reload cannot use mixed old and
      // new arrays.
      okToPaint = false;
      initNetArchParameters();
      refreshView();
    } // if
  } // propertyChange()

  // ===========================================================================
  // E V E N T  L I S T E N E R  M E T H O D(S)
  // ===========================================================================
  public void handleAbleEvent(AbleEvent event) {
    // With the default myStepsPerRefresh of 1, every event requests a repaint; with 5, only every
    // fifth event does.
    myCurrentStepCount++;
    if (myCurrentStepCount >= myStepsPerRefresh) {
      // The counter is reset even when refresh is disallowed, so skipped refreshes do not pile up.
      myCurrentStepCount = 0;
      if (myRefreshAllowed) refreshView();
    } // pseudo-if
  } // handleAbleEvent()

  // ============================================================================
  // A P P L E T  M E T H O D(S)
  // ============================================================================
  public void init() {

  } // init()

  // ===========================================================================
  // P R I V A T E  M E T H O D(S)
  // ===========================================================================
  FontMetrics pickFont(Graphics2D g2, String longString, int xSpace) {
    // Make sure that the font isn't too large for the unit cells.
    String name;
    Font font;
    FontMetrics fontMetrics;
    boolean fontFits = false;
    font = g2.getFont();
    fontMetrics = g2.getFontMetrics();
    int size = font.getSize();
    name = font.getName();
    int style = font.getStyle();

    // Shrinks the font one point at a time until it is at most maxCharHeight tall and longString
    // fits in xSpace, stopping at minFontSize either way. The chosen font is left set on g2.
    while (!fontFits) {
      if ((fontMetrics.getHeight() <= maxCharHeight)
              && (fontMetrics.stringWidth(longString) <= xSpace)) {
        fontFits = true;
      }
      else
      {
        if (size <= minFontSize) {
          fontFits = true;
        }
        else
        {
          g2.setFont(font = new Font(name, style, --size));
          fontMetrics = g2.getFontMetrics();
        }
      }
    }
    return fontMetrics;
  } // pickFont()

  public
  void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    Dimension availableSize = getSize();
    // The background is cleared before this check, so a view that is not ready shows as blank.
    if (!okToPaint) return;
    // initial calcs of overall picture sizes

    int nLayers               = this.layerSizes.length;    // implies respective layerXPos[], layerYPos[]
    int nActivations          = this.activations.length;

    // functions of activations array
    int nLayersUnits    = 0;
    int nMaxUnits       = 0;         // drawing area is bounded by most-crowded layer
    for (int inx = 0; inx < this.layerSizes.length; inx++) {
      nLayersUnits += layerSizes[inx];
      if (layerSizes[inx] > nMaxUnits) nMaxUnits = this.layerSizes[inx];
    } // for

    // A mismatch is only reported; drawing continues and may index past the end of activations.
    if (nLayersUnits != nActivations) {
      System.out.println("NetGraphics - error - activations array does not match net architecture");
    } // if

    int verticalSpace     = 0;
    int verticalIntervals = 1;
    // Two extra cells of margin on each axis. The cell is then made square using the smaller side:
    // for 300x600 with layers 10-7-3, width is 300/5 = 60 and height is 600/12 = 50, so both
    // become 50.
    gridWidth   = availableSize.width/(nLayers + 2);     // fixed x even margins
    gridHeight  = availableSize.height/(nMaxUnits + 2);
    if (gridWidth > gridHeight) {
      gridWidth = gridHeight;
    } // if
    else if (gridWidth < gridHeight) {
      gridHeight = gridWidth;
    } // else if

          // Pick font so that a four digit label fits in one cell
          fontMetrics = pickFont(g2, "8888", gridWidth);  // set font metrics from string width
    // then adjust appearance of units based on grid size
    g2.setPaint(AbleNetworkGraphicView.fg);
    // Units are drawn 10 pixels smaller than their cell so that neighbouring ellipses do not
    // touch.
    this.inset      = 10;
    this.rectWidth  = gridWidth - inset;
    // Labels are drawn above the unit by the font's descent, so they stay clear of the ellipse.
    this.stringY    = fontMetrics.getDescent();
    this.rectHeight = gridHeight - inset;
    int horizontalSpace = gridWidth*nLayers;

    int leftX = (availableSize.width - (horizontalSpace*2))/nLayers;
    columnOffset = leftX + gridWidth;                                          // inboard layout margins

    int x = gridWidth;
    int yMargin = 7;
    layerYPos = new int[nLayers]; 
    for (int layerInx = 0; layerInx < nLayers; layerInx++) {                   // all layers vertically centered
      // Each layer is centred vertically on its own height, so smaller layers sit in the middle of
      // the larger ones.
      layerYPos[layerInx] = yMargin + ((availableSize.height - (layerSizes[layerInx]*gridHeight))/2);
    } // for

    layerXPos = new int[nLayers]; 
    layerXPos[0] = x;
    for (int layerInx = 1; layerInx < nLayers; layerInx++) {
      // Each layer is one cell wide plus columnOffset to the right of the previous layer.
      layerXPos[layerInx] = layerXPos[layerInx-1] + gridWidth + columnOffset; // calc layer spacing as function of the layer (column) coords themselves
    } // for

    int startIndex = 0;

    // Units are drawn before the connections, so the lines are painted over the unit shapes.
    this.drawLayerOfUnits(g2, 0, startIndex);

    // activations is laid out layer by layer, so each layer's offset is the sum of the sizes of
    // the layers before it.
    int nextIndex = startIndex + layerSizes[0];

    for (int layerInx = 1; layerInx < nLayers; layerInx++) {
      this.drawLayerOfUnits(g2, layerInx, nextIndex);
      nextIndex = nextIndex + layerSizes[layerInx];
      // Connections into layerInx are drawn only after both of their endpoint layers have been
      // positioned.
      this.drawConnectionsBetweenLayers(g2, layerInx-1, layerSizes[layerInx-1]);
    } // for
  } // paintComponent()

  // -----------------------------------------------------------------------------------  // -----------------------------------------------------------------------------------

  protected void drawLayerOfUnits(Graphics2D g2, int layerIndex, int activationsOffset) {
    int x = layerXPos[layerIndex];
    int y = layerYPos[layerIndex];

    // The labels show the first and last activation index in the layer; for the middle layer of a
    // 10-7-3 network they are 10 and 16.
    g2.drawString(String.valueOf(activationsOffset), x, y-stringY);                       // draw 1st label

    int offset = activationsOffset;
    for (int iii = 0; iii < layerSizes[layerIndex]; iii++) {
       double activation = activations[offset++];            // fetch next unit activation
       if (activation < this.activationOffThreshold) {       // logically off, filled blue
         g2.setPaint(AbleNetworkGraphicView.blue);
         g2.fill(new Ellipse2D.Double(x, y, rectWidth, rectHeight));
       } // if
       else if (activation < this.activationOnThreshold) {   // in between, outlined only
         g2.setStroke(AbleNetworkGraphicView.stroke);
         g2.draw(new Ellipse2D.Double(x, y, rectWidth, rectHeight));
       } // else if
       else {                                                // logically on, filled red
         g2.setPaint(AbleNetworkGraphicView.red);
         g2.fill(new Ellipse2D.Double(x, y, rectWidth, rectHeight));
       } // else
       // invoke at end of loop
       g2.setPaint(AbleNetworkGraphicView.fg);

       y = y + gridHeight;                                   // stack vertically
    } // for

    g2.drawString(String.valueOf(activationsOffset + layerSizes[layerIndex] - 1), x, y-stringY);                       // draw btm label
  } // drawLayerOfUnits()

  // -----------------------------------------------------------------------------------  // -----------------------------------------------------------------------------------  // -----------------------------------------------------------------------------------  // -----------------------------------------------------------------------------------

  protected void drawConnectionsBetweenLayers(Graphics2D g2, int topLayerInx, int weightsOffset) {
    int btmLayerInx = topLayerInx + 1;         // successor layer

    int deltaY  = rectHeight/2; 
    // Lines run from the right edge of each source unit to the left edge of each destination unit,
    // at the vertical centre of each.
    int fromX   = layerXPos[topLayerInx] + rectWidth;
    int toX     = layerXPos[btmLayerInx];
    int fromY   = layerYPos[topLayerInx] + deltaY;
    int toY     = layerYPos[btmLayerInx] + deltaY;
    double [] weightsArray = (double [])this.weightsArrays.elementAt(topLayerInx);
    double aveWeight = 0.0;
    for (int iii = 0; iii < layerSizes[topLayerInx]; iii++) {  
	                                                               // assert weights array is sourceNet x destNet units
      int weightsInx = iii;
      for (int jjj = 0; jjj < layerSizes[btmLayerInx]; jjj++) {
        double weight = weightsArray[weightsInx];
        if (weight < (0 - this.weightThreshold)) {        // avoid drawing negligible lines (like noise)
          g2.setPaint(AbleNetworkGraphicView.blue);
          g2.draw(new Line2D.Double(fromX, fromY + iii*gridHeight, toX, toY + jjj*gridHeight));
        } // if
        else if (weight > weightThreshold) {
          g2.setPaint(AbleNetworkGraphicView.red);
          g2.draw(new Line2D.Double(fromX, fromY + iii*gridHeight, toX, toY + jjj*gridHeight));
        } // else if
        weightsInx += layerSizes[topLayerInx];  // add source neurons count from top to bottom down the array
      } // for 
    } // for
    g2.setPaint(AbleNetworkGraphicView.fg);    // safety!
  } // drawConnectionsBetweenLayers()


  // ============================================================================
  // schedule a repaint of the view
  // ----------------------------------------------------------------------------
  protected void refreshView() {
    // Only schedules work on the event thread; the actual drawing happens later in paintComponent.
    this.invalidate();

    this.repaint();
  } // refreshView()

  // ============================================================================
  // M A I N
  // ============================================================================
  public static void main(String args[]) {
    JFrame f = new JFrame("NeuralNetGraphicDemo");
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {System.exit(0);}
    });
    AbleNetworkGraphicView neuralNetGraphicBean = new AbleNetworkGraphicView(null);
    f.getContentPane().add("Center", neuralNetGraphicBean);
    neuralNetGraphicBean.init();
    f.pack();
    f.setSize(new Dimension(300,600));
    f.setVisible(true);
  } // main()
  //----- bean property accessors

  public double getActivationOnThreshold() {
    return activationOnThreshold;
  }

  /**
   * Setting this property just stores its value.  Redraw of the view may not 
   * take place even if the inspector is open.
   */
  public void setActivationOnThreshold(double activationOnThreshold) {
    this.activationOnThreshold = activationOnThreshold;
  }

  public double getActivationOffThreshold() {
    return activationOffThreshold;
  }

  /**
   * Setting this property just stores its value.  Redraw of the view may not 
   * take place even if the inspector is open.
   */
  public void setActivationOffThreshold(double activationOffThreshold) {
    this.activationOffThreshold = activationOffThreshold;
  }

  public double getWeightThreshold() {
    return weightThreshold;
  }

  /**
   * Setting this property just stores its value.  Redraw of the view may not 
   * take place even if the inspector is open.
   */
  public void setWeightThreshold(double weightThreshold) {
    this.weightThreshold = weightThreshold;
  }

  // bean methods -------------------------------------------------------------
  /* (non-Javadoc)
   * @see com.ibm.able.editor.AbleCustomInspectorView#getContext()
   */
  public Object getContext() {
    // A new snapshot is returned on each call, so later setter changes do not alter it.
    ContextData context = new ContextData();
    context.activationOnThreshold = this.activationOnThreshold;
    context.activationOffThreshold = this.activationOffThreshold;
    context.weightThreshold = this.weightThreshold;

    return context;
  } // getContext()

  /* (non-Javadoc)
   * @see com.ibm.able.editor.AbleCustomInspectorView#setContext(com.ibm.able.editor.AbleInspectorContext)
   */
  public void setContext(AbleInspectorContext context) {
    // Only the first non-null context whose customViewData is a ContextData is applied; any other
    // data is ignored.
    if(context != null && myContext == null) {
      if(context.customViewData instanceof ContextData) {
        ContextData data = (ContextData)context.customViewData;
        myContext = data;
        this.setActivationOnThreshold(data.activationOnThreshold);
        this.setActivationOffThreshold(data.activationOffThreshold);
        this.setWeightThreshold(data.weightThreshold);
      }
    } // if
  } // setContext()

  private static String Copyright() {
	  return( "(C) Copyright IBM Corporation 1999, 2005." );
  } // Copyright()
} // AbleNetworkGraphicView
