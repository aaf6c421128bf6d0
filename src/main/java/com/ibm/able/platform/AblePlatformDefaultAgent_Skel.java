/*
 * Dispatches incoming Java RMI calls to an AblePlatformDefaultAgent server object. Each call is
 * first resolved to one index from 0 to 71: a negative operation number is looked up by its
 * per-method hash, while a non-negative one is checked against a single interface hash. The switch
 * then reads that operation's arguments from the call's input stream in declaration order and
 * releases the stream. It invokes the matching method on the server and writes any primitive or
 * object return value to the result stream. The only shared state is the static operations table
 * and hash constants, and the table order, the hash chain and the case numbers must stay aligned
 * index for index.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleRemoteDefaultAgent;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Server-side skeleton that turns a RemoteCall into a direct method invocation on the agent. It
 * holds no per-call fields, so one instance can serve calls one after another without carrying
 * data between them.
 */
public final class AblePlatformDefaultAgent_Skel implements Skeleton {
   /**
    * Signature table whose position is the operation index: entry 0 is addAbleEventListener and
    * entry 71 is suspendEnabledEventProcessing, matching hash-chain results 0 and 71 and switch
    * cases 0 and 71. Inserting or reordering an entry shifts every later index and breaks both the
    * hash chain and the switch unless they are renumbered to match.
    */
   private static final Operation[] operations = {
      new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"), 
      new Operation("void addBean(com.ibm.able.AbleBean)"), 
      new Operation("void addEventConnection(com.ibm.able.AbleEventConnection)"), 
      new Operation("void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction)"), 
      new Operation("boolean containsBean(com.ibm.able.AbleBean)"), 
      new Operation("boolean containsBean(java.lang.String)"), 
      new Operation("boolean containsUserDefinedFunction(java.lang.String, int)"), 
      new Operation("void flushAbleEventQueue()"), 
      new Operation("int getAbleEventProcessingEnabled()"), 
      new Operation("int getAbleEventQueueSize()"), 
      new Operation("java.lang.String getAgentAddr()"), 
      new Operation("int getAgentAutonomyLevel()"), 
      new Operation("java.lang.String getAgentHost()"), 
      new Operation("java.util.Date getAgentLastUpdate()"), 
      new Operation("java.lang.String getAgentName()"), 
      new Operation("java.lang.String getAgentStatus()"), 
      new Operation("com.ibm.able.AbleMessageContainer getAgentSummary()"), 
      new Operation("java.lang.String getAgentType()"), 
      new Operation("java.lang.String getAgentVendor()"), 
      new Operation("java.lang.String getAgentVersion()"), 
      new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"), 
      new Operation("java.util.Vector getBeans()"), 
      new Operation("com.ibm.able.AbleDataSource getDataSource()"), 
      new Operation("java.util.Hashtable getJasAgentAttributes()"), 
      new Operation("java.lang.String getJasAgentName()"), 
      new Operation("java.lang.String getName()"), 
      new Operation("javax.agent.AgentName getPlatformAgentName()"), 
      new Operation("long getSleepTime()"), 
      new Operation("int getState()"), 
      new Operation("com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String, int)"), 
      new Operation("java.util.Hashtable getUserDefinedFunctions()"), 
      new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"), 
      new Operation("void init()"), 
      new Operation("void init(java.lang.Object)"), 
      new Operation("void initializeAgent(com.ibm.able.platform.AbleSecureKey)"), 
      new Operation("void initializeAgent(java.lang.Object, com.ibm.able.platform.AbleSecureKey)"), 
      new Operation("java.lang.Object invokeUserDefinedFunction(java.lang.String, java.lang.Object[])"), 
      new Operation("boolean isActiveDataSource()"), 
      new Operation("boolean isAgentMovable()"), 
      new Operation("boolean isAgentToAutoRegister()"), 
      new Operation("boolean isAgentToBindToRmi()"), 
      new Operation("boolean isTimerEventProcessingEnabled()"), 
      new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"), 
      new Operation("void preInit()"), 
      new Operation("void preInit(java.lang.String)"), 
      new Operation("void process()"), 
      new Operation("java.lang.Object process(java.lang.Object)"), 
      new Operation("void quitAgent(com.ibm.able.platform.AbleSecureKey)"), 
      new Operation("void quitAll()"), 
      new Operation("void quitEnabledEventProcessing()"), 
      new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"), 
      new Operation("void removeAllBeans()"), 
      new Operation("void removeBean(com.ibm.able.AbleBean)"), 
      new Operation("void removeBean(java.lang.String)"), 
      new Operation("void removeEventConnection(com.ibm.able.AbleEventConnection)"), 
      new Operation("void removeUserDefinedFunction(java.lang.String, int)"), 
      new Operation("void reset()"), 
      new Operation("void resetAgent(com.ibm.able.platform.AbleSecureKey)"), 
      new Operation("void restartEnabledEventProcessing()"), 
      new Operation("void resumeAgent(com.ibm.able.platform.AbleSecureKey)"), 
      new Operation("void resumeAll()"), 
      new Operation("void resumeEnabledEventProcessing()"), 
      new Operation("void setAbleEventProcessingEnabled(int)"), 
      new Operation("void setActiveDataSource(boolean)"), 
      new Operation("void setAgentAutonomyLevel(int, com.ibm.able.platform.AbleSecureKey)"), 
      new Operation("void setSleepTime(long)"), 
      new Operation("void setTimerEventProcessingEnabled(boolean)"), 
      new Operation("void setUserDefinedFunctions(java.util.Hashtable)"), 
      new Operation("void startEnabledEventProcessing()"), 
      new Operation("void suspendAgent(com.ibm.able.platform.AbleSecureKey)"), 
      new Operation("void suspendAll()"), 
      new Operation("void suspendEnabledEventProcessing()")
   };
   
   /**
    * Compared with the hash a caller sends when it identifies a method by a non-negative operation
    * number. A different value raises SkeletonMismatchException before any argument is read.
    */
   private static final long interfaceHash = -2494723760263970371L;

   // Constructor
   public AblePlatformDefaultAgent_Skel() {
   }

   /**
    * Returns a copy of the operation table so a caller cannot reorder or replace entries in the
    * shared static array. The copy is shallow, so the Operation objects themselves are the same
    * instances as in the table.
    */
   public Operation[] getOperations() {
      return (Operation[]) operations.clone();
   }

   /**
    * The RMI Skeleton and RemoteCall types are deprecated in the standard library, so the
    * annotation keeps this dispatcher from producing warnings for every use of them. Any exception
    * thrown by the invoked agent method is not caught here and propagates out of dispatch to its
    * caller.
    */
   @SuppressWarnings("deprecation")
   public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
      // Working copy of the operation number that the hash lookup overwrites. After this block it
      // always holds an index that the switch interprets.
      int opnum2 = opnum;
      
      // A negative operation number means the call is identified by its method hash
      if (opnum2 < 0) {

           // Each hash maps to the operation at the same position in the table. For example, a
           // call with a negative opnum whose hash equals the constant checked in the second
           // branch resolves to 1 and runs addBean(AbleBean). A hash with no match is rejected
           // before the input stream is touched.
           if (hash == -3309135375342833441L) opnum2 =  0;
      else if (hash == -2656585509680712726L) opnum2 =  1;
      else if (hash ==   273063617842228156L) opnum2 =  2;
      else if (hash ==   839971879216258431L) opnum2 =  3;
      else if (hash ==   137707401900106701L) opnum2 =  4;
      else if (hash ==  -460767871309573502L) opnum2 =  5;
      else if (hash ==  7565138396676458883L) opnum2 =  6;
      else if (hash == -747625941996353986L)  opnum2 =  7;
      else if (hash == -8172888589742032037L) opnum2 =  8;
      else if (hash == -7871394217848812200L) opnum2 =  9;
      else if (hash ==  1788903076534964275L) opnum2 = 10;
      else if (hash ==  2318867738572761190L) opnum2 = 11;
      else if (hash ==  7077052281577701303L) opnum2 = 12;
      else if (hash ==  -338678877164590090L) opnum2 = 13;
      else if (hash == -6896759574525695736L) opnum2 = 14;
      else if (hash ==  7076378864594598219L) opnum2 = 15;
      else if (hash == -2689254678034365063L) opnum2 = 16;
      else if (hash == -4323997835573588647L) opnum2 = 17;
      else if (hash == -8812296186788812551L) opnum2 = 18;
      else if (hash ==   187345880855783783L) opnum2 = 19;
      else if (hash == -4203007325771475320L) opnum2 = 20;
      else if (hash ==  8343014414731404761L) opnum2 = 21;
      else if (hash ==  1273294620111310875L) opnum2 = 22;
      else if (hash ==  2603313362062434409L) opnum2 = 23;
      else if (hash ==  5549129583623832654L) opnum2 = 24;
      else if (hash ==  6317137956467216454L) opnum2 = 25;
      else if (hash == -8037393731159908628L) opnum2 = 26;
      else if (hash == -3998714153264194041L) opnum2 = 27;
      else if (hash ==   905183520575560769L) opnum2 = 28;
      else if (hash == -2221378340371937767L) opnum2 = 29;
      else if (hash == -6247759934974862156L) opnum2 = 30;
      else if (hash ==  7087580489249477045L) opnum2 = 31;
      else if (hash ==  8836626291184730322L) opnum2 = 32;
      else if (hash == -5959005821997279769L) opnum2 = 33;
      else if (hash == -6538035717137044362L) opnum2 = 34;
      else if (hash == -1154673695727055378L) opnum2 = 35;
      else if (hash == -4788847143501733493L) opnum2 = 36;
      else if (hash ==  5224776059710401114L) opnum2 = 37;
      else if (hash == -7453326017740997835L) opnum2 = 38;
      else if (hash ==  1719295529024203052L) opnum2 = 39;
      else if (hash == -5718651475540158158L) opnum2 = 40;
      else if (hash ==  5862722680596311072L) opnum2 = 41;
      else if (hash ==  5221663015649644018L) opnum2 = 42;
      else if (hash == -3119608467793344468L) opnum2 = 43;
      else if (hash == -5441591938718400744L) opnum2 = 44;
      else if (hash ==  7979024585889256685L) opnum2 = 45;
      else if (hash == -3482020728749706123L) opnum2 = 46;
      else if (hash ==  2276861337481480847L) opnum2 = 47;
      else if (hash == -9153299338994138643L) opnum2 = 48;
      else if (hash ==  3287327007931694476L) opnum2 = 49;
      else if (hash == -6827713414703735385L) opnum2 = 50;
      else if (hash == -6460851966036584951L) opnum2 = 51;
      else if (hash == -8474446148432622714L) opnum2 = 52;
      else if (hash == -7414963831859698153L) opnum2 = 53;
      else if (hash ==  3519476121271572953L) opnum2 = 54;
      else if (hash == -7364502959801197993L) opnum2 = 55;
      else if (hash ==  7419395615006395270L) opnum2 = 56;
      else if (hash == -8384975524539879990L) opnum2 = 57;
      else if (hash == -5994905071006716303L) opnum2 = 58;
      else if (hash == -3465384958866491716L) opnum2 = 59;
      else if (hash ==  6544465639644633234L) opnum2 = 60;
      else if (hash ==   759065683268146259L) opnum2 = 61;
      else if (hash ==  1123269887150609898L) opnum2 = 62;
      else if (hash ==  1941515684947450873L) opnum2 = 63;
      else if (hash ==  4816186878557715437L) opnum2 = 64;
      else if (hash == -3648006939784002347L) opnum2 = 65;
      else if (hash ==  6147477075364403815L) opnum2 = 66;
      else if (hash ==  1096113020352026480L) opnum2 = 67;
      else if (hash ==  4653451373256765183L) opnum2 = 68;
      else if (hash ==   623069539991137686L) opnum2 = 69;
      else if (hash == -6233952459992911930L) opnum2 = 70;
      else if (hash ==  8876576248913069336L) opnum2 = 71;
      else throw new UnmarshalException("invalid method hash");

      } else {

            // For non-negative operation numbers, only the interface hash is verified here. The
            // number itself is range-checked by the switch, whose default branch rejects anything
            // above 71.
            if (hash != interfaceHash) throw new SkeletonMismatchException("interface hash mismatch");
      }

      // Casting once up front makes a call aimed at the wrong kind of object fail with
      // ClassCastException before any argument is read. The per-case casts below only pick the
      // declared type through which each method is invoked.
      AblePlatformDefaultAgent server = (AblePlatformDefaultAgent) obj;
      // Holds the first deserialized object argument, not the method's return value. Object return
      // values go into separate per-case locals.
      Object result;
      // Second object argument, used only by initializeAgent(Object, AbleSecureKey) in case 35.
      Object arg2;
      // Primitive argument slots are shared across cases. Each case assigns the one it uses before
      // reading it, which keeps Java's definite-assignment rule satisfied.
      int intArg;
      long longArg;
      boolean boolArg;
      // Boolean return value shared by the containsBean, containsUserDefinedFunction and is…
      // cases, each written with writeBoolean.
      boolean bool;
      java.lang.Object[] objectArr;
      // Input stream for the current call. It is fetched only by cases that take arguments, while
      // no-argument cases just release it.
      java.io.ObjectInput stream;
      // Locals declared inside a case are scoped to the whole switch block in Java, which is why
      // each return holder below uses a distinct name such as int1, string3 or hashtable2.
      switch (opnum2) {
         // Case 0 is the common pattern for a single object argument: read, release, invoke, then
         // acknowledge a normal return.
         case 0:
            try {
                // Fetching the input stream and reading inside one try lets I/O failures and
                // unknown classes both surface as UnmarshalException with the cause attached.
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // The finally block releases the input stream whether reading succeeded or failed,
                // so the call is never left holding it. It must happen before the server method
                // runs and before the result stream is requested.
                call.releaseInputStream();
            }
            ((AbleObject) server).addAbleEventListener((com.ibm.able.AbleEventListener) result);
            // A void method writes nothing after the return header. getResultStream(true) marks
            // the outcome as a normal return rather than an exceptional one.
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            // Returning here ends the call. The RMI runtime, not this class, finishes sending the
            // result stream.
            return;
         // The argument is cast to AbleBean only after the stream is released. A wrong type
         // therefore throws ClassCastException directly instead of an UnmarshalException.
         case 1:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).addBean((com.ibm.able.AbleBean) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // If readObject returns null, the cast to AbleEventConnection still succeeds and null is
         // passed to the agent, so null handling is left to addEventConnection.
         case 2:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).addEventConnection((com.ibm.able.AbleEventConnection) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Same single-argument pattern, registering a user-defined function object with the
         // agent.
         case 3:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).addUserDefinedFunction((com.ibm.able.AbleUserDefinedFunction) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Case 4 differs from case 5 only in how the argument is cast. The two containsBean
         // overloads need separate operation indexes because the hash or operation number fixes
         // the overload before any argument is inspected.
         case 4:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            bool = ((AbleDefaultAgent) server).containsBean((com.ibm.able.AbleBean) result);
            try {
                // The boolean goes back as a primitive with writeBoolean, so the caller must read
                // it with readBoolean and not readObject.
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // String overload of containsBean: the lookup is by name rather than by bean object.
         case 5:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            bool = ((AbleDefaultAgent) server).containsBean((java.lang.String) result);
            try {
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Two arguments are read in declaration order, the String name and then the int. Swapping
         // these reads would misinterpret the stream.
         case 6:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
                // readInt comes after readObject because the int was written after the name. The
                // same order is used by cases 29 and 55.
                intArg = stream.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The name cast happens outside the try, so a non-String first argument raises
            // ClassCastException after the stream is already released.
            bool = ((AbleDefaultAgent) server).containsUserDefinedFunction((java.lang.String) result, intArg);
            try {
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // No-argument methods skip getInputStream and only release the stream, since nothing
         // follows the call header.
         case 7:
            call.releaseInputStream();
            ((AbleObject) server).flushAbleEventQueue();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 8:
            call.releaseInputStream();
            // Primitive int results are written with writeInt and not boxed into an object.
            int int1 = ((AbleObject) server).getAbleEventProcessingEnabled();
            try {
                call.getResultStream(true).writeInt(int1);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 9:
            call.releaseInputStream();
            // Reports the agent's event queue size as a raw int, in the same way as case 8.
            int int2 = ((AbleObject) server).getAbleEventQueueSize();
            try {
                call.getResultStream(true).writeInt(int2);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 10:
            // String results such as this address are sent with writeObject, so a null return
            // reaches the caller as null.
            call.releaseInputStream();
            java.lang.String string1 = ((AbleRemoteDefaultAgent) server).getAgentAddr();
            try {
                call.getResultStream(true).writeObject(string1);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 11:
            call.releaseInputStream();
            // getAgentAutonomyLevel is reached through the AblePlatformDefaultAgent reference
            // itself, without a further cast.
            int int3 = server.getAgentAutonomyLevel();
            try {
                call.getResultStream(true).writeInt(int3);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 12:
            call.releaseInputStream();
            java.lang.String string2 = ((AbleRemoteDefaultAgent) server).getAgentHost();
            try {
                call.getResultStream(true).writeObject(string2);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 13:
            call.releaseInputStream();
            // The Date is serialized as an object, so the caller receives its own copy and not a
            // live reference.
            java.util.Date date = server.getAgentLastUpdate();
            try {
                call.getResultStream(true).writeObject(date);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 14:
            call.releaseInputStream();
            // Returns the agent name through the AbleRemoteDefaultAgent view, which is separate
            // from getName in case 25 and getJasAgentName in case 24.
            java.lang.String string3 = ((AbleRemoteDefaultAgent) server).getAgentName();
            try {
                call.getResultStream(true).writeObject(string3);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 15:
            call.releaseInputStream();
            // Like cases 16 through 19, this is invoked directly on the server reference, and its
            // String result is sent with writeObject.
            java.lang.String string4 = server.getAgentStatus();
            try {
                call.getResultStream(true).writeObject(string4);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 16:
            call.releaseInputStream();
            // The summary container is serialized as a whole. Whatever it holds must be
            // serializable, or writeObject fails and MarshalException is thrown.
            com.ibm.able.AbleMessageContainer ableMessageContainer = server.getAgentSummary();
            try {
                call.getResultStream(true).writeObject(ableMessageContainer);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 17:
            call.releaseInputStream();
            java.lang.String string5 = server.getAgentType();
            try {
                call.getResultStream(true).writeObject(string5);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 18:
            call.releaseInputStream();
            java.lang.String string6 = server.getAgentVendor();
            try {
                call.getResultStream(true).writeObject(string6);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 19:
            call.releaseInputStream();
            java.lang.String string7 = server.getAgentVersion();
            try {
                call.getResultStream(true).writeObject(string7);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 20:
            // Bean lookup by name: one String argument in, one AbleBean object out.
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // A missing bean can come back as null, and writeObject then sends null to the caller.
            com.ibm.able.AbleBean bean = ((AbleDefaultAgent) server).getBean((java.lang.String) result);
            try {
                call.getResultStream(true).writeObject(bean);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 21:
            call.releaseInputStream();
            // The whole Vector of beans is serialized in a single writeObject, so its size
            // directly scales the reply.
            java.util.Vector vector = ((AbleDefaultAgent) server).getBeans();
            try {
                call.getResultStream(true).writeObject(vector);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 22:
            call.releaseInputStream();
            com.ibm.able.AbleDataSource ableDataSource = ((AbleDefaultAgent) server).getDataSource();
            try {
                call.getResultStream(true).writeObject(ableDataSource);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 23:
            call.releaseInputStream();
            // Attribute table returned as a Hashtable and serialized in one piece, in the same way
            // as the function table in case 30.
            java.util.Hashtable hashtable = server.getJasAgentAttributes();
            try {
                call.getResultStream(true).writeObject(hashtable);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 24:
            call.releaseInputStream();
            java.lang.String string8 = server.getJasAgentName();
            try {
                call.getResultStream(true).writeObject(string8);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 25:
            call.releaseInputStream();
            java.lang.String string9 = ((AbleObject) server).getName();
            try {
                call.getResultStream(true).writeObject(string9);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 26:
            call.releaseInputStream();
            // The AgentName result is written as an object, so its class must be available and
            // serializable on both sides.
            javax.agent.AgentName agentName = server.getPlatformAgentName();
            try {
                call.getResultStream(true).writeObject(agentName);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 27:
            call.releaseInputStream();
            // Sleep time is a long and is written with writeLong, matching the readLong in
            // setSleepTime's case 65.
            long long1 = ((AbleObject) server).getSleepTime();
            try {
                call.getResultStream(true).writeLong(long1);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 28:
            call.releaseInputStream();
            // Returns the agent's state as a primitive int.
            int int4 = ((AbleObject) server).getState();
            try {
                call.getResultStream(true).writeInt(int4);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 29:
            // Lookup keyed by both name and int, read in that order, mirroring
            // containsUserDefinedFunction in case 6.
            try {
                stream = call.getInputStream();
                result = stream.readObject();
                intArg = stream.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The result may be null when no function matches, and it is forwarded unchanged.
            com.ibm.able.AbleUserDefinedFunction ableUserDefinedFunction = ((AbleDefaultAgent) server).getUserDefinedFunction((java.lang.String) result, intArg);
            try {
                call.getResultStream(true).writeObject(ableUserDefinedFunction);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 30:
            call.releaseInputStream();
            // Returns the full user-defined function table, the counterpart of
            // setUserDefinedFunctions in case 67.
            java.util.Hashtable hashtable2 = ((AbleDefaultAgent) server).getUserDefinedFunctions();
            try {
                call.getResultStream(true).writeObject(hashtable2);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 31:
            // Delivers a remotely supplied AbleEvent straight to handleAbleEvent; the skeleton
            // does not inspect the event.
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).handleAbleEvent((com.ibm.able.AbleEvent) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 32:
            // The no-argument init overload. Case 33 is the overload that takes one arbitrary
            // object.
            call.releaseInputStream();
            ((AblePlatformDefaultAgent) server).init();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 33:
            try {
                stream = call.getInputStream();
                // The argument is passed as a plain Object with no cast, so any deserializable
                // value, including null, reaches init.
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).init(result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 34:
            try {
                // The secure key is deserialized like any other argument. Whether it is accepted
                // is decided inside initializeAgent, not here.
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).initializeAgent((com.ibm.able.platform.AbleSecureKey) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 35:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
                // The second readObject supplies the key. The initialization object comes first,
                // matching the parameter order of initializeAgent(Object, AbleSecureKey).
                arg2 = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).initializeAgent(result, (com.ibm.able.platform.AbleSecureKey) arg2);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 36:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
                // The cast to Object[] sits inside the try, but only IOException and
                // ClassNotFoundException are caught. A non-array second argument therefore throws
                // ClassCastException, and the finally block still releases the stream.
                objectArr = (java.lang.Object[]) stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The function name and argument array are handed over unchanged, and whatever object
            // the function returns is written back.
            java.lang.Object object = ((AbleDefaultAgent) server).invokeUserDefinedFunction((java.lang.String) result, objectArr);
            try {
                // The invoked function's return value must be serializable, or writing it raises
                // MarshalException after the function has already run.
                call.getResultStream(true).writeObject(object);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 37:
            call.releaseInputStream();
            // Flag results for cases 37 to 41 are all sent as primitive booleans through the
            // shared bool variable.
            bool = ((AbleDefaultAgent) server).isActiveDataSource();
            try {
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 38:
            call.releaseInputStream();
            // The movability flag is read through the AblePlatformDefaultAgent view, as are the
            // auto-register and RMI-binding flags in the next two cases.
            bool = ((AblePlatformDefaultAgent) server).isAgentMovable();
            try {
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 39:
            call.releaseInputStream();
            bool = ((AblePlatformDefaultAgent) server).isAgentToAutoRegister();
            try {
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 40:
            call.releaseInputStream();
            bool = ((AblePlatformDefaultAgent) server).isAgentToBindToRmi();
            try {
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 41:
            call.releaseInputStream();
            // The timer flag is reached through the AbleObject view, and case 66 sets it.
            bool = ((AbleObject) server).isTimerEventProcessingEnabled();
            try {
                call.getResultStream(true).writeBoolean(bool);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 42:
            try {
                stream = call.getInputStream();
                // The event passed here is delivered to notifyAbleEventListeners instead of
                // handleAbleEvent as in case 31.
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleObject) server).notifyAbleEventListeners((com.ibm.able.AbleEvent) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // preInit() and preInit(String) in case 44 are distinct operations selected by index, not
         // by the arguments sent.
         case 43:
            call.releaseInputStream();
            ((AblePlatformDefaultAgent) server).preInit();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 44:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).preInit((java.lang.String) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // process() returns nothing, while process(Object) in case 46 returns an object to the
         // caller.
         case 45:
            call.releaseInputStream();
            ((AbleDefaultAgent) server).process();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 46:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The argument is forwarded as a raw Object, and the returned object is serialized
            // back, or null if process returns null.
            java.lang.Object object2 = ((AblePlatformDefaultAgent) server).process(result);
            try {
                call.getResultStream(true).writeObject(object2);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Quits a single agent with the caller's key. quitAll in case 48 takes no key.
         case 47:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).quitAgent((com.ibm.able.platform.AbleSecureKey) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // One of three no-argument *All operations (cases 48, 60 and 70) that pass no key to the
         // agent.
         case 48:
            call.releaseInputStream();
            ((AblePlatformDefaultAgent) server).quitAll();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Event-processing lifecycle calls in cases 49, 58, 61, 68 and 71 take no arguments and
         // return nothing.
         case 49:
            call.releaseInputStream();
            ((AbleDefaultAgent) server).quitEnabledEventProcessing();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // The listener is deserialized on this side, so the agent receives a copy. Whether it
         // matches a registered listener depends on removeAbleEventListener's own comparison.
         case 50:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleObject) server).removeAbleEventListener((com.ibm.able.AbleEventListener) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Clears all beans with no arguments and no return value.
         case 51:
            call.releaseInputStream();
            ((AbleDefaultAgent) server).removeAllBeans();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Object overload of removeBean. Case 53 removes by name.
         case 52:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).removeBean((com.ibm.able.AbleBean) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // String overload of removeBean, chosen by operation index rather than by the runtime
         // type of the argument.
         case 53:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).removeBean((java.lang.String) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Removes an event connection, the counterpart of addEventConnection in case 2.
         case 54:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).removeEventConnection((com.ibm.able.AbleEventConnection) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         case 55:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
                // The int follows the name, the same order used by cases 6 and 29.
                intArg = stream.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).removeUserDefinedFunction((java.lang.String) result, intArg);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // reset() takes no key, unlike resetAgent in case 57.
         case 56:
            call.releaseInputStream();
            ((AblePlatformDefaultAgent) server).reset();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // The key-protected reset of the agent. The key is passed through unchecked by the
         // skeleton.
         case 57:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).resetAgent((com.ibm.able.platform.AbleSecureKey) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // No argument and no return: the stream is released and the method runs.
         case 58:
            call.releaseInputStream();
            ((AbleObject) server).restartEnabledEventProcessing();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Resumes the agent with a caller-supplied key, mirroring suspendAgent in case 69.
         case 59:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).resumeAgent((com.ibm.able.platform.AbleSecureKey) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Resumes everything without a key, the counterpart of suspendAll in case 70.
         case 60:
            call.releaseInputStream();
            ((AblePlatformDefaultAgent) server).resumeAll();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Resumes event processing through the AbleObject view, with no arguments.
         case 61:
            call.releaseInputStream();
            ((AbleObject) server).resumeEnabledEventProcessing();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Primitive-only argument cases catch just IOException, because readInt cannot throw
         // ClassNotFoundException and Java rejects a catch for a checked exception the try cannot
         // throw.
         case 62:
            try {
                stream = call.getInputStream();
                // The int is read raw, so any value, including negatives, reaches
                // setAbleEventProcessingEnabled unvalidated here.
                intArg = stream.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleObject) server).setAbleEventProcessingEnabled(intArg);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // The single boolean argument is read with readBoolean and not as an object.
         case 63:
            try {
                stream = call.getInputStream();
                boolArg = stream.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).setActiveDataSource(boolArg);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // The stream holds the int first and the key object second, matching
         // setAgentAutonomyLevel(int, AbleSecureKey). Because an object is read,
         // ClassNotFoundException must also be caught.
         case 64:
            try {
                stream = call.getInputStream();
                // readInt must come before readObject here, the reverse of cases 6, 29 and 55,
                // where the String is read first.
                intArg = stream.readInt();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).setAgentAutonomyLevel(intArg, (com.ibm.able.platform.AbleSecureKey) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // The long sleep time arrives as a raw primitive, and no range check is made before
         // setSleepTime.
         case 65:
            try {
                stream = call.getInputStream();
                longArg = stream.readLong();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleObject) server).setSleepTime(longArg);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Enables or disables timer event processing from a single boolean argument.
         case 66:
            try {
                stream = call.getInputStream();
                boolArg = stream.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleObject) server).setTimerEventProcessingEnabled(boolArg);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // The whole function table arrives as one serialized Hashtable and is cast only after the
         // stream is released, so a wrong type throws ClassCastException.
         case 67:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent) server).setUserDefinedFunctions((java.util.Hashtable) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Starts event processing, one of the five no-argument event lifecycle operations.
         case 68:
            call.releaseInputStream();
            ((AbleObject) server).startEnabledEventProcessing();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Suspends the agent with a caller-supplied key. The skeleton forwards the key without
         // examining it.
         case 69:
            try {
                stream = call.getInputStream();
                result = stream.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ((AblePlatformDefaultAgent) server).suspendAgent((com.ibm.able.platform.AbleSecureKey) result);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Suspends everything with no key and no return value.
         case 70:
            call.releaseInputStream();
            ((AblePlatformDefaultAgent) server).suspendAll();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Last table entry, index 71, which is the highest value the hash chain can produce.
         case 71:
            call.releaseInputStream();
            ((AbleObject) server).suspendEnabledEventProcessing();
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            return;
         // Reached only with a non-negative operation number above 71, since every hash branch
         // assigns 0 to 71 and unknown hashes throw earlier.
         default:
            throw new UnmarshalException("invalid method number");
      }

   }
}
