/*
 * Turns each property change event from a rule set or variable into a one-line trace message. The
 * event's property name is split at its first space: the part before it is mapped to a numeric id
 * through AbleProperty.PropertyId, which selects the message wording, and the rest is quoted as
 * the variable's name. Old and new values are formatted according to that id. Messages reach the
 * trace log only while it is logging.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleProperty;
import com.ibm.able.data.AbleFuzzySet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/** 
 * The AbleFuzzyChgListener class listens for property change events thrown by
 * Able rule sets and variables and writes a description of each change to
 * the trace log.
 */

public class AbleFuzzyChgListener implements PropertyChangeListener,
                                             Serializable
{
	static final long serialVersionUID = 2000083100000000001L;
	
    /**
     * Prefix that starts every message written by this listener.
     */
    static String clsNm = "AbleFuzzyChgListener";

    public void propertyChange (PropertyChangeEvent evnt)
    {

        // A name with no space yields an empty variable name, as for rule set properties; a name
        // "P v1" gives the id for "P" and the variable name "v1", and "P a b" keeps "a b" whole
        // because only the first space splits.
        String strEventId = evnt.getPropertyName();

        //--------------------------------------------------------------
        // Have to figure out if there's a space, 
        // if so, will use part to determine event id, and part
        // has the variable name.
        //
        int intSpacePosition = strEventId.indexOf(' ');
       
        String crQuery = "";
        // Each case below casts these values to the type its id implies, so an event whose values
        // have another type throws ClassCastException.
        Object objOld = evnt.getOldValue();
        Object objNew = evnt.getNewValue();
        //
        // Figure out what the event id is.  This decodes the event id
        // which is normally based of an enumerated AbleProperty value.
        //
        int intEventId;
        if (intSpacePosition == -1)
        {
          intEventId = AbleProperty.PropertyId(strEventId);
          crQuery = "";
        }
        else
        {
          // The id text excludes the space, and the name starts one past it so the separator never
          // appears in messages.
          intEventId = AbleProperty.PropertyId(strEventId.substring(0,intSpacePosition));
          crQuery = strEventId.substring(intSpacePosition + 1);
        }

        // Property ids as returned by AbleProperty.PropertyId.
        switch (intEventId)
        {
          case AbleProperty.NameId:
                say (clsNm + ": Ruleset name changed from <" + objOld + "> to <" + objNew + ">.");
                break;
            case AbleProperty.AlphaCutId:
                say (clsNm + ": Ruleset alphacut changed from <" + objOld + "> to <" + objNew + ">.");
                break;
            case AbleProperty.CorrelationMethodId:
                // The Integer values are turned into method names through AbleFuzzySet before
                // printing, so a null value fails on the intValue call.
                say (clsNm + ": Ruleset correlation method changed from <" + AbleFuzzySet.CorrelationMethod(((Integer)objOld).intValue()) + "> to <" + AbleFuzzySet.CorrelationMethod(((Integer)objNew).intValue()) + ">.");
                break;
            case AbleProperty.DefuzzifyMethodId:
                say (clsNm + ": Ruleset defuzzify method changed from <" + AbleFuzzySet.DefuzzifyMethod(((Integer)objOld).intValue()) + "> to <" + AbleFuzzySet.DefuzzifyMethod(((Integer)objNew).intValue()) + ">.");
                break;
            case 1253:
                say (clsNm + ": Ruleset inference method changed from <" + objOld + "> to <" + objNew + ">.");
                break;
            // This case calls toString on both values, so it needs both to be non-null, unlike
            // cases that concatenate the value directly and print "null".
            case AbleProperty.BooleanValueId:
                say (clsNm + ": Boolean variable <" + crQuery + ">'s value changed from <" + ((Boolean)objOld).toString() + "> to <" + ((Boolean)objNew).toString() + ">.");
                break;
            case AbleProperty.CategoricalValueId:
                say (clsNm + ": Categorical variable <" + crQuery + ">'s value changed from <" + objOld + "> to <" + objNew + ">.");
                break;
            case AbleProperty.CategoricalStringListId:
                // The casts to Hashtable only check the type; concatenation still prints the
                // table's own text form.
                say (clsNm + ": Categorical variable <" + crQuery + ">'s string list changed from <" + (Hashtable)objOld + "> to <" + (Hashtable)objNew + ">.");
                break;
            case AbleProperty.ContinuousValueId:
                // The Double cases here and below call toString directly, so a null old or new
                // value throws NullPointerException.
                say (clsNm + ": Continuous variable <" + crQuery + ">'s value changed from <" + ((Double)objOld).toString() + "> to <" + ((Double)objNew).toString() + ">.");
                break;
            case AbleProperty.DiscreteValueId:
                say (clsNm + ": Discrete variable <" + crQuery + ">'s value changed from <" + ((Double)objOld).toString() + "> to <" + ((Double)objNew).toString() + ">.");
                break;
            case AbleProperty.DiscreteNumberListId:
                say (clsNm + ": Discrete variable <" + crQuery + ">'s number list changed from <" + (Hashtable)objOld + "> to <" + (Hashtable)objNew + ">.");
                break;
            case AbleProperty.CrispValueId:
                say (clsNm + ": Fuzzy variable <" + crQuery + ">'s CRISP value changed from <" + ((Double)objOld).toString() + "> to <" + ((Double)objNew).toString() + ">.");
                break;
            case AbleProperty.FuzzyValueId:
                // Fuzzy values may be null, which is shown as "unspecified" instead of failing.
                say (clsNm + ": Fuzzy variable <" + crQuery + ">'s FUZZY value changed from <" + (objOld == null ? "unspecified" : ((Vector)objOld).toString()) + "> to <" + (objNew == null ? "unspecified" : ((Vector)objNew).toString()) + ">.");
                break;
            case AbleProperty.FuzzyWorkAreaId:
                say (clsNm + ": Fuzzy variable <" + crQuery + ">'s FUZZY work area changed from <" + (objOld == null ? "unspecified" : ((Vector)objOld).toString()) + "> to <" + (objNew == null ? "unspecified" : ((Vector)objNew).toString()) + ">.");
              break;
            case AbleProperty.GenericValueId:
                // The generic value is printed through toString on whatever object it holds, which
                // must not be null.
                say (clsNm + ": Generic variable <" + crQuery + ">'s value changed from <" + objOld.toString() + "> to <" + objNew.toString() + ">.");
              break;
            case AbleProperty.NumericValueId:
                say (clsNm + ": Numeric variable <" + crQuery + ">'s value changed from <" + ((Double)objOld).toString() + "> to <" + ((Double)objNew).toString() + ">.");
              break;
            case AbleProperty.StringValueId:
                say (clsNm + ": String variable <" + crQuery + ">'s value changed from <" + objOld + "> to <" + objNew + ">.");
              break;
            // Unmatched ids are not an error; the message lists the raw name, the decoded id and
            // the key that AbleProperty.Property returns for it.
            default:
              say (clsNm + ": Ignoring changed bean property:" + Able.LS +
                    "    Property:  " + strEventId + Able.LS + 
                    "          Id:  " + intEventId + Able.LS +
                    "         Key:  " + AbleProperty.Property(intEventId) + Able.LS);
            break;
        }
    }

    private void say (String strMsg)
    {
        // Checking isLogging first leaves the message unwritten when the trace log is off; when
        // on, it is written at TRC_HIGH.
        if(Able.TraceLog.isLogging())
        {
            Able.TraceLog.text (Able.TRC_HIGH, strMsg);
        }
    }

	private static String Copyright()
	{
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}
}
