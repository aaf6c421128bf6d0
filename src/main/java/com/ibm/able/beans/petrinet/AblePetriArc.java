package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.data.AbleExpression;

import java.io.Serializable;
import java.util.Vector;

/**
 * <br>
 * AblePetriArc - an arc of a petri net joining a place and a transition,
 * along which tokens are moved when the transition fires.
 */

public class AblePetriArc implements Serializable {

  /**
   * Serialization Version identifier.
   */
  static final long   serialVersionUID = 2005020100000000001L;

  /**
   * The inhibitor flag indicates whether this arc is inhibitory. An
   * inhibitory arc neither removes nor adds tokens.
   */
  protected boolean    myInhibitorFlag = false;

  /**
   * The source place in the petri net - this may be either a place or
   * a transiton depending on how the arc is constructed.
   */
  protected AblePetriNode    mySource;

  /**
   * The expression associated with this arc.
   */
  protected AbleExpression myExpression;

  /**
   * The target node in the petri net.
   */
  protected AblePetriNode    myTarget;

  /**
   * If the source node for the arc is a place, then this is true,
   * otherwise it is false.
   */
  protected boolean    mySourceIsPlace = false;

  /**
   * The multiplicity of the arc.
   * This indicates how many tokens traverse the arc when it is fired as part of the
   * transition firing.
   */
  protected int        myMultiplicity = 1;

  /**
   * The buffer connection corresponding to this arc which runs from
   * source to target.
   */
  protected AbleBufferConnection myBufferConnection;

  /**
   * AblePetriArc - default constructor.
   */
  public AblePetriArc () {
    super ();
  }

  /**
   * <br>
   * AblePetriArc - constructor.
   *
   * @param   aExpression
   */
  public AblePetriArc (AbleExpression aExpression) {
    myExpression = aExpression;
  }

  // add self to the participants of the two things

  /**
   * <br>
   * AblePetriArc - constructor covering the most common case - that of a
   * place feeding a transition. This handles the creation of the AblePetriArc
   * and adding it as an arc in the local arc collection for the source and target.
   *
   * @param   aSource
   * @param   aTarget
   */
  public AblePetriArc (AblePetriPlace aSource, AblePetriTransition aTarget) {
    // Both constructors register this arc with its nodes, and both nodes must be non-null. Adding
    // the arc to an AblePetriNet's arc list is left to the caller.
    mySource = aSource;
    myTarget = aTarget;
    mySourceIsPlace = true;

    // register the arc with the source and target nodes
    mySource.addOutputArc(this);
    myTarget.addInputArc(this);
  }

  /**
   * <br>
   * AblePetriArc - constructor covering the uncommon case - that of a transiton
   * stimulating or feeding a place. This handles the creation of the AblePetriArc
   * and adding it as an arc in the local arc collection for the source and target.
   *
   * @param   aSource
   * @param   aTarget
   */
  public AblePetriArc (AblePetriTransition aSource, AblePetriPlace aTarget) {
    mySource = aSource;
    myTarget = aTarget;
    mySourceIsPlace = false;

    // register the arc with the source and target nodes
    mySource.addOutputArc(this);
    myTarget.addInputArc(this);
  }

  /**
   * <br>
   * setInhibitory - sets the inhibitory state to the provided value.
   *
   * @param   aFlag
   */
  public void setInhibitory(boolean aFlag) {
    myInhibitorFlag = aFlag;
    if (myBufferConnection != null) {
      // The flag is mirrored to the buffer connection. Once one is attached, the connection's
      // value wins when the flag is read back.
      myBufferConnection.setInhibitory(aFlag);
    }
  }

  /**
   * <br>
   * isInhibitory - returns the boolean value of the inhibitory flag.
   *
   * @return  myInhibitorFlag
   */
  public boolean isInhibitory() {
    if (myBufferConnection != null) {
      // Refreshes the cached flag from the buffer connection. removeTokens() and addTokens() read
      // the field directly, so they see only values set through this class or refreshed here.
      myInhibitorFlag = myBufferConnection.getInhibitory();
    }
    return myInhibitorFlag;
  }

  /**
   * <br>
   * getSource - returns the source node for the arc.
   *
   * @return  mySource - a AblePetriNode instance
   */
  public AblePetriNode getSource() {
    return mySource;
  }

  /**
   * <br>
   * getTarget - returns the target node for the arc.
   *
   * @return  myTarget - a AblePetriNode instance
   */
  public AblePetriNode getTarget() {
    return myTarget;
  }

  /**
   * <br>
   * setMultiplicity - sets the multiplicity to the provided value.
   *
   * @param   aValue
   */
  public void setMultiplicity(int aValue) {
    myMultiplicity = aValue;
    if (myBufferConnection != null) {
      myBufferConnection.setMultiplicity(aValue);
    }
  }

  /**
   * <br>
   * getMultiplicity - returns the arc multiplicty - the number
   * of tokens transferred when the adjoining transition fires.
   *
   * @return myMultiplicity
   */
  public int getMultiplicity() {
    if (myBufferConnection != null) {
      // Refreshes the cached multiplicity from the buffer connection; addTokens() calls this
      // before its loop so it uses the connection's value.
      myMultiplicity = myBufferConnection.getMultiplicity();
    }
    return myMultiplicity;
  }

  /**
   * <br>
   * isEnabled - checks if the transition will have sufficient
   * tokens to do it's work.
   *
   * @return boolean indicating if the arc is enabled
   */
  public boolean isEnabled() {
	  
	// An arc whose source is a transition is never enabled. A place arc is enabled when the place
	// holds at least the multiplicity, for example 3 tokens against a multiplicity of 2.
	if ( mySourceIsPlace && ((AblePetriPlace)mySource).getNumTokens() >= getMultiplicity() ) {
		return true;
	}

    return false;
  }

  /**
   * <br>
   * removeTokens - removes myMultiplicity tokens from the source place.
   * If the arc is inhibitory or the source is not a place, returns null.
   *
   * @return the removed tokens
   */
  public Vector removeTokens() {

	Vector aVector = null;

    if (myInhibitorFlag) {
      return null;
    }

    // if the source is a place, then remove some tokens and send them
    // on their way. If it is not a place, do nothing.
	if ( mySourceIsPlace ) {
		aVector = ((AblePetriPlace) mySource).removeNTokens(getMultiplicity());
	}

    return aVector;
  }

  /**
   * <br>
   * addTokens - deposit tokens in the destination. Unless the arc is
   * inhibitory, the target place gets myMultiplicty tokens taken from
   * the given vector.
   *
   */
  public void addTokens(Vector aTokens) {

	if ( myInhibitorFlag ) {
     return;
    }

	// The return value is dropped; the call only updates myMultiplicity.
	getMultiplicity();

	// The target must be a place, and aTokens must hold at least myMultiplicity tokens. The tokens
	// are taken from the front of the vector, which is modified in place.
	AblePetriPlace aTarget = (AblePetriPlace) myTarget;
	for ( int i=0; i<myMultiplicity; i++ ) {
      aTarget.addToken(aTokens.remove(0));
	}

  }


  /**
   * <br>
   * toString - returns a string naming this arc's source,
   * target and multiplicity.
   *
   * @return string value naming this instance
   */
  public String toString() {
        return new StringBuffer().append(" Arc from ").append(mySource.getName()).append(" to ").append(myTarget.getName()).append(" has mult = ").append(myMultiplicity).append(Able.LS).toString();
    }


  /**
   * <br>
   * Copyright - returns the copyright statement.
   *
   * @return the copyright statement.
   */
  private static String Copyright() {
        return "(C) Copyright Sample Works 1999, 2005.";
    }

  /**
   * set the BufferConnection property.
   *
   * @param   value   the new BufferConnection property.
   */
  public void setBufferConnection(AbleBufferConnection value) {
    myBufferConnection = value;
  }

}
