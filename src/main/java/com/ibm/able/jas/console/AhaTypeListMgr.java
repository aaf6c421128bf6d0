/*
 * Lists the agents of one agent type as rows of an operations navigator list view. initialize
 * reads the type name, registers for proxy events on that type and builds ten column descriptors,
 * eight of them shown at first. open fetches the agents of the type from the domain's descriptor
 * proxy, then resorts the list and updates the timer text. itemAt and getColumnData turn a view
 * position into a list position through m_sortedIndex, so they depend on the list and that index
 * being in step. updateListItems refetches the type and copies selected entries into the list in
 * place.
 */
package com.ibm.able.jas.console;

import com.ibm.able.AbleMessageContainer;
import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.IconDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.WindowsIconDescriptor;
import com.ibm.as400.opnav.WindowsToolBarInfo;

import java.util.Date;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;

public class AhaTypeListMgr extends AhaBaseListMgr 
{

   /**
    * Set in initialize from the object name and used both as the event filter and as the key for
    * getAgentsByType. It stays null if reading the list object throws.
    */
   private String m_sTypeName = null;
   
   public void initialize(ObjectName objectName)
   {
   	super.initialize(objectName);
   	AhaTrace.logInformation("AhaTypeListMgr.initialize()");
   	
	try {		
		m_sTypeName = (String)objectName.getListObject();
	} catch (ObjectNameException e) {
		AhaTrace.logError("AhaTypeListMgr.initialize() ERROR",e);
	}
   	
    m_errorMessage = null;            
    	
	// The criteria tie this manager to the agent type it lists, so the proxy can report changes
	// that affect these rows.
	AhaDescProxySelectionCriteria criteria = new AhaDescProxySelectionCriteria(AhaDescProxySelectionCriteria.AHA_TYPE_LISTMGR,m_sTypeName,null,this);
	criteria.setListener(this);
	m_domainDesc.getDescsProxy().addAhaServiceProxyEventListener(criteria);
  
    
    // The third argument is the 1-based column number, and it matches cases 1 to 10 of
    // getUnsortedColumnData, so the two must change together.
    m_allColumnsInfo = new ColumnDescriptor[10];
	m_allColumnsInfo[0] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_AGENT"), 20, 1);
	m_allColumnsInfo[1] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_STATUS"), 20, 2);
	m_allColumnsInfo[2] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_SYSTEM"), 20, 3);
	m_allColumnsInfo[3] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_POOL"), 20, 4);
	m_allColumnsInfo[4] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_SUMMARY"), 30, 5);

	m_allColumnsInfo[5] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_AUTOLEVEL"), 20, 6);
	m_allColumnsInfo[6] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_LASTUPDATED"), 20, 7);
	m_allColumnsInfo[7] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_DESCRIPTION"), 30, 8);
	m_allColumnsInfo[8] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_VENDOR"), 20, 9);
	m_allColumnsInfo[9] = new ColumnDescriptor(AhaCommon.getString("AHA_COLNAME_VERSION"), 20, 10);
	
    // Only the first eight descriptors, agent through description, are shown at first; vendor and
    // version stay in m_allColumnsInfo.
    m_columnInfo = new ColumnDescriptor[8];
    for(int i=0;i<8;i++)
        m_columnInfo[i] = m_allColumnsInfo[i];
   	
   }

   
   public void open()
   {  
  	  m_listStatus = 3;

  	  // The flag is always true after the first call, so every later open refetches the list and
  	  // resorts it.
  	  if(m_FetchFromHost){
     	list = m_domainDesc.getDescsProxy().getAgentsByType(m_sTypeName);   	  	
     	resortList();
   	    updateTimerText();
   	    }

   	  m_FetchFromHost = true;
   }
 
   
   public int getItemCount()
   {      
      // The list is null before the first fetch, so the view sees an empty list instead of a
      // NullPointerException.
      if(list == null)
        return 0;
       
      return list.size();
   }
   
   public ItemIdentifier itemAt(int index)
   {
   	ItemIdentifier itemId = new ItemIdentifier(index);
   	// index is a position in the sorted view; m_sortedIndex maps it to a position in list, so the
   	// index array must match the list's current size.
   	AhaAgentDescription adesc = (AhaAgentDescription)list.get(m_sortedIndex[index]); //Get SORTED index.
   	itemId.setName((String)adesc.get("javax.agent.agent-display-name"));
   	itemId.setType(AhaCommon.getAgentObjType(adesc));
   	return itemId;
   }
   
   
   public int getAttributes(ItemIdentifier itemId)
   {                  
      int attr = 0;

      // Every item is reported as a container.
      attr = attr | 128;
      
      return attr;
   }

   
   public String getImageFile(ItemIdentifier itemId, int columnNumber){
   			return "com/ibm/able/jas/console/images/AhaDefaultIcon.gif";
   }
   
   
   public String getColumnData(ItemIdentifier itemId, int column)
   {   	
	  Object obj = null;   	   	   	   	
   	  int index = itemId.getIndex();
   	  // The view position is mapped through m_sortedIndex first, because getUnsortedColumnData
   	  // reads list positions directly.
   	  obj = getUnsortedColumnData(column,m_sortedIndex[index]);   	  
   	  
   	  String str = "";
   	  
   	  try {
	   	  // Column 6 holds an Integer autonomy level and column 7 holds a Date; every other column
	   	  // is cast to String. A value of the wrong type throws and shows as "<invalid data>". For
	   	  // example, a String in column 7 raises a ClassCastException.
	   	  if(column == 6)
	   	  	 str = (String)AhaCommon.getAutLvl(((Integer)obj));
	   	  else
	   	     if(column == 7)
	   	     	str = AhaCommon.m_dateFmt.format((Date)obj);
	   	     else
		   	     str = (String)obj;	   	     	   	      	   
   	  	}
   	  catch(Throwable e){
		str = "<invalid data>";
   	  }

	  return str; 
             
			
   }
	

	public WindowsToolBarInfo getWindowsToolBarInfo (ObjectName objectName) 
	{
		return AhaCommon.m_agentToolbar;
	}

	
	static private String getCopyright(){
		return "(C) Copyright Example Vendor 2002";
	}
	
	
	/**
	 * Returns the raw attribute for a 1-based column at an unsorted list position. Any column
	 * outside 1 to 10 logs an error and returns null.
	 */
	protected Object getUnsortedColumnData(int columnNumber, int index){
		Object obj = null;
		
		switch(columnNumber){
			case 1:	   
				obj = ((AgentDescription)list.elementAt(index)).get("javax.agent.agent-display-name");
			    break;
				
			case 2:
				obj = (AhaCommon.getAgentConsoleStatus((AhaAgentDescription)list.elementAt(index))); 
				break;	
				
			case 3:
				obj = ((AhaAgentDescription)list.elementAt(index)).getDisplayableSystemName();
			   	break;
   	   	   	   	
			case 4:
   				obj = ((AhaAgentDescription)list.elementAt(index)).getPoolName();
			    break;
   	   	   	   	
			case 5:
   					//summary
					obj = (AhaCommon.resolveString((AbleMessageContainer)((AgentDescription)list.elementAt(index)).get("com.ibm.able.platform.agent-summary")));   	   	   	
				break;
			case 6:
   					//autonomy level
					obj = ((AgentDescription)list.elementAt(index)).get("com.ibm.able.platform.agent-autonomy-level");
    				break;
			case 7:   					
					//last update
					obj = ((AgentDescription)list.elementAt(index)).get("com.ibm.able.platform.agent-last-update");	   	   	      	   														    
				    break;   	   	   	   	   	 
	    	case 8:
   					 //descr
				obj = ((AgentDescription)list.elementAt(index)).get("com.ibm.able.platform.agent-description");
    			  break;
			case 9:
   					 //vendor
				obj = ((AgentDescription)list.elementAt(index)).get("com.ibm.able.platform.agent-vendor");
   	   	   	   break;
			case 10:
   	   	   	   	//version
				obj = ((AgentDescription)list.elementAt(index)).get("com.ibm.able.platform.agent-version");
   	   	   	   break;   	   	   	      	   
   	   		default: 
   	   		   	AhaTrace.logError("AhaTypeListMgr.getUnsortedColumnData(): ERROR : Bad item index.");
			
		}

		return obj;		
		
	}
	
	
	/**
	 * Undoes the proxy registration so that updates stop reaching a manager that is no longer in
	 * use.
	 */
	public void detachListeners(){
		m_domainDesc.getDescsProxy().removeAhaServiceProxyEventListener(this);
    	System.out.println("removing type " + m_sTypeName + " as listener");
	}

     /**
      * Maps the item type set in itemAt to an image index; any type not listed uses index 10, the
      * same as a started agent.
      */
     public int getIconIndex(ItemIdentifier itemId, int i){
    	
    	   String type = itemId.getType();
    	   if(type.equals("ABLEAgentObjStarted"))
    	   		return 10;
    	   else
    	   		if(type.equals("ABLEAgentObjStopped"))
    	   			return 9;
    	   		else
    	   			if(type.equals("ABLEAgentObjSuspended"))
    	   				return 11;
    	   			else
    	   				if(type.equals("ABLEAgentObjAttention"))
    	   					return 12;
    	   				else
    	   					return 10;
   	   	
   		} 

   /**
    * Copies refreshed descriptions from a new fetch into list at the given positions without
    * resorting. A null or empty fetch, or a null entry, stops the copy. An index beyond either
    * vector is caught silently, so earlier indices stay updated. For example, indices {0,5}
    * against a fetch of size 3 copy entry 0, then index 5 throws and the copy ends.
    */
   protected void updateListItems(int[] indices){
	Vector etlist = null;	
	int i;   		
	
	try {
    	etlist = m_domainDesc.getDescsProxy().getAgentsByType(m_sTypeName);
    	if(etlist == null || etlist.size()==0)
    		return;

    	for(i=0;i<indices.length;i++){
    		AhaAgentDescription adesc = (AhaAgentDescription)etlist.elementAt(indices[i]);    		
    		if(adesc == null)
    			return;
    		list.setElementAt(adesc,indices[i]);    		    		
    		}

    	}//end top try
	catch(ArrayIndexOutOfBoundsException ex){
		
		
		}
	    
   }

  /**
   * Picks the icon for an object from its type string, using the same type names as getIconIndex.
   */
  public IconDescriptor getIconDescriptor(ObjectName name, int flags)
   	{     		
   		String type = null;
   		try {
   			type = name.getObjectType();   			    		
   			}

   		catch(ObjectNameException e){  
   			AhaTrace.logError("AhaTypeListMgr--",e);   			   			
   				
   			}
   			
   		
   	   if(type.equals("ABLEAgentObjStarted"))
   			return new WindowsIconDescriptor(false,10);
   	   else
   	   		if(type.equals("ABLEAgentObjStopped"))
   	   			return new WindowsIconDescriptor(false,9);
   	   		else
   	   			if(type.equals("ABLEAgentObjSuspended"))
   	   				return new WindowsIconDescriptor(false,11);
   	   			else
   	   				if(type.equals("ABLEAgentObjAttention"))
   	   					return new WindowsIconDescriptor(false,2);
   	   				else
   	   					return new WindowsIconDescriptor(false,10); 
   	}
   	

}
