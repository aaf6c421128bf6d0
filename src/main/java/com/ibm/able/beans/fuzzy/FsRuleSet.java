package com.ibm.able.beans.fuzzy;

import antlr.ANTLRException;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleMethodAdaptor;
import com.ibm.able.beans.AbleSensor;
import com.ibm.able.beans.AbleSensorManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import com.ibm.able.AbleState;

/**
 * A fuzzy rule set: variables and rules are built through the make and add methods, and the
 * instantiateFrom methods hand this object to a parser for that. Variables are keyed by name and
 * get increasing ids from 1. A variable's id is also its bit in the fact base; bit 0 is never a
 * variable id and is set in every cycle. Rules are keyed by id in myRuleList, and each rule also
 * sits in either myCndRuleList or myUncRuleList. Java serialization keeps shared references, so
 * after deserialization those views still hold the same rule objects as myRuleList.
 */
public class FsRuleSet extends AbleObject implements AbleEffectorManager, AbleSensorManager, Serializable {

    /**
     * Changing this value makes previously serialized rulesets unreadable by this class.
     */
    static final long serialVersionUID = 6475621972748502366L;

    /**
     * Static, so it is shared by all instances and not serialized; it restarts at 0 in each JVM.
     */
    static int nextId = 0;

    /**
     * The name of the ruleset.
     *
     * @serial
     */

    private String myRuleSetName = "";

    /**
     * The alpha cut of the ruleset.
     *
     * @serial
     */

    private double myAlphaCut = Fs.AlphaCutDefault;

    /**
     * The correlation method used by the ruleset.
     *
     * @serial
     */

    private int myCorrelationMethod = Fs.CorrelationMethodDefault;

    /**
     * The defuzzify method used by the ruleset.
     *
     * @serial
     */

    private int myDefuzzifyMethod = Fs.DefuzzifyMethodDefault;

    /**
     * The inference method used by the ruleset.
     *
     * @serial
     */

    private int myInferenceMethod = Fs.InferenceMethodDefault;

    /**
     * The next variable id to be used when building the ruleset.
     *
     * @serial
     */

    private int myVarId = Fs.VarIdInitial;

    /**
     * The hashtable used to store all variables referenced by the ruleset.
     *
     * @serial
     */

    private Hashtable myVarList = new Hashtable();

    /**
     * A vector used to keep track of which variables are
     * input to the ruleset during reasoning.
     *
     * @serial
     */

    private Vector myVarsIn = new Vector();

    /**
     * A vector used to keep track of which variables are
     * output from the ruleset during reasoning.
     *
     * @serial
     */

    private Vector myVarsOut = new Vector();

    /**
     * The next rule id to be used when building the ruleset.
     *
     * @serial
     */

    private int myRuleId = Fs.RuleIdInitial;

    /**
     * The hashtable used to store all rules in the ruleset.
     *
     * @serial
     */

    private Hashtable myRuleList = new Hashtable(); // all rules in ruleset

	// This is a view into the actual rule collection.
	// That is, rule objects in myRuleList also appear in myCndRuleList.
    private Hashtable myCndRuleList = new Hashtable();

	// This is a view into the actual rule collection.
	// That is, rule objects in myRuleList also appear in myUncRuleList.
	private Vector myUncRuleList = new Vector();

    /**
     * The initial bits set to save time during inferencing.
     *
     * @serial
     */

    private BitSet myFbInitial = new BitSet(); // initial factbase

	/**
	 * Hashtable used to collect the names of all used sensor names.
	 */
	private Hashtable myDefinedSensors    = new Hashtable();
	
	/**
	 * Hashtable used to collect the names of all used effector names.
	 */
	private Hashtable myDefinedEffectors  = new Hashtable();

	/**
	 * Hashtable of sensors active at runtime under our code's direction.
	 */
	private Hashtable myRuntimeSensors    = new Hashtable();
	
	/**
	 * Hashtable of effectors active at runtime under our code's direction.
	 */
	private Hashtable myRuntimeEffectors  = new Hashtable();

    /**
     * The trace object used by the ruleset for tracing methodology execution.
	 */
    private FsTrace myTracerBase = null;

    /**
     * The trace object used by the ruleset for tracing inferencing execution.
	 */
    private FsTrace myTracerInfr = null;

	/**
	 * To note if we can run or not
	 */
	private String myIsExReason = "";

	/**
	 * To note if we can process or not
	 */
	private String myErrorName = "";

    /**
     * Set when the parser has reported an error.
     */
	private boolean myParserInErrorState = false;

    /**
     * The property change support object used by the ruleset.
	 */
	private PropertyChangeSupport myChgSupport = new PropertyChangeSupport(this);

	/**
	 * Holds the file that contains the fuzzylisp rule language
	 * representation of this ruleset.
	 */
	private transient File mySrcFile = null;

	/**
	 * Holds the name of the file that contains the fuzzylisp rule language
	 * representation of this ruleset.
	 */
	private transient String mySrcFileName = "Untitled.frs";

	/**
	 * Holds the name of the file that contains the xml
	 * representation of this ruleset.
	 */
	private transient String myXmlFileName = "Untitled.xml";


    /**
     * Public default constructor.
     * Constructor for FsRuleSet class.
     *
     * @exception     RemoteException
     */

    public FsRuleSet() throws RemoteException {
	  // Default names run FsRuleSet.0, FsRuleSet.1 and so on across all instances, and the ruleset
	  // name starts equal to that object name.
	  name        = "FsRuleSet." + Integer.toString(nextId++);
	  comment     = "A Fuzzy System RuleSet";
	  myRuleSetName = name; // initially
	  myTracerBase = new FsTrace();
	  myTracerInfr = new FsTrace();
   }

    /**
     * Constructor for FsRuleSet class.
	 * Allows user to specify a tracing object.
     *
     * @param    tracerBase
	 *           The base tracing object.
     * @param    tracerInfr
	 *           The inferencing tracing object.
     * @exception   RemoteException
     *
     * @see         FsTrace
     */
    public FsRuleSet(FsTrace tracerBase, FsTrace tracerInfr) throws RemoteException {
	  // Either tracer may be null. Every trace helper checks for null and treats a null tracer as
	  // inactive.
	  name        = "FsRuleSet." + Integer.toString(nextId++);
	  comment     = "A Fuzzy System RuleSet";
	  myRuleSetName = name; // initially
      myTracerBase = tracerBase;
	  myTracerInfr = tracerInfr;
    }

    /**
     * Executes the ruleset by reasoning on its' input buffer, loading
     * that data into the ruleset's variables, processing the rules and then
     * loading the ruleset's output buffer with the results.
     *
     * @exception AbleException
     * @exception FsException
     */
    public void process() throws AbleException {
	  if (isBaseTraceActive()) {
		 logTrace( Fs.NlsMsg(7027) );
	  }

	  // isExecutable runs first, and ioBuffersOK runs only if it passes. Both rewrite
	  // myIsExReason, so the exception carries the reason from whichever check failed. The buffers
	  // are checked before reset because reset writes into outputBuffer.
	  if (isExecutable() && ioBuffersOK()) {
		 reset();
		 processFuzzy();
		 dataChanged(this); // generic AbleEntity method to notify listeners
		 if (isBaseTraceActive()) {
			logTrace( Fs.NlsMsg(7028) );
		 }	  
	  } else {
		 throw new FsException("FsRuleSet.process()",myIsExReason);
	  }
    }

    /**
     * Forces each variable in the ruleset to reset
	 * itself (i.e. removes current values from the variable).
     * Reset also resets each of the ruleset's rules and clears the output buffer.
     */
    public void reset() {
	  Enumeration en;
	  en = myVarList.elements();
	  while (en.hasMoreElements()) {
		 ((FsVar)en.nextElement()).reset();
	  }

	  en = myRuleList.elements();
	  while (en.hasMoreElements()) {
		 ((FsRule)en.nextElement()).reset();
	  }

	  // Only the first myVarsOut.size() entries are blanked.
	  for (int i=0; i<myVarsOut.size(); i++) {
		 ( (String[])outputBuffer ) [i] = "";
	  }

	  if (isBaseTraceActive()) {
		 logTrace( Fs.NlsMsg(7030) );
	  }
    }

    /**
     * Add an effector that will be active at runtime.
     * Make effector known by name by this ruleset.
     *
     * @param ableEffector
     * @exception RemoteException
     */
	public void addEffector(AbleEffector ableEffector) throws RemoteException {
		String name = ableEffector.getName();
		myRuntimeEffectors.put(name,ableEffector);
		if (isBaseTraceActive()) {
			logTrace(Fs.NlsMsg(7041, new Object[]{name}));
		}
	}

    /**
     * Remove a runtime effector by name.
     *
     * @param effectorName
     * @exception RemoteException
     */
	public void removeEffector(String effectorName) throws RemoteException {
		myRuntimeEffectors.remove(effectorName);
		if (isBaseTraceActive()) {
			logTrace(Fs.NlsMsg(7043, new Object[]{effectorName}));
		}
	}
	
    /**
     * Causes the named effector to be invoked (if active), by calling its
     * 'invoke' method.
     *
     * @param effectorName
     * @param effectorArgs
     * @return result of the effector invocation, or null if the effector is not active.
     * @exception RemoteException
     */
	public Object invokeEffector(String effectorName, Object [] effectorArgs) throws
  	    RemoteException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, SecurityException {	      

	  // An unregistered name returns null, the same result as an effector whose invoke returns
	  // null. Callers cannot tell the two apart from the return value.
	  AbleMethodAdaptor actualEffector = (AbleEffector)myRuntimeEffectors.get(effectorName);
      if (actualEffector == null) {
		 return null;
	  }
      return actualEffector.invoke(effectorArgs);
	}

    /**
     * Get all effectors that are currently active at runtime.
     *
     * @return returns all effectors currently active.
     * @exception RemoteException
     */
    public Hashtable getEffectors() throws RemoteException {
	  // Hashtable.clone copies the table but not the effectors in it. Callers can add or remove
	  // entries without affecting this ruleset.
	  return (Hashtable)myRuntimeEffectors.clone();
	}

    /**
     * Sets the local table of runtime effectors to a copy of the one specified.
     *
     * @param eTable
	 *        The table of effectors to copy.
     * @exception RemoteException
     *
     * @see Hashtable
     */
	public void setEffectors(Hashtable eTable) throws RemoteException {
		// Because the table is copied, later changes to the caller's table do not reach this
		// ruleset. A null table throws NullPointerException.
		myRuntimeEffectors = (Hashtable)eTable.clone();
	}

    /**
     * Add a sensor that will be active at runtime.
     * Make sensor known by name by this ruleset.
     *
     * @param ableSensor
     * @exception RemoteException
     */
	public void addSensor(AbleSensor ableSensor) throws RemoteException {
		String name = ableSensor.getName();
		myRuntimeSensors.put(name,ableSensor);
		if (isBaseTraceActive()) {
			logTrace(Fs.NlsMsg(7044, new Object[]{name}));
		}
	}

    /**
     * Remove a runtime sensor by name.
     *
     * @param sensorName
     * @exception RemoteException
     */
	public void removeSensor(String sensorName) throws RemoteException {
		myRuntimeSensors.remove(sensorName);
		if (isBaseTraceActive()) {
			logTrace(Fs.NlsMsg(7046, new Object[]{sensorName}));
		}
	}
	
    /**
     * Causes the named sensor to be invoked (if active), by calling its
     * 'invoke' method.
     *
     * @param sensorName
     * @param sensorArgs
     * @return Object returned by the specified sensor, or null if the sensor is not active.
     * @exception RemoteException
     */
	public Object invokeSensor(String sensorName, Object [] sensorArgs) throws
  	    RemoteException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, SecurityException {	      

	  AbleMethodAdaptor actualSensor = (AbleSensor)myRuntimeSensors.get(sensorName);
      if (actualSensor == null) {
		 return null;
	  }
      return actualSensor.invoke(sensorArgs);
	}

    /**
     * Get all sensors that are currently known by this ruleset.
     *
     * @return returns all sensors currently active.
     * @exception RemoteException
     */
    public Hashtable getSensors() throws RemoteException {
	  return (Hashtable)myRuntimeSensors.clone();
	}

    /**
     * Sets the local table of runtime sensors to a copy of the one specified.
     *
     * @param sTable
	 *        The table of sensors to copy.
     * @exception RemoteException
     *
     * @see Hashtable
     */
	public void setSensors(Hashtable sTable) throws RemoteException {
		myRuntimeSensors = (Hashtable)sTable.clone();
	}


    /**
     * Instantiates an FsRuleSet object from an fuzzylisp
	 * ruleset language object stored in an open input stream.
     *
     * @param    stream
	 *           Stream to ruleset language file.
     * @param    tracerBase
	 *           The tracing object handed to the parser.
     * @param    trackContext
	 *           Indicator of whether or not source context should be
	 *           tracked by the parser.
     * @exception   FsException
     * @exception   ANTLRException
     * @exception   IOException
     */
	public void instantiateFrom(DataInputStream stream, FsTrace tracerBase, boolean trackContext) throws
				FsException, ANTLRException, IOException {
		FsParLexer lexer = new FsParLexer(stream);
		FsParParser parser = new FsParParser(lexer);
		// clear runs before parsing. A parse that throws leaves the ruleset empty or partly built,
		// and setState is not reached.
		clear(); // completely clear current rule set
		parser.parseRuleSetInput(this, tracerBase, trackContext);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7000,new Object[]{myRuleSetName}) );
		}
		setState(AbleState.Active);
	} // end method

    /**
     * Instantiates an FsRuleSet object from an fuzzylisp
	 * ruleset file given its name.
     *
     * @param    fileName
	 *           Name of file containing the ruleset language descriptor.
     * @param    tracerBase
	 *           The tracing object handed to the parser.
     * @param    trackContext
	 *           Indicator of whether or not source context should be
	 *           tracked by the parser.
     * @exception   FsException
     * @exception   ANTLRException
     * @exception   FileNotFoundException
     * @exception   IOException
     */
	public void instantiateFrom(String fileName, FsTrace tracerBase, boolean trackContext) throws
				FsException, ANTLRException, FileNotFoundException, IOException {
		FileInputStream fstream = new FileInputStream(fileName);
		BufferedInputStream bstream = new BufferedInputStream(fstream);
		DataInputStream dstream = new DataInputStream(bstream);
		FsParLexer lexer = new FsParLexer(dstream);
		FsParParser parser = new FsParParser(lexer);
		clear(); // completely clear current rule set
		parser.parseRuleSetInput(this, tracerBase, trackContext);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7001,new Object[]{myRuleSetName,fileName}) );
		}
		setState(AbleState.Active);
	}

    /**
     * Instantiates an FsRuleSet object from an fuzzyxml
	 * ruleset language object stored in an open input stream.
     *
     * @param    stream
	 *           Stream to ruleset language file.
     * @param    tracerBase
	 *           The tracing object handed to the parser.
     * @param    trackContext
	 *           Indicator of whether or not source context should be
	 *           tracked by the parser.
     * @exception   FsException
     * @exception   SAXException
     * @exception   IOException
     */
	public void instantiateFromXml(InputStream stream, FsTrace tracerBase, boolean trackContext) throws
				IllegalAccessException, InstantiationException, ClassNotFoundException, 
				FsException, SAXException, IOException {
		InputSource istream = new InputSource(stream);
		FsXmlParser xmlparser = new FsXmlParser();
		clear(); // completely clear current rule set
		xmlparser.instantiateFrom(istream, this, tracerBase, trackContext);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7000,new Object[]{myRuleSetName}) );
		}
		setState(AbleState.Active);
	} // end method

    /**
     * Instantiates an FsRuleSet object from an fuzzyxml
	 * ruleset file.
     *
     * @param    file
	 *           The File object that contains the ruleset language descriptor.
     * @param    tracerBase
	 *           The tracing object handed to the parser.
     * @param    trackContext
	 *           Indicator of whether or not source context should be
	 *           tracked by the parser.
     * @exception   FsException
     * @exception   SAXException
     * @exception   FileNotFoundException
     * @exception   IOException
     */
	public void instantiateFromXml(File file, FsTrace tracerBase, boolean trackContext) throws
				IllegalAccessException, InstantiationException, ClassNotFoundException, 
				FsException, SAXException, FileNotFoundException, IOException {
		FileInputStream fstream = new FileInputStream(file);
		BufferedInputStream bstream = new BufferedInputStream(fstream);
		InputSource istream = new InputSource(bstream);
		FsXmlParser xmlparser = new FsXmlParser();
		clear(); // completely clear current rule set
		xmlparser.instantiateFrom(istream, this, tracerBase, trackContext);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7001,new Object[]{myRuleSetName,file}) );
		}
		setState(AbleState.Active);
	}

    /**
     * Sets the name of the ruleset. This must be a non-white space string.
     *
     * @param    ruleSetName
	 *           The name for the ruleset.
     * @exception   FsException
     */
    public void setRuleSetName(String ruleSetName) throws FsException  {
	  String  before = myRuleSetName;
	  // Names are stored trimmed. A null name throws NullPointerException before any state
	  // changes.
	  String  after  = ruleSetName.trim();
	  if (after.length()==0) {
		 throw new FsException("FsRuleSet.setRuleSetName()",Fs.NlsMsg(3045,new Object[]{ruleSetName}));
	  }
	  myRuleSetName = after;
	  super.setName(after);
	  myChgSupport.firePropertyChange("RuleSetName", before, after);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7002,new Object[]{after}) );
	  }
    }

    /**
     * Returns ruleset name.
     *
     * @return         String The name of the ruleset.
     */
    public String getRuleSetName() {
	  return(myRuleSetName);
    }

	/**
	 * Sets the file object that represents the source file.
	 * This is initially a null value in the internal representation.
	 *
     * @param    srcFile
	 *           The File object that identifies the rule source file.
	 */
	public void setSrcFile(File srcFile) {
	  mySrcFile = srcFile;
	}	

	/**
	 * Returns the file object of the source file.
	 *
     * @return         File The File object of the source file.
	 */
	public File getSrcFile() {
	  return mySrcFile;
	}	

	/**
	 * Associates the rule source file name with the rule set.
     *
     * @param    inName
	 *           Setting to be trimmed and assigned to file name.
	 */
	public void setSrcFileName(String inName) {
	  mySrcFileName = inName.trim();
	}

	/**
	 * Retrieves the rule source file name.
     *
     * @return         String Source file name.
	 */
	public String getSrcFileName() {
	  return(mySrcFileName);
	}

	/**
	 * Sets the ruleset serialization file name.
	 * 
     * @param      fileName
	 *             Path + file name to use for serializing (persistent)
	 *             forms of the object.
     * @exception  RemoteException
	 */
	public void setSerFileName(String fileName)  throws RemoteException  {
	  super.setFileName(fileName.trim());
	}	

	/**
	 * Sets the ruleset xml file name.
	 * 
     * @param      fileName
	 *             Path + file name to use for storing the xml
	 *             version of the rule set.
     * @exception  RemoteException
	 */
	public void setXmlFileName(String fileName)  throws RemoteException  {
	  myXmlFileName = fileName.trim();
	}	

    /**
     * Sets the ruleset alpha cut value.
     * The value must lie strictly between 0 and 1.
     *
     * @param      alphaCut
	 *             Value for the fuzzyset alpha cutoff.
     * @exception   FsException
     */
	public void setAlphaCut(double alphaCut) throws FsException {
	  double before = myAlphaCut;
	
	  // The negated form also rejects NaN, since every comparison with NaN is false. Example: 0
	  // and 1 are rejected, and 0.5 is accepted.
	  if (!((alphaCut > 0)&&(alphaCut < 1))) {
		 throw new FsException("FsRuleSet.setAlphaCut()",Fs.NlsMsg(3046,new Object[]{Double.toString(alphaCut)}));
	  }

	  myAlphaCut = alphaCut;
	  // PropertyChangeSupport sends no event when the old and new values are equal, so setting the
	  // current value again notifies no one.
	  myChgSupport.firePropertyChange("AlphaCut", new Double(before), new Double(alphaCut));
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7003,new Object[]{Double.toString(alphaCut)}) );
	  }
	}

    /**
     * Returns ruleset alpha cut value.
     *
     * @return     double Ruleset alpha cut value.
     */
	public double getAlphaCut() {
	  return myAlphaCut;
	}

    /**
     * Sets the ruleset correlation method.
     *
	 * @param       correlationMethod
	 *              Correlation method designator.
     * @exception   FsException
     */
	public void setCorrelationMethod(int correlationMethod) throws FsException {
	  int before = myCorrelationMethod;
	
	  switch (correlationMethod) {
		 case Fs.Product:
		 case Fs.Minimise:
			break;
		 default        :
			throw new FsException("FsRuleSet.setCorrelationMethod()",Fs.NlsMsg(3047,new Object[]{Fs.CorrelationMethod(correlationMethod)}));
	  }

	  myCorrelationMethod = correlationMethod;
	  myChgSupport.firePropertyChange("CorrelationMethod", new Integer(before), new Integer(correlationMethod));
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7004,new Object[]{Fs.CorrelationMethod(correlationMethod)}) );
	  }
	}

    /**
     * Returns ruleset correlation method.
     *
     * @return         int Method.
     */
	public int getCorrelationMethod() {
	  return myCorrelationMethod;
	}

    /**
     * Sets the ruleset defuzzification method.
     *
	 * @param       defuzzifyMethod
	 *              Defuzz method designator.
     * @exception   FsException
     */
	public void setDefuzzifyMethod(int defuzzifyMethod) throws FsException {
	  int before = myDefuzzifyMethod;
	
	  switch (defuzzifyMethod) {
		 case Fs.Centroid:
		 case Fs.MaxHeight:
			break;
		 default        :
			throw new FsException("FsRuleSet.setDefuzzifyMethod()",Fs.NlsMsg(3048,new Object[]{Fs.DefuzzifyMethod(defuzzifyMethod)}));
	  }

	  myDefuzzifyMethod = defuzzifyMethod;
	  myChgSupport.firePropertyChange("DefuzzifyMethod", new Integer(before), new Integer(defuzzifyMethod));
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7005,new Object[]{Fs.DefuzzifyMethod(defuzzifyMethod)}) );
	  }
	}

    /**
     * Returns ruleset defuzzify method.
     *
     * @return         int Method.
     */
	public int getDefuzzifyMethod() {
	  return myDefuzzifyMethod;
	}

    /**
     * Sets the ruleset inference method.
     *
	 * @param       inferenceMethod
	 *              Inference method designator.
     * @exception   FsException
     */
	public void setInferenceMethod(int inferenceMethod) throws FsException {
	  int before = myInferenceMethod;
	
	  switch (inferenceMethod) {
		 case Fs.FuzzyAdd: break;
		 case Fs.MinMax: break;
		 case Fs.ProductOr: break;
		 default         :
			throw new FsException("FsRuleSet.setInferenceMethod()",Fs.NlsMsg(3049,new Object[]{Fs.InferenceMethod(inferenceMethod)}));
	  }

	  myInferenceMethod = inferenceMethod;
	  myChgSupport.firePropertyChange("InferenceMethod", new Integer(before), new Integer(inferenceMethod));
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7006,new Object[]{Fs.InferenceMethod(inferenceMethod)}) );
	  }
	}

    /**
     * Returns ruleset inference method.
     *
     * @return         int Method.
     */
	public int getInferenceMethod() {
	  return myInferenceMethod;
	}

    /**
     * Used at ruleset build time to make a boolean variable.
	 * If the name provide has already been used, an exception is
	 * thrown.
     *
     * @param      varName
	 *             Name of variable to make.
     * @param      value
	 *             Initial truth of variable.
     * @exception  FsException
     */
	public void makeBooleanVariable(String varName, boolean value) throws FsException {
	  int id = myVarId;

	  if (variableNameIsUnused(varName)) {
		myVarList.put(varName, new FsVarBoolean(this, myChgSupport, myVarId++, varName, value));
		// The bit uses the id captured before myVarId++, so it matches the id given to the
		// variable. Example: with myVarId at 3, the new variable gets id 3, bit 3 is set, and
		// myVarId becomes 4. Boolean and numeric variables start with a value and get their bit
		// here. Continuous and symbolic variables get none at creation.
		myFbInitial.set(id);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7007,new Object[]{varName}) );
		}	 
	  } else {
		throw new FsException("FsRuleSet.makeBooleanVariable()",Fs.NlsMsg(3050,new Object[]{varName}));
	  }
	}

    /**
     * Used at ruleset build time to make a continuous variable.
	 * If the name provide has already been used, an exception is
	 * thrown.
     *
     * @param      varName
	 *             Name of variable to make.
     * @param      min
	 *             Minimum continuous value.
     * @param      max
	 *             Maximum continuous value.
     * @exception  FsException
     */
	public void makeContinuousVariable(String varName, double min, double max) throws FsException {
	  if (variableNameIsUnused(varName)) {
		// The range must be strictly increasing, so equal bounds and NaN are rejected. Continuous
		// variables get no initial fact-base bit.
		if (min < max) {
				  myVarList.put(varName, new FsVarContinuous(this, myChgSupport, myVarId++, varName, min, max));
				  if (isBaseTraceActive()) {
					logTrace( Fs.NlsMsg(7008,new Object[]{varName,Double.toString(min),Double.toString(max)}) );
				  }
		} else {
				  throw new FsException("FsRuleSet.makeContinuousVariable()",Fs.NlsMsg(3051,new Object[]{Double.toString(min),Double.toString(max)}));
		}
	  } else {
		throw new FsException("FsRuleSet.makeContinuousVariable()",Fs.NlsMsg(3050,new Object[]{varName}));
	  }
	}

    /**
     * Used at ruleset build time to make a numeric variable.
	 * If the name provide has already been used, an exception is
	 * thrown.
     *
     * @param      varName
	 *             Name of variable to make.
     * @param      value
	 *             Initial crisp value of variable.
     * @exception  FsException
     */
	public void makeNumericVariable(String varName, double value) throws FsException {
	  int id = myVarId;

	  if (variableNameIsUnused(varName)) {
		myVarList.put(varName, new FsVarNumeric(this,myChgSupport,myVarId++,varName,value));
		myFbInitial.set(id);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7009,new Object[]{varName,Double.toString(value)}) );
		}
	  } else {
		throw new FsException("FsRuleSet.makeNumericVariable()",Fs.NlsMsg(3050,new Object[]{varName}));
	  }
	}

    /**
     * Used at ruleset build time to make a symbolic variable. This sets no
	 * initial value.
     *
     * @param      varName
	 *             Name of variable to make.
     * @param      symbols
	 *             Symbolic values to assign.
     * @exception  FsException
     */
	public void makeSymbolicVariable(String varName, Hashtable symbols) throws FsException {
	  if (variableNameIsUnused(varName)) {
		myVarList.put(varName, new FsVarSymbolic(this, myChgSupport, myVarId++, varName, symbols));
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7010,new Object[]{varName}) );
		}
	  } else {
		throw new FsException("FsRuleSet.makeSymbolicVariable()",Fs.NlsMsg(3050,new Object[]{varName}));
	  }
	}

	/**
	 * Checks to see if the variable name provided is already defined.
     *
     * @param      varName
	 *             Single variable name to check.
     * @return     boolean
	 */
	public boolean variableNameAlreadyExists(String varName) {
	  return myVarList.containsKey(varName);
	}

	/**
	 * Checks to see if all the variable names provided are already defined.
	 * The first missing name is remembered for error reporting.
     *
     * @param      varNames
	 *             Variable names to check.
     * @return     boolean
	 */
	public boolean variableNamesAlreadyExist(Vector varNames) {
	  // myErrorName is reset on every call, and only the first missing name is kept. An empty
	  // vector returns true and leaves it empty.
	  myErrorName = "";
	  for (int i=0; i<varNames.size(); i++) {
		String name = (String)varNames.elementAt(i);
		if (!myVarList.containsKey(name)) {
		  myErrorName = name;
		  return false;
		}
	  }
	  return true;
	}

	/**
	 * Checks to see if the variable name provided is unused at the time
	 * of building the rule. This is used to stop duplicate naming of variables.
     *
     * @param      varName
	 *             Single variable name to check.
     * @return     boolean
	 */
	public boolean variableNameIsUnused(String varName) {
	  return !variableNameAlreadyExists(varName);
	}

    /**
     * Returns all currently defined variables.
     *
     * @return     Hashtable All available variables.
     */
	public Hashtable getVariables() {
	  return (Hashtable)myVarList.clone();
	}

	/**
	 * Arguments keep their positions. A name not in the variable table yields a null element,
	 * which is why createCallObject checks the names before calling this.
	 */
	public Vector resolveArgs(Vector args) {
	  Vector newArgs = new Vector();
	  for (int x=0; x<args.size(); x++) {
		//
		// Note that we do NOT store the variable name reference as the argument
		// value. Instead, we store the actual referenced variable object.
		//
		newArgs.addElement(myVarList.get(args.elementAt(x)));
	  }
	  return newArgs;
	}

    /**
     * Used at ruleset build time to add a beta set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set.
     * @param      min
     * @param      max
     * @param      a
     * @param      b
     * @exception  FsException
     */
	public void addBetaSetToContinuousVariable(
							  String varName, String setName,double min, double max, double a, double b) throws
																											   FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetBeta(setName,min,max,a,b);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7011,new Object[]{setName,varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a complement set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set being created.
     * @param      complementName
	 *             Name of set to take complement of.
     * @exception  FsException
     */
	public void addComplementSetToContinuousVariable(String varName, String setName, String complementName) throws
																										   FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetComplement(setName,complementName);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7012,new Object[]{setName, varName, complementName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a Gaussian set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set.
     * @param      center
     * @param      sigma
     * @param      amplitude
     * @exception  FsException
     */
	public void addGaussianSetToContinuousVariable(String varName, String setName, double center, double sigma, double amplitude) throws
																																  FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetGaussian(setName,center,sigma,amplitude);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7013,new Object[]{setName, varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a linear set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set.
     * @param      endPoint
     * @param      slopeInterval
     * @param      initSlope
     * @param      flag
     * @exception  FsException
     */
	public void addLinearSetToContinuousVariable(String varName, String setName,
						 double endPoint, double slopeInterval, double initSlope, int flag) throws
											  FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetLinear(setName,endPoint,slopeInterval,initSlope,flag);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7014,new Object[]{setName, varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a Pi set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set.
     * @param      center
     * @param      alpha
     * @param      amplitude
     * @exception  FsException
     */
	public void addPiSetToContinuousVariable(String varName, String setName, double center, double alpha, double amplitude) throws
																																  FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetPi(setName,center,alpha,amplitude);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7015,new Object[]{setName, varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a segments set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set being created.
     * @param      amplitude
     * @param      numSegments
     * @param      xdata
	 *             array containing xvalues for the segments.
     * @param      ydata
	 *             array containing yvalues for the segments.
     * @exception  FsException
     */
	public void addSegmentsSetToContinuousVariable(String varName, String setName, double amplitude, int numSegments, double[] xdata, double[] ydata) throws
																																  FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetSegments(setName,amplitude,numSegments,xdata,ydata);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7016,new Object[]{setName, varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a shoulder set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set.
     * @param      center
     * @param      width
     * @param      slopeInterval
     * @param      flag
     * @exception  FsException
     */
	public void addShoulderSetToContinuousVariable(String varName, String setName, double center, double width, double slopeInterval, int flag) throws
																																		 FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetShoulder(setName,center,width,slopeInterval,flag);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7017,new Object[]{setName, varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a sigmoid set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set being created.
     * @param      center
     * @param      acceleration
     * @param      extent
     * @param      amplitude
     * @param      flag
     * @exception  FsException
     */
	public void addSigmoidSetToContinuousVariable(String varName, String setName, double center, double acceleration, double extent, double amplitude, int flag) throws
																																			   FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetSigmoid(setName,center,acceleration,extent,amplitude,flag);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7018,new Object[]{setName, varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a trapezoid set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with set.
     * @param      min
     * @param      base1
     * @param      base2
     * @param      max
     * @param      amplitude
     * @exception  FsException
     */
	public void addTrapezoidSetToContinuousVariable(String varName, String setName, double min, double base1, double base2, double max, double amplitude) throws
																																	  FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetTrapezoid(setName,min,base1,base2,max,amplitude);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7019,new Object[]{setName, varName}) );
	  }
	}

    /**
     * Used at ruleset build time to add a triangle set to a continuous variable.
     *
     * @param      varName
	 *             Variable name as a string.
     * @param      setName
	 *             Name to associate with the set.
     * @param      min
     * @param      peak
     * @param      max
     * @param      amplitude
     * @exception  FsException
     */
	public void addTriangleSetToContinuousVariable(String varName, String setName, double min, double peak, double max, double amplitude) throws
																																   FsException {
	  FsVarContinuous fvar = validateContinuousVariable(varName);
	  fvar.addSetTriangle(setName,min,peak,max,amplitude);
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7020,new Object[]{setName, varName}) );
	  }
	}

	// check for existence and right type
	private FsVarContinuous validateContinuousVariable(String varName) throws FsException {
	  FsVarContinuous  fvar = null;
	  // Every add...Set method calls this first, so nothing is added to a missing variable or one
	  // of another type. A missing name and a wrong type give different messages.
	  if (variableNameAlreadyExists(varName)) {
		FsVar var = (FsVar)myVarList.get(varName);
		if (var.getType() == Fs.ContinuousVariable) { // continuous
          fvar = (FsVarContinuous)var;
		} else {
		  throw new FsException("FsRuleSet.validateContinuousVariable()",Fs.NlsMsg(3053,new Object[]{varName}));
		}
	  } else {
		throw new FsException("FsRuleSet.validateContinuousVariable()",Fs.NlsMsg(3052,new Object[]{varName}));
	  }
	  return fvar;
	}

	/**
	 * Adds the named variable to the input sequence of the ruleset.
	 */
	public void addVariableToInputSequence(String varName) throws FsException {
	  if (variableNameAlreadyExists(varName)) {
		myVarsIn.addElement( myVarList.get(varName) );
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7021,new Object[]{varName}) );
		}
	  } else {
		throw new FsException("FsRuleSet.addVariableToInputSequence()",Fs.NlsMsg(3052,new Object[]{varName}));
	  }
	}

	public void addVariableToOutputSequence(String varName) throws FsException {
	  if (variableNameAlreadyExists(varName)) {
		myVarsOut.addElement( myVarList.get(varName) );
		// The buffer is reallocated on every added output variable, sized to the new count, so
		// earlier contents are dropped. Example: adding a third output variable replaces the
		// buffer with a new String[3].
		outputBuffer = new String[myVarsOut.size()];
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7022,new Object[]{varName}) );
		}
	  } else {
		throw new FsException("FsRuleSet.addVariableToOutputSequence()",Fs.NlsMsg(3052,new Object[]{varName}));
	  }
	}

    /**
     * Returns the number of output variables currently defined.
     *
     * @return     int Number of variables in the output buffer.
     */
	public int getNumOutputVars() {
	  return myVarsOut.size();
	}

    /**
     * Returns all the variables that are output vars in this rule set.
     *
     * @return     Vector All available output variables.
     */
	public Vector getOutputVars() {
	  // Returns the live vector, not a copy as the other getters do.
	  return myVarsOut;
	}

	/**
	 * This method builds a rule that is fired in every processing cycle
	 * before the conditional rules.
	 */
	public void makeUnconditionalRule(String label, String varName, int operator, String hedge, String rhsValue, int rhsValueType, Vector rhsArgs) throws FsException {
	  String trimmed = label.trim();
	  // An empty label skips the uniqueness check, so any number of unlabeled rules may exist. A
	  // non-empty label must be unique across conditional and unconditional rules alike.
	  if ((trimmed.length()!=0)&&(ruleLabelAlreadyExists(trimmed))) {
		throw new FsException("FsRuleSet.makeUnconditionalRule()",Fs.NlsMsg(3054,new Object[]{label}));
	  }
	  if (variableNameIsUnused(varName)) {
		throw new FsException("FsRuleSet.makeUnconditionalRule()",Fs.NlsMsg(3055,new Object[]{varName}));
	  }
	  switch (operator) {
		 case FsOp.AsgnEq:
		 case FsOp.AsgnIs:
		 case FsOp.Call:
			break;
		 default:
		 throw new FsException("FsRuleSet.makeUnconditionalRule()",Fs.NlsMsg(3056,new Object[]{Integer.toString(operator)}));
	  }

	  // figureOutRhs runs in antecedent mode here, so a call on the right side of an unconditional
	  // rule must name a sensor, not an effector.
	  FsVar lhsVar = (FsVar)myVarList.get(varName);
	  FsRd  rhsVal = figureOutRhs(lhsVar, operator, rhsValueType, rhsValue, hedge, rhsArgs, true); // antecedent mode

	  FsClsCns consequent = new FsClsCns(lhsVar, operator, rhsVal);

	  FsRule rule = new FsRule(myRuleId++, trimmed, myTracerInfr, consequent);

	  Integer key = new Integer(rule.getId());

	  myRuleList.put(key, rule);

	  // track unconditional rules here
	  myUncRuleList.addElement(rule);

	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7023,new Object[]{key.toString(), trimmed}) );
	  }

	}

	/**
	 * This method builds the shell for a rule that will be fired only
	 * when its antecedents are satisfied. The method returns the 
	 * id for the generated conditional rule.
	 */
	public Integer makeConditionalRule(String label) throws FsException {
	  String trimmed = label.trim();
	  if ((trimmed.length()!=0)&&(ruleLabelAlreadyExists(trimmed))) {
		throw new FsException("FsRuleSet.makeConditionalRule()",Fs.NlsMsg(3054,new Object[]{label}));
	  }

	  // The rule starts with no clauses. isExecutable rejects it until it has at least one
	  // antecedent and a consequent.
	  FsRule rule = new FsRule(myRuleId++, trimmed, myTracerInfr);

	  Integer key = new Integer(rule.getId());

	  myRuleList.put(key, rule);

	  // track conditional rules here
	  myCndRuleList.put(key, rule);

	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7024,new Object[]{key.toString(), trimmed}) );
	  }
	  // Callers pass this key back to addAntecedentToRule and addConsequentToRule.
	  return key;
	}

	public Hashtable getRules() {
	  return (Hashtable)myRuleList.clone();
	}

	/**
	 * This method adds an antecedent clause to a conditional rule.
	 */
	public void addAntecedentToRule(Integer key, String label, String varName, int operator, String hedge, String rhsValue, int rhsValueType, double weight, Vector rhsArgs) throws FsException {
	  String trimmed = label.trim();
	  if (!conditionalRuleIdExists(key)) {
		throw new FsException("FsRuleSet.addAntecedentToRule()",Fs.NlsMsg(3057,new Object[]{key.toString()}));
	  }
	  FsRule rule = getConditionalRule(key);
	  // The trimmed label must equal the label stored for this key, which makeConditionalRule also
	  // trimmed. Example: a rule made with " r1 " is stored as "r1" and accepts "r1 " here.
	  if (!trimmed.equals(rule.getLabel())) {
		throw new FsException("FsRuleSet.addAntecedentToRule()",Fs.NlsMsg(3058,new Object[]{label, rule.getLabel()}));
	  }
	  if (variableNameIsUnused(varName)) {
		throw new FsException("FsRuleSet.addAntecedentToRule()",Fs.NlsMsg(3055,new Object[]{varName}));
	  }
	  // The operator is validated only inside figureOutRhs, against the left-hand variable's type.
	  FsVar lhsVar = (FsVar)myVarList.get(varName);
	  FsRd  rhsVal = figureOutRhs(lhsVar, operator, rhsValueType, rhsValue, hedge, rhsArgs, true); // antecedent mode

	  rule.addAntecedentClause(new FsClsAnt(lhsVar, operator, rhsVal, weight));

	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7025,new Object[]{key.toString(), label}) );
	  }
	}

	/**
	 * This method adds a consequent clause to a conditional rule.
	 */
	public void addConsequentToRule(Integer key, String label, String varName, int operator, String hedge, String rhsValue, int rhsValueType, Vector rhsArgs) throws FsException {
	  String trimmed = label.trim();
	  if (!conditionalRuleIdExists(key)) {
		throw new FsException("FsRuleSet.addConsequentToRule()",Fs.NlsMsg(3057,new Object[]{key.toString()}));
	  }
	  FsRule rule = getConditionalRule(key);
	  // The same label rule applies as for antecedents. Calls in consequents resolve against
	  // effector names.
	  if (!trimmed.equals(rule.getLabel())) {
		throw new FsException("FsRuleSet.addConsequentToRule()",Fs.NlsMsg(3058,new Object[]{label, rule.getLabel()}));
	  }
	  if (variableNameIsUnused(varName)) {
		throw new FsException("FsRuleSet.addConsequentToRule()",Fs.NlsMsg(3055,new Object[]{varName}));
	  }
	  FsVar lhsVar = (FsVar)myVarList.get(varName);
	  FsRd  rhsVal = figureOutRhs(lhsVar, operator, rhsValueType, rhsValue, hedge, rhsArgs, false); // consequent mode

	  rule.addConsequentClause(new FsClsCns(lhsVar, operator, rhsVal));

	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7026,new Object[]{key.toString(), label}) );
	  }
	}

	/**
	 * Used by buildtime processor to verify that a label being built has
	 * not already been used. This keeps rule names unique.
	 */
	public boolean ruleLabelAlreadyExists(String label) {
	  boolean exists = false;
	  Enumeration en = myRuleList.elements();
	  while (en.hasMoreElements()) {
		FsRule rule = (FsRule)en.nextElement();
		// This is a linear scan over all rules, conditional and unconditional.
		if (label.equals(rule.getLabel())) {
		  exists = true;
		  break;
		}
	  }
	  return exists;
	}

	/**
	 * Searches for a particular conditional rule
	 * given its key. Returns true if the rule is there.
	 */
	public boolean conditionalRuleIdExists(Integer id) {
	  return myCndRuleList.containsKey(id);
	}

	/**
	 * Finds a conditional rule given its key. Note that this method
	 * returns null if the rule isn't found.
	 */
	FsRule getConditionalRule(Integer id) {
	  return (FsRule)myCndRuleList.get(id);
	}

	/**
	 * Helper method for buildtime processing.
	 * It sorts out the right-hand side object and its type by analyzing
	 * the left-hand side type, the operator and the value type. The
	 * "antecedent" parameter selects sensors (antecedent) or
	 * effectors (consequent) for call objects.
	 */
	private FsRd figureOutRhs(FsLhs lhsVar, int operator, int rhsValueType, String rhsValue, String hedge, Vector rhsArgs, boolean antecedent) throws FsException {
	  FsRd    theClause = null;
	  int     lhsVarType = lhsVar.getType();

	  // Both the value and the hedge are trimmed, so surrounding blanks do not affect lookups. A
	  // null value or hedge throws NullPointerException here.
	  rhsValue = rhsValue.trim();
	  FsVar rhsVar = null;
	  hedge = hedge.trim();

	  switch (lhsVarType) {
		 case Fs.BooleanVariable : // boolean variable
			switch (operator) {
		 	  case FsOp.AsgnEq:
		 	  case FsOp.CmpEq:
		 	  case FsOp.CmpNeq:
			  switch (rhsValueType) {
				case Fs.ValueTypeBoolean:
				  if (rhsValue.equalsIgnoreCase("True")) {
					theClause = Fs.True;
				  } else if(rhsValue.equalsIgnoreCase("False")) {
					theClause = Fs.False;
				  } else {
					throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3061,new Object[]{rhsValue}));
				  }
				  break;
				case Fs.ValueTypeName:
				  if (variableNameAlreadyExists(rhsValue)) {
                    rhsVar = (FsVar)myVarList.get(rhsValue);
					// The right-hand variable must itself be boolean.
					if (rhsVar.getType()==Fs.BooleanVariable) {
					  theClause = rhsVar;
					} else {
					  throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3062,new Object[]{rhsValue}));
					}
				  } else {
					throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3063,new Object[]{rhsValue}));
				  }
				  break;
			   	case Fs.ValueTypeCallName:
				  theClause = createCallObject(rhsValue, antecedent, rhsArgs);  // varies on whether we are in antecedent or consequent clause
				  break;
				default           :
				  throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3064,new Object[]{Fs.ValueType(rhsValueType), FsOp.Operator(operator)}));
			  }
			  break;
		 	  default  :
				throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3065,new Object[]{FsOp.Operator(operator)}));
			}
			break;
		 case Fs.ContinuousVariable : // continuous variable
		 {
			FsVarContinuous contVar = (FsVarContinuous)lhsVar;
			switch (operator) {
		 	  case FsOp.AsgnEq:
			  switch (rhsValueType) {
				case Fs.ValueTypeNumber:
				  // Crisp text is parsed with Double.valueOf, which throws NumberFormatException,
				  // not FsException, on bad input. Only this case checks the number against the
				  // variable's universe of discourse; the operators further down accept any
				  // number.
				  double crispval = Double.valueOf(rhsValue).doubleValue();
				  if (contVar.withinUniverseOfDiscourse(crispval)) {
					theClause = new FsLitNumeric(crispval);
				  } else {
					throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3071,new Object[]{rhsValue}));
				  }
				  break;
			   	case Fs.ValueTypeCallName:
				  theClause = createCallObject(rhsValue, antecedent, rhsArgs);
				  break;
				default           :
				  throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3072,new Object[]{Fs.ValueType(rhsValueType), FsOp.Operator(operator)}));
			  }
			  break;
		 	  case FsOp.AsgnIs:
		 	  case FsOp.CmpIs:
			  switch (rhsValueType) {
				case Fs.ValueTypeSetName:
				  if (contVar.setExist(rhsValue)) {
					// An empty hedge uses the base set itself. A non-empty hedge uses
					// getOrAddHedgedSet with the trimmed hedge text.
					if (hedge.length() == 0) { // unhedged fuzzy set
					  theClause = contVar.getSet(rhsValue);
					} else {
					  theClause = contVar.getOrAddHedgedSet(rhsValue, hedge);
					}
				  } else {
					throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3066,new Object[]{rhsValue}));
				  }
				  break;
				default              :
				  throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3067,new Object[]{Fs.ValueType(rhsValueType), FsOp.Operator(operator)}));
			  }
			  break;
	 	  	  case FsOp.CmpEq:
	 	  	  case FsOp.CmpGt:
	 	  	  case FsOp.CmpGtEq:
	 	  	  case FsOp.CmpLt:
	 	  	  case FsOp.CmpLtEq:
	 	  	  case FsOp.CmpNeq:
			  switch (rhsValueType) {
				 case Fs.ValueTypeName: // variable reference
					if (variableNameAlreadyExists(rhsValue)) {
                      rhsVar = (FsVar)myVarList.get(rhsValue);
					  // With a continuous left-hand side, a right-hand variable must be numeric
					  // (type 5); a continuous one is rejected.
					  if (rhsVar.getType()==Fs.NumericVariable) {
						theClause = rhsVar;
					  } else {
						throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3068,new Object[]{rhsValue}));
					  }
					} else {
					  throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3069,new Object[]{rhsValue}));
					}
					break;
				 case Fs.ValueTypeNumber: // crisp reference
					theClause = new FsLitNumeric(Double.valueOf(rhsValue).doubleValue());
					break;
				 case Fs.ValueTypeCallName:
					theClause = createCallObject(rhsValue, antecedent, rhsArgs);
					break;
				 default  :
				throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3070,new Object[]{Fs.ValueType(rhsValueType), FsOp.Operator(operator)}));
			  }
			  break;
			  default   :
				throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3073,new Object[]{FsOp.Operator(operator)}));
			}
			break;
		 }
		 case Fs.NumericVariable : // numeric variable
			switch (operator) {
			  case FsOp.AsgnEq:
	 	  	  case FsOp.CmpEq:
	 	  	  case FsOp.CmpGt:
	 	  	  case FsOp.CmpGtEq:
	 	  	  case FsOp.CmpLt:
	 	  	  case FsOp.CmpLtEq:
	 	  	  case FsOp.CmpNeq:
				  switch (rhsValueType) {
					 case Fs.ValueTypeName: // variable reference
						if (variableNameAlreadyExists(rhsValue)) {
                          rhsVar = (FsVar)myVarList.get(rhsValue);
					      if (rhsVar.getType()==Fs.NumericVariable) {
						    theClause = rhsVar;
						  } else {
							throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3074,new Object[]{rhsValue}));
						  }
					    } else {
						  throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3075,new Object[]{rhsValue}));
					    }
					  break;
					 case Fs.ValueTypeNumber: // crisp reference
					  theClause = new FsLitNumeric(Double.valueOf(rhsValue).doubleValue());
					  break;
					 case Fs.ValueTypeCallName:
						theClause = createCallObject(rhsValue, antecedent, rhsArgs);
						break;
					 default  :
					throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3076,new Object[]{Fs.ValueType(rhsValueType), FsOp.Operator(operator)}));
				  }
				  break;
			   default   :
				  throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3077,new Object[]{Integer.toString(operator)}));
			}
			break;
		 case Fs.SymbolicVariable : // symbolic variable
		 {
			FsVarSymbolic symVar = (FsVarSymbolic)lhsVar;
			switch (operator) {
	 	 	 case FsOp.AsgnEq:
	 	 	 case FsOp.CmpEq:
	 	 	 case FsOp.CmpNeq:
			  switch (rhsValueType) {
				case Fs.ValueTypeName:
			  	case Fs.ValueTypeNumber:
					// For symbolic variables, variable-reference and crisp value types are treated
					// alike. The text must be one of the variable's symbols and becomes a symbolic
					// literal.
					if (symVar.symbolExist(rhsValue)) {
						theClause = new FsLitSymbolic(rhsValue);
					} else {
						throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3078,new Object[]{rhsValue}));
					}
					break;
			   	case Fs.ValueTypeCallName:
					theClause = createCallObject(rhsValue, antecedent, rhsArgs);
					break;
				default           :
					throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3079,new Object[]{Fs.ValueType(rhsValueType), FsOp.Operator(operator)}));
				}
				break;
		 	default  :
				throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3080,new Object[]{FsOp.Operator(operator)}));
		  }
		  break;
		 }
		 default                      :
			throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3081,new Object[]{Fs.ValueType(rhsValueType)}));
	  }

	  return theClause;
	}

	/**
	 * On the antecedent side the name must have been registered with defineSensor, and on the
	 * consequent side with defineEffector, before the rule is built. Every argument must name an
	 * existing variable, and the first missing one is reported through myErrorName.
	 */
	private FsRd createCallObject(String name, boolean antecedent, Vector args) throws FsException {
	  FsRd theObject = null;
	  if (definedSensorEffector(name,antecedent)) {
		if (variableNamesAlreadyExist(args)) {
		  theObject = new FsCall(this,antecedent,name,resolveArgs(args));
		} else {
          throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3085,new Object[]{myErrorName}));
		}
	  } else {
		if (antecedent) {
          throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3086,new Object[]{name}));
		} else {
          throw new FsException("FsRuleSet.checkPolicy()",Fs.NlsMsg(3087,new Object[]{name}));
		}
      }
	  return theObject;
	}

    /**
     * Returns initial bits set.
     *
     * @return         BitSet Initial bits set.
     */
	public BitSet getInitialFactBase() {
	  // A copy is returned, so callers cannot change the bits each cycle starts from.
	  return (BitSet)myFbInitial.clone();
	}

	/**
	 * Registers an effector name used by the rules of this ruleset.
	 */
	public void defineEffector(String effector) throws FsException {
	  // A name may be defined only once; a repeat throws.
	  if (effectorNameIsUnused(effector)) {
		myDefinedEffectors.put(effector, effector);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7042,new Object[]{effector}) );
		}	 
	  } else {
		throw new FsException("FsRuleSet.defineEffector()",Fs.NlsMsg(3114,new Object[]{effector}));
	  }
	}

	/**
	 * Returns a copy of the defined effector names.
	 */
	public Hashtable getDefinedEffectors() throws RemoteException
	{
	  return (Hashtable)myDefinedEffectors.clone();
	}

	/**
	 * Checks to see if effector is already defined
	 */
	public boolean effectorNameAlreadyExists(String effector)
	{
	  return myDefinedEffectors.containsKey(effector);
	}

	/**
	 * Checks to see if effector isn't already defined
	 */
	public boolean effectorNameIsUnused(String effector)
	{
	  return !effectorNameAlreadyExists(effector);
	}

	/**
	 * Registers a sensor name used by the rules of this ruleset.
	 */
	public void defineSensor(String sensor) throws FsException {
	  if (sensorNameIsUnused(sensor)) {
		myDefinedSensors.put(sensor, sensor);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7045,new Object[]{sensor}) );
		}	 
	  } else {
		throw new FsException("FsRuleSet.defineSensor()",Fs.NlsMsg(3115,new Object[]{sensor}));
	  }
	}

	/**
	 * Returns a copy of the defined sensor names.
	 */
	public Hashtable getDefinedSensors() throws RemoteException
	{
	  return (Hashtable)myDefinedSensors.clone();
	}

	/**
	 * Checks to see if sensor is already defined
	 */
	public boolean sensorNameAlreadyExists(String sensor)
	{
	  return myDefinedSensors.containsKey(sensor);
	}

	/**
	 * Checks to see if sensor isn't already defined
	 */
	public boolean sensorNameIsUnused(String sensor)
	{
	  return !sensorNameAlreadyExists(sensor);
	}

	/**
	 * Antecedent calls resolve against sensor names and consequent calls against effector names.
	 */
	public boolean definedSensorEffector(String object, boolean antecedent)
	{
	  if (antecedent) {
		return sensorNameAlreadyExists(object);
	  } else {
		return effectorNameAlreadyExists(object);
	  }
	}

    /**
     * Executes a process cycle on the object data provided. This method does not use
	 * the ruleset's resident buffers. Instead it reads inputs from and writes
	 * outputs to the given hashtables, keyed by variable name.
     *
	 * @param       inputValues
	 *              Input interface, a java.util.Hashtable object..
	 * @param       outputValues
	 *              Output interface, a java.util.Hashtable object..
     * @exception   FsException
     */
	public void process(Hashtable inputValues, Hashtable outputValues) throws FsException {
	  if (isBaseTraceActive()) {
		logTrace( Fs.NlsMsg(7027) );
	  }

	  // This form checks only isExecutable. The resident input buffer is not checked, and no
	  // dataChanged notification follows.
	  if (isExecutable()) {
		reset();
		processFuzzy(inputValues, outputValues);
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7028) );
		}	  
	  } else {
		throw new FsException("FsRuleSet.process(HT,HT)",myIsExReason);
	  }
	}

	/**
	 * Used internally to determine if a ruleset can execute.
	 */
    public boolean isExecutable() {
		// The checks run in a fixed order and stop at the first failure. myIsExReason holds that
		// failure's message, or stays empty when true is returned. Every sensor and effector name
		// used by the rules needs a runtime object registered under the same name.
		myIsExReason = "";
		if (myParserInErrorState) {
		  myIsExReason = Fs.NlsMsg(3116);
		  return false;
		}
		if (myVarList.isEmpty()) {
		  myIsExReason = Fs.NlsMsg(3117);
		  return false;
		}
		if (myRuleList.isEmpty()) {
		  myIsExReason = Fs.NlsMsg(3118);
		  return false;
		}
		// make sure all sensors are runable
		Enumeration     en = myDefinedSensors.keys();
		while (en.hasMoreElements()) {
		  String sensor = (String)en.nextElement();
		  if (!myRuntimeSensors.containsKey(sensor)) {
			myIsExReason = Fs.NlsMsg(3121, new Object[]{sensor});
			return false;
		  }
		}
		// make sure all effectors are runable
		en = myDefinedEffectors.keys();
		while (en.hasMoreElements()) {
		  String effector = (String)en.nextElement();
		  if (!myRuntimeEffectors.containsKey(effector)) {
			myIsExReason = Fs.NlsMsg(3122, new Object[]{effector});
			return false;
		  }
		}
		// do each check for all conditional rules
		en = myCndRuleList.elements();
		while (en.hasMoreElements()) {
		  FsRule rule = (FsRule)en.nextElement();
		  if (rule.getAntecedents().isEmpty()) {
			myIsExReason = Fs.NlsMsg(3119, new Object[]{Integer.toString(rule.getId()), rule.getLabel()});
			return false;
		  }
		  if (rule.getConsequent() == null) {
			myIsExReason = Fs.NlsMsg(3120, new Object[]{Integer.toString(rule.getId()), rule.getLabel()});
			return false;
		  }
		}
		// clear() sets the name to an empty string directly, without going through setRuleSetName.
		// After clear() a name must be set again before the ruleset can run.
		if (myRuleSetName.equals("")) {
		  myIsExReason = Fs.NlsMsg(3123);
		  return false;
		}
		return true; // no reason why we cannot execute.
	}

    /**
     * Used internally to determine if object is setup correctly for ruleset to
	 * be used with its individual buffers.
     */
    public boolean ioBuffersOK() throws AbleException {
		myIsExReason = "";
		if (myVarsOut.size()==0) {
		  // With no output variables the buffer is dropped entirely. Otherwise it must be a
		  // String[] at least as long as the output list; trailing slots beyond that are left
		  // alone.
		  outputBuffer = null;
		} else {
		  if (!(outputBuffer instanceof String[])) {
			myIsExReason = Fs.NlsMsg(3112);
			return false;
		  } else {
			if ( ((String[])outputBuffer).length<myVarsOut.size()) {
			  myIsExReason = Fs.NlsMsg(3113);
			  return false;
			}
		  }
		}
		// The input buffer is checked only after processBufferConnections, so the check applies to
		// whatever that call leaves in inputBuffer. Entry i feeds the i-th variable of myVarsIn.
		processBufferConnections();
		if (myVarsIn.size()!=0) {
		  if (!(inputBuffer instanceof String[])) {
			myIsExReason = Fs.NlsMsg(3110);
			return false;
		  } else {
			if ( ((String[])inputBuffer).length<myVarsIn.size()) {
			  myIsExReason = Fs.NlsMsg(3111);
			  return false;
			}
		  }
		}
		return true;
	}

    /**
     * Clears the ruleset and all of its' sub-components.
	 * Parameters and stored information is reset to
     * default values. The trace collection for processing
     * and inferencing tracing are cleared as well.
     */
    public void clear() {
		// Only the rule-side sensor and effector names are cleared. Runtime sensors, effectors,
		// buffers and tracers are kept, so registrations survive a reload. Variable and rule ids
		// restart at 1.
		myParserInErrorState = false;
	  	myRuleSetName = "";
	  	myAlphaCut = Fs.AlphaCutDefault;

	  	myCorrelationMethod = Fs.CorrelationMethodDefault;
	  	myDefuzzifyMethod = Fs.DefuzzifyMethodDefault;
	  	myInferenceMethod = Fs.InferenceMethodDefault;

	  	myVarId = Fs.VarIdInitial;
	  	myVarList.clear();
		myVarsIn.removeAllElements();
		myVarsOut.removeAllElements();

	  	myRuleId = Fs.RuleIdInitial;
	  	myRuleList.clear();
	    myCndRuleList.clear();
	    myUncRuleList.removeAllElements();

	  	myFbInitial = new BitSet();

		// reset local collections of sensor and effector names used by the rules
		myDefinedEffectors.clear();
		myDefinedSensors.clear();

		// The logs are cleared before the message below is written, so after clear the base log
		// holds at most that message.
		clearBaseTraceLog();
		clearInferencingTraceLog();
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7029) );
		}
	}

	/** 
	 * Runs one reasoning cycle using the ruleset's resident input and
	 * output buffers: unconditional rules first, then the input, then the
	 * conditional rules in order of their dependencies, then the output.
	 */
    private void processFuzzy() throws FsException {
	  // The cycle works on a copy, so bits set during this cycle never reach the stored initial
	  // fact base. Each cycle starts from the build-time bits alone.
	  BitSet fb = (BitSet)myFbInitial.clone();
	  fb.set(0); // bit 0 is always set
	  // Unconditional rules fire before input is loaded. An input variable that an unconditional
	  // rule also assigns is therefore assigned again by processInput afterwards. Conditional
	  // rules then see both input and assertion results.
	  processAssertionRules(fb);
	  processInput(fb);
	  processConditionalRulesFuzzy(fb);
	  processOutput(fb);
	}

	/**
	 * Helper to process ruleset when given external interfaces as
	 * java hashtables.
	 */
	private void processFuzzy(Hashtable inputValues, Hashtable outputValues) throws FsException {
	  BitSet fb = (BitSet)myFbInitial.clone();
	  fb.set(0); // bit 0 is always set
	  processAssertionRules(fb);
	  processInput(fb, inputValues);
	  processConditionalRulesFuzzy(fb);
	  processOutput(fb, outputValues);
	}

	private void processAssertionRules(BitSet fb) throws FsException {
	  Enumeration en = myUncRuleList.elements();
	  while (en.hasMoreElements()) {
		FsRule rule = (FsRule)en.nextElement();
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7031,new Object[]{Integer.toString(rule.getId()), rule.getLabel()}) );
		}

		rule.fire(myAlphaCut, fb);

		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7032) );
		}
	  }
	}

	// Repeatedly fires every unfired conditional rule whose referenced
	// variables are all set in the fact base, until none is left to fire.
	private void processConditionalRulesFuzzy(BitSet fb) throws FsException {
	  boolean proceed = true;
	  Vector  toFire  = new Vector();
	  // Each pass collects every ready rule before firing any of them. A rule made ready by a
	  // firing in this pass is therefore picked up only on the next pass. The loop stops only when
	  // a pass collects nothing, and a rule stays eligible for as long as isFired reports false.
	  while (proceed) {
		// Hashtable enumeration order is unspecified, so rules that become ready in the same pass
		// fire in no defined order.
		Enumeration en = myCndRuleList.elements();
		if (isInferencingTraceActive()) {
		  logInfrTrace( Fs.NlsMsg(7038) );
		}
		while (en.hasMoreElements()) {
		  FsRule rule = (FsRule)en.nextElement();
		  if (!rule.isFired()) {
			// A rule is ready when masking its references with fb leaves them unchanged, which
			// means every referenced bit is already set. Example: references {0,3,5} masked with
			// fb {0,1,3} give {0,3}. That differs from {0,3,5}, so the rule waits, and it becomes
			// ready once bit 5 is set.
			BitSet referencing = rule.getRdReferences();
			BitSet dependent = rule.getRdReferences();
			dependent.and(fb);
			if (dependent.equals(referencing)) {
			  toFire.addElement(rule);
			  if (isInferencingTraceActive()) {
				logInfrTrace( Fs.NlsMsg(7039,new Object[]{Integer.toString(rule.getId()), rule.getLabel()}) );
			  }
			}
		  }
		}
		if (toFire.isEmpty()) {
		  proceed = false;
		  if (isInferencingTraceActive()) {
			logInfrTrace( Fs.NlsMsg(7040) );
		  }
		  break;
		} else {
		  for (int i=0; i<toFire.size(); i++) {
			FsRule rule = (FsRule)toFire.elementAt(i);
            if (isBaseTraceActive()) {
			  logTrace( Fs.NlsMsg(7033,new Object[]{Integer.toString(rule.getId()), rule.getLabel()}) );
			}
            rule.fire(myAlphaCut, fb);
            if (isBaseTraceActive()) {
			  logTrace( Fs.NlsMsg(7032) );
			}
		  }
		  toFire.removeAllElements();
		}
	  }
	}

	private void processInput(BitSet fb) throws FsException {
	  FsVar var = null;
	  FsLit lit = null;
	  String name = "";
	  int    id = 0;
	  int    varType = 0;
	  String[] arr = (String[])inputBuffer;
	  for (int i=0; i<myVarsIn.size(); i++) {
		var     = (FsVar)myVarsIn.elementAt(i);
		varType = var.getType();
		name    = var.getName();
		id      = var.getId();
		switch (varType) {
		   // Boolean.valueOf yields false for any text other than "true" in any letter case.
		   // Double.valueOf throws NumberFormatException on text that is not a number. Continuous
		   // and numeric inputs are both read as crisp numbers.
		   case Fs.BooleanVariable : lit = new FsLitBoolean(Boolean.valueOf(arr[i]).booleanValue()); break;
		   case Fs.ContinuousVariable :
		   case Fs.NumericVariable : lit = new FsLitNumeric(Double.valueOf(arr[i]).doubleValue()); break;
		   case Fs.SymbolicVariable : lit = new FsLitSymbolic(arr[i]); break;
		   default             : break;
		}
		if (lit == null) {
		  throw new FsException("FsRuleSet.processInput()",Fs.NlsMsg(3060,new Object[]{Integer.toString(id), name}));
		}
		FsOp.asgnEq(var,lit);
		// Setting the variable's bit marks it as known, which lets conditional rules that
		// reference it become ready.
		fb.set(var.getId());
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7034,new Object[]{Integer.toString(id), name}) );
		}
	  }
	}

	// input from java hashtable
	private void processInput(BitSet fb, Hashtable inputValues) throws FsException {
	  FsVar var = null;
	  FsLit lit = null;
	  String name = "";
	  int    id = 0;
	  int    varType = 0;
	  for (int i=0; i<myVarsIn.size(); i++) {
		var     = (FsVar)myVarsIn.elementAt(i);
		varType = var.getType();
		name    = var.getName();
		id      = var.getId();
		switch (varType) {
		   // Values are looked up by variable name, not by position. A missing key gives null and
		   // so a NullPointerException, and a value of another wrapper type gives a
		   // ClassCastException.
		   case Fs.BooleanVariable : lit = new FsLitBoolean( ((Boolean)inputValues.get(name)).booleanValue() ); break;
		   case Fs.ContinuousVariable :
		   case Fs.NumericVariable : lit = new FsLitNumeric( ((Double)inputValues.get(name)).doubleValue() ); break;
		   case Fs.SymbolicVariable : lit = new FsLitSymbolic( (String)inputValues.get(name) ); break;
		   default             : break;
		}
		if (lit == null) {
		  throw new FsException("FsRuleSet.processInput()",Fs.NlsMsg(3060,new Object[]{Integer.toString(id), name}));
		}
		FsOp.asgnEq(var,lit);
		fb.set(var.getId());
		if (isBaseTraceActive()) {
		  logTrace( Fs.NlsMsg(7034,new Object[]{Integer.toString(id), name}) );
		}
	  }
	}

	private void processOutput(BitSet fb) throws FsException {
	  // Entry i receives the i-th output variable as text. When reached through process(),
	  // ioBuffersOK has already ensured the array is long enough.
	  String[] arr = (String[])outputBuffer;
	  FsVar    var = null;
	  FsLit    lit = null;
	  for (int i=0; i<myVarsOut.size(); i++) {
		var = (FsVar)myVarsOut.elementAt(i);
		String name = var.getName();
		// A variable whose bit was not set in this cycle is reported as the symbolic text
		// Fs_Undetermined_Fs instead of its stored value.
		lit = fb.get(var.getId()) ? var.getValue() : new FsLitSymbolic("Fs_Undetermined_Fs");
		arr[i] = lit.getSymbolicValue();
	  }
	}

	private void processOutput(BitSet fb, Hashtable outputValues) throws FsException {
	  FsVar    var = null;
	  FsLit    lit = null;
	  String   name = "";
	  int      id = 0;
	  // The caller's table is emptied first, so afterwards it holds only this cycle's outputs.
	  // Literal types other than boolean, numeric and symbolic add no entry.
	  outputValues.clear();
	  for (int i=0; i<myVarsOut.size(); i++) {
		var = (FsVar)myVarsOut.elementAt(i);
		name = var.getName();
		id = var.getId();
		lit = fb.get(id) ? var.getValue() : new FsLitSymbolic("Fs_Undetermined_Fs");
		switch (lit.getType()) {
		  case Fs.BooleanLiteral: // boolean literal
		  {
		    boolean val = lit.getBooleanValue();
			outputValues.put(name, new Boolean(val));
			if (isBaseTraceActive()) {
			  logTrace( Fs.NlsMsg(7035,new Object[]{new Boolean(val).toString(),Integer.toString(id), name}) );
			}
		    break;
		  }
		  case Fs.NumericLiteral: // numeric literal
		  {
		    double val = lit.getNumericValue();
			outputValues.put(name, new Double(val));
			if (isBaseTraceActive()) {
			  logTrace( Fs.NlsMsg(7035,new Object[]{Double.toString(val),Integer.toString(id), name}) );
			}
			break;
	      }
		  case Fs.SymbolicLiteral: // symbolic literal
		  {
		    String val = lit.getSymbolicValue();
			outputValues.put(name, val);
			if (isBaseTraceActive()) {
			  logTrace( Fs.NlsMsg(7035,new Object[]{val,Integer.toString(id), name}) );
			}
			break;
	      }
		  default            :
			break;
		}
	  }
	}
   
    public String rlString() {
      String cmd = "";
	  cmd += Fs.NlsMsg(8000);
	  cmd += "RuleSet "+myRuleSetName+" ("+"\n\n";
	  cmd += Fs.NlsMsg(8001);
	  cmd += "  InferenceMethod  ("+Fs.InferenceMethodRl(myInferenceMethod)+") "+"\n";
	  cmd += "  CorrelationMethod("+Fs.CorrelationMethodRl(myCorrelationMethod)+") "+"\n";
	  cmd += "  DefuzzifyMethod  ("+Fs.DefuzzifyMethodRl(myDefuzzifyMethod)+") "+"\n";
	  cmd += "  AlphaCut         ("+myAlphaCut+") "+"\n\n\n";
	  cmd += Fs.NlsMsg(8002);
	  cmd += "  Variables ("+"\n\n";
	  // Variables and conditional rules come from Hashtables, so their order in the text is
	  // unspecified. Input and output variables keep their sequence order, which fixes their
	  // buffer positions.
	  Enumeration en = myVarList.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsVar)en.nextElement()).rlString() + "\n";
	  }
	  cmd += Fs.NlsMsg(8003);
	  cmd += "\n\n";
	  cmd += Fs.NlsMsg(8004);
	  cmd += "  InputVariables (";
	  en = myVarsIn.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsVar)en.nextElement()).getName() + " ";
	  }
      cmd += ")" + "\n";

	  cmd += "  OutputVariables(";
	  en = myVarsOut.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsVar)en.nextElement()).getName() + " ";
	  }
      cmd += ")" + "\n\n\n";

	  cmd += Fs.NlsMsg(8023);
	  cmd += "  Sensors  (";
	  en = myDefinedSensors.keys();
	  while (en.hasMoreElements()) {
		cmd += ((String)en.nextElement()) + " ";
	  }
      cmd += ")" + "\n";
	  cmd += "  Effectors(";
	  en = myDefinedEffectors.keys();
	  while (en.hasMoreElements()) {
		cmd += ((String)en.nextElement()) + " ";
	  }
      cmd += ")" + "\n\n\n";

	  cmd += Fs.NlsMsg(8005);
	  cmd += "  Rules ("+"\n\n";
	  en = myUncRuleList.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsRule)en.nextElement()).rlString();
	  }
	  cmd += "\n";
	  en = myCndRuleList.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsRule)en.nextElement()).rlString() + "\n";
	  }
	  cmd += Fs.NlsMsg(8006);
	  cmd += "\n";
	  cmd += Fs.NlsMsg(8007);

      return cmd;
	}

	/**
	 * Returns a String object that contains an XML representation of our object,
	 * suitable for saving to disk.
	 */
    public String xmlString() {
      String cmd = "";
	  cmd += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+"\n";
	  cmd += "<!DOCTYPE FsRuleSet SYSTEM \"FsRuleSet.dtd\">"+"\n\n";
	  cmd += "<FsRuleSet name=\""+myRuleSetName+"\">"+"\n\n";
	  cmd += "  <options>"+"\n";
	  cmd += "    <inference   method= \""+Fs.InferenceMethodXml(myInferenceMethod)+"\"/> "+"\n";
	  cmd += "    <correlation method= \""+Fs.CorrelationMethodXml(myCorrelationMethod)+"\"/> "+"\n";
	  cmd += "    <defuzzify   method= \""+Fs.DefuzzifyMethodXml(myDefuzzifyMethod)+"\"/> "+"\n";
	  cmd += "    <alphacut    value = \""+myAlphaCut+"\"/> "+"\n";
	  cmd += "  </options>"+"\n\n\n";

	  cmd += "  <variables>"+"\n\n";
	  Enumeration en = myVarList.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsVar)en.nextElement()).xmlString() + "\n";
	  }
	  cmd += "\n";
	  cmd += "  </variables>"+"\n\n\n";

	  cmd += "  <inputVariables";
	  // The varRefs attribute is omitted when the list is empty. Names are separated by single
	  // spaces with none trailing.
	  if (!myVarsIn.isEmpty()) {
		cmd += " varRefs=\"";
		en = myVarsIn.elements();
		while (en.hasMoreElements()) {
		  cmd += ((FsVar)en.nextElement()).getName();
		  if (en.hasMoreElements()) {
			cmd += " ";
		  }
		}
		cmd += "\"";
	  }
      cmd += "/>"+"\n";
	  cmd += "  <outputVariables";
	  if (!myVarsOut.isEmpty()) {
		cmd += " varRefs=\"";
		en = myVarsOut.elements();
		while (en.hasMoreElements()) {
		  cmd += ((FsVar)en.nextElement()).getName();
		  if (en.hasMoreElements()) {
			cmd += " ";
		  }
		}
		cmd += "\"";
	  }
      cmd += "/>"+"\n\n";

	  cmd += "  <sensors>"+"\n";
	  en = myDefinedSensors.keys();
      while (en.hasMoreElements()) {
		cmd += "    <sensorItem sensor=\""+((String)en.nextElement())+"\"/>"+"\n";
      }
      cmd += "  </sensors>"+"\n\n";
	  cmd += "  <effectors>"+"\n";
	  en = myDefinedEffectors.keys();
      while (en.hasMoreElements()) {
		cmd += "    <effectorItem effector=\""+((String)en.nextElement())+"\"/>"+"\n";
      }
      cmd += "  </effectors>"+"\n\n\n";

	  cmd += "  <rules>"+"\n\n";
	  en = myUncRuleList.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsRule)en.nextElement()).xmlString();
	  }
	  cmd += "\n";
	  en = myCndRuleList.elements();
	  while (en.hasMoreElements()) {
		cmd += ((FsRule)en.nextElement()).xmlString() + "\n";
	  }
	  cmd += "  </rules>"+"\n\n";
      cmd += "</FsRuleSet>"+"\n";

      return cmd;
	}

    /**
     * Gets the base trace object of the ruleset.
	 *
     * @return Base tracing facility for the ruleset
     */
    public FsTrace getBaseTraceObject() {
      return myTracerBase;
    }

    /**
     * Gets the inferencing trace object of the ruleset.
	 *
     * @return Inferencing tracing facility for the ruleset
     */
    public FsTrace getInfrTraceObject() {
      return myTracerInfr;
    }

    /**
     * Allows tracing of ruleset activity.
     *
     * @param    state
	 *           Enable or disable flag.
     */
    public void setBaseTraceActive(boolean state) {
	  if (myTracerBase!=null) {
		myTracerBase.setActive(state);
		// The message is logged after the state change. Enabling therefore records it, and
		// disabling drops it, because logTrace writes only while active.
		logTrace( Fs.NlsMsg(7036,new Object[]{new Boolean(state).toString()}) );
	  }
    }

    /**
     * Checks  if ruleset tracing is enabled.
     *
     * @return     boolean Tracing state
     */
    public boolean isBaseTraceActive() {
	  if (myTracerBase==null) {
		return false;
	  } else {
		return myTracerBase.isActive();
	  }
    }

    /**
     * Clears all current content from the trace.
     */
    private void clearBaseTraceLog() {
	  if (myTracerBase!=null) {
		myTracerBase.clearLog();
	  }
    }

    /**
     * Allows tracing of ruleset inferencing.
     *
     * @param    state
	 *           Enable or disable flag.
     */
    public void setInferencingTraceActive(boolean state) {
	  if (myTracerInfr!=null) {
		myTracerInfr.setActive(state);
		if (isBaseTraceActive()) {
		  // State changes of the inferencing tracer are logged to the base tracer.
		  logTrace( Fs.NlsMsg(7037,new Object[]{new Boolean(state).toString()}) );
		}
	  }
    }

    /**
     * Checks  if ruleset inferencing is enabled.
     *
     * @return     boolean Inferencing tracing state
     */
    public boolean isInferencingTraceActive() {
	  if (myTracerInfr==null) {
		return false;
	  } else {
		return myTracerInfr.isActive();
	  }
    }

    /**
     * Clears all current content from rule inferencing tracing.
     */
    private void clearInferencingTraceLog() {
	  if (myTracerInfr!=null) {
		myTracerInfr.clearLog();
	  }
    }

    /**
     * If base tracing is active, log a message
     */
    private void logTrace(String msg) {
	  // Callers test isBaseTraceActive before building a message. The test here also drops the
	  // message when a caller skips that check.
	  if (isBaseTraceActive()) {
		myTracerBase.logTrace("++Fs: "+msg);
	  }
	}

    /**
     * If inferencing tracing is active, log a message
     */
    private void logInfrTrace(String msg) {
	  if (isInferencingTraceActive()) {
		myTracerInfr.logTrace("++Fs: INFR: "+msg);
	  }
	}

	void setParserInErrorState(boolean flag) {
	  myParserInErrorState = flag;
	}

    /** Registers a listener for fuzzy-related property changes */
    public synchronized void addFuzzyChangeListener(PropertyChangeListener aListener) {
	  myChgSupport.addPropertyChangeListener(aListener);
	}
    /** Unregisters a listener for fuzzy-related property changes */
    public synchronized void removeFuzzyChangeListener(PropertyChangeListener aListener) {
	  myChgSupport.removePropertyChangeListener(aListener);
	}

     public String toString() {
       String  prefix = "";
       String  str    = "";

       for (int i=0; i<Fs.IndentLevel; i++) {
         prefix += " ";
       }
       // Fs.IndentLevel is shared. It is raised by 2 for the rest of this call and lowered again
       // before returning; the prefix for this level is built before the raise.
       Fs.IndentLevel += 2;

	   str += prefix+"FsRuleSet---------------------------------"+"\n";

       str += prefix+"  Name        : \t"+myRuleSetName+"\n";
       str += prefix+"  AlphaCut    : \t"+myAlphaCut+"\n";
       str += prefix+"  CorrMethod  : \t"+Fs.CorrelationMethod(myCorrelationMethod)+"\n";
       str += prefix+"  DefuzzMethod: \t"+Fs.DefuzzifyMethod(myDefuzzifyMethod)+"\n";
       str += prefix+"  InferMethod : \t"+Fs.InferenceMethod(myInferenceMethod)+"\n";
       str += prefix+"  FactBase    : \t"+myFbInitial+"\n";
       str += prefix+"  Next rule Id: \t"+myRuleId+"\n";
       str += prefix+"  Next var  Id: \t"+myVarId+"\n";
       str += prefix+"\n";
       str += prefix+"  BaseTracer:   \n"+myTracerBase+"\n";
       str += prefix+"\n";
       str += prefix+"\n";
       str += prefix+"  RuleTracer:   \n"+myTracerInfr+"\n";
       str += prefix+"\n";
       str += prefix+"  All variables: \n";
	   FsVar sm = null;
       Enumeration en = myVarList.elements();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         sm = (FsVar)en.nextElement();
         str += prefix+sm.toString();
         str += prefix+"\n";
         sm = null;
       }
       str += prefix+"\n";
       str += prefix+"  Input variables: \n";
       en = myVarsIn.elements();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         str += prefix+"\t\t"+((FsVar)en.nextElement()).getName();
         str += prefix+"\n";
       }
       str += prefix+"\n";
       str += prefix+"  Output variables: \n";
       en = myVarsOut.elements();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         str += prefix+"\t\t"+((FsVar)en.nextElement()).getName();
         str += prefix+"\n";
       }
       str += prefix+"\n\n";

	   str += prefix+"  Sensors: \n";
	   String s = null;
       en = myDefinedSensors.keys();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         s = (String)en.nextElement();
         str += prefix+"\t\t"+s;
         str += prefix+"\n";
         s = null;
       }
       str += prefix+"\n\n";
	   str += prefix+"  Effectors: \n";
       en = myDefinedEffectors.keys();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         s = (String)en.nextElement();
         str += prefix+"\t\t"+s;
         str += prefix+"\n";
         s = null;
       }
       str += prefix+"\n\n";

       str += prefix+"  All rules: \n";
	   FsRule rm = null;
       en = myRuleList.elements();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         rm = (FsRule)en.nextElement();
         str += prefix+rm.toString();
         str += prefix+"\n";
         rm = null;
       }
       str += prefix+"\n";

       str += prefix+"  Conditional rules: \n";
       en = myCndRuleList.elements();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         rm= (FsRule)en.nextElement();
         str += prefix+rm.toString();
         str += prefix+"\n";
       }
       str += prefix+"\n";

       str += prefix+"  Unconditional rules: \n";
       en = myUncRuleList.elements();
       while (en.hasMoreElements()) {
         str += prefix+"\n";
         rm= (FsRule)en.nextElement();
         str += prefix+rm.toString();
         str += prefix+"\n";
       }
       str += prefix+"\n";

	   str += prefix+"--End FsRuleSet---------------------------"+"\n";

       Fs.IndentLevel -= 2;
       return str;
     }

    public static String Copyright() {
      return "(C) Copyright Alex Sample, 1998. All rights reserved. ";
    }
}
