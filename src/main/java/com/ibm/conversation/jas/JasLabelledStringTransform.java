/*
 * Converts between a payload holding a "label" entry and a "Text" entry and a single String
 * decision argument. configureFor accepts only the LabelledString content type and takes the
 * expected label from the description's schema. formAndValidate needs that label and a text from
 * setDecisionArgs, and builds a fresh AcrPayload. parseAndValidate reads the current payload and
 * is true only when its label equals the expected one; the parsed text then becomes the decision
 * argument.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.MessageDescription;

import javax.agent.Payload;

import org.jagent.acr.AcrPayload;

/**
 *	Encode and decode strings as JAS (Java Agent Services) labelled strings.
 *	These are payloads have the following format:
 *
 *	String label = (String) new AcrPayload().get("label");
 *	String text = (String) new AcrPayload().get("Text");
 *
 *
 */
public class JasLabelledStringTransform extends JasMessageTransform {

	/**
	 * The content type handled by this transform.
	 */
	public static final String JAS_LABELLED_STRING = "LabelledString";

	/**
	 * The message text is contained in this key.
	 */
	public static final String TEXT_KEY = "Text";

	/**
	 * The label will be contained in this named key.
	 */
	public static final String LABEL = "label";

	/**
	 * Null until configureFor accepts a description; both forming and parsing throw while it is
	 * null.
	 */
	private String expectedLabel = null;
	private String parsedLabel = null;
	private String text = null;
	/**
	 * Cleared by setMessagePayload so a new payload is read again; it stays false after a failed
	 * parse, so each later parseAndValidate call retries.
	 */
	private boolean isParsed = false;

	public String [] getDecisionArgNames() { return new String [] { TEXT_KEY }; }
	public Class [] getDecisionArgTypes() { return new Class [] { String.class }; }

	public boolean configureFor(MessageDescription desc) {
		String contentType = desc.getContentType();
		if(!JAS_LABELLED_STRING.equals(contentType)) return false;
		expectedLabel = desc.getSchema();
		return true;
	}

	public void setMessagePayload(Payload newPayload) {
		super.setMessagePayload(newPayload);
		isParsed = false;
	}

	public Object [] getDecisionArgs() {
		// Before any parse or setDecisionArgs, this is a one-element array holding null.
		Object [] args = { text }; 
		return args;
	}

	public void setDecisionArgs(Object [] args) {
		// Accepts exactly one String, e.g. {"hello"}; a null array fails with NullPointerException
		// on the length check.
		if(args.length != 1) throw new IllegalArgumentException("Wrong number of decision data args.");
		if(!(args[0] instanceof String)) throw new IllegalArgumentException("Wrong type of decision data args.");
		text = (String) args[0];
	}

	public boolean formAndValidate() {
		if(expectedLabel == null) throw new IllegalStateException("Transform not configured.");
		if(text == null) throw new IllegalStateException("Text is null.");
	
		Payload payload = new AcrPayload();
		payload.set(LABEL, expectedLabel);
		payload.set(TEXT_KEY, text);
		super.setMessagePayload(payload);
		return true;
	}

	public boolean parseAndValidate() {
		if(expectedLabel == null) throw new IllegalStateException("Transform not configured.");
		if(!isParsed) {
			Payload payload = super.getMessagePayload();
			if(payload == null) throw new IllegalStateException("MessageEvent not initialized.");
			isParsed = parseMessagePayload(payload);
		}
		boolean isValid = false;
		// A payload can parse yet be invalid, e.g. label "order" when "quote" is expected.
		if(isParsed && expectedLabel.equals(parsedLabel)) isValid = true;
		return isValid;
	}

	protected boolean parseMessagePayload(Payload payload) {
		String tmpLabel = null;
		String tmpText = null;

		// A non-String value under either key makes a cast throw, which counts as a failed parse.
		try {
			tmpLabel = (String) payload.get(LABEL);
			tmpText = (String) payload.get(TEXT_KEY);
		} catch(Exception ex) {  return false;  }
		if(tmpText == null || tmpLabel == null) return false;

		// Fields change only once both values are present, so a failed parse keeps the earlier
		// label and text.
		parsedLabel = tmpLabel;
		text = tmpText;
		return true;
	}

}	// class JasLabelledStringTransform
