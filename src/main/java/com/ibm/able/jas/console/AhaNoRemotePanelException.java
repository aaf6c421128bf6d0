/*
 * Checked exception with an optional message, passed straight to Exception.
 */
package com.ibm.able.jas.console;

public class AhaNoRemotePanelException extends Exception {

    public AhaNoRemotePanelException() {
        super();
    }

    public AhaNoRemotePanelException(String message) {
        super(message);
    }
}
