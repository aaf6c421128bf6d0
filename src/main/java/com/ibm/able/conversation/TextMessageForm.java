package com.ibm.able.conversation;

/**
 * A message carrying one text.
 */
public class TextMessageForm extends MessageForm {

	protected boolean isValid(Object[] data) {
		// Exactly one element is required, and a null element fails the instanceof test.
		return data.length == 1 && data[0] instanceof String;
	}
}
