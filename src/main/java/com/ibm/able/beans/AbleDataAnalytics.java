package com.ibm.able.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

/**
 * AbleDataAnalytics is a library of functions for fast
 * data processing
 * <p>
 */
public class AbleDataAnalytics implements Serializable {
	static String clsNm = "AbleDataAnalytics" ;   // Class name
	static final long serialVersionUID = 2002042700000000001L ;
	/**
	 * Global constants that impose order on group of related constants.
	 *
	 */
	public static final int INVALID_INDEX = -1;
	/**
	 * The slope and intercept indices give the positions in the arrays returned by
	 * linearRegression.
	 */
	public static final int INTERCEPT_INDEX = 1;
	public static final int SLOPE_INDEX = 0;
	public static final int EQ = 2; 
	public static final int GE = 3; 
	public static final int GT = 4; 
	public static final int LE = 1; 
	/**
	 * These codes are positions in strComparisonSymbols and strComparisonNames, so the arrays and
	 * codes must keep the same order.
	 */
	public static final int LT = 0; 
	public static final int NE = 5; 

	public static final int INVALID = -1;

	public static final String[] strComparisonSymbols = new String[] {"<","<=","==",">=",">","!="};
	public static final String[] strComparisonNames = new String[] {"LT","LE","EQ","GE","GT","NE"};
	
	/**
	 * The lookup ignores case, so "lt" and "LT" both give LT. An unknown name gives INVALID, which
	 * most callers turn into an empty or false result.
	 */
	public static int getComparisonByName(String strName) {
		int iResult = INVALID;
		int iLimit = strComparisonNames.length;
		for (int i=0;i<iLimit;i++) {
			if (strComparisonNames[i].compareToIgnoreCase(strName) == 0) {
				iResult = i;
				break;
			}
		}
		return iResult;
	}
	
	/**
	 * 
	 * @param fst first Boolean 
	 * @param snd second Boolean 
	 * @return  return first && second
	 */
	public static Boolean booleanAnd(Boolean fst, Boolean snd) {
		boolean bFst = fst.booleanValue();
		if (bFst && snd.booleanValue()) {
			return (new Boolean(true));
		} else {
			return (new Boolean(false));
		}
	}
	
	/**
	 * @param iTimes the times to test
	 * @return the length of this array
	 */
	public static Double getArrayCount(int[] iTimes) {
		// A null array gives INVALID (-1) rather than 0, so a null array can be told apart from an
		// empty one.
		if (iTimes == null) {
			return (new Double(INVALID));
		} else {
			return (new Double(iTimes.length));
		}
	}

	/**
	 * @param dTimes the times to test
	 * @return the length of this array
	 */	
	public static Double getArrayCount(double[] dTimes) {
		if (dTimes == null) {
			return (new Double(INVALID));
		} else {
			return (new Double(dTimes.length));
		}
	}
	

	/**
	 * @param  iTimes the times to test
	 * @return the contents of this array as a string
	 */ 
	public static String arrayContentsAsString(int[] iTimes) {
		return (AbleDataAnalytics.arrayContentsAsString(iTimes, 0));
	}

	/**
	 * Returns the contents of the array as a comma separated string, starting a new line
	 * after every iPerLine elements when iPerLine is positive.
	 * @param iTimes the times to test
	 * @param iPerLine number of items to print per line
	 * @return the contents of this array as a string
	 */
	public static String arrayContentsAsString(int[] iTimes, int iPerLine) {
		StringBuffer strBuf = new StringBuffer();
		String lineSep = System.getProperty("line.separator");
		if (iTimes == null) {
			strBuf.append("Array is null.");
			return (strBuf.toString());
		}
		int iLimit = iTimes.length;
		for (int i=0;i<iLimit;i++) {
			if (i != 0) {
				strBuf.append(",");
				// The separator follows the comma before every element whose index is a multiple
				// of iPerLine. With iPerLine 3, 1..4 prints "1,2,3," then a new line and "4". Zero
				// or a negative value keeps everything on one line.
				if (iPerLine > 0 && i%iPerLine == 0) {
					strBuf.append(lineSep);
				}
			}
			strBuf.append(iTimes[i]);
		}
		return (strBuf.toString());
	}
	
	/**
	 * @param  dTimes the times to test
	 * @return result as a string.
	 */ 	
	public static String arrayContentsAsString(double[] dTimes) {
		return (AbleDataAnalytics.arrayContentsAsString(dTimes, 0.0));
	}
	
	
	/**
	 * Returns the contents of the array as a comma separated string, starting a new line
	 * after every iPerLine elements when iPerLine is positive.
	 * @param dTimes the times to test
	 * @param iPerLine number of elements to print per line
	 * @return the contents of this array as a string
	 */
	public static String arrayContentsAsString(double[] dTimes, double iPerLine) {
		StringBuffer strBuf = new StringBuffer();
		String lineSep = System.getProperty("line.separator");
		if (dTimes == null) {
			strBuf.append("Array is null.");
			return (strBuf.toString());
		}
		double iLimit = dTimes.length;
		for (int i=0;i<iLimit;i++) {
			if (i != 0) {
				strBuf.append(",");
				// This uses the same rule as the int version, with the modulo taken on doubles. A
				// fractional iPerLine rarely divides i evenly.
				if (iPerLine > 0 && i%iPerLine == 0) {
					strBuf.append(lineSep);
				}
			}
			strBuf.append(dTimes[i]);
		}
		return (strBuf.toString());
	}
	
	/**
	 * countNonContiguousTHold
	 */
	public static Double countNonContiguousTHold(double[] dValues, Double dThold, String strComparison) {
		return (new Double(countNonContiguousTHold(dValues,dThold.doubleValue(),AbleDataAnalytics.getComparisonByName(strComparison))));
	}
	
	/**
	 * countNonContiguousTHold
	 */
	public static Double countNonContiguousTHold(double[] dValues, Double dThold, Double iComparison) {
		return (new Double(countNonContiguousTHold(dValues,dThold.doubleValue(),iComparison.intValue())));
	}	

	/**
	 * Counts the runs of consecutive values that satisfy the threshold comparison.
	 */
	public static int countNonContiguousTHold(double[] dValues, double dThold, int iComparison) {
		int iResult = 0;
		int iLimit = -1;
		int iKeepI = -1;
		int i;
		int iAppendLen;
		if (dValues == null ) {
			return 0;
		}
		iAppendLen = dValues.length;
		if (iAppendLen == 0) {
			return 0;
		}
		iLimit = iAppendLen;
		// iKeepI starts at the array length, so index 0 can never equal iKeepI+1 and a match there
		// always starts a run. Matches at 0, 1 and 3 count as 2 runs.
		iKeepI = iAppendLen;
		for (i=0;i<iLimit;i++) {
			if (testTHold(dThold,dValues[i],iComparison) == true) {
				// a match not directly following the previous match starts a new run
				if (i != iKeepI + 1) {
					iResult += 1;
				}
				iKeepI = i;
			}
		}
		return (iResult);
	}

	
	// contiguous values where the time range is > or equal to a window
	public static int[] findContiguousInWindow(int[] iAppends, double[] dTime, Double dWindow) {
		return AbleDataAnalytics.findContiguousInWindow(iAppends,dTime,dWindow.doubleValue()) ;
	}
	
	
	/**
	 * findContiguousInWindow
	 */	
	public static int[] findContiguousInWindow(int[] iAppends, double[] dTime, double dWindow) {
		    int iUBLimit = -1;
			if (iAppends == null || dTime == null) {
				return (new int[0]);
			}
			if (iAppends.length == 0 || dTime.length == 0) {
				return (new int[0]);
			}
			int[] iResults = new int[iAppends.length];
			int iResultUBLimit = INVALID_INDEX;
			int iStartIndex = 0;
			int iEndIndex = 0;
			int iRangeVal;
			int iSpanVal;

			iUBLimit = iAppends.length;
			int i = 0;
			// This is the sliding-window pattern shared by the window methods below. When the time
			// span from iStartIndex to i reaches dWindow, the window iStartIndex..i-1 is
			// evaluated, the start moves up by one, and the same i is tested again. For times
			// 0,1,2,3 and window 2, the windows are [0,1] and [1,2], and [2,3] is handled after
			// the loop.
			while (i < iUBLimit) {
			  iEndIndex = i;
			  if ((dTime[iEndIndex] - dTime[iStartIndex]) >= dWindow) {
				  // A window holds consecutive append values only when the value span equals the
				  // index span. For example, appends 5,6,7 at indices 0..2 give a range of 2 and a
				  // span of 2.
				  iRangeVal = iEndIndex-1-iStartIndex;
				  iSpanVal =  iAppends[iEndIndex-1]-iAppends[iStartIndex];
				  if ((iRangeVal == iSpanVal)) {
					  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
				  }
				  iStartIndex+=1;
				  // test the same end index again against the advanced start
				  continue;
			  }
			  i++;
			}
			// The last, still-open window, from iStartIndex to the final element, is checked after
			// the loop.
			iEndIndex = iUBLimit;
			iRangeVal = iEndIndex-1-iStartIndex;
			iSpanVal =  iAppends[iEndIndex-1]-iAppends[iStartIndex];
			if ((iRangeVal == iSpanVal)) {
				  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
			}

			if (iResultUBLimit == INVALID_INDEX) {
				return (new int[0]);
			}
			iUBLimit = iResultUBLimit+1;
			int[] iReturn = new int[iUBLimit];
			// The indices recorded in iResults are mapped back to the append values themselves, so
			// this method returns values, not positions.
			for (i=0; i<iUBLimit; i++) {
				iReturn[i] = iAppends[iResults[i]];
			}
			return (iReturn);
	}	
	



	/**
	 * valueMonotonicWindowIndices
	 */	
	public static int[] valueMonotonicWindowIndices(double[] dValues, double[] dTimes, 
			Double dWindowTime, Boolean bSkipSatisfied, String strComparisonMode) {
		return (AbleDataAnalytics.valueMonotonicWindowIndices(dValues,dTimes,dWindowTime.doubleValue(),bSkipSatisfied.booleanValue(),AbleDataAnalytics.getComparisonByName(strComparisonMode)));
	}
	
	
	/**
	 * valueMonotonicWindowIndices
	 */	
	public static int[] valueMonotonicWindowIndices(double[] dValues, double[] dTimes, 
			Double dWindowTime, Boolean bSkipSatisfied, Double iComparisonMode) {
		return (AbleDataAnalytics.valueMonotonicWindowIndices(dValues,dTimes,dWindowTime.doubleValue(),bSkipSatisfied.booleanValue(),iComparisonMode.intValue()));
	}	
	
	/**
	 * Test for trending over a time window. Return the indices of the values of the anchor variable
	 * when value variable is  trending over the specified window. The implied trend
	 * is specifed by the comparison argument.
	 * 
	 * @param dValues array of values to test
	 * @param dTimes corresponding time values
	 * @param dWindowTime window of time to test
	 * @param bSkipSatisfied whether steps matching the comparison's break condition are skipped
	 * @param iComparison type of comparison
	 * @return indices of time occurrences where there is a monotonic segment
	 */
	public static int[] valueMonotonicWindowIndices(double[] dValues, double[] dTimes, 
			double dWindowTime, boolean bSkipSatisfied, int iComparison) {

		    int iUBLimit = -1;
			if (dValues == null || dTimes == null) {
				return (new int[0]);
			}
			if (dValues.length == 0 || dTimes.length == 0) {
				return (new int[0]);
			}
			// An unknown comparison returns an empty result before any window is scanned.
			if (iComparison == INVALID) {
				return (new int[0]);
			}
			int[] iResults = new int[dValues.length];
			int iResultUBLimit = INVALID_INDEX;
			boolean bMonotonic = false;
			int iStartIndex = 0;
			int iEndIndex = 0;

			iUBLimit = dValues.length;
			int i = 0;
			while (i < iUBLimit) {
			  iEndIndex = i;
			  // For each window that reaches dWindowTime, monotonicity is tested over
			  // iStartIndex..i-1, and then the start slides.
			  if ((dTimes[iEndIndex] - dTimes[iStartIndex]) >= dWindowTime) {
			    bMonotonic = testMonotonic(dValues,iStartIndex,iEndIndex-1,iComparison,bSkipSatisfied);
			    if (bMonotonic == true) {
			      iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
			    }
			    iStartIndex+=1;
			    continue;
			  }
			  i++;
			}
			// The final window runs from iStartIndex through the last element.
			iEndIndex = iUBLimit;
			bMonotonic = testMonotonic(dValues,iStartIndex,iEndIndex-1,iComparison,bSkipSatisfied);
			if (bMonotonic == true) {
			  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
			}

			if (iResultUBLimit == INVALID_INDEX) {
				return (new int[0]);
			}
			iUBLimit = iResultUBLimit+1;
			int[] iReturn = new int[iUBLimit];
			System.arraycopy(iResults,0,iReturn,0,iUBLimit);
			return (iReturn);
	}	
	
	/**
	 * transitionTHoldWindowIndices
	 */		
	public static int[] transitionTHoldWindowIndices(double[] dValues, double[] dTimes, 
			Double dWindowTime, Double dThold) {
		    double dWindow = dWindowTime.doubleValue() ;
		    int iUBLimit = -1;
			if (dValues == null || dTimes == null) {
				return (new int[0]);
			}
			if (dValues.length == 0 || dTimes.length == 0) {
				return (new int[0]);
			}
			double dTHold = dThold.doubleValue();
			int[] iResults = new int[dValues.length];
			int iResultUBLimit = INVALID_INDEX;
			int iStartIndex = 0;
			int iEndIndex = 0;

			// number of values in the current window above, below and equal to the threshold
			int iCountGT = 0;
			int iCountLT = 0;
			int iCountEQ = 0;
			
			iUBLimit = dValues.length;
			int i = 0;
			while (i < iUBLimit) {
			  iEndIndex = i;
			  iCountGT += (testTHold(dTHold,dValues[i],GT) == true ? 1:0);
			  iCountLT += (testTHold(dTHold,dValues[i],LT) == true ? 1:0);
			  iCountEQ += (testTHold(dTHold,dValues[i],EQ) == true ? 1:0);

			  if ((dTimes[iEndIndex] - dTimes[iStartIndex]) >= dWindow) {
					  // The end value is backed out because index i is counted again when the loop
					  // retests it after the start advances.
					  iCountGT -= (testTHold(dTHold,dValues[iEndIndex],GT) == true ? 1:0);
					  iCountLT -= (testTHold(dTHold,dValues[iEndIndex],LT) == true ? 1:0);
					  iCountEQ -= (testTHold(dTHold,dValues[iEndIndex],EQ) == true ? 1:0);
					  
					    // A window is recorded only when it holds at least one value above and at
					    // least one value below the threshold. Values equal to the threshold count
					    // toward neither.
					    if ((iCountGT != 0) && (iCountLT != 0)) {
							iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
						}
							
					   iCountGT -= (testTHold(dTHold,dValues[iStartIndex],GT) == true ? 1:0);
					   iCountLT -= (testTHold(dTHold,dValues[iStartIndex],LT) == true ? 1:0);
					   iCountEQ -= (testTHold(dTHold,dValues[iStartIndex],EQ) == true ? 1:0);
					   iStartIndex+=1;
					   continue;
			  }
			  i++;
			}
			
			
			iEndIndex = iUBLimit;
            if ((iCountGT != 0) && (iCountLT != 0)) {
				iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
			}

            if (iResultUBLimit == INVALID_INDEX) {
				return (new int[0]);
			}
			iUBLimit = iResultUBLimit+1;
			int[] iReturn = new int[iUBLimit];
			System.arraycopy(iResults,0,iReturn,0,iUBLimit);
			return (iReturn);
	}		
			
	/**
	 * testMonotonic
	 */			
	public static Boolean testMonotonic(int[] iTimes, Double iStartIndex, Double iEndIndex, 
			String strComparisonMode) {
		return (new Boolean(testMonotonic(iTimes,iStartIndex.intValue(),iEndIndex.intValue(),AbleDataAnalytics.getComparisonByName(strComparisonMode),false)));
	}
	
	/**
	 * testMonotonic
	 */				
	public static Boolean testMonotonic(int[] iTimes, Double iStartIndex, Double iEndIndex, 
			Double iComparisonMode) {
		return (new Boolean(testMonotonic(iTimes,iStartIndex.intValue(),iEndIndex.intValue(),iComparisonMode.intValue(),false)));
	}	
	
	/**
	 * testMonotonic
	 */				
	public static Boolean testMonotonic(int[] iTimes, Double iStartIndex, Double iEndIndex, 
			String strComparisonMode, Boolean bSkipSatisfied) {
		return (new Boolean(testMonotonic(iTimes,iStartIndex.intValue(),iEndIndex.intValue(),AbleDataAnalytics.getComparisonByName(strComparisonMode),bSkipSatisfied.booleanValue())));
	}
	
	/**
	 * testMonotonic
	 */				
	public static Boolean testMonotonic(int[] iTimes, Double iStartIndex, Double iEndIndex, 
			Double iComparisonMode, Boolean bSkipSatisfied) {
		return (new Boolean(testMonotonic(iTimes,iStartIndex.intValue(),iEndIndex.intValue(),iComparisonMode.intValue(),bSkipSatisfied.booleanValue())));
	}	
	
	/**
	 * Test for monotonicity in the set of integers between the start and end index,
	 * inclusive
	 * 
	 * @param iTimes set of values to test
	 * @param iStartIndex beginning index of segment to test
	 * @param iEndIndex ending index of segment to test
	 * @param iComparisonMode type of comparison
	 * @param bSkipSatisfied whether steps matching the comparison's break condition are skipped
	 * @return boolean
	 */
	public static boolean testMonotonic(int[] iTimes, int iStartIndex, int iEndIndex, 
			int iComparisonMode, boolean bSkipSatisfied) {
			if (iTimes == null) {
				return false;
			}
			if (iTimes.length == 0) {
				return false;
			}
			// A segment needs at least two elements, because monotonicity is judged over
			// consecutive pairs.
			if ((iEndIndex + 1) - iStartIndex < 2) {
				return false;
			}
			boolean bMonotonic = true;
			boolean bFinished = false;
			boolean bIsUnvaried = true;
			boolean bSatisfied = false;
			int iIndex = iStartIndex+1;
			while ((bFinished == false) && (iIndex < iEndIndex+1)) {
				bSatisfied = false;
				// In skip mode, a step that would break the comparison is passed over instead of
				// failing the test. Only the remaining steps are judged.
				if (bSkipSatisfied == true) {
					switch (iComparisonMode) {
					case LT: 
						if (iTimes[iIndex] >= iTimes[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case LE: 
						if (iTimes[iIndex] > iTimes[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case EQ: 
						if (iTimes[iIndex] != iTimes[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case GE: 
						if (iTimes[iIndex] < iTimes[iIndex-1]) {
							bSatisfied = true;						
						}
						break;
					case GT: 
						if (iTimes[iIndex] <= iTimes[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case NE: 
						if (iTimes[iIndex] == iTimes[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					// An unknown mode marks every step as skipped, so the unvaried rule below
					// makes the result false.
					default:
						bSatisfied = true;
						break;
					}
				} 
				if (bSatisfied == true) {
					iIndex++;
					continue;
				}
				// This tracks whether every judged step had equal neighbours.
				if ((bIsUnvaried == true) && (iTimes[iIndex] != iTimes[iIndex-1])) {
					bIsUnvaried = false;
				}
				switch (iComparisonMode) {
				case LT: 
					if (iTimes[iIndex] >= iTimes[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case LE: 
					if (iTimes[iIndex] > iTimes[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case EQ: 
					if (iTimes[iIndex] != iTimes[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case GE: 
					if (iTimes[iIndex] < iTimes[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case GT: 
					if (iTimes[iIndex] <= iTimes[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case NE: 
					if (iTimes[iIndex] == iTimes[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				default:
					bMonotonic = false;
		    		bFinished = true;
					break;
				}
				iIndex++;
			}
			// A flat segment, or one whose steps were all skipped, counts as monotonic only for
			// EQ. So 2,2,2 fails LE, while 5,3,1 passes LT.
			if ((bIsUnvaried == true) && (iComparisonMode != EQ)) {
				bMonotonic = false;
			}
			
			return (bMonotonic);
	}	
	
			
	/**
	 * testMonotonic
	 */			
	public static Boolean testMonotonic(double[] dValues, Double iStartIndex, Double iEndIndex, 
			String strComparisonMode) {
		return (new Boolean(testMonotonic(dValues,iStartIndex.intValue(),iEndIndex.intValue(),AbleDataAnalytics.getComparisonByName(strComparisonMode),false)));
	}
	
	
	/**
	 * testMonotonic
	 */			
	public static Boolean testMonotonic(double[] dValues, Double iStartIndex, Double iEndIndex, 
			Double iComparisonMode) {
		return (new Boolean(testMonotonic(dValues,iStartIndex.intValue(),iEndIndex.intValue(),iComparisonMode.intValue(),false)));
	}
	

	/**
	 * testMonotonic
	 */			
	public static Boolean testMonotonic(double[] dValues, Double iStartIndex, Double iEndIndex, 
			String strComparisonMode, Boolean bSkipSatisfied) {
		return (new Boolean(testMonotonic(dValues,iStartIndex.intValue(),iEndIndex.intValue(),AbleDataAnalytics.getComparisonByName(strComparisonMode),bSkipSatisfied.booleanValue())));
	}
	
	
	/**
	 * testMonotonic
	 */			
	public static Boolean testMonotonic(double[] dValues, Double iStartIndex, Double iEndIndex, 
			Double iComparisonMode, Boolean bSkipSatisfied) {
		return (new Boolean(testMonotonic(dValues,iStartIndex.intValue(),iEndIndex.intValue(),iComparisonMode.intValue(),bSkipSatisfied.booleanValue())));
	}	
	
	public static boolean testMonotonic(double[] dValues, int iStartIndex, int iEndIndex, 
			int iComparisonMode, boolean bSkipSatisfied) {
			if (dValues == null) {
				return false;
			}
			if (dValues.length == 0) {
				return false;
			}
			// A segment needs at least two elements, because monotonicity is judged over
			// consecutive pairs.
			if ((iEndIndex + 1) - iStartIndex < 2) {
				return false;
			}
			boolean bMonotonic = true;
			boolean bFinished = false;
			boolean bIsUnvaried = true;
			boolean bSatisfied = false;
			int iIndex = iStartIndex+1;
			while ((bFinished == false) && (iIndex < iEndIndex+1)) {
				bSatisfied = false;
				// In skip mode, a step that would break the comparison is passed over instead of
				// failing the test.
				if (bSkipSatisfied == true) {
					switch (iComparisonMode) {
					case LT: 
						if (dValues[iIndex] >= dValues[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case LE: 
						if (dValues[iIndex] > dValues[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case EQ: 
						if (dValues[iIndex] != dValues[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case GE: 
						if (dValues[iIndex] < dValues[iIndex-1]) {
							bSatisfied = true;						
						}
						break;
					case GT: 
						if (dValues[iIndex] <= dValues[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					case NE: 
						if (dValues[iIndex] == dValues[iIndex-1]) {
							bSatisfied = true;
						}
						break;
					default:
						bSatisfied = true;
						break;
					}
				} 
				if (bSatisfied == true) {
					iIndex++;
					continue;
				}
				if ((bIsUnvaried == true) && (dValues[iIndex] != dValues[iIndex-1])) {
					bIsUnvaried = false;
				}
				switch (iComparisonMode) {
				case LT: 
					if (dValues[iIndex] >= dValues[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case LE: 
					if (dValues[iIndex] > dValues[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case EQ: 
					if (dValues[iIndex] != dValues[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case GE: 
					if (dValues[iIndex] < dValues[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case GT: 
					if (dValues[iIndex] <= dValues[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				case NE: 
					if (dValues[iIndex] == dValues[iIndex-1]) {
						bMonotonic = false;
						bFinished = true;
					}
					break;
				default:
					bMonotonic = false;
		    		bFinished = true;
					break;
				}
				iIndex++;
			}
			// A flat or fully skipped segment counts as monotonic only for EQ.
			if ((bIsUnvaried == true) && (iComparisonMode != EQ)) {
				bMonotonic = false;
			}
			
			return (bMonotonic);
	}
			
	/**
	 * sortedArrayIntersection
	 */					
	public static int[] sortedArrayIntersection(Vector vAppends) {
		if (vAppends == null) {
			return (new int [0]);
		}
		if (vAppends.size() == 0) {
			return (new int [0]);
		}
		int[][] iAppends = new int[vAppends.size()][];
		for (int i=0;i<vAppends.size();i++) {
			iAppends[i] = (int[]) vAppends.elementAt(i);
		}
		return AbleDataAnalytics.sortedArrayIntersection(iAppends);
	}


	/**
	 * Method sortedArrayIntersection
	 * @param iAppends arrays of integers to intersect
	 * @return intersection of the sorted arrays.
	 */	
	public static int[] sortedArrayIntersection(int[][] iAppends) {
		if (iAppends == null) {
			return (new int [0]);
		}
		if (iAppends.length == 0) {
			return (new int [0]);
		}
		int iMinUBLimit = Integer.MAX_VALUE;
		int iIndexUBLimit = iAppends.length;
		int[] iUBLimits = new int[iIndexUBLimit];
		int[] iOrders = new int[iIndexUBLimit];
		int[] iIndices = new int[iIndexUBLimit];

		for (int i=0;i<iIndexUBLimit;i++) {
			// An empty or null list makes the intersection empty straight away.
			if (iAppends[i] == null) {
				return (new int[0]);
			}
			if (iAppends[i].length == 0) {
				return (new int[0]);
			}
			iUBLimits[i] = iAppends[i].length;
			if (iUBLimits[i] < iMinUBLimit) {
				iMinUBLimit = iUBLimits[i];
			}
		}
		if (iIndexUBLimit == 1) {
			return (iAppends[0].clone());
		}
		// Lists are ordered by length so that the shortest list (iOrders[0]) supplies the
		// candidate values. Every other list is walked forward to meet each candidate, so every
		// list is assumed sorted ascending.
		ArrayList Keys = new ArrayList(iIndexUBLimit);
		for (int i=0;i<iIndexUBLimit;i++) {
			Keys.add(new KeyValuePair(i, iUBLimits[i]));
		}
		Collections.sort(Keys, new KeyValueByValueComparator());
		
		for (int i=0;i<iIndexUBLimit;i++) {
			iOrders[i] = ((KeyValuePair) Keys.get(i)).getKey();
		}
		
		// The intersection can hold no more values than the shortest list, which bounds this
		// buffer.
		int[] iResults = new int[iMinUBLimit];
		int iResultsIndex = INVALID_INDEX;
		int iLoopIndex = INVALID_INDEX;
		int iListIndex = INVALID_INDEX;
		int iValue= INVALID_INDEX;
		int[] iCompList = null;
		int iCompValue = INVALID_INDEX;
		boolean bAllMatch = false;
		bAllMatch = true;
		for (iLoopIndex=1;iLoopIndex<iIndexUBLimit;iLoopIndex++) {
			iListIndex = iOrders[iLoopIndex];
			iCompList = iAppends[iListIndex];
			iValue = (iAppends[iOrders[0]])[iIndices[iOrders[0]]];
			iCompValue = iCompList[iIndices[iListIndex]];
			while (iCompValue < iValue) {
				if (iIndices[iListIndex] < iUBLimits[iListIndex]-1) {
					iIndices[iListIndex]+=1;
				} else {
					bAllMatch = false;
					break;
				}
				iCompValue = iCompList[iIndices[iListIndex]];
			}
			if (bAllMatch == true) {
				if (iCompValue > iValue) {
					bAllMatch = false;
				}
			}
			// On a mismatch the pivot moves to its next value and the scan restarts with the first
			// other list: iLoopIndex becomes 0 and the loop increment turns it into 1.
			if (bAllMatch == false) {
				iIndices[iOrders[0]]+=1;
				if (iIndices[iOrders[0]] >= iUBLimits[iOrders[0]]) {
					break;
				}
				iLoopIndex = 0;
				bAllMatch = true;
				continue;
			}
			// A value is recorded only after the last list in iOrders has matched it. Then the
			// pivot advances and the scan restarts from the first other list.
			if ((bAllMatch == true) && (iLoopIndex >= iIndexUBLimit-1)) {
				iResults[++iResultsIndex] = iValue;
				iLoopIndex = 0;
				iIndices[iOrders[0]]+=1;
				if (iIndices[iOrders[0]] >= iUBLimits[iOrders[0]]) {
					break;
				}
			}
		}
        int iUBLimit = iResultsIndex+1;
		int[] iReturn = new int[iUBLimit];
		System.arraycopy(iResults,0,iReturn,0,iUBLimit);
	    return (iReturn);		
	}	
	


	/**
	 * sortedArrayUnion
	 */		
	public static int[] sortedArrayUnion(Vector vAppends) {
		if (vAppends == null) {
			return (new int [0]);
		}
		if (vAppends.size() == 0) {
			return (new int [0]);
		}
		int[][] iAppends = new int[vAppends.size()][];
		for (int i=0;i<vAppends.size();i++) {
			iAppends[i] = (int[]) vAppends.elementAt(i);
		}
		return (AbleDataAnalytics.sortedArrayUnion(iAppends));
	}
	
	/**
	 * sortedArrayUnion
	 */			
	public static int[] sortedArrayUnion(int[][] iAppends) {
		int iUBLimit = -1;
		if (iAppends == null) {
			return (new int[0]);
		}
		// The set drops duplicates across all the arrays. The inputs need not be sorted, because
		// the merged values are sorted afterwards.
		HashSet hs = new HashSet();
		iUBLimit = iAppends.length;
		for (int i=0; i<iUBLimit; i++) {
			// A single null list empties the whole result.
			if (iAppends[i] == null) {
				return (new int[0]);
			}
			int iSubLen = iAppends[i].length;
			for (int j=0; j<iSubLen; j++) {
				hs.add(new Integer(iAppends[i][j]));
			}
		}
		Object[] oTemp = hs.toArray();
		Arrays.sort(oTemp);
		iUBLimit = oTemp.length;
		int iSize = iUBLimit;
		int[] iReturn = new int[iSize];
		for (int i=0; i<iSize; i++) {
			iReturn[i] = ((Integer) oTemp[i]).intValue();
		}
		return (iReturn);
	}	
	
	/**
	 * recordIndices
	 */		
	public static Double recordIndices(int[] iResults, Double iStartIndex, Double iEndIndex, 
			Double iResultIndex) {
				int iRI = iResultIndex.intValue();
				return (new Double(AbleDataAnalytics.recordIndices(iResults,iStartIndex.intValue(),iEndIndex.intValue(),iRI)));
	}
	
	/**
	 * recordIndices
	 */			
	public static int recordIndices(int[] iResults, int iStartIndex, int iEndIndex, 
			int iResultIndex) {
		// A null or empty buffer returns INVALID_INDEX. That looks the same to callers as "nothing
		// recorded yet".
		if (iResults == null) {
			return (INVALID_INDEX);
		}
		if (iResults.length == 0) {
			return (INVALID_INDEX);
		}
		// iResults holds ascending indices, and iRI is the position of its last entry. Callers
		// pass windows whose start never decreases, so overlapping indices are appended only once.
		// For example, with [2,3,4] (iRI 2), the range 3..6 appends only 5 and 6 and returns 4.
		// The range 3..4 leaves the array as it is and returns 2.
		int iRI = iResultIndex;
		if (iRI != INVALID_INDEX) {
			int iLastVal = iResults[iRI];
			if (iLastVal >= iStartIndex) {
				if (iLastVal >= iEndIndex) {
					return (iRI);
				} else {
					iStartIndex = iLastVal+1;
				}
			}
		} else {
			iRI = INVALID_INDEX;
		}
		// Each appended index advances iRI, so the return value is the new last position.
		// INVALID_INDEX means nothing has been recorded yet.
		for (int i=iStartIndex;i<=iEndIndex;i++) {
			iResults[++iRI] = i;
		}
	    return(iRI);
	}	
	

	/**
	 * Compute the indices of the values of the anchor variable for which the mean value
	 * of the value variable is within a specified window and satisfies the comparison 
	 * operator and threshold value
	 * 
	 * @param dValues the values of the independent variable
	 * @param dTimes the values of the anchor variable
	 * @param dWindowTime the length of the window
	 * @param dThold the threshold value
	 * @param strComparison the comparison operator
	 * @return the indices of the values of the anchor variable for which the
	 *  window satisfies the criteria
	 */
	public static int[] meanTHoldWindowIndices(double[] dValues, double[] dTimes, 
			Double dWindowTime, Double dThold, String strComparison) {
			return (AbleDataAnalytics.meanTHoldWindowIndices(dValues,dTimes,dWindowTime.doubleValue(),
			    dThold.doubleValue(),AbleDataAnalytics.getComparisonByName(strComparison)));
	}
	
	
	/**
     * Compute the indices of the values of the anchor variable for which the mean value
     * of the value variable is within a specified window and satisfies the comparison 
     * operator and threshold value
	 * 
	 * @param dValues the values of the independent variable
	 * @param dTimes the values of the anchor variable
	 * @param dWindowTime the length of the window
	 * @param dThold the threshold value
	 * @param iComparison the comparison operator
	 * @return the indices of the values of the anchor variable for which the
	 *  window satisfies the criteria
	 */	
	public static int[] meanTHoldWindowIndices(double[] dValues, double[] dTimes, 
			Double dWindowTime, Double dThold, Double iComparison) {
			return (AbleDataAnalytics.meanTHoldWindowIndices(dValues,dTimes,dWindowTime.doubleValue(),
					dThold.doubleValue(),iComparison.intValue()));
	}	

	/**
     * Compute the indices of the values of the anchor variable for which the mean value
     * of the value variable is within a specified window and satisfies the comparison 
     * operator and threshold value
	 * 
	 * @param dValues the values of the independent variable
	 * @param dTimes the values of the anchor variable
	 * @param dWindowTime the length of the window
	 * @param dThold the threshold value
	 * @param iComparison the comparison operator
	 * @return the indices of the values of the anchor variable for which the
	 *  window satisfies the criteria
	 */		
	public static int[] meanTHoldWindowIndices(double[] dValues, double[] dTimes, 
			double dWindowTime, double dThold, int iComparison) {
			if (dValues == null || dTimes == null) {
				return (new int[0]);
			}
			if (dValues.length == 0 || dTimes.length == 0) {
				return (new int[0]);
			}
			int[] iResults = new int[dValues.length];
			int iResultUBLimit = INVALID_INDEX;
			double dRes = 0.0;
			int iLen = INVALID_INDEX;
			int iStartIndex = 0;
			int iEndIndex = 0;
			int i = 0;
			double dSum = 0.0;
			int iUBLimit = dValues.length;
			while (i < iUBLimit) {
			  iEndIndex = i;
			  dSum += dValues[i];
			  if ((dTimes[iEndIndex] - dTimes[iStartIndex]) >= dWindowTime) {
			      // dValues[i] was added at the top of this pass, but i is tested again once the
			      // start advances. It is removed here so that it is not counted twice and the sum
			      // covers only iStartIndex..i-1.
			      dSum -= dValues[iEndIndex];
			      // The mean covers iEndIndex-iStartIndex values. For values 2,4 in the window,
			      // the mean is 6/2 = 3.
			      iLen=iEndIndex-iStartIndex;
			      dRes = dSum/iLen;
			      if (testTHold(dThold,dRes,iComparison) == true) {
			    	  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
			      }
			      // The outgoing start value leaves the running sum before the window slides.
			      dSum -= dValues[iStartIndex];
			      iStartIndex+=1;
			      continue;
			  }
			  i++;
			}
		    // The final window runs from iStartIndex through the last element.
		    iLen=iUBLimit-iStartIndex;
		    dRes = dSum/iLen;
		    if (testTHold(dThold,dRes,iComparison) == true) {
		    	  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iUBLimit-1, iResultUBLimit);
		    }
			if (iResultUBLimit == INVALID_INDEX) {
				return (new int[0]);
			}
			iUBLimit = iResultUBLimit+1;
			int[] iReturn = new int[iUBLimit];
			System.arraycopy(iResults,0,iReturn,0,iUBLimit);
			return (iReturn);
	}	

	
	/**
	 * Compute the indices of values for which the value variable is within a specified window and 
	 * satisfies the comparison operator and threshold value
	 * 
	 * @param dValues the values of the independent variable
	 * @param dTimes the values of the anchor variable
	 * @param dWindowTime the length of the window
	 * @param dThold the threshold value
	 * @param strComparison the comparison operator
	 * @return the indices of the values of the anchor variable for which the
	 *  window satisfies the criteria
	 */	
	public static int[] valueTHoldWindowIndices(double[] dValues, double[] dTimes, 
			Double dWindowTime, Double dThold, String strComparison) {
		return (AbleDataAnalytics.valueTHoldWindowIndices(dValues,dTimes,dWindowTime.doubleValue(),
			    dThold.doubleValue(),AbleDataAnalytics.getComparisonByName(strComparison)));
		
	}
	
	//
	//  these only test one value, don't allow for general case.
	//
	
	public static boolean testTHold(Double dThold, Double dValue, String strComparison) {
		return (AbleDataAnalytics.testTHold(dThold.doubleValue(), dValue.doubleValue(), AbleDataAnalytics.getComparisonByName(strComparison)));
	}


	/**
	 * testTHold
	 */
	public static boolean testTHold(Double dThold, Double dValue, Double iComparison) {
		return (AbleDataAnalytics.testTHold(dThold.doubleValue(),dValue.doubleValue(),iComparison.intValue()));
	}	
	
	/**
	 * testTHold
	 */	
	public static boolean testTHold(double dThold, double dValue, int iComparison) {
		    // The value is tested against the threshold, so LT means dValue < dThold. INVALID, NE
		    // and any other code give false.
		    boolean bResult = false;
			switch (iComparison) {
			case INVALID:
				bResult = false;
				break;
			case LT:
				if (dValue < dThold) {
					bResult = true;
				}
				break;
			case LE:
				if (dValue <= dThold) {
					bResult = true;
				}
				break;
			case EQ:
				if (dValue == dThold) {
					bResult = true;
				}
				break;
			case GE:
				if (dValue >= dThold) {	
					bResult = true;
				}
				break;
			case GT:
				if (dValue > dThold) {
					bResult = true;
				}
				break;
			default:
				bResult = false;
				break;
			}
			return (bResult);
	}		
	
	/**
	 * valueTHoldWindowIndices
	 */	
	public static int[] valueTHoldWindowIndices(double[] dValues, double[] dTimes, 
			double dWindowTime, double dThold, int iComparison) {
			if (dValues == null || dTimes == null) {
				return (new int[0]);
			}
			if (dValues.length == 0 || dTimes.length == 0) {
				return (new int[0]);
			}
			int[] iResults = new int[dValues.length];
			int iResultUBLimit = INVALID_INDEX;
			int iStartIndex = 0;
			int iEndIndex = 0;
			int i = 0;
			int iOut = 0;
			int iUBLimit = dValues.length;
			while (i < iUBLimit) {
			  iEndIndex = i;
			  // iOut counts the values in the window that fail the comparison. A window is
			  // recorded only when iOut is 0, that is, when every value passes.
			  iOut += (testTHold(dThold,dValues[i],iComparison) == true ? 0 : 1);
			  if ((dTimes[iEndIndex] - dTimes[iStartIndex]) >= dWindowTime) {
				  // The end value's contribution is undone because the same i is retested after
				  // the start moves.
				  iOut -= (testTHold(dThold,dValues[iEndIndex],iComparison) == true ? 0 : 1);
				  if (iOut == 0) {
					 iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
				  }
				  iOut -= (testTHold(dThold,dValues[iStartIndex],iComparison) == true ? 0 : 1);
				  iStartIndex+=1;
				  continue;
			  }
			  i++;
			}
		    if (iOut == 0) {
		    	iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iUBLimit-1, iResultUBLimit);
		    }
			if (iResultUBLimit == INVALID_INDEX) {
				return (new int[0]);
			}
			iUBLimit = iResultUBLimit+1;
			int[] iReturn = new int[iUBLimit];
			System.arraycopy(iResults,0,iReturn,0,iUBLimit);
			return (iReturn);
	}	
	
	
    
    /**
     * test to see if the mean of the values in any window of the given time
     * length satisfies the comparison with the threshold.
     * 
     * @param dValues values to test
     * @param dTimes corresponding times of values
     * @param dWindowTime window of time to test
     * @param dThold threshold value
     * @param strComparison comparison operator
     * @return boolean indicating result of test
     */
	public static Boolean meanTHoldWindow(double[] dValues, double[] dTimes, 
		 Double dWindowTime, Double dThold, String strComparison) {
		int iComp = AbleDataAnalytics.getComparisonByName(strComparison);
	    // An unknown comparison name gives false without scanning.
	    if (iComp != INVALID) {
			return (AbleDataAnalytics.meanTHoldWindow(dValues,dTimes,dWindowTime,
					dThold, new Double(iComp)));
	    } else {
	    	return (Boolean.FALSE);
	    }
	}
	
	/**
	 * Compute the indices of the windows whose regression slope satisfies the comparison
	 * with the threshold.
	 * 
	 * @param dValues the values of the dependent variable
	 * @param dTimes the values of the anchor variable
	 * @param dWindowTime the length of the window
	 * @param dThold the threshold value
	 * @param strComparison the comparison operator
	 * @param bAbsAxis whether the absolute value of the slope is compared
	 * @return the indices satisfying the criteria, empty if the comparison is unknown or an error occurs
	 */

	public static int[] slopeTHoldWindowIndices(double[] dValues, double[] dTimes, 
		    Double dWindowTime, Double dThold, String strComparison, Boolean bAbsAxis) {
		int iComp = AbleDataAnalytics.getComparisonByName(strComparison);
		int[] iResult = new int[0];
		// An unknown comparison name leaves the result empty, and any exception from the
		// computation is swallowed the same way.
		if (iComp >= 0) {
			try {
				iResult = AbleDataAnalytics.slopeTHoldWindowIndices(dValues,dTimes,dWindowTime.doubleValue(),dThold.doubleValue(),iComp,bAbsAxis.booleanValue());
			} catch (Exception exc) {
				
			}
		}
		return (iResult);
	}
	
	public static int[] slopeTHoldWindowIndices(double[] dValues, double[] dTimes, 
			double dWindowTime, double dThold, int iComparison, boolean bAbsAxis) {
		if (dValues == null || dTimes == null) {
			return (new int[0]);
		}
		if (dValues.length == 0 || dTimes.length == 0) {
			return (new int[0]);
		}
		int[] iResults = new int[dValues.length];
		int iResultUBLimit = INVALID_INDEX;
		int iLen = INVALID_INDEX;
		int iStartIndex = 0;
		int iEndIndex = 0;
		int i = 0;
		double[] dLeast;
		double dSumTimes = 0.0;
		double dSumVals = 0.0;
		double dTimesAvg = 0.0;
		double dValuesAvg = 0.0;
		
		int iUBLimit = dValues.length;
		while (i < iUBLimit) {
		  iEndIndex = i;
		  dSumTimes += dTimes[i];
		  dSumVals += dValues[i];				  
		  if ((dTimes[iEndIndex] - dTimes[iStartIndex]) >= dWindowTime) { 
			  // The end point is excluded from the sums so that the averages match the half-open
			  // segment iStartIndex..iEndIndex-1 that linearRegression walks.
			  dSumTimes -= dTimes[iEndIndex];
			  dSumVals -= dValues[iEndIndex];
			  iLen = iEndIndex-iStartIndex;
			  // At least two points are needed before a slope is computed. Shorter windows are
			  // skipped but still slide.
			  if (iLen > 1) {
				  dTimesAvg = dSumTimes/iLen;
				  dValuesAvg = dSumVals/iLen;				  
				  dLeast = AbleDataAnalytics.linearRegression(dTimes,dValues,dTimesAvg,dValuesAvg,iStartIndex,iEndIndex);
				  // When bAbsAxis is set, the slope's magnitude is compared, so a threshold of 2
				  // with GT accepts slopes of -3 and 3 alike.
				  if (bAbsAxis == true) {
					  if (testTHold(dThold,Math.abs(dLeast[AbleDataAnalytics.SLOPE_INDEX]),iComparison) == true) {
						  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
					  }
				  } else {
					  if (testTHold(dThold,dLeast[AbleDataAnalytics.SLOPE_INDEX],iComparison) == true) {
						  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
					  }
				  }
		      }
			  dSumTimes -= dTimes[iStartIndex];
			  dSumVals -= dValues[iStartIndex];				  
			  iStartIndex+=1;
			  continue;
		  }
		  i++;
		}
		iEndIndex = iUBLimit;
		iLen = iEndIndex-iStartIndex;
		if (iLen > 1) {
		  dTimesAvg = dSumTimes/iLen;
		  dValuesAvg = dSumVals/iLen;				  
		  dLeast = AbleDataAnalytics.linearRegression(dTimes,dValues,dTimesAvg,dValuesAvg,iStartIndex,iEndIndex);
		  if (bAbsAxis == true) {
			  if (testTHold(dThold,Math.abs(dLeast[AbleDataAnalytics.SLOPE_INDEX]),iComparison) == true) {
				  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
			  }
		  } else {
			  if (testTHold(dThold,dLeast[AbleDataAnalytics.SLOPE_INDEX],iComparison) == true) {
				  iResultUBLimit = AbleDataAnalytics.recordIndices(iResults, iStartIndex, iEndIndex-1, iResultUBLimit);
			  }
		  }				  
	    }
		if (iResultUBLimit == INVALID_INDEX) {
			return (new int[0]);
		}
		iUBLimit = iResultUBLimit+1;
		int[] iReturn = new int[iUBLimit];
		System.arraycopy(iResults,0,iReturn,0,iUBLimit);
		return (iReturn);
	} 


    /**
     * test to see if the mean of the values in any window of the given time
     * length satisfies the comparison with the threshold.
     * 
     * @param dValues values to test
     * @param dTimes corresponding times of values
     * @param dWindowTime window of time to test
     * @param dThold threshold value
     * @param iComparison type of comparison
     * @return boolean indicating result of test
     */	
	public static Boolean meanTHoldWindow(double[] dValues, double[] dTimes, 
			Double dWindowTime, Double dThold, Double iComparison) {
		    double      dWindow= dWindowTime.doubleValue();
		    double       dTrshld= dThold.doubleValue();
       		int 		iComp = iComparison.intValue();
			if (dValues == null || dTimes == null) {
				return (Boolean.FALSE);
			}
			if (dValues.length == 0 || dTimes.length == 0) {
				return (Boolean.FALSE);
			}
			int iLen = INVALID_INDEX;
			int iStartIndex = 0;
			int iEndIndex = 0;
			int i = 0;
			double dSum = 0;
			double dRes = 0;
			int iUBLimit = dValues.length;
			while (i < iUBLimit) {
			  iEndIndex = i;
			  dSum += dValues[i];
			  if ((dTimes[iEndIndex] - dTimes[iStartIndex]) >= dWindow) {
			      dSum -= dValues[iEndIndex];
			      iLen=iEndIndex-iStartIndex;
			      // The scan stops at the first window whose mean passes, so later windows are
			      // never evaluated.
			      dRes = dSum/iLen;
			      if (testTHold(dTrshld,dRes,iComp) == true) {
			    	  return (Boolean.TRUE);
			      }
			      dSum -= dValues[iStartIndex];
			      iStartIndex+=1;
			      continue;
			  }
			  i++;
			}
		    iLen=iUBLimit-iStartIndex;
		    dRes = dSum/iLen;
		    if (testTHold(dTrshld,dRes,iComp) == true) {
		    	  return (Boolean.TRUE);
		    }
			return (Boolean.FALSE);
	}

    /**
     * test to see if the average of values in a particular window satisfies
     * the conditions 
     * 
     * @param dValues values to test
     * @param dTimes corresponding times of values
     * @param dWindowTime window of time to test
     * @param dThold1 threshold value 1
     * @param strComparison1 comparison operator 1
     * @param dThold2 threshold value 2
     * @param strComparison2 comparison operator 2
     * @return boolean indicating result of test
     */	
	public static Boolean meanBoundedWindow(double[] dValues, double[] dTimes, 
			Double dWindowTime, Double dThold1,  String strComparison1, Double dThold2, String strComparison2) {
		int iComp1 = AbleDataAnalytics.getComparisonByName(strComparison1);
		int iComp2 = AbleDataAnalytics.getComparisonByName(strComparison2);
	    // If either comparison name is unknown, the result is false without scanning.
	    if ((iComp1 != INVALID) && (iComp2 != INVALID)) {
			return (AbleDataAnalytics.meanBoundedWindow(dValues,dTimes,dWindowTime,
					dThold1, new Double(iComp1), dThold2, new Double(iComp2)));
	    } else {
	    	return (Boolean.FALSE);
	    }
		
	}


    /**
     * test to see if the average of values in a particular window satisfies
     * the conditions 
     * 
     * @param dValues values to test
     * @param dTimes corresponding times of values
     * @param dWindowTime window of time to test
     * @param dThold1 threshold value 1
     * @param iComparison1 comparison operator 1
     * @param dThold2 threshold value 2
     * @param iComparison2 comparison operator 2
     * @return boolean indicating result of test
     */			
	public static Boolean meanBoundedWindow(double[] dValues, double[] dTimes, 
			Double dWindowTime, Double dThold1, Double iComparison1, Double dThold2, Double iComparison2) {
		    Boolean bResult= Boolean.FALSE;

			if (!((dThold1 != null && dThold2 != null) &&
			   (dWindowTime != null) &&
			   (iComparison1 !=  null && iComparison2 != null)) ||
			   (dValues == null || dTimes == null)){
				return (bResult);
			}
	        double      dWindow= dWindowTime.doubleValue();
	        double      dTrshldLow= dThold1.doubleValue();
	        double      dTrshldHigh= dThold2.doubleValue();
	 		int 		iCompLow = iComparison1.intValue();
	 		int 		iCompHigh = iComparison2.intValue();
			int iLen = INVALID_INDEX;
			boolean bResLow = false;
			boolean bResHigh = false;
			int iStartIndex = 0;
			int iEndIndex = 0;
			int i = 0;
			double dSum = 0;
			double dRes = 0;
			
			// Only bounds where dThold1 is at least dThold2 are processed; otherwise the result is
			// always false.
			if ((dValues.length == 0 || dTimes.length == 0) ||
				(dTrshldLow < dTrshldHigh)) {
				return (bResult);
			}
			int iUBLimit = dValues.length;
			while (i < iUBLimit) {
			  iEndIndex = i;
			  dSum += dValues[i];
			  if ((dTimes[iEndIndex] - dTimes[iStartIndex]) >= dWindow) {
			      dSum -= dValues[iEndIndex];
			      iLen=iEndIndex-iStartIndex;
			      dRes = dSum/iLen;
                  bResLow=AbleDataAnalytics.testTHold(dTrshldLow, dRes, iCompLow);
                  bResHigh=AbleDataAnalytics.testTHold(dTrshldHigh, dRes, iCompHigh);
	    		  // How the two tests combine depends on iCompLow alone. LT, LE and NE need both
	    		  // tests to pass, GE and GT need either, and EQ uses only the first threshold.
	    		  switch (iCompLow) {
			    		case AbleDataAnalytics.LT: 
			    		case AbleDataAnalytics.LE:
			    		  if ((bResLow == true) && (bResHigh == true)) {
			    			bResult = Boolean.TRUE;
				          	return (bResult);
				           }
			    		  break;
				    	case AbleDataAnalytics.EQ: 
				    	  if (bResLow == true) {
				    		  bResult = Boolean.TRUE;
					          return (bResult);
					      }
				    	  break;
				    	case AbleDataAnalytics.GE: 
				    	case AbleDataAnalytics.GT:
				    	  if ((bResLow == true) || (bResHigh == true)) {
				    		bResult = Boolean.TRUE;
					          return (bResult);
				    	  }
				    	  break;
				    	case AbleDataAnalytics.NE:
				    	  if ((bResLow == true) && (bResHigh == true)) {
				    		bResult = Boolean.TRUE;
					        return (bResult);
                          }
				    	  break;
				    	default:
				    	  break;
				        }
			      dSum -= dValues[iStartIndex];
			      iStartIndex+=1;
			      continue;
			  }
			  i++;
			}
		
		    // The trailing window is judged by the same iCompLow rules as the windows inside the
		    // loop.
		    iLen=iUBLimit-iStartIndex;
		    dRes = dSum/iLen;
    		  switch (iCompLow) {
    		  	case AbleDataAnalytics.LT: case AbleDataAnalytics.LE:
    		  		bResLow = AbleDataAnalytics.testTHold(dTrshldLow, dRes, iCompLow);
    		  		bResHigh = AbleDataAnalytics.testTHold(dTrshldHigh, dRes, iCompHigh);
    		  		if (bResLow && bResHigh) {
    		  			bResult = Boolean.TRUE;
    		  		}
    		  		break;
    		  	case AbleDataAnalytics.EQ:
    		  		if (AbleDataAnalytics.testTHold(dTrshldLow, dRes, iCompLow)) {
    		  			bResult = Boolean.TRUE;
    		  		}
    		  		break;
    		  	case AbleDataAnalytics.GE: case AbleDataAnalytics.GT:
    		  		bResLow=AbleDataAnalytics.testTHold(dTrshldLow, dRes, iCompLow);
    		  		bResHigh=AbleDataAnalytics.testTHold(dTrshldHigh, dRes, iCompHigh);
    		  		if ((bResLow) || (bResHigh)) {
    		  			bResult = Boolean.TRUE;
    		  		} 
    		  		break;
    		  	case AbleDataAnalytics.NE:
    		  		bResLow=AbleDataAnalytics.testTHold(dTrshldLow, dRes, iCompLow);
    		  		bResHigh=AbleDataAnalytics.testTHold(dTrshldHigh, dRes, iCompHigh);
    		  		if ((bResLow) && (bResHigh)) {
    		  			bResult = Boolean.TRUE;
    		  		} 
    		  		break;
    		  	default:
    		  		bResult = Boolean.FALSE;
    		  		break;
    		  }
			return (bResult);
	}

	/**
	 * Evaluates a specified comparator's opposite
	 * @param iComparison specified comparator
	 * @return opposite comparator
	 */

	public static int getOppositeComparator(int iComparison) {
		// Returns the comparator obtained by swapping the operands, so a < b becomes b > a.
		// Unknown codes give INVALID_INDEX.
		int iResult = INVALID_INDEX;
		switch (iComparison) {
		case LT: iResult = GT; break;
		case LE: iResult = GE; break;
		case EQ: iResult = NE; break;
		case GE: iResult = LE; break;
		case GT: iResult = LT; break;
		case NE: iResult = EQ; break;
		}
		return (iResult);
	}
	
	 /**
	 * Evaluates a specified comparator's negative
	 * @param iComparison specified comparator
	 * @return negative comparator
	 */
	 public static int getNegativeComparator(int iComparison) {
		  // Returns the logical negation, so not (a < b) is a >= b. Unknown codes give
		  // INVALID_INDEX.
		  int iResult = INVALID_INDEX;
		  switch (iComparison) {
		  	case LT: iResult = GE; break;
		  	case LE: iResult = GT; break;
		  	case EQ: iResult = NE; break;
		  	case GE: iResult = LT; break;
		  	case GT: iResult = LE; break;
		  	case NE: iResult = EQ; break;
		  }
		  return (iResult);
	 }	
	
	
	/**
	 * Compute the mean value of an array
	 * @param dData array of doubles
	 * @return mean value of the array
	 */
	public static double mean(double[] dData) {
		double dResult = 0.0;
		if (dData == null) {
			return (dResult);
		}
		int iLen = dData.length;
		if (iLen == 0) {
			return (dResult);
		}
		for (int i=0;i<iLen;i++) {
			dResult += dData[i];
		}
		// Dividing by iLen is safe here because the empty case has already returned.
		dResult /= iLen;
		return (dResult);
	}

	/**
	 * Compute linear regression over two timeseries values and return result as Vector 
	 * @param vTimes timeseries of data points 1
	 * @param vValues timeseries of data points 2
	 * @return Vector containing results of linear regression
	 */
	public static Vector linearRegressionToList(Vector vTimes, Vector vValues) {
        Vector vResult= new Vector();
		if ((vTimes == null) || (vValues == null)) {
			return (vResult);
		}
		if ((vTimes.size() == 0) || (vValues.size() == 0)) {
			return (vResult);
		}
		// Only as many pairs as the shorter Vector holds are used, and each element is expected to
		// be a Double.
		int iTmpSize = vTimes.size();
		if (vValues.size() < iTmpSize) {
			iTmpSize = vValues.size();
		}
		double[] dTimes = new double[iTmpSize];
		double[] dValues = new double[iTmpSize];
		for (int i=0;i<iTmpSize;i++) {
			dTimes[i] = ((Double) vTimes.elementAt(i)).doubleValue();
			dValues[i] = ((Double) vValues.elementAt(i)).doubleValue();
		}
		vResult = AbleDataAnalytics.linearRegressionToList(dTimes,dValues);
		return (vResult);
	}
	
	/**
	 * Compute linear regression over two timeseries values and return result as Vector 
	 * @param dTimes timeseries of data points 1
	 * @param dValues timeseries of data points 2
	 * @return Vector containing results of linear regression
	 */
	public static Vector linearRegressionToList(double[] dTimes, double[] dValues) {
		Vector vResult = new Vector(2);
		double[] dY = linearRegression(dTimes,dValues);
		int iSize = dY.length;
		for (int i=0; i<iSize; i++) {
			vResult.addElement(new Double(dY[i]));
		}
		return (vResult);
	}

	/**
	 * Compute linear regression over two timeseries values
	 * @param dTimes timeseries of data points 1
	 * @param dValues timeseries of data points 2
	 * @return array of doubles containing result of linear regression
	 */	
	public static double[] linearRegression(double[] dTimes, double[] dValues) {
		// Both means are taken over the whole array. A null or empty input gives a mean of 0.
		Double dAvgTimes = new Double(AbleDataAnalytics.mean(dTimes));
		Double dAvgValues  = new Double(AbleDataAnalytics.mean(dValues));
		return (linearRegression(dTimes,dValues,dAvgTimes, dAvgValues));
	}
	
	/**
	 * Compute linear regression over two timeseries values
	 * @param dTimes timeseries of data points 1
	 * @param dValues timeseries of data points 2
	 * @param dAvgTimes average time
	 * @param dAvgValues average values
	 * @return array of coefficients
	 */
	public static double[] linearRegression(double[] dTimes, double[] dValues, 
			Double dAvgTimes, Double dAvgValues) {
		// Every early exit below overwrites both entries with 0.
		double[] dResult = new double[] {0.0,1.0};
		if ((dTimes == null) || (dValues == null)) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
			return (dResult);
		}
		if ((dTimes.length == 0) || (dValues.length == 0)) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
			return (dResult);
		}
		double dTmpTimes = dAvgTimes.doubleValue();
		double dTmpValues = dAvgValues.doubleValue();
		int iUBLimit = -1;
		iUBLimit = dTimes.length;
		// Arrays of different lengths give 0 for both coefficients.
		if (iUBLimit != dValues.length) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
			return (dResult);
		}
		double dNum = 0.0;
		double dDenom = 0.0;
		double dOne = 0.0;
		for (int i=0;i<iUBLimit;i++) {
			dOne = (dTimes[i] - dTmpTimes);
			dNum += (dOne * (dValues[i] - dTmpValues));
			dDenom += (dOne * dOne);
		}
		try {
			// The slope goes in SLOPE_INDEX (0) and the intercept in INTERCEPT_INDEX (1). For
			// points (0,1), (1,3) and (2,5), the slope is 4/2 = 2 and the intercept is 3 - 2*1 =
			// 1.
			dResult[0] = dNum/dDenom;
			dResult[1] = (dTmpValues - dResult[0]*dTmpTimes);
		} catch (Exception exc) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
		}
		return (dResult);
	}	

	/**
	 * Compute linear regression over a segment of two timeseries values
	 * @param dTimes timeseries of data points 1
	 * @param dValues timeseries of data points 2
	 * @param dAvgTimes average time
	 * @param dAvgValues average values
	 * @param iStartIndex beginning index of segement
	 * @param iEndIndex ending index of segment
	 * @return array of coefficients
	 */
	public static double[] linearRegression(double[] dTimes, double[] dValues, 
			double dAvgTimes, double dAvgValues, int iStartIndex, int iEndIndex) {
		double[] dResult = new double[] {0.0,1.0};
		if ((dTimes == null) || (dValues == null)) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
			return (dResult);
		}
		int iTimesLen = dTimes.length;
		int iValuesLen = dValues.length;
		// An empty, reversed or out-of-range segment gives a slope and intercept of 0.
		if ((iTimesLen == 0) || (iValuesLen == 0) || 
				(iTimesLen < iStartIndex) || (iTimesLen < iEndIndex) ||
				(iValuesLen < iStartIndex) || (iValuesLen < iEndIndex) ||
				(iStartIndex >= iEndIndex)) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
			return (dResult);
		}
		if (iTimesLen != iValuesLen) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
			return (dResult);			
		}
		double dNum = 0.0;
		double dDenom = 0.0;
		double dOne = 0.0;
		// The segment is half-open: iEndIndex itself is excluded. The caller's averages must be
		// taken over the same range.
		for (int i=iStartIndex;i<iEndIndex;i++) {
			dOne = (dTimes[i] - dAvgTimes);
			dNum += (dOne * (dValues[i] - dAvgValues));
			dDenom += (dOne * dOne);
		}
		try {
			dResult[0] = dNum/dDenom;
			dResult[1] = (dAvgValues - dResult[0]*dAvgTimes);
		} catch (Exception exc) {
			dResult[0] = 0.0;
			dResult[1] = 0.0;
		}
		return (dResult);
	}
	
	/**
	 * Parse the input string as a Double
	 *
	 * @param strInput the input string
	 * @param dCurrentVal the value returned when the input cannot be parsed
	 * @return the parsed value, or the current value on failure
	 */
	public Double setValue(String strInput, Double dCurrentVal) {
		// If parsing fails, the caller's current value is returned unchanged.
		Double dResult = dCurrentVal;
		try {
			dResult = new Double(strInput);
		} catch (Exception exc) {
		}
		return (dResult);
	}	
	
	
	/**
	 * Parse the input string as a Boolean
	 *
	 * @param strInput the input string
	 * @param bCurrentVal the value returned when the input cannot be parsed
	 * @return the parsed value, or the current value on failure
	 */
	public Boolean setValue(String strInput, Boolean bCurrentVal) {
		// The Boolean constructor yields true only for "true", ignoring case. Any other text gives
		// false instead of the current value.
		Boolean bResult = bCurrentVal;
		try {
			bResult = new Boolean(strInput);
		} catch (Exception exc) {
		}
		return (bResult);
	}		
	
	/**
	 * Copyright
	 *
	 * @return String containing the copyright information
	 */
    private static String Copyright()
    {
        return "(C) Copyright Example Holdings 1999, 2005.";
    }
 
}
