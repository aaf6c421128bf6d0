package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.state.IState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**------------------------------------------------------------
 * Problem description.
 * This is a class containing a problem description.
 */

public class ProblemImpl implements IProblem, Serializable
{
	/**
	 * Version for Serialization Versioning
	 */
	static final long serialVersionUID = 2004100100000000001L;
    
    /** Problem Name */
    String d_name;

    /** Name of PDDL domain */
    String d_domain;

    /** List of object names */
    protected ArrayList d_object;

    /** List of object types */
    protected ArrayList d_object_type;

    /** Mapping between PDDL type and objects */
    protected Hashtable d_object_map;

    /** Mapping between an object and its type */
    protected Hashtable d_objtype_map;

    /** ArrayList of initial predicates */
    ArrayList d_init_state;

    /** ArrayList of goal predicates */
    ArrayList d_goal_state;

    /** Initial state as an internal representation of state (e.g. vector) */
    IState d_init_state_internal;

    /** Goal representation as an internal representation of state (e.g. vector) */
    IState d_goal_state_internal;

    /**------------------------------------------------------------
     * The Constructor for Problem
     */
    @SuppressWarnings("unchecked")
	public ProblemImpl()
    {
        d_name = new String();
        d_object = new ArrayList();
        d_object_type = new ArrayList();
        d_object_map = new Hashtable();
        d_objtype_map = new Hashtable();
        d_init_state = new ArrayList();
        d_goal_state = new ArrayList();
    }

    /**------------------------------------------------------------
     * Set name of problem
     * @param       n name
     */
    public void setName(String n)
    {
        d_name = n;
    }

    /**------------------------------------------------------------
     * Return name of problem
     * @return name
     */
    public String getName()
    {
        return ( d_name );
    }

    /**------------------------------------------------------------
     * Set name of domain
     * @param       n domain name
     */
    public void setDomain(String n)
    {
    	d_domain = n;
    }

    /**------------------------------------------------------------
     * Return name of domain
     * @return domain
     */
    public String getDomain()
    {
    	return ( d_domain );
    }

    /**------------------------------------------------------------
     * Return initial state as an ArrayList of predicates
     * @return	initial state
     */
    public ArrayList getInitialStateAsPredicateList()
    {
    	return d_init_state;
    }

    /**------------------------------------------------------------
     * Return initial state in Internal Representation
     * @return	initial state
     */
    public IState getInitialState()
    {
    	return d_init_state_internal;
    }

    /**------------------------------------------------------------
     * Return goal state as an ArrayList of predicates
     * @return	goal state
     */
    public ArrayList getGoalStateAsPredicateList()
    {
    	return d_goal_state;
    }

    /**------------------------------------------------------------
     * Return goal state in Internal Representation
     * @return goal state
     */
    public IState getGoalState()
    {
    	return d_goal_state_internal;
    }
    
    /**------------------------------------------------------------
     * Add object
     * @param       o Object
     */
    public void addObject(Object o)
    {
        // Duplicates, compared with equals, are skipped, so the list keeps the order of first
        // addition.
        if( !(d_object.contains( o )) ) d_object.add( o );      
    }

    /**------------------------------------------------------------
     * Return object num
     * @return      object num
     */
    public int numObject()
    {
        return (d_object.size());
    }

    /**------------------------------------------------------------
     * Return the name of the object which is specified by index
     * @param       index index of object list
     * @return      name of the object
     */
    public String getObject(int index)
    {
        return ( (String) d_object.get(index));
    }

    /**------------------------------------------------------------
     * Add object type
     * @param       o Object
     */
    public void addObjectType(Object o)
    {
        if( !(d_object_type.contains( o )) ) d_object_type.add( o );      
    }

    /**------------------------------------------------------------
     * Return object type num
     * @return      object type num
     */
    public int numObjectType()
    {
        return (d_object_type.size());
    }

    /**------------------------------------------------------------
     * Return the name of the object type which is specified by index
     * @param       index index of object list
     * @return      name of the type
     */
    public String getObjectType(int index)
    {
        return ( (String) d_object_type.get( index ) );
    }

    /**------------------------------------------------------------
     * Add entry to object map
     * @param       type type
     * @param       obj_set object set
     */
    @SuppressWarnings("unchecked")
	public void putObjectMap(Object type, Object obj_set)
    {
        // The given list is copied so later changes to it by the caller do not alter the map.
        ArrayList obj = new ArrayList( (ArrayList) obj_set );

        if( d_object_map.containsKey( type ) ) {
            // For a type already present, the new objects are appended to the stored list itself,
            // duplicates included, and that same list is put back.
            ArrayList x = (ArrayList)d_object_map.get( type );
            for(int i=0; i < obj.size(); i++) {
                x.add( obj.get(i) );
            }
            obj = x;

            d_object_map.put( type, obj );
        }
        else {
            d_object_map.put( type, obj );
        }

        // Every object in the type's list, earlier ones too, is mapped to this type; an object
        // listed under two types keeps the last one.
        for(int i=0; i < obj.size(); i++) {
            d_objtype_map.put( obj.get(i), type );
        }
    }    

    /**------------------------------------------------------------
     * Return object in object map
     * @param       type type
     * @return      object object correspond to type as key
     */
    public ArrayList getObjectMap(Object type)
    {
        return ((ArrayList)d_object_map.get( type ));
    }

    /**------------------------------------------------------------
     * Return object type map
     * @param       obj object
     * @return      type The object type
     */
    public String getObjTypeMap(Object obj)
    {
        return ( (String)d_objtype_map.get( obj ) );
    }

    /**------------------------------------------------------------
     * Add predicate as init predicate
     * @param       o Predicate
     */
    public void addInitPred(Object o)
    {
        // The full name is built only when the predicate is added; one already in the list, by
        // equals, is neither added again nor renamed.
        if( !(d_init_state.contains( o )) ) {
            ((PredicateImpl)o).setFullName();
            d_init_state.add( o );
        }
    }

    /**------------------------------------------------------------
     * Return num of predicates in init
     * @return      num of predicates
     */
    public int numInitPred()
    {
        return (d_init_state.size());
    }

    /**------------------------------------------------------------
     * Return the init predicate which is specified by index
     * @param       index index of predicate list
     * @return      Predicate
     */
    public PredicateImpl getInitPred(int index)
    {
        return ( (PredicateImpl) d_init_state.get(index));
    }

    /**------------------------------------------------------------
     * Set array list of init predicate
     * @param       predsList ArrayList of predicate
     */
    public void setInitPreds(ArrayList predsList){
    	// The given list is stored as is, not copied, so later changes by the caller show up here.
    	d_init_state = predsList;
    }

    /**------------------------------------------------------------
     * Set internal rep of initial state
     * @param       p_init internal rep of initial state
     */
    public void setInitState(IState p_init){
    	d_init_state_internal = p_init;
    }

    /**------------------------------------------------------------
     * Set array list of goal predicate
     * @param       p_goals ArrayList of predicate
     */
    public void setGoalPreds(ArrayList p_goals){
    	d_goal_state = p_goals;
    }

    /**------------------------------------------------------------
     * Set internal rep of goal state
     * @param       p_goal internal rep of goal state
     */
    public void setGoalState(IState p_goal){
    	d_goal_state_internal = p_goal;
    }

    /**------------------------------------------------------------
     * Add predicate as goal
     * @param       o Predicate
     */
    public void addGoalPred(Object o)
    {
        // As with init predicates, the full name is set only on first addition.
        if( !(d_goal_state.contains( o )) ) {
            ((PredicateImpl)o).setFullName();
            d_goal_state.add( o );
        }
    }

    /**------------------------------------------------------------
     * Return num of predicates in goal
     * @return      num of predicates
     */
    public int numGoalPred()
    {
        return (d_goal_state.size());
    }

    /**------------------------------------------------------------
     * Return the goal which is specified by index
     * @param       index index of predicate list
     * @return      Predicate
     */
    public PredicateImpl getGoalPred(int index)
    {
        return ( (PredicateImpl) d_goal_state.get(index) );
    }

    /**------------------------------------------------------------
     * Return string description of problem
     * @return      string description of problem
     */
    public String toString()
    {
        String s = new String();

        s += "(" + d_name +" "+ d_domain + "\n";
        s += "(:objects ";
        // With types, objects are listed per type from the object map; a type with no entry in
        // that map makes getObjectMap return null and the inner loop throws.
        if( numObjectType() > 0 )
        {
            Object type = null;
            for( int t = 0; t < numObjectType(); t++ ) {
                type = getObjectType(t);
                s += (String) type + "-(";
	    
                ArrayList list = getObjectMap( type );
                for( int j = 0; j < list.size(); j++ ) {
                    s += (String)list.get( j ) + " ";
                }
                s += ")";
            }
        }
        else {
            Object obj = null;
            for( int i = 0; i < numObject(); i++ ) {
                obj = getObject(i);
                s += (String)obj + "  ";
            }
        }
        s +=")\n";

        s += "(:init ";
        for( int i = 0; i < numInitPred(); i++ ) {
            s += getInitPred(i) + " ";
        }
        s += ")\n";

        s += "(:goals ";
        for( int i = 0; i < numGoalPred(); i++ ) {
            s += getGoalPred(i) + " ";
        }
        s += ")\n";    
        return s;
    }
    
    /**------------------------------------------------------------
     * Make the type map. Some of the objects need to be associated to supertype as well. 
     * @param d The domain containing this problem
     */
    @SuppressWarnings("unchecked")
	public void makeTypeMap(DomainImpl d)
    {
    	String type = null;
    	for( int i=0; i<d.getNumType(); i++ ) {
    		type = d.getType( i );
    		// Every domain type gets an entry, empty when new, so the supertype pass below always
    		// finds a list for a known type.
    		if( !d_object_type.contains( type ) ) {
    			d_object_type.add( type );
    			d_object_map.put( type, new ArrayList() );
    		}
    	}

    	String SuperType = null;
    	for( int j=0; j<d_object_type.size(); j++ ) { 
    		type = (String) d_object_type.get( j );
    		// Walks up the parent chain, copying each type's objects into its parent without
    		// duplicates, so an object of type "truck" whose parent is "vehicle" also appears
    		// under "vehicle". The loop ends only if the chain reaches a type with no parent.
    		while( d.getParent( type )!= null ) {
    			SuperType = d.getParent( type );
    			ArrayList ObjList = (ArrayList) d_object_map.get( type );
    			// A parent type must have an entry in the object map, which the first loop ensures
    			// for domain types; otherwise SuperObjList is null and the contains call throws.
    			ArrayList SuperObjList = (ArrayList) d_object_map.get( SuperType );
    			for( int i=0; i < ObjList.size(); i++ ) {
    				if( !SuperObjList.contains( ObjList.get( i ) ) ){
    					SuperObjList.add( ObjList.get( i ) ); 
    				}      					
    			}
    			d_object_map.put( SuperType, SuperObjList );
    			type = SuperType;
    		}
    	}
    }

} // end of class Problem
