package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.IAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * An operator (template) or an instantiated action.
 * 
 * Templates are defined by the user and get instantiated into actions,
 * which carry their parameters.
 * The id, full name and template id depend on other state and are set
 * when the action is recorded via 'recordAction(ActionImpl action)'.
 */
public class ActionImpl implements IAction, Serializable
{
	static final long serialVersionUID = 2004100100000000001L;

	private final static int d_UNDEFINED = -1;
	private final static String d_DELIMITER = "_";
	
	PredicateManager d_pm = PredicateManager.getPredicateManager();

	String d_name = new String();	// action name E.G. "pickup"
	int d_id = d_UNDEFINED;	// action's ID
	
	// list of propositions (facts) OR proposition ID's
	protected ArrayList d_precondList = null;	// : List<IPredicate>
	protected ArrayList d_deleteList = null; 	// : List<IPredicate>
	protected ArrayList d_addList = null;		// : List<IPredicate>

	int d_templateId;		// if an action is instantiated from an action template, the action template id
	boolean d_type;			// true for a template, false for an instantiated action
	String d_fullName = new String();  // full action name with arguments.  e.g., pickup_A_B
	ArrayList d_paramList;	// List<String>: object parameters [for the instance]
	Hashtable d_param_map;	// Map<String(arg),String(type>: argument types OR argvals.  [for type definition]
	
	/**
	 * @param isType if true, the action is a template and keeps a map of
	 *        parameter types.
	 */
	public ActionImpl(boolean isType) 
	{ 
		d_precondList = new ArrayList(); 
		d_addList = new ArrayList();
		d_deleteList = new ArrayList();
		d_paramList = new ArrayList();
		if(isType)
		{
			d_type = true;
			d_param_map = new Hashtable();
		}
		else
		{
			d_type = false;
			d_param_map = null;
		}
	}
	
	/**
	 * Templates answer with the bare name and instances with the full name. The full name stays
	 * empty until setFullName runs when the action is recorded.
	 */
	public String getName()
	{
		if(d_type)
			return d_name;
		else
			return d_fullName;
	};

	/**
	 * Names are stored lower-cased, so "PickUp" becomes "pickup".
	 */
	public void setName(String p_s) { d_name = new String( p_s.toLowerCase() ); };
	/**
	 * With lowerCase false, the name keeps its case as given.
	 */
	public void setName(String p_s, boolean lowerCase)
	{
		if(lowerCase)
			d_name = new String( p_s.toLowerCase() );
		else
			d_name = p_s;
	}

	public String getActionName() { return d_name; }

	/**
	 * A template is its own template, so its template id follows its id. An instance's template id
	 * must be set through setTemplateId.
	 */
	public void setId(int p_i) 
	{ 
		d_id = p_i;
		if(d_type)
		{
			d_templateId = d_id;
		}
	};
	public int getId() { return d_id; };

	/**
	 * Sets if the ActionImpl is a template or an instantiated action.
	 * 
	 * @param type - if true, the ActionImpl is treated as a template.
	 */
	public void setType(boolean type)
	{
		d_type = type;
	}
	
	public boolean getType()
	{
		return d_type;
	}

	/**
	 * If we are not a template, set the id of the template we came from
	 */
	public void setTemplateId(int id)
	{
		d_templateId = id;
	}
	public int getTemplateId()
	{
		return d_templateId;
	}
	
	/**
	 * Joins the name and each parameter with "_": name "pickup" with parameters A and B gives
	 * "pickup_A_B". Call it only after all parameters are added.
	 */
	public void setFullName()
	{
		String temp = d_name;
		for(int i=0; i<getNumParam(); i++)
		{
			temp += d_DELIMITER+getParam(i);
		}
		d_fullName = temp;
	}

	public String getFullName() {return d_fullName;};
	
	// Parameters
	public void putParam(Object p_obj) { d_paramList.add(p_obj); };
	public int getNumParam() { return d_paramList.size(); };
	/**
	 * Parameters are cast to String on read, so putParam must only receive Strings.
	 */
	public String getParam(int p_index) { return (String)( d_paramList.get(p_index) ); };
	
	public void putParamMap(Object p_obj, Object p_type)
	{
		// The map exists only for templates. On an instance it is null, and both map methods throw
		// NullPointerException.
		d_param_map.put(p_obj, p_type);
	}
	
	public String getParamType(Object p_obj)
	{
		return (String)d_param_map.get(p_obj);
	}

	// Preconditions
	public void putPrecond(Object p_pre) { d_precondList.add(p_pre); };
	public int getNumPrecond() { return d_precondList.size(); };
	public Object getPrecond(int p_index) { return d_precondList.get(p_index); };
	/**
	 * @return Collection of IPredicate -or- null if internal error getting predicates
	 */
	public Collection getPreconditions()
	{
		PredicateImpl p = null;		
		HashSet preconds = new HashSet();

		// Entries may be Integer fact ids, resolved through the predicate manager, or
		// PredicateImpl objects. Any other type throws ClassCastException. The first unresolved id
		// makes the whole call return null, not a partial set. Duplicates collapse in the set, and
		// list order is lost.
		for(int i=0; i<getNumPrecond(); i++)
		{
			Object o = getPrecond(i);
			if(o instanceof Integer)
			{
				Integer id = (Integer) o;
				p = d_pm.getFact(id);
				if( p == null )
				{
					System.out.println("INTERNAL ERROR: Found fact id '" +
							id + "'without matching object. Inside getPreconditions()");
					return null;
				}
			}
			else
			{
				p = (PredicateImpl) o;
			}

			preconds.add(p);
		}

		return preconds;
	}

	// Adds
	public void putAdd(Object p_a) { d_addList.add(p_a); };
	public int getNumAdd() { return d_addList.size(); };
	public Object getAdd(int p_index) { return d_addList.get(p_index); };
	/**
	 * @return Collection of IPredicate -or- null if internal error
	 */
	public Collection getAdds()
	{
		PredicateImpl p = null;		
		HashSet adds = new HashSet();
		
		// Same resolution rules as getPreconditions.
		for(int i=0; i<getNumAdd(); i++)
		{
			Object o = getAdd(i);
			if(o instanceof Integer)
			{
				Integer id = (Integer) o;
				p = d_pm.getFact(id);
				if( p == null )
				{
					System.out.println("INTERNAL ERROR: Found fact id '" +
							id + "'without matching object. Inside getAdds()");					
					return null;
				}
			}
			else
			{
				p = (PredicateImpl) o;
			}			
			adds.add(p);
		}
	
		return adds;
	}

	// Deletes
	public void putDelete(Object item) { d_deleteList.add(item); };
	public int getNumDelete(){ return d_deleteList.size();};
	public Object getDelete(int p_index) { return d_deleteList.get(p_index); };
	/**
	 * @return Collection of IPredicate -or- null if internal error
	 */
	public Collection getDeletes()
	{
		PredicateImpl p = null;		
		HashSet deletes = new HashSet();
	
		for(int i=0; i<getNumDelete(); i++)
		{
			Object o = getDelete(i);
			if(o instanceof Integer)
			{
				Integer id = (Integer) o;
				p = d_pm.getFact(id);
				if( p == null )
				{	
					System.out.println("INTERNAL ERROR: Found fact id '" +
							id + "'without matching object. Inside getDeletes()");				
					return null;
				}
			}
			else
			{
				p = (PredicateImpl) o;
			}
			deletes.add(p);
		}
		
		return deletes;
	}

	public String toString()
	{
		String s = new String();
		
		s += "("+getActionName()+"  Id: "+getId()+"\n";
		
		s += ":parameters (";
		for(int i=0; i<getNumParam(); i++)
		{
			Object obj = getParam(i);
			s += (String)obj;

			// Types are printed only while the id is negative, since recorded instances have no
			// parameter map to read.
			if (d_id < 0)	// only for actions that have not been recorded yet
			{
				s += "-"+getParamType(obj)+" ";
			}
			else
			{
				s += " ";
			}
		}
		s += ")\n";
		
		s+=":precondition ";
		for(int i=0; i<getNumPrecond(); i++)
		{
			Object obj = getPrecond(i);
			s += obj +" ";
		}
		
		s+=":effect ";
		// Deletes are printed before adds, each wrapped as "(not ...)".
		for(int i=0; i<getNumDelete(); i++)
		{
			Object obj = getDelete(i);
			s += "(not "+obj+") ";
		}
		
		for(int i=0; i<getNumAdd(); i++)
		{
			Object obj = getAdd(i);
			s += obj+" ";
		}
	
		s+=")\n";
	
		return s;
	}
}
