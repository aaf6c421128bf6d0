/*
 * Receives remote calls aimed at a FipaDfAgentAppl object and turns each into an ordinary local
 * method call on that object. The RMI runtime hands dispatch a RemoteCall plus either an operation
 * number or a per-method hash. dispatch resolves a hash to a number, or checks the interface hash
 * when a number was sent. It then reads the arguments from the call's input stream, invokes the
 * matching agent method and writes any return value to the result stream. The static operations
 * table lists the method signatures in case-number order, and getOperations hands out a copy of
 * it.
 */
package com.ibm.able.platform.agents;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleObject;
import com.ibm.able.AblePropertyConnection;
import com.ibm.able.AblePropertyConnectionManager;
import com.ibm.able.agents.AbleDefaultAgent;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleSensor;
import com.ibm.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Fulfils the java.rmi.server.Skeleton contract of dispatch plus getOperations. It declares no
 * instance fields: everything a call needs lives in the RemoteCall and in locals of dispatch, and
 * the two static members are never written after class initialisation.
 */
public final class FipaDfAgentAppl_Skel
    implements Skeleton
{
    /**
     * Signature strings for the 140 remote methods, indexed by operation number: the entry at
     * index N names the method that case N of dispatch calls, e.g. index 12 is deregister and case
     * 12 calls dfAgent.deregister. Overloads get separate numbers, such as containsBean at 9 and
     * 10, and that number is the only thing dispatch uses to tell them apart. Inserting or
     * reordering an entry without also renumbering the switch cases and the hash chain would make
     * every later number reach a different method than its signature says.
     */
    private static final Operation operations[] = {
        new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"), 
        new Operation("void addBean(com.ibm.able.AbleBean)"), 
        new Operation("void addDestBufferConnection(com.ibm.able.AbleBufferConnection)"), 
        new Operation("void addEffector(com.ibm.able.beans.AbleEffector)"), 
        new Operation("void addEventConnection(com.ibm.able.AbleEventConnection)"), 
        new Operation("void addPropertyChangeListener(java.beans.PropertyChangeListener)"), 
        new Operation("void addPropertyConnection(com.ibm.able.AblePropertyConnection)"), 
        new Operation("void addSensor(com.ibm.able.beans.AbleSensor)"), 
        new Operation("void addSourceBufferConnection(com.ibm.able.AbleBufferConnection)"), 
        new Operation("boolean containsBean(com.ibm.able.AbleBean)"), 
        new Operation("boolean containsBean(java.lang.String)"), 
        new Operation("void dataChanged(java.lang.Object)"), 
        new Operation("com.ibm.able.platform.agents.FipaDfAgentDescription deregister(com.ibm.able.platform.agents.FipaDfAgentDescription)"), 
        new Operation("void destroyAgent()"), 
        new Operation("void executeAgent()"), 
        new Operation("void flushAbleEventQueue()"), 
        new Operation("java.util.Vector getAbleEventListeners()"), 
        new Operation("int getAbleEventProcessingEnabled()"), 
        new Operation("int getAbleEventQueueSize()"), 
        new Operation("java.lang.String getAgentAddr()"), 
        new Operation("java.lang.String getAgentHost()"), 
        new Operation("java.lang.String getAgentName()"), 
        new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"), 
        new Operation("java.util.Vector getBeans()"), 
        new Operation("java.lang.String getComment()"), 
        new Operation("com.ibm.able.AbleDataSource getDataSource()"), 
        new Operation("java.util.Vector getDestBufferConnections()"), 
        new Operation("java.util.Hashtable getEffectors()"), 
        new Operation("java.lang.String getFileName()"), 
        new Operation("java.lang.Object getInputBuffer()"), 
        new Operation("java.lang.Object getInputBuffer(int)"), 
        new Operation("java.lang.String getInputBufferAsStringArray()[]"), 
        new Operation("java.util.Enumeration getInputBufferContents()"), 
        new Operation("com.ibm.logging.Logger getLogger()"), 
        new Operation("java.lang.String getName()"), 
        new Operation("long getNumEpochs()"), 
        new Operation("java.lang.Object getOutputBuffer()"), 
        new Operation("java.lang.Object getOutputBuffer(int)"), 
        new Operation("java.lang.String getOutputBufferAsStringArray()[]"), 
        new Operation("java.util.Enumeration getOutputBufferContents()"), 
        new Operation("com.ibm.able.AbleBeanContainer getParent()"), 
        new Operation("java.util.Vector getProcessList()"), 
        new Operation("com.ibm.able.AblePropertyConnectionManager getPropertyConnectionManager()"), 
        new Operation("java.util.Hashtable getRegisteredAgents()"), 
        new Operation("java.util.Hashtable getSensors()"), 
        new Operation("long getSleepTime()"), 
        new Operation("java.util.Vector getSourceBufferConnections()"), 
        new Operation("int getState()"), 
        new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"), 
        new Operation("boolean hasInputBuffer()"), 
        new Operation("boolean hasOutputBuffer()"), 
        new Operation("void init()"), 
        new Operation("void init(java.lang.Object)"), 
        new Operation("void invokeAgent()"), 
        new Operation("java.lang.Object invokeEffector(java.lang.String, java.lang.Object[])"), 
        new Operation("java.lang.Object invokeSensor(java.lang.String, java.lang.Object[])"), 
        new Operation("boolean isActiveDataSource()"), 
        new Operation("boolean isChanged()"), 
        new Operation("boolean isConnectable()"), 
        new Operation("boolean isDataFlowEnabled()"), 
        new Operation("boolean isTimerEventProcessingEnabled()"), 
        new Operation("void modify(com.ibm.able.platform.agents.FipaDfAgentDescription)"), 
        new Operation("void moveAgent()"), 
        new Operation("void msgAcceptProposal(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgAgree(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgCancel(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgCfp(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgConfirm(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgDisconfirm(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgFailure(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgInform(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgInformIf(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgInformRef(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgNotUnderstood(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgPropose(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgQueryIf(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgQueryRef(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgRefuse(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgRejectProposal(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgRequest(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgRequestWhen(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgRequestWhenever(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void msgSubscribe(com.ibm.able.platform.agents.FipaAclMessage)"), 
        new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"), 
        new Operation("void process()"), 
        new Operation("void processAbleEvent(com.ibm.able.AbleEvent)"), 
        new Operation("void processBufferConnections()"), 
        new Operation("void processNoEventProcessingEnabledSituation()"), 
        new Operation("void processTimerEvent()"), 
        new Operation("void propertyChange(java.beans.PropertyChangeEvent)"), 
        new Operation("void quitAgent()"), 
        new Operation("void quitAll()"), 
        new Operation("void quitEnabledEventProcessing()"), 
        new Operation("com.ibm.able.platform.agents.FipaDfAgentDescription register(com.ibm.able.platform.agents.FipaDfAgentDescription)"), 
        new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"), 
        new Operation("void removeAllBeans()"), 
        new Operation("void removeAllBufferConnections()"), 
        new Operation("void removeBean(com.ibm.able.AbleBean)"), 
        new Operation("void removeDestBufferConnection(com.ibm.able.AbleBufferConnection)"), 
        new Operation("void removeEffector(java.lang.String)"), 
        new Operation("void removeEventConnection(com.ibm.able.AbleEventConnection)"), 
        new Operation("void removePropertyChangeListener(java.beans.PropertyChangeListener)"), 
        new Operation("void removePropertyConnection(com.ibm.able.AblePropertyConnection)"), 
        new Operation("void removeSensor(java.lang.String)"), 
        new Operation("void removeSourceBufferConnection(com.ibm.able.AbleBufferConnection)"), 
        new Operation("void reset()"), 
        new Operation("void restartEnabledEventProcessing()"), 
        new Operation("com.ibm.able.AbleBean restoreFromFile()"), 
        new Operation("com.ibm.able.AbleBean restoreFromFile(java.lang.String)"), 
        new Operation("void resumeAgent()"), 
        new Operation("void resumeAll()"), 
        new Operation("void resumeEnabledEventProcessing()"), 
        new Operation("void saveToFile()"), 
        new Operation("void saveToFile(java.lang.String)"), 
        new Operation("java.util.Vector search(com.ibm.able.platform.agents.FipaDfAgentDescription)"), 
        new Operation("void setAbleEventProcessingEnabled(int)"), 
        new Operation("void setActiveDataSource(boolean)"), 
        new Operation("void setChanged(boolean)"), 
        new Operation("void setComment(java.lang.String)"), 
        new Operation("void setDataFlowEnabled(boolean)"), 
        new Operation("void setEffectors(java.util.Hashtable)"), 
        new Operation("void setFileName(java.lang.String)"), 
        new Operation("void setInputBuffer(int, java.lang.Object)"), 
        new Operation("void setInputBuffer(java.lang.Object)"), 
        new Operation("void setLogger(com.ibm.logging.Logger)"), 
        new Operation("void setName(java.lang.String)"), 
        new Operation("void setOutputBuffer(int, java.lang.Object)"), 
        new Operation("void setOutputBuffer(java.lang.Object)"), 
        new Operation("void setParent(com.ibm.able.AbleBeanContainer)"), 
        new Operation("void setProcessList(java.util.Vector)"), 
        new Operation("void setSensors(java.util.Hashtable)"), 
        new Operation("void setSleepTime(long)"), 
        new Operation("void setState(int)"), 
        new Operation("void setTimerEventProcessingEnabled(boolean)"), 
        new Operation("void startEnabledEventProcessing()"), 
        new Operation("void suspendAgent()"), 
        new Operation("void suspendAll()"), 
        new Operation("void suspendEnabledEventProcessing()"), 
        new Operation("void waitAgent()"), 
        new Operation("void wakeUpAgent()")
    };
    /**
     * Interface hash that a caller sending a non-negative operation number must also send.
     * dispatch compares the incoming hash against this same value, written there as a literal, and
     * any difference ends the call with SkeletonMismatchException before an argument is read.
     */
    private static final long interfaceHash = -8798547508497184027L;

    /**
     * Handles one remote invocation from start to end: resolve the operation, read the arguments,
     * call the agent, write the result. Failures while reading arguments become
     * UnmarshalException, and failures while writing the result become MarshalException. Anything
     * the agent method itself throws passes out of dispatch unwrapped, which the throws Exception
     * clause allows. The remote parameter must be the exported FipaDfAgentAppl instance the call
     * is addressed to; hash is either a method hash or the interface hash, depending on the sign
     * of opnum.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
    throws Exception
    {
        // A negative opnum means the caller identifies the method by its hash
        if(opnum < 0)
        {
            // Each constant in this chain sets one operation number, 0 through 139 in ascending
            // order, matching the operations table, so a caller using hashes reaches the same case
            // as one using numbers. Example: opnum -1 with hash -3309135375342833441 becomes opnum
            // 0 and reaches the addAbleEventListener case. opnum -1 with a hash absent from the
            // chain falls to the final else and ends in UnmarshalException. On this branch the
            // interface hash is never compared, because the method hash alone picks the case.
            if(hash == -3309135375342833441L)
                opnum = 0;
            else
            if(hash == -2656585509680712726L)
                opnum = 1;
            else
            if(hash == -4473484378239434517L)
                opnum = 2;
            else
            if(hash == -681566704264293L)
                opnum = 3;
            else
            if(hash == 273063617842228156L)
                opnum = 4;
            else
            if(hash == -2847037476963366769L)
                opnum = 5;
            else
            if(hash == 3897676223374254535L)
                opnum = 6;
            else
            if(hash == 8106492931482823847L)
                opnum = 7;
            else
            if(hash == 1747743906426368211L)
                opnum = 8;
            else
            if(hash == 137707401900106701L)
                opnum = 9;
            else
            if(hash == -460767871309573502L)
                opnum = 10;
            else
            if(hash == -3877101276147584439L)
                opnum = 11;
            else
            if(hash == 5059562850517524986L)
                opnum = 12;
            else
            if(hash == -601657854917506217L)
                opnum = 13;
            else
            if(hash == 5282693502297465245L)
                opnum = 14;
            else
            if(hash == -747625941996353986L)
                opnum = 15;
            else
            if(hash == -5096293801043140781L)
                opnum = 16;
            else
            if(hash == -8172888589742032037L)
                opnum = 17;
            else
            if(hash == -7871394217848812200L)
                opnum = 18;
            else
            if(hash == 1788903076534964275L)
                opnum = 19;
            else
            if(hash == 7077052281577701303L)
                opnum = 20;
            else
            if(hash == -6896759574525695736L)
                opnum = 21;
            else
            if(hash == -4203007325771475320L)
                opnum = 22;
            else
            if(hash == 8343014414731404761L)
                opnum = 23;
            else
            if(hash == 5198810320274731595L)
                opnum = 24;
            else
            if(hash == 1273294620111310875L)
                opnum = 25;
            else
            if(hash == 209971309320797533L)
                opnum = 26;
            else
            if(hash == -7739660782652515571L)
                opnum = 27;
            else
            if(hash == 2060938455315091100L)
                opnum = 28;
            else
            if(hash == -2871844075444052819L)
                opnum = 29;
            else
            if(hash == 832264349285551087L)
                opnum = 30;
            else
            if(hash == -9020606374634018639L)
                opnum = 31;
            else
            if(hash == -6794933318290470425L)
                opnum = 32;
            else
            if(hash == 4585608716452997807L)
                opnum = 33;
            else
            if(hash == 6317137956467216454L)
                opnum = 34;
            else
            if(hash == 3756384601552057320L)
                opnum = 35;
            else
            if(hash == 4881993886427453092L)
                opnum = 36;
            else
            if(hash == -6823750895178568963L)
                opnum = 37;
            else
            if(hash == 7893343614420521722L)
                opnum = 38;
            else
            if(hash == 7967710558000105678L)
                opnum = 39;
            else
            if(hash == -5440077107021849506L)
                opnum = 40;
            else
            if(hash == 173224305860887366L)
                opnum = 41;
            else
            if(hash == -3676162077627644999L)
                opnum = 42;
            else
            if(hash == -1634939504211325707L)
                opnum = 43;
            else
            if(hash == 1647782916526190943L)
                opnum = 44;
            else
            if(hash == -3998714153264194041L)
                opnum = 45;
            else
            if(hash == -2279726058201689745L)
                opnum = 46;
            else
            if(hash == 905183520575560769L)
                opnum = 47;
            else
            if(hash == 7087580489249477045L)
                opnum = 48;
            else
            if(hash == 2417095782266366819L)
                opnum = 49;
            else
            if(hash == -3683233326009295797L)
                opnum = 50;
            else
            if(hash == 8836626291184730322L)
                opnum = 51;
            else
            if(hash == -5959005821997279769L)
                opnum = 52;
            else
            if(hash == -5977958430381690077L)
                opnum = 53;
            else
            if(hash == 3304412905257451410L)
                opnum = 54;
            else
            if(hash == -5387553846588277919L)
                opnum = 55;
            else
            if(hash == 5224776059710401114L)
                opnum = 56;
            else
            if(hash == 932627984322098580L)
                opnum = 57;
            else
            if(hash == -3859746909604356783L)
                opnum = 58;
            else
            if(hash == 8750469024391493107L)
                opnum = 59;
            else
            if(hash == 5862722680596311072L)
                opnum = 60;
            else
            if(hash == -5735838680914705794L)
                opnum = 61;
            else
            if(hash == 5004498948168505094L)
                opnum = 62;
            else
            if(hash == 5204913740421010723L)
                opnum = 63;
            else
            if(hash == -874165831382998346L)
                opnum = 64;
            else
            if(hash == -8835405914391719287L)
                opnum = 65;
            else
            if(hash == 4367220262477174247L)
                opnum = 66;
            else
            if(hash == -5732068445886387442L)
                opnum = 67;
            else
            if(hash == -319361864208923626L)
                opnum = 68;
            else
            if(hash == 2555335620283420975L)
                opnum = 69;
            else
            if(hash == 7973427352493640058L)
                opnum = 70;
            else
            if(hash == 6321529082229030091L)
                opnum = 71;
            else
            if(hash == -2336679280845715267L)
                opnum = 72;
            else
            if(hash == 8308379204125233343L)
                opnum = 73;
            else
            if(hash == 7022381507437094799L)
                opnum = 74;
            else
            if(hash == 2600738141073811904L)
                opnum = 75;
            else
            if(hash == 625182992863857782L)
                opnum = 76;
            else
            if(hash == -3189009588574005865L)
                opnum = 77;
            else
            if(hash == 4972672891775806626L)
                opnum = 78;
            else
            if(hash == -1630461189758352440L)
                opnum = 79;
            else
            if(hash == 455165279440703230L)
                opnum = 80;
            else
            if(hash == -5705356910082140759L)
                opnum = 81;
            else
            if(hash == 889158086501344905L)
                opnum = 82;
            else
            if(hash == 5221663015649644018L)
                opnum = 83;
            else
            if(hash == 7979024585889256685L)
                opnum = 84;
            else
            if(hash == 8601779735729293421L)
                opnum = 85;
            else
            if(hash == -1433758311735350751L)
                opnum = 86;
            else
            if(hash == -2231290449645128743L)
                opnum = 87;
            else
            if(hash == -6529164313889141381L)
                opnum = 88;
            else
            if(hash == -2587271990934193957L)
                opnum = 89;
            else
            if(hash == -8541688986254574586L)
                opnum = 90;
            else
            if(hash == -9153299338994138643L)
                opnum = 91;
            else
            if(hash == 3287327007931694476L)
                opnum = 92;
            else
            if(hash == 8172319900256862004L)
                opnum = 93;
            else
            if(hash == -6827713414703735385L)
                opnum = 94;
            else
            if(hash == -6460851966036584951L)
                opnum = 95;
            else
            if(hash == 835617523427224899L)
                opnum = 96;
            else
            if(hash == -8474446148432622714L)
                opnum = 97;
            else
            if(hash == 4758092505748335343L)
                opnum = 98;
            else
            if(hash == -9207402955887625532L)
                opnum = 99;
            else
            if(hash == 3519476121271572953L)
                opnum = 100;
            else
            if(hash == 5730069480294669141L)
                opnum = 101;
            else
            if(hash == 5706005416663057275L)
                opnum = 102;
            else
            if(hash == 4804113530082365139L)
                opnum = 103;
            else
            if(hash == -6960588069718925148L)
                opnum = 104;
            else
            if(hash == 7419395615006395270L)
                opnum = 105;
            else
            if(hash == -5994905071006716303L)
                opnum = 106;
            else
            if(hash == 1680280847646112402L)
                opnum = 107;
            else
            if(hash == -2682969367196041575L)
                opnum = 108;
            else
            if(hash == -3016551999780418862L)
                opnum = 109;
            else
            if(hash == 6544465639644633234L)
                opnum = 110;
            else
            if(hash == 759065683268146259L)
                opnum = 111;
            else
            if(hash == -6351130122694249088L)
                opnum = 112;
            else
            if(hash == -5961597840165960159L)
                opnum = 113;
            else
            if(hash == -195308523085860437L)
                opnum = 114;
            else
            if(hash == 1123269887150609898L)
                opnum = 115;
            else
            if(hash == 1941515684947450873L)
                opnum = 116;
            else
            if(hash == 4274197646426050382L)
                opnum = 117;
            else
            if(hash == -3079548749991753500L)
                opnum = 118;
            else
            if(hash == 1574566237082999615L)
                opnum = 119;
            else
            if(hash == -4693663937669133441L)
                opnum = 120;
            else
            if(hash == -7411268122787187703L)
                opnum = 121;
            else
            if(hash == -8349513489034533701L)
                opnum = 122;
            else
            if(hash == 6900874583645305087L)
                opnum = 123;
            else
            if(hash == -1706528398436127313L)
                opnum = 124;
            else
            if(hash == 1344297395548290975L)
                opnum = 125;
            else
            if(hash == -224117967566008678L)
                opnum = 126;
            else
            if(hash == 5962081277422469024L)
                opnum = 127;
            else
            if(hash == -4918696357852281292L)
                opnum = 128;
            else
            if(hash == 180467286896290072L)
                opnum = 129;
            else
            if(hash == -246107414516753140L)
                opnum = 130;
            else
            if(hash == -3648006939784002347L)
                opnum = 131;
            else
            if(hash == -2106430383632207935L)
                opnum = 132;
            else
            if(hash == 6147477075364403815L)
                opnum = 133;
            else
            if(hash == 4653451373256765183L)
                opnum = 134;
            else
            if(hash == 697807415530815890L)
                opnum = 135;
            else
            if(hash == -6233952459992911930L)
                opnum = 136;
            else
            if(hash == 8876576248913069336L)
                opnum = 137;
            else
            if(hash == -6928288471331097918L)
                opnum = 138;
            else
            if(hash == -4056998275327000297L)
                opnum = 139;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(hash != -8798547508497184027L)
            throw new SkeletonMismatchException("interface hash mismatch");
        // The cast requires the exported object to be a FipaDfAgentAppl; any other object fails
        // here with ClassCastException before any argument is read. It runs after both hash
        // checks, so a bad hash is reported as UnmarshalException or SkeletonMismatchException
        // rather than as a cast failure.
        FipaDfAgentAppl dfAgent = (FipaDfAgentAppl)remote;
        // Every case keeps the same order of steps. First it reads the arguments, if any, and
        // releases the input stream. Then it calls the agent, opens the result stream with true
        // and writes the return value, if any. Where arguments are read, the release sits in a
        // finally block, so the stream is released even when reading fails. Void methods still
        // call getResultStream(true), because the normal-return header it writes is what tells the
        // caller the method completed.
        switch(opnum)
        {
        // addAbleEventListener: one object argument and no return value. The agent registers
        // whatever object deserialization produced for the argument, so what it stores is built
        // from the stream rather than being the caller's own instance.
        case 0:
        {
            AbleEventListener listener;
            try
            {
                // getInputStream gives the stream holding this call's arguments; they have to be
                // read in the same order and with the same primitive or object encoding the caller
                // used to write them.
                ObjectInput input = call.getInputStream();
                // readObject yields null when the caller passed null, and that null goes to the
                // agent unchanged. An object of some other class is not caught here: its
                // ClassCastException leaves dispatch as it is, not as UnmarshalException.
                listener = (AbleEventListener)input.readObject();
            }
            catch(IOException e)
            {
                // Wrapping keeps the original failure as the cause, so the caller sees an
                // UnmarshalException whose detail is the stream error that stopped the read.
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                // ClassNotFoundException means the argument's class could not be loaded on this
                // side; it is reported with the same message as a broken stream, and only the
                // cause tells the two apart.
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                // Runs on success and on failure alike; on failure the UnmarshalException still
                // propagates after this, so the agent method is never reached with a half-read
                // argument.
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).addAbleEventListener(listener);
            try
            {
                // Opening the result stream with true marks a normal return. Nothing is written
                // after it, because addAbleEventListener returns nothing.
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                // Raised only when writing the normal-return header fails. By then the listener
                // has already been added, so the caller can get an error for a call whose effect
                // did take place.
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addBean goes through an AbleDefaultAgent cast, so the agent must be an AbleDefaultAgent
        // at run time; that cast is checked only when this case actually runs, not when the
        // skeleton is created.
        case 1:
        {
            AbleBean bean;
            try
            {
                ObjectInput input = call.getInputStream();
                // The bean is a fresh object built by deserialization. removeBean in case 97 later
                // receives its own freshly built object, and how the agent matches the two is
                // decided inside the agent.
                bean = (AbleBean)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).addBean(bean);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addDestBufferConnection and addSourceBufferConnection (case 8) read the same
        // AbleBufferConnection type, so only the operation number decides which of the agent's
        // connection lists is changed.
        case 2:
        {
            AbleBufferConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AbleBufferConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).addDestBufferConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addEffector takes the effector object itself, while the removal counterpart in case 99
        // names an effector by String; the two cases read different argument types.
        case 3:
        {
            AbleEffector effector;
            try
            {
                ObjectInput input = call.getInputStream();
                effector = (AbleEffector)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).addEffector(effector);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addEventConnection through AbleDefaultAgent; case 100 removes a connection of the same
        // AbleEventConnection type.
        case 4:
        {
            AbleEventConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AbleEventConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).addEventConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addPropertyChangeListener takes a java.beans.PropertyChangeListener and is called
        // through an AbleObject cast; its counterpart removePropertyChangeListener is case 101 and
        // reads the same type.
        case 5:
        {
            PropertyChangeListener listener;
            try
            {
                ObjectInput input = call.getInputStream();
                listener = (PropertyChangeListener)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).addPropertyChangeListener(listener);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addPropertyConnection, paired with removePropertyConnection in case 102. Both are called
        // through AbleObject and read an AblePropertyConnection.
        case 6:
        {
            AblePropertyConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AblePropertyConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).addPropertyConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addSensor takes an AbleSensor object, while removeSensor in case 103 identifies a sensor
        // only by a String name.
        case 7:
        {
            AbleSensor sensor;
            try
            {
                ObjectInput input = call.getInputStream();
                sensor = (AbleSensor)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).addSensor(sensor);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // addSourceBufferConnection is the source-side twin of case 2; apart from the method
        // called on the agent, the two cases are byte-for-byte the same protocol.
        case 8:
        {
            AbleBufferConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AbleBufferConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).addSourceBufferConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // First of the two containsBean overloads. This one reads an AbleBean, while case 10 reads
        // a String name. Both answer with a single boolean primitive, not an object.
        case 9:
        {
            AbleBean bean;
            try
            {
                ObjectInput input = call.getInputStream();
                bean = (AbleBean)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The result is computed after the input stream has been released and before the
            // result stream is opened, so no stream is held open while the agent works.
            boolean containsBean = ((AbleDefaultAgent)dfAgent).containsBean(bean);
            try
            {
                // writeBoolean sends one primitive after the normal-return header; the calling
                // side must read it back with readBoolean, not readObject.
                call.getResultStream(true).writeBoolean(containsBean);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // containsBean by name: the argument is read as an object and cast to String, so a caller
        // that sent something other than a String fails with ClassCastException at that cast.
        case 10:
        {
            String beanName;
            try
            {
                ObjectInput input = call.getInputStream();
                beanName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // Same agent method name as case 9, but the String argument makes Java pick the
            // name-based overload at compile time.
            boolean containsBean = ((AbleDefaultAgent)dfAgent).containsBean(beanName);
            try
            {
                call.getResultStream(true).writeBoolean(containsBean);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // dataChanged accepts a plain Object. There is no cast after readObject, so any class the
        // stream can load is accepted, and so is null.
        case 11:
        {
            Object data;
            try
            {
                ObjectInput input = call.getInputStream();
                data = input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).dataChanged(data);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // deregister, like register (93), modify (61), search (114), getRegisteredAgents (43),
        // init (51) and quitAgent (90), is called on dfAgent with no cast, that is, as a
        // FipaDfAgentAppl method. The description returned by the agent is serialized back to the
        // caller.
        case 12:
        {
            FipaDfAgentDescription description;
            try
            {
                ObjectInput input = call.getInputStream();
                description = (FipaDfAgentDescription)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // A failure inside deregister propagates before the result stream is opened. The
            // caller therefore never receives a result object for a deregistration that threw.
            FipaDfAgentDescription result = dfAgent.deregister(description);
            try
            {
                // writeObject serializes the returned description whole; a null return is written
                // as null, and the caller reads it back with readObject.
                call.getResultStream(true).writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // destroyAgent takes no argument. The case has no braces because it declares no locals,
        // and the agent is reached through a FipaAgentDefaultAgent cast.
        case 13:
            // Released even though nothing is read, so this case keeps the same
            // release-before-result order as the cases with arguments.
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).destroyAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // executeAgent: no arguments and a void return, reached through FipaAgentDefaultAgent.
        // Whatever the method starts, dispatch replies only once the call returns.
        case 14:
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).executeAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // flushAbleEventQueue goes through AbleObject. The reply carries no count, so a caller
        // that wants the queue size before or after must use case 18.
        case 15:
            call.releaseInputStream();
            ((AbleObject)dfAgent).flushAbleEventQueue();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // getAbleEventListeners returns a Vector. Serializing it also serializes each element, so
        // every listener in it must be serializable, or writeObject throws an IOException that
        // surfaces as MarshalException.
        case 16:
        {
            call.releaseInputStream();
            Vector listeners = ((AbleObject)dfAgent).getAbleEventListeners();
            try
            {
                call.getResultStream(true).writeObject(listeners);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 17:
        {
            call.releaseInputStream();
            // Returned as a primitive int. The same int value is what case 115 writes back through
            // setAbleEventProcessingEnabled.
            int processingEnabled = ((AbleObject)dfAgent).getAbleEventProcessingEnabled();
            try
            {
                // writeInt puts exactly four bytes after the return header; the caller decodes
                // them with readInt.
                call.getResultStream(true).writeInt(processingEnabled);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getAbleEventQueueSize goes through AbleObject and is answered with writeInt, like case
        // 17. Its value is a snapshot taken at the moment of the call.
        case 18:
        {
            call.releaseInputStream();
            int queueSize = ((AbleObject)dfAgent).getAbleEventQueueSize();
            try
            {
                call.getResultStream(true).writeInt(queueSize);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getAgentAddr goes through AbleDefaultAgent. The String goes back with writeObject, so a
        // null address reaches the caller as null rather than failing.
        case 19:
        {
            call.releaseInputStream();
            String agentAddr = ((AbleDefaultAgent)dfAgent).getAgentAddr();
            try
            {
                call.getResultStream(true).writeObject(agentAddr);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getAgentHost works the same way as case 19: no input, one String out, written with
        // writeObject.
        case 20:
        {
            call.releaseInputStream();
            String agentHost = ((AbleDefaultAgent)dfAgent).getAgentHost();
            try
            {
                call.getResultStream(true).writeObject(agentHost);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getAgentName is distinct from getName in case 34. The first goes through
        // AbleDefaultAgent and the second through AbleObject, and each has its own operation
        // number.
        case 21:
        {
            call.releaseInputStream();
            String agentName = ((AbleDefaultAgent)dfAgent).getAgentName();
            try
            {
                call.getResultStream(true).writeObject(agentName);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getBean looks a bean up by name. The name arrives with readObject and a String cast, and
        // the bean found is serialized back whole.
        case 22:
        {
            String beanName;
            try
            {
                ObjectInput input = call.getInputStream();
                beanName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            AbleBean bean = ((AbleDefaultAgent)dfAgent).getBean(beanName);
            try
            {
                // What the caller receives is a serialized copy of the bean. Changing that copy on
                // the calling side does not change the bean inside the agent.
                call.getResultStream(true).writeObject(bean);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getBeans goes through AbleDefaultAgent and returns the Vector of beans; every element
        // has to serialize for the reply to be written.
        case 23:
        {
            call.releaseInputStream();
            Vector beans = ((AbleDefaultAgent)dfAgent).getBeans();
            try
            {
                call.getResultStream(true).writeObject(beans);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getComment: no input and a String returned through AbleObject; setComment in case 118 is
        // its writer.
        case 24:
        {
            call.releaseInputStream();
            String comment = ((AbleObject)dfAgent).getComment();
            try
            {
                call.getResultStream(true).writeObject(comment);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getDataSource goes through AbleDefaultAgent and returns an AbleDataSource, which is
        // written with writeObject.
        case 25:
        {
            call.releaseInputStream();
            AbleDataSource dataSource = ((AbleDefaultAgent)dfAgent).getDataSource();
            try
            {
                call.getResultStream(true).writeObject(dataSource);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getDestBufferConnections returns the Vector that cases 2 and 98 add to and remove from.
        // The caller gets a serialized copy of that list.
        case 26:
        {
            call.releaseInputStream();
            Vector destConnections = ((AbleObject)dfAgent).getDestBufferConnections();
            try
            {
                call.getResultStream(true).writeObject(destConnections);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getEffectors returns a Hashtable. setEffectors in case 120 takes a whole Hashtable back,
        // which lets a caller read, edit and send the table.
        case 27:
        {
            call.releaseInputStream();
            Hashtable effectors = ((AbleDefaultAgent)dfAgent).getEffectors();
            try
            {
                call.getResultStream(true).writeObject(effectors);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getFileName goes through AbleObject, and setFileName is case 121. The no-argument
        // saveToFile (112) and restoreFromFile (107) also exist, but any use of this name by them
        // happens inside the agent.
        case 28:
        {
            call.releaseInputStream();
            String fileName = ((AbleObject)dfAgent).getFileName();
            try
            {
                call.getResultStream(true).writeObject(fileName);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The no-argument getInputBuffer; case 30 is the overload that takes an int index. Both
        // return an Object written with writeObject.
        case 29:
        {
            call.releaseInputStream();
            Object inputBuffer = ((AbleObject)dfAgent).getInputBuffer();
            try
            {
                call.getResultStream(true).writeObject(inputBuffer);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Indexed getInputBuffer. The index is a primitive int read with readInt, which loads no
        // class, so only IOException is handled and there is no ClassNotFoundException branch.
        case 30:
        {
            int index;
            try
            {
                ObjectInput input = call.getInputStream();
                // If fewer than four bytes remain in the stream, readInt throws EOFException, an
                // IOException, which the handler below reports as UnmarshalException. A negative
                // or out-of-range index is passed to the agent unchecked.
                index = input.readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Object inputBuffer = ((AbleObject)dfAgent).getInputBuffer(index);
            try
            {
                call.getResultStream(true).writeObject(inputBuffer);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getInputBufferAsStringArray returns String[]. An array is written with writeObject as a
        // single object, including its length, so an empty array and a null array reach the caller
        // as two different values.
        case 31:
        {
            call.releaseInputStream();
            String inputStrings[] = ((AbleObject)dfAgent).getInputBufferAsStringArray();
            try
            {
                call.getResultStream(true).writeObject(inputStrings);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getInputBufferContents returns an Enumeration written with writeObject. Whether this
        // succeeds depends on the run-time class of that Enumeration being serializable; if it is
        // not, NotSerializableException arrives here as MarshalException.
        case 32:
        {
            call.releaseInputStream();
            Enumeration inputContents = ((AbleObject)dfAgent).getInputBufferContents();
            try
            {
                call.getResultStream(true).writeObject(inputContents);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getLogger returns a com.ibm.logging.Logger through AbleObject. As with every object
        // return, writeObject needs it to be serializable.
        case 33:
        {
            call.releaseInputStream();
            Logger logger = ((AbleObject)dfAgent).getLogger();
            try
            {
                call.getResultStream(true).writeObject(logger);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getName goes through AbleObject and is paired with setName in case 125. It is not the
        // same operation as getAgentName in case 21.
        case 34:
        {
            call.releaseInputStream();
            String name = ((AbleObject)dfAgent).getName();
            try
            {
                call.getResultStream(true).writeObject(name);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getNumEpochs returns a long. It is sent with writeLong, eight bytes, and is the only
        // long-returning getter besides getSleepTime in case 45.
        case 35:
        {
            call.releaseInputStream();
            long numEpochs = ((AbleDefaultAgent)dfAgent).getNumEpochs();
            try
            {
                call.getResultStream(true).writeLong(numEpochs);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The no-argument getOutputBuffer, mirroring case 29 on the output side. Case 37 is its
        // indexed overload.
        case 36:
        {
            call.releaseInputStream();
            Object outputBuffer = ((AbleObject)dfAgent).getOutputBuffer();
            try
            {
                call.getResultStream(true).writeObject(outputBuffer);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Indexed getOutputBuffer. Like case 30 it reads a primitive int, so the handling has no
        // ClassNotFoundException branch.
        case 37:
        {
            int index;
            try
            {
                ObjectInput input = call.getInputStream();
                index = input.readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The index is used by the agent exactly as received; this skeleton does not
            // range-check it.
            Object outputBuffer = ((AbleObject)dfAgent).getOutputBuffer(index);
            try
            {
                call.getResultStream(true).writeObject(outputBuffer);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getOutputBufferAsStringArray returns String[], written as one object in the same way as
        // case 31.
        case 38:
        {
            call.releaseInputStream();
            String outputStrings[] = ((AbleObject)dfAgent).getOutputBufferAsStringArray();
            try
            {
                call.getResultStream(true).writeObject(outputStrings);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getOutputBufferContents returns an Enumeration; the serializability point from case 32
        // applies here too.
        case 39:
        {
            call.releaseInputStream();
            Enumeration outputContents = ((AbleObject)dfAgent).getOutputBufferContents();
            try
            {
                call.getResultStream(true).writeObject(outputContents);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getParent returns the AbleBeanContainer that setParent in case 128 assigns; the caller
        // receives a serialized form of it.
        case 40:
        {
            call.releaseInputStream();
            AbleBeanContainer parent = ((AbleObject)dfAgent).getParent();
            try
            {
                call.getResultStream(true).writeObject(parent);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getProcessList goes through AbleDefaultAgent and returns a Vector; setProcessList in
        // case 129 replaces the list with a Vector from the caller.
        case 41:
        {
            call.releaseInputStream();
            Vector processList = ((AbleDefaultAgent)dfAgent).getProcessList();
            try
            {
                call.getResultStream(true).writeObject(processList);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getPropertyConnectionManager goes through AbleObject; the manager object is serialized
        // into the reply like any other return value.
        case 42:
        {
            call.releaseInputStream();
            AblePropertyConnectionManager connectionManager = ((AbleObject)dfAgent).getPropertyConnectionManager();
            try
            {
                call.getResultStream(true).writeObject(connectionManager);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getRegisteredAgents is called without a cast and returns a Hashtable. It is the one
        // getter here that is declared directly on the remote type.
        case 43:
        {
            call.releaseInputStream();
            Hashtable registeredAgents = dfAgent.getRegisteredAgents();
            try
            {
                call.getResultStream(true).writeObject(registeredAgents);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getSensors returns a Hashtable, the counterpart of setSensors in case 130.
        case 44:
        {
            call.releaseInputStream();
            Hashtable sensors = ((AbleDefaultAgent)dfAgent).getSensors();
            try
            {
                call.getResultStream(true).writeObject(sensors);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getSleepTime returns a long through AbleObject. setSleepTime in case 131 takes the same
        // long, read with readLong.
        case 45:
        {
            call.releaseInputStream();
            long sleepTime = ((AbleObject)dfAgent).getSleepTime();
            try
            {
                call.getResultStream(true).writeLong(sleepTime);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getSourceBufferConnections returns the Vector that cases 8 and 104 add to and remove
        // from.
        case 46:
        {
            call.releaseInputStream();
            Vector sourceConnections = ((AbleObject)dfAgent).getSourceBufferConnections();
            try
            {
                call.getResultStream(true).writeObject(sourceConnections);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // getState returns an int through AbleObject. setState in case 132 writes an int, and this
        // skeleton gives the values no meaning of its own.
        case 47:
        {
            call.releaseInputStream();
            int state = ((AbleObject)dfAgent).getState();
            try
            {
                call.getResultStream(true).writeInt(state);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // handleAbleEvent goes through AbleDefaultAgent. processAbleEvent (85) and
        // notifyAbleEventListeners (83) take the same AbleEvent type but call different agent
        // methods.
        case 48:
        {
            AbleEvent event;
            try
            {
                ObjectInput input = call.getInputStream();
                event = (AbleEvent)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).handleAbleEvent(event);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // hasInputBuffer: no arguments and a boolean answer written with writeBoolean.
        case 49:
        {
            call.releaseInputStream();
            boolean hasInputBuffer = ((AbleObject)dfAgent).hasInputBuffer();
            try
            {
                call.getResultStream(true).writeBoolean(hasInputBuffer);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // hasOutputBuffer is the output-side twin of case 49.
        case 50:
        {
            call.releaseInputStream();
            boolean hasOutputBuffer = ((AbleObject)dfAgent).hasOutputBuffer();
            try
            {
                call.getResultStream(true).writeBoolean(hasOutputBuffer);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The no-argument init is called directly on dfAgent with no cast; case 52 is the
        // init(Object) overload, which goes through AbleDefaultAgent.
        case 51:
            call.releaseInputStream();
            dfAgent.init();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // init with an Object argument. The argument is read uncast, so null or any loadable class
        // is accepted and given to the agent.
        case 52:
        {
            Object initArg;
            try
            {
                ObjectInput input = call.getInputStream();
                initArg = input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).init(initArg);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // invokeAgent goes through FipaAgentDefaultAgent. It takes no arguments and returns
        // nothing.
        case 53:
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).invokeAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // invokeEffector reads two objects in a fixed order: the effector name, then the argument
        // array. A caller that wrote them the other way round makes the first readObject return
        // the Object[], and the String cast then fails with ClassCastException, which is not
        // wrapped.
        case 54:
        {
            String effectorName;
            Object args[];
            try
            {
                ObjectInput input = call.getInputStream();
                effectorName = (String)input.readObject();
                // The array is cast to Object[]; a null array is passed through as null, and what
                // that means is up to the agent.
                args = (Object[])input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The effector's result can be any object; it is sent back with writeObject, so a
            // non-serializable result turns into MarshalException after the effector has already
            // run.
            Object result = ((AbleDefaultAgent)dfAgent).invokeEffector(effectorName, args);
            try
            {
                call.getResultStream(true).writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // invokeSensor uses exactly the same two-object layout as case 54, name first and then the
        // Object[], but calls invokeSensor.
        case 55:
        {
            String sensorName;
            Object args[];
            try
            {
                ObjectInput input = call.getInputStream();
                sensorName = (String)input.readObject();
                args = (Object[])input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // As with effectors, the sensor has already acted by the time its result is
            // serialized, so a marshalling failure does not undo it.
            Object result = ((AbleDefaultAgent)dfAgent).invokeSensor(sensorName, args);
            try
            {
                call.getResultStream(true).writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // isActiveDataSource goes through AbleDefaultAgent; setActiveDataSource in case 116 sets
        // the same flag with a boolean.
        case 56:
        {
            call.releaseInputStream();
            boolean activeDataSource = ((AbleDefaultAgent)dfAgent).isActiveDataSource();
            try
            {
                call.getResultStream(true).writeBoolean(activeDataSource);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // isChanged goes through AbleObject and pairs with setChanged in case 117.
        case 57:
        {
            call.releaseInputStream();
            boolean changed = ((AbleObject)dfAgent).isChanged();
            try
            {
                call.getResultStream(true).writeBoolean(changed);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // isConnectable goes through AbleObject. The operations table has no matching setter.
        case 58:
        {
            call.releaseInputStream();
            boolean connectable = ((AbleObject)dfAgent).isConnectable();
            try
            {
                call.getResultStream(true).writeBoolean(connectable);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // isDataFlowEnabled pairs with setDataFlowEnabled in case 119; both move a single boolean.
        case 59:
        {
            call.releaseInputStream();
            boolean dataFlowEnabled = ((AbleObject)dfAgent).isDataFlowEnabled();
            try
            {
                call.getResultStream(true).writeBoolean(dataFlowEnabled);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // isTimerEventProcessingEnabled pairs with setTimerEventProcessingEnabled in case 133.
        case 60:
        {
            call.releaseInputStream();
            boolean timerEnabled = ((AbleObject)dfAgent).isTimerEventProcessingEnabled();
            try
            {
                call.getResultStream(true).writeBoolean(timerEnabled);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // modify reads a FipaDfAgentDescription and is called without a cast, like register and
        // deregister.
        case 61:
        {
            FipaDfAgentDescription description;
            try
            {
                ObjectInput input = call.getInputStream();
                description = (FipaDfAgentDescription)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // Unlike register and deregister, modify returns nothing, so the caller learns only
            // that it returned without throwing.
            dfAgent.modify(description);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // moveAgent goes through FipaAgentDefaultAgent with no arguments. Its reply is written
        // only after moveAgent returns.
        case 62:
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).moveAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // msgAcceptProposal is the first of twenty message cases, 63 through 82. Each reads one
        // FipaAclMessage, calls a msg method through a FipaAgentDefaultAgent cast and writes only
        // the normal-return header; they differ only in which method receives the message.
        case 63:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                // The message is cast to FipaAclMessage after deserialization; a null message is
                // handed on as null.
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgAcceptProposal(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 64 gives the message to msgAgree. Since nothing is returned, any reply the agent
        // sends has to travel by some other route than this call's result stream.
        case 64:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgAgree(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 65 gives the message to msgCancel. The caller waits until msgCancel returns,
        // because the return header is written only afterwards.
        case 65:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgCancel(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 66 gives the message to msgCfp; apart from the method name it follows the same
        // protocol as every other message case.
        case 66:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgCfp(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 67 gives the message to msgConfirm. A failure while writing the header after
        // msgConfirm returns is reported as MarshalException even though the message was handled.
        case 67:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgConfirm(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 68 gives the message to msgDisconfirm through the same FipaAgentDefaultAgent cast
        // as the other message cases.
        case 68:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgDisconfirm(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 69 gives the message to msgFailure. An exception thrown by msgFailure reaches the
        // caller instead of a normal-return header.
        case 69:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgFailure(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 70 gives the message to msgInform; the message is a deserialized copy, so the
        // sender's own object is not shared with the agent.
        case 70:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgInform(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 71 gives the message to msgInformIf. Its number follows msgInform because the table
        // is ordered by signature, not by message meaning.
        case 71:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgInformIf(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 72 gives the message to msgInformRef; the argument handling is identical to case
        // 63.
        case 72:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgInformRef(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 73 gives the message to msgNotUnderstood; the reply again carries no value.
        case 73:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgNotUnderstood(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 74 gives the message to msgPropose; the accept and reject answers to a proposal are
        // the separate cases 63 and 78.
        case 74:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgPropose(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 75 gives the message to msgQueryIf, and case 76 gives it to msgQueryRef; only the
        // operation number separates them.
        case 75:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgQueryIf(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 76 gives the message to msgQueryRef. The message is read the same way as in every
        // other message case, so a caller can reuse one writing routine for all twenty.
        case 76:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgQueryRef(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 77 gives the message to msgRefuse through the FipaAgentDefaultAgent cast.
        case 77:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgRefuse(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 78 gives the message to msgRejectProposal, the counterpart of case 63.
        case 78:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgRejectProposal(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 79 gives the message to msgRequest; the conditional forms are cases 80 and 81.
        case 79:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgRequest(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 80 gives the message to msgRequestWhen. Any waiting for a condition happens inside
        // the agent, and this call returns when the agent method does.
        case 80:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgRequestWhen(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 81 gives the message to msgRequestWhenever, with the same blocking behaviour as
        // case 80: the reply follows the method's return.
        case 81:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgRequestWhenever(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // Case 82 gives the message to msgSubscribe and is the last of the message cases.
        case 82:
        {
            FipaAclMessage message;
            try
            {
                ObjectInput input = call.getInputStream();
                message = (FipaAclMessage)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((FipaAgentDefaultAgent)dfAgent).msgSubscribe(message);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // notifyAbleEventListeners goes through AbleObject and passes the deserialized event to
        // it. The listeners it reaches are the ones registered on the agent, including any added
        // through case 0.
        case 83:
        {
            AbleEvent event;
            try
            {
                ObjectInput input = call.getInputStream();
                event = (AbleEvent)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).notifyAbleEventListeners(event);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // process goes through AbleDefaultAgent with no arguments. Like the other void cases it
        // releases input first and replies after the method returns.
        case 84:
            call.releaseInputStream();
            ((AbleDefaultAgent)dfAgent).process();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // processAbleEvent goes through AbleObject; compare case 48, which gives the same event
        // type to handleAbleEvent.
        case 85:
        {
            AbleEvent event;
            try
            {
                ObjectInput input = call.getInputStream();
                event = (AbleEvent)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).processAbleEvent(event);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // processBufferConnections acts on the connections held in the lists that cases 2, 8, 98
        // and 104 maintain.
        case 86:
            call.releaseInputStream();
            ((AbleObject)dfAgent).processBufferConnections();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // processNoEventProcessingEnabledSituation goes through AbleObject; it takes no input and
        // its reply is the bare return header.
        case 87:
            call.releaseInputStream();
            ((AbleObject)dfAgent).processNoEventProcessingEnabledSituation();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // processTimerEvent lets a remote caller run the timer step directly; case 133 is where
        // timer processing is switched on or off.
        case 88:
            call.releaseInputStream();
            ((AbleObject)dfAgent).processTimerEvent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // propertyChange receives a java.beans.PropertyChangeEvent. java.util.EventObject declares
        // its source field transient, so the event that arrives here carries no source object,
        // only what PropertyChangeEvent itself serializes.
        case 89:
        {
            PropertyChangeEvent event;
            try
            {
                ObjectInput input = call.getInputStream();
                event = (PropertyChangeEvent)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).propertyChange(event);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // quitAgent is called directly on dfAgent without a cast. The reply is written after
        // quitAgent returns.
        case 90:
            call.releaseInputStream();
            dfAgent.quitAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // quitAll goes through AbleDefaultAgent; the other all-variants are resumeAll (110) and
        // suspendAll (136).
        case 91:
            call.releaseInputStream();
            ((AbleDefaultAgent)dfAgent).quitAll();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // quitEnabledEventProcessing goes through AbleDefaultAgent and belongs with the start,
        // suspend, resume and restart cases 134, 137, 111 and 106, which all go through
        // AbleObject.
        case 92:
            call.releaseInputStream();
            ((AbleDefaultAgent)dfAgent).quitEnabledEventProcessing();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // register takes a FipaDfAgentDescription and returns one, with no cast, like deregister
        // in case 12.
        case 93:
        {
            FipaDfAgentDescription description;
            try
            {
                ObjectInput input = call.getInputStream();
                description = (FipaDfAgentDescription)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // Any exception from register propagates before a result is written, so a caller that
            // gets a description back knows register returned normally.
            FipaDfAgentDescription result = dfAgent.register(description);
            try
            {
                call.getResultStream(true).writeObject(result);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removeAbleEventListener receives a freshly deserialized listener; how it is matched
        // against one added through case 0 is decided by the agent's own method.
        case 94:
        {
            AbleEventListener listener;
            try
            {
                ObjectInput input = call.getInputStream();
                listener = (AbleEventListener)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).removeAbleEventListener(listener);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removeAllBeans goes through AbleDefaultAgent with no arguments; afterwards getBeans (23)
        // reflects whatever the agent left.
        case 95:
            call.releaseInputStream();
            ((AbleDefaultAgent)dfAgent).removeAllBeans();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // removeAllBufferConnections goes through AbleObject and covers what cases 98 and 104
        // remove one at a time.
        case 96:
            call.releaseInputStream();
            ((AbleObject)dfAgent).removeAllBufferConnections();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // removeBean takes a whole AbleBean object, not a name; case 22 is where a bean is looked
        // up by name.
        case 97:
        {
            AbleBean bean;
            try
            {
                ObjectInput input = call.getInputStream();
                bean = (AbleBean)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).removeBean(bean);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removeDestBufferConnection is the counterpart of case 2 and reads the same
        // AbleBufferConnection type.
        case 98:
        {
            AbleBufferConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AbleBufferConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).removeDestBufferConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removeEffector names the effector by String; the name is read with readObject and cast,
        // so a null name reaches the agent as null.
        case 99:
        {
            String effectorName;
            try
            {
                ObjectInput input = call.getInputStream();
                effectorName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).removeEffector(effectorName);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removeEventConnection goes through AbleDefaultAgent and mirrors case 4.
        case 100:
        {
            AbleEventConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AbleEventConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).removeEventConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removePropertyChangeListener goes through AbleObject and mirrors case 5.
        case 101:
        {
            PropertyChangeListener listener;
            try
            {
                ObjectInput input = call.getInputStream();
                listener = (PropertyChangeListener)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).removePropertyChangeListener(listener);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removePropertyConnection goes through AbleObject and mirrors case 6.
        case 102:
        {
            AblePropertyConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AblePropertyConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).removePropertyConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removeSensor names the sensor by String, mirroring addSensor in case 7, which takes the
        // sensor object.
        case 103:
        {
            String sensorName;
            try
            {
                ObjectInput input = call.getInputStream();
                sensorName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).removeSensor(sensorName);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // removeSourceBufferConnection mirrors case 8.
        case 104:
        {
            AbleBufferConnection connection;
            try
            {
                ObjectInput input = call.getInputStream();
                connection = (AbleBufferConnection)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).removeSourceBufferConnection(connection);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // reset goes through AbleDefaultAgent. No arguments are read, and nothing comes back
        // except the return header.
        case 105:
            call.releaseInputStream();
            ((AbleDefaultAgent)dfAgent).reset();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // restartEnabledEventProcessing goes through AbleObject and is one of the event-processing
        // controls next to cases 92, 111, 134 and 137.
        case 106:
            call.releaseInputStream();
            ((AbleObject)dfAgent).restartEnabledEventProcessing();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // The no-argument restoreFromFile returns an AbleBean, which is serialized to the caller.
        // Case 108 is the overload that takes a file name.
        case 107:
        {
            call.releaseInputStream();
            // The restored bean is returned to the caller, and this case does nothing else with
            // it: whether the agent keeps or installs it is up to restoreFromFile.
            AbleBean bean = ((AbleObject)dfAgent).restoreFromFile();
            try
            {
                call.getResultStream(true).writeObject(bean);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // restoreFromFile with a file name read as a String; the name is used on the side where
        // the agent runs, not on the caller's side.
        case 108:
        {
            String fileName;
            try
            {
                ObjectInput input = call.getInputStream();
                fileName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            AbleBean bean = ((AbleObject)dfAgent).restoreFromFile(fileName);
            try
            {
                call.getResultStream(true).writeObject(bean);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // resumeAgent goes through FipaAgentDefaultAgent, pairing with suspendAgent in case 135.
        case 109:
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).resumeAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // resumeAll goes through AbleDefaultAgent, pairing with suspendAll in case 136.
        case 110:
            call.releaseInputStream();
            ((AbleDefaultAgent)dfAgent).resumeAll();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // resumeEnabledEventProcessing goes through AbleObject, pairing with
        // suspendEnabledEventProcessing in case 137.
        case 111:
            call.releaseInputStream();
            ((AbleObject)dfAgent).resumeEnabledEventProcessing();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // The no-argument saveToFile goes through AbleObject; case 113 passes an explicit file
        // name, read as a String.
        case 112:
            call.releaseInputStream();
            ((AbleObject)dfAgent).saveToFile();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // saveToFile with a name. The file is written where the agent runs, and any exception from
        // the save reaches the caller unwrapped.
        case 113:
        {
            String fileName;
            try
            {
                ObjectInput input = call.getInputStream();
                fileName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).saveToFile(fileName);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // search takes a FipaDfAgentDescription as a template and returns a Vector, called without
        // a cast.
        case 114:
        {
            FipaDfAgentDescription description;
            try
            {
                ObjectInput input = call.getInputStream();
                description = (FipaDfAgentDescription)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The Vector of matches is serialized whole; an empty Vector and a null return reach
            // the caller as two different values.
            Vector matches = dfAgent.search(description);
            try
            {
                call.getResultStream(true).writeObject(matches);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setAbleEventProcessingEnabled reads a primitive int, so only IOException is handled; the
        // value is the same kind case 17 returns.
        case 115:
        {
            int processingEnabled;
            try
            {
                ObjectInput input = call.getInputStream();
                // readInt consumes exactly four bytes; the caller must have written the value with
                // writeInt, not as a boxed Integer object.
                processingEnabled = input.readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setAbleEventProcessingEnabled(processingEnabled);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setActiveDataSource reads one boolean with readBoolean and goes through
        // AbleDefaultAgent; case 56 reads it back.
        case 116:
        {
            boolean flag;
            try
            {
                ObjectInput input = call.getInputStream();
                // A boolean takes one byte in the stream; a caller that wrote it as an object
                // would be misread here.
                flag = input.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).setActiveDataSource(flag);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setChanged reads a boolean and goes through AbleObject; case 57 reports the flag.
        case 117:
        {
            boolean flag;
            try
            {
                ObjectInput input = call.getInputStream();
                flag = input.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setChanged(flag);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setComment reads a String as an object, so null is allowed through; case 24 returns the
        // stored comment.
        case 118:
        {
            String comment;
            try
            {
                ObjectInput input = call.getInputStream();
                comment = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setComment(comment);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setDataFlowEnabled reads a boolean; case 59 reports it.
        case 119:
        {
            boolean flag;
            try
            {
                ObjectInput input = call.getInputStream();
                flag = input.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setDataFlowEnabled(flag);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setEffectors replaces the effector table with a Hashtable sent by the caller. The table
        // the agent receives is a deserialized copy, separate from anything the caller keeps.
        case 120:
        {
            Hashtable effectors;
            try
            {
                ObjectInput input = call.getInputStream();
                effectors = (Hashtable)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).setEffectors(effectors);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setFileName reads a String; case 28 returns it.
        case 121:
        {
            String fileName;
            try
            {
                ObjectInput input = call.getInputStream();
                fileName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setFileName(fileName);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The indexed setInputBuffer reads a primitive int and then an object from the same
        // stream. The order is fixed, so a caller must write the int first and the value second.
        case 122:
        {
            int index;
            Object value;
            try
            {
                ObjectInput input = call.getInputStream();
                // The int is read before the object; if the stream ends early, EOFException is
                // raised here and the object read is never attempted.
                index = input.readInt();
                // The value is read uncast, so any object or null can be stored at the index.
                value = input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setInputBuffer(index, value);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The single-argument setInputBuffer takes the whole buffer as one object and is called
        // through AbleObject, in contrast to the indexed form in case 122.
        case 123:
        {
            Object buffer;
            try
            {
                ObjectInput input = call.getInputStream();
                buffer = input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setInputBuffer(buffer);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setLogger receives a com.ibm.logging.Logger by deserialization, so the logger the agent
        // gets is rebuilt from the stream, not the caller's object.
        case 124:
        {
            Logger logger;
            try
            {
                ObjectInput input = call.getInputStream();
                logger = (Logger)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setLogger(logger);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setName reads a String through AbleObject; case 34 returns it.
        case 125:
        {
            String name;
            try
            {
                ObjectInput input = call.getInputStream();
                name = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setName(name);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The indexed setOutputBuffer has the same int-then-object layout as case 122, but writes
        // to the output buffer.
        case 126:
        {
            int index;
            Object value;
            try
            {
                ObjectInput input = call.getInputStream();
                // As in case 122, the int has to come before the object in the stream.
                index = input.readInt();
                value = input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setOutputBuffer(index, value);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // The whole-buffer setOutputBuffer, mirroring case 123 on the output side.
        case 127:
        {
            Object buffer;
            try
            {
                ObjectInput input = call.getInputStream();
                buffer = input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setOutputBuffer(buffer);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setParent reads an AbleBeanContainer; the container the agent stores is the object
        // produced by deserialization.
        case 128:
        {
            AbleBeanContainer parent;
            try
            {
                ObjectInput input = call.getInputStream();
                parent = (AbleBeanContainer)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setParent(parent);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setProcessList reads a Vector and goes through AbleDefaultAgent; case 41 returns the
        // list.
        case 129:
        {
            Vector processList;
            try
            {
                ObjectInput input = call.getInputStream();
                processList = (Vector)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).setProcessList(processList);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setSensors replaces the sensor table with a Hashtable, mirroring case 120 for effectors.
        case 130:
        {
            Hashtable sensors;
            try
            {
                ObjectInput input = call.getInputStream();
                sensors = (Hashtable)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleDefaultAgent)dfAgent).setSensors(sensors);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setSleepTime reads a primitive long; since no class is loaded, only IOException is
        // handled.
        case 131:
        {
            long sleepTime;
            try
            {
                ObjectInput input = call.getInputStream();
                // readLong needs eight bytes; the caller must write the value with writeLong.
                sleepTime = input.readLong();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setSleepTime(sleepTime);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setState reads a primitive int through AbleObject; case 47 returns it.
        case 132:
        {
            int state;
            try
            {
                ObjectInput input = call.getInputStream();
                // Any int is accepted here; this skeleton applies no range check before handing it
                // to setState.
                state = input.readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setState(state);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // setTimerEventProcessingEnabled reads a boolean; case 60 reports it and case 88 runs a
        // timer step directly.
        case 133:
        {
            boolean flag;
            try
            {
                ObjectInput input = call.getInputStream();
                flag = input.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            ((AbleObject)dfAgent).setTimerEventProcessingEnabled(flag);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // startEnabledEventProcessing goes through AbleObject with no arguments; this is the start
        // control next to the stop, suspend, resume and restart cases 92, 137, 111 and 106.
        case 134:
            call.releaseInputStream();
            ((AbleObject)dfAgent).startEnabledEventProcessing();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // suspendAgent goes through FipaAgentDefaultAgent, pairing with resumeAgent in case 109.
        case 135:
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).suspendAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // suspendAll goes through AbleDefaultAgent, pairing with resumeAll in case 110.
        case 136:
            call.releaseInputStream();
            ((AbleDefaultAgent)dfAgent).suspendAll();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // suspendEnabledEventProcessing goes through AbleObject, pairing with case 111.
        case 137:
            call.releaseInputStream();
            ((AbleObject)dfAgent).suspendEnabledEventProcessing();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // waitAgent goes through FipaAgentDefaultAgent. The reply is written only when waitAgent
        // returns, so a blocking wait keeps the caller waiting too.
        case 138:
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).waitAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // wakeUpAgent goes through FipaAgentDefaultAgent and is the last numbered operation, 139.
        case 139:
            call.releaseInputStream();
            ((FipaAgentDefaultAgent)dfAgent).wakeUpAgent();
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // Reached only when a non-negative opnum passed the interface-hash check but matches no
        // case, for example opnum 140 with the matching interface hash. A negative opnum never
        // gets here, because the hash branch either assigns 0 to 139 or throws first.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * The second half of the Skeleton contract: reports the signature table, in operation-number
     * order.
     */
    public Operation[] getOperations()
    {
        // Cloning an array is shallow. The caller gets its own array, so replacing or reordering
        // entries in it leaves the static table as it was, but the Operation objects themselves
        // are shared.
        return (Operation[])operations.clone();
    }
}
