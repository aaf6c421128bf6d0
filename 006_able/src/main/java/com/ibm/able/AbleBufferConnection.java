package com.ibm.able;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * An object used to connect two AbleBeans for transferring data through their
 * buffers.  Data is copied from the output buffer of the source AbleBean to
 * the input buffer of the destination AbleBean.
 */
public class AbleBufferConnection implements Serializable
{
  static final long serialVersionUID = 1999100100000000001L;

  // Class variables
  protected AbleBean sourceObj;     // the source AbleBean object
  protected AbleBean destObj;       // the destination AbleBean object
  protected String srcObjName;
  protected String destObjName;


  protected boolean valid = false; // connection is valid if object names are good.
  static Class doubleArrayClass;
  static Class stringArrayClass;


  /**
   * Default constructor.
   *
   * Constructs an initially unseted AbleBufferConnection.
   */
  public AbleBufferConnection() {
    valid = false;
  }


  /**
   * Constructs an AbleBufferConnection for the two ableobjects identified by
   * their names as found in the Hashtable.
   *
   */
  public AbleBufferConnection(Hashtable objects, String srcObjName, String destObjName)
    throws RemoteException
  {
    this.srcObjName = srcObjName;
    this.destObjName = destObjName;
    // Starts true so resolveObjectNames can clear it; the bean registration below runs only if
    // both names resolve to distinct beans.
    valid = true;
    resolveObjectNames(objects, srcObjName, destObjName);
    if (valid) {
      sourceObj.addDestBufferConnection(this);
      destObj.addSourceBufferConnection(this);
    }
  }


  /**
   * Constructs an AbleBufferConnection between the two given AbleBeans.
   */
  public AbleBufferConnection(AbleBean sourceObj, AbleBean destObj)
    throws RemoteException
  {
    this.sourceObj = sourceObj;
    srcObjName = sourceObj.getName();
    this.destObj = destObj;
    destObjName = this.destObj.getName();
    valid = true;
    // A bean cannot feed its own buffers, so a self connection stays invalid and is never
    // registered with the bean.
    if (this.sourceObj == this.destObj) {
      valid = false;
    }
    if (valid) {
      this.sourceObj.addDestBufferConnection(this);
      this.destObj.addSourceBufferConnection(this);
    }
  }


  /**
   * Returns the source object of this connection.
   *
   */
  public AbleBean getSource() {
    return sourceObj;
  }


  /**
   * Returns the destination object of this connection.
   *
   */
  public AbleBean getDest() {
    return destObj;
  }


  /**
   * Resolve object name for this connection.
   */
  protected void resolveObjectNames(Hashtable objects, String srcName, String destName) {
      // A missing name gives null, which makes the connection invalid; two missing names also
      // compare equal below and print the same-object message.
      sourceObj = (AbleBean)objects.get(srcName);
      destObj = (AbleBean)objects.get(destName);
      if (sourceObj == null || destObj == null) {
        valid = false;
      }
      if (sourceObj == destObj) {
        System.out.println("Invalid connection: source and destination objects cannot be the same");
        valid = false;
      }
  }


  /**
   * Checks if this connection object equals connection object by ckecking
   * that the two source and destination objects are equal.
   *
   */
  boolean equals(AbleBufferConnection connection) {
    // Compares by identity, not by equals on the beans, and overloads rather than overrides
    // Object.equals, so hash collections ignore it.
    return (sourceObj == connection.sourceObj && destObj == connection.destObj);
  }


  /**
   * Checks if the given object is equal to this conenction's source object.
   *
   */
  boolean isSourceObject(AbleBean bean) {
    return (bean == sourceObj);
  }


  // Class methods


  /**
   * Process this connection.
   * This method transfers data from the output buffer of the source bean to
   * the input buffer of the destination bean.
   *
   */
  public void process()
    throws RemoteException
  {
      // Invalid connections carry null or identical beans; returning here keeps process from using
      // them.
      if (valid == false) {
          return;
      }


      if (!sourceObj.isDataFlowEnabled()) {
          return;
      }


    try {
       Object sourceData = sourceObj.getOutputBuffer();
       // The destination's current input buffer fixes the target type, so it must be non-null; a
       // null buffer lands in the catch below and nothing is copied.
       Class classType = (destObj.getInputBuffer()).getClass();
       // Exact class match only; a subclass or any pairing other than String[] and double[] falls
       // through unchanged to setInputBuffer.
       if (sourceData.getClass() != classType) {
           // Convert data to correct type
           sourceData = convertData(sourceData,classType);
       }
       destObj.setInputBuffer(sourceData);
    } catch (Exception e) {
      // Any failure, including a conversion error, is printed and swallowed, so the destination
      // keeps its previous input.
      System.out.println("Exception " + e + " in AbleBufferConnection process()");
    }
  }


    //
    // Convert data from one object form to another.
    // Only String[] to double[] and double[] to String[] are converted;
    // anything else is returned unchanged.
    //
    private Object convertData(Object data, Class newType) {
        Object newData = data;


        // Convert data to correct type
        if (data instanceof String []) {
            String [] s = (String [])data;
            int length = ((String [])data).length;
            // The class object is looked up once and cached in the static field on first use.
            if (newType.equals(doubleArrayClass != null ? doubleArrayClass : (doubleArrayClass = classForName("[D")))) {
                double [] db = new double[length];
                for(int i=0; i<length; i++) {
                    // Each string must parse as a double; one bad entry throws
                    // NumberFormatException and aborts the whole transfer. For example {"1.5","2"}
                    // becomes {1.5, 2.0}.
                    db[i] = Double.valueOf(s[i]).doubleValue();
                }
                newData = (Object)db;

            }
        } else if (data instanceof double[]) {
            double[] db = (double [])data;
            int length = ((double [])data).length;
            if (newType.equals(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")))) {
                String [] s = new String[length];
                for(int i=0; i<length; i++) {
                    // For example {1.0, 2.5} becomes {"1.0", "2.5"}.
                    s[i] = String.valueOf(db[i]);
                }
                newData = (Object)s;

            }            
        }
        return newData;
    }

  // Utility methods


  /**
   * Return String representation of this object.
   * This string representation consists of the name of the
   * source AbleBean followed by the name of the destination
   * AbleBean:
   * e.g., Source..Destination
   *
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();

    // Names are read live from the beans, so the text follows a rename; the connections panel uses
    // this string as its map key.
    if (valid) {
      try {
        buffer.append(sourceObj.getName())
          .append("..")
          .append(destObj.getName());
      } catch (RemoteException e) {
        System.out.println("RemoteException getting object name.");
      }
    }
    else {
      buffer.append("Connection invalid");
    }
    return buffer.toString();
  }


  /**
   *  Removes this connection, only if it is valid.
   *
   */
  public void remove()
    throws RemoteException
  {
      // Only a valid connection was registered with its beans, so only then is it unregistered;
      // afterwards it stays invalid and process does nothing.
      if (valid) {
          if (sourceObj != null) {
              sourceObj.removeDestBufferConnection(this);
          }
          if (destObj != null) {
              destObj.removeSourceBufferConnection(this);
          }
      }
      valid = false;
  }

    
      
  /**
   * Turns the checked exception into an error, since array class names of the platform are
   * expected to resolve.
   */
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }

    
  // end class AbleBufferConnection
}
