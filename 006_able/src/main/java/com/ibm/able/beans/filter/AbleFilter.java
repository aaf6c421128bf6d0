package com.ibm.able.beans.filter;

import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

//	------------------------------------------------------------------------------
//	File:		AbleFilter.java
//	Object:		Object class for Able Filter bean.
//	------------------------------------------------------------------------------



public class AbleFilter extends AbleObject implements Serializable 
{
	static final long serialVersionUID = 1999100100000000001L;
	static final String Copyright = "(C) Copyright Sample Labs, 1999. All rights reserved. ";
	static final boolean Debug=false;

	static public final int ABLETRACE_DETAILED = 1;

	static final String XLTVERSION = "V3R1M00594";
	static final String XLTPREVER = "V2R2M01292";



	// Constants
	static final String DEFAULT_FIELD_NAME = "FieldName";
	static final String defaultFilterName   ="AbleFilter";
	static final String NULLSTR = "null";
	static final String TMPSTR  = "tmp";

	static public final int NUMUSAGETYPES = 	3;
	static public final int NUMLOGICALTYPES =	6;
	static public final int NUMOPERATORTYPES = 	37;
	static public final int NUMSTATUSSTRINGS = 	10;

	static public final int ADDTOEND = 0;

	/**
	 * These are indexes that select one of three processing stages.
	 */
	static int PREOP=0, CONVTABLE=1, POSTOP=2;


//	Error Codes
	static public final int Able_FILT_OPERATOR_ERROR = 1000;
	static public final int Able_FILT_INVALID_INDEX = 1001;
	static public final int Able_FILT_INVALID_SYMBOLIC_INPUT_INDEX = 1002;
	static public final int Able_FILT_NOTANUMBER = 1003;
	static public final int Able_FILT_INVALID_NUMERIC_INPUT_INDEX = 1004;
	static public final int Able_FILT_READ_IO = 1005;
	static public final int Able_FILT_WRITE_IO = 1006;


	// Constants corresponding to symbolic and numeric data.
	static public final int SYMBOLIC = 0;
	static public final int NUMERIC = 1;

	// Constants corresponding to fields usage types.
	static public final int XINPUT = 0;
	static public final int XOUTPUT = 1;
	static public final int XIGNORE = 2;

	public static final int XEDIT = 0;
	public static final int XINBUFPOS = 1;
	public static final int XOUTPUFPOS = 2;
	public static final int XDIALOG  =3;

	boolean TestMode=false;

	// Constants corresponding to the different data types of a field.
	final static public int XBINCODE = 0;
	final static public int XNUMBER = 1;
	final static public int XSYMBOL = 2;
	final static public int XTHERMCODE = 3;
	final static public int XONEOFNCODE = 4;
	final static public int XVECTOR = 5;

	// Constants corresponding to the different types of filter operations.
	final static public int ABS = 0;
	final static public int ACOS = 1;
	final static public int ASIN = 2;
	final static public int ATAN = 3;
	final static public int BITAND = 4;
	final static public int BITOR = 5;
	final static public int BITXOR = 6;
	final static public int CEIL = 7;
	final static public int COS = 8;
	final static public int COSH = 9;
	final static public int DIV = 10;
	final static public int EXP = 11;
	final static public int EXP10 = 12;
	final static public int FLOOR = 13;
	final static public int LOG = 14;
	final static public int LOG10 = 15;
	final static public int LOWCASE = 16;
	final static public int MAXUV = 17;
	final static public int MINUV = 18;
	final static public int MODULO = 19;
	final static public int NONE = 20;
	final static public int NORM1 = 21;
	final static public int NORM2 = 22;
	final static public int NORM3 = 23;
	final static public int ROUND = 24;
	final static public int SCALE = 25;
	final static public int SIN = 26;
	final static public int SINH = 27;
	final static public int SQRT = 28;
	final static public int SQUARE = 29;
	final static public int TABLE = 30;
	final static public int TAN = 31;
	final static public int TANH = 32;
	final static public int THRESHOLD = 33;
	final static public int TRANSLATE = 34;
	final static public int TRUNC = 35;
	final static public int UPCASE = 36;
	final static public int ADD = 37;
	final static public int DISCRETIZE = 38;


	// Lists of display strings
	final static String [] dataTypeStrings = {"BinaryCode",
											  "Number",
											  "Symbol",
											  "ThermCode",
											  "OneOfNCode",
											  "Vector"};
	final static String [] shortDataTypeStrings = {"BinCode",
												   "Number",
												   "Symbol",
												   "Therm",
												   "OneOfN",
												   "Vector"};
	final static String [] operatorTypeStrings = {"Abs",
												  "Acos",
											   	  "Asin",
											  	  "Atan",
											   	  "Bit-AND",
											   	  "Bit-OR",
											   	  "Bit-XOR",
											   	  "Ceiling",
											  	  "Cos",
											   	  "Cosh",
											   	  "Div",
											   	  "Exp",
											   	  "Exp10",
											   	  "Floor",
											  	  "Log",
											   	  "Log10",
											   	  "Lowercase",
											   	  "Max",
											  	  "Min",
											   	  "Modulo",
											   	  "None",
											   	  "Norm-L1",
											   	  "Norm-L2",
											   	  "Norm-Max",
											   	  "Round",
											   	  "Scale",
											  	  "Sin",
											   	  "Sinh",
											   	  "Squareroot",
											   	  "Square",
											   	  "Table",
											   	  "Tan",
											   	  "Tanh",
											   	  "Threshold",
											   	  "Translate",
											   	  "Truncate",
											   	  "Uppercase",
											      "Add",
											      "Discretize"};
	final static String [] usageTypeStrings = {"Input",
											   "Output",
											   "Ignore"};
	final static String [] statusStrings = {"Fields:",
											"In:",
											"Out:",
											"Ignore:",
											"InBuf:",
											"Num:",
											"Sym:",
											"OutBuf:",
											"Num:",
											"Sym:"};

	// Lists of data types, and permissible operations on
	// those data types
	final public static int [] typeList = {XBINCODE,
									   XONEOFNCODE,
									   XTHERMCODE,
								       XNUMBER,
								       XSYMBOL,
									   XVECTOR};

	final public static int NUM_BINCODEOPS = 11;
	final public static int [] binCodeOperList = {NONE,
											  ABS,
											  ROUND,
                       						  SCALE,
                       						  THRESHOLD,
                       						  TRUNC,
                       						  MODULO,
                       						  DIV,
											  BITAND,
											  BITOR,
											  BITXOR};

	final public static int NUM_NUMBEROPS = 30;
	final public static int [] numberOperList = {NONE,
											  ABS,
											  EXP,
											  EXP10,
											  LOG,
											  LOG10,
											  ROUND,
											  SCALE,
											  SQUARE,
                     						  SQRT,
                       						  THRESHOLD,
                       						  TRUNC,
											  ACOS,
											  ASIN,
											  ATAN,
											  BITAND,
											  BITOR,
											  BITXOR,
											  CEIL,
											  COS,
											  COSH,
											  DIV,
											  FLOOR,
											  MODULO,
											  SIN,
											  SINH,
											  TAN,
											  TANH,
											  ADD,
											  DISCRETIZE };

	final public static int NUM_SYMBOLOPS = 4;
	final public static int [] symbolOperList = {NONE,
									   LOWCASE,
                      				   TRANSLATE,
									   UPCASE};


	final public static int NUM_THERMCODEOPS = 11;
	final public static int [] thermCodeOperList = {NONE,
											  ABS,
											  ROUND,
                     						  SCALE,
                      						  THRESHOLD,
                      						  TRUNC,
                       						  MODULO,
                       						  DIV,
											  BITAND,
											  BITOR,
											  BITXOR};


	final public static int NUM_ONEOFNOPS = 13;
	final public static int [] oneOfNCodeOperList = {NONE,
											     ABS,
											     ROUND,
											     SCALE,
											     THRESHOLD,
											     TRUNC,
                     							 MAXUV,
                       							 MINUV,
                        						 MODULO,
                       							 DIV,
											     BITAND,
											     BITOR,
											     BITXOR};


	final public static int [] oneOfNCodePostOperList = {NONE,
												   ABS,
											 	   ROUND,
                        						   SCALE,
                        						   THRESHOLD,
                        						   TRUNC,
                        						   MODULO,
                        						   DIV,
											 	   BITAND,
											 	   BITOR,
											 	   BITXOR};


	final public static int NUM_VECTOROPS = 31;
	final public static int [] vectorOperList = {NONE,
											  ABS,
											  EXP,
											  EXP10,
											  LOG,
											  LOG10,
											  ROUND,
											  SCALE,
											  SQUARE,
                     						  SQRT,
                       						  THRESHOLD,
                       						  TRUNC,
											  ACOS,
											  ASIN,
											  ATAN,
											  BITAND,
											  BITOR,
											  BITXOR,
											  CEIL,
											  COS,
											  COSH,
											  DIV,
											  FLOOR,
											  MODULO,
											  SIN,
											  SINH,
											  TAN,
											  TANH,
											  NORM1,
											  NORM2,
											  NORM3};


	// Instance Variables
	double tmpInNum[];		/* Temporary input numeric buffer   */
	double tmpOutNum[];		/* Temporary output numeric buffer  */
	double inNum[];			/* Input numeric buffer             */
	double outNum[];		/* Output numeric buffer            */

	String symbolTrace;

	String tmpInSym[];		/* Temporary input symbolic buffer  */
	String tmpOutSym[];		/* Temporary output symbolic buffer */
	String inSym[];			/* Input symbolic buffer            */
	String outSym[];		/* Output symbolic buffer           */
	String version;			/* Version number                   */
	int totalInUnits;		/* input fan-in                     */
	int totalOutUnits;		/* output fan-out                   */
	int numInFields;		/* number of the input fields       */
	int numSymInUnits;		/* number of symbolic input fan-in  */
	int numInUnits;			/* Number of input units            */
	int  numOutFields;		/* number of the output fields      */
	int numSymOutUnits;		/* number of symbolic output units  */
	int  numOutUnits;		/* Number of output units           */
	Vector table = new Vector();		/* Table of template entries, one row per field */

	int tokenInx = 0;		/* Used while processing fields */

	// Cached array classes used to identify the input buffer type
	static Class stringArrayClass;
	static Class doubleArrayClass;


	// Constructors
	public AbleFilter() throws java.rmi.RemoteException {
		this("Filter");
	}

	public AbleFilter(String instanceName) throws java.rmi.RemoteException{
		super(instanceName);
	}

	public void init() throws java.rmi.RemoteException {
		setSleepTime(0L);
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(0);
		setDataFlowEnabled(true);
		setState(1021);
	}


		/* package */ String[] getTmpInSym() {
			return tmpInSym;
		}
		/* package */ String getTmpInSym(int inx) {
			return tmpInSym[inx];
		}

		/* package */ String[] getTmpOutSym() {
			return tmpOutSym;
		}

		/* package */ String getTmpOutSym(int inx) {
			return tmpOutSym[inx];
		}

		/* package */ double[] getTmpInNum() {
			return tmpInNum;
		}

		/* package */ double getTmpInNum(int inx) {
			return tmpInNum[inx];
		}

		/* package */ double[] getTmpOutNum() {
			return tmpOutNum;
		}

		/* package */  double getTmpOutNum(int inx) {
			return tmpOutNum[inx];
		}

		/* package */ double[] getInNum() {
			return inNum;
		}

		/* package */ double[] getOutNum() {
			return outNum;
		}

		/**
		* Returns the Filter File Version Number
		 *
		 * @return The Filter File Version Number
		*/
		public String getVersion() {
			return version;
		}

		/**
		* Returns the Total Number of Input Units
		 *
		 * @return The Total Number of Input Units
		*/
		public int getTotalInUnits() {
			return totalInUnits;
		}
		/**
		* Returns the Total Number of Output Units
		 *
		 * @return The Total Number of Output Units
		*/
		public int getTotalOutUnits() {
			return totalOutUnits;
		}
		/**
		* Returns the Total Number of Input Fields
		 *
		 * @return The Total Number of Input Fields
		*/
		public int getNumInFields() {
			return numInFields;
		}
		/**
		* Returns the Number of Symbolic Input Units
		 *
		 * @return The Number of Symbolic Input Units
		*/
		public int getNumSymInUnits() {
			return numSymInUnits;
		}
		/**
		* Returns the Number of Input Units
		 *
		 * @return The Number of Input Units
		*/
		public int getNumInUnits() {
			return numInUnits;
		}
		/**
		* Returns the Total Number of Output Fields
		 *
		 * @return The Total Number of Output Fields
		*/
		public int getNumOutFields() {
			return numOutFields;
		}
		/**
		* Returns the Number of Symbolic Output Units
		 *
		 * @return The Number of Symbolic Output Units
		*/
		public int getNumSymOutUnits() {
			return numSymOutUnits;
		}
		/**
		* Returns the Number of Output Units
		 *
		 * @return The Number of Output Units
		*/

		public int getNumOutUnits() {
			return numOutUnits;
		}

		/**
		* Returns the Number of Numeric Input Units
		 *
		 * @return The Number of Numeric Input Units
		*/
		public int getNumNumericInUnits() {
			return totalInUnits - numSymInUnits;
		}

		/**
		* Returns the Number of Numeric Output Units
		 *
		 * @return The Number of Numeric Output Units
		*/
		public int getNumNumericOutUnits() {
			return totalOutUnits - numSymOutUnits;
		}

		/**
		* Returns a Vector of the Table
		 *
		 * @return A Vector of the Table
		*/
		public Vector getTable() {
			return table;
		}

		/**
		* Returns the Template Object found at index
		 *
		 * @param index The index to use.
		 * @return The Template Object found at index
		*/
		public AbleTranslateTemplate getTemplateRec(int index) {
				return (AbleTranslateTemplate) table.elementAt(index);

		}

		/**
		* Returns the Template Object defined by the String method parameter.
		*  
		* The String parameter will be compared to the Name property of AbleTranslateTemplate objects in the table object vector.
		* Returns null if the Name String does not match any objects.
		*
		 * @param name The Name property to match.
		 * @return The Template Object defined by name
		*/

		public AbleTranslateTemplate getTemplateRec(String name) {
			int i;
			AbleTranslateTemplate rec;
			for (i = 0; i < table.size(); i++) {
				rec = (AbleTranslateTemplate) table.elementAt(i);
				// This matches the first template with that exact, case-sensitive name. A template
				// whose name is null makes this throw NullPointerException.
				if (rec.getName().equals(name)) {
					return rec;
				}
			}
			return null;
		}

		/**
		* Returns the Filter File Name
		 *
		 * @return The Filter File Name
		*/
		public String getFileName() {
			return fileName;
		}


		String[] getInSym() {
			return inSym;
		}

		String[] getOutSym() {
			return outSym;
		}
		int getTokenInx() {
			return tokenInx;
		}
		void setTmpInSym(int inx, String val) {
			tmpInSym[inx] = val;
		}
		void setTmpInSym(String [] val) {
			tmpInSym = val;
		}

		void setTmpOutSym(int inx, String val) {
			tmpOutSym[inx] = val;
		}
		void setVersion(String nm) {
			version = nm;
		}



		/**
		* Sets the Filter File Name.
		 *
		 * @param nm The Filter File Name.
		*/
		public void setFileName(String nm) {
			fileName = nm;
		}


	public void reset() throws java.rmi.RemoteException{
	}


	void clearTable() {
		table.removeAllElements();
		update();
	}



	/**
	 * This reads from inNum when a numeric buffer is present, otherwise it parses the next string.
	 * A non-numeric string throws NumberFormatException. Running past the end of either array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	double getNextNumber() {
		double dummy=0.0;
		if (inNum!=null)
			dummy=inNum[tokenInx++];
		else
			dummy = Double.valueOf(inSym[tokenInx++]).doubleValue();

		return dummy;
	}

	void putNextSymbol(int oinx) {
		// to add
	}

	void putNextNumber(int oinx, int moretodo) {
		// to add
	}

	int getNumFields() {
		return numInFields + numOutFields;
	}

		public void setErrorMsg(int Code,
                         String Loc,
                         String StringValue,
                         double NumValue) {
		// to add
	}

		public void setErrorMsg(int Code,
                       String Loc,
                       int NumValue) {
		// to add
	}

		public void setErrorMsg(int Code,
          String Loc,
          String StringValue) {
		// to add
	}


		/**
		* Adds the template method parameter to the table Vector
		 *
		 * @param templ The template to add.
		*/
		public void addTemplateRec(AbleTranslateTemplate templ) {
			table.addElement(templ);
   	    	// Adding a template recomputes all buffer positions immediately, so positions never go
   	    	// stale after the table changes.
   	    	update();
			templ.setFilter(this);
		}

		/**
		* Inserts the template method parameter into the table Vector at the index.
		*  
		* If the index is not within the Vector range, appends the template to the end of the Vector.
		*
		 * @param templ The template to insert
		 * @param index The index to insert at
		*/
		public void insertTemplateRec(AbleTranslateTemplate templ, int index) {
			// Any index outside 0..size appends instead of throwing. An index equal to size also
			// appends, through insertElementAt.
			if ((index < 0) || (index > table.size())) {
  				table.addElement(templ);
			} else {
  				table.insertElementAt(templ, index);
			}
   	    	update();
			templ.setFilter(this);
		}

		/**
		* Removes the Template Object found at index
		*  
		* 
		 * @param index The index to remove.
		*/

		public void removeTemplateRec(int index) {
			table.removeElementAt(index);
			update();
		}

		String [] getDataTypes() {
			return dataTypeStrings;
		}
																/*-----------------------------------------*/
																/* function: getDefaultOperRec             */
																/*   Description                           */
																/*     Returns an AbleTranslateOperator    */
																/*     with default parameters for the     */
																/*     named operation, or null if the     */
																/*     operation needs none.               */
																/*-----------------------------------------*/

		 static AbleTranslateOperator getDefaultOperRec(String operationString) {
  			double dtemp[];
  			AbleTranslateOperator rtnRec=null;
			int temp, operator1;
			Hashtable dummy;

			// The operator name is mapped to its code, and only some codes get default parameters.
			// Any other code, including an unknown name, returns null.
			operator1 = AbleTranslateOperator.lookupCode(operationString);
  			switch (operator1) {
   				case ADD:
   				case MODULO:
   				case DIV:
       				dtemp=new double[1];
       				dtemp[0] = 1;
       				rtnRec = new AbleTranslateOperator(operator1, dtemp);
    				break;

   				case BITAND:
   				case BITOR:
   				case BITXOR:
                    dtemp = new double[1];
                    // The bitwise operators default to a mask of 255, which keeps the low 8 bits.
                    dtemp[0] = 255;
                    rtnRec = new AbleTranslateOperator(operator1, dtemp);
                	break;

   				case SCALE:
       				// The six SCALE values are two triples of 0, 0.5 and 1, written at offsets
       				// 0..2 and 3..5.
       				dtemp=new double[6];
       				for (temp=0; temp<2; temp++) {
           				dtemp[temp * 3] = 0;
           				dtemp[temp * 3 + 1] = 0.5;
           				dtemp[temp * 3 + 2] = 1;
       				}
					rtnRec = new AbleTranslateOperator(operator1, dtemp);
					break;
   				case THRESHOLD:
       				dtemp=new double[0];
       				rtnRec = new AbleTranslateOperator(operator1, dtemp);
					break;
   				case TABLE:
   				case TRANSLATE:
       				dummy = new Hashtable();
       				rtnRec = new AbleTranslateOperator(operator1, dummy, "0", true);
	    			break;
   				case DISCRETIZE:
                	// Discretize defaults to the range 0 to 100 split into 10 bins.
                	dtemp=new double [3];
                	dtemp[0]=0;  //low
                	dtemp[1]=100; //high
                	dtemp[2]=10; //number of bins
                	rtnRec = new AbleTranslateOperator(operator1, dtemp);
                	break;
    			default:
					rtnRec=null;
  			}
  			return rtnRec;
		}


		public String getFieldNames() {
			StringBuffer fname = new StringBuffer("");

			for (int i=0; i<table.size(); i++) {
				fname = fname.append(((AbleTranslateTemplate) table.elementAt(i)).getName() + " ");
		    }
			// Names are joined with single spaces. trim removes the final space and also any
			// leading or trailing spaces in the names themselves.
			return fname.toString().trim();
		}


		/**
		* Returns a String array of field names.
		*
		* @return String array of field names.
 		*/
		public String[] getFieldNamesArray() {
			String [] fname = new String[table.size()];
			for (int i=0; i<table.size(); i++) {
				fname[i] = ((AbleTranslateTemplate) table.elementAt(i)).getName();
			}
			return fname;
		}


		// Returns table indexes ordered input fields first, then output fields, then ignored fields.
		int [] getIndexByOutBufPos() {
			int i;
			int nRegs = table.size();
			int index[] = new int[nRegs];

			// The three cursors start at the boundaries of each group. This assumes numInFields
			// and numOutFields match the current table, which is true only after update().
			int j=0, k=numInFields, m=numInFields+numOutFields;

			for (i=0; i<nRegs; i++) {
				if (((AbleTranslateTemplate) table.elementAt(i)).getUsage() == XINPUT) {
					index[j++] = i;
				} else if (((AbleTranslateTemplate) table.elementAt(i)).getUsage() == XOUTPUT) {
					index[k++] = i;
				} else {
					index[m++] = i;
				}
		    }
			return index;
		}


		String getNextSymbol (){
			String ret=null;

			// An index past the end is reported through setErrorMsg and returns null rather than
			// throwing. tokenInx is not advanced in that case.
			if (inSym.length <= tokenInx ) {
				setErrorMsg(Able_FILT_INVALID_SYMBOLIC_INPUT_INDEX,
                   		"AbleFilter::getNextSymbol",
                   		tokenInx);
			} else {
				ret = inSym[tokenInx++];
			}
      		return ret;
		}

		public String [] getStatusInfo(){
			String[] dummy = new String[3];
			int numInUnits;
			int numOutUnits;
			int nignore;

			// Ignored fields are whatever is neither input nor output. This count is correct only
			// if the counts were refreshed by update().
			nignore = table.size() - (numInFields + numOutFields);
			dummy[0] = statusStrings[0] + String.valueOf(table.size()) + " " +
                		statusStrings[1] + String.valueOf(numInFields) + " " +
	            	   	statusStrings[2] + String.valueOf(numOutFields) + " " +
                		statusStrings[3] + String.valueOf(nignore);

			numInUnits = totalInUnits - numSymInUnits;
			numOutUnits = totalOutUnits - numSymOutUnits;
			dummy[1] = statusStrings[4] + String.valueOf(totalInUnits) + " " +
                		statusStrings[5] + String.valueOf(numInUnits) + " " +
                		statusStrings[6] + String.valueOf(numSymInUnits);

			dummy[2] = statusStrings[7] + String.valueOf(totalOutUnits) + " " +
                		statusStrings[8] + String.valueOf(numOutUnits) + " " +
                		statusStrings[9] + String.valueOf(numSymOutUnits);
		return dummy;
		}

		/**
		* Returns a String array of typeName method parameter valid operations. 
		*  
		* Uses the AbleTranslateTemplate lookupType method to find the data type requested
		* and returns a String array containing all Operations valid for that type.
	 	* When the typeName does not match, no operation will be possible and an empty String array will be returned.
	 	* @param typeName The type of String to test.
	 	* @return String array of valid Operations for the input type.
 	 */
		public static String[] getValidOpers(String typeName) {
			int i, numValidOpers = 0;

			int validOperList[] = null;
			String typeStrRtn[]=null;
			// An unmatched type leaves numValidOpers at 0, so an empty array is returned. Each
			// count constant must not be larger than its list's length, or the loop overruns the
			// list.
			switch (AbleTranslateTemplate.lookupType(typeName)) {
				case XBINCODE:
					numValidOpers = NUM_BINCODEOPS;
					validOperList = binCodeOperList;
					break;
				case XNUMBER:
					numValidOpers = NUM_NUMBEROPS;
					validOperList = numberOperList;
					break;
				case XSYMBOL:
					numValidOpers = NUM_SYMBOLOPS;
					validOperList = symbolOperList;
					break;
				case XTHERMCODE:
					numValidOpers = NUM_THERMCODEOPS;
					validOperList = thermCodeOperList;
					break;
				case XONEOFNCODE:
					numValidOpers = NUM_ONEOFNOPS;
					validOperList = oneOfNCodeOperList;
					break;
				case XVECTOR:
					numValidOpers = NUM_VECTOROPS;
					validOperList = vectorOperList;
				break;
			}

			typeStrRtn = new String[numValidOpers];
			for (i=0; i<numValidOpers; i++) {
				typeStrRtn[i] = operatorTypeStrings[validOperList[i]];
			}
		return typeStrRtn;
		}

		/**
		* Returns a String array of valid typeName method parameter data types.
		* 
		* Uses the AbleTranslateTemplate lookupType method to find the data type requested
		* and returns a String array containing all data types valid for that type.
	 	* When the typeName does not match, no type will be possible and an empty String array will be returned.
	 	*
	 	* @param typeName The type of String to test.
	 	* @return String array of valid data types for the input type.
 	 	*/
		public String[] getValidTypes(String typeName) {
			int i;
			int numValidTypes = 0;
			int validTypeList[] = new int[NUMLOGICALTYPES];

			String typeStrRtn[] = null;

			// Number and Symbol leave out the last typeList entry, which is Vector. Vector keeps
			// the first four entries but replaces index 3 (Number) with Vector. The result is
			// BinaryCode, OneOfNCode, ThermCode, Vector.
			switch (AbleTranslateTemplate.lookupType(typeName)) {
				case XBINCODE:
				case XTHERMCODE:
				case XONEOFNCODE:
					numValidTypes = NUMLOGICALTYPES;
					for (i=0; i<numValidTypes; i++) {
						validTypeList[i] = typeList[i];
					}
					break;

				case XNUMBER:
				case XSYMBOL:
					numValidTypes = NUMLOGICALTYPES - 1;
					for (i=0; i<numValidTypes; i++) {
						validTypeList[i] = typeList[i];
					}
					break;

				case XVECTOR:
					numValidTypes = NUMLOGICALTYPES - 2;
          			for (i=0; i<numValidTypes; i++) {
             			validTypeList[i] = typeList[i];
				    }
					validTypeList[3] = XVECTOR;
				break;
			}

			typeStrRtn = new String[numValidTypes];
			for (i=0; i<numValidTypes; i++) {
				typeStrRtn[i] = dataTypeStrings[validTypeList[i]];
			}
		return typeStrRtn;
		}
																			/*----------------------------------------------*/
																			/* Function: process                            */
																			/*   Description                                */
																			/*     Runs the input buffer through every      */
																			/*     template of the table and publishes the  */
																			/*     converted data in the output buffer.     */
																			/*----------------------------------------------*/


		public void process() throws java.rmi.RemoteException {
			// Buffer positions and sizes must be recomputed before any template runs. Otherwise
			// templates would index arrays sized for an older table.
			if (changed) update();

			processBufferConnections();

			// The incoming buffer type picks which field getNextNumber and getNextSymbol read
			// from. An input that is neither String[] nor double[] leaves both fields as they
			// were.
			if (inputBuffer.getClass()==(stringArrayClass==null?(stringArrayClass=classForName("[Ljava.lang.String;")):stringArrayClass))
				inSym=(String [])inputBuffer;
			if (inputBuffer.getClass()==(doubleArrayClass==null?(doubleArrayClass=classForName("[D")):doubleArrayClass))
				inNum=(double [])inputBuffer;

			// The token index is rewound so each template reads its input in table order, starting
			// at element 0.
			tokenInx = 0;
			for (int i=0; i<table.size(); i++) {
				AbleTranslateTemplate TAT=(AbleTranslateTemplate) table.elementAt(i);
				if (TAT.getUsage()==XIGNORE)
					((AbleTranslateTemplate) table.elementAt(i)).ignore();
				else
                		((AbleTranslateTemplate) table.elementAt(i)).process();
			}


			// In the all-numeric case tmpOutNum already is the output array, so no copy is needed.
			// Otherwise every value is gathered into the String[] output.
			if (numSymOutUnits==0)
				outputBuffer=tmpOutNum;
			else {
				writeOutputToBuffer();
			}

            dataChanged(outputBuffer);
		}

		public String [] testTemplate(int Inx, String[] tstVal) {
			String [] value = null;
			return value;
		}

																			/*---------------------------------------------*/
																			/* Function: update                            */
																			/*    Updated                                  */
																			/*      Calculate all pointers into the        */
																			/*      several storage pools and reallocate   */
																			/*      the buffers.                           */
																			/*---------------------------------------------*/
		public void update() {
			int i, j;

			int nRegs = table.size();
			int inBufPos = 0, outBufPos = 0;
			int tmpInSymPos = 0, tmpInNumPos = 0;
			int tmpOutSymPos = 0, tmpOutNumPos = 0;
			AbleTranslateTemplate rec;

			numInUnits = numInFields = numOutUnits = numOutFields = 0;
			totalInUnits = totalOutUnits = 0;
			numSymInUnits = numSymOutUnits = 0;

			for (i = 0; i < nRegs; i++) {
				rec = (AbleTranslateTemplate) table.elementAt(i);
				rec.setInBufPos(inBufPos);
				inBufPos += rec.getInLength() * rec.getNumRepeats();

				switch (rec.getUsage()) {
					case XINPUT:
						rec.setOutBufPos(outBufPos);
						outBufPos += rec.getOutLength() * rec.getNumRepeats();
						numInUnits += rec.getOutLength() * rec.getNumRepeats();
						numInFields++;
						if (rec.getInType()==XSYMBOL) {
							rec.setTmpInBufPos(tmpInSymPos);
							// A symbolic field takes one temporary slot per repeat whatever its
							// inLength. A numeric field takes inLength slots per repeat.
							tmpInSymPos += rec.getNumRepeats();
						} else {
							rec.setTmpInBufPos(tmpInNumPos);
							tmpInNumPos += rec.getInLength() * rec.getNumRepeats();
						}
						if (rec.getOutType()==XSYMBOL) {
							rec.setTmpOutBufPos(tmpOutSymPos);
							tmpOutSymPos += rec.getNumRepeats();
							numSymOutUnits += rec.getNumRepeats();
						} else {
							rec.setTmpOutBufPos(tmpOutNumPos);
							tmpOutNumPos += rec.getOutLength() * rec.getNumRepeats();
						}

						break;

					case XOUTPUT:
						numOutUnits += rec.getOutLength() * rec.getNumRepeats();
						numOutFields++;
						if (rec.getInType()==XSYMBOL) {
							rec.setTmpInBufPos(tmpInSymPos);
							tmpInSymPos += rec.getNumRepeats();
						} else {
							rec.setTmpInBufPos(tmpInNumPos);
							tmpInNumPos += rec.getInLength() * rec.getNumRepeats();
						}
						break;

					case XIGNORE:
						// Empty case! Nothing to do here...
						break;
				}
				totalInUnits += rec.getInLength() * rec.getNumRepeats();
				if (rec.getInType()==XSYMBOL) {
					numSymInUnits += rec.getNumRepeats();
				}
			}

			// Output units list every input-usage field's converted output first, then every
			// output-usage field. So totalOutUnits counts converted units, while totalInUnits
			// counts raw input units. Example: an input field with outLength 3 and 2 repeats plus
			// an output field with outLength 1 gives 6 + 1 = 7.
			totalOutUnits = numInUnits + numOutUnits;

			// This second pass places output-usage fields after all input-usage fields, so
			// outBufPos and tmpOutSymPos continue from where the first pass stopped. Merging it
			// into the first loop would interleave the two groups in table order.
			for (i = 0; i < nRegs; i++) {
				rec = (AbleTranslateTemplate) table.elementAt(i);
				if (rec.getUsage()==XOUTPUT) {
					rec.setOutBufPos(outBufPos);
					outBufPos += rec.getOutLength() * rec.getNumRepeats();
					if (rec.getOutType()==XSYMBOL) {
						rec.setTmpOutBufPos (tmpOutSymPos);
						tmpOutSymPos += rec.getNumRepeats();
						numSymOutUnits += rec.getNumRepeats();
					} else {
						rec.setTmpOutBufPos(tmpOutNumPos);
						tmpOutNumPos += rec.getOutLength() * rec.getNumRepeats();
					}
				}
			}

			// The input buffer is String[] as soon as one symbolic input unit exists, and double[]
			// otherwise. process() relies on this choice to tell which buffer arrived. tmpInNum is
			// always allocated; tmpInSym exists only in the symbolic case.
			if (numSymInUnits==0) {
				inNum = new double[totalInUnits];
				inSym = null;
				inputBuffer = inNum;
				tmpInNum= new double[totalInUnits];
				tmpInSym= null;
			} else {
				inSym = new String[totalInUnits];
				inNum = null;
				inputBuffer = inSym;
				tmpInNum= new double[totalInUnits];
				tmpInSym= new String[totalInUnits];
			}
			// With no symbolic output, tmpOutNum is the same array as outNum. Templates then write
			// straight into the published buffer, and process() can skip writeOutputToBuffer.
			// Giving tmpOutNum its own array here would leave outNum unfilled.
			if (numSymOutUnits==0) {
				outNum = new double[totalOutUnits];
				outSym = null;
				outputBuffer = outNum;
				tmpOutNum = outNum;
				tmpOutSym = null;
			} else {
				outSym = new String[totalOutUnits];
				outNum = null;
				outputBuffer = outSym;
				tmpOutNum= new double[totalOutUnits];
				tmpOutSym= new String[totalOutUnits];
			}

			// This clears the dirty flag so process() does not rebuild the buffers again until the
			// table changes.
			changed=false;

			try{
				// Running init() in state 1026 restores the settings init() applies, including
				// state 1021. A RemoteException from it is ignored, so update() never fails on it.
				if (getState()==1026) this.init();
			} catch (java.rmi.RemoteException e) { }
		}

		/* package */	void writeOutputToBuffer() {
			int i,field,fieldlen;
			int inx1,inx2,inx3;
			int [] index=null;
			double dblVal=0.0;
			AbleTranslateTemplate rec;
			int nRegs = table.size();

			if (numSymOutUnits!=0) {
                // Symbolic output is written in output-position order: inputs, then outputs, then
                // ignored. That way the sequential inx1 matches the outBufPos values from
                // update(). Numeric values are turned into strings with String.valueOf.
                index = getIndexByOutBufPos();
                inx1 = inx2 = inx3 = 0;
			} else {
				inx1 = inx2 = inx3 = 0;
			}

				if (numSymOutUnits!=0) {
				for (field=0; field<nRegs; field++) {
					rec = (AbleTranslateTemplate) table.elementAt(index[field]);

					if (rec.getUsage()!=XIGNORE) {
						inx3 = rec.getTmpOutBufPos();
						for (i=0; i<rec.getNumRepeats(); i++) {
							for (fieldlen=0; fieldlen < rec.getOutLength(); fieldlen++) {
								if (rec.getOutType()==XSYMBOL) {
									outSym[inx1++] = tmpOutSym[inx3++];
								} else {
									outSym[inx1++] = String.valueOf(tmpOutNum[inx3++]);
								}
							}
						}
					}
				}
			} else {
				// This branch walks the table in plain order and is reached only when
				// numSymOutUnits is 0. process() does not call it in that case.
				for (field=0; field<table.size(); field++) {
					rec = (AbleTranslateTemplate) table.elementAt(field);
					if (rec.getUsage()!=XIGNORE) {
						inx2 = rec.getTmpOutBufPos();
						int tmpInumRpt=rec.getNumRepeats();
						int tmpIoutLen=rec.getOutLength();
						for (i=0; i<tmpInumRpt; i++) {
							for (fieldlen=0; fieldlen < tmpIoutLen; fieldlen++) {
								outNum[inx1++] = tmpOutNum[inx2++];
							}
						}
					}
				}

			}
		}

		/**
		 * A missing array class is reported as an Error instead of a checked exception, because
		 * these class names always exist in the JVM.
		 */
		static Class classForName(String c) {
			try
			{
				return Class.forName(c);
			}
			catch( ClassNotFoundException e)
			{
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}


}
