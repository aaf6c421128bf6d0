/*
 * Assigns a fixed integer code to each token kind of the rule language, shared by the lexer, the
 * parser and any code that inspects token types. Keywords carry a LITERAL_ prefix, while
 * punctuation and operators carry a Tok prefix or a plain operator name. Codes do not follow
 * declaration order, and several keywords sit in the 95 to 112 range, so compare against these
 * constants rather than relying on order or ranges.
 */
package com.ibm.able.rules;

public interface AbleARLParserTokenTypes {
	/**
	 * EOF = 1 and NULL_TREE_LOOKAHEAD = 3 match the values ANTLR itself uses for end of input and
	 * tree lookahead.
	 */
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int UNARY_MINUS = 4;
	int UNARY_PLUS = 5;
	int JAVADOC_COMMENT = 6;
	int LITERAL_ruleset = 7;
	int TokBraceL = 8;
	int TokBraceR = 9;
	int LITERAL_template = 11;
	int TokId = 10;
	int LITERAL_extends = 95;
	int TokStr = 57;
	int LITERAL_library = 12;
	int TokSemicolon = 13;
	int LITERAL_import = 14;
	int TokDot = 15;
	int LITERAL_predicates = 16;
	int TokComma = 17;
	int LITERAL_variables = 18;
	int TokBrackL = 19;
	int TokBrackR = 20;
	int LITERAL_fuzzy = 21;
	int TokEq2 = 22;
	int LITERAL_new = 23;
	int LITERAL_include = 96;
	int LITERAL_static = 24;
	int TokInt = 25;
	int TokDouble = 26;
	int PLUS = 27;
	int MINUS = 28;
	/**
	 * Symbol and word forms of an operator, such as TokOR and LITERAL_or, have separate codes, so
	 * a test for one does not match the other.
	 */
	int TokOR = 29;
	int LITERAL_or = 30;
	int TokAND = 31;
	int LITERAL_and = 32;
	int TokBar = 33;
	int TokBitXOR = 34;
	int LITERAL_xor = 35;
	int TokAmp = 36;
	int TokNeq = 37;
	int TokEq = 38;
	int LITERAL_is = 39;
	int TokLt = 40;
	int TokGt = 41;
	int TokLtEq = 42;
	int TokGtEq = 43;
	int TokBitSL = 44;
	int TokBitSR = 45;
	int TokBitBSR = 46;
	int STAR = 47;
	int DIV = 48;
	int MOD = 49;
	int TokNotTilde = 50;
	int TokNotBang = 51;
	int LITERAL_true = 52;
	int LITERAL_false = 53;
	int TokParenL = 54;
	int TokParenR = 55;
	int TokChar = 56;
	int LITERAL_inputs = 58;
	int LITERAL_outputs = 59;
	int LITERAL_functions = 60;
	int LITERAL_class = 61;
	int LITERAL_defevent = 97;
	int LITERAL_using = 62;
	int TokColon = 63;
	int LITERAL_final = 98;
	int LITERAL_return = 64;
	int LITERAL_if = 65;
	int LITERAL_then = 66;
	int LITERAL_else = 67;
	int LITERAL_switch = 99;
	int LITERAL_case = 100;
	int LITERAL_default = 101;
	int LITERAL_break = 102;
	int LITERAL_when = 68;
	int LITERAL_do = 69;
	int LITERAL_parameters = 103;
	int LITERAL_precondition = 104;
	int LITERAL_effect = 105;
	int LITERAL_expansion = 106;
	int LITERAL_preconditions = 107;
	int LITERAL_decisions = 108;
	int Tok = 109;
	int LITERAL_condition = 110;
	int LITERAL_actions = 111;
	int LITERAL_cloneable = 112;
	int TokArrow1 = 70;
	int TokArrow2 = 71;
	int LITERAL_not = 72;
	int TokDC = 73;
	int LITERAL_while = 74;
	int LITERAL_until = 75;
	int LITERAL_for = 76;
	int LITERAL_about = 77;
	int LITERAL_above = 78;
	int LITERAL_below = 79;
	int LITERAL_closeto = 80;
	int LITERAL_extremely = 81;
	int LITERAL_generally = 82;
	int LITERAL_invicinityof = 83;
	int LITERAL_positively = 84;
	int LITERAL_slightly = 85;
	int LITERAL_somewhat = 86;
	int LITERAL_very = 87;
	/**
	 * Codes from WS to FLOAT_SUFFIX name whitespace, comments and pieces of literals rather than
	 * rule-language keywords.
	 */
	int WS = 88;
	int SL_COMMENT = 89;
	int ML_COMMENT = 90;
	int ESC = 91;
	int HEX_DIGIT = 92;
	int EXPONENT = 93;
	int FLOAT_SUFFIX = 94;
}
