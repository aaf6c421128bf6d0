package com.ibm.able.jas.console;

/**
* Description: Selection criteria that carry the listener to be notified.
* 
*/
public interface AhaListenerSelectCriteria
{

    //--------------------------------------------------------------------------------------------
    // Get/set the listener object
    //--------------------------------------------------------------------------------------------

    public void setListener(AhaServiceProxyEventListener listener);

    /**
     * Returns the listener to notify; the logging criteria hold null until one is given.
     */
    public AhaServiceProxyEventListener getListener();

}
