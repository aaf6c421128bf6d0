/*
 * Builds a dialog where the user picks properties of an AbleBean to inspect and sets a number of
 * data points for a time-series graph. Plain property names and array property names are sorted
 * into two lists, and the caller's series vector is cloned into a working copy. Add, Remove and
 * Remove All edit only that copy, which the "selected" list displays. Choosing an array name reads
 * the array through its getter to set the range of a slider and index field that mirror each
 * other. OK clears the cancelled flag; getData, getNumDataPoints and userCancelled expose the
 * results.
 */
package com.ibm.able.editor;

import com.ibm.able.AbleBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AbleParametersDialog extends JDialog
{

  JPanel xPn_Dialog = new JPanel(new BorderLayout());
  JPanel xPn_Button = new JPanel();
  JButton xBt_Ok = new JButton();
  JButton xBt_Cancel = new JButton();
  JButton xBt_Help = new JButton();

  /**
   * Bean whose array getters are invoked by reflection when an array name is selected.
   */
  AbleBean myUnderlyingObject;

  /**
   * Sorted copies of the names passed in, shown in the two left-hand lists.
   */
  Object[] myParameterNames;
  Object[] myArrayNames;

  /**
   * Maps each array name to its PropertyDescriptor, looked up by the string selected in
   * xLst_Arrays.
   */
  Hashtable myArrays;
  /**
   * The vector supplied by the caller; it is reassigned to the working copy only when OK is
   * pressed.
   */
  Vector mySeriesData;
  /**
   * Working copy that every add and remove action edits and that xLst_Selected displays.
   */
  Vector myLocalSeriesData;
  int myNumDataPoints;
  /**
   * Length of the currently selected array; index text is accepted only in 0..myArraySize-1.
   */
  int myArraySize = 0;

  /**
   * Starts true, so any way of closing the dialog other than OK reports it as cancelled.
   */
  boolean myCancelledFlag = true;

  JList xLst_Parms = null;
  JList xLst_Arrays = null;
  JList xLst_Selected = null;

  JButton xBtn_Add = null;
  JButton xBtn_Rem = null;
  JButton xBtn_RemAll = null;

  /**
   * Held in fields so newSliderValue and newTextValue can detach and reattach them.
   */
  DocumentListener xDoL_Index = null;
  ChangeListener xChL_Index = null;

  JTextField xTxF_Index = null;
  JLabel xLbl_Index = null;
  JSlider xSld_Index = null;
  JTextField xTxF_DataPts = null;


  public AbleParametersDialog ()
  {
    // Opens with no parent or bean, one empty-named entry in each name list, an empty map and
    // series vector, and one data point.
    this(null, "", false, null, new Object[]{""},new Object[]{""},new Hashtable(), new Vector(), 1);
  }

  public AbleParametersDialog (
    JFrame parent,
    String title,
    boolean modal,
    AbleBean underlyingObject,
    Object[] parameterNames,
    Object[] arrayNames,
    Hashtable arrays,
    Vector seriesData,
    int numDataPoints)
  {
    super(parent, title, modal);
    myUnderlyingObject = underlyingObject;
    // sort returns a new array, so the caller's arrays are not reordered.
    myParameterNames = sort(parameterNames);
    myArrayNames = sort(arrayNames);
    myArrays = arrays;
    mySeriesData = seriesData;
    // Vector.clone copies the element references into a new vector, so adds and removes here leave
    // the caller's vector untouched.
    myLocalSeriesData = (Vector)seriesData.clone();
    myNumDataPoints = numDataPoints;

    // A failure while building the components is only printed; the dialog is still constructed.
    try
    {
      ctorHelperInit();
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Copies the array, then runs an exchange sort in place on the copy, O(n squared). Every element
   * must be a String or the cast throws ClassCastException, and a null element throws
   * NullPointerException. Example: b, a, c; i=0 meets "a" at j=1 and swaps to a, b, c; later
   * passes find nothing smaller. An empty array returns an empty array.
   */
  Object[] sort (Object[] data)
  {
    int size = data.length;
    Object[] out = new Object[size];

    for (int i = 0; i < size ; i ++)
      out[i] = data[i];

    for (int i = 0; i != size ; i ++)
    {
      for (int j = i + 1; j < size ; j++)
      {
        if (((String)out[j]).compareTo((String)out[i]) < 0)
        {
          Object temp = out[i] ;
          out[i] = out[j];
          out[j] = temp ;
        }
      }
    }
    return out;
  }

  /**
   * Reloads the dialog for reuse. The lists must already exist, so ctorHelperInit has to have run.
   * Unsaved edits in the working copy are discarded. The index controls and myArraySize are left
   * as they were.
   */
  public void setData (
    AbleBean underlyingObject,
    Object[] parameterNames,
    Object[] arrayNames,
    Hashtable arrays,
    Vector newSeriesData,
    int newNumDataPoints)
  {
    myUnderlyingObject = underlyingObject;
    myParameterNames = sort(parameterNames);
    myArrayNames = sort(arrayNames);
    myArrays = arrays;
    mySeriesData = newSeriesData;
    myLocalSeriesData = (Vector)mySeriesData.clone();
    myNumDataPoints = newNumDataPoints;

    xLst_Parms.setListData(myParameterNames);
    xLst_Arrays.setListData(myArrayNames);
    xLst_Selected.setListData(myLocalSeriesData);
    xTxF_DataPts.setText(String.valueOf(myNumDataPoints));
  }

  /**
   * Returns the working vector itself, not a copy, whether the dialog ended with OK or Cancel.
   */
  public Vector getData ()
  {
    return myLocalSeriesData;
  }

  /**
   * setText fires the data-points document listener, which only beeps on bad input.
   */
  public void setNumDataPoints (int newValue)
  {
    myNumDataPoints = newValue;
    xTxF_DataPts.setText(String.valueOf(myNumDataPoints));
  }

  /**
   * Parses the field at call time and throws NumberFormatException if it holds no integer. The OK
   * handler rewrites empty or non-numeric text to "1", but a value such as 0 or 20000 passes
   * through unchanged.
   */
  public int getNumDataPoints ()
  {
    myNumDataPoints = Integer.parseInt(xTxF_DataPts.getText().trim());
    return myNumDataPoints;
  }

  public boolean userCancelled ()
  {
    return myCancelledFlag;
  }

  /**
   * Lays out three columns: available and array names plus the data-points field on the left,
   * Add/Remove and the array-index controls in the middle, and the selected list with Remove All
   * on the right. The OK/Cancel/Help row sits below. Every handler uses fields created here, so
   * this must run before any event.
   */
  void ctorHelperInit () throws Exception
  {
    JLabel jLabel3 = new JLabel("Available Properties");
    jLabel3.setDisplayedMnemonic('A');
    jLabel3.setToolTipText("Properties available for inspection");
    JPanel jPanel5 = new JPanel(new BorderLayout());
    jPanel5.add(jLabel3, BorderLayout.NORTH);

    xLst_Parms = new JList(myParameterNames);
    jLabel3.setLabelFor(xLst_Parms);
    // Several plain properties can be added at once, but the array list allows one selection
    // because there is only one index slider.
    xLst_Parms.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    xLst_Parms.addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          xLst_Parms_valueChanged(e);
        }
      }
    );
    JScrollPane jScrollPane1 = new JScrollPane(xLst_Parms);
    JPanel jPanel3 = new JPanel(new BorderLayout());
    jPanel3.add(jScrollPane1, BorderLayout.CENTER);

    xLst_Arrays = new JList(myArrayNames);
    xLst_Arrays.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    xLst_Arrays.addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          xLst_Arrays_valueChanged(e);
        }
      }
    );

    JScrollPane jScrollPane3 = new JScrollPane(xLst_Arrays);
    JPanel jPanel9 = new JPanel(new BorderLayout());
    jPanel9.add(jScrollPane3, BorderLayout.CENTER);

    JPanel jPanel6 = new JPanel(new BorderLayout());
    jPanel6.add(jPanel3, BorderLayout.NORTH);
    jPanel6.add(jPanel9, BorderLayout.CENTER);

    DocumentListener dataPtsDoL = new DocumentListener()
      {
        public void changedUpdate(DocumentEvent e)
        {
          xTxF_DataPts_docChanged(e);
        }
        public void insertUpdate(DocumentEvent e)
        {
          xTxF_DataPts_docChanged(e);
        }
        public void removeUpdate(DocumentEvent e)
        {
          xTxF_DataPts_docChanged(e);
        }
      };

    xTxF_DataPts = new JTextField(String.valueOf(myNumDataPoints));
    // The listener is attached after the initial text is set, so the starting value is not
    // validated.
    xTxF_DataPts.getDocument().addDocumentListener(dataPtsDoL);

    JLabel dataPtsLabel = new JLabel("Number of data points:");
    dataPtsLabel.setDisplayedMnemonic('N');
    dataPtsLabel.setToolTipText("Number of ticks on time-series graph");
    dataPtsLabel.setLabelFor(xTxF_DataPts);

    JPanel dataPtsPan = new JPanel(new BorderLayout());
    dataPtsPan.add(dataPtsLabel, BorderLayout.NORTH);
    dataPtsPan.add(xTxF_DataPts, BorderLayout.CENTER);

    JPanel leftPn = new JPanel(new BorderLayout());
    leftPn.add(jPanel5, BorderLayout.NORTH);
    leftPn.add(jPanel6, BorderLayout.CENTER);
    leftPn.add(dataPtsPan, BorderLayout.SOUTH);

    JPanel centerPn = null;

    xBtn_Add = new JButton("Add ->");
    // Add and Remove stay disabled until a list selection enables them.
    xBtn_Add.setEnabled(false);
    xBtn_Add.setToolTipText("Add properties to the 'selected' list");
    xBtn_Add.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          xBtn_Add_actionPerformed(e);
        }
      }
    );

    xBtn_Rem = new JButton("<- Remove");
    xBtn_Rem.setEnabled(false);
    xBtn_Rem.setToolTipText("Remove properties from the 'selected' list");
    xBtn_Rem.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          xBtn_Rem_actionPerformed(e);
        }
      }
    );
    Dimension size = xBtn_Rem.getSize();

    JPanel col1Panel = new JPanel(new GridLayout(2, 1));
    JPanel col2Panel = new JPanel(new BorderLayout());
    JPanel col4Panel = new JPanel(new BorderLayout());
    JPanel col5Panel = new JPanel(new BorderLayout());
    JPanel col3Panel = new JPanel(new BorderLayout());

    col1Panel.add(xBtn_Add);
    col1Panel.add(xBtn_Rem);
    col2Panel.add(new JLabel("  "), BorderLayout.NORTH);
    col2Panel.add(new JLabel("               "), BorderLayout.WEST);
    col2Panel.add(new JLabel("               "), BorderLayout.EAST);
    col2Panel.add(col1Panel, BorderLayout.CENTER);
    col2Panel.add(new JLabel("  "), BorderLayout.SOUTH);

    col4Panel.add(new JLabel("  "), BorderLayout.NORTH);
    col4Panel.add(col2Panel, BorderLayout.CENTER);
    col4Panel.add(new JLabel("  "), BorderLayout.SOUTH);
    col5Panel.add(new JLabel("  "), BorderLayout.CENTER);
    col3Panel.setSize(50, col3Panel.getSize().height);
    col3Panel.add(col4Panel, BorderLayout.NORTH);
    col3Panel.add(col5Panel, BorderLayout.CENTER);
    col3Panel.add(new JLabel("  "), BorderLayout.SOUTH);
    centerPn = col3Panel;

    // Shows the slider's range; replaced with 0..size-1 when an array with elements is selected.
    xLbl_Index = new JLabel("0..100");
    xDoL_Index = new DocumentListener()
      {
        public void changedUpdate(DocumentEvent e)
        {
          xTxF_Index_docChanged(e);
        }
        public void insertUpdate(DocumentEvent e)
        {
          xTxF_Index_docChanged(e);
        }
        public void removeUpdate(DocumentEvent e)
        {
          xTxF_Index_docChanged(e);
        }
      }
    ;
    // The index field and slider stay disabled until an array with at least one element is
    // selected.
    xTxF_Index = new JTextField("0", 4);
    xTxF_Index.setEnabled(false);
    xTxF_Index.getDocument().addDocumentListener(
      xDoL_Index);
    xChL_Index = new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          xSld_Index_stateChanged(e);
        }
      }
    ;
    xSld_Index = new JSlider(JSlider.HORIZONTAL, 0, 100, 0);
    xSld_Index.setEnabled(false);
    xSld_Index.setToolTipText("Set the index for the selected array and then press 'Add'");
    xSld_Index.addChangeListener(xChL_Index);

    TitledBorder indexBorder
      = new TitledBorder(
        new EtchedBorder(EtchedBorder.LOWERED),
        "Array Element",
        TitledBorder.CENTER,
        TitledBorder.TOP);
    CompoundBorder indexCB = new CompoundBorder(
        indexBorder,
        new EmptyBorder(3, 3, 3, 3));
    CompoundBorder indexCB2 = new CompoundBorder(
        new EmptyBorder(3, 3, 3, 3),
        indexCB);
    JPanel indexSide = new JPanel(new BorderLayout());
    JPanel indexCenter = new JPanel(new BorderLayout());
    JPanel indexPn = new JPanel(new BorderLayout());

    indexSide.setBorder(indexCB2);
    indexSide.add(xTxF_Index, BorderLayout.NORTH);
    indexSide.add(xSld_Index, BorderLayout.CENTER);
    indexSide.add(xLbl_Index, BorderLayout.SOUTH);

    indexCenter.add(new JLabel("  "), BorderLayout.NORTH);
    indexPn.add(indexSide, BorderLayout.NORTH);
    indexPn.add(indexCenter, BorderLayout.CENTER);

    JPanel centerPn2 = new JPanel(new BorderLayout());
    centerPn2.add(centerPn, BorderLayout.NORTH);
    centerPn2.add(indexPn, BorderLayout.CENTER);

    jLabel3 = new JLabel("Selected Properties");
    jLabel3.setDisplayedMnemonic('S');
    jLabel3.setToolTipText("Properties you've selected for inspection");

    // The list reads this vector but is not told of changes to it, so each handler calls
    // setListData after editing myLocalSeriesData.
    xLst_Selected = new JList(myLocalSeriesData);
    jLabel3.setLabelFor(xLst_Selected);
    xLst_Selected.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    xLst_Selected.addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          xLst_Selected_valueChanged(e);
        }
      }
    );
    jScrollPane1 = new JScrollPane(xLst_Selected);

    xBtn_RemAll = new JButton("<= Remove All");
    // Enabled from the start even on an empty list; its handler tolerates that case.
    xBtn_RemAll.setEnabled(true);
    xBtn_RemAll.setToolTipText("Remove all properties from the 'selected' list");
    xBtn_RemAll.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          xBtn_RemAll_actionPerformed(e);
        }
      }
    );

    jPanel3 = new JPanel(new BorderLayout());
    jPanel3.add(jScrollPane1, BorderLayout.CENTER);

    JPanel jPanel8 = new JPanel(new BorderLayout());
    jPanel8.add(new JLabel(" "), BorderLayout.NORTH);
    jPanel8.add(new JLabel("          "), BorderLayout.WEST);
    jPanel8.add(xBtn_RemAll, BorderLayout.CENTER);
    jPanel8.add(new JLabel("          "), BorderLayout.EAST);
    jPanel8.add(new JLabel(" "), BorderLayout.SOUTH);
    JPanel rightPn = new JPanel(new BorderLayout());
    rightPn.add(jLabel3, BorderLayout.NORTH);
    rightPn.add(jPanel3, BorderLayout.CENTER);
    rightPn.add(jPanel8, BorderLayout.SOUTH);

    xBt_Ok.setText("OK");
    xBt_Ok.addActionListener(
    new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        xBt_Ok_actionPerformed(e);
      }
    });
    xBt_Cancel.setText("Cancel");
    xBt_Cancel.addActionListener(
    new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        xBt_Cancel_actionPerformed(e);
      }
    });
    xBt_Help.setText("Help");
    xBt_Help.addActionListener(
    new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        xBt_Help_actionPerformed(e);
      }
    });
    xPn_Button.add(xBt_Ok, null);
    xPn_Button.add(xBt_Cancel, null);
    xPn_Button.add(xBt_Help, null);

    TitledBorder inspectortb
      = new TitledBorder(
        new EtchedBorder(EtchedBorder.LOWERED),
        "Properties to Inspect",
        TitledBorder.CENTER,
        TitledBorder.TOP);
    CompoundBorder inspectorcb = new CompoundBorder(
        inspectortb,
        new EmptyBorder(10, 10, 10, 10));
    CompoundBorder inspectorcb2 = new CompoundBorder(
        new EmptyBorder(5, 5, 5, 5),
        inspectorcb);

    JPanel contentPn = new JPanel();
    contentPn.setLayout(new BoxLayout(contentPn, BoxLayout.X_AXIS));
    contentPn.setBorder(inspectorcb2);
    contentPn.add(leftPn);
    contentPn.add(Box.createHorizontalGlue());
    contentPn.add(centerPn2);
    contentPn.add(Box.createHorizontalGlue());
    contentPn.add(rightPn);

    xPn_Dialog.add(contentPn, BorderLayout.CENTER);
    xPn_Dialog.add(xPn_Button, BorderLayout.SOUTH);
    // Fixes the preferred and minimum size that pack() uses.
    xPn_Dialog.setPreferredSize(new Dimension(700, 500));
    xPn_Dialog.setMinimumSize(new Dimension(700, 500));
    getContentPane().add(xPn_Dialog);
  }

  /**
   * Clearing the array list re-enters xLst_Arrays_valueChanged, which disables Add. Add's state is
   * therefore set only after the clears, so it follows this list's selection. Clearing
   * xLst_Selected likewise runs its handler, which disables Remove.
   */
  void xLst_Parms_valueChanged(ListSelectionEvent e)
  {
    if (!xLst_Parms.isSelectionEmpty())
      xLst_Arrays.clearSelection();
    xLst_Selected.clearSelection();
    xBtn_Add.setEnabled(!xLst_Parms.isSelectionEmpty());
    xBtn_Rem.setEnabled(false);
    xTxF_Index.setEnabled(false);
    xSld_Index.setEnabled(false);
  }

  /**
   * Mirrors the parameter handler. Clearing the parameter list runs that handler, which disables
   * the index controls, so they are re-enabled below only after the clear. No loop results,
   * because the parameter handler clears this list only when its own selection is non-empty.
   */
  void xLst_Arrays_valueChanged(ListSelectionEvent e)
  {
    if (!xLst_Arrays.isSelectionEmpty())
      xLst_Parms.clearSelection();
    xLst_Selected.clearSelection();
    xBtn_Add.setEnabled(!xLst_Arrays.isSelectionEmpty());
    if (xLst_Arrays.isSelectionEmpty())
    {
      xBtn_Rem.setEnabled(false);
      xTxF_Index.setEnabled(false);
      xSld_Index.setEnabled(false);
    }
    else
    {
      String selection = (String)xLst_Arrays.getSelectedValue();
      // A missing descriptor is logged, and Add and the index controls are disabled.
      PropertyDescriptor arrayPD = (PropertyDescriptor)myArrays.get(selection);

      if (arrayPD == null)
      {
        System.out.println("AbleParametersDialog.valueChanged(): "
                           + "can't get array property descriptor for "
                           + selection);
        xBtn_Add.setEnabled(false);
        xTxF_Index.setEnabled(false);
        xSld_Index.setEnabled(false);
      }
      else
      {
        Method reader = arrayPD.getReadMethod();
        Object value = "";

        try
        {
          // Calls the getter with no arguments. If it throws, the catch disables the controls, and
          // value keeps its initial String, which matches none of the branches below.
          value = reader.invoke(myUnderlyingObject, null);
        }
        catch (Exception ex)
        {
          xBtn_Add.setEnabled(false);
          xTxF_Index.setEnabled(false);
          xSld_Index.setEnabled(false);
          System.out.println("AbleParametersDialog.valueChanged(): "
                             + "Error: "
                             + ex
                             + " can't get array value for "
                             + selection);
        }

        if (value == null)
        {
          xBtn_Add.setEnabled(false);
          xTxF_Index.setEnabled(false);
          xSld_Index.setEnabled(false);
        }
        else if (value instanceof Vector)
        {
          // Example: a Vector of 5 gives slider maximum 4 and label "0..4"; a single element gives
          // maximum 0. Lowering the maximum also clamps the slider's value into range, which fires
          // its change listener and updates the index text.
          myArraySize = ((Vector)value).size();
          if (myArraySize == 0)
          {
            xBtn_Add.setEnabled(false);
            xTxF_Index.setEnabled(false);
            xSld_Index.setEnabled(false);
          }
          else
          {
            xBtn_Add.setEnabled(true);
            xTxF_Index.setEnabled(true);
            xSld_Index.setEnabled(true);
            xSld_Index.setMaximum(myArraySize - 1);

            xLbl_Index.setText("0.." + String.valueOf(myArraySize - 1));
          }
        }
        else if ((value instanceof String[])
                 || (value instanceof Object[])
                 || (value instanceof byte[])
                 || (value instanceof double[])
                 || (value instanceof float[])
                 || (value instanceof int[])
                 || (value instanceof long[])
                 || (value instanceof short[]))
        {
          // Array.getLength handles both object and primitive arrays. An empty array disables Add
          // and the index controls, as for an empty Vector.
          myArraySize = Array.getLength(value);
          if (myArraySize == 0)
          {
            xBtn_Add.setEnabled(false);
            xTxF_Index.setEnabled(false);
            xSld_Index.setEnabled(false);
          }
          else
          {
            xBtn_Add.setEnabled(true);
            xTxF_Index.setEnabled(true);
            xSld_Index.setEnabled(true);
            xSld_Index.setMaximum(myArraySize - 1);

            xLbl_Index.setText("0.." + String.valueOf(myArraySize - 1));
          }
        }
      }
    }
  }

  void xLst_Selected_valueChanged(ListSelectionEvent e)
  {
    xBtn_Rem.setEnabled(!xLst_Selected.isSelectionEmpty());
  }

  /**
   * Appends one item per selected property, with an empty second argument. For the selected array
   * it appends one item with the slider value as the second argument. Nothing prevents duplicates.
   * Example: 2 items already listed and 3 properties selected adds rows 2, 3 and 4, which =
   * {2,3,4}, and those rows become the selection.
   */
  void xBtn_Add_actionPerformed(ActionEvent e)
  {
    if (!xLst_Parms.isSelectionEmpty())
    {
      Object[] parms = xLst_Parms.getSelectedValues();
      int[] which = new int[parms.length];

      int base = myLocalSeriesData.size();
      for (int i = 0; i < parms.length; i ++)
      {
        myLocalSeriesData.addElement(new AbleSeriesItem((String)parms[i], ""));
        which[i] = base;
        base += 1;
      }
      xLst_Selected.setListData(myLocalSeriesData);
      // Selecting the new rows fires xLst_Selected_valueChanged, which enables Remove.
      xLst_Selected.setSelectedIndices(which);
    }

    if (!xLst_Arrays.isSelectionEmpty())
    {
      String parm = (String)xLst_Arrays.getSelectedValue();
      // The slider value is used, not the text field, which may hold rejected input.
      String value = String.valueOf(xSld_Index.getValue());
      myLocalSeriesData.addElement(new AbleSeriesItem(parm, value));
      xLst_Selected.setListData(myLocalSeriesData);
      xLst_Selected.setSelectedIndex(myLocalSeriesData.size() - 1);
    }
    xLst_Selected.ensureIndexIsVisible(myLocalSeriesData.size() - 1);

    xBtn_Rem.setEnabled(true);
    xBtn_RemAll.setEnabled(true);
  }

  /**
   * Removes from the highest selected index down, so earlier removals don't shift the indices
   * still to be removed. Example: with {1,3} selected, 3 goes first and then 1; going forward
   * would remove 1 and then the row that started at 4.
   */
  void xBtn_Rem_actionPerformed(ActionEvent e)
  {
    if (!xLst_Selected.isSelectionEmpty())
    {
      int where = xLst_Selected.getSelectedIndex();
      int[] which = xLst_Selected.getSelectedIndices();
      for (int i = which.length - 1; i >= 0 ; i --)
        myLocalSeriesData.removeElementAt(which[i]);
      xLst_Selected.setListData(myLocalSeriesData);
      // Scrolls to the row just above the first removed one, clamped to 0.
      xLst_Selected.ensureIndexIsVisible(Math.max(0, where - 1));
      xBtn_Rem.setEnabled(false);
      if (xLst_Selected.getModel().getSize() == 0)
        xBtn_RemAll.setEnabled(false);
      else
        xBtn_RemAll.setEnabled(true);
    }
  }

  /**
   * Empties the working copy and disables both remove buttons. Pressing it on an empty list only
   * disables the buttons.
   */
  void xBtn_RemAll_actionPerformed(ActionEvent e)
  {
    if (xLst_Selected.getModel().getSize() != 0)
    {
      myLocalSeriesData.removeAllElements();
      xLst_Selected.setListData(myLocalSeriesData);
    }
    xBtn_Rem.setEnabled(false);
    xBtn_RemAll.setEnabled(false);
  }

  /**
   * Empty text sets the slider to 0 without a beep. Non-integer or out-of-range text beeps and
   * sets the slider to 0, leaving the typed text in place. Example with myArraySize 5: "3" moves
   * the slider to 3, and "7" beeps and moves it to 0.
   */
  void xTxF_Index_docChanged(DocumentEvent e)
  {
    String s = xTxF_Index.getText().trim();
    if (s.length() == 0)
    {
      newSliderValue(0);
      return ;
    }

    int n = 0;
    try
    {
      n = Integer.parseInt(s);
    }
    catch (NumberFormatException ex)
    {
      Toolkit.getDefaultToolkit().beep();
      newSliderValue(0);
      return;
    }

    if (n < 0 || n >= myArraySize)
    {
      Toolkit.getDefaultToolkit().beep();
      newSliderValue(0);
    }
    else
      newSliderValue(n);
  }

  // The change listener is detached so the slider update doesn't echo back into the text field.
  void newSliderValue(int newValue)
  {
    xSld_Index.removeChangeListener(xChL_Index);
    xSld_Index.setValue(newValue);
    xSld_Index.addChangeListener(xChL_Index);
  }

  /**
   * Copies the slider position into the index text field.
   */
  void xSld_Index_stateChanged(ChangeEvent e)
  {
    newTextValue(String.valueOf(xSld_Index.getValue()));
  }

  // The document listener is detached so the text update doesn't echo back into the slider.
  void newTextValue(String newValue)
  {
    xTxF_Index.getDocument().removeDocumentListener(xDoL_Index);
    // The text is read from the slider again rather than from newValue; the only caller passes
    // that same value.
    xTxF_Index.setText(String.valueOf(xSld_Index.getValue()));
    xTxF_Index.getDocument().addDocumentListener(xDoL_Index);
  }

  /**
   * Only checks that the text is an integer from 1 to 9999 and beeps otherwise. Example: "10000"
   * or "0" beeps. The text and myNumDataPoints are left unchanged; the value is read later by
   * getNumDataPoints.
   */
  void xTxF_DataPts_docChanged(DocumentEvent e)
  {
    String text = xTxF_DataPts.getText().trim();
    if (text.length() == 0)
      return;

    int n = 0;
    try
    {
      n = Integer.parseInt(text);
    }
    catch (NumberFormatException ex)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    if (n <= 0 || n >= 10000)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
  }

  /**
   * After this, mySeriesData and myLocalSeriesData refer to the same vector. The data-points text
   * is normalised so getNumDataPoints can parse it: "" or "abc" becomes "1". Setting "1" fires the
   * document listener, which accepts it.
   */
  void xBt_Ok_actionPerformed(ActionEvent e)
  {
    myCancelledFlag = false;
    mySeriesData = myLocalSeriesData;

    String text = xTxF_DataPts.getText().trim();
    if (text.length() == 0)
    {
      xTxF_DataPts.setText("1");
    }
    else
    {
      try
      {
        Integer.parseInt(text);
      }
      catch (NumberFormatException ex)
      {
        xTxF_DataPts.setText("1");
      }
    }
    dispose();
  }

  /**
   * Only sets the flag and closes; the working copy still holds any edits made.
   */
  void xBt_Cancel_actionPerformed(ActionEvent e)
  {
    myCancelledFlag = true;
    dispose();
  }

  void xBt_Help_actionPerformed(ActionEvent e)
  {
    // Passes this dialog and the page name to AbleEditorFrame.displayHelp.
    AbleEditorFrame.displayHelp(this, "Inspector.html");
  }
}
