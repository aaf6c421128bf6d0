package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleException;
import com.ibm.able.AbleJTextAreaHandler;
import com.ibm.able.AbleLogger;
import com.ibm.able.AbleObject;
import com.ibm.able.AblePanelHelper;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.AttributedString;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartStyle;

/**
 * Property inspector that supports viewing bean properties in various formats.<p>
 *
**/

public class AbleInspector extends JFrame implements AbleEventListener, PropertyChangeListener, Printable {
   /** Integer constants denoting different types of data ***/
   public final static int PARAMETERS = 0;
   public final static int ARRAYS     = 1;

   /** Integer constants denoting different views ***/
   public final static int BARCHART    = 0;
   public final static int BINARYGRID  = 1;
   public final static int HINTONDIAGRAM = 2;
   public final static int LINECHART   = 3;
   public final static int SCATTERPLOT = 4;
   public final static int TIMEPLOT    = 5;
   public final static int AREA        = 6;
   public final static int AREASTACKING= 7;
   public final static int BARSTACKING = 8;

   /** Integer constants denoting special views ***/
   public final static int CHART    = 0;
   public final static int CUSTOM   = 1;
   public final static int TEXT     = 2;
   public final static int TEXTSERIES     = 3;
   public final static int TEXTTRACE     = 4;
   public final static int TEXTSTATS     = 5;

   static NumberFormat myNumberFormat = NumberFormat.getInstance();

   transient AbleViewObject myViewObject;
   AbleBean myUnderlyingObject;
   String myHierarchicalName;

   //   Bean Info Stuff
   JCChart myChart = null;
   AbleInspectorData myDataSource;
   AbleInspectorHolder myOwner;

   Object[] myArrayNames;
   transient Hashtable myArrays = new Hashtable(); // Maps array names to Property descriptors

   Object[] myParameterNames;
   transient Hashtable myParameters = new Hashtable(); // Maps parameter names to Property descriptors

   Object[] mySeriesNames;

   transient Hashtable myCustomInspectors = new Hashtable(); // Maps inspector names to classes

   transient Hashtable myCustomInspectorPanels = new Hashtable(); // Maps inspector names to panel classnames

   String myCustomInspectorName = "";
   String myCustomInspectorClass = "";

   // Internal flags controlling the chart, table, etc. display

   Object[] mySelectedArrays  = null;

   Vector   mySeriesData      = new Vector();

   int      myNumDataPoints      = 1;
   int      myDataType           = ARRAYS;
   int      myCurrentChartView   = BARCHART;
   int      myCurrentViewType    = TEXT;
   public int      myNumDisplayColumns  = 2;
   int      myStepsPerRefresh    = 1;

   JMenuBar myMenuBar = new JMenuBar();
   JMenu objectMenu = new JMenu();
   JMenuItem openMenuItem = new JMenuItem();
   JMenuItem saveAsMenuItem = new JMenuItem();
   JMenuItem printMenuItem = new JMenuItem();
   JMenuItem printPreviewMenuItem = new JMenuItem();
   JMenuItem printSetMenuItem = new JMenuItem();
   JMenuItem closeMenuItem = new JMenuItem();
   JMenu editMenu = new JMenu();
   JMenuItem copyMenuItem = new JMenuItem();
   JMenuItem selectAllMenuItem = new JMenuItem();
   JMenuItem clearMenuItem = new JMenuItem();
   JMenu dataMenu = new JMenu();
   JCheckBoxMenuItem paramsMenuItem = new JCheckBoxMenuItem();
   JCheckBoxMenuItem arraysMenuItem = new JCheckBoxMenuItem();
   JMenu viewMenu = new JMenu();
   JCheckBoxMenuItem textMenuItem = new JCheckBoxMenuItem();
   JCheckBoxMenuItem textTraceMenuItem = new JCheckBoxMenuItem();
   JCheckBoxMenuItem textSeriesMenuItem = new JCheckBoxMenuItem();
   JCheckBoxMenuItem textStatsMenuItem = new JCheckBoxMenuItem();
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
   JMenu optionsMenu = new JMenu();
   ButtonGroup traceButtonGroup = new ButtonGroup();
   JMenu traceMenu = new JMenu();
   JRadioButtonMenuItem traceNoneMenuItem = new JRadioButtonMenuItem();
   JRadioButtonMenuItem traceLowMenuItem = new JRadioButtonMenuItem();
   JRadioButtonMenuItem traceMedMenuItem = new JRadioButtonMenuItem();
   JRadioButtonMenuItem traceHighMenuItem = new JRadioButtonMenuItem();
   JMenuItem settingsMenuItem = new JMenuItem();
   JMenuItem loggingMenuItem = new JMenuItem();
   JMenuItem statisticsMenuItem = new JMenuItem();
   JMenuItem UserReferenceMenuItem = new JMenuItem();
   JMenuItem APIReferenceMenuItem = new JMenuItem();
   JMenuItem InspectorReferenceMenuItem = new JMenuItem();
   JMenuItem TutorialMenuItem = new JMenuItem();
   JMenuItem AboutMenuItem = new JMenuItem();
   JMenu helpMenu = new JMenu();
   JPanel myInspectorPanel = new JPanel();
   JPanel myCustomPanel = new JPanel();
   JPanel myChartPanel = new JPanel();
   JScrollPane myChartScrollPane = new JScrollPane();
   JPanel myTextPanel = new JPanel();
   JScrollPane myTextScrollPane = new JScrollPane();
   JTextArea myTextArea = new JTextArea();

   AbleLogger traceLog = null;
   AbleJTextAreaHandler traceHandler = null;
   Hashtable myViewMenuItems = new Hashtable();

   /* Number of printer points per inch */
   private final static int POINTS_PER_INCH = 72;

   /* Print format for printing and print preview */
   PageFormat pageFormat = null;

   /* Flag controlling whether the inspector can be updated, and the event count since the last refresh **/
   boolean myRefreshAllowed = true;
   int myCurrentStepCount = 0;

   /**
    * Constructs the AbleInspector.  Keeps a local copy of the object being inspected.
    * Both the AbleViewObject and the underlying bean are needed to supply all the necessary
    * information to the inspector.  Learns about it automatically and starts listening to
    * it for any changes.
    *
    * @param viewObject AbleViewObject
   **/

   public AbleInspector(AbleViewObject viewObject) {
      super();
      // enable window closing events
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);

         try {
            // learn about the bean
            myViewObject = viewObject;
            // The view object must return a bean. A null bean fails at the next line, and the
            // constructor's catch leaves the frame without menus.
            myUnderlyingObject = viewObject.getBean();

            // start listening to it
            myUnderlyingObject.addAbleEventListener(this);
            myUnderlyingObject.addPropertyChangeListener(this);

            // The data source must exist before introspectBean, which synchronizes on it and
            // initializes series data through it.
            myDataSource = new AbleInspectorData(myUnderlyingObject);
            introspectBean();

            // Initialize the rest of the local state and components.
            jbInit();

            //High level initialization
            refreshSelectedView();
         }
         catch (Exception exception) {
            // Something went wrong -- print the stack trace.
            exception.printStackTrace();
         }
   }

   /**
    *
    * This is the method that is invoked every time an Able event is received
    * from this bean. Refreshes the inspector once every myStepsPerRefresh events.
    *
    * @param event AbleEvent
   */

   public void handleAbleEvent(AbleEvent event) {
      // Counts events so the view refreshes only on every myStepsPerRefresh-th one. For example, a
      // value of 3 refreshes on events 3, 6 and 9.
      myCurrentStepCount++;

      if (myCurrentStepCount >= myStepsPerRefresh) {
         // The counter resets even when refreshing is disallowed. An event arriving during a
         // dialog is therefore dropped, not deferred.
         myCurrentStepCount = 0;
         if (myRefreshAllowed) refreshSelectedView();
      }
   }

   /**
    *
    * This is the method that is invoked every time Property Change event is triggered
    * from this bean. Responds to the changed property by refreshing the inspector.
    *
    * @param event PropertyChangeEvent
   */

   public void propertyChange(PropertyChangeEvent event) {
      // Locks the inspector so a refresh cannot overlap the view switches and menu handlers, which
      // lock the same object.
      synchronized (this) {
         // Property changes refresh only the text and custom views. Charts are refreshed only
         // through Able events, at the configured rate.
         if ((myCurrentViewType == TEXT || myCurrentViewType == TEXTSERIES || 
             myCurrentViewType == TEXTSTATS || myCurrentViewType == TEXTTRACE || myCurrentViewType == CUSTOM) && myRefreshAllowed) refreshSelectedView();
      }
   }

   /**
    * Returns the name of the object being inspected.
    *
   **/

   public String getObjectName() {
         try {
            return myUnderlyingObject.getName();
         }
         catch (Exception exception) {
            return "";
         }
   }

   /**
    * Returns the bean connected to this inspector.
    *
   **/

   public AbleBean getBean() {
      return myUnderlyingObject;
   }

   /**
    * Returns the current display context of this inspector, in the form of an
    * AbleInspectorContext object.
    *
   **/

   public AbleInspectorContext getContext() {
      AbleInspectorContext inspectorContext = new AbleInspectorContext();
      // The context shares the live selection array, Vector and chart with this inspector. Changes
      // made through the context are visible here.
      inspectorContext.beanId = getHierarchicalName();
      inspectorContext.selectedArrays = mySelectedArrays;
      inspectorContext.seriesData = mySeriesData;
      inspectorContext.numPoints = myNumDataPoints;
      inspectorContext.dataType = myDataType;
      inspectorContext.view = myCurrentChartView;
      inspectorContext.textView = myCurrentViewType;
      inspectorContext.numColumns = myNumDisplayColumns;
      inspectorContext.size = getSize();
      inspectorContext.location = getLocation();
      inspectorContext.chart = myChart;
      inspectorContext.stepsPerRefresh = myStepsPerRefresh;
      inspectorContext.name = myCustomInspectorName;
      
      // Get the resident custom view data, if any.
      if ((myCustomPanel != null) && (myCustomPanel instanceof AbleCustomInspectorView)) {
         inspectorContext.customViewData = ((AbleCustomInspectorView)myCustomPanel).getContext();
      }
      return inspectorContext;
   }

   /**
    * Restores the display context of this inspector object from the content
    * of a previously saved AbleInspectorContext object.
    *
   **/

   public void setContext(AbleInspectorContext inspectorContext) {
      mySelectedArrays = inspectorContext.selectedArrays;
      mySeriesData = inspectorContext.seriesData;
      myNumDataPoints = inspectorContext.numPoints;
      myDataType = inspectorContext.dataType;
      setDataMenuItemStates();
      myCurrentChartView = inspectorContext.view;
      myCurrentViewType = inspectorContext.textView;
      myNumDisplayColumns = inspectorContext.numColumns;
      setSize(inspectorContext.size);
      setLocation(inspectorContext.location);
      myChart = inspectorContext.chart;
      myStepsPerRefresh = inspectorContext.stepsPerRefresh;

      // Restore the custom inspector, if any.
      if (myCurrentViewType == CUSTOM) {
         // A synthetic action event replays the custom selection using the saved name as its
         // command. A null name falls back to the first registered custom inspector.
         customMenuItem_actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, inspectorContext.name));
         // Custom view state is restored only after the panel has been created or reused by the
         // replayed action.
         if ((myCustomPanel != null) && (myCustomPanel instanceof AbleCustomInspectorView)) ((AbleCustomInspectorView)myCustomPanel).setContext(inspectorContext);
      }

      // A restored chart is rebound to this inspector's data source and placed into the scroll
      // pane before any data is pushed to it.
      if (myChart != null) {
         myChart.getDataView(0).setDataSource(myDataSource);
         myChartScrollPane.getViewport().add(myChart);
      }

      myDataSource.setChart(myChart);
      myDataSource.setNumPoints(myNumDataPoints);
      // Array data and series data are mutually exclusive. Only the set chosen by myDataType is
      // rebuilt.
      if (myDataType == ARRAYS) myDataSource.initArrayData(mySelectedArrays, myArrays);
      else
      synchronized (myDataSource) {
         myDataSource.initSeriesData(mySeriesData, myParameters, myArrays);
      }
      // Replaying the chart action keeps the data source view, the chart type on data view 0 and
      // the menu check marks consistent with the restored view.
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
         }
      }
      // The text views are switched in too, since an options change may leave a chart or custom view.
      if (myCurrentViewType == TEXT) switchToSelectedView(textMenuItem);
      if (myCurrentViewType == TEXTSERIES) switchToSelectedView(textSeriesMenuItem);
      // Final refresh, so a restored text view shows current values even when no chart action ran.
      refreshSelectedView();
   }

   /**
    * Sets the inspector's holder object, which can be any object implementing
    * the AbleInspectorHolder interface.
    *
   **/

   public void setOwner(AbleInspectorHolder holder) {
      myOwner = holder;
   }

   /**
    *
    * Inspector window listens for closing events (windowClosing). When it receives the
    * events, stops inspecting the object and "destroys" itself by disposing of itself.
   **/

   protected void processWindowEvent(WindowEvent event) {
      super.processWindowEvent(event);
      // Listen for the window closing event ...
      if (event.getID() == WindowEvent.WINDOW_CLOSING) {
         try {
            // The trace handler is removed before the listeners so the text area stops receiving
            // trace output once closing begins.
            if (traceHandler != null)
            AblePanelHelper.removeTraceJTextAreaHandler(myUnderlyingObject);
            myUnderlyingObject.removeAbleEventListener(this);
            myUnderlyingObject.removePropertyChangeListener(this);
            // myOwner must have been set through setOwner. Otherwise the exception is swallowed
            // and the frame is left undisposed.
            myOwner.dispose();
         }
         catch (Exception exception) {
            // Just in case
         }
      }
   }

  /**
   * Introspection method. Obtains the names and descriptors of the bean's arrays and
   * parameters, its series and its custom inspectors from the view object.
  **/
    void introspectBean() throws AbleException {
      myArrayNames = myViewObject.getArrayNames();
      myArrays = myViewObject.getArrays();
      myParameterNames = myViewObject.getParameterNames();
      myParameters = myViewObject.getParameters();
      mySeriesNames = myViewObject.getProperties();
      myCustomInspectors = myViewObject.getCustomInspectors();
      myCustomInspectorPanels = myViewObject.getCustomInspectorPanels();

      // Select by default the input and output buffers ( if no prior selection!)
      if (mySelectedArrays == null) {
         // Default selection, used only when nothing was selected before.
         mySelectedArrays = new Object[2];
         mySelectedArrays[0] = "inputBuffer";
         mySelectedArrays[1] = "outputBuffer";
         // The buffers are typed Object, so they come listed with the parameters; they hold
         // arrays, so they are moved to the arrays.
         for (int i = 0; i < mySelectedArrays.length; i++) {
            Object descriptor = myParameters.remove(mySelectedArrays[i]);
            if (descriptor != null) myArrays.put(mySelectedArrays[i], descriptor);
         }
         myArrayNames = myArrays.keySet().toArray();
         myParameterNames = myParameters.keySet().toArray();
      }

      //Select a sample of parameters
      if (mySeriesData.isEmpty()) {
         AbleSeriesItem item1 = new AbleSeriesItem("inputBuffer", "0");
         AbleSeriesItem item2 = new AbleSeriesItem("outputBuffer", "0");
         mySeriesData.addElement(item1);
         mySeriesData.addElement(item2);

     		 // Initialize the overall data source object.
		     synchronized (myDataSource) {
             myDataSource.setNumPoints(myNumDataPoints);
	  	       myDataSource.initSeriesData(mySeriesData, myParameters, myArrays);
		     }
      }
      // Arrays are shown first, so the data source is set up for them last.
      if (myArrays.containsKey(mySelectedArrays[0])) myDataSource.initArrayData(mySelectedArrays, myArrays);
   }

   /**
    * Handles print events
   **/

   void printMenuItem_actionPerformed(ActionEvent event) {
      PrinterJob prnJob = PrinterJob.getPrinterJob();
      prnJob.setPrintable(this);
      if (prnJob.printDialog()) {
         try {
           prnJob.print();
         }
         catch(Exception exception) {
            exception.printStackTrace();
         }
      }
   }

  /**
   * Handles print preview events
  **/

   void printPreviewMenuItem_actionPerformed(ActionEvent event) {
      AblePrintPreviewDialog previewDialog = new AblePrintPreviewDialog(createBook());
      previewDialog.setTitle(getTitle() + " - Print Preview");
      Point location = getLocation();
      previewDialog.setLocation(location.x + 20, location.y + 20);
      previewDialog.show();
   }

  /**
   * Handles page setup events
  **/
   void printSetMenuItem_actionPerformed(ActionEvent event) {
      PrinterJob prnJob = PrinterJob.getPrinterJob();
      // Page setup starts from the default page the first time and from the last chosen format
      // afterwards.
      if (pageFormat == null) pageFormat = prnJob.defaultPage();
      pageFormat = prnJob.pageDialog(pageFormat);
   }

  /**
   * Disposes of the inspector.
  **/
   void closeMenuItem_actionPerformed(ActionEvent event) {
      try {
         // Stop inspecting the bean.
         myUnderlyingObject.removeAbleEventListener(this);
         myUnderlyingObject.removePropertyChangeListener(this);
         // Tell the inspector frame to close itself.
         myOwner.dispose();
      }
      catch (Exception exception) {
         // Just in case
      }
   }

  /***
   * Handles start inspecting arrays and parameters events
  ***/
   void paramMenuItem_actionPerformed(ActionEvent event) {
      // The dialog is modal, so setVisible blocks. Refreshes stay off until the new selection has
      // been installed, so the view never reads half-updated data.
      myRefreshAllowed = false; // disallow any updates that could happen while we are fetching the data.
      AbleParametersDialog dataDialog =
             new AbleParametersDialog(this, "Select Properties to Inspect", true,
									   myUnderlyingObject, myParameterNames,  myArrayNames, myArrays, mySeriesData, myNumDataPoints);
      dataDialog.setLocationRelativeTo(this);
      dataDialog.setVisible(true);

      //Process data only if user did not cancel
      boolean userCanceled = dataDialog.userCancelled();
      if (!userCanceled) {
         // Stop displaying arrays.
         myDataType = PARAMETERS;
         // Get copies of selected names.
         mySeriesData = dataDialog.getData();
         myNumDataPoints = dataDialog.getNumDataPoints();
         myDataSource.setNumPoints(myNumDataPoints);

         // A null or empty selection skips reinitialization and labeling.
         if ((mySeriesData != null) && (mySeriesData.size() != 0)) {

		  // Initialize the overall data source object.
		     synchronized (myDataSource) {
	  	       myDataSource.initSeriesData(mySeriesData, myParameters, myArrays);
		     }

            setLabels(); // Label the axes of the chart.
         }
      }

      setDataMenuItemStates(); // normalize data menu state
      refreshSelectedView();
      myRefreshAllowed = true; // allow updates
      // Symbols depend on the series count after reinitialization, so they are set only once the
      // view has been refreshed.
      if (!userCanceled) setSymbols();
   }

  /***
   * Handles start inspecting arrays events
  ***/
   void arraysMenuItem_actionPerformed(ActionEvent event) {
      myRefreshAllowed = false; // disallow any updates that could happen while we are fetching the data

     // Instantiate and show the array selection dialog.
      Point location = this.getLocation();
      AbleArraysDialog arraysDialog = new AbleArraysDialog(this, "Select Arrays", true);
      arraysDialog.setData(myArrayNames, mySelectedArrays);
      arraysDialog.setLocation(location.x + 20, location.y + 20);
      arraysDialog.setVisible(true);
      //process data only if user did not cancel
      boolean userCanceled = arraysDialog.userCancelled();
      if (!userCanceled) {

         // Stop displaying parameters.
         myDataType = ARRAYS;

         // Get copies of selected names.
         mySelectedArrays = arraysDialog.getData();

         if ((mySelectedArrays != null) && (mySelectedArrays.length != 0)) {

		 // Initialize the overall data source object.
		     synchronized (myDataSource) {
	  	       myDataSource.initArrayData(mySelectedArrays, myArrays);
           }

           // Label the number axis of the chart.
            setLabels();
         }
      }
      setDataMenuItemStates(); // normalize data menu state
      refreshSelectedView();
      if (!userCanceled) setSymbols();

      myRefreshAllowed = true; // allow updates from now on
   }

  /**
   * Handles Copy menu item events.
  **/
   void copyMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
           myTextArea.copy();
      }
   }

  /**
   * Handles Clear menu item events.
  **/
  void clearMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myTextArea.setText("");
      }
  }

  /**
   * Handles Select All menu item events.
  **/
  void selectAllMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myTextArea.selectAll();
      }
  }

  /**
   * Handles custom inspector menu item events.
  **/
  void customMenuItem_actionPerformed(ActionEvent e) {
      synchronized (this) {
         // Remember which item was selected.
         myCustomInspectorName = e.getActionCommand();
         // If no item selected, select the first one.
         if (myCustomInspectorName == null) {
            // Hashtable key order is unspecified, so the "first" custom inspector picked here is
            // arbitrary when several exist.
            Enumeration names = myCustomInspectors.keys();
            if (names.hasMoreElements()) myCustomInspectorName = (String)names.nextElement();
            if (myCustomInspectorName == null) return; // No custom inspectors, so return.
         }

         // Attempt to get the selected custom inspector by name.

         if (!myCustomInspectors.containsKey(myCustomInspectorName)) return; // No custom inspector, so return.

         // Switch to custom inspection.
         myCurrentViewType = CUSTOM;

         // Look up the class name of the custom panel.
         myCustomInspectorClass = (String)myCustomInspectors.get(myCustomInspectorName);

         // Get the selected inspector's menu item, if any.
         JCheckBoxMenuItem item = (JCheckBoxMenuItem)myViewMenuItems.get(myCustomInspectorName);

         // Attempt to generate an instance of the custom inspector and switch to it.
         try {
            // Generate a new panel, or check to see if it is the same class as the old panel.
            Class panelClass = Class.forName(myCustomInspectorClass);
            // An existing panel of the same class is reused and keeps its state; a different class
            // replaces it. The panel class must be a JPanel with a public constructor taking a
            // single Object.
            if ((myCustomPanel == null) || ((myCustomPanel != null)&&(myCustomPanel.getClass() != panelClass))) {
               // Generate a new panel.
               Constructor ctor = panelClass.getConstructor(new Class[]{Object.class});
               myCustomPanel = (JPanel)ctor.newInstance(new Object[]{myUnderlyingObject});
            }

            // Switch to the custom panel.
            switchToSelectedView(item);

         } catch (Exception ex) {
            // Log the exception.
            Able.MessageLog.text(Able.MSG_ERROR, this, "customMenuItem_actionPerformed", ex.getLocalizedMessage());
            // Failures to load or build the panel are logged and the previous view stays on
            // screen.
            if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "customMenuItem_actionPerformed", ex);
         }
      }
  }

  /**
   * Handles Trace menu item events.
  **/

   void traceMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         try {
            AbleBean bean = this.myUnderlyingObject;
            Object src = event.getSource();
            // Any existing handler is removed first, so at most one trace handler writes into the
            // text area.
            if (traceHandler != null) {
               AblePanelHelper.removeTraceJTextAreaHandler(bean);
            }
            traceHandler = null;

            // None returns the display to the plain text view. switchToSelectedView then sees
            // traceHandler already null.
            if (src == traceNoneMenuItem) {
               myCurrentViewType = TEXT;
               switchToSelectedView(textMenuItem);

            } else {
               // Trace logging on the bean is started for every choice except None. The numeric
               // arguments below are passed to the handler as they stand.
               traceLog = Able.startBeanTraceLogging(bean);

               if (src == traceLowMenuItem) {
                traceHandler = AblePanelHelper.addTraceJTextAreaHandler(bean, Able.TRC_LOW, myTextArea);
                myCurrentViewType = TEXTTRACE;
                switchToSelectedView(textTraceMenuItem);
               } else

               if (src == traceMedMenuItem) {
                traceHandler = AblePanelHelper.addTraceJTextAreaHandler(bean, Able.TRC_MEDIUM, myTextArea);
                myCurrentViewType = TEXTTRACE;
                switchToSelectedView(textTraceMenuItem);
               } else

               if (src == traceHighMenuItem) {
                traceHandler = AblePanelHelper.addTraceJTextAreaHandler(bean, Able.TRC_HIGH, myTextArea);
                myCurrentViewType = TEXTTRACE;
                switchToSelectedView(textTraceMenuItem);
               }

               myTextArea.setText("Starting bean trace... \n");
            }

         } catch (AbleException e) {
            System.out.println("Error: " + e.toString());
         }
      }
   }

  /**
   * Switches to text view of the selected data.
  **/
   void textMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = TEXT;
         switchToSelectedView(textMenuItem);
      }
   }

  /**
   * Switches to  time multiplexed text view of the selected data.
  **/
   void textSeriesMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = TEXTSERIES;
         switchToSelectedView(textSeriesMenuItem);
      }
   }

  /**
   * Switches to  trace text view.
  **/
   void textTraceMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
          // Entering the trace view with no level chosen attaches a handler at the Medium value
          // and marks Medium in the radio group. A failure to attach is ignored.
          if (traceNoneMenuItem.isSelected()) {
             try {
              traceLog = Able.startBeanTraceLogging(myUnderlyingObject);
              traceHandler =
                AblePanelHelper.addTraceJTextAreaHandler(myUnderlyingObject, Able.TRC_MEDIUM, myTextArea);
              traceMedMenuItem.setSelected(true);
              myTextArea.setText("Starting bean trace... medium level \n");
             } catch (AbleException e) { }
          } else if (traceHandler == null) {
              JRadioButtonMenuItem levelItem = traceLowMenuItem.isSelected() ? traceLowMenuItem
                 : (traceHighMenuItem.isSelected() ? traceHighMenuItem : traceMedMenuItem);
              traceMenuItem_actionPerformed(new ActionEvent(levelItem, ActionEvent.ACTION_PERFORMED, null));
          } else {
              myTextArea.setText("Starting bean trace... \n");
          }

         myCurrentViewType = TEXTTRACE;
         switchToSelectedView(textTraceMenuItem);
      }
   }

  /**
   * Switches to  chart view of the data, as area chart.
  **/
   void areaMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = AREA;
         myDataSource.setView(myCurrentChartView);
         // The chart is created once, on the first chart view chosen. Later chart views only
         // change the type of data view 0. The type numbers are passed to JClass as they stand.
         if (myChart == null) generateChartView(8);
         else myChart.getDataView(0).setChartType(8);
         switchToSelectedView(areaMenuItem);
      }
   }

  /**
   * Switches to  chart view of the data, as stacked area chart.
  **/
   void areaStackingMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = AREASTACKING;
         myDataSource.setView(myCurrentChartView);
         if (myChart == null) generateChartView(12);
         else myChart.getDataView(0).setChartType(12);
         switchToSelectedView(areaStackingMenuItem);
      }
   }

  /**
   * Switches to  chart view of the data, as bar chart.
  **/
   void barChartMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = BARCHART;
         myDataSource.setView(myCurrentChartView);
         if (myChart == null) generateChartView(9);
         else myChart.getDataView(0).setChartType(9);
         switchToSelectedView(barChartMenuItem);
      }
   }

  /**
   * Switches to chart view of the data, as stacked bar chart.
  **/
   void barStackingMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = BARSTACKING;
         myDataSource.setView(myCurrentChartView);
         if (myChart == null) generateChartView(10);
         else myChart.getDataView(0).setChartType(10);
         switchToSelectedView(barStackingMenuItem);
      }
   }

  /**
   * Switches to chart view of the data, as color coded by magnitude binary grid
  **/
  void binaryGridMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = BINARYGRID;
         myDataSource.setView(myCurrentChartView);
         // Binary grid and Hinton diagram use the same chart type as the bar chart. Their
         // difference lies only in the data source view set above.
         if (myChart == null) generateChartView(9);
         else myChart.getDataView(0).setChartType(9);
         switchToSelectedView(binaryGridMenuItem);
      }
  }

  /**
   * Switches to chart view of the data, as color coded Hinton diagram chart.
  **/
   void hintonMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = HINTONDIAGRAM;
         myDataSource.setView(myCurrentChartView);
         if (myChart == null) generateChartView(9);
         else myChart.getDataView(0).setChartType(9);
         switchToSelectedView(hintonMenuItem);
      }
   }

  /**
   * Switches to chart view of the data, as line chart.
  **/
   void lineChartMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = LINECHART;
         myDataSource.setView(myCurrentChartView);
         if (myChart == null) generateChartView(0);
         else myChart.getDataView(0).setChartType(0);
         switchToSelectedView(lineChartMenuItem);
      }
   }

  /**
   * Switches to chart view of the data, as scatter plot.
  **/
   void scatterPlotMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = SCATTERPLOT;
         myDataSource.setView(myCurrentChartView);
         if (myChart == null) generateChartView(1);
         else myChart.getDataView(0).setChartType(1);
         switchToSelectedView(scatterPlotMenuItem);
      }
   }

  /**
   * Switches to chart view of the data, as time plot.
  **/
   void timePlotMenuItem_actionPerformed(ActionEvent event) {
      synchronized (this) {
         myCurrentViewType = CHART;
         myCurrentChartView = TIMEPLOT;
         myDataSource.setView(myCurrentChartView);
         // The time plot shares its chart type with the line chart and differs only in the data
         // source view.
         if (myChart == null) generateChartView(0);
         else myChart.getDataView(0).setChartType(0);
         switchToSelectedView(timePlotMenuItem);
      }
   }

  /**
   * Handles Refresh menu item events.
  **/
  void refreshMenuItem_actionPerformed(ActionEvent event) {
      refreshSelectedView();
  }

  /**
   * Handles Settings menu item action.
  **/
  void settingsMenuItem_actionPerformed(ActionEvent event) {
      // Refreshes are suppressed while the modal options dialog edits a copy of the current
      // context.
      myRefreshAllowed = false; // disallow any updates that could happen while we are fetching the data.
      // Instantiate and show the inspector option dialog.
      Point location = this.getLocation();
      AbleInspectorOptionsDialog optionsDialog =
          new AbleInspectorOptionsDialog(this, "Inspector Options", true);

      // Set the context of the inspector dialog to the current context of this inspector.
      optionsDialog.setContext(getContext());

      // Add the option panel for the custom viewer, if any.

      if (myCurrentViewType == CUSTOM && myCustomPanel != null) {
         // Get the corresponding inspector panel.
         String panelClassname = (String)myCustomInspectorPanels.get(myCustomInspectorName);
         AbleInspectorPanel inspectorPanel = null;
         if (panelClassname != null) {
            try {
               Class classname = Class.forName(panelClassname);
               inspectorPanel = (AbleInspectorPanel)classname.newInstance();
            } catch (Exception e) {
               System.out.println("AbleInspector.settingsMenuItem_actionPerformed(): Caught exception: "+e);
            }
            if (inspectorPanel != null) {
               inspectorPanel.setPanel(myCustomPanel);
               optionsDialog.addTab(inspectorPanel);
            }
         }
      }

      optionsDialog.setLocation(location.x + 20, location.y + 20);
      optionsDialog.setVisible(true);
      if (!optionsDialog.userCancelled()) {
         AbleInspectorContext inspectorContext = optionsDialog.getContext();
         // Applying the dialog's context runs the full restore in setContext, including rebuilding
         // the data source.
         setContext(inspectorContext);
      }

      myRefreshAllowed = true; // allow updates from now on
  }

  /**
   * Handles Refresh rate menu item action.
  **/
  void loggingMenuItem_actionPerformed(ActionEvent event) {
      // Instantiate and show the refresh rate dialog.
      Point location = this.getLocation();
      AbleInspectorLoggingDialog loggingDialog =
          new AbleInspectorLoggingDialog(this, "Inspector Refresh Rate", true);
      loggingDialog.setData(myStepsPerRefresh);
      loggingDialog.setLocation(location.x + 20, location.y + 20);
      loggingDialog.setVisible(true);
      //process data only if user did not cancel
      if (!loggingDialog.userCancelled()) myStepsPerRefresh =  loggingDialog.getData();

      refreshSelectedView();
  }

  /**
   * Handles Statistics menu item events.
  **/
   void statisticsMenuItem_actionPerformed(ActionEvent event) {
      // Statistics are computed before labeling, so the stats text used as the footer is current.
      // The x axis range is then copied from the y axis.
      String resultStats = myDataSource.computeStatistics();
      setLabels("predicted", "actual", myDataSource.getStatsText());
      myCurrentViewType = TEXTSTATS;
      switchToSelectedView(textStatsMenuItem);
      myTextArea.setText(resultStats);
   }

  /**
   * Handles Help menu item events.
  **/
   void HelpTopicsMenuItem_actionPerformed(ActionEvent event) {
        AbleEditorFrame.displayHelp(this,"HelpTopics.html");
   }

  /**
   * Handles help menu item events.
  **/
   void UserReferenceMenuItem_actionPerformed(ActionEvent event) {
       AbleEditorFrame.displayHelp(this,"../../doc-files/index.html");
   }

  /**
   * Handles help menu item events.
  **/
   void APIReferenceMenuItem_actionPerformed(ActionEvent event) {
      URL helpUrl = null;
      try {
         // The help address is resolved relative to Able.HomeUrl. If it is malformed, the error is
         // shown and helpUrl stays null for the call below.
         helpUrl = new URL(Able.HomeUrl, "docs/index.html");
      } catch (MalformedURLException e) {
          JOptionPane.showMessageDialog(this, e.toString(),
                "Inspector Error: APIMenuItem_actionPerformed() ",
                JOptionPane.ERROR_MESSAGE);
      }
	 AbleEditorFrame.displayHelpURL(this, helpUrl);
   }

  /**
   * Handles help menu item events.
  **/
   void InspectorReferenceMenuItem_actionPerformed(ActionEvent event) {
        AbleEditorFrame.displayHelp(this,"Inspector.html");
   }

  /**
   * Handles Getting started menu item events.
  **/
   void TutorialMenuItem_actionPerformed(ActionEvent event) {
        AbleEditorFrame.displayHelp(this,"Tutorial.html");
   }

  /**
   * Handles about menu item events.
  **/
   void AboutMenuItem_actionPerformed(ActionEvent event) {
      // Instantiate and show the about dialog.
      AbleAboutDialog aboutDialog = new AbleAboutDialog(this, "About Able", true);
      aboutDialog.setLocationRelativeTo(this);
      aboutDialog.setVisible(true);
   }

  /**
   * Generates chart to display numerical data.
  **/
   public void generateChartView(int type) {
      // Instantiate the chart and data source.
         try {
           // Chart specification.
           myChart = new JCChart(type);

           // The data source is told about the chart before binding it as the chart's source, so
           // data pushed during binding has a target.
           myDataSource.setChart(myChart);
           myChart.setAllowUserChanges(true);

           //Set top level color scheme.
           myChart.setBackground(new Color(218, 200, 149));
           myChart.getChartArea().setBackground(new Color(255, 231, 186));

           //Set frame type and width.
           myChart.getChartArea().setBorderType(9);
           myChart.getChartArea().setBorderWidth(2);

           // The event trigger is set with the numeric codes as they stand.
           myChart.setTrigger(0, new EventTrigger(4, 6));
           myChart.getDataView(0).setDataSource(myDataSource);
           //Set X axis spacing.
           myChart.getDataView(0).getXAxis().setNumSpacing(50.0);

           //Show grid for Y axis.
           myChart.getDataView(0).getYAxis().setGridIsShowing(true);

           // Set series color.
           myChart.getDataView(0).getSeries(0).getStyle().getLineStyle().setColor(new Color(0, 255, 255));
           myChart.getDataView(0).getSeries(0).getStyle().getSymbolStyle().setColor(new Color(0, 255, 255));

           setLabels();
           setSymbols();
           // The chart only appears once the chart panel holding this scroll pane is switched into
           // the inspector panel.
           myChartScrollPane.getViewport().add(myChart);
         }
         catch (Exception e) {
            e.printStackTrace(System.out);
         }
   }

  /**
   * Normalizes data menu entries.
  **/
   void setDataMenuItemStates() {
      switch (myDataType) {
         case (PARAMETERS) : {
		         arraysMenuItem.setState(false);
		         paramsMenuItem.setState(true);
		         break;
	      }
	      case (ARRAYS) : {
            arraysMenuItem.setState(true);
            paramsMenuItem.setState(false);
            break;
	      }
         // Any unknown data type shows as Arrays in the menu, although refreshes treat unknown
         // types as parameters.
         default : {
            arraysMenuItem.setState(true);
            paramsMenuItem.setState(false);
            break;
         }
      }
   }

   /**
   * Chooses appropriate symbols for plots.
   * Updates the symbol used based on the number of series
   * being plotted.
   **/

   synchronized void setSymbols() {
      // if chart not in place, return
      if (myChart == null) return;

      // if no data returned, return
      if (myChart.getDataView().length == 0) return;

      // determine which symbol is most appropriate
      switch (myChart.getDataView(0).getSeries().length) {
         case 0: {
            break;
         } case 1: {
            // points for scatter plot
            myChart.getDataView(0).getSeries(0).getStyle().getSymbolStyle().setShape((myCurrentChartView == SCATTERPLOT) ? 8 : 0);
            break;
         } default: {
            //points for all other plots
            myChart.getDataView(0).getSeries(0).getStyle().getSymbolStyle().setShape(1);
            break;
         }
      }
   }

  /**
   * Sets the chart labels for the data being inspected.
  **/
   synchronized void setLabels() {
      if (myChart != null) {
         // Position and label the index axis.
         JCAxis xaxis = myChart.getDataView(0).getXAxis();
         // Axis spacing follows the number of data points, so one label falls on each point.
         xaxis.setNumSpacing(myNumDataPoints);
         xaxis.getTitle().setText("X Axis", false, true);
         xaxis.setMaxIsDefault(true);

         // Position and label the number axis.
         JCAxis yaxis = myChart.getDataView(0).getYAxis();
         yaxis.setGridIsShowing(true);
         yaxis.getTitle().setText("Y axis", false, true);

         //Label the chart header and footer.
         try {
            myChart.getHeader().setText(this.myUnderlyingObject.getName());
            myChart.getHeader().setIsShowing(true);
            myChart.getFooter().setText("Footer");
            myChart.getFooter().setIsShowing(true);
         } catch (Exception ignore) { }
      }
   }

  /**
   * Sets the chart labels for the data being inspected.
  **/
   synchronized void setLabels(String xLabel, String yLabel, String footer) {
      if (myChart != null) {
         // Position and label the index axis.
         JCAxis xaxis = myChart.getDataView(0).getXAxis();
         xaxis.setNumSpacing(myNumDataPoints);
         xaxis.getTitle().setText(xLabel,false,true);

         // Position and label the number axis.
         JCAxis yaxis = myChart.getDataView(0).getYAxis();
         yaxis.setGridIsShowing(true);
         yaxis.getTitle().setText(yLabel,false,true);

         // The x range is copied from the y range, so predicted and actual values share one scale.
         xaxis.setMaxIsDefault(false);
         xaxis.setMax(yaxis.getMax());
         xaxis.setMinIsDefault(false);
         xaxis.setMin(yaxis.getMin());

         //Label the chart header and footer.
         try {
            myChart.getHeader().setText(this.myUnderlyingObject.getName());
            myChart.getHeader().setIsShowing(true);
            myChart.getFooter().setText(footer);
            myChart.getFooter().setIsShowing(true);
         } catch (Exception ignore) { }

         // Set the symbol shape of every series.
         JCChartStyle[] styles = myChart.getDataView(0).getChartStyle();
         // Every series style is switched to the same symbol shape for the statistics plot.
         for (int i = 0; i < styles.length; i++) styles[i].setSymbolShape(8);
      }
   }

  /**
  * Reacts to a view changer action generated by the user, by changing the
  * display panel contents to be rendered in the selected view.
  **/
  synchronized void switchToSelectedView(JCheckBoxMenuItem selectedMenuItem) {
      //Change the menu items.
      updateViewMenuStates(selectedMenuItem);
      // The data source's previous view is read before refreshing, since the refresh below may
      // update it.
      int prevChartView = myDataSource.getPreviousView();

      if (myChart != null) {
         JCAxis xaxis = myChart.getDataView(0).getXAxis();
         JCAxis yaxis = myChart.getDataView(0).getYAxis();

         // Leaving a scatter plot restores fixed spacing per data point; entering one returns
         // spacing to the chart default.
         if ((prevChartView == SCATTERPLOT) && (myCurrentChartView != SCATTERPLOT)) {
            xaxis.setNumSpacing(myNumDataPoints);
            xaxis.setNumSpacingIsDefault(false);
         } else {
             if ((prevChartView != SCATTERPLOT) && (myCurrentChartView == SCATTERPLOT))
               xaxis.setNumSpacingIsDefault(true);
         }
      }
      // Switch the visible views in the display panel.
      myInspectorPanel.removeAll();
      switch (myCurrentViewType) {
         case (CHART) : {
           myInspectorPanel.add(myChartPanel); break;
         }
         case (CUSTOM) : {
           myInspectorPanel.add(myCustomPanel); break;
         }
         case (TEXT) : {
           myInspectorPanel.add(myTextPanel); break;
         }
         case (TEXTSERIES) : {
           myInspectorPanel.add(myTextPanel); break;
         }
         case (TEXTTRACE) : {
           myInspectorPanel.add(myTextPanel); break;
         }
         case (TEXTSTATS) : {
           myInspectorPanel.add(myTextPanel); break;
         }
      }
      // Remove hander if not tracing
      if (myCurrentViewType != TEXTTRACE && traceHandler != null) {
         try {
           AblePanelHelper.removeTraceJTextAreaHandler(this.myUnderlyingObject);
           traceHandler = null;
         } catch (AbleException e) {}
      }


      myInspectorPanel.validate();

      refreshSelectedView();

      // Refresh symbols only if view has changed
      if (prevChartView != myCurrentChartView) setSymbols();
  }

  /**
   * Changes the state of the view menu items to reflect the user selection.
  **/
   void updateViewMenuStates(JCheckBoxMenuItem selectedMenuItem) {
      Enumeration items = myViewMenuItems.elements();
      while (items.hasMoreElements()) {
         JCheckBoxMenuItem item = (JCheckBoxMenuItem)items.nextElement();
         item.setState(false);
      }
      // The selected item must not be null. Items not registered in myViewMenuItems, such as
      // binary grid and Hinton, are never cleared.
      selectedMenuItem.setState(true);
   }

  /**
   * Refreshes the information displayed in the panel with the current value of the property.
  **/
   protected synchronized void refreshSelectedView() {
       switch (myCurrentViewType) {
         case (CHART) : {
            if (myChart != null) {
               switch (myDataType) {
                  case (PARAMETERS) : {
                     synchronized (myDataSource) {
                        myDataSource.setSeriesData();
                     }
                     break;
                  }
                  case (ARRAYS) : {
                     synchronized (myDataSource) {
                        myDataSource.setArrayData();
                     }
                     break;
                  }
                  default : {
                     synchronized (myDataSource) {
                        myDataSource.setSeriesData();
                     }
                  }
               }
            }
            break;
         }
         case (CUSTOM) : {
            // No data to display here.
            break;
         }
         case (TEXT) : {
            switch (myDataType) {
               case (PARAMETERS) : {
                  // The text cases return directly; the other cases fall out through break.
                  displayParameters(); return;
               }
               case (ARRAYS) : {
                  displayArrays(); return;
               }
               default : {
                  displayParameters(); return;
               }
            }
         }
         case (TEXTSERIES) : {
                // Series data is pulled into the data source only when series exist. Otherwise
                // displaySeriesData prints its empty message.
                if ((mySeriesData != null) && !mySeriesData.isEmpty()) {
                  synchronized (myDataSource) {
                	 myDataSource.setSeriesData();
	                }
	               displaySeriesData();
                } else displaySeriesData();
            break;
         }
         case (TEXTTRACE) : {
            // No data to display here.
            break;
         }
         case (TEXTSTATS) : {
            // No data to display here.
            break;
         }
      }
   }

  /**
  * Displays selected arrays in text format.
  **/
   protected synchronized void displayArrays() {

	   //Flush any previous content.
      StringBuffer buffer = new StringBuffer();

      int arrayLength;
      int nextSlot;
      int numRows;

      if ((mySelectedArrays == null) || (mySelectedArrays.length <= 0))
         buffer.append("No arrays selected.\n");
      else {
         // The format is shared and static, so this limit of six fraction digits also applies
         // later in displayParameters.
         myNumberFormat.setMaximumFractionDigits(6);
         // Process series one by one.
         int numArrays = mySelectedArrays.length;
         for (int i=0; i<numArrays; i++) {
            // Label the array name.
            String name = (String)mySelectedArrays[i];
            buffer.append(name + ": ");

            // Get the fields for this array.
            PropertyDescriptor pd;
            Method pd_get;

            // Get the property descriptor for this array.
            pd = (PropertyDescriptor)myArrays.get(name);
			   // A name without a descriptor stops the whole display without updating the text
			   // area, so the previous text stays visible.
			   if (pd == null) { System.out.println("AbleInspector.displayArrays(): can't get property descriptor for " + name); return; }

            // Get the getter method.
            pd_get = (Method)pd.getReadMethod();

            // Get the array itself.
            Object array = "";
            try {
               // Getters run under the bean's lock, so the bean's own synchronized updates cannot
               // interleave with the read.
               synchronized (myUnderlyingObject) {
                  array = pd_get.invoke(myUnderlyingObject, null);
               }
            }
            catch (Exception exception) {
               System.out.println("Error: " + exception + " can't get parameter value for " + name);
            }
            // If the getter throws, array stays an empty String and reaches the unsupported-type
            // branch.
            if (array == null) {
    	        buffer.append("null");
            } else

            if ((array instanceof Vector) || (array instanceof Enumeration))  {
               Vector vector;

               // An Enumeration is consumed when copied, so a getter returning a shared
               // Enumeration yields nothing the next time.
               if (array instanceof Enumeration) {
                  Enumeration e = (Enumeration)array;
                  vector = new Vector();
                  while (e.hasMoreElements()) vector.addElement(e.nextElement());
               } else vector = (Vector)array;

               arrayLength = vector.size();
               if (arrayLength == 0)
                  buffer.append("[empty]");
               else {
                  nextSlot = 0;
                  // Rows are the ceiling of length over columns. For example, 7 items in 2 columns
                  // give 4 rows, the last holding one item. myNumDisplayColumns must be positive.
                  numRows = arrayLength / myNumDisplayColumns;
                  if ((arrayLength % myNumDisplayColumns) > 0) numRows++;
                  //Pack each item into chart
                  for (int j = 0; j < numRows; j++) {
                     buffer.append("\n    [" + nextSlot + "]: ");
                     for (int k = 0; k < myNumDisplayColumns; k++) {
                        if (vector.elementAt(nextSlot) == null)
                           buffer.append("null     ");
                        else
                           buffer.append(vector.elementAt(nextSlot).toString() + "     ");
                        nextSlot++;
                        // Quit when all the vector items have been rendered as text.
                        if (nextSlot == arrayLength) break;
                     }
                  }
               }
            } else

            if ((array instanceof String[]) || (array instanceof Object[]) || 
               (array instanceof byte[]) || (array instanceof double[]) || (array instanceof float[]) || 
               (array instanceof int[]) || (array instanceof long[]) || (array instanceof short[])) {
               arrayLength = Array.getLength(array);
               if (arrayLength == 0) {
                  buffer.append("[empty]");
               } else {
                  nextSlot = 0;
                  numRows = arrayLength / myNumDisplayColumns;
                  if ((arrayLength % myNumDisplayColumns) > 0) numRows++;
                  //Pack each item into chart.
                  for (int j = 0; j < numRows; j++) {
                     buffer.append("\n    [" + nextSlot + "]: ");
                     for (int k = 0; k < myNumDisplayColumns; k++) {
                        // The slot advances as it is read, so the check below compares the count
                        // already rendered.
                        Object element = Array.get(array, nextSlot++);
                        if (element != null)
                        {
                           // Numbers go through the shared format; other objects print their
                           // toString.
                           if (element instanceof Number)
                              buffer.append(myNumberFormat.format(element) + "     ");
                           else
                              buffer.append(element.toString() + "  ");
                        }
                        else buffer.append("<null>  ");
                        // Quit when all the array items have been rendered as text.
                        if (nextSlot == arrayLength) break;
                     }
                  }
               }
            } else
			   System.out.println("! AbleInspector.displayArrays(): Unsupported array type:" + array.getClass());
            buffer.append("\n");
         }
      } // if array selected
      myTextArea.setText(buffer.toString());
   }

  /**
  * Displays buffer array contents in text format.
  **/
protected void displayBuffers() throws AbleException {
	//Flush any previous content.
    StringBuffer buffer = new StringBuffer();

    //
    // Display input buffer contents.
    //
    String inputBuffer[] = (String[])((AbleObject)myUnderlyingObject).getInputBuffer();
    // Buffers are cast to String arrays; the bean must be an AbleObject whose buffers hold
    // Strings.
    if (inputBuffer != null)
    {
       buffer.append("Input Buffer: \n");
       for (int i = 0; i < inputBuffer.length; i++)
          buffer.append("    [" + i + "]: " + inputBuffer[i] + "\n");
       buffer.append("\n");
    }

    //
    // Display output buffer contents.
    //
    String outputBuffer[] = (String[])((AbleObject)myUnderlyingObject).getOutputBuffer();
    if (outputBuffer != null)
    {
       buffer.append("Output Buffer: \n");
       for (int i = 0; i < outputBuffer.length; i++)
          buffer.append("    [" + i + "]: " + outputBuffer[i] + "\n");
    }

    // Update the display panel.
    myTextArea.setText(buffer.toString());
  }

  /**
   * Displays the contents of selected parameteres as text
  **/
  protected synchronized void displayParameters () {
       //Flush any previous content.
      StringBuffer buffer = new StringBuffer();

      String name;
      String index;
      Object array;
      int arrayLength;

      // Make sure there are parameters to display.
      if (mySeriesData == null || mySeriesData.isEmpty()) {
         buffer.append("No parameters selected.\n");
         myTextArea.setText(buffer.toString());
         return;
      }

      // Process series one by one.
      int numSeries = mySeriesData.size();
      for (int i=0; i<numSeries; i++) {
         AbleSeriesItem item = (AbleSeriesItem)mySeriesData.elementAt(i);

  	      // Get the name of the parameter.
         name = item.getName();
         index = new String(item.getIndex());

  	      // Get the fields for this parameter.
         PropertyDescriptor pd;
         Method pd_get;

         // Get the property descriptor for this parameter.
         pd = (PropertyDescriptor)myParameters.get(name);
         if (pd == null) {
            pd = (PropertyDescriptor)myArrays.get(name);
            if (pd == null)
            { System.out.println("AbleInspector.displayParameters(): can't get property descriptor for " + name); return; }
         }

         array = null; // flush any prior value

         // Get the getter method.
         pd_get = (Method)pd.getReadMethod();

         // Get the parameeter value
         Object value = "";
         try {
            synchronized (myUnderlyingObject) {
               value = pd_get.invoke(myUnderlyingObject, null);
            }
         }
         catch (Exception exception) {
            System.out.println("Error: " + exception + " can't get parameter value for " + name);
         }

         // Fetch data as a string
         if (value == null) {
            buffer.append(name + ": null\n");
         } else

         if (value instanceof Hashtable) {
            Hashtable hash = (Hashtable)value;

           if (hash.size() == 0)
              buffer.append(name + ": [empty] \n");
           else {
              buffer.append(name + ": \n");
              //Pack each item into buffer
              Enumeration keys = hash.keys();
              while (keys.hasMoreElements()) {
                 // Hashtable keys are cast to String, and values must be non-null to print.
                 String key = (String)keys.nextElement();
                 buffer.append("\n    [" + key + "]: ");
                 buffer.append(hash.get(key).toString());
              }
           }
        } else

        if (value instanceof Vector) {
           Vector vector = (Vector)value;
           if (vector.size() == 0) {
              buffer.append(name + "[" + index + "]: empty");
           } else {
               int i1 = 0;
               // The item index must parse as an int. A non-numeric index prints "invalid array
               // index!" instead of a value.
               try { i1 = Integer.parseInt(index); if (vector.elementAt(i1) == null) buffer.append(name + "[" + index + "]: null \n"); else
                     buffer.append(name + "[" + index + "]: " + vector.elementAt(i1).toString() + "\n"); }
               catch(NumberFormatException noNumber) { buffer.append(name + "[" + index + "]: invalid array index!"); }
            }
        } else

        if (value instanceof Enumeration) {
           Enumeration  e   = (Enumeration)value;
           Vector vector = new Vector();
           while (e.hasMoreElements()) vector.addElement(e.nextElement());

           if (vector.size() == 0) {
              buffer.append(name + "[" + index + "]: empty");
           } else {
               int i1 = 0;
               try { i1 = Integer.parseInt(index); if (vector.elementAt(i1) == null) buffer.append(name + "[" + index + "]: null \n"); else
                     buffer.append(name + "[" + index + "]: " + vector.elementAt(i1).toString() + "\n"); }
               catch(NumberFormatException noNumber) { buffer.append(name + "[" + index + "]: invalid array index!"); }
            }
        } else

        if ((value instanceof String[]) || (value instanceof Object[]) || 
            (value instanceof byte[]) || (value instanceof double[]) || (value instanceof float[]) ||
            (value instanceof int[]) || (value instanceof long[]) || (value instanceof short[])) {
           arrayLength = Array.getLength(value);

           switch (arrayLength) {
             case (0) : {
               buffer.append(name + "[" + index + "]: empty");
               break;
             }
             default : {
                try {
                	// Primitive arrays are read through reflection, which wraps each element, so
                	// numeric values go through the shared number format.
                	Object element = Array.get(value, Integer.parseInt(index));
                    if (element != null)
                    {
                     if (element instanceof Number)
                        buffer.append(name + "[" + index + "]: " + myNumberFormat.format(element) + "\n");
                     else
                        buffer.append(name + "[" + index + "]: " + element.toString() + "\n");
                    }
                  else buffer.append(name + "[" + index + "]: " + "<null>" + "\n");
                }
                catch(NumberFormatException noNumber) { buffer.append(name + "[" + index + "]: invalid array index!"); }
                break;
            }
           }
        } else
        buffer.append(name + ": " + value.toString() + "\n");
    }

    //Update the display panel
    myTextArea.setText(buffer.toString());
  }

   /**
   * Displays the content of the multiplexed parameter as a text.
  **/
  protected synchronized void displaySeriesData() {
      //Flush any previous content
      StringBuffer buffer = new StringBuffer();
	  Vector data;
	  int numSeries;
	  String name;
	  int index=1;
	  int arrayLength;
	  int nextSlot;
	  int numRows;

	  // Make sure there is data to display
      if ((mySeriesData == null) || mySeriesData.isEmpty()) {
         buffer.append("No parameters selected.\n");
         myTextArea.setText(buffer.toString());
         return;
      }

      numSeries = mySeriesData.size();

      // Skip the first data source series unless the series counts match.
	  Vector single = myDataSource.getSeriesData();
	  // The data source may hold one more series vector than there are selected items. When the
	  // counts match, item i reads vector i; otherwise every item reads the vector one further on.
	  // For example, 3 items against 4 vectors reads vectors 1 to 3.
	  if (numSeries == single.size()) index=0;

      // Process series one by one.
      for (int i=0; i<numSeries; i++) {
         AbleSeriesItem item = (AbleSeriesItem)mySeriesData.elementAt(i);
         name = item.getName();
         // A copy of the item's index string is used only for the label.
         String indexName = new String(item.getIndex());

         data = (Vector)single.elementAt(i+index);

		 buffer.append(name + "[" + indexName + "]: ");

		 arrayLength = data.size();
		 if (arrayLength == 0)
			buffer.append("[empty]");
		 else
		 {
		   nextSlot = 0;
		   numRows = arrayLength / myNumDisplayColumns;
		   if ((arrayLength % myNumDisplayColumns) > 0) numRows++;
		   // Pack each item into buffer.
		   for (int j = 0; j < numRows; j++) {
			   buffer.append("\n    [" + nextSlot + "]: ");
			   for (int k = 0; k < myNumDisplayColumns; k++) {
			      // Elements must be non-null, since toString is called on each one.
			      buffer.append(data.elementAt(nextSlot++).toString() + "     ");
			      // Quit when all the vector items have been rendered as text.
			      if (nextSlot == arrayLength) break;
		       }
		   }
		   buffer.append("\n");
	      }
      } // for each selected series
      buffer.append("\n");

      // Update the display panel.
      myTextArea.setText(buffer.toString());
  }

  private void jbInit() throws Exception {

   this.setJMenuBar(myMenuBar);
   this.getContentPane().setLayout(new BorderLayout());
   // The initial size comes from the editor preferences; the hierarchical name is fixed into the
   // title once.
   this.setSize(AbleEditor.Preferences.getInspectorPanelSize());
   String prefix = "Inspector: ";
   myHierarchicalName = getHierarchicalName();
   this.setTitle(prefix + myHierarchicalName);

   objectMenu.setText("Bean");

   printMenuItem.setText("Print selected view");
   printMenuItem.setEnabled(true);
   printMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       printMenuItem_actionPerformed(e);
     }
   });

   objectMenu.add(printMenuItem);

   printPreviewMenuItem.setText("Print preview...");
   printPreviewMenuItem.setEnabled(true);
   printPreviewMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       printPreviewMenuItem_actionPerformed(e);
     }
   });

   objectMenu.add(printPreviewMenuItem);

   printSetMenuItem.setText("Print setup...");
   printSetMenuItem.setEnabled(true);
   printSetMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       printSetMenuItem_actionPerformed(e);
     }
   });
   objectMenu.add(printSetMenuItem);

   closeMenuItem.setText("Close inspector");
   closeMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       closeMenuItem_actionPerformed(e);
     }
   });

   objectMenu.add(closeMenuItem);
   myMenuBar.add(objectMenu);

   editMenu.setText("Edit");

   copyMenuItem.setText("Copy");
   copyMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       copyMenuItem_actionPerformed(e);
     }
   });
   copyMenuItem.setEnabled(true);
   editMenu.add(copyMenuItem);

   clearMenuItem.setText("Clear");
   clearMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       clearMenuItem_actionPerformed(e);
     }
   });
   clearMenuItem.setEnabled(true);
   editMenu.add(clearMenuItem);

   editMenu.addSeparator();

   selectAllMenuItem.setText("Select All");
   selectAllMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       selectAllMenuItem_actionPerformed(e);
     }
   });
   selectAllMenuItem.setEnabled(true);
   editMenu.add(selectAllMenuItem);

   myMenuBar.add(editMenu);

   dataMenu.setText("Data");

   paramsMenuItem.setText("Parameters...");
   paramsMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       paramMenuItem_actionPerformed(e);
     }
   });

   dataMenu.add(paramsMenuItem);

   arraysMenuItem.setText("Arrays...");
   arraysMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       arraysMenuItem_actionPerformed(e);
     }
   });

   dataMenu.add(arraysMenuItem);

   setDataMenuItemStates();

   myMenuBar.add(dataMenu);

   viewMenu.setText("View");

   // Custom inspectors head the View menu, keyed by their own names in the same table as the
   // built-in labels. A custom name equal to a built-in label would replace that entry.
   if (!myCustomInspectors.isEmpty()) {
      Enumeration customNames = myCustomInspectors.keys();
      while (customNames.hasMoreElements()) {
         String name = (String)customNames.nextElement();
         JCheckBoxMenuItem item = new JCheckBoxMenuItem(name);
         item.setActionCommand(name);
         item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               customMenuItem_actionPerformed(e);
            }
         });
         viewMenu.add(item);
         myViewMenuItems.put(name, item);
      }
      viewMenu.addSeparator();
   }

   String lablel = "Text";
   textMenuItem.setText(lablel);
   textMenuItem.setState(true);
   textMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       textMenuItem_actionPerformed(e);
     }
   });
   // Menu items are registered under their labels so that updateViewMenuStates can clear them all.
   myViewMenuItems.put(lablel, textMenuItem);
   viewMenu.add(textMenuItem);

   lablel = "Text series";
   textSeriesMenuItem.setText(lablel);
   textSeriesMenuItem.setState(false);
   textSeriesMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       textSeriesMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, textSeriesMenuItem);
   viewMenu.add(textSeriesMenuItem);

   lablel = "Text statistics";
   textStatsMenuItem.setText(lablel);
   textStatsMenuItem.setState(false);
   textStatsMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       statisticsMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, textStatsMenuItem);
   viewMenu.add(textStatsMenuItem);

   lablel = "Text trace";
   textTraceMenuItem.setText(lablel);
   textTraceMenuItem.setState(false);
   textTraceMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       textTraceMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, textTraceMenuItem);
   viewMenu.add(textTraceMenuItem);

   viewMenu.addSeparator();

   lablel = "Area chart";
   areaMenuItem.setText(lablel);
   areaMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       areaMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, areaMenuItem);
   viewMenu.add(areaMenuItem);

   lablel = "Area chart, stacking";
   areaStackingMenuItem.setText(lablel);
   areaStackingMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       areaStackingMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, areaStackingMenuItem);
   viewMenu.add(areaStackingMenuItem);

   lablel = "Bar chart";
   barChartMenuItem.setText(lablel);
   barChartMenuItem.addActionListener(new ActionListener() {

     public void actionPerformed(ActionEvent e) {
       barChartMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, barChartMenuItem);
   viewMenu.add(barChartMenuItem);

   lablel = "Bar chart, stacking";
   barStackingMenuItem.setText(lablel);
   barStackingMenuItem.addActionListener(new ActionListener() {

     public void actionPerformed(ActionEvent e) {
       barStackingMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, barStackingMenuItem);
   viewMenu.add(barStackingMenuItem);

   // The binary grid and Hinton diagram items are set up but not added to the menu.
   binaryGridMenuItem.setText("Binary grid");
   binaryGridMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       binaryGridMenuItem_actionPerformed(e);
     }
   });

   hintonMenuItem.setText("Hinton diagram");
   hintonMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       hintonMenuItem_actionPerformed(e);
     }
   });

   lablel = "Line chart";
   lineChartMenuItem.setText(lablel);
   lineChartMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       lineChartMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, lineChartMenuItem);
   viewMenu.add(lineChartMenuItem);

   lablel = "Scatter plot";
   scatterPlotMenuItem.setText(lablel);
   scatterPlotMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       scatterPlotMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, scatterPlotMenuItem);
   viewMenu.add(scatterPlotMenuItem);

   lablel = "Time plot";
   timePlotMenuItem.setText(lablel);
   timePlotMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       timePlotMenuItem_actionPerformed(e);
     }
   });
   myViewMenuItems.put(lablel, timePlotMenuItem);
   viewMenu.add(timePlotMenuItem);

   viewMenu.addSeparator();

   refreshMenuItem.setText("Refresh");
   refreshMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       refreshMenuItem_actionPerformed(e);
     }
   });
   viewMenu.add(refreshMenuItem);

   myMenuBar.add(viewMenu);

   optionsMenu.setText("Options");

   traceMenu.setText("Trace");

   traceNoneMenuItem.setText("None");
   traceNoneMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       traceMenuItem_actionPerformed(e);
     }
   });
   traceMenu.add(traceNoneMenuItem);
   traceButtonGroup.add(traceNoneMenuItem);

   traceLowMenuItem.setText("Low");
   traceLowMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       traceMenuItem_actionPerformed(e);
     }
   });
   traceMenu.add(traceLowMenuItem);
   traceButtonGroup.add(traceLowMenuItem);

   traceMedMenuItem.setText("Medium");
   traceMedMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       traceMenuItem_actionPerformed(e);
     }
   });
   traceMenu.add(traceMedMenuItem);
   traceButtonGroup.add(traceMedMenuItem);

   traceHighMenuItem.setText("High");
   traceHighMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       traceMenuItem_actionPerformed(e);
     }
   });
   traceMenu.add(traceHighMenuItem);
   traceButtonGroup.add(traceHighMenuItem);

   // The trace level starts at None, which textTraceMenuItem_actionPerformed relies on to attach a
   // default handler.
   traceNoneMenuItem.setSelected(true);

   optionsMenu.add(traceMenu);

   optionsMenu.addSeparator();

   settingsMenuItem.setText("Properties...");
   settingsMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       settingsMenuItem_actionPerformed(e);
     }
   });
   optionsMenu.add(settingsMenuItem);

   loggingMenuItem.setText("Refresh rate...");
   loggingMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       loggingMenuItem_actionPerformed(e);
     }
   });
   optionsMenu.add(loggingMenuItem);

   statisticsMenuItem.setText("Compute statistics");
   statisticsMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       statisticsMenuItem_actionPerformed(e);
     }
   });
   optionsMenu.add(statisticsMenuItem);

   myMenuBar.add(optionsMenu);

   helpMenu.setText("Help");
   helpMenu.add(InspectorReferenceMenuItem);
   helpMenu.add(UserReferenceMenuItem);
   helpMenu.add(APIReferenceMenuItem);

   helpMenu.addSeparator();
   helpMenu.add(AboutMenuItem);

   myMenuBar.add(helpMenu);

   InspectorReferenceMenuItem.setText("Inspector Reference...");
   InspectorReferenceMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       InspectorReferenceMenuItem_actionPerformed(e);
     }
   });

   UserReferenceMenuItem.setText("User's Reference...");
   UserReferenceMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       UserReferenceMenuItem_actionPerformed(e);
     }
   });

   APIReferenceMenuItem.setText("API Reference...");
   APIReferenceMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       APIReferenceMenuItem_actionPerformed(e);
     }
   });

   AboutMenuItem.setText("About...");
   AboutMenuItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       AboutMenuItem_actionPerformed(e);
     }
   });

   myChartPanel.setLayout(new BorderLayout());
   myChartPanel.setBackground(Color.white);
   myChartPanel.add(myChartScrollPane, BorderLayout.CENTER);

   myTextPanel.setLayout(new BorderLayout());
   myTextPanel.setBackground(Color.white);
   myTextPanel.add(myTextScrollPane, BorderLayout.CENTER);

   myTextScrollPane.getViewport().add(myTextArea, null);
   myTextArea.setText("No data to display...");

   myInspectorPanel.setLayout(new BorderLayout(5, 5));
   myInspectorPanel.setBackground(Color.white);
   // The inspector panel keeps at least 300 by 200 pixels.
   myInspectorPanel.setMinimumSize(new Dimension(300, 200));
   myInspectorPanel.add(myTextPanel, BorderLayout.CENTER);

   this.getContentPane().add(myInspectorPanel, BorderLayout.CENTER);
 }

   //
   // This method returns the hierchical name of a bean instance.
   //
   private String getHierarchicalName() {
      AbleBean parent = null;
      String path = null;

      // The parent chain is walked under the bean's lock, so names and parents are read together.
      synchronized (myUnderlyingObject) {
         // Set up the hierarchical path name or this bean instance.
         path = myUnderlyingObject.getName();
         // The name runs from the root down. For example, bean c under b under a gives "a.b.c".
         // Parents must be AbleBeans.
         for (parent = (AbleBean)myUnderlyingObject.getParent(); parent != null; parent = (AbleBean)parent.getParent()) {
            path = parent.getName() + "." + path;
         }
      }
      return path;
   }

   /** Prints the inspected information.
   **/

  public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
    // Use the job's page format for text rendering when no page setup has been done.
    if (this.pageFormat == null) this.pageFormat = pageFormat;
    int rowsPerPage = computeNumRowsPerPage(pageFormat);

    // Total number of pages for the text in the text area.
    int pageCount = (new StringTokenizer(myTextArea.getText(), "\n").countTokens() / rowsPerPage) + 1 + 1;

    // if current page is out of range, return.
    if (pageIndex >= pageCount) return Printable.NO_SUCH_PAGE;

    // Otherwise paint the page.
    Graphics2D g2 = (Graphics2D)g;
    g2.setPaint(Color.black);

    // Move the image onto proper part of the page
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

    // Draw the border of the imageable area of the page.
    Rectangle2D.Double rect = new Rectangle2D.Double(0, 0, pageFormat.getImageableWidth(), pageFormat.getImageableHeight());
    g2.draw(rect);

    // A chart view prints through the chart component; every other view prints the text area's
    // contents.
    if (myCurrentViewType == CHART) myChart.printAll(g);
    else drawPage(g2, pageIndex, rowsPerPage);

    return Printable.PAGE_EXISTS;
  }

  /**
   * This method performs the actual single page rendering.
   * PageFormat gives the dimensions of the page and its imageable area.
   **/
  public void drawPage(Graphics2D g2, int pageIndex, int rowsPerPage) {

    int lineOffset = pageIndex * rowsPerPage;  // Line number in text where page starts
    Point2D.Double pen = new Point2D.Double(0, 0);

    double wrappedWidth = pageFormat.getImageableWidth();
    double wrappedHeight = pageFormat.getImageableHeight();


    // Create all the variables necessary for managing line wrapping.
    LineBreakMeasurer lineMeasurer;
    TextLayout layout;
    int lineCount = 0;
    String k;
     
    StringTokenizer stringTokenizer = new StringTokenizer(myTextArea.getText());
    // Passing "\n" to nextToken replaces the delimiter set before the first token is read, so
    // lines are split only on newlines. Consecutive newlines yield no empty tokens, so blank lines
    // are skipped when counting the offset.
    for (int i=0; i<lineOffset; i++) k = stringTokenizer.nextToken("\n");

    // At most rowsPerPage source lines are drawn per page. A wrapped line still counts as one row
    // even though it takes several layouts.
    while (stringTokenizer.hasMoreTokens() && lineCount < rowsPerPage) {
      lineCount++;
      k = stringTokenizer.nextToken("\n");

      AttributedString text = new AttributedString(k);
      text.addAttribute(TextAttribute.FONT, new Font("serif", Font.PLAIN, 12));

      lineMeasurer = new LineBreakMeasurer(text.getIterator(), new FontRenderContext(null, true, true));

      // Lay out the line, wrapping it to the page width.
      while ((layout = lineMeasurer.nextLayout((float)wrappedWidth)) != null) {        
        pen.y += layout.getAscent();
        layout.draw(g2, (float)pen.x, (float)pen.y);
        pen.y += layout.getDescent() + layout.getLeading();
        // Break if reached the end of the page.
        if (pen.y >= wrappedHeight) break;
      }
    }
  }
  
  protected int computeNumRowsPerPage(PageFormat pageFormat) {
    double wrappedWidth = pageFormat.getImageableWidth();
    double wrappedHeight = pageFormat.getImageableHeight();
    double lineHeight;
    AttributedString text = new AttributedString("This is a TEST");
    text.addAttribute(TextAttribute.FONT, new Font("serif", Font.PLAIN, 12));    
    LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(text.getIterator(), new FontRenderContext(null, true, true));
    // A fixed sample string is measured only to get the height of one 12 point serif line. Its
    // width does not affect the result as long as it fits on one line.
    TextLayout layout = lineMeasurer.nextLayout((float)wrappedWidth);    
    lineHeight = layout.getAscent() + layout.getDescent() + layout.getLeading();

    int inspectorLines = (new StringTokenizer(myTextArea.getText(),"\n")).countTokens();
    // Number of text lines that fit on a page.
    int linesPerPage = (int) (wrappedHeight/lineHeight);
    // The page count from this division is not returned; callers get the number of rows per page.
    int pageCount = (inspectorLines/ linesPerPage) + 1;
    return  linesPerPage;
  }

  protected Book createBook() {
    Book book = new Book();
    PrinterJob prnJob = PrinterJob.getPrinterJob();
    // The default page is stored in the field, so later print and preview calls reuse it until
    // page setup changes it.
    if (pageFormat == null) pageFormat = prnJob.defaultPage();
    int rowsPerPage = computeNumRowsPerPage(pageFormat);
    // Total number of pages per text.
    int pageCount = (new StringTokenizer(myTextArea.getText(), "\n").countTokens() / rowsPerPage) + 1;
    book.append(this, pageFormat, pageCount);
    return book;
  }



   /***
    * Returns copyright notice.
    */
   private static String Copyright(){
      return "(C) Copyright Sample Vendor 1999, 2005."; 	
   }

} // End class definition.
