/*
 * Holds the tally for one attribute, value and class triple, along with a prior and a posterior
 * set through setters. Equality and hashing use only the triple, so an instance can act as a map
 * key whose count and probabilities change in place.
 */
package com.ibm.able.beans.knn;

import java.io.Serializable;

public class AttributeValueClass implements Serializable
{ 
   static final long serialVersionUID = 858317088000384924L;
   private int attribute = 0;
   private int value = 0;
   private int clasS = 0;
   private int count = 1;
   private double prior = 0.0;
   private double posterior = 0.0;
   
   public AttributeValueClass(int attribute, int value, int clasS)
   {
      this.attribute = attribute;
      this.value = value;
      this.clasS = clasS;
      // Overrides the field default of 1, so a new instance starts at count 0 until
      // incrementCount() or setCount() changes it.
      this.count = 0;
      this.prior = 0.0;
      this.posterior = 0.0;
   }
   
   public boolean equals(Object obj)
   {
      if (obj instanceof AttributeValueClass)
      {
         AttributeValueClass avc = (AttributeValueClass)obj;
         if (avc.attribute == this.attribute && avc.value == this.value && avc.clasS == this.clasS)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      else
      {
         return false;
      }
   }
   
   /**
    * Hashes the decimal digits of the three ints joined as a string; for example, attribute 2,
    * value 5, class 1 hash the string "251". Instances that are equal under equals() always build
    * the same string, so their hashes match.
    */
   public int hashCode()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(attribute);
      sb.append(value);
      sb.append(clasS);
      String str = sb.toString();
      return str.hashCode();
   }
   
   public void incrementCount()
   {
      count++;
   }

   public int getClasS()
   {
      return clasS;
   }

   public int getValue()
   {
      return value;
   }

   public int getAttribute()
   {
      return attribute;
   }

   public void setCount(int i)
   {
      count = i;
   }

   public int getCount()
   {
      return count;
   }

   public void setPrior(double prior)
   {
      this.prior = prior;
   }

   public double getPrior()
   {
      return prior;
   }

   public void setPosterior(double posterior)
   {
      this.posterior = posterior;
   }

   public double getPosterior()
   {
      return posterior;
   }

}
