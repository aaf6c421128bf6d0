package com.ibm.able;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * AbleException provides structured exception handling. It adds
 * support for severity, message containers, subexceptions and RMI 
 * exception instances.<p>
 */
public class AbleException extends RemoteException implements Serializable {

  static final String  COPYRIGHT = 
     " Licensed Materials - Property of IBM, 5722-SS1 " +
     "(C) COPYRIGHT 1999, 2003 All Rights Reserved. " +
     "US Government Users restricted Rights - Use, Duplication or " +
     "Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** Serialization version. */
  static final long serialVersionUID = 1999100100000000001L;

  /** The severity of the exception. */
  protected long severity = 0;

  /**
    * An object attached to the exception. When it is a collection, it
    * holds the sub-exceptions (or other objects) of this exception.
	 */
  protected Object object = null;
  
  /** The message container for the exception */
  protected AbleMessageContainer myMessageContainer = null;

  /**
   * Standard constructor.
   */
  public AbleException() {
  }

  /**
   * Constructor with severity.
   *
   * @param theSeverity Severity of the exception
   */
  public AbleException(int theSeverity) {
    // Severity is stored as long, but the constructors and setter take int, so values are limited
    // to the int range.
    severity = theSeverity;
  }

  /**
   * Constructor with message.
   *
   * @param theMessage Exception message
   */
  public AbleException(String theMessage) {
    super(theMessage);
  }

   /**
    * Creates an AbleException based upon a message and a object.
    *
    * @param theMessage Exception message
    * @param theObject Sub-objects of the exception
    */
  public AbleException(String theMessage, Object theObject) {
    super(theMessage);
	 // A Collection passed here is treated as the list of sub-exceptions by getExceptions,
	 // getExceptionBeans and toString.
	 object = theObject;
  }

   /**
    * Creates an AbleException based upon a message and a object.
    *
    * @param theMessage Exception message
    * @param theObject Sub-objects of the exception
	 * @param theThrowable Detailed exception
    */
  public AbleException(String theMessage, Object theObject, Throwable theThrowable) {
    super(theMessage, theThrowable);
	 object = theObject;
  }

  /**
   * Creates an AbleException based upon a message and a collection.
   *
   * @param theErrorMessage Exception message
   * @param collection Collection of exceptions.
   */
  public AbleException(String theErrorMessage, Collection collection) {
    super(theErrorMessage);
	 object = collection;
  }

  /**
   * Constructor with message exception.
   *
   * @param theMessage Exception message
   * @param theThrowable Detailed exception
   */
  public AbleException(String theMessage, Throwable theThrowable) {
    super(theMessage, theThrowable);
  }

  /**
   * Constructor with message and severity exception.
   *
	* @param theSeverity Severity of the exception
   * @param theMessage Exception message
   * @param theThrowable Detailed exception
   */
  public AbleException(int theSeverity, String theMessage, Throwable theThrowable) {
    super(theMessage, theThrowable);
	 severity = theSeverity;
  }

   /**
    * Constructor with message and message container.
    *
    * @param theMessageContainer Message container
    * @param theMessage Exception message
    */
   public AbleException(AbleMessageContainer theMessageContainer, String theMessage) {
      super(theMessage);
      this.myMessageContainer = theMessageContainer;
   }

   /**
    * Constructor with message exception, and message container.
    *
    * @param theMessageContainer Message container
    * @param theMessage Exception message
    * @param theThrowable Detailed exception
    */
   public AbleException(AbleMessageContainer theMessageContainer, String theMessage, Throwable theThrowable) {
      super(theMessage, theThrowable);
      this.myMessageContainer = theMessageContainer;
   }

   /**
    * Returns whether this AbleException has a message container.
    *
    * @return true if this AbleException has a message container; false otherwise
    */
   public boolean hasMessageContainer() {
      return (this.myMessageContainer != null);
   }
   
   /**
    * Gets the message container.
    *
    * @return The message container
    */
   public AbleMessageContainer getMessageContainer() {
      return this.myMessageContainer;
   }


  /**
	* Sets the severity of the exception.
	*
	* @param theSeverity Severity of the exception
	*/
	public void setSeverity(int theSeverity){
		this.severity = theSeverity;
	}
	
  /**
	* Gets the severity of the exception.
	*
	* @return Severity of the exception
	*/
	public long getSeverity(){
		return severity;
	}
	
  /**
    * Sets the object for this exception.
    *
    * @param theObject Object of the exception
    */
	public void setObject(Object theObject){
		object = theObject;
	}
	
  /**
    * Gets the object for this exception.
    *
    * @return Object of the exception
    */
	public Object getObject(){
		return object;
	}
	
  /**
    * Returns a collection of the AbleExceptions that are attached to this exception.
    * (Object == COLLECTION)
    *
    * @return A collection of the AbleExceptions that are attached to this exception
    */
	public Collection getExceptions(){
	   // rootOnly is true, so only leaf items are returned: non-exception members of collections,
	   // and exceptions with neither a collection nor a nested AbleException.
	   ArrayList result = new ArrayList();
	   getExceptionCollection(this, result, true);
	   return result;
	}
	
  /**
    * Returns a collection of the AbleBeans that are attached to this exception.
    * (Object == COLLECTION)
    *
    * @return A collection of the AbleBeans that are attached to this exception.
    */
	public Collection getExceptionBeans(){
	   ArrayList result = new ArrayList();
	   getExceptionBeanCollection(this, result, true);
	   return result;
	}
	
	/**
	 * Build the collection of AbleExceptions under the top level exception.
	 * 
	 * @param source Compile all exceptions below this exception.
	 * @param result Collection receiving the exceptions found
	 * @param rootOnly Whether only the innermost exceptions are collected
	 */
	private void getExceptionCollection(AbleException source, Collection result, boolean rootOnly) {
      
      Object obj = source.getObject();
      if (obj instanceof Collection) {
         Collection set = (Collection) obj;
         Iterator exps = set.iterator();
         while (exps.hasNext()) {
            Object it = exps.next();
            if (it instanceof AbleException) {
               if( !rootOnly )
                  result.add(it);
               getExceptionCollection((AbleException) it, result, rootOnly);
            } else {
               result.add(it);
            }
         }
      }
      else if (source.detail != null && source.detail instanceof AbleException) {
         getExceptionCollection((AbleException)source.detail,result,rootOnly);
      }
      else if( rootOnly )
         result.add(source);
   }
	
	/**
	 * Build the collection of AbleBeans attached to the exceptions under the top level exception.
	 * 
	 * @param source Compile all beans below this exception.
	 * @param result Collection receiving the beans found
	 * @param rootOnly Whether only the beans of the innermost exceptions are collected
	 */
	private void getExceptionBeanCollection(AbleException source, Collection result, boolean rootOnly) {
      
      Object obj = source.getObject();
      if (obj instanceof Collection) {
         Collection set = (Collection) obj;
         Iterator exps = set.iterator();
         while (exps.hasNext()) {
            Object it = exps.next();
            if (it instanceof AbleException) {
               if( !rootOnly )
                  {Object bean = ((AbleException)it).getObject();
                  if (bean instanceof AbleBean)
                     result.add(bean);
                  }
               getExceptionBeanCollection((AbleException) it, result, rootOnly);
            } else if (it instanceof AbleBean)
               result.add(it);
         }
      }
      else if (source.detail != null && source.detail instanceof AbleException) {
         getExceptionBeanCollection((AbleException)source.detail,result,rootOnly);
      }
      else if( rootOnly ){
         Object bean = source.getObject();
         if (bean instanceof AbleBean)
         result.add(bean);
      }
   }
	
	
  /**
	* Gets the toString value for this exception, followed by the attached
	* object or each element of the attached collection.
	*
	* @return String value of the exception
	*/
	public String toString(){
		String lclStr = "";
		
		lclStr = super.toString();
		if(object != null){
			if(object instanceof Collection){
				Iterator lclObjs = ((Collection)object).iterator();
				
				while(lclObjs.hasNext()){
					lclStr += Able.LS + lclObjs.next().toString();
				}
				// With a Collection, each element is printed on its own line and the collection
				// itself is not printed. A null element would throw a NullPointerException here.
				return lclStr;
			}
			lclStr += Able.LS + object.toString();
      }
		return lclStr;
	}
	
  /**
	* Gets an error message for this exception.
	*
	* @return Error message
	*/
	public String getLocalizedMessage(){
		String lclStr = super.getLocalizedMessage();
		
		if(detail != null && lclStr != null)
		{
			String lclMsg = detail.getLocalizedMessage();
			if(lclMsg == null)
				return lclStr;
	
			// RemoteException appends the cause's message after "; nested exception is:". When the
			// cause's message appears more than once, the text from that marker, or from the last
			// copy of the message, is cut away so the message is not repeated. A cut at index 0 is
			// skipped so the result is never empty.
			if(lclStr.lastIndexOf(lclMsg) != lclStr.indexOf(lclMsg))
			{
				int start = lclStr.lastIndexOf("; nested exception is:");
				if(start<0)
					start = lclStr.lastIndexOf(lclMsg);
         		if(start>0)
				lclStr = lclStr.substring(0,start);
			}
			return lclStr;
		}
		return lclStr;
	}

    /**
     * Return copyright.
     * 
     * @return The copyright string
     */
    private static String Copyright() {return "(C) Copyright IBM Corporation 1999, 2003.";}
}
