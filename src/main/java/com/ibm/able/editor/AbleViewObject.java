/*
 * Shows one bean, or any plain Java object, as an icon label on the editor canvas and gives it a
 * popup menu of editor actions. The constructor uses an AbleBean directly and pairs any other
 * object with a fresh AbleObject, so bean calls always have a target. It then reads the companion
 * "<class>BeanInfo" for icons, the customizer class, slot and inspector tables, and sorts the
 * property descriptors into array-like and plain lists. Menu items built by getPopupMenu send
 * their command strings back to actionPerformed. That method drives the bean, starts connections
 * on the parent canvas, opens the customizer once and reuses it, or removes the object.
 * closeCustomizer releases the customizer when the object is removed or the bean loses its parent.
 */
package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AbleUserDefinedFunctionManager;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.FeatureDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import com.ibm.able.AbleState;

public class AbleViewObject extends JLabel
 implements ActionListener, MouseListener, PropertyChangeListener, Serializable
{

  // commands for popup menu
  final static long serialVersionUID = 1999100100000000001L;
  /**
   * Command strings that getPopupMenu sets on menu items and actionPerformed compares against; a
   * string changed in one place must be changed in the other.
   */
  final static String xAc_TimerOff = "timerOff";
  final static String xAc_TimerOn = "timerOn";
  final static String xAc_ConnectBuffers = "connectBuffers";
  final static String xAc_ConnectEvent = "connectEvent";
  final static String xAc_ConnectProperty = "connectProperty";
  final static String xAc_Copy = "copy";
  final static String xAc_Cut = "cut";
  final static String xAc_Delete = "delete";
  final static String xAc_DataFlowOff = "dataFlowOff";
  final static String xAc_DataFlowOn = "dataFlowOn";
  final static String xAc_UserDefinedFunctions = "userFunctions";
  final static String xAc_Inspect = "inspect";
  final static String xAc_Open = "open";
  final static String xAc_Process = "process";
  final static String xAc_Reset = "reset";

  // icons
  static ImageIcon myDefaultIcon =
   new ImageIcon(
    (AbleViewObject.ableViewObjectClass == null
      ? ableViewObjectClass = classForName("com.ibm.able.editor.AbleViewObject")
      : AbleViewObject.ableViewObjectClass)
     .getResource("resources/unknown32.gif"));
  /**
   * Fallback icons loaded from this class's resource folder, used when the BeanInfo supplies no
   * image. The 32x32 one goes on the label and the 16x16 one is kept for lists; the class lookup
   * is cached in ableViewObjectClass.
   */
  static ImageIcon myDefaultIcon16x16 =
   new ImageIcon(
    (AbleViewObject.ableViewObjectClass == null
      ? ableViewObjectClass = classForName("com.ibm.able.editor.AbleViewObject")
      : AbleViewObject.ableViewObjectClass)
     .getResource("resources/unknown16.gif"));

  /**
   * Customizer class taken from the BeanDescriptor; while it is null the "Properties..." command
   * does nothing.
   */
  transient Class myCustomizerClass = null;
  /**
   * Built on the first "Properties..." command, reused on later ones, and set back to null by
   * closeCustomizer.
   */
  transient Customizer myCustomizer = null;
  // java object shown by this view object
  protected Object myUnderlyingObject;
  // same as above, cast to AbleBean interface
  protected AbleBean myUnderlyingAbleBean;
  // true if myUnderlyingObject is an AbleBean, false if standard Java object
  protected boolean myUnderlyingObjectIsAbleBean = true;
  // event type
  protected String myEventType = "";
  // icon shown in dialog and edit canvas (32x32)
  transient ImageIcon myBeanIcon;
  // icon shown in component tree and properties pad (16x16)
  transient ImageIcon myBeanIcon16x16;

  /**
   * Read from the "able-slot" BeanDescriptor value; the constructor turns it into an x position of
   * 10 + slot * 80, so slot 2 gives x = 170.
   */
  protected int myBeanSlot = 0;

  // all ArrayProperties
  Object[] myArrayNames;
  /**
   * Maps each array-like property name to its PropertyDescriptor; myArrayNames holds the same
   * names in the order they were found.
   */
  transient Hashtable myArrays = new Hashtable();
  // all other properties
  Object[] myParameterNames;
  /**
   * Maps each remaining property name, except "class" and "parent", to its PropertyDescriptor;
   * myParameterNames lists the same names in order.
   */
  transient Hashtable myParameters = new Hashtable();
  // all properties
  Object[] myPropertyNames;
  transient Hashtable myEventMap;
  transient Hashtable myMethodMap;
  /**
   * Filled by getBeanProperties from the descriptor, or with an empty table when the descriptor
   * has no such value; both stay null if that method fails before reaching them.
   */
  transient Hashtable myCustomInspectors = null;
  transient Hashtable myCustomInspectorPanels = null;

  /* Indicates if this object is currently selected */
  boolean myUnderlyingObjectIsSelected = false;

  /* Indicates if this AbleViewObject already in AbleEditorFrame window list*/
  boolean isInFrameWindowList = false;

  /* Reference to the AbleEditor window frame */
  transient AbleEditorFrame myAbleEditorFrame = null;

  // Class variables
  static Class ableViewObjectClass;
  /**
   * Class constants compared against property types in getBeanProperties; each is looked up
   * through classForName the first time it is needed and then reused.
   */
  static Class reflectArrayClass;
  static Class vectorClass;
  static Class enumerationClass;
  static Class stringArrayClass;
  static Class objectArrayClass;
  static Class byteArrayClass;
  static Class doubleArrayClass;
  static Class floatArrayClass;
  static Class intArrayClass;
  static Class longArrayClass;
  static Class shortArrayClass;

  /**
   * Prevents the default constructor from being called.
   */
  private AbleViewObject() {
  }

  /**
   * The order of steps matters here. introspectBean sets the icon, getBeanProperties then reads
   * the slot, and only after that can setBounds use the minimum size, which depends on both the
   * icon and the text.
   */
  public AbleViewObject(Object obj,
      AbleEditorFrame xAbleEditorFrame)
  {
    myUnderlyingObject = obj;
    myAbleEditorFrame = xAbleEditorFrame;

    // Setup the underlying bean
    try {
      // an AbleBean is used directly; any other Java object gets a plain AbleObject
      if (myUnderlyingObject instanceof AbleBean) {
        myUnderlyingObjectIsAbleBean = true;
        myUnderlyingAbleBean = (AbleBean) myUnderlyingObject;
      }
      else {
        myUnderlyingObjectIsAbleBean = false;
        myUnderlyingAbleBean = new AbleObject();
      }

      // An AbleBean shows its own name and is listened to for name, dataFlowEnabled and parent
      // changes. A plain object shows its full class name and gets no listener, because the
      // AbleObject paired with it is not the object being shown.
      if (myUnderlyingObjectIsAbleBean) {
        setText(myUnderlyingAbleBean.getName());
        // register this as a property change listener for this object
        myUnderlyingAbleBean.addPropertyChangeListener(this);
      }
      else {
        setText(myUnderlyingObject.getClass().getName());
      }
    }
    catch (Exception e) {
    }
    // The tooltip is the simple class name: for "a.b.Foo" lastIndexOf gives 3, so the substring
    // starts at 4 and yields "Foo". A name without a dot gives -1 + 1 = 0, which keeps the whole
    // name.
    String fullClassName = myUnderlyingObject.getClass().getName();
    setToolTipText(fullClassName.substring(fullClassName.lastIndexOf('.') + 1));
    setHorizontalAlignment(SwingConstants.CENTER);
    setVerticalTextPosition(SwingConstants.BOTTOM); // put text below icon
    setHorizontalTextPosition(SwingConstants.CENTER);

    // This object listens to its own mouse events, so mouseEntered can switch the cursor while a
    // connection is being drawn.
    addMouseListener(this);

    introspectBean();
    getBeanProperties();
    int xPos = 0;
    try {
      // myBeanSlot was set by getBeanProperties just above; if the BeanInfo was missing it is
      // still 0, so x is 10.
      xPos = 10 + AbleViewObject.this.myBeanSlot * 80;
    }
    catch (Exception e) {
    }
    // The label sits at y = 25 and is 8 pixels wider than its minimum size, so it keeps a small
    // margin around its icon and text.
    setBounds(xPos, 25, this.getMinimumSize().width + 8, this.getMinimumSize().height);
  }

  /**
   * Handles every popup command by comparing the action command string. Calls on the bean are
   * wrapped in try blocks; for timer and data flow a failure is dropped silently, while for
   * process and reset it is printed.
   */
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    if (command == null)
      return;

    if (command.equals(xAc_TimerOff)) {
      try {
        myUnderlyingAbleBean.setTimerEventProcessingEnabled(false);
      }
      catch (Exception ex) {
      }
    }
    else if (command.equals(xAc_TimerOn)) {
      try {
        myUnderlyingAbleBean.setTimerEventProcessingEnabled(true);
      }
      catch (Exception ex) {
      }
    }
    else if (command.equals(xAc_ConnectBuffers)) {
      // The connection commands cast the parent to AbleEditorCanvas. The second argument picks the
      // kind of link as used here: 0 for data buffers, 1 for properties and 2 for events.
      AbleEditorCanvas canvas = (AbleEditorCanvas) getParent();
      canvas.startConnection(this, 0);
    }
    else if (command.equals(xAc_ConnectEvent)) {
      JMenuItem source = (JMenuItem) e.getSource();
      // The event type is the clicked item's text, which getEventType hands out later. With the
      // menu built in getPopupMenu that text is "AbleEvents".
      myEventType = source.getText();
      AbleEditorCanvas canvas = (AbleEditorCanvas) getParent();
      canvas.startConnection(this, 2);
    }
    else if (command.equals(xAc_ConnectProperty)) {
      AbleEditorCanvas canvas = (AbleEditorCanvas) getParent();
      canvas.startConnection(this, 1);
    }
    else if (command.equals(xAc_Copy)) {
      myAbleEditorFrame.copy(myUnderlyingAbleBean);
    }
    else if (command.equals(xAc_Cut)) {
      // Cut copies first, because removeViewObject clears this object's references to the bean.
      myAbleEditorFrame.copy(myUnderlyingAbleBean);
      removeViewObject();
    }
    if (command.equals(xAc_Delete)) {
      removeViewObject();
    }
    else if (command.equals(xAc_DataFlowOff)) {
      try {
        myUnderlyingAbleBean.setDataFlowEnabled(false);
      }
      catch (Exception ex) {
      }
    }
    else if (command.equals(xAc_DataFlowOn)) {
      try {
        myUnderlyingAbleBean.setDataFlowEnabled(true);
      }
      catch (Exception ex) {
      }
    }
    else if (command.equals(xAc_UserDefinedFunctions)) {
      // The cast to AbleAgent relies on this item being offered only for beans that are
      // AbleUserDefinedFunctionManager instances.
      AbleAgent agent = (AbleAgent) myUnderlyingAbleBean;
      AbleUserDefinedFunctionDialog userDefinedFunctionDialog =
       new AbleUserDefinedFunctionDialog(getAbleEditorFrame(), "Edit User-defined Functions");

      try {
        userDefinedFunctionDialog.setObject(agent);
        userDefinedFunctionDialog.setVisible(true);
      }
      catch (Exception exception) {
        JOptionPane.showMessageDialog(this,
         exception.getLocalizedMessage(), "Editor Error: AddUserDefinedFunctionMenuItem_actionPerformed() ", JOptionPane.ERROR_MESSAGE);
        exception.printStackTrace();
      }
    }
    else if (command.equals(xAc_Inspect)) {
      getAbleEditorFrame().createInspectorWindow(this, this.getText());
    }
    else if (command.equals(xAc_Open)) {
      // A bean whose BeanInfo named no customizer class ignores this command.
      if (myCustomizerClass != null)
        try {
        Point pos = null;

        // Only the first open creates the customizer and sets pos. Later opens leave pos null, so
        // the window stays where the user last put it.
        if (myCustomizer == null) {
          Customizer xCustomizer = (Customizer) myCustomizerClass.newInstance();

          // A customizer that is both a JPanel and an AbleCustomizerPanel cannot stand alone, so
          // it is hosted inside an AbleObjectCustomizer as a panel.
          if ((xCustomizer instanceof JPanel)
           && (xCustomizer instanceof AbleCustomizerPanel)) {
            // embed the customizer panel within an AbleObjectCustomizer
            myCustomizer = new AbleObjectCustomizer();
            ((AbleObjectCustomizer) myCustomizer).
             addPanel((AbleCustomizerPanel) xCustomizer);
          }
          else
            myCustomizer = xCustomizer;
          // pass the editor's working directory on to the customizer
          if (myCustomizer instanceof AbleObjectCustomizer) {
            String customizerDirectory = getAbleEditorFrame().getWorkingDirectory();
            ((AbleObjectCustomizer) myCustomizer).setWorkingDirectory(customizerDirectory);
          }
          // The new customizer's position is the editor frame's location shifted 20 pixels right
          // and 20 pixels down.
          pos = getAbleEditorFrame().getLocation();
          pos.x += 20;
          pos.y += 20;

          // A customizer that is a Window gets an AbleViewObjectWindowListener holding this view
          // object.
          if (myCustomizer instanceof Window) {
            ((Window) myCustomizer).addWindowListener(new AbleViewObjectWindowListener(this));
          }
        }
        // A frame is placed at pos and a dialog is centred on the editor frame. setObject runs on
        // every open so the customizer shows the current object, and a window that is already
        // visible only gets the focus.
        if (myCustomizer instanceof JFrame) {
          JFrame xFrame = (JFrame) myCustomizer;
          if (pos != null) {
            xFrame.setLocation(pos.x, pos.y);
          }
          myCustomizer.setObject(myUnderlyingObject);
          if (xFrame.isVisible()) {
            xFrame.requestFocus();
          }
          else {
            xFrame.setVisible(true);
          }
        }
        else if (myCustomizer instanceof JDialog) {
          JDialog xDialog = (JDialog) myCustomizer;
          if (pos != null)
            xDialog.setLocationRelativeTo(myAbleEditorFrame);
          myCustomizer.setObject(myUnderlyingObject);
          if (xDialog.isVisible()) {
            xDialog.requestFocus();
          }
          else {
            xDialog.setVisible(true);
          }
        }
        // The flag keeps the customizer from being added to the editor's window list more than
        // once; its entry is named "<label> properties" and uses the 16x16 icon.
        if (isInFrameWindowList == false) {
          myAbleEditorFrame.addToWindowList(myCustomizer, getText() + " properties").setIcon(myBeanIcon16x16);
          isInFrameWindowList = true;
                } // this view object is not in WindowList
        } catch (Exception except) {
          // Any failure while creating or showing the customizer is reported in an error dialog
          // and printed as a stack trace.
          JOptionPane.showMessageDialog(this,
                  "Couldn't instantiate customizer: " + Able.LS + except.getLocalizedMessage(), "Editor Error: ActionPerformed(open) ",
                  JOptionPane.ERROR_MESSAGE);
          except.printStackTrace();
        }
    }
    else if (command.equals(xAc_Process)) {
      try {
        // Exceptions from process() and reset() are printed to standard output only; the editor
        // shows no dialog for them.
        myUnderlyingAbleBean.process();
      }
      catch (Exception ex) {
        System.out.println("process() Exception: " + ex.toString());
      }
    }
    else if (command.equals(xAc_Reset)) {
      try {
        myUnderlyingAbleBean.reset();
      }
      catch (Exception ex) {
        System.out.println("reset() Exception: " + ex.toString());
      }
    }
  }

  public void mouseClicked(MouseEvent e)
  {
  }
  /**
   * The cursor becomes a crosshair while the parent canvas has a connection in progress, so the
   * label reads as a drop target; otherwise it is the default cursor.
   */
  public void mouseEntered(MouseEvent e)
  {
    AbleEditorCanvas canvas = (AbleEditorCanvas) getParent();
    if (canvas.connectionInProgress)
      setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    else
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  public void mouseExited(MouseEvent e)
  {
  }
  public void mousePressed(MouseEvent e)
  {
    if (e.isPopupTrigger() && (e.getClickCount() == 1)) {
    }
  }
  public void mouseReleased(MouseEvent e)
  {
    if (e.isPopupTrigger() && (e.getClickCount() == 1)) {
    }
  }

  /**
   * Called when an event occurs that requires changing view object properties
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    // Events from any other source are ignored. A plain Java object never sends events here,
    // because no listener is registered for it.
    if (e.getSource() != myUnderlyingAbleBean)
      return; // not our bean, forget it (sanity check)

    String xN = e.getPropertyName();
    // A "name" change updates the label text and a "dataFlowEnabled" change repaints it. A
    // "parent" change from non-null to null means the bean has left its container, so its
    // customizer is closed.
    if (xN.equals("name"))
      setText((String) e.getNewValue());
    else if (xN.equals("dataFlowEnabled"))
      repaint();
    else if (xN.equals("parent")) {
      if ((e.getNewValue() == null) && (e.getOldValue() != null)) {
        closeCustomizer();
      }
    }
  }

  public Object getObject()
  {
    return myUnderlyingObject;
  }

  public AbleBean getBean()
  {
    return myUnderlyingAbleBean;
  }

  /**
   * Overrides Component.getName to return the bean's name, or "" if that call throws; toString
   * relies on this.
   */
  public String getName()
  {
    try {
      return myUnderlyingAbleBean.getName();
    }
    catch (Exception e) {
      return "";
    }
  }
  /**
   * Builds "parentName.beanName", with "null" standing in for a missing parent; for example parent
   * "Agent1" and bean "Filter" give "Agent1.Filter". On failure it returns the class name plus the
   * current time in milliseconds, so that fallback key changes from call to call.
   */
  public String getKey()
  {
    try {
      AbleBeanContainer parent = myUnderlyingAbleBean.getParent();
      StringBuffer key = new StringBuffer();
      if (parent == null)
        key.append("null");
      else
        key.append(parent.getName());
      key.append(".");
      key.append(myUnderlyingAbleBean.getName());
      return key.toString();
    }
    catch (Exception e) {
      return myUnderlyingAbleBean.getClass().getName() + "." + System.currentTimeMillis();
    }
  }
  public String getObjectName()
  {
    try {
      return myUnderlyingAbleBean.getName();
    }
    catch (Exception e) {
      return "";
    }
  }
  public String getEventType()
  {
    return myEventType;
  }
  public int getSlot()
  {
    return myBeanSlot;
  }
  /**
   * These getters return the fields themselves, so callers share the same tables and arrays that
   * getBeanProperties filled.
   */
  public Hashtable getArrays()
  {
    return myArrays;
  }
  public Object[] getArrayNames()
  {
    return myArrayNames;
  }
  public Hashtable getParameters()
  {
    return myParameters;
  }
  public Object[] getParameterNames()
  {
    return myParameterNames;
  }
  public Object[] getProperties()
  {
    return myPropertyNames;
  }
  public Hashtable getCustomInspectors()
  {
    return myCustomInspectors;
  }
  public Hashtable getCustomInspectorPanels()
  {
    return myCustomInspectorPanels;
  }
  /**
   * Returns an empty Vector if the bean throws; if the bean itself returns null, null is passed
   * on.
   */
  public Vector getBufferConnections()
  {
    Vector answer = new Vector(); // default answer is an empty list
    try {
      answer = myUnderlyingAbleBean.getSourceBufferConnections();
    }
    catch (Exception e) {
    }
    return answer;
  }

  /**
   * Sets this AbleViewObject as selected - changes border around icon
   */
  public void setSelected(boolean xSelected)
  {
    String objName = getText();
    myUnderlyingObjectIsSelected = xSelected;
    // The selection is shown only by the border: etched when selected, empty when not.
    if (xSelected)
      setBorder(BorderFactory.createEtchedBorder());
    else
      setBorder(BorderFactory.createEmptyBorder());
  }

  /**
   * Get the position for drawing output puts, etc
   */
  public Point getOutputPos()
  {
    // The output point is the right edge of the icon at half the icon's height, since the text
    // sits below the icon. For example, with a label 48 wide and an icon 32 wide the inset is 8,
    // so x = left + 48 - 8 - 1 = left + 39 and y = top + 16.
    Point pt = getLocation();

    // assume label text < icon width
    int inset = (getWidth() - getIcon().getIconWidth()) / 2;
    // When the label is narrower than its icon the inset would be negative, so it is clamped to 0
    // and the point stays at the label's right edge.
    if (inset < 0)
      inset = 0;
    pt.x = (pt.x + getWidth() - inset - 1);
    pt.y = (pt.y + getIcon().getIconHeight() / 2);
    return pt;
  }

  /**
   * Get the position for drawing input puts, etc
   */
  public Point getInputPos()
  {
    Point pt = getLocation();

    // assume label text < icon width
    int inset = (getWidth() - getIcon().getIconWidth()) / 2;
    if (inset < 0)
      inset = 0;
    // The input point is the icon's left edge at the same height; in the example above x = left +
    // 8.
    pt.x = (pt.x + inset);
    pt.y = (pt.y + getIcon().getIconHeight() / 2);
    return pt;
  }

  /**
   * The enabled state is worked out again on every paint from the bean's current state, so a
   * disabled JLabel paints greyed out. If getState throws, the previous enabled state is kept.
   */
  public void paintComponent(Graphics g)
  {
    try {
      int state = myUnderlyingAbleBean.getState();
      // states 1026 and 1020 draw the view object disabled
      if (state == AbleState.Uninitiated) {
        setEnabled(false);
      }
      else if (state == AbleState.Unknown) {
        setEnabled(false);
      }
      else {
        setEnabled(true);
      }
    }
    catch (Exception e) {
      // do nothing
    }
    super.paintComponent(g);
  }

  /**
   * Uses the Able convention <classname>BeanInfo to introspect the bean for both the
   * specified icon and the customizer.
   */
  protected void introspectBean()
  {
    // Loads "<full class name>BeanInfo" through this class's class loader rather than through
    // java.beans.Introspector. If that class is missing, the error is logged, no icon is set and
    // myCustomizerClass stays null.
    try {
      Object xUnderlyingBean = myUnderlyingObject;
      ClassLoader xClassLoader = this.getClass().getClassLoader();
      Class bif = Class.forName(xUnderlyingBean.getClass().getName() + "BeanInfo",
       true, xClassLoader);
      BeanInfo bi = (BeanInfo) bif.newInstance();
      try {
        // get and setup the bean's icon
        Image xImage32x32 = bi.getIcon(BeanInfo.ICON_COLOR_32x32);
        // When no 32x32 image is given, a warning is logged and the label uses the shared default
        // icon, while myBeanIcon stays null.
        if (xImage32x32 == null) {
          Able.MessageLog.text(Able.MSG_WARNING, this, "introspectBean()",
           "Couldn't load 32x32 icon from BeanInfo file for " + xUnderlyingBean.getClass().getName() + ", using default");
          setIcon(myDefaultIcon);
        }
        else {
          myBeanIcon = new ImageIcon(xImage32x32);
          setIcon(myBeanIcon);
        }
        // The 16x16 image is never put on the label; it is kept for the editor's window list
        // entry.
        Image xImage16x16 = bi.getIcon(BeanInfo.ICON_COLOR_16x16);
        if (xImage16x16 == null) {
          Able.MessageLog.text(Able.MSG_WARNING, this, "introspectBean()",
           "Couldn't load 16x16 icon from BeanInfo file for " + xUnderlyingBean.getClass().getName() + ", using default");
          myBeanIcon16x16 = myDefaultIcon16x16;
        }
        else
          myBeanIcon16x16 = new ImageIcon(xImage16x16);
        // customizer
        BeanDescriptor beanDesc = bi.getBeanDescriptor();
        myCustomizerClass = beanDesc.getCustomizerClass();
        if (myCustomizerClass == null) {
          // could not get customizer class, may not be an "Able-Object"
          Able.MessageLog.text(Able.MSG_ERROR, this, "introspectBean()",
           "Couldn't get Customizer from BeanInfo file for " + xUnderlyingBean.getClass().getName());
        }
      }
      catch (Exception e1) {
        // This inner handler covers failures after the BeanInfo was created, such as a null
        // BeanDescriptor, and names the bean in the logged message.
        Able.MessageLog.text(Able.MSG_ERROR, this, "introspectBean()",
         "Couldn't initialize customizer for " + myUnderlyingAbleBean.getName() + " " + e1);
      }
    }
    catch (Exception e2) {
      Able.TraceLog.exception(Able.TRC_LOW, this, "introspectBean()", e2);
      Able.MessageLog.text(Able.MSG_ERROR, this, "introspectBean()", e2.getLocalizedMessage());
    }
  }

  /**
   * Reads editor settings from the bean's own BeanInfo descriptor but takes the property
   * descriptors from AbleJarInfo.getBeanInfo. It then always rebuilds the three name arrays from
   * whatever was collected, even after an exception.
   */
  protected void getBeanProperties()
  {
    Class xUnderlyingObjectClass = myUnderlyingObject.getClass();
    Vector tempArrayList = new Vector();
    Vector tempParameterList = new Vector();
    try {
      ClassLoader xClassLoader = this.getClass().getClassLoader();
      Class biClass = Class.forName(xUnderlyingObjectClass.getName() + "BeanInfo", true, xClassLoader);
      BeanInfo beanInfo = (BeanInfo) biClass.newInstance();
      BeanDescriptor beanDescriptor = beanInfo.getBeanDescriptor();
      // check for bean slot number inspector
      String beanSlotProp = (String) beanDescriptor.getValue("able-slot");
      if (beanSlotProp == null)
        {myBeanSlot = 0;} else
        {myBeanSlot = Integer.parseInt(beanSlotProp);}
      // check for method and event inspectors
      Hashtable myInspectors = (Hashtable) beanDescriptor.getValue("able-custom-inspectors");
      if (myInspectors == null)
        {myCustomInspectors = new Hashtable();} else
        {myCustomInspectors = myInspectors;}
      // check for inspector panels
      Hashtable myInspectorPanels = (Hashtable) beanDescriptor.getValue("able-custom-inspector-panels");
      if (myInspectorPanels == null)
        {myCustomInspectorPanels = new Hashtable();} else
        {myCustomInspectorPanels = myInspectorPanels;}
      // get property descriptors
      BeanInfo readBeanInfo = AbleJarInfo.getBeanInfo(xUnderlyingObjectClass);
      PropertyDescriptor[] xPropertyDescriptors = readBeanInfo.getPropertyDescriptors();

      // organize properties into arrays and parameter properties
      for (int i=0; i < xPropertyDescriptors.length; i++) {
        PropertyDescriptor temp = xPropertyDescriptors[i];
        FeatureDescriptor xFeatureDescriptor = temp;
        String displayName = temp.getName();
        Class xPropertyClass = temp.getPropertyType();

        if (xFeatureDescriptor.isHidden() == true) {
        }
        if (xFeatureDescriptor.isExpert() == true) {
        }
        // Every indexed property counts as an array, whatever its element type.
        if (temp instanceof IndexedPropertyDescriptor) {
          // we'll take any IndexedPropertyDescriptor as an array:
          // at this point, we can't tell if it is a normal Java Array,
          // or an Array from the ABLE Collections package
          myArrays.put(displayName, temp);
          tempArrayList.addElement(displayName);
        }
        else if ((xPropertyClass != null) // no "get" methods
         && (xPropertyClass.equals(reflectArrayClass == null ? reflectArrayClass = classForName("java.lang.reflect.Array") : reflectArrayClass)
          || xPropertyClass.equals(vectorClass == null ? vectorClass = classForName("java.util.Vector") : vectorClass)
          || xPropertyClass.equals(enumerationClass == null ? enumerationClass = classForName("java.util.Enumeration") : enumerationClass)
          || xPropertyClass.equals(stringArrayClass == null ? stringArrayClass = classForName("[Ljava.lang.String;") : stringArrayClass)
          || xPropertyClass.equals(objectArrayClass == null ? objectArrayClass = classForName("[Ljava.lang.Object;") : objectArrayClass)
          || xPropertyClass.equals(byteArrayClass == null ? byteArrayClass = classForName("[B") : byteArrayClass)
          || xPropertyClass.equals(doubleArrayClass == null ? doubleArrayClass = classForName("[D") : doubleArrayClass)
          || xPropertyClass.equals(floatArrayClass == null ? floatArrayClass = classForName("[F") : floatArrayClass)
          || xPropertyClass.equals(intArrayClass == null ? intArrayClass = classForName("[I") : intArrayClass)
          || xPropertyClass.equals(longArrayClass == null ? longArrayClass = classForName("[J") : longArrayClass)
          || xPropertyClass.equals(shortArrayClass == null ? shortArrayClass = classForName("[S") : shortArrayClass)
                 )) {
           // A property whose type is Vector, Enumeration, java.lang.reflect.Array, String[],
           // Object[] or a byte, double, float, int, long or short array is also an array; a
           // double[] property would land here. Any other type, and a null type, goes to the
           // parameters.
           myArrays.put(displayName, temp);
          tempArrayList.addElement(displayName);
        }
        else { // not involved in data flow
          // "class" and "parent" are skipped only among the parameters, so they never show up as
          // editable properties.
          if (temp.getName().equals("class") || temp.getName().equals("parent")) {
            continue; // skip these
          }
          myParameters.put(displayName, temp);
          tempParameterList.addElement(displayName);
        }
        // handle IndexedProperties
        if (temp instanceof IndexedPropertyDescriptor) {
          IndexedPropertyDescriptor xIndexedPropertyDescriptor = (IndexedPropertyDescriptor)temp;
        }
      }
    }
    catch (Exception e) {
      Able.MessageLog.text(Able.MSG_WARNING, this, "getBeanProperties", e.getLocalizedMessage());
      if (Able.TraceLog.isLogging()) {
        Able.TraceLog.exception(Able.TRC_MEDIUM, this, "getBeanProperties", e);
      }
    }
    // organize all properties together
    myArrayNames = new Object[tempArrayList.size()];
    myParameterNames = new Object[tempParameterList.size()];
    tempArrayList.copyInto(myArrayNames);
    tempParameterList.copyInto(myParameterNames);
    int arrayCount = myParameterNames.length + myArrayNames.length;
    int parameterCount = myParameterNames.length;
    // Parameters come first and arrays follow. For example, parameters [name, size] and arrays
    // [weights] give [name, size, weights]; arrayCount holds the total of both.
    myPropertyNames = new Object[arrayCount];
    // hold parameters first
    for (int i=0; i < myParameterNames.length; i++)
      myPropertyNames[i] = myParameterNames[i];
    // then go back for arrays
    for (int i=0; i < myArrayNames.length; i++)
      myPropertyNames[i+parameterCount] = myArrayNames[i];
  }

  /**
   * Builds a Popup menu for AbleEditorCanvas objects
   */
  public JPopupMenu getPopupMenu(MouseEvent mouseEvent, AbleViewObject aVob)
  {
    boolean aViewObject, isCutCopyDeleteMenuItemsEnabled;

    // a bean without a parent can't be cut, copied or deleted;
    // the connect menu is left out when the mouse event comes from the tree view
    isCutCopyDeleteMenuItemsEnabled = (aVob.getBean().getParent() != null) ? true : false;
    aViewObject = (mouseEvent.getSource() instanceof JTree) ? false : true;

    // A new menu and new items are built on every call, so the check marks always show the bean's
    // state at that moment.
    JCheckBoxMenuItem onItem = new JCheckBoxMenuItem("On");
    JCheckBoxMenuItem offItem = new JCheckBoxMenuItem("Off");
    JCheckBoxMenuItem timerOnItem = new JCheckBoxMenuItem("On");
    JCheckBoxMenuItem timerOffItem = new JCheckBoxMenuItem("Off");
    JPopupMenu aPopup = new JPopupMenu();
    JMenuItem item;

    // The "Properties..." item is drawn in bold, which sets it apart as the main entry.
    item = addMenuItem(new JMenuItem("Inspect"), ' ', xAc_Inspect, this, aPopup);
    item = addMenuItem(new JMenuItem("Properties..."), ' ', xAc_Open, this, aPopup);
    Font font = item.getFont();
    item.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
    aPopup.addSeparator();

    if (aViewObject) {
      JMenu connectMenu = new JMenu("Connect...");
      addMenuItem(new JMenuItem("Data buffers"), ' ', xAc_ConnectBuffers, this, connectMenu);
      addMenuItem(new JMenuItem("Properties"), ' ', xAc_ConnectProperty, this, connectMenu);
      addMenuItem(new JMenuItem("AbleEvents"), ' ', xAc_ConnectEvent, this, connectMenu);
      aPopup.add(connectMenu);
    }

    JMenu dataFlowMenu = new JMenu("Data flow");
    try {
      // If the bean throws while reporting its state, both On and Off stay unchecked.
      boolean xVal = myUnderlyingAbleBean.isDataFlowEnabled();
      onItem.setState(xVal);
      offItem.setState(!xVal);
    }
    catch (Exception e) {}
    // On and Off are separate check boxes that share no button group; each sends its own command.
    addMenuItem(onItem, ' ', xAc_DataFlowOn, this, dataFlowMenu);
    addMenuItem(offItem, ' ', xAc_DataFlowOff, this, dataFlowMenu);
    aPopup.add(dataFlowMenu);

    JMenu timerMenu = new JMenu("Timer events");
    try {
      boolean tVal = myUnderlyingAbleBean.isTimerEventProcessingEnabled();
      timerOnItem.setState(tVal);
      timerOffItem.setState(!tVal);
    }
    catch (Exception e) {}
    addMenuItem(timerOnItem, ' ', xAc_TimerOn, this, timerMenu);
    addMenuItem(timerOffItem, ' ', xAc_TimerOff, this, timerMenu);
    aPopup.add(timerMenu);

    aPopup.addSeparator();
    item = addMenuItem(new JMenuItem("Reset"), ' ', xAc_Reset, this, aPopup);
    item = addMenuItem(new JMenuItem("Process"), ' ', xAc_Process, this, aPopup);

    // Cut, Copy and Delete appear only for a bean that has a parent container.
    if (isCutCopyDeleteMenuItemsEnabled) {
      aPopup.addSeparator();
      item = addMenuItem(new JMenuItem("Cut"), 't', xAc_Cut, this, aPopup);
      item = addMenuItem(new JMenuItem("Copy"), 'c', xAc_Copy, this, aPopup);
      item = addMenuItem(new JMenuItem("Delete"), ' ', xAc_Delete, this, aPopup);
    }
    if (myUnderlyingAbleBean instanceof AbleUserDefinedFunctionManager) {
      // the bean supports user defined functions - create menu item, will open
      // appropriate User Defined Function Dialog
      aPopup.addSeparator();
      item = addMenuItem(new JMenuItem("User functions..."), 'U', xAc_UserDefinedFunctions, this, aPopup);
    }

    return aPopup;
  }

  /**
   * Gives the item its command string and listener and adds it to the popup; the item is returned
   * so the caller can, for example, change its font.
   */
  private JMenuItem addMenuItem(JMenuItem item, char mnemonic, String command,
      ActionListener listener, JPopupMenu popupMenu)
  {
    item.setActionCommand(command);
    item.addActionListener(listener);
    popupMenu.add(item);
    return item;
  }

  /**
   * Same as the overload above, but adds the item to a submenu.
   */
  private void addMenuItem(JMenuItem item, char mnemonic, String command,
      ActionListener listener, JMenu menu)
  {
    item.setActionCommand(command);
    item.addActionListener(listener);
    menu.add(item);
  }

  /**
   * Default representation of the bean is its name.
   */
  public String toString()
  {
    return this.getName();
  }

  /* removes the bean and this view object from the editor, then clears references */
  private void removeViewObject()
  {
    try {
      // When this view is the current agent's view, the editor first switches to the parent agent.
      // A top-level agent with no parent is not removed at all.
      if (this == getAbleEditorFrame().getCurrentAgentView()) {
        // this representation is for the current agent
        AbleBeanContainer parentAgent = ((AbleAgent) myUnderlyingObject).getParent();
        if (parentAgent == null) {
          return;
        }
        // move the current agent to its parent
        myAbleEditorFrame.setCurrentAgent((AbleAgent) parentAgent);
      }
      // The bean is stopped before the rest happens. A container also drops all its beans, then
      // the customizer is closed, the bean leaves the canvas's shared bean table, and the label
      // leaves the display.
      myUnderlyingAbleBean.quitAll();
      if (myUnderlyingAbleBean instanceof AbleBeanContainer)
        ((AbleBeanContainer) myUnderlyingAbleBean).removeAllBeans();
      closeCustomizer();
      AbleEditorCanvas canvas = (AbleEditorCanvas) this.getParent();
      AbleEditorCanvas.removeBean(myUnderlyingObject); // remove it from the bean table
      // The canvas is null when the label is not on one; the bean table entry is removed even
      // then.
      if (canvas != null) { // remove it from display
        canvas.remove(this);
        canvas.doLayout();
      }
      // After removal this view object no longer refers to any bean or object.
      myUnderlyingObject = null;
      myUnderlyingAbleBean = null;
    }
    catch (AbleException e) {
      JOptionPane.showMessageDialog(
       myAbleEditorFrame,
       e.getLocalizedMessage(),
       "AbleViewObject Error: removeViewObject()",
       JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
    }
  }

  public void closeCustomizer()
  {
    // Removes the customizer from the window list and disposes it if it is a Window. Setting it to
    // null makes the next "Properties..." build a new one.
    if (myCustomizer != null) {
      // get the window out of the AbleEditorFrame's window list menu
      myAbleEditorFrame.removeFromWindowList(myCustomizer);
      if (myCustomizer instanceof Window)
        ((Window) myCustomizer).dispose(); // deallocate ASAP
      myCustomizer = null;
    }
  }

  private AbleEditorFrame getAbleEditorFrame()
  {
    return myAbleEditorFrame;
  }

  private static String Copyright()
  {
    return "(C) Copyright Sample Vendor 1999, 2005.";
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can be used
   * inside static field initializers and inline expressions.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
