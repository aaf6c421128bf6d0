/*
 * Checks messages against one fixed string taken from the description's schema. formAndValidate
 * emits that string under the "Text" key, and parseAndValidate accepts a payload only when its
 * Text entry equals it exactly. There is no decision data, so the decision-arg getters return null
 * and setDecisionArgs accepts only null.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.MessageDescription;

import javax.agent.Payload;

import org.jagent.acr.AcrPayload;

/**
 * Validates that the message is the required literal (equality test) string.
 */
public class JasStringLiteralTransform extends JasMessageTransform {
    
    public static final String JAS_STRING_LITERAL = "JasStringLiteral";
    public static final String TEXT_KEY = "Text";

    /**
     * Null until configureFor succeeds, and the form and parse methods throw while it stays null.
     */
    private String validText = null;
    private String parsedText = null;

    public String[] getDecisionArgNames() {
        return null;
    }

    public Class[] getDecisionArgTypes() {
        return null;
    }

    public boolean configureFor(MessageDescription desiredContent) {
        String requiredTypeName = desiredContent.getContentType();
        if (JAS_STRING_LITERAL.equals(requiredTypeName)) {
            validText = desiredContent.getSchema();
            return true;
        }
        return false;
    }

    /**
     * Clearing isParsed makes the next parseAndValidate read this payload rather than reuse
     * parsedText.
     */
    public void setMessagePayload(Payload payload) {
        super.setMessagePayload( payload );
        isParsed = false;
    }

    public Object[] getDecisionArgs() {
        return null;
    }

    /**
     * Only null is accepted; even an empty array throws.
     */
    public void setDecisionArgs(Object[] values) {
        if (values != null) {
            throw new IllegalArgumentException("Wrong number of decision data args.");
        }
    }

    /**
     * Builds a new payload on each call from the configured text, since there is no decision data
     * to wait for.
     */
    public boolean formAndValidate() {
        if (validText == null) {
            throw new IllegalStateException("Transform not configured.");
        }
        else {
            Payload payload = new AcrPayload();
            payload.set( TEXT_KEY, validText);
            super.setMessagePayload( payload );
            return true;
        }
    }

    public boolean parseAndValidate() {
        if (validText == null) {
            throw new IllegalStateException("Transform not configured.");
        }

        if (! isParsed) {
            Payload message = super.getMessagePayload();
            if (message == null) {
                throw new IllegalStateException("MessageEvent not initialized.");
            }
            isParsed = parseMessagePayload(message);
        }
        // The comparison is exact and case-sensitive, so a transform configured with "yes" rejects
        // "Yes".
        return ( isParsed && (validText.equals( parsedText )) );
    }


    protected boolean parseMessagePayload(Payload payload) {
        String text = null;

        try {
            // A non-String value makes the cast throw, which the catch turns into a false result.
            text = (String) payload.get(TEXT_KEY);
        }
        catch (Exception e) {
            return false;            
        }

        if (text == null) {
            return false;
        }
        else {
            // Set only on a successful read, so a failed parse keeps the previous parsedText.
            parsedText = text;
            return true;
        }
    }


    /* --------- maintain private data ---------------------- */

    private boolean isParsed = false;

}
