/*
 * Accepts incoming Java RMI calls for an AutotuneAgent and turns each one into a direct call on
 * that agent. The RMI runtime hands dispatch the target object, the open RemoteCall, and either an
 * operation number or a method hash. A hash is first turned into the matching operation number; a
 * plain number is instead checked against the interface hash. Each case of the switch reads its
 * arguments from the call's input stream in the caller's write order, releases that stream,
 * invokes the agent, and then opens the result stream and writes the return value, if there is
 * one. The static operations table fixes the numbering, because an entry's index is the case
 * number the switch uses.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleRemoteDefaultAgent;
import com.ibm.able.AbleUserDefinedFunction;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Has no instance fields, and its static fields are only assigned during class initialisation, so
 * dispatch carries no state from one call to the next; everything a call needs arrives through its
 * RemoteCall.
 */
public final class AutotuneAgent_Skel
implements Skeleton {
    /**
     * Signatures of the 74 remote methods. Each entry's index is the operation number that
     * dispatch's switch expects, so inserting, removing or reordering entries shifts every later
     * number and sends callers that pass numbers to the wrong method. Overloads get separate
     * indices and are told apart only by that index: containsBean is 4 and 5, init 33 and 34,
     * process 41 and 42, removeBean 47 and 48, setMasterController 63 and 64.
     */
    private static final Operation[] operations = new Operation[]{new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"), new Operation("void addBean(com.ibm.able.AbleBean)"), new Operation("void addEventConnection(com.ibm.able.AbleEventConnection)"), new Operation("void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction)"), new Operation("boolean containsBean(com.ibm.able.AbleBean)"), new Operation("boolean containsBean(java.lang.String)"), new Operation("boolean containsUserDefinedFunction(java.lang.String, int)"), new Operation("void flushAbleEventQueue()"), new Operation("int getAbleEventProcessingEnabled()"), new Operation("int getAbleEventQueueSize()"), new Operation("java.util.Vector getAdaptors()"), new Operation("java.lang.String getAgentAddr()"), new Operation("java.lang.String getAgentHost()"), new Operation("java.lang.String getAgentName()"), new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"), new Operation("java.util.Vector getBeans()"), new Operation("int getControllerRate()"), new Operation("java.util.Vector getControllers()"), new Operation("java.lang.String getDataRepositoryPath()"), new Operation("com.ibm.able.AbleDataSource getDataSource()"), new Operation("int getDefaultAdaptorRate()"), new Operation("boolean getLogData()"), new Operation("java.lang.String getLogDataFileName()"), new Operation("com.ibm.able.autotune.AutotuneMetricCollection getLoggingMetrics()"), new Operation("com.ibm.able.autotune.AutotuneController getMasterController()"), new Operation("com.ibm.able.autotune.AutotuneMetric getMetric(java.lang.String)"), new Operation("com.ibm.able.autotune.AutotuneMetricCollection getMetrics()"), new Operation("java.lang.String getName()"), new Operation("long getSleepTime()"), new Operation("int getState()"), new Operation("com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String, int)"), new Operation("java.util.Hashtable getUserDefinedFunctions()"), new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"), new Operation("void init()"), new Operation("void init(java.lang.Object)"), new Operation("java.lang.Object invokeUserDefinedFunction(java.lang.String, java.lang.Object[])"), new Operation("boolean isActiveDataSource()"), new Operation("boolean isLogData()"), new Operation("boolean isSynchronousAdaptorMode()"), new Operation("boolean isTimerEventProcessingEnabled()"), new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"), new Operation("void process()"), new Operation("java.lang.Object process(java.lang.Object)"), new Operation("void quitAll()"), new Operation("void quitEnabledEventProcessing()"), new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"), new Operation("void removeAllBeans()"), new Operation("void removeBean(com.ibm.able.AbleBean)"), new Operation("void removeBean(java.lang.String)"), new Operation("void removeEventConnection(com.ibm.able.AbleEventConnection)"), new Operation("void removeUserDefinedFunction(java.lang.String, int)"), new Operation("void reset()"), new Operation("void restartEnabledEventProcessing()"), new Operation("void resumeAll()"), new Operation("void resumeEnabledEventProcessing()"), new Operation("void setAbleEventProcessingEnabled(int)"), new Operation("void setActiveDataSource(boolean)"), new Operation("void setControllerRate(int)"), new Operation("void setDataRepositoryPath(java.lang.String)"), new Operation("void setDefaultAdaptorRate(int)"), new Operation("void setLogData(boolean)"), new Operation("void setLogDataFileName(java.lang.String)"), new Operation("void setLoggingMetrics(com.ibm.able.autotune.AutotuneMetricCollection)"), new Operation("void setMasterController(com.ibm.able.autotune.AutotuneController)"), new Operation("boolean setMasterController(java.lang.String)"), new Operation("void setRemoteAgent(com.ibm.able.autotune.AutotuneAgentIf)"), new Operation("void setSleepTime(long)"), new Operation("void setSynchronousAdaptorMode(boolean)"), new Operation("void setTimerEventProcessingEnabled(boolean)"), new Operation("void setUserDefinedFunctions(java.util.Hashtable)"), new Operation("void startEnabledEventProcessing()"), new Operation("void suspendAll()"), new Operation("void suspendEnabledEventProcessing()"), new Operation("void writeLogData()")};
    /**
     * Hash for the whole method set. dispatch tests the same value written as a literal when a
     * caller sends a non-negative operation number, so changing this field alone does not change
     * what dispatch accepts.
     */
    private static final long interfaceHash = 4275736626289580278L;

    /**
     * Hands out a copy of the operations table, so a caller that writes into the returned array
     * cannot change the numbering used by dispatch. The clone is shallow, so the Operation objects
     * themselves are shared with the static table.
     */
    @Override
    public Operation[] getOperations() {
        return (Operation[])operations.clone();
    }

    /**
     * Runs one remote call from start to finish. It throws UnmarshalException for an unknown hash,
     * an unknown number or unreadable arguments, SkeletonMismatchException for a wrong interface
     * hash, and MarshalException when the result cannot be written. Any exception thrown by the
     * agent method itself is not caught here. It leaves dispatch after the input has been released
     * and before any result stream is opened.
     */
    @Override
    public void dispatch(Remote remote, RemoteCall remotecall, int opnum, long hash) throws Exception {
        // A negative operation number means the caller identifies the method by its hash
        if (opnum < 0) {
            // Each literal stands for exactly one method and is replaced by that method's index in
            // operations, so both calling styles share the switch below. For example, a call with
            // opnum -1 and hash -3309135375342833441 leaves this chain with opnum 0 and runs case
            // 0, addAbleEventListener. A call with hash -8115977767096037846 becomes 73 and runs
            // writeLogData.
            if (hash == -3309135375342833441L) {
                opnum = 0;
            } else if (hash == -2656585509680712726L) {
                opnum = 1;
            } else if (hash == 273063617842228156L) {
                opnum = 2;
            } else if (hash == 839971879216258431L) {
                opnum = 3;
            } else if (hash == 137707401900106701L) {
                opnum = 4;
            } else if (hash == -460767871309573502L) {
                opnum = 5;
            } else if (hash == 7565138396676458883L) {
                opnum = 6;
            } else if (hash == -747625941996353986L) {
                opnum = 7;
            } else if (hash == -8172888589742032037L) {
                opnum = 8;
            } else if (hash == -7871394217848812200L) {
                opnum = 9;
            } else if (hash == -2385563051350166093L) {
                opnum = 10;
            } else if (hash == 1788903076534964275L) {
                opnum = 11;
            } else if (hash == 7077052281577701303L) {
                opnum = 12;
            } else if (hash == -6896759574525695736L) {
                opnum = 13;
            } else if (hash == -4203007325771475320L) {
                opnum = 14;
            } else if (hash == 8343014414731404761L) {
                opnum = 15;
            } else if (hash == 8301553487883627282L) {
                opnum = 16;
            } else if (hash == 5320238441571096716L) {
                opnum = 17;
            } else if (hash == 1245321107174706122L) {
                opnum = 18;
            } else if (hash == 1273294620111310875L) {
                opnum = 19;
            } else if (hash == 9145267927995489954L) {
                opnum = 20;
            } else if (hash == 8908113181300132886L) {
                opnum = 21;
            } else if (hash == 7708231616534722235L) {
                opnum = 22;
            } else if (hash == -7773483119228518627L) {
                opnum = 23;
            } else if (hash == 8137975012503025077L) {
                opnum = 24;
            } else if (hash == -481137707034561343L) {
                opnum = 25;
            } else if (hash == 5555688953737052059L) {
                opnum = 26;
            } else if (hash == 6317137956467216454L) {
                opnum = 27;
            } else if (hash == -3998714153264194041L) {
                opnum = 28;
            } else if (hash == 905183520575560769L) {
                opnum = 29;
            } else if (hash == -2221378340371937767L) {
                opnum = 30;
            } else if (hash == -6247759934974862156L) {
                opnum = 31;
            } else if (hash == 7087580489249477045L) {
                opnum = 32;
            } else if (hash == 8836626291184730322L) {
                opnum = 33;
            } else if (hash == -5959005821997279769L) {
                opnum = 34;
            } else if (hash == -4788847143501733493L) {
                opnum = 35;
            } else if (hash == 5224776059710401114L) {
                opnum = 36;
            } else if (hash == 3465767263655606754L) {
                opnum = 37;
            } else if (hash == -7317132342540680393L) {
                opnum = 38;
            } else if (hash == 5862722680596311072L) {
                opnum = 39;
            } else if (hash == 5221663015649644018L) {
                opnum = 40;
            } else if (hash == 7979024585889256685L) {
                opnum = 41;
            } else if (hash == -3482020728749706123L) {
                opnum = 42;
            } else if (hash == -9153299338994138643L) {
                opnum = 43;
            } else if (hash == 3287327007931694476L) {
                opnum = 44;
            } else if (hash == -6827713414703735385L) {
                opnum = 45;
            } else if (hash == -6460851966036584951L) {
                opnum = 46;
            } else if (hash == -8474446148432622714L) {
                opnum = 47;
            } else if (hash == -7414963831859698153L) {
                opnum = 48;
            } else if (hash == 3519476121271572953L) {
                opnum = 49;
            } else if (hash == -7364502959801197993L) {
                opnum = 50;
            } else if (hash == 7419395615006395270L) {
                opnum = 51;
            } else if (hash == -5994905071006716303L) {
                opnum = 52;
            } else if (hash == 6544465639644633234L) {
                opnum = 53;
            } else if (hash == 759065683268146259L) {
                opnum = 54;
            } else if (hash == 1123269887150609898L) {
                opnum = 55;
            } else if (hash == 1941515684947450873L) {
                opnum = 56;
            } else if (hash == -1775272167195744780L) {
                opnum = 57;
            } else if (hash == 3176553908544898570L) {
                opnum = 58;
            } else if (hash == -1025419686834043689L) {
                opnum = 59;
            } else if (hash == 5313410434228502643L) {
                opnum = 60;
            } else if (hash == -8954126435400785366L) {
                opnum = 61;
            } else if (hash == 3529305617467947546L) {
                opnum = 62;
            } else if (hash == -1336360205550717346L) {
                opnum = 63;
            } else if (hash == -2981941278696565085L) {
                opnum = 64;
            } else if (hash == -1935189115850916727L) {
                opnum = 65;
            } else if (hash == -3648006939784002347L) {
                opnum = 66;
            } else if (hash == -5860903755698778591L) {
                opnum = 67;
            } else if (hash == 6147477075364403815L) {
                opnum = 68;
            } else if (hash == 1096113020352026480L) {
                opnum = 69;
            } else if (hash == 4653451373256765183L) {
                opnum = 70;
            } else if (hash == -6233952459992911930L) {
                opnum = 71;
            } else if (hash == 8876576248913069336L) {
                opnum = 72;
            } else if (hash == -8115977767096037846L) {
                opnum = 73;
            } else {
                // A negative opnum whose hash is not listed above is rejected before the agent is
                // touched and before any input is read, so none of the call's argument bytes are
                // consumed.
                throw new UnmarshalException("invalid method hash");
            }
        } else if (hash != 4275736626289580278L) {
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // Fails with ClassCastException if the object handed in is not an AutotuneAgent. This
        // happens after the hash checks but before any argument is read.
        AutotuneAgent autotuneAgent = (AutotuneAgent)remote;
        // Cases 0 to 73 all follow one pattern. Arguments are read inside a try whose finally
        // releases the input stream even when reading fails. The agent is called, and then
        // getResultStream(true) marks a normal return and receives the result, if any. Because
        // every catch rethrows, the break inside each try is the only way out of a case, so no
        // case falls through into the next one. If writing the result fails, the agent method has
        // already run.
        switch (opnum) {
            // addAbleEventListener takes one object argument. readObject may return null and the
            // cast lets null through, so the agent receives exactly what the caller sent, null
            // included. An I/O fault and a class that cannot be found locally are both wrapped as
            // UnmarshalException, with the original exception kept as the cause.
            case 0: {
                ObjectInput objectInput;
                AbleEventListener ableEventListener;
                try {
                    objectInput = remotecall.getInputStream();
                    // An object of some other type fails this cast with ClassCastException. That
                    // type is not among those caught, so it leaves dispatch without being wrapped,
                    // after the finally block has released the input.
                    ableEventListener = (AbleEventListener)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    // Runs on success and on every failure path of the read above, so the input is
                    // released once no matter how unmarshalling ends.
                    remotecall.releaseInputStream();
                }
                // Runs only once the input has been released and fully read. An exception thrown
                // here propagates with no result stream opened.
                autotuneAgent.addAbleEventListener(ableEventListener);
                try {
                    // For a void method, the result stream is requested only for its success
                    // marker, and nothing is written to it.
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // addBean takes one AbleBean, read and released exactly as in case 0. An unloadable
            // bean class ends the call with UnmarshalException before the agent is called, so
            // nothing is added.
            case 1: {
                ObjectInput objectInput;
                AbleBean ableBean;
                try {
                    objectInput = remotecall.getInputStream();
                    ableBean = (AbleBean)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.addBean(ableBean);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // addEventConnection takes a single AbleEventConnection. The reply carries only the
            // success marker, so the caller learns nothing beyond the absence of an exception.
            // Case 49 is the removal counterpart.
            case 2: {
                ObjectInput objectInput;
                AbleEventConnection ableEventConnection;
                try {
                    objectInput = remotecall.getInputStream();
                    ableEventConnection = (AbleEventConnection)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.addEventConnection(ableEventConnection);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // addUserDefinedFunction reads the whole function object from the stream before the
            // agent sees it. A class the local side cannot load therefore ends the call with
            // UnmarshalException and leaves the agent untouched.
            case 3: {
                ObjectInput objectInput;
                AbleUserDefinedFunction ableUserDefinedFunction;
                try {
                    objectInput = remotecall.getInputStream();
                    ableUserDefinedFunction = (AbleUserDefinedFunction)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.addUserDefinedFunction(ableUserDefinedFunction);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // containsBean with an AbleBean argument is operation 4 and shares its name with
            // operation 5. Only the number selects this overload, which passes the bean object
            // rather than a name.
            case 4: {
                ObjectInput objectInput;
                AbleBean ableBean;
                try {
                    objectInput = remotecall.getInputStream();
                    ableBean = (AbleBean)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                boolean result = autotuneAgent.containsBean(ableBean);
                try {
                    // The boolean is written as a single primitive with writeBoolean, not as a
                    // Boolean object, so the caller must read it back as a primitive.
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // containsBean with a String is the name-based overload. A null name passes through
            // the cast unchanged and is handed to the agent as it is.
            case 5: {
                ObjectInput objectInput;
                String string;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                boolean result = autotuneAgent.containsBean(string);
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // containsUserDefinedFunction takes a String and then an int. The string is read as an
            // object and the int as a raw four-byte primitive. The order must match the order in
            // which the caller wrote them, or the int would be taken from the wrong bytes.
            case 6: {
                ObjectInput objectInput;
                String string;
                int number;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                    // Can raise only IOException, for example when the stream ends early. It never
                    // raises ClassNotFoundException; that catch exists for the readObject above.
                    number = objectInput.readInt();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                boolean result = autotuneAgent.containsUserDefinedFunction(string, number);
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // flushAbleEventQueue takes no arguments, so the input is released without being read,
            // and no UnmarshalException can arise in this case.
            case 7: {
                remotecall.releaseInputStream();
                autotuneAgent.flushAbleEventQueue();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getAbleEventProcessingEnabled returns an int. Only a failure to open or write the
            // result stream turns into MarshalException.
            case 8: {
                remotecall.releaseInputStream();
                int result = autotuneAgent.getAbleEventProcessingEnabled();
                try {
                    // Written raw as four bytes; case 55 reads the setter's argument back in the
                    // same form.
                    remotecall.getResultStream(true).writeInt(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getAbleEventQueueSize takes no arguments and returns the count the agent reports at
            // the moment of the call, written as a raw int.
            case 9: {
                remotecall.releaseInputStream();
                int result = autotuneAgent.getAbleEventQueueSize();
                try {
                    remotecall.getResultStream(true).writeInt(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getAdaptors returns a Vector, and writeObject serialises it together with its
            // elements. An element that cannot be serialised makes the write fail with an
            // IOException, reported as MarshalException, after getAdaptors has already returned.
            case 10: {
                remotecall.releaseInputStream();
                Vector vector = autotuneAgent.getAdaptors();
                try {
                    remotecall.getResultStream(true).writeObject((Object)vector);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getAgentAddr is called through an AbleRemoteDefaultAgent cast. The cast only changes
            // the static type used to resolve the call, so Java still runs the agent's own
            // override if it has one. The String result is written as an object, and null is
            // written as a null reference.
            case 11: {
                remotecall.releaseInputStream();
                String string = ((AbleRemoteDefaultAgent)autotuneAgent).getAgentAddr();
                try {
                    remotecall.getResultStream(true).writeObject((Object)string);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getAgentHost uses the same AbleRemoteDefaultAgent view as case 11. No arguments are
            // read, and the String result is written with writeObject.
            case 12: {
                remotecall.releaseInputStream();
                String string = ((AbleRemoteDefaultAgent)autotuneAgent).getAgentHost();
                try {
                    remotecall.getResultStream(true).writeObject((Object)string);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getAgentName also goes through the AbleRemoteDefaultAgent view. It releases unread
            // input, and the result is marshalled the same way as cases 11 and 12.
            case 13: {
                remotecall.releaseInputStream();
                String string = ((AbleRemoteDefaultAgent)autotuneAgent).getAgentName();
                try {
                    remotecall.getResultStream(true).writeObject((Object)string);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getBean looks a bean up by the String name read from the stream. Whatever it
            // returns, null included, goes back through writeObject.
            case 14: {
                ObjectInput objectInput;
                String string;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                AbleBean ableBean = autotuneAgent.getBean(string);
                try {
                    remotecall.getResultStream(true).writeObject((Object)ableBean);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getBeans takes no parameters. The returned Vector is written as one object, so the
            // caller receives the collection and its contents as a single serialised graph.
            case 15: {
                remotecall.releaseInputStream();
                Vector vector = autotuneAgent.getBeans();
                try {
                    remotecall.getResultStream(true).writeObject((Object)vector);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getControllerRate returns an int, written raw. Case 57 is its setter, which reads an
            // int the same way.
            case 16: {
                remotecall.releaseInputStream();
                int result = autotuneAgent.getControllerRate();
                try {
                    remotecall.getResultStream(true).writeInt(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getControllers returns a Vector. As in case 10, an element that cannot be serialised
            // turns into MarshalException, even though the getter has already run.
            case 17: {
                remotecall.releaseInputStream();
                Vector vector = autotuneAgent.getControllers();
                try {
                    remotecall.getResultStream(true).writeObject((Object)vector);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getDataRepositoryPath returns the path as a String written with writeObject. Case 58
            // is the matching setter.
            case 18: {
                remotecall.releaseInputStream();
                String string = autotuneAgent.getDataRepositoryPath();
                try {
                    remotecall.getResultStream(true).writeObject((Object)string);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getDataSource returns an AbleDataSource, which is marshalled as an object graph. A
            // failing write becomes MarshalException after the getter has run.
            case 19: {
                remotecall.releaseInputStream();
                AbleDataSource ableDataSource = autotuneAgent.getDataSource();
                try {
                    remotecall.getResultStream(true).writeObject((Object)ableDataSource);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getDefaultAdaptorRate returns a raw int. Case 59 is the matching setter.
            case 20: {
                remotecall.releaseInputStream();
                int result = autotuneAgent.getDefaultAdaptorRate();
                try {
                    remotecall.getResultStream(true).writeInt(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getLogData returns a boolean. isLogData is a separate method with its own number,
            // 37, so the two are not interchangeable on the wire.
            case 21: {
                remotecall.releaseInputStream();
                boolean result = autotuneAgent.getLogData();
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getLogDataFileName returns a String. Case 61 is the setter.
            case 22: {
                remotecall.releaseInputStream();
                String string = autotuneAgent.getLogDataFileName();
                try {
                    remotecall.getResultStream(true).writeObject((Object)string);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getLoggingMetrics returns an AutotuneMetricCollection. Setter case 62 reads the same
            // type back from the stream.
            case 23: {
                remotecall.releaseInputStream();
                AutotuneMetricCollection autotuneMetricCollection = autotuneAgent.getLoggingMetrics();
                try {
                    remotecall.getResultStream(true).writeObject((Object)autotuneMetricCollection);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getMasterController returns an AutotuneController object. Setting it is split over
            // two operations: 63 takes the object and 64 takes a name.
            case 24: {
                remotecall.releaseInputStream();
                AutotuneController autotuneController = autotuneAgent.getMasterController();
                try {
                    remotecall.getResultStream(true).writeObject((Object)autotuneController);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getMetric reads a String key, which is fully read before the input is released, and
            // writes back the AutotuneMetric the agent returns.
            case 25: {
                ObjectInput objectInput;
                String string;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                AutotuneMetric autotuneMetric = autotuneAgent.getMetric(string);
                try {
                    remotecall.getResultStream(true).writeObject((Object)autotuneMetric);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getMetrics takes no arguments and returns the whole AutotuneMetricCollection as one
            // object.
            case 26: {
                remotecall.releaseInputStream();
                AutotuneMetricCollection autotuneMetricCollection = autotuneAgent.getMetrics();
                try {
                    remotecall.getResultStream(true).writeObject((Object)autotuneMetricCollection);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getName is reached through the AbleObject view. The rule from case 11 applies: the
            // cast changes the static type only, and any override on the agent still runs.
            case 27: {
                remotecall.releaseInputStream();
                String string = ((AbleObject)autotuneAgent).getName();
                try {
                    remotecall.getResultStream(true).writeObject((Object)string);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getSleepTime returns a long, written with writeLong as eight raw bytes. Setter case
            // 66 reads it back with readLong.
            case 28: {
                remotecall.releaseInputStream();
                long sleepTime = ((AbleObject)autotuneAgent).getSleepTime();
                try {
                    remotecall.getResultStream(true).writeLong(sleepTime);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getState returns an int through the AbleObject view, written raw.
            case 29: {
                remotecall.releaseInputStream();
                int result = ((AbleObject)autotuneAgent).getState();
                try {
                    remotecall.getResultStream(true).writeInt(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getUserDefinedFunction reads a String and then an int, the same two-part key used by
            // cases 6 and 50. Whatever object the agent returns is written back.
            case 30: {
                ObjectInput objectInput;
                String string;
                int number;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                    number = objectInput.readInt();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                AbleUserDefinedFunction ableUserDefinedFunction = autotuneAgent.getUserDefinedFunction(string, number);
                try {
                    remotecall.getResultStream(true).writeObject((Object)ableUserDefinedFunction);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // getUserDefinedFunctions returns the whole Hashtable. Case 69 replaces it with a
            // Hashtable read from the stream.
            case 31: {
                remotecall.releaseInputStream();
                Hashtable hashtable = autotuneAgent.getUserDefinedFunctions();
                try {
                    remotecall.getResultStream(true).writeObject((Object)hashtable);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // handleAbleEvent reads one AbleEvent and passes it on. The reply goes out only after
            // handleAbleEvent returns, so the caller waits until the handling has finished.
            case 32: {
                ObjectInput objectInput;
                AbleEvent ableEvent;
                try {
                    objectInput = remotecall.getInputStream();
                    ableEvent = (AbleEvent)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.handleAbleEvent(ableEvent);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // init with no arguments is operation 33. init(Object) is 34, and only the number
            // keeps the two apart.
            case 33: {
                remotecall.releaseInputStream();
                autotuneAgent.init();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // init(Object) reads its argument without a cast, so any type the local side can load
            // is accepted and passed to the AbleRemoteDefaultAgent view's init.
            case 34: {
                ObjectInput objectInput;
                Object argument;
                try {
                    objectInput = remotecall.getInputStream();
                    argument = objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleRemoteDefaultAgent)autotuneAgent).init(argument);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // invokeUserDefinedFunction reads the function name and then an Object[], in that
            // order. The array arrives as one object, so the caller sends the whole argument list
            // at once. For example, a call with two arguments carries a String followed by one
            // Object[] of length 2.
            case 35: {
                ObjectInput objectInput;
                String string;
                Object[] arguments;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                    // The array is read as a single object and cast. A non-array object fails with
                    // ClassCastException, which is not wrapped.
                    arguments = (Object[])objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                Object result = autotuneAgent.invokeUserDefinedFunction(string, arguments);
                try {
                    // Written as a plain Object, so null or any serialisable result goes back
                    // unchanged.
                    remotecall.getResultStream(true).writeObject(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // isActiveDataSource returns a boolean. Case 56 is the setter.
            case 36: {
                remotecall.releaseInputStream();
                boolean result = autotuneAgent.isActiveDataSource();
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // isLogData returns a boolean written with writeBoolean. It is a different operation
            // from getLogData, case 21.
            case 37: {
                remotecall.releaseInputStream();
                boolean result = autotuneAgent.isLogData();
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // isSynchronousAdaptorMode returns a boolean. Case 67 sets it.
            case 38: {
                remotecall.releaseInputStream();
                boolean result = autotuneAgent.isSynchronousAdaptorMode();
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // isTimerEventProcessingEnabled is read through the AbleObject view. Case 68 sets it.
            case 39: {
                remotecall.releaseInputStream();
                boolean result = ((AbleObject)autotuneAgent).isTimerEventProcessingEnabled();
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // notifyAbleEventListeners reads an AbleEvent from the stream and calls through the
            // AbleObject view. As with case 32, the reply waits until the call returns.
            case 40: {
                ObjectInput objectInput;
                AbleEvent ableEvent;
                try {
                    objectInput = remotecall.getInputStream();
                    ableEvent = (AbleEvent)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleObject)autotuneAgent).notifyAbleEventListeners(ableEvent);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // process with no arguments returns nothing. Operation 42 is the overload that takes
            // an Object and returns one.
            case 41: {
                remotecall.releaseInputStream();
                autotuneAgent.process();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // process(Object) reads its argument without a cast and writes its result without a
            // cast, so a null argument or a null result passes through unchanged.
            case 42: {
                ObjectInput objectInput;
                Object argument;
                try {
                    objectInput = remotecall.getInputStream();
                    argument = objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                Object result = ((AbleObject)autotuneAgent).process(argument);
                try {
                    remotecall.getResultStream(true).writeObject(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // quitAll goes through the AbleDefaultAgent view and takes no arguments. The reply
            // only signals that quitAll returned.
            case 43: {
                remotecall.releaseInputStream();
                ((AbleDefaultAgent)autotuneAgent).quitAll();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // quitEnabledEventProcessing takes no arguments. Its companions, start 70, suspend 72,
            // resume 54 and restart 52, each have their own operation number.
            case 44: {
                remotecall.releaseInputStream();
                ((AbleDefaultAgent)autotuneAgent).quitEnabledEventProcessing();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // removeAbleEventListener is the counterpart of case 0 and calls through the
            // AbleObject view. Reading, casting and release follow case 0.
            case 45: {
                ObjectInput objectInput;
                AbleEventListener ableEventListener;
                try {
                    objectInput = remotecall.getInputStream();
                    ableEventListener = (AbleEventListener)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleObject)autotuneAgent).removeAbleEventListener(ableEventListener);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // removeAllBeans goes through the AbleDefaultAgent view and takes no arguments. Only
            // the success marker is returned.
            case 46: {
                remotecall.releaseInputStream();
                ((AbleDefaultAgent)autotuneAgent).removeAllBeans();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // removeBean with an AbleBean is operation 47. The name-based overload is 48, and the
            // operation number alone picks between them.
            case 47: {
                ObjectInput objectInput;
                AbleBean ableBean;
                try {
                    objectInput = remotecall.getInputStream();
                    ableBean = (AbleBean)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleDefaultAgent)autotuneAgent).removeBean(ableBean);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // removeBean by String name is the second overload. A null name is passed to the agent
            // unchanged.
            case 48: {
                ObjectInput objectInput;
                String string;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleDefaultAgent)autotuneAgent).removeBean(string);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // removeEventConnection is the counterpart of case 2. It reads one AbleEventConnection
            // and calls through the AbleDefaultAgent view.
            case 49: {
                ObjectInput objectInput;
                AbleEventConnection ableEventConnection;
                try {
                    objectInput = remotecall.getInputStream();
                    ableEventConnection = (AbleEventConnection)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleDefaultAgent)autotuneAgent).removeEventConnection(ableEventConnection);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // removeUserDefinedFunction reads a String and then an int, in the same order as cases
            // 6 and 30. Swapping the order on the caller's side would misread both values.
            case 50: {
                ObjectInput objectInput;
                String string;
                int number;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                    number = objectInput.readInt();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleDefaultAgent)autotuneAgent).removeUserDefinedFunction(string, number);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // reset takes no arguments and is called on the agent directly, without a cast.
            case 51: {
                remotecall.releaseInputStream();
                autotuneAgent.reset();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // restartEnabledEventProcessing goes through the AbleObject view, with no input read.
            case 52: {
                remotecall.releaseInputStream();
                ((AbleObject)autotuneAgent).restartEnabledEventProcessing();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // resumeAll goes through the AbleDefaultAgent view and is the counterpart of
            // suspendAll, case 71.
            case 53: {
                remotecall.releaseInputStream();
                ((AbleDefaultAgent)autotuneAgent).resumeAll();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // resumeEnabledEventProcessing goes through the AbleObject view and is the counterpart
            // of case 72.
            case 54: {
                remotecall.releaseInputStream();
                ((AbleObject)autotuneAgent).resumeEnabledEventProcessing();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setAbleEventProcessingEnabled reads a raw int. readInt cannot raise
            // ClassNotFoundException, so only IOException is caught, for example when the stream
            // ends before four bytes arrive.
            case 55: {
                ObjectInput objectInput;
                int value;
                try {
                    objectInput = remotecall.getInputStream();
                    value = objectInput.readInt();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleObject)autotuneAgent).setAbleEventProcessingEnabled(value);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setActiveDataSource reads one boolean with readBoolean. A missing byte ends the call
            // with UnmarshalException before the agent is called.
            case 56: {
                ObjectInput objectInput;
                boolean flag;
                try {
                    objectInput = remotecall.getInputStream();
                    flag = objectInput.readBoolean();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleDefaultAgent)autotuneAgent).setActiveDataSource(flag);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setControllerRate reads a raw int. This code does no range check, so any value the
            // caller sends, zero or negative included, reaches the agent unchanged.
            case 57: {
                ObjectInput objectInput;
                int value;
                try {
                    objectInput = remotecall.getInputStream();
                    value = objectInput.readInt();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setControllerRate(value);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setDataRepositoryPath reads a String. A null path passes through the cast and
            // reaches the agent.
            case 58: {
                ObjectInput objectInput;
                String string;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setDataRepositoryPath(string);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setDefaultAdaptorRate reads an int and, like case 57, passes it on without a check.
            case 59: {
                ObjectInput objectInput;
                int value;
                try {
                    objectInput = remotecall.getInputStream();
                    value = objectInput.readInt();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setDefaultAdaptorRate(value);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setLogData reads one raw boolean. Only IOException is possible while reading it.
            case 60: {
                ObjectInput objectInput;
                boolean flag;
                try {
                    objectInput = remotecall.getInputStream();
                    flag = objectInput.readBoolean();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setLogData(flag);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setLogDataFileName reads a String, which may be null, and hands it straight to the
            // agent.
            case 61: {
                ObjectInput objectInput;
                String string;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setLogDataFileName(string);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setLoggingMetrics reads a whole AutotuneMetricCollection. It is the reverse of case
            // 23.
            case 62: {
                ObjectInput objectInput;
                AutotuneMetricCollection autotuneMetricCollection;
                try {
                    objectInput = remotecall.getInputStream();
                    autotuneMetricCollection = (AutotuneMetricCollection)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setLoggingMetrics(autotuneMetricCollection);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setMasterController with an AutotuneController is the object overload and returns
            // nothing.
            case 63: {
                ObjectInput objectInput;
                AutotuneController autotuneController;
                try {
                    objectInput = remotecall.getInputStream();
                    autotuneController = (AutotuneController)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setMasterController(autotuneController);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setMasterController with a String is the name overload, and it returns a boolean.
            // The caller tells it apart from case 63 only by operation number.
            case 64: {
                ObjectInput objectInput;
                String string;
                try {
                    objectInput = remotecall.getInputStream();
                    string = (String)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                // The boolean result is written raw with writeBoolean, unlike case 63, which
                // writes nothing after the success marker.
                boolean result = autotuneAgent.setMasterController(string);
                try {
                    remotecall.getResultStream(true).writeBoolean(result);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setRemoteAgent reads an AutotuneAgentIf from the stream and passes it to the agent.
            case 65: {
                ObjectInput objectInput;
                AutotuneAgentIf autotuneAgentIf;
                try {
                    objectInput = remotecall.getInputStream();
                    autotuneAgentIf = (AutotuneAgentIf)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setRemoteAgent(autotuneAgentIf);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setSleepTime reads a raw eight-byte long. Only IOException is caught, because
            // readLong cannot raise ClassNotFoundException.
            case 66: {
                ObjectInput objectInput;
                long sleepTime;
                try {
                    objectInput = remotecall.getInputStream();
                    sleepTime = objectInput.readLong();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleObject)autotuneAgent).setSleepTime(sleepTime);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setSynchronousAdaptorMode reads one boolean. Case 38 reports the value.
            case 67: {
                ObjectInput objectInput;
                boolean flag;
                try {
                    objectInput = remotecall.getInputStream();
                    flag = objectInput.readBoolean();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                autotuneAgent.setSynchronousAdaptorMode(flag);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setTimerEventProcessingEnabled reads one boolean and calls through the AbleObject
            // view.
            case 68: {
                ObjectInput objectInput;
                boolean flag;
                try {
                    objectInput = remotecall.getInputStream();
                    flag = objectInput.readBoolean();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleObject)autotuneAgent).setTimerEventProcessingEnabled(flag);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // setUserDefinedFunctions reads a Hashtable and calls through the AbleDefaultAgent
            // view. The cast is to the raw Hashtable type, so the types of its entries are not
            // checked here.
            case 69: {
                ObjectInput objectInput;
                Hashtable hashtable;
                try {
                    objectInput = remotecall.getInputStream();
                    hashtable = (Hashtable)objectInput.readObject();
                }
                catch (IOException iOException) {
                    throw new UnmarshalException("error unmarshalling arguments", iOException);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
                }
                finally {
                    remotecall.releaseInputStream();
                }
                ((AbleDefaultAgent)autotuneAgent).setUserDefinedFunctions(hashtable);
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // startEnabledEventProcessing goes through the AbleObject view and takes no arguments.
            case 70: {
                remotecall.releaseInputStream();
                ((AbleObject)autotuneAgent).startEnabledEventProcessing();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // suspendAll goes through the AbleDefaultAgent view. Its counterpart is resumeAll,
            // case 53.
            case 71: {
                remotecall.releaseInputStream();
                ((AbleDefaultAgent)autotuneAgent).suspendAll();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // suspendEnabledEventProcessing goes through the AbleObject view. Its counterpart is
            // case 54.
            case 72: {
                remotecall.releaseInputStream();
                ((AbleObject)autotuneAgent).suspendEnabledEventProcessing();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // writeLogData is the last operation and takes no arguments. Any exception it throws
            // propagates out of dispatch with no result stream opened.
            case 73: {
                remotecall.releaseInputStream();
                autotuneAgent.writeLogData();
                try {
                    remotecall.getResultStream(true);
                    break;
                }
                catch (IOException iOException) {
                    throw new MarshalException("error marshalling return", iOException);
                }
            }
            // Reached only when a non-negative opnum above 73 arrives with a matching interface
            // hash, because the hash path above can only produce 0 to 73.
            default: {
                throw new UnmarshalException("invalid method number");
            }
        }
    }
}
