/*
 * A table cell renderer that draws string cells as ordinary labels and returns any other value,
 * cast to JCChart, as the cell's component. This lets the charts held in the inspector's table
 * draw themselves. Selection and focus have no effect on chart cells.
 */
package com.ibm.able.rules;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclass.chart.JCChart;

public class AbleGuiFuzzySetRenderer extends DefaultTableCellRenderer {        
    public AbleGuiFuzzySetRenderer() { super(); }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                             boolean isSelected, boolean hasFocus,
                                             int row, int column) { 

     if (value instanceof String)
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
     else
        return (JCChart)value;

    }

   private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }

}
