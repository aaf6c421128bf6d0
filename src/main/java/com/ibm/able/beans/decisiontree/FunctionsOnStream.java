package com.ibm.able.beans.decisiontree;

import java.io.ByteArrayInputStream;

/**
 * Tokenizer over an in-memory byte stream that treats whitespace, ',' and optionally '.' as
 * delimiters. "END" doubles as the end-of-data marker, so a token literally spelled END also stops
 * parsing.
 */
public class FunctionsOnStream {


    private static String Copyright() { return "(C) Copyright Sample Works 2000."; }
  
    /** Max number of bytes to read */
    static final short MAXBYTES = 30;

    /** Flag to denote if '.' should delimit a token */
    boolean delimDot;


    FunctionsOnStream() {
	delimDot= true;
    }


    public int countNoLines(final ByteArrayInputStream ds) {

	int n = 0;
	char c;

	while (ds.available() > 0) {
	    c = (char)ds.read();
	    if (c == '\n')
		n++;
	}
	ds.reset();

	return n;
    }

    /** Read next symbol from a stream 
	Don't delimit on DOT if delimDot is false
     */
    protected String readNextSymbol(final ByteArrayInputStream ds)
    {
	int n = 0;
	// Tokens longer than 30 characters throw ArrayIndexOutOfBoundsException. The catch below then
	// turns that into "END".
	char[] cb = new char [MAXBYTES];
	char c;

	try {
	    // skip white space characters
	    do {
		c = (char)ds.read();
	    } while (ds.available() > 0 && (c == '\t' || c == '\n' || c == ' ' || c == '\r'));
	    
	    // The last character of the stream is dropped as well, so a file must end with whitespace
	    // or a newline for the final token to count.
	    if (ds.available() == 0) return new String("END");
	    
	    if (c == (',') || ((c == ('.')) && delimDot))
		return String.valueOf(c);
	    while (ds.available() > 0) {
		cb[n++] = c; // add the character read
		// The mark lets ',' or '.' be pushed back, so it comes out as its own next symbol.
		ds.mark(1);
		c = (char)ds.read();
		if (c == ('\t') || c == ('\r'))
		    break;
		if (c == ('\n'))
		    break;
		if (c == (' '))
		    break;
		if (c == (',') || ((c == ('.')) && delimDot) ) {
		    ds.reset();
		    break;
		}
	    }
	}
	catch (Exception e) {
	    System.out.println( e.toString() );
	    return new String("END");
	}
	return new String(cb, 0, n);
    }


}
