// Stand-in for the outside bilateral-negotiation library (this package): the offers a seller makes in one round, or its quitting.
package com.ibm.bilateral;

import java.io.Serializable;
import java.util.Vector;

public class OfferSet implements Serializable {

	private final Vector offers;
	private boolean quit = false;

	public OfferSet(int capacity) {
		offers = new Vector(capacity);
	}

	/** The seller gives up: no offers. */
	public static OfferSet createQuitNoOffers() {
		OfferSet set = new OfferSet(0);
		set.quit = true;
		return set;
	}

	public void addOffer(Offer offer) {
		offers.add(offer);
	}

	public Offer getOffer(int i) {
		return (Offer) offers.get(i);
	}

	public int size() {
		return offers.size();
	}

	public boolean isQuit() {
		return quit;
	}

	public String toString() {
		return quit ? "quit" : offers.toString();
	}
}
