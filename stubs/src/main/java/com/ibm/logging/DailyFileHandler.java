// Stand-in for the outside logging library (this package): a file handler with one file per day.
package com.ibm.logging;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes to the file name followed by ".yyyyMMdd" of the current day, moving to a new file
 * when the day changes.
 */
public class DailyFileHandler extends FileHandler {

    public DailyFileHandler(String name, String description, String fileName) {
        super(name, description, fileName);
    }

    protected String currentFileName() {
        return getFileName() + "." + new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
