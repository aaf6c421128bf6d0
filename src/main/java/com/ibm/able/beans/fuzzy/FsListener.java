/*
 * Receives property change events from a rule set and prints one console report per event. The
 * event's property name is split at its first space: the part before it is mapped to a numeric id
 * by FsProp.PropertyId, and the part after it becomes the object key that names the variable. The
 * id selects the message format, and the old and new values are cast to the type that property is
 * expected to carry. Ids with no matching case fall to a generic dump of every raw field.
 */
package com.ibm.able.beans.fuzzy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
* Sample event handler that just writes a message to the console.
* In practice, this class should be revised to provide the necessary action.
*/
public class FsListener implements PropertyChangeListener, Serializable
{
	
	static final long serialVersionUID = 1099406947188353463L;
	
	/**
	* Reports rule set and variable property changes on the console
	* @param evt PropertyChangeEvent
	*/
	public void propertyChange(PropertyChangeEvent evt) {
		// The cast means the event source must be an FsRuleSet; any other source throws
		// ClassCastException before anything is printed.
		FsRuleSet r = (FsRuleSet)evt.getSource();
		String prop = evt.getPropertyName();
		int iFirstSpace = prop.indexOf(' ');
		Object old = evt.getOldValue();
		Object nue = evt.getNewValue();
		
		int propId;
		String objectKey = "";

		// For a name "P k", the id comes from "P" and the key is "k". With no space, the whole
		// name is the property token and the key stays empty, which the rule-set cases below never
		// print.
		if (iFirstSpace == -1) {
			propId = FsProp.PropertyId(prop);
		}
		else {
			propId = FsProp.PropertyId(prop.substring(0, iFirstSpace)); //discard rest of string
			objectKey = prop.substring(iFirstSpace + 1); // pick up rest of the string here
		}		

		switch (propId) { 
			case FsProp.VarBooleanValueId:
				// The values are unboxed through casts and toString, so a null old or new value
				// throws NullPointerException here; the crisp and numeric cases behave the same
				// way with Double.
				System.out.println("++Fs: LISTEN: Boolean variable <" + objectKey + 
							">'s value changed from <" + 
							((Boolean)old).toString() +
							"> to <" +
							((Boolean)nue).toString() +
							">."
						);
				break;

			case FsProp.VarCrispValueId:
				System.out.println("++Fs: LISTEN: Continuous variable <" + objectKey + 
							">'s CRISP value changed from <" + 
							((Double)old).toString() +
							"> to <" +
							((Double)nue).toString() +
							">."
						);
				break;

			case FsProp.VarNumericValueId:
				System.out.println("++Fs: LISTEN: Numeric variable <" + objectKey + 
							">'s value changed from <" + 
							((Double)old).toString() +
							"> to <" +
							((Double)nue).toString() +
							">."
						);
				break;

			case FsProp.VarSymbolicValueId:
				System.out.println("++Fs: LISTEN: Symbolic variable <" + objectKey + 
							">'s value changed from <" + 
							old +
							"> to <" +
							nue +
							">."
						);
				break;

			case FsProp.VarSymbolListId:
				System.out.println("++Fs: LISTEN: Symbolic variable <" + objectKey + 
							">'s symbol list changed from <" + 
							((Hashtable)old) +
							"> to <" +
							((Hashtable)nue) +
							">."
						);
				break;

			case FsProp.VarFuzzyValueId:
				// Unlike the scalar cases, the fuzzy value and fuzzy work area cases tolerate null
				// and print "unspecified" in its place; otherwise they print the Vector's own
				// toString.
				System.out.println("++Fs: LISTEN: Continuous variable <" + objectKey + 
							">'s FUZZY value changed from <" + 
							(old == null? "unspecified" : ((Vector)old).toString()) +
							"> to <" +
							(nue == null? "unspecified" : ((Vector)nue).toString()) +
							">."
						);
				break;

			case FsProp.VarFuzzyWorkId:
				System.out.println("++Fs: LISTEN: Continuous variable <" + objectKey + 
							">'s FUZZY work area changed from <" + 
							(old == null? "unspecified" : ((Vector)old).toString() )+
							"> to <" +
							(nue == null? "unspecified" : ((Vector)nue).toString()) +
							">."
						);
				break;

			// Values are concatenated without a cast, so any type is accepted and null prints as
			// "null".
			case FsProp.RsAlphaCutId:
				System.out.println("++Fs: LISTEN: Ruleset alphacut changed from <" + 
							old +
							"> to <" +
							nue +
							">."
						);
				break;

			case FsProp.RsCorrelationMethodId:
				// The old and new values must be Integer codes; Fs.CorrelationMethod turns each
				// code into a readable name.
				System.out.println("++Fs: LISTEN: Ruleset correlation method changed from <" + 
							Fs.CorrelationMethod(((Integer)old).intValue()) +
							"> to <" +
							Fs.CorrelationMethod(((Integer)nue).intValue()) +
							">."
						);
				break;

			case FsProp.RsInferenceMethodId:
				System.out.println("++Fs: LISTEN: Ruleset inference method changed from <" + 
							Fs.InferenceMethod(((Integer)old).intValue()) +
							"> to <" +
							Fs.InferenceMethod(((Integer)nue).intValue()) +
							">."
						);
				break;

			case FsProp.RsDefuzzifyMethodId:
				System.out.println("++Fs: LISTEN: Ruleset defuzzify method changed from <" + 
							Fs.DefuzzifyMethod(((Integer)old).intValue()) +
							"> to <" +
							Fs.DefuzzifyMethod(((Integer)nue).intValue()) +
							">."
						);
				break;

			case FsProp.RsRuleSetNameId:
				System.out.println("++Fs: LISTEN: Ruleset name changed from <" + 
							old +
							"> to <" +
							nue +
							">."
						);
				break;

			default:
				// The fallback prints the raw property name, the parsed id, the token
				// FsProp.Property maps that id back to, and both values unformatted.
				System.out.println("++Fs LISTEN: UNKNOWN Bean Property Changed!");
				System.out.println("    Property:  " + prop);
				System.out.println("          Id:  " + propId);
				System.out.println("         Key:  " + FsProp.Property(propId));
				System.out.println("    OldValue:  " + old);
				System.out.println("    NewValue:  " + nue);
				System.out.println("  ");
				
				break;				
		}

	}

	/**
	* Show yourself
	* @return java.lang.String
	*/
	public java.lang.String toString()
	{
		String txt = "";	
		txt += "FsListener--------------------------------";
		txt += "\n";
		// Object's toString supplies the class name and hash code between the banner lines.
		txt += super.toString();
		txt += "\n";
		txt += "--End FsListener--------------------------";
		txt += "\n";
		return txt;		
	}

	/**
	* Show Copyright
	* @return java.lang.String
	*/
	public static String Copyright()
	{
		return("(C) Copyright Jane Doe, 1998. All rights reserved. ");
	}

}
