// Stand-in for the outside logging library (this package): the record class a logger fills in.
package com.ibm.logging;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A log record with the base message and trace types. Subclasses add their own types by
 * overriding getSupportedTypes, maskLongValue and maskToString.
 */
public class LogRecord implements ILogRecord, Serializable {

    private static final String[] NAMES = {"MSG_INFO", "MSG_WARNING", "MSG_ERROR", "TRC_LOW", "TRC_MEDIUM", "TRC_HIGH"};

    private static final String[] LABELS = {"Information message", "Warning message", "Error message",
            "Trace low", "Trace medium", "Trace high"};

    private static final long[] TYPES = {1L, 1L << 1, 1L << 2, 1L << 18, 1L << 19, 1L << 20};

    private long type;

    private Hashtable attributes = new Hashtable();

    public long getType() {
        return type;
    }

    void setType(long type) {
        this.type = type;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /** Stores an attribute; a null value leaves the attribute absent. */
    void setAttribute(String name, Object value) {
        if (value != null) attributes.put(name, value);
    }

    /** @return a new table of type labels to their Long masks. */
    public Hashtable getSupportedTypes() {
        Hashtable ht = new Hashtable();
        for (int i = 0; i < TYPES.length; i++)
            ht.put(LABELS[i], new Long(TYPES[i]));
        return ht;
    }

    /** @return the mask of the base type names found in a space separated list. */
    public long maskLongValue(String types) {
        long result = 0;
        StringTokenizer st = new StringTokenizer(types);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            for (int i = 0; i < NAMES.length; i++)
                if (NAMES[i].equals(token)) result |= TYPES[i];
        }
        return result;
    }

    /** @return the base type names set in the mask, each followed by a space. */
    public String maskToString(long types) {
        StringBuffer bfr = new StringBuffer();
        for (int i = 0; i < TYPES.length; i++)
            if ((types & TYPES[i]) != 0) bfr.append(NAMES[i]).append(' ');
        return bfr.toString();
    }
}
