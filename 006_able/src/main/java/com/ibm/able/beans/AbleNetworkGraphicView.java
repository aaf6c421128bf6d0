/*
 * Draws a feedforward network as columns of circles, one column per layer, with colored lines for
 * the strong links between neighboring columns. The constructor registers the view with an
 * AbleNetwork. Network events and changes to the architecture property reload the data or schedule
 * a repaint. paintComponent first computes the grid and the layer positions into fields.
 * drawLayerOfUnits and drawConnectionsBetweenLayers then read those fields, so they only work
 * after paintComponent has run in the same paint.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;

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
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Neural Network Graphic Inspector View
 */
public class AbleNetworkGraphicView extends JPanel implements AbleEventListener, PropertyChangeListener
{
	/**
	 * Upper limit in pixels for the font height that pickFont accepts.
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
	/**
	 * A ten-unit dash pattern used by the dashed stroke.
	 */
	static final float dash1[] = {10.0f};
	static final BasicStroke dashed = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,dash1,0.0f);
	
	Dimension totalSize;
	FontMetrics fontMetrics;
	
	/**
	 * Holds unit counts per layer, a flat array of activations with every layer's units in order,
	 * and one weight array for each pair of neighboring layers.
	 */
	int layerSizes[];
	double activations[];
	Vector weightsArrays;

	/**
	 * An activation below the off threshold is drawn as a filled blue circle, and one at or above
	 * the on threshold as a filled red circle. Values in between are drawn as an outline only. A
	 * weight is drawn only when its absolute value exceeds weightThreshold.
	 */
	double activationOnThreshold = 0.6;
	double activationOffThreshold = 0.4;
	double weightThreshold = 0.2;
	
	int gridWidth, gridHeight, rectWidth, rectHeight;
	int stringY, columnOffset, inset;

	/**
	 * Pixel origin of each layer column, rebuilt on every paint.
	 */
	int layerXPos[], layerYPos[];

	AbleNetwork myNeuralNetwork;
	/**
	 * Paint only proceeds while this is true. It stays false until initNetArchParameters finds
	 * usable data.
	 */
	boolean okToPaint = false;
	boolean myRefreshAllowed = true;
	int myCurrentStepCount = 0;
	int myStepsPerRefresh = 1;

	/**
	 * Creates the view for the given network.
	 */
	public AbleNetworkGraphicView(Object mySource) 
	{
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		setBackground(bg);
		setForeground(fg);

		try {
			// A failed cast or registration is caught below and only printed. okToPaint then keeps
			// its initial false, so nothing is drawn.
			myNeuralNetwork = (AbleNetwork) mySource;
			myNeuralNetwork.addAbleEventListener(this);
			myNeuralNetwork.addPropertyChangeListener(this);
			initNetArchParameters();
			refreshView();
		} catch (Exception re) {
			re.printStackTrace();
		}
	}

	protected void initializeTestNetArchParameters() 
	{
		layerSizes = new int[3];
		layerSizes[0] = 10;
		layerSizes[1] = 7;
		layerSizes[2] = 3;
		
		activations = new double[20];
		for (int i = 0; i < activations.length; i++) {
			activations[i] = 1.0 - Math.random();
		}
		
		weightsArrays = new Vector();
		double weights[];
		weights = new double[70];		// 10 * 7
		weightsArrays.addElement(weights);
		for (int i = 0; i < weights.length; i++) {
			weights[i] = (0.5 - Math.random());
		}
		weights = new double[21];		// 7 * 3
		weightsArrays.addElement(weights);
		for (int i = 0; i < weights.length; i++) {
			weights[i] = (0.5 - Math.random());
		}
	}

	protected void initNetArchParameters() 
	{
		try {
			// state 1026 means the network is not ready to be drawn
			if (myNeuralNetwork.getState() == 1026) {
				okToPaint = false;
			} else {
				okToPaint = true;
			}
		} catch (RemoteException re) {
		}
		Vector ngd = myNeuralNetwork.getNetworkGraphicData();
		if (ngd != null) {
			// Expects element 0 to hold layer sizes, element 1 activations and element 2 a Vector
			// of weight arrays.
			layerSizes = (int []) ngd.elementAt(0);
			activations = (double []) ngd.elementAt(1);
			weightsArrays = (Vector) ngd.elementAt(2);
		} else {
			okToPaint = false;
			System.out.println("Error -- Network does not support Network Graphic Inspector View!");
		}
	}

	/**
	 * Process network property changes here.
	 */
	public void propertyChange(PropertyChangeEvent pce)
	{
		// Only the architecture property, matched without regard to case, triggers a reload.
		// Painting is blocked first, then reenabled by initNetArchParameters if the new data is
		// usable.
		if (pce.getPropertyName().equalsIgnoreCase("netArchitecture")) {
			okToPaint = false;
			initNetArchParameters();
			refreshView();
		}
	}

	/**
	 * Process AbleEvents here.
	 */
	public void handleAbleEvent(AbleEvent ame)
	{
		// Refreshes once every myStepsPerRefresh events. With the default of 1, every event causes
		// a repaint.
		myCurrentStepCount++;
		if (myCurrentStepCount >= myStepsPerRefresh) {
			myCurrentStepCount = 0;
			if (myRefreshAllowed) {
				refreshView();
			}
		}
	}

	public void init() 
	{	
		
	}

	/**
	 * Shrinks the current font one point at a time until it is at most maxCharHeight tall and the
	 * sample string fits xSpace, or until minFontSize is reached. The chosen font stays set on g2.
	 */
	FontMetrics pickFont(Graphics2D g2, String longString, int xSpace) 
	{
		boolean fontFits = false;
		Font f = g2.getFont();
		FontMetrics fontMetrics = g2.getFontMetrics();

		int newSize = f.getSize();
		String name = f.getName();
		int style   = f.getStyle();

		while (!fontFits) {
			if ((fontMetrics.getHeight() <= maxCharHeight) && (fontMetrics.stringWidth(longString) <= xSpace)) {
				fontFits = true;
			} else {
				if (newSize <= minFontSize) {
					fontFits = true;
				} else {
					f = new Font(name, style, --newSize);
					g2.setFont(f);
					fontMetrics = g2.getFontMetrics();
				} 
			}
		}
		return fontMetrics;
	}

	public void paintComponent(Graphics g) 
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Dimension d = getSize();
		
		// The background is already cleared at this point, so a view that is not ready shows as
		// blank.
		if (!okToPaint) {
			return;
		}

		int numLayers = layerSizes.length;
		int numActivations = activations.length;
		int layerCount = 0;
		int maxLayerElements = 0;
		for (int i = 0; i < layerSizes.length; i++) {
			layerCount += layerSizes[i];
			if (layerSizes[i] > maxLayerElements) {
				maxLayerElements = layerSizes[i];
			}
		}
		// A mismatch is only reported, and drawing continues.
		if (layerCount != numActivations) {
			System.out.println("NetGraphics - error - activations array does not match net architecture");
		}

		int activationIndex = 0;
		int layerIndex = 1;

		// For a 300x600 panel with layers 10, 7 and 3, the width gives 300/5 = 60 and the height
		// gives 600/12 = 50. Both are then set to the smaller value, 50, so the cells are square.
		gridWidth	= d.width / (numLayers+2);
		gridHeight	= d.height / (maxLayerElements+2);

		//keep the aspect ratio regular
		if (gridWidth > gridHeight) {
			gridWidth = gridHeight;
		} else if (gridWidth < gridHeight) {
			gridHeight = gridWidth;
		}

		fontMetrics = pickFont(g2, "8888", gridWidth);

		g2.setPaint(fg);

		inset = 10;
		rectWidth = gridWidth - inset;
		stringY = fontMetrics.getDescent();
		rectHeight = gridHeight - inset;
		
		// In the same example, the gap is (300 - 2*3*50)/3 = 0 and columnOffset is 50. That places
		// the layers at x = 50, 150 and 250.
		int columnGap = (d.width - (2 * numLayers * gridWidth)) / numLayers;
		columnOffset = gridWidth + columnGap;
		
		int xPos = gridWidth;
		int yOffset = 7;
		int yStart = 0;

		layerYPos = new int[numLayers];
		for (int k = 0; k < numLayers; k++) {
			// Centers each layer vertically and shifts it down 7 pixels. The first layer of the
			// example gets 7 + (600 - 500)/2 = 57.
			layerYPos[k] = yOffset + ((d.height - (layerSizes[k] * gridHeight)) / 2);
		}

		layerXPos = new int[numLayers];
		layerXPos[0] = gridWidth;
		
		for (int k = 1; k < numLayers; k++) {
			layerXPos[k] = layerXPos[k-1] + gridWidth + columnOffset;
		}

		drawLayerOfUnits(g2, 0, activationIndex);
		activationIndex += layerSizes[0];
		
		// Connections into layer k are drawn after layer k's units, using the weight array of the
		// layer before it.
		for (int k = 1; k < numLayers; k++) {
			drawLayerOfUnits(g2, k, activationIndex);
			activationIndex += layerSizes[k];
			drawConnectionsBetweenLayers(g2, k-1, layerSizes[k-1]);
		}
	}

	protected void drawLayerOfUnits(Graphics2D g2, int layer, int startingIndex)
	{
		int xPos = layerXPos[layer];
		int yPos = layerYPos[layer];
		// Labels the top of the column with the index of its first activation and the bottom with
		// the index of its last.
		g2.drawString(String.valueOf(startingIndex), xPos, yPos - stringY);
		
		int currentActivationIndex = startingIndex;
		double currentActivation;
		for (int i = 0; i < layerSizes[layer]; i++) {
			currentActivation = activations[currentActivationIndex++];
			if (currentActivation < activationOffThreshold) {
				g2.setPaint(blue);
				g2.fill(new Ellipse2D.Double(xPos, yPos, rectWidth, rectHeight));
			} else if (currentActivation < activationOnThreshold) {
				g2.setStroke(stroke);
				g2.draw(new Ellipse2D.Double(xPos, yPos, rectWidth, rectHeight));
			} else {
				g2.setPaint(red);
				g2.fill(new Ellipse2D.Double(xPos, yPos, rectWidth, rectHeight));
			}				
			// Paint is reset to the foreground after each unit, so the outline case and the labels
			// draw in black.
			g2.setPaint(fg);
			yPos = yPos + gridHeight;
		}
		// yPos now lies one cell below the last unit.
		g2.drawString(String.valueOf(startingIndex+layerSizes[layer]-1), xPos, yPos - stringY);
	}
	
	protected void drawConnectionsBetweenLayers(Graphics2D g2, int inputLayerIndex, int sizePreviousLayer)
	{
		int currentLayer = inputLayerIndex;
		int nextLayer = currentLayer + 1;
		int halfRectHeight = (int) (rectHeight / 2);
		
		// Lines run from the right edge of each source circle to the left edge of each destination
		// circle, at mid-height.
		int xSrcPos = layerXPos[inputLayerIndex] + rectWidth;
		int xDestPos = layerXPos[inputLayerIndex + 1];
		int ySrcPos = layerYPos[inputLayerIndex] + halfRectHeight;
		int yDestPos = layerYPos[inputLayerIndex + 1] + halfRectHeight;

		int currentIndex = 0;
		int destIndex = 0;
		double currentWeight;
		double totalWeights = 0.0;
		double weights[] = (double []) weightsArrays.elementAt(inputLayerIndex);
		for (int k = 0; k < layerSizes[currentLayer]; k++) {
			currentIndex = k;
			for (int j = 0; j < layerSizes[nextLayer]; j++) {
				// The weight from source unit k to destination unit j is read at index k + j *
				// size of the source layer. With 10 source units, the link from unit 2 to unit 3
				// uses index 32.
				destIndex = currentIndex;
				currentWeight = weights[destIndex];
				// plot the links whose weights exceed the threshold
				if (currentWeight < (0.0-weightThreshold)) {
					g2.setPaint(blue);
					g2.draw(new Line2D.Double(xSrcPos, ySrcPos + (k * gridHeight), xDestPos, yDestPos + (j * gridHeight)));
				} else if (currentWeight > weightThreshold) {
					g2.setPaint(red);
					g2.draw(new Line2D.Double(xSrcPos, ySrcPos + (k * gridHeight), xDestPos, yDestPos + (j * gridHeight)));
				}
				currentIndex += layerSizes[currentLayer];
			}				
		}
		g2.setPaint(fg);
	}

	protected void refreshView()
	{
		// repaint only schedules a paint on the event thread. It does not draw immediately.
		invalidate();
		repaint();
	}

	/**
	 * Shows the view in its own frame for testing.
	 */
	public static void main(String[] args) 
	{
		JFrame b = new JFrame("NeuralNetGraphicDemo");
		
		b.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		
		// Passes null as the source, so the view is created without a network.
		AbleNetworkGraphicView nv = new AbleNetworkGraphicView(null);
		b.getContentPane().add("Center", nv);
		
		nv.init();

		b.pack();
		b.setSize(new Dimension(300,600));
		b.setVisible(true);
	}

	/**
	* Return Copyright String
	*/
	public static String Copyright()
	{
		return "(C) Copyright Sample Works 1999, 2000.";
	}
}
