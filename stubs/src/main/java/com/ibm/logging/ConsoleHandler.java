// Stand-in for the outside logging library (this package): writes records to System.err, one per line.
package com.ibm.logging;

public class ConsoleHandler extends Handler {

    public ConsoleHandler(String name, String description) {
        super(name, description);
    }

    public void openDevice() {
        synchronized (deviceLock) {
            deviceOpen = true;
        }
    }

    /** Flushes System.err and marks the device closed; the stream itself stays open. */
    public void closeDevice() {
        synchronized (deviceLock) {
            System.err.flush();
            deviceOpen = false;
        }
    }

    protected void writeRecord(ILogRecord record) {
        synchronized (deviceLock) {
            if (!deviceOpen) openDevice();
            System.err.print(asLines(findFormatter(record).format(record)));
            System.err.flush();
        }
    }
}
