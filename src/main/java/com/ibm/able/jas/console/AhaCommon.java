package com.ibm.able.jas.console;

import com.ibm.able.AbleMessageContainer;
import com.ibm.able.platform.AblePlatformAgent;
import com.ibm.as400.opnav.TBButtonDescriptor;
import com.ibm.as400.opnav.WindowsToolBarInfo;
import com.ibm.ui.framework.swing.ResourceLoader;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.agent.Locator;
import javax.agent.service.directory.AgentDescription;
import com.ibm.able.platform.AblePlatform;

/**
 *
 * AhaCommon provides a set of common methods used by the Intelligent Agent Console
 * 
 */

/**
 * Title:        Autonomic Health Advisor
 * Description:  Provides Common Methods for the AHA GUI
 */
public class AhaCommon
{

  private static String getCopyright()
  {
    return "(C) Copyright IBM Corp. 2002";
  }

  public static final String AHA_RESOURCE_NAME = "com.ibm.able.jas.console.AhaPanels";
  public static final boolean DEBUG_CREATE_MULTIPLEAGENTS = false; // used for testing.  When set, agents are created for each system
  // specified on the create agent panel 
  public static final boolean DEBUG_TRACE_UISERVICES = true;

  public static final String AHA_INTELLIGENT_AGENTS_FOLDER = "ABLEConsoleMainFolder";
  public static final String AHA_DOMAIN_FOLDER = "ABLEDomainContainer";
  public static final String AHA_CURRENTREQUESTS_FOLDER = "ABLECurrentRequestsContainer";
  public static final String AHA_CURRENTREQUESTSHIGH = "ABLECurrentRequestsHigh";
  public static final String AHA_CURRENTREQUESTSMEDIUM = "ABLECurrentRequestsMedium";
  public static final String AHA_CURRENTREQUESTSLOW = "ABLECurrentRequestsLow";
  public static final String AHA_ALLAGENTS_FOLDER = "ABLEAllAgentsContainer";
  public static final String AHA_AGENTSBYTYPE_FOLDER = "ABLEAgentsByTypeContainer";
  public static final String AHA_AGENTSBYSYSTEM_FOLDER = "ABLEAgentsBySystemContainer";
  public static final String AHA_SYSTEM_FOLDER = "ABLEAgentSystemContainer";
  public static final String AHA_TYPE_FOLDER = "ABLEAgentTypeContainer";

  public static final String AHA_HISTORYICON_GIF = "com/ibm/able/jas/console/images/AhaHistoryIcon.gif";
  public static final String AHA_CAPICON_GIF = "com/ibm/able/jas/console/images/AhaCapabilityIcon.gif";


  public static final String AHA_AGENT_STOPPED = "ABLEAgentObjStopped";
  public static final String AHA_AGENT_STARTED = "ABLEAgentObjStarted";
  public static final String AHA_AGENT_SUSPENDED = "ABLEAgentObjSuspended";
  public static final String AHA_AGENT_ATTENTION = "ABLEAgentObjAttention";
  public static final String AHA_AGENT_ALLTYPES = "ABLEAgentObj";

  public static final int AHA_STATUS_STOPPED = 0;
  public static final int AHA_STATUS_STARTED = 1;
  public static final int AHA_STATUS_SUSPENDED = 2;
  public static final int AHA_STATUS_UNKNOWN =3;


 // Constants for the autonomy levels
  public static final String AHA_HIGH_AUTO = "High Autonomy";
  public static final String AHA_MEDIUM_AUTO = "Medium Autonomy";
  public static final String AHA_LOW_AUTO = "Low Autonomy";
  public static final String AHA_CUSTOM_AUTO = "Custom Autonomy";

  public static final String ABLE_STATE_UNKNOWN = "Unknown";
  public static final String ABLE_STATE_UNINITIATED = "Uninitiated";
  public static final String ABLE_STATE_INITIATED="Initiated";
  public static final String ABLE_STATE_ACTIVE="Active";
  public static final String ABLE_STATE_WAITING="Waiting";
  public static final String ABLE_STATE_SUSPENDED="Suspended";
  public static final String ABLE_STATE_TRANSIT="Transit";

  // Definitions for toolbar indices.  Must correspond to toolbar order in m_agentToolbar
  public static final int AHA_TB_NEWAGENT = 0;
  public static final int AHA_TB_RESPOND = 1;
  public static final int AHA_TB_HISTORY = 2;
  public static final int AHA_TB_START = 3;
  public static final int AHA_TB_SUSPEND = 4;
  public static final int AHA_TB_RESUME = 5;
  public static final int AHA_TB_SAVE = 6;
  public static final int AHA_TB_RESTORE = 7;
  public static final int AHA_TB_DELETE = 8;
  public static final int AHA_TB_PROPERTIES = 9;
  public static final int AHA_TB_PRINT = 10;
  public static final int AHA_TB_REFRESH = 11;
  public static final int AHA_TB_CANCEL = 12;

  public static final int AHA_INTAGENTSTB_ADDDOMAIN     = 0;
  public static final int AHA_INTAGENTSTB_DELETE        = 1;
  public static final int AHA_INTAGENTSTB_PROPERTIES    = 2;
  public static final int AHA_INTAGENTSTB_PRINT         = 3;
  public static final int AHA_INTAGENTSTB_REFRESH       = 4;
  public static final int AHA_INTAGENTSTB_CANCEL        = 5;

  public static final int AHA_CURREQTB_RESPOND          = 0;
  public static final int AHA_CURREQTB_DELETE           = 1;
  public static final int AHA_CURREQTB_PROPERTIES       = 2;
  public static final int AHA_CURREQTB_PRINT            = 3;
  public static final int AHA_CURREQTB_REFRESH          = 4;
  public static final int AHA_CURREQTB_CANCEL           = 5;

  public static final int AHA_DOMAINTB_CUT = 0;
  public static final int AHA_DOMAINTB_COPY = 1;
  public static final int AHA_DOMAINTB_PASTE = 2;
  public static final int AHA_DOMAINTB_REMOVE = 3;
  public static final int AHA_DOMAINTB_PROPERTIES = 4;
  public static final int AHA_DOMAINTB_PRINT = 5;
  public static final int AHA_DOMAINTB_REFRESH=6;
  public static final int AHA_DOMAINTB_CANCEL=7;

  public static final int AHA_IDS_TB_RESPOND    = 7005;
  public static final int AHA_IDS_TB_NEWAGENT   = 7006;
  public static final int AHA_IDS_TB_ALLAGENTS_RESPOND = 7007;
  public static final int AHA_IDS_TB_START      = 7008;
  public static final int AHA_IDS_TB_STOP       = 7009;
  public static final int AHA_IDS_TB_SUSPEND    = 7010;
  public static final int AHA_IDS_TB_RESUME     = 7011;
  public static final int AHA_IDS_TB_HISTORY    = 7012;
  public static final int AHA_IDS_TB_ADDDOMAIN    = 7013;
  public static final int AHA_IDS_TB_REMOVEDOMAIN = 7014;

  public static final int AHA_DOMSTATE_NOTCONNECTED = 0;
  public static final int AHA_DOMSTATE_ATTENTION = 1;
  public static final int AHA_DOMSTATE_CONNECTED = 2;

  // Verbs as understood by the toolbars
  public static final String AHA_VERB_NEWAGENT = "VERB_NEWAGENT";
  public static final String AHA_VERB_ALLAGENTS_RESPOND = "VERB_ALLAGENTS_RESPOND";
  public static final String AHA_VERB_CURREQ_RESPOND = "VERB_CURREQ_RESPOND";
  public static final String AHA_VERB_HISTORY="VERB_HISTORY";
  public static final String AHA_VERB_START="VERB_START";
  public static final String AHA_VERB_STOP="VERB_STOP";
  public static final String AHA_VERB_SUSPEND="VERB_SUSPEND";
  public static final String AHA_VERB_RESUME="VERB_RESUME";
  public static final String AHA_VERB_ADDDOMAIN="VERB_ADDDOMAIN";

  
  public static final String AHA_LISTMANAGER_KEY = "\\\\AHA_LISTMANAGER_KEY\\\\";
  public static final String AHA_DOMAINLIST_KEY = "\\\\AHA_DOMAINLIST_KEY\\\\";
  public static final String AHA_FAKENAME_KEY = "\\\\AHA_FAKENAME_KEY\\\\";


  public static ResourceLoader ahaRscLdr;
  
  // Hash table to store all of the strings used by AHA
  private static Hashtable m_stringsHashTable;

  private static Map ResourceBundles;
  static {
    ahaRscLdr = new ResourceLoader();
    ahaRscLdr.setResourceName(AhaCommon.AHA_RESOURCE_NAME);
    m_stringsHashTable = new Hashtable();
    ResourceBundles = new HashMap();
  }

  // SimpleDateFomat for converting dates to strings
  public static SimpleDateFormat m_dateFmt = new SimpleDateFormat();

  // The toolbar used for all AHA panes

  public static WindowsToolBarInfo m_agentToolbar = null;
  static
    {
      // Fifteen slots, filled in order: twelve buttons and three separators, where the no-argument
      // descriptors make the gaps. Adding a button means growing this size, or the next i++ throws
      // ArrayIndexOutOfBoundsException.
      TBButtonDescriptor[] tbArray = new TBButtonDescriptor[15];
      int i = 0;
      // The first three button ids come from the AHA_INTAGENTSTB set (0, 1, 2) and the rest from
      // AHA_TB (3 to 12). Both sets are plain ints, so ids 0 to 2 overlap AHA_TB_NEWAGENT, RESPOND
      // and HISTORY by value.
      tbArray[i++] = new TBButtonDescriptor(AHA_INTAGENTSTB_ADDDOMAIN,AHA_IDS_TB_NEWAGENT,(byte) 4, AHA_VERB_NEWAGENT);
      tbArray[i++] = new TBButtonDescriptor();
      tbArray[i++] = new TBButtonDescriptor(AHA_INTAGENTSTB_DELETE, AHA_IDS_TB_ALLAGENTS_RESPOND,(byte) 4, AHA_VERB_ALLAGENTS_RESPOND);
      tbArray[i++] = new TBButtonDescriptor(AHA_INTAGENTSTB_PROPERTIES, AHA_IDS_TB_HISTORY,(byte) 4, AHA_VERB_HISTORY);
      tbArray[i++] = new TBButtonDescriptor();
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_START, AHA_IDS_TB_START, (byte) 4, AHA_VERB_START);
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_SUSPEND, AHA_IDS_TB_SUSPEND, (byte) 4, AHA_VERB_SUSPEND);
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_RESUME, AHA_IDS_TB_RESUME, (byte) 4, AHA_VERB_RESUME);
      tbArray[i++] = new TBButtonDescriptor();
      // Delete, properties, print, refresh and cancel use fixed numeric string ids with their own
      // verb names instead of AHA_IDS constants. The current requests toolbar uses the same
      // values.
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_DELETE, 4751, (byte) 4, "DELETE");
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_PROPERTIES, 4752, (byte) 4, "PROPERTIES");
      tbArray[i++] = new TBButtonDescriptor();
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_PRINT, 57607,(byte) 4, "PRINT");
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_REFRESH, 4748, (byte) 4, "REFRESH");
      tbArray[i++] = new TBButtonDescriptor(AHA_TB_CANCEL, 4754, (byte) 4, "CANCEL");
      m_agentToolbar = new WindowsToolBarInfo(1001, tbArray);
    }



  /**
   * Methods for getting strings from resource files
   */
  public static String getString(String key) {

    // First ask the hash table
    String keyVal = (String) m_stringsHashTable.get(key);

    // If we didn't find it, then get it from the bundle and add it to the table.
    if (keyVal == null) {
      keyVal = ahaRscLdr.getString(key);
      // Hashtable rejects null values, so if the loader returns null for a missing key this put
      // throws a NullPointerException.
      m_stringsHashTable.put(key, keyVal);
    }

    return keyVal;
  } // getString

  // This method not only reads the string associated with the provided key, but also
  // applies the values provided in the object array

  public static String getString(String key, Object[] objects) {
    // First get from the hash table
    String keyVal = (String) m_stringsHashTable.get(key);
    // If we didn't find it, then get it from the bundle and add it to the table.
    if (keyVal == null) {
      keyVal = ahaRscLdr.getString(key);
      m_stringsHashTable.put(key, keyVal);
    }

    // Apply the object tables
    String msg = MessageFormat.format(keyVal, objects);

    return msg;
  } // getString

  /**
   * UTILITY TO RESOLVE A AbleMessageContainer DETERMINE THE
   * RESOURCE BUNDLE WHICH CONTAINS THE PARENT CONTAINER, LOAD
   * THAT BUNDLE, ITERATE THROUGH SUB STRINGS AND RESOLVE ANY SUB
   * ABLEMESSAGECONTAINERS
   */
   public static String resolveString(AbleMessageContainer container)
   {
   	// A null container returns an error text rather than throwing, so the caller always gets a
   	// displayable string.
   	if (container == null)
   	{
   	  return "Error resolving, AbleMessageContainer is null";
   	}

   	String resourceBundle = container.getResourceBundle();
   	String messageID = container.getMessageID();

   	Object[] subStrings = container.getSubText();
   	Object[] finalSubStrings = null;

   	// Resolve any nested message containers among the substitution texts
   	if (subStrings != null)
   	{
   		// Substitution values are copied into a new array, so the container's own array is never
   		// changed. Nested containers resolve recursively, depth first.
   		finalSubStrings = new Object[subStrings.length];

   		for (int i = 0; i < subStrings.length; i++)
   		{
   		  if (subStrings[i] instanceof AbleMessageContainer)
   		  {
   			finalSubStrings[i] = resolveString((AbleMessageContainer)subStrings[i]);
   		  }
   		  else
   		  {
   			finalSubStrings[i] = subStrings[i];
   		  }
   		}
   	}

   	// If valid resource bundle and message Id, retrieve the message text.
   	if ((resourceBundle != null) && (messageID != null))
   	{
   		ResourceLoader rl = null;

   		// Check for resource bundle in hash table
   		if (ResourceBundles.containsKey(resourceBundle) == false)
   		{
   			// Not in hash table, create new resource loader and add to hash table
   			try
   			{
   				// Load the resource bundle
   				rl = new ResourceLoader();
   				rl.setResourceName(resourceBundle);
   				ResourceBundles.put(resourceBundle, rl);
   			}
   			catch (Exception e)
   			{
   				// The bundle could not be loaded; return an error message instead
   				return MessageFormat.format("Error resolving AbleMessageContainer with resourceBundle = {0}, and messageID = {1}.", new Object[] {resourceBundle, messageID});
   			}
   		}
   		else
   		{
   			// Get resource loader from hash table
   			rl = (ResourceLoader)ResourceBundles.get(resourceBundle);
   		}

   		// Now get the localized text
   		try
   		{
   			// If looking up or formatting the message throws, the error is printed and control
   			// falls through to the container's own message text.
   			return MessageFormat.format(rl.getString(messageID), finalSubStrings);
   		}
   		catch(Exception e1)
   		{
   			System.out.println("Error getting string: " + e1);
   		}
  	}

   	// If we fall through to here, we didn't find a message key with which to retrieve text.
   	String str = container.getMessage();

   	if (str == null)
   	{
   		str = "AbleMessageContainer: null message";
   	}

   	// The fallback text is also treated as a MessageFormat pattern using the resolved
   	// substitutions. If no substitutions were given, finalSubStrings stays null.
   	return MessageFormat.format(str, finalSubStrings);
  }

  /*
   * getAgentRMIReference
   *
   * Extract the direct agent object from the first Able direct locator of the
   * AgentDescription object, or null if there is none.
   */
  public static AblePlatformAgent getAgentRMIReference(AgentDescription description) {
    AblePlatformAgent agent = null;
    // Takes the first locator whose type matches exactly, or null if none matches. A null
    // description or a null locator array throws.
    Locator[] locators = description.getLocators();

    for (int i = 0; i < locators.length; i++) {
      if (locators[i].getType().equals("com.ibm.able.platform.able-direct-locator")) {
        agent = (AblePlatformAgent) locators[i].get("com.ibm.able.platform.able-direct-object");
        break;
      }
    }
    return agent;
  }


  /**
   * Returns the first locator whose type matches locType, ignoring case, or null if there is no
   * match.
   */
  public static Locator getAgentLocator(AgentDescription description, String locType) {
    Locator[] locators = description.getLocators();

    for (int i = 0; i < locators.length; i++) {
      if (locators[i].getType().equalsIgnoreCase(locType)) {
        return locators[i];
      }
    }
    return null;
  }

  /*
   * getAgentConsoleStatus
   *
   * Returns an AHA Console definition of agent status based on the AHA status of the agent.
   * An agent with requests is shown as "attention", or as "attention, suspended" if it
   * is also suspended.
   */
  public static String getAgentConsoleStatus(AhaAgentDescription desc) {
    String retVal = null;
    int status = desc.getAhaStatus();
    boolean hasRequests = false;

    // Pending requests take priority over the run state. Only a suspended state keeps its own
    // "attention, suspended" wording.
    if (desc.getRequestCount() > 0) {
      hasRequests = true;
    }

    if (hasRequests) {
      if (status == AHA_STATUS_SUSPENDED) {
        retVal = AhaCommon.getString("AHA_STATUS_ATTENTION_SUSPENDED");
      } else {
        retVal = AhaCommon.getString("AHA_STATUS_ATTENTION");
      }
    } else {
      switch (status) {
        case AHA_STATUS_STOPPED: {
          retVal = AhaCommon.getString("AHA_STATUS_STOPPED");
          break;
        }
        case AHA_STATUS_STARTED: {
          retVal = AhaCommon.getString("AHA_STATUS_STARTED");
          break;
        }
        case AHA_STATUS_SUSPENDED: {
          retVal = AhaCommon.getString("AHA_STATUS_SUSPENDED");
          break;
        }
        case AHA_STATUS_UNKNOWN: {
          retVal = AhaCommon.getString("AHA_STATUS_UNKNOWN");
          break;
        }
        // Any status outside 0 to 3 is shown the same as UNKNOWN.
        default: {
          retVal = AhaCommon.getString("AHA_STATUS_UNKNOWN");
          break;
        }
      }
    }
    return retVal;
  }


  /**
   * Maps the agent to an object type string for its icon, with the same precedence as
   * getAgentConsoleStatus. Unknown and out-of-range statuses use the stopped type.
   */
  public static String getAgentObjType(AhaAgentDescription desc) {
    String retVal = null;
    int status = desc.getAhaStatus();
    boolean hasRequests = false;

    if (desc.getRequestCount() > 0) {
      hasRequests = true;
    }

    if (hasRequests) {
      retVal = AhaCommon.AHA_AGENT_ATTENTION;
    } else {
      switch (status) {
        case AHA_STATUS_STOPPED: {
          retVal = AhaCommon.AHA_AGENT_STOPPED;
          break;
        }
        case AHA_STATUS_STARTED: {
          retVal = AhaCommon.AHA_AGENT_STARTED;
          break;
        }
        case AHA_STATUS_SUSPENDED: {
          retVal = AhaCommon.AHA_AGENT_SUSPENDED;
          break;
        }
        case AHA_STATUS_UNKNOWN: {
          retVal = AhaCommon.AHA_AGENT_STOPPED;
          break;
        }
        default: {
          retVal = AhaCommon.AHA_AGENT_STOPPED;
          break;
        }
      }
    }
    return retVal;
  }

 public static String getAutLvl(Integer aLevel) {

    Integer level = aLevel;
    // A null aLevel throws a NullPointerException when it is unboxed here. Levels: -1 gives an
    // empty string, 0 and any unlisted value give custom, 1 high, 2 medium, 3 low.
    switch (level.intValue())
    {
      case -1:
        return ""; // not supported
      case AblePlatform.CustomAutonomy:
        return getString("AHA_AUTOLEVEL_CUSTOM");
      case AblePlatform.HighAutonomy:
        return getString("AHA_AUTOLEVEL_HIGH");
      case AblePlatform.MediumAutonomy:
        return getString("AHA_AUTOLEVEL_MEDIUM");
      case AblePlatform.LowAutonomy:
        return getString("AHA_AUTOLEVEL_LOW");
      default:
        return getString("AHA_AUTOLEVEL_CUSTOM");
    }
  }


}// class
