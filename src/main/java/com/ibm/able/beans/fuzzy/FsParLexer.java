package com.ibm.able.beans.fuzzy;

import java.io.InputStream;

import com.ibm.able.beans.RuleTextLexer;

/**
 * Splits fuzzy rule set text into the tokens read by FsParParser, numbered as in FsParTokenTypes.
 * "!=" is TokNeq and "<>" is TokNeq2.
 */
public class FsParLexer extends RuleTextLexer implements FsParTokenTypes {

	public FsParLexer(InputStream in) {
		// Names come from the parser's table, so both classes share one numbering. The
		// two-character operators are listed ahead of the one-character operators they begin with.
		super(in, FsParParser._tokenNames, TokId, TokNumber, new int[] { TokGtEq, TokLtEq, TokNeq2, TokNeq,
			TokParenL, TokParenR, TokComma, TokColon, TokBrackL, TokBrackR, TokEq, TokGt, TokLt });
	}
}
