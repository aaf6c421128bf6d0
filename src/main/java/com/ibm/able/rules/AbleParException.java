package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.util.Collection;

/**
 * Parse exception class.
 * <p>
 * 
 */
public class AbleParException extends AbleException {
  /**
   * Column number in the source code where the exception occurred.
   */
  public int column = 0;

  /**
   * Line number in the source code where the exception occurred.
   */
  public int line = 0;

  /**
   * The token near the point where the exception occurred.
   */
  public String token = null;

  /**
   * Constructor without any message.
   */
  public AbleParException() {
    super();
  }

  /**
   * Constructor with a string parameter.
   * 
   * @param str
   *          the exception message string.
   */
  public AbleParException(String str) {
    super(str);
  }

  /**
   * Constructor with a string and a Throwable parameter. Usually used for exception chaining.
   * <p>
   * 
   * @param str
   *          exception message.
   * @param t
   *          cause of the exception.
   */
  public AbleParException(String str, Throwable t) {
    super(str, t);
  }

  /**
   * Constructor with a string parameter, location of the exception and the token.
   * <p>
   * 
   * @param str
   *          exception message string.
   * @param me
   *          specifies the line of the exception in the source code.
   * @param mp
   *          specifies the column of the exception in the source code.
   * @param mt
   *          specifies the token in the source code where the exception occurred.
   */
  public AbleParException(String str, int me, int mp, String mt) {
    // Stores the location after construction; a line and column both 0 mean no location in
    // toString.
    super(str);
    this.line = me;
    this.column = mp;
    this.token = mt;
  }

  /**
   * Constructor with a string, Throwable parameter, location of the exception and the token.
   * <p>
   * 
   * @param str
   *          exception message string.
   * @param t
   *          cause of the exception.
   * @param me
   *          specifies the line of the exception in the source code.
   * @param mp
   *          specifies the column of the exception in the source code.
   * @param mt
   *          specifies the token in the source code where the exception occurred.
   */
  public AbleParException(String str, Throwable t, int me, int mp, String mt) {
    super(str, t);
    this.line = me;
    this.column = mp;
    this.token = mt;
  }

  /**
   * Constructor that accepts a string parameter and an object that is associated with the exception.
   * <p>
   * 
   * @param s
   *          error message
   * @param o
   *          object that is associated with the exception.
   */
  public AbleParException(String s, Collection o) {
    super(s);
    // object is a field of the parent exception type that carries the given collection.
    object = o;
  }

  /**
   * Returns the exception message string.
   * <p>
   * 
   * @return string that contains the exception and the source code location.
   */
  public String toString() {
    // Both 0 is taken as no location known, so only the base message is shown.
    if (line == 0 && column == 0)
      return super.toString();
    // Appends the localized line and column text after the base message.
    return new StringBuffer().append(super.toString()).append(" ") //$NON-NLS-1$
        .append(Able.NlsMsg("Ex_LineColumn", new Object[] { Integer.toString(line), //$NON-NLS-1$
            Integer.toString(column) })).toString();
  }

  /**
   * Returns the column number in the code where the exception occurred.
   * <p>
   * 
   * @return the column number where the exception occurred.
   */
  public int getColumn() {
    return column;
  }

  /**
   * Returns the line number in the code where the exception occurred.
   * <p>
   * 
   * @return the line number where the exception occurred.
   */
  public int getLine() {
    return line;
  }

  /**
   * Sets the column of the exception location.
   * <p>
   * 
   * @param col
   *          the column of the exception location.
   */
  public void setColumn(int col) {
    column = col;
  }

  /**
   * Sets the line of the exception location.
   * <p>
   * 
   * @param lin
   *          line of the exception location.
   */
  public void setLine(int lin) {
    line = lin;
  }

  /**
   * Sets the line and column of the exception location.
   * <p>
   * 
   * @param lin
   *          line of the exception location.
   * @param col
   *          the column of the exception location.
   */
  public void setPoint(int lin, int col) {
    line = lin;
    column = col;
  }

  /**
   * Sets the exception token.
   * <p>
   * 
   * This attribute is the point at which a parser has encountered an error.
   * <p>
   * 
   * @param value
   *          token near the exception location.
   */
  public void setToken(String value) {
    token = value;
  }

  /**
   * Returns the token near the exception location.
   * <p>
   * 
   * @return the token near the exception location.
   */
  public String getToken() {
    return token;
  }

  private static String Copyright() {
    return "(C) Copyright Sample Co. 1999, 2005."; //$NON-NLS-1$
  }

}
