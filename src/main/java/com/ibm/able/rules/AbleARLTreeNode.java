/*
 * Holds one parse-tree node, built from a lexer token or from plain text, with its type, position,
 * text, offset and length, parent, ordered children and an optional parse exception. addChild does
 * not set the child's parent, so callers link both directions themselves.
 */
package com.ibm.able.rules;

import antlr.Token;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

public class AbleARLTreeNode implements Serializable {
  static final long serialVersionUID=832017831457840927L;
	protected AbleARLTreeNode myParent;
	protected int myTokenType;	
	protected int myLine;	
	protected int myColumn;	
	protected int myOffset;	
	protected int myLength;	
	protected String myText;	

  protected int numChars;
  
  protected Vector children;
  
  protected AbleParException myParException;

	public AbleARLTreeNode(Token token) {
    myLine = token.getLine();
    myColumn = token.getColumn();
		myTokenType = token.getType ();
		myOffset = 0;
		// Token-built nodes report length 10 until setLength is called.
		myLength = 10;
    myText = token.getText();
	}
	
	public AbleARLTreeNode(Token token, String optText) {
		this(token);
    myText = myText + optText;
	}

	/**
	 * A text-only node keeps int defaults, so its type, line, column, offset and length are all 0.
	 */
	public AbleARLTreeNode(String text) {
    myText = text;
	}

  /**
   * The list is created on the first add, so a leaf keeps children == null.
   */
  public void addChild(AbleARLTreeNode child) {
    if (children == null) {
      children = new Vector();
    }
    children.add(child);
  }

  public void addText(String text) {
    myText = myText + text;
  }

  public void setParent(AbleARLTreeNode parent) {
    myParent = parent;
  }
  
  public Object getParent() {
    return myParent;
  }

  public boolean hasChildren(){
    return children != null;
  }
  
  /**
   * Returns null, not an empty array, for a leaf, so callers must check before iterating.
   */
  public Object[] getChildren() {
    if (children == null) return null;
    return children.toArray();
  }

  public int getLine() { return myLine; }
  
	/**
	 * This is computed from myText, so it throws NullPointerException when the text is null.
	 */
	public int getNumChars() { return myText.length();}
	public int getLength() { return myLength; }
	public void setLength(int length) { myLength = length; }
	public void setOffset(int offset) { myOffset = offset; }
	public int getOffset() { return myOffset; }
  
  public String toString() {
    return myText;
  }
  
  public int getTokenType() {
    return myTokenType;
  }
  
  /**
   * Writes this node's text and line:column, then for each child "  >" plus the child's recursive
   * display, then each grandchild's display prefixed "    >".
   */
  public String displayString() {
    AbleARLTreeNode child,mom;
    Object[] children;
    Object[] grandChildren;

    StringBuffer buf = new StringBuffer(toString()+" "+myLine+":"+myColumn+Able.LS);
    mom = this;
    if(mom.getChildren()!=null) {
      children = mom.getChildren();
      for(int i=0; i<children.length; i++) {
        child = (AbleARLTreeNode)children[i];
        buf.append("  >"+child.displayString());
        if(child.getChildren()!=null) {
          grandChildren = child.getChildren();
          for(int j=0; j<grandChildren.length; j++) {
            AbleARLTreeNode grandChild = (AbleARLTreeNode)grandChildren[j];
            buf.append("    >"+grandChild.displayString());
          }
        }
      }
    }
    return buf.toString();
  }

  public void setParException(AbleParException ex) { myParException = ex; }
  public AbleParException getParException() { return myParException; }

}
