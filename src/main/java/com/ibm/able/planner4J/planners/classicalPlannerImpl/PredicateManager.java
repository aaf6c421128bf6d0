package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.Options;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

/**------------------------------------------------------------
 * predicate manager.
 * This singleton class is involved with storing all of the predicates in
 * the system.  No predicate is represented in more than one place.
 */

public class PredicateManager implements Serializable
{
	/**
	 * Version for Serialization Versioning
	 */
	static final long serialVersionUID = 2004100100000000001L;

    /** An invalid ID for the predicate manager */
    public int ILLEGAL_ID = Options.getUndefinedValue();

    /**
     * Initial capacity only; the tables still grow past 1000 entries.
     */
    final int INIT_PREDICATE_HASHSIZE = 1000;
    
    /** Holds the next number to use for an ID */
    private int d_idCounter;

    /** Holds the mapping from IDs to Predicates */
    private Hashtable d_predicateMap;

    /** Holds the mapping from predicate names to IDs */
    private Hashtable d_predicateNameToIDMap;

    /** Single reference for singlton pattern */
    private static PredicateManager d_singleRef;

    /**------------------------------------------------------------
     * Constructor for object.  Sets the initial capacities for each of the hash tables
     * and the id counter.
     */
    @SuppressWarnings("unchecked")
	private PredicateManager()
    {
        // The constructor and reset share one path, so a reset leaves the manager as if newly
        // built, with ids starting again from 0.
        reset();
    }

    /**------------------------------------------------------------
     * gets a handle to the sole instance of the PredicateManager
     * @return the one and only manager.
     */
    public static PredicateManager getPredicateManager()
    {
        // Lazy creation without synchronization; two threads calling this at once for the first
        // time can each build a manager.
        if(d_singleRef==null) {
            d_singleRef=new PredicateManager();
        }
        return d_singleRef;
    }
    
    /**------------------------------------------------------------
     * reset the Predicate Manager.
     */
    @SuppressWarnings("unchecked")
	public void reset()
    {
        d_predicateMap = new Hashtable( INIT_PREDICATE_HASHSIZE );
        d_predicateNameToIDMap = new Hashtable( INIT_PREDICATE_HASHSIZE );  

        // After a reset the ids handed out before it are reused by new predicates.
        d_idCounter = 0;
    }

    /**------------------------------------------------------------
     * put something in the hashtable.
     * @param value what we want to store.
     * @return key the key for the thing we've stored
     */
    public int recordFact( PredicateImpl value )
    {
        Integer key = new Integer( d_idCounter );
        // The id is set before the full name is built, and for a lifted predicate setId also makes
        // it the template id.
        value.setId( d_idCounter );
        value.setFullName();
        d_predicateMap.put(key, value);
        
        if( value.getType() ) {
            // Lifted predicates are indexed by bare name and grounded ones by full name; a second
            // predicate with the same key replaces the earlier id in the name map, though both
            // stay in the id map.
            d_predicateNameToIDMap.put( value.getPredicateName(), key );
        } else {
            d_predicateNameToIDMap.put( value.getFullName(), key );
        }

        // Ids are handed out in increasing order from 0, so after n records the ids 0 to n-1 are
        // in use until the next reset.
        d_idCounter++;

        if( Options.getDebugOption() ) {
            System.out.println( "Recording " + value );
            System.out.println( "Recording " + value.getFullName() );
        }
        return key;
    }

    /**------------------------------------------------------------
     * get a fact from the map
     * @param keyId the id of the predicate
     * @return the predicate
     */
    public PredicateImpl getFact( Integer keyId )
    {
        return (PredicateImpl) d_predicateMap.get(keyId);
    }

    /**------------------------------------------------------------
     * get a fact from the map
     * @param id the id of the predicate
     * @return the predicate
     */
    public PredicateImpl getFact( int id )
    {
        Integer keyId = new Integer( id );
        return (PredicateImpl) d_predicateMap.get(keyId);
    }

    /**------------------------------------------------------------
     * return the id from a string
     * @param predicateName the name of the predicate
     * @return the numeric id
     */
    public int getIdFromFactName( String predicateName )
    {
        // An unknown name gives ILLEGAL_ID instead of throwing.
        int retval = ILLEGAL_ID;
        if( d_predicateNameToIDMap.containsKey( predicateName ) ) {
            retval = ( (Integer) d_predicateNameToIDMap.get( predicateName ) ).intValue();
        }
        return retval;
    }

    /**------------------------------------------------------------
     * get the count of how many keys there are.
     * @return the count
     */
    public int numKey()
    { return d_predicateMap.size(); }

    /**------------------------------------------------------------
     * return a string of out.
     * @return the string
     */
    public String toString()
    {
        return d_predicateMap.toString();
    }    

    /**------------------------------------------------------------
     * this should never be used!!!
     * @throw  CloneNotSupportedException
     * @return the clone
     */
    public Object clone() throws CloneNotSupportedException
    { throw (new CloneNotSupportedException()); }
    
    /**------------------------------------------------------------
     * Support serialization
     * @param out object output stream 
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
    	out.defaultWriteObject();
    	// The static single instance is written along with this object's own fields.
    	out.writeObject(d_singleRef);
    }

    /**------------------------------------------------------------
     * Support serialization
     * @param in object input stream 
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // Reading replaces the static single instance with the one from the stream, so later calls
        // to getPredicateManager return it.
        d_singleRef = (PredicateManager) in.readObject();
    }

} // end of class Predicate Manager
