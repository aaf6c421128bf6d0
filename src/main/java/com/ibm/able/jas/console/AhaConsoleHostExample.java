package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentClassDescription;
import com.ibm.able.platform.AblePlatformPreferences;
import com.ibm.able.platform.AgentLifeCycleService;
import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameBuilder;
import com.ibm.as400.opnav.WindowsIconDescriptor;

import java.net.InetAddress;
import java.util.Vector;

/**
 * Does the host's part for the console plug-in, without a window: creates the plug-in's list
 * manager factory for each folder it opens, its actions manager and its icon manager, and drives
 * them against an agent platform node. Arguments: [host [port [agent name]]], by default this
 * host's name and 1099. It adds the node as a domain, lists the domains and the agents, and
 * starts, suspends and resumes the named agent (if none is named, a new agent of the node's first
 * permitted class).
 */
public class AhaConsoleHostExample
{
    /** Menu context bit of the host: the menu of a selected list item. */
    static final int ITEM_MENU = 0x40000;

    public static void main(String[] args) throws Exception
    {
        // The node binds its services under the host name, so that is the default.
        String host = args.length > 0 ? args[0] : InetAddress.getLocalHost().getHostName();
        // The port string is used twice: parsed for the connection, and as text in the domain
        // name. "01099" would connect but would not match the "host:1099" row.
        String port = args.length > 1 ? args[1] : "1099";
        AhaNewABLEConnection connection = new AhaNewABLEConnection(host, Integer.parseInt(port));
        connection.connect();
        if (!connection.connectedOk())
        {
            System.out.println(connection.getErrorMsg());
            System.exit(1);
        }

        // The main folder; its list object under the domain-list key is the user's domains.
        ObjectName main = new ObjectName(AhaCommon.AHA_INTELLIGENT_AGENTS_FOLDER);
        AhaListManagerFactory mainList = new AhaListManagerFactory();
        mainList.initialize(main);
        main.setListManager(mainList);
        ObjectNameBuilder b = new ObjectNameBuilder(main);
        b.addItem(AhaCommon.AHA_FAKENAME_KEY, AhaCommon.AHA_DOMAINLIST_KEY, 0);
        AhaUserContext domains = (AhaUserContext) b.getObjectName().getListObject();
        // The domain is added before mainList.open(), so the opened list already contains it.
        domains.addDomain(host, port, connection.getAPSImpl(), connection.getPlatformURL(), null);
        mainList.open();
        // Domain rows are matched by column 3, for example "sysA:1099". child returns null when no
        // row matches.
        ObjectName domain = child(main, mainList, 3, host + ":" + port);

        AhaListManagerFactory domainList = open(domain);
        if (domainList.getStatus() != 3)
            throw new Exception(domainList.getErrorMessage());
        ObjectName allAgents = child(domain, domainList, 0, AhaCommon.AHA_ALLAGENTS_FOLDER);
        AhaListManagerFactory agentList = open(allAgents);

        String agentName = args.length > 2 ? args[2] : createAgent(domain);
        waitFor(allAgents, agentList, agentName, null);
        ObjectName agent = child(allAgents, agentList, 1, agentName);
        WindowsIconDescriptor icon = (WindowsIconDescriptor) new AhaIconManager().getIconDescriptor(agent, 0);
        System.out.println("icon index " + icon.getIconIndex());
        // Each step waits for its status before the next one, so suspend is only offered once the
        // agent shows as started.
        act(allAgents, agentList, agentName, AhaIntelligentAgentsActionsManager.ACTION_STARTAGENT, "AHA_STATUS_STARTED");
        act(allAgents, agentList, agentName, AhaIntelligentAgentsActionsManager.ACTION_SUSPENDAGENT, "AHA_STATUS_SUSPENDED");
        act(allAgents, agentList, agentName, AhaIntelligentAgentsActionsManager.ACTION_RESUMEAGENT, "AHA_STATUS_STARTED");
        System.exit(0);
    }

    /** Creates and opens the plug-in's list manager for a folder, as the host does. */
    static AhaListManagerFactory open(ObjectName folder)
    {
        AhaListManagerFactory list = new AhaListManagerFactory();
        list.initialize(folder);
        folder.setListManager(list);
        list.open();
        return list;
    }

    /**
     * Prints the list and returns the first item whose column holds the text; column 0 stands
     * for the item's object type.
     */
    static ObjectName child(ObjectName folder, AhaListManagerFactory list, int column, String text)
    {
        ColumnDescriptor[] columns = list.getColumnInfo();
        ObjectName found = null;
        System.out.println("-- " + folder);
        for (int i = 0; i < list.getItemCount(); i++)
        {
            ItemIdentifier item = list.itemAt(i);
            StringBuffer row = new StringBuffer();
            for (int c = 0; c < columns.length; c++)
                row.append(columns[c].getName()).append('=').append(
                    list.getColumnData(item, columns[c].getColumnLocator())).append("  ");
            System.out.println(row);
            String value = column == 0 ? item.getType() : list.getColumnData(item, column);
            if (found == null && text.equals(value))
                found = new ObjectName(folder, item.getName(), item.getType(), i);
        }
        return found;
    }

    /**
     * Offers the agent's menu to the plug-in's actions manager, chooses the action if it is
     * enabled and waits until the agent shows the status expected.
     */
    static void act(ObjectName folder, AhaListManagerFactory list, String name, int action, String statusKey)
        throws InterruptedException
    {
        AhaIntelligentAgentsActionsManager actions = new AhaIntelligentAgentsActionsManager();
        actions.initialize(new ObjectName[] {waitFor(folder, list, name, null)}, folder);
        ActionDescriptor[] menu = actions.queryActions(ITEM_MENU);
        // If the action is missing or disabled, nothing is selected, but waitFor still runs and
        // throws after about 30 seconds.
        for (int i = 0; i < menu.length; i++)
            if (menu[i].getId() == action && menu[i].isEnabled())
            {
                System.out.println("action " + menu[i].getText());
                actions.actionSelected(action, null);
            }
        waitFor(folder, list, name, AhaCommon.getString(statusKey));
    }

    /** Re-reads the list until the named agent is there (with the status, if given). */
    static ObjectName waitFor(ObjectName folder, AhaListManagerFactory list, String name, String status)
        throws InterruptedException
    {
        // The sleep happens in the update clause, so the first read is immediate. At most 60 reads
        // with 500 ms between them give about 30 seconds before the exception.
        for (int tries = 0; tries < 60; tries++, Thread.sleep(500))
        {
            list.open();
            for (int i = 0; i < list.getItemCount(); i++)
            {
                ItemIdentifier item = list.itemAt(i);
                // Column 2 is compared with text from AhaCommon.getString, so a match depends on
                // the console using the same resource bundle.
                if (name.equals(item.getName()) && (status == null || status.equals(list.getColumnData(item, 2))))
                {
                    System.out.println(name + ": " + list.getColumnData(item, 2));
                    return new ObjectName(folder, item.getName(), item.getType(), i);
                }
            }
        }
        throw new IllegalStateException(name + " never showed " + status);
    }

    /**
     * What the New agent panel does: one agent of the first permitted class, in its first pool,
     * with a new name as its constructor argument.
     */
    static String createAgent(ObjectName domain) throws Exception
    {
        AhaDomainDescription desc = (AhaDomainDescription) domain.getListObject();
        AgentLifeCycleService lcs = (AgentLifeCycleService) desc.getDomainServiceRoot().getService("agent-life-cycle-service");
        // This throws if the node permits no agent classes, and the next line throws if the class
        // has no eligible pools.
        AbleAgentClassDescription agentClass = lcs.getPermittedAgents()[0];
        String pool = ((AblePlatformPreferences.AgentPoolEntry_) agentClass.getEligibleAgentPools().get(0)).getAgentPoolAlias();
        Vector constructorArgs = new Vector();
        // The name is "HostExample" plus the last six digits of the millisecond clock. A reading
        // ending in 678901 gives "HostExample678901". The suffix repeats every 1000 seconds.
        constructorArgs.add("HostExample" + System.currentTimeMillis() % 1000000);
        agentClass.setConstructorArgs(constructorArgs);
        return lcs.createAgentInstance(agentClass, pool, null).getName();
    }
}
