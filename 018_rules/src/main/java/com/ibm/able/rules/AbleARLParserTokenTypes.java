package com.ibm.able.rules;

/**
 * Token type numbers for the rule language parser; 2 is unused and user tokens start at 4. These
 * values must stay in step with the lexer and parser that emit them, since renumbering one side
 * alone makes tokens match the wrong rules.
 */
public interface AbleARLParserTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int UNARY_MINUS = 4;
	int UNARY_PLUS = 5;
	int JAVADOC_COMMENT = 6;
	int LITERAL_ruleset = 7;
	int TokBraceL = 8;
	int TokBraceR = 9;
	int LITERAL_template = 10;
	int TokId = 11;
	int LITERAL_extends = 12;
	int TokStr = 13;
	int LITERAL_library = 14;
	int TokSemicolon = 15;
	int LITERAL_import = 16;
	int TokDot = 17;
	int LITERAL_predicates = 18;
	int TokComma = 19;
	int LITERAL_variables = 20;
	int TokBrackL = 21;
	int TokBrackR = 22;
	int LITERAL_fuzzy = 23;
	int TokEq2 = 24;
	int LITERAL_new = 25;
	int LITERAL_include = 26;
	int LITERAL_static = 27;
	int TokInt = 28;
	int TokDouble = 29;
	int PLUS = 30;
	int MINUS = 31;
	int TokOR = 32;
	int LITERAL_or = 33;
	int TokAND = 34;
	int LITERAL_and = 35;
	int TokBar = 36;
	int TokBitXOR = 37;
	int LITERAL_xor = 38;
	int TokAmp = 39;
	int TokNeq = 40;
	int TokEq = 41;
	int LITERAL_is = 42;
	int TokLt = 43;
	int TokGt = 44;
	int TokLtEq = 45;
	int TokGtEq = 46;
	int TokBitSL = 47;
	int TokBitSR = 48;
	int TokBitBSR = 49;
	int STAR = 50;
	int DIV = 51;
	int MOD = 52;
	int TokNotTilde = 53;
	int TokNotBang = 54;
	int LITERAL_true = 55;
	int LITERAL_false = 56;
	int TokParenL = 57;
	int TokParenR = 58;
	int TokChar = 59;
	int LITERAL_inputs = 60;
	int LITERAL_outputs = 61;
	int LITERAL_functions = 62;
	int LITERAL_class = 63;
	int LITERAL_defevent = 64;
	int LITERAL_using = 65;
	int TokColon = 66;
	int LITERAL_final = 67;
	int LITERAL_return = 68;
	int LITERAL_if = 69;
	int LITERAL_then = 70;
	int LITERAL_else = 71;
	int LITERAL_switch = 72;
	int LITERAL_case = 73;
	int LITERAL_default = 74;
	int LITERAL_break = 75;
	int LITERAL_when = 76;
	int LITERAL_do = 77;
	int LITERAL_parameters = 78;
	int LITERAL_precondition = 79;
	int LITERAL_effect = 80;
	int LITERAL_expansion = 81;
	int LITERAL_preconditions = 82;
	int LITERAL_decisions = 83;
	int Tok = 84;
	int LITERAL_condition = 85;
	int LITERAL_actions = 86;
	int LITERAL_cloneable = 87;
	int TokArrow1 = 88;
	int TokArrow2 = 89;
	int LITERAL_not = 90;
	int TokDC = 91;
	int LITERAL_while = 92;
	int LITERAL_until = 93;
	int LITERAL_for = 94;
	int LITERAL_about = 95;
	int LITERAL_above = 96;
	int LITERAL_below = 97;
	int LITERAL_closeto = 98;
	int LITERAL_extremely = 99;
	int LITERAL_generally = 100;
	int LITERAL_invicinityof = 101;
	int LITERAL_positively = 102;
	/**
	 * WS, SL_COMMENT and ML_COMMENT are the last three word-like entries before the lexer-only
	 * helpers ESC, HEX_DIGIT, EXPONENT and FLOAT_SUFFIX.
	 */
	int LITERAL_slightly = 103;
	int LITERAL_somewhat = 104;
	int LITERAL_very = 105;
	int WS = 106;
	int SL_COMMENT = 107;
	int ML_COMMENT = 108;
	int ESC = 109;
	int HEX_DIGIT = 110;
	int EXPONENT = 111;
	int FLOAT_SUFFIX = 112;
}
