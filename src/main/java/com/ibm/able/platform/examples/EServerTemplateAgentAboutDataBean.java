/*
 * Holds the about message shown on the about panel as a DataBean property named AboutMessage,
 * whose name matches the AboutMessage entry in the panel's resource bundle; the value is kept only
 * in this object.
 */
package com.ibm.able.platform.examples;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;

import java.io.Serializable;

public class EServerTemplateAgentAboutDataBean implements DataBean, Serializable
{
	
	private String m_sAboutMessage;
	
	/**
	 * Stores any string, including null, without checking it, although the signature allows
	 * IllegalUserDataException.
	 */
	public void setAboutMessage(String value) throws IllegalUserDataException {
		m_sAboutMessage = value;
	}
    public String getAboutMessage() {
	    return m_sAboutMessage;
	}

    public Capabilities getCapabilities()  {
       return null;
   }

    /**
     * Empty body, so every value passes validation; load and save likewise read and write nothing.
     */
    public void verifyChanges() throws IllegalUserDataException {
     
    }

    public void load()  {
    	
    }

    public void save() {
    	
    }

}
