// Stand-in for the outside bilateral-negotiation library (this package): one product at a price.
package com.ibm.bilateral;

import java.io.Serializable;

public class Offer implements Serializable {

	private final String product;
	private final double price;

	public Offer(String product, double price) {
		this.product = product;
		this.price = price;
	}

	public String getProduct() {
		return product;
	}

	public double getPrice() {
		return price;
	}

	public String toString() {
		return product + " at " + Math.round(price * 100) / 100.0;
	}
}
