/*
 * Lexes ARL text with AbleARLLexer and maps each token's type through the parser's _tokenNames
 * table, so a lexer and a parser built with different token numbers make the comparisons fail. One
 * test checks the token sequence for a sample that uses most token kinds, plus the text and
 * position of chosen tokens. The other checks the line at which an unterminated string is
 * reported.
 */
package com.ibm.able.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import antlr.Token;
import antlr.TokenStreamException;
import antlr.TokenStreamRecognitionException;

public class AbleARLLexerTest {

	/**
	 * Display names as the table holds them, leading spaces included.
	 */
	private static final String ID = " an identifier name", NUM = "a number", SEMI = "semicolon", EQ = "assign equal",
			LB = "left brace", RB = "right brace", LP = "left parenthesis", RP = "right parenthesis";

	/** Lexes text and names each token by the parser's table, so the numbers must be the ones the parser matches. */
	private static List<String> names(String text, List<Token> tokens) throws TokenStreamException {
		List<String> names = new ArrayList<String>();
		AbleARLLexer lexer = new AbleARLLexer(new StringReader(text));
		Token t;
		do {
			t = lexer.nextToken();
			tokens.add(t);
			// The EOF token is recorded too, and ends the loop.
			names.add(AbleARLParser._tokenNames[t.getType()]);
		} while (t.getType() != Token.EOF_TYPE);
		return names;
	}

	@Test
	public void lexesSampleToParserTokens() throws Exception {
		String text = "/** Sample */\n"
				+ "ruleset Sample {\n"
				+ "  // line comment\n"
				+ "  variables { Numeric x = 0x1F; Numeric y = .5e-1; String s = \"a\\\"b\"; }\n"
				+ "  /* block\r\n     comment */\n"
				+ "  void process() using Forward {\n"
				+ "    r1 [2]: if (x >>> 2 != 3L && not _ || very y) then s = 'c';\n"
				+ "    p(X) :- q(X) & X <= 3.\n"
				+ "  }\n}\n";
		List<Token> tokens = new ArrayList<Token>();
		// Among others, 0x1F and 3L lex as numbers and .5e-1 as a double, while void and process
		// are plain identifiers and using is a keyword.
		assertEquals(Arrays.asList("JAVADOC_COMMENT", "\"ruleset\"", ID, LB,
				"\"variables\"", LB, ID, ID, EQ, NUM, SEMI, ID, ID, EQ, "TokDouble", SEMI, ID, ID, EQ, "TokStr", SEMI, RB,
				ID, ID, LP, RP, "\"using\"", ID, LB,
				ID, "left bracket", NUM, "right bracket", "colon", "\"if\"", LP, ID, "TokBitBSR", NUM, " not equal sign", NUM,
				" double ampersand", "\"not\"", "don't care symbol", " double vertical bar", "\"very\"", ID, RP,
				"\"then\"", ID, EQ, "TokChar", SEMI,
				ID, LP, ID, RP, " colon hyphen", ID, LP, ID, RP, " ampersand", ID, " less than or equal sign", NUM, "dot",
				RB, RB, "EOF"), names(text, tokens));
		assertEquals("/** Sample */", tokens.get(0).getText());
		// Token 19 is the string literal; its text keeps the quotes and the backslash escape.
		assertEquals("\"a\\\"b\"", tokens.get(19).getText());
		Token p = tokens.get(53);
		assertEquals("p", p.getText());
		assertEquals(9, p.getLine());
		assertEquals(5, p.getColumn());
	}

	@Test
	public void unterminatedStringGivesItsLine() throws Exception {
		try {
			names("ruleset R {\n  variables { String s = \"abc;\n}", new ArrayList<Token>());
			fail("no error");
		} catch (TokenStreamRecognitionException e) {
			assertEquals(2, e.recog.getLine());
		}
	}
}
