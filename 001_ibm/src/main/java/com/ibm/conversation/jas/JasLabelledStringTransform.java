/*
 * Converts between a single text value and a Payload that holds the text under "Text" together
 * with a label. configureFor takes the label from the description's schema, and formAndValidate
 * writes that label alongside the text. parseAndValidate accepts a received payload only when its
 * label equals the configured one, and it caches the parse until a new payload is set.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.MessageDescription;

import javax.agent.Payload;

import org.jagent.acr.AcrPayload;

public class JasLabelledStringTransform extends JasMessageTransform {

    public static final String JAS_LABELLED_STRING = "LabelledString";
    public static final String TEXT_KEY = "Text";
    public static final String LABEL = "label";

    private String expectedLabel = null;
    private String parsedLabel = null;
    private String text = null;

    public String [] getDecisionArgNames() {
	return new String [] { TEXT_KEY };
    }

    public Class []  getDecisionArgTypes() {
	return new Class [] { String.class };
    }


    /**
     * Perform any random configuration of the transform before it is used.
     */
    public boolean configureFor(MessageDescription desiredContent) {
	 String requiredTypeName = desiredContent.getContentType();
	 if (JAS_LABELLED_STRING.equals(requiredTypeName)) {
	     // The schema is used as the label unchanged; a null schema leaves the transform
	     // effectively unconfigured, so the later calls throw.
	     expectedLabel = desiredContent.getSchema();
	     return true;
	 }
	 return false;
    }

    /**
     * Resetting isParsed forces the next parseAndValidate to read this payload instead of trusting
     * an earlier result.
     */
    public void setMessagePayload(Payload payload) {
	super.setMessagePayload(payload);
	isParsed = false;
    }



    public Object[] getDecisionArgs() {
	Object [] values = new Object [] { text };
	return values;
    }

    /**
     * A null entry fails the instanceof test and throws, so text is never set to null through this
     * method.
     */
    public void  setDecisionArgs(Object [] values) {
	if (values.length != 1) {
	    throw new IllegalArgumentException("Wrong number of decision data args.");
	}
	else if (! (values[0] instanceof String)) {
	    throw new IllegalArgumentException("Wrong type of decision data args.");
	}

	this.text = (String) values[0];
    }

    /**
     * Builds a fresh payload on every call, with no formed flag; the result is either true or an
     * exception.
     */
    public boolean formAndValidate() {
	if (expectedLabel == null) {
	    throw new IllegalStateException("Transform not configured.");
	}
	if (text == null) {
	    throw new IllegalStateException("Text is null.");
	}
	else {
	    Payload payload = new AcrPayload();
	    payload.set( LABEL, expectedLabel );
	    payload.set( TEXT_KEY, text );
	    super.setMessagePayload(payload);
	    return true;
	}
    }

    public boolean parseAndValidate() {
	if (expectedLabel == null) {
	    throw new IllegalStateException("Transform not configured.");
	}

	if (! isParsed) {
	    Payload message = super.getMessagePayload();
	    if (message == null) {
		throw new IllegalStateException("MessageEvent not initialized.");
	    }
	    isParsed = parseMessagePayload(message);
	}
	// A parsed payload with a different label, e.g. "b" when configured for "a", returns false but
	// still updates text.
	return ( isParsed && (expectedLabel.equals( parsedLabel )) );
    }

    protected boolean parseMessagePayload(Payload payload) {
	String text = null;
	String label = null;

	try {
	    label = (String) payload.get(LABEL);
	    text  = (String) payload.get(TEXT_KEY);
	}
	catch (Exception e) {
	    return false;		    
	}

	if ( (text == null) || (label == null) ) {
	    return false;
	}
	else {
	    // Both fields change only when label and text are present, so a failed parse keeps the old
	    // text.
	    parsedLabel = label;
	    this.text = text;
	    return true;
	}
    }


    /* --------- maintain private data ---------------------- */

    private boolean isParsed = false;

}
