/*
 * Buffers writes to one persistence-service table and replays them while the service is
 * unavailable. Callers use insert, update and the two delete forms; each runs at once against the
 * platform persistence service, or is appended to a FIFO of missed actions if earlier actions are
 * still waiting or the call fails. An internal AbleEventQueue, with this object as its processor
 * and the configured interval as its sleep time, delivers timer events. On each event the service
 * is looked up again and the table reconnected; the first success reloads every row into the
 * owning processor, and then the FIFO is drained in order until it empties or one action fails.
 * quitAll stops the timer, makes a last drain attempt and closes the table.
 */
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

import javax.agent.service.naming.NamingException;

import org.jagent.service.DefaultServiceRoot;

public final class AblePersistenceSupport
implements AbleEventQueueProcessor
{
    /**
     * Action codes stored in each queued MissedPersistAction_ and switched on in
     * processCachedPersistActions to pick the method that replays it.
     */
    public static final int PERSIST_ACTION_ADD          = 1;
    public static final int PERSIST_ACTION_UPDATE_MAP   = 2;
    public static final int PERSIST_ACTION_REMOVE_STRING = 3;
    public static final int PERSIST_ACTION_REMOVE_MAP   = 4;
    
    /**
     * Class name used as the log source by the static helpers, which have no instance to pass.
     */
    private static final String lclC = "com.ibm.able.platform.AblePersistenceSupport";
    
    /**
     * Receives the full table contents after the first successful connection; its string form is
     * also appended to every log method label.
     */
    private final AblePersistenceSupportProcessor myAblePersistenceSupportProcessor;
    
    /**
     * FIFO of deferred or failed calls, oldest at index 0; it is read and changed only inside
     * synchronized methods, so replay and new calls cannot interleave.
     */
    private Vector missedPersistActions                = new Vector();
    
    /**
     * Set on each readiness check and reset to null by handlePersistFailure, so null means no
     * usable connection is held.
     */
    private PlatformPersistenceService myPlatformPersistenceService         = null;
    
    private final String persistenceDatabaseName;
    private final String persistenceTableName;
    private final String persistenceSchema;
    /**
     * Held by reference, and the getters return these arrays themselves, so callers can change the
     * column definitions used on reconnect.
     */
    private final String[] persistenceTableColumnNames;
    private final String[] persistenceTableColumnTypes;
     
    private final AbleEventQueue eventQueue;
    
    /**
     * Used as the queue's sleep time and passed as an argument in the unregister-failure message.
     */
    private final long PPSIntervalCheckTime;
    
    /**
     * Cleared only after a full reload succeeds, so a failed select or refresh is retried on the
     * next readiness check.
     */
    private boolean isFirstPPSConnection = true;
    /**
     * Written by quitAll and read in handlePersistFailure, which may run on the queue's thread;
     * volatile makes the write visible there.
     */
    private volatile boolean isQuitting = false;
    /**
     * Generates a fresh key for each service call when secure preferences are on; otherwise null
     * is passed as the key.
     */
    private final AbleSecuritySupport mySecSppt;
    
    
    public AblePersistenceSupport(
            String thePersistenceDatabaseName,
            String thePersistenceTableName,
            String thePersistenceSchema,
            String[] thePersistenceTableColumnNames,
            String[] thePersistenceTableColumnTypes,
            long     thePPSIntervalCheckTime,
            AblePersistenceSupportProcessor theProcessor,
            AbleSecuritySupport theSecuritySupport)
    {
        
        persistenceDatabaseName        = thePersistenceDatabaseName;
        persistenceTableName           = thePersistenceTableName;
        persistenceSchema              = thePersistenceSchema;
        persistenceTableColumnNames    = thePersistenceTableColumnNames;
        persistenceTableColumnTypes    = thePersistenceTableColumnTypes;
        PPSIntervalCheckTime           = thePPSIntervalCheckTime;
        myAblePersistenceSupportProcessor = theProcessor;
        mySecSppt                      = theSecuritySupport;
        
        // The queue calls back into this object; turning timer processing off and then on leaves
        // it enabled before processing starts, so the first timer event makes the first connection
        // attempt.
        eventQueue = new AbleEventQueue(this);
        eventQueue.setSleepTime(PPSIntervalCheckTime);
        eventQueue.setTimerEventProcessingEnabled(false);
        eventQueue.setTimerEventProcessingEnabled(true);
        eventQueue.startProcessingEvents();
    }
    
    
    
    /**
     * Ordinary queued events only trace entry; all persistence work happens on timer events.
     */
    public void processAbleEvent(AbleEvent theAbleEvent) throws AbleException
    {
        if (Able.TraceLog.isLogging())
            Able.TraceLog.entry(Able.TRC_HIGH, this, "processAbleEvent");
    }

    /**
     * A failed readiness check leaves the FIFO untouched, so its actions wait for a later timer
     * event.
     */
    public void processTimerEvent() throws AbleException
    {
        if (isPlatformPersistenceServiceReady())
            processCachedPersistActions();
    }

    public void processNoEventProcessingEnabledSituation() throws AbleException
    {
    }

    public void setState(int theState) throws AbleException
    {
    }

    /**
     * Always reports state 0; setState ignores its argument.
     */
    public int getState() throws AbleException
    {
        return 0;
    }

    public AbleLogger getLogger() throws AbleException
    {
        return Able.TraceLog;
    }
    
    
    
    
    public final String getDatabaseName()
    {
        return persistenceDatabaseName;
    }
    public final String getTableName()
    {
        return persistenceTableName;
    }
    public final String[] getTableColumnNames()
    {
        return persistenceTableColumnNames;
    }
    public final String[] getTableColumnTypes()
    {
        return persistenceTableColumnTypes;
    }
    
    
    /**
     * Returns true only if the service is found, its table connection is created and, on the first
     * success, the reload completes; any failure on the way is logged and turned into false.
     */
    private boolean isPlatformPersistenceServiceReady()
    {
        String lclM = "isPlatformPersistenceServiceReady: "+myAblePersistenceSupportProcessor;
        AbleSecureKey lclKey = null;
        
        try
        {
            // Looked up anew on every check, so a service registered again after
            // handlePersistFailure removed it is picked up.
            myPlatformPersistenceService =
                (PlatformPersistenceService) AblePlatform.getService(null,"persistence-service");
            
            if ( myPlatformPersistenceService == null )
            {
                String lclMsg = AblePlatform.NlsMsg("PPSO_UnableToConnectToPPS");
                Able.MessageLog.text(Able.MSG_ERROR,this,lclM, lclMsg );
                if (Able.TraceLog.isLogging())
                    Able.TraceLog.text(Able.TRC_LOW,this,lclM,lclMsg);
                
                // Thrown only to reach the local catch, which logs it and returns false.
                throw new Exception(lclMsg);
            }
            
            // Create key (if needed)
            if ( Able.Preferences.isSecure() )
            {
                lclKey = mySecSppt.generateKey();
            }
            
            // Create connection to table.
            myPlatformPersistenceService.createTableConnection(
                persistenceDatabaseName,
                persistenceTableName,
                persistenceSchema,
                persistenceTableColumnNames,
                persistenceTableColumnTypes,
                lclKey);
            
            // Only the first successful connection reloads; later checks just reconnect.
            if ( isFirstPPSConnection )
            {
                // Create key (if needed)
                lclKey = null;
                if ( Able.Preferences.isSecure() )
                {
                    lclKey = mySecSppt.generateKey();
                }
                // Selecting "*" with an empty where string asks for every row, which the processor
                // uses to rebuild its local copy.
                Object[] persistedRecords = myPlatformPersistenceService.select(persistenceDatabaseName, persistenceTableName, "*", "", lclKey);
                myAblePersistenceSupportProcessor.refreshLocalFromPersistence(this,persistedRecords);
                isFirstPPSConnection = false;
            }
            
            return true;
        }
        catch (Exception e) {
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception(Able.TRC_HIGH,this,lclM,e);
            Able.MessageLog.text(Able.MSG_INFO, this, lclM,e.getLocalizedMessage());
            
            // Turns timer processing back on and restarts the queue if it had been switched off,
            // so the check is attempted again.
            if (! eventQueue.isTimerEventProcessingEnabled())
            {
                eventQueue.setTimerEventProcessingEnabled(true);
                eventQueue.startProcessingEvents();
            }
            
            return false;
        }
    }
    
    
    /**
     * Returns true only if the row was written now; false means it was queued for replay, not
     * lost.
     */
    public boolean insert(Serializable[] row)
    {
        return insert(row,false);
    }
    private synchronized boolean insert(Serializable[] row, boolean isFromProcessingCache)
    {
        String lclM = "insert: "+myAblePersistenceSupportProcessor;
        if ( !isFromProcessingCache )
        {
            // While older actions wait, a new one must queue behind them to keep call order; for
            // example, with a delete of row X still queued, writing a new insert of X at once
            // would let the later replayed delete remove it.
            if(missedPersistActions.size() > 0)
            {
                missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_ADD, row, null));
                return false;
            }
        }
        
        try
        {
            AbleSecureKey secureKey = null;
            if ( Able.Preferences.isSecure())
            {
                secureKey = mySecSppt.generateKey();
            }
            // Before the first successful check, or after handlePersistFailure, the service field
            // is null, so this call throws and the row is queued like any other failure.
            myPlatformPersistenceService.insert(persistenceDatabaseName,persistenceTableName,row, secureKey);
            StringBuffer insertData = new StringBuffer();
            // Builds the log text from every value followed by a space; null elements show as
            // "null".
            for(int i=0; i<row.length; i++){
                insertData.append(row[i] + " ");
            }
            Able.MessageLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PPSO_Inserting", new Object[]{insertData.toString(), persistenceTableName, persistenceDatabaseName}));
            return true;
        }
        catch(Exception e)
        {
            if (Able.TraceLog.isLogging())
                Able.TraceLog.text(Able.TRC_HIGH, this, lclM,"The insert into "+persistenceDatabaseName+":"+persistenceTableName+" failed because of the following exception: "+e);
            // A replayed action was removed from the head before this call, so putting it back at
            // index 0 keeps it first for the next attempt; new calls go to the tail.
            if (isFromProcessingCache)
                missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_ADD, row, null));
            else
                missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_ADD, row, null));
            // Drops the service, so later calls queue behind this one until a timer event
            // reconnects and drains the FIFO.
            handlePersistFailure(lclM);
            return false;
        }
    }
    
    
    /**
     * Same deferral and failure rules as insert; the caller's two maps are stored in the queue as
     * they are, so changes the caller makes to them before replay also reach the replayed update.
     */
    public boolean update(Map updateMap, Map whereMap)
    {
        return update(updateMap,whereMap,false);
    }
    private synchronized boolean update(Map updateMap, Map whereMap, boolean isFromProcessingCache)
    {
        String lclM = "update(Map, Map): "+myAblePersistenceSupportProcessor;
        if ( !isFromProcessingCache )
        {
            if(missedPersistActions.size() > 0)
            {
                missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_UPDATE_MAP, updateMap, whereMap));
                return false;
            }
        }
        
        try
        {
            AbleSecureKey updateKey = null;
            if ( Able.Preferences.isSecure())
            {
                updateKey = mySecSppt.generateKey();
            }
            myPlatformPersistenceService.update(persistenceDatabaseName, persistenceTableName, updateMap, whereMap, updateKey);
            StringBuffer updateData = new StringBuffer();
            // Only key names from both maps are logged, never the values.
            Iterator it = updateMap.keySet().iterator();
            while(it.hasNext()){
                updateData.append(it.next().toString()+ " ");
            }
            StringBuffer whereData = new StringBuffer();
            it = whereMap.keySet().iterator();
            while(it.hasNext()){
                whereData.append(it.next().toString() + " ");
            }
            Able.MessageLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PPSO_Updating", new Object[] {updateData.toString(), persistenceTableName, persistenceDatabaseName, whereData.toString()}));
            return true;
        }
        catch(Exception e)
        {
            if (Able.TraceLog.isLogging())
                Able.TraceLog.text(Able.TRC_HIGH, this, lclM, "The update of "+persistenceDatabaseName+":"+persistenceTableName+" failed because of the following exception: "+e);
            if (isFromProcessingCache)
                missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_UPDATE_MAP, updateMap, whereMap));
            else
                missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_UPDATE_MAP, updateMap, whereMap));
            handlePersistFailure(lclM);
            return false;
        }
    }
    
    
    public boolean delete(String whereString)
    {
        return delete(whereString,false);
    }
    /**
     * The where string goes to the service unchanged and is stored in the queue's where slot, with
     * the row slot left null.
     */
    private synchronized boolean delete(String whereString, boolean isFromProcessingCache)
    {
        String lclM = "delete(String): "+myAblePersistenceSupportProcessor;
        if ( !isFromProcessingCache )
        {
            if(missedPersistActions.size() > 0)
            {
                missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_STRING, null, whereString));
                return false;
            }
        }
        
        try
        {
            AbleSecureKey deleteKey = null;
            if ( Able.Preferences.isSecure())
            {
                deleteKey = mySecSppt.generateKey();
            }
            myPlatformPersistenceService.delete(persistenceDatabaseName, persistenceTableName, whereString, deleteKey);
            Able.MessageLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PPSO_Deleting", new Object[] {persistenceTableName, persistenceDatabaseName, whereString}));
            return true;
        }
        catch(Exception e)
        {
            if (Able.TraceLog.isLogging())
                Able.TraceLog.text(Able.TRC_HIGH, this, lclM, "The delete from "+persistenceDatabaseName+":"+persistenceTableName+" failed because of the following exception: "+e);
            if ( isFromProcessingCache )
            {
                missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_REMOVE_STRING, null, whereString));
            }
            else
            {
                missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_STRING, null, whereString));
            }
            handlePersistFailure(lclM);
            return false;
        }
    }
    
    
    public boolean delete(Map whereMap)
    {
        return delete(whereMap,false);
    }
    private synchronized boolean delete(Map whereMap, boolean isFromProcessingCache)
    {
        String lclM = "delete(Map): "+myAblePersistenceSupportProcessor;
        // The nested tests come down to the same rule as the other actions: defer only when
        // entries are waiting and this is not a replay.
        if (missedPersistActions != null)
            if(missedPersistActions.size() > 0)
                if ( !isFromProcessingCache )
            {
                if(missedPersistActions.size() > 0)
                {
                    missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_MAP, null, whereMap));
                    return false;
                }
            }
        
        try
        {
            AbleSecureKey deleteKey = null;
            if ( Able.Preferences.isSecure())
            {
                deleteKey = mySecSppt.generateKey();
            }
            myPlatformPersistenceService.delete(persistenceDatabaseName, persistenceTableName, whereMap, deleteKey);
            StringBuffer whereData = new StringBuffer();
            Iterator it = whereMap.keySet().iterator();
            while(it.hasNext()){
                whereData.append(it.next().toString() + " ");
            }
            // As with update, only the key names of the where map are logged.
            Able.MessageLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PPSO_Deleting", new Object[] {persistenceTableName, persistenceDatabaseName, whereData.toString()}));
            return true;
        }
        catch(Exception e)
        {
            if (Able.TraceLog.isLogging())
                Able.TraceLog.text(Able.TRC_HIGH, this, lclM, "The delete from "+persistenceDatabaseName+":"+persistenceTableName+" failed because of the following exception: "+e);
            if ( isFromProcessingCache )
            {
                missedPersistActions.add(0, new MissedPersistAction_(PERSIST_ACTION_REMOVE_MAP, null, whereMap));
            }
            else
            {
                missedPersistActions.add(new MissedPersistAction_(PERSIST_ACTION_REMOVE_MAP, null, whereMap));
            }
            handlePersistFailure(lclM);
            return false;
        }
    }
    
    
    /**
     * Drops the cached service and unregisters "persistence-service", so the next readiness check
     * has to obtain a fresh service. A failure to unregister is only logged. Unless quitAll has
     * been called, timer processing is then re-enabled so the queue gets replayed.
     */
    private void handlePersistFailure(String lclM)
    {
        myPlatformPersistenceService = null;
        
        try{
            DefaultServiceRoot lclServiceRoot = (DefaultServiceRoot)DefaultServiceRoot.getInstance();
              lclServiceRoot.removeService("persistence-service");
        } catch (Exception ee) {
            String lclMsg = AblePlatform.NlsMsg("PPSO_ErrorPersisting", new Object[] {new Long(PPSIntervalCheckTime)});
            Able.MessageLog.text( Able.MSG_INFO ,this, lclM, lclMsg );
            Able.MessageLog.text( Able.MSG_INFO ,this, lclM, ee.getLocalizedMessage() );
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception( Able.TRC_LOW, this, lclM, ee );
        }
        // The check on isQuitting stops a failure during quitAll's final drain from restarting the
        // queue that quitAll has just stopped; an already enabled timer is left alone.
        if (!isQuitting && !eventQueue.isTimerEventProcessingEnabled())
        {
            eventQueue.setTimerEventProcessingEnabled(true);
            eventQueue.startProcessingEvents();
        }
    }
    
    
    /**
     * The order matters: the flag is set first so that a failure in the final drain does not
     * restart processing, and the queue is stopped before draining so no further timer event
     * starts another drain.
     */
    public void quitAll()
    {
        String lclM = "quitAll: "+myAblePersistenceSupportProcessor;
        
        try
        {
            isQuitting = true;
            eventQueue.setTimerEventProcessingEnabled(false);
            eventQueue.stopProcessingEvents();
            
            // A final drain runs only if a connection is still held; otherwise queued actions stay
            // in memory and are not written.
            if ( myPlatformPersistenceService != null )
                processCachedPersistActions();
            
            // Checked again because a failure during the drain sets the service to null, in which
            // case no close is attempted.
            if (myPlatformPersistenceService != null)
            {
                AbleSecureKey closeKey = null;
                
                if ( Able.Preferences.isSecure())
                {
                    closeKey = mySecSppt.generateKey();
                }
                myPlatformPersistenceService.close( persistenceDatabaseName,
                    persistenceTableName,
                    closeKey );
            }
        }
        catch ( NamingException ne )
        {
            Able.MessageLog.text( Able.MSG_ERROR ,this, lclM, AblePlatform.NlsMsg("SecOn_SecureKeyNotGenerated") );
            Able.MessageLog.text( Able.MSG_ERROR ,this, lclM, ne.getLocalizedMessage() );
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception( Able.TRC_LOW, this, lclM, ne );
        }
        catch ( PlatformPersistenceException ppe )
        {
            Able.MessageLog.text( Able.MSG_ERROR ,this, lclM, AblePlatform.NlsMsg("PPSO_ErrorClosingConnection") );
            Able.MessageLog.text( Able.MSG_ERROR ,this, lclM, ppe.getLocalizedMessage() );
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception( Able.TRC_LOW, this, lclM, ppe );
        }
    }
    
    /**
     * Replays from the head until the FIFO is empty or one action fails. For example, with [insert
     * r1, update u] and the update failing, r1 is written, u is put back at index 0 and the method
     * returns, leaving [u] for the next timer event.
     */
    private synchronized void processCachedPersistActions()
    {
        String lclM = "processCachedPersistActions: "+myAblePersistenceSupportProcessor;
        MissedPersistAction_ missedAction;
        while( missedPersistActions != null && missedPersistActions.size() > 0 )
        {
            missedAction = (MissedPersistAction_) missedPersistActions.remove(0);
            switch(missedAction.getAction())
            {
                case PERSIST_ACTION_ADD:
                {
                    // A false result means the replay failed and has already re-queued the action
                    // and dropped the service, so stopping here keeps the later actions behind it.
                    if( !insert( (Serializable[]) missedAction.getRow(), true) )
                        return;
                    break;
                }
                case PERSIST_ACTION_UPDATE_MAP:
                {
                    if( !update( (Map) missedAction.getRow(),(Map)missedAction.getWhere(), true) )
                        return;
                    break;
                }
                case PERSIST_ACTION_REMOVE_STRING:
                {
                    if( !delete( (String) missedAction.getWhere(),true) )
                        return;
                    break;
                }
                case PERSIST_ACTION_REMOVE_MAP:
                {
                    if( !delete( (Map) missedAction.getWhere(),true) )
                        return;
                    break;
                }
                // An unknown code is removed without being replayed; this class queues only the
                // four action constants.
                default:
                {
                }
            }
        }
        // Reached only when the FIFO is empty; timer processing stays off until a failure or a
        // failed readiness check turns it on again.
        eventQueue.setTimerEventProcessingEnabled(false);
    }
    
    
    /**
     * One deferred call. Row holds the insert array or the update's set map; where holds the
     * update's where map, the delete string or the delete map; the slot an action does not use is
     * null.
     */
    private class MissedPersistAction_
    {
        private final int action;
        private final Object row;
        private final Object where;
        
        public MissedPersistAction_(int theAction, Object theRow, Object theWhere)
        {
            action = theAction;
            row    = theRow;
            where  = theWhere;
        }
        
        public int getAction()
        {
            return(action);
        }
        public Object getRow()
        {
            return(row);
        }
        public Object getWhere()
        {
            return(where);
        }
        
    }
    
    /**
     * Returns true when obj is an instance, or a subclass instance, of one of the listed JDBC,
     * numeric, text or wrapper types; null gives false, and so does a plain java.util.Date,
     * Character or BigInteger, since none of them is listed.
     */
    public static boolean isBaseSQLObject( Object obj )
    {
        if ( obj instanceof java.sql.Array )
            return true;
        else
        if ( obj instanceof java.math.BigDecimal )
            return true;
        else
        if ( obj instanceof java.sql.Blob )
            return true;
        else
        if ( obj instanceof java.sql.Clob )
            return true;
        else
        if ( obj instanceof java.sql.Date )
            return true;
        else
        if ( obj instanceof java.sql.Ref )
            return true;
        else
        if ( obj instanceof java.lang.String )
            return true;
        else
        if ( obj instanceof java.sql.Time )
            return true;
        else
        if ( obj instanceof java.sql.Timestamp )
            return true;
        else
        if ( obj instanceof java.net.URL )
            return true;
        else
        if ( obj instanceof Boolean )
            return true;
        else
        if ( obj instanceof Byte )
            return true;
        else
        if ( obj instanceof Double )
            return true;
        else
        if ( obj instanceof Float )
            return true;
        else
        if ( obj instanceof Long )
            return true;
        else
        if ( obj instanceof Integer )
            return true;
        else
        if ( obj instanceof Short )
            return true;
        
        
        return false;
    }
    
    
    /**
     * Closing the object stream flushes it and the buffered stream into the byte array before
     * toByteArray reads it; reading the array first could miss buffered bytes. Any Throwable is
     * logged and rethrown wrapped in an AbleException.
     */
    public static byte[] Serialize( Serializable Obj )
    throws AbleException
    {
        String lclM = "Serialize";
        byte[] bArray = null;
        try
        {
            ByteArrayOutputStream   byteOpStrm = new ByteArrayOutputStream();
            BufferedOutputStream buffOpStrm = new BufferedOutputStream(byteOpStrm);
            ObjectOutputStream   objOpStrm  = new ObjectOutputStream(buffOpStrm);
            objOpStrm.writeObject( Obj );
            objOpStrm.close();
            bArray = byteOpStrm.toByteArray();
        }
        catch ( Throwable e )
        {
            String lclMsg = AblePlatform.NlsMsg("PPSO_UnableToSerialize", new Object[] {Obj.getClass().toString()});
            Able.MessageLog.text( Able.MSG_ERROR ,lclC, lclM, lclMsg );
            Able.MessageLog.text( Able.MSG_ERROR ,lclC, lclM, e.getLocalizedMessage() );
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception( Able.TRC_LOW, lclC, lclM, e );
            throw new AbleException( lclMsg, e );
        }
        return bArray;
    }
    
    /**
     * A null array fails when the byte stream is created, and an empty or truncated array fails
     * when ObjectInputStream reads the stream header; both end up wrapped in an AbleException.
     */
    public static Serializable Deserialize( byte[] objInBytes )
    throws AbleException
    {
        String lclM = "Deserialize";
        Object Obj  = null;
        try
        {
            ByteArrayInputStream    byteIpStrm = new ByteArrayInputStream( objInBytes );
            BufferedInputStream  buffIpStrm = new BufferedInputStream( byteIpStrm );
            ObjectInputStream    objIpStrm  = new ObjectInputStream( buffIpStrm );
            Obj = objIpStrm.readObject();
            objIpStrm.close();
        }
        catch ( Throwable e )
        {
            // Obj is still null when reading the object failed
            String lclMsg = AblePlatform.NlsMsg("PPSO_UnableToDeserialize", new Object[] {(Obj == null ? "null" : Obj.getClass().toString())});
            Able.MessageLog.text( Able.MSG_ERROR ,lclC, lclM, lclMsg );
            Able.MessageLog.text( Able.MSG_ERROR ,lclC, lclM, e.getLocalizedMessage() );
            if (Able.TraceLog.isLogging())
                Able.TraceLog.exception( Able.TRC_LOW, lclC, lclM, e );
            throw new AbleException( lclMsg, e );
        }
        // A stream that encoded null returns null.
        return (Serializable) Obj;
    }
    
}
