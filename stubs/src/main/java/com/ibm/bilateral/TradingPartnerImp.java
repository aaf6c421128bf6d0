// Stand-in for the outside bilateral-negotiation library (this package): a trading partner known by number.
package com.ibm.bilateral;

public class TradingPartnerImp implements TradingPartner {

	private final int id;

	public TradingPartnerImp(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
