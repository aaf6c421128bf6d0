/*
 * Provides an agent directory service that keeps its entries in a BasicDirectoryService and
 * synchronizes most calls on that directory object. When the service entry's persistence flag is
 * set, it mirrors entries into one table and service event listeners into a second table.
 * Key-taking operations check the caller's key when security is on, and a verifiable agent name in
 * the description must equal the key's name. Key-less operations refuse to register verifiable
 * names in secure mode, and they only deregister or modify a name whose registered matches are all
 * legacy. With persistence on, the service stays Refreshing until refreshLocalFromPersistence has
 * been called back for both tables, then switches to Running; each successful change notifies the
 * service event listeners.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.agent.AgentName;
import javax.agent.service.ServiceProperties;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.NotRegisteredException;
import javax.agent.service.directory.SearchException;
import javax.agent.service.naming.NamingException;

import org.jagent.service.directory.BasicAgentDescription;
import org.jagent.service.directory.BasicDirectoryService;

/** An RMI agent directory service that supports verifiable agent names
 * and can optionally keep its entries and service event listeners
 * in persistence.
 */

public final class RMIVerifiableDirectorySystem
    extends AbleBasicService
    implements RMIVerifiableDirectoryService,
               AblePersistenceSupportProcessor
{
	
   /**
    * In-memory directory created in ctorHelper; methods here synchronize on this object around
    * their register, deregister, modify and search calls on it, so concurrent remote callers are
    * serialized on it.
    */
   private AgentDirectoryService
      ads;

   /**
    * The first holds directory entries as two columns (agent name string as key, then the
    * description); the second holds listeners in one column. Both are created together in
    * ctorHelper and both stay null when persistence is off, which is why some methods test only
    * the first before using both.
    */
   private AblePersistenceSupport
      myPrstSppt1,
      myPrstSppt2;

   /**
    * Each flag is set when refreshLocalFromPersistence finishes a full pass over the rows of the
    * matching table; the state becomes Running only once both are true.
    */
   private boolean
      isPrstSppt1Done = false,
      isPrstSppt2Done = false;

   /**
    *  Explicit default constructor.
    */
   public RMIVerifiableDirectorySystem()
         throws Exception
   {
      super();
      // Runs after super() because it reads the inherited security support and calls setState;
      // unlike the other constructor, this one does not bind the service to the registry.
      ctorHelper();
   }

   /**
    *  Constructor which takes process user's initialization parameters.
    */
   public RMIVerifiableDirectorySystem( ServiceProperties env )
         throws Exception
   {
       // call super's constructor
       super( env );

       // Builds the directory and persistence before binding, so no remote call can arrive before
       // ads exists.
       ctorHelper();

       // bind this object to the local Registry.
       bindServiceToRegistry();
   }

   /**
    * ctorHelper also uses this name to look up the service entry in preferences, so changing it
    * changes which persistence settings are read.
    */
   public String getBindingName()
   {
       return "agent-directory-service";
   }

   public void addAblePlatformServiceEventListener( AblePlatformServiceEventListener theListener )
      throws AbleException
   {
      // The listener joins the in-memory list first; the cast to Serializable below then throws
      // ClassCastException for a non-serializable listener after it has already been added.
      super.addAblePlatformServiceEventListener( theListener );
      // Stores the listener itself as the only column of a new row.
      if( myPrstSppt2 != null ) { myPrstSppt2.insert( new Serializable[]{ (Serializable)theListener }); }
   }

   public void removeAblePlatformServiceEventListener( AblePlatformServiceEventListener theListener )
      throws AbleException
   {
      // Removes the listener from memory before the stored row, so a failing delete still leaves
      // it out of the live list.
      super.removeAblePlatformServiceEventListener( theListener );
      if( myPrstSppt2 != null )
      {
         Map deleteMap = new HashMap();
         // The match value is the listener object itself, placed under the table's first and only
         // column name.
         deleteMap.put( myPrstSppt2.getTableColumnNames()[0], theListener );
         myPrstSppt2.delete( deleteMap );
      }
   }

   public void  terminateService( AbleSecureKey key )
      throws AbleException, NamingException
   {
      final String
         lclM = "terminateService";
      // In secure mode the key must be valid and trusted for this method name before any
      // persistence is shut down.
      if( Able.Preferences.isSecure() )
      {
         super.mySecSppt.verifyKey( key );
         super.mySecSppt.verifyTrustLevel( key, lclM );
      }
      // The two persistence supports are always created together, so testing the first guards the
      // call on the second too.
      if( myPrstSppt1 != null )
      {
         myPrstSppt1.quitAll();
         myPrstSppt2.quitAll();
      }   
      // A key derived from the caller's key is handed to the base shutdown when secure; otherwise
      // null is passed.
      AbleSecureKey
         lclSecureKey = Able.Preferences.isSecure() ? super.mySecSppt.generateKey( key ) : null;
      super.terminateService( lclSecureKey );
   }
   
   /**
    * Callback from the persistence supports with loaded rows, each row an Object[] of column
    * values; the caller is identified by reference to decide which table the rows came from.
    */
   public void refreshLocalFromPersistence( AblePersistenceSupport thePersistenceSupport,
                                            Object[] persistedRecords )
      throws Exception
   {
      final String
         lclM = "refreshLocalFromPersistence";
      if( thePersistenceSupport != myPrstSppt1 )
      {
         if( thePersistenceSupport != myPrstSppt2 )
         {
            // Any caller other than the two supports owned here is logged and rejected with a
            // NamingException, and neither done flag changes.
            final String
               lclMsg = AblePlatform.NlsMsg( "PPSO_CallerMustMatchLocalPersistenceSupport", null );
            super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
            if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
            throw new NamingException( lclMsg );
         }
         else  // thePersistenceSupport == myPrstSppt2
         {
            for( int i = 0;
                 i < persistedRecords.length;
                 i++ )
            {
               // Stops loading as soon as the service is terminated, leaving this table's done
               // flag unset so the state never switches to Running.
               if( getState() == Terminated ){ return; }
               Object[] row = (Object[])persistedRecords[i];
               // Rows whose value is not a listener are logged as errors and skipped; listeners
               // already in the list (by contains/equals) are skipped silently.
               if( row[0] instanceof AblePlatformServiceEventListener )
               {
                  if( !super.myServiceEventListeners.contains( row[0] ))
                  {
                     super.myServiceEventListeners.add( row[0] );
                     super.myMsgLog.text( Able.MSG_INFO,
                                       this, lclM,
                                       AblePlatform.NlsMsg( "PPSO_SuccessfullyLoadedFromPersistence", new Object[]{ "AblePlatformServiceEventListener" }));
               			}
						}
               else
               {
                  super.myMsgLog.text( Able.MSG_ERROR, this, lclM,
                                    AblePlatform.NlsMsg( "PPS_UnexpectedTypeFromPersistence", new Object[]{ "com.ibm.able.platform.AblePlatformServiceEventListener" }));
               }
            }
            // Set even when some rows were skipped as wrong types.
            isPrstSppt2Done = true;
         }
      }
      else  // thePersistenceSupport == myPrstSppt1
      {
         for ( int i = 0;
                   i < persistedRecords.length;
                   i++ )
         {
            // Same early exit as the listener branch: termination during loading leaves the
            // entries flag unset.
            if( getState() == Terminated ){ return; }
            Object[] row = (Object[])persistedRecords[i];
            // An entry row needs the name string in column 0 and the description in column 1; only
            // the description is registered, the stored name is used just for tracing.
            if ( row[0] instanceof String && row[1] instanceof AgentDescription )
				{
               try
               {
                  // Registration is not written back to persistence here, because the row came
                  // from there.
                  synchronized( ads )
                  {
                     ads.register( (AgentDescription)row[1] );
                  }
                  super.myMsgLog.text( Able.MSG_INFO,
                                    this, lclM,
                                    AblePlatform.NlsMsg( "PPSO_SuccessfullyLoadedFromPersistence", new Object[]{ "AgentDescription" }));
                  if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_HIGH, this, lclM, row[0].toString() );}
               }
               catch( AlreadyRegisteredException abe ){}  // do nothing
            }
            else
            {
               super.myMsgLog.text( Able.MSG_ERROR, this, lclM,
                                 AblePlatform.NlsMsg( "PPS_UnexpectedTypeFromPersistence", new Object[]{ "javax.agent.service.directory.AgentDescription" }));
            }
         }
         isPrstSppt1Done = true;
      }
      // Example: if the entries table reports first, only flag 1 is true and the state stays
      // Refreshing; the later listener callback sets flag 2 and this line switches to Running.
      if( isPrstSppt1Done && isPrstSppt2Done ){ setState( Running ); }
   }

   
   /**
    *   Method implements lifecycle of this agent directory service.
    */
   public void register( AgentDescription theAgentDescription,
                         AbleSecureKey key )
         throws RemoteException,
                AlreadyRegisteredException,
                DirectoryFailure
   {
      final String
         lclM = "register";
      // A null description is logged and rejected with DirectoryFailure before any key check.
      if( theAgentDescription == null )
      {
         final String
            lclMsg = "Unable to register null Agent Description";
         super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
         if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
         throw new DirectoryFailure( lclMsg );
      }
      if( Able.Preferences.isSecure() )
      {
         try
         {
            super.mySecSppt.verifyKey( key );
            // Only verifiable names must match the key's name; a legacy name passes with any key
            // that verifyKey accepts.
            if( (theAgentDescription.getAgentName() instanceof VerifiableAgentName) &&
                !((AgentName)key.getVan()).equals( theAgentDescription.getAgentName() ))
            {
               final String
                  lclMsg = AblePlatform.NlsMsg( "VADS_MustBeSameVANAsInVerAgentDesc", new Object[]{ lclM } );
               super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
               if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
               throw new DirectoryFailure( lclMsg );
            }
         }
         catch( Exception e )
         {
            // A null key is shown as the text "null" in both message arguments.
            final String lclMsg = AblePlatform.NlsMsg( "SecOn_UnableToVerifyKey", new Object[]{ key == null ? "null" : key.getVan().getName(),
                                                                                                 key == null ? "null" : key.getExpriationID() });
            super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
            super.myMsgLog.text( Able.MSG_ERROR, this, lclM, e.getLocalizedMessage() );
            if( super.myTrcLog.isLogging() ){ super.myTrcLog.exception( Able.TRC_LOW, this, lclM, e ); }
            throw new DirectoryFailure( lclMsg, e );
         }
      }
      // The in-memory registration comes first; if it throws AlreadyRegisteredException, nothing
      // is persisted and no listener is notified.
      synchronized( ads )
      {
         ads.register( theAgentDescription );
      }
      if ( myPrstSppt1 != null )
      {
         // The agent name's string form is the row key that deregister and modify later use to
         // find this row.
         String uniqueName = theAgentDescription.getAgentName().toString();
         myPrstSppt1.insert( new Serializable[]{ uniqueName,
                                                 (Serializable)theAgentDescription });
      }
      // Passes the listener table and its key column, or nulls when persistence is off, along with
      // the event type and the affected description.
      thenNotifyAblePlatformServiceEventListeners( this + ":" + lclM + "(): ",
                                                   AblePlatformServiceEvent.ADS_REGISTERED_AGENT_DESCRIPTION,
                                                   AblePlatform.NlsMsg( "VADS_registeredAgentDescription" ),
                                                   theAgentDescription, null, myPrstSppt2,
                                                   myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]);
   }
                                            
   /**
    *   Method implements lifecycle of this agent directory service.
    */
   public void deregister( AgentDescription theAgentDescription,
                           AbleSecureKey key )
         throws RemoteException,
                NotRegisteredException,
                DirectoryFailure
   {
      final String
         lclM = "deregister";
      if( theAgentDescription == null )
      {
         final String
            lclMsg = "Unable to deregister null Agent Description";
         super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
         if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
         throw new DirectoryFailure( lclMsg );
      }
      if( Able.Preferences.isSecure() )
      {
         try
         {
            super.mySecSppt.verifyKey( key );
            // Same name-versus-key rule as register: a verifiable name must equal the key's name.
            if( (theAgentDescription.getAgentName() instanceof VerifiableAgentName) &&
                !((AgentName)key.getVan()).equals( theAgentDescription.getAgentName() ))
            {
               final String
                  lclMsg = AblePlatform.NlsMsg( "VADS_MustBeSameVANAsInVerAgentDesc", new Object[]{ lclM } );
               super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
               if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
               throw new DirectoryFailure( lclMsg );
            }
         }
         catch( Exception e )
         {
            final String lclMsg = AblePlatform.NlsMsg( "SecOn_UnableToVerifyKey", new Object[]{ key == null ? "null" : key.getVan().getName(),
                                                                                                 key == null ? "null" : key.getExpriationID() });
            super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
            super.myMsgLog.text( Able.MSG_ERROR, this, lclM, e.getLocalizedMessage() );
            if( super.myTrcLog.isLogging() ){ super.myTrcLog.exception( Able.TRC_LOW, this, lclM, e ); }
            throw new DirectoryFailure( lclMsg, e );
         }
      }
      // Deregistering in memory first means a NotRegisteredException leaves the stored rows
      // untouched.
      synchronized( ads )
      {
         ads.deregister( theAgentDescription );
      }
      if ( myPrstSppt1 != null )
      {
         String uniqueName = theAgentDescription.getAgentName().toString();
         Map deleteMap = new HashMap();
         // Deletes every stored row whose first column equals the name's string form.
         deleteMap.put( myPrstSppt1.getTableColumnNames()[0], uniqueName );
         myPrstSppt1.delete( deleteMap );
      }
      thenNotifyAblePlatformServiceEventListeners( this + ":" + lclM + "(): ",
                                                   AblePlatformServiceEvent.ADS_DEREGISTERED_AGENT_DESCRIPTION,
                                                   AblePlatform.NlsMsg( "VADS_deregisteredAgentDescription" ),
                                                   theAgentDescription, null, myPrstSppt2,
                                                   myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]);
   }

   /**
    *   Method implements lifecycle of this agent directory service.
    */
   public void modify( AgentDescription theAgentDescription,
                       AbleSecureKey key )
         throws RemoteException,
                NotRegisteredException,
                DirectoryFailure
   {
      final String
         lclM = "modify";
      if( theAgentDescription == null )
      {
         final String
            lclMsg = "Unable to modify null Agent Description";
         super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
         if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
         throw new DirectoryFailure( lclMsg );
      }
      if( Able.Preferences.isSecure() )
      {
         try
         {
            super.mySecSppt.verifyKey( key );
            if( (theAgentDescription.getAgentName() instanceof VerifiableAgentName) &&
                !((AgentName)key.getVan()).equals( theAgentDescription.getAgentName() ))
            {
               final String
                  lclMsg = AblePlatform.NlsMsg( "VADS_MustBeSameVANAsInVerAgentDesc", new Object[]{ lclM } );
               super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
               if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
               throw new DirectoryFailure( lclMsg );
            }
         }
         catch( Exception e )
         {
            final String lclMsg = AblePlatform.NlsMsg( "SecOn_UnableToVerifyKey", new Object[]{ key == null ? "null" : key.getVan().getName(),
                                                                                                 key == null ? "null" : key.getExpriationID() });
            super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
            super.myMsgLog.text( Able.MSG_ERROR, this, lclM, e.getLocalizedMessage() );
            if( super.myTrcLog.isLogging() ){ super.myTrcLog.exception( Able.TRC_LOW, this, lclM, e ); }
            throw new DirectoryFailure( lclMsg, e );
         }
      }
      // Builds a search template carrying only the agent name; this call is not synchronized,
      // unlike the directory calls that follow.
      AgentDescription oldSearchDesc = ads.createAgentDescription();
      oldSearchDesc.setAgentName( theAgentDescription.getAgentName() );
      // The old entry is looked up only when persisting, because only the stored row's where-key
      // needs it.
      if ( myPrstSppt1 != null )
      {
         try
         {
            AgentDescription[]
                searchResults = null;
            synchronized (ads)
            {
            	searchResults = ads.search( oldSearchDesc ); // find the currently registered entry with this name.
            }
            // An empty result becomes NotRegisteredException, and a SearchException is turned into
            // one, before anything is modified.
            if( searchResults.length <= 0 ) { throw new NotRegisteredException(); }
            // The first match is taken as the current entry, and its name becomes the key of the
            // row to update.
            oldSearchDesc = searchResults[0];      
         }
         catch( SearchException se ){ throw new NotRegisteredException( se.getLocalizedMessage() ); }
      }
      synchronized (ads)
      {
         // Changes memory first; a failure here leaves the stored row as it was.
         ads.modify( theAgentDescription );
      }
      if ( myPrstSppt1 != null )
      {
         String uniqueName = theAgentDescription.getAgentName().toString();
         Map updateMap = new HashMap();
         updateMap.put( myPrstSppt1.getTableColumnNames()[0], uniqueName );
         updateMap.put( myPrstSppt1.getTableColumnNames()[1], theAgentDescription );
         String oldUniqueName = oldSearchDesc.getAgentName().toString();
         Map whereMap = new HashMap();
         whereMap.put( myPrstSppt1.getTableColumnNames()[0], oldUniqueName );
         // Example: for a found entry named "A", this sets column 0 to "A" and column 1 to the new
         // description in the row whose column 0 is "A".
         myPrstSppt1.update( updateMap, whereMap );
      }
      thenNotifyAblePlatformServiceEventListeners( this + ":" + lclM + "(): ",
                                                   AblePlatformServiceEvent.ADS_MODIFIED_AGENT_DESCRIPTION,
                                                   AblePlatform.NlsMsg( "VADS_modifiedAgentDescription" ),
                                                   theAgentDescription, null, myPrstSppt2,
                                                   myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]);
   }

   /**
    *   Method implements lifecycle of this agent directory service.
    */
   public void register( AgentDescription theAgentDescription )
         throws RemoteException,
                AlreadyRegisteredException,
                DirectoryFailure
   {
      final String
         lclM = "register";
      if( theAgentDescription == null )
      {
         final String
            lclMsg = "Unable to register null Agent Description";
         super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
         if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
         throw new DirectoryFailure( lclMsg );
      }
      // Without a key, a verifiable name is always refused in secure mode, while legacy names go
      // through; with security off, any name is accepted.
      if( Able.Preferences.isSecure() &&
          (theAgentDescription.getAgentName() instanceof VerifiableAgentName) )
      {
         final String
            lclMsg = AblePlatform.NlsMsg( "VADS_MustBeSameVANAsInVerAgentDesc", new Object[]{ lclM } );
         super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
         if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
         throw new DirectoryFailure( lclMsg );
      }
      if ( myPrstSppt1 == null )
      {
         synchronized (ads)
         {
            ads.register( theAgentDescription );
         }
      }
      else
      {
         synchronized (ads)
         {
            ads.register( theAgentDescription );
         }
         String uniqueName = theAgentDescription.getAgentName().toString();
         // The persisted value is cast to BasicAgentDescription, so with persistence on, other
         // description implementations cause a ClassCastException after the in-memory registration
         // has already happened.
         myPrstSppt1.insert( new Serializable[]{uniqueName, (BasicAgentDescription)theAgentDescription } );
      }
      thenNotifyAblePlatformServiceEventListeners( this + ":" + lclM + "(): ",
                                                   AblePlatformServiceEvent.ADS_REGISTERED_AGENT_DESCRIPTION,
                                                   AblePlatform.NlsMsg( "VADS_registeredAgentDescription" ),
                                                   theAgentDescription, null, myPrstSppt2,
                                                   myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]);
   }

   /**
    *   Method implements lifecycle of this agent directory service.
    */
   public void deregister( AgentDescription theAgentDescription )
         throws RemoteException,
                NotRegisteredException,
                DirectoryFailure
   {
      final String
         lclM = "deregister";
      if( theAgentDescription == null )
      {
         final String
            lclMsg = "Unable to deregister null Agent Description";
         super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
         if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
         throw new DirectoryFailure( lclMsg );
      }
      // Applies whether or not security is on: the call goes ahead only if no registered entry
      // matching this name has a verifiable name.
      if( affectsOnlyLegacy( theAgentDescription ))
		  {
			  if ( myPrstSppt1 == null )
			  {
				  synchronized (ads)
				  {
					  ads.deregister( theAgentDescription );
				  }
			  }
			  else
			  {
				  synchronized (ads)
				  {
					  ads.deregister( theAgentDescription );
				  }
				  String uniqueName = theAgentDescription.getAgentName().toString();
				  Map deleteMap = new HashMap();
				  deleteMap.put( myPrstSppt1.getTableColumnNames()[0], uniqueName );
				  // Same delete-by-name-string as the key-taking deregister.
				  myPrstSppt1.delete( deleteMap );
			  }
			  thenNotifyAblePlatformServiceEventListeners( this + ":" + lclM + "(): ",
					  AblePlatformServiceEvent.ADS_DEREGISTERED_AGENT_DESCRIPTION,
					  AblePlatform.NlsMsg( "VADS_deregisteredAgentDescription" ),
					  theAgentDescription, null, myPrstSppt2,
					  myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]);
		  }
      else
		  {
			  final String
			  lclMsg = AblePlatform.NlsMsg( "VADS_legacyDeregisterOnNonLegacy" );
			  super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
			  if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
			  // The thrown message is prefixed with this object and the method name, whereas the
			  // logged message is not.
			  throw new DirectoryFailure( this + "." + lclM + "(): " + AblePlatform.NlsMsg( "VADS_legacyDeregisterOnNonLegacy" ));
		  }
   }

		   public void modify( AgentDescription theAgentDescription )
		   throws RemoteException,
		   NotRegisteredException,
		   DirectoryFailure
		   {
			   final String
			   lclM = "modify";
			   if( theAgentDescription == null )
			   {
				   final String
				   lclMsg = "Unable to modify null Agent Description";
				   super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
				   if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
				   throw new DirectoryFailure( lclMsg );
			   }
			   // Same legacy-only gate as the key-less deregister; otherwise the body matches the
			   // key-taking modify.
			   if( affectsOnlyLegacy( theAgentDescription ))
				   {
				   // we can do the legacy modify.
				   AgentDescription oldSearchDesc = ads.createAgentDescription();
				   // The template carries only the name, so the search below finds the currently
				   // stored entry for it.
				   oldSearchDesc.setAgentName( theAgentDescription.getAgentName() );
				   if ( myPrstSppt1 != null )
				   {
					   try
					   {
						   AgentDescription[]
						                    searchResults = null;
						   synchronized (ads)
						   	{
						   	   searchResults = ads.search( oldSearchDesc ); // find the currently registered entry with this name.
						   	}
						   	// Missing entries surface as NotRegisteredException before the
						   	// directory is changed.
						   	if( searchResults.length <= 0 ) { throw new NotRegisteredException(); }
						   	oldSearchDesc = searchResults[0];      
					   }
					   catch( SearchException se ){ throw new NotRegisteredException( se.getLocalizedMessage() ); }
				   }
				   synchronized (ads)
				   {
					   ads.modify( theAgentDescription );
				   }
				   if ( myPrstSppt1 != null )
				   {
					   String uniqueName = theAgentDescription.getAgentName().toString();
					   Map updateMap = new HashMap();
					   updateMap.put( myPrstSppt1.getTableColumnNames()[0], uniqueName );
					   updateMap.put( myPrstSppt1.getTableColumnNames()[1], theAgentDescription );
					   String oldUniqueName = oldSearchDesc.getAgentName().toString();
					   Map whereMap = new HashMap();
					   whereMap.put( myPrstSppt1.getTableColumnNames()[0], oldUniqueName );
					   // Rewrites the stored row found under the old entry's name with the new
					   // name and description.
					   myPrstSppt1.update( updateMap, whereMap );
				   }
				   thenNotifyAblePlatformServiceEventListeners( this + ":" + lclM + "(): ",
						   AblePlatformServiceEvent.ADS_MODIFIED_AGENT_DESCRIPTION,
						   AblePlatform.NlsMsg( "VADS_modifiedAgentDescription" ),
						   theAgentDescription, null, myPrstSppt2,
						   myPrstSppt2 == null ? null : myPrstSppt2.getTableColumnNames()[0]);
				   }
			      else
		   {
			      final String
				  lclMsg = AblePlatform.NlsMsg( "VADS_legacyModifyOnNonLegacy" );
			      super.myMsgLog.text( Able.MSG_ERROR, this, lclM, lclMsg );
			      if( super.myTrcLog.isLogging() ){ super.myTrcLog.text( Able.TRC_LOW, this, lclM, lclMsg );}
			      // Refuses the change when any matching registered entry has a verifiable name,
			      // which must go through the key-taking modify instead.
			      throw new DirectoryFailure( lclMsg );
		   }
	   }

		   /**
		    *   Searches this agent directory service for matching agent descriptions.
		    */
		   public AgentDescription[] search( AgentDescription theAgentDescription )
		   throws RemoteException,
		   SearchException,
		   DirectoryFailure
		   {
			   synchronized (ads)
			   {
				   // Returns whatever the underlying directory finds; searching is not gated by
				   // keys or by the service state.
				   return ads.search( theAgentDescription );
			   }
		   }

		   /**
		    *   Searches this agent directory service for at most maxResults matching agent descriptions.
		    */
		   public AgentDescription[] search( AgentDescription agentDescription, int maxResults )
		   throws RemoteException,
		   SearchException,
		   DirectoryFailure
		   {
			   synchronized (ads)
			   {
				   // The result cap is passed straight to the underlying directory.
				   return ads.search( agentDescription, maxResults );
			   }
		   }

		   /**
		    *   Creates a new, empty agent description from the underlying directory service.
		    */
		   public AgentDescription createAgentDescription()
		   throws RemoteException
		   {
			   synchronized (ads)
			   {
				   // Descriptions come from the underlying directory so they match the type it
				   // registers and searches.
				   return ads.createAgentDescription();
			   }
		   }
		   
		   
		   private void ctorHelper()
		   throws Exception
		   {
			   // A new empty directory on each construction; entries come back only through the
			   // persistence callbacks.
			   ads = new BasicDirectoryService();
			   AblePlatformPreferences.ServiceEntry_ myServiceEntry = AblePlatform.Preferences.getServiceEntry( getBindingName() );
			   // The service entry's persistence flag decides whether both tables are set up and
			   // which starting state is used.
			   if( myServiceEntry.getPersistenceFlag() ) // Able persistence support
			   {
				   // The shared column arrays are split: the first two columns describe the entry
				   // table and the third describes the listener table.
				   String[] columnNames = VerifiableAgentDirectoryService.COLUMN_NAMES;
				   String[] columnTypes = VerifiableAgentDirectoryService.COLUMN_TYPES;
				   // Passing this as the processor is what makes loaded rows arrive in
				   // refreshLocalFromPersistence.
				   myPrstSppt1 = new AblePersistenceSupport( myServiceEntry.getPersistenceDatabase(),
						   myServiceEntry.getPersistenceTable(),
						   myServiceEntry.getPersistenceSchema(),
						   new String[]{ columnNames[0],
								   columnNames[1] },
								   new String[]{ columnTypes[0],
										   columnTypes[1] },
										   myServiceEntry.getPersistenceRetry(),
										   this,  // persistence support processor
										   super.mySecSppt );
				   // The listener table name is the entry table name with "ServiceEventListeners"
				   // appended, for example "ads" becomes "adsServiceEventListeners".
				   myPrstSppt2 = new AblePersistenceSupport( myServiceEntry.getPersistenceDatabase(),
						   myServiceEntry.getPersistenceTable() + "ServiceEventListeners",
						   myServiceEntry.getPersistenceSchema(),
						   new String[]{ columnNames[2] },
						   new String[]{ columnTypes[2] },
						   myServiceEntry.getPersistenceRetry(),
						   this,  // persistence support processor
						   super.mySecSppt );
			   }
			   // With persistence on, the service stays Refreshing until both tables have called
			   // back; otherwise it is Running at once.
			   if( myServiceEntry.getPersistenceFlag() ){ setState( Refreshing ); } else { setState( Running ); }
		   }
		   
		   /**
		    * Checks the Directory Service to determine if the AgentDescription will only affect legacy (not verifiable) AgentDescriptions.
		    *
		    * @param desc - the AgentDescription to look for in the Directory Service
		    * @return <code>true</code> if the operation will only affect AgentDescriptions with legacy AgentNames
		    */
		   private boolean affectsOnlyLegacy( AgentDescription desc )
		   {
			   try
			   {
				   // Searches by name alone so that every registered entry with a matching name is
				   // checked.
				   AgentDescription tempAD = ads.createAgentDescription(); // create a new AgentDescription
				   tempAD.setAgentName( desc.getAgentName() ); // set the name
				   AgentDescription[] alreadyRegistered = null;
				   synchronized( ads )
				   {
					   alreadyRegistered = ads.search( tempAD ); // search for a matching agent description
				   }
				   // A null or empty result counts as legacy-only, so an unknown name passes this
				   // gate and the directory itself then reports it as not registered.
				   if( alreadyRegistered != null )
				   {
					   for( int i = 0; i < alreadyRegistered.length; i++ )
					   {
						   // One verifiable match is enough to refuse the key-less operation.
						   if( alreadyRegistered[i].getAgentName() instanceof VerifiableAgentName ) // operation has an effect on non-legacy Agent Descriptions
						   {
							   return false;
						   }
					   }
					   return true;
				   }
				   return true;
			   }
			   catch( DirectoryFailure df )
			   {
				   // A failed search is treated as touching verifiable entries, so the caller
				   // refuses the operation with DirectoryFailure.
				   return false; // something went wrong searching;
			   }
			   catch( SearchException se )
			   {
				   return false; // something went wrong searching;
			   }
		   }
	   }
