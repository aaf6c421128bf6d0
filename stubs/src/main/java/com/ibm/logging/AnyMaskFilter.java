// Stand-in for the outside logging library (this package): passes records sharing a bit with a mask.
package com.ibm.logging;

import java.io.Serializable;

public class AnyMaskFilter implements IFilter, Serializable {

    private String name;

    private String description;

    private long mask;

    public AnyMaskFilter(String name, String description, long mask) {
        this.name = name;
        this.description = description;
        this.mask = mask;
    }

    public boolean isLoggable(ILogRecord record) {
        return (record.getType() & mask) != 0;
    }
}
