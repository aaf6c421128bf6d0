// Stand-in for the outside logging library (this package): base class of the loggers.
package com.ibm.logging;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * While logging is on, each call makes a record of the registered record class; a record that
 * passes all of the logger's filters is handed to every handler, at once when synchronous,
 * otherwise in order on a shared background thread.
 */
public abstract class Logger implements Serializable {

    private static ExecutorService queue;

    public boolean isLogging;

    private String name;

    private String description;

    private boolean synchronous = true;

    private Class recordClass = LogRecord.class;

    private Vector filters = new Vector();

    private Vector handlers = new Vector();

    public Logger(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setLogging(boolean on) {
        isLogging = on;
    }

    public void setSynchronous(boolean on) {
        synchronous = on;
    }

    /** Makes new records instances of the named LogRecord subclass. */
    public void addRecordClass(String className) {
        try {
            Class cls = Class.forName(className);
            if (!LogRecord.class.isAssignableFrom(cls)) throw new IllegalArgumentException(className + " is not a LogRecord");
            recordClass = cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void addFilter(IFilter filter) {
        filters.addElement(filter);
    }

    public void removeFilter(IFilter filter) {
        filters.removeElement(filter);
    }

    public void removeAllFilters() {
        filters.removeAllElements();
    }

    public void addHandler(IHandler handler) {
        if (!handlers.contains(handler)) handlers.addElement(handler);
    }

    public void removeHandler(IHandler handler) {
        handlers.removeElement(handler);
    }

    public Enumeration getHandlers() {
        return handlers.elements();
    }

    public void text(long types, Object source, String method, String text) {
        log(types, source, method, text, null);
    }

    /** The text is a MessageFormat pattern for the parameters. */
    public void text(long types, Object source, String method, String text, Object[] params) {
        log(types, source, method, text, params);
    }

    public void entry(long types, Object source, String method) {
        log(types, source, method, "Entry", null);
    }

    public void entry(long types, Object source, String method, Object arg) {
        log(types, source, method, "Entry " + arg, null);
    }

    public void entry(long types, Object source, String method, Object[] args) {
        log(types, source, method, "Entry " + (args == null ? null : Arrays.asList(args)), null);
    }

    public void exit(long types, Object source, String method) {
        log(types, source, method, "Exit", null);
    }

    public void exit(long types, Object source, String method, Object result) {
        log(types, source, method, "Exit " + result, null);
    }

    public void exception(long types, Object source, String method, Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw, true));
        log(types, source, method, sw.toString(), null);
    }

    /** Logs the stack of the calling thread. */
    public void stackTrace(long types, Object source, String method) {
        exception(types, source, method, new Throwable("Stack trace"));
    }

    private void log(long types, Object source, String method, String text, Object[] params) {
        if (!isLogging) return;
        final LogRecord record;
        try {
            record = (LogRecord) recordClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        record.setType(types);
        String cls = source == null || source instanceof String ? (String) source
                : (source instanceof Class ? (Class) source : source.getClass()).getName();
        // an empty class or method name counts as none
        if (cls != null && cls.length() > 0) record.setAttribute("loggingClass", cls);
        if (method != null && method.length() > 0) record.setAttribute("loggingMethod", method);
        record.setAttribute("text", text);
        record.setAttribute("parameters", params);
        for (Enumeration e = filters.elements(); e.hasMoreElements();)
            if (!((IFilter) e.nextElement()).isLoggable(record)) return;
        final Object[] targets = handlers.toArray();
        Runnable delivery = () -> {
            for (int i = 0; i < targets.length; i++)
                ((IHandler) targets[i]).handleRecord(record);
        };
        if (synchronous) delivery.run();
        else background().execute(delivery);
    }

    private static synchronized ExecutorService background() {
        if (queue == null) queue = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Logger delivery");
            t.setDaemon(true);
            return t;
        });
        return queue;
    }
}
