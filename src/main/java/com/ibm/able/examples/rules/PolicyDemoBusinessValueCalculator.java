/*
 * Produces a business value that is a random whole number from 0 to 100, returned as a Double. It
 * prints the employee name, job title and server count it was called with, but those arguments do
 * not affect the value. One static Random is shared by all calls.
 */
package com.ibm.able.examples.rules;

import java.io.Serializable;
import java.util.Random;

public class PolicyDemoBusinessValueCalculator implements Serializable {
  static final long serialVersionUID = 2003111400100100000L;

  private static Random myRandom = new Random();
  
  public PolicyDemoBusinessValueCalculator() { super(); } // PolicyDemoBusinessValueCalculator
  
  public static Double calcBV(String employeeName, String jobTitle, Integer numberOfServers) { 
    Double bv = new Double(randomInt());
    System.out.println("BVC: Calculated business value for <" + employeeName + "/" + jobTitle + "/Servers=" + numberOfServers + "> is " + bv + ".");
    return bv;
  } // calcBV
  
  private static int randomInt() {
    return myRandom.nextInt(101);
  } // randomInt
  
  private static int randomInt(int bound) {
    return myRandom.nextInt(bound);
  } // randomInt
}
