// Stand-in for the outside bilateral-negotiation library (this package): the settings of a run.
package com.ibm.bilateral;

public class ClArgsImp {

	private int numberOfNegotiations = 1;
	private int numberOfRounds = 10;

	public void setNumberOfNegotiations(int n) {
		numberOfNegotiations = n;
	}

	public void setNumberOfRounds(int n) {
		numberOfRounds = n;
	}

	public int getNumberOfRounds() {
		return numberOfRounds;
	}

	/** Made from the settings: the same settings replay the same random draws. */
	public long getRandomSeed() {
		return 1000L * numberOfNegotiations + numberOfRounds;
	}
}
