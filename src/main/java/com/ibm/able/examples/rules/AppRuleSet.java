package com.ibm.able.examples.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.rules.AbleRuleSet;

import java.util.Collection;

/**
 * AppRuleSet is an application that loads the specified Rule Set (with
 * which the application should be installed) and executes it.
 */
public class AppRuleSet 
{
  /**
   * main
   */
  public static void main(String[] args)
  {
    try
    {
      // A first command-line argument replaces this default rule-set path.
      String rsFilename  = "%able.home%examples/rules/Animal.arl";

      // Get name of the rule set, if passed as an argument
      if (args != null && args.length > 0)
        rsFilename = args[0];
      
      //-----------------------------------------------------------------------
      // To run other rule sets, create an array of Object Arrays,
      // each of which is the beginning of one line from the table
      // structure (box) and execute accordingly.
      // The Object Arrays included below are for the animal classification
      // rule set: Animal.arl.
      //-----------------------------------------------------------------------
      // [[[2]]] Set up input data for the Animal.arl file.
      //-----------------------------------------------------------------------
      
      String[][] input = {
          { "no",      "no",       "no",     "mammal",     "black",     "4",      "50000",    "uTellME!"  }
      };
        
      
      // Instantiate a new rule set
      AbleRuleSet rs = new AbleRuleSet();
      
      // parse file into object and call init to initialize it for processing
  	  rs.parseFromARL(rsFilename);
  	  // init() must run after parsing and before process(), to set up the rule blocks.
  	  rs.init();
  	  

      // enable trace logging for this test
      Able.startTraceLogging(Able.TRC_LOW, Able.TRC_NONE, null);
	    	 
      // print values from test data to compare
  	  Able.TraceLog.text(Able.TRC_LOW,"Input  current: " + rs.getInputBufferAsString());
  	  Able.TraceLog.text(Able.TRC_LOW,"Output current: " + rs.getOutputBufferAsString());
  	    	  

      // Start the rule set processing.  Input to and output from
      // the rule set processing is a single dimension object array
      // containing an object for each element in the object array.
      Object[] result = (Object[])rs.process(input[0]);

  	  Able.TraceLog.text(Able.TRC_LOW,"Input  result: " + rs.getInputBufferAsString());
  	  Able.TraceLog.text(Able.TRC_LOW,"Output result: " + rs.getOutputBufferAsString());
  	    	

  	}

    
    catch(AbleException ex)
    {
      if (ex.getExceptions() == null)
      {
	// Prints toString(), which includes the exception class, unlike the localized message used in
	// the other catch block.
	System.out.println(ex);
      }
      else
      {
	for (Exception exc : (Collection<Exception>) (Collection) ex.getExceptions())
	{
	  System.out.println(exc);
	  exc.printStackTrace();
	}
      }
    }
    catch(Exception ex)
    {
      System.out.println(ex.getLocalizedMessage());
      ex.printStackTrace();
    }

    // Stop any threads that might still be active
    System.exit(0);
  }
  
  /**
   * A convenience routine for formatting output.
   */
  private static String displayBuffer(Object[] b)
  {
    StringBuffer buf = new StringBuffer("");

    if (b == null)
      buf.append(b);
    else
      for(int i=0;i<b.length;i++) 
	buf.append(b[i] + " ");

    return buf.toString();
  }


  /**
   * A convenience routine for formatting output.
   */
  private static String displayBuffer(double[] b)
  {
    StringBuffer buf = new StringBuffer("");

    if (b == null)
      buf.append(b);
    else
      for(int i=0;i<b.length;i++) 
	buf.append(b[i] + " ");

    return buf.toString();
  }

}
