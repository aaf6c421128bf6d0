package com.ibm.able;

import com.ibm.logging.LogRecord;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Subclass of LogRecord that supports the 
 *   defined Inferencing, Parsing and Ruleset tracing mask conditions.
 */

public class AbleLogRecord extends LogRecord
{

   /**
    * NLS copyright
    */
   static final String COPYRIGHT =
   " Licensed Materials - Property of Example Vendor, 5722-SS1"
   + " (C) COPYRIGHT 1999, 2003"
   + " All Rights Reserved."
   + " US Government Users restricted Rights"
   + " - Use, Duplication or Disclosure restricted"
   + " by GSA ADP Schedule Contract with Example Vendor.";
   
    /**
    * Gets a hashtable of supported Types.
    */

   public java.util.Hashtable getSupportedTypes() {
     // The base class supplies the standard types; the trace names below are added to the same
     // table, so a name matching a base key would replace its value.
     Hashtable ht = super.getSupportedTypes();

     ht.put("Inferencing trace high", new Long(AbleLogger.TRC_HIGH_INFER));
     ht.put("Inferencing trace medium", new Long(AbleLogger.TRC_MEDIUM_INFER));
     ht.put("Inferencing trace low", new Long(AbleLogger.TRC_LOW_INFER));
     ht.put("Parsing trace high", new Long(AbleLogger.TRC_HIGH_PARSE));
     ht.put("Parsing trace medium", new Long(AbleLogger.TRC_MEDIUM_PARSE));
     ht.put("Parsing trace low", new Long(AbleLogger.TRC_LOW_PARSE));
     ht.put("Ruleset trace high", new Long(AbleLogger.TRC_HIGH_RLST));
     ht.put("Ruleset trace medium", new Long(AbleLogger.TRC_MEDIUM_RLST));
     ht.put("Ruleset trace low", new Long(AbleLogger.TRC_LOW_RLST));
     
     return ht;
   }

/**
 * Converts a string of space separated Types to a long integer bit mask.
 * Unknown Types add no bits beyond those found by the base class.
 */

   public long maskLongValue(String types) {
     // Tokens the base class knows are already set here; the loop only ORs in the trace names, so
     // each name may appear more than once without changing the result.
     long result = super.maskLongValue(types);

     // StringTokenizer splits on whitespace, so an empty or blank string adds no trace bits.
     StringTokenizer st = new StringTokenizer(types);
     while (st.hasMoreElements()) {
       String type = st.nextToken();
       if (type.equals("TRC_HIGH_INFER")) {
         result |= AbleLogger.TRC_HIGH_INFER;
       } else if (type.equals("TRC_MEDIUM_INFER")) {
         result |= AbleLogger.TRC_MEDIUM_INFER;
       } else if (type.equals("TRC_LOW_INFER")) {
         result |= AbleLogger.TRC_LOW_INFER;
       } else if (type.equals("TRC_HIGH_PARSE")) {
         result |= AbleLogger.TRC_HIGH_PARSE;
       } else if (type.equals("TRC_MEDIUM_PARSE")) {
         result |= AbleLogger.TRC_MEDIUM_PARSE;
       } else if (type.equals("TRC_LOW_PARSE")) {
         result |= AbleLogger.TRC_LOW_PARSE;
       } else if (type.equals("TRC_HIGH_RLST")) {
         result |= AbleLogger.TRC_HIGH_RLST;
       } else if (type.equals("TRC_MEDIUM_RLST")) {
         result |= AbleLogger.TRC_MEDIUM_RLST;
       } else if (type.equals("TRC_LOW_RLST")) {
         result |= AbleLogger.TRC_LOW_RLST;
       }
     }

     return result;
   }

/**
 * Converts a long mask into a String of space separated Types, appending
 * the Inferencing, Parsing and Ruleset trace names to those of the base class.
 */

   public String maskToString(long types) {
     // Base names come first and trace names follow, each with a trailing space.
     StringBuffer bfr = 
     new StringBuffer(super.maskToString(types));

     if ((types & AbleLogger.TRC_HIGH_INFER) != 0)
       bfr.append("TRC_HIGH_INFER ");
     if ((types & AbleLogger.TRC_MEDIUM_INFER) != 0)
       bfr.append("TRC_MEDIUM_INFER ");
     if ((types & AbleLogger.TRC_LOW_INFER) != 0)
       bfr.append("TRC_LOW_INFER ");
     if ((types & AbleLogger.TRC_HIGH_PARSE) != 0)
       bfr.append("TRC_HIGH_PARSE ");
     if ((types & AbleLogger.TRC_MEDIUM_PARSE) != 0)
       bfr.append("TRC_MEDIUM_PARSE ");
     if ((types & AbleLogger.TRC_LOW_PARSE) != 0)
       bfr.append("TRC_LOW_PARSE ");
     if ((types & AbleLogger.TRC_HIGH_RLST) != 0)
       bfr.append("TRC_HIGH_RLST ");
     if ((types & AbleLogger.TRC_MEDIUM_RLST) != 0)
       bfr.append("TRC_MEDIUM_RLST ");
     if ((types & AbleLogger.TRC_LOW_RLST) != 0)
       bfr.append("TRC_LOW_RLST ");
       
     // trim removes the final trailing space; a mask with no known bits gives whatever the base
     // class returned, trimmed.
     return bfr.toString().trim();
   }
   
   /**
    * Method to retrieve the copyright for this class and its
    * related resources.
    */
   public static String Copyright(){
    return "(C) Copyright Example Vendor 1999, 2003.";
   }

}
