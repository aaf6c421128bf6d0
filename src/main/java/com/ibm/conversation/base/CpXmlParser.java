/*
 * Reads a conversation-policy XML document into a CpStateMachine. loadDocument must run first: it
 * parses the document at the given URI into a DOM tree and keeps it in a field, and
 * initCpStateMachine does nothing while that field is null. initCpStateMachine clears the machine,
 * then sets the policy name, the roles and the initial state name, and builds one CpState for each
 * State element. A state's type is chosen from the child elements it holds, and that type decides
 * which transition elements are read and attached, each with the state's name as its source.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateTransition;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CpXmlParser
{
  /**
   * getElementsByTagName looks these names up by exact qualified element name. STATE_ID and
   * TRANSITION_NAME are read as attributes instead.
   */
  private final static String CHILD = "Child";
  private final static String CHILD_RETURN = "ChildReturn";
  private final static String CHILD_RETURN_TRANSITION = "ChildReturnTransition";
  private final static String CP_NAME = "Name";
  private final static String ENCODING = "Encoding";
  private final static String INITIAL_STATE = "IniStateName";
  private final static String LOAD_CHILD = "LoadChild";
  private final static String MESSAGE = "Message";
  private final static String PARENT = "Parent";
  private final static String POLICY = "Policy";
  private final static String RETURN = "Return";
  private final static String ROLE = "Role";
  private final static String ROLEMAP_ELEMENT = "RolemapElement";
  private final static String SCHEMA = "Schema";
  private final static String SEND_MESSAGE_TRANSITION = "SendMessageTransition";
  private final static String SENDER = "Sender";
  private final static String STATE = "State";
  private final static String STATE_ID = "StateId";
  private final static String TARGET = "Target";
  private final static String TIMEOUT = "Timeout";
  private final static String TIMEOUT_TRANSITION = "TimeoutTransition";
  private final static String TRANSITION_NAME = "TransitionName";

  /**
   * Only the two getters below return these values; nothing in this class uses them when parsing.
   */
  private static final String CPXML_VERSION =  "2.0";
  private static final String CPXML_SCHEMA_URI = "http://schemas.example/convsupport/ConversationPolicy2.0.xsd";

  public String getCpXmlSchemaUri()
  {
    return CPXML_SCHEMA_URI;
  }

  public String getCpXmlVersion()
  {
    return CPXML_VERSION;
  }

  /**
   * Settings applied to the DocumentBuilderFactory in loadDocument; setDeferredDOM is what gets
   * passed to setExpandEntityReferences.
   */
  private boolean setValidation = false;
  private boolean setNameSpaces = true;
  private boolean setDeferredDOM = true;
  /**
   * If parse throws, document keeps the previously loaded tree while docUri already holds the new
   * URI.
   */
  private String docUri = null;
  private Document document = null;

  public void loadDocument(String docUri) throws SAXException, IOException, ParserConfigurationException
  {
    this.docUri = docUri;

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    factory.setExpandEntityReferences(setDeferredDOM);
    factory.setValidating(setValidation);
    factory.setNamespaceAware(setNameSpaces);
    // never resolve external entities from the parsed document
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

    DocumentBuilder builder = factory.newDocumentBuilder();
    // parse(String) treats the argument as a URI to fetch, not as XML text.
    document = builder.parse(this.docUri);
  }

  /**
   *  Initialize the specified CpStateMachine with data from the CP XML Document
   *  to which this CpXmlParser is bound.
   *  @param machine The CpStateMachine to initialize.
   */
  public void initCpStateMachine(CpStateMachine machine)
  {
    if(document != null)
    {
      // Clearing first means a repeated call rebuilds the machine rather than adding roles and
      // states a second time.
      machine.clear();

      initCpName(machine);
      initRoles(machine);
      initInitialStateName(machine);
      initStates(machine);
    }
  }

  private boolean initCpName(CpStateMachine machine)
  {
    boolean gotName = false;
    // item(0) is null when there is no Name element, so the policy name is left unset and false is
    // returned; initCpStateMachine ignores that result.
    Element element = (Element)document.getElementsByTagName(CP_NAME).item(0);
    if(element != null)
    {
      machine.setPolicyName(XmlParsingUtils.getLeafText(element));
      gotName = true;
    }
    return gotName;
  }

  private void initRoles(CpStateMachine machine)
  {
    // Every Role element at any depth is added in document order, and duplicates are passed on
    // unchanged.
    NodeList nodes =  document.getElementsByTagName(ROLE);
    Element element = null;
    int length = nodes.getLength();
    for (int i = 0; i < length; i++)
    {
      element = (Element)nodes.item(i);
      machine.addRole(XmlParsingUtils.getLeafText(element));
    }
  }

  private void initInitialStateName(CpStateMachine machine)
  {
    // Needs an IniStateName element; getLeafText is given null otherwise.
    machine.setInitialStateName(XmlParsingUtils.getLeafText((Element)document.getElementsByTagName(INITIAL_STATE).item(0)));
  }

  private void initStates(CpStateMachine machine)
  {
    // getElementsByTagName searches at every depth, so nested State elements are collected as
    // well.
    NodeList stateElements =  document.getElementsByTagName(STATE);
    Element stateElement = null;
    CpState state = null;

    int length = stateElements.getLength();
    for (int i = 0; i < length; i++)
    {
      stateElement = (Element)stateElements.item(i);
      // newState gets its type from the element's contents before any fields are filled in.
      state = machine.newState(getStateTypeFromElement(stateElement));
      initState(stateElement, state, machine);
      // The state is added only after initState has filled in its name, timeout and transitions.
      machine.addState(state);
     }
  }

  // state types: 1 = send message, 2 = load child, 3 = return
  private static int getStateTypeFromElement(Element element)
  {
    // LoadChild is checked before Return, so a state holding both becomes IN_CHILD; one holding
    // neither stays NORMAL.
    int type = CpState.NORMAL;
    if(element.getElementsByTagName(LOAD_CHILD).getLength()>0)
    {
      type = CpState.IN_CHILD;
    }
    else if(element.getElementsByTagName(RETURN).getLength()>0)
    {
      type = CpState.TERMINAL;
    }
    return type;
  }

  // transition types: 1 = send message, 2 = child return, 3 = timeout
  private void initState(Element element, CpState state, CpStateMachine machine)
  {
    // The name must be set first, because each transition below copies it as its source name.
    initStateName(element, state);
    initTimeout(element, state);

    // Only the first TimeoutTransition is used, and it is added before the type-specific
    // transitions.
    NodeList timeoutTransitionElements = element.getElementsByTagName(TIMEOUT_TRANSITION);
    if(timeoutTransitionElements.getLength() > 0)
    {
      Element transitionElement = (Element)timeoutTransitionElements.item(0);
      CpStateTransition transition = machine.newTransition(CpStateTransition.TIMEOUT);
      initTimeoutTransition(transitionElement, transition);
      transition.setSourceName(state.getName());
      state.addTransition(transition);
    }

    // The type is read back from the state, which got it from getStateTypeFromElement.
    if(state.getType() == CpState.IN_CHILD)
    {
      NodeList loadChildElements = element.getElementsByTagName(LOAD_CHILD);
      if(loadChildElements.getLength() > 0)
      {
        Element loadChildElement = (Element)loadChildElements.item(0);
        initChildPolicyData(loadChildElement, state);
      }

      NodeList childReturnTransitionElements = element.getElementsByTagName(CHILD_RETURN_TRANSITION);
      int length = childReturnTransitionElements.getLength();
      for (int i = 0; i < length; i++)
      {
        Element transitionElement = (Element)childReturnTransitionElements.item(i);
        CpStateTransition transition = machine.newTransition(CpStateTransition.CHILD_RETURN);
        initChildReturnTransition(transitionElement, transition);
        transition.setSourceName(state.getName());
        state.addTransition(transition);
      }
    }
    else if(state.getType() == CpState.TERMINAL)
    {
      // Terminal states carry a return code and take no transitions other than the timeout.
      initReturnCode(element, state);
    }
    else
    {
      NodeList sendMessageTransitionElements = element.getElementsByTagName(SEND_MESSAGE_TRANSITION);
      int length = sendMessageTransitionElements.getLength();
      for (int i = 0; i < length; i++)
      {
        Element transitionElement = (Element)sendMessageTransitionElements.item(i);
        CpStateTransition transition = machine.newTransition(CpStateTransition.SEND_MESSAGE);
        initSendMessageTransition(transitionElement, transition);
        transition.setSourceName(state.getName());
        state.addTransition(transition);
       }
    }
  }

  private void initStateName(Element element, CpState state)
  {
    // getAttribute yields an empty string when StateId is missing.
    state.setName(element.getAttribute(STATE_ID));
  }

  private void initTimeout(Element element, CpState state)
  {
    NodeList timeoutElements = element.getElementsByTagName(TIMEOUT);
    if(timeoutElements.getLength() > 0)
    {
      // Only the first Timeout is read; its duration text is converted relative to the current
      // time.
      state.setTimeoutInMillis(XmlParsingUtils.millisFromDuration(XmlParsingUtils.getLeafText((Element)timeoutElements.item(0))));
    }
  }

  private void initReturnCode(Element element, CpState state)
  {
    // The return code is the value of the first child node of the first Return element.
    state.setReturnCode(element.getElementsByTagName(RETURN).item(0).getChildNodes().item(0).getNodeValue());
  }

  private void initChildPolicyData(Element element, CpState state)
  {
    // The child policy name is the value of the first child node of the first Policy element.
    state.setChildPolicyName(element.getElementsByTagName(POLICY).item(0).getChildNodes().item(0).getNodeValue());

    NodeList rolemapElements = element.getElementsByTagName(ROLEMAP_ELEMENT);
    for(int i=0;i<rolemapElements.getLength();i++)
    {
      Element rolemapElement = (Element)rolemapElements.item(i);
      // Each RolemapElement maps its Parent text to its Child text; both children must be present.
      state.setChildPolicyRole(XmlParsingUtils.getLeafText(
          (Element)rolemapElement.getElementsByTagName(PARENT).item(0)),
          XmlParsingUtils.getLeafText(
          (Element)rolemapElement.getElementsByTagName(CHILD).item(0)));
    }
  }

  private void initTimeoutTransition(Element element, CpStateTransition transition)
  {
    initTransitionName(element, transition);
    initTarget(element, transition);
  }

  private void initChildReturnTransition(Element element, CpStateTransition transition)
  {
    initTransitionName(element, transition);
    initTarget(element, transition);
    initChildReturnCode(element, transition);

    String name = transition.getName();
    // getAttribute gives an empty string when TransitionName is missing, so such a transition is
    // named after its ChildReturn text.
    if(name == null || name.length() == 0)
    {
      transition.setName(transition.getChildReturn());
    }
  }

  private void initSendMessageTransition(Element element, CpStateTransition transition)
  {
    initTransitionName(element, transition);
    initTarget(element, transition);
    initSender(element, transition);
    initMessage(element, transition);
  }

  private void initTransitionName(Element element, CpStateTransition transition)
  {
    transition.setName(element.getAttribute(TRANSITION_NAME));
  }

  private void initTarget(Element element, CpStateTransition transition)
  {
    // A Target element must be present, because getLeafText does not accept null.
    transition.setTargetName(XmlParsingUtils.getLeafText((Element)element.getElementsByTagName(TARGET).item(0)));
  }

  private void initSender(Element element, CpStateTransition transition)
  {
    transition.setSenderRole(XmlParsingUtils.getLeafText((Element)element.getElementsByTagName(SENDER).item(0)));
  }

  private void initChildReturnCode(Element element, CpStateTransition transition)
  {
    transition.setChildReturn(XmlParsingUtils.getLeafText((Element)element.getElementsByTagName(CHILD_RETURN).item(0)));
  }

  private void initMessage(Element element, CpStateTransition transition)
  {
    Element messageElement = (Element)element.getElementsByTagName(MESSAGE).item(0);
    String encoding = "any";
    String schema = "any";
    // Without a Message element, the description takes the wildcard "any" for encoding and schema.
    if(messageElement != null)
    {
      // When a Message element is present, it must contain both Encoding and Schema.
      encoding = XmlParsingUtils.getLeafText((Element)messageElement.getElementsByTagName(ENCODING).item(0));
      schema = XmlParsingUtils.getLeafText((Element)messageElement.getElementsByTagName(SCHEMA).item(0));
    }
    transition.setMessageDescription(new BasicMessageDescription(encoding,schema));
  }

}
