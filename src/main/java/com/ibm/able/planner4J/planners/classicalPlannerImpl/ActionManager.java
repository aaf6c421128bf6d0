/*
 * Keeps a registry of actions, handing out sequential integer ids from 0 and indexing each action
 * both by id and by name, with one shared instance available through getActionManager.
 * recordAction stamps the id and full name onto the action before storing it; templates are
 * indexed by bare action name, instances by full name. getActionInExternalFormat builds a copy
 * whose precondition, add and delete lists hold fact objects looked up through the predicate
 * manager in place of fact ids. reset empties both maps and restarts numbering.
 */
package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.IPredicate;
import com.ibm.able.planner4J.planners.Options;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Records actions and hands out their ids.
 */
public class ActionManager implements Serializable
{
	static final long serialVersionUID = 2004100100000000001L;

	public int ILLEGAL_ID = Options.getUndefinedValue();

	private final int INIT_ACTION_HASHSIZE = 100;

	private int d_idCounter;
	
	private Hashtable d_actionMap;
	private Hashtable d_actionNameToIDMap;

	private static ActionManager d_singleRef = null;

	// I need pm for converting integers to fact objects when transferring
	// to external format.
	PredicateManager d_pm = PredicateManager.getPredicateManager();

	public ActionManager()
	{
		// reset creates the maps, so a new manager starts empty and numbers from 0.
		reset();
	}

	/**
	 * singleton
	 */
	public static ActionManager getActionManager()
	{
		if (d_singleRef == null)
			d_singleRef = new ActionManager();

		return d_singleRef;
	}

	public void reset()
	{
		d_actionMap = new Hashtable(INIT_ACTION_HASHSIZE);
		d_actionNameToIDMap = new Hashtable(INIT_ACTION_HASHSIZE);
		d_idCounter = 0;	
	}

	/**
	 * @return the id assigned to the action
	 */
	public int recordAction(ActionImpl value)
	{
		Integer key = new Integer(d_idCounter);
		// For a template, setId also copies the id into its template id.
		value.setId(d_idCounter);

		// The full name is built from the name and the parameters present now, e.g. pickup with A
		// and B gives pickup_A_B, so parameters should be added before recording.
		value.setFullName();

		d_actionMap.put(key,value);
		
		// A later action with the same name key replaces the earlier entry here, while both remain
		// in the id map.
		if(value.getType())
			d_actionNameToIDMap.put(value.getActionName(), key);
		else
			d_actionNameToIDMap.put(value.getFullName(), key);
		
		d_idCounter++;

		if(Options.getDebugOption())
		{
			System.out.println("Recording "+value);
			System.out.println("Recording "+value.getFullName());
		}

		return key;		
	}
	
	public ActionImpl getAction(int id)
	{
		Integer keyId = new Integer(id);
		return (ActionImpl) d_actionMap.get(keyId);
	}
	/**
	 * @param keyId
	 * @return the 'raw' action
	 */
	public ActionImpl getAction(Integer keyId)
	{
		return (ActionImpl) d_actionMap.get(keyId);
	}

	/**
	 * @param keyId
	 * @return the action with its fact ids replaced by the fact objects
	 */
	public ActionImpl getActionInExternalFormat(Integer keyId)
	{
		int i;
		IPredicate p = null;
		Integer tmpId;	
		
		ActionImpl action = (ActionImpl) d_actionMap.get(keyId);
		
		// Name, ids and parameter list and map are shared with the stored action, not copied.
		ActionImpl external = new ActionImpl(action.getType());

		external.d_fullName = action.d_fullName;
		external.d_name = action.d_name;
		external.d_id = action.d_id;
		external.d_templateId = action.d_templateId;
		external.d_param_map = action.d_param_map;
		external.d_paramList = action.d_paramList;

		for(i=0; i < action.d_precondList.size(); i++)
		{
			// Entries must be Integer fact ids; a predicate object stored here would fail the
			// cast.
			tmpId = (Integer) action.d_precondList.get(i);
			p = d_pm.getFact(tmpId);
			external.d_precondList.add(p);
		}

		for(i=0; i < action.d_addList.size(); i++)
		{
			tmpId = (Integer) action.d_addList.get(i);
			p = d_pm.getFact(tmpId);
			external.d_addList.add(p);
		}
		
		for(i=0; i < action.d_deleteList.size(); i++)
		{
			tmpId = (Integer) action.d_deleteList.get(i);
			p = d_pm.getFact(tmpId);
			external.d_deleteList.add(p);
		}

		return external;
	}
	
	/**
	 * @param actionName
	 * @return the action's id, or ILLEGAL_ID if the name is unknown
	 */
	public int getIdFromActionName(String actionName)
	{
		int retval = ILLEGAL_ID;
		
		// Unknown names yield ILLEGAL_ID from Options rather than null.
		if( d_actionNameToIDMap.containsKey(actionName) == true )
			retval = ((Integer)d_actionNameToIDMap.get(actionName)).intValue();
			
		return retval;
	}

	public int numKey()
	{
		return d_actionMap.size();
	}

	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException(); 
	}
    
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		// The static shared reference is written after the instance fields, and reading it back
		// replaces whatever getActionManager held before.
		out.writeObject(d_singleRef);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		d_singleRef = (ActionManager) in.readObject();
	}

}
