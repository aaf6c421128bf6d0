package com.ibm.able.beans;

import java.io.Serializable;

/**
 * A simple name/value pair.
 */
public class AbleAtom implements Serializable
{
   /**
    * Fixed serial version, so serialized atoms stay readable as long as the field layout is kept
    * compatible.
    */
   static final long serialVersionUID = 1999100100000000001L;

   protected String name;
   protected Object value;

/**
 * ABleAtom constructor with name argument only.
 */
public AbleAtom (String strName) {
   super();
   this.name = strName;
   this.value = null;
}

/**
 * ABleAtom constructor with name/value pair.
 */
public AbleAtom (String strName, Object objVal) {
   super();
   this.name = strName;
   this.value = objVal;
}

/**
 * Return the name.
 */
public String getName() {
   return name;
}

/**
 * Return the value.
 */
public Object getValue() {
   return value;
}

/**
 * Return a String representation of the AbleAtom.
 */
public String toString() {
   // Throws NullPointerException when the name is null; a null value with a non-null name falls
   // through to the "name:null" form.
   if (name.equals(value)) {
      // Atom whose value is its own name.
      return new StringBuffer().append("[").append(name).append("]").toString();
   }
   return new StringBuffer().append(name).append(":" ).append(value).toString();
}
}
