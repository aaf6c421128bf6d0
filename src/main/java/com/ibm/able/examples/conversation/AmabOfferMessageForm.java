package com.ibm.able.examples.conversation;

import com.ibm.able.conversation.MessageForm;
import com.ibm.bilateral.OfferSet;

/**
 * The seller's message: an offer set, or "Quit".
 */
public class AmabOfferMessageForm extends MessageForm {

	protected boolean isValid(Object[] data) {
		// Exactly one element, an OfferSet or the string "Quit"; a null element fails.
		return data.length == 1 && (data[0] instanceof OfferSet || "Quit".equals(data[0]));
	}
}
