package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.List;

/**
 * This class provides methods to allow dynamic management
 * of various working memories at runtime. Working memories are
 * passed as arguments.
 *
 */
public class AbleWorkingMemoryLib
  implements Serializable
  {

  static final long serialVersionUID = 86457354240933554L;

  private transient String myStr = "";
  private transient boolean myErr = false;
  private transient String myMth = "";


  //----------------
  // adds a fact to the passed working memory object
  //
  public void assertFact( AbleWorkingMemory memory, Object fact )
    {
    // assertFact's duplicate result is dropped, so callers can't tell whether anything was added.
    memory.assertFact( fact );
    }

  // adds all facts to the passed working memory object
  //
  public void assertAll( AbleWorkingMemory memory, List facts )
    {
    // Asserts one fact at a time instead of calling the memory's assertAll. A null list throws
    // NullPointerException.
    for( int i=0; i<facts.size(); i++ )
      {
      memory.assertFact(facts.get(i));
      }
    }

  //----------------
  // removes fact from the passed working memory object
  //
  public void retract( AbleWorkingMemory memory, Object fact )
    {
    memory.retract( fact );
    }

  // removes all facts from the passed working memory object
  //
  public void retractAll( AbleWorkingMemory memory, List facts )
    {
    // Retracts one fact at a time, in list order; a null list throws.
    for( int i=0; i<facts.size(); i++ )
      {
      memory.retract( facts.get(i) );
      }
    }


  //----------------
  // replaces fact in the passed working memory object
  //
  public void modify( AbleWorkingMemory memory, Object fact )
    {
    // If no exact match exists, the memory adds the fact as new.
    memory.modify( fact );
    }


  //----------------
  // clears all facts from the passed working memory object
  //
  public void clear( AbleWorkingMemory memory )
    {
    memory.clear();
    }


  //--------------------------------------
  // tests if a fact exists in a specific working memory object.
  //
  public boolean exists( AbleWorkingMemory memory, Object fact )
    {
    return memory.exists(fact);
    }


  public Object find( AbleWorkingMemory memory, AbleSelector s )
    throws AbleDataException
    {
    return memory.find( s );
    }

  public AbstractCollection findAll( AbleWorkingMemory memory, AbleSelector s )
    throws AbleDataException
    {
    return memory.findAll( s );
    }

  public AbstractCollection findAllInstances( AbleWorkingMemory memory, String cls )
    throws AbleDataException
    {
    return memory.findAllInstances( cls );
    }

  public String showWorkingMemory( AbleWorkingMemory memory )
    {
    // Output depends on the memory's own toString.
    return memory.toString();
    }




  //--------------------------------------
  private void enterMethod( String methodName )
    {
    // Resets the per-call error state and records the method name that the no-argument sayError
    // overloads will report.
    myStr = "";
    myErr = false;
    myMth = methodName;
    }

  //----------------

  private static String nullArg( String arg )
    {
    return Able.NlsMsg( "Ex_BeanLibNullArg", new Object[] { arg } );
    }

  private static String nullEmptyArg( String arg )
    {
    return Able.NlsMsg( "Ex_BeanLibNullEmptyArg", new Object[] { arg } );
    }


  //----------------

  private void sayError()
    { sayError(this, myMth, myStr); }

  //----------------

  private static void sayError( Object context, String methodName, String str )
    {
    // Logs at message level 4.
    Able.MessageLog.text( Able.MSG_ERROR, context, methodName, str);
    }


  //----------------

  private void sayError( Exception e )
    { sayError(this, myMth, e); }


  //----------------
  // static issue of exception object

  private static void sayError( Object context, String methodName, Exception e )
    {
    // Wraps the exception's localized message in a localized message and also sends the full
    // exception to the trace log.
    String str = Able.NlsMsg( "Tr_Rs_ExcUserDefinedFunction", new Object[] { e.getLocalizedMessage() } );
    Able.MessageLog.text( Able.MSG_ERROR, context, methodName, str);
    Able.TraceLog.exception( Able.TRC_LOW, context, methodName, e );
    }


  //--------------------------------------
  private static String Copyright()
    { return "(C) Copyright IBM Corporation 1999, 2005."; }


  }
