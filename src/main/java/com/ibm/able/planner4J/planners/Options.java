package com.ibm.able.planner4J.planners;

/**
 * Class Options, for general global and default options for planners,
 */
public class Options implements java.io.Serializable {
  //---------------------------------------------------------------------
  //------------------   Class Constants and variables
  //---------------------------------------------------------------------
  static final long serialVersionUID = 2004100100000000001L;

  /**
   * These defaults are package-visible and are only applied by the constructor. Before any Options
   * is built, the static fields hold Java defaults: false, 0 and null.
   */
  static final int default_INFINITE_HVALUE = 10000;
  static final int default_MAXSTATES_EXPLORED = 50000;
  static final int default_MAXSTATES_SEARCHED = 10000;
  private static final int d_UNDEFINED = -1;
  private static final String d_DELIMITER = "_";

  // -- search behaviour controls
  static boolean g_debug;
  /**
   * These flags are plain statics with no synchronization, so concurrent planners see and change
   * one shared setting.
   */
  static boolean g_minimalTest;
  static boolean g_forwardDirection;
  static boolean g_calcClosestState;
  static boolean g_singleSolFlag;
  static boolean g_reduceOps;
  static boolean g_reachFactsCheck;
  static boolean g_completeGoalFlag;

  // -- search parameters
  static int g_infiniteValue;
  static int g_maxStateExploreLimit;
  static int g_maxStateSearchLimit;
  static int g_searchHeuristicType;
  static float g_weight;
  static int g_heuristicWeight;
  static String g_defaultType;

  // -- pruning parameter
  static int g_KCutOff;

  //---------------------------------------------------------------------
  //--------------------------------------------   public constructors
  //---------------------------------------------------------------------
  public Options() {
    // Every construction resets all static options to their defaults, so creating a new Options
    // discards settings made earlier through the static setters, for every user in the JVM.
    g_debug = false;
    g_minimalTest = true;
    g_forwardDirection = true;
    g_calcClosestState = false;
    g_singleSolFlag = true;
    g_reduceOps = true;
    g_reachFactsCheck = true;
    g_completeGoalFlag = false;
    g_infiniteValue = default_INFINITE_HVALUE;
    g_maxStateExploreLimit = default_MAXSTATES_EXPLORED;
    g_maxStateSearchLimit = default_MAXSTATES_SEARCHED;
    g_searchHeuristicType = 0;
    // A weight of -1 and a cut-off of -1 are the defaults, and -1 is also the value
    // getUndefinedValue returns.
    g_weight = -1;
    g_heuristicWeight = 1;
    // An entity given no explicit type falls back to this type name, per the setter's description.
    g_defaultType = "Object";
    g_KCutOff = -1;
  }

  //---------------------------------------------------------------------
  //-----------------------------------------------------   public methods
  //---------------------------------------------------------------------

  //---------------------------------------------------------------------
  // a simple function to return an undefined value
  //---------------------------------------------------------------------
  public static int getUndefinedValue() {
    // Both this and the defaults for weight and cut-off use -1, so a caller cannot tell "unset"
    // from an explicit -1.
    return d_UNDEFINED;
  }

  //---------------------------------------------------------------------
  // a simple function to return a common string delimiter for text forming
  // between string components of say a name
  //---------------------------------------------------------------------
  public static String getStringDelimiter() {
    // The delimiter is "_", used to join name parts. It is only safe as a separator when the
    // components themselves contain no underscore.
    return d_DELIMITER;
  }

  //---------------------------------------------------------------------
  //  setDebugOption - set the debug option to true or false.
  //---------------------------------------------------------------------
  public static void setDebugOption(boolean b) {
    g_debug = b;
  }

  //---------------------------------------------------------------------
  // getDebugOption - get the debug option, true or false.
  //---------------------------------------------------------------------
  public static boolean getDebugOption() {
    return g_debug;
  }

  //---------------------------------------------------------------------
  // setMinimalTestOption - set the minimal test option, true or false.
  //---------------------------------------------------------------------
  public static void setMinimalTestOption(boolean b) {
    g_minimalTest = b;
  }

  //---------------------------------------------------------------------
  // getMinimalTestOption - get the minimal test option, true or false.
  //---------------------------------------------------------------------
  public static boolean getMinimalTestOption() {
    return g_minimalTest;
  }

  //---------------------------------------------------------------------
  // setForwardDirectionFlag - set the search direction to forward or backward
  //---------------------------------------------------------------------
  public static void setForwardDirectionFlag(boolean b) {
    g_forwardDirection = b;
  }

  //---------------------------------------------------------------------
  // getForwardDirectionOption - get the search direction option, true or false.
  //---------------------------------------------------------------------
  public static boolean getForwardDirectionOption() {
    return g_forwardDirection;
  }

  //---------------------------------------------------------------------
  // setReduceOpsOption - set the reduce operators during search option, to true or false.
  //---------------------------------------------------------------------
  public static void setReduceOpsOption(boolean b) {
    g_reduceOps = b;
  }

  //---------------------------------------------------------------------
  // getReduceOpsOption - get the reduce operators during search option, true or false.
  //---------------------------------------------------------------------
  public static boolean getReduceOpsOption() {
    return g_reduceOps;
  }

  //---------------------------------------------------------------------
  // setReachFactsCheckOption - set the reachable facts check option, to true or false.
  //---------------------------------------------------------------------
  public static void setReachFactsCheckOption(boolean b) {
    g_reachFactsCheck = b;
  }

  //---------------------------------------------------------------------
  // getReachFactsCheckOption - get the reachable facts check option, true or false.
  //---------------------------------------------------------------------
  public static boolean getReachFactsCheckOption() {
    return g_reachFactsCheck;
  }

  //---------------------------------------------------------------------
  // setCompleteGoalFlag - set the complete goal satisfied flag, to true or false.
  //---------------------------------------------------------------------
  public static void setCompleteGoalFlag(boolean b) {
    g_completeGoalFlag = b;
  }

  //---------------------------------------------------------------------
  //getCompleteGoalFlag - get the goal satisfied flag, true or false.
  //--------------------------------------------------------------------
  public static boolean getCompleteGoalFlag() {
    return g_completeGoalFlag;
  }

  //---------------------------------------------------------------------
  // setSingleSolOption - if only 1 solution is required, then f to true
  //---------------------------------------------------------------------
  public static void setSingleSolOption(boolean f) {
    g_singleSolFlag = f;
  }

  //---------------------------------------------------------------------
  // getSingleSolOption - returns the flag indicating that a single soluton is
  // required or not.
  //---------------------------------------------------------------------
  public static boolean getSingleSolOption() {
    return g_singleSolFlag;
  }

  //---------------------------------------------------------------------
  // setCalcClosestStateOption - if only closest state is required even if a solution is not found
  //---------------------------------------------------------------------
  public static void setCalcClosestStateOption(boolean f) {
    g_calcClosestState = f;
  }

  //---------------------------------------------------------------------
  // getCalcClosestStateOption - returns the flag indicating that closest state is
  // required or not.
  //---------------------------------------------------------------------
  public static boolean getCalcClosestStateOption() {
    return g_calcClosestState;
  }

  //---------------------------------------------------------------------
  // setInfiniteValue - Set the value for an infinite heuristic value. The default infinite value is 10000.
  //---------------------------------------------------------------------
  public static void setInfiniteValue(int npos) {
    // No range check is applied, so any int, including zero or a negative value, is stored as the
    // "infinite" heuristic value.
    g_infiniteValue = npos;
  }

  //---------------------------------------------------------------------
  // getInfiniteValue - Get the value for an infinite heuristic value (unreachable).
  //---------------------------------------------------------------------
  public static int getInfiniteValue() {
    return g_infiniteValue;
  }

  //---------------------------------------------------------------------
  // setMaxStateExploreLimit - Set the value for max state explore limit.
  //---------------------------------------------------------------------
  public static void setMaxStateExploreLimit(int npos) {
    // The limits are stored unchecked. The defaults allow 50000 explored states against 10000
    // searched states.
    g_maxStateExploreLimit = npos;
  }

  //---------------------------------------------------------------------
  //getMaxStateExploreLimit - Get the value for max state explore limit.
  //---------------------------------------------------------------------
  public static int getMaxStateExploreLimit() {
    return g_maxStateExploreLimit;
  }

  //---------------------------------------------------------------------
  // setMaxStateSearchLimit - Set the value for max state search limit.
  //---------------------------------------------------------------------
  public static void setMaxStateSearchLimit(int npos) {
    g_maxStateSearchLimit = npos;
  }

  //---------------------------------------------------------------------
  // getMaxStateSearchLimit - Get the value for max state search limit.
  //---------------------------------------------------------------------
  public static int getMaxStateSearchLimit() {
    return g_maxStateSearchLimit;
  }

  //---------------------------------------------------------------------
  // setSearchHeuristicType - Set the search heuristic type.
  //---------------------------------------------------------------------
  public static void setSearchHeuristicType(int val) {
    g_searchHeuristicType = val;
  }

  //---------------------------------------------------------------------
  // getSearchHeuristicType - Get the search heuristic type.
  //---------------------------------------------------------------------
  public static int getSearchHeuristicType() {
    return g_searchHeuristicType;
  }

  //---------------------------------------------------------------------
  // setWeight - Set the weight for weighted search algorithms.
  //---------------------------------------------------------------------
  public static void setWeight(float val) {
    g_weight = val;
  }

  //---------------------------------------------------------------------
  // getWeight - Get the weight for weighted search algorithms.
  //---------------------------------------------------------------------
  public static float getWeight() {
    return g_weight;
  }

  //---------------------------------------------------------------------
  // setHeuristicWeight - Set the weight for the heuristic during utility search algorithms. Allows for exploring different g/Heuristic
  // values.
  //---------------------------------------------------------------------
  public static void setHeuristicWeight(int val) {
    g_heuristicWeight = val;
  }

  //---------------------------------------------------------------------
  // getHeuristicWeight - Get the heuristic weight for utility search algorithms.
  //---------------------------------------------------------------------
  public static int getHeuristicWeight() {
    return g_heuristicWeight;
  }

 //---------------------------------------------------------------------
 // setDefaultType - Set the default type for all untyped entities.
 //---------------------------------------------------------------------
 public static void setDefaultType(String name) {
   g_defaultType = name;
 }

 //---------------------------------------------------------------------
 // getDefaultType - Get the default type for all untyped entities.
 //--------------------------------------------------------------------
 public static String getDefaultType() {
   return g_defaultType;
 }

 //---------------------------------------------------------------------
 //setKCutOffValue - Set the value for cutting off search automatically.
 //---------------------------------------------------------------------
 public static void setKCutOffValue(int flag) {
   g_KCutOff = flag;
 }

 //---------------------------------------------------------------------
 // getKCutOffValue - Get the value for cutting off search automatically.
 //---------------------------------------------------------------------
 public static int getKCutOffValue() {
   return g_KCutOff;
 }

 // ----------------------------------------------   serialization methods
  /**
   * override the default implementation
   * 
   */
  public Object clone() throws CloneNotSupportedException {
    // Cloning is refused outright, since a copy would share the same static state anyway.
    throw new CloneNotSupportedException();
  }

  /**
   * custom serialization, also writes the static option values
   * 
   */
  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    // The options live in static fields, which default serialization skips, so each one is written
    // by hand after the default (empty) instance data.
    s.defaultWriteObject();
    // capture the variables of this class
    s.writeBoolean(g_debug);
    s.writeBoolean(g_minimalTest);
    s.writeBoolean(g_forwardDirection);
    s.writeBoolean(g_calcClosestState);
    s.writeBoolean(g_singleSolFlag);
    s.writeBoolean(g_reduceOps);
    s.writeBoolean(g_reachFactsCheck);
    s.writeBoolean(g_completeGoalFlag);
    s.writeInt(g_infiniteValue);
    s.writeInt(g_maxStateExploreLimit);
    s.writeInt(g_maxStateSearchLimit);
    s.writeInt(g_searchHeuristicType);
    s.writeFloat(g_weight);
    s.writeInt(g_heuristicWeight);
    // writeUTF throws a NullPointerException if the default type has been set to null. It also
    // fails on strings longer than 65535 encoded bytes.
    s.writeUTF(g_defaultType);
    s.writeInt(g_KCutOff);
  }

  /**
   * custom deserialization, also restores the static option values
   * 
   */
  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
    // Deserializing overwrites the static options for the whole JVM with the values saved in the
    // stream, not just for this instance.
    s.defaultReadObject();
    // set the variables of this class
    g_debug = s.readBoolean();
    g_minimalTest = s.readBoolean();
    g_forwardDirection = s.readBoolean();
    g_calcClosestState = s.readBoolean();
    g_singleSolFlag = s.readBoolean();
    g_reduceOps = s.readBoolean();
    g_reachFactsCheck = s.readBoolean();
    g_completeGoalFlag = s.readBoolean();
    g_infiniteValue = s.readInt();
    g_maxStateExploreLimit = s.readInt();
    g_maxStateSearchLimit = s.readInt();
    g_searchHeuristicType = s.readInt();
    g_weight = s.readFloat();
    g_heuristicWeight = s.readInt();
    g_defaultType = s.readUTF();
    g_KCutOff = s.readInt();
  }

}
