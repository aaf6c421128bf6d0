package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;

import java.security.KeyPair;

import javax.agent.service.naming.NamingException;

/**
 * AbleSecuritySupport holds the basic routines for keys (in AbleSecureKey)
 * and trust level checks. It may be used as a helper class for custom
 * security classes.
 * 
 */
public final class AbleSecuritySupport
{
  /** Used for logging */
  private static String lclC = "com.ibm.able.platform.AbleSecuritySupport";
  
  /**
   * Checks to see whether the minCallerTrustLevel is lower than the
   * trust level of the keys in the securekey. The securekey is also
   * the AgentImpl that has made the call.
   * @param theVerifiableAgentName AgentImpl's lowmark, i.e. its running low.
   * @param theSecureKey Caller's AgentImpl Key.
   * @param theAction Action or methods currently running, for logging.
   * @return if the calling agent impl has a trust level too low to be executing
   *         this method.
   */
  public static boolean lowerTrustLevelLogged(
    VerifiableAgentName theVerifiableAgentName, 
    AbleSecureKey theSecureKey, String theAction)
  {
    // Every VAN in the caller's chain is checked against the given VAN's level, and the first one
    // that fails stops the walk.
    String lclM = 
      "lowerTrustLevelLogged(VerifiableAgentName,AbleSecureKey,String)";
    String lclTrustLevel = theVerifiableAgentName.getLevel();

    VerifiableAgentName lclVerifiableAgentName = theSecureKey.getVan();

    while (lclVerifiableAgentName != null)
    {
      String lclVanTrustLevel = lclVerifiableAgentName.getLevel();
      String lclVanPrincipal = lclVerifiableAgentName.getKerbPrincipal();
      // Each link's level is compared with the reference level through the preferences with mode
      // 2. The first link for which the comparison holds ends the walk.
      if (AblePlatform.Preferences.compareTrustLevel(lclVanTrustLevel, 
      2, lclTrustLevel))
      {
        // Logging is skipped when no message log is set, but the result is the same either way.
        if ( Able.MessageLog != null )
          Able.MessageLog.text(1L,lclC,lclM,
            AblePlatform.NlsMsg("CallerTrustLevelTooLowToRunMethod", 
              new Object[]{lclVanPrincipal,lclVanTrustLevel,
                            theAction,lclTrustLevel}));

        return true;
      }
      // Moving to the previous VAN means each agent that passed the key along is checked, not only
      // the last caller.
      lclVerifiableAgentName = lclVerifiableAgentName.getPreviousVan();
    }
    
    // Also reached when the key carries a null VAN, so an empty chain counts as not too low.
    return false;
    
  }
  /**
   * 
   * Checks to see whether the minCallerTrustLevel is lower than the
   * trust level of the keys in the securekey. If yes, then throw an 
   * AbleException, if no then just return.
   * @param theVerifiableAgentName AgentImpl's lowmark, i.e. its running low.
   * @param theSecureKey Caller's AgentImpl Key.
   * @param theAction    Action or methods currently running, for throwing.
   * @throws AbleException If Caller's trust lower then AgentImpl's trust
   */
  public static void verifyTrustLevel(
    VerifiableAgentName theVerifiableAgentName, 
    AbleSecureKey theSecureKey, String theAction) 
    throws AbleException
  {
    String lclM = 
      "verifyTrustLevel(VerifiableAgentName,AbleSecureKey,String";
    String lclTrustLevel = theVerifiableAgentName.getLevel();

    VerifiableAgentName lclVerifiableAgentName = theSecureKey.getVan();

    // Same chain walk as lowerTrustLevelLogged, but a failing link throws instead of returning
    // true.
    while (lclVerifiableAgentName != null)
    {
      String lclVanTrustLevel = lclVerifiableAgentName.getLevel();
      String lclVanPrincipal = lclVerifiableAgentName.getKerbPrincipal();
      if (AblePlatform.Preferences.compareTrustLevel(lclVanTrustLevel, 
      2, lclTrustLevel))
      {
        String lclMsg = AblePlatform.NlsMsg(
          "CallerTrustLevelTooLowToRunMethod", 
              new Object[]{lclVanPrincipal,lclVanTrustLevel,
                            theAction,lclTrustLevel});
        // The message is built first so the same text goes to both the log and the exception.
        if ( Able.MessageLog != null )
          Able.MessageLog.text(1L,lclC,lclM,lclMsg);
        throw new AbleException(lclMsg);
      }
      lclVerifiableAgentName = lclVerifiableAgentName.getPreviousVan();
    }
  }

  /**
   * The public and private keys of this agent.
   */
  private KeyPair myKeyPair = null;
  
  /**
   * The VAN for this agent. Used in secure key generation and
   * other naming service operations.
   */
  private VerifiableAgentName myVerifiableAgentName = null;
  
  /**
   * Holds the naming service.
   */
  private VerifiableAgentNamingService myVerifiableNamingService = null;
  
  /**
   * Holds the message log.
   */
  private AbleLogger myMsgLog = null;
  
  /**
   * Holds the Trace log.
   */
  private AbleLogger myTrcLog = null;
  
  /**
   * Holds the encoding algorithm to use. If this and the provider is null, then
   * it will get the preferences.
   */
  private String myCryptographyAlgorithm = null;
  
  /**
   * Holds the encoding provider to use. If this and the algorithm is null, then
   * it will get the preferences. If this is null, and the algorithm is not,
   * it will use the default system provider.
   */
  private String myCryptographyProvider = null;
  
  /**
   * AbleSecuritySupport Constructor.
   * @param theKeyPair holds the calling Agents keys.
   * @param theVerifiableAgentName holds the calling Agents Name.
   * @param theVerifiableNamingService Needed for some checking.
   * @param theMsgLog Message log to use.
   * @param theTrcLog Trace log to use.
   */
  public AbleSecuritySupport(KeyPair theKeyPair,
    VerifiableAgentName theVerifiableAgentName,
    VerifiableAgentNamingService theVerifiableNamingService,
    AbleLogger theMsgLog, AbleLogger theTrcLog)
  {
    // These fields are used unchecked later: generateKey needs the key pair, VAN and naming
    // service to be non-null.
    myKeyPair = theKeyPair;
    myVerifiableAgentName = theVerifiableAgentName;
    myVerifiableNamingService = theVerifiableNamingService;
    myMsgLog = theMsgLog;
    myTrcLog = theTrcLog;
  }
  
  /**
   * AbleSecuritySupport Constructor.
   * @param theKeyPair holds the calling Agents keys.
   * @param theVerifiableAgentName holds the calling Agents Name.
   * @param theVerifiableNamingService Needed for some checking.
   * @param theMsgLog Message log to use.
   * @param theTrcLog Trace log to use.
   * @param theCryptographyAlgorithm Algorithm to use when signing keys.
   * @param theCryptographyProvider Provider to use when signing keys.
   */
  public AbleSecuritySupport(KeyPair theKeyPair,
    VerifiableAgentName theVerifiableAgentName,
    VerifiableAgentNamingService theVerifiableNamingService,
    AbleLogger theMsgLog, AbleLogger theTrcLog, 
    String theCryptographyAlgorithm, String theCryptographyProvider)
  {
    // If both cryptography values are null, the preferences are used. If only the provider is
    // null, the default provider is used.
    myKeyPair = theKeyPair;
    myVerifiableAgentName = theVerifiableAgentName;
    myVerifiableNamingService = theVerifiableNamingService;
    myMsgLog = theMsgLog;
    myTrcLog = theTrcLog;
    myCryptographyAlgorithm = theCryptographyAlgorithm;
    myCryptographyProvider = theCryptographyProvider;
  }
  
  /**
   * Generates an <code>AbleSecureKey</code> for this agent.
   *
   * @return An <code>AbleSecureKey</code>
   */
  public AbleSecureKey generateKey()
    throws NamingException
  {
    String lclM = "generateKey()";

    VerifiableAgentName lclVerifiableAgentName = null;
    AbleSecureKey lclSecureKey = null;

    // Generate an expiration id for this key
    String lclExpirationID = myVerifiableNamingService.getExpirationID(myVerifiableAgentName);
      
    // Copy this agent's VAN for the new key.
    lclVerifiableAgentName = new VerifiableAgentNameImpl(myVerifiableAgentName);

    // The constructor signs the VAN and expiration ID.
    lclSecureKey = new AbleSecureKey(lclVerifiableAgentName, lclExpirationID, myKeyPair.getPrivate(), 
                            myCryptographyAlgorithm, myCryptographyProvider);

    return lclSecureKey;
  }

  /**
   * Generates an <code>AbleSecureKey</code> based on
   * the <code>AbleSecureKey</code> that came from the caller.
   *
   * @param theSecureKey The keys which came from the caller.
   * @return An <code>AbleSecureKey</code> which is for the current
   *         user, but with a previous VAN appended.
   */
  public AbleSecureKey generateKey(AbleSecureKey theSecureKey)
    throws NamingException
  {
    String lclM = "generateKey(AbleSecureKey)";

    VerifiableAgentName lclVerifiableAgentName = null;
    AbleSecureKey lclSecureKey = null;

    // Generate an expiration id for this key
    String lclExpirationID = myVerifiableNamingService.getExpirationID(myVerifiableAgentName);
      
    // Copy this agent's VAN and chain the caller's VAN behind it.
    lclVerifiableAgentName = new VerifiableAgentNameImpl(myVerifiableAgentName);
    // The caller's VAN chain follows the new VAN, so trust checks walk back through every earlier
    // caller.
    lclVerifiableAgentName.setPreviousVan(theSecureKey.getVan());

    // The constructor signs the VAN and expiration ID.
    lclSecureKey = new AbleSecureKey(lclVerifiableAgentName, lclExpirationID, myKeyPair.getPrivate(),  
                            myCryptographyAlgorithm, myCryptographyProvider);

    return lclSecureKey;
  }
  
  /**
   * Checks to see whether the minCallerTrustLevel is lower than the
   * trust level of the keys in the <code>SecureKey</code>. The 
   * <code>SecureKey</code> is also    the AgentImpl that has made 
   * the call.
   * @param theSecureKey Caller's AgentImpl Key.
   * @param theAction Action or methods currently running, for logging.
   * @return if the calling agent impl has a trust level too low to be executing
   *         this method.
   */
  public boolean lowerTrustLevelLogged(
    AbleSecureKey theSecureKey, String theAction)
  {
    String lclM = 
      "lowerTrustLevelLogged(AbleSecureKey,String)";
    // The reference level is this agent's own VAN, not a supplied one.
    String lclTrustLevel = myVerifiableAgentName.getLevel();

    VerifiableAgentName lclVerifiableAgentName = theSecureKey.getVan();

    while (lclVerifiableAgentName != null)
    {
      String lclVanTrustLevel = lclVerifiableAgentName.getLevel();
      String lclVanPrincipal = lclVerifiableAgentName.getKerbPrincipal();
      if (AblePlatform.Preferences.compareTrustLevel(lclVanTrustLevel, 
      2, lclTrustLevel))
      {
        if ( myMsgLog != null )
          myMsgLog.text(1L,this,lclM,
            AblePlatform.NlsMsg("CallerTrustLevelTooLowToRunMethod", 
              new Object[]{lclVanPrincipal,lclVanTrustLevel,
                            theAction,lclTrustLevel}));

        return true;
      }
      lclVerifiableAgentName = lclVerifiableAgentName.getPreviousVan();
    }
    
    return false;
    
  }
  
  /**
   * Checks to see whether the minCallerTrustLevel is lower than the
   * trust level of the keys in the SecureKey. If yes, then throw an 
   * AbleException, if no then just return.
   * @param theSecureKey Caller's AgentImpl Key.
   * @param theAction    Action or methods currently running, for throwing.
   * @throws AbleException If Caller's trust lower then AgentImpl's trust
   */
  public void verifyTrustLevel(AbleSecureKey theSecureKey, String theAction) 
    throws AbleException
  {
    String lclM = 
      "verifyTrustLevel(AbleSecureKey,String";
    String lclTrustLevel = myVerifiableAgentName.getLevel();
    VerifiableAgentName lclVerifiableAgentName = theSecureKey.getVan();

    while (lclVerifiableAgentName != null)
    {
      String lclVanTrustLevel = lclVerifiableAgentName.getLevel();
      String lclVanPrincipal = lclVerifiableAgentName.getKerbPrincipal();
      if (AblePlatform.Preferences.compareTrustLevel(lclVanTrustLevel, 
      2, lclTrustLevel))
      {
        String lclMsg = AblePlatform.NlsMsg(
          "CallerTrustLevelTooLowToRunMethod", 
              new Object[]{lclVanPrincipal,lclVanTrustLevel,
                            theAction,lclTrustLevel});
        if ( myMsgLog != null )
          myMsgLog.text(1L,this,lclM,lclMsg);

        throw new AbleException(lclMsg);
      }
      lclVerifiableAgentName = lclVerifiableAgentName.getPreviousVan();
    }
  }
  
  /**
   * Verify the <code>AbleSecureKey</code>.
   * 
   * @param theSecureKey The key to verify
   * @throws AbleException If no SecureKey was given
   * @throws NamingException If an error occured verifying the signed
   *         VAN with the NamingService.
   */
  public void verifyKey(AbleSecureKey theSecureKey)
    throws AbleException, NamingException
  {
    String lclM = "verifyKey(AbleSecureKey)";
    
    // The null check comes first so a missing key gives an AbleException rather than a
    // NullPointerException.
    verifyKeyExists(theSecureKey);
    // The key may also fetch a naming service from the platform if the one held here is null.
    theSecureKey.verifyKey(myVerifiableNamingService);
  }
  
  /**
   * Verify that the <code>AbleSecureKey</code> is not <code>null</code>.
   * @param theSecureKey AbleSecureKey the Key to verify.
   * @throws AbleException If theSecureKey was null.
   */
  public void verifyKeyExists(AbleSecureKey theSecureKey)
    throws AbleException
  {
    String lclM = "verifyKeyExists(AbleSecureKey)";
    
    if ( theSecureKey == null ) 
    {
      if ( myMsgLog != null )
        myMsgLog.text(4L, this, lclM,
          AblePlatform.NlsMsg("SecOn_SecureKeyMustNotBeNull"));

      throw new AbleException(
        AblePlatform.NlsMsg("SecOn_SecureKeyMustNotBeNull"));
    }   
  }
}
