// Stand-in for the outside logging library (this package): the plain text formatter.
package com.ibm.logging;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * Formats a record as its message text followed by a line separator.
 */
public class Formatter implements IFormatter, Serializable {

    protected String lineSep = System.getProperty("line.separator");

    private String name;

    private String description;

    public Formatter() {
    }

    public Formatter(String name) {
        this.name = name;
    }

    public Formatter(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String format(ILogRecord record) {
        return getText(record);
    }

    /**
     * @return the record's text, with its parameters put in by MessageFormat when it has any,
     *         ended by lineSep.
     */
    public String getText(ILogRecord record) {
        String text = String.valueOf(record.getAttribute("text"));
        Object[] params = (Object[]) record.getAttribute("parameters");
        if (params != null) text = MessageFormat.format(text, params);
        return text + lineSep;
    }
}
