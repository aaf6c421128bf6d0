/*
 * Receives remote calls for an AbleEServerDefaultAgent through the Java RMI skeleton protocol and
 * turns each one into a direct call on the local agent object. dispatch first works out which
 * method is meant. When the incoming number is negative, it maps the 64-bit method hash to a
 * number from 0 to 87; otherwise it checks the interface hash. It then reads that method's
 * arguments from the call's input stream in a fixed order, releases the input stream, invokes the
 * agent and writes any return value to the result stream. The static operations table lists one
 * signature per method number, in the same order as the switch cases, and getOperations hands out
 * a copy of it.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleUserDefinedFunction;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.SkeletonMismatchException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.agent.AgentName;

/**
 * Has no instance fields: everything a call needs arrives as dispatch arguments, and the two
 * static fields are fixed when the class is loaded, so every instance behaves the same.
 */
public final class AbleEServerDefaultAgent_Skel implements java.rmi.server.Skeleton {

    /* (non-Javadoc)
     * @see java.rmi.server.Skeleton#getOperations()
     */
    @Override
    public Operation[] getOperations() {
        // Returns a copy so that a caller writing into the returned array cannot change the shared
        // static table that dispatch's numbering depends on. Cloning an array copies only
        // references, so the Operation objects themselves are shared.
        return operations.clone();
    }

    /* (non-Javadoc)
     * @see java.rmi.server.Skeleton#dispatch(java.rmi.Remote, java.rmi.server.RemoteCall, int, long)
     */
    @Override
    public void dispatch(final Remote remote, final RemoteCall remoteCall, int methodNumber, final long methodHash) throws Exception {

        // A negative number means the caller named the method by its hash rather than by its
        // position. The chain below maps each known hash to the case number the switch uses. For
        // example, a call with methodNumber -1 whose hash equals the first value tested becomes
        // case 0 and ends in addAbleEventListener. Each hash is tested once, so the order of the
        // tests affects only how many comparisons run, not which case is chosen.
        if (methodNumber < 0) {
            // Every branch in this chain only assigns methodNumber. Nothing is read from the call
            // and the agent is not touched until the number is settled, so a hash with no match
            // costs no stream work.
            if (methodHash == -3309135375342833441L) {
                methodNumber = 0;
            } else if (methodHash == -2656585509680712726L) {
                methodNumber = 1;
            } else if (methodHash == 273063617842228156L) {
                methodNumber = 2;
            } else if (methodHash == 839971879216258431L) {
                methodNumber = 3;
            } else if (methodHash == 5326752529447160881L) {
                methodNumber = 4;
            } else if (methodHash == 137707401900106701L) {
                methodNumber = 5;
            } else if (methodHash == -460767871309573502L) {
                methodNumber = 6;
            } else if (methodHash == 7565138396676458883L) {
                methodNumber = 7;
            } else if (methodHash == -747625941996353986L) {
                methodNumber = 8;
            } else if (methodHash == -8172888589742032037L) {
                methodNumber = 9;
            } else if (methodHash == -7871394217848812200L) {
                methodNumber = 10;
            } else if (methodHash == -6118475996126411706L) {
                methodNumber = 11;
            } else if (methodHash == 1788903076534964275L) {
                methodNumber = 12;
            } else if (methodHash == 2318867738572761190L) {
                methodNumber = 13;
            } else if (methodHash == 7077052281577701303L) {
                methodNumber = 14;
            } else if (methodHash == -338678877164590090L) {
                methodNumber = 15;
            } else if (methodHash == -6896759574525695736L) {
                methodNumber = 16;
            } else if (methodHash == 7076378864594598219L) {
                methodNumber = 17;
            } else if (methodHash == -2689254678034365063L) {
                methodNumber = 18;
            } else if (methodHash == -4323997835573588647L) {
                methodNumber = 19;
            } else if (methodHash == -8812296186788812551L) {
                methodNumber = 20;
            } else if (methodHash == 187345880855783783L) {
                methodNumber = 21;
            } else if (methodHash == -6301130559524494755L) {
                methodNumber = 22;
            } else if (methodHash == -4203007325771475320L) {
                methodNumber = 23;
            } else if (methodHash == 8343014414731404761L) {
                methodNumber = 24;
            } else if (methodHash == 1620320353381858886L) {
                methodNumber = 25;
            } else if (methodHash == -597458209744690003L) {
                methodNumber = 26;
            } else if (methodHash == 3484462429804818554L) {
                methodNumber = 27;
            } else if (methodHash == -5906214200375092776L) {
                methodNumber = 28;
            } else if (methodHash == -9202745513793037133L) {
                methodNumber = 29;
            } else if (methodHash == -8634794921204431874L) {
                methodNumber = 30;
            } else if (methodHash == 5290563778096565253L) {
                methodNumber = 31;
            } else if (methodHash == -6121585779677184871L) {
                methodNumber = 32;
            } else if (methodHash == -3975363303691935112L) {
                methodNumber = 33;
            } else if (methodHash == 4493527113406809280L) {
                methodNumber = 34;
            } else if (methodHash == 1273294620111310875L) {
                methodNumber = 35;
            } else if (methodHash == 2603313362062434409L) {
                methodNumber = 36;
            } else if (methodHash == 5549129583623832654L) {
                methodNumber = 37;
            } else if (methodHash == 6317137956467216454L) {
                methodNumber = 38;
            } else if (methodHash == -8037393731159908628L) {
                methodNumber = 39;
            } else if (methodHash == -3998714153264194041L) {
                methodNumber = 40;
            } else if (methodHash == 905183520575560769L) {
                methodNumber = 41;
            } else if (methodHash == -2221378340371937767L) {
                methodNumber = 42;
            } else if (methodHash == -6247759934974862156L) {
                methodNumber = 43;
            } else if (methodHash == 7087580489249477045L) {
                methodNumber = 44;
            } else if (methodHash == 8836626291184730322L) {
                methodNumber = 45;
            } else if (methodHash == -5959005821997279769L) {
                methodNumber = 46;
            } else if (methodHash == -6538035717137044362L) {
                methodNumber = 47;
            } else if (methodHash == -1154673695727055378L) {
                methodNumber = 48;
            } else if (methodHash == -4788847143501733493L) {
                methodNumber = 49;
            } else if (methodHash == 5224776059710401114L) {
                methodNumber = 50;
            } else if (methodHash == -7453326017740997835L) {
                methodNumber = 51;
            } else if (methodHash == 1719295529024203052L) {
                methodNumber = 52;
            } else if (methodHash == -5718651475540158158L) {
                methodNumber = 53;
            } else if (methodHash == 5862722680596311072L) {
                methodNumber = 54;
            } else if (methodHash == 5221663015649644018L) {
                methodNumber = 55;
            } else if (methodHash == -3119608467793344468L) {
                methodNumber = 56;
            } else if (methodHash == -5441591938718400744L) {
                methodNumber = 57;
            } else if (methodHash == 7979024585889256685L) {
                methodNumber = 58;
            } else if (methodHash == -3482020728749706123L) {
                methodNumber = 59;
            } else if (methodHash == 2276861337481480847L) {
                methodNumber = 60;
            } else if (methodHash == -9153299338994138643L) {
                methodNumber = 61;
            } else if (methodHash == 3287327007931694476L) {
                methodNumber = 62;
            } else if (methodHash == -6827713414703735385L) {
                methodNumber = 63;
            } else if (methodHash == -6460851966036584951L) {
                methodNumber = 64;
            } else if (methodHash == -8474446148432622714L) {
                methodNumber = 65;
            } else if (methodHash == -7414963831859698153L) {
                methodNumber = 66;
            } else if (methodHash == 3519476121271572953L) {
                methodNumber = 67;
            } else if (methodHash == -7364502959801197993L) {
                methodNumber = 68;
            } else if (methodHash == 7419395615006395270L) {
                methodNumber = 69;
            } else if (methodHash == -8384975524539879990L) {
                methodNumber = 70;
            } else if (methodHash == -5994905071006716303L) {
                methodNumber = 71;
            } else if (methodHash == -3465384958866491716L) {
                methodNumber = 72;
            } else if (methodHash == 6544465639644633234L) {
                methodNumber = 73;
            } else if (methodHash == 759065683268146259L) {
                methodNumber = 74;
            } else if (methodHash == 1123269887150609898L) {
                methodNumber = 75;
            } else if (methodHash == 1941515684947450873L) {
                methodNumber = 76;
            } else if (methodHash == 4816186878557715437L) {
                methodNumber = 77;
            } else if (methodHash == 8995678665260618065L) {
                methodNumber = 78;
            } else if (methodHash == -5326862510650013406L) {
                methodNumber = 79;
            } else if (methodHash == -8725967098934420758L) {
                methodNumber = 80;
            } else if (methodHash == -3648006939784002347L) {
                methodNumber = 81;
            } else if (methodHash == 6147477075364403815L) {
                methodNumber = 82;
            } else if (methodHash == 1096113020352026480L) {
                methodNumber = 83;
            } else if (methodHash == 4653451373256765183L) {
                methodNumber = 84;
            } else if (methodHash == 623069539991137686L) {
                methodNumber = 85;
            } else if (methodHash == -6233952459992911930L) {
                methodNumber = 86;
            } else if (methodHash == 8876576248913069336L) {
                methodNumber = 87;
            } else {
                // The unknown hash is refused before remote is cast and before any argument is
                // read, so an unrecognised method never reaches the agent.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With a nonnegative number, the method is chosen by position in operations. The
            // number only means the right method if the caller was built against the same method
            // list, and interfaceHash stands for the whole interface. For example, number 5 with a
            // matching hash runs containsBean(AbleBean), while number 5 with any other hash stops
            // here.
            if (methodHash != interfaceHash) {
                throw new SkeletonMismatchException("interface hash mismatch");
            }
        }

        // The cast happens only after the method is identified, so hash errors are reported
        // whatever type remote has. A remote of another type throws ClassCastException here,
        // before any argument is read or the input stream is released.
        final AbleEServerDefaultAgent defaultAgent = (AbleEServerDefaultAgent) remote;

        // These locals are shared by every case because a switch body is one scope. Each case
        // assigns the ones it needs before using them. Several later cases also use variables
        // declared inside earlier case blocks, such as bytes, hashTable and retval, so those
        // declarations must stay in the switch body ahead of their later uses.
        ObjectInput objectInput;
        ObjectOutput objectOutput;
        int int1;
        int int2;
        boolean boolean1;
        boolean boolean2;
        String string;
        AbleMessageContainer ableMessageContainer;
        Object object;
        long long1;
        HashMap<?, ?> hashMap;
        AbleEventListener ableEventListener;
        AbleBean ableBean;
        AbleEvent ableEvent;
        AbleUserDefinedFunction ableUserDefinedFunction;
        AbleAgentSituationReport agentSituationReport;
        AbleSecureKey ableSecureKey;

        // Every case follows one pattern. It reads the arguments in declaration order, releases
        // the input stream in finally, calls the agent, and opens the result stream with true to
        // mark a normal return, writing the result if there is one. A read failure becomes
        // UnmarshalException and a write failure becomes MarshalException, each keeping the
        // original exception as its cause.
        switch (methodNumber) {

            case 0: // addAbleEventListener(AbleEventListener)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The cast to AbleEventListener throws ClassCastException when the stream
                    // holds another type. That exception is neither of the two caught below, so it
                    // leaves dispatch unwrapped, while the finally block still releases the input
                    // stream.
                    ableEventListener = (AbleEventListener) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    // ClassNotFoundException means the stream named a class this side cannot load.
                    // It is wrapped the same way as an IOException so the caller sees one failure
                    // type for any argument that could not be rebuilt.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    // Runs in finally so the input is given back whether reading succeeds or
                    // fails. The agent is called only after this point, with every argument
                    // already held in locals.
                    remoteCall.releaseInputStream();
                }
                // Runs outside any try block, so anything the agent throws propagates straight out
                // of dispatch before a result stream has been opened.
                defaultAgent.addAbleEventListener(ableEventListener);
                try {
                    // A void method must still open the result stream. True marks the outcome as a
                    // normal return, and since there is no value, nothing more is written.
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 1: // addBean(AbleBean)
                try {
                    objectInput = remoteCall.getInputStream();
                    // Follows the same read, release, call and acknowledge sequence as case 0,
                    // with an AbleBean argument; removeBean(AbleBean) in case 65 reads its
                    // argument the same way.
                    ableBean = (AbleBean) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.addBean(ableBean);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 2: // addEventConnection(AbleEventConnection)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The value is cast to AbleEventConnection as it is read, which checks its
                    // type at once. It is kept in the general object variable, though, so the call
                    // below casts it again to match the agent method's parameter type.
                    object = (AbleEventConnection) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.addEventConnection((AbleEventConnection) object);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 3: // addUserDefinedFunction(AbleUserDefinedFunction)
                try {
                    objectInput = remoteCall.getInputStream();
                    // Reads a single AbleUserDefinedFunction. The related calls in cases 7, 42 and
                    // 68 instead identify a function by a String followed by an int.
                    ableUserDefinedFunction = (AbleUserDefinedFunction) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.addUserDefinedFunction(ableUserDefinedFunction);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 4: // answerRequest(AbleAgentSituationReport, AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    // Two objects are read in sequence, the report first and the key second, and
                    // the client must write them in that order because readObject returns whatever
                    // comes next. If the second read fails, the report already read is dropped and
                    // the agent is not called.
                    agentSituationReport = (AbleAgentSituationReport) objectInput.readObject();
                    ableSecureKey        = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                // The key is passed on exactly as it was read; nothing in this skeleton inspects
                // or compares it, so any checking depends entirely on the agent method.
                defaultAgent.answerRequest(agentSituationReport, ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 5: // containsBean(AbleBean)
                try {
                    objectInput = remoteCall.getInputStream();
                    ableBean = (AbleBean) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                // containsBean is overloaded: this case takes an AbleBean and case 6 takes a
                // String. Under hash dispatch the two are told apart by distinct hashes; under
                // numbered dispatch they are told apart by their adjacent positions 5 and 6.
                boolean1 = defaultAgent.containsBean(ableBean);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    // The result is sent with writeBoolean rather than writeObject, so it travels
                    // as a primitive and the reader must use readBoolean to get it back.
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 6: // containsBean(String)
                try {
                    objectInput = remoteCall.getInputStream();
                    // A null read from the stream passes the String cast, since casting null
                    // always succeeds, and reaches containsBean(String) as null; how it is treated
                    // is up to the agent.
                    string = (String) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                boolean1 = defaultAgent.containsBean(string);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 7: // containsUserDefinedFunction(String, int)
                try {
                    objectInput = remoteCall.getInputStream();
                    string = (String) objectInput.readObject();
                    // The String is read with readObject and the int with readInt, in that order.
                    // The int is a primitive in the stream, which is why it needs no cast.
                    int1   = objectInput.readInt();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                // The name and number are passed on as read, and only the boolean answer goes back
                // to the caller.
                boolean1 = defaultAgent.containsUserDefinedFunction(string, int1);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 8: // flushAbleEventQueue()
                // Nothing is read for a method without parameters, but the input stream is still
                // released before the agent runs, keeping the release-then-call order used
                // everywhere else.
                remoteCall.releaseInputStream();
                defaultAgent.flushAbleEventQueue();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 9: // getAbleEventProcessingEnabled()
                remoteCall.releaseInputStream();
                // The agent reports event processing as an int rather than a boolean, sent with
                // writeInt; setAbleEventProcessingEnabled in case 75 takes the same int form.
                int1 = defaultAgent.getAbleEventProcessingEnabled();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeInt(int1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 10: // getAbleEventQueueSize()
                remoteCall.releaseInputStream();
                int1 = defaultAgent.getAbleEventQueueSize();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    // The value is written as a primitive int of four bytes, so the reader must
                    // use readInt. Sending it with writeObject would box it and break that
                    // pairing.
                    objectOutput.writeInt(int1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 11: // getAboutDataBean()
                remoteCall.releaseInputStream();
                // bytes is declared here inside the switch body, and case 32 assigns the same
                // variable without declaring it. Moving this declaration into a block of its own
                // would stop case 32 from compiling.
                byte[] bytes = defaultAgent.getAboutDataBean();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    // The whole byte array goes out as one object in a single writeObject call, so
                    // the length travels with it and the caller rebuilds an array of the same
                    // size.
                    objectOutput.writeObject(bytes);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 12: // getAgentAddr()
                remoteCall.releaseInputStream();
                // Strings are sent with writeObject. Cases 14, 16, 17, 19, 20, 21, 37 and 38 send
                // their String results the same way, each reusing the shared string local.
                string = defaultAgent.getAgentAddr();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 13: // getAgentAutonomyLevel()
                remoteCall.releaseInputStream();
                // getAgentAutonomyLevel here and getAutonomyLevel in case 22 are separate methods
                // with separate numbers, both returning an int. setAgentAutonomyLevel in case 77
                // is the setter that also reads a key.
                int1 = defaultAgent.getAgentAutonomyLevel();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeInt(int1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 14: // getAgentHost()
                remoteCall.releaseInputStream();
                // The host string takes the same path as case 12. Because nothing is read from the
                // call, no argument failure can happen before the agent runs.
                string = defaultAgent.getAgentHost();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 15: // getAgentLastUpdate()
                remoteCall.releaseInputStream();
                // The Date local exists only in this case. Date is serialized as a whole object,
                // so the caller receives its own copy of the time value rather than a link to the
                // agent's instance.
                Date agentLastUpdate = defaultAgent.getAgentLastUpdate();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(agentLastUpdate);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 16: // getAgentName()
                remoteCall.releaseInputStream();
                // getAgentName returns a String here, while getJasAgentName in case 37, getName in
                // case 38 and getPlatformAgentName in case 39 are separate calls with their own
                // results.
                string = defaultAgent.getAgentName();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 17: // getAgentStatus()
                remoteCall.releaseInputStream();
                // The status is sent as a String object, not as a number, so its values are
                // whatever text the agent produces.
                string = defaultAgent.getAgentStatus();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 18: // getAgentSummary()
                remoteCall.releaseInputStream();
                // agentSummary is a local of its own rather than the shared ableMessageContainer
                // used in cases 30 and 31; either way, the container is sent with writeObject.
                AbleMessageContainer agentSummary = defaultAgent.getAgentSummary();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(agentSummary);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 19: // getAgentType()
                remoteCall.releaseInputStream();
                // Agent type follows the String-returning pattern. The string local is assigned
                // anew in each case, so no value from another case is ever written here.
                string = defaultAgent.getAgentType();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 20: // getAgentVendor()
                remoteCall.releaseInputStream();
                // A write failure for this result is raised only after getAgentVendor has
                // returned, so the agent call itself is not repeated when the reply cannot be
                // sent.
                string = defaultAgent.getAgentVendor();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 21: // getAgentVersion()
                remoteCall.releaseInputStream();
                // The version string is produced by the agent when the call runs; this skeleton
                // keeps no copy between calls.
                string = defaultAgent.getAgentVersion();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 22: // getAutonomyLevel()
                remoteCall.releaseInputStream();
                // This result is sent as a primitive int, like getAgentAutonomyLevel in case 13,
                // but it comes from a different agent method.
                int1 = defaultAgent.getAutonomyLevel();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeInt(int1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 23: // getBean(String)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The bean name is the only argument, and the bean found is returned through
                    // the ableBean local with writeObject. A result that cannot be serialized
                    // fails only after the lookup has already run.
                    string = (String) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                ableBean = defaultAgent.getBean(string);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(ableBean);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 24: // getBeans()
                remoteCall.releaseInputStream();
                // getBeans returns a raw Vector, and the Vector and all its elements are
                // serialized in one writeObject call. If any element cannot be written, the
                // resulting IOException becomes a MarshalException after the agent has already
                // run.
                Vector vector = defaultAgent.getBeans();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(vector);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 25: // getCapabilities()
                remoteCall.releaseInputStream();
                // hashMap is typed HashMap<?, ?> so it can hold whatever map getCapabilities
                // returns. The map is sent with all of its keys and values in one object.
                hashMap = defaultAgent.getCapabilities();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(hashMap);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 26: // getCapability(Object)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The key is read as a plain Object with no cast, so any type the stream
                    // carries, null included, reaches getCapability. The result is held in its own
                    // AbleEServerCapability local.
                    object = objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                AbleEServerCapability capability = defaultAgent.getCapability(object);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(capability);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 27: // getCapabilityOrder()
                remoteCall.releaseInputStream();
                // capabiltyOrder is a local used only in this case. The Vector returned is sent
                // whole, so the element order the agent produced reaches the caller unchanged.
                Vector capabiltyOrder = defaultAgent.getCapabilityOrder();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(capabiltyOrder);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 28: // getCapabilityPresets()
                remoteCall.releaseInputStream();
                // An array of HashMap is written as a single object. The operations entry for this
                // method puts the brackets after the parameter list, the same form used for the
                // other array results.
                HashMap[] capabilityPresets = defaultAgent.getCapabilityPresets();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(capabilityPresets);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 29: // getCapabilitySettings()
                remoteCall.releaseInputStream();
                // This case reuses the hashMap local from case 25; it is assigned here before use,
                // so nothing from a getCapabilities call is involved.
                hashMap = defaultAgent.getCapabilitySettings();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(hashMap);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 30: // getCapabilitySettingsSummary(int)
                try {
                    objectInput = remoteCall.getInputStream();
                    // Only IOException is caught because readInt reads a primitive and cannot
                    // throw ClassNotFoundException. The overload in case 31 reads an object and
                    // catches both.
                    int1 = objectInput.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                ableMessageContainer = defaultAgent.getCapabilitySettingsSummary(int1);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(ableMessageContainer);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 31: // getCapabilitySettingsSummary(Map)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The argument is checked against Map as it is read and cast again at the
                    // call, which selects the Map overload of getCapabilitySettingsSummary rather
                    // than the int overload from case 30.
                    object = (Map) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                ableMessageContainer = defaultAgent.getCapabilitySettingsSummary((Map) object);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(ableMessageContainer);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 32: // getCustomizerDataBean()
                remoteCall.releaseInputStream();
                // bytes is the variable declared in case 11. It is assigned here before use, since
                // no earlier case runs on the same call.
                bytes = defaultAgent.getCustomizerDataBean();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(bytes);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 33: // getCustomizerInfo()
                remoteCall.releaseInputStream();
                // The String array is sent as one object; the array local is declared in this case
                // and is not used by any other.
                String[] info = defaultAgent.getCustomizerInfo();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(info);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 34: // getCustomizerResource(String)
                try {
                    objectInput = remoteCall.getInputStream();
                    string = (String) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                // resBytes is a separate local from bytes; the resource name is the only argument,
                // and the bytes come back as a single array object.
                byte[] resBytes = defaultAgent.getCustomizerResource(string);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(resBytes);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 35: // getDataSource()
                remoteCall.releaseInputStream();
                // To be sent back, the AbleDataSource must be something the stream can write.
                // Otherwise writeObject fails and the failure reaches the caller as
                // MarshalException after the agent has run.
                AbleDataSource dataSource = defaultAgent.getDataSource();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(dataSource);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 36: // getJasAgentAttributes()
                remoteCall.releaseInputStream();
                // hashTable is declared here as a raw Hashtable and is reused by cases 43 and 83,
                // so this declaration must stay in the switch body ahead of them.
                Hashtable hashTable = defaultAgent.getJasAgentAttributes();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(hashTable);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 37: // getJasAgentName()
                remoteCall.releaseInputStream();
                // The result follows the String pattern; the name given by getJasAgentName is
                // independent of the ones from getAgentName in case 16 and getName in case 38.
                string = defaultAgent.getJasAgentName();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 38: // getName()
                remoteCall.releaseInputStream();
                // getName takes no arguments and sends a String; the input stream is released
                // first, as in every case without parameters.
                string = defaultAgent.getName();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(string);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 39: // getPlatformAgentName()
                remoteCall.releaseInputStream();
                // AgentName comes from the javax.agent package imported above. It is written with
                // writeObject, and its local is used only in this case.
                AgentName agentName1 = defaultAgent.getPlatformAgentName();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(agentName1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 40: // getSleepTime()
                remoteCall.releaseInputStream();
                // The sleep time is a long sent with writeLong, eight bytes in the stream;
                // setSleepTime in case 81 reads the same form with readLong.
                long1 = defaultAgent.getSleepTime();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeLong(long1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 41: // getState()
                remoteCall.releaseInputStream();
                // The state is sent as a primitive int; what each value means is defined by the
                // agent, not here.
                int1 = defaultAgent.getState();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeInt(int1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 42: // getUserDefinedFunction(String, int)
                try {
                    objectInput = remoteCall.getInputStream();
                    string = (String) objectInput.readObject();
                    // The name and the int are read in the same order as in cases 7 and 68, so all
                    // three calls share one argument layout: String first, then int.
                    int1   = objectInput.readInt();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                // This reuses the ableUserDefinedFunction local from case 3 to hold the lookup
                // result, which is then written out whole.
                ableUserDefinedFunction = defaultAgent.getUserDefinedFunction(string, int1);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(ableUserDefinedFunction);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 43: // getUserDefinedFunctions()
                remoteCall.releaseInputStream();
                // hashTable is the variable declared in case 36, assigned here with the full table
                // of user defined functions before it is written.
                hashTable = defaultAgent.getUserDefinedFunctions();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(hashTable);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 44: // handleAbleEvent(AbleEvent)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The event is read and passed to handleAbleEvent inside dispatch itself. The
                    // reply is opened only after that method returns, so the remote caller waits
                    // until handling finishes.
                    ableEvent = (AbleEvent) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.handleAbleEvent(ableEvent);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 45: // init()
                remoteCall.releaseInputStream();
                // init() takes nothing, and init(Object) in case 46 is a separate operation; the
                // caller's hash or number decides which one runs.
                defaultAgent.init();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 46: // init(Object)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The argument is read with no cast, so any object, null included, is passed
                    // to init(Object).
                    object = objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.init(object);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 47: // initializeAgent(AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    // Only the key is read here; case 48 is the overload that reads an extra
                    // Object before the key.
                    ableSecureKey = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.initializeAgent(ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 48: // initializeAgent(Object, AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    object              = objectInput.readObject();
                    // The Object comes first and the key second. If the client wrote them in the
                    // other order, the second read would not yield an AbleSecureKey and the cast
                    // would throw ClassCastException.
                    ableSecureKey       = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.initializeAgent(object, ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 49: // invokeUserDefinedFunction(String, Object[])
                try {
                    objectInput = remoteCall.getInputStream();
                    string            = (String) objectInput.readObject();
                    // The function's arguments arrive as a single Object array. It is checked when
                    // read and cast again for the call, so a stream that holds something other
                    // than an array stops before the agent runs.
                    object            = (Object[]) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                // retval is declared here, and case 59 assigns the same variable, so this
                // declaration must stay in the switch body ahead of that case.
                Object retval = defaultAgent.invokeUserDefinedFunction(string, (Object[]) object);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    // Whatever the function returns is written as a single object, so it must be
                    // writable by the stream or the call ends in MarshalException after the
                    // function has run.
                    objectOutput.writeObject(retval);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 50: // isActiveDataSource()
                remoteCall.releaseInputStream();
                // The flag is sent with writeBoolean; setActiveDataSource in case 76 takes the
                // same boolean form with readBoolean.
                boolean1 = defaultAgent.isActiveDataSource();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 51: // isAgentMovable()
                remoteCall.releaseInputStream();
                // Like every is-prefixed query in cases 50 to 54, this reads nothing and sends one
                // primitive boolean back.
                boolean1 = defaultAgent.isAgentMovable();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 52: // isAgentToAutoRegister()
                remoteCall.releaseInputStream();
                // The answer comes straight from the agent at call time; the skeleton caches
                // nothing, so repeated calls may return different values.
                boolean1 = defaultAgent.isAgentToAutoRegister();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 53: // isAgentToBindToRmi()
                remoteCall.releaseInputStream();
                // The flag is read from the agent after the input stream is released, and any
                // exception from the agent leaves dispatch before the reply is opened.
                boolean1 = defaultAgent.isAgentToBindToRmi();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 54: // isTimerEventProcessingEnabled()
                remoteCall.releaseInputStream();
                // The flag is sent with writeBoolean; setTimerEventProcessingEnabled in case 82
                // reads the same boolean form.
                boolean1 = defaultAgent.isTimerEventProcessingEnabled();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeBoolean(boolean1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 55: // notifyAbleEventListeners(AbleEvent)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The event is read the same way as in case 44 but goes to
                    // notifyAbleEventListeners instead of handleAbleEvent; the two cases differ
                    // only in which agent method receives it.
                    ableEvent = (AbleEvent) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.notifyAbleEventListeners(ableEvent);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 56: // preInit()
                // preInit() takes nothing; preInit(String) in case 57 is the overload with a name
                // argument.
                remoteCall.releaseInputStream();
                defaultAgent.preInit();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 57: // preInit(String)
                try {
                    objectInput = remoteCall.getInputStream();
                    // A null string passes the cast and reaches preInit(String) as null.
                    string = (String) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.preInit(string);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 58: // process()
                // process() is void and sends no value, while process(Object) in case 59 reads an
                // argument and returns a result.
                remoteCall.releaseInputStream();
                defaultAgent.process();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 59: // process(Object)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The argument is read as a plain Object with no cast, so the agent receives
                    // whatever type the caller sent.
                    object = objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                // This reuses retval from case 49. The result is written as one object after the
                // agent returns, so a failure to write it comes after processing has already
                // happened.
                retval = defaultAgent.process(object);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                    objectOutput.writeObject(retval);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 60: // quitAgent(AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    // Only the key is read for quitAgent. The all-agents variant in case 61 reads
                    // nothing, so it carries no key.
                    ableSecureKey = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.quitAgent(ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 61: // quitAll()
                // quitAll takes no key and no arguments. Any effect it has on other agents happens
                // inside the agent method, not in this skeleton.
                remoteCall.releaseInputStream();
                defaultAgent.quitAll();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 62: // quitEnabledEventProcessing()
                // No arguments and no result, so this only releases input, calls the agent and
                // opens a normal reply.
                remoteCall.releaseInputStream();
                defaultAgent.quitEnabledEventProcessing();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 63: // removeAbleEventListener(AbleEventListener)
                try {
                    objectInput = remoteCall.getInputStream();
                    // This mirrors case 0 with the same listener read and cast, but calls
                    // removeAbleEventListener; how the agent matches the deserialized listener
                    // with one it holds is decided by the agent.
                    ableEventListener = (AbleEventListener) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.removeAbleEventListener(ableEventListener);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 64: // removeAllBeans()
                // No arguments are read; the call empties whatever the agent holds as beans and
                // sends an empty normal reply.
                remoteCall.releaseInputStream();
                defaultAgent.removeAllBeans();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 65: // removeBean(AbleBean)
                try {
                    objectInput = remoteCall.getInputStream();
                    // This mirrors case 1 for removal. The bean argument is rebuilt from the
                    // stream, so matching it with a stored bean depends on the agent's comparison.
                    ableBean = (AbleBean) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.removeBean(ableBean);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 66: // removeBean(String)
                try {
                    objectInput = remoteCall.getInputStream();
                    // This is the String overload of removeBean, paired with case 65 the same way
                    // containsBean pairs cases 5 and 6.
                    string = (String) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.removeBean(string);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 67: // removeEventConnection(AbleEventConnection)
                try {
                    objectInput = remoteCall.getInputStream();
                    // This mirrors case 2: the connection is cast as it is read, kept in object,
                    // and cast again at the call to select removeEventConnection's parameter type.
                    object = (AbleEventConnection) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.removeEventConnection((AbleEventConnection) object);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 68: // removeUserDefinedFunction(String, int)
                try {
                    objectInput = remoteCall.getInputStream();
                    // This uses the same String-then-int layout as cases 7 and 42, and the int
                    // read here goes into int1.
                    string = (String) objectInput.readObject();
                    int1   = objectInput.readInt();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.removeUserDefinedFunction(string, int1);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 69: // reset()
                // reset() takes nothing, while resetAgent in case 70 is a separate method that
                // reads a key first.
                remoteCall.releaseInputStream();
                defaultAgent.reset();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 70: // resetAgent(AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The key is the only argument and is passed through unchanged to resetAgent.
                    ableSecureKey = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.resetAgent(ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 71: // restartEnabledEventProcessing()
                remoteCall.releaseInputStream();
                // No arguments and no result, so only the release, call and normal reply steps
                // run.
                defaultAgent.restartEnabledEventProcessing();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 72: // resumeAgent(AbleSecureKey)
                try {
                    // The key is the only argument to resumeAgent, read and passed on like the
                    // keys in cases 60, 70 and 85.
                    objectInput = remoteCall.getInputStream();
                    ableSecureKey = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.resumeAgent(ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 73: // resumeAll()
                // resumeAll reads nothing; unlike resumeAgent in case 72, no key travels with it.
                remoteCall.releaseInputStream();
                defaultAgent.resumeAll();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 74: // resumeEnabledEventProcessing()
                // This follows the no-argument pattern of cases 62, 71 and 84, with no value sent
                // back.
                remoteCall.releaseInputStream();
                defaultAgent.resumeEnabledEventProcessing();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 75: // setAbleEventProcessingEnabled(int)
                try {
                    objectInput = remoteCall.getInputStream();
                    // int2 rather than int1 holds this argument. The setter cases that read an int
                    // (75, 77 and 78) use int2, while the lookups and getters use int1; the split
                    // has no effect on behavior.
                    int2 = objectInput.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setAbleEventProcessingEnabled(int2);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 76: // setActiveDataSource(boolean)
                try {
                    objectInput = remoteCall.getInputStream();
                    // A boolean is read with readBoolean, so only IOException can arise here and
                    // ClassNotFoundException is not caught.
                    boolean2 = objectInput.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setActiveDataSource(boolean2);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 77: // setAgentAutonomyLevel(int, AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    int2          = objectInput.readInt();
                    // The int comes first and the key second; the int is read as a primitive and
                    // the key as an object, so the client must write them in exactly that mixed
                    // order.
                    ableSecureKey = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setAgentAutonomyLevel(int2, ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 78: // setCapabilitySetting(Object, int, AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    object         = objectInput.readObject();
                    int2           = objectInput.readInt();
                    // Three arguments are read in order: an object, a primitive int and the key. A
                    // failure on any of them means the agent is not called and the values already
                    // read are dropped.
                    ableSecureKey  = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setCapabilitySetting(object, int2, ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 79: // setCapabilitySettings(Map, AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The map is cast to Map<?,?> as it is read and again at the call; the
                    // wildcard lets any key and value types through to setCapabilitySettings.
                    object        = (Map<?,?>) objectInput.readObject();
                    ableSecureKey = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setCapabilitySettings((Map<?,?>) object, ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 80: // setCustomizerDataBean(Object, AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The customizer data arrives as a plain Object followed by the key, while
                    // getCustomizerDataBean in case 32 returns a byte array, so the setter accepts
                    // any object type.
                    object         = objectInput.readObject();
                    ableSecureKey  = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setCustomizerDataBean(object, ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 81: // setSleepTime(long)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The long is read with readLong, so the caller must write it with the
                    // matching eight-byte writeLong.
                    long1 = objectInput.readLong();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setSleepTime(long1);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 82: // setTimerEventProcessingEnabled(boolean)
                try {
                    objectInput = remoteCall.getInputStream();
                    // This uses boolean2 like case 76; the value goes straight to
                    // setTimerEventProcessingEnabled without a range check.
                    boolean2 = objectInput.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setTimerEventProcessingEnabled(boolean2);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 83: // setUserDefinedFunctions(Hashtable)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The whole table is read as one raw Hashtable and passed on;
                    // getUserDefinedFunctions in case 43 returns the same type.
                    hashTable = (Hashtable) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.setUserDefinedFunctions(hashTable);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 84: // startEnabledEventProcessing()
                remoteCall.releaseInputStream();
                // No arguments are read and nothing is returned; this and cases 62, 71, 74 and 87
                // each call a different event-processing control on the agent.
                defaultAgent.startEnabledEventProcessing();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 85: // suspendAgent(AbleSecureKey)
                try {
                    objectInput = remoteCall.getInputStream();
                    // The key is the only argument; it is read, released with the stream and
                    // passed unchanged to suspendAgent.
                    ableSecureKey = (AbleSecureKey) objectInput.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    remoteCall.releaseInputStream();
                }
                defaultAgent.suspendAgent(ableSecureKey);
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;

            case 86: // suspendAll()
                remoteCall.releaseInputStream();
                // suspendAll carries no key or argument, unlike suspendAgent in case 85.
                defaultAgent.suspendAll();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            case 87: // suspendEnabledEventProcessing()
                remoteCall.releaseInputStream();
                // This is the last numbered method. Its position 87 matches the last entry in
                // operations and the last value produced by the hash chain.
                defaultAgent.suspendEnabledEventProcessing();
                try {
                    objectOutput = remoteCall.getResultStream(true);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
                
            default:
                // Reached only through numbered dispatch with a number of 88 or more, because the
                // hash chain produces only 0 to 87 and a negative number never arrives here
                // unchanged.
                throw new UnmarshalException("invalid method number");
        }
        
    }
    
    /**
     * A numbered caller must send exactly this value. It stands for the whole interface, so any
     * change to the method list needs a matching new value on both sides.
     */
    private static final long interfaceHash = 1475143390775966219L;

    /**
     * Holds one Operation per method number, so index i describes case i. Entries are sorted by
     * method name with overloads next to each other, and an array return type has its brackets
     * after the parameter list, as in getAboutDataBean. Adding a method means adding its entry
     * here, a case with the same number and its hash in the chain.
     */
    private static final Operation operations[] = new Operation[] {
        new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
        new Operation("void addBean(com.ibm.able.AbleBean)"),
        new Operation("void addEventConnection(com.ibm.able.AbleEventConnection)"),
        new Operation("void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction)"),
        new Operation("void answerRequest(com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleSecureKey)"),
        new Operation("boolean containsBean(com.ibm.able.AbleBean)"),
        new Operation("boolean containsBean(java.lang.String)"),
        new Operation("boolean containsUserDefinedFunction(java.lang.String, int)"),
        new Operation("void flushAbleEventQueue()"),
        new Operation("int getAbleEventProcessingEnabled()"),
        new Operation("int getAbleEventQueueSize()"),
        new Operation("byte getAboutDataBean()[]"),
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
        new Operation("int getAutonomyLevel()"),
        new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"),
        new Operation("java.util.Vector getBeans()"),
        new Operation("java.util.HashMap getCapabilities()"),
        new Operation("com.ibm.able.platform.AbleEServerCapability getCapability(java.lang.Object)"),
        new Operation("java.util.Vector getCapabilityOrder()"),
        new Operation("java.util.HashMap getCapabilityPresets()[]"),
        new Operation("java.util.HashMap getCapabilitySettings()"),
        new Operation("com.ibm.able.AbleMessageContainer getCapabilitySettingsSummary(int)"),
        new Operation("com.ibm.able.AbleMessageContainer getCapabilitySettingsSummary(java.util.Map)"),
        new Operation("byte getCustomizerDataBean()[]"),
        new Operation("java.lang.String getCustomizerInfo()[]"),
        new Operation("byte getCustomizerResource(java.lang.String)[]"),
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
        new Operation("void setCapabilitySetting(java.lang.Object, int, com.ibm.able.platform.AbleSecureKey)"),
        new Operation("void setCapabilitySettings(java.util.Map, com.ibm.able.platform.AbleSecureKey)"),
        new Operation("void setCustomizerDataBean(java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
        new Operation("void setSleepTime(long)"),
        new Operation("void setTimerEventProcessingEnabled(boolean)"),
        new Operation("void setUserDefinedFunctions(java.util.Hashtable)"),
        new Operation("void startEnabledEventProcessing()"),
        new Operation("void suspendAgent(com.ibm.able.platform.AbleSecureKey)"),
        new Operation("void suspendAll()"),
        new Operation("void suspendEnabledEventProcessing()")
    };
    
}
