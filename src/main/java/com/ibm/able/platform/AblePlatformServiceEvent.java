/*
 * Carries one platform notification: a source, a numeric id from the constant groups below, an
 * optional description and up to two payload objects. Constructors set every final field once, so
 * an event never changes after it is built. Getters return the fields, and getOldValue and
 * getNewValue read the two payloads as a before-and-after pair. EventId turns any id into readable
 * text for logs, isValidEventId checks an id against the recognized set, and toString prints every
 * field on its own line.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;

public class AblePlatformServiceEvent extends java.util.EventObject
{
  /**
   * Prefix for every label built by EventId; because it is a fixed literal, subclasses still get
   * this name rather than their own.
   */
  static String clsNm = "AblePlatformServiceEvent";  

  /**
   * Zero marks an event whose kind is not given; isValidEventId returns false for it.
   */
  public static final int UNKNOWN = 0;

  /**
   * Ids are grouped by hundreds, one group per prefix; an id missing from the EventId switch is
   * labelled Unrecognized, and one missing from the isValidEventId switch is rejected.
   */
  public static final int ADS_REGISTERED_AGENT_DESCRIPTION = 101;
  public static final int ADS_DEREGISTERED_AGENT_DESCRIPTION = 102;
  public static final int ADS_MODIFIED_AGENT_DESCRIPTION = 103;

  public static final int ALCS_CREATED_AGENT_INSTANCE = 201;
  public static final int ALCS_INITIALIZED_AGENT_INSTANCE = 202;
  public static final int ALCS_QUIT_AGENT_INSTANCE = 203;
  public static final int ALCS_SUSPENDED_AGENT_INSTANCE = 204;
  public static final int ALCS_RESUMED_AGENT_INSTANCE = 205;
  public static final int ALCS_RESET_AGENT_INSTANCE = 206;
  public static final int ALCS_QUIESCE_AGENT_POOL = 207;  

  public static final int ALS_LOGGED_AGENT_SITUATION_REPORT = 301;
  public static final int ALS_REMOVED_AGENT_SITUATION_REPORT = 302;
  public static final int ALS_UPDATED_AGENT_SITUATION_REPORT = 303;

  /**
   * Kept alongside EventObject's own source because that field is transient: after serialization
   * getSource() returns null while getEventSource() still returns this copy, which must itself be
   * serializable for the event to be written.
   */
  protected final Object eventSource;
  protected final int eventId;
  /**
   * Set to the empty string by the constructors that take no description.
   */
  protected final String eventDescription;
  /**
   * Null unless a constructor taking payload objects sets it; getOldValue reads it.
   */
  protected final Object eventObject1;
  /**
   * Null unless one of the two-payload constructors sets it; getNewValue reads it.
   */
  protected final Object eventObject2;

  /**
   * Builds "id:class.NAME" for logs, so it never throws or returns null; for example EventId(202)
   * returns "202:AblePlatformServiceEvent.ALCS_INITIALIZED_AGENT_INSTANCE", and an unlisted value
   * such as 999 returns "999:AblePlatformServiceEvent.Unrecognized".
   */
  public final static String EventId(int theEventId)  {
    String lclItem = Integer.toString(theEventId);
    switch(theEventId) {
      case UNKNOWN :
        return lclItem + ":" + clsNm + ".UNKNOWN";
                     
      case ADS_REGISTERED_AGENT_DESCRIPTION :
        return lclItem + ":" + clsNm + ".ADS_REGISTERED_AGENT_DESCRIPTION";
                     
      case ADS_DEREGISTERED_AGENT_DESCRIPTION :
        return lclItem + ":" + clsNm + ".ADS_DEREGISTERED_AGENT_DESCRIPTION";
                     
      case ADS_MODIFIED_AGENT_DESCRIPTION :
        return lclItem + ":" + clsNm + ".ADS_MODIFIED_AGENT_DESCRIPTION";
                     
      case ALCS_CREATED_AGENT_INSTANCE :
        return lclItem + ":" + clsNm + ".ALCS_CREATED_AGENT_INSTANCE";
                     
      case ALCS_INITIALIZED_AGENT_INSTANCE :
        return lclItem + ":" + clsNm + ".ALCS_INITIALIZED_AGENT_INSTANCE";
                     
      case ALCS_QUIT_AGENT_INSTANCE :
        return lclItem + ":" + clsNm + ".ALCS_QUIT_AGENT_INSTANCE";
                     
      case ALCS_SUSPENDED_AGENT_INSTANCE :
        return lclItem + ":" + clsNm + ".ALCS_SUSPENDED_AGENT_INSTANCE";
                     
      case ALCS_RESUMED_AGENT_INSTANCE :
        return lclItem + ":" + clsNm + ".ALCS_RESUMED_AGENT_INSTANCE";
                     
      case ALCS_RESET_AGENT_INSTANCE :
        return lclItem + ":" + clsNm + ".ALCS_RESET_AGENT_INSTANCE";
                     
      case ALS_LOGGED_AGENT_SITUATION_REPORT :
        return lclItem + ":" + clsNm + ".ALS_LOGGED_AGENT_SITUATION_REPORT";
                     
      case ALS_REMOVED_AGENT_SITUATION_REPORT :
        return lclItem + ":" + clsNm + ".ALS_REMOVED_AGENT_SITUATION_REPORT";
                     
      case ALS_UPDATED_AGENT_SITUATION_REPORT :
        return lclItem + ":" + clsNm + ".ALS_UPDATED_AGENT_SITUATION_REPORT";
       
      default : 
        return lclItem + ":" + clsNm + ".Unrecognized";
    } /* endswitch */
                         
  } /* endmethod EventId */
             
  /**
   * Base form with an empty description and no payloads; the EventObject constructor rejects a
   * null source with IllegalArgumentException, so every overload needs a non-null source.
   */
  public AblePlatformServiceEvent(Object theEventSource
                                 ,int theEventId
                                 )
  { /* super */ 
    super(theEventSource);
    this.eventSource = theEventSource;
    this.eventId = theEventId;
    this.eventDescription = "";
    this.eventObject1 = null;
    this.eventObject2 = null;
  } /* constructor */
                                                    
  /**
   * When the third argument is a String, including a bare null literal, Java picks this overload
   * over the Object one, so the text becomes the description rather than eventObject1; cast to
   * Object to store a String as a payload.
   */
  public AblePlatformServiceEvent(Object theEventSource
                                 ,int theEventId
                                 ,String theEventDescription
                                 )
  { /* super */ 
    super(theEventSource);
    this.eventSource = theEventSource;
    this.eventId = theEventId;
    this.eventDescription = theEventDescription;
    this.eventObject1 = null;
    this.eventObject2 = null;
  } /* constructor */
  
  /**
   * Single payload with an empty description; getOldValue returns it and getNewValue returns null.
   */
  public AblePlatformServiceEvent(Object theEventSource
                                 ,int theEventId
                                 ,Object theEventObject1
                                 )
  { /* super */ 
    super(theEventSource);
    this.eventSource = theEventSource;
    this.eventId = theEventId;
    this.eventDescription = "";
    this.eventObject1 = theEventObject1;
    this.eventObject2 = null;
  } /* constructor */
                                  
  /**
   * The same overload rule applies: a String third argument selects this form ahead of the
   * two-payload one, so a String meant as the first payload must be cast to Object.
   */
  public AblePlatformServiceEvent(Object theEventSource
                                 ,int theEventId
                                 ,String theEventDescription
                                 ,Object theEventObject1
                                 )
  { /* super */ 
    super(theEventSource);
    this.eventSource = theEventSource;
    this.eventId = theEventId;
    this.eventDescription = theEventDescription;
    this.eventObject1 = theEventObject1;
    this.eventObject2 = null;
  } /* constructor */
                                  
  /**
   * Two payloads with an empty description, read back through getOldValue and getNewValue as a
   * before-and-after pair.
   */
  public AblePlatformServiceEvent(Object theEventSource
                                 ,int theEventId
                                 ,Object theEventObject1
                                 ,Object theEventObject2 
                                 )
  { /* super */ 
    super(theEventSource);
    this.eventSource = theEventSource;
    this.eventId = theEventId;
    this.eventDescription = "";                                 
    this.eventObject1 = theEventObject1;
    this.eventObject2 = theEventObject2;
  } /* constructor */

  /**
   * Sets every field from its arguments; the other constructors match this one, with an empty
   * description and null payloads standing in for omitted arguments.
   */
  public AblePlatformServiceEvent(Object theEventSource
                                 ,int theEventId
                                 ,String theEventDescription
                                 ,Object theEventObject1
                                 ,Object theEventObject2 
                                 )
  { /* super */ 
    super(theEventSource);
    this.eventSource = theEventSource;
    this.eventId = theEventId;
    this.eventDescription = theEventDescription;
    this.eventObject1 = theEventObject1;
    this.eventObject2 = theEventObject2;
  } /* constructor */
  
  public Object getEventSource() 
  { /* method */
    return this.eventSource;
  }; /* method getEventSource */
  
  public int getEventId()
  { /* method */
    return this.eventId;
  }; /* method getEventId */
    
  /**
   * Returns true only for the twelve ids listed, so UNKNOWN and any other value give false; it
   * reads only its argument and not this event's id, so check an event with
   * isValidEventId(event.getEventId()).
   */
  public boolean isValidEventId(int theEventId)  {
    switch(theEventId) {

      case ADS_REGISTERED_AGENT_DESCRIPTION :                     
      case ADS_DEREGISTERED_AGENT_DESCRIPTION :                     
      case ADS_MODIFIED_AGENT_DESCRIPTION :                     
      case ALCS_CREATED_AGENT_INSTANCE : 
      case ALCS_INITIALIZED_AGENT_INSTANCE :               
      case ALCS_QUIT_AGENT_INSTANCE :                    
      case ALCS_SUSPENDED_AGENT_INSTANCE :                     
      case ALCS_RESUMED_AGENT_INSTANCE :               
      case ALCS_RESET_AGENT_INSTANCE :                                        
      case ALS_LOGGED_AGENT_SITUATION_REPORT :                     
      case ALS_REMOVED_AGENT_SITUATION_REPORT :                     
      case ALS_UPDATED_AGENT_SITUATION_REPORT :
        return true;

      default : 
        return false;
    } /* endswitch */
                     
  } /* endmethod isValidEventId */         
  
  public String getEventDescription() 
  { /* method */
    return this.eventDescription;
  }; /* method getEventDescription */
  
  public Object getEventObject1() 
  { /* method */
    return this.eventObject1;
  }; /* method getEventObject1 */  
      
  public Object getEventObject2() 
  { /* method */
    return this.eventObject2;
  }; /* method getEventObject2 */
  
  /**
   * Treats the first payload as the value before the change; null for events built without
   * payloads.
   */
  public Object getOldValue()
  { /* method */
    return getEventObject1();
  }; /* method getOldValue */
  
  /**
   * Treats the second payload as the value after the change; null unless a two-payload constructor
   * was used.
   */
  public Object getNewValue()
  { /* method */
    return getEventObject2();
  }; /* method getNewValue */
  
  /**
   * Starts with EventObject's own text, which includes the source, then one labelled line per
   * field between header and footer lines; each line ends with Able.LS, lclPrf (empty here)
   * prefixes each line, and null fields print as "null".
   */
  @Override
  public String toString() 
  { /* method */

    /* local variables */
    String lclPrf = "";                                 
    String lclStr = "";               
    String lclCls = this.getClass().getName();

    lclStr += super.toString() + Able.LS; 
    lclStr += lclPrf + lclCls + "-----------------------------" + Able.LS;
    lclStr += lclPrf + "  Source      :\t" + this.eventSource + Able.LS;
    lclStr += lclPrf + "  ID          :\t" + this.eventId + Able.LS;
    lclStr += lclPrf + "  Description :\t" + this.eventDescription + Able.LS;
    lclStr += lclPrf + "  Object 1    :\t" + this.eventObject1 + Able.LS;
    lclStr += lclPrf + "  Object 2    :\t" + this.eventObject2 + Able.LS;

    lclStr += lclPrf + "--End " + lclCls + "-----------------------------" + Able.LS;
              
    return lclStr;
  
  } /* method toString */

  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2003.";
  }  

} // class AblePlatformServiceEvent
