package com.ibm.able;

import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;

/**
 * This class is a {@link Formatter Formatter} which
 * formats ILogRecord trace messages from Able.
 * 
 * <p>It includes the class and method name where the trace message occurred 
 * on separate lines before the message text.
 * 
 */

public class AbleTraceDebugFormatter extends Formatter
{
	static final String COPYRIGHT =
	" Licensed Materials - Property of Sample Vendor, 5722-SS1 "+
	"(C) COPYRIGHT 1999, 2003 All Rights Reserved."+
	" US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * These record attributes are printed in this order, each on its own line ahead of the message
	 * text.
	 */
	private static final String[] attribs = new String[] {"loggingClass","loggingMethod"};
	
	/**
	 *  Default constructor.
	 */
	public AbleTraceDebugFormatter()
	{
		super();
	}
	/**
	 *  Constructs a log formatter with the supplied name
	 *  @param	theName	The name.
	 */
	public AbleTraceDebugFormatter(String theName)
	{
		super(theName);
	}
	/**
	 *  Constructs a log formatter with the supplied name and description
	 *  @param	theName			the name of this AbleTraceDebugFormatter
	 *  @param	a_description	the description
	 */
	public AbleTraceDebugFormatter(String theName, String a_description)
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
		// The initial capacity of 256 only sizes the buffer; longer output grows it automatically.
		StringBuffer bfr = new StringBuffer(256);
		String attrib;
		for (int i=0;i<attribs.length;i++)
		{
			attrib = (String)theRecord.getAttribute(attribs[i]);
			// A missing attribute is skipped entirely, so no blank line is written for it.
			if (attrib != null)
			{
				bfr.append((attrib));
				bfr.append(lineSep);
			}
		}
		String txt = this.getText(theRecord);
		// Only the final character is dropped, so this strips the whole separator only when
		// lineSep is one character long; a two-character separator would leave a stray character
		// at the end.
		if (txt.endsWith(lineSep))
			bfr.append(txt.substring(0,txt.length()-1));
		else
			bfr.append(txt);
		return bfr.toString();
	}
}
