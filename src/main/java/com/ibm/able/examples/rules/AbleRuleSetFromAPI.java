package com.ibm.able.examples.rules;

import com.ibm.able.AbleException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleRd;
import com.ibm.able.data.AbleVariable;
import com.ibm.able.rules.AbleAssertionClause;
import com.ibm.able.rules.AbleAssertionRule;
import com.ibm.able.rules.AbleRule;
import com.ibm.able.rules.AbleRuleBlock;
import com.ibm.able.rules.AbleRuleSet;

import java.util.Hashtable;
import java.util.Vector;
import com.ibm.able.data.AbleData;

/**
 * Builds a rule set entirely through the AbleRuleSet API, runs it once, then exercises the ARL and
 * ARML parsing helpers and prints the results.
 */
public class AbleRuleSetFromAPI {

	public static void main(String[] args) {
		AbleRuleSetFromAPI app = new AbleRuleSetFromAPI();
		try {
			// test() runs process() once during construction, so outVar1 holds whatever the rules
			// last assigned, not the initial "sauce".
			AbleRuleSet rs = app.test();
			AbleVariable inVar = rs.getVariable("inVar1");
			AbleVariable outVar = rs.getVariable("outVar1");
			System.out.println("done! input was " + inVar.getValueString() + " and the output was " + outVar.getValueString());
			// Only outVar1 was added to the output sequence, so buffer slot 0 holds its value.
			System.out.println("OutputBuffer[0] = " + rs.getOutputBuffer(0));
		}
		catch (Exception ex) {
			System.out.println("Error: " + ex.getLocalizedMessage());
			ex.printStackTrace();
			// A nonzero exit code marks failure to the calling shell.
			System.exit(-1);
		}
		System.exit(0);
	}
	
	private AbleRuleSet test() throws AbleException {
		AbleRuleSet rs = new AbleRuleSet();
		constructRuleSet1(rs);
		//go ahead and call init, since it is generally necessary before processing.
		System.out.println("Initializing the bean via init() call");
		// init() and process() run only when the rule set reports itself executable; otherwise the
		// unprocessed rule set is returned.
		if(rs.isExecutable()) {
			rs.init();
			rs.process(); // this is how the interpreter would start
		}
		return rs;
	}
	
	private void constructRuleSet1(AbleRuleSet rs) throws AbleException{
		
		rs.setName("ruleset1");
		rs.setComment("this is a test ruleset");
		rs.declareUserDataType("Vector", "java.util.Vector");
		rs.declareUserDataType("Math", "java.lang.Math");
		Vector fields = new Vector();
		fields.add("fld1");
		fields.add("fld2");
		Vector fieldTypes = new Vector();
		fieldTypes.add("int");
		fieldTypes.add("String");
		// The two vectors pair up by index: fld1 is an int and fld2 is a String, so both must stay
		// the same length.
		rs.declareInnerClass("innerClass1", null, "inner class comment", fields, fieldTypes);

		Object tempBool = null;
		//declare a global variable "inVar1" of type String
		//No point in saving the return value - set it up there
		rs.declareGlobalVariable("inVar1", false, "String").setInitialValue(rs.findOrCreateStringLiteral("apples"));
		//declare a global variable "outVar1" of type String
		rs.declareGlobalVariable("outVar1", false, "String").setInitialValue(rs.findOrCreateStringLiteral("sauce"));


		// The order of calls to addVariableToOutputSequence sets each variable's slot in the
		// output buffer.
		rs.addVariableToOutputSequence("outVar1");

		// make a Rule Block
		AbleRuleBlock rb = rs.addRuleBlock("process", "void", "()", new Vector(), "Script", "rule block comment", new Hashtable());
		// make a Rule
		Vector params = new Vector();
		params.add(rs.findOrCreateStringLiteral("This is a test"));
		// The one string literal in params is passed as the argument list of the println call.
		AbleRd rd = rs.createRdObject(5, "println", params, null, null, null,null);
		// make an Assertion Clause
		AbleAssertionClause ac = new AbleAssertionClause(null, AbleData.Noop, rd);
		// Both rules below share the same clause object ac, so changing it affects both rules.
		AbleRule rule1 = new AbleAssertionRule("rule1",  new AbleDoubleLiteral(4.D), ac);
		// add the rules to the rule block
		rs.addRule(rb, rule1);
		AbleRule rule2 = new AbleAssertionRule("rule2",  new AbleDoubleLiteral(4.D), ac);
		rs.addRule(rb,rule2);
		rule1.setComment("rule comment");

		//test several parsing from string methods available in AbleRuleSet api



//test the parseRuleFromARL method
		String testRule = "ruleX: if (true) then outVar1 = \"oranges\";";
		// Every parsed rule is added to the "process" block created above.
		String ruleBlockName = "process";
		try {
			rs.parseRuleFromARL(testRule, ruleBlockName, false);
		} catch (Exception ex){
			System.out.println("Error " + ex.toString());
		}

//test the parseRuleFromARL method call with rule block call
		String testRule1 = "tstRb1: invokeRuleBlock(\"postProcess\");";
		ruleBlockName = "process";
		try {
			rs.parseRuleFromARL(testRule1, ruleBlockName, false);
		} catch (Exception ex){
			System.out.println("Error " + ex.toString());
		}

//test the parseRuleFromARL method call with armlRuleBlock call
		String testRule2 = "tstRb2: invokeRuleBlock(\"postProcessArml\");";
		ruleBlockName = "process";
		try {
			rs.parseRuleFromARL(testRule2, ruleBlockName, false);
		} catch (Exception ex){
			System.out.println("Error " + ex.toString());
		}

//test parseRuleBlockFromARL
//don't forget the leading comment, to allow for documentation
		String postProcessRuleBlockARL = "/** added via API parseRuleBlockFromARL */ \n" +
		" void postProcess() using Script { " +
		": println(\"in postProcess\"); \n" +
		" }";
		try {
			rs.parseRuleBlockFromARL(postProcessRuleBlockARL);
		} catch (Exception ex){
			System.out.println("Error " + ex.toString());
		}

//Now test the parseExpressionfromARL method
		String additionExpression = "100.9 - 50 * 10 / 23.4";
		try {
			// If parsing fails, rd still holds the println object from earlier, and the
			// AbleExpression cast further down then throws.
			rd = rs.parseExpressionFromARL(additionExpression);
		} catch (Exception ex){
			System.out.println("Error " + ex.toString());
		}
		System.out.println("and the answer to "
				+ ((AbleExpression) rd).arlCRdString() + " is " + ((AbleExpression) rd).getNumericValue());

		System.out.println(rs.arlString());

//test the parseRuleFromARML method
		String ruleIfThenString = "<IfThenElseRule label=\"ruleY\" comment=\"\">  " +
		"<if>     <expression>  true</expression>  </if>  " +
		"<then>    <action>outVar1 = &quot;peaches&quot;</action>  " +
		"</then>  <else>  </else> " +
		"</IfThenElseRule>";
		ruleBlockName = "process";

		try {
			rs.parseRuleFromARML(ruleIfThenString, ruleBlockName, false);
		} catch (Exception ex){
			System.out.println("Error " + ex.toString());
			ex.printStackTrace();
		}

//test the parseRuleBlockFromARML

		String ruleBlockARML = "<ruleBlock name=\"postProcessArml\" returnType=\"void\" engine=\"Script\" comment=\" added via API\">   "+
		"<parameters>   </parameters>  " +
		"<AssertionRule label=\"\" comment=\"\">  <assert>println(&quot;in postProcessArml&quot;)</assert>  " +
		"</AssertionRule> " +
		"</ruleBlock>";
		try{
			rs.parseRuleBlockFromARML(ruleBlockARML);
		}catch (Exception ex){
			System.out.println("Error " + ex.toString());
		}

		//now the ARML expression and ARML string

		String armlExpression = "<expression>  outVar1 = \"apples\" </expression>";
		try {
			// As above, if parsing fails rd keeps its earlier value.
			rd = rs.parseExpressionFromARML(armlExpression);
		} catch (Exception ex){
			System.out.println("Error " + ex.toString());
		}
		System.out.println("and the answer to "
				+ ((AbleExpression) rd).arlCRdString() + " is " + ((AbleExpression) rd).getStringValue());

		System.out.println(rs.armlString());
	}
}
