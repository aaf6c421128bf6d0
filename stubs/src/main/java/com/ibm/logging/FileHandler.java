// Stand-in for the outside logging library (this package): appends records to a file.
package com.ibm.logging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Opens its file for appending on the first record (or after closeDevice) and writes each
 * formatted record to it, ending it with a line separator.
 */
public class FileHandler extends Handler {

    private String fileName;

    private transient String openName;

    private transient Writer out;

    public FileHandler(String name, String description, String fileName) {
        super(name, description);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /** @return the name of the file to write now. */
    protected String currentFileName() {
        return fileName;
    }

    /** Opens the file for appending; on failure the error is printed and the device stays closed. */
    public void openDevice() {
        synchronized (deviceLock) {
            openName = currentFileName();
            try {
                out = new OutputStreamWriter(new FileOutputStream(openName, true));
                deviceOpen = true;
            } catch (IOException e) {
                System.err.println("Cannot open log file " + openName + ": " + e.getMessage());
            }
        }
    }

    public void closeDevice() {
        synchronized (deviceLock) {
            if (deviceOpen) {
                deviceOpen = false;
                try {
                    out.close();
                } catch (IOException e) {
                    System.err.println("Cannot close log file " + openName + ": " + e.getMessage());
                }
            }
        }
    }

    protected void writeRecord(ILogRecord record) {
        synchronized (deviceLock) {
            if (deviceOpen && !currentFileName().equals(openName)) closeDevice();
            if (!deviceOpen) openDevice();
            if (!deviceOpen) return;
            try {
                out.write(asLines(findFormatter(record).format(record)));
                out.flush();
            } catch (IOException e) {
                System.err.println("Cannot write log file " + openName + ": " + e.getMessage());
            }
        }
    }
}
