package com.ibm.able.platform.agents;

import java.io.Serializable;

/**
 * A FIPA service description: the name, type and ontology of one service an agent
 * offers in its DF agent description. The DF matches searches on the service type.
 */
public class FipaServiceDescription implements Serializable {

  /**
   * The fixed serialVersionUID keeps previously serialized descriptions readable; changing it
   * makes them fail to deserialize.
   */
  static final long serialVersionUID = 1999020800000000001L;

  /**
   * Fields start empty rather than null. toString calls length() on the ontology, so setting a
   * null ontology makes toString throw.
   */
  private String myServiceName     = "";
  private String myServiceType     = "";
  private String myServiceOntology = "";

  public void setServiceName(String serviceName) {
    myServiceName = serviceName;
  }  // setServiceName

  public String getServiceType() {
    return myServiceType;
  }  // getServiceType

  public void setServiceType(String serviceType) {
    myServiceType = serviceType;
  }  // setServiceType

  public void setServiceOntology(String serviceOntology) {
    myServiceOntology = serviceOntology;
  }  // setServiceOntology

  /**
   * Returns the description in FIPA notation, e.g.
   * (:service-description (:service-name fipa-df) (:service-type fipa-df) ).
   */
  public String toString() {
    String str = "(" + Fipa.Sd + " ";
    str += "(" + Fipa.SdServiceName + " " + myServiceName + ") ";
    str += "(" + Fipa.SdServiceType + " " + myServiceType + ") ";
    // An empty ontology drops its whole clause, while name and type are always written, even when
    // empty.
    if (myServiceOntology.length() != 0) {
      str += "(" + Fipa.SdServiceOntology + " " + myServiceOntology + ") ";
    }
    return str + ") ";
  }  // toString

}  // class FipaServiceDescription
