package com.ibm.able;

import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;

/**
 * <p>This class is a {@link Formatter Formatter} which
 * formats ILogRecord information as the plain message text.
 * 
 */

public class AbleTraceFormatter extends Formatter
{
	static final String COPYRIGHT =
	" Licensed Materials - Property of Sample Vendor, 5722-SS1 "+
	"(C) COPYRIGHT 1999, 2003 All Rights Reserved."+
	" US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 *  Default constructor.
	 */
	public AbleTraceFormatter()
	{
		super();
	}
	/**
	 *  Constructs a log formatter with the supplied name
	 *  @param	theName	The name.
	 */
	public AbleTraceFormatter(String theName)
	{
		super(theName);
	}
	/**
	 *  Constructs a log formatter with the supplied name and description
	 *  @param	theName			the name of this AbleTraceFormatter
	 *  @param	a_description	the description
	 */
	public AbleTraceFormatter(String theName, String a_description)
	{
		super(theName, a_description);
	}
	/**
	 *  This method is used to render the message in the log record into a string.
	 *  @param	theRecord	The log record to format
	 *  @return	String		The formatted record
	 */
	public String format(ILogRecord theRecord)
	{
		// Unlike the debug formatter, no class or method attribute lines are added and a trailing
		// line separator is kept as it is.
		return this.getText(theRecord);
	}
}
