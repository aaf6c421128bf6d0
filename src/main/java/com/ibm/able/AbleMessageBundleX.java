/*
 * Supplies the default display names of the agent and learner beans as a key-to-text table, which
 * the standard ResourceBundle lookup in AbleX reads.
 */
package com.ibm.able;

import java.util.ListResourceBundle;

public class AbleMessageBundleX extends ListResourceBundle
{
    /**
     * ListResourceBundle.getContents method override.
     *
     * @return Object[][]
     */
    protected Object[][] getContents()
    {
        // Returns the shared static table itself; each row is a key followed by its text, e.g.
        // DFLT_NAME_kNN maps to kNN.
        return myMessages;
    }

    private static final String LS = Able.LS;

    static final Object[][] myMessages = new String[][] {
              // LOCALIZE THE TEXT IN THIS ARRAY
            { "DFLT_NAME_DecisionTree2"         , "DecisionTree2"},
            { "DFLT_NAME_DecisionTreeAgent"     , "DecisionTreeAgent"},
            { "DFLT_NAME_JavaScriptAgent"       , "JavaScriptAgent"},
            { "DFLT_NAME_NaiveBayes2"           , "NaiveBayes2"},
            { "DFLT_NAME_NaiveBayesAgent"       , "NaiveBayesAgent"},
            { "DFLT_NAME_ScriptAgent"           , "ScriptAgent"},
            { "DFLT_NAME_kNN"                   , "kNN"},
            { "DFLT_NAME_kNNAgent"              , "kNNAgent"},
};
}
