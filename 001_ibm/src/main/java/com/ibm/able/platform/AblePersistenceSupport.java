package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventQueue;
import com.ibm.able.AbleEventQueueProcessor;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.jagent.service.DefaultServiceRoot;

/**
 * Persists table rows through the Platform Persistence Service (PPS).
 * If PPS is unavailable, insert, update and delete actions are queued
 * and replayed in order once the service can be reached again.
 *
 * On the first successful connection (unless the table is write-only) the
 * rows of the table are handed to the AblePersistenceSupportProcessor so it
 * can rebuild its local state.
 */ 
public final class AblePersistenceSupport implements AbleEventQueueProcessor
{
	/**
	 * These action codes are stored in MissedPersistAction_ and switched on during replay. They
	 * must stay distinct, and a code with no case is dropped from the queue on replay.
	 */
	public static final int PERSIST_ACTION_ADD = 1;
	public static final int PERSIST_ACTION_UPDATE_MAP = 2;
	public static final int PERSIST_ACTION_REMOVE_STRING = 3;
	public static final int PERSIST_ACTION_REMOVE_MAP = 4;

	private final static String className = "com.ibm.able.platform.AblePersistenceSupport";

	private final AblePersistenceSupportProcessor myAblePersistenceSupportProcessor;
	/**
	 * FIFO of actions waiting for the service. Index 0 is always the next to replay, and failed
	 * replays are reinserted there.
	 */
	private Vector missedPersistActions = new Vector();
	private PlatformPersistenceService myPlatformPersistenceService = null;
	private final String persistenceDatabaseName;
	private final String persistenceTableName;
	private final String persistenceSchema;
	private final String[] persistenceTableColumnNames;
	private final String[] persistenceTableColumnTypes;
	
	private final AbleEventQueue eventQueue;
	private final long PPSIntervalCheckTime;
	/**
	 * Cleared only after the first restore succeeds and never set back, so later reconnects do not
	 * restore again.
	 */
	private boolean isFirstPPSConnection = true;
	private final AbleSecuritySupport mySecSppt;	
	/**
	 * Last id handed out by nextId; -1 means the column's MAX has not been read yet.
	 */
	private int historyLogTextRow = -1;

	// write-only table: rows are stored but never read back on the first connection
	private boolean myWriteOnlyFlag = false;

	/**
	 * Constructor for the AblePersistenceSupport class.
	 * 
	 * @param databaseName The name of the database to use for persistence.
	 * @param tableName The name of the table to use for persistence.
	 * @param schema The schema to use for the table.
	 * @param columnNames The column names in which to persist data.
	 * @param columnTypes The column types in which to save database data.
	 * @param checkTime The interval in milliseconds between checks for the persistence service.
	 * @param processor The AblePersistenceSupportProcessor associated with this AblePersistenceSupport object.
	 * @param securitySupport The security service used with this AblePersistenceSupport object to persist data.
	 */
	public AblePersistenceSupport(
		String databaseName,
		String tableName,
		String schema,
		String[] columnNames,
		String[] columnTypes,
		long checkTime,
		AblePersistenceSupportProcessor processor,
		AbleSecuritySupport securitySupport) {
			this(databaseName, tableName, schema, columnNames, columnTypes, checkTime, processor, securitySupport, false);
	}

	/**
	 * Constructor using optional flag to specify write-only behavior
	 * 
	 * 
	 * @param databaseName The name of the database to use for persistence.
	 * @param tableName The name of the table to use for persistence.
	 * @param schema The schema to use for the table.
	 * @param columnNames The column names in which to persist data.
	 * @param columnTypes The column types in which to save database data.
	 * @param checkTime The interval in milliseconds between checks for the persistence service.
	 * @param processor The AblePersistenceSupportProcessor associated with this object.
	 * @param securitySupport The security service used with this class to persist data.
	 * @param isWriteOnlyTable Flag identifying if this persistence table handler only writes (stores) data (true) or reads it, as well (false).  Default is false.
	 */
	public AblePersistenceSupport(
		String databaseName,
		String tableName,
		String schema,
		String[] columnNames,
		String[] columnTypes,
		long checkTime,
		AblePersistenceSupportProcessor processor,
		AbleSecuritySupport securitySupport,
		boolean isWriteOnlyTable) {

		persistenceDatabaseName = databaseName;
		persistenceTableName = tableName;
		persistenceSchema = schema;
		persistenceTableColumnNames = columnNames;
		persistenceTableColumnTypes = columnTypes;
		PPSIntervalCheckTime = checkTime;
		myAblePersistenceSupportProcessor = processor;
		mySecSppt = securitySupport;
		myWriteOnlyFlag = isWriteOnlyTable;

		// The queue's timer drives all connection work. Every PPSIntervalCheckTime milliseconds,
		// processTimerEvent tries to connect and replay. Nothing connects before the first tick,
		// so until then myPlatformPersistenceService is null. Any insert, update or delete made
		// before that throws inside its try block and is queued.
		eventQueue = new AbleEventQueue(this);
		eventQueue.setSleepTime(PPSIntervalCheckTime);
		eventQueue.setTimerEventProcessingEnabled(false);		
		// The timer is enabled when processing starts, so the first tick performs the first
		// connection and the table restore.
		eventQueue.setTimerEventProcessingEnabled(true);
		eventQueue.startProcessingEvents();
	}

	/**
	 * Inherited from AbleEventQueueProcessor; only traces the call.
	 */ 
	public void processAbleEvent(AbleEvent event) throws AbleException
	{
		// Events posted to the queue are only traced; all persistence work runs from the timer.
		final String methodName = "processAbleEvent";

		if (Able.TraceLog.isLogging())
		{
			Able.TraceLog.entry(1048576L, this, methodName);
		}
	} 


	/**
	 * Inherited from AbleEventQueueProcessor.
	 */
	public void processTimerEvent() throws AbleException
	{
		// This runs only while the timer is enabled. A tick that empties the queue switches the
		// timer off. Only a later failed connection or handlePersistFailure switches it back on.
		if (isPlatformPersistenceServiceReady())
		{
			processCachedPersistActions();
		}
	}

	/**
	 * Inherited from AbleEventQueueProcessor.
	 */ 
	public void processNoEventProcessingEnabledSituation() throws AbleException
	{
	}

	/**
	 * Inherited from AbleEventQueueProcessor; does nothing.
	 * @param state the state (ignored)
	 */
	public void setState(int state) throws AbleException
	{
	} 

	
	/**
	 * Inherited from AbleEventQueueProcessor.
	 * @return always returns 0
	 */
	public int getState() throws AbleException
	{
		return 0;
	}

	/**
	 * Inherited from AbleEventQueueProcessor
	 * @return Able.TraceLog as the logger for this AbleEventQueue.
	 */
	public AbleLogger getLogger() throws AbleException 
	{
		return Able.TraceLog;
	} 	
	
	/**
	 * Returns the name of the database from which this AblePersistenceSupport is retrieving data.
	 * 
	 * @return the name of the database from which this AblePersistenceSupport is retrieving data.
	 */
	public final String getDatabaseName()
	{
		return persistenceDatabaseName;
	}

	/**
	 * Returns the name of the table from which this AblePersistenceSupport is retrieving data
	 * 
	 * @return the name of the table from which this AblePersistenceSupport is retrieving data.
	 */
	public final String getTableName()
	{
		return persistenceTableName;
	}

	/**
	 * Returns the column names for this AblePersistenceSupport
	 * 
	 * @return the column names for this AblePersistenceSupport
	 */	
	public final String[] getTableColumnNames()
	{
		// This returns the array given to the constructor itself; changing its elements changes
		// the columns used on the next connection.
		return persistenceTableColumnNames;
	}

	/**
	 * Returns the column types for this AblePersistenceSupport
	 * 
	 * @return the column types for this AblePersistenceSupport
	 */
	public final String[] getTableColumnTypes()
	{
		return persistenceTableColumnTypes;
	}

	/**
	 * Looks up the persistence service and opens the table connection.
	 * On the first successful connection of a readable table, the table's rows
	 * are passed to the processor.
	 *
	 * @return true if the service is ready to use, false if not
	 */
	private boolean isPlatformPersistenceServiceReady()
	{		
		String methodName = "isPlatformPersistenceServiceReady: " + myAblePersistenceSupportProcessor;
		String errorMsg;
		
		try
		{
			// look up the persistence service
			myPlatformPersistenceService = (PlatformPersistenceService)AblePlatform.getService(null, "persistence-service");
			
			if (myPlatformPersistenceService == null)
			{
				errorMsg = AblePlatform.NlsMsg("PPSO_UnableToConnectToPPS");			
				Able.MessageLog.text(4L, this, methodName, errorMsg);			
				
				if (Able.TraceLog.isLogging())
				{
					Able.TraceLog.text(262144L, this, methodName, errorMsg);
				}

				throw new java.lang.Exception(errorMsg);
			}

			AbleSecureKey myKey = null;
			
			// When secure preferences are on, a new key is generated for each service call;
			// otherwise null is passed.
			if (Able.Preferences.isSecure())
			{
				myKey = mySecSppt.generateKey();
			}

			myPlatformPersistenceService.createTableConnection(persistenceDatabaseName,
				persistenceTableName, persistenceSchema, persistenceTableColumnNames, persistenceTableColumnTypes, myKey, myWriteOnlyFlag);	
			
			// if it is the first connection, then restore from PPS unless this is a write-only table handler...
			if (isFirstPPSConnection && (myWriteOnlyFlag == false))
			{
				AbleSecureKey _myKey = null;
				
				if (Able.Preferences.isSecure())
				{
					_myKey = mySecSppt.generateKey();
				}
							
				// "*" with an empty where string selects every row of the table.
				Object[] valueList = myPlatformPersistenceService.select(
					persistenceDatabaseName,
					persistenceTableName,
					"*",
					"",
					_myKey);
					
				// On the same tick, this restore happens before any queued action is replayed.
				myAblePersistenceSupportProcessor.refreshLocalFromPersistence(this, valueList);
								
				isFirstPPSConnection = false;
			}

			return true;
		}
		catch (Exception e)
		{
			if (Able.TraceLog.isLogging())
			{
				Able.TraceLog.exception(1048576L, this, methodName, e);
			}

			Able.MessageLog.text(1L, this, methodName, e.getLocalizedMessage());

			// restart the retry timer if it isn't running already
			if (!eventQueue.isTimerEventProcessingEnabled())
			{
				eventQueue.setTimerEventProcessingEnabled(true);
				eventQueue.startProcessingEvents();
			}

			// A failed lookup or connection leaves the queue untouched; replay waits until a tick
			// finds the service ready.
			return false;
		}
	}

	/**
	 * Inserts a new row into persistent storage (database table) represented by this AblePersistenceSupport Object.
	 * If earlier actions are still queued, the row is queued behind them.
	 * 
	 * @param values the values to insert into persistent storage
	 * @return true if the insertion was successful, false otherwise
	 */
	public boolean insert(Serializable[] values)
	{
		return insert(values, false);
	}

	/**
	 * Callers (sourceFromCache false) and replay (true) both use this method. Callers get false
	 * both when the action is queued behind others and when it fails. Either way it stays in the
	 * queue for retry, so false does not mean the row is lost.
	 */
	private synchronized boolean insert(Serializable[] values, boolean sourceFromCache)
	{
		String methodName = "insert: " + myAblePersistenceSupportProcessor;
		String logString;

		if (!sourceFromCache)
		{
			// while earlier actions are still queued, queue this one behind them
			//	so the order of persist actions is kept.
			if (missedPersistActions.size() > 0)
			{
				missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_ADD, values, null));
				// return false so the source caller knows that something is wrong.
				return false;
			}
		}
		try
		{
			AbleSecureKey myKey = null;
			if (Able.Preferences.isSecure())
			{
				myKey = mySecSppt.generateKey();
			}

			myPlatformPersistenceService.insert(persistenceDatabaseName, persistenceTableName, values, myKey);

			StringBuffer buf = new StringBuffer();
			// Values are joined with a trailing space each, e.g. {7, "abc"} logs "7 abc ", and a
			// null element logs as "null".
			for (int i = 0; i < values.length; i++)
			{
				buf.append(values[i] + " ");
			}

			logString = AblePlatform.NlsMsg("PPSO_Inserting", new Object[] {buf.toString(), persistenceTableName, persistenceDatabaseName});
			Able.MessageLog.text(1L, this, methodName, logString);

			return true;
		}
		catch (Exception e)
		{
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(1048576L,
				 this,
				 methodName,
				 "The insert into "
					 + persistenceDatabaseName
					 + ":"
					 + persistenceTableName
					 + " failed because of the following exception: "
					 + e);
		   }
		   // A replayed action was removed from the head of the queue before this call. On failure
		   // it goes back to index 0, so it is retried before anything queued after it. A fresh
		   // action goes to the tail.
		   if (sourceFromCache)
		   {
			   missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_ADD, values, null));
		   }
		   else
		   {
			   missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_ADD, values, null));
		   }
		   // The queue is now non-empty, so later calls from callers are queued without trying the
		   // service until replay empties it.
		   handlePersistFailure(methodName);

		   return false;
	   }

	   /**
		 * Updates a row in the persistent storage represented by this AblePersistenceSupport Object.
		 * 
		 * @param updateRow the column name/value pairs to set
		 * @param updateWhere the column(s) name/value pairs that represent the row to update
		 * @return true if the update was successful, false otherwise
		 */
		public boolean update(Map updateRow, Map updateWhere)
		{
			return update(updateRow, updateWhere, false);
		}

		private synchronized boolean update(Map updateRow, Map updateWhere, boolean sourceFromCache)
		{
			String methodName = "update(Map, Map): " + myAblePersistenceSupportProcessor;
			String logString;

			if (!sourceFromCache)
			{
				// see if any previous actions have been backed up
				if (missedPersistActions.size() > 0)
				{
					// add this action to the end of the cache queue
					missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_UPDATE_MAP, updateRow, updateWhere));
					// return false so the source caller knows that something is wrong.
				return false;
			}
		}
		try
		{
			AbleSecureKey myKey = null;

			if (Able.Preferences.isSecure())
			{
				myKey = mySecSppt.generateKey();
			}

				myPlatformPersistenceService.update(persistenceDatabaseName, persistenceTableName, updateRow, updateWhere, myKey);

				// Only the column names of the set and where maps are logged, not their values.
				StringBuffer set = new StringBuffer();
				Iterator iter = updateRow.keySet().iterator();
				while (iter.hasNext())
				{
					set.append(iter.next().toString() + " ");
				}

				StringBuffer where = new StringBuffer();
				iter = updateWhere.keySet().iterator();
				while (iter.hasNext())
				{
					where.append(iter.next().toString() + " ");
				}

				logString =
					AblePlatform.NlsMsg(
						"PPSO_Updating",
						new Object[] { set.toString(), persistenceTableName, persistenceDatabaseName, where.toString()});
				Able.MessageLog.text(1L, this, methodName, logString);

				return true;
			}
			catch (Exception e)
			{
				if (Able.TraceLog.isLogging())
					Able.TraceLog.text(1048576L,
				 this,
				 methodName,
				 "The update of "
					 + persistenceDatabaseName
					 + ":"
					 + persistenceTableName
					 + " failed because of the following exception: "
					 + e);
		   }
		   // Same rule as insert: a replayed action goes back to the head, a fresh one to the
		   // tail.
		   if (sourceFromCache)
		   {
			   missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_UPDATE_MAP, updateRow, updateWhere));
		   }
			else
			{
				missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_UPDATE_MAP, updateRow, updateWhere));
			}
			handlePersistFailure(methodName);
			return false;
		}

		/**
		 * Deletes rows from the persistent storage represented by this AblePersistenceSupport Object.  
		 * @param deleteWhere the where clause selecting the rows to delete
		 * @return true if the deletion was successful, false otherwise
		 */
		public boolean delete(String deleteWhere)
		{
			return delete(deleteWhere, false);
		}

		private synchronized boolean delete(String deleteWhere, boolean sourceFromCache)
		{
			String methodName = "delete(String): " + myAblePersistenceSupportProcessor;
			String logString;

			if (!sourceFromCache)
			{
				// once pps has failed, new actions must be queued behind the cached ones
				//	or they might race the cached actions being taken off the vector
				if (missedPersistActions.size() > 0)
				{
					missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_STRING, null, deleteWhere));
					// return false so the source caller knows that something is wrong.
					return false;
				}			
			}
			try
			{
				AbleSecureKey myKey = null;

				if (Able.Preferences.isSecure())
				{
					myKey = mySecSppt.generateKey();
				}
				myPlatformPersistenceService.delete(persistenceDatabaseName, persistenceTableName, deleteWhere, myKey);

				logString = AblePlatform.NlsMsg("PPSO_Deleting", new Object[] {persistenceTableName, persistenceDatabaseName, deleteWhere});
				Able.MessageLog.text(1L, this, methodName, logString);

				return true;
			}
			catch (Exception e)
			{
				if (Able.TraceLog.isLogging())
			{
				Able.TraceLog.text(1048576L,
				 this,
				 methodName,
				 "The delete from "
					 + persistenceDatabaseName
					 + ":"
					 + persistenceTableName
					 + " failed because of the following exception: "
					 + e);
			}
		}
		// Same rule as insert: a replayed action goes back to the head, a fresh one to the tail.
		if (sourceFromCache)
		{
			missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_REMOVE_STRING, null, deleteWhere));
		}
		else
		{
			missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_STRING, null, deleteWhere));
		}
		handlePersistFailure(methodName);
			return false;
		}

		/**
		 * Deletes a row from the persistent storage represented by this AblePersistenceSupport Object.
		 * 
		 * @param deleteWhere the column(s) name/value pairs that represent the row(s) to delete
		 * @return true if the deletion was successful on all rows, false otherwise
		 */
		public boolean delete(Map deleteWhere)
		{
			return delete(deleteWhere, false);
		}

		private synchronized boolean delete(Map deleteWhere, boolean sourceFromCache)
		{
			String methodName = "delete(Map): " + myAblePersistenceSupportProcessor;
			String logString;

			// Same queuing rule as the other actions, with the checks nested in a different order;
			// a replayed action still bypasses queuing.
			if (missedPersistActions != null)
			{
				if (missedPersistActions.size() > 0)
				{
					if (!sourceFromCache)
					{
						if (missedPersistActions.size() > 0)
						{
							missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_MAP, null, deleteWhere));
							// return false so the source caller knows that something is wrong.
							return false;
						}
					}
				}
			}

			try
			{
				AbleSecureKey myKey = null;

				if (Able.Preferences.isSecure())
				{
					myKey = mySecSppt.generateKey();
				}
				myPlatformPersistenceService.delete(persistenceDatabaseName, persistenceTableName, deleteWhere, myKey);

				StringBuffer buf = new StringBuffer();
				Iterator iter = deleteWhere.keySet().iterator();
				while (iter.hasNext())
				{
					buf.append(iter.next().toString() + " ");
				}

				logString = AblePlatform.NlsMsg("PPSO_Deleting", new Object[] {persistenceTableName, persistenceDatabaseName, buf.toString()});
				Able.MessageLog.text(1L, this, methodName, logString);

				return true;
			}
			catch (Exception e)
			{
				if (Able.TraceLog.isLogging())
				Able.TraceLog.text(1048576L,
				 this,
				 methodName,
				 "The delete from "
					 + persistenceDatabaseName
					 + ":"
					 + persistenceTableName
					 + " failed because of the following exception: "
					 + e);

			}
			// Same rule as insert: a replayed action goes back to the head, a fresh one to the
			// tail.
			if (sourceFromCache)
			{
				missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_REMOVE_MAP, null, deleteWhere));
			}
			else
			{
				missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_MAP, null, deleteWhere));
			}
			handlePersistFailure(methodName);
			return false;
		}

	private void handlePersistFailure(String methodName)
	{
		String logString;

		// Clearing the reference makes nextId return -1 and makes quitAll skip replay and close,
		// until a timer tick reconnects.
		myPlatformPersistenceService = null;
		try
		{
			((DefaultServiceRoot)DefaultServiceRoot.getInstance()).removeService("persistence-service");
		}
		catch (Exception e)
		{
			// This message, which names the retry interval, is logged only if removing the service
			// from the service root throws.
			logString = AblePlatform.NlsMsg("PPSO_ErrorPersisting", new Object[] {new Long(PPSIntervalCheckTime)});
			Able.MessageLog.text(1L, this, methodName, logString);
			Able.MessageLog.text(1L, this, methodName, e.getLocalizedMessage());

			// only in trace.
			if (Able.TraceLog.isLogging())
			{
				Able.TraceLog.exception(262144L, this, methodName, e);
			}
		}

		// restart the retry timer if it isn't running already
		if (!eventQueue.isTimerEventProcessingEnabled())
		{
			eventQueue.setTimerEventProcessingEnabled(true);
			eventQueue.startProcessingEvents();
		}
	}

		/**
	 * Released all of the resources of this object. This object 
	 * should not be used past this point.
	 */
	public void quitAll()
	{
		String methodName = "quitAll: " + myAblePersistenceSupportProcessor;
		
			try
			{
				// Stop the event queue so we can process all cached persist actions below
				eventQueue.setTimerEventProcessingEnabled(false);
				eventQueue.stopProcessingEvents();
				
				// Replay and close run only while a service reference is held. If the service was
				// dropped earlier, or a replay here fails and drops it, the queued actions are not
				// persisted and close is skipped.
				if (myPlatformPersistenceService != null)
				{
					processCachedPersistActions();
				}
				
				if (myPlatformPersistenceService != null)
				{
					AbleSecureKey myKey = null;
				
					if (Able.Preferences.isSecure())
					{
						myKey = mySecSppt.generateKey();
					}
					
					myPlatformPersistenceService.close(persistenceDatabaseName, persistenceTableName, myKey);
				}
			}
			catch (javax.agent.service.naming.NamingException ne)
			{
				Able.MessageLog.text(4L, this, methodName, AblePlatform.NlsMsg("SecOn_SecureKeyNotGenerated"));
				Able.MessageLog.text(4L, this, methodName, ne.getLocalizedMessage());
				
				if (Able.TraceLog.isLogging())
				{
					Able.TraceLog.exception(262144L, this, methodName, ne);
				}
			}
			catch (PlatformPersistenceException ppe)
			{
				Able.MessageLog.text(4L, this, methodName, AblePlatform.NlsMsg("PPSO_ErrorClosingConnection"));
				Able.MessageLog.text(4L, this, methodName, ppe.getLocalizedMessage());
				if (Able.TraceLog.isLogging())
				{
					Able.TraceLog.exception(262144L, this, methodName, ppe);
				}
			}
		}

		private void processCachedPersistActions()
		{
			String methodName = "processCachedPersistActions: " + myAblePersistenceSupportProcessor;
			boolean success = false;

			// Actions are replayed strictly in queue order, and replay stops at the first failure.
			// The failing method has already put that action back at the head, so the next tick
			// resumes there. For example, a queue of [A, B, C] where B fails is left as [B, C].
			while (missedPersistActions != null && missedPersistActions.size() > 0)
			{
				// get the first event off of the vector
				MissedPersistAction_ mpa = (MissedPersistAction_) missedPersistActions.remove(0);

				success = false; // force the default behavior to be assuming not all are ok
				switch (mpa.getAction())
				{
					case PERSIST_ACTION_ADD :
						success = insert((Serializable[]) mpa.getRow(), true);
						break;
	
					case PERSIST_ACTION_UPDATE_MAP :
						success = update((Map) mpa.getRow(), (Map) mpa.getWhere(), true);
						break;

					case PERSIST_ACTION_REMOVE_STRING :
						success = delete((String) mpa.getWhere(), true);
						break;

					case PERSIST_ACTION_REMOVE_MAP :
						success = delete((Map) mpa.getWhere(), true);
						break;

					default :
						// unknown actions are skipped
						success = true;
						break;
				}

				if (!success)
				{
					break;
				}
			}

			// check if the cached vector has be completely processed
			if (missedPersistActions != null && missedPersistActions.size() == 0)
			{
				// Once the queue is empty the timer stops; only a failure restarts it.
				eventQueue.setTimerEventProcessingEnabled(false);
			}
		}


	/**
	 * Determines if this object is one of the standard java/SQL objects.
	 */ 
public static boolean isBaseSQLObject(Object value)
	{
		// null is an instance of no type, so null yields false. Only these listed types count; a
		// java.util.Date that is not a java.sql.Date, a Character or a BigInteger returns false.
		if (value instanceof java.sql.Array ||
			value instanceof java.math.BigDecimal ||
			value instanceof java.sql.Blob ||
			value instanceof java.sql.Clob ||
			value instanceof java.sql.Date ||
			value instanceof java.sql.Ref ||
			value instanceof java.lang.String ||
			value instanceof java.sql.Time ||
			value instanceof java.sql.Timestamp ||
			value instanceof java.net.URL ||
			
			value instanceof java.lang.Boolean ||
			value instanceof java.lang.Byte ||
			value instanceof java.lang.Double ||
			value instanceof java.lang.Float ||
			value instanceof java.lang.Long ||
			value instanceof java.lang.Integer ||
			value instanceof java.lang.Short)
			{
				return true;
			}
		return false;
	}

	/**
	 * Serializes the given object to a byte array.
	 */ 
	public static byte[] Serialize(Serializable objectToBeSerialized) throws AbleException
	{
		final String methodName = "Serialize";
		byte[] result = null;

		try
		{
			ByteArrayOutputStream myByteArrayOutputStream = new ByteArrayOutputStream();
			BufferedOutputStream myOutputStream = new BufferedOutputStream(myByteArrayOutputStream);
			ObjectOutputStream myObjectOutputStream = new ObjectOutputStream(myOutputStream);
			myObjectOutputStream.writeObject(objectToBeSerialized);
			// Closing flushes the BufferedOutputStream into the byte array; calling toByteArray
			// before close could return a truncated stream.
			myObjectOutputStream.close();

			result = myByteArrayOutputStream.toByteArray();
		}
		catch (Throwable t)
		{
			// Any Throwable, including errors, is logged and rethrown as AbleException.
			final String message = AblePlatform.NlsMsg("PPSO_UnableToSerialize", new Object[] {objectToBeSerialized.getClass().toString()});

	        Able.MessageLog.text(4L, className, methodName, message);
	        Able.MessageLog.text(4L, className, methodName, t.getLocalizedMessage());

			if (Able.TraceLog.isLogging())
			{
				Able.TraceLog.exception(262144L, className, methodName, t);
			}

			throw new AbleException(message, t);
		}

		return result;
	}

	/**
	 * Deserializes an object from the given byte array.
	 */
	public static Serializable Deserialize(byte[] bytes) throws AbleException
	{  
		final String methodName = "Deserialize";
		Object result = null;

		try
		{
			// A null array makes the stream constructor throw, which surfaces as AbleException.
			ByteArrayInputStream myByteArrayInputStream = new ByteArrayInputStream(bytes);
			BufferedInputStream myInputStream = new BufferedInputStream(myByteArrayInputStream);
			ObjectInputStream myObjectInputStream = new ObjectInputStream(myInputStream);
			result = myObjectInputStream.readObject(); 
			myObjectInputStream.close();
		}
		catch (Throwable t)
		{
			// result is still null unless readObject returned and close then threw, so the message
			// usually names "null".
			final String message = AblePlatform.NlsMsg("PPSO_UnableToDeserialize", new Object[] {(result == null ? "null" : result.getClass().toString())});

	        Able.MessageLog.text(4L, className, methodName, message);
	        Able.MessageLog.text(4L, className, methodName, t.getLocalizedMessage());

			if (Able.TraceLog.isLogging())
			{
				Able.TraceLog.exception(262144L, className, methodName, t);
			}

			throw new AbleException(message, t);
		}
		return (Serializable) result;
	}

	/**
	 * Holds a persist action that failed or was queued while PPS was unavailable,
	 * so it can be replayed in order once the service is back.
	 */
	private class MissedPersistAction_
	{

		// the persistence action to take
		private final int action;
		// the row values to persist
		private final Object row;
		// the where clause for the table to persist
		private final Object where;

		/**
		* Constructs a MissedPersistAction object with the action, value source and where source specified.
		* 
		* @param action Integer value representing the type of action this action represents.
		* @param rowValues The row (Map or Serializable[]) value to save.
		* @param whereValues The where (Map or String) value to save.
		*/ 
		public MissedPersistAction_(int action, Object rowValues, Object whereValues)
		{
			// The fields hold the references passed in, so mutating a queued Map or array
			// afterwards changes what is replayed.
			this.action = action;
			this.row = rowValues;
			this.where = whereValues;
		}

		/**
		 * Gets the event action associated with this event.
		 * @return One of PERSIST_ACTION types
		 */
		public int getAction()
		{
			return action;
		}

		/**
		* Gets the row (value(s) to save) data for this object.
		* @return One of the known Objects to be saved into the db table.
		*/
		public Object getRow()
		{
			return row;
		}

		/**
		* Get the where (predicate of sql statement for where clause) information.
		* @return One of the known where association elements.
		*/
		public Object getWhere()
		{
			return where;
		}
	}

	/**
	 * Returns the next id for the given column. On the first call the current
	 * MAX of the column is read from the table; later calls increment that value.
	 *
	 * @param colName the column name to sequence next Id value for
	 * @return The next Id value as an Integer, or -1 if the persistence service is unavailable or fails
	 */
	public synchronized Serializable nextId(String colName)
	{
		AbleSecureKey myKey = null;
		
		try
		{
			if (Able.Preferences.isSecure())
			{
				myKey = mySecSppt.generateKey();
			}

			// -1 is returned before the first tick has connected and after any persist failure,
			// and the counter is not advanced.
			if (myPlatformPersistenceService == null)
			{
				return new Integer(-1);
			}
			
			// The MAX is read only while the counter is -1; after that, ids come from this
			// in-memory counter. Rows added to the table by any other writer are not seen. For
			// example, MAX = 41 yields 42, then 43. An empty table (MAX null) leaves the counter
			// at -1, so the first id is 0.
			if (historyLogTextRow == -1)
			{
				Object[] valueList =
					myPlatformPersistenceService.select(
						persistenceDatabaseName,
						persistenceTableName,
						"MAX(" + colName + ")",
						null,
						myKey);

				if (valueList != null && valueList.length > 0)
				{
					Object[] row = (Object[]) valueList[0];
					
					if (row != null && row.length > 0 && row[0] != null && row[0] instanceof java.lang.Number)
					{
						historyLogTextRow = ((Number)row[0]).intValue();
					}
				}
			}
			
		}
		catch (javax.agent.service.naming.NamingException ne)
		{
			System.out.println("NamingException getting nextid");
			ne.printStackTrace();
			
			return new Integer(-1);
		}
		catch (PlatformPersistenceException ppe)
		{
			System.out.println("PlatformPersistenceException getting nextid");
			ppe.printStackTrace();
			
			return new Integer(-1);
		}

		// This is reached only when the MAX read succeeded or was skipped. A NamingException or
		// PlatformPersistenceException returns -1 without advancing the counter.
		++historyLogTextRow;
		return new Integer(historyLogTextRow);
	}
}
