/*
 * Backs a panel for answering one agent's situation report. Callers set the report, the domain
 * description and the task manager first, and the owner frame if one is wanted. load() copies the
 * report's details into string properties the panel binds to and builds the list of possible
 * responses. save() finds the situation response whose text matches the chosen one, records it on
 * the report, and sends the report through the domain's agent-logging service. It then shows
 * either an error dialog or a short status message.
 */
package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AbleSecureKey;
import com.ibm.able.platform.AgentLoggingException;
import com.ibm.able.platform.AgentLoggingService;
import com.ibm.as400.opnav.UIServices;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.Date;

import javax.agent.service.naming.NamingException;

import org.jagent.service.DefaultServiceRoot;

public class AhaRespondBean implements DataBean, TaskActionListener 
{
	private String m_srequestFrom;
	private String m_srequestSent;
	private String m_srequestSystem;
	private String m_srequestSeverity;
	private String m_srequestType;
	private String m_srequestAutomationLevel;
	private String m_srequestProblem;
	private String m_srequestResponses;
	
	/**
	 * Choices for the responses field, one per situation response. Display text and value are both
	 * the resolved response text. Filled by load().
	 */
	private ValueDescriptor[] m_cdrequestResponses;	
	
	/**
	 * Reset to false by every load(); save() does not read it.
	 */
	private boolean m_btakeActionCheckBox;
	
	/**
	 * Set through setUTM; save() uses it as the parent of the error dialog.
	 */
	private UserTaskManager m_utm;
	private AhaDomainDescription domainDesc;
	/**
	 * The situation report shown and answered; load() and save() both dereference it, so it must
	 * be set before either runs.
	 */
	private AbleAgentSituationReport asr;
	/**
	 * Owner frame for the status message that save() shows on success.
	 */
	private Frame	m_owner = null;
	
	
	public void setOwnerFrame(Frame owner)
	{
		m_owner = owner;
	}
	
	public String getrequestFrom()
	{
		return m_srequestFrom;
	}
	public void setrequestFrom(String value) throws IllegalUserDataException
	{
		m_srequestFrom = value;
	}

	public String getrequestSent()
	{
		return m_srequestSent;
	}
	public void setrequestSent(String value) throws IllegalUserDataException
	{
		m_srequestSent = value;
	}

	public String getrequestSystem()
	{
		return m_srequestSystem;
	}
	public void setrequestSystem(String value) throws IllegalUserDataException
	{
		m_srequestSystem = value;
	}

	public String getrequestSeverity()
	{
		return m_srequestSeverity;
	}
	public void setrequestSeverity(String value) throws IllegalUserDataException
	{
		m_srequestSeverity = value;
	}

	public String getrequestType()
	{
		return m_srequestType;
	}
	public void setrequestType(String value) throws IllegalUserDataException
	{
		m_srequestType = value;
	}
	public String getrequestAutomationLevel()
	{
		return m_srequestAutomationLevel;
	}
	public void setrequestAutomationLevel(String value) throws IllegalUserDataException
	{
		m_srequestAutomationLevel = value;
	}
	public String getrequestProblem()
	{
		return m_srequestProblem;
	}
	public void setrequestProblem(String value) throws IllegalUserDataException
	{
		m_srequestProblem = value;
	}
	public String getrequestResponses()
	{
		return m_srequestResponses;
	}
	public void setrequestResponses(String value) throws IllegalUserDataException
	{
		m_srequestResponses = value;
	}

	public ValueDescriptor[] getrequestResponsesList()
	{
		return m_cdrequestResponses;
	}

	public boolean istakeActionCheckBox()
	{
		return m_btakeActionCheckBox;
	}
	public void settakeActionCheckBox(boolean value) throws IllegalUserDataException
	{
		m_btakeActionCheckBox = value;
	}


	/**
	 * Returns null, so no capabilities are declared.
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * No checks are made, so any values the panel sets are accepted.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
	}
	public void save() 
	{
		String errMsg = null;
		String myResponse;
		
		AbleMessageContainer responses[] = 
			asr.getSituation().getResponses();
		// The chosen text is compared case-insensitively with each resolved response. Only the
		// first match is recorded, and setting i to responses.length ends the loop. If nothing
		// matches, no response is recorded but the report is still sent.
		for (int i = 0; i < responses.length; i++){
			myResponse = AhaCommon.resolveString(responses[i]);
			if (myResponse.equalsIgnoreCase(m_srequestResponses)) {
				try {
					asr.setResponseTaken(responses[i]);
				} catch (Exception e) {
					// A failure to record the response is only logged; the answer is still sent
					// below.
					AhaTrace.logError("AhaRespondBean.save(): Error setting responseTaken: " + e);
				}
				i = responses.length;
			}
		}
		
		// The logging service is looked up by name in the domain's service root.
		AgentLoggingService aServ = (AgentLoggingService)
		getServiceRootFromDomainDesc().getService("agent-logging-service");
		AbleSecureKey devToken = null;
		try{
			// Only secure domains generate a key; otherwise null is passed with the report.
			if (domainDesc.getIsSecure()){
				devToken = domainDesc.mySecSppt.generateKey();
			}
			 aServ.answerAgentRequest(asr, devToken);
		}
		catch (AbleException e){
			// AbleExceptions may have MessageContainers with the info
			//needed to get something suitably localized.  But,
			//if there isn't a Message container, we'll pick the other.
			if (e.hasMessageContainer()){
				// The message container is preferred because it yields localized text; otherwise
				// the exception's localized message is used.
				errMsg = AhaCommon.resolveString(e.getMessageContainer());
			} else {
				errMsg = e.getLocalizedMessage();
		}
		} catch (AgentLoggingException e) {
			AhaTrace.logError("AhaRespondBean.save(): Error answering agent problem: " + e.getMessage());
			errMsg = e.getLocalizedMessage();
		} catch (NamingException e){
			AhaTrace.logError("AhaRespondBean.save(): Error creating Secure Key while answering agent problem: " + e.getMessage());
			errMsg = e.getLocalizedMessage();
		}
	    // errMsg is non-null only when one of the three catches ran. In that case the error text
	    // is formatted with the requesting agent and system as arguments 0 and 1.
	    if (errMsg != null){
	         String replacedErr2 = MessageFormat.format(AhaCommon.
			         getString("AHA_ERRORMSG_RESPONDTOREQUEST"), 
					 new Object[] {m_srequestFrom, m_srequestSystem});
	         // open error message
	         AhaDetailedMessage msg = new AhaDetailedMessage
			         (m_utm, replacedErr2, errMsg);
	         msg.invoke();
		 } else {
			 // On success the agent description fills argument 0 of the responded message.
			 String message = MessageFormat.format(AhaCommon.getString("AHA_MSG_RESPONDED"), //$NON-NLS-1$
					 new Object[] { asr.getAgentDescription()});
			 AhaDelayedStatus stat = new AhaDelayedStatus(
					 new UIServices(), m_owner, message, 2);
			 stat.updateStatus();
		 }
	}
	
	private DefaultServiceRoot getServiceRootFromDomainDesc(){
		return (DefaultServiceRoot)domainDesc.getDomainServiceRoot();
	}
	
	public void load()
	{
			Date tmpDate;
			// getTimeCreated() goes to Date(long), so it is read as milliseconds since the epoch
			// before the shared date format renders it.
			tmpDate = new Date(this.asr.getTimeCreated());
			m_srequestFrom = this.asr.getAgentDescription();
			m_srequestSent = AhaCommon.m_dateFmt.format(tmpDate);
			m_srequestSystem = this.asr.getSystemName();
			m_srequestSeverity = AhaCommon.resolveString(this.asr.getSituation().getSeverityLevelString());
			m_srequestType = AhaCommon.resolveString(asr.getSituation().getSituationType());
			m_srequestAutomationLevel = AhaCommon.getAutLvl(this.asr.getAutomationLevel());
			m_srequestProblem = AhaCommon.resolveString(this.asr.getSituation().getName());
			// The suggested response is preselected; save() later matches this field, as the panel
			// leaves it, against the situation's responses.
			m_srequestResponses = AhaCommon.resolveString(this.asr.getSuggestedResponse());
			AbleMessageContainer responses[] = 
				this.asr.getSituation().getResponses();
			// One descriptor per response; an empty responses array gives an empty choice list.
			m_cdrequestResponses = new ValueDescriptor[responses.length];
			for (int i = 0; i < responses.length; i++){
				m_cdrequestResponses[i] = 
				    new ValueDescriptor (
				    AhaCommon.resolveString(responses[i]),
				    AhaCommon.resolveString(responses[i]));
			}

			m_btakeActionCheckBox = false;
	}

	public void setUTM(UserTaskManager utm)
	{
		m_utm = utm;
	}
	
	/**
	 * Task action events are ignored.
	 */
	public void actionPerformed(TaskActionEvent m_tae) {
		
	}

	public void setDomainDescription(AhaDomainDescription dd)
	{
		this.domainDesc = dd;
	}

	public void setAbleAgentSituationReport(AbleAgentSituationReport myAsr){
		this.asr = myAsr;
	}
}
