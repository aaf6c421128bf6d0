package com.ibm.able;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Panels shown in a customizer supply their own help page and context.
 */
public interface AbleCustomizerPanel {
   public String getHelpFileName (); // Return html help file name associated with this panel
   public URL getHelpContext (); // Returns help context absolute URL
   // Panels that show a bean read it and write it back; panels with a typed reader keep their own
   default void getDataFromBean (Object bean) throws RemoteException {} // Fill the panel from the bean
   default void setDataOnBean () throws RemoteException {} // Write the panel's values to the bean
}
