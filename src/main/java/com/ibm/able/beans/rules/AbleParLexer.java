package com.ibm.able.beans.rules;

import java.io.InputStream;

import com.ibm.able.beans.RuleTextLexer;

/**
 * Splits rule set text into the tokens read by AbleParParser, numbered as in AbleParTokenTypes.
 * "!=" is TokNeq and "<>" is TokNeq2.
 */
public class AbleParLexer extends RuleTextLexer implements AbleParTokenTypes {

	public AbleParLexer(InputStream in) {
		// The two-character operators are listed before the one-character operators that begin
		// them.
		super(in, AbleParParser._tokenNames, TokId, TokNumber, new int[] { TokGtEq, TokLtEq, TokNeq2, TokNeq,
			TokParenL, TokParenR, TokComma, TokColon, TokBrackL, TokBrackR, TokEq, TokGt, TokLt });
	}
}
