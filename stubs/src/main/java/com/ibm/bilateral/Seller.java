// Stand-in for the outside bilateral-negotiation library (this package): a seller. Its first offer set holds the
// products of most utility to it at list price; once the buyer named the product it wants (or else for the seller's
// best product) each later offer is that one product at this round's price, and after the last round it quits. With the
// time-dependent strategy (type 0) the price falls from list price to cost as ((round-1)/(rounds-1))^(1/beta); a
// hard-line seller (type 1) keeps the list price.
package com.ibm.bilateral;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Seller {

	private final int id;
	private final int rounds;
	private final int strategyType;
	private final double beta;
	private final int offersPerRound;
	private final int utilityType;
	/** Product name to {cost, list price} (double[]). */
	private final Map prices;

	private TradingPartner partner = null;
	private int round = 0;
	private OfferSet lastOffers = null;
	private String product = null;
	private int deals = 0;

	/**
	 * @param utilityType 0: utility is price less cost; 1: the same as a share of the cost
	 */
	public Seller(int id, int rounds, int strategyType, double beta, int offersPerRound, int utilityType, Map prices) {
		this.id = id;
		this.rounds = rounds;
		this.strategyType = strategyType;
		this.beta = beta;
		this.offersPerRound = offersPerRound;
		this.utilityType = utilityType;
		this.prices = prices;
	}

	public void sellerInitNegotiation(TradingPartner partner) {
		this.partner = partner;
		round = 0;
		lastOffers = null;
		product = null;
	}

	public OfferSet sellerMakeOffer() {
		round++;
		if (round > rounds)
			return OfferSet.createQuitNoOffers();
		List products = new ArrayList(prices.keySet());
		Collections.sort(products, new Comparator() {
			public int compare(Object a, Object b) {
				return Double.compare(utility((String) b), utility((String) a));
			}
		});
		if (round > 1) {
			if (product == null)
				product = (String) products.get(0);
			products = Collections.singletonList(product);
		}
		OfferSet set = new OfferSet(offersPerRound);
		for (int i = 0; i < products.size() && i < offersPerRound; i++)
			set.addOffer(new Offer((String) products.get(i), price((String) products.get(i))));
		lastOffers = set;
		return set;
	}

	private double price(String p) {
		double[] costAndList = (double[]) prices.get(p);
		double conceded = strategyType == 1 ? 0 : Math.pow((round - 1) / (double) Math.max(1, rounds - 1), 1 / beta);
		return costAndList[1] - (costAndList[1] - costAndList[0]) * conceded;
	}

	private double utility(String p) {
		double cost = ((double[]) prices.get(p))[0], margin = price(p) - cost;
		return utilityType == 1 ? margin / cost : margin;
	}

	/** A choice names the product the later offers are about. */
	public void sellerReceiveResponse(Response response) {
		if (response != null && !response.isQuit() && response.getChoice() >= 0 && lastOffers != null)
			product = lastOffers.getOffer(response.getChoice()).getProduct();
	}

	/** The offer the buyer took: later offers are single ones. */
	public Offer sellerConfirm() {
		return lastOffers.getOffer(0);
	}

	public void sellerCompleteNegotiation(boolean dealMade) {
		if (dealMade)
			deals++;
		partner = null;
	}

	public String toString() {
		return "seller " + id + " (" + deals + " deals" + (partner == null ? "" : ", negotiating with " + partner.getId()) + ")";
	}
}
