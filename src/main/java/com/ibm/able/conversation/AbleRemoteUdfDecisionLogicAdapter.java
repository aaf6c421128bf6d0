/*
 * Dispatches conversation callbacks to user-defined functions (UDFs) held by a remote UDF manager.
 * On the registration side, createTarget finds a public method on a target object whose name is
 * the decision name and whose parameters are (Conversation, DecisionDataHandle). It wraps that
 * method as a UDF under a name the manager does not yet hold, adds it to the manager, and records
 * policy → decision → UDF name in policyTable. On the dispatch side, decisionPoint and inboundData
 * resolve the active policy and decision to a UDF name, falling back to the default name; timeout
 * and unexpectedMessage use their single configured names, and invokeTarget then looks up and
 * invokes the UDF, logging failures instead of throwing. The no-argument constructor leaves udfMgr
 * null, so a manager must be supplied through setUdfManager before any registration or dispatch.
 */
package com.ibm.able.conversation;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.AbleUserDefinedFunctionRemoteManager;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationContext;
import com.ibm.conversation.DecisionDataHandle;
import com.ibm.conversation.DecisionLogicAdapter;
import com.ibm.conversation.MessageHandle;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Hashtable;
import com.ibm.able.Able;

public class AbleRemoteUdfDecisionLogicAdapter extends AbleOwned
                                               implements DecisionLogicAdapter {
  /**
   * Filled through loadClass on the first createTarget call and reused afterwards; because the
   * fields are static, every instance shares them.
   */
  static Class conversationClass = null;
  static Class decisionDataHandleClass = null;

  /**
   * Two-level lookup: policy name maps to a PolicyTableEntry, which maps decision name to UDF
   * name.
   */
  private Hashtable policyTable = null;
  private AbleUserDefinedFunctionRemoteManager udfMgr = null;
  private String unexpectedMessageUdfName = null;
  private String timeoutUdfName = null;
  private String defaultDecisionUdfName = null;

  public AbleRemoteUdfDecisionLogicAdapter() {
    policyTable = new Hashtable();
  }

  public AbleRemoteUdfDecisionLogicAdapter(AbleUserDefinedFunctionRemoteManager udfMgr) {
    this.udfMgr = udfMgr;
    policyTable = new Hashtable();
  }

  public AbleRemoteUdfDecisionLogicAdapter(AbleBean owner, AbleUserDefinedFunctionRemoteManager udfMgr) {
    super(owner);
    this.udfMgr = udfMgr;
    policyTable = new Hashtable();
  }

  public void setUdfManager(AbleUserDefinedFunctionRemoteManager udfMgr) {
    this.udfMgr = udfMgr;
  }

  // Register information in a policy table as follows:
  // table : policyTable  : PolicyName -> PolicyTableEntry
  // entry : PolicyTableEntry : DecisionName -> UdfName
  public void registerUdf(String policyName, String decisionName, String udfName) {
    PolicyTableEntry entry = null;
    // A Hashtable rejects null keys and values, so a null policyName, decisionName or udfName
    // throws NullPointerException here or in addUdfName.
    if (policyTable.containsKey(policyName)) {
      entry = (PolicyTableEntry)policyTable.get(policyName);
    }
    else {
      // A new policy gets one entry that later decisions under the same policy reuse; registering
      // the same decision twice overwrites its earlier UDF name.
      entry = new PolicyTableEntry();
      policyTable.put(policyName, entry);
    } // end if
    entry.addUdfName(decisionName, udfName);
  }

  protected String getUdfName(String policyName, String decisionName) {
    // Returns null when either the policy or the decision within it is unregistered, and callers
    // treat null as "use the fallback name".
    PolicyTableEntry entry = (PolicyTableEntry)policyTable.get(policyName);
    String udfName = null;
    if (entry != null) {
      udfName = entry.getUdfName(decisionName);
    } // end if
    return udfName;
  }

  public String getTimeoutUdfName() {
    return timeoutUdfName;
  }

  public void setTimeoutUdfName(String udfName) {
    timeoutUdfName = udfName;
  }

  public String getUnexpectedMessageUdfName() {
    return unexpectedMessageUdfName;
  }

  public void setUnexpectedMessageUdfName(String udfName) {
    unexpectedMessageUdfName = udfName;
  }

  public String getDefaultDecisionUdfName() {
    return defaultDecisionUdfName;
  }

  public void setDefaultDecisionUdfName(String udfName) {
    defaultDecisionUdfName = udfName;
  }

  /**
   * Tries the bare name first, then appends 0, 1, 2 and so on to the base name (not cumulatively).
   * For example, if "quote" and "quote0" already exist for 2 args, this returns "quote1". Each
   * check is a remote call to the manager.
   */
  public String getUnusedUdfName(String name, int nargs) throws RemoteException {
    String fullName = name;
     int ix = 0;
     while(udfMgr.containsUserDefinedFunction(fullName, nargs) == true) {
       fullName = name + ix;
       ix = ix + 1;
     }
     return fullName;
  }

  /**
   * getMethod finds only public methods, including inherited ones, and throws
   * NoSuchMethodException unless paramTypes match exactly.
   */
  public AbleUserDefinedFunction createUdf(String name,
                                           Object target,
                                           String targetMethodName,
                                           Class[] paramTypes)
                                           throws RemoteException, NoSuchMethodException {
    // look up target method
    Method targetMethod = target.getClass().getMethod(targetMethodName, paramTypes);
    // make method accessible
    try {
      // Any exception from setAccessible is ignored, so a refusal leaves the method exactly as
      // getMethod returned it.
      targetMethod.setAccessible(true);
    }
    catch (Exception ex) {
      // Ignore.
    }

    // Create the UDF.
    AbleUserDefinedFunction udf = null;
    if (targetMethod != null) {
      udf = new AbleUserDefinedFunction(name, target, targetMethod);
      // invokeTarget later finds this UDF by its name and argument count, so the name chosen here
      // must be the one recorded in the policy table.
      udfMgr.addUserDefinedFunction(udf);
    } // end if
    return udf;
  }

  public void createTarget(String policyName,
                           String decisionName,
                           Object target) throws RemoteException, NoSuchMethodException {
    // The target method must take exactly (Conversation, DecisionDataHandle), which matches the
    // two-element args array that decisionPoint and inboundData pass.
    Class[] paramTypes = new Class[] {
      conversationClass == null
        ? (conversationClass = loadClass("com.ibm.conversation.Conversation"))
        : conversationClass,
      decisionDataHandleClass == null
        ? (decisionDataHandleClass = loadClass("com.ibm.conversation.DecisionDataHandle"))
        : decisionDataHandleClass
    };

    // The decision name serves as both the target's method name and the base UDF name. registerUdf
    // records the possibly suffixed name: decision "quote" in policy P, when "quote" is already
    // taken, yields UDF "quote0" and the mapping P → quote → quote0.
    String udfName = decisionName;
    udfName = getUnusedUdfName(udfName, paramTypes.length);

    createUdf(udfName,
              target,
              decisionName,
              paramTypes);

    registerUdf(policyName,
                decisionName,
                udfName);
  }

  // implement DecisionLogicAdapter
  public void decisionPoint(Conversation conversation, DecisionDataHandle handle) {
    ConversationContext context = conversation.getContext();
    String policyName = context.getActivePolicyName();
    String decisionName = handle.getName();
    // Resolution order: the registered (policy, decision) pair first, then defaultDecisionUdfName;
    // use of the default is logged at info level.
    String udfName = getUdfName(policyName, decisionName);
    if (udfName == null) {
      udfName = defaultDecisionUdfName;
      if (udfName != null) {
        logMessage(Able.MSG_INFO,
                   "decisionPoint",
                   "Using default UDF name \""+udfName+"\"");
      } // end if
    } // end if
    if (udfName == null) {
      logMessage(Able.MSG_ERROR,
                 "decisionPoint",
                 "No UDF for context {" + policyName + ", " + decisionName + "}");
      // With no name at all, an error is logged and the callback ends; no exception reaches the
      // caller.
      return;
    }
    // The argument order must match the paramTypes used in createTarget, and the length 2 selects
    // the UDF arity in invokeTarget.
    Object[] args = new Object[] {
      conversation,
      handle };
    invokeTarget(udfName, args);
  }

  // implement DecisionLogicAdapter
  public void inboundData(Conversation conversation, DecisionDataHandle handle) {
    ConversationContext context = conversation.getContext();
    String policyName = context.getActivePolicyName();
    String decisionName = handle.getName();
    // Resolves exactly as decisionPoint does, sharing the same policy table and default name.
    String udfName = getUdfName(policyName, decisionName);
    if (udfName == null) {
      udfName = defaultDecisionUdfName;
      if (udfName != null) {
        logMessage(Able.MSG_INFO,
                   "inboundData",
                   "Using default UDF name \""+udfName+"\"");
      } // end if
    } // end if
    if (udfName == null) {
      logMessage(Able.MSG_ERROR,
                 "inboundData",
                 "No UDF for context {" + policyName + ", " + decisionName + "}");
      return;
    }
    Object[] args = new Object[] {
      conversation,
      handle };
    invokeTarget(udfName, args);
  }

  // implement DecisionLogicAdapter
  public void timeout(Conversation conversation, String decisionName) {
    // A single UDF serves every timer; it receives the conversation and the timer id string and is
    // looked up with 2 arguments.
    String udfName = getTimeoutUdfName();
    if (udfName == null) {
      logMessage(Able.MSG_ERROR,
                 "timeout",
                 "No UDF for timeout.");
      return;
    }
    Object[] args = new Object[] {
      conversation,
      decisionName };
    invokeTarget(udfName, args);
  }

  // implement DecisionLogicAdapter
  public void unexpectedMessage(Conversation conversation, MessageHandle messageHandle) {
    // A single UDF serves every unexpected message; it receives the conversation and the message
    // handle and is looked up with 2 arguments.
    String udfName = getUnexpectedMessageUdfName();
    if (udfName == null) {
      logMessage(Able.MSG_ERROR,
                 "unexpectedMessage",
                 "No UDF for unexpected message.");
      return;
    }
    Object[] args = new Object[] {
      conversation,
      messageHandle };
    invokeTarget(udfName, args);
  }

  protected void invokeTarget(String udfName, Object[] args) {
    try {
      // The lookup uses both the name and args.length, so a UDF registered under the same name
      // with a different arity is not found.
      AbleUserDefinedFunction udf = udfMgr.getUserDefinedFunction(udfName, args.length);
      if (udf == null) {
        logMessage(Able.MSG_ERROR,
                   "invokeTarget",
                   "No UDF registered for ("
                     + udfName + ", " + args.length + ")");
        return;
      }
      udf.invoke(args);
    }
    catch (Exception ex) {
      // Every exception, including RemoteException from the manager or a failure inside the target
      // method, is logged and swallowed here, so callbacks never propagate errors.
      logException("invokeTarget", ex);
    } // end try
  }

  /**
   * Per-policy map from decision name to UDF name, created and filled only through registerUdf.
   */
  private class PolicyTableEntry {

    Hashtable udfNameTable = null;

    PolicyTableEntry() {
      udfNameTable = new Hashtable();
    }

    public void addUdfName(String decisionName, String udfName) {
      udfNameTable.put(decisionName, udfName);
    }

    public void removeUdfName(String decisionName) {
      udfNameTable.remove(decisionName);
    }

    public String getUdfName(String decisionName) {
      return (String)udfNameTable.get(decisionName);
    }

  } // end private class PolicyTableEntry

  /**
   * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so createTarget does not
   * have to declare it.
   */
  static Class loadClass(String className) {
     try {
       return Class.forName(className);
     }
     catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
     }
  }

} // end public class AbleRemoteUdfDecisionLogicAdapter
