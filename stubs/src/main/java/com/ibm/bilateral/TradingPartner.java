// Stand-in for the outside bilateral-negotiation library (this package): the other side of a negotiation.
package com.ibm.bilateral;

public interface TradingPartner {

	/** -1 when unknown. */
	int getId();
}
