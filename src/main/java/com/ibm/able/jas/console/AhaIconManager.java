/*
 * Picks the Windows icon for each console tree object from its object type string.
 * getIconDescriptor reads the type from the ObjectName and checks exact names, or prefixes for
 * domains and agents, in a fixed order. For a domain container it also reads the attached domain
 * description, so that the icon can show whether the domain needs attention. A type that matches
 * nothing gets icon index 2. Any throwable is logged and the method returns null.
 */
package com.ibm.able.jas.console;

import com.ibm.as400.opnav.IconDescriptor;
import com.ibm.as400.opnav.IconManager;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.WindowsIconDescriptor;

/**
* Description: This class is responsible for returning the icon descriptor for any tree object that 
* will be displayed on the screen.
* 
*/
public class AhaIconManager implements IconManager
{

    //-------------------------------------------------------------
    //
    // Public methods
    //
    //-------------------------------------------------------------

    /**
     * Satisfies a requirement of the IconManager interface.
     */
    public IconDescriptor getIconDescriptor(ObjectName objectName, int subType)
    {
        // The outer catch of Throwable makes every failure below return null after logging instead
        // of reaching the framework. This includes a null type, a bad cast or a null domain.
        try
        {
            // Never reassigned, so every branch that passes it supplies true; only the two
            // domain-container results pass false directly.
            boolean enabled = true;
            String objType = null;
            // If getObjectType throws, objType stays null and the first equals call throws
            // NullPointerException, which the outer catch turns into a logged null return.
            try
            {
                objType = objectName.getObjectType();
            }
            catch (ObjectNameException e)
            {}

            //-----------------------------------------------------
            // Main folder
            //-----------------------------------------------------

            if (objType.equals("ABLEConsoleMainFolder"))
            {
                return new WindowsIconDescriptor(enabled, 0);
            }

            //-----------------------------------------------------
            // Server domain (1 per domain)
            //-----------------------------------------------------

            else if (objType.startsWith("ABLEDomainContainer"))
            {
                // Domain types are matched by prefix because the domain list manager builds them
                // as "ABLEDomainContainer" followed by the domain's unique tag.
                Object listObj = null;
                try
                {
                    listObj = objectName.getListObject();
                }
                catch (ObjectNameException e)
                {
                    // Unlike the outer handler, this logs without the exception object.
                    AhaTrace.logError("AhaIconManager.getIconDescriptor()");
                    return null;
                }
                // The list object is expected to be the domain description supplied by the domain
                // list manager; any other type fails the cast and ends in the outer catch.
                AhaDomainDescription domDesc = (AhaDomainDescription) listObj;
                // Only the attention state selects icon 13; every other state, such as not
                // connected or connected, gets the base icon 1.
                boolean someProblemInside = (domDesc.getAttentionState() == AhaCommon.AHA_DOMSTATE_ATTENTION);

                //--------------------------------------
                // If domain has problem, show attention icon
                //--------------------------------------

                if (someProblemInside)
                    return new WindowsIconDescriptor(false, 13);
                //--------------------------------------
                // Otherwise, show base icon
                //--------------------------------------

                else
                    return new WindowsIconDescriptor(false, 1);
            }

            //-----------------------------------------------------
            // Current Requests folder
            //-----------------------------------------------------

            else if (objType.equals("ABLECurrentRequestsContainer"))
            {
                return new WindowsIconDescriptor(enabled, 2);
            }

            //-----------------------------------------------------
            // All Agents folder
            //-----------------------------------------------------

            else if (objType.equals("ABLEAllAgentsContainer"))
            {
                return new WindowsIconDescriptor(enabled, 3);
            }

            //-----------------------------------------------------
            // Agents By Type / By System Folders
            //-----------------------------------------------------

            else if (objType.equals("ABLEAgentsByTypeContainer"))
            {
                return new WindowsIconDescriptor(enabled, 4);
            }
            else if (objType.equals("ABLEAgentsBySystemContainer"))
            {
                return new WindowsIconDescriptor(enabled, 5);
            }

            //-----------------------------------------------------
            // System / Type folders (1 per system or type)
            //-----------------------------------------------------

            else if (objType.equals("ABLEAgentSystemContainer"))
            {
                // Each per-system folder reuses index 5 of the Agents By System folder.
                return new WindowsIconDescriptor(enabled, 5);
            }
            else if (objType.equals("ABLEAgentTypeContainer"))
            {
                // Each per-type folder reuses index 4 of the Agents By Type folder.
                return new WindowsIconDescriptor(enabled, 4);
            }

            //-----------------------------------------------------
            // Agent instances (1 per agent on the system)
            //-----------------------------------------------------

            else if (objType.startsWith("ABLEAgentObj"))
            {
                //----------------------------------------
                // Agent Instances - by state
                //----------------------------------------

                if (objType.equals("ABLEAgentObjStarted"))
                {
                    // The checks after the "ABLEAgentObj" prefix are exact matches. A suffix
                    // outside these four falls through to index 10, the same as started, so
                    // "ABLEAgentObjFoo" shows the started icon.
                    return new WindowsIconDescriptor(enabled, 10);
                }
                else if (objType.equals("ABLEAgentObjStopped"))
                {
                    return new WindowsIconDescriptor(enabled, 9);
                }
                else if (objType.equals("ABLEAgentObjSuspended"))
                {
                    return new WindowsIconDescriptor(enabled, 11);
                }
                else if (objType.equals("ABLEAgentObjAttention"))
                {
                    // Agents needing attention share index 2 with the Current Requests folder and
                    // the default case.
                    return new WindowsIconDescriptor(enabled, 2);
                }

                //----------------------------------------
                // Otherwise, simply indicate an agent
                //----------------------------------------

                return new WindowsIconDescriptor(enabled, 10);
            }

            //-----------------------------------------------------
            // Default icon: Use the 'current request' icon
            //-----------------------------------------------------

            return new WindowsIconDescriptor(enabled, 2);
        }
        catch (Throwable e)
        {
            // Logged with the exception so the cause survives; callers only see null.
            AhaTrace.logError("AhaIconManager.getIconDescriptor() - ", e);
            return null;
        }
    }
}
