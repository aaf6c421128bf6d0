/*
 * A Swing table model that shows the editor frame's grid of template fields and writes each edit
 * back to the matching template record in the frame's filter. Reads come straight from frame.data
 * and frame.columnNameList. setValueAt updates both the record and the frame.data cell, then
 * refreshes the frame's status. isCellEditable decides editability per column from the row's
 * source and destination types. For the pre-op and post-op columns it also refills the frame's
 * shared combo boxes with the operators valid for that type. JTable asks isCellEditable before it
 * starts an edit, so that refill happens just before the row's cell is edited.
 */
package com.ibm.able.beans.filter;

import javax.swing.table.AbstractTableModel;

class AbleTranslateEditorFrameTableModel extends AbstractTableModel {

    /**
     * Shared with the frame: this model reads and writes its data grid, column names, filter and
     * operator combo boxes, so the model and the frame must agree on the same arrays.
     */
    private final AbleTranslateEditorFrame frame;

    AbleTranslateEditorFrameTableModel(AbleTranslateEditorFrame frame) {
      this.frame = frame;
    }

    // These methods always need to be implemented.
    public int getColumnCount() { return frame.columnNameList.length; }
    /**
     * Row indexes here double as template indexes in setValueAt, so each row of frame.data must
     * stay aligned with the template record of the same position.
     */
    public int getRowCount() { return frame.data.length;}
    public Object getValueAt(int row, int col) {return frame.data[row][col];}

    // The default implementations of these methods in
    // AbstractTableModel would suffice, but we can
    // provide better implementations.
  
    public String getColumnName(int column) {return  frame.columnNameList[column];}
 
    /**
     * The class of each column is taken from the value in row 0, so the first row's cell types
     * decide how the whole column is rendered and edited.
     */
    public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}

    /**
     * Name, usage, repeat count and both type columns are always editable. A length column is
     * editable only when its type is neither "Number" nor "Symbol". The table column is editable
     * when either type is "Symbol". For example, source "Number" with destination "Symbol" locks
     * the source length but unlocks the table column.
     */
    public boolean isCellEditable (int row, int col)
   
    {
      //~ Variables ///////////////////////////////////////////////////////////////////////////////////

      int j;
      String operName;
      String[] operList;
      String inType;
      String outType;
      // Stays false for any column index not handled below, so unknown columns are read-only.
      boolean returnVal = false;
      
      //~ Code ////////////////////////////////////////////////////////////////////////////////////////

      switch (col)    
      {
        case AbleTranslateEditorFrame.COL_NAMEID:
          returnVal = true;
          break;
        case AbleTranslateEditorFrame.COL_USAGEID:
          returnVal = true;
          break;
        case AbleTranslateEditorFrame.COL_NUMREPSID:
          returnVal = true;
          break;
        case AbleTranslateEditorFrame.COL_PREOPID:
          // The operator list depends on the row's input type, so the pre-op choices are rebuilt
          // for each row that is about to be edited.
          operName = (String) frame.data [ row ] [ AbleTranslateEditorFrame.COL_SOURCETYPEID ];
          operList = AbleFilter.getValidOpers(operName);
          // The combo box is shared by all rows, so it is cleared first; otherwise operators from
          // the previously edited row would pile up.
          if (frame.preOpComboBox.getItemCount() > 0)
          {
            frame.preOpComboBox.removeAllItems();
          }
          for (j = 0; j < operList.length; j++)
          {
            // Only operators that are both valid for the type and listed as implemented are
            // offered.
            if (AbleFilter.implementedOperators.contains(operList[j]))
            {
              frame.preOpComboBox.addItem(operList[j]);
            }
          }
          returnVal = true;
          break;
        case AbleTranslateEditorFrame.COL_SOURCETYPEID:
          returnVal = true;
          break;
        case AbleTranslateEditorFrame.COL_SOURCELENID:
          inType = (String) frame.data [ row ] [ AbleTranslateEditorFrame.COL_SOURCETYPEID ];
          // Numbers and symbols carry no length, so the length can be edited only for other types.
          if ((!inType.equals ("Number")) && (!inType.equals ("Symbol")))
          {
            returnVal = true;
          }
          else
          {
            returnVal = false;
          }
          break;
        case AbleTranslateEditorFrame.COL_TABLEID:
          inType = (String) frame.data [ row ] [ AbleTranslateEditorFrame.COL_SOURCETYPEID ];
          outType = (String) frame.data [ row ] [ AbleTranslateEditorFrame.COL_DESTTYPEID ];
          // A translate table applies when either side is symbolic, so the table cell unlocks if
          // the input or the output type is "Symbol".
          if ((inType.equals ("Symbol"))||(outType.equals("Symbol")))
          {
            returnVal = true;
          }
          else
          {
            returnVal = false;
          }
          break;
        case AbleTranslateEditorFrame.COL_DESTTYPEID:
          returnVal = true;
          break;
        case AbleTranslateEditorFrame.COL_DESTLENID:
          outType = (String) frame.data [ row ] [ AbleTranslateEditorFrame.COL_DESTTYPEID ];
          if ((!outType.equals ("Number")) && (!outType.equals ("Symbol")))
          {
            returnVal = true;
          }
          else
          {
            returnVal = false;
          }
          break;
        case AbleTranslateEditorFrame.COL_POSTOPID:
          // Post-op choices come from the destination type, just as pre-op choices come from the
          // source type.
          operName = (String) frame.data [ row ] [ AbleTranslateEditorFrame.COL_DESTTYPEID ];
          operList = AbleFilter.getValidOpers(operName);
          if (frame.postOpComboBox.getItemCount() > 0)
          {
            frame.postOpComboBox.removeAllItems();
          }
          for (j = 0; j < operList.length; j++)
          {
            if (AbleFilter.implementedOperators.contains(operList[j]))
            {
              frame.postOpComboBox.addItem(operList[j]);
            }
          }
          returnVal = true;
          break;
      }
      return returnVal;
    }
    
    
    /**
     * The incoming value is cast to String and trimmed before use, and the row selects the
     * template record to change. After any column is handled, the frame's status is refreshed.
     */
    public void setValueAt(Object value, int row, int col) 
    {
      AbleTranslateTemplate rec = frame.filter.getTemplateRec(row);
      // This stays null unless an operator branch assigns it, and the null check after each
      // operator chain relies on that.
      AbleTranslateOperator oper = null;
      String newVal = (String) value;
      newVal = newVal.trim();

      switch (col)
      {
        case AbleTranslateEditorFrame.COL_NAMEID:           // Template Name:
          rec.setName(newVal);
          frame.data[row][col] = newVal;
          break;
        case AbleTranslateEditorFrame.COL_USAGEID:           // Usage:
          rec.setUsage(newVal);
          frame.data[row][col] = newVal;
          break;
        case AbleTranslateEditorFrame.COL_NUMREPSID:           // Number of Repeats:
          rec.setNumRepeats(newVal);
          frame.data[row][col] = newVal;
          break;

        case AbleTranslateEditorFrame.COL_PREOPID:           // Pre-op:
          // The chosen name is stored first, so the null check further down can overwrite it with
          // "None".
          frame.data[row][col] = newVal;
          // Each display name maps to an operator code. Operators without parameters are built
          // directly with a null argument. Those with parameters open a dialog on the frame, which
          // is given the record's current operator.
          if (newVal.equals("None"))
          {
            rec.setPreOperator(null);
          }
          else if (newVal.equals("Translate"))
          {
            // The record's existing pre-operator is passed in, so the translate dialog can start
            // from the current settings; whatever it returns replaces that operator.
            oper = frame.openTranslateTableDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Lowercase"))
          {
            oper = new AbleTranslateOperator(AbleFilter.LOWCASE, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Uppercase"))
          {
            oper = new AbleTranslateOperator(AbleFilter.UPCASE, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Scale"))
          {
            oper = frame.openScaleDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Threshold"))
          {
            oper = frame.openThresholdDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Add"))
          {
            oper = frame.openAddDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Discretize"))
          {
            oper = frame.openDiscretizeDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Abs"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ABS, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Acos"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ACOS, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Asin"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ASIN, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Atan"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ATAN, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Bit-AND"))
          {
            // The three bitwise choices share one dialog, and the operator code passed in tells it
            // which operation to build.
            oper = frame.openBitDialog(rec.getPreOperator(), AbleFilter.BITAND);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Bit-OR"))
          {
            oper = frame.openBitDialog(rec.getPreOperator(), AbleFilter.BITOR);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Bit-XOR"))
          {
            oper = frame.openBitDialog(rec.getPreOperator(), AbleFilter.BITXOR);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Bit-COMP"))
          {
            oper = new AbleTranslateOperator(AbleFilter.BITCOMP, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Ceiling"))
          {
            oper = new AbleTranslateOperator(AbleFilter.CEIL, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Cos"))
          {
            oper = new AbleTranslateOperator(AbleFilter.COS, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Div"))
          {
            oper = frame.openDivDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Exp"))
          {
            oper = new AbleTranslateOperator(AbleFilter.EXP, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Exp10"))
          {
            oper = new AbleTranslateOperator(AbleFilter.EXP10, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Power"))
          {
            oper = frame.openPowDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("PowerN"))
          {
            oper = frame.openPowerNDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Floor"))
          {
            oper = new AbleTranslateOperator(AbleFilter.FLOOR, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Log"))
          {
            oper = new AbleTranslateOperator(AbleFilter.LOG, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Log10"))
          {
            oper = new AbleTranslateOperator(AbleFilter.LOG10, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Max"))
          {
            oper = new AbleTranslateOperator(AbleFilter.MAXUV, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Min"))
          {
            oper = new AbleTranslateOperator(AbleFilter.MINUV, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Modulo"))
          {
            oper = frame.openModuloDialog(rec.getPreOperator());
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Round"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ROUND, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Sin"))
          {
            oper = new AbleTranslateOperator(AbleFilter.SIN, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Squareroot"))
          {
            oper = new AbleTranslateOperator(AbleFilter.SQRT, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Square"))
          {
            oper = new AbleTranslateOperator(AbleFilter.SQUARE, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Tan"))
          {
            oper = new AbleTranslateOperator(AbleFilter.TAN, null);
            rec.setPreOperator(oper);
          }
          else if (newVal.equals("Truncate"))
          {
            oper = new AbleTranslateOperator(AbleFilter.TRUNC, null);
            rec.setPreOperator(oper);
          }
          // When no operator results, because "None" was chosen or a dialog returned null, the
          // cell shows "None" again so the grid matches the record.
          if (oper == null)
          {
            frame.data[row][col] = "None";
          }
          break;

        case AbleTranslateEditorFrame.COL_SOURCETYPEID:           // Input Data Type:
          rec.setInType(newVal);
          frame.data[row][col] = newVal;
          // The valid operators depend on the input type, so changing that type clears any
          // pre-operator and resets its cell to "None".
          rec.setPreOperator(null);
          frame.data[row][AbleTranslateEditorFrame.COL_PREOPID] = "None";
          break;
        case AbleTranslateEditorFrame.COL_SOURCELENID:           // Input Data Length:
          rec.setInLength(newVal);
          frame.data[row][col] = newVal;
          break;
        case AbleTranslateEditorFrame.COL_TABLEID:           // Translate table:
          // The record's operator in this column is a translate table: "None" removes it, and any
          // other value opens the table dialog seeded with the current table.
          frame.data[row][col] = newVal;
          if (newVal.equals("None"))
          {
            rec.setOperator(null);
          }
          else
          {
            oper = frame.openTranslateTableDialog(rec.getOperator());
            rec.setOperator(oper);
            // A null result from the table dialog leaves the record without an operator, so the
            // cell is reset to "None" to match.
            if (oper == null)
            {
              frame.data[row][col] = "None";
            }
          }
          break;
        case AbleTranslateEditorFrame.COL_DESTTYPEID:           // Output Data Type:
          rec.setOutType(newVal);
          frame.data[row][col] = newVal;
          // As with the input type, a new output type clears the post-operator, since the post-op
          // choices are rebuilt from the destination type.
          rec.setPostOperator(null);
          frame.data[row][AbleTranslateEditorFrame.COL_POSTOPID] = "None";
          break;
        case AbleTranslateEditorFrame.COL_DESTLENID:           // Output Data Length:
          rec.setOutLength(newVal);
          frame.data[row][col] = newVal;
          break;

        case AbleTranslateEditorFrame.COL_POSTOPID:           // Post-op:
          // Mirrors the pre-op chain name for name, but reads and writes the record's
          // post-operator.
          frame.data[row][col] = newVal;
          if (newVal.equals("None"))
          {
            rec.setPostOperator(null);
          }
          else if (newVal.equals("Translate"))
          {
            oper = frame.openTranslateTableDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Lowercase"))
          {
            oper = new AbleTranslateOperator(AbleFilter.LOWCASE, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Uppercase"))
          {
            oper = new AbleTranslateOperator(AbleFilter.UPCASE, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Scale"))
          {
            oper = frame.openScaleDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Threshold"))
          {
            oper = frame.openThresholdDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Add"))
          {
            oper = frame.openAddDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Discretize"))
          {
            oper = frame.openDiscretizeDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Abs"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ABS, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Acos"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ACOS, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Asin"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ASIN, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Atan"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ATAN, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Bit-AND"))
          {
            oper = frame.openBitDialog(rec.getPostOperator(), AbleFilter.BITAND);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Bit-OR"))
          {
            oper = frame.openBitDialog(rec.getPostOperator(), AbleFilter.BITOR);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Bit-XOR"))
          {
            oper = frame.openBitDialog(rec.getPostOperator(), AbleFilter.BITXOR);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Bit-COMP"))
          {
            oper = new AbleTranslateOperator(AbleFilter.BITCOMP, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Ceiling"))
          {
            oper = new AbleTranslateOperator(AbleFilter.CEIL, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Cos"))
          {
            oper = new AbleTranslateOperator(AbleFilter.COS, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Div"))
          {
            oper = frame.openDivDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Exp"))
          {
            oper = new AbleTranslateOperator(AbleFilter.EXP, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Exp10"))
          {
            oper = new AbleTranslateOperator(AbleFilter.EXP10, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Power"))
          {
            oper = frame.openPowDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("PowerN"))
          {
            oper = frame.openPowerNDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Floor"))
          {
            oper = new AbleTranslateOperator(AbleFilter.FLOOR, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Log"))
          {
            oper = new AbleTranslateOperator(AbleFilter.LOG, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Log10"))
          {
            oper = new AbleTranslateOperator(AbleFilter.LOG10, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Max"))
          {
            oper = new AbleTranslateOperator(AbleFilter.MAXUV, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Min"))
          {
            oper = new AbleTranslateOperator(AbleFilter.MINUV, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Modulo"))
          {
            oper = frame.openModuloDialog(rec.getPostOperator());
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Round"))
          {
            oper = new AbleTranslateOperator(AbleFilter.ROUND, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Sin"))
          {
            oper = new AbleTranslateOperator(AbleFilter.SIN, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Squareroot"))
          {
            oper = new AbleTranslateOperator(AbleFilter.SQRT, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Square"))
          {
            oper = new AbleTranslateOperator(AbleFilter.SQUARE, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Tan"))
          {
            oper = new AbleTranslateOperator(AbleFilter.TAN, null);
            rec.setPostOperator(oper);
          }
          else if (newVal.equals("Truncate"))
          {
            oper = new AbleTranslateOperator(AbleFilter.TRUNC, null);
            rec.setPostOperator(oper);
          }
          // Same rule as for pre-op: with no operator, the post-op cell shows "None".
          if (oper == null)
          {
            frame.data[row][col] = "None";
          }
          break;
        }  
      // Runs after every edit, whichever column was changed.
      frame.updateStatusInfo();
    }
  
  }
