// Stand-in for the outside bilateral-negotiation library (this package): a buyer's answer to an offer set: the number of the offer it takes, none, or quitting.
package com.ibm.bilateral;

import java.io.Serializable;

public class Response implements Serializable {

	public static final Response QUIT_RESPONSE = new Response(-1, true);

	private final int choice;
	private final boolean quit;

	/** No offer taken. */
	public Response() {
		this(-1, false);
	}

	public Response(int choice) {
		this(choice, false);
	}

	private Response(int choice, boolean quit) {
		this.choice = choice;
		this.quit = quit;
	}

	public boolean isQuit() {
		return quit;
	}

	/** The offer taken, or a negative number for none. */
	public int getChoice() {
		return choice;
	}
}
