// Stand-in for the outside bilateral-negotiation library (this package): the one seeded random source of a run, so that runs can be replayed.
package com.ibm.bilateral;

import java.util.Random;

public class RandomBN {

	private static final Random random = new Random(0);

	public static void setSeed(long seed) {
		random.setSeed(seed);
	}

	/** 0 to n-1. */
	public static int irand(int n) {
		return random.nextInt(n);
	}

	/** From 0 up to 1. */
	public static double drand() {
		return random.nextDouble();
	}
}
