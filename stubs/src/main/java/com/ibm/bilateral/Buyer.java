// Stand-in for the outside bilateral-negotiation library (this package): a buyer. Its first answer in a negotiation
// names the product it wants most; after that it takes the offer of most utility whose price is at or under its target
// price, and quits when nothing fits in the last round. The target is its value of the product less the share
// (aspiration) it hopes to save; with the time-dependent strategy (type 0) that share shrinks to nothing by the last
// round, as (round/rounds)^(1/beta); a hard-line buyer (type 1) keeps it.
package com.ibm.bilateral;

import java.util.Map;

public class Buyer {

	private final int id;
	private final int rounds;
	private final int strategyType;
	private final double beta;
	private final double aspiration;
	private final int utilityType;
	/** Product name to its value (Double): the most the buyer pays. */
	private final Map values;

	private TradingPartner partner = null;
	private int round = 0;
	private int deals = 0;

	/**
	 * @param utilityType 0: utility is value less price; 1: the same as a share of the value
	 */
	public Buyer(int id, int rounds, int strategyType, double beta, double aspiration, int utilityType, Map values) {
		this.id = id;
		this.rounds = rounds;
		this.strategyType = strategyType;
		this.beta = beta;
		this.aspiration = aspiration;
		this.utilityType = utilityType;
		this.values = values;
	}

	public void buyerInitNegotiation(TradingPartner partner) {
		this.partner = partner;
		round = 0;
	}

	public Response buyerRespondToOffer(OfferSet offers) {
		round++;
		if (offers == null || offers.isQuit())
			return Response.QUIT_RESPONSE;
		int best = -1;
		for (int i = 0; i < offers.size(); i++) {
			Offer o = offers.getOffer(i);
			if (values.containsKey(o.getProduct()) && (round == 1 || o.getPrice() <= target(o.getProduct()))
					&& (best < 0 || utility(o) > utility(offers.getOffer(best))))
				best = i;
		}
		if (best >= 0)
			return new Response(best);
		return round >= rounds ? Response.QUIT_RESPONSE : new Response();
	}

	private double value(String product) {
		return ((Double) values.get(product)).doubleValue();
	}

	private double target(String product) {
		double conceded = strategyType == 1 ? 0 : Math.pow(Math.min(1.0, round / (double) rounds), 1 / beta);
		return value(product) * (1 - aspiration * (1 - conceded));
	}

	private double utility(Offer o) {
		double surplus = value(o.getProduct()) - o.getPrice();
		return utilityType == 1 ? surplus / value(o.getProduct()) : surplus;
	}

	/** Takes the deal if the price is still within the product's value. */
	public boolean buyerConfirm(Offer offer) {
		return offer != null && values.containsKey(offer.getProduct()) && offer.getPrice() <= value(offer.getProduct());
	}

	public void buyerCompleteNegotiation(boolean dealMade) {
		if (dealMade)
			deals++;
		partner = null;
	}

	public String toString() {
		return "buyer " + id + " (" + deals + " deals" + (partner == null ? "" : ", negotiating with " + partner.getId()) + ")";
	}
}
