/*
 * Integer codes for the token kinds of the rule language. Keywords are named LITERAL_ followed by
 * their spelling, punctuation and operators are named Tok, and whitespace and line comments have
 * their own kinds. Any code that produces tokens and any code that consumes them must use these
 * same numbers, so renumbering one constant means changing both sides together.
 */
package com.ibm.able.beans.fuzzy;

public interface FsParTokenTypes {
	int EOF = 1;
	/**
	 * No constant here has the value 0 or 2; 1 marks end of input.
	 */
	int NULL_TREE_LOOKAHEAD = 3;
	int LITERAL_rulebase = 4;
	int LITERAL_ruleset = 5;
	int TokParenL = 6;
	int TokParenR = 7;
	int TokId = 8;
	/**
	 * Each keyword spelling gets its own code even where spellings look like variants; for example
	 * setdefinitions, setdefs and setdef are 26, 27 and 28.
	 */
	int LITERAL_alphacut = 9;
	int TokNumber = 10;
	int LITERAL_correlationmethod = 11;
	int LITERAL_product = 12;
	int LITERAL_minimum = 13;
	int LITERAL_defuzzifymethod = 14;
	int LITERAL_centroid = 15;
	int LITERAL_maxheight = 16;
	int LITERAL_inferencemethod = 17;
	int LITERAL_fuzzyadd = 18;
	int LITERAL_minmax = 19;
	int LITERAL_productor = 20;
	int LITERAL_variables = 21;
	int LITERAL_boolean = 22;
	int LITERAL_false = 23;
	int LITERAL_true = 24;
	int LITERAL_continuous = 25;
	int LITERAL_setdefinitions = 26;
	int LITERAL_setdefs = 27;
	int LITERAL_setdef = 28;
	int LITERAL_to = 29;
	int TokComma = 30;
	int LITERAL_beta = 31;
	int LITERAL_gaussian = 32;
	int LITERAL_linear = 33;
	int LITERAL_pi = 34;
	int LITERAL_segments = 35;
	int LITERAL_shoulder = 36;
	int LITERAL_sigmoid = 37;
	int LITERAL_trapezoid = 38;
	int LITERAL_triangle = 39;
	int LITERAL_left = 40;
	int LITERAL_right = 41;
	int LITERAL_up = 42;
	int LITERAL_down = 43;
	int LITERAL_complement = 44;
	int LITERAL_comp = 45;
	int LITERAL_numeric = 46;
	int LITERAL_symbolic = 47;
	int LITERAL_inputvariables = 48;
	int LITERAL_inputvars = 49;
	int LITERAL_inputvar = 50;
	int LITERAL_input = 51;
	int LITERAL_outputvariables = 52;
	int LITERAL_outputvars = 53;
	int LITERAL_outputvar = 54;
	int LITERAL_output = 55;
	int LITERAL_sensors = 56;
	int LITERAL_sensor = 57;
	int LITERAL_effectors = 58;
	int LITERAL_effector = 59;
	int LITERAL_rules = 60;
	int TokColon = 61;
	int LITERAL_if = 62;
	int LITERAL_then = 63;
	int LITERAL_and = 64;
	int LITERAL_is = 65;
	int LITERAL_or = 66;
	/**
	 * Comparison operator tokens run 67 to 73, and TokNeq and TokNeq2 are two distinct codes.
	 */
	int TokEq = 67;
	int TokNeq = 68;
	int TokNeq2 = 69;
	int TokGt = 70;
	int TokGtEq = 71;
	int TokLt = 72;
	int TokLtEq = 73;
	int TokBrackL = 74;
	int TokBrackR = 75;
	int LITERAL_about = 76;
	int LITERAL_above = 77;
	int LITERAL_below = 78;
	int LITERAL_closeto = 79;
	int LITERAL_extremely = 80;
	int LITERAL_generally = 81;
	int LITERAL_invicinityof = 82;
	int LITERAL_not = 83;
	int LITERAL_positively = 84;
	int LITERAL_slightly = 85;
	int LITERAL_somewhat = 86;
	int LITERAL_very = 87;
	/**
	 * Codes 88 to 90 cover whitespace and the two kinds of single-line comment; TokInt, at 91, is
	 * the highest code defined.
	 */
	int WS = 88;
	int SL_COMMENTJ = 89;
	int SL_COMMENTL = 90;
	int TokInt = 91;
}
