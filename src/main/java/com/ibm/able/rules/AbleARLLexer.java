package com.ibm.able.rules;

import java.io.Reader;
import java.util.Hashtable;

import antlr.ANTLRHashString;
import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.LexerSharedInputState;
import antlr.NoViableAltForCharException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;

/**
 * Splits rule language text into the tokens read by AbleARLParser, numbered as in
 * AbleARLParserTokenTypes. Keywords and hedges are identifiers found in the literals table, and a
 * lone underscore is the don't-care symbol. White space and comments are skipped, except a comment
 * opened by slash and two stars, which is returned whole as JAVADOC_COMMENT. String and character
 * literals keep their quotes and escapes. A dot belongs to a number only when a digit follows it,
 * so the dot closing "p(X) :- X > 3." ends the predicate rule. The predicate rule arrow
 * (TokArrow1) is "<-", so a comparison with a negative number is written "x < -1".
 */
public class AbleARLLexer extends CharScanner implements AbleARLParserTokenTypes, TokenStream {

	private static final Object[] KEYWORDS = {
		"ruleset", LITERAL_ruleset, "template", LITERAL_template, "library", LITERAL_library,
		"import", LITERAL_import, "predicates", LITERAL_predicates, "variables", LITERAL_variables,
		"fuzzy", LITERAL_fuzzy, "new", LITERAL_new, "static", LITERAL_static, "or", LITERAL_or,
		"and", LITERAL_and, "xor", LITERAL_xor, "is", LITERAL_is, "true", LITERAL_true,
		"false", LITERAL_false, "inputs", LITERAL_inputs, "outputs", LITERAL_outputs,
		"functions", LITERAL_functions, "class", LITERAL_class, "using", LITERAL_using,
		"return", LITERAL_return, "if", LITERAL_if, "then", LITERAL_then, "else", LITERAL_else,
		"when", LITERAL_when, "do", LITERAL_do, "not", LITERAL_not, "_", TokDC,
		"while", LITERAL_while, "until", LITERAL_until, "for", LITERAL_for,
		"about", LITERAL_about, "above", LITERAL_above, "below", LITERAL_below,
		"closeto", LITERAL_closeto, "extremely", LITERAL_extremely, "generally", LITERAL_generally,
		"invicinityof", LITERAL_invicinityof, "positively", LITERAL_positively,
		"slightly", LITERAL_slightly, "somewhat", LITERAL_somewhat, "very", LITERAL_very };

	/** Operators and punctuation; an operator comes before any shorter one it starts with. */
	private static final Object[] OPERATORS = {
		">>>", TokBitBSR, ">>", TokBitSR, ">=", TokGtEq, "<<", TokBitSL, "<=", TokLtEq,
		"<-", TokArrow1, ":-", TokArrow2, "==", TokEq, "!=", TokNeq, "||", TokOR, "&&", TokAND,
		"{", TokBraceL, "}", TokBraceR, ";", TokSemicolon, ".", TokDot, ",", TokComma,
		"[", TokBrackL, "]", TokBrackR, "=", TokEq2, "+", PLUS, "-", MINUS, "|", TokBar,
		"^", TokBitXOR, "&", TokAmp, "<", TokLt, ">", TokGt, "*", STAR, "/", DIV, "%", MOD,
		"~", TokNotTilde, "!", TokNotBang, "(", TokParenL, ")", TokParenR, ":", TokColon };

	public AbleARLLexer(Reader in) {
		this(new LexerSharedInputState(new CharBuffer(in)));
	}

	public AbleARLLexer(LexerSharedInputState state) {
		super(state);
		literals = new Hashtable();
		for (int i = 0; i < KEYWORDS.length; i += 2)
			literals.put(new ANTLRHashString((String) KEYWORDS[i], this), KEYWORDS[i + 1]);
	}

	public Token nextToken() throws TokenStreamException {
		try {
			for (;;) {
				// This clears the text of skipped white space and comments so it never prefixes
				// the next token.
				resetText();
				if (LA(1) == EOF_CHAR) {
					uponEOF();
					return makeToken(Token.EOF_TYPE);
				}
				int type = scan(LA(1));
				if (type != Token.SKIP) {
					Token token = makeToken(type);
					token.setText(getText());
					return token;
				}
			}
		} catch (RecognitionException e) {
			throw new TokenStreamRecognitionException(e);
		} catch (CharStreamException e) {
			if (e instanceof CharStreamIOException)
				throw new TokenStreamIOException(((CharStreamIOException) e).io);
			throw new TokenStreamException(e.getMessage());
		}
	}

	/** Reads one token starting with c and returns its type, or Token.SKIP for white space and comments. */
	private int scan(char c) throws CharStreamException, RecognitionException {
		if (c == ' ' || c == '\t' || c == '\f') {
			consume();
			return Token.SKIP;
		}
		if (c == '\n' || c == '\r') {
			consume();
			if (c == '\r' && LA(1) == '\n')
				consume();
			newline();
			return Token.SKIP;
		}
		if (c == '/' && LA(2) == '/') {
			// The line end is left unconsumed so the next scan counts it.
			while (LA(1) != '\n' && LA(1) != '\r' && LA(1) != EOF_CHAR)
				consume();
			return Token.SKIP;
		}
		if (c == '/' && LA(2) == '*')
			return comment();
		if (Character.isJavaIdentifierStart(c)) {
			do consume(); while (Character.isJavaIdentifierPart(LA(1)));
			// Keywords and the lone underscore come out of the literals table with their own
			// types. Every other identifier stays TokId.
			return testLiteralsTable(TokId);
		}
		// A leading dot starts a number only before a digit: ".5" is a number, while a lone "."
		// stays TokDot.
		if (isDigit(c) || (c == '.' && isDigit(LA(2))))
			return number();
		if (c == '"' || c == '\'') {
			for (consume(); LA(1) != c; consume()) {
				// The backslash is consumed here and the escaped character by the loop step, so \"
				// or \' never closes the literal. A backslash before a line end or end of input
				// still throws.
				if (LA(1) == '\\')
					consume();
				if (LA(1) == EOF_CHAR || LA(1) == '\n' || LA(1) == '\r')
					throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
			}
			consume();
			return c == '"' ? TokStr : TokChar;
		}
		// The first operator that fully matches wins, so ">>>=" gives ">>>" and then "=".
		for (int i = 0; i < OPERATORS.length; i += 2) {
			String op = (String) OPERATORS[i];
			int n = 0;
			while (n < op.length() && LA(n + 1) == op.charAt(n))
				n++;
			if (n == op.length()) {
				match(op);
				return ((Integer) OPERATORS[i + 1]).intValue();
			}
		}
		throw new NoViableAltForCharException(c, getFilename(), getLine(), getColumn());
	}

	/** A comment opened by slash and star; a second star makes it a JAVADOC_COMMENT unless the comment is empty. */
	private int comment() throws CharStreamException, RecognitionException {
		boolean doc = LA(3) == '*' && LA(4) != '/';
		match("/*");
		while (LA(1) != '*' || LA(2) != '/') {
			char c = LA(1);
			if (c == EOF_CHAR)
				throw new NoViableAltForCharException(c, getFilename(), getLine(), getColumn());
			consume();
			// A CR directly before an LF is not counted, so CRLF adds one line, like a lone CR or
			// LF.
			if (c == '\n' || (c == '\r' && LA(1) != '\n'))
				newline();
		}
		match("*/");
		return doc ? JAVADOC_COMMENT : Token.SKIP;
	}

	/** Decimal, octal or hex integer with optional l/L; or a double with fraction, exponent or f/F/d/D. */
	private int number() throws CharStreamException {
		if (LA(1) == '0' && (LA(2) == 'x' || LA(2) == 'X')) {
			consume();
			do consume(); while (isDigit(LA(1)) || (LA(1) >= 'a' && LA(1) <= 'f') || (LA(1) >= 'A' && LA(1) <= 'F'));
		} else {
			int type = TokInt;
			while (isDigit(LA(1)))
				consume();
			if (LA(1) == '.' && isDigit(LA(2))) {
				do consume(); while (isDigit(LA(1)));
				type = TokDouble;
			}
			char e = LA(1), s = LA(2);
			// The exponent is taken only when a digit, or a sign and then a digit, follows the e.
			// So "1e5" is one TokDouble, while "1ex" gives TokInt "1" and then the identifier
			// "ex".
			if ((e == 'e' || e == 'E') && (isDigit(s) || ((s == '+' || s == '-') && isDigit(LA(3))))) {
				consume();
				do consume(); while (isDigit(LA(1)));
				type = TokDouble;
			}
			// A suffix makes even a plain integer a double, so "3f" is TokDouble. The hex branch
			// never reaches this test.
			if ("fFdD".indexOf(LA(1)) >= 0) {
				consume();
				return TokDouble;
			}
			if (type == TokDouble)
				return type;
		}
		if (LA(1) == 'l' || LA(1) == 'L')
			consume();
		return TokInt;
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}
}
