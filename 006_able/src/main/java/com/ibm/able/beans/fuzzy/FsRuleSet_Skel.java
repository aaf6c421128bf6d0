/*
 * Receives remote calls aimed at an FsRuleSet object and turns each one into a direct call on that
 * object. dispatch first works out which method is wanted. A negative operation number means the
 * caller sent a per-method hash, which the long if-chain maps to an index. A non-negative number
 * is used as it is, once the caller's hash matches interfaceHash. The index then picks a switch
 * case that reads the arguments in declared order, releases the input stream, calls the matching
 * FsRuleSet method and opens the result stream for any return value. The operations table lists
 * the signatures in the same index order as the switch cases and the hash chain, so all three must
 * stay aligned.
 */
package com.ibm.able.beans.fuzzy;

import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AblePropertyConnection;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleSensor;
import com.ibm.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Hashtable;

/**
 * Holds no state of its own beyond the two static constants; the object to call on arrives as the
 * remote parameter of each dispatch.
 */
public final class FsRuleSet_Skel implements Skeleton {

	/**
	 * Signature table indexed by operation number: entry k names the FsRuleSet method that switch
	 * case k invokes, so entry 0 is addAbleEventListener and entry 87 is
	 * suspendEnabledEventProcessing. Each overload has its own entry, such as init() at 35 and
	 * init(Object) at 36. Inserting or moving an entry shifts every later index, so the switch
	 * cases and the opnum values set by the hash chain would also have to move.
	 */
	private static final Operation[] operations = { 
		new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"), 
		new Operation("void addDestBufferConnection(com.ibm.able.AbleBufferConnection)"), 
		new Operation("void addEffector(com.ibm.able.beans.AbleEffector)"), 
		new Operation("void addPropertyChangeListener(java.beans.PropertyChangeListener)"), 
		new Operation("void addPropertyConnection(com.ibm.able.AblePropertyConnection)"), 
		new Operation("void addSensor(com.ibm.able.beans.AbleSensor)"), 
		new Operation("void addSourceBufferConnection(com.ibm.able.AbleBufferConnection)"), 
		new Operation("void dataChanged(java.lang.Object)"), 
		new Operation("void flushAbleEventQueue()"), 
		new Operation("java.util.Vector getAbleEventListeners()"), 
		new Operation("int getAbleEventProcessingEnabled()"), 
		new Operation("int getAbleEventQueueSize()"), 
		new Operation("java.lang.String getComment()"), 
		new Operation("java.util.Vector getDestBufferConnections()"), 
		new Operation("java.util.Hashtable getEffectors()"), 
		new Operation("java.lang.String getFileName()"), 
		new Operation("java.lang.Object getInputBuffer()"), 
		new Operation("java.lang.Object getInputBuffer(int)"), 
		new Operation("java.lang.String getInputBufferAsStringArray()[]"), 
		new Operation("java.util.Enumeration getInputBufferContents()"), 
		new Operation("com.ibm.logging.Logger getLogger()"), 
		new Operation("java.lang.String getName()"), 
		new Operation("java.lang.Object getOutputBuffer()"), 
		new Operation("java.lang.Object getOutputBuffer(int)"), 
		new Operation("java.lang.String getOutputBufferAsStringArray()[]"), 
		new Operation("java.util.Enumeration getOutputBufferContents()"), 
		new Operation("com.ibm.able.AbleBeanContainer getParent()"), 
		new Operation("com.ibm.able.AblePropertyConnectionManager getPropertyConnectionManager()"), 
		new Operation("java.util.Hashtable getSensors()"), 
		new Operation("long getSleepTime()"), 
		new Operation("java.util.Vector getSourceBufferConnections()"), 
		new Operation("int getState()"), 
		new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"), 
		new Operation("boolean hasInputBuffer()"), 
		new Operation("boolean hasOutputBuffer()"), 
		new Operation("void init()"), 
		new Operation("void init(java.lang.Object)"), 
		new Operation("java.lang.Object invokeEffector(java.lang.String, java.lang.Object[])"), 
		new Operation("java.lang.Object invokeSensor(java.lang.String, java.lang.Object[])"), 
		new Operation("boolean isChanged()"), 
		new Operation("boolean isConnectable()"), 
		new Operation("boolean isDataFlowEnabled()"), 
		new Operation("boolean isTimerEventProcessingEnabled()"), 
		new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"), 
		new Operation("void process()"), 
		new Operation("void processAbleEvent(com.ibm.able.AbleEvent)"), 
		new Operation("void processBufferConnections()"), 
		new Operation("void processNoEventProcessingEnabledSituation()"), 
		new Operation("void processTimerEvent()"), 
		new Operation("void propertyChange(java.beans.PropertyChangeEvent)"), 
		new Operation("void quitAll()"), 
		new Operation("void quitEnabledEventProcessing()"), 
		new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"), 
		new Operation("void removeAllBufferConnections()"), 
		new Operation("void removeDestBufferConnection(com.ibm.able.AbleBufferConnection)"), 
		new Operation("void removeEffector(java.lang.String)"), 
		new Operation("void removePropertyChangeListener(java.beans.PropertyChangeListener)"), 
		new Operation("void removePropertyConnection(com.ibm.able.AblePropertyConnection)"), 
		new Operation("void removeSensor(java.lang.String)"), 
		new Operation("void removeSourceBufferConnection(com.ibm.able.AbleBufferConnection)"), 
		new Operation("void reset()"), 
		new Operation("void restartEnabledEventProcessing()"), 
		new Operation("com.ibm.able.AbleBean restoreFromFile()"), 
		new Operation("com.ibm.able.AbleBean restoreFromFile(java.lang.String)"), 
		new Operation("void resumeAll()"), 
		new Operation("void resumeEnabledEventProcessing()"), 
		new Operation("void saveToFile()"), 
		new Operation("void saveToFile(java.lang.String)"), 
		new Operation("void setAbleEventProcessingEnabled(int)"), 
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
		new Operation("void setSensors(java.util.Hashtable)"), 
		new Operation("void setSleepTime(long)"), 
		new Operation("void setState(int)"), 
		new Operation("void setTimerEventProcessingEnabled(boolean)"), 
		new Operation("void startEnabledEventProcessing()"), 
		new Operation("void suspendAll()"), 
		new Operation("void suspendEnabledEventProcessing()")
	};
	
	/**
	 * Compared with the hash the caller sends whenever it uses a non-negative operation number;
	 * any other value makes dispatch reject the call before the target is cast or any argument is
	 * read.
	 */
	private static final long interfaceHash = -3206795243935761880L;

	/**
	 * Decodes one incoming call and performs it on remote, which must be an FsRuleSet or the cast
	 * below throws ClassCastException. Failures while reading arguments surface as
	 * UnmarshalException, and failures while writing the reply surface as MarshalException.
	 * Anything the FsRuleSet method itself throws is not caught here, so it leaves dispatch
	 * unchanged.
	 */
	public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
		throws Exception
	{
		// A negative opnum selects lookup by hash: the hash alone identifies the method, and opnum
		// is overwritten with the index found below. For example, opnum -1 with hash
		// -3309135375342833441 becomes opnum 0 and runs addAbleEventListener.
		if (opnum < 0) {
			// The chain compares hash against one constant per operation, setting opnum to 0
			// through 87 in table order, so a lookup costs at most 88 comparisons and stops at the
			// first equal constant.
			if (hash == -3309135375342833441L) {
				opnum = 0;
			} else if (hash == -4473484378239434517L) {
				opnum = 1;
			} else if (hash == -681566704264293L) {
				opnum = 2;
			} else if (hash == -2847037476963366769L) {
				opnum = 3;
			} else if (hash == 3897676223374254535L) {
				opnum = 4;
			} else if (hash == 8106492931482823847L) {
				opnum = 5;
			} else if (hash == 1747743906426368211L) {
				opnum = 6;
			} else if (hash == -3877101276147584439L) {
				opnum = 7;
			} else if (hash == -747625941996353986L) {
				opnum = 8;
			} else if (hash == -5096293801043140781L) {
				opnum = 9;
			} else if (hash == -8172888589742032037L) {
				opnum = 10;
			} else if (hash == -7871394217848812200L) {
				opnum = 11;
			} else if (hash == 5198810320274731595L) {
				opnum = 12;
			} else if (hash == 209971309320797533L) {
				opnum = 13;
			} else if (hash == -7739660782652515571L) {
				opnum = 14;
			} else if (hash == 2060938455315091100L) {
				opnum = 15;
			} else if (hash == -2871844075444052819L) {
				opnum = 16;
			} else if (hash == 832264349285551087L) {
				opnum = 17;
			} else if (hash == -9020606374634018639L) {
				opnum = 18;
			} else if (hash == -6794933318290470425L) {
				opnum = 19;
			} else if (hash == 4585608716452997807L) {
				opnum = 20;
			} else if (hash == 6317137956467216454L) {
				opnum = 21;
			} else if (hash == 4881993886427453092L) {
				opnum = 22;
			} else if (hash == -6823750895178568963L) {
				opnum = 23;
			} else if (hash == 7893343614420521722L) {
				opnum = 24;
			} else if (hash == 7967710558000105678L) {
				opnum = 25;
			} else if (hash == -5440077107021849506L) {
				opnum = 26;
			} else if (hash == -3676162077627644999L) {
				opnum = 27;
			} else if (hash == 1647782916526190943L) {
				opnum = 28;
			} else if (hash == -3998714153264194041L) {
				opnum = 29;
			} else if (hash == -2279726058201689745L) {
				opnum = 30;
			} else if (hash == 905183520575560769L) {
				opnum = 31;
			} else if (hash == 7087580489249477045L) {
				opnum = 32;
			} else if (hash == 2417095782266366819L) {
				opnum = 33;
			} else if (hash == -3683233326009295797L) {
				opnum = 34;
			} else if (hash == 8836626291184730322L) {
				opnum = 35;
			} else if (hash == -5959005821997279769L) {
				opnum = 36;
			} else if (hash == 3304412905257451410L) {
				opnum = 37;
			} else if (hash == -5387553846588277919L) {
				opnum = 38;
			} else if (hash == 932627984322098580L) {
				opnum = 39;
			} else if (hash == -3859746909604356783L) {
				opnum = 40;
			} else if (hash == 8750469024391493107L) {
				opnum = 41;
			} else if (hash == 5862722680596311072L) {
				opnum = 42;
			} else if (hash == 5221663015649644018L) {
				opnum = 43;
			} else if (hash == 7979024585889256685L) {
				opnum = 44;
			} else if (hash == 8601779735729293421L) {
				opnum = 45;
			} else if (hash == -1433758311735350751L) {
				opnum = 46;
			} else if (hash == -2231290449645128743L) {
				opnum = 47;
			} else if (hash == -6529164313889141381L) {
				opnum = 48;
			} else if (hash == -2587271990934193957L) {
				opnum = 49;
			} else if (hash == -9153299338994138643L) {
				opnum = 50;
			} else if (hash == 3287327007931694476L) {
				opnum = 51;
			} else if (hash == -6827713414703735385L) {
				opnum = 52;
			} else if (hash == 835617523427224899L) {
				opnum = 53;
			} else if (hash == 4758092505748335343L) {
				opnum = 54;
			} else if (hash == -9207402955887625532L) {
				opnum = 55;
			} else if (hash == 5730069480294669141L) {
				opnum = 56;
			} else if (hash == 5706005416663057275L) {
				opnum = 57;
			} else if (hash == 4804113530082365139L) {
				opnum = 58;
			} else if (hash == -6960588069718925148L) {
				opnum = 59;
			} else if (hash == 7419395615006395270L) {
				opnum = 60;
			} else if (hash == -5994905071006716303L) {
				opnum = 61;
			} else if (hash == 1680280847646112402L) {
				opnum = 62;
			} else if (hash == -2682969367196041575L) {
				opnum = 63;
			} else if (hash == 6544465639644633234L) {
				opnum = 64;
			} else if (hash == 759065683268146259L) {
				opnum = 65;
			} else if (hash == -6351130122694249088L) {
				opnum = 66;
			} else if (hash == -5961597840165960159L) {
				opnum = 67;
			} else if (hash == 1123269887150609898L) {
				opnum = 68;
			} else if (hash == 4274197646426050382L) {
				opnum = 69;
			} else if (hash == -3079548749991753500L) {
				opnum = 70;
			} else if (hash == 1574566237082999615L) {
				opnum = 71;
			} else if (hash == -4693663937669133441L) {
				opnum = 72;
			} else if (hash == -7411268122787187703L) {
				opnum = 73;
			} else if (hash == -8349513489034533701L) {
				opnum = 74;
			} else if (hash == 6900874583645305087L) {
				opnum = 75;
			} else if (hash == -1706528398436127313L) {
				opnum = 76;
			} else if (hash == 1344297395548290975L) {
				opnum = 77;
			} else if (hash == -224117967566008678L) {
				opnum = 78;
			} else if (hash == 5962081277422469024L) {
				opnum = 79;
			} else if (hash == -4918696357852281292L) {
				opnum = 80;
			} else if (hash == -246107414516753140L) {
				opnum = 81;
			} else if (hash == -3648006939784002347L) {
				opnum = 82;
			} else if (hash == -2106430383632207935L) {
				opnum = 83;
			} else if (hash == 6147477075364403815L) {
				opnum = 84;
			} else if (hash == 4653451373256765183L) {
				opnum = 85;
			} else if (hash == -6233952459992911930L) {
				opnum = 86;
			} else if (hash == 8876576248913069336L) {
				opnum = 87;
			} else {
				// A negative opnum whose hash matches none of the 88 constants is rejected here,
				// before the target is cast or any argument is read.
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			// For a non-negative opnum the hash must equal interfaceHash. The opnum itself is not
			// range-checked here, so 88 or more passes this test and is rejected only by the
			// switch's default case. For example, opnum 12 with the interface hash runs
			// getComment, while opnum 12 with any other hash throws SkeletonMismatchException.
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}
		// The cast comes after the method is resolved, so an unknown hash or a mismatched
		// interface hash fails without depending on the target's type.
		FsRuleSet server = (FsRuleSet)remote;
		// Shared by every case that returns an object, arrays and collections included. Primitive
		// results use separately typed locals so they can be written with writeInt, writeLong or
		// writeBoolean.
		Object $result;
		// Every case keeps the same order: read all arguments, release the input stream, call the
		// method, then request the result stream with true to mark a normal return. Void methods
		// still call getResultStream(true), so a normal-return reply is started even though
		// nothing is written to it.
		switch (opnum) {
		case 0: {
			AbleEventListener $param_AbleEventListener_1;
			try {
				ObjectInput in = call.getInputStream();
				// The object read from the stream is cast to the parameter type. A stream holding
				// some other type throws ClassCastException, which is not among the caught
				// exceptions and so is not wrapped in UnmarshalException.
				$param_AbleEventListener_1 = (AbleEventListener) in.readObject();
			} catch (IOException e) {
				// IOException and ClassNotFoundException from readObject are both wrapped, with
				// the original as cause, so any failure to rebuild an argument reaches the caller
				// as one UnmarshalException type.
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Released in finally, so the input stream is given back whether reading succeeded
				// or threw, and it is released before the server method runs.
				call.releaseInputStream();
			}
			// Runs only after the argument is fully read. If addAbleEventListener throws, the
			// result stream is never requested and the exception leaves dispatch.
			server.addAbleEventListener($param_AbleEventListener_1);
			try {
				// The returned stream is ignored because the method is void; true marks the
				// outcome as a normal return rather than an exception.
				call.getResultStream(true);
			} catch (IOException e) {
				// Only the failure to open the reply is caught here. By this point the listener
				// has already been added, so a MarshalException does not undo that change on the
				// target.
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 1: {
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Cases 1 and 6 read the same argument type and differ only in the method called,
			// addDestBufferConnection here and addSourceBufferConnection in case 6. Their removal
			// counterparts are cases 54 and 59.
			server.addDestBufferConnection($param_AbleBufferConnection_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 2: {
			AbleEffector $param_AbleEffector_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleEffector_1 = (AbleEffector) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// addEffector takes the effector object itself, while removeEffector in case 55 takes
			// a String, so adding and removing an effector send different argument types.
			server.addEffector($param_AbleEffector_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 3: {
			PropertyChangeListener $param_PropertyChangeListener_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_PropertyChangeListener_1 = (PropertyChangeListener) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Paired with case 56, which reads the same listener type for
			// removePropertyChangeListener.
			server.addPropertyChangeListener($param_PropertyChangeListener_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 4: {
			AblePropertyConnection $param_AblePropertyConnection_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AblePropertyConnection_1 = (AblePropertyConnection) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.addPropertyConnection($param_AblePropertyConnection_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 5: {
			AbleSensor $param_AbleSensor_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleSensor_1 = (AbleSensor) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Adding a sensor takes the sensor object, but removeSensor in case 58 and
			// invokeSensor in case 38 refer to a sensor by String.
			server.addSensor($param_AbleSensor_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 6: {
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.addSourceBufferConnection($param_AbleBufferConnection_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 7: {
			Object $param_Object_1;
			try {
				ObjectInput in = call.getInputStream();
				// The cast to Object cannot fail, so dataChanged accepts any value that
				// deserializes, null included.
				$param_Object_1 = (Object) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.dataChanged($param_Object_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 8: {
			// With no arguments, the input stream is released at once without being read. Any
			// IOException from releasing is not wrapped and leaves dispatch as it is, since
			// dispatch declares throws Exception.
			call.releaseInputStream();
			server.flushAbleEventQueue();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 9: {
			call.releaseInputStream();
			$result = server.getAbleEventListeners();
			try {
				ObjectOutput out = call.getResultStream(true);
				// The Vector goes through writeObject, so it and each element must be
				// serializable. A failure there becomes a MarshalException after
				// getAbleEventListeners has already run.
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 10: {
			call.releaseInputStream();
			int $result_1 = server.getAbleEventProcessingEnabled();
			try {
				ObjectOutput out = call.getResultStream(true);
				// writeInt sends the raw int, so the receiving side must read it with readInt,
				// matching the int return type in the table's signature.
				out.writeInt($result_1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 11: {
			call.releaseInputStream();
			int $result_2 = server.getAbleEventQueueSize();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeInt($result_2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 12: {
			call.releaseInputStream();
			$result = server.getComment();
			try {
				ObjectOutput out = call.getResultStream(true);
				// A null comment is written as a null reference and arrives as null.
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 13: {
			call.releaseInputStream();
			// Destination connections are returned here and source connections in case 30; both
			// are Vectors written with writeObject.
			$result = server.getDestBufferConnections();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 14: {
			call.releaseInputStream();
			// getEffectors and getSensors in case 28 return Hashtables that are serialized whole
			// into the reply. Their setters, setEffectors and setSensors, are cases 72 and 81.
			$result = server.getEffectors();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 15: {
			call.releaseInputStream();
			// getFileName pairs with setFileName in case 73. The argument-free saveToFile() and
			// restoreFromFile() are separate operations, 66 and 62.
			$result = server.getFileName();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 16: {
			call.releaseInputStream();
			// Argument-free overload of getInputBuffer; the int overload is index 17. Overloads
			// are told apart only by their index, never by looking at the arguments.
			$result = server.getInputBuffer();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 17: {
			int $param_int_1;
			try {
				ObjectInput in = call.getInputStream();
				// Primitive arguments are read with the matching primitive read, so only
				// IOException can occur and there is no ClassNotFoundException handler. The int
				// reaches getInputBuffer(int) unchanged, with no range check at this layer.
				$param_int_1 = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			$result = server.getInputBuffer($param_int_1);
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 18: {
			call.releaseInputStream();
			$result = server.getInputBufferAsStringArray();
			try {
				ObjectOutput out = call.getResultStream(true);
				// The String array travels as one object through writeObject, so a null array and
				// a zero-length array arrive as different values.
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 19: {
			call.releaseInputStream();
			$result = server.getInputBufferContents();
			try {
				ObjectOutput out = call.getResultStream(true);
				// The Enumeration from getInputBufferContents is written with writeObject, so the
				// reply succeeds only if its runtime class is serializable; otherwise a
				// MarshalException follows the completed call.
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 20: {
			call.releaseInputStream();
			$result = server.getLogger();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 21: {
			call.releaseInputStream();
			// getName pairs with setName in case 77.
			$result = server.getName();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 22: {
			call.releaseInputStream();
			$result = server.getOutputBuffer();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 23: {
			int $param_int_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_int_1 = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Same shape as case 17 but for the output side; the argument-free overload is case
			// 22.
			$result = server.getOutputBuffer($param_int_1);
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 24: {
			call.releaseInputStream();
			// Output-side counterpart of case 18, with the same null versus empty-array behavior.
			$result = server.getOutputBufferAsStringArray();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 25: {
			call.releaseInputStream();
			$result = server.getOutputBufferContents();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 26: {
			call.releaseInputStream();
			$result = server.getParent();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 27: {
			call.releaseInputStream();
			// The declared return type is AblePropertyConnectionManager, but the value is held in
			// the Object-typed $result, so no import or cast of that type is needed to write it.
			$result = server.getPropertyConnectionManager();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 28: {
			call.releaseInputStream();
			$result = server.getSensors();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 29: {
			call.releaseInputStream();
			// The long result is written with writeLong. setSleepTime in case 82 reads it back
			// with readLong.
			long $result_3 = server.getSleepTime();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeLong($result_3);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 30: {
			call.releaseInputStream();
			$result = server.getSourceBufferConnections();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 31: {
			call.releaseInputStream();
			int $result_4 = server.getState();
			try {
				ObjectOutput out = call.getResultStream(true);
				// The state travels as a plain int in both directions: this case writes it, and
				// setState in case 83 reads it, with no range enforced at this layer.
				out.writeInt($result_4);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 32: {
			AbleEvent $param_AbleEvent_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleEvent_1 = (AbleEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// handleAbleEvent, notifyAbleEventListeners in case 43 and processAbleEvent in case 45
			// each take one AbleEvent read in the same way; only the invoked method differs.
			server.handleAbleEvent($param_AbleEvent_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 33: {
			call.releaseInputStream();
			boolean $result_5 = server.hasInputBuffer();
			try {
				ObjectOutput out = call.getResultStream(true);
				// Boolean results use writeBoolean and must be read back with readBoolean.
				out.writeBoolean($result_5);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 34: {
			call.releaseInputStream();
			boolean $result_6 = server.hasOutputBuffer();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeBoolean($result_6);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 35: {
			call.releaseInputStream();
			// init() and init(Object) in case 36 are separate operations, chosen only by the
			// resolved index.
			server.init();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 36: {
			Object $param_Object_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_Object_1 = (Object) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.init($param_Object_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 37: {
			String $param_String_1;
			Object[] $param_arrayOf_Object_2;
			try {
				ObjectInput in = call.getInputStream();
				// Arguments are read in declared order, name first and then the argument array, so
				// the sender must write them in that order. A null array is accepted and passed
				// through as null.
				$param_String_1 = (String) in.readObject();
				$param_arrayOf_Object_2 = (Object[]) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// The Object returned by invokeEffector is written with writeObject whatever its
			// runtime type, so a null result arrives as null.
			$result = server.invokeEffector($param_String_1, $param_arrayOf_Object_2);
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 38: {
			String $param_String_1;
			Object[] $param_arrayOf_Object_2;
			try {
				ObjectInput in = call.getInputStream();
				$param_String_1 = (String) in.readObject();
				$param_arrayOf_Object_2 = (Object[]) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Mirrors case 37 for sensors, with the same two-argument read sequence and the same
			// handling of the result.
			$result = server.invokeSensor($param_String_1, $param_arrayOf_Object_2);
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 39: {
			call.releaseInputStream();
			// isChanged pairs with setChanged in case 69, isDataFlowEnabled in case 41 with
			// setDataFlowEnabled in case 71, and isTimerEventProcessingEnabled in case 42 with
			// setTimerEventProcessingEnabled in case 84.
			boolean $result_7 = server.isChanged();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeBoolean($result_7);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 40: {
			call.releaseInputStream();
			boolean $result_8 = server.isConnectable();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeBoolean($result_8);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 41: {
			call.releaseInputStream();
			boolean $result_9 = server.isDataFlowEnabled();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeBoolean($result_9);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 42: {
			call.releaseInputStream();
			boolean $result_10 = server.isTimerEventProcessingEnabled();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeBoolean($result_10);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 43: {
			AbleEvent $param_AbleEvent_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleEvent_1 = (AbleEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.notifyAbleEventListeners($param_AbleEvent_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 44: {
			call.releaseInputStream();
			// process takes no arguments and returns nothing, so the whole exchange is release,
			// call and an empty normal-return reply. The same holds for cases 46, 47 and 48.
			server.process();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 45: {
			AbleEvent $param_AbleEvent_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleEvent_1 = (AbleEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.processAbleEvent($param_AbleEvent_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 46: {
			call.releaseInputStream();
			server.processBufferConnections();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 47: {
			call.releaseInputStream();
			server.processNoEventProcessingEnabledSituation();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 48: {
			call.releaseInputStream();
			server.processTimerEvent();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 49: {
			PropertyChangeEvent $param_PropertyChangeEvent_1;
			try {
				ObjectInput in = call.getInputStream();
				// If any class inside the serialized event cannot be loaded on this side,
				// readObject throws ClassNotFoundException, which becomes UnmarshalException, and
				// propertyChange is never called.
				$param_PropertyChangeEvent_1 = (PropertyChangeEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.propertyChange($param_PropertyChangeEvent_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 50: {
			call.releaseInputStream();
			// quitAll and the lifecycle calls in cases 51, 61, 64, 65, 85, 86 and 87 take no
			// arguments and return nothing. Each call's effect on the target happens before the
			// reply stream is opened, so a later MarshalException does not undo it.
			server.quitAll();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 51: {
			call.releaseInputStream();
			server.quitEnabledEventProcessing();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 52: {
			AbleEventListener $param_AbleEventListener_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleEventListener_1 = (AbleEventListener) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.removeAbleEventListener($param_AbleEventListener_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 53: {
			call.releaseInputStream();
			// removeAllBufferConnections takes no argument, unlike cases 54 and 59, which each
			// read one connection to remove.
			server.removeAllBufferConnections();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 54: {
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.removeDestBufferConnection($param_AbleBufferConnection_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 55: {
			String $param_String_1;
			try {
				ObjectInput in = call.getInputStream();
				// The effector is named by a String; a null name is passed straight through
				// because the cast accepts null.
				$param_String_1 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.removeEffector($param_String_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 56: {
			PropertyChangeListener $param_PropertyChangeListener_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_PropertyChangeListener_1 = (PropertyChangeListener) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.removePropertyChangeListener($param_PropertyChangeListener_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 57: {
			AblePropertyConnection $param_AblePropertyConnection_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AblePropertyConnection_1 = (AblePropertyConnection) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.removePropertyConnection($param_AblePropertyConnection_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 58: {
			String $param_String_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.removeSensor($param_String_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 59: {
			AbleBufferConnection $param_AbleBufferConnection_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleBufferConnection_1 = (AbleBufferConnection) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.removeSourceBufferConnection($param_AbleBufferConnection_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 60: {
			call.releaseInputStream();
			server.reset();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 61: {
			call.releaseInputStream();
			server.restartEnabledEventProcessing();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 62: {
			call.releaseInputStream();
			// The AbleBean returned by restoreFromFile is written into the reply with writeObject.
			// Case 63 is the overload that takes a file name.
			$result = server.restoreFromFile();
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 63: {
			String $param_String_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			$result = server.restoreFromFile($param_String_1);
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 64: {
			call.releaseInputStream();
			server.resumeAll();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 65: {
			call.releaseInputStream();
			server.resumeEnabledEventProcessing();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 66: {
			call.releaseInputStream();
			// saveToFile() and saveToFile(String) in case 67 return nothing, so a successful save
			// is signalled only by the normal-return reply. An exception thrown by the save leaves
			// dispatch instead.
			server.saveToFile();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 67: {
			String $param_String_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.saveToFile($param_String_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 68: {
			int $param_int_1;
			try {
				ObjectInput in = call.getInputStream();
				// The int goes to setAbleEventProcessingEnabled unchanged;
				// getAbleEventProcessingEnabled in case 10 returns the same type.
				$param_int_1 = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setAbleEventProcessingEnabled($param_int_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 69: {
			boolean $param_boolean_1;
			try {
				ObjectInput in = call.getInputStream();
				// readBoolean reads one byte, treating any nonzero value as true, so it matches
				// writeBoolean on the sending side.
				$param_boolean_1 = in.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setChanged($param_boolean_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 70: {
			String $param_String_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setComment($param_String_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 71: {
			boolean $param_boolean_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_boolean_1 = in.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setDataFlowEnabled($param_boolean_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 72: {
			Hashtable $param_Hashtable_1;
			try {
				ObjectInput in = call.getInputStream();
				// The whole Hashtable arrives as one object. Only the outer cast to Hashtable is
				// checked here, not its keys or values.
				$param_Hashtable_1 = (Hashtable) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setEffectors($param_Hashtable_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 73: {
			String $param_String_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setFileName($param_String_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 74: {
			int $param_int_1;
			Object $param_Object_2;
			try {
				ObjectInput in = call.getInputStream();
				// The int index is read before the object, following the declared order of
				// setInputBuffer(int, Object), so the sender must write the int first.
				$param_int_1 = in.readInt();
				$param_Object_2 = (Object) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// The index and value are handed over unchanged. Case 75 is the single-argument
			// overload and case 78 the output-side equivalent.
			server.setInputBuffer($param_int_1, $param_Object_2);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 75: {
			Object $param_Object_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_Object_1 = (Object) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setInputBuffer($param_Object_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 76: {
			Logger $param_Logger_1;
			try {
				ObjectInput in = call.getInputStream();
				// Unless null was sent, the Logger's class must be loadable here, or readObject
				// throws ClassNotFoundException, which becomes UnmarshalException.
				$param_Logger_1 = (Logger) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setLogger($param_Logger_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 77: {
			String $param_String_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setName($param_String_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 78: {
			int $param_int_1;
			Object $param_Object_2;
			try {
				ObjectInput in = call.getInputStream();
				$param_int_1 = in.readInt();
				$param_Object_2 = (Object) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setOutputBuffer($param_int_1, $param_Object_2);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 79: {
			Object $param_Object_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_Object_1 = (Object) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setOutputBuffer($param_Object_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 80: {
			AbleBeanContainer $param_AbleBeanContainer_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_AbleBeanContainer_1 = (AbleBeanContainer) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// setParent receives an AbleBeanContainer read from the stream; getParent in case 26
			// returns the same type.
			server.setParent($param_AbleBeanContainer_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 81: {
			Hashtable $param_Hashtable_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_Hashtable_1 = (Hashtable) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setSensors($param_Hashtable_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 82: {
			long $param_long_1;
			try {
				ObjectInput in = call.getInputStream();
				// readLong consumes the long, and setSleepTime receives it with no sign or range
				// check at this layer, so zero or negative values reach the target as sent.
				$param_long_1 = in.readLong();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setSleepTime($param_long_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 83: {
			int $param_int_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_int_1 = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setState($param_int_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 84: {
			boolean $param_boolean_1;
			try {
				ObjectInput in = call.getInputStream();
				$param_boolean_1 = in.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setTimerEventProcessingEnabled($param_boolean_1);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 85: {
			call.releaseInputStream();
			server.startEnabledEventProcessing();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 86: {
			call.releaseInputStream();
			server.suspendAll();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 87: {
			call.releaseInputStream();
			// Highest operation index, and the largest value any branch of the hash chain assigns
			// to opnum.
			server.suspendEnabledEventProcessing();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		// Reached only by a non-negative opnum that passed the interface-hash check but has no
		// case, such as 88 or above, since the hash chain only produces 0 to 87.
		default:
			throw new UnmarshalException("invalid method number");
		}
	}

	/**
	 * Hands out the signature table as a fresh array, so callers cannot reorder or replace the
	 * static entries that must line up with the switch. The copy is shallow, so the Operation
	 * objects themselves are the same instances.
	 */
	public Operation[] getOperations()
	{
		return (Operation[])operations.clone();
	}
}
