package com.ibm.able.beans.fuzzy;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclass.chart.JCChart;

/**
 * FsGuiSetRenderer is an Renderer class for the FsGuiSet table
 */
public class FsGuiSetRenderer extends DefaultTableCellRenderer
{
  public FsGuiSetRenderer()
  {
  }

  public Component getTableCellRendererComponent(JTable table, 
                                                 Object value, 
                                                 boolean isSelected, 
                                                 boolean hasFocus, 
                                                 int row, 
                                                 int column)
  {
    if (value instanceof String)
    {
      // Strings use the default rendering.
      //
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    // otherwise the value is a chart component.
    //
    return (JCChart)value;
  }

  public static String Copyright() 
  { 
    return "(C) Copyright Example Co. 1999, 2000."; 
  }

}
