/*
 * Builds an FsRuleSet from an XML document by acting as both the SAX content handler and the error
 * handler for a Xerces parser. instantiateFrom stores the target rule set and tracer, then parse
 * drives startElement and endElement. Start tags copy attributes into staging fields; some start
 * tags call the rule set at once, while end tags hand over sets, symbolic variables and rule
 * clauses that were built across nested elements. Because the staging fields are shared between
 * elements, document order matters: options before sets, a continuous variable before its sets, an
 * if before its antecedents and consequents. An FsException from a rule-set call is wrapped in a
 * SAXParseException that carries the current location, and it ends the parse.
 */
package com.ibm.able.beans.fuzzy;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fuzzy Set Package - SAX XML parser to instantiate rule set from file
 */
public class FsXmlParser extends DefaultHandler 
{
  /**
   * Set by the parser through setDocumentLocator before document events arrive, and read only to
   * report the position of a failing element; it stays null if the parser supplies no locator.
   */
  Locator      myLocator           = null;  
  /**
   * Target of every declaration and rule; set by instantiateFrom before parsing starts.
   */
  FsRuleSet    myRuleSet           = null;
  FsTrace      myTracer            = null;
  /**
   * Copied from the instantiateFrom argument and exposed through the accessors below.
   */
  boolean      myStopOnFsException = false;

  String       myRuleSetName  = "";

  /**
   * Option values staged from the options element. myAlphaCut is also passed into every fuzzy set
   * added later, so an alphaCut element must come before the set declarations to affect them.
   */
  double       myAlphaCut;
  int          myCorrelationMethod;
  int          myDefuzzifyMethod;
  int          myInferenceMethod;

  /**
   * Variable staging, cleared by resetVarInfo at each variable declaration. myVariableName also
   * names the continuous variable that later set declarations are added to.
   */
  String       myVariableName;
  boolean      myVariableBooleanValue;
  double       myVariableContinuousLo, myVariableContinuousHi;
  double       myVariableNumericValue;
  Hashtable    myVariableSymbolicValue;

  String       myEffectorName;
  String       mySensorName;

  /**
   * Set staging: cleared by resetSetInfo at each set start tag, filled from that tag's attributes,
   * and read by the matching xfer method at its end tag. mySetComp records that a complementSet
   * appeared inside the current set.
   */
  String       mySetName;
  String       mySetNameComplement;
  boolean      mySetComp = false;
  double       mySetPtLeft,      mySetPtLeftCore;
  double       mySetPtCenter,    mySetPtFlex;
  double       mySetPtRightCore, mySetPtRight;
  double       mySetWeight,      mySetWidth;
  int          mySetDirection;

  /**
   * Segment points. Each membership element writes the next slot of both arrays at index
   * myNumberOfSegments and then raises the count, so Fs.MaxValues slots are available.
   */
  int          myNumberOfSegments;
  double[]     myScalarVector;
  double[]     myTruthVector;

  /**
   * Clause staging for the rule in progress. myRuleId is the value returned by makeConditionalRule
   * and is shared by every antecedent and consequent of that rule.
   */
  double       myRuleAntWeight;
  String       myRuleHedges;
  Integer      myRuleId;
  String       myRuleLabel; 
  int          myRuleOp;
  String       myRuleVal; 
  int          myRuleValType;
  String       myRuleVarLhs; 
  /**
   * Parameters of a sensor or effector call. The list is cloned when handed to the rule set, so
   * later removeAllElements calls do not empty lists that were already passed on.
   */
  Vector       myRuleParms = new Vector();

  /**
   * True between an antecedent's start and end tags; saveRuleOperator reads it to turn an
   * assignment "is" into its comparison form.
   */
  boolean      amParsingAntecedent = false; 


  /**
   * Called by the parser before document events; the saved locator supplies line and column when
   * an FsException is reported.
   */
  public void setDocumentLocator(Locator locator)
  {
    myLocator = locator;
  }
  /**
   * Dispatches each start tag to a handler by case-insensitive name. Declarations that are
   * complete in one tag are sent to the rule set at once: rule set name, options, boolean,
   * continuous and numeric variables, sensors, effectors, input/output lists and the if of a rule.
   * Other tags only stage attributes for a later end tag. Tags that match no branch fall through
   * and are ignored, so pure container elements need no handling.
   */
  public void startElement(String uri, String localName, String qName, Attributes attributes) 
    throws SAXException
  {
    try 
    {
      if      (qName.equalsIgnoreCase("FsRuleSet"   )) hndlRuleSetName    (attributes);
      
      else if (qName.equalsIgnoreCase("options"     )) resetOptInfo       (            );
      else if (qName.equalsIgnoreCase("alphaCut"    )) hndlAlphaCut       (attributes);
      else if (qName.equalsIgnoreCase("correlation" )) hndlCorrelationMethod(attributes);
      else if (qName.equalsIgnoreCase("defuzzify"   )) hndlDefuzzifyMethod(attributes);
      else if (qName.equalsIgnoreCase("inference"   )) hndlInferenceMethod(attributes);
      
      else if (qName.equalsIgnoreCase("declareBooleanVar" )) 
      {
                                                       // A boolean variable is complete in one tag, so it
                                                       // is created here rather than at an end tag.
                                                       hndlDclBoolean   (attributes);
      }
      else if (qName.equalsIgnoreCase("declareCategoricalVar")) 
      {
                                                       // Categorical and symbolic declarations share one
                                                       // path: the start tag stages the name and an empty
                                                       // item table, item elements fill the table, and
                                                       // endElement creates the variable.
                                                       saveDclSymbolic  (attributes);
      }
      else if (qName.equalsIgnoreCase("categoricalItem")) 
      {
                                                       hndlDclSymbolicItem(attributes);
      }
      else if (qName.equalsIgnoreCase("declareContinuousVar")) 
      {
                                                       // The continuous variable is created at its start
                                                       // tag, so set elements nested inside it can be added
                                                       // to it at their own end tags.
                                                       hndlDclContinuous(attributes);
      }
      else if (qName.equalsIgnoreCase("declareNumericVar")) 
      {
                                                       hndlDclNumeric(attributes);
      }
      else if (qName.equalsIgnoreCase("declareSymbolicVar")) 
      {
                                                       saveDclSymbolic  (attributes);
      }
      else if (qName.equalsIgnoreCase("symbolicItem")) 
      {
                                                       hndlDclSymbolicItem(attributes);
      }
      
      else if (qName.equalsIgnoreCase("betaSet"      )) 
      {
                                                       // Each set start tag clears the set staging fields
                                                       // and reads the shape attributes; the set itself is
                                                       // added at the matching end tag.
                                                       saveDclBeta       (attributes);
      }
      else if (qName.equalsIgnoreCase("complementSet")) 
      {
                                                       // complementSet only records a name. It takes effect
                                                       // when the enclosing set's end tag is reached, so it
                                                       // must appear after that set's start tag.
                                                       saveDclComplement (attributes);
      }
      else if (qName.equalsIgnoreCase("gaussianSet"  )) 
      {
                                                       saveDclGaussian   (attributes);
      }
      else if (qName.equalsIgnoreCase("linearSet"    )) 
      {
                                                       saveDclLinear     (attributes);
      }
      else if (qName.equalsIgnoreCase("piSet"        )) 
      {
                                                       saveDclPi         (attributes);
      }
      
      else if (qName.equalsIgnoreCase("segmentsSet"  )) 
      {
        // segmentsSet also allocates fresh point arrays; each nested membership element then adds
        // one point.
        saveDclSegments(attributes);
      }
      else if (qName.equalsIgnoreCase("membership"  ))
      {
        hndlDclSegmentsItem     (attributes);
      }
      else if (qName.equalsIgnoreCase("shoulderSet"  )) 
      {
                                                       saveDclShoulder   (attributes);
      }
      else if (qName.equalsIgnoreCase("sigmoidSet"   )) 
      {
                                                       saveDclSigmoid    (attributes);
      }
      else if (qName.equalsIgnoreCase("trapezoidSet" )) 
      {
                                                       saveDclTrapezoid  (attributes);
      }
      else if (qName.equalsIgnoreCase("triangleSet"  )) 
      {
                                                       saveDclTriangle   (attributes);
      }
      
      else if (qName.equalsIgnoreCase("inputVariables" )) 
        hndlIOVariableNames (attributes, true);
      else if (qName.equalsIgnoreCase("outputVariables")) 
        hndlIOVariableNames (attributes, false);
      
      else if (qName.equalsIgnoreCase("sensorItem")) 
        hndlDclSensor   (attributes);
      else if (qName.equalsIgnoreCase("effectorItem")) 
        hndlDclEffector(attributes);
        
      else if (qName.equalsIgnoreCase("assert") )
      {
        // An assert stages an unconditional rule; its clause elements fill the staging fields, and
        // endElement delivers the rule.
        saveRulAssert     (attributes);
      }
      
      else if (qName.equalsIgnoreCase("booleanVar"   ) ) saveLhsVarRef(attributes);
      else if (qName.equalsIgnoreCase("categoricalVar")) saveLhsVarRef
                                                                      (attributes);
      else if (qName.equalsIgnoreCase("continuousVar") ) saveLhsVarRef(attributes);
      else if (qName.equalsIgnoreCase("numericVar"   ) ) saveLhsVarRef(attributes);
      else if (qName.equalsIgnoreCase("symbolicVar"   )) saveLhsVarRef(attributes);
      
                 
      else if (qName.equalsIgnoreCase("equals"                )) saveRuleOperator (FsOp.AsgnEq)                                                                    ;
      else if (qName.equalsIgnoreCase("is"                    )) saveRuleOperator (FsOp.AsgnIs)                                                                    ;
      else if (qName.equalsIgnoreCase("isEqualTo"             )) saveRuleOperator (FsOp.CmpEq)                                                                    ;
      else if (qName.equalsIgnoreCase("isGreaterThan"         )) saveRuleOperator (FsOp.CmpGt)                                                                    ;
      else if (qName.equalsIgnoreCase("isGreaterThanOrEqualTo")) saveRuleOperator (FsOp.CmpGtEq)                                                                    ;
      else if (qName.equalsIgnoreCase("isLessThan"            )) saveRuleOperator (FsOp.CmpLt)                                                                    ;
      else if (qName.equalsIgnoreCase("isLessThanOrEqualTo"   )) saveRuleOperator (FsOp.CmpLtEq)                                                                    ;
      else if (qName.equalsIgnoreCase("isNotEqualTo"          )) saveRuleOperator (FsOp.CmpNeq)                                                                    ;
      
      else if (qName.equalsIgnoreCase("booleanLiteral" )) saveBooleanLit (attributes);
      else if (qName.equalsIgnoreCase("numericLiteral" )) saveNumericLit (attributes);
      else if (qName.equalsIgnoreCase("token"          )) saveToken      (attributes);
      else if (qName.equalsIgnoreCase("sensorValue"   )) saveSensorValue (attributes);
      else if (qName.equalsIgnoreCase("variableValue"   )) saveVariableValue (attributes);
      else if (qName.equalsIgnoreCase("hedge"         )) saveHedge       (attributes);
      else if (qName.equalsIgnoreCase("fuzzyValue"     )) saveFuzzyValue (attributes);
      
      else if (qName.equalsIgnoreCase("if")) 
      {
        // An if tag starts a conditional rule and registers it at once, which yields the id that
        // its antecedents and consequents attach to.
        hndlRulCond       (attributes);
      }
      else if (qName.equalsIgnoreCase("antecedent" )) saveRulAnt();
      else if (qName.equalsIgnoreCase("weight")) saveRuleAntecedentWeight(attributes);
      else if (qName.equalsIgnoreCase("consequent")) saveRulCns();
      else if (qName.equalsIgnoreCase("effectorValue")) saveEffectorValue(attributes);
    }
    catch (FsException myFsException) 
    {
      // Trace output records where the failure happened before the exception is wrapped.
      if (isTraceActive()) 
      {
        logTrace("startElement(): Caught FsException! Details follow: ");
        if (myLocator != null) 
        {
          logTrace("  Line.......... <" + myLocator.getLineNumber  ()+ ">");
          logTrace("  Column........ <" + myLocator.getColumnNumber()+ ">");
          logTrace("  PublicId...... <" + myLocator.getPublicId    ()+ ">");
          logTrace("  SystemId...... <" + myLocator.getSystemId    ()+ ">");
        }
        logTrace("  FsException... <" + myFsException                + ">");
      }
      // Wrapping the FsException with the locator ends the parse: the exception leaves the handler
      // and propagates out of parser.parse to the caller of instantiateFrom. Only FsException is
      // caught here; runtime exceptions such as NumberFormatException from a malformed number pass
      // through without this wrapping.
      throw new SAXParseException(null, myLocator, myFsException);
    }
  }
  /**
   * End tags deliver only what was staged across several tags: symbolic variables, the nine set
   * kinds, asserts, antecedents and consequents. All other end tags are ignored.
   */
  public void endElement(String uri, String localName, String qName) 
      throws SAXException
  {
    try
    {
      if      (qName.equalsIgnoreCase("declareCategoricalVar" )) xferDclSymbolic ();   
      else if (qName.equalsIgnoreCase("declareSymbolicVar" )) xferDclSymbolic ();   
      else if (qName.equalsIgnoreCase("betaSet"       )) xferDclBeta      ();
      else if (qName.equalsIgnoreCase("gaussianSet"   )) xferDclGaussian  ();
      else if (qName.equalsIgnoreCase("linearSet"     )) xferDclLinear    ();
      else if (qName.equalsIgnoreCase("piSet"         )) xferDclPi        ();
      else if (qName.equalsIgnoreCase("segmentsSet"   )) xferDclSegments  ();
      else if (qName.equalsIgnoreCase("shoulderSet"   )) xferDclShoulder  ();
      else if (qName.equalsIgnoreCase("sigmoidSet"    )) xferDclSigmoid   ();
      else if (qName.equalsIgnoreCase("trapezoidSet"  )) xferDclTrapezoid ();
      else if (qName.equalsIgnoreCase("triangleSet"   )) xferDclTriangle  ();
      else if (qName.equalsIgnoreCase("assert"        )) xferRulAssert() ;
      else if (qName.equalsIgnoreCase("antecedent" )) xferRulAnt();
      else if (qName.equalsIgnoreCase("consequent" )) xferRulCns();
    }
    catch (FsException myFsException) 
    {
      if (isTraceActive()) 
      {
        logTrace("endElement(): Caught FsException! Details follow: ");
        if (myLocator != null) 
        {
          logTrace("  Line.......... <" + myLocator.getLineNumber  ()+ ">");
          logTrace("  Column........ <" + myLocator.getColumnNumber()+ ">");
          logTrace("  PublicId...... <" + myLocator.getPublicId    ()+ ">");
          logTrace("  SystemId...... <" + myLocator.getSystemId    ()+ ">");
        }
        logTrace("  FsException... <" + myFsException                + ">");
      }
      // Same wrapping as in startElement, so a failure while adding a set or clause is reported at
      // the position of the end tag.
      throw new SAXParseException(null, myLocator, myFsException);
    }
  }
  /**
   * Recoverable errors are only printed to standard error, so parsing continues after them.
   */
  public void error(SAXParseException exception) 
  {
    System.err.println("FsXmlParser: [Error] "+getLocationString(exception)+": "+exception.getMessage());
  }
  public void fatalError(SAXParseException exception) throws SAXException 
  {
    // Printed like the other callbacks, but rethrown so the parse stops and the exception reaches
    // the caller.
    System.err.println("FsXmlParser: [Fatal Error] "+getLocationString(exception)+": "+exception.getMessage());
    throw exception;
  }
  public void warning(SAXParseException exception) 
  {
    // Warnings are printed and parsing continues.
    System.err.println("FsXmlParser: [Warning] "+getLocationString(exception)+": "+exception.getMessage());
  }
  private String getLocationString(SAXParseException exception) 
    {
      StringBuffer myStringBuffer = new StringBuffer();
      String       myString;
      
      myString = exception.getSystemId();
      if (myString != null) 
      {
        int index = myString.lastIndexOf('/');
        if (index != -1) 
        {
          myString = myString.substring(index + 1);
        }
        myStringBuffer.append(myString);
      }
      myStringBuffer.append(':');
      myStringBuffer.append(exception.getLineNumber());
      myStringBuffer.append(':');
      myStringBuffer.append(exception.getColumnNumber());
      return myStringBuffer.toString();
    } // getLocationString(SAXParseException):String
    
    /**
   * Method instantiateFrom
   * 
   * @param    fileToUse           system id of the XML document to parse
   * @param    ruleSetToInit       rule set to fill
   * @param    tracer              trace for parser messages
   * @param    stopOnFsException   stop on error setting
   * 
   * @exception   ClassNotFoundException
   * @exception   InstantiationException
   * @exception   IllegalAccessException
   * @exception   SAXException
   * @exception   IOException
   */
  public void instantiateFrom(String fileToUse,
                              FsRuleSet ruleSetToInit,
                              FsTrace tracer,
                              boolean stopOnFsException)
    throws ClassNotFoundException,
           IllegalAccessException,
           InstantiationException,
           SAXException,
           IOException
  {
    // Staging fields are not reset here, so values left by an earlier parse on the same instance
    // remain until the elements that reset them are reached.
    myRuleSet           = ruleSetToInit;
    myTracer            = tracer;
    myStopOnFsException = stopOnFsException;

    // The Xerces SAX parser is loaded by class name; if it is not on the classpath, Class.forName
    // throws ClassNotFoundException to the caller.
    XMLReader parser = (XMLReader) Class.forName("org.apache.xerces.parsers.SAXParser").newInstance();
    // Do not resolve external entities
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // With this off, the nonvalidating parser does not fetch an external DTD named in a DOCTYPE,
    // so only the document itself is read.
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    // This object receives both content events and error callbacks, so the single parse call
    // drives startElement, endElement and the error, fatalError and warning methods.
    parser.setContentHandler(this);
    parser.setErrorHandler(this);
    // parse runs synchronously; when it returns normally, the rule set holds everything the
    // document declared.
    parser.parse(fileToUse);
  }
  public void instantiateFrom(InputSource fileToUse,
                                                                 FsRuleSet ruleSetToInit,
                                                                 FsTrace tracer,
                                                                 boolean stopOnFsException)
                         throws ClassNotFoundException,
                                        IllegalAccessException,
                                        InstantiationException,
                                        SAXException,
                                        IOException
  {
    // Same steps as the String overload, but the document comes from an InputSource, so it can be
    // a stream or reader rather than a system id.
    myRuleSet           = ruleSetToInit;
    myTracer            = tracer;
    myStopOnFsException = stopOnFsException;

    XMLReader parser = (XMLReader) Class.forName("org.apache.xerces.parsers.SAXParser").newInstance();
    // Do not resolve external entities
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    parser.setContentHandler(this);
    parser.setErrorHandler(this);
    parser.parse(fileToUse);
  }
  /**
      * Accessor for trace capability
      */
  public void setTraceActive(boolean newActiveValue)
  {
    // Does nothing until instantiateFrom has supplied a tracer.
    if (myTracer != null) 
      myTracer.setActive(newActiveValue);
  }
  public boolean isTraceActive()
  {
    // A missing tracer counts as inactive, so every logTrace call can be guarded by this check
    // alone.
    if (myTracer == null) 
      return false;
    return myTracer.isActive();
  }
  private void logTrace(String messageToLog)
  {
    // Assumes a tracer is present; all callers reach this only after isTraceActive returned true.
    myTracer.logTrace ("++FsXmlParser: " + messageToLog);
  }
  
   /**
       * Accessor for stop on error capability
       */
  public void setStopOnFsException(boolean newStopOnValue)
  {
    // Only stores the flag; each instantiateFrom call sets it again from its argument, replacing a
    // value set here earlier.
    myStopOnFsException = newStopOnValue;
  }
  public boolean isStopOnFsException()
  {
    return myStopOnFsException;
  }
  private void hndlRuleSetName(Attributes attributes) throws FsException
  {
    // A missing name attribute leaves both the stored name and the rule set unchanged; a present
    // one is trimmed before use.
    if (attributes != null) 
    {
      String temp = attributes.getValue("name");   
      if (temp != null) 
      {
        myRuleSetName = temp.trim();      
        myRuleSet.setRuleSetName(myRuleSetName);

        if (isTraceActive()) 
          logTrace(Fs.NlsMsg(9000, new Object[] {myRuleSetName}));
      }
    }
  }
  /**
   * Method hndlAlphaCut
   * 
   * @param    attributes          element attributes
   * 
   */
  private void hndlAlphaCut(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("value"); 
      if (temp != null) 
      {
        temp = temp.trim();
        // Double.valueOf accepts forms such as 0.25 or 2.5e-1; a malformed value throws
        // NumberFormatException, not FsException.
        myAlphaCut = Double.valueOf(temp).doubleValue();

        // The value is also kept in myAlphaCut because every set added later passes it to the rule
        // set.
        myRuleSet.setAlphaCut(myAlphaCut); 

        if (isTraceActive()) 
          logTrace(Fs.NlsMsg(9001, new Object[] {temp}));
      }
    }
  }
   /**
   * Method hndlCorrelationMethod
   * 
   * @param    attributes          element attributes
   * 
   */
  private void hndlCorrelationMethod(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String      temp = attributes.getValue("method"); 
      if (temp != null)
      {
        temp = temp.trim();

        // Matching is case-insensitive on the trimmed value; for example, method=" Product "
        // selects Fs.Product.
        if      (temp.equalsIgnoreCase("product")) myCorrelationMethod = Fs.Product;
        else if (temp.equalsIgnoreCase("minimum")) myCorrelationMethod = Fs.Minimise ;
        // Note: this is the default if bad parameter
        else                                       myCorrelationMethod = Fs.CorrelationMethodDefault;

        myRuleSet.setCorrelationMethod(myCorrelationMethod); 

        if (isTraceActive()) 
          logTrace(Fs.NlsMsg(9002, new Object[] {Fs.CorrelationMethod(myCorrelationMethod)}));
      }
    }
  }
  /**
   * Method hndlDefuzzifyMethod
   * 
   * @param    attributes          element attributes
   * 
   */
  private void hndlDefuzzifyMethod(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String      temp = attributes.getValue("method"); 
      if (temp != null)
      {
        temp = temp.trim();

        // As with correlation, case is ignored, so "MAXHEIGHT" also selects Fs.MaxHeight.
        if      (temp.equalsIgnoreCase("centroid")) myDefuzzifyMethod = Fs.Centroid;
        else if (temp.equalsIgnoreCase("maxHeight")) myDefuzzifyMethod = Fs.MaxHeight  ;
        // Note: this is the default if bad parameter
        else                                       myDefuzzifyMethod = Fs.DefuzzifyMethodDefault;

        myRuleSet.setDefuzzifyMethod(myDefuzzifyMethod); 

        if (isTraceActive()) 
          logTrace(Fs.NlsMsg(9003, new Object[] {Fs.DefuzzifyMethod(myDefuzzifyMethod)}));
      }
    }
  }
   /**
   * Method hndlInferenceMethod
   * 
   * @param    attributes          element attributes
   * 
   */
  private void hndlInferenceMethod(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String      temp = attributes.getValue("method"); 

      if (temp != null)
      {
        temp = temp.trim();

        // Three method names are recognised; anything else falls back to the default noted below.
        if      (temp.equalsIgnoreCase("fuzzyAdd")) myInferenceMethod = Fs.FuzzyAdd ;
        else if (temp.equalsIgnoreCase("minMax"  )) myInferenceMethod = Fs.MinMax ;
        else if (temp.equalsIgnoreCase("productOr")) myInferenceMethod = Fs.ProductOr ;
        // Note: this is the default if bad parameter
        else                                         myInferenceMethod = Fs.InferenceMethodDefault ;

        myRuleSet.setInferenceMethod(myInferenceMethod); 

        if (isTraceActive()) 
          logTrace(Fs.NlsMsg(9004, new Object[] {Fs.InferenceMethod(myInferenceMethod)}));
      }
    }
  }
   /**
   * Method hndlDclBoolean
   * 
   * @param    attributes          element attributes
   * 
   */
  private void hndlDclBoolean(Attributes attributes) throws FsException
  {
    // Resetting first means that an absent or unrecognised initialValue gives false rather than
    // the previous variable's value.
    resetVarInfo();

    if (attributes != null) 
    {
      saveVariableName(attributes.getValue("varName"));   

      String temp      = attributes.getValue("initialValue");   
      if (temp != null) 
      {
        temp = temp.trim();

             if (temp.equalsIgnoreCase("true" )) myVariableBooleanValue = true;
        else if (temp.equalsIgnoreCase("false")) myVariableBooleanValue = false;
      }
      if (isTraceActive()) 
        logTrace(Fs.NlsMsg(9006, new Object[] {(new Boolean(myVariableBooleanValue)).toString()}));
      
      // The variable is created inside the attributes check, so a tag whose attributes object is
      // null declares nothing.
      myRuleSet.makeBooleanVariable(myVariableName, myVariableBooleanValue);
    }
  }
  
  /**
   * Method hndlDclContinuous
   * 
   * @param    attributes          element attributes
   * 
   */
  private void hndlDclContinuous(Attributes attributes) throws FsException
  {
    // A missing from or to bound stays 0.0 from resetVarInfo; for example, from="-10" with no to
    // gives the range -10 to 0.
    resetVarInfo();

    if (attributes != null) 
    {
      saveVariableName(attributes.getValue("varName"));   

      String temp      = attributes.getValue("from");   
      if (temp != null) 
      {
        myVariableContinuousLo = Double.valueOf(temp.trim()).doubleValue();
      }
      if (isTraceActive()) 
        logTrace(Fs.NlsMsg(9007, new Object[] {(new Double(myVariableContinuousLo)).toString()}));
      
      temp = attributes.getValue("to");
      if (temp != null) 
      {
        myVariableContinuousHi = Double.valueOf(temp.trim()).doubleValue();
      }
      if (isTraceActive()) 
        logTrace(Fs.NlsMsg(9008, new Object[] {(new Double(myVariableContinuousHi)).toString()}));
      
      // Created at the start tag so that nested set elements, whose end tags add sets under
      // myVariableName, find the variable already present.
      myRuleSet.makeContinuousVariable(myVariableName, myVariableContinuousLo, myVariableContinuousHi);
    }
  }
  private void hndlDclNumeric(Attributes attributes) throws FsException
  {
    resetVarInfo();

    if (attributes != null) 
    {
      saveVariableName(attributes.getValue("varName"));   

      String temp      = attributes.getValue("initialValue");   
      if (temp != null) 
      {
        // An absent initialValue leaves 0.0 from resetVarInfo.
        myVariableNumericValue = Double.valueOf(temp.trim()).doubleValue();
      }
      if (isTraceActive()) 
        logTrace(Fs.NlsMsg(9022, new Object[] {(new Double(myVariableNumericValue)).toString()}));
      
      myRuleSet.makeNumericVariable(myVariableName, myVariableNumericValue);
    }
  }
  /**
   * Method saveDclSymbolic
   * 
   * @param    attributes          element attributes
   * 
   */
  private void saveDclSymbolic(Attributes attributes) throws FsException
  {
    // resetVarInfo allocates a new Hashtable here, so the items of this declaration never mix with
    // those of an earlier one.
    resetVarInfo();

    if (attributes != null) 
    {
      saveVariableName(attributes.getValue("varName"));   
    }
  }
  private void hndlDclSymbolicItem(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("value");   
      if (temp != null) 
      {
        temp = temp.trim();
        // Duplicate values are skipped and only traced, so the table keeps the first occurrence;
        // items red, green, red give a table of two entries.
        if (! myVariableSymbolicValue.containsKey(temp)) 
        {
          // Note: place each symbol in Hashtable as key and value
          myVariableSymbolicValue.put(temp, temp);

          if (isTraceActive()) 
            logTrace(Fs.NlsMsg(9023, new Object[] {temp}));
        }
        else 
        {
          if (isTraceActive()) 
            logTrace(Fs.NlsMsg(9024, new Object[] {temp}));
        }
      }
    }
  }
  private void xferDclSymbolic() throws FsException
  {
    // Runs at the end tag, after every item element has been added. The table object is handed
    // over, and the next declaration allocates a new one, so this parser does not touch it again.
    myRuleSet.makeSymbolicVariable(myVariableName, myVariableSymbolicValue);
  }
  private void saveDclBeta(Attributes attributes) throws FsException
  {
    // Beta sets read a center, a width and a weight. The width attribute is stored in the flex
    // field, which xferDclBeta passes as the second shape value, and the weight stays 1.0 from
    // resetSetInfo when absent.
    resetSetInfo();

    if (attributes != null) 
    {
      saveSetName        (attributes.getValue("setName"     ));   
      saveSetPtCenter    (attributes.getValue("centerPoint" ));   
      saveSetPtFlex      (attributes.getValue("width"       ));   
      saveSetWeight      (attributes.getValue("weight"      ));   
    }
  }
  private void xferDclBeta() throws FsException
  {
      myRuleSet.addBetaSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtCenter,
        mySetPtFlex,
        mySetWeight      
      );
      
    // A complementSet seen inside this element adds a second set, under its own name, to the same
    // variable right after this one.
    if (mySetComp) xferSetComplement();
  }
  private void saveDclComplement(Attributes attributes) throws FsException
  {
    // Does not reset the set staging, so it only takes effect between the enclosing set's start
    // and end tags; the next set start tag clears it again.
    if (attributes != null) 
    {
      saveSetNameComplement        (attributes.getValue("setName"     ));   
    }
  }
  private void xferSetComplement   () throws FsException
  {
      // Passes the base set's name alongside the complement's name, so the rule set can relate the
      // new set to the one just added.
      myRuleSet.addComplementSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        mySetNameComplement
      );
  } 
  
  private void saveDclGaussian(Attributes attributes) throws FsException
  {
    resetSetInfo();

    if (attributes != null) 
    {
      saveSetName        (attributes.getValue("setName"     ));   
      saveSetPtCenter    (attributes.getValue("centerPoint" ));   
      // Gaussian sets store widthFactor in the shared width field that xferDclGaussian passes on.
      saveSetWidth       (attributes.getValue("widthFactor" ));   
    }
  }
  private void xferDclGaussian() throws FsException
  {
      myRuleSet.addGaussianSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtCenter,
        mySetWidth
      );
      
    if (mySetComp) xferSetComplement();
  }
  private void saveDclLinear(Attributes attributes) throws FsException
  {
    resetSetInfo();

    if (attributes != null) 
    {
      saveSetName        (attributes.getValue("setName"     ));   
      saveSetPtLeft      (attributes.getValue("beginPoint"  ));   
      saveSetPtRight     (attributes.getValue("endPoint"    ));   
      // An absent or unrecognised direction keeps Fs.Up from resetSetInfo.
      saveSetDirection   (attributes.getValue("direction"   ));   
    }
  }
  private void xferDclLinear() throws FsException
  {
      myRuleSet.addLinearSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtLeft,
        mySetPtRight,
        mySetDirection      
      );
      
    if (mySetComp) xferSetComplement();
  }
  
  private void saveDclPi(Attributes attributes) throws FsException
  {
    resetSetInfo();

    if (attributes != null) 
    {
      saveSetName        (attributes.getValue("setName"     ));   
      saveSetPtCenter    (attributes.getValue("centerPoint" ));   
      saveSetWidth       (attributes.getValue("width"       ));   
    }
  }
  private void xferDclPi() throws FsException
  {
      myRuleSet.addPiSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtCenter,
        mySetWidth      
      );
      
    if (mySetComp) xferSetComplement();
  }
  private void saveDclSegments(Attributes attributes) throws FsException
  {
    resetSetInfo();
    // New arrays and a zero count ensure points from an earlier segments set cannot leak into this
    // one.
    resetVecInfo();

    if (attributes != null) 
    {
      saveSetName(attributes.getValue("setName"));   
    }
  }
  /**
   * Each membership element fills slot myNumberOfSegments of both arrays, then advances the count.
   * For example, points 0 and 10 with truth values 0 and 1 leave the arrays starting [0, 10] and
   * [0, 1] with a count of 2; a missing attribute leaves its slot at 0.0 from the fresh array.
   */
  private void hndlDclSegmentsItem   (Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      saveSetScalar     (attributes.getValue("point"      ));   
      saveSetTruthValue (attributes.getValue("truthValue" ));   

      // Incrementing after both saves keeps the two arrays on the same index. An item past
      // Fs.MaxValues indexes beyond the arrays and throws ArrayIndexOutOfBoundsException.
      myNumberOfSegments++;
    }
  }
  private void xferDclSegments() throws FsException
  {
      // The whole arrays are passed with the count, so only the first myNumberOfSegments slots
      // hold values from the document.
      myRuleSet.addSegmentsSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        myNumberOfSegments,
        myScalarVector,
        myTruthVector      
      );
      
    if (mySetComp) xferSetComplement();
  }
  private void saveDclShoulder(Attributes attributes) throws FsException
  {
    resetSetInfo();

    if (attributes != null) 
    {
      saveSetName      (attributes.getValue("setName"     ));   
      saveSetPtLeft    (attributes.getValue("beginPoint"  ));   
      saveSetPtRight   (attributes.getValue("endPoint"    ));   
      saveSetDirection (attributes.getValue("direction"   ));   
    }
  }
  private void xferDclShoulder() throws FsException
  {
      myRuleSet.addShoulderSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtLeft,
        mySetPtRight,
        mySetDirection      
      );
      
    if (mySetComp) xferSetComplement();
  }
  private void saveDclSigmoid(Attributes attributes) throws FsException
  {
    // Sigmoid sets read left, right and flex points plus a direction; each absent value keeps its
    // reset default.
    resetSetInfo();
 
    if (attributes != null) 
    {
      saveSetName        (attributes.getValue("setName"     ));   
      saveSetPtLeft      (attributes.getValue("leftPoint"   ));   
      saveSetPtRight     (attributes.getValue("rightPoint"  ));   
      saveSetPtFlex      (attributes.getValue("flexPoint"   ));   
      saveSetDirection   (attributes.getValue("direction"   ));   
    }
  }
  private void xferDclSigmoid() throws FsException
  {
      myRuleSet.addSigmoidSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtLeft,
        mySetPtRight,
        mySetPtFlex,
        mySetDirection      
      );
      
    if (mySetComp) xferSetComplement();
  }
  private void saveDclTrapezoid(Attributes attributes) throws FsException
  {
    // Trapezoid sets read four points, outer left and right plus the two core points; all four
    // default to 0.0 when absent.
    resetSetInfo();

    if (attributes != null) 
    {
      saveSetName          (attributes.getValue("setName"      ));   
      saveSetPtLeft        (attributes.getValue("leftPoint"    ));   
      saveSetPtLeftCore    (attributes.getValue("leftCorePoint"));   
      saveSetPtRightCore   (attributes.getValue("rightCorePoint"));   
      saveSetPtRight       (attributes.getValue("rightPoint"   ));   
    }
  }
  private void xferDclTrapezoid() throws FsException
  {
      myRuleSet.addTrapezoidSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtLeft,
        mySetPtLeftCore,
        mySetPtRightCore,
        mySetPtRight
      );
      
    if (mySetComp) xferSetComplement();
  }
  private void saveDclTriangle(Attributes attributes) throws FsException
  {
    // Triangle sets read left, center and right points; the center is stored in the same field
    // that beta, Gaussian and pi sets use.
    resetSetInfo();

    if (attributes != null) 
    {
      saveSetName        (attributes.getValue("setName"     ));   
      saveSetPtLeft      (attributes.getValue("leftPoint"   ));   
      saveSetPtCenter    (attributes.getValue("centerPoint" ));   
      saveSetPtRight     (attributes.getValue("rightPoint"  ));   
    }
  }
  private void xferDclTriangle() throws FsException
  {
      myRuleSet.addTriangleSetToContinuousVariable
      (
        myVariableName,
        mySetName,
        myAlphaCut,
        mySetPtLeft,
        mySetPtCenter,
        mySetPtRight     
      );
         
    if (mySetComp) xferSetComplement();
  }

  private void saveVariableName         (String arg)
  {
    // A null name keeps the value set by resetVarInfo, and the trace still reports the name in
    // effect.
    if (arg != null) myVariableName = arg.trim();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9005, new Object[] {myVariableName}));
  }  
  /**
   * Recognises up, down, left and right case-insensitively; any other value keeps the current
   * direction, which resetSetInfo sets to Fs.Up.
   */
  private void saveSetDirection         (String arg)
  {
    if (arg != null) 
    {
      arg = arg.trim();
      
           if (arg.equalsIgnoreCase("up"   )) mySetDirection = Fs.Up;
      else if (arg.equalsIgnoreCase("down" )) mySetDirection = Fs.Down;
      else if (arg.equalsIgnoreCase("left" )) mySetDirection = Fs.Left;
      else if (arg.equalsIgnoreCase("right")) mySetDirection = Fs.Right;
    }
    if (isTraceActive()) logTrace(Fs.NlsMsg(9009, new Object[] {Fs.SetDirection(mySetDirection)}));
  }  
  private void saveSetName              (String arg)
  {
    if (arg != null) mySetName = arg.trim();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9010, new Object[] {mySetName}));
  }  
  private void saveSetNameComplement    (String arg)
  {
    // Only a present setName marks the complement as wanted; without it mySetComp stays false and
    // no complement is added.
    if (arg != null) 
    {
      mySetNameComplement = arg.trim();
      mySetComp           = true;
    }
    if (isTraceActive()) logTrace(Fs.NlsMsg(9011, new Object[] {mySetNameComplement}));
  }  
  /**
   * The point savers share one pattern: a present attribute is trimmed and parsed as a double, an
   * absent one keeps the value from resetSetInfo, and the trace shows the value in effect either
   * way.
   */
  private void saveSetPtCenter          (String arg)
  {
    if (arg != null) mySetPtCenter             = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9012, new Object[] {(new Double(mySetPtCenter)).toString()}));
  }  
  private void saveSetPtFlex            (String arg)
  {
    if (arg != null) mySetPtFlex               = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9013, new Object[] {(new Double(mySetPtFlex)).toString()}));
  }  
  private void saveSetPtLeft            (String arg)
  {
    if (arg != null) mySetPtLeft               = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9014, new Object[] {(new Double(mySetPtLeft)).toString()}));
  }  
  private void saveSetPtLeftCore        (String arg)
  {
    if (arg != null) mySetPtLeftCore           = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9015, new Object[] {(new Double(mySetPtLeftCore)).toString()}));
  }  
  private void saveSetPtRight           (String arg)
  {
    if (arg != null) mySetPtRight              = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9016, new Object[] {(new Double(mySetPtRight)).toString()}));
  }  
  private void saveSetPtRightCore       (String arg)
  {
    if (arg != null) mySetPtRightCore          = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9017, new Object[] {(new Double(mySetPtRightCore)).toString()}));
  }  
  /**
   * Writes at the current count without advancing it; hndlDclSegmentsItem advances the count after
   * both slots are written.
   */
  private void saveSetScalar            (String arg)
  {
    if (arg != null) myScalarVector[myNumberOfSegments] = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9018, new Object[] {(new Double(myScalarVector[myNumberOfSegments])).toString()}));
  }  
  private void saveSetTruthValue        (String arg)
  {
    if (arg != null) myTruthVector[myNumberOfSegments] = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9019, new Object[] {(new Double(myTruthVector[myNumberOfSegments])).toString()}));
  }  
  private void saveSetWeight            (String arg)
  {
    if (arg != null) mySetWeight               = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9020, new Object[] {(new Double(mySetWeight)).toString()}));
  }  
  private void saveSetWidth             (String arg)
  {
    if (arg != null) mySetWidth                = Double.valueOf(arg.trim()).doubleValue();
    if (isTraceActive()) logTrace(Fs.NlsMsg(9021, new Object[] {(new Double(mySetWidth)).toString()}));
  }
  /**
   * varRefs holds whitespace-separated names, and StringTokenizer's default delimiters split on
   * spaces, tabs and line breaks, so "speed load temp" adds three variables in that order.
   * myVariableName is overwritten with each token along the way.
   */
  private void  hndlIOVariableNames(Attributes attributes, boolean isInputMode) 
      throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("varRefs");   
      if (temp != null) 
      {
        temp = temp.trim();
        StringTokenizer buffer = new StringTokenizer(temp);

        while (buffer.hasMoreTokens()) 
        {
          myVariableName = buffer.nextToken();

          if (isInputMode) 
          {
            if (isTraceActive()) logTrace(Fs.NlsMsg(9025, new Object[] {myVariableName}));
            myRuleSet.addVariableToInputSequence(myVariableName);
          }
          else 
          {
            if (isTraceActive()) logTrace(Fs.NlsMsg(9026, new Object[] {myVariableName}));
            myRuleSet.addVariableToOutputSequence(myVariableName);
          }
        }
      }
    }
  }
  /**
   * Sensors and effectors are defined at once from their start tags; a missing attribute defines
   * nothing.
   */
  private void hndlDclSensor   (Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("sensor");   
      if (temp != null) 
      {
        mySensorName = temp.trim();

        if (isTraceActive()) logTrace(Fs.NlsMsg(9034, new Object[] {mySensorName}));
        myRuleSet.defineSensor(mySensorName);
      }
    }
  }
  private void hndlDclEffector   (Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("effector");   
      if (temp != null) 
      {
        myEffectorName = temp.trim();

        if (isTraceActive()) logTrace(Fs.NlsMsg(9033, new Object[] {myEffectorName}));
        myRuleSet.defineEffector(myEffectorName);
      }
    }
  }
  private void saveRulAssert    (Attributes attributes) throws FsException
  {
    // resetRulInfo clears the label, so an assert without a label attribute passes an empty one.
    resetRulInfo();
    resetParmList();

    if (attributes != null) 
    {
      saveRuleLabel(attributes.getValue("label"));   
    }
  }
  private void xferRulAssert() throws FsException
  {
      // The parameter list is cloned so that later resetParmList calls cannot change the list this
      // rule received.
      myRuleSet.makeUnconditionalRule
      (
        myRuleLabel,
        myRuleVarLhs,
        myRuleOp,
        myRuleHedges,
        myRuleVal,
        myRuleValType,
        (Vector) myRuleParms.clone()
      );
  }
  private void saveLhsVarRef(Attributes attributes) throws FsException
  {
    // Reads varRef the same way for every variable kind; a missing attribute keeps the previous
    // left-hand name.
    if (attributes != null) 
    {
      saveRuleVarLhs(attributes.getValue("varRef"));   
    }
  }
  private void saveBooleanLit(Attributes attributes) throws FsException
  {
    // Only true or false are accepted, normalised to "True" and "False"; any other text leaves the
    // earlier value and type in place.
    if (attributes != null) 
    {
      String temp = attributes.getValue("value");   
      if (temp != null) 
      {
        temp = temp.trim();

             if (temp.equalsIgnoreCase("true"))  saveRuleValue(Fs.ValueTypeBoolean,  "True");
        else if (temp.equalsIgnoreCase("false")) saveRuleValue(Fs.ValueTypeBoolean,  "False");
      }
    }
  }
  private void saveNumericLit(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("value");   
      // The numeric literal is stored as trimmed text; it is not parsed here.
      if (temp != null) saveRuleValue(Fs.ValueTypeNumber, temp.trim());
    }
  }
  private void saveToken(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("value");   
      if (temp != null) saveRuleValue(Fs.ValueTypeName, temp.trim());
    }
  }
  private void saveSensorValue(Attributes attributes) throws FsException
  {
    // Clears the parameter list first, so only this call's parameters remain; sensorParms is split
    // on whitespace, so "3 fast" gives two parameters in order.
    resetParmList();

    if (attributes != null) 
    {
      String temp = attributes.getValue("sensorRef"); 
      
      if (temp != null) saveRuleValue(Fs.ValueTypeCallName, temp.trim());

      temp = attributes.getValue("sensorParms");   
      if (temp != null) 
      {
        StringTokenizer buffer = new StringTokenizer(temp.trim());
        while (buffer.hasMoreTokens()) 
          saveRuleParm(buffer.nextToken());
      }
    }
  }
  private void saveEffectorValue(Attributes attributes) throws FsException
  {
    // Same steps as saveSensorValue, reading the effectorRef and effectorParms attributes instead.
    resetParmList();

    if (attributes != null) 
    {
      String temp = attributes.getValue("effectorRef"); 
      
      if (temp != null) saveRuleValue(Fs.ValueTypeCallName, temp.trim());

      temp = attributes.getValue("effectorParms");   
      if (temp != null) 
      {
        StringTokenizer buffer = new StringTokenizer(temp.trim());
        while (buffer.hasMoreTokens()) 
          saveRuleParm(buffer.nextToken());
      }
    }
  }
  private void saveVariableValue(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      // A variable reference on the value side is stored with the same name type as a token.
      String temp = attributes.getValue("varRef"); 
      if (temp != null) saveRuleValue(Fs.ValueTypeName, temp.trim());
    }
  }  
  
  private void saveHedge(Attributes attributes) throws FsException
  {
    // Each recognised hedge type appends one letter to myRuleHedges in document order; very
    // followed by not gives "VN". Unknown types are skipped.
    if (attributes != null) 
    {
      String temp = attributes.getValue("type"); 
      if (temp != null) 
      {
        temp = temp.trim();

             if (temp.equalsIgnoreCase("about"       )) saveRuleHedge('A');
        else if (temp.equalsIgnoreCase("above"       )) saveRuleHedge('O');
        else if (temp.equalsIgnoreCase("below"       )) saveRuleHedge('B');
        else if (temp.equalsIgnoreCase("closeTo"     )) saveRuleHedge('C');
        else if (temp.equalsIgnoreCase("extremely"   )) saveRuleHedge('E');
        else if (temp.equalsIgnoreCase("generally"   )) saveRuleHedge('G');
        else if (temp.equalsIgnoreCase("inVicinityOf")) saveRuleHedge('I');
        else if (temp.equalsIgnoreCase("not"         )) saveRuleHedge('N');
        else if (temp.equalsIgnoreCase("positively"  )) saveRuleHedge('P');
        else if (temp.equalsIgnoreCase("slightly"    )) saveRuleHedge('S');
        else if (temp.equalsIgnoreCase("somewhat"    )) saveRuleHedge('M');
        else if (temp.equalsIgnoreCase("very"        )) saveRuleHedge('V');
      }
    }
  }
  private void saveRuleHedge(char arg)
  {
    // Letters accumulate until a reset; resetRulInfo, resetAntInfo, resetHedgeInfo and an "is"
    // operator clear them.
    myRuleHedges = myRuleHedges + arg;
    if (isTraceActive()) logTrace(Fs.NlsMsg(9027, new Object[] {Fs.Hedge(arg)}));
  }
  private void saveFuzzyValue(Attributes attributes) throws FsException
  {
    if (attributes != null) 
    {
      String temp = attributes.getValue("setRef"); 
      if (temp != null) saveRuleValue(Fs.ValueTypeSetName, temp.trim());
    }
  }  
  

  private void saveRuleLabel         (String label) 
  {
    if (label != null) 
    {
      // The stored label is trimmed, while the trace shows the label as given.
      myRuleLabel = label.trim();

      if (isTraceActive()) logTrace(Fs.NlsMsg(9028, new Object[] {label}));
    }
  }
  private void saveRuleVarLhs        (String varLhs)
  {
    if (varLhs != null) 
    {
      myRuleVarLhs = varLhs.trim();
      if (isTraceActive()) logTrace(Fs.NlsMsg(9029, new Object[] {varLhs}));
    }
  }
  /**
   * Because an "is" operator in either form clears the hedges, hedge elements must follow the
   * operator element to be kept; hedges seen before it are dropped, while other operators keep any
   * hedges already collected.
   */
  private void saveRuleOperator      (int op) 
  {
    myRuleOp = op;

    // Note: "is" (2) becomes operator 6 when parsing antecedents
    if (amParsingAntecedent && myRuleOp == FsOp.AsgnIs) myRuleOp = FsOp.CmpIs;

    if (isTraceActive()) logTrace(Fs.NlsMsg(9030, new Object[] {FsOp.Operator(myRuleOp)}));

    // Note: hedges are reset when the operator is 2 or 6
    if (myRuleOp == FsOp.AsgnIs || myRuleOp == FsOp.CmpIs) resetHedgeInfo();
  }
  private void saveRuleValue         (int type, String value) 
  {
    // Overwrites any earlier value of the clause, so the last value element before the end tag is
    // the one delivered.
    myRuleVal     = value;
    myRuleValType = type;
    if (isTraceActive()) logTrace(Fs.NlsMsg(9031, new Object[] {value, Fs.ValueType(type)}));
  }
  /**
   * Method saveRuleAntecedentWeight
   * 
   * @param    attributes          element attributes
   * 
   */
  private void saveRuleAntecedentWeight(Attributes attributes) 
  {
    // Only antecedents carry a weight. resetAntInfo restores Fs.WeightDefault at each antecedent
    // start, so a weight applies only to the antecedent it appears in.
    if (attributes != null) 
    {
      String temp = attributes.getValue("value");
      
      if (temp != null) 
      {
        temp = temp.trim();
        myRuleAntWeight = Double.valueOf(temp).doubleValue();
        if (isTraceActive()) logTrace(Fs.NlsMsg(9032, new Object[] {temp}));
      }
    }
  }
  private void saveRuleParm(String parm)
  {
    // Parameters are kept in document order, which is the order the rule set receives them.
    myRuleParms.addElement(parm);
    if (isTraceActive()) logTrace(Fs.NlsMsg(9035, new Object[] {parm}));
  }
  private void  hndlRulCond(Attributes attributes) throws FsException
  {
    // Clears the clause fields and the parameter list, stores the label, then registers the rule
    // at once so its id is known before any antecedent or consequent tag.
    resetRulInfo();
    resetParmList();

    if (attributes != null) 
    {
      saveRuleLabel(attributes.getValue("label"));
    }
    xferRulCond();
  }
  private void xferRulCond() throws FsException
  {
      // The returned Integer is used by every addAntecedentToRule and addConsequentToRule call
      // until the next if replaces it.
      myRuleId = myRuleSet.makeConditionalRule(myRuleLabel);
  }
  private void saveRulAnt() throws FsException
  {
    // Clears every clause field, including the parameters, but keeps the rule label and id so the
    // antecedent attaches to the current rule.
    resetAntInfo();
    amParsingAntecedent = true;
  }
   /**
   * Method xferRulAnt
   * 
   * @exception   FsException
   */
  private void xferRulAnt() throws FsException
  {
      // Delivers the clause with a copy of the parameter list; the antecedent weight is passed
      // only on this path.
      myRuleSet.addAntecedentToRule
      (
        myRuleId,
        myRuleLabel,
        myRuleVarLhs,
        myRuleOp,
        myRuleHedges,
        myRuleVal,
        myRuleValType,
        myRuleAntWeight,
        (Vector) myRuleParms.clone()
      );
      // Cleared after delivery so that an "is" in the following consequent stays the assignment
      // form.
      amParsingAntecedent = false;
  }
  private void saveRulCns     () throws FsException
  {
    // Clears only the value, hedges and parameters. The left-hand variable and operator keep
    // whatever was last staged until the consequent's own elements replace them.
    resetClauseInfo();
    resetHedgeInfo();
    resetParmList();
  }
  private void xferRulCns()
    throws FsException
  {
      // Uses the same rule id and label as the antecedents, so the consequent joins the rule
      // opened by the latest if.
      myRuleSet.addConsequentToRule
      (
        myRuleId,
        myRuleLabel,
        myRuleVarLhs,
        myRuleOp,
        myRuleHedges,
        myRuleVal,
        myRuleValType,
        (Vector) myRuleParms.clone()
      );
  }

  /**
     * Local helper methods
     */
  private void resetOptInfo()
  {
    // Defaults come from Fs constants, so an options element without children still sets all four
    // options to known values.
    myAlphaCut           = Fs.AlphaCutDefault;
    myCorrelationMethod  = Fs.CorrelationMethodDefault;
    myDefuzzifyMethod    = Fs.DefuzzifyMethodDefault;
    myInferenceMethod    = Fs.InferenceMethodDefault;
  }
  private void resetVarInfo()
  {
    myVariableName                = "";
    myVariableBooleanValue        = false;
    myVariableContinuousLo        = 0.0;
    myVariableContinuousHi        = 0.0;
    myVariableNumericValue         = 0.0;
    // A fresh table per declaration, so a table already handed to the rule set is not reused.
    myVariableSymbolicValue       = new Hashtable();
  }
  private void resetSetInfo()
  {
    mySetComp        = false;
    mySetName        = "";
    mySetNameComplement = "";
    mySetPtLeft         = 0.0;  mySetPtLeftCore = 0.0;
    mySetPtCenter       = 0.0;  mySetPtFlex     = 0.0;
    mySetPtRightCore    = 0.0;  mySetPtRight    = 0.0;
    // The weight defaults to 1.0 and the direction to Fs.Up; all points default to 0.0.
    mySetWeight         = 1.0;  mySetWidth      = 0.0;
    mySetDirection      = Fs.Up;
  }
  private void resetVecInfo()
  {
    myNumberOfSegments = 0;
    // Both arrays have Fs.MaxValues slots, which limits how many membership points one segments
    // set can hold.
    myScalarVector     = new double[Fs.MaxValues];
    myTruthVector      = new double[Fs.MaxValues];
  }
  private void resetHedgeInfo ()
  {
    myRuleHedges = "";
  }
  private void resetRulInfo()
  {
    // Restores every clause field for a new rule, including the label, which resetAntInfo leaves
    // alone.
    myRuleAntWeight           = Fs.WeightDefault;
    myRuleHedges              = "";
    myRuleLabel               = "";
    myRuleOp                  = FsOp.Unknown;
    myRuleVal                 = "";
    myRuleValType             = Fs.ValueTypeUnknown;
    myRuleVarLhs              = "";
  }
  private void resetAntInfo()
  {
    myRuleAntWeight           = Fs.WeightDefault;
    myRuleHedges              = "";
    myRuleOp                  = FsOp.Unknown;
    myRuleVal                 = "";
    myRuleValType             = Fs.ValueTypeUnknown;
    myRuleVarLhs              = "";
    // The parameter list is cleared as well, so each antecedent starts with no parameters.
    myRuleParms.removeAllElements();
  }
  private void resetClauseInfo()
  {
    myRuleVal                 = "";
    // Only the value and its type are cleared here.
    myRuleValType             = Fs.ValueTypeUnknown;
  }
  private void resetParmList()
  {
    myRuleParms.removeAllElements();
  }

  public static void main (String[] args) 
  {
    String       fileName = "";
    // Falls back to fuzzy.xml in the working directory when no argument is given.
    fileName = "fuzzy.xml";                        
    if (args.length >= 1) 
    {
      String  temp = args[0];
      // A blank first argument is ignored, keeping the default file name.
      if ( temp != null && (temp.trim()).length() != 0) 
        fileName = temp.trim();
    } 
  
    try 
    {
      FsXmlParser x = new FsXmlParser();
      x.runTests(fileName);
      // Reached only when runTests returns; runTests catches Exception itself, so this catch sees
      // only throwables that runTests lets through.
      System.exit(0);
    }
    catch (Throwable t) 
    {
      System.out.println("FsXmlParser.main(): caught exception: "+t);
      t.printStackTrace();
    }
  }
  public void runTests(String filename)
  {
    try 
    {
      FsTrace     myTrace = new FsTrace();
      FsTrace     mySymbolTrace = new FsTrace();
      FsTrace     rulesTrace = new FsTrace();
      // The rule set gets its own two tracers; the third is given to the parser.
      FsRuleSet   myRuleSet = new FsRuleSet(myTrace, mySymbolTrace);
      
      // All three tracers start inactive in batch mode, so the parse logs nothing.
      myTrace.setActive(false);
      myTrace.setBatch(true);
      mySymbolTrace.setActive(false);
      mySymbolTrace.setBatch(true);
      rulesTrace.setActive(false);
      rulesTrace.setBatch(true);
      
      // Parses the file into the fresh rule set with the stop flag set to false.
      instantiateFrom(
                      filename,
                      myRuleSet,
                      rulesTrace, 
                      false);
      
      // Prints the loaded rule set in both its rule text form and its XML form.
      System.out.println(myRuleSet.rlString());
      System.out.println(myRuleSet.xmlString());

    }
    catch (Exception myException) 
    {
      System.out.println("FsXmlParser.runTests(): Caught nasty exception: "+myException);
      myException.printStackTrace();
    }
  }
}
