package com.ibm.able.conversation;

import com.ibm.able.AbleBean;
import com.ibm.conversation.ConversationPolicyHandler;
import com.ibm.conversation.ConversationPolicyHandlerFactory;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.base.BasicCpStateMachine;
import com.ibm.conversation.base.CpXmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import com.ibm.able.Able;

/**
 * Implementation of {@link ConversationPolicyHandlerFactory}.  The repository
 * path names a directory where all conversation policy descriptions (XML)
 * and supporting layout files reside.  
 * Each policy description is loaded and parsed by {@link #init()}.
 */
public class AbleConversationPolicyHandlerFactory extends AbleOwned implements ConversationPolicyHandlerFactory {
	/**
	 * Property sheet key for the {@link CpStateMachine}.
	 */
	public static final String STATE_MACHINE = "StateMachine";

	/**
	 * Property sheet key for the CP file name.
	 */
	public static final String CP_PATH_NAME = "CpPathName";

	/**
	 * Property sheet key for the layout file name.
	 */
	public static final String LAYOUT_PATH_NAME = "LayoutPathName";

	/**
	 * Default value of {@link #repositoryPathName}.
	 */
	private static final String DEFAULT_REPOSITORY_PATH = ".";

	/**
	 * The required suffix of CP file names.
	 */
	private static final String CP_FILE_EXTENSION = "xml";

	/**
	 * The required suffix of layout file names.
	 */
	private static final String LAYOUT_FILE_EXTENSION = "glf";

	/**
	 * Path name of repository of conversation policy descriptions and layout files.
	 */
	private String repositoryPathName = DEFAULT_REPOSITORY_PATH;

	/**
	 * Maintains all properties of all recognized conversation policies.  Keyed by policy name.
	 */
	private Hashtable propertySheets = null;

	/**
	 * Construction.
	 */
	public AbleConversationPolicyHandlerFactory() {
		super();
		propertySheets = new Hashtable();
	}

	/**
	 * Construction.
	 * @param owner {@inheritDoc}
	 */
	public AbleConversationPolicyHandlerFactory(AbleBean owner) {
		super(owner);
		propertySheets = new Hashtable();
	}

	/**
	 * Construction.
	 * @param repositoryPath path name of conversation policy description
	 * and supporting layout files
	 */
	public AbleConversationPolicyHandlerFactory(String repositoryPath) {
		super();
		repositoryPathName = repositoryPath;
		propertySheets = new Hashtable();
	}

	/**
	 * Construction.
	 * @param owner {@inheritDoc}
	 * @param repositoryPath path name of conversation policy description
	 * and supporting layout files
	 */
	public AbleConversationPolicyHandlerFactory(AbleBean owner, String repositoryPath) {
		super(owner);
		repositoryPathName = repositoryPath;
		propertySheets = new Hashtable();
	}

	/**
	 * Retrieve the path name of conversation policy description
	 * and supporting layout files.  If no value has been provided
	 * then the default value is returned.
	 * @return the path name
	 */
	public String getRepositoryPathName() {
		return repositoryPathName;
	}

	/**
	 * Set the path name of conversation policy description
	 * and supporting layout files.
	 * @param pathName the path name
	 */
	public void setRepositoryPathName(String pathName) {
		repositoryPathName = pathName;
		// Loading the new path only adds or overwrites sheets. Policies found under an earlier
		// path stay listed and can still be handed out.
		init();
	}

	/**
	 * {@inheritDoc}
	 */
	public Set getPolicyNames() {
		// This is the Hashtable's live key view. It also includes names that come only from layout
		// files.
		return propertySheets.keySet();
	}

	/**
	 * {@inheritDoc}
	 */
	public Collection getRoles(String policyName) {
		CpStateMachine sm = (CpStateMachine)getProperty(policyName, STATE_MACHINE);

		// Null both for an unknown policy and for a sheet created by a layout file alone.
		if (sm == null) 
			return null;

		return sm.getRoles();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isPolicySupported(String policyName, String role) {
		Collection roleNames = getRoles(policyName);

		if (roleNames != null) {
			String r = null;
			for (Iterator iter = roleNames.iterator(); iter.hasNext(); ) {
				r = (String)iter.next();
				if (r.equals(role)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public Properties getPropertySheet(String policyName) {
		return (Properties)propertySheets.get(policyName);		
	}

	/**
	 * Retrieve the named property for the named conversation policy.
	 * @param policyName the named conversation policy
	 * @param propertyName the named property
	 * @return the property value
	 */
	public Object getProperty(String policyName, String propertyName) {
		Properties props = getPropertySheet(policyName);
		if (props == null) 
			return null;

		return props.get(propertyName);
	}

	/**
	 * Retrieve the path name of the layout file for the named conversation policy.
	 * @param policyName the named conversation policy
	 * @return the layout file
	 */
	public String getLayoutFile(String policyName) {
		return (String)getProperty(policyName, LAYOUT_PATH_NAME);
	}

	/**
	 * Retrieve the property sheet for a named conversation policy creating a new one if necessary.
	 * @param policyName the named conversation policy
	 * @return the property sheet
	 */
	protected Properties findOrCreatePropertySheet(String policyName) {
		Properties props = null;
		if (propertySheets.containsKey(policyName)) {
			props = (Properties)propertySheets.get(policyName);			
		} else {
			props = new Properties();
			propertySheets.put(policyName, props);
		}
		return props;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getPartnerRole(String policyName, String selfRole) {
		// Returns the first role in the collection's iteration order that differs from selfRole.
		// With three roles the rest are never reported. With a single role equal to selfRole the
		// result is null.
		Collection roleNames = getRoles(policyName);
		if (roleNames == null) {
			return null;
		}

		String partner = null;
		for (Iterator iter = roleNames.iterator(); iter.hasNext(); ) {
			partner = (String)iter.next();
			if (! partner.equals(selfRole)) {
				return partner;
			}
		}

		return null;
	}

	/**
	 * Load all conversation policy descriptions and layout files from the repository.
	 */
	public void init() {
		// this method doesn't remove anything
		boolean goodConfig = true;
		String errmsg = null;

		// Any of these failures logs once and returns, leaving previously loaded sheets untouched.
		if (repositoryPathName == null) {
			errmsg = "CP repository path is null.";
			goodConfig = false;
		}

		File repositoryDir = null;

		if (goodConfig == true) {
			repositoryDir = new File(repositoryPathName);
			if (! repositoryDir.exists()) {
				errmsg = "CP repository \""+repositoryPathName+"\" doesn't exist";
				goodConfig = false;
			} else if (! repositoryDir.isDirectory()) {
				errmsg = "CP repository \""+repositoryPathName+"\" isn't a directory";
				goodConfig = false;
			} else if (! repositoryDir.canRead()) {
				errmsg = "CP repository \""+repositoryPathName+"\" is unreadable";
				goodConfig = false;
			}
		} 

		if (! goodConfig) {
			logMessage(Able.MSG_ERROR, "init", "Can't initialize: "+errmsg);
			return;
		}

		// get list of state machine xml files
		// process each into a state machine
		File[] cpFiles = repositoryDir.listFiles(new FilterByExtension(CP_FILE_EXTENSION));
		// Policy files are processed before layout files. A layout whose POLICYNAME matches no
		// parsed policy still creates a sheet, but that sheet has no STATE_MACHINE, so
		// getPolicyHandler logs and returns null for it.
		File cpFile = null;
		for (int ii=0; ii < cpFiles.length; ii++) {
			cpFile = cpFiles[ii];
			// Directories whose names end in the extension are skipped.
			if (cpFile.isFile() && cpFile.canRead()) {
				addConversationPolicy(cpFile.getAbsolutePath());
			}
		}

		// get list of layout files
		// process each into a hashtable associated with the corresponding state machine
		File[] layoutFiles = repositoryDir.listFiles(new FilterByExtension(LAYOUT_FILE_EXTENSION));
		File layFile = null;
		for (int ii=0; ii < layoutFiles.length; ii++) {
			layFile = layoutFiles[ii];
			if (layFile.isFile() && layFile.canRead()) {
				addConversationPolicyLayout(layFile.getAbsolutePath());
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public ConversationPolicyHandler getPolicyHandler(String policyName, String selfRole) {
		// find the CP state machine, initialize a handler, 
		// assign the state machine and self role
		Properties props = getPropertySheet(policyName);
		if (props == null) {
			logMessage(Able.MSG_WARNING, "getPolicyHandler", 
					"Unknown policy name \""+policyName+"\". Known CP names={"+listCpNames()+"}");
			return null;
		}

		CpStateMachine sm = (CpStateMachine)props.get(STATE_MACHINE);
		if (sm == null) {
			logMessage(Able.MSG_WARNING, "getPolicyHandler", "Null state machine for CP "+policyName);
			return null;
		}

		// Every call builds a new handler with its own current state. All handlers for one policy
		// share the same state machine object.
		return new AbleCpStateMachineHandler(getAbleOwner(), sm, selfRole);
	}

	/**
	 * Parse a file to produce a conversation policy.
	 * @param cpFileName the file name
	 */
	protected void addConversationPolicy(String cpFileName) {
		CpStateMachine sm = new BasicCpStateMachine();
		CpXmlParser parser = new CpXmlParser();
		try {
			parser.loadDocument(cpFileName);
			parser.initCpStateMachine(sm);
			String policyName = sm.getPolicyName();
			// A file whose machine has no policy name is dropped without a log. When two files
			// declare the same name, the one processed later replaces the state machine and path
			// of the earlier, and listFiles gives no ordering guarantee.
			if (policyName != null) {
				Properties props = findOrCreatePropertySheet(policyName);
				props.put(CP_PATH_NAME, cpFileName);
				props.put(STATE_MACHINE, sm);				
			}
		} catch (Exception ex) {
			// A parse failure is only logged, so the remaining files in the directory are still
			// loaded.
			logException("addConversationPolicy", ex);
		}
	}

	/**
	 * Parse a file to produce layout information matching a previously loaded conversation policy.
	 * @param glfFileName the file name
	 */
	protected void addConversationPolicyLayout(String glfFileName) {
		try {
			File lay = new File(glfFileName);
			Properties props = new Properties();
			try (FileInputStream in = new FileInputStream(lay)) {
				props.load(in);
			}
			// The layout file is read as a java.util.Properties file. Only its POLICYNAME key
			// links it to a policy.
			String policyName = props.getProperty("POLICYNAME");
			if (policyName == null) {
				logMessage(Able.MSG_WARNING, "addConversationPolicyLayout", 
						"No policy name in layout file \""+lay.getAbsolutePath()+"\"");
			} else {
				Properties cpProps = findOrCreatePropertySheet(policyName);
				cpProps.put(LAYOUT_PATH_NAME, glfFileName);
			}
		} catch (Exception ex) {
			logException("addConversationPolicyLayout", ex);
		}
	}

	/**
	 * Debugging aide.
	 * @return CP names known by this agent separated by spaces
	 */
	private String listCpNames() {
		StringBuffer sb = new StringBuffer();
		// Names are joined by single spaces, for example "a b c", with no trailing space.
		for (Iterator iter = getPolicyNames().iterator(); iter.hasNext(); ) {
			sb.append((String)iter.next());
			if (iter.hasNext()) {
				sb.append(" ");
			}
		}
		return sb.toString();
	}
}
