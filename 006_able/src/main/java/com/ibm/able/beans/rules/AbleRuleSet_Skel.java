/*
 * Receives remote calls for an AbleRuleSet and replays each one on the local object. dispatch
 * turns the call's operation number into an index into the operations table; when that number is
 * negative, it uses a per-method hash instead. It then reads the arguments from the call's input
 * stream, invokes the matching AbleRuleSet method, and writes any return value to the result
 * stream. The operations array, the hash chain and the switch cases share one ordering, so index n
 * means the same method in all three. Read failures become UnmarshalException and write failures
 * become MarshalException, while exceptions thrown by the server method itself pass through
 * uncaught.
 */
package com.ibm.able.beans.rules;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AblePropertyConnection;
import com.ibm.able.AblePropertyConnectionManager;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleSensor;
import com.ibm.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.SkeletonMismatchException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds no instance state, only the two static constants below, so one instance can serve any
 * number of calls and AbleRuleSet targets, since the target object is passed in to each dispatch
 * call.
 */
public final class AbleRuleSet_Skel implements java.rmi.server.Skeleton {

	/**
	 * Signature table indexed by operation number, with entries sorted by method name and then
	 * parameter list. Position n must stay the method that switch case n handles and that the nth
	 * hash branch selects; inserting an entry shifts every later index and would break that match.
	 * Overloads such as init() and init(Object) take separate slots, 35 and 36.
	 */
	private static final java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
		new java.rmi.server.Operation("void addDestBufferConnection(com.ibm.able.AbleBufferConnection)"),
		new java.rmi.server.Operation("void addEffector(com.ibm.able.beans.AbleEffector)"),
		new java.rmi.server.Operation("void addPropertyChangeListener(java.beans.PropertyChangeListener)"),
		new java.rmi.server.Operation("void addPropertyConnection(com.ibm.able.AblePropertyConnection)"),
		new java.rmi.server.Operation("void addSensor(com.ibm.able.beans.AbleSensor)"),
		new java.rmi.server.Operation("void addSourceBufferConnection(com.ibm.able.AbleBufferConnection)"),
		new java.rmi.server.Operation("void dataChanged(java.lang.Object)"),
		new java.rmi.server.Operation("void flushAbleEventQueue()"),
		new java.rmi.server.Operation("java.util.Vector getAbleEventListeners()"),
		new java.rmi.server.Operation("int getAbleEventProcessingEnabled()"),
		new java.rmi.server.Operation("int getAbleEventQueueSize()"),
		new java.rmi.server.Operation("java.lang.String getComment()"),
		new java.rmi.server.Operation("java.util.Vector getDestBufferConnections()"),
		new java.rmi.server.Operation("java.util.Hashtable getEffectors()"),
		new java.rmi.server.Operation("java.lang.String getFileName()"),
		new java.rmi.server.Operation("java.lang.Object getInputBuffer()"),
		new java.rmi.server.Operation("java.lang.Object getInputBuffer(int)"),
		new java.rmi.server.Operation("java.lang.String getInputBufferAsStringArray()[]"),
		new java.rmi.server.Operation("java.util.Enumeration getInputBufferContents()"),
		new java.rmi.server.Operation("com.ibm.logging.Logger getLogger()"),
		new java.rmi.server.Operation("java.lang.String getName()"),
		new java.rmi.server.Operation("java.lang.Object getOutputBuffer()"),
		new java.rmi.server.Operation("java.lang.Object getOutputBuffer(int)"),
		new java.rmi.server.Operation("java.lang.String getOutputBufferAsStringArray()[]"),
		new java.rmi.server.Operation("java.util.Enumeration getOutputBufferContents()"),
		new java.rmi.server.Operation("com.ibm.able.AbleBeanContainer getParent()"),
		new java.rmi.server.Operation("com.ibm.able.AblePropertyConnectionManager getPropertyConnectionManager()"),
		new java.rmi.server.Operation("java.util.Hashtable getSensors()"),
		new java.rmi.server.Operation("long getSleepTime()"),
		new java.rmi.server.Operation("java.util.Vector getSourceBufferConnections()"),
		new java.rmi.server.Operation("int getState()"),
		new java.rmi.server.Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
		new java.rmi.server.Operation("boolean hasInputBuffer()"),
		new java.rmi.server.Operation("boolean hasOutputBuffer()"),
		new java.rmi.server.Operation("void init()"),
		new java.rmi.server.Operation("void init(java.lang.Object)"),
		new java.rmi.server.Operation("java.lang.Object invokeEffector(java.lang.String, java.lang.Object[])"),
		new java.rmi.server.Operation("java.lang.Object invokeSensor(java.lang.String, java.lang.Object[])"),
		new java.rmi.server.Operation("boolean isChanged()"),
		new java.rmi.server.Operation("boolean isConnectable()"),
		new java.rmi.server.Operation("boolean isDataFlowEnabled()"),
		new java.rmi.server.Operation("boolean isTimerEventProcessingEnabled()"),
		new java.rmi.server.Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"),
		new java.rmi.server.Operation("void process()"),
		new java.rmi.server.Operation("void processAbleEvent(com.ibm.able.AbleEvent)"),
		new java.rmi.server.Operation("void processBufferConnections()"),
		new java.rmi.server.Operation("void processNoEventProcessingEnabledSituation()"),
		new java.rmi.server.Operation("void processTimerEvent()"),
		new java.rmi.server.Operation("void propertyChange(java.beans.PropertyChangeEvent)"),
		new java.rmi.server.Operation("void quitAll()"),
		new java.rmi.server.Operation("void quitEnabledEventProcessing()"),
		new java.rmi.server.Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
		new java.rmi.server.Operation("void removeAllBufferConnections()"),
		new java.rmi.server.Operation("void removeDestBufferConnection(com.ibm.able.AbleBufferConnection)"),
		new java.rmi.server.Operation("void removeEffector(java.lang.String)"),
		new java.rmi.server.Operation("void removePropertyChangeListener(java.beans.PropertyChangeListener)"),
		new java.rmi.server.Operation("void removePropertyConnection(com.ibm.able.AblePropertyConnection)"),
		new java.rmi.server.Operation("void removeSensor(java.lang.String)"),
		new java.rmi.server.Operation("void removeSourceBufferConnection(com.ibm.able.AbleBufferConnection)"),
		new java.rmi.server.Operation("void reset()"),
		new java.rmi.server.Operation("void restartEnabledEventProcessing()"),
		new java.rmi.server.Operation("com.ibm.able.AbleBean restoreFromFile()"),
		new java.rmi.server.Operation("com.ibm.able.AbleBean restoreFromFile(java.lang.String)"),
		new java.rmi.server.Operation("void resumeAll()"),
		new java.rmi.server.Operation("void resumeEnabledEventProcessing()"),
		new java.rmi.server.Operation("void saveToFile()"),
		new java.rmi.server.Operation("void saveToFile(java.lang.String)"),
		new java.rmi.server.Operation("void setAbleEventProcessingEnabled(int)"),
		new java.rmi.server.Operation("void setChanged(boolean)"),
		new java.rmi.server.Operation("void setComment(java.lang.String)"),
		new java.rmi.server.Operation("void setDataFlowEnabled(boolean)"),
		new java.rmi.server.Operation("void setEffectors(java.util.Hashtable)"),
		new java.rmi.server.Operation("void setFileName(java.lang.String)"),
		new java.rmi.server.Operation("void setInputBuffer(int, java.lang.Object)"),
		new java.rmi.server.Operation("void setInputBuffer(java.lang.Object)"),
		new java.rmi.server.Operation("void setLogger(com.ibm.logging.Logger)"),
		new java.rmi.server.Operation("void setName(java.lang.String)"),
		new java.rmi.server.Operation("void setOutputBuffer(int, java.lang.Object)"),
		new java.rmi.server.Operation("void setOutputBuffer(java.lang.Object)"),
		new java.rmi.server.Operation("void setParent(com.ibm.able.AbleBeanContainer)"),
		new java.rmi.server.Operation("void setSensors(java.util.Hashtable)"),
		new java.rmi.server.Operation("void setSleepTime(long)"),
		new java.rmi.server.Operation("void setState(int)"),
		new java.rmi.server.Operation("void setTimerEventProcessingEnabled(boolean)"),
		new java.rmi.server.Operation("void startEnabledEventProcessing()"),
		new java.rmi.server.Operation("void suspendAll()"),
		new java.rmi.server.Operation("void suspendEnabledEventProcessing()")
	};

	/**
	 * Checked against the caller's hash only when a non-negative operation number arrives. A
	 * caller built against a different interface is rejected with SkeletonMismatchException before
	 * any argument is read.
	 */
	private static final long interfaceHash = -3206795243935761880L;

		/**
		 * Handles one call in a fixed order: settle opnum, cast the target, then run the one case
		 * for that opnum. Exceptions thrown by the invoked AbleRuleSet method are not caught and
		 * leave through the throws Exception clause, so no result stream is opened for them here
		 * and the caller sees the exception rather than a normal return.
		 */
		public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
			throws Exception
		{
		// A negative opnum means the caller did not name a table position but identified the
		// method by its own hash. For that reason the interface hash is not checked on this path,
		// and each method is matched one by one instead.
		if (opnum < 0) {
			// Each constant selects exactly one table index. For example, the first hash sets
			// opnum to 0, and the switch then runs addAbleEventListener. A hash that matches none
			// of the 88 branches throws UnmarshalException before the input stream is touched or
			// any server method runs.
			if (hash == -3309135375342833441L) opnum = 0;
			else if (hash == -4473484378239434517L) opnum = 1;
			else if (hash == -681566704264293L) opnum = 2;
			else if (hash == -2847037476963366769L) opnum = 3;
			else if (hash == 3897676223374254535L) opnum = 4;
			else if (hash == 8106492931482823847L) opnum = 5;
			else if (hash == 1747743906426368211L) opnum = 6;
			else if (hash == -3877101276147584439L) opnum = 7;
			else if (hash == -747625941996353986L) opnum = 8;
			else if (hash == -5096293801043140781L) opnum = 9;
			else if (hash == -8172888589742032037L) opnum = 10;
			else if (hash == -7871394217848812200L) opnum = 11;
			else if (hash == 5198810320274731595L) opnum = 12;
			else if (hash == 209971309320797533L) opnum = 13;
			else if (hash == -7739660782652515571L) opnum = 14;
			else if (hash == 2060938455315091100L) opnum = 15;
			else if (hash == -2871844075444052819L) opnum = 16;
			else if (hash == 832264349285551087L) opnum = 17;
			else if (hash == -9020606374634018639L) opnum = 18;
			else if (hash == -6794933318290470425L) opnum = 19;
			else if (hash == 4585608716452997807L) opnum = 20;
			else if (hash == 6317137956467216454L) opnum = 21;
			else if (hash == 4881993886427453092L) opnum = 22;
			else if (hash == -6823750895178568963L) opnum = 23;
			else if (hash == 7893343614420521722L) opnum = 24;
			else if (hash == 7967710558000105678L) opnum = 25;
			else if (hash == -5440077107021849506L) opnum = 26;
			else if (hash == -3676162077627644999L) opnum = 27;
			else if (hash == 1647782916526190943L) opnum = 28;
			else if (hash == -3998714153264194041L) opnum = 29;
			else if (hash == -2279726058201689745L) opnum = 30;
			else if (hash == 905183520575560769L) opnum = 31;
			else if (hash == 7087580489249477045L) opnum = 32;
			else if (hash == 2417095782266366819L) opnum = 33;
			else if (hash == -3683233326009295797L) opnum = 34;
			else if (hash == 8836626291184730322L) opnum = 35;
			else if (hash == -5959005821997279769L) opnum = 36;
			else if (hash == 3304412905257451410L) opnum = 37;
			else if (hash == -5387553846588277919L) opnum = 38;
			else if (hash == 932627984322098580L) opnum = 39;
			else if (hash == -3859746909604356783L) opnum = 40;
			else if (hash == 8750469024391493107L) opnum = 41;
			else if (hash == 5862722680596311072L) opnum = 42;
			else if (hash == 5221663015649644018L) opnum = 43;
			else if (hash == 7979024585889256685L) opnum = 44;
			else if (hash == 8601779735729293421L) opnum = 45;
			else if (hash == -1433758311735350751L) opnum = 46;
			else if (hash == -2231290449645128743L) opnum = 47;
			else if (hash == -6529164313889141381L) opnum = 48;
			else if (hash == -2587271990934193957L) opnum = 49;
			else if (hash == -9153299338994138643L) opnum = 50;
			else if (hash == 3287327007931694476L) opnum = 51;
			else if (hash == -6827713414703735385L) opnum = 52;
			else if (hash == 835617523427224899L) opnum = 53;
			else if (hash == 4758092505748335343L) opnum = 54;
			else if (hash == -9207402955887625532L) opnum = 55;
			else if (hash == 5730069480294669141L) opnum = 56;
			else if (hash == 5706005416663057275L) opnum = 57;
			else if (hash == 4804113530082365139L) opnum = 58;
			else if (hash == -6960588069718925148L) opnum = 59;
			else if (hash == 7419395615006395270L) opnum = 60;
			else if (hash == -5994905071006716303L) opnum = 61;
			else if (hash == 1680280847646112402L) opnum = 62;
			else if (hash == -2682969367196041575L) opnum = 63;
			else if (hash == 6544465639644633234L) opnum = 64;
			else if (hash == 759065683268146259L) opnum = 65;
			else if (hash == -6351130122694249088L) opnum = 66;
			else if (hash == -5961597840165960159L) opnum = 67;
			else if (hash == 1123269887150609898L) opnum = 68;
			else if (hash == 4274197646426050382L) opnum = 69;
			else if (hash == -3079548749991753500L) opnum = 70;
			else if (hash == 1574566237082999615L) opnum = 71;
			else if (hash == -4693663937669133441L) opnum = 72;
			else if (hash == -7411268122787187703L) opnum = 73;
			else if (hash == -8349513489034533701L) opnum = 74;
			else if (hash == 6900874583645305087L) opnum = 75;
			else if (hash == -1706528398436127313L) opnum = 76;
			else if (hash == 1344297395548290975L) opnum = 77;
			else if (hash == -224117967566008678L) opnum = 78;
			else if (hash == 5962081277422469024L) opnum = 79;
			else if (hash == -4918696357852281292L) opnum = 80;
			else if (hash == -246107414516753140L) opnum = 81;
			else if (hash == -3648006939784002347L) opnum = 82;
			else if (hash == -2106430383632207935L) opnum = 83;
			else if (hash == 6147477075364403815L) opnum = 84;
			else if (hash == 4653451373256765183L) opnum = 85;
			else if (hash == -6233952459992911930L) opnum = 86;
			else if (hash == 8876576248913069336L) opnum = 87;
			else throw new UnmarshalException("invalid method hash");
		} else {
			// With an explicit operation number, the whole interface must match, because a bare
			// position only means something against this exact table. A mismatch throws before the
			// switch, so no arguments are consumed and no server method runs.
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}

		// The cast happens after opnum is settled, so a bad hash is reported before a wrong target
		// type. If obj is not an AbleRuleSet, the ClassCastException propagates out of dispatch
		// uncaught.
		AbleRuleSet server = (AbleRuleSet) obj;
		// An explicit opnum outside 0 to 87 that passed the interface-hash check reaches the
		// default case and is rejected there. Every hash branch above sets an index that has its
		// own case.
		switch (opnum) {
		// Pattern for one-argument void calls: read the argument, release the input in finally,
		// invoke the server, then call getResultStream(true) and write nothing. The true argument
		// reports a normal return to the caller.
		case 0: { // addAbleEventListener(AbleEventListener)
			AbleEventListener $param_AbleEventListener_1;
			// The read sits in a try block, so both stream failures and an argument class unknown
			// on this side become UnmarshalException. A null written by the caller reads back as
			// null, passes the cast, and reaches the server method as is.
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleEventListener_1 = (AbleEventListener) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Placed in finally so the input stream is released even when reading throws,
				// before the UnmarshalException leaves dispatch.
				theCall.releaseInputStream();
			}
			// Runs only after the input stream has been released, so the server method works
			// solely with the decoded argument.
			server.addAbleEventListener($param_AbleEventListener_1);
			try {
				// Requested even though a void method has nothing to write, because opening the
				// result stream with true is how success is reported. An IOException here becomes
				// MarshalException after the server method has already run.
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same shape as case 0. The cast to AbleBufferConnection is inside the try, but
		// ClassCastException is not one of the caught types, so a wrong object type escapes as
		// ClassCastException rather than UnmarshalException.
		case 1: { // addDestBufferConnection(AbleBufferConnection)
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			// A server exception here skips the getResultStream call below, so no success reply is
			// started for a failed call.
			server.addDestBufferConnection($param_AbleBufferConnection_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The effector object is decoded from the stream, and addEffector receives exactly what
		// readObject produced, null included.
		case 2: { // addEffector(AbleEffector)
			AbleEffector $param_AbleEffector_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleEffector_1 = (AbleEffector) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.addEffector($param_AbleEffector_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The listener arrives through object deserialization, so its class must be loadable on
		// this side. Otherwise ClassNotFoundException is wrapped in UnmarshalException before
		// addPropertyChangeListener is reached.
		case 3: { // addPropertyChangeListener(PropertyChangeListener)
			PropertyChangeListener $param_PropertyChangeListener_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_PropertyChangeListener_1 = (PropertyChangeListener) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.addPropertyChangeListener($param_PropertyChangeListener_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// A stream that ends before the AblePropertyConnection is fully read throws an
		// IOException, which surfaces as UnmarshalException, and the connection is never added.
		case 4: { // addPropertyConnection(AblePropertyConnection)
			AblePropertyConnection $param_AblePropertyConnection_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AblePropertyConnection_1 = (AblePropertyConnection) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.addPropertyConnection($param_AblePropertyConnection_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Counterpart of case 2 for sensors, with the same read, release, invoke and reply order.
		// Removal goes through case 58 by name rather than by object.
		case 5: { // addSensor(AbleSensor)
			AbleSensor $param_AbleSensor_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleSensor_1 = (AbleSensor) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.addSensor($param_AbleSensor_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Cases 1, 6, 54 and 59 share this argument type. Only the opnum decides whether the
		// connection is added or removed, and on which side, so the table order must stay intact.
		case 6: { // addSourceBufferConnection(AbleBufferConnection)
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.addSourceBufferConnection($param_AbleBufferConnection_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The cast to Object can never fail, so any value that deserializes, null included,
		// reaches dataChanged without type checks here.
		case 7: { // dataChanged(Object)
			Object $param_Object_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_Object_1 = (Object) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.dataChanged($param_Object_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument pattern: the input stream is never opened for reading, and the try with an
		// empty finally only releases it before the server method runs.
		case 8: { // flushAbleEventQueue()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			// Runs with no input left to read; any exception propagates out before the result
			// stream is requested.
			server.flushAbleEventQueue();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Result-returning pattern: the value is computed before the result stream is opened. If
		// the server throws, no reply header for a normal return has been started.
		case 9: { // getAbleEventListeners()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Vector ret = server.getAbleEventListeners();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				// writeObject must serialize the whole Vector and every element in it. A
				// non-serializable element throws NotSerializableException, which is an
				// IOException, and the caller then gets MarshalException.
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// int results go through writeInt instead of writeObject, so they travel as four raw bytes
		// with no boxing. The caller must read them with the matching primitive read.
		case 10: { // getAbleEventProcessingEnabled()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			int ret = server.getAbleEventProcessingEnabled();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeInt(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same int-result path as case 10. The queue size is sampled once at the server call, so a
		// later change is not reflected in the reply.
		case 11: { // getAbleEventQueueSize()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			int ret = server.getAbleEventQueueSize();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeInt(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// A null comment is written as a null reference and does not make the reply fail.
		case 12: { // getComment()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			String ret = server.getComment();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Destination connections come back as a Vector, serialized like the listener Vector in
		// case 9. Each element must be serializable.
		case 13: { // getDestBufferConnections()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Vector ret = server.getDestBufferConnections();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The Hashtable is serialized with all its keys and values. One non-serializable entry
		// makes the write fail and turns the whole reply into MarshalException.
		case 14: { // getEffectors()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Hashtable ret = server.getEffectors();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same String-result path as case 12; a null file name reaches the caller as null.
		case 15: { // getFileName()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			String ret = server.getFileName();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The no-index overload of getInputBuffer. Its Object result can be anything serializable,
		// or null.
		case 16: { // getInputBuffer()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Object ret = server.getInputBuffer();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Primitive argument: readInt cannot throw ClassNotFoundException, so only IOException is
		// caught. An input stream that ends early gives EOFException wrapped in
		// UnmarshalException.
		case 17: { // getInputBuffer(int)
			int $param_int_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_int_1 = in.readInt();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			// No range check is done on the index here. A negative or oversized value reaches
			// getInputBuffer exactly as the caller sent it.
			Object ret = server.getInputBuffer($param_int_1);
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// A String array is written as one object with writeObject. A null result is written as
		// null rather than as an empty array.
		case 18: { // getInputBufferAsStringArray()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			String[] ret = server.getInputBufferAsStringArray();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The Enumeration is handed to writeObject as returned. If that object's class is not
		// serializable, the write fails and the caller receives MarshalException instead of the
		// contents.
		case 19: { // getInputBufferContents()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Enumeration ret = server.getInputBufferContents();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The Logger is written with writeObject like any other result, so the call only succeeds
		// if the returned logger object can be serialized.
		case 20: { // getLogger()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Logger ret = server.getLogger();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same String-result path as cases 12 and 15.
		case 21: { // getName()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			String ret = server.getName();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Output-side twin of case 16. It shares that case's handling of any serializable value or
		// null.
		case 22: { // getOutputBuffer()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Object ret = server.getOutputBuffer();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Output-side twin of case 17. The index is read with readInt, only IOException is caught,
		// and the value is forwarded unchecked.
		case 23: { // getOutputBuffer(int)
			int $param_int_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_int_1 = in.readInt();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			Object ret = server.getOutputBuffer($param_int_1);
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Output-side twin of case 18, written as a single String array object.
		case 24: { // getOutputBufferAsStringArray()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			String[] ret = server.getOutputBufferAsStringArray();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Output-side twin of case 19; the returned Enumeration must be serializable for the reply
		// to be written.
		case 25: { // getOutputBufferContents()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Enumeration ret = server.getOutputBufferContents();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The parent container is written with writeObject, so a null parent is returned as null
		// and a non-serializable parent ends in MarshalException.
		case 26: { // getParent()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			AbleBeanContainer ret = server.getParent();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The connection manager is returned through the same serialize-or-fail path as the other
		// object results.
		case 27: { // getPropertyConnectionManager()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			AblePropertyConnectionManager ret = server.getPropertyConnectionManager();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Sensors come back as a Hashtable, like effectors in case 14. Every key and value must be
		// serializable.
		case 28: { // getSensors()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Hashtable ret = server.getSensors();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// long results use writeLong, which writes eight bytes. The caller has to read them with
		// the matching primitive read to stay aligned on the stream.
		case 29: { // getSleepTime()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			long ret = server.getSleepTime();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeLong(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Source-side counterpart of case 13, returned as a serialized Vector.
		case 30: { // getSourceBufferConnections()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			Vector ret = server.getSourceBufferConnections();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// State is an int sent with writeInt. No mapping of its values is applied here; the raw
		// number reaches the caller.
		case 31: { // getState()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			int ret = server.getState();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeInt(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The event is deserialized before the call, so the AbleEvent class and anything it
		// references must be loadable on this side.
		case 32: { // handleAbleEvent(AbleEvent)
			AbleEvent $param_AbleEvent_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleEvent_1 = (AbleEvent) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.handleAbleEvent($param_AbleEvent_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// boolean results are written with writeBoolean, so the reply body is a single byte.
		case 33: { // hasInputBuffer()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			boolean ret = server.hasInputBuffer();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeBoolean(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Output-buffer counterpart of case 33, using the same single-byte boolean reply.
		case 34: { // hasOutputBuffer()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			boolean ret = server.hasOutputBuffer();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeBoolean(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// init() and init(Object) share a name. Only the opnum, 35 or 36, picks the overload, so
		// the two entries in operations must keep their order.
		case 35: { // init()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.init();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The one-argument init takes any deserializable Object. As in case 7, the cast cannot
		// fail, and null is passed on.
		case 36: { // init(Object)
			Object $param_Object_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_Object_1 = (Object) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.init($param_Object_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The two arguments are read in declaration order, the name first and then the Object
		// array. The caller writes them in that order, so swapping the reads would misread the
		// stream.
		case 37: { // invokeEffector(String, Object[])
			String $param_String_1;
			Object[] $param_arrayOf_Object_2;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
				// If the second object is not an Object[], the array cast fails with
				// ClassCastException rather than UnmarshalException. The array's elements arrive
				// already deserialized.
				$param_arrayOf_Object_2 = (Object[]) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			// The effector's return value can be of any type and is written with writeObject, so
			// it must be serializable or null for the reply to succeed.
			Object ret = server.invokeEffector($param_String_1, $param_arrayOf_Object_2);
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Sensor counterpart of case 37, with the same two reads in the same order and the same
		// serialize-or-fail rule for its result.
		case 38: { // invokeSensor(String, Object[])
			String $param_String_1;
			Object[] $param_arrayOf_Object_2;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
				$param_arrayOf_Object_2 = (Object[]) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			Object ret = server.invokeSensor($param_String_1, $param_arrayOf_Object_2);
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Single-byte boolean reply, as in case 33.
		case 39: { // isChanged()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			boolean ret = server.isChanged();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeBoolean(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Single-byte boolean reply, as in case 33.
		case 40: { // isConnectable()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			boolean ret = server.isConnectable();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeBoolean(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Single-byte boolean reply, as in case 33.
		case 41: { // isDataFlowEnabled()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			boolean ret = server.isDataFlowEnabled();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeBoolean(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Single-byte boolean reply, as in case 33.
		case 42: { // isTimerEventProcessingEnabled()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			boolean ret = server.isTimerEventProcessingEnabled();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeBoolean(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same event-argument path as case 32. Listeners are notified inside the server call,
		// before the reply is started.
		case 43: { // notifyAbleEventListeners(AbleEvent)
			AbleEvent $param_AbleEvent_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleEvent_1 = (AbleEvent) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.notifyAbleEventListeners($param_AbleEvent_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Takes no arguments. Any exception from process propagates to the caller before the
		// success reply is opened.
		case 44: { // process()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.process();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Third method taking an AbleEvent; cases 32, 43 and 45 differ only in which server method
		// receives the decoded event.
		case 45: { // processAbleEvent(AbleEvent)
			AbleEvent $param_AbleEvent_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleEvent_1 = (AbleEvent) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.processAbleEvent($param_AbleEvent_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call. Whatever processBufferConnections does with the registered
		// connections finishes before the reply is requested.
		case 46: { // processBufferConnections()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.processBufferConnections();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call following the same release, invoke and reply order as case 8.
		case 47: { // processNoEventProcessingEnabledSituation()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.processNoEventProcessingEnabledSituation();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call. Runs the timer handling once per remote request, synchronously
		// within dispatch.
		case 48: { // processTimerEvent()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.processTimerEvent();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The PropertyChangeEvent is deserialized in full, including its old and new values, so
		// those values must be loadable on this side as well.
		case 49: { // propertyChange(PropertyChangeEvent)
			PropertyChangeEvent $param_PropertyChangeEvent_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_PropertyChangeEvent_1 = (PropertyChangeEvent) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.propertyChange($param_PropertyChangeEvent_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call; cases 50, 64 and 86 form the quit, resume and suspend set for
		// everything.
		case 50: { // quitAll()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.quitAll();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call; cases 51, 61, 65, 85 and 87 cover quit, restart, resume, start
		// and suspend of enabled event processing.
		case 51: { // quitEnabledEventProcessing()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.quitEnabledEventProcessing();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Counterpart of case 0. The listener passed to removeAbleEventListener is the freshly
		// deserialized object.
		case 52: { // removeAbleEventListener(AbleEventListener)
			AbleEventListener $param_AbleEventListener_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleEventListener_1 = (AbleEventListener) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.removeAbleEventListener($param_AbleEventListener_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call that removes buffer connections on both sides in one request,
		// instead of separate calls through cases 54 and 59.
		case 53: { // removeAllBufferConnections()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.removeAllBufferConnections();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Counterpart of case 1, with the same AbleBufferConnection read and the same
		// ClassCastException behaviour.
		case 54: { // removeDestBufferConnection(AbleBufferConnection)
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.removeDestBufferConnection($param_AbleBufferConnection_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Removal is keyed by a String name, whereas addEffector in case 2 takes the effector
		// object. The name is read with readObject and may be null.
		case 55: { // removeEffector(String)
			String $param_String_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.removeEffector($param_String_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Counterpart of case 3, removing a deserialized PropertyChangeListener.
		case 56: { // removePropertyChangeListener(PropertyChangeListener)
			PropertyChangeListener $param_PropertyChangeListener_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_PropertyChangeListener_1 = (PropertyChangeListener) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.removePropertyChangeListener($param_PropertyChangeListener_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Counterpart of case 4, with the same AblePropertyConnection read.
		case 57: { // removePropertyConnection(AblePropertyConnection)
			AblePropertyConnection $param_AblePropertyConnection_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AblePropertyConnection_1 = (AblePropertyConnection) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.removePropertyConnection($param_AblePropertyConnection_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Sensor counterpart of case 55, keyed by a String name.
		case 58: { // removeSensor(String)
			String $param_String_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.removeSensor($param_String_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Counterpart of case 6 for the source side.
		case 59: { // removeSourceBufferConnection(AbleBufferConnection)
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.removeSourceBufferConnection($param_AbleBufferConnection_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call; reset finishes on the server before the success reply is opened.
		case 60: { // reset()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.reset();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call in the event-processing control group.
		case 61: { // restartEnabledEventProcessing()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.restartEnabledEventProcessing();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Returns an AbleBean. The restored bean must itself be serializable, or the reply fails
		// with MarshalException after the restore has already happened.
		case 62: { // restoreFromFile()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			AbleBean ret = server.restoreFromFile();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same as case 62, but the file name is read first, with readObject, and may be null.
		case 63: { // restoreFromFile(String)
			String $param_String_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			AbleBean ret = server.restoreFromFile($param_String_1);
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeObject(ret);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call in the quit, resume and suspend set.
		case 64: { // resumeAll()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.resumeAll();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call in the event-processing control group.
		case 65: { // resumeEnabledEventProcessing()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.resumeEnabledEventProcessing();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Void call with no arguments. Any exception from the save propagates out of dispatch
		// before the reply is opened.
		case 66: { // saveToFile()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.saveToFile();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The file name is read as an object, so a caller can send null, and saveToFile receives
		// it unchanged.
		case 67: { // saveToFile(String)
			String $param_String_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.saveToFile($param_String_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The int is read with readInt and forwarded without any check in this method.
		case 68: { // setAbleEventProcessingEnabled(int)
			int $param_int_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_int_1 = in.readInt();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setAbleEventProcessingEnabled($param_int_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// readBoolean reads one byte. As with the other primitive reads, only IOException is
		// possible, so there is a single catch.
		case 69: { // setChanged(boolean)
			boolean $param_boolean_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_boolean_1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setChanged($param_boolean_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// String argument read with readObject; a ClassNotFoundException cannot normally occur for
		// String, but it is still caught.
		case 70: { // setComment(String)
			String $param_String_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setComment($param_String_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same single-byte boolean read as case 69.
		case 71: { // setDataFlowEnabled(boolean)
			boolean $param_boolean_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_boolean_1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setDataFlowEnabled($param_boolean_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The whole Hashtable is deserialized before setEffectors runs. Every key and value class
		// must be loadable on this side.
		case 72: { // setEffectors(Hashtable)
			Hashtable $param_Hashtable_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_Hashtable_1 = (Hashtable) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setEffectors($param_Hashtable_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// String argument, forwarded unchanged, null included.
		case 73: { // setFileName(String)
			String $param_String_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setFileName($param_String_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The int index is read before the Object, matching the parameter order, so a
		// ClassNotFoundException can only come from the second read. The index is forwarded
		// without a range check.
		case 74: { // setInputBuffer(int, Object)
			int $param_int_1;
			Object $param_Object_2;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_int_1 = in.readInt();
				$param_Object_2 = (Object) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setInputBuffer($param_int_1, $param_Object_2);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Single-argument overload of setInputBuffer. The cast to Object cannot fail, so any
		// decoded value, null included, is stored through the server method.
		case 75: { // setInputBuffer(Object)
			Object $param_Object_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_Object_1 = (Object) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setInputBuffer($param_Object_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The Logger argument must be deserializable here, so its class has to be present on this
		// side for the call to reach setLogger.
		case 76: { // setLogger(Logger)
			Logger $param_Logger_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_Logger_1 = (Logger) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setLogger($param_Logger_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// String argument, forwarded unchanged, null included.
		case 77: { // setName(String)
			String $param_String_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setName($param_String_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Output-side twin of case 74, with the int read first and then the Object.
		case 78: { // setOutputBuffer(int, Object)
			int $param_int_1;
			Object $param_Object_2;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_int_1 = in.readInt();
				$param_Object_2 = (Object) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setOutputBuffer($param_int_1, $param_Object_2);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Output-side twin of case 75.
		case 79: { // setOutputBuffer(Object)
			Object $param_Object_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_Object_1 = (Object) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setOutputBuffer($param_Object_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// The container is deserialized before the call, so setParent receives whatever object
		// readObject built, or null.
		case 80: { // setParent(AbleBeanContainer)
			AbleBeanContainer $param_AbleBeanContainer_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_AbleBeanContainer_1 = (AbleBeanContainer) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setParent($param_AbleBeanContainer_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Sensor counterpart of case 72, with the whole Hashtable decoded before setSensors runs.
		case 81: { // setSensors(Hashtable)
			Hashtable $param_Hashtable_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_Hashtable_1 = (Hashtable) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setSensors($param_Hashtable_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// readLong takes eight bytes. Zero or negative values pass straight to setSleepTime, since
		// nothing here checks the range.
		case 82: { // setSleepTime(long)
			long $param_long_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_long_1 = in.readLong();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setSleepTime($param_long_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// readInt value forwarded as is; no check of allowed state numbers happens in this method.
		case 83: { // setState(int)
			int $param_int_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_int_1 = in.readInt();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setState($param_int_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Same single-byte boolean read as case 69.
		case 84: { // setTimerEventProcessingEnabled(boolean)
			boolean $param_boolean_1;
			try {
				ObjectInput in = theCall.getInputStream();
				$param_boolean_1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setTimerEventProcessingEnabled($param_boolean_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call in the event-processing control group.
		case 85: { // startEnabledEventProcessing()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.startEnabledEventProcessing();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// No-argument void call in the quit, resume and suspend set.
		case 86: { // suspendAll()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.suspendAll();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Last valid index. A method added to operations needs its own hash branch and a case
		// placed in the same position in the order.
		case 87: { // suspendEnabledEventProcessing()
			try {
				theCall.releaseInputStream();
			} finally {
			}
			server.suspendEnabledEventProcessing();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

		// Reached only by an explicit opnum that passed the interface-hash check but lies outside
		// 0 to 87. The hash path always lands on an existing case.
		default:
			throw new UnmarshalException("invalid method number");
		}
	}

	/**
	 * Hands out the signature table. clone returns a new array, so callers cannot reorder or
	 * replace the shared entries, though the Operation objects inside are the same ones.
	 */
	public java.rmi.server.Operation[] getOperations()
	{
		return (java.rmi.server.Operation[]) operations.clone();
	}
}
