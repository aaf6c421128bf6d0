package com.ibm.able;

import java.util.ListResourceBundle;

/**
 * This class provides a list of messages for the ABLE GUI.
 */
public class AbleMessageBundleGui extends ListResourceBundle {
  /**
   * {@inheritDoc}
   */
  protected Object[][] getContents() {
    // Returns the shared static table itself rather than a fresh copy, so every instance sees the
    // same rows. ListResourceBundle reads this array when the first lookup happens and builds its
    // own key map, which means the table must hold no null key or value and each key should appear
    // only once, since a repeated key would leave a single text for it. Changes made to the
    // package-visible array after that first lookup do not reach a bundle that has already loaded
    // its map.
    return myMessages;
  }

  /** The line separator. */
  private static final String LS = Able.LS;

  /** The list of messages. */
  static final Object[][] myMessages = new String[][] {

      {"Autotune_ConfigurationParameterMetricsLabel", "Configuration parameters"},
      {"Autotune_ServiceLevelMetricsLabel", "Service levels"},
      {"Autotune_TuningParameterMetricsLabel", "Tuning parameters"},
      {"Autotune_WorkloadMetricsLabel", "Workload"},


      {"Gui_ConfirmOverwrite", "File <{0}> already exists. Do you want to overwrite it?"},
      {"Gui_ConfirmSave", "File <{0}> has been modified. Do you want to save it?"},
      {"Gui_ConfirmTitle", "Please Confirm"},
      {"Gui_Ex_GettingInOutBuffers", "Exception getting ruleset input/output buffers."},
      {"Gui_Ex_MalformedUrl", "Exception getting URL for HTML help file."},
      {"Gui_Ex_SettingSerFileName", "Exception setting ruleset serialized file name to <{0}>."},
      {"Gui_Ex_SettingXmlFileName", "Exception setting ruleset XML file name to <{0}>."},
      {"Gui_FilterSerial", "SERIALIZED Rulesets (*.arl_ser)"},
      {"Gui_FilterSource", "SOURCE Rulesets (*.arl)"},
      {"Gui_FilterXml", "XML Ruleset Documents (*.arml)"},


      {"Rl_IOHeader",
        "  /*===========================================================================" + LS +
        "   * Input/Output Specifications:" + LS +
        "   *" + LS +
        "   * The following statements are required, but may be entered in any order." + LS +
        "   * The statements specify the order in which variables are taken from the" + LS +
        "   * input buffer and are written to the output buffer.  Variable names" + LS +
        "   * appearing in the lists must be defined above, and can appear in each list" + LS +
        "   * more than once. Note that each list can be empty." + LS +
        "   *=========================================================================== */" + LS},
      {"Rl_RulesHeader",
        "  /*===========================================================================" + LS +
        "   * Rules:" + LS +
        "   *" + LS +
        "   * Conditional and unconditional rules can be entered in any order, but" + LS +
        "   * unconditional rules (or assertions) are always executed before conditional" + LS +
        "   * rules, so it is suggested that unconditional rules appear first in the" + LS +
        "   * rule list.  Note that unconditional rules are executed in the order in" + LS +
        "   * which they are defined, but the order of execution of conditional rules" + LS +
        "   * is determined by the inference engine." + LS +
        "   *=========================================================================== */" + LS},
      {"Rl_RuleSetOptions",
        " /*===========================================================================" + LS +
        "  * The following types of statements are optional. " + LS +
        "  *=========================================================================== */" + LS},
      {"Rl_SetDefComment",
        "      // Insert at least one fuzzy set definition here." + LS},
      {"Rl_SetBeta",
        "      /*-------------------------Beta sets----------------------------------" + LS +
        "       * Beta sets are defined by" + LS +
        "       * (1) a center point," + LS +
        "       * (2) the width from the center to the inflexion point, and" + LS +
        "       * (3) a weight, which is optional and defaults to 1.0 if omitted." + LS +
        "       */ " + LS},
      {"Rl_SetGaussian",
        "      /*-------------------------Gaussian sets------------------------------" + LS +
        "       * Gaussian sets are defined by" + LS +
        "       * (1) a center point and" + LS +
        "       * (2) a width" + LS +
        "       */" + LS},
      {"Rl_SetLinear",
        "      /*------------------------Linear sets--------------------------------" + LS +
        "       * Linear sets are defined by" + LS +
        "       * (1) a beginning (left-most) point," + LS +
        "       * (2) an ending (right-most) point, and" + LS +
        "       * (3) a direction, either \"Up\" for an increasing slope, or \"Down\"" + LS +
        "       */" + LS},
      {"Rl_SetPi",
        "      /*------------------------Pi sets------------------------------------" + LS +
        "       * Pi sets are defined by" + LS +
        "       * (1) a center point and" + LS +
        "       * (2) a width" + LS +
        "       */" + LS},
      {"Rl_SetSegments",
        "      /*-------------------------Segments sets------------------------------" + LS +
        "       * Segments sets are defined by pairs of numbers with each pair" + LS +
        "       * representing" + LS +
        "       * (1) a point within the universe of discourse and" + LS +
        "       * (2) a truth value for that point." + LS +
        "       * At least two pairs of points must be given, and each pair must be" + LS +
        "       * separated from the previous pair by a comma." + LS +
        "       */" + LS},
      {"Rl_SetShoulder",
        "      /*------------------------Shoulder sets------------------------------" + LS +
        "       * Shoulder sets are defined by" + LS +
        "       * (1) a left-most point," + LS +
        "       * (2) a right-most point, and" + LS +
        "       * (3) a direction, either \"Left\" for a left shoulder or \"Right\"" + LS +
        "       */" + LS},
      {"Rl_SetSigmoid",
        "      /*-------------------------Sigmoid sets-------------------------------" + LS +
        "       * Sigmoid sets are defined by" + LS +
        "       * (1) a left-most point," + LS +
        "       * (2) a flex point," + LS +
        "       * (3) a right-most point, and" + LS +
        "       * (4) a direction, either \"Up\" for an increasing curve or \"Down\"" + LS +
        "       */" + LS},
      {"Rl_SetTrapezoid",
        "      /*------------------------Trapezoid sets-----------------------------" + LS +
        "       * Trapezoid sets are defined by four points within the universe of" + LS +
        "       * discourse:" + LS +
        "       * (1) a left-most point, truth value 0.0" + LS +
        "       * (2) a left core point, truth value 1.0" + LS +
        "       * (3) a right core point, truth value 1.0" + LS +
        "       * (4) a right-most point, truth value 0.0" + LS +
        "       */" + LS},
      {"Rl_SetTriangle",
        "      /*------------------------Triangle sets------------------------------" + LS +
        "       * Triangle sets are defined by three points within the universe of" + LS +
        "       * discourse:" + LS +
        "       * (1) a left-most point, truth value 0.0" + LS +
        "       * (2) a center point, truth value 1.0" + LS +
        "       * (3) a right-most point, truth value 0.0" + LS +
        "       */" + LS},
      {"Rl_UdfHeader",
        "  /*==========================================================================" + LS +
        "   * Externally Attached Function Declarations:" + LS +
        "   *" + LS +
        "   * The following statement is optional." + LS +
        "   * The statement specifies, by name and number of arguments, those" + LS +
        "   * function objects that will be available at runtime. Each" + LS +
        "   * function may be named only once. Note that the list may be" + LS +
        "   * left empty, in which case no rule must attempt to call a user-defined" + LS +
        "   * function.  Functions may be declared in multiple statements and separated" + LS +
        "   * by commas within statements as desired." + LS +
        "   *========================================================================= */" + LS},
      {"Rl_VariableHeader",
        "  /*===========================================================================" + LS +
        "   * Variables:" + LS +
        "   *" + LS +
        "   * Variable definitions must follow any optional statements. Note that " + LS +
        "   * lists must be comma-delimited and that ruleset keywords" + LS +
        "   * are case sensitive. Names are also case sensitive!" + LS +
        "   *=========================================================================== */" + LS},
      {"Rl_VarBoolean",
        "    /*------------------------------------------------------------------------" + LS +
        "     * Boolean variables must be given an initial value of true or false." + LS +
        "     *----------------------------------------------------------------------- */" + LS},
      {"Rl_VarCategorical",
        "    /*------------------------------------------------------------------------" + LS +
        "     * Categorical variables contain a list of one or more strings, any one of " + LS +
        "     * which can be the present value of the variable. Note that strings must " + LS +
        "     * be unique within a categorical variable and can represent character and " + LS +
        "     * numeric data, but the latter are treated as strings." + LS +
        "     *------------------------------------------------------------------------ */" + LS},
      {"Rl_VarContinuous",
        "    /*-------------------------------------------------------------------------" + LS +
        "     * Continuous variables must define a numeric range from low to    " + LS +
        "     * high. Use a comma or the word 'to' between the values." + LS +
        "     *----------------------------------------------------------------------- */" + LS},
      {"Rl_VarDiscrete",
        "    /*------------------------------------------------------------------------" + LS +
        "     * Discrete variables contain a list of one or more numbers, any one of    " + LS +
        "     * which can be the present value of the variable. Note that each number " + LS +
        "     * must be unique within a discrete variable." + LS +
        "     *------------------------------------------------------------------------ */" + LS},
      {"Rl_VarDouble",
        "    /*-------------------------------------------------------------------------" + LS +
        "     * Numeric variables must be given an initial value." + LS +
        "     *------------------------------------------------------------------------ */" + LS},
      {"Rl_VarFuzzy",
        "    /*------------------------------------------------------------------------" + LS +
        "     * Fuzzy variables must define a universe of discourse from low to         " + LS +
        "     * high and contain at least one fuzzy set." + LS +
        "     *------------------------------------------------------------------------ */" + LS},
      {"Rl_VarString",
        "    /*------------------------------------------------------------------------" + LS +
        "     * String variables must be given an initial value." + LS +
        "     *------------------------------------------------------------------------ */" + LS}

  };
}
