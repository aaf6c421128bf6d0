package com.ibm.able;

import java.util.ListResourceBundle;

/**
 * As the base bundle of its family, this is the class ResourceBundle.getBundle falls back to when
 * no bundle carrying a language or country suffix in its name is found for the requested locale.
 * getBundle builds it through the public no-argument constructor, so that constructor has to stay
 * public and parameterless. A suffixed locale bundle, such as one ending in _de, need only list
 * the keys it translates, because a lookup that misses there continues to this parent.
 */
public class AbleMessageBundle
extends ListResourceBundle
{

    //******************************************************
    // Constants
    //******************************************************

  private static final String copyright = "(C) Copyright IBM Corporation 1999, 2000.";

	  /** Default constructor */
    public AbleMessageBundle()     { }

	  /**
	   * Static, so the notice can be read without creating a bundle. It is not part of the message
	   * table, and it plays no part in bundle lookups.
	   */
	  public static String Copyright()
  {
    // The field is a static final String set from a literal, so every call returns the same
    // interned string.
    return copyright;
  }

    /**
     * ListResourceBundle calls this, not the users of the bundle. The first lookup or key listing
     * on an instance reads the array once and copies each row into the bundle's own hash table, so
     * later lookups never call back here. Each row must be a two-element array whose first element
     * is a String key. A non-String key makes that copy fail with a ClassCastException, and a null
     * key or null value makes it fail with a NullPointerException.
     */
    protected Object[][] getContents() {
        // The shared static array is returned as it is, with no copy made. Row order does not
        // matter because lookups go by key, which is why 2000 can sit before 1000 and the 5000
        // names can sit among the 2000s. Keys must stay unique: when the table is loaded, a later
        // row with the same key replaces the earlier one. For example, getString("3358") yields
        // the template with placeholders {0} to {4}, and MessageFormat.format(template, "X", "Y",
        // 7, 0, 5) gives "Variable X(Y): Value <7> is not within the universe of discourse (0 to
        // 5)."
        return myMessages;
    }

    /**
        Message texts keyed by message number.

        </p>Range&nbsp;/&nbsp;Function
        <ul type="square">
        <li>1000 - 1999: FIPA ACL exception messages

        <li>2000 - 2999: preferences file header and platform exception
            messages

        <li>3000 - 3999: class loading, buffer, ruleset, variable and
            sensor/effector exception messages

        <li>4000 - 4999: class loading traces and file dialog messages,
            titles and labels

        <li>5000 - 5999: platform agent names

        <li>7000 - 7999: ruleset trace messages

        <li>8000 - 8999: default ruleset source text

        <li>9000 - 9999: ruleset parsing trace messages
        </ul>
    */
    static final Object[][] myMessages = {
        // preferences file header
        { "2000",
            "IBM Agent Building and Learning Environment Preferences File" },

        // FIPA ACL exceptions
        { "1000",
            "Invalid FIPA ACL message type ID <{0}>." },
        { "1001",
            "Invalid FIPA agent lifecycle state value <{0}>." },
        { "1002",
            "Invalid FIPA agent DF lifecycle state value <{0}>." },
        { "1003",
            "Invalid FIPA specification compliance value <{0}>." },

        // platform exceptions/messages
        { "2001",
            "No additional exception text." },
        { "2002",
            "Unable to get host name of local host." },
        { "2003",
            "RMI Naming.rebind() error while trying to rebind <{0}> on host <{1}>." },
        { "2004",
            "RMI Naming.unbind() error while trying to unbind <{0}> on host <{1}>." },
        { "2005",
            "RMI Naming.lookup() error while trying to lookup <{0}> on host <{1}>." },
        { "2006",
            "Unknown FIPA ACL message type ID <{0}>." },
        { "2007",
            "Unable to serialize agent <{0}> to file <{1}>." },
        { "2008",
            "Unable to deserialize agent from file <{0}>." },

        { "5000",
            "FIPA ACC agent for IBM's Agent Building and Learning Environment (ABLE) Platform" },
        { "5001",
            "FIPA AMS agent for IBM's Agent Building and Learning Environment (ABLE) Platform" },
        { "5002",
            "FIPA DF  agent for IBM's Agent Building and Learning Environment (ABLE) Platform" },

        // class loading exceptions
        { "3000", 
            "Remote class <{0}> not found in current CLASSPATH." },
        { "3001",
            "Matching constructor for remote class <{0}> not found." },
        { "3002",
            "Remote class <{0}> could not be instantiated." },
        { "3003",
            "Illegal access on remote class <{0}>." },
        { "3004",
            "Error running constructor on remote class <{0}>." },

        // command string
        { "3005", 
            "The command string is an empty string. Use setCommandString(String) before calling run()." },
        { "3006",
            "The command string is null. Use setCommandString(String) before calling run()." },

        // state value
        { "3007",
            "The specified state value <{0}> is not a valid AbleState value." },

        // buffers
        { "3008",
            "Buffer does not support indexing. Location: <{0}>, value: <{1}>." },
        { "3009",
            "Buffer does not support indexing. Location: <{0}>." },
        { "3010",
            "Buffer: Unsupported type <{0}>." },
        { "3011",
            "Buffer: Can't convert <{0}> to <{1}>." },

        // ruleset
        { "3101",
            "Unrecognized inference method <{0}>." },
        { "3110",
            "Ruleset not executable: the input buffer is not a string array." },
        { "3111",
            "Ruleset not executable: the input buffer has too few elements to satisfy setting all designated input variables." },
        { "3112",
            "Ruleset not executable: the output buffer is not a string array." },
        { "3113",
            "Ruleset not executable: the output buffer has too few elements to satisfy writing all designated output variables." },
        //-----------------
        { "3117",
            "Ruleset not executable: no variables defined." },
        { "3118",
            "Ruleset not executable: no rules defined." },
        { "3119",
            "Ruleset not executable: rule <{0}> has no antecedent." },
        { "3120",
            "Ruleset not executable: rule <{0}> has no consequent." },
        { "3121",
            "Ruleset not executable: runtime sensor <{0}> not available." },
        //-----------------
        { "3122",
            "Ruleset not executable: runtime effector <{0}> not available." },

        // values
        { "3301",
            "Variable {0}({1}): Cannot set value from unrecognized datatype <{0}>." },
        { "3302",
            "Variable {0}({1}): Cannot set AbleBooleanVariable from unrecognized string value <\"{2}\">. Expected either \"True\" or \"False\"." },
        { "3303",
            "Variable {0}({1}): Cannot set AbleDiscreteVariable from unrecognized numeric value <\"{2}\">. Caught NumberFormatException." },
        { "3304",
            "Variable {0}({1}): Cannot set AbleNumericVariable from unrecognized string value <\"{2}\">. Caught NumberFormatException." },
        //-----------------
        { "3306",
            "Invalid data type <{0}> on lefthand side of relation." },
        { "3311",
            "Cannot convert {0} to boolean value." },
        { "3312",
            "Cannot convert {0} to fuzzy value." },
        { "3313",
            "Cannot convert {0} to numeric value." },
        { "3314",
            "Cannot convert {0} to string value." },
        { "3315",
            "Cannot convert sensor/effector call result to fuzzy value." },
        //-----------------
        // variables
        { "3321",    
            "Variable {0}({1}): Cannot convert {2} to boolean value." },
        { "3322",    
            "Variable {0}({1}): Cannot convert {2} to fuzzy value." },
        { "3323",    
            "Variable {0}({1}): Cannot convert {2} to numeric value." },
        { "3324",    
            "Variable {0}({1}): Cannot convert {2} to string value." },
        { "3331",    
            "Variable {0}({1}): Cannot set {2} from boolean value." },
        { "3332",    
            "Variable {0}({1}): Cannot set {2} from fuzzy value." },
        { "3333",    
            "Variable {0}({1}): Cannot set {2} from generic value." },
        { "3334",    
            "Variable {0}({1}): Cannot set {2} from numeric value." },
        { "3351",
            "Variable {0}({1}): Value <{2}> is not in pre-defined value list." },
        { "3352",
            "Variable {0}({1}): Value <{2}> is already in pre-defined value list." },
        { "3353",
            "Variable {0}({1}): Index <{2}> is out of range for the pre-defined value list." },
        { "3356",
            "Variable {0}({1}): Number <{2}> is not in discrete number list." },
        { "3357",
            "Variable {0}({1}): Number <{2}> is already in discrete number list." },
        { "3358",
            "Variable {0}({1}): Value <{2}> is not within the universe of discourse ({3} to {4})." },

        // sensors/effectors
        { "3361",
            "Sensor/effector <{0}>: Call returned unsupported object type. Type must be Boolean, Number, String, or Object." },
        { "3362",
            "Sensor/effector <{0}>: Call returned null. Type must be Boolean, Number, String, or Object." },
        { "3363",
            "Sensor/effector <{0}>: Cannot convert unrecognized datatype <{1}> to argument." },

        // class loading traces
        { "4000",
            "loadAndInstantiateClass() entered for remote class <{0}>." },
        { "4001",
            "loadAndInstantiateClass() exited normally for remote class <{0}>." },
        { "4002",
            "loadAndInstantiateClass() exited with exception <{0}> for remote class <{1}>." },

        // file dialog prompts, titles and labels
        { "4010",
            "File <{0}> already exists. Do you want to overwrite it?" },
        { "4011",
            "File <{0}> has been modified. Do you want to save it?" },
        { "4012",
            "Please Confirm" },
        { "4013",
            "SOURCE Ruleset Files" },
        { "4014",
            "SERIALIZE Ruleset Files" },

        { "4015",
            "Exception setting ruleset serialized file name to <{0}>." },
        { "4016",
            "Exception getting ruleset input/output buffers." },
        { "4017",
            "Exception getting URL for HTML help file." },
        { "4018",
            "XML Boolean Document Files" },
        { "4019",
            "Exception setting ruleset XML file name to <{0}>." },

        // traces
        { "7000",
            "Ruleset <{0}> instantiated from stream." },
        { "7001",
            "Ruleset <{0}> instantiated from file <{1}>." },

        { "7027",
            "Processing rules...." },
        { "7028",
            "Processing done!" },
        { "7029",
            "Ruleset cleared." },
        { "7030",
            "Ruleset reset." },
        { "7031",
            "Firing unconditional rule <{0}>." },
        { "7032",
            "Firing done." },
        { "7033",
            "Firing conditional rule <{0}>." },
        { "7034",
            "Read value <{0}> for variable <{1}> from the input buffer." },
        { "7035",
            "Wrote value <{0}> for variable <{1}> to the output buffer." },

        // -------------------------- ruleset default parts --------------------------

        { "8000",
            ";=============================================================================\n" + ";\n" + "; RuleSet <description...>\n" + ";\n" + ";=============================================================================\n" },
        { "8001",
            "  ;===========================================================================\n" + "  ; Ruleset options:\n" + "  ;\n" + "  ; The following statement is optional and, if omitted, defaults to Forward.\n" + "  ;===========================================================================\n" },
        { "8002",
            "  ;===========================================================================\n" + "  ; Variables:\n" + "  ;\n" + "  ; Variable definitions must follow any optional statements. Note that most\n" + "  ; lists can be either blank- or comma- delimitied and that ruleset keywords\n" + "  ; are NOT case sensitive.  For example, the boolean value 'true' can be\n" + "  ; entered as any of 'TRUE', 'True', 'tRuE', and so on.  Names created by\n" + "  ; you, however, ARE case sensitive!\n" + "  ;===========================================================================\n" },
        { "8003",
            "  ) ; End of variable definitions\n" },
        { "8004",
            "  ;===========================================================================\n" + "  ; Input/Output Specifications:\n" + "  ;\n" + "  ; The following statements are required, but may be entered in any order.\n" + "  ; The statements specify the order in which variables are taken from the\n" + "  ; input buffer and are written to the output buffer.  Variable names\n" + "  ; appearing in the lists must be defined above, and can appear in each list\n" + "  ; more than once (although this probably makes sense only for output\n" + "  ; variables). Note that each list can be empty.\n" + "  ;===========================================================================\n" },
        { "8005",
            "  ;===========================================================================\n" + "  ; Rules:\n" + "  ;\n" + "  ; Conditional and unconditional rules can be entered in any order, but\n" + "  ; unconditional rules (or assertions) are always executed before conditional\n" + "  ; rules, so it is suggested that unconditional rules appear first in the\n" + "  ; rule list.  Note that unconditional rules are executed in the order in\n" + "  ; which they are defined, but the order of execution of conditional rules\n" + "  ; is determined by the inference engine.\n" + "  ;===========================================================================\n" },
        { "8006",
            "  ) ; End of rule definitions\n" },
        { "8007",
            ") ; End of ruleset\n" },

        { "8017",
            "    ;-------------------------------------------------------------------------\n" + "    ; Boolean variables must be given an initial value of true or false.\n" + "    ;-------------------------------------------------------------------------\n" },
        { "8018",
            "    ;-------------------------------------------------------------------------\n" + "    ; Continuous variables must define a universe of discourse from low to    \n" + "    ; high.                                                                   \n" + "    ;-------------------------------------------------------------------------\n" },
        { "8019",
            "    ;-------------------------------------------------------------------------\n" + "    ; Discrete variables must be given an initial value.\n" + "    ;-------------------------------------------------------------------------\n" },
        { "8020",
            "    ;-------------------------------------------------------------------------\n" + "    ; Categorical variables contain a list of one or more symbols, any one of\n" + "    ; which can be the present value of the variable.  Note that symbols must\n" + "    ; be unique within a categorical variable and can represent character and\n" + "    ; numeric data.\n" + "    ;-------------------------------------------------------------------------\n" },

        { "8023",
            "  ;===========================================================================\n" + "  ; Sensor/Effector Declarations:\n" + "  ;\n" + "  ; The following statements are optional, and may be entered in any order.\n" + "  ; The statements specify, by name, those sensor and effector objects that\n" + "  ; will be available at runtime. Each sensor or effector may be named only\n" + "  ; once. Note that each list may be left empty, in which case no rule must\n" + "  ; attempt to call a sensor or an effector.\n" + "  ;===========================================================================\n" },
        { "8024",
            "  ;===========================================================================\n" + "  ; GoalVariable:\n" + "  ;\n" + "  ; This statement is optional, but if used, must specify the name of one\n" + "  ; variable declared above.\n" + "  ;\n" + "  ; This statement has no effect when InferenceMethod is set to Forward,\n" + "  ; and is only useful when backward chaining to solve a particular goal.\n" + "  ;===========================================================================\n" },

        // ruleset parsing traces
        { "9000",
            "Parsed ruleset name <{0}>." },
        { "9004",
            "Parsed inference method <{0}>." },
        { "9005",
            "Parsed variable name <{0}>." },
        { "9006",
            "Parsed variable boolean value <{0}>." },
        { "9007",
            "Parsed continuous low value <{0}>." },
        { "9008",
            "Parsed continuous high value <{0}>." },
        { "9022",
            "Parsed variable discrete value <{0}>." },
        { "9023",
            "Parsed variable categorical value <{0}>." },
        { "9024",
            "Parsed variable duplicate categorical value <{0}>." },
        { "9025",
            "Parsed input variable name <{0}>." },
        { "9026",
            "Parsed output variable name <{0}>." },
        { "9028",
            "Parsed rule label <{0}>." },
        { "9029",
            "Parsed lefthand side variable name <{0}>." },
        { "9030",
            "Parsed rule relation <{0}>." },
        { "9031",
            "Parsed rule value <{0}>, type <{1}>." },
        { "9032",
            "Parsed rule antecedent weight <{0}>." },
        { "9033",
            "Parsed effector name <{0}>." },
        { "9034",
            "Parsed sensor name <{0}>." },
        { "9035",
            "Parsed sensor/effector call argument <{0}>." },
        { "9036",
            "Parsed goal variable name <{0}>." }
    };
}
