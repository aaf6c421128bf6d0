package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleCategoricalVariable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleStringVariable;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds rules from a template rule by filling its template variables into a MessageFormat pattern
 * and parsing the result as ARL. Each generated rule is kept by label.
 */
public class AbleRuleTemplate implements AbleTemplate, Serializable {

    static final long serialVersionUID = 2000083100000000001L;

    static String clsNm = "AbleRuleTemplate";

    // rule specification
    protected AbleRule myRule;

    protected AbleRuleSet myRuleSet;

    protected AbleRuleBlock myRuleBlock;

    // template vars
    protected Vector myTemplateVars = new Vector();

    // generated rules
    protected Hashtable myGeneratedRules = new Hashtable();

    public AbleRuleTemplate() {}

    /**
     * Creates an AbleRuleTemplate instance for the rule specified.
     *
     * @param ruleSet the rule set containing the rule
     * @param ruleBlock the rule block containing the rule
     * @param rule the template rule
     * @throws AbleDataException Can be thrown by called methods.
     */
    public AbleRuleTemplate(AbleRuleSet ruleSet, AbleRuleBlock ruleBlock, AbleRule rule)
            throws AbleDataException {

        myRule = rule; // the rule
        myRuleSet = ruleSet; // the container
        myRuleBlock = ruleBlock; // the container
        ctorInitTemplateVarList();
    }

    /**
     * Builds the list of template variables, preceded by the variables for the
     * comment and the label of the generated rule.
     */
    protected void ctorInitTemplateVarList() throws AbleDataException {
        // create list of template variables
        myTemplateVars = myRule.getTemplateVars(myRuleSet);
        AbleVariable v = null;
        // add new rule label
        v = new com.ibm.able.data.AbleStringVariable("_RuleLabel",
                "newRule");
        v.setContext(myRuleSet);
        v.setPrompt("Rule label");
        // Inserted at index 0 so the label comes before the rule's own template variables.
        myTemplateVars.add(0, v);
        // add new rule comment
        v = new com.ibm.able.data.AbleStringVariable("_RuleComment",
                "generated from template");
        v.setContext(myRuleSet);
        v.setPrompt("Rule comment");
        // Also inserted at index 0, so the final order is comment, label, then the rule's
        // variables. The format string's argument indexes depend on this order, so changing it
        // shifts every placeholder.
        myTemplateVars.add(0, v);
    }

    /*
     * createOrReplaceInstance has the rule set add or replace the parsed rule.
     */
    protected AbleRule createOrReplaceInstance(boolean createNewRule) throws AbleParException {
        AbleRule newRule = null;
        try {
            // Built from the same list whose order the format arguments follow, so index {n} in
            // the pattern refers to myTemplateVars element n.
            String formatString = myRule.getTemplateString(myTemplateVars);
            if (Able.TraceLog.isLogging())
                Able.TraceLog.text(Able.TRC_HIGH, this, "createInstance()",
                        " format string = " + formatString);
            // use value objects list to promote ordinal values
            Object[] anyArray = myTemplateVars.toArray();
            int valueCount = anyArray.length;
            // Keeps the raw string values, unquoted, for setTemplateValues. anyArray is
            // overwritten below with the text that goes into the rule.
            Object[] values = new Object[valueCount];
            String ruleString = "";
            for (int i = 0; i < valueCount; i++) {
                AbleVariable var = (AbleVariable) anyArray[i];
                values[i] = var.getStringValue();
                if (var instanceof AbleCategoricalVariable) {
                    // categorical values are quoted in the rule text
                    anyArray[i] = "\"" + var.getStringValue() + "\"";
                }
                else if (i > 1 && var.getDataTypeClass() == String.class)
                {
                    anyArray[i] = "\"" + var.getStringValue() + "\"";
                }
                else {
                    anyArray[i] = var.getStringValue();
                }
            }
            // MessageFormat treats single quotes and braces in the pattern as syntax. A value
            // containing quotes is inserted as-is, so the ARL parser sees those quotes.
            ruleString = MessageFormat.format(formatString, anyArray);
            if (Able.TraceLog.isLogging())
                Able.TraceLog.text(Able.TRC_HIGH, this, "createInstance()",
                        " rule string = " + ruleString);
            // The current rule block must be set before parsing so the parsed rule lands in this
            // template's block.
            myRuleSet.setCurrentRuleBlock(myRuleBlock.getRuleBlockKey());
            newRule = myRuleSet.parseRuleFromARL(ruleString, myRuleBlock.getName(), createNewRule);
            newRule.setTemplateName(myRule.getLabel());
            newRule.setTemplateValues(values);
            // Keyed by label, so a generated rule with the same label as an earlier one replaces
            // that entry.
            addGeneratedRule(newRule);
        }
        catch (Exception e) {
            // AbleParException passes through unchanged. Any other failure, including a cast or
            // format error, is wrapped with its message and cause.
            if (e instanceof AbleParException)
                throw (AbleParException) e;
            else
                throw new AbleParException(e.getMessage(), e);
        }
        return newRule;
    }

    /**
     * Creates a new AbleRule from the rule template using the current values
     * of the template variables.
     *
     * @return the new AbleRule
     */
    public AbleRule createInstance() throws AbleParException {
        // false asks the rule set to add a new rule rather than replace an existing one.
        return createOrReplaceInstance(false);
    }

    /*
     * replaceInstance replaces an earlier parsed rule.
     */
    public AbleRule replaceInstance() throws AbleParException {
        // true lets the parse replace an earlier rule with the same identity.
        return createOrReplaceInstance(true);
    }

    /**
     * Returns an array of AbleVariables which correspond to the variables in the rule.
     *
     * @return array of AbleVariables which correspond to the variables in the rule.
     */
    public Object[] getTemplateVars() throws AbleDataException {
        return myTemplateVars.toArray();
    }

    /**
     * Resets every entry, including the label and comment variables added at construction.
     */
    public void resetTemplateVars() throws AbleDataException {
        for (int i = 0; i < myTemplateVars.size(); i++) {
            ((AbleVariable) myTemplateVars.get(i)).reset();
        }
    }

    /**
     * Returns the name of the rule template.
     *
     * @return template name (rule label)
     */
    public String getName() throws AbleDataException {
        return myRule.getLabel();
    }

    public String getComment() throws RemoteException {
        return myRule.getComment();
    }

    /**
     * Returns the prompt string for the rule template.
     *
     * @return prompt string for template
     */
    public String getPromptString() throws AbleDataException {
        return myRule.getPromptString(myRuleSet);
    }

    /**
     * Returns the ARL string corresponding to the rule template.
     */
    public String getArlString() throws AbleDataException {
        return myRule.arlString();
    }

    /**
     * Returns the rule block containing the rule template.
     *
     * @return rule block containing the rule template
     */
    public com.ibm.able.rules.AbleRuleBlock getRuleBlock() {
        return myRuleBlock;
    }

    public void addGeneratedRule(AbleRule newRule) throws AbleDataException {
        myGeneratedRules.put(newRule.getLabel(), newRule);
    }

    /**
     * Removal is by label. If the rule's label changed after it was added, the old entry stays.
     */
    public void removeGeneratedRule(AbleRule child) throws AbleDataException {
        myGeneratedRules.remove(child.getLabel());
    }

    /**
     * Returns the collection of rule objects generated by this template.
     *
     * @return collection of rule objects generated
     */
    public Collection getGeneratedRules() {
        // This is a live view of the map's values, so later additions and removals show through.
        return myGeneratedRules.values();
    }

    /**
     * static method for retrieving a Class object matching the supplied class name.
     * 
     * @param className Class object matching <parameter>className</parameter> is returned
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	}
    	catch(ClassNotFoundException e) {
    		// A missing class is turned into an Error, so callers declaring only checked
    		// exceptions do not have to handle it.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
