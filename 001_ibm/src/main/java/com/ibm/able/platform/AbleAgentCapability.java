package com.ibm.able.platform;

import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <tt>AbleAgentCapability</tt>
 * represents an <tt>AbleAgent</tt> capability as a set of situations.
 */
public class AbleAgentCapability implements Serializable
{
    static final long serialVersionUID = 20030521L * 100000000000L + (long)1;

    /**
     * Autonomy level configuration value indicating full permission.
     */
    public static final int YES_CAPABILITY = 1;

    /**
     * Autonomy level configuration value indicating complete denial of
     * permission.
     */
    public static final int NO_CAPABILITY  = 2;

    /**
     * Autonomy level configuration value indicating that permission requests
     * should be passed to the capability owner for all capability situations.
     */
    public static final int ASK_CAPABILITY = 3;

    // Capability identifier
    private final Serializable myCapabilityIdentifier;

    // Capability name
    private final AbleMessageContainer myCapabilityName;

    // Autonomy level
    private int myAutonomyLevel = NO_CAPABILITY;

    // Situations
    private final HashMap mySituations;

    /**
     * Constructs a new <tt>AbleAgentCapability</tt> object with the specified
     * unique identifier, displayable name, autonomy level, and situations
     * hash map.
     * @param    identifier
     *            the capability identifier
     * @param    name
     *            the capability name
     * @param    level
     *           the autonomy level
     * @param    situations
     *            the situations
     */
    public AbleAgentCapability( final Serializable         identifier,
                                final AbleMessageContainer name,
                                final int                  level,
                                final HashMap              situations )
    {        
        this.myCapabilityIdentifier = identifier;

        this.myCapabilityName = name;

        this.myAutonomyLevel = level;

        if ( situations != null )
        {
            // The map is cloned so later changes to the caller's map do not add or remove
            // situations here. The clone is shallow, so both maps share the same situation
            // objects.
            this.mySituations = (HashMap)situations.clone();
        }
        else
        {
            // A null map becomes an empty map, so the other methods can use the situations without
            // a null check.
            this.mySituations = new HashMap();
        }
    }

    /**
     * Constructs a new <tt>AbleAgentCapability</tt> object whose properties
     * are copied from the capability specified.
     * @param    capability
     *            the capability to copy
     */
    public AbleAgentCapability( final AbleAgentCapability capability )
    {
        this.myCapabilityIdentifier = capability.myCapabilityIdentifier;

        this.myCapabilityName = capability.myCapabilityName;

        this.myAutonomyLevel = capability.myAutonomyLevel;

        // Gives the copy its own map. The identifier, name and situation objects are still shared
        // with the source capability.
        this.mySituations = (HashMap)capability.mySituations.clone();
    }

    /**
     * Returns the unique identifier of this capability.
     * @return   the capability identifier
     */
    public Serializable getCapabilityIdentifier()
    {
        return this.myCapabilityIdentifier;
    }

    /**
     * Returns the display name of this capability.
     * @return   the capability name
     */
    public AbleMessageContainer getName()
    {
        return this.myCapabilityName;
    }

    /**
     * Sets the autonomy level of this capability.
     * @param    level
     *             the new autonomy level
     */
    public void setAutonomyLevel( final int level )
    {
        // Any int is stored as given. YES_CAPABILITY, NO_CAPABILITY and ASK_CAPABILITY are the
        // values this class defines.
        this.myAutonomyLevel = level;
    }

    /**
     * Returns the autonomy level of this capability.
     * @return    the autonomy level
     */
    public int getAutonomyLevel()
    {
        return this.myAutonomyLevel;
    }

    /**
     * Returns the situations that make up this capability.
     * @return   the situations
     */
    public HashMap getSituations()
    {
        // Returns the live map, not a copy. Changes made through it alter this capability and its
        // hashCode.
        return this.mySituations;
    }

    /**
     * Returns the situation specified by the situation identifier.
     * @param    identifier
     *             the situation identifier
     * @return
     *          the situation object
     */
    public AbleAgentSituation getSituation( final Serializable identifier )
    {
        // Returns null when no situation has this identifier.
        return (AbleAgentSituation)this.mySituations.get( identifier );
    } 

    /**
     * Returns a <tt>String</tt> representation of this capability.
     * @return   the capability's <tt>String</tt> representation
     */
    public String debugString()
    {
        final StringBuffer buffer = new StringBuffer( "" );
        final Iterator it;

        buffer.append( AblePlatform.NlsMsg( "ASR_CapabilityIdentifier",
                                            new Object[]{ this.myCapabilityIdentifier } ) );
        
        buffer.append( AblePlatform
                .NlsMsg( "ASR_CapabilityName",
                         new Object[]{ this.myCapabilityName == null ? null :
                                       this.myCapabilityName.debugString() } ) );

        buffer.append( AblePlatform.NlsMsg( "ASR_CapabilityLevel",
                                           new Object[]{ new Integer( this.myAutonomyLevel )} ) );
        // Map iteration order is not defined, so situations may appear in any order in the output.
        it = this.mySituations.keySet().iterator();
        while ( it.hasNext() )
        {
            final AbleAgentSituation situation =
                (AbleAgentSituation)this.mySituations.get( it.next() );
            // A null situation value appends the text "null" to the output.
            buffer.append( situation == null ? null : situation.debugString() );
        }
        return buffer.toString();
    }

    private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }
    /**
     * Returns <tt>true</tt> if the specified object is identical in its
     * contents to this object.  Returns <tt>false</tt> otherwise.
     * @return   whether this object is identical to the object specified
     */
    public boolean equals( final Object o )
    {
        // Also rejects null, because instanceof is false for null.
        if ( !( o instanceof AbleAgentCapability ) )
        {
            return false;
        }

        final AbleAgentCapability in = (AbleAgentCapability)o;

        if (    in != null
             && ( this.myCapabilityIdentifier == null ? 
                  in.getCapabilityIdentifier() == null :
                  this.myCapabilityIdentifier.equals( in.getCapabilityIdentifier() ) )
             && ( this.myCapabilityName == null ? in.getName() == null :
                  this.myCapabilityName.equals( in.getName() ) )
             && this.myAutonomyLevel == in.getAutonomyLevel() )
        {
            final HashMap inSituations = in.getSituations();
            // Equal sizes, plus each of this map's keys mapping to an equal situation in the other
            // map, mean the two maps hold the same keys. A key missing from the other map gives
            // null there, which an existing situation does not equal.
            if ( this.mySituations.size() == inSituations.size() )
            {
                final Iterator it = this.mySituations.keySet().iterator();
                while ( it.hasNext() )
                {
                    final Object key = it.next();

                    final AbleAgentSituation mySituation =
                        (AbleAgentSituation)this.mySituations.get(key);
                    
                    final AbleAgentSituation inSituation =
                        (AbleAgentSituation)inSituations.get(key);
                    
                    if ( !mySituation.equals( inSituation ) )
                    {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Returns a hash code value for this object.
     * @return    a hash code value for this object
     */
    public int hashCode()
    {
        // The result is a sum of the member hash codes. Objects that are equal produce equal sums,
        // because equals compares these same members.
        int hc = 0;

        if ( this.myCapabilityIdentifier != null )
        {
            hc += this.myCapabilityIdentifier.hashCode();
        }

        if ( this.myCapabilityName != null )
        {
            hc += this.myCapabilityName.hashCode();
        }

        hc += this.myAutonomyLevel;

        // The situations map is never null after construction. This check only guards against that
        // case.
        if ( this.mySituations != null )
        {
            hc += this.mySituations.hashCode();
        }

        return hc;
    }

    /**
     * Returns a <tt>String</tt> representation of this capability.
     * @return   a <tt>String</tt> representation of this capability
     */
    public String toString()
    {
        return "AgentCapability: Identifier = " +
               this.myCapabilityIdentifier + "; Name = " + this.myCapabilityName;
    }
}
