/*
 * Server-side RMI skeleton that unpacks calls for an RmiAgentLoggingSystem and sends back their
 * outcome. dispatch first settles which operation is meant: a negative operation number is
 * replaced by an index found from the method hash, and a non-negative one is accepted only with
 * the matching interface hash. It then reads the arguments in parameter order, releases the input
 * stream, calls the matching method and opens a result stream, writing a value only for methods
 * that return one. Indexes 0 to 14 follow the static operations table, which getOperations hands
 * out as a copy.
 */
package com.ibm.able.platform;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

import javax.agent.AgentName;

public final class RmiAgentLoggingSystem_Skel
   implements Skeleton
{
   /**
    * Filled once in the static block; entry k describes the method handled by case k in dispatch.
    */
   private final static Operation[] operations;

   /**
    * Compared with the hash sent alongside a non-negative operation number; any other value ends
    * the call with SkeletonMismatchException.
    */
   private final static long interfaceHash = -2284509123194687400L;

   /**
    * A public no-argument constructor lets the RMI runtime create the skeleton reflectively.
    */
   public RmiAgentLoggingSystem_Skel()
   {
   }

   /**
    * remoteobject is the exported implementation, i the operation number, and l either a method
    * hash (when i is negative) or the interface hash.
    */
   public void dispatch(Remote remoteobject, RemoteCall remotecall, int i, long l)
      throws Exception
   {
      // These locals are shared by several cases, each of which assigns the ones it needs before
      // use.
      RmiAgentLoggingSystem system;
      AbleSecureKey secureKey;
      Vector result;
      AgentName agentName;
      ObjectInput inputstream;
      AbleAgentSituationReport report;
      // With a negative operation number the method is chosen by hash alone, and each known hash
      // maps to the index of the same method in the operations table.
      if (i < 0)
      {
         if (l == -8973002917696915202L)
         {
            i = 0;
         }
         else if (l == -481161067835960529L)
         {
            i = 1;
         }
         else if (l == 6576270446828920590L)
         {
            i = 2;
         }
         else if (l == -4383463386675624795L)
         {
            i = 3;
         }
         else if (l == -6105397853744288433L)
         {
            i = 4;
         }
         else if (l == -134012753558479761L)
         {
            i = 5;
         }
         else if (l == -2468953920680961235L)
         {
            i = 6;
         }
         else if (l == 905183520575560769L)
         {
            i = 7;
         }
         else if (l == 2394831455970996825L)
         {
            i = 8;
         }
         else if (l == -3372861154676240513L)
         {
            i = 9;
         }
         else if (l == -8083827161207849069L)
         {
            i = 10;
         }
         else if (l == -1232530368763153147L)
         {
            i = 11;
         }
         else if (l == -1224882094153691717L)
         {
            i = 12;
         }
         else if (l == 3903294802720558795L)
         {
            i = 13;
         }
         else if (l == 8898000194427286038L)
         {
            i = 14;
         }
         else
         {
            // An unknown hash is rejected before the target is cast or any argument is read.
            throw new UnmarshalException("invalid method hash");
         }
      }
      else if (l != interfaceHash)
      {
         throw new SkeletonMismatchException("interface hash mismatch");
      }
      // A target that is not an RmiAgentLoggingSystem fails here with ClassCastException.
      system = (RmiAgentLoggingSystem)remoteobject;
      switch (i)
      {
         case 0:
         {
            AblePlatformServiceEventListener listener;
            try
            {
               // Deserialisation errors of either kind are rethrown as UnmarshalException, so the
               // caller sees one exception type for bad arguments.
               listener = (AblePlatformServiceEventListener)remotecall.getInputStream().readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               // The finally block releases the input stream even when reading fails, and always
               // before getResultStream is requested.
               remotecall.releaseInputStream();
            }
            system.addAblePlatformServiceEventListener(listener);
            try
            {
               // For a void method, getResultStream(true) signals a normal return and nothing is
               // written to it.
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 1:
         {
            try
            {
               // Arguments must be read in the order the client wrote them, here the report and
               // then the key; reading them in another order would break the casts.
               inputstream = remotecall.getInputStream();
               report = (AbleAgentSituationReport)inputstream.readObject();
               secureKey = (AbleSecureKey)inputstream.readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            system.answerAgentRequest(report, secureKey);
            try
            {
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 2:
         {
            // With no arguments to read, the input stream is released at once so the result stream
            // can be opened.
            remotecall.releaseInputStream();
            // The listener list and the state are read through AbleBasicService rather than
            // RmiAgentLoggingSystem, so the target must also be an AbleBasicService.
            result = ((AbleBasicService)system).getAblePlatformServiceEventListeners();
            try
            {
               remotecall.getResultStream(true).writeObject(result);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 3:
         {
            try
            {
               agentName = (AgentName)remotecall.getInputStream().readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            // The Vector returned for the agent name is serialised as is; a null result is written
            // as null.
            result = system.getAgentHistory(agentName);
            try
            {
               remotecall.getResultStream(true).writeObject(result);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 4:
         {
            try
            {
               agentName = (AgentName)remotecall.getInputStream().readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            // Same argument handling as the history case, but the result comes from
            // getAgentProblems.
            result = system.getAgentProblems(agentName);
            try
            {
               remotecall.getResultStream(true).writeObject(result);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 5:
         {
            remotecall.releaseInputStream();
            // getAllLogs and getAllProblems in the next case take no arguments and return their
            // Vector directly.
            result = system.getAllLogs();
            try
            {
               remotecall.getResultStream(true).writeObject(result);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 6:
         {
            remotecall.releaseInputStream();
            result = system.getAllProblems();
            try
            {
               remotecall.getResultStream(true).writeObject(result);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 7:
         {
            remotecall.releaseInputStream();
            int state = ((AbleBasicService)system).getState();
            try
            {
               // The int state is written with writeInt as a primitive, not as a serialised
               // object.
               remotecall.getResultStream(true).writeInt(state);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 8:
         {
            try
            {
               inputstream = remotecall.getInputStream();
               report = (AbleAgentSituationReport)inputstream.readObject();
               secureKey = (AbleSecureKey)inputstream.readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            // The report and key are read in the same order as in the answerAgentRequest case, and
            // nothing is returned.
            system.logAgentSituationReport(report, secureKey);
            try
            {
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 9:
         {
            AblePlatformServiceEventListener listener;
            try
            {
               listener = (AblePlatformServiceEventListener)remotecall.getInputStream().readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            // This mirrors the add-listener case; only the method called differs.
            system.removeAblePlatformServiceEventListener(listener);
            try
            {
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 10:
         {
            try
            {
               inputstream = remotecall.getInputStream();
               agentName = (AgentName)inputstream.readObject();
               secureKey = (AbleSecureKey)inputstream.readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            // Both the agent name and the key are read before the input stream is released.
            system.removeAgentLogs(agentName, secureKey);
            try
            {
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 11:
         {
            Vector reports;
            try
            {
               inputstream = remotecall.getInputStream();
               // The Vector is cast without checking its element types; its contents are passed on
               // unchanged to removeAgentSituationReports.
               reports = (Vector)inputstream.readObject();
               secureKey = (AbleSecureKey)inputstream.readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            system.removeAgentSituationReports(reports, secureKey);
            try
            {
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 12:
         {
            try
            {
               report = (AbleAgentSituationReport)remotecall.getInputStream().readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            // search takes a single report with no key and returns a Vector of results.
            result = system.search(report);
            try
            {
               remotecall.getResultStream(true).writeObject(result);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 13:
         {
            try
            {
               secureKey = (AbleSecureKey)remotecall.getInputStream().readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            // terminateService receives only the key; the reply is an empty normal return.
            system.terminateService(secureKey);
            try
            {
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         case 14:
         {
            AbleAgentSituationReport newReport;
            try
            {
               // Three arguments are read in order: the existing report, its replacement, then the
               // key.
               inputstream = remotecall.getInputStream();
               report = (AbleAgentSituationReport)inputstream.readObject();
               newReport = (AbleAgentSituationReport)inputstream.readObject();
               secureKey = (AbleSecureKey)inputstream.readObject();
            }
            catch (IOException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               remotecall.releaseInputStream();
            }
            system.updateAgentSituationReport(report, newReport, secureKey);
            try
            {
               remotecall.getResultStream(true);
            }
            catch (IOException e)
            {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         }
         // Hash-based calls always map to 0 through 14, so this is reached only by a non-negative
         // number outside that range that came with the correct interface hash.
         default:
            throw new UnmarshalException("invalid method number");
      }
   }

   /**
    * Returns a copy of the array so callers cannot replace entries in the shared static table; the
    * Operation objects themselves are shared, because array clone is shallow.
    */
   public Operation[] getOperations()
   {
      try
      {
         return (Operation[])operations.clone();
      }
      catch(Throwable t)
      {
         // Any Throwable is passed on unchanged rather than wrapped.
         throw rethrow(t);
      }
   }

   /**
    * The unchecked cast to T lets a checked Throwable be thrown without declaring it; the declared
    * RuntimeException return type only allows the caller to write "throw rethrow(t)".
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
   {
      throw (T) t;
   }

   /**
    * Entries must stay in the same order as the switch cases and the hash-to-index mapping in
    * dispatch, or calls would run the wrong method.
    */
   static
   {
      Operation[] aoperation = new Operation[15];
      aoperation[0] = new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)");
      aoperation[1] = new Operation("void answerAgentRequest(com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleSecureKey)");
      aoperation[2] = new Operation("java.util.Vector getAblePlatformServiceEventListeners()");
      aoperation[3] = new Operation("java.util.Vector getAgentHistory(javax.agent.AgentName)");
      aoperation[4] = new Operation("java.util.Vector getAgentProblems(javax.agent.AgentName)");
      aoperation[5] = new Operation("java.util.Vector getAllLogs()");
      aoperation[6] = new Operation("java.util.Vector getAllProblems()");
      aoperation[7] = new Operation("int getState()");
      aoperation[8] = new Operation("void logAgentSituationReport(com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleSecureKey)");
      aoperation[9] = new Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)");
      aoperation[10] = new Operation("void removeAgentLogs(javax.agent.AgentName, com.ibm.able.platform.AbleSecureKey)");
      aoperation[11] = new Operation("void removeAgentSituationReports(java.util.Vector, com.ibm.able.platform.AbleSecureKey)");
      aoperation[12] = new Operation("java.util.Vector search(com.ibm.able.platform.AbleAgentSituationReport)");
      aoperation[13] = new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)");
      aoperation[14] = new Operation("void updateAgentSituationReport(com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleSecureKey)");
      operations = aoperation;
   }
}
