package com.ibm.able.jas.console;

/**
 * Describes a change made to the agent descriptions cache, which holds the vector of
 * agent descriptions and the collections of those descriptions grouped by type and by system.
 *
 * The GUI listings derived from the cache use the data recorded here to update their displays.
 */
public class AhaDescProxyEvent
{
		// True if an addition created a new agent type entry in the by-type collection,
		// or a removal took away the last description of a given type.
		public boolean typeListChanged = false;
		// True if an addition created a new system entry in the by-system collection,
		// or a removal took away the last description of a given system.
		public boolean systemListChanged = false;
		// True if this event was generated for an update of an existing description.
		public boolean isUpdate = false;
		// Set in updates when the agent's type or system changed, so the description was
		// removed from the old collection and added to the new one.
		public boolean typeChanged = false;
		/**
		 * Set only by updateDescription, when old and new system names differ.
		 */
		public boolean systemChanged = false;
		// The agent's type (key of the by-type collection).
		public String type = null;
		// The agent's system (key of the by-system collection).
		public String system = null;
		// Used in updates: the type/system of the agent's description PRIOR to the update
		// -- the ones above are values POST-UPDATE.
		public String oldType = null;
		/**
		 * Null for events that are not updates.
		 */
		public String oldSystem = null;
		// Used in updates: the location of the replaced description in the vector of all
		// agent descriptions.
		public int location = -1;
		// Used in updates when the agent's type or system REMAIN the same: the location of the
		// replaced description in the by-type or by-system vector.
		public int typeLocation = -1;
		/**
		 * Stays -1 when the system changed, because the description was moved to another vector
		 * rather than replaced in place.
		 */
		public int systemLocation = -1;
}
