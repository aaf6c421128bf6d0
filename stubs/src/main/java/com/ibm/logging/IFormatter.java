// Stand-in for the outside logging library (this package): turns a record into text.
package com.ibm.logging;

public interface IFormatter {

    String format(ILogRecord record);
}
