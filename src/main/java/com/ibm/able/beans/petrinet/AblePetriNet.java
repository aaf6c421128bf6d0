package com.ibm.able.beans.petrinet;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleVariable;
import com.ibm.able.rules.AbleInferenceEngine;
import com.ibm.able.rules.AbleRule;
import com.ibm.able.rules.AbleRuleSet;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;
import com.ibm.able.AbleState;

/**
 * AblePetriNet - an agent holding the places, transitions and arcs of a
 * petri net, whose transition actions run in a generated rule set.
 */

public class AblePetriNet extends AbleDefaultAgent implements Serializable {

	/**
	 * Serialization version id.
	 */
	static final long   serialVersionUID = 2005020100000000001L;

	/**
   * The set of places within this net.
   */
	protected Vector myPlaces = new Vector();

	/**
   * The set of transitions within this net.
   */
  protected Vector myTransitions = new Vector();

	/**
   * The set of arcs within this net.
   */
	protected Vector myArcs = new Vector();

	/**
   * The set of user-supplied initialization expressions for places and
	 * tokens in the petri net.
   */
	protected Vector myInitializationExpressions;

  /**
   * The rule set implementing the periodic firing of the petri
	 * net.
   */
	protected transient AbleRuleSet myRuleSet = null;

	/**
   * The text of the variables definitions for user defined variables.
	 * This text is placed into the rule set text built in createRuleSet().
	 */
	private String myVariablesText = "";

	/**
   * The text of the expressions declared in the bean properties to
	 * be injected into the text for the rule block.
	 */
	private String myExpressionText = "";

	/**
   * The classloader to use with compiling and running the rule set task
	 * text.
   */
	protected transient ClassLoader myClassLoader =
                      				this.getClass().getClassLoader();

  /**
   * Constructs a AblePetriNet with a default name.
	 */
  public AblePetriNet () throws AbleException {
    this( "AblePetriNet" );
  }

  /**
   *
   * AblePetriNet - constructor.
   *
   * @param	aName
   */
	public AblePetriNet (String aName) throws AbleException {
    super( aName );
	}

	public Vector getPlaces() {
    return myPlaces;
  }

	public Vector getTransitions() {
    return myTransitions;
  }

	public Vector getArcs() {
    return myArcs;
  }

	public void addPlace( AblePetriPlace aPlace ) {
    myPlaces.add(aPlace);
	}

	public void removePlace( AblePetriPlace aPlace ) {
    myPlaces.remove(aPlace);
	}

	public void addTransition( AblePetriTransition aTransition ) {
    myTransitions.add(aTransition);
	}

	public void removeTransition( AblePetriTransition aTransition ) {
    myTransitions.remove(aTransition);
	}

	public void addArc( AblePetriArc aArc ) {
    myArcs.add(aArc);
	}

	public void removeArc( AblePetriArc aArc ) {
    myArcs.remove(aArc);
	}

	/**
   *
   * init - creates the rule set by assembling the text sections into a rule
	 * set and then parsing it. Once parsed, we initialize it, enter its
	 * context and then initialize the contained beans.
   */
  public void init()
      throws AbleException {

		// try to create the RuleSet object.
		try {
		  createRuleSet();
		}
		catch (AbleException e) {
			System.out.println( "Error: cannot create a valid ruleset from defined text sections - please check syntax" );
			throw new AbleException( "Error: cannot create a valid ruleset from defined text segments - please check syntax", e);
		}

	        // try to initialize the created RuleSet.
		try {
			myRuleSet.init();
			myRuleSet.enterContext();
		}
		catch (AbleException e) {
			System.out.println( "Error: cannot initialize the ruleset - check init() ruleblock logic." );
			throw new AbleException( "Error: cannot initialize the ruleset - check init() rueblock logic.", e);
		}

	  // Call super since rule set exists.
		try {
			super.init();

			// init the beans in the set of beans, if any.
			Vector myBeans = getBeans();

			for ( int i=0; i<myBeans.size(); i++ ) {
				AbleBean b = ((AbleBean) myBeans.get(i));
				b.init();
			}
		}
		catch (AbleException e) {
			System.out.println( "Error: cannot initialize the ruleset or contained beans in the petri net. " );
			throw new AbleException( "Error: cannot initialize the ruleset or contained beans in the petri net. ", e);
		}
  }

 	/**
	 * createRuleSet - generic method to create a rule set from
	 * the user defined properties and their content.
	 */
	protected void createRuleSet()
    	throws AbleException {

		StringBuffer ruleSetBlock = new StringBuffer();

		// The generated ARL wraps the user variable and expression text in one PetriNet rule set
		// whose process() block uses Script. Each place or transition with non-empty expression
		// text becomes a rule named after it, so those names must be valid rule labels.
		ruleSetBlock.append( "ruleset PetriNet {" + Able.LS );
		ruleSetBlock.append( myVariablesText + Able.LS );
		ruleSetBlock.append( myExpressionText );
		ruleSetBlock.append( Able.LS + " void process() using Script { " + Able.LS );

		// add rules for place initializations - indicated via non-empty ExpressionText
		ruleSetBlock.append( "   //  Place initialization rules ..." + Able.LS );
		for ( int i=0; i<myPlaces.size(); i++ ) {
			AblePetriPlace aPlace = (AblePetriPlace) myPlaces.get(i);

			String expressionTextString = "";

			// A place with null or blank expression text produces no rule.
			if ( aPlace.getExpressionText() != null ) {
			  expressionTextString = aPlace.getExpressionText().trim();
			}

			// check for a non-empty ruleblock in the ExpressionText property
			if ( expressionTextString.length()>0 ) {
				ruleSetBlock.append( "  " + aPlace.getName() + ": if ( true ) { " );
				ruleSetBlock.append( aPlace.getExpressionText() );
				ruleSetBlock.append( Able.LS + "  };" + Able.LS );
			}
		}

		// add rules for any and all transitions - indicated via non-empty Expression text
		ruleSetBlock.append( "   //  Transition action rules ..." + Able.LS );
		for ( int i=0; i<myTransitions.size(); i++ ) {
			AblePetriTransition aTransition = (AblePetriTransition) myTransitions.get(i);
			// Transitions, unlike places, are assumed to return non-null expression and guard
			// text.
			if ( aTransition.getExpressionText().trim().length() > 0) {
				if ( aTransition.getGuardClauseText().trim().length() > 0) {
				  // A non-blank guard becomes the rule condition; otherwise the rule is
				  // unconditional.
				  ruleSetBlock.append( "  " + aTransition.getName() + ": if ( " + aTransition.getGuardClauseText() + ") { " );
				}
				else {
          ruleSetBlock.append( "  " + aTransition.getName() + ": if ( true ) { " );
				}

				ruleSetBlock.append( aTransition.getExpressionText() );
				ruleSetBlock.append( Able.LS + "  };" + Able.LS );
			}
		}

		// put the closing braces in ...
		ruleSetBlock.append(" }" + Able.LS );
		ruleSetBlock.append( "}" );

        /**
         * DEBUG - the ruleset text
         */
		String rulesetText = ruleSetBlock.toString();
		System.out.println( rulesetText );

        // The rule set is replaced by the parsed result, so the class loader set on the first
        // instance only serves the parse.
        myRuleSet = new AbleRuleSet( name );

		myRuleSet.setClassLoader(myClassLoader);
		myRuleSet = myRuleSet.parseRuleSetFromARL( rulesetText );
	}

		/**
   * <br>
   * Returns the inference engine of the rule set's process() block.
   *
   */
  public AbleInferenceEngine getInferenceEngine() {
		// getInferenceEngine, getRule, getRuleSet, getVariable and getVariables depend on init()
		// having built the rule set first; before that myRuleSet is null.
		return myRuleSet.getInferenceEngine("process()");
  }

  /**
   * Return an individual rule object for the named rule.
	 *
	 * @param name the name of the selected rule.
   */
  public AbleRule getRule( String name ) {
	return myRuleSet.getRule( name );
 	}

  /**
   * Return the rule set.
	 *
   */
  public AbleRuleSet getRuleSet( ) {
	return myRuleSet;
 	}

	/*
   * <br>
   * Returns the named variable of the rule set.
	 *
	 * @param aName a valid user variable name
   *
   * @return the AbleVariable for the named user variable.
   */
  public AbleVariable getVariable( String aName ) {
		return myRuleSet.getVariable( aName );
  }

	/*
   * <br>
   * Returns a Vector contining the user variable objects in the RuleSet.
   *
   * @return Vector containng the user variable objects in the RuleSet.
   */
  public Vector getVariables() {
		try {
			return new Vector( myRuleSet.getVariables().values() );
		}
		catch (AbleException e) {
      // A failure while reading the variables yields an empty vector instead of an exception.
      return new Vector();
		}
  }

	public void processTimerEvent()
    throws AbleException {

			process();

	}

	// put the transitions in a vector,
	// find out which transitions are enabled
	// and fire one of the enabled transitions chosen at random
	public void process()
    throws AbleException {

			// The first process() call creates the rule set lazily, unless the agent is in state
			// 1026, where it is refused instead.
			if ( myRuleSet == null ) {
				// no rule set yet - refuse in state 1026, otherwise run init()
				if (getState() == AbleState.Uninitiated) {
					System.out.println("Error: cannot process() ... PetriNet must be initialized!");
					throw new AbleException("Error - PetriNet must be initialized!");
				}

        // init the ruleset and beans contained in the set
        init();
      }

	  Vector enabledTransitions = new Vector();
	  Random aRandomSelector = new Random();
	  // One random number is shared by every isEnabled() check in this cycle; a separate draw
	  // chooses uniformly among the enabled transitions. At most one transition fires per call.
	  double aRandomNumber = aRandomSelector.nextDouble();
	  int selectedIndex=0;

	  enabledTransitions.clear();

	  // step through and find all active transition and add to list
	  for ( int i=0; i<myTransitions.size(); i++ ) {
		  AblePetriTransition aTransition = (AblePetriTransition) myTransitions.get(i);

		  if ( aTransition.isEnabled(aRandomNumber) ) {
			  enabledTransitions.add(aTransition);
		  }
	  }

		// if at least one active transition, select one at random
	  int numEnabled = enabledTransitions.size();
	  if ( numEnabled > 0 ) {
		  selectedIndex = aRandomSelector.nextInt(numEnabled);
		  ((AblePetriTransition) enabledTransitions.get(selectedIndex)).process();
	  }

          // Listeners are notified even when nothing fired.
          dataChanged(this);
	}


// Add a buffer connection to a to-be-read source
  public void addSourceBufferConnection(AbleBufferConnection value) {
    sourceBufferConnections.addElement(value);
    chgSupport.firePropertyChange("sourceBufferConnections", null, value);
    changed = true;

	// Add buffer connection as a petrinet arc
    AbleBean aSource = value.getSource();
    AbleBean aDest = value.getDest();
	// Only place-to-transition or transition-to-place connections become arcs; any other node
	// pairing fails the cast. This arc is not added to myArcs, unlike the one built for
	// destination connections.
	if ( aSource instanceof AblePetriNode && aDest instanceof AblePetriNode ) {
		AblePetriArc aNewArc;

		if ( aSource instanceof AblePetriPlace ) {
		  aNewArc = new AblePetriArc((AblePetriPlace) aSource, (AblePetriTransition) aDest );
		}
		else {
		  aNewArc = new AblePetriArc((AblePetriTransition) aSource, (AblePetriPlace) aDest );
		}

	    aNewArc.setBufferConnection(value);
	}
  }

  // Remove buffer connection to a source we're no longer reading
  public void removeSourceBufferConnection(AbleBufferConnection value) {
    sourceBufferConnections.removeElement(value);
    chgSupport.firePropertyChange("sourceBufferConnections", value, null);
    changed = true;

	// Remove the petrinet arc that had been associated with the buffer connection
    AbleBean aSource = value.getSource();
    AbleBean aDest = value.getDest();
	AblePetriArc temp;

    // Only the first arc with the same source and target is removed. Exiting right away also keeps
    // the iterator from failing after the vector is changed.
    for (Iterator i = myArcs.iterator(); i.hasNext();) {
      temp = (AblePetriArc) i.next();
      if ((aSource == temp.getSource()) && (aDest == temp.getTarget())) {
        myArcs.remove(temp);
		break;
      }
    }
  }

  // Clone the source buffer connections
  public Vector getSourceBufferConnections() {
    return (Vector)sourceBufferConnections.clone();
  }

  // Add a buffer connection to a  to-be-written destination
  public void addDestBufferConnection(AbleBufferConnection value) {
    destBufferConnections.addElement(value);
    chgSupport.firePropertyChange("destBufferConnections", null, value);
    changed = true;
	
	// Add buffer connection as a petrinet arc
    AbleBean aSource = value.getSource();
    AbleBean aDest = value.getDest();
	if ( aSource instanceof AblePetriNode && aDest instanceof AblePetriNode ) {
		AblePetriArc aNewArc;

		if ( aSource instanceof AblePetriPlace ) {
		  aNewArc = new AblePetriArc((AblePetriPlace) aSource, (AblePetriTransition) aDest );
		}
		else {
		  aNewArc = new AblePetriArc((AblePetriTransition) aSource, (AblePetriPlace) aDest );
		}

	    aNewArc.setBufferConnection(value);
		addArc( aNewArc );
	}
  }

  // Remove a buffer connection to a no longer written destination
  public void removeDestBufferConnection(AbleBufferConnection value) {
    destBufferConnections.removeElement(value);
    chgSupport.firePropertyChange("destBufferConnections", value, null);
    changed = true;
  }

  // Clone the destination buffer connections
  public Vector getDestBufferConnections() {
    return (Vector)destBufferConnections.clone();
  }

	/**
     * Add a bean to this agent.  Petri net places and transitions are also added
     * to their collections.
     * 
     * @param bean
     * @exception AbleException
     */
    public void addBean(AbleBean bean)
        throws AbleException {
        // Let parent handle generic stuff
        super.addBean(bean);

    		/**
        * Add petri net nodes to collections
        */
        if ( bean instanceof AblePetriPlace ) {
  	    	// The contains checks keep a node from being listed twice when it is re-added.
  	    	if ( ! myPlaces.contains( (AblePetriPlace) bean ) ) {
  			    addPlace( (AblePetriPlace) bean );
  	    	}
        }
        else if ( bean instanceof AblePetriTransition ) {
				  if ( ! myTransitions.contains( (AblePetriTransition) bean  ) ) {
            addTransition( (AblePetriTransition) bean );
				  }
        }
    }

    /**
     * Remove a bean from this agent.  Petri net places and transitions are also
     * removed from their collections.
     * 
     * 
     * @param bean
     * @exception AbleException
     */
    public void removeBean(AbleBean bean)
        throws AbleException {
        // Let parent handle generic stuff
        super.removeBean(bean);

    		/**
        * Remove petri net nodes from collections
        */
                if ( bean instanceof AblePetriPlace ) {
        	    	myPlaces.remove( (AblePetriPlace) bean );
                }
                else if ( bean instanceof AblePetriTransition ) {
        	    	myTransitions.remove( (AblePetriTransition) bean );
                }
    }

    /**
     * Remove all beans from this agent, and clear the places, transitions and arcs.
     * 
     * @exception AbleException
     */
    public void removeAllBeans()
        throws AbleException {
        // Let parent handle generic stuff
        super.removeAllBeans();

        myPlaces.clear();
        myTransitions.clear();
				myArcs.clear();
    }
				

	// Preview version of the petrinet text

  /**
   * Returns the text of all places, transitions and arcs.
   *
   */
  public String toString() {
      StringBuffer sb = new StringBuffer();
			for ( int i=0; i<myPlaces.size(); i++ ) {
        sb.append( myPlaces.get(i).toString() );
      }
			for ( int i=0; i<myTransitions.size(); i++ ) {
        sb.append( myTransitions.get(i).toString() );
      }
			for ( int i=0; i<myArcs.size(); i++ ) {
        sb.append( myArcs.get(i).toString() );
      }
      return( sb.toString() );
  }

	/**
   * Get the bean property's value.
   *
   * @return the value of the bean property.
   */
  public String getVariablesText() {
    return myVariablesText;
  }

	/**
   * Set the bean property's value.
   *
   * @param newValue the new bean property's value.
   */
  public void setVariablesText(String newValue) {
    myVariablesText = newValue;
  }

	/**
   * Get the bean property's value.
   *
   * @return the value of the bean property.
   */
  public String getExpressionText() {
    return myExpressionText;
  }

	/**
   * Set the bean property's value.
   *
   * @param newValue the new bean property's value.
   */
  public void setExpressionText(String newValue) {
    myExpressionText = newValue;
  }

	/**
   * Set the classloader property's value.
   *
   * @param aClassLoader the new ClassLoader property's value.
   */
  public void setClassLoader( ClassLoader aClassLoader ) {
		if ( aClassLoader != null ) {
			myClassLoader = aClassLoader;
		}
  }

	/**
   * Get the classloader property's value.
   *
   * @return the value of the ClassLoader property.
   */
  public ClassLoader getClassLoader() {
    return myClassLoader;
  }

  protected void buildProcessList() throws AbleException {
    // The process list is marked valid without building one, because process() drives the net
    // through transitions rather than a bean list.
    processListOK = true;
  }
	
	private static String Copyright() {
        return "(C) Copyright Sample Works 1999, 2005.";
    }

}
