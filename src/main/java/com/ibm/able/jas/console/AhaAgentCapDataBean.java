/*
 * Backs a capabilities panel in which each capability gets a table row with automate, ask and
 * never checkboxes, plus an autonomy level menu and a summary string. Callers first hand in the
 * capability maps, presets, display order, task manager, agent and parent bean. load() then builds
 * four parallel column arrays that share one row index. On the first activation the bean listens
 * to every checkbox and to the level menu. taskCompleted keeps exactly one box set per row,
 * derives the matching preset level and asks the agent for a new summary, and save() passes the
 * final settings to the parent properties bean.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleEServerAgent;
import com.ibm.able.platform.AbleEServerCapability;
import com.ibm.aui.UserContext;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StringItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;
import com.ibm.able.platform.AblePlatform;

/**
 * DataBean class for AHA AUI GUI
 */
public class AhaAgentCapDataBean implements DataBean, TaskActionListener, TaskNotifyCompleteListener
{
   //AUI flow specific variables
   private String m_sAgentAutonomyLevel;
   /**
    * Four level choices, built by load() in a fixed order: high, medium, low, custom.
    * changeAutonomyLevel matches the selected value against entries 0 to 2 by index, so this order
    * must stay.
    */
   private ValueDescriptor[] m_cdAgentAutonomyLevel;

   //Constants for AUI flow variables
   public final String AHA_AUTOLEVEL_ELEMENT = "AutomationLevel";
   public final String AHA_CAPSUMMARY_ELEMENT = "CapSummary";
   /**
    * The three checkbox prefixes are each 11 characters long. taskCompleted strips the prefix
    * using this one's length alone, so any new prefix must keep the same length.
    */
   public final String AHA_YESCHECKBOX = "YesCheckBox";
   public final String AHA_ASKCHECKBOX = "AskCheckBox";
   public final String AHA_NOCHECKBOX = "NotCheckBox";
   public final String AHA_YESCOLUMN_ELEMENT = "YesCheckBoxColumn";
   public final String AHA_ASKCOLUMN_ELEMENT = "AskCheckBoxColumn";
   public final String AHA_NOCOLUMN_ELEMENT = "NoCheckBoxColumn";

   private ItemDescriptor[] m_idCapTable;
   private StringItemDescriptor capNameItem;
   private ItemDescriptor capVal1Item;
   private ItemDescriptor capVal2Item;
   private ItemDescriptor capVal3Item;

   private ColumnDescriptor[] m_cdCapTableStructure;
   private int[] m_iCapTableSelection;
   private String m_sCapSummary;

   /**
    * Parallel per-row arrays sized to m_hAgentCaps. Row i of the capability column holds the
    * capability id as its user object. The checkbox items hold "true" or "false" as their titles,
    * and that title is the checkbox state the bean reads and writes.
    */
   private ItemDescriptor[] m_idCapabilityColumn;
   private ItemDescriptor[] m_idAutomateColumn;
   private ItemDescriptor[] m_idAskColumn;
   private ItemDescriptor[] m_idNeverColumn;
   private String[] m_sCapabilityColumn;
   private String[] m_sAutomateColumn;
   private String[] m_sAskColumn;
   private String[] m_sNeverColumn;

   private AgentDescription agentDesc = null; //Agent description information
   private AhaDomainDescription m_domainDesc = null; //Domain description information

   private UserContext m_uc;
   private UserTaskManager m_utm;

   /**
    * Capability ids to show first, in this order. load() clones this vector, so the stored one is
    * not consumed.
    */
   private Vector orderVector = new java.util.Vector ();
   /**
    * Maps capability id to AbleEServerCapability; load() reads it only for the row names.
    */
   private Map m_hCapabilities = new HashMap ();
   /**
    * Maps capability id to its Integer automate value and sets the row count. No shown code clears
    * it, and load() and save() only add to it, so ids from an earlier load stay.
    */
   private Map m_hAgentCaps = new HashMap ();
   private Map m_hOldCaps = new HashMap ();

   /**
    * Makes sure listeners are added only on the first "Activated" event.
    */
   private boolean m_firstActivation = true;

   private AbleEServerAgent m_agentRMIRef = null;

   /**
    * Parent bean that receives the results in save(); it must be set before save() runs.
    */
   private AhaPropertiesDataBean m_PropBean = null;
   /**
    * The current level constant. setAutLevelAndCaps sets it, the menu and checkbox handlers change
    * it, and load() uses it to pick the preset.
    */
   private int m_iAutonomyLevel;

   /**
    * Per-level preset maps from capability id to Integer value. Each map must hold every id shown
    * in the table, because lookups unbox the result with no null check. The custom map is updated
    * in place while the user edits in custom mode.
    */
   private Map m_hFullyAutomatedPresets = new HashMap ();
   private Map m_hMediumAutomatedPresets = new HashMap ();
   private Map m_hLowAutomatedPresets = new HashMap ();
   private Map m_hCustomPresets = new HashMap ();

   /**
    * AhaAgentCapDataBean constructor.
    */
   public AhaAgentCapDataBean ()
   {
   }

   public void setUTM ( UserTaskManager utm )
   {
      this.m_utm = utm;
   }

   /**
    * AhaAgentCapDataBean.getAgentDesc method comment.
    */
   public AgentDescription getAgentDesc ()
   {
      return agentDesc;
   }

   /**
    * setAgentDesc
    * 
    * @param desc(javax.agent.service.directory.AgentDescription)
    */
   public void setAgentDesc ( AgentDescription desc ) throws IllegalUserDataException
   {
      agentDesc = desc;
   }

   /**
    * setDomainDesc
    * 
    * @param desc(com.ibm.able.jas.console.AhaDomainDescription)
    */
   public void setDomainDesc ( AhaDomainDescription desc )
   {
      m_domainDesc = desc;
   }

   public Capabilities getCapabilities ()
   {
      return null;
   }

   /**
    * Verify changes logic
    */
   public void verifyChanges () throws IllegalUserDataException
   {
   };

   /**
    * Save logic
    * Stores the current checkbox settings and passes the autonomy level and
    * capability settings to the main properties bean.
    */
   public void save ()
   {
      // Merges rather than replaces, so ids not on screen keep their earlier values. This needs
      // setMainPropBeanRef to have been called, since m_PropBean is used directly.
      m_hAgentCaps.putAll (captureCheckboxSettings ());
      m_PropBean.setAutLevelAndCaps(m_iAutonomyLevel, m_hAgentCaps, m_sCapSummary, m_hCustomPresets);
   }

   /**
   * Reads the checkbox columns into a map of capability id to automate value
   * (1 = automate, 3 = ask, 2 = never).
   */
   private HashMap captureCheckboxSettings ()
   {
      // Automate wins over ask, and a row with neither box set counts as never, so each row gives
      // exactly one value. Example: titles "false", "true", "true" give ask.
      HashMap returnMap = new HashMap ();
      int i;
      for ( i = 0; i < m_idCapabilityColumn.length; i++ )
      {
         // Get the capability id
         Object capId = m_idCapabilityColumn[i].getUserObject ();

         // Get the auto value for this capability
         int val;
         if ( m_idAutomateColumn[i].getTitle ().equalsIgnoreCase ("true") )
         {
            val = AbleEServerCapability.YES_CAPABILITY; // automate
         }
         else if ( m_idAskColumn[i].getTitle ().equalsIgnoreCase ("true") )
         {
            val = AbleEServerCapability.ASK_CAPABILITY; // ask
         }
         else
         {
            val = AbleEServerCapability.NO_CAPABILITY; // never
         }
         returnMap.put (capId, new Integer (val));
      }
      return returnMap;
   }

   /**
    * Uses the map size as the row count, which matches the column arrays that load() built. The
    * attribute is set on every checkbox in the column on each call, but this bean registers as a
    * listener only when b is true. The ask and never versions below work the same way on their own
    * columns.
    */
   private void addAutomateColumnTaskListeners ( boolean b )
   {
      String colName = null;
      int max = m_hAgentCaps.size ();
      int i;

      for ( i = 0; i < max; i++ )
      {
         colName = m_idAutomateColumn[i].getName ();
         m_utm.setAttribute (colName, 11, "true");
         if ( true == b )
         {
            m_utm.addTaskNotifyCompleteListener (this, colName);
         }
      }
   }

   private void addAskColumnTaskListeners ( boolean b )
   {
      String colName = null;
      int max = m_hAgentCaps.size ();
      int i;

      for ( i = 0; i < max; i++ )
      {
         colName = m_idAskColumn[i].getName ();
         m_utm.setAttribute (colName, 11, "true");
         if ( true == b )
         {
            m_utm.addTaskNotifyCompleteListener (this, colName);
         }
      }
   }

   private void addNeverColumnTaskListeners ( boolean b )
   {
      String colName = null;
      int max = m_hAgentCaps.size ();
      int i;

      for ( i = 0; i < max; i++ )
      {
         colName = m_idNeverColumn[i].getName ();
         m_utm.setAttribute (colName, 11, "true");
         if ( true == b )
         {
            m_utm.addTaskNotifyCompleteListener (this, colName);
         }
      }
   }

   /**
    * actionPerformed
    * 
    * @param evt(com.ibm.ui.framework.TaskActionEvent)
    */
   public void actionPerformed ( TaskActionEvent evt )
   {

      String eventValue;
      eventValue = evt.getActionCommand ();

      if ( eventValue.equalsIgnoreCase ("Activated") )
      {

         // The first "Activated" event registers this bean on every checkbox and on the level
         // menu. Later activations do nothing, so the bean is registered only once per element.
         if ( m_firstActivation )
         {

            m_firstActivation = false;

            addAutomateColumnTaskListeners (true);
            addAskColumnTaskListeners (true);
            addNeverColumnTaskListeners (true);
            //Set the capability column state to true (allows us to trap changes)
            // and add listeners to capability checkboxes' and autonomy level drop
            //down menu.

            m_utm.addTaskNotifyCompleteListener (this, AHA_AUTOLEVEL_ELEMENT);

         }
      }
   }

   /**
    * getCapSummary method comment.
    */
   public String getCapSummary ()
   {
      return m_sCapSummary;
   }

   /**
    * setCapSummary method comment.
    */
   public void setCapSummary ( String sCapSummary ) throws IllegalUserDataException
   {
      this.m_sCapSummary = sCapSummary;
   }

   public ItemDescriptor[] getCapabilityColumnList ()
   {
      return m_idCapabilityColumn;
   }

   /**
   * setCapabilityColumnList method comment.
   */
   public void setCapabilityColumnList ( ItemDescriptor[] idCapabilityColumnList ) throws IllegalUserDataException
   {
   }

   public String[] getCapabilityColumnSelection ()
   {
      return m_sCapabilityColumn;
   }

   public void setCapabilityColumnSelection ( String s[] ) throws IllegalUserDataException
   {
   }

   public ItemDescriptor[] getAutomateColumnList ()
   {
      return m_idAutomateColumn;
   }

   /**
    * setAutomateColumnList method comment.
    */
   public void setAutomateColumnList ( ItemDescriptor[] idAutomateColumnList ) throws IllegalUserDataException
   {
      m_idAutomateColumn = idAutomateColumnList;
   }

   /**
    * getAutomateColumnSelection method comment.
    */
   public String[] getAutomateColumnSelection ()
   {
      return null;
   }

   /**
    * setAutomateColumnSelection method comment.
    */
   public void setAutomateColumnSelection ( String s[] ) throws IllegalUserDataException
   {
   }

   public ItemDescriptor[] getAskColumnList ()
   {
      return m_idAskColumn;
   }

   public void setAskColumnList ( ItemDescriptor[] idAskColumnList ) throws IllegalUserDataException
   {
   }

   public String[] getAskColumnSelection ()
   {
      return m_sAskColumn;
   }

   public void setAskColumnSelection ( String s[] ) throws IllegalUserDataException
   {
   }

   public ItemDescriptor[] getNeverColumnList ()
   {
      return m_idNeverColumn;
   }

   public void setNeverColumnList ( ItemDescriptor[] idNeverColumnList ) throws IllegalUserDataException
   {
   }

   public String[] getNeverColumnSelection ()
   {
      return m_sNeverColumn;
   }

   public void setNeverColumnSelection ( String s[] ) throws IllegalUserDataException
   {
   }

   /**
    * taskCompleted
    * 
    * @param evt(com.ibm.ui.framework.TaskNotifyCompleteEvent)
    */
   public void taskCompleted ( TaskNotifyCompleteEvent evt )
   {
      // Two kinds of event arrive here. One is a new level from the menu, which rewrites every row
      // from that level's preset. The other is a checkbox change whose element name is a prefix
      // followed by the row index.
      String eventName = (evt.getElementName ());
      String value = (String) (evt.getValue ());

      if ( eventName.equals (AHA_AUTOLEVEL_ELEMENT) ) {
         //Autonomy level changed value - set capability checkbox settings
         //supplied by utm and refresh capabilities summary string
         changeAutonomyLevel (value);
         refreshCapabilitiesSummaryString ();
      }
      else {
         //Some other event has occurred, see if it is a Capability checkbox event
         int idx = (Integer.parseInt (eventName.substring (AHA_YESCHECKBOX.length ())));

         // Example: "AskCheckBox4" minus its 11-character prefix gives row 4. A value of "false"
         // means the user cleared a box. Its title is set back to "true" and only that column is
         // redrawn, so a row cannot end up with no option chosen.
         if ( value.equalsIgnoreCase ("false") ) {
            if ( eventName.startsWith (AHA_YESCHECKBOX) ) {
               //Event triggered on an "Automate" checkbox
               m_idAutomateColumn[idx].setTitle ("true");
               m_utm.refreshElement (AHA_YESCOLUMN_ELEMENT);
               addAutomateColumnTaskListeners (false);
            }
            if ( eventName.startsWith (AHA_ASKCHECKBOX) ) {
               //Event triggered on an "Ask" checkbox
               m_idAskColumn[idx].setTitle ("true");
               m_utm.refreshElement (AHA_ASKCOLUMN_ELEMENT);
               addAskColumnTaskListeners (false);
            }
            if ( eventName.startsWith (AHA_NOCHECKBOX) ) {
               //Event triggered on a "Never" checkbox
               m_idNeverColumn[idx].setTitle ("true");
               m_utm.refreshElement (AHA_NOCOLUMN_ELEMENT);
               addNeverColumnTaskListeners (false);
            }
         }
         else {

            // Checking a box clears the other two boxes in its row, so each row keeps exactly one
            // option. The two changed columns are redrawn, and the attribute is applied again
            // without adding listeners.
            if ( eventName.startsWith (AHA_YESCHECKBOX) ) {
               //Event triggered on an "Automate" checkbox
               m_idAutomateColumn[idx].setTitle ("true");
               m_idAskColumn[idx].setTitle ("false");
               m_idNeverColumn[idx].setTitle ("false");
               m_utm.refreshElement (AHA_ASKCOLUMN_ELEMENT);
               m_utm.refreshElement (AHA_NOCOLUMN_ELEMENT);
               addAskColumnTaskListeners (false);
               addNeverColumnTaskListeners (false);
            }
            if ( eventName.startsWith (AHA_ASKCHECKBOX) ) {
               //Event triggered on an "Ask" checkbox
               m_idAskColumn[idx].setTitle ("true");
               m_idAutomateColumn[idx].setTitle ("false");
               m_idNeverColumn[idx].setTitle ("false");
               m_utm.refreshElement (AHA_YESCOLUMN_ELEMENT);
               m_utm.refreshElement (AHA_NOCOLUMN_ELEMENT);
               addAutomateColumnTaskListeners (false);
               addNeverColumnTaskListeners (false);
            }
            if ( eventName.startsWith (AHA_NOCHECKBOX) ) {
               //Event triggered on a "Never" checkbox
               m_idNeverColumn[idx].setTitle ("true");
               m_idAutomateColumn[idx].setTitle ("false");
               m_idAskColumn[idx].setTitle ("false");
               m_utm.refreshElement (AHA_YESCOLUMN_ELEMENT);
               m_utm.refreshElement (AHA_ASKCOLUMN_ELEMENT);
               addAutomateColumnTaskListeners (false);
               addAskColumnTaskListeners (false);
            }
            // The level is recomputed from the boxes rather than kept. If the rows now match a
            // preset, that level is shown; otherwise the level is custom. In the custom case the
            // custom preset map takes the current settings, so choosing custom again later
            // restores them.
            int autLevel = getCurrentAutLevel ();
            if ( autLevel == AblePlatform.CustomAutonomy ) {
               m_hCustomPresets.putAll (captureCheckboxSettings ());
            }
            // The menu is redrawn only when the derived level actually changed.
            if ( m_iAutonomyLevel != autLevel ) {
               m_iAutonomyLevel = autLevel;
               m_utm.refreshElement (AHA_AUTOLEVEL_ELEMENT);
            }
            refreshCapabilitiesSummaryString ();
         }
      }
   }

   private void refreshCapabilitiesSummaryString ()
   {
      try {
         // The agent builds the summary text from the current checkbox map over RMI. On
         // RemoteException the error is logged and the previous summary stays shown unrefreshed.
         m_sCapSummary = AhaCommon.resolveString(m_agentRMIRef.getCapabilitySettingsSummary (captureCheckboxSettings ()));
         m_utm.refreshElement (AHA_CAPSUMMARY_ELEMENT);
      }
      catch ( RemoteException e ) {
         AhaTrace.logError("Error getting capability summary from agent", e);
      }
   }

   private void changeAutonomyLevel ( String newLevel )
   {
      // Entries 0 to 2 of the level list select high, medium and low. Any other value, including
      // the custom title, selects custom and its stored presets.
      Map mLevel = null;
      //Find the autonomy level that was selected
      // (1 = high, 2 = medium, 3 = low, 0 = custom)
      if ( newLevel.equals (m_cdAgentAutonomyLevel[0].getTitle ()) ) {
         m_iAutonomyLevel = AblePlatform.HighAutonomy;
         mLevel = m_hFullyAutomatedPresets;
      }
      else
         if ( newLevel.equals (m_cdAgentAutonomyLevel[1].getTitle ()) ) {
            m_iAutonomyLevel = AblePlatform.MediumAutonomy;
            mLevel = m_hMediumAutomatedPresets;
         }
         else
            if ( newLevel.equals (m_cdAgentAutonomyLevel[2].getTitle ()) ) {
               m_iAutonomyLevel = AblePlatform.LowAutonomy;
               mLevel = m_hLowAutomatedPresets;
            }
            else {
               m_iAutonomyLevel = AblePlatform.CustomAutonomy;
               mLevel = m_hCustomPresets;
            }

      //Set the capability summary checkbox boolean array to relfect the
      //selected autonomy level.  (And set the strings so the GUI updates)
      int i;
      for ( i = 0; i < m_idCapabilityColumn.length; i++ ) {
         Object capId = m_idCapabilityColumn[i].getUserObject ();

         // Get the current automate value for this capability, based on the autonomy level map
         int currentCapVal = ((Integer) mLevel.get (capId)).intValue ();

         String yesValue = null;
         String noValue = null;
         String askValue = null;

         // Each row gets exactly one "true" among its three checkboxes, matching the preset value.
         // The preset map must hold this row's id, or unboxing the null lookup throws
         // NullPointerException.
         if ( currentCapVal == AbleEServerCapability.YES_CAPABILITY ) { // automate
            yesValue = "true";
         } //endIf
         else {
            yesValue = "false";
         }
         m_idAutomateColumn[i].setTitle (yesValue);

         if ( currentCapVal == AbleEServerCapability.ASK_CAPABILITY ) { // ask
            askValue = "true";
         } //endIf   
         else {
            askValue = "false";
         }
         m_idAskColumn[i].setTitle (askValue);

         if ( currentCapVal == AbleEServerCapability.NO_CAPABILITY ) { // never
            noValue = "true";
         } //endIf
         else {
            noValue = "false";
         }
         m_idNeverColumn[i].setTitle (noValue);

      } //endFor

      // Update java components
      m_utm.refreshElement (AHA_YESCOLUMN_ELEMENT);
      // All three columns are redrawn, then the checkbox attribute is applied again to every row.
      // The existing listeners stay as they were registered.
      m_utm.refreshElement (AHA_ASKCOLUMN_ELEMENT);
      m_utm.refreshElement (AHA_NOCOLUMN_ELEMENT);
      addAutomateColumnTaskListeners (false);
      addAskColumnTaskListeners (false);
      addNeverColumnTaskListeners (false);
   }

   private int getCurrentAutLevel ()
   {
      // Compares each row's current value with all three presets at once. A preset is dropped at
      // its first mismatch, and custom is returned as soon as none is left. If more than one
      // preset still matches at the end, high is preferred over medium and medium over low. With
      // no rows, all three flags stay true and high is returned. Example: rows matching both the
      // medium and low presets give medium.
      int capVal;
      Object capId;

      boolean isFullyAut = true;
      boolean isMediumAut = true;
      boolean isLowAut = true;

      int i;
      for ( i = 0; i < m_idCapabilityColumn.length; i++ ) {
         // Get the capability id
         capId = m_idCapabilityColumn[i].getUserObject ();

         // Get the auto value for this capability
         if ( m_idAutomateColumn[i].getTitle ().equalsIgnoreCase ("true") ) {
            capVal = AbleEServerCapability.YES_CAPABILITY; // automate
         } //endIf
         else {
            if ( m_idAskColumn[i].getTitle ().equalsIgnoreCase ("true") ) {
               capVal = AbleEServerCapability.ASK_CAPABILITY; // ask
            } //endIf
            else {
               capVal = AbleEServerCapability.NO_CAPABILITY; // never
            }
         }

         // Test fully automated
         if ( isFullyAut ) {
            if ( ((Integer) m_hFullyAutomatedPresets.get (capId)).intValue () != capVal ) {
               isFullyAut = false;
               if ( !isMediumAut && !isLowAut ) {
                  // This is custom mode - exit.
                  return AblePlatform.CustomAutonomy;
               }
            }
         }

         // Test medium automated
         if ( isMediumAut ) {
            if ( ((Integer) m_hMediumAutomatedPresets.get (capId)).intValue () != capVal ) {
               isMediumAut = false;
               if ( !isFullyAut && !isLowAut ) {
                  // This is custom mode - exit.
                  return AblePlatform.CustomAutonomy;
               }
            }
         }

         // Test low automated
         if ( isLowAut ) {
            if ( ((Integer) m_hLowAutomatedPresets.get (capId)).intValue () != capVal ) {
               isLowAut = false;
               if ( !isFullyAut && !isMediumAut ) {
                  // This is custom mode - exit.
                  return AblePlatform.CustomAutonomy;
               }
            }
         }
      }

      if ( isFullyAut ) {
         return AblePlatform.HighAutonomy; // high
      }
      if ( isMediumAut ) {
         return AblePlatform.MediumAutonomy; // medium
      }
      return AblePlatform.LowAutonomy; // low
   }

   /**
    * Method getCopyright ()
    *
    * @return the copyright string.
    */
   private static String getCopyright ()
   {
      return "(C) Copyright IBM Corp. 2002";
   }

   /**
    * setAgentRef
    * 
    * @param agentRef(com.ibm.able.platform.AbleEServerAgent)
    */
   public void setAgentRef ( AbleEServerAgent agentRef )
   {
      this.m_agentRMIRef = agentRef;
   }

   /**
    * Stores references, not copies, so later edits here also change the caller's maps. For
    * example, when taskCompleted saves custom settings, the caller's custom preset map changes
    * too. The orderVector parameter hides the field, which is why "this." is used. This must be
    * called before load().
    */
   public void setAutLevelAndCaps ( int autLevel, Map capsMap, Map oldCapsMap,
                                   Map m_hFullyAutomated, Map m_hMediumAutomated, Map m_hLowAutomated,
                                   Map customPresets, Vector orderVector )
   {
      m_iAutonomyLevel = autLevel;
      m_hCapabilities = capsMap;
      m_hOldCaps = oldCapsMap;
      m_hFullyAutomatedPresets = m_hFullyAutomated;
      m_hMediumAutomatedPresets = m_hMediumAutomated;
      m_hLowAutomatedPresets = m_hLowAutomated;
      m_hCustomPresets = customPresets;
      this.orderVector = orderVector;
   }

   public void setMainPropBeanRef ( AhaPropertiesDataBean propBean )
   {
      m_PropBean = propBean;
   }

   public String getAgentAutonomyLevel ()
   {
      // Returns null when the level is outside the four known constants.
      String automateLevelText = null;
      switch ( m_iAutonomyLevel ) {
         case AblePlatform.HighAutonomy:
            automateLevelText = AhaCommon.getString ("AHA_AUTOLEVEL_HIGH");
            break;
         case AblePlatform.MediumAutonomy:
            automateLevelText = AhaCommon.getString ("AHA_AUTOLEVEL_MEDIUM");
            break;
         case AblePlatform.LowAutonomy:
            automateLevelText = AhaCommon.getString ("AHA_AUTOLEVEL_LOW");
            break;
         case AblePlatform.CustomAutonomy:
            automateLevelText = AhaCommon.getString ("AHA_AUTOLEVEL_CUSTOM");
            break;
      }
      return automateLevelText;
   }

   /**
   * setAgentAutonomyLevel
   * 
   * @param sAgentAutonomyLevel(java.lang.String)
   */
   public void setAgentAutonomyLevel ( String m_sAgentAutonomyLevel ) throws IllegalUserDataException
   {
   }

   /**
    * getAgentAutonomyLevelList
    * 
    */
   public ValueDescriptor[] getAgentAutonomyLevelList ()
   {
      return m_cdAgentAutonomyLevel;
   }

   /*
   * load
   * 
   */
   public void load ()
   {
      // Fills m_hAgentCaps from the preset of the current level, then builds one row per map key.
      // Ids from the order vector come first, in that order, followed by the remaining keys in
      // key-set iteration order. Example: keys {2,5,9} with order [9,5] give rows 9, 5, 2.
      Object capId;
      AbleEServerCapability actualCapability;
      int caprowid;
      int automatevalue;

      // Initialize autonomy strings and structures
      m_sAgentAutonomyLevel = "";

      // Create autonomy descriptors
      m_cdAgentAutonomyLevel = new ValueDescriptor[4];
      m_cdAgentAutonomyLevel[0] = new ValueDescriptor ("High Autonomy", AhaCommon.getString ("AHA_AUTOLEVEL_HIGH"));
      m_cdAgentAutonomyLevel[1] = new ValueDescriptor ("Medium Autonomy", AhaCommon.getString ("AHA_AUTOLEVEL_MEDIUM"));
      m_cdAgentAutonomyLevel[2] = new ValueDescriptor ("Low Autonomy", AhaCommon.getString ("AHA_AUTOLEVEL_LOW"));
      m_cdAgentAutonomyLevel[3] = new ValueDescriptor ("Custom Autonomy", AhaCommon.getString ("AHA_AUTOLEVEL_CUSTOM"));

      String ns = null;
      // Initialize capability table variables
      m_idCapTable = new ItemDescriptor[4];
      m_cdCapTableStructure = new ColumnDescriptor[0];
      m_iCapTableSelection = new int[0];

      // 0 = custom, 1 = high, 2 = medium, 3 = low
      switch ( m_iAutonomyLevel ) {
         // A level outside these four cases adds nothing and leaves the map as it was.
         case AblePlatform.CustomAutonomy:
            m_hAgentCaps.putAll (m_hCustomPresets);
            break;
         case AblePlatform.HighAutonomy:
            m_hAgentCaps.putAll (m_hFullyAutomatedPresets);
            break;
         case AblePlatform.MediumAutonomy:
            m_hAgentCaps.putAll (m_hMediumAutomatedPresets);
            break;
         case AblePlatform.LowAutonomy:
            m_hAgentCaps.putAll (m_hLowAutomatedPresets);
            break;
      } //end switch


      Vector orderedList = new Vector (m_hAgentCaps.keySet ());
      // Cloned so that removing entries during the loop leaves the field's vector intact for later
      // loads.
      Vector testOV = (Vector)(this.orderVector.clone ());

      m_idCapabilityColumn = new ItemDescriptor[m_hAgentCaps.size ()];
      m_idAutomateColumn = new ItemDescriptor[m_hAgentCaps.size ()];
      m_idAskColumn = new ItemDescriptor[m_hAgentCaps.size ()];
      m_idNeverColumn = new ItemDescriptor[m_hAgentCaps.size ()];
      caprowid = 0;

      // Capabilities - traverse in the preferred order first, then the rest
      while ( !orderedList.isEmpty () ) {

         // Every id in the order vector must be a key of m_hAgentCaps, because its value is
         // unboxed below. Once the order vector runs out, the remaining ids are taken from the
         // front of the key list.
         if ( !testOV.isEmpty () ) {
            capId = (Integer) testOV.remove (0);
            // capId has static type Object, so this call resolves to Vector.remove(Object). It
            // deletes that id by value, not by index.
            orderedList.remove (capId);
         }
         else {
            capId = orderedList.remove (0);
         }

         // Get the ordered capability and autonomy level
         automatevalue = ((((Integer) m_hAgentCaps.get (capId))).intValue ());

         // Build the capability columns
         actualCapability = (AbleEServerCapability) (m_hCapabilities.get (capId));
         //Note:  capability names are already NLSed, so we don't need to do AhaCommon.getString here
         ns = AhaCommon.resolveString(actualCapability.getName ());
         // Row names end in the row number: row 0 gives "CapName0" and "YesCheckBox0", and
         // taskCompleted recovers the row from that suffix. Each id must also be a key of
         // m_hCapabilities for its name lookup to work.
         m_idCapabilityColumn[caprowid] = new ItemDescriptor ("CapName" + caprowid, ns, "com/ibm/able/jas/console/images/AhaCapabilityIcon.gif");
         m_idCapabilityColumn[caprowid].setUserObject (capId);

         // Build the autonomy level columns
         String yesValue = null;
         String noValue = null;
         String askValue = null;

         // Exactly one of the three checkbox titles becomes "true", according to the preset value
         // for this capability.
         if ( automatevalue == AbleEServerCapability.YES_CAPABILITY ) { // automate
            yesValue = "true";
         } //endIf
         else {
            yesValue = "false";
         }
         m_idAutomateColumn[caprowid] = new ItemDescriptor (AHA_YESCHECKBOX + Integer.toString (caprowid), yesValue);

         if ( automatevalue == AbleEServerCapability.ASK_CAPABILITY ) { // ask
            askValue = "true";
         } //endIf   
         else {
            askValue = "false";
         }
         m_idAskColumn[caprowid] = new ItemDescriptor (AHA_ASKCHECKBOX + Integer.toString (caprowid), askValue);

         if ( automatevalue == AbleEServerCapability.NO_CAPABILITY ) { // never
            noValue = "true";
         } //endIf
         else {
            noValue = "false";
         }
         m_idNeverColumn[caprowid] = new ItemDescriptor (AHA_NOCHECKBOX + Integer.toString (caprowid), noValue);

         caprowid++;

      } //Capabilities traversal while
   } //load complete
}
