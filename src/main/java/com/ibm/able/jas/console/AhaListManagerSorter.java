package com.ibm.able.jas.console;

import java.util.Arrays;

/**
* Description: Supports the sorting capability within the tree.
* 
*/
public class AhaListManagerSorter
{

    /**
    Sorts the input array in increasing order.    All elements in the array must implement the Comparable interface
    @param array The input array.  
    @param filterIndices Indices to return in place of the array positions, or null.
    @return	Returns an array of indices into the original array.  This array tells you in which order to walk
    the original array to get it in sorted order.
    */
    public int[] ascending(Object[] array, int[] filterIndices)
    {

        // Every element must implement Comparable and be non-null; otherwise the cast or compareTo
        // throws. An empty array gives an empty result.
        AhaSortObject[] sortObject = new AhaSortObject[array.length];
        int[] unsortedIndices = new int[array.length];

        // Without a filter the result holds positions; with one, filterIndices[i] is reported for
        // element i, so the filter must be at least as long as the array. For example, values
        // b,a,c give 1,0,2, or with filter 7,4,9 they give 4,7,9.
        if (filterIndices == null)
        {
            //Create wrapper objects for input array
            for (int i = 0; i < array.length; i++)
            {
                sortObject[i] = new AhaSortObject((Comparable) array[i], i);
            }
        }
        else
        {
            //If there is a filter, it must be used to create and sort a new set of indices
            for (int i = 0; i < array.length; i++)
            {
                sortObject[i] = new AhaSortObject((Comparable) array[i],
                        filterIndices[i]);
            }
        }

        // Do the sort
        Arrays.sort(sortObject);

        // Create index array for return
        for (int i = 0; i < array.length; i++)
        {
            // The sort is stable, so equal values keep their input order in the result.
            unsortedIndices[i] = sortObject[i].m_index;
        }

        return unsortedIndices;
    }

    /** 
     Sorts the input array in decreasing order.  All elements in it must implement the Comparable interface
     @param array The input array.  
     @param filterIndices Indices to return in place of the array positions, or null.
     @return	Returns an array of indices into the original array.  This array tells you in which order to walk
     the original array to get it in sorted order.
     */
    public int[] descending(Object[] array, int[] filterIndices)
    {

        // Same contract as ascending: b,a,c gives 2,0,1. Equal values still keep their input order
        // rather than being reversed.
        AhaDescendingSortObject[] sortObject = new AhaDescendingSortObject[array.length];
        int[] unsortedIndices = new int[array.length];

        //Create wrapper objects for input array
        if (filterIndices == null)
        {
            //Create wrapper objects for input array
            for (int i = 0; i < array.length; i++)
            {
                sortObject[i] = new AhaDescendingSortObject((Comparable) array[i],
                        i);
            }
        }
        else
        {
            //If there is a filter, it must be used to create and sort a new set of indices
            for (int i = 0; i < array.length; i++)
            {
                sortObject[i] = new AhaDescendingSortObject(
                        (Comparable) array[i], filterIndices[i]);
            }
        }

        //Do the sort
        Arrays.sort(sortObject);

        // Create and return index array
        for (int i = 0; i < array.length; i++)
        {
            unsortedIndices[i] = sortObject[i].m_index;
        }

        return unsortedIndices;
    }

    class AhaSortObject implements Comparable
    {
        protected Comparable m_obj;
        protected int m_index = 0;

        public AhaSortObject(Comparable obj, int index)
        {
            m_obj = obj;
            m_index = index;
        }

        public int compareTo(Object o)
        {
            return m_obj.compareTo(((AhaSortObject) o).m_obj);
        }

    } //end of inner class

    class AhaDescendingSortObject implements Comparable
    {
        protected Comparable m_obj;
        protected int m_index = 0;

        public AhaDescendingSortObject(Comparable obj, int index)
        {
            m_obj = obj;
            m_index = index;
        }

        public int compareTo(Object o)
        {
            // Swapping the operands reverses the order without negating the result, so extreme
            // compareTo values cannot overflow.
            return ((AhaDescendingSortObject) o).m_obj.compareTo(m_obj);
        }

    } // end of inner class

} // end of outer class
