package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleLhs;
import com.ibm.able.data.AbleRd;

import java.io.Serializable;
import java.util.Vector;

/**
 * An assertion clause: a plain lhs-operator-rhs clause whose rendering handles operator 10
 * specially, emitting only the rhs.
 */
public class AbleAssertionClause
   extends AbleClause   
   implements Serializable
{

   static final long serialVersionUID = 2000083100000000001L;

   // -----------------------------------------------------------------------/
   // Constructor

   /**
    * Assertion clause constructor.
    * 
    * @param lhs
    * @param op
    * @param rhs
    */
   public AbleAssertionClause(AbleLhs lhs, int op, AbleRd rhs)
   {
      // The lhs is typed AbleLhs here, so an assertion always targets something writable.
      super( lhs, op, rhs );
   }

   // -----------------------------------------------------------------------/

   public String arlString()
   {
      StringBuffer s;

      s = new StringBuffer( "" );

      // Operator 10 produces rhs() only,
      // any other operator produces lhs() operator rhs().

      if ( myOp == AbleData.Noop )
      {
         // Append it in ARL format.
         s.append( myRhs.arlCRdString() );
      } else
      {
         // Append it in ARL format.
         s.append( myLhs.arlCRdString() );
         // OperatorRl maps the int operator to its ARL symbol; the surrounding spaces give "lhs op
         // rhs".
         s.append( " " + AbleData.OperatorRl( myOp ) + " " );
         // Append it in ARL format.
         s.append( myRhs.arlCRdString() );
      }

      // Return it.
      return s.toString();
   }

   // -----------------------------------------------------------------------/

   public String xmlString()
   {
      StringBuffer s;

      s = new StringBuffer( "" );

      s.append( "      <expression>" + Able.LS );
      // A null lhs is written as an empty null element, so the XML stays well formed.
      if ( myLhs == null )
      {
         s.append( "          <null/>" + Able.LS );
      }
      else if ( myLhs instanceof AbleLhs )
      {
         // An AbleLhs lhs is written in its write form, since the assertion assigns to it; other
         // referents use their read form.
         s.append(
            "        " +
            ((AbleLhs) myLhs).xmlCWrString() + Able.LS );
      }
      else
      {
         s.append( "          " + myLhs.xmlCRdString() + Able.LS );
      }

      // Unlike arlString, operator 10 is not special here: the operator element and both sides are
      // always written, so myLhs must be non-null unless handled above.
      s.append( "        <" + AbleData.OperatorXml( myOp ) + "/>" + Able.LS );
      s.append( "        " + myRhs.xmlCRdString() + Able.LS );
      s.append( "      </expression>" + Able.LS );

      return s.toString();
   }

   // -----------------------------------------------------------------------/
   
   public String getTemplateString
   ( Vector ruleVariables ) 
   {
      StringBuffer s;

      s = new StringBuffer( "" );

      // Operator 10 produces rhs() only,
      // any other operator produces lhs() operator rhs().

      if ( myOp == AbleData.Noop )
      {
         // Same operator 10 rule as arlString, so template output matches the ARL layout.
         s.append( myRhs.getTemplateString( ruleVariables ) );
      } else
      {
         s.append( myLhs.getTemplateString( ruleVariables ) );
         s.append( " " + AbleData.OperatorRl( myOp ) + " " );
         s.append( myRhs.getTemplateString( ruleVariables ) );
      }

      // Return it.
      return s.toString();
   }

   // -----------------------------------------------------------------------/
   // Debug aide.

   public String toString()
   {
      return arlString();
   }

   // -----------------------------------------------------------------------/

   public String traceString( int verbosity )
   {
      // Verbosity 5 gives XML, 1 and 2 the compact trace, and 3, 4 or any other value fall back to
      // ARL.
      switch ( verbosity )
      {
      case Able.TraceStringFlavorXml :
         return xmlString();
      case Able.TraceStringFlavorArl :
         return arlString();
      case Able.TraceStringFlavorLow :
         return arlString();
      case Able.TraceStringFlavorMedium :
      case Able.TraceStringFlavorHigh :
         return trcString( verbosity );
      default :
         return arlString();
      }
   }

   /**
    * Mirrors arlString but asks each side for its trace form at the given verbosity.
    */
   private String trcString( int verbosity )
   {
      // Declare locals.
      StringBuffer s;

      s = new StringBuffer( "" );

      // Operator 10 produces rhs() only,
      // any other operator produces lhs() operator rhs().

      if ( myOp == AbleData.Noop )
      {
         // Append it in TRACE format.
         s.append( myRhs.traceString( verbosity ) );
      } else
      {
         // Append it in TRACE format.
         s.append( myLhs.traceString( verbosity ) );
         s.append( " " + AbleData.OperatorRl( myOp ) + " " );
         // Append it in TRACE format.
         s.append( myRhs.traceString( verbosity ) );
      }

      // Return it.
      return s.toString();
   }

} // AbleAssertionClause
