/*
 * Holds one step of a translate filter: an integer operator code plus either numeric parameters or
 * a string dictionary, and applies that step to a single value. Operator names map to codes
 * through lookupCode, where a code is the index of its name in AbleFilter.operatorTypeStrings.
 * Numeric inputs go through executeOperator, a switch on the code. String inputs go through
 * executeSymOperator, which handles case conversion and dictionary lookup. The three vector codes
 * add into a field that persists between calls, so their state depends on every earlier call on
 * the same instance.
 */
package com.ibm.able.beans.filter;

import java.io.Serializable;
import java.util.Hashtable;

/*
 * AbleTranslateOperator - Class used by translate filter to hold operators
 */
public class AbleTranslateOperator implements Serializable
{
   static final long serialVersionUID = 1999100100000000001L;
   static final String Copyright = "(C) Copyright Sample Vendor, 1999. All rights reserved. ";

   /**
    * Index into AbleFilter.operatorTypeStrings; code 20 makes executeOperator pass its input
    * through unchanged.
    */
   private int     operCode;           // integer operator code
   /**
    * Set from opData.length or dict.size() by the constructors and changeable through setNumItems;
    * only the lookup-table case of executeOperator reads it, as the bound of its scan.
    */
   private int     numItems = 0;       // number of operator data itmes
   private double [] opData;           // numeric operator data
   private Hashtable dict;             // dictionary used in dict translation
   private boolean   caseSensitive;    // case Sensitivity flag used in dict translation
   private String    defaultOutSymbol; // default output symbol used in dict translation
   /**
    * Running accumulator for codes 21, 22 and 23. It starts at 0 and is updated on each call with
    * those codes. Nothing in this class resets it or copies it, so one instance carries its value
    * across all the inputs it processes.
    */
   private double VectorSum;

   public AbleTranslateOperator()
   {
   }

   /**
    * A null opData leaves numItems at 0. The array is kept by reference, so changes the caller
    * makes to it later show up in executeOperator.
    */
   public AbleTranslateOperator(int operCode, double [] opData)
   {
      this.operCode = operCode;
      this.opData = opData;
      if (this.opData != null) numItems = this.opData.length;
   }

   /**
    * Builds a dictionary operator; dict must be non-null because its size is read into numItems
    * right away.
    */
   public AbleTranslateOperator(int operCode, Hashtable dict, String defaultOutSymbol, 
                                boolean caseSensitive)
   {
      this.operCode = operCode;
      this.dict = dict;
      this.numItems = this.dict.size();
      this.defaultOutSymbol = defaultOutSymbol;
      this.caseSensitive = caseSensitive;
   }
   
   /**
    * Copy constructor.
    */
   public AbleTranslateOperator(AbleTranslateOperator op)
   {
      // The dictionary and data array are shared with op, not duplicated, and VectorSum starts
      // again at 0 in the copy.
      this.operCode = op.operCode;
      this.dict = op.dict;
      this.numItems = op.numItems;
      this.defaultOutSymbol = op.defaultOutSymbol;
      this.caseSensitive = op.caseSensitive;
      this.opData = op.opData;
   }

   // public static scope

   /**
    * Translates from String with operator type to integer code
    * @param operString operator type string
    * @return Integer operator code
    */
   public static int lookupCode(String operString)
   {
      // The loop replaces operString with the array's own element that equals it, so the ==
      // identity checks below match by reference. For example, a freshly built string equal to
      // entry 14 becomes entry 14 itself and returns 14. A null or unmatched string keeps its own
      // reference and falls through to 20. The chain reads indices up to 38, so the array must
      // hold at least 39 entries.
      String operStrings[] = AbleFilter.operatorTypeStrings;
      for (int i = 0; i < operStrings.length; i++)
      {
         if ((operString != null) && operString.equals(operStrings[i]))
         {
            operString = operStrings[i];
            break;
         }
      }
      if (operStrings[20] == operString)
      {
         return 20;
      }
      else if (operStrings[25] == operString)
      {
         return 25;
      }
      else if (operStrings[33] == operString)
      {
         return 33;
      }
      else if (operStrings[30] == operString)
      {
         return 30;
      }
      else if (operStrings[34] == operString)
      {
         return 34;
      }
      else if (operStrings[0] == operString)
      {
         return 0; 
      } 
      else if (operStrings[1] == operString)
      {
         return 1; 
      } 
      else if (operStrings[2] == operString)
      {
         return 2; 
      } 
      else if (operStrings[3] == operString)
      {
         return 3; 
      } 
      else if (operStrings[4] == operString)
      {
         return 4; 
      } 
      else if (operStrings[5] == operString)
      {
         return 5; 
      } 
      else if (operStrings[6] == operString)
      {
         return 6; 
      } 
      else if (operStrings[7] == operString)
      {
         return 7; 
      } 
      else if (operStrings[8] == operString)
      {
         return 8; 
      } 
      else if (operStrings[9] == operString)
      {
         return 9; 
      } 
      else if (operStrings[10] == operString)
      {
         return 10; 
      } 
      else if (operStrings[11] == operString)
      {
         return 11; 
      } 
      else if (operStrings[12] == operString)
      {
         return 12; 
      } 
      else if (operStrings[13] == operString)
      {
         return 13; 
      } 
      else if (operStrings[14] == operString)
      {
         return 14; 
      } 
      else if (operStrings[15] == operString)
      {
         return 15; 
      } 
      else if (operStrings[16] == operString)
      {
         return 16; 
      } 
      else if (operStrings[17] == operString)
      {
         return 17;
      } 
      else if (operStrings[18] == operString)
      {
         return 18; 
      } 
      else if (operStrings[19] == operString)
      {
         return 19; 
      } 
      else if (operStrings[21] == operString)
      {
         return 21; 
      } 
      else if (operStrings[22] == operString)
      {
         return 22; 
      } 
      else if (operStrings[23] == operString)
      {
         return 23; 
      } 
      else if (operStrings[24] == operString)
      {
         return 24; 
      } 
      else if (operStrings[26] == operString)
      {
         return 26; 
      } 
      else if (operStrings[27] == operString)
      {
         return 27; 
      } 
      else if (operStrings[29] == operString)
      {
         return 29; 
      } 
      else if (operStrings[28] == operString)
      {
         return 28; 
      }
      else if (operStrings[31] == operString)
      {
         return 31; 
      } 
      else if (operStrings[32] == operString)
      {
         return 32; 
      } 
      else if (operStrings[35] == operString)
      {
         return 35; 
      } 
      else if (operStrings[36] == operString)
      {
         return 36; 
      } 
      else if (operStrings[37] == operString)
      {
         return 37; 
      } 
      else if (operStrings[38] == operString)
      {
         return 38; 
      } 
      else // no-operator (for unknowns, assume no-operator which has operCode 20)
      {
         return 20; 
      }
   }


   // various operator code, operator symbol, and data item count accessor methods

   public int getOperCode()
   {
      return operCode;
   }

   public String getOperString()
   {
      // Indexes the array directly, so a code outside its bounds throws
      // ArrayIndexOutOfBoundsException; lookupOperString is the bounded lookup.
      return AbleFilter.operatorTypeStrings[operCode];
   }

   public int getNumItems()
   {
      return numItems;
   }

   public double [] getOpData()
   {
      return opData;
   }

   public Hashtable getDict()
   {
      return dict;
   }

   public boolean getCaseSensitive()
   {
      return caseSensitive;
   }

   public String getDefaultOutSymbol()
   {
      return defaultOutSymbol;
   }

   // various operator code, operator symbol, and data item count mutator methods

   public void setOperCode(int operCode)
   {
      this.operCode = operCode;
   }

   public void setOperCode(String operString)
   {
      // Unknown or null names become 20, the pass-through code.
      this.operCode = lookupCode(operString);
   }

   public void setNumItems(int numItems)
   {
      // Only the count changes; opData is left as it is, and the lookup-table loop uses this count
      // as its bound.
      this.numItems = numItems;
   }

   public void setCaseSensitive(boolean caseSensitive)
   {
      this.caseSensitive = caseSensitive;
   }

   public void setDefaultOutSymbol(String defaultOutSymbol)
   {
      this.defaultOutSymbol = defaultOutSymbol;
   }

   void clearDict()
   {
      // Puts in a new empty table; numItems keeps its previous count.
      dict = new Hashtable();
   }

   /**
    * Maps one numeric value through the operator chosen by operCode. Most cases read parameters
    * from opData, which must be long enough for the chosen code: one value for add, mod, divide
    * and the bitwise codes, three for binning, six for scale.
    */
   public double executeOperator(double input)
   {
      // Codes whose case only breaks (32, 27, 18, 17, 9 and 15) and guarded undefined inputs
      // return this 0.0.
      double output = 0.0;
      
      // Code 20 returns before the switch; unknown codes also return the input, through the
      // default branch.
      if (operCode == 20)
      {
         output = input;
         return output;
      }
      
      switch (operCode)
      {
       case 38:              // Binning (data0=min, data1=max, data2=numBins)
         // A BinCount of 0 is guarded so the step is never divided by zero.
         if (opData[2]==0.0) // bin count is zero, cannot divide by zero 
         {
            output = 0;         // in this case 0 is the bin value
         }
         else
         {
            double MinVal = opData[0];
            double MaxVal = opData[1];
            double BinCount = opData[2];
            // Example: min 0, max 10 and 5 bins give a step of 2. Input 7 gives 3.5, which is cast
            // to bin 3. Input 10 gives exactly 5, which the check below moves into the top bin 4.
            // Inputs outside the range are not clamped: 12 gives 6, and -1 gives -0.5, which the
            // cast turns into 0.
            double NumericStep = (MaxVal - MinVal) / BinCount;
            double BinNumber;
            // A step of zero or less puts every input in bin 0.
            if (NumericStep > 0)
            {
               BinNumber = (input - MinVal) / NumericStep;
            }
            else
            {
               BinNumber = 0.0;
            }
            if (BinNumber == BinCount)
            {
               --BinNumber;
            }
            // The int cast truncates toward zero before the value widens back to double.
            output = (int) BinNumber;
         }
         break;
       case 37:              // add (input + data0)
         output = input + opData[0];
         break;
       case 35:              // truncate
         // The long cast drops the fraction toward zero, e.g. -2.7 becomes -2.0.
         output = (long) input;
         break;
       case 33:              // lookup_table (triples of low, high, value)
         // Inputs in no range pass through unchanged. Example: opData {0,5,1, 5,10,2} maps 5 to 1
         // and 7 to 2, and leaves 0 as 0 because 0 is not above the first low bound.
         output = input;
         // numItems is opData.length, so the loop stops at the last whole triple. Ranges are open
         // below and closed above.
         for (short i = 0; i + 2 < numItems; i += 3)
         {
            // When ranges overlap, the first matching triple wins.
            if ((input > opData[i]) && (input <= opData[i + 1]))
            {
               output = opData[i + 2];
               break;
            }
         }
         break;
       case 32:
         break;
       case 31:              // tangent
         output = Math.tan(input);
         break;
       case 29:              // square (input^2)
         output = input*input;
         break;
       case 28:              // sqrt
         if (input < 0)
            ; // undefined, output stays 0
         else
            output = Math.sqrt(input);
         break;
       case 27:              // sqrt_abs
         break;
       case 26:              // sine
         output = Math.sin(input);
         break;
       case 25:              // scale (ranges?)
          {
             // opData holds three input breakpoints in indices 0 to 2 and their outputs in 3 to 5.
             // Values at or beyond the ends clamp, and values between them are interpolated
             // linearly within their segment. Example: {0,5,10, 0,50,100} maps 2.5 to 25, 7.5 to
             // 75, -1 to 0 and 12 to 100. A zero-width segment keeps the slope of 1.
             double dInSlope = 1.0;

             if (input <= opData[0])
             {
                output = opData[3];
             }
             else if (input >= opData[2])
             {
                output = opData[5];
             }
             else if ((input > opData[0]) && (input < opData[1]))
             {
                double dSpan = opData[1] - opData[0];
                double dOutSpan = opData[4] - opData[3];

                if (dSpan != 0.0)
                {
                   dInSlope = dOutSpan / dSpan;
                }
                output = opData[3] + (input - opData[0]) * dInSlope;
             }
             else if ((input >= opData[1]) && (input < opData[2]))
             {
                double dSpan = opData[2] - opData[1];
                double dOutSpan = opData[5] - opData[4];

                if (dSpan != 0.0)
                {
                   dInSlope = dOutSpan / dSpan;
                }
                output = opData[4] + (input - opData[1]) * dInSlope;
             }
          }
         break;
       case 24: // round
         {
            long lARound;

            // Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3.
            if (input >= 0.0)
            {
               lARound = (long)(input + 0.5);
            }
            else
            {
               lARound = (long)(input - 0.5);
            }
            output = lARound;
         }
         break;
       case 23:              // Vector_Norm_Squared
         // Keeps the largest absolute input seen so far in VectorSum, while the input itself
         // passes through.
         if (Math.abs(input) > VectorSum) VectorSum = Math.abs(input);
         output = input;
         break;
       case 22:              // Vector_Sum_Squares
         // Adds the square to the running total in VectorSum; the value returned is the unchanged
         // input.
         VectorSum += input * input;
         output = input;
         break;
       case 21:              // Vector_Sum
         VectorSum += input;
         output = input;
         break;
       case 19:              // mod (input % c)
         // Both operands are truncated to long first, e.g. 7.9 mod 3.2 computes 7 % 3 = 1. A
         // divisor that truncates to 0 throws ArithmeticException from the long remainder.
         output = ((long)input) % ((long)opData[0]);
         break;
       case 18:              // lookup_table
       case 17:              // digitize
          break;
       case 9: // digitize
         break;
       case 15:              // base_n_antilog_n
         break;
       case 14:              // log_base_n
         // Math.log is the natural logarithm; zero and negative inputs leave the output at 0.
         if (input <= 0) 
            ; // undefined, output stays 0
         else output = Math.log(input);
         break;
       case 13:              // floor
         output = Math.floor(input);
         break;
       case 12:              // antilog_10 (10^x)
         output = Math.pow(10,input);
         break;
       case 11:              // anti_log_e (e^x)
         output = Math.exp(input);
         break;
       case 10:              // divide (input/c)
         if (opData[0]==0.0) 
            ; // division by zero, output stays 0
         else output = input / opData[0];
         break;
       case 8:               // cosine
         output = Math.cos(input);
         break;
       case 7:               // ceil
         output = Math.ceil(input);
         break;
       case 6:               // xor (input ^ c)
         // The bitwise cases truncate both values to long and return the integer result as a
         // double, e.g. 6 xor 3 gives 5.
         output = ((long) input) ^ ((long) opData[0]);
         break;
       case 5:               // or (input | c)
         output = ((long) input) | ((long) opData[0]);
         break;
       case 4:               // and (input & c)
         output = ((long) input) & ((long) opData[0]);
         break;
       case 3:               // arctan
         output = Math.atan(input);
         break;
       case 2:               // arcsine
         if ((input > 1.0) || (input < -1.0)) 
            output = 0.0; // out of domain
         else output = Math.asin(input);
         break;
       case 1:               // arccosine
         if ((input > 1.0) || (input < -1.0)) 
            output = 0.0; // out of domain
         else output = Math.acos(input);
         break;
       case 0:               // absolute_value
         output = Math.abs(input);
         break;
       default:              // unknown operator type behaves like no operator
         output = input;
         break;
      }
      
      return output;
   }

   /**
    * Codes other than 36, 34, 30 and 16 return null. A null input throws NullPointerException in
    * the case-conversion codes and in case-insensitive lookup.
    */
   public String executeSymOperator(String input)
   {
      String sValue = input;
      String output = null;


      switch (operCode)
      {
       case 36:              // to_uppercase
         output = sValue.toUpperCase();
         break;
       case 34:              // translate
       case 30:              // dictionary_translation
         // This default is the result whenever the key is missing, and it may itself be null.
         output = getDefaultOutSymbol();

         if (getCaseSensitive())
         {
            if (dict.containsKey(input))
            {
               output = (String) dict.get(input);
            }
         }
         else
         {
            // Only the input is upper-cased, so this mode finds only keys stored in upper case;
            // e.g. input "abc" matches key "ABC" but not "Abc".
            if (dict.containsKey(sValue.toUpperCase()))
            {
               output = (String) dict.get(sValue.toUpperCase());
            }
         }
         break;
       case 16:              // to_lowercase
         output = sValue.toLowerCase();
         break;
      }
      return output;
   }

   // package level scope

   /**
    * Translates from integer operator code to string With operator type
    * @param code - operator code
    * @return String - operator string
    */
   static String lookupOperString(int code)
   {
      // Codes from 0 to 36 index the name table; any other value returns the text "null" rather
      // than a null reference.
      if ((code < 0) || (code >= 37))
         return "null"; // treat illegal as 'null' operator
      else
         return AbleFilter.operatorTypeStrings[code];
   }

} // end of AbleTranslateOperator class
