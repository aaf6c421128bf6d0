/*
 * Splits an in-memory byte stream into symbols for Data's readers: words, single "," or "."
 * symbols, and "END" once the stream runs out; delimDot decides whether a period ends a word.
 */
package com.ibm.able.beans.decisiontree;

import java.io.ByteArrayInputStream;

public class FunctionsOnStream {

    static final short MAXBYTES = 30;
    boolean delimDot = true;

    FunctionsOnStream() {}

    public int countNoLines(ByteArrayInputStream b) {
    // Count number of lines in the input file
        int count=0;
        while (b.available() > 0) {
            char c = (char)b.read();
            if (c=='\n') count++;
        }
        // Goes back to the mark, the start of a stream never marked, so the caller can read the
        // same stream again.
        b.reset();
        return count;
    }

    protected String readNextSymbol(ByteArrayInputStream b) {
    // skip white space, then read characters until one from " ,.\n\t"

        char c;
        // A word longer than MAXBYTES overruns this array; the exception is caught below and "END"
        // is returned.
        char[] bsymbol = new char[MAXBYTES];
        int i;
        try {
            do
                c = (char)b.read();
            while (b.available()>0 &&
                (c=='\t' || c=='\n' || c==' ' || c=='\r'));
                if (b.available()==0)
                    return new String("END");

            if (c==',' || (c=='.' && delimDot))
                return String.valueOf(c);
            i=0;
            while (b.available()>0) {
              bsymbol[i++] = c;
              // Marking before each read lets a following comma or period be pushed back and
              // returned by the next call.
              b.mark(1);
              c = (char)b.read();
              if (c==' ' || c=='\n' || c=='\t')
                break;
              if (c==',' || (c=='.' && delimDot)) {
                b.reset();
                break;
              }
            }

            String symbol = new String(bsymbol, 0, i);
            return symbol;
        }
        catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String("END");
  }

    public static String Copyright() {
        return("(C) Copyright Sample Vendor 2000.");
    }
}
