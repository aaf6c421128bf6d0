package com.ibm.able.platform;

import com.ibm.able.Able;

import java.io.Serializable;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignedObject;

import javax.agent.service.naming.NamingException;

/**
 * A key which carries an agent's VAN and expiration ID, signed with the
 * agent's private key.
 *
 */
public final class AbleSecureKey implements java.io.Serializable
{
  /**
   * Static constant for serialization versioning.
   */
  static final long serialVersionUID = 2003052100000000001L;

  /**
   * Used to indentify the agent for all naming service operations.
   */
  private final VerifiableAgentName van;

  /**
   * Transient to allow serialization of this object.
   */
  private transient VerifiableAgentNamingService ans;

  // signed VAN and expirationID
  private SignedObject signedVanAndExpID = null;

  /**
   * Transient, so it is null after deserialization; signVanAndID and verifyKey both rebuild it
   * through createSignature when it is null.
   */
  private transient Signature signingEngine = null;
  
  // cryptography algorithm
  private String algorithm = null;
  
  // cryptography provider
  private String provider = null;
  
  // expirationID
  private String expirationID = null;
  
  /**
   * Construct a key with the VAN, expiration ID and private key given.
   */
  public AbleSecureKey(VerifiableAgentName van, String expirationID, PrivateKey theDevPrivateKey)
    throws NamingException
  {
    if (van == null)
      throw new NamingException(AblePlatform.NlsMsg(
        "SecOn_VanMustNotBeNull"));
    // The VAN is checked before the expiration ID, so a call with both null reports the VAN error.
    this.van = van;

    if ( expirationID == null )
      throw new NamingException(AblePlatform.NlsMsg("SecOn_ExpirationIDIsInvalid"));
    this.expirationID = expirationID;
    
    // sign the VAN and expirationID
    signVanAndID(theDevPrivateKey);    
  }
  
  /**
   * Construct a key with the VAN, expiration ID and private key given,
   * signed with the given cryptography algorithm and provider.
   */
  public AbleSecureKey(VerifiableAgentName van, String expirationID, PrivateKey theDevPrivateKey, 
                       String algorithm, String provider)
    throws NamingException
  {
    if (van == null)
      throw new NamingException(AblePlatform.NlsMsg(
        "SecOn_VanMustNotBeNull"));
    this.van = van;

    if ( expirationID == null )
      throw new NamingException(AblePlatform.NlsMsg("SecOn_ExpirationIDIsInvalid"));
    this.expirationID = expirationID;
    
    // These may be null. If both are null, createSignature replaces them with the platform
    // preference values. If only one is null, it is kept as given.
    this.algorithm = algorithm;
    this.provider = provider;
    
    // sign the VAN and expirationID
    signVanAndID(theDevPrivateKey);    
  }

  /**
   * Get the VAN of the DevelopmentAgent that created this <code>AbleSecureKey</code>.
   *
   * @return the VAN of the DevelopmentAgent that created this key.
   */
  public VerifiableAgentName getVan() { return van; }

  /**
   * Get the expiration ID of this <code>AbleSecureKey</code>
   * 
   * @return the expiration ID for this key.
   */
  public String getExpriationID()
  {
    return expirationID;
  }

  /**
   * Create a signature which supports the cryptography algorithm and provider.
   * 
   * @throws NamingException if an error occurred
   */
  private void createSignature() throws NamingException
  {
    // Builds the signing engine from algorithm and provider. A failure is logged and rethrown as a
    // NamingException that keeps the cause.
    String lclM = "createSignature";
    
    // first set the algorithm and provider
    if ( algorithm == null && provider == null)
    {
      // use the default            
      algorithm = AblePlatform.Preferences.getCryptographyAlgorithm();
      provider = AblePlatform.Preferences.getCryptographyProvider();
    }

    try
    {
      // A null or empty provider means the default provider lookup for the algorithm.
      if ( (provider != null) && (provider.length() > 0 ) )
        signingEngine = Signature.getInstance(algorithm, provider);

      else
        signingEngine = Signature.getInstance(algorithm);
    } catch ( Exception e )
    {
      String lclMsg = AblePlatform.NlsMsg("SecOn_ErrorCreatingSignature");

      // Actually we don't have to continue, but let's log
      // that this error occurred.
      Able.MessageLog.text(4,this,lclM, lclMsg);
      Able.MessageLog.text(4,this,lclM,e.getLocalizedMessage());

      if (Able.TraceLog.isLogging())
      {
        Able.TraceLog.exception(262144L,this,lclM, e);
      }

      // rethrow the exception
        throw new NamingException(
          new StringBuffer().append(this).append(".").append(lclM).
          append("(): ").append(lclMsg).toString(), e);

    } // END CATCH signature creation error

    return;
  }

  // sign the Van and expirationID
    private void signVanAndID(PrivateKey theDevPrivateKey) throws NamingException
    {
      String lclM = "signVanAndID";
      
      // The engine is created once and reused for later signing and verification on this instance.
      if ( signingEngine == null )
        createSignature();
        
      try {        
          // Index 0 holds the VAN and index 1 the expiration ID; verifyKey reads the same
          // positions back. A VAN that is not a VerifiableAgentNameImpl fails the cast and is
          // reported as a signing error.
          signedVanAndExpID = new SignedObject(new Serializable [] {(VerifiableAgentNameImpl) van, expirationID }, theDevPrivateKey, signingEngine);
        
      }
      catch (Exception e) 
      {
        String lclMsg = AblePlatform.NlsMsg(
          "SecOn_ErrorSigning");

        // Actually we don't have to continue, but let's log
        // that this error occurred.
        Able.MessageLog.text(4,this,lclM, lclMsg);
        Able.MessageLog.text(4,this,lclM,e.getLocalizedMessage());

        if (Able.TraceLog.isLogging())
        {
          Able.TraceLog.exception(262144L,this,lclM, e);
        }

        // rethrow the exception
          throw new NamingException(
            new StringBuffer().append(this).append(".").append(lclM).
            append("(): ").append(lclMsg).toString(), e);

      } // END CATCH problem with signing VAN

    }

  /**
   * Verify the signature over the VAN and expiration ID, that the
   * expiration ID is valid and known to the naming service for the VAN,
   * and that the signed VAN matches the visible VAN.
   * 
   * @param theVANS The VerifiableAgentNamingService with which to verify
   *                the VAN and expiration ID.
   * @throws NamingException If the signature can't be verified.
   **/
  public void verifyKey(VerifiableAgentNamingService theVANS) throws NamingException
  {
    String lclM = "verifyKey";
    
    // Store the VANS. Probably not necessary.
    if (theVANS != null)
      ans = theVANS;
      
    // The steps run in order: the signature is checked first, then the expiration ID, then the
    // naming service, and last that the signed VAN equals the visible VAN.
    Serializable [] unsigned=null;

    // Ensure we can verify the signature
    if ( signingEngine == null )
      createSignature();
     
    try
    {      
      // Verify that the signed object was signed with the key matching
      // the public key of the VAN.
        
      if ( ! signedVanAndExpID.verify(((VerifiableAgentName) van).getPublicKey(),signingEngine) )
        throw new NamingException("Platform security is on: unable to verify the signed VAN and expirationID in the AbleSecureKey with a VerifiableAgentName of " + van.getName());
        
      // Get the object back from the signed object
      unsigned = (Serializable [])signedVanAndExpID.getObject();
      // The signed copy is compared with the visible van field at the end, so a changed visible
      // VAN is rejected.
      VerifiableAgentNameImpl theSignedVan = (VerifiableAgentNameImpl)(unsigned[0]);
      // This overwrites the field with the signed value, so later calls to getExpriationID return
      // what was actually signed.
      expirationID = (String)(unsigned[1]);
      
      // The DevkAgent should have set the expirationID, so we can assume it's 
      // good, but double check
      if ( expirationID == null || expirationID.length() <= 0 )
        throw new NamingException(AblePlatform.NlsMsg("SecOn_ExpirationIDInvalid", new Object[] {van.getName()}));
      

      // if we weren't supplied a VANS, get our own for later validation
      if ( ans == null )
      {
        // Get the naming service of the platform and use that to
        // verify the VAN.
        ans = (RMIVerifiableNamingProxy)(AblePlatform.getServiceRoot(null).getAgentNamingService());
      }
      
      // ensure the name and expiration ID are known to the naming service
      if (!ans.isVerified(van,expirationID))
      {
        // Thrown when the naming service does not know this VAN and expiration ID pair.
        String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
          new Object[]
          {
            van.getName(),
            expirationID
          });
          
        throw new NamingException(lclMsg);
      } // END if not verified

      // Verify that the signed VAN version matches the VAN in the
      // AbleSecureKey which is often visible to other users.
      if (! theSignedVan.equals(van))
      {
        String lclMsg = AblePlatform.NlsMsg("SecOn_SignedVANDoesNotMatchVisibleVAN",
          new Object[]
        {
          theSignedVan.getName(),
          van.getName()
        });          
        throw new NamingException(lclMsg);
      }
      
      

    }
    catch (Exception e)
    {
      // NamingExceptions raised above pass through unchanged so their specific messages survive.
      // Anything else is logged and wrapped.
      if (e instanceof NamingException)
        throw (NamingException)e;

      String lclMsg = AblePlatform.NlsMsg(
        "SecOn_ErrorUnsigningVAN");

      // Actually we don't have to continue, but let's log
      // that this error occurred.
      Able.MessageLog.text(4,this,lclM, lclMsg);
      Able.MessageLog.text(4,this,lclM,e.getLocalizedMessage());

      if (Able.TraceLog.isLogging())
      {
        Able.TraceLog.exception(262144L,this,lclM, e);
      }

      // rethrow the exception
        throw new NamingException(
          new StringBuffer().append(this).append(".").append(lclM).
          append("(): ").append(lclMsg).toString(), e);

    } // END CATCH problem with signing VAN
      
  }

}
