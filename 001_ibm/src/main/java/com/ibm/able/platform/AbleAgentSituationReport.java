/*
 * A serializable record of one situation an agent met: the capability and situation it concerns, a
 * suggested response, the response actually taken, a results summary, a problem flag, and who
 * created it, where and when. Three constructors cover a full report, a problem with only a
 * suggestion, and a response-taken report. A copy constructor duplicates a report. The parts that
 * can change are the response taken, results summary, problem flag and user data. equals and
 * hashCode are kept consistent by leaving out the same fields and by hashing case-insensitive
 * strings case-insensitively.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;

import javax.agent.AgentName;

// A serializable data class describing a situation that an agent has
// encountered, the response the agent suggested or took, and the
// results of that response.
// <p>
// It is kept a simple, mutable data class.

final public class AbleAgentSituationReport
  implements Serializable
  {

    private static String Copyright()
      { return "(C) Copyright Example Vendor 1999, 2005."; }

    // The situation, capability and suggestion are final, but the response/results
    // may be updated, so they are mutable.
    static final long serialVersionUID = 2003052100000000001L;

    /**
     * Opaque key supplied by the creator and compared with its own equals. It is null in reports
     * built by the response-taken constructor.
     */
    private final Serializable myIdentifier;

    /**
     * The constructors store a copy of the capability and situation made with their copy
     * constructors. Later changes to the caller's objects therefore do not reach this report.
     */
    private final AbleAgentCapability myAgentCapability;
    private final AbleAgentSituation myAgentSituation;
    /**
     * The suggested response is fixed at construction. The response taken and results summary
     * start null and can be replaced through their setters.
     */
    private final AbleMessageContainer mySuggestedResponse;
    private AbleMessageContainer myResponseTaken = null;
    private AbleMessageContainer myResultsSummary = null;

    /**
     * Set to true by the problem constructor, false by the response-taken constructor, and the
     * given value by the full constructor. setProblemState can change it later.
     */
    private boolean myProblemState;

    private final AgentName myAgentName;
    private final String myAgentDescription;

    /**
     * Stored exactly as given, with no unit conversion here. Only its low 32 bits feed hashCode.
     */
    private final long myTimeCreated;
    private final String mySystemName;
    /**
     * Kept for callers, but left out of equals, hashCode and debugString.
     */
    private final Integer myAutomationLevel;

    /**
     * Left out of equals and hashCode, and not carried over by the copy constructor, so a copy
     * starts with null user data.
     */
    private Serializable myUserData = null;

    // Fully-qualified constructor
    public AbleAgentSituationReport(Serializable identifier,
                                    AbleAgentCapability agentCapability,
                                    AbleAgentSituation agentSituation,
                                    AbleMessageContainer suggestedResponse,
                                    AbleMessageContainer responseTaken,
                                    AbleMessageContainer resultsSummary,
                                    boolean problemState,
                                    AgentName agentName,
                                    String agentDescription,
                                    long timeCreated,
                                    String systemName,
                                    Integer automationLevel)
      {
        // The capability and situation are copied.
        myIdentifier         = identifier;
        // A null capability stays null instead of being passed to the copy constructor.
        myAgentCapability    = agentCapability == null ? null : new AbleAgentCapability(agentCapability);
        myAgentSituation     = agentSituation  == null ? null : new AbleAgentSituation(agentSituation);
        // The message containers are stored as the same references, not copied, so anyone holding
        // them shares later changes.
        mySuggestedResponse  = suggestedResponse;
        myResponseTaken      = responseTaken;
        myResultsSummary     = resultsSummary;
        myProblemState       = problemState;
        myAgentName          = agentName;

        myAgentDescription   = agentDescription;
        myTimeCreated        = timeCreated;
        mySystemName         = systemName;
        myAutomationLevel    = automationLevel;
      }

    // Report of a problem with a suggested response; no response taken yet.
    public AbleAgentSituationReport(Serializable identifier,
                                    AbleAgentCapability agentCapability,
                                    AbleAgentSituation agentSituation,
                                    AbleMessageContainer suggestedResponse,
                                    AgentName agentName,
                                    String agentDescription,
                                    long timeCreated,
                                    String systemName,
                                    Integer automationLevel)
      {
        // The capability and situation are copied.
        myIdentifier         = identifier;
        myAgentCapability    = agentCapability == null ? null : new AbleAgentCapability(agentCapability);
        myAgentSituation     = agentSituation  == null ? null : new AbleAgentSituation(agentSituation);
        mySuggestedResponse  = suggestedResponse;
        myAgentName          = agentName;

        myAgentDescription   = agentDescription;
        myTimeCreated        = timeCreated;
        mySystemName         = systemName;
        myAutomationLevel    = automationLevel;

        // In this form the response taken and results summary keep their null initializers.
        myProblemState       = true;
      }


    // Report of a response taken, without identifier, capability or suggestion.
    public AbleAgentSituationReport(AbleAgentSituation agentSituation,
                                    AbleMessageContainer responseTaken,
                                    AbleMessageContainer resultsSummary,
                                    AgentName agentName,
                                    String agentDescription,
                                    long timeCreated,
                                    String systemName,
                                    Integer automationLevel)
      {
        // The situation is copied.
        myAgentSituation     = agentSituation  == null ? null : new AbleAgentSituation(agentSituation);
        myResponseTaken      = responseTaken;
        myResultsSummary     = resultsSummary;
        myAgentName          = agentName;

        myAgentDescription   = agentDescription;
        myTimeCreated        = timeCreated;
        mySystemName         = systemName;
        myAutomationLevel    = automationLevel;

        // Final fields this form does not receive must still be assigned exactly once, so they are
        // set to null explicitly.
        myIdentifier         = null;
        myAgentCapability    = null;
        mySuggestedResponse  = null;

        myProblemState       = false;
      }


    // Copy constructor; the user data is not copied.
    public AbleAgentSituationReport(AbleAgentSituationReport toCopy)
      {
        // Capability and situation get fresh copies again. The identifier, the containers and the
        // agent name are shared with the source report.
        myIdentifier         = toCopy.getIdentifier();
        myAgentCapability    = toCopy.getCapability() == null ? null : new AbleAgentCapability(toCopy.getCapability());
        myAgentSituation     = toCopy.getSituation() == null ? null   : new AbleAgentSituation(toCopy.getSituation());
        mySuggestedResponse  = toCopy.getSuggestedResponse();
        myResponseTaken      = toCopy.getResponseTaken();
        myResultsSummary     = toCopy.getResultsSummary();
        myProblemState       = toCopy.getProblemState();
        myAgentName          = toCopy.getAgentName();
        myAgentDescription   = toCopy.getAgentDescription();
        myTimeCreated        = toCopy.getTimeCreated();
        mySystemName         = toCopy.getSystemName();
        myAutomationLevel    = toCopy.getAutomationLevel();
      }



    //
    // Methods to return attribute values
    //

    public Serializable getIdentifier()
      { return myIdentifier; }

    public AbleAgentCapability getCapability()
      { return myAgentCapability; }

    public AbleAgentSituation getSituation()
      { return myAgentSituation; }

    public AbleMessageContainer getSuggestedResponse()
      { return mySuggestedResponse; }

    /**
     * No null check: passing null clears the recorded response.
     */
    public void setResponseTaken(AbleMessageContainer responseTaken)
      { myResponseTaken = responseTaken; }

    public AbleMessageContainer getResponseTaken()
      { return myResponseTaken; }

    public void setResultsSummary(AbleMessageContainer resultsSummary)
      { myResultsSummary = resultsSummary; }

    public AbleMessageContainer getResultsSummary()
      { return myResultsSummary; }

    public void setProblemState(boolean problemState)
      { myProblemState = problemState; }

    public boolean getProblemState()
      { return myProblemState; }

    public AgentName getAgentName()
      { return myAgentName; }

    public String getAgentDescription()
      { return myAgentDescription; }

    public long getTimeCreated()
      { return myTimeCreated; }

    public String getSystemName()
      { return mySystemName; }

    public Integer getAutomationLevel()
      { return myAutomationLevel; }

    public void setUserData(Serializable data)
      { myUserData = data; }

    public Serializable getUserData()
      { return myUserData; }


    /**
     * Builds one localized line per field from an NlsMsg key, each ending in "\n". A missing part
     * is passed as a null argument. The automation level and user data are not shown.
     */
    public String debugString()
      {
        StringBuffer result = new StringBuffer("");

        result.append(AblePlatform.NlsMsg("ASR_Capability",
                                     new Object[] { myAgentCapability == null ? null : myAgentCapability.debugString() }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_Situation",
                                     new Object[] { myAgentSituation == null ? null : myAgentSituation.debugString() }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_SuggestedResponse",
                                     new Object[] { mySuggestedResponse == null ? null : mySuggestedResponse.debugString() }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_ResponseTaken",
                                     new Object[] { myResponseTaken  == null ? null : myResponseTaken.debugString() }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_ResultsSummary",
                                     new Object[] { myResultsSummary == null ? null : myResultsSummary.debugString() }) + "\n");
        // The primitives are boxed because the message arguments travel in an Object array.
        result.append(AblePlatform.NlsMsg("ASR_ProblemState",
                                     new Object[] { new Boolean(myProblemState) }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_AgentName",
                                     new Object[] { myAgentName }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_AgentDescription",
                                     new Object[] { myAgentDescription }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_TimeCreated",
                                     new Object[] { new Long(myTimeCreated) }) + "\n");
        result.append(AblePlatform.NlsMsg("ASR_SystemName",
                                     new Object[] { mySystemName }) + "\n");

        return result.toString();
      }


    // The automation level and user data are not compared; the agent
    // description and system name are compared ignoring case.
    public boolean equals(Object toCompare)
      {
        // instanceof is false for null, so a null argument returns false. The class is final, so a
        // match is always exactly this class.
        if (toCompare instanceof AbleAgentSituationReport)
          // Parameter is an AbleAgentSituationReport.
          {
            AbleAgentSituationReport compare = (AbleAgentSituationReport) toCompare;
            // Each object field is compared null-safely: both null counts as equal, otherwise this
            // side's equals decides. The problem flag and time are compared as primitives.
            if ((compare != null) &&
                (myIdentifier == null ? compare.getIdentifier() == null : myIdentifier.equals(compare.getIdentifier())) &&
                (myAgentCapability == null ? compare.getCapability() == null : myAgentCapability.equals(compare.getCapability())) &&
                (myAgentSituation == null ? compare.getSituation() == null : myAgentSituation.equals(compare.getSituation())) &&
                (mySuggestedResponse == null ? compare.getSuggestedResponse() == null : mySuggestedResponse.equals(compare.getSuggestedResponse())) &&
                (myResponseTaken == null ? compare.getResponseTaken() == null : myResponseTaken.equals(compare.getResponseTaken())) &&
                (myResultsSummary == null ? compare.getResultsSummary() == null : myResultsSummary.equals(compare.getResultsSummary())) &&
                myProblemState == compare.getProblemState() &&
                (myAgentName == null ? compare.getAgentName() == null : myAgentName.equals(compare.getAgentName())) &&
                (myAgentDescription == null ? compare.getAgentDescription() == null : myAgentDescription.equalsIgnoreCase(compare.getAgentDescription())) &&
                (myTimeCreated == compare.getTimeCreated()) &&
                (mySystemName == null ? compare.getSystemName() == null : mySystemName.equalsIgnoreCase(compare.getSystemName())))
              return true;
            else
              return false;
          }
        else
          // Parameter is not an AbleAgentSituationReport
          return false;
      }


    // MUST define a corresponding hash code when equals is defined!
    public int hashCode()
      {
        // Sums the hashes of the parts, so a null field adds 0. Overflow wraps as ordinary int
        // addition.
        int result = 0;
        if (myIdentifier != null)
          result += myIdentifier.hashCode();

        if (myAgentCapability != null)
          result += myAgentCapability.hashCode();

        if (myAgentSituation != null)
          result += myAgentSituation.hashCode();

        if (mySuggestedResponse != null)
          result += mySuggestedResponse.hashCode();

        if (myResponseTaken != null)
          result += myResponseTaken.hashCode();

        if (myResultsSummary != null)
          result += myResultsSummary.hashCode();

        // Boolean hashes to 1231 for true and 1237 for false.
        result += new Boolean(myProblemState).hashCode();

        if (myAgentName != null)
          result += myAgentName.hashCode();

        // Uses the case-insensitive hash so that two reports equal under equalsIgnoreCase also
        // hash alike. String.hashCode would differ for "Host" and "HOST".
        if (myAgentDescription != null)
          result += caseInsensitiveHash(myAgentDescription);

        // The cast keeps only the low 32 bits, so 4294967297L (2^32 + 1) contributes 1.
        result += (int) myTimeCreated;

        if (mySystemName != null)
          result += caseInsensitiveHash(mySystemName);

        return result;
      }

    // Hash that agrees with equalsIgnoreCase.
    private static int caseInsensitiveHash(String text)
      {
        // Folds each character to upper case and then to lower case, the same folding
        // equalsIgnoreCase uses, then applies String.hashCode's polynomial. For example, "Ab"
        // gives 97, then 31*97+98 = 3105, and "aB" gives the same. An empty string gives 0.
        int result = 0;
        for (int i = 0; i < text.length(); i++)
          result = 31 * result + Character.toLowerCase(Character.toUpperCase(text.charAt(i)));
        return result;
      }

    public String toString()
      {
        // Shows only the capability and situation. Null parts print as "null" through string
        // concatenation.
        return "AbleAgentSituationReport: AgentCapability = " + myAgentCapability +
               "; AgentSituation = " + myAgentSituation;
      }
  }
