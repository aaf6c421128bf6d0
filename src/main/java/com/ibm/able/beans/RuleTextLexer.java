package com.ibm.able.beans;

import java.io.InputStream;
import java.util.Hashtable;

import antlr.ANTLRHashString;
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
 * Splits the text of the older rule languages (the fuzzy rule set and the boolean rule set) into
 * the tokens their parsers read. A subclass gives the parser's token names and the numbers of its
 * identifier, number and operator tokens. Every quoted token name ("rulebase", "if", ...) is a
 * keyword, matched in any letter case; names keep their case. Blanks, line ends and comments
 * opened by ";" or "//" up to the end of the line are skipped. A number is a decimal with an
 * optional sign, fraction and exponent. An identifier may hold dots after its first character,
 * as in the default rule set name "FsRuleSet.0".
 */
public class RuleTextLexer extends CharScanner implements TokenStream {

	/** Operators and punctuation; an operator comes before any shorter one it starts with. */
	private static final String[] OPERATORS = { ">=", "<=", "<>", "!=", "(", ")", ",", ":", "[", "]", "=", ">", "<" };

	private final int myId, myNumber;
	private final int[] myOperators;

	/**
	 * @param tokenNames the parser's token names, indexed by token number
	 * @param operators the token numbers of OPERATORS, in the same order
	 */
	protected RuleTextLexer(InputStream in, String[] tokenNames, int id, int number, int[] operators) {
		super(new LexerSharedInputState(in));
		myId = id;
		myNumber = number;
		myOperators = operators;
		caseSensitiveLiterals = false;
		literals = new Hashtable();
		// Quoted names are stored without their quotes; for example, the entry "if" at index i is
		// stored as if with token number i.
		for (int i = 0; i < tokenNames.length; i++)
			if (tokenNames[i].startsWith("\""))
				literals.put(new ANTLRHashString(tokenNames[i].substring(1, tokenNames[i].length() - 1), this), new Integer(i));
	}

	public Token nextToken() throws TokenStreamException {
		try {
			for (;;) {
				resetText();
				// uponEOF runs before the EOF token so a subclass can act at end of input.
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
			// An I/O failure keeps its IOException; any other stream error passes on only its
			// message.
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
			// A "\r\n" pair counts as one line end, so line numbers are not doubled.
			if (c == '\r' && LA(1) == '\n')
				consume();
			newline();
			return Token.SKIP;
		}
		// A single "/" is not a comment; since no operator is "/", it ends in the error at the
		// bottom.
		if (c == ';' || (c == '/' && LA(2) == '/')) {
			while (LA(1) != '\n' && LA(1) != '\r' && LA(1) != EOF_CHAR)
				consume();
			return Token.SKIP;
		}
		if (Character.isJavaIdentifierStart(c)) {
			// testLiteralsTable returns a keyword's token number when the text is in the table,
			// otherwise myId.
			do consume(); while (Character.isJavaIdentifierPart(LA(1)) || LA(1) == '.');
			return testLiteralsTable(myId);
		}
		// n is the lookahead position past an optional sign; for example, "-.5" is a number, but
		// "-x" is not, and with no "-" operator it fails.
		int n = (c == '-' || c == '+') ? 2 : 1;
		if (isDigit(LA(n)) || (LA(n) == '.' && isDigit(LA(n + 1)))) {
			if (n == 2)
				consume();
			digits();
			// A dot with no digit after it is left unread, so "5." yields 5 and then fails on the
			// dot.
			if (LA(1) == '.' && isDigit(LA(2))) {
				consume();
				digits();
			}
			// The exponent is taken only when a digit follows "e" or its sign; otherwise "2e"
			// stops at 2 and "e" starts an identifier.
			char s = LA(2);
			if ((LA(1) == 'e' || LA(1) == 'E') && (isDigit(s) || ((s == '+' || s == '-') && isDigit(LA(3))))) {
				consume();
				consume();
				digits();
			}
			return myNumber;
		}
		for (int i = 0; i < OPERATORS.length; i++) {
			String op = OPERATORS[i];
			if (LA(1) == op.charAt(0) && (op.length() == 1 || LA(2) == op.charAt(1))) {
				match(op);
				return myOperators[i];
			}
		}
		throw new NoViableAltForCharException(c, getFilename(), getLine(), getColumn());
	}

	private void digits() throws CharStreamException {
		while (isDigit(LA(1)))
			consume();
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}
}
