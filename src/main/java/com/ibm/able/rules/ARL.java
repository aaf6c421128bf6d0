package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AbleField;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleVariable;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides helper functions, variables and constants for ARL code.
 */
public class ARL
{
	/**
	 * Error state shared by every helper here. Each public helper resets it through enterMethod(),
	 * appends messages while validating, and then calls sayError(), which always throws. All
	 * callers share these static fields.
	 */
	private static String myStr = "";
	private static boolean myErr = false;
	private static String myMth = "";

	/** Used as inference method for finding a goal. */
	public static final String Goal = "Goal";
	/** Used as goal to find all events that match rules. */
	public static final String Event = "Event";

	// Inference Method constants...

	/** Used by rules for identifying the inference method to use. */
	public static final String InferenceMethod = "InferenceMethod";
	/** Used by rules for identifying whether to find all solutions. */
	public static final String FindAllSolutions = "FindAllSolutions";

	/** Fuzzy integer or value to set fuzzy inference method to Add */
	public static final int FuzzyAdd = 0;
	/** Fuzzy integer or value to set fuzzy inference method to Min/Max */
	public static final int MinMax = 1;
	/** Fuzzy integer or value to set fuzzy inference method to Product/Or */
	public static final int ProductOr = 2;

	/** Used by rules for identifying the type of correlation to use. */
	public static final String CorrelationMethod = "CorrelationMethod";
	/** Integer or value to set fuzzy correlation method to Product */
	public static final int Product = 1;
	/** Integer or value to set fuzzy correlation method to Minimum */
	public static final int Minimum = 2;

	/** Used by rules for identifying the integration method to use. */
	public static final String DefuzzifyMethod = "DefuzzifyMethod";
	/** Integer or value to set fuzzy defuzzifier method to Centroid */
	public static final int Centroid = 1;
	/** Integer or value to set fuzzy defuzzifier method to Maximum Height */
	public static final int MaxHeight = 2;
	/** Integer or value to set fuzzy defuzzifier method to Average Height */
	public static final int AverageHeight = 3;

	/** Used by rules for identifying alpha cut values in integration methods. */
	public static final String AlphaCut = "AlphaCut";

	// Direction constants...
	public static final int Up = 1;
	public static final int Down = 2;
	public static final int Left = 3;
	public static final int Right = 4;

	// User Defined Function Constants...

	/** Used for getting values from a rule variable. */
	public static final String GoalState = "GoalState";
	/** Used for setting values into a rule variable. */
	public static final String InitialState = "InitialState";
	/** Used by rules for identifying domain knowledge. */
	public static final String Domain = "Domain";
	/** Used to gather requirements. */
	public static final String Requirements = "Requirements";
	/** Used for storing parameters for optimizer. */
	public static final String Params = "Params";
	/** Used for storing object list. */
	public static final String Objects = "Objects";
	/** Used for storing domain file name (.pdl). */
	public static final String DomainFile = "DomainFile";
	/** Used for storing problem file name (.pdl). */
	public static final String ProblemFile = "ProblemFile";
	/** Used for storing domain specific actions. */
	public static final String DomainActionsClass = "DomainActionsClass";
	/** Used for storing Graphplan solution. */
	public static final String Plan = "Plan";
	/** Used for creating regional splines. */
	public static final String THIS_AND_PRIOR = "THISANDPRIOR";
	/** Used for creating regional splines. */
	public static final String THIS_AND_FUTURE = "THISANDFUTURE";

	// Bit masks for calendar functions...
	public static final int ALL_MONTHS = 0xfff0;
	/**
	 * Months put January at bit 15 and December at bit 4. ALL_MONTHS (0xfff0) is the union of
	 * these twelve bits, and bits 0 to 3 stay clear.
	 */
	public static final int JANUARY = 0x8000;
	public static final int FEBRUARY = 0x4000;
	public static final int MARCH = 0x2000;
	public static final int APRIL = 0x1000;
	public static final int MAY = 0x0800;
	public static final int JUNE = 0x0400;
	public static final int JULY = 0x0200;
	public static final int AUGUST = 0x0100;
	public static final int SEPTEMBER = 0x0080;
	public static final int OCTOBER = 0x0040;
	public static final int NOVEMBER = 0x0020;
	public static final int DECEMBER = 0x0010;
	public static final int FIRST_QUARTER = JANUARY | FEBRUARY | MARCH;
	public static final int SECOND_QUARTER = APRIL | MAY | JUNE;
	public static final int THIRD_QUARTER = JULY | AUGUST | SEPTEMBER;
	public static final int FOURTH_QUARTER = OCTOBER | NOVEMBER | DECEMBER;

	public static final int ALL_DAYS_OF_WEEK = 0xfe;
	/**
	 * Weekdays put Sunday at bit 7 and Saturday at bit 1. ALL_DAYS_OF_WEEK (0xfe) is their union,
	 * and bit 0 is unused.
	 */
	public static final int SUNDAY = 0x80;
	public static final int MONDAY = 0x40;
	public static final int TUESDAY = 0x20;
	public static final int WEDNESDAY = 0x10;
	public static final int THURSDAY = 0x08;
	public static final int FRIDAY = 0x04;
	public static final int SATURDAY = 0x02;
	public static final int WEEKDAY = MONDAY | TUESDAY | WEDNESDAY | THURSDAY
			| FRIDAY;
	public static final int WEEKEND = SUNDAY | SATURDAY;

	/**
	 * Day-of-month masks put day 1 at bit 63 and day 31 at bit 33. That is 31 consecutive bits,
	 * which is exactly the 31 ones in this mask.
	 */
	public static final long ALL_DAYS_OF_MONTH = 0xfffffffe00000000L;
	public static final long DAY_1 = 0x8000000000000000L;
	public static final long DAY_2 = 0x4000000000000000L;
	public static final long DAY_3 = 0x2000000000000000L;
	public static final long DAY_4 = 0x1000000000000000L;
	public static final long DAY_5 = 0x0800000000000000L;
	public static final long DAY_6 = 0x0400000000000000L;
	public static final long DAY_7 = 0x0200000000000000L;
	public static final long DAY_8 = 0x0100000000000000L;
	public static final long DAY_9 = 0x0080000000000000L;
	public static final long DAY_10 = 0x0040000000000000L;
	public static final long DAY_11 = 0x0020000000000000L;
	public static final long DAY_12 = 0x0010000000000000L;
	public static final long DAY_13 = 0x0008000000000000L;
	public static final long DAY_14 = 0x0004000000000000L;
	public static final long DAY_15 = 0x0002000000000000L;
	public static final long DAY_16 = 0x0001000000000000L;
	public static final long DAY_17 = 0x0000800000000000L;
	public static final long DAY_18 = 0x0000400000000000L;
	public static final long DAY_19 = 0x0000200000000000L;
	public static final long DAY_20 = 0x0000100000000000L;
	public static final long DAY_21 = 0x0000080000000000L;
	public static final long DAY_22 = 0x0000040000000000L;
	public static final long DAY_23 = 0x0000020000000000L;
	public static final long DAY_24 = 0x0000010000000000L;
	public static final long DAY_25 = 0x0000008000000000L;
	public static final long DAY_26 = 0x0000004000000000L;
	public static final long DAY_27 = 0x0000002000000000L;
	public static final long DAY_28 = 0x0000001000000000L;
	public static final long DAY_29 = 0x0000000800000000L;
	public static final long DAY_30 = 0x0000000400000000L;
	public static final long DAY_31 = 0x0000000200000000L;
	/**
	 * The LAST_DAY masks shift each DAY mask right by 31, so they sit below the DAY range without
	 * overlapping it. For example, DAY_31 is 1L<<33 and becomes 1L<<2 (0x4), and DAY_1 is 1L<<63
	 * and becomes 1L<<32. The LAST_DAY masks therefore use bits 2 to 32.
	 */
	public static final long LAST_DAY_31 = DAY_31 >>> 31;
	public static final long LAST_DAY_30 = DAY_30 >>> 31;
	public static final long LAST_DAY_29 = DAY_29 >>> 31;
	public static final long LAST_DAY_28 = DAY_28 >>> 31;
	public static final long LAST_DAY_27 = DAY_27 >>> 31;
	public static final long LAST_DAY_26 = DAY_26 >>> 31;
	public static final long LAST_DAY_25 = DAY_25 >>> 31;
	public static final long LAST_DAY_24 = DAY_24 >>> 31;
	public static final long LAST_DAY_23 = DAY_23 >>> 31;
	public static final long LAST_DAY_22 = DAY_22 >>> 31;
	public static final long LAST_DAY_21 = DAY_21 >>> 31;
	public static final long LAST_DAY_20 = DAY_20 >>> 31;
	public static final long LAST_DAY_19 = DAY_19 >>> 31;
	public static final long LAST_DAY_18 = DAY_18 >>> 31;
	public static final long LAST_DAY_17 = DAY_17 >>> 31;
	public static final long LAST_DAY_16 = DAY_16 >>> 31;
	public static final long LAST_DAY_15 = DAY_15 >>> 31;
	public static final long LAST_DAY_14 = DAY_14 >>> 31;
	public static final long LAST_DAY_13 = DAY_13 >>> 31;
	public static final long LAST_DAY_12 = DAY_12 >>> 31;
	public static final long LAST_DAY_11 = DAY_11 >>> 31;
	public static final long LAST_DAY_10 = DAY_10 >>> 31;
	public static final long LAST_DAY_9 = DAY_9 >>> 31;
	public static final long LAST_DAY_8 = DAY_8 >>> 31;
	public static final long LAST_DAY_7 = DAY_7 >>> 31;
	public static final long LAST_DAY_6 = DAY_6 >>> 31;
	public static final long LAST_DAY_5 = DAY_5 >>> 31;
	public static final long LAST_DAY_4 = DAY_4 >>> 31;
	public static final long LAST_DAY_3 = DAY_3 >>> 31;
	public static final long LAST_DAY_2 = DAY_2 >>> 31;
	public static final long LAST_DAY_1 = DAY_1 >>> 31;

	// Trace levels...

	/** No tracing. */
	public static final int TRACE_NONE = 0;
	/** Low trace level. */
	public static final int TRACE_LOW = 1;
	/** Medium trace level. */
	public static final int TRACE_MEDIUM = 2;
	/** High trace level. */
	public static final int TRACE_HIGH = 3;

	// ABLE rule language built-in methods...

	/** Runs the ARL initialization block. */
	public static final String init = "init()";
	/** Runs the ARL preprocess block. */
	public static final String preProcess = "preProcess()";
	/** Runs the ARL process block. */
	public static final String process = "process()";
	/** Runs the ARL postprocess block. */
	public static final String postProcess = "postProcess()";
	/** Runs the ARL timer event block. */
	public static final String processTimerEvent = "processTimerEvent()";
	/** Runs the ARL Able event block. */
	public static final String processAbleEvent = "processAbleEvent()";
	/** Name of the quitAll() built-in method. */
	public static final String quitAll = "quitAll()";

	/** Controls the firing mode of the rules. */
	public static final String ControlStrategy = "ControlStrategy";
	/** Fires all rules. */
	public static final int FIRE_ALL_RULES = 0;
	/** Fires one rule. */
	public static final int FIRE_ONE_RULE = 1;
	/** Fires 'n' rules during processing. */
	public static final int FIRE_N_RULES = 2;
	/** Controls the amount of 'n' rules that will need to be fired. */
	public static final String NumberOfRulesToFire = "NumberOfRulesToFire";

	// Logging

	/** Log severe messages */
	public static void severe(Object theMessage) {
		Able.MessageLog.text(Able.MSG_ERROR, "ARL", "severe()", theMessage
				.toString());
	}

	/** Log warning messages */
	public static void warning(Object theMessage) {
		Able.MessageLog.text(Able.MSG_WARNING, "ARL", "warning()", theMessage
				.toString());
	}

	/** Log info messages */
	public static void info(Object theMessage) {
		Able.MessageLog.text(Able.MSG_INFO, "ARL", "info()", theMessage
				.toString());
	}

	/** Logs fine messages when the rule set traces at low level */
	public static void fine(AbleRuleSet theRuleSet, Object theMessage) {
		if (theRuleSet.isBaseTraceLow())
			theRuleSet.getTraceLogger().text(Able.TRC_LOW, "ARL", "fine()",
					theMessage.toString());
	}

	/** Logs finer messages when the rule set traces at medium level */
	public static void finer(AbleRuleSet theRuleSet, Object theMessage) {
		if (theRuleSet.isBaseTraceMedium())
			theRuleSet.getTraceLogger().text(Able.TRC_MEDIUM, "ARL", "finer()",
					theMessage.toString());
	}

	/** Logs finest messages when the rule set traces at high level */
	public static void finest(AbleRuleSet theRuleSet, Object theMessage) {
		if (theRuleSet.isBaseTraceHigh())
			theRuleSet.getTraceLogger().text(Able.TRC_HIGH, "ARL", "finest()",
					theMessage.toString());
	}

	/** Trace Level setting for ARL */
	public static void setTraceLevel(AbleRuleSet theRuleSet, int theTraceLevel) {
		theRuleSet.setBaseTraceLevel(theTraceLevel);
	}

	/** Turn on/off interning of StringLiterals */
	public static void setInternStringLiterals(boolean theFlag) {
		AbleStringLiteral.InternStringLiterals = theFlag;
	}

	/** Get current setting of StringLiteral interning. */
	public static boolean getInternStringLiterals() {
		return AbleStringLiteral.InternStringLiterals;
	}

	/** Throw an ABLE exception */
	public static void throwException(Object theException) throws AbleException {
		// String messages and expression values are wrapped in a new AbleException. An
		// AbleException passed in is rethrown as it stands.
		if (theException instanceof String)
			throw new AbleException((String) theException);
		else if (theException instanceof AbleExpression)
			throw new AbleException(
					((AbleExpression) theException).getStringValue());
		else if (theException instanceof AbleException)
			throw (AbleException) theException;
		else
			throw new AbleException(theException.toString());
	}

	/**
	 * Load the values from a properties file and set variables from them. Use
	 * format: ABCD=1234
	 * 
	 * @param theRuleSet
	 *            the rule set to load values into
	 * @param theFileName
	 *            the properties file to be read
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static void loadVarsFromPropertiesFile(AbleRuleSet theRuleSet,
			String theFileName) throws RemoteException
	{
		enterMethod("loadVarsFromPropertiesFile()");

		// Validate input...
		if (theRuleSet == null)
		{
			myErr = true;
			myStr += nullArg("theRuleSet");
		}
		if (theFileName == null || theFileName.trim().length() == 0)
		{
			myErr = true;
			myStr += nullEmptyArg("theFileName");
		}

		// Any errors?
		if (myErr)
			sayError();

		Properties myProp = new Properties();

		try
		{
			myProp.load(new BufferedInputStream(new FileInputStream(theFileName)));
			for (Enumeration e1 = myProp.propertyNames(); e1.hasMoreElements();)
			{
				String myVarValue = null;
				String myVarName = (String) e1.nextElement();
				String myValue = myProp.getProperty(myVarName);
				AbleVariable myVar = null;

				// Properties whose names match no rule-set variable are ignored. Values are
				// converted by the variable's own string setter.
				if ((myVar = theRuleSet.getVariable(myVarName)) != null)
					myVar.setStringValue(myValue);
			}
		}
		catch (Exception ex)
		{
			// Any failure in reading the file or setting values is rethrown as an AbleException
			// that wraps the cause.
			sayError(ex);
		}
	}

	/**
	 * Returns the value for the specified system property as a String.
	 * 
	 * @param thePropertyName
	 *            the name of the system property to return.
	 * @return the String value of the "thePropertyName" system property.
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static String getSystemProperty(String thePropertyName)
			throws RemoteException
	{
		enterMethod("getSystemProperty()");

		// Validate input...
		if (thePropertyName == null || thePropertyName.trim().length() == 0)
		{
			myErr = true;
			myStr += nullEmptyArg("thePropertyName");
		}

		// Any errors?
		if (myErr)
			sayError();

		return System.getProperty(thePropertyName);
	}

	/**
	 * Returns the value for the specified system property as a String. If
	 * the specified system property does not exist, return the value of
	 * theDefaultValue.
	 * 
	 * @param thePropertyName
	 *            the name of the system property to return.
	 * @param theDefaultValue
	 *            the value to return if the system property does not exist.
	 * @return the String value of the "thePropertyName" system property.
	 *         If the property does not exist, return the String value of the
	 *         "theDefaultValue" variable.
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static String getSystemProperty(String thePropertyName,
			String theDefaultValue) throws RemoteException
	{
		enterMethod("getSystemProperty()");

		// Validate input...
		if (thePropertyName == null || thePropertyName.trim().length() == 0)
		{
			myErr = true;
			myStr += nullEmptyArg("thePropertyName");
		}

		// Any errors?
		if (myErr)
			sayError();

		return System.getProperty(thePropertyName, theDefaultValue);
	}

	/**
	 * Sets the value for the specified system property.
	 * 
	 * @param thePropertyName
	 *            the name of the system property to be set.
	 * @param theValue
	 *            the String value to set for the system property.
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static void setSystemProperty(String thePropertyName, String theValue)
			throws RemoteException
	{
		enterMethod("getSystemProperty()");

		// Validate input...
		if (thePropertyName == null || thePropertyName.trim().length() == 0)
		{
			myErr = true;
			myStr += nullEmptyArg("thePropertyName");
		}
		// An empty or blank value is rejected along with a null one, so this helper cannot set a
		// property to "".
		if (theValue == null || theValue.trim().length() == 0)
		{
			myErr = true;
			myStr += nullEmptyArg("theValue");
		}

		// Any errors?
		if (myErr)
			sayError();

		System.setProperty(thePropertyName, theValue);
	}

	/**
	 * Returns Bean output buffer as Vector.
	 * 
	 * @param theBean
	 *            the rule set bean to retrieve output from
	 * @return Vector the Vector object containing the output
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static Vector getBeanOutput(AbleBean theBean) throws RemoteException {
		enterMethod("getBeanOutput()");

		// Validate input...
		if (theBean == null) {
			myErr = true;
			myStr += nullArg("theBean");
		}

		// Any errors?
		if (myErr)
			sayError();

		Vector myVector = new Vector();

		Object myObject = theBean.getOutputBuffer();
		AbleLogger myTrace = theBean.getTraceLogger();
		// A Vector buffer is returned as is, not copied, so changes by the caller affect the
		// bean's buffer.
		if (myObject instanceof Vector) {
			return (Vector) myObject;
		} else if (myObject instanceof double[]) {
			for (int i = 0; i < ((double[]) myObject).length; i++) {
				// Each double is boxed into a Double for the Vector.
				myVector.add(new Double(((double[]) myObject)[i]));
			}
			// This local myStr hides the static error field, so the trace text never reaches the
			// error state.
			String myStr = "ARL.getBeanOutput(): Converted double[] to Vector.";
			if (myTrace.isLogging())
				myTrace.text(Able.TRC_HIGH, myStr);
			return myVector;
		} else if (myObject instanceof String[]) {
			for (int i = 0; i < ((String[]) myObject).length; i++) {
				myVector.add(((String[]) myObject)[i]);
			}
			String myStr = "ARL.getBeanOutput(): Converted String[] to Vector.";
			if (myTrace.isLogging())
				myTrace.text(Able.TRC_HIGH, myStr);
			return myVector;
		} else if (myObject instanceof Object[]) {
			for (int i = 0; i < ((Object[]) myObject).length; i++) {
				myVector.add(((Object[]) myObject)[i]);
			}
			String myStr = "ARL.getBeanOutput(): Converted Object[] to Vector.";
			if (myTrace.isLogging())
				myTrace.text(Able.TRC_HIGH, myStr);
			return myVector;
		} else {
			// This assigns the static error field, which is what sayError() reports.
			myStr = Able.NlsMsg("Ex_RsUnsupportedOutputBuffer",
					new Object[] { myObject.getClass().getName() });
			sayError();
		}
		return null;
	}

	/**
	 * Runs a command on the server's operating system.
	 * 
	 * @param theCommand
	 *            the command and parameters to run
	 * @return boolean whether the command was successful.
	 * @throws RemoteException
	 *             remote error
	 */
	public static boolean invokeCommandOS(String theCommand)
			throws RemoteException {
		// A null command throws before anything is run. Any failure to run is rethrown as an
		// AbleException, so false is never reached after sayError().
		if (theCommand == null)
			sayError("invokeCommand()", nullArg("theCommand"));
		try {
			Able.runOS(theCommand);
			return true;
		} catch (RemoteException myRE) {
			sayError("invokeCommandOS()", myRE);
		} catch (Exception myE) {
			sayError("invokeCommandOS()", myE);
		}
		return false;
	}

	/**
	 * Runs a command through Able.run().
	 * 
	 * @param theCommand
	 *            the command and parameters to run
	 * @return boolean whether the command was successful.
	 * @throws RemoteException
	 *             remote error
	 */
	public static boolean invokeCommand(String theCommand)
			throws RemoteException {
		if (theCommand == null)
			sayError("invokeCommand()", nullArg("theCommand"));
		try {
			Able.run(theCommand);
			return true;
		} catch (RemoteException myRE) {
			sayError("invokeCommand()", myRE);
		} catch (Exception myE) {
			sayError("invokeCommand()", myE);
		}
		return false;
	}

	/**
	 * Process the input buffer array with the rule set.
	 * 
	 * @param theRuleSet
	 *            the AbleRuleSet object to process.
	 * @param theInputBuffer
	 *            Object[] or Vector that should be passed to the rule set.
	 * @return the first element of the output buffer as an object.
	 * @throws RemoteException
	 *             remote error
	 */
	public static Object processRuleSet(AbleRuleSet theRuleSet,
			Object theInputBuffer) throws RemoteException {
		enterMethod("processRuleSet()");

		// Validate input...
		if (theRuleSet == null) {
			myErr = true;
			myStr += nullArg("theRuleSet");
		}
		if (theInputBuffer == null) {
			myErr = true;
			myStr += nullArg("theInputBuffer");
		}

		// Any errors?
		if (myErr)
			sayError();

		Object myInput[] = null;

		// Any input that is not an Object[] is cast to Vector, so other types end in a
		// ClassCastException.
		if (theInputBuffer instanceof Object[]) {
			myInput = (Object[]) theInputBuffer;
		} else {
			myInput = ((Vector) theInputBuffer).toArray();
		}

		Object myOutput[] = (Object[]) theRuleSet.process(myInput);
		// Only the first output element is returned, and the rest of the output array is dropped.
		return myOutput[0];
	}

	/**
	 * Sets the Able and Timer Event Processing States of a Rule Set.
	 *
	 * @param theBean
	 *            The AbleRuleSet bean whose event processing we will set
	 * @param theAbleState
	 *            Set state of Able Event processing (true means on, false means
	 *            off)
	 * @param theTimerState
	 *            Set state of Timer Event processing (true means on, false
	 *            means off)
	 * @throws RemoteException
	 *             A remote error
	 */
	public static void setAbleEventProcessingStates(AbleBean theBean,
			boolean theAbleState, boolean theTimerState) throws RemoteException {
		// If we are turning event processing on or off
		int myState = 0;
		// Able events map to the 2 bit and timer events to the 1 bit. Both on gives 3, both off
		// gives 0.
		if (theAbleState) {
			if (theTimerState) {
				myState = 3;
			} else {
				myState = 2;
			}
		} else {
			if (theTimerState) {
				myState = 1;
			} else {
				myState = 0;
			}
		}
		theBean.setAbleEventProcessingEnabled(myState);
	}

	/**
	 * Asserts one object of the named class for each record of the data source
	 * into the working memory. Each output field is set through the class's
	 * set&lt;FieldName&gt;(String) method.
	 *
	 * @param theWorkingMemory
	 *            The working memory the objects are asserted into
	 * @param theAbleDataSource
	 *            The AbleDataSource bean to be processed
	 * @param theClassName
	 *            The fully qualified name of the class to be asserted
	 * @throws RemoteException
	 *             A remote error
	 */
	public static void assertDataSource(AbleWorkingMemory theWorkingMemory,
			AbleDataSource theAbleDataSource, String theClassName)
			throws RemoteException {
		enterMethod("assertDataSource()");

		// Validate input...
		if (theWorkingMemory == null) {
			myErr = true;
			myStr += nullArg("wm");
		}
		if (theAbleDataSource == null) {
			myErr = true;
			myStr += nullArg("dataSource");
		}
		if (theClassName == null) {
			myErr = true;
			myStr += nullArg("className");
		}

		// Any errors?
		if (myErr)
			sayError();

		long myNumRows = theAbleDataSource.getNumRecords();
		int myOutputFields = theAbleDataSource.getNumberOfOutputFields();
		Method[] myOutputMethods = new Method[myOutputFields];
		int i = 0;
		Method myMethod = null;
		Iterator myIterator = theAbleDataSource.getFieldList().iterator();
		Class myClass = null;
		String myFieldName = null;
		String myAssociatedMethod = null;

		try {
			myClass = Class.forName(theClassName);
			while (myIterator.hasNext()) {
				AbleField myField = (AbleField) myIterator.next();
				myFieldName = myField.getName().trim();
				// Builds the setter name by uppercasing the first letter. For example, field
				// "price" gives "setPrice", and "Price" stays "setPrice". Each setter must take a
				// single String.
				if (Character.isLowerCase(myFieldName.charAt(0))) {
					char[] myMethodArray = myFieldName.toCharArray();
					myMethodArray[0] = Character.toUpperCase(myMethodArray[0]);
					myAssociatedMethod = "set" + String.valueOf(myMethodArray);
				} else {
					myAssociatedMethod = "set" + myFieldName;
				}
				myMethod = myClass
						.getMethod(myAssociatedMethod.trim(), new Class[] { String.class });
				if (myMethod == null)
					throw new NoSuchMethodException();
				else
					myOutputMethods[i++] = myMethod;
			}
		} catch (NoSuchMethodException nose) {
			myStr = Able.NlsMsg("Ex_RsCannotResolveMethod",
					new Object[] { theClassName + "." + myAssociatedMethod + "(String)" });
			sayError();
			// The error is logged by sayError() and its AbleException is replaced here by one that
			// keeps the reflection cause.
			throw new AbleException(myStr, nose);
		} catch (ClassNotFoundException cnfe) {
			myStr = cnfe.getLocalizedMessage();
			sayError();
			throw new AbleException(myStr, cnfe);
		}

		// Get the first line
		theAbleDataSource.process();

		try {
			int j;
			for (long l = 0; l < myNumRows; l++) {
				// Needs a public no-argument constructor. Each row becomes a new instance that is
				// asserted as its own fact.
				Object tempObject = myClass.newInstance();

				for (j = 0; j < myOutputFields; j++) {
					myOutputMethods[j].invoke(tempObject, new Object[] {
							theAbleDataSource.getOutputBuffer(j) });
				}
				theWorkingMemory.assertFact(tempObject);

				// Grab the next line in the data source - except if this is the last line
				if (l + 1 < myNumRows)
					theAbleDataSource.process();
			}
		} catch (IllegalAccessException iae) {
			myStr = iae.getLocalizedMessage();
			sayError();
			throw new AbleException(myStr, iae);
		} catch (InvocationTargetException ite) {
			myStr = ite.getLocalizedMessage();
			sayError();
			throw new AbleException(myStr, ite);
		} catch (InstantiationException ie) {
			myStr = ie.getLocalizedMessage();
			sayError();
			throw new AbleException(myStr, ie);
		}
	}

	// Utility methods for finding method signatures...

	/**
	 * Returns an array of constructors for a specified class.
	 * 
	 * @param theClass
	 *            Class that has the constructor with the signature.
	 * @param theNumArgs
	 *            Number of arguments for the constructor.
	 * @return an array of Constructor objects.
	 * @throws NoSuchMethodException
	 *             if the specified constructor signature is not found.
	 */
	private Constructor[] getCtorSignature(Class theClass, int theNumArgs)
			throws NoSuchMethodException {
		// Only the slot for the first constructor form found is filled. The forms are tried in
		// order: one Object argument, a String[], theNumArgs Strings, and finally no arguments. A
		// missing no-argument constructor throws NoSuchMethodException.
		Constructor[] myCtors = new Constructor[4];
		try {
			myCtors[0] = theClass.getConstructor(Class.forName("Object"));
			if (myCtors[0] != null)
				return myCtors;
		} catch (Exception e1) {
		}
		;
		try {
			myCtors[1] = theClass.getConstructor(new String[0].getClass());
			if (myCtors[1] != null)
				return myCtors;
		} catch (Exception e1) {
		}
		;
		try {
			Class[] myClasses = new Class[theNumArgs];
			Class myClass = Class.forName("String");
			for (int i = 0; i < theNumArgs; ++i)
				myClasses[i] = myClass;
			myCtors[2] = theClass.getConstructor(myClasses);
			if (myCtors[2] != null)
				return myCtors;
		} catch (Exception e1) {
		}
		;
		myCtors[3] = theClass.getConstructor();
		return myCtors;
	}

	/**
	 * Returns a String representation of the Working Memory contents.
	 * 
	 * @return String containing the working memory contents
	 */
	public static String showWorkingMemory(AbleWorkingMemory theWorkingMemory) {
		// Holds the memory's monitor so its contents are not changed by other threads using the
		// same lock while the text is built.
		synchronized (theWorkingMemory) {
			return theWorkingMemory.toString();
		}
	}

	// The following are convenience methods for evaluating strings...

	/**
	 * Returns the word in a String at the offset specified. Tokens are separated
	 * by white space. Valid token offsets are 0 thru n-1, where n is the number
	 * of tokens.
	 * 
	 * @param theValue
	 *            the String whose tokens be searched
	 * @param theTokenOffset
	 *            the zero based token to return
	 * @return String the token at the specified offset in theValue
	 */
	public static String stringWord(String theValue, int theTokenOffset) {
		StringTokenizer myStringTokens = new StringTokenizer(theValue);
		// Offsets are zero based. For example, "a b c" has 3 tokens, so offset 2 returns "c" and
		// offset 3 throws.
		if (myStringTokens.countTokens() < theTokenOffset + 1) {
			throw new IndexOutOfBoundsException();
		}
		for (int i = 0; i < theTokenOffset; i++)
			myStringTokens.nextToken();
		return myStringTokens.nextToken();
	}

	/**
	 * Returns the number of words in a String value using a StringTokenizer with
	 * default white spaces.
	 * 
	 * @param theValue
	 *            the String whose words are to be counted
	 * @return int the number of words in the String.
	 */
	public static int stringWords(String theValue) {
		// A null string counts as zero words rather than throwing.
		if (theValue == null)
			return 0;
		return (new StringTokenizer(theValue)).countTokens();
	}

	/**
	 * Returns a Vector of parsed words in a string using the default white space
	 * delimiters
	 * 
	 * @param theStringValue
	 *            the String to be broken into pieces
	 * @return Vector all the words in the String
	 */
	public static Vector stringToList(String theStringValue) {
		StringTokenizer myStrToken = new StringTokenizer(theStringValue);
		Vector myWords = new Vector();
		while (myStrToken.hasMoreTokens()) {
			myWords.add(myStrToken.nextToken());
		}
		return myWords;
	}

	/**
	 * Returns an Object[] of parsed words in a string.
	 * 
	 * @param theStringValue
	 *            the String to be broken into pieces
	 * @return Object[] all the words in the String
	 */
	public static Object[] stringToArray(String theStringValue) {
		StringTokenizer myStrToken = new StringTokenizer(theStringValue);
		// Tokens are counted first so the array can be sized exactly. For example, " x  y " gives
		// a length of 2.
		int myLen = myStrToken.countTokens();
		Object[] myWords = new Object[myLen];
		for (int i = 0; i < myLen; i++) {
			myWords[i] = myStrToken.nextToken();
		}
		return myWords;
	}

	/**
	 * Returns a Vector of words in a string.
	 * 
	 * @param theStringValue
	 *            the String to be broken into pieces
	 * @param theDelims
	 *            the delimiter characters
	 * @return Vector all the words in the String
	 */
	public static Vector stringToList(String theStringValue, String theDelims) {
		StringTokenizer myStrToken = new StringTokenizer(theStringValue,
				theDelims);
		Vector myWords = new Vector();
		while (myStrToken.hasMoreTokens()) {
			myWords.add(myStrToken.nextToken());
		}
		return myWords;
	}

	/**
	 * Uses the Java Calendar java.util.Calendar.AM and PM to determine whether
	 * the specified time is AM.
	 * 
	 * @param theTime
	 *            Calendar instance of the time you need.
	 * @return boolean whether the time is AM or not.
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static boolean isTimeAM(Calendar theTime) throws RemoteException {
		if (theTime == null) {
			String myMessage = Able.NlsMsg("Ex_CalendarLibNullCalendar");
			Able.MessageLog.text(Able.MSG_ERROR, "ARL", "isTimeAM()",
					myMessage);
			throw new AbleException(myMessage);
		}
		// The answer depends on the calendar's own time zone and time.
		return theTime.get(Calendar.AM_PM) == Calendar.AM;
	}

	/**
	 * Uses the Java java.util.Calendar.PM and AM to determine whether the
	 * specified time is PM.
	 * 
	 * @param theTime
	 *            Calendar instance of the time you need.
	 * @return boolean whether the time is PM or not.
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static boolean isTimePM(Calendar theTime) throws RemoteException {
		if (theTime == null) {
			String myMessage = Able.NlsMsg("Ex_CalendarLibNullCalendar");
			Able.MessageLog.text(Able.MSG_ERROR, "ARL", "isTimePM()",
					myMessage);
			throw new AbleException(myMessage);
		}
		return theTime.get(Calendar.AM_PM) == Calendar.PM;
	}

	/**
	 * Uses the Java java.util.GregorianCalendar.isLeapYear to determine whether
	 * the specified year is a leap year.
	 * 
	 * @param theTime
	 *            GregorianCalendar instance you need.
	 * @param theYear
	 *            int representing the year to determine if it is a leap year.
	 * @return boolean whether the time is leap year or not.
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static boolean isLeapYear(GregorianCalendar theTime, int theYear)
			throws RemoteException {
		if (theTime == null) {
			String myMessage = Able.NlsMsg("Ex_CalendarLibNullCalendar");
			Able.MessageLog.text(Able.MSG_ERROR, "ARL", "isLeapYear()",
					myMessage);
			throw new AbleException(myMessage);
		}
		return theTime.isLeapYear(theYear);
	}

	/**
	 * Uses the Java java.text.SimpleDateFormat and java.text.ParsePosition to
	 * determine the java.util.Calendar for a date in the user's current Locale.
	 * 
	 * @param theDateTimeStr
	 *            String representing the date in the user's Locale.
	 * @return Calendar instance of the date needed.
	 * @throws ParseException
	 *             a parsing error
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static Calendar parseDateAndTime(String theDateTimeStr)
			throws ParseException, RemoteException {
		if (theDateTimeStr == null) {
			String myMessage = Able.NlsMsg("Ex_CalendarLibNullDateString");
			Able.MessageLog.text(Able.MSG_ERROR, "ARL",
					"parseDateAndTime()", myMessage);
			throw new AbleException(myMessage);
		}
		// Parses from index 0 using the default pattern and locale of SimpleDateFormat.
		Date myTime = new SimpleDateFormat().parse(theDateTimeStr);
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.setTime(myTime);
		return myCalendar;
	}

	/**
	 * Uses the Java Calendar java.text.SimpleDateFormat and
	 * java.text.ParsePosition to determine the java.util.Calendar for a date in
	 * the specified format. See SimpleDateFormat documentation for valid
	 * patterns.
	 * 
	 * @param theDateTimeStr
	 *            String representing the date in the user's Locale.
	 * @param theDateFormatStr
	 *            String representing the format to convert to a Calendar object
	 * @return Calendar instance of the date needed.
	 * @throws ParseException
	 *             a parsing error
	 * @throws RemoteException
	 *             a remoting error
	 */
	public static Calendar parseDateAndTime(String theDateTimeStr,
			String theDateFormatStr) throws ParseException,
			RemoteException {
		if (theDateTimeStr == null) {
			String myMessage = Able.NlsMsg("Ex_CalendarLibNullDateString");
			Able.MessageLog.text(Able.MSG_ERROR, "ARL",
					"parseDateAndTime()", myMessage);
			throw new AbleException(myMessage);
		}
		// The pattern follows SimpleDateFormat syntax, and parsing starts at index 0.
		Date myTime = new SimpleDateFormat(theDateFormatStr).parse(
				theDateTimeStr);
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.setTime(myTime);
		return myCalendar;
	}

	/**
	 * Sets the rule set variables named by the map keys to the mapped values.
	 *
	 * @param theRuleSet
	 *            The rule set whose variables will be set
	 * @param theMap
	 *            The map holding the variable names and values
	 * @throws AbleException
	 *             An ABLE Exception
	 */
	public static void loadVarsFromMap(AbleRuleSet theRuleSet, Map theMap)
			throws AbleException {
		enterMethod("loadVarsFromMap()");

		// Validate input...
		if (theRuleSet == null) {
			myErr = true;
			myStr += nullArg("theRuleSet");
		}
		if (theMap == null || theMap.size() == 0) {
			myErr = true;
			myStr += nullEmptyArg("theMap");
		}

		// Any errors?
		if (myErr)
			sayError();

		Object[] myMapKeys = theMap.keySet().toArray();

		// Variables the rule set does not define are skipped without error. Type mismatches are
		// collected, and one exception is raised after every key has been tried, so valid entries
		// are still set.
		for (int i = 0; i < myMapKeys.length; i++) {
			String myVarValue = null;
			String myVarName = myMapKeys[i].toString();
			Object myValue = theMap.get(myMapKeys[i]);
			AbleVariable myVar = null;

			if ((myVar = theRuleSet.getVariable(myVarName)) != null) {
				try {
					myVar.setValue(new AbleGenericLiteral(myValue));
				} catch (AbleDataException ade) {
					myStr += Able.LS + myVar.getDataTypeClassName() + "!="
							+ myMapKeys[i].getClass().toString() + ":"
							+ myMapKeys[i].toString();
					myErr = true;
				}
			}
		}
		if (myErr)
			sayError();
	}

	/**
	 * Loads a map from a set of variables - duplicate names in the map will be
	 * over-written.
	 *
	 * @param theRuleSet
	 *            The rule set whose variables are to be added to the map
	 * @param theMap
	 *            The map which the variables will added
	 * @param theVars
	 *            The list of variables that can be added. Duplicate names in
	 *            list will be over-written.
	 * @throws AbleException
	 *             An ABLE Exception
	 */
	public static void loadMapFromVars(AbleRuleSet theRuleSet, Map theMap,
			Vector theVars) throws AbleException {
		// Defaults to overwriting existing map entries.
		loadMapFromVars(theRuleSet, theMap, theVars, new Boolean(true));
	}

	/**
	 * Loads a map from a set of variables.
	 *
	 * @param theRuleSet
	 *            The rule set whose variables are to be added to the map
	 * @param theMap
	 *            The map which the variables will added
	 * @param theVars
	 *            The list of variables that can be added. Duplicate names in
	 *            list will be over-written.
	 * @param doOverwrite
	 *            Whether to overwrite same-named map entries with variables
	 *            being written
	 * @throws AbleException
	 *             An ABLE Exception
	 */
	public static void loadMapFromVars(AbleRuleSet theRuleSet, Map theMap,
			Vector theVars, Boolean doOverwrite) throws AbleException {
		enterMethod("loadMapFromVars()");

		// Validate input...
		if (theRuleSet == null) {
			myErr = true;
			myStr += nullArg("theRuleSet");
		}
		if (theMap == null) {
			myErr = true;
			myStr += nullEmptyArg("theMap");
		}
		if (theVars == null || theVars.size() == 0) {
			myErr = true;
			myStr += nullEmptyArg("theVariableList");
		}

		// Any errors?
		if (myErr)
			sayError();

		Object[] myMapKeys = theVars.toArray();

		for (int i = 0; i < myMapKeys.length; i++) {
			String myVarValue = null;
			String myVarName = myMapKeys[i].toString();
			AbleVariable myVar = null;

			if ((myVar = theRuleSet.getVariable(myVarName)) != null) {
				try {
					// Without overwrite, an existing map key keeps its value. With overwrite, the
					// variable's value always replaces it.
					if (!doOverwrite && !theMap.containsKey(myVarName)) {
						theMap.put(myVarName, myVar.getGenericValue());
					} else if (doOverwrite) {
						theMap.put(myVarName, myVar.getGenericValue());
					}
				} catch (AbleDataException ade) {
					myStr += Able.LS + myVar.getDataTypeClassName();
					myErr = true;
				}
			} else {
				// An undefined variable name is recorded as an error but does not stop the loop.
				// The exception comes after all names have been processed.
				myStr += Able.LS
						+ Able.NlsMsg("Ex_UtilLibUndefinedVariable",
								new Object[] { myVarName });
				myErr = true;
				theRuleSet.getTraceLogger().text(Able.TRC_MEDIUM_INFER, myStr);
			}
		}
		if (myErr)
			sayError();
	}

	// Helper methods for error messages...

	private static void enterMethod(String theMethod) {
		// Clears any error left over from the previous helper call. Without this reset, an earlier
		// message would be reported again and a stale true flag would make this call throw.
		myStr = "";
		myErr = false;
		myMth = theMethod;
	}

	private static String nullArg(String theArgument) {
		return Able.NlsMsg("Ex_BeanLibNullArg", new Object[] { theArgument });
	}

	private static String nullEmptyArg(String theArgument) {
		return Able.NlsMsg("Ex_BeanLibNullEmptyArg",
				new Object[] { theArgument });
	}

	/**
	 * Throws with whatever the current helper has accumulated in myStr, tagged with the name
	 * recorded by enterMethod().
	 */
	private static void sayError() throws AbleException {
		sayError(myMth, myStr);
	}

	private static void sayError(String theMethod, String theMessage)
			throws AbleException {
		// Logs before throwing, so the message is recorded even if the caller swallows the
		// exception.
		Able.MessageLog.text(Able.MSG_ERROR, ARL.class, theMethod, theMessage);
		throw new AbleException(theMethod + " " + theMessage);
	}

	private static void sayError(Exception e) throws AbleException {
		sayError(myMth, e);
	}

	/**
	 * Wraps the exception in an AbleException and keeps it as the cause. The stack trace goes to
	 * the trace log.
	 */
	private static void sayError(String theMethod, Exception e)
			throws AbleException {
		String myMessage;
		myMessage = Able.NlsMsg("Tr_Rs_ExcUserDefinedFunction", new Object[] {
				theMethod, e.getLocalizedMessage() });
		Able.MessageLog.text(Able.MSG_ERROR, ARL.class, theMethod, myMessage);
		Able.TraceLog.exception(Able.TRC_LOW, ARL.class, theMethod, e);
		throw new AbleException(myMessage, e);
	}

	private static String Copyright() {
		return "(C) Copyright Acme Labs 1999, 2005.";
	}

}
