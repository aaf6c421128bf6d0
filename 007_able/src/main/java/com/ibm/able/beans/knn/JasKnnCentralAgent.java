/*
 * Runs a central k-NN classifier as an agent on an agent platform. init builds a pipeline over a
 * test data file: an import bean feeds an input filter, then the central k-NN bean, then an output
 * filter. runBaseKnn registers reflective message handlers, creates two distributed agents that
 * reuse the central filters, finds directory locators for all three agents and then calls
 * process() once per test record. Each handler unwraps the object in a transport message. Handlers
 * bound to the distributed agents compute neighbour vectors and send them to a master locator,
 * while the central handlers store received vectors in model1 and model2.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleField;
import com.ibm.able.platform.AblePlatformDefaultAgent;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.directory.AgentDescription;

import org.jagent.acr.AclMessage;
import org.jagent.acr.AcrObject;
import org.jagent.acr.AcrPayload;

/**
 * Nearly every field is set up by init or runBaseKnn and then read by the message handlers, so
 * call init (directly or through runBaseKnn) before setMode or any handler.
 */
public class JasKnnCentralAgent extends AblePlatformDefaultAgent {

 /**
  * While this is null or empty, init returns at once and builds nothing.
  */
 private String testDataFileName;
 
 private AbleImport imp2;
 private AbleFilter filt1;
 private AbleFilter filt2;
 private AbleKnnCentral knnCentral;
 private double[] currentTestExample=null;
  
 /**
  * Passed to the central k-NN bean in init, so a change takes effect only at the next init.
  */
 private int k=1;
 /**
  * Filled from the import bean in init; runBaseKnn calls process() this many times, so it stays 0
  * and nothing is processed if init was skipped.
  */
 private long numRecords=0;
 private int numAttributes=0; // not counting the target
 /**
  * Set by calcNumClasses to the size of the first output field's map.
  */
 private int numClasses=0;
 /**
  * Handed to the import bean in init; keeps 0 unless changed elsewhere.
  */
 private int bufferSize=0;
 
 /**
  * init creates or clears this vector, and someOtherRcvMsgMethod1 replaces it with the vector
  * carried by an incoming message.
  */
 private Vector model1=null;
 /**
  * init creates or clears this vector, and someOtherRcvMsgMethod2 replaces it with the vector
  * carried by an incoming message.
  */
 private Vector model2=null;
 
 // created in runBaseKnn
 private JasKnnDistributedAgent lclJasKnnAgent1a=null;
 private JasKnnDistributedAgent lclJasKnnAgent2a=null;
 /**
  * Taken from the first directory description found for "fooFram" and set before its locators are
  * checked, so it can be non-null even when runBaseKnn returns early.
  */
 private AgentName lclAgentName1=null;
 private AgentName lclAgentName2=null;
 
 private JasKnnDistributedAgentIF lclJasKnnAgent1b=null;
 private JasKnnDistributedAgentIF lclJasKnnAgent2b=null;
 
 /**
  * The first two locators of the "Master" description; processDistrAgent1 replies to locator 1 and
  * processDistrAgent2 to locator 2.
  */
 private Locator lclAbleMasterLocator1=null;
 private Locator lclAbleMasterLocator2=null;
 
 /**
  * The first locator from each distributed agent's description; in the code shown it is read only
  * through getters.
  */
 private Locator lclAbleDistrLocator1=null;
 private Locator lclAbleDistrLocator2=null;

 /**
  * Does no setup of its own; set a test data file name and call init or runBaseKnn before use.
  */
 public JasKnnCentralAgent() throws RemoteException, AbleException {
  super();
 }

 /**
  * Same object as getLclJasKnnAgent1a; null until runBaseKnn has built it.
  */
 public JasKnnDistributedAgent getAgent1() {
  return lclJasKnnAgent1a;
 }

 public JasKnnDistributedAgent getAgent2() {
  return lclJasKnnAgent2a;
 }

 public AbleImport getKnnImp2() {
  return imp2;
 }
 
 public AbleFilter getKnnFil1() {
  return filt1;
 }
 
 public AbleFilter getKnnFil2() {
  return filt2;
 }

 /**
  * Returns the live vector, which a later message or init may replace or clear.
  */
 public Vector getKnnModel1() {
  return model1;
 }

 public Vector getKnnModel2() {
  return model2;
 }

 public JasKnnDistributedAgent getLclJasKnnAgent1a() {
  return lclJasKnnAgent1a;
 }

 public JasKnnDistributedAgent getLclJasKnnAgent2a() {
  return lclJasKnnAgent2a;
 }

 public Locator getLclAbleMasterLocator1() {
  return lclAbleMasterLocator1;
 }

 public Locator getLclAbleMasterLocator2() {
  return lclAbleMasterLocator2;
 }

 public Locator getLclAbleDistrLocator1() {
  return lclAbleDistrLocator1;
 }

 public Locator getLclAbleDistrLocator2() {
  return lclAbleDistrLocator2;
 }

 public AgentName getLclAgentName1() {
  return lclAgentName1;
 }

 public AgentName getLclAgentName2() {
  return lclAgentName2;
 }

 public void init() throws AbleException {
  // The early return leaves any beans from an earlier init in place.
  if(testDataFileName==null || testDataFileName.equals("")) {
   // do NOT init
   if (trace.isLogging())
    trace.text(524288L,this,"init()","k-NN Central Classifier Agent " + this.getName() + " not initialized due to lack of testDataFileName.");
   return;
  }
  // init if there is a test data file name
  if(trace.isLogging())
   trace.text(524288L,this,"init()","Configuring k-NN Central Classifier Agent " + this.getName());
  
  // Create the modelKnn vectors if necessary, or clear existing modelKnn vectors if they already
  // exist
  if(model1==null) {
   model1=new Vector();
  } else {
   // Clearing keeps the same Vector instance, so a caller holding it sees it emptied rather than
   // left stale.
   model1.removeAllElements();
  }

  if(model2==null) {
   model2=new Vector();
  } else {
   model2.removeAllElements();
  }
 
  // remove any user-defined beans that may have been added
  AbleDefaultAgent.removeBeans(this,new AbleBean[]{this.imp2,this.filt1,this.filt2,this.knnCentral});
 
  // create import bean
  imp2=new AbleImport();
  this.addBean(imp2);
  imp2.setBufferSize(bufferSize);
  imp2.setDataFileName(testDataFileName);
  // The field list and record count read below come from this bean, so its init must come first.
  imp2.init();
 
  filt1=new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
  filt2=new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
  this.addBean(filt1);
  this.addBean(filt2);

  knnCentral=new AbleKnnCentral();
  this.addBean(knnCentral);
 
  // Generate filter template
  knnCentral.generateTranslateTemplates(filt1,filt2,imp2.getFieldList());
 
  // The input unit count exists only after the template generation above; e.g. 16 input units give
  // numAttributes 16 and numColumns 17 (attributes plus the target).
  numAttributes=filt1.getNumInUnits();
  int numColumns=numAttributes+1;
  numClasses=this.calcNumClasses();
  numRecords=imp2.getNumRecords();
 
  // K and the model size must be set before knnCentral.init so the bean is built with them.
  knnCentral.setK(k);
  knnCentral.setModelParameters(numRecords,numAttributes,numClasses);
  knnCentral.init();
 
  // create buffer connections that represent the data flow
  AbleBufferConnection conn1=new AbleBufferConnection(imp2,filt1);
  // Together these connections chain the buffers: import to input filter, input filter to k-NN,
  // k-NN to output filter.
  AbleBufferConnection conn2=new AbleBufferConnection(filt1,knnCentral);
  AbleBufferConnection conn3=new AbleBufferConnection(knnCentral,filt2);

  // point agent input and output buffers to appropriate bean buffers
  this.setInputBuffer(filt1.getInputBuffer());
  // External callers feed data into filt1 and read results from filt2, so agent-level data skips
  // the import bean.
  this.setOutputBuffer(filt2.getOutputBuffer());

  this.imp2.setDataFlowEnabled(true);
  this.filt1.setDataFlowEnabled(true);
  this.filt2.setDataFlowEnabled(true);
  this.knnCentral.setDataFlowEnabled(true);
  // The beans move the data while the agent itself is off; setMode below may switch this.
  this.setDataFlowEnabled(false);
 
  // Reapplies the k-NN bean's current mode so the import and agent flags match it.
  this.setMode(knnCentral.getKnnMode());
 
  // Called last, after all beans are added and connected.
  super.init();
 }

 /**
  * Up to two integer arguments are parsed, each defaulting to 5; a non-numeric one throws
  * NumberFormatException, which the catch below prints.
  */
 public static void main(String[] args) {
  Able.setTraceConsoleHandlerLevel(524288L);
  Able.setMessageConsoleHandlerLevel(4L);

  String s;
  int a=5, b=5;

  try {

   if (args.length >= 1) {
    s = args[0];
    if (s != null && s.trim().length() != 0) {
     a = Integer.parseInt(s.trim());
    }
   }

   if (args.length >= 2) {
    s = args[1];
    if (s != null && s.trim().length() != 0) {
     b = Integer.parseInt(s.trim());
    }
   }

   JasKnnCentralAgent agentObject =
    new JasKnnCentralAgent();
 
   agentObject.setTestDataFileName("C:/ableWS/able/com/ibm/able/beans/knn/data/AnimalTest2.dfn");
   agentObject.setK(1);
   agentObject.setDataFlowEnabled(true);
   // runBaseKnn is private but reachable here because main belongs to this class.
   agentObject.runBaseKnn();
   // Prints the error value reported by the central k-NN bean once the record loop has finished.
   System.out.println(agentObject.knnCentral.getError());
  } catch (Exception e) {
   e.printStackTrace();
   System.out.println("++test.KnnJas.main(): Caught exception: " + e);
  }
 }
 
 /**
  * Order matters: init must run after the inboxes are added, and the distributed agents need filt1
  * and filt2 from that init. Directory lookups must succeed before any record is processed.
  */
 private void runBaseKnn() throws AbleException {
  Class myClass=getClass();
  Method someOtherRcvMsgMethod1=null;
  Method someOtherRcvMsgMethod2=null;
  Method rcvMsgForFooBar=null;
  Method rcvMsgForBarBaz=null;
  
  try {
   // getMethod finds only public methods taking a TransportMessage, so renaming a handler or
   // changing its parameter makes this throw, and the exception is rethrown as AbleException.
   someOtherRcvMsgMethod1 = myClass.getMethod("someOtherRcvMsgMethod1",
    new Class[] { TransportMessageClass() });
   someOtherRcvMsgMethod2 = myClass.getMethod("someOtherRcvMsgMethod2",
    new Class[] { TransportMessageClass() });
   rcvMsgForFooBar = myClass.getMethod("rcvMsgForFooBar",
    new Class[] { TransportMessageClass() });
   rcvMsgForBarBaz = myClass.getMethod("rcvMsgForBarBaz",
    new Class[] { TransportMessageClass() });
  } catch (NoSuchMethodException nsme) {
   logger.text(4L, this, "runBaseKnn", nsme.getLocalizedMessage());
   trace.exception(262144L, this, "runBaseKnn", nsme);
   throw new AbleException("ABLE JAS agent caught NoSuchMethodException.", nsme);
  }

  // All four wrappers share the name "receiveMessage" and run on this object, so messages sent to
  // the distributed agents are handled by this central agent's methods.
  AbleUserDefinedFunction receiverFun = new AbleUserDefinedFunction("receiveMessage",
   this, someOtherRcvMsgMethod1);

  AbleUserDefinedFunction otherReceiverFun = new AbleUserDefinedFunction("receiveMessage",
   this, someOtherRcvMsgMethod2);

  AbleUserDefinedFunction fooBarReceiverFun = new AbleUserDefinedFunction("receiveMessage",
   this, rcvMsgForFooBar);

  AbleUserDefinedFunction barBazReceiverFun = new AbleUserDefinedFunction("receiveMessage",
   this, rcvMsgForBarBaz);

  this.setName("Master");
  this.setComment("Hee, hee: I control slaves <A> and <B> !");
  this.setAgentType("Just a Knn agent");
  this.addJasAgentAttribute("Knn-user-attr1", "attr 1 value");
  this.addJasAgentAttribute("Knn-user-attr2", "attr two value");

  // Both central inboxes use the same protocol name, one per model-receiving handler.
  this.addAgentInbox(new Object[] { "defaultProtocol", receiverFun });
  this.addAgentInbox(new Object[] { "defaultProtocol", otherReceiverFun });
 
  // Without a test data file name, init builds nothing, filt1 and filt2 stay null (hence the
  // checks below) and numRecords stays 0.
  init();
  this.setDataFlowEnabled(true);
  System.out.println("We created the central (master) agent, now we start creating the distributed agents (slaves)");
  try {

   debugTrace("Constructing fooFram agent.");
   lclJasKnnAgent1a = new JasKnnDistributedAgent();

   lclJasKnnAgent1a.setName("fooFram");
   lclJasKnnAgent1a.setComment("I'm slave <A> to the master.");
   lclJasKnnAgent1a.setAgentType("Just a Knn agent named fooFram");
   lclJasKnnAgent1a.addJasAgentAttribute("foo-Knn-user-attr1",
    "FOO: attr 1 value");
   lclJasKnnAgent1a.addJasAgentAttribute("foo-Knn-user-attr2",
    "FOO: attr two value");

   lclJasKnnAgent1a.addAgentInbox(new Object[] { "defaultProtocol", fooBarReceiverFun });
 
   lclJasKnnAgent1a.setTrainDataFileName("C:/ableWS/able/com/ibm/able/beans/knn/data/Animal.dfn");
   lclJasKnnAgent1a.setK(1);
   // The distributed agents reuse the central filter instances instead of building their own.
   if (filt1 != null)
    lclJasKnnAgent1a.setFilt1(filt1);
   if (filt2 != null)
    lclJasKnnAgent1a.setFilt2(filt2);
   // init follows the setters so the agent starts with this training file, K and filters.
   lclJasKnnAgent1a.init();
   lclJasKnnAgent1a.setDataFlowEnabled(true);
 
   debugTrace("Constructing barBaz agent.");
   lclJasKnnAgent2a = new JasKnnDistributedAgent();

   lclJasKnnAgent2a.setName("barBaz");
   lclJasKnnAgent2a.setComment("I'm another slave, slave <B>.");
   lclJasKnnAgent2a.setAgentType("Just a Knn agent named barBaz");
   lclJasKnnAgent2a.addJasAgentAttribute("bar-Knn-user-attr1",
    "BAR: attr 1 value");
   lclJasKnnAgent2a.addJasAgentAttribute("bar-Knn-user-attr2",
    "BAR: attr two value");

   lclJasKnnAgent2a.addAgentInbox(new Object[] { "defaultProtocol", barBazReceiverFun });
 
   lclJasKnnAgent2a.setTrainDataFileName("C:/ableWS/able/com/ibm/able/beans/knn/data/Animal.dfn");
   lclJasKnnAgent2a.setK(1);
   if (filt1 != null)
    lclJasKnnAgent2a.setFilt1(filt1);
   if (filt2 != null)
    lclJasKnnAgent2a.setFilt2(filt2);
   lclJasKnnAgent2a.init();
   lclJasKnnAgent2a.setDataFlowEnabled(true);
 
   AgentName lclMyAgentName=null;
   Locator lclMyLocator=null;
   String displayName="javax.agent.agent-display-name";
     AgentDescription[] lclDescriptors=null;
     // Looks the agent up by its display-name attribute and uses only the first description
     // returned.
     lclDescriptors=this.lookUpAgent(displayName, "Master");
     if (lclDescriptors == null || lclDescriptors.length == 0) {
      debugTrace("Didn't find AgentDescriptions for <Master> agent.");
      return;
     }

     Locator[] lclMasterLocList=null;
     lclMasterLocList=lclDescriptors[0].getLocators();
     if (lclMasterLocList == null || lclMasterLocList.length == 0) {
      debugTrace("Didn't find Locators for <Master> agent.");
      return;
     }
     // Both master locators are used later, so with only one locator the method returns and no
     // record is processed.
     if (lclMasterLocList.length < 2) {
      debugTrace("Didn't find at least TWO Locators for <Master> agent.");
      return;
     }

     for (int i=0;i<lclMasterLocList.length;i++) {
      Locator lclInnerLoc=lclMasterLocList[i];
      debugTrace("Locator " + i + " type is <" + lclInnerLoc.getType() + ">.");
      System.out.println("type " + lclInnerLoc.getType());
     }
     // Index 0 serves replies from agent 1 and index 1 serves replies from agent 2.
     lclAbleMasterLocator1 = lclMasterLocList[0];
     lclAbleMasterLocator2 = lclMasterLocList[1];
  
     AgentName lclMasterAgentName1=null;
     AgentName lclMasterAgentName2=null;
     Locator lclAbleLocator1=null;
     Locator lclAbleLocator2=null;
     String lclDisplayName1="javax.agent.agent-display-name";
     AgentDescription[] lclDescriptors1=null;
      lclDescriptors1=this.lookUpAgent(lclDisplayName1, "fooFram");
      if (lclDescriptors1 == null || lclDescriptors1.length == 0) {
       debugTrace("Didn't find AgentDescriptions for <fooFram> agent.");
       return;
      }

      lclAgentName1=lclDescriptors1[0].getAgentName();
      Locator[] lclLocators1=null;
      lclLocators1=lclDescriptors1[0].getLocators();
      if (lclLocators1 == null || lclLocators1.length == 0) {
       debugTrace("Didn't find Locators for <fooFram> agent.");
       return;
      }

      // At least two locators are required, but only the first is stored.
      if (lclLocators1.length < 2) {
       debugTrace("Didn't find at least TWO Locators for <fooFram> agent.");
       return;
      }

      for (int i=0;i<lclLocators1.length;i++) {
       Locator lclInnerLoc=lclLocators1[i];
       debugTrace("Locator " + i + " type is <" + lclInnerLoc.getType() + ">.");
       System.out.println("type " + lclInnerLoc.getType());
      }
      lclAbleDistrLocator1 = lclLocators1[0];
      
      AgentName lclDistrAgentName2=null;
      Locator lclAbleLocator3=null;
      Locator lclAbleLocator4=null;
      String lclDisplayName2="javax.agent.agent-display-name";
      AgentDescription[] lclDescriptors2=null;
  
      // get barBaz agent descriptions so as to locate it
      lclDescriptors2=this.lookUpAgent(lclDisplayName2, "barBaz");
      if (lclDescriptors2 == null || lclDescriptors2.length == 0) {
       debugTrace("Didn't find AgentDescriptions for <barBaz> agent.");
       return;
      }
      lclAgentName2=lclDescriptors2[0].getAgentName();

      // get barBaz agent Locators so as to locate it
      Locator[] lclLocators2=null;
      lclLocators2=lclDescriptors2[0].getLocators();
      if (lclLocators2 == null || lclLocators2.length == 0) {
       debugTrace("Didn't find Locators for <barBaz> agent.");
       return;
      }
      if (lclLocators2.length < 2) {
       debugTrace("Didn't find at least TWO Locators for <barBaz> agent.");
       return;
      }

      for (int i=0;i<lclLocators2.length;i++) {
       Locator lclInnerLoc=lclLocators2[i];
       debugTrace("Locator " + i + " type is <" + lclInnerLoc.getType() + ">.");
       System.out.println("type " + lclInnerLoc.getType());
      }
      lclAbleDistrLocator2 = lclLocators2[0];
      Locator lclInnerLoc = lclLocators2[0];

      // Reached only when every lookup succeeds; process() is called numRecords times, e.g. 20
      // calls for a 20-record test file.
      for(long i=0;i<this.getNumRec();i++) process();

 } catch (Exception e) {
   // Any exception while creating agents, looking them up or processing is printed and swallowed,
   // so runBaseKnn returns normally.
   debugTrace("Caught exception " + e);
   e.printStackTrace();
  }
 }

 public void setK(int i) {
  k=i;
 }

 public int getK() {
  return k;
 }

 public long getNumRec() {
  return numRecords;
 }

 public void setNumRec(long newNumRecords) {
  numRecords=newNumRecords;
 }
  
 public void setTestDataFileName(String s) throws AbleException {
  // Before init, imp2 is null and the name is only stored for init to use.
  if (imp2!=null) {
   String oldFileName=imp2.getDataFileName();
   if (oldFileName==null) {
    if (s!=null) imp2.setDataFileName(s);
   } else {
    // A null argument replaces an existing name, because equals(null) is false.
    if (!oldFileName.equals(s)) imp2.setDataFileName(s);
   }
  }
  this.testDataFileName=s;
 }

 public String getTestDataFileName() {
  return testDataFileName;
 }
  
 /**
  * Returns 0 when there is no import bean or no output field; e.g. an output field whose map has 3
  * entries gives 3 classes.
  */
 private int calcNumClasses() throws AbleException {
  if (imp2==null) return 0;
  Vector fieldList=imp2.getFieldList("output");
  if (fieldList.size()==0) {
   return 0;
  }
  return ((AbleField)fieldList.elementAt(0)).getMap().size();
 }

 public void setMode(int mode) throws AbleException {
  int state=this.getState();
  // While the agent is in state 1026 or 1020 the mode is left unchanged; any mode other than 1 or
  // 2 is also ignored.
  if (state==1026 || state==1020) return;
  
  if (mode==1) {
   // In test mode the import bean drives the data unless it is itself in state 1026; in run mode
   // below, the agent's own buffers drive it.
   if(imp2.getState()!=1026) {
    imp2.setDataFlowEnabled(true);
    this.setDataFlowEnabled(false);
   }
   knnCentral.setKnnMode(1);
   if (trace.isLogging())
    trace.text(524288L,this,"setMode()","k-NN classifier agent using TEST mode");
  } else if (mode==2) {
   imp2.setDataFlowEnabled(false);
   this.setDataFlowEnabled(true);
   knnCentral.setKnnMode(2);
   if (trace.isLogging())
    trace.text(524288L,this,"setMode()","k-NN classifier agent using RUN mode");
 }
}

 //////////////////////////////////////////////////////////////////////
 //
 // JAS specific code starts here...
 //
 //////////////////////////////////////////////////////////////////////

 public void receiveMessage(TransportMessage t) {
  // Only traces the message; it changes neither model.
  if (trace.isLogging()) {
   trace.entry(262144L, this, "receiveMessage");
  }

  debugTrace("Oh my.  Seems I've received a message in RECEIVE MESSAGE: \n" + t);
  if (trace.isLogging()) {
   trace.exit(262144L, this, "receiveMessage");
  }
 }
 
 public Object processDistrAgent1(Object objt) {
  // These casts sit outside the try, so a message of another shape throws ClassCastException to
  // the caller.
  TransportMessage tmsg=(TransportMessage)objt;
  AcrPayload amp=(AcrPayload) tmsg.getPayload();
  AclMessage msg=(AclMessage) amp.getMessage();
  
  AcrObject w=(AcrObject) msg.getContent();

  Object theObject=w.getObject();
  Vector d=null;
  try {
   // The message content must be a double[] test example; the neighbour vector is sent to master
   // locator 1. If anything fails, the exception is printed and whatever d holds is returned.
   d=lclJasKnnAgent1a.getDistributedKnnBean().getKNN((double[])theObject);
   lclJasKnnAgent1a.sendTo(lclAbleMasterLocator1, myJasAgentName, d);
  } catch (Exception e) {
   System.out.println("!!- " + this.getClass().getName() + ": " + "debugTrace(): Caught exception: " + e);
  }
  return d;
 }

 public Object processDistrAgent2(Object objt) {
  TransportMessage tmsg=(TransportMessage)objt;
  AcrPayload amp=(AcrPayload) tmsg.getPayload();
  AclMessage msg=(AclMessage) amp.getMessage();
  
  AcrObject w=(AcrObject) msg.getContent();

  Object theObject=w.getObject();
  Vector d=null;
  try {
   // Uses the second agent's bean and master locator 2; otherwise the same as processDistrAgent1.
   d=lclJasKnnAgent2a.getDistributedKnnBean().getKNN((double[])theObject);
   lclJasKnnAgent1a.sendTo(lclAbleMasterLocator2, myJasAgentName, d);
  } catch (Exception e) {
   System.out.println("!!- " + this.getClass().getName() + ": " + "debugTrace(): Caught exception: " + e);
  }
  return d;
 }

 /**
  * Sends the given object as a transport message to the destination locator,
  * using sendTransportMessage().
  */
 public void sendTo(Locator destLocator, AgentName senderName, Object theObject) throws AbleException {
  debugTrace(this.getName() + ": Yowza! Instructed to send a transpo' message.  Yassuh! Right away, Suh!");
  // A send failure reaches the caller as AbleException.
  this.sendTransportMessage(destLocator, senderName, theObject);
  return;
 }

 public Object processCentralAgent(Object objt) {
  // Unwraps payload, ACL message and ACR object in turn; a different message shape throws
  // ClassCastException.
  TransportMessage tmsg=(TransportMessage)objt;
  AcrPayload amp=(AcrPayload) tmsg.getPayload();
  AclMessage msg=(AclMessage) amp.getMessage();
  
  AcrObject w=(AcrObject) msg.getContent();

  Object theObject=w.getObject();
  return theObject;
 }

 public void someOtherRcvMsgMethod1(TransportMessage t1) {
  if (trace.isLogging()) {
   trace.entry(262144L, this, "someOtherRcvMsgMethod");
  }

  debugTrace("Oh my.  Seems I've received a message at SOME OTHER ENTRY POINT (as expected): \n" + t1);
  // Replaces model1 with the received object, so content that is not a Vector throws
  // ClassCastException here.
  model1=(Vector)this.processCentralAgent(t1);

  if (trace.isLogging()) {
   trace.exit(262144L, this, "someOtherRcvMsgMethod");
  }
 }

 public void someOtherRcvMsgMethod2(TransportMessage t1) {
  if (trace.isLogging()) {
   trace.entry(262144L, this, "someOtherRcvMsgMethod");
  }

  debugTrace("Oh my.  Seems I've received a message at SOME OTHER ENTRY POINT (as expected): \n" + t1);
  model2=(Vector)this.processCentralAgent(t1);

  if (trace.isLogging()) {
   trace.exit(262144L, this, "someOtherRcvMsgMethod");
  }
 }

 public void rcvMsgForFooBar(TransportMessage t2) {
  if (trace.isLogging()) {
   trace.entry(262144L, this, "rcvMsgForFooBar");
  }

  debugTrace("Crikey! JasKnn intercepted msg bound for FooBar: \n" + t2);
  // The return value is discarded because the result has already been sent to the master.
  this.processDistrAgent1(t2);

  if (trace.isLogging()) {
   trace.exit(262144L, this, "rcvMsgForFooBar");
  }
 }

 public void rcvMsgForBarBaz(TransportMessage t2) {
  if (trace.isLogging()) {
   trace.entry(262144L, this, "rcvMsgForBarBaz");
  }

  debugTrace("Crikey! JasKnn intercepted msg bound for BarBaz: \n" + t2);
  // The return value is discarded because the result has already been sent to the master.
  this.processDistrAgent2(t2);

  if (trace.isLogging()) {
   trace.exit(262144L, this, "rcvMsgForBarBaz");
  }
 }

 protected void debugTrace(String s) {
  try {
   // Prefixes the message with the runtime class name.
   System.out.println("!!- " + this.getClass().getName() + ": " + s);
  } catch (Exception e) {
   System.out.println("!!- " + this.getClass().getName() + ": " + "debugTrace(): Caught exception: " + e);
  }
 }

 // Lazily resolved and cached TransportMessage class.
 static Class class$javax$agent$TransportMessage;

 static Class TransportMessageClass() {
  // Resolves the class on the first call and reuses the cached value afterwards.
  return (class$javax$agent$TransportMessage == null) ? class$javax$agent$TransportMessage = classForName("javax.agent.TransportMessage") : class$javax$agent$TransportMessage;
 }

 static Class classForName(String name) {
  try {
   return Class.forName(name);
  }
  catch (ClassNotFoundException cnf) {
   // Turns the checked exception into an Error so callers such as getMethod lookups need no extra
   // catch.
   throw new NoClassDefFoundError(cnf.getMessage());
  }
 }


}
