package com.ibm.able;

import java.beans.Customizer;
import java.rmi.Remote;

/**
  * A Customizer provides a GUI for customizing the target bean.
  * This Remote Customizer provides a Customizer that is also a remote object.
  *
  */
public interface AbleCustomizer extends Remote, Customizer {
   /**
     * Method used to update this ableobject.
     */
   public void updateObject ()
          throws
          java.rmi.RemoteException;
  }
