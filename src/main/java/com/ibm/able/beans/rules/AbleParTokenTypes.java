/*
 * Fixes the integer code for each token kind passed between the rule-language lexer and parser.
 * LITERAL_ names are keywords, Tok names are punctuation and operators, and the rest mark end of
 * input, whitespace and comments.
 */
package com.ibm.able.beans.rules;

public interface AbleParTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int LITERAL_rulebase = 4;
	int LITERAL_ruleset = 5;
	int TokParenL = 6;
	int TokParenR = 7;
	int TokId = 8;
	int LITERAL_inferencemethod = 9;
	int LITERAL_forward = 10;
	int LITERAL_backward = 11;
	int LITERAL_mixed = 12;
	int LITERAL_variables = 13;
	int LITERAL_boolean = 14;
	int LITERAL_false = 15;
	int LITERAL_true = 16;
	int LITERAL_continuous = 17;
	int LITERAL_to = 18;
	int TokComma = 19;
	int TokNumber = 20;
	int LITERAL_discrete = 21;
	int LITERAL_numeric = 22;
	int LITERAL_categorical = 23;
	int LITERAL_symbolic = 24;
	int LITERAL_goalvariable = 25;
	/**
	 * Four distinct codes spell the input-variables keyword, and the output keyword has four as
	 * well, so a check for either section has to match all of them.
	 */
	int LITERAL_inputvariables = 26;
	int LITERAL_inputvars = 27;
	int LITERAL_inputvar = 28;
	int LITERAL_input = 29;
	int LITERAL_outputvariables = 30;
	int LITERAL_outputvars = 31;
	int LITERAL_outputvar = 32;
	int LITERAL_output = 33;
	int LITERAL_sensors = 34;
	int LITERAL_sensor = 35;
	int LITERAL_effectors = 36;
	int LITERAL_effector = 37;
	int LITERAL_rules = 38;
	int TokColon = 39;
	int TokBrackL = 40;
	int TokBrackR = 41;
	int LITERAL_if = 42;
	int LITERAL_then = 43;
	int LITERAL_and = 44;
	int TokEq = 45;
	int LITERAL_or = 46;
	/**
	 * Inequality has two codes, TokNeq and TokNeq2.
	 */
	int TokNeq = 47;
	int TokNeq2 = 48;
	int TokGt = 49;
	int TokGtEq = 50;
	int TokLt = 51;
	int TokLtEq = 52;
	int WS = 53;
	int SL_COMMENTJ = 54;
	int SL_COMMENTL = 55;
	int TokInt = 56;
}
