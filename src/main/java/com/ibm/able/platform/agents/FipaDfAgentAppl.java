package com.ibm.able.platform.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*==================================================================================*/



public class FipaDfAgentAppl 
             extends FipaAgentDefaultAgent 
                  implements FipaDfAgent {

  static final long serialVersionUID = 1999020800000000001L;
   //------------------------------------------------------------------------------
   // Constructors    
   //------------------------------------------------------------------------------

  public FipaDfAgentAppl() throws RemoteException {
     // The agent name is fixed, and the second argument is message number 5002.
     super("Able_FipaDfAgent",Able.NlsMsg(5002));
  } // FipaDfAgentAppl()




   //------------------------------------------------------------------------------
   // Object variables   
   //------------------------------------------------------------------------------


  private Hashtable                           myAgents = new Hashtable();


   //------------------------------------------------------------------------------
   // Accessors   
   //------------------------------------------------------------------------------



   /** register.
    * @param  p_description: the agent description
    * @exception   RemoteException is self-explanatory.
    */

   public FipaDfAgentDescription register (FipaDfAgentDescription p_description)
         throws RemoteException {

         // common declarations

      FipaDfAgentDescription                 thisDescription = null;

         // store the description under the agent's name

      synchronized(myAgents) {
         // The registry is keyed by agent name, so registering the same name again replaces the
         // entry and returns the one it replaced.
         thisDescription = (FipaDfAgentDescription) myAgents.put(p_description.getAgentName(),p_description);
      } // synchronized

      // The change event is fired outside the lock, and it fires even when an existing entry was
      // replaced.
      chgSupport.firePropertyChange("DFRegistry",null,p_description);

         // return the previous description, if any

      return (thisDescription);
   } // register()




   /** deregister.
    * @param  p_description: the agent description
    * @exception   RemoteException is self-explanatory.
    */

   public FipaDfAgentDescription deregister (FipaDfAgentDescription p_description)
         throws RemoteException {

         // common declarations

      FipaDfAgentDescription                 thisDescription = null;

         // remove the description stored under the agent's name

      synchronized(myAgents) {
         // Only the agent name of the argument is used to find the entry; if nothing was stored
         // under it, null is returned but the event still fires.
         thisDescription = (FipaDfAgentDescription) myAgents.remove(p_description.getAgentName());
      } // synchronized

      chgSupport.firePropertyChange("DFRegistry",p_description,null);

         // return the removed description, if any

      return (thisDescription);
   } // deregister()




   /** search.
    * @param  p_description: the agent description
    * @exception   RemoteException is self-explanatory.
    */

   public Vector search (FipaDfAgentDescription p_description)
         throws RemoteException {

         // common declarations

      Vector                                 thisReturned     = new Vector();
      // Only the first service of the query is used; an empty list or a blank type returns an
      // empty result instead of matching everything.
      Vector                                 thisServices     = p_description.getServices();

         // only the first service's type is matched

      if (thisServices.isEmpty()) return (thisReturned);

      FipaServiceDescription                 thisService      = (FipaServiceDescription) thisServices.firstElement();
      String                                 thisServiceType  = thisService.getServiceType();

      if (thisServiceType.trim().length() == 0) return (thisReturned);

      // The registry is scanned without holding its lock, unlike the other accessors.
      Enumeration                            thisEnum         = myAgents.elements();
      while (thisEnum.hasMoreElements()) {
         FipaDfAgentDescription              thisDescription  = (FipaDfAgentDescription) thisEnum.nextElement();
         Enumeration                         thisSubEnum      = thisDescription.getServices().elements();
         while (thisSubEnum.hasMoreElements()) {
            thisService = (FipaServiceDescription) thisSubEnum.nextElement();
            // Service types must match exactly, including case; break adds each description at
            // most once even if several of its services match.
            if (thisService.getServiceType().equals(thisServiceType)) {
               thisReturned.addElement(thisDescription);
               break;
            } // if
         } // while
      } // while

         // return it

      return (thisReturned);
   } // search()




   /** modify.
    * @param  p_description: the agent description
    * @exception   RemoteException is self-explanatory.
    */

   public void modify (FipaDfAgentDescription p_description)
         throws RemoteException {

      
   } // modify()




   /** getRegisteredAgents.
    * @exception   RemoteException is self-explanatory.
    */

   public Hashtable getRegisteredAgents()
         throws RemoteException {

         // common declarations

      Hashtable                              thisAgents = null;

         // take a snapshot of the registry

      synchronized (myAgents) {
         // A shallow clone is returned, so callers can change the map without touching the
         // registry, but they share the description objects.
         thisAgents = (Hashtable)myAgents.clone();
      } // synchronized

         // return it

      return (thisAgents);
   } // getRegisteredAgents()



   public void quitAgent() throws RemoteException {
      // The superclass shuts down first; registered entries are cleared only after that.
      super.quitAgent();
      
      synchronized(myAgents) {
         myAgents.clear();
      } // synchronized
   } // quitAgent()


   //------------------------------------------------------------------------------
   // Initialization
   //------------------------------------------------------------------------------

      /**
       * inits this agent.
       */

   public void init () 
         throws AbleException {
      try {
         initDf();
      } catch (RemoteException e) {
         // the core's init throws AbleException only
         throw (e instanceof AbleException) ? (AbleException)e : new AbleException(clsNm() + ".init(): " + e, e);
      } // catch
   } // init()



   private void initDf () 
         throws RemoteException{


      super.init();
      setDataFlowEnabled(false);
      setTimerEventProcessingEnabled(false);
      // Event processing is configured before it is started; data flow and timer events stay off.
      setAbleEventProcessingEnabled(Able.ProcessingEnabled_PostingEnabled);
      
      startEnabledEventProcessing();
      
      // make the agent distributed
      
      rmiRebind();
      debugTrace("init(): Agent made distributed.");

         // self-disclosure

      myAmsAd.setAgentName(getAgentName());
      myAmsAd.setAddress(getAgentAddr());
      myAmsAd.setApState(getState());
      myAmsAd.setOwnership("Acme-Works");
      myAmsAd.setSignature("Sig9F3Deg7gGzIl");
      myAmsAd.setClassName(clsNm());
      myAmsAd.setHostName(getAgentHost());
      // The address and state are read when init runs, so later changes are not shown in this AMS
      // description.
      myAmsAd.setReference(this);

         // self-register with AMS agent

      debugTrace("init(): Registering DF with AMS.");
      // Registering with the AMS is the last step, after the description is complete.
      registerWithAms();
   } // initDf()	




   //------------------------------------------------------------------------------
   // static members
   //------------------------------------------------------------------------------


    /**
       * @param args is self-explanatory.
     */
    public static void main(String[] args)  {

      FipaDfAgentAppl dfObj;
      try {
         dfObj = new FipaDfAgentAppl();
         dfObj.init();
      }  catch (Exception e) {
            System.out.println("FipaDfAgentAppl.main(): Caught a nasty exception: " + e);
      } // catch
    } // main

    
    
    public String toString () {

      // common declarations

      String                                 thisIndent = "";
      String                                 prefixVar = "";
      String                                 cName = this.getClass().getName();

      // construct string of correct indentation

      for (int i=0; i<Able.IndentLevel; i++) thisIndent = thisIndent+" ";
                // Able.IndentLevel is shared global state: it is raised here and lowered before
                // returning, so nested output indents one level deeper. An exception in between
                // leaves it raised.
                Able.IndentLevel += 2;

      String thisText = prefixVar;

      // super class print.
      thisText = thisText + super.toString()+"\n";
      thisText = thisText + thisIndent + cName + "---------------------------"+"\n";
        
      thisText = thisText + thisIndent + "  Agents          : \t" + myAgents + "\n";

      thisText = thisText + thisIndent + "--End " + cName + "---------------------------"+"\n";
      Able.IndentLevel -= 2;
      return thisText;
    }


    public static String Copyright () {
      return ("(C) Copyright Acme Works 1999, 2000.");
    } // Copyright()



} // class FipaDfAgentAppl
