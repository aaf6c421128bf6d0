/*
 * Agent name type carrying a public key, an authority, a principal, a level and a changeable link
 * to a previous name, with a lookup of the chain's first name.
 */
package com.ibm.able.platform;

import java.security.PublicKey;

import javax.agent.AgentName;

public abstract interface VerifiableAgentName
  extends AgentName
{
  public abstract String getName();
  
  public abstract String getAuthority();
  
  public abstract PublicKey getPublicKey();
  
  public abstract String getKerbPrincipal();
  
  public abstract VerifiableAgentName getPreviousVan();
  
  public abstract void setPreviousVan(VerifiableAgentName previousVan);
  
  public abstract String getLevel();
  
  public abstract VerifiableAgentName getVanOfInitiator();
}
