/*
 * Presents the editor frame's template grid as a Swing table, reading cells and column names
 * straight from the frame's data and columnNameList arrays. Each row mirrors one template record
 * of the frame's filter. setValueAt writes an edit both to that record and to the data array, then
 * asks the frame to refresh its status. Which cells are editable depends on the row's input and
 * output types in columns 4 and 7. Choosing a pre, inner or post operator opens a dialog on the
 * frame, and its result becomes the record's operator.
 */
package com.ibm.able.beans.filter;

import javax.swing.table.AbstractTableModel;

class TemplateTableModel extends AbstractTableModel {
    private final AbleTranslateEditorFrame frame;
    
    TemplateTableModel(AbleTranslateEditorFrame frame) {
        this.frame = frame;
    }

    public int getColumnCount() { return frame.columnNameList.length; }
    public int getRowCount() { return frame.data.length; }
    public Object getValueAt(int row, int col) { return frame.data[row][col]; }
    public String getColumnName(int col) {
        return frame.columnNameList[col];
    }
    /**
     * Takes the class of the first row's value as the column class, so every row is expected to
     * hold the same kind of object in a column.
     */
    public Class getColumnClass(int col) {
        return getValueAt(0, col).getClass();
    }
    /**
     * Besides answering, the checks for columns 3 and 9 refill the frame's pre and post operator
     * combo boxes with the operators valid for that row's type, so the editor offers only those
     * choices for the row about to be edited.
     */
    public boolean isCellEditable(int row, int col) {
        boolean result = false;
        switch(col) {
            case 0: result = true; break;
            case 1: result = true; break; //usage
            case 2: result = true; break; //repeats
            case 3: //preOp
            {
                String inType = (String)frame.data[row][4];
                String [] opers = AbleFilter.getValidOpers(inType);
                if (frame.preOpComboBox.getItemCount() > 0) frame.preOpComboBox.removeAllItems();
                for (int i=0; i<opers.length; i++) frame.preOpComboBox.addItem(opers[i]);
                result = true;
            }
                break; //preOp
            case 4: result = true; break; //inType
            case 5: //LEN
            {
                String inType = (String)frame.data[row][4];
                if (inType.equals("Number") || inType.equals("Symbol")) result = false;
                else result = true;
            }
                break; //inLength: fixed for Number and Symbol
            case 6: //Op
            {
                String inType = (String)frame.data[row][4];
                String outType = (String)frame.data[row][7];
                if (inType.equals("Symbol") || outType.equals("Symbol")) result = true;
                else result = false;
            }
                break; //Op: can change if inType or outType is Symbol
            case 7: result = true; break; //outType: TYPE
            case 8: //outLength: LEN
            {
                String outType = (String)frame.data[row][7];
                if (outType.equals("Number") || outType.equals("Symbol")) result = false;
                else result = true;
            }
                break; //outLength: fixed for Number and Symbol
            case 9: //postOp
            {
                String outType = (String)frame.data[row][7];
                String [] opers = AbleFilter.getValidOpers(outType);
                if (frame.postOpComboBox.getItemCount() > 0) frame.postOpComboBox.removeAllItems();
                for (int i=0; i<opers.length; i++) frame.postOpComboBox.addItem(opers[i]);
                result = true;
            }
                break; //postOp
        }
        return(result);
    }
    
    /*
     * Don't need to implement this method unless your table's
     * data can change.
     */
    public void setValueAt(Object value, int row, int col) {
        System.out.println("SetValueAt: "+row+" "+col+" "+(String)value);
        AbleTranslateTemplate rec;
        rec = frame.filter.getTemplateRec(row);
        AbleTranslateOperator nextOp = null;
        // The value is cast to String, so the cell editors must supply strings; it is trimmed
        // before it is stored.
        String str = ((String)value).trim();
        switch (col) {
            case 0: //NAME
                rec.setName(str);
                frame.data[row][col] = str;
                break;
            case 1: //usage
                rec.setUsage(str);
                frame.data[row][col] = str;
                break; //usage
            case 2: //repeats
                rec.setNumRepeats(str);
                frame.data[row][col] = str;
                break; //repeats
            case 3: //preOp
                frame.data[row][col] = str;
                if (str.equals("None")) rec.setPreOperator(null);
                else if (str.equals("Translate"))  {
                    nextOp = frame.openTranslateTableDialog(rec.getPreOperator());
                    rec.setPreOperator(nextOp);
                } else if (str.equals("Scale")) {
                    nextOp = frame.openScaleDialog(rec.getPreOperator());
                    rec.setPreOperator(nextOp);
                } else if (str.equals("Threshold")) {
                    nextOp = frame.openThresholdDialog(rec.getPreOperator());
                    rec.setPreOperator(nextOp);
                } else if (str.equals("Add")) {
                    nextOp = frame.openAddDialog(rec.getPreOperator());
                    rec.setPreOperator(nextOp);
                } else if (str.equals("Discretize")) {
                    nextOp = frame.openDiscretizeDialog(rec.getPreOperator());
                    rec.setPreOperator(nextOp);
                }
                // nextOp stays null for None, for any name not listed above and when a dialog
                // yields null; in each case the cell shows None.
                if (nextOp==null) frame.data[row][col] = "None";
                break; //preOp
            case 4: //inType: TYPE
                rec.setInType(str);
                frame.data[row][col] = str;
                // Changing the input type clears the pre-operator, since the operators offered for
                // column 3 come from getValidOpers of the input type.
                rec.setPreOperator(null); frame.data[row][3] = "None";
                break; //inType: TYPE
            case 5: //inLength: LEN
                rec.setInLength(str);
                frame.data[row][col] = str;
                break; //inLength
            case 6: //OP
                frame.data[row][col] = str;
                if (str.equals("None")) rec.setOperator(null);
                else  {
                    nextOp = frame.openTranslateTableDialog(rec.getOperator());
                    rec.setOperator(nextOp);
                    if (nextOp==null) frame.data[row][col] = "None";
                }
                break; //OP
            case 7: //outType: TYPE
                rec.setOutType(str);
                frame.data[row][col] = str;
                // Changing the output type clears the post-operator, because the operators offered
                // for column 9 depend on the output type.
                rec.setPostOperator(null); frame.data[row][9] = "None";
                break; //outType: TYPE
            case 8: //outLength: LEN
                rec.setOutLength(str);
                frame.data[row][col] = str;
                break; //outLength
            case 9: //postOp:
                frame.data[row][col] = str;
                if (str.equals("None")) rec.setPostOperator(null);
                else if (str.equals("Translate"))  {
                    nextOp = frame.openTranslateTableDialog(rec.getPostOperator());
                    rec.setPostOperator(nextOp);
                } else if (str.equals("Scale")) {
                    nextOp = frame.openScaleDialog(rec.getPostOperator());
                    rec.setPostOperator(nextOp);
                } else if (str.equals("Threshold")) {
                    nextOp = frame.openThresholdDialog(rec.getPostOperator());
                    rec.setPostOperator(nextOp);
                } else if (str.equals("Add")) {
                    nextOp = frame.openAddDialog(rec.getPostOperator());
                    rec.setPostOperator(nextOp);
                } else if (str.equals("Discretize")) {
                    nextOp = frame.openDiscretizeDialog(rec.getPostOperator());
                    rec.setPostOperator(nextOp);
                }
                if (nextOp==null) frame.data[row][col] = "None";
                break; //postOp
        }
        // Runs after every edit, including columns that no case handles.
        frame.updateStatusInfo();
    }
}
