package com.ibm.able;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Manages the connection between bean pins.
 *  <p>Connections between beans are used to pass information from one bean's output to another bean's input pin.
 */
//-----------------------------------------------------------------------------
public class AbleBufferConnection implements Serializable
{

  static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /** The streamid for this class. */
    static final long serialVersionUID = 1999100100000000001L;

    /** the source of the buffer connection */
    private AbleBean sourceObj;
    /** the destination of the buffer connection */
    private AbleBean destObj;
    /** the name of the source */
    private String srcObjName;
    /** the name of the destination */
    private String destObjName;
    /** the connection validity flag */
    private boolean valid;
    /** the inhibitory flag (used by Petri net arcs) */
    private boolean inhibitory = false;
    /** the number of tokens carried (used by Petri net arcs) */
    private int multiplicity = 1;

    // Class objects
    static Class doubleArrayClass;
    /**
     * These Class caches start null and are filled by loadClass the first time convertData needs
     * each array type. Repeated loads return the same Class, so a second load is harmless.
     */
    static Class objectArrayClass;
    static Class stringArrayClass;
  //-------------------------------------------------------------------------
  /**
     * Creates and initializes an instance for this subclass.
   */
  private AbleBufferConnection ()
  {
    // The no-argument form is private and leaves the connection invalid, so process, toString and
    // remove all treat it as unconnected.
    valid = false;
  }

  //-----------------------------------------------------------------------------
  /**
   * Create and initialize an instance for this subclass
   * @param srcObj source authoring object
   * @param destObj destination
   * @exception AbleException Error initialize class object
   */
  public AbleBufferConnection ( AbleBean srcObj, AbleBean destObj )
    throws AbleException
  {
    sourceObj = srcObj;
    srcObjName = srcObj.getName();

    this.destObj = destObj;
    destObjName = destObj.getName();
    valid = true;

    // A bean cannot be wired to itself. Any exception thrown here leaves the connection registered
    // with neither bean, because registration happens only after every check passes.
    if ( sourceObj == destObj )
    {
      throw new AbleException( Able.NlsMsg( "Ex_CannotConnectSameObjects",
                                            new Object[] { srcObjName } ) );
    }
    else if ( sourceObj == null )
    {
      throw new AbleException( Able.NlsMsg( "Ex_CannotConnectNullSource" ) );
    }
    else if ( destObj == null )
    {
      throw new AbleException( Able.NlsMsg( "Ex_CannotConnectNullDest" ) );
    }

    // Registration is two-sided. The source records this connection as outgoing and the
    // destination as incoming, and remove undoes both halves.
    sourceObj.addDestBufferConnection( this );
    destObj.addSourceBufferConnection( this );
  }

  //-------------------------------------------------------------------------
  /**
     * Returns object source of connection
     * @return Source object for this connection
   */
  public AbleBean getSource()
  {
    return sourceObj;
  }

  //-------------------------------------------------------------------------
  /**
     * Returns object destination of a connection
     * @return Destination object for connection
   */
  public AbleBean getDest()
  {
    return destObj;
  }

  //-------------------------------------------------------------------------
  /**
     * Name resolution
     * This convert saved soure/dest object names to object handles.
     * @param objList The hashtable of object names
     * @param srcName Source object nanme
     * @param destName Destination object name
   */
  private void resolveObjectNames ( Hashtable objList, String srcName,
                                    String destName )
  {
    sourceObj = ( AbleBean ) objList.get( srcName );
    destObj = ( AbleBean ) objList.get( destName );

    if ( sourceObj == null || destObj == null )
    {
      valid = false;
    }

    if ( sourceObj == destObj )
    {
      // fail -- cannot have source be the same as destination
      AbleLogger trace = Able.TraceLog;
      if ( sourceObj instanceof AbleObject )
      {
        trace = ( ( AbleObject ) sourceObj ).getTraceLogger();
      }
      trace.text( Able.TRC_LOW, this,
                  "resolveObjectNames",
                  "Invalid connection: source and destination objects cannot be the same" );
      valid = false;
    }
  }

  //-------------------------------------------------------------------------
  /**
     * boolean equals (AbleBufferConnection con)
     * determines if two object are the same
     * @param con AbleBufferConnection to be checked if equal to this one
     * @return True if connection if for the same objects
   */
  boolean equals ( AbleBufferConnection con )
  {
    // This overloads Object.equals rather than overriding it, so Vector.contains and Vector.remove
    // still compare connections by identity. Two connections match here only when they join the
    // very same bean objects.
    return sourceObj == con.sourceObj && destObj == con.destObj;
  }

  //-------------------------------------------------------------------------
  /**
     * Used by AbleObject to determine if this connection has the same source object
     * @param src Source object to be verified
     * @return True if the source object is part of this connection
   */
  boolean isSourceObject ( AbleBean src )
  {
    return src == sourceObj;
  }

  //-------------------------------------------------------------------------
  /**
     * This is where input buffer values are copied from output buffer values.
     * There is no buffering scheme at this point, so data is simply lost.
     * If the data types are not the same, this method will convert the data type to match the target type
     * @exception AbleException Error processing data
   */
  public void process()
    throws AbleException
  {
    // Nothing moves unless the connection is valid and the source has data flow enabled. The
    // destination's own flag is not consulted.
    if ( valid && sourceObj.isDataFlowEnabled() )
    {
      try
      {
        Class destType = null;
        Object value = sourceObj.getOutputBuffer();
        Object inBuf = destObj.getInputBuffer();
        // The class of the destination's current input buffer sets the conversion target. When
        // that buffer is null, the output is passed through unconverted.
        if (inBuf != null) {
          destType = destObj.getInputBuffer().getClass();
        }

        // Conversion is attempted on any exact class mismatch, including a subclass. A null output
        // meeting a non-null input buffer throws NullPointerException, which the generic handler
        // below reports as a connection error.
        if ((destType != null) && (value.getClass() != destType))
        {
          value = this.convertData(value, destType);
          destObj.setInputBuffer(value);
        }
        else
        {
          destObj.setInputBuffer(sourceObj.getOutputBuffer());
        }
      }
      catch (AbleException ee)
      {
        // AbleException is rethrown untouched so that its message is not wrapped a second time by
        // the handler below.
        throw(ee);
      }
      catch ( Exception e )
      {
        // Other failures, such as NumberFormatException from a non-numeric string in convertData,
        // are traced on the source's logger and rethrown as an AbleException naming both beans.
        sourceObj.getTraceLogger().exception(Able.TRC_LOW,
          this, "process", e);
        throw new AbleException( Able.NlsMsg( "Ex_ConnectionProcessError",
                                              new Object[] { sourceObj.getName(),
                                                                destObj.getName(),
                                                                e.getLocalizedMessage() } ) );
      }
    }
  }

  /**
   * Convert the old object into a new data type
   *
   * @param  oldObject Input object to be converted
   * @param  newType Target type of conversion
   * @return  Return the converted object
   */
  private Object convertData(Object oldObject, Class newType)
  {
    // Only four conversions exist: String[] to double[] or Object[], and double[] to String[] or
    // Object[]. Any other pair returns the input unchanged, so the destination may receive a type
    // different from its current buffer.
    Object newObject = oldObject;
    // original type should always be String[] or double[] for these conversions
    if (oldObject instanceof java.lang.String[]) {
      // convert from String[]
      String arr[] = (String[]) oldObject;
      int len = ((String[]) oldObject).length;

      // if needed, set double[] object
      if (newType.equals(doubleArrayClass==null ? (doubleArrayClass=loadClass("[D")) : doubleArrayClass))
      {
        double nd[] = new double[len];
        for( int t = 0; t < len; t++){
          // A non-numeric entry throws NumberFormatException and a null entry throws
          // NullPointerException. For example, {"1.5","2"} becomes {1.5, 2.0}.
          nd[t] = Double.valueOf(arr[t]).doubleValue();
        }
        newObject = nd;
      }
      // if needed, set Object[] object
      else if (newType.equals(objectArrayClass==null ? (objectArrayClass=loadClass("[Ljava.lang.Object;")) : objectArrayClass))
      {
        Object no[] = new Object[len];
        for( int t = 0; t < len; t++){
          // The new Object[] holds the same String references; only the array itself is new.
          no[t] = arr[t];
        }
        newObject = no;
      }
    }
    else if (oldObject instanceof double[])
    {
      // convert from double[]
      double arr[] = (double[]) oldObject;
      int len = ((double[]) oldObject).length;

      // if needed, set String[] object
      if (newType.equals(stringArrayClass==null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass))
      {
        String ns[] = new String[len];
        for( int t = 0; t < len; t++){
          // String.valueOf(double) always includes a fraction, so 2.0 becomes "2.0", not "2".
          ns[t] = String.valueOf(arr[t]);
        }

        newObject = ns;
      }
      // if needed, set Object[] object
      else if (newType.equals(objectArrayClass==null ? (objectArrayClass=loadClass("[Ljava.lang.Object;")) : objectArrayClass))
      {
        Object no[] = new Object[len];
        for( int t = 0; t < len; t++){
          // Each element is boxed as a Double, so {1.5} becomes an Object[] holding Double 1.5.
          no[t] = new Double(arr[t]);
        }
        newObject = no;
      }
    }

    return newObject;
  }

  //-------------------------------------------------------------------------
  /**
     * Sets and returns the inhibitory flag and the multiplicity of this connection
   */
  public void setInhibitory( boolean theFlag )
  {
    inhibitory = theFlag;
  }

  public boolean getInhibitory()
  {
    return inhibitory;
  }

  public void setMultiplicity( int theValue )
  {
    multiplicity = theValue;
  }

  public int getMultiplicity()
  {
    return multiplicity;
  }

  //-------------------------------------------------------------------------
  /**
     * Returns a String representation of this class
     * @return Returns the String for connection name
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    // An invalid connection prints a localized placeholder instead of bean names.
    if ( valid )
    {
      buf.append( sourceObj.getName() + ".." + destObj.getName() );
    }
    else
    {
      buf.append( Able.NlsMsg( "INF_CONNECTION_INVALID" ) );
    }

    return buf.toString();
  }

  //-------------------------------------------------------------------------
  /**
     * Disconnects the interface buffer connections for this connection
   */
  public void remove()
  {
    // Unregistering happens only while the connection is valid, and it always ends invalid. A
    // second call to remove therefore changes nothing.
    if ( valid )
    {
      if ( sourceObj != null )
      {
        sourceObj.removeDestBufferConnection( this );
      }

      if ( destObj != null )
      {
        destObj.removeSourceBufferConnection( this );
      }
    }

    valid = false;
  }

  /**
   * Class.forName accepts array descriptors such as "[D" for double[]. A failed lookup becomes
   * NoClassDefFoundError, which is an Error, so the catch of Exception in process does not wrap
   * it.
   */
  static Class loadClass(String classname)
  {
    Class loadedClass;

    try {
            loadedClass = Class.forName(classname);
    } catch (ClassNotFoundException cnfe) {
          throw new NoClassDefFoundError(cnfe.getMessage());
    }

    return loadedClass;
  }
}
