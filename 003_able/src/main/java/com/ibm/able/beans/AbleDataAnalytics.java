package com.ibm.able.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

/*************************************************************************************/
/** Description:  The AbleDataAnalytics class contains static analytic helpers
 *                for threshold, monotonicity, window and regression tests over
 *                arrays of data values and their time stamps.
 *************************************************************************************/

public class AbleDataAnalytics
        implements Serializable
{
    static String clsNm = "AbleDataAnalytics";

    static final long serialVersionUID = 2002042700000000001L;

    // These are constants used in the comparator methods
    public static final int INVALID_INDEX = -1;
    /**
     * Positions in the two-element array returned by linearRegression.
     */
    public static final int INTERCEPT_INDEX = 1;
    public static final int SLOPE_INDEX = 0;

    // constants for tests

    public static final int EQ = 2;
    public static final int GE = 3;
    public static final int GT = 4;
    public static final int LE = 1;
    public static final int LT = 0;
    public static final int NE = 5;
    public static final int INVALID = -1;

    // Strings that contain the symbols for this class
    public static final String[] strComparisonSymbols = { "<", "<=", "==", ">=", ">", "!=" };
    /**
     * Index i of each array must be the comparator whose constant is i, because
     * getComparisonByName returns the array position.
     */
    public static final String[] strComparisonNames = { "LT", "LE", "EQ", "GE", "GT", "NE" };

    /**********************************************************************************************/
    /** getComparisonByName(strComparator)'s purpose is to return the index of the comparator *
     * with the given name (case insensitive), or INVALID_INDEX if there is none.
     ********************************************************************************************/

    public static int getComparisonByName(String strComparator)
    {
        int i;
        int iLength = strComparisonNames.length;
        for (i = 0; i < iLength; i++)
        {
            if (strComparisonNames[i].compareToIgnoreCase(strComparator) == 0)
                return i;
        }
        return INVALID_INDEX;
    }

    /**
     * Both arguments must be non-null, and both are always unboxed.
     */
    public static Boolean booleanAnd(Boolean b1, Boolean b2)
    {
        return new Boolean(b1.booleanValue() && b2.booleanValue());
    }

    /** Description getArrayCount(int[] iArray) * Returns the number of values within the array, or -1 for a null array. */

    public static Double getArrayCount(int[] iArray)
    {
        if (iArray == null)
            return new Double(-1);
        return new Double(iArray.length);
    }

    /** Description getArrayCount(double[] dArray) * Returns the number of values within the array, or -1 for a null array. */

    public static Double getArrayCount(double[] dArray)
    {
        if (dArray == null)
            return new Double(-1);
        return new Double(dArray.length);
    }

    public static String arrayContentsAsString(int[] iArray)
    {
        return arrayContentsAsString(iArray, 0);
    }

    /**
     * Values are comma-separated. When iBreakCount is positive, a line separator follows the comma
     * before every iBreakCount-th value. Example: 1..7 with a count of 3 gives "1,2,3," then
     * "4,5,6," then "7" on three lines.
     */
    public static String arrayContentsAsString(int[] iArray, int iBreakCount)
    {
        StringBuffer sbOut = new StringBuffer();
        String strLineTermination = System.getProperty("line.separator");

        // Check to make sure you got all valid arguments.
        if (iArray == null)
        {
            sbOut.append("Array is null.");
            return sbOut.toString();
        }

        int iLength = iArray.length;
        for (int i = 0; i < iLength; i++)
        {
            if (i != 0)
            {
                sbOut.append(",");
                if ((iBreakCount > 0) && (i % iBreakCount == 0))
                    sbOut.append(strLineTermination);
            }
            sbOut.append(iArray[i]);
        }
        return sbOut.toString();
    }

    public static String arrayContentsAsString(double[] dArray)
    {
        return arrayContentsAsString(dArray, 0);
    }

    public static String arrayContentsAsString(double[] dArray, double iBreakCount)
    {
        StringBuffer sbOut = new StringBuffer();
        String strLineTermination = System.getProperty("line.separator");

        // Check to make sure you got all valid arguments.
        if (dArray == null)
        {
            sbOut.append("Array is null.");
            return sbOut.toString();
        }

        double iLength = dArray.length;
        for (int i = 0; i < iLength; i++)
        {
            if (i != 0)
            {
                sbOut.append(",");
                // The modulo is taken in double arithmetic, so a fractional break count can still
                // produce a 0 remainder, as with 1.5 at i = 3.
                if ((iBreakCount > 0) && (i % iBreakCount == 0))
                    sbOut.append(strLineTermination);
            }
            sbOut.append(dArray[i]);
        }
        return sbOut.toString();
    }

    /************************************************************************************************/
    /** Description countNonContiguousTHold()
     * 
     * This method processes a data set and counts the number of contiguous regions within the data
     * that meet the threshold condition.
     ***********************************************************************************************/

    public static Double countNonContiguousTHold(double[] dArray, Double DTHold, String strComparator)
    {
        return new Double(countNonContiguousTHold(dArray, DTHold.doubleValue(), AbleDataAnalytics.getComparisonByName(strComparator)));
    }

    public static Double countNonContiguousTHold(double[] dArray, Double DTHold, Double DComparator)
    {
        return new Double(countNonContiguousTHold(dArray, DTHold.doubleValue(), DComparator.intValue()));
    }

    /**
     * Counts the separate runs of values that pass the threshold test. Example: values 5,1,5,5
     * with GT and threshold 3 give runs {0} and {2,3}, so 2. Null or empty input gives 0, and an
     * unknown comparator matches nothing.
     */
    public static int countNonContiguousTHold(double[] dArray, double dTHold, int iComparator)
    {
        int iCount = 0; // counts of # of occurrences - this is returned.
        int iLastPositiveIndex; // the last index where a positive
        // combination of values occurred.

        // Check to make sure you got all valid arguments.
        if (dArray == null)
            return 0;
        int iLength = dArray.length;
        if (iLength == 0)
            return 0;

        // select the first possible occurrence
        iLastPositiveIndex = iLength;

        // Cycle through each row in the iArray
        for (int i = 0; i < iLength; i++)
        {
            if (testTHold(dTHold, dArray[i], iComparator))
            {
                // A match directly after the previous match extends the current run. Any gap
                // starts a new run.
                if (i != iLastPositiveIndex + 1)
                    iCount++; // non contiguous condition

                // note this particular index, so you can tell when a run
                // completes.
                iLastPositiveIndex = i;
            }
        }
        return iCount;
    }

    /**************************************************************************************************
     * findContiguousInWindow(inputIndices, dTime, DWindowSize) Returns an integer valued array of indices for values within inputIndices that are contiguous over the window size (window size is in time)
     *************************************************************************************************/
    public static int[] findContiguousInWindow(int[] inputIndices, double[] dTime, Double DWindowSize)
    {
        return findContiguousInWindow(inputIndices, dTime, DWindowSize.doubleValue());
    }

    /**
     * Returns the input index values that fall in time windows whose rows form an unbroken run of
     * inputIndices. dTime is read at the same positions as inputIndices, so it must be at least as
     * long. Null or empty input gives an empty array.
     */
    public static int[] findContiguousInWindow(int[] inputIndices, double[] dTime, double dWindowSize)
    {
        int[] indexArray = null;
        int[] retArray = null;

        // check arguments
        if ((inputIndices == null) || (dTime == null))
            return new int[0];
        if ((inputIndices.length == 0) || (dTime.length == 0))
            return new int[0];

        indexArray = new int[inputIndices.length];

        int i, iWindowStart, iWindowEnd;
        int iIndex = 0;
        int iLastIndexRecorded = INVALID_INDEX;
        iWindowStart = iWindowEnd = 0;

        int iLength = inputIndices.length;
        double dTimeElapsed = 0;
        int iInputRowCount;
        int iWindowRowCount;

        // the same end index is re-examined after the window start advances
        i = 0;
        // Sliding time window. Once dTime[i] - dTime[iWindowStart] reaches the window size, the
        // closed window is iWindowStart..i-1. The start then advances and the same i is tested
        // again, without incrementing, until the span falls below the size. Example: times 0,1,2,3
        // with size 2 close windows 0..1 and 1..2, and 2..3 is handled after the loop.
        while (i < iLength)
        {
            iWindowEnd = i;
            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);

            if (dTimeElapsed >= (double) dWindowSize)
            {
                // The rows in the window are contiguous in the source exactly when the gap between
                // the first and last input index equals the gap between their positions. Example:
                // inputs 4,5,6 at positions 0..2 give 6-4 = 2 = 2-0. Inputs must be ascending for
                // this test to mean contiguity.
                iWindowRowCount = (iWindowEnd - 1 - iWindowStart);
                iInputRowCount = inputIndices[iWindowEnd - 1] - inputIndices[iWindowStart];

                if (iWindowRowCount == iInputRowCount)
                {
                    iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                }
                iWindowStart++;
                continue;
            }
            i++;
        }

        // last window
        iWindowEnd = iLength;
        iWindowRowCount = (iWindowEnd - 1 - iWindowStart);
        iInputRowCount = inputIndices[iWindowEnd - 1] - inputIndices[iWindowStart];
        if (iWindowRowCount == iInputRowCount)
        {
            iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
        }
        // Copy the stuff from the indices to be returned into the array that
        // will be returned.

        // If nothing is found then returned an empty array
        if (iLastIndexRecorded == INVALID_INDEX)
            return new int[0];
        iLastIndexRecorded++;
        retArray = new int[iLastIndexRecorded];
        for (iIndex = 0; iIndex < iLastIndexRecorded; iIndex++)
        {
            // The recorded slots are positions within inputIndices, so they are mapped back to the
            // input index values. The other window methods return positions directly.
            retArray[iIndex] = inputIndices[indexArray[iIndex]];
        }

        return retArray;
    }

    public static int[] valueMonotonicWindowIndices(double[] dArray, double[] dTime, Double DWindowSize, Boolean BAllowReset, String strComparator)
    {
        return valueMonotonicWindowIndices(dArray, dTime, DWindowSize.doubleValue(), BAllowReset.booleanValue(), AbleDataAnalytics.getComparisonByName(strComparator));
    }

    public static int[] valueMonotonicWindowIndices(double[] dArray, double[] dTime, Double DWindowSize, Boolean BAllowReset, Double DComparator)
    {
        return valueMonotonicWindowIndices(dArray, dTime, DWindowSize.doubleValue(), BAllowReset.booleanValue(), DComparator.intValue());
    }

    /**
     * Returns positions in dArray lying in at least one time window whose values are monotonic
     * under iComparator, using the rules of testMonotonic. Windows of one point never qualify. An
     * INVALID comparator returns an empty array.
     */
    public static int[] valueMonotonicWindowIndices(double[] dArray, double[] dTime, double dWindowSize, boolean bAllowReset, int iComparator)
    {
        int[] indexArray = null;
        int[] retArray = null;

        // check arguments
        if ((dArray == null) || (dTime == null))
            return new int[0];
        if ((dArray.length == 0) || (dTime.length == 0))
            return new int[0];
        if (iComparator == INVALID)
            return new int[0];

        indexArray = new int[dArray.length];

        int i, iWindowStart, iWindowEnd;
        int iLastIndexRecorded = INVALID_INDEX;
        iWindowStart = iWindowEnd = 0;

        int iLength = dArray.length;
        double dTimeElapsed = 0;

        // the same end index is re-examined after the window start advances
        i = 0;
        while (i < iLength)
        {
            // check if you have a big enough window
            iWindowEnd = i;
            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);

            // if at window, check if it meets the specification criteria
            if (dTimeElapsed >= (double) dWindowSize)
            {

                // if all is well within the window, record it
                if (testMonotonic(dArray, iWindowStart, iWindowEnd - 1, iComparator, bAllowReset))
                {
                    iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                }
                // advance the window start
                iWindowStart++;
                continue;
            }
            i++;
        }

        // last window
        iWindowEnd = iLength;
        // The leftover span iWindowStart..iLength-1 is tested even if it covers less time than the
        // window size.
        if (testMonotonic(dArray, iWindowStart, iWindowEnd - 1, iComparator, bAllowReset))
        {
            iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
        }
        // Copy the stuff from the indices to be returned into the array that
        // will be returned.

        // If nothing is found then returned an empty array
        if (iLastIndexRecorded == INVALID_INDEX)
            return new int[0];
        iLastIndexRecorded++;
        retArray = new int[iLastIndexRecorded];
        System.arraycopy(indexArray, 0, retArray, 0, iLastIndexRecorded);

        return retArray;
    }

    /*********************************************************************************************************
     * transitionTHoldWindowIndices(dArray, dTime, DWindowSize, DTHold) Returns the indices of windows that
     * contain values both above and below the threshold.
     ********************************************************************************************************/

    public static int[] transitionTHoldWindowIndices(double[] dArray, double[] dTime, Double DWindowSize, Double DTHold)
    {
        double dWindowSize = DWindowSize.doubleValue();

        // Check to make sure you got all valid arguments.
        if ((dArray == null) || (dTime == null))
            return new int[0];

        // return an empty array if you did not get the valid arguments.
        if ((dArray.length == 0) || (dTime.length == 0))
            return new int[0];

        double dTHold = DTHold.doubleValue();

        // create enough space in the IndexArray to store all of the
        // indices that might be in there.
        int[] indexArray = new int[dArray.length];

        int i, iWindowStart, iWindowEnd;
        int iLastIndexRecorded = -1;
        iWindowStart = iWindowEnd = 0;
        int iLength = dArray.length;
        double dTimeElapsed = 0;
        int iAboveTHoldCount = 0;
        int iBelowTHoldCount = 0;
        int iEqualTHoldCount = 0;

        // the same end index is re-examined after the window start advances
        i = 0;
        while (i < iLength)
        {
            iWindowEnd = i;

            // get the num points off the left and right sides in as you
            // advance.
            iAboveTHoldCount += testTHold(dTHold, dArray[i], GT) ? 1 : 0; // GT means greater than
            iBelowTHoldCount += testTHold(dTHold, dArray[i], LT) ? 1 : 0; // LT means less than
            iEqualTHoldCount += testTHold(dTHold, dArray[i], EQ) ? 1 : 0; // EQ means equal to
            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);
            if (dTimeElapsed >= (double) dWindowSize)
            {
                // reduce the # of points within the window of data that
                // are counted because they are farther to the right
                iAboveTHoldCount -= testTHold(dTHold, dArray[iWindowEnd], GT) ? 1 : 0;
                iBelowTHoldCount -= testTHold(dTHold, dArray[iWindowEnd], LT) ? 1 : 0;
                iEqualTHoldCount -= testTHold(dTHold, dArray[iWindowEnd], EQ) ? 1 : 0;

                // if all is well within the window, record it
                if ((iAboveTHoldCount != 0) && (iBelowTHoldCount != 0))
                {
                    iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                }
                // reduce the # of points within the window of data that
                // are counted because they are farther to the left
                iAboveTHoldCount -= testTHold(dTHold, dArray[iWindowStart], GT) ? 1 : 0;
                iBelowTHoldCount -= testTHold(dTHold, dArray[iWindowStart], LT) ? 1 : 0;
                iEqualTHoldCount -= testTHold(dTHold, dArray[iWindowStart], EQ) ? 1 : 0;

                // advance the windowstart
                iWindowStart++;
                continue;
            }
            i++;
        }
        // last window
        if ((iAboveTHoldCount != 0) && (iBelowTHoldCount != 0))
        {
            iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
        }
        // Copy the stuff from the indices to be returned into the array that
        // will be returned.

        // If nothing is found then returned an empty array
        if (iLastIndexRecorded == -1)
            return new int[0];
        iLastIndexRecorded++;
        int[] retArray = new int[iLastIndexRecorded];
        System.arraycopy(indexArray, 0, retArray, 0, iLastIndexRecorded);

        return retArray;
    } // end transitionTHoldWindowIndices(dArray,dTime,DWindowSize,DTHold)

    public static Boolean testMonotonic(int[] iArray, Double DStartIndex, Double DEndIndex, String strComparator)
    {
        return new Boolean(testMonotonic(iArray, DStartIndex.intValue(), DEndIndex.intValue(), AbleDataAnalytics.getComparisonByName(strComparator), false));
    }

    public static Boolean testMonotonic(int[] iArray, Double DStartIndex, Double DEndIndex, Double DComparator)
    {
        return new Boolean(testMonotonic(iArray, DStartIndex.intValue(), DEndIndex.intValue(), DComparator.intValue(), false));
    }

    public static Boolean testMonotonic(int[] iArray, Double DStartIndex, Double DEndIndex, String strComparator, Boolean BAllowReset)
    {
        return new Boolean(testMonotonic(iArray, DStartIndex.intValue(), DEndIndex.intValue(), AbleDataAnalytics.getComparisonByName(strComparator), BAllowReset.booleanValue()));
    }

    public static Boolean testMonotonic(int[] iArray, Double DStartIndex, Double DEndIndex, Double DComparator, Boolean BAllowReset)
    {
        return new Boolean(testMonotonic(iArray, DStartIndex.intValue(), DEndIndex.intValue(), DComparator.intValue(), BAllowReset.booleanValue()));
    }

    /**
     * Tests whether each neighbouring pair in iStartIndex..iEndIndex (inclusive) satisfies the
     * comparator, taken as later value vs earlier. Fewer than two values, null or empty input, or
     * an unknown comparator give false. A run whose tested pairs are all equal gives false unless
     * the comparator is EQ.
     */
    public static boolean testMonotonic(int[] iArray, int iStartIndex, int iEndIndex, int iComparator, boolean bAllowReset)
    {
        boolean bRC = true;
        int iIndex;

        // check arguments
        if (iArray == null)
        {
            bRC = false;
            return bRC;
        }

        if (iArray.length == 0)
        {
            bRC = false;
            return bRC;
        }

        // if only one value, there cannot be a lot of comparison to perform.
        int iLength = iEndIndex + 1 - iStartIndex;
        if (iLength < 2)
        {
            bRC = false;
            return bRC;
        }

        iIndex = iStartIndex + 1;

        boolean bAllTheSame = true;
        boolean bFoundException = false;

        // cycle over the array
        while ((bFoundException == false) && (iIndex < iEndIndex + 1))
        {
            // if allowing resets, advance until the comparison works. this
            // case
            // operates like a reboot.
            if (bAllowReset)
            {
                boolean bContinue = false;

                // Check if the test is equal to the comparitor, if so then
                // it
                // continues with next test.
                switch (iComparator)
                {
                    case LT: // value must be less than the value, including
                             // resets
                        if (iArray[iIndex] < iArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    case LE: // value must be less than/equal to the value,
                             // including resets
                        if (iArray[iIndex] <= iArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    case EQ: // value must be equal to value, including resets
                        // within a test, this might not make any sense
                        // advancing until something happens over and over
                        if (iArray[iIndex] == iArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    case GE: // value must be greater than/equal to the value,
                             // including resets
                        if (iArray[iIndex] >= iArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    case GT: // value must be greater than the value, including
                             // resets
                        if (iArray[iIndex] > iArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    case NE: // value must not be equal to the value, including
                             // resets
                        // within a test, this might not make any sense advancing
                        // until something happens over and over.
                        if (iArray[iIndex] != iArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    default:
                        // An unknown comparator skips every pair in reset mode. bAllTheSame then
                        // stays true, so the result is false.
                        bContinue = true;
                        break;
                }

                // If the test did not succeed then go on to the next
                // iteration
                // skipping the rest of this code.
                if (bContinue)
                {
                    iIndex++;
                    continue;
                }
            } // end if (bAllowResets)

            // check if not all values are the same so far.
            if ((bAllTheSame) && (iArray[iIndex] != iArray[iIndex - 1]))
                bAllTheSame = false;

            // do the comparison
            switch (iComparator)
            {
                // value must be less than the value,
                case LT:
                    if (iArray[iIndex] >= iArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                // value must be less than/equal to the value,
                case LE:
                    if (iArray[iIndex] > iArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                // value must be equal to value,
                case EQ:
                    if (iArray[iIndex] != iArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                // value must be greater than/equal to the value,
                case GE:
                    if (iArray[iIndex] < iArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                case GT:
                    if (iArray[iIndex] <= iArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                case NE:
                    if (iArray[iIndex] == iArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                // An unknown comparator without reset fails on the first pair.
                default:
                    bRC = false;
                    bFoundException = true;
                    break;
            }
            iIndex++;
        } // end while (iIndex < iEndIndex+1)

        // don't bother testing monotonic case that is all the same unless
        // equivalence is the test
        if ((bAllTheSame) && (iComparator != EQ))
            return false;

        return bRC;
    } // end testMonotonic(ia,start,end,CompEnum,bool)

    public static Boolean testMonotonic(double[] dArray, Double DStartIndex, Double DEndIndex, String strComparator)
    {
        return new Boolean(testMonotonic(dArray, DStartIndex.intValue(), DEndIndex.intValue(), AbleDataAnalytics.getComparisonByName(strComparator), false));
    }

    public static Boolean testMonotonic(double[] dArray, Double DStartIndex, Double DEndIndex, Double DComparator)
    {
        return new Boolean(testMonotonic(dArray, DStartIndex.intValue(), DEndIndex.intValue(), DComparator.intValue(), false));
    }

    public static Boolean testMonotonic(double[] dArray, Double DStartIndex, Double DEndIndex, String strComparator, Boolean BAllowReset)
    {
        return new Boolean(testMonotonic(dArray, DStartIndex.intValue(), DEndIndex.intValue(), AbleDataAnalytics.getComparisonByName(strComparator), BAllowReset
                .booleanValue()));
    }

    public static Boolean testMonotonic(double[] dArray, Double DStartIndex, Double DEndIndex, Double DComparator, Boolean BAllowReset)
    {
        return new Boolean(testMonotonic(dArray, DStartIndex.intValue(), DEndIndex.intValue(), DComparator.intValue(), BAllowReset.booleanValue()));
    }

    /**
     * Same rules as the int[] version, applied to doubles. Comparisons follow Java double
     * semantics, so a NaN pair passes none of LT, LE, EQ, GE or GT.
     */
    public static boolean testMonotonic(double[] dArray, int iStartIndex, int iEndIndex, int iComparator, boolean bAllowReset)
    {
        boolean bRC = true;
        int iIndex;

        // check arguments
        if (dArray == null)
        {
            bRC = false;
            return bRC;
        }

        if (dArray.length == 0)
        {
            bRC = false;
            return bRC;
        }

        // if only one value, there cannot be a lot of comparison to perform.
        int iLength = iEndIndex + 1 - iStartIndex;
        if (iLength < 2)
        {
            bRC = false;
            return bRC;
        }

        iIndex = iStartIndex + 1;

        boolean bAllTheSame = true;
        boolean bFoundException = false;

        // cycle over the array
        while ((bFoundException == false) && (iIndex < iEndIndex + 1))
        {
            // if allowing resets, advance until the comparison works. this
            // case
            // operates like a reboot.
            if (bAllowReset)
            {
                boolean bContinue = false;

                // Check if the test is equal to the comparitor, if so then
                // it
                // continues with next test.
                switch (iComparator)
                {
                    // Sets bContinue only when the pair fails LT, which gives the same skip rule
                    // as the int[] version written with an else.
                    case LT: // value must be less than the value, including
                             // resets
                        if (dArray[iIndex] >= dArray[iIndex - 1])
                            bContinue = true;
                        break;
                    case LE: // value must be less than/equal to the value,
                             // including resets
                        if (dArray[iIndex] > dArray[iIndex - 1])
                            bContinue = true;
                        break;
                    case EQ: // value must be equal to value, including resets
                        // within a test, this might not make any sense
                        // advancing until something happens over and over
                        if (dArray[iIndex] == dArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    case GE: // value must be greater than/equal to the value,
                             // including resets
                        if (dArray[iIndex] < dArray[iIndex - 1])
                            bContinue = true;
                        break;
                    case GT: // value must be greater than the value, including
                             // resets
                        if (dArray[iIndex] <= dArray[iIndex - 1])
                            bContinue = true;
                        break;
                    case NE: // value must not be equal to the value, including
                             // resets
                        // within a test, this might not make any sense advancing
                        // until something happens over and over.
                        if (dArray[iIndex] != dArray[iIndex - 1])
                            bContinue = false;
                        else
                            bContinue = true;
                        break;
                    default:
                        bContinue = true;
                        break;
                }

                // If the test did not succeed then go on to the next
                // iteration
                // skipping the rest of this code.
                if (bContinue)
                {
                    iIndex++;
                    continue;
                }
            } // end if (bAllowResets)

            // check if not all values are the same so far.
            if ((bAllTheSame) && (dArray[iIndex] != dArray[iIndex - 1]))
                bAllTheSame = false;

            // do the comparison
            switch (iComparator)
            {
                // value must be less than the value,
                case LT:
                    if (dArray[iIndex] >= dArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                // value must be less than/equal to the value,
                case LE:
                    if (dArray[iIndex] > dArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                // value must be equal to value,
                case EQ:
                    if (dArray[iIndex] != dArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                // value must be greater than/equal to the value,
                case GE:
                    if (dArray[iIndex] < dArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                case GT:
                    if (dArray[iIndex] <= dArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                case NE:
                    if (dArray[iIndex] == dArray[iIndex - 1])
                    {
                        bRC = false;
                        bFoundException = true;
                    }
                    break;
                default:
                    bRC = false;
                    bFoundException = true;
                    break;
            }
            iIndex++;
        } // end while (iIndex < iEndIndex+1)

        // don't bother testing monotonic case that is all the same unless
        // equivalence is the test
        if ((bAllTheSame) && (iComparator != EQ))
            return false;

        return bRC;
    } // end testMonotonic(da,start,end,CompEnum,bool)

    /**
     * Each Vector element must be an int[]. Any other type throws ClassCastException.
     */
    public static int[] sortedArrayIntersection(Vector vectArrays)
    {
        if (vectArrays == null)
            return new int[0];
        if (vectArrays.size() == 0)
            return new int[0];
        int[][] arrays = new int[vectArrays.size()][];

        for (int i = 0; i < vectArrays.size(); i++)
        {
            arrays[i] = (int[]) vectArrays.elementAt(i);
        }
        return sortedArrayIntersection(arrays);
    }

    /**
     * Returns the values present in every array. Each array must be sorted ascending. Any null or
     * empty member array, or an empty outer array, gives an empty result. Example: {1,3,5} and
     * {3,5,7} give {3,5}.
     */
    public static int[] sortedArrayIntersection(int[][] arrays)
    {
        if (arrays == null)
            return new int[0];
        if (arrays.length == 0)
            return new int[0];

        // Matches can never outnumber the shortest array, so its length bounds matchedArray.
        int iMinLength = Integer.MAX_VALUE;
        int iArrayCount = arrays.length;
        int[] colSizeArray = new int[iArrayCount];
        int[] colIndexSortedBySize = new int[iArrayCount];
        // Per-array read positions. They only move forward, which is why the inputs must be
        // sorted.
        int[] arrayOffset = new int[iArrayCount];
        int iCol;

        for (iCol = 0; iCol < iArrayCount; iCol++)
        {
            if (arrays[iCol] == null)
                return new int[0];
            if (arrays[iCol].length == 0)
                return new int[0];

            colSizeArray[iCol] = arrays[iCol].length;
            if (colSizeArray[iCol] < iMinLength)
            {
                iMinLength = colSizeArray[iCol];
            }
        }

        // Now sort the lengths by length so that the algorithm proceeds
        // properly in finding all possible matches.
        ArrayList list = new ArrayList(iArrayCount);

        for (int i = 0; i < iArrayCount; i++)
        {
            KeyValuePair iPair = new KeyValuePair(i, colSizeArray[i]);
            list.add(iPair);
        }

        // The shortest array becomes the base whose values are probed in the others, keeping the
        // outer loop as short as possible.
        Collections.sort(list, new KeyValueByValueComparator());

        for (int i = 0; i < iArrayCount; i++)
        {
            colIndexSortedBySize[i] = ((KeyValuePair) list.get(i)).getKey();
        }

        int[] matchedArray = new int[iMinLength];
        int iMatchCount = 0;

        int iBaseIndex = colIndexSortedBySize[0];
        int[] colBase = arrays[iBaseIndex];
        int[] colCompare = null;

        int iBaseColValue = 0;
        int iCompareColValue = 0;

        boolean bHasMatch = true;
        int iColIndex = 1;
        int iCompareIndex = 0;

        while (iColIndex < iArrayCount)
        {
            // get the values into the variables
            iCompareIndex = colIndexSortedBySize[iColIndex];
            colCompare = arrays[iCompareIndex];
            iBaseColValue = colBase[arrayOffset[iBaseIndex]];
            iCompareColValue = colCompare[arrayOffset[iCompareIndex]];

            // run up to the match value
            while (iCompareColValue < iBaseColValue)
            {
                if (arrayOffset[iCompareIndex] >= (colSizeArray[iCompareIndex] - 1))
                {
                    bHasMatch = false;
                    break;
                } // no match to the end of a compare column
                arrayOffset[iCompareIndex]++;
                iCompareColValue = colCompare[arrayOffset[iCompareIndex]];
            }

            // check for a non-match meaning the array at another column
            // matched in the 'middle' but the test array had too big of
            // a value
            if (bHasMatch && (iCompareColValue > iBaseColValue))
                bHasMatch = false;

            // have one match but not at the 'match value'?
            if (bHasMatch == false)
            {
                // Step element in the base array for another crack at it
                // (if possible) but if you run out of room you're done.
                arrayOffset[iBaseIndex]++;
                // Move to the next base value and restart the probe from the second-shortest
                // array. The compared arrays keep their offsets.
                if (arrayOffset[iBaseIndex] < colSizeArray[iBaseIndex]) // no match, advance the base index.
                {
                    iColIndex = 1;
                    bHasMatch = true;
                }
                else
                {
                    // done!
                    break;
                }
            }
            else
            {
                // examine the next compare because things might still work
                iColIndex++;

                // Only question you are left with is if you at the end of
                // the column checking for matches
                if (bHasMatch && (iColIndex >= iArrayCount))
                {
                    // found one
                    matchedArray[iMatchCount] = iBaseColValue;
                    iMatchCount++;

                    // reset for next test.
                    iColIndex = 1;

                    arrayOffset[iBaseIndex]++;
                    if (arrayOffset[iBaseIndex] >= colSizeArray[iBaseIndex]) // done!
                        break;
                }
            }
        }

        // create array to count only match count
        int[] retArray = new int[iMatchCount];
        System.arraycopy(matchedArray, 0, retArray, 0, iMatchCount);
        return retArray;
    }

    /**
     * Each Vector element must be an int[], as in sortedArrayIntersection.
     */
    public static int[] sortedArrayUnion(Vector vectArrays)
    {
        if (vectArrays == null)
            return new int[0];
        if (vectArrays.size() == 0)
            return new int[0];
        int[][] arrays = new int[vectArrays.size()][];

        for (int i = 0; i < vectArrays.size(); i++)
        {
            arrays[i] = (int[]) vectArrays.elementAt(i);
        }
        return sortedArrayUnion(arrays);
    }

    /**
     * Returns the distinct values from all arrays in ascending order. The inputs need not be
     * sorted, and duplicates collapse to one. A null member array makes the whole result empty,
     * but empty members are allowed.
     */
    public static int[] sortedArrayUnion(int[][] arrays)
    {
        if (arrays == null)
            return new int[0];

        HashSet indexSet = new HashSet();
        int iLength = arrays.length;
        int i, iCol, iColLength;
        for (iCol = 0; iCol < iLength; iCol++)
        {
            if (arrays[iCol] == null)
                return new int[0];
            iColLength = arrays[iCol].length;
            for (i = 0; i < iColLength; i++)
            {
                indexSet.add(new Integer(arrays[iCol][i]));
            }
        }

        // change the set into an array
        Object[] indexUnion = indexSet.toArray();

        // sort the array so the values will be in order
        Arrays.sort(indexUnion);

        // move the values from the unsorted set
        iLength = indexUnion.length;
        int[] retArray = new int[iLength];
        for (i = 0; i < iLength; i++)
        {
            retArray[i] = ((Integer) indexUnion[i]).intValue();
        }

        return retArray;
    }

    public static Double recordIndices(int[] iArray, Double DStart, Double DEnd, Double DLast)
    {
        return new Double(recordIndices(iArray, DStart.intValue(), DEnd.intValue(), DLast.intValue()));
    }

    /**
     * Appends the positions iStart..iEnd to iArray, skipping any already written, and returns the
     * slot of the last entry written. iArray holds recorded positions in ascending order, and
     * iLast is the slot of the newest one, or INVALID_INDEX when nothing has been recorded yet.
     * Example: slots 0..3 hold 0,1,2,3 (iLast=3) and the range 2..5 arrives; positions 4 and 5 go
     * into slots 4 and 5, and 5 is returned.
     */
    public static int recordIndices(int[] iArray, int iStart, int iEnd, int iLast)
    {
        int i;
        int iLastRecordedIndex;

        // if you got a null array then the last index recorded is -1
        if (iArray == null) return INVALID_INDEX;
        if (iArray.length == 0) return INVALID_INDEX;

        // If last is already something then adjust the range to only get values
        // that are not yet recorded. If not already filled up, then check the
        // last recorded index
        if (iLast != INVALID_INDEX)
        {
            // The newest recorded position decides how much of the new range overlaps what is
            // already stored. Ranges arrive with non-decreasing starts, so checking only the last
            // entry is enough.
            iLastRecordedIndex = iArray[iLast];
            // If last value recorded is in the range then its time to start
            // where last recorded left off.
            if (iLastRecordedIndex >= iStart)
            {
                // The case where the previous match may have been at
                // a later offset than this match.
                if (iLastRecordedIndex >= iEnd)
                    return iLast; // done - all values are recorded
                else
                    iStart = iLastRecordedIndex + 1;
            }
        }
        else
        {
            iLast = INVALID_INDEX;
        }

        // iLast is pre-incremented, so starting from INVALID_INDEX (-1) the first position lands
        // in slot 0.
        for (i = iStart; i <= iEnd; i++)
        {
            iLast++;
            iArray[iLast] = i;
        }
        return iLast;
    }

    public static int[] meanTHoldWindowIndices(double[] dArray, double[] dTime, Double DWindowSize, Double DTHold, String strComparator)
    {
        return meanTHoldWindowIndices(dArray, dTime, DWindowSize.doubleValue(), DTHold.doubleValue(), AbleDataAnalytics.getComparisonByName(strComparator));
    }

    public static int[] meanTHoldWindowIndices(double[] dArray, double[] dTime, Double DWindowSize, Double DTHold, Double DComparator)
    {
        return meanTHoldWindowIndices(dArray, dTime, DWindowSize.doubleValue(), DTHold.doubleValue(), DComparator.intValue());
    }

    /****************************************************************************************************
     * meanTHoldWindowIndices(double[] dArray, double[] dTime, double dWindowSize, double dTHold, int iComparator) Among other algorithms, this method allows the selection of windows over which the average value meets the THold conditions.
     ***************************************************************************************************/

    public static int[] meanTHoldWindowIndices(double[] dArray, double[] dTime, double dWindowSize, double dTHold, int iComparator)
    {
        int[] indexArray = null;
        int[] retArray = null;

        // check arguments
        if ((dArray == null) || (dTime == null))
            return new int[0];
        if ((dArray.length == 0) || (dTime.length == 0))
            return new int[0];

        indexArray = new int[dArray.length];

        int i, iWindowStart, iWindowEnd;
        int iLastIndexRecorded = INVALID_INDEX;
        iWindowStart = iWindowEnd = 0;

        int iLength = dArray.length;
        double dTimeElapsed = 0;
        double dTotal = 0;
        double dMean = 0;

        // the same end index is re-examined after the window start advances
        i = 0;
        while (i < iLength)
        {
            iWindowEnd = i;

            // get the sum from the left and right sides as you advance.
            dTotal += dArray[i];

            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);

            // See if you need to process this far into the index range
            if (dTimeElapsed >= (double) dWindowSize)
            {
                // reduce the amount from the points within the window of data
                // that are counted because they are farther to the right
                dTotal -= dArray[iWindowEnd];

                // All of the points really should be counted, but just in case
                // not start at the end of the window. any values beyond this
                // region don't count as the duration is met.
                dMean = dTotal / (iWindowEnd - iWindowStart);

                // if qualifying mean value then record it.
                if (testTHold(dTHold, dMean, iComparator))
                {
                    iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                }

                // reduce the total because the
                // leftmost value just outside the window is being reduced
                // (dTime[iWindowStart]) - (dTime[iWindowStart] +
                // dWindowSize)
                dTotal -= dArray[iWindowStart];

                // advance the window start
                iWindowStart++;
                continue;
            }
            i++;
        }

        // one more point left over so break up the last window
        iWindowEnd = iLength;
        // Mean of the leftover span iWindowStart..iLength-1, tested like any other window.
        dMean = dTotal / (iWindowEnd - iWindowStart);

        if (testTHold(dTHold, dMean, iComparator))
        {
            iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
        }

        // Copy the stuff from the indices to be returned into the array that
        // will be returned.

        // If nothing is found then returned an empty array
        if (iLastIndexRecorded == INVALID_INDEX)
            return new int[0];
        iLastIndexRecorded++;
        retArray = new int[iLastIndexRecorded];
        System.arraycopy(indexArray, 0, retArray, 0, iLastIndexRecorded);

        return retArray;
    }

    public static int[] valueTHoldWindowIndices(double[] dArray, double[] dTime, Double DWindowSize, Double DTHold, String strComparator)
    {
        return valueTHoldWindowIndices(dArray, dTime, DWindowSize.doubleValue(), DTHold.doubleValue(), AbleDataAnalytics.getComparisonByName(strComparator));
    }

    public static boolean testTHold(Double DTHold, Double DValue, String strComparator)
    {
        return testTHold(DTHold.doubleValue(), DValue.doubleValue(), AbleDataAnalytics.getComparisonByName(strComparator));
    }

    public static boolean testTHold(Double DTHold, Double DValue, Double DComparator)
    {
        return testTHold(DTHold.doubleValue(), DValue.doubleValue(), DComparator.intValue());
    }

    /**
     * Returns whether dValue compares to dTHold as named, with the value on the left. Example: LT
     * with threshold 3 and value 2 is true. NE, INVALID and any other code are never satisfied.
     * Comparisons with NaN are false.
     */
    public static boolean testTHold(double dTHold, double dValue, int iComparator)
    {
        boolean bRC = false;

        // Arguments are not checked to keep the thing speedy

        switch (iComparator)
        {
            case LT: // <
                if (dValue < dTHold)
                    bRC = true;
                break;
            case LE: // <=
                if (dValue <= dTHold)
                    bRC = true;
                break;
            case EQ: // =
                if (dValue == dTHold)
                    bRC = true;
                break;
            // get greater than values
            case GE: // >=
                if (dValue >= dTHold)
                    bRC = true;
                break;
            case GT: // >
                if (dValue > dTHold)
                    bRC = true;
                break;
            case NE: // != is not supported here
            case INVALID: // error catch condition
            default:
                bRC = false;
                break;
        }
        return bRC;
    }

    /**
     * Returns positions lying in at least one time window where every value passes the threshold
     * test. iProblemCount counts the failing values currently inside the window, so a window
     * qualifies when it is 0. Example: values 1,5,1 with LT 3 give a failing count of 1 for any
     * window holding position 1.
     */
    public static int[] valueTHoldWindowIndices(double[] dArray, double[] dTime, double dWindowSize, double dTHold, int iComparator)
    {
        int[] indexArray = null;
        int[] retArray = null;

        // check arguments
        if ((dArray == null) || (dTime == null))
            return new int[0];
        if ((dArray.length == 0) || (dTime.length == 0))
            return new int[0];

        indexArray = new int[dArray.length];

        int i, iWindowStart, iWindowEnd;
        int iLastIndexRecorded = INVALID_INDEX;
        iWindowStart = iWindowEnd = 0;

        int iLength = dArray.length;
        double dTimeElapsed = 0;
        int iProblemCount = 0;

        // the same end index is re-examined after the window start advances
        i = 0;
        while (i < iLength)
        {
            iWindowEnd = i;

            // count items that are a problem within the region.
            iProblemCount += testTHold(dTHold, dArray[i], iComparator) ? 0 : 1;

            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);

            // See if you need to process this far into the index range
            if (dTimeElapsed >= (double) dWindowSize)
            {
                // reduce the amount from the points within the window of data
                // that are counted because they are farther to the right
                iProblemCount -= testTHold(dTHold, dArray[iWindowEnd], iComparator) ? 0 : 1;

                // if a valid region then record indices
                if (iProblemCount == 0)
                {
                    iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                }

                // reduce the total because the leftmost value just outside
                // the window is being reduced (dTime[iWindowStart]) -
                // (dTime[iWindowStart] + dWindowSize)
                iProblemCount -= testTHold(dTHold, dArray[iWindowStart], iComparator) ? 0 : 1;

                // advance the window start
                iWindowStart++;
                continue;
            }
            i++;
        }

        // The leftover window reuses iWindowEnd = iLength-1, so it records
        // iWindowStart..iLength-2.
        if (iProblemCount == 0)
        {
            iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
        }

        // Copy the stuff from the indices to be returned into the array that
        // will be returned.

        // If nothing is found then returned an empty array
        if (iLastIndexRecorded == INVALID_INDEX)
            return new int[0];
        iLastIndexRecorded++;
        retArray = new int[iLastIndexRecorded];
        System.arraycopy(indexArray, 0, retArray, 0, iLastIndexRecorded);

        return retArray;
    }

    /**
     * An unknown comparator name gives FALSE without scanning.
     */
    public static Boolean meanTHoldWindow(double[] dArray, double[] dTime, Double DWindowSize, Double DTHold, String strComparator)
    {
        int iComparator = AbleDataAnalytics.getComparisonByName(strComparator);
        if (iComparator != INVALID)
            return meanTHoldWindow(dArray, dTime, DWindowSize, DTHold, new Double((double) iComparator));
        else
            return (Boolean.FALSE);
    }

    /**
     * An unknown comparator name, or any exception from the work, yields an empty array.
     */
    public static int[] slopeTHoldWindowIndices(double[] dArray, double[] dTime, Double DWindowSize, Double DTHold, String strComparator, Boolean BUseAbsoluteValue)
    {
        int iComparator = AbleDataAnalytics.getComparisonByName(strComparator);
        int[] iArray = new int[0];

        try
        {
            if (iComparator >= 0)
                iArray = slopeTHoldWindowIndices(dArray, dTime, DWindowSize.doubleValue(), DTHold.doubleValue(), iComparator, BUseAbsoluteValue.booleanValue());
        }
        catch (Exception ex)
        {
            // return the empty array if there is an exception.
        }
        return iArray;
    }

    /**************************************************************************************************
     * slopeTHoldWindowIndices(double[] dArray, double[] dTime, double dWindowSize, double dTHold, int iComparator, boolean bUseAbsoluteValue) Among other algorithms, this method allows the selection of windows over which the regression slope (optionally its absolute value) meets the THold conditions.
     **************************************************************************************************/
    public static int[] slopeTHoldWindowIndices(double[] dArray, double[] dTime, double dWindowSize, double dTHold, int iComparator, boolean bUseAbsoluteValue)
    {
        int[] indexArray = null;
        int[] retArray = null;

        // check arguments
        if ((dArray == null) || (dTime == null))
            return new int[0];
        if ((dArray.length == 0) || (dTime.length == 0))
            return new int[0];

        indexArray = new int[dArray.length];

        int i;
        int iWindowStart = 0;
        int iWindowEnd = 0;
        int iLastIndexRecorded = INVALID_INDEX;

        int iLength = dArray.length;
        double dTimeElapsed = 0;
        int iNumIndices = 0;
        double dXSum = 0;
        double dYSum = 0;
        double dXBar = 0;
        double dYBar = 0;
        double[] dRegressionInfo = new double[2];

        // the same end index is re-examined after the window start advances
        i = 0;
        while (i < iLength)
        {
            iWindowEnd = i;

            // get the sum from the left and right sides as you advance.
            dXSum += dTime[i];
            dYSum += dArray[i];

            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);

            // advance the window start until it is smaller than this value
            if (dTimeElapsed >= (double) dWindowSize)
            {
                // reduce the amount from the points within the window of data
                // that are counted because they are farther to the right
                dXSum -= dTime[iWindowEnd];
                dYSum -= dArray[iWindowEnd];

                // All of the points really should be counted, but just in case
                // not start at the end of the window. any values beyond this
                // region don't count as the duration is met.
                iNumIndices = (iWindowEnd - iWindowStart);

                // For regressing and calculating a mean
                if (iNumIndices > 1)
                {
                    dXBar = dXSum / (double) iNumIndices;
                    dYBar = dYSum / (double) iNumIndices;
                    // The end index passed is exclusive, so this regresses over
                    // iWindowStart..iWindowEnd-1, matching the means.
                    dRegressionInfo = linearRegression(dTime, dArray, dXBar, dYBar, iWindowStart, iWindowEnd);

                    // If comparing using absolute value, make it absolute and
                    // compare.
                    if (bUseAbsoluteValue)
                    {
                        if (testTHold(dTHold, Math.abs(dRegressionInfo[SLOPE_INDEX]), iComparator))
                        {
                            iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                        }
                    }
                    else
                    {
                        if (testTHold(dTHold, dRegressionInfo[SLOPE_INDEX], iComparator))
                        {
                            iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                        }
                    }
                } // end if (iNumIndices > 1)

                // reduce the total because the leftmost
                // value just outside the window is being reduced
                // (dTime[iWindowStart]) - (dTime[iWindowStart] + dWindowSize)
                dXSum -= dTime[iWindowStart];
                dYSum -= dArray[iWindowStart];

                // advance the window start
                iWindowStart++;
                continue;

            } // end if (dTimeElapsed >= (double) dWindowSize)

            i++;
        } // end while (i < iLength)

        // one more point left over so break up the last window
        iWindowEnd = i;
        iNumIndices = (iWindowEnd - iWindowStart);

        // For regressing and calculating a mean
        if (iNumIndices > 1)
        {
            dXBar = dXSum / (double) iNumIndices;
            dYBar = dYSum / (double) iNumIndices;
            dRegressionInfo = linearRegression(dTime, dArray, dXBar, dYBar, iWindowStart, iWindowEnd);

            // If comparing using absolute value, make it absolute and compare.
            if (bUseAbsoluteValue)
            {
                if (testTHold(dTHold, Math.abs(dRegressionInfo[SLOPE_INDEX]), iComparator))
                {
                    iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                }
            }
            else
            {
                if (testTHold(dTHold, dRegressionInfo[SLOPE_INDEX], iComparator))
                {
                    iLastIndexRecorded = recordIndices(indexArray, iWindowStart, (iWindowEnd - 1), iLastIndexRecorded);
                }
            }
        } // end if (iNumIndices > 1)

        // Copy the stuff from the indices to be returned into the array that
        // will be returned.

        // If nothing is found then returned an empty array
        if (iLastIndexRecorded == INVALID_INDEX)
            return new int[0];
        iLastIndexRecorded++;
        retArray = new int[iLastIndexRecorded];
        System.arraycopy(indexArray, 0, retArray, 0, iLastIndexRecorded);

        return retArray;
    }

    /**
     * Returns TRUE as soon as any time window, or the leftover span, has a mean passing the
     * threshold test. Window and mean rules are the same as meanTHoldWindowIndices. DWindowSize,
     * DTHold and DComparator must not be null.
     */
    public static Boolean meanTHoldWindow(double[] dArray, double[] dTime, Double DWindowSize, Double DTHold, Double DComparator)
    {
        double dWindowSize = DWindowSize.doubleValue();
        double dTHold = DTHold.doubleValue();
        int iComparator = DComparator.intValue();

        Boolean bRC = Boolean.FALSE;

        // Check to make sure you got all valid arguments.
        if ((dArray == null) || (dTime == null))
            return bRC;

        // return false if you did not get the valid arguments.
        if ((dArray.length == 0) || (dTime.length == 0))
            return bRC;

        int iWindowStart, iWindowEnd;
        iWindowStart = iWindowEnd = 0;

        int iLength = dArray.length;
        double dTimeElapsed = 0;
        double dTotal = 0;
        double dMean = 0;

        // the same end index is re-examined after the window start advances
        int i = 0;
        while (i < iLength)
        {
            iWindowEnd = i;

            // get the sum from the left and right sides as you advance.
            dTotal += dArray[i];

            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);

            // advance the window start until it is smaller than this value
            if (dTimeElapsed >= (double) dWindowSize)
            {

                // reduce the amount from the points within the window of data
                // that are counted because they are farther to the right
                dTotal -= dArray[iWindowEnd];

                // All of the points really should be counted, but just in case
                // not start at the end of the window. any values beyond this
                // region don't count as the duration is met.
                dMean = dTotal / (iWindowEnd - iWindowStart);

                // if qualifying mean value then record it.
                if (testTHold(dTHold, dMean, iComparator))
                {
                    bRC = Boolean.TRUE;
                    return bRC;
                }

                // reduce the total because the
                // leftmost value just outside the window is being reduced
                // (dTime[iWindowStart]) - (dTime[iWindowStart] +
                // dWindowSize)
                dTotal -= dArray[iWindowStart];

                // advance the window start
                iWindowStart++;
                continue;

            } // end if (dTimeElapsed >= (double) dWindowSize)

            i++;
        } // end while

        // one more point left over so break up the last window
        iWindowEnd = iLength;
        dMean = dTotal / (iWindowEnd - iWindowStart);

        if (testTHold(dTHold, dMean, iComparator))
        {
            bRC = Boolean.TRUE;
            return bRC;
        }

        return bRC;
    }

    /**
     * An unknown comparator name on either side gives FALSE without scanning.
     */
    public static Boolean meanBoundedWindow(double[] dArray, double[] dTime, Double DWindowSize, Double DTHoldUpper, String strComparatorUpper, Double DTHoldLower,
            String strComparatorLower)
    {
        int iComparatorUpper = AbleDataAnalytics.getComparisonByName(strComparatorUpper);
        int iComparatorLower = AbleDataAnalytics.getComparisonByName(strComparatorLower);

        if ((iComparatorUpper != INVALID) && (iComparatorLower != INVALID))
            return meanBoundedWindow(dArray, dTime, DWindowSize, DTHoldUpper, new Double((double) iComparatorUpper), DTHoldLower, new Double((double) iComparatorLower));
        else
            return (Boolean.FALSE);
    }

    /**
     * Returns TRUE as soon as any window mean satisfies both bounds. How the two tests combine
     * depends on the upper comparator. A null argument, empty data, or an upper threshold below
     * the lower one gives FALSE.
     */
    public static Boolean meanBoundedWindow(double[] dArray, double[] dTime, Double DWindowSize, Double DTHoldUpper, Double DComparatorUpper, Double DTHoldLower,
            Double DComparatorLower)
    {
        Boolean bRC = Boolean.FALSE;

        // check that all values were passed.
        if ((DTHoldUpper == null)
            || (DTHoldLower == null)
            || (DWindowSize == null)
            || (DComparatorUpper == null)
            || (DComparatorLower == null)) return bRC;

        double dWindowSize = DWindowSize.doubleValue();
        double dTHoldUpper = DTHoldUpper.doubleValue();
        double dTHoldLower = DTHoldLower.doubleValue();
        int iComparatorUpper = DComparatorUpper.intValue();
        int iComparatorLower = DComparatorLower.intValue();

        // Check to make sure you got all valid arguments.
        if ((dArray == null) || (dTime == null))
            return bRC;

        // return false if you did not get the valid arguments.
        if ((dArray.length == 0) || (dTime.length == 0))
            return bRC;

        // return false if you have an upper threshold that is below the lower
        if (dTHoldUpper < dTHoldLower)
            return bRC;

        int iWindowStart, iWindowEnd;
        iWindowStart = iWindowEnd = 0;

        int iLength = dArray.length;
        double dTimeElapsed = 0;
        double dTotal = 0;
        double dMean = 0;
        int i;
        boolean bUpper = false;
        boolean bLower = false;

        // the same end index is re-examined after the window start advances
        i = 0;
        while (i < iLength)
        {
            iWindowEnd = i;

            // get the sum from the left and right sides as you advance.
            dTotal += dArray[i];

            dTimeElapsed = ((double) dTime[iWindowEnd] - (double) dTime[iWindowStart]);

            // advance the window start until it is smaller than this value
            if (dTimeElapsed >= (double) dWindowSize)
            {

                // reduce the amount from the points within the window of data
                // that are counted because they are farther to the right
                dTotal -= dArray[iWindowEnd];

                // All of the points really should be counted, but just in case
                // not start at the end of the window. any values beyond this
                // region don't count as the duration is met.
                dMean = dTotal / (iWindowEnd - iWindowStart);

                // find out of the values fit the bounds.
                bUpper = testTHold(dTHoldUpper, dMean, iComparatorUpper);
                bLower = testTHold(dTHoldLower, dMean, iComparatorLower);

                // make sure that it is 'really' within the range of values
                // depending upon what type of values got passed.
                switch (iComparatorUpper)
                {
                    case LE: // <=
                    case LT: // <
                        // if you got a match on the lower threshold and a
                        // match on the upper threshold then return true.
                        if ((bUpper) && (bLower))
                        {
                            bRC = Boolean.TRUE;
                            return bRC;
                        }
                        break;
                    case EQ: // =
                        if (bUpper)
                        {
                            bRC = Boolean.TRUE;
                            return bRC;
                        }
                        break;
                    // get greater than values
                    case GT: // >
                    case GE: // >=
                        if ((bUpper) || (bLower))
                        {
                            bRC = Boolean.TRUE;
                            return bRC;
                        }
                        break;
                    case NE: // !=
                        if (bUpper && bLower)
                        {
                            bRC = Boolean.TRUE;
                            return bRC;
                        }
                        break;
                    default:
                        break;
                }

                // reduce the total because the
                // leftmost value just outside the window is being reduced
                // (dTime[iWindowStart]) - (dTime[iWindowStart] +
                // dWindowSize)
                dTotal -= dArray[iWindowStart];

                // advance the window start
                iWindowStart++;
                continue;

            } // end if (dTimeElapsed >= (double) dWindowSize)

            i++;
        } // end while

        // one more point left over so break up the last window
        iWindowEnd = iLength;
        dMean = dTotal / (iWindowEnd - iWindowStart);
        bUpper = testTHold(dTHoldUpper, dMean, iComparatorUpper);
        bLower = testTHold(dTHoldLower, dMean, iComparatorLower);

        switch (iComparatorUpper)
        {
            case LE: // <=
            case LT: // <
                // if you got a match on the lower threshold and a match on
                // the upper threshold then return true.
                if ((bUpper) && (bLower))
                {
                    bRC = Boolean.TRUE;
                    return bRC;
                }
                break;
            case EQ: // =
                if (bUpper)
                {
                    bRC = Boolean.TRUE;
                    return bRC;
                }
                break;
            // get greater than values
            case GT: // >
            case GE: // >=
                if ((bUpper) || (bLower))
                {
                    bRC = Boolean.TRUE;
                    return bRC;
                }
                break;
            case NE: // !=
                if (bUpper && bLower)
                {
                    bRC = Boolean.TRUE;
                    return bRC;
                }
                break;
            default:
                break;
        }

        return bRC;
    }

    /**
     * Gives the comparator that holds when the operands are swapped: a < b holds exactly when b >
     * a. Unknown codes map to INVALID.
     */
    public static int getOppositeComparator(int iComparator)
    {
        int iOppositeComparator = INVALID;
        switch (iComparator)
        {
            case LT: // <
                iOppositeComparator = GT;
                break;
            case LE: // <=
                iOppositeComparator = GE;
                break;
            case EQ: // =
                iOppositeComparator = NE;
                break;
            // get greater than values
            case GE: // >=
                iOppositeComparator = LE;
                break;
            case GT: // >
                iOppositeComparator = LT;
                break;
            case NE: // !=
                iOppositeComparator = EQ;
                break;
            case INVALID:
            default:
                break;
        }
        return iOppositeComparator;
    }

    /**
     * Gives the logical negation: a < b is false exactly when a >= b. Unknown codes map to
     * INVALID.
     */
    public static int getNegativeComparator(int iComparator)
    {
        int iNegativeComparator = INVALID;
        switch (iComparator)
        {
            case LT: // <
                iNegativeComparator = GE;
                break;
            case LE: // <=
                iNegativeComparator = GT;
                break;
            case EQ: // =
                iNegativeComparator = NE;
                break;
            // get greater than values
            case GE: // >=
                iNegativeComparator = LT;
                break;
            case GT: // >
                iNegativeComparator = LE;
                break;
            case NE: // !=
                iNegativeComparator = EQ;
                break;
            case INVALID:
            default:
                break;
        }
        return iNegativeComparator;
    }

    /******************************************************************************************************/
    /**** mean(double[] dArray) returns the mean of the array, or 0 for a null or empty array. * **/

    public static double mean(double[] dArray)
    {
        double dMean = 0;

        // If you got nothing then return 0.
        if (dArray == null)
            return dMean;
        if (dArray.length == 0)
            return dMean;

        int iLength = dArray.length;
        for (int i = 0; i < iLength; i++)
        {
            dMean += dArray[i];
        }
        dMean /= iLength;

        return dMean;
    }

    /******************************************************************************************************/
    /**** linearRegressionToList(Vector vectXValues, Vector vectYValues) Takes vectors of X and Y values and *
     * calculates the linear regression coefficients { Slope, Intercept }.
     *****************************************************************************************************/
    public static Vector linearRegressionToList(Vector vectXValues, Vector vectYValues)
    {
        // Check to make sure you got all valid arguments.
        if ((vectXValues == null) || (vectYValues == null))
            return new Vector();

        // return an empty vector if you did not get the valid arguments.
        if ((vectXValues.size() == 0) || (vectYValues.size() == 0))
            return new Vector();

        int iVectSize = vectXValues.size();

        // adjust to the smallest size so that index exceptions do not occur
        if (vectYValues.size() < iVectSize)
            iVectSize = vectYValues.size();

        double[] dXValues = new double[iVectSize];
        double[] dYValues = new double[iVectSize];

        for (int i = 0; i < iVectSize; i++)
        {
            dXValues[i] = ((Double) vectXValues.elementAt(i)).doubleValue();
            dYValues[i] = ((Double) vectYValues.elementAt(i)).doubleValue();
        }
        return linearRegressionToList(dXValues, dYValues);
    }

    /******************************************************************************************************/
    /**** linearRegressionToList(double[] dXValues, double[] dYValues) Get the * coefficients for linear regression in a 2-element vector. * Note: The slope is at position 0 and the intercept is at position 1.
     *****************************************************************************************************/
    public static Vector linearRegressionToList(double[] dXValues, double[] dYValues)
    {
        Vector retVect = new Vector(2);
        double[] dReturn = linearRegression(dXValues, dYValues);

        int iLength = dReturn.length;
        for (int i = 0; i < iLength; i++)
        {
            retVect.addElement(new Double(dReturn[i]));
        }

        return retVect;
    }

    /******************************************************************************************************/
    /**** linearRegression(double[] dXValues, double[] dYValues) Get the * coefficients for linear regression in a 2-element array. * **** Note: The first element (index 0) is the slope and * the second (index 1) is the intercept. * Slope is at 0 and intercept is at 1. ****/
    public static double[] linearRegression(double[] dXValues, double[] dYValues)
    {
        Double DXBar = new Double(mean(dXValues));
        Double DYBar = new Double(mean(dYValues));

        return linearRegression(dXValues, dYValues, DXBar, DYBar);
    }

    /******************************************************************************************************/
    /**** linearRegression(double[] dXValues, double[] dYValues, Double DXBar, Double DYBar) * * Get the * coefficients for linear regression in a 2-element array. * **** Note: The first element (index 0) is the slope and * the second (index 1) is the intercept. * **** Slope is at 0 and intercept is at 1. ****
     *****************************************************************************************************/
    public static double[] linearRegression(double[] dXValues, double[] dYValues, Double DXBar, Double DYBar)
    {
        // Create return values and object
        double[] lineInfo = { 0.0, 1.0 };
        // Check to make sure you got all valid arguments.
        if ((dXValues == null) || (dYValues == null))
        {
            lineInfo[0] = 0.0;
            lineInfo[1] = 0.0;
            return lineInfo;
        }

        // return zero coefficients if you did not get the valid arguments.
        if ((dXValues.length == 0) || (dYValues.length == 0))
        {
            lineInfo[0] = 0.0;
            lineInfo[1] = 0.0;
            return lineInfo;
        }

        double dXBar = DXBar.doubleValue();
        double dYBar = DYBar.doubleValue();

        int iXLength = dXValues.length;
        int iYLength = dYValues.length;

        // Arrays of unequal length give zero coefficients rather than pairing values up to the
        // shorter length.
        if (iXLength != iYLength)
        {
            lineInfo[0] = 0.0;
            lineInfo[1] = 0.0;
            return lineInfo;
        }

        double dXiXBar = 0.0, dYiYBar = 0.0, dProdXY = 0.0, dSqrXiXBar = 0.0;
        for (int i = 0; i < iXLength; i++)
        {
            dXiXBar = dXValues[i] - dXBar; // the X-subtract-the-X-bar value
            dYiYBar = dYValues[i] - dYBar; // the Y-subtract-the-Y-bar value

            dProdXY += dXiXBar * dYiYBar; // the product of the above two values
            dSqrXiXBar += dXiXBar * dXiXBar; // the square of one of the above two values

        }

        // Calculate line information
        // the function of the line Y = lineInfo[0](XValue) + lineInfo[1]
        try
        {
            // Double division never throws. When all X values are equal, dSqrXiXBar is 0 and the
            // slope becomes NaN or infinite instead of reaching the catch.
            lineInfo[0] = dProdXY / dSqrXiXBar;
            lineInfo[1] = dYBar - (lineInfo[0] * dXBar);
            return lineInfo;
        }
        catch (Exception e)
        {
            lineInfo[0] = 0.0;
            lineInfo[1] = 0.0;
            return lineInfo;
        }

    } // end linearRegression(double[] dXValues, double[] dYValues, Double
      // DXBar, Double DYBar)

    /*****************************************************************************************************/
    /** linearRegression(double[] dXValues, double[] dYValues, double dXBar, double dYBar, int iStartIndex, int iEndIndex)
     * 
     * Get the coefficients for linear regression over the index range
     * [iStartIndex, iEndIndex) in a 2-element array.
     * 
     * Note: The first element (index 0) is the slope and
     * 
     * the second (index 1) is the intercept.
     * 
     * Slope is at 0 and intercept is at 1.
     ****************************************************************************************************/

    public static double[] linearRegression(double[] dXValues, double[] dYValues, double dXBar, double dYBar, int iStartIndex, int iEndIndex)
    {
        // Create return values and object
        double[] lineInfo = { 0.0, 1.0 };
        // Check to make sure you got all valid arguments.
        if ((dXValues == null) || (dYValues == null))
        {
            lineInfo[0] = 0.0;
            lineInfo[1] = 0.0;
            return lineInfo;
        }

        // return zero coefficients if you did not get the valid arguments.
        int iXLen = dXValues.length;
        int iYLen = dYValues.length;
        // Requires start < end <= length on both arrays of equal length. The range is half-open,
        // and any violation gives zero coefficients.
        if ((iXLen == 0) || (iYLen == 0)
            || (iXLen < iStartIndex)
            || (iXLen < iEndIndex)
            || (iYLen < iStartIndex)
            || (iYLen < iEndIndex)
            || (iStartIndex >= iEndIndex)
            || (iXLen != iYLen))
        {
            lineInfo[0] = 0.0;
            lineInfo[1] = 0.0;
            return lineInfo;
        }

        double dXiXBar = 0.0, dYiYBar = 0.0, dProdXY = 0.0, dSqrXiXBar = 0.0;
        for (int i = iStartIndex; i < iEndIndex; i++)
        {
            dXiXBar = dXValues[i] - dXBar; // the X-subtract-the-X-bar value
            dYiYBar = dYValues[i] - dYBar; // the Y-subtract-the-Y-bar value

            dProdXY += dXiXBar * dYiYBar; // the product of the above two values
            dSqrXiXBar += dXiXBar * dXiXBar; // the square of one of the above two values

        }

        // Calculate line information
        // the function of the line Y = lineInfo[0](XValue) + lineInfo[1]
        try
        {
            lineInfo[0] = dProdXY / dSqrXiXBar;
            lineInfo[1] = dYBar - (lineInfo[0] * dXBar);
            return lineInfo;
        }
        catch (Exception e)
        {
            lineInfo[0] = 0.0;
            lineInfo[1] = 0.0;
            return lineInfo;
        }

    }

    /*****************************************************************************************************/
    /****
     **** setValue(String strValue, Double DDefault) * Returns the parsed value or the default if an invalid * result is obtained. ****/

    public Double setValue(String strValue, Double DDefault)
    {
        Double DValue = DDefault;
        try
        {
            DValue = new Double(strValue);
        }
        catch (Exception ex)
        {
            // return with the default value if there is an exception.
        }
        return (DValue);
    }

    /****
     **** setValue(String strValue, Boolean BDefault)
     * Returns the parsed value or the default if an invalid result is obtained.
     ****/

    public Boolean setValue(String strValue, Boolean BDefault)
    {
        Boolean BValue = BDefault;
        try
        {
            BValue = new Boolean(strValue);
        }
        catch (Exception ex)
        {
            // return with the default value if there is an exception.
        }
        return (BValue);
    }

    public static String Copyright()
    {
        return ("(C) Copyright Example Holdings 1999, 2003.");
    }

} // end class AbleDataAnalytics
