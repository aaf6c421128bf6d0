/*
 * Keeps AbleRuleSet objects in a Hashtable keyed by name, so callers can look one up by name or
 * reset them all together; process() does nothing here.
 */
package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.rules.AbleRuleSet;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* A repository for Able Rule Sets.
*
*/
public class AbleRuleBase extends AbleDefaultAgent
	implements Serializable 
{
	static final long serialVersionUID = 1999100100000000001L;

	public static final String defaultName = Able.NlsMsg("DFLT_NAME_RuleBase");

	/**
	 * This class never adds entries itself, so callers fill the map through this field or
	 * getRuleSets().
	 */
	public Hashtable ruleSets;

	public AbleRuleBase()
		throws AbleException
	{
		this(defaultName);
	}

	public AbleRuleBase(String theName) throws AbleException {
		name = theName;
		ruleSets = new Hashtable();
	}

	/**
	 * Every stored value is cast to AbleRuleSet, and an exception from one set's reset() ends the
	 * loop before later sets are reset.
	 */
	public void reset() throws AbleException
	{
		Enumeration enumeration = ruleSets.elements();
		while(enumeration.hasMoreElements())
		{
			AbleRuleSet temp = (AbleRuleSet)enumeration.nextElement();
			temp.reset();
		}
	}

	public Hashtable getRuleSets() { return ruleSets; }
	/**
	 * Returns null when nothing is stored under the name; Hashtable throws NullPointerException
	 * for a null name.
	 */
	public AbleRuleSet getRuleSet(String name) {return (AbleRuleSet)ruleSets.get(name);}

	public void process() throws AbleException
	{

	}
	
	
	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
}
