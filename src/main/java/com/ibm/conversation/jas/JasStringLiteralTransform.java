package com.ibm.conversation.jas;

import com.ibm.conversation.MessageDescription;

import javax.agent.Payload;

import org.jagent.acr.AcrPayload;

/**
 *	Encode and decode strings as JAS (Java Agent Services) strings.
 *	These are payloads have the following format:
 *
 *	String text = (String) new AcrPayload().get("Text");
 *
 *
 */
public class JasStringLiteralTransform extends JasMessageTransform {

	/**
	 * The content type handled by this transform.
	 */
	public static final String JAS_STRING_LITERAL = "StringConstant";

	/**
	 * The message text is contained in this key.
	 */
	public static final String TEXT_KEY = "Text";

	/**
	 * Holds the schema, which is the only text this transform will send or accept.
	 */
	private String validText = null;
	private String parsedText = null;
	private boolean isParsed = false;

	/**
	 * This transform takes no decision data, so null stands for an empty argument list.
	 */
	public String [] getDecisionArgNames() { return null; }
	public Class [] getDecisionArgTypes() { return null; }

	public boolean configureFor(MessageDescription desc) {
		String contentType = desc.getContentType();
		if(!JAS_STRING_LITERAL.equals(contentType)) return false;
		// Cached schema if it matches.
		validText = desc.getSchema();
		return true;
	}

	public void setMessagePayload(Payload newPayload) {
		super.setMessagePayload(newPayload);
		isParsed = false;
	}

	public Object [] getDecisionArgs() {
		return null;
	}

	public void setDecisionArgs(Object [] args) {
		// Only null is accepted; even an empty array is rejected.
		if(args != null) throw new IllegalArgumentException("Wrong number of decision data args.");
	}

	public boolean formAndValidate() {
		if(validText == null) throw new IllegalStateException("Transform not configured.");

		Payload payload = new AcrPayload();
		payload.set(TEXT_KEY, validText);
		// Calls the base setter directly so the parse cache is not reset.
		super.setMessagePayload(payload);
		return true;
	}

	public boolean parseAndValidate() {
		if(validText == null) throw new IllegalStateException("Transform not configured.");
		if(!isParsed) {
			Payload payload = super.getMessagePayload();
			if(payload == null) throw new IllegalStateException("MessageEvent not initialized.");
			isParsed = parseMessagePayload(payload);
		}
		boolean isValid = false;
		// The payload is valid only when its text equals the configured schema exactly.
		if(isParsed && validText.equals(parsedText)) isValid = true;
		return isValid;
	}

	protected boolean parseMessagePayload(Payload payload) {
		String tmpText = null;
		try {
			tmpText = (String) payload.get(TEXT_KEY);
		} catch(Exception ex) {  return false;  }
		if(tmpText == null) return false;
		// Updated only on success, so a failed parse keeps the earlier text.
		parsedText = tmpText;
		return true;
	}

}	// class JasStringLiteralTransform
