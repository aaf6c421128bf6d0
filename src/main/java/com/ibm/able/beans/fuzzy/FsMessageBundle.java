/*
 * Supplies the fuzzy package's locale-neutral message table, a ListResourceBundle whose keys are
 * four-digit code strings and whose values are message texts. Those texts are error and trace
 * messages, user-interface strings and the commented boilerplate blocks written into ruleset
 * source. The only instance member, getContents, hands the static two-column array to the
 * ListResourceBundle machinery, which turns it into a key lookup on first use. Locale-specific
 * subclasses that add no entries of their own fall back on this same array. A static method
 * returns a fixed notice string and plays no part in lookups.
 */
package com.ibm.able.beans.fuzzy;

import java.util.ListResourceBundle;

/**
 * This is the message bundle for the fuzzy code. It maps each message code
 * to the message associated with that code; used for tracing and for
 * error messages.  The messages are encoded as strings and may contain
 * embedded field specifiers of the form {n} where n is the index of the
 * corresponding argument.
 */
public class FsMessageBundle extends ListResourceBundle {

  /**
   * Returns the contents of this bundle
   * @return Object[][]
   */
  protected Object[][] getContents() {
    // Returns the shared static array itself, not a copy, so every instance and every subclass
    // that does not override this method reads the same table. ListResourceBundle calls this once,
    // on the first lookup, and caches the pairs in its own map. Entries added to the array after
    // that first lookup are not seen by that bundle instance. Each row must be a two-element key
    // and value pair with a String key. Because every value here is a String, getString works for
    // any listed code. A code that is not listed makes getString throw MissingResourceException
    // once any parent bundle also fails to find it.
    return myMessages;
  }

  /*
   * Ranges are as follows:
   *  3000-3999 runtime error messages
   *  4000-4999 miscellaneous; user interface, help text, and so forth
   *  6000-6999 runtime trace messages
   *  7000-7999 runtime trace messages that do not fit 6000 category
   *  8000-8999 ruleset source output
   *  9000-9999 parsing trace messages
   */
  static final Object[][] myMessages = {
    {"2000", "Fuzzy System Preferences File"},
    {"3000", "Unrecognized relation <{0}> while evaluating clause."},
    {"3001", "Unsupported: Cannot convert FsLitBoolean to fuzzy value."},
    {"3002", "Unsupported: Cannot convert FsLitNumeric to fuzzy value."},
    {"3003", "Unsupported: Cannot convert FsLitSymbolic to boolean value."},
    {"3004", "Unsupported: Cannot convert FsLitSymbolic to fuzzy value."},
    {"3005", "Unsupported: Cannot convert FsLitSymbolic to numeric value."},
    {"3006", "Invalid data type <{0}> on lefthand side of relation."},
    {"3007", "Rule {0}({1}): Cannot add clause because clause already exists."},
    {"3008", "Rule {0}({1}): Cannot fire a rule that has no clauses."},
    {"3009", "Variable <{0}>, Set <{1}>: Cannot convert FsSet to boolean value."},
    {"3010", "Variable <{0}>, Set <{1}>: Cannot convert FsSet to symbolic value."},
    {"3011", "Variable <{0}>, Set <{1}>: Cannot apply unrecognized hedge <{2}>."},
    {"3012", "Variable <{0}>, Set <{1}>: Unrecognized defuzzify method <{2}>."},
    {"3013", "Variable {0}({1}): Cannot convert FsVarBoolean to fuzzy value."},
    {"3014", "Variable {0}({1}): Cannot set FsVarBoolean from fuzzy value."},
    {"3015", "Variable {0}({1}): Cannot set FsVarBoolean from unrecognized symbolic value <\"{2}\">. Expected either \"True\" or \"False\"."},
    {"3016", "Variable {0}({1}): Cannot set value from unrecognized datatype <{0}>."},
    {"3017", "Variable {0}({1}): Cannot convert FsVarNumeric to fuzzy value."},
    {"3018", "Variable {0}({1}): Cannot set FsVarNumeric from fuzzy value."},
    {"3019", "Variable {0}({1}): Cannot set FsVarNumeric from unrecognized symbolic value <\"{2}\">. Caught NumberFormatException."},
    {"3020", "Variable {0}({1}): Cannot convert FsVarSymbolic to boolean value."},
    {"3021", "Variable {0}({1}): Cannot convert FsVarSymbolic to fuzzy value."},
    {"3022", "Variable {0}({1}): Cannot convert FsVarSymbolic to numeric value."},
    {"3023", "Variable {0}({1}): Cannot set FsVarSymbolic from boolean value."},
    {"3024", "Variable {0}({1}): Cannot set FsVarSymbolic from fuzzy value."},
    {"3025", "Variable {0}({1}): Cannot set FsVarSymbolic from numeric value."},
    {"3026", "Variable {0}({1}): Symbol <{2}> is not in symbol list."},
    {"3027", "Variable {0}({1}): Symbol <{2}> is already in symbol list."},
    {"3028", "Variable {0}({1}): Cannot set FsVarContinuous from boolean value."},
    {"3029", "Variable {0}({1}): Cannot set FsVarContinuous from symbolic value."},
    {"3030", "Variable {0}({1}): Value <{2}> is not within the universe of discourse ({3} to {4})."},
    {"3031", "Variable {0}({1}): Set <{2}> is not a defined fuzzy set."},
    {"3032", "Variable {0}({1}): Set with name <{2}> already exists."},
    {"3033", "Variable {0}({1}): AlphaCut <{2}> is not between 0.0 (exclusive) and 1.0 (exclusive)."},
    {"3034", "Variable {0}({1}): Weight <{2}> is not between 0.0 (exclusive) and 1.0 (inclusive)."},
    {"3035", "Variable {0}({1}): Gaussian width <{2}> is not greater than 0.0."},
    {"3036", "Variable {0}({1}): Pi width <{2}> is not greater than or equal to 0.0."},
    {"3037", "Variable {0}({1}): Points <{2}> and <{3}> are not a valid sequence."},
    {"3038", "Variable {0}({1}): Points <{2}>, <{3}>, and <{4}> are not a valid sequence."},
    {"3039", "Variable {0}({1}): Points <{2}>, <{3}>, <{4}>, and <{5}> are not a valid sequence."},
    {"3040", "Variable {0}({1}): Unrecognized set direction <{2}>. Expected Fs.Up or Fs.Down."},
    {"3041", "Variable {0}({1}): Unrecognized set direction <{2}>. Expected Fs.Left or Fs.Right."},
    {"3042", "Variable {0}({1}): Invalid number of points <{2}>. The number of points must be between 0 (exclusive) and 256 (inclusive)."},
    {"3043", "Variable {0}({1}): Invalid truth value <{2}>. Value must be between 0.0 (inclusive) and 1.0 (inclusive)."},
    {"3044", "Variable {0}({1}): The specified points do not form a sequence."},
    {"3045", "Invalid ruleset name <{0}>."},
    {"3046", "AlphaCut <{0}> is not between 0.0 (exclusive) and 1.0 (exclusive)."},
    {"3047", "Unrecognized correlation method <{0}>."},
    {"3048", "Unrecognized defuzzify method <{0}>."},
    {"3049", "Unrecognized inference method <{0}>."},
    {"3050", "Variable with name <{0}> already exists."},
    {"3051", "The universe of discourse low value <{0}> is not lower than the high value <{1}>. "},
    {"3052", "<{0}> is not a defined variable name."},
    {"3053", "<{0}> is not a continuous variable."},
    {"3054", "Rule with label <{0}> already exists."},
    {"3055", "Variable <{0}> named on lefthand side of expression does not exist."},
    {"3056", "Relation <{0}> is not valid in an assertion rule."},
    {"3057", "Rule with id <{0}> is not an existing conditional rule."},
    {"3058", "Specified rule label <{0}> does not match existing rule label <{1}>."},
    {"3059", "Ruleset is not in an executable state."},
    {"3060", "Value for variable {0}({1}) not found in input."},
    {"3061", "Lhs is boolean. Rhs value <\"{0}\"> is neither \"True\", \"False\"."},
    {"3062", "Lhs is boolean. Rhs value <\"{0}\"> is a variable, but not a boolean variable."},
    {"3063", "Lhs is boolean. Rhs value <\"{0}\"> is not a defined variable."},
    {"3064", "Lhs is boolean. Unsupported Rhs expression type <{0}> for relation <{1}>."},
    {"3065", "Lhs is boolean. Invalid relation <{0}>."},
    {"3066", "Lhs is continuous. Rhs value <\"{0}\"> is not the name of a fuzzy set."},
    {"3067", "Lhs is continuous. Unsupported Rhs expression type <{0}> for relation <{1}>."},
    {"3068", "Lhs is continuous. Rhs value <\"{0}\"> is a variable, but not a numeric variable."},
    {"3069", "Lhs is continuous. Rhs value <\"{0}\"> is not a defined variable."},
    {"3070", "Lhs is continuous. Unsupported Rhs expression type <{0}> for relation <{1}>."},
    {"3071", "Lhs is continuous. Rhs value <\"{0}\"> is not within universe of discourse."},
    {"3072", "Lhs is continuous. Unsupported Rhs expression type <{0}> for relation <{1}>."},
    {"3073", "Lhs is continuous. Invalid relation <{0}>."},
    {"3074", "Lhs is numeric. Rhs value <\"{0}\"> is a variable, but not a numeric variable."},
    {"3075", "Lhs is numeric. Rhs value <\"{0}\"> is not a defined variable."},
    {"3076", "Lhs is numeric. Unsupported Rhs expression type <{0}> for relation <{1}>."},
    {"3077", "Lhs is numeric. Invalid relation <{0}>."},
    {"3078", "Lhs is symbolic. Rhs value <\"{0}\"> is not a defined symbol."},
    {"3079", "Lhs is symbolic. Unsupported Rhs expression type <{0}> for relation <{1}>."},
    {"3080", "Lhs is symbolic. Invalid relation <{0}>."},
    {"3081", "Type <{0}> is not supported on the lefthand side of an expresssion."},
    {"3082", "Unsupported: Cannot convert sensor/effector call result to fuzzy value."},
    {"3083", "Sensor/effector call returned unsupported object type. Type must be Boolean, Double, or String."},
    {"3084", "Sensor/effector <{0}>: Cannot convert unrecognized datatype <{1}>."},
    {"3085", "Sensor/effector parameter <{0}> is not a defined variable."},
    {"3086", "Sensor <{0}> is not a defined sensor."},
    {"3087", "Effector <{0}> is not a defined effector."},
    {"3100", "Unrecognized correlation method <{0}>."},
    {"3101", "Unrecognized inference method <{0}>."},
    {"3110", "Ruleset not executable: the input buffer is not a string array."},
    {"3111", "Ruleset not executable: the input buffer has too few elements to satisfy setting all designated input variables."},
    {"3112", "Ruleset not executable: the output buffer is not a string array."},
    {"3113", "Ruleset not executable: the output buffer has too few elements to satisfy writing all designated output variables."},
    {"3114", "Effector with name <{0}> already exists."},
    {"3115", "Sensor with name <{0}> already exists."},
    {"3116", "Ruleset not executable: parser failed on source input."},
    {"3117", "Ruleset not executable: no variables defined."},
    {"3118", "Ruleset not executable: no rules defined."},
    {"3119", "Ruleset not executable: rule <{0}({1})> has no antecedent."},
    {"3120", "Ruleset not executable: rule <{0}({1})> has no consequent."},
    {"3121", "Ruleset not executable: runtime sensor <{0}> not available."},
    {"3122", "Ruleset not executable: runtime effector <{0}> not available."},
    {"3123", "Ruleset not executable: ruleset has no name."},

    {"4000", "File <{0}> already exists. Do you want to overwrite it?"},
    {"4001", "File <{0}> has been modified. Do you want to save it?"},
    {"4002", "Please Confirm"},
    {"4003", "SOURCE Fuzzy Ruleset Files"},
    {"4004", "SERIALIZED Fuzzy Ruleset Files"},
    {"4005", "Exception setting ruleset serialized file name to <{0}>."},
    {"4006", "Exception getting ruleset input/output buffers."},
    {"4007", "Exception getting URL for HTML help file."},
    {"4008", "XML Fuzzy Document Files"},
    {"4009", "Exception setting ruleset XML file name to <{0}>."},

    {"6000", "Evaluated assertion."},
    {"6001", "Evaluated antecedent clause <{0}>.  Tv is: <{1}>"},
    {"6002", "Stopped evaluating antecedents at clause <{0}> because truth value <{1}> is below alphacut <{2}>."},
    {"6003", "Evaluated consequent clause."},

    {"7000", "Ruleset <{0}> instantiated from stream."},
    {"7001", "Ruleset <{0}> instantiated from file <{1}>."},
    {"7002", "Ruleset name set to <{0}>."},
    {"7003", "AlphaCut set to <{0}>."},
    {"7004", "Correlation method set to <{0}>."},
    {"7005", "Defuzzification method set to <{0}>."},
    {"7006", "Inference method set to <{0}>."},
    {"7007", "Added boolean variable <{0}>."},
    {"7008", "Added continuous variable <{0}({1} to {2})>."},
    {"7009", "Added numeric variable <{0}({1})>."},
    {"7010", "Added symbolic variable <{0}>."},
    {"7011", "Added beta set <{0}> to variable <{1}>."},
    {"7012", "Added complement of set <{0}> to variable <{1}>. Name is <{2}>"},
    {"7013", "Added gaussian set <{0}> to variable <{1}>."},
    {"7014", "Added linear set <{0}> to variable <{1}>."},
    {"7015", "Added pi set <{0}> to variable <{1}>."},
    {"7016", "Added segment set <{0}> to variable <{1}>."},
    {"7017", "Added shoulder set <{0}> to variable <{1}>."},
    {"7018", "Added sigmoid set <{0}> to variable <{1}>."},
    {"7019", "Added trapezoid set <{0}> to variable <{1}>."},
    {"7020", "Added triangle set <{0}> to variable <{1}>."},
    {"7021", "Added variable <{0}> to input sequence."},
    {"7022", "Added variable <{0}> to output sequence."},
    {"7023", "Added unconditional rule <{0}({1})>."},
    {"7024", "Added conditional rule <{0}({1})>."},
    {"7025", "Added antecedent clause to rule <{0}({1})>."},
    {"7026", "Added consequent clause to rule <{0}({1})>."},
    {"7027", "Processing rules...."},
    {"7028", "Processing done!"},
    {"7029", "Ruleset cleared."},
    {"7030", "Ruleset reset."},
    {"7031", "Firing unconditional rule <{0}({1})>."},
    {"7032", "Firing done."},
    {"7033", "Firing conditional rule <{0}({1})>."},
    {"7034", "Read value <{0}> for variable <{1}({2})> from the input buffer."},
    {"7035", "Wrote value <{0}> for variable <{1}({2})> to the output buffer."},
    {"7036", "Ruleset tracing set to <{0}>."},
    {"7037", "Inference tracing set to <{0}>."},
    {"7038", "Creating candidate rule set."},
    {"7039", "Added rule <{0}({1})> to candidate rule set."},
    {"7040", "Rule set is empty; no more rules to fire."},
    {"7041", "Added effector <{0}> to runtime effector list."},
    {"7042", "Defined effector name <{0}>."},
    {"7043", "Removed effector <{0}> from runtime effector list."},
    {"7044", "Added sensor <{0}> to runtime sensor list."},
    {"7045", "Defined sensor name <{0}>."},
    {"7046", "Removed sensor <{0}> from runtime sensor list."},

    {"8000", ";=============================================================================\n;\n; RuleSet <description...>\n;\n;=============================================================================\n"},
    {"8001", "  ;===========================================================================\n  ; Ruleset options:\n  ;\n  ; The following statements are optional and may be entered in any order or\n  ; omitted altogether (in which case system defaults are used).  Also, each\n  ; statement type may be entered more than once, but the last statement\n  ; entered is the one that takes effect.\n  ;\n  ; Note that for complete flexibility you are allowed to mix and match\n  ; Correlation and Inference methods, but for best results you should\n  ; generally follow these rules:\n  ;\n  ; If you select Minimise for the Correlation method, you should select\n  ; MinMax for the Inference method.\n  ;\n  ; If you select Product for the Correlation method, you should select\n  ; either ProductOr or FuzzyAdd for the Inference method.\n  ;\n  ;===========================================================================\n"},
    {"8002", "  ;===========================================================================\n  ; Variables:\n  ;\n  ; Variable definitions must follow any optional statements. Note that most\n  ; lists can be either blank- or comma- delimitied and that ruleset keywords\n  ; are NOT case sensitive.  For example, the boolean value 'true' can be\n  ; entered as any of 'TRUE', 'True', 'tRuE', and so on.  Names created by\n  ; you, however, ARE case sensitive!\n  ;===========================================================================\n"},
    {"8003", "  ) ; End of variable definitions\n"},
    {"8004", "  ;===========================================================================\n  ; Input/Output Specifications:\n  ;\n  ; The following statements are required, but may be entered in any order.\n  ; The statements specify the order in which variables are taken from the\n  ; input buffer and are written to the output buffer.  Variable names\n  ; appearing in the lists must be defined above, and can appear in each list\n  ; more than once (although this probably only makes sense for output\n  ; variables). Note that each list can be empty.\n  ;===========================================================================\n"},
    {"8005", "  ;===========================================================================\n  ; Rules:\n  ;\n  ; Conditional and unconditional rules can be entered in any order, but\n  ; unconditional rules (or assertions) are always executed before conditional\n  ; rules, so it is suggested that unconditional rules appear first in the\n  ; rule list.  Note that unconditional rules are executed in the order in\n  ; which they are defined, but the order of execution of conditional rules\n  ; is determined by the fuzzy inference engine.\n  ;===========================================================================\n"},
    {"8006", "  ) ; End of rule definitions\n"},
    {"8007", ") ; End of ruleset\n"},

    {"8008", "      ;-------------------------Beta sets----------------------------------\n      ; Beta sets are defined by\n      ; (1) a center point,\n      ; (2) the width from the center to the inflexion point, and\n      ; (3) a weight, which is optional and defaults to 1.0 if omitted.\n      ; \n"},
    {"8009", "      ;-------------------------Gaussian sets------------------------------\n      ; Gaussian sets are defined by\n      ; (1) a center point and\n      ; (2) a width\n      ;\n"},
    {"8010", "      ;-------------------------Linear sets--------------------------------\n      ; Linear sets are defined by\n      ; (1) a beginning (left-most) point,\n      ; (2) an ending (right-most) point, and\n      ; (3) a direction, either \"Up\" for an increasing slope, or \"Down\"\n      ;\n"},
    {"8011", "      ;-------------------------Pi sets------------------------------------\n      ; Pi sets are defined by\n      ; (1) a center point and\n      ; (2) a width\n      ;\n"},
    {"8012", "      ;-------------------------Segments sets------------------------------\n      ; Segments sets are defined by pairs of numbers with each pair\n      ; representing\n      ; (1) a point within the universe of discourse and\n      ; (2) a truth value for that point.\n      ; At least two pairs of points must be given, and each pair must be\n      ; separated from the previous pair by a comma.\n      ;\n"},
    {"8013", "      ;-------------------------Shoulder sets------------------------------\n      ; Shoulder sets are defined by\n      ; (1) a left-most point,\n      ; (2) a right-most point, and\n      ; (3) a direction, either \"Left\" for a left shoulder or \"Right\"\n      ;\n"},
    {"8014", "      ;-------------------------Sigmoid sets-------------------------------\n      ; Sigmoid sets are defined by\n      ; (1) a left-most point,\n      ; (2) a flex point,\n      ; (3) a right-most point, and\n      ; (4) a direction, either \"Up\" for an increasing curve or \"Down\"\n      ;\n"},
    {"8015", "      ;-------------------------Trapezoid sets-----------------------------\n      ; Trapezoid sets are defined by four points within the universe of\n      ; discourse:\n      ; (1) a left-most point, truth value 0.0\n      ; (2) a left core point, truth value 1.0\n      ; (3) a right core point, truth value 1.0\n      ; (4) a right-most point, truth value 0.0\n      ;\n"},
    {"8016", "      ;-------------------------Triangle sets------------------------------\n      ; Triangle sets are defined by three points within the universe of\n      ; discourse:\n      ; (1) a left-most point, truth value 0.0\n      ; (2) a center point, truth value 1.0\n      ; (3) a right-most point, truth value 0.0\n      ;\n"},
    {"8017", "    ;-------------------------------------------------------------------------\n    ; Boolean variables must be given an initial value of true or false.\n    ;-------------------------------------------------------------------------\n"},
    {"8018", "    ;-------------------------------------------------------------------------\n    ; Continuous variables must define a universe of discourse from low to    \n    ; high and contain at least one fuzzy set.                                \n    ;-------------------------------------------------------------------------\n"},
    {"8019", "    ;-------------------------------------------------------------------------\n    ; Numeric variables must be given an initial value.\n    ;-------------------------------------------------------------------------\n"},
    {"8020", "    ;-------------------------------------------------------------------------\n    ; Symbolic variables contain a list of one or more symbols, any one of\n    ; which can be the present value of the variable.  Note that symbols must\n    ; be unique within a symbolic variable and can represent character and\n    ; numeric data.\n    ;-------------------------------------------------------------------------\n"},
    {"8021", "      ; Insert at least one fuzzy set definition here.\n"},
    {"8022", "    ) ; End of fuzzy set definitions\n"},

    {"8023", "  ;===========================================================================\n  ; Sensor/Effector Declarations:\n  ;\n  ; The following statements are optional, and may be entered in any order.\n  ; The statements specify, by name, those sensor and effector objects that\n  ; will be available at runtime. Each sensor or effector may be named only\n  ; once. Note that each list may be left empty, in which case no rule must\n  ; attempt to call a sensor or effector.\n  ;===========================================================================\n"},

    {"8024", ""},
    {"8025", ""},
    {"8026", ""},
    {"8027", ""},
    {"8028", ""},
    {"8029", ""},
    {"8030", ""},
    {"8031", ""},

    {"9000", "Parsed ruleset name <{0}>."},
    {"9001", "Parsed alphacut <{0}>."},
    {"9002", "Parsed correlation method <{0}>."},
    {"9003", "Parsed defuzzification method <{0}>."},
    {"9004", "Parsed inference method <{0}>."},
    {"9005", "Parsed variable name <{0}>."},
    {"9006", "Parsed variable boolean value <{0}>."},
    {"9007", "Parsed continuous low value <{0}>."},
    {"9008", "Parsed continuous high value <{0}>."},
    {"9009", "Parsed set direction <{0}>."},
    {"9010", "Parsed set name <{0}>."},
    {"9011", "Parsed complement set name <{0}>."},
    {"9012", "Parsed set center point <{0}>."},
    {"9013", "Parsed set flex point <{0}>."},
    {"9014", "Parsed set left point <{0}>."},
    {"9015", "Parsed set left core point <{0}>."},
    {"9016", "Parsed set right point <{0}>."},
    {"9017", "Parsed set right core point <{0}>."},
    {"9018", "Parsed set scalar <{0}>."},
    {"9019", "Parsed set truth value <{0}>."},
    {"9020", "Parsed set weight <{0}>."},
    {"9021", "Parsed set width <{0}>."},
    {"9022", "Parsed variable numeric value <{0}>."},
    {"9023", "Parsed variable symbolic value <{0}>."},
    {"9024", "Parsed variable duplicate symbolic value <{0}>."},
    {"9025", "Parsed input variable name <{0}>."},
    {"9026", "Parsed output variable name <{0}>."},
    {"9027", "Parsed hedge <{0}>."},
    {"9028", "Parsed rule label <{0}>."},
    {"9029", "Parsed lefthand side variable name <{0}>."},
    {"9030", "Parsed rule relation <{0}>."},
    {"9031", "Parsed rule value <{0}>, type <{1}>."},
    {"9032", "Parsed rule antecedent weight <{0}>."},
    {"9033", "Parsed effector name <{0}>."},
    {"9034", "Parsed sensor name <{0}>."},
    {"9035", "Parsed sensor/effector call argument <{0}>."}
  };

  /**
   * Static, so it can be called without loading the bundle or choosing a locale. It has no link to
   * getContents or to the message table, and ResourceBundle lookups never call it. It takes no
   * arguments and touches no state, so calls from several threads at once need no coordination. A
   * maintainer changing the message table can leave this method alone, and editing it has no
   * effect on any message text returned for a code.
   */
  static public String Copyright() {
    // Returns the same string literal on every call, including its trailing space, so callers that
    // append further text after it get a separating blank without adding one. Because it is a
    // compile-time constant, repeated calls return the same interned String object, which means
    // comparing two results with == is true. Callers receive a plain String and cannot alter what
    // later calls return.
    return "(C) Copyright Jane Example, 1998. All rights reserved. ";
  }
}
