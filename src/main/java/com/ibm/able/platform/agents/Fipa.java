/*
 * Holds the shared vocabulary of the agent platform: symbol strings used in ACL messages,
 * envelopes and agent-management content, with int Id constants for most groups and
 * package-private static converters between Ids and symbols. In each group the Ids form a chain,
 * each one the previous plus one, starting from a fixed base such as 1000 or 2000, and the group's
 * converters switch or compare against exactly those constants. String-to-Id converters trim the
 * input, compare case-insensitively and fall back to the group's unknown Id. Id-to-string
 * converters fall back to the group's unknown symbol, except MessageTypeMethod, which throws
 * instead. Every field is static final, so the class keeps no state of its own.
 */
package com.ibm.able.platform.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Serializable although every field is static, so a serialized instance carries no field values at
 * all.
 */
public class Fipa implements Serializable {

  // static data
  static final long serialVersionUID = 1999020800000000001L;
  /**
   * Names and fully qualified class names come in pairs for the Acc, Ams and Df agents; the class
   * names are plain strings, so the compiler does not check that those classes exist.
   */
  public static final String AccAgentName = "Able_FipaAccAgent";
  public static final String AccAgentClassName = "com.ibm.able.platform.agents.FipaAccAgentAppl";
  public static final String AmsAgentName = "Able_FipaAmsAgent";
  public static final String AmsAgentClassName = "com.ibm.able.platform.agents.FipaAmsAgentAppl";
  public static final String DfAgentName = "Able_FipaDfAgent";
  public static final String DfAgentClassName = "com.ibm.able.platform.agents.FipaDfAgentAppl";
  
  // agent-management ontology
  public static final int AmaUnknownId = 1000;
  public static final String AmaUnknown = "UNKNOWN-FIPA-AGENT-MANAGEMENT-ACTION";
  /**
   * Each Id is the previous one plus one, so this chain runs from 1000 (unknown) to 1011
   * (search-agent), leaving 1012 to 1019 free below the ap-state base 1020. Inserting an entry in
   * the middle renumbers every later entry, and because these are compile-time constants, javac
   * copies their values into classes compiled against them, which keep the old numbers until they
   * are rebuilt.
   */
  public static final int AmaAuthenticateId = AmaUnknownId + 1;
  public static final String AmaAuthenticate = "authenticate";
  public static final int AmaDeregisterId = AmaAuthenticateId + 1;
  public static final String AmaDeregister = "deregister";
  public static final int AmaDeregisterAgentId = AmaDeregisterId + 1;
  public static final String AmaDeregisterAgent = "deregister-agent";
  public static final int AmaForwardId = AmaDeregisterAgentId + 1;
  public static final String AmaForward = "forward";
  public static final int AmaModifyId = AmaForwardId + 1;
  public static final String AmaModify = "modify";
  public static final int AmaModifyAgentId = AmaModifyId + 1;
  public static final String AmaModifyAgent = "modify-agent";
  public static final int AmaQueryPlatformProfileId = AmaModifyAgentId + 1;
  public static final String AmaQueryPlatformProfile = "query-platform-profile";
  public static final int AmaRegisterId = AmaQueryPlatformProfileId + 1;
  public static final String AmaRegister = "register";
  public static final int AmaRegisterAgentId = AmaRegisterId + 1;
  public static final String AmaRegisterAgent = "register-agent";
  public static final int AmaSearchId = AmaRegisterAgentId + 1;
  public static final String AmaSearch = "search";
  public static final int AmaSearchAgentId = AmaSearchId + 1;
  public static final String AmaSearchAgent = "search-agent";

  // ap-states
  public static final int ApStateUnknownId = 1020;
  public static final String ApStateUnknown = "UNKNOWN-FIPA-AP-STATE";
  /**
   * Chain from 1020 (unknown) to 1026 (uninitiated). The texts "active" and "suspended" are the
   * same as the df-state ones, so a symbol on its own does not show which group it came from.
   */
  public static final int ApStateActiveId = ApStateUnknownId + 1;
  public static final String ApStateActive = "active";
  public static final int ApStateInitiatedId = ApStateActiveId + 1;
  public static final String ApStateInitiated = "initiated";
  public static final int ApStateSuspendedId = ApStateInitiatedId + 1;
  public static final String ApStateSuspended = "suspended";
  public static final int ApStateTransitId = ApStateSuspendedId + 1;
  public static final String ApStateTransit = "transit";
  public static final int ApStateWaitingId = ApStateTransitId + 1;
  public static final String ApStateWaiting = "waiting";
  public static final int ApStateUninitiatedId = ApStateWaitingId + 1;
  public static final String ApStateUninitiated = "uninitiated";

  // content languages
  public static final int ClFipaSl0Id = 1031;
  /**
   * Ids run 1031 to 1033; unlike most groups there is no unknown entry, and this class has no
   * converter for content languages.
   */
  public static final String ClFipaSl0 = "fipa-sl0";
  public static final int ClFipaSl1Id = ClFipaSl0Id + 1;
  public static final String ClFipaSl1 = "fipa-sl1";
  public static final int ClFipaSl2Id = ClFipaSl1Id + 1;
  public static final String ClFipaSl2 = "fipa-sl2";

  // df-states
  public static final int DfStateUnknownId = 1040;
  public static final String DfStateUnknown = "UNKNOWN-FIPA-DF-STATE";
  /**
   * Chain from 1040 (unknown) to 1043 (suspended); DfState maps these Ids back to symbols, but no
   * string-to-Id converter exists for them here.
   */
  public static final int DfStateActiveId = DfStateUnknownId + 1;
  public static final String DfStateActive = "active";
  public static final int DfStateRetiredId = DfStateActiveId + 1;
  public static final String DfStateRetired = "retired";
  public static final int DfStateSuspendedId = DfStateRetiredId + 1;
  public static final String DfStateSuspended = "suspended";

  // section for ACL messages
  
  // letter parts
  public static final int LpUnknownId = 1050;
  /**
   * Chain from 1050 to 1053. LpEnvelope has the same text as MpEnvelope, and LpLetter is the only
   * letter-part symbol without a leading colon.
   */
  public static final String LpUnknown = ":UNKNOWN-FIPA-LETTER-PART";
  public static final int LpLetterId = LpUnknownId + 1;
  public static final String LpLetter = "letter";
  public static final int LpEnvelopeId = LpLetterId + 1;
  public static final String LpEnvelope = ":envelope";
  public static final int LpMessageId = LpEnvelopeId + 1;
  public static final String LpMessage = ":message";

  // message parameters
  public static final int MpUnknownId = 1060;
  public static final String MpUnknown = ":UNKNOWN-ACL-MESSAGE-PARAMETER";
  /**
   * Chain from 1060 (unknown) to 1071 (sender); every parameter symbol includes its leading colon,
   * so a lookup of "content" without it does not match.
   */
  public static final int MpContentId = MpUnknownId + 1; 
  public static final String MpContent = ":content";
  public static final int MpConversationIdId = MpContentId + 1;
  public static final String MpConversationId = ":conversation-id";
  public static final int MpEnvelopeId = MpConversationIdId + 1;
  public static final String MpEnvelope = ":envelope";
  public static final int MpInReplyToId = MpEnvelopeId + 1;
  public static final String MpInReplyTo = ":in-reply-to";
  public static final int MpLanguageId = MpInReplyToId + 1;
  public static final String MpLanguage = ":language";
  public static final int MpOntologyId = MpLanguageId + 1;
  public static final String MpOntology = ":ontology";
  public static final int MpProtocolId = MpOntologyId + 1;
  public static final String MpProtocol = ":protocol";
  public static final int MpReceiverId = MpProtocolId + 1;
  public static final String MpReceiver = ":receiver";
  public static final int MpReplyById = MpReceiverId + 1;
  public static final String MpReplyBy = ":reply-by";
  public static final int MpReplyWithId = MpReplyById + 1;
  public static final String MpReplyWith = ":reply-with";
  public static final int MpSenderId = MpReplyWithId + 1;
  public static final String MpSender = ":sender";
  
  // message types
  public static final int MtUnknownId = 2000;
  /**
   * Each message type has three constants: an Id, its ACL symbol and a method name with a "msg"
   * prefix; the Id chain runs from 2000 (unknown) to 2020 (subscribe), for example inform is 2008.
   */
  public static final String MtUnknown = "UNKNOWN-ACL-MESSAGE-TYPE";
  public static final String MtUnknownMethod = "UNKNOWN-ACL-MESSAGE-METHOD";
  public static final int MtAcceptProposalId = MtUnknownId + 1;
  public static final String MtAcceptProposal = "accept-proposal";
  public static final String MtAcceptProposalMethod = "msgAcceptProposal";
  public static final int MtAgreeId = MtAcceptProposalId + 1;
  public static final String MtAgree = "agree";
  public static final String MtAgreeMethod = "msgAgree";
  public static final int MtCancelId = MtAgreeId + 1;
  public static final String MtCancel = "cancel";
  public static final String MtCancelMethod = "msgCancel";
  public static final int MtCfpId = MtCancelId + 1;
  public static final String MtCfp = "cfp";
  public static final String MtCfpMethod = "msgCfp";
  public static final int MtConfirmId = MtCfpId + 1;
  public static final String MtConfirm = "confirm";
  public static final String MtConfirmMethod = "msgConfirm";
  public static final int MtDisconfirmId = MtConfirmId + 1;
  public static final String MtDisconfirm = "disconfirm";
  public static final String MtDisconfirmMethod = "msgDisconfirm";
  public static final int MtFailureId = MtDisconfirmId + 1;
  public static final String MtFailure = "failure";
  public static final String MtFailureMethod = "msgFailure";
  public static final int MtInformId = MtFailureId + 1;
  public static final String MtInform = "inform";
  public static final String MtInformMethod = "msgInform";
  public static final int MtInformIfId = MtInformId + 1;
  public static final String MtInformIf = "inform-if";
  public static final String MtInformIfMethod = "msgInformIf";
  public static final int MtInformRefId = MtInformIfId + 1;
  public static final String MtInformRef = "inform-ref";
  public static final String MtInformRefMethod = "msgInformRef";
  public static final int MtNotUnderstoodId = MtInformRefId + 1;
  public static final String MtNotUnderstood = "not-understood";
  public static final String MtNotUnderstoodMethod = "msgNotUnderstood";
  public static final int MtProposeId = MtNotUnderstoodId + 1;
  public static final String MtPropose = "propose";
  public static final String MtProposeMethod = "msgPropose";
  public static final int MtQueryIfId = MtProposeId + 1;
  public static final String MtQueryIf = "query-if";
  public static final String MtQueryIfMethod = "msgQueryIf";
  public static final int MtQueryRefId = MtQueryIfId + 1;
  public static final String MtQueryRef = "query-ref";
  public static final String MtQueryRefMethod = "msgQueryRef";
  public static final int MtRefuseId = MtQueryRefId + 1;
  public static final String MtRefuse = "refuse";
  public static final String MtRefuseMethod = "msgRefuse";
  public static final int MtRejectProposalId = MtRefuseId + 1;
  public static final String MtRejectProposal = "reject-proposal";
  public static final String MtRejectProposalMethod = "msgRejectProposal";
  public static final int MtRequestId = MtRejectProposalId + 1;
  public static final String MtRequest = "request";
  public static final String MtRequestMethod = "msgRequest";
  public static final int MtRequestWhenId = MtRequestId + 1;
  public static final String MtRequestWhen = "request-when";
  public static final String MtRequestWhenMethod = "msgRequestWhen";
  public static final int MtRequestWheneverId = MtRequestWhenId + 1;
  public static final String MtRequestWhenever = "request-whenever";
  public static final String MtRequestWheneverMethod = "msgRequestWhenever";
  public static final int MtSubscribeId = MtRequestWheneverId + 1;
  public static final String MtSubscribe = "subscribe";
  public static final String MtSubscribeMethod = "msgSubscribe";

  // service types
  public static final int StFipaAccId = 2041;
  /**
   * Ids run 2041 to 2044 with no unknown entry and no converter in this class.
   */
  public static final String StFipaAcc = "fipa-acc";
  public static final int StFipaAgentId = StFipaAccId + 1;
  public static final String StFipaAgent = "fipa-agent";
  public static final int StFipaAmsId = StFipaAgentId + 1;
  public static final String StFipaAms = "fipa-ams";
  public static final int StFipaDfId = StFipaAmsId + 1;
  public static final String StFipaDf = "fipa-df";

  // fipa specifications
  public static final int SpUnknownId = 2050;
  public static final String SpUnknown = "UNKNOWN-FIPA-SPECIFICATION";
  /**
   * Chain from 2050 (unknown) to 2053; Specification maps these Ids back to symbols.
   */
  public static final int SpFipa97P1V1Id = SpUnknownId + 1;
  public static final String SpFipa97P1V1 = "fipa97-part1-v1";
  public static final int SpFipa97P1V2Id = SpFipa97P1V1Id + 1;
  public static final String SpFipa97P1V2 = "fipa97-part1-v2";
  public static final int SpFipa98P1V1Id = SpFipa97P1V2Id + 1;
  public static final String SpFipa98P1V1 = "fipa98-part1-v1";

  // section for Structs constructed from ACL messages
  
  // Ams-agent-description
  public static final String AmsAd = ":ams-agent-description";
  /**
   * Slot keys of an ams-agent-description struct; they are symbols only and have no Ids.
   */
  public static final String AmsAdAddress = ":address";
  public static final String AmsAdAgentName = ":agent-name";
  public static final String AmsAdApState = ":ap-state";
  public static final String AmsAdDelegateAgentName = ":delegate-agent-name";
  public static final String AmsAdOwnership = ":ownership";
  public static final String AmsAdSignature = ":signature";

  // Ap-description
  public static final String Apd = ":ap-profile";
  public static final String ApdCertificationAuthority = ":certification-authority";
  public static final String ApdDynamicRegistration = ":dynamic-registration";
  public static final String ApdFipaManCompliance = ":fipa-man-compliance";
  public static final String ApdIiopUrl = ":iiop-url";
  public static final String ApdMobility = ":mobility";
  /**
   * Same text as AmsAdOwnership, so both structs use one key for ownership.
   */
  public static final String ApdOwnership = ":ownership";
  public static final String ApdPlatformName = ":platform-name";

  // Df-agent-description
  public static final String DfAd = ":df-agent-description";
  /**
   * The df description reuses the AmsAd constants by reference, so those shared keys stay
   * identical if one is edited; DfAdLanguage and DfAdOntology also have the same text as
   * MpLanguage and MpOntology.
   */
  public static final String DfAdAddress = AmsAdAddress;
  public static final String DfAdAgentName = AmsAdAgentName;
  public static final String DfAdDfState = ":df-state";
  public static final String DfAdInteractionProtocols = ":interaction-protocols";
  public static final String DfAdLanguage = ":language";
  public static final String DfAdOntology = ":ontology";
  public static final String DfAdOwnership = AmsAdOwnership;
  public static final String DfAdServices = ":services";
  public static final String DfAdType = ":type";
  // Service-description
  public static final String Sd = ":service-description";
  /**
   * Slot keys of a service-description struct, used like the description keys above.
   */
  public static final String SdFixedProperties = ":fixed-properties";
  public static final String SdNegotiableProperties = ":negotiable-properties";
  public static final String SdServiceName = ":service-name";
  public static final String SdServiceOntology = ":service-ontology";
  public static final String SdServiceType = ":service-type";

  // ACL Message public Envelope structure
  public static final String EpDelegateAgent = ":delegate-agent";
  /**
   * Keys of the message envelope; they have no Ids and no converter here.
   */
  public static final String EpDestination = ":destination";
  public static final String EpReply = ":reply";
  public static final String EpSenderDetails = ":sender-details";

  // static methods

  // Converts an integer coded agent-management-action to a
  // String (Symbol)
  static final String AgentManagementAction(int aActionId) {
    // Case labels must be distinct constants, so two Ids with the same value in this chain would
    // fail to compile. Any Id not listed, such as 1012 or -1, takes the default branch, so the
    // result is never null.
    switch(aActionId) {
      case AmaUnknownId :
        return AmaUnknown;
      case AmaAuthenticateId :
        return AmaAuthenticate;
      case AmaDeregisterId :
        return AmaDeregister;
      case AmaDeregisterAgentId :
        return AmaDeregisterAgent;
      case AmaForwardId :
        return AmaForward;
      case AmaModifyId :
        return AmaModify;
      case AmaModifyAgentId :
        return AmaModifyAgent;
      case AmaQueryPlatformProfileId :
        return AmaQueryPlatformProfile;
      case AmaRegisterId :
        return AmaRegister;
      case AmaRegisterAgentId :
        return AmaRegisterAgent;
      case AmaSearchId :
        return AmaSearch;
      case AmaSearchAgentId :
        return AmaSearchAgent;
      default :
        return AmaUnknown;
    }
  }

  // Converts a string (symbol) representation of a
  // known agent-management-action to an
  // integer which is easier to handle,
  // or it just returns an unknown agent-management-action
  static final int AgentManagementActionId(String aActionString) {
    // Example: "  Register-Agent " trims to "Register-Agent", matches "register-agent" ignoring
    // case and returns 1009.
    String tMyActionString;

    // null string
    if(aActionString == null)
      return AmaUnknownId;

    // empty string
    // remove leading and trailing blanks
    tMyActionString = aActionString.trim();
    // A string of blanks trims to empty and is treated like null.
    if(tMyActionString.length() == 0)
      return AmaUnknownId;

    // Each test compares the whole string, so "register" never matches "register-agent" and the
    // order of the tests does not change the result. The unknown symbol itself also maps back to
    // 1000.
    if(tMyActionString.equalsIgnoreCase(AmaUnknown))
      return AmaUnknownId;
    else if(tMyActionString.equalsIgnoreCase(AmaAuthenticate))
      return AmaAuthenticateId;
    else if(tMyActionString.equalsIgnoreCase(AmaDeregister))
      return AmaDeregisterId;
    else if(tMyActionString.equalsIgnoreCase(AmaDeregisterAgent))
      return AmaDeregisterAgentId;
    else if(tMyActionString.equalsIgnoreCase(AmaForward))
      return AmaForwardId;
    else if(tMyActionString.equalsIgnoreCase(AmaModify))
      return AmaModifyId;
    else if(tMyActionString.equalsIgnoreCase(AmaModifyAgent))
      return AmaModifyAgentId;
    else if(tMyActionString.equalsIgnoreCase(AmaQueryPlatformProfile))
      return AmaQueryPlatformProfileId;
    else if(tMyActionString.equalsIgnoreCase(AmaRegister))
      return AmaRegisterId;
    else if(tMyActionString.equalsIgnoreCase(AmaRegisterAgent))
      return AmaRegisterAgentId;
    else if(tMyActionString.equalsIgnoreCase(AmaSearch))
      return AmaSearchId;
    else if(tMyActionString.equalsIgnoreCase(AmaSearchAgent))
      return AmaSearchAgentId;
    else
      return AmaUnknownId;
  }

  // Converts an integer coded ap-state to a
  // String (Symbol)
  static final String ApState(int aApStateId) {
    // Covers 1020 to 1026; any other Id returns the unknown ap-state symbol, never null.
    switch(aApStateId) {
      case ApStateUnknownId :
        return ApStateUnknown;
      case ApStateActiveId :
        return ApStateActive;
      case ApStateInitiatedId :
        return ApStateInitiated;
      case ApStateSuspendedId :
        return ApStateSuspended;
      case ApStateTransitId :
        return ApStateTransit;
      case ApStateWaitingId :
        return ApStateWaiting;
      case ApStateUninitiatedId :
        return ApStateUninitiated;
      default :
        return ApStateUnknown;
    }
  }

  // Converts an integer coded df-state to a
  // String (Symbol)
  static final String DfState(int aDfStateId) {
    // Covers 1040 to 1043; any other Id returns the unknown df-state symbol.
    switch(aDfStateId) {
      case DfStateUnknownId :
        return DfStateUnknown;
      case DfStateActiveId :
        return DfStateActive;
      case DfStateRetiredId :
        return DfStateRetired;
      case DfStateSuspendedId :
        return DfStateSuspended;
      default :
        return DfStateUnknown;
    }
  }

  // Converts an integer coded letter-part to a
  // String (Symbol)
  static final String LetterPart(int aPartId) {
    // Covers 1050 to 1053; any other Id returns ":UNKNOWN-FIPA-LETTER-PART".
    switch(aPartId) {
      case LpUnknownId :
        return LpUnknown;
      case LpLetterId :
        return LpLetter;
      case LpEnvelopeId :
        return LpEnvelope;
      case LpMessageId :
        return LpMessage;
      default :
        return LpUnknown;
    }
  }

  // Converts a string (symbol) representation of a
  // known letter-part to an
  // integer which is easier to handle,
  // or it just returns an unknown letter-part
  static final int LetterPartId(String aPartString) {
    // Example: " :Message" trims to ":Message" and matches ":message" ignoring case, giving 1053;
    // "message" without the colon gives 1050.
    String tMyPartString;

    // null string
    if(aPartString == null)
      return LpUnknownId;

    // empty string
    // remove leading and trailing blanks
    tMyPartString = aPartString.trim();
    if(tMyPartString.length() == 0)
      return LpUnknownId;

    // This test and the ones after it each return, so starting a new if chain here gives the same
    // result as continuing with else.
    if(tMyPartString.equalsIgnoreCase(LpUnknown))
      return LpUnknownId;
    if(tMyPartString.equalsIgnoreCase(LpLetter))
      return LpLetterId;
    else if(tMyPartString.equalsIgnoreCase(LpEnvelope))
      return LpEnvelopeId;
    else if(tMyPartString.equalsIgnoreCase(LpMessage))
      return LpMessageId;
    else
      return LpUnknownId;
  }

  // Converts an integer coded message-parameter to a
  // String (Symbol)
  static final String MessageParameter(int aParameterId) {
    // Covers 1060 to 1071; any other Id returns the unknown parameter symbol.
    switch(aParameterId) {
      case MpUnknownId :
        return MpUnknown;
      case MpContentId :
        return MpContent;
      case MpConversationIdId :
        return MpConversationId;
      case MpEnvelopeId :
        return MpEnvelope;
      case MpInReplyToId :
        return MpInReplyTo;
      case MpLanguageId :
        return MpLanguage;
      case MpOntologyId :
        return MpOntology;
      case MpProtocolId :
        return MpProtocol;
      case MpReceiverId :
        return MpReceiver;
      case MpReplyById :
        return MpReplyBy;
      case MpReplyWithId :
        return MpReplyWith;
      case MpSenderId :
        return MpSender;
      default :
        return MpUnknown;
    }
  }

  // Converts a string (symbol) representation of a
  // known message-parameter to an
  // integer which is easier to handle,
  // or it just returns an unknown message-parameter
  static final int MessageParameterId(String aParameterString) {
    // Example: ":Reply-With" matches ":reply-with" ignoring case and returns 1070; "reply-with"
    // without the colon returns 1060.
    String tMyParameterString;

    // null string
    if(aParameterString == null)
      return MpUnknownId;

    // empty string
    // remove leading and trailing blanks
    tMyParameterString = aParameterString.trim();
    if(tMyParameterString.length() == 0)
      return MpUnknownId;

    // The unknown symbol has no test of its own; it reaches the final else and still maps to 1060.
    if(tMyParameterString.equalsIgnoreCase(MpContent))
      return MpContentId;
    else if(tMyParameterString.equalsIgnoreCase(MpConversationId))
      return MpConversationIdId;
    else if(tMyParameterString.equalsIgnoreCase(MpEnvelope))
      return MpEnvelopeId;
    else if(tMyParameterString.equalsIgnoreCase(MpInReplyTo))
      return MpInReplyToId;
    else if(tMyParameterString.equalsIgnoreCase(MpLanguage))
      return MpLanguageId;
    else if(tMyParameterString.equalsIgnoreCase(MpOntology))
      return MpOntologyId;
    else if(tMyParameterString.equalsIgnoreCase(MpProtocol))
      return MpProtocolId;
    else if(tMyParameterString.equalsIgnoreCase(MpReceiver))
      return MpReceiverId;
    else if(tMyParameterString.equalsIgnoreCase(MpReplyBy))
      return MpReplyById;
    else if(tMyParameterString.equalsIgnoreCase(MpReplyWith))
      return MpReplyWithId;
    else if(tMyParameterString.equalsIgnoreCase(MpSender))
      return MpSenderId;
    else
      return MpUnknownId;
  }

  // Converts an integer coded message-type to a method name
  // (=treated as String (Symbol))
  static final String MessageTypeMethod(int aTypeId) throws RemoteException {
    // Unlike MessageType there is no case for MtUnknownId, so 2000 and every Id outside 2001 to
    // 2020 throw instead of returning a name; for example 2008 returns "msgInform".
    switch(aTypeId) {
      case MtAcceptProposalId :
        return MtAcceptProposalMethod;
      case MtAgreeId :
        return MtAgreeMethod;
      case MtCancelId :
        return MtCancelMethod;
      case MtCfpId :
        return MtCfpMethod;
      case MtConfirmId :
        return MtConfirmMethod;
      case MtDisconfirmId :
        return MtDisconfirmMethod;
      case MtFailureId :
        return MtFailureMethod;
      case MtInformId :
        return MtInformMethod;
      case MtInformIfId :
        return MtInformIfMethod;
      case MtInformRefId :
        return MtInformRefMethod;
      case MtNotUnderstoodId :
        return MtNotUnderstoodMethod;
      case MtProposeId :
        return MtProposeMethod;
      case MtQueryIfId :
        return MtQueryIfMethod;
      case MtQueryRefId :
        return MtQueryRefMethod;
      case MtRefuseId :
        return MtRefuseMethod;
      case MtRejectProposalId :
        return MtRejectProposalMethod;
      case MtRequestId :
        return MtRequestMethod;
      case MtRequestWhenId :
        return MtRequestWhenMethod;
      case MtRequestWheneverId :
        return MtRequestWheneverMethod;
      case MtSubscribeId :
        return MtSubscribeMethod;
      default: {
        // The error text is the method name followed by a localized message from Able.NlsMsg, with
        // the rejected Id as its only argument.
        java.lang.String tErrMsg = "Fipa.MessageTypeMethod(): "+
        Able.NlsMsg(2006,new Object[] { java.lang.Integer.toString(aTypeId) });
      throw new AbleException(tErrMsg);
      }
    }
  }

  // Converts an integer coded message-type to a
  // String (Symbol)
  static final String MessageType(int aTypeId) {
    // Covers 2000 to 2020; any other Id returns "UNKNOWN-ACL-MESSAGE-TYPE" rather than throwing.
    switch(aTypeId) {
      case MtUnknownId :
        return MtUnknown;
      case MtAcceptProposalId :
        return MtAcceptProposal;
      case MtAgreeId :
        return MtAgree;
      case MtCancelId :
        return MtCancel;
      case MtCfpId :
        return MtCfp;
      case MtConfirmId :
        return MtConfirm;
      case MtDisconfirmId :
        return MtDisconfirm;
      case MtFailureId :
        return MtFailure;
      case MtInformId :
        return MtInform;
      case MtInformIfId :
        return MtInformIf;
      case MtInformRefId :
        return MtInformRef;
      case MtNotUnderstoodId :
        return MtNotUnderstood;
      case MtProposeId :
        return MtPropose;
      case MtQueryIfId :
        return MtQueryIf;
      case MtQueryRefId :
        return MtQueryRef;
      case MtRefuseId :
        return MtRefuse;
      case MtRejectProposalId :
        return MtRejectProposal;
      case MtRequestId :
        return MtRequest;
      case MtRequestWhenId :
        return MtRequestWhen;
      case MtRequestWheneverId :
        return MtRequestWhenever;
      case MtSubscribeId :
        return MtSubscribe;
      default :
        return MtUnknown;
    }
  }

  // Converts a string (symbol) representation of a
  // known message type to an
  // integer which is easier to handle,
  // or it just returns an unknown message type
  static final int MessageTypeId(String aTypeString) {
    // Example: " QUERY-REF " trims to "QUERY-REF" and returns 2014; "not understood" with a space
    // matches no symbol and returns 2000.
    String tMyTypeString;

    // null string
    if(aTypeString == null)
      return MtUnknownId;

    // empty string
    // remove leading and trailing blanks
    tMyTypeString = aTypeString.trim();
    if(tMyTypeString.length() == 0)
      return MtUnknownId;

    // Every comparison is on the whole string, so "inform" does not match "inform-if" and the test
    // order does not matter. The unknown symbol has no test and falls through to 2000.
    if(tMyTypeString.equalsIgnoreCase(MtAcceptProposal))
      return MtAcceptProposalId;
    else if(tMyTypeString.equalsIgnoreCase(MtAgree))
      return MtAgreeId;
    else if(tMyTypeString.equalsIgnoreCase(MtCancel))
      return MtCancelId;
    else if(tMyTypeString.equalsIgnoreCase(MtCfp))
      return MtCfpId;
    else if(tMyTypeString.equalsIgnoreCase(MtConfirm))
      return MtConfirmId;
    else if(tMyTypeString.equalsIgnoreCase(MtDisconfirm))
      return MtDisconfirmId;
    else if(tMyTypeString.equalsIgnoreCase(MtFailure))
      return MtFailureId;
    else if(tMyTypeString.equalsIgnoreCase(MtInform))
      return MtInformId;
    else if(tMyTypeString.equalsIgnoreCase(MtInformIf))
      return MtInformIfId;
    else if(tMyTypeString.equalsIgnoreCase(MtInformRef))
      return MtInformRefId;
    else if(tMyTypeString.equalsIgnoreCase(MtNotUnderstood))
      return MtNotUnderstoodId;
    else if(tMyTypeString.equalsIgnoreCase(MtPropose))
      return MtProposeId;
    else if(tMyTypeString.equalsIgnoreCase(MtQueryIf))
      return MtQueryIfId;
    else if(tMyTypeString.equalsIgnoreCase(MtQueryRef))
      return MtQueryRefId;
    else if(tMyTypeString.equalsIgnoreCase(MtRefuse))
      return MtRefuseId;
    else if(tMyTypeString.equalsIgnoreCase(MtRejectProposal))
      return MtRejectProposalId;
    else if(tMyTypeString.equalsIgnoreCase(MtRequest))
      return MtRequestId;
    else if(tMyTypeString.equalsIgnoreCase(MtRequestWhen))
      return MtRequestWhenId;
    else if(tMyTypeString.equalsIgnoreCase(MtRequestWhenever))
      return MtRequestWheneverId;
    else if(tMyTypeString.equalsIgnoreCase(MtSubscribe))
      return MtSubscribeId;
    else
      return MtUnknownId;
  }

  // Converts an integer coded message-type to a long String
  // for debugging and trace
  static final String MessageTypeDebug(int aTypeId) {
    // The Id is put in front of the result on every path. For example 2008 gives
    // "2008:Fipa.inform", while 2000 or 9999 take the default and give
    // "2000:Fipa.UNKNOWN-ACL-MESSAGE-TYPE" or "9999:Fipa.UNKNOWN-ACL-MESSAGE-TYPE", so the raw
    // number stays visible in a trace.
    String tTypeString = Integer.toString(aTypeId);
    switch(aTypeId) {
      case MtAcceptProposalId :
        return tTypeString+":Fipa."+MtAcceptProposal;
      case MtAgreeId :
        return tTypeString+":Fipa."+MtAgree;
      case MtCancelId :
        return tTypeString+":Fipa."+MtCancel;
      case MtCfpId :
        return tTypeString+":Fipa."+MtCfp;
      case MtConfirmId :
        return tTypeString+":Fipa."+MtConfirm;
      case MtDisconfirmId :
        return tTypeString+":Fipa."+MtDisconfirm;
      case MtFailureId :
        return tTypeString+":Fipa."+MtFailure;
      case MtInformId :
        return tTypeString+":Fipa."+MtInform;
      case MtInformIfId :
        return tTypeString+":Fipa."+MtInformIf;
      case MtInformRefId :
        return tTypeString+":Fipa."+MtInformRef;
      case MtNotUnderstoodId :
        return tTypeString+":Fipa."+MtNotUnderstood;
      case MtProposeId :
        return tTypeString+":Fipa."+MtPropose;
      case MtQueryIfId :
        return tTypeString+":Fipa."+MtQueryIf;
      case MtQueryRefId :
        return tTypeString+":Fipa."+MtQueryRef;
      case MtRefuseId :
        return tTypeString+":Fipa."+MtRefuse;
      case MtRejectProposalId :
        return tTypeString+":Fipa."+MtRejectProposal;
      case MtRequestId :
        return tTypeString+":Fipa."+MtRequest;
      case MtRequestWhenId :
        return tTypeString+":Fipa."+MtRequestWhen;
      case MtRequestWheneverId :
        return tTypeString+":Fipa."+MtRequestWhenever;
      case MtSubscribeId :
        return tTypeString+":Fipa."+MtSubscribe;
      default :
        return tTypeString+":Fipa."+MtUnknown;
    }
  }

  // Converts an integer coded fipa-specification to a
  // String (Symbol)
  static final String Specification(int aSpecificationId) {
    // Covers 2050 to 2053; any other Id returns "UNKNOWN-FIPA-SPECIFICATION".
    switch(aSpecificationId) {
      case SpUnknownId :
        return SpUnknown;
      case SpFipa97P1V1Id :
        return SpFipa97P1V1;
      case SpFipa97P1V2Id :
        return SpFipa97P1V2;
      case SpFipa98P1V1Id :
        return SpFipa98P1V1;
      default :
        return SpUnknown;
    }
  }
}
