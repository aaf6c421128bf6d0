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

public class AbleFilter
    extends AbleObject
    implements Serializable
{
    // ----------------------------- CONSTANTS -----------------------------------

    static final long serialVersionUID = 1999100100000000001L;

    static final String XLTVERSION = "V3R1M00594";

    static final String XLTPREVER = "V2R2M01292";

    public static final String defaultName = Able.NlsMsg( "DFLT_NAME_Filter" );

    static final String NULLSTR = Able.NlsMsg( "NULL" );

    public static final int NUMUSAGETYPES = 3;

    public static final int NUMLOGICALTYPES = 6;

    public static final int NUMOPERATORTYPES = 42;

    public static final int NUMSTATUSSTRINGS = 10;

    public static final int ADDTOEND = 0;

    /**
     * Index constants for a template's three stages.
     */
    static int PREOP = 0;
    static int CONVTABLE = 1;
    static int POSTOP = 2;

    // Exception types

    public static final int Able_FILT_OPERATOR_ERROR = 1000;
    public static final int Able_FILT_INVALID_INDEX = 1001;
    public static final int Able_FILT_INVALID_SYMBOLIC_INPUT_INDEX = 1002;
    public static final int Able_FILT_NOTANUMBER = 1003;
    public static final int Able_FILT_INVALID_NUMERIC_INPUT_INDEX = 1004;
    public static final int Able_FILT_READ_IO = 1005;
    public static final int Able_FILT_WRITE_IO = 1006;

    // Datatype

    // From Filter Field datatype gets data as array of Strings
    public static final int SYMBOLIC = 0;
    // From Filter Field datatype gets data as array of doubles
    public static final int NUMERIC = 1;

    // Use

    // Filter Field usage indicates this Field is to be used as input
    public static final int XINPUT = 0;
    // Filter Field usage indicates this Field is to be used as output
    public static final int XOUTPUT = 1;
    // Filter Field usage indicates this Field is to be ignored
    public static final int XIGNORE = 2;

    // Filter Translate Template source type indicates data obtained from
    // Filter edit window
    public static final int XEDIT = 0;
    // Filter Translate Template source type indicates data obtained from
    // filter template input buffer
    public static final int XINBUFPOS = 1;
    // Filter Translate Template source type indicates data obtained from
    // output buffer of templates above the current one
    public static final int XOUTPUFPOS = 2;
    // Filter edit window indicates data obtained from an Edit Dialog
    public static final int XDIALOG = 3;

    // Filter Translate Template Data types

    // NOTE: There may be significant dependencies upon the current contents of
    // both the typeList and dataTypeStrings constants.
    // Should a need to add additional types
    // be required the return structures should be carefully checked as to
    // wether they are passing type values or the strings of the types.

    // Data types
    // Filter Translate Template data type is binary code
    public static final int XBINCODE = 0;
    // Filter Translate Template data type is formatted numeric
    public static final int XNUMBER = 1;
    // Filter Translate Template data type is string
    public static final int XSYMBOL = 2;
    // Filter Translate Template data type is thermocode
    public static final int XTHERMCODE = 3;
    // Filter Translate Template data type is one of N
    public static final int XONEOFNCODE = 4;
    // Filter Translate Template data type is continuous vector
    public static final int XVECTOR = 5;


    
    // Filter Translate Template action types

    // Filter Translate Template action type is Abs
    public static final int ABS = 0;
    // Filter Translate Template action type is arccosine
    public static final int ACOS = 1;
    // Filter Translate Template action type is arcsine
    public static final int ASIN = 2;
    // Filter Translate Template action type is arctangent
    public static final int ATAN = 3;
    // Filter Translate Template action type is bitwise AND
    public static final int BITAND = 4;
    // Filter Translate Template action type is bitwise OR
    public static final int BITOR = 5;
    // Filter Translate Template action type is bitwise XOR
    public static final int BITXOR = 6;
    // Filter Translate Template action type is ceiling
    public static final int CEIL = 7;
    // Filter Translate Template action type is cosine
    public static final int COS = 8;
    // Filter Translate Template action type is hyperbolic cosine
    public static final int COSH = 9;
    // Filter Translate Template action type is divide
    public static final int DIV = 10;
    // Filter Translate Template action type is exponent
    public static final int EXP = 11;
    // Filter Translate Template action type is to base 10 exponent
    public static final int EXP10 = 12;
    // Filter Translate Template action type is floor
    public static final int FLOOR = 13;
    // Filter Translate Template action type is logorithm
    public static final int LOG = 14;
    // Filter Translate Template action type is to base 10 logarithm
    public static final int LOG10 = 15;
    // Filter Translate Template action type is lowercase
    public static final int LOWCASE = 16;
    // Filter Translate Template action type is maximum unit vector
    public static final int MAXUV = 17;
    // Filter Translate Template action type is minimum unit vector
    public static final int MINUV = 18;
    // Filter Translate Template action type is modulus
    public static final int MODULO = 19;
    // Filter Translate Template action type is null
    public static final int NONE = 20;
    // Filter Translate Template action type is L1 norm
    public static final int NORM1 = 21;
    // Filter Translate Template action type is L2 norm
    public static final int NORM2 = 22;
    // Filter Translate Template action type is Lmax norm
    public static final int NORM3 = 23;
    // Filter Translate Template action type is round
    public static final int ROUND = 24;
    // Filter Translate Template action type is scale to specified range
    public static final int SCALE = 25;
    // Filter Translate Template action type is sine
    public static final int SIN = 26;
    // Filter Translate Template action type is hyperbolic sin
    public static final int SINH = 27;
    // Filter Translate Template action type is squareroot
    public static final int SQRT = 28;
    // Filter Translate Template action type is square
    public static final int SQUARE = 29;
    // Filter Translate Template action type is table
    public static final int TABLE = 30;
    // Filter Translate Template action type is tangent
    public static final int TAN = 31;
    // Filter Translate Template action type is hyperbolic tangent
    public static final int TANH = 32;
    // Filter Translate Template action type is symbolic threshold
    public static final int THRESHOLD = 33;
    // Filter Translate Template action type is translate string
    public static final int TRANSLATE = 34;
    // Filter Translate Template action type is truncate
    public static final int TRUNC = 35;
    // Filter Translate Template action type is uppercase
    public static final int UPCASE = 36;
    // Filter Translate Template action type is add to bias
    public static final int ADD = 37;
    // Filter Translate Template action type is discretization
    public static final int DISCRETIZE = 38;
    // Filter Translate Template action type is bitwise complement
    public static final int BITCOMP = 39;
    // Filter Translate Template action type is power
    public static final int POW = 40;
    // Filter Translate Template action type is powerN
    public static final int POWERN = 41;



    // CONSTANTS FOR PRINT HEADERS AND INFORMATIONAL STRING ARRAYS

    // Filter Translate Template Data type String
    final static String dataTypeStrings[] = 
    { "BinaryCode", "Number", "Symbol", "ThermCode", "OneOfNCode", "Vector" };

    final static String shortDataTypeStrings[] = 
    { "BinCode", "Number", "Symbol", "Therm", "OneOfN", "Vector" };

    // Filter Translate Template Action type String
    
    static final String operatorTypeStrings[] = 
    { "Abs", "Acos", "Asin", "Atan", "Bit-AND", "Bit-OR", "Bit-XOR", "Ceiling", "Cos", "Cosh",
            "Div", "Exp", "Exp10", "Floor", "Log", "Log10", "Lowercase", "Max", "Min", "Modulo",
            "None", "Norm-L1", "Norm-L2", "Norm-Max", "Round", "Scale", "Sin", "Sinh", "Squareroot",
            "Square", "Table", "Tan", "Tanh", "Threshold", "Translate", "Truncate", "Uppercase",
            "Add", "Discretize", "Bit-COMP", "Power", "PowerN" };

    /**
     * Names of operators with an implementation. Hyperbolic and norm operators are left out, even
     * though operatorTypeStrings lists them.
     */
    static Vector implementedOperators = new Vector();
    static
    {
        implementedOperators.addElement( "Abs" );
        implementedOperators.addElement( "Acos" );
        implementedOperators.addElement( "Asin" );
        implementedOperators.addElement( "Atan" );
        implementedOperators.addElement( "Bit-AND" );
        implementedOperators.addElement( "Bit-OR" );
        implementedOperators.addElement( "Bit-XOR" );
        implementedOperators.addElement( "Ceiling" );
        implementedOperators.addElement( "Cos" );
        implementedOperators.addElement( "Div" );
        implementedOperators.addElement( "Exp" );
        implementedOperators.addElement( "Exp10" );
        implementedOperators.addElement( "Floor" );
        implementedOperators.addElement( "Log" );
        implementedOperators.addElement( "Log10" );
        implementedOperators.addElement( "Lowercase" );
        implementedOperators.addElement( "Max" );
        implementedOperators.addElement( "Min" );
        implementedOperators.addElement( "Modulo" );
        implementedOperators.addElement( "None" );
        implementedOperators.addElement( "Round" );
        implementedOperators.addElement( "Scale" );
        implementedOperators.addElement( "Sin" );
        implementedOperators.addElement( "Squareroot" );
        implementedOperators.addElement( "Square" );
        implementedOperators.addElement( "Table" );
        implementedOperators.addElement( "Tan" );
        implementedOperators.addElement( "Threshold" );
        implementedOperators.addElement( "Translate" );
        implementedOperators.addElement( "Truncate" );
        implementedOperators.addElement( "Uppercase" );
        implementedOperators.addElement( "Add" );
        implementedOperators.addElement( "Discretize" );
        implementedOperators.addElement( "Bit-COMP" );
        implementedOperators.addElement( "Power" );
        implementedOperators.addElement( "PowerN" );
    }

    // Filter Filter Field Usage strings
    final static String usageTypeStrings[] = 
    { "Input", "Output", "Ignore" };

    // Filter General Status strings
    final static String statusStrings[] = 
    { "Fields:", "In:", "Out:", "Ignore:", "InBuf:", "Num:", "Sym:", "OutBuf:", "Num:", "Sym:" };
    
    // Filter Available Bean operations

    public final static int typeList[] = 
    { XBINCODE, XONEOFNCODE, XTHERMCODE, XNUMBER, XSYMBOL, XVECTOR };

    public final static int binCodeOperList[] = 
    { NONE, ABS, ROUND, SCALE, THRESHOLD, TRUNC, MODULO, DIV, BITAND, BITOR, BITXOR, BITCOMP };

    public final static int numberOperList[] = 
    { NONE, ABS, ADD, DIV, CEIL, FLOOR, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, DISCRETIZE, EXP,
            EXP10, LOG, LOG10, POW, POWERN, SQUARE, SQRT, SIN, COS, TAN, ASIN, ACOS, ATAN, SINH,
            COSH, TANH, BITAND, BITOR, BITXOR, BITCOMP };

    public final static int symbolOperList[] = 
    { NONE, LOWCASE, TRANSLATE, UPCASE };

    public final static int thermCodeOperList[] = 
    { NONE, ABS, DIV, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, BITAND, BITOR, BITXOR, BITCOMP };

    public final static int oneOfNCodeOperList[] = 
    { NONE, ABS, DIV, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, MAXUV, MINUV, BITAND, BITOR,
            BITXOR, BITCOMP };

    public final static int oneOfNCodePostOperList[] = 
    { NONE, ABS, DIV, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, BITAND, BITOR, BITXOR, BITCOMP };

    public final static int vectorOperList[] = 
    { NONE, ABS, DIV, CEIL, FLOOR, MODULO, ROUND, SCALE, THRESHOLD, TRUNC, EXP, EXP10, LOG,
            LOG10, POW, POWERN, SQUARE, SQRT, SIN, COS, TAN, ASIN, ACOS, ATAN, SINH, COSH, TANH,
            BITAND, BITOR, BITXOR, BITCOMP, NORM1, NORM2, NORM3 };

    // ----------------------------- ATTRIBUTES ----------------------------------

    boolean TestMode = false;

    double tmpInNum[];

    double tmpOutNum[];

    double inNum[];

    double outNum[];

    String tmpInSym[];

    String tmpOutSym[];

    String inSym[];

    String outSym[];

    String version;

    int totalInUnits;

    int totalOutUnits;

    int numInFields;

    int numSymInUnits;

    int numInUnits;

    int numOutFields;

    int numSymOutUnits;

    int numOutUnits;

    Vector table = new Vector();

    int tokenInx = 0;

    // New Buffer access for process method taking arguments.
    protected Object altInputBuffer = null;


    // ------------------------------ INITIALIZATION -----------------------------

    /**
     * AbleFilter Default constructor
     * @exception AbleException if not able to set properties
     */
    public AbleFilter()
        throws AbleException
    {
        this( defaultName );
    }

    /**
     * AbleFilter Constructor
     * @param name 
     * @exception AbleException if not able to set properties
     */
    public AbleFilter( String name )
        throws AbleException
    {
        super( name );

        // reset() sets data-flow processing on and turns off timer and event driven processing.
        reset();
    }

    /**
     * Convenience method for generating filter templates.
     * @param inFilter 
     * @param outFilter 
     * @param fields 
     * @exception AbleException if not able to set properties
     */
    public static void generateTranslateTemplates( AbleFilter inFilter, AbleFilter outFilter,
            Vector fields )
        throws AbleException
    {
        for( int i = 0; i < fields.size(); i++ )
        {
            AbleField field = ((AbleField)fields.elementAt( i ));
            inFilter.addTemplateRec( field.getInputTranslateTemplate() );

            // Every field gets an input template in inFilter. Only fields whose usage is "output"
            // (case-insensitive) also get one in outFilter.
            if( field.getUsageString().equalsIgnoreCase( "output" ) )
            {
                outFilter.addTemplateRec( field.getOutputTranslateTemplate() );
            }
        }
    }

    /**
     * Sets bean properties to their default values.
     */
    public void reset()
        throws AbleException
    {
        setSleepTime( 0L );
        setTimerEventProcessingEnabled( false );
        setAbleEventProcessingEnabled( 0 );
        setDataFlowEnabled( true );
    }

    /**
     * Gets the tmpInSym attribute of the AbleFilter object
     */
    String[] getTmpInSym()
    {
        return tmpInSym;
    }

    /**
     * Gets the tmpInSym attribute of the AbleFilter object
     * @param index 
     */
    String getTmpInSym( int index )
    {
        return tmpInSym[index];
    }

    /**
     * Gets the tmpOutSym attribute of the AbleFilter object
     */
    String[] getTmpOutSym()
    {
        return tmpOutSym;
    }

    /**
     * Gets the tmpOutSym attribute of the AbleFilter object
     * @param index 
     */
    String getTmpOutSym( int index )
    {
        return tmpOutSym[index];
    }

    /**
     * Gets the tmpInNum attribute of the AbleFilter object
     */
    double[] getTmpInNum()
    {
        return tmpInNum;
    }

    /**
     * Gets the tmpInNum attribute of the AbleFilter object
     * @param index 
     */
    double getTmpInNum( int index )
    {
        return tmpInNum[index];
    }

    /**
     * Gets the tmpOutNum attribute of the AbleFilter object
     */
    double[] getTmpOutNum()
    {
        return tmpOutNum;
    }

    /**
     * Gets the tmpOutNum attribute of the AbleFilter object
     * @param index 
     */
    double getTmpOutNum( int index )
    {
        return tmpOutNum[index];
    }

    /**
     * Gets the inNum attribute of the AbleFilter object
     */
    double[] getInNum()
    {
        return inNum;
    }

    /**
     * Gets the outNum attribute of the AbleFilter object
     */
    double[] getOutNum()
    {
        return outNum;
    }

    /**
     * Gets the Version attribute of the AbleFilter object
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Gets the TotalInUnits attribute of the AbleFilter object
     */
    public int getTotalInUnits()
    {
        return totalInUnits;
    }

    /**
     * Gets the TotalOutUnits attribute of the AbleFilter object
     */
    public int getTotalOutUnits()
    {
        return totalOutUnits;
    }

    /**
     * Gets the NumInFields attribute of the AbleFilter object
     */
    public int getNumInFields()
    {
        return numInFields;
    }

    /**
     * Gets the NumSymInUnits attribute of the AbleFilter object
     */
    public int getNumSymInUnits()
    {
        return numSymInUnits;
    }

    /**
     * Gets the NumInUnits attribute of the AbleFilter object
     */
    public int getNumInUnits()
    {
        return numInUnits;
    }

    /**
     * Gets the NumOutFields attribute of the AbleFilter object
     */
    public int getNumOutFields()
    {
        return numOutFields;
    }

    /**
     * Gets the NumSymOutUnits attribute of the AbleFilter object
     */
    public int getNumSymOutUnits()
    {
        return numSymOutUnits;
    }

    /**
     * Gets the NumOutUnits attribute of the AbleFilter object
     */
    public int getNumOutUnits()
    {
        return numOutUnits;
    }

    /**
     * Gets the numNumericInUnits attribute of the AbleFilter object
     */
    public int getNumNumericInUnits()
    {
        return totalInUnits - numSymInUnits;
    }

    /**
     * Gets the numNumericOutUnits attribute of the AbleFilter object
     */
    public int getNumNumericOutUnits()
    {
        return totalOutUnits - numSymOutUnits;
    }

    /**
     * Gets the Table attribute of the AbleFilter object
     *
     * @return the Table value
     */
    public Vector getTable()
    {
        return table;
    }

    /**
     * Gets the TemplateRec attribute of the AbleFilter object
     *
     * @param inx 
     */
    public AbleTranslateTemplate getTemplateRec( int inx )
    {
        return ((AbleTranslateTemplate)table.elementAt( inx ));
    }

    /**
     * Gets the TemplateRec attribute of the AbleFilter object
     *
     * @param name 
     */
    public AbleTranslateTemplate getTemplateRec( String name )
    {
        for( int i = 0; i < table.size(); i++ )
        {
            AbleTranslateTemplate temp = (AbleTranslateTemplate)table.elementAt( i );
            // The first match by exact, case-sensitive name wins. Null is returned when nothing
            // matches.
            if( temp.getName().equals( name ) )
            {
                return temp;
            }
        }

        return null;
    }

    /**
     * Gets the inSym attribute of the AbleFilter object
     */
    String[] getInSym()
    {
        return inSym;
    }

    /**
     * Gets the outSym attribute of the AbleFilter object
     */
    String[] getOutSym()
    {
        return outSym;
    }

    /**
     * Gets the tokenInx attribute of the AbleFilter object
     */
    int getTokenInx()
    {
        return tokenInx;
    }

    /**
     * Sets the tmpInSym attribute of the AbleFilter object
     *
     * @param index 
     * @param newString 
     */
    void setTmpInSym( int index, String newString )
    {
        tmpInSym[index] = newString;
    }

    /**
     * Sets the tmpinSym attribute of the AbleFilter object
     *
     * @param newStringList 
     */
    void setTmpInSym( String newStringList[] )
    {
        tmpInSym = newStringList;
    }

    /**
     * Sets the tmpOutSym attribute of the AbleFilter object
     *
     * @param index 
     * @param newString 
     */
    void setTmpOutSym( int index, String newString )
    {
        tmpOutSym[index] = newString;
    }

    /**
     * Sets the Version attribute of the AbleFilter object
     *
     * @param newVersion 
     */
    void setVersion( String newVersion )
    {
        version = newVersion;
    }

    /**
     * Empties out this filter.  Removes all template recs.
     */
    void clearTable()
    {
        table.removeAllElements();
        update();
        return;
    }

    /**
     * Gets the NextNumber attribute of the AbleFilter object
     */
    double getNextNumber()
    {
        // Reads the next input token as a number, moving on by one. With a symbolic buffer the
        // string is parsed, so non-numeric text throws NumberFormatException. With a numeric
        // buffer an index past the end throws.
        double num = 0;
        if( inNum != null )
            num = inNum[tokenInx++];
        else
            num = (new Double( inSym[tokenInx++] )).doubleValue();
        return num;
    }

    /**
     * Currently does nothing.
     *
     * @param symIndex 
     */
    void putNextSymbol( int symIndex )
    {
        return;
    }

    /**
     * Currently does nothing.
     *
     * @param numIndex 
     * @param type 
     */
    void putNextNumber( int numIndex, int type )
    {
        return;
    }

    /**
     * Gets the NumFields attribute of the AbleFilter object
     */
    int getNumFields()
    {
        return numInFields + numOutFields;
    }

    /**
     * Adds an AbleTranslateTemplate to the collection of filter templates, updates the
     * filter and associates the template with this filter.
     *
     * @param tempRec 
     */
    public void addTemplateRec( AbleTranslateTemplate tempRec )
    {
        table.addElement( tempRec );
        update();
        // The template joins the table and positions are recalculated before it is linked to this
        // filter.
        tempRec.setFilter( this );
    }

    /**
     * Replaces the collection of filter templates with the given vector of
     * AbleTranslateTemplate, associating each with this filter.
     *
     * @param tempRecs 
     */
    public void addTemplateRecs( Vector tempRecs )
    {
        // The given vector itself becomes the table, not a copy, so later changes the caller makes
        // to it affect this filter until the next update().
        for( int i = 0; i < tempRecs.size(); i++ )
        {
            AbleTranslateTemplate rec = (AbleTranslateTemplate)tempRecs.elementAt( i );
            rec.setFilter( this );
        }

        table = tempRecs;
        update();
    }

    /**
     * Inserts the specified template record at the location indicated.  An
     * index from zero up to the number of records in the table inserts the record
     * at that position; any other index places the record at the end of the table.
     * <p>
     * Updates the filter and associates the template with this filter.
     *
     * @param tempRec 
     * @param index 
     */
    public void insertTemplateRec( AbleTranslateTemplate tempRec, int index )
    {
        // An index equal to the size is allowed and appends. Any out-of-range index, negative ones
        // included, also appends instead of throwing.
        if( (index >= 0) && (index <= table.size()) )
        {
            table.insertElementAt( tempRec, index );
        }
        else
        {
            table.addElement( tempRec ); // simple add to the end...
        }
        update();
        tempRec.setFilter( this );
    }

    /**
     * Removes the indicates index from the table.
     *
     * @param index 
     */
    public void removeTemplateRec( int index )
    {
        // An invalid index throws ArrayIndexOutOfBoundsException from the Vector.
        table.removeElementAt( index );
        update();
    }

    /**
     * Removes all the template recs from this filter object.
     */
    public void removeAllTemplateRecs()
    {
        for( int index = table.size() - 1; index >= 0; index-- )
        {
            table.removeElementAt( index );
        }
        update();
    }

    /**
     * Gets the DataTypes attribute of the AbleFilter object
     */
    String[] getDataTypes()
    {
        return dataTypeStrings;
    }

    /**
     * Gets the default operator data for an associated AbleTranslateOperator
     *
     * @param operString 
     */
    static AbleTranslateOperator getDefaultOperRec( String operString )
    {
        AbleTranslateOperator retData = null;
        // Only the operators listed below get default data. Every other code, and an unknown name,
        // gives null.
        int operCode = AbleTranslateOperator.lookupCode( operString );
        switch( operCode )
        {
            case BITAND:
            case BITOR:
            case BITXOR:
            {
                // A default mask of 255 covers the low eight bits.
                double data[] = 
                { 255 };
                retData = new AbleTranslateOperator( operCode, data );
                break;
            }
            case CEIL:
            case DIV:
            case FLOOR:
            case MODULO:
            case ROUND:
            case ADD:
            {
                double data[] = 
                { 1 };
                retData = new AbleTranslateOperator( operCode, data );
                break;
            }
            case SCALE:
            {
                // Six values form two min/mid/max triples, here 0, 0.5 and 1 for both ranges.
                double data[] = 
                { 0, 0.5, 1, 0, 0.5, 1 };
                retData = new AbleTranslateOperator( operCode, data );
                break;
            }
            case TABLE:
            case TRANSLATE:
            {
                Hashtable data = new Hashtable();
                // Lookup operators start with an empty map and default value "0".
                retData = new AbleTranslateOperator( operCode, data, "0", true );
                break;
            }
            case THRESHOLD:
            {
                double data[] = 
                {};
                retData = new AbleTranslateOperator( operCode, data );
                break;
            }
            case DISCRETIZE:
            {
                // A default range of 0 to 100 in steps of 10.
                double data[] = 
                { 0, 100, 10 };
                retData = new AbleTranslateOperator( operCode, data );
                break;
            }
        }

        return retData;
    }

    /**
     * Gets the fieldNames attribute of the AbleFilter object
     */
    public String getFieldNames()
    {
        StringBuffer tmpStr = new StringBuffer( "" );
        for( int i = 0; i < table.size(); i++ )
        {
            tmpStr.append( ((AbleTranslateTemplate)table.elementAt( i )).getName() + " " );
        }

        // Names are space-separated, so a name containing spaces cannot be split back apart.
        return tmpStr.toString().trim();
    }

    /**
     * Gets the fieldNamesArray attribute of the AbleFilter object
     */
    public String[] getFieldNamesArray()
    {
        String names[] = new String[table.size()];

        for( int i = 0; i < table.size(); i++ )
        {
            names[i] = ((AbleTranslateTemplate)table.elementAt( i )).getName();
        }

        return names;
    }

    /**
     * Gets the indexByOutBufPos attribute of the AbleFilter object
     */
    int[] getIndexByOutBufPos()
    {
        // Returns template indexes grouped by usage: input templates in slots 0 to numInFields-1,
        // then output templates, then ignored ones. The counts must come from the last update(),
        // or the slots can overlap or overrun.
        int numIndexes = table.size();
        int indexes[] = new int[numIndexes];
        int nextInField = 0;
        int nextOutField = numInFields;
        int nextIgnoreField = numInFields + numOutFields;

        for( int i = 0; i < numIndexes; i++ )
        {
            if( ((AbleTranslateTemplate)table.elementAt( i )).getUsage() == XINPUT )
                indexes[nextInField++] = i;
            else if( ((AbleTranslateTemplate)table.elementAt( i )).getUsage() == XOUTPUT )
                indexes[nextOutField++] = i;
            else
                indexes[nextIgnoreField++] = i;
        }

        return indexes;
    }

    /**
     * Gets the NextSymbol attribute of the AbleFilter object
     */
    String getNextSymbol()
    {
        // At the end of the symbolic input, the error is logged and null is returned instead of
        // throwing. Callers must handle a null token.
        if( inSym.length <= tokenInx )
        {
            ArrayIndexOutOfBoundsException exc = new ArrayIndexOutOfBoundsException();
            super.logger.text( 4L, this, "getNextSymbol", exc.getLocalizedMessage() );
            if( super.trace.isLogging() )
            {
                super.trace.exception( 262144L, this, "getNextSymbol", exc );
            }
            return null;
        }

        return inSym[tokenInx++];
    }

    /**
     * Returns three status lines: the field counts, the input buffer units and the
     * output buffer units.
     */
    public String[] getStatusInfo()
    {
        String retStatus[] = new String[3];
        // Ignored fields are whatever is not counted as input or output by the last update().
        int numIgnore = table.size() - (numInFields + numOutFields);
        int numNumIn = totalInUnits - numSymInUnits;
        int numNumOut = totalOutUnits - numSymOutUnits;

        retStatus[0] = statusStrings[0] + table.size() + " " + statusStrings[1] + numInFields
                + " " + statusStrings[2] + numOutFields + " " + statusStrings[3] + numIgnore;
        retStatus[1] = statusStrings[4] + totalInUnits + " " + statusStrings[5] + numNumIn + " "
                + statusStrings[6] + numSymInUnits;
        retStatus[2] = statusStrings[7] + totalOutUnits + " " + statusStrings[8] + numNumOut + " "
                + statusStrings[9] + numSymOutUnits;

        return retStatus;
    }

    public static String[] getValidOpers( String dataType )
    {
        int numOpers = 0;
        int operList[] = null;
        String retOpers[] = null;

        int sourceType = AbleTranslateTemplate.lookupType( dataType );
        switch( sourceType )
        {
            case XBINCODE:
            {
                operList = binCodeOperList;
                break;
            }
            case XNUMBER:
            {
                operList = numberOperList;
                break;
            }
            case XSYMBOL:
            {
                operList = symbolOperList;
                break;
            }
            case XTHERMCODE:
            {
                operList = thermCodeOperList;
                break;
            }
            case XONEOFNCODE:
            {
                operList = oneOfNCodeOperList;
                break;
            }
            case XVECTOR:
            {
                operList = vectorOperList;
                break;
            }
            default:
            {
                if( Able.TraceLog.isLogging() )
                { // then log the desired trace info...
                    Able.TraceLog.text( 262144L, "com.ibm.able.AbleFilter", "getValidOpers",
                            "Source dataType <" + dataType + "> unknown." );
                }
                break;
            }
        }

        // An unknown data type gives an empty array, not null.
        numOpers = (operList == null) ? 0 : operList.length;
        retOpers = new String[numOpers];

        for( int i = 0; i < numOpers; i++ )
        {
            // Operator codes index operatorTypeStrings directly, so that array must stay in the
            // same order as the operator constants.
            retOpers[i] = operatorTypeStrings[operList[i]];
        }

        return retOpers;
    }

    /**
     * getValidTypes method : used to lookup the valid types a field can be reformatted to. For
     * non-vector types there will be a maximum of six types and for vector types will be exaclty
     * four types.
     *
     * @param dataType 
     */
    public String[] getValidTypes( String dataType )
    {
        int numTypes = 0;
        // Results are prefixes of typeList, which is ordered BinCode, OneOfN, Therm, Number,
        // Symbol, Vector. Changing that order changes the valid targets for each source type.
        int curTypeList[] = new int[6];
        String retTypes[] = null;

        int sourceType = AbleTranslateTemplate.lookupType( dataType );
        switch( sourceType )
        {
            case XBINCODE:
            case XTHERMCODE:
            case XONEOFNCODE:
            {
                numTypes = 6;
                for( int i = 0; i < numTypes; i++ )
                {
                    curTypeList[i] = typeList[i];
                }
                break;
            }
            case XNUMBER:
            case XSYMBOL:
            {
                // Number and Symbol sources can be converted to anything except Vector, the sixth
                // entry.
                numTypes = 5;
                for( int i = 0; i < numTypes; i++ )
                {
                    curTypeList[i] = typeList[i];
                }
                break;
            }
            case XVECTOR:
            {
                numTypes = 4;
                for( int i = 0; i < numTypes; i++ )
                {
                    curTypeList[i] = typeList[i];
                }
                // A Vector source gets BinCode, OneOfN, Therm and Vector. The fourth slot is
                // overwritten so that Number is swapped for Vector.
                curTypeList[3] = typeList[5];
                break;
            }
            default:
            {
                if( super.trace.isLogging() )
                {
                    super.trace.text( 262144L, this, "getValidTypes", "Source dataType <"
                            + dataType + "> unknown." );
                }
                break;
            }
        }
        retTypes = new String[numTypes];
        for( int i = 0; i < numTypes; i++ )
        {
            retTypes[i] = dataTypeStrings[curTypeList[i]];
        }
        return retTypes;
    }

    /**
     * Runs the filter one time.  If the filter needs updating, this method calls update before 
     * running.
     * Afterwards dataChanged is called with the output buffer, so the data flows out of this
     * filter to other connected objects.
     */
    public void process()
        throws AbleException
    {
        AbleTranslateTemplate tempRec = null;

        // Update the filter object if needed
        if( super.changed )
        {
            update();
        }

        boolean lclTraceOn = super.trace.isLogging();

        // First, reset input array
        if( altInputBuffer != null )
        {
            // The exact class is compared, so only String[] and double[] are accepted here. Any
            // other buffer type throws.
            if( altInputBuffer.getClass() == String[].class )
            {
                // A String argument replaces the symbolic array and clears the numeric one, so
                // getNextNumber parses the given strings.
                inSym = (String[])altInputBuffer;
                inNum = null;
            }
            else if( altInputBuffer.getClass() == double[].class )
            {
                inNum = (double[])altInputBuffer;
            }
            else
            {
                String msg = Able.NlsMsg( "Ex_BuffUnsupportedType", new Object[]
                { altInputBuffer.getClass() } );
                if( lclTraceOn )
                    super.trace.text( 262144L, this, "process()", msg );
                throw new AbleException( msg );
            }
        }
        else
        {
            // Connected buffers are pulled in only when no argument buffer was given by
            // process(Object).
            super.processBufferConnections();

            if( super.inputBuffer.getClass() == String[].class )
            {
                inSym = (String[])super.inputBuffer;
            }
            else if( super.inputBuffer.getClass() == double[].class )
            {
                inNum = (double[])super.inputBuffer;
            }
            else
            {
                String msg = Able.NlsMsg( "Ex_BuffUnsupportedType", new Object[]
                { super.inputBuffer.getClass() } );
                if( lclTraceOn )
                    super.trace.text( 262144L, this, "process()", msg );
                throw new AbleException( msg );
            }
        }

        if( numSymInUnits != 0 )
        {}

        // Templates read input sequentially through getNextNumber and getNextSymbol, so the cursor
        // must restart at 0 on every run.
        tokenInx = 0;

        // Templates run in table order, since they share the token cursor. Reordering the table
        // changes which input units each template reads.
        for( int inx = 0; inx < table.size(); inx++ )
        {
            tempRec = (AbleTranslateTemplate)table.elementAt( inx );
            if( tempRec.getUsage() == XIGNORE )
                tempRec.ignore();
            else
                tempRec.process();
        }

        // All-numeric results go straight to the output buffer.
        if( numSymOutUnits == 0 )
        {
            // With all-numeric output, tmpOutNum is the output array set up by update(), so no
            // copy step is needed.
            super.outputBuffer = tmpOutNum;
        }
        else
        {
            writeOutputToBuffer();
        }

        // Listeners are notified on every run, even when the output is unchanged.
        dataChanged( super.outputBuffer );
    }

    /**
     * Processes the argument and returns a filtered output.
     */
    public Object process( Object theInputArg )
        throws AbleException
    {
        boolean lclTraceOn = super.trace.isLogging();

        Object lclInputArg = theInputArg;

        // An Object array is converted to a String array.
        if( theInputArg instanceof Object[] )
        {
            Object[] lclObjArr = (Object[])theInputArg;
            String lclArg[] = new String[lclObjArr.length];

            for( int i = 0; i < lclObjArr.length; i++ )
            {
                Object item = lclObjArr[i];
                if( item instanceof String )
                {
                    lclArg[i] = (String)item;
                }
                else if( item instanceof AbleStringLiteral )
                {
                    lclArg[i] = ((AbleStringLiteral)item).getStringValue();
                }
                else if( item instanceof AbleStringVariable )
                {
                    lclArg[i] = ((AbleStringVariable)item).getStringValue();
                }
                else if( item instanceof AbleDoubleLiteral )
                {
                    lclArg[i] = ((AbleDoubleLiteral)item).getStringValue();
                }
                else if( item instanceof AbleDoubleVariable )
                {
                    lclArg[i] = ((AbleDoubleVariable)item).getStringValue();
                }
            }

            lclInputArg = lclArg;
        }

        // An Vector array is converted to a String array.
        else if( theInputArg instanceof Vector )
        {
            Vector lclVec = (Vector)theInputArg;
            String lclArg[] = new String[lclVec.size()];

            for( int i = 0; i < lclVec.size(); i++ )
            {
                Object item = lclVec.get( i );
                if( item instanceof String )
                {
                    lclArg[i] = (String)item;
                }
                else if( item instanceof AbleStringLiteral )
                {
                    lclArg[i] = ((AbleStringLiteral)item).getStringValue();
                }
                else if( item instanceof AbleStringVariable )
                {
                    lclArg[i] = ((AbleStringVariable)item).getStringValue();
                }
                else if( item instanceof AbleDoubleLiteral )
                {
                    lclArg[i] = ((AbleDoubleLiteral)item).getStringValue();
                }
                else if( item instanceof AbleDoubleVariable )
                {
                    lclArg[i] = ((AbleDoubleVariable)item).getStringValue();
                }
            }

            lclInputArg = lclArg;
        }

        // A String or double array is OK.
        else if( (theInputArg instanceof String[]) || (theInputArg instanceof double[]) )
        {
            lclInputArg = theInputArg;
        }

        // Don't handle any other type.
        else
        {
            String msg = Able.NlsMsg( "Ex_RsProcessArgWrongType" );
            if( lclTraceOn )
                super.trace.text( 262144L, this, "process(Object)", msg );
            throw new AbleException( msg );
        }

        // The argument is passed through a field because process() takes no parameters. It is
        // cleared on both the success and failure paths so that a later plain process() goes back
        // to the connected buffers.
        altInputBuffer = lclInputArg;
        try
        {
            this.process();
            altInputBuffer = null;
        }
        catch( AbleException theAbleException )
        {
            altInputBuffer = null;
            throw theAbleException;
        }

        // Return a copy of the current output buffer values.
        Object results = null;

        // The output is cloned so callers do not hold the live buffer, which the next run
        // overwrites. Any other buffer type yields null.
        if( super.outputBuffer instanceof String[] )
        {
            results = ((String[])super.outputBuffer).clone();
        }
        if( super.outputBuffer instanceof double[] )
        {
            results = ((double[])super.outputBuffer).clone();
        }

        return results;
    }

    /**
     * Not implemented; always returns null.
     *
     * @param index 
     * @param inputString 
     */
    public String[] testTemplate( int index, String[] inputString )
    {
        return null;
    }

    /**
     * Calculate buffer and table position information.
     */
    public void update()
    {
        int InBufPos = 0;
        int OutBufPos = 0;
        int TmpInSymPos = 0;
        int TmpInNumPos = 0;
        int TmpOutSymPos = 0;
        int TmpOutNumPos = 0;
        numInUnits = 0;
        numInFields = 0;
        numOutUnits = 0;
        numOutFields = 0;
        totalInUnits = 0;
        totalOutUnits = 0;
        numSymInUnits = 0;
        numSymOutUnits = 0;
        AbleTranslateTemplate tempRec;
        int i;
        // Two passes lay out the output buffer: input-usage templates take output positions in
        // table order first, then the second pass appends every output-usage template after them,
        // so outputs always follow inputs whatever their table order. Ignored templates get an
        // input position but no output position.
        for( i = 0; i < table.size(); i++ )
        {
            // Update Buffer positions
            tempRec = (AbleTranslateTemplate)table.elementAt( i );
            tempRec.setInBufPos( InBufPos );
            // The input buffer is laid out in plain table order, ignored templates included. Each
            // template takes inLength times numRepeats slots; for example, inLength 3 with 2
            // repeats claims 6 slots.
            InBufPos += tempRec.getInLength() * tempRec.getNumRepeats();
            switch( tempRec.getUsage() )
            {
                case XINPUT:
                    tempRec.setOutBufPos( OutBufPos );
                    OutBufPos += tempRec.getOutLength() * tempRec.getNumRepeats();
                    numInUnits += tempRec.getOutLength() * tempRec.getNumRepeats();
                    numInFields++;
                    if( tempRec.getInType() == XSYMBOL )
                    {
                        tempRec.setTmpInBufPos( TmpInSymPos );
                        // A symbolic source takes one temp slot per repeat, not inLength per
                        // repeat, so symbolic and numeric temp positions advance at different
                        // rates.
                        TmpInSymPos += tempRec.getNumRepeats();
                    }
                    else
                    {
                        tempRec.setTmpInBufPos( TmpInNumPos );
                        TmpInNumPos += tempRec.getInLength() * tempRec.getNumRepeats();
                    }
                    if( tempRec.getOutType() == XSYMBOL )
                    {
                        tempRec.setTmpOutBufPos( TmpOutSymPos );
                        TmpOutSymPos += tempRec.getNumRepeats();
                        numSymOutUnits += tempRec.getNumRepeats();
                    }
                    else
                    {
                        tempRec.setTmpOutBufPos( TmpOutNumPos );
                        TmpOutNumPos += tempRec.getOutLength() * tempRec.getNumRepeats();
                    }
                    break;
                case XOUTPUT:
                    numOutUnits += tempRec.getOutLength() * tempRec.getNumRepeats();
                    numOutFields++;
                    if( tempRec.getInType() == XSYMBOL )
                    {
                        tempRec.setTmpInBufPos( TmpInSymPos );
                        TmpInSymPos += tempRec.getNumRepeats();
                    }
                    else
                    {
                        tempRec.setTmpInBufPos( TmpInNumPos );
                        TmpInNumPos += tempRec.getInLength() * tempRec.getNumRepeats();
                    }
                    break;
            }
            totalInUnits += tempRec.getInLength() * tempRec.getNumRepeats();
            if( tempRec.getInType() == XSYMBOL )
            {
                // Symbolic input is counted per repeat, but totalInUnits counts inLength times
                // repeats. getNumNumericInUnits subtracts one from the other, so the two only
                // match when symbolic templates have an inLength of 1.
                numSymInUnits += tempRec.getNumRepeats();
            }
        }
        // Ignored templates add to totalInUnits but not to totalOutUnits. Output has only
        // input-usage and output-usage units.
        totalOutUnits = numInUnits + numOutUnits;

        // Update Buffer positions, 2nd pass for those who need to go after XINPUT fields
        for( int k = 0; k < table.size(); k++ )
        {
            tempRec = (AbleTranslateTemplate)table.elementAt( k );
            if( tempRec.getUsage() == XOUTPUT )
            {
                tempRec.setOutBufPos( OutBufPos );
                OutBufPos += tempRec.getOutLength() * tempRec.getNumRepeats();
                if( tempRec.getOutType() == XSYMBOL )
                {
                    tempRec.setTmpOutBufPos( TmpOutSymPos );
                    TmpOutSymPos += tempRec.getNumRepeats();
                    numSymOutUnits += tempRec.getNumRepeats();
                }
                else
                {
                    tempRec.setTmpOutBufPos( TmpOutNumPos );
                    TmpOutNumPos += tempRec.getOutLength() * tempRec.getNumRepeats();
                }
            }
        }

        // Calculate input arrays
        if( numSymInUnits == 0 )
        { // Numeric
            inSym = null;
            // get the input buffer and set it as the input array if it is correct size 
            if( (super.inputBuffer instanceof double[])
                    && (((double[])super.inputBuffer).length == totalInUnits) )
            {
                inNum = (double[])super.inputBuffer;
            }
            else
            {
                inNum = new double[totalInUnits];
                super.inputBuffer = inNum;
            }

            tmpInNum = new double[totalInUnits];
            tmpInSym = null;
        }
        else
        { // Symbolic
            // make sure the correct size 
            inNum = null;

            if( (super.inputBuffer instanceof String[])
                    && (((String[])super.inputBuffer).length == totalInUnits) )
            {
                inSym = (String[])super.inputBuffer;
            }
            else
            {
                inSym = new String[totalInUnits];
                super.inputBuffer = inSym;
            }

            tmpInNum = new double[totalInUnits];
            tmpInSym = new String[totalInUnits];
        }

        // Calculate output arrays
        if( numSymOutUnits == 0 )
        { // Numeric
            outSym = null;

            // get the output buffer and set it as the output array if it is correct size 
            if( (super.outputBuffer instanceof double[])
                    && (((double[])super.outputBuffer).length == totalOutUnits) )
            {
                outNum = (double[])super.outputBuffer;
            }
            else
            {
                outNum = new double[totalOutUnits];
                super.outputBuffer = outNum;
            }

            // In the all-numeric case the temp output and the output array are the same array, so
            // templates write results straight into the output buffer. This is why process() can
            // publish tmpOutNum without copying.
            tmpOutNum = outNum;
            tmpOutSym = null;
        }
        else
        { // Symbolic

            outNum = null;
            // get the output buffer and set it as the output array if it is correct size 
            if( (super.outputBuffer instanceof String[])
                    && (((String[])super.outputBuffer).length == totalOutUnits) )
            {
                outSym = (String[])super.outputBuffer;
            }
            else
            {
                outSym = new String[totalOutUnits];
                super.outputBuffer = outSym;
            }

            // When any output is symbolic, results first go to separate temp arrays.
            // writeOutputToBuffer then merges them into the String output buffer.
            tmpOutNum = new double[totalOutUnits];
            tmpOutSym = new String[totalOutUnits];
        }

        // set the changed flag to be false 
        super.changed = false;

        try
        {
            // init() runs again only in the state value 1026. A failure is only traced, not
            // rethrown, because update() declares no exception.
            if( getState() == 1026 )
            {
                init();
            }
        }
        catch( AbleException e )
        {
            if( super.trace.isLogging() )
            {
                super.trace.exception( 262144L, this, "update", e );
            }
        }
    }

    /**
     * Writes to the output buffer the results of the filter run.
     * Used internally only.
     */
    void writeOutputToBuffer()
    {
        int tmpNumFields = table.size();
        int index = 0;
        int outIndex = 0;
        AbleTranslateTemplate tempRec;

        if( numSymOutUnits != 0 )
        {
            // getIndexByOutBufPos orders templates inputs first, then outputs, then ignored,
            // matching the layout from update(). This lets index fill outSym sequentially.
            int recOrder[] = getIndexByOutBufPos();
            for( int i = 0; i < tmpNumFields; i++ )
            {
                tempRec = (AbleTranslateTemplate)table.elementAt( recOrder[i] );
                if( tempRec.getUsage() != XIGNORE )
                {
                    outIndex = tempRec.getTmpOutBufPos();
                    for( int j = 0; j < tempRec.getNumRepeats(); j++ )
                    {
                        for( int k = 0; k < tempRec.getOutLength(); k++ )
                        {
                            if( tempRec.getOutType() == XSYMBOL )
                            {
                                outSym[index++] = (String)tmpOutSym[outIndex++];
                            }
                            else
                            {
                                // Numeric results are turned into their Java decimal text, so 2.0
                                // becomes "2.0", because the symbolic output buffer holds only
                                // strings.
                                outSym[index++] = String.valueOf( (double)tmpOutNum[outIndex++] );
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // This branch is used only when writeOutputToBuffer is called with no symbolic
            // outputs. It copies in table order rather than output-position order, so input and
            // output templates can end up interleaved differently from update()'s layout.
            for( int inx = 0; inx < table.size(); inx++ )
            {
                tempRec = (AbleTranslateTemplate)table.elementAt( inx );
                if( tempRec.getUsage() != XIGNORE )
                {
                    outIndex = tempRec.getTmpOutBufPos();
                    int numRepeats = tempRec.getNumRepeats();
                    int outLength = tempRec.getOutLength();
                    for( int j = 0; j < numRepeats; j++ )
                    {
                        for( int k = 0; k < outLength; k++ )
                        {
                            outNum[index++] = tmpOutNum[outIndex++];
                        }
                    }
                }
            }
        }
    }

    // ------------------------------ COPYRIGHT ----------------------------------

    /**
     * Returns the copyright notice.
     */
    public static String Copyright()
    {
        return ( "(C) Copyright " + "Sample Works Ltd. 1999, 2003." );
    }

}// End of 'AbleFilter'
