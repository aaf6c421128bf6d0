package com.ibm.able.platform;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * <code>AbleAgentClassDescription</code> describes an
 * <code>AbleAgent</code> class: its alias, class name, vendor, version,
 * type, autonomy level, constructor and initialization arguments, the
 * agent pools eligible to host it, the principals eligible to create it,
 * and agent-specific properties.
 */
public final class AbleAgentClassDescription
implements Serializable
{
    /**
     * Changing this value makes previously serialized descriptions fail to deserialize.
     */
    static final long serialVersionUID = 20020730L * 100000000000L + (long)1;
    // Source of the per-instance handles used by equals and hashCode
    private static int                    nextHandle     = 0;
    /**
     * Alias, class name and vendor are fixed at construction. The other fields have setters.
     */
    private final String                  myAgentAlias;
    private final String                  myClassName;
    private final String                  myVendor;
    private String                        myVersion;
    private String                        myType;
    private String                        myLastChangedDate;
    private int                           myAutonomyLevel;
    private Vector                        myConstructorArgs;
    private Vector                        myInitArgs;
    private final Vector                  myEligibleAgentPools;
    private final Vector                  myEligiblePrincipals;
    private HashMap                       myAgentProperties;
    /**
     * Unique per instance within one class loader, taken from the static counter. It is not
     * derived from the content.
     */
    private final int                     myHandle;

    /**
     * Constructs a new <code>AbleAgentClassDescription</code> with the specified
     * values.
     * @param    agentAlias
     *             name of the Agent
     * @param    className
     *             name of Agent class with package prefix
     * @param    vendor
     *             vendor name
     * @param    version
     *             agent class version
     * @param    type
     *             type of agent; i.e. "Able Assembly", "Java", etc.
     * @param    lastChangedDate
     *             date of the most recent change to this <code>AbleAgentClassDescription</code>
     * @param    autonomyLevel   
     *             default autonomy level for agent
     * @param    constructorArgs
     *             extra arguments needed by constructor
     * @param    initArgs
     *             arguments used to initialize newly created agent
     * @param    eligibleAgentPools
     *             those agent pools capable of hosting this agent
     * @param    eligiblePrincipals
     *             those users permitted to create this agent
     * @param    agentProperties
     *             agent-specific properties required by an <code>AgentPool</code>.
     */
    public AbleAgentClassDescription( final String                      agentAlias,
                                      final String                      className,
                                      final String                      vendor,
                                      final String                      version,
                                      final String                      type,
                                      final String                      lastChangedDate,
                                      final int                         autonomyLevel,
                                      final Vector                      constructorArgs,
                                      final Vector                      initArgs,
                                      final Vector                      eligibleAgentPools,
                                      final Vector                      eligiblePrincipals,
                                      final HashMap                     agentProperties )
    {
        this.myAgentAlias  = agentAlias;
        this.myClassName   = className;
        this.myVendor      = vendor;
        this.myVersion     = version;
        this.myType        = type;
        this.myLastChangedDate = lastChangedDate;
        this.myAutonomyLevel   = autonomyLevel;
        // Each collection is cloned, so the caller's later changes do not reach this description.
        // A null argument throws NullPointerException, so all five collections must be supplied.
        this.myConstructorArgs = (Vector)constructorArgs.clone();
        this.myInitArgs        = (Vector)initArgs.clone();
        this.myEligibleAgentPools = (Vector)eligibleAgentPools.clone();
        this.myEligiblePrincipals = (Vector)eligiblePrincipals.clone();
        this.myAgentProperties = (HashMap)agentProperties.clone();        
        // Each new instance gets the next counter value. For example, the third description
        // created gets handle 2.
        this.myHandle    = nextHandle++;
    }

    /**
     * This overload takes a description, so it does not replace Object.equals. Two descriptions
     * count as equal only when they have the same handle, which in practice means the same
     * instance. Equal field values are not enough.
     */
    boolean equals( final AbleAgentClassDescription acd )
    {
        if( this.myHandle == acd.myHandle )
        {
            return true;
        }

        return false;
    }

    /**
     * This also does not replace Object.hashCode. It ignores its argument and returns this
     * instance's handle.
     */
    int hashCode( final AbleAgentClassDescription acd )
    {
        return this.myHandle;
    }
    

    /**
     * Returns the default name of this <code>AbleAgent</code>.
     * @return  the Agent alias
     */
    public String getAgentAlias()
    {
        return this.myAgentAlias;
    }

    /**
     * Sets the autonomy level for this <code>AbleAgentClassDescription</code>.
     * @param    level
     *             the autonomy level
     */
    public void setAutonomyLevel( final int level )
    {
        this.myAutonomyLevel = level;
    }

    /**
     * Returns the autonomy level of this <code>AbleAgentClassDescription</code>.
     * @return   this agent&apos;s autonomy level
     */
    public int getAutonomyLevel()
    {
        return this.myAutonomyLevel;
    }

    /**
     * Returns the name of the Java class associated with this <code>AbleAgent</code>.
     * @return   the Agent&apos;s class name
     */
    public String getClassName()
    {
        return this.myClassName;
    }

    /**
     * Sets the arguments needed to create new agent instances.
     * @param    cArgs
     *             the new constructor args
     */
    public void setConstructorArgs( final Vector cArgs )
    {
        // Setters and getters for the collections lock on this instance, so a getter never clones
        // a vector while a setter is replacing it.
        synchronized( this )
        {
            this.myConstructorArgs = (Vector)cArgs.clone();
        }
    }

    /**
     * Gets the arguments needed to create new agent instances.
     * @return   constructor args
     */
    public Vector getConstructorArgs()
    {
        Vector returnValue;

        synchronized( this )
        {
            // Returns a copy, so callers cannot change the stored arguments. Changes must go
            // through setConstructorArgs.
            returnValue = (Vector)this.myConstructorArgs.clone();
        }

        return returnValue;
    }

    /**
     * Gets a list of <code>AbleAgentPools</code> which are able to host
     * this agent.
     * @return
     *          the eligible agent pools for this agent class
     */
    public Vector getEligibleAgentPools()
    {
        Vector returnValue;
        synchronized( this )
        {
            returnValue = (Vector)this.myEligibleAgentPools.clone();
        }
        return returnValue;
    }

    /**
     * Gets a list of user names which are eligible to create this agent.
     * @return   users eligible to create this agent
     */
    public Vector getEligiblePrincipals()
    {
        Vector returnValue;
        synchronized( this )
        {
            returnValue = (Vector)this.myEligiblePrincipals.clone();
        }

        return returnValue;
    }

    /**
     * Sets the arguments used to initialize newly created agents.
     * @param    initArgs
     *             the initialization args
     */
    public void setInitArgs( final Vector initArgs )
    {
        synchronized( this )
        {
            this.myInitArgs = (Vector)initArgs.clone();
        }
    }

    /**
     * Gets the arguments used to initialize newly created agents.
     * @return   the initialization arguments
     */
    public Vector getInitArgs()
    {
        Vector returnValue;
        synchronized( this )
        {
            returnValue = (Vector)this.myInitArgs.clone();
        }

        return returnValue;
    }

    /**
     * Sets the date and time of the most recent update to this description.
     * @param    datetime
     *             a string representation of the most recent date and time that
     *             this description changed
     */
    public void setLastChangedDate( final String datetime )
    {
        this.myLastChangedDate = datetime;
    }

    /**
     * Gets the date and time of the most recent update to this description.
     * @return   a string representation of the most recent date and time that
     *           this description changed
     */
    public String getLastChangedDate()
    {
        return this.myLastChangedDate;
    }

    /**
     * Sets the agent type.
     * @param    type
     *             "Java", "C++", etc.
     */
    public void setType( final String type )
    {
        this.myType = type;
    }

    /**
     * Gets the agent type.
     * @return   "Java", "C++", etc.
     */
    public String getType()
    {
        return this.myType;
    }

    /**
     * Gets the agent vendor.
     * @return   the agent developer
     */
    public String getVendor()
    {
        return this.myVendor;
    }

    /**
     * Sets the agent version.
     * @param    version
     *             the agent version
     */
    public void setVersion( final String version )
    {
        this.myVersion = version;
    }

    /**
     * Gets the agent version.
     * @return   version
     */
    public String getVersion()
    {
        return this.myVersion;
    }

    /**
     * Returns the agent class specific properties, if any.  The properties
     * object consists of mapped key value pairs of Strings.
     * @return   agent class specific properties, if any
     */
    public HashMap getAgentProperties()
    {
        HashMap returnValue;
        // Reads the field outside the lock. The constructor always sets it to a cloned map, so the
        // empty-map branch only runs if the field is null.
        if( this.myAgentProperties != null )
        {
            synchronized( this )
            {
                returnValue = (HashMap)this.myAgentProperties.clone();
            }
        }
        else
        {
            returnValue = new HashMap();
        }
        return returnValue;
    }    


    /**
     * Returns the name/ip associated with the eligible agent pool entry
     * that has the specified alias.
     * @param    agentPoolAlias
     *             the agent pool alias
     * @return   the name/ip of the system associated with the agent pool
     */
    public String getSystemForAgentPoolAlias( final String agentPoolAlias )
    {
        // Returns null when no entry matches.
        String returnValue = null;

        // Scans every entry, so when several entries share the alias, the last one wins. The
        // vector must hold only AgentPoolEntry_ objects, or the cast throws ClassCastException.
        for( int i = 0; i < this.myEligibleAgentPools.size(); i++ )
        {
            final AblePlatformPreferences.AgentPoolEntry_ agentPoolEntry =
                (AblePlatformPreferences.AgentPoolEntry_)this.myEligibleAgentPools.get( i );

            // The alias is the receiver of equals, so a null alias throws NullPointerException.
            if( agentPoolAlias.equals( agentPoolEntry.getAgentPoolAlias() ) )
            {
                returnValue = agentPoolEntry.getIpAddress();
            }
        }

        return returnValue;
    }


    /**
     * Returns a formatted string describing <code>AbleAgentClassDescription</code>
     * properties.
     * @return   the formatted <code>AbleAgentClassDescription</code> properties string
     */
    public String toString()
    {
        // Indentation comes from the shared Able.IndentLevel. Raising it by 2 and lowering it
        // afterwards keeps nested toString output indented one step deeper than this block.
        String indentStr = "";
        String adapterName = "";
        final String pName   = this.getClass().getName();

        for ( int i = 0; i < Able.IndentLevel; i++ )
        {
            indentStr += " ";
        }

        // If anything between here and the decrement throws, the level stays raised.
        Able.IndentLevel += 2;
        // Starts with Object.toString, which gives the class name and identity hash, before the
        // field listing.
        adapterName += super.toString() + "\n";
        adapterName += indentStr + pName + "---------------------------------\n";
        adapterName += indentStr + "  AgentAlias         : \t" + this.myAgentAlias + "\n";
        adapterName += indentStr + "  ClassName          : \t" + this.myClassName  + "\n";
        adapterName += indentStr + "  Vendor             : \t" + this.myVendor     + "\n";
        adapterName += indentStr + "  Version            : \t" + this.myVersion    + "\n";
        adapterName += indentStr + "  Type               : \t" + this.myType       + "\n";
        adapterName += indentStr + "  Last Changed       : \t" + this.myLastChangedDate + "\n";
        adapterName += indentStr + "  Autonomy Level     : \t" + this.myAutonomyLevel + "\n";
        adapterName += indentStr + "  Constructor Args   : \t" + this.myConstructorArgs + "\n";
        adapterName += indentStr + "  Init Args          : \t" + this.myInitArgs        + "\n";
        adapterName += indentStr + "  Eligible AgentPools: \t" + this.myEligibleAgentPools         + "\n";
        adapterName += indentStr + "  Eligible Principals: \t" + this.myEligiblePrincipals         + "\n";
        adapterName += indentStr + "  Properties         : \t" + this.myAgentProperties             + "\n";
        adapterName += indentStr + "--End " + pName + "---------------------------------\n";
        Able.IndentLevel -= 2;
        return adapterName;
    }

    private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }
}
