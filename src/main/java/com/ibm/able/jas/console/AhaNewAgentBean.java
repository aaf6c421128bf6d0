/*
 * Backs a new-agent dialog. loadAgentList asks the agent life cycle service for the permitted
 * agent classes and sorts them. For each class it builds a table of eligible agent pools with a
 * checkbox column, plus the type list and a display-name list taken from the user context. The
 * panel reads and writes these through the getters and setters, and taskCompleted switches the
 * current type when another type is chosen. verifyChanges gathers the checked pools into
 * m_checkedHosts, and save walks that list to create the requested instances on each pool,
 * renaming on name clashes and reporting failures. The service root, user context, object type and
 * domain description must be set before loadAgentList runs.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentClassDescription;
import com.ibm.able.platform.AblePlatformPreferences.AgentPoolEntry_;
import com.ibm.able.platform.AbleSecureKey;
import com.ibm.able.platform.AgentLifeCycleException;
import com.ibm.able.platform.AgentLifeCycleFailure;
import com.ibm.able.platform.AgentLifeCycleService;
import com.ibm.as400.opnav.UIServices;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.EventTask;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Frame;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.agent.service.ServiceRoot;
import javax.agent.service.naming.NamingException;

public class AhaNewAgentBean implements DataBean, TaskActionListener, TaskNotifyCompleteListener
{


	private String m_sMainLabel;
	private String m_sAgentTypes;
	/**
	 * One entry per sorted class description, at the same index as m_classDescs and m_SysTables,
	 * so one index selects all three.
	 */
	private ValueDescriptor [] m_cdAgentTypes;
	private ItemDescriptor [] m_idAgentSystems;
	private ColumnDescriptor [] m_cdAgentSystemsStructure;
	private int [] m_iAgentSystemsSelection;
	private String m_sADisplayName;
	private ValueDescriptor [] m_vdADisplayName;
	private ServiceRoot m_serviceRoot;
	/**
	 * Filled and sorted by loadAgentList; its order fixes the indexes used by every per-type array
	 * and by m_currentType.
	 */
	AbleAgentClassDescription[] m_classDescs = null;
    UserTaskManager m_utm = null;
    /**
     * One table per agent type; row k mirrors element k of that type's eligible agent pools, which
     * verifyChanges relies on to map checked rows back to pools.
     */
    AhaAgentSystemTable [] m_SysTables = null;
    private String m_sObjType = null;
    private String m_sSelectedAgentType = null;
    /**
     * Index of the type whose table the panel currently shows and which save creates.
     */
    private int m_currentType = 0;
    /**
     * Built by verifyChanges and read by save, so verifyChanges must run first.
     */
    Vector m_checkedHosts = null;
	private AhaDomainDescription m_domainDesc = null;
	private NumberFormat nf = null;
	/**
	 * Number of instances save creates on each checked pool.
	 */
	int m_NumInstances = 1;
	Frame m_owner = null;
	AhaUserContext m_ahaUserContext = null;

	/**
	 * Constructor for AhaNewAgentBean
	 */
	public AhaNewAgentBean() 
	{
		// The "00" pattern pads the clash suffix to at least two digits, e.g. 3 formats as "03"
		// and 12 as "12".
		nf = NumberFormat.getInstance();
        ((DecimalFormat)nf).applyPattern("00");	
	}

	/** Methods to allow us to get an instance of the serviceRoot **/
	public void setServiceRoot(ServiceRoot root) 
	{
		AhaTrace.logInformation("AhaNewAgentBean.setServiceRoot");
		m_serviceRoot = root;
	}

	public void setAhaUserContext (AhaUserContext context)
	{
		m_ahaUserContext = context;
	}

	public void setDomainDesc (AhaDomainDescription desc)
	{
		AhaTrace.logInformation("AhaNewAgentBean.setDomainDesc");
		m_domainDesc = desc;
	}

	/** Methods used to let us do whatever prompts we need **/
	public void setUTM(UserTaskManager utm) 
	{
		m_utm = utm;
	}

	public void setOwnerFrame( Frame theFrame )
	{
		m_owner = theFrame;
	}// end of procedure for set owner frame

	/**
	 * Returns a copy of the arguments with a String first element replaced by newName; an empty
	 * vector comes back unchanged, and null is returned when the first element is not a String,
	 * which save takes as "keep the current arguments". Example: ["Agent", 5] with "Agent02" gives
	 * ["Agent02", 5].
	 */
	private Vector getNewConstArgs (Vector origArgs, String newName)
	{
		Vector out = (Vector)origArgs.clone ();
		if (out.size () == 0)
		{
			return out;
		}
		else if (String.class.isInstance(out.elementAt (0)))
		{
			out.setElementAt (newName,0);
		}
		else
		{	
			out = null;
		}
		return out;
	}

	public void loadAgentList () throws AgentLifeCycleFailure, AgentLifeCycleException
	{
		AhaTrace.logInformation("AhaNewAgentBean.loadAgentList");
		AgentLifeCycleService agentLifeCycleService = (AgentLifeCycleService) m_serviceRoot.getService("agent-life-cycle-service");
		m_classDescs = agentLifeCycleService.getPermittedAgents();
		// Sorting here fixes the index order shared by the type list, the system tables and
		// m_currentType.
		Arrays.sort( m_classDescs, new AgentDescComparator());

		for( int i =0; i < m_classDescs.length; ++i)
		{
			AbleAgentClassDescription desc = m_classDescs[i];
			AhaTrace.logInformation("Class at <" + i + "> is : <\n"+ desc + "\n>");
		}

		m_cdAgentTypes = new ValueDescriptor[m_classDescs.length];
		m_SysTables = new AhaAgentSystemTable [m_classDescs.length];

        // Create the array of agent systems for all the types. Order of rows is preserved.
        // For each type of agent, there is a separate table of agent systems.
		for( int i = 0; i<m_cdAgentTypes.length; ++i)
		{
			// The title is the class type string, which the type-container preselection and
			// taskCompleted match against.
			m_cdAgentTypes[i] = new ValueDescriptor("Type"+i, m_classDescs[i].getType());
            Vector eligibleAliases = m_classDescs[i].getEligibleAgentPools();
            m_SysTables[i] = new AhaAgentSystemTable (eligibleAliases.size ());
			for( int k = 0; k < eligibleAliases.size (); ++k)
			{
                // Column 0 is the checkbox title ("false" until the user ticks it), column 1 the
                // pool alias and column 2 the displayable host; verifyChanges reads only column 0.
                ItemDescriptor [] instances = new ItemDescriptor [3];
                AgentPoolEntry_ currentElement = (AgentPoolEntry_)eligibleAliases.elementAt (k);
                instances[0] = new ItemDescriptor ("Checkbox"+k,"false");
                String alias = currentElement.getAgentPoolAlias();
                instances[1] = new ItemDescriptor ("Pool"+k,alias);
                String displayableHostName = getDisplayableHostName ((AgentPoolEntry_)eligibleAliases.elementAt (k));
                instances[2] = new ItemDescriptor ("System"+k,displayableHostName);
                m_SysTables[i].setRowAt (k,instances);
			}
		}

        // Opened from a type container, the matching type is preselected by a case-insensitive
        // title match, falling back to index 0; otherwise the type last used by save, as kept in
        // the domain description, is shown.
        if (m_sObjType.equals ("ABLEAgentTypeContainer"))
        {
            m_currentType = 0;
            for( int i = 0; i<m_cdAgentTypes.length; ++i)
            {
                if (m_cdAgentTypes[i].getTitle().equalsIgnoreCase (m_sSelectedAgentType))
                {
                    m_currentType = i;
                    break;
                }
            }
            m_sAgentTypes = m_cdAgentTypes[m_currentType].getTitle ();
        }
        else
        {
            m_currentType = m_domainDesc.getLastNewAgentType ();
            m_sAgentTypes = m_cdAgentTypes[m_currentType].getTitle ();
        }

		// Get the display names for the display name combobox
		Vector allNames = m_ahaUserContext.getAgentDisplayNames();
		// Slot 0 is reserved for the default-name entry, so the list is one longer than the stored
		// names and name i-1 lands in slot i.
		m_vdADisplayName = new ValueDescriptor[allNames.size() + 1];

		// Use the AName0 special internal value for the generic name
		m_vdADisplayName[0] = new ValueDescriptor("AName0", AhaCommon.getString("AHA_NEWAGENTPANEL_DEFAULTNAME"));
		for (int i = 1; i < allNames.size() + 1; i++)
		{
			m_vdADisplayName[i] = new ValueDescriptor("AName"+i, (String)allNames.get(i-1));
		}
		m_sADisplayName = AhaCommon.getString("AHA_NEWAGENTPANEL_DEFAULTNAME");
		if (m_sObjType.equals ("ABLEAllAgentsContainer"))
		{
	 		// Called from All Agents 
			m_sMainLabel = AhaCommon.getString("AHA_NEWAGENTPANEL_LABEL1");    
		}
        else if (m_sObjType.equals ("ABLEAgentTypeContainer")) 
		{	
            // Called from Agent Type
            m_sMainLabel = AhaCommon.getString("AHA_NEWAGENTPANEL_LABEL2");    
		}
		else if (m_sObjType.equals ("ABLEAgentSystemContainer")) 
		{	
            // Called from Agent System 
            m_sMainLabel = AhaCommon.getString("AHA_NEWAGENTPANEL_LABEL3");
		}  
        // Starts with no rows selected.
        m_iAgentSystemsSelection = new int [0];
	}

	private String getDisplayableHostName (String [] address)
	{
		return(address[0] + "(" + address[1] + ":" + address[2] + ")");
	}

	public void setNumInstances (int val) throws IllegalUserDataException
	{
		m_NumInstances = val;
	}

	public int getNumInstances ()
	{
		return m_NumInstances;
	}

	public ValueDescriptor [] getADisplayNameList () 
	{ 
		return m_vdADisplayName; 
	}

	/**
	 * The default-name text is accepted untouched. Any other text is trimmed, then rejected if a
	 * space remains inside or if nothing is left. Example: " ab " is stored as "ab", "a b" fails
	 * the space check, and "   " trims to "" and fails the empty check.
	 */
	public void setADisplayName (String aName) throws IllegalUserDataException 
	{  
		// If the user did not specify a name, set it to the special keyword
		if (aName.equals(AhaCommon.getString("AHA_NEWAGENTPANEL_DEFAULTNAME")))
		{
			m_sADisplayName = aName;
			return;
		}

		// Error if there are spaces embedded in the name
		String tempName = aName.trim();
		if (tempName.lastIndexOf (" ") != -1)
		{
			throw new IllegalUserDataException(AhaCommon.getString("AHA_ERRORMSG_SPACESINNAME"));
		}

		// Error if the name is empty
		if (tempName.length() == 0)
		{
			throw new IllegalUserDataException(AhaCommon.getString("AHA_ERRORMSG_EMPTYNAME"));
		}
		m_sADisplayName = tempName;
	}
	public String getADisplayName() 
	{
		return m_sADisplayName;
	}

	/**
	 * Marks the NumInstances element as not capable for event task 5 on the TestingOptionsGroup
	 * group.
	 */
	public Capabilities getCapabilities() 
	{
		Capabilities caps = null;
		caps = new Capabilities();
		EventTask[] notCapableTasks = { new EventTask(5,new String[] {"TestingOptionsGroup"})};

		caps.setNotCapable("NumInstances", notCapableTasks);

		return caps;
	}

    public void setObjType (String objType)
    {
        
       m_sObjType = objType;
    }

    public void setSelectedAgentType (String type)
    {
        m_sSelectedAgentType = type;
    }

	public String getMainLabel( ) 
	{
		return m_sMainLabel;
	}
	public void setMainLabel( String theText ) throws IllegalUserDataException {}

	public String getAgentTypes( ) 
	{
		return m_sAgentTypes;
	}
	public void setAgentTypes( String theText ) throws IllegalUserDataException 
	{
		m_sAgentTypes = theText;
	}
	public ValueDescriptor [] getAgentTypesList() 
	{
		return m_cdAgentTypes;
	}


	public int getAgentSystemsRowStatus() 
	{
		return 3;
	}

	public int getAgentSystemsRowCount() 
	{
		// The row methods all act on the current type's table, so after taskCompleted changes
		// m_currentType the panel sees a different table.
		return m_SysTables[m_currentType].getNumRows ();
	}

	public ItemDescriptor [] getAgentSystemsRowAt(int i) 
	{
        return m_SysTables[m_currentType].getRowAt (i);
	}

	public void setAgentSystemsRowAt(int i, ItemDescriptor[] values) throws IllegalUserDataException 
	{
        m_SysTables[m_currentType].setRowAt (i,values);
	}

	public int[] getAgentSystemsSelection() 
	{
		return m_iAgentSystemsSelection;
	}
    
	public void setAgentSystemsSelection(int[] values) throws IllegalUserDataException 
	{
		m_iAgentSystemsSelection = values;
	}

	/**
	 * storeElement is called first so the checkbox edits and the name typed in the panel reach
	 * this bean before the rows are read. Row i is paired with eligible pool i, and the check
	 * fails when no pool is ticked.
	 */
	public void verifyChanges () throws IllegalUserDataException
	{
        m_utm.storeElement("AgentSystemsTab");
		m_utm.storeElement("ADisplayName");
        Vector eligibleAliases = m_classDescs[m_currentType].getEligibleAgentPools();
        m_checkedHosts = new Vector ();
        for (int i = 0; i < m_SysTables [m_currentType].getNumRows (); i++)
        {
            if (m_SysTables[m_currentType].getRowAt (i)[0].getTitle ().equalsIgnoreCase ("true"))
            {
                m_checkedHosts.add (eligibleAliases.elementAt (i));
            }
        }
		if (m_checkedHosts.size () == 0)
		{
			throw new IllegalUserDataException (AhaCommon.getString("AHA_ERRORMSG_NEWAGENT_NOHOSTS"));
		}
	}

	/**
	 * For every checked pool and every requested instance, save picks a name, rewrites the first
	 * constructor argument, optionally generates a key and asks the service to create the agent.
	 * Every failure is recorded, and a summary or a success status is shown at the end.
	 */
	public void save() 
	{
		AhaTrace.logInformation("AhaNewAgentBean.save");
		AgentLifeCycleService agentLifeCycleService = (AgentLifeCycleService) m_serviceRoot.getService("agent-life-cycle-service");
		AbleAgentClassDescription desc = m_classDescs[m_currentType];
		Vector constructorArgs;
		AhaAgentDescriptionsProxy proxy = m_domainDesc.getDescsProxy();

		boolean failures = false;
		String agentInstanceName = null;
        String agentDisplayName;
        boolean defaultAgentDisplayName = false;

		// If the user specified a name other than the special DEFAULT keyword, then add it to the list of names that we've used        
		if (!m_sADisplayName.equals(AhaCommon.getString("AHA_NEWAGENTPANEL_DEFAULTNAME")))
		{
            agentDisplayName = m_sADisplayName;
			saveDisplayName();
		}
        else
        {
            agentDisplayName = getDefaultAgentName(desc.getConstructorArgs());
            defaultAgentDisplayName = true;
        }

        Vector failureMessages = new Vector ();
        Vector failedHosts = new Vector ();
        int nameUniqifier;
        
        // Loop through all the hosts that were selected above, to try to create an agent for each host.
        for (int i = 0; i < m_checkedHosts.size (); i++)
        {
            String currentHost = ((AgentPoolEntry_)m_checkedHosts.elementAt (i)).getAgentPoolAlias();

			for (int j = 0; j < m_NumInstances; j++)
			{
                try {
					// When the name is taken on this pool, the proxy supplies a suffix, e.g.
					// "Agent" with suffix 2 becomes "Agent02".
					if (proxy.isDisplayNameUsed(agentDisplayName, currentHost))
					{						
                        nameUniqifier = proxy.getNameUniqifier(nf, agentDisplayName, currentHost);
                        agentInstanceName = agentDisplayName + nf.format(nameUniqifier);
						
						// If the agent name was specified, prompt the user if the next name in the sequence is OK to use
						if  (!defaultAgentDisplayName) 
						{
							String sMessage = MessageFormat.format(AhaCommon.getString("AHA_ERRORMSG_AGENTNAMEINUSE"), agentDisplayName, currentHost, agentInstanceName);
							String warningCaption = AhaCommon.getString("AHA_WINDOWCAPTION_ERRORDIALOG");
							String [] response = {AhaCommon.getString("AHA_MSG_YESRESPONSE"),AhaCommon.getString("AHA_MSG_NORESPONSE")};
							int invokeVal = ((new TaskMessage (m_utm,sMessage,warningCaption,1,response,null)).invoke());
							// 1 is the index of the second button, the No response: the instance
							// is recorded as a failure for this pool and skipped.
							if (invokeVal == 1) 
							{
								failures = true;
								failureMessages.add (AhaCommon.getString("AHA_ERRORMSG_AGENTEXISTS"));
								failedHosts.add (m_checkedHosts.elementAt (i));
								continue;
							}
						}
					}
					else
					{
						agentInstanceName = agentDisplayName;
					}

                    // A string first constructor argument is replaced by the agent instance name.
                    constructorArgs = getNewConstArgs (desc.getConstructorArgs(),agentInstanceName);	
                    if (constructorArgs != null)
                    {
                        desc.setConstructorArgs(constructorArgs);
                    }
                    AbleSecureKey newKey = null;
                    // In a secure domain a new key is generated for each instance; if generation
                    // throws NamingException it is only logged, and the agent is created with a
                    // null key.
                    if(m_domainDesc.getIsSecure())
                    {
                        try
                        {
                            newKey = m_domainDesc.mySecSppt.generateKey();
                        }
                        catch(NamingException ex)
                        {
                            AhaTrace.logError("AhaNewAgentDataBean.save() ERROR.",ex);
                        }
                    }
                    agentLifeCycleService.createAgentInstance(desc, currentHost,newKey);
                }
                catch (AgentLifeCycleException e)
                {
                    // Each catch adds one message and one host together, so failureMessages and
                    // failedHosts stay paired by index for the report below.
                    AhaTrace.logError("AhaNewAgentDataBean.save() ERROR.",e);
                    failures = true;
                    failureMessages.add (e.getLocalizedMessage());
                    failedHosts.add(m_checkedHosts.elementAt (i));
                }
                catch (AgentLifeCycleFailure e)
                {
                    AhaTrace.logError("AhaNewAgentDataBean.save() ERROR.",e);
                    failures = true;
                    failureMessages.add(e.getLocalizedMessage());
                    failedHosts.add(m_checkedHosts.elementAt (i));
                }
				catch (NamingException e)
				{
                    AhaTrace.logError("AhaNewAgentDataBean.save() ERROR.");
                    failures = true;
                    failureMessages.add(e.getLocalizedMessage());
                    failedHosts.add (m_checkedHosts.elementAt (i));
				}
                
            }// end of for each num instances
        }//end of for each checked host

        if (failures)
        {
            AhaTrace.logError("AhaNewAgentDataBean.save() ERROR: couldn't start agents on some systems.");
            // Successes are counted as checked pools minus recorded failures. The detail text
            // starts with a newline, then adds each failed host and its message on separate lines.
            String sSuccesses = Integer.toString(m_checkedHosts.size () - failedHosts.size());
            String sFailures = Integer.toString(failedHosts.size());
            String type = desc.getType();
            String delim = "\n";
            for (int i = 0; i < failedHosts.size (); ++i)
            {
                delim = delim.concat ("\n" + getDisplayableHostName ((AgentPoolEntry_)failedHosts.elementAt(i))).concat( "\n"+(String)failureMessages.elementAt( i ));
            }
            String item1 = MessageFormat.format(AhaCommon.getString("AHA_ERRORMSG_NEWAGENT"), sSuccesses, sFailures);
			String item2 = MessageFormat.format(AhaCommon.getString("AHA_ERRORMSG_NEWAGENT_DETAILS"), type, delim);
			AhaDetailedMessage dialog = new AhaDetailedMessage(m_utm,item1,item2);
			dialog.invoke();
        }
        else
        {
            // The status message names agentInstanceName, the last name created in the loops.
            String sMessage = AhaCommon.getString("AHA_MSG_AGENTSCREATED", new Object[] {agentInstanceName});
            AhaDelayedStatus now = new AhaDelayedStatus (new UIServices(),m_owner,sMessage,1);
            now.updateStatus();
        }

        // Stored so that a later opening outside a type container preselects this type.
        m_domainDesc.setLastNewAgentType (m_currentType);
	}

	private void saveDisplayName()
	{
		m_ahaUserContext.addAgentDisplayName(m_sADisplayName);
	}

    
    /**
     * Returns the first constructor argument when it is a String, or null for an empty vector or a
     * non-String first element.
     */
    private String getDefaultAgentName(Vector constructorArgs)
    {
        String defaultName = null;
        if(constructorArgs.size() == 0)
        {
            return defaultName;
        }
        else if(String.class.isInstance(constructorArgs.elementAt(0)))
        {
            defaultName = (String)constructorArgs.elementAt (0);
        }
        return defaultName;
    }


    /**
     * Joins IP address and port and capitalises the first character, e.g. "host" and 5001 give
     * "Host:5001"; the colon guarantees the string is never empty.
     */
    private String getDisplayableHostName (AgentPoolEntry_ address)
    {
        String rval = address.getIpAddress() + ":" + address.getPort();
        return rval.substring(0,1).toUpperCase () + rval.substring (1);
    }


	public void load() 
	{
	}
	

	public void actionPerformed(TaskActionEvent event) 
	{
		AhaTrace.logInformation("AhaNewAgentBean.action performed");
		String actionCommand = event.getActionCommand ();
	
		if (actionCommand.equals ("COMPLETE"))
		{
		}
		else if (actionCommand.equals ("CANCEL"))
		{
		}

	}
	
	/**
	 * The current table is stored first so ticks on the outgoing type's table are kept. The event
	 * value is matched exactly against the class types, and the refresh redraws the systems tab
	 * from the newly selected table.
	 */
	public void taskCompleted (TaskNotifyCompleteEvent evt)
	{
		int currentAgentTypeIndex;
		String agentType = evt.getValue ();
		m_utm.storeElement("AgentSystemsTab");
		for( currentAgentTypeIndex = 0; currentAgentTypeIndex < m_classDescs.length; ++currentAgentTypeIndex)
		{
			if (agentType.equals (m_classDescs[currentAgentTypeIndex].getType ()))
			{
				break;
			}
		}
		m_currentType = currentAgentTypeIndex;
		m_utm.refreshElement("AgentSystemsTab");
	}

}// end class
