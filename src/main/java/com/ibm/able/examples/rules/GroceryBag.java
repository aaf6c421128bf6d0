/*
 * Models a bag of groceries whose fullness comes from per-size item counts. addItem and removeItem
 * update the size counters and then recompute the full flag, and hasSpace asks whether one more
 * item of a given size would still fit. Fullness is a weighted sum: each large item uses 1/6 of
 * the bag, each medium 1/12 and each small 1/18. Bag ids come from a static counter shared by all
 * instances, which reset() sets back to zero.
 */
package com.ibm.able.examples.rules;

import java.io.Serializable;
import java.util.Vector;

public class GroceryBag implements Serializable 
{
	static final long serialVersionUID = 2001100500100300000L;

	private static int nextId = 0;
	
	private Vector contents;
	protected int id;
	
	protected int numSmallItems;
	protected int numMediumItems;
	protected int numLargeItems;
	
	private boolean full;

	// set limits
	private static double[] countLimitsBySize = { 6, 12, 18 };
	
	// GroceryBag Constructor
	public GroceryBag() 
	{
	  contents = new Vector();
	  id = -1;
	  
	  numSmallItems = 0;
	  numMediumItems = 0;
	  numLargeItems = 0;
	  full = false;
		
	  // The -1 set above is overwritten here, so ids start at 0 after a reset and rise by one per
	  // new bag.
	  id = nextId++;
	} // GroceryBag
	
	public void addItem(Grocery grocery) 
	{
	  contents.add(grocery);
	  grocery.setBag(id);
	  
	  // A grocery whose size is not "large", "medium" or "small" still goes into contents but
	  // changes no counter, so it takes up no space.
	  if (grocery.getSize().equals("large"))
	    numLargeItems++;
	  else if (grocery.getSize().equals("medium"))
		numMediumItems++;
	  else if (grocery.getSize().equals("small"))
	    numSmallItems++;

	    setFull();
	} // addItem
	
	private void setFull() 
	{		
	  // compare space used to max allowable 
	  if (getSpaceUsed(new int[] { 0, 0, 0 }) >= 1.0)
	    full = true;
	  else
	    full = false;
	} // setFull
	
	/**
	 * extra holds hypothetical added items in the order large, medium, small, matching
	 * countLimitsBySize. Example: 3 large and 6 small give 3/6 + 6/18 ≈ 0.833, so the bag is not
	 * full.
	 */
	private double getSpaceUsed(int[] extra) 
	{
	  return (numLargeItems + extra[0]) / countLimitsBySize[0] + (numMediumItems + extra[1]) / countLimitsBySize[1] + (numSmallItems + extra[2]) / countLimitsBySize[2];
	} // getSpaceUsed
	
	public void removeItem(Grocery grocery) {
		// Only a grocery already in the bag changes the counters, so removing one that is absent
		// leaves the counts as they were.
		if (contents.contains(grocery)) {
			contents.remove(grocery);
			
			if (grocery.getSize().equals("large"))
				numLargeItems--;
			else if (grocery.getSize().equals("medium"))
				numMediumItems--;
			else if (grocery.getSize().equals("small"))
				numSmallItems--;
		
			setFull();
		}
	} // removeItem
	
	public Vector getContents() {
		return contents;
	} // getContents
	
	public int getNumLargeItems() {
		return numLargeItems;
	} // getNumLargeItems
	
	public int getNumMediumItems() {
		return numMediumItems;
	} // getNumMediumItems
	
	public int getNumItems() {
		return contents.size();
	} // getNumItems

	public int getId() {
		return id;
	} // getId

	/**
	 * Any type other than "small" or "medium", including null, is checked as large. A bag with 5
	 * large items gives (5+1)/6 = 1.0, which still passes because the test is <= 1.0.
	 */
	public boolean hasSpace(String groceryType) {
		double ans;
		if ("small".equals(groceryType))
			ans = getSpaceUsed(new int[] {0,0,1});
		else if ("medium".equals(groceryType))
			ans = getSpaceUsed(new int[] {0,1,0});
		else
			ans = getSpaceUsed(new int[] {1,0,0});
		return ans <= 1.0;
	} // hasSpace
	
	public static void reset()
	{
	  nextId = 0;
	}
	
	public String toString()
	{
	  String ans = " is " + (full ? "" : "not ") + "full";
	  double d = getSpaceUsed(new int[] {0,0,0});
	  // The fraction of space used is shown only when it is not exactly 1.
	  ans += (d == 1 ? "" : "("+d+")");
	  ans += "; contains " + numSmallItems+"S+"+numMediumItems+"M+"+numLargeItems+"L="+contents.size()+" groceries="+contentsAsString();
	  return "bag id=" + id + ans;
	}

	protected String contentsAsString() {
		String ans = "";
		for(int i=0;i<contents.size();i++) 
			ans += contents.get(i).toString()+" ; ";
		return ans;
	}
	
	private static String Copyright() {
  	  return "(C) Copyright IBM Corporation 1999, 2005.";
  	}
}
