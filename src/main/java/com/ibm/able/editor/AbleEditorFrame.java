/*
 * Provides the main editor window for agents: a bean tree on the left, a canvas on the right, a
 * tabbed palette of bean buttons loaded from jars, and menus for file, edit, view, tools, windows
 * and help. The tree root holds the view object of the top-level agent. Selecting a tree node
 * makes that agent, or the agent that contains the node, the current edit context, and the canvas
 * then shows that agent's direct children. Bean changes arrive as property change events, which
 * add or remove tree nodes and canvas views and mark the agent modified. The Step, Cycle and Run
 * buttons set a process mode that one background thread polls. Save and open write and read the
 * agent as a .ser file and the inspector environment as a matching .env file.
 */
package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObject;
import com.ibm.able.AblePanelHelper;
import com.ibm.able.beans.filter.AbleTranslateEditor;
import com.ibm.able.beans.fuzzy.FsRuleSetEditor;
import com.ibm.able.beans.rules.AbleRuleSetEditorLauncher;
import com.ibm.archiveaccessor.jarfileaccessor.JarFileAccessor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import com.ibm.able.AbleSensorEffectorPanel;

/** Main viewer for the Able Editor. */   
public class AbleEditorFrame extends JFrame implements
  Runnable, PropertyChangeListener {
  /**
   * Prefix joined to every name passed to displayHelp; for example "Tutorial.html" becomes
   * "editor/doc-files/Tutorial.html".
   */
  static String helpFilesPath = "editor/doc-files/";
  
  /**
   * Records changes made through the editor, such as renames, added or removed beans and imports.
   * New, open and save clear it. askAboutSaving and the exit handler OR it with agent.isChanged()
   * to decide whether to prompt.
   */
  private boolean myModifiedFlag = false;  

  // GUI panels
  JPanel TopPanel = new JPanel();
  JSplitPane jSplitPane1 = new JSplitPane();
  JScrollPane LeftScrollPane = new JScrollPane();
  JScrollPane RightScrollPane = new JScrollPane();
  /**
   * The string is only a placeholder. The constructor, new and open replace it with the top-level
   * agent's view object. findTreeNode casts every node's user object to AbleViewObject, so this
   * must be done before any search.
   */
  DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("AbleAgent"); 
  DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
  JTree beanTree = new JTree(treeModel);
  JPanel BottomPanel = new JPanel();
  JToolBar MainToolBar = new JToolBar();
  JTabbedPane ToolBarPaletteTabbedPane = new JTabbedPane();
  JLabel StatusTextField = new JLabel();
  JLabel ContentsTextField = new JLabel(); // For agent name, modified flag, selected agent
  /**
   * Maps a palette category label to the JToolBar inside that category's tab. It is created by
   * setToolBarPalette and added to by addToolBarPalette, and the jar helper looks toolbars up here
   * when it adds bean buttons.
   */
  Hashtable ToolBarPaletteHash = null;

  // GUI menus
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu FileMenu = new JMenu();
  JMenu EditMenu = new JMenu();
  JMenu ViewMenu = new JMenu();
  JMenu WindowsMenu = new JMenu();
  JMenu ToolsMenu = new JMenu();
  JMenu HelpMenu = new JMenu();
  JMenuItem SaveAsMenuItem = new JMenuItem();
  JMenuItem SaveMenuItem = new JMenuItem();
  JMenuItem OpenMenuItem = new JMenuItem();
  JMenu NewMenu = new JMenu();
  JMenuItem ExportMenuItem = new JMenuItem();
  JMenuItem ImportMenuItem = new JMenuItem();
  JMenuItem PrinterSetupMenuItem = new JMenuItem();
  JMenuItem PreferencesMenuItem = new JMenuItem();
  JMenuItem PrintMenuItem = new JMenuItem();
  JMenuItem ExitMenuItem = new JMenuItem();
  JMenuItem PasteMenuItem = new JMenuItem();
  JMenuItem CopyMenuItem = new JMenuItem();
  JMenuItem CutMenuItem = new JMenuItem();
  JMenuItem DeleteMenuItem = new JMenuItem();
  JCheckBoxMenuItem EventViewMenuItem = new JCheckBoxMenuItem();
  JCheckBoxMenuItem BufferViewMenuItem = new JCheckBoxMenuItem();
  JCheckBoxMenuItem PropertyViewMenuItem = new JCheckBoxMenuItem();  
  JMenuItem AddToJarMenuItem = new JMenuItem();
  JMenuItem TranslateEditorMenuItem = new JMenuItem();
  JMenuItem FuzzyEditorMenuItem = new JMenuItem();
  JMenuItem RuleEditorMenuItem = new JMenuItem();
  JMenuItem TextEditorMenuItem = new JMenuItem();
  JMenuItem RemoveFromJarMenuItem = new JMenuItem();
  JMenuItem AddToPaletteMenuItem = new JMenuItem();
  
  // Popup menu
  JPopupMenu jPopupMenu1 = new JPopupMenu();

  // Toolbar buttons
  Class thisClass = getClass();
  /**
   * Icons are resolved relative to this class's package, under its resources folder.
   */
  ImageIcon stepIcon = new ImageIcon(thisClass.getResource("resources/step32.gif"));
  ImageIcon cycleIcon = new ImageIcon(thisClass.getResource("resources/cycle32.gif"));
  ImageIcon runIcon = new ImageIcon(thisClass.getResource("resources/run32.gif"));
  ImageIcon haltIcon = new ImageIcon(thisClass.getResource("resources/halt32.gif"));
  /**
   * Fallback image for palette buttons whose bean supplies no 32x32 icon.
   */
  ImageIcon agentIcon = new ImageIcon(thisClass.getResource("resources/module32.gif"));
  ImageIcon frameIcon = new ImageIcon(thisClass.getResource("resources/nnu16.gif"));
  JButton HaltButton = new JButton(haltIcon);
  JButton RunButton = new JButton(runIcon);
  JButton CycleButton = new JButton(cycleIcon);
  JButton StepButton = new JButton(stepIcon);

  // Help menu items
  JMenuItem HelpTopicsMenuItem = new JMenuItem();
  JMenuItem UserReferenceMenuItem = new JMenuItem();
  JMenuItem APIReferenceMenuItem = new JMenuItem();
  JMenuItem EditorReferenceMenuItem = new JMenuItem();
  JMenuItem TutorialMenuItem = new JMenuItem();
  JMenuItem AboutMenuItem = new JMenuItem();

  // Panels
  AbleEditorCanvas mainCanvas = new AbleEditorCanvas();
  
  // Application data
  static int num = 1;
  /**
   * The top-level agent: the one that is saved, exported to preferences and listed at the tree
   * root.
   */
  AbleAgent agent = null;
  AbleViewObject agentView = null;
  /**
   * The agent whose children the canvas shows. Paste, import, palette buttons and processing all
   * act on it. It can be a sub-agent of the top-level agent.
   */
  AbleAgent currentAgent = null;
  String currentAgentName = null;
  AbleViewObject currentAgentView = null;
  /**
   * Holds the open inspector contexts. It is saved next to the agent and restored after the agent
   * on open.
   */
  AbleEnvironment environment = null;
  AbleEditorPreferences editorPreferences = null;
  /**
   * Labels the serialized bytes placed on the clipboard. ViewSelection hands out data only for a
   * flavor equal to this one.
   */
  public static final DataFlavor dataFlavor = new DataFlavor(AbleBean.class, "AbleBean");
  /**
   * Set by the Halt button and cleared by Step, Cycle and Run. The runner thread checks it before
   * each process call in a cycle and between cycles in run mode.
   */
  boolean halt = false;
  /**
   * Overwritten at the start of every performCycle, so the initial value is never used to count
   * steps.
   */
  int numStepsPerCycle = 4;
  /**
   * Created by the first Step, Cycle or Run press and reused afterwards. Its run loop never
   * returns, so later presses only change processMode.
   */
  transient Thread runnit = null;
  /**
   * Maps each unique Windows-menu title to its window object. The menu item text is the key used
   * to find the window again.
   */
  transient Hashtable windowList = new Hashtable();
  String workingDir = Able.Preferences.getWorkingDirectory();
  String workingFileName = "untitled.ser";
  public static final int HALT = 0;
  public static final int STEP = 1;
  public static final int CYCLE = 2;
  public static final int RUN = 3;
  public static final String[] processLabels = { "halted", "stepping", "cycling", "running" };
  /**
   * Read by the runner thread on each pass of its loop. The button handlers and the thread itself
   * write it through setProcessMode.
   */
  int processMode = HALT;
  /**
   * File name that marks an agent as never saved. Save redirects to Save As while workingFileName
   * equals it, and askAboutSaving treats it as a cancelled save.
   */
  private static final String untitledAgent = "untitledAgent.ser";
  private String textEditorName = AbleEditor.Preferences.getTextEditor();
  private DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM);
  /**
   * A private clipboard shared by every frame in the JVM, separate from the system clipboard, so
   * copies are not visible to other applications.
   */
  protected static java.awt.datatransfer.Clipboard clipboard = new java.awt.datatransfer.Clipboard("Able clipboard");
  private static String tmpDir = "tmp";
  /**
   * Callback that AbleJarLoader invokes once for each bean found in a jar.
   */
  private Helper helper = new Helper(); // Helper for addBeansInJar
  /**
   * beanLabels, beanNames, beanIcons and beanJars are parallel: one index gives the label, full
   * class name, icon and jar info of the same palette bean. addWithUniqueName always appends
   * exactly one label, which keeps the indices aligned.
   */
  private Vector beanLabels = new Vector();
  private Vector beanNames = new Vector();
  private Vector beanIcons = new Vector();
  private Vector beanJars = new Vector();

  /** Constructor. */
  public AbleEditorFrame() {
    // Register window event listener
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // Start main part of initialization
    try {
    	System.out.println("\nLicensed Materials - Property of Sample Works\n" + 
                       "Package: com.ibm.able\n" +
                       "(C) Copyright Sample Works 1999, 2000. All Rights Reserved.\n" +
                       "US Government Users Restricted Rights - Use, duplication or\n" +
                       "disclosure restricted by GSA ADP Schedule Contract with Sample Works.\n");
      // Builds all the components and menus first, because the lines below attach the agent, tree
      // and canvas to them.
      jbInit();

      // Create an agent view object and link it to the tree and canvas
      agent = new AbleDefaultAgent("Untitled");
      // Data flow starts enabled for the default agent.
      agent.setDataFlowEnabled(true);
      // The frame listens to the agent so that renames, bean additions and removals reach
      // propertyChange.
      agent.addPropertyChangeListener(this);

      environment = new AbleEnvironment();
    
      // The canvas, the tree root and the current-agent fields all share this one view object,
      // which lets the tree selection listener compare them by identity.
      agentView = new AbleViewObject(agent, this);
      currentAgent = agent;
      currentAgentView = agentView;
      currentAgentName = currentAgent.getName();
      mainCanvas.setAgentViewObject(agentView);
      mainCanvas.setFrame(this);
      rootNode.setUserObject(agentView);
      mainCanvas.setTreeView(beanTree);

      // Installs a custom renderer for tree cells.
      beanTree.setCellRenderer(new BeanTreeCellRenderer());

      // Create tool bar palettes
      setToolBarPalette();

      // Add core (required) Able beans to the palette
      String coreBeansJar = Able.ProductDirectory + "lib" + File.separator + "ablebeans.jar";
      System.out.println("Loading core ABLE beans from " + coreBeansJar);
      loadJars(coreBeansJar);

      // Add example beans to the palette
    String exampleBeansJar = Able.ProductDirectory + "lib" + File.separator + "ableexamples.jar";
    System.out.println("Loading example ABLE beans from " + exampleBeansJar);
    loadJars(exampleBeansJar);

      // Add other agent jars beans to the palette
      String ableJarFiles = AbleEditor.Preferences.getAbleJarFiles();
      // The preference may be empty; loadJars then finds no tokens and loads nothing, so only the
      // log line is conditional.
      if (ableJarFiles.length() > 0) {
        System.out.println("Loading custom beans defined in able.preferences.AbleJarFiles " + ableJarFiles);
      }
      // The preference is a semicolon-separated list of jar paths, the format the single-string
      // loadJars splits.
      loadJars(ableJarFiles);

      // Add agent jars from plugin directory to the palette
      String plugInJarDirectory = AbleEditor.Preferences.getPlugInJarDirectory();
      if (plugInJarDirectory.length() > 0) {
        System.out.println("Loading custom beans from jars in able.preferences.PlugInJarDirectory " +
                           plugInJarDirectory);
        // File.list returns null when the directory does not exist, and the array form of loadJars
        // ignores a null or empty array.
        loadJars((new File(plugInJarDirectory)).list(new JarFilter()), plugInJarDirectory);
      }

      // Tooltips include currentAgentName, so they can only be set after the agent fields above
      // are filled.
      setProcessToolTips();

      setTitle();

      setStatus(" ");

      setFrameIcon();
    }
    catch(Exception e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Editor Error: AbleEditorFrame()", JOptionPane.ERROR_MESSAGE);
    }

      // These preference values override the provisional size set in jbInit.
      setBackground(AbleEditor.Preferences.getEditorPanelBackground());
      setForeground(AbleEditor.Preferences.getEditorPanelForeground());
      setSize(AbleEditor.Preferences.getEditorPanelSize());
      setLocation(AbleEditor.Preferences.getEditorPanelLocation());
      setFont(AbleEditor.Preferences.getEditorPanelFont());
      setTextEditor(AbleEditor.Preferences.getTextEditor());
      String workingDirectory = Able.Preferences.getWorkingDirectory();
      // An empty working directory, or one equal to the user's home, falls back to the examples
      // folder under the product directory.
      if (workingDirectory.length() > 0 && !workingDirectory.equals(System.getProperty("user.home"))) {
        setWorkingDirectory(workingDirectory);
      }
      else {
        setWorkingDirectory(Able.ProductDirectory + "examples");
      }

    // The glass pane is shown during waits by setCursor. With a mouse listener on it, the glass
    // pane receives mouse events over the frame, so they do not reach the components beneath it
    // while it is visible.
    getGlassPane().addMouseListener(new AbleEditorFrameClosure(this));
            
  }

  /**
   * Starts a fresh map, then makes one tab per whitespace-separated label in the palette
   * preference, in the order given. For example "Rules Fuzzy Data" gives three tabs. Categories
   * met later while loading jars are added as further tabs.
   */
  private void setToolBarPalette() {
    ToolBarPaletteHash = new Hashtable();

    String editorBeanPaletteLabels =
      AbleEditor.Preferences.getEditorBeanPaletteLabels();
    // StringTokenizer with default delimiters splits on spaces, tabs and line breaks.
    StringTokenizer st = new StringTokenizer(editorBeanPaletteLabels);
    while (st.hasMoreElements()) {
      addToolBarPalette((String)st.nextElement());
    }
  }
  
  /**
   * Creates a tab that holds a non-floating, left-aligned toolbar, and records the toolbar under
   * the label. A label already present is ignored, so the helper can call this for every bean
   * without making duplicate tabs.
   */
  private void addToolBarPalette(String label) {
    if (!ToolBarPaletteHash.containsKey(label)) {
      Container panel = new JPanel();
      panel.setLayout(new BorderLayout());
      ToolBarPaletteTabbedPane.addTab(label, panel);
      JToolBar toolbar = new JToolBar();
      toolbar.setFloatable(false);
      FlowLayout layout = new FlowLayout();
      layout.setAlignment(FlowLayout.LEFT);
      toolbar.setLayout(layout);
      panel.add(toolbar, BorderLayout.CENTER);
      ToolBarPaletteHash.put(label, toolbar);
    }
  }

  /**
   * Lays out the frame: toolbar and palette at the top, tree and canvas in a split pane, status
   * line at the bottom. It also connects every button and menu item to its handler method.
   */
  private void jbInit() throws Exception {
    getContentPane().setLayout(new BorderLayout());
    // Provisional size; the constructor later replaces it with the saved editor size.
    setSize(new Dimension(511, 343));
    TopPanel.setPreferredSize(new Dimension(10, 90));
    TopPanel.setLayout(new BorderLayout());
    LeftScrollPane.setPreferredSize(new Dimension(200, 100));
    LeftScrollPane.setBackground(Color.white);
    RightScrollPane.setPreferredSize(new Dimension(200, 400));
    RightScrollPane.setBackground(Color.white);
    BottomPanel.setPreferredSize(new Dimension(10, 20));
    BottomPanel.setMinimumSize(new Dimension(10, 20));
    MainToolBar.setFloatable(false);
    MainToolBar.setPreferredSize(new Dimension(160, 20));
    MainToolBar.setLayout(new FlowLayout());
    ToolBarPaletteTabbedPane.setPreferredSize(new Dimension(340, 20));
    ToolBarPaletteTabbedPane.setMinimumSize(new Dimension(200, 20));
    StatusTextField.setText(" ");
    HaltButton.setMaximumSize(new Dimension(32, 32));
    HaltButton.setPreferredSize(new Dimension(32, 32));
    HaltButton.setMinimumSize(new Dimension(32, 32));
    // Each process button gets a fixed 32x32 size to match its icon.
    HaltButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        HaltButton_actionPerformed(e);
      }
    });
    RunButton.setMaximumSize(new Dimension(32, 32));
    RunButton.setPreferredSize(new Dimension(32, 32));
    RunButton.setMinimumSize(new Dimension(32, 32));
    RunButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        RunButton_actionPerformed(e);
      }
    });
    CycleButton.setMaximumSize(new Dimension(32, 32));
    CycleButton.setPreferredSize(new Dimension(32, 32));
    CycleButton.setMinimumSize(new Dimension(32, 32));
    CycleButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CycleButton_actionPerformed(e);
      }
    });
    StepButton.setMaximumSize(new Dimension(32, 32));
    StepButton.setPreferredSize(new Dimension(32, 32));
    StepButton.setMinimumSize(new Dimension(32, 32));
    HelpTopicsMenuItem.setText("Help topics...");
    HelpTopicsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        HelpTopicsMenuItem_actionPerformed(e);
      }
    });
    EditorReferenceMenuItem.setText("Editor Reference...");
    EditorReferenceMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        EditorReferenceMenuItem_actionPerformed(e);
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
    TutorialMenuItem.setText("Tutorial...");
    TutorialMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TutorialMenuItem_actionPerformed(e);
      }
    });

    AboutMenuItem.setText("About...");
    AboutMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AboutMenuItem_actionPerformed(e);
      }
    });
    StepButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        StepButton_actionPerformed(e);
      }
    });
    FileMenu.setText("File");
    EditMenu.setText("Edit");
    ViewMenu.setText("View");
    WindowsMenu.setText("Windows");
    ToolsMenu.setText("Tools");
    HelpMenu.setText("Help");
    SaveAsMenuItem.setText("Save agent as...");
    SaveAsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SaveAsMenuItem_actionPerformed(e);
      }
    });
    SaveMenuItem.setText("Save agent");
    SaveMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SaveMenuItem_actionPerformed(e);
      }
    });
    OpenMenuItem.setText("Open agent...");
    OpenMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        OpenMenuItem_actionPerformed(e);
      }
    });
    NewMenu.setText("New agent");
    // The command is a short name rather than a full class name. createAgentInstance looks it up
    // in beanNames and, if it is absent, builds a default agent.
    JMenuItem newMenuItem1 = new JMenuItem("Default (com.ibm.able.AbleDefaultAgent)");
    newMenuItem1.setActionCommand("AbleDefaultAgent");
    newMenuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        NewMenu_actionPerformed(e);
      }
    });

    NewMenu.add(newMenuItem1);
    ExportMenuItem.setText("Export bean...");
    ExportMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ExportMenuItem_actionPerformed(e);
      }
    });
    ImportMenuItem.setText("Import bean...");
    ImportMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ImportMenuItem_actionPerformed(e);
      }
    });
    PrinterSetupMenuItem.setText("Printer setup...");
    PrinterSetupMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PrinterSetupMenuItem_actionPerformed(e);
      }
    });
    // Printing entries are shown but disabled, and their handlers take no action.
    PrinterSetupMenuItem.setEnabled(false);
    PreferencesMenuItem.setText("Preferences...");
    PreferencesMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PreferencesMenuItem_actionPerformed(e);
      }
    });
    PrintMenuItem.setText("Print...");
    PrintMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PrintMenuItem_actionPerformed(e);
      }
    });
    PrintMenuItem.setEnabled(false);
    ExitMenuItem.setText("Exit");
    ExitMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Writes the frame preferences before the exit handler, which may end the process.
        saveFramePreferences();
        ExitMenuItem_actionPerformed(e);
      }
    });
    PasteMenuItem.setText("Paste");
    PasteMenuItem.setActionCommand("paste");
    PasteMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PasteMenuItem_actionPerformed(e);
      }
    });
    // Paste stays disabled until copy puts something on the clipboard.
    PasteMenuItem.setEnabled(false);
    CopyMenuItem.setText("Copy");
    CopyMenuItem.setActionCommand("copy");
    CopyMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CopyMenuItem_actionPerformed(e);
      }
    });
    CutMenuItem.setText("Cut");
    CutMenuItem.setActionCommand("cut");
    CutMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CutMenuItem_actionPerformed(e);
      }
    });
    DeleteMenuItem.setText("Delete");
    DeleteMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        DeleteMenuItem_actionPerformed(e);
      }
    });
    DeleteMenuItem.setActionCommand("delete");
    BufferViewMenuItem.setText("Data flow");
    BufferViewMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        BufferViewMenuItem_actionPerformed(e);
      }
    });
    // The data flow view starts checked. The three view items act as a radio group through their
    // handlers.
    BufferViewMenuItem.setSelected(true);
    EventViewMenuItem.setText("Event listeners");
    EventViewMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        EventViewMenuItem_actionPerformed(e);
      }
    });
    PropertyViewMenuItem.setText("Property connections");
    PropertyViewMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PropertyViewMenuItem_actionPerformed(e);
      }
    });

    AddToJarMenuItem.setText("Add bean to Jar...");
    AddToJarMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AddToJarMenuItem_actionPerformed(e);
      }
    });

    TranslateEditorMenuItem.setText("Filter Editor...");
    TranslateEditorMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TranslateEditorMenuItem_actionPerformed(e);
      }
    });
    FuzzyEditorMenuItem.setText("Fuzzy RuleSet Editor...");
    FuzzyEditorMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        FuzzyEditorMenuItem_actionPerformed(e);
      }
    });
    RuleEditorMenuItem.setText("Boolean RuleSet Editor...");
    RuleEditorMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        RuleEditorMenuItem_actionPerformed(e);
      }
    });

    TextEditorMenuItem.setText("Text Editor...");
    TextEditorMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TextEditorMenuItem_actionPerformed(e);
      }
    });

    RemoveFromJarMenuItem.setText("Remove bean from Jar...");
    RemoveFromJarMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        RemoveFromJarMenuItem_actionPerformed(e);
      }
    });
    AddToPaletteMenuItem.setText("Add beans to palette...");
    AddToPaletteMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AddToPaletteMenuItem_actionPerformed(e);
      }
    });
    mainCanvas.setPreferredSize(new Dimension(480, 200));
    mainCanvas.setBackground(Color.white);
    mainCanvas.setMinimumSize(new Dimension(200, 100));
    mainCanvas.setLayout(null);
    getContentPane().add(TopPanel,  BorderLayout.NORTH);
    TopPanel.add(MainToolBar,  BorderLayout.WEST);
    MainToolBar.add(StepButton, null);
    MainToolBar.add(CycleButton, null);
    MainToolBar.add(RunButton, null);
    MainToolBar.add(HaltButton, null);
    TopPanel.add(ToolBarPaletteTabbedPane,   BorderLayout.CENTER);
    ToolBarPaletteTabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
    TopPanel.add(ContentsTextField,  BorderLayout.SOUTH);
    BottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    BottomPanel.add(StatusTextField);
    beanTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // Keeps the edit context in step with the tree. Selecting an agent node makes that agent
    // current. Selecting any other node makes its parent agent current. In both cases the clicked
    // node's view object becomes the canvas selection.
    beanTree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        // Single-selection mode means the last path component is the only selected node.
        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)beanTree.getLastSelectedPathComponent();
        // Nothing is selected
        if (currentNode == null) return;
        AbleViewObject viewObject = (AbleViewObject)currentNode.getUserObject();

        // If this is an agent, make it the current agent and then switch
        // edit context if the agent is not already selected
        if (viewObject.getBean() instanceof AbleAgent) {
          // Identity check against the current view, which avoids rebuilding the canvas when the
          // agent is already the context.
          if (viewObject != currentAgentView) {
            currentAgentView = viewObject;
            switchEditContext(currentNode);
          }
        }
        // Else, just switch the edit context to the parent agent if it
        // not already selected
        else if (currentNode.getParent() != null) {
          DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)currentNode.getParent();
          viewObject = (AbleViewObject)parentNode.getUserObject();
          if (viewObject != currentAgentView) {
            currentAgentView = viewObject;
            switchEditContext(parentNode);
          }
        }

        // Runs in both branches, after any context switch, so the selection is applied to the
        // rebuilt canvas.
        mainCanvas.setSelectedViewObject((AbleViewObject)currentNode.getUserObject());
      }
    });
    getContentPane().add(jSplitPane1, BorderLayout.CENTER);
    LeftScrollPane.getViewport().add(beanTree, null);
    RightScrollPane.getViewport().add(mainCanvas, null);
    jSplitPane1.setLeftComponent(LeftScrollPane);
    jSplitPane1.setRightComponent(RightScrollPane);
    // The split position is restored from the editor preferences and saved again by
    // saveEditorFramePreferences.
    jSplitPane1.setDividerLocation(AbleEditor.Preferences.getEditorPanelDividerLocation());
    getContentPane().add(BottomPanel, BorderLayout.SOUTH);
    jMenuBar1.add(FileMenu);
    jMenuBar1.add(EditMenu);
    jMenuBar1.add(ViewMenu);
    jMenuBar1.add(ToolsMenu);
    jMenuBar1.add(WindowsMenu);
    jMenuBar1.add(HelpMenu);
    FileMenu.add(NewMenu);
    FileMenu.add(OpenMenuItem);
    FileMenu.add(SaveMenuItem);
    FileMenu.add(SaveAsMenuItem);
    FileMenu.addSeparator();
    FileMenu.add(ImportMenuItem);
    FileMenu.add(ExportMenuItem);
    FileMenu.addSeparator();
    FileMenu.add(PreferencesMenuItem);
    FileMenu.addSeparator();
    FileMenu.add(PrinterSetupMenuItem);
    FileMenu.add(PrintMenuItem);
    FileMenu.addSeparator();
    FileMenu.add(ExitMenuItem);
    EditMenu.add(CutMenuItem);
    EditMenu.add(CopyMenuItem);
    EditMenu.add(PasteMenuItem);
    EditMenu.add(DeleteMenuItem);
    ViewMenu.add(BufferViewMenuItem);
    ViewMenu.add(EventViewMenuItem);
    ViewMenu.add(PropertyViewMenuItem);

    ToolsMenu.add(TranslateEditorMenuItem); 
    ToolsMenu.add(RuleEditorMenuItem);
    ToolsMenu.add(FuzzyEditorMenuItem);
    ToolsMenu.add(TextEditorMenuItem);
    ToolsMenu.addSeparator();
    ToolsMenu.add(AddToJarMenuItem);
    ToolsMenu.add(RemoveFromJarMenuItem);
    ToolsMenu.addSeparator();
    ToolsMenu.add(AddToPaletteMenuItem);
  
    HelpMenu.add(HelpTopicsMenuItem);
    HelpMenu.addSeparator();
    HelpMenu.add(EditorReferenceMenuItem);
    HelpMenu.add(UserReferenceMenuItem);
    HelpMenu.add(APIReferenceMenuItem);
    HelpMenu.addSeparator();
    HelpMenu.add(TutorialMenuItem);
    HelpMenu.addSeparator();
    HelpMenu.add(AboutMenuItem);
    setJMenuBar(jMenuBar1);
  }

  /**
   * The title shows the top-level agent's file name. The call also refreshes the contents line,
   * which folds agent.isChanged() into the modified flag.
   */
  protected void setTitle() {
    setTitle("Able Editor: " + agent.getFileName());
    setContentsTextField();
  }

  protected void setFrameIcon() {
    setIconImage(frameIcon.getImage());
  }

  /**
   * Stores the mode and writes a status line such as "<name> is cycling as of <time>.", taking the
   * label from processLabels at the mode's index (CYCLE = 2 gives "cycling"). It is called from
   * the button handlers and from the runner thread.
   */
  protected void setProcessMode(int processMode) {
    this.processMode = processMode;
    boolean idle = (this.processMode == HALT);
    if (this.processMode < processLabels.length) {
      setStatus(currentAgentName + " is " + processLabels[this.processMode]
                + " as of " + timeFormatter.format(new Date()) + ".");
    }
  }

  /**
   * The tooltips name the current agent. switchEditContext calls this again when the context
   * changes.
   */
  private void setProcessToolTips() {
    StepButton.setToolTipText("Step " + currentAgentName);
    CycleButton.setToolTipText("Cycle " + currentAgentName);
    RunButton.setToolTipText("Run " + currentAgentName);
    HaltButton.setToolTipText("Halt " + currentAgentName);
  }

  public void setTextEditor(String textEditorName) {
    this.textEditorName = textEditorName;
  }

  public String getTextEditor() {
    return textEditorName;
  }

  public AbleViewObject getCurrentAgentView() {
    return currentAgentView;
  }

  /**
   * Selects the tree node that holds the bean. The selection listener then switches the edit
   * context. If no node holds the bean, nothing happens.
   */
  public void setCurrentAgent(Object bean) {
    DefaultMutableTreeNode node = findTreeNode(rootNode, bean);
    if (node != null) {
      beanTree.setSelectionPath(new TreePath(node.getPath()));
    }
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    boolean ok = true;
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      saveFramePreferences();
      if (askAboutSaving() != JOptionPane.CANCEL_OPTION) {
        super.processWindowEvent(e);
        System.exit(0);
      }
    }
    // Repaint the window whenever it is activated
    else if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {
      Window window = e.getWindow();
      window.repaint();
    }
  }

  /**
   * Returns NO_OPTION when nothing has changed, otherwise the user's YES, NO or CANCEL. If the
   * user chooses YES but Save As is then cancelled, workingFileName is still the untitled marker
   * and the answer becomes CANCEL, so the caller aborts. Only CANCEL_OPTION is tested by callers.
   */
  private int askAboutSaving() {
    int answer = JOptionPane.NO_OPTION;
    if (agent.isChanged() || myModifiedFlag) {
      answer = JOptionPane.showConfirmDialog(this, "The agent has been changed but not saved.    \nDo you want to save the agent?", "Editor Warning: Save Changes?", JOptionPane.YES_NO_CANCEL_OPTION);
      if (answer == JOptionPane.YES_OPTION) {
        SaveMenuItem_actionPerformed(null);
        // SaveMenuItem leaves the name unchanged when the Save As dialog returns no file.
        if (workingFileName.equals(untitledAgent)) answer = JOptionPane.CANCEL_OPTION;
      }
    }
    return answer;
  }

  /**
   * Serializes the bean into bytes and puts those bytes on the clipboard. The clipboard therefore
   * holds a snapshot: later edits to the bean do not affect it, and each paste deserializes a new,
   * separate copy. If serialization fails, a warning is shown and the clipboard and Paste item are
   * left as they were.
   */
  public void copy(AbleBean bean) {
    AbleBean viewObject = null;
    byte[] beanAsBytes;
    ByteArrayOutputStream byteByteArrayOutputStream;
    ObjectOutputStream out;
    try {
      byteByteArrayOutputStream = new ByteArrayOutputStream();
      out = new ObjectOutputStream(byteByteArrayOutputStream);
      out.writeObject(bean);
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Editor Warning: copy(bean)", JOptionPane.WARNING_MESSAGE);
      return;
    }
    beanAsBytes = byteByteArrayOutputStream.toByteArray();
    // The selection is passed as both contents and owner, so replacing the contents calls its
    // lostOwnership.
    ViewSelection selection = new ViewSelection(beanAsBytes, dataFlavor);
    clipboard.setContents(selection, selection);

    // Enable menu item
    PasteMenuItem.setEnabled(true);
  }

  /**
   * Checks by fully deserializing the clipboard contents, so a corrupt entry reports a warning
   * dialog here as well.
   */
  public boolean canPaste() {
    // Object is on the clipboard
    if (getClipboardViewObject() != null)
      return true;
    return false;
  }

  /**
   * Drops the bytes held by the current selection and disables Paste. The selection object itself
   * stays on the clipboard.
   */
  public void clearClipboard() {
    // Clipboard is empty
    if (getClipboardViewObject() == null)
      return;
      
    Transferable contents = clipboard.getContents(this);
    
    // Clear contents
    if (contents != null) {
      ((ViewSelection) contents).lostOwnership(null, null);
      PasteMenuItem.setEnabled(false);
    }
  }

  /**
   * Deserializes the clipboard bytes into a new bean through AbleObject's stream helpers. It
   * returns null when the clipboard is empty or when reading fails. Each failure type shows its
   * own warning, and the outer catch swallows anything thrown while reporting.
   */
  public AbleBean getClipboardViewObject() {
    AbleBean bean = null;

    Transferable contents = clipboard.getContents(this);
    if (contents == null) return bean;

    try {
      try {
        byte[] beanAsBytes = (byte[])contents.getTransferData(dataFlavor);
        ByteArrayInputStream byteByteArrayInputStream = new ByteArrayInputStream(beanAsBytes);
        ObjectInputStream in = AbleObject.newObjectInputStream(byteByteArrayInputStream);
        bean = AbleObject.restoreFromStream(in);
      }
      catch (IOException e) {
        JOptionPane.showMessageDialog(this, e.toString(), "Editor Warning: getClipboardViewObject() paste", JOptionPane.WARNING_MESSAGE);
      }
      catch (UnsupportedFlavorException e) {
        getToolkit().beep();
        JOptionPane.showMessageDialog(this, e.toString(), "Editor Warning: getClipboardViewObject() data flavor", JOptionPane.WARNING_MESSAGE);
        System.out.println("Error -- unsupported data flavor ");
      }
      catch (Exception e) {
        getToolkit().beep();
        JOptionPane.showMessageDialog(this, e.toString(), "Editor Warning: getClipboardViewObject() paste", JOptionPane.WARNING_MESSAGE);
        System.out.println("Error during paste: " + e.toString());
      }
    }
    catch (Throwable e) {}
    return bean;
  }

  /**
   * Adds a new copy of the clipboard bean to the current agent. Nothing here updates the tree or
   * canvas; propertyChange does that when it handles "beans" events.
   */
  public void paste() {
    AbleBean bean = getClipboardViewObject();
    if (bean == null) return;
    
    try {
      currentAgent.addBean(bean);
    }
    catch (RemoteException re) {
      JOptionPane.showMessageDialog(this, re.toString(), "Editor Warning: paste()", JOptionPane.WARNING_MESSAGE);
    }
  }

  /** Adds an agent found on a remote platform to the current agent. */
  public void importRemoteAgent(AbleBean remoteAgent) {
    try {
      currentAgent.addBean(remoteAgent);
    }
    catch (AbleException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Editor Error: importRemoteAgent()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Adds a New agent entry whose command is the full class name. createAgentInstance finds that
   * name in beanNames and builds the class by reflection.
   */
  private void addToNewAgentMenu(String agentClassName) {
    JMenuItem newMenuItem1 = new JMenuItem(agentClassName);
    newMenuItem1.setActionCommand(agentClassName);
    newMenuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        NewMenu_actionPerformed(e);
      }
    });
    NewMenu.add(newMenuItem1);
  }


  /**
   * A single-flavor Transferable that is also its own ClipboardOwner. It returns the held object
   * only for an equal flavor, and forgets the object when ownership is lost.
   */
  static class ViewSelection implements Transferable, ClipboardOwner {
    protected Object selection;
    protected DataFlavor flavor;

    public ViewSelection(Object selection, DataFlavor flavor) {
      this.selection = selection;
      this.flavor = flavor;
    }

    public DataFlavor[] getTransferDataFlavors() {
      return new DataFlavor[] { flavor };
    }

    public boolean isDataFlavorSupported(DataFlavor f) {
      return f.equals(flavor);
    }

    public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
      if (f.equals(flavor)) {
        return selection;
      }
      else {
        throw new UnsupportedFlavorException(f);
      }
    }

    public void lostOwnership(Clipboard board, Transferable contents) {
      selection = null;
    }
  }

  //
  // Methods to process menu selections.
  //
  void StatusTextField_actionPerformed(ActionEvent e) {
  }

  /**
   * Clears halt and sets the mode before the thread starts, so the runner's first pass already
   * sees STEP. Later presses only change the mode that the running thread polls.
   */
  void StepButton_actionPerformed(ActionEvent e) {
    halt = false;
    setProcessMode(STEP);

    if (runnit == null) {
      runnit = new Thread(this);
      runnit.start();
    }
  }

  void CycleButton_actionPerformed(ActionEvent e) {
    halt = false;
    setProcessMode(CYCLE);

    if (runnit == null) {
      runnit = new Thread(this);
      runnit.start();
    }
  }

  void RunButton_actionPerformed(ActionEvent e) {
    halt = false;
    setProcessMode(RUN);

    if (runnit == null) {
      runnit = new Thread(this);
      runnit.start();
    }
  }

  /**
   * Only sets the flag. A cycle stops before its next process call, and run mode stops after its
   * current cycle. The runner then sets the mode back to HALT.
   */
  void HaltButton_actionPerformed(ActionEvent e) {
    halt = true;
  }

  /**
   * Runs one pass over the data: one process call per record, or a single call when the agent has
   * no data source. For example, 250 records give 250 calls, with a 100 ms sleep after calls 0,
   * 10, 20 and so on, which is 25 sleeps. Halt is checked before each call. A failing call is
   * reported and the loop goes on to the next record.
   */
  private void performCycle() {
    try {
      AbleDataSource dataStore = currentAgent.getDataSource();
      if (dataStore == null)
        numStepsPerCycle = 1;
      else
        numStepsPerCycle = (int)dataStore.getNumRecords();

      for(int i=0; i<numStepsPerCycle && !halt; i++) {
        try {
          currentAgent.process();
          if (i%10 == 0) Thread.sleep(100);
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(this, ex.toString(), currentAgent.getName() + " Error: performCycle() ", JOptionPane.ERROR_MESSAGE);
        }
      }
      if (dataStore != null) {
        // The epoch count from the data source is reported after the pass. Without a data source
        // the status line keeps the mode text.
        setStatus(currentAgentName + " epoch count = " + dataStore.getNumEpochs());
      }
    }
    catch (RemoteException re) {
      JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: performCycle() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Polling loop of the runner thread. In HALT it sleeps 100 ms. STEP makes one process call, and
   * CYCLE makes one performCycle; both then return to HALT. RUN repeats cycles with 100 ms pauses
   * until halt is set. The loop never ends.
   */
  public void run() {
    while(true) {
      switch(processMode) {
      case HALT:
        try { Thread.sleep(100); }
        catch (Exception ex) {}
        break;
      case STEP:
        try {
          currentAgent.process();
        }
        catch (RemoteException re) {
          JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: StepButton_actionPerformed()", JOptionPane.ERROR_MESSAGE);
        }
        setProcessMode(HALT);
        break;
      case CYCLE:
        performCycle();
        setProcessMode(HALT);
        break;
      case RUN:
        while (!halt) {
          performCycle();
          try { Thread.sleep(100); }
          catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.toString(), "Editor Error: run() ", JOptionPane.ERROR_MESSAGE);
          }
        }
        setProcessMode(HALT);
        break;
      }
    }
  }

  /** Creates a buffer connection between the beans of the source and
      target view objects.
   */
  public static void createConnection(AbleViewObject source, AbleViewObject target) {
    try {
      new AbleBufferConnection((AbleObject)source.getBean(), (AbleObject)target.getBean());
    }
    catch (RemoteException re) {
      JOptionPane.showMessageDialog(null, re.toString(), "Editor Error: createConnection() ", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /**
   * Replaces the top-level agent with a new one, in this order: ask about saving, close windows,
   * clear the canvas and tree, build the agent and its view, reset the environment, build the
   * nodes, then listen for changes. The file name becomes the untitled marker, so the first Save
   * goes to Save As.
   */
  void NewMenu_actionPerformed(ActionEvent e) {

    // If necessary, ask about saving
    if (askAboutSaving() == JOptionPane.CANCEL_OPTION) return;

    // Close all open windows
    closeAllOpenWindows();

    // Clear graphics objects and other editor definitions
    mainCanvas.removeAll();
    // Clears the tree before the new agent's nodes are added, so no node still points at a bean of
    // the previous agent.
    rootNode.removeAllChildren();

    // Set wait cursor
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Create a new agent
    agent = createAgentInstance(e);

      // Create a view object for the new agent
      AbleViewObject viewObject = new AbleViewObject(agent, this);

      // The top-level view and the current view are the same object again, so the new agent is the
      // edit context.
      agentView = viewObject;

      environment = new AbleEnvironment();

      currentAgentView = agentView;
      currentAgent = agent;
      currentAgentName = currentAgent.getName();
      mainCanvas.setAgentViewObject(viewObject);
      rootNode.setUserObject(viewObject);

      // Now traverse the agent tree, adding nodes as we go
      createNodes(agent, rootNode);

      // Registered after createNodes; the child beans are registered inside createNodes itself.
      agent.addPropertyChangeListener(this);

      myModifiedFlag = false; // Not modified yet

    // Set working file name
    workingFileName = untitledAgent;

    // Reloading the model makes the tree show the rebuilt nodes.
    treeModel.reload();
    beanTree.repaint();
    mainCanvas.repaint();
    setTitle();
    setStatus(" ");

    // Prints memory figures around a garbage collection after the old agent is dropped.
    cleanup();

    // Reset cursor
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Looks up the menu command in beanNames. A known class name is built by reflection through its
   * no-arg constructor. An unknown command, such as the default item's short name, gives a new
   * default agent named "Untitled". Failures are reported in a dialog.
   */
  private AbleAgent createAgentInstance(ActionEvent e) {
    Object agent = null;
    String agentClassName = e.getActionCommand();
    int index = beanNames.indexOf(agentClassName);
    if (index == -1) {
      try {
        agent = new AbleDefaultAgent("Untitled");
      }
      catch (RemoteException re) {
        JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: createAgentInstance() ", JOptionPane.ERROR_MESSAGE);
      }
    }
    else {
      String agentLabel = (String)beanLabels.elementAt(index);
      AbleJarInfo jarInfo = (AbleJarInfo)beanJars.elementAt(index);
      try {
        agent = Class.forName(agentClassName).newInstance();
      }
      catch (Exception ee) {
        JOptionPane.showMessageDialog(this, ee.toString(), "Editor Error: createAgentInstance() ", JOptionPane.ERROR_MESSAGE);
      }
    }
    return (AbleAgent)agent;
  }

  /**
   * Asks about saving, then reads <dir>/<base>.ser as the new top-level agent and rebuilds the
   * tree, canvas and listeners from it. The environment is then restored from <base>.ser.env and
   * the inspectors it lists are reopened. The wait cursor and memory cleanup are undone in finally
   * whatever the outcome.
   */
  void OpenMenuItem_actionPerformed(ActionEvent e) {
    
    // If necessary, ask about saving
    if (askAboutSaving() == JOptionPane.CANCEL_OPTION) return;
    
    // Index 0 of the dialog answer is the directory and index 2 the base name, to which .ser is
    // appended here. A null base name means the dialog was cancelled.
    String[] answer = AblePanelHelper.getFileDialog(this, "Open Agent", "Serialized Agent (*.ser)", "ser", workingDir, 0);
    String basename = answer[2];
    String dir = answer[0];
    if (basename != null) {
      try {
        // Set wait cursor
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Close all open windows
        closeAllOpenWindows();

        // Clear graphics objects and other editor definitions
        mainCanvas.removeAll();
        rootNode.removeAllChildren();
        environment = new AbleEnvironment();              
        workingDir = dir;
        workingFileName = basename + ".ser";
        // The old agent instance only serves to read the file; the restored object replaces it.
        agent = (AbleAgent)agent.restoreFromFile(dir + File.separator + basename + ".ser");

        // The listener is removed from the previous context agent, which may be a sub-agent rather
        // than the old top-level agent.
        if (currentAgent != null) currentAgent.removePropertyChangeListener(this);                      
        currentAgent = agent;
        currentAgentName = currentAgent.getName();
        agent.addPropertyChangeListener(this);
        
        agentView = new AbleViewObject(agent, this);
        currentAgentView = agentView;                     
        rootNode.setUserObject(agentView);
                      
        // Tree nodes are built before the canvas is given the agent view, so createNodes adds the
        // children's views to the canvas it then shows.
        createNodes(agent, rootNode);

        mainCanvas.setAgentViewObject(agentView);

        mainCanvas.repaint();
        treeModel.reload();
        beanTree.repaint();
        setStatus(" ");
  
        // Read and restore environment
        environment = AbleEnvironment.restoreFromFile(dir + File.separator + basename + ".ser.env");
        reopenInspectors(environment.getInspectorContexts());

        requestFocus();

        // Not modified yet
        myModifiedFlag = false;
            
        // Change frame title
        setTitle();
      }	
      catch (RemoteException re) {
	JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: OpenMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
      catch (IOException ie) {
        JOptionPane.showMessageDialog(this, ie.toString(), "Editor Warning: OpenMenuItem_actionPerformed() ", JOptionPane.WARNING_MESSAGE);
      }
      catch(ClassNotFoundException ce) {
        JOptionPane.showMessageDialog(this, ce.toString(), "Editor Error: OpenMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
      finally {
        cleanup();
        // Reset cursor
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
  }

  /**
   * An agent with the untitled marker goes through Save As. Otherwise the agent writes to its own
   * file name, and the environment goes to that name plus ".env". That matches the ".ser.env" name
   * used by Save As and Open when the file name ends in .ser.
   */
  void SaveMenuItem_actionPerformed(ActionEvent e) {

    try {
      if (workingFileName.equals(untitledAgent)) SaveAsMenuItem_actionPerformed(null);
      else {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          agent.saveToFile();
          String basename = agent.getFileName();
          environment.saveToFile(basename + ".env");
          myModifiedFlag = false;
                  
          setContentsTextField();
      }
    }
    catch (RemoteException re) {
	  JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: SaveMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
    catch (IOException ie) {
      JOptionPane.showMessageDialog(this, ie.toString(), "Editor Error: SaveMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
    finally {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }
     
  /**
   * Writes the agent to <dir>/<base>.ser and the environment to <dir>/<base>.ser.env. The working
   * directory and file name change before the write, so later Save calls target this file even if
   * this write fails.
   */
  void SaveAsMenuItem_actionPerformed(ActionEvent e) {
    String[] answer = AblePanelHelper.getFileDialog(this, "Save Agent", "Serialized Agent (*.ser)", "ser", workingDir, 1);
    String basename = answer[2];
    String dir = answer[0];
    if (basename != null) {
      workingDir = dir;
      workingFileName = basename + ".ser";
      try {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        agent.saveToFile(dir + File.separator + basename + ".ser");
        environment.saveToFile(dir + File.separator + basename + ".ser" + ".env");
        myModifiedFlag = false;
        setTitle();
      }
      catch (RemoteException re) {
        JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: SaveAsMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
      catch (IOException ie) {
        JOptionPane.showMessageDialog(this, ie.toString(), "Editor Error: SaveAsMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
     finally {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     }
    }
  }

  /**
   * Reads a serialized bean (.ser or .xlt) and adds it to the current agent, marking the agent
   * modified. A new AbleObject only serves to call restoreFromFile. The contents line is refreshed
   * in finally, even when the import fails.
   */
  void ImportMenuItem_actionPerformed(ActionEvent e) {
    String[] exts = { "ser", "xlt" };
    String[] answer = AblePanelHelper.getFileDialog(this, "Import Bean", "Beans (.ser, .xlt)", exts, workingDir, 0);
    // Import and Export use index 1 of the dialog answer, joined to the directory as it stands
    // with no extension added, unlike Open and Save As, which add .ser to index 2.
    String basename = answer[1];
    String dir = answer[0];
    if (basename != null) {
      try {
        workingDir = dir;
        AbleBean importedBean = new AbleObject();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Object bean = importedBean.restoreFromFile(dir + File.separator + basename);
        currentAgent.addBean((AbleBean)bean);
        myModifiedFlag = true;
      }
      catch (Exception ee) {
        JOptionPane.showMessageDialog(this, ee.toString(), "Editor Error: ImportMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
      finally {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setContentsTextField();
      }
    }
  }
     
  /**
   * Writes the canvas's selected bean to the chosen file. With no selection, an error dialog is
   * shown and no file dialog opens.
   */
  void ExportMenuItem_actionPerformed(ActionEvent event) {

    // Get the bean to export
    AbleBean bean = mainCanvas.getSelectedObject();

    if (bean != null) {

      // Select the filename
      String[] exts = { "ser", "xlt" };
      String[] answer = AblePanelHelper.getFileDialog(this, "Export Bean", "Beans (.ser, .xlt)", exts, workingDir, 1);
      String basename = answer[1];
      String dir = answer[0];

      // Export
      if (basename != null) {
        workingDir = dir;
        try {
          setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          bean.saveToFile(dir + File.separator + basename);
        }
        catch (RemoteException re) {
          JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: ExportMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException ie) {
          JOptionPane.showMessageDialog(this, ie.toString(), "Editor Error: ExportMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
        }
        finally {
          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }
    else {
      JOptionPane.showMessageDialog(this, "No bean selected.", "Editor Error: ExportMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * The dialog is created once and reused. The look-and-feel class name is compared before and
   * after showing it, and a change refreshes the content pane's components. The later reading only
   * sees the new value if setVisible blocks until the dialog closes.
   */
  void PreferencesMenuItem_actionPerformed(ActionEvent event) {
    if (editorPreferences == null) {
      editorPreferences = new AbleEditorPreferences(this, "Able Editor Preferences");
      editorPreferences.setLocationRelativeTo(this);
    }

    String ableLookAndFeelClassName = AbleEditor.Preferences.getAbleLookAndFeelClassName();
    editorPreferences.setVisible(true);
    if (!AbleEditor.Preferences.getAbleLookAndFeelClassName().equals(ableLookAndFeelClassName)) {
      SwingUtilities.updateComponentTreeUI(getContentPane());
    }
  }

  void PrinterSetupMenuItem_actionPerformed(ActionEvent event) {
  }

  void PrintMenuItem_actionPerformed(ActionEvent event) {
  }

  /**
   * Saves preferences and asks to save only when the agent has changed. YES writes through
   * agent.saveToFile(), the agent's own file name, without a Save As dialog. A failed save turns
   * into CANCEL so the editor stays open. NO, or no changes, exits at once.
   */
  void ExitMenuItem_actionPerformed(ActionEvent e) {
    int answer = JOptionPane.NO_OPTION;
    saveFramePreferences();
    try {

      if (agent.isChanged() || myModifiedFlag) {
        answer = JOptionPane.showConfirmDialog(this, "The agent has been changed but not saved.    \nDo you want to save the agent?", "Editor Warning: Save Changes?", JOptionPane.YES_NO_CANCEL_OPTION);
      }
      if (answer == JOptionPane.YES_OPTION) {
        agent.saveToFile();
          
      }
    }
    catch (RemoteException re) {
      JOptionPane.showMessageDialog(this, re.toString(), "Editor Error: ExitMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      answer = JOptionPane.CANCEL_OPTION;
    }
    catch (IOException ie) {
      JOptionPane.showMessageDialog(this, ie.toString(), "Editor Error: ExitMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      answer = JOptionPane.CANCEL_OPTION;
    }
    if (answer != JOptionPane.CANCEL_OPTION) 
      System.exit(0);
  }

  /**
   * View type numbers passed to the canvas: 0 is data flow, 1 is property connections, 2 is event
   * listeners. Each handler checks its own item and unchecks the other two.
   */
  void BufferViewMenuItem_actionPerformed(ActionEvent e) {
    BufferViewMenuItem.setSelected(true);
    EventViewMenuItem.setSelected(false);
    PropertyViewMenuItem.setSelected(false);
    mainCanvas.setViewType(0);
  }

  void EventViewMenuItem_actionPerformed(ActionEvent e) {
    BufferViewMenuItem.setSelected(false);
    EventViewMenuItem.setSelected(true);
    PropertyViewMenuItem.setSelected(false);
    mainCanvas.setViewType(2);
  }

  void PropertyViewMenuItem_actionPerformed(ActionEvent e) {
    BufferViewMenuItem.setSelected(false);
    EventViewMenuItem.setSelected(false);
    PropertyViewMenuItem.setSelected(true);
    mainCanvas.setViewType(1);
  }

  /**
   * Prints total memory, then free memory before and after System.gc(). The freed figure is after
   * minus before; for example, 10 MB free before and 14 MB after prints 4 MB. A negative figure
   * means free memory fell.
   */
  private void cleanup() {
	  long memory = Runtime.getRuntime().totalMemory();
	  System.out.println("Total memory = " + memory);
	  memory = Runtime.getRuntime().freeMemory();
	  System.out.println("Free memory before gc = " + memory);
	  System.gc();
	  long mem2 = Runtime.getRuntime().freeMemory();
	  double mem = (memory - mem2)/memory;
	  System.out.println("Free memory after gc  = " + mem2);
	  System.out.println("Memory freed by gc = " + (mem2 - memory));
  }

  /**
   * Forwards the event, with its "cut" command, to the selected view object, which handles the
   * cut. With no selection nothing happens.
   */
  void CutMenuItem_actionPerformed(ActionEvent e) {
    AbleViewObject view = mainCanvas.getSelectedViewObject();
    if (view != null) {
      AbleBean bean = mainCanvas.getSelectedViewObject().getBean();
      view.actionPerformed(e);
    }
  }

  /**
   * Copies the bean behind the canvas selection. Paste then adds a new copy of it to whichever
   * agent is current at that time.
   */
  void CopyMenuItem_actionPerformed(ActionEvent e){
    if (mainCanvas.getSelectedViewObject() != null){
      copy(mainCanvas.getSelectedViewObject().getBean());
    }
  }

  void PasteMenuItem_actionPerformed(ActionEvent e){
    paste(); 
  }
  
  /**
   * Forwards the event, with its "delete" command, to the selected view object. Removal from the
   * tree and canvas then follows from any "beans" event the agent fires.
   */
  void DeleteMenuItem_actionPerformed(ActionEvent e) {
    if (mainCanvas.getSelectedViewObject() != null)
      mainCanvas.getSelectedViewObject().actionPerformed(e);
  }

  void HelpTopicsMenuItem_actionPerformed(ActionEvent event) {
    displayHelp(this, "HelpTopics.html");
  }

  void UserReferenceMenuItem_actionPerformed(ActionEvent event) {
    // Resolves to "editor/doc-files/../../doc-files/index.html", two levels above the editor help
    // folder.
    displayHelp(this, "../../doc-files/index.html");
  }

  /**
   * Builds the URL relative to Able.HomeUrl. If the URL is malformed, api stays null after the
   * error dialog, and displayHelpURL then does nothing.
   */
  void APIReferenceMenuItem_actionPerformed(ActionEvent event) {
    URL api = null;
    try {
      api = new URL(Able.HomeUrl, "docs/index.html");
    }
    catch (MalformedURLException me) {
      JOptionPane.showMessageDialog(this, me.toString(), "Editor Error: APIMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
    displayHelpURL(this, api);
  }

  void EditorReferenceMenuItem_actionPerformed(ActionEvent event) {
    displayHelp(this, "AgentEditor.html");
  }

  void TutorialMenuItem_actionPerformed(ActionEvent event) {
    displayHelp(this, "Tutorial.html");
  }

  void AboutMenuItem_actionPerformed(ActionEvent event) {
    AbleAboutDialog dialog = new AbleAboutDialog(this, "About Able", true);
    dialog.setLocationRelativeTo(this);
    dialog.setVisible(true);
  }

  /**
   * Prefixes the file with helpFilesPath and hands it to AbleHelp. The parent is passed through
   * unchanged.
   */
  public static void displayHelp(Object parent, String file) {
    AbleHelp.displayHelp(parent, helpFilesPath + file);
  }

  public static void displayHelpURL(Object parent, URL url) {
    if (url != null) {
      AbleHelp.displayHelpURL(parent, url);
    }
  }

  /**
   * Each tool handler only constructs its editor object; the constructors report RemoteException,
   * which is shown in a dialog.
   */
  void TranslateEditorMenuItem_actionPerformed(ActionEvent event) {
    try {
      new AbleTranslateEditor();
    }
    catch (RemoteException e1) {
      JOptionPane.showMessageDialog(this, e1.toString(), "Editor Error: TranslateEditorMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  void FuzzyEditorMenuItem_actionPerformed(ActionEvent event) {
    try {
      new FsRuleSetEditor();
    } catch (RemoteException e1) {
      JOptionPane.showMessageDialog(this, e1.toString(), "Editor Error: FuzzyEditorMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  void RuleEditorMenuItem_actionPerformed(ActionEvent event) {
    AbleRuleSetEditorLauncher editor = null;
    try {
      editor = new AbleRuleSetEditorLauncher();
    } catch (RemoteException e1) {
      JOptionPane.showMessageDialog(this, e1.toString(), "Editor Error: RuleEditorMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * With a blank editor name, the user is told and the preferences dialog opens. The command is
   * then run with textEditorName as it stands after the dialog, and any failure is shown in a
   * dialog.
   */
  void TextEditorMenuItem_actionPerformed(ActionEvent event) {
    if (textEditorName.trim().equals("")) {
      JOptionPane.showMessageDialog(this, "No Text Editor is specified.\nPlease provide one in editor preferences.", "Text Editor not specified", JOptionPane.INFORMATION_MESSAGE);
      PreferencesMenuItem_actionPerformed(null);
    }
    try {
      Able.run(textEditorName);
    }
    catch (Exception e1) {
      JOptionPane.showMessageDialog(this, e1.toString(), "Editor Error: TextEditorMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Adds the agent file last opened or saved (workingDir plus workingFileName) to the chosen jar.
   * This handler does not change workingDir.
   */
  void AddToJarMenuItem_actionPerformed(ActionEvent event) {
    String[] answer = AblePanelHelper.getFileDialog(this, "Add Bean Jar", "Bean Jar (*.jar)", "jar", workingDir, 0);
    String basename = answer[1];
    String dir = answer[0];
    if (basename != null) {
      // add to jar file
      try {
        JarFileAccessor jfa = new JarFileAccessor(dir + File.separator + basename);
        jfa.add(workingDir + File.separator + workingFileName);
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(this, e.toString(), "Editor Error: AddToJarMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Removes the entry for the agent file last opened or saved, named in the same way as in the add
   * handler, from the chosen jar.
   */
  void RemoveFromJarMenuItem_actionPerformed(ActionEvent event) {
    String[] answer = AblePanelHelper.getFileDialog(this, "Remove Bean from Jar", "Bean Jar (*.jar)", "jar", workingDir, 0);
    String basename = answer[1];
    String dir = answer[0];
    if (basename != null) {
      // remove from jar file
      try {
        JarFileAccessor jfa = new JarFileAccessor(dir + File.separator + basename);
        jfa.remove(workingDir + File.separator + workingFileName);
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(this, e.toString(), "Editor Error: RemoveFromJarMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Loads the beans of one chosen jar into the palette, then switches to tab 0 and back to the tab
   * that was selected, so the palette is redrawn. The switch runs even when the dialog is
   * cancelled.
   */
  void AddToPaletteMenuItem_actionPerformed(ActionEvent event) {
    String[] answer = AblePanelHelper.getFileDialog(this, "Add Beans to Palette", "Bean Jar (*.jar)", "jar", workingDir, 0);
    String basename = answer[1];
    String dir = answer[0];
    if (basename != null) {
      workingDir = dir;
      loadJars(dir + File.separator + basename);
    }

    // Refresh the palette
    int index = ToolBarPaletteTabbedPane.getSelectedIndex();
    ToolBarPaletteTabbedPane.setSelectedIndex(0);
    ToolBarPaletteTabbedPane.setSelectedIndex(index);
  }

  /**
   * Opens a sensor dialog on the top-level agent, not on the current agent.
   */
  void AddSensorMenuItem_actionPerformed(ActionEvent e) {
    AbleSensorEffectorDialog dialog = new AbleSensorEffectorDialog(this, "Edit Sensors", AbleSensorEffectorPanel.SENSORS);
    try {
      dialog.setObject(agent);
      dialog.setVisible(true);
    }
    catch(Exception ex) {
      JOptionPane.showMessageDialog(this, ex.toString(), "Editor Error: AddSensorMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
    }
  }

  public String getWorkingDirectory() { return workingDir; }
  
  /**
   * The canvas gets the same directory.
   */
  public void setWorkingDirectory(String workingDir) {
    this.workingDir = workingDir;
    mainCanvas.setWorkingDirectory(this.workingDir);
  }
    
  public void setStatus(String message) {
    StatusTextField.setText(message);
  }

  /**
   * Folds agent.isChanged() into the modified flag, so the flag stays set until new, open or save
   * clears it. The text reads, for example, "Untitled (modified)           Selected Agent: Sub1",
   * with spaces in place of the marker when nothing has changed.
   */
  private void setContentsTextField() {
    myModifiedFlag = agent.isChanged() || myModifiedFlag;
    ContentsTextField.setText(agent.getName()
                              + (myModifiedFlag ? " (modified)" : "           ")
                              + "           Selected Agent: " +
                              currentAgentName);
  }
    
  // Window management methods
  
  void WindowSelect_actionPerformed(ActionEvent e) {
    // The menu item's text is the key in windowList, which is why addToWindowList keeps titles
    // unique.
    JMenuItem selectedItem = (JMenuItem)e.getSource();
    String item = selectedItem.getText();
    if (windowList.containsKey(item)) {
      Object object = windowList.get(item);

      // An inspector is shown and restored to NORMAL state, which also brings back a minimised
      // one; any other window is shown only if it is hidden.
      if (object instanceof AbleInspector) {
        AbleInspector frame = (AbleInspector)object;
        frame.setVisible(true);
        frame.setState(NORMAL);
        frame.requestFocus();    
      }

      else if (object instanceof Window) {
        Window frame = (Window)object;
        if (frame.isVisible() == false) frame.setVisible(true);
        frame.requestFocus();
      }
    }
  }    

  /**
   * Registers an inspector under a unique "<title> inspector" name and uses that same name as the
   * frame title. Its owner hook takes it off the list and out of the environment before disposing
   * it, so closing an inspector keeps both in step. The inspector is then added to the environment
   * and shown.
   */
  void addToWindowList(final AbleInspector frame, String title) {
    title = addToWindowList((Object)frame, title + " inspector").getText();
    // Closing the inspector takes it off the window list
    frame.setOwner(new AbleInspectorHolder() {
      public void dispose() {
        removeFromWindowList(frame);
        frame.dispose();
      }
    });
    // Add to the environment
    frame.setTitle(title);
    environment.addInspector(frame);

    frame.setVisible(true);
  }

  /**
   * Finds a free title by appending ":1", ":2" and so on. For example, with "Rules inspector" and
   * "Rules inspector:1" taken, the loop reaches "Rules inspector:2". It then adds a Windows-menu
   * item and records the object under that title.
   */
  JMenuItem addToWindowList(Object object, String title) {
    // This crude algorithm makes up a unique title.
    String myTitle = title;
    int count = 1;
    while (windowList.containsKey(myTitle))
      myTitle = title + ":" + (count++);

    JMenuItem newWindowMenuItem = new JMenuItem(myTitle);
    newWindowMenuItem.setActionCommand("windowSelect");

    newWindowMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WindowSelect_actionPerformed(e);
      }
    });
    WindowsMenu.add(newWindowMenuItem);
    windowList.put(myTitle, object);
    return newWindowMenuItem;
  }

  /**
   * Walks the Windows menu from the end and removes the first item whose mapped object is this
   * exact instance, along with its map entry. Inspectors also leave the environment. The cast
   * relies on the menu holding only items made by addToWindowList, and the loop index equals the
   * menu position removed.
   */
  void removeFromWindowList(Object windowObject) {
    Component[] menus = WindowsMenu.getMenuComponents();
    JMenuItem jmi = null;
    for(int i=menus.length-1; i>=0; i--) {
      String name = ((JMenuItem)menus[i]).getText();
      if (windowList.containsKey(name) && windowList.get(name) == windowObject) {
        windowList.remove(name);
        WindowsMenu.remove(i);
        if (windowObject instanceof AbleInspector) {
          // Remove from the environment
          environment.removeInspector((AbleInspector)windowObject);
        }
        break;
      }
    }
  }

  /**
   * Takes every listed window off the menu and the map and disposes each one that is a Window. It
   * then tells the top-level agent to quit its enabled event processing, which new and open rely
   * on before they replace the agent.
   */
  void closeAllOpenWindows() {
    Enumeration e = windowList.elements();
    while (e.hasMoreElements()) {
      Object o = e.nextElement();
      removeFromWindowList(o);
      if (o instanceof Window) {
        Window widget = (Window)o;
        widget.dispose();
        widget = null;
      }
    }
    try {
        agent.quitEnabledEventProcessing();
    }
    catch (RemoteException re) {
      JOptionPane.showMessageDialog(this, re.toString(), "Editor Warning: closeAllOpenWindows() ", JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Closes every listed inspector whose bean is this exact instance; it is used when a bean is
   * deleted.
   */
  void closeOpenInspectors(AbleBean bean) {
  	Enumeration e = windowList.elements();
    AbleInspector frame = null;
    while (e.hasMoreElements()) {
      Object o = e.nextElement();
      frame = null;
      if (o instanceof AbleInspector) {
        frame = (AbleInspector)o;
        if (bean == frame.getBean()) {
          removeFromWindowList(frame);
          frame.dispose();
        }
      }
    }
  }

  /**
   * Recreates inspectors from saved contexts. Each bean is found by its dotted path, its view
   * object is taken from the tree, and the saved context is applied before the inspector is listed
   * and refreshed. A path that no longer resolves is logged and skipped.
   */
  private void reopenInspectors(AbleInspectorContext[] inspectorContexts) {
    AbleBean bean = null;
    for (int i=0; i<inspectorContexts.length; i++) {
      String beanId = inspectorContexts[i].beanId;
      bean = findBean(beanId);
      if (bean == null) System.out.println("Error: cannot restore Inspector on " + beanId);
      else {
        AbleViewObject viewObject = (AbleViewObject)findTreeNode(rootNode, bean).getUserObject();
        AbleInspector iw = new AbleInspector(viewObject);
        iw.setContext(inspectorContexts[i]);
        addToWindowList(iw, viewObject.getName());
        iw.refreshSelectedView();
      }
    }
  }

  /**
   * Resolves a dotted path from the top-level agent. The first segment names the agent itself and
   * is skipped. For "A.Sub.Rules", Sub is looked up in the agent and Rules in Sub. A single
   * segment returns the agent. A missing segment gives null. A non-container reached early is
   * returned at once, so "A.Rules.X" returns Rules.
   */
  private AbleBean findBean(String beanPath) {
    AbleBean bean = null;
    AbleBeanContainer parentBeanInstance = agent;
    StringTokenizer st = new StringTokenizer(beanPath, ".");
    String name = (String)st.nextElement();
    if (!beanPath.equals(name)) {
      // hierarchical name, look up through container
      while (st.hasMoreElements()) {
        name = (String)st.nextElement();
        bean = parentBeanInstance.getBean(name);
        if (bean == null || !(bean instanceof AbleBeanContainer)) return bean;
        parentBeanInstance = (AbleBeanContainer)bean;
      }
    }
    else bean = agent;
    return bean;
  }
  
  void restoreInspectorWindow(AbleInspector inspector) {
    addToWindowList(inspector, inspector.getObjectName());
  }

  void createInspectorWindow(AbleViewObject avo, String tabName) {
    addToWindowList(new AbleInspector(avo), tabName);
  }

  void addInspectorWindow(AbleInspector inpW, String tabName) {
    addToWindowList(inpW, tabName);
  }

  /**
   * Creates the temporary folder under the current directory if needed, and warns when it is not a
   * directory or not writable. It returns the relative name, not the absolute path it checked.
   */
  private String getTmpDir() {
    String dirName = new File(tmpDir).getAbsolutePath();
    File dir = new File(dirName);
    try { dir.mkdirs(); }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Editor Error: getTmpDir() ", JOptionPane.ERROR_MESSAGE);
    }
    
    if (!dir.isDirectory())
      JOptionPane.showMessageDialog(this, "Couldn't create temporary directory\n\"" + dir + "\"", "Editor Error: getTmpDir() ", JOptionPane.ERROR_MESSAGE);
    if (!dir.canWrite())
      JOptionPane.showMessageDialog(this, "No write access to temporary directory\n\"" + dir + "\"", "Editor Error: getTmpDir() ", JOptionPane.ERROR_MESSAGE);
    return tmpDir;
  }
  
  /**
   * Loads each semicolon-separated jar in turn. A failure in one jar, even an Error, is shown and
   * printed, and the others still load. The wait cursor brackets the whole list.
   */
  void loadJars(String filenames) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    StringTokenizer st = new StringTokenizer(filenames, ";");
    while (st.hasMoreTokens()) {
      String name = st.nextToken();
      try {
        addBeansInJar(name);
      }
      catch (Throwable ee) {
        JOptionPane.showMessageDialog(this, ee.toString(), "Editor Error: loadJars(" + filenames + ") ", JOptionPane.ERROR_MESSAGE);
        ee.printStackTrace();
      }
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Joins the names into the semicolon form, each prefixed with the directory. For example, a.jar
   * and b.jar in plugins give "plugins/a.jar;plugins/b.jar" on systems that use "/" as separator.
   */
  private void loadJars(String[] filenames, String dirName) {
    if (filenames != null && filenames.length > 0) {
      String s = dirName + File.separator + filenames[0];
      for (int i=1; i<filenames.length; i++) {
        s += ";" + dirName + File.separator + filenames[i];
      }
      System.out.println(s);
      loadJars(s);
    }
  }

  /**
   * Synchronized so that two loads never run the shared helper and the parallel bean vectors at
   * the same time.
   */
  synchronized void addBeansInJar(String jarFileName) throws IOException {
      AbleJarLoader.loadJarDoOnBean(jarFileName, helper);
  }

  /**
   * Appends the name, or the first free "<n>" variant starting at 2. For example, with "Rules" and
   * "Rules<2>" present, "Rules<3>" is added. Exactly one element is always added, which keeps
   * beanLabels aligned with the other bean vectors.
   */
  void addWithUniqueName(Vector beanList, String beanName) {
    if (!beanList.contains(beanName)) {
      System.out.println("adding " + beanName);
      beanList.addElement(beanName);
    }
    else {
      int count = 2;
      while(beanList.contains(beanName + "<" + count + ">")) {
        count ++;
      }
      System.out.println("adding " + beanName + "<" + count + ">");
      beanList.addElement(beanName + "<" + count + ">");
    }
  }

  /**
   * Palette buttons carry the full class name as their command. Each was appended to beanNames
   * before its button was made, so the lookup finds it. The class is built by its no-arg
   * constructor and added to the current agent.
   */
  private void createInstance_actionPerformed(ActionEvent e) {
      String beanClassName = e.getActionCommand();
      int index = beanNames.indexOf(beanClassName);
      int objectType = 0;
      String beanLabel = (String)beanLabels.elementAt(index);
      AbleJarInfo jarInfo = (AbleJarInfo)beanJars.elementAt(index);
    
      Object o = null;

      try {
        o = Class.forName(beanClassName).newInstance();
      }
      catch(Exception ee) {
        JOptionPane.showMessageDialog(this, ee.toString(), "Editor Error: createInstance_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
        return;
      }
      try {
        currentAgent.addBean((AbleBean)o);
       setContentsTextField();
      }
      catch(Exception ee) {
        JOptionPane.showMessageDialog(this, ee.toString(), "Editor Error: createInstance_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
      }
  }


  /**
   * Dispatches on the property name. Processing and timer state changes repaint just the source's
   * tree row. A rename marks the agent modified, updates the current name if needed, and refreshes
   * the title, status and tree. Any property ending in "updateProperties" marks the agent
   * modified. "beans" events add or remove nodes, as below.
   */
  public void propertyChange(PropertyChangeEvent e) {
    String name = e.getPropertyName();
    if (name.equals("processingState")) {
      DefaultMutableTreeNode treeNode = findTreeNode(rootNode, e.getSource());
      repaintNode(treeNode);
    }
    else if (name.equals("timerEventProcessingEnabled")) {
      DefaultMutableTreeNode treeNode = findTreeNode(rootNode, e.getSource());
      repaintNode(treeNode);
    }
    else if (name.equals("dataFlowEnabled")) {
      ((Boolean)e.getNewValue()).booleanValue();
    }
    else if (name.equals("name")) { // Bean name has been changed
      myModifiedFlag = true;
      // The name tracked for the status line and tooltips is updated only when the renamed bean is
      // the current agent.
      if (e.getSource() == currentAgent)
        currentAgentName = (String)e.getNewValue();
      setTitle();
      setStatus("Bean name changed from '" + (String)e.getOldValue() + "' to '" + (String)e.getNewValue() + "' at " + timeFormatter.format(new Date()) + ".");
      treeModel.reload();
      beanTree.repaint();
    }
    else if (name.endsWith("updateProperties")) {
      myModifiedFlag = true;
      setTitle();
    }
    else if (name.equals("beans")) {
      DefaultMutableTreeNode treeNode = findTreeNode(rootNode, e.getSource());
      // An add event has a null old value and a non-null new value. The new bean's node goes under
      // the source agent's node, and its view joins the canvas only if that agent is the current
      // context.
      if (e.getOldValue() == null && e.getNewValue() != null) { // add operation
        if (treeNode != null) {
          AbleViewObject newNode = createNode((AbleBean)e.getNewValue(), treeNode);
          // If a bean has been added to the current agent then
          // add a view object to the canvas
          if (treeNode.getUserObject() == currentAgentView) {
            addToCanvas(newNode);
          }
        }
      }
      else if (e.getOldValue() != null && e.getNewValue() == null) { // delete operation
        DefaultMutableTreeNode oldTreeNode = findTreeNode(rootNode, e.getOldValue());
        if (oldTreeNode != null) {
          AbleBean bean = (AbleBean)e.getOldValue();
          treeNode.remove(oldTreeNode);
          treeModel.reload();
          beanTree.repaint();
          // Close its inspector if it's open
          closeOpenInspectors(bean);
      
          // If a bean has been removed from the current agent then
          // remove its view object from the canvas
          if (treeNode.getUserObject() == currentAgentView) {
            removeFromCanvas((AbleViewObject)oldTreeNode.getUserObject());
          }
        }
      }
      // Every "beans" event marks the agent modified, including ones that match neither shape
      // above.
      myModifiedFlag = true;
    }
  }

  // Finds the tree node whose view object holds the given bean.
  private DefaultMutableTreeNode findTreeNode(DefaultMutableTreeNode node, Object object) {
    DefaultMutableTreeNode childNode = null;
    
    if (((AbleViewObject)node.getUserObject()).getBean() == object) {
      return node;
    }

    Enumeration parentNodes = node.children();
    while (parentNodes.hasMoreElements()) {
      childNode = (DefaultMutableTreeNode)parentNodes.nextElement();
      if (((AbleViewObject)childNode.getUserObject()).getBean() == object) break;
      
      // Not found yet, so search recursively.
      childNode = findTreeNode(childNode, object);
      if (childNode != null) break;
    }
    return childNode;
  }

  /**
   * Recursively adds one tree node and view object per bean of the agent. Only direct children of
   * the top-level agent go on the canvas. The frame subscribes to every AbleObject child so that
   * renames and bean changes are seen. The parameter hides the field, so the canvas test compares
   * against this.agent.
   */
  private void createNodes(AbleAgent agent, DefaultMutableTreeNode parentNode) {
    Vector beans = agent.getBeans();
    for (int i=0; i<beans.size(); i++) {
      AbleBean child = (AbleBean)beans.elementAt(i);
      // The name label is replaced at once by the view object; tree code expects view objects in
      // every node.
      DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child.getName());

      // Create a view object for each bean
      AbleViewObject vbi = new AbleViewObject(child, this);
      childNode.setUserObject(vbi);

      // Add the view object to the main canvas if it belongs to the
      // top-level agent.
      if (agent == this.agent)
        addToCanvas(vbi);

      // Add child node to parent
      parentNode.add(childNode);

      if (child instanceof AbleAgent)
        createNodes((AbleAgent)child, childNode);

      if (child instanceof AbleObject)
        ((AbleObject)child).addPropertyChangeListener(this);
    }
  }

  /**
   * Adds a node for one bean under the given parent, plus nodes for its whole subtree if it is an
   * agent. The frame subscribes to it, and the tree scrolls to it. The caller decides whether the
   * returned view goes on the canvas.
   */
  private AbleViewObject createNode(AbleBean node, DefaultMutableTreeNode parentNode) {
    AbleViewObject vbi = null;
      DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(node.getName());
      vbi = new AbleViewObject(node, this);
      newNode.setUserObject(vbi);
      parentNode.add(newNode);
      // The whole model is reloaded for one added node.
      treeModel.reload();
      beanTree.repaint();
      if (node instanceof AbleAgent)
        createNodes((AbleAgent)node, newNode);

      if (node instanceof AbleObject)
        ((AbleObject)node).addPropertyChangeListener(this);

      // Scroll to new node
      beanTree.scrollPathToVisible(new TreePath(newNode.getPath()));
    return vbi;
  }

  /**
   * Returns the parent of the selected node, the selected node itself when it is the root, or the
   * root when nothing is selected.
   */
  private DefaultMutableTreeNode getParentNode() {
    DefaultMutableTreeNode parentNode = null;
    
    TreePath path = beanTree.getSelectionPath();
    
    // If nothing is selected, use the root.
    if (path == null) parentNode = rootNode; 

    // Otherwise, use the parent of the current selection
    else {
      parentNode = (DefaultMutableTreeNode)path.getLastPathComponent();
      if (parentNode.getParent() != null)
        parentNode = (DefaultMutableTreeNode)parentNode.getParent();
    }
    return parentNode;
  }

  // Repaints a single JTree node
  private void repaintNode(DefaultMutableTreeNode node) {
    if (node != null) {
      TreePath treePath = new TreePath(treeModel.getPathToRoot(node));
      Rectangle rectangle = beanTree.getPathBounds(treePath);
      if (rectangle != null) beanTree.repaint(rectangle);
    }
  }

  /**
   * The canvas receives the mouse and mouse motion events of each view it holds. removeFromCanvas
   * detaches both listeners so a removed view sends no more events.
   */
  private void addToCanvas(AbleViewObject avo) {
    avo.addMouseListener(mainCanvas);
    avo.addMouseMotionListener(mainCanvas);
    mainCanvas.add(avo);
  }

  private void removeFromCanvas(AbleViewObject avo) {
    avo.removeMouseListener(mainCanvas);
    avo.removeMouseMotionListener(mainCanvas);
    mainCanvas.remove(avo);
  }

  /**
   * Rebuilds the canvas for the agent held by currentAgentView, which the caller sets first. It
   * shows that agent's view and adds the views of the node's direct children. The tree reload can
   * drop the selection, so the path is saved and restored. When the restored selection fires the
   * listener again, currentAgentView already matches, so no second switch happens.
   */
  private void switchEditContext(DefaultMutableTreeNode node) {
    mainCanvas.removeAll();
    
    // Add the agent to the main canvas.
    mainCanvas.setAgentViewObject(currentAgentView);
    currentAgent = (AbleAgent)currentAgentView.getBean();
    currentAgentName = currentAgent.getName();
    setProcessToolTips();

    // Now traverse the agent tree, adding nodes as we go
    Enumeration children = node.children();
    while (children.hasMoreElements()) {
      AbleViewObject avo = (AbleViewObject)((DefaultMutableTreeNode)children.nextElement()).getUserObject();
      addToCanvas(avo);
    }

    TreePath path = beanTree.getSelectionPath();
    treeModel.reload();    
    beanTree.setSelectionPath(path);
    beanTree.repaint();

    AbleAgent currentAgent = (AbleAgent)((AbleViewObject)node.getUserObject()).getBean();
    currentAgent.isDataFlowEnabled();
    setContentsTextField();
  }

  /**
   * Captures the frame state into the preference objects, then writes both the shared and the
   * editor property files.
   */
  protected void saveFramePreferences() {
    saveEditorFramePreferences();
    Able.Preferences.writePropertiesFile();
    AbleEditor.Preferences.writePropertiesFile();
  }

  protected void saveEditorFramePreferences() {
    AbleEditor.Preferences.setEditorPanelBackground(getBackground());
    AbleEditor.Preferences.setEditorPanelForeground(getForeground());
    AbleEditor.Preferences.setEditorPanelSize(getSize());
    AbleEditor.Preferences.setEditorPanelLocation(getLocation());
    AbleEditor.Preferences.setEditorPanelFont(getFont());
    AbleEditor.Preferences.setEditorPanelDividerLocation(jSplitPane1.getDividerLocation());
    AbleEditor.Preferences.setTextEditor(getTextEditor());
    Able.Preferences.setWorkingDirectory(getWorkingDirectory());
  }

  /**
   * Only the glass pane's cursor is set. The wait cursor shows the glass pane, and any other
   * cursor hides it; the frame's own cursor is never changed.
   */
  public void setCursor(Cursor cursor) {
    if (cursor.equals(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR))) {
      getGlassPane().setCursor(cursor);
      getGlassPane().setVisible(true);
    }
    else
      getGlassPane().setVisible(false);
  }

  public static String Copyright() {
    return "(C) Copyright Sample Works 1999, 2000.";
  }

  /** Class used to process jar files */
  private class Helper implements AbleDoOnBean {
	  
    /**
     * Called for each bean in a jar. Beans with no "able-category" are skipped, and an Integer
     * category is turned into its text. A bean whose name matches its descriptor's class uses the
     * display name and 32x32 icon; any other uses its short class name and the default icon.
     * Abstract classes are skipped. The rest are recorded in the parallel vectors, probed by
     * instantiation, and given a palette button.
     */
    public void action(AbleJarInfo jarInfo, BeanInfo bi, String name) {
      BeanDescriptor bd = null;
      String beanLabel = null;
      String category = null; 
      String slot = null;
      Image ico = null;
      bd = bi.getBeanDescriptor();
      category = null;
      if (bd.getValue("able-category") instanceof Integer) {
        category = ((Integer)bd.getValue("able-category")).toString();
      }
      else category = (String)bd.getValue("able-category");
      if (category == null || category == "") return;
      
      slot = (String)bd.getValue("able-slot");
      
      // Allow default beaninfo icon to be used.
      if (name.equals(bd.getBeanClass().getName())) {
        beanLabel = bi.getBeanDescriptor().getDisplayName();
        ico = bi.getIcon(BeanInfo.ICON_COLOR_32x32);
      }
      else {
        beanLabel = name;
        int index = name.lastIndexOf('.');
        if (index >= 0) beanLabel = name.substring(index+1);
        ico = null;
      }
      try {
        // Assume agent bean instance has a no-arg constructor.
        Class objClass = Class.forName(name);
        // Checked before anything is appended, so abstract classes never get entries in the bean
        // vectors.
        if (Modifier.isAbstract(objClass.getModifiers())) return;
        
        // The vectors are appended before instantiation, so a bean whose constructor fails keeps
        // its entries but gets no button.
        addWithUniqueName(beanLabels, beanLabel);
        beanNames.addElement(name);
        beanIcons.addElement(ico);
        beanJars.addElement(jarInfo);

        // The probe instance is used only for type checks. Its event processing is quit below so
        // that it does not keep running.
        Object obj = objClass.newInstance();

        // Add bean to list of agents if it implements AbleAgent.
        if (Beans.isInstanceOf(obj, AbleAgent.class)) {
        
          // Agents are listed in the New menu unless the descriptor sets "able-listInNewAgentMenu"
          // to false.
          Boolean noAdd = (Boolean)bd.getValue("able-listInNewAgentMenu");
          if (noAdd == null || noAdd.booleanValue()) addToNewAgentMenu(name); 
        }
        if (Beans.isInstanceOf(obj, AbleObject.class)) {
        	((AbleObject)obj).quitEnabledEventProcessing();
        }

        JButton beanButton = null;
      
        if (category != null) {
          if (ico == null) beanButton = new JButton(agentIcon);
          else beanButton = new JButton(new ImageIcon(ico));
          beanButton.setMaximumSize(new Dimension(32, 32));
          beanButton.setPreferredSize(new Dimension(32, 32));
          // Makes the category's tab on demand, so a category missing from the palette preference
          // still gets a tab.
          addToolBarPalette(category);
          ((JToolBar)ToolBarPaletteHash.get(category)).add(beanButton, null);
          // The tooltip is the text after the last dot, or the whole name if it has no dot.
          beanButton.setToolTipText(name.substring(name.lastIndexOf('.')+1));
          beanButton.setActionCommand(name);
          beanButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              createInstance_actionPerformed(e);
            }
          });
        }
      }
      catch(Exception ee) {
        error("Error loading " + name, ee);
        JOptionPane.showMessageDialog(null, ee.toString(), "Editor Helper Error: action() ", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    public void error(String s) {
      System.out.println(s);
    }

    public void error(String s, Exception ee)
    {
     System.out.println(s + " " + ee.toString());
    }

  }
	
  /** JarFilter is a file name filter to retrieve names of .jar files in Jar
	 * directory.
   * It rejects jar files of zero length.
   */
  private static class JarFilter implements FilenameFilter {

    /**
     * Accepts names ending in .jar in any case, for example "Beans.JAR", and rejects zero-length
     * files. File.length() also returns 0 for a file that does not exist.
     */
    public boolean accept(File dir, String name) {
      boolean ok = true;

      if (!name.toUpperCase().endsWith(".JAR")) {
        ok = false;
      }
      else {
        File f = new File(dir, name);
        if (f.length() == 0) ok = false;
      }
      return ok;
    }
  }

}
