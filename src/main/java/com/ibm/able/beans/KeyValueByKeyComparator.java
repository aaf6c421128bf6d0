package com.ibm.able.beans;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A Comparator that orders KeyValuePairs by their keys.
 */

class KeyValueByKeyComparator implements Comparator, Serializable
{
  static final long serialVersionUID = 2002031900000000006L;
  static String clsNm = "KeyValueByKeyComparator";

  /**
   * Compares two elements based on their keys.
   *
   * @param obj1 The first object to be compared.
   * @param obj2 The second object to be compared.
   * @return -1 if the first element is the lesser, 1 if the second element is
   *   the lesser and 0 if they are equal.
   */

  public int compare(Object obj1, Object obj2)
  throws ClassCastException
  {
    // Orders by key. Non-KeyValuePair arguments throw ClassCastException.
    return compare(((KeyValuePair) obj1).getKey(), ((KeyValuePair) obj2)
    .getKey());
  }

  /**
   * Compares two integers.
   *
   * @param int1 The first integer to be compared.
   * @param int2 The second integer to be compared.
   * @return -1 if the first element is the lesser, 1 if the second element is
   *   the lesser and 0 if they are equal.
   */

  public int compare(int int1, int int2)
  {
    // The comparison avoids subtracting the values, which could overflow int.
    if (int1 < int2) return -1;
    else if (int1 > int2) return 1;
    else return 0;
  }

  /**
   * Always returns false.
   *
   * @param compareTo the object to be compared.
   * @return boolean false.
   */

  public boolean equals(Object compareTo)
  {
    // A comparator equals nothing, even itself.
    return false;
  }
}
