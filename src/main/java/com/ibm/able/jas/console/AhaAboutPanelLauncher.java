package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.platform.AbleEServerAgent;
import com.ibm.ui.framework.DataBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.agent.service.naming.NamingException;

/**
 * Shows an agent's About panel, taking its flow, bean and panel names from entries 3 to 5 of the
 * customizer info.
 */
public class AhaAboutPanelLauncher extends AhaRemotePanelLauncher
{
    /**
     * Constructor.
     * 
     * @param agentRMIRef The agent to start the panel for.
     * @param domainDesc The description of the domain the agent is in.
     */
    public AhaAboutPanelLauncher( AbleEServerAgent agentRMIRef, AhaDomainDescription domainDesc )
    {
        super( agentRMIRef, domainDesc );
    }

    /**
     * <p/>
     * Loads an AUI data bean (instance of DataBean) to be used by the aui flow.
     * The agent's RMI customizer usually supplies information about the data bean
     * as well as its serialized bytes. The aui data bean name and related AUIML are
     * needed to fully display the panel. The data bean itself is needed in order to
     * transmit changes back to the agent.
     * </p>
     * 
     * @throws AbleException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @Override
    public void loadDataBean( )
    throws AbleException, ClassCastException, IllegalAccessException, InstantiationException,
           IOException, ClassNotFoundException, AhaNoRemotePanelException, NamingException, RemoteException
    {
        /* NLS Message constants */
        final String AHA_NO_REMOTE_PANEL = "The agent doesn't have an About panel.";

        DataBean deserializedDataBean = null;
        String[] customizerInfo = m_agent.getCustomizerInfo();

        // check for null which indicates no customizer
        if ( customizerInfo == null || customizerInfo.length < 6 || customizerInfo[3] == null )
        {
            // The length check keeps indexes 4 and 5 in range, but only index 3 is tested for
            // null, so the bean and panel names may still be null.
            throw new AhaNoRemotePanelException( AHA_NO_REMOTE_PANEL );
        }

        // entries 3 to 5 hold the About flow, data bean and panel names
        m_auimlName     = customizerInfo[3];
        m_dataBeanName  = customizerInfo[4];
        m_panelName     = customizerInfo[5];

        byte[] about = m_agent.getAboutDataBean();

        // need to deserialize an instance of the aui data bean to get 
        // the agent's state into the gui
        deserializedDataBean = ( DataBean ) new AhaDataBeanDeserializer( new ByteArrayInputStream( about ), m_loader ).readObject();
        m_dataBean = deserializedDataBean;

        // A null from the stream falls back to a new instance of the named class, which needs a
        // public no-arg constructor and holds only default state, not the agent's.
        if ( m_dataBean == null )
        {
            m_dataBean = ( DataBean ) m_loader.loadClass( m_dataBeanName ).newInstance();
        }
    }
}
