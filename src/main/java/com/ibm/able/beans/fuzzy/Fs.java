/*
 * Holds the shared constant tables of the fuzzy rule set package and turns their numeric or
 * character ids into text. Each id family has a tracing form that prefixes the raw id. The id
 * families are correlation, defuzzification and inference methods, hedges, set directions, set
 * types, value types and data types, and most of them also have a rule-language form and an XML
 * form. Message numbers are grouped in ranges and looked up as string keys in a resource bundle by
 * the two NlsMsg methods. The static initializer runs once, on first use of the class. It resolves
 * the product directory, loads that bundle into NlsMsgs and creates the shared preferences object.
 */
package com.ibm.able.beans.fuzzy;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Constants, id-to-text conversions and NLS message support shared by
 * the fuzzy rule set classes.
 **/

public class Fs implements Serializable { 
/**
 * Fixed stream id, so serialized forms stay compatible as long as this value is left unchanged.
 */
static final long serialVersionUID = 2515197290389328419L;
static final String Copyright = 
                  "(C) Copyright Alex Sample, 1998. All rights reserved. ";    
/**
 * Compile-time constant flag; code that tests it can be dropped by the compiler when it is false.
 */
static final boolean Debug   = true ;   /* Turn debugging on/off here */
    public static final int MaxValues  = 256;   
    /**
     * Default alpha cut of 0.10 for a rule set; the Ex_OutOfRangeAlphaCut and
     * Ex_VarOutOfRangeAlphaCut messages exist for values the setters reject.
     */
    public static final double  AlphaCutDefault = 0.10;
    /**
     * Correlation method ids; CorrelationMethod and its Rl and Xml variants translate them, and
     * any other int falls into their Unrecognized branch.
     */
    public static final int  Product          = 1;
    public static final int  Minimise         = 2;
    /**
     * The default is simply the first id of its family, so changing the default means pointing it
     * at another constant, not renumbering.
     */
    public static final int  CorrelationMethodDefault = Product ;
    /**
     * Defuzzification method ids, translated by the DefuzzifyMethod family of converters.
     */
    public static final int  Centroid         = 1;
    public static final int  MaxHeight        = 2;
    public static final int  DefuzzifyMethodDefault   = Centroid ;    
    /**
     * Inference method ids 1 to 3, translated by the InferenceMethod family of converters.
     */
    public static final int  FuzzyAdd         = 1;
    public static final int  MinMax           = 2;
    public static final int  ProductOr        = 3;
    public static final int  InferenceMethodDefault   = FuzzyAdd ;
    /**
     * Fuzzy set direction ids, translated by SetDirection, SetDirectionRl and SetDirectionXml.
     */
    public static final int  Up               = 1;
    public static final int  Down             = 2;
    public static final int  Left             = 3;
    public static final int  Right            = 4;
                                                                            
    /**
     * Operand value type ids, numbered from 0 so that ValueTypeUnknown is the zero value an int
     * field holds before it is set; ValueType turns them into text.
     */
    public static final int  ValueTypeUnknown = 0;
    public static final int  ValueTypeBoolean = 1 ;
    public static final int  ValueTypeName    = 2 ;
    public static final int  ValueTypeNumber  = 3 ;
    public static final int  ValueTypeSetName = 4 ;
    public static final int  ValueTypeCallName      = 5 ;                    

    /**
     * Hedge codes are single characters, and the converters switch on the char itself, so each
     * code must stay unique. The letters do not always match the hedge's initial: Above uses 'O'
     * and Somewhat uses 'M' because 'A' and 'S' are already taken by About and Slightly.
     */
    public static final char HedgeNull              = '.' ;
    public static final char HedgeAbout             = 'A' ;
    public static final char HedgeAbove             = 'O' ;
    public static final char HedgeBelow             = 'B' ;
    public static final char HedgeCloseTo           = 'C' ;
    public static final char HedgeExtremely         = 'E' ;
    public static final char HedgeGenerally         = 'G' ;
    public static final char HedgeInVicinityOf      = 'I' ;
    public static final char HedgeNot               = 'N' ;
    public static final char HedgePositively        = 'P' ;
    public static final char HedgeSlightly          = 'S' ;
    public static final char HedgeSomewhat          = 'M' ;
    public static final char HedgeVery              = 'V' ;
    
/* ----------------------------------------------------------------- */
/* Constants private to rule set functionality                        */
/* ----------------------------------------------------------------- */

static final int AcStrong = 1 ;
/**
 * AcStrong and AcWeak form a two-value id pair; WeightDefault of 1.0 is the weight given when none
 * is supplied.
 */
static final int AcWeak   = 2 ;
static final double WeightDefault = 1.0 ;

/**
 * Fuzzy set shape ids 1 to 10, translated by SetType, SetTypeRl and SetTypeXml; a new shape needs
 * a case in all three or it prints as unrecognized.
 */
static final int Beta         =  1 ;
static final int Gaussian     =  2 ;
static final int Linear       =  3 ;
static final int Pi           =  4 ;
static final int Segments     =  5 ;
static final int Shoulder     =  6 ;
static final int Sigmoid      =  7 ;
static final int Trapezoid    =  8 ;
static final int Triangle     =  9 ;
static final int Work         = 10 ;                    

/**
 * Operand data type ids 1 to 13, covering variables, literals and sensors of each kind plus sets,
 * effectors and call objects; DataType turns them into trace text.
 */
static final int BooleanVariable         =  1 ;
static final int BooleanLiteral          =  2 ;
static final int BooleanSensor           =  3 ;
static final int ContinuousVariable      =  4 ;
static final int NumericVariable         =  5 ;
static final int NumericLiteral          =  6 ;
static final int NumericSensor           =  7 ;
static final int SymbolicVariable        =  8 ;
static final int SymbolicLiteral         =  9 ;
static final int SymbolicSensor          = 10 ;
static final int FuzzySet                = 11 ;
static final int Effector                = 12 ;
static final int CallObject              = 13 ;

/**
 * Rule ids start at 1.
 */
static final int RuleIdInitial    = 1 ;

/**
 * Variable ids start at 1, which leaves 0 (VarIdNull) free to mean that no variable is assigned.
 */
static final int VarIdInitial     = 1 ;
static final int VarIdNull        = 0 ;

/* ----------------------------------------------------------------- */
/* Constants used to generate string representations of values        */
/* ----------------------------------------------------------------- */

static final String  SymbolNull = "Fs_NULL_Fs" ;

/* ----------------------------------------------------------------- */
/* Class variables for static data                                    */
/* ----------------------------------------------------------------- */
static final FsLitBoolean True  = new FsLitBoolean(true) ;
/**
 * Shared boolean literal instances created once during class initialization, so code can reuse
 * them instead of building new true and false literals.
 */
static final FsLitBoolean False = new FsLitBoolean(false) ;

/**
 * Mutable class-wide counter shared by every user of the class; it is not tied to any one rule
 * set.
 */
static int  IndentLevel = 0 ;

/* ----------------------------------------------------------------- */
/* Class variables for product information                            */
/* ----------------------------------------------------------------- */
    
    static final String  MessageBundleName             = "com.ibm.able.beans.fuzzy.FsMessageBundle";
    /**
     * Names of the system properties and of the preferences file; the static initializer reads
     * PackageHomeProperty to find the product directory.
     */
    static final String  PackageHomeProperty           = "able.home" ;
    static final String  PropertiesFileDirectoryProperty = "able.prefdir" ;
    static final String  PropertiesFileHeader          = "IBM ABLE Preferences File for Fuzzy" ;
    static final String  PropertiesFileName            = "fuzzy.preferences" ;

/**
 * Working copies filled in by the static initializer; the final fields below are assigned from
 * them exactly once, at its end.
 */
private static ListResourceBundle   wrkNlsMsgs = null ;
private static FsPreferences wrkPreferences;
private static String wrkProductDirectory;

/**
 * Not final, so it stays reassignable; it is null when the bundle failed to load, and NlsMsg then
 * falls back to its unknown-message text.
 */
static    ListResourceBundle  NlsMsgs;
/**
 * Blank finals: Java requires the static initializer to assign each of them exactly once, which is
 * why the working copies are used first.
 */
public static final   FsPreferences Preferences;
static final String ProductDirectory;

/* ----------------------------------------------------------------- */
/* Class variables for return codes and messages.                     */
/* ----------------------------------------------------------------- */

static final int  PreferencesHeader                   = 2000 ;

/**
 * Message numbers from here on are keys into the NLS bundle. The ranges are 2000 for the
 * preferences header, 3000s for exception text, 4000s for GUI text, 6000s for rule trace, 7000s
 * for rule set trace, 8000s for rule-language output and 9000s for save tags. A new number needs a
 * matching bundle entry, or NlsMsg returns its fallback text.
 */
static final int  Ex_UnrecognizedEvalRelation         = 3000 ;
static final int  Ex_CannotConvertLitBooleanToFuzzy   = 3001 ;
static final int  Ex_CannotConvertLitNumericToFuzzy   = 3002 ;
static final int  Ex_CannotConvertLitSymbolicToBoolean = 3003 ;
static final int  Ex_CannotConvertLitSymbolicToFuzzy  = 3004 ;
static final int  Ex_CannotConvertLitSymbolicToNumeric = 3005 ;
static final int  Ex_InvalidDataTypeLhs               = 3006 ;
static final int  Ex_RuleCannotAddClause              = 3007 ;
static final int  Ex_RuleCannotFireEmpty              = 3008 ;
static final int  Ex_SetCannotConvertToBoolean        = 3009 ;
static final int  Ex_SetCannotConvertToSymbolic       = 3010 ;
static final int  Ex_SetCannotApplyUnrecognizedHedge  = 3011 ;
static final int  Ex_SetUnrecognizedDefuzzMethod      = 3012 ;
static final int  Ex_VarCannotConvertVarBooleanToFuzzy = 3013 ;
static final int  Ex_VarCannotSetVarBooleanFromFuzzy  = 3014 ;
static final int  Ex_VarInvalidBooleanSymbolic        = 3015 ;
static final int  Ex_VarUnrecognizedDataType          = 3016 ;
static final int  Ex_VarCannotConvertVarNumericToFuzzy = 3017 ;
static final int  Ex_VarCannotSetVarNumericFromFuzzy  = 3018 ;
static final int  Ex_VarInvalidNumericSymbolic        = 3019 ;
static final int  Ex_VarCannotConvertVarSymbolicToBoolean = 3020 ;
static final int  Ex_VarCannotConvertVarSymbolicToFuzzy = 3021 ;
static final int  Ex_VarCannotConvertVarSymbolicToNumeric = 3022 ;
static final int  Ex_VarCannotSetVarSymbolicFromBoolean = 3023 ;
static final int  Ex_VarCannotSetVarSymbolicFromFuzzy = 3024 ;
static final int  Ex_VarCannotSetVarSymbolicFromNumeric = 3025 ;
static final int  Ex_VarSymbolNotInSymbolList         = 3026 ;
static final int  Ex_VarSymbolAlreadyInSymbolList     = 3027 ;
static final int  Ex_VarCannotSetVarContinuousFromBoolean = 3028 ;
static final int  Ex_VarCannotSetVarContinuousFromSymbolic = 3029 ;
static final int  Ex_VarOutOfRangeDiscourse           = 3030 ;
static final int  Ex_VarUnknownNamedSet               = 3031 ;
static final int  Ex_VarNamedSetExists                = 3032 ;
static final int  Ex_VarOutOfRangeAlphaCut            = 3033 ;
static final int  Ex_VarOutOfRangeWeight              = 3034 ;
static final int  Ex_VarOutOfRangeWidthG              = 3035 ;
static final int  Ex_VarOutOfRangeWidthP              = 3036 ;
static final int  Ex_VarInvalidPtSequence2            = 3037 ;
static final int  Ex_VarInvalidPtSequence3            = 3038 ;
static final int  Ex_VarInvalidPtSequence4            = 3039 ;
static final int  Ex_VarInvalidSetDirUp               = 3040 ;
static final int  Ex_VarInvalidSetDirLeft             = 3041 ;
static final int  Ex_VarInvalidNumberOfPoints         = 3042 ;
static final int  Ex_VarInvalidTruthValue             = 3043 ;
static final int  Ex_VarInvalidPtSequenceSeg          = 3044 ;
static final int  Ex_InvalidRsName                    = 3045 ;
static final int  Ex_OutOfRangeAlphaCut               = 3046 ;
static final int  Ex_RsUnrecognizedCorrMethod         = 3047 ;
static final int  Ex_RsUnrecognizedDefuzzMethod       = 3048 ;
static final int  Ex_RsUnrecognizedInferMethod        = 3049 ;
static final int  Ex_RsNamedVarExists                 = 3050 ;
static final int  Ex_RsDiscourseNotSeq                = 3051 ;
static final int  Ex_RsUnknownNamedVar                = 3052 ;
static final int  Ex_RsNotContVar                     = 3053 ;
static final int  Ex_RsNamedRuleExists                = 3054 ;
static final int  Ex_RsNoLhsVar                       = 3055 ;
static final int  Ex_RsInvalidAssertOp                = 3056 ;
static final int  Ex_RsUnrecognizedCondRuleId         = 3057 ;
static final int  Ex_RsRuleLabelsDoNotMatch           = 3058 ;
static final int  Ex_RsNotExecutable                  = 3059 ;
static final int  Ex_RsNoInputForVar                  = 3060 ;
static final int  Ex_RhsVarBooOpEqTypBooInvalid       = 3061 ;
static final int  Ex_RhsVarBooOpEqTypNamNotBooVar     = 3062 ;
static final int  Ex_RhsVarBooOpEqTypNamNotDefVar     = 3063 ;
static final int  Ex_RhsVarBooOpEqTypInvalid          = 3064 ;
static final int  Ex_RhsVarBooOpInvalid               = 3065 ;
static final int  Ex_RhsVarConOpIsTypSetInvalid       = 3066 ;
static final int  Ex_RhsVarConOpIsTypInvalid          = 3067 ;
static final int  Ex_RhsVarConOpCmpTypNamNotNumVar    = 3068 ;
static final int  Ex_RhsVarConOpCmpTypNamNotDefVar    = 3069 ;
static final int  Ex_RhsVarConOpCmpTypInvalid         = 3070 ;
static final int  Ex_RhsVarConOpEqTypNumRange         = 3071 ;
static final int  Ex_RhsVarConOpEqTypInvalid          = 3072 ;
static final int  Ex_RhsVarConOpInvalid               = 3073 ;
static final int  Ex_RhsVarNumOpEqTypNamNotNumVar     = 3074 ;
static final int  Ex_RhsVarNumOpEqTypNamNotDefVar     = 3075 ;
static final int  Ex_RhsVarNumOpEqTypInvalid          = 3076 ;
static final int  Ex_RhsVarNumOpInvalid               = 3077 ;
static final int  Ex_RhsVarSymOpEqSymNotDef           = 3078 ;
static final int  Ex_RhsVarSymOpEqTypInvalid          = 3079 ;
static final int  Ex_RhsVarSymOpInvalid               = 3080 ;
static final int  Ex_RhsInvalidLhsType                = 3081 ;
static final int  Ex_CannotConvertCallToFuzzy         = 3082 ;
static final int  Ex_UnsupportedResultType            = 3083 ;
static final int  Ex_CallUnrecognizedDataType         = 3084 ;
static final int  Ex_RhsCallParmNotKnownVar           = 3085 ;
static final int  Ex_RhsSensorNotDefined              = 3086 ;
static final int  Ex_RhsEffectorNotDefined            = 3087 ;

//  Exception messages for unrecognised set methods
static final int  Ex_SetUnrecognisedCorrMethod        = 3100 ;
/**
 * Grouped after a gap at 3100, so these do not collide with the 3000 to 3087 block above.
 */
static final int  Ex_SetUnrecognisedInferMethod       = 3101 ;

//  Exceptions messages for input and output buffers   
static final int Ex_RsInpBufNotStringArray            = 3110 ;
/**
 * Input and output buffer errors occupy 3110 to 3113.
 */
static final int Ex_RsInpBufNotEnoughElements         = 3111 ;
static final int Ex_RsOutBufNotStringArray            = 3112 ;
static final int Ex_RsOutBufNotEnoughElements         = 3113 ;

// Exception messages for named sensors and effectors
static final int Ex_RsNamedEffExists                  = 3114 ;
/**
 * Named sensor and effector duplicates use 3114 and 3115.
 */
static final int Ex_RsNamedSenExists                  = 3115 ;

// Exception messages related to external structure markers
static final int Ex_RsNotExParser                     = 3116 ;
/**
 * Structure marker errors continue the sequence from 3116 to 3123.
 */
static final int Ex_RsNotExVars                       = 3117 ;
static final int Ex_RsNotExRules                      = 3118 ;
static final int Ex_RsNotExAnt                        = 3119 ;
static final int Ex_RsNotExCns                        = 3120 ;
static final int Ex_RsNotExSns                        = 3121 ;
static final int Ex_RsNotExEff                        = 3122 ;
static final int Ex_RsNotExName                       = 3123 ;

// Messages for various components of the GUI
static final int  Gui_ConfirmOverwrite                = 4000 ;
/**
 * GUI texts run from 4000 to 4009 in the order defined, not grouped by kind.
 */
static final int  Gui_ConfirmSave                     = 4001 ;
static final int  Gui_ConfirmTitle                    = 4002 ;
static final int  Gui_FilterSource                    = 4003 ;
static final int  Gui_FilterSerial                    = 4004 ;
static final int  Gui_Ex_SettingSerFileName           = 4005 ;
static final int  Gui_Ex_GettingInOutBuffers          = 4006 ;
static final int  Gui_Ex_MalformedUrl                 = 4007 ;
static final int  Gui_FilterXml                       = 4008 ;
static final int  Gui_Ex_SettingXmlFileName           = 4009 ;

//  Trace messages specific to rules
static final int Tr_Rule_EvaluatedAssertion           = 6000 ;
/**
 * Rule trace keys 6000 to 6003.
 */
static final int Tr_Rule_EvaluatedAntClause           = 6001 ;
static final int Tr_Rule_EvaluatedAntStop             = 6002 ;
static final int Tr_Rule_EvaluatedConsequent          = 6003 ;

//  Trace messages specific to rule sets     
static final int Tr_Rs_InstantiatedFromStream         = 7000 ;
/**
 * Rule set trace keys run from 7000 to 7046; each setter and add operation has its own key.
 */
static final int Tr_Rs_InstantiatedFromFile           = 7001 ;
static final int Tr_Rs_SetRsName                      = 7002 ;
static final int Tr_Rs_SetAlphaCut                    = 7003 ;
static final int Tr_Rs_SetCorrMethod                  = 7004 ;
static final int Tr_Rs_SetDefuzzMethod                = 7005 ;
static final int Tr_Rs_SetInferMethod                 = 7006 ;
static final int Tr_Rs_AddBooleanVar                  = 7007 ;
static final int Tr_Rs_AddFuzzyVar                    = 7008 ;
static final int Tr_Rs_AddNumericVar                  = 7009 ;
static final int Tr_Rs_AddSymbolicVar                 = 7010 ;
static final int Tr_Rs_AddBetaSet                     = 7011 ;
static final int Tr_Rs_AddComplementSet               = 7012 ;
static final int Tr_Rs_AddGaussianSet                 = 7013 ;
static final int Tr_Rs_AddLinearSet                   = 7014 ;
static final int Tr_Rs_AddPiSet                       = 7015 ;
static final int Tr_Rs_AddSegmentSet                  = 7016 ;
static final int Tr_Rs_AddShoulderSet                 = 7017 ;
static final int Tr_Rs_AddSigmoidSet                  = 7018 ;
static final int Tr_Rs_AddTrapezoidSet                = 7019 ;
static final int Tr_Rs_AddTriangleSet                 = 7020 ;
static final int Tr_Rs_AddVariableToInput             = 7021 ;
static final int Tr_Rs_AddVariableToOutput            = 7022 ;
static final int Tr_Rs_MakeUnconditional               = 7023 ;
static final int Tr_Rs_MakeConditional                = 7024 ;
static final int Tr_Rs_AddAntecedent                  = 7025 ;
static final int Tr_Rs_AddConsequent                  = 7026 ;
static final int Tr_Rs_ProcessStart                   = 7027 ;
static final int Tr_Rs_ProcessEnd                     = 7028 ;
static final int Tr_Rs_Clear                          = 7029 ;
static final int Tr_Rs_Reset                          = 7030 ;
static final int Tr_Rs_ProcessAssertionStart          = 7031 ;
static final int Tr_Rs_ProcessRuleEnd                 = 7032 ;
static final int Tr_Rs_ProcessConditionalStart        = 7033 ;
static final int Tr_Rs_ProcessInput                   = 7034 ;
static final int Tr_Rs_ProcessOutput                  = 7035 ;
static final int Tr_Rs_TraceRs                        = 7036 ;
static final int Tr_Rs_TraceInf                       = 7037 ;
static final int Tr_Rs_CreateRuleSet                  = 7038 ;
static final int Tr_Rs_RuleSetAdd                     = 7039 ;
static final int Tr_Rs_RuleSetEmpty                   = 7040 ;
static final int Tr_Rs_AddEffector                    = 7041 ;
static final int Tr_Rs_DefEffector                    = 7042 ;
static final int Tr_Rs_RemEffector                    = 7043 ;
static final int Tr_Rs_AddSensor                      = 7044 ;
static final int Tr_Rs_DefSensor                      = 7045 ;
static final int Tr_Rs_RemSensor                      = 7046 ;

//  Rules//Fuzzy//Script
static final int   Rl_RuleSetHeader                   = 8000 ;
/**
 * Rule-language keys 8000 to 8023, covering headers and trailers for each section plus one key per
 * set shape and variable kind.
 */
static final int   Rl_RuleSetOptions                  = 8001 ;
static final int   Rl_VariableHeader                  = 8002 ;
static final int   Rl_VariableTrailer                 = 8003 ;
static final int   Rl_IOHeader                        = 8004 ;
static final int   Rl_RulesHeader                     = 8005 ;
static final int   Rl_RulesTrailer                    = 8006 ;
static final int   Rl_RuleSetTrailer                  = 8007 ;
static final int   Rl_SetBeta                         = 8008 ;
static final int   Rl_SetGaussian                     = 8009 ;
static final int   Rl_SetLinear                       = 8010 ;
static final int   Rl_SetPi                           = 8011 ;
static final int   Rl_SetSegments                     = 8012 ;
static final int   Rl_SetShoulder                     = 8013 ;
static final int   Rl_SetSigmoid                      = 8014 ;
static final int   Rl_SetTrapezoid                    = 8015 ;
static final int   Rl_SetTriangle                     = 8016 ;
static final int   Rl_VarBoolean                      = 8017 ;
static final int   Rl_VarContinuous                   = 8018 ;
static final int   Rl_VarNumeric                      = 8019 ;
static final int   Rl_VarSymbolic                     = 8020 ;
static final int   Rl_SetDefComment                   = 8021 ;
static final int   Rl_SetDefTrailer                   = 8022 ;
static final int   Rl_SenEffHeader                    = 8023 ;

/**
 * Message numbers for saving rule set elements.
 *<P> 
 *<UL>
 *    <LI> Tr_Pr_SaveRuleSetName </LI>
 *    <LI> Tr_Pr_SaveAlphaCut </LI>
 *    <LI> Tr_Pr_SaveCorrelationMethod </LI>
 *    <LI> Tr_Pr_SaveDefuzzifyMethod </LI>
 *    <LI> Tr_Pr_SaveInferenceMethod </LI>
 *    <LI> Tr_Pr_SaveVariableName </LI>
 *    <LI> Tr_Pr_SaveVariableBooleanValue </LI>
 *    <LI> Tr_Pr_SaveVariableContinuousLo </LI>
 *    <LI> Tr_Pr_SaveVariableContinuousHi </LI>
 *    <LI> Tr_Pr_SaveSetDirection </LI>
 *    <LI> Tr_Pr_SaveSetName </LI>
 *    <LI> Tr_Pr_SaveSetNameComplement </LI>
 *    <LI> Tr_Pr_SaveSetPtCenter </LI>
 *    <LI> Tr_Pr_SaveSetPtFlex </LI>
 *    <LI> Tr_Pr_SaveSetPtLeft </LI>
 *    <LI> Tr_Pr_SaveSetPtLeftCore </LI>
 *    <LI> Tr_Pr_SaveSetPtRight </LI>
 *    <LI> Tr_Pr_SaveSetPtRightCore </LI>
 *    <LI> Tr_Pr_SaveSetScalar </LI>
 *    <LI> Tr_Pr_SaveSetTruthValue </LI>
 *    <LI> Tr_Pr_SaveSetWeight </LI>
 *    <LI> Tr_Pr_SaveSetWidth </LI>
 *    <LI> Tr_Pr_SaveVariableNumericValue </LI>
 *    <LI> Tr_Pr_SaveVariableSymbolicValue </LI>
 *    <LI> Tr_Pr_SaveVariableSymbolicValueDup </LI>
 *    <LI> Tr_Pr_SaveInputVariableName </LI>
 *    <LI> Tr_Pr_SaveOutputVariableName </LI>
 *    <LI> Tr_Pr_SaveRuleHedge </LI>
 *    <LI> Tr_Pr_SaveRuleLabel </LI>
 *    <LI> Tr_Pr_SaveRuleVarLhs </LI>
 *    <LI> Tr_Pr_SaveRuleOperator </LI>
 *    <LI> Tr_Pr_SaveRuleValue </LI>
 *    <LI> Tr_Pr_SaveRuleAntecedentWeight </LI>
 *    <LI> Tr_Pr_SaveEffectorName </LI>
 *    <LI> Tr_Pr_SaveSensorName </LI>
 *    <LI> Tr_Pr_SaveRuleParm </LI>
 *</UL>
 *</P>
 **/
static final int   Tr_Pr_SaveRuleSetName                    = 9000 ;  /** Tag - Rule set name **/
/**
 * Save tag keys run from 9000 to 9035 in the order of the list in the doc comment above, one key
 * per saved element.
 */
static final int   Tr_Pr_SaveAlphaCut                       = 9001 ;  /** Tag - Alpha cut **/
static final int   Tr_Pr_SaveCorrelationMethod              = 9002 ;  /** Tag - Correlation method **/
static final int   Tr_Pr_SaveDefuzzifyMethod                = 9003 ;  /** Tag - Defuzzification method **/
static final int   Tr_Pr_SaveInferenceMethod                = 9004 ;  /** Tag - Inference method **/
static final int   Tr_Pr_SaveVariableName                   = 9005 ;  /** Tag - Variable name **/
static final int   Tr_Pr_SaveVariableBooleanValue           = 9006 ;  /** Tag - Boolean value **/
static final int   Tr_Pr_SaveVariableContinuousLo           = 9007 ;  /** Tag - Continuous lo **/
static final int   Tr_Pr_SaveVariableContinuousHi           = 9008 ;  /** Tag - Continuous hi **/
static final int   Tr_Pr_SaveSetDirection                   = 9009 ;  /** Tag - Set direction **/
static final int   Tr_Pr_SaveSetName                        = 9010 ;  /** Tag - Set name **/
static final int   Tr_Pr_SaveSetNameComplement              = 9011 ;  /** Tag - Set complement name **/
static final int   Tr_Pr_SaveSetPtCenter                    = 9012 ;  /** Tag - Set center x **/
static final int   Tr_Pr_SaveSetPtFlex                      = 9013 ;  /** Tag - Set flex x **/
static final int   Tr_Pr_SaveSetPtLeft                      = 9014 ;  /** Tag - Set left x **/
static final int   Tr_Pr_SaveSetPtLeftCore                  = 9015 ;  /** Tag - Set left core x **/
static final int   Tr_Pr_SaveSetPtRight                     = 9016 ;  /** Tag - Set right x **/
static final int   Tr_Pr_SaveSetPtRightCore                 = 9017 ;  /** Tag - Set right core x **/
static final int   Tr_Pr_SaveSetScalar                      = 9018 ;  /** Tag - Set scalar **/
static final int   Tr_Pr_SaveSetTruthValue                  = 9019 ;  /** Tag - Set truth value **/
static final int   Tr_Pr_SaveSetWeight                      = 9020 ;  /** Tag - Set weight **/
static final int   Tr_Pr_SaveSetWidth                       = 9021 ;  /** Tag - Set width **/
static final int   Tr_Pr_SaveVariableNumericValue           = 9022 ;  /** Tag - Variable numeric value **/
static final int   Tr_Pr_SaveVariableSymbolicValue          = 9023 ;  /** Tag - Variable symbolic value **/
static final int   Tr_Pr_SaveVariableSymbolicValueDup       = 9024 ;  /** Tag - Variable symbolic value duplicate **/
static final int   Tr_Pr_SaveInputVariableName              = 9025 ;  /** Tag - Input variable name **/
static final int   Tr_Pr_SaveOutputVariableName             = 9026 ;  /** Tag - Output variable name **/
static final int   Tr_Pr_SaveRuleHedge                      = 9027 ;  /** Tag - Rule hedge **/
static final int   Tr_Pr_SaveRuleLabel                      = 9028 ;  /** Tag - Rule label **/
static final int   Tr_Pr_SaveRuleVarLhs                     = 9029 ;  /** Tag - Rule variable left hand side **/
static final int   Tr_Pr_SaveRuleOperator                   = 9030 ;  /** Tag - Rule operator **/
static final int   Tr_Pr_SaveRuleValue                      = 9031 ;  /** Tag - Rule value **/
static final int   Tr_Pr_SaveRuleAntecedentWeight           = 9032 ;  /** Tag - Rule antecedent weight **/
static final int   Tr_Pr_SaveEffectorName                   = 9033 ;  /** Tag - Effector name **/
static final int   Tr_Pr_SaveSensorName                     = 9034 ;  /** Tag - Sensor name **/
static final int   Tr_Pr_SaveRuleParm                       = 9035 ;  /** Tag - Rule parameter **/

/**
 * Correlation Method Ids
 */

static final String CorrelationMethod( int method )
   {
        // Builds trace text as the id, a colon, and the qualified constant name; for example 2
        // gives "2:Fs.Minimise" and 7 gives "7:Fs.Unrecognized", so the raw id always survives
        // even when it is not recognized.
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case Product:
                return( tabMethod + ":" + "Fs.Product" ) ;
            case Minimise:
                return( tabMethod + ":" + "Fs.Minimise" ) ;                
            default:
                return( tabMethod + ":" + "Fs.Unrecognized" ) ;
        }
   }

/**
 * Rule-language form of a correlation method; the two known names are padded to nine characters,
 * for example 1 gives "Product  ", while the fallback "Unrecognized" is longer. The name "Minimum"
 * differs from the constant name Minimise.
 */
static final String CorrelationMethodRl( int method )
   {
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case Product:
                return( "Product  " ) ;
            case Minimise:
                return( "Minimum  " ) ;                
            default:
                return( "Unrecognized" ) ;
        }
   }

/**
 * Lower-case XML form of the same ids, for example 2 gives "minimum"; unknown ids give
 * "unrecognized".
 */
static final String CorrelationMethodXml( int method )
   {
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case Product:
                return( "product" ) ;
            case Minimise:
                return( "minimum" ) ;                
            default:
                return( "unrecognized" ) ;
        }
   }

/**
 * Defuzzification Method Ids
 */

static final String DefuzzifyMethod( int method )
   {
        // Same id-colon-name trace scheme; for example 1 gives "1:Fs.Centroid".
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case Centroid:
                return( tabMethod + ":" + "Fs.Centroid" ) ;
            case MaxHeight:
                return( tabMethod + ":" + "Fs.MaxHeight" ) ;
            default:
                return( tabMethod + ":" + "Fs.Unrecognized" ) ;
        }
   }

/**
 * Both known names are nine characters wide ("Centroid " carries one trailing space), matching the
 * width of the other Rl converters.
 */
static final String DefuzzifyMethodRl( int method )
   {
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case Centroid:
                return( "Centroid " ) ;
            case MaxHeight:
                return( "MaxHeight" ) ;
            default:
                return( "Unrecognized" ) ;
        }
   }

/**
 * XML form in camel case, for example 2 gives "maxHeight".
 */
static final String DefuzzifyMethodXml( int method )
   {
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case Centroid:
                return( "centroid" ) ;
            case MaxHeight:
                return( "maxHeight" ) ;
            default:
                return( "unrecognized" ) ;
        }
   }

/**
 * Inference Method Ids
 */

static final String InferenceMethod( int method )
   {
        // Trace form for the three inference ids; for example 3 gives "3:Fs.ProductOr" and 0 gives
        // "0:Fs.Unrecognized".
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case FuzzyAdd:
                return( tabMethod + ":" + "Fs.FuzzyAdd" ) ;
            case MinMax:
                return( tabMethod + ":" + "Fs.MinMax" ) ;
            case ProductOr:
                return( tabMethod + ":" + "Fs.ProductOr" ) ;
            default:
                return( tabMethod + ":" + "Fs.Unrecognized" ) ;
        }
   }

/**
 * Rule-language names padded to nine characters, for example 2 gives "MinMax   " with three
 * trailing spaces.
 */
static final String InferenceMethodRl( int method )
   {
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case FuzzyAdd:
                return( "FuzzyAdd " ) ;
            case MinMax:
                return( "MinMax   " ) ;
            case ProductOr:
                return( "ProductOr" ) ;
            default:
                return( "Unrecognized" ) ;
        }
   }

/**
 * Camel-case XML names such as "fuzzyAdd"; unknown ids give "unrecognized".
 */
static final String InferenceMethodXml( int method )
   {
        String tabMethod = Integer.toString( method )  ;
        switch ( method )
        {
            case FuzzyAdd:
                return( "fuzzyAdd" ) ;
            case MinMax:
                return( "minMax" ) ;
            case ProductOr:
                return( "productOr" ) ;
            default:
                return( "unrecognized" ) ;
        }
   }

/**
 * Hedge Ids
 *
 */

static final String Hedge( char hedge )
   {
        // The hedge char becomes a one-character string, so 'V' yields "V:Fs.HedgeVery" and an
        // unknown 'Z' yields "Z:Fs.HedgeUNKNOWN". The order of the cases does not matter, because
        // every hedge char is distinct.
        String tabHedge = new Character( hedge ).toString() ;
        switch ( hedge )
        {
            case HedgeNull:
                return( tabHedge + ":" + "Fs.HedgeNull" ) ;
            case HedgeAbout:
                return( tabHedge + ":" + "Fs.HedgeAbout" ) ;
            case HedgeBelow:
                return( tabHedge + ":" + "Fs.HedgeBelow" ) ;
            case HedgeCloseTo:
                return( tabHedge + ":" + "Fs.HedgeCloseTo" ) ;
            case HedgeExtremely:
                return( tabHedge + ":" + "Fs.HedgeExtremely" ) ;
            case HedgeGenerally:
                return( tabHedge + ":" + "Fs.HedgeGenerally" ) ;
            case HedgeInVicinityOf:
                return( tabHedge + ":" + "Fs.HedgeInVicinityOf" ) ;
            case HedgeSomewhat:
                return( tabHedge + ":" + "Fs.HedgeSomewhat" ) ; 
            case HedgeNot:
                return( tabHedge + ":" + "Fs.HedgeNot" ) ;
            case HedgeAbove:
                return( tabHedge + ":" + "Fs.HedgeAbove" ) ;
            case HedgePositively:
                return( tabHedge + ":" + "Fs.HedgePositively" ) ;
            case HedgeSlightly:
                return( tabHedge + ":" + "Fs.HedgeSlightly" ) ;
            case HedgeVery:
                return( tabHedge + ":" + "Fs.HedgeVery" ) ;
            default:
                return( tabHedge + ":" + "Fs.HedgeUNKNOWN" ) ;
        }
   }                    
                    
static final String HedgeRl( char hedge )
   {
        // HedgeNull maps to an empty string, so an unhedged clause writes no hedge word at all;
        // unknown codes give "UNKNOWN".
        String tabHedge = new Character( hedge ).toString() ;
        switch ( hedge )
        {
            case HedgeNull:
                return( "" ) ;
            case HedgeAbout:
                return( "about" ) ;
            case HedgeBelow:
                return( "below" ) ;
            case HedgeCloseTo:
                return( "closeTo" ) ;
            case HedgeExtremely:
                return( "extremely" ) ;
            case HedgeGenerally:
                return( "generally" ) ;
            case HedgeInVicinityOf:
                return( "inVicinityOf" ) ;
            case HedgeSomewhat:
                return( "somewhat" ) ; 
            case HedgeNot:
                return( "not" ) ;
            case HedgeAbove:
                return( "above" ) ;
            case HedgePositively:
                return( "positively" ) ;
            case HedgeSlightly:
                return( "slightly" ) ;
            case HedgeVery:
                return( "very" ) ;
            default:
                return( "UNKNOWN" ) ;
        }
   }                    
                    
static final String HedgeXml( char hedge )
   {
        // Returns exactly the same words as HedgeRl for every code, including "" for HedgeNull; a
        // change to one usually has to be mirrored in the other.
        String tabHedge = new Character( hedge ).toString() ;
        switch ( hedge )
        {
            case HedgeNull:
                return( "" ) ;
            case HedgeAbout:
                return( "about" ) ;
            case HedgeBelow:
                return( "below" ) ;
            case HedgeCloseTo:
                return( "closeTo" ) ;
            case HedgeExtremely:
                return( "extremely" ) ;
            case HedgeGenerally:
                return( "generally" ) ;
            case HedgeInVicinityOf:
                return( "inVicinityOf" ) ;
            case HedgeSomewhat:
                return( "somewhat" ) ; 
            case HedgeNot:
                return( "not" ) ;
            case HedgeAbove:
                return( "above" ) ;
            case HedgePositively:
                return( "positively" ) ;
            case HedgeSlightly:
                return( "slightly" ) ;
            case HedgeVery:
                return( "very" ) ;
            default:
                return( "UNKNOWN" ) ;
        }
   }                    
                    
/**
 * Fuzzy Set Direction Ids
 *
 */

static final String SetDirection( int direction )
   {
        // Trace form of a set direction, for example 4 gives "4:Fs.Right".
        String tabMethod = Integer.toString( direction )  ;
        switch ( direction )
        {
            case Up:
                return( tabMethod + ":" + "Fs.Up" ) ;
            case Down:
                return( tabMethod + ":" + "Fs.Down" ) ;
            case Left:
                return( tabMethod + ":" + "Fs.Left" ) ;
            case Right:
                return( tabMethod + ":" + "Fs.Right" ) ;
            default:
                return( tabMethod + ":" + "Fs.Unrecognized" ) ;
        }
   }                    
                    
static final String SetDirectionRl( int direction )
   {
        // Capitalized direction names for the rule language, for example 1 gives "Up".
        String tabMethod = Integer.toString( direction )  ;
        switch ( direction )
        {
            case Up:
                return( "Up" ) ;
            case Down:
                return( "Down" ) ;
            case Left:
                return( "Left" ) ;
            case Right:
                return( "Right" ) ;
            default:
                return( "Unrecognized" ) ;
        }
   }
                    
static final String SetDirectionXml( int direction )
   {
        // Lower-case direction names for XML, for example 3 gives "left".
        String tabMethod = Integer.toString( direction )  ;
        switch ( direction )
        {
            case Up:
                return( "up" ) ;
            case Down:
                return( "down" ) ;
            case Left:
                return( "left" ) ;
            case Right:
                return( "right" ) ;
            default:
                return( "unrecognized" ) ;
        }
   }
                    
/**
 * Fuzzy Set Types
 *
 */

static final String SetType( int type )
   {
        // Trace form of a set shape, for example 9 gives "9:Fs.Triangle" and 10 gives
        // "10:Fs.Work".
        String tabType = Integer.toString( type )  ;
        
        switch ( type )
        {
            case Beta:
                return( tabType + ":" + "Fs.Beta" ) ;
            case Gaussian:
                return( tabType + ":" + "Fs.Gaussian" ) ;
            case Linear:
                return( tabType + ":" + "Fs.Linear" ) ;
            case Pi:
                return( tabType + ":" + "Fs.Pi" ) ;
            case Segments:
                return( tabType + ":" + "Fs.Segments" ) ;
            case Shoulder:
                return( tabType + ":" + "Fs.Shoulder" ) ;
            case Sigmoid:
                return( tabType + ":" + "Fs.Sigmoid" ) ;
            case Trapezoid:
                return( tabType + ":" + "Fs.Trapezoid" ) ;
            case Triangle:
                return( tabType + ":" + "Fs.Triangle" ) ;
            case Work:
                return( tabType + ":" + "Fs.Work" ) ;
            default:
                return( tabType + ":" + "Fs.Unrecognized" ) ;
        }
   }

static final String SetTypeRl( int type )
   {
        // Shape names padded to nine characters, for example 4 gives "Pi       " and 8 gives
        // "Trapezoid". The exceptions are "Work" and the fallback "Unrecognized", which are not
        // padded.
        String tabType = Integer.toString( type )  ;
        
        switch ( type )
        {
            case Beta:
                return( "Beta     " ) ;
            case Gaussian:
                return( "Gaussian " ) ;
            case Linear:
                return( "Linear   " ) ;
            case Pi:
                return( "Pi       " ) ;
            case Segments:
                return( "Segments " ) ;
            case Shoulder:
                return( "Shoulder " ) ;
            case Sigmoid:
                return( "Sigmoid  " ) ;
            case Trapezoid:
                return( "Trapezoid" ) ;
            case Triangle:
                return( "Triangle " ) ;
            case Work:
                return( "Work" ) ;
            default:
                return( "Unrecognized" ) ;
        }
   }
                    
static final String SetTypeXml( int type )
   {
        // XML element names are the camel-case shape name plus "Set", for example 6 gives
        // "shoulderSet" and 10 gives "workSet".
        String tabType = Integer.toString( type )  ;
        
        switch ( type )
        {
            case Beta:
                return( "betaSet" ) ;
            case Gaussian:
                return( "gaussianSet" ) ;
            case Linear:
                return( "linearSet" ) ;
            case Pi:
                return( "piSet" ) ;
            case Segments:
                return( "segmentsSet" ) ;
            case Shoulder:
                return( "shoulderSet" ) ;
            case Sigmoid:
                return( "sigmoidSet" ) ;
            case Trapezoid:
                return( "trapezoidSet" ) ;
            case Triangle:
                return( "triangleSet" ) ;
            case Work:
                return( "workSet" ) ;
            default:
                return( "unrecognized" ) ;
        }
   }
                    
/**
 * RuleSet Operand ValueType Ids
 *
 */

static final String ValueType( int valueType )
   {
        // Trace form of a value type; because the ids start at 0, an unset value shows as
        // "0:Fs.ValueTypeUnknown" rather than as unrecognized.
        String tabValueType = Integer.toString( valueType )  ;

        switch( valueType )
        {
            case ValueTypeUnknown:
                return( tabValueType + ":" + "Fs.ValueTypeUnknown" ) ;
            case ValueTypeBoolean:
                return( tabValueType + ":" + "Fs.ValueTypeBoolean" ) ;
            case ValueTypeName:
                return( tabValueType + ":" + "Fs.ValueTypeName" ) ;
            case ValueTypeNumber:
                return( tabValueType + ":" + "Fs.ValueTypeNumber" ) ;
            case ValueTypeSetName:
                return( tabValueType + ":" + "Fs.ValueTypeSetName" ) ;
            case ValueTypeCallName:
                return( tabValueType + ":" + "Fs.ValueTypeCallName" ) ;
            default:
                return( tabValueType + ":" + "Fs.Unrecognized" ) ;
        }
   }

/**
 * RuleSet Operand DataType Ids
 *
 */

static final String DataType( int dataType )
   {
        // Trace form of an operand data type, for example 11 gives "11:Fs.FuzzySet" and 14 gives
        // "14:Fs.Unrecognized". No rule-language or XML variant exists for this family.
        String tabDataType = Integer.toString( dataType )  ;
        
        switch ( dataType )
        {
            case BooleanVariable:
                return( tabDataType + ":" + "Fs.BooleanVariable" ) ;
            case BooleanLiteral:
                return( tabDataType + ":" + "Fs.BooleanLiteral" ) ;
            case BooleanSensor:
                return( tabDataType + ":" + "Fs.BooleanSensor" ) ;
            case ContinuousVariable:
                return( tabDataType + ":" + "Fs.ContinuousVariable" ) ;
            case NumericVariable:
                return( tabDataType + ":" + "Fs.NumericVariable" ) ;
            case NumericLiteral:
                return( tabDataType + ":" + "Fs.NumericLiteral" ) ;
            case NumericSensor:
                return( tabDataType + ":" + "Fs.NumericSensor" ) ;
            case SymbolicVariable:
                return( tabDataType + ":" + "Fs.SymbolicVariable" ) ;
            case SymbolicLiteral:
                return( tabDataType + ":" + "Fs.SymbolicLiteral" ) ;
            case SymbolicSensor:
                return( tabDataType + ":" + "Fs.SymbolicSensor") ;
            case FuzzySet:
                return( tabDataType + ":" + "Fs.FuzzySet" ) ;
            case Effector:
                return( tabDataType + ":" + "Fs.Effector" ) ;
            case CallObject:
                return( tabDataType + ":" + "Fs.CallObject" ) ;
            default:
                return( tabDataType + ":" + "Fs.Unrecognized" ) ;
        }
   }
                    
/* ----------------------------------------------------------------- */
/* Product support methods for handling of NLS message bundles        */

public static  String NlsMsg( int msgNumber )
{
    // The message number in decimal is the bundle key, so 3000 looks up "3000". Any failure
    // returns the fallback text that names the number instead of throwing. Failures include a
    // missing key and a null NlsMsgs left by a failed bundle load.
    try
    {
        return NlsMsgs.getString( new Integer( msgNumber ).toString() );
    }
    catch( Exception e )
    {
            return new String( "Fs: Unknown message number <" + msgNumber + ">." );
    }
}

/**
 * Variant that fills {0}, {1} and later placeholders in the looked-up pattern with the given
 * inserts, in array order.
 */
public static  String NlsMsg( int msgNumber, Object[] msgInserts )
{
    try
    {
        // A US-locale formatter with grouping turned off gives "3000" rather than "3,000" or a
        // locale-specific digit form, so the key matches the same entries the single-argument
        // NlsMsg uses.
        NumberFormat fmt = NumberFormat.getInstance(Locale.US);
        fmt.setGroupingUsed(false);
        String key = new String(fmt.format(msgNumber));
        // A malformed pattern or a missing key raises an exception here, and the catch below turns
        // it into the fallback text.
        return MessageFormat.format( NlsMsgs.getString( key ), msgInserts );
    }
    catch( Exception e )
    {
        // The fallback reports only the number; the inserts are dropped.
        return new String( "Fs: Unknown message number <" + msgNumber + ">." );
    }
}

/* ----------------------------------------------------------------- */
/* Product support method for the product copyright information.      */

public static  String  Copyright()

   {
        return( Fs.Copyright );
   } 
   
/**
 * Private, so no instance can be created from outside the class; every member of interest is
 * static.
 */
private Fs()
{
super();
}
    
static {

   String nlsLanguage ;
   String nlsCountry ;

    // Product home comes from the able.home system property, and an empty default is used when it
    // is unset.
    String homeDirectory = System.getProperty( Fs.PackageHomeProperty , "" ) ;

    // A blank or whitespace-only property counts as unset, and the user's home directory is used
    // instead.
    if ( homeDirectory.trim().length() == 0 )
    {
        homeDirectory = System.getProperty( "user.home" );
    }
    else
    {
       // Surrounding spaces are removed, so " /opt/able " becomes "/opt/able" before the separator
       // is appended.
       homeDirectory = homeDirectory.trim() ; 
    }

    // The directory always ends with the platform separator, for example "/opt/able/" on Unix, so
    // file names can be appended directly.
    wrkProductDirectory = (   homeDirectory + File.separator ) ;

   // Builds a language_country tag from the default locale. Japanese gets the fixed prefix "Ja_"
   // plus the country, for example "Ja_JP", and other locales give, for example, "en_US".
   if ( Locale.getDefault().getLanguage().equals("ja") )
      nlsLanguage = "Ja_" + Locale.getDefault().getCountry() ;
   else
      nlsLanguage = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() ;

   nlsCountry   = "" ;
   // Locale-specific nls directory path; computed but not used further
   String nlsBase    = new StringBuffer().append(wrkProductDirectory).append("nls").append(File.separator).append(nlsLanguage).toString() ;
   // The bundle is found by its fully qualified name through ResourceBundle.getBundle, which picks
   // the class that best matches the default locale; the result is cast to FsMessageBundle.
   try
      {
       // Load the NLS message bundle from the class path
       wrkNlsMsgs = (FsMessageBundle) ResourceBundle.getBundle( Fs.MessageBundleName ) ;
      }
   catch ( MissingResourceException e )
      {
       // With the bundle left null, initialization still completes, and every NlsMsg call then
       // returns the unknown-message fallback.
       wrkNlsMsgs = null ;
       // The failure is reported on standard output with the missing class name and key, because
       // no message bundle exists to phrase it.
       System.out.println("Fs: Caught exception loading NLS message bundle.") ;
       System.out.println("  : Exception Class Name... " + e.getClassName() ) ;
       System.out.println("  : Exception Key.......... " + e.getKey() ) ;

       System.out.println("  : Complete Exception..... " + e ) ;
      }
      
    // The preferences object is created after the bundle load, so code it runs during construction
    // can already see the working copy wrkNlsMsgs. NlsMsgs itself is published only on the next
    // line.
    wrkPreferences  = new FsPreferences();
    // Publishing the working copies last assigns each blank final exactly once, on the single path
    // through this block, as Java requires.
    NlsMsgs         = wrkNlsMsgs;
    Preferences     = wrkPreferences;
    ProductDirectory = wrkProductDirectory;
}
   
}
