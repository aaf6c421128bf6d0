package com.ibm.able.examples.rules;

import java.io.Serializable;

/**
 * One grocery item to be bagged: its name, its size ("small", "medium" or "large")
 * and the id of the GroceryBag it was put in (-1 while unbagged).
 */
public class Grocery implements Serializable
{
	static final long serialVersionUID = 2001100500100300000L;

	private String name;
	private String size;
	private int bag;

	public Grocery(String name, String size)
	{
	  this.name = name;
	  this.size = size;
	  // -1 marks an unbagged item; toString leaves out the bag while it is negative.
	  bag = -1;
	} // Grocery

	public String getName() {
		return name;
	} // getName

	public String getSize() {
		return size;
	} // getSize

	public int getBag() {
		return bag;
	} // getBag

	public void setBag(int bagId) {
		bag = bagId;
	} // setBag

	public String toString()
	{
	  // Example: name "milk", size "small", bag 2 gives "milk(small) in bag 2"; with bag -1 it is
	  // "milk(small)".
	  return name + "(" + size + ")" + (bag < 0 ? "" : " in bag " + bag);
	}
}
