package com.ibm.able.platform.agents;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/*==================================================================================*/



public interface FipaDfAgent extends FipaAgent {

   //------------------------------------------------------------------------------
   // Accessors   
   //------------------------------------------------------------------------------


      /** register.
       * @param  p_description: the agent description
       * @exception   RemoteException is self-explanatory.
       */

   FipaDfAgentDescription register (FipaDfAgentDescription p_description)
         throws RemoteException;

   
   
   
      /** deregister.
       * @param  p_description: the agent description
       * @exception   RemoteException is self-explanatory.
       */

   FipaDfAgentDescription deregister (FipaDfAgentDescription p_description)
         throws RemoteException;

   
   
      /** search.
       * @param  p_description: the agent description
       * @exception   RemoteException is self-explanatory.
       */

   Vector search (FipaDfAgentDescription p_description)
         throws RemoteException; 

   
   
      /** modify.
       * @param  p_description: the agent description
       * @exception   RemoteException is self-explanatory.
       */

   void modify (FipaDfAgentDescription p_description)
         throws RemoteException;

   
   
      /** getRegisteredAgents.
       * @exception   RemoteException is self-explanatory.
       */

   Hashtable getRegisteredAgents()
         throws RemoteException;



} // interface FipaDfAgent
