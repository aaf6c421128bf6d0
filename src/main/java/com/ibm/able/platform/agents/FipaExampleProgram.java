package com.ibm.able.platform.agents;

import com.ibm.able.AbleException;

import java.rmi.RemoteException;
import java.util.Vector;
import com.ibm.able.Able;

/**
 * An example user program, created by FipaBootstrap when the platform preference
 * UserProgramName names it: a receiver and a sender agent register with the AMS and
 * the DF, the sender finds the receiver in the DF by the service it offers, and sends
 * it an inform message through the ACC, which it also finds in the DF.
 */
public class FipaExampleProgram {

  /** The service type the receiver offers. */
  public static final String ServiceType = "example-greeting";

  /*
   * An agent that describes itself for the AMS and the DF, offering one service,
   * and keeps the contents of the inform messages it gets.
   */
  public static class ExampleAgent extends FipaAgentDefaultAgent {

    private String myServiceType;
    private Vector myInformed = new Vector();

    public ExampleAgent(String name, String serviceType)
    throws RemoteException {
      super(name);
      myServiceType = serviceType;
    }  // Constructor

    public void init()
    throws AbleException {
      setAbleEventProcessingEnabled(Able.ProcessingEnabled_PostingEnabled);  // forwarded messages arrive as events
      super.init();
      myAmsAd.setAgentName(getAgentName());
      myAmsAd.setAddress(getAgentAddr());
      myAmsAd.setClassName(clsNm());
      myAmsAd.setHostName(getAgentHost());
      myAmsAd.setReference(this);
      FipaServiceDescription service = new FipaServiceDescription();
      service.setServiceName(getName());
      service.setServiceType(myServiceType);
      myDfServices.addElement(service);
      myDfAd.setAgentName(getAgentName());
      myDfAd.setAddress(getAgentAddr());
      myDfAd.setServices(myDfServices);
      myDfAd.setReference(this);
    }  // init

    public void msgInform(FipaAclMessage message) {
      synchronized (myInformed) {
        myInformed.addElement(message.getContent());
        myInformed.notifyAll();
      }
    }  // msgInform

    /* Returns the first content informed of, waiting up to the given time; null if none came. */
    public Object waitForInform(long millis)
    throws InterruptedException {
      long end = System.currentTimeMillis() + millis;
      synchronized (myInformed) {
        while (myInformed.isEmpty() && System.currentTimeMillis() < end) {
          myInformed.wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return myInformed.isEmpty() ? null : myInformed.firstElement();
      }
    }  // waitForInform

  }  // class ExampleAgent

  public ExampleAgent receiver;
  public ExampleAgent sender;
  public FipaDfAgentDescription found;   // the receiver, as the sender found it in the DF
  public Object received;                // what the receiver got through the ACC

  public FipaExampleProgram()
  throws RemoteException, InterruptedException {
    receiver = new ExampleAgent("FipaExampleReceiver", ServiceType);
    receiver.init();
    receiver.registerWithAms();
    receiver.registerWithDf();
    sender = new ExampleAgent("FipaExampleSender", "example-sender");
    sender.init();
    sender.registerWithAms();
    FipaDfAgent df = sender.registerWithDf();
    System.out.println("Registered with the AMS and the DF: " + receiver.getAgentName() + ", " + sender.getAgentName());

    found = (FipaDfAgentDescription)df.search(template(ServiceType)).firstElement();
    System.out.println("Found in the DF for service type " + ServiceType + ": " + found.getAgentName());
    FipaAccAgent acc = (FipaAccAgent)((FipaDfAgentDescription)df.search(template("fipa-acc")).firstElement()).getReference();

    FipaAclMessage message = new FipaAclMessage(Fipa.MtInformId);
    message.setSender(sender.getAgentName());
    Vector receivers = new Vector();
    receivers.addElement(found.getAgentName());
    message.setReceiver(receivers);
    message.setContent("Hello from " + sender.getName());
    acc.forward(message);
    received = receiver.waitForInform(10000);
    System.out.println("Received through the ACC: " + received);
  }  // Constructor

  /*
   * Runs the example against a platform already running on this host (started by
   * FipaAmsAgentAppl.main), then exits, as the agents' exports would keep the JVM up.
   */
  public static void main(String[] args)
  throws Exception {
    new FipaExampleProgram();
    System.exit(0);
  }  // main

  /* A DF search template for one service type. */
  private static FipaDfAgentDescription template(String serviceType) {
    FipaServiceDescription service = new FipaServiceDescription();
    service.setServiceType(serviceType);
    Vector services = new Vector();
    services.addElement(service);
    FipaDfAgentDescription description = new FipaDfAgentDescription();
    description.setServices(services);
    return description;
  }  // template

}  // class FipaExampleProgram
