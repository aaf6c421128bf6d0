package com.ibm.able.examples.conversation;

import com.ibm.able.conversation.MessageForm;

/**
 * The buyer's answer to an offer set: the number (Integer) of the offer chosen, "NoSelection" or
 * "Quit".
 */
public class AmabSelectionMessageForm extends MessageForm {

	protected boolean isValid(Object[] data) {
		// Matches what AmabBuyerLogic sends: a boxed choice index, "NoSelection" or "Quit", as the
		// only element.
		return data.length == 1 && (data[0] instanceof Integer || "NoSelection".equals(data[0]) || "Quit".equals(data[0]));
	}
}
