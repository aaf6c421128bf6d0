/*
 * Holds the agent's cycle time as a double-valued DataBean property, kept only in this object,
 * because load, save and verifyChanges have empty bodies.
 */
package com.ibm.able.platform.examples;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;

import java.io.Serializable;

public class EServerTemplateAgentDataBean implements DataBean, Serializable
{
	/**
	 * Fixed serialization id, so serialized forms stay compatible while the class shape stays the
	 * same.
	 */
	static final long serialVersionUID = 2003071100000000001L;
	

	private double m_dcycleTime;

    public Capabilities getCapabilities()  {
       return null;
   }

    public void verifyChanges() throws IllegalUserDataException {
     
    }
    public double getcycleTime()
    {
    	return m_dcycleTime;
    	
    }

    /**
     * Accepts any double, including zero, negative values and NaN, with no range check.
     */
    public void setcycleTime(double value) throws IllegalUserDataException {
    	m_dcycleTime = value;
    }

    public void load()  {
    	
    }

    public void save() {
    	
    }

}
