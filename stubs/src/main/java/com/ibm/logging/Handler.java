// Stand-in for the outside logging library (this package): base class of the handlers.
package com.ibm.logging;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps filters and formatters; a started handler writes each record that passes all of its
 * filters to its device through writeRecord.
 */
public abstract class Handler implements IHandler, Serializable {

    private static final IFormatter PLAIN = new Formatter();

    /** Guards the device; subclasses hold it while opening, closing or writing. */
    protected transient Object deviceLock = new Object();

    protected transient boolean deviceOpen;

    private String name;

    private String description;

    private Vector filters = new Vector();

    private Vector formatters = new Vector();

    private boolean stopped;

    public Handler() {
        this(null, null);
    }

    public Handler(String name) {
        this(name, null);
    }

    public Handler(String name, String description) {
        this.name = name;
        this.description = description;
        init();
    }

    /** Called by the constructors; starts the handler. Subclasses also set up their device. */
    public void init() {
        stopped = false;
    }

    public abstract void openDevice();

    public abstract void closeDevice();

    /** Writes one record that passed the filters to the device. */
    protected abstract void writeRecord(ILogRecord record);

    public String getName() {
        return name;
    }

    public void addFilter(IFilter filter) {
        filters.addElement(filter);
    }

    public void removeAllFilters() {
        filters.removeAllElements();
    }

    public void addFormatter(IFormatter formatter) {
        formatters.addElement(formatter);
    }

    public void removeFormatter(IFormatter formatter) {
        formatters.removeElement(formatter);
    }

    public void start() {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    public void handleRecord(ILogRecord record) {
        if (stopped) return;
        for (Enumeration e = filters.elements(); e.hasMoreElements();)
            if (!((IFilter) e.nextElement()).isLoggable(record)) return;
        writeRecord(record);
    }

    /** @return the formatter added last, or a plain text one when none was added. */
    protected IFormatter findFormatter(ILogRecord record) {
        synchronized (formatters) {
            return formatters.isEmpty() ? PLAIN : (IFormatter) formatters.lastElement();
        }
    }

    /** @return the formatted text, ended by a line separator if it has none at its end. */
    static String asLines(String text) {
        String ls = System.getProperty("line.separator");
        return text.endsWith(ls) ? text : text + ls;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        deviceLock = new Object();
    }
}
