package com.ibm.able.platform.agents;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides essentionally a data structure to hold the components
 * of the FIPA ACL. It implements no functional methods outside of the
 * data access behaviour.
 *
 * This class is serializable in its entirety.
 *
 * @see java.io.Serializable
 */
public class FipaAclMessage implements Serializable {
    /**
     * Serialized form identifier. Messages serialized with a different value cannot be read back.
     */
    final static long serialVersionUID = 1999020800000000001L;

    // Declare internal fields
    private int myMessageType = Fipa.MtUnknownId;
    private Object myContent = null;
    /**
     * Every String field starts as "" and its setter turns null into "". toString depends on this
     * when it calls trim() without a null check.
     */
    private String myConversationId = "";
    /**
     * The envelope is never null. setEnvelope replaces null with an empty table.
     */
    private Hashtable myEnvelope = new Hashtable();
    private String myInReplyTo = "";
    private String myLanguage = "";
    private String myOntology = "";
    private String myProtocol = "";
    /**
     * reply-by is the only field besides content that may be null. toString leaves it out when it
     * is null.
     */
    private Calendar myReplyBy = null;
    private String myReplyWith = "";
    /**
     * The receiver list is never null. setReceiver replaces null with an empty vector.
     */
    private Vector myReceiver = new Vector();
    private String mySender = "";

    /**
     * Return a new empty agent message.
     *
     * @param msgType The type of message being created. This must be a legal
     * message type code (2000 to 2020).
     *
     * @exception IllegalArgumentException If the message type provided is not
     * a recognized ACL type.
     */
    public FipaAclMessage(int msgType)
        throws IllegalArgumentException {
        super();
        // The type is checked once at construction. setMessageType is private, so the type cannot
        // change afterwards.
        this.setMessageType(msgType);
    }

    /**
     * Helper method that returns the actual field containing the message type.
     *
     * @return int The actual message type.
     */
    public int getMessageType() {
        return myMessageType;
    }

    /**
     * Mutator method to set the message type.
     *
     * This method must guarantee that the message type is a legal ACL
     * type code. If it is not, an IllegalArgumentException must be thrown.
     *
     * @param msgType int The new message type.
     *
     * @exception IllegalArgumentException Thrown if the code is not a recognized
     * ACL type.
     */
    private synchronized void setMessageType(int msgType)
        throws IllegalArgumentException {
        // Only codes 2000 to 2020 inclusive are accepted. Any other value throws, and no field is
        // changed.
        switch (msgType) {
            case Fipa.MtUnknownId :
            case Fipa.MtAcceptProposalId :
            case Fipa.MtAgreeId :
            case Fipa.MtCancelId :
            case Fipa.MtCfpId :
            case Fipa.MtConfirmId :
            case Fipa.MtDisconfirmId :
            case Fipa.MtFailureId :
            case Fipa.MtInformId :
            case Fipa.MtInformIfId :
            case Fipa.MtInformRefId :
            case Fipa.MtNotUnderstoodId :
            case Fipa.MtProposeId :
            case Fipa.MtQueryIfId :
            case Fipa.MtQueryRefId :
            case Fipa.MtRefuseId :
            case Fipa.MtRejectProposalId :
            case Fipa.MtRequestId :
            case Fipa.MtRequestWhenId :
            case Fipa.MtRequestWheneverId :
            case Fipa.MtSubscribeId :
                myMessageType = msgType;
                break;
            default :
                throw new IllegalArgumentException(
                    Able.NlsMsg(1000, new Object[]{new Integer(msgType)}));
        }

        return;
    }

    /**
     * This returns the actual content of the ACL message. Note that it
     * may not actually be true that the returned object is the content
     * encoded in some manner such as a string or serialized object.
     * As a result, the object returned may actually be some other object
     * required by an internal Able mechanism, such as a an AbleEvent.
     *
     * @return java.lang.Object The content of the ACL message.
     */
    public Object getContent() {
        return myContent;
    }

    /**
     * Sets the content of the current ACL message. No attempt is made
     * to ensure the content is necessarily a legal agent-communicable
     * object. This enables an agent to use arbitrary objects internally
     * for ACL processing if required.
     *
     * @param msg Object The new content object.
     */
    public void setContent(Object msg) {
        // Content may be any object, including null. toString leaves out a null content.
        myContent = msg;
        return;
    }

    /**
     * This returns the conversation-id token from the message.
     *
     * @return java.lang.String The value for the conversatin-id token.
     */
    public String getConversationId() {
        return myConversationId;
    }

    /**
     * Sets the conversation-id token to be carried with this message.
     *
     * @param conversationId java.lang.String The conversation-id token.
     */
    public void setConversationId(String conversationId) {
        if (conversationId == null)
            myConversationId = "";
        else
            myConversationId = conversationId;
        return;
    }

    /**
     * Returns the table of envelope directives in the message.
     *
     * @return java.util.Hashtable The envelope table.
     */
    public Hashtable getEnvelope() {
        // Returns the live table, so changes made by the caller change this message.
        return myEnvelope;
    }

    /**
     * Sets this message's envelope to the one provided.
     *
     * If this method is called with a null value, then a new empty
     * table is used.
     *
     * @param newEnvelope java.util.Hashtable The new envelope.
     */
    public void setEnvelope(Hashtable newEnvelope) {
        if (newEnvelope == null) {
            myEnvelope = new Hashtable();
        } else {
            // The table is kept by reference, unlike setReceiver, which stores a copy. Later
            // changes by the caller show up here.
            myEnvelope = newEnvelope;
        }
        return;
    }

    /**
     * This returns the contents of the in-reply-to field.
     *
     * @return java.lang.String The contents of the field.
     */
    public String getInReplyTo() {
        return myInReplyTo;
    }

    /**
     * Sets the contents of the in-reply-to field to the value provided.
     *
     * If the null object is passed, then the resulting string is empty.
     *
     * @param ref java.lang.String The new contents of the field.
     */
    public void setInReplyTo(String ref) {
        if (ref == null)
            myInReplyTo = "";
        else
            myInReplyTo = ref;
        return;
    }

    /**
     * This returns the value in the language field.
     *
     * @return java.lang.String The value for the field.
     */
    public String getLanguage() {
        return myLanguage;
    }

    /**
     * Sets the language field to the value provided.
     *
     * If a null string is passed, then an empty string is used.
     *
     * @param lang java.lang.String The new contents of the field.
     */
    public void setLanguage(String lang) {
        if (lang == null)
            myLanguage = "";
        else
            myLanguage = lang;
        return;
    }

    /**
     * This returns the value of the ontology field.
     *
     * @return java.lang.String The value of the field.
     */
    public String getOntology() {
        return myOntology;
    }

    /**
     * Sets the value of the ontology field to the one given.
     *
     * If a null string is passed, then an empty string is used.
     *
     * @param ont java.lang.String The new contents of the field.
     */
    public void setOntology(String ont) {
        if (ont == null)
            myOntology = "";
        else
            myOntology = ont;
        return;
    }

    /**
     * Returns the value of the protocol field.
     *
     * @return java.lang.String The value fo the field.
     */
    public String getProtocol() {
        return myProtocol;
    }

    /**
     * Sets the contents of the protocol field.
     *
     * If a null string is passed, then an empty string is used.
     *
     * @param protocol java.lang.String The new contents of the field.
     */
    public void setProtocol(String protocol) {
        if (protocol == null)
            myProtocol = "";
        else
            myProtocol = protocol;
        return;
    }

    /**
     * This returns the value of the reply-by field.
     *
     * @return java.util.Calendar The value of the field.
     */
    public Calendar getReplyBy() {
        return myReplyBy;
    }

    /**
     * This sets the reply-by field to be the current value provided.
     *
     * @param by java.util.Calendar The new value of the field.
     */
    public void setReplyBy(Calendar by) {
        myReplyBy = by;
        return;
    }

    /**
     * This returns the contents of the reply-with field.
     *
     * @return java.lang.String The contents of the field.
     */
    public String getReplyWith() {
        return myReplyWith;
    }

    /**
     * This sets the reply-with field to be the value given.
     *
     * If a null string is passed, then an empty string is used.
     *
     * @param ref java.lang.String The new contents of the field.
     */
    public void setReplyWith(String ref) {
        if (ref == null)
            myReplyWith = "";
        else
            myReplyWith = ref;
        return;
    }

    /**
     * This returns the receiver element of the ACL message.
     *
     * @return java.util.Vector The results of the receiver element.
     */
    public Vector getReceiver() {
        // Returns the live vector. Callers that change it change this message's receivers.
        return myReceiver;
    }

    /**
     * This sets the receivers for the ACL message. A copy of the
     * given vector is stored.
     *
     * If null is passed to this method, then the result is the
     * empty list.
     *
     * @param newRcvrs java.util.Vector The new receivers.
     */
    public void setReceiver(Vector newRcvrs) {
        if (newRcvrs == null)
            myReceiver = new Vector();
        else
            myReceiver = (Vector)newRcvrs.clone();
        return;
    }

    /**
     * This returns the sender token from the ACL message.
     *
     * @return java.lang.String The contents of the sender token.
     */
    public String getSender() {
        return mySender;
    }

    /**
     * This sets the contents of the sender token.
     *
     * @param newSender java.lang.String The new element contents.
     */
    public void setSender(String newSender) {
        if (newSender == null)
            mySender = "";
        else
            mySender = newSender;
        return;
    }

    /**
     * Prints out a summary of this message in FIPA ACL format.
     *
     * @return java.lang.String The message summary.
     */
    public String toString() {

        String msg = "";
        String key = null;
        Enumeration elements;

        // Temp variables for time formatting
        String mnth;
        String day;
        String hour;
        String minute;
        String second;
        String millisec;

        // Start generating the message
        msg += "(";

        // Fill in the message type
        msg += Fipa.MessageType(myMessageType) + " ";

        // Fill in the sender
        if (mySender.trim().length() != 0)
            msg += ":sender " + mySender + " ";

        // Fill in the receiver
        if (!myReceiver.isEmpty()) {
            elements = myReceiver.elements();
            // One receiver is written bare. Two or more are wrapped in parentheses, as in
            // ":receiver ( a b ) ".
            if (myReceiver.size() == 1) {
                msg += ":receiver " + myReceiver.firstElement() + " ";
            } else {
                msg += ":receiver ( ";
                while (elements.hasMoreElements()) {
                    msg += elements.nextElement() + " ";
                }
                msg += ") ";
            }
        }

        // Fill in the content
        if (myContent != null) {
            // Content is rendered with its own toString, so an AbleEvent or other internal object
            // appears in whatever form it produces.
            msg += ":content " + myContent + " ";
        }

        // Fill in the reply-with
        if (myReplyWith.trim().length() != 0)
            msg += ":reply-with " + myReplyWith + " ";

        // Fill in the reply-by
        if (myReplyBy != null) {
            // Calendar.MONTH counts from zero, hence the +1. Each part gets "00" in front and then
            // keeps only its last digits. March gives "003", which becomes "03".
            mnth = "00" + Integer.toString(myReplyBy.get(Calendar.MONTH) + 1);
            day = "00" + Integer.toString(myReplyBy.get(Calendar.DAY_OF_MONTH));
            hour = "00" + Integer.toString(myReplyBy.get(Calendar.HOUR_OF_DAY));
            minute = "00" + Integer.toString(myReplyBy.get(Calendar.MINUTE));
            second = "00" + Integer.toString(myReplyBy.get(Calendar.SECOND));
            millisec =
                "00" + Integer.toString(myReplyBy.get(Calendar.MILLISECOND));

            msg += ":reply-by ";
            // The year is written without padding, so years before 1000 give a shorter timestamp.
            msg += Integer.toString(myReplyBy.get(Calendar.YEAR));
            msg += mnth.substring(mnth.length() - 2);
            msg += day.substring(day.length() - 2);
            msg += "T";
            msg += hour.substring(hour.length() - 2);
            msg += minute.substring(minute.length() - 2);
            msg += second.substring(second.length() - 2);
            // Milliseconds keep three digits, so 7 becomes "007". 15 March 2000 at 09:30:05.007 is
            // written as 20000315T093005007.
            msg += millisec.substring(millisec.length() - 3);
            msg += " ";
        }

        // Fill in the in-reply-to
        if (myInReplyTo.trim().length() != 0)
            msg += ":in-reply-to " + myInReplyTo + " ";

        // Generate the envelope
        msg += ":envelope ";
        // The envelope is always written, even when it is empty. An empty one gives ":envelope ()
        // ".
        msg += "(";
        if (!myEnvelope.isEmpty()) {
            elements = myEnvelope.keys();
            while (elements.hasMoreElements()) {
                // Envelope keys and values must be Strings, or the casts throw ClassCastException.
                // The order of the pairs follows the Hashtable enumeration and is not fixed.
                key = (String) elements.nextElement();
                msg += "(" + key + " \"" + (String) myEnvelope.get(key) + "\") ";
            }
        }
        msg += ") ";

        // Fill in the language
        if (myLanguage.trim().length() != 0)
            msg += ":language " + myLanguage + " ";

        // Fill in the ontology
        if (myOntology.trim().length() != 0)
            msg += ":ontology " + myOntology + " ";

        // Fill in the protocol
        if (myProtocol.trim().length() != 0)
            msg += ":protocol " + myProtocol + " ";

        // And the conversation id
        if (myConversationId.trim().length() != 0)
            msg += ":conversation-id " + myConversationId + " ";

        // Finalize the string and return
        msg += ")";

        return msg;
    }

    /**
     * This returns a detailed debug representation of the object.
     * It includes all internal variables and other debugging details.
     *
     * @return java.lang.String Contains a description of this object
     * sufficient for debugging.
     */
    public String debugString() {

        String indent = "";
        String nl = "\n";
        String myName = this.getClass().getName();
        String rc = "";
        int i;

        for (i = 0; i < Able.IndentLevel; i++)
            indent += " ";
        // Same shared indent counter as in other debug dumps. It is raised while this object's
        // lines are built and lowered before returning.
        Able.IndentLevel += 2;

        rc = "";
        // Object.toString here gives the class name and hash code, which identifies this instance
        // in the dump.
        rc += super.toString() + nl;
        rc += indent + myName + "---------------------------" + nl;
        rc +=
            indent
                + "  MessageType    : \t"
                + Fipa.MessageType(myMessageType)
                + nl;
        rc += indent + "  Content        : \t" + myContent + nl;
        rc += indent + "  ConversationId : \t" + myConversationId + nl;
        rc += indent + "  Envelope       : \t" + myEnvelope + nl;
        rc += indent + "  InReplyTo      : \t" + myInReplyTo + nl;
        rc += indent + "  Language       : \t" + myLanguage + nl;
        rc += indent + "  Ontology       : \t" + myOntology + nl;
        rc += indent + "  Protocol       : \t" + myProtocol + nl;
        rc += indent + "  ReplyBy        : \t" + myReplyBy + nl;
        rc += indent + "  ReplyWith      : \t" + myReplyWith + nl;
        rc += indent + "  Receiver       : \t" + myReceiver + nl;
        rc += indent + "  Sender         : \t" + mySender + nl;
        rc += indent + "--End " + myName + "---------------------------" + nl;

        Able.IndentLevel -= 2;

        return rc;
    }

    /**
     * The Able copyright method.
     *
     * @return java.lang.String A representation of the Able copyright string.
     */
    public static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2000.";
    }
}
