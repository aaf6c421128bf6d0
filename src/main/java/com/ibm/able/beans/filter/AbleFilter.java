/*
 * Turns one input record into one output record by passing it through an ordered table of
 * translate templates, each with a usage (input, output or ignore) and input and output logical
 * types. Each method that changes the table calls update(), which gives every template its offsets
 * in the input, output and temporary buffers and resizes those buffers to match. process() chooses
 * the numeric or symbolic input array, resets the shared token cursor and calls each template in
 * table order; getNextNumber and getNextSymbol hand values out from that cursor. When no template
 * produces symbolic output, the temporary numeric output array is itself the output buffer;
 * otherwise writeOutputToBuffer copies everything into a String array, with input fields first and
 * output fields after them. The static name tables and per-type operator lists back getValidOpers
 * and getValidTypes.
 */
package com.ibm.able.beans.filter;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleDoubleVariable;
import com.ibm.able.data.AbleField;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleStringVariable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.able.AbleState;

/**
 * A class that defines vector field transformations.
 */
public class AbleFilter extends AbleObject
  implements Serializable
{
  /**
   * A fixed serialVersionUID lets serialized filters be read back by builds of this class whose
   * structure stays compatible, rather than depending on a computed value.
   */
  static final long serialVersionUID = 1999100100000000001L;

  static final String XLTVERSION = "V3R1M00594";

  static final String XLTPREVER = "V2R2M01292";

  //------------------------------------------------------------------------------------

  public static final String defaultName = Able.NlsMsg("DFLT_NAME_Filter");

  static final String NULLSTR = Able.NlsMsg("NULL");

  /**
   * Sets the size of the array from getStatusInfo, which always builds exactly three status lines,
   * and matches the three entries of usageTypeStrings.
   */
  public static final int NUMUSAGETYPES = 3;

  /**
   * Length of typeList; getValidTypes copies the first six, five or four entries of that list,
   * depending on the source type.
   */
  public static final int NUMLOGICALTYPES = 6;

  /**
   * Matches the 42 entries of operatorTypeStrings, because every operator code from ABS (0) to
   * POWERN (41) is used directly as an index into that array.
   */
  public static final int NUMOPERATORTYPES = 42; // total number of operators over all data types

  /**
   * Matches the ten labels in statusStrings, which getStatusInfo reads by fixed positions 0
   * through 9.
   */
  public static final int NUMSTATUSSTRINGS = 10;

  public static final int ADDTOEND = 0;

  // Translation execution indices.

  static int PREOP = 0;

  static int CONVTABLE = 1;

  static int POSTOP = 2;

  //------------------------------------------------------------------------------------

  // AbleFilter translate errors (AbleExceptions)

  public static final int Able_FILT_OPERATOR_ERROR = 1000;

  public static final int Able_FILT_INVALID_INDEX = 1001;

  public static final int Able_FILT_INVALID_SYMBOLIC_INPUT_INDEX = 1002;

  public static final int Able_FILT_NOTANUMBER = 1003;

  public static final int Able_FILT_INVALID_NUMERIC_INPUT_INDEX = 1004;

  public static final int Able_FILT_READ_IO = 1005;

  public static final int Able_FILT_WRITE_IO = 1006;

  //------------------------------------------------------------------------------------

  public static final int SYMBOLIC = 0;

  public static final int NUMERIC = 1;

  //------------------------------------------------------------------------------------

  public static final int XINPUT = 0;

  /**
   * Usage codes compared against each template's getUsage(); update and getIndexByOutBufPos treat
   * any value other than XINPUT or XOUTPUT as ignore.
   */
  public static final int XOUTPUT = 1;

  public static final int XIGNORE = 2;

  //------------------------------------------------------------------------------------

  public static final int XEDIT = 0;

  public static final int XINBUFPOS = 1;

  public static final int XOUTPUFPOS = 2;

  public static final int XDIALOG = 3;

  //------------------------------------------------------------------------------------

  boolean TestMode = false;

  public static final int XBINCODE = 0;

  /**
   * Logical type codes index dataTypeStrings and shortDataTypeStrings, so each code must equal its
   * position in both arrays.
   */
  public static final int XNUMBER = 1;

  public static final int XSYMBOL = 2;

  public static final int XTHERMCODE = 3;

  public static final int XONEOFNCODE = 4;

  public static final int XVECTOR = 5;

  //------------------------------------------------------------------------------------

  // Operator types

  public static final int ABS = 0;

  public static final int ACOS = 1;

  public static final int ASIN = 2;

  public static final int ATAN = 3;

  public static final int BITAND = 4;

  public static final int BITOR = 5;

  public static final int BITXOR = 6;

  public static final int CEIL = 7;

  public static final int COS = 8;

  public static final int COSH = 9;

  public static final int DIV = 10;

  public static final int EXP = 11;

  public static final int EXP10 = 12;

  public static final int FLOOR = 13;

  public static final int LOG = 14;

  public static final int LOG10 = 15;

  public static final int LOWCASE = 16;

  public static final int MAXUV = 17;

  public static final int MINUV = 18;

  public static final int MODULO = 19;

  public static final int NONE = 20;

  public static final int NORM1 = 21;

  public static final int NORM2 = 22;

  public static final int NORM3 = 23;

  public static final int ROUND = 24;

  public static final int SCALE = 25;

  public static final int SIN = 26;

  public static final int SINH = 27;

  public static final int SQRT = 28;

  public static final int SQUARE = 29;

  public static final int TABLE = 30;

  public static final int TAN = 31;

  public static final int TANH = 32;

  public static final int THRESHOLD = 33;

  public static final int TRANSLATE = 34;

  public static final int TRUNC = 35;

  public static final int UPCASE = 36;

  public static final int ADD = 37;

  public static final int DISCRETIZE = 38;

  public static final int BITCOMP = 39;

  public static final int POW = 40;

  public static final int POWERN = 41;

  //------------------------------------------------------------------------------

  // Strings of all the possible incoming data types.

  //------------------------------------------------------------------------------

  static final String[] dataTypeStrings = {"BinaryCode", "Number", "Symbol", "ThermCode", "OneOfNCode", "Vector",
  };

  //------------------------------------------------------------------------------

  // Short strings of all the possible incoming data types.

  //------------------------------------------------------------------------------

  static final String[] shortDataTypeStrings = {"BinCode", "Number", "Symbol", "Therm", "OneOfN", "Vector",
  };

  //------------------------------------------------------------------------------

  // Strings of all the possible operators.

  //------------------------------------------------------------------------------

  static final String[] operatorTypeStrings = {"Abs", // 0 ABS
    "Acos", // 1 ACOS
    "Asin", // 2 ASIN
    "Atan", // 3 ATAN
    "Bit-AND", // 4 BITAND
    "Bit-OR", // 5 BITOR
    "Bit-XOR", // 6 BITXOR
    "Ceiling", // 7 CEIL
    "Cos", // 8 COS
    "Cosh", // 9 COSH
    "Div", // 10 DIV
    "Exp", // 11 EXP
    "Exp10", // 12 EXP10
    "Floor", // 13 FLOOR
    "Log", // 14 LOG
    "Log10", // 15 LOG10
    "Lowercase",
    // 16 LOWCASE
    "Max", // 17 MAXUV
    "Min", // 18 MINUV
    "Modulo",
    // 19 MODULO
    "None", // 20 NONE
    "Norm-L1",
    // 21 NORM1
    "Norm-L2",
    // 22 NORM2
    "Norm-Max",
    // 23 NORM3
    "Round", // 24 ROUND
    "Scale", // 25 SCALE
    "Sin", // 26 SIN
    "Sinh", // 27 SINH
    "Squareroot",
    // 28 SQRT
    "Square", // 29 SQUARE
    "Table", // 30 TABLE
    "Tan", // 31 TAN
    "Tanh", // 32 TANH
    "Threshold",
    // 33 THRESHOLD
    "Translate",
    // 34 TRANSLATE
    "Truncate",
    // 35 TRUNC
    "Uppercase",
    // 36 UPCASE
    "Add", // 37 ADD
    "Discretize",
    // 38 DISCRETIZE
    "Bit-COMP", // 39 BITCOMP
    "Power", // 40 POW
    "PowerN", // 41 POWERN
  };

  /**
   * Holds operator names, not codes: 36 of the 42 entries in operatorTypeStrings; Cosh, Sinh, Tanh
   * and the three Norm operators are not among them.
   */
  static Vector implementedOperators = new Vector();

  /**
   * Runs once when the class loads, so the list is already filled before any filter exists.
   */
  static
  {
    implementedOperators.addElement("Abs"); // 0 ABS
    implementedOperators.addElement("Acos"); // 1 ACOS
    implementedOperators.addElement("Asin"); // 2 ASIN
    implementedOperators.addElement("Atan"); // 3 ATAN
    implementedOperators.addElement("Bit-AND"); // 4 BITAND
    implementedOperators.addElement("Bit-OR"); // 5 BITOR
    implementedOperators.addElement("Bit-XOR"); // 6 BITXOR
    implementedOperators.addElement("Ceiling"); // 7 CEIL
    implementedOperators.addElement("Cos"); // 8 COS
    implementedOperators.addElement("Div"); // 10 DIV
    implementedOperators.addElement("Exp"); // 11 EXP
    implementedOperators.addElement("Exp10"); // 12 EXP10
    implementedOperators.addElement("Floor"); // 13 FLOOR
    implementedOperators.addElement("Log"); // 14 LOG
    implementedOperators.addElement("Log10"); // 15 LOG10
    implementedOperators.addElement("Lowercase"); // 16 LOWCASE
    implementedOperators.addElement("Max"); // 17 MAXUV
    implementedOperators.addElement("Min"); // 18 MINUV
    implementedOperators.addElement("Modulo"); // 19 MODULO
    implementedOperators.addElement("None"); // 20 NONE
    implementedOperators.addElement("Round"); // 24 ROUND
    implementedOperators.addElement("Scale"); // 25 SCALE
    implementedOperators.addElement("Sin"); // 26 SIN
    implementedOperators.addElement("Squareroot"); // 28 SQRT
    implementedOperators.addElement("Square"); // 29 SQUARE
    implementedOperators.addElement("Table"); // 30 TABLE
    implementedOperators.addElement("Tan"); // 31 TAN
    implementedOperators.addElement("Threshold"); // 33 THRESHOLD
    implementedOperators.addElement("Translate"); // 34 TRANSLATE
    implementedOperators.addElement("Truncate"); // 35 TRUNC
    implementedOperators.addElement("Uppercase"); // 36 UPCASE
    implementedOperators.addElement("Add"); // 37 ADD
    implementedOperators.addElement("Discretize"); // 38 DISCRETIZE
    implementedOperators.addElement("Bit-COMP"); // 39 BITCOMP
    implementedOperators.addElement("Power"); // 40 POW
    implementedOperators.addElement("PowerN"); // 41 POWERN
  }

  //------------------------------------------------------------------------------------

  // Strings of all the possible source types.

  //------------------------------------------------------------------------------------

  static final String[] usageTypeStrings = {
    "Input", "Output", "Ignore"
  };

  //------------------------------------------------------------------------------------

  // Labels for the AbleFilter status information.

  //------------------------------------------------------------------------------------

  static final String[] statusStrings = {"Fields:", // Number of translate records.
    "In:", // Number of input fields.
    "Out:", // Number of output fields.
    "Ignore:", // Number of ignore fields.
    "InBuf:", // Number of input buffer units.
    "Num:", // Number of numeric input buffer units.
    "Sym:", // Number of symbolic input buffer units.
    "OutBuf:", // Number of output buffer units.
    "Num:", // Number of numeric output buffer units.
    "Sym:", // Number of symbolic output buffer units.
  };

  //------------------------------------------------------------------------------

  // typeList - integer array for the list of logical data types.

  //------------------------------------------------------------------------------

  public static final int[] typeList = {XBINCODE, XONEOFNCODE, XTHERMCODE, XNUMBER, XSYMBOL, XVECTOR,};

  //------------------------------------------------------------------------------

  // binCodeOperList - integer array for the list of valid binCode operators.

  //------------------------------------------------------------------------------

  public static final int[] binCodeOperList = {NONE, ABS, ROUND, SCALE, THRESHOLD, TRUNC, MODULO, DIV, BITAND, BITOR,
                                               BITXOR, BITCOMP};

  //------------------------------------------------------------------------------

  // numberOperList - integer array for the list of valid number operators.

  //------------------------------------------------------------------------------

  public static final int[] numberOperList = {NONE, ABS, ADD, DIV, CEIL, FLOOR, MODULO, ROUND, SCALE, THRESHOLD, TRUNC,
                                              DISCRETIZE, EXP, EXP10, LOG, LOG10, POW, POWERN, SQUARE, SQRT, SIN, COS,
                                              TAN, ASIN, ACOS, ATAN, SINH, COSH, TANH, BITAND, BITOR, BITXOR, BITCOMP,};

  //------------------------------------------------------------------------------

  // symbolOperList - integer array for the list of valid symbol operators.

  //------------------------------------------------------------------------------

  public static final int[] symbolOperList = {NONE, LOWCASE, TRANSLATE, UPCASE,};

  //------------------------------------------------------------------------------

  // thermCodeOperList - integer array for the list of valid thermCode operators.

  //------------------------------------------------------------------------------

  public static final int[] thermCodeOperList = {NONE, ABS, DIV, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, BITAND, BITOR,
                                                 BITXOR, BITCOMP,};

  //------------------------------------------------------------------------------

  // oneOfNCode integer array for the list of valid oneOfNCode operators.

  //------------------------------------------------------------------------------

  public static final int[] oneOfNCodeOperList = {NONE, ABS, DIV, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, MAXUV, MINUV,
                                                  BITAND, BITOR, BITXOR, BITCOMP,};

  //------------------------------------------------------------------------------

  // oneOfNCodePostOperList integer array for the list of :P versions of the
  // valid oneOfNCode operators.

  //------------------------------------------------------------------------------

  public static final int[] oneOfNCodePostOperList = {NONE, ABS, DIV, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, BITAND,
                                                      BITOR, BITXOR, BITCOMP,};

  //------------------------------------------------------------------------------

  // vectorOperList - integer array for the list of valid vector operators.

  //------------------------------------------------------------------------------

  public static final int[] vectorOperList = {NONE, ABS, DIV, CEIL, FLOOR, MODULO, ROUND, SCALE, THRESHOLD, TRUNC,
                                              EXP, EXP10, LOG, LOG10, POW, POWERN, SQUARE, SQRT, SIN, COS, TAN, ASIN,
                                              ACOS, ATAN, SINH, COSH, TANH, BITAND, BITOR, BITXOR, BITCOMP, NORM1,
                                              NORM2, NORM3,};

  //------------------------------------------------------------------------------------

  // data buffers for input and output buffers

  //------------------------------------------------------------------------------------

  double[] tmpInNum; // Used for operations before converting to other data type.

  /**
   * When no template has symbolic output, update makes this the same array as outNum, so templates
   * write straight into the output buffer.
   */
  double[] tmpOutNum; // Used for operations before converting to other data type.

  /**
   * Non-null only when no template has symbolic input; getNextNumber reads from it in preference
   * to inSym.
   */
  double[] inNum; // Used for operations before converting to other data type.

  double[] outNum; // Used for operations before converting to other data type.

  String[] tmpInSym; // Used for symbolic operations before converting to other data type.

  String[] tmpOutSym; // Used for symbolic operations before converting to other data type.

  /**
   * Non-null when at least one template has symbolic input; that template's values are then read,
   * and numbers parsed, from here.
   */
  String[] inSym; // Used for symbolic operations before converting to other data type.

  String[] outSym; // Used for symbolic operations before converting to other data type.

  //------------------------------------------------------------------------------------

  // variables used for data transfer and tracking

  //------------------------------------------------------------------------------------

  String version;

  /**
   * Sum of inLength * numRepeats over every template, ignored ones included; this is the length of
   * the input buffer update allocates.
   */
  int totalInUnits;

  int totalOutUnits;

  int numInFields;

  /**
   * Counts one unit per repeat of each symbolic-input template rather than inLength units, so the
   * numeric input count is totalInUnits minus this value.
   */
  int numSymInUnits;

  /**
   * Despite the name, this sums outLength * numRepeats of the input-usage templates, i.e. the
   * slots they take at the front of the output buffer.
   */
  int numInUnits;

  int numOutFields;

  int numSymOutUnits;

  /**
   * Sum of outLength * numRepeats of the output-usage templates; update adds it to numInUnits to
   * get totalOutUnits.
   */
  int numOutUnits;

  /**
   * Ordered list of AbleTranslateTemplate records; this order sets the input buffer layout and the
   * order in which process() calls the templates.
   */
  Vector table = new Vector();

  // The current token index for getting the next source value.
  int tokenInx = 0;

  /**
   * Non-null only while process(Object) is running process(); it replaces inputBuffer as the
   * source for that one pass.
   */
  protected Object altInputBuffer = null; // alternative input buffer for process(Object) method

  //------------------------------------------------------------------------------------

  // Public AbleFilter (AbleUnit) constructors

  //------------------------------------------------------------------------------------

  /**
   * Constructs an AbleFilter object with the default name.
   * 
   * @exception AbleException
   */
  public AbleFilter()
    throws AbleException
  {
    this(defaultName);
  }

  /**
   * Constructs an AbleFilter object with the passed name.
   * 
   * @param name
   *          The Filters name.
   * 
   * @exception AbleException
   */
  public AbleFilter(String name)
    throws AbleException
  {
    super(name);
    // Called here so every new filter starts with timer and Able event processing off and data
    // flow on.
    reset();
  }

  /**
   * Each field adds its input template to filter; a field whose usage string is "output", in any
   * letter case, also adds its output template to outputFilter. Each add calls update, so both
   * filters' layouts stay current after every field.
   */
  static public void generateTranslateTemplates(AbleFilter filter, AbleFilter outputFilter, Vector fields)
    throws AbleException
  {
    for (int i = 0; i < fields.size(); i++)
    {
      AbleField field = (AbleField) fields.elementAt(i);
      filter.addTemplateRec(field.getInputTranslateTemplate());
      if (field.getUsageString().equalsIgnoreCase("output"))
      {
        outputFilter.addTemplateRec(field.getOutputTranslateTemplate());
      }
    }
  }

  /**
   * Turns off timer events, turns off both processing and posting of Able events, and turns on
   * data flow, so the filter runs only when data arrives on its buffer connections.
   */
  public void reset()
    throws AbleException
  {
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
    setDataFlowEnabled(true);
  }

  String[] getTmpInSym()
  {
    return tmpInSym;
  }

  String getTmpInSym(int i)
  {
    return tmpInSym[i];
  }

  String[] getTmpOutSym()
  {
    return tmpOutSym;
  }

  String getTmpOutSym(int i)
  {
    return tmpOutSym[i];
  }

  double[] getTmpInNum()
  {
    return tmpInNum;
  }

  double getTmpInNum(int i)
  {
    return tmpInNum[i];
  }

  double[] getTmpOutNum()
  {
    return tmpOutNum;
  }

  double getTmpOutNum(int i)
  {
    return tmpOutNum[i];
  }

  double[] getInNum()
  {
    return inNum;
  }

  double[] getOutNum()
  {
    return outNum;
  }

  public String getVersion()
  {
    return version;
  }

  public int getTotalInUnits()
  {
    return totalInUnits;
  }

  public int getTotalOutUnits()
  {
    return totalOutUnits;
  }

  public int getNumInFields()
  {
    return numInFields;
  }

  public int getNumSymInUnits()
  {
    return numSymInUnits;
  }

  public int getNumInUnits()
  {
    return numInUnits;
  }

  public int getNumOutFields()
  {
    return numOutFields;
  }

  public int getNumSymOutUnits()
  {
    return numSymOutUnits;
  }

  public int getNumOutUnits()
  {
    return numOutUnits;
  }

  public int getNumNumericInUnits()
  {
    // Each symbolic-input repeat counts as one unit. Example: 10 total input units, two of them
    // symbolic repeats, gives 8 numeric units.
    return totalInUnits - numSymInUnits;
  }

  public int getNumNumericOutUnits()
  {
    return totalOutUnits - numSymOutUnits;
  }

  //------------------------------------------------------------------------------------

  // get the translate table and its records

  //------------------------------------------------------------------------------------

  public Vector getTable()
  {
    return table;
  }

  public AbleTranslateTemplate getTemplateRec(int index)
  {
    // Throws ArrayIndexOutOfBoundsException from Vector.elementAt when index is negative or not
    // below the table size.
    return (AbleTranslateTemplate) table.elementAt(index);
  }

  /**
   * Compares names in table order and returns the first match; returns null when no template has
   * the name.
   */
  public AbleTranslateTemplate getTemplateRec(String name)
  {
    for (int i = 0; i < table.size(); i++)
    {
      AbleTranslateTemplate template = (AbleTranslateTemplate) table.elementAt(i);
      if (template.getName().equals(name))
      {
        return template;
      }
    }
    return null;
  }

  String[] getInSym()
  {
    return inSym;
  }

  String[] getOutSym()
  {
    return outSym;
  }

  int getTokenInx()
  {
    return tokenInx;
  }

  // The following methods use the "package private" access using the default package
  // access specifier (no specifier)..
  //------------------------------------------------------------------------------------

  // set the values used in the temporary symbol buffers

  //------------------------------------------------------------------------------------

  void setTmpInSym(int i,
		   String value)
  {
    tmpInSym[i] = value;
  }

  void setTmpInSym(String[] value)
  {
    tmpInSym = value;
  }

  void setTmpOutSym(int i,
		    String value)
  {
    tmpOutSym[i] = value;
  }

  void setVersion(String version)
  {
    this.version = version;
  }

  //------------------------------------------------------------------------------------

  // Clear the translation table.

  //------------------------------------------------------------------------------------

  void clearTable()
  {
    table.removeAllElements();
    // Recomputes layout and buffers for the now-empty table, so every count becomes zero and the
    // buffers shrink to length zero.
    update();
  }

  //------------------------------------------------------------------------------------

  // Retrieve the next numeric value from the input buffer

  //------------------------------------------------------------------------------------

  double getNextNumber()
  {
    // Reads the value at the shared cursor tokenInx and then advances it, so each template takes
    // the next values in input-buffer order.
    double retval = 0.0;
    if (inNum != null)
    {
      // Numeric input is preferred; process() sets inNum to null for a String[] alternate buffer
      // so this branch is skipped.
      retval = inNum[tokenInx++];
    }
    else
    {
      // Parses the symbolic token with Double.valueOf; a non-numeric string throws
      // NumberFormatException, and a null token throws NullPointerException.
      retval = Double.valueOf(inSym[tokenInx++]).doubleValue();
    }
    return retval;
  }

  //------------------------------------------------------------------------------------

  // No-op.

  //------------------------------------------------------------------------------------

  void putNextSymbol(int index)
  {}

  // No-op.

  //------------------------------------------------------------------------------------

  void putNextNumber(int type,
		     int index)
  {}

  //------------------------------------------------------------------------------------

  // Retrieves the current number of total fields. (input + output only)

  //------------------------------------------------------------------------------------

  int getNumFields()
  {
    return numInFields + numOutFields;
  }

  //------------------------------------------------------------------------------------

  // Append a template record to the translation table.

  //------------------------------------------------------------------------------------

  public void addTemplateRec(AbleTranslateTemplate template)
  {
    // The table changes first and update() follows at once, so buffer positions and sizes include
    // the new record before the template is linked back to this filter.
    table.addElement(template);
    update();
    template.setFilter(this);
  }

  public void addTemplateRecs(Vector t)
  {
    int count = t.size();
    for (int i = 0; i < count; i++)
    {
      AbleTranslateTemplate tem = (AbleTranslateTemplate) t.elementAt(i);
      tem.setFilter(this);
    }
    // Keeps the passed Vector itself as the table, so the caller and the filter share one list;
    // every element is linked to this filter before update lays them out.
    table = t;
    update();
  }

  //------------------------------------------------------------------------------------

  // inserts a record into the table at a given location

  //------------------------------------------------------------------------------------

  public void insertTemplateRec(AbleTranslateTemplate template,
				int index)
  {
    // Inserts only at 0 through size; a negative or larger index appends instead of throwing.
    if (index >= 0 && index <= table.size())
    {
      table.insertElementAt(template, index);
    }
    else
    {
      table.addElement(template);
    }
    update();
    template.setFilter(this);
  }

  //------------------------------------------------------------------------------------

  // removes a record at a given location

  //------------------------------------------------------------------------------------

  public void removeTemplateRec(int index)
  {
    // An out-of-range index throws ArrayIndexOutOfBoundsException from Vector before update is
    // reached.
    table.removeElementAt(index);
    update();
  }

  //------------------------------------------------------------------------------------

  //	Remove all records from the table
  public void removeAllTemplateRecs()
  {
    int count = table.size();
    // Removes from the last element down to the first; the table ends up empty, just as with
    // clearTable.
    for (int i = count - 1; i >= 0; i--)
    {
      table.removeElementAt(i);
    }
    update();
  }

  //------------------------------------------------------------------------------------

  // Return the data type string array

  //------------------------------------------------------------------------------------

  String[] getDataTypes()
  {
    return dataTypeStrings;
  }

  //------------------------------------------------------------------------------------

  // Return a default operator record for the given operator name

  //------------------------------------------------------------------------------------

  static AbleTranslateOperator getDefaultOperRec(String oper)
  {
    AbleTranslateOperator rec = null;
    // Converts the operator name to its code; any code without a case below, such as NONE or ABS,
    // leaves rec null.
    int operType = AbleTranslateOperator.lookupCode(oper);

    // Each case supplies the starting parameters for a newly chosen operator: the bitwise
    // operators start at 255, ADD through ROUND at 1.0, SCALE with six values, DISCRETIZE with
    // three, and TABLE and TRANSLATE with an empty Hashtable.
    switch (operType)
    {
      case AbleFilter.BITAND:
      case AbleFilter.BITOR:
      case AbleFilter.BITXOR:
        rec = new AbleTranslateOperator(operType, new double[]
        {255});
      break;

      case AbleFilter.ADD:
      case AbleFilter.CEIL:
      case AbleFilter.DIV:
      case AbleFilter.FLOOR:
      case AbleFilter.MODULO:
      case AbleFilter.ROUND:
        rec = new AbleTranslateOperator(operType, new double[]
        {1.0});
      break;

      case AbleFilter.SCALE:
        rec = new AbleTranslateOperator(operType, new double[]
        {0.0, 0.5, 1.0, 0.0, 0.5, 1.0});
      break;

      case AbleFilter.THRESHOLD:
        rec = new AbleTranslateOperator(operType, new double[0]);
      break;

      case AbleFilter.DISCRETIZE:
        rec = new AbleTranslateOperator(operType, new double[]
        {0.0, 100.0, 10.0});
      break;

      case AbleFilter.TABLE:
      case AbleFilter.TRANSLATE:
        rec = new AbleTranslateOperator(operType, new Hashtable(), "0", true);
      break;
    }
    // Returns null for every operator not listed above, so callers must handle a missing default
    // record.
    return rec;
  }

  //------------------------------------------------------------------------------------

  // Return a space-separated list of the field names in the table

  //------------------------------------------------------------------------------------

  public String getFieldNames()
  {
    StringBuffer names = new StringBuffer("");
    for (int i = 0; i < table.size(); i++)
    {
      AbleTranslateTemplate rec = (AbleTranslateTemplate) table.elementAt(i);
      names.append(rec.getName() + " ");
    }
    // The trailing space after the last name is trimmed; an empty table returns an empty string.
    return names.toString().trim();
  }

  //------------------------------------------------------------------------------------

  // Return an array of the field names in the table

  //------------------------------------------------------------------------------------

  public String[] getFieldNamesArray()
  {
    String[] names = new String[(table.size())];
    for (int i = 0; i < table.size(); i++)
    {
      AbleTranslateTemplate rec = (AbleTranslateTemplate) table.elementAt(i);
      names[i] = rec.getName();
    }
    return names;
  }

  //------------------------------------------------------------------------------------

  // Build an array of table indices ordered by usage: input fields first,
  // then output fields, then ignored fields.

  //------------------------------------------------------------------------------------

  int[] getIndexByOutBufPos()
  {
    // Maps each output-buffer slot group back to a table index, matching update's layout: input
    // fields first, then output fields, then ignored fields, each group in table order.
    int tabPos = table.size();
    int[] index = new int[tabPos];

    int inputIndx = 0;
    // Relies on numInFields and numOutFields from the last update(). Example: usages [output,
    // input, ignore, input] give in=2, out=1, so output starts at 2, ignore at 3, and the result
    // is [1, 3, 0, 2].
    int outputIndx = numInFields;
    int ignoreIndx = numInFields + numOutFields;

    for (int i = 0; i < tabPos; i++)
    {
      if ( ((AbleTranslateTemplate) table.elementAt(i)).getUsage() == XINPUT)
      {
        index[inputIndx++] = i;
      }
      else if ( ((AbleTranslateTemplate) table.elementAt(i)).getUsage() == XOUTPUT)
      {
        index[outputIndx++] = i;
      }
      else
      {
        index[ignoreIndx++] = i;
      }
    }
    return index;
  }

  //------------------------------------------------------------------------------------

  // Retrieve the next symbolic value from inSym

  //------------------------------------------------------------------------------------

  String getNextSymbol()
  {
    // When this check trips, the error is logged and traced and null is returned instead of an
    // exception, and tokenInx is not advanced.
    if (inSym.length < tokenInx)
    {
      ArrayIndexOutOfBoundsException exc = new ArrayIndexOutOfBoundsException();
      logger.text(Able.MSG_ERROR, this, "getNextSymbol", exc.getLocalizedMessage());
      if (trace.isLogging())
	trace.exception(Able.TRC_LOW, this, "getNextSymbol", exc);
      return null;
    }
    else
    {
      // Shares the cursor with getNextNumber, so numeric and symbolic reads use one running
      // position in the input.
      return inSym[tokenInx++];
    }
  }

  //------------------------------------------------------------------------------------

  // Returns the entire status line for use by the status line dialog

  //------------------------------------------------------------------------------------

  public String[] getStatusInfo()
  {
    // Returns one line per status group: field counts, input-buffer units and output-buffer units.
    String[] statLine = new String[NUMUSAGETYPES];
    // Ignored fields are not counted by update, so they are derived here. Example: 5 records with
    // 2 input and 1 output give 2 ignored.
    int numIgnoreFields = table.size() - (numInFields + numOutFields);
    int numNumericInUnits = totalInUnits - numSymInUnits;
    int numNumericOutUnits = totalOutUnits - numSymOutUnits;
    int cnt = 0;

    // Example with 4 records, 2 in, 1 out: "Fields:4 In:2 Out:1 Ignore:1".
    statLine[cnt++] = statusStrings[0] + String.valueOf(table.size()) + " " + statusStrings[1]
		      + String.valueOf(numInFields) + " " + statusStrings[2] + String.valueOf(numOutFields) + " "
		      + statusStrings[3] + String.valueOf(numIgnoreFields);
    statLine[cnt++] = statusStrings[4] + String.valueOf(totalInUnits) + " " + statusStrings[5]
		      + String.valueOf(numNumericInUnits) + " " + statusStrings[6] + String.valueOf(numSymInUnits);
    statLine[cnt++] = statusStrings[7] + String.valueOf(totalOutUnits) + " " + statusStrings[8]
		      + String.valueOf(numNumericOutUnits) + " " + statusStrings[9] + String.valueOf(numSymOutUnits);
    return statLine;
  }

  //------------------------------------------------------------------------------------

  // Given an input datatype return the associated valid operator list

  //------------------------------------------------------------------------------------

  public static String[] getValidOpers(String dataType)
  {
    int[] list = null;
    String[] operList = null;
    // Converts the type name to its logical code; an unrecognised name falls to the default case,
    // which logs it and leaves list null.
    int logicalType = AbleTranslateTemplate.lookupType(dataType);

    switch (logicalType)
    {
      case XBINCODE:
        list = AbleFilter.binCodeOperList;
      break;

      case XNUMBER:
        list = AbleFilter.numberOperList;
      break;

      case XSYMBOL:
        list = AbleFilter.symbolOperList;
      break;

      case XTHERMCODE:
        list = AbleFilter.thermCodeOperList;
      break;

      case XONEOFNCODE:
      {
        list = AbleFilter.oneOfNCodeOperList;
      }
      break;

      case XVECTOR:
      {
        list = AbleFilter.vectorOperList;
      }
      break;

      default:
        if (Able.TraceLog.isLogging())
	{
	  Able.TraceLog.text(Able.TRC_LOW, "com.ibm.able.AbleFilter", "getValidOpers",
			     "Source dataType <" + dataType + "> unknown.");
	}
      break;
    }

    // An unknown type returns an empty array, never null, so callers can loop over the result
    // without a check.
    if (list == null)
    {
      return new String[0];
    }
    operList = new String[list.length];
    for (int i = 0; i < operList.length; i++)
    {
      // Operator codes index operatorTypeStrings directly. Example: XSYMBOL gives {"None",
      // "Lowercase", "Translate", "Uppercase"}.
      operList[i] = operatorTypeStrings[list[i]];
    }
    return operList;
  }

  //------------------------------------------------------------------------------------

  // Given an input datatype return the associated valid logical types

  //------------------------------------------------------------------------------------

  public String[] getValidTypes(String dataType)
  {
    String[] retval = null;
    // Sized for the largest case; only the first cnt entries are copied into the result.
    int[] list = new int[AbleFilter.NUMLOGICALTYPES];
    int cnt = 0;
    int logicalType = AbleTranslateTemplate.lookupType(dataType);

    switch (logicalType)
    {
      case XBINCODE:
      case XTHERMCODE:
      case XONEOFNCODE:
      {
        // Coded types can become any of the six logical types, in typeList order.
        cnt = NUMLOGICALTYPES;
        for (int i = 0; i < cnt; i++)
        {
          list[i] = typeList[i];
        }
      }
      break;

      case XNUMBER:
      case XSYMBOL:
      {
        // Drops the last entry of typeList, so Number and Symbol can become BinaryCode,
        // OneOfNCode, ThermCode, Number or Symbol, but not Vector.
        cnt = NUMLOGICALTYPES - 1;
        for (int i = 0; i < cnt; i++)
        {
          list[i] = typeList[i];
        }
      }
      break;

      case XVECTOR:
      {
        // Takes the first four entries of typeList and then puts XVECTOR in the fourth slot,
        // replacing XNUMBER: the result is BinaryCode, OneOfNCode, ThermCode, Vector.
        cnt = NUMLOGICALTYPES - 2;
        for (int i = 0; i < cnt; i++)
        {
          list[i] = typeList[i];
        }
        list[cnt - 1] = XVECTOR;
      }
      break;

      default:
      {
        if (trace.isLogging())
	{
	  trace.text(Able.TRC_LOW, this, "getValidTypes", "Source dataType <" + dataType + "> unknown.");
	}
      }
      break;
    }
    // For an unknown type cnt is still 0, so an empty array comes back.
    retval = new String[cnt];
    for (int i = 0; i < cnt; i++)
    {
      retval[i] = dataTypeStrings[list[i]];
    }
    return retval;
  }

  //------------------------------------------------------------------------------------

  // Process a buffer. Updates transform indices first if something changed.

  //------------------------------------------------------------------------------------

  public void process()
    throws AbleException
  {
    // Brings positions and buffer sizes up to date before any template reads or writes a buffer.
    if (changed)
    {
      update();
    }
    String errMsg;
    boolean logging = trace.isLogging();
    // The alternate buffer set by process(Object) takes the place of inputBuffer, and the buffer
    // connections are not read on this path.
    if (altInputBuffer != null)
    {
      // The String[] Class object is looked up once and cached in a static field; the class name
      // is the standard JVM name for String[].
      if (altInputBuffer.getClass() == (stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;"))
									    : stringArrayClass))
      {
        inSym = (String[]) altInputBuffer;
        inNum = null; // so getNextNumber parses the given strings, not the last numeric buffer
      }
      else if (altInputBuffer.getClass() == (doubleArrayClass == null ? (doubleArrayClass = classForName("[D"))
										     : doubleArrayClass))
      {
        // inSym is not cleared here, but getNextNumber reads inNum first whenever it is non-null.
        inNum = (double[]) altInputBuffer;
      }
      else
      {
        // Any other array or object type is rejected with a localized message naming its class.
        errMsg = Able.NlsMsg("Ex_BuffUnsupportedType", new Object[]
        {altInputBuffer.getClass()});
        if (logging)
	{
	  trace.text(Able.TRC_LOW, this, "process()", errMsg);
	}
        throw new AbleException(errMsg);
      }
    }
    else
    {
      // Fills inputBuffer from the connected buffers before its type is checked.
      processBufferConnections();
      if (inputBuffer.getClass() == (stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;"))
									  : stringArrayClass))
      {
        inSym = (String[]) inputBuffer;
      }
      else if (inputBuffer.getClass() == (doubleArrayClass == null ? (doubleArrayClass = classForName("[D"))
									       : doubleArrayClass))
      {
        inNum = (double[]) inputBuffer;
      }
      else
      {
        errMsg = Able.NlsMsg("Ex_BuffUnsupportedType", new Object[]
        {inputBuffer.getClass()});
        if (logging)
	{
	  trace.text(Able.TRC_LOW, this, "process()", errMsg);
	}
        throw new AbleException(errMsg);
      }
    }
    if (numSymInUnits != 0)
      ;
    // Each pass starts reading from the first input unit, so templates consume the input in table
    // order.
    tokenInx = 0;

    for (int i = 0; i < table.size(); i++)
    {
      AbleTranslateTemplate rec = (AbleTranslateTemplate) table.elementAt(i);
      // Ignored records are not processed, but they are still called, through ignore(), in their
      // table position.
      if (rec.getUsage() == XIGNORE)
      {
        rec.ignore();
      }
      else
      {
        rec.process();
      }
    }
    // With purely numeric output, templates have already written into outNum through the shared
    // tmpOutNum array, so no copy is needed.
    if (numSymOutUnits == 0)
    {
      outputBuffer = tmpOutNum;
    }
    else
    {
      // Any symbolic output means every value, numeric ones included, must be written as a string
      // into outSym.
      writeOutputToBuffer();
    }
    // Passes the finished output buffer on to listeners and connected beans.
    dataChanged(outputBuffer);
  }

  /**
   * Converts an Object array or Vector of Strings, AbleStringLiterals,
   * AbleStringVariables, AbleDoubleLiterals and AbleDoubleVariables to a String[],
   * or accepts a String[] or double[] as is, processes it and returns a copy of the
   * output buffer.
   */
  public Object process(Object inInfo)
    throws AbleException
  {
    Object input = null;
    Object output = null;
    String errMsg = null;

    boolean logging = trace.isLogging();
    input = inInfo;
    // Object[] and Vector inputs are converted element by element into a String[], so the run
    // takes the symbolic input path.
    if (input instanceof Object[])
    {
      Object[] sourceList = (Object[]) inInfo;
      String[] tmpList = new String[sourceList.length];
      for (int i = 0; i < sourceList.length; i++)
      {
        // Elements that are not one of the five handled types leave their slot null, and a later
        // getNextNumber or getNextSymbol sees that null.
        Object elem = sourceList[i];
        if (elem instanceof String)
        {
          tmpList[i] = (String) elem;
        }
        else if (elem instanceof AbleStringLiteral)
        {
          tmpList[i] = ((AbleStringLiteral) elem).getStringValue();
        }
        else if (elem instanceof AbleStringVariable)
        {
          tmpList[i] = ((AbleStringVariable) elem).getStringValue();
        }
        else if (elem instanceof AbleDoubleLiteral)
        {
          tmpList[i] = ((AbleDoubleLiteral) elem).getStringValue();
        }
        else if (elem instanceof AbleDoubleVariable)
        {
          tmpList[i] = ((AbleDoubleVariable) elem).getStringValue();
        }
      }
      input = tmpList;
    }
    else if (input instanceof Vector)
    {
      Vector sourceVec = (Vector) inInfo;
      String[] tmpList = new String[sourceVec.size()];
      for (int i = 0; i < sourceVec.size(); i++)
      {
        Object elem = sourceVec.get(i);
        if (elem instanceof String)
        {
          tmpList[i] = (String) elem;
        }
        else if (elem instanceof AbleStringLiteral)
        {
          tmpList[i] = ((AbleStringLiteral) elem).getStringValue();
        }
        else if (elem instanceof AbleStringVariable)
        {
          tmpList[i] = ((AbleStringVariable) elem).getStringValue();
        }
        else if (elem instanceof AbleDoubleLiteral)
        {
          tmpList[i] = ((AbleDoubleLiteral) elem).getStringValue();
        }
        else if (elem instanceof AbleDoubleVariable)
        {
          tmpList[i] = ((AbleDoubleVariable) elem).getStringValue();
        }
      }
      input = tmpList;
    }
    else if (input instanceof String[] || input instanceof double[])
    {
      // used as is
    }
    else
    {
      // Null or any other type is rejected; null also fails every instanceof test and ends here.
      errMsg = Able.NlsMsg("Ex_RsProcessArgWrongType");
      if (logging)
      {
	trace.text(Able.TRC_LOW, this, "process(Object)", errMsg);
      }
      throw new AbleException(errMsg);
    }
    // Puts the converted input where process() will pick it up in place of inputBuffer.
    altInputBuffer = input;
    try
    {
      process();
      // Cleared on both the normal and the exception path, so a later process() call uses
      // inputBuffer again.
      altInputBuffer = null; // reset this after process()
    }
    catch (AbleException e)
    {
      altInputBuffer = null; // reset this after process()
      throw e;
    }
    // Cloned so the caller gets its own copy; the filter reuses outputBuffer on the next run. If
    // outputBuffer is neither array type, null is returned.
    if (outputBuffer instanceof String[])
    {
      output = ( (String[]) outputBuffer).clone();
    }
    if (outputBuffer instanceof double[])
    {
      output = ( (double[]) outputBuffer).clone();
    }

    return output;
  }

  public String[] testTemplate(int currentRow,
			       String[] astrTestData)
  {
    return null;
  }

  //------------------------------------------------------------------------------------

  // Recompute the transform indices and resize the buffers.

  //------------------------------------------------------------------------------------

  public void update()
  {
    // Running offsets into the real input and output buffers and into the four temporary buffers;
    // each template gets its start offset before its own length is added.
    int inBufPos = 0;
    int outBufPos = 0;
    int tmpInSymPos = 0;
    int tmpInNumPos = 0;
    int tmpOutSymPos = 0;
    int tmpOutNumPos = 0;
    numInUnits = 0;
    numInFields = 0;
    numOutUnits = 0;
    numOutFields = 0;
    totalInUnits = 0;
    totalOutUnits = 0;
    numSymInUnits = 0;
    numSymOutUnits = 0;

    // First pass: every record gets an input position; input records also get output positions at
    // the front of the output buffer, and output records get only temporary input positions.
    for (int i = 0; i < table.size(); i++)
    {
      AbleTranslateTemplate rec = (AbleTranslateTemplate) table.elementAt(i);

      // Ignored records still take input slots, so the input buffer keeps one slot group per table
      // entry in table order.
      rec.setInBufPos(inBufPos);
      inBufPos += rec.getInLength() * rec.getNumRepeats();

      switch (rec.getUsage())
      {
        // Example: an input record with numeric types, inLength 1, outLength 3 and 2 repeats takes
        // input 0-1, output 0-5 and temporary output 0-5; the next record then starts at input 2.
        case XINPUT:
          rec.setOutBufPos(outBufPos);
	  outBufPos += rec.getOutLength() * rec.getNumRepeats();
	  numInUnits += rec.getOutLength() * rec.getNumRepeats();
	  numInFields++;
	  // A symbolic input takes one temporary string slot per repeat, while a numeric input takes
	  // inLength slots per repeat.
	  if (rec.getInType() == XSYMBOL)
	  {
	    rec.setTmpInBufPos(tmpInSymPos);
	    tmpInSymPos += rec.getNumRepeats();
	  }
	  else
	  {
	    rec.setTmpInBufPos(tmpInNumPos);
	    tmpInNumPos += rec.getInLength() * rec.getNumRepeats();
	  }
	  // A symbolic output likewise takes one string slot per repeat and adds to numSymOutUnits,
	  // which decides the output buffer type below.
	  if (rec.getOutType() == XSYMBOL)
	  {
	    rec.setTmpOutBufPos(tmpOutSymPos);
	    tmpOutSymPos += rec.getNumRepeats();
	    numSymOutUnits += rec.getNumRepeats();
	  }
	  else
	  {
	    rec.setTmpOutBufPos(tmpOutNumPos);
	    tmpOutNumPos += rec.getOutLength() * rec.getNumRepeats();
	  }
        break;
        // Output positions for these records are not set here; they are given in the second pass,
        // after every input record.
        case XOUTPUT:
          numOutUnits += rec.getOutLength() * rec.getNumRepeats();
	  numOutFields++;
	  if (rec.getInType() == XSYMBOL)
	  {
	    rec.setTmpInBufPos(tmpInSymPos);
	    tmpInSymPos += rec.getNumRepeats();
	  }
	  else
	  {
	    rec.setTmpInBufPos(tmpInNumPos);
	    tmpInNumPos += rec.getInLength() * rec.getNumRepeats();
	  }
        break;
        default: // IGNORE
        break;
      }
      // Counted for every usage, so ignored records add to the input size but not to any output
      // count.
      totalInUnits += rec.getInLength() * rec.getNumRepeats();
      if (rec.getInType() == XSYMBOL)
      {
        numSymInUnits += rec.getNumRepeats();
      }
    }

    // Continuing the example, an output record with outLength 1 and 1 repeat gives totalOutUnits 6
    // + 1 = 7.
    totalOutUnits = numInUnits + numOutUnits;

    // Keep appending output fields to output buffer as well since they are stacked after
    // input
    for (int i = 0; i < table.size(); i++)
    {
      // Second pass: output records are placed in table order starting where the input records
      // ended, e.g. at output position 6 and temporary output position 6.
      AbleTranslateTemplate rec = (AbleTranslateTemplate) table.elementAt(i);

      if (rec.getUsage() == XOUTPUT)
      {
        rec.setOutBufPos(outBufPos);
        outBufPos += rec.getOutLength() * rec.getNumRepeats();
	if (rec.getOutType() == XSYMBOL)
	{
	  rec.setTmpOutBufPos(tmpOutSymPos);
	  tmpOutSymPos += rec.getNumRepeats();
	  numSymOutUnits += rec.getNumRepeats();
	}
	else
	{
	  rec.setTmpOutBufPos(tmpOutNumPos);
	  tmpOutNumPos += rec.getOutLength() * rec.getNumRepeats();
	}
      }
    }

    // With no symbolic input, the input arrays are numeric only and inSym is dropped.
    if (numSymInUnits == 0)
    {
      inSym = null;
      // The existing input array is kept when its type and length already match, so connected
      // beans keep writing into the same array.
      if (inputBuffer instanceof double[] && ( (double[]) inputBuffer).length == totalInUnits)
      {
        inNum = (double[]) inputBuffer;
      }
      else
      {
	inNum = new double[totalInUnits];
	inputBuffer = inNum;
      }
      // Both temporary input buffers are sized to totalInUnits, which is enough for either kind of
      // slot.
      tmpInNum = new double[totalInUnits];
      tmpInSym = null;
    }
    else
    {
      // Any symbolic input makes the whole input buffer a String[]; numeric fields are then parsed
      // by getNextNumber.
      inNum = null;
      if (inputBuffer instanceof String[] && ( (String[]) inputBuffer).length == totalInUnits)
      {
        inSym = (String[]) inputBuffer;
      }
      else
      {
	inSym = new String[totalInUnits];
	inputBuffer = inSym;
      }
      tmpInNum = new double[totalInUnits];
      tmpInSym = new String[totalInUnits];
    }
    // The output buffer is rebuilt in the same way: a double[] when no template has symbolic
    // output, otherwise a String[].
    if (numSymOutUnits == 0)
    {
      outSym = null;
      if (outputBuffer instanceof double[] && ( (double[]) outputBuffer).length == totalOutUnits)
      {
        outNum = (double[]) outputBuffer;
      }
      else
      {
	outNum = new double[totalOutUnits];
	outputBuffer = outNum;
      }
      // Shares one array, so values the templates write into tmpOutNum already sit in the output
      // buffer.
      tmpOutNum = outNum;
      tmpOutSym = null;
    }
    else
    {
      outNum = null;
      if (outputBuffer instanceof String[] && ( (String[]) outputBuffer).length == totalOutUnits)
      {
        outSym = (String[]) outputBuffer;
      }
      else
      {
	outSym = new String[totalOutUnits];
	outputBuffer = outSym;
      }
      // Separate temporary arrays are needed here because numbers and strings are merged into
      // outSym afterwards.
      tmpOutNum = new double[totalOutUnits];
      tmpOutSym = new String[totalOutUnits];
    }

    // Cleared only after all positions and buffers are rebuilt, so process() calls update again
    // only after a later change.
    changed = false;
    try
    {
      // The first update on an uninitiated filter also calls init().
      if (getState() == AbleState.Uninitiated)
      {
	init();
      }
    }
    catch (AbleException e)
    {
      // update() declares no checked exceptions, so an init failure is only traced and the method
      // returns normally.
      if (trace.isLogging())
	trace.exception(Able.TRC_LOW, this, "update", e);
    }
  }

  //------------------------------------------------------------------------------------

  // Copy the temporary output values into the output buffer, converting numbers
  // to strings when the output is symbolic.

  //------------------------------------------------------------------------------------

  void writeOutputToBuffer()
  {
    int outBufPos = 0;
    int tmpOutBufPos = 0;
    int[] index;

    // Symbolic output needs conversion and the field order from getIndexByOutBufPos, so outSym is
    // filled with input fields first, then output fields.
    if (numSymOutUnits != 0)
    {
      int numFields = table.size();
      // Ignored fields come last in this ordering and are skipped below, so outBufPos increases
      // without gaps.
      index = getIndexByOutBufPos();

      for (int i = 0; i < numFields; i++)
      {
        AbleTranslateTemplate rec = (AbleTranslateTemplate) table.elementAt(index[i]);
        if (rec.getUsage() != XIGNORE)
        {
	  // This offset points into tmpOutSym or tmpOutNum depending on the output type, matching how
	  // update assigned it.
	  tmpOutBufPos = rec.getTmpOutBufPos();
	  for (int j = 0; j < rec.getNumRepeats(); j++)
	  {
	    for (int k = 0; k < rec.getOutLength(); k++)
	    {
	      // Each field is read from the temporary buffer of its own output type; numeric values
	      // are turned into strings.
	      if (rec.getOutType() == XSYMBOL)
	      {
		outSym[outBufPos++] = tmpOutSym[tmpOutBufPos++];
	      }
	      else
	      {
		// Uses Double's standard text form, so 0.5 becomes "0.5" and 3 becomes "3.0".
		outSym[outBufPos++] = String.valueOf(tmpOutNum[tmpOutBufPos++]);
	      }
	    }
	  }
        }
      }
    }
    else // no symbols to convert, just copy buffers over.
    {
      // Purely numeric case: copies each non-ignored record's temporary numeric values into outNum
      // in table order.
      for (int i = 0; i < table.size(); i++)
      {
        AbleTranslateTemplate rec = (AbleTranslateTemplate) table.elementAt(i);
        if (rec.getUsage() != XIGNORE)
        {
	  tmpOutBufPos = rec.getTmpOutBufPos();
	  int numRepeats = rec.getNumRepeats();
	  int outLength = rec.getOutLength();
	  for (int j = 0; j < numRepeats; j++)
	  {
	    for (int k = 0; k < outLength; k++)
	    {
	      outNum[outBufPos++] = tmpOutNum[tmpOutBufPos++];
	    }
	  }
        }
      }
    }
  }

  private static String Copyright()
  {
    return "(C) Copyright Example Corp. 1999, 2005.";
  }

  /**
   * Cached Class objects for String[] and double[]; they are filled the first time process() needs
   * them and shared by all filters.
   */
  static Class stringArrayClass;

  static Class doubleArrayClass;

  /**
   * Loads a class by name, turning the checked ClassNotFoundException into an unchecked error so
   * process() needs no try block.
   */
  static Class classForName( final String className )
  {
    Class c;
    try
    {
      c = Class.forName( className );
    }
    catch( ClassNotFoundException cnf )
    {
      // For the two JVM array class names process() passes in, loading does not fail, so this
      // error is not expected there.
      throw new NoClassDefFoundError( cnf.getMessage() );
    }
    return c;
  }

}
