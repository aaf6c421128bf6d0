package com.ibm.able.platform;

import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * <tt>AbleAgentSituation</tt>
 * represents a situation for an <tt>AbleCapability</tt>.
 */
public class AbleAgentSituation implements Serializable
{
    /**
     * Changing this value makes previously serialized situations fail to deserialize.
     */
    static final long serialVersionUID = 20030521L * 100000000000L + (long)1;

    // Severity level values
    public static final int LOW_SEVERITY    = 0;
    public static final int MEDIUM_SEVERITY = 1;
    public static final int HIGH_SEVERITY   = 2;

    // Severity level strings
    public static final AbleMessageContainer LOW_SEVERITY_STRING =
        new AbleMessageContainer( "AESDA_SeverityLow", null, "com.ibm.able.platform.AblePlatformMessageBundle" );
    public static final AbleMessageContainer MEDIUM_SEVERITY_STRING =
        new AbleMessageContainer( "AESDA_SeverityMedium", null, "com.ibm.able.platform.AblePlatformMessageBundle" );
    public static final AbleMessageContainer HIGH_SEVERITY_STRING =
        new AbleMessageContainer( "AESDA_SeverityHigh", null, "com.ibm.able.platform.AblePlatformMessageBundle" );              
    public static final AbleMessageContainer PERMISSION_REQUEST =
        new AbleMessageContainer( "ASR_Permission", null, "com.ibm.able.platform.AblePlatformMessageBundle" );
    public static final AbleMessageContainer FAILURE_REQUEST =
        new AbleMessageContainer( "ASR_Failure", null, "com.ibm.able.platform.AblePlatformMessageBundle" );
    public static final AbleMessageContainer INFO_SITUATION =
        new AbleMessageContainer( "ASR_Information", null, "com.ibm.able.platform.AblePlatformMessageBundle" );

    // Situation identifier
    private final Serializable mySituationIdentifier;

    // Situation name
    private AbleMessageContainer mySituationName = null;

    // Severity level
    private final int mySeverityLevel;

    // Situation type
    private final AbleMessageContainer mySituationType;

    // Responses
    private final AbleMessageContainer[] myResponses;

    // Yes and no responses
    private AbleMessageContainer myYesResponse;

    /**
     * The yes and no responses are references to elements of the responses array. formatResponse
     * keeps them in step when those elements are replaced.
     */
    private AbleMessageContainer myNoResponse;

    /**
     * Constructs a new <tt>AbleAgentSituation</tt> object with the specified
     * situation identifier, situation name, severity level, situation type,
     * and responses string list.
     * @param    identifier  
     *             the situation identifier
     * @param    name
     *             the situation name
     * @param    level
     *             the severity level
     * @param    type
     *             the situation type
     * @param    responses 
     *             the responses
     * Note:  The yes response will be the first response in the list and the
     *        no response will be the last response in the list.
     */
    public AbleAgentSituation( final Serializable         identifier,
                               final AbleMessageContainer name,
                               final int                  level,
                               final AbleMessageContainer type,
                               final AbleMessageContainer[] responses )
    {
        this.mySituationIdentifier = identifier;

        this.mySituationName = name;

        this.mySeverityLevel = level;

        this.mySituationType = type;

        if ( responses != null )
        {
            this.myResponses = new AbleMessageContainer[ responses.length ];
            // Copies only references. The formatting methods replace array elements instead of
            // changing them, so the caller's array keeps its elements.
            System.arraycopy( responses, 0, this.myResponses, 0, this.myResponses.length );
        }
        else
        {
            this.myResponses = null;
        }

        // The yes response is the first element and the no response is the last. A one-element
        // array makes both the same response. A null or empty array leaves both null.
        this.myYesResponse     = this.myResponses != null && this.myResponses.length > 0 ?
                                 this.myResponses[0] : null;

        this.myNoResponse      = this.myResponses != null && this.myResponses.length > 0 ?
                                 this.myResponses[ this.myResponses.length - 1 ] : null;
    }

    /**
     * Constructs a new <tt>AbleAgentSituation</tt> object that is a copy
     * of the situation specified, with its own copy of the responses array.
     * @param    situation 
     *             the situation to copy
     */
    public AbleAgentSituation( final AbleAgentSituation situation )
    {
        this.mySituationIdentifier = situation.mySituationIdentifier;

        this.mySituationName = situation.mySituationName;

        this.mySeverityLevel = situation.mySeverityLevel;

        this.mySituationType = situation.mySituationType;

        if ( situation.myResponses != null )
        {
            this.myResponses = new AbleMessageContainer[ situation.myResponses.length ];
            System.arraycopy( situation.myResponses, 0, this.myResponses, 0, this.myResponses.length );
        }
        else
        {
            this.myResponses = null;
        }

        // These point to the source situation's response objects, which are also the elements just
        // copied. So they stay in step with this copy's array.
        this.myYesResponse = situation.myYesResponse;

        this.myNoResponse = situation.myNoResponse;
    }

    /**
     * Returns the unique identifier of this situation.
     * @return   the situation identifier
     */
    public Serializable getSituationIdentifier()
    {
        return this.mySituationIdentifier;
    }

    /**
     * Returns the name of this situation.
     * @return   the situation name
     */
    public AbleMessageContainer getName()
    {
        return this.mySituationName;
    }

    /**
     * Returns the severity level of this situation.
     * @return   the severity level
     */
    public int getSeverityLevel()
    {
        return this.mySeverityLevel;
    }

    /**
     * Returns the severity level as a string of this situation.
     * @return   the severity level as a string
     */
    public AbleMessageContainer getSeverityLevelString()
    {
        // Returns null for any level other than the three defined ones.
        switch ( this.mySeverityLevel )
        {
            case LOW_SEVERITY:
                return LOW_SEVERITY_STRING;
            case MEDIUM_SEVERITY:
                return MEDIUM_SEVERITY_STRING;
            case HIGH_SEVERITY:
                return HIGH_SEVERITY_STRING;
            default:
                return null;
        }
    }

    /**
     * Returns the situation type of this situation.
     * @return   the situation type
     */
    public AbleMessageContainer getSituationType()
    {
        return this.mySituationType;
    }

    /**
     * Returns the responses of this situation.
     * @return    the responses
     */
    public AbleMessageContainer[] getResponses()
    {
        // Returns the internal array, not a copy. Element changes made by the caller affect this
        // situation.
        return this.myResponses;
    }

    /**
     * Returns the response at the specified location.
     * @param    index
     *            the index of the response
     * @return    
     *            the response 
     */
    public AbleMessageContainer getResponse( final int index )
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside the array, and
        // NullPointerException when there are no responses.
        return this.myResponses[ index ];
    }

    /**
     * Returns the yes response string of this situation.
     * @return    the yes response string
     */
    public AbleMessageContainer getYesResponse()
    {
        return this.myYesResponse;
    }

    /**
     * Returns the no response string of this situation.
     * @return    the no response string
     */
    public AbleMessageContainer getNoResponse()
    {
        return this.myNoResponse;
    }

    /**
     * Formats the situation name with the specified arguments.
     * @param    args
     *             the arguments used for formatting the situation name
     */
    public void formatSituationName( final Object[] args )
    {
        // Replaces the name with a new container instead of changing the old one, so copies that
        // share the old name are unaffected. Literal text is formatted right away. A message ID is
        // kept along with args and bundle, so formatting can happen later.
        if ( this.mySituationName != null )
        {
            if ( this.mySituationName.getMessage() != null )
            {
                this.mySituationName =
                    new AbleMessageContainer( MessageFormat.format( this.mySituationName.getMessage(), args ) );
            }
            else
            {
                this.mySituationName =
                    new AbleMessageContainer( this.mySituationName.getMessageID(), args,
                                              this.mySituationName.getResourceBundle() );

            }
        }
    }

    /**
     * Formats the response at the specified location with the specified arguments.
     * @param    index 
     *             the index of the response to format
     * @param    args
     *             the arguments used for formatting the response
     */
    public void formatResponse( final int index, final Object[] args )
    {
        // A null array or a null element is skipped silently. The index must still lie within the
        // array.
        if ( this.myResponses != null && this.myResponses[ index ] != null )
        {
            AbleMessageContainer input = null;

            try
            {
                // Takes a copy of the response before it is replaced. The copy is used below to
                // tell whether the replaced element was the yes or no response. If copying fails,
                // the copy stays null.
                input = new AbleMessageContainer( this.myResponses[ index ] );
            }
            catch ( AbleException ignore )
            {}

            if ( this.myResponses[index].getMessage() != null )
            {
                // MessageFormat fills placeholders such as {0} from args. For example, "Restart
                // {0}?" with args {"db"} gives "Restart db?".
                this.myResponses[ index ] = new AbleMessageContainer( MessageFormat.format( this.myResponses[index].getMessage(), args ) );
            }
            else
            {
                this.myResponses[ index ] = new AbleMessageContainer( this.myResponses[ index ].getMessageID(), args,
                                                             this.myResponses[ index ].getResourceBundle() );
            }

            // Compares by content with the response as it was before formatting. A match moves the
            // no response to the new element so it stays equal to the last array entry. The same
            // applies to the yes response and the first entry.
            if ( this.myNoResponse != null && this.myNoResponse.equals( input ) )
            {
                this.myNoResponse = this.myResponses[ index ];
            }

            if ( this.myYesResponse != null && this.myYesResponse.equals( input ) )
            {
                this.myYesResponse = this.myResponses[ index ];
            }
        }
    }

    /**
     * Returns a <tt>String</tt> representation of this situation.
     * @return   this situation's <tt>String</tt> representation
     */
    public String debugString()
    {
        final StringBuffer buffer = new StringBuffer( "" );

        buffer.append( AblePlatform.NlsMsg( "ASR_SituationIdentifier",
                                            new Object[]{ this.mySituationIdentifier } ) );

        buffer.append( AblePlatform.NlsMsg( "ASR_SituationName",
                                            new Object[]{ this.mySituationName == null ? null :
                                                          this.mySituationName.debugString() } ) );

        buffer.append( AblePlatform.NlsMsg( "ASR_SeverityLevel",
                                            new Object[]{ new Integer( this.mySeverityLevel ) } ) );

        buffer.append( AblePlatform.NlsMsg( "ASR_SituationType",
                                            new Object[]{ this.mySituationType == null ? null :
                                                          this.mySituationType.debugString() } ) );

        if ( this.myResponses != null )
        {
            AbleMessageContainer response;

            // Each response is listed in array order, followed by the yes and no responses. Those
            // two appear twice because they are also array elements.
            for ( int i = 0; i < this.myResponses.length; i++ )
            {
                response = this.myResponses[i];
                buffer.append( AblePlatform.NlsMsg( "ASR_Response",
                                                    new Object[]{ response == null ? null : response.debugString() } ) );
            }
        }

        buffer.append( AblePlatform.NlsMsg( "ASR_YesResponse",
                                            new Object[]{ this.myYesResponse == null ? null : this.myYesResponse.debugString() } ) );

        buffer.append( AblePlatform.NlsMsg( "ASR_NoResponse",
                                            new Object[]{ this.myNoResponse == null ? null : this.myNoResponse.debugString() } ) );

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
       
        AbleMessageContainer inResponse = null;
        if ( o instanceof AbleAgentSituation )
        {
            final AbleAgentSituation in = (AbleAgentSituation)o;
            // Compares name, identifier, yes and no responses, type and severity. Both sides must
            // either have responses or lack them before the arrays are compared element by
            // element.
            if (    in != null
                 && ( this.mySituationName == null ? in.getName() == null :
                      this.mySituationName.equals( in.getName() ) )
                 && ( this.mySituationIdentifier == null ?
                      in.getSituationIdentifier() == null :
                      this.mySituationIdentifier.equals( in.getSituationIdentifier() ) )
                 && ( this.myNoResponse == null ? in.getNoResponse() == null :
                      this.myNoResponse.equals( in.getNoResponse() ) )
                 && ( this.myYesResponse == null ? in.getYesResponse() == null :
                      this.myYesResponse.equals( in.getYesResponse() ) )
                 && ( this.mySituationType == null ? in.getSituationType() == null :
                      this.mySituationType.equals( in.getSituationType() ) )
                 && this.mySeverityLevel == in.getSeverityLevel()
                 && ( this.myResponses == null ? in.getResponses() == null : in.getResponses() != null ) )
            {
                if ( this.myResponses != null )
                {
                    final AbleMessageContainer[] inResponses = in.getResponses();
                    // Arrays of different length are never equal, even if one is a prefix of the
                    // other.
                    if ( inResponses.length != this.myResponses.length )
                    {
                        return false;
                    }

                    for ( int i = 0; i < this.myResponses.length; i++ )
                    {
                        inResponse = inResponses[i];
                        // Null elements must line up. A null here equals only a null at the same
                        // position in the other array.
                        if ( this.myResponses[i] == null ? inResponse != null :
                             !this.myResponses[i].equals( inResponse ) )
                        {
                            return false;
                        }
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
        // The hash is a sum of the member hash codes. The identifier is left out, which still
        // agrees with equals, since equal objects give equal sums. The yes and no responses are
        // counted again on top of their array entries.
        int hc = 0;

        if ( this.myResponses != null )
        {
            for ( int i = 0; i < this.myResponses.length; i++ )
            {
                if ( this.myResponses[i] != null )
                {
                    hc += this.myResponses[i].hashCode();
                }
            }
        }

        if ( this.mySituationName != null )
        {
            hc += this.mySituationName.hashCode();
        }

        hc += this.mySeverityLevel;

        if ( this.mySituationType != null )
        {
            hc += this.mySituationType.hashCode();
        }

        if ( this.myYesResponse != null )
        {
            hc += this.myYesResponse.hashCode();
        }

        if ( this.myNoResponse != null )
        {
            hc += this.myNoResponse.hashCode();
        }

        return hc;
    }

    /**
     * Returns a <tt>String</tt> representation of this situation.
     * @return   a <tt>String</tt> representation of this situation
     */
    public String toString()
    {
        return "AgentSituation: Identifier = " + this.mySituationIdentifier +
            "; Name = " + this.mySituationName;
    }
}
