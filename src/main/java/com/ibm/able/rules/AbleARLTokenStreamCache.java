/*
 * Wraps another token stream and hands on each token unchanged while building a reformatted text
 * copy of everything read. Tokens on one line are joined by spaces. A line change writes line
 * separators and then the current indentation, and each brace moves that indentation by two
 * spaces.
 */
package com.ibm.able.rules;

import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;

import com.ibm.able.Able;

public class AbleARLTokenStreamCache implements TokenStream {
	protected StringBuffer myStringBuffer = new StringBuffer();
	protected TokenStream myTokenStream;
	protected int myLine = 1;
	protected String myPref = "";

	public AbleARLTokenStreamCache (TokenStream ts) {
		myTokenStream = ts;
	}
  
  public Token nextToken () throws TokenStreamException { 
		Token token = myTokenStream.nextToken ();
		String tokenText = token.getText ();
		// This holds the token's line number, which is compared with myLine to decide whether a
		// line break is written.
		int tokenCol = token.getLine ();
		if (tokenText != null)
		{if (tokenCol == myLine)
		{myStringBuffer.append (tokenText);
			myStringBuffer.append (" ");
			if (tokenText.equals ("{"))
			{myPref = myPref + "  ";}
			else if (tokenText.equals ("}"))
			{myPref = myPref.substring (2);}
		}
		else
		{int pass = Math.min((tokenCol - myLine), 3);
			for (int i = 0;i < pass;i++)
				myStringBuffer.append (Able.LS);
				// This runs once after the loop, not once per separator.
				myLine = tokenCol;
			if (tokenText.equals ("{"))
				{myStringBuffer.append (myPref);
					myStringBuffer.append (tokenText);
					myStringBuffer.append (" ");
					myPref = myPref + "  ";}
					else if (tokenText.equals ("}"))
					{myPref = myPref.substring (2);
						myStringBuffer.append (myPref);
						myStringBuffer.append (tokenText);
						myStringBuffer.append (" ");}
						else 
					{myStringBuffer.append (myPref);
					myStringBuffer.append (tokenText);
					myStringBuffer.append (" ");}
		}
   }

    return token;
  }
  
  public String getString () {
		return myStringBuffer.toString ();
	}
  
  public byte[] getBytes () {
		return myStringBuffer.toString ().getBytes ();
	}
  
	public int length () {
		return myStringBuffer.length ();
	}
	
	public String toString () {
		return getString ();   
	}
}
