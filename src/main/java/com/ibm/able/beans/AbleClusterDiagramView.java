/*
 * Draws a self-organizing map's cluster layer as a grid of circles or squares whose size follows
 * each unit's activation relative to the largest one, with the winning unit outlined. The
 * constructor registers the panel as both event listener and property listener on the network.
 * Each network event counts toward a throttled repaint, and a "netArchitecture" change reloads
 * sizes, activations and categories through initNetArchParameters. paintComponent recomputes
 * layout, max, mean and winner on every paint, then drawColumnOfUnits renders each column and
 * setColor picks fills by mean, threshold or a category-to-color map. getContext and setContext
 * carry the display settings to and from an inspector context.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleException;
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
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import com.ibm.able.AbleState;

/**
 * Diagrams a two dimensional array of activation values for the purpose of viewing cluster formation
 */

public class AbleClusterDiagramView extends JPanel implements AbleCustomInspectorView, AbleEventListener,
		PropertyChangeListener, Serializable
{
	static final long serialVersionUID = 1999100100000000001L;

	/**
	 * Values for nodeShape; any value other than CIRCLES is drawn as squares.
	 */
	public static final int CIRCLES = 0;
	public static final int SQUARES = 1;

	/**
	 * Values for colorMode used by setColor; a value outside these three leaves the current paint
	 * unchanged.
	 */
	public static final int USE_MEAN = 0;
	public static final int USE_THRESHOLD = 1;
	public static final int USE_COLORMAP = 2;

	/**
	 * Upper bound on font height and lower bound on font size that pickFont works toward when
	 * shrinking the label font.
	 */
	static final int maxCharHeight = 15;
	static final int minFontSize = 6;

	static final Color bg = Color.white;
	static final Color fg = Color.black;
	static final Color red = Color.red;
	static final Color white = Color.white;
	static final Color blue = Color.blue;
	static final BasicStroke stroke = new BasicStroke(1.5f);
	static final BasicStroke wideStroke = new BasicStroke(8.0f);
	static final float dash1[] = {10.0f};
	static final BasicStroke dashed = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1,
			0.0f);

	/** @serial */
	Dimension totalSize;
	/** @serial */
	FontMetrics fontMetrics;

	/** @serial */
	double activations[];

	/**
	 * @serial
	 */
	int numRows;
	/** @serial */
	int numCols;
	/** @serial */
	int numInputs;
	/** @serial */
	int numOutputs;

	/**
	 * @serial
	 */
	int winner;
	/** @serial */
	double maxActivation;
	/** @serial */
	double meanActivation;

	/** @serial */
	int colorMode;
	/** @serial */
	Hashtable<Object, Object> colorMap;
	/** @serial */
	Hashtable<Object, Object> colorLookup;

	/** @serial */
	String[] clusterCategories;

	/** @serial */
	protected double userThreshold;
	/** @serial */
	protected boolean showGrid;
	/** @serial */
	protected boolean showLabels;
	/** @serial */
	protected boolean showClusterIDs;
	/** @serial */
	protected boolean invertActivations;
	/** @serial */
	protected int nodeShape;

	/** @serial */
	int gridWidth;
	/** @serial */
	int gridHeight;
	/** @serial */
	int rectWidth;
	/** @serial */
	int rectHeight;
	/** @serial */
	int stringY;
	/** @serial */
	int columnOffset;
	/**
	 * @serial
	 */
	int inset;

	/** @serial */
	int[] layerXPos;
	/**
	 * @serial
	 */
	int[] layerYPos;

	/**
	 * @serial
	 */
	AbleSelfOrganizingMap myNeuralNetwork;
	/**
	 * @serial
	 */
	boolean okToPaint;
	/**
	 * @serial
	 */
	boolean myRefreshAllowed;
	/**
	 * @serial
	 */
	int myCurrentStepCount;
	/**
	 * @serial
	 */
	int myStepsPerRefresh;
	/**
	 * @serial
	 */
	ContextData myContext;

	/**
	 * Diagrams the two dimensional cluster layer output of a self organizing map.
	 * 
	 * @param neuralNetwork Instance of an AbleSelfOrganizingMap.
	 */
	public AbleClusterDiagramView(Object neuralNetwork)
	{
		// this is necessary so that this panel can receive events
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// Painting stays off until initNetArchParameters finds the network past its uninitiated
		// state; a stepsPerRefresh of 1 means every network event repaints.
		okToPaint = false;
		myRefreshAllowed = true;
		myCurrentStepCount = 0;
		myStepsPerRefresh = 1;
		colorMode = USE_MEAN;
		colorMap = new Hashtable<Object, Object>();
		colorLookup = new Hashtable<Object, Object>();
		// The threshold of 0.1 applies only in USE_THRESHOLD mode; by default circles, grid,
		// labels and IDs are all shown.
		userThreshold = 0.1;
		showGrid = true;
		showLabels = true;
		showClusterIDs = true;
		invertActivations = false;
		nodeShape = CIRCLES;
		myContext = null;

		setBackground(bg);
		setForeground(fg);

		// The name-to-Color table must be filled before any paint in USE_COLORMAP mode resolves a
		// color name.
		initColorLookup();
		try
		{
			// A non-SOM argument fails this cast and a null one fails on the listener calls;
			// either exception is printed, okToPaint stays false, and the panel paints only its
			// background.
			myNeuralNetwork = (AbleSelfOrganizingMap) neuralNetwork;
			myNeuralNetwork.addAbleEventListener(this);
			myNeuralNetwork.addPropertyChangeListener(this);
			initNetArchParameters();
			refreshView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Fills the view with random data for a 3-input 4x4 map without consulting a network: each
	 * activation lies in (0, 1], the winner is fixed at unit 5, and max and mean cover only the
	 * entries after the inputs.
	 */
	protected void initializeTestNetArchParameters()
	{
		numInputs = 3;
		numRows = 4;
		numCols = 4;
		numOutputs = numRows * numCols;
		winner = 5;
		activations = new double[numInputs + (numRows * numCols)];

		for (int i = 0; i < activations.length; i++)
			activations[i] = 1.0 - Math.random();

		maxActivation = activations[numInputs];
		meanActivation = 0.0;
		double sum = 0.0;
		for (int i = numInputs; i < activations.length; ++i)
		{
			// compute the max
			if (activations[i] > maxActivation)
				maxActivation = activations[i];
			// compute the mean
			sum += activations[i];
		}
		// finish mean computation
		meanActivation = sum / numOutputs;

		okToPaint = true;
	}

	/**
	 * Copies sizes, the activation array and cluster categories from the network; paintComponent
	 * and drawColumnOfUnits read these fields, so they must be reloaded whenever the architecture
	 * changes.
	 */
	protected void initNetArchParameters()
	{
		// no painting while the network is in state 1026
		if (myNeuralNetwork.getState() == AbleState.Uninitiated)
		{
			okToPaint = false;
		}
		else
		{
			okToPaint = true;
		}

		// Initialize the Cluster View network architecture parameters.
		numInputs = myNeuralNetwork.getNumInputs();
		numRows = myNeuralNetwork.getNumRows();
		numCols = myNeuralNetwork.getNumCols();
		numOutputs = myNeuralNetwork.getNumOutputs();
		// The array holds the inputs first and then one entry per cluster unit, which is why
		// drawColumnOfUnits reads activations[numInputs + idx].
		activations = myNeuralNetwork.getActivations();
		clusterCategories = myNeuralNetwork.getClusterCategories();

	}

	/**
	 * Only the netArchitecture property matters; painting is switched off first and
	 * initNetArchParameters decides whether to turn it back on.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Update the Cluster View if the net architecture changes.
		if (evt.getPropertyName().equalsIgnoreCase("netArchitecture"))
		{
			okToPaint = false;
			initNetArchParameters();
			refreshView();
		}
	}

	/**
	 * Throttles repaints: the counter wraps to zero every myStepsPerRefresh events, so with a
	 * value of 5 only the 5th, 10th and later multiples refresh; when myRefreshAllowed is false
	 * the count still resets but nothing repaints.
	 */
	public void handleAbleEvent(AbleEvent e)
	{
		myCurrentStepCount++;
		if (myCurrentStepCount >= myStepsPerRefresh)
		{
			myCurrentStepCount = 0;
			if (myRefreshAllowed)
			{
				refreshView();
			}
		}
	}

	/**
	 * Initialize this panel
	 */
	public void init()
	{
	}

	/**
	 * Shrinks the current font one point at a time until its height is at most maxCharHeight and
	 * longString fits in xSpace, or the size reaches minFontSize. The chosen font is left set on
	 * g, so later drawString calls use it. Starting at 12 points with a string too wide, it tries
	 * 11, 10 and so on, stopping at 6 at the latest.
	 */
	FontMetrics pickFont(Graphics2D g, String longString, int xSpace)
	{
		boolean fontFound = false;
		FontMetrics fm;
		Font font = g.getFont();
		fm = g.getFontMetrics();
		int size = font.getSize();
		String name = font.getName();
		int style = font.getStyle();

		Font newFont;
		while (!fontFound)
		{
			if ((fm.getHeight() <= maxCharHeight) && (fm.stringWidth(longString) <= xSpace))
				fontFound = true;
			else if (size <= minFontSize)
				fontFound = true;
			else
			{
				size--;
				newFont = new Font(name, style, size);
				g.setFont(newFont);
				fm = g.getFontMetrics();
			}
		}
		return fm;
	}

	/**
	 * Recomputes the whole layout from the current panel size on every paint. The cell is square:
	 * each axis gets size/(count+1) and the smaller wins. For a 400x400 panel and a 4x4 map,
	 * gridWidth = gridHeight = 400/5 = 80, rectWidth = 70, colGap = (400-320)/4 = 20, so columns
	 * start at x = 10, 91, 172, 253 and every column top is 40+7+1 = 48.
	 */
	public void paintComponent(java.awt.Graphics g1)
	{
		super.paintComponent(g1);
		Graphics2D g = (Graphics2D) g1;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		Dimension d = getSize();
		// Returning after super.paintComponent leaves a blank background while the network is
		// uninitiated or never attached.
		if (!okToPaint)
		{
			return;
		}

		int numUnits;

		numUnits = (numRows * numCols);

		gridWidth = (d.width / (numCols + 1));
		gridHeight = (d.height / (numRows + 1));
		int topMargin = 7;
		if (gridWidth > gridHeight)
		{
			gridWidth = gridHeight;
		}
		else if (gridWidth < gridHeight)
		{
			gridHeight = gridWidth;
		}

		// The label font is sized so a four-digit string fits within one grid cell width.
		String longestLine = "8888";

		fontMetrics = pickFont(g, longestLine, gridWidth);
		g.setPaint(fg);

		inset = 10;
		rectWidth = gridWidth - inset;
		// stringY, the font descent, places the unit ID just above the cell bottom and the label
		// near the cell top.
		stringY = fontMetrics.getDescent();
		rectHeight = gridHeight - inset;
		int totalWidth = (d.width - (numCols * gridWidth)); // width as allocated by center justification
		int colGap = totalWidth / numCols;
		columnOffset = gridWidth + colGap;

		int halfColGap = colGap / 2; // columns start half a colGap to the left of first grid
		int halfTotalDiff = (d.height - (numRows * gridHeight)) / 2; // half diff to center vertically

		// Max starts from the first cluster unit rather than zero, so it is right even when all
		// activations are negative; the mean is the sum of cluster activations divided by
		// numOutputs.
		maxActivation = activations[numInputs];
		meanActivation = 0.0;
		double sum = 0.0;
		for (int i = numInputs; i < activations.length; ++i)
		{
			// compute the max
			if (activations[i] > maxActivation)
				maxActivation = activations[i];
			// compute the mean
			sum += activations[i];
		}
		// finish mean computation
		meanActivation = sum / numOutputs;

		// The winner index is fetched fresh on each paint and compared against unit indices in
		// drawColumnOfUnits.
		winner = myNeuralNetwork.getWinner();

		// initialize top of the columns
		layerYPos = new int[numCols];
		for (int col = 0; col < numCols; col++)
			layerYPos[col] = halfTotalDiff + topMargin + 1;

		layerXPos = new int[numCols];
		layerXPos[0] = halfColGap;

		for (int col = 1; col < numCols; col++)
			layerXPos[col] = layerXPos[col - 1] + gridWidth + 1;

		// The column number doubles as the first unit index of that column, since units are
		// numbered across rows.
		for (int col = 0; col < numCols; col++)
		{
			drawColumnOfUnits(g, col, col);
		}
	}

	/**
	 * Draws one column top to bottom. idx starts at the column number and steps by numCols per
	 * row, so with 4 columns, column 1 shows units 1, 5, 9 and 13.
	 */
	protected void drawColumnOfUnits(Graphics2D g, int col, int index)
	{
		int x, y;
		x = layerXPos[col];
		y = layerYPos[col];

		int idx = index;
		for (int row = 0; row < numRows; row++)
		{
			double acti = activations[numInputs + idx]; // get the activation
			// Shape size is activation over max, capped at 1; if max is not positive the ratio
			// stays 1.0 and the unit is drawn full size. Activation 0.3 with max 0.6 gives 0.5, so
			// with rectWidth 70 the shape is 35 wide and starts at rx = x + 40 - 17.5.
			double actr = 1.0f;

			// want to compare activation to max, unless max and min are negative
			if (maxActivation > 0.0)
				actr = acti / maxActivation;

			// clamp to 0;1 range
			if (actr > 1.0)
				actr = 1.0;

			// INVERT IF NECESSARY
			if (invertActivations) // environment pref
				actr = 1.0 - actr;

			// SCALE THEM BASED ON THE ACTIVATION VALUES
			double actrw = rectWidth * actr;
			// With inversion on, weakly active units grow: a ratio of 0.8 becomes 0.2, while 0.5
			// stays 0.5.
			double actrh = rectHeight * actr;
			double rx = x + (gridWidth / 2) - (actrw / 2);
			double ry = y + (gridHeight / 2) - (actrh / 2);

			// The winner ignores showGrid and colorMode: it always gets its cell outline and an
			// unfilled shape in the foreground color.
			if (idx == winner)
			{
				// DRAW WINNING UNIT
				g.setStroke(stroke);
				g.draw(new Rectangle2D.Double(x, y, gridWidth, gridHeight)); // draw an unfilled rectangle for winner
				if (nodeShape == CIRCLES)
					g.draw(new Ellipse2D.Double(rx, ry, actrw, actrh));
				else
					g.draw(new Rectangle2D.Double(rx, ry, actrw, actrh));
			}
			else
			{
				// DRAW A NON-WINNING UNIT
				setColor(acti, g, idx); // sets paint color appropriately

				// paint the grid box
				if (showGrid)
					g.draw(new Rectangle2D.Double(x, y, gridWidth, gridHeight));

				// The grid box above takes the unit's color from setColor; circles are filled
				// while squares are only outlined.
				if (nodeShape == CIRCLES)
					g.fill(new Ellipse2D.Double(rx, ry, actrw, actrh));
				else
					// DRAW A SQUARE PLEASE
					g.draw(new Rectangle2D.Double(rx, ry, actrw, actrh));
			}

			// Paint goes back to the foreground so the text, and a winner drawn in the next row,
			// do not take a unit's color.
			g.setPaint(fg);
			if (showClusterIDs)
				g.drawString(String.valueOf(idx), x + 1, y + gridHeight - stringY);

			// Labels come from the network by unit index and sit just below the cell top.
			if (showLabels)
				g.drawString(myNeuralNetwork.getClusterLabel(idx), x + 1, y + stringY + stringY + 2);

			// Rows are stacked gridHeight apart with no gap, while columns are placed gridWidth+1
			// apart.
			y += gridHeight;
			idx += numCols;
		}
	}

	/**
	 * Chooses the fill for a non-winning unit; the third parameter is the unit index used to find
	 * its category. Mean and threshold modes paint units at or below the cutoff red and above it
	 * blue. Colormap mode maps index to category via clusterCategories, category to a color name
	 * via colorMap, defaulting to "black" when absent or not a String, then name to Color via
	 * colorLookup.
	 */
	private void setColor(double activation, Graphics2D g, int winner)
	{
		switch (colorMode)
		{
		case USE_MEAN:
			if (activation <= meanActivation)
				g.setPaint(red);
			else
				g.setPaint(blue);
			break;

		case USE_THRESHOLD:
			if (activation <= userThreshold)
				g.setPaint(red);
			else
				g.setPaint(blue);
			break;

		case USE_COLORMAP:
			String colorString = "black";
			String category = clusterCategories[winner];
			Object o = colorMap.get(category);
			if (o instanceof String)
				colorString = (String) o;
			g.setPaint((Color) colorLookup.get(colorString));
			break;
		}
	}

	/**
	 * invalidate marks the layout stale and repaint schedules paintComponent, where all geometry
	 * is recomputed.
	 */
	protected void refreshView()
	{
		invalidate();
		repaint();
	}

	/**
	 * Demo that builds a 3-input 4x4 map and shows it in a 400x400 frame; if the network cannot be
	 * built, the view's constructor prints the resulting exception and the panel stays blank.
	 */
	public static void main(String[] args)
	{
		JFrame f = new JFrame("NeuralNetGraphicDemo");
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		AbleSelfOrganizingMap neural = null;
		try {
			neural = new AbleSelfOrganizingMap();
			neural.setNetArchitecture("3 4 4");
		} catch (AbleException e) {
		}
		AbleClusterDiagramView ncd = new AbleClusterDiagramView(neural);
		f.getContentPane().add("Center", ncd);

		ncd.init();
		f.pack();
		f.setSize(new Dimension(400, 400));
		f.setVisible(true);
	}

	/**
	 * Names that colorMap values may use; a name missing here yields null from the lookup in
	 * setColor.
	 */
	private void initColorLookup()
	{
		colorLookup.put("red", Color.red);
		colorLookup.put("blue", Color.blue);
		colorLookup.put("black", Color.black);
		colorLookup.put("yellow", Color.yellow);
		colorLookup.put("green", Color.green);
		colorLookup.put("gray", Color.gray);
		colorLookup.put("darkGray", Color.darkGray);
		colorLookup.put("lightGray", Color.lightGray);
		colorLookup.put("cyan", Color.cyan);
		colorLookup.put("magenta", Color.magenta);
		colorLookup.put("pink", Color.pink);
		colorLookup.put("orange", Color.orange);
	}

	public double getUserThreshold()
	{
		return userThreshold;
	}

	/**
	 * The setters below only store values; nothing repaints until the next refresh.
	 */
	public void setUserThreshold(double userThreshold)
	{
		this.userThreshold = userThreshold;
	}

	public void setNodeShape(int nodeShape)
	{
		this.nodeShape = nodeShape;
	}

	public int getNodeShape()
	{
		return nodeShape;
	}

	public void setShowGrid(boolean showGrid)
	{
		this.showGrid = showGrid;
	}

	public boolean getShowGrid()
	{
		return showGrid;
	}

	public boolean isShowGrid()
	{
		return showGrid;
	}

	public void setShowLabels(boolean showLabels)
	{
		this.showLabels = showLabels;
	}

	public boolean getShowLabels()
	{
		return showLabels;
	}

	public boolean isShowLabels()
	{
		return showLabels;
	}

	public void setShowClusterIDs(boolean showClusterIDs)
	{
		this.showClusterIDs = showClusterIDs;
	}

	public boolean getShowClusterIDs()
	{
		return showClusterIDs;
	}

	public boolean isShowClusterIDs()
	{
		return showClusterIDs;
	}

	public void setInvertActivations(boolean invertActivations)
	{
		this.invertActivations = invertActivations;
	}

	public boolean getInvertActivations()
	{
		return invertActivations;
	}

	public boolean isInvertActivations()
	{
		return invertActivations;
	}

	public int getColorMode()
	{
		return colorMode;
	}

	/**
	 * Expects USE_MEAN, USE_THRESHOLD or USE_COLORMAP; any other value is stored as given.
	 */
	public void setColorMode(int colorMode)
	{
		this.colorMode = colorMode;
	}

	public Hashtable getColorMap()
	{
		return colorMap;
	}

	/**
	 * The table is kept by reference, so later changes the caller makes to it change the coloring.
	 */
	public void setColorMap(Hashtable colorMap)
	{
		this.colorMap = colorMap;
	}

	public Vector getClusterCategoryValues()
	{
		return (myNeuralNetwork.getClusterCategoryValues());
	}

	// Inner class to encapsulate context data.
	class ContextData implements Serializable
	{
		/** @serial */
		double userThreshold;
		/** @serial */
		int nodeShape;
		/** @serial */
		int colorMode;
		/** @serial */
		Vector clusterCategoryValues;
		/** @serial */
		Hashtable categoryToColorMap;
		/** @serial */
		boolean showGrid;
		/** @serial */
		boolean showLabels;
		/** @serial */
		boolean showClusterIDs;
		/** @serial */
		boolean invert;
	}

	// Returns the current view settings as context data.
	public Object getContext()
	{
		// Snapshot of display settings for the inspector; the color map is the same Hashtable
		// object this view uses, and category values are fetched from the network at this moment.
		ContextData cd = new ContextData();
		cd.userThreshold = userThreshold;
		cd.nodeShape = nodeShape;
		cd.colorMode = colorMode;
		cd.clusterCategoryValues = getClusterCategoryValues();
		cd.categoryToColorMap = colorMap;
		cd.showGrid = showGrid;
		cd.showLabels = showLabels;
		cd.showClusterIDs = showClusterIDs;
		cd.invert = invertActivations;
		return cd;
	}

	// Applies the saved view settings once, if the context carries them.
	public void setContext(AbleInspectorContext ac)
	{
		// Settings are applied only from the first context that carries ContextData; once
		// myContext is set, later contexts are ignored, and no repaint is requested here.
		if (ac != null)
		{
			if (ac != null && myContext == null && ac.customViewData instanceof ContextData)
			{
				ContextData cd = (ContextData) ac.customViewData;
				myContext = cd;
				setUserThreshold(cd.userThreshold);
				setNodeShape(cd.nodeShape);
				setColorMode(cd.colorMode);
				setColorMap(cd.categoryToColorMap);
				setShowGrid(cd.showGrid);
				setShowLabels(cd.showLabels);
				setShowClusterIDs(cd.showClusterIDs);
				setInvertActivations(cd.invert);
			}
		}
	}

	private static String Copyright()
	{
		return "(C) Copyright Sample Corporation 1999, 2005.";
	}

}
