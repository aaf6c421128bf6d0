package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.platform.AbleEServerAgent;
import com.ibm.able.platform.AbleRemotePanelDataBean;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.agent.service.naming.NamingException;

/**
 * Fetches an agent's customizer panel description and its data bean from the agent server, then
 * shows the panel.
 */
public class AhaRemotePanelLauncher
{

	AbleEServerAgent m_agent = null;
	String m_auimlName = null;
	String m_dataBeanName = null;
	String m_panelName = null;
	DataBean m_dataBean = null;
	AhaCustomizerCancelListener m_cancelListener = new AhaCustomizerCancelListener();
	AhaDomainDescription m_domainDesc = null;
	ClassLoader m_loader = null;


	public AhaRemotePanelLauncher(AbleEServerAgent agent, AhaDomainDescription domainDesc)
	{
		m_domainDesc = domainDesc;
		m_agent = agent;
		// One loader is used by both the deserializer and the UserTaskManager, so the bean's class
		// and the panel's classes come from the same place.
		m_loader = new AhaRemotePanelClassLoader(m_agent, m_domainDesc);
	}

	/**
	  * Load the databean from the agent server 
	  * (so that it has loaded data before actually display the panel
	  *
	  * @throws AbleException Any ABLE Exception
	  * @throws ClassCastException Object is not a DataBean
	  * @throws IllegalAccessException Either DataBean does not have a default constructor or it is not accessable.
	  * @throws InstantiationException Could not create an instance of the DataBean
	  * @throws IOException The serialized DataBean could not be read
	  * @throws ClassNotFoundException The DataBean class could not be found
	  * @throws AhaNoRemotePanelException An ABLE agent does not have remote panel data bean
	  * @throws RemoteException A remote exception occurred
	  * @throws NamingException An exception occurred looking up a service from the JAS
	  */
	public void loadDataBean()
		throws 
			AbleException,
			ClassCastException,
			IllegalAccessException,
			InstantiationException,
			IOException,
			ClassNotFoundException,
			AhaNoRemotePanelException,
			NamingException,
			RemoteException
	{
		//get name
		String[] saTmp = null;

		//obtain array of description strings for new panel
		saTmp = m_agent.getCustomizerInfo();
		//if there is no customizer panel
		if (saTmp == null)
		{
			//throw exception
			throw new AhaNoRemotePanelException("The agent doesn't have a customizer panel.");
		}
		// getCustomizerInfo must return at least three entries in this order: AUIML name, data
		// bean class name, panel name. With fewer entries this throws
		// ArrayIndexOutOfBoundsException.
		m_auimlName = saTmp[0];
		m_dataBeanName = saTmp[1];
		m_panelName = saTmp[2];
		//obtain serialized DataBean
		byte[] bt = m_agent.getCustomizerDataBean();
		//create inputstream of that
		ByteArrayInputStream input = new ByteArrayInputStream(bt);
		//create input object stream
		AhaDataBeanDeserializer is = new AhaDataBeanDeserializer(input, m_loader);
		// deserialize the object
		m_dataBean = (DataBean) is.readObject();
		// If the serialized bean is null, a fresh instance is made with its no-argument
		// constructor, using the class name from getCustomizerInfo.
		if (m_dataBean == null)
		{
			
			m_dataBean = (DataBean) m_loader.loadClass(m_dataBeanName).newInstance();		
		}
	}



	/**
	  * Display the agent's customizer panel
	  *
	  * @param utm the task manager 
	  *
	  * @throws TaskManagerException The panel could not be displayed
	  * @throws Exception Other exception happened
	  */
	public void displayPanel(UserTaskManager utm) 
		throws TaskManagerException,
		Exception
	{
		UserTaskManager panelUTM = null;
		// loadDataBean must succeed first, or m_dataBean is still null here.
		if (m_dataBean == null)
		{
			throw (new Exception("Have to call AhaRemotePanelLauncher.loadRemotePanel() before calling displayPanel()."));
		}
		try
		{
			panelUTM = new UserTaskManager(
				m_auimlName,
				null,
				m_panelName,
				new DataBean[] { m_dataBean },
				null,
				utm,
				m_loader);
			
			if (implementsTaskActionListener(m_dataBean))
			{
				panelUTM.addCommitListener((TaskActionListener) m_dataBean);
				panelUTM.addCancelListener((TaskActionListener) m_dataBean);
				panelUTM.addTaskActionListener((TaskActionListener) m_dataBean);
			}
			
			// Reset on every display so that wasCanceled reports only this invocation.
			m_cancelListener.setCanceled(false);
			panelUTM.addCancelListener(m_cancelListener);
			if (this.implementsAbleRemotePanelDataBean(m_dataBean))
			{
				((AbleRemotePanelDataBean) m_dataBean).setUTM(panelUTM);
			}
			// The bean loads after its listeners and UTM are set and before invoke, so the panel
			// opens with its data.
			m_dataBean.load();
			panelUTM.invoke();
			AhaTrace.logInformation("AhaRemotePanelLauncher.displayPanel: user exited customize panel.");
		}
		catch (TaskManagerException e)
		{
			AhaTrace.logError("AhaRemotePanelLauncher() ERROR: couldn't display panel." + e.toString());
			throw (e);
		}
	}

	public boolean wasCanceled()
	{
		return m_cancelListener.wasCanceled();
	}

	/**
	 * Only interfaces the bean's own class declares count. An interface inherited from a
	 * superclass or a superinterface gives false.
	 */
	private boolean implementsTaskActionListener(DataBean dataBean)
	{
		Class[] classes = dataBean.getClass().getInterfaces();

		for (int nIndex = 0; nIndex < classes.length; nIndex++)
		{
			if (classes[nIndex] == TaskActionListener.class)
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * The same direct-interface check as implementsTaskActionListener.
	 */
	protected boolean implementsAbleRemotePanelDataBean(DataBean dataBean)
	{
		Class[] classes = dataBean.getClass().getInterfaces();

		for (int nIndex = 0; nIndex < classes.length; nIndex++)
		{
			if (classes[nIndex] == com.ibm.able.platform.AbleRemotePanelDataBean.class)
			{
				return true;
			}
		}
		return false;
	}

	public DataBean getDataBean()
	{
		return m_dataBean;
	}


}
