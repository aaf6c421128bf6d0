package com.ibm.able.examples.rules;

import java.util.ListResourceBundle;

/**
 * SampleMessageBundle provides a list of messages as a java resource bundle.
 * For the sample provided, the list of messages is small.  Keeping the messages
 * in a <code>ListResourceBundle</code> lets translators localize the human-readable
 * text of the application for their respective national language.
 */
public class SampleMessageBundle extends ListResourceBundle {

	/**
	 * Keys are the first column and message texts the second; a key missing here fails the bundle
	 * lookup.
	 */
	protected Object[][] getContents() {
		return myMessages;
	}

	final static Object[][] myMessages = new String[][]
	{
		/*Text to refer to numberofusers*/{ "numberOfUsers", "Please, sir, tell me the number of users?"},
		/*Text to refer to primaryUsage*/{ "primaryUsage", "What is the primary use of this computer?"},
		/*Text to refer to primaryLocation*/{ "primaryLocation", "Where will this computer be used?"}		
	};

}
