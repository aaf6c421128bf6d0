package com.ibm.able.beans.rules;

import com.ibm.able.beans.AbleAtom;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleSensorManager;

import java.io.IOException;
import java.rmi.RemoteException;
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
 * This highly limited version DOES NOT verify parsed rule parts against
 * the DTD, inference type, sensors-as-true (on non-assertion rules) or antecedent/cns op-type
 * consistencies. A more serious drawback has to do with exception handling and
 * recovery of the input stream. #### Regarding exceptions: since the input
 * stream is not re-synchronized upon error, but simply continues to parse, the
 * resulting errors can cause nasty exceptions that bubble all the way back to
 * the user. #### Regarding input stream recovery: add code in the
 * exception handlers to attempt to skip the remainder of the current component
 * (ruleset, rule, etc.).
 */
public class AbleXmlParser extends DefaultHandler {

  Locator myLocator = null;

  AbleRuleSet myRuleSet = null;

  AbleParTrace myTracer = null;

  boolean myStopOnParException = false;

  String myRuleSetName = "";

  int myInferenceMethod;

  String myVariableName;

  boolean myVariableBooleanValue;

  double myVariableContinuousLo;

  double myVariableContinuousHi;

  double myVariableNumericValue;

  Hashtable<String, Object> myVariableCategoricalValue;

  String myGoalVariableName;

  String myEffectorName;

  String mySensorName;

  double myRuleAntWeight;

  String myRuleLabel;
  
  String myRuleOp;

  String myRuleVal;

  String myRuleValType;

  String myRuleVarLhs;

  Vector myRuleParms = new Vector();

  Vector myAntClauses = new Vector();

  double myRulePriority;

  AbleConsequentClause myCnsClause = null;

  // Start of SAXParser event methods.

  public void setDocumentLocator(Locator locator) {
    myLocator = locator;
  }

  public void startElement(String uri, String localName, String tag,
      Attributes att) throws SAXException {
    try {
      if (tag.equalsIgnoreCase("AbleRuleSet")) {
        hndlRuleSetName(att);
      } else if (tag.equalsIgnoreCase("options")) {
        resetOptInfo();
      } else if (tag.equalsIgnoreCase("inference")) {
        hndlInferenceMethod(att);
      } else if (tag.equalsIgnoreCase("declareBooleanVar")) {
        hndlDclBoolean(att);
      } else if (tag.equalsIgnoreCase("declareCategoricalVar")) {
        saveDclCategorical(att);
      } else if (tag.equalsIgnoreCase("categoricalItem")) {
        hndlDclCategoricalItem(att);
      } else if (tag.equalsIgnoreCase("declareContinuousVar")) {
        hndlDclContinuous(att);
      } else if (tag.equalsIgnoreCase("declareDiscreteVar")) {
        hndlDclDiscrete(att);
      } else if (tag.equalsIgnoreCase("goalVariable")) {
        hndlGoalVariableName(att);
      } else if (tag.equalsIgnoreCase("inputVariables")) {
        hndlIOVariableNames(att, true);
      } else if (tag.equalsIgnoreCase("outputVariables")) {
        hndlIOVariableNames(att, false);
      } else if (tag.equalsIgnoreCase("sensorItem")) {
        hndlDclSensor(att);
      } else if (tag.equalsIgnoreCase("effectorItem")) {
        hndlDclEffector(att);
      } else if (tag.equalsIgnoreCase("assert")) {
        saveRulAssert(att);
      } else if (tag.equalsIgnoreCase("booleanVar")) {
        saveLhsVarRef(att);
      } else if (tag.equalsIgnoreCase("categoricalVar")) {
        saveLhsVarRef(att);
      } else if (tag.equalsIgnoreCase("continuousVar")) {
        saveLhsVarRef(att);
      } else if (tag.equalsIgnoreCase("discreteVar")) {
        saveLhsVarRef(att);
      } else if (tag.equalsIgnoreCase("equals")) {
        saveRuleOperator("=");
      } else if (tag.equalsIgnoreCase("isEqualTo")) {
        saveRuleOperator("=");
      } else if (tag.equalsIgnoreCase("isGreaterThan")) {
        saveRuleOperator(">");
      } else if (tag.equalsIgnoreCase("isGreaterThanOrEqualTo")) {
        saveRuleOperator(">=");
      } else if (tag.equalsIgnoreCase("isLessThan")) {
        saveRuleOperator("<");
      } else if (tag.equalsIgnoreCase("isLessThanOrEqualTo")) {
        saveRuleOperator("<=");
      } else if (tag.equalsIgnoreCase("isNotEqualTo")) {
        saveRuleOperator("!=");
      } else if (tag.equalsIgnoreCase("booleanLiteral")) {
        saveBooleanLit(att);
      } else if (tag.equalsIgnoreCase("numericLiteral")) {
        saveNumericLit(att);
      } else if (tag.equalsIgnoreCase("token")) {
        saveToken(att);
      } else if (tag.equalsIgnoreCase("sensorValue")) {
        saveSensorValue(att);
      } else if (tag.equalsIgnoreCase("variableValue")) {
        saveVariableValue(att);
      } else if (tag.equalsIgnoreCase("if")) {
        saveRulCond(att);
      } else if (tag.equalsIgnoreCase("antecedent")) {
        saveRulAnt();
      } else if (tag.equalsIgnoreCase("weight")) {
        saveRuleAntecedentWeight(att);
      } else if (tag.equalsIgnoreCase("consequent")) {
        saveRulCns();
      } else if (tag.equalsIgnoreCase("effectorValue")) {
        saveEffectorValue(att);
      }
    } catch (AbleParException e) {
      // The trace is written only if a tracer was passed and is active, since logTrace would throw
      // when myTracer is null.
      if (isTraceActive()) {
        logTrace("startElement(): Caught AbleParException! Details follow: ");
        if (myLocator != null) {
          logTrace("  Line.......... <" + myLocator.getLineNumber() + ">");
          logTrace("  Column........ <" + myLocator.getColumnNumber() + ">");
          logTrace("  PublicId...... <" + myLocator.getPublicId() + ">");
          logTrace("  SystemId...... <" + myLocator.getSystemId() + ">");
        }
        logTrace("  AbleParException... <" + e + ">");
      }
      // SAX accepts only a SAXException, so the AbleParException is wrapped together with the
      // locator. The parse then stops at the first bad rule part, whatever myStopOnParException is
      // set to.
      throw new SAXParseException(null, myLocator, e);
    } catch (RemoteException e) {
      // RemoteException can come from setName on the ruleset and is wrapped the same way, but
      // without trace output.
      throw new SAXParseException(null, myLocator, e);
    }
  }

  public void endElement(String namespaceURI, String localName, String tag)
      throws SAXException {
    try {
      if (tag.equalsIgnoreCase("declareCategoricalVar")) {
        // Categorical items are collected between the start and end tags, so the variable is only
        // created here, once all of its items are known.
        xferDclCategorical();
      } else if (tag.equalsIgnoreCase("assert")) {
        xferRulAssert();
      } else if (tag.equalsIgnoreCase("antecedent")) {
        xferRulAnt();
      } else if (tag.equalsIgnoreCase("consequent")) {
        xferRulCns();
      } else if (tag.equalsIgnoreCase("then")) {
        xferRulCond();
      }
    } catch (AbleParException e) {
      if (isTraceActive()) {
        logTrace("endElement(): Caught AbleParException! Details follow: ");
        if (myLocator != null) {
          logTrace("  Line.......... <" + myLocator.getLineNumber() + ">");
          logTrace("  Column........ <" + myLocator.getColumnNumber() + ">");
          logTrace("  PublicId...... <" + myLocator.getPublicId() + ">");
          logTrace("  SystemId...... <" + myLocator.getSystemId() + ">");
        }
        logTrace("  AbleParException... <" + e + ">");
      }
      throw new SAXParseException(null, myLocator, e);
    }
  }

  /**
   * Recoverable parser errors are printed and the parse continues.
   */
  public void error(SAXParseException ex) {
    System.err.println("AbleXmlParser: [Error] " + getLocationString(ex)
        + ": " + ex.getMessage());
  }

  public void fatalError(SAXParseException ex) throws SAXException {
    System.err.println("AbleXmlParser: [Fatal Error] " + getLocationString(ex)
        + ": " + ex.getMessage());
    // A fatal error is rethrown to end the parse, while errors and warnings are only printed.
    throw ex;
  }

  public void warning(SAXParseException ex) {
    System.err.println("AbleXmlParser: [Warning] " + getLocationString(ex)
        + ": " + ex.getMessage());
  }

  // Return a concise location for the parser exceptions.

  private String getLocationString(SAXParseException ex) {
    StringBuffer str = new StringBuffer();
    String systemId = ex.getSystemId();
    if (systemId != null) {
      // Only the last path segment of the system id is kept, so "dir/rules.xml" gives
      // "rules.xml:12:5".
      int index = systemId.lastIndexOf('/');
      if (index != -1) {
        systemId = systemId.substring(index + 1);
      }
      str.append(systemId);
    }
    str.append(':');
    str.append(ex.getLineNumber());
    str.append(':');
    str.append(ex.getColumnNumber());
    return str.toString();

  }

  // End of SAXParser event methods.

  /**
   * 
   * @param systemId
   *          Java identifier for the data source
   * @param rs
   *          Ruleset to be populated with elements/ruleParts
   * @param tracer
   *          Trace object
   * @param stopOnParException
   *          Control flag
   */
  public void instantiateFrom(String systemId, AbleRuleSet rs,
      AbleParTrace tracer, boolean stopOnParException)
      throws ClassNotFoundException, IllegalAccessException,
      InstantiationException, SAXException, IOException {
    myRuleSet = rs;
    myTracer = tracer;
    myStopOnParException = stopOnParException;
    // Xerces is loaded by name, which needs it on the classpath; if it is missing,
    // ClassNotFoundException is thrown here.
    XMLReader parser = (XMLReader) Class.forName(
        "org.apache.xerces.parsers.SAXParser").newInstance();
    // Do not resolve external entities.
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    parser.setContentHandler(this);
    parser.setErrorHandler(this);
    // Parsing adds to the given ruleset as the events arrive. If the parse fails, the ruleset can
    // be left partly populated.
    parser.parse(systemId);
  }

  /**
   * 
   * @param is
   *          InputSource for the data source
   * @param rs
   *          Ruleset to be populated with elements/ruleParts
   * @param tracer
   *          Trace object
   * @param stopOnParException
   *          Control flag
   */
  public void instantiateFrom(InputSource is, AbleRuleSet rs,
      AbleParTrace tracer, boolean stopOnParException)
      throws ClassNotFoundException, IllegalAccessException,
      InstantiationException, SAXException, IOException {
    myRuleSet = rs;
    myTracer = tracer;
    myStopOnParException = stopOnParException;
    XMLReader parser = (XMLReader) Class.forName(
        "org.apache.xerces.parsers.SAXParser").newInstance();
    // Do not resolve external entities.
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    parser.setContentHandler(this);
    parser.setErrorHandler(this);
    // Parsing adds to the given ruleset as the events arrive. If the parse fails, the ruleset can
    // be left partly populated.
    parser.parse(is);
  }

  public void setTraceActive(boolean traceActive) {
    // A null tracer makes this call do nothing.
    if (myTracer != null) {
      myTracer.setActive(traceActive);
    }
  }

  public boolean isTraceActive() {
    if (myTracer == null) {
      return false;
    } else {
      return myTracer.isActive();
    }
  }

  private void logTrace(String tx) {
    // This requires a non-null tracer, and every caller checks isTraceActive first.
    myTracer.logTrace("++AbleXmlParser: " + tx);
  }

  public void setStopOnParException(boolean stopOnParException) {
    myStopOnParException = stopOnParException;
  }

  public boolean isStopOnParException() {
    return myStopOnParException;
  }

  // Begin Event helper methods.

  private void hndlRuleSetName(Attributes att) throws RemoteException {
    if (att != null) {
      String ruleSetName = att.getValue("name");
      if (ruleSetName != null) {
        myRuleSetName = ruleSetName.trim();
        myRuleSet.setName(myRuleSetName);
        if (isTraceActive()) {
          logTrace("Parsed ruleset name <" + myRuleSetName + ">.");
        }
      }
    }
  }

  private void hndlInferenceMethod(Attributes att) throws AbleParException {
    if (att != null) {
      String inferenceMethodString = att.getValue("method");
      if (inferenceMethodString != null) {
        inferenceMethodString = inferenceMethodString.trim();
        if (inferenceMethodString.equalsIgnoreCase("backward")) {
          // The mode codes used are forward 0, backward 1 and mixed 2. Any other text is treated
          // as forward, and a missing attribute leaves the mode unset.
          myInferenceMethod = AbleRuleSet.BACKWARD_CHAIN;
        } else if (inferenceMethodString.equalsIgnoreCase("forward")) {
          myInferenceMethod = AbleRuleSet.FORWARD_CHAIN;
        } else if (inferenceMethodString.equalsIgnoreCase("mixed")) {
          myInferenceMethod = AbleRuleSet.MIXED_CHAIN;
        } else {
          myInferenceMethod = AbleRuleSet.FORWARD_CHAIN; // default to forward
        }
        myRuleSet.setMode(myInferenceMethod);
        if (isTraceActive()) {
          logTrace("Parsed inference method <" + myInferenceMethod + ">.");
        }
      }
    }
  }

  private void hndlDclBoolean(Attributes att) throws AbleParException {
    resetVarInfo();
    if (att != null) {
      saveVariableName(att.getValue("varName"));
      String booleanValue = att.getValue("initialValue");
      if (booleanValue != null) {
        booleanValue = booleanValue.trim();
        // Any text other than true or false, case-insensitive, leaves the default false that
        // resetVarInfo set.
        if (booleanValue.equalsIgnoreCase("true")) {
          myVariableBooleanValue = true;
        } else if (booleanValue.equalsIgnoreCase("false")) {
          myVariableBooleanValue = false;
        }
      }
      if (isTraceActive()) {
        logTrace("Parsed boolean declaration <" + myVariableName + ","
            + myVariableBooleanValue + ">.");
      }
      myRuleSet.makeBooleanVariable(myVariableName, myVariableBooleanValue);
    }
  }

  /**
   * Only the name is recorded, along with a fresh item table; the variable itself is created at
   * the end tag.
   */
  private void saveDclCategorical(Attributes att) throws AbleParException {
    resetVarInfo();
    if (att != null) {
      saveVariableName(att.getValue("varName"));
    }
  }

  private void hndlDclCategoricalItem(Attributes att) throws AbleParException {
    if (att != null) {
      String catItem = att.getValue("value");
      if (catItem != null) {
        catItem = catItem.trim();
        // A duplicate item is ignored. Each item is used as both key and value.
        if (!myVariableCategoricalValue.containsKey(catItem)) {
          myVariableCategoricalValue.put(catItem, catItem);
        }
      }
    }
  }

  private void xferDclCategorical() throws AbleParException {
    myRuleSet.makeCategoricalVariable(myVariableName, myVariableCategoricalValue);
  }

  private void hndlDclContinuous(Attributes att) throws AbleParException {
    resetVarInfo();
    if (att != null) {
      saveVariableName(att.getValue("varName"));
      String fromVal = att.getValue("from");
      if (fromVal != null) {
        // Double.valueOf throws an unchecked NumberFormatException on bad text, and startElement
        // does not catch it. A bound left out keeps its default of 0.0.
        myVariableContinuousLo = Double.valueOf(fromVal.trim()).doubleValue();
      }
      String toVal = att.getValue("to");
      if (toVal != null) {
        myVariableContinuousHi = Double.valueOf(toVal.trim()).doubleValue();
      }
      myRuleSet.makeContinuousVariable(myVariableName, myVariableContinuousLo,
          myVariableContinuousHi);
    }
  }

  private void hndlDclDiscrete(Attributes att) throws AbleParException {
    resetVarInfo();
    if (att != null) {
      saveVariableName(att.getValue("varName"));
      String discreteVal = att.getValue("initialValue");
      if (discreteVal != null) {
        // A missing initialValue leaves the variable at 0.0.
        myVariableNumericValue = Double.valueOf(discreteVal.trim())
            .doubleValue();
      }
      myRuleSet.makeDiscreteVariable(myVariableName, myVariableNumericValue);
    }
  }

  private void saveVariableName(String varName) {
    if (varName != null) {
      myVariableName = varName.trim();
    }
  }

  private void hndlGoalVariableName(Attributes att) throws AbleParException {
    if (att != null) {
      String varRef = att.getValue("varRef");
      if (varRef != null) {
        myGoalVariableName = varRef.trim();
        myRuleSet.setGoalVariableName(myGoalVariableName);
      }
    }
  }

  private void hndlIOVariableNames(Attributes att, boolean inputSequence)
      throws AbleParException {
    if (att != null) {
      String varRefs = att.getValue("varRefs");
      if (varRefs != null) {
        String varNms = varRefs.trim();
        // varRefs holds names separated by whitespace, added in document order. For example, "a b
        // c" adds a, then b, then c.
        StringTokenizer varRefParser = new StringTokenizer(varNms);
        while (varRefParser.hasMoreTokens()) {
          // This overwrites myVariableName, the field that declarations use too. After this
          // element it holds the last name in the list.
          myVariableName = varRefParser.nextToken();
          if (inputSequence) {
            myRuleSet.addVariableToInputSequence(myVariableName);
          } else {
            myRuleSet.addVariableToOutputSequence(myVariableName);
          }
        }
      }
    }
  }

  private void hndlDclSensor(Attributes att) throws AbleParException {
    if (att != null) {
      String sensorName = att.getValue("sensor");
      if (sensorName != null) {
        mySensorName = sensorName.trim();
        myRuleSet.defineSensor(mySensorName);
      }
    }
  }

  private void hndlDclEffector(Attributes att) throws AbleParException {
    if (att != null) {
      String effectorName = att.getValue("effector");
      if (effectorName != null) {
        myEffectorName = effectorName.trim();
        myRuleSet.defineEffector(myEffectorName);
      }
    }
  }

  // Save the ruleLabel and priority info for the assertion rule.

  private void saveRulAssert(Attributes att) throws AbleParException {
    resetRulInfo();
    resetParmList();
    if (isTraceActive()) {
      logTrace("Parsed assertion.");
    }
    if (att != null) {
      saveRuleLabel(att.getValue("label"));
      saveRulePriority(att.getValue("priority"));
    }
  }

  // Restore the saved rule state and instantiate the assertion rule.

  private void xferRulAssert() throws AbleParException {
    // The assertion lhs must already be a declared variable, and an unknown name stops this rule
    // with an AbleParException. An assert without a var element keeps the empty lhs set by
    // resetRulInfo.
    AbleAtom Xlhs = (AbleAtom) myRuleSet.getMemoryItem(myRuleVarLhs);
    AbleAtom Xrhs = null;
    Object[] Xparms = null;
    if (Xlhs == null) {
      throw new AbleParException("AbleXmlParser.xferRulAssert()", "Lhs <"
          + myRuleVarLhs + "> is not a known variable.");
    }
    // Reference comparison, so it is true only when myRuleValType holds the "Name" literal itself;
    // saveToken and saveVariableValue pass that literal, so the check holds for them. A value left
    // at "Unknown" falls through to the final else and throws.
    if (myRuleValType == "Name") {
      Xrhs = (AbleAtom) myRuleSet.getMemoryItem(myRuleVal);
      if (Xrhs == null) {
        // When no memory item has this name, the text is taken literally as an atom whose name and
        // value are equal, for example a categorical item.
        Xrhs = new AbleAtom(myRuleVal, myRuleVal);
      }
      myCnsClause = new AbleConsequentClause(Xlhs, Xrhs);
      myRuleSet.makeAssertionRule(myRuleLabel, myCnsClause, myRulePriority);
    } else if (myRuleValType.equals("Boolean")
        || myRuleValType.equals("Number")) {
      Xrhs = new AbleAtom(myRuleVal, myRuleVal); // ##### need boolean and quoted string logic
      myCnsClause = new AbleConsequentClause(Xlhs, Xrhs);
      myRuleSet.makeAssertionRule(myRuleLabel, myCnsClause, myRulePriority);
    } else if (myRuleValType.equals("CallName")) {
      // A sensor call must name a sensor that a sensorItem declared earlier. The sensorItem
      // declarations therefore have to come before the rules in the document.
      if (myRuleSet.sensorNameIsUnused(myRuleVal)) {
        throw new AbleParException("AbleXmlParser.xferRulAssert()", "Sensor <"
            + myRuleVal + "> is not a known sensor.");
      }
      // The parameters are copied into an array as the raw token strings taken from sensorParms,
      // with no type conversion.
      Xparms = new Object[myRuleParms.size()];
      for (int i = 0; i < myRuleParms.size(); i++) {
        Xparms[i] = myRuleParms.elementAt(i); // ###  need to handle boolean parms here
      }
      myCnsClause = new AbleConsequentClause(Xlhs, (AbleSensorManager) myRuleSet, myRuleVal, Xparms);
      myRuleSet.makeAssertionRule(myRuleLabel, myCnsClause, myRulePriority);
    } else {
      throw new AbleParException("AbleXmlParser.xferRulAssert()",
          "Rhs: Unknown data type for consequent rhs: <" + myRuleVal + "> ");
    }
  }

  // Save the lhs var reference for assertion and antecedent rules.

  private void saveLhsVarRef(Attributes att) throws AbleParException {
    if (att != null) {
      saveRuleVarLhs(att.getValue("varRef"));
    }
  }

  // Save the current boolean rhs value as a String for a boolean assertion rule or antecedent clause.

  private void saveBooleanLit(Attributes att) throws AbleParException {
    if (att != null) {
      String value = att.getValue("value");
      if (value != null) {
        value = value.trim();
        if (value.equalsIgnoreCase("true")) {
          // The value is normalised to "True" or "False"; any other text leaves the previous value
          // in place.
          saveRuleValue("Boolean", "True");
        } else if (value.equalsIgnoreCase("false")) {
          saveRuleValue("Boolean", "False");
        }
      }
    }
  }

  // Save the current numeric rhs value as a String for an assertion rule or antecedent clause.

  private void saveNumericLit(Attributes att) throws AbleParException {
    if (att != null) {
      String value = att.getValue("value");
      if (value != null) {
        saveRuleValue("Number", value.trim());
      }
    }
  }

  // Save the current (categorical) token value as a String for an assertion rule or antecedent clause.

  private void saveToken(Attributes att) throws AbleParException {
    if (att != null) {
      String value = att.getValue("value");
      if (value != null) {
        // The tag "Name" is the literal that the reference checks in the xfer methods compare
        // against.
        saveRuleValue("Name", value.trim()); // token = Name data type
      }
    }
  }

  // Save the current sensorCall rhs value (sensor name and parms) as sensor/parms for an assertion rule or antecedent clause.

  private void saveSensorValue(Attributes att) throws AbleParException {
    // The parms are cleared first so that this call collects only its own parameters.
    resetParmList();
    if (att != null) {
      String sensorRef = att.getValue("sensorRef");
      if (sensorRef != null) {
        saveRuleValue("CallName", sensorRef.trim());
      }
      String sensorParms = att.getValue("sensorParms");
      if (sensorParms != null) {
        // Parameters are split on whitespace and stored as strings. For example, "x 3 true" gives
        // three parms.
        StringTokenizer sp = new StringTokenizer(sensorParms.trim());
        while (sp.hasMoreTokens()) {
          // ### Problem: booleans are "is there", numbers, and tokens(names?)
          saveRuleParm(sp.nextToken());
        }
      }
    }
  }

  // Save the current effectorCall rhs value (effector name and parms) as effector/parms for an assertion rule or antecedent clause.

  private void saveEffectorValue(Attributes att) throws AbleParException {
    // The parms are cleared first so that this call collects only its own parameters.
    resetParmList();
    if (att != null) {
      String effectorRef = att.getValue("effectorRef");
      if (effectorRef != null) {
        saveRuleValue("CallName", effectorRef.trim());
      }
      String effectorParms = att.getValue("effectorParms");
      if (effectorParms != null) {
        StringTokenizer ep = new StringTokenizer(effectorParms.trim());
        while (ep.hasMoreTokens()) {
          // ### Problem: booleans are "is there", numbers, and tokens(names?)
          saveRuleParm(ep.nextToken());
        }
      }
    }
  }

  // Save the current variable rhs value (current variable value) as a String for an assertion rule or antecedent clause.

  private void saveVariableValue(Attributes att) throws AbleParException {
    if (att != null) {
      String varRef = att.getValue("varRef");
      if (varRef != null) {
        saveRuleValue("Name", varRef.trim()); // #### Need boolean, quoted name strings (name+=), etc.
      }
    }
  }

  // Save the current rule label for an assertion rule or antecedent clause.

  private void saveRuleLabel(String label) {
    if (label != null) {
      myRuleLabel = label.trim();
    }
  }

  /**
   * 
   * @param priority
   *          - Assertion rule Priority should only be used to indicate when
   *          more than one rule could provide a value for a variable
   */
  private void saveRulePriority(String priority) {
    if (priority != null) {
      // Unlike the other numeric attributes, this value is not trimmed, although Double.valueOf
      // tolerates surrounding whitespace. A missing priority keeps the reset default of 1.0.
      myRulePriority = Double.valueOf(priority).doubleValue();
      if (isTraceActive()) {
        logTrace("Parsed rule priority <" + priority + ">.");
      }
    }
  }

  // Save the current rule (assertion/antecedent) lhs variable.

  private void saveRuleVarLhs(String varRef) {
    if (varRef != null) {
      myRuleVarLhs = varRef.trim();
    }
  }

  // Save the current rule (assertion/antecedent) operator.

  private void saveRuleOperator(String op) {
    myRuleOp = op;
  }

  // Save the current rule (assertion/antecedent) datatype/rhs value.

  private void saveRuleValue(String dataType, String value) {
    myRuleVal = value;
    myRuleValType = dataType;
  }

  // Save the weight for an antecedent clause.

  private void saveRuleAntecedentWeight(Attributes att) {
    if (att != null) {
      String weightString = att.getValue("value");
      if (weightString != null) {
        myRuleAntWeight = Double.valueOf(weightString.trim()).doubleValue();
      }
    }
  }

  // Save a String parm for a sensor/effector call.

  private void saveRuleParm(String value) {
    myRuleParms.addElement(value);
  }

  // Save the ruleLabel and priority info for the conditional rule.

  private void saveRulCond(Attributes att) throws AbleParException {
    resetRulInfo();
    resetParmList();
    if (att != null) {
      saveRuleLabel(att.getValue("label"));
      saveRulePriority(att.getValue("priority"));
    }
  }

  // Restore the saved rule state and instantiate the conditional rule.

  private void xferRulCond() throws AbleParException {
    // Runs on the closing "then" tag, which makes it depend on the consequent having been
    // transferred before. myCnsClause is whatever xferRulCns or xferRulAssert last built, because
    // nothing resets it.
    myRuleSet.makeConditionalRule(myRuleLabel, myAntClauses, myCnsClause,
        myRulePriority);
  }

  // Reset the ruleAntClause info before parsing an antecedent.

  private void saveRulAnt() throws AbleParException {
    // Resets the lhs, operator, value, weight and parm list so that the next antecedent does not
    // inherit these from the previous clause; the label, priority and collected clauses are kept.
    resetAntInfo();
  }

  // Restore the saved antecedent to the ruleCondition.

  private void xferRulAnt() throws AbleParException {
    AbleAtom Xlhs = (AbleAtom) myRuleSet.getMemoryItem(myRuleVarLhs);
    AbleRuleCondition thisOp = new AbleRuleCondition(myRuleOp);
    AbleAtom Xrhs = null;
    AbleClause Xclause = null;
    Object[] Xparms = null;

    if (Xlhs == null) {
      throw new AbleParException("AbleXmlParser.xferRulAnt()", "Lhs <"
          + myRuleVarLhs + "> is not a known variable.");
    }

    // Instantiate the resulting antecedent clause.

    if (myRuleValType == "Name") {
      Xrhs = (AbleAtom) myRuleSet.getMemoryItem(myRuleVal);
      if (Xrhs == null) {
        Xrhs = new AbleAtom(myRuleVal, myRuleVal);
      }
      Xclause = new AbleClause(Xlhs, thisOp, Xrhs);
    } else if (myRuleValType.equals("Boolean")
        || myRuleValType.equals("Number")) {
      Xrhs = new AbleAtom(myRuleVal, myRuleVal); // ##### need boolean and quoted string logic
      Xclause = new AbleClause(Xlhs, thisOp, Xrhs);
    } else {
      // The parameters stay strings, in the order they were tokenized from the attribute.
      Xparms = new Object[myRuleParms.size()];
      for (int i = 0; i < myRuleParms.size(); i++) {
        Xparms[i] = myRuleParms.elementAt(i); // ### need to handle boolean parms
      }
      Xclause = new AbleClause(Xlhs, thisOp, myRuleSet, myRuleVal, Xparms);
    }
    // The weight defaults to 1.0 and a weight element can override it; the value is set on each
    // clause.
    Xclause.setClauseWeight(myRuleAntWeight);
    // Clauses build up across each antecedent end tag until saveRulCond or saveRulAssert starts
    // the next rule and flushes the vector.
    myAntClauses.addElement(Xclause);
  }

  private void saveRulCns() throws AbleParException {
    // Only the value and the parm list are cleared. The lhs, operator and weight carry over until
    // a varRef element sets them again.
    resetClauseInfo();
    resetParmList();
  }

  private void xferRulCns() throws AbleParException {
    AbleAtom Xlhs = (AbleAtom) myRuleSet.getMemoryItem(myRuleVarLhs);
    AbleAtom Xrhs = null;
    Object[] Xparms = null;
    if (Xlhs == null) {
      throw new AbleParException("AbleXmlParser.xferRulCns()", "Lhs <"
          + myRuleVarLhs + "> is not a known variable.");
    }
    // Reference comparison against the "Name" literal, the same as in xferRulAssert; token and
    // variableValue elements set that literal, so a categorical token or variable reference takes
    // this branch.
    if (myRuleValType == "Name") {
      Xrhs = (AbleAtom) myRuleSet.getMemoryItem(myRuleVal);
      if (Xrhs == null) {
        Xrhs = new AbleAtom(myRuleVal, myRuleVal);
      }
      myCnsClause = new AbleConsequentClause(Xlhs, Xrhs);
    } else if (myRuleValType.equals("Boolean")
        || myRuleValType.equals("Number")) {
      Xrhs = new AbleAtom(myRuleVal, myRuleVal); // ##### need boolean and quoted string logic
      myCnsClause = new AbleConsequentClause(Xlhs, Xrhs);
    } else if (myRuleValType.equals("CallName")) {
      // The effector has to have been declared beforehand by an effectorItem element.
      if (myRuleSet.effectorNameIsUnused(myRuleVal)) {
        throw new AbleParException("AbleXmlParser.xferRulCns()", "Effector <"
            + myRuleVal + "> is not a known effector.");
      }
      Xparms = new Object[myRuleParms.size()];
      for (int i = 0; i < myRuleParms.size(); i++) {
        Xparms[i] = myRuleParms.elementAt(i); // ##### need Boolean parm  handling
      }
      myCnsClause = new AbleConsequentClause(Xlhs, (AbleEffectorManager) myRuleSet, myRuleVal, Xparms);
    } else {
      throw new AbleParException("AbleXmlParser.xferRulCns()",
          "Rhs: Unknown data type for consequent rhs: <" + myRuleVal + "> ");
    }
  }

  // Reset the optInfo save-area  to the rules DTD defaults.

  private void resetOptInfo() {
    myInferenceMethod = AbleRuleSet.FORWARD_CHAIN;
  }

  // Reset the varInfo save-area  to the rules DTD defaults.

  private void resetVarInfo() {
    myVariableName = "";
    myVariableBooleanValue = false;
    myVariableContinuousLo = 0.0;
    myVariableContinuousHi = 0.0;
    myVariableNumericValue = 0.0;
    myVariableCategoricalValue = new Hashtable<String, Object>();
  }

  // Reset the rulInfo save-area to the rules DTD defaults.

  private void resetRulInfo() {
    myRuleAntWeight = 1.0;
    myRuleLabel = "";
    myRulePriority = 1.0;
    myRuleOp = "Unknown";
    myRuleVal = "";
    myRuleValType = "Unknown";
    myRuleVarLhs = "";
    // The vector is emptied in place rather than replaced, so any object that kept a reference to
    // it sees it emptied too.
    myAntClauses.removeAllElements(); // Note, not re-initialized but flushed
  }

  // Reset the rulVals in preparation for starting a new clause and/or consequent.

  private void resetAntInfo() {
    myRuleAntWeight = 1.0;
    myRuleOp = "Unknown";
    myRuleVal = "";
    myRuleValType = "Unknown";
    myRuleVarLhs = "";
    myRuleParms.removeAllElements();
  }

  // Reset the rulVals in preparation for starting a new consequent.

  private void resetClauseInfo() {
    myRuleVal = "";
    myRuleValType = "Unknown";
  }

  // Reset the ParmList in prep for parsing.

  private void resetParmList() {
    myRuleParms.removeAllElements();
  }

  /**
   * Allow users to run the XML reader standalone.
   * 
   * @param args
   *          String[] Arguments
   */
  
  public static void main(String[] args) {
    String arg = "";
    String dataFileName = "able.xml"; // default file name

    // A blank argument falls back to able.xml.
    if (args.length >= 1) {
      arg = args[0];
      if ((arg != null) && (arg.trim().length() != 0)) {
        dataFileName = arg.trim();
      }
    }

    try {
      (new AbleXmlParser()).runTests(dataFileName);
      // Exit is called only on success. If an exception escapes, the message is printed and main
      // returns normally.
      System.exit(0);
    } catch (Throwable e) {
      System.out.println("AbleXmlParser.main(): caught exception: " + e);
      e.printStackTrace();
    }
  }

  /**
   * 
   * @param systemId
   *          String Java identifier for the name of the data source
   */
  public void runTests(String systemId) {
    try {
      AbleRuleSet rs = new AbleRuleSet();

      // Suppress the parse and runtime trace.
      AbleParTrace parseTracer = rs.getBaseTraceObject();
      AbleParTrace runtimeTracer = rs.getInfrTraceObject();
      AbleParTrace fatalTracer = new AbleParTrace();

      parseTracer.setActive(false);
      parseTracer.setBatch(true);
      runtimeTracer.setActive(false);
      runtimeTracer.setBatch(true);
      fatalTracer.setActive(false);
      fatalTracer.setBatch(true);

      // The fatal tracer is inactive, so no parse trace is written; parse errors still reach the
      // console through the handlers.
      instantiateFrom(systemId, rs, fatalTracer, false);
      
      System.out.println(rs.rlString());
      System.out.println(rs.xmlString());
      
    } catch (Exception e) {
      System.out.println("AbleXmlParser.runTests(): Caught nasty exception: "
          + e);
      e.printStackTrace();
    }
  }

} // end of class AbleXmlParser
