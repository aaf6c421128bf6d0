package com.ibm.able.jas.console;

import com.ibm.ui.framework.ItemDescriptor;

/**
 * This class represents one table of ItemDescriptors, corresponding to columns and rows.
 * Each row of the table is an array of ItemDescriptors, one per cell.
 *
 * @see com.ibm.ui.framework.ItemDescriptor
 */

class AhaAgentSystemTable
{
  /**
   * The 2 dimensional table of Item Descriptors for the whole table.
   */
  private ItemDescriptor[][] m_itemDescriptors = null;

  /**
   * The total number of rows in the table.
   */
  private int m_numRows = 0;
  
	/**
	* Constructor that creates an empty table.
	*/
	
	public AhaAgentSystemTable()
	{
	// The no-argument form leaves the row count at zero, and both getRowAt and setRowAt will fail
	// on any index until rows exist.
	m_itemDescriptors = null;
	}
	
	/**
	* Constructor that takes in the number of rows.
	*/
	
	public AhaAgentSystemTable(int i)
	{
	// The row count is stored apart from the array, so it stays equal to the array length only
	// while nothing replaces the array.
	m_numRows = i;
	// Each row starts as null, so getRowAt returns null until setRowAt has filled that index.
	m_itemDescriptors = new ItemDescriptor[i][];
	}

	/**
	* Method that returns any array of Item Descriptors representing one row.
	*/
	public ItemDescriptor[] getRowAt(int i)
	{
	return m_itemDescriptors[i];
	}

	/**
	* Method that sets an array of ItemDescriptors at the specified index.
	*/
	public void setRowAt(int i, ItemDescriptor[] i_itemDescriptor)
	{
	// The array is stored as given, so the caller and this table share the same row.
	m_itemDescriptors[i] = i_itemDescriptor;
	}

	/**
	* Method that returns the size or number of the rows in the entire table.
	*/
	public int getNumRows()
	{
	return m_numRows;
	}

}
