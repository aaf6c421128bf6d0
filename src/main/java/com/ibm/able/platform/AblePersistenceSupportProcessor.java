package com.ibm.able.platform;

/**
 * Callback used by AblePersistenceSupport to let its owner rebuild local
 * state from the rows read on the first successful connection to persistence.
 */	
public interface AblePersistenceSupportProcessor
{
	/**
	 * Called with the rows of the table once the persistence service is first reached.
	 * @param ablePersistenceSupport The database table handler that is making the call.
	 * @param valueList The rows selected from the table.
	 * @exception Exception on any error while restoring local state.
	 */
	public void refreshLocalFromPersistence(AblePersistenceSupport ablePersistenceSupport, Object[] valueList) throws Exception;
}
