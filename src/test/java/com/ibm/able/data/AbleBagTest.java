/*
 * Checks that AbleBag equality and hash code depend only on how often each element occurs, not on
 * order.
 */
package com.ibm.able.data;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class AbleBagTest {

	@Test
	public void bagsAreEqualWhenElementCountsAreEqual() {
		AbleBag bag = new AbleBag(Arrays.asList("a", "b", "a"));
		assertEquals(bag, new AbleBag(Arrays.asList("b", "a", "a")));
		assertEquals(bag.hashCode(), new AbleBag(Arrays.asList("a", "a", "b")).hashCode());
		assertFalse(bag.equals(new AbleBag(Arrays.asList("a", "b", "b"))));
		// Removing "a" takes out one of the two, leaving a bag equal to {a, b}.
		assertTrue(bag.remove("a"));
		assertEquals(new AbleBag(Arrays.asList("a", "b")), bag);
	}
}
