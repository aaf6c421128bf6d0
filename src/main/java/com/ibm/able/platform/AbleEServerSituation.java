package com.ibm.able.platform;

import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * Contains data related to a situation which the user must
 * respond to.
 */
public class AbleEServerSituation
implements
    Serializable
{
	static final long serialVersionUID = 2003052100000000001L;

    /**
	 * Low severity level.
	 */
	public static final int LOW_SEVERITY    = 0;

	/**
	 * Medium severity level.
	 */
	public static final int MEDIUM_SEVERITY = 1;

	/**
	 * High severity level.
	 */
	public static final int HIGH_SEVERITY   = 2;

	/**
	 * Low severity level string.
	 */
	public static final AbleMessageContainer LOW_SEVERITY_STRING    = new AbleMessageContainer("AESDA_SeverityLow", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	/**
	 * Medium severity level string.
	 */
	public static final AbleMessageContainer MEDIUM_SEVERITY_STRING = new AbleMessageContainer("AESDA_SeverityMedium", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	/**
	 * High severity level string.
	 */
	public static final AbleMessageContainer HIGH_SEVERITY_STRING   = new AbleMessageContainer("AESDA_SeverityHigh", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	/**
	 * A permission situation type.
	 *
	 * @see #getSituationType()
	 */
	public static final AbleMessageContainer PERMISSION_REQUEST = new AbleMessageContainer("ASR_Permission", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	/**
	 * A failure situation type.
	 *
	 * @see #getSituationType()
	 */
	public static final AbleMessageContainer FAILURE_REQUEST    = new AbleMessageContainer("ASR_Failure", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	/**
	 * An informational situation type.
	 *
	 * @see #getSituationType()
	 */
	public static final AbleMessageContainer INFO_SITUATION     = new AbleMessageContainer("ASR_Information", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	private final Serializable situationIdentifier;
	private final AbleMessageContainer responses[];
	private AbleMessageContainer situationName;
	private final int severityLevel;
	private final AbleMessageContainer situationType;
	private AbleMessageContainer yesResponse;
	private AbleMessageContainer noResponse;

	/**
	 * Creates an AbleEServerSituation.
	 *
	 * @param theSituationIdentifier this will be returned to EServer when the situation
	 *                               is resolved.
	 * @param theSituationName translated names of the situation.
	 * @param theSeverityLevel one of the severity levels.
	 * @param theSituationType translated type of the situation being signaled.
	 * @param theResponses a set of translated responses.
	 */
	public AbleEServerSituation(Serializable theSituationIdentifier, AbleMessageContainer theSituationName, int theSeverityLevel, AbleMessageContainer theSituationType, AbleMessageContainer theResponses[])
	{
		// The identifier is kept by reference, not copied, so the caller's object is what is
		// handed back when the situation is resolved.
		situationIdentifier = theSituationIdentifier;
		situationName = theSituationName;
		severityLevel = theSeverityLevel;
		situationType = theSituationType;
		if (theResponses != null)
		{
			// The array is copied so later changes to the caller's array do not reach this
			// situation. The elements are still shared.
			responses = new AbleMessageContainer[theResponses.length];
			System.arraycopy(theResponses, 0, responses, 0, responses.length);
		}
		else
		{
			responses = null;
		}
		// The first response counts as 'yes' and the last as 'no'. With a single response, both
		// refer to the same element. An empty or null array leaves both null.
		yesResponse = responses != null && responses.length > 0 ? responses[0]                   : null;
		noResponse  = responses != null && responses.length > 0 ? responses[responses.length-1] : null;
	}

	/**
	 * Creates an AbleEServerSituation from an instance of
	 * itself.
	 *
	 * @param theAbleEServerSituation an AbleEServerSituation instance
	 *                                to clone
	 */
	public AbleEServerSituation(AbleEServerSituation theAbleEServerSituation)
	{
		situationIdentifier = theAbleEServerSituation.situationIdentifier;
		// The array is copied and the yes/no references are taken over as they are. They point at
		// the same objects the source array holds, which keeps the identity check in
		// formatResponse working on the copy.
		noResponse  = theAbleEServerSituation.noResponse;
		if (theAbleEServerSituation.responses != null)
		{
			responses = new AbleMessageContainer[theAbleEServerSituation.responses.length];
			System.arraycopy(theAbleEServerSituation.responses, 0, responses, 0, responses.length);
		}
		else
		{
			responses = null;
		}
		severityLevel = theAbleEServerSituation.severityLevel;
		situationName = theAbleEServerSituation.situationName;
		situationType = theAbleEServerSituation.situationType;
		yesResponse = theAbleEServerSituation.yesResponse;
	}

	/**
	 * Formats (using java.text.MessageFormat) the situation
	 * name given an array of substitution objects.
	 *
	 * @param subText the array of substitution text.
	 */
	public void formatSituationName(Object subText[])
	{
		// Replaces the name rather than changing it in place, since the container may be shared
		// with other situations or with the copy source. Calling it twice formats the already
		// formatted text again.
		if (situationName != null)
		{
			if (situationName.getMessage() != null)
			{
				// When literal text is present it is formatted now with MessageFormat. Otherwise
				// the message ID and bundle are kept and the substitutions are stored for later
				// lookup.
				situationName = new AbleMessageContainer(MessageFormat.format(situationName.getMessage(), subText));
			}
			else
			{
				situationName = new AbleMessageContainer(situationName.getMessageID(), subText, situationName.getResourceBundle());
			}
		}
	}

	/**
	 * Formats a particular response of this situation, given
	 * an array of substitution text.
	 *
	 * @param responseIndex the index of the response to resolve
	 *                      (for the first -- use 0)
	 * @param subText the array of substitution text.
	 */
	public void formatResponse(int responseIndex, Object subText[])
	{
		// A responseIndex outside the array throws ArrayIndexOutOfBoundsException. Null arrays and
		// null slots are silently ignored.
		if (responses != null && responses[responseIndex] != null)
		{
			AbleMessageContainer old = null;

			try
			{
				// A snapshot of the response is taken before it is replaced. The yes/no fields are
				// then compared against this snapshot to see whether they referred to this slot.
				old = new AbleMessageContainer(responses[responseIndex]);
			}
			catch (AbleException able_exc)
			{
				// do nothing, we know the param is not null
			}

			if (responses[responseIndex].getMessage() != null)
			{
				responses[responseIndex] = new AbleMessageContainer(MessageFormat.format(responses[responseIndex].getMessage(), subText));
			}
			else
			{
				responses[responseIndex] = new AbleMessageContainer(responses[responseIndex].getMessageID(), subText, responses[responseIndex].getResourceBundle());
			}
			
			// The yes/no fields are updated by equality with the old value, not by position. A
			// different response equal to this one would also move them.
			if (noResponse != null && noResponse.equals(old))
			{
				noResponse = responses[responseIndex];
			}
			if (yesResponse != null && yesResponse.equals(old))
			{
				yesResponse = responses[responseIndex];
			}
		}
	}

	/**
	 * The identifier given when the situation was created. This
	 * identifier should be returned to the situation when the
	 * situation is resolved.
	 *
	 * @return the situation identifier.
	 */
	public Serializable getSituationIdentifier()
	{
		return situationIdentifier;
	}

	/**
	 * The translated set of responses to this situation. Some
	 * may be null.
	 *
	 * @return an array of responses.
	 */
	public AbleMessageContainer[] getResponses()
	{
		// The internal array is returned without copying, so callers can alter this situation's
		// responses.
		return responses;
	}

	/**
	 * The translated response for the specified index.
	 *
	 * @param responseIndex index of the response (first is 0).
	 * @return the translated response, if one exists. Otherwise, null.
	 */
	public AbleMessageContainer getResponse(int responseIndex)
	{
		// No bounds or null check: this throws if responses is null or the index is out of range.
		return responses[responseIndex];
	}

	/**
	 * The translated situation name.
	 *
	 * @return the situation name.
	 */
	public AbleMessageContainer getName()
	{
		return situationName;
	}

	/**
	 * The severity level of this situation. This is one of the
	 * constants provided by this class.
	 *
	 * @see #LOW_SEVERITY
	 * @see #MEDIUM_SEVERITY
	 * @see #HIGH_SEVERITY
	 *
	 * @return the severity level of this situation.
	 */
	public int getSeverityLevel()
	{
		return severityLevel;
	}

	/**
	 * Returns a displayable representation of the severity level.
	 *
	 * @return displayable representation of the severity level.
	 *
	 * @see #LOW_SEVERITY_STRING
	 * @see #MEDIUM_SEVERITY_STRING
	 * @see #HIGH_SEVERITY_STRING
	 */
	public AbleMessageContainer getSeverityLevelString()
	{
		// A level outside the three constants gives null instead of a display string.
		switch(severityLevel)
		{
			case LOW_SEVERITY:
			{
				return LOW_SEVERITY_STRING;
			}
			case MEDIUM_SEVERITY:
			{
				return MEDIUM_SEVERITY_STRING;
			}
			case HIGH_SEVERITY:
			{
				return HIGH_SEVERITY_STRING;
			}
			default:
			{
				return null;
			}
		}
	}

	/**
	 * Returns the type of situation, used for categorization
	 * of information or failure.
	 *
	 * @return situation type.
	 *
	 * @see #INFO_SITUATION
	 * @see #PERMISSION_REQUEST
	 * @see #FAILURE_REQUEST
	 */
	public AbleMessageContainer getSituationType()
	{
		return situationType;
	}

	/**
	 * Returns the translated message for the 'no' response
	 * for this situation.
	 *
	 * @return the 'no' response.
	 */
	public AbleMessageContainer getNoResponse()
	{
		return noResponse;
	}

	/**
	 * Returns the translated message for the 'yes' response
	 * for this situation.
	 *
	 * @return the 'yes' response.
	 */
	public AbleMessageContainer getYesResponse()
	{
		return yesResponse;
	}
	
	/**
	 * String approximating the structure for debugging.
	 * 
	 * @return string representation.
	 */
	public String debugString()
	{
		StringBuffer ret = new StringBuffer("");

		ret.append(AblePlatform.NlsMsg("ASR_SituationIdentifier", new Object[]{situationIdentifier}));
		ret.append(AblePlatform.NlsMsg("ASR_SituationName", new Object[]{situationName == null ? null : situationName.debugString()}));
		ret.append(AblePlatform.NlsMsg("ASR_SituationType", new Object[]{situationType == null ? null : situationType.debugString()}));
		ret.append(AblePlatform.NlsMsg("ASR_SeverityLevel", new Object[]{new Integer(severityLevel)}));

		if (responses != null)
		{
			for (int i = 0; i < responses.length; ++i)
			{
				AbleMessageContainer amc = responses[i];
				ret.append(AblePlatform.NlsMsg("ASR_Response", new Object[]{amc == null ? null : amc.debugString()}));
			}
		}

		ret.append(AblePlatform.NlsMsg("ASR_YesResponse", new Object[]{yesResponse == null ? null : yesResponse.debugString()}));
		ret.append(AblePlatform.NlsMsg("ASR_NoResponse", new Object[]{noResponse == null ? null : noResponse.debugString()}));
		return ret.toString();
	}

	/**
	 * Return a copyright string.
	 *
	 * @return copyright
	 */
	public static String Copyright()
	{
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
	
	public boolean equals(Object o)
	{
		AbleEServerSituation prob = null;
		if (o instanceof AbleEServerSituation)
		{
			prob = (AbleEServerSituation) o;
		}
		else
		{
			return false;
		}
		
		// Fields are compared first, then the responses. Arrays of different lengths are unequal,
		// two null arrays are equal, and otherwise elements are compared in pairs, with nulls
		// matching nulls.
		return !(prob == null ||
			!(situationName == null ? prob.getName() == null : situationName.equals(prob.getName())) ||
			!(situationIdentifier == null ? prob.getSituationIdentifier() == null : situationIdentifier.equals(prob.getSituationIdentifier())) ||
			!(noResponse == null ? prob.getNoResponse() == null : noResponse.equals(prob.getNoResponse())) ||
			!(yesResponse == null ? prob.getYesResponse() == null : yesResponse.equals(prob.getYesResponse())) ||
			!(situationType == null ? prob.getSituationType() == null : situationType.equals(prob.getSituationType())) ||
			!(severityLevel == prob.getSeverityLevel()) ||
			!(responses == null ? prob.getResponses() == null : prob.getResponses() != null))
		? (responses != null ? !(prob.getResponses().length == responses.length ? true : false) : true)
		? (responses != null ? false : true)
		: (responses != null ? equalArrays(responses, prob.getResponses()) : true) : false;
	}
	/**
	 * Both arrays must already have the same length; equals checks this before the call.
	 */
	private boolean equalArrays(AbleMessageContainer obj1[], AbleMessageContainer obj2[])
	{
		for (int i = 0; i < obj1.length; ++i)
		{
			if (!(obj1[i] == null ? obj2[i] == null : obj1[i].equals(obj2[i])))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * A plain sum, so the order of fields and responses has no effect. The identifier is left out,
	 * which is consistent with equals because it only narrows equality.
	 */
	public int hashCode()
	{
		int sum = 0;
		if (situationName != null)
			sum += situationName.hashCode();
		if (noResponse != null)
			sum += noResponse.hashCode();
		if (yesResponse != null)
			sum += yesResponse.hashCode();
		if (situationType != null)
			sum += situationType.hashCode();
		sum += severityLevel;
		if (responses != null)
		{
			for (int i = 0; i < responses.length; ++i)
				if (responses[i] != null)
					sum += responses[i].hashCode();
		}
		else
			return sum;
		
		return sum;
	}
	
	public String toString()
	{
		return new StringBuffer().append("AbleEServerSituation: Identifier = ").append(situationIdentifier).append(" Name = ").append(situationName).toString();
	}
}
