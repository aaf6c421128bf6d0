/*
 * Holds a verifiable agent name: a name, a public key, an authority, a principal, a level and an
 * optional link to a previous name, which forms a chain. Both constructors rebuild that chain as
 * new VerifiableAgentNameImpl nodes, while the field values themselves are shared references.
 * getVanOfInitiator follows the chain to its oldest entry. equals compares the fields and the
 * whole chain, and hashCode uses only the name.
 */
package com.ibm.able.platform;

import java.io.Serializable;
import java.security.PublicKey;

import javax.agent.JasSerializer;

public class VerifiableAgentNameImpl
  implements VerifiableAgentName, Serializable
{
  static final long serialVersionUID = 2003052100000000001L;

  private final String name;
  private final PublicKey publicKey;
  private final String kerbPrincipal;
  private final String authority;
  private VerifiableAgentName prevVan;
  private final String level;
  
  public VerifiableAgentNameImpl(String name, PublicKey publicKey, String authority, String kerbPrincipal, String level, VerifiableAgentName previousVan)
  {
    this.name = name;

    this.publicKey = publicKey;
    this.authority = authority;
    this.kerbPrincipal = kerbPrincipal;
    this.level = level;
    // Each node of the given chain is rebuilt through the copy constructor, so this object does
    // not share chain nodes with previousVan.
    prevVan = (previousVan == null ? null : new VerifiableAgentNameImpl(previousVan));
  }
  
  /**
   * Reads every field through the interface getters and recurses down the previous-name chain,
   * creating one new node per link.
   */
  public VerifiableAgentNameImpl(VerifiableAgentName other)
  {
    name = other.getName();

    publicKey = other.getPublicKey();
    authority = other.getAuthority();
    kerbPrincipal = other.getKerbPrincipal();
    
    level = other.getLevel();
    prevVan = (other.getPreviousVan() == null ? null : new VerifiableAgentNameImpl(other.getPreviousVan()));
  }

  public String getName()
  {
    return name;
  }

  
  public String getAuthority()
  {
    return authority;
  }
  


  public PublicKey getPublicKey()
  {
    return publicKey;
  }
  
  public String getKerbPrincipal()
  {
    return kerbPrincipal;
  }
  
  public VerifiableAgentName getPreviousVan()
  {
    return prevVan;
  }


  /**
   * Unlike the constructors, this stores the given reference as is, so the chain can then share
   * nodes with the caller's object.
   */
  public void setPreviousVan(VerifiableAgentName previousVan)
  {
    prevVan = previousVan;
  }
  
  public String getLevel()
  {
    return level;
  }
  
  /**
   * For a chain C to B to A, where A has no previous name, this returns A; with no previous name
   * it returns this object.
   */
  public VerifiableAgentName getVanOfInitiator()
  {
    VerifiableAgentName initiator;
    // Walk the chain of previous names back to the first one
    for (initiator = this; initiator.getPreviousVan() != null; initiator = initiator.getPreviousVan()) {}
    return initiator;
  }
  
  public void acceptSerializer(JasSerializer serializer)
  {
    serializer.serialize(this);
  }
  
  public String debugString()
  {
    StringBuffer buffer = new StringBuffer("");
    buffer.append(AblePlatform.NlsMsg("VAN_VAN") + "\n");
    buffer.append("\t" + AblePlatform.NlsMsg("VAN_Name", new Object[] { name }) + "\n");
    buffer.append("\t" + AblePlatform.NlsMsg("VAN_KerberosPrincipal", new Object[] { kerbPrincipal }) + "\n");
    

    buffer.append("\t" + AblePlatform.NlsMsg("VAN_Authority", new Object[] { authority }) + "\n");
    buffer.append("\t" + AblePlatform.NlsMsg("VAN_PublicKey", new Object[] { publicKey }) + "\n");
    buffer.append("\t" + AblePlatform.NlsMsg("VAN_Level", new Object[] { level }) + "\n");
    buffer.append("\t" + AblePlatform.NlsMsg("VAN_PreviousVAN", new Object[] { prevVan }) + "\n");
    
    return buffer.toString();
  }
  
  private static String Copyright()
  {
    return "(C) Copyright Example Corporation 1999, 2005.";
  }
    
  /**
   * The public key is not compared, level is compared ignoring case, and the previous names are
   * compared recursively down the whole chain.
   */
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof VerifiableAgentName)) {
      return false;
    }
    VerifiableAgentName  verifiableAgentName = (VerifiableAgentName)object;
    
    return (name.equals(verifiableAgentName.getName())) && (authority.equals(verifiableAgentName.getAuthority())) && (kerbPrincipal
      .equals(verifiableAgentName.getKerbPrincipal())) && ((prevVan == null) ? verifiableAgentName.getPreviousVan() == null : prevVan
      .equals(verifiableAgentName.getPreviousVan())) && (level.equalsIgnoreCase(verifiableAgentName.getLevel()));
  }
  
  /**
   * Equal objects always have equal names, so hashing on the name alone stays consistent with
   * equals.
   */
  public int hashCode()
  {
    return name.hashCode();
  }
  
  public String toString()
  {
    return "VAN: " + name;
  }
}
