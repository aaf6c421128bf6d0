/*
 * Holds the user ID, password and usage text for a login panel in the UI framework. load resets
 * all three to empty strings, and verifyChanges rejects a blank ID or password before
 * authenticating through AhaGSSManager, keeping the returned principal as the user ID.
 * actionPerformed sets isOK once a "COMPLETE" command arrives, and getuserID hands out the ID only
 * after that.
 */
package com.ibm.able.jas.console;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

public class AhaLoginBean implements DataBean, TaskActionListener {

	private String m_sloginUsageText;
	private String m_suserID;
	private String m_spassword;
	private boolean isOK = false;


	/**
	 * Gives null until a "COMPLETE" action has been seen; nothing here sets isOK back to false.
	 */
	public String getuserID(){
		if (isOK) {
			return m_suserID;
	} else {
		return null;
				}
	}


	public void setuserID(String userID) throws IllegalUserDataException{
		m_suserID = userID;
	}

	public String getpassword(){
		return m_spassword;
	}
	public void setpassword(String password) throws IllegalUserDataException{
		m_spassword = password;
	}
	public Capabilities getCapabilities(){
		return null;
	}
	public void verifyChanges() throws IllegalUserDataException{
		if (m_suserID.equalsIgnoreCase("")) {
		throw new IllegalUserDataException(AhaCommon.getString("AHA_ERRORMSG_BLANK_USERID"));
		}

		if (m_spassword.equalsIgnoreCase("")) {
		throw new IllegalUserDataException(AhaCommon.getString("AHA_ERRORMSG_BLANK_PASSWD"));
		}

		// Authenticate the user ===========================

		try{
			AhaGSSManager authenticationService = new AhaGSSManager(m_suserID);
			String principal = authenticationService.authenticatePrincipal(m_spassword);

			if (principal == null) {
				throw new IllegalUserDataException(AhaCommon.getString("AHA_ERRORMSG_LOGIN_FAILED"));

			} else {
				// authentication succeeded
				m_suserID = principal;
			}
		} catch (Throwable e) {
			// Also catches the IllegalUserDataException thrown just above for a null principal, so
			// every authentication failure reaches the caller with the same login-failed message.
			throw new IllegalUserDataException(AhaCommon.getString("AHA_ERRORMSG_LOGIN_FAILED"));
		}

	}

	public void save(){
	}

	public void actionPerformed(TaskActionEvent event) {
	// compareTo == 0 means an exact, case-sensitive match; any other command leaves isOK
	// unchanged.
	if (event.getActionCommand().compareTo("COMPLETE") == 0) {
		isOK = true;	}
	}

	public String getloginUsageText(){
		return m_sloginUsageText;
	}
	public void setloginUsageText(String loginUsageText) throws IllegalUserDataException{
			m_sloginUsageText = loginUsageText;
	}
	public void load(){
		m_sloginUsageText = "";
		m_suserID = "";
		m_spassword = "";
	}

}
