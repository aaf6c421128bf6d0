package com.ibm.able;

import java.util.EventObject;

/**
 * The AbleEvent class provides a framework to work with the Java 1.1 event model.
*/

public class AbleEvent extends EventObject
{

  /**
   * EventObject keeps its source in a transient field, so getSource returns null after
   * deserialization. genSource holds the same reference in an ordinary field and is written with
   * the event.
   */
  static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  // defined id values
  public static final int ACTION = 0;
  /**
   * Constructors without an id default to DATACHANGED, those taking an action string use ACTION,
   * and the reply-to form uses TRANSACTION. Explicit ids are stored without any range check.
   */
  public static final int DATACHANGED = 1;
  public static final int EOF =2;
  public static final int TRANSACTION = 3;
  public static final int CLOSED = 4;

  // generic string defing the action taken
  protected String action = null;
  // defined id to find out what to do
  protected final int id;
  // indicates if the event action is asynchronous or synchronous
  protected boolean asynchronous = true;
  // generic data post for datachanges
  protected Object argObject = null;
  // the generic source
  protected final Object genSource;
  // for transaction events only, who/what is receiving replies for this transaction
  protected Object replyTo = null;
  // for transaction events only, the string identifying the action that should be
  // generated for the replyTo object
  protected String replyAction = null;
  // transaction identifier for any event based synchronous transactions (for recall events, etc.)
  protected String transactionId = null;

  /***************************************************************
   ** Class Methods
   ***************************************************************/

  /**
   * Creates an ABLE event source.
   * @param theSource The ABLE object that is sourcing this event change. or null
   */
  public AbleEvent ( Object theSource )
  {
    // EventObject throws IllegalArgumentException for a null source, so every constructor here
    // requires a source.
    super( theSource );
    // default to DATACHANGED if nothing is specified
    genSource = theSource;
    // id is final, so each constructor must assign it exactly once; a constructor that omits it
    // will not compile.
    id = DATACHANGED;
  }

  //-------------------------------------------------------------------------
  /**
   * Creates an ABLE event source with data arguments.
   * @param theSource The ABLE object that is sourcing this event change. or null
   * @param theArgObject The ABLE data arguments being passed. or null
   */
  public AbleEvent ( Object theSource, Object theArgObject )
  {
    super( theSource );
    // default to DATACHANGED if nothing is specified
    genSource = theSource;
    argObject = theArgObject;
    id = DATACHANGED;
  }

  //-------------------------------------------------------------------------
  /**
   * Creates an ABLE event source with data arguments and an id.
   * @param theSource The ABLE object that is sourcing this event change. or null
   * @param theArgObject The ABLE data arguments being passed. or null
   * @param theId The id of the event
   */
  public AbleEvent ( Object theSource, Object theArgObject, int theId )
  {
    super( theSource );
    genSource = theSource;
    argObject = theArgObject;

    // The id is stored as given and action stays null, so getAction returns null for id-based
    // events.
    id = theId;
  }

  //-------------------------------------------------------------------------
   /**
    * Creates an ABLE event source with data arguments and an id and asynchronous value.
   * @param theSource The ABLE object that is sourcing this event action. or null
   * @param theId The id of the event
   * @param async The async value of the event
   */
  public AbleEvent ( Object theSource, Object theArgObject, int theId, boolean async )
  {
    super( theSource );
    genSource = theSource;
    argObject = theArgObject;
    asynchronous = async;
    id = theId;
    action = null;
  }

  //-------------------------------------------------------------------------
   /**
    * Creates an ABLE event source.
   * @param theSource The ABLE object that is sourcing this event action. or null
   * @param theAction The name of the action being requested
   */
  public AbleEvent ( Object theSource, Object theArgObject, String theAction )
  {
    super( theSource );
    genSource = theSource;
    argObject = theArgObject;
    action = theAction;
    // A named action always gets id ACTION; no constructor takes both an action string and a
    // chosen id.
    id = ACTION;
  }

  //-------------------------------------------------------------------------
  /**
   * Creates an ABLE event source.
   * @param theSource The ABLE object that is sourcing this event action. or null
   * @param theAction The name of the action being requested
   * @param async The async value of the event
   */
  public AbleEvent ( Object theSource, Object theArgObject, String theAction, boolean async )
  {
    super( theSource );
    genSource = theSource;
    argObject = theArgObject;
    action = theAction;
    // Forms without an async argument leave asynchronous at its default of true.
    asynchronous = async;
    id = ACTION;
  }

  //-------------------------------------------------------------------------
  /**
   * Creates an ABLE event source.
   * @param theSource The ABLE object that is sourcing this event action. or null
   * @param theAction The name of the action being requested
   * @param async The async value of the event
   * @param theReplyTo object reference to send replies back to (null means no reply expected)
   * @param theReplyAction The name of the action required on the replyTo object
   * @param theTransactionId The identifier for this transaction, or null
   */
  public AbleEvent ( Object theSource, Object theArgObject, String theAction, boolean async,
                     Object theReplyTo, String theReplyAction, String theTransactionId )
  {
    super( theSource );
    genSource = theSource;
    argObject = theArgObject;
    action = theAction;
    asynchronous = async;
    // This is the only constructor that sets replyTo, replyAction and transactionId. Every other
    // form leaves them null, and a null replyTo means no reply is expected.
    id = TRANSACTION;
    replyTo = theReplyTo;
    replyAction = theReplyAction;
    transactionId = theTransactionId;
  }

  //-------------------------------------------------------------------------
  /**
   * Get the Object
   * @return the Object
   */
  public Object getArgObject ()
  {
    return argObject;
  }

  //-------------------------------------------------------------------------
  /**
   * Get the id
   * @return the id
   */
  public int getId ()
  {
    return id;
  }

  //-------------------------------------------------------------------------
  /**
   * Get the action
   * @return the action
   */
  public String getAction ()
  {
    return action;
  }

  //-------------------------------------------------------------------------
  /**
   * Get the async value of this event
   * @return async value of this event
   */
  public boolean isAsynchronous ()
  {
    // Returns true unless the event was built with async set to false.
    return asynchronous;
  }

  //-------------------------------------------------------------------------

  /**
   * Get the generic source that generated this event
   * @return The generic source of the event (can return null)
   */
  public Object getGenSource ()
  {
    return genSource;
  }

  //-------------------------------------------------------------------------

  /**
   * Get the replyTo object of this event (or null)..
   * @return replyTo object to get replies back to
   */
  public Object getReplyTo ()
  {
    return replyTo;
  }

  //-------------------------------------------------------------------------

  /**
   * Get the action to use for the replyTo object of this event.
   * @return action to use for replies back to replyTo object
   */
  public String getReplyAction ()
  {
    return replyAction;
  }

  //-------------------------------------------------------------------------

  /**
   * Get the transactionId of this event (or null)..
   * @return transactionId of this event
   */
  public String getTransactionId ()
  {
    return transactionId;
  }

  //-------------------------------------------------------------------------
  /*****************************************************************
   * Static Methods
   *****************************************************************/
  /**
   * Returns the copyright notice.
   */
  public static String Copyright()
  {
    return( "(C) Copyright Examplesoft Ltd. 1999, 2003." );
  }
}
