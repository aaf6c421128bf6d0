package com.ibm.able.editor;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleObject;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;
import jclass.chart.JCChart;

/**
 *  The AbleInspectorData class acts as the model for the inspector.
 *  It gets the data from the ableObject and restructures it into a format
 *  suitable for use in a JClass Chart.
 */

public class AbleInspectorData extends Observable implements Chartable, Serializable  {

	protected static final long serialVersionUID = 7621006106094786266L;

	AbleBean myAbleBean ; // associated AbleBean

	/**
	 * Each element is one chart row of values. Outside view 4, row 0 is the x axis.
	 */
	Vector myData = new Vector();   //2D Vector version of data for use by Chartable
		                       // can hold any data point value as an object
	Vector myXSeries = new Vector(); // needed to construct x axis (= indeces into series data vectors). As double
	String [] myPointLabels; // x axis labels
	private int myNumDataPoints; // desired number of data points
	private int myCurrentChartView = 0;
	private int myPreviousChartView = 0;
	JCChart myChart ;
	// derived data for series and arrays data
	transient Hashtable myArrays ;   // Hashtable of PropertyDescriptors for array parameters.
	                       // key = name of array parameter.
	transient Hashtable myParameters;  // Hashtable of PropertyDescriptors for non-array parameters
	/**
	 * The three transient tables are null after deserialization. They must be reloaded through
	 * initSeriesData or initArrayData before the set methods run.
	 */
	transient Vector mySeriesData ;    // Vector of SeriesItems

	//array data
	String myCurrentArrayName = "";
	Vector myCurrentArrayData = new Vector();

	String myStatsText;  // summary stats text if computed

	//=====================================================================
	public AbleInspectorData(){
	}

	/**
	 * Starts with an empty x row and one empty series. The no-argument constructor leaves myData
	 * empty.
	 */
	public AbleInspectorData(AbleBean ableBean) {
		myAbleBean = ableBean;
		myData.addElement(new Vector());   // leave room for x-axis
		myData.addElement(new Vector());  // assume series at least
	}

	/**
	 * Row 0 holds the x values in every view except 4, where all rows are y data, so the chart
	 * must read the rows differently.
	 */
	public int getDataInterpretation(){
		int result = 0;
		if (myCurrentChartView == AbleInspector.SCATTERPLOT){   // view 4 has no x series
			result = 1;
		}
		return result;
	}

	//======================================================================
	// Chartable interface methods
	//======================================================================

	public Object getDataItem (int series, int point) {
		return getRow(series).elementAt(point);
	}

	public Vector getRow(int series) {
		return (Vector)myData.elementAt(series);
	}
	public int getNumRows() {
		return myData.size();
	}

	/**
	 * In view 4, row 0 is the first series, so the labels come from its values. The array is
	 * rebuilt on every call.
	 */
	public String[] getPointLabels () {
		Vector myXSeries = getRow(0);
		int size =  myXSeries.size();
		myPointLabels = new String[size];
		for (int i=0; i<size; i++)
			myPointLabels[i] = myXSeries.elementAt(i).toString();
		return myPointLabels;
	}

	public String getSeriesName(int i) {
		String result ;
		String myLocalSeriesName = "" ;
		try {
			// The index counts entries in mySeriesData, not rows of myData. A bad index or an
			// unset list yields the fallback text.
			result = mySeriesData.elementAt(i).toString();
		} catch (Exception e){
			result ="No series name available.";
		}
		return result ;
	}

	public String getSeriesLabel(int i) {
		String result ;
		String myLocalLabel = "" ;
		try {
			result = mySeriesData.elementAt(i).toString();
		} catch (Exception e){
			result ="No series label available.";
		}
		return result ;
	}

	public String getName() {
		try {
		    // With no bean set, the concatenation throws and an empty name is returned.
		    return "Inspector:" + myAbleBean.getName();
		} catch (Exception e) {
		    return "";
		}
	}

	//======================================================================
	// other stuff
	//======================================================================
	// set current variable
	public void setModel(AbleObject ableBean) {
		myAbleBean = ableBean;
	}

	/**
	 * View 4 has no x-axis row. Entering it drops row 0, and leaving it puts the shared myXSeries
	 * back at the front, so every series keeps its offset relative to the x row. Repeating the
	 * current mode changes nothing.
	 */
	public void setView(int mode) {

		// inserting / deleteing x'es here effects other data, should be elsewhere (e.g., in graph)
		if (myCurrentChartView == AbleInspector.SCATTERPLOT && mode != AbleInspector.SCATTERPLOT) {
			myData.insertElementAt(myXSeries, 0);
		}
		else if (myCurrentChartView != AbleInspector.SCATTERPLOT && mode == AbleInspector.SCATTERPLOT) {
			myData.removeElementAt(0);
		}
		myPreviousChartView = myCurrentChartView;
		myCurrentChartView = mode;
	}
	public int getPreviousView () {
		return myPreviousChartView;
	}

	//==========================================================================================

	synchronized public void setNumPoints (int num) {
		// Only the x series is rebuilt here. Series rows get their length from initSeriesData, so
		// this must run before that call. An x series left by initArrayData is rebuilt too.
		if (num == myNumDataPoints && myXSeries.size() == num)
		    return;

		myNumDataPoints = num;
		myXSeries.removeAllElements();
		// For example, num = 3 gives x values 0.0, 1.0, 2.0.
		for (int i = 0; i < myNumDataPoints; i++) {
		    myXSeries.addElement(new Double(i));
		}
		myPointLabels = new String[myNumDataPoints];
	}
    public void setChart (JCChart chart) {
    	myChart = chart;
    }
	public String getStatsText() {
		return myStatsText ;
	}
	/**
	 * Keeps a fixed-width sliding window: the oldest point is dropped and the new one appended.
	 * For example, [1,2,3] plus 4 gives [2,3,4]. An empty vector just grows to one element.
	 */
	public synchronized void addDataPoint (Double value, Vector data) {
		if (!data.isEmpty())
			data.removeElementAt(0);
		data.addElement(value);
	}

	/**
	* Initialize the array values to be charted.
	* This method creates the proper data structure to be used by the chart.
	*
	*/
	protected synchronized void initArrayData (Object selectedArrayNames[],Hashtable allArrays) {
		// needs to be changed to initialize multiple array series but leave series data alone.

		int size;
		Vector newData = new Vector();
		Object returnValue = null;

		// Row 1 is the same vector as myCurrentArrayData, so setArrayData refills the charted row
		// in place. Only the first selected name is used, and an empty selection array throws.
		myArrays = allArrays;
		myCurrentArrayName = (String) selectedArrayNames[0]; // only get the first one for now
		myCurrentArrayData = newData;
		myXSeries.removeAllElements();
		myData.removeAllElements();  // remove and replace the list of vectors in the data for jchart
		myData.addElement(myXSeries);   //don't need or want y series
		myData.addElement(newData);


		//get data and generate new xSeries
		// Get array name from array parameter.
		PropertyDescriptor prop = (PropertyDescriptor)myArrays.get(myCurrentArrayName);
		    	// Get accessor method.  Could cache and set the accessor method and array
		    	// size in AbleProperty, but this is a very infrequent operation.
		Method readMethod = prop.getReadMethod();

		try {
		    synchronized(myAbleBean) {
		        returnValue = readMethod.invoke(myAbleBean,null);
		    }
		} catch (Exception e) {
		    System.out.println("Error: " + e + " can't get parameter value for " + myCurrentArrayName);
		}
		size = 0;
		int i;
		if (returnValue == null)
			return;
		// The x series is sized from the array's length at this moment; setArrayData resizes it
		// when the length changes. An unsupported return type leaves it empty.
		if (returnValue instanceof Vector) {
		    size = ((Vector) returnValue).size();   // done this way to handle Vectors whose size changes dynamically
		    for (i=0; i<size ; i++) {     // no x scaling so need x series
				myXSeries.addElement(new Double(i));
			}
		}
		else if (returnValue instanceof String[] ||
			     returnValue instanceof Object[] ||
				 returnValue instanceof byte[]  ||
				 returnValue instanceof double[] ||
				 returnValue instanceof float[] ||
				 returnValue instanceof int[] ||
				 returnValue instanceof long[] ||
				 returnValue instanceof short[] ) {

			size = Array.getLength(returnValue);
			for (i=0; i<size ; i++) {
				myXSeries.addElement(new Double(i));
			}
		}
	}
	/**
	* Sets the array values to be charted.
	* Note that the selection of which array will be in this graph has been previously set
	*
	*/
	protected synchronized void setArrayData () {

		// Cleared rather than replaced, because myData still refers to this vector as row 1.
		myCurrentArrayData.removeAllElements();
		Vector newData = myCurrentArrayData ;
		String myArrayName = myCurrentArrayName;
		Method readMethod;
		PropertyDescriptor arrayProp;
		Object returnValue = null;

		// If nothing is selected, this returns with the row already emptied.
		if (myCurrentArrayName.trim().length() == 0) {
			System.out.println("AbleInspectorData.setArrayData(): Warning: no array selected.");
			return;   // don't fail here if none selected as this happens when you change recording target
		}

	    // Get array name from array parameter.
	    arrayProp = (PropertyDescriptor)myArrays.get(myArrayName);

		// Get accessor method.  Could cache and set the accessor method and array
		// size in AbleProperty, but this is a very infrequent operation.
	    readMethod = arrayProp.getReadMethod();
		try {
		    synchronized(myAbleBean) {
		        returnValue = readMethod.invoke(myAbleBean,null);
		    }
		} catch (Exception e) {
		    System.out.println("Error: " + e + " can't get parameter value for " + myArrayName);
		}

		if (returnValue == null)
			return;

		if (returnValue instanceof Vector) {
			Vector returnVector = (Vector) returnValue ;
		    final int size = returnVector.size();
		    for (int k=0; k < size; k++)
		        newData.addElement(Double.valueOf((String)returnVector.elementAt(k))); // could be NULL TODO chk error
			} else if ( returnValue instanceof String[]) {
				 int returnArrayLength = Array.getLength(returnValue);
				 for (int k=0; k < returnArrayLength; k++){
					 Double arrayValue = new Double(0.0);
					 try {
						 arrayValue = Double.valueOf((String)Array.get(returnValue,k));
						 newData.addElement(arrayValue); //TODO objects that can't convert to doubles
					 }catch (NumberFormatException e){
						 // Unparseable entries become 0.0, so the y row stays the same length as
						 // the x series.
						 newData.addElement(new Double(0.0));
					 }
				 }
			} else if ( returnValue instanceof Object[])  {
				 int returnArrayLength = Array.getLength(returnValue);
				 for (int k=0; k < returnArrayLength; k++){
					Object myObject = Array.get(returnValue,k);
					if (myObject instanceof Number){
						newData.addElement(new Double(((Number) myObject).doubleValue()));
					}else if (myObject instanceof String){
						 Double arrayValue = new Double(0.0);
						 try {
							 arrayValue = Double.valueOf((String)Array.get(returnValue,k));
							 newData.addElement(arrayValue); //TODO objects that can't convert to doubles
						 }catch (NumberFormatException e){
							 newData.addElement(new Double(0.0));
						 }
					}else {
						newData.addElement(new Double(0.0)); // TODO fix error checking
					}
				 }
			} else if (returnValue instanceof byte[]  ||
					 returnValue instanceof double[] ||
					 returnValue instanceof float[] ||
					 returnValue instanceof int[] ||
					 returnValue instanceof long[] ||
					 returnValue instanceof short[] ){

				int returnArrayLength = Array.getLength(returnValue);
				for (int k=0; k < returnArrayLength; k++){
					newData.addElement(new Double(Array.getDouble(returnValue,k)));
				}
			} else {
		        return;   // no series data to charts.
			}
		// The x series follows the array's length, which may have changed since initArrayData.
		for (int k = myXSeries.size(); k < newData.size(); k++) myXSeries.addElement(new Double(k));
		myXSeries.setSize(newData.size());
		// Inform the chart observers that the value range has changed so they redraw.
		this.setChanged();
		// notifyObservers does nothing unless setChanged ran first, and the flag is cleared after
		// delivery.
		notifyObservers(new ChartDataModelUpdate(14,0,0));

	}

	/**
	* Initializes non-array data (both standard parameters and series data).
	* The JClass data arrays are created, but the methods to add points to them exist elsewhere.
	*
	 *
	*/
	public synchronized void initSeriesData (Vector seriesList, Hashtable parameters, Hashtable arrays) {
		int i, j;
		Vector series;
		int size;

		mySeriesData = seriesList;
		myParameters = parameters;
		myArrays = arrays;
		size = mySeriesData.size();
		myData.removeAllElements();
		// The current view must already be set, or the rows will be offset by one relative to the
		// x row.
		if (myCurrentChartView == AbleInspector.SCATTERPLOT) {
			// no x axis
			for (i = 0; i < size; i++) {   // create appropriate vectors
				myData.addElement(new Vector());
			}
			// initialize to zero values
			for (i = 0; i < size; i++) {
				series = (Vector)myData.elementAt(i);
				for (j = 0; j < myNumDataPoints; j++)
				    series.addElement(new Double(0.0));
			}
		} else { // no error checking for empty series list
			myData.addElement(myXSeries);   // first element = x axis
			for (i = 0; i<size; i++) {   // create appropriate vectors
				myData.addElement(new Vector());
			}
			// initialize to zero values
			for (i = 0; i < size; i++) {   // all series are length myNumPoints
				series = (Vector)myData.elementAt(i+1);
				for (j = 0; j < myNumDataPoints; j++)
				    series.addElement(new Double(0.0));
			}
		}
	}

	/**
	* Sets the series data values.
	* This takes the series data that has been previously set and assigns proper coordinates to it
	* by grabbing the values that have been assigned to the properties listed in the series table
	*/
	protected synchronized void setSeriesData () {
		int size;
		int i, k, dataIndex;
		Method readMethod;
		String name; //name of parameter
		String index; //index of array returnValue
		Object returnValue = ""; //make this an Object because it can be passed back as a String or a numeric, or a single array of Strings, or one array of Numbers
		PropertyDescriptor prop;
		Vector series;

		// get specified parameter from myParameters.
		size = mySeriesData.size();
		i = 0;
		// Series j maps to row j, or row j+1 when the x row is present, matching the layout from
		// initSeriesData.
		if (myCurrentChartView != AbleInspector.SCATTERPLOT)
			i++;  // skip first one
		for (int j = 0; j < size; j++) {
			dataIndex=0; // need to set this here because not all data series are being fed from arrays

			//extract
			AbleSeriesItem series_data = (AbleSeriesItem)mySeriesData.elementAt(j);
			name = series_data.getName();
			series = (Vector)myData.elementAt(i++);
			index = series_data.getIndex();
			// An empty index marks a scalar parameter. Any other index is parsed as the element
			// position in an array parameter.
			if (!index.equals("")) {   // only set array index for array parms.
				dataIndex = Integer.parseInt(index);
			}

			// first test if name is in parameters
			if ( myParameters.containsKey(name) )   // first check non-arrays, most common
			{
				// The name is in the standard parameters, which must include float, int, percent int, or string
				String localParm = name;
				prop = (PropertyDescriptor)myParameters.get(localParm);
				// Get accessor method.  Could cache and set the accessor method and string
				// size in AbleProperty, but this is a very infrequent operation.
				readMethod = prop.getReadMethod();
				returnValue = "";
				try {
				    // Only the getter call holds the bean's monitor, so the read is serialized
				    // with other code that locks the same bean.
				    synchronized(myAbleBean) {
				        returnValue = readMethod.invoke(myAbleBean,null);
				    }
				} catch (Exception e) {
				    System.out.println("Error: " + e + " can't get parameter value for " + localParm);
				}
				// Null or unconvertible values still add a 0, so the row shifts by exactly one
				// point on each call.
				if (returnValue == null) {
					addDataPoint(new Double(0), series);
				}
				else if (returnValue instanceof String) {
					try {
						addDataPoint(Double.valueOf((String) returnValue), series);
					} catch (NumberFormatException nfe) {
						addDataPoint(new Double(0), series);
					}
				}
				else if (returnValue instanceof Number) {
					addDataPoint(new Double(((Number) returnValue).doubleValue()), series);
				}
				else { // pathological
					addDataPoint(new Double(0), series);
				}
			}
			//
			else  if ( myArrays.containsKey(name) )
			{
			   // The name is in the array parameters.

			   // Get accessor method.  Could cache and set the accessor method and string
			   // size in AbleProperty, but this is a very infrequent operation.
				String myArrayName = name;
				prop = (PropertyDescriptor)myArrays.get(myArrayName);
				readMethod = prop.getReadMethod();
				returnValue = "";
				try {
				    synchronized(myAbleBean) {
				        returnValue = readMethod.invoke(myAbleBean,null);
				    }
				} catch (Exception e) {
				    System.out.println("Error: " + e + " can't get parameter value for " + myArrayName);
				}

				if (returnValue == null) {
				    addDataPoint(new Double(0), series);
				} else if (returnValue instanceof Vector) {
					Vector returnVector = (Vector) returnValue ;
				    try {
				    	addDataPoint(Double.valueOf((String)returnVector.elementAt(dataIndex)), series); // could be NULL TODO chk error
				    } catch (NumberFormatException e) {
				        addDataPoint(new Double(0.0), series);
				    }
				} else if ( returnValue instanceof String[]) {
					String[] returnStringArray = (String[]) returnValue;
					try {
						addDataPoint(Double.valueOf(returnStringArray[dataIndex]), series); //TODO objects that can't convert to doubles
					}catch (NumberFormatException e){
						addDataPoint ( new Double(0.0), series);
					}
				} else if ( returnValue instanceof Object[])  {
					Object[] returnObjectArray = (Object[]) returnValue;
					try {
						 Object myObject = returnObjectArray[dataIndex];
					  	// Elements other than String, Double or Integer add no point for this
					  	// call.
					  	if (myObject instanceof String) {
							addDataPoint(Double.valueOf( (String) returnObjectArray[dataIndex]),series); //TODO objects that can't convert to doubles
						} else if (myObject instanceof Double) {
							addDataPoint((Double) returnObjectArray[dataIndex], series);
						} else if (myObject instanceof Integer) {
							Double dataPoint = new Double(((Integer)returnObjectArray[dataIndex]).intValue());
							addDataPoint(dataPoint, series); //TODO objects that can't convert to doubles
						}

					} catch (NumberFormatException e){
						addDataPoint ( new Double(0.0), series);
					}
				} else if (returnValue instanceof byte[]  ||
						 returnValue instanceof double[] ||
						 returnValue instanceof float[] ||
						 returnValue instanceof int[] ||
						 returnValue instanceof long[] ||
						 returnValue instanceof short[] ){

					double dataPoint = 0 ;
					dataPoint = Array.getDouble(returnValue, dataIndex);
					addDataPoint(new Double(dataPoint), series);
				} else { // pathological
					addDataPoint(new Double(0), series);
				}
			}
		}
		// Inform the chart observers that the value range has changed so they redraw.
		this.setChanged();
		notifyObservers(new ChartDataModelUpdate(14,0,0));
	} /* end method setSeriesData */


    public Vector getSeriesData(){
    	return myData;
    }

	/**
	* Compute summary statistics for a single (x,y) data series.
    * @return summary statistics in a multi-line string.
	*/
	public String computeStatistics() {
		StringBuffer s = new StringBuffer();
		int i, size;
		Vector xData = null;
		Vector yData = null;
		double minX=0, maxX=0, meanX;
		double varX;
		double minY=0, maxY=0, meanY;
		double varY;
		double sumX=0; // sum of x values
		double sumY=0; // sum of y values
		double SSy=0; // sum of squared y values
		double SSx=0; // sum of squared x values
		double SSxy=0;
		// minErr starts at 100, so the reported minimum never exceeds 100.
		double minErr=100, maxErr=0, meanErr, sumErr=0, n;
		double err;
		double err2 = 0; // squared error of one item
		double SSE= 0; // sum of square error
		double RMS = 0; //root mean squared error

		double myDouble = 0 ;

		// With two rows, rows 0 and 1 are compared. With three, row 0 is taken to be the x axis
		// and rows 1 and 2 are compared. An empty myData gets the "more than 2" message.
		size = myData.size();

		if (size == 1){
			return "Can't compute stats for a single array";
		}
		else if (size==2){
			xData = (Vector) myData.elementAt(0);
			yData = (Vector) myData.elementAt(1);
		}
    	else if (size==3){
			xData = (Vector) myData.elementAt(1);
			yData = (Vector) myData.elementAt(2);
    	}else{
    		return "Can't compute stats for more than 2 arrays";
    	}
   		size =  xData.size();
   		if (size != yData.size()) {
   			return "Stats arrays are of different sizes ";
   		}
   		for (i=0; i<size; i++) {
   			// do a single pass
   			myDouble = ((Double) xData.elementAt(i)).doubleValue();
   			if ( i == 0) { // init values
   				minX = myDouble;
   				maxX = myDouble;
   				minY = ((Double)yData.elementAt(i)).doubleValue();
    			maxY = ((Double)yData.elementAt(i)).doubleValue();
   			} else {
   				if (myDouble < minX)
   					minX = myDouble;
   				if (myDouble > maxX)
	   				maxX = myDouble;
   				if ( ((Double)yData.elementAt(i)).doubleValue() < minY)
   					minY = ((Double)yData.elementAt(i)).doubleValue();
    			if ( ((Double)yData.elementAt(i)).doubleValue() > maxY)
	   				maxY = ((Double)yData.elementAt(i)).doubleValue();
   			}
   			sumX += myDouble ;
   			sumY += ((Double)yData.elementAt(i)).doubleValue() ;
   		   	SSx += myDouble * myDouble ;
   			SSy  +=  ((Double)yData.elementAt(i)).doubleValue() * ((Double)yData.elementAt(i)).doubleValue() ;
   			SSxy +=  myDouble * ((Double)yData.elementAt(i)).doubleValue();
   			err2 = (myDouble - ((Double)yData.elementAt(i)).doubleValue());
   			err2=err2*err2;
   			SSE=SSE+err2; // square error calculation
   			// Error is |x - y| / |y| as a percentage. For example, x = 11 and y = 10 gives 10. A y
   			// of 0 gives infinite or NaN error.
   			err = Math.abs((myDouble - ((Double)yData.elementAt(i)).doubleValue())/Math.abs(((Double)yData.elementAt(i)).doubleValue()))*100;
   			// Relative error calculation relative to y value
   			System.out.print(err+" ");
   			if (err < minErr)
   				minErr = err;
   			if (err > maxErr)
   				maxErr = err;
   			sumErr += err;
   		}
   		// With no points, n is 0 and every mean and variance comes out NaN, while the min and max
   		// values stay 0.
   		n = size;
   		meanX = sumX/n;
   		meanY = sumY/n;
   		meanErr = sumErr/n;
   		// Population variance. For x = 1, 2, 3: SSx = 14 and sumX = 6, so (14 - 36/3)/3 is about
   		// 0.667.
   		varX = (SSx - sumX*sumX/n)/n;
   		varY = (SSy - sumY*sumY/n)/n;
     	s.append("Stats: num items = " + size +"\n");
    	s.append("X min/mean/max =   " + minX + " " + meanX + " " + maxX +"\n");
   		s.append("Y min/mean/max =   " + minY + " " + meanY + " " + maxY +"\n");
    	s.append(" Var x = " + varX + " Var y = " + varY +"\n");
   		s.append(" Var x / Var y = " + (varX/varY) +"\n"); // meaningless when Vx = 0 or Vy = 0
     	s.append("SSx =  " + SSx +"\n");
     	s.append("SSy =  " + SSy +"\n");
       	s.append("SSxy = " + SSxy +"\n");
    	s.append("SSE =  " + SSE + "  MSE = "+(SSE/n) +"\n");
   		s.append("%Error min/mean/max =   ");
   		s.append(minErr+" ");
   		s.append(meanErr+" ");
   		s.append(maxErr+"");
   		RMS = Math.sqrt(SSE/n);
   		s.append("\n");
   		s.append("RMS =  " + RMS +"\n");
		// The R2 figure is the variance ratio varX/varY. This short form is stored for
		// getStatsText.
		myStatsText = "R2="+(varX/varY)+ " RMS="+RMS + " %Err="+meanErr;
   		s.append(myStatsText +"\n");
      	return s.toString();
	}
	//-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
 }
