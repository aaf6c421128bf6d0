/*
 * Supplies the context menus and action handlers for the agent console's navigator tree nodes:
 * folders, domains, agents and pending agent requests. The host calls initialize with the current
 * selection first. queryActions then returns menu entries chosen by the first selected object's
 * type and by bits of the context value, and actionSelected routes a chosen entry's ID to a
 * handler. Each handler reads the selection stored in m_objNames and does one of two things. It
 * either opens a task panel, a UserTaskManager whose data bean listens for commit, cancel and
 * action events, or it calls the domain's agent-life-cycle-service. Helper methods walk up parent
 * folders from the first selected object to find the owning domain description or the user
 * context.
 */
package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AbleEServerAgent;
import com.ibm.able.platform.AblePlatformAgent;
import com.ibm.able.platform.AbleSecureKey;
import com.ibm.able.platform.AgentLifeCycleException;
import com.ibm.able.platform.AgentLifeCycleFailure;
import com.ibm.able.platform.AgentLifeCycleService;
import com.ibm.able.platform.AgentLoggingException;
import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ActionsManager;
import com.ibm.as400.opnav.ChangeColumnsPanel;
import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameBuilder;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.OpNavUserTaskManager;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Properties;

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.naming.NamingException;

/**
 * One instance holds one selection between initialize and the later queryActions and
 * actionSelected calls, so those methods only work once initialize has stored m_objNames.
 */
public class AhaIntelligentAgentsActionsManager implements ActionsManager {
    /**
     * Selection passed to initialize. Element 0 alone decides the object type for menus and for
     * the domain lookup. The lifecycle handlers act on every element, while the property, history
     * and respond handlers use only element 0.
     */
    ObjectName[] m_objNames;

    // Combined status of all selected agents; -1 until it has been computed
    private int m_status = -1;

    /**
     * Action IDs are given to ActionDescriptor when a menu is built and come back as the argument
     * of actionSelected. Each value must stay distinct because the switch there maps one ID to one
     * handler. ACTION_RESPOND and ACTION_ALLAGENTSRESPOND share menu text but open different
     * panels: one answers a single request, the other lists an agent's current requests.
     */
    static final int ACTION_ADDDOMAIN = 1;
    static final int ACTION_REMOVEDOMAIN = 2;
    static final int ACTION_RESPOND = 3;
    static final int ACTION_HISTORY = 4;
    static final int ACTION_STARTAGENT = 5;
    static final int ACTION_SUSPENDAGENT = 7;
    static final int ACTION_RESUMEAGENT = 8;
    static final int ACTION_DELETEAGENT = 9;
    static final int ACTION_CLONEAGENT = 10;
    static final int ACTION_AGENTPROPS = 11;
    static final int ACTION_DOMAINPROPS = 12;
    static final int ACTION_CURRENTREQINCLUDE = 13;
    static final int ACTION_CURRENTREQCOLUMNS = 14;
    static final int ACTION_ALLAGENTSRESPOND = 15;
    static final int ACTION_NEWAGENT = 16;
    static final int ACTION_REQUESTPROPS = 17;

    /**
     * Stores the selection and, only when the first object is an agent node, precomputes the
     * twelve-entry agent menu that queryActions later hands out. Enable states depend on how many
     * objects are selected and on their combined status. For any other object type, m_agentActDesc
     * keeps the value it had before.
     */
    public void initialize(ObjectName[] objArr, ObjectName expandedObj) {

        try {
            // Assigned first because queryActions and every handler read m_objNames, and the later
            // lookups in this method can fail.
            m_objNames = objArr;

            // do stuff to build context-specific menus and save the menu info
            // in this panel

            // if more than one agent was selected, then certain menu items
            // should be disabled and
            // others should check all selected agents to make sure they are
            // all initialized.

            // get agent for first selected panel
            AhaAgentDescription agent = null;
            int agentStatus = 0;
            String type = null;
            try {
                // Only the first object's type is checked, so a mixed selection is treated as if
                // every object had the first one's type.
                type = m_objNames[0].getObjectType();
            } catch (ObjectNameException ex) {
                // Shouldn't get here.
                AhaTrace
                .logError(
                        "AhaIntelligentAgentsActionsManager.initialize():  Error getting object type.");
            }

            // The agent menu is rebuilt on every call with an agent selection, so it always
            // reflects the current selection.
            if (type.startsWith("ABLEAgentObj")) {
                try {
                    // For agent nodes the list object is an AhaAgentDescription. The same cast is
                    // made on every selected element below.
                    agent = (AhaAgentDescription) m_objNames[0].getListObject();
                } catch (ObjectNameException ex) {
                    // Shouldn't get here.
                    AhaTrace
                    .logError("AhaIntelligentAgentsActionsManager.initialize():  Error getting list object.");
                }
                // Seeds the combined status with the first agent's status. With a single selection
                // it stays that agent's own status.
                m_status = agent.getAhaStatus();
                // Find out what the status is for all selected agents.
                for (int i = 1; i < m_objNames.length; i++) {
                    try {
                        agent = (AhaAgentDescription) m_objNames[i]
                                                                 .getListObject();
                    } catch (ObjectNameException ex) {
                        // Shouldn't get here.
                        AhaTrace
                        .logError("AhaIntelligentAgentsActionsManager.initialize():  Error getting list object.");
                    }
                    // Stops at the first agent whose status differs from the first agent's and
                    // sets the combined value to 3. Example: statuses STARTED, STARTED, SUSPENDED
                    // match at i=1, differ at i=2, and leave m_status at 3. The enable checks
                    // below then compare against 3 instead of any single agent's status.
                    if (agent.getAhaStatus() != m_status) {
                        m_status = 3;
                        break;
                    }
                }

                // Construct the initial agent menu
                m_agentActDesc = new ActionDescriptor[12];
                // Fixed layout of the agent menu: index 0 new agent, 2 respond, 3 history, 5
                // start, 6 suspend, 7 resume, 9 delete and 11 properties. The no-argument
                // descriptors at 1, 4, 8 and 10 are separators. Moving an entry means updating
                // these indices together.
                m_agentActDesc[0] = new ActionDescriptor(ACTION_NEWAGENT);
                m_agentActDesc[0]
                               .setText(AhaCommon.getString("AHA_MENUITEM_NEWAGENT"));
                m_agentActDesc[0]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_NEWAGENT"));
                m_agentActDesc[0].setVerb("VERB_NEWAGENT");

                // separator
                m_agentActDesc[1] = new ActionDescriptor();

                m_agentActDesc[2] = new ActionDescriptor(ACTION_ALLAGENTSRESPOND);
                m_agentActDesc[2]
                               .setText(AhaCommon.getString("AHA_MENUITEM_RESPOND"));
                m_agentActDesc[2]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_RESPOND"));
                // Disabled when more than one agent is selected or the combined status equals
                // AHA_STATUS_STOPPED. The current-requests panel it opens reads element 0 only.
                m_agentActDesc[2].setVerb("VERB_ALLAGENTS_RESPOND");
                if (m_objNames.length > 1
                        || m_status == AhaCommon.AHA_STATUS_STOPPED)
                    m_agentActDesc[2].setEnabled(false);

                m_agentActDesc[3] = new ActionDescriptor(ACTION_HISTORY);
                m_agentActDesc[3]
                               .setText(AhaCommon
                                       .getString("AHA_MENUITEM_SHOWHISTORY"));
                m_agentActDesc[3]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_SHOWHISTORY"));
                m_agentActDesc[3].setVerb("VERB_HISTORY");
                // Same rule as the respond entry, because showAgentHistoryPanel loads history for
                // the first selected agent only.
                if (m_objNames.length > 1
                        || m_status == AhaCommon.AHA_STATUS_STOPPED)
                    m_agentActDesc[3].setEnabled(false);

                m_agentActDesc[4] = new ActionDescriptor(); // separator

                m_agentActDesc[5] = new ActionDescriptor(ACTION_STARTAGENT);
                m_agentActDesc[5]
                               .setText(AhaCommon
                                       .getString("AHA_MENUITEM_STARTAGENT"));
                m_agentActDesc[5]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_STARTAGENT"));
                m_agentActDesc[5].setVerb("VERB_START");
                // Each lifecycle entry is enabled only when the combined status equals one
                // specific constant: start needs STOPPED, suspend needs STARTED and resume needs
                // SUSPENDED. A selection whose statuses differ has status 3, so each entry's state
                // comes from comparing 3 with its constant.
                if (m_status != AhaCommon.AHA_STATUS_STOPPED)
                    m_agentActDesc[5].setEnabled(false);

                m_agentActDesc[6] = new ActionDescriptor(ACTION_SUSPENDAGENT);
                m_agentActDesc[6]
                               .setText(AhaCommon
                                       .getString("AHA_MENUITEM_SUSPENDAGENT"));
                m_agentActDesc[6]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_SUSPENDAGENT"));
                m_agentActDesc[6].setVerb("VERB_SUSPEND");
                if (m_status != AhaCommon.AHA_STATUS_STARTED)
                    m_agentActDesc[6].setEnabled(false);

                m_agentActDesc[7] = new ActionDescriptor(ACTION_RESUMEAGENT);
                m_agentActDesc[7]
                               .setText(AhaCommon
                                       .getString("AHA_MENUITEM_RESUMEAGENT"));
                m_agentActDesc[7]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_RESUMEAGENT"));
                m_agentActDesc[7].setVerb("VERB_RESUME");
                if (m_status != AhaCommon.AHA_STATUS_SUSPENDED)
                    m_agentActDesc[7].setEnabled(false);

                m_agentActDesc[8] = new ActionDescriptor(); // separator

                m_agentActDesc[9] = new ActionDescriptor(ACTION_DELETEAGENT);
                m_agentActDesc[9]
                               .setText(AhaCommon
                                       .getString("AHA_MENUITEM_DELETEAGENT"));
                m_agentActDesc[9]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_DELETEAGENT"));
                m_agentActDesc[9].setVerb("DELETE");
                // Shares the "DELETE" verb and menubar action 3 with the remove-domain entry that
                // queryActions builds.
                m_agentActDesc[9].setMenubarAction(3);
                // Delete is enabled whatever the selection size or status, because deleteAgent
                // asks for confirmation and then quits every selected agent in one call.
                m_agentActDesc[9].setEnabled(true);

                m_agentActDesc[10] = new ActionDescriptor(); // separator

                // The agent properties entry uses the AHA_MENUITEM_DOMAINPROPS text keys for its
                // label and help. The request properties entry in queryActions uses the same keys.
                m_agentActDesc[11] = new ActionDescriptor(ACTION_AGENTPROPS);
                m_agentActDesc[11]
                               .setText(AhaCommon
                                       .getString("AHA_MENUITEM_DOMAINPROPS"));
                m_agentActDesc[11]
                               .setHelpText(AhaCommon
                                       .getString("AHA_MENUITEMHELP_DOMAINPROPS"));
                m_agentActDesc[11].setVerb("PROPERTIES");
                m_agentActDesc[11].setMenubarAction(3);
                // Marked as the default action of the agent menu.
                m_agentActDesc[11].setDefault(true);

            } // end if (agentObj)

        } catch (Throwable t) {
            // Failures are logged and not rethrown. m_agentActDesc then holds whatever was
            // assigned before the failure.
            AhaTrace.logError("AhaIntelAAM.initialize()", t);
        }

    }

    /**
     * Agent menu built by initialize. It is null until an agent selection has been initialized.
     * queryActions returns this same array object, not a copy.
     */
    ActionDescriptor[] m_agentActDesc = null;

    /**
     * Starts from an empty array and replaces it with a menu picked by the first selected object's
     * type. Within each type, the choice depends on the context bits 0x10000, 0x20000, 0x40000 and
     * 0x80000, tested with masks. If no branch matches, the empty array is returned, meaning no
     * entries.
     */
    public ActionDescriptor[] queryActions(int context) {
        ActionDescriptor[] actions = null;

        try {

            actions = new ActionDescriptor[0];

            String type = null;
            try {
                // If the type can't be read, no menu can be chosen, so the empty array set just
                // above is returned at once.
                type = m_objNames[0].getObjectType();
            } catch (ObjectNameException ex) {
                AhaTrace
                .logError("AhaIntelligentAgentsActionsManager.queryActions():  could not retrieve object type from ObjectName.");
                return actions; // WE FAILED TO GET THE TYPE SO NOT GOOD!!!!
            }

            actions = new ActionDescriptor[0]; // default if nothing set below

            // Main folder: entries appear only when bit 0x20000 is clear and bit 0x10000 is set.
            // Example: context 0x10000 gives a separator followed by the add-domain entry, while
            // 0x30000 gives an empty menu.
            if (type.equals("ABLEConsoleMainFolder")) {
                if ((context & 0x20000) != 0x20000) {
                    if ((context & 0x10000) == 0x10000) {
                        // Build menu for the "Intelligent Agents" folder...
                        actions = new ActionDescriptor[2];
                        actions[0] = new ActionDescriptor();
                        actions[1] = new ActionDescriptor(ACTION_ADDDOMAIN);
                        actions[1]
                                 .setText(AhaCommon
                                         .getString("AHA_MENUITEM_ADDAGENTDOMAIN"));
                        actions[1]
                                 .setHelpText(AhaCommon
                                         .getString("AHA_MENUITEMHELP_ADDAGENTDOMAIN"));
                        actions[1].setVerb("VERB_ADDDOMAIN");
                    }
                }

            } else if (type.startsWith("ABLEDomainContainer")) {
                // Domain container: bit 0x10000 gives a separator plus remove-domain, otherwise
                // bit 0x40000 gives domain properties. Because the second test is an else-if, a
                // context with both bits set returns only the remove-domain menu.
                if ((context & 0x20000) != 0x20000) {
                    if ((context & 0x10000) == 0x10000) {
                        // Build the menu for the domain
                        actions = new ActionDescriptor[2];
                        actions[0] = new ActionDescriptor();
                        actions[1] = new ActionDescriptor(ACTION_REMOVEDOMAIN);
                        actions[1]
                                 .setText(AhaCommon
                                         .getString("AHA_MENUITEM_REMOVEDOMAIN"));
                        actions[1]
                                 .setHelpText(AhaCommon
                                         .getString("AHA_MENUITEMHELP_REMOVEDOMAIN"));
                        actions[1].setVerb("DELETE");
                        actions[1].setMenubarAction(3);
                    } else if ((context & 0x40000) == 0x40000) {
                        // Build the properties menu for the domain
                        actions = new ActionDescriptor[1];
                        actions[0] = new ActionDescriptor(ACTION_DOMAINPROPS);
                        actions[0]
                                 .setText(AhaCommon
                                         .getString("AHA_MENUITEM_DOMAINPROPS"));
                        actions[0]
                                 .setHelpText(AhaCommon
                                         .getString("AHA_MENUITEMHELP_DOMAINPROPS"));
                        actions[0].setVerb("PROPERTIES");
                        actions[0].setMenubarAction(3);
                    }
                }
            } else if (type.equals("ABLECurrentRequestsContainer")) {
                // Requests container title bar: bit 0x80000 yields a single COLUMNS descriptor. It
                // has a verb but no text, and actionSelected maps it to showColumnsDialog.
                if ((context & 0x80000) == 0x80000) {
                    // Build menu for the Current Requests title bar...
                    AhaTrace.logInformation("inside option actions");
                    actions = new ActionDescriptor[1];
                    int j = 0;
                    actions[j] = new ActionDescriptor(ACTION_CURRENTREQCOLUMNS);
                    actions[j++].setVerb("COLUMNS");

                }
            } else if (type.equals("ABLECurrentRequestsHigh")
                    || type.equals("ABLECurrentRequestsMedium")
                    || type.equals("ABLECurrentRequestsLow")) {
                // Request nodes: bit 0x40000 builds respond, separator and properties. The 0x80000
                // test below is separate, not an else-if, so when both bits are set its array
                // replaces this one. Example: context 0xC0000 returns only the INCLUDE and COLUMNS
                // entries.
                if ((context & 0x40000) == 0x40000) {
                    // Build the properties menu for the request
                    actions = new ActionDescriptor[3];
                    actions[0] = new ActionDescriptor(ACTION_RESPOND);
                    actions[0]
                             .setText(AhaCommon
                                     .getString("AHA_MENUITEM_RESPOND"));
                    actions[0]
                             .setHelpText(AhaCommon
                                     .getString("AHA_MENUITEMHELP_RESPOND"));
                    actions[0].setVerb("VERB_CURREQ_RESPOND");
                    actions[0].setDefault(true);
                    // respondToRequest answers only element 0, so respond is disabled for a
                    // multiple selection while properties stays enabled.
                    if (m_objNames.length > 1) {
                        // Only enable respond if only one object is selected
                        actions[0].setEnabled(false);
                    }
                    actions[1] = new ActionDescriptor(); // separator
                    actions[2] = new ActionDescriptor(ACTION_REQUESTPROPS);
                    actions[2]
                             .setText(AhaCommon
                                     .getString("AHA_MENUITEM_DOMAINPROPS"));
                    actions[2]
                             .setHelpText(AhaCommon
                                     .getString("AHA_MENUITEMHELP_DOMAINPROPS"));
                    actions[2].setVerb("PROPERTIES");
                    actions[2].setMenubarAction(3);
                }
                if ((context & 0x80000) == 0x80000) {
                    // Build menu for the Current Requests title bar...
                    AhaTrace.logInformation("inside request option actions");
                    // j is advanced after each descriptor is filled, so the two entries land at
                    // indices 0 and 1 of the two-slot array.
                    actions = new ActionDescriptor[2];
                    int j = 0;
                    actions[j] = new ActionDescriptor(ACTION_CURRENTREQINCLUDE);
                    actions[j++].setVerb("INCLUDE");

                    actions[j] = new ActionDescriptor(ACTION_CURRENTREQCOLUMNS);
                    actions[j++].setVerb("COLUMNS");
                }
            } else if (type.equals("ABLEAllAgentsContainer")) {
                // All-agents folder: it requires bit 0x20000 clear. Bit 0x40000 gives new agent.
                // Otherwise, with 0x10000 clear and 0x80000 set, it gives the title-bar COLUMNS
                // entry. Example: 0x80000 gives COLUMNS, while 0x90000 gives nothing. The agent
                // type and agent system folders below follow the same rule.
                if ((context & 0x20000) != 0x20000) {
                    if ((context & 0x40000) == 0x40000) {
                        // Build menu for "All Agents" folder...
                        actions = new ActionDescriptor[1];
                        actions[0] = new ActionDescriptor(ACTION_NEWAGENT);
                        actions[0]
                                 .setText(AhaCommon
                                         .getString("AHA_MENUITEM_NEWAGENT"));
                        actions[0]
                                 .setHelpText(AhaCommon
                                         .getString("AHA_MENUITEMHELP_NEWAGENT"));
                        actions[0].setVerb("VERB_NEWAGENT");
                    } else if ((context & 0x10000) != 0x10000
                            && (context & 0x80000) == 0x80000) {
                        // Build menu for the All Agents title bar...
                        actions = new ActionDescriptor[1];
                        int j = 0;
                        actions[j] = new ActionDescriptor(ACTION_CURRENTREQCOLUMNS);
                        actions[j++].setVerb("COLUMNS");
                    }
                }
            } else if (type.equals("ABLEAgentTypeContainer")) {
                // Agent type folder: same bit tests and entries as the all-agents folder.
                // showNewAgentPanel also records the selected type for this folder.
                if ((context & 0x20000) != 0x20000) {
                    if ((context & 0x40000) == 0x40000) {
                        // Build menu for the agent type folder...
                        actions = new ActionDescriptor[1];
                        actions[0] = new ActionDescriptor(ACTION_NEWAGENT);
                        actions[0]
                                 .setText(AhaCommon
                                         .getString("AHA_MENUITEM_NEWAGENT"));
                        actions[0]
                                 .setHelpText(AhaCommon
                                         .getString("AHA_MENUITEMHELP_NEWAGENT"));
                        actions[0].setVerb("VERB_NEWAGENT");
                    } else if ((context & 0x10000) != 0x10000
                            && (context & 0x80000) == 0x80000) {
                        // Build menu for the agent type title bar...
                        actions = new ActionDescriptor[1];
                        int j = 0;
                        actions[j] = new ActionDescriptor(ACTION_CURRENTREQCOLUMNS);
                        actions[j++].setVerb("COLUMNS");
                    }
                }
            } else if (type.equals("ABLEAgentSystemContainer")) {
                // Agent system folder: same bit tests and entries as the all-agents folder.
                if ((context & 0x20000) != 0x20000) {
                    if ((context & 0x40000) == 0x40000) {
                        // Build menu for the agent system folder...
                        actions = new ActionDescriptor[1];
                        actions[0] = new ActionDescriptor(ACTION_NEWAGENT);
                        actions[0]
                                 .setText(AhaCommon
                                         .getString("AHA_MENUITEM_NEWAGENT"));
                        actions[0]
                                 .setHelpText(AhaCommon
                                         .getString("AHA_MENUITEMHELP_NEWAGENT"));
                        actions[0].setVerb("VERB_NEWAGENT");
                    } else if ((context & 0x10000) != 0x10000
                            && (context & 0x80000) == 0x80000) {
                        // Build menu for the agent system title bar...
                        actions = new ActionDescriptor[1];
                        int j = 0;
                        actions[j] = new ActionDescriptor(ACTION_CURRENTREQCOLUMNS);
                        actions[j++].setVerb("COLUMNS");
                    }
                }
            } else if (type.startsWith("ABLEAgentObj")) {
                // Agent nodes reuse the array precomputed in initialize, so the enable states
                // reflect the selection seen by the last initialize call.
                if ((context & 0x40000) == 0x40000) {
                    // Build the properties menu for the agent
                    actions = m_agentActDesc;
                }
            }

        } catch (Throwable t) {
            // Any failure while building a menu yields an empty array, so the host gets no entries
            // rather than an exception.
            AhaTrace.logError("AhaIntelAAM.queryActions()", t);
            return new ActionDescriptor[0];
        }
        return actions;

    }

    /**
     * Routes the chosen action ID to its handler. All exceptions are logged here, so a failing
     * handler never propagates to the host.
     */
    public void actionSelected(int ID, Frame owner) {

        try {
            AhaTrace
            .logInformation("AhaIntelligentAgentsActionsManager.actionSelected(), action: "
                    + ID);
            switch (ID) {
            case ACTION_ADDDOMAIN:
                addDomain(owner);
                break;
            case ACTION_REMOVEDOMAIN:
                removeDomain(owner);
                break;
            case ACTION_HISTORY:
                showAgentHistoryPanel(owner);
                break;
            case ACTION_DOMAINPROPS:
                domainProps(owner);
                break;
            case ACTION_AGENTPROPS:
                agentProps(owner);
                break;
            case ACTION_STARTAGENT:
                startAgent(owner);
                break;
            case ACTION_SUSPENDAGENT:
                suspendAgent(owner);
                break;
            case ACTION_RESUMEAGENT:
                resumeAgent(owner);
                break;
            case ACTION_DELETEAGENT:
                deleteAgent(owner);
                break;
            case ACTION_RESPOND:
                respondToRequest(owner);
                break;
            case ACTION_CURRENTREQCOLUMNS:
                showColumnsDialog(owner);
                break;
            case ACTION_ALLAGENTSRESPOND:
                showAgentCurrentRequestsPanel(owner);
                break;
            case ACTION_NEWAGENT:
                showNewAgentPanel(owner);
                break;
            case ACTION_REQUESTPROPS:
                agentPropsFromRequest(owner);
                break;
            // IDs without a case, including any value this class never assigns to a descriptor,
            // are logged as errors and otherwise ignored.
            default:
                AhaTrace
                .logError("AhaIntelligentAgentsActionsManager.actionSelected() ERROR:  not valid action ID."
                        + ID);
            break;
            }

        } catch (Throwable t) {
            AhaTrace.logError("AhaIntelAAM.queryActions()", t);
        }

    }

    /**
     * Opens agent properties from a selected request. The request's list object is an
     * AbleAgentSituationReport. The domain's description proxy maps that report to the agent's
     * AhaAgentDescription, and the shared properties panel is then shown. If the report can't be
     * read or matched to an agent, the method logs and returns without opening a panel.
     */
    private void agentPropsFromRequest(Frame owner) {

        ObjectName domainObj = null;
        AbleAgentSituationReport asr = null;
        AhaAgentDescription agentDesc = null;

        try {
            asr = (AbleAgentSituationReport) m_objNames[0].getListObject();
        } catch (ObjectNameException ex) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentPropsFromRequest():  Error getting object type.");
            return;
        }

        // The domain comes from walking up the request's parent folders, not from the report
        // itself.
        AhaDomainDescription domainDesc = getDomainDescription();
        try {
            agentDesc = domainDesc.getDescsProxy().getDescriptionFromASR(asr);
        } catch (AhaNoMatchingDescriptionException ex) {
            AhaTrace
            .logError("AhaIAAM.agentPropsFromRequest():  The ASR didn't contain an agent name.");
            return;
        }
        agentPropsCommon(agentDesc, domainDesc, owner);
    }

    /**
     * This function shows the change columns panel with the correct list of all
     * available columns and the current column list
     */
    private void showColumnsDialog(Frame owner) {
        // Finds the list manager that owns the current list through a placeholder child of the
        // first selected object. It passes the manager's full and current column sets to
        // ChangeColumnsPanel and stores the result back only when one is returned. A null result,
        // as from a cancelled dialog, leaves the columns unchanged.
        ObjectName intelAgentsListMgrObjName = null;
        AhaBaseListMgr listMgr = null;
        ColumnDescriptor[] allColumns = null;
        ColumnDescriptor[] curColumns = null;
        ColumnDescriptor[] newColumns = null;

        // We need to get the list manager by looking for a faked object under
        // allagents or current requests.
        ObjectNameBuilder builder = new ObjectNameBuilder(m_objNames[0]);
        // Each Java literal here holds two backslashes on each side of the key at run time. The
        // pair of names identifies the list manager placeholder under the selected folder.
        // getAhaUserContext uses the same scheme with a different second key.
        builder.addItem("\\\\AHA_FAKENAME_KEY\\\\",
                "\\\\AHA_LISTMANAGER_KEY\\\\", 0);
        intelAgentsListMgrObjName = builder.getObjectName();

        // get the list manager from iNav
        try {
            listMgr = (AhaBaseListMgr) intelAgentsListMgrObjName.getListObject();
        } catch (ObjectNameException oneX) {
            AhaTrace
            .logError(
                    "AhaIntelligentAgentsActionsManager.showColumnsDialog()",
                    oneX);
        }

        allColumns = listMgr.getAllColumns();
        curColumns = listMgr.getColumnInfo();

        // The panel is modal to the owner's task manager when an owner frame exists. getParentUTM
        // returns null when there is no owner frame.
        newColumns = new ChangeColumnsPanel("Change columns panel")
        .changeColumns(allColumns, curColumns,
                (UserTaskManager)getParentUTM(owner));
        if (newColumns != null) {
            listMgr.setColumnInfo(newColumns);
        }
    }
    
    /**
     * Wraps the owner frame so dialogs can be parented to it. It returns null when owner is null.
     * Callers cast the result to UserTaskManager and pass it as the parent, so a null parent goes
     * through as null.
     */
    private Object getParentUTM(Frame owner) {
    	Object parentUTM = null;
		if (owner != null) {
			parentUTM = new OpNavUserTaskManager(owner);
		} 
    	return parentUTM;
    	
    }
    /**
     * Prepares an AhaNewAgentBean with the domain's service root, the domain description, the
     * owner frame and the user context. It then works out which folder the request came from,
     * loads the available agent list, and opens the NewAgentPanel task with the bean as its
     * listener. If loading the list throws, the method shows an error message and returns without
     * opening the panel.
     */
    public void showNewAgentPanel(Frame owner) {
        ObjectName newAgentObjName = null;

        AhaNewAgentBean newAgentBean = new AhaNewAgentBean();
        AhaDomainDescription domainDesc = getDomainDescription();
        newAgentBean.setServiceRoot(domainDesc.getDomainServiceRoot());
        newAgentBean.setDomainDesc(domainDesc);
        newAgentBean.setOwnerFrame(owner);
        newAgentBean.setAhaUserContext((AhaUserContext) getAhaUserContext());

        String objType = null;
        try {
            objType = m_objNames[0].getObjectType();
            // When an agent node is selected, its parent folder's type is used instead, so
            // choosing New Agent from an agent behaves as if it were chosen on the folder holding
            // that agent.
            if (objType.startsWith("ABLEAgentObj"))
                objType = m_objNames[0].getParentFolder().getObjectType();
        } catch (ObjectNameException e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.showNewAgentPanel() ERROR: error getting object name from iNav"
                    + e.getMessage());
        }
        newAgentBean.setObjType(objType);
        String titleText = null;
        // All three folder types use the same caption key. Only the agent type folder also passes
        // a preselected agent type to the bean.
        if (objType.equals("ABLEAllAgentsContainer")) {
            titleText = AhaCommon.getString("AHA_WINDOWCAPTION_NEWAGENT_1");
        } else if (objType.equals("ABLEAgentSystemContainer")) {
            titleText = AhaCommon.getString("AHA_WINDOWCAPTION_NEWAGENT_1");
        } else if (objType.equals("ABLEAgentTypeContainer")) {
            String agentType = null;
            try {
                // The type folder's list object is the type name as a String. From an agent node
                // it is read from the parent folder, otherwise from the selected folder itself.
                if (m_objNames[0].getObjectType().startsWith("ABLEAgentObj"))
                    agentType = (String) m_objNames[0].getParentFolder().getListObject();
                else
                    agentType = (String) m_objNames[0].getListObject();
            } catch (ObjectNameException e) {
                AhaTrace
                .logError("AhaIntelligentAgentsActionsManager.showNewAgentPanel() ERROR: error getting object name from iNav"
                        + e.getMessage());
            }
            newAgentBean.setSelectedAgentType(agentType);
            titleText = AhaCommon.getString("AHA_WINDOWCAPTION_NEWAGENT_1");
        }

        try {
            newAgentBean.loadAgentList();
        } catch (Exception e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.showNewAgentPanel() ERROR: error getting new agent list: "
                    + e.getMessage());
            String desc = AhaCommon.getString("AHA_ERRORMSG_GETNEWAGENTLIST");
            new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, null)
            .invoke();
            return;
        }
        try {

            // The bean gets the task manager reference and is registered for commit, cancel and
            // action events before invoke. It is also notified when the AgentTypes element
            // finishes, through the notify-complete listener.
            UserTaskManager utm = new UserTaskManager(
                    "com.ibm.able.jas.console.AhaPanels", "NewAgentPanel",
                    new DataBean[] { newAgentBean }, null, (UserTaskManager) getParentUTM(owner));
            newAgentBean.setUTM(utm);
            utm.addCommitListener(newAgentBean);
            utm.addCancelListener(newAgentBean);
            utm.addTaskActionListener(newAgentBean);
            utm.addTaskNotifyCompleteListener(newAgentBean, "AgentTypes");
            utm.setCaptionText("NewAgentPanel", titleText);
            utm.invoke();
        } catch (TaskManagerException e) {
            AhaTrace.logError("AhaPropertiesDataBean.showAgentHistoryPanel() "
                    + "ERROR: couldn't display panel." + e.toString());
        }
    }

    /**
     * Shows properties for a selected domain container. Its list object is the
     * AhaDomainDescription, and the domain's parent folder is given to the bean as its agent
     * container. The bean is loaded before the MainDomainPropPanel task is created. The caption is
     * the domain description text, a space, then the localized properties caption.
     */
    private void domainProps(Frame owner) {

        ObjectName domainObjName = null;
        AhaDomainDescription domainDescription = null;
        AhaDomainPropsBean domainPropsBean = null;

        try {
            domainDescription = (AhaDomainDescription) m_objNames[0]
                                                                  .getListObject();
        } catch (ObjectNameException ex) {
            // Shouldn't get here.
            AhaTrace
            .logError(
                    "AhaIntelligentAgentsActionsManager.domainProps() ERROR:  object name exception.",
                    ex);
        }

        domainPropsBean = new AhaDomainPropsBean();
        domainPropsBean.setDomainDesc(domainDescription);
        domainPropsBean.setAhaUserContext((AhaUserContext) getAhaUserContext());

        try {
            domainPropsBean.setAgentContainer(m_objNames[0].getParentFolder());
        } catch (ObjectNameException ex) {
            // Shouldn't get here.
            AhaTrace
            .logError(
                    "AhaIntelligentAgentsActionsManager.domainProps() ERROR:  object name exception.",
                    ex);
        }

        domainPropsBean.load();

        try {
            UserTaskManager utm = new UserTaskManager(
                    "com.ibm.able.jas.console.AhaPanels", "MainDomainPropPanel",
                    new DataBean[] { domainPropsBean }, null, (UserTaskManager) getParentUTM(owner));

            domainPropsBean.setUTM(utm);
            utm.addCommitListener(domainPropsBean);
            utm.addCancelListener(domainPropsBean);
            utm.addTaskActionListener(domainPropsBean);

            String titleBarTxt = domainDescription.getDesc()
            + " "
            + AhaCommon
            .getString("AHA_WINDOWCAPTION_DOMAINPROPS");
            utm.setCaptionText("MainDomainPropPanel", titleBarTxt);

            utm.invoke();
        } catch (TaskManagerException e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR trying to display properties: "
                    + e.getMessage());
        }

    }

    // Utility method to return the user context kept in the fake domain list
    // object under the Intelligent Agents folder
    private AhaUserContext getAhaUserContext() {
        // Finds the folder that holds the domain list placeholder by climbing from the first
        // selected object. The main folder is used as is, a domain container climbs one level, the
        // three listed containers climb two, and anything else climbs three. Example: an agent
        // node climbs agent, container, domain, then main folder. The placeholder's list object is
        // returned as the user context, or null if a lookup throws.
        ObjectName domainListObjName = null;
        ObjectNameBuilder newBuilder = null;
        ObjectName parentObjName = null;
        AhaUserContext uc = null;

        try {
            String type = m_objNames[0].getObjectType();
            if (type.equals("ABLEConsoleMainFolder"))
                parentObjName = m_objNames[0];
            else if (type.startsWith("ABLEDomainContainer"))
                parentObjName = m_objNames[0].getParentFolder();
            else if (type.equals("ABLEAllAgentsContainer")
                    || type.equals("ABLEAgentsBySystemContainer")
                    || type.equals("ABLEAgentsByTypeContainer"))
                parentObjName = m_objNames[0].getParentFolder()
                .getParentFolder();
            else
                parentObjName = m_objNames[0].getParentFolder()
                .getParentFolder().getParentFolder();

            // do an end run around iNav. Build an object name for the fake
            // domain list
            // under the Intelligent Agents folder.
            newBuilder = new ObjectNameBuilder(parentObjName);
            // Builds a placeholder child name under the main folder. The runtime key strings carry
            // two backslashes on each side. Its list object is where the user context is kept.
            newBuilder.addItem("\\\\AHA_FAKENAME_KEY\\\\",
                    "\\\\AHA_DOMAINLIST_KEY\\\\", 0);
            domainListObjName = newBuilder.getObjectName();
            // Now get the necessary object
            uc = (AhaUserContext) domainListObjName.getListObject();
        } catch (ObjectNameException ex) {
            AhaTrace.logError("ActionsManager.getDomainList() error: ", ex);
        }
        return uc;
    }

    /**
     * Opens properties for the first selected agent, using the domain found by walking up its
     * parent folders.
     */
    private void agentProps(Frame owner) {

        AhaAgentDescription agentDesc = null;
        try {
            agentDesc = (AhaAgentDescription) m_objNames[0].getListObject();
        } catch (ObjectNameException ex) {
            // Shouldn't get here.
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR:  object name exception.");
        }

        agentPropsCommon(agentDesc, getDomainDescription(), owner);
    }

    /**
     * Shared by agent and request properties. It loads the property bean, then fetches the
     * autonomy level from the remote agent. If that fetch throws RemoteException, an error dialog
     * naming the agent's pool is shown and no panel opens. Otherwise it builds the MainProperty
     * task, sets its caption, and disables buttons that the agent's status or customizer data
     * can't support.
     */
    private void agentPropsCommon(AhaAgentDescription agentDesc,
            AhaDomainDescription domainDesc, Frame owner) {
        UserTaskManager utm = null;
        ObjectName domainObj = null;
        ObjectName agentObj = null;

        AhaPropertiesDataBean propDataBean = new AhaPropertiesDataBean();

        propDataBean.setAgentDesc(agentDesc);
        propDataBean.setDomainDescription(domainDesc);
        propDataBean.load();
        try {
            propDataBean.loadAutonomyLevel();
        } catch (RemoteException ex) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR: getting autonomy level from remote agent, error : "
                    + ex.getMessage());

            // The pool name is inserted into the localized connect-error text through
            // MessageFormat placeholder {0}.
            String poolName = (String) agentDesc.getPoolName();
            String errorString = MessageFormat.format(AhaCommon
                    .getString("AHA_ERRORMSG_AGENTCONNECT"),
                    new Object[] { poolName });
            String[] buttons = { AhaCommon.getString("AHA_MSG_OKRESPONSE") };
            TaskMessage tm = new TaskMessage((UserTaskManager) getParentUTM(owner),
                    errorString, AhaCommon
                    .getString("AHA_WINDOWCAPTION_ERRORDIALOG"),
                    1, buttons, null);
            tm.invoke();
            return;
        }

        try {
            utm = new UserTaskManager("com.ibm.able.jas.console.AhaPanels",
                    "MainProperty", new DataBean[] { propDataBean }, null, (UserTaskManager) getParentUTM(owner));

            propDataBean.setUTM(utm);
            utm.addCommitListener(propDataBean);
            utm.addCancelListener(propDataBean);
            utm.addTaskActionListener(propDataBean);

            // Caption shape: display name, a space, the localized properties caption, " - ", then
            // the displayable system name.
            String titleBarTxt = (String) agentDesc
            .get("javax.agent.agent-display-name")
            + " "
            + AhaCommon
            .getString("AHA_WINDOWCAPTION_AGENTPROPS")
            + " - " + agentDesc.getDisplayableSystemName();
            utm.setCaptionText("MainProperty", titleBarTxt);

            // The bean listens for selection changes on the autonomy level buttons, so it can
            // react while the panel is open.
            utm.addTaskSelectionListener(propDataBean,
            "AutonomyLevel.AutonomyLevelButtons");

            // History and reset need a running agent, so they are disabled for an agent whose
            // status is STOPPED.
            if (agentDesc.getAhaStatus() == AhaCommon.AHA_STATUS_STOPPED) {
                utm.setEnabled("GeneralProps.HistoryButton", false);
                utm.setEnabled("GeneralProps.ResetButton", false);
            }

            // The runtime class name of the remote reference is compared with the default agent
            // stub name, so only agents reached through that stub class can enable the customize
            // and about buttons.
            String agentClass = ((Object) (agentDesc.getAgentRMIRef()))
            .getClass().getName();
            // Fetched from the remote agent. Failures of these remote calls fall into the
            // RemoteException and AbleException clauses below and are logged, and the panel is not
            // shown.
            String[] customizerInfo = ((AbleEServerAgent) agentDesc
                    .getAgentRMIRef()).getCustomizerInfo();

            // Customize stays enabled only for the default agent stub with non-null customizer
            // info whose element 0 is non-null. The null test comes before the index, so a null
            // array never reaches customizerInfo[0].
            if (!(agentClass.equals("com.ibm.able.platform.AbleEServerDefaultAgent_Stub"))
                    || (customizerInfo == null)
                    || (customizerInfo[0] == null))
                utm.setEnabled("GeneralProps.CustomizeButton", false);

            // About also needs at least six entries and a non-null element 3. Example: a
            // four-element array with element 0 set keeps Customize enabled but disables About,
            // because the length test fails before index 3 is read.
            if (!(agentClass.equals("com.ibm.able.platform.AbleEServerDefaultAgent_Stub"))
                    || (customizerInfo == null)
                    || (customizerInfo.length < 6)
                    || (customizerInfo[3] == null))
                utm.setEnabled("GeneralProps.AboutButton", false);

            utm.invoke();
        } catch (TaskManagerException e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR trying to display properties: "
                    + e.getMessage());
        } catch (AbleException e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR trying to display properties: "
                    + e.getMessage());
        } catch (RemoteException e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR trying to display properties: "
                    + e.getMessage());
        } catch (TaskDefinitionException e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR trying to display properties: "
                    + e.getMessage());
        }

    }

    /**
     * Reads the user context before opening the new-domain task and hands it to the bean as the
     * domain list the new domain is added to. After invoke returns, the whole window is refreshed
     * so the tree picks up any domain that was added.
     */
    private void addDomain(Frame owner) {
        AhaUserContext uc = (AhaUserContext) getAhaUserContext();
        AhaNewDomainBean newDomainBean = new AhaNewDomainBean();
        newDomainBean.load();

        try {
            UserTaskManager utm = new UserTaskManager(
                    "com.ibm.able.jas.console.AhaNewDomain", "MainPanel",
                    new DataBean[] { newDomainBean }, null, (UserTaskManager) getParentUTM(owner));

            newDomainBean.setUTM(utm);
            newDomainBean.setDomainList(uc);

            utm.addCommitListener(newDomainBean);
            utm.addCancelListener(newDomainBean);
            utm.addTaskActionListener(newDomainBean);
            utm.invoke();
            UIServices uis = new UIServices();
            // refreshAll is given the owner frame and an empty string. A failure here is logged
            // separately from task manager errors.
            uis.refreshAll(owner, "");
            AhaTrace.logInformation("Just refeshed all because a domain was added");
        } catch (TaskManagerException tme) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.addDomain() ERROR: TaskManager exception.");
        } catch (UIServicesException use) {
            AhaTrace
            .logError("AhaUserContext.addDomain(): error refreshing window after adding domain");
        }
    }

    /**
     * Answers a pending request. The request's list object is the situation report, and the domain
     * is two folders up: request, requests container, domain. The bean receives a new
     * AbleAgentSituationReport constructed from the selected one, along with the domain and owner
     * frame. It is loaded before the AhaRespond task opens.
     */
    private void respondToRequest(Frame owner) {
        AhaDomainDescription domainDesc = null;
        AbleAgentSituationReport asr = null;

        try {
            asr = (AbleAgentSituationReport) m_objNames[0].getListObject();
            domainDesc = (AhaDomainDescription) m_objNames[0]
                                                           .getParentFolder().getParentFolder().getListObject();
        } catch (ObjectNameException ex) {
            // Shouldn't get here.
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.agentProps() ERROR:  object name exception.");
        }

        AhaRespondBean respondBean = new AhaRespondBean();

        // set the data into the data bean
        respondBean.setDomainDescription(domainDesc);
        respondBean.setAbleAgentSituationReport(new AbleAgentSituationReport(
                asr));
        respondBean.setOwnerFrame(owner);

        respondBean.load();

        try {
            // Layout overrides for the respond panel. Keys name a panel element prefixed with "@",
            // and values are semicolon-separated attribute:value pairs that UserTaskManager
            // applies to that element.
            Properties respondProps = new Properties();
            respondProps.put("@MainPanel", "ROWS:6");
            respondProps.put("@MainPanel.Group1", "CELL:0,4");
            respondProps.put("@MainPanel.Group2",
            "INSETLEFT:20;INSETTOP:20;INSETRIGHT:20;COLSPAN:3");
            respondProps.put("@MainPanel.Image2", "INSETRIGHT:20");
            respondProps.put("@MainPanel.requestProblem.CAPTION",
            "INSETLEFT:20");
            respondProps.put("@MainPanel.requestResponse.CAPTION",
            "INSETLEFT:20");
            respondProps.put("@MainPanel.requestResponses",
            "INSETRIGHT:20;COLSPAN:3;INSETLEFT:20;INSETBOTTOM:20");
            respondProps.put("@MainPanel.requestProblem",
            "FILL:HORIZONTAL;COLSPAN:2;OPTIMUM-LENGTH:40");
            UserTaskManager utm = new UserTaskManager(
                    "com.ibm.able.jas.console.AhaRespond", respondProps,
                    "MainPanel", new DataBean[] { respondBean }, null, (UserTaskManager) getParentUTM(owner));

            respondBean.setUTM(utm);

            utm.addCommitListener(respondBean);
            utm.addCancelListener(respondBean);
            utm.addTaskActionListener(respondBean);
            // The caption parameters are the report's agent description and system name, filling
            // placeholders {0} and {1} of the respond caption text.
            Object cP[] = new Object[] { asr.getAgentDescription(),
            asr.getSystemName() };
            String titleBarTxt = MessageFormat.format(AhaCommon
            		.getString("AHA_WINDOWCAPTION_RESPOND"), cP);
            utm.setCaptionText("MainPanel", titleBarTxt);
            utm.invoke();

        } catch (TaskManagerException e) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.respondToRequest() ERROR: TaskManager exception.");
        }
    }

    /**
     * Asks separately for each selected domain whether to remove it. Answer index 0, the first
     * button and labelled Yes, removes the domain through the user context and refreshes the
     * window. Any other answer skips only that domain. If a domain's description can't be read,
     * the method returns at once, and domains removed earlier in the loop stay removed.
     */
    private void removeDomain(Frame owner) {
        int domainIndex = 0;
        UIServices uip = new UIServices();
        AhaDomainDescription domainDescription = null;
        String domainDesc = null;
        AhaUserContext uc = null;
        int ans;

        uc = (AhaUserContext) getAhaUserContext();

        for (int i = 0; i < m_objNames.length; i++) {
            try {
                domainDescription = (AhaDomainDescription) m_objNames[i]
                                                                       .getListObject();
                domainDesc = domainDescription.getDesc();
            } catch (ObjectNameException ex) {
                // Shouldn't get here.
                AhaTrace
                .logError("AhaIntelligentAgentsActionsManager.removeDomain() ERROR:  object name error.");
                return;
            }
            // Put up Yes No dialog.
            String answers[] = new String[2];
            // Button order matters: the comparison with 0 below relies on Yes being the first
            // answer.
            answers[0] = AhaCommon.getString("AHA_MSG_YESRESPONSE");
            answers[1] = AhaCommon.getString("AHA_MSG_NORESPONSE");
            TaskMessage tm = new TaskMessage((UserTaskManager) getParentUTM(owner),
                    MessageFormat
                    .format(AhaCommon
                            .getString("AHA_MSG_CONFIRMREMOVEDOMAIN"),
                            new Object[] { domainDesc }),
                            AhaCommon
                            .getString("AHA_WINDOWCAPTION_REMOVEAGENTDOMAIN"),
                            3,
                            answers, null);
            // invoke returns the index of the chosen button. Example: picking No returns 1, and
            // the loop moves on to the next domain.
            ans = tm.invoke();
            if (ans == 0) {
                try {
                    uc.removeDomain(domainDescription);
                    AhaTrace.logInformation("before refreshAll - removing domain");
                    uip.refreshAll(owner, "");
                    AhaTrace.logInformation("after refreshAll - removing domain");
                } catch (UIServicesException us) {
                    AhaTrace
                    .logError("AhaIntelligentAgentsActionsManager.removeDomain() ERROR:  UIServices Error Refreshing");
                }
            }
        }
    }

    /**
     * Lists the current requests of the first selected agent. The bean gets that agent, its domain
     * and the owner frame, then loads the requests. An AgentLoggingException shows a detailed
     * message with the exception's text and stops before any panel opens. Otherwise the caption is
     * formatted from the agent's display name and system name.
     */
    public void showAgentCurrentRequestsPanel(Frame owner) {
        AhaAgentCurrentRequestsDataBean currentRequestBean = new AhaAgentCurrentRequestsDataBean();
        AhaAgentDescription agentDesc = null;

        try {
            agentDesc = (AhaAgentDescription) m_objNames[0].getListObject();
        } catch (ObjectNameException ex) {
            AhaTrace
            .logError(
                    "AhaIntelligentAgentsActionsManager.showAgentCurrentRequestsPanel() ERROR: error getting agent current requests: ",
                    ex);
        }

        currentRequestBean.setAgentDesc(agentDesc);
        currentRequestBean.setDomainDesc(getDomainDescription());
        currentRequestBean.setOwnerFrame(owner);

        try {
            currentRequestBean.loadCurrentRequests();
        } catch (AgentLoggingException ex) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.showAgentCurrentRequestsPanel() ERROR: error getting agent current requests: "
                    + ex.getMessage());
            String desc = AhaCommon.getString("AHA_ERRORMSG_GETCURRENTREQUESTS");
            String details = ex.getLocalizedMessage();
            new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, details)
            .invoke();
            return;
        }

        String displayName = (String) agentDesc
        .get("javax.agent.agent-display-name");
        String systemName = agentDesc.getDisplayableSystemName();

        String captionParams[] = new String[] { displayName, systemName };
        String titleText = MessageFormat.format(AhaCommon
                .getString("AHA_WINDOWCAPTION_CURRENTREQUESTS"),
                captionParams);

        try {

            Properties props = new Properties();
            // Marks the requests table as a large data set in the panel's layout properties.
            props.put("@CurrentRequestsPanel.CurrentRequestsTable",
                    "LARGE-DATASET:TRUE");

            UserTaskManager ajstm = new UserTaskManager(
                    "com.ibm.able.jas.console.AhaAgentCurrentRequests",
                    props, "CurrentRequestsPanel",
                    new DataBean[] { currentRequestBean }, null, (UserTaskManager) getParentUTM(owner));
            ajstm.setCaptionText("CurrentRequestsPanel", titleText);

            currentRequestBean.setUTM(ajstm);

            ajstm.addCommitListener(currentRequestBean);
            ajstm.addCancelListener(currentRequestBean);
            ajstm.addTaskActionListener(currentRequestBean);
            // The bean also listens for row selection in the requests table.
            ajstm.addTaskSelectionListener(currentRequestBean,
            "CurrentRequestsTable");

            ajstm.invoke();
        } catch (TaskManagerException ex) {
            AhaTrace
            .logError("AhaPropertiesDataBean.showAgentCurrentRequestsPanel() ERROR: couldn't display panel."
                    + ex.toString());
        }
    }

    /**
     * Shows the history log of the first selected agent only, matching the menu rule that disables
     * history for multiple selections. A logging failure shows a detailed message and returns
     * before the panel opens.
     */
    public void showAgentHistoryPanel(Frame owner) {

        AgentDescription[] agentDescs = null;

        AhaAgentHistoryDataBean agentHistoryBean = new AhaAgentHistoryDataBean();

        // Converts every selected agent to its directory description, but only element 0 is used
        // below.
        agentDescs = getADSAgentDescriptions();

        agentHistoryBean.setAgentDesc(agentDescs[0]);
        agentHistoryBean.setDomainDescription(getDomainDescription());

        try {
            agentHistoryBean.loadHistory();
        } catch (AgentLoggingException ex) {
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.showAgentHistoryPanel() ERROR: error getting agent history: "
                    + ex.getMessage());
            String desc = AhaCommon.getString("AHA_ERRORMSG_GETHISTORY");
            String details = ex.getLocalizedMessage();
            new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, details)
            .invoke();
            return;
        }

        String displayName = (String) agentDescs[0]
                                                 .get("javax.agent.agent-display-name");
        String systemName;
        AhaDomainDescription domainDesc = getDomainDescription();
        // The directory description is wrapped in a new AhaAgentDescription with the domain so the
        // displayable system name for the caption can be read from it.
        AhaAgentDescription agentDesc = new AhaAgentDescription(
                agentDescs[0], domainDesc);
        systemName = agentDesc.getDisplayableSystemName();
        String captionParams[] = new String[] { displayName, systemName };
        String titleText = MessageFormat.format(AhaCommon
                .getString("AHA_WINDOWCAPTION_HISTORY"), captionParams);

        try {

            // Layout overrides for the history panel: table size and insets, default column widths
            // of 40, and insets for the two text fields and their captions.
            Properties props = new Properties();
            props.put("@HistoryPanel.HistoryLogTable",
                    "LARGE-DATASET:TRUE;OPTIMUM-LENGTH:160;INSETLEFT:10;INSETRIGHT:10");
            props.put("@HistoryPanel.LogEntryAction", "DEFAULTWIDTH:40");
            props.put("@HistoryPanel.LogEntryDescription", "DEFAULTWIDTH:40");
            props.put("@HistoryPanel.SummaryColumn", "DEFAULTWIDTH:40");
            props.put("@HistoryPanel.HistoryLogTable.CAPTION", "INSETLEFT:10");
            props.put("@HistoryPanel.String1", "INSETTOP:10;INSETRIGHT:10");
            props.put("@HistoryPanel.String1.CAPTION",
            "INSETLEFT:10;INSETTOP:10");
            props.put("@HistoryPanel.String2", "INSETRIGHT:10;INSETBOTTOM:20");
            props.put("@HistoryPanel.String2.CAPTION",
            "INSETLEFT:10;INSETBOTTOM:20");

            UserTaskManager ajstm = new UserTaskManager(
                    "com.ibm.able.jas.console.AhaHistory", props,
                    "HistoryPanel", new DataBean[] { agentHistoryBean }, null, (UserTaskManager) getParentUTM(owner));
            ajstm.setCaptionText("HistoryPanel", titleText);

            agentHistoryBean.setUTM(ajstm);

            ajstm.addCommitListener(agentHistoryBean);
            ajstm.addCancelListener(agentHistoryBean);
            ajstm.addTaskActionListener(agentHistoryBean);
            ajstm.addTaskSelectionListener(agentHistoryBean,
            "HistoryLogTable");

            ajstm.invoke();
        } catch (TaskManagerException ex) {
            AhaTrace.logError("AhaPropertiesDataBean.showAgentHistoryPanel() "
                    + "ERROR: couldn't display panel." + ex.toString());
        }
    }

    /**
     * Finds the owning domain from the first selected object's parent folder type. Under a domain
     * container the parent itself is the domain. Under the four listed containers the domain is
     * the grandparent. Anything else is three levels up. Example: an agent under a type folder
     * inside the by-type container climbs folder, container, domain. Returns null if a lookup
     * throws.
     */
    private AhaDomainDescription getDomainDescription() {
        ObjectName parentObjName = null;
        AhaDomainDescription domainDesc = null;
        String containerType = null;

        try {
            containerType = m_objNames[0].getParentFolder().getObjectType();
            if (containerType.startsWith("ABLEDomainContainer")) {
                domainDesc = (AhaDomainDescription) m_objNames[0]
                                                               .getParentFolder().getListObject();
            } else if (containerType.equals("ABLEAllAgentsContainer")
                    || containerType.equals("ABLECurrentRequestsContainer")
                    || containerType.equals("ABLEAgentsBySystemContainer")
                    || containerType.equals("ABLEAgentsByTypeContainer")) {
                domainDesc = (AhaDomainDescription) m_objNames[0]
                                                               .getParentFolder().getParentFolder().getListObject();
            } else {
                domainDesc = (AhaDomainDescription) m_objNames[0]
                                                               .getParentFolder().getParentFolder().getParentFolder()
                                                               .getListObject();
            }
        } catch (ObjectNameException ex) {
            // Shouldn't get here.
            AhaTrace
            .logError("AhaIntelligentAgentsActionsManager.getDomainDescription() ERROR:  object name exception:"
                    + ex.toString());
        }

        return domainDesc;

    }

    /**
     * Starts each selected agent with its own initializeAgent call. An agent with no remote
     * reference gets an unstartable message. Any other agent that fails gets an error dialog with
     * the failure text. In both cases the loop continues with the next agent. agentDescs and
     * agentRMIRefs are built in m_objNames order, so index i names the same agent in all three
     * arrays.
     */
    public void startAgent(Frame owner) {
        ObjectName domainObj = null;
        ObjectName agentObj = null;
        AbleAgentSituationReport asr = null;
        AblePlatformAgent[] agentRMIRefs = null;
        int agentStatus = 0;
        String displayName = null;
        String errorMsg = null;

        AhaDomainDescription domDesc = getDomainDescription();

        // The lifecycle service is looked up by name from the domain's service root and cast.
        AgentLifeCycleService agentLifeCycleSvc = (AgentLifeCycleService) domDesc
        .getDomainServiceRoot().getService("agent-life-cycle-service");

        AgentDescription[] agentDescs = getADSAgentDescriptions();

        agentRMIRefs = getAgentRMIRefs();

        for (int i = 0; i < m_objNames.length; i++) {
            if (agentRMIRefs[i] == null) {
                displayName = (String) agentDescs[i]
                                                  .get("javax.agent.agent-display-name");
                String desc = MessageFormat.format(AhaCommon	
                		.getString("AHA_ERRORMSG_UNSTARTABLEAGENT"),
                		new Object[] { displayName });
                String details = AhaCommon.getString("AHA_ERRORMSG_UNSTARTABLEAGENT_DETAILS");
                new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, details)
                .invoke();
            } else {
                // Reset on every pass so an earlier agent's failure isn't reported again for a
                // later one.
                errorMsg = null;
                try {
                    AbleSecureKey sk = null;
                    // For a secure domain a new key is generated for each initializeAgent call,
                    // inside the loop. Otherwise the key passed is null.
                    if (domDesc.getIsSecure())
                        sk = domDesc.mySecSppt.generateKey();
                    agentLifeCycleSvc.initializeAgent(agentRMIRefs[i], sk);
                } catch (NamingException ne) {
                    AhaTrace
                    .logError(
                            "AhaIntelligentAgentsActionsManager.startAgent() ERROR: "
                            + ne.toString());
                    errorMsg = ne.getLocalizedMessage();
                } catch (AgentLifeCycleException ale) {
                    AhaTrace
                    .logError(
                            "AhaIntelligentAgentsActionsManager.startAgent() ERROR: "
                            + ale.toString());
                    errorMsg = ale.getLocalizedMessage();
                } catch (AgentLifeCycleFailure alf) {
                    AhaTrace
                    .logError(
                            "AhaIntelligentAgentsActionsManager.startAgent() ERROR: "
                            + alf.toString());
                    errorMsg = alf.getLocalizedMessage();
                }
                if (errorMsg != null) {
                    // The agent couldn't be started.
                    displayName = (String) agentDescs[i]
                                                      .get("javax.agent.agent-display-name");
                    String desc = MessageFormat.format(AhaCommon
                            .getString("AHA_ERRORMSG_STARTAGENT"),
                            new Object[] { displayName });
                    new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, errorMsg)
                    .invoke();
                }
            } // end else
        }

    }

    /**
     * Collects each selected agent's remote reference in selection order. An element may be null
     * when the agent has no reference, which startAgent reports as unstartable. If any list object
     * can't be read, the whole result is null rather than a partly filled array.
     */
    private AblePlatformAgent[] getAgentRMIRefs() {
        ObjectName agentObj = null;
        AhaAgentDescription agentDesc = null;
        AblePlatformAgent[] agentRefs = new AblePlatformAgent[m_objNames.length];

        for (int i = 0; i < m_objNames.length; i++) {
            try {
                AhaAgentDescription description = (AhaAgentDescription) m_objNames[i]
                                                                             .getListObject();
                agentRefs[i] = description.getAgentRMIRef();
            } catch (ObjectNameException ex) {
                // Shouldn't get here.
                AhaTrace
                .logError("AhaIntelligentAgentsActionsManager.getAgentDescriptions() ERROR:  object name exception.");
                return null;
            }
        }
        return agentRefs;
    }

    /**
     * Collects each selected agent's directory description in selection order, for the batch
     * lifecycle calls and history. Any unreadable list object makes the whole result null.
     */
    private AgentDescription[] getADSAgentDescriptions() {
        ObjectName agentObj = null;
        AhaAgentDescription agentDesc = null;
        AgentDescription[] agentDescs = new AgentDescription[m_objNames.length];

        for (int i = 0; i < m_objNames.length; i++) {
            try {
                agentDesc = (AhaAgentDescription) m_objNames[i]
                                                             .getListObject();
                agentDescs[i] = agentDesc
                .getADSAgentDescription();
            } catch (ObjectNameException ex) {
                // Shouldn't get here.
                AhaTrace
                .logError("AhaIntelligentAgentsActionsManager.getAgentDescriptions() ERROR:  object name exception.");
                return null;
            }
        }
        return agentDescs;
    }

    /**
     * Asks for confirmation listing the selected agents and returns on cancel. Otherwise it quits
     * every selected agent in one quitAgents call. Any failure produces a single error dialog for
     * the whole batch. On success a status-bar message reports the count.
     */
    public void deleteAgent(Frame owner) {
        ObjectName domainObj = null;
        AgentDescription[] agentDescs = null;
        String displayName = null;
        String errorMsg = null;

        int ans;

        AhaConfirmDeleteMessage confirmDeleteMessage = new AhaConfirmDeleteMessage(
                m_objNames, (UserTaskManager) getParentUTM(owner));
        confirmDeleteMessage.display();
        ans = confirmDeleteMessage.getAnswer();
        if (ans == AhaConfirmDeleteMessage.AHA_CANCEL)
            return;

        else {
            // The domain and service are looked up only after confirmation, so cancelling does no
            // remote work.
            AhaDomainDescription domDesc = getDomainDescription();

            AgentLifeCycleService agentLifeCycleSvc = (AgentLifeCycleService) domDesc
            .getDomainServiceRoot().getService(
            "agent-life-cycle-service");

            agentDescs = getADSAgentDescriptions();

            try {
                AbleSecureKey sk = null;
                if (domDesc.getIsSecure())
                    sk = domDesc.mySecSppt.generateKey();
                agentLifeCycleSvc.quitAgents(agentDescs, sk);
            } catch (NamingException ne) {
                errorMsg = ne.getLocalizedMessage();
                AhaTrace
                .logError(
                        "AhaIntelligentAgentsActionsManager.stopAgent() ERROR: "
                        + ne.toString());
            } catch (AgentLifeCycleException ale) {
                errorMsg = ale.getLocalizedMessage();
                AhaTrace
                .logError(
                        "AhaIntelligentAgentsActionsManager.stopAgent() ERROR: "
                        + ale.toString());
            } catch (AgentLifeCycleFailure alf) {
                errorMsg = alf.getLocalizedMessage();
                AhaTrace
                .logError(
                        "AhaIntelligentAgentsActionsManager.stopAgent() ERROR: "
                        + alf.toString());
            }

            if (errorMsg != null) {
                String desc = AhaCommon.getString("AHA_ERRORMSG_DELETEAGENT");
                new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, errorMsg)
                .invoke();
            } else {
                // Both counts are the number of selected agents, since a successful quitAgents
                // call raises no error. Example: deleting three agents formats the message with 3
                // and 3.
                int removedCount = agentDescs.length;
                int origCount = agentDescs.length;
                errorMsg = AhaCommon
                .getString(
                        "AHA_MSG_AGENTSDELETED",
                        new Object[] { new Integer(removedCount),
                                new Integer(origCount) });

                // The message goes to the status area through UIServices. The last argument 2 is
                // handed to AhaDelayedStatus as given.
                new AhaDelayedStatus(new UIServices(), owner, errorMsg, 2)
                .updateStatus();
            }
        }

    }

    /**
     * Suspends all selected agents in one suspendAgents call, with one key for a secure domain.
     * Any failure shows a single error dialog. Success shows nothing, and no refresh is done here.
     */
    public void suspendAgent(Frame owner) {
        ObjectName domainObj = null;
        AgentDescription[] agentDescs = null;
        String displayName = null;
        String errorMsg = null;

        AhaDomainDescription domDesc = getDomainDescription();

        AgentLifeCycleService agentLifeCycleSvc = (AgentLifeCycleService) domDesc
        .getDomainServiceRoot().getService("agent-life-cycle-service");

        agentDescs = getADSAgentDescriptions();

        try {
            AbleSecureKey sk = null;
            if (domDesc.getIsSecure())
                sk = domDesc.mySecSppt.generateKey();
            agentLifeCycleSvc.suspendAgents(agentDescs, sk);
        } catch (NamingException ne) {
            errorMsg = ne.getLocalizedMessage();
            AhaTrace.logError(
                    "AhaIntelligentAgentsActionsManager.suspendAgent() ERROR: "
                    + ne.toString());
        } catch (AgentLifeCycleException ale) {
            errorMsg = ale.getLocalizedMessage();
            AhaTrace.logError(
                    "AhaIntelligentAgentsActionsManager.suspendAgent() ERROR: "
                    + ale.toString());
        } catch (AgentLifeCycleFailure alf) {
            errorMsg = alf.getLocalizedMessage();
            AhaTrace.logError(
                    "AhaIntelligentAgentsActionsManager.suspendAgent() ERROR: "
                    + alf.toString());
        }

        if (errorMsg != null) {
            String desc = AhaCommon.getString("AHA_ERRORMSG_SUSPENDAGENT");
            new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, errorMsg)
            .invoke();
        }

    }

    /**
     * Resumes all selected agents in one resumeAgents call, with the same key and error handling
     * as suspendAgent.
     */
    public void resumeAgent(Frame owner) {
        ObjectName domainObj = null;
        AgentDescription[] agentDescs = null;
        String displayName = null;
        String errorMsg = null;

        AhaDomainDescription domDesc = getDomainDescription();

        AgentLifeCycleService agentLifeCycleSvc = (AgentLifeCycleService) domDesc
        .getDomainServiceRoot().getService("agent-life-cycle-service");

        agentDescs = getADSAgentDescriptions();

        try {
            AbleSecureKey sk = null;
            if (domDesc.getIsSecure())
                sk = domDesc.mySecSppt.generateKey();
            agentLifeCycleSvc.resumeAgents(agentDescs, sk);
        } catch (NamingException ne) {
            errorMsg = ne.getLocalizedMessage();
            AhaTrace.logError(
                    "AhaIntelligentAgentsActionsManager.resumeAgent() ERROR: "
                    + ne.toString());
        } catch (AgentLifeCycleException ale) {
            errorMsg = ale.getLocalizedMessage();
            AhaTrace.logError(
                    "AhaIntelligentAgentsActionsManager.resumeAgent() ERROR: "
                    + ale.toString());
        } catch (AgentLifeCycleFailure alf) {
            errorMsg = alf.getLocalizedMessage();
            AhaTrace.logError(
                    "AhaIntelligentAgentsActionsManager.resumeAgent() ERROR: "
                    + alf.toString());
        }

        if (errorMsg != null) {
            String desc = AhaCommon.getString("AHA_ERRORMSG_RESUMEAGENT");
            new AhaDetailedMessage((UserTaskManager) getParentUTM(owner), desc, errorMsg)
            .invoke();
        }

    }

    /**
     * Shows message in a dialog with a single OK button and the localized error caption, parented
     * to the owner's task manager when an owner frame exists.
     */
    private void displayErrorMessage(Frame owner, String message) {
        String answers[] = new String[1];
        answers[0] = AhaCommon.getString("AHA_MSG_OKRESPONSE");
        TaskMessage tm = new TaskMessage((UserTaskManager) getParentUTM(owner),
                message, AhaCommon
                .getString("AHA_WINDOWCAPTION_ERRORDIALOG"),
                1, answers, null);
        tm.invoke();
    }

    /**
     * Utility method to return the copyright string.
     */
    private static String getCopyright() {
        return "(C) Copyright Example Corp. 2002";
    }

}
