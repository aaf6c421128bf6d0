package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleObject;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclass.chart.ChartRegion;
import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartStyle;

/**
 * Get and display arrays or parameters within a bean object.
 * 
 */
public class AbleInspector extends JFrame implements AbleEventListener, PropertyChangeListener 
{

    public static final int PARAMETERS = 0;
    public static final int ARRAYS = 1;
    // Chart view types:
    public static final int BARCHART = 0;
    public static final int BINARYGRID = 1;
    public static final int HINTONDIAGRAM = 2;
    public static final int LINECHART = 3;
    public static final int SCATTERPLOT = 4;
    public static final int TIMEPLOT = 5;
    public static final int AREA = 6;
    public static final int AREASTACKING = 7;
    public static final int BARSTACKING = 8;       // view types
    // currently selected view type:
    public static final int CHART = 0;
    public static final int CUSTOM = 1;
    public static final int TEXT = 2;
    public static final int TEXTSERIES = 3;

    /**
     * A number formatter used for the numeric output.
     */
    static NumberFormat myNumberFormat = NumberFormat
            .getInstance();
    /**
     * A transient copy of the AbleViewObject reference, used to introspect the bean.
     */
    transient AbleViewObject myViewObject;           // inspector interface
    /**
     * The AbleBean that is being inspected.
     */
    AbleBean myUnderlyingObject;       // inspected bean
    /**
     * The hierarchical name of the object being inspected, rooted at the highest
     * level Able object.
     */
    String myHierarchicalName;
    /**
     * The Chart component used to display the chart data views.
     */
    JCChart myChart = null;                            // chart to display
    /**
     * The data source connected to the chart.
     */
    AbleInspectorData myDataSource;                   // chart's data source
    /**
     * A reference to the owner of this dialog. When an inspector is closed, it disposes of its owning frame.
     */
    AbleInspectorWindow myOwner;
    /**
     * A list of the array names available to the inspector.
     */
    Object[] myArrayNames;             // array names
    /**
     * A reference to the property descriptor for each array.
     */
    transient Hashtable myArrays = new Hashtable();          // PropertyDescriptor for arrays
    /**
     * A list of the parameter names available to the inspector.
     */
    Object[] myParameterNames;         // parameter names
    /**
     * A reference to the property descriptor for each parameter.
     */
    transient Hashtable myParameters = new Hashtable();      // PropertyDescriptor for parameters
    /**
     * A list of the series names (properties) available to the inspector.
     */
    Object[] mySeriesNames;            // series names
    /**
     * The class name of each custom inspector, keyed by its label.
     */
    transient Hashtable myCustomInspectors = new Hashtable();// custom inspectors
    /**
     * The label of the current custom inspector.
     */
    String myCustomInspectorName = "";                // current custom inspector
    /**
     * The classname of the current custom inspector.
     */
    String myCustomInspectorClass = "";                // current custom inspector
    /**
     * The arrays that are currently selected for inspection.
     */
    Object[] mySelectedArrays = null; // selected arrays (or full names)
    /**
     * The series, arrays, or properties that are currently selected for inspection.
     */
    Vector mySeriesData = new Vector(); // selected series

    /**
     * The number of data values to be displayed in the chart inspector.
     */
    int myNumDataPoints = 1;                            // steps to collect
    /**
     * The type for the data being displayed (param, array).
     */
    int myDataType = ARRAYS;
    /**
     * The current chart viewtype.
     */
    int myCurrentChartView = BARCHART;               // current view
    /**
     * The current view (chart, text, series, custom).
     */
    int myCurrentViewType = TEXT;                 // view type
    /**
     * The number of columns to use when displaying array space output arrays.
     */
    public int myNumDisplayColumns = 2;                            // controls output width of array data
    /**
     * The number of steps to perform between refreshing the inspector.
     */
    int myStepsPerRefresh = 1;

    JMenuBar myMenuBar = new JMenuBar();
    // Object menu:
    JMenu objectMenu = new JMenu();
    JMenuItem openMenuItem = new JMenuItem();
    JMenuItem saveAsMenuItem = new JMenuItem();
    JMenuItem printMenuItem = new JMenuItem();
    JMenuItem printSetMenuItem = new JMenuItem();
    JMenuItem closeMenuItem = new JMenuItem();
    // Data menu:
    JMenu dataMenu = new JMenu();
    JCheckBoxMenuItem paramsMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem arraysMenuItem = new JCheckBoxMenuItem();
    // Edit menu:
    JMenu editMenu = new JMenu();
    JMenuItem copyMenuItem = new JMenuItem();
    JMenuItem clearMenuItem = new JMenuItem();
    // View menu:
    JMenu viewMenu = new JMenu();
    JCheckBoxMenuItem textMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem textserMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem barChartMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem binaryGridMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem hintonMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem lineChartMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem scatterPlotMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem timePlotMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem areaMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem areaStackingMenuItem = new JCheckBoxMenuItem();
    JCheckBoxMenuItem barStackingMenuItem = new JCheckBoxMenuItem();
    JMenuItem refreshMenuItem = new JMenuItem();

    // Options menu:
    JMenu optionsMenu = new JMenu();
    JMenuItem settingsMenuItem = new JMenuItem();
    JMenuItem loggingMenuItem = new JMenuItem();
    JMenuItem statisticsMenuItem = new JMenuItem();
    // Help menu:
    JMenuItem UserReferenceMenuItem = new JMenuItem();
    JMenuItem APIReferenceMenuItem = new JMenuItem();
    JMenuItem InspectorReferenceMenuItem = new JMenuItem();
    JMenuItem TutorialMenuItem = new JMenuItem();
    JMenuItem AboutMenuItem = new JMenuItem();
    JMenu helpMenu = new JMenu();
    // Inspector panels:
    JPanel myInspectorPanel = new JPanel();
    JPanel myCustomPanel = new JPanel();
    JPanel myChartPanel = new JPanel();
    JScrollPane myChartScrollPane = new JScrollPane();
    JPanel myTextPanel = new JPanel();
    JScrollPane myTextScrollPane = new JScrollPane();
    JTextArea myTextArea = new JTextArea();

    Hashtable myViewMenuItems = new Hashtable();
    boolean myRefreshAllowed = true;


    int myCurrentStepCount = 0;            // for refresh loop

    /**
     * Constructor used when opening a new inspector on an object. 
     * Notification requests are made to the object and the inspector dialog is constructed.
     * @param theViewObject The view object of the bean to be inspected.
     */
    public AbleInspector(AbleViewObject theViewObject) {

        // Window events must be enabled so processWindowEvent sees the closing event and can
        // detach the listeners.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try {
            myViewObject = theViewObject;
            // The bean must be set before the listeners and data source are created, as all of
            // them use it.
            myUnderlyingObject = theViewObject.getBean();
            myUnderlyingObject.addAbleEventListener(this);
            myUnderlyingObject.addPropertyChangeListener(this);
            myDataSource = new AbleInspectorData(myUnderlyingObject);
            // get the reflection information on the object:
            introspectBean();
            jbInit();
            // Any exception during construction is only printed, leaving a partly built inspector.
            refreshSelectedView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    } // end constructor



	/**
	 * This callback is made by the bean to notify the inspector of steps (iterations) of this
	 * bean. 
	 * The step count is used to allow the inspector to be refreshed as a multiple of iterations. 
	 * When an update is to be performed, the <code>refreshSelectedView()</code> method is called,
	 * which retrieves the data from the object and displays the currently selected view (array, 
	 * parameter, series or chart). 
	 * @param e The {@link com.ibm.able.AbleEvent} being handled. This value is ignored.
	 */
	public void handleAbleEvent(AbleEvent e) {
	    // Each bean event counts as one step; the view refreshes only on every
	    // myStepsPerRefresh-th step. With a rate of 5, steps 1 to 4 only count and step 5
	    // refreshes and resets the counter to 0.
	    myCurrentStepCount++;
	    // Using >= rather than == means that lowering the rate below the current count still
	    // triggers a refresh on the next step instead of never matching again.
	    if (myCurrentStepCount >= myStepsPerRefresh) {
	        myCurrentStepCount = 0;
	        // The counter still resets while refreshes are blocked by an open dialog, so a blocked
	        // step is dropped rather than deferred.
	        if (myRefreshAllowed)
	            refreshSelectedView();
	    }
	}

	/**
	 * This callback is made by the bean when a property changes.
	 * The {@link java.beans.PropertyChangeEvent} is ignored, and the chart or text series view 
	 * refreshed.
	 * @param e The {@link java.beans.PropertyChangeEvent} being handled. This value is ignored.
	 */
	public void propertyChange(PropertyChangeEvent e) {
	    // Holding the inspector lock keeps a property-change refresh from overlapping a view
	    // switch, which also locks this object.
	    synchronized (this) {
	        // Only the chart and text series views read property values from the data source, so
	        // plain text and custom views ignore property changes.
	        if ((myCurrentViewType == CHART) || (myCurrentViewType == TEXTSERIES))
	            if (myRefreshAllowed)
	                refreshSelectedView();
	    }
	}

	/**
	 * A utility method  for internal use to get the name of the object.
	 * @return The name of the object being inspected.
	 */
	public String getObjectName() {
	    // A failing name lookup gives an empty string rather than an exception.
	    try {
	        return myUnderlyingObject.getName();
	    } catch (Exception e) {
	        return "";
	    }
	}
	/**
	 * Returns the bean being inspected.
	 * @return The object being inspected.
	 */
	public AbleBean getBean() {
	    return myUnderlyingObject;
	}

	/**
	 * A method used to get the complete set of the AbleInspector dialog attributes.
	 * The returned value is used to restore or move the dialog.
	 * @return The complete current state (context) of the dialog, the currently selected values, etc.
	 */
	public AbleInspectorContext getContext() {
	    // The context holds references to the live series vector, array list and chart, not
	    // copies.
	    AbleInspectorContext context = new AbleInspectorContext();
	    context.beanId = getHierarchicalName();
	    context.selectedArrays = mySelectedArrays;
	    context.seriesData = mySeriesData;
	    context.numPoints = myNumDataPoints;
	    context.dataType = myDataType;
	    context.view = myCurrentChartView;
	    context.textView = myCurrentViewType;
	    context.numColumns = myNumDisplayColumns;
	    context.size = getSize();
	    context.location = getLocation();
	    context.chart = myChart;
	    context.stepsPerRefresh = myStepsPerRefresh;
	    return context;
	}

	/**
	 * A method used to set the complete set of the AbleInspector dialog attributes.
	 * The specified values are used to restore or move the dialog.
	 * @param context The complete state (context) of the dialog, the selected values, etc.
	 */

	public void setContext(AbleInspectorContext context) {
	    // The series vector and selected array list from the context are taken as they are, so the
	    // context and this inspector share them afterwards.
	    mySelectedArrays = context.selectedArrays;
	    mySeriesData = context.seriesData;
	    myNumDataPoints = context.numPoints;
	    myDataType = context.dataType;
	    myCurrentChartView = context.view;
	    myCurrentViewType = context.textView;
	    myNumDisplayColumns = context.numColumns;
	    this.setSize(context.size);
	    this.setLocation(context.location);
	    // The chart object itself comes from the context; if it is non-null it is rewired to this
	    // inspector's data source and placed in the chart scroll pane.
	    myChart = context.chart;
	    myStepsPerRefresh = context.stepsPerRefresh;
	
	    // Initialize chart:
	    if (myChart != null) {
	        myChart.getDataView(0).setDataSource(myDataSource);
	        myChartScrollPane.getViewport().add(myChart);
	    }
	    // The data source is always told about the chart, including when it is null, so it never
	    // keeps one left over from before.
	    myDataSource.setChart(myChart);
	    myDataSource.setNumPoints(myNumDataPoints);
	
	    // Update data:
	    if (myDataType == ARRAYS) {
	        myDataSource.initArrayData(mySelectedArrays, myArrays);
	    } else // myDataType == PARAMETERS
	    {
	        synchronized (myDataSource) {
	            myDataSource.initSeriesData(mySeriesData, myParameters, myArrays);
	        }
	    }
	    // Set the chart view type:
	    if (myCurrentViewType == CHART) {
	        switch (myCurrentChartView) {
	        case BARCHART:
	            barChartMenuItem_actionPerformed(null);
	            break;
	        case BINARYGRID:
	            binaryGridMenuItem_actionPerformed(null);
	            break;
	        case HINTONDIAGRAM:
	            hintonMenuItem_actionPerformed(null);
	            break;
	        case LINECHART:
	            lineChartMenuItem_actionPerformed(null);
	            break;
	        case SCATTERPLOT:
	            scatterPlotMenuItem_actionPerformed(null);
	            break;
	        case TIMEPLOT:
	            timePlotMenuItem_actionPerformed(null);
	            break;
	        case AREA:
	            areaMenuItem_actionPerformed(null);
	            break;
	        case AREASTACKING:
	            areaStackingMenuItem_actionPerformed(null);
	            break;
	        case BARSTACKING:
	            barStackingMenuItem_actionPerformed(null);
	            break;
	        // An unknown chart view leaves the chart as it is.
	        default:
	
	        }
	    }
	    // A final refresh shows the restored data even when the view is not a chart.
	    refreshSelectedView();
	}

	/**
	 * A reference to the owner of this dialog. When an inspector is closed and disposed of, the inspector requests that the frame be closed.
	 * @param theOwner The owning frame.
	 */
	public void setOwner(AbleInspectorWindow theOwner) {
	    myOwner = theOwner;
	}

	
protected void processWindowEvent(WindowEvent e) 
{

	super.processWindowEvent(e);
	if (e.getID() == WindowEvent.WINDOW_CLOSING) 
	{
	    try 
	    {
		// Listeners are removed before the owning window is disposed so the bean stops calling
		// back into a closed inspector. Failures here, including a null owner, are ignored.
		myUnderlyingObject.removeAbleEventListener(this);
		myUnderlyingObject.removePropertyChangeListener(this);
	        myOwner.dispose();
		} 
	    catch (Exception ex) 
	    {
	    }
	}
}

	/**
	 * Get the parameters, array, series, etc.
	 * This method contacts the underlying bean object to extract 
	 * information (parameters, arrays...) which is later
	 * displayed by the inspector dialog.
	 */

	void introspectBean() throws RemoteException 
	{
	
		// These tables replace the ones created at field initialisation; the lookups in the
		// display methods rely on them.
		myArrayNames = myViewObject.getArrayNames();
		myArrays = myViewObject.getArrays();
		myParameterNames = myViewObject.getParameterNames();
		myParameters = myViewObject.getParameters();
		mySeriesNames = myViewObject.getProperties();
		myCustomInspectors = myViewObject.getCustomInspectors();
	
	
		// Default array selection: the input and output buffers
		if (mySelectedArrays == null) 
		{
	        mySelectedArrays = new Object[2];
	        mySelectedArrays[0] = "inputBuffer";
	        mySelectedArrays[1] = "outputBuffer";
		}
	
		if (mySeriesData.isEmpty()) 
		{   // no series have been previously selected
	        // Set the default series (i.e., its input and output buffers)
	        AbleSeriesItem inputSeries = new AbleSeriesItem("inputBuffer", "0");
	        AbleSeriesItem outputSeries = new AbleSeriesItem("outputBuffer", "0");
	        mySeriesData.addElement(inputSeries);
	        mySeriesData.addElement(outputSeries);

			// Now reflect the selection in the data source:
			synchronized (myDataSource) 
			{
		        myDataSource.setNumPoints(myNumDataPoints);
		        myDataSource.initSeriesData(mySeriesData, myParameters, myArrays);
			}
		}
	}

    /**
     * Print the current view.
     * <br>NOTE: Not supported.
     * 
     * @ev: The triggering event.
     */
    void printMenuItem_actionPerformed(ActionEvent e) {
    }
    /**
     * Specify printer attributes.
     * <br>NOTE: Not supported.
     * 
     * @ev: The triggering event.
     */
    void printSetMenuItem_actionPerformed(ActionEvent e) {
    }
    /**
     * Closes the current inspector dialog and removes the callbacks from the AbleObject.
     * 
     * @ev: The triggering event.
     */
    void closeMenuItem_actionPerformed(ActionEvent e) {
        try {
            // Same shutdown order as the window closing path: detach from the bean, then dispose
            // of the owner. Any exception is swallowed.
            myUnderlyingObject.removeAbleEventListener(this);
            myUnderlyingObject.removePropertyChangeListener(this);
            myOwner.dispose();
        } catch (Exception ex) {
        }
    }
    /**
     * Dialog for choosing properties was invoked.  
     * Displays the dialog and waits for OK response.  On OK, the data type selection 
     * is set to PARAMETERS.  
     * On a cancel response, the displayed data does not change (and the data type is not set). 
     * The user selects the values to be inspected and sets the number of displayed data values.  The inspector dialog 
     * is then refreshed.
     * 
     * @ev: The triggering event.
     */
    void paramMenuItem_actionPerformed(ActionEvent e) {
        // Refreshes from bean events and property changes are held off while the modal dialog is
        // open, so the displayed data is not rebuilt from a half-edited selection. The flag is
        // always restored at the end of this method.
        myRefreshAllowed = false;
        Point p = this.getLocation();
        AbleParametersDialog dialog = new AbleParametersDialog(this, 
        "Select Properties to Inspect", true, myUnderlyingObject,
                myParameterNames, myArrayNames, myArrays, mySeriesData,
                myNumDataPoints);
        dialog.setLocation(p.x + 20, p.y + 20);
        dialog.setVisible(true);
        // On cancel the data type, series and point count stay as they were; only the menu check
        // states and view are refreshed below.
        if (!dialog.userCancelled()) {
            myDataType =PARAMETERS;
            mySeriesData = dialog.getData();
            myNumDataPoints = dialog.getNumDataPoints();
            myDataSource.setNumPoints(myNumDataPoints);
            // An empty or null selection is stored but not pushed to the data source, which keeps
            // the previous series data there.
            if (mySeriesData != null && mySeriesData.size() != 0) {
                synchronized (myDataSource) {
                    myDataSource.initSeriesData(mySeriesData, myParameters,
                            myArrays);
                }               
                setLabels();
            }
        }

        // Re-checks the Data menu items, because clicking a check box menu item toggles its own
        // state even when the dialog is cancelled.
        setDataMenuItemStates();
        refreshSelectedView();
        myRefreshAllowed = true;
    }

    /**
     * Array selection dialog has been requested to be displayed.
     * Displays the dialog and waits for the OK response.  On a cancel response, the displayed data does not change (and the data type is not set).
     * The user selects the arrays to be inspected and the inspector dialog is then refreshed.
     * 
     * @ev: The triggering event.
     */
    void arraysMenuItem_actionPerformed(ActionEvent e) {
        // Blocks event-driven refreshes while the modal array dialog is open; restored at the end.
        myRefreshAllowed = false;
        Point p = this.getLocation();
        AbleArraysDialog dialog = new AbleArraysDialog(this, "Select Arrays",
                true);
        // set arrays available for selection:

        dialog.setData(myArrayNames, mySelectedArrays);
        dialog.setLocation(p.x + 20, p.y + 20);
        dialog.setVisible(true);

        if (!dialog.userCancelled()) {
            // Update the view:
            myDataType = ARRAYS;
            mySelectedArrays = dialog.getData();
            // An empty or null selection is kept but the data source keeps its previous array
            // data.
            if (mySelectedArrays != null && mySelectedArrays.length != 0) {
                synchronized (myDataSource) {
                    myDataSource.initArrayData(mySelectedArrays, myArrays);
                }
                setLabels();
            }
        }

        // Restores the check marks on both Data items to match myDataType, whatever the click
        // toggled.
        setDataMenuItemStates();
        refreshSelectedView();
        myRefreshAllowed = true;
    } // end arraysMenuItem_actionPerformed()

    /**
     * A custom inspector has been requested. 
     * The class registered for the selected menu label is instantiated with the
     * inspected bean and displayed as the current view.
     * 
     * @ev: The triggering event.
     */
    void customMenuItem_actionPerformed(ActionEvent e) {
        // The whole switch to a custom view holds the inspector lock so event-driven refreshes
        // cannot run in between.
        synchronized (this) {
            myCurrentViewType = CUSTOM;

            // Get the name (and class name) of selected inspector:
            myCustomInspectorName = e.getActionCommand();
            // The action command is the menu label, which is the key into both the custom
            // inspector table and the view menu items.
            myCustomInspectorClass = (String) myCustomInspectors
                    .get(myCustomInspectorName);


            JCheckBoxMenuItem theSource = (JCheckBoxMenuItem) myViewMenuItems
                    .get(myCustomInspectorName);

            try {
                Class viewClass = Class.forName(myCustomInspectorClass);
                // A custom inspector class must have a public constructor taking a single Object;
                // the inspected bean is passed to it.
                Constructor constructor = viewClass
                        .getConstructor(new Class[] { Object.class });
                myCustomPanel = (JPanel) constructor
                        .newInstance(new Object[] { myUnderlyingObject });
                // The view only switches if the panel was built; on any failure the view type is
                // already CUSTOM but the old panel stays shown.
                switchToSelectedView(theSource);

            } catch (Exception ex) {
                System.out.println("AbleInspector.customMenuItem_actionPerformed():"
                        + " Caught exception: " + ex);
            }
        }
    } // end customMenuItem_actionPerformed()

    /**
     * A TEXT has been requested to display values. Sets the type to be a TEXT type (as opposed to CHART or series) and then sets up the text display of the values.
     * 
     * @ev: The triggering event.
     */
    void textMenuItem_actionPerformed(ActionEvent e) {
        synchronized (this) {
            myCurrentViewType = TEXT;
            switchToSelectedView(textMenuItem);
        }
    }
    /**
     * A SERIES has been requested to display values. Sets the type to be a SERIES type (as opposed to CHART or text) and then sets up the series display of the values.
     * 
     * @ev: The triggering event.
     */
    void textserMenuItem_actionPerformed(ActionEvent e) {
        synchronized (this) {
            myCurrentViewType = TEXTSERIES;
            switchToSelectedView(textserMenuItem);
        }
    }
    /**
     * Display the data using the area chart.
     * 
     * @ev: The triggering event.
     */
    void areaMenuItem_actionPerformed(ActionEvent e) {
        synchronized (this) {
            myCurrentViewType = CHART;
            myCurrentChartView = AREA;
            myDataSource.setView(myCurrentChartView);

            // The chart is created only once; later chart views reuse it and only change its chart
            // type.
            if (myChart == null) {
                generateChartView(8);
            } else {
                // resets view if needed:
                myChart.getDataView(0).setChartType(8);
        
                }
            switchToSelectedView(areaMenuItem);           
        }
    }

    /**
     * Display the data using the area stacking chart.
     * 
     * @ev: The triggering event.
     */
    void areaStackingMenuItem_actionPerformed(ActionEvent e) {
        synchronized (this) {
            myCurrentViewType = CHART;
            myCurrentChartView = AREASTACKING;
            myDataSource.setView(myCurrentChartView);
    
            if (myChart == null) {
                generateChartView(12);
            } else {
                myChart.getDataView(0).setChartType(12);
        
                }
            switchToSelectedView(areaStackingMenuItem);           
        }
    }

    /**
     * Displays the BAR graphical view.
     * If no chart component yet exists, it is created. Otherwise the chart type is set.
     * 
     * @ev: The triggering event.
     */
    void barChartMenuItem_actionPerformed(ActionEvent e) {
        synchronized (this) {
            myCurrentViewType =  CHART;
            myCurrentChartView = BARCHART;
            // The data source is told the view before the chart is built or changed, so the first
            // draw uses the new view.
            myDataSource.setView(myCurrentChartView);

            if (myChart == null) {
                generateChartView(9);
            } else {
                // resets view if needed:
                myChart.getDataView(0).setChartType(9);
            }
            switchToSelectedView(barChartMenuItem);
        }
    }
    /**
     * Display the data using the bar stacking chart.
     * 
     * @ev: The triggering event.
     */
    void barStackingMenuItem_actionPerformed(ActionEvent e) {
        synchronized (this) {
            myCurrentViewType = CHART;
            myCurrentChartView = BARSTACKING;
            myDataSource.setView(myCurrentChartView);

            if (myChart == null) {
                generateChartView(10);
            } else {
                myChart.getDataView(0).setChartType(10);
            }
            switchToSelectedView(barStackingMenuItem);
        }
    }
    /**
     * Display the data as a binary grid, drawn with the bar chart type.
     * 
     * @ev: The triggering event.
     */
    void binaryGridMenuItem_actionPerformed(ActionEvent e) {
        // Binary grid differs from the bar chart only in the view given to the data source; the
        // chart type is the same as for the bar chart.
        synchronized (this) {
            myCurrentViewType = CHART;
            myCurrentChartView =BINARYGRID;
            myDataSource.setView(myCurrentChartView);
            if (myChart == null) {
                generateChartView(9);
            } else {
                myChart.getDataView(0).setChartType(9);
            }
            switchToSelectedView(binaryGridMenuItem);
        }
    }

    /**
     * Display the data as a hinton diagram, drawn with the bar chart type.
     * 
     * @ev: The triggering event.
     */
    void hintonMenuItem_actionPerformed(ActionEvent e) {
        // Like the binary grid, the hinton diagram shares the bar chart's chart type and differs
        // only in the data source view.
        synchronized (this) {
            myCurrentViewType = CHART;
            myCurrentChartView = HINTONDIAGRAM;
            myDataSource.setView(myCurrentChartView);
            if (myChart == null) {
                generateChartView(9);
            } else {
                myChart.getDataView(0).setChartType(9);
            }
            switchToSelectedView(hintonMenuItem);
        }
    }
    /**
     * Sets the current view to be a line chart.
     * If no chart component yet exists, it is created. Otherwise the chart type is set.
     * 
     * @ev: The triggering event.
     */
    void lineChartMenuItem_actionPerformed(ActionEvent e) {
        // Line chart and time plot share one chart type and differ only in the view given to the
        // data source.
        synchronized (this) {
            myCurrentViewType = CHART;
            myCurrentChartView = LINECHART;
            myDataSource.setView(myCurrentChartView);

            if (myChart == null) {
                generateChartView(0);
            } else {
                // resets view if needed:
                myChart.getDataView(0).setChartType(0);
        
                }
            switchToSelectedView(lineChartMenuItem);
        }

    }
    /**
     * Sets the current view to be a scatter chart.
     * If no chart component yet exists, it is created. Otherwise the chart type is set.
     * 
     * @ev: The triggering event.
     */
    void scatterPlotMenuItem_actionPerformed(ActionEvent e) {            
        synchronized (this) {
            myCurrentViewType = CHART ;
            myCurrentChartView = SCATTERPLOT;
            myDataSource.setView(myCurrentChartView);
    
            if (myChart == null) {
                generateChartView(1);
            } else {
                myChart.getDataView(0).setChartType(1);
            }
            switchToSelectedView(scatterPlotMenuItem);
        }
  
    }

    /**
     * Set the current view to be a time chart.
     * If no chart component yet exists, it is first created. Otherwise the chart type is set.
     * 
     * @ev: The triggering event.
     */
    void timePlotMenuItem_actionPerformed(ActionEvent e) {
        synchronized (this) {
            myCurrentViewType = CHART;
            myCurrentChartView = TIMEPLOT;
            myDataSource.setView(myCurrentChartView);
    
            if (myChart == null) {
                generateChartView(0);
            } else {
                // force refresh if needed:
                myChart.getDataView(0).setChartType(0);
    
            }
            switchToSelectedView(timePlotMenuItem);
            }
    }

    /**
     * This method simply calls {@link #refreshSelectedView()}.
     * 
     * @ev: The triggering event.
     */
    void refreshMenuItem_actionPerformed(ActionEvent e) {
        refreshSelectedView();
    }

    /**
     * Displays the modal dialog for inspector settings.  
     * If the user selects OK, the context returned by the dialog is applied to this inspector.
     * @param ev The triggering event.
     */
    void settingsMenuItem_actionPerformed(ActionEvent ev) {
        // Event-driven refreshes are blocked while the modal options dialog is shown.
        myRefreshAllowed = false;

        // Set location to be the current location plus an offset:
       Point p = this.getLocation();
       
       AbleInspectorOptionsDialog dialog = new AbleInspectorOptionsDialog(this, "Inspector Options",true);
       // The dialog edits a snapshot of the current context; nothing changes here unless the user
       // confirms.
       dialog.setContext(getContext());
       dialog.setLocation(p.x+20, p.y+20);
       dialog.setVisible(true);
       // Applying the returned context replaces the chart, data selections, size and location at
       // once and then rebuilds the view.
       if (!dialog.userCancelled())
           setContext(dialog.getContext());
        
       myRefreshAllowed = true;
    }

    /**
     * Displays the modal dialog for controlling the refresh frequency (steps per refresh).
     * @param ev The triggering event.
     */
    void loggingMenuItem_actionPerformed(ActionEvent ev) {
       Point p = this.getLocation();
       
       AbleInspectorLoggingDialog dialog = new AbleInspectorLoggingDialog(this, "Inspector Refresh Rate",true);
       dialog.setData(myStepsPerRefresh);
       dialog.setLocation(p.x+20, p.y+20);
       dialog.setVisible(true);
       // The new rate takes effect from the next step; the current step count is not reset.
       if (!dialog.userCancelled())
           myStepsPerRefresh = dialog.getData();

        refreshSelectedView();
    }

    /**
     * Computes statistics on the data source and shows them in the chart labels.
     * 
     * @ev: The triggering event.
     */
    void statisticsMenuItem_actionPerformed(ActionEvent e) {
        // Statistics are computed first so the footer shows the fresh text.
        myDataSource.computeStatistics();
        setLabels("predicted", "actual", myDataSource.getStatsText());

    }
    
    /**
     * Display the Able topics Help.
     * @param e The triggering event.
     */
    void HelpTopicsMenuItem_actionPerformed(ActionEvent e) {
        AbleEditorFrame.displayHelp(this, "HelpTopics.html");
    }

    /**
     * Displays the user's reference help.
     * 
     * @e: The event that caused this action.
     */
    void UserReferenceMenuItem_actionPerformed(ActionEvent e) {
        AbleEditorFrame.displayHelp(this, "../../doc-files/index.html");
        }
   
    // Show the API Reference:
    /**
     * Display the Able API reference manual.
     * @param e The triggering event.
     */
    void APIReferenceMenuItem_actionPerformed(ActionEvent e) {

	// If the URL cannot be formed, an error is shown and the help display is still called with a
	// null URL.
	URL url = null;
	try {
		url = new URL(Able.HomeUrl, "docs/index.html"); 
	} catch (MalformedURLException ex) {
            JOptionPane.showMessageDialog(this, ex.toString(), 
					     "Inspector Error: APIMenuItem_actionPerformed() ",
					     JOptionPane.ERROR_MESSAGE);
	} 
	AbleEditorFrame.displayHelpURL(this,url);
    }

    
    void InspectorReferenceMenuItem_actionPerformed(ActionEvent e) {
        AbleEditorFrame.displayHelp(this, "Inspector.html");
    }
    
    void TutorialMenuItem_actionPerformed(ActionEvent e) {
        AbleEditorFrame.displayHelp(this, "Tutorial.html");
    }

    /**
     * Display "About" dialog
     */
    void AboutMenuItem_actionPerformed(ActionEvent e) {
        AbleAboutDialog d = new AbleAboutDialog(this, "About Able", true);
        d.setLocationRelativeTo(this);
        d.setVisible(true);
        

    }

    /**
     * A utility method for creating a chart of the given chart type and
     * connecting it to the data source.
     */
    public void generateChartView(int viewType) {
        // Any failure while building the chart is printed and leaves myChart as far as it got,
        // possibly non-null.
        try {
            myChart = new JCChart(viewType);
            // The data source needs the chart reference before it is attached as the chart's data
            // source below.
            myDataSource.setChart(myChart);
            myChart.setAllowUserChanges(true);
            myChart.setBackground(new Color(218, 200, 149));
            ((ChartRegion)myChart.getChartArea()).setBackground(new Color(255, 231, 186));
            ((ChartRegion)myChart.getChartArea()).setBorderType(9);
            ((ChartRegion)myChart.getChartArea()).setBorderWidth(2);
            
            // Sets the chart's interactive trigger for slot 0.
            myChart.setTrigger(0, new EventTrigger(4, 6));
            myChart.getDataView(0).setDataSource(myDataSource);
            myChart.getDataView(0).getXAxis().setNumSpacing(50);
            myChart.getDataView(0).getYAxis().setGridIsShowing(true);
            myChart.getDataView(0).getSeries(0).getStyle().getSymbolStyle().setShape(0);
            myChart.getDataView(0).getSeries(0).getStyle().getLineStyle().setColor(new Color(0, 255, 255));

            // Labels are set before the chart is placed in the scroll pane so the first display
            // already has titles.
            setLabels();
            myChartScrollPane.getViewport().add(myChart);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    } // end of generateChartView


  /**
   * Checks states for PARAMETERS and ARRAYS and forces proper setting.
   */
  void setDataMenuItemStates() {
      // Any other data type leaves both Data menu items as they are.
      switch (myDataType) {
         case ARRAYS: 
             arraysMenuItem.setState(true);
             paramsMenuItem.setState(false);
             break;
         case PARAMETERS:
             arraysMenuItem.setState(false);
             paramsMenuItem.setState(true);
             break;
      }
  }

  /**
   * Sets the labels on the view.  Default titles are used.
   */
  synchronized void setLabels() {
      if (myChart != null)
      {
	  JCAxis xAxis = myChart.getDataView(0).getXAxis();
	  // The x axis number spacing follows the number of data points collected.
	  xAxis.setNumSpacing(myNumDataPoints);
	  xAxis.getTitle().setText("X Axis", false, true);
	  xAxis.setMaxIsDefault(true);
      
	  JCAxis yAxis = myChart.getDataView(0).getYAxis();
	  yAxis.setGridIsShowing(true);
	  yAxis.getTitle().setText("Y axis", false, true);
	
	  // Header and footer errors, including from a remote getName call, are ignored so the axes
	  // are still set.
	  try{
	    myChart.getHeader().setText(myUnderlyingObject.getName());
	    ((ChartRegion)myChart.getHeader()).setIsShowing(true);
	    myChart.getFooter().setText("Footer");
	    ((ChartRegion)myChart.getFooter()).setIsShowing(true);
	  }
	  catch (Exception e) { }
      }
  }

  /**
   * Set the labels on the view.
   *
   * @param xTitle The x axis title.
   * @param yTitle The y axis label.
   * @param footer The footer label.
   */
  synchronized void setLabels(String xTitle, String yTitle, String footer) {
      if (myChart != null) {
	  JCAxis xAxis = myChart.getDataView(0).getXAxis();
	  xAxis.setNumSpacing(myNumDataPoints);
	  xAxis.getTitle().setText(xTitle, false, true);
      
	  JCAxis yAxis = myChart.getDataView(0).getYAxis();
	  yAxis.setGridIsShowing(true);
	  yAxis.getTitle().setText(yTitle, false, true);
	  
	  // The x axis maximum is pinned to the current y axis maximum, used for the statistics view
	  // where predicted and actual values share a scale.
	  xAxis.setMaxIsDefault(false);
	  xAxis.setMax(yAxis.getMax());
	
	  try{
	    myChart.getHeader().setText(myUnderlyingObject.getName());
	    ((ChartRegion)myChart.getHeader()).setIsShowing(true);
	    myChart.getFooter().setText(footer);
	    ((ChartRegion)myChart.getFooter()).setIsShowing(true);
	  }
	  catch (Exception e) { }
      
	  // Every series in the data view gets the same symbol shape.
	  JCChartStyle styles[] = myChart.getDataView(0).getChartStyle();
	  for (int i = 0; i < styles.length; i++) 
	  {
	    styles[i].setSymbolShape(8);
	  }
      }
  }

  /** 
   * Switch the inspector display to match the menu selection.
   * This method is synchronized to assure no two copies are running.
   *
   * @param theSource The menu item that received the selection.
   */
synchronized void switchToSelectedView(JCheckBoxMenuItem theSource) 
{
	// Update the menu items (only the selected one stays checked):
	updateViewMenuStates(theSource);

	// Remove all previous components:
	myInspectorPanel.removeAll();

	// Now add in the indicated (and possibly rebuilt) one:
	switch (myCurrentViewType) 	
	{
		// TEXT and TEXTSERIES share the text panel; what fills it depends on refreshSelectedView.
		case CHART: 
			myInspectorPanel.add(myChartPanel);
			break;
		case CUSTOM: 
			myInspectorPanel.add(myCustomPanel);
			break;
		case TEXT:
			myInspectorPanel.add(myTextPanel);
			break;
		case TEXTSERIES: 
			myInspectorPanel.add(myTextPanel);
			break;

		default:
			break;
   } // end switch

   // Update display to reflect this change:
   myInspectorPanel.validate();
   
   // Update the current display:
   refreshSelectedView();
} // end switchTo()

/**
 * Only one view menu item stays checked: every registered item is cleared, then the chosen one is
 * set. Items not in myViewMenuItems are not cleared.
 */
void updateViewMenuStates(JCheckBoxMenuItem theSource) 
{
   Enumeration e = myViewMenuItems.elements();
   JCheckBoxMenuItem tmp;
   while (e.hasMoreElements()) 
   {
      tmp = (JCheckBoxMenuItem) e.nextElement();
      tmp.setState(false);
   }
   theSource.setState(true);
}

/**
 * Refresh the current view.
 * Updates the inspector view with the data obtained from the bean.  The actual values of the selected data (parameter, series, or array) are read from the bean at this time.
 * A synchronized method.
 */
protected synchronized void refreshSelectedView() {
   // Display the proper view:
	 switch (myCurrentViewType) 
	 {
			case CHART: 
        // Without a chart nothing is sent; the chart view shows only after a chart handler has
        // built one.
        if (myChart != null) {
        	switch (myDataType) {
			   case ARRAYS: 
			   	// Send the data to the chart:
			   	synchronized (myDataSource) {
			   	   myDataSource.setArrayData();
			   	}
			   break;
			   
			   case PARAMETERS:
			   synchronized (myDataSource) {
			   	myDataSource.setSeriesData();
			   }
			   break;

		        // Any data type other than ARRAYS is handled as series data.
		        default:
		        synchronized (myDataSource) {
		           myDataSource.setSeriesData();
		        }
        	}
        } // end if
	        break;

	      // A custom panel reads the bean itself, so nothing is refreshed here.
	      case CUSTOM: 
	      break;

	      case TEXT: 
	        switch (myDataType) 
	        {
	    		// These cases return directly, so control never falls into the TEXTSERIES case
	    		// below.
	    		case ARRAYS: 
	    		   displayArrays();
	    		   return;
	       
	    	    case PARAMETERS:
	    		displayParameters();
	    		return;
	       
	       default:
	    	   displayParameters();
	    		return;
	        }

    case TEXTSERIES: 
    	// With nothing selected the data source is not touched and only the "No parameters
    	// selected" text is shown.
    	if (mySeriesData == null || mySeriesData.isEmpty()) {
    		displaySeriesData();
    	} else {
    		// Update the chart datasource:
    		synchronized (myDataSource) {
    			myDataSource.setSeriesData();
    		}
    		displaySeriesData(); 
	    }
    	break;

    default: 
        break;

         } // end switch
      } // end refreshSelectedView()

/**
 *	Display the set of currently selected arrays.
 *	If the selected array is empty, the phrase "[empty]" will be displayed. Non-empty vectors and arrays are displayed in rows of <code>myNumDisplayColumns</code> values.
 *	<br>NOTE: synchronized around the output TextArea.
 */
protected synchronized void displayArrays() 
{
	 StringBuffer buf = new StringBuffer();

   // If any entries are selected, display them:
   if (mySelectedArrays != null && mySelectedArrays.length > 0) 
   {
  

      // At most 6 fraction digits are shown for numbers, for example 0.1234567 prints as 0.123457.
      // The formatter is static and shared by all inspectors.
      myNumberFormat.setMaximumFractionDigits(6);

      int numProps = mySelectedArrays.length;

      for (int i = 0; i < numProps; i++) 
      {
         String item =(String) mySelectedArrays[i];
         buf.append(item + ": ");
         // A selected name without a descriptor stops the whole display and leaves the text area
         // unchanged, so later arrays are not shown either.
         PropertyDescriptor pd = (PropertyDescriptor)myArrays.get(item);
         if (pd == null) {
         	System.out.println("AbleInspector.displayArrays(): "
         			+ "can't get property descriptor for " + item);
         	return;
         }
         Method readMethod = pd.getReadMethod();
         // If the read fails the value stays an empty string, which lands in the unsupported type
         // branch.
         Object value = "";
         try {
         	// The bean is locked during the read so its arrays are not changed while being read.
         	synchronized(myUnderlyingObject) {
            	value = readMethod.invoke(myUnderlyingObject, null);
         	}
         } catch (Exception e) {
            System.out.println("Error: " + e
                  + " can't get parameter value for " + item);
         }
         if (value == null) {
         	buf.append("null");
         } else if (value instanceof Vector) {
            // Get the vector and print its contents to the buffer:
            Vector vec = (Vector) value;
            int size = vec.size();
             if (size == 0)
                buf.append("[empty]");
            else {
               int counter = 0;
               // Rows are rounded up so a partial last row still prints. For example, 7 values
               // with 2 columns give 3 full rows plus 1 for the leftover value, 4 rows in all.
               int numRows = size / myNumDisplayColumns;
                if (size % myNumDisplayColumns > 0)
                   ++numRows;  // add space for excess columns
                for (int cols = 0; cols < numRows; cols++) {
                   buf.append("\n    [" + counter + "]: ");
                  for (int x = 0; x < myNumDisplayColumns; x++) {
                     buf.append(vec.elementAt(counter++).toString() + "     ");
                     // Stops the inner loop once every element has been written, so the last short
                     // row never reads past the end of the vector.
                     if (counter == size)
                        break;
                  } // end for x
                } // end for cols
            } // end else array not empty
         } else if (value instanceof String[] || value instanceof Object[]
         		|| value instanceof byte[] || value instanceof double[]
					|| value instanceof float[] || value instanceof int[]
					|| value instanceof long[] || value instanceof short[]) {
            int size = Array.getLength(value);
            if (size == 0)
               buf.append("[empty]");
            else {
                int counter = 0;
                // Same rounding as for vectors: 5 values in 2 columns need 3 rows, the last
                // holding one value.
                int numRows = size / myNumDisplayColumns;
                if (size % myNumDisplayColumns > 0)
                   ++numRows;  // add space for excess columns
               for (int cols = 0; cols < numRows; cols++) {
                  buf.append("\n    [" + counter + "]: ");
               for (int x = 0; x < myNumDisplayColumns; x++) {
                  Object obj = Array.get(value, counter++);
                  if (obj != null) {
                  	// Numbers go through the shared formatter; other objects use toString and
                  	// nulls print as <null>.
                  	if (obj instanceof Number) {
                     buf.append(myNumberFormat.format(obj) + "     ");
                  	} else {
                  		buf.append(obj.toString() + "  ");
                  	}
                  } else {
                  	buf.append("<null>  ");
                  }
                  // Ends the final, partial row once the last element is reached, so Array.get is
                  // never called past the array length.
                  if (counter == size)
                     break;
               } // end for x
                } // end for cols
          } // end else array not empty
         } else {
         	System.out.println("! AbleInspector.displayArrays(): "
         			+ "Unsupported array type:" + value.getClass());
         }
         buf.append("\n");
      } // end for i

      myTextArea.setText(buf.toString());
      return;
   }

   // Else, nothing selected:
   buf.append("No arrays selected.\n");
   myTextArea.setText(buf.toString());
}

/**
 * If the input buffer and/or output buffer exists, this method will display the buffer(s).
 * @exception RemoteException
 */

// Generic routine to dump the input/output buffers
protected void displayBuffers() throws RemoteException {
	// Get the buffers:
	StringBuffer buf = new StringBuffer();

    String[] aBuf;
    // The bean must be an AbleObject whose buffers are String arrays; a null buffer is simply
    // skipped.
    aBuf = (String[])((AbleObject) myUnderlyingObject).getInputBuffer();
    if (aBuf !=null) {
        buf.append("Input Buffer: \n");
        for (int j = 0;j <aBuf.length; j++) {
          buf.append("    [" + j + "]: " + aBuf[j]+"\n");
        }
        buf.append("\n");
    }
    aBuf = (String[])((AbleObject) myUnderlyingObject).getOutputBuffer();
    if (aBuf !=null) {
        buf.append("Output Buffer: \n");
        for (int j = 0;j <aBuf.length; j++) {
          buf.append("    [" + j + "]: " + aBuf[j]+"\n");
        }

    }

   myTextArea.setText(buf.toString());

}
/**
 * Display the data associated with the currently selected parameters.
 */
protected synchronized void displayParameters() 
{
   StringBuffer buf = new StringBuffer();

   // If any entries are selected, display them:
   if (mySeriesData != null && !mySeriesData.isEmpty()) 
   {
      int numProps = mySeriesData.size();

      for (int i = 0; i < numProps; i++) 
      {
         AbleSeriesItem item = (AbleSeriesItem) mySeriesData.elementAt(i);
         String name = item.getName();
         String index = new String(item.getIndex());
         // A name is looked up among the parameters first, then among the arrays; if neither has
         // it, the display stops without changing the text area.
         PropertyDescriptor pd = (PropertyDescriptor) myParameters.get(name);
            if (pd == null) 
            {
               pd = (PropertyDescriptor) myArrays.get(name);
               if (pd == null) {

                  System.out
                        .println("AbleInspector.displayParameters(): can't get property descriptor for "
                              + name);
                  return;
               }
            } // end if pd

            Object value = null;
            Object temp;
            Method readMethod = pd.getReadMethod();

            try 
            {
            	// Perform synchronized read of object:
            	synchronized(myUnderlyingObject) {
                	value = readMethod.invoke(myUnderlyingObject, null);
            	}
            } catch (Exception e) 
            {
               System.out
                     .println("Error: " + e
                           + " can't get parameter value for " + name);

               // A failed read shows as an empty value rather than stopping the display.
               value = "";
            }
            if (value == null) {
            	buf.append(name+": null\n");

            } else if (value instanceof Hashtable) {
               Hashtable h = (Hashtable) value;
               if (h.size() == 0)
                  buf.append(name+": [empty] \n");
               else
               {
                  buf.append(name + ": \n");
                  Enumeration e = h.keys();
                  while (e.hasMoreElements()) {
                     // Hashtable keys are cast to String, so a property table must use String
                     // keys.
                     String key = (String) e.nextElement();
                     buf.append("\n    [" + key + "]: ");
                     temp = h.get(key);
                     buf.append(temp.toString());
                  }
               } // end else
            } else if (value instanceof Vector) {
               Vector vec = (Vector) value;
                if (vec.size() == 0)
                   buf.append(name + "[" + index + "]: " + "empty");
               else {
                  try {
                     // The series index is text; a non-numeric index prints "invalid array index!"
                     // instead of a value.
                     int indexVal = Integer.parseInt(index);
                     temp = vec.elementAt(indexVal);
                     buf.append(name + "[" + index + "]: " + temp.toString()+"\n");
                  } catch (NumberFormatException e) {
                    buf.append(name + "[" + index + "]: "
                                 + "invalid array index!");
                  } // end catch
               } // end else

            } else if (value instanceof String[] || value instanceof Object[]
          		|| value instanceof byte[] || value instanceof double[]
						|| value instanceof float[] || value instanceof int[]
						|| value instanceof long[] || value instanceof short[]) {
               if (Array.getLength(value) == 0)
                  buf.append(name + "[" + index + "]: " + "empty");
               else
               {
                  try {
                     // Only a non-numeric index is caught here; the index must be inside the array
                     // bounds.
                     temp = Array.get(value, Integer.parseInt(index));
                     if (temp != null) {
                     	if (temp instanceof Number) {
                        buf.append(name + "[" + index + "]: "
                              + myNumberFormat.format(temp)+"\n");
                     	} else {
                     		buf.append(name + "[" + index + "]: "
                            		  + temp.toString()+"\n");
                     	}
                     } else {
                     	buf.append(name + "[" + index + "]: "
                           + "<null>"+"\n");
                     }
                  } catch (NumberFormatException e) {
                    buf.append(name + "[" + index + "]: "
                           + "invalid array index!");
                  } // end catch
               } // end else
            } else {
             // otherwise, just print it:
               buf.append(name+": " + value.toString()+"\n");
            }



      } // end for i

      myTextArea.setText(buf.toString());
      return;
   } // end if

   // Else, nothing selected:
   buf.append("No parameters selected.\n");
   myTextArea.setText(buf.toString());
} // end displayParameters()

/**
 *	Display the set of currently selected series (parameters and arrays).
 *	The series values are taken from the data source. If a series is empty, the phrase "[empty]" will be displayed. Otherwise the values are displayed in rows of <code>myNumDisplayColumns</code> values.
 */
protected synchronized void displaySeriesData() 
{
	 StringBuffer buf = new StringBuffer();

   // If any entries are selected, display them:
   if (mySeriesData != null && !mySeriesData.isEmpty()) 
   {
   	  int numProps = mySeriesData.size();
      int valOffSet = 1;  // offset to account for xAxis values   
      Vector dsValues = myDataSource.getSeriesData();
      // When the data source holds one more vector than there are selected series, its first
      // vector carries the x axis values and every series sits one slot later; equal counts mean
      // there is no x axis vector and the offset drops to zero. For example, 2 series with 3
      // source vectors read vectors 1 and 2.
      if (numProps == dsValues.size())
      	valOffSet = 0;    // no xAxis
      
      for (int i = 0; i < numProps; i++) 
      {
         AbleSeriesItem item = (AbleSeriesItem) mySeriesData.elementAt(i);
         String name = item.getName();
         String index = new String(item.getIndex());
         // The series at position i in mySeriesData is assumed to match the source vector at i
         // plus the offset, so both lists must keep the same order.
         Vector vec = (Vector) dsValues.elementAt(i+valOffSet); 
         buf.append(name + "[" + index + "]: " );

         int size = vec.size();
         if (size != 0)
         {
         	  int counter = 0;
         	  // Same row rounding as in displayArrays: 10 values in 4 columns give 2 full rows
         	  // plus one of 2 values, 3 rows in all.
         	  int numRows = size / myNumDisplayColumns;
        	  if (size % myNumDisplayColumns > 0)
        	     ++numRows;  // add space for excess columns
        	    for (int cols = 0; cols < numRows; cols++) 
        	    {
        	       buf.append("\n    [" + counter + "]: ");
        	       for (int x = 0; x < myNumDisplayColumns; x++) 
        	       {
        	          buf.append(vec.elementAt(counter++).toString() + "     ");
        	          // Prevents reading beyond the last value when the final row is only partly
        	          // filled.
        	          if (counter == size)
        	             break;
        	       } // end for x
        	    } // end for cols
                buf.append("\n");
        	} // end if vec not empty
        	else
        	{
        	      buf.append("[empty]");
        	}

         } // end for i

      buf.append("\n");
      myTextArea.setText(buf.toString());
      return;
   } // end if

   // Else, nothing selected:
   buf.append("No parameters selected.\n");
   myTextArea.setText(buf.toString());
} // end displaySeries()

/**
 * The contents and layout of the inspector dialog are created.
 * @exception Exception failed to instantiate objects.
 */
     private void jbInit() throws Exception
     {
                
         this.setJMenuBar(myMenuBar);
         this.getContentPane().setLayout(new BorderLayout());
         this.setSize(Able.Preferences.getInspectorPanelSize());
         // Set window title:
         String header = "Inspector: ";
	 	// The title uses the dotted path from the top parent down, for example a bean b whose
	 	// parent is a gives "a.b".
	 	myHierarchicalName = getHierarchicalName();
         this.setTitle(header + myHierarchicalName);

         // Bean menu:
         objectMenu.setText("Bean");
         printMenuItem.setText("Print selected view");
         printMenuItem.setEnabled(false);
         printMenuItem.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent ev)
            {
                printMenuItem_actionPerformed(ev);
            }
        });
        objectMenu.add(printMenuItem);

        printSetMenuItem.setText("Print setup...");
        printSetMenuItem.setEnabled(false);
        printSetMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                printSetMenuItem_actionPerformed(ev);
            }
         });
        objectMenu.add(printSetMenuItem);

        closeMenuItem.setText("Close inspector");
        closeMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                closeMenuItem_actionPerformed(ev);
            }
        });


        objectMenu.add(closeMenuItem);
        myMenuBar.add(objectMenu);
        // Edit menu (not added to the menu bar):
        editMenu.setText("Edit");
        copyMenuItem.setText("Copy to clipboard");
        copyMenuItem.setEnabled(false);
        editMenu.add(copyMenuItem);

        // Data menu:      
        dataMenu.setText("Data");
        paramsMenuItem.setText("Parameters...");
        paramsMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                paramMenuItem_actionPerformed(ev);
            }
        });
        dataMenu.add(paramsMenuItem);
        arraysMenuItem.setText("Arrays...");
        // Arrays is checked at start to match the initial ARRAYS data type.
        arraysMenuItem.setState(true);
        arraysMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                arraysMenuItem_actionPerformed(ev);
            }
        });

        dataMenu.add(arraysMenuItem);
        myMenuBar.add(dataMenu);

        // View menu:
        viewMenu.setText("View");
        // Custom inspectors come first in the View menu, each with its label as both text and
        // action command.
        if (!myCustomInspectors.isEmpty()) {
            Enumeration e = myCustomInspectors.keys();
            while (e.hasMoreElements()) {
                String label = (String) e.nextElement();
                JCheckBoxMenuItem tmp = new JCheckBoxMenuItem(label);
                tmp.setActionCommand(label);
                tmp.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        customMenuItem_actionPerformed(ev);
                    }
                });
                viewMenu.add(tmp);
                myViewMenuItems.put(label, tmp);
            }
            viewMenu.addSeparator();
        }



        String TextStr = "Text";
        textMenuItem.setText(TextStr);
        // Text is checked at start to match the initial TEXT view type.
        textMenuItem.setState(true);
        textMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                textMenuItem_actionPerformed(ev);
            }
        });
        // Every view item is registered under its label so updateViewMenuStates can clear it.
        myViewMenuItems.put(TextStr, textMenuItem);
         viewMenu.add(textMenuItem);

        String TextSerStr = "Text series";
        textserMenuItem.setText(TextSerStr);
        textserMenuItem.setState(false);  
        textserMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                textserMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(TextSerStr, textserMenuItem);
        viewMenu.add(textserMenuItem);

        viewMenu.addSeparator();
        String prefix ="Area chart";
        areaMenuItem.setText(prefix);
        areaMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                areaMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(prefix, areaMenuItem);
        viewMenu.add(areaMenuItem);

        String areaStacking = prefix +", stacking";
        areaStackingMenuItem.setText(areaStacking);
        areaStackingMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                areaStackingMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(areaStacking, areaStackingMenuItem);
        viewMenu.add(areaStackingMenuItem);

        prefix ="Bar chart";
        barChartMenuItem.setText(prefix);
        barChartMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                barChartMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(prefix, barChartMenuItem);
        viewMenu.add(barChartMenuItem);

        String barStacking = prefix +", stacking";
        barStackingMenuItem.setText(barStacking);
        barStackingMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                barStackingMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(barStacking, barStackingMenuItem);
        viewMenu.add(barStackingMenuItem);

        // The binary grid and hinton items are set up but not added to the menu:
        String barChartStr = "Binary grid";
        binaryGridMenuItem.setText(barChartStr);
        binaryGridMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                binaryGridMenuItem_actionPerformed(ev);
            }
         });

        String hintonStr = "Hinton diagram";
        hintonMenuItem.setText(hintonStr);
        hintonMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                hintonMenuItem_actionPerformed(ev);
            }
         });

        String lineChartStr = "Line chart";
        lineChartMenuItem.setText(lineChartStr);
        lineChartMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                lineChartMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(lineChartStr, lineChartMenuItem);
        viewMenu.add(lineChartMenuItem);


        String scatterPlotStr = "Scatter plot";
        scatterPlotMenuItem.setText(scatterPlotStr);
        scatterPlotMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                scatterPlotMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(scatterPlotStr, scatterPlotMenuItem);
        viewMenu.add(scatterPlotMenuItem);

        String timePlotStr = "Time plot";
        timePlotMenuItem.setText(timePlotStr);
        timePlotMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                timePlotMenuItem_actionPerformed(ev);
            }
        });
        myViewMenuItems.put(timePlotStr, timePlotMenuItem);
        viewMenu.add(timePlotMenuItem);

        viewMenu.addSeparator();

        refreshMenuItem.setText("Refresh");
        refreshMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                refreshMenuItem_actionPerformed(ev);
            }
        });
        viewMenu.add(refreshMenuItem);


        myMenuBar.add(viewMenu);

        // Inspector Options menu:
        optionsMenu.setText("Options");
        settingsMenuItem.setText("Properties...");
        settingsMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                settingsMenuItem_actionPerformed(ev);
            }
        });
        optionsMenu.add(settingsMenuItem);

        loggingMenuItem.setText("Refresh rate...");
        loggingMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                loggingMenuItem_actionPerformed(ev);
            }
        });
        optionsMenu.add(loggingMenuItem);

        // The statistics item is set up but not added to the menu:
        statisticsMenuItem.setText("Compute statistics");
        statisticsMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                statisticsMenuItem_actionPerformed(ev);
            }
        });
        myMenuBar.add(optionsMenu);         

         // Help menu:
        helpMenu.setText("Help");
        helpMenu.add(InspectorReferenceMenuItem);
        helpMenu.add(UserReferenceMenuItem);
        helpMenu.add(APIReferenceMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(AboutMenuItem);
        myMenuBar.add(helpMenu);
        InspectorReferenceMenuItem.setText("Inspector Reference...");
        InspectorReferenceMenuItem.addActionListener(new ActionListener()
        { 
            public void actionPerformed(ActionEvent ev)
            {
            	InspectorReferenceMenuItem_actionPerformed(ev);
            }
        });
        
        UserReferenceMenuItem.setText("User's Reference...");
        UserReferenceMenuItem.addActionListener(new ActionListener()
        { 
            public void actionPerformed(ActionEvent ev)
            {
            	UserReferenceMenuItem_actionPerformed(ev);
            }
        });

        APIReferenceMenuItem.setText("API Reference...");
        APIReferenceMenuItem.addActionListener(new ActionListener()
        { 
            public void actionPerformed(ActionEvent ev)
            {
                APIReferenceMenuItem_actionPerformed(ev);
            }
        });
        AboutMenuItem.setText("About...");
        AboutMenuItem.addActionListener(new ActionListener()
        { 
            public void actionPerformed(ActionEvent ev)
            {
                AboutMenuItem_actionPerformed(ev);
            }
        });


        // Build chart view panel:
        myChartPanel.setLayout(new BorderLayout());
        myChartPanel.setBackground(Color.white);
        myChartPanel.add(myChartScrollPane, BorderLayout.CENTER);

        // Build text view panel:
        myTextPanel.setLayout(new BorderLayout());
        myTextPanel.setBackground(Color.white);
        myTextPanel.add(myTextScrollPane, BorderLayout.CENTER);
        myTextScrollPane.getViewport().add(myTextArea, null);

        // Add initial info message to text area:
        myTextArea.setText("No data to display...");

        // Build the main panel:
        myInspectorPanel.setLayout(new BorderLayout(5,5));
        myInspectorPanel.setBackground(Color.white);
        myInspectorPanel.setMinimumSize(new Dimension(300, 200));
        // The text panel is shown first, matching the initial TEXT view.
        myInspectorPanel.add(myTextPanel, BorderLayout.CENTER);

        // Add inspector panel to content pane:
        this.getContentPane().add(myInspectorPanel, BorderLayout.CENTER);

    } // end jbInit()


    private String getHierarchicalName()
    {
    	String name = null;
    	// The bean is locked while the parent chain is walked. A remote failure stops the walk and
    	// returns the part built so far, or null.
    	synchronized(myUnderlyingObject) 
    	{
			try {
				name = myUnderlyingObject.getName();
				AbleBean tmp = (AbleBean)myUnderlyingObject.getParent();
				while(tmp != null)
				{
					// Each parent's name is prefixed with a dot, so the top bean ends up first.
					name = tmp.getName() + "." + name;
					tmp = (AbleBean)tmp.getParent();
				}
			} catch (RemoteException re) {
			}
    	}
    	
    	return name;
    }

  
  public static String Copyright() {
   return "(C) Copyright Sample Labs 1999, 2000.";                                                               
  }

}
