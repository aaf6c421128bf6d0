package com.ibm.able;

import com.ibm.able.agents.AbleDefaultAgent;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * Provides an invariant set of foundational information for the
 * ABLE environment. This includes message numbers, accessor methods to
 * access NLS messages, common constants, and class-wide default values.
 * Note that most of the elements in this interface are public static final.
 *
 * ABLE uses a message (exception) encoding design. To facilitate NLS,
 * all messages are stored in a resource bundle. To lookup an NLS
 * message, you must specify the message number. Message numbers are
 * defined as public static final int members by this class in the 'Ex_'
 * category.
 *
 * To make code more self-documenting all common, technology neutral
 * constants are defined in this parent class. Thus they can be utilized
 * in code segments using 'Able.CONSTANT_NAME'. This allows single point
 * maintenance of definitions for technology neutral constants.
 *
 */


public class Able implements Serializable {

/**
 * Changing this value makes previously serialized instances fail to deserialize.
 */
static final long serialVersionUID = 1998110200000000001L;

// class wide data definitions

	public static final String Copyright = "(C) Copyright Example Corporation 1999, 2000." ;
	public static final String CopyrightLong =
"Licensed Materials - Property of Example Corporation\n" +
"Package: com.ibm.able\n" +
"(C) Copyright Example Corporation 1999, 2000. All Rights Reserved.\n"+
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with Example Corporation." ;

  /**
   * Debug is a compile-time constant, so code guarded by it is fixed when compiled.
   */
  public final static boolean Debug = true ;
  public static int IndentLevel = 0 ;

// connection types for inter-component communications

	public static final int BUFFER_CONNECTION = 0 ;
	public static final int PROPERTY_CONNECTION = 1 ;
	public static final int EVENT_CONNECTION = 2 ;

// component category names

	public static final String CAT_NONE = "" ;
	public static final String CAT_DATA = "Data" ;
	public static final String CAT_LEARNING = "Learning" ;
	public static final String CAT_RULES = "Rules" ;
	public static final String CAT_AGENTS = "Agents" ;
	public static final String CAT_SAMPLES = "Samples" ;

// alignment values

	public static final int LEFT = 0 ;
	public static final int LEFTCENTER = 1 ;
	public static final int CENTER = 2 ;
	public static final int RIGHTCENTER = 3 ;
	public static final int RIGHT = 4 ;

// NLS message bundle class name

	final static String MessageBundleName = "com.ibm.able.AbleMessageBundle" ;

// general preferences information

	public static final String PackageHomeProperty = "able.home" ;
	public static final String PropertiesFileDirectoryProperty = "able.prefdir" ;
	public static final String PropertiesFileHeader = "Example Corporation ABLE Preferences File" ;
	public static final String PropertiesFileName = "able.preferences" ;

// error/severity codes

	public static final int SevUnspecified = 0 ;
	public static final int SevInformational = 1 ;
	public static final int SevWarning = 2 ;
	public static final int SevError = 3 ;

// defined states for Able components

	public final static int ProcessingDisabled_PostingDisabled = 0 ;
	public final static int ProcessingDisabled_PostingEnabled = 1 ;
	public final static int ProcessingEnabled_PostingDisabled = 2 ;
	public final static int ProcessingEnabled_PostingEnabled = 3 ;

// value types (booleans, numerics, etc)

	public final static int ValueTypeUnknown = 0 ;
	public final static int ValueTypeBoolean = 1 ;
	public final static int ValueTypeName = 2 ;
	public final static int ValueTypeNumber = 3 ;
	public final static int ValueTypeSetName = 4 ;
	public final static int ValueTypeCallName = 5 ;

// working references filled in by the static initializer

	private static ListResourceBundle wrkNlsMsgs ;
	private static AblePreferences wrkPreferences ;
	private static String wrkProductDirectory ;
	private static URL wrkHomeUrl ;

	static ListResourceBundle NlsMsgs ;
	public static final AblePreferences Preferences ;
	public static final String ProductDirectory ;
	public static URL HomeUrl ;

// unique values for message numbers in resource bundle file

// general purpose message numbers

	static final int PreferencesHeader = 2000 ;

// specific ACL message exceptions

	public static final int Ex_InvalidAclMessageType = 1000 ;

// FIPA agent platform exceptions

	public static final int Ex_InvalidFipaApState = 1001 ;
	public static final int Ex_InvalidFipaDfState = 1002 ;
	public static final int Ex_InvalidFipaManCompliance = 1003 ;

// general purpose message numbers

	public static final int Ex_NoAddlText = 2001 ;
	public static final int Ex_CantGetLocalHostName = 2002 ;
	public static final int Ex_NamingRebind = 2003 ;
	public static final int Ex_NamingUnbind = 2004 ;
	public static final int Ex_NamingLookup = 2005 ;
	public static final int Ex_AclMsgType = 2006 ;
	public static final int Ex_CantSerializeAgent = 2007 ;
	public static final int Ex_CantDeserializeAgent = 2008 ;

// FIPA admin agent comments

	public static final int FipaAccAgentComment = 5000 ;
	public static final int FipaAmsAgentComment = 5001 ;
	public static final int FipaDfAgentComment = 5002 ;

// specific other exceptions

	public static final int Ex_ClassNotFound = 3000 ;
	public static final int Ex_ClassConstructorNotFound = 3001 ;
	public static final int Ex_ClassNotInstantiated = 3002 ;
	public static final int Ex_ClassIllegalAccess = 3003 ;
	public static final int Ex_ClassInvocationTarget = 3004 ;

	public static final int Ex_CmdPrcCmdStringEmpty = 3005 ;
	public static final int Ex_CmdPrcCmdStringNull = 3006 ;
	public static final int Ex_StateInvalid = 3007 ;

	public static final int Ex_BuffNoIndexing1 = 3008 ;
	public static final int Ex_BuffNoIndexing2 = 3009 ;
	public static final int Ex_BuffUnsupportedType = 3010 ;
	public static final int Ex_BuffCantConvert = 3011 ;

// trace messages

	public static final int Tr_LoadAndInstantiateEnter = 4000 ;
	public static final int Tr_LoadAndInstantiateExitNormal = 4001 ;
	public static final int Tr_LoadAndInstantiateExitError = 4002 ;

// rule set processing messages

	public static final int Ex_RsInpBufNotStringArray = 3110 ;	//the current input buffer is not a String[] or an Integer
	public static final int Ex_RsInpBufNotEnoughElements = 3111 ;	//the current input buffer does not have enough elements
	public static final int Ex_RsOutBufNotStringArray = 3112 ;	//the current output buffer is not a String[]
	public static final int Ex_RsOutBufNotEnoughElements = 3113 ;	//the current output buffer does not have enough elements

	public static final int Ex_RsNotExVars = 3117 ;		//there are no variables defined
	public static final int Ex_RsNotExRules = 3118 ;	//there are no rules defined
	public static final int Ex_RsNotExAnt = 3119 ;		//a rule has no antecedents to process
	public static final int Ex_RsNotExCns = 3120 ;		//a rule has no consequents to process
	public static final int Ex_RsNotExSns = 3121 ;
	public static final int Ex_RsNotExEff = 3122 ;

	// variable processing messages

	public static final int Ex_VarUnrecognizedDataType = 3301 ;
	public static final int Ex_VarInvalidBooleanString = 3302 ;
	public static final int Ex_VarInvalidDiscreteNumber = 3303 ;
	public static final int Ex_VarInvalidNumericString = 3304 ;
	public static final int Ex_InvalidDataTypeLhs = 3306 ;
	public static final int Ex_CannotConvertLitTypeXToBoolean = 3311 ;
	public static final int Ex_CannotConvertLitTypeXToFuzzy = 3312 ;
	public static final int Ex_CannotConvertLitTypeXToNumeric = 3313 ;
	public static final int Ex_CannotConvertLitTypeXToString = 3314 ;
	public static final int Ex_CannotConvertCallToFuzzy = 3315 ;
	public static final int Ex_VarCannotConvertVarTypeXToBoolean = 3321 ;
	public static final int Ex_VarCannotConvertVarTypeXToFuzzy = 3322 ;
	public static final int Ex_VarCannotConvertVarTypeXToNumeric = 3323 ;
	public static final int Ex_VarCannotConvertVarTypeXToString = 3324 ;
	public static final int Ex_VarCannotSetVarTypeXFromBoolean = 3331 ;
	public static final int Ex_VarCannotSetVarTypeXFromFuzzy = 3332 ;
	public static final int Ex_VarCannotSetVarTypeXFromGeneric = 3333 ;
	public static final int Ex_VarCannotSetVarTypeXFromNumeric = 3334 ;
	public static final int Ex_VarCategoryNotInCategoryList = 3351 ;		//Category not in Category list
	public static final int Ex_VarCategoryAlreadyInCategoryList = 3352 ;	//Category already in Category List
	public static final int Ex_VarCategoryIndex = 3353 ;			//index should be >= 0
	public static final int Ex_VarDiscreteNotInNumberList = 3356 ;		//This value is not contained in this list of numbers
	public static final int Ex_VarDiscreteAlreadyInNumberList = 3357 ;	//This value is already contained in this list of numbers
	public static final int Ex_VarOutOfRangeDiscourse = 3358 ;		//The value is out of the range of the discourse
	public static final int Ex_UnsupportedResultType = 3361 ;		//The result type is not supported by the Call mechanism in the variable
	public static final int Ex_UnsupportedResultNull = 3362 ;		//The result type is null
	public static final int Ex_CallUnrecognizedDataType = 3363 ;

// miscellaneous GUI messages

	public static final int Gui_ConfirmOverwrite = 4010 ;
	public static final int Gui_ConfirmSave = 4011 ;
	public static final int Gui_ConfirmTitle = 4012 ;
	public static final int Gui_FilterSource = 4013 ;
	public static final int Gui_FilterSerial = 4014 ;
	public static final int Gui_Ex_SettingSerFileName = 4015 ;
	public static final int Gui_Ex_GettingInOutBuffers = 4016 ;
	public static final int Gui_Ex_MalformedUrl = 4017 ;
	public static final int Gui_FilterXml = 4018 ;
	public static final int Gui_Ex_SettingXmlFileName = 4019 ;

// ruleset processor trace messages

	public final static int Tr_Rs_InstantiatedFromStream = 7000 ;
	public final static int Tr_Rs_InstantiatedFromFile = 7001 ;

	public final static int Tr_Rs_ProcessStart = 7027 ;
	public final static int Tr_Rs_ProcessEnd = 7028 ;
	public final static int Tr_Rs_Clear = 7029 ;
	public final static int Tr_Rs_Reset = 7030 ;
	public final static int Tr_Rs_ProcessAssertionStart = 7031 ;
	public final static int Tr_Rs_ProcessRuleEnd = 7032 ;
	public final static int Tr_Rs_ProcessConditionalStart = 7033 ;
	public final static int Tr_Rs_ProcessInput = 7034 ;
	public final static int Tr_Rs_ProcessOutput = 7035 ;

// rule set listing messages

	public final static int Rl_RuleSetHeader = 8000 ;
	public final static int Rl_RuleSetOptions = 8001 ;
	public final static int Rl_VariableHeader = 8002 ;
	public final static int Rl_VariableTrailer = 8003 ;
	public final static int Rl_IOHeader = 8004 ;
	public final static int Rl_RulesHeader = 8005 ;
	public final static int Rl_RulesTrailer = 8006 ;
	public final static int Rl_RuleSetTrailer = 8007 ;
	public final static int Rl_VarBoolean = 8017 ;
	public final static int Rl_VarContinuous = 8018 ;
	public final static int Rl_VarNumeric = 8019 ;
	public final static int Rl_VarSymbolic = 8020 ;
	public final static int Rl_SenEffHeader = 8023 ;
	public final static int Rl_GoalVarHeader = 8024 ;

// rule set save trace messages

	public final static int Tr_Pr_SaveRuleSetName			= 9000 ;
	public final static int Tr_Pr_SaveInferenceMethod		= 9004 ;
	public final static int Tr_Pr_SaveVariableName			= 9005 ;
	public final static int Tr_Pr_SaveVariableBooleanValue		= 9006 ;
	public final static int Tr_Pr_SaveVariableContinuousLo		= 9007 ;
	public final static int Tr_Pr_SaveVariableContinuousHi		= 9008 ;
	public final static int Tr_Pr_SaveVariableNumericValue		= 9022 ;
	public final static int Tr_Pr_SaveVariableSymbolicValue		= 9023 ;
	public final static int Tr_Pr_SaveVariableSymbolicValueDup	= 9024 ;
	public final static int Tr_Pr_SaveInputVariableName		= 9025 ;
	public final static int Tr_Pr_SaveOutputVariableName		= 9026 ;
	public final static int Tr_Pr_SaveRuleLabel			= 9028 ;
	public final static int Tr_Pr_SaveRuleVarLhs			= 9029 ;
	public final static int Tr_Pr_SaveRuleOperator			= 9030 ;
	public final static int Tr_Pr_SaveRuleValue			= 9031 ;
	public final static int Tr_Pr_SaveRuleAntecedentWeight		= 9032 ;

	public final static int Tr_Pr_SaveEffectorName			= 9033 ;
	public final static int Tr_Pr_SaveSensorName			= 9034 ;
	public final static int Tr_Pr_SaveRuleParm			= 9035 ;


	public final static int Tr_Pr_SaveGoalVariableName		= 9036 ;

static {

	String wrkStr1, wrkStr2, wrkStr3 ;

// set the directory name that points to our external runtime environment
// (resource bundle directory, default external file registry, etc)

	wrkStr1 = "" ;
	// A blank or missing able.home falls back to user.home; a non-blank value is trimmed before
	// use, so surrounding spaces never reach the directory path or URL.
	wrkStr2 = System.getProperty(PackageHomeProperty,wrkStr1) ;

	if (wrkStr2.trim().length() == 0) {
		wrkStr2 = System.getProperty("user.home") ;
	} else {
		wrkStr2 = wrkStr2.trim() ;
	}

// ensure that the directory name is followed by the separator char (usually /)

	wrkProductDirectory = wrkStr2 + File.separator ;

// create the URL for the "home" root directory

	wrkStr3 = "" ;

	// Both branches append the same trailing slash, so a drive-letter path such as "C:\able"
	// becomes "C:\able/" just as "/opt/able" becomes "/opt/able/".
	if (wrkStr2.length() > 1 && wrkStr2.charAt(1) == ':') {
		wrkStr3 += wrkStr2 ;
		wrkStr3 += "/" ;
	} else {
		wrkStr3 += wrkStr2 ;
		wrkStr3 += "/" ;
	}

	try {
		// A malformed URL is logged to standard output rather than thrown, leaving HomeUrl null,
		// so callers must check HomeUrl before use.
		wrkHomeUrl = new URL("file","",wrkStr3) ;
	} catch (MalformedURLException e) {
		wrkHomeUrl = null ;
		System.out.println("ABLE: Caught exception creating URL for product directory.") ;
		System.out.println("    : Complete Exception..... "+e) ;
	}

// extract the locale string required for the nls message bundle

	if (Locale.getDefault().getLanguage().equals("ja")) {
		wrkStr1 = "Ja_" + Locale.getDefault().getCountry() ;
	} else {
		wrkStr1 = Locale.getDefault().getLanguage()+"_"+
					Locale.getDefault().getCountry() ;
	}

// define the qualified nls file path name

	wrkStr3 = wrkProductDirectory + "nls" + File.separator + wrkStr1 ;

// instantiate the message bundle

	try {
		// The cast requires the loaded bundle to be an AbleMessageBundle; a missing bundle is only
		// logged, leaving NlsMsgs null, and the NlsMsg methods then return the "Unknown message
		// number" text.
		wrkNlsMsgs =
			(AbleMessageBundle) ResourceBundle.getBundle(MessageBundleName) ;
	} catch (MissingResourceException e) {
		System.out.println("ABLE: Caught exception loading NLS message bundle.") ;
		System.out.println("    : Exception Class Name... "+e.getClassName()) ;
		System.out.println("    : Exception Key.......... "+e.getKey()) ;
		System.out.println("    : Complete Exception..... "+e) ;
	}

// instantiate the preferences

	wrkPreferences = new AblePreferences() ;

// connect calculated results to class-wide references

	NlsMsgs = wrkNlsMsgs ;
	Preferences = wrkPreferences ;
	ProductDirectory = wrkProductDirectory ;
	HomeUrl = wrkHomeUrl ;

} // end of static init

	/**
	 * The private constructor prevents instances; all members are used statically.
	 */
	private Able() {} ;

// accesses the message bundle and returns the message for the number

	public static String NlsMsg(int mid) {
	String str ;

		try {
			// Message keys are the decimal form of the number, so 3005 looks up key "3005"; any
			// failure, including a null bundle, yields a fallback text instead of an exception.
			str = NlsMsgs.getString((new Integer(mid)).toString()) ;
		} catch (Exception e) {
			str = new String("ABLE: Unknown message number <"+mid+">.") ;
		}

		return str ;

	} // end of NlsMsg accessor method

// accesses the message bundle and uses the variable text/substitution array
// to create a complete message for the number

	public static String NlsMsg(int mid, Object[] parms) {
	NumberFormat fmt ;
	String lang ;
	String str ;

		try {

// extract and format the message id

			fmt = NumberFormat.getInstance() ;
			// Grouping is turned off so 3005 formats as "3005" rather than "3,005", matching the
			// plain decimal keys used by the single-argument NlsMsg.
			fmt.setGroupingUsed(false) ;
			lang = new String(fmt.format((long) mid)) ;

// extract and then format the substitution string

			str = NlsMsgs.getString(lang) ;
			// Placeholders such as {0} in the bundle text are filled from parms in order; a
			// formatting error falls through to the fallback text.
			str = MessageFormat.format(str,parms) ;

		} catch (Exception e) {
			str = new String("ABLE: Unknown message number <"+mid+">.") ;
		}

		return str ;

	} // end of NlsMsg accessor method (substitution version)

// create an rmi address string for the given host

	public static String AgentAddr(String name) {
	String wrkStr ;

		// getCommPort's value is inserted directly after the host name, so any separator before
		// the port must already be part of it; for example, host "h" with ":1099" gives
		// "//h:1099/".
		wrkStr = "//"+name+Preferences.getCommPort()+"/" ;

		return wrkStr ;

	} // end of accessor method

// create a new agent name string

	public static String AgentName(String agent, String name) {
	String wrkStr ;

		// The agent name is appended after the trailing slash of the address, giving
		// "//host<port>/agent".
		wrkStr = AgentAddr(name)+agent ;

		return wrkStr ;

	} // end of accessor method

// return the default copyright string

	public static String Copyright() { return Copyright ;}

// for standalone running of a serialized agent; the first argument names the
// serialized agent file

public static void main(String argv[]) {

AbleDefaultAgent theAgent ;
int i;
String agentName;

	// Each argument is echoed; with no arguments the program exits with status 0 before argv[0] is
	// read.
	if (argv.length >= 1) {
		for (i = 0; i < argv.length; i++) {
			System.out.println("arg "+i+" = "+argv[i]) ;
		}
	} else {
		System.out.println("You must specify the name of a serialized AbleAgent to run") ;
		System.exit(0) ;
	}

	agentName = argv[0];

	try {

		System.out.println("Deserializing the agent ... ") ;

// restore the agent from the file

		theAgent = (AbleDefaultAgent) AbleObject.restoreFromSerializedFile(agentName);

// start enabled event processing (resume if the agent was saved in state 1023)

		System.out.println("Starting agent processing loop ...") ;
		// An agent saved in state 1023 is resumed rather than started; any other state starts
		// processing afresh.
		if (theAgent.getState() == 1023) 
			theAgent.resumeEnabledEventProcessing() ;
		else
			theAgent.startEnabledEventProcessing();

		// This loop keeps the main thread alive so the agent's processing can continue; it exits
		// only through an exception.
		while(true) {

			Thread.sleep((long) 50) ; 
		}

	} catch (Exception e) {
		// Any failure during restore or startup is printed and the program exits with status 0.
		System.out.println("Error: "+e.toString()) ;
		System.exit(0) ;
	}

} // end of main method

} // end of class
