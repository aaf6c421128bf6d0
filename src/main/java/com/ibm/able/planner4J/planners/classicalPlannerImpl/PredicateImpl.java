package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.IPredicate;
import com.ibm.able.planner4J.planners.Options;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**------------------------------------------------------------
 * This is a implementation of Predicate, a class containing a
 * list of objects, used to store information about a problem.
 */

public class PredicateImpl implements IPredicate, Serializable
{
	/**
	 * Version for Serialization Versioning
	 */
	static final long serialVersionUID = 2004100100000000001L;

    /**Undefined value*/          private final int d_UNDEFINED = Options.getUndefinedValue();

    /**Delimiter*/               private final String d_DELIMITER = "_";

    /**Name of predicate, excluding arguments*/
    String d_name;
    
    /**id of each predicate*/
    int d_id;

    /**template id of each predicate*/
    int d_templateId;

    /**Predicate name including all arguments*/
    String d_fullName;

    /**lifted/grounded*/
    boolean d_type;

    /**Object list if predicate is lifted*/
    ArrayList d_objList;

    /**Type map from objects to types*/
    Hashtable d_typeMap;

    /**------------------------------------------------------------
     * The Constructor for Predicate
     * @param       type type, true: lifted; false: grounded
     */
    @SuppressWarnings("unchecked")
	public PredicateImpl(boolean type)
    {
        // Name and full name start empty, and both ids start at the undefined value from Options
        // until setId or setTemplateId is called.
        d_name = new String();
        d_id = d_UNDEFINED;
        d_fullName = new String();
        d_templateId = d_UNDEFINED;
        d_objList = new ArrayList();

        // Only a lifted predicate gets a type map; a grounded one keeps it null, so putTypeMap,
        // getTypeMap and toString's typed branch must only be used on lifted predicates.
        if( type ) {
            d_type = true;
            d_typeMap = new Hashtable();
        }
        else {
            d_type = false;
            d_typeMap = null;
        }
    }

    /**------------------------------------------------------------
     * The Constructor for Predicate
     * Use predicate as a prototype
     * @param       predicate predicate
    */
    @SuppressWarnings("unchecked")
	public PredicateImpl( PredicateImpl predicate)
    {
        // The object list and type map are copied into new containers, but the elements themselves
        // are shared with the prototype.
        d_type = predicate.getType();
        d_name = predicate.getPredicateName();
        d_id =predicate.getId();
        d_templateId =predicate.getTemplateId();
        d_fullName =predicate.getFullName();
        d_objList = new ArrayList(predicate.getObjList());

        // A grounded prototype returns a null total map, so the map is only copied when the
        // predicate is lifted.
        if( !d_type ) d_typeMap = null;
         
        else  d_typeMap = new Hashtable(predicate.getTotalMap());
    }

    /**------------------------------------------------------------
     * Returns name of predicate
     * @return      the full name of predicate
     */
    public String getName()
    {
         // A lifted predicate answers with its bare name, while a grounded one answers with the
         // name joined to its arguments, which is only current after setFullName has run.
         if( d_type )  return d_name;
         else return d_fullName;
    }
    
    /**------------------------------------------------------------
     * Set name of predicate
     * @param       n name
     */
    public void setName(String n)
    { d_name = new String(n.toLowerCase()); }

    /**------------------------------------------------------------
     * Set name
     * @param       p_s name
     * @param       lowerCase do the lower case when true
     */
    public void setName(String p_s, boolean lowerCase)
    {
        // When lowerCase is false the name is stored exactly as given, so lookups by name become
        // case-sensitive against lower-cased names.
        if(lowerCase) d_name = new String(p_s.toLowerCase());
        else d_name = p_s;
    }

    /**------------------------------------------------------------
     * Get predicate name
     * @return      the name of predicate
     */
    public String getPredicateName()
    { return d_name; }

    /**------------------------------------------------------------
     * Set predicate id; a lifted predicate also uses it as template id
     * @param       id id of this predicate
     */
    public void setId(int id)
    { 
	// For a lifted predicate the template id follows the id; a grounded predicate keeps whatever
	// template id was set separately.
	d_id = id; 
	if( d_type ) d_templateId = d_id;
    } 

    /**------------------------------------------------------------
     * Get id of predicate
     * @return      the id of this predicate
     */
    public int getId()
    { return d_id; }

    /**------------------------------------------------------------
     * Set template id of this predicate
     * @param       id template id
     */
    public void setTemplateId(int id)
    { d_templateId = id; }

    /**------------------------------------------------------------
     * Get template id of predicate name
     * @return      the template id of predicate name
    */
    public int getTemplateId()
    { return d_templateId; }

    /**------------------------------------------------------------
     * Set full name for this predicate
    */
    public void setFullName()
    {
	// Builds the name followed by each argument, joined with "_"; for example name "on" with
	// objects "a" and "b" gives "on_a_b". With no objects the full name is the bare name.
	String s = d_name;
        for(int i=0; i<d_objList.size(); i++)
        {
            // getObj casts to String, so every entry in the object list must be a String or this
            // throws ClassCastException.
            s += "_" + getObj(i);
        }
        d_fullName =  s;
    }

    /**------------------------------------------------------------
     * Get full name
     * @return      the full name of predicate
     */
    public String getFullName()
    {
        return d_fullName;
    }

    /**------------------------------------------------------------
     * Set type of predicate
     * @param       t type,true: lifted, false: grounded
     */
    public void setType(boolean t)
    { d_type = t; }

    /**------------------------------------------------------------
     * Return type of this predicate
     * @return      true if type is lifted, false if type is grounded
     */
    public boolean getType()
    { return d_type; }

    /**------------------------------------------------------------
     * Return size of object list
     * @return      size of object list
     */
    public int predSize()
    { return d_objList.size(); }

    /**------------------------------------------------------------
     * Return object string of this predicate
     * @param       index index of the object list
     * @return      object string
     */
    public String getObj(int index)
    { return ((String)d_objList.get(index)); }

    /**------------------------------------------------------------
     * Add object to object list
     * @param       o Object
     */
    public void addObj(Object o)
    { d_objList.add( o ); }

    /**------------------------------------------------------------
     * Return object list
     * @return      object list
     */
    public ArrayList getObjList()
    { return d_objList; }

    /**------------------------------------------------------------
     * Put object to type map
     * @param       o Object
     */
    public void putTypeMap(Object o){
        // Records the type of the most recently added object; an empty object list makes the index
        // -1 and the get throws.
        d_typeMap.put(getObj(predSize()-1), o);
    }

    /**------------------------------------------------------------
     * Put given object o and given type t into type map
     * @param       o Object
     * @param       t type
     */
    public void putTypeMap(Object o, Object t)
    {
        d_typeMap.put(o, t); 
    }

    /**------------------------------------------------------------
     * Get object o's type
     * @param       o Object
     * @return      type of object o
     */
    public String getTypeMap(Object o)
    { return (String)d_typeMap.get(o); }
    
    /**------------------------------------------------------------
     * Return the entire typemap
     * @return      typemap
     */
    public Hashtable getTotalMap()
    { return d_typeMap; }

    /**------------------------------------------------------------
     * Return string description of predicate
     * @return      string description of this predicate
     */
    public String toString()
    {
        String s = new String();
        if( d_type )
        {
            s += " (";
            s += d_name + " ";
            for(int i=0; i<d_objList.size(); i++)
            {
                s += getObj(i);
		// Types are printed only when at least one entry exists in the map; an object with no
		// entry prints as "-null".
		if( !d_typeMap.isEmpty() && d_type  ) s += "-" + getTypeMap(getObj(i)); 
                s += " ";
            }
            s += ")";
        }
        else
        {
            // A grounded predicate prints its full name, so it shows nothing until setFullName has
            // been called.
            s += d_fullName;
        }
        return s;
    }

} // end of class Predicate
