package com.ibm.able.examples.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.rules.AbleRuleSet;

import java.util.Collection;

/**
 * AnimalRuleSetApp is an application that loads the Animal Rule Set and 
 * executes it.
 */
public class AnimalRuleSetApp 
{
  /**
   * main
   */
  public static void main(String[] args)
  {
    try
    {
      // %able.home% is a placeholder inside the path, expanded to the install directory when the
      // file is loaded.
      String rsFilename = "%able.home%examples/rules/Animal.arl";
     
      //-----------------------------------------------------------------------
      // [[[1]]] Set up environment to run tests.
      //-----------------------------------------------------------------------
      
      // Get name of the rule set, if passed as an argument
      if (args != null && args.length > 0)
        rsFilename = args[0];
      
      // Each row is one input record, one column per slot of the rule set's input buffer, in the
      // rule set's input order.
      String[][] input = 
      {
          { "no",      "no",       "no",     "mammal",     "black",     "4",      "50000",    "uTellME!" }
      };

      Object expected = null;
      Object actual = null;
      
      // take 1st element of test input data
      String[] test = input[0];

  	  //----------------------------------------------------------------------
	  // [[[6]]] Process the rule set file with the test input data.
	  //----------------------------------------------------------------------
	  
	    // create the rule set
	    AbleRuleSet rs = new AbleRuleSet();

	    // load the rule set file
	    rs.parseFromARL(rsFilename);

	    // initialize all of the rule blocks	    
	    rs.init();
	       
	    	   
		// enable trace logging for this test
		Able.startTraceLogging(Able.TRC_LOW, Able.TRC_NONE, null);
	    	 
		// print values from test data to compare
		Able.TraceLog.text(Able.TRC_LOW,"Input  current: " + rs.getInputBufferAsString());
		Able.TraceLog.text(Able.TRC_LOW,"Output current: " + rs.getOutputBufferAsString());
		    	    	
	    // process(test) copies the row into the input buffer, runs the rules and returns the
	    // output buffer; result is not used afterwards.
	    Object[] result = (Object[])rs.process(test);
	    
	    Able.TraceLog.text(Able.TRC_LOW,"Input  result: " + rs.getInputBufferAsString());
		Able.TraceLog.text(Able.TRC_LOW,"Output result: " + rs.getOutputBufferAsString());
    }
    catch(AbleException ex)
    {
      // An AbleException may wrap a list of exceptions, for example one per parse error; each one
      // is reported separately.
      if (ex.getExceptions() == null)
      {
	System.out.println(ex.getLocalizedMessage());
      }
      else
      {
	for (Exception exc : (Collection<Exception>) (Collection) ex.getExceptions())
	  System.out.println(exc.getLocalizedMessage());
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
  
}
